/*
 * Checks EarningsActivity's labels and figures for the two roles, which are set both in
 * SpUtil.urole and in the urole extra. Role 2 gets estimates, a balance and a help button that
 * opens WebViewActivity; role 1 gets income, shares and net income. The @Before method stores a
 * token, and open() waits until the total figure is non-empty, which marks the income answer as
 * applied. The last test answers v1/order/myIncome with code 0 and expects its msg as a toast.
 */
package com.belsadex.tkbd.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.belsadex.tkbd.JobTestBase;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.utils.SpUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Earnings, laid out for the user's role. */
public class EarningsActivityTest extends JobTestBase {

    @Before
    public void login() {
        // Only the token is stored here. Each test stores its own role because the labels depend
        // on it.
        SpUtil.putString(RuntimeEnvironment.getApplication(), SpUtil.tokenId, "token-e9");
    }

    private static String text(EarningsActivity earnings, int id) {
        return ((TextView) earnings.findViewById(id)).getText().toString();
    }

    /**
     * Waits on at_earning_total_settle because it stays empty until the answer is shown.
     */
    private EarningsActivity open(int urole) throws Exception {
        EarningsActivity earnings = start(EarningsActivity.class, new Intent().putExtra("urole", urole));
        waitFor("the earnings", () -> text(earnings, R.id.at_earning_total_settle).length() > 0);
        return earnings;
    }

    @Test
    public void rebateUserSeesEstimatesAndHelp() throws Exception {
        SpUtil.putString(RuntimeEnvironment.getApplication(), SpUtil.urole, "2");
        EarningsActivity earnings = open(2);
        assertEquals("本月预估", text(earnings, R.id.at_earning_top_at1));
        assertEquals("上月结算", text(earnings, R.id.at_earning_top_at3));
        assertEquals("账户余额", text(earnings, R.id.at_earning_total_settlebelow));
        // For role 2 the total shows the balance 128.50 with a ￥ prefix, and the account line
        // shows settled history.
        assertEquals("￥128.50", text(earnings, R.id.at_earning_total_settle));
        assertEquals("历史结算(元):￥1268.40", text(earnings, R.id.at_earning_account));
        assertEquals("186.40", text(earnings, R.id.at_earning_bottom_at1));
        assertEquals("228.60", text(earnings, R.id.at_earning_bottom_at3));
        assertEquals("3", text(earnings, R.id.at_earning_today_orders));
        assertEquals("18.60", text(earnings, R.id.at_earning_yesterday_predict));

        // The help button starts WebViewActivity, with the page passed in the url extra.
        earnings.findViewById(R.id.at_earning_question).performClick();
        Intent help = shadowOf(earnings).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), help.getComponent().getClassName());
        assertEquals("https://m.portal.example/help/income", help.getStringExtra("url"));
    }

    @Test
    public void agentSeesIncomeAndShares() throws Exception {
        SpUtil.putString(RuntimeEnvironment.getApplication(), SpUtil.urole, "1");
        EarningsActivity earnings = open(1);
        assertEquals("本月收益", text(earnings, R.id.at_earning_top_at1));
        assertEquals("上月分成", text(earnings, R.id.at_earning_top_at3));
        // For role 1 the labels switch to income wording, and the second bottom field is filled as
        // well.
        assertEquals("净收益", text(earnings, R.id.at_earning_total_settlebelow));
        assertEquals("￥356.80", text(earnings, R.id.at_earning_total_settle));
        assertEquals("累计收益:￥1268.40  累计分成:￥320.50", text(earnings, R.id.at_earning_account));
        assertEquals("228.60", text(earnings, R.id.at_earning_bottom_at2));
        assertEquals("64.20", text(earnings, R.id.at_earning_bottom_at3));
    }

    @Test
    public void refusalShowsTheServersMsg() throws Exception {
        backend.answer("v1/order/myIncome", "{\"code\":0,\"msg\":\"请先登录\"}");
        // Started with no urole extra; the refusal msg must still reach the toast.
        start(EarningsActivity.class, new Intent());
        waitFor("the server's msg", () -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
    }
}
