/*
 * Hosts an OtherPlatFormOrderFragment under a back button and passes it the order type from the
 * "otype" extra. It also passes a urole and fans pair chosen from the saved role. A stored role of
 * "1" gives urole 1 and fans 0, and any other value gives urole 2 and fans 1. The activity creates
 * no presenter of its own.
 */
package com.belsadex.tkbd.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.belsadex.tkbd.R;
import com.belsadex.tkbd.base.BaseMVPActivity;
import com.belsadex.tkbd.presenter.OrderAtPtr;
import com.belsadex.tkbd.ui.fragment.OtherPlatFormOrderFragment;
import com.belsadex.tkbd.utils.SpUtil;

public class OtherPlatFormOrderActivity extends BaseMVPActivity implements View.OnClickListener {
    private OtherPlatFormOrderFragment myOtherPlatFormOrderFragment;
    private ImageView mImBack;
    /**
     * Overwritten in initData; a missing extra yields 0, not this 1.
     */
    private int otype = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_platform_order);
        initView();
        initData();
    }

    private void initData() {
        otype = getIntent().getIntExtra("otype", 0);
        myOtherPlatFormOrderFragment = new OtherPlatFormOrderFragment();
        Bundle bdSeatch = new Bundle();
        if ("1".equals(SpUtil.getString(this,SpUtil.urole))) {
            bdSeatch.putInt("urole", 1);
            bdSeatch.putInt("fans", 0);
        } else {
            bdSeatch.putInt("urole", 2);
            bdSeatch.putInt("fans", 1);
        }
        bdSeatch.putInt("otype", otype);
        myOtherPlatFormOrderFragment.setArguments(bdSeatch);
        // The arguments are set before the fragment is added, so they are in place when it starts.
        getSupportFragmentManager().beginTransaction().add(R.id.at_otherplatForm_frg, myOtherPlatFormOrderFragment).commit();
    }

    private void initView() {
        mImBack = findViewById(R.id.at_order_back);
        mImBack.setOnClickListener(this);
    }

    /**
     * Returns null, so no presenter is created for this activity.
     */
    @Override
    protected OrderAtPtr createPresenter() {
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.at_order_back:
                finish();
                break;
        }
    }
}
