/*
 * Exercises the partner screens under Robolectric with a stubbed backend, logged in as role 1:
 * MyPartnerActivity with its totals and MyPartnerFragment tabs, PartnerSearchActivity, and
 * EditPartnerRateActivity. Tabs are told apart by each fragment's "type" argument, and rows are
 * bound by scrolling and idling the main looper before they are read. The tests check the shown
 * counts and rates and that the second tab asks v1/user/tkFans for type 1, page 1. They also check
 * that a save posts the rate fields of every platform, that search sends its keyword and shows the
 * no-data view on an empty list, and that a rejected save leaves the screen open.
 */
package com.belsadex.tkbd.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belsadex.tkbd.JobTestBase;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.StoredLogin;
import com.belsadex.tkbd.ui.fragment.MyPartnerFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** A partner's partners by tab, looked up by name, and their rates edited. */
public class MyPartnerActivityTest extends JobTestBase {

    private static MyPartnerActivity open() {
        // as UserFragment's 合伙人 entry starts it for role 1
        return start(MyPartnerActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyPartnerActivity.class));
    }

    /**
     * Scrolling and idling the main looper bind the row first; otherwise
     * findViewHolderForAdapterPosition returns null for an unbound position.
     */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The cast is unchecked, so an id that is missing or not a TextView ends the test with an
     * exception rather than a failed assertion.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Scans every fragment the activity's manager holds and takes the MyPartnerFragment whose
     * "type" argument equals the given one; the fragment's view must already exist, and no match
     * fails with the tab named.
     */
    private static RecyclerView tab(MyPartnerActivity activity, String type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyPartnerFragment && type.equals(f.getArguments().getString("type"))) {
                return f.getView().findViewById(R.id.frg_my_partner_recycle);
            }
        }
        throw new AssertionError("no tab " + type);
    }

    @Test
    public void partnersShowAndTheirRatesAreSaved() throws Exception {
        StoredLogin.as("1");
        MyPartnerActivity activity = open();
        // Reading from the decor view finds ids anywhere in the window; the wait ends once the
        // totals answer has filled 128 in.
        waitFor("the counts", () -> text(activity.getWindow().getDecorView(), R.id.at_partner_total_fans_count).equals("128"));
        assertEquals("今日新增:3", text(activity.getWindow().getDecorView(), R.id.at_partner_today_incr_fans_count));
        RecyclerView first = tab(activity, "0");
        waitFor("the first tab's partners", () -> first.getAdapter().getItemCount() == 2);
        View partner = row(first, 0);
        assertEquals("小鱼", text(partner, R.id.item_mypartner_img_name));
        // the row's 拼多多 tab shows that platform's rates
        partner.findViewById(R.id.item_mypartner_rb2).performClick();
        // The expected text has a line break between label and percentage, and 60% is the 拼多多
        // value that the save below also sends as pdd_urate.
        assertEquals("自购返利:\n60%", text(partner, R.id.item_mypartner_tv_urate));

        // The second radio button moves the pager to index 1, and that tab's fragment asks for its
        // own first page.
        activity.findViewById(R.id.at_partner_rb2).performClick();
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.at_partner_viewpager)).getCurrentItem());
        waitFor("the second tab asked", () -> calls("v1/user/tkFans", "type", "1", "page", "1") > 0);

        // The row taken from the first tab is still a live view after the tab switch, so its edit
        // button can still be clicked.
        partner.findViewById(R.id.item_mypartner_img_edit).performClick();
        EditPartnerRateActivity edit = next(EditPartnerRateActivity.class);
        assertEquals("用户:小鱼", text(edit.getWindow().getDecorView(), R.id.at_editpartner_username));
        ViewPager pages = edit.findViewById(R.id.at_editPartner_back_viewpager);
        // The pager's first child holds the Taobao fields, where urate starts at 70 from the
        // partner's data.
        View taobao = pages.getChildAt(0);
        EditText urate = taobao.findViewById(R.id.at_editPartner_tvurate);
        assertEquals("70", urate.getText().toString());
        urate.setText("75");
        edit.findViewById(R.id.at_editPartner_btn).performClick();
        waitFor("the saved answer", () -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // The one save call carries every platform's rates: urate is the edited 75, while prate
        // 10, pdd_urate 60 and jd_pprate 4 are sent back unchanged.
        Backend.Call save = backend.calls("v1/appset/setFanliFans").get(0);
        assertEquals("2101", save.form.get("uid"));
        assertEquals("75", save.form.get("urate"));
        assertEquals("10", save.form.get("prate"));
        assertEquals("60", save.form.get("pdd_urate"));
        assertEquals("4", save.form.get("jd_pprate"));
    }

    @Test
    public void partnersAreFoundByName() throws Exception {
        StoredLogin.as("1");
        MyPartnerActivity activity = open();
        activity.findViewById(R.id.at_mypartner_searchOrder).performClick();
        PartnerSearchActivity search = next(PartnerSearchActivity.class);
        ((EditText) search.findViewById(R.id.at_searchpartner_ET)).setText("小鱼");
        search.findViewById(R.id.at_searchpartner_tvsearch).performClick();
        RecyclerView list = search.findViewById(R.id.at_searchpartner_recyclerView);
        waitFor("the partners found", () -> list.getAdapter().getItemCount() == 2);
        // The activity's own tabs also request v1/user/tkFans, so only the newest call, the
        // search, is checked for the keyword and page 1.
        Backend.Call call = backend.calls("v1/user/tkFans").get(backend.calls("v1/user/tkFans").size() - 1);
        assertEquals("小鱼", call.param("keyword"));
        assertEquals("1", call.param("page"));
        assertEquals(View.GONE, search.findViewById(R.id.at_partner_nodata).getVisibility());

        // nobody found: the no-data view
        backend.answer("v1/user/tkFans", "{\"code\":1,\"msg\":\"成功\",\"data\":{\"list\":[]}}");
        ((EditText) search.findViewById(R.id.at_searchpartner_ET)).setText("无此人");
        // The empty answer is set before this click, so this second search gets no partners and
        // must switch to the no-data view.
        search.findViewById(R.id.at_searchpartner_tvsearch).performClick();
        waitFor("the no-data view", () -> search.findViewById(R.id.at_partner_nodata).getVisibility() == View.VISIBLE);
    }

    @Test
    public void failedSaveShowsItsMessage() throws Exception {
        StoredLogin.as("1");
        backend.answer("v1/appset/setFanliFans", "{\"code\":0,\"msg\":\"比例超出上限\"}");
        // Starts the edit screen straight from an intent with the extras the list would pass,
        // skipping the list; urate 99 is the value sent for rejection.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditPartnerRateActivity.class);
        intent.putExtra("uid", "2101");
        intent.putExtra("nickName", "小鱼");
        intent.putExtra("urate", "99");
        EditPartnerRateActivity edit = start(EditPartnerRateActivity.class, intent);
        edit.findViewById(R.id.at_editPartner_btn).performClick();
        waitFor("the message", () -> "比例超出上限".equals(ShadowToast.getTextOfLatestToast()));
        // Staying open after the rejected save is what separates a failure from the successful
        // path.
        assertTrue(!edit.isFinishing());
    }
}
