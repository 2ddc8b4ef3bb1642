/*
 * Builds a share screen for one goods item: it loads share texts and goods details, fills editable
 * text fields and a rendered share image, and lets the user copy texts or share or save images.
 * onCreate shows a loading dialog, builds the views and requests storage permission, and only a
 * grant (or an authorization-success event) runs initData, which reads "goods_id" and fires the
 * presenter requests. The share-detail and goods-detail results can arrive in either order, and
 * each is kept in a field. Both callbacks call setmContent, which needs the share bean and
 * optionally uses the detail bean, so the command text gets built whichever response comes last.
 * shareClick copies the command text, renders the share image view to a file, downloads the
 * selected images and then either passes them to ShareUtils or only registers them with the media
 * scanner.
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
import com.belsadex.tkbd.moudle.network.bean.PddGoodsDetailBean;
import com.belsadex.tkbd.moudle.network.bean.PddGoodsDetailShareBean;
import com.belsadex.tkbd.moudle.network.bean.TpwdTagBean;
import com.belsadex.tkbd.presenter.PddGoodsDetailShareAtPtr;
import com.belsadex.tkbd.ui.adapter.DialogChangeShareImgAdapter;
import com.belsadex.tkbd.ui.adapter.PddDetailGoodShareAdapter;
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
import com.belsadex.tkbd.view.IPddGoodsDetailShareView;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.Date;
import java.util.List;

import me.leefeng.promptlibrary.PromptDialog;

/**
 * Acts as the view for its presenter (the presenter calls back into getShareDetail,
 * loadPddGoodDetail and loadTpwdTag) and as the click listener for every button wired in initView.
 */
public class PddGoodsDetailShareActivity extends BaseMVPActivity<PddGoodsDetailShareAtPtr> implements IPddGoodsDetailShareView, View.OnClickListener {
    private RecyclerView mRecycleView;
    private GridLayoutManager gridLayoutManager;
    private TextView mTvChangeShareImg;
    private PddDetailGoodShareAdapter pddDetailGoodShareAdapter;

    //分享过来的商品id
    private String goodId;
    private EditText mEtCommand, mEtfriedDoc, mEtfriendComm;
    private TextView mTvShareAll;
    private String coupon_id;
    private Long item_id;
    private TextView mTvChangeTwpd;
    /**
     * Set only after a successful share-detail response and null before that, which is why
     * setmContent, the change-image dialog and loadPddGoodDetail all check it first.
     */
    private PddGoodsDetailShareBean pddGoodsDetailShareBean;
    /**
     * Set only after a successful goods-detail response; setmContent reads its goods introduce for
     * the recommendation placeholder.
     */
    private PddGoodsDetailBean pddGoodsDetailBean;
    private PromptDialog promptDialog;
    private TextView mTvShareDoc, mTvQuanDocCopy, mTvQuanCommCopy;
    private ShareImageAllView shareImageAllView;
    private RelativeLayout mRlTop;
    private TextView mTvTopTitle;
    private ImageView mImBack;
    private LinearLayout mRldoc_ll;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Makes the window pan instead of resizing when the keyboard opens, so the full-screen
        // share image layout is not squeezed while the user edits the text fields.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        super.onCreate(savedInstanceState);
        setStatusBarTextColor(true);
        setContentView(R.layout.activity_pdd_gooddetail_share);
        promptDialog = new PromptDialog(this);
        // The loading dialog cannot be cancelled by the user; getShareDetail dismisses it, so it
        // stays up until that response arrives.
        promptDialog.showLoading("加载中", false);
        initView();
        // The permission request runs after initView because a grant calls initData, whose
        // responses write straight into the views found there.
        verifyStoragePermission(PddGoodsDetailShareActivity.this);
    }

    private void initView() {
        mRecycleView = findViewById(R.id.at_good_detail_recycleView);
        // With HORIZONTAL orientation the span count of 2 means two rows, so items fill columns of
        // two, scrolling sideways.
        gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setOrientation(GridLayoutManager.HORIZONTAL);
        mTvChangeShareImg = (TextView) findViewById(R.id.at_detailshare_changeshareimg);
        mTvTopTitle = findViewById(R.id.at_detail_good_share_top_title);
        mRlTop = (RelativeLayout) findViewById(R.id.at_detail_good_share_top_rl);
        mImBack = (ImageView) findViewById(R.id.at_detail_good_share_back);
        shareImageAllView = (ShareImageAllView)findViewById(R.id.at_detail_good_share_all_view);
        mRldoc_ll = (LinearLayout) findViewById(R.id.at_detailshare_friedquan_doc_ll);
        // Sizes the share image view to the full screen width with a 9:16 portrait height, for
        // example 1080 px wide gives 1080 / 9 * 16 = 1920 px tall; this is the view that
        // shareClick later renders to a bitmap.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) shareImageAllView.getLayoutParams();
        layoutParams.width = ViewUtils.getWidthPixels(this);
        layoutParams.height = (int) ((ViewUtils.getWidthPixels(this) / 9d)*16);

        mImBack.setOnClickListener(PddGoodsDetailShareActivity.this);
        mTvChangeShareImg.setOnClickListener(this);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                // Position 0 takes both rows, so the first image gets a full-height column and
                // later images stack two per column.
                if (i == 0) {
                    return 2;
                } else {
                    return 1;
                }
            }
        });
        mRecycleView.setLayoutManager(gridLayoutManager);
        pddDetailGoodShareAdapter = new PddDetailGoodShareAdapter(this);
        mRecycleView.setAdapter(pddDetailGoodShareAdapter);
        mEtCommand = findViewById(R.id.at_detailshare_downOrder_doc);
        mEtfriedDoc = findViewById(R.id.at_detailshare_friedquan_doc);
        mEtfriendComm = findViewById(R.id.at_detailshare_friend_comm);
        mTvShareAll = findViewById(R.id.at_detailshare_all_share);
        mTvShareAll.setOnClickListener(this);
        mTvChangeTwpd = findViewById(R.id.at_detailshare_downOrder_changeTwpd);
        mTvChangeTwpd.setOnClickListener(this);
        mTvShareDoc = findViewById(R.id.at_detailshare_downOrder_copy);
        mTvShareDoc.setOnClickListener(this);
        mTvQuanDocCopy = findViewById(R.id.at_detailshare_friedquan_copydoc);
        mTvQuanDocCopy.setOnClickListener(this);
        mTvQuanCommCopy = findViewById(R.id.at_detailshare_friedquan_copycomm);
        mTvQuanCommCopy.setOnClickListener(this);
    }


    /**
     * Sends three requests to the presenter, and their results come back on getShareDetail,
     * loadPddGoodDetail and loadTpwdTag.
     */
    private void initData() {
        goodId = getIntent().getStringExtra("goods_id");
        mvpPresenter.getPddGoodsShareDetail(goodId);
        mvpPresenter.loadPddGoodDetail(goodId);
        mvpPresenter.loadTpwdTag();
        mvpPresenter.loadTpwdTag();
    }

    @Override
    protected PddGoodsDetailShareAtPtr createPresenter() {
        return new PddGoodsDetailShareAtPtr(this);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.at_detail_good_share_back:
                finish();
                break;
            // Opens a picker for the main image; a picked URL goes to both the adapter and the
            // share image view so the list and the image to be rendered stay in step.
            case R.id.at_detailshare_changeshareimg:
                ChangeShareImgDialog changeShareImgDialog = new ChangeShareImgDialog();
                changeShareImgDialog.setItemListener(new DialogChangeShareImgAdapter.ItemListener() {
                    @Override
                    public void clickItem(String url) {
                        if (pddDetailGoodShareAdapter != null){
                            pddDetailGoodShareAdapter.setMainImgUrl(url);
                            shareImageAllView.changeMainImg(url);
                        }

                    }
                });
                // Each bean is handed over only once its response has loaded, so before loading
                // the dialog gets neither.
                if (pddGoodsDetailShareBean != null) {
                    changeShareImgDialog.setPddGoodsDetailShareBean(pddGoodsDetailShareBean);
                }
                if (pddGoodsDetailBean != null){
                    changeShareImgDialog.setPddGoodsDetailBean(pddGoodsDetailBean);
                }
                changeShareImgDialog.show(getSupportFragmentManager(), ChangeShareImgDialog.class.getName());
                break;
            case R.id.at_detailshare_all_share:
                // Each target in the popup maps to a type code for shareClick: WeChat 0, Quan 1,
                // QQ 3, KongJian 4, and save -1, which shareClick treats as save-only.
                DetailSharePopWindow detailSharePopWindow = new DetailSharePopWindow(this, "折小美","打折优惠", new DetailSharePopWindow.OnClickItemListener() {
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

            // Asks TpwdActivity for a template under request code 101; onActivityResult accepts
            // only result code 102 and feeds its "content" extra to setmContent.
            case R.id.at_detailshare_downOrder_changeTwpd:
                Intent intent = new Intent(this, TpwdActivity.class);
                intent.putExtra("type", TpwdActivity.TWPD);
                startActivityForResult(intent, 101);
                break;
            // Each copy button puts its field's text on the clipboard and also stores the same
            // text in preferences under SpUtil.copyShare.
            case R.id.at_detailshare_downOrder_copy:
                ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("Label", mEtCommand.getText());
                cm.setPrimaryClip(mClipData);
                ToastUtils.showToast("复制成功");
                SpUtil.putString(this, SpUtil.copyShare, mEtCommand.getText().toString());
                break;
            case R.id.at_detailshare_friedquan_copycomm:
                cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                mClipData = ClipData.newPlainText("Label", mEtfriendComm.getText());
                cm.setPrimaryClip(mClipData);
                SpUtil.putString(this, SpUtil.copyShare, mEtfriendComm.getText().toString());
                ToastUtils.showToast("复制成功");
                break;
            case R.id.at_detailshare_friedquan_copydoc:
                cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                mClipData = ClipData.newPlainText("Label", mEtfriedDoc.getText());
                cm.setPrimaryClip(mClipData);
                SpUtil.putString(this, SpUtil.copyShare, mEtfriedDoc.getText().toString());
                ToastUtils.showToast("复制成功");
                break;
        }
    }

    /**
     * type is a share-target code from the popup, with -1 meaning save to the device only. Every
     * other value is handed unchanged to ShareUtils.shareAll.
     */
    public void shareClick(final int type) {

        // The command text goes to the clipboard and preferences before any image work, so it is
        // copied even when the image download fails.
        ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData mClipData = ClipData.newPlainText("Label", mEtCommand.getText());
        cm.setPrimaryClip(mClipData);
        SpUtil.putString(this, SpUtil.copyShare, mEtCommand.getText().toString());

        LoadImgUtils loadImgUtils = new LoadImgUtils();
        promptDialog.showLoading("下载中", false);

        // The rendered image is held in a final variable so the download callback can add it. It
        // is only created when the adapter exposes a share image view, and the file name is
        // prefixed with the current time in milliseconds so repeated shares do not overwrite one
        // another.
        final File finalMainFile;
        if (shareImageAllView != null && pddDetailGoodShareAdapter.getShareImageView() != null){
            Bitmap bitmap1 = loadImgUtils.convertViewToBitmap(shareImageAllView);
            finalMainFile = loadImgUtils.saveBitmapToFile(bitmap1, FileUtils.getThisAppRootPath(this), new Date().getTime() + "main.png");
        }else {
            finalMainFile = null;
        }



        // Downloads the URLs the user selected in the adapter into the app root folder. The
        // callback gets the downloaded files, and the rendered main image, if any, is then
        // appended as the last element.
        loadImgUtils.loadPics(pddDetailGoodShareAdapter.getSelectedUrl(), FileUtils.getThisAppRootPath(this), new LoadImgUtils.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(List<File> allDownloadFile) {
                promptDialog.dismissImmediately();
                // Stops with a prompt when nothing is available at all: no selected image
                // downloaded and no rendered main image.
                if (allDownloadFile.size() == 0 && finalMainFile == null) {
                    ToastUtils.showToast("请选择图片");
                    return;
                }
                if (finalMainFile != null){
                    allDownloadFile.add(finalMainFile);
                }
                String[] paths = new String[allDownloadFile.size()];
                String[] mimeTypes = new String[allDownloadFile.size()];
                // Builds parallel path and MIME arrays, one entry per file, so that the media
                // scanner can register every image and make it visible in the device gallery.
                for (int i = 0; i < paths.length; i++) {
                    paths[i] = allDownloadFile.get(i).getAbsolutePath();
                    mimeTypes[i] = "image/jpeg";
                }
                MediaScannerConnection.scanFile(PddGoodsDetailShareActivity.this,paths, mimeTypes, new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String s, Uri uri) {

                    }
                });
                // For save-only (-1) the images are already in the app folder and scanned, so only
                // a confirmation toast is shown.
                if (type != -1) {
                    new ShareUtils().shareAll(type, PddGoodsDetailShareActivity.this, allDownloadFile);
                } else {
                    ToastUtils.showToast("保存成功");
                }

            }

            @Override
            public void onDownloadFailed() {
                // The loading dialog is dismissed on failure too, and the message depends on
                // whether the user was sharing or saving.
                promptDialog.dismissImmediately();
                if (type != -1) {
                    ToastUtils.showToast("分享失败");
                } else {
                    ToastUtils.showToast("保存失败");
                }
            }
        });

    }
    /*获取到商品详情分享文案*/

    @Override
    public void getShareDetail(PddGoodsDetailShareBean pddGoodsDetailShareBean) {
        // Dismisses the initial loading dialog whatever the response code, so an error response
        // does not leave the screen blocked.
        promptDialog.dismissImmediately();
        if (pddGoodsDetailShareBean.getCode() == Config.httpSuccesscode) {
            pddDetailGoodShareAdapter.setPddGoodsDetailShareBean(pddGoodsDetailShareBean);
            shareImageAllView.setPddQRCodeBean(pddGoodsDetailShareBean);
            this.pddGoodsDetailShareBean = pddGoodsDetailShareBean;
            // An empty notice hides the whole top banner, and an empty introduce hides the
            // friend-document block. An empty comment simply leaves that field as laid out.
            if (pddGoodsDetailShareBean.getData().getNotice() != null && !"".equals(pddGoodsDetailShareBean.getData().getNotice())) {
                mTvTopTitle.setText(pddGoodsDetailShareBean.getData().getNotice());
            } else {
                mRlTop.setVisibility(View.GONE);
            }

            if (pddGoodsDetailShareBean.getData().getPyq_comment() != null && !"".equals(pddGoodsDetailShareBean.getData().getPyq_comment())) {
                mEtfriendComm.setText(pddGoodsDetailShareBean.getData().getPyq_comment());
            }

            if (pddGoodsDetailShareBean.getData().getIntroduce() != null && !"".equals(pddGoodsDetailShareBean.getData().getIntroduce())) {
                mEtfriedDoc.setText(pddGoodsDetailShareBean.getData().getIntroduce());
            } else {
                mRldoc_ll.setVisibility(View.GONE);
            }

            // Prefers the default template with its placeholders filled in by setmContent; without
            // template content the raw tpwd text is shown as is.
            if (this.pddGoodsDetailShareBean.getData().getDefault_tpwdtpl().getContent()!=null){
                setmContent(pddGoodsDetailShareBean.getData().getDefault_tpwdtpl().getContent());
            }else {
                mEtCommand.setText(pddGoodsDetailShareBean.getData().getTpwd());
            }
        } else {
            ToastUtils.showToast(pddGoodsDetailShareBean.getMsg());
        }
    }

    @Override
    public void loadPddGoodDetail(PddGoodsDetailBean pddGoodsDetailBean) {
        if (pddGoodsDetailBean.getCode() == Config.httpSuccesscode) {
            pddDetailGoodShareAdapter.setDetailBean(pddGoodsDetailBean);
            shareImageAllView.setPddDetailBean(pddGoodsDetailBean);
            this.pddGoodsDetailBean = pddGoodsDetailBean;
            // Turns a missing introduce into an empty string. setmContent then replaces the
            // recommendation placeholder with nothing instead of leaving the literal tag in the
            // command text.
            if (this.pddGoodsDetailBean != null && this.pddGoodsDetailBean.getData() != null && this.pddGoodsDetailBean.getData().getGoods_info() != null && this.pddGoodsDetailBean.getData().getGoods_info().getIntroduce() == null)
                this.pddGoodsDetailBean.getData().getGoods_info().setIntroduce("");
            // Rebuilds the command text now that the introduce is known, but only if the share
            // bean arrived first; otherwise getShareDetail builds it later.
            if (pddGoodsDetailShareBean!=null){
                if (pddGoodsDetailShareBean.getData().getDefault_tpwdtpl().getContent()!=null){
                    setmContent(pddGoodsDetailShareBean.getData().getDefault_tpwdtpl().getContent());
                }else {
                    mEtCommand.setText(pddGoodsDetailShareBean.getData().getTpwd());
                }
            }
        }
    }

    @Override
    public void loadTpwdTag(TpwdTagBean tpwdTagBean) {
        if (tpwdTagBean.getCode() == Config.httpSuccesscode) {

        }
    }

    /**
     * 动态获取权限
     */
    private void verifyStoragePermission(Activity activity) {
        // RxPermissions emits one Boolean that is true only when both storage permissions are
        // granted. A refusal shows a toast and closes the screen, so data is never loaded without
        // the permissions.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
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

    @Override
    public void ImPower(ImPowerBean imPowerBean) {
        // Reloads all data when the authorization event reports success, and still passes the
        // event on to the base class.
        if (imPowerBean.getType() == Config.ImpowerSuccess){
            initData();
        }
        super.ImPower(imPowerBean);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 101 is the template picker started from onClick, and result code 102 is the only
        // one that carries content.
        if (requestCode == 101 && resultCode == 102) {
            setmContent(data.getStringExtra("content"));
        }
    }

    /**
     * Does nothing until the share bean exists. Otherwise it walks the server-supplied tag list
     * and replaces every occurrence of each known tag with the matching field; unknown tags are
     * skipped, and tags missing from the list stay literal. For example, "#标题# #券后价#" with tags
     * [#标题#, #券后价#], title "A" and final price 9.9 becomes "A 9.9". The result replaces the
     * command field text.
     */
    public void setmContent(String content) {
        if (pddGoodsDetailShareBean==null){
            return;
        }
        for (String s : pddGoodsDetailShareBean.getData().getTpwd_tag()) {
            switch (s) {
                case "#标题#":
                    content = content.replace("#标题#", pddGoodsDetailShareBean.getData().getTitle());
                    break;
                case "#券前价#":
                    // Concatenating with an empty string turns the numeric or other non-string
                    // field into text for replace.
                    content = content.replace("#券前价#", "" + pddGoodsDetailShareBean.getData().getOrig_price());
                    break;
                case "#券后价#":
                    content = content.replace("#券后价#", "" + pddGoodsDetailShareBean.getData().getFinal_price());
                    break;
                case "#下单链接#":
                    content = content.replace("#下单链接#", "" + pddGoodsDetailShareBean.getData().getItem_url());
                    break;
                case "#券金额#":
                    content = content.replace("#券金额#", "" + pddGoodsDetailShareBean.getData().getCoupon_price());
                    break;
                case "#销量#":
                    content = content.replace("#销量#", "" + pddGoodsDetailShareBean.getData().getSale());
                    break;
                // This tag is replaced only when the goods detail has loaded with an introduce;
                // before that the tag stays literal, and loadPddGoodDetail calls this method again
                // once it arrives.
                case "#推荐语#":
                    if (pddGoodsDetailBean != null && pddGoodsDetailBean.getData()!= null && pddGoodsDetailBean.getData().getGoods_info()!=null && pddGoodsDetailBean.getData().getGoods_info().getIntroduce() !=null){
                        content = content.replace("#推荐语#", pddGoodsDetailBean.getData().getGoods_info().getIntroduce());
                    }

                    break;
            }
        }
        mEtCommand.setText(content);
    }
}
