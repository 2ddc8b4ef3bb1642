/*
 * Runs the settings screen, whose rows and labels depend on the user role stored in shared
 * preferences ("1" or anything else). Row clicks open other screens, edit the nickname, pick and
 * upload an avatar, log out or clear the cache. An avatar picked from the gallery comes back
 * through onActivityResult, is uploaded to an OSS bucket by ossUpload, and its public URL is then
 * sent to the presenter. Presenter results come back through loadAgentInfo and changeUserInfo, and
 * bus events through ImPower. The shared promptDialog is shown when an upload starts and is
 * dismissed by changeUserInfo or by the upload failure callback.
 */
package com.belsadex.tkbd.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.base.BaseMVPActivity;
import com.belsadex.tkbd.moudle.network.bean.AgentInfoBean;
import com.belsadex.tkbd.moudle.network.bean.ChangeUserInfoBean;
import com.belsadex.tkbd.moudle.network.bean.UpAvatarToken;
import com.belsadex.tkbd.presenter.SetAtPtr;
import com.belsadex.tkbd.ui.dialog.ChangeNickNameDialog;
import com.belsadex.tkbd.utils.CacheUtil;
import com.belsadex.tkbd.utils.Config;
import com.belsadex.tkbd.utils.MD5Utils;
import com.belsadex.tkbd.utils.SpUtil;
import com.belsadex.tkbd.utils.ToastUtils;
import com.belsadex.tkbd.utils.rxbus.ImPowerBean;
import com.belsadex.tkbd.utils.rxbus.RxBus;
import com.belsadex.tkbd.utils.rxbus.UnLoginBean;
import com.belsadex.tkbd.view.ISettingView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import me.leefeng.promptlibrary.PromptDialog;

public class SettingActivity extends BaseMVPActivity<SetAtPtr> implements View.OnClickListener, ISettingView {

    private RelativeLayout mLLChangeName, mLLChangeTou;
    private TextView mTvNoLogin, mTvImpower, mTvLianxi;
    private RelativeLayout mllImpower, mllAboutUs, mllclearmoery, mRlLianxi, mRlSafe, mRlAddress, mRlWallet;
    private ImageView mImBack;
    private TextView mTvLeftImport;

    /**
     * The order matters: initView must run before the presenter calls, because loadAgentInfo
     * writes into mTvImpower, and initOss must run before any gallery result can reach ossUpload.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        setStatusBarTextColor(true);
        initView();
        initOss();
        mvpPresenter.initBus();
        mvpPresenter.loadAgentInfo();
    }

    // 配置OSS的信息
    private String ACCESS_ID = "YOUR_OSS_ACCESS_KEY_ID";
    private String ACCESS_KEY = "YOUR_OSS_ACCESS_KEY_SECRET";
    private String OSS_ENDPOINT ="https://oss-cn-beijing.aliyuncs.com"  ;
    private String BUCKET_NAME = "tk-img";
    private String DRI = "avatar";

    private OSSClient oss;

    /**
     * Builds the single client that ossUpload uses for every avatar upload, authenticated with the
     * plain access key pair held in the fields above.
     */
    private void initOss() {

        OSSPlainTextAKSKCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(ACCESS_ID,ACCESS_KEY);

        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
        conf.setSocketTimeout(15 * 1000); // socket超时15秒
        conf.setMaxConcurrentRequest(8); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数

        oss = new OSSClient(getApplicationContext(), OSS_ENDPOINT, credentialProvider,conf);
    }

    @Override
    protected SetAtPtr createPresenter() {
        return new SetAtPtr(this);
    }

    /**
     * Also creates promptDialog, which onActivityResult, changeUserInfo and the upload callbacks
     * rely on being non-null.
     */
    private void initView() {
        promptDialog = new PromptDialog(this);
        mLLChangeName = findViewById(R.id.at_set_changeNickName);
        mLLChangeTou = findViewById(R.id.at_set_changeImgTou);
        mTvNoLogin = (TextView) findViewById(R.id.at_set_noLogin);
        mllImpower = (RelativeLayout) findViewById(R.id.at_set_impower);
        mllAboutUs = (RelativeLayout) findViewById(R.id.at_set_aboutus);
        mllclearmoery = (RelativeLayout) findViewById(R.id.at_set_clearmoery);
        mRlLianxi = (RelativeLayout) findViewById(R.id.at_set_lianxi);
        mTvImpower = findViewById(R.id.at_set_rightimpower);
        mTvLianxi = (TextView) findViewById(R.id.at_set_right_tvlianxi);
        mRlSafe = (RelativeLayout) findViewById(R.id.at_set_safeaccount);
        mRlAddress = (RelativeLayout) findViewById(R.id.at_set_adress);
        mRlWallet = (RelativeLayout) findViewById(R.id.at_set_wallet);
        mRlWallet.setOnClickListener(this);
        mRlAddress.setOnClickListener(this);
        mTvLeftImport = (TextView) findViewById(R.id.at_set_leftimpower);
        // For role "1" the authorization row gets the account label and its right-side status text
        // stays empty; for any other role it gets the platform label, and loadAgentInfo later
        // fills in the status text.
        if ("1".equals(SpUtil.getString(this, SpUtil.urole))) {
            mTvLeftImport.setText("账号授权");
            mTvImpower.setText("");
        } else {
            mTvLeftImport.setText("淘宝授权");
            mTvImpower.setVisibility(View.VISIBLE);
        }
        mRlSafe.setOnClickListener(this);
        mRlTkl =findViewById(R.id.at_set_tkl);
        mRlTkl.setOnClickListener(this);

        mRlGongGao =  findViewById(R.id.at_set_gk);
        mRlGongGao.setOnClickListener(this);

        mllImpower.setOnClickListener(this);
        mllclearmoery.setOnClickListener(this);
        mllAboutUs.setOnClickListener(this);
        mRlLianxi.setOnClickListener(this);
        mImBack = (ImageView) findViewById(R.id.at_set_imgback);
        mImBack.setOnClickListener(this);
        mLLChangeName.setOnClickListener(this);
        mLLChangeTou.setOnClickListener(this);
        mTvNoLogin.setOnClickListener(this);

        mRlFanli = (RelativeLayout) findViewById(R.id.at_set_fanli);
        mRlFanli.setOnClickListener(this);

        mllImpower.setVisibility(View.VISIBLE);
        // Only role "1" sees the gk, fanli and wallet rows; the next check applies the same role
        // rule to the lianxi row.
        if ("1".equals(SpUtil.getString(SettingActivity.this, SpUtil.urole))) {
            mRlGongGao.setVisibility(View.VISIBLE);
            mRlFanli.setVisibility(View.VISIBLE);
            mRlWallet.setVisibility(View.VISIBLE);
        } else {
            mRlGongGao.setVisibility(View.GONE);
            mRlFanli.setVisibility(View.GONE);
            mRlWallet.setVisibility(View.GONE);
        }
        if ("1".equals(SpUtil.getString(SettingActivity.this, SpUtil.urole))) {
            mRlLianxi.setVisibility(View.VISIBLE);
        } else {
            mRlLianxi.setVisibility(View.GONE);
        }
    }

    private RelativeLayout mRlFanli, mRlGongGao, mRlTkl;

    @Override
    public void onClick(View v) {
        // Routes each click by view id; ids not listed here do nothing.
        switch (v.getId()) {
            case R.id.at_set_wallet:
                startActivity(new Intent(SettingActivity.this, WalletActivity.class));
                break;
            case R.id.at_set_adress:
                startActivity(new Intent(SettingActivity.this, AdressListActivity.class));
                break;
            case R.id.at_set_safeaccount:
                startActivity(new Intent(SettingActivity.this, AccountSafeActivity.class));
                break;
            case R.id.at_set_fanli:
                startActivity(new Intent(SettingActivity.this, ChangePlatFormActivity.class));
                break;
            // The gk and lianxi rows open the same ChangeTgActivity, told apart only by the "type"
            // extra (2 here, 1 for lianxi).
            case R.id.at_set_gk:
                Intent intent2 = new Intent(this, ChangeTgActivity.class);
                intent2.putExtra("type", 2);
                startActivity(intent2);
                break;
            case R.id.at_set_lianxi:
                Intent intent1 = new Intent(this, ChangeTgActivity.class);
                intent1.putExtra("type", 1);
                startActivity(intent1);
                break;
            case R.id.at_set_impower:
                //授权
                if ("1".equals(SpUtil.getString(SettingActivity.this, SpUtil.urole))) {
                    startActivity(new Intent(SettingActivity.this, ImportChangePlatFormActivity.class));
                } else {
                    Intent intent = new Intent(this, PowerActivity.class);
                    intent.putExtra("platform", 0);
                    startActivity(intent);
                }
                break;
            case R.id.at_set_tkl:
                Intent intent = new Intent(SettingActivity.this, TpwdActivity.class);
                intent.putExtra("type", TpwdActivity.EDIT);
                startActivity(intent);
                break;
            case R.id.at_set_aboutus:
                startActivity(new Intent(SettingActivity.this, AboutActivity.class));
                break;
            case R.id.at_set_imgback:
                finish();
                break;
            case R.id.at_set_changeNickName:
                // The listener is attached after show(). The chosen nickname is sent with a null
                // avatar, so only the name changes, and changeUserInfo gets the result.
                ChangeNickNameDialog dialog = new ChangeNickNameDialog();
                dialog.show(getSupportFragmentManager(), ChangeNickNameDialog.class.getSimpleName());
                dialog.setSureChangeNameListener(new ChangeNickNameDialog.SureChangeNameListener() {
                    @Override
                    public void changeName(String nickName) {
                        //此处调用接口修改昵称
                        mvpPresenter.changeUserInfo(nickName,null);

                    }
                });
                break;
            case R.id.at_set_changeImgTou:
                // The gallery opens in single-select mode (selectionMode 1) with request code 188,
                // which onActivityResult matches to start the upload.
                if (ACCESS_ID==null){
                    mvpPresenter.upAvatarToken();
                }
                // 单选图片
                PictureSelector.create(SettingActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .selectionMode(1)
                        .forResult(188);
                break;

            case R.id.at_set_noLogin:
                // The push alias is removed using the stored userId before cleanSharedPreference
                // wipes it; reversing these two steps would pass the cleared value instead. The
                // callback's result is ignored.
                PushAgent.getInstance(this).deleteAlias(SpUtil.getString(this,SpUtil.userId),"zxm", new UTrack.ICallBack() {
                    @Override
                    public void onMessage(boolean b, String s) {

                    }

                });
                SpUtil.cleanSharedPreference(this);

                // Subscribers to UnLoginBean are told of the logout before this screen closes.
                RxBus.getInstance().post(new UnLoginBean(false));
                finish();
                break;
            case R.id.at_set_clearmoery:
                try {
                    // The size is read before clearing so the toast reports what is about to be
                    // freed; if reading the size throws, no toast is shown but the cache is still
                    // cleared.
                    ToastUtils.showToast("成功清除" + CacheUtil.getTotalCacheSize(this) + "缓存");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                CacheUtil.clearAllCache(this);
                break;
        }
    }

    private PromptDialog promptDialog;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 188) {
                List<LocalMedia> list=PictureSelector.obtainMultipleResult(data);
                File file = new File(list.get(0).getPath());

                ossUpload(file.getPath(), SpUtil.getString(SettingActivity.this, SpUtil.userId) + ".jpg");
                promptDialog.showLoading("正在修改");


            }

        }

    }
    /**
     * The object key is avatar/<four-digit year><two-digit month>/<first 10 chars of an MD5 of the
     * current millis>.jpg. For example, an upload in month 07 lands under avatar/<year>07/.
     * Because the key comes from the clock, each upload creates a new object rather than
     * overwriting the previous one.
     */
    public  void ossUpload( String filePath, String filename) {

        Date currentTime = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy");
        SimpleDateFormat formatters = new SimpleDateFormat("MM");
        String fileName = MD5Utils.md5Decode("" + currentTime.getTime()).substring(0, 10);

        String formDate = formatter.format(currentTime) + formatters.format(currentTime);
        ObjectMetadata meta = new ObjectMetadata();
        // 指定上传的内容类型。
        meta.setContentType("image/jpeg");
        String objectKey = DRI + "/" + formDate  + "/" + fileName + ".jpg";
        PutObjectRequest putObjectRequest = new PutObjectRequest(BUCKET_NAME, objectKey, filePath);

        putObjectRequest.setMetadata(meta);
        putObjectRequest.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
            }
        });

        // The upload is asynchronous and its callbacks run off the main thread. Both outcomes
        // therefore post to handler before touching the presenter or the UI.
        oss.asyncPutObject(putObjectRequest, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The public URL is built from the bucket name, the Beijing endpoint host
                        // and objectKey, and is sent with a null nickname, so only the avatar
                        // changes.
                        mvpPresenter.changeUserInfo(null,"https://"+BUCKET_NAME+".oss-cn-beijing.aliyuncs.com/"+objectKey);
                    }
                });

            }

            // Only client-side exceptions are logged. Any failure closes the loading dialog and
            // shows a toast.
            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常。
                if (clientExcepion != null) {
                    // 本地异常，如网络异常等。
                    clientExcepion.printStackTrace();
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (promptDialog != null) {
                            promptDialog.dismissImmediately();
                        }
                        ToastUtils.showToast("修改失败");
                    }
                });
            }
        });
    }

    @Override
    public void loadAgentInfo(AgentInfoBean bean) {
        if (bean.getCode() == Config.httpSuccesscode) {

            if (bean.getData().getIf_grant() != null) {
                if ("1".equals(bean.getData().getIf_grant())) {
                    if ("1".equals(SpUtil.getString(SettingActivity.this, SpUtil.urole))) {
                        mTvImpower.setText("");
                    } else{
                        mTvImpower.setText("已授权");
                    }
                } else {
                    if ("1".equals(SpUtil.getString(SettingActivity.this, SpUtil.urole))) {
                        mTvImpower.setText("");
                    } else{
                        mTvImpower.setText("未授权");
                    }
                }
            } else {
                if ("1".equals(SpUtil.getString(SettingActivity.this, SpUtil.urole))) {
                    mTvImpower.setText("");
                } else{
                    mTvImpower.setText("未授权");
                }
            }
        }
    }

    @Override
    public void changeUserInfo(ChangeUserInfoBean bean) {
        if (promptDialog!=null){
            promptDialog.dismissImmediately();
        }

    }

    @Override
    public void upAvatarToken(UpAvatarToken bean) {
    }


    /**
     * Created during field initialization through the no-argument constructor, so it is bound to
     * the looper of the thread that builds the activity, which is the main thread. This is what
     * lets the upload callbacks reach the UI.
     */
    private android.os.Handler handler = new android.os.Handler();

    @Override
    public void ImPower(ImPowerBean bean) {
        if(bean.getType()== Config.ImpowerSuccess){
            mvpPresenter.loadAgentInfo();
        }
        super.ImPower(bean);
    }
}
