/*
 * Shows a code passed in the intent's code extra and lets the user copy it to the clipboard, with
 * a toast confirming the copy. The screen makes no requests, so createPresenter returns null.
 */
package com.belsadex.tkbd.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belsadex.tkbd.R;
import com.belsadex.tkbd.base.BaseMVPActivity;
import com.belsadex.tkbd.base.BasePresenter;
import com.belsadex.tkbd.utils.ToastUtils;

public class KefuActivity extends BaseMVPActivity {
    private TextView mTvCode;
    private TextView mTvCopy;
    private ImageView mImBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kefu);

        initView();
    }

    private void initView() {
        mTvCode = findViewById(R.id.at_kefu_code);
        mTvCopy = findViewById(R.id.at_kefu_again);
        mImBack = findViewById(R.id.at_kefu_imgback);
        mImBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The copy listener below captures this local value, so it always copies the code read
        // when the screen was created.
        String code = getIntent().getStringExtra("code");
        mTvCode.setText(code);

        mTvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // The clip carries the code as plain text under the label "Label".
                ClipData clip = ClipData.newPlainText("Label", code);
                clipboard.setPrimaryClip(clip);
                ToastUtils.showToast("复制成功");
            }
        });
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used, and nothing in this class reads mvpPresenter.
        return null;
    }
}
