/*
 * Shares already downloaded image files by a numeric type. Type 0 sends every file through the
 * system chooser, while types 1, 3 and 4 share a single file directly through the WeChat or
 * Tencent SDK. With more than one file, those types show DetailShareQuanDialog and, on confirm,
 * launch WeChat or QQ so the user can pick the images there. Any other type, including 2, does
 * nothing, and EmptyUiListener drops QQ results.
 */
package com.belsadex.tkbd.ui.utils;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.belsadex.tkbd.ui.dialog.DetailShareQuanDialog;
import com.belsadex.tkbd.utils.ToastUtils;
import com.tencent.connect.share.QQShare;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 商品分享页把已下载(并已存进相册)的图片分享出去。
 * type：0 微信好友(系统分享，可多图)，1 朋友圈，3 QQ，4 QQ空间。
 * 朋友圈、QQ、QQ空间只有一张图时用 SDK 直接分享；多张图时提示后打开对应的 App，让用户从相册选图。
 */
public class ShareUtils {

    /**
     * files must not be null; its size decides between a direct SDK share and the hint path, and
     * an empty list also takes the hint path for types 1, 3 and 4.
     */
    public void shareAll(int type, FragmentActivity activity, List<File> files) {
        switch (type) {
            case 0:
                sharePic(activity, files);
                break;
            case 1:
                if (files.size() == 1) {
                    shareWxTimeline(activity, files.get(0));
                } else {
                    showHint(activity, true);
                }
                break;
            case 3:
                if (files.size() == 1) {
                    Bundle params = new Bundle();
                    params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_IMAGE);
                    // A local file path is passed, not a URL, for the image-only QQ share.
                    params.putString("imageLocalUrl", files.get(0).getAbsolutePath());
                    Tencent.createInstance("YOUR_QQ_APP_ID", activity).shareToQQ(activity, params, new EmptyUiListener());
                } else {
                    showHint(activity, false);
                }
                break;
            case 4:
                if (files.size() == 1) {
                    ArrayList<String> imageUrls = new ArrayList<>();
                    imageUrls.add(files.get(0).getAbsolutePath());
                    Bundle params = new Bundle();
                    // 3：发表说说(图片)
                    params.putInt("req_type", 3);
                    params.putStringArrayList("imageUrl", imageUrls);
                    Tencent.createInstance("YOUR_QQ_APP_ID", activity).publishToQzone(activity, params, new EmptyUiListener());
                } else {
                    showHint(activity, false);
                }
                break;
        }
    }

    /**
     * 系统分享多图
     */
    private void sharePic(FragmentActivity activity, List<File> files) {
        ArrayList<Uri> uriList = new ArrayList<>();
        for (File file : files) {
            uriList.add(Uri.fromFile(file));
        }
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uriList);
        intent.setType("image/*");
        // The chooser lets the user pick any app that accepts several images.
        activity.startActivity(Intent.createChooser(intent, "折小美分享"));
    }

    private void shareWxTimeline(FragmentActivity activity, File file) {
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        if (bitmap == null) {
            ToastUtils.showToast("分享失败");
            return;
        }
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = new WXImageObject(bitmap);
        // Thumbnail width is 120 and height keeps the aspect ratio using integer division; for
        // example, 1080 x 1920 gives 120 x 213.
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, 120, 120 * bitmap.getHeight() / bitmap.getWidth(), true);
        // The full bitmap is recycled only after the image object and the thumbnail have been made
        // from it.
        bitmap.recycle();
        msg.thumbData = bitmapToBytes(thumb);
        thumb.recycle();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The timestamp makes the transaction string differ for each request.
        req.transaction = "img" + System.currentTimeMillis();
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        IWXAPI api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", true);
        api.sendReq(req);
    }

    /**
     * 多图时提示"图片已保存到相册"，确认后打开微信或 QQ
     */
    private void showHint(final FragmentActivity activity, final boolean weChat) {
        DetailShareQuanDialog quanDialog = new DetailShareQuanDialog();
        quanDialog.setOnSureListener(new DetailShareQuanDialog.OnSureListener() {
            @Override
            public void click(int clickType) {
                if (weChat) {
                    openWeChat(activity);
                } else {
                    openQQ(activity);
                }
            }
        });
        // An empty tag is used when adding the dialog to the activity's fragment manager.
        quanDialog.show(activity.getSupportFragmentManager(), "");
    }

    private void openWeChat(FragmentActivity activity) {
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Starts WeChat's launcher activity by explicit component; if WeChat is missing,
            // startActivity throws ActivityNotFoundException and a toast is shown instead.
            intent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI"));
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showToast("检查到您手机没有安装微信，请安装后使用该功能");
        }
    }

    private void openQQ(FragmentActivity activity) {
        // getLaunchIntentForPackage returns null when QQ is not installed, so that case is checked
        // rather than caught as an exception.
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage("com.tencent.mobileqq");
        if (intent == null) {
            ToastUtils.showToast("检查到您手机没有安装QQ，请安装后使用该功能");
            return;
        }
        activity.startActivity(intent);
    }

    private byte[] bitmapToBytes(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Quality 85 JPEG for the thumbnail bytes.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, baos);
        return baos.toByteArray();
    }

    /**
     * Ignores every Tencent SDK callback.
     */
    private static class EmptyUiListener implements IUiListener {
        @Override
        public void onComplete(Object o) {
        }

        @Override
        public void onError(UiError uiError) {
        }

        @Override
        public void onCancel() {
        }
    }
}
