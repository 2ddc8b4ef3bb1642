/*
 * Fetches the whole theme list from the Vph API service, with no page or filter arguments. The
 * VphThemeListBean goes to the view once BaseObserver's onNext has run, and failures are handled
 * only by BaseObserver.
 */
package com.belsadex.tkbd.vph.presenter;

import com.belsadex.tkbd.base.BaseObserver;
import com.belsadex.tkbd.base.BasePresenter;
import com.belsadex.tkbd.moudle.network.RetrofitHelper;
import com.belsadex.tkbd.vph.moudle.network.bean.VphThemeListBean;
import com.belsadex.tkbd.vph.view.IVphThemeListView;

/**
 *    desc   : 京粉主题列表
 */
public class VphThemeListAtPtr extends BasePresenter<IVphThemeListView> {

    public VphThemeListAtPtr(IVphThemeListView mvpView) {
        super(mvpView);
    }

    public void loadThemeList(){
        addSubscription(RetrofitHelper.getVphApiService()
                .loadThemeList(), new BaseObserver<VphThemeListBean>() {
            @Override
            public void onNext(VphThemeListBean bean) {
                super.onNext(bean);
                mvpView.loadThemeList(bean);
            }
        });
    }
}
