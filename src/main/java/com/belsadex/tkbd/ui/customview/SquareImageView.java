/*
 * Image view that measures itself square.
 */
package com.belsadex.tkbd.ui.customview;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class SquareImageView extends AppCompatImageView {
    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Passing the width spec as the height spec makes height match width; the incoming height spec
     * is ignored.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //自制View高度等于宽度
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
