/*
 * Drives the rebate-order screen against the test backend and checks the query each list load
 * sends to v1/order/tbBuyerOrder. open starts the activity, last reads the newest recorded
 * request, and find searches a view tree so an option in the time sheet can be tapped by its text.
 * The first test follows the opening load, a status tab and a time pick, checking status, time and
 * page after each. The second makes the backend answer an empty list and checks which views show.
 */
package com.belsadex.tkbd.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belsadex.tkbd.JobTestBase;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.StoredLogin;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import backend.Backend;

/** The rebate orders (我的订单 tile), by status tab and by order time from the sheet. */
public class OrderFanLiActivityTest extends JobTestBase {

    /**
     * Starts the activity with no extras, so every query value it sends comes from its own
     * defaults.
     */
    private static OrderFanLiActivity open() {
        // as UserToolAdapter's 我的订单 tile starts it
        return start(OrderFanLiActivity.class, new Intent(RuntimeEnvironment.getApplication(), OrderFanLiActivity.class));
    }

    /**
     * Only the newest request matters after each tap; the test fails if no request was recorded,
     * because get(-1) throws.
     */
    private Backend.Call last() {
        List<Backend.Call> calls = backend.calls("v1/order/tbBuyerOrder");
        return calls.get(calls.size() - 1);
    }

    /**
     * Depth-first search for the first TextView whose whole text equals the given string, trying
     * children in order; returns null when none matches, and the caller then fails on the click.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void ordersFilterByStatusAndTime() throws Exception {
        StoredLogin.as("3");
        OrderFanLiActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.at_orderFanli_recyclerView);
        // Two rows is what the backend's default answer for this path gives here; the adapter is
        // checked for null first because it is set only when an answer arrives.
        waitFor("the orders", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals("1", last().param("page"));
        assertEquals("0", last().param("status"));
        // The opening load sends no time at all, while the tab load below sends time 1, so the
        // default time is added only once a tab is chosen.
        assertFalse(last().query.containsKey("time"));
        assertEquals(View.GONE, activity.findViewById(R.id.at_orderFanli_noorder).getVisibility());

        // the 已结算 tab
        activity.findViewById(R.id.at_orderFanli_rb3).performClick();
        // Counting requests proves the tab tap sent exactly one new load, and last() is then that
        // load.
        waitFor("the settled orders", () -> backend.calls("v1/order/tbBuyerOrder").size() == 2);
        assertEquals("3", last().param("status"));
        assertEquals("1", last().param("time"));

        // the time sheet: 近7天
        activity.findViewById(R.id.at_orderFanli_time).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        find(sheet.getWindow().getDecorView(), "近7天").performClick();
        // A third request means the pick reloaded the list once, keeping status 3 from the tab and
        // changing time from 1 to 3.
        waitFor("the last 7 days", () -> backend.calls("v1/order/tbBuyerOrder").size() == 3);
        assertEquals("3", last().param("status"));
        assertEquals("3", last().param("time"));
        // The time change starts again at page 1, and the sheet must close itself after the pick.
        assertEquals("1", last().param("page"));
        assertFalse(sheet.isShowing());
    }

    @Test
    public void noOrdersShowsTheEmptyView() throws Exception {
        StoredLogin.as("3");
        backend.answer("v1/order/tbBuyerOrder", "{\"code\":1,\"msg\":\"成功\",\"data\":{\"list\":[]}}");
        OrderFanLiActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.at_orderFanli_recyclerView);
        // the empty view starts visible, so the answer is awaited by the adapter it sets
        waitFor("the empty list", () -> list.getAdapter() != null);
        // The empty answer still yields an adapter, only with no rows.
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.at_orderFanli_noorder).getVisibility());
    }
}
