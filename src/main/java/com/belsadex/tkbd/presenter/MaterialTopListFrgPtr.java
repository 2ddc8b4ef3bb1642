/*
 * Loads pages of material by type for the IMaterialTopFrgView, reports a material as hot to the
 * server, and fetches a share link for a goods item. The link fetch writes the link into the
 * caller's goods bean before telling the view. It reports its own failures with toasts.
 */
package com.belsadex.tkbd.presenter;

import android.util.Log;

import com.belsadex.tkbd.base.BaseObserver;
import com.belsadex.tkbd.base.BasePresenter;
import com.belsadex.tkbd.moudle.network.RetrofitHelper;
import com.belsadex.tkbd.moudle.network.bean.LoadTwpdBean;
import com.belsadex.tkbd.moudle.network.bean.MaterialListBean;
import com.belsadex.tkbd.utils.Config;
import com.belsadex.tkbd.utils.ToastUtils;
import com.belsadex.tkbd.view.IMaterialTopFrgView;

public class MaterialTopListFrgPtr extends BasePresenter<IMaterialTopFrgView> {


    public MaterialTopListFrgPtr(IMaterialTopFrgView mvpView) {
        super(mvpView);
    }

    public void loadMaterialList(int pages,String type){
        addSubscription(RetrofitHelper.getMaterialApiService().loadMaterialList(pages,type), new BaseObserver<MaterialListBean>() {
            @Override
            public void onNext(MaterialListBean materialListBean) {
                super.onNext(materialListBean);
                mvpView.loadMaterialList(materialListBean);
            }

            @Override
            public void onError(Throwable e) {
                // Appending "" turns a null localized message into the text "null" before logging.
                Log.i("wssssssss",e.getLocalizedMessage()+"");
                super.onError(e);
            }
        });
    }

    public void setHotMaterial(String itemId,String type){
        // Uses a raw BaseObserver and ignores the response beyond the base onNext, so the view is
        // never told the result.
        addSubscription(RetrofitHelper.getMaterialApiService().setHotMaterial(itemId,type), new BaseObserver() {
            @Override
            public void onNext(Object o) {
                super.onNext(o);
            }
        });
    }


    /**
     * On the success code with non-empty data, the link is stored on goodsBean via setLoadLinks
     * before the view is notified. The view therefore already sees the link on that same bean.
     */
    public void getTwpd(final MaterialListBean.DataBean.GoodsBean goodsBean){
        addSubscription(RetrofitHelper.getMaterialApiService().getTpwd(goodsBean.getItem_id()), new BaseObserver<LoadTwpdBean>() {
            @Override
            public void onNext(LoadTwpdBean loadTwpdBean) {
                super.onNext(loadTwpdBean);
                if(loadTwpdBean.getCode()==Config.httpSuccesscode){
                    // Null and empty both fail. With "", equals is true; with null, equals is
                    // false but the null check fails. Either way the fixed failure toast is shown
                    // and the view is not called.
                    if(!"".equals(loadTwpdBean.getData())&&loadTwpdBean.getData()!=null){
                        goodsBean.setLoadLinks(loadTwpdBean.getData());
                        mvpView.getTwpd(loadTwpdBean);
                    }else{
                        ToastUtils.showToast("获取链接失败");
                    }
                }else{
                    // Any other code shows the server's msg as a toast, and the view is not
                    // called.
                    ToastUtils.showToast(loadTwpdBean.getMsg());
                }
            }
        });
    }

}
