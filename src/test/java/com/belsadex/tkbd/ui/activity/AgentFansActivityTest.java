/*
 * Opens the partner screen and the agent screen, waits for two rows on each, and taps a row's
 * details button. showsFansOf then checks that the fans screen heads with that row's title, asks
 * for fans with that row's uid, and lists two fans. Rows are reached through row(), which scrolls
 * and idles first.
 */
package com.belsadex.tkbd.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belsadex.tkbd.JobTestBase;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.StoredLogin;
import com.belsadex.tkbd.ui.fragment.MyPartnerFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The fans of one partner or agent, opened from their row. */
public class AgentFansActivityTest extends JobTestBase {

    /**
     * A RecyclerView binds holders only for laid-out positions. Scrolling there and idling the
     * main looper lets the holder exist; otherwise findViewHolderForAdapterPosition can return
     * null.
     */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private void showsFansOf(AgentFansActivity fans, String title, String uid) throws Exception {
        assertEquals(title, ((TextView) fans.findViewById(R.id.at_agentfans_tv_title)).getText().toString());
        RecyclerView list = fans.findViewById(R.id.at_agentfans_recyclerView);
        waitFor("the fans", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // Reads the newest fans request, so a repeated load is still matched against this row's
        // uid.
        assertEquals(uid, backend.calls("v1/user/tkFans").get(backend.calls("v1/user/tkFans").size() - 1).param("uid"));
        assertEquals("阿杰", ((TextView) row(list, 1).findViewById(R.id.item_fans_name)).getText().toString());
    }

    @Test
    public void partnersFansFromItsRow() throws Exception {
        StoredLogin.as("1");
        MyPartnerActivity partners = start(MyPartnerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyPartnerActivity.class));
        RecyclerView list = null;
        // Picks the MyPartnerFragment whose type argument is "0". If none matches, list stays null
        // and the wait below throws.
        for (Fragment f : partners.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyPartnerFragment && "0".equals(f.getArguments().getString("type"))) {
                list = f.getView().findViewById(R.id.frg_my_partner_recycle);
            }
        }
        // Copied into a final local so the lambda below can read it.
        RecyclerView first = list;
        waitFor("the partners", () -> first.getAdapter().getItemCount() == 2);
        row(first, 0).findViewById(R.id.item_mypartner_mingxi).performClick();
        showsFansOf(next(AgentFansActivity.class), "小鱼", "2101");
    }

    @Test
    public void agentsFansFromItsRow() throws Exception {
        StoredLogin.as("1");
        MyAgentActivity agents = start(MyAgentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyAgentActivity.class));
        RecyclerView list = agents.findViewById(R.id.at_myAgent_recyclerView);
        waitFor("the agents", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        row(list, 1).findViewById(R.id.item_myagent_img_fenchengdetail).performClick();
        // the agent's title heads the page, its auid asks for the fans
        showsFansOf(next(AgentFansActivity.class), "上海二队", "3002");
    }
}
