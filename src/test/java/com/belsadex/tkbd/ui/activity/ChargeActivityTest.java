/*
 * Drives the top-up screen through its confirm button and checks three things: what the screen
 * sends to the test backend, what it hands to the Alipay PayTask, and which toast it shows. Before
 * each test a token is stored, so the screen is already logged in when it starts. After each test
 * the PayTask static fields are put back, so a status set by one test does not carry into the
 * next. The unpaid test relies on that default status and never sets one itself.
 */
package com.belsadex.tkbd.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.alipay.sdk.app.PayTask;
import com.belsadex.tkbd.JobTestBase;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.utils.SpUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** Top up — amount, order from the server, hand-off to Alipay, unpaid closes the order. */
public class ChargeActivityTest extends JobTestBase {

    /**
     * The order string the unpaid test expects to reach PayTask unchanged. Its out_trade_no and
     * total_amount are then expected back as the close call's order_no and total_amount.
     */
    private static final String PAYSTR = "app_id=demo&method=alipay.trade.app.pay&out_trade_no=CZ202403151020001&total_amount=100.00";

    @Before
    public void login() {
        // Runs before each test, so the token is in place before any screen is started.
        SpUtil.putString(RuntimeEnvironment.getApplication(), SpUtil.tokenId, "token-e5");
    }

    @After
    public void resetAlipay() {
        PayTask.lastOrderInfo = null;
        // Puts back the status the unpaid test depends on. Without this, the 9000 set by the paid
        // test could leave a later test on the paid path.
        PayTask.resultStatus = "6001";
    }

    /**
     * Starts the screen with the url extra, types the amount and presses confirm. The order
     * request and the payment then run asynchronously, so callers must wait on the backend or on a
     * toast.
     */
    private ChargeActivity charge(String amount) {
        // WalletActivity passes its help url
        ChargeActivity charge = start(ChargeActivity.class,
                new Intent().putExtra("url", "https://m.portal.example/help/wallet"));
        ((EditText) charge.findViewById(R.id.at_charge_etaccount)).setText(amount);
        charge.findViewById(R.id.at_charge_btnsure).performClick();
        return charge;
    }

    @Test
    public void unpaidTopUpClosesItsOrder() throws Exception {
        charge("100");
        // Waits on the close call because it is the last step of the unpaid flow. By then the
        // charge request, the PayTask hand-off and the toast have all happened.
        waitFor("the order to close", () -> !backend.calls("v1/order/closeTrades").isEmpty());
        assertEquals("100", backend.calls("v1/order/charge").get(0).param("amount"));
        assertEquals(PAYSTR, PayTask.lastOrderInfo);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        Backend.Call close = backend.calls("v1/order/closeTrades").get(0);
        assertEquals("CZ202403151020001", close.param("order_no"));
        // The close call carries the amount in the order string's two-decimal form, not as typed:
        // "100" goes in, "100.00" comes back.
        assertEquals("100.00", close.param("total_amount"));
    }

    @Test
    public void paidTopUpClosesNothing() throws Exception {
        // Set before the click so that PayTask answers as paid when the screen calls it.
        PayTask.resultStatus = "9000";
        charge("100");
        waitFor("the paid answer", () -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(backend.calls("v1/order/closeTrades").isEmpty());
    }

    @Test
    public void refusedOrderGoesNotToAlipay() throws Exception {
        // A code of 0 with a msg is a refusal. The screen shows the msg and stops before PayTask,
        // so lastOrderInfo stays null.
        backend.answer("v1/order/charge", "{\"code\":0,\"msg\":\"单笔充值不能少于10元\"}");
        charge("1");
        waitFor("the server's msg", () -> "单笔充值不能少于10元".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(PayTask.lastOrderInfo);
    }

    @Test
    public void questionOpensHelpPage() {
        ChargeActivity charge = start(ChargeActivity.class,
                new Intent().putExtra("url", "https://m.portal.example/help/wallet"));
        charge.findViewById(R.id.at_charge_question).performClick();
        // The click starts WebViewActivity with the same url the screen received in its intent.
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://m.portal.example/help/wallet", web.getStringExtra("url"));
    }
}
