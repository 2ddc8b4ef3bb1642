/*
 * Exercises the Pinduoduo home screen, reached through ToSelectActivity's link routing, against
 * the test backend. Each category tab is a PDDIndexMainFragment in a ViewPager, found by its
 * cat_id argument, and one pull layout on the activity pages whichever tab is showing. sent and
 * count look for v1/pdd/goodsByCat requests with given cat_id, page and sort values, so the tests
 * check both what was asked and how many rows show. The cases cover sorts and paging, a far tab
 * whose view is dropped and rebuilt, a tab tap after a swipe, banner and window links, and a
 * failed index answer.
 */
package com.belsadex.tkbd.ui.activity;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belsadex.tkbd.JobTestBase;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.RefreshPull;
import com.belsadex.tkbd.ui.customview.XBanner;
import com.belsadex.tkbd.ui.fragment.PDDIndexMainFragment;
import com.belsadex.tkbd.ui.utils.ToSelectActivity;

import org.junit.Test;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The Pinduoduo home: banner, shop windows, category tabs, sorts and paging. */
public class PDDMainTest extends JobTestBase {

    private PDDMainActivity open() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString(ToSelectActivity.TONEXT, "tkbd://pddcenter");
        ToSelectActivity.toChangedActivity(Robolectric.buildActivity(Activity.class).setup().get(), bundle);
        return next(PDDMainActivity.class);
    }

    /**
     * Returns null when no fragment has that cat_id, or when the pager has dropped that fragment's
     * view.
     */
    private static View page(PDDMainActivity main, String catId) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof PDDIndexMainFragment && catId.equals(f.getArguments().getString("cat_id"))) {
                return f.getView();
            }
        }
        return null;
    }

    /**
     * Throws if the page's list has no adapter yet, so callers check the page first.
     */
    private static int rows(View page) {
        return ((RecyclerView) page.findViewById(R.id.frg_pddindex_rl)).getAdapter().getItemCount();
    }

    private boolean sent(String catId, String page, String sort) {
        return calls("v1/pdd/goodsByCat", "cat_id", catId, "page", page, "sort", sort) > 0;
    }

    private int count(String catId, String page) {
        return calls("v1/pdd/goodsByCat", "cat_id", catId, "page", page);
    }

    @Test
    public void tabsSortsAndPaging() throws Exception {
        // a sort tap can send two requests and the page shows whichever answer lands last: the
        // requests go out one after the other here, so their answers land in order
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        PDDMainActivity main = open();
        ViewGroup tabs = main.findViewById(R.id.at_ppdmain_tabs);
        // The tabs' cat_ids are 0 for 精选, 1 for 食品 and 14 for 女装, and each page's first load shows
        // two rows.
        waitFor("the first page", () -> page(main, "0") != null && rows(page(main, "0")) == 2);
        assertTrue(texts(tabs).containsAll(java.util.Arrays.asList("精选", "食品", "女装")));
        assertTrue(sent("0", "1", "0"));

        // 食品 tab opens its page; the pager settles there
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(1).performClick();
        assertEquals(1, ((ViewPager) main.findViewById(R.id.at_ppdmain_viewpager)).getCurrentItem());
        waitFor("the 食品 page", () -> page(main, "1") != null && rows(page(main, "1")) == 2);
        // Lets delayed main-looper work run before the sort taps begin.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // sorts: 2nd button twice (3, then 4), 3rd (6), 4th (8)
        View food = page(main, "1");
        food.findViewById(R.id.frg_pddindex_rb2).performClick();
        waitFor("sort 3", () -> sent("1", "1", "3"));
        food.findViewById(R.id.frg_pddindex_rb2).performClick();
        waitFor("sort 4", () -> sent("1", "1", "4"));
        food.findViewById(R.id.frg_pddindex_rb3).performClick();
        waitFor("sort 6", () -> sent("1", "1", "6"));
        food.findViewById(R.id.frg_pddindex_rb4).performClick();
        // Each sort load is still page 1, so a sort change starts the list over.
        waitFor("sort 8", () -> sent("1", "1", "8"));

        // The pull layout is the activity's, not the page's, so its pulls act on the tab now
        // shown.
        View refresh = main.findViewById(R.id.at_ppdmain_smf);
        RefreshPull.up(refresh);
        // Page 2 keeps the last sort, 8, and its two rows are added to the first two, making 4.
        waitFor("page 2", () -> sent("1", "2", "8") && rows(page(main, "1")) == 4);
        RefreshPull.down(refresh);
        // A pull down reloads page 1 and replaces the list, going from 4 rows back to 2.
        waitFor("page 1 again", () -> rows(page(main, "1")) == 2);
    }

    @Test
    public void aFarTabComesBackAtPageOne() throws Exception {
        PDDMainActivity main = open();
        ViewGroup tabs = main.findViewById(R.id.at_ppdmain_tabs);
        View refresh = main.findViewById(R.id.at_ppdmain_smf);
        waitFor("the first page", () -> page(main, "0") != null && rows(page(main, "0")) == 2);
        // 女装, two tabs away: the pager drops the first tab's view; two pulls up there
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(2).performClick();
        waitFor("the 女装 page", () -> page(main, "14") != null && rows(page(main, "14")) == 2);
        // Finishing the pager's scroll is what lets the pager drop the far tab's view, which the
        // next line checks.
        endScroll((ViewPager) main.findViewById(R.id.at_ppdmain_viewpager));
        assertNull(page(main, "0"));
        RefreshPull.up(refresh);
        waitFor("page 2", () -> rows(page(main, "14")) == 4);
        RefreshPull.up(refresh);
        waitFor("page 3", () -> rows(page(main, "14")) == 6);

        // back on 精选: page 1 again, and one pull up asks page 2 once
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(0).performClick();
        waitFor("精选 again", () -> page(main, "0") != null && rows(page(main, "0")) == 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Two page-1 requests for 精选: one at start and one when its page was rebuilt on return.
        assertEquals(2, count("0", "1"));
        RefreshPull.up(refresh);
        waitFor("its page 2", () -> rows(page(main, "0")) == 4);
        // The rebuilt page counts from 1 again: one pull asks page 2 once and never page 3,
        // although 女装 had reached page 3.
        assertEquals(1, count("0", "2"));
        assertEquals(0, count("0", "3"));
    }

    @Test
    public void aTabTappedAfterASwipeShowsItsPage() throws Exception {
        PDDMainActivity main = open();
        ViewGroup tabs = main.findViewById(R.id.at_ppdmain_tabs);
        ViewPager pager = main.findViewById(R.id.at_ppdmain_viewpager);
        waitFor("the first page", () -> page(main, "0") != null);
        // Moves the pager without touching the tabs, so the tab strip still marks the first tab as
        // chosen.
        pager.setCurrentItem(1); // where a swipe to 食品 ends
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(0).performClick();
        // Tapping the tab that still looks chosen must still move the pager back to 0.
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void bannerAndWindowsFollowTheirLinks() throws Exception {
        PDDMainActivity main = open();
        XBanner banner = main.findViewById(R.id.at_ppdmain_xbanner);
        ImageView window1 = main.findViewById(R.id.at_ppdmain_showwindow1);
        waitFor("the banner", () -> window1.getDrawable() != null
                && ((ViewPager) banner.getChildAt(0)).getAdapter() != null);
        // The banner's first child is its ViewPager.
        ViewPager pages = (ViewPager) banner.getChildAt(0);
        pages.setCurrentItem(1, false); // the user swipes to the second banner
        waitFor("the second banner", () -> pages.getChildCount() == 2);
        View second = null;
        // The page whose left edge equals the pager's scroll offset is the one on screen; the loop
        // keeps the last match, and second stays null, failing the click, if none matches.
        for (int i = 0; i < pages.getChildCount(); i++) {
            View child = pages.getChildAt(i);
            if (child.getLeft() == pages.getScrollX()) {
                second = child;
            }
        }
        second.performClick();
        // The banner opens WebViewActivity with that banner's url and title.
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://m.portal.example/pdd/activity", web.getStringExtra("url"));
        assertEquals("限时秒杀", web.getStringExtra("title"));

        // The first window opens the brand goods screen and the second the theme list.
        window1.performClick();
        next(PddBrandGoodsActivity.class);
        main.findViewById(R.id.at_ppdmain_showwindow2).performClick();
        next(PddThemeListActivity.class);
    }

    @Test
    public void failedIndexShowsItsMessage() throws Exception {
        backend.answer("v1/pdd/index", "{\"code\":0,\"msg\":\"活动已结束\"}");
        PDDMainActivity main = open();
        waitFor("the message", () -> "活动已结束".equals(ShadowToast.getTextOfLatestToast()));
        // the categories still load
        waitFor("the first page", () -> page(main, "0") != null && rows(page(main, "0")) == 2);
    }
}
