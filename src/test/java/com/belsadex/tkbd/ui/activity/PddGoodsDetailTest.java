/*
 * Drives the goods detail screen for goods id 235812345678 against the test backend, checking the
 * requests it sends and what it shows or starts. open() starts the activity with the goods_id
 * extra and waits until the goods title appears, so every test begins after the detail answer has
 * been bound. started() waits for the next activity the application starts and returns its intent.
 * The first test covers favourite removal and re-adding, the coupon link with and without the
 * platform app installed, and the notice page. The other tests cover the logged-out redirects and
 * failed server answers that surface as toasts.
 */
package com.belsadex.tkbd.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.TextView;

import com.belsadex.tkbd.JobTestBase;
import com.belsadex.tkbd.StoredLogin;
import com.belsadex.tkbd.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The Pinduoduo goods detail, its favourite and its coupon link to the Pinduoduo app or the web view. */
public class PddGoodsDetailTest extends JobTestBase {

    private PddGoodsDetailActivity open() throws Exception {
        // as the 备案 check starts it
        PddGoodsDetailActivity detail = start(PddGoodsDetailActivity.class,
                new Intent().putExtra("goods_id", "235812345678"));
        // Waiting on the title rather than on the detail call ensures the screen has bound the
        // answer before any view is read or clicked.
        waitFor("the detail", () -> texts(detail.getWindow().getDecorView()).contains("新疆阿克苏冰糖心苹果5斤"));
        return detail;
    }

    private static Intent started() throws Exception {
        Intent[] intent = new Intent[1];
        // The one-slot array lets the lambda keep the intent it polled. Robolectric's
        // getNextStartedActivity removes the intent it returns, so each start is seen by exactly
        // one call to started().
        waitFor("an activity", () -> (intent[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return intent[0];
    }

    @Test
    public void favouriteAndCouponLink() throws Exception {
        // Logs in with role 2. Logged out, the same ticket view reads "领券￥10.00" instead of
        // "自购省￥1.00", so the ticket text depends on the login.
        StoredLogin.as("2");
        PddGoodsDetailActivity detail = open();
        assertEquals("235812345678", backend.calls("v1/pdd/detail").get(0).param("goods_id"));
        assertEquals("自购省￥1.00", ((TextView) detail.findViewById(R.id.at_pdd_goodsdetail_ticket)).getText().toString());

        // already a favourite: the first tap removes it, the next adds it again
        detail.findViewById(R.id.at_pdd_gooddetail_colloct).performClick();
        // The canned detail marks the goods as a favourite, so the first click must be a removal.
        // The toast is awaited before the backend calls are read because the request finishes only
        // after the click returns.
        waitFor("removed", () -> "取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("235812345678", backend.calls("v1/favorite/remFavorite").get(0).param("item_id"));
        // Both favourite calls carry platform "2" alongside the item id.
        assertEquals("2", backend.calls("v1/favorite/remFavorite").get(0).param("platform"));
        detail.findViewById(R.id.at_pdd_gooddetail_colloct).performClick();
        waitFor("added", () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("2", backend.calls("v1/favorite/addFavorite").get(0).param("platform"));

        // without the Pinduoduo app the short link opens in the web view
        detail.findViewById(R.id.at_pdd_goodsdetail_ticket).performClick();
        // No package is installed yet, so the click falls back to starting the web view with the
        // short link.
        Intent web = started();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://m.portal.example/pdd/u/Xy7Q2", web.getStringExtra("url"));
        // The short link comes from a separate urlGenerate request keyed by the goods id, not from
        // the detail answer.
        assertEquals("235812345678", backend.calls("v1/pdd/urlGenerate").get(0).param("goods_id"));

        // with it, its own link goes to the app
        PackageInfo pdd = new PackageInfo();
        pdd.packageName = "com.xunmeng.pinduoduo";
        // Registering a PackageInfo with only the app's package name in Robolectric's package
        // manager is enough for the screen to treat the app as present.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(pdd);
        // This click goes to the ticket's enclosing layout rather than the text view clicked
        // before. With the app present, the result is an ACTION_VIEW intent whose data is the
        // app's own scheme URI, built from the goods id.
        detail.findViewById(R.id.at_pdd_ll_goodsdetail_ticket).performClick();
        Intent app = started();
        assertEquals(Intent.ACTION_VIEW, app.getAction());
        assertEquals("pinduoduo://com.xunmeng.pinduoduo/duo_coupon_landing.html?goods_id=235812345678", app.getDataString());

        // the notice opens its page
        detail.findViewById(R.id.at_detail_good_notice).performClick();
        // The help page is also opened through an intent with a url extra.
        assertEquals("https://m.portal.example/help/pdd", started().getStringExtra("url"));
    }

    @Test
    public void withoutLoginEachActionOpensLogin() throws Exception {
        // No StoredLogin call here, so the screen runs logged out; the detail still loads and
        // shows.
        PddGoodsDetailActivity detail = open();
        assertEquals("领券￥10.00", ((TextView) detail.findViewById(R.id.at_pdd_goodsdetail_ticket)).getText().toString());
        // Favourite, coupon and share must each redirect to login. started() consumes one start
        // per click, so a click that opened nothing would leave its wait unmet.
        int[] actions = {R.id.at_pdd_gooddetail_colloct, R.id.at_pdd_goodsdetail_ticket, R.id.at_pdd_goodsdetail_share};
        for (int id : actions) {
            detail.findViewById(id).performClick();
            assertEquals(LoginOrRegisterActivity.class.getName(), started().getComponent().getClassName());
        }
        // Summing both counts checks in one assertion that neither the removal nor the link
        // request was sent while logged out.
        assertEquals(0, backend.calls("v1/favorite/remFavorite").size() + backend.calls("v1/pdd/urlGenerate").size());
    }

    @Test
    public void failedAnswersShowTheirMessage() throws Exception {
        StoredLogin.as("2");
        // Code 0 marks a failure; the screen toasts msg instead of starting anything.
        backend.answer("v1/pdd/urlGenerate", "{\"code\":0,\"msg\":\"商品已下架\"}");
        PddGoodsDetailActivity detail = open();
        detail.findViewById(R.id.at_pdd_goodsdetail_ticket).performClick();
        waitFor("the message", () -> "商品已下架".equals(ShadowToast.getTextOfLatestToast()));

        // Code 1 with an empty data object is a success without a link, which gets its own fixed
        // toast rather than msg.
        backend.answer("v1/pdd/urlGenerate", "{\"code\":1,\"msg\":\"成功\",\"data\":{}}");
        detail.findViewById(R.id.at_pdd_goodsdetail_ticket).performClick();
        waitFor("no link", () -> "请联系专属客服".equals(ShadowToast.getTextOfLatestToast()));

        backend.answer("v1/favorite/remFavorite", "{\"code\":0,\"msg\":\"请稍后再试\"}");
        detail.findViewById(R.id.at_pdd_gooddetail_colloct).performClick();
        waitFor("not removed", () -> "请稍后再试".equals(ShadowToast.getTextOfLatestToast()));

        // A failed detail answer closes the screen. A fresh activity for another goods id
        // finishes, and its msg is the last toast, read only after isFinishing has turned true.
        backend.answer("v1/pdd/detail", "{\"code\":0,\"msg\":\"商品不存在\"}");
        PddGoodsDetailActivity gone = start(PddGoodsDetailActivity.class, new Intent().putExtra("goods_id", "1"));
        waitFor("closed", gone::isFinishing);
        assertEquals("商品不存在", ShadowToast.getTextOfLatestToast());
    }
}
