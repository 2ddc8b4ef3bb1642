/*
 * Checks how ToSelectActivity.toChangedActivity turns a route string into a started screen.
 * route() wraps each route in a Bundle together with a fixed title and fallback address, and the
 * Bundle goes to toChangedActivity along with a live MainActivity. The intent it starts is popped
 * from Robolectric's queue of started activities and compared with a row of ROUTES or MAIN_TABS.
 * Routes that switch MainActivity's own tab are fed back through newIntent, and the test then
 * checks the shown fragment. A second test covers routes that depend on an installed package, the
 * login role or the top running task; a third follows a click in MipushTestActivity into
 * MainActivity and on to the routed detail screen.
 */
package com.belsadex.tkbd.ui.utils;

import static com.belsadex.tkbd.Screens.fragment;
import com.belsadex.tkbd.StoredLogin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.belsadex.tkbd.JobTestBase;
import com.belsadex.tkbd.ui.activity.ActivityGoodsActivity;
import com.belsadex.tkbd.ui.activity.AdressListActivity;
import com.belsadex.tkbd.ui.activity.DetailActivity;
import com.belsadex.tkbd.ui.activity.FastBuyActivity;
import com.belsadex.tkbd.ui.activity.GoodsListActivity;
import com.belsadex.tkbd.ui.activity.HookWebViewActivity;
import com.belsadex.tkbd.ui.activity.JDGoodsDetailActivity;
import com.belsadex.tkbd.ui.activity.JDMainActivity;
import com.belsadex.tkbd.ui.activity.LivingActivity;
import com.belsadex.tkbd.ui.activity.LoginOrRegisterActivity;
import com.belsadex.tkbd.ui.activity.MainActivity;
import com.belsadex.tkbd.ui.activity.MipushTestActivity;
import com.belsadex.tkbd.ui.activity.NearByActivity;
import com.belsadex.tkbd.ui.activity.OrderActivity;
import com.belsadex.tkbd.ui.activity.PDDMainActivity;
import com.belsadex.tkbd.ui.activity.PddBrandGoodsActivity;
import com.belsadex.tkbd.ui.activity.PddGoodsDetailActivity;
import com.belsadex.tkbd.ui.activity.PddThemeListActivity;
import com.belsadex.tkbd.ui.activity.ShareFriendActivity;
import com.belsadex.tkbd.ui.activity.TkChatActivity;
import com.belsadex.tkbd.ui.activity.TkTiXianActivity;
import com.belsadex.tkbd.ui.activity.WalletActivity;
import com.belsadex.tkbd.ui.activity.WebViewActivity;
import com.belsadex.tkbd.ui.dialog.BaseSharePopWindow;
import com.belsadex.tkbd.ui.fragment.FindFragment;
import com.belsadex.tkbd.ui.fragment.LivingAndDouFragment;
import com.belsadex.tkbd.ui.fragment.UserFragment;
import com.belsadex.tkbd.utils.SpUtil;
import com.belsadex.tkbd.vph.ui.activity.VphGoodsDetailActivity;
import com.belsadex.tkbd.vph.ui.activity.VphMainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

/** The tkbd:// routes (banners, ads, web pages and push clicks all hand theirs to ToSelectActivity). */
public class ToSelectActivityTest extends JobTestBase {

    /** One route: what it opens and the extras it gives, as "key=value" (values as Object.toString()). */
    private static Object[] row(String route, Class<?> screen, String... extras) {
        // A null screen means the route must start no activity. An extra whose key starts with
        // "bundle." is read from the nested Bundle stored under "bundle" instead of from the
        // intent's own extras.
        return new Object[]{route, screen, extras};
    }

    /**
     * Extras are compared as String.valueOf, so "goodId=1001" passes whether the extra is a long
     * or a String. An entry with nothing after '=', such as "title=" for ninebuy, needs the extra
     * to be present and empty, because a missing one reads "null". The title 活动 and the pdd
     * address that rows expect are the values route() puts in every bundle.
     */
    private static final Object[][] ROUTES = {
            row("tkbd://live/12", LivingActivity.class, "bundle.live_id=12"),
            row("tkbd://tbgoods/612345678901/c1001", DetailActivity.class, "item_id=612345678901", "coupon_id=c1001"),
            row("tkbd://tbgoods/612345678901", DetailActivity.class, "item_id=612345678901"),
            row("tkbd://pddgoods/25641285731", PddGoodsDetailActivity.class, "goods_id=25641285731"),
            row("tkbd://jdgoods/100012043978", JDGoodsDetailActivity.class, "goods_id=100012043978"),
            row("tkbd://vphgoods/6918239571", VphGoodsDetailActivity.class, "goods_id=6918239571"),
            row("tkbd://goods/1001", DetailActivity.class, "goodId=1001"),
            row("tkbd://topnav/3", null),
            row("tkbd://hotsale", null),
            row("tkbd://kefu", null),
            row("tkbd://address", AdressListActivity.class),
            row("tkbd://chatroom", TkChatActivity.class),
            row("tkbd://login", LoginOrRegisterActivity.class),
            row("tkbd://nearbuy", NearByActivity.class),
            row("tkbd://ninebuy", ActivityGoodsActivity.class, "module=ninebuy", "title="),
            row("tkbd://twobuy", ActivityGoodsActivity.class, "module=twobuy"),
            row("tkbd://jinribaokuan", ActivityGoodsActivity.class, "module=jinribaokuan"),
            row("tkbd://juhuasuan", ActivityGoodsActivity.class, "module=juhuasuan"),
            row("tkbd://taoqianggou", ActivityGoodsActivity.class, "module=taoqianggou"),
            row("tkbd://jdcenter", JDMainActivity.class),
            row("tkbd://vphcenter", VphMainActivity.class),
            // the type of cid is GoodsListActivityTest's to check; only its value here
            row("tkbd://cat/3", GoodsListActivity.class, "cid=3"),
            row("tkbd://pddpinpai", PddBrandGoodsActivity.class),
            row("tkbd://wallet", WalletActivity.class),
            row("tkbd://pddtheme", PddThemeListActivity.class),
            row("tkbd://pddcenter", PDDMainActivity.class),
            row("tkbd://invitepeople", ShareFriendActivity.class),
            row("tkbd://tborderlist", OrderActivity.class, "urole=1", "platform=1"),
            row("tkbd://pddorderlist", OrderActivity.class, "urole=1", "platform=2"),
            row("tkbd://jdorderlist", OrderActivity.class, "urole=1", "platform=3"),
            row("tkbd://vphorderlist", OrderActivity.class, "urole=1", "platform=4"),
            row("tkbd://withdraw", TkTiXianActivity.class),
            row("tkbd://fastbuy", FastBuyActivity.class),
            row("tkbd://hookurl?url=https://m.shop.example/coupon/1", HookWebViewActivity.class,
                    "url=https://m.shop.example/coupon/1", "title=活动"),
            // words of other routes inside the hooked address, and the app's name in a web host
            row("tkbd://hookurl?url=https://m.shop.example/goods/live/1", HookWebViewActivity.class,
                    "url=https://m.shop.example/goods/live/1"),
            row("https://tkbd.shop.example/help", WebViewActivity.class, "url=https://tkbd.shop.example/help"),
            row("https://m.shop.example/help", WebViewActivity.class, "url=https://m.shop.example/help", "title=活动"),
            row("pinduoduo://com.xunmeng.pinduoduo/goods.html?goods_id=1", WebViewActivity.class,
                    "url=https://mobile.pdd.example/goods.html?goods_id=1", "title=活动"),
    };

    /** Routes back into the main screen: the tab they show. */
    private static final Object[][] MAIN_TABS = {
            {"tkbd://index", FindFragment.class},
            {"tkbd://ucenter", UserFragment.class},
            {"tkbd://video", LivingAndDouFragment.class},
            {"tkbd://livelist", LivingAndDouFragment.class},
    };

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * setup() drives MainActivity through create, start and resume, so the firstApp flag has to be
     * written before it. The main looper is then idled, so that tasks queued during startup run
     * before any route is sent.
     */
    private ActivityController<MainActivity> main() {
        SpUtil.putString(app, SpUtil.firstApp, "false");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static Bundle route(String route) {
        Bundle bundle = new Bundle();
        bundle.putString(ToSelectActivity.TONEXT, route);
        bundle.putString(ToSelectActivity.TITLE, "活动");
        bundle.putString(ToSelectActivity.OrterTonext, "https://mobile.pdd.example/goods.html?goods_id=1");
        return bundle;
    }

    @Test
    public void everyRouteOpensItsScreenWithItsExtras() throws Exception {
        // Role "1" is stored first, which is why the order-list rows expect urole=1 and withdraw
        // opens TkTiXianActivity.
        StoredLogin.as("1");
        ActivityController<MainActivity> main = main();
        // getNextStartedActivity pops one intent per call, so whatever MainActivity started during
        // setup is cleared first. Otherwise a null row would see a leftover intent, and each later
        // row would read its predecessor's.
        shadowOf(app).clearNextStartedActivities();
        for (Object[] row : ROUTES) {
            String route = (String) row[0];
            ToSelectActivity.toChangedActivity(main.get(), route(route));
            Intent intent = shadowOf(app).getNextStartedActivity();
            // Routes such as topnav, hotsale and kefu must leave the queue empty, since they start
            // no activity.
            if (row[1] == null) {
                assertNull(route, intent);
                continue;
            }
            assertEquals(route, ((Class<?>) row[1]).getName(), intent.getComponent().getClassName());
            for (String extra : (String[]) row[2]) {
                String key = extra.substring(0, extra.indexOf('='));
                Bundle extras = intent.getExtras();
                // For example, "bundle.live_id=12" reads extras.getBundle("bundle").get("live_id")
                // and expects "12".
                if (key.startsWith("bundle.")) {
                    extras = extras.getBundle("bundle");
                    key = key.substring("bundle.".length());
                }
                // The message joins the route and the key, so a failure names the row and extra it
                // came from.
                assertEquals(route + " " + key, extra.substring(extra.indexOf('=') + 1), String.valueOf(extras.get(key)));
            }
        }

        // the main screen's own routes switch its tab
        for (Object[] row : MAIN_TABS) {
            // These routes restart MainActivity with FLAG_ACTIVITY_CLEAR_TOP, but Robolectric only
            // records the intent. The test therefore delivers it through newIntent and idles the
            // looper so the tab switch runs.
            ToSelectActivity.toChangedActivity(main.get(), route((String) row[0]));
            Intent intent = shadowOf(app).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
            assertTrue(row[0].toString(), (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
            main.newIntent(intent);
            shadowOf(Looper.getMainLooper()).idle();
            // The unchecked cast is needed because MAIN_TABS holds the classes as Object; the tab
            // only counts as shown if the fragment exists and is not hidden.
            Fragment shown = fragment(main.get(), (Class<? extends Fragment>) row[1]);
            assertTrue(row[0].toString(), shown != null && !shown.isHidden());
        }
    }

    @Test
    public void appRoutesNeedTheirAppOrAShareSheet() throws Exception {
        // MainActivity is built before any login is stored. Role "2" is stored just before the
        // withdraw route, which then opens TiXianActivity (named by string) instead of the
        // TkTiXianActivity that role "1" gets.
        ActivityController<MainActivity> main = main();
        shadowOf(app).clearNextStartedActivities();
        // a buyer's withdraw screen
        StoredLogin.as("2");
        ToSelectActivity.toChangedActivity(main.get(), route("tkbd://withdraw"));
        assertEquals("com.belsadex.tkbd.ui.activity.TiXianActivity", shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // Pinduoduo installed: its own link goes to it
        shadowOf(app.getPackageManager()).installPackage(packageInfo("com.xunmeng.pinduoduo"));
        // With the package now installed, the link that opened WebViewActivity in the table test
        // goes out as an ACTION_VIEW intent carrying the link unchanged as its data.
        ToSelectActivity.toChangedActivity(main.get(), route("pinduoduo://com.xunmeng.pinduoduo/goods.html?goods_id=1"));
        Intent pdd = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, pdd.getAction());
        assertEquals("pinduoduo://com.xunmeng.pinduoduo/goods.html?goods_id=1", pdd.getDataString());

        // a Baichuan trade page is handed to the Taobao app or a browser
        ToSelectActivity.toChangedActivity(main.get(), route("tkbd://open_baichuanWebview?url=https://s.click.example/t?e=1"));
        Intent trade = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, trade.getAction());
        assertEquals("https://s.click.example/t?e=1", trade.getDataString());

        // a share action opens the share sheet on the screen on top
        ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
        // The ActivityManager shadow is given one running task whose top activity is MainActivity,
        // so the route finds a top screen to open the sheet on.
        top.topActivity = new ComponentName(app, MainActivity.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(top));
        // The title in the query is percent-encoded and the cover is a plain address; instead of
        // asserting at once, the test waits for the latest popup to be a BaseSharePopWindow that
        // is showing.
        ToSelectActivity.toChangedActivity(main.get(), route("tkbd://shareaction?title=%E5%A5%BD%E5%88%B8&cover=https://img.example/share.png"));
        waitFor("the share sheet", () -> shadowOf(app).getLatestPopupWindow() instanceof BaseSharePopWindow
                && shadowOf(app).getLatestPopupWindow().isShowing());
    }

    /**
     * Only packageName is filled in, which is all installPackage needs to make the package manager
     * know the package.
     */
    private static android.content.pm.PackageInfo packageInfo(String name) {
        android.content.pm.PackageInfo info = new android.content.pm.PackageInfo();
        info.packageName = name;
        return info;
    }

    @Test
    public void aPushClickOpensTheMainScreenThenItsRoute() throws Exception {
        // The flag is written here directly because this test starts its activities with start()
        // and not with main().
        SpUtil.putString(app, SpUtil.firstApp, "false");
        // The extra holds JSON whose body.custom field carries the route. The click activity
        // passes that route on to MainActivity as the intentUri extra and finishes itself.
        Intent push = new Intent(app, MipushTestActivity.class)
                .putExtra("body", "{\"body\":{\"custom\":\"tkbd://goods/1001\",\"title\":\"上新\"}}");
        MipushTestActivity click = start(MipushTestActivity.class, push);
        Intent toMain = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        assertEquals("tkbd://goods/1001", toMain.getStringExtra("intentUri"));
        assertTrue(click.isFinishing());

        // Started with that intent, MainActivity routes intentUri itself. getLongExtra with a
        // default of 0 returns 1001 only if goodId was stored as a long, which checks the type
        // that the string comparison in ROUTES leaves open.
        start(MainActivity.class, toMain);
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1001L, detail.getLongExtra("goodId", 0));
    }
}
