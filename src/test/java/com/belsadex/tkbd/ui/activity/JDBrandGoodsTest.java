/*
 * Checks two ways into the JD brand goods screens. One goes from a shop window on the JD home
 * route to JDBrandGoodsActivity, with paged loading. The other goes from JDThemeListActivity to
 * one theme's goods. Row counts are read from the adapters, and the parameters are read from the
 * recorded jingfen and themeGoods calls.
 */
package com.belsadex.tkbd.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.belsadex.tkbd.JobTestBase;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.RefreshPull;
import com.belsadex.tkbd.ui.utils.ToSelectActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import backend.Backend;

/** JD brand goods from the home's shop windows, the theme list and a theme's goods. */
public class JDBrandGoodsTest extends JobTestBase {

    /**
     * This counts adapter items rather than child views, so rows scrolled off screen are counted
     * too.
     */
    private static int rows(Activity activity, int id) {
        return ((RecyclerView) activity.findViewById(id)).getAdapter().getItemCount();
    }

    @Test
    public void shopWindowOpensBrandGoodsPageByPage() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString(ToSelectActivity.TONEXT, "tkbd://jdcenter");
        // A bare set-up Activity serves as the host that the route starts from.
        ToSelectActivity.toChangedActivity(Robolectric.buildActivity(Activity.class).setup().get(), bundle);
        JDMainActivity main = next(JDMainActivity.class);
        ImageView window2 = main.findViewById(R.id.at_jdmain_showwindow2);
        // The window's image being set is taken as the sign that the home has loaded, so the click
        // can land.
        waitFor("the windows", () -> window2.getDrawable() != null);
        window2.performClick();

        JDBrandGoodsActivity brand = next(JDBrandGoodsActivity.class);
        assertEquals("超级大卖场", ((TextView) brand.findViewById(R.id.at_jd_brandgoods_title)).getText().toString());
        waitFor("the goods", () -> rows(brand, R.id.at_jd_brandgoods_rv) == 2);
        Backend.Call first = backend.calls("v1/jd/jingfen").get(0);
        // Window 2 sends elite_id 2, and the first request is for page 1.
        assertEquals("2", first.param("elite_id"));
        assertEquals("1", first.param("page"));

        // a pull up appends page 2, a pull down starts again at page 1
        RefreshPull.up(brand.findViewById(R.id.at_jd_brandgoods_smf));
        waitFor("page 2", () -> rows(brand, R.id.at_jd_brandgoods_rv) == 4);
        assertEquals("2", backend.calls("v1/jd/jingfen").get(1).param("page"));
        RefreshPull.down(brand.findViewById(R.id.at_jd_brandgoods_smf));
        // Back to 2 rows from 4 means page 1 replaces the list instead of appending to it.
        waitFor("page 1 again", () -> rows(brand, R.id.at_jd_brandgoods_rv) == 2);
        assertEquals("1", backend.calls("v1/jd/jingfen").get(2).param("page"));
    }

    @Test
    public void themeOpensItsGoods() throws Exception {
        JDThemeListActivity list = start(JDThemeListActivity.class, new Intent());
        RecyclerView themes = list.findViewById(R.id.at_jd_themelist_rv);
        // This uses child views, not adapter items, because the click below needs a laid-out row.
        waitFor("the themes", () -> themes.getChildCount() == 2);
        assertTrue(texts(themes).contains("家电焕新 以旧换新"));
        // The second theme must carry its title to the next screen and send theme_id 302.
        themes.getChildAt(1).performClick();

        JDThemeGoodsActivity goods = next(JDThemeGoodsActivity.class);
        assertEquals("家电焕新 以旧换新", ((TextView) goods.findViewById(R.id.at_jd_themegoods_title)).getText().toString());
        waitFor("the goods", () -> rows(goods, R.id.at_jd_themegoods_rv) == 2);
        assertEquals("302", backend.calls("v1/jd/themeGoods").get(0).param("theme_id"));
    }
}
