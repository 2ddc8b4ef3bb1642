/*
 * Handles the settings screen: updating nickname and avatar, fetching an avatar-upload token and
 * agent info, and subscribing to login-state events. changeUserInfo does the most work: on a
 * success code it stores the new values through SpUtil and posts UnLoginBean(true) on RxBus, so
 * other subscribers, such as ShowFiledFrgPtr.loginOrNo, receive a logged-in event.
 */
package com.belsadex.tkbd.presenter;

import com.belsadex.tkbd.TkbdApp;
import com.belsadex.tkbd.base.BaseObserver;
import com.belsadex.tkbd.base.BasePresenter;
import com.belsadex.tkbd.moudle.network.RetrofitHelper;
import com.belsadex.tkbd.moudle.network.bean.AgentInfoBean;
import com.belsadex.tkbd.moudle.network.bean.ChangeUserInfoBean;
import com.belsadex.tkbd.moudle.network.bean.UpAvatarToken;
import com.belsadex.tkbd.utils.Config;
import com.belsadex.tkbd.utils.SpUtil;
import com.belsadex.tkbd.utils.ToastUtils;
import com.belsadex.tkbd.utils.rxbus.RxBus;
import com.belsadex.tkbd.utils.rxbus.UnLoginBean;
import com.belsadex.tkbd.view.ISettingView;

public class SetAtPtr extends BasePresenter<ISettingView> {
    public SetAtPtr(ISettingView mvpView) {
        super(mvpView);
    }

    /**
     * Either argument may be null to leave that field as it is locally: only non-null values are
     * written to SpUtil, so a nickname-only edit passes null for headerUrl and the stored avatar
     * is unchanged.
     */
    public void changeUserInfo(final String nickName, final String headerUrl) {
        addSubscription(RetrofitHelper.getLoginApiService().changeUserInfo(nickName, headerUrl), new BaseObserver<ChangeUserInfoBean>() {
            @Override
            public void onNext(ChangeUserInfoBean userInfoBean) {
                // Any code other than Config.httpSuccesscode shows the server's message instead,
                // and nothing is stored or posted; the view's changeUserInfo is called in both
                // cases, after the toast.
                if (userInfoBean.getCode() == Config.httpSuccesscode) {

                    ToastUtils.showToast("修改成功");
                    if (nickName != null) {
                        SpUtil.putString(TkbdApp.getInstance(), SpUtil.nickname, nickName);
                    }

                    if (headerUrl != null) {
                        SpUtil.putString(TkbdApp.getInstance(), SpUtil.headimg, headerUrl);
                    }
                    RxBus.getInstance().post(new UnLoginBean(true));//已登录状态
                } else {
                    ToastUtils.showToast(userInfoBean.getMsg());
                }
                mvpView.changeUserInfo(userInfoBean);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * Passes the token bean to the view without checking its code.
     */
    public void upAvatarToken() {
        addSubscription(RetrofitHelper.getLoginApiService().upAvatarToken(), new BaseObserver<UpAvatarToken>() {
            @Override
            public void onNext(UpAvatarToken changeUserInfo) {
                mvpView.upAvatarToken(changeUserInfo);
            }
        });
    }

    public void initBus() {

        addSubscription(RxBus.getInstance().toObserverable(UnLoginBean.class), new BaseObserver<UnLoginBean>() {
            @Override
            public void onNext(UnLoginBean loginBean) {
            }
        });
    }


    public void loadAgentInfo() {
        addSubscription(RetrofitHelper.getLoginApiService().loadAgentInfo(), new BaseObserver<AgentInfoBean>() {
            @Override
            public void onNext(AgentInfoBean agentInfoBean) {
                mvpView.loadAgentInfo(agentInfoBean);
            }
        });
    }
}
