/*
 * Runs the search screen against the test backend, with one tab per platform. Each tab is a
 * SearchZheFragment or SearchVphFragment whose arguments hold its platform number. tab() finds a
 * tab's view by that number, rows() counts its list, and adapter() lets a test see that a tab
 * installed a new list after a sort or query. The tests check the keyword, page and sort sent for
 * sorts, paging, a second query and the other tabs, plus the toasts for empty and failed answers.
 */
package com.belsadex.tkbd.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belsadex.tkbd.RefreshPull;
import com.belsadex.tkbd.JobTestBase;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.Rows;
import com.belsadex.tkbd.ui.fragment.SearchVphFragment;
import com.belsadex.tkbd.ui.fragment.SearchZheFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.Backend;

/** The search results, per platform tab, with sorts, paging and a second query. */
public class SearchActivityTest extends JobTestBase {

    private SearchActivity open(String keyword) {
        return start(SearchActivity.class, new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)
                .putExtra("keyword", keyword));
    }

    /** The view of the tab that searches the given platform (1 Taobao, 2 Pdd, 3 JD, 4 Vipshop). */
    private static View tab(SearchActivity screen, int platform) {
        // Only fragments that have created a view count, so a tab not yet opened gives null; the
        // first match by platform wins.
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if ((fragment instanceof SearchZheFragment || fragment instanceof SearchVphFragment)
                    && fragment.getArguments().getInt("platform") == platform && fragment.getView() != null) {
                return fragment.getView();
            }
        }
        return null;
    }

    private static int rows(SearchActivity screen, int platform) {
        View tab = tab(screen, platform);
        // Returns -1 for a tab without a view, so it is not mistaken for one showing zero rows.
        return tab == null ? -1 : Rows.count((RecyclerView) tab.findViewById(R.id.frg_searchzhe_rl));
    }

    private static RecyclerView.Adapter adapter(SearchActivity screen, int platform) {
        return ((RecyclerView) tab(screen, platform).findViewById(R.id.frg_searchzhe_rl)).getAdapter();
    }

    /** Clicks a view of a tab and waits until the first page it asked for is shown. */
    private static void clickAndWaitForList(SearchActivity screen, int platform, int id) throws Exception {
        RecyclerView.Adapter before = adapter(screen, platform);
        tab(screen, platform).findViewById(id).performClick();
        // The adapter reference is compared, not the row count, because a new sort can bring back
        // the same number of rows.
        waitFor("a new list", () -> adapter(screen, platform) != before);
    }

    private Backend.Call last(String path) {
        List<Backend.Call> calls = backend.calls(path);
        // Returns the latest call to the path, or null when it was never requested.
        return calls.isEmpty() ? null : calls.get(calls.size() - 1);
    }

    private void assertCall(Backend.Call call, String keyword, String page, String sort) {
        assertEquals(keyword, call.query.get("keyword"));
        assertEquals(page, call.query.get("page"));
        assertEquals(sort, call.query.get("sort"));
    }

    @Test
    public void tabsSortsPagingAndASecondQuery() throws Exception {
        SearchActivity screen = open("防晒衣");
        waitFor("the Taobao results", () -> rows(screen, 1) == 2);
        // The first request uses page 1 and sort 0.
        assertCall(backend.calls("v1/goods/searchList").get(0), "防晒衣", "1", "0");
        assertTrue(texts(tab(screen, 1)).contains("夏季冰丝防晒衣女"));

        // 价格: ascending, then descending
        clickAndWaitForList(screen, 1, R.id.frg_search_rb2);
        assertCall(last("v1/goods/searchList"), "防晒衣", "1", "1");
        clickAndWaitForList(screen, 1, R.id.frg_search_rb2);
        assertCall(last("v1/goods/searchList"), "防晒衣", "1", "2");
        assertEquals(3, backend.calls("v1/goods/searchList").size());

        // the next page is added below
        RefreshPull.up(tab(screen, 1).findViewById(R.id.frg_searchzhe_smf));
        waitFor("the next page", () -> rows(screen, 1) == 4);
        assertCall(last("v1/goods/searchList"), "防晒衣", "2", "2");

        // a second query, sent with the keyboard's enter key
        RecyclerView.Adapter paged = adapter(screen, 1);
        EditText field = screen.findViewById(R.id.at_search_ET);
        field.setText("保温杯");
        // Enter is sent as a down and an up event. The query shows the pager and rebuilds the
        // first tab from page 1 while keeping sort 2.
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.at_search_viewpager).getVisibility());
        waitFor("the new list", () -> adapter(screen, 1) != paged && rows(screen, 1) == 2);
        assertCall(last("v1/goods/searchList"), "保温杯", "1", "2");
        // the JD tab beside it searches it too
        waitFor("the JD query", () -> "保温杯".equals(last("v1/search/jdSearch").query.get("keyword")));

        // the tabs not yet opened search the second query on their platform
        screen.findViewById(R.id.at_search_rb3).performClick();
        // Opening another platform's tab searches the current keyword on that platform's path with
        // page 1 and sort 0.
        waitFor("the Pdd results", () -> rows(screen, 2) == 2);
        assertCall(last("v1/search/pddSearch"), "保温杯", "1", "0");
        assertTrue(texts(tab(screen, 2)).contains("新疆阿克苏冰糖心苹果5斤"));
        screen.findViewById(R.id.at_search_rb4).performClick();
        waitFor("the Vipshop results", () -> rows(screen, 4) == 2);
        assertCall(last("v1/search/vphSearch"), "保温杯", "1", "0");
        // The fourth platform's tab labels its third sort button "折扣".
        assertEquals("折扣", ((TextView) tab(screen, 4).findViewById(R.id.frg_search_rb3)).getText().toString());
    }

    @Test
    public void anEmptyOrFailedAnswerIsShown() throws Exception {
        // An empty data list is a success with nothing to show. It gets a fixed toast and zero
        // rows.
        backend.answer("v1/goods/searchList", "{\"code\":1,\"msg\":\"ok\",\"data\":{\"data\":[]}}");
        SearchActivity screen = open("无此物");
        waitFor("the empty notice", () -> "未搜索到内容".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, rows(screen, 1));

        backend.answer("v1/goods/searchList", "{\"code\":0,\"msg\":\"搜索太频繁\"}");
        // The third sort button sends sort 3; its code 0 answer toasts msg.
        tab(screen, 1).findViewById(R.id.frg_search_rb3).performClick();
        waitFor("the server's message", () -> "搜索太频繁".equals(ShadowToast.getTextOfLatestToast()));
        assertCall(last("v1/goods/searchList"), "无此物", "1", "3");
    }
}
