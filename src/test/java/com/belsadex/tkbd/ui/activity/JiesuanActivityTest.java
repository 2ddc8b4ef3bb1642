/*
 * Drives the settlement list screen against the test backend. The first page loads on start, and
 * scrolling to the end fetches page 2 and appends it. A pull on the refresh layout fetches page 1
 * again and replaces the rows. The second test covers an empty page, which shows the empty view,
 * and a refused answer (code 0), whose msg shows as a toast.
 */
package com.belsadex.tkbd.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.belsadex.tkbd.JobTestBase;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.utils.SpUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Settlements, page by page. */
public class JiesuanActivityTest extends JobTestBase {

    /**
     * A one-row page that stays the answer for both the scroll and the refresh after it, so after
     * the refresh the list holds only this row.
     */
    private static final String PAGE_2 = "{\"code\":1,\"msg\":\"成功\",\"data\":[{\"title\":\"12月淘宝订单结算\","
            + "\"month\":\"2023-12\",\"orders\":\"9\",\"amount\":\"88.00\",\"ctime\":\"2024-01-25 09:00:00\"}]}";

    /**
     * Stores a token before each test, so the screen starts as a logged-in user.
     */
    @Before
    public void login() {
        SpUtil.putString(RuntimeEnvironment.getApplication(), SpUtil.tokenId, "token-e8");
    }

    /** A finger drag inside the view, from one height to another. */
    static void drag(View view, float fromY, float toY) {
        // All four events share the down time t, are spaced 50 ms apart and keep x at the
        // horizontal middle. For drag(view, 20, 200) the finger moves through y 110 and then to
        // 200, a 180 px pull downward, and the halfway move makes it a gradual drag rather than a
        // jump.
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, (fromY + toY) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, x, toY, 0));
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void listsSettlementsPageByPage() throws Exception {
        JiesuanActivity settlements = start(JiesuanActivity.class, new Intent());
        RecyclerView list = settlements.findViewById(R.id.at_jiesuan_recyclerView);
        waitFor("the first page", () -> list.getChildCount() == 2);
        View row = list.getChildAt(0);
        assertEquals("2月淘宝订单结算", text(row, R.id.item_settle_agentName));
        assertEquals("2024-02", text(row, R.id.item_settle_month));
        assertEquals("18单", text(row, R.id.item_settle_order));
        assertEquals("+￥228.60", text(row, R.id.item_settle_amount));
        assertEquals(View.GONE, settlements.findViewById(R.id.at_jiesuan_noJiesuan).getVisibility());
        assertEquals("1", backend.calls("v1/order/settleList").get(0).param("page"));

        // scrolled to its end the list asks for the next page and adds it
        backend.answer("v1/order/settleList", PAGE_2);
        list.scrollBy(0, 1000);
        // The 2 rows of page 1 plus the 1 row of PAGE_2 make 3.
        waitFor("the second page", () -> list.getAdapter().getItemCount() == 3);
        assertEquals("2", backend.calls("v1/order/settleList").get(1).param("page"));

        // back at the top, a pull asks for page 1 again, in place of all rows
        list.scrollBy(0, -1000);
        drag(settlements.findViewById(R.id.at_jiesuan_srf), 20, 200);
        waitFor("page 1 again", () -> backend.calls("v1/order/settleList").size() == 3);
        assertEquals("1", backend.calls("v1/order/settleList").get(2).param("page"));
        // A count of 1, not 4, shows the refresh replaced the rows with page 1's answer (still
        // PAGE_2) instead of appending it.
        waitFor("the rows", () -> list.getAdapter().getItemCount() == 1);
    }

    @Test
    public void emptyFirstPageAndRefusal() throws Exception {
        JiesuanActivity settlements = start(JiesuanActivity.class, new Intent());
        View empty = settlements.findViewById(R.id.at_jiesuan_noJiesuan);
        // Waiting for GONE first lets the start's load finish, so the drag below is a refresh of a
        // filled list.
        waitFor("the rows", () -> empty.getVisibility() == View.GONE);
        View refresh = settlements.findViewById(R.id.at_jiesuan_srf);
        backend.answer("v1/order/settleList", "{\"code\":1,\"msg\":\"成功\",\"data\":[]}");
        drag(refresh, 20, 200);
        waitFor("the empty view", () -> empty.getVisibility() == View.VISIBLE);

        backend.answer("v1/order/settleList", "{\"code\":0,\"msg\":\"登录已过期\"}");
        drag(refresh, 20, 200);
        waitFor("the server's msg", () -> "登录已过期".equals(ShadowToast.getTextOfLatestToast()));
    }
}
