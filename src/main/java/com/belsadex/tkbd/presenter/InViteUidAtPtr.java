/*
 * Binds the current user to an inviter id: the constructor hands the view to BasePresenter, and
 * loadConvertLink sends the id through the login API service and passes the reply to the view's
 * bindInviteUser.
 */
package com.belsadex.tkbd.presenter;

import com.belsadex.tkbd.base.BaseObserver;
import com.belsadex.tkbd.base.BasePresenter;
import com.belsadex.tkbd.moudle.network.RetrofitHelper;
import com.belsadex.tkbd.moudle.network.bean.BindInviteUserBean;
import com.belsadex.tkbd.view.IInviteUidView;

public class InViteUidAtPtr extends BasePresenter<IInviteUidView> {

    public InViteUidAtPtr(IInviteUidView mvpView) {
        super(mvpView);
    }

    public void loadConvertLink(String inviteUid) {
        addSubscription(RetrofitHelper.getLoginApiService().bindInviteUser(inviteUid), new BaseObserver<BindInviteUserBean>() {
            @Override
            public void onNext(BindInviteUserBean bindInviteUserBean) {
                // Unlike most presenters here, BaseObserver's onNext is not called, so only the
                // view sees the reply; errors stay with BaseObserver.
                mvpView.bindInviteUser(bindInviteUserBean);
            }
        });
    }
}
