/*
 * Loads, edits and deletes one subsidised product through the subsidy API. Each method sends its
 * arguments unchanged and passes the response bean to the same-named view method. Load and delete
 * identify the product by an item id plus platform. Edit takes a separate id. Errors stop at the
 * base observer and never reach the view.
 */
package com.belsadex.tkbd.subsidy.presenter;

import com.belsadex.tkbd.base.BaseObserver;
import com.belsadex.tkbd.base.BasePresenter;
import com.belsadex.tkbd.moudle.network.RetrofitHelper;
import com.belsadex.tkbd.subsidy.moudle.network.bean.EditSubsidyGoodsBean;
import com.belsadex.tkbd.subsidy.moudle.network.bean.SubsidyDetailInfoBean;
import com.belsadex.tkbd.subsidy.view.ISubsidyGoodDetailView;

public class SubsidyGoodDetailAtPtr extends BasePresenter<ISubsidyGoodDetailView> {
    public SubsidyGoodDetailAtPtr(ISubsidyGoodDetailView mvpView) {
        super(mvpView);
    }

    /**
     * The item_id and platform must come as a pair, because they are sent together to find the
     * product.
     */
    public void loadSubsidyDetailinfo(String item_id, String platform) {
        addSubscription(RetrofitHelper
                .getSubsidyApiService()
                .loadSubsidyDetailinfo(item_id, platform), new BaseObserver<SubsidyDetailInfoBean>() {
            @Override
            public void onNext(SubsidyDetailInfoBean value) {
                super.onNext(value);
                mvpView.loadSubsidyDetailinfo(value);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * Every field is sent as a raw string, status, subsidy, dates and total count alike. No
     * parsing or format check happens here, so the caller must validate numbers and pick the
     * status code before calling.
     */
    public void editSubsidyGoods(String id, String status, String subsidy, String start, String end, String total_num) {
        addSubscription(RetrofitHelper
                .getSubsidyApiService()
                .editSubsidyGoods(id, status, subsidy, start, end, total_num), new BaseObserver<EditSubsidyGoodsBean>() {
            @Override
            public void onNext(EditSubsidyGoodsBean value) {
                super.onNext(value);
                mvpView.editSubsidyGoods(value);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * Delete reuses EditSubsidyGoodsBean as its response type. So the view checks code and msg on
     * it the same way it does after an edit.
     */
    public void deleteSubsidyGoods(String id, String platform) {
        addSubscription(RetrofitHelper
                .getSubsidyApiService()
                .deleteSubsidyGoods(id, platform), new BaseObserver<EditSubsidyGoodsBean>() {
            @Override
            public void onNext(EditSubsidyGoodsBean value) {
                super.onNext(value);
                mvpView.deleteSubsidyGoods(value);
            }

            // Like the other handlers, this sends nothing to the view. A view waiting on
            // deleteSubsidyGoods gets no callback when the request fails.
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }
}
