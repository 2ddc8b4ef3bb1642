package com.belsadex.tkbd.presenter;

import com.belsadex.tkbd.base.BaseObserver;
import com.belsadex.tkbd.base.BasePresenter;
import com.belsadex.tkbd.moudle.network.RetrofitHelper;
import com.belsadex.tkbd.moudle.network.bean.ShareFansBean;
import com.belsadex.tkbd.view.IShareFriendAtView;

public class ShareFriendAtPtr extends BasePresenter<IShareFriendAtView> {
    public ShareFriendAtPtr(IShareFriendAtView mvpView) {
        super(mvpView);
    }

    /**
     * super.onNext runs first. The bean then goes to the view without a code check.
     */
    public void loadShareFans() {
        addSubscription(RetrofitHelper.getLoginApiService().loadShareFans(), new BaseObserver<ShareFansBean>() {
            @Override
            public void onNext(ShareFansBean loginTaoBean) {
                super.onNext(loginTaoBean);
                mvpView.loadShareFans(loginTaoBean);
            }
        });
    }
}
