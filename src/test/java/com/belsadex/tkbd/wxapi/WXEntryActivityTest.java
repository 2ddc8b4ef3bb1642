/*
 * Runs WeChat login end to end. A tap on the login screen hands an auth request to WeChat through
 * its SDK. answerFromWeChat then sends a SendAuth response back over the SDK's channel into
 * WXEntryActivity, which trades the code for a token, fetches the user info and posts wechatLogin
 * to the backend. That answer picks the next screen: bind_mobile 0 leads to phone binding,
 * invite_uid 0 to the invite screen, and bind_pid 0 to a prompt on the login screen. The tests
 * check the stored token: set after binding or a bound login, empty while binding is pending or
 * the prompt shows.
 */
package com.belsadex.tkbd.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.belsadex.tkbd.JobTestBase;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.ui.activity.BindPhoneActivity;
import com.belsadex.tkbd.ui.activity.InviteUidActivity;
import com.belsadex.tkbd.ui.activity.LoginOrRegisterActivity;
import com.belsadex.tkbd.ui.dialog.TiPidDialog;
import com.belsadex.tkbd.utils.SpUtil;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** WeChat login, the auth request to WeChat and WXEntryActivity fed WeChat's answer. */
public class WXEntryActivityTest extends JobTestBase {

    /** WeChat's answer to the auth request, sent back through the SDK's channel as WeChat sends it. */
    private static WXEntryActivity answerFromWeChat(int errCode, String code) throws Exception {
        // Builds the response as WeChat would: errCode and code come from the test, and state
        // matches the diandi_wx_login the request carried.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        resp.state = "diandi_wx_login";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        Application app = RuntimeEnvironment.getApplication();
        // The context wrapper reports com.tencent.mm as its package, so the message goes out as if
        // WeChat sent it; the assertion fails if send returns false.
        assertTrue(MMessageActV2.send(new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        }, args));
        // Returns the WXEntryActivity that the send started.
        return next(WXEntryActivity.class);
    }

    @Test
    public void weChatLoginThenBindPhone() throws Exception {
        // Without this call the same tap only toasts that WeChat is missing, as
        // answersThatDoNotLogIn shows.
        WeChatApp.install();
        // bind_mobile 0 sends this login on to phone binding instead of completing it.
        backend.answer("v1/login/wechatLogin", "{\"code\":1,\"msg\":\"ok\",\"data\":{\"bind_mobile\":0}}");
        LoginOrRegisterActivity first = start(LoginOrRegisterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginOrRegisterActivity.class));
        first.findViewById(R.id.at_lgrg_tv_rg).performClick();
        // the hand-off: the SDK starts WeChat with the auth request
        Intent toWeChat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());
        assertEquals("snsapi_userinfo", toWeChat.getStringExtra("_wxapi_sendauth_req_scope"));
        assertEquals("diandi_wx_login", toWeChat.getStringExtra("_wxapi_sendauth_req_state"));
        assertEquals(1, toWeChat.getIntExtra("_wxapi_command_type", 0));

        WXEntryActivity entry = answerFromWeChat(BaseResp.ErrCode.ERR_OK, "wxcode_9f8e");
        // The entry activity finishes once it has handled the answer and started binding.
        assertTrue(entry.isFinishing());
        BindPhoneActivity bind = next(BindPhoneActivity.class);
        // The code goes to sns/oauth2/access_token with grant_type authorization_code; the access
        // token and openid from that answer then go to sns/userinfo.
        Backend.Call token = backend.calls("sns/oauth2/access_token").get(0);
        assertEquals("wxcode_9f8e", token.query.get("code"));
        assertEquals("authorization_code", token.query.get("grant_type"));
        Backend.Call info = backend.calls("sns/userinfo").get(0);
        assertEquals("wx_at_5e4d3c2b1a", info.query.get("access_token"));
        assertEquals("oWx1a2b3c4d5e6f7g8h9", info.query.get("openid"));
        // The unionid, nickname and sex from the user info reach the wechatLogin form.
        Backend.Call login = backend.calls("v1/login/wechatLogin").get(0);
        assertEquals("uWx9h8g7f6e5d4c3b2a1", login.form.get("unionid"));
        assertEquals("小美", login.form.get("nickname"));
        assertEquals("2", login.form.get("sex"));
        // Nothing is stored yet, since the login still waits for a bound phone.
        assertEquals("", SpUtil.getString(bind, SpUtil.tokenId));

        // the phone, its code and (no inviter yet) an activation code
        View inviteRow = bind.findViewById(R.id.at_bind_rl_inviteCode);
        // The activation row stays hidden until the phone has been checked for an inviter.
        assertEquals(View.GONE, inviteRow.getVisibility());
        ((EditText) bind.findViewById(R.id.at_bind_ed_phone)).setText("13800138000");
        // One tap both checks the phone for an inviter and asks for an SMS code; with no inviter
        // the activation row appears.
        bind.findViewById(R.id.at_bind_tv_getimInviteCode).performClick();
        waitFor("the invite check", () -> inviteRow.getVisibility() == View.VISIBLE);
        assertEquals("13800138000", backend.calls("v1/login/checkInvite").get(0).query.get("mobile"));
        assertEquals("13800138000", backend.calls("v1/common/getCaptcha").get(0).form.get("mobile"));
        ((EditText) bind.findViewById(R.id.at_bind_ed_code)).setText("24680");
        bind.findViewById(R.id.at_bind_sure).performClick();
        // Once the row is visible an activation code is required, and the sure tap with it empty
        // only toasts.
        assertEquals("请输入激活码", ShadowToast.getTextOfLatestToast());
        ((EditText) bind.findViewById(R.id.at_bind_et_inviteCode)).setText("8M3K2Q");
        bind.findViewById(R.id.at_bind_sure).performClick();
        waitFor("the bound login", bind::isFinishing);
        Backend.Call bound = backend.calls("v1/login/bindMobile").get(0);
        assertEquals("13800138000", bound.form.get("mobile"));
        assertEquals("24680", bound.form.get("code"));
        // Binding sends WeChat's openid and unionid along with phone, code and invite_code, and
        // the token from its answer is stored.
        assertEquals("oWx1a2b3c4d5e6f7g8h9", bound.form.get("openid"));
        assertEquals("uWx9h8g7f6e5d4c3b2a1", bound.form.get("unionid"));
        assertEquals("8M3K2Q", bound.form.get("invite_code"));
        assertEquals("tk_4f3c2b1a9e8d7c6b", SpUtil.getString(bind, SpUtil.tokenId));
        // The login screen that began the flow is finished as well.
        assertTrue(first.isFinishing());
    }

    @Test
    public void boundAccountWithoutInviterOpensTheInviteScreen() throws Exception {
        backend.answer("v1/login/wechatLogin", "{\"code\":1,\"msg\":\"ok\",\"data\":{\"id\":9,\"tokenid\":\"tk9\","
                + "\"urole\":2,\"invite_uid\":0,\"bind_pid\":1,\"bind_mobile\":1}}");
        answerFromWeChat(BaseResp.ErrCode.ERR_OK, "wxcode_1");
        next(InviteUidActivity.class);
        // With bind_mobile 1 the login completes at once: token and role are stored before the
        // invite screen opens.
        assertEquals("tk9", SpUtil.getString(RuntimeEnvironment.getApplication(), SpUtil.tokenId));
        assertEquals("2", SpUtil.getString(RuntimeEnvironment.getApplication(), SpUtil.urole));
    }

    @Test
    public void answersThatDoNotLogIn() throws Exception {
        LoginOrRegisterActivity first = start(LoginOrRegisterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginOrRegisterActivity.class));
        first.findViewById(R.id.at_lgrg_tv_rg).performClick();
        // With WeChat not installed the tap toasts and starts nothing.
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // the user cancels in WeChat
        answerFromWeChat(BaseResp.ErrCode.ERR_USER_CANCEL, null);
        // A cancel toasts a failure and never asks for a token.
        assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
        assertEquals(0, backend.calls("sns/oauth2/access_token").size());

        // no promotion id bound (bind_pid 0): the login screen shows the prompt, nothing is stored
        backend.answer("v1/login/wechatLogin", "{\"code\":1,\"msg\":\"ok\",\"data\":{\"id\":9,\"tokenid\":\"tk9\","
                + "\"urole\":2,\"invite_uid\":1000,\"bind_pid\":0,\"bind_mobile\":1}}");
        answerFromWeChat(BaseResp.ErrCode.ERR_OK, "wxcode_2");
        // The prompt is a TiPidDialog added to the login screen under an empty tag.
        waitFor("the pid prompt", () -> first.getSupportFragmentManager().findFragmentByTag("") instanceof TiPidDialog);
        assertEquals("", SpUtil.getString(first, SpUtil.tokenId));
        // The login screen stays open behind the prompt.
        assertFalse(first.isFinishing());
    }
}
