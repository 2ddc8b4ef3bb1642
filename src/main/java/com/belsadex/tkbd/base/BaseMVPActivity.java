/*
 * Base activity for MVP screens that watches the clipboard and opens a share pop-up when asked
 * over the event bus. When the app comes back to the foreground, it reads the clipboard and sends
 * the text to a lookup service. A successful answer opens a dialog that routes to a product,
 * search, chat or link-conversion screen. The fields currentClip, pendingClip, isTop and
 * discernDialogShowing tie the lifecycle callbacks, startActivity and the dialog listener
 * together, so the same text is not looked up twice and no result is lost while the screen is
 * stopped. A TopBasePopWindowBean on the bus carries a query string; its cover image is downloaded
 * and shared to WeChat chat, WeChat timeline or QQ.
 */
package com.belsadex.tkbd.base;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.Gravity;

import com.luck.picture.lib.permissions.RxPermissions;
import com.tencent.connect.share.QQShare;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.belsadex.tkbd.TkbdApp;
import com.belsadex.tkbd.moudle.network.RetrofitHelper;
import com.belsadex.tkbd.moudle.network.bean.DiscernBean;
import com.belsadex.tkbd.moudle.network.bean.FavoriteBean;
import com.belsadex.tkbd.ui.activity.ConvertLinkActivity;
import com.belsadex.tkbd.ui.activity.DetailActivity;
import com.belsadex.tkbd.ui.activity.JDGoodsDetailActivity;
import com.belsadex.tkbd.ui.activity.MainActivity;
import com.belsadex.tkbd.ui.activity.PddGoodsDetailActivity;
import com.belsadex.tkbd.ui.activity.SearchActivity;
import com.belsadex.tkbd.ui.activity.TkChatActivity;
import com.belsadex.tkbd.ui.adapter.DetailShareAdapter;
import com.belsadex.tkbd.ui.dialog.BaseSharePopWindow;
import com.belsadex.tkbd.ui.dialog.DiscernDialog;
import com.belsadex.tkbd.ui.dialog.SingleImPowerDialog;
import com.belsadex.tkbd.utils.ClipboardHelper;
import com.belsadex.tkbd.utils.Config;
import com.belsadex.tkbd.utils.FileUtils;
import com.belsadex.tkbd.utils.SpUtil;
import com.belsadex.tkbd.utils.StatusBarUtil;
import com.belsadex.tkbd.utils.ToastUtils;
import com.belsadex.tkbd.utils.rxbus.ImPowerBean;
import com.belsadex.tkbd.utils.rxbus.RxBus;
import com.belsadex.tkbd.utils.rxbus.TopBasePopWindowBean;
import com.belsadex.tkbd.utils.rxbus.UnLoginBean;
import com.belsadex.tkbd.view.IBaseMvpAtView;
import com.belsadex.tkbd.vph.ui.activity.VphGoodsDetailActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Subclasses supply their presenter through createPresenter. They can override the login and
 * ImPower hooks to react to bus events that every live instance of this class receives.
 */
public abstract class BaseMVPActivity<P extends BasePresenter> extends BaseActivity implements IBaseMvpAtView {

    /**
     * Holds the clipboard text as it was when this screen last launched another one through
     * startActivity(Intent). On return, discernDialog skips text equal to it, so a link copied
     * before leaving is not offered again.
     */
    public String currentClip = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenter must exist before initBaseAllTkbdListener runs, because that method
        // registers its subscriptions through mvpPresenter. If a subclass returns null, a plain
        // BasePresenter bound to this view is used, through an unchecked cast to P.
        mvpPresenter = createPresenter();
        if(mvpPresenter == null){
            mvpPresenter = (P) new BasePresenter(this);
        }
        // Both steps run before super.onCreate, so the bus subscriptions and the presenter are
        // ready before the base class starts its own setup.
        initBaseAllTkbdListener();
        super.onCreate(savedInstanceState);
    }
    /**
     * Created during construction on the main thread, so posted runnables run on the main looper.
     * Used only to defer the clipboard check in onRestart.
     */
    private Handler handler = new Handler();

    protected P mvpPresenter;
    /**
     * True from onStart until onStop. A lookup result that arrives while this is false is not
     * shown; its text goes into pendingClip instead.
     */
    protected boolean isTop;
    /**
     * Stops a second discern dialog from opening while one is up. Every listener path sets it back
     * to false.
     */
    private boolean discernDialogShowing = false;
    // A lookup answered while the screen is stopped is done again at the next onStart.
    private String pendingClip = null;

    /**
     * Lets a subclass switch off the clipboard check that onRestart would otherwise schedule.
     */
    protected boolean isShowDialog = true;

    public boolean isShowDialog() {
        return isShowDialog;
    }

    public void setShowDialog(boolean showDialog) {
        isShowDialog = showDialog;
    }

    @Override
    protected void onStart() {
        // isTop is set before the deferred lookup is sent again, so its answer, which comes back
        // later on the main thread, is shown rather than deferred once more.
        isTop=true;
        super.onStart();
        // The field is cleared before the new request, so if the screen stops again before the
        // answer arrives, onNext can store the text again without losing it.
        if(pendingClip != null){
            String clip = pendingClip;
            pendingClip = null;
            loadDiscernBean(clip);
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    protected abstract P createPresenter();
    @Override
    protected void onRestart() {
        // Runs only when the application-wide flag from TkbdApp is set and this screen allows
        // dialogs. The flag is reset at once, so one flag set triggers one check, not one per
        // restarted screen. The check is posted rather than run inline, so it happens after
        // onRestart returns. It reads currentClip before the runnable clears it.
        if(TkbdApp.getInstance().isActivityCount() && isShowDialog){
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    discernDialog();
                    currentClip = null;

                }
            }, 0);
            TkbdApp.getInstance().setActivityCount(false);
        }
        super.onRestart();
    }


    /**
     * Sends a lookup only for text that is non-null, not made up of spaces alone, and different
     * both from the value stored under SpUtil.copyShare and from currentClip. Only plain spaces
     * are stripped for the emptiness test, so "  " is skipped but a lone tab is sent.
     */
    public void discernDialog(){
        String clip = ClipboardHelper.getInstance(this).getClipText();
        if(clip != null && !"".equals(clip.replace(" ","")) && !clip.equals(SpUtil.getString(this, SpUtil.copyShare)) && !clip.equals(currentClip)){
            loadDiscernBean(clip);
        }
    }

    @Override
    public void startActivity(Intent intent, @Nullable Bundle options) {
        super.startActivity(intent, options);
    }

    /**
     * 记录跳转时的剪贴板内容，返回时不再重复识别
     * @param intent
     */
    @Override
    public void startActivity(Intent intent) {
        // Records the clipboard at the moment of leaving, so the check on return treats the same
        // text as already handled. Every navigation in this class that goes through
        // startActivity(Intent) also passes here.
        currentClip = ClipboardHelper.getInstance(this).getClipText();
        super.startActivity(intent);
    }

    /**
     * ClipBoard不发生变化
     * @param intent
     */
    public void startActivityNoClip(Intent intent){
        // Skips the currentClip update, so the value recorded at an earlier launch stays the one
        // compared on return.
        super.startActivity(intent);
    }

    /**
     * The request runs on the io scheduler and its answer is handled on the main thread; the
     * subscription is kept by the presenter. If the screen is stopped when the answer arrives,
     * only the text is kept, and only the latest one, and the request is repeated in onStart.
     */
    public void loadDiscernBean(final String content){
        mvpPresenter.addSubscription(RetrofitHelper.getFindApiService().tpwdSearch(content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()),
                new BaseObserver<DiscernBean>() {
                    @Override
                    public void onNext(DiscernBean discernBean) {
                        super.onNext(discernBean);
                        if(isTop){
                            loadDiscernBean(discernBean,content);
                        }else{
                            pendingClip = content;
                        }
                    }
                    @Override
                    public void onError(Throwable e) {super.onError(e);}
                });
    }

    /**
     * A dialog is built only when the answer carries the success code, a data object and a tb_id.
     * An answer with any other code shows its message as a toast. A success code without data or
     * tb_id does nothing.
     */
    public void loadDiscernBean(final DiscernBean discernBean, final String content){
        if(discernBean.getCode() == Config.httpSuccesscode && discernBean.getData() != null && discernBean.getData().getTb_id() != null){
            DiscernDialog discernDialog = new DiscernDialog();
            discernDialog.setOnSureListener(new DiscernDialog.OnSureListener() {
                @Override
                public void sure() {

                    // Clearing the clipboard and currentClip keeps the same text from being
                    // detected again on the next return. Platform "1" opens DetailActivity with
                    // tb_id parsed as a long; "2" adds item_id to favorites with type 2 and shows
                    // a toast when the reply code is 1; "3" and "4" open the JD and Vph detail
                    // screens with item_id. Any other platform value only resets the state.
                    ClipboardHelper.getInstance(BaseMVPActivity.this).clearClip();
                    currentClip = null;
                    discernDialogShowing = false;
                    if("1".equals(discernBean.getData().getPlatform())){
                        Intent intent = new Intent(BaseMVPActivity.this,DetailActivity.class);
                        intent.putExtra("item_id",Long.parseLong(discernBean.getData().getTb_id()));
                        intent.putExtra("coupon_id",discernBean.getData().getCoupon_id());
                        startActivity(intent);
                    }else if("2".equals(discernBean.getData().getPlatform())){
                        mvpPresenter.addSubscription(RetrofitHelper.getDetailApiService().
                                addFavorite(Long.parseLong(discernBean.getData().getItem_id()),2),new BaseObserver<FavoriteBean>(){
                            @Override
                            public void onNext(@NonNull FavoriteBean favoriteBean) {
                                if(favoriteBean.getCode()==1){
                                    ToastUtils.showToast("收藏成功");
                                }
                            }
                        });
                    }else if("3".equals(discernBean.getData().getPlatform())){
                        Intent intent = new Intent(BaseMVPActivity.this, JDGoodsDetailActivity.class);
                        intent.putExtra("goods_id", discernBean.getData().getItem_id());
                        startActivity(intent);
                    }else if("4".equals(discernBean.getData().getPlatform())){
                        Intent intent = new Intent(BaseMVPActivity.this, VphGoodsDetailActivity.class);
                        intent.putExtra("goods_id", discernBean.getData().getItem_id());
                        startActivity(intent);
                    }

                }
                @Override
                public void cancle() {
                    ClipboardHelper.getInstance(BaseMVPActivity.this).clearClip();
                    currentClip = null;
                    discernDialogShowing = false;
                }
                @Override
                public void clickTb() {
                    ClipboardHelper.getInstance(BaseMVPActivity.this).clearClip();
                    currentClip = null;
                    discernDialogShowing = false;
                    Intent intent = new Intent(BaseMVPActivity.this,SearchActivity.class);
                    intent.putExtra("keyword",discernBean.getData().getSearch());
                    intent.putExtra("check",0);
                    startActivity(intent);
                }

                @Override
                public void clickPdd() {
                    ClipboardHelper.getInstance(BaseMVPActivity.this).clearClip();
                    currentClip = null;
                    discernDialogShowing = false;
                    Intent intent = new Intent(BaseMVPActivity.this,SearchActivity.class);
                    intent.putExtra("keyword",discernBean.getData().getSearch());
                    intent.putExtra("check",2);
                    startActivity(intent);
                }
                @Override
                public void clickVph() {
                    ClipboardHelper.getInstance(BaseMVPActivity.this).clearClip();
                    currentClip = null;
                    discernDialogShowing = false;
                    Intent intent = new Intent(BaseMVPActivity.this,SearchActivity.class);
                    intent.putExtra("keyword",discernBean.getData().getSearch());
                    intent.putExtra("check",3);
                    startActivity(intent);
                }

                @Override
                public void clickJd() {
                    ClipboardHelper.getInstance(BaseMVPActivity.this).clearClip();
                    currentClip = null;
                    discernDialogShowing = false;
                    Intent intent = new Intent(BaseMVPActivity.this,SearchActivity.class);
                    intent.putExtra("keyword",discernBean.getData().getSearch());
                    intent.putExtra("check",1);
                    startActivity(intent);
                }

                @Override
                public void xianbao(int type) {
                    ClipboardHelper.getInstance(BaseMVPActivity.this).clearClip();
                    currentClip = null;
                    discernDialogShowing = false;
                    Intent intent = new Intent(BaseMVPActivity.this,TkChatActivity.class);
                    intent.putExtra("sendContent",content);
                    if(type == 2){
                        intent.putExtra("sendContentImg",discernBean.getData().getPic());
                    }
                    startActivity(intent);
                }

                @Override
                public void clickConvertLink() {
                    // For platform "2" the clipboard and currentClip are left as they are, so the
                    // overridden startActivity records the text still on the clipboard and the
                    // check on return skips it. Other platforms clear both and pass the raw text
                    // to ConvertLinkActivity.
                    if("2".equals(discernBean.getData().getPlatform())){
                        discernDialogShowing = false;
                        Intent intent = new Intent(BaseMVPActivity.this, PddGoodsDetailActivity.class);
                        intent.putExtra("goods_id", discernBean.getData().getItem_id());
                        startActivity(intent);
                    }else{
                        ClipboardHelper.getInstance(BaseMVPActivity.this).clearClip();
                        currentClip = null;
                        discernDialogShowing = false;
                        Intent intent = new Intent(BaseMVPActivity.this,ConvertLinkActivity.class);
                        intent.putExtra("link",content);
                        startActivity(intent);
                    }
                }
            });
            // The whole answer is handed to the dialog as a parcelable argument under the key
            // "discernBean".
            Bundle bundle = new Bundle();
            bundle.putParcelable("discernBean",discernBean);
            discernDialog.setArguments(bundle);
            // The listener is already attached, but the dialog is shown only when SpUtil.firstApp
            // holds a non-empty value and no other discern dialog is open. discernDialogShowing is
            // reset by every listener path.
            if(!"".equals(SpUtil.getString(this, SpUtil.firstApp)) && !discernDialogShowing){
                discernDialog.show(getSupportFragmentManager(), "");
                discernDialogShowing = true;
            }

        }else if(discernBean.getCode() != Config.httpSuccesscode){
            ToastUtils.showToast(discernBean.getMsg());
        }
    }

    /**
     * Registers three subscriptions on the bus. Because every live instance of this class
     * subscribes, one posted event reaches all of them; isTopActivity keeps the dialog and the
     * pop-up to the screen in front. ImPower is called for every ImPowerBean, whether or not the
     * single dialog was shown.
     */
    public void initBaseAllTkbdListener(){
        mvpPresenter.addSubscription(RxBus.getInstance().toObserverable(UnLoginBean.class), new BaseObserver<UnLoginBean>() {
            @Override
            public void onNext(UnLoginBean unLoginBean) {
                super.onNext(unLoginBean);
                login(unLoginBean);
            }
        });
        mvpPresenter.addSubscription(RxBus.getInstance().toObserverable(ImPowerBean.class), new BaseObserver<ImPowerBean>() {
            @Override
            public void onNext(ImPowerBean imPowerBean) {
                super.onNext(imPowerBean);
                if(imPowerBean.getType() == Config.ImpowerStatus){
                    //实名授权 单独处理
                    if(isTopActivity(BaseMVPActivity.this.getLocalClassName())){
                        // A single shared dialog instance is used, and it is shown only from the
                        // foreground screen.
                        SingleImPowerDialog.getIntance().show(BaseMVPActivity.this.getSupportFragmentManager());
                    }

                }
                ImPower(imPowerBean);
            }
        });
        mvpPresenter.addSubscription(RxBus.getInstance().toObserverable(TopBasePopWindowBean.class),new BaseObserver<TopBasePopWindowBean>(){
            @Override
            public void onNext(TopBasePopWindowBean basePopWindowBean) {
                super.onNext(basePopWindowBean);
                // The scheme string is the query-style text parsed by showBaseSharePopWindow.
                showBaseSharePopWindow(basePopWindowBean.getScheme());
            }
        });
    }

    /**
     * Empty by default; called for each UnLoginBean on the bus.
     */
    @Override
    public void login(UnLoginBean unLoginBean){
        //如果子类想作未登录处理需要实现次方法
    }
    /**
     * Empty by default; called for each ImPowerBean after any built-in dialog handling.
     */
    @Override
    public void ImPower(ImPowerBean imPowerBean){
        //如果子类想作实名授权需要实现此方法
    }

    @Override
    protected void onStop() {
        // From here until the next onStart, lookup answers are deferred through pendingClip.
        isTop = false;
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The presenter is detached only after the base class has finished its own teardown.
        super.onDestroy();
         if(mvpPresenter != null){
                 mvpPresenter.detachView();
             }
    }
    // 对比当前正在显示的 activitty
    public boolean isTopActivity(String activityName){
        ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
        String topActivityName = null;
        if(list != null) topActivityName = list.get(0).topActivity.toString();

        if(topActivityName == null) return false;

        return topActivityName.contains(activityName);
    }

    // MainActivity 是否存活
    public boolean liveMainApp(){
        // Reads a static flag kept by MainActivity.
        return MainActivity.isLive;
    }
    /**
     * 状态栏字体颜色
     */
    public void setStatusBarTextColor(boolean isBlack) {
        // Passes the choice of dark or light status-bar text to StatusBarUtil.
        StatusBarUtil.setLightStatusBar(this, isBlack, true);
    }

    //默认分享 有图片 默认也静默下载  如果有链接地址的要分享页面
    private IWXAPI api;
    public void showBaseSharePopWindow(String url){
        if(!isTopActivity(getLocalClassName())){
            return;
        }
        String params[] = url.split("\\&");
        final Map<String,String> map = new HashMap<>();
        for(String it:params){
            String kv[] = it.split("=");
            if(kv.length > 1){
                map.put(kv[0],kv[1]);
            }else{
                map.put(kv[0],null);
            }
        }
        final String pic = map.get("cover");
        String[] arry = pic.split("/");
        final String fileName = arry[arry.length-1];

        // The WeChat API object is created again for each pop-up and kept in the field used by the
        // share callbacks.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);

        // Of the four share actions, only WeChat chat, WeChat timeline and QQ do anything;
        // onClickKongJian and onClickSave are empty.
        BaseSharePopWindow baseSharePopWindow = new BaseSharePopWindow(this, "折小美", "打折优惠", new BaseSharePopWindow.OnClickItemListener() {
            @Override
            public void onClickWeChat() {
                // Needs storage permission first, then downloads the cover into the folder from
                // getFilePath. With a url entry, it sends a web-page message with the title and
                // content, or a fixed default title and description when these are absent. Without
                // one, it sends the image itself. The message goes to a single chat.
                verifyStoragePermission(BaseMVPActivity.this, new OnAcceptPermissionListener() {
                    @Override
                    public void onSure() {
                        final File destFile = getFilePath(fileName);
                        loadImg(pic, destFile.getParent(), fileName, new DetailShareAdapter.OnDownloadListener() {
                            @Override
                            public void onDownloadSuccess(File file) {
                                if(map.get("url") != null){
                                    WXWebpageObject webpage = new WXWebpageObject();
                                    webpage.webpageUrl = URLDecoderString(map.get("url"));
                                    WXMediaMessage msg = new WXMediaMessage(webpage);
                                    msg.title = map.get("title") == null ? "折小美分享" : map.get("title");
                                    msg.description = map.get("content") == null ? "折小美分享" : map.get("content");

                                    Bitmap bmp  = BitmapFactory.decodeFile(file.getAbsolutePath());
                                    // For a web-page message, the whole downloaded image, encoded
                                    // as PNG, is used as the thumbnail.
                                    msg.thumbData = Bitmap2Bytes(bmp);

                                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                                    req.transaction = buildTransaction("webpage");
                                    req.message = msg;
                                    req.scene = SendMessageToWX.Req.WXSceneSession;

                                    api.sendReq(req);
                                }else{
                                    Bitmap bmp = BitmapFactory.decodeFile(file.getAbsolutePath());
                                    WXImageObject imgObj = new WXImageObject(bmp);

                                    WXMediaMessage msg = new WXMediaMessage();

                                    msg.mediaObject = imgObj;

                                    //设置缩略图
                                    Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 10, 10, true);
                                    // The full bitmap is recycled only after the 10x10 thumbnail
                                    // has been made from it.
                                    bmp.recycle();
                                    msg.thumbData = Bitmap2Bytes(thumbBmp);

                                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                                    req.transaction = buildTransaction("img");
                                    req.message = msg;
                                    req.scene = SendMessageToWX.Req.WXSceneSession;
                                    api.sendReq(req);
                                }
                            }

                            @Override
                            public void onDownloadFailed(Exception e) {

                            }

                            @Override
                            public void onDownloading(int progress) {

                            }
                        });
                    }
                });

            }

            @Override
            public void onClickQuan() {

                verifyStoragePermission(BaseMVPActivity.this, new OnAcceptPermissionListener() {
                    @Override
                    public void onSure() {
                        final File destFile = getFilePath(fileName);
                        loadImg(pic, destFile.getParent(), fileName, new DetailShareAdapter.OnDownloadListener() {
                            @Override
                            public void onDownloadSuccess(File file) {
                                if(map.get("url") != null){
                                    WXWebpageObject webpage = new WXWebpageObject();
                                    webpage.webpageUrl = URLDecoderString(map.get("url"));
                                    WXMediaMessage msg = new WXMediaMessage(webpage);
                                    msg.title = map.get("title") == null ? "折小美分享" : map.get("title");
                                    msg.description = map.get("content") == null ? "折小美分享" : map.get("content");

                                    Bitmap bmp  = BitmapFactory.decodeFile(file.getAbsolutePath());
                                    msg.thumbData = Bitmap2Bytes(bmp);

                                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                                    req.transaction = buildTransaction("webpage");
                                    req.message = msg;
                                    req.scene = SendMessageToWX.Req.WXSceneTimeline;

                                    api.sendReq(req);
                                }else{
                                    Bitmap bmp = BitmapFactory.decodeFile(file.getAbsolutePath());
                                    WXImageObject imgObj = new WXImageObject(bmp);

                                    WXMediaMessage msg = new WXMediaMessage();

                                    msg.mediaObject = imgObj;

                                    //设置缩略图
                                    Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 10, 10, true);
                                    bmp.recycle();
                                    msg.thumbData = Bitmap2Bytes(thumbBmp);

                                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                                    req.transaction = buildTransaction("img");
                                    req.message = msg;
                                    req.scene = SendMessageToWX.Req.WXSceneTimeline;
                                    api = WXAPIFactory.createWXAPI(BaseMVPActivity.this, "YOUR_WECHAT_APP_ID", true);
                                    api.sendReq(req);
                                }
                            }

                            @Override
                            public void onDownloadFailed(Exception e) {

                            }

                            @Override
                            public void onDownloading(int progress) {

                            }
                        });
                    }
                });
            }

            @Override
            public void onClickKongJian() {

            }

            @Override
            public void onClickQQ() {
                // The cover is downloaded as in the WeChat paths, but the QQ request refers to the
                // remote cover URL, not the local file. With a url entry it is a default link
                // share with title, summary and target; otherwise it is an image-only share.
                verifyStoragePermission(BaseMVPActivity.this, new OnAcceptPermissionListener() {
                    @Override
                    public void onSure() {
                        final File destFile = getFilePath(fileName);
                        loadImg(pic, destFile.getParent(), fileName, new DetailShareAdapter.OnDownloadListener() {
                            @Override
                            public void onDownloadSuccess(File file) {
                                if(map.get("url") != null){
                                    final Bundle params = new Bundle();
                                    params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
                                    params.putString(QQShare.SHARE_TO_QQ_TITLE, map.get("title") == null ? "折小美分享" : map.get("title"));
                                    params.putString(QQShare.SHARE_TO_QQ_SUMMARY, map.get("content") == null ? "折小美分享" : map.get("content"));
                                    params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, URLDecoderString(map.get("url")));
                                    params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, pic);
                                    Tencent.createInstance("YOUR_QQ_APP_ID",BaseMVPActivity.this).shareToQQ(BaseMVPActivity.this,  params, new IUiListener() {
                                        @Override
                                        public void onComplete(Object o) {

                                        }

                                        @Override
                                        public void onError(UiError uiError) {

                                        }

                                        @Override
                                        public void onCancel() {

                                        }
                                    });
                                }else{
                                    final Bundle params = new Bundle();
                                    params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_IMAGE);
                                    params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, pic);
                                    Tencent.createInstance("YOUR_QQ_APP_ID",BaseMVPActivity.this).shareToQQ(BaseMVPActivity.this,  params, new IUiListener() {
                                        @Override
                                        public void onComplete(Object o) {

                                        }

                                        @Override
                                        public void onError(UiError uiError) {

                                        }

                                        @Override
                                        public void onCancel() {

                                        }
                                    });
                                }
                            }

                            @Override
                            public void onDownloadFailed(Exception e) {

                            }

                            @Override
                            public void onDownloading(int progress) {

                            }
                        });
                    }
                });
            }

            @Override
            public void onClickSave() {

            }
        });

        // Shown at the bottom centre of the activity's content view.
        baseSharePopWindow.showAtLocation((android.view.View) BaseMVPActivity.this.findViewById(android.R.id.content), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0,0);
    }

    /**
     * Each call builds a new OkHttpClient and enqueues the request. OkHttp runs the callbacks on
     * its own background thread, so the listener, and the share calls it makes, run off the main
     * thread.
     */
    public void loadImg(String url, final String destFileDir, final String destFileName, final DetailShareAdapter.OnDownloadListener listener){
        Request request = new Request.Builder()
                .url(url)
                .build();

        final Call call = new OkHttpClient().newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onDownloadFailed(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;

                try {
                    is = response.body().byteStream();
                    long total = response.body().contentLength();

                    // The target folder is made if missing. An existing file with the same name is
                    // overwritten, since FileOutputStream truncates it.
                    File file = new File(destFileDir);
                    if(!file.exists()){
                        file.mkdirs();
                    }

                    File destFile = new File(file,destFileName);
                    fos = new FileOutputStream(destFile);
                    long sum = 0;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        // Progress is a percentage of contentLength: 1024 of 4096 bytes gives 25.
                        // When the server sends no length, contentLength is -1 and the values come
                        // out negative.
                        int p = (int) (((float) sum / total) * 100);
                        // 下载中
                        listener.onDownloading(p);
                    }
                    // The data is flushed before success is reported, so the listener can decode
                    // the file at once.
                    fos.flush();
                    // 下载完成
                    listener.onDownloadSuccess(destFile);
                } catch (Exception e) {
                    // Any failure while reading or writing, including a missing body, reaches the
                    // listener here. The share listeners in this class leave onDownloadFailed
                    // empty.
                    listener.onDownloadFailed(e);
                } finally {
                    // Errors while closing are ignored, after success or failure has already been
                    // reported.
                    try {
                        if (is != null){
                            is.close();
                        }
                        if (fos != null){
                            fos.close();
                        }
                    } catch (IOException e) {}
                }
            }
        });
    }

    /**
     * Builds "<SD path>/zxm/<fileName>" and makes the folder if needed. The file itself is not
     * created; callers only use its parent as the download folder.
     */
    public File getFilePath(String fileName){
        String path = FileUtils.getSDPath(this)+"/zxm";
        File dir = new File(path);
        File imageFile = new File(dir,fileName);
        if(!dir.exists()){
            dir.mkdirs();
        }
        return imageFile;
    }

    public static String URLDecoderString(String str) {
        String result = "";
        if (null == str) {
            return "";
        }
        try {
            result = URLDecoder.decode(str, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Encodes as PNG, which is lossless, so the quality value of 100 has no effect on the output.
     */
    public byte[] Bitmap2Bytes(Bitmap bm){
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.PNG,100,baos);
        return baos.toByteArray();
    }

    //生成微信分享请求的唯一标识 eq: buildTransaction("img") buildTransaction("webpage")
    private String buildTransaction(final String type) {
        // Gives the type followed by the current time in milliseconds, for example "img" plus the
        // timestamp digits, or the timestamp alone when type is null.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Asks for write and read storage together. The callback gets true only if both are granted;
     * then onSure runs, and otherwise a toast asks the user to turn the permission on in settings.
     */
    private void verifyStoragePermission(Activity activity, final OnAcceptPermissionListener onAcceptPermissionListener){
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if(aBoolean){
                            onAcceptPermissionListener.onSure();
                        }else{
                            ToastUtils.showToast("读取文件权限被禁，请到设置中开启");
                        }
                    }
                });
    }

    /**
     * Called only after the storage permissions have been granted.
     */
    public interface OnAcceptPermissionListener{
        void onSure();
    }
}
