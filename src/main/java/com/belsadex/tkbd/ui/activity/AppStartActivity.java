/*
 * Shows the start layout and nothing else; createPresenter returns null, so this screen has no
 * presenter.
 */
package com.belsadex.tkbd.ui.activity;

import android.os.Bundle;

import com.belsadex.tkbd.R;
import com.belsadex.tkbd.base.BaseMVPActivity;
import com.belsadex.tkbd.base.BasePresenter;

public class AppStartActivity extends BaseMVPActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_start);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
