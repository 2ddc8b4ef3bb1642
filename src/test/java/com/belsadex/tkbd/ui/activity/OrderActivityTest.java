/*
 * Tests OrderActivity, which a role and platform in its intent configure, under Robolectric with a
 * stubbed backend. Each screen holds a MyOrderFragment and a FansOrderFragment, and the first
 * adapter item is a header with the status and time filters, so two orders make three items. The
 * partner test follows v1/order/tbTkOrderList requests by their fans value, 0 for mine and 1 for
 * the fans' page, through copying, filtering and picking a partner. Other tests check that a buyer
 * asks one path per platform for both pages, that a subsidy is shown, that the user tab reaches
 * the Taobao orders, and how an empty or failed first page behaves.
 */
package com.belsadex.tkbd.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belsadex.tkbd.JobTestBase;
import com.belsadex.tkbd.RefreshPull;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.StoredLogin;
import com.belsadex.tkbd.ui.fragment.FansOrderFragment;
import com.belsadex.tkbd.ui.fragment.MyOrderFragment;
import com.belsadex.tkbd.utils.SpUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import backend.Backend;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/** The orders of one platform, mine and my fans', with their filters. */
public class OrderActivityTest extends JobTestBase {

    /**
     * urole and platform are the two extras the screen reads; platforms 1 to 4 match the buyer
     * paths listed in the buyer test.
     */
    private static OrderActivity open(int urole, int platform) {
        // as UserFragment's order entries start it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class);
        intent.putExtra("urole", urole);
        intent.putExtra("platform", platform);
        return start(OrderActivity.class, intent);
    }

    /**
     * Returns the list of the first fragment of the given type; its view must already exist, and
     * no such fragment fails with the type's name.
     */
    private static RecyclerView list(OrderActivity activity, Class<? extends Fragment> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView().findViewById(R.id.at_orderList_recyclerView);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The row at a position, scrolled into view. */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * -1 tells "no adapter yet" apart from a real count, so waits for 1 or 3 items cannot match
     * before the adapter is set.
     */
    private static int items(RecyclerView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    @Test
    public void partnerSeesTaobaoOrdersAndFiltersThem() throws Exception {
        StoredLogin.as("1");
        OrderActivity activity = open(1, 1);
        RecyclerView mine = list(activity, MyOrderFragment.class);
        // the header row and the two orders
        waitFor("my orders", () -> items(mine) == 3);
        // Row 1 is the first order, since row 0 is the header.
        assertEquals("订单号:1876543210987654321",
                ((TextView) row(mine, 1).findViewById(R.id.item_at_orderlistTvtradeId)).getText().toString());
        // my orders ask with fans 0 (the fans' page asks at the same time with 1)
        Backend.Call first = last("0");
        // The first page starts at status 0 and time 1, the filters' starting choices.
        assertEquals("1", first.param("page"));
        assertEquals("0", first.param("status"));
        assertEquals("1", first.param("time"));

        // copy an order number
        row(mine, 1).findViewById(R.id.item_at_order_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard gets the bare number, without the 订单号: label shown in the row.
        assertEquals("1876543210987654321", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());

        // status 已结算 (3), then time 近7天 (3)
        row(mine, 0).findViewById(R.id.itme_ordertype_btn3).performClick();
        // Each filter click sends a new request, so the wait watches the newest request for fans
        // 0.
        waitFor("the status filter", () -> last("0").param("status").equals("3"));
        row(mine, 0).findViewById(R.id.itme_ordertime_btn3).performClick();
        waitFor("the time filter", () -> last("0").param("time").equals("3"));
        // Changing the time keeps the chosen status, so the two filters combine in one request.
        assertEquals("3", last("0").param("status"));

        // a partner picked in the side list narrows the orders to that partner
        activity.findViewById(R.id.at_orderList_im_agent).performClick();
        RecyclerView partners = activity.findViewById(R.id.at_order_right_recycleview);
        waitFor("the partners", () -> items(partners) == 2);
        row(partners, 1).performClick();
        // The second partner in the side list maps to fans_id 3002 in the stub data.
        waitFor("the partner's orders", () -> "3002".equals(last("0").param("fans_id")));
        activity.findViewById(R.id.at_order_rightTv_all).performClick();
        // 全部 sends fans_id as an empty string; a request without the parameter would give null and
        // never match.
        waitFor("all orders again", () -> "".equals(last("0").param("fans_id")));
        // The side list is fetched once; clearing the partner does not ask for it again.
        assertEquals(1, backend.calls("v1/user/searchByTk").size());

        // the fans' orders page
        activity.findViewById(R.id.at_orderList_radio_rb2).performClick();
        RecyclerView fans = list(activity, FansOrderFragment.class);
        waitFor("the fans' orders", () -> items(fans) == 3);
        // The second radio button moves the pager to the fans' page at index 1.
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.at_order_viewpager)).getCurrentItem());
    }

    /**
     * Scans from the newest request backward, so it returns the latest one with the given fans
     * value and fails if none has it.
     */
    private Backend.Call last(String fans) {
        List<Backend.Call> calls = backend.calls("v1/order/tbTkOrderList");
        for (int i = calls.size() - 1; i >= 0; i--) {
            if (fans.equals(calls.get(i).param("fans"))) {
                return calls.get(i);
            }
        }
        throw new AssertionError("no call with fans=" + fans);
    }

    @Test
    public void buyerSeesEachPlatformsOrders() throws Exception {
        StoredLogin.as("3");
        // Index 0 is unused so the platform number indexes the array directly: 1 Taobao, 2 拼多多, 3
        // JD, 4 the fourth platform's path.
        String[] paths = {null, "v1/order/tbBuyerOrder", "v1/order/pddBuyerOrder", "v1/order/jdBuyerOrder", "v1/order/vphBuyerOrder"};
        for (int platform = 1; platform <= 4; platform++) {
            OrderActivity activity = open(3, platform);
            RecyclerView mine = list(activity, MyOrderFragment.class);
            waitFor("platform " + platform + "'s orders", () -> items(mine) == 3);
            // the search and partner filter are for partners only
            assertEquals(View.GONE, activity.findViewById(R.id.at_orderList_tv_searchOrder).getVisibility());
            String path = paths[platform];
            // Each platform has its own path, so two requests on it can only be this iteration's
            // mine and fans' pages.
            waitFor("mine and the fans' lists asked", () -> backend.calls(path).size() == 2);
            // mine (fans 0) and the fans' (fans 1), in either order
            Set<String> fans = new HashSet<>();
            for (Backend.Call call : backend.calls(path)) {
                fans.add(call.param("fans"));
            }
            // Comparing sets accepts both requests in either order while still requiring one for
            // fans 0 and one for fans 1.
            assertEquals(new HashSet<>(Arrays.asList("0", "1")), fans);
        }
    }

    @Test
    public void aSettledSubsidyOrderShowsItsSubsidy() throws Exception {
        StoredLogin.as("3");
        // Loads the default tbBuyerOrder answer and marks its first order as subsidised with 2.00
        // before serving it.
        org.json.JSONObject orders = new org.json.JSONObject(new String(java.nio.file.Files.readAllBytes(
                new java.io.File(Backend.DEFAULT_DATA, "v1/order/tbBuyerOrder.json").toPath()), "UTF-8"));
        orders.getJSONObject("data").getJSONArray("list").getJSONObject(0).put("is_subsidy", "1").put("subsidy_amount", "2.00");
        backend.answer("v1/order/tbBuyerOrder", orders.toString());
        OrderActivity activity = open(3, 1);
        RecyclerView mine = list(activity, MyOrderFragment.class);
        waitFor("the orders", () -> items(mine) == 3);
        // Row 1 shows the changed first order, since row 0 is the header.
        assertTrue(texts(row(mine, 1)).toString(), texts(row(mine, 1)).contains("补贴预估:2.00"));
    }

    @Test
    public void userTabOrdersEntryOpensTaobaoOrders() throws Exception {
        StoredLogin.as("1");
        // the first-run terms were agreed to before (what FirstAppDialog's agree stores)
        SpUtil.putString(RuntimeEnvironment.getApplication(), SpUtil.firstApp, "false");
        start(LaunchActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        // Advances the main looper by 2100 ms so the launch screen moves on to MainActivity before
        // it is looked for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        MainActivity main = next(MainActivity.class);
        main.findViewById(R.id.atma_rb_5).performClick();
        // The user tab's view exists only once its fragment is created, hence the wait before
        // clicking its orders entry.
        waitFor("the user tab", () -> main.findViewById(R.id.frg_user_tv_dingdan) != null);
        main.findViewById(R.id.frg_user_tv_dingdan).performClick();
        OrderActivity activity = next(OrderActivity.class);
        // The user tab's orders entry opens the Taobao orders, platform 1.
        assertEquals(1, activity.getIntent().getIntExtra("platform", 0));
        RecyclerView mine = list(activity, MyOrderFragment.class);
        waitFor("my Taobao orders", () -> items(mine) == 3);
    }

    @Test
    public void emptyFirstPageSaysNoMore() throws Exception {
        StoredLogin.as("1");
        // For role 1, platform 3 asks v1/order/jdTkOrderList, so an empty list here affects both
        // of that screen's pages.
        backend.answer("v1/order/jdTkOrderList", "{\"code\":1,\"msg\":\"成功\",\"data\":{\"list\":[]}}");
        OrderActivity activity = open(1, 3);
        RecyclerView mine = list(activity, MyOrderFragment.class);
        // With no orders only the header remains, so one item is the empty state.
        waitFor("the empty list", () -> items(mine) == 1);
        assertEquals("没有更多数据", ShadowToast.getTextOfLatestToast());
        // The header row itself carries the no-orders view and shows it.
        assertEquals(View.VISIBLE, row(mine, 0).findViewById(R.id.at_order_noorder).getVisibility());
    }

    @Test
    public void aFailedFirstPageThenAPullUpShowsTheOrders() throws Exception {
        StoredLogin.as("1");
        // requests are answered as they are made, so both first pages have failed once the screen is up
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        backend.answer("v1/order/jdTkOrderList", "{\"code\":0,\"msg\":\"稍后再试\"}");
        OrderActivity activity = open(1, 3);
        // Both first pages, mine and the fans', have already asked and failed by this point.
        assertEquals(2, backend.calls("v1/order/jdTkOrderList").size());
        // The file is read by a path relative to the working directory, not through
        // Backend.DEFAULT_DATA as in the subsidy test.
        backend.answer("v1/order/jdTkOrderList", new String(java.nio.file.Files.readAllBytes(
                new java.io.File("stubs/backend/data/v1/order/jdTkOrderList.json").toPath()), "UTF-8"));
        RecyclerView mine = list(activity, MyOrderFragment.class);
        // The list's parent is the refresh layout; a pull up after the failed first page must
        // still load and show the two orders.
        RefreshPull.up((View) mine.getParent());
        waitFor("the orders", () -> items(mine) == 3);
    }
}
