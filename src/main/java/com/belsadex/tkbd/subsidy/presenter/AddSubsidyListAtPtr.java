/*
 * Gives the screen for adding subsidy goods its network calls. One loads a page of favourite goods
 * and one adds a single item. Each response bean is passed to the matching view method. When a
 * request fails, only the base observer's error handling runs and the view gets no callback.
 */
package com.belsadex.tkbd.subsidy.presenter;

import com.belsadex.tkbd.base.BaseObserver;
import com.belsadex.tkbd.base.BasePresenter;
import com.belsadex.tkbd.moudle.network.RetrofitHelper;
import com.belsadex.tkbd.subsidy.moudle.network.bean.AddSubsidyInfoBean;
import com.belsadex.tkbd.subsidy.moudle.network.bean.AddSubsidySuccessBean;
import com.belsadex.tkbd.subsidy.view.IAddSubsidyListView;

public class AddSubsidyListAtPtr extends BasePresenter<IAddSubsidyListView> {
    public AddSubsidyListAtPtr(IAddSubsidyListView mvpView) {
        super(mvpView);
    }

    /**
     * The caller owns the page number. The presenter neither stores nor checks it, so paging and
     * retrying on failure are left to the view.
     */
    public void loadsubsidyFavoriteGoods(int page) {
        addSubscription(RetrofitHelper
                .getSubsidyApiService().loadsubsidyFavoriteGoods(page), new BaseObserver<AddSubsidyInfoBean>() {
            @Override
            public void onNext(AddSubsidyInfoBean value) {
                super.onNext(value);
                mvpView.loadAddSubsidyLsitinfo(value);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * The item_id is kept in the anonymous observer and handed back with the result. That lets the
     * view tell which row was added, because the callback bean alone is not used for that.
     */
    public void addSubsidyGoods(String item_id, String platform) {
        addSubscription(RetrofitHelper
                .getSubsidyApiService().addSubsidyGoods(item_id, platform), new BaseObserver<AddSubsidySuccessBean>() {
            @Override
            public void onNext(AddSubsidySuccessBean value) {
                super.onNext(value);
                mvpView.addSubsidyGoods(value,item_id);
            }

            // The view is not told about the failure, so any loading state it started stays until
            // something else clears it.
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }
}
