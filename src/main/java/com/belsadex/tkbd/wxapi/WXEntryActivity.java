/*
 * Receives the intent carrying a WeChat SDK result and reacts to it. onCreate passes the intent to
 * the app-wide IWXAPI, and the SDK calls back onResp with this activity as the handler. A denied
 * or cancelled response shows a failure toast. A successful login chains three requests: it
 * exchanges the returned code for an access token, fetches the WeChat profile with that token,
 * then logs in to the app's backend with the profile. The backend reply decides the next step. It
 * either opens phone binding, posts an unbound-pid event, stores the profile and opens invite-code
 * entry, or stores the profile and posts a logged-in event. The activity finishes at the end of
 * every onResp.
 */
package com.belsadex.tkbd.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.belsadex.tkbd.TkbdApp;
import com.belsadex.tkbd.base.BaseObserver;
import com.belsadex.tkbd.moudle.network.RetrofitHelper;
import com.belsadex.tkbd.moudle.network.bean.LoginByWxBean;
import com.belsadex.tkbd.moudle.network.bean.WxInfoBean;
import com.belsadex.tkbd.moudle.network.bean.WxTokenBean;
import com.belsadex.tkbd.ui.activity.BindPhoneActivity;
import com.belsadex.tkbd.ui.activity.InviteUidActivity;
import com.belsadex.tkbd.utils.SpUtil;
import com.belsadex.tkbd.utils.ToastUtils;
import com.belsadex.tkbd.utils.rxbus.RxBus;
import com.belsadex.tkbd.utils.rxbus.UnLoginBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * 登录
     */
    private static final int RETURN_MSG_TYPE_LOGIN = 1;
    /**
     * 分享
     */
    private static final int RETURN_MSG_TYPE_SHARE = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this hand-off the SDK never delivers the response for this launch to onResp.
        TkbdApp.getInstance().getIwxApi().handleIntent(getIntent(), this);
    }

    /**
     * 处理微信发出的向第三方应用请求app message
     */
    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        switch (resp.errCode) {
            // 用户拒绝授权
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                // 用户取消
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                // ERR_AUTH_DENIED has no break, so a denied authorisation also lands here. The
                // type picks the toast: type 2 (share) gets the share-failed text, and every other
                // type, login included, gets the login-failed text.
                if (RETURN_MSG_TYPE_SHARE == resp.getType()) {//分享
                    ToastUtils.showToast("分享失败");
                } else {//登录
                    ToastUtils.showToast("登录失败");
                }
                break;
            // 发送成功
            case BaseResp.ErrCode.ERR_OK:
                // On success, type 1 starts the login chain and type 2 only finishes. Any other
                // type falls through to the finish below.
                switch (resp.getType()) {
                    case RETURN_MSG_TYPE_LOGIN:
                        //拿到了微信返回的code，立马再去请求access_token
                        String code = ((SendAuth.Resp) resp).code;
                        // Step one of three: the code from SendAuth.Resp is swapped for a token
                        // with grant type "authorization_code". Each request runs on the io
                        // scheduler and delivers on the main thread, so the nested callbacks can
                        // start activities and show UI.
                        RetrofitHelper.getWxTokenApiService().loadWxToken("YOUR_WX_APP_ID", "YOUR_WX_APP_SECRET", code,
                                "authorization_code")
                                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new BaseObserver<WxTokenBean>() {
                                    @Override
                                    public void onNext(WxTokenBean bean) {
                                        // Step two: the access_token and openid from the token
                                        // reply identify the user whose WeChat profile is fetched.
                                        RetrofitHelper.getWxTokenApiService().loadWxInfo(bean.getAccess_token(), bean.getOpenid())
                                                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                                .subscribe(new BaseObserver<WxInfoBean>() {
                                                    @Override
                                                    public void onNext(WxInfoBean wxInfoBean) {
                                                        // Step three: the profile fields go to the backend
                                                        // login. The int sex becomes a string by
                                                        // concatenation with "", so 1 is sent as "1".
                                                        RetrofitHelper.getLoginApiService().loginByWx(wxInfoBean.getOpenid(),
                                                                wxInfoBean.getUnionid(),
                                                                wxInfoBean.getNickname(),
                                                                wxInfoBean.getHeadimgurl(),
                                                                wxInfoBean.getSex() + "",
                                                                wxInfoBean.getCountry(),
                                                                wxInfoBean.getProvince(),
                                                                wxInfoBean.getCity())
                                                                .subscribeOn(Schedulers.io())
                                                                .observeOn(AndroidSchedulers.mainThread())
                                                                .subscribe(new BaseObserver<LoginByWxBean>() {
                                                                    @Override
                                                                    public void onNext(LoginByWxBean bean) {
                                                                        // Only code 1 is acted on. Any other code ends the
                                                                        // chain without a message or stored data.
                                                                        if (bean.getCode() == 1) {
                                                                            // The checks run in order and the first match wins.
                                                                            // A user with neither a phone nor a pid bound sees
                                                                            // only the phone-binding screen.
                                                                            if (bean.getData().getBind_mobile() == 0) {//未绑定手机号
                                                                                Intent intent = new Intent(WXEntryActivity.this, BindPhoneActivity.class);
                                                                                // openid and unionid travel as extras, so the
                                                                                // binding screen can tie the phone to this WeChat
                                                                                // account. Nothing is saved to SpUtil in this
                                                                                // branch.
                                                                                intent.putExtra("openid",wxInfoBean.getOpenid());
                                                                                intent.putExtra("unionid",wxInfoBean.getUnionid());
                                                                                startActivity(intent);
                                                                            } else if (bean.getData().getBind_pid() == 0) {//未绑定pid
                                                                                // This branch also stores nothing. It posts
                                                                                // UnLoginBean(false) with bind_pid set to 0 for
                                                                                // RxBus subscribers to handle.
                                                                                UnLoginBean unLoginBean = new UnLoginBean(false);
                                                                                unLoginBean.setBind_pid(0);
                                                                                RxBus.getInstance().post(unLoginBean);
                                                                            } else if (bean.getData().getInvite_uid() == 0 && bean.getData().getUrole() != 1) {//没有邀请人且urole不是1的用户需要填写邀请码
                                                                                // Reached only with a phone and pid bound, no
                                                                                // inviter, and a urole other than 1; for example,
                                                                                // urole 2 with invite_uid 0. The same profile fields
                                                                                // as the success branch are stored, but invite-code
                                                                                // entry opens instead of the logged-in event being
                                                                                // posted.
                                                                                SpUtil.putString(TkbdApp.getInstance(), SpUtil.userId, bean.getData().getId() + "");
                                                                                SpUtil.putString(TkbdApp.getInstance(), SpUtil.tokenId, bean.getData().getTokenid());
                                                                                SpUtil.putString(TkbdApp.getInstance(), SpUtil.nickname, bean.getData().getNickname());
                                                                                SpUtil.putString(TkbdApp.getInstance(), SpUtil.realname, bean.getData().getRealname());
                                                                                SpUtil.putString(TkbdApp.getInstance(), SpUtil.mobile, bean.getData().getMobile());
                                                                                SpUtil.putString(TkbdApp.getInstance(), SpUtil.headimg, bean.getData().getHeadimg());
                                                                                SpUtil.putString(TkbdApp.getInstance(), SpUtil.urole, bean.getData().getUrole() + "");
                                                                                // Given the branch condition, invite_uid is 0 here,
                                                                                // so the stored invite_code is always "0".
                                                                                SpUtil.putString(TkbdApp.getInstance(), SpUtil.invite_code, bean.getData().getInvite_uid() + "");
                                                                                Intent intent = new Intent(WXEntryActivity.this, InviteUidActivity.class);
                                                                                startActivity(intent);
                                                                            } else {//保存用户信息并发送登录成功的消息
                                                                                // All checks passed. Numeric fields (id, urole,
                                                                                // invite_uid) are stored as strings through + "", so
                                                                                // readers must parse them back.
                                                                                SpUtil.putString(TkbdApp.getInstance(), SpUtil.userId, bean.getData().getId() + "");
                                                                                SpUtil.putString(TkbdApp.getInstance(), SpUtil.tokenId, bean.getData().getTokenid());
                                                                                SpUtil.putString(TkbdApp.getInstance(), SpUtil.nickname, bean.getData().getNickname());
                                                                                SpUtil.putString(TkbdApp.getInstance(), SpUtil.realname, bean.getData().getRealname());
                                                                                SpUtil.putString(TkbdApp.getInstance(), SpUtil.mobile, bean.getData().getMobile());
                                                                                SpUtil.putString(TkbdApp.getInstance(), SpUtil.headimg, bean.getData().getHeadimg());
                                                                                SpUtil.putString(TkbdApp.getInstance(), SpUtil.urole, bean.getData().getUrole() + "");
                                                                                SpUtil.putString(TkbdApp.getInstance(), SpUtil.invite_code, bean.getData().getInvite_uid() + "");
                                                                                // UnLoginBean(true) tells RxBus subscribers the
                                                                                // login finished, after the profile has been stored.
                                                                                RxBus.getInstance().post(new UnLoginBean(true));
                                                                            }
                                                                        }
                                                                    }

                                                                    @Override
                                                                    public void onError(Throwable e) {
                                                                        // Defers to BaseObserver's error handling. The chain
                                                                        // stops here because no further request is made.
                                                                        super.onError(e);
                                                                    }
                                                                });
                                                    }

                                                    @Override
                                                    public void onError(Throwable e) {
                                                        // Same as the login step: the error goes to
                                                        // BaseObserver and the backend login is never sent.
                                                        super.onError(e);
                                                    }
                                                });
                                    }
                                });
                        break;
                    case RETURN_MSG_TYPE_SHARE:
                        finish();
                        break;
                }
                break;
            default:
                break;
        }
        // Runs for every response code and type. For login it runs as soon as the token request is
        // subscribed, before any network result arrives.
        finish();
    }
}
