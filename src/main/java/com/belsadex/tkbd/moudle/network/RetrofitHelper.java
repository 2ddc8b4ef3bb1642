/*
 * Builds Retrofit service proxies for the app's APIs over two OkHttp clients, which a static
 * initializer creates once when the class is first used. Both clients share the same interceptor
 * chain, logging and timeouts. The main client also installs the SSLSocketFactory from CustomTrust
 * and a hostname check; the other keeps the platform defaults. Each getter pairs a service
 * interface with a base URL from Container and passes them to createApi for the main client or
 * createUnSafeApi for the other. The RxJava2 call adapter lets those interfaces return
 * Observables, as BasePresenter.addSubscription expects.
 */
package com.belsadex.tkbd.moudle.network;

import android.util.Log;

import com.belsadex.tkbd.TkbdApp;
import com.belsadex.tkbd.moudle.network.apiservice.AddressApiService;
import com.belsadex.tkbd.moudle.network.apiservice.BalanceApiService;
import com.belsadex.tkbd.moudle.network.apiservice.CirCleLiveApiService;
import com.belsadex.tkbd.moudle.network.apiservice.ColloctApiService;
import com.belsadex.tkbd.moudle.network.apiservice.DetailApiService;
import com.belsadex.tkbd.moudle.network.apiservice.FanLiApiService;
import com.belsadex.tkbd.moudle.network.apiservice.FindApiService;
import com.belsadex.tkbd.moudle.network.apiservice.GoodsListApiService;
import com.belsadex.tkbd.moudle.network.apiservice.HotListApiService;
import com.belsadex.tkbd.moudle.network.apiservice.JdApiService;
import com.belsadex.tkbd.moudle.network.apiservice.LiveApiService;
import com.belsadex.tkbd.moudle.network.apiservice.LoginApiService;
import com.belsadex.tkbd.moudle.network.apiservice.MaterialApiService;
import com.belsadex.tkbd.moudle.network.apiservice.PddApiService;
import com.belsadex.tkbd.moudle.network.apiservice.PointsSystemApiService;
import com.belsadex.tkbd.moudle.network.apiservice.SearchApiSearch;
import com.belsadex.tkbd.moudle.network.apiservice.SearchTaoApiService;
import com.belsadex.tkbd.moudle.network.apiservice.ShowFiledApiService;
import com.belsadex.tkbd.moudle.network.apiservice.SubsidyApiService;
import com.belsadex.tkbd.moudle.network.apiservice.TpwdApiService;
import com.belsadex.tkbd.moudle.network.apiservice.VersionApiService;
import com.belsadex.tkbd.moudle.network.apiservice.VphApiService;
import com.belsadex.tkbd.moudle.network.apiservice.WalletApiService;
import com.belsadex.tkbd.moudle.network.apiservice.WxTokenApiService;
import com.belsadex.tkbd.moudle.network.utils.AddHeadIntercept;
import com.belsadex.tkbd.moudle.network.utils.CustomTrust;
import com.belsadex.tkbd.moudle.network.utils.ImPowerInterceptor;
import com.belsadex.tkbd.moudle.network.utils.SignIntercept;
import com.belsadex.tkbd.moudle.network.utils.TokenInterceptor;

import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitHelper {

    /**
     * Client for every service built by createApi. It is set once in the static block and shared,
     * with its connection pool, by all those proxies.
     */
    private static OkHttpClient mOkHttpClient;
    /**
     * Client used by createUnSafeApi, for the Taobao suggest and WeChat base URLs. It has the same
     * interceptors and timeouts as mOkHttpClient but no custom SSL setup.
     */
    private static OkHttpClient mUnSafeOkhttpClick;

    static {
        // Runs once, on first use of the class, so both clients exist before any getter can run.
        // An exception here fails class initialization, and the class stays unusable for the rest
        // of the process.
        initOkHttpClient();
        initUnSafeOkHttpClient();
    }


    /**
     * Exposes the main client itself, the same instance createApi wires into every Retrofit.
     */
    public static OkHttpClient getmOkHttpClient(){
        return mOkHttpClient;
    }
    //主页发现
    public static FindApiService getFindApiService() {
        // Each getter calls createApi or createUnSafeApi afresh, so every call builds a new
        // Retrofit and proxy. Only the OkHttp client is shared, and a caller may keep the returned
        // service rather than call again.
        return createApi(FindApiService.class, Container.basePlUrl);
    }

    //话题相关
    public static CirCleLiveApiService getCirCleLiveApiService() {
        return createApi(CirCleLiveApiService.class, Container.basePlUrl);
    }

    //积分相关
    public static PointsSystemApiService getPointsSystemApiService() {
        return createApi(PointsSystemApiService.class, Container.basePlUrl);
    }

    //爆款列表接口
    public static HotListApiService getHotListApiService() {
        return createApi(HotListApiService.class, Container.basePlUrl);
    }

    //直播列表接口
    public static LiveApiService getLiveApiService() {
        return createApi(LiveApiService.class, Container.basePlUrl);
    }

    //素材区接口
    public static MaterialApiService getMaterialApiService() {
        return createApi(MaterialApiService.class, Container.basePlUrl);
    }

    //获取商品详情接口
    public static DetailApiService getDetailApiService() {
        return createApi(DetailApiService.class, Container.basePlUrl);
    }

    //首页接口
    public static GoodsListApiService getGoodsListApiService() {
        return createApi(GoodsListApiService.class, Container.basePlUrl);
    }

    //分类显示字段接口
    public static ShowFiledApiService getShowFiledApiService() {
        return createApi(ShowFiledApiService.class, Container.basePlUrl);
    }

    //搜索接口
    public static SearchApiSearch getSearApiSearch() {
        return createApi(SearchApiSearch.class, Container.basePlUrl);
    }

    //淘宝搜索接口
    public static SearchTaoApiService getSearchTaoApiService() {
        // Taobao's host is reached through the client that lacks CustomTrust's socket factory, as
        // is WeChat's below.
        return createUnSafeApi(SearchTaoApiService.class, Container.baseTaoUrl);
    }

    //主页更新
    public static VersionApiService getVersionApiService() {
        return createApi(VersionApiService.class, Container.basePlUrl);
    }

    //登陆接口
    public static LoginApiService getLoginApiService() {
        return createApi(LoginApiService.class, Container.basePlUrl);
    }

    //微信接口
    public static WxTokenApiService getWxTokenApiService() {
        return createUnSafeApi(WxTokenApiService.class, Container.baseWxUrl);
    }

    //钱包页接口
    public static WalletApiService getWalletApiService() {
        return createApi(WalletApiService.class, Container.basePlUrl);
    }

    //收藏页面
    public static ColloctApiService getColloctApiService() {
        return createApi(ColloctApiService.class, Container.basePlUrl);
    }

    //余额明细
    public static BalanceApiService getBalanceApiservice() {
        return createApi(BalanceApiService.class, Container.basePlUrl);
    }

    //支付宝地址
    public static AddressApiService getAddressApiservice() {
        return createApi(AddressApiService.class, Container.basePlUrl);
    }

    //返利明细
    public static FanLiApiService getFanLiApiservice() {
        return createApi(FanLiApiService.class, Container.basePlUrl);
    }

    //淘系淘口令转链
    public static TpwdApiService getTpwdApiService() {
        return createApi(TpwdApiService.class, Container.basePlUrl);
    }

    //拼多多转链
    public static PddApiService getPddService() {
        return createApi(PddApiService.class, Container.basePlUrl);
    }

    //京东转链
    public static JdApiService getJdApiService() {
        return createApi(JdApiService.class, Container.basePlUrl);
    }

    //唯品会搜索
    public static VphApiService getVphApiService() {
        return createApi(VphApiService.class, Container.basePlUrl);
    }

    //领补贴
    public static SubsidyApiService getSubsidyApiService() {
        return createApi(SubsidyApiService.class, Container.basePlUrl);
    }


    /**
     * Gson decodes response bodies. Retrofit.create throws if clazz is not an interface, and the
     * builder throws if baseUrl cannot be parsed as an HTTP URL.
     */
    public static <T> T createApi(Class<T> clazz, String baseUrl) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(mOkHttpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit.create(clazz);
    }

    /**
     * Identical to createApi except for the client. Moving a getter between the two changes only
     * the TLS setup, not signing, headers, logging or timeouts.
     */
    public static <T> T createUnSafeApi(Class<T> clazz, String baseUrl) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(mUnSafeOkhttpClick)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit.create(clazz);
    }


    private static void initOkHttpClient() {
        // The logger writes each line to Logcat at info level under the tag network.
        HttpLoggingInterceptor mLogInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                Log.i("network", message);
            }
        });

        // 只记录请求行和状态，避免把 token 等写入日志
        mLogInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        // Builds only while the field is still null, so a second call leaves the existing client
        // and its pool in place.
        if (mOkHttpClient == null) {
            synchronized (RetrofitHelper.class) {
                if (mOkHttpClient == null) {
                    // CustomTrust is given the application instance, so the first use of
                    // RetrofitHelper must come when TkbdApp.getInstance() can supply it.
                    CustomTrust custom = new CustomTrust(TkbdApp.getInstance());
                    SSLSocketFactory setCerts = custom.getSslSocketFactory();
                    // Application interceptors run in the order added on the way out and in
                    // reverse on the way back. Each one sees the request as changed by those
                    // before it, and the logger, added last, logs it after all four, so reordering
                    // them changes what each sees. A connect over 30 s, or a read or write stall
                    // over 20 s, fails with SocketTimeoutException, and a failed DNS lookup fails
                    // with UnknownHostException; BaseObserver.onError maps both to its messages.
                    mOkHttpClient = new OkHttpClient.Builder()
                            .addInterceptor(new SignIntercept())//添加签名拦截器
                            .addInterceptor(new TokenInterceptor())//添加token拦截器
                            .addInterceptor(new AddHeadIntercept())//添加全局头部拦截器集成
                            .addInterceptor(new ImPowerInterceptor())//添加IM权限提示集成
                            .addInterceptor(mLogInterceptor)
                            .retryOnConnectionFailure(true)//接口失败重连
                            .connectTimeout(30, TimeUnit.SECONDS)
                            .writeTimeout(20, TimeUnit.SECONDS)
                            .readTimeout(20, TimeUnit.SECONDS)
                            .sslSocketFactory(setCerts)
                            .hostnameVerifier(new HostnameVerifier() {
                                @Override
                                public boolean verify(String s, SSLSession sslSession) {
                                    // Delegates to the platform's default verifier, so the
                                    // certificate must still name the requested host even though
                                    // trust comes from CustomTrust's factory.
                                    return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession);
                                }
                            })
                            .build();
                }
            }
        }

    }

    /**
     * Builds mUnSafeOkhttpClick like initOkHttpClient minus sslSocketFactory and hostnameVerifier.
     * The platform's default trust store and OkHttp's own hostname check therefore apply.
     */
    private static void initUnSafeOkHttpClient() {
        HttpLoggingInterceptor mLogInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                Log.i("network", message);
            }
        });

        // 只记录请求行和状态，避免把 token 等写入日志
        mLogInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        if (mUnSafeOkhttpClick == null) {
            synchronized (RetrofitHelper.class) {
                if (mUnSafeOkhttpClick == null) {
                    // New interceptor instances, so whatever state they hold is not shared with
                    // mOkHttpClient's.
                    mUnSafeOkhttpClick = new OkHttpClient.Builder()
                            .addInterceptor(new SignIntercept())//添加签名拦截器
                            .addInterceptor(new TokenInterceptor())//添加token拦截器
                            .addInterceptor(new AddHeadIntercept())//添加全局头部拦截器集成
                            .addInterceptor(new ImPowerInterceptor())//添加IM权限提示集成
                            .addInterceptor(mLogInterceptor)
                            .retryOnConnectionFailure(true)//接口失败重连
                            .connectTimeout(30, TimeUnit.SECONDS)
                            .writeTimeout(20, TimeUnit.SECONDS)
                            .readTimeout(20, TimeUnit.SECONDS)
                            .build();

                }
            }
        }

    }

}
