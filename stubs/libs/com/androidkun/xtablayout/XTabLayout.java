// Stand-in for XTabLayout (com.androidkun.xtablayout): a horizontally scrolling row of tabs (text
// or a custom view), the selected one marked by a bar under it. A tap or addTab(tab, true) selects
// a tab and tells the listeners.
package com.androidkun.xtablayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class XTabLayout extends HorizontalScrollView {

    private final LinearLayout strip;
    private final List<Tab> tabs = new ArrayList<>();
    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    private OnTabSelectedListener setListener;
    private Tab selectedTab;

    /**
     * Styling attributes from the layout XML are not read, so the indicator colour and size are
     * fixed in Tab, whereas XTabLayout takes them and its text colours from its custom attributes.
     */
    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // 标签不足一屏时平分宽度
        setFillViewport(true);
        strip = new LinearLayout(context);
        addView(strip, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public Tab newTab() {
        return new Tab();
    }

    /** 第一个加入的标签被选中 */
    public void addTab(Tab tab) {
        addTab(tab, tabs.isEmpty());
    }

    public void addTab(final Tab tab, boolean setSelected) {
        tab.position = tabs.size();
        tabs.add(tab);
        tab.view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(tab);
            }
        });
        strip.addView(tab.view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        if (setSelected) {
            selectTab(tab);
        }
    }

    public int getTabCount() {
        return tabs.size();
    }

    public Tab getTabAt(int index) {
        return index < 0 || index >= tabs.size() ? null : tabs.get(index);
    }

    /** 只移动指示条并滚到该标签 (跟随 ViewPager), 不改选中的标签, 也不回调 */
    public void setScrollPosition(int position, float positionOffset, boolean updateSelectedText) {
        if (position < 0 || position >= tabs.size()) {
            return;
        }
        // positionOffset and updateSelectedText are ignored here: the indicator jumps to a whole
        // tab rather than sliding partway toward the next one as XTabLayout's does while a
        // ViewPager is dragged.
        for (Tab tab : tabs) {
            tab.showIndicator(tab.position == position);
        }
        View view = tabs.get(position).view;
        smoothScrollTo(view.getLeft() - (getWidth() - view.getWidth()) / 2, 0);
    }

    /** 替换上一个用本方法设置的监听 */
    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        listeners.remove(setListener);
        setListener = listener;
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        listeners.add(listener);
    }

    private void selectTab(Tab tab) {
        Tab previous = selectedTab;
        if (previous == tab) {
            for (OnTabSelectedListener listener : new ArrayList<>(listeners)) {
                listener.onTabReselected(tab);
            }
            return;
        }
        selectedTab = tab;
        setScrollPosition(tab.position, 0f, true);
        if (previous != null) {
            for (OnTabSelectedListener listener : new ArrayList<>(listeners)) {
                listener.onTabUnselected(previous);
            }
        }
        for (OnTabSelectedListener listener : new ArrayList<>(listeners)) {
            listener.onTabSelected(tab);
        }
    }

    public class Tab {

        private final LinearLayout view;
        private final View indicator;
        private View customView;
        private TextView textView;
        private int position = -1;

        Tab() {
            int pad = (int) (12 * getResources().getDisplayMetrics().density);
            view = new LinearLayout(getContext());
            view.setOrientation(LinearLayout.VERTICAL);
            view.setGravity(Gravity.CENTER);
            view.setPadding(pad, 0, pad, 0);
            indicator = new View(getContext());
            indicator.setBackgroundColor(Color.parseColor("#ea253b"));
            indicator.setVisibility(INVISIBLE);
            view.addView(indicator, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, pad / 6));
        }

        public Tab setCustomView(View view) {
            setContent(view);
            customView = view;
            return this;
        }

        public void setText(CharSequence text) {
            if (textView == null) {
                TextView content = new TextView(getContext());
                setContent(content);
                textView = content;
            }
            textView.setText(text);
        }

        public View getCustomView() {
            return customView;
        }

        public int getPosition() {
            return position;
        }

        // 内容在上, 指示条在下
        private void setContent(View content) {
            view.removeViews(0, view.getChildCount() - 1);
            view.addView(content, 0);
            customView = null;
            textView = null;
        }

        private void showIndicator(boolean show) {
            indicator.setVisibility(show ? VISIBLE : INVISIBLE);
            view.setSelected(show);
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }
}
