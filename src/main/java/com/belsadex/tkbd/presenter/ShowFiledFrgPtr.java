/*
 * Feeds a list screen: loadShowFiled fetches the entries, videoLove sends a like for one item id,
 * and loginOrNo relays login-state events from RxBus to the view. The Handler field is created
 * when the presenter is constructed, so it posts to the Looper of the constructing thread;
 * loadShowFiled uses it on failure to give the view an empty result instead of no callback.
 */
package com.belsadex.tkbd.presenter;

import android.os.Handler;

import com.belsadex.tkbd.base.BaseObserver;
import com.belsadex.tkbd.base.BasePresenter;
import com.belsadex.tkbd.moudle.network.RetrofitHelper;
import com.belsadex.tkbd.moudle.network.bean.ShowFileBean;
import com.belsadex.tkbd.moudle.network.bean.VideoLikeBean;
import com.belsadex.tkbd.utils.rxbus.RxBus;
import com.belsadex.tkbd.utils.rxbus.UnLoginBean;
import com.belsadex.tkbd.view.IShowFiledView;

import java.util.ArrayList;

public class ShowFiledFrgPtr extends BasePresenter<IShowFiledView> {
    public ShowFiledFrgPtr(IShowFiledView mvpView) {
        super(mvpView);
    }

    Handler handler = new Handler();

    public void loadShowFiled() {
        addSubscription(RetrofitHelper.getShowFiledApiService().loadShowFileBean(), new BaseObserver<ShowFileBean>() {
            @Override
            public void onNext(ShowFileBean showFileBean) {
                mvpView.loadShowFiledBeans(showFileBean);
            }

            @Override
            public void onError(Throwable e) {
                // Posting rather than calling the view directly runs the fallback later, on the
                // Handler's thread, so super.onError(e) below runs first.
                handler.post(new Runnable() {
                    @Override
                    public void run() {//展示数据
                        // The fallback copies the shape of a real reply, with code 1, message
                        // "success" and an empty, non-null list, so the view gets an empty list
                        // rather than null data.
                        ShowFileBean showFileBean = new ShowFileBean();
                        showFileBean.setCode(1);
                        showFileBean.setData(new ArrayList<ShowFileBean.DataBean>());
                        showFileBean.setMsg("success");
                        mvpView.loadShowFiledBeans(showFileBean);
                    }
                });
                super.onError(e);
            }
        });
    }

    public void videoLove(String id) {
        addSubscription(RetrofitHelper.getShowFiledApiService().videoLove(id), new BaseObserver<VideoLikeBean>() {
            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onNext(VideoLikeBean bean) {
                super.onNext(bean);
                mvpView.videoLike(bean);
            }
        });
    }

    /**
     * Each UnLoginBean event on RxBus, such as the one SetAtPtr.changeUserInfo posts after a
     * profile update, passes through BaseObserver.onNext and then reaches the view.
     */
    public void loginOrNo() {
        addSubscription(RxBus.getInstance().toObserverable(UnLoginBean.class), new BaseObserver<UnLoginBean>() {
            @Override
            public void onNext(UnLoginBean loginBean) {
                super.onNext(loginBean);
                mvpView.loginOrNo(loginBean);
            }
        });
    }

}
