package com.belsadex.tkbd.ui.activity;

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

import com.belsadex.tkbd.JobTestBase;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.RefreshPull;
import com.belsadex.tkbd.ui.fragment.JDIndexMainFragment;
import com.belsadex.tkbd.ui.utils.ToSelectActivity;

import org.junit.Test;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The JD home, its category tabs, sorts and paging. */
public class JDMainTest extends JobTestBase {

    private JDMainActivity open() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString(ToSelectActivity.TONEXT, "tkbd://jdcenter");
        // the home's navigation routes from an activity
        ToSelectActivity.toChangedActivity(Robolectric.buildActivity(Activity.class).setup().get(), bundle);
        return next(JDMainActivity.class);
    }

    private static View page(JDMainActivity main, String catId) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof JDIndexMainFragment && catId.equals(f.getArguments().getString("cat_id"))) {
                return f.getView();
            }
        }
        return null;
    }

    private static int rows(View page) {
        return ((RecyclerView) page.findViewById(R.id.frg_jdindex_rl)).getAdapter().getItemCount();
    }

    private boolean sent(String catId, String page, String sort) {
        return calls("v1/jd/goodsByCat", "cat_id", catId, "page", page, "sort", sort) > 0;
    }

    private int count(String catId, String page) {
        return calls("v1/jd/goodsByCat", "cat_id", catId, "page", page);
    }

    @Test
    public void tabsSortsAndPaging() throws Exception {
        // a sort tap can send two requests and the page shows whichever answer lands last: the
        // requests go out one after the other here, so their answers land in order
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        JDMainActivity main = open();
        RecyclerView tabs = main.findViewById(R.id.at_jdmain_tabs_rlv_ho);
        waitFor("the first page", () -> page(main, "1") != null && rows(page(main, "1")) == 2);
        assertEquals(3, tabs.getAdapter().getItemCount());
        assertTrue(sent("1", "1", "0"));

        // 美妆 tab opens its page
        waitFor("the tabs", () -> tabs.getChildCount() == 3);
        tabs.getChildAt(1).performClick();
        ViewPager pager = main.findViewById(R.id.at_jdmain_viewpager);
        assertEquals(1, pager.getCurrentItem());
        waitFor("the 美妆 page", () -> page(main, "1316") != null && rows(page(main, "1316")) == 2);

        // let the pager settle on it (a settling pager keeps the pull from its parent)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // sorts: 价格 twice (up, down), then 销量, each from page 1
        View beauty = page(main, "1316");
        beauty.findViewById(R.id.frg_jdindex_rb2).performClick();
        waitFor("price up", () -> sent("1316", "1", "1"));
        beauty.findViewById(R.id.frg_jdindex_rb2).performClick();
        waitFor("price down", () -> sent("1316", "1", "2"));
        beauty.findViewById(R.id.frg_jdindex_rb3).performClick();
        waitFor("sales", () -> sent("1316", "1", "3"));

        // a pull up loads page 2 and appends it
        View refresh = main.findViewById(R.id.at_jdmain_smf);
        RefreshPull.up(refresh);
        waitFor("page 2", () -> sent("1316", "2", "3") && rows(page(main, "1316")) == 4);

        // a pull down starts again at page 1
        RefreshPull.down(refresh);
        waitFor("page 1 again", () -> rows(page(main, "1316")) == 2);
    }

    @Test
    public void aFarTabComesBackAtPageOne() throws Exception {
        JDMainActivity main = open();
        RecyclerView tabs = main.findViewById(R.id.at_jdmain_tabs_rlv_ho);
        View refresh = main.findViewById(R.id.at_jdmain_smf);
        waitFor("the tabs", () -> page(main, "1") != null && tabs.getChildCount() == 3);
        // 食品, two tabs away: the pager drops the first tab's view; two pulls up there
        tabs.getChildAt(2).performClick();
        waitFor("the 食品 page", () -> page(main, "1320") != null && rows(page(main, "1320")) == 2);
        endScroll((ViewPager) main.findViewById(R.id.at_jdmain_viewpager));
        assertNull(page(main, "1"));
        RefreshPull.up(refresh);
        waitFor("page 2", () -> rows(page(main, "1320")) == 4);
        RefreshPull.up(refresh);
        waitFor("page 3", () -> rows(page(main, "1320")) == 6);

        // back on 精选: page 1 again, and one pull up asks page 2 once
        tabs.getChildAt(0).performClick();
        waitFor("精选 again", () -> page(main, "1") != null && rows(page(main, "1")) == 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(2, count("1", "1"));
        RefreshPull.up(refresh);
        waitFor("its page 2", () -> rows(page(main, "1")) == 4);
        assertEquals(1, count("1", "2"));
        assertEquals(0, count("1", "3"));
    }

    @Test
    public void failedIndexShowsItsMessage() throws Exception {
        backend.answer("v1/jd/index", "{\"code\":0,\"msg\":\"活动已结束\"}");
        JDMainActivity main = open();
        waitFor("the message", () -> "活动已结束".equals(ShadowToast.getTextOfLatestToast()));
        // the categories still load
        waitFor("the first page", () -> page(main, "1") != null && rows(page(main, "1")) == 2);
    }
}
