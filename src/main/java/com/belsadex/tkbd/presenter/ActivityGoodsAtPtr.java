/*
 * Fetches one page of activity goods from the goods-list API and hands the ActivityGoodBean it
 * returns to the attached view; the request observable and its observer are both registered
 * through the base presenter's addSubscription.
 */
package com.belsadex.tkbd.presenter;

import com.belsadex.tkbd.base.BaseObserver;
import com.belsadex.tkbd.base.BasePresenter;
import com.belsadex.tkbd.moudle.network.RetrofitHelper;
import com.belsadex.tkbd.moudle.network.bean.ActivityGoodBean;
import com.belsadex.tkbd.view.IActivityGoodsAtView;

public class ActivityGoodsAtPtr extends BasePresenter<IActivityGoodsAtView> {

    public ActivityGoodsAtPtr(IActivityGoodsAtView iBaseView) {
        super(iBaseView);
    }

    /**
     * type, page and pageSize go to the service unchanged and in that order.
     */
    public void loadActivityGoodsList(String type, int page, final int pageSize) {
        addSubscription(RetrofitHelper.getGoodsListApiService().loadActivityGoods(type, page, pageSize), new BaseObserver<ActivityGoodBean>() {
            @Override
            public void onNext(ActivityGoodBean bean) {
                mvpView.loadActivityGoods(bean);
            }

            // Errors are not shown to the view here; they are handled only by BaseObserver's
            // onError.
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }
}
