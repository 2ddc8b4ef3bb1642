/*
 * Drives the goods detail screen against the backend. Each test opens the detail with a goods id,
 * waits for the product title, clicks views, then checks the backend's recorded requests, the
 * latest toast and the next started activity. Logged in as "2", a first favourite click adds and a
 * second removes, both with platform "4". The buy view opens the web view, or, once
 * com.achievo.vipshop is installed, an ACTION_VIEW deep link. Without a stored login every action
 * opens the login screen, and a code 0 answer's msg comes up as a toast.
 */
package com.belsadex.tkbd.vph.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.TextView;

import com.belsadex.tkbd.JobTestBase;
import com.belsadex.tkbd.StoredLogin;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.ui.activity.LoginOrRegisterActivity;
import com.belsadex.tkbd.ui.activity.WebViewActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The Vipshop goods detail, its favourite and the buy link to the Vipshop app or the web. */
public class VphGoodsDetailTest extends JobTestBase {

    /**
     * Starts the detail as a list would, with only the goods_id extra, and returns it once its
     * decor view's texts hold the product title, so later checks see a loaded screen.
     */
    private VphGoodsDetailActivity open() throws Exception {
        // as the goods lists start it
        VphGoodsDetailActivity detail = start(VphGoodsDetailActivity.class,
                new Intent().putExtra("goods_id", "6918123456789012"));
        waitFor("the detail", () -> texts(detail.getWindow().getDecorView()).contains("女士纯棉短袖T恤"));
        return detail;
    }

    /**
     * Polls until the application has started an activity and returns that intent; the one-element
     * array lets the lambda keep the intent, since getNextStartedActivity takes it off the queue
     * and a second call would not see it.
     */
    private static Intent started() throws Exception {
        Intent[] intent = new Intent[1];
        waitFor("an activity", () -> (intent[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return intent[0];
    }

    @Test
    public void favouriteAndBuy() throws Exception {
        StoredLogin.as("2");
        VphGoodsDetailActivity detail = open();
        // The goods_id extra reaches the detail request as item_id.
        assertEquals("6918123456789012", backend.calls("v1/vph/detail").get(0).param("item_id"));
        assertEquals("下单3.8折", ((TextView) detail.findViewById(R.id.at_vph_goodsdetail_ticket)).getText().toString());
        assertTrue(texts(detail.getWindow().getDecorView()).contains("唯品会订单签收后结算"));

        detail.findViewById(R.id.at_vph_gooddetail_colloct).performClick();
        waitFor("added", () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("6918123456789012", backend.calls("v1/favorite/addFavorite").get(0).param("item_id"));
        assertEquals("4", backend.calls("v1/favorite/addFavorite").get(0).param("platform"));
        // A second click on the same view removes what the first added, so the favourite state is
        // kept between clicks.
        detail.findViewById(R.id.at_vph_gooddetail_colloct).performClick();
        waitFor("removed", () -> "取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("4", backend.calls("v1/favorite/remFavorite").get(0).param("platform"));

        // without the Vipshop app the long link opens in the web view
        detail.findViewById(R.id.at_vph_goodsdetail_ticket).performClick();
        Intent web = started();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://m.portal.example/vph/item/6918123456789012", web.getStringExtra("url"));
        assertEquals("6918123456789012", backend.calls("v1/vph/urlGenerate").get(0).param("item_id"));

        // with it, the deep link goes to the app
        PackageInfo vph = new PackageInfo();
        vph.packageName = "com.achievo.vipshop";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(vph);
        // This click is on the ticket's enclosing layout rather than the ticket text, and it leads
        // to the same buy action, now with the app installed.
        detail.findViewById(R.id.at_vph_ll_goodsdetail_ticket).performClick();
        Intent app = started();
        assertEquals(Intent.ACTION_VIEW, app.getAction());
        assertTrue(app.hasCategory(Intent.CATEGORY_BROWSABLE));
        assertEquals("vipshop://showGoodsDetail?goods_id=6918123456789012", app.getDataString());
    }

    @Test
    public void withoutLoginEachActionOpensLogin() throws Exception {
        VphGoodsDetailActivity detail = open();
        // Favourite, buy and share in turn; started() takes one intent per click, so each click
        // must start the login screen on its own.
        int[] actions = {R.id.at_vph_gooddetail_colloct, R.id.at_vph_goodsdetail_ticket, R.id.at_vph_goodsdetail_share};
        for (int id : actions) {
            detail.findViewById(id).performClick();
            assertEquals(LoginOrRegisterActivity.class.getName(), started().getComponent().getClassName());
        }
        // A sum of zero means neither the favourite request nor the link request went out without
        // a login.
        assertEquals(0, backend.calls("v1/favorite/addFavorite").size() + backend.calls("v1/vph/urlGenerate").size());
    }

    @Test
    public void failedAnswersShowTheirMessage() throws Exception {
        StoredLogin.as("2");
        // The override replaces the data file for that path only, so the detail still loads and
        // just the link request gets code 0.
        backend.answer("v1/vph/urlGenerate", "{\"code\":0,\"msg\":\"商品已售罄\"}");
        VphGoodsDetailActivity detail = open();
        detail.findViewById(R.id.at_vph_goodsdetail_ticket).performClick();
        waitFor("the message", () -> "商品已售罄".equals(ShadowToast.getTextOfLatestToast()));

        backend.answer("v1/vph/detail", "{\"code\":0,\"msg\":\"商品不存在\"}");
        // The detail answer is replaced only now, after the first detail loaded; a new detail fed
        // code 0 toasts the msg and finishes itself.
        VphGoodsDetailActivity gone = start(VphGoodsDetailActivity.class, new Intent().putExtra("goods_id", "1"));
        waitFor("closed", gone::isFinishing);
        assertEquals("商品不存在", ShadowToast.getTextOfLatestToast());
    }
}
