/*
 * Drives WalletDetailListActivity through the shared test base. Each test stores a login token,
 * starts the list with an empty intent and waits until the recycler view has laid out two rows
 * from the backend's tradesList answer. One test reads the income and spending rows and follows a
 * click into WalletDetailActivity. The other triggers the refresh layout twice and counts
 * tradesList requests, showing that each refresh reaches the backend and that the layout is ready
 * again between them.
 */
package com.belsadex.tkbd.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belsadex.tkbd.JobTestBase;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.utils.SpUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Balance details — the list of trades and one trade. */
public class WalletDetailListActivityTest extends JobTestBase {

    @Before
    public void login() {
        // Stored under SpUtil.tokenId in the application's preferences before any activity starts,
        // so the list is requested as a logged-in user.
        SpUtil.putString(RuntimeEnvironment.getApplication(), SpUtil.tokenId, "token-e2");
    }

    /**
     * Assumes the id names a TextView inside view: another view type fails with a
     * ClassCastException, and an id not found there fails with a NullPointerException.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * The one-element array hands the recycler view back to the caller alongside the activity; the
     * lambda in waitFor can capture the array reference even though its slot is filled here.
     */
    private WalletDetailListActivity openList(RecyclerView[] list) throws Exception {
        // WalletActivity's 明细 starts it with no extras
        WalletDetailListActivity activity = start(WalletDetailListActivity.class, new Intent());
        list[0] = activity.findViewById(R.id.at_walletdetail_list_recycleview);
        // Counting laid-out children rather than adapter items waits until the answer has been
        // bound and laid out, not just received.
        waitFor("the trades", () -> list[0].getChildCount() == 2);
        return activity;
    }

    @Test
    public void listsTradesAndOpensOne() throws Exception {
        RecyclerView[] list = new RecyclerView[1];
        openList(list);
        View income = list[0].getChildAt(0);
        assertEquals("钱包充值", text(income, R.id.item_walletdetail_list_title));
        assertEquals("+100.00", text(income, R.id.item_walletdetail_list__amount));
        // The amount's colour is compared as a packed int, so it must equal exactly what
        // Color.parseColor gives for that hex string.
        assertEquals(Color.parseColor("#ff0000"),
                ((TextView) income.findViewById(R.id.item_walletdetail_list__amount)).getCurrentTextColor());
        assertEquals("交易完成", text(income, R.id.item_walletdetail_list__status));
        View spent = list[0].getChildAt(1);
        assertEquals("-5.00", text(spent, R.id.item_walletdetail_list__amount));

        // The click on the second row must start WalletDetailActivity; next(...) returns the
        // screen this click started, so its fields can be read.
        spent.performClick();
        WalletDetailActivity detail = next(WalletDetailActivity.class);
        View screen = detail.getWindow().getDecorView();
        assertEquals("商品补贴支出", text(screen, R.id.at_walletdetail_title1));
        assertEquals("-5.00", text(screen, R.id.at_walletdetail_amount));
        assertEquals("2024-03-16 15:30:12", text(screen, R.id.at_walletdetail_time));
        assertEquals("BT202403161530002", text(screen, R.id.at_walletdetail_order_no));
        assertEquals("交易完成", text(screen, R.id.at_walletdetail_status));
    }

    @Test
    public void pullReloadsTheList() throws Exception {
        RecyclerView[] list = new RecyclerView[1];
        WalletDetailListActivity activity = openList(list);
        SmartRefreshLayout refresh = activity.findViewById(R.id.at_walletdetail_list_smf);
        // The old adapter is kept because the reloaded list has the same row count; only a
        // different adapter object shows that new rows replaced the old ones.
        RecyclerView.Adapter<?> before = list[0].getAdapter();
        // a pull released at the list's top reaches the refresh listener as autoRefresh does
        refresh.autoRefresh();
        // the answer's rows take the place of the old ones
        waitFor("the reloaded rows", () -> list[0].getAdapter() != before && list[0].getAdapter().getItemCount() == 2);
        // Two requests: one from opening the screen and one from the refresh.
        assertEquals(2, backend.calls("v1/order/tradesList").size());
        // the spinner stopped: the next pull reloads again
        refresh.autoRefresh();
        // A third request only arrives if the first refresh finished and left the layout able to
        // start another.
        waitFor("the second reload", () -> backend.calls("v1/order/tradesList").size() == 3);
    }
}
