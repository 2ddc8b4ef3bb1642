package com.belsadex.tkbd.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.androidkun.xtablayout.XTabLayout;
import com.belsadex.tkbd.RefreshPull;
import com.belsadex.tkbd.JobTestBase;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.Rows;
import com.belsadex.tkbd.ui.fragment.FastBuyFragment;
import com.belsadex.tkbd.ui.utils.ToSelectActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;
import io.reactivex.plugins.RxJavaPlugins;

/** Flash sales by hour slot, with refresh and more. */
public class FastBuyActivityTest extends JobTestBase {

    /**
     * Matches on the hour_type argument, not on the pager position. It returns null while the
     * slot's fragment is not created, and list() passes that null on so the waits can retry.
     */
    private static View slot(FastBuyActivity screen, String hour) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FastBuyFragment && hour.equals(fragment.getArguments().getString("hour_type"))) {
                return fragment.getView();
            }
        }
        return null;
    }

    private static RecyclerView list(FastBuyActivity screen, String hour) {
        View slot = slot(screen, hour);
        return slot == null ? null : (RecyclerView) slot.findViewById(R.id.frg_fastbuy_rl);
    }

    /**
     * Goes through every recorded call and keeps the last one for the hour, so it reflects the
     * latest request. It returns null when there is none.
     */
    private Backend.Call last(String hour) {
        Backend.Call last = null;
        for (Backend.Call call : backend.calls("v1/goods/fastBuy")) {
            if (hour.equals(call.query.get("hour_type"))) {
                last = call;
            }
        }
        return last;
    }

    @Test
    public void slotsListGoodsMoreAndRefresh() throws Exception {
        // A plain host activity routes through ToSelectActivity, and next() picks up the
        // FastBuyActivity that was started.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle route = new Bundle();
        route.putString(ToSelectActivity.TONEXT, "tkbd://fastbuy");
        ToSelectActivity.toChangedActivity(host, route);
        FastBuyActivity screen = next(FastBuyActivity.class);

        XTabLayout tabs = screen.findViewById(R.id.at_fastBuy_tabs);
        ViewPager pager = screen.findViewById(R.id.at_fastBuy_viewpager);
        waitFor("the hour slots", () -> tabs.getTabCount() == 3);
        assertTrue(texts(tabs.getTabAt(1).getCustomView()).contains("抢购中"));
        // the slot on sale now is shown
        assertEquals(1, pager.getCurrentItem());
        waitFor("its goods", () -> list(screen, "15") != null && Rows.count(list(screen, "15")) == 2);
        // The first page is requested with min_id "0".
        assertEquals("0", last("15").query.get("min_id"));
        List<String> first = texts(Rows.row(list(screen, "15"), 0));
        assertTrue(first.toString(), first.contains("短袖T恤") && first.contains("已抢30件"));

        // more goes on from the cursor of the last answer
        RefreshPull.up(slot(screen, "15").findViewById(R.id.frg_fastbuy_smf));
        waitFor("more goods", () -> Rows.count(list(screen, "15")) == 4);
        assertEquals("7", last("15").query.get("min_id"));

        // a refresh starts again and replaces the list
        RecyclerView rows = list(screen, "15");
        // The list is scrolled to the top first so the pull-down counts as a refresh. Counting
        // calls beforehand lets the wait catch exactly one new request, which resets min_id to "0"
        // and replaces the four rows with two.
        rows.scrollToPosition(0);
        waitFor("the top", () -> !rows.canScrollVertically(-1));
        int before = backend.calls("v1/goods/fastBuy").size();
        RefreshPull.down(slot(screen, "15").findViewById(R.id.frg_fastbuy_smf));
        waitFor("the refresh", () -> backend.calls("v1/goods/fastBuy").size() == before + 1);
        assertEquals("0", last("15").query.get("min_id"));
        waitFor("the fresh list", () -> Rows.count(list(screen, "15")) == 2);
        assertEquals("短袖T恤", texts(Rows.row(rows, 0)).get(0));

        // another slot by its tab
        ((View) tabs.getTabAt(0).getCustomView().getParent()).performClick();
        assertEquals(0, pager.getCurrentItem());
        waitFor("that slot's goods", () -> list(screen, "10") != null && Rows.count(list(screen, "10")) == 2);
        // A row click opens DetailActivity with the goods' item_id and coupon_id extras.
        Rows.row(list(screen, "10"), 1).performClick();
        DetailActivity detail = next(DetailActivity.class);
        assertEquals(645678901234L, detail.getIntent().getLongExtra("item_id", 0));
        assertEquals("c4", detail.getIntent().getStringExtra("coupon_id"));
    }

    @Test
    public void aFailedSlotAnswerLeavesAnEmptyScreen() throws Exception {
        // what the app would crash on reaches RxJava's error handler here
        List<Throwable> crashes = new ArrayList<>();
        // Errors that reach RxJava's global handler are collected, and the test expects none.
        RxJavaPlugins.setErrorHandler(crashes::add);
        backend.answer("v1/goods/qgTime", "{\"code\":0,\"msg\":\"活动未开始\"}");
        FastBuyActivity screen = start(FastBuyActivity.class, new Intent(RuntimeEnvironment.getApplication(), FastBuyActivity.class));
        // The latest dialog is taken to be the loading dialog, and its hiding marks the answer as
        // handled.
        Dialog loading = ShadowDialog.getLatestDialog();
        waitFor("the answer", () -> !loading.isShowing());
        assertEquals(0, ((XTabLayout) screen.findViewById(R.id.at_fastBuy_tabs)).getTabCount());
        assertNull(((ViewPager) screen.findViewById(R.id.at_fastBuy_viewpager)).getAdapter());
        assertEquals("[]", crashes.toString());
    }
}
