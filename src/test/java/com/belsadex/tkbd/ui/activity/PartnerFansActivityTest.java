/*
 * Checks the screens that list a user's fans. PartnerFansActivity has two tabs, each a
 * MyPartnerFansFragment with its own type argument, and each loads v1/user/myFans with that type
 * as page 1. FansActivity loads the same path into one list, or shows the server's message when
 * the answer has code 0. row scrolls a position into view and binds it before its views are read.
 */
package com.belsadex.tkbd.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belsadex.tkbd.JobTestBase;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.StoredLogin;
import com.belsadex.tkbd.ui.fragment.MyPartnerFansFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import backend.Backend;

/** A user's fans, in PartnerFansActivity's two tabs and in FansActivity. */
public class PartnerFansActivityTest extends JobTestBase {

    /**
     * Scrolls, idles the main looper, then takes the bound row; before layout the holder lookup
     * returns null.
     */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void fansOfBothKindsShow() throws Exception {
        StoredLogin.as("2");
        // as UserFragment's 粉丝 entry starts it for roles other than 1
        PartnerFansActivity activity = start(PartnerFansActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PartnerFansActivity.class));
        // One request per tab; both arrive before either tab is shown.
        waitFor("both tabs asked", () -> backend.calls("v1/user/myFans").size() == 2);
        // The two tabs' requests may come in either order, so their types are gathered into a set
        // and compared as a set.
        Set<String> types = new HashSet<>();
        for (Backend.Call call : backend.calls("v1/user/myFans")) {
            types.add(call.param("type"));
            assertEquals("1", call.param("page"));
        }
        assertEquals(new HashSet<>(Arrays.asList("1", "2")), types);
        RecyclerView first = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Finds the tab whose type is 1; if none matches, first stays null and the wait below
            // fails.
            if (f instanceof MyPartnerFansFragment && f.getArguments().getInt("type") == 1) {
                first = f.getView().findViewById(R.id.frg_partner_recyclerview);
            }
        }
        // Copied into a local that is never reassigned, because the lambda below can only capture
        // such a variable.
        RecyclerView list = first;
        waitFor("the fans", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // Position 1 of the type-1 list is the second fan, 阿杰.
        assertEquals("阿杰", ((TextView) row(list, 1).findViewById(R.id.item_fans_name)).getText().toString());

        activity.findViewById(R.id.at_partnerFans_rb2).performClick();
        // The second radio button moves the pager to index 1.
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.at_partnerFans_viewpager)).getCurrentItem());
    }

    @Test
    public void fansListShowsOrTheServersMessage() throws Exception {
        StoredLogin.as("2");
        FansActivity activity = start(FansActivity.class, new Intent(RuntimeEnvironment.getApplication(), FansActivity.class));
        RecyclerView list = activity.findViewById(R.id.at_fans_recyclerView);
        waitFor("the fans", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals("小鱼", ((TextView) row(list, 0).findViewById(R.id.item_fans_name)).getText().toString());
        assertEquals("1", backend.calls("v1/user/myFans").get(0).param("page"));

        // A second instance is started after the answer changes, so it loads with the failing
        // answer.
        backend.answer("v1/user/myFans", "{\"code\":0,\"msg\":\"请先登录\"}");
        FansActivity again = start(FansActivity.class, new Intent(RuntimeEnvironment.getApplication(), FansActivity.class));
        waitFor("the message", () -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        // On failure the list never gets an adapter.
        assertEquals(null, ((RecyclerView) again.findViewById(R.id.at_fans_recyclerView)).getAdapter());
    }
}
