/*
 * Fetches version information as a raw response body and drops fields that arrive as booleans. It
 * then maps the rest into a VersionBean with Gson and passes it to the IMainView.
 */
package com.belsadex.tkbd.presenter;

import com.google.gson.Gson;
import com.belsadex.tkbd.base.BaseObserver;
import com.belsadex.tkbd.base.BasePresenter;
import com.belsadex.tkbd.moudle.network.RetrofitHelper;
import com.belsadex.tkbd.moudle.network.bean.VersionBean;
import com.belsadex.tkbd.view.IMainView;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class MainAtPtr extends BasePresenter<IMainView> {
    public MainAtPtr(IMainView mvpView) {
        super(mvpView);
    }

    public void loadVersion(){
        addSubscription(RetrofitHelper.getVersionApiService().loadVersionBean(), new BaseObserver<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {
                Gson gson= new Gson();
                try {
                    // Reads the whole body and decodes it with the platform default charset. A
                    // body that is not a JSON object containing a data object throws, and the
                    // exception is sent to onError.
                    String bodys = new String(responseBody.bytes());
                    JSONObject jso=new JSONObject(bodys);
                    JSONObject data=jso.getJSONObject("data");
                    // When up_version or start_img holds a boolean, e.g. "up_version":false, the
                    // key is removed so Gson leaves that VersionBean field unset instead of
                    // binding a boolean to it. Non-boolean values are kept.
                    Object object=data.opt("up_version");
                    if(object instanceof Boolean){
                        data.remove("up_version");
                    }
                    Object starImg=data.opt("start_img");
                    if(starImg instanceof Boolean){
                        data.remove("start_img");
                    }
                    // The second argument is always true on this path. Gson parses the modified
                    // jso, not the original body text.
                    mvpView.loadVersion(gson.fromJson(jso.toString(),VersionBean.class),true);
                } catch (Exception e) {
                    e.printStackTrace();
                    onError(e);
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }
}
