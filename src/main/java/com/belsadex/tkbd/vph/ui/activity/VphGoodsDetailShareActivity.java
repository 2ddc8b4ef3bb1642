/*
 * Shows a share screen for one product whose id comes from the "goods_id" intent extra. Once
 * storage permission is granted, it asks the presenter for share data, goods detail and tag data,
 * and the presenter's callbacks fill the image adapter, the composite share image view and three
 * editable text fields. The order-command text is built by setmContent from a template and both
 * beans. Because the two responses can arrive in either order, each callback rebuilds that text.
 * Copy buttons put text on the clipboard and store it under SpUtil.copyShare. The share popup
 * renders the composite view to a file, downloads the selected images, registers all files with
 * the media scanner, then either shares them or only reports them saved.
 */
package com.belsadex.tkbd.vph.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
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
import com.belsadex.tkbd.moudle.network.bean.TpwdTagBean;
import com.belsadex.tkbd.ui.activity.TpwdActivity;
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
import com.belsadex.tkbd.vph.moudle.network.bean.VphGoodsDetailBean;
import com.belsadex.tkbd.vph.moudle.network.bean.VphGoodsDetailShareBean;
import com.belsadex.tkbd.vph.presenter.VphGoodsDetailShareAtPtr;
import com.belsadex.tkbd.vph.ui.adapter.VphDetailGoodShareAdapter;
import com.belsadex.tkbd.vph.view.IVphGoodsDetailShareView;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.Date;
import java.util.List;

import me.leefeng.promptlibrary.PromptDialog;

/**
 * MVP view: the presenter delivers results through getShareDetail, loadVphGoodDetail and
 * loadTpwdTag, and this single click listener serves every button, dispatching on the view id.
 */
public class VphGoodsDetailShareActivity extends BaseMVPActivity<VphGoodsDetailShareAtPtr> implements IVphGoodsDetailShareView, View.OnClickListener {


    private TextView mTvChangeShareImg;
    private RecyclerView mRecycleView;
    private GridLayoutManager gridLayoutManager;
    private RelativeLayout mRlTop;
    private TextView mTvTopTitle;

    private EditText mEtCommand;
    private VphDetailGoodShareAdapter vphDetailGoodShareAdapter;
    private ShareImageAllView shareImageAllView;

    private TextView mTvChangeTwpd;
    private TextView mTvShareDoc;
    private TextView mTvShareAll;
    private EditText mEtfriedDoc;
    private EditText mEtfriendComm;
    private ImageView mImBack;
    private TextView mTvQuanDocCopy;
    private TextView mTvQuanCommCopy;
    private LinearLayout mRldoc_ll;

    /**
     * Stays null until a share response with the success code arrives; setmContent returns early
     * and the change-image dialog skips it while null.
     */
    private VphGoodsDetailShareBean vphGoodsDetailShareBean;
    private String goodId;
    /**
     * Assigned only on a success response; while null, the goods-info placeholders in setmContent
     * are replaced with empty text.
     */
    private VphGoodsDetailBean vphGoodsDetailBean;
    /**
     * One loading indicator shared by the whole screen: shown in onCreate, dismissed by
     * getShareDetail whatever the response code, and reused by shareClick while files are
     * prepared.
     */
    private PromptDialog promptDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Pan mode moves the window instead of resizing the layout when one of the edit fields
        // opens the keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        super.onCreate(savedInstanceState);
        setStatusBarTextColor(true);
        setContentView(R.layout.activity_vph_gooddetail_share);
        promptDialog = new PromptDialog(this);
        // The loading indicator stays up until the share response arrives; if permission is
        // refused the activity finishes instead.
        promptDialog.showLoading("加载中",false);

        initView();
        // Must follow initView, because initData can run from the permission callback and the
        // presenter callbacks it triggers use the adapter and views created there.
        verifyStoragePermission(this);
    }

    private void initView() {

        mRecycleView = findViewById(R.id.at_good_detail_recycleView);
        // With a horizontal orientation the two spans are rows, so items fill columns two at a
        // time.
        gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mTvChangeShareImg = findViewById(R.id.at_detailshare_changeshareimg);
        mTvTopTitle = findViewById(R.id.at_detail_good_share_top_title);
        mRlTop = findViewById(R.id.at_detail_good_share_top_rl);
        mImBack = findViewById(R.id.at_detail_good_share_back);
        shareImageAllView = findViewById(R.id.at_detail_good_share_all_view);
        mRldoc_ll = findViewById(R.id.at_detailshare_friedquan_doc_ll);
        // The share view is sized to a 9:16 portrait frame at full screen width; for a width of
        // 1080, the height is 1080 / 9.0 * 16 = 1920.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) shareImageAllView.getLayoutParams();

        lp.width = ViewUtils.getWidthPixels(this);
        lp.height = (int) ((ViewUtils.getWidthPixels(this) / 9.0) * 16);


        mImBack.setOnClickListener(this);
        mTvChangeShareImg.setOnClickListener(this);

        // Position 0 takes both spans, a whole column, and every later item takes one. For
        // example, items 1 and 2 stack in the second column and items 3 and 4 in the third.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                //判断是第一位的话，一行占满
                if (position == 0) {
                    return 2;
                } else {
                    //否则一行中只有一个view
                    return 1;
                }

            }
        });

        mRecycleView.setLayoutManager(gridLayoutManager);
        vphDetailGoodShareAdapter = new VphDetailGoodShareAdapter(this);
        mRecycleView.setAdapter(vphDetailGoodShareAdapter);

        mEtCommand =  findViewById(R.id.at_detailshare_downOrder_doc);
        mEtfriedDoc = findViewById(R.id.at_detailshare_friedquan_doc);
        mEtfriendComm =  findViewById(R.id.at_detailshare_friend_comm);
        mTvShareAll =  findViewById(R.id.at_detailshare_all_share);
        mTvShareAll.setOnClickListener(this);
        mTvChangeTwpd =  findViewById(R.id.at_detailshare_downOrder_changeTwpd);
        mTvChangeTwpd.setOnClickListener(this);
        mTvShareDoc =  findViewById(R.id.at_detailshare_downOrder_copy);
        mTvShareDoc.setOnClickListener(this);

        mTvQuanDocCopy = findViewById(R.id.at_detailshare_friedquan_copydoc);
        mTvQuanDocCopy.setOnClickListener(this);

        mTvQuanCommCopy =  findViewById(R.id.at_detailshare_friedquan_copycomm);
        mTvQuanCommCopy.setOnClickListener(this);


    }

    private void initData() {

        // The same id feeds the share-detail and goods-detail requests; the tag request takes no
        // argument.
        goodId = getIntent().getStringExtra("goods_id");
        mvpPresenter.getVphGoodsShareDetail(goodId);
        mvpPresenter.loadVphGoodDetail(goodId);
        mvpPresenter.loadTpwdTag();
        mvpPresenter.loadTpwdTag();

    }

    @Override
    protected VphGoodsDetailShareAtPtr createPresenter() {
        return new VphGoodsDetailShareAtPtr(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.at_detail_good_share_back:

                finish();

                break;
            case R.id.at_detailshare_all_share:

                // Each popup option maps to a platform code for shareClick: 0, 1, 3 or 4 for the
                // share targets, and -1 for save, which shareClick treats as save-only.
                DetailSharePopWindow mSharePopWindow = new DetailSharePopWindow(this,"折小美","打折优惠",new DetailSharePopWindow.OnClickItemListener() {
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
                // The popup is anchored to the bottom centre of the screen's content view.
                mSharePopWindow.showAtLocation((View) findViewById(R.id.at_detail_share_content), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);


                break;
            case R.id.at_detailshare_changeshareimg:

                ChangeShareImgDialog dialog = new ChangeShareImgDialog();

                // A picked image path updates both the adapter and the composite view, so the list
                // and the rendered share image show the same main picture.
                dialog.setItemListener(new DialogChangeShareImgAdapter.ItemListener() {
                    @Override
                    public void clickItem(String path) {
                        if (vphDetailGoodShareAdapter != null) {
                            vphDetailGoodShareAdapter.setMainImgUrl(path);
                            shareImageAllView.changeMainImg(path);

                        }
                    }
                });
                // The dialog gets only the beans that have already loaded; either may still be
                // null if its request has not returned.
                if (vphGoodsDetailShareBean != null) {
                    dialog.setVphGoodsDetailShareBean(vphGoodsDetailShareBean);
                }
                if (vphGoodsDetailBean != null) {
                    dialog.setVphGoodsDetailBean(vphGoodsDetailBean);
                }
                dialog.show(getSupportFragmentManager(), ChangeShareImgDialog.class.getName());

                break;

            case R.id.at_detailshare_downOrder_changeTwpd:

                Intent intent = new Intent(this, TpwdActivity.class);
                intent.putExtra("type", TpwdActivity.TWPD);
                // Request code 101 pairs with onActivityResult, which accepts only result code 102
                // carrying a "content" extra.
                startActivityForResult(intent, 101);

                break;

            case  R.id.at_detailshare_downOrder_copy:
                //获取剪贴板管理器：
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Each of the three copy buttons also writes the copied text to the same
                // SpUtil.copyShare key, so the latest copy overwrites the earlier one.
                cm.setPrimaryClip(ClipData.newPlainText("Label", mEtCommand.getText()));
                ToastUtils.showToast("复制成功");
                SpUtil.putString(this, SpUtil.copyShare, mEtCommand.getText().toString());


                break;

            case  R.id.at_detailshare_friedquan_copycomm:

                //获取剪贴板管理器：
                ClipboardManager cmComm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cmComm.setPrimaryClip(ClipData.newPlainText("Label", mEtfriendComm.getText()));
                ToastUtils.showToast("复制成功");

                SpUtil.putString(this, SpUtil.copyShare, mEtfriendComm.getText().toString());

                break;

            case R.id.at_detailshare_friedquan_copydoc:

                ClipboardManager docComm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                docComm.setPrimaryClip(ClipData.newPlainText("Label", mEtfriedDoc.getText()));
                ToastUtils.showToast("复制成功");

                SpUtil.putString(this, SpUtil.copyShare, mEtfriedDoc.getText().toString());

                break;
            default:
                break;
        }
    }

    /**
     * Copies the command text first, renders the composite view to a PNG named with the current
     * milliseconds plus "main.png", then downloads the adapter's selected URLs into the app root
     * path. The listener finishes the work asynchronously.
     */
    public void shareClick(int platformType) {

        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("Label", mEtCommand.getText()));

        SpUtil.putString(this, SpUtil.copyShare, mEtCommand.getText().toString());

        LoadImgUtils loadImgUtils = new LoadImgUtils();
        promptDialog.showLoading("下载中",false);

        File mainFile = null;
        // The view is rendered only when the adapter reports a share image view; otherwise only
        // the downloaded images are used.
        if (shareImageAllView != null && vphDetailGoodShareAdapter.getShareImageView() != null) {
            mainFile = loadImgUtils.saveBitmapToFile(loadImgUtils.convertViewToBitmap(
                    shareImageAllView),
                    FileUtils.getThisAppRootPath(VphGoodsDetailShareActivity.this),
                    (new Date()).getTime() + "main.png");

        }

        // The anonymous listener needs an effectively final copy, because mainFile is reassigned
        // above.
        final File finalMainFile = mainFile;
        loadImgUtils.loadPics(vphDetailGoodShareAdapter.getSelectedUrl(),
                FileUtils.getThisAppRootPath(this), new LoadImgUtils.OnDownloadListener() {
                    @Override
                    public void onDownloadSuccess(List<File> files) {

                        promptDialog.dismissImmediately();

                        // Fails with a prompt when the selection is empty and no composite image
                        // was rendered.
                        if (files.size() == 0 && finalMainFile == null) {

                            ToastUtils.showToast("请选择图片");
                            return;
                        }

                        if (finalMainFile != null) {
                            // The rendered composite is appended after the downloaded images, so
                            // it comes last in the shared list.
                            files.add(finalMainFile);
                        }
                        String paths[] = new String[files.size()];
                        String typeImage[] = new String[files.size()];
                        // Every path, including the PNG composite, is given the MIME type
                        // "image/jpeg" for the scan.
                        for (int i = 0; i < paths.length; i++) {
                            paths[i] = files.get(i).getAbsolutePath();
                            typeImage[i] = "image/jpeg";
                        }
                        // 通知图库更新
                        MediaScannerConnection.scanFile(VphGoodsDetailShareActivity.this, paths, typeImage, new MediaScannerConnection.OnScanCompletedListener() {
                            public void onScanCompleted(String path, Uri uri) {
                            }
                        });

                        // Code -1 comes from the save option: the files are already on disk and
                        // scanned, so only a confirmation toast is shown.
                        if (platformType != -1) {
                            ShareUtils shareUtils = new ShareUtils();
                            shareUtils.shareAll(platformType, VphGoodsDetailShareActivity.this, files);
                        } else {
                            ToastUtils.showToast("保存成功");
                        }

                    }

                    @Override
                    public void onDownloadFailed() {

                        promptDialog.dismissImmediately();
                        // The failure message depends on the same -1 check, separating a failed
                        // share from a failed save.
                        if (platformType != -1) {
                            ToastUtils.showToast("分享失败");
                        } else {
                            ToastUtils.showToast("下载失败");
                        }

                    }
                });

    }


    @Override
    public void getShareDetail(VphGoodsDetailShareBean vphGoodsDetailShareBean) {
        // Dismissed before the code check, so the loading indicator also closes on an error
        // response.
        promptDialog.dismissImmediately();

        if (vphGoodsDetailShareBean.getCode() == Config.httpSuccesscode) {
            vphDetailGoodShareAdapter.setVphGoodsDetailShareBean(vphGoodsDetailShareBean);
            shareImageAllView.setVphQRCodeBean(vphGoodsDetailShareBean);
            this.vphGoodsDetailShareBean = vphGoodsDetailShareBean;
            // The top notice bar is hidden when the notice is null or empty.
            if (vphGoodsDetailShareBean.getData().getNotice() != null && !"".equals(vphGoodsDetailShareBean.getData().getNotice())) {
                mTvTopTitle.setText(vphGoodsDetailShareBean.getData().getNotice());

            } else {
                mRlTop.setVisibility(View.GONE);
            }

            // With no comment text, the field keeps whatever its layout supplies. An empty
            // introduction instead hides its whole block.
            if (vphGoodsDetailShareBean.getData().getPyq_comment() != null && !"".equals(vphGoodsDetailShareBean.getData().getPyq_comment())) {
                mEtfriendComm.setText(vphGoodsDetailShareBean.getData().getPyq_comment());
            }

            if (vphGoodsDetailShareBean.getData().getIntroduce() != null && !"".equals(vphGoodsDetailShareBean.getData().getIntroduce())) {
                mEtfriedDoc.setText(vphGoodsDetailShareBean.getData().getIntroduce());
            }else{
                mRldoc_ll.setVisibility(View.GONE);
            }

            // Prefers the default template and fills it with setmContent, which works here because
            // the bean field was assigned above. Without a template content, the raw tpwd text is
            // used.
            if (this.vphGoodsDetailShareBean.getData().getDefault_tpwdtpl().getContent() != null) {
                setmContent(vphGoodsDetailShareBean.getData().getDefault_tpwdtpl().getContent());
            } else {
                mEtCommand.setText(vphGoodsDetailShareBean.getData().getTpwd());
            }


        } else {

            ToastUtils.showToast(vphGoodsDetailShareBean.getMsg());

        }

    }

    @Override
    public void loadVphGoodDetail(VphGoodsDetailBean vphGoodsDetailBean) {

        // A non-success code is ignored without a toast and leaves vphGoodsDetailBean unchanged.
        if (vphGoodsDetailBean.getCode() == Config.httpSuccesscode) {

            vphDetailGoodShareAdapter.setDetailBean(vphGoodsDetailBean);
            shareImageAllView.setVphDetailBean(vphGoodsDetailBean);
            this.vphGoodsDetailBean = vphGoodsDetailBean;


            // A null introduction is normalised to an empty string.
            if (this.vphGoodsDetailBean != null && this.vphGoodsDetailBean.getData() != null && this.vphGoodsDetailBean.getData().getGoods_info() != null) {
                if (this.vphGoodsDetailBean.getData().getGoods_info().getIntroduce() == null) {
                    this.vphGoodsDetailBean.getData().getGoods_info().setIntroduce("");
                }
            }

            // If the share response came first, the command was filled while the goods-info
            // placeholders were blank; it is rebuilt here with the goods values. If the share bean
            // is still null, getShareDetail fills the command later.
            if (vphGoodsDetailShareBean != null) {
                if (vphGoodsDetailShareBean.getData().getDefault_tpwdtpl().getContent() != null) {
                    setmContent(vphGoodsDetailShareBean.getData().getDefault_tpwdtpl().getContent());
                } else {
                    mEtCommand.setText(vphGoodsDetailShareBean.getData().getTpwd());
                }
            }


        }
    }

    @Override
    public void loadTpwdTag(TpwdTagBean tpwdTagBean) {

        if (tpwdTagBean.getCode() == Config.httpSuccesscode) {

        }

    }

    private void verifyStoragePermission(Activity activity) {

        // Both storage permissions are requested together, and the consumer receives a single
        // Boolean. Only true leads to initData; false shows a toast and closes the screen.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {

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
        // An event of the success type restarts all requests through initData before the base
        // class handles the event.
        if (imPowerBean.getType() == Config.ImpowerSuccess) {
            initData();
        }
        super.ImPower(imPowerBean);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Only the template-picker result, request code 101 with result code 102, replaces the
        // command text.
        if (requestCode == 101 && resultCode == 102) {

            setmContent(data.getStringExtra("content"));
        }


    }

    /**
     * Walks the share bean's tag list and replaces each listed placeholder in the template.
     * String.replace changes every occurrence, and tags missing from the list stay as literal
     * text. For example, a template "#原价# / #折扣价#" with both tags listed, an original price of
     * "199" and a final price of "99" becomes "199 / 99".
     */
    public void setmContent(String content) {

        if (vphGoodsDetailShareBean == null) {
            return;
        }
        String cc = content;

        for (String s : vphGoodsDetailShareBean.getData().getTpwd_tag()) {
            switch (s) {
                case "#标题#":
                    cc = cc.replace("#标题#", vphGoodsDetailShareBean.getData().getTitle());
                    break;
                // The coupon-price, coupon-amount and sales tags are always replaced with empty
                // text.
                case "#券前价#":
                    cc = cc.replace("#券前价#", "");
                    break;
                case "#券后价#":
                    cc = cc.replace("#券后价#", "");
                    break;
                case "#下单链接#":
                    // The concatenation with an empty string turns whatever getItem_url returns
                    // into a String before the replacement.
                    cc = cc.replace("#下单链接#", vphGoodsDetailShareBean.getData().getItem_url()+"");
                    break;
                case "#券金额#":
                    cc = cc.replace("#券金额#", "");
                    break;
                case "#销量#":
                    cc = cc.replace("#销量#", "");
                    break;      case "#推荐语#":
                    if(vphGoodsDetailBean!=null&&vphGoodsDetailBean.getData()!=null&&vphGoodsDetailBean.getData().getGoods_info()!=null&&vphGoodsDetailBean.getData().getGoods_info().getIntroduce()!=null){
                        cc = cc.replace("#推荐语#", vphGoodsDetailBean.getData().getGoods_info().getIntroduce());
                    }else{
                        cc = cc.replace("#推荐语#", "");
                    }
                    break;
                case "#折扣#":
                    if(vphGoodsDetailBean!=null&&vphGoodsDetailBean.getData()!=null&&vphGoodsDetailBean.getData().getGoods_info()!=null&&vphGoodsDetailBean.getData().getGoods_info().getDiscount_text()!=null){
                        cc = cc.replace("#折扣#", vphGoodsDetailBean.getData().getGoods_info().getDiscount_text());
                    }else{
                        cc = cc.replace("#折扣#", "");
                    }
                    break;
                case "#折扣价#":
                    if(vphGoodsDetailBean!=null&&vphGoodsDetailBean.getData()!=null&&vphGoodsDetailBean.getData().getGoods_info()!=null&&vphGoodsDetailBean.getData().getGoods_info().getFinal_price()!=null){
                        cc = cc.replace("#折扣价#", vphGoodsDetailBean.getData().getGoods_info().getFinal_price());
                    }else{
                        cc = cc.replace("#折扣价#", "");
                    }
                    break;
                case "#原价#":
                    if(vphGoodsDetailBean!=null&&vphGoodsDetailBean.getData()!=null&&vphGoodsDetailBean.getData().getGoods_info()!=null&&vphGoodsDetailBean.getData().getGoods_info().getOrig_price()!=null){
                        cc = cc.replace("#原价#", vphGoodsDetailBean.getData().getGoods_info().getOrig_price());
                    }else{
                        cc = cc.replace("#原价#", "");
                    }
                    break;
            }
        }
        // The result is written even when no tag matched, leaving the template text unchanged.
        mEtCommand.setText(cc);
    }

}
