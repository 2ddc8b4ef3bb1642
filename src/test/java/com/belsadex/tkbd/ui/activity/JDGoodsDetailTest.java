/*
 * Checks the JD goods detail screen for a logged-in user and for a guest. For a logged-in user, it
 * covers the price and commission labels, adding and removing a favourite, and opening the coupon
 * link in WebViewActivity. A guest sees a plain coupon label, and each action sends them to login
 * instead of making a request. Failed answers must show their msg, and a failed detail must close
 * the screen. open starts the screen with a goods id and waits for its title, and text reads a
 * label by id.
 */
package com.belsadex.tkbd.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.belsadex.tkbd.JobTestBase;
import com.belsadex.tkbd.StoredLogin;
import com.belsadex.tkbd.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The JD goods detail, its favourite and its coupon link. */
public class JDGoodsDetailTest extends JobTestBase {

    /**
     * The wait on the title makes sure the detail answer has been applied before any label or
     * button is used.
     */
    private JDGoodsDetailActivity open() throws Exception {
        // as the goods lists start it
        JDGoodsDetailActivity detail = start(JDGoodsDetailActivity.class,
                new Intent().putExtra("goods_id", "100012043978"));
        waitFor("the detail", () -> texts(detail.getWindow().getDecorView()).contains("纯棉加厚毛巾4条装"));
        return detail;
    }

    private static String text(JDGoodsDetailActivity detail, int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    @Test
    public void favouriteAndCouponLink() throws Exception {
        // Role 2 is stored as the login, so the commission labels below show amounts instead of
        // the guest's coupon label.
        StoredLogin.as("2");
        JDGoodsDetailActivity detail = open();
        assertEquals("100012043978", backend.calls("v1/jd/detail").get(0).param("item_id"));
        assertTrue(texts(detail.getWindow().getDecorView()).contains("￥29.9"));
        assertEquals("自购省￥1.50", text(detail, R.id.at_jd_goodsdetail_ticket));
        assertEquals("分享赚￥1.50", text(detail, R.id.at_jd_goodsdetail_share));

        // The same button toggles. The first tap must call addFavorite and the second remFavorite,
        // both with platform 3.
        detail.findViewById(R.id.at_jd_gooddetail_colloct).performClick();
        waitFor("added", () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("100012043978", backend.calls("v1/favorite/addFavorite").get(0).param("item_id"));
        assertEquals("3", backend.calls("v1/favorite/addFavorite").get(0).param("platform"));
        detail.findViewById(R.id.at_jd_gooddetail_colloct).performClick();
        waitFor("removed", () -> "取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("3", backend.calls("v1/favorite/remFavorite").get(0).param("platform"));

        // the coupon: Kepler answers "open it yourself" (status 3), so the app's web view opens the short link
        detail.findViewById(R.id.at_jd_goodsdetail_ticket).performClick();
        // A one-slot array holds the intent taken off the queue inside the lambda.
        Intent[] web = new Intent[1];
        waitFor("the web view", () -> (web[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(WebViewActivity.class.getName(), web[0].getComponent().getClassName());
        // The url extra must be the link from the urlGenerate answer for this item.
        assertEquals("https://m.portal.example/jd/u/AbC123", web[0].getStringExtra("url"));
        assertEquals("100012043978", backend.calls("v1/jd/urlGenerate").get(0).param("item_id"));
    }

    @Test
    public void withoutLoginEachActionOpensLogin() throws Exception {
        // No StoredLogin call is made here, so the screen runs as a guest.
        JDGoodsDetailActivity detail = open();
        // no commission labels for a guest
        assertEquals("领券￥10.00", text(detail, R.id.at_jd_goodsdetail_ticket));
        // The favourite, coupon and share buttons each must start LoginOrRegisterActivity. Each
        // intent is taken off the queue right after its own click.
        int[] actions = {R.id.at_jd_gooddetail_colloct, R.id.at_jd_goodsdetail_ticket, R.id.at_jd_goodsdetail_share};
        for (int id : actions) {
            detail.findViewById(id).performClick();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(LoginOrRegisterActivity.class.getName(), next.getComponent().getClassName());
        }
        // A total of 0 means none of the guarded actions reached the backend.
        assertEquals(0, backend.calls("v1/favorite/addFavorite").size() + backend.calls("v1/jd/urlGenerate").size());
    }

    @Test
    public void failedAnswersShowTheirMessage() throws Exception {
        StoredLogin.as("2");
        // A code 0 answer must show its msg as a toast.
        backend.answer("v1/jd/urlGenerate", "{\"code\":0,\"msg\":\"商品已下架\"}");
        JDGoodsDetailActivity detail = open();
        detail.findViewById(R.id.at_jd_goodsdetail_ticket).performClick();
        waitFor("the message", () -> "商品已下架".equals(ShadowToast.getTextOfLatestToast()));

        // Code 1 with empty data has no link, so the screen must fall back to a fixed message.
        backend.answer("v1/jd/urlGenerate", "{\"code\":1,\"msg\":\"成功\",\"data\":{}}");
        detail.findViewById(R.id.at_jd_goodsdetail_ticket).performClick();
        waitFor("no link", () -> "请联系专属客服".equals(ShadowToast.getTextOfLatestToast()));

        // a failed detail shows its message and closes the page
        backend.answer("v1/jd/detail", "{\"code\":0,\"msg\":\"商品不存在\"}");
        // Goods id "1" opens a second screen that gets the failing detail answer.
        JDGoodsDetailActivity gone = start(JDGoodsDetailActivity.class, new Intent().putExtra("goods_id", "1"));
        waitFor("closed", gone::isFinishing);
        assertEquals("商品不存在", ShadowToast.getTextOfLatestToast());
    }
}
