package com.belsadex.tkbd.vph.ui.activity;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belsadex.tkbd.JobTestBase;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.RefreshPull;
import com.belsadex.tkbd.ui.utils.ToSelectActivity;
import com.belsadex.tkbd.vph.ui.fragment.VphIndexMainFragment;

import org.junit.Test;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The Vipshop home: head picture, category tabs, sorts and paging. */
public class VphMainTest extends JobTestBase {

    /**
     * Routes through ToSelectActivity from a bare activity, as a link would, and takes the
     * VphMainActivity it starts.
     */
    private VphMainActivity open() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString(ToSelectActivity.TONEXT, "tkbd://vphcenter");
        ToSelectActivity.toChangedActivity(Robolectric.buildActivity(Activity.class).setup().get(), bundle);
        return next(VphMainActivity.class);
    }

    /**
     * Returns the view of the attached tab fragment whose cat_id argument matches, or null when
     * none is attached, which is how a tab the pager dropped shows up.
     */
    private static View page(VphMainActivity main, String catId) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof VphIndexMainFragment && catId.equals(f.getArguments().getString("cat_id"))) {
                return f.getView();
            }
        }
        return null;
    }

    /**
     * Rows in the tab's list; with these answers each page adds two goods, so 2, 4 and 6 rows mean
     * one, two and three pages loaded.
     */
    private static int rows(View page) {
        return ((RecyclerView) page.findViewById(R.id.frg_vphindex_rl)).getAdapter().getItemCount();
    }

    /**
     * True once at least one goodsByCat request with these cat_id, page and sort values has gone
     * out; count gives the same match without the sort.
     */
    private boolean sent(String catId, String page, String sort) {
        return calls("v1/vph/goodsByCat", "cat_id", catId, "page", page, "sort", sort) > 0;
    }

    private int count(String catId, String page) {
        return calls("v1/vph/goodsByCat", "cat_id", catId, "page", page);
    }

    @Test
    public void tabsSortsAndPaging() throws Exception {
        // a sort tap can send two requests and the page shows whichever answer lands last: the
        // requests go out one after the other here, so their answers land in order
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        VphMainActivity main = open();
        RecyclerView tabs = main.findViewById(R.id.at_vphmain_tabs_rlv_ho);
        waitFor("the first page", () -> page(main, "1") != null && rows(page(main, "1")) == 2);
        waitFor("the tabs", () -> tabs.getChildCount() == 3);
        assertTrue(texts(tabs).contains("男装"));
        // Opening loads the first tab with cat_id 1, page 1 and sort 0.
        assertTrue(sent("1", "1", "0"));

        tabs.getChildAt(1).performClick();
        // A tab tap moves the pager to that tab's index.
        assertEquals(1, ((ViewPager) main.findViewById(R.id.at_vphmain_viewpager)).getCurrentItem());
        waitFor("the 男装 page", () -> page(main, "2") != null && rows(page(main, "2")) == 2);
        // Runs the main looper a second ahead so tasks posted by the switch settle before the sort
        // taps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // sorts: price up, price down, then sales, each from page 1
        View men = page(main, "2");
        men.findViewById(R.id.frg_vphindex_rb2).performClick();
        waitFor("price up", () -> sent("2", "1", "1"));
        // A second tap on the same price button flips its sort from 1 to 2.
        men.findViewById(R.id.frg_vphindex_rb2).performClick();
        waitFor("price down", () -> sent("2", "1", "2"));
        men.findViewById(R.id.frg_vphindex_rb3).performClick();
        waitFor("sales", () -> sent("2", "1", "3"));

        View refresh = men.findViewById(R.id.frg_vphmain_smf);
        RefreshPull.up(refresh);
        // With sort 3 still chosen, a pull up asks page 2 with that sort and appends it, so 2 rows
        // become 4.
        waitFor("page 2", () -> sent("2", "2", "3") && rows(page(main, "2")) == 4);
        RefreshPull.down(refresh);
        // A pull down reloads from page 1 and replaces the list, back to 2 rows.
        waitFor("page 1 again", () -> rows(page(main, "2")) == 2);
    }

    @Test
    public void aFarTabComesBackAtPageOne() throws Exception {
        VphMainActivity main = open();
        RecyclerView tabs = main.findViewById(R.id.at_vphmain_tabs_rlv_ho);
        waitFor("the tabs", () -> page(main, "1") != null && tabs.getChildCount() == 3);
        // 鞋包, two tabs away: the pager drops the first tab's view; two pulls up there
        tabs.getChildAt(2).performClick();
        waitFor("the 鞋包 page", () -> page(main, "3") != null && rows(page(main, "3")) == 2);
        // Lets the pager's scroll finish so it has dropped the far tab's view before the null
        // check.
        endScroll((ViewPager) main.findViewById(R.id.at_vphmain_viewpager));
        assertNull(page(main, "1"));
        RefreshPull.up(page(main, "3").findViewById(R.id.frg_vphmain_smf));
        waitFor("page 2", () -> rows(page(main, "3")) == 4);
        RefreshPull.up(page(main, "3").findViewById(R.id.frg_vphmain_smf));
        waitFor("page 3", () -> rows(page(main, "3")) == 6);

        // back on 女装: page 1 again, and one pull up asks page 2 once
        tabs.getChildAt(0).performClick();
        waitFor("女装 again", () -> page(main, "1") != null && rows(page(main, "1")) == 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Two page 1 requests for cat 1: one on opening and one when the tab came back.
        assertEquals(2, count("1", "1"));
        RefreshPull.up(page(main, "1").findViewById(R.id.frg_vphmain_smf));
        waitFor("its page 2", () -> rows(page(main, "1")) == 4);
        // The tab's page count restarted with it: one pull up asks page 2 once, and never page 3,
        // which the 鞋包 tab had reached.
        assertEquals(1, count("1", "2"));
        assertEquals(0, count("1", "3"));
    }

    @Test
    public void headPictureOpensItsBrandGoods() throws Exception {
        VphMainActivity main = open();
        ImageView head = main.findViewById(R.id.at_vphmain_showwindow1);
        waitFor("the head picture", () -> head.getDrawable() != null);
        head.performClick();
        VphBrandGoodsActivity brand = next(VphBrandGoodsActivity.class);
        // The head picture carries elite_id 1 to the brand goods screen.
        assertEquals("1", brand.getIntent().getStringExtra("elite_id"));
        assertEquals("品牌特卖", ((TextView) brand.findViewById(R.id.at_vph_brandgoods_title)).getText().toString());
    }

    @Test
    public void failedIndexShowsItsMessage() throws Exception {
        // The override must be set before open, since the index request goes out as the home
        // opens.
        backend.answer("v1/vph/index", "{\"code\":0,\"msg\":\"活动已结束\"}");
        open();
        waitFor("the message", () -> "活动已结束".equals(ShadowToast.getTextOfLatestToast()));
    }
}
