package com.belsadex.tkbd.ui.customview;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.belsadex.tkbd.R;

import java.util.List;

/**
 * 竖向滚动的公告条：每条文字一行，每 3 秒从下往上换一条，点击当前条回调它的下标
 */
public class MarqueeTextView extends ViewFlipper {

    public MarqueeTextView(Context context) {
        super(context);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 重新设置时先清掉旧的条目，列表复用时不会叠加
     */
    public void setTextArraysAndClickListener(List<String> texts, final MarqueeTextViewClickListener listener) {
        stopFlipping();
        removeAllViews();
        for (int i = 0; i < texts.size(); i++) {
            final int position = i;
            TextView textView = new TextView(getContext());
            textView.setText(texts.get(i));
            textView.setSingleLine(true);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            textView.setTextColor(Color.parseColor("#333333"));
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(v, position);
                    }
                }
            });
            addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // 只有一条时不滚动
        if (texts.size() > 1) {
            setInAnimation(getContext(), R.anim.slide_bottom_in);
            setOutAnimation(getContext(), R.anim.slide_top_out);
            setFlipInterval(3000);
            startFlipping();
        }
    }

    public interface MarqueeTextViewClickListener {
        void onClick(View view, int position);
    }
}
