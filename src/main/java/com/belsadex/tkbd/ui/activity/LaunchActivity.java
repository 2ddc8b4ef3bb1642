/*
 * Shows a launch screen, waits two seconds, then has its presenter load version data, which comes
 * back through loadVersion or onError. Without version data or a start image it goes straight to
 * MainActivity. Otherwise it shows the start image in an AdvertisingLayout and waits for a click
 * or a timeout before leaving. Every exit path except onError passes the loaded VersionBean to
 * MainActivity as the "versionBean" extra. finish cancels the delayed load so it cannot fire after
 * the screen closes.
 */
package com.belsadex.tkbd.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.belsadex.tkbd.R;
import com.belsadex.tkbd.base.BaseMVPActivity;
import com.belsadex.tkbd.moudle.network.bean.VersionBean;
import com.belsadex.tkbd.presenter.LaunchAtPtr;
import com.belsadex.tkbd.ui.customview.AdvertisingLayout;
import com.belsadex.tkbd.ui.utils.ToSelectActivity;
import com.belsadex.tkbd.view.ILaunchView;

public class LaunchActivity extends BaseMVPActivity<LaunchAtPtr> implements ILaunchView {

    private Handler handler;
    private AdvertisingLayout advertisingLayout;
    private VersionBean versionBean;
    /**
     * Posted once from onCreate; its result reaches this activity through the ILaunchView
     * callbacks below.
     */
    private Runnable lunchRun = new Runnable() {
        @Override
        public void run() {
            mvpPresenter.loadVersion();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);
        advertisingLayout = findViewById(R.id.at_main_adv);
        handler = new Handler();
        // Keep the launch screen up briefly before checking the version
        handler.postDelayed(lunchRun, 2000);
    }

    @Override
    protected LaunchAtPtr createPresenter() {
        return new LaunchAtPtr(this);
    }

    @Override
    public void loadVersion(final VersionBean versionBean) {
        this.versionBean = versionBean;
        // A null bean is still put into the intent, so in that case the "versionBean" extra
        // MainActivity receives is null.
        if (versionBean == null||versionBean.getData().getStart_img()==null) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("versionBean", versionBean);
            startActivityNoClip(intent);
            finish();
            return;
        }
        advertisingLayout.setVisibility(View.VISIBLE);
        handler.removeCallbacks(lunchRun);
        // The duration arrives as a string and is parsed here, so a non-numeric value throws
        // NumberFormatException before the listener is set.
        advertisingLayout.setData(versionBean.getData().getStart_img().getResource_url(), Integer.parseInt(versionBean.getData().getStart_img().getDuration()));
        advertisingLayout.setOnClickImgListener(new AdvertisingLayout.OnClickImgListener() {
            @Override
            public void onClick() {
                Bundle bundle = new Bundle();
                Intent intent = new Intent(LaunchActivity.this, MainActivity.class);
                intent.putExtra("versionBean", versionBean);
                startActivity(intent);
                // MainActivity is started before this check, so the click-target screen opened
                // through ToSelectActivity is started after it; a null or empty click URL opens
                // only MainActivity.
                if (versionBean.getData().getStart_img().getClick_url() != null && !"".equals(versionBean.getData().getStart_img().getClick_url())) {
                    bundle.putString(ToSelectActivity.TONEXT, versionBean.getData().getStart_img().getClick_url());
                    ToSelectActivity.toChangedActivity(LaunchActivity.this, bundle);
                }
                finish();
            }

            @Override
            public void timeout() {
                Intent intent = new Intent(LaunchActivity.this, MainActivity.class);
                intent.putExtra("versionBean", versionBean);
                startActivityNoClip(intent);
                finish();
            }
        });
    }

    @Override
    public void onError() {
        // No version bean is available on error, so MainActivity gets no "versionBean" extra on
        // this path.
        startActivityNoClip(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void finish() {
        handler.removeCallbacks(lunchRun);
        super.finish();
    }
}
