/*
 * Covers the nine-yuan goods grid: the first request asks for page 1 and shows two goods, a pull
 * up adds page 2 to reach four, and a pull down replaces the adapter and shows page 1 again.
 * lastPage reads the page parameter of the newest v1/goods/ninebuy request, so each check is about
 * the latest request only. Clicking a good opens DetailActivity with its id, and a failed answer
 * shows its message as a toast.
 */
package com.belsadex.tkbd.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.belsadex.tkbd.RefreshPull;
import com.belsadex.tkbd.JobTestBase;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.Rows;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The nine-yuan goods grid, paged and refreshed. */
public class NineBuyActivityTest extends JobTestBase {

    private NineBuyActivity open() {
        return start(NineBuyActivity.class, new Intent(RuntimeEnvironment.getApplication(), NineBuyActivity.class));
    }

    /**
     * With no request recorded yet, calls.get(-1) throws.
     */
    private String lastPage() {
        List<backend.Backend.Call> calls = backend.calls("v1/goods/ninebuy");
        return calls.get(calls.size() - 1).query.get("page");
    }

    @Test
    public void goodsPageAndRefreshAndOpen() throws Exception {
        NineBuyActivity screen = open();
        RecyclerView grid = screen.findViewById(R.id.at_nineBuy_recyclerView);
        waitFor("the goods", () -> Rows.count(grid) == 2);
        assertEquals("1", lastPage());
        List<String> second = texts(Rows.row(grid, 1));
        // One row joins the price after coupon, the store price and the coupon saving as separate
        // texts, all three expected.
        assertTrue(second.toString(), second.contains("券后价￥8.90") && second.contains("天猫价12.90") && second.contains("领券省4元"));

        RefreshPull.up(screen.findViewById(R.id.at_nineBuy_srf));
        waitFor("the next page", () -> Rows.count(grid) == 4);
        assertEquals("2", lastPage());
        // The page-two adapter is kept so the refresh can be shown to install a new one rather
        // than trim the old list.
        RecyclerView.Adapter paged = grid.getAdapter();
        RefreshPull.down(screen.findViewById(R.id.at_nineBuy_srf));
        // Both conditions are needed: two rows alone could appear before the refresh has replaced
        // the four-row adapter.
        waitFor("the first page again", () -> grid.getAdapter() != paged && Rows.count(grid) == 2);
        assertEquals("1", lastPage());

        Rows.row(grid, 0).performClick();
        assertEquals(1004L, next(DetailActivity.class).getIntent().getLongExtra("goodId", 0));
    }

    @Test
    public void aFailedAnswerShowsItsMessage() throws Exception {
        backend.answer("v1/goods/ninebuy", "{\"code\":0,\"msg\":\"暂无商品\"}");
        open();
        waitFor("the message", () -> "暂无商品".equals(ShadowToast.getTextOfLatestToast()));
    }
}
