/*
 * Shows invite posters in a ViewPager and shares or saves the one on screen. onCreate shows a
 * loading dialog and asks for storage permission; once it is granted, the presenter loads the
 * posters and calls loadShareFans, which fills posters and sets the adapter. The share button
 * opens a popup that calls shareClick with 0 or 1, and the save button calls it with -1;
 * shareClick downloads the current poster, adds it to the media store, then shares it or reports
 * it saved. posters is the shared state: the adapter reads it, and shareClick indexes it by the
 * pager's current item.
 */
package com.belsadex.tkbd.ui.activity;

import android.Manifest;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.permissions.RxPermissions;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.base.BaseMVPActivity;
import com.belsadex.tkbd.moudle.network.bean.ShareFansBean;
import com.belsadex.tkbd.presenter.ShareFriendAtPtr;
import com.belsadex.tkbd.ui.dialog.UserSharePopWindow;
import com.belsadex.tkbd.ui.utils.LoadImgUtils;
import com.belsadex.tkbd.ui.utils.ShareUtils;
import com.belsadex.tkbd.utils.Config;
import com.belsadex.tkbd.utils.FileUtils;
import com.belsadex.tkbd.utils.ToastUtils;
import com.belsadex.tkbd.view.IShareFriendAtView;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.leefeng.promptlibrary.PromptDialog;

/**
 * 邀请好友：左右翻看服务端给的邀请海报，当前这张分享到微信好友、朋友圈或保存到相册
 */
public class ShareFriendActivity extends BaseMVPActivity<ShareFriendAtPtr> implements IShareFriendAtView, View.OnClickListener {
    private ImageView mImBack;
    private ViewPager mViewPager;
    private TextView mTvShare, mTvSave;
    private PromptDialog promptDialog;
    /**
     * Starts empty so shareClick can report that there are no posters before loading ends;
     * loadShareFans replaces it wholesale and never edits it.
     */
    private List<String> posters = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_friend);
        promptDialog = new PromptDialog(this);
        // The dialog is not cancelable, so it stays until loadShareFans dismisses it or the page
        // closes on a denied permission.
        promptDialog.showLoading("加载中", false);
        initView();
        // 分享和保存都要先把海报写成文件，拿到读写权限才加载
        verifyStoragePermission();
    }

    private void initView() {
        mImBack = findViewById(R.id.at_sharefriend_back);
        mViewPager = findViewById(R.id.at_sharefriend_viewpager);
        mTvShare = findViewById(R.id.at_sharefriend_share);
        mTvSave = findViewById(R.id.at_sharefriend_save);
        mImBack.setOnClickListener(this);
        mTvShare.setOnClickListener(this);
        mTvSave.setOnClickListener(this);
    }

    @Override
    protected ShareFriendAtPtr createPresenter() {
        return new ShareFriendAtPtr(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.at_sharefriend_back:
                finish();
                break;
            case R.id.at_sharefriend_share:
                // 微信好友 0，朋友圈 1（ShareUtils.shareAll 的类型）
                new UserSharePopWindow(this, "", "", new UserSharePopWindow.OnClickItemListener() {
                    @Override
                    public void onClickWeChat() {
                        shareClick(0);
                    }

                    @Override
                    public void onClickQuan() {
                        shareClick(1);
                    }
                }).showAtLocation((View) findViewById(android.R.id.content), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.at_sharefriend_save:
                shareClick(-1);
                break;
        }
    }

    /**
     * 下载当前海报，加入相册；type 为 -1 只保存，其他按类型分享
     */
    public void shareClick(final int type) {
        // Guards the get below, which would throw on an empty list, for example when the tap comes
        // before loading ends or the server sent no posters.
        if (posters.size() == 0) {
            ToastUtils.showToast("暂无海报");
            return;
        }
        List<String> pics = new ArrayList<>();
        // Only the poster on screen is downloaded, so the list passed holds one URL.
        pics.add(posters.get(mViewPager.getCurrentItem()));
        promptDialog.showLoading("下载中", false);
        new LoadImgUtils().loadPics(pics, FileUtils.getThisAppRootPath(this), new LoadImgUtils.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(List<File> files) {
                promptDialog.dismissImmediately();
                // Scanning makes the gallery list the new file; the callback is empty, so nothing
                // waits for the scan, and the type is always image/jpeg.
                MediaScannerConnection.scanFile(ShareFriendActivity.this, new String[]{
                        files.get(0).getAbsolutePath()
                }, new String[]{
                        "image/jpeg"
                }, new MediaScannerConnection.OnScanCompletedListener() {
                    public void onScanCompleted(String path, Uri uri) {
                    }
                });
                if (type != -1) {
                    // Sharing starts right after the scan is requested, not after it finishes.
                    new ShareUtils().shareAll(type, ShareFriendActivity.this, files);
                } else {
                    ToastUtils.showToast("保存成功");
                }
            }

            @Override
            public void onDownloadFailed() {
                // Dismissed first, so a failed download never leaves the loading dialog on screen.
                promptDialog.dismissImmediately();
                if (type != -1) {
                    ToastUtils.showToast("分享失败");
                } else {
                    ToastUtils.showToast("保存失败");
                }
            }
        });
    }

    @Override
    public void loadShareFans(ShareFansBean shareFansBean) {
        promptDialog.dismissImmediately();
        // On any other code the server message is shown and the pager stays empty.
        if (shareFansBean.getCode() == Config.httpSuccesscode) {
            posters = shareFansBean.getData();
            // A fresh adapter is set because posters now refers to a new list; the pager rebuilds
            // its pages from it.
            mViewPager.setAdapter(new PosterAdapter());
        } else {
            ToastUtils.showToast(shareFansBean.getMsg());
        }
    }

    //请求读写权限，被拒绝就关闭页面
    private void verifyStoragePermission() {
        RxPermissions rxPermissions = new RxPermissions(this);
        // Both permissions arrive as one Boolean, which is true only if all of them are granted.
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            mvpPresenter.loadShareFans();
                        } else {
                            ToastUtils.showToast("读取文件权限被禁，请到设置中开启");
                            // A denial closes the page, so the presenter never loads posters
                            // without permission.
                            finish();
                        }
                    }
                });
    }

    /**
     * 每张海报一页
     */
    class PosterAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return posters.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            // instantiateItem returns the page view itself, so an identity comparison is enough.
            return view == o;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(ShareFriendActivity.this);
            Glide.with(ShareFriendActivity.this).load(posters.get(position)).into(imageView);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the same view that instantiateItem added, which is the object passed back
            // here.
            container.removeView((View) object);
        }
    }
}
