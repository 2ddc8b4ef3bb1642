/*
 * Drives the home tab of MainActivity against a stubbed backend. It checks the top tabs, the first
 * page's sections and routes, recommendation paging, category sorting and paging, platform-based
 * detail routing and the failure views. Each test opens main(), waits with waitFor until adapters
 * reach expected counts, and reads requests back through backend.calls to check their parameters.
 * Taps are checked through the next intent started.
 */
package com.belsadex.tkbd.ui.fragment;

import static com.belsadex.tkbd.Screens.fragment;
import static com.belsadex.tkbd.Screens.main;
import static com.belsadex.tkbd.Screens.scrollToEnd;
import static com.belsadex.tkbd.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.belsadex.tkbd.JobTestBase;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.ui.activity.ActivityGoodsActivity;
import com.belsadex.tkbd.ui.activity.DetailActivity;
import com.belsadex.tkbd.ui.activity.MainActivity;
import com.belsadex.tkbd.ui.activity.PddGoodsDetailActivity;

import org.json.JSONObject;
import org.junit.Test;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import backend.Backend;

/** The home tab. */
public class FindFragmentTest extends JobTestBase {

    /**
     * Returns the next started intent that has not yet been read, or null, so each call consumes
     * one launch.
     */
    private static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void homeShowsItsSectionsAndOpensAGood() throws Exception {
        MainActivity main = main();
        waitFor("the home page", () -> fragment(main, FindFristFragment.class) != null);
        View home = main.findViewById(R.id.atma_fragment);
        RecyclerView tabs = home.findViewById(R.id.frg_find_recyclerView);
        // The adapter may still be null right after main() returns, so both conditions are
        // checked.
        waitFor("the top tabs", () -> tabs.getAdapter() != null && tabs.getAdapter().getItemCount() == 3);
        assertEquals(3, ((ViewPager) home.findViewById(R.id.frg_find_viewpager)).getAdapter().getCount());

        FindFristFragment first = fragment(main, FindFristFragment.class);
        RecyclerView list = first.getView().findViewById(R.id.frg_find_frist_recyclerView);
        // banner row + title + 2 chosen + title + 2 recommended
        waitFor("the index and the recommendations", () -> list.getAdapter().getItemCount() == 1 + 1 + 2 + 1 + 2);
        List<String> shown = texts(list);
        assertTrue(shown.toString(), shown.contains("九块九"));          // shortcut
        assertTrue(shown.toString(), shown.contains("今日热卖"));        // hot
        assertTrue(shown.toString(), shown.contains("不锈钢保温杯500ml"));
        // Scrolling by the first row's height moves the banner out, so the later chosen rows get
        // bound; idling the main looper lets layout run before the texts are read again.
        list.scrollBy(0, list.getChildAt(0).getHeight());
        shadowOf(Looper.getMainLooper()).idle();
        shown = texts(list);
        assertTrue(shown.toString(), shown.contains("超级精选"));        // chosen
        assertTrue(shown.toString(), shown.contains("冰丝防晒衣女"));
        // Scrolls back to the top so the banner row is attached again before findViewById looks
        // for it.
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();

        // the first banner and a shortcut go through their routes
        ViewPager banner = (ViewPager) ((ViewGroup) list.findViewById(R.id.frg_find_bannervp)).getChildAt(0);
        assertEquals(2, banner.getAdapter().getCount());
        banner.getChildAt(0).performClick();
        // The first banner is expected to carry goodId 1001.
        assertEquals(1001L, started().getLongExtra("goodId", 0));
        tap(list, "九块九");
        Intent route = started();
        assertEquals(ActivityGoodsActivity.class.getName(), route.getComponent().getClassName());
        assertEquals("ninebuy", route.getStringExtra("module"));

        // more recommendations at the end of the list, then a recommended good opens its detail
        scrollToEnd(list);
        // Reaching the end triggers a second recommend request, and its page parameter must be
        // "2".
        waitFor("page 2", () -> backend.calls("v1/index/recommend").size() == 2);
        assertEquals("2", backend.calls("v1/index/recommend").get(1).param("page"));
        // 9 is the 7 rows above plus the 2 goods of page 2.
        waitFor("page 2 shown", () -> list.getAdapter().getItemCount() == 9);
        scrollToEnd(list);
        tap(list, "纯棉短袖T恤女");
        Intent detail = started();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1001L, detail.getLongExtra("goodId", 0));
    }

    @Test
    public void categoryTabSortsPagesAndOpensAGood() throws Exception {
        // the sort taps' requests go out one after the other, so their answers land in order
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        MainActivity main = main();
        View home = main.findViewById(R.id.atma_fragment);
        RecyclerView tabs = home.findViewById(R.id.frg_find_recyclerView);
        waitFor("the top tabs", () -> tabs.getAdapter() != null && tabs.getAdapter().getItemCount() == 3);
        waitFor("the guess-like page", () -> fragment(main, FindGuessFragment.class) != null);
        tap(tabs, "猜你喜欢");
        RecyclerView guess = fragment(main, FindGuessFragment.class).getView().findViewById(R.id.frg_find_guess_recyclerView);
        waitFor("guess-like goods", () -> guess.getAdapter().getItemCount() == 2);
        // The guess-like request must carry ANDROID_ID as device_type.
        assertEquals("ANDROID_ID", backend.calls("v1/index/guessLike").get(0).param("device_type"));

        tap(tabs, "女装");
        waitFor("the category page", () -> fragment(main, FindTopNavFragment.class) != null);
        View page = fragment(main, FindTopNavFragment.class).getView();
        RecyclerView goods = page.findViewById(R.id.at_goods_recyclerView);
        waitFor("its goods", () -> goods.getAdapter() != null && goods.getAdapter().getItemCount() == 2);
        assertEquals("女装", ((android.widget.TextView) page.findViewById(R.id.at_goods_tv_title)).getText().toString());
        // The first list call after opening the 女装 tab must ask for category 3, page 1 and sort 0.
        Backend.Call first = backend.calls("v1/goods/list").get(0);
        assertEquals("3", first.param("cid"));
        assertEquals("1", first.param("page"));
        assertEquals("0", first.param("sort"));

        // sorts: price up, price down, then sales
        int[] sorts = {R.id.at_goods_rb2, R.id.at_goods_rb2, R.id.at_goods_rb3};
        for (int i = 0; i < sorts.length; i++) {
            // A final copy of the expected count is made so the lambda can capture it.
            final int n = i + 2;
            page.findViewById(sorts[i]).performClick();
            waitFor("sorted load " + i, () -> backend.calls("v1/goods/list").size() == n);
            assertEquals(String.valueOf(i + 1), backend.calls("v1/goods/list").get(n - 1).param("sort"));
        }

        // the next page keeps the sort and is added to the list
        scrollToEnd(goods);
        waitFor("page 2", () -> goods.getAdapter().getItemCount() == 4);
        // Index 4 is the fifth call: the initial load, three sorts, then this page 2, which must
        // keep sort "3".
        Backend.Call more = backend.calls("v1/goods/list").get(4);
        assertEquals("2", more.param("page"));
        assertEquals("3", more.param("sort"));

        tap(goods, "冰丝防晒衣女");
        Intent detail = started();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1002L, detail.getLongExtra("goodId", 0));
    }

    @Test
    public void aGuessLikeGoodOfAnotherPlatformOpensThatPlatformsDetail() throws Exception {
        // Reads the stub file relative to the working directory and edits it, so the rest of the
        // answer stays as the stub has it.
        JSONObject answer = new JSONObject(new String(Files.readAllBytes(
                new File("stubs/backend/data/v1/index/guessLike.json").toPath()), "UTF-8"));
        // Setting the first item's platform to "2" is expected to route the tapped good to
        // PddGoodsDetailActivity with its goods_id as a string.
        answer.getJSONArray("data").getJSONObject(0).put("platform", "2");
        backend.answer("v1/index/guessLike", answer.toString());
        MainActivity main = main();
        RecyclerView tabs = main.findViewById(R.id.atma_fragment).findViewById(R.id.frg_find_recyclerView);
        waitFor("the top tabs", () -> tabs.getAdapter() != null && tabs.getAdapter().getItemCount() == 3);
        waitFor("the guess-like page", () -> fragment(main, FindGuessFragment.class) != null);
        tap(tabs, "猜你喜欢");
        RecyclerView guess = fragment(main, FindGuessFragment.class).getView().findViewById(R.id.frg_find_guess_recyclerView);
        waitFor("guess-like goods", () -> guess.getAdapter().getItemCount() == 2);
        tap(guess, "冰丝防晒衣女");
        Intent detail = started();
        assertEquals(PddGoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("623456789012", detail.getStringExtra("goods_id"));
    }

    @Test
    public void failedTabsShowRetryAndFailedPagesTheirMessage() throws Exception {
        // topNav answers with a non-JSON body and recommend answers with code 0, which covers a
        // broken tab list and a failed page at once.
        backend.answer("v1/launch/topNav", "<html>502</html>");
        backend.answer("v1/index/recommend", "{\"code\":0,\"msg\":\"推荐暂不可用\",\"data\":[]}");
        MainActivity main = main();
        View home = main.findViewById(R.id.atma_fragment);
        View noData = home.findViewById(R.id.frg_find_ll_nodata);
        waitFor("the no-data view", () -> noData.getVisibility() == View.VISIBLE);

        // The answer is replaced before the refresh tap, so the retry gets a one-tab list and the
        // home page is built.
        backend.answer("v1/launch/topNav", "{\"code\":1,\"msg\":\"ok\",\"data\":[{\"id\":0,\"name\":\"首页\"}]}");
        home.findViewById(R.id.frg_find_tvRefresh).performClick();
        waitFor("the home page", () -> fragment(main, FindFristFragment.class) != null);
        // A successful retry hides the no-data view again.
        assertEquals(View.GONE, noData.getVisibility());
        // The recommend message from the failed answer is shown as a toast.
        waitFor("the recommendation's message", () -> "推荐暂不可用".equals(ShadowToast.getTextOfLatestToast()));
    }
}
