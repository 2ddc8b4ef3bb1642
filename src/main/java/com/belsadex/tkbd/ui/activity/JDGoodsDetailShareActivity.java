/*
 * Builds a share screen for one goods item. Once storage permission is granted, or an
 * authorization success event arrives, it asks the presenter for share data, goods detail and
 * template tags. Their callbacks fill a horizontal image grid, a composite share image view and
 * three editable text fields. The command field is produced by setmContent, which replaces tags in
 * a template with values from the share bean; since the two responses can arrive in either order,
 * loadJDGoodDetail re-runs it. Sharing copies the command text, renders the composite view to a
 * PNG, downloads the selected images, registers all files with the media scanner, then shares or
 * only saves them.
 */
package com.belsadex.tkbd.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.luck.picture.lib.permissions.RxPermissions;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.base.BaseMVPActivity;
import com.belsadex.tkbd.moudle.network.bean.JDGoodsDetailBean;
import com.belsadex.tkbd.moudle.network.bean.JDGoodsDetailShareBean;
import com.belsadex.tkbd.moudle.network.bean.TpwdTagBean;
import com.belsadex.tkbd.presenter.JDGoodsDetailShareAtPtr;
import com.belsadex.tkbd.ui.adapter.DialogChangeShareImgAdapter;
import com.belsadex.tkbd.ui.adapter.JDDetailGoodShareAdapter;
import com.belsadex.tkbd.ui.customview.ShareImageAllView;
import com.belsadex.tkbd.ui.dialog.ChangeShareImgDialog;
import com.belsadex.tkbd.ui.dialog.DetailSharePopWindow;
import com.belsadex.tkbd.ui.utils.LoadImgUtils;
import com.belsadex.tkbd.ui.utils.ShareUtils;
import com.belsadex.tkbd.ui.utils.ViewUtils;
import com.belsadex.tkbd.utils.Config;
import com.belsadex.tkbd.utils.FileUtils;
import com.belsadex.tkbd.utils.SpUtil;
import com.belsadex.tkbd.utils.ToastUtils;
import com.belsadex.tkbd.utils.rxbus.ImPowerBean;
import com.belsadex.tkbd.view.IJDGoodsDetailShareView;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.Date;
import java.util.List;

import me.leefeng.promptlibrary.PromptDialog;

//分享
public class JDGoodsDetailShareActivity extends BaseMVPActivity<JDGoodsDetailShareAtPtr> implements IJDGoodsDetailShareView, View.OnClickListener {
    /**
     * mEtCommand holds the filled template and is what shareClick copies; mEtfriedDoc shows the
     * share bean's introduce text and mEtfriendComm its pyq_comment.
     */
    private EditText mEtCommand, mEtfriedDoc, mEtfriendComm;
    private TextView mTvShareDoc, mTvQuanDocCopy, mTvQuanCommCopy, mTvChangeTwpd, mTvShareAll, mTvChangeShareImg, mTvTopTitle;
    private RelativeLayout mRlTop;
    private ImageView mImBack;
    private RecyclerView mRecycleView;
    private GridLayoutManager gridLayoutManager;
    /**
     * The field has the same simple name as its type, and a variable wins over a type in an
     * expression, so every JDDetailGoodShareAdapter.x call below goes to this instance.
     */
    private JDDetailGoodShareAdapter JDDetailGoodShareAdapter;
    /**
     * Set only by a successful loadJDGoodDetail; until then it is null, so the change-image dialog
     * and the recommendation tag in setmContent skip it.
     */
    private JDGoodsDetailBean jdGoodsDetailBean;
    private ShareImageAllView shareImageAllView;
    private PromptDialog promptDialog;
    /**
     * Set only by a successful getShareDetail; setmContent does nothing while this is null.
     */
    private JDGoodsDetailShareBean jdGoodsDetailShareBean;
    private LinearLayout mRldoc_ll;
    private String coupon_id, goodId;
    private Long item_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Pan mode shifts the content when the keyboard opens for the text fields instead of
        // resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        super.onCreate(savedInstanceState);
        setStatusBarTextColor(true);
        setContentView(R.layout.activity_jd_gooddetail_share);
        promptDialog = new PromptDialog(this);
        // Non-cancelable loading stays up until getShareDetail dismisses it, whatever that
        // response's code is.
        promptDialog.showLoading("加载中", false);
        initView();
        // No data is requested here: initData runs only from the permission callback, and a
        // refusal finishes the screen.
        verifyStoragePermission(this);
    }

    private void initView() {
        mRecycleView = (RecyclerView) findViewById(R.id.at_good_detail_recycleView);
        gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mTvChangeShareImg = (TextView) findViewById(R.id.at_detailshare_changeshareimg);
        mTvTopTitle = (TextView) findViewById(R.id.at_detail_good_share_top_title);
        mRlTop = (RelativeLayout) findViewById(R.id.at_detail_good_share_top_rl);
        mImBack = (ImageView) findViewById(R.id.at_detail_good_share_back);
        shareImageAllView = (ShareImageAllView) findViewById(R.id.at_detail_good_share_all_view);
        mRldoc_ll = (LinearLayout) findViewById(R.id.at_detailshare_friedquan_doc_ll);
        // The composite view is sized to the full screen width and a 9:16 height, so a 1080 px
        // wide screen gives 1080 / 9 * 16 = 1920 px; this is the bitmap later rendered in
        // shareClick.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) shareImageAllView.getLayoutParams();
        layoutParams.width = (int) ViewUtils.getWidthPixels(this);
        layoutParams.height = (int) (((double) ViewUtils.getWidthPixels(this) / 9) * 16);
        mImBack.setOnClickListener(this);
        mTvChangeShareImg.setOnClickListener(this);
        // With a horizontal grid of 2 spans, spans are rows: item 0 fills both rows as one tall
        // column, and later items stack two per column.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position == 0) {
                    return 2;
                } else {
                    return 1;
                }
            }
        });
        mRecycleView.setLayoutManager(gridLayoutManager);
        JDDetailGoodShareAdapter = new JDDetailGoodShareAdapter(this);
        mRecycleView.setAdapter(JDDetailGoodShareAdapter);
        mEtCommand = (EditText) findViewById(R.id.at_detailshare_downOrder_doc);
        mEtfriedDoc = (EditText) findViewById(R.id.at_detailshare_friedquan_doc);
        mEtfriendComm = (EditText) findViewById(R.id.at_detailshare_friend_comm);
        mTvShareAll = (TextView) findViewById(R.id.at_detailshare_all_share);
        mTvShareAll.setOnClickListener(this);
        mTvChangeTwpd = (TextView) findViewById(R.id.at_detailshare_downOrder_changeTwpd);
        mTvChangeTwpd.setOnClickListener(this);
        mTvShareDoc = (TextView) findViewById(R.id.at_detailshare_downOrder_copy);
        mTvShareDoc.setOnClickListener(this);
        mTvQuanDocCopy = (TextView) findViewById(R.id.at_detailshare_friedquan_copydoc);
        mTvQuanDocCopy.setOnClickListener(this);
        mTvQuanCommCopy = (TextView) findViewById(R.id.at_detailshare_friedquan_copycomm);
        mTvQuanCommCopy.setOnClickListener(this);
    }

    /**
     * Can run more than once (permission grant and each ImPower success); every run re-requests
     * all data and the callbacks overwrite earlier results.
     */
    private void initData() {
        goodId = getIntent().getStringExtra("goods_id");
        // Responses return through getShareDetail, loadJDGoodDetail and loadTpwdTag, in no fixed
        // order.
        mvpPresenter.getJDGoodsShareDetail(goodId);
        mvpPresenter.loadJDGoodDetail(goodId);
        mvpPresenter.loadTpwdTag();
        mvpPresenter.loadTpwdTag();
    }


    @Override
    protected JDGoodsDetailShareAtPtr createPresenter() {
        return new JDGoodsDetailShareAtPtr(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.at_detail_good_share_back:
                finish();
                break;
            case R.id.at_detailshare_all_share:
                // Popup targets map to shareClick type codes: -1 saves only, while 0, 1, 3 and 4
                // are passed through to ShareUtils.shareAll.
                DetailSharePopWindow detailSharePopWindow = new DetailSharePopWindow(this, "折小美", "打折优惠", new DetailSharePopWindow.OnClickItemListener() {
                    @Override
                    public void onClickWeChat() {
                        shareClick(0);
                    }

                    @Override
                    public void onClickSave() {
                        shareClick(-1);
                    }

                    @Override
                    public void onClickQuan() {
                        shareClick(1);
                    }

                    @Override
                    public void onClickQQ() {
                        shareClick(3);
                    }

                    @Override
                    public void onClickKongJian() {
                        shareClick(4);
                    }
                });
                detailSharePopWindow.showAtLocation((View) findViewById(R.id.at_detail_share_content), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.at_detailshare_changeshareimg:
                ChangeShareImgDialog changeShareImgDialog = new ChangeShareImgDialog();
                // The picked URL goes to both the adapter and the composite view, so the grid and
                // the rendered PNG show the same main image.
                changeShareImgDialog.setItemListener(new DialogChangeShareImgAdapter.ItemListener() {
                    @Override
                    public void clickItem(String url) {
                        if (JDDetailGoodShareAdapter != null) {
                            JDDetailGoodShareAdapter.setMainImgUrl(url);
                            shareImageAllView.changeMainImg(url);
                        }
                    }
                });
                // The dialog gets whichever beans have loaded; either may still be null if its
                // response is pending or failed.
                if (jdGoodsDetailShareBean != null) {
                    changeShareImgDialog.setJdGoodsDetailShareBean(jdGoodsDetailShareBean);
                }
                if (jdGoodsDetailBean != null) {
                    changeShareImgDialog.setJdGoodsDetailBean(jdGoodsDetailBean);
                }
                changeShareImgDialog.show(getSupportFragmentManager(), ChangeShareImgDialog.class.getName());
                break;
            case R.id.at_detailshare_downOrder_changeTwpd:
                // Request 101 is answered in onActivityResult, which only applies result code 102.
                Intent intent = new Intent(this, TpwdActivity.class);
                intent.putExtra("type", TpwdActivity.TWPD);
                startActivityForResult(intent, 101);
                break;
            // Each copy case puts its field on the clipboard and also stores the same text under
            // SpUtil.copyShare; all three buttons share that key, so the last copy wins.
            case R.id.at_detailshare_downOrder_copy:
                ClipboardManager cm = (ClipboardManager) getSystemService(getApplicationContext().CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("Label", mEtCommand.getText());
                cm.setPrimaryClip(mClipData);
                ToastUtils.showToast("复制成功");
                SpUtil.putString(JDGoodsDetailShareActivity.this, SpUtil.copyShare, mEtCommand.getText().toString());
                break;
            case R.id.at_detailshare_friedquan_copycomm:
                ClipboardManager cm1 = (ClipboardManager) getSystemService(getApplicationContext().CLIPBOARD_SERVICE);
                ClipData mClipData1 = ClipData.newPlainText("Label", mEtfriendComm.getText());
                cm1.setPrimaryClip(mClipData1);
                ToastUtils.showToast("复制成功");
                SpUtil.putString(JDGoodsDetailShareActivity.this, SpUtil.copyShare, mEtfriendComm.getText().toString());
                break;
            case R.id.at_detailshare_friedquan_copydoc:
                ClipboardManager cm2 = (ClipboardManager) getSystemService(getApplicationContext().CLIPBOARD_SERVICE);
                ClipData mClipData2 = ClipData.newPlainText("Label", mEtfriedDoc.getText());
                cm2.setPrimaryClip(mClipData2);
                ToastUtils.showToast("复制成功");
                SpUtil.putString(JDGoodsDetailShareActivity.this, SpUtil.copyShare, mEtfriedDoc.getText().toString());
                break;
        }
    }

    /**
     * type -1 only saves to the app folder; other values also share. The command text is copied
     * first so it can be pasted in the target app.
     */
    public void shareClick(int type) {
        final ClipboardManager cm = (ClipboardManager) getSystemService(getApplicationContext().CLIPBOARD_SERVICE);
        ClipData mClipData = ClipData.newPlainText("Label", mEtCommand.getText());
        cm.setPrimaryClip(mClipData);
        SpUtil.putString(JDGoodsDetailShareActivity.this, SpUtil.copyShare, mEtCommand.getText().toString());
        LoadImgUtils loadImgUtils = new LoadImgUtils();
        promptDialog.showLoading("下载中", false);
        File mainfile = null;
        // The composite bitmap is rendered only once the adapter exposes its share image view;
        // otherwise only downloaded images are used.
        if (shareImageAllView != null && JDDetailGoodShareAdapter.getShareImageView() != null) {
            Bitmap shareAll = loadImgUtils.convertViewToBitmap(shareImageAllView);
            // The millisecond timestamp in the name keeps repeated shares from overwriting the
            // previous PNG.
            mainfile = loadImgUtils.saveBitmapToFile(shareAll, FileUtils.getThisAppRootPath(this), (new Date().getTime()) + "main.png");
        }
        // An anonymous listener can only capture effectively final locals, hence this copy of the
        // possibly reassigned mainfile.
        final File finalMainFile = mainfile;
        loadImgUtils.loadPics(JDDetailGoodShareAdapter.getSelectedUrl(), FileUtils.getThisAppRootPath(this), new LoadImgUtils.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(List<File> files) {
                promptDialog.dismissImmediately();
                // Nothing to deliver: no selected URL produced a file and no composite was
                // rendered.
                if (files.size() == 0 && finalMainFile == null) {
                    ToastUtils.showToast("请选择图片");
                    return;
                }
                // The composite image is appended after the downloads, so it is always last in the
                // shared list.
                if (finalMainFile != null) {
                    files.add(finalMainFile);
                }
                String[] filePaths = new String[files.size()];
                String[] fileTypes = new String[files.size()];
                for (int i = 0; i < filePaths.length; i++) {
                    filePaths[i] = files.get(i).getAbsolutePath();
                    fileTypes[i] = "image/jpeg";
                }
                // Scanning makes the files appear in the gallery; the completion callback is
                // ignored, so sharing does not wait for it.
                MediaScannerConnection.scanFile(JDGoodsDetailShareActivity.this, filePaths, fileTypes, new MediaScannerConnection.OnScanCompletedListener() {
                    public void onScanCompleted(String path, Uri uri) {

                    }
                });
                if (type != -1) {
                    ShareUtils shareUtils = new ShareUtils();
                    shareUtils.shareAll(type, JDGoodsDetailShareActivity.this, files);
                } else {
                    ToastUtils.showToast("保存成功");
                }
            }

            @Override
            public void onDownloadFailed() {
                promptDialog.dismissImmediately();
                if (type != -1) {
                    ToastUtils.showToast("分享失败");
                } else {
                    ToastUtils.showToast("保存失败");
                }
            }
        });
    }

    /**
     * Shows the server message on failure. On success the empty checks hide the top notice bar and
     * the intro section, while an empty comment leaves that field unchanged.
     */
    @Override
    public void getShareDetail(JDGoodsDetailShareBean jdGoodsDetailShareBean) {
        promptDialog.dismissImmediately();
        if (jdGoodsDetailShareBean.getCode() == Config.httpSuccesscode) {
            JDDetailGoodShareAdapter.setJDGoodsDetailShareBean(jdGoodsDetailShareBean);
            shareImageAllView.setJDQRCodeBean(jdGoodsDetailShareBean);
            // Must be assigned before setmContent below, which returns without effect while this
            // field is null.
            this.jdGoodsDetailShareBean = jdGoodsDetailShareBean;
            if (jdGoodsDetailShareBean.getData().getNotice() != null && !"".equals(jdGoodsDetailShareBean.getData().getNotice())) {
                mTvTopTitle.setText(jdGoodsDetailShareBean.getData().getNotice());
            } else {
                mRlTop.setVisibility(View.GONE);
            }
            if (jdGoodsDetailShareBean.getData().getPyq_comment() != null && !"".equals(jdGoodsDetailShareBean.getData().getPyq_comment())) {
                mEtfriendComm.setText(jdGoodsDetailShareBean.getData().getPyq_comment());
            }
            if (jdGoodsDetailShareBean.getData().getIntroduce() != null && !"".equals(jdGoodsDetailShareBean.getData().getIntroduce())) {
                mEtfriedDoc.setText(jdGoodsDetailShareBean.getData().getIntroduce());
            } else {
                mRldoc_ll.setVisibility(View.GONE);
            }
            // A default template with content goes through tag replacement; otherwise the raw tpwd
            // string is shown as is.
            if (jdGoodsDetailShareBean.getData().getDefault_tpwdtpl().getContent() != null) {
                setmContent(jdGoodsDetailShareBean.getData().getDefault_tpwdtpl().getContent());
            } else {
                mEtCommand.setText(jdGoodsDetailShareBean.getData().getTpwd());
            }
        } else {
            ToastUtils.showToast(jdGoodsDetailShareBean.getMsg());
        }
    }

    /**
     * Does not dismiss the loading dialog; only getShareDetail does.
     */
    @Override
    public void loadJDGoodDetail(JDGoodsDetailBean jdGoodsDetailBean) {
        if (jdGoodsDetailBean.getCode() == Config.httpSuccesscode) {
            JDDetailGoodShareAdapter.setDetailBean(jdGoodsDetailBean);
            shareImageAllView.setJDDetailBean(jdGoodsDetailBean);
            this.jdGoodsDetailBean = jdGoodsDetailBean;
            // A null introduce becomes "" so setmContent replaces the recommendation tag with
            // nothing instead of leaving it in the text.
            if (this.jdGoodsDetailBean != null && this.jdGoodsDetailBean.getData() != null && this.jdGoodsDetailBean.getData().getGoods_info() != null && this.jdGoodsDetailBean.getData().getGoods_info().getIntroduce() == null) {
                this.jdGoodsDetailBean.getData().getGoods_info().setIntroduce("");
            }
            // If share data arrived first, the command is rebuilt now that the introduce text is
            // known; this replaces whatever the field held.
            if (jdGoodsDetailShareBean != null) {
                if (jdGoodsDetailShareBean.getData().getDefault_tpwdtpl().getContent() != null) {
                    setmContent(jdGoodsDetailShareBean.getData().getDefault_tpwdtpl().getContent());
                } else {
                    mEtCommand.setText(jdGoodsDetailShareBean.getData().getTpwd());
                }
            }
        }
    }

    @Override
    public void loadTpwdTag(TpwdTagBean tpwdTagBean) {
        int code = tpwdTagBean.getCode();
        if (code == Config.httpSuccesscode) {

        }
    }

    //请求读取权限
    private void verifyStoragePermission(Activity activity) {
        // The callback gets one Boolean covering both permissions; a false result finishes the
        // screen.
        RxPermissions rxPermission = new RxPermissions(this);
        rxPermission.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    initData();
                } else {
                    ToastUtils.showToast("读取文件权限被禁，请到设置中开启");
                    finish();
                }
            }
        });
    }

    /**
     * An authorization success event reloads all data before the base class handles the event.
     */
    @Override
    public void ImPower(ImPowerBean bean) {
        if (bean.getType() == Config.ImpowerSuccess) {
            initData();
        }
        super.ImPower(bean);
    }

    /**
     * The returned "content" template is filled through setmContent, so it has no effect until
     * share data has loaded.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101) {
            if (resultCode == 102) {
                setmContent(data.getStringExtra("content"));
            }
        }
    }

    /**
     * Walks the server's tag list and replaces every occurrence of each known tag; tags missing
     * from that list stay literal in the text, and unknown list entries are ignored. Numbers are
     * joined with "", so a template "#标题# #券后价#" with title "Mug" and final price 19.9 becomes
     * "Mug 19.9".
     */
    public void setmContent(String content) {
        if (jdGoodsDetailShareBean != null) {
            for (String tpwd_tag : jdGoodsDetailShareBean.getData().getTpwd_tag()) {
                switch (tpwd_tag) {
                    case "#标题#":
                        content = content.replace("#标题#", jdGoodsDetailShareBean.getData().getTitle());
                        break;
                    case "#券前价#":
                        content = content.replace("#券前价#", jdGoodsDetailShareBean.getData().getOrig_price() + "");
                        break;
                    case "#券后价#":
                        content = content.replace("#券后价#", jdGoodsDetailShareBean.getData().getFinal_price() + "");
                        break;
                    case "#下单链接#":
                        content = content.replace("#下单链接#", jdGoodsDetailShareBean.getData().getItem_url() + "");
                        break;
                    case "#券金额#":
                        content = content.replace("#券金额#", jdGoodsDetailShareBean.getData().getCoupon_price() + "");
                        break;
                    case "#销量#":
                        content = content.replace("#销量#", jdGoodsDetailShareBean.getData().getSale() + "");
                        break;
                    case "#推荐语#":
                        // Without a loaded detail the tag stays literal until loadJDGoodDetail
                        // calls this again.
                        if (jdGoodsDetailBean != null && jdGoodsDetailBean.getData() != null && jdGoodsDetailBean.getData().getGoods_info() != null && jdGoodsDetailBean.getData().getGoods_info().getIntroduce() != null) {
                            content = content.replace("#推荐语#", jdGoodsDetailBean.getData().getGoods_info().getIntroduce());
                        }
                        break;
                }
            }
            // The field changes only when share data exists; input arriving earlier is dropped.
            mEtCommand.setText(content);
        }
    }
}
