package com.belsadex.tkbd.presenter;

import com.google.gson.Gson;
import com.belsadex.tkbd.base.BaseObserver;
import com.belsadex.tkbd.base.BasePresenter;
import com.belsadex.tkbd.moudle.network.RetrofitHelper;
import com.belsadex.tkbd.moudle.network.bean.VersionBean;
import com.belsadex.tkbd.view.ILaunchView;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class LaunchAtPtr extends BasePresenter<ILaunchView> {

    public LaunchAtPtr(ILaunchView mvpView) {
        super(mvpView);
    }

    public void loadVersion() {

        addSubscription(RetrofitHelper.getVersionApiService().loadVersionBean(), new BaseObserver<ResponseBody>() {
            @Override
            public void onNext(ResponseBody bean) {
                Gson gson = new Gson();

                try {
                    // The whole body is read into memory and decoded with the platform default
                    // charset.
                    String json = new String(bean.bytes());
                    JSONObject jsonObject = new JSONObject(json);
                    // A missing or non-object "data" throws here and is handled by the catch
                    // below.
                    JSONObject data = jsonObject.getJSONObject("data");

                    // a boolean here instead of an object would break Gson parsing, so drop it
                    if (data.opt("up_version") instanceof Boolean) {
                        data.remove("up_version");
                    }

                    // An absent up_version or start_img is left out and reaches the view as null.
                    if (data.opt("start_img") instanceof Boolean) {
                        data.remove("start_img");
                    }
                    // The modified tree is serialized again so that Gson never sees the removed
                    // keys.
                    mvpView.loadVersion(gson.fromJson(jsonObject.toString(), VersionBean.class));
                } catch (Exception e) {
                    e.printStackTrace();
                    mvpView.onError();
                }
            }

            @Override
            public void onError(Throwable e) {
                // The view is told of the failure before super.onError runs.
                mvpView.onError();
                super.onError(e);
            }
        });

    }
}
