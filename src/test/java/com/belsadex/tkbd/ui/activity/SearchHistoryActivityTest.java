/*
 * Drives the search entry screen with the test backend and the stored history. The screen shows
 * hot words from v1/search/hotSearch and the history held in SpUtil.history as a JSON array, and
 * fetches suggestions from the sug path as the text changes. It opens SearchActivity with the
 * chosen keyword and moves that keyword to the front of the history. The tests check this flow,
 * the ten-entry history without duplicates, clearing, and the toast for failed hot words.
 */
package com.belsadex.tkbd.ui.activity;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.belsadex.tkbd.JobTestBase;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.Rows;
import com.belsadex.tkbd.utils.SpUtil;
import com.google.android.flexbox.FlexboxLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** The search entry screen (hot words, history, suggestions) opening the search. */
public class SearchHistoryActivityTest extends JobTestBase {

    /**
     * The application context lets SpUtil history be written before the screen exists and read
     * after it opens the search.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private SearchHistoryActivity open() {
        return start(SearchHistoryActivity.class, new Intent(app, SearchHistoryActivity.class));
    }

    @Test
    public void hotWordsHistoryAndSuggestionsOpenTheSearch() throws Exception {
        // Answers and history are set before start because the screen reads them when it opens.
        // The suggestion answer is an array of pairs whose first element is the word.
        backend.answer("v1/search/hotSearch", "{\"code\":1,\"msg\":\"ok\",\"data\":[{\"title\":\"雨伞\",\"color\":\"FF5722\"}]}");
        backend.answer("sug", "{\"result\":[[\"防晒衣\",\"9\"],[\"防晒霜\",\"8\"]]}");
        SpUtil.putString(app, SpUtil.history, "[\"旧词\"]");
        SearchHistoryActivity screen = open();
        FlexboxLayout hot = screen.findViewById(R.id.at_searchHis_flex);
        // Hot words arrive from the backend and are awaited; the history is read from storage.
        waitFor("the hot words", () -> hot.getChildCount() == 1);
        assertEquals("雨伞", ((TextView) hot.getChildAt(0)).getText().toString());
        FlexboxLayout history = screen.findViewById(R.id.at_searchHis_hisflex);
        assertEquals("旧词", ((TextView) history.getChildAt(0)).getText().toString());

        ((EditText) screen.findViewById(R.id.at_searchHIs_ET)).setText("防晒");
        RecyclerView suggestions = screen.findViewById(R.id.at_searchHIs_RLV);
        // Setting the text sends the suggestion request, with q set to the typed text and code to
        // utf-8.
        waitFor("the suggestions", () -> Rows.count(suggestions) == 2);
        Backend.Call sug = backend.calls("sug").get(0);
        assertEquals("防晒", sug.query.get("q"));
        assertEquals("utf-8", sug.query.get("code"));

        // Clicking the second suggestion searches "防晒霜" and stores it before the older entry.
        Rows.row(suggestions, 1).performClick();
        assertEquals("防晒霜", next(SearchActivity.class).getIntent().getStringExtra("keyword"));
        assertEquals("[\"防晒霜\",\"旧词\"]", SpUtil.getString(app, SpUtil.history));
    }

    @Test
    public void historyKeepsTheNewestTenOnceEachAndClears() throws Exception {
        SpUtil.putString(app, SpUtil.history, "[\"0\",\"1\",\"2\",\"3\",\"4\",\"5\",\"6\",\"7\",\"8\",\"9\"]");
        SearchHistoryActivity screen = open();
        ((EditText) screen.findViewById(R.id.at_searchHIs_ET)).setText("5");
        screen.findViewById(R.id.at_searchHIs_tvCancle).performClick();
        // With ten entries stored, searching an existing word moves it to the front without
        // duplicating it, so the list stays at ten.
        assertEquals("5", next(SearchActivity.class).getIntent().getStringExtra("keyword"));
        assertEquals("[\"5\",\"0\",\"1\",\"2\",\"3\",\"4\",\"6\",\"7\",\"8\",\"9\"]", SpUtil.getString(app, SpUtil.history));

        ((EditText) screen.findViewById(R.id.at_searchHIs_ET)).setText("新");
        screen.findViewById(R.id.at_searchHIs_tvCancle).performClick();
        // A new word at the front would make eleven entries, so the oldest, "9", is dropped.
        assertEquals("[\"新\",\"5\",\"0\",\"1\",\"2\",\"3\",\"4\",\"6\",\"7\",\"8\"]", SpUtil.getString(app, SpUtil.history));

        screen.findViewById(R.id.at_searchHIs_tvCancle2).performClick();
        // Clearing stores an empty JSON array and removes every view from the history layout.
        assertEquals("[]", SpUtil.getString(app, SpUtil.history));
        assertEquals(0, ((FlexboxLayout) screen.findViewById(R.id.at_searchHis_hisflex)).getChildCount());
    }

    @Test
    public void failedHotWordsShowTheServersMessage() throws Exception {
        backend.answer("v1/search/hotSearch", "{\"code\":0,\"msg\":\"热词暂不可用\"}");
        open();
        // A failed hot words answer toasts its msg.
        waitFor("the message", () -> "热词暂不可用".equals(ShadowToast.getTextOfLatestToast()));
    }
}
