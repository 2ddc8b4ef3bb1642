/*
 * Checks that GoodsListActivity, opened through the app's category route, asks for a category's
 * goods in each sort order and opens the detail screen for a tapped row. openCategory starts the
 * screen from a throwaway host activity. andWait runs one user action, waits for the list to take
 * a new adapter, and then checks the newest goods-list request that last returns. The checks
 * depend on backend keeping its calls in the order they were sent and answering with canned data
 * unless answer replaces that data.
 */
package com.belsadex.tkbd.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belsadex.tkbd.RefreshPull;
import com.belsadex.tkbd.JobTestBase;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.Rows;
import com.belsadex.tkbd.ui.utils.ToSelectActivity;
import com.belsadex.tkbd.utils.SpUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.Backend;

/** A category's goods, opened by the tkbd://cat/&lt;id&gt; route, with its sorts. */
public class GoodsListActivityTest extends JobTestBase {

    /**
     * toChangedActivity needs an activity to start from, so a bare Activity is built and set up
     * first. The route is the category prefix plus the id, so "12" becomes the route for category
     * 12.
     */
    private GoodsListActivity openCategory(String id) throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle route = new Bundle();
        route.putString(ToSelectActivity.TONEXT, "tkbd://cat/" + id);
        ToSelectActivity.toChangedActivity(host, route);
        return next(GoodsListActivity.class);
    }

    /**
     * Reads the most recent goods-list call. With no call recorded, the index is -1 and the get
     * fails.
     */
    private Backend.Call last() {
        List<Backend.Call> calls = backend.calls("v1/goods/list");
        return calls.get(calls.size() - 1);
    }

    /** Acts, then waits for the list that the request it makes brings. */
    private void andWait(GoodsListActivity screen, Runnable action, String sort) throws Exception {
        // The list is fetched before the action so that its current adapter can act as the
        // baseline.
        RecyclerView list = screen.findViewById(R.id.at_goods_recyclerView);
        RecyclerView.Adapter before = list.getAdapter();
        action.run();
        // The wait treats a different adapter object as the sign that the answer for the new
        // request has arrived. A list that kept its adapter would make this wait time out.
        waitFor("the list by sort " + sort, () -> list.getAdapter() != before);
        // The cid is fixed at "12", so this helper only fits a screen opened for category 12.
        // Every action it is used with is expected to send page 1.
        assertEquals("12", last().query.get("cid"));
        assertEquals("1", last().query.get("page"));
        assertEquals(sort, last().query.get("sort"));
    }

    @Test
    public void theCategoryRouteListsItsGoodsInEachOrder() throws Exception {
        SpUtil.putString(RuntimeEnvironment.getApplication(), SpUtil.urole, "1");
        GoodsListActivity screen = openCategory("12");
        RecyclerView list = screen.findViewById(R.id.at_goods_recyclerView);
        // The first load must show two rows and send sort "0" before any sort button is tapped.
        waitFor("the goods", () -> Rows.count(list) == 2);
        assertEquals("12", backend.calls("v1/goods/list").get(0).query.get("cid"));
        assertEquals("0", backend.calls("v1/goods/list").get(0).query.get("sort"));
        assertTrue(texts(Rows.row(list, 0)).contains("棉袜五双"));

        // The same rb2 view is tapped twice. The first tap must send sort 1 and the second must
        // send sort 2, so this button switches between two orders.
        View price = screen.findViewById(R.id.at_goods_rb2);
        andWait(screen, price::performClick, "1");
        andWait(screen, price::performClick, "2");
        andWait(screen, screen.findViewById(R.id.at_goods_rb3)::performClick, "3");
        andWait(screen, screen.findViewById(R.id.at_goods_rb4)::performClick, "4");
        // A pull down keeps the last chosen sort, here 4, and asks for page 1 again.
        andWait(screen, () -> RefreshPull.down(screen.findViewById(R.id.at_goods_srf)), "4");

        // a good without its own id opens by its Taobao id and coupon, the other by its id
        Rows.row(list, 0).performClick();
        // Row 0 has no id of its own, so it must pass item_id and coupon_id. Row 1 passes goodId
        // instead.
        DetailActivity byTaobaoId = next(DetailActivity.class);
        assertEquals(612345678901L, byTaobaoId.getIntent().getLongExtra("item_id", 0));
        assertEquals("c9", byTaobaoId.getIntent().getStringExtra("coupon_id"));
        Rows.row(list, 1).performClick();
        assertEquals(1002L, next(DetailActivity.class).getIntent().getLongExtra("goodId", 0));
    }

    @Test
    public void aFailedAnswerShowsItsMessage() throws Exception {
        // An answer with code 0 must show its msg as a toast. Category "7" checks that the id from
        // the route reaches the request.
        backend.answer("v1/goods/list", "{\"code\":0,\"msg\":\"分类已下架\"}");
        openCategory("7");
        waitFor("the message", () -> "分类已下架".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("7", last().query.get("cid"));
    }
}
