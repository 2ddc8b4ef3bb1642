/*
 * A static points-explanation screen whose only action is the back image, which finishes it.
 * createPresenter returns null, so no presenter runs for this screen.
 */
package com.belsadex.tkbd.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.belsadex.tkbd.R;
import com.belsadex.tkbd.base.BaseMVPActivity;
import com.belsadex.tkbd.base.BasePresenter;

public class PointsExplainActivity extends BaseMVPActivity {

    private ImageView mImBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_points_explain);
        mImBack = findViewById(R.id.at_points_explain_imgback);
        mImBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is created, so code in this class must not use mvpPresenter.
        return null;
    }
}
