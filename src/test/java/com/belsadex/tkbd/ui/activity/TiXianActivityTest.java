package com.belsadex.tkbd.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.belsadex.tkbd.JobTestBase;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.ui.utils.ToSelectActivity;
import com.belsadex.tkbd.utils.SpUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Withdraw — the bound account and balance, an amount sent, the way to the records. */
public class TiXianActivityTest extends JobTestBase {

    @Before
    public void login() {
        SpUtil.putString(RuntimeEnvironment.getApplication(), SpUtil.tokenId, "token-e3");
        SpUtil.putString(RuntimeEnvironment.getApplication(), SpUtil.urole, "2");
    }

    private TiXianActivity openWithdraw() throws Exception {
        // the 提现 route sends every role but 1 here
        Bundle route = new Bundle();
        route.putString(ToSelectActivity.TONEXT, "tkbd://withdraw");
        // A plain Activity built and set up serves only as the context the route starts from.
        ToSelectActivity.toChangedActivity(Robolectric.buildActivity(Activity.class).setup().get(), route);
        TiXianActivity tixian = next(TiXianActivity.class);
        waitFor("the account and balance", () -> text(tixian, R.id.at_tixian_zhifubao).length() > 0
                && text(tixian, R.id.at_tixian_allAmount).length() > 1);
        return tixian;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void withdraw(TiXianActivity tixian, String amount) {
        ((EditText) tixian.findViewById(R.id.at_tixian_tixianAmount)).setText(amount);
        tixian.findViewById(R.id.at_tixian_updata).performClick();
    }

    @Test
    public void sendsAnAmountFromTheBoundAccount() throws Exception {
        TiXianActivity tixian = openWithdraw();
        assertEquals("138****8000", text(tixian, R.id.at_tixian_zhifubao));
        assertEquals("张伟", text(tixian, R.id.at_tixian_realName));
        assertEquals("￥128.50", text(tixian, R.id.at_tixian_allAmount));

        withdraw(tixian, "50");
        waitFor("the answer", () -> "提交申请成功".equals(ShadowToast.getTextOfLatestToast()));
        // The typed 50 arrives as 50.0, the string form of the parsed floating value, not the raw
        // text.
        assertEquals("50.0", backend.calls("v1/order/withdraw").get(0).param("amount"));

        tixian.findViewById(R.id.at_tixian_withdrawList).performClick();
        next(WithdrawListActivity.class);
    }

    @Test
    public void badAmountIsKeptAndRefusalShown() throws Exception {
        TiXianActivity tixian = openWithdraw();
        // Empty and non-numeric input are refused on the main thread with a toast, so no wait is
        // needed and no request is sent.
        withdraw(tixian, "");
        assertEquals("请输入正确的数值", ShadowToast.getTextOfLatestToast());
        withdraw(tixian, "五十");
        assertEquals("请输入正确的数值", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.calls("v1/order/withdraw").isEmpty());

        // A code 0 answer's msg is shown as the toast.
        backend.answer("v1/order/withdraw", "{\"code\":0,\"msg\":\"可提现余额不足\"}");
        withdraw(tixian, "500");
        waitFor("the server's msg", () -> "可提现余额不足".equals(ShadowToast.getTextOfLatestToast()));
    }
}
