/*
 * An EditText that keeps the cursor pinned to the end of its text. The constructor places the
 * cursor there, and each later selection change is overridden by moving it back. As a result, the
 * user cannot place the cursor mid-text or select a range.
 */
package com.belsadex.tkbd.ui.customview;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

import com.belsadex.tkbd.R;

public class LastInputEditText extends AppCompatEditText {


    public LastInputEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSelection(getText().length());
    }

    public LastInputEditText(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.editTextStyle);
    }

    public LastInputEditText(Context context) {
        this(context, null);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // Running after the superclass has handled the change means any tap or drag selection ends
        // up collapsed to the end again.
        setSelection(getText().length());
    }
}
