// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): the classic header, a
// line of text that stays hidden until SmartRefreshLayout shows it for a running refresh.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class ClassicsHeader extends TextView {

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
        setText("正在刷新...");
        setVisibility(GONE);
    }
}
