package com.belsadex.tkbd.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.belsadex.tkbd.JobTestBase;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.ui.activity.BindPhoneActivity;
import com.belsadex.tkbd.ui.activity.InviteUidActivity;
import com.belsadex.tkbd.ui.activity.LoginOrRegisterActivity;
import com.belsadex.tkbd.utils.SpUtil;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** B3: WeChat login, the auth request to WeChat and WXEntryActivity fed WeChat's answer. */
public class WXEntryActivityTest extends JobTestBase {

    /** WeChat's signing certificate, the one the served SDK checks an installed WeChat against. */
    private static final String WECHAT_CERT = "308202eb30820254a00302010202044d36f7a4300d06092a864886f70d01010505003081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e74301e170d3131303131393134333933325a170d3431303131313134333933325a3081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e7430819f300d06092a864886f70d010101050003818d0030818902818100c05f34b231b083fb1323670bfbe7bdab40c0c0a6efc87ef2072a1ff0d60cc67c8edb0d0847f210bea6cbfaa241be70c86daf56be08b723c859e52428a064555d80db448cdcacc1aea2501eba06f8bad12a4fa49d85cacd7abeb68945a5cb5e061629b52e3254c373550ee4e40cb7c8ae6f7a8151ccd8df582d446f39ae0c5e930203010001300d06092a864886f70d0101050500038181009c8d9d7f2f908c42081b4c764c377109a8b2c70582422125ce545842d5f520aea69550b6bd8bfd94e987b75a3077eb04ad341f481aac266e89d3864456e69fba13df018acdc168b9a19dfd7ad9d9cc6f6ace57c746515f71234df3a053e33ba93ece5cd0fc15f3e389a3f365588a9fcb439e069d3629cd7732a13fff7b891499";

    private static void installWeChat() {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.applicationInfo = new ApplicationInfo();
        wechat.applicationInfo.packageName = "com.tencent.mm";
        wechat.signatures = new Signature[]{new Signature(WECHAT_CERT)};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
    }

    /** WeChat's answer to the auth request, sent back through the SDK's channel as WeChat sends it. */
    private static WXEntryActivity answerFromWeChat(int errCode, String code) throws Exception {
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
        assertTrue(MMessageActV2.send(new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        }, args));
        return next(WXEntryActivity.class);
    }

    @Test
    public void weChatLoginThenBindPhone() throws Exception {
        installWeChat();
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
        assertTrue(entry.isFinishing());
        BindPhoneActivity bind = next(BindPhoneActivity.class);
        Backend.Call token = backend.calls("sns/oauth2/access_token").get(0);
        assertEquals("wxcode_9f8e", token.query.get("code"));
        assertEquals("authorization_code", token.query.get("grant_type"));
        Backend.Call info = backend.calls("sns/userinfo").get(0);
        assertEquals("wx_at_5e4d3c2b1a", info.query.get("access_token"));
        assertEquals("oWx1a2b3c4d5e6f7g8h9", info.query.get("openid"));
        Backend.Call login = backend.calls("v1/login/wechatLogin").get(0);
        assertEquals("uWx9h8g7f6e5d4c3b2a1", login.form.get("unionid"));
        assertEquals("小美", login.form.get("nickname"));
        assertEquals("2", login.form.get("sex"));
        assertEquals("", SpUtil.getString(bind, SpUtil.tokenId));

        // the phone, its code and (no inviter yet) an activation code
        View inviteRow = bind.findViewById(R.id.at_bind_rl_inviteCode);
        assertEquals(View.GONE, inviteRow.getVisibility());
        ((EditText) bind.findViewById(R.id.at_bind_ed_phone)).setText("13800138000");
        bind.findViewById(R.id.at_bind_tv_getimInviteCode).performClick();
        waitFor("the invite check", () -> inviteRow.getVisibility() == View.VISIBLE);
        assertEquals("13800138000", backend.calls("v1/login/checkInvite").get(0).query.get("mobile"));
        assertEquals("13800138000", backend.calls("v1/common/getCaptcha").get(0).form.get("mobile"));
        ((EditText) bind.findViewById(R.id.at_bind_ed_code)).setText("24680");
        bind.findViewById(R.id.at_bind_sure).performClick();
        assertEquals("请输入激活码", ShadowToast.getTextOfLatestToast());
        ((EditText) bind.findViewById(R.id.at_bind_et_inviteCode)).setText("8M3K2Q");
        bind.findViewById(R.id.at_bind_sure).performClick();
        waitFor("the bound login", bind::isFinishing);
        Backend.Call bound = backend.calls("v1/login/bindMobile").get(0);
        assertEquals("13800138000", bound.form.get("mobile"));
        assertEquals("24680", bound.form.get("code"));
        assertEquals("oWx1a2b3c4d5e6f7g8h9", bound.form.get("openid"));
        assertEquals("uWx9h8g7f6e5d4c3b2a1", bound.form.get("unionid"));
        assertEquals("8M3K2Q", bound.form.get("invite_code"));
        assertEquals("tk_4f3c2b1a9e8d7c6b", SpUtil.getString(bind, SpUtil.tokenId));
        assertTrue(first.isFinishing());
    }

    @Test
    public void boundAccountWithoutInviterOpensTheInviteScreen() throws Exception {
        backend.answer("v1/login/wechatLogin", "{\"code\":1,\"msg\":\"ok\",\"data\":{\"id\":9,\"tokenid\":\"tk9\","
                + "\"urole\":2,\"invite_uid\":0,\"bind_pid\":1,\"bind_mobile\":1}}");
        answerFromWeChat(BaseResp.ErrCode.ERR_OK, "wxcode_1");
        next(InviteUidActivity.class);
        assertEquals("tk9", SpUtil.getString(RuntimeEnvironment.getApplication(), SpUtil.tokenId));
        assertEquals("2", SpUtil.getString(RuntimeEnvironment.getApplication(), SpUtil.urole));
    }

    @Test
    public void noWeChatOrACancelledAuthSendsNothing() throws Exception {
        LoginOrRegisterActivity first = start(LoginOrRegisterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginOrRegisterActivity.class));
        first.findViewById(R.id.at_lgrg_tv_rg).performClick();
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        answerFromWeChat(BaseResp.ErrCode.ERR_USER_CANCEL, null);
        assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
        assertEquals(0, backend.calls("sns/oauth2/access_token").size());
    }
}
