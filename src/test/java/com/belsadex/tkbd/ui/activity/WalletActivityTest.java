/*
 * Tests the wallet screen, reached through the wallet route with only a stored token set. It loads
 * accountInfo, sending that token as the tokenid header, and fills the balance and income fields.
 * The recharge and help rows open ChargeActivity and WebViewActivity with a url, the detail row
 * opens WalletDetailListActivity, and the withdraw row only shows a toast. When the load fails,
 * the balance stays empty and the recharge and help rows start nothing.
 */
package com.belsadex.tkbd.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.belsadex.tkbd.JobTestBase;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.ui.utils.ToSelectActivity;
import com.belsadex.tkbd.utils.SpUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The wallet — balance, income, and the links on it. */
public class WalletActivityTest extends JobTestBase {

    @Before
    public void login() {
        // Only the token is stored before each test; unlike the agent test, no role is set.
        SpUtil.putString(RuntimeEnvironment.getApplication(), SpUtil.tokenId, "token-e1");
    }

    private WalletActivity openWallet() throws Exception {
        // the 钱包 route (tkbd://wallet) and SettingActivity start it with no extras
        Bundle route = new Bundle();
        route.putString(ToSelectActivity.TONEXT, "tkbd://wallet");
        // A bare Activity built and set up only to act as the starting context for
        // ToSelectActivity's routing.
        ToSelectActivity.toChangedActivity(Robolectric.buildActivity(Activity.class).setup().get(), route);
        return next(WalletActivity.class);
    }

    private static String text(WalletActivity wallet, int id) {
        return ((TextView) wallet.findViewById(id)).getText().toString();
    }

    @Test
    public void showsBalancesAndOpensItsLinks() throws Exception {
        WalletActivity wallet = openWallet();
        // Waiting for any text, then checking exact values, covers the formats: the balance has no
        // currency sign, while the other amounts have one and two decimals.
        waitFor("the balance", () -> text(wallet, R.id.at_wallet_amount).length() > 0);
        assertEquals("128.50", text(wallet, R.id.at_wallet_amount));
        assertEquals("￥100.00", text(wallet, R.id.at_wallet_user_cash));
        assertEquals("￥28.50", text(wallet, R.id.at_wallet_income_commission));
        assertEquals("￥12.30", text(wallet, R.id.at_wallet_user_commission));
        // The stored token reaches the request as the lowercase tokenid header.
        assertEquals("token-e1", backend.calls("v1/my/accountInfo").get(0).headers.get("tokenid"));

        wallet.findViewById(R.id.at_wallet_chongzhi_rl).performClick();
        Intent charge = shadowOf(wallet).getNextStartedActivity();
        assertEquals(ChargeActivity.class.getName(), charge.getComponent().getClassName());
        // Recharge and help carry the same url but open different activities.
        assertEquals("https://m.portal.example/help/wallet", charge.getStringExtra("url"));

        wallet.findViewById(R.id.at_wallet_question).performClick();
        Intent help = shadowOf(wallet).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), help.getComponent().getClassName());
        assertEquals("https://m.portal.example/help/wallet", help.getStringExtra("url"));

        wallet.findViewById(R.id.at_wallet_detail_list).performClick();
        assertEquals(WalletDetailListActivity.class.getName(),
                shadowOf(wallet).getNextStartedActivity().getComponent().getClassName());

        // 提现 is not open yet on this screen
        wallet.findViewById(R.id.at_wallet_tixian_rl).performClick();
        assertEquals("敬请期待~", ShadowToast.getTextOfLatestToast());
        // A null next start proves that the withdraw row opened nothing besides its toast.
        assertNull(shadowOf(wallet).getNextStartedActivity());
    }

    @Test
    public void failedLoadLeavesLinksThatNeedItShut() throws Exception {
        // Code 0 with a msg is the failure reply for the account load.
        backend.answer("v1/my/accountInfo", "{\"code\":0,\"msg\":\"请先登录\"}");
        WalletActivity wallet = openWallet();
        // The latest dialog is taken to be the loading dialog, and its closing marks the end of
        // the failed request.
        waitFor("the loading to close", () -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("", text(wallet, R.id.at_wallet_amount));
        wallet.findViewById(R.id.at_wallet_chongzhi_rl).performClick();
        wallet.findViewById(R.id.at_wallet_question).performClick();
        // Both clicks happen before a single check, so a start from either row would be returned
        // here.
        assertNull(shadowOf(wallet).getNextStartedActivity());
    }
}
