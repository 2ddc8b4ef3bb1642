/*
 * Drives the user tab of MainActivity through Robolectric in four login states: logged out, a
 * logged-in buyer, a logged-in urole 1 user whose info has complete_pid 0, and a buyer whose info
 * has invite_uid 0. Each test stores a login, builds MainActivity with main() and switches to the
 * tab with userTab, then reads the fragment's views. The name, balance and points are filled from
 * backend replies after the first layout, so the checks on them go through waitFor. Clipboard,
 * started activities, toasts and popup windows are read back from Robolectric shadows of the
 * single application held in app.
 */
package com.belsadex.tkbd.ui.fragment;

import static com.belsadex.tkbd.Screens.fragment;
import static com.belsadex.tkbd.Screens.main;
import com.belsadex.tkbd.StoredLogin;
import static com.belsadex.tkbd.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belsadex.tkbd.JobTestBase;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.ui.activity.LoginOrRegisterActivity;
import com.belsadex.tkbd.ui.activity.MainActivity;
import com.belsadex.tkbd.ui.dialog.FrgUserTiShiDialog;
import com.belsadex.tkbd.ui.dialog.KefuDialog;
import com.belsadex.tkbd.ui.dialog.ZxpDialog;
import com.belsadex.tkbd.utils.SpUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The user tab. */
public class UserFragmentTest extends JobTestBase {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Clicks the tab's radio button, waits until fragment(...) finds a UserFragment in
     * MainActivity, then looks it up again to return its root view, because the lambda cannot pass
     * out what it found.
     */
    private View userTab(MainActivity main) throws Exception {
        main.findViewById(R.id.atma_rb_5).performClick();
        waitFor("the user tab", () -> fragment(main, UserFragment.class) != null);
        return fragment(main, UserFragment.class).getView();
    }

    /**
     * The cast is unchecked, so an id whose view is not a TextView fails with ClassCastException
     * rather than with an assertion message.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Returns the text of the primary clip's first item; when nothing has been copied,
     * getPrimaryClip() returns null and the test ends in a NullPointerException rather than a
     * failed assertEquals.
     */
    private String clip() {
        return ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void loggedOutAsksToLogIn() throws Exception {
        MainActivity main = main();
        // No login is stored in this test, so the tab shows its logged-out state: the login prompt
        // as the name, only three tiles, and the invite code and middle block set to GONE.
        View user = userTab(main);
        assertEquals("请登录", text(user, R.id.frg_user_name));
        RecyclerView tiles = user.findViewById(R.id.frg_user_recycle);
        assertEquals(3, tiles.getAdapter().getItemCount());
        assertEquals(View.GONE, user.findViewById(R.id.frg_user_inviteCode).getVisibility());
        assertEquals(View.GONE, user.findViewById(R.id.frg_user_ll_middle).getVisibility());

        // In this state the name view is the login entry and starts LoginOrRegisterActivity, while
        // the check-in view starts nothing and only shows a toast.
        user.findViewById(R.id.frg_user_name).performClick();
        assertEquals(LoginOrRegisterActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        user.findViewById(R.id.frg_user_chechin).performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loggedInShowsTheUserRoleTilesAndDialogs() throws Exception {
        // The login is stored before main() so that it is already there when MainActivity and the
        // tab start; "2" pairs with urole 2 in the canned user info of the other tests.
        StoredLogin.as("2");
        MainActivity main = main();
        View user = userTab(main);
        RecyclerView tiles = user.findViewById(R.id.frg_user_recycle);
        // Balance and invite code both come from backend replies, so they are awaited together
        // before the name, withdraw label, fans label and today's estimate are asserted.
        waitFor("the user's info and balance", () -> "余额 ￥128.50".equals(text(user, R.id.frg_tv_account))
                && "激活码 :8M3K2Q".equals(text(user, R.id.frg_user_inviteCode)));
        assertEquals("小美", text(user, R.id.frg_user_name));
        assertEquals("激活码 :8M3K2Q", text(user, R.id.frg_user_inviteCode));
        assertEquals("立即提现", text(user, R.id.frg_tv_tixian));
        assertEquals("粉丝", text(user, R.id.frg_user_tv_fensi));
        assertEquals("￥12.30", text(user, R.id.frg_tv_tb_today_predict));
        // The points are awaited separately rather than asserted with the rest, so the test does
        // not depend on which reply lands first.
        waitFor("the points", () -> "积分:120".equals(text(user, R.id.frg_user_scroed)));
        // A logged-in buyer gets nine tiles, against three when logged out.
        assertEquals(9, tiles.getAdapter().getItemCount());

        // invite code copied
        user.findViewById(R.id.frg_user_inviteCode_copy).performClick();
        assertEquals("8M3K2Q", clip());

        // what today's estimate means
        user.findViewById(R.id.frg_ll_tb_today_predict).performClick();
        // A one-element array lets the lambda keep the dialog it found, because a lambda may only
        // capture effectively final locals; the service and shop dialogs below use the same
        // pattern.
        FrgUserTiShiDialog[] tip = new FrgUserTiShiDialog[1];
        waitFor("the tip", () -> (tip[0] = fragment(main, FrgUserTiShiDialog.class)) != null);
        assertEquals("今日收益", text(tip[0].getView(), R.id.dialog_frguser_tishi_title));
        assertEquals("今日付款订单的预估收益", text(tip[0].getView(), R.id.dialog_frguser_tishi_content));

        // the service contact: its WeChat id is copied
        tap(tiles, "专属客服");
        // The dialog shows the contact id behind a label prefix, but its confirm button copies
        // only the bare id.
        KefuDialog[] kefu = new KefuDialog[1];
        waitFor("the service dialog", () -> (kefu[0] = fragment(main, KefuDialog.class)) != null);
        assertEquals("微信号:tkbd_kefu01", text(kefu[0].getView(), R.id.dialog_dialog_kefu_wx));
        kefu[0].getView().findViewById(R.id.dialog_dialog_kefu_sure).performClick();
        assertEquals("tkbd_kefu01", clip());

        // the shop link: copied, and shared to QQ
        tap(tiles, "折小铺");
        ZxpDialog[] zxp = new ZxpDialog[1];
        waitFor("the shop dialog", () -> (zxp[0] = fragment(main, ZxpDialog.class)) != null);
        assertEquals("助手自动转链，推广更省心", text(zxp[0].getView(), R.id.dialog_zxp_title));
        zxp[0].getView().findViewById(R.id.dialog_zxp_copy).performClick();
        assertEquals("https://m.portal.example/zxp/download", clip());

        // Registering an activity with a MAIN/LAUNCHER filter under this package makes the package
        // manager report the share target as installed and launchable before its popup entry is
        // clicked.
        ComponentName qq = new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.SplashActivity");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(qq);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(qq, launcher);
        zxp[0].getView().findViewById(R.id.dialog_zxp_share).performClick();
        // The share button shows its menu as a PopupWindow, which is taken from the application
        // shadow as the latest one before its entry is clicked.
        PopupWindow share = shadowOf(app).getLatestPopupWindow();
        share.getContentView().findViewById(R.id.at_detailshare_shareqq).performClick();
        // The started intent carries, as string extras, the share target, the shop link copied
        // above and the title.
        Intent toQQ = shadowOf(app).getNextStartedActivity();
        assertEquals("qq", toQQ.getStringExtra("target"));
        assertEquals("https://m.portal.example/zxp/download", toQQ.getStringExtra("targetUrl"));
        assertEquals("折小美助手", toQQ.getStringExtra("title"));
    }

    @Test
    public void aTaokeSeesPartnersAndIncome() throws Exception {
        // Overrides this test's user info reply with urole 1, complete_pid 0, an empty invite code
        // and an empower_msg notice.
        backend.answer("v1/user/userInfo", "{\"code\":1,\"msg\":\"ok\",\"data\":{\"id\":1001,\"nickname\":\"小美\","
                + "\"invite_code\":\"\",\"invite_uid\":0,\"urole\":1,\"complete_pid\":0,\"empower_msg\":\"请先完成淘宝授权\"}}");
        StoredLogin.as("1");
        MainActivity main = main();
        View user = userTab(main);
        // Besides the income text, the wait needs complete_pid to be stored in SpUtil as "0", so
        // the reply has been saved before the labels are checked.
        waitFor("the taoke's income", () -> "收益 ￥356.80".equals(text(user, R.id.frg_tv_account))
                && "0".equals(SpUtil.getString(app, SpUtil.complete_pid)));
        assertEquals("处理提现申请", text(user, R.id.frg_tv_tixian));
        assertEquals("合伙人", text(user, R.id.frg_user_tv_fensi));
        // no promotion id yet: no account tile, and the authorisation notice instead of an invite code
        assertEquals(10, ((RecyclerView) user.findViewById(R.id.frg_user_recycle)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, user.findViewById(R.id.frg_user_inviteCode).getVisibility());
        assertEquals("请先完成淘宝授权", text(user, R.id.frg_user_inviteCode));
    }

    @Test
    public void aBuyerWithoutInviterIsLoggedOut() throws Exception {
        // Same nickname and urole 2 as the buyer case, but with invite_uid 0; the tab answers this
        // reply by logging the user out.
        backend.answer("v1/user/userInfo", "{\"code\":1,\"msg\":\"ok\",\"data\":{\"id\":1001,\"nickname\":\"小美\","
                + "\"invite_code\":\"8M3K2Q\",\"invite_uid\":0,\"urole\":2,\"complete_pid\":1}}");
        StoredLogin.as("2");
        MainActivity main = main();
        View user = userTab(main);
        // The wait needs both the name back at the login prompt and the stored token id empty, so
        // the logout has been saved and not only drawn; the tile count then falls back to three.
        waitFor("the logged-out view", () -> "请登录".equals(text(user, R.id.frg_user_name))
                && "".equals(SpUtil.getString(app, SpUtil.tokenId)));
        assertEquals(3, ((RecyclerView) user.findViewById(R.id.frg_user_recycle)).getAdapter().getItemCount());
    }
}
