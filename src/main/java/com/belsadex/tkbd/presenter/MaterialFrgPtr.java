/*
 * Requests the material category list through the material API and passes the CateListBean
 * unchanged to the IMaterialFrgView; errors take BaseObserver's default path.
 */
package com.belsadex.tkbd.presenter;

import com.belsadex.tkbd.base.BaseObserver;
import com.belsadex.tkbd.base.BasePresenter;
import com.belsadex.tkbd.moudle.network.RetrofitHelper;
import com.belsadex.tkbd.moudle.network.bean.CateListBean;
import com.belsadex.tkbd.view.IMaterialFrgView;

public class MaterialFrgPtr extends BasePresenter<IMaterialFrgView> {


    public MaterialFrgPtr(IMaterialFrgView mvpView) {
        super(mvpView);
    }

    /**
     * Takes no parameters, so each call simply issues a new request.
     */
    public void loadCateList(){
        addSubscription(RetrofitHelper.getMaterialApiService().loadCateList(), new BaseObserver<CateListBean>() {
            @Override
            public void onNext(CateListBean cateListBean) {
                mvpView.loadCateList(cateListBean);
            }
        });
    }
}
