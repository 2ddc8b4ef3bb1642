/*
 * Account security screen with two actions handled in one click switch. The logout row opens
 * WebViewActivity with a "title" and a fixed "url" extra for account cancellation, and the back
 * icon finishes the activity.
 */
package com.belsadex.tkbd.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.belsadex.tkbd.R;
import com.belsadex.tkbd.base.BaseMVPActivity;
import com.belsadex.tkbd.base.BasePresenter;

public class AccountSafeActivity extends BaseMVPActivity implements  View.OnClickListener {


    private RelativeLayout mRlLogOff;
    private ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_safe);
        initView();
    }

    private void initView() {
        mRlLogOff= findViewById(R.id.at_account_logout);
        imageView = findViewById(R.id.at_account_imgback);
        // Both views share this class as listener, so onClick dispatches on the view id; a new
        // clickable view needs its own case or its clicks do nothing.
        mRlLogOff.setOnClickListener(this);
        imageView.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.at_account_logout://账号注销
                Intent intent2 = new Intent(AccountSafeActivity.this, WebViewActivity.class);
                intent2.putExtra("title", "账号注销");
                intent2.putExtra("url", "http://m.account-portal.example/account/logoff");
                startActivity(intent2);
                break;
            case R.id.at_account_imgback: //返回
                finish();
                break;

        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

}
