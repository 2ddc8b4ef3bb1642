/*
 * Checks the goods detail screen against the test backend's canned answers. The screen loads
 * either by the internal goodId through detail, or by item_id with coupon_id through detail2, and
 * the coupon link follows the same choice. Logged in, the favourite, coupon and share actions call
 * the backend or open their screens; logged out, each opens the login screen instead. Further
 * tests cover the banner counter, guess-like navigation, the description page, a reload after an
 * authorization event, and a failed load that closes the screen. open waits for three rows, so a
 * test whose answer yields another row count waits on its own.
 */
package com.belsadex.tkbd.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.belsadex.tkbd.RefreshPull;
import com.belsadex.tkbd.JobTestBase;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.Rows;
import com.belsadex.tkbd.StoredLogin;
import com.belsadex.tkbd.utils.Config;
import com.belsadex.tkbd.utils.rxbus.ImPowerBean;
import com.belsadex.tkbd.utils.rxbus.RxBus;

import androidx.test.platform.app.InstrumentationRegistry;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.Backend;

/** A Taobao good's detail: goods, pictures, guess-like, favourite, coupon hand-off, share. */
public class DetailActivityTest extends JobTestBase {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Also checks for null because the list is looked up before the screen's content may be in
     * place.
     */
    private DetailActivity open(Intent intent) throws Exception {
        DetailActivity screen = start(DetailActivity.class, intent.setClass(app, DetailActivity.class));
        waitFor("the goods", () -> screen.findViewById(R.id.frg_detail_recyclerView) != null
                && Rows.count((RecyclerView) screen.findViewById(R.id.frg_detail_recyclerView)) == 3);
        return screen;
    }

    private static String text(DetailActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first walk that adds every WebView under view to found and returns that same list, so
     * the caller can pass a fresh list and use the result directly.
     */
    private static List<WebView> webViews(View view, List<WebView> found) {
        if (view instanceof WebView) {
            found.add((WebView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                webViews(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }

    @Test
    public void goodsPicturesGuessLikeFavouriteCouponAndShare() throws Exception {
        StoredLogin.as("2");
        DetailActivity screen = open(new Intent().putExtra("goodId", 1001L));
        Backend.Call detail = backend.calls("v1/goods/detail").get(0);
        assertEquals("1001", detail.query.get("id"));
        // The stored login goes out as the tokenid header; StoredLogin.as("2") yields token-3001
        // here.
        assertEquals("token-3001", detail.headers.get("tokenid"));

        RecyclerView rows = screen.findViewById(R.id.frg_detail_recyclerView);
        View goods = Rows.row(rows, 0);
        List<String> shown = texts(goods);
        // Logged in, the goods row shows the commission. Logged out, that view is gone and the
        // ticket button shows the coupon instead.
        assertTrue(shown.toString(), shown.contains("纯棉短袖T恤女") && shown.contains("券后价￥29.90")
                && shown.contains("赚 2.99元") && shown.contains("￥30") && shown.contains("高") && shown.contains("低"));
        assertEquals("支持7天无理由退换", text(screen, R.id.at_detail_good_notice));
        assertEquals("自购省￥2.99", text(screen, R.id.at_detail_ticket));
        assertEquals("分享赚￥2.99", text(screen, R.id.at_detail_share));

        // pictures: a counter that follows the banner, a tap shows the picture large
        assertEquals("1/2", ((TextView) goods.findViewById(R.id.at_detail_banner_progress)).getText().toString());
        // The counter reads position/total. Idling the main looper five seconds lets the banner
        // move on, from 1/2 to 2/2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("2/2", ((TextView) goods.findViewById(R.id.at_detail_banner_progress)).getText().toString());
        ViewPager pictures = goods.findViewById(R.id.at_detail_viewpager);
        // A page tap opens a dialog with the picture; it is dismissed before the next steps.
        pictures.getChildAt(0).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        // guess-like
        assertTrue(texts(Rows.row(rows, 1)).contains("冰丝防晒衣女"));

        // favourite on, then off
        screen.findViewById(R.id.at_detail_colloct).performClick();
        // The same button toggles. The first click adds the favourite with a POST carrying item_id
        // and platform 1; the second removes it with the same item_id.
        waitFor("the favourite", () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        Backend.Call add = backend.calls("v1/favorite/addFavorite").get(0);
        assertEquals("POST", add.method);
        assertEquals("612345678901", add.form.get("item_id"));
        assertEquals("1", add.form.get("platform"));
        screen.findViewById(R.id.at_detail_colloct).performClick();
        waitFor("the favourite removed", () -> "取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("612345678901", backend.calls("v1/favorite/remFavorite").get(0).form.get("item_id"));

        // the coupon: privilege link, handed to Baichuan (Taobao)
        screen.findViewById(R.id.at_ll_detail_ticket).performClick();
        // Array cell so the lambda can keep the intent it polls. getNextStartedActivity takes the
        // intent off the queue, so it must be kept from the call that returns it.
        final Intent[] handOff = new Intent[1];
        waitFor("the hand-off", () -> (handOff[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, handOff[0].getAction());
        assertEquals("https://m.portal.example/coupon/612345678901", handOff[0].getDataString());
        // Loaded by goodId, the privilege link is asked for by gid; the item_id test shows the
        // other form.
        assertEquals("1001", backend.calls("v1/goods/privilegeLink").get(0).query.get("gid"));

        // share
        screen.findViewById(R.id.at_detail_share).performClick();
        assertEquals(1001L, next(DetailGoodShareActivity.class).getIntent().getLongExtra("gid", 0));

        // a guess-like good replaces this screen
        Rows.row(rows, 1).performClick();
        // The guess-like row passes its own item_id and coupon_id, and the current screen
        // finishes.
        DetailActivity other = next(DetailActivity.class);
        assertEquals(623456789012L, other.getIntent().getLongExtra("item_id", 0));
        assertEquals("c8f2a1", other.getIntent().getStringExtra("coupon_id"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theDetailPageShowsTheGoodsDescription() throws Exception {
        DetailActivity screen = open(new Intent().putExtra("goodId", 1001L));
        // dragging past the end of the goods brings up the description in place of them
        RecyclerView rows = screen.findViewById(R.id.frg_detail_recyclerView);
        // Scrolls to the last row and idles briefly so the list really sits at its end. Only then
        // is the pull-up taken as a drag past the goods.
        rows.scrollToPosition(2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(!rows.canScrollVertically(1));
        RefreshPull.up(screen.findViewById(R.id.frg_detail_srf));
        shadowOf(Looper.getMainLooper()).idle();
        // The title bar swaps to the description title. Some WebView in the window has loaded the
        // description url for the good's item id.
        assertEquals(View.GONE, screen.findViewById(R.id.at_detail_titlell).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.at_detail_titledetail2).getVisibility());
        List<String> loaded = new ArrayList<>();
        for (WebView web : webViews(screen.getWindow().getDecorView(), new ArrayList<>())) {
            loaded.add(shadowOf(web).getLastLoadedUrl());
        }
        assertTrue(loaded.toString(), loaded.contains("https://m.portal.example/goods/desc/612345678901"));

        // the 详情 tab shows the description page
        screen.findViewById(R.id.at_detail_titledetail).performClick();
        // The description tab moves the pager to page 1.
        assertEquals(1, ((ViewPager) screen.findViewById(R.id.at_detail_rl_viewPager)).getCurrentItem());
    }

    @Test
    public void loggedOutTheActionsAskForALogin() throws Exception {
        DetailActivity screen = open(new Intent().putExtra("goodId", 1001L));
        // Logged out, the ticket shows the coupon amount and the commission is hidden.
        assertEquals("领券￥30", text(screen, R.id.at_detail_ticket));
        assertEquals(View.GONE, Rows.row((RecyclerView) screen.findViewById(R.id.frg_detail_recyclerView), 0)
                .findViewById(R.id.at_detail_banner_commisionprice).getVisibility());
        screen.findViewById(R.id.at_detail_colloct).performClick();
        // Each of the three actions starts the login screen. The sum below shows that none of them
        // reached the backend.
        next(LoginOrRegisterActivity.class);
        Rows.row((RecyclerView) screen.findViewById(R.id.frg_detail_recyclerView), 0)
                .findViewById(R.id.frg_detail_middle_ll_quan).performClick();
        next(LoginOrRegisterActivity.class);
        screen.findViewById(R.id.at_detail_share).performClick();
        next(LoginOrRegisterActivity.class);
        assertEquals(0, backend.calls("v1/favorite/addFavorite").size() + backend.calls("v1/goods/privilegeLink").size());
    }

    @Test
    public void byTaobaoIdAFailedLinkShowsItsMessage() throws Exception {
        StoredLogin.as("2");
        // Loading by item_id uses detail2, which is given the same answer that detail has.
        backend.answer("v1/goods/detail2", detailAnswer().toString());
        backend.answer("v1/goods/privilegeLink", "{\"code\":0,\"msg\":\"请先授权\"}");
        DetailActivity screen = open(new Intent().putExtra("item_id", 612345678901L).putExtra("coupon_id", "cc1"));
        Backend.Call detail2 = backend.calls("v1/goods/detail2").get(0);
        assertEquals("612345678901", detail2.query.get("item_id"));
        assertEquals("cc1", detail2.query.get("coupon_id"));

        // the coupon in the goods area asks by the Taobao id too
        Rows.row((RecyclerView) screen.findViewById(R.id.frg_detail_recyclerView), 0)
                .findViewById(R.id.frg_detail_middle_ll_quan).performClick();
        waitFor("the message", () -> "请先授权".equals(ShadowToast.getTextOfLatestToast()));
        Backend.Call link = backend.calls("v1/goods/privilegeLink").get(0);
        assertEquals("612345678901", link.query.get("item_id"));
        assertEquals("cc1", link.query.get("coupon_id"));
        // In this path gid is not sent at all.
        assertEquals(null, link.query.get("gid"));
    }

    /** This test's detail answer, to change one field of. */
    private static JSONObject detailAnswer() throws Exception {
        return new JSONObject(new String(Files.readAllBytes(
                new File("src/test/resources/data/DetailActivityTest/v1/goods/detail.json").toPath()), "UTF-8"));
    }

    @Test
    public void goodsWithoutGuessLikeStillShow() throws Exception {
        JSONObject detail = detailAnswer();
        // Without recommend there is no guess-like row, so the list has two rows. open's wait for
        // three would never end, so the test waits itself.
        detail.getJSONObject("data").remove("recommend");
        backend.answer("v1/goods/detail", detail.toString());
        DetailActivity screen = start(DetailActivity.class, new Intent(app, DetailActivity.class).putExtra("goodId", 1001L));
        waitFor("the goods", () -> screen.findViewById(R.id.frg_detail_recyclerView) != null
                && Rows.count((RecyclerView) screen.findViewById(R.id.frg_detail_recyclerView)) == 2);
        assertTrue(texts(Rows.row((RecyclerView) screen.findViewById(R.id.frg_detail_recyclerView), 0)).contains("纯棉短袖T恤女"));
    }

    @Test
    public void aCommissionThatIsNoNumberHidesTheCommissionButtons() throws Exception {
        StoredLogin.as("2");
        JSONObject detail = detailAnswer();
        // An empty commission string counts as no number and hides both commission buttons.
        detail.getJSONObject("data").getJSONObject("goods_info").put("commission_price", "");
        backend.answer("v1/goods/detail", detail.toString());
        DetailActivity screen = open(new Intent().putExtra("goodId", 1001L));
        assertEquals(View.GONE, screen.findViewById(R.id.at_detail_ticket).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.at_detail_share).getVisibility());
    }

    @Test
    public void afterAnAuthorizationTheGoodLastGivenIsReloaded() throws Exception {
        DetailActivity screen = open(new Intent().putExtra("goodId", 1001L));
        // A new intent with goodId 1002 is loaded at once, making the second detail call. The
        // authorization event then triggers the third call, which uses 1002, the good last given,
        // not 1001.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(screen,
                new Intent(app, DetailActivity.class).putExtra("goodId", 1002L));
        waitFor("the new good", () -> backend.calls("v1/goods/detail").size() == 2);
        RxBus.getInstance().post(new ImPowerBean(Config.ImpowerSuccess));
        waitFor("the reload", () -> backend.calls("v1/goods/detail").size() == 3);
        assertEquals("1002", backend.calls("v1/goods/detail").get(2).query.get("id"));
    }

    @Test
    public void aFailedDetailShowsItsMessageAndCloses() throws Exception {
        // A refused detail shows its msg and finishes the screen.
        backend.answer("v1/goods/detail", "{\"code\":0,\"msg\":\"商品已下架\"}");
        DetailActivity screen = start(DetailActivity.class, new Intent(app, DetailActivity.class).putExtra("goodId", 5L));
        waitFor("the message", () -> "商品已下架".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(screen.isFinishing());
        assertNotNull(screen);
    }
}
