/*
 * Exercises WebViewActivity, NoX5WebViewActivity and HookWebViewActivity by calling the clients
 * each screen installs on its web view, found through web(), instead of rendering pages. Engine
 * events such as a finished page, link taps, geolocation prompts, file choosers and long presses
 * are faked by calling the recorded WebViewClient, WebChromeClient and long-click listener
 * directly. Each test then checks what was loaded, which activity was started and which dialogs or
 * toasts appeared. login() has to run before start() wherever a test checks the tokenid header of
 * the first load. SpUtil preferences and the RxBus singleton are state that lives beyond a single
 * screen.
 */
package com.belsadex.tkbd.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.TextView;

import com.belsadex.tkbd.JobTestBase;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.ui.utils.AndroidJsApi;
import com.belsadex.tkbd.utils.FileUtils;
import com.belsadex.tkbd.utils.SpUtil;
import com.belsadex.tkbd.utils.rxbus.RxBus;
import com.belsadex.tkbd.utils.rxbus.UnLoginBean;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The web pages. The X5 WebView (served tbssdk) runs here on its system-WebView fallback, an
 * android.webkit.WebView inside it, which Robolectric's ShadowWebView stands for: it records what
 * is loaded, and the page's link, chrome and JS calls are made on its clients as the page would.
 */
public class WebViewTest extends JobTestBase {

    private static void login() {
        // The token is later checked both as the tokenid request header and as the value the JS
        // bridge's getToken returns.
        SpUtil.putString(RuntimeEnvironment.getApplication(), SpUtil.tokenId, "tok1");
    }

    private static Intent page(Class<? extends Activity> type, String url) {
        // The screens read their address from the url extra and their heading from title, which
        // some tests compare with the title view.
        return new Intent(RuntimeEnvironment.getApplication(), type).putExtra("url", url).putExtra("title", "活动");
    }

    /** The android.webkit.WebView that shows the page: the screen's own, or the one inside X5's. */
    private static WebView web(Activity activity) {
        // The id may name the web view itself or a wrapper around it; the loop descends through
        // first children until it meets a WebView, and it throws a ClassCastException if it
        // reaches a view that is neither.
        View view = activity.findViewById(R.id.at_webView_web);
        while (!(view instanceof WebView)) {
            view = ((ViewGroup) view).getChildAt(0);
        }
        return (WebView) view;
    }

    /** The page has finished loading, as the engine tells the page's client. */
    private static void pageLoaded(Activity activity) {
        WebView web = web(activity);
        // The last loaded URL is passed as the finished page, so the client sees the address it
        // actually requested.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        // Idling the main looper runs whatever the client posted, such as dismissing the loading
        // dialog, before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A link the user taps in the page. */
    private static boolean tap(Activity activity, String url) {
        WebView web = web(activity);
        // Returns the client's answer: true means the app handled the link itself, while false
        // lets the web view load it.
        return shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url);
    }

    @Test
    public void pageOpensWithTheTokenAndItsLinksOpenTheApp() throws Exception {
        login();
        WebViewActivity activity = start(WebViewActivity.class, page(WebViewActivity.class, "https://m.shopapp.example/act/1"));
        ShadowWebView web = shadowOf(web(activity));
        assertEquals("https://m.shopapp.example/act/1", web.getLastLoadedUrl());
        // The token must arrive as the tokenid header of the very first load; the loaded URL above
        // is the given one, unchanged.
        assertEquals("tok1", web.getLastAdditionalHttpHeaders().get("tokenid"));
        assertEquals("活动", ((TextView) activity.findViewById(R.id.at_webview_title)).getText().toString());
        // Right after start, the latest dialog is the loading indicator, and it stays showing
        // until pageLoaded reports the finished page.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        pageLoaded(activity);
        assertFalse(loading.isShowing());

        // a Tmall goods link opens the goods' detail
        assertTrue(tap(activity, "https://detail.tmall.com/item.htm?spm=a1&id=612345678901"));
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        // The numeric id query parameter becomes a long item_id extra: id=612345678901 gives
        // 612345678901L, and the spm parameter plays no part.
        assertEquals(612345678901L, detail.getLongExtra("item_id", 0));
        // an app's scheme goes to that app
        assertTrue(tap(activity, "taobao://item.taobao.com/item.htm?id=1"));
        Intent app = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, app.getAction());
        assertEquals("taobao://item.taobao.com/item.htm?id=1", app.getDataString());
        // an ordinary link stays in the page
        assertFalse(tap(activity, "https://m.portal.example/next"));
        // a tkbd:// link takes its route; a page that sent it by itself (no touch) closes
        assertTrue(tap(activity, "tkbd://ninebuy"));
        Intent route = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityGoodsActivity.class.getName(), route.getComponent().getClassName());
        assertEquals("ninebuy", route.getStringExtra("module"));
        // The test never touches the view before tapping, so the route counts as sent by the page
        // itself.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pinduoduoLinkWithoutTheAppOpensItsMobilePage() throws Exception {
        WebViewActivity x5 = start(WebViewActivity.class, page(WebViewActivity.class, "https://m.portal.example/pdd"));
        pageLoaded(x5);
        assertTrue(tap(x5, "pinduoduo://com.xunmeng.pinduoduo/goods.html?goods_id=88"));
        assertEquals("https://mobile.yangkeduo.com/goods.html?goods_id=88", shadowOf(web(x5)).getLastLoadedUrl());
        Dialog loading = ShadowDialog.getLatestDialog();
        // Loading the rewritten address shows the loading dialog again, with its loading text,
        // until the page finishes.
        assertTrue(loading.isShowing());
        assertTrue(texts(loading.getWindow().getDecorView()).contains("页面正在加载"));
        pageLoaded(x5);
        assertFalse(loading.isShowing());

        // NoX5WebViewActivity and HookWebViewActivity are checked without a finished page, so the
        // rewrite must happen on the tap alone.
        NoX5WebViewActivity system = start(NoX5WebViewActivity.class, page(NoX5WebViewActivity.class, "https://m.portal.example/pdd"));
        assertTrue(tap(system, "pinduoduo://com.xunmeng.pinduoduo/goods.html?goods_id=88"));
        assertEquals("https://mobile.yangkeduo.com/goods.html?goods_id=88", shadowOf(web(system)).getLastLoadedUrl());

        HookWebViewActivity hook = start(HookWebViewActivity.class, page(HookWebViewActivity.class, "https://m.portal.example/pdd"));
        assertTrue(tap(hook, "pinduoduo://com.xunmeng.pinduoduo/goods.html?goods_id=88"));
        assertEquals("https://mobile.yangkeduo.com/goods.html?goods_id=88", shadowOf(web(hook)).getLastLoadedUrl());
    }

    @Test
    public void pagesOfTheListGoToTheSystemWebView() throws Exception {
        // An address on the screen's list makes WebViewActivity hand off during start: it finishes
        // and starts NoX5WebViewActivity.
        WebViewActivity x5 = start(WebViewActivity.class, page(WebViewActivity.class, "https://h5.ele.me/hongbao/"));
        assertTrue(x5.isFinishing());
        Intent next = shadowOf(x5).getNextStartedActivity();
        assertEquals(NoX5WebViewActivity.class.getName(), next.getComponent().getClassName());
        // The handed-off intent is started as it is, so the system screen's URL and title show
        // that both extras came across.
        NoX5WebViewActivity system = start(NoX5WebViewActivity.class, next);
        assertEquals("https://h5.ele.me/hongbao/", shadowOf(web(system)).getLastLoadedUrl());
        assertEquals("活动", ((TextView) system.findViewById(R.id.at_webview_title)).getText().toString());
    }

    @Test
    public void hookPageCallsTheAppThroughItsJsApi() throws Exception {
        login();
        List<UnLoginBean> bus = new ArrayList<>();
        // Subscribing first collects every UnLoginBean posted on the shared bus, so its size later
        // counts the log-outs the bridge sent.
        RxBus.getInstance().toObserverable(UnLoginBean.class).subscribe(bus::add);
        // a page's tkbd://hookurl link
        WebViewActivity from = start(WebViewActivity.class, page(WebViewActivity.class, "https://m.portal.example/tasks"));
        assertTrue(tap(from, "tkbd://hookurl?url=https://m.shop-app.example/task"));
        Intent intent = shadowOf(from).getNextStartedActivity();
        HookWebViewActivity hook = start(HookWebViewActivity.class, intent);
        assertEquals("https://m.shop-app.example/task", shadowOf(web(hook)).getLastLoadedUrl());
        assertEquals("tok1", shadowOf(web(hook)).getLastAdditionalHttpHeaders().get("tokenid"));

        // The bridge object registered under androidJsApi is fetched and called directly, the way
        // a page script would call it.
        AndroidJsApi js = (AndroidJsApi) shadowOf(web(hook)).getJavascriptInterface("androidJsApi");
        assertEquals("tok1", js.getToken());
        js.openUrlByAliBC("https://s.click.taobao.com/t?e=1");
        // The hand-off is not visible immediately after the call, so the test polls for the
        // started activity instead of reading it at once.
        waitFor("the Baichuan hand-off", () -> shadowOf(hook).peekNextStartedActivity() != null);
        Intent taobao = shadowOf(hook).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, taobao.getAction());
        // The link reaches the VIEW intent's data unchanged.
        assertEquals("https://s.click.taobao.com/t?e=1", taobao.getDataString());
        js.logout();
        waitFor("the log-out", () -> bus.size() == 1);
        // One log-out posts exactly one UnLoginBean, whose isLogined is false.
        assertFalse(bus.get(0).isLogined());
        // the log-out reaches every screen still open in this JVM, and some reload from the stand-in:
        // let those requests end before it stops
        int[] seen = {-1};
        // Polls until the request count is the same on two checks at least 200 ms apart, taken as
        // a sign that the screens reacting to the log-out have no request left running.
        waitFor("the screens to settle", () -> {
            int now = backend.calls().size();
            boolean same = now == seen[0];
            seen[0] = now;
            Thread.sleep(200);
            return same;
        });
        // tbopen/tmall links of a hook page are swallowed
        assertTrue(tap(hook, "tbopen://m.taobao.com/tbopen/index.html"));
        // The client returns true yet starts nothing, so these links are handled by dropping them.
        assertNull(shadowOf(hook).getNextStartedActivity());

        // once the page has gone to another site, its scripts get nothing from the app
        web(hook).loadUrl("https://other.example/page");
        // A foreign site gets an empty string from getToken rather than null.
        assertEquals("", js.getToken());
        js.openUrlByAliBC("https://s.click.taobao.com/t?e=2");
        js.logout();
        // Idling runs anything the two calls might have posted, so the empty next intent and the
        // unchanged bus count show that they did nothing.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(hook).getNextStartedActivity());
        assertEquals(1, bus.size());
    }

    @Test
    public void aPageGivenItsLocationIsReloadedWhereItIs() throws Exception {
        // Both permissions are granted beforehand, so the only thing the test has to answer is the
        // screen's own confirmation dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.LOCATION_HARDWARE);
        WebViewActivity activity = start(WebViewActivity.class, page(WebViewActivity.class, "https://m.portal.example/shops"));
        WebView web = web(activity);
        pageLoaded(activity);
        // A second address is loaded after the first, so the reload check below shows that the
        // current page is reloaded, not the one the screen opened with.
        web.loadUrl("https://m.portal.example/shops/near");
        List<Boolean> allowed = new ArrayList<>();
        // The chrome client answers the prompt by showing an AlertDialog; the test presses its
        // positive button and records what the callback receives.
        shadowOf(web).getWebChromeClient().onGeolocationPermissionsShowPrompt("https://m.portal.example",
                (origin, allow, retain) -> allowed.add(allow));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The callback is called once, with allow set to true.
        assertEquals(Collections.singletonList(true), allowed);
        // Exactly one reload follows, and the last loaded address is still /shops/near.
        assertEquals(1, shadowOf(web).getReloadInvocations());
        assertEquals("https://m.portal.example/shops/near", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void longPressOnAPictureSavesIt() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        WebViewActivity activity = start(WebViewActivity.class, page(WebViewActivity.class, "https://m.portal.example/pics"));
        WebView web = web(activity);
        pageLoaded(activity);
        // The hit-test result tells the listener that the press was on an image whose address is
        // served by the test backend, so the download has something to fetch.
        shadowOf(web).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, backend.url("img/poster7.png")));
        // WebView.performLongClick goes to the engine, which Robolectric lacks: the listener it reaches
        shadowOf(web).getOnLongClickListener().onLongClick(web);
        // The save finishes only after the call returns, so the toast text is awaited as the sign
        // that the file was written.
        waitFor("the saved toast", () -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // The file lands in a zxm folder under FileUtils.getSDPath and is named after the image
        // address's last path segment, poster7.png.
        File saved = new File(FileUtils.getSDPath(activity) + "/zxm/poster7.png");
        assertTrue(saved.getPath(), saved.length() > 0);
    }

    @Test
    public void fileChooserHandsThePickedFileToThePage() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        WebViewActivity activity = start(WebViewActivity.class, page(WebViewActivity.class, "https://m.portal.example/upload"));
        WebView web = web(activity);
        List<Uri[]> given = new ArrayList<>();
        ValueCallback<Uri[]> page = given::add;
        // True means the screen keeps the callback and will answer it once a result comes back.
        assertTrue(shadowOf(web).getWebChromeClient().onShowFileChooser(web, page, null));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps an ACTION_PICK intent as its EXTRA_INTENT.
        assertEquals(Intent.ACTION_PICK, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // receiveResult delivers the chooser's result to the activity, and the picked Uri reaches
        // the page as the first element of the array.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(1, given.size());
        assertEquals(picked, given.get(0)[0]);

        // cancelled: the page gets nothing
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, page, null);
        // The same callback is reused; each chooser call is answered exactly once, so the list
        // grows by one per call.
        chooser = shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_CANCELED, null);
        assertEquals(2, given.size());
        // A cancelled chooser still calls the page back, with null rather than an empty array.
        assertNull(given.get(1));
    }

    @Test
    public void noUrlSaysSoAndCloses() throws Exception {
        // Without a url extra, the screen shows a toast and finishes during start, before any page
        // loads.
        WebViewActivity activity = start(WebViewActivity.class, new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class));
        assertEquals("url为空", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
