/*
 * Checks the order list of one other platform, chosen by the otype extra, and the filter buttons
 * in its header row. Each load goes to v1/order/dmOrderList; last reads the newest request, and
 * row scrolls a position into view and binds it. Position 0 is the header holding the status and
 * time buttons, and orders start at position 1. The two tests differ only in stored role, which
 * changes the fans value sent and the estimate shown.
 */
package com.belsadex.tkbd.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belsadex.tkbd.JobTestBase;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.StoredLogin;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import backend.Backend;

/** The orders of the other platforms (otype 1-4 from the user tab's rows). */
public class OtherPlatFormOrderActivityTest extends JobTestBase {

    /**
     * otype is the only extra, and every load echoes it back.
     */
    private static OtherPlatFormOrderActivity open(int otype) {
        // as UserFragment's other-platform rows start it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OtherPlatFormOrderActivity.class);
        intent.putExtra("otype", otype);
        return start(OtherPlatFormOrderActivity.class, intent);
    }

    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Fails with an index error when no load was recorded yet.
     */
    private Backend.Call last() {
        List<Backend.Call> calls = backend.calls("v1/order/dmOrderList");
        return calls.get(calls.size() - 1);
    }

    @Test
    public void partnerSeesOrdersOfOnePlatformAndFiltersThem() throws Exception {
        StoredLogin.as("1");
        OtherPlatFormOrderActivity activity = open(3);
        RecyclerView list = activity.findViewById(R.id.at_orderList_recyclerView);
        // the header row and the two orders
        waitFor("the orders", () -> list.getAdapter().getItemCount() == 3);
        assertEquals("3", last().param("otype"));
        // Role 1 loads with fans 0; role 3 in the next test loads with fans 1.
        assertEquals("0", last().param("fans"));
        assertEquals("0", last().param("status"));
        assertEquals("1", last().param("time"));
        // Position 1 is the first order, because the header takes position 0.
        View first = row(list, 1);
        assertEquals("已结算", ((TextView) first.findViewById(R.id.item_at_orderliststatus)).getText().toString());
        // a partner sees the partner's estimate
        assertEquals("结算预估:10.68", ((TextView) first.findViewById(R.id.item_at_pub_share_pre_fee)).getText().toString());

        first.findViewById(R.id.item_at_order_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("PDD20240301001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // 已付款 (status 1), then 昨天 (time 2)
        row(list, 0).findViewById(R.id.itme_ordertype_btn2).performClick();
        // Waiting on the status value, not on a request count, lets the test move on as soon as
        // the paid-orders load is recorded.
        waitFor("the paid orders", () -> "1".equals(last().param("status")));
        row(list, 0).findViewById(R.id.itme_ordertime_btn2).performClick();
        waitFor("yesterday's", () -> "2".equals(last().param("time")));
        // A time change keeps the status already chosen and the same otype, so the filters combine
        // rather than reset.
        assertEquals("1", last().param("status"));
        assertEquals("3", last().param("otype"));
    }

    @Test
    public void otherRolesAskForTheirOwnOrders() throws Exception {
        StoredLogin.as("3");
        OtherPlatFormOrderActivity activity = open(1);
        RecyclerView list = activity.findViewById(R.id.at_orderList_recyclerView);
        waitFor("the orders", () -> list.getAdapter().getItemCount() == 3);
        // Role 3 asks with fans 1, and the same position shows 8.90 where role 1 showed 10.68.
        assertEquals("1", last().param("fans"));
        assertEquals("1", last().param("otype"));
        assertEquals("结算预估:8.90",
                ((TextView) row(list, 1).findViewById(R.id.item_at_pub_share_pre_fee)).getText().toString());
    }
}
