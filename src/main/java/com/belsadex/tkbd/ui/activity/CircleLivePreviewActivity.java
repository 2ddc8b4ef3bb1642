/*
 * Lets the user edit a message's text and image and hands both back to the calling activity as a
 * result. It opens either with an image path in the "ImgUrl" extra or with earlier text and an
 * image URL in the "sendContent" and "sendContentImg" extras. The user can pick another image from
 * the gallery, have the presenter convert the text (the reply arrives in loadConvertLink), or
 * clear the text. On send, a non-null imgUrl is first uploaded to an OSS bucket and its public URL
 * is returned; otherwise sendContentImg is returned unchanged. Both paths use the "MsgImg" and
 * "MsgText" extras.
 */
package com.belsadex.tkbd.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.base.BaseMVPActivity;
import com.belsadex.tkbd.moudle.network.bean.ConvertLinkBean;
import com.belsadex.tkbd.presenter.CirClePreviewAtptr;
import com.belsadex.tkbd.utils.Config;
import com.belsadex.tkbd.utils.MD5Utils;
import com.belsadex.tkbd.utils.ToastUtils;
import com.belsadex.tkbd.view.IPreViewAtView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import me.leefeng.promptlibrary.PromptDialog;

public class CircleLivePreviewActivity extends BaseMVPActivity<CirClePreviewAtptr> implements IPreViewAtView, View.OnClickListener {
    private ImageView mImBack;
    private TextView mTvChangeImg, mTvChangeLink, mTvClear, mTvSendMsg;
    private PromptDialog promptDialog;
    private EditText mEtContent;
    /**
     * Path of an image still to be uploaded on send. Null means the message keeps sendContentImg
     * and no upload happens.
     */
    private String imgUrl;
    private String sendContent, sendContentImg;
    private ImageView mIm;
    private OSSClient oss;
    private String ACCESS_ID = "YOUR_ACCESS_KEY_ID";
    private String ACCESS_KEY = "YOUR_ACCESS_KEY_SECRET";
    private String OSS_ENDPOINT = "https://oss-cn-beijing.aliyuncs.com";
    private String BUCKET_NAME = "tk-img";
    /**
     * Created with the activity, so it posts to the main thread; the OSS completion callbacks
     * route their view work through it.
     */
    private Handler handler = new Handler();
    /**
     * Top-level folder of every object key built in ossUpload.
     */
    private String DRI = "circlelive";
    /**
     * Result code passed to setResult on both send paths. The resultCode parameter of
     * onActivityResult hides it only inside that method.
     */
    public static int resultCode = 1003;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_live_preview);
        isShowDialog = false;
        // initView must run first, because initData writes into mEtContent and mIm.
        initView();
        initData();
    }

    private void initData() {
        imgUrl = getIntent().getStringExtra("ImgUrl");
        // With no ImgUrl extra, the screen is re-editing a composed message, so its text and image
        // URL are restored from the other two extras.
        if (imgUrl == null) {
            sendContent = getIntent().getStringExtra("sendContent");
            sendContentImg = getIntent().getStringExtra("sendContentImg");
            mEtContent.setText(sendContent);
            Glide.with(this).load(sendContentImg).into(mIm);
        } else {
            Glide.with(this).load(imgUrl).into(mIm);
        }
        // The client is built once here and reused by every ossUpload call, so a send can only
        // work after onCreate has run.
        OSSPlainTextAKSKCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(ACCESS_ID, ACCESS_KEY);
        ClientConfiguration conf = new ClientConfiguration();
        // 连接超时
        conf.setConnectionTimeout(15 * 1000);
        // socket超时
        conf.setSocketTimeout(15 * 1000);
        // 最大并发请求数
        conf.setMaxConcurrentRequest(8);
        // 失败后最大重试次数
        conf.setMaxErrorRetry(2);
        oss = new OSSClient(getApplicationContext(), OSS_ENDPOINT, credentialProvider, conf);
    }

    @Override
    protected CirClePreviewAtptr createPresenter() {
        return new CirClePreviewAtptr(this);
    }

    private void initView() {
        mTvChangeImg = findViewById(R.id.at_circle_preview_changeImg);
        mTvChangeLink = findViewById(R.id.at_circle_preview_changeLinkAndsendMsg);
        mTvChangeLink.setOnClickListener(this);
        mTvChangeImg.setOnClickListener(this);
        mTvClear = findViewById(R.id.at_circle_preview_tvclear);
        mTvClear.setOnClickListener(this);
        mTvSendMsg = findViewById(R.id.at_circle_preview_sendMsg);
        mTvSendMsg.setOnClickListener(this);
        mIm = findViewById(R.id.at_circle_preview_img);
        mImBack = findViewById(R.id.at_circle_preview_back);
        mImBack.setOnClickListener(this);
        mEtContent = findViewById(R.id.at_circle_preview_et);
        promptDialog = new PromptDialog(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 188 is the request code given to forResult in onClick. Selection mode 1 makes
                // the gallery return a single item, so only the first entry is read.
                case 188:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // Storing the chosen local path in imgUrl makes the next send upload it rather
                    // than reuse sendContentImg.
                    imgUrl = selectList.get(0).getPath();
                    Glide.with(this).load(imgUrl).into(mIm);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.at_circle_preview_back:
                finish();
                break;
            case R.id.at_circle_preview_changeImg:
                PictureSelector.create(CircleLivePreviewActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .selectionMode(1)
                        .forResult(188);
                break;
            case R.id.at_circle_preview_changeLinkAndsendMsg:
                promptDialog.showLoading("转链中", false);
                // Hands the current text to the presenter; loadConvertLink closes this dialog and
                // swaps in the returned token.
                mvpPresenter.loadConvertLink(mEtContent.getText().toString());
                break;
            case R.id.at_circle_preview_sendMsg:
                promptDialog.showLoading("发送中");
                // A non-null imgUrl means a file must be uploaded before the result can carry a
                // URL.
                if (imgUrl != null) {
                    ossUpload(imgUrl);
                } else {
                    Intent i = new Intent();
                    i.putExtra("MsgImg", sendContentImg);
                    i.putExtra("MsgText", mEtContent.getText().toString());
                    setResult(resultCode, i);
                    finish();
                }
                break;
            case R.id.at_circle_preview_tvclear:
                mEtContent.setText("");
                break;
        }
    }

    public void ossUpload(String uploadFilePath) {
        Date date = new java.util.Date();
        SimpleDateFormat dateFormat_year = new java.text.SimpleDateFormat("yyyy");
        SimpleDateFormat dateFormat_month = new java.text.SimpleDateFormat("MM");
        String yyyy = dateFormat_year.format(date);
        String MM = dateFormat_month.format(date);
        // The object name is DRI/yyyyMM/key.jpg, where key is the first 10 characters of
        // MD5Utils.md5Decode applied to the current time in milliseconds. Uploads therefore land
        // in one six-digit year-and-month folder per month.
        String key = MD5Utils.md5Decode(date.getTime() + "").substring(0, 10);
        ObjectMetadata metadata = new ObjectMetadata();
        metadata.setContentType("image/jpeg");
        final String objectKey = DRI + "/" + yyyy + MM + "/" + key + ".jpg";
        // 构造上传请求
        PutObjectRequest put = new PutObjectRequest(BUCKET_NAME, objectKey, uploadFilePath);
        put.setMetadata(metadata);
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
            }
        });

        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // Dialog dismissal, setResult and finish touch the activity, so they are posted to
                // the main-thread handler instead of running inside the OSS callback.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        promptDialog.dismissImmediately();
                        Intent i = new Intent();
                        // The public URL is assembled from the bucket name and the Beijing host,
                        // so it must be kept in step with BUCKET_NAME and OSS_ENDPOINT.
                        i.putExtra("MsgImg", "https://" + BUCKET_NAME + ".oss-cn-beijing.aliyuncs.com/" + objectKey);
                        i.putExtra("MsgText", mEtContent.getText().toString());
                        setResult(resultCode, i);
                        finish();
                    }
                });
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                if (clientExcepion != null) {
                    // 网络错误
                    clientExcepion.printStackTrace();
                }
                // On failure the dialog closes but the activity stays open, so the user can press
                // send again with the same imgUrl.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        promptDialog.dismissImmediately();
                        ToastUtils.showToast("发送失败");
                    }
                });
            }
        });
    }

    @Override
    public void loadConvertLink(ConvertLinkBean bean) {
        promptDialog.dismissImmediately();
        // On a success code only the text box changes, to the token. Any other code shows the
        // server message and leaves the text as it was.
        if (bean.getCode() == Config.httpSuccesscode) {
            mEtContent.setText(bean.getData().getTpwd());
        } else {
            ToastUtils.showToast(bean.getMsg());
        }
    }
}
