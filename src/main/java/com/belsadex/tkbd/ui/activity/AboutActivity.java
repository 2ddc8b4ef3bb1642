/*
 * Static about screen that shows the app icon with rounded corners through Glide, the version name
 * read by PackageUtils, and a back button that closes the screen. Two rows each open
 * WebViewActivity with a fixed page address in the "url" extra. No presenter is created. The two
 * rows go through this class's onClick, while the back button has its own listener.
 */
package com.belsadex.tkbd.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.base.BaseMVPActivity;
import com.belsadex.tkbd.base.BasePresenter;
import com.belsadex.tkbd.utils.PackageUtils;

public class AboutActivity extends BaseMVPActivity implements View.OnClickListener{

    private ImageView mImBack;
    private ImageView mImAbout;
    private TextView mTvVersion;
    private RelativeLayout mRlYinsi;
    private RelativeLayout mRlyonghu;
    //圆角
    private RoundedCorners roundedCorners = new RoundedCorners(20);
    //通过RequestOptions扩展功能
    private RequestOptions options = RequestOptions.bitmapTransform(roundedCorners);


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        initView();

    }

    private void initView() {
        mImBack =  findViewById(R.id.at_about_imgback);
        mImAbout = findViewById(R.id.at_about_app);
        mRlYinsi = findViewById(R.id.at_about_yinsi);
        mRlyonghu = findViewById(R.id.at_about_yonghuxieyi);
        mRlyonghu.setOnClickListener(this);
        mRlYinsi.setOnClickListener(this);

        // The icon comes from a bundled mipmap resource, not from the network.
        Glide.with(this).load(R.mipmap.ic_app).apply(options).into(mImAbout);

        mTvVersion= findViewById(R.id.at_about_appversion);


        mImBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //获取当前版本
        mTvVersion.setText("版本号 : "+PackageUtils.getVersionName(this));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.at_about_yinsi:
                // Both rows open the same WebViewActivity and differ only by the "url" extra;
                // unlike the account screen, no "title" extra is passed.
                Intent intent = new Intent(AboutActivity.this, WebViewActivity.class);
                intent.putExtra("url", "http://shop-portal.example/yinsizhengce.html");
                startActivity(intent);
                break;
            case R.id.at_about_yonghuxieyi:
                Intent intent2 = new Intent(AboutActivity.this, WebViewActivity.class);
                intent2.putExtra("url", "http://shop-portal.example/yonghuxieyi.html");
                startActivity(intent2);
            break;
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
