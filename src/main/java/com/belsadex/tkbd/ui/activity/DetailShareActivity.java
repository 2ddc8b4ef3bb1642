/*
 * Builds a product share screen: it fetches share data (product link, share text template and its
 * placeholder tags) and product detail through the presenter, then fills in the share text and
 * renders a composed main share image from a layout. Extra product pictures go into a two-column
 * grid. Data loading starts only after storage permission is granted: onCreate asks for
 * permission, initData runs on grant, and the presenter answers through getShareDetail and
 * loadGoodDetail. The loadPic and loadItem_url flags make sure the main image is rendered by
 * whichever of the share response and the main picture load finishes second. Share buttons set
 * clickType and ask the adapter to download the selected pictures, and onDownloadSuccess then
 * routes by clickType to the system chooser, WeChat moments, save, QQ or Qzone.
 */
package com.belsadex.tkbd.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.luck.picture.lib.permissions.RxPermissions;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.base.BaseMVPActivity;
import com.belsadex.tkbd.moudle.network.bean.DetailBean;
import com.belsadex.tkbd.moudle.network.bean.QRCodeBean;
import com.belsadex.tkbd.moudle.network.bean.TpwdTagBean;
import com.belsadex.tkbd.presenter.DetailShareAtPtr;
import com.belsadex.tkbd.ui.adapter.DetailShareAdapter;
import com.belsadex.tkbd.ui.dialog.DetailSharePopWindow;
import com.belsadex.tkbd.ui.dialog.DetailShareQuanDialog;
import com.belsadex.tkbd.ui.utils.ViewUtils;
import com.belsadex.tkbd.utils.Config;
import com.belsadex.tkbd.utils.SpUtil;
import com.belsadex.tkbd.utils.ToastUtils;
import com.belsadex.tkbd.utils.ZXingUtils;
import com.belsadex.tkbd.utils.rxbus.ImPowerBean;
import com.belsadex.tkbd.view.IDetailShareView;

import io.reactivex.functions.Consumer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.leefeng.promptlibrary.PromptDialog;

public class DetailShareActivity extends BaseMVPActivity<DetailShareAtPtr> implements IDetailShareView, View.OnClickListener {

    private ImageView mImBack;
    private ImageView mImQRCode;
    private RecyclerView mRecycleView;
    private TextView mTvCopy, mTvCommend;
    private TextView mTvDefaultCom;//恢复默认文案
    /**
     * Last share-detail response with code 1; it stays null until then, and while it is null both
     * setmContent and the restore-default button do nothing.
     */
    private QRCodeBean qrCodeBean;
    /**
     * Product detail from loadGoodDetail; setmContent reads its introduce text to fill the
     * recommendation placeholder.
     */
    private DetailBean mDetailBean;
    private TextView mTvTitle, mTvNewPrice, mTvCouponprice;
    private ImageView mImgImg, mImMainShare;
    private RelativeLayout mMainRelayout;
    /**
     * Snapshot of mMainRelayout. It is also saved by the adapter under the name "mainShare" plus
     * the last segment of the main picture URL.
     */
    private Bitmap mMainShareBitMap;
    /**
     * Decides whether the rendered main share image is added to a share; it is ticked
     * automatically once that image has been rendered.
     */
    private CheckBox mCheckMainImg;
    /**
     * Created in initData, so it stays null until storage permission is granted. It downloads the
     * selected pictures and reports back through the listener built there.
     */
    private DetailShareAdapter detailShareAdapter;
    private TextView mTvXiaoLiang;
    private LinearLayout mllContent;
    //分享到微信朋友圈
    private IWXAPI api;
    //分享到qq
    private Tencent mTencent;

    /**
     * One loading dialog shared by the initial data load and by every share action; the response
     * and download callbacks close it.
     */
    private PromptDialog promptDialog;
    private TextView mTvSharePic, mTvTpwd;
    private TextView mTvChangeCom;

    /**
     * Holds 0 when the starting intent has no "gid" extra; initData then looks the product up by
     * item_id and coupon_id instead.
     */
    private long goodId = 0;
    /**
     * Main picture URL split on "/". Only the last element is used, as the file-name suffix: a URL
     * ending in "/a/b.jpg" gives "mainShare" + "b.jpg".
     */
    private String[] mainPicNames;

    /**
     * Runs the delayed main-image render after Glide delivers the main picture.
     */
    private Handler handler = new Handler();
    /**
     * loadPic becomes true 200 ms after the main picture is ready, and loadItem_url becomes true
     * after a successful share response. Each side checks the other's flag, so the main image is
     * rendered exactly when both are done, whatever the order.
     */
    private Boolean loadPic = false, loadItem_url = false;

    /**
     * Created along with the activity on the main thread, so the download callbacks use it to run
     * media scans, dialogs and shares there.
     */
    private Handler mHandler = new Handler();
    /**
     * Set by whichever of the two responses arrives first. loadGoodDetail sets it on code 1 only
     * after its own dismiss check, so the second response is the one that closes the dialog.
     */
    private boolean isFristLoad = false;//两个接口都返回后才关闭加载框
    /**
     * Read only when there is no "gid" extra; it defaults to -1 when the "item_id" extra is also
     * missing.
     */
    private Long item_id;

    /**
     * May be null when the intent has no "coupon_id" extra; it is passed on to the presenter
     * unchanged.
     */
    private String coupon_id;

    //分享方式：微信好友-0  朋友圈-1  保存-2  qq-3  空间-4
    private int clickType = 0;

    /**
     * The order matters: views must exist before the permission result can trigger initData, which
     * fills them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_share);
        initView();
        verifyStoragePermission(this);
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID",
                getApplicationContext());
    }


    /**
     * Looks up the views and shows the loading dialog right away; the dialog stays up until the
     * presenter responses close it.
     */
    private void initView() {
        promptDialog = new PromptDialog(this);
        promptDialog.showLoading("正在加载", false);
        mImBack = findViewById(R.id.at_detailshare_back);
        mImQRCode = findViewById(R.id.at_detailshare_QRCode);
        mTvCopy = findViewById(R.id.at_detailShare_shareCopy);
        // Role 1 gets the share-text label, and any other role, or none stored, gets the Taobao
        // command label.
        if (!"1".equals(SpUtil.getString(this, SpUtil.urole))) {
            mTvCopy.setText("复制淘口令");
        } else {
            mTvCopy.setText("复制分享文案");
        }
        mTvCommend = findViewById(R.id.at_detailshare_command);
        mTvDefaultCom = findViewById(R.id.at_detailShare_defaultcom);
        mTvTitle = findViewById(R.id.at_detailshare_imgtitle);
        mTvNewPrice = findViewById(R.id.at_detailshare_imgnewprice);
        mTvCouponprice = findViewById(R.id.at_detailshare_imgcouponprice);
        mImgImg = findViewById(R.id.at_detailshare_imgimg);
        mImMainShare = findViewById(R.id.at_detailshare_imgmain);
        mMainRelayout = findViewById(R.id.at_detailshare_mianRelayout);
        mRecycleView = findViewById(R.id.at_detailshare_recycleview);
        mCheckMainImg = findViewById(R.id.at_detailshare_imgcheck);
        mTvXiaoLiang = findViewById(R.id.at_detailshare_xiaoliang);
        mllContent = findViewById(R.id.at_detail_share_content);
        // Two-column vertical grid for the extra product pictures; its adapter is attached only
        // later, in loadGoodDetail.
        mRecycleView.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false));

        mTvSharePic = findViewById(R.id.at_detailShare_sharePic);
        mTvTpwd = findViewById(R.id.at_detailshare_tpwd);
        mTvChangeCom = findViewById(R.id.at_detailShare_changecom);
        // Only these five views react to taps; the QR code and the images have no listener.
        mTvChangeCom.setOnClickListener(this);
        mTvCopy.setOnClickListener(this);
        mImBack.setOnClickListener(this);
        mTvSharePic.setOnClickListener(this);
        mTvDefaultCom.setOnClickListener(this);
    }

    /**
     * Chooses the lookup key and fires two presenter requests with it, each answered through a
     * view callback, plus the tag request. It also builds the adapter whose listener finishes
     * every share action.
     */
    private void initData() {
        goodId = getIntent().getLongExtra("gid", 0);
        // With "gid" 123 this calls getShareDetail(123, null, null) and loadGoodDetail(123).
        // Without "gid", both calls use item_id and coupon_id.
        if (goodId != 0) {
            mvpPresenter.getShareDetail(goodId, null, null);
            //根据id获取商品详情
            mvpPresenter.loadGoodDetail(goodId);
        } else {
            item_id = getIntent().getLongExtra("item_id", -1);
            coupon_id = getIntent().getStringExtra("coupon_id");
            mvpPresenter.getShareDetail(null, item_id, coupon_id);
            //根据商品id获取商品详情
            mvpPresenter.loadGoodDetail2(item_id, coupon_id);
        }

        //请求淘口令标签
        mvpPresenter.loadTpwdTag();

        // Starts with an empty list; loadGoodDetail fills it with addMore once the product
        // pictures are known.
        detailShareAdapter = new DetailShareAdapter(new ArrayList<String>(), this
                , new DetailShareAdapter.OnDownloadListener() {
            @Override
            public void onDownloading(int downloadSize) {

            }

            /**
             * 文件下载完成回调
             *
             */
            @Override
            public void onDownloadSuccess(final File file) {

                // Read once per callback: it maps each picture to whether it downloaded
                // successfully, and decides below whether the share can go ahead.
                Map<String, Boolean> map = detailShareAdapter.getPicsSuccess();
                // Each downloaded file is scanned into the media store on the main thread so it
                // shows up in the gallery.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (file != null) {
                            MediaScannerConnection.scanFile(DetailShareActivity.this, new String[]{
                                    file.getAbsolutePath()
                            }, new String[]{
                                    "image/jpeg"
                            }, new MediaScannerConnection.OnScanCompletedListener() {
                                public void onScanCompleted(String path, Uri uri) {

                                }
                            });
                        }

                    }

                });
                // The share runs only if every entry is true; an empty map also counts as success.
                // A single false entry skips the share and leaves the loading dialog open.
                boolean isSuccess = true;
                for (Boolean b : map.values()) {
                    if (!b) {
                        isSuccess = false;
                    }
                }
                if (isSuccess) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            promptDialog.dismissImmediately();
                            // Routes by the clickType set when the user picked an item in the
                            // share popup.
                            switch (clickType) {
                                case 0://系统分享多图
                                    sharePic(detailShareAdapter.getPics());
                                    break;
                                case 1://朋友圈：只选一张图时直接分享
                                    // Direct sharing happens only when exactly one image is
                                    // involved: either one grid picture with the main image
                                    // unticked, or no grid picture with it ticked. One grid
                                    // picture plus the ticked main image makes two, so the dialog
                                    // branch runs.
                                    if ((detailShareAdapter.getPics().size() == 1 && !mCheckMainImg.isChecked())
                                            || (detailShareAdapter.getPics().size() == 0 && mCheckMainImg.isChecked())) {
                                        promptDialog.dismissImmediately();
                                        Bitmap imageScaleBitmap = null;
                                        // The source is the single grid picture, or else the saved
                                        // main share image found by its "mainShare" file name.
                                        if (detailShareAdapter.getPics().size() == 1) {
                                            imageScaleBitmap = BitmapFactory.decodeFile(detailShareAdapter.getPics().get(0).getAbsolutePath());
                                        }
                                        if (detailShareAdapter.getPics().size() == 0 && mCheckMainImg.isChecked() && mainPicNames != null) {
                                            imageScaleBitmap = BitmapFactory.decodeFile(detailShareAdapter.getFilePath("mainShare" + mainPicNames[mainPicNames.length - 1]).getAbsolutePath());
                                        }
                                        if (detailShareAdapter.getPics().size() == 0 && !mCheckMainImg.isChecked()) {
                                            ToastUtils.showToast("请选择图片");
                                            return;
                                        }
                                        WXImageObject imageObject = new WXImageObject(imageScaleBitmap);
                                        WXMediaMessage msg = new WXMediaMessage();
                                        msg.mediaObject = imageObject;
                                        // The thumbnail is scaled to 10x10 pixels and PNG-encoded
                                        // by Bitmap2Bytes; the full bitmap is recycled once the
                                        // image object and thumbnail have been built from it.
                                        Bitmap bitResize = Bitmap.createScaledBitmap(imageScaleBitmap, 10, 10, true);
                                        imageScaleBitmap.recycle();
                                        msg.thumbData = Bitmap2Bytes(bitResize);
                                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                                        // The transaction id is "img" followed by the current
                                        // milliseconds, so each request gets its own id.
                                        req.transaction = buildTransaction("img");
                                        req.message = msg;
                                        // The timeline scene posts the image to WeChat moments
                                        // rather than to a chat.
                                        req.scene = SendMessageToWX.Req.WXSceneTimeline;
                                        api = WXAPIFactory.createWXAPI(DetailShareActivity.this, "YOUR_WECHAT_APP_ID", true);
                                        api.sendReq(req);
                                    } else {//多张图时提示后打开微信
                                        // With several images there is no direct send. The
                                        // dialog's confirm just launches WeChat, and the pictures
                                        // are already in the media store from the scans above.
                                        DetailShareQuanDialog quanDialog = new DetailShareQuanDialog();
                                        quanDialog.show(getSupportFragmentManager(), "");
                                        quanDialog.setOnSureListener(new DetailShareQuanDialog.OnSureListener() {
                                            @Override
                                            public void click(int position) {
                                                getWechatApi();
                                            }
                                        });
                                    }

                                    break;
                                // Saving has nothing left to do: the files were downloaded and
                                // scanned above.
                                case 2:
                                    ToastUtils.showToast("保存成功");
                                    break;
                                case 3://分享到QQ
                                    //只选一张图时直接分享
                                    if ((detailShareAdapter.getPics().size() == 1 && !mCheckMainImg.isChecked())
                                            || (detailShareAdapter.getPics().size() == 0 && mCheckMainImg.isChecked())) {
                                        promptDialog.dismissImmediately();
                                        String path = null;
                                        if (detailShareAdapter.getPics().size() == 1) {
                                            path = detailShareAdapter.getPics().get(0).getAbsolutePath();

                                        }
                                        if (detailShareAdapter.getPics().size() == 0 && mCheckMainImg.isChecked() && mainPicNames != null) {
                                            path = detailShareAdapter.getFilePath("mainShare" + mainPicNames[mainPicNames.length - 1]).getAbsolutePath();
                                        }
                                        if (detailShareAdapter.getPics().size() == 0 && !mCheckMainImg.isChecked()) {
                                            ToastUtils.showToast("请选择图片");
                                            return;
                                        }
                                        Bundle params = new Bundle();
                                        // A QQ SDK share request of type 5 that carries one local
                                        // file path under imageLocalUrl.
                                        params.putInt("req_type", 5);
                                        params.putString("imageLocalUrl",
                                                path);
                                        Tencent tencent = Tencent.createInstance("YOUR_QQ_APP_ID", DetailShareActivity.this);
                                        tencent.shareToQQ(DetailShareActivity.this, params, new IUiListener() {
                                            @Override
                                            public void onComplete(Object o) {

                                            }

                                            @Override
                                            public void onError(UiError uiError) {

                                            }

                                            @Override
                                            public void onCancel() {

                                            }
                                        });
                                    } else {//多张图时提示后打开QQ
                                        // With several images, the confirm button only opens the
                                        // QQ app.
                                        DetailShareQuanDialog quanDialog = new DetailShareQuanDialog();
                                        quanDialog.show(getSupportFragmentManager(), "");
                                        quanDialog.setOnSureListener(new DetailShareQuanDialog.OnSureListener() {
                                            @Override
                                            public void click(int position) {
                                                getQQApi();
                                            }
                                        });
                                    }

                                    break;
                                case 4://分享到QQ空间
                                    //只选一张图时直接分享
                                    if ((detailShareAdapter.getPics().size() == 1 && !mCheckMainImg.isChecked())
                                            || (detailShareAdapter.getPics().size() == 0 && mCheckMainImg.isChecked())) {
                                        promptDialog.dismissImmediately();
                                        String path = null;
                                        if (detailShareAdapter.getPics().size() == 1) {
                                            path = detailShareAdapter.getPics().get(0).getAbsolutePath();
                                        }
                                        if (detailShareAdapter.getPics().size() == 0 && mCheckMainImg.isChecked() && mainPicNames != null) {
                                            path = detailShareAdapter.getFilePath("mainShare" + mainPicNames[mainPicNames.length - 1]).getAbsolutePath();
                                        }
                                        if (detailShareAdapter.getPics().size() == 0 && !mCheckMainImg.isChecked()) {
                                            ToastUtils.showToast("请选择图片");
                                            return;
                                        }
                                        ArrayList<String> imageUrls = new ArrayList<String>();
                                        imageUrls.add(path);
                                        Bundle params = new Bundle();
                                        // Qzone takes its picture as a list under imageUrl, here
                                        // holding the single local path.
                                        params.putInt("req_type", 3);
                                        params.putStringArrayList("imageUrl", imageUrls);
                                        Tencent tencent = Tencent.createInstance("YOUR_QQ_APP_ID", DetailShareActivity.this);
                                        tencent.publishToQzone(DetailShareActivity.this, params, new IUiListener() {
                                            @Override
                                            public void onComplete(Object o) {

                                            }

                                            @Override
                                            public void onError(UiError uiError) {

                                            }

                                            @Override
                                            public void onCancel() {

                                            }
                                        });
                                    } else {//多张图时提示后打开QQ
                                        // The multi-image Qzone case also just opens the QQ app
                                        // after confirmation.
                                        DetailShareQuanDialog quanDialog = new DetailShareQuanDialog();
                                        quanDialog.show(getSupportFragmentManager(), "");
                                        quanDialog.setOnSureListener(new DetailShareQuanDialog.OnSureListener() {
                                            @Override
                                            public void click(int position) {
                                                getQQApi();
                                            }
                                        });
                                    }
                                    break;

                            }

                        }

                    });
                }
            }

            @Override
            public void onDownloadFailed(Exception e) {
                // Any download failure closes the dialog; the toast says save failed when
                // clickType is 2 and share failed otherwise.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        promptDialog.dismissImmediately();
                        ToastUtils.showToast(clickType == 2 ? "保存失败" : "分享失败");
                    }
                });
            }

        });
        detailShareAdapter.deleteBitMapFile();
    }

    @Override
    protected DetailShareAtPtr createPresenter() {
        return new DetailShareAtPtr(this);
    }

    /**
     * Handles the five views registered in initView; the share-panel case builds a new popup on
     * each tap.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.at_detailshare_back:
                finish();
                break;
            case R.id.at_detailShare_defaultcom://恢复默认文案
                // Restoring the default text needs a loaded share response and a non-null default
                // template; otherwise the tap is ignored.
                if (qrCodeBean != null) {
                    if (null == qrCodeBean.getData().getDefault_tpwdtpl().getContent()) {
                        return;
                    }
                    setmContent(qrCodeBean.getData().getDefault_tpwdtpl().getContent());
                }
                break;
            case R.id.at_detailShare_shareCopy://复制分享文案
                // Copies the text exactly as shown, that is, the template after setmContent has
                // filled in its placeholders.
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("Label", mTvCommend.getText().toString());
                // 将ClipData内容放到系统剪贴板里。
                cm.setPrimaryClip(mClipData);
                ToastUtils.showToast("复制口令成功");
                break;
            // Opens the template picker with request 101; onActivityResult takes the chosen text
            // only when the result code is 102.
            case R.id.at_detailShare_changecom:
                Intent intent = new Intent(this, TpwdActivity.class);
                intent.putExtra("type", TpwdActivity.TWPD);//淘口令
                startActivityForResult(intent, 101);
                break;
            case R.id.at_detailShare_sharePic://打开分享面板
                // A stored token equal to the empty string counts as not logged in, and the popup
                // is not shown.
                if ("".equals(SpUtil.getString(this, SpUtil.tokenId))) {
                    ToastUtils.showToast("请登录");
                    return;
                }

                // The share text goes to the clipboard before the popup opens, so every share path
                // has it ready to paste.
                ClipboardManager manager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText("Label", mTvCommend.getText().toString());
                // 将ClipData内容放到系统剪贴板里。
                manager.setPrimaryClip(clipData);


                // Each popup item stores its clickType, shows the loading dialog and asks the
                // adapter to download the pictures. The outcome comes back through the download
                // listener built in initData.
                new DetailSharePopWindow(this, "折小美", "打折优惠", new DetailSharePopWindow.OnClickItemListener() {
                    @Override
                    public void onClickWeChat() {//微信点击
                        clickType = 0;
                        promptDialog.showLoading("加载中", false);
                        detailShareAdapter.loadPics(clickType);
                    }

                    @Override
                    public void onClickSave() {//保存点击
                        clickType = 2;
                        promptDialog.showLoading("正在保存", false);
                        detailShareAdapter.loadPics(clickType);
                    }

                    @Override
                    public void onClickQuan() {//朋友圈点击
                        clickType = 1;
                        promptDialog.showLoading("加载中", false);

                        ClipboardManager manager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clipData = ClipData.newPlainText("Label", mTvCommend.getText().toString());
                        // 将ClipData内容放到系统剪贴板里。
                        manager.setPrimaryClip(clipData);
                        // The moments and Qzone paths also save the text under copyShare in
                        // preferences.
                        SpUtil.putString(DetailShareActivity.this, SpUtil.copyShare, mTvCommend.getText().toString());

                        detailShareAdapter.loadPics(clickType);

                    }

                    @Override
                    public void onClickQQ() {//QQ点击
                        clickType = 3;
                        promptDialog.showLoading("加载中", false);
                        detailShareAdapter.loadPics(clickType);
                    }

                    @Override
                    public void onClickKongJian() {//空间点击
                        clickType = 4;
                        promptDialog.showLoading("加载中", false);

                        ClipboardManager manager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clipData = ClipData.newPlainText("Label", mTvCommend.getText().toString());
                        // 将ClipData内容放到系统剪贴板里。
                        manager.setPrimaryClip(clipData);
                        SpUtil.putString(DetailShareActivity.this, SpUtil.copyShare, mTvCommend.getText().toString());

                        detailShareAdapter.loadPics(clickType);
                    }
                }).showAtLocation((View) findViewById(R.id.at_detail_share_content), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
        }
    }

    /**
     * On code 1 it stores the response, draws the product link as a 50 dp QR code and fills the
     * share text. Then it marks the link as loaded and renders the main share image if the picture
     * is already in.
     */
    @Override
    public void getShareDetail(QRCodeBean bean) {
        // If loadGoodDetail has already arrived, this second response closes the loading dialog.
        if (isFristLoad) {
            promptDialog.dismissImmediately();
        }
        if (bean.getCode() == 1) {
            isFristLoad = true;
            qrCodeBean = bean;
            //赋值商品二维码
            mImQRCode.setImageBitmap(ZXingUtils.createQRImage(qrCodeBean.getData().getItem_url(),
                    ViewUtils.dp2px(50, this), ViewUtils.dp2px(50, this)));
            // This relies on qrCodeBean being assigned just above, because setmContent does
            // nothing while it is null. Without a default template, the raw tpwd text is shown
            // unmodified.
            if (null != qrCodeBean.getData().getDefault_tpwdtpl().getContent()) {
                setmContent(qrCodeBean.getData().getDefault_tpwdtpl().getContent());
            } else {
                mTvCommend.setText(bean.getData().getTpwd());
            }

            loadItem_url = true;
            if (loadPic) {
                // The snapshot needs mMainRelayout to be laid out with a non-zero size;
                // Bitmap.createBitmap throws for a zero width or height.
                mMainShareBitMap = convertViewToBitmap(mMainRelayout);
                mImMainShare.setImageBitmap(mMainShareBitMap);
                detailShareAdapter.saveBitmapToFile(mMainShareBitMap, "mainShare" + mainPicNames[mainPicNames.length - 1]);
                MediaScannerConnection.scanFile(DetailShareActivity.this, new String[]{
                        detailShareAdapter.getFilePath("mainShare" + mainPicNames[mainPicNames.length - 1]).getAbsolutePath()
                }, new String[]{
                        "image/jpeg"
                }, new MediaScannerConnection.OnScanCompletedListener() {
                    public void onScanCompleted(String path, Uri uri) {
                    }
                });
                // The layout is hidden only after the snapshot, since drawing a view that is
                // already GONE would give an unlaid image.
                mCheckMainImg.setChecked(true);
                mMainRelayout.setVisibility(View.GONE);
            }
        } else {
            // A failed share response closes the dialog whatever the other request's state, and
            // shows the server message.
            promptDialog.dismissImmediately();
            ToastUtils.showToast(bean.getMsg());
        }
    }

    /**
     * On code 1 it stores the detail, fills the image labels, loads the main picture into mImgImg
     * and hands the extra pictures to the grid.
     */
    @Override
    public void loadGoodDetail(DetailBean bean) {
        if (isFristLoad) {
            promptDialog.dismissImmediately();
        }
        if (bean.getCode() == 1) {
            mDetailBean = bean;
            // This covers the case where the share response came first: setmContent left the
            // recommendation placeholder in place because mDetailBean was null, so it is filled
            // here.
            if (!TextUtils.isEmpty(mTvCommend.getText().toString())
                    && mDetailBean.getData().getGoods_info().getIntroduce() != null) {
                String content = mTvCommend.getText().toString().replace("#推荐语#",
                        mDetailBean.getData().getGoods_info().getIntroduce());
                mTvCommend.setText(content);
            }
            isFristLoad = true;
            mTvTitle.setText(bean.getData().getGoods_info().getLtitle());
            mTvCouponprice.setText(bean.getData().getGoods_info().getCoupon_price() + "元券");
            // The coupon price is a string; values below 1e-8 count as zero, and the label is
            // hidden while keeping its space. A non-numeric or null value makes Double.parseDouble
            // throw.
            if (Double.parseDouble(bean.getData().getGoods_info().getCoupon_price()) < 0.00000001) {
                mTvCouponprice.setVisibility(View.INVISIBLE);
            } else {
                mTvCouponprice.setVisibility(View.VISIBLE);
            }
            mTvNewPrice.setText(bean.getData().getGoods_info().getFinal_price() + "");//商品新价格
            mTvTpwd.setText(bean.getData().getGoods_info().getIntroduce());
            mTvXiaoLiang.setText("销量 " + bean.getData().getGoods_info().getMonth_sale() + "件");
            //主图URL
            mainPicNames = bean.getData().getGoods_info().getPic().split("/");
            Glide.with(this)
                    .load(bean.getData().getGoods_info().getPic())
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Returning false lets Glide handle the failure itself. loadPic then
                            // stays false, so the main share image is never rendered.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // The snapshot is taken 200 ms after Glide delivers the drawable, not
                            // inside this callback. loadPic is set afterwards so getShareDetail
                            // can render later if the link is still missing.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (loadItem_url) {
                                        mMainShareBitMap = convertViewToBitmap(mMainRelayout);
                                        mImMainShare.setImageBitmap(mMainShareBitMap);
                                        detailShareAdapter.saveBitmapToFile(mMainShareBitMap, "mainShare" + mainPicNames[mainPicNames.length - 1]);
                                        MediaScannerConnection.scanFile(DetailShareActivity.this, new String[]{
                                                detailShareAdapter.getFilePath("mainShare" + mainPicNames[mainPicNames.length - 1]).getAbsolutePath()
                                        }, new String[]{
                                                "image/jpeg"
                                        }, new MediaScannerConnection.OnScanCompletedListener() {
                                            public void onScanCompleted(String path, Uri uri) {
                                            }
                                        });
                                        mCheckMainImg.setChecked(true);
                                        mMainRelayout.setVisibility(View.GONE);
                                    }
                                    loadPic = true;
                                }
                            }, 200);
                            // Returning false lets Glide still set the drawable on mImgImg.
                            return false;
                        }
                    })
                    .into(mImgImg);
            // With no extra pictures the adapter is never attached, so the grid stays empty.
            if (bean.getData().getGoods_info().getPics() == null) {
                return;
            }
            detailShareAdapter.addMore(bean.getData().getGoods_info().getPics());
            mRecycleView.setAdapter(detailShareAdapter);
        } else {
            promptDialog.dismissImmediately();
            ToastUtils.showToast(bean.getMsg());
        }
    }

    @Override
    public void loadTpwdTag(TpwdTagBean bean) {
        // Only the response code is checked; the tag response is not used further here.
        int code = bean.getCode();
        if (code == Config.httpSuccesscode) {

        }
    }

    /**
     * Draws the view at its current size into a new ARGB_8888 bitmap at 4 bytes per pixel. A
     * 300x400 view, for example, takes 480,000 bytes.
     */
    public Bitmap convertViewToBitmap(View view) {
        //创建新的Bitmap对象，将还没绘制的view绘制到新的Bitmap对象中，转换成Bitmap对象
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        //利用bitmap生成画布
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);//绘制到canvas上
        return bitmap;
    }

    /**
     * 多图分享
     */
    public void sharePic(List<File> pics) {
        // Works on a copy, so appending the main image does not change the adapter's list.
        List<File> sharePics = new ArrayList<>();
        sharePics.addAll(pics);
        //勾选主图时加入主图
        if (mCheckMainImg.isChecked() && mainPicNames != null) {
            // The main share image is appended after the grid pictures only when it is ticked and
            // its file name is known.
            sharePics.add(detailShareAdapter.getFilePath("mainShare" + mainPicNames[mainPicNames.length - 1]));
        }

        Intent intent = new Intent();
        ArrayList<Uri> uriList = new ArrayList<>();
        for (File file : sharePics) {
            uriList.add(Uri.fromFile(file));
        }
        intent.setAction(Intent.ACTION_SEND_MULTIPLE);
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uriList);
        intent.setType("image/*");
        startActivity(Intent.createChooser(intent, "折小美分享"));
    }

    /**
     * 获取读取文件权限
     *
     * @param activity
     */
    private void verifyStoragePermission(Activity activity) {
        // RxPermissions emits one Boolean that is true only when both permissions are granted; a
        // denial shows a toast and closes the screen.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {

                            // Data loading waits for the grant, so presenter calls and adapter
                            // creation never run without storage access.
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
        // On a success event initData runs again, which repeats the requests and builds a fresh
        // adapter, before the base class handles the event.
        if (bean.getType() == Config.ImpowerSuccess) {
            initData();
        }
        super.ImPower(bean);
    }


    /**
     * 打开微信
     */
    private void getWechatApi() {
        // Launches WeChat's launcher activity by its explicit component; if it is not installed,
        // ActivityNotFoundException leads to a toast.
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            ComponentName cn = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cn);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showToast("检查到您手机没有安装微信，请安装后使用该功能");
        }
    }

    /**
     * 打开QQ
     */
    private void getQQApi() {
        try {
            PackageManager manager = getPackageManager();
            // getLaunchIntentForPackage returns null when QQ is not installed; any exception from
            // starting it ends in the same not-installed toast.
            Intent launcherIntent = manager.getLaunchIntentForPackage("com.tencent.mobileqq");
            startActivity(launcherIntent);

        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showToast("检查到您手机没有安装QQ，请安装后使用该功能");
        }
    }

    @Override
    public byte[] Bitmap2Bytes(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }

    private String buildTransaction(final String type) {
        // Gives the type followed by the current epoch milliseconds, or just the milliseconds when
        // the type is null.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the template picker's reply counts: request 101 with result 102 carries the chosen
        // text under "content".
        if (requestCode == 101 && resultCode == 102) {
            String content = data.getStringExtra("content");
            setmContent(content);
        }
    }

    /**
     * Replaces only the placeholders listed in the response's tpwd_tag; a placeholder missing from
     * that list stays as literal text. String.replace swaps every occurrence of each tag.
     */
    public void setmContent(String content) {
        if (qrCodeBean != null) {
            List<String> taglist = qrCodeBean.getData().getTpwd_tag();
            for (String tag : taglist) {
                switch (tag) {
                    case "#标题#":
                        content = content.replace("#标题#", qrCodeBean.getData().getTitle());
                        break;
                    case "#券前价#":
                        content = content.replace("#券前价#", qrCodeBean.getData().getOrig_price() + "");
                        break;
                    case "#券后价#":
                        content = content.replace("#券后价#", qrCodeBean.getData().getFinal_price() + "");
                        break;
                    case "#淘口令#":
                        // The tag first becomes the template's delimiter text; after that, every
                        // remaining bare occurrence of the word, without hash marks, is replaced
                        // by the pure command value.
                        content = content.replace("#淘口令#", qrCodeBean.getData().getDefault_tpwdtpl().getDelimiter() + "")
                                .replace("淘口令", qrCodeBean.getData().getTpwd_pure() + "");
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
                        // If the product detail has not arrived yet, the placeholder is left as it
                        // is for loadGoodDetail to fill in later.
                        if (null != mDetailBean && null != mDetailBean.getData() && null != mDetailBean.getData().getGoods_info() && null != mDetailBean.getData().getGoods_info().getIntroduce()) {
                            content = content.replace("#推荐语#", mDetailBean.getData().getGoods_info().getIntroduce());
                        }

                        break;
                }

            }
            // The view is updated once, after all the listed tags have been replaced.
            mTvCommend.setText(content);
        }
    }
}
