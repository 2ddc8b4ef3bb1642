/*
 * An Android search-entry screen that shows saved search history and hot-search tags, offers live
 * suggestions while the user types, and opens SearchActivity with the chosen keyword. History is
 * stored in preferences under SpUtil.history as a JSON array of strings, and initData copies it
 * into the list ss. Pressing Enter, tapping the text button, tapping a suggestion row or tapping a
 * hot tag rereads that list, moves the keyword to the front, trims it to 10 entries and writes it
 * back. The presenter answers two requests through the ISearchHistoryView callbacks: loadSearchTao
 * for suggestions and loadHotSearch for hot tags.
 */
package com.belsadex.tkbd.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.base.BaseMVPActivity;
import com.belsadex.tkbd.moudle.network.bean.HotSearchBean;
import com.belsadex.tkbd.moudle.network.bean.SearchTaoBean;
import com.belsadex.tkbd.presenter.SearchHistoryAtPtr;
import com.belsadex.tkbd.ui.adapter.SearchHistoryAdapter;
import com.belsadex.tkbd.ui.utils.SoftKeyboardUtils;
import com.belsadex.tkbd.ui.utils.ViewUtils;
import com.belsadex.tkbd.utils.Config;
import com.belsadex.tkbd.utils.SpUtil;
import com.belsadex.tkbd.utils.ToastUtils;
import com.belsadex.tkbd.view.ISearchHistoryView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class SearchHistoryActivity extends BaseMVPActivity<SearchHistoryAtPtr> implements View.OnClickListener, ISearchHistoryView {

    private ImageView mImCancle, mImBack;
    private TextView mTvCancle, mTvCancle2, mTvSearchTitle;
    private EditText mETSearch;
    private FlexboxLayout mFlexBoxLayout, mFlexHisBoxLayout;
    private RecyclerView mRl;
    private LinearLayout mllMainTop;
    /**
     * In-memory copy of the stored history, newest first; initData rebuilds it from preferences,
     * so edits made without saving are lost on the next reload.
     */
    private List<String> ss = new ArrayList<>();
    private SearchHistoryAdapter searchHistoryAdapter;
    /**
     * The most recent suggestion response that passed the checks in loadSearchTao.
     */
    private SearchTaoBean searchTaoBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_history);
        // initView must run first because initListener and initRefreshHisFlex use the bound views;
        // the hot-search request is sent last, once the tag container exists.
        initView();
        initListener();
        initData();
        initRefreshHisFlex();
        mvpPresenter.loadHotSearch();
    }

    /**
     * Clears ss and refills it by parsing the stored string. If parsing throws JSONException, the
     * stack trace is printed and ss keeps only the entries added before the failure.
     */
    private void initData() {
        ss.clear();
        String dataString = SpUtil.getString(this, SpUtil.history);
        try {
            JSONArray jsonArray = new JSONArray(dataString);
            for(int i = 0; i < jsonArray.length();i++){
                ss.add(jsonArray.getString(i));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initListener() {
        mETSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Each change that leaves non-empty text requests suggestions for the whole
                // current text; the reply arrives later in loadSearchTao.
                if (s != null && s.length() > 0) mvpPresenter.loadSearchTao("utf-8", s.toString());

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the clear icon while there is text. When the field becomes empty, it
                // returns to history mode: the title, clear-history button, top area and history
                // tags are shown again, and the suggestion list is hidden.
                if (s != null && s.length() > 0) {
                    mImCancle.setVisibility(View.VISIBLE);
                } else {
                    mImCancle.setVisibility(View.INVISIBLE);
                    mTvSearchTitle.setText("搜索历史");
                    mTvCancle2.setVisibility(View.VISIBLE);
                    mllMainTop.setVisibility(View.VISIBLE);
                    mFlexHisBoxLayout.setVisibility(View.VISIBLE);
                    mRl.setVisibility(View.GONE);
                }
            }
        });
        mETSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                switch (keyCode) {
                    case KeyEvent.KEYCODE_ENTER:

                        // Only the key-up event is handled, so one Enter press saves and launches
                        // once rather than on both down and up. Returning false leaves the event
                        // to default handling.
                        if (event.getAction() == KeyEvent.ACTION_UP) {
                            SoftKeyboardUtils.closeInoutDecorView(SearchHistoryActivity.this);
                            String keyword = mETSearch.getText().toString();
                            // An empty field does nothing beyond closing the keyboard.
                            if (keyword == null || "".equals(keyword)) return false;
                            // Rereads stored history before editing, so the list reflects what is
                            // saved rather than any stale copy.
                            initData();
                            for (int i = 0; i < ss.size(); i++) {
                                if (keyword.equals(ss.get(i))) {
                                    ss.remove(i);
                                }
                            }
                            // Most recent first, history capped at 10 entries
                            ss.add(0, keyword);
                            // Adding one keyword to a 10-entry list gives 11 entries, so removing
                            // index 10 drops the oldest. For example, 10 saved terms plus "shoes"
                            // gives 11, and the former tenth entry is discarded.
                            if (ss.size() > 10) ss.remove(10);
                            // Serializes the reordered list and overwrites the stored history with
                            // it.
                            JSONArray jsonArray = new JSONArray();
                            for (String s : ss) {
                                jsonArray.put(s);
                            }
                            SpUtil.putString(SearchHistoryActivity.this, SpUtil.history, jsonArray.toString());
                            Intent intentE = new Intent(SearchHistoryActivity.this, SearchActivity.class);
                            intentE.putExtra("keyword", keyword);
                            startActivity(intentE);
                            return false;
                        } else {

                            return false;
                        }
                    default:
                        break;
                }
                return false;
            }
        });
        mETSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus switches to suggestion mode: the history tags and clear button are
                // hidden, and earlier suggestion rows are emptied. The top area stays visible
                // until loadSearchTao hides it.
                if (hasFocus) {
                    mTvSearchTitle.setText("搜索推荐");
                    mTvCancle2.setVisibility(View.GONE);
                    mFlexHisBoxLayout.setVisibility(View.GONE);
                    mRl.setVisibility(View.VISIBLE);
                    searchHistoryAdapter.clearAll();
                }
            }
        });
        mImCancle.setOnClickListener(this);
        mTvCancle.setOnClickListener(this);
        mTvCancle2.setOnClickListener(this);
    }

    private void initView() {
        mImCancle = findViewById(R.id.at_searchHis_imcancle);
        mTvCancle = findViewById(R.id.at_searchHIs_tvCancle);
        mETSearch = findViewById(R.id.at_searchHIs_ET);
        mTvCancle2 = findViewById(R.id.at_searchHIs_tvCancle2);
        mImBack = findViewById(R.id.at_searchHis_back);
        mFlexBoxLayout = findViewById(R.id.at_searchHis_flex);
        mFlexHisBoxLayout = findViewById(R.id.at_searchHis_hisflex);
        mTvSearchTitle = findViewById(R.id.at_searchHIs_tvTitle);
        mllMainTop = findViewById(R.id.at_searchHis_lltop);

        mImBack.setOnClickListener(this);

        mRl = findViewById(R.id.at_searchHIs_RLV);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRl.setLayoutManager(linearLayoutManager);

        // The suggestion list starts hidden and is shown on focus or when suggestions arrive.
        mRl.setVisibility(View.GONE);
        // The adapter starts with no rows; loadSearchTao fills it through changeAll.
        searchHistoryAdapter = new SearchHistoryAdapter(new ArrayList<>(), this);
        searchHistoryAdapter.setOnItemClickListener(new SearchHistoryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String content) {
                // A null or empty row skips the history update but still launches SearchActivity
                // with that value. Any other row is saved to history the same way the Enter key
                // saves a keyword.
                if (content == null || "".equals(content));else{
                    initData();
                    for (int i = 0; i < ss.size(); i++) {
                        if (content.equals(ss.get(i))) {
                            ss.remove(i);
                        }

                    }
                    ss.add(0, content);

                    if (ss.size() > 10) ss.remove(10);
                    JSONArray jsonArray = new JSONArray();
                    for (String s : ss) {
                        jsonArray.put(s);
                    }
                    SpUtil.putString(SearchHistoryActivity.this, SpUtil.history, jsonArray.toString());
                }
                Intent intent = new Intent(SearchHistoryActivity.this, SearchActivity.class);
                intent.putExtra("keyword", content);
                startActivity(intent);
            }
        });
        mRl.setAdapter(searchHistoryAdapter);

    }

    @Override
    protected SearchHistoryAtPtr createPresenter() {
        // The presenter is given this activity as its view, which is how its results reach
        // loadSearchTao and loadHotSearch.
        return new SearchHistoryAtPtr(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id for the clear icon, the text search button, the back arrow and the
        // clear-history button.
        switch (v.getId()) {
            case R.id.at_searchHis_imcancle:
                // Emptying the field triggers afterTextChanged, which switches the screen back to
                // history mode.
                mETSearch.setText("");
                break;
            case R.id.at_searchHIs_tvCancle:
                // This button performs the same save-and-launch as the Enter key. It reloads
                // history before checking the keyword and closes the keyboard even when the field
                // is empty.
                initData();
                SoftKeyboardUtils.closeInoutDecorView(this);
                String keyword = mETSearch.getText().toString();
                if (keyword == null || "".equals(keyword)) break;
                for (int i = 0; i < ss.size(); i++) {
                    if (keyword.equals(ss.get(i))) {
                        ss.remove(i);
                    }

                }
                ss.add(0, keyword);

                if (ss.size() > 10) ss.remove(10);
                JSONArray jsonArray = new JSONArray();
                for (String s : ss) {
                    jsonArray.put(s);
                }
                SpUtil.putString(SearchHistoryActivity.this, SpUtil.history, jsonArray.toString());
                Intent intentE = new Intent(this, SearchActivity.class);
                intentE.putExtra("keyword", keyword);
                startActivity(intentE);
                break;
            case R.id.at_searchHis_back:
                finish();
                break;
            case R.id.at_searchHIs_tvCancle2:
                // Clearing history stores an empty JSON array, empties ss and rebuilds the tag
                // area, which then reloads nothing from storage.
                JSONArray jsonArray2 = new JSONArray();
                SpUtil.putString(SearchHistoryActivity.this, SpUtil.history, jsonArray2.toString());
                ss.clear();
                initRefreshHisFlex();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Rebuilds the history tags on returning to this screen, so keywords saved before
        // launching SearchActivity appear in their new order.
        initRefreshHisFlex();
        if (searchTaoBean == null) ;
        else {

        }

    }

    @Override
    public void loadSearchTao(SearchTaoBean searchTaoBean) {
        // A reply is ignored if the field is empty by the time it arrives or if it has no results.
        // This keeps late replies from reopening the suggestion list after the text is cleared.
        if (mETSearch.getText().length() > 0 && searchTaoBean.getResult() != null && searchTaoBean.getResult().size() > 0) {

            mllMainTop.setVisibility(View.GONE);
            mFlexHisBoxLayout.setVisibility(View.GONE);
            mRl.setVisibility(View.VISIBLE);
            this.searchTaoBean = searchTaoBean;
            // This local list shadows the history field, so suggestions never change the saved
            // history.
            List<String> ss = new ArrayList<>();
            for (List<String> s : searchTaoBean.getResult()) {
                // Each result entry is a list whose first string is shown as the suggestion text.
                ss.add(s.get(0));
            }
            searchHistoryAdapter.changeAll(ss);
        }
    }

    @Override
    public void loadHotSearch(HotSearchBean hotSearchBean) {
        // Only a response whose code equals Config.httpSuccesscode builds tags; any other code
        // shows the server message as a toast. Tags are appended to the existing container rather
        // than replacing it.
        if (hotSearchBean.getCode() == Config.httpSuccesscode) {
            for (final HotSearchBean.DataBean dataBean : hotSearchBean.getData()) {
                TextView textView = new TextView(this);
                // Padding is 10dp left and right and 4dp top and bottom; margins are 12dp left and
                // top. ViewUtils.dp2px converts each value to pixels for this screen.
                textView.setPadding(ViewUtils.dp2px(10, this), ViewUtils.dp2px(4, this), ViewUtils.dp2px(10, this), ViewUtils.dp2px(4, this));
                FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(
                        FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.leftMargin = ViewUtils.dp2px(12, this);
                layoutParams.topMargin = ViewUtils.dp2px(12, this);
                textView.setBackgroundColor(Color.parseColor("#55eeeeee"));
                textView.setText(dataBean.getTitle());
                // Color.parseColor needs a valid color string, so the code prefixes getColor with
                // '#' and expects the bare hex digits from the server.
                textView.setTextColor(Color.parseColor("#" + dataBean.getColor()));
                textView.setLayoutParams(layoutParams);
                final String content = dataBean.getTitle();
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a hot tag records it in history the same way a typed search is
                        // recorded, then launches SearchActivity.
                        initData();
                        for (int i = 0; i < ss.size(); i++) {
                            if (content.equals(ss.get(i))) {
                                ss.remove(i);
                            }

                        }
                        ss.add(0, content);

                        if (ss.size() > 10) ss.remove(10);
                        JSONArray jsonArray = new JSONArray();
                        for (String s : ss) {
                            jsonArray.put(s);
                        }
                        SpUtil.putString(SearchHistoryActivity.this, SpUtil.history, jsonArray.toString());
                        Intent intent = new Intent(SearchHistoryActivity.this, SearchActivity.class);
                        intent.putExtra("keyword", content);
                        startActivity(intent);
                    }
                });
                mFlexBoxLayout.addView(textView);
            }
        } else {
            ToastUtils.showToast(hotSearchBean.getMsg());
        }
    }

    /**
     * Rebuilds the history tag area from storage. Removing all views first keeps repeated calls
     * from stacking duplicate tags.
     */
    public void initRefreshHisFlex() {
        initData();
        mFlexHisBoxLayout.removeAllViews();
        for (final String content : ss) {
            TextView textView = new TextView(this);
            textView.setPadding(ViewUtils.dp2px(10, this), ViewUtils.dp2px(4, this), ViewUtils.dp2px(10, this), ViewUtils.dp2px(4, this));
            FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(
                    FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = ViewUtils.dp2px(12, this);
            layoutParams.topMargin = ViewUtils.dp2px(12, this);
            textView.setBackgroundColor(Color.parseColor("#55eeeeee"));
            textView.setText(content);
            textView.setLayoutParams(layoutParams);
            // Tapping a history tag launches a search for it without reordering or rewriting the
            // stored history.
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(SearchHistoryActivity.this, SearchActivity.class);
                    intent.putExtra("keyword", content);
                    startActivity(intent);
                }
            });
            mFlexHisBoxLayout.addView(textView);
        }
    }
}
