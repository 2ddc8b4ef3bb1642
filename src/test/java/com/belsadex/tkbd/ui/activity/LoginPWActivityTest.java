/*
 * Walks a password login from start to end. MainActivity starts logged out, and the user tab's
 * name opens the login screens in turn. The password screen posts the phone and password. On
 * success every login screen closes, the token is stored and the user tab shows the reloaded user
 * info. The second test checks the order of the field checks and that a refused login keeps the
 * screen open with no token stored.
 */
package com.belsadex.tkbd.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.TextView;

import com.belsadex.tkbd.JobTestBase;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.ui.utils.ToSelectActivity;
import com.belsadex.tkbd.utils.SpUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** Password login, from the user tab through LoginPhoneActivity to LoginPWActivity. */
public class LoginPWActivityTest extends JobTestBase {

    @Test
    public void passwordLoginShowsTheUserTabLoggedIn() throws Exception {
        // without a token the server gives no user info
        backend.answer("v1/user/userInfo", "{\"code\":0,\"msg\":\"请先登录\"}");
        // Built with an ActivityController rather than start, so the test can stop MainActivity
        // while the login screens run and restart it afterwards.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup();
        MainActivity main = controller.get();
        waitFor("the first-run dialog", () -> main.getSupportFragmentManager().getFragments().size() > 0);
        // Confirms each dialog fragment shown, including the first-run dialog, before the tabs are
        // used.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment) {
                f.getView().findViewById(R.id.dialog_first_sure).performClick();
            }
        }
        main.findViewById(R.id.atma_rb_5).performClick();
        waitFor("the user tab", () -> main.findViewById(R.id.frg_user_name) != null);
        TextView name = main.findViewById(R.id.frg_user_name);
        assertEquals("请登录", name.getText().toString());
        // With no token the user info request fails, and its msg shows as a toast.
        waitFor("the user info asked without a token", () -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        // once logged in, the server knows the user
        backend.answer("v1/user/userInfo", "{\"code\":1,\"msg\":\"ok\",\"data\":{\"id\":1001,\"nickname\":\"小美\","
                + "\"invite_code\":\"8M3K2Q\",\"invite_uid\":1000,\"urole\":2,\"complete_pid\":1}}");

        // The user info answer is set before the login, so the reload that the login triggers
        // receives it.
        name.performClick();
        LoginOrRegisterActivity first = next(LoginOrRegisterActivity.class);
        // Stops MainActivity as leaving it would, so the restart and resume below replay the
        // return to it.
        controller.pause().stop();
        first.findViewById(R.id.at_lbrg_tv_login).performClick();
        LoginPhoneActivity phone = next(LoginPhoneActivity.class);
        phone.findViewById(R.id.at_loginphone_tolgpw).performClick();
        LoginPWActivity pw = next(LoginPWActivity.class);
        ((EditText) pw.findViewById(R.id.at_lg_pw_ed_phone)).setText("13800138000");
        ((EditText) pw.findViewById(R.id.at_lg_pw_ed_pw)).setText("secret1");
        pw.findViewById(R.id.at_lg_pw_btn).performClick();
        // Success closes the password screen; the login request is a POST form with mobile and
        // pwd.
        waitFor("the login screens to close", pw::isFinishing);
        Backend.Call call = backend.calls("v1/login/login").get(0);
        assertEquals("POST", call.method);
        assertEquals("13800138000", call.form.get("mobile"));
        assertEquals("secret1", call.form.get("pwd"));
        assertTrue(first.isFinishing());
        assertTrue(phone.isFinishing());
        // The stored token is the one from the backend's login answer.
        assertEquals("tk_4f3c2b1a9e8d7c6b", SpUtil.getString(main, SpUtil.tokenId));

        // back on the user tab: logged in, with the user info the login event reloaded
        controller.restart().resume();
        TextView invite = main.findViewById(R.id.frg_user_inviteCode);
        waitFor("the user's info", () -> "激活码 :8M3K2Q".equals(invite.getText().toString()));
        assertEquals("小美", name.getText().toString());

        // a route that reads the role (an order list from a banner) opens with it
        Bundle bundle = new Bundle();
        bundle.putString(ToSelectActivity.TONEXT, "tkbd://tborderlist");
        // Routing to the order list passes the stored role; the 2 matches urole in the user info
        // answer.
        ToSelectActivity.toChangedActivity(main, bundle);
        Intent orders = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OrderActivity.class.getName(), orders.getComponent().getClassName());
        assertEquals(2, orders.getIntExtra("urole", 0));
    }

    @Test
    public void fieldsAreCheckedAndAFailedLoginShowsTheMessage() throws Exception {
        LoginPWActivity pw = start(LoginPWActivity.class, new Intent());
        EditText phone = pw.findViewById(R.id.at_lg_pw_ed_phone);
        // The checks run in order and stop at the first failure: first the empty phone, then the
        // 10-digit 1380013800 as an invalid number, then the 11-digit number passes and the
        // missing password is reported.
        pw.findViewById(R.id.at_lg_pw_btn).performClick();
        assertEquals("请输入电话号码", ShadowToast.getTextOfLatestToast());
        phone.setText("1380013800");
        pw.findViewById(R.id.at_lg_pw_btn).performClick();
        assertEquals("请输入正确的电话号码", ShadowToast.getTextOfLatestToast());
        phone.setText("13800138000");
        pw.findViewById(R.id.at_lg_pw_btn).performClick();
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        // No request is sent while any field fails its check.
        assertEquals(0, backend.calls("v1/login/login").size());

        backend.answer("v1/login/login", "{\"code\":0,\"msg\":\"密码错误\"}");
        ((EditText) pw.findViewById(R.id.at_lg_pw_ed_pw)).setText("wrong");
        pw.findViewById(R.id.at_lg_pw_btn).performClick();
        waitFor("the error", () -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused login (code 0) leaves the token empty and the screen open, with the server's
        // msg shown.
        assertEquals("", SpUtil.getString(pw, SpUtil.tokenId));
        assertFalse(pw.isFinishing());
    }
}
