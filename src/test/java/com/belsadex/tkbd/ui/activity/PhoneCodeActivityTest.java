/*
 * Walks the phone login chain against the test backend. The entry screen's login button opens the
 * phone screen, a valid number opens the code screen, and five typed digits send the quick-login
 * request. loginScreens() drives that chain and keeps the first two activities in fields, so tests
 * can check whether a finished login closes them too. The tests cover a login that stores token
 * and role, phone validation, a rejected code, an account without a bound promotion id, and one
 * without an inviter.
 */
package com.belsadex.tkbd.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.belsadex.tkbd.JobTestBase;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.ui.dialog.TiPidDialog;
import com.belsadex.tkbd.utils.SpUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** Phone login, LoginOrRegisterActivity → LoginPhoneActivity → PhoneCodeActivity. */
public class PhoneCodeActivityTest extends JobTestBase {

    /**
     * Set by loginScreens(); read after a login to check that the earlier screens finished along
     * with the code screen.
     */
    private LoginOrRegisterActivity first;
    private LoginPhoneActivity phone;

    /** Opens the login screens as the user tab does and sends the phone; returns the code screen. */
    private PhoneCodeActivity loginScreens() throws Exception {
        first = start(LoginOrRegisterActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginOrRegisterActivity.class));
        first.findViewById(R.id.at_lbrg_tv_login).performClick();
        phone = next(LoginPhoneActivity.class);
        ((EditText) phone.findViewById(R.id.at_login_ed_phone)).setText("13800138000");
        phone.findViewById(R.id.at_loginphone_btn).performClick();
        return next(PhoneCodeActivity.class);
    }

    /**
     * Appends one character at a time, so each keystroke reaches the field's listeners as a
     * separate change, as typing would.
     */
    private static void type(EditText editText, String text) {
        for (char c : text.toCharArray()) {
            editText.append(String.valueOf(c));
        }
    }

    @Test
    public void codeLogsInAndClosesTheLoginScreens() throws Exception {
        PhoneCodeActivity code = loginScreens();
        // The number is masked: 13800138000 keeps its first three and last three digits, with four
        // stars between.
        assertEquals("验证码已发送至138****000", ((TextView) code.findViewById(R.id.at_phoneCode_tv)).getText().toString());
        // The captcha is requested once when the code screen opens, with the number sent as the
        // form field mobile.
        waitFor("the captcha", () -> backend.calls("v1/common/getCaptcha").size() == 1);
        assertEquals("13800138000", backend.calls("v1/common/getCaptcha").get(0).form.get("mobile"));
        waitFor("the captcha toast", () -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));

        // Typing the fifth digit fills the last cell with "0". A complete code triggers the login
        // with no button press.
        type(code.findViewById(R.id.at_code_et), "24680");
        assertEquals("0", ((TextView) code.findViewById(R.id.at_code_tv5)).getText().toString());
        // The assertions below depend on this wait, since the code screen finishes only after the
        // quick-login answer.
        waitFor("the login screens to close", () -> code.isFinishing());
        // the service's path is " v1/login/quickLogin" (leading space): Retrofit requests <base>v1/login/quickLogin
        Backend.Call call = backend.calls("v1/login/quickLogin").get(0);
        assertEquals("POST", call.method);
        assertEquals("13800138000", call.form.get("mobile"));
        assertEquals("24680", call.form.get("code"));
        assertTrue(first.isFinishing());
        assertTrue(phone.isFinishing());
        // The token and role come from the backend's default quick-login answer; the role is
        // stored as the string "2".
        assertEquals("tk_4f3c2b1a9e8d7c6b", SpUtil.getString(code, SpUtil.tokenId));
        assertEquals("2", SpUtil.getString(code, SpUtil.urole));
    }

    @Test
    public void phoneIsCheckedBeforeTheCodeScreen() throws Exception {
        // The phone screen alone, started outside the chain, is enough for its checks.
        LoginPhoneActivity screen = start(LoginPhoneActivity.class, new Intent());
        screen.findViewById(R.id.at_loginphone_btn).performClick();
        assertEquals("请输入电话号码", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.at_login_ed_phone)).setText("12800138000");
        screen.findViewById(R.id.at_loginphone_btn).performClick();
        assertEquals("请输入正确的电话号码", ShadowToast.getTextOfLatestToast());
        // Neither invalid attempt started the code screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void answersThatDoNotLogIn() throws Exception {
        PhoneCodeActivity code = loginScreens();
        EditText et = code.findViewById(R.id.at_code_et);

        // a wrong code: the server's msg, nothing stored, the screens stay
        backend.answer("v1/login/quickLogin", "{\"code\":0,\"msg\":\"验证码错误\"}");
        type(et, "11111");
        waitFor("the error", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", SpUtil.getString(code, SpUtil.tokenId));
        assertFalse(code.isFinishing());

        // no promotion id bound (bind_pid 0): the prompt shows and nothing is stored
        backend.answer("v1/login/quickLogin", "{\"code\":1,\"msg\":\"ok\",\"data\":{\"id\":7,\"tokenid\":\"tk7\",\"urole\":2,\"bind_pid\":0}}");
        // The field is cleared first so the five new digits form a new complete code.
        et.setText("");
        type(et, "22222");
        // bind_pid 0 stops the login before anything is stored. The TiPidDialog, found under the
        // empty tag, is shown, the token stays empty and no screen finishes.
        waitFor("the pid prompt", () -> code.getSupportFragmentManager().findFragmentByTag("") instanceof TiPidDialog);
        assertEquals("", SpUtil.getString(code, SpUtil.tokenId));
        assertFalse(code.isFinishing());
        assertFalse(first.isFinishing());
    }

    @Test
    public void noInviterOpensTheInviteScreen() throws Exception {
        // The answer is set before the chain starts. invite_uid 0 with bind_pid 1 completes the
        // login and then opens the invite screen.
        backend.answer("v1/login/quickLogin", "{\"code\":1,\"msg\":\"ok\",\"data\":{\"id\":7,\"tokenid\":\"tk7\",\"urole\":2,\"invite_uid\":0,\"bind_pid\":1}}");
        PhoneCodeActivity code = loginScreens();
        type(code.findViewById(R.id.at_code_et), "13579");
        next(InviteUidActivity.class);
        // Unlike the bind_pid 0 case, the token is stored and the login screens close.
        assertEquals("tk7", SpUtil.getString(code, SpUtil.tokenId));
        assertTrue(code.isFinishing());
        assertTrue(first.isFinishing());
    }
}
