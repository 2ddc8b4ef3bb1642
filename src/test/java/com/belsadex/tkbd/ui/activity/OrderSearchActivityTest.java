/*
 * Checks the order search screen, from the typed order number to the detail page, on each
 * platform. open sets the platform and urole extras the search screen reads, row scrolls a row
 * into place and idles the main looper so its view holder is bound, and text reads a TextView
 * inside a view. Taobao searches send trade_id and the other platforms send order_sn, each to its
 * own list and detail path. The last two tests cover an empty search box and a detail answer with
 * code 0.
 */
package com.belsadex.tkbd.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belsadex.tkbd.JobTestBase;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.RefreshPull;
import com.belsadex.tkbd.StoredLogin;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A partner looks an order up by its number and opens its detail. */
public class OrderSearchActivityTest extends JobTestBase {

    /**
     * urole is fixed at 1 in every test here, so only the platform varies between searches.
     */
    private static OrderSearchActivity open(int platform) {
        // as OrderActivity's search icon starts it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderSearchActivity.class);
        intent.putExtra("platform", platform);
        intent.putExtra("urole", 1);
        return start(OrderSearchActivity.class, intent);
    }

    /**
     * findViewHolderForAdapterPosition returns null until the row is laid out, so the scroll and
     * idle must come before it.
     */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void findsTaobaoOrderAndShowsItsDetail() throws Exception {
        StoredLogin.as("1");
        OrderSearchActivity search = open(1);
        ((EditText) search.findViewById(R.id.at_searchorder_ET)).setText("1876543210987650002");
        search.findViewById(R.id.at_searchorder_tvsearch).performClick();
        RecyclerView list = search.findViewById(R.id.at_searchorder_recyclerView);
        waitFor("the order found", () -> list.getAdapter().getItemCount() == 1);
        // The Taobao list request carries the typed number as trade_id.
        assertEquals("1876543210987650002", backend.calls("v1/order/tbTkOrderList").get(0).param("trade_id"));
        assertEquals("订单号:1876543210987650002", text(row(list, 0), R.id.item_at_orderlistTvtradeId));
        assertEquals(View.GONE, search.findViewById(R.id.at_searchorder_loadingRl).getVisibility());

        row(list, 0).performClick();
        // Tapping a row opens SingleOrderDetailActivity, and next returns that started activity.
        SingleOrderDetailActivity detail = next(SingleOrderDetailActivity.class);
        View page = detail.getWindow().getDecorView();
        // The title is empty until the detail answer arrives, so its length marks the load.
        waitFor("the detail", () -> text(page, R.id.at_singleorder_TvTitle).length() > 0);
        // The detail is asked by the row's id, 5002, not by the 19-digit number that was typed.
        assertEquals("5002", backend.calls("v1/order/tbOrderDetail").get(0).param("id"));
        assertEquals("夏季新款纯棉短袖T恤", text(page, R.id.at_singleorder_TvTitle));
        assertEquals("已结算", text(page, R.id.at_singleorder_status));
        assertEquals("天猫", text(page, R.id.at_singleordershop_type));
        assertEquals("合伙人:小鱼", text(page, R.id.at_singleorder_uname));
        // a partner sees the publisher's estimate
        assertEquals("3.90元", text(page, R.id.at_singleorder_pub_share_pre_fee1));

        // The copied number, 1876543210987654321, differs from the typed 1876543210987650002, so
        // the copy button takes its number from the detail answer.
        detail.findViewById(R.id.at_singleorder_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("1876543210987654321", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void otherPlatformsFindOrdersAndShowTheirDetail() throws Exception {
        StoredLogin.as("1");
        // The three arrays are indexed by platform number; slots 0 and 1 stay null because the
        // loop covers only platforms 2 to 4, and platform 1 has its own test above.
        String[] lists = {null, null, "v1/order/pddTkOrderList", "v1/order/jdTkOrderList", "v1/order/vphTkOrderList"};
        String[] details = {null, null, "v1/order/pddOrderDetail", "v1/order/jdOrderDetail", "v1/order/vphOrderDetail"};
        String[] names = {null, null, "拼多多", "京东", "唯品会"};
        for (int platform = 2; platform <= 4; platform++) {
            OrderSearchActivity search = open(platform);
            ((EditText) search.findViewById(R.id.at_searchorder_ET)).setText("24031512340001");
            search.findViewById(R.id.at_searchorder_tvsearch).performClick();
            RecyclerView list = search.findViewById(R.id.at_searchorder_recyclerView);
            // These platforms' default answers give two rows, against one for Taobao.
            waitFor("platform " + platform + "'s orders", () -> list.getAdapter().getItemCount() == 2);
            // Platforms other than Taobao send the number as order_sn, each to its own list path.
            assertEquals("24031512340001", backend.calls(lists[platform]).get(0).param("order_sn"));
            assertEquals(names[platform], text(row(list, 0), R.id.item_at_orderlistTvshop_type));

            row(list, 0).performClick();
            SingleOrderDetailActivity detail = next(SingleOrderDetailActivity.class);
            View page = detail.getWindow().getDecorView();
            waitFor("the detail", () -> text(page, R.id.at_singleordershop_type).length() > 0);
            // The first row's id is 5001, and each platform asks its own detail path with it.
            assertEquals("5001", backend.calls(details[platform]).get(0).param("id"));
            assertEquals(names[platform], text(page, R.id.at_singleordershop_type));
        }
    }

    @Test
    public void emptyNumberIsNotSearched() throws Exception {
        StoredLogin.as("1");
        OrderSearchActivity search = open(1);
        // The search is tapped with the box left empty.
        search.findViewById(R.id.at_searchorder_tvsearch).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入订单号", ShadowToast.getTextOfLatestToast());
        // An empty number shows a toast and sends no request.
        assertTrue(backend.calls("v1/order/tbTkOrderList").isEmpty());
        // nothing was sent, so nothing is left loading
        assertEquals(View.GONE, search.findViewById(R.id.at_searchorder_loadingRl).getVisibility());
        // a pull with nothing to search ends, so a later pull searches
        RefreshPull.down(search.findViewById(R.id.at_searchorder_srf));
        shadowOf(Looper.getMainLooper()).idle();
        // Even after the looper idles, a pull with an empty box sends nothing.
        assertTrue(backend.calls("v1/order/tbTkOrderList").isEmpty());
        ((EditText) search.findViewById(R.id.at_searchorder_ET)).setText("1876543210987650002");
        RefreshPull.down(search.findViewById(R.id.at_searchorder_srf));
        // After a number is typed, the next pull sends exactly one search, which shows the earlier
        // empty pull had ended.
        waitFor("the search", () -> backend.calls("v1/order/tbTkOrderList").size() == 1);
    }

    @Test
    public void failedDetailShowsItsMessage() throws Exception {
        StoredLogin.as("1");
        // Code 0 marks a failed answer; its msg is what the screen must show.
        backend.answer("v1/order/tbOrderDetail", "{\"code\":0,\"msg\":\"订单不存在\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SingleOrderDetailActivity.class);
        intent.putExtra("id", "5009");
        intent.putExtra("platform", 1);
        SingleOrderDetailActivity detail = start(SingleOrderDetailActivity.class, intent);
        waitFor("the message", () -> "订单不存在".equals(ShadowToast.getTextOfLatestToast()));
        // On failure the title stays empty.
        assertEquals("", text(detail.getWindow().getDecorView(), R.id.at_singleorder_TvTitle));
    }
}
