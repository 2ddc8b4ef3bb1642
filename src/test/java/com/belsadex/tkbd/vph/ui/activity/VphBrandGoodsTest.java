/*
 * Runs the vph brand goods list, the theme list and one theme's goods against the test backend,
 * checking both what the lists show and the parameters each request sent. Paging is driven with
 * RefreshPull on the swipe layout and traced through the recorded backend calls. Clicks on rows
 * are followed into the next activity with next().
 */
package com.belsadex.tkbd.vph.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.belsadex.tkbd.JobTestBase;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.RefreshPull;

import org.junit.Test;

/** Vipshop brand goods page by page, the theme list and a theme's goods. */
public class VphBrandGoodsTest extends JobTestBase {

    private static RecyclerView list(Activity activity, int id) {
        return activity.findViewById(id);
    }

    @Test
    public void brandGoodsPageByPage() throws Exception {
        // as the home's head picture starts it
        VphBrandGoodsActivity brand = start(VphBrandGoodsActivity.class,
                new Intent().putExtra("elite_id", "1").putExtra("title", "品牌特卖"));
        RecyclerView goods = list(brand, R.id.at_vph_brandgoods_rv);
        // getChildCount counts laid-out row views, so the wait needs the first page drawn and not
        // only held by the adapter.
        waitFor("the goods", () -> goods.getChildCount() == 2);
        assertTrue(texts(goods).contains("女士纯棉短袖T恤"));
        assertEquals("1", backend.calls("v1/vph/jingfen").get(0).param("elite_id"));
        assertEquals("1", backend.calls("v1/vph/jingfen").get(0).param("page"));

        // Each page answers two goods: pulling up appends page 2 for a count of 4, and pulling
        // down reloads page 1, so the count drops back to 2 rather than growing.
        RefreshPull.up(brand.findViewById(R.id.at_vph_brandgoods_smf));
        waitFor("page 2", () -> goods.getAdapter().getItemCount() == 4);
        assertEquals("2", backend.calls("v1/vph/jingfen").get(1).param("page"));
        RefreshPull.down(brand.findViewById(R.id.at_vph_brandgoods_smf));
        waitFor("page 1 again", () -> goods.getAdapter().getItemCount() == 2);
        // No request reached the jd endpoint of the same name, so the page calls only its vph one.
        assertEquals(0, backend.calls("v1/jd/jingfen").size());

        // The second row's goods_id reaches the detail screen as a String extra.
        goods.getChildAt(1).performClick();
        VphGoodsDetailActivity detail = next(VphGoodsDetailActivity.class);
        assertEquals("6918765432109876", detail.getIntent().getStringExtra("goods_id"));
    }

    @Test
    public void themeOpensItsGoods() throws Exception {
        VphThemeListActivity list = start(VphThemeListActivity.class, new Intent());
        RecyclerView themes = list(list, R.id.at_vph_themelist_rv);
        waitFor("the themes", () -> themes.getChildCount() == 2);
        // The clicked first theme passes on its title to the goods screen and its id to the
        // request, where it arrives as theme_id "501".
        themes.getChildAt(0).performClick();

        VphThemeGoodsActivity theme = next(VphThemeGoodsActivity.class);
        assertEquals("品牌特卖 低至1折", ((TextView) theme.findViewById(R.id.at_vph_themegoods_title)).getText().toString());
        waitFor("the goods", () -> list(theme, R.id.at_vph_themegoods_rv).getAdapter().getItemCount() == 2);
        assertEquals("501", backend.calls("v1/vph/themeGoods").get(0).param("theme_id"));
    }
}
