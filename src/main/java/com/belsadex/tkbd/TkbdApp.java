/*
 * Application-wide singleton that registers the WeChat API once at startup and tracks whether the
 * app is in the background. onCreate stores the instance before anything else, so getInstance
 * returns null until the application object has been created. A lifecycle callback adds one to
 * startedCount on every activity start and subtracts one on every stop. When the count reaches
 * zero it raises the background flag, and the flag stays set until some caller clears it through
 * setActivityCount(false). The login-activity list is shared state that callers add to and read
 * directly.
 */
package com.belsadex.tkbd;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

public class TkbdApp extends Application {

    private static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";

    private static TkbdApp instance;
    private IWXAPI iwxApi;
    //打开着的登录页面，登录完成后一起关闭
    private List<Activity> loginActivity = new ArrayList<>();
    //已启动（onStart 未 onStop）的 Activity 个数
    private int startedCount = 0;
    //应用退到后台时置 true，回到前台时由第一个 onRestart 的 BaseMVPActivity 识别剪贴板后清除
    private boolean activityCount = false;

    public static TkbdApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        //注册到微信
        iwxApi = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
        iwxApi.registerApp(WX_APP_ID);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                startedCount++;
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Navigation inside the app never drives the count to zero, because the next
                // activity starts before the previous one stops. Example: A is open (1), B starts
                // (2), A stops (1). Only when B also stops does the count reach 0 and the flag get
                // raised.
                startedCount--;
                // 最后一个页面也停了：应用在后台（onRestart 在 onStart 之前，所以在这里置位）
                if (startedCount == 0) {
                    activityCount = true;
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public IWXAPI getIwxApi() {
        return iwxApi;
    }

    /**
     * Returns the live list rather than a copy, so additions and removals by callers are seen
     * everywhere.
     */
    public List<Activity> getLoginActivity() {
        return loginActivity;
    }

    /**
     * Despite its name, this returns the background flag, not a count.
     */
    public boolean isActivityCount() {
        return activityCount;
    }

    public void setActivityCount(boolean activityCount) {
        this.activityCount = activityCount;
    }
}
