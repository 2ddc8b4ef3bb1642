/*
 * Checks the Pinduoduo brand goods, theme list and theme goods screens, and the v1/pdd/beianInfo
 * check run before a goods detail opens. route sends a tkbd link through ToSelectActivity and
 * returns the activity it starts; dialog finds ImPddPowerDialog by the tag of its simple class
 * name. A bound answer goes straight to PddGoodsDetailActivity; an answer with bind "0" shows the
 * dialog, whose close button opens nothing and whose sure button opens PowerActivity with the
 * answer's mobile_url.
 */
package com.belsadex.tkbd.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.belsadex.tkbd.JobTestBase;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.RefreshPull;
import com.belsadex.tkbd.ui.dialog.ImPddPowerDialog;
import com.belsadex.tkbd.ui.utils.ToSelectActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Pinduoduo brand goods, themes and theme goods, with the 备案 check before a detail. */
public class PddBrandGoodsTest extends JobTestBase {

    /**
     * Routes the link from a bare activity and returns the started activity of the given type;
     * next fails if another type was started.
     */
    private static <T extends Activity> T route(String link, Class<T> type) throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString(ToSelectActivity.TONEXT, link);
        ToSelectActivity.toChangedActivity(Robolectric.buildActivity(Activity.class).setup().get(), bundle);
        return next(type);
    }

    private static RecyclerView list(Activity activity, int id) {
        return activity.findViewById(id);
    }

    /**
     * Returns null once the dialog is dismissed and its fragment removed, which the close test
     * waits for.
     */
    private static DialogFragment dialog(FragmentActivity activity) {
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(ImPddPowerDialog.class.getSimpleName());
    }

    @Test
    public void boundUserOpensTheDetail() throws Exception {
        PddBrandGoodsActivity brand = route("tkbd://pddpinpai", PddBrandGoodsActivity.class);
        RecyclerView goods = list(brand, R.id.at_pdd_brandgoods_rv);
        // Child count is the number of laid-out rows, used here to wait for the first page; after
        // that the adapter's count is checked.
        waitFor("the goods", () -> goods.getChildCount() == 2);
        assertEquals("1", backend.calls("v1/pdd/brandGoods").get(0).param("page"));
        RefreshPull.up(brand.findViewById(R.id.at_pdd_brandgoods_smf));
        // Page 2 adds two goods to the first two, making 4.
        waitFor("page 2", () -> goods.getAdapter().getItemCount() == 4);
        assertEquals("2", backend.calls("v1/pdd/brandGoods").get(1).param("page"));
        RefreshPull.down(brand.findViewById(R.id.at_pdd_brandgoods_smf));
        waitFor("page 1 again", () -> goods.getAdapter().getItemCount() == 2);

        goods.getChildAt(1).performClick();
        PddGoodsDetailActivity detail = next(PddGoodsDetailActivity.class);
        // The second row's goods_id reaches the detail screen as an extra.
        assertEquals("198765432101", detail.getIntent().getStringExtra("goods_id"));
        // With the default answer, one bind check runs before the detail opens.
        assertEquals(1, backend.calls("v1/pdd/beianInfo").size());
    }

    @Test
    public void unboundUserIsSentToTheBeian() throws Exception {
        // bind "0" marks the user as not bound, and mobile_url is the page the sure button hands
        // on.
        backend.answer("v1/pdd/beianInfo", "{\"code\":1,\"msg\":\"成功\",\"data\":{\"bind\":\"0\",\"mobile_url\":\"https://m.portal.example/pdd/beian\"}}");
        PddThemeListActivity themes = route("tkbd://pddtheme", PddThemeListActivity.class);
        RecyclerView rows = list(themes, R.id.at_pdd_themelist_rv);
        waitFor("the themes", () -> rows.getChildCount() == 2);
        rows.getChildAt(1).performClick();
        PddThemeGoodsActivity theme = next(PddThemeGoodsActivity.class);
        assertEquals("多多果园 产地直发", ((TextView) theme.findViewById(R.id.at_pdd_themegoods_title)).getText().toString());
        RecyclerView goods = list(theme, R.id.at_pdd_themegoods_rv);
        waitFor("the goods", () -> goods.getChildCount() == 2);
        // The theme tapped is sent as theme_id 402 in the goods request.
        assertEquals("402", backend.calls("v1/pdd/themeGoods").get(0).param("theme_id"));

        // not bound: the dialog asks first; closing it opens nothing
        goods.getChildAt(0).performClick();
        waitFor("the dialog", () -> dialog(theme) != null && dialog(theme).getDialog().isShowing());
        dialog(theme).getView().findViewById(R.id.dialog_impower_close).performClick();
        waitFor("closed", () -> dialog(theme) == null);
        // Closing the dialog starts no activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());

        goods.getChildAt(0).performClick();
        waitFor("the dialog again", () -> dialog(theme) != null && dialog(theme).getDialog().isShowing());
        dialog(theme).getView().findViewById(R.id.dialog_impower_sure).performClick();
        PowerActivity power = next(PowerActivity.class);
        // The dialog hands PowerActivity platform 2 and the answer's mobile_url.
        assertEquals(2, power.getIntent().getIntExtra("platform", 0));
        assertEquals("https://m.portal.example/pdd/beian", power.getIntent().getStringExtra("url"));
    }
}
