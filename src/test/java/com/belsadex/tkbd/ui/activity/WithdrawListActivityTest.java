/*
 * Checks WithdrawListActivity against the backend's withdrawList answers. The first request asks
 * for status 0 and page 1, the rows show agent, account, amount, state and times, and switching to
 * the third tab asks for status 2 from page 1. Tapping a row opens TiXianDetailActivity for a
 * result; when that result comes back cancelled, the list asks again for the tab it is on. Each
 * test starts with a stored token and a urole of "2".
 */
package com.belsadex.tkbd.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belsadex.tkbd.JobTestBase;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.utils.SpUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import backend.Backend;

/** The withdrawal records (WithDrawListAtAdapter), by status, and one record. */
public class WithdrawListActivityTest extends JobTestBase {

    @Before
    public void login() {
        SpUtil.putString(RuntimeEnvironment.getApplication(), SpUtil.tokenId, "token-e3");
        // Stored together with the token, so the screens run as a logged-in user of role "2".
        SpUtil.putString(RuntimeEnvironment.getApplication(), SpUtil.urole, "2");
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void listsRecordsByStatusAndOpensOne() throws Exception {
        // TiXianActivity's 提现记录 starts it with no extras
        WithdrawListActivity records = start(WithdrawListActivity.class, new Intent());
        RecyclerView list = records.findViewById(R.id.at_withdrawList_recyclerView);
        // Two laid-out rows mean the first page for status 0 has been bound.
        waitFor("the records", () -> list.getChildCount() == 2);
        Backend.Call first = backend.calls("v1/order/withdrawList").get(0);
        assertEquals("0", first.param("status"));
        assertEquals("1", first.param("page"));

        View pending = list.getChildAt(0);
        assertEquals("张伟", text(pending, R.id.item_tktixian_agent));
        // The row shows the account masked, while the detail screen below shows the full number.
        assertEquals("支付宝 138****8000", text(pending, R.id.item_tktixian_name));
        assertEquals("￥50.00", text(pending, R.id.item_tktixian_price));
        assertEquals("提现中", text(pending, R.id.item_tktixian_state));
        assertEquals("2024-03-10 10:00:00申请", text(pending, R.id.item_tktixian_time));
        // A pending record has no approval time, so its second time view is gone; the paid record
        // shows that view, with the 审批 suffix.
        assertEquals(View.GONE, pending.findViewById(R.id.item_tktixian_time2).getVisibility());
        View paid = list.getChildAt(1);
        assertEquals("提现成功", text(paid, R.id.item_tktixian_state));
        assertEquals("2024-03-02 11:00:00审批", text(paid, R.id.item_tktixian_time2));

        // the 成功 tab asks for status 2 from page 1
        records.findViewById(R.id.at_withdrawList_rb3).performClick();
        // The tab click causes the second request.
        waitFor("the tab's records", () -> backend.calls("v1/order/withdrawList").size() == 2);
        List<Backend.Call> calls = backend.calls("v1/order/withdrawList");
        assertEquals("2", calls.get(1).param("status"));
        assertEquals("1", calls.get(1).param("page"));

        // The same records come back for status 2, so the first row is still the pending one.
        list.getChildAt(0).performClick();
        TiXianDetailActivity detail = next(TiXianDetailActivity.class);
        View screen = detail.getWindow().getDecorView();
        assertEquals("￥50.00", text(screen, R.id.at_tixian_detail_amount));
        assertEquals("支付宝:  13800138000", text(screen, R.id.at_txDetail_account_account));
        assertEquals("状    态:  提现中", text(screen, R.id.at_txDetail_account_status));
        // a user's own record offers no pay-out
        assertEquals(View.GONE, screen.findViewById(R.id.at_txDetail_account_btm_ll).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.at_tixian_detail_towallet).getVisibility());

        // back from the record the tab's list is read again
        shadowOf(records).receiveResult(shadowOf(records).getNextStartedActivityForResult().intent,
                Activity.RESULT_CANCELED, null);
        // Handing RESULT_CANCELED back for the detail's for-result intent is enough to make the
        // list request its data again.
        waitFor("the reload", () -> backend.calls("v1/order/withdrawList").size() == 3);
        // The reload keeps the status of the selected tab, 2.
        assertEquals("2", backend.calls("v1/order/withdrawList").get(2).param("status"));
    }
}
