/*
 * Drives the hot tab of MainActivity. hotTab opens it, and the tests check how the category strip,
 * the 销量 sort toggle and the content pages drive v1/goods/hotList requests, and how a failed
 * category load is reported. Requests are read back in arrival order through backend.calls, and
 * last() gives the newest one.
 */
package com.belsadex.tkbd.ui.fragment;

import static com.belsadex.tkbd.Screens.fragment;
import static com.belsadex.tkbd.Screens.main;
import static com.belsadex.tkbd.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belsadex.tkbd.JobTestBase;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.ui.activity.DetailActivity;
import com.belsadex.tkbd.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import backend.Backend;

/** The hot tab. */
public class HotListFragmentTest extends JobTestBase {

    /**
     * Taps the fourth bottom button and waits for HotListFragment before returning the activity.
     */
    private MainActivity hotTab() throws Exception {
        MainActivity main = main();
        main.findViewById(R.id.atma_rb_3).performClick();
        waitFor("the hot tab", () -> fragment(main, HotListFragment.class) != null);
        return main;
    }

    @Test
    public void hotListsFollowTheCategoryAndTheToggle() throws Exception {
        MainActivity main = hotTab();
        View hot = fragment(main, HotListFragment.class).getView();
        RecyclerView strip = hot.findViewById(R.id.frg_hotlist_rlv_ho);
        waitFor("the categories", () -> strip.getAdapter() != null && strip.getAdapter().getItemCount() == 3);
        waitFor("the first page", () -> fragment(main, HotContentFragment.class) != null);
        RecyclerView goods = fragment(main, HotContentFragment.class).getView().findViewById(R.id.frg_hot_contentrcy);
        waitFor("its goods", () -> goods.getAdapter() != null && goods.getAdapter().getItemCount() == 2);
        // the first two pages load their own category, with no sort yet
        waitFor("two pages loaded", () -> backend.calls("v1/goods/hotList").size() == 2);
        for (Backend.Call call : backend.calls("v1/goods/hotList")) {
            assertEquals("", call.param("sort"));
        }
        // The two first calls may arrive in either order, so category 0 is accepted in either one.
        assertTrue(backend.calls("v1/goods/hotList").toString(), "0".equals(backend.calls("v1/goods/hotList").get(0).param("cid"))
                || "0".equals(backend.calls("v1/goods/hotList").get(1).param("cid")));

        // 销量 reloads each page with its own category
        hot.findViewById(R.id.frg_hotlist_rb2).performClick();
        waitFor("sale reloads", () -> backend.calls("v1/goods/hotList").size() == 4);
        List<Backend.Call> calls = backend.calls("v1/goods/hotList");
        assertEquals("sale", calls.get(2).param("sort"));
        assertEquals("sale", calls.get(3).param("sort"));
        // The cids are compared as sets, because the reloads may also come in either order; each
        // page must keep its own category.
        assertEquals(new HashSet<>(Arrays.asList(calls.get(0).param("cid"), calls.get(1).param("cid"))),
                new HashSet<>(Arrays.asList(calls.get(2).param("cid"), calls.get(3).param("cid"))));

        // a category tap reloads the pages with that category, keeping the sort
        tap(strip, "女装");
        // both pages made so far reload
        waitFor("category reloads", () -> backend.calls("v1/goods/hotList").size() == 6);
        assertEquals("3", last().param("cid"));
        assertEquals("sale", last().param("sort"));

        tap(goods, "纯棉短袖T恤女");
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1001L, detail.getLongExtra("goodId", 0));
    }

    @Test
    public void failedCategoriesShowTheirMessage() throws Exception {
        // A code 0 answer for the categories shows its message as a toast and leaves the strip
        // with no adapter.
        backend.answer("v1/launch/pureCate", "{\"code\":0,\"msg\":\"分类维护中\",\"data\":[]}");
        MainActivity main = hotTab();
        waitFor("the message", () -> "分类维护中".equals(ShadowToast.getTextOfLatestToast()));
        RecyclerView strip = fragment(main, HotListFragment.class).getView().findViewById(R.id.frg_hotlist_rlv_ho);
        assertTrue(strip.getAdapter() == null);
    }

    /**
     * Returns the newest hotList call; it fails with an index error if none were made.
     */
    private Backend.Call last() {
        List<Backend.Call> calls = backend.calls("v1/goods/hotList");
        return calls.get(calls.size() - 1);
    }
}
