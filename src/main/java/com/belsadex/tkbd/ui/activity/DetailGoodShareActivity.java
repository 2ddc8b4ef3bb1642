/*
 * Shows a share screen for one product. Once storage permission is granted, it asks the presenter
 * for share data and product detail, and the presenter's callbacks fill the image adapter, the
 * full-screen share image view and three editable text boxes. The order text is built from a
 * template whose tags are replaced with share-data values. That template is the server default or
 * one returned by the template editor. Both replies are cached in fields, so whichever arrives
 * second can rebuild the text. The share popup renders the share view to a file, downloads the
 * selected images, registers them with the media scanner, then shares or just saves them.
 */
package com.belsadex.tkbd.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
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
import com.belsadex.tkbd.moudle.network.bean.DetailBean;
import com.belsadex.tkbd.moudle.network.bean.QRCodeBean;
import com.belsadex.tkbd.moudle.network.bean.TpwdTagBean;
import com.belsadex.tkbd.presenter.DetailShareAtPtr;
import com.belsadex.tkbd.ui.adapter.DetailGoodShareAdapter;
import com.belsadex.tkbd.ui.adapter.DialogChangeShareImgAdapter;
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
import com.belsadex.tkbd.view.IDetailShareView;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.Date;
import java.util.List;

import me.leefeng.promptlibrary.PromptDialog;

/**
 * Acts as the presenter's view, and also as the single click listener that dispatches on view id.
 */
public class DetailGoodShareActivity extends BaseMVPActivity<DetailShareAtPtr> implements IDetailShareView, View.OnClickListener {
    /**
     * 分享文本
     */
    private EditText mEtCommand;
    /**
     * 朋友圈文案
     */
    private EditText mEtfriedDoc;
    /**
     * 朋友圈分享命令
     */
    private EditText mEtfriendComm;
    /**
     * 转换淘口令
     */
    private TextView mTvChangeTwpd;
    /**
     * 复制下单文本
     */
    private TextView mTvShareDoc;
    /**
     * 复制文案
     */
    private TextView mTvQuanDocCopy;
    /**
     * 复制朋友圈
     */
    private TextView mTvQuanCommCopy;
    /**
     * Opens the share popup whose items all end up in shareClick.
     */
    private TextView mTvShareAll;

    /**
     * Read from the "item_id" extra only when no "gid" extra is present, defaulting to -1.
     */
    private Long item_id;
    /**
     * Passed alongside item_id to both presenter loads on the item-id path.
     */
    private String coupon_id;
    private TextView mTvChangeShareImg;

    private GridLayoutManager gridLayoutManager;

    /**
     * Shared loading dialog: shown in onCreate and dismissed by getShareDetail, then shown again
     * around image downloads in shareClick.
     */
    private PromptDialog promptDialog;

    private DetailGoodShareAdapter detailGoodShareAdapter;
    private RecyclerView mRecycleView;
    private ImageView mImBack;
    //原商品信息
    private DetailBean detailBean;

    private TextView mTvTopTitle;

    private RelativeLayout mRlTop;
    /**
     * Taken from the "gid" extra; 0 means the extra is absent and the item_id/coupon_id path is
     * used instead.
     */
    private long goodId;
    /**
     * Full-screen composite image that shareClick renders to a PNG.
     */
    private ShareImageAllView shareImageAllView;
    /**
     * Stays null until a successful share-detail reply; setmContent does nothing while it is null,
     * and the change-image dialog only receives it once set.
     */
    private QRCodeBean qrCodeBean;

    /**
     * Container for the moments text box, hidden when the share data has no introduce text.
     */
    private LinearLayout mRldoc_ll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        super.onCreate(savedInstanceState);
        setStatusBarTextColor(true);
        setContentView(R.layout.activity_gooddetail_share);
        promptDialog = new PromptDialog(this);
        // The loading dialog stays up until the share-detail reply dismisses it.
        promptDialog.showLoading("加载中", false);
        initView();
        // Data loading is not started here; initData runs from the permission callback, or later
        // from ImPower.
        verifyStoragePermission(this);

    }

    private void initView() {
        mRecycleView = (RecyclerView) findViewById(R.id.at_good_detail_recycleView);
        gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setOrientation(GridLayoutManager.HORIZONTAL);
        mTvChangeShareImg = (TextView) findViewById(R.id.at_detailshare_changeshareimg);
        mTvTopTitle = (TextView) findViewById(R.id.at_detail_good_share_top_title);
        mRlTop = (RelativeLayout) findViewById(R.id.at_detail_good_share_top_rl);
        mImBack = (ImageView) findViewById(R.id.at_detail_good_share_back);
        shareImageAllView = (ShareImageAllView) findViewById(R.id.at_detail_good_share_all_view);
        mRldoc_ll=(LinearLayout) findViewById(R.id.at_detailshare_friedquan_doc_ll);
        // The share view is sized to the screen width with a 9:16 height, e.g. width 1080 gives
        // 1080 / 9 * 16 = 1920 pixels high.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) shareImageAllView.getLayoutParams();
        layoutParams.width = ViewUtils.getWidthPixels(this);
        layoutParams.height = (int) ((double) ViewUtils.getWidthPixels(this) / (double) 9 * 16);
        mImBack.setOnClickListener(this);
        mTvChangeShareImg.setOnClickListener(DetailGoodShareActivity.this);

        // The grid is horizontal, so the two spans are rows: position 0 takes both rows of the
        // first column, and later items fill one row each, two per column.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                switch (position) {
                    case 0:
                        return 2;
                    default:
                        return 1;
                }
            }
        });
        mRecycleView.setLayoutManager(gridLayoutManager);
        detailGoodShareAdapter = new DetailGoodShareAdapter(this);
        mRecycleView.setAdapter(detailGoodShareAdapter);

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
     * Picks which presenter overloads to call based on the intent extras; both paths request share
     * data and product detail, whose replies may arrive in either order.
     */
    private void initData() {
        // A gid of 0 (missing extra) selects the item_id/coupon_id path.
        goodId = getIntent().getLongExtra("gid", 0);
        if (goodId != 0) {
            mvpPresenter.getShareDetail(goodId, null, null);
            mvpPresenter.loadGoodDetail(goodId);
        } else {
            item_id = getIntent().getLongExtra("item_id", -1);
            coupon_id = getIntent().getStringExtra("coupon_id");
            mvpPresenter.getShareDetail(null, item_id, coupon_id);
            mvpPresenter.loadGoodDetail2(item_id, coupon_id);
        }

        mvpPresenter.loadTpwdTag();
    }

    @Override
    protected DetailShareAtPtr createPresenter() {
        return new DetailShareAtPtr(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.at_detail_good_share_back:
                this.finish();
                break;
            // Each popup item maps to a shareClick type code: 0 WeChat, 1 moments, 3 QQ, 4 QQ
            // zone, -1 save only.
            case R.id.at_detailshare_all_share: {
                DetailSharePopWindow changer_top_popWindow = new DetailSharePopWindow(this,
                        "折小美", "打折优惠",
                        new DetailSharePopWindow.OnClickItemListener() {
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
                //显示窗口
                changer_top_popWindow.showAtLocation((View) this.findViewById(R.id.at_detail_share_content),
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); //设置layout在PopupWindow中显示的位置
            }
            break;
            // Selecting a new main image updates both the adapter and the share view, so the
            // rendered PNG matches what is shown.
            case R.id.at_detailshare_changeshareimg: {
                ChangeShareImgDialog changeShareImgDialog = new ChangeShareImgDialog();
                changeShareImgDialog.setItemListener(new DialogChangeShareImgAdapter.ItemListener() {
                    @Override
                    public void clickItem(String url) {
                        if (detailGoodShareAdapter != null) {
                            detailGoodShareAdapter.setMainImgUrl(url);
                            shareImageAllView.changeMainImg(url);
                        }
                    }
                });
                // The dialog only receives the beans that have already arrived.
                if (qrCodeBean != null) {
                    changeShareImgDialog.setQrCodeBean(qrCodeBean);
                }
                if (detailBean != null) {
                    changeShareImgDialog.setDetailBean(detailBean);
                }
                changeShareImgDialog.show(getSupportFragmentManager(), ChangeShareImgDialog.class.getName());
            }
            break;
            // Opens the template editor; onActivityResult accepts its reply only for request code
            // 101 with result code 102.
            case R.id.at_detailshare_downOrder_changeTwpd: {
                Intent intent = new Intent(this, TpwdActivity.class);

                intent.putExtra("type", TpwdActivity.TWPD);
                startActivityForResult(intent, 101);
            }
            break;
            // Each copy button copies its box and stores the same text under SpUtil.copyShare; the
            // three cases differ only in which box they read.
            case R.id.at_detailshare_downOrder_copy: {
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setPrimaryClip(ClipData.newPlainText("Label", mEtCommand.getText()));
                ToastUtils.showToast("复制成功");
                SpUtil.putString(this,SpUtil.copyShare,mEtCommand.getText().toString());

            }
            break;
            case R.id.at_detailshare_friedquan_copycomm: {
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setPrimaryClip(ClipData.newPlainText("Label", mEtfriendComm.getText()));
                ToastUtils.showToast("复制成功");
                SpUtil.putString(this,SpUtil.copyShare,mEtfriendComm.getText().toString());
            }
            break;
            case R.id.at_detailshare_friedquan_copydoc: {
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setPrimaryClip(ClipData.newPlainText("Label", mEtfriedDoc.getText()));
                SpUtil.putString(this,SpUtil.copyShare,mEtfriedDoc.getText().toString());
                ToastUtils.showToast("复制成功");
            }
            break;
            default:
                break;
        }
    }

    //type 0:微信 1:朋友圈 3:QQ 4:QQ空间 -1:保存到本地
    public void shareClick(int type) {
        // The order text is copied and stored for every type, including save-only, before any
        // download starts.
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("Label", mEtCommand.getText()));
        SpUtil.putString(this,SpUtil.copyShare,mEtCommand.getText().toString());

        LoadImgUtils loadImgUtils = new LoadImgUtils();
        promptDialog.showLoading("下载中", false);
        File mainFile = null;
        // The composite PNG is rendered only when the adapter reports a share image view;
        // otherwise mainFile stays null and only downloaded pictures are used.
        if (shareImageAllView != null && detailGoodShareAdapter.getShareImageView() != null) {

            Bitmap convertViewToBitmap = loadImgUtils.convertViewToBitmap(shareImageAllView);
            // The millisecond timestamp prefix keeps each render in a separate file in the app
            // root folder.
            mainFile = loadImgUtils.saveBitmapToFile(convertViewToBitmap, FileUtils.getThisAppRootPath(this), new Date().getTime() + "main.png");

        }
        // A final copy is needed so the anonymous listener can capture the file.
        final File finalMainFile = mainFile;
        loadImgUtils.loadPics(detailGoodShareAdapter.getSelectedUrl(), FileUtils.getThisAppRootPath(this), new LoadImgUtils.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(List<File> pics) {
                promptDialog.dismissImmediately();
                // Fails with a prompt only when nothing was downloaded and no composite was
                // rendered.
                if (pics.size() == 0 && finalMainFile == null) {
                    ToastUtils.showToast("请选择图片");
                } else {
                    if (finalMainFile != null) {
                        // The rendered composite is appended after the downloaded pictures.
                        pics.add(finalMainFile);
                    }
                    //刷新相册
                    String str2[] = new String[pics.size()];
                    // Paths and MIME types go in parallel arrays of equal length, as scanFile
                    // expects, so that each path has a type at the same index.
                    String str3[] = new String[pics.size()];
                    for (int index = 0; index < str2.length; index++) {
                        str2[index] = pics.get(index).getAbsolutePath();
                        str3[index] = "image/jpeg";
                    }
                    // The scan completion callback is empty, so sharing does not wait for the
                    // media scan.
                    MediaScannerConnection.scanFile(DetailGoodShareActivity.this, str2, str3, new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {

                        }
                    });


                    // Type -1 only saves; any other type hands the whole file list, composite
                    // included, to ShareUtils.shareAll.
                    if (type != -1) {
                        ShareUtils shareUtils = new ShareUtils();
                        shareUtils.shareAll(type, DetailGoodShareActivity.this, pics);
                    } else {
                        ToastUtils.showToast("保存成功");
                    }
                }
            }

            @Override
            public void onDownloadFailed() {
                // The dialog is dismissed on failure too, and the message depends on whether this
                // was a share or a save.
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
    public void getShareDetail(QRCodeBean qrCodeBean) {
        promptDialog.dismissImmediately();
        if (qrCodeBean.getCode() == Config.httpSuccesscode) {
            detailGoodShareAdapter.setQrCodeBean(qrCodeBean);
            shareImageAllView.setQRCodeBean(qrCodeBean);
            // Must be set before setmContent runs below, because setmContent reads the field and
            // does nothing while it is null.
            this.qrCodeBean = qrCodeBean;

            // A null or empty notice hides the whole top bar instead of showing a blank title.
            if (qrCodeBean.getData().getNotice() != null&&!"".equals(qrCodeBean.getData().getNotice())) {
                mTvTopTitle.setText(qrCodeBean.getData().getNotice());
            } else {
                mRlTop.setVisibility(View.GONE);
            }
            // A null or empty comment leaves the box with its existing text.
            if (qrCodeBean.getData().getPyq_comment() != null&&!"".equals(qrCodeBean.getData().getPyq_comment())) {
                mEtfriendComm.setText(qrCodeBean.getData().getPyq_comment());
            }

            if (qrCodeBean.getData().getIntroduce() != null&&!"".equals(qrCodeBean.getData().getIntroduce())) {
                mEtfriedDoc.setText(qrCodeBean.getData().getIntroduce());
            } else {
                mRldoc_ll.setVisibility(View.GONE);
            }
            // With a default template, the order text is built by tag replacement; without one,
            // the raw tpwd value is shown as-is.
            if (this.qrCodeBean.getData().getDefault_tpwdtpl().getContent() != null) {
                String content = qrCodeBean.getData().getDefault_tpwdtpl().getContent();
                setmContent(content);
            } else {
                mEtCommand.setText(qrCodeBean.getData().getTpwd());
            }

        } else {
            ToastUtils.showToast(qrCodeBean.getMsg());
        }
    }

    @Override
    public void loadGoodDetail(DetailBean detailBean) {
        if (detailBean.getCode() == Config.httpSuccesscode) {
            detailGoodShareAdapter.setDetailBean(detailBean);
            shareImageAllView.setDetailBean(detailBean);
            this.detailBean = detailBean;
            if (this.detailBean != null) {
                if (this.detailBean.getData() != null) {
                    if (this.detailBean.getData().getGoods_info() != null) {
                        // A null introduce is replaced with an empty string, so later readers of
                        // the cached bean get text rather than null.
                        if (this.detailBean.getData().getGoods_info().getIntroduce() == null) {
                            this.detailBean.getData().getGoods_info().setIntroduce("");
                        }
                    }
                }
            }
            // If share data arrived first, the order text is rebuilt now, since the "#推荐语#" tag
            // can only be filled once detailBean is set.
            if (qrCodeBean != null) {
                if (qrCodeBean.getData().getDefault_tpwdtpl().getContent() != null) {
                    String content = qrCodeBean.getData().getDefault_tpwdtpl().getContent();
                    setmContent(content);
                } else {
                    mEtCommand.setText(qrCodeBean.getData().getTpwd());
                }
            }


        }
    }

    @Override
    public void loadTpwdTag(TpwdTagBean tpwdTagBean) {
        tpwdTagBean.getCode();
    }

    @SuppressLint("CheckResult")
    private void verifyStoragePermission(Activity activity) {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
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
    public void ImPower(ImPowerBean bean) {
        if (bean.getType() == Config.ImpowerSuccess) {
            initData();
        }
        super.ImPower(bean);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 101 pairs with the template editor launched from onClick; result 102 carries the
        // edited template in the "content" extra.
        if (requestCode == 101 && resultCode == 102) {//修改成功
            String content = data.getStringExtra("content");
            setmContent(content);
        }
    }

    /**
     * Fills a template by walking the tag list sent with the share data and replacing every
     * occurrence of each known tag. Tags absent from that list, or not handled below, stay in the
     * text. For example, "#标题# 仅#券后价#元" with both tags listed, title "T" and final price 9.9
     * becomes "T 仅9.9元".
     */
    public void setmContent(String content) {
        if (qrCodeBean != null) {
            List<String> tpwd_tag = qrCodeBean.getData().getTpwd_tag();
            for (String text : tpwd_tag) {
                switch (text) {
                    case "#标题#":
                        content = content.replace("#标题#", qrCodeBean.getData().getTitle());
                        break;
                    case "#券前价#":
                        // Appending "" turns the price value into text; a null value would appear
                        // as "null".
                        content = content.replace("#券前价#", qrCodeBean.getData().getOrig_price() + "");

                        break;
                    case "#券后价#":
                        content = content.replace("#券后价#", qrCodeBean.getData().getFinal_price() + "");
                        break;
                    case "#淘口令#":
                        // Two replacements run in sequence: the tag becomes the delimiter, then
                        // every "淘口令" left in the content becomes tpwd_pure. For example, a
                        // delimiter of "￥淘口令￥" with pure code "abc" yields "￥abc￥".
                        content = content.replace("#淘口令#", qrCodeBean.getData().getDefault_tpwdtpl().getDelimiter() + "").replace("淘口令", qrCodeBean.getData().getTpwd_pure() + "");

                        break;
                    case "#下单链接#":
                        content = content.replace("#下单链接#", qrCodeBean.getData().getItem_url() + "");

                        break;
                    case "#券金额#":
                        content = content.replace("#券金额#", qrCodeBean.getData().getCoupon_price() + "");

                        break;
                    case "#销量#":
                        content = content.replace("#销量#", qrCodeBean.getData().getSale() + "");

                        break;
                    case "#推荐语#":
                        // The recommendation tag is replaced only when the detail reply has
                        // arrived with an introduce value; otherwise the tag stays in the text.
                        if (detailBean != null) {
                            if (detailBean.getData() != null) {
                                if (detailBean.getData().getGoods_info() != null) {
                                    if (detailBean.getData().getGoods_info().getIntroduce() != null) {
                                        content = content.replace("#推荐语#", detailBean.getData().getGoods_info().getIntroduce());
                                    }
                                }
                            }
                        }


                        break;

                }
            }
            // The result reaches the order box only when share data exists; otherwise the box
            // keeps its previous text.
            mEtCommand.setText(content);

        }

    }


}
