/*
 * Opens a promotion module through the route dispatcher and waits for its rows. After each load,
 * assertLast checks the newest goods request's module, page and sort query values. A pull-up asks
 * for the next page and appends rows. A sort button or a pull-down asks for page 1 again and the
 * list gets a new adapter. A failed answer shows its msg as a toast. The tests share only the
 * backend's recorded calls, which last() reads newest first.
 */
package com.belsadex.tkbd.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belsadex.tkbd.RefreshPull;
import com.belsadex.tkbd.JobTestBase;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.Rows;
import com.belsadex.tkbd.ui.utils.ToSelectActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.Backend;

/** A promotion module's goods (tkbd://ninebuy and the like), sorted and paged. */
public class ActivityGoodsActivityTest extends JobTestBase {

    /**
     * Goes through ToSelectActivity from a throwaway host activity that Robolectric builds and
     * sets up, so the route string itself is parsed on the way to the screen.
     */
    private ActivityGoodsActivity openRoute(String route) throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle bundle = new Bundle();
        bundle.putString(ToSelectActivity.TONEXT, route);
        ToSelectActivity.toChangedActivity(host, bundle);
        return next(ActivityGoodsActivity.class);
    }

    /**
     * Only the newest request is checked. With no goods request recorded, get(-1) throws
     * IndexOutOfBoundsException.
     */
    private Backend.Call last() {
        List<Backend.Call> calls = backend.calls("v1/activity/goods");
        return calls.get(calls.size() - 1);
    }

    private void assertLast(String module, String page, String sort) {
        assertEquals(module, last().query.get("module"));
        assertEquals(page, last().query.get("page"));
        assertEquals(sort, last().query.get("sort"));
    }

    @Test
    public void aModuleListsPagesAndSortsItsGoods() throws Exception {
        ActivityGoodsActivity screen = openRoute("tkbd://ninebuy");
        assertEquals("ninebuy", screen.getIntent().getStringExtra("module"));
        RecyclerView list = screen.findViewById(R.id.at_goods_recyclerView);
        // The title, the sort bar and the rows all come from the first page's answer, so they are
        // checked only after the two rows arrive.
        waitFor("the goods", () -> Rows.count(list) == 2);
        assertLast("ninebuy", "1", "0");
        assertEquals("九块九包邮", ((TextView) screen.findViewById(R.id.at_goods_tv_title)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.at_goods_rl_rg).getVisibility());
        assertTrue(texts(Rows.row(list, 0)).contains("￥9.90"));

        RefreshPull.up(screen.findViewById(R.id.at_goods_srf));
        waitFor("the next page", () -> Rows.count(list) == 4);
        assertLast("ninebuy", "2", "0");

        // The wait after the sort click needs a different adapter as well as two rows, so the sort
        // change is seen to rebuild the list rather than leave the old four-row one in place.
        RecyclerView.Adapter paged = list.getAdapter();
        // The second sort button sets sort from 0 to 1 and resets paging: page 1 is asked for, and
        // the next pull-up asks for page 2 with sort still 1.
        screen.findViewById(R.id.at_goods_rb2).performClick();
        waitFor("the price order", () -> list.getAdapter() != paged && Rows.count(list) == 2);
        assertLast("ninebuy", "1", "1");
        RefreshPull.up(screen.findViewById(R.id.at_goods_srf));
        waitFor("its next page", () -> Rows.count(list) == 4);
        assertLast("ninebuy", "2", "1");
        RecyclerView.Adapter paged2 = list.getAdapter();
        // Brings the list back to its top before the pull-down. The refresh that follows keeps the
        // chosen sort: page 1 with sort 1 again.
        list.scrollToPosition(0);
        waitFor("the top", () -> !list.canScrollVertically(-1));
        RefreshPull.down(screen.findViewById(R.id.at_goods_srf));
        waitFor("the first page again", () -> list.getAdapter() != paged2 && Rows.count(list) == 2);
        assertLast("ninebuy", "1", "1");

        // a JD good opens JD's detail
        Rows.row(list, 1).performClick();
        assertEquals("5566", next(JDGoodsDetailActivity.class).getIntent().getStringExtra("goods_id"));
    }

    @Test
    public void aFailedFirstPageThenAPullUpShowsTheGoods() throws Exception {
        // The stock goods answer is read from the test resources up front, so it can be handed
        // back after the failed first load and the pull-up shown to recover.
        String goods = new String(java.nio.file.Files.readAllBytes(
                new java.io.File("src/test/resources/data/ActivityGoodsActivityTest/v1/activity/goods.json").toPath()), "UTF-8");
        backend.answer("v1/activity/goods", "{\"code\":0,\"msg\":\"稍后再试\"}");
        ActivityGoodsActivity screen = openRoute("tkbd://ninebuy");
        waitFor("the message", () -> "稍后再试".equals(ShadowToast.getTextOfLatestToast()));

        backend.answer("v1/activity/goods", goods);
        RecyclerView list = screen.findViewById(R.id.at_goods_recyclerView);
        RefreshPull.up(screen.findViewById(R.id.at_goods_srf));
        waitFor("the goods", () -> Rows.count(list) == 2);
    }

    @Test
    public void withoutSortingTheBarHidesAndAFailureShowsItsMessage() throws Exception {
        // With is_sort 0 the sort bar is GONE, and the empty list gives no rows, so the title is
        // the sign that the answer was applied.
        backend.answer("v1/activity/goods", "{\"code\":1,\"msg\":\"ok\",\"data\":{\"title\":\"聚划算\",\"is_sort\":0,\"list\":[]}}");
        ActivityGoodsActivity screen = openRoute("tkbd://juhuasuan");
        waitFor("the title", () -> "聚划算".equals(((TextView) screen.findViewById(R.id.at_goods_tv_title)).getText().toString()));
        assertLast("juhuasuan", "1", "0");
        assertEquals(View.GONE, screen.findViewById(R.id.at_goods_rl_rg).getVisibility());

        // A code 0 answer on a refresh shows its msg as a toast, just as on the first load.
        backend.answer("v1/activity/goods", "{\"code\":0,\"msg\":\"活动已结束\"}");
        RefreshPull.down(screen.findViewById(R.id.at_goods_srf));
        waitFor("the message", () -> "活动已结束".equals(ShadowToast.getTextOfLatestToast()));
    }
}
