/*
 * Full-screen dialog that explains a text template by showing a template line and a filled-in
 * example, with the placeholder or value parts of each in red. It closes on its confirm button.
 */
package com.belsadex.tkbd.ui.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.BaseDialogFragment;
import android.support.v4.app.DialogFragment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belsadex.tkbd.R;

public class TgExplainDialog extends BaseDialogFragment implements View.OnClickListener {


    /**
     * The span offsets in onCreateView count characters of these two strings, so editing either
     * text means recomputing them.
     */
    private String str1 = "模板: 原价#原价#元,领券#券金额#元,只要#劵后价#来看看";
    private String str2 = "效果: 原价213元,领券90元,只要123来看看";
    private TextView tv1;
    private TextView tv2;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogFullScreen);
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_tgexplain, container, false);
        view.findViewById(R.id.dialog_tgexplain_sure).setOnClickListener(this);
        tv1 = (TextView)view.findViewById(R.id.dialog_tgexplain_form1);
        tv2 = (TextView)view.findViewById(R.id.dialog_tgexplain_form2);
        SpannableString spannableString = new SpannableString(str1);
        ForegroundColorSpan span = new ForegroundColorSpan(Color.RED);
        // In str1, 6..10 covers the first #...# placeholder (indices 6 to 9), 14..19 the second
        // (14 to 18) and 23..28 the third (23 to 27); end indices are exclusive.
        spannableString.setSpan(span,6,10,Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // Each range needs its own span object, because setting the same span again moves it
        // rather than adding a copy.
        spannableString.setSpan(new ForegroundColorSpan(Color.RED),14,19,Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.RED),23,28,Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tv1.setText(spannableString);
        SpannableString spannableString2 = new SpannableString(str2);
        ForegroundColorSpan span2 = new ForegroundColorSpan(Color.RED);
        // In str2 the same scheme colours the numbers: 6..9 is "213", 13..15 is "90" and 19..22 is
        // "123".
        spannableString2.setSpan(span2,6,9,Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString2.setSpan(new ForegroundColorSpan(Color.RED),13,15,Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString2.setSpan(new ForegroundColorSpan(Color.RED),19,22,Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tv2.setText(spannableString2);
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.dialog_tgexplain_sure:
                dismiss();
                break;
        }
    }
}
