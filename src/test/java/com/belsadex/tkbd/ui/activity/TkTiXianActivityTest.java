/*
 * Tests the agent's review of withdrawal requests, with a stored token and role "1" set before
 * each test. Each test follows the withdraw route to TkTiXianActivity, opens the first pending
 * request in TiXianDetailActivity and answers it through a dialog. The checks cover the recorded
 * backend call (request id, a status value and a remark), the toast, and whether the detail screen
 * finishes and with which result code. The requests field is set by openPendingRequest and is read
 * later to hand the detail's result back to the list, so that helper has to run first.
 */
package com.belsadex.tkbd.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.belsadex.tkbd.JobTestBase;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.ui.dialog.TiXianAgreeDialog;
import com.belsadex.tkbd.ui.utils.ToSelectActivity;
import com.belsadex.tkbd.utils.SpUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** An agent approves or refuses fans' withdrawals (TiXianAgreeDialog, RefuseTixianDialog). */
public class TkTiXianActivityTest extends JobTestBase {

    /**
     * Set only by openPendingRequest; manualPayOutIsSentOnceAcknowledged uses it after the detail
     * finishes to replay the result into the list.
     */
    private TkTiXianActivity requests;

    @Before
    public void loginAsAgent() {
        SpUtil.putString(RuntimeEnvironment.getApplication(), SpUtil.tokenId, "token-e4");
        SpUtil.putString(RuntimeEnvironment.getApplication(), SpUtil.urole, "1");
    }

    /**
     * The cast to TextView means an id with no view, or one that is not a text view, fails the
     * test with an exception rather than an assertion message.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The agent's 提现 route, then the first (pending) request. */
    private TiXianDetailActivity openPendingRequest() throws Exception {
        // A bare Activity is built and set up only to serve as the starting context for
        // ToSelectActivity's routing. The helper then waits for the list, checks that row 0 is a
        // pending request, opens it, and checks that its detail shows a pending approval with the
        // button bar shown.
        Bundle route = new Bundle();
        route.putString(ToSelectActivity.TONEXT, "tkbd://withdraw");
        ToSelectActivity.toChangedActivity(Robolectric.buildActivity(Activity.class).setup().get(), route);
        requests = next(TkTiXianActivity.class);
        RecyclerView list = requests.findViewById(R.id.at_tkTixian_recyclerView);
        // The backend fixture gives two rows, and the click below targets row 0, so a different
        // count or order would open the wrong record.
        waitFor("the requests", () -> list.getChildCount() == 2);
        assertEquals("余额提现", text(list.getChildAt(0), R.id.item_tktixian_agent));
        assertEquals("提现中", text(list.getChildAt(0), R.id.item_tktixian_state));
        list.getChildAt(0).performClick();
        TiXianDetailActivity detail = next(TiXianDetailActivity.class);
        View screen = detail.getWindow().getDecorView();
        assertEquals("小鱼", text(screen, R.id.at_txDetail_nickname));
        assertEquals("姓    名:  张伟", text(screen, R.id.at_txDetail_account_name));
        assertEquals("审    批:  待审批", text(screen, R.id.at_txDetail_account_dealtime));
        // The tests click buttons on this screen right after the helper returns, so the bar must
        // already be shown.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.at_txDetail_account_btm_ll).getVisibility());
        return detail;
    }

    private static View dialog(TiXianDetailActivity detail, String tag) throws Exception {
        // The one-element array lets the lambda keep the fragment it found, because a lambda can
        // only capture effectively final locals. The condition also waits for getView(), covering
        // the gap between the fragment being added and its view being created.
        DialogFragment[] dialog = new DialogFragment[1];
        waitFor("the dialog", () -> (dialog[0] = (DialogFragment) detail.getSupportFragmentManager()
                .findFragmentByTag(tag)) != null && dialog[0].getView() != null);
        return dialog[0].getView();
    }

    @Test
    public void manualPayOutIsSentOnceAcknowledged() throws Exception {
        // The manual path sends one handWithdraw call, with id 7001, status "2" and an empty
        // remark, and only after the checkbox is ticked; the detail then finishes with result
        // 1001.
        TiXianDetailActivity detail = openPendingRequest();
        detail.findViewById(R.id.at_txDetail_account_shoudong).performClick();
        View agree = dialog(detail, TiXianAgreeDialog.class.getSimpleName());
        assertEquals("￥50.00", text(agree, R.id.dialog_tixian_agree_amount));
        // Here the first notice is hidden, and the one-click test expects the opposite pair of
        // visibilities.
        assertEquals(View.GONE, agree.findViewById(R.id.dialog_tixian_agree_introduce1).getVisibility());
        // not ticked: the dialog stays and nothing is sent
        agree.findViewById(R.id.dialog_tixian_agree_sure).performClick();
        // The empty call list proves that the unticked press was stopped before any request was
        // made.
        assertTrue(backend.calls("v1/order/handWithdraw").isEmpty());
        ((CheckBox) agree.findViewById(R.id.dialog_tixian_agree_introduce2)).setChecked(true);
        agree.findViewById(R.id.dialog_tixian_agree_sure).performClick();

        waitFor("the answer", () -> detail.isFinishing());
        Backend.Call pay = backend.calls("v1/order/handWithdraw").get(0);
        assertEquals("7001", pay.param("id"));
        assertEquals("2", pay.param("status"));
        assertEquals("", pay.param("remark"));
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        // 1001 is the code that the list answers with a reload, as the last step shows.
        assertEquals(1001, shadowOf(detail).getResultCode());

        // the list reads its first page again
        shadowOf(requests).receiveResult(shadowOf(requests).getNextStartedActivityForResult().intent, 1001, null);
        // Robolectric does not deliver a finished activity's result by itself, so the test hands
        // 1001 to the list directly. The list's first load plus this reload account for the two
        // withdrawTk calls.
        waitFor("the reload", () -> backend.calls("v1/order/withdrawTk").size() == 2);
    }

    @Test
    public void refusalGoesWithItsReason() throws Exception {
        // The first refusal, with the reason left empty, sends nothing. The second one carries
        // status "3" and the typed reason as its remark.
        TiXianDetailActivity detail = openPendingRequest();
        detail.findViewById(R.id.at_txDetail_account_refuse).performClick();
        dialog(detail, "").findViewById(R.id.dialog_refuse_sure).performClick();
        // no reason: the dialog just closes
        waitFor("the dialog to close", () -> detail.getSupportFragmentManager().findFragmentByTag("") == null);
        assertTrue(backend.calls("v1/order/handWithdraw").isEmpty());

        detail.findViewById(R.id.at_txDetail_account_refuse).performClick();
        // dialog() is called again so that the view belongs to the new fragment, not to the closed
        // one.
        View refuse = dialog(detail, "");
        ((EditText) refuse.findViewById(R.id.dialog_refuse_editname)).setText("账号与姓名不符");
        refuse.findViewById(R.id.dialog_refuse_sure).performClick();
        waitFor("the answer", () -> detail.isFinishing());
        Backend.Call no = backend.calls("v1/order/handWithdraw").get(0);
        assertEquals("7001", no.param("id"));
        assertEquals("3", no.param("status"));
        assertEquals("账号与姓名不符", no.param("remark"));
    }

    @Test
    public void oneClickPayOutKeepsTheRecordOpen() throws Exception {
        // Unlike the manual path, a one-click payout posts to onlinePayment and shows a toast
        // without finishing the detail screen. A later failure shows the server's msg.
        TiXianDetailActivity detail = openPendingRequest();
        detail.findViewById(R.id.at_txDetail_account_yijian).performClick();
        View agree = dialog(detail, TiXianAgreeDialog.class.getSimpleName());
        assertEquals(View.VISIBLE, agree.findViewById(R.id.dialog_tixian_agree_introduce1).getVisibility());
        // The checkbox is hidden in this mode, so sure sends at once without the tick that the
        // manual flow needs.
        assertEquals(View.GONE, agree.findViewById(R.id.dialog_tixian_agree_introduce2).getVisibility());
        agree.findViewById(R.id.dialog_tixian_agree_sure).performClick();
        waitFor("the answer", () -> "一键打款成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("7001", backend.calls("v1/order/onlinePayment").get(0).param("id"));
        assertFalse(detail.isFinishing());

        // A reply of code 0 with a msg is the failure shape; the next onlinePayment call gets this
        // reply.
        backend.answer("v1/order/onlinePayment", "{\"code\":0,\"msg\":\"账户余额不足\"}");
        detail.findViewById(R.id.at_txDetail_account_yijian).performClick();
        dialog(detail, TiXianAgreeDialog.class.getSimpleName()).findViewById(R.id.dialog_tixian_agree_sure).performClick();
        waitFor("the server's msg", () -> "账户余额不足".equals(ShadowToast.getTextOfLatestToast()));
    }
}
