/*
 * Shows a search screen with four result pages for one keyword and a suggestion list that replaces
 * the pages while the user types. Typing calls the presenter, whose answer fills the suggestion
 * list through loadSearchTao. Pressing Enter or tapping a suggestion pushes the keyword into all
 * four fragments and brings the pages back. A top and a bottom radio group both mirror the pager
 * index.
 */
package com.belsadex.tkbd.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.belsadex.tkbd.R;
import com.belsadex.tkbd.base.BaseMVPActivity;
import com.belsadex.tkbd.moudle.network.bean.SearchTaoBean;
import com.belsadex.tkbd.presenter.SearchAtPtr;
import com.belsadex.tkbd.ui.adapter.SearchFrgAdapter;
import com.belsadex.tkbd.ui.adapter.SearchHistoryAdapter;
import com.belsadex.tkbd.ui.fragment.SearchVphFragment;
import com.belsadex.tkbd.ui.fragment.SearchZheFragment;
import com.belsadex.tkbd.utils.SoftKeyboardUtil;
import com.belsadex.tkbd.view.ISearchView;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseMVPActivity<SearchAtPtr> implements View.OnClickListener,ISearchView {


    private ImageView mImBack;
    private EditText mETSearch;
    private ViewPager mViewPager;
    private RecyclerView mRecycleTui;
    private SearchHistoryAdapter searchHistoryAdapter;
    /**
     * mRg is the top tab group that drives the pager. mRgBtm is only kept in step with it.
     */
    private RadioGroup mRgBtm,mRg;
    private ImageView mImClear;
    private SearchZheFragment searchZheFragment;
    private SearchZheFragment searchJDFragment;
    private SearchZheFragment searchPddFragment;
    private SearchVphFragment searchVphFragment;
    /**
     * The current query, updated on every edit and suggestion tap. It is pushed to the fragments
     * only on Enter or a tap.
     */
    private String content;
    /**
     * Starting tab index from the "check" extra, default 0. It is used as a child index into
     * mRgBtm and as the pager item, so it must lie between 0 and 3.
     */
    private int checked = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // initView registers the listeners and the adapter that initData's fragments and text rely
        // on.
        initView();
        initData();
    }

    private void initData() {
        content = getIntent().getStringExtra("keyword");
        checked = getIntent().getIntExtra("check",0);
        // The "keyword" extra is dereferenced here without a check, so callers must supply it.
        if (content.length() > 0) {
            mImClear.setVisibility(View.VISIBLE);
        }
        searchZheFragment = new SearchZheFragment();
        Bundle zhebundle = new Bundle();
        zhebundle.putString("content",content);
        zhebundle.putInt("platform",1);
        searchZheFragment.setArguments(zhebundle);
        searchPddFragment = new SearchZheFragment();
        Bundle pddBundle = new Bundle();
        pddBundle.putString("content",content);
        pddBundle.putInt("platform",2);
        searchPddFragment.setArguments(pddBundle);
        searchJDFragment = new SearchZheFragment();
        Bundle jdbundle = new Bundle();
        jdbundle.putString("content",content);
        jdbundle.putInt("platform",3);
        searchJDFragment.setArguments(jdbundle);
        searchVphFragment = new SearchVphFragment();
        Bundle vphBundle = new Bundle();
        vphBundle.putString("content",content);
        vphBundle.putInt("platform",4);
        searchVphFragment.setArguments(vphBundle);
        List<Fragment> fragments = new ArrayList<>();
        // Pager order differs from the platform numbers: index 0 holds platform 1, index 1 holds
        // platform 3, index 2 holds platform 2, and index 3 holds platform 4.
        fragments.add(searchZheFragment);
        fragments.add(searchJDFragment);
        fragments.add(searchPddFragment);
        fragments.add(searchVphFragment);
        SearchFrgAdapter searchFrgAdapter = new SearchFrgAdapter(getSupportFragmentManager(),fragments);
        mViewPager.setAdapter(searchFrgAdapter);
        // This runs before the suggestion watcher below is attached, so the prefilled keyword does
        // not request suggestions. The clear-icon watcher from initView does fire and shows
        // mImClear.
        mETSearch.setText(content);
        mETSearch.setSelection(content.length());

        //设置搜索的动态提示
        mETSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each non-empty edit asks the presenter for suggestions, with "utf-8" as the
                // first argument. Any edit, including clearing to empty, hides the pager and shows
                // the suggestion list.
                if (s != null) {
                    if (s.length() > 0) {
                        mvpPresenter.loadSearchTao("utf-8",s.toString());
                    }
                }
                content = s.toString();
                mViewPager.setVisibility(View.GONE);
                mRecycleTui.setVisibility(View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Selects the starting tab. setCurrentItem then triggers onPageSelected, which checks the
        // matching button in both groups.
        RadioButton radioButton = (RadioButton) mRgBtm.getChildAt(checked);
        radioButton.setChecked(true);
        mViewPager.setCurrentItem(checked);
    }

    private void initView() {
        mImBack = (ImageView) findViewById(R.id.at_search_back);
        mETSearch = (EditText) findViewById(R.id.at_search_ET);
        mRecycleTui = (RecyclerView) findViewById(R.id.at_search_recycleTui);
        mRgBtm = (RadioGroup) findViewById(R.id.at_search_rgbtm);
        mImClear = (ImageView) findViewById(R.id.at_search_imcancle);
        mImClear.setOnClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleTui.setLayoutManager(layoutManager);
        mImBack.setOnClickListener(this);
        mViewPager = (ViewPager) findViewById(R.id.at_search_viewpager);

        // Starts empty and is filled only by loadSearchTao.
        searchHistoryAdapter = new SearchHistoryAdapter(new ArrayList<String>(),this);
        searchHistoryAdapter.setOnItemClickListener(new SearchHistoryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String keyword) {
                // setText below fires the suggestion watcher, which requests suggestions, shows
                // the list and hides the pager. The visibility lines must therefore come after it
                // for the results to appear.
                content = keyword;
                searchZheFragment.setContent(keyword);
                searchPddFragment.setContent(keyword);
                searchJDFragment.setContent(keyword);
                searchVphFragment.setContent(keyword);
                mETSearch.setText(keyword);
                mETSearch.setSelection(keyword.length());
                mViewPager.setVisibility(View.VISIBLE);
                mRecycleTui.setVisibility(View.GONE);
                SoftKeyboardUtil.hideKeyboard(SearchActivity.this);
            }
        });
        mRecycleTui.setAdapter(searchHistoryAdapter);
        //监听键盘搜索
        mETSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter on key-up pushes content to all four fragments and shows the results. Both
                // branches return false, so the EditText still handles the key itself.
                if(keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP){
                    //发送请求
                    searchZheFragment.setContent(content);
                    searchPddFragment.setContent(content);
                    searchJDFragment.setContent(content);
                    searchVphFragment.setContent(content);

                    //设置viewpager的显示
                    mViewPager.setVisibility(View.VISIBLE);
                    //recycle隐藏
                    mRecycleTui.setVisibility(View.GONE);
                    SoftKeyboardUtil.hideKeyboard(SearchActivity.this);
                    return false;

                }
                return false;
            }
        });
        mETSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon is visible only while the box holds text.
                if (s.length() > 0) {
                    mImClear.setVisibility(View.VISIBLE);
                }else {
                    mImClear.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Mirrors the pager position into both groups. Checking a top button re-enters
                // mRg's listener, whose setCurrentItem to the same page makes no further change.
                switch (position) {
                    case 0:
                        ((RadioButton)(mRg.getChildAt(0))).setChecked(true);
                        ((RadioButton)(mRgBtm.getChildAt(0))).setChecked(true);
                        break;
                    case 1:
                        ((RadioButton)(mRg.getChildAt(1))).setChecked(true);
                        ((RadioButton)(mRgBtm.getChildAt(1))).setChecked(true);
                        break;
                    case 2:
                        ((RadioButton)(mRg.getChildAt(2))).setChecked(true);
                        ((RadioButton)(mRgBtm.getChildAt(2))).setChecked(true);
                        break;
                    case 3:
                        ((RadioButton)(mRg.getChildAt(3))).setChecked(true);
                        ((RadioButton)(mRgBtm.getChildAt(3))).setChecked(true);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // mRg is looked up after the page listener is registered. That listener only reads mRg on
        // a page change, which happens after this point.
        mRg = (RadioGroup) findViewById(R.id.at_search_rg);
        mRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each top tab moves the pager to the matching index and checks the bottom button
                // at that index.
                switch (checkedId) {
                    case R.id.at_search_rb1:
                        mViewPager.setCurrentItem(0);
                        ((RadioButton)(mRgBtm.getChildAt(0))).setChecked(true);
                        break;
                    case R.id.at_search_rb2:
                        mViewPager.setCurrentItem(1);
                        ((RadioButton)(mRgBtm.getChildAt(1))).setChecked(true);
                        break;
                    case R.id.at_search_rb3:
                        mViewPager.setCurrentItem(2);
                        ((RadioButton)(mRgBtm.getChildAt(2))).setChecked(true);
                        break;
                    case R.id.at_search_rb4:
                        mViewPager.setCurrentItem(3);
                        ((RadioButton)(mRgBtm.getChildAt(3))).setChecked(true);
                        break;
                }
            }
        });
        ((RadioButton)(mRg.getChildAt(0))).setChecked(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.at_search_back:
                finish();
                break;
            case R.id.at_search_imcancle:
                // Clearing fires both watchers. The suggestion watcher sets content to empty and
                // shows the list, so the next two lines restore the pager after it.
                mETSearch.setText("");
                mViewPager.setVisibility(View.VISIBLE);
                mRecycleTui.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected SearchAtPtr createPresenter() {
        return new SearchAtPtr(this);
    }

    @Override
    public void loadSearchTao(SearchTaoBean searchTaoBean) {
        // Each result entry is a list whose first element becomes a suggestion. For example,
        // [[shoes, a], [shirt, b]] gives [shoes, shirt]. A null or empty result leaves the
        // previous suggestions in place.
        if (searchTaoBean.getResult() != null) {
            if (searchTaoBean.getResult().size() > 0) {
                List<String> list = new ArrayList<>();
                for (List<String> newlist:searchTaoBean.getResult()) {
                    list.add(newlist.get(0));
                }
                searchHistoryAdapter.changeAll(list);
            }
        }

    }

}
