/*
 * Shows a share sheet for one link and routes each of its five buttons to a share path, closing
 * the sheet after each. WeChat friend and timeline shares build a web page message, load the cover
 * through Glide as a thumbnail, and send once the load succeeds or fails. QQ and Qzone shares pass
 * the cover URL in a Bundle to the Tencent SDK. Saving downloads the cover and asks the media
 * scanner to index it. EmptyUiListener ignores results from the QQ SDK.
 */
package com.belsadex.tkbd.ui.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;

import com.belsadex.tkbd.ui.dialog.BaseSharePopWindow;
import com.belsadex.tkbd.utils.FileUtils;
import com.belsadex.tkbd.utils.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tencent.connect.share.QQShare;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 底部分享弹窗(BaseSharePopWindow)分享一个链接：标题、描述、链接和封面图。
 * 微信好友/朋友圈发网页卡片(封面缩略图下载好后再发)，QQ/QQ空间发图文链接，保存则把封面存进相册。
 */
public class SharePopWindowUtils {
    /**
     * Width and height in pixels of the Glide target, so the cover is decoded down to a small
     * thumbnail before JPEG compression.
     */
    private static final int THUMB_SIZE = 120;

    /**
     * parentId 弹窗依附的 View 的 id(如 android.R.id.content)，弹窗显示在它底部
     */
    public void showBaseSharePopWindow(final Activity activity, final String title, final String url,
                                       final String content, final String cover, int parentId) {
        final BaseSharePopWindow popWindow = new BaseSharePopWindow(activity, "折小美", "打折优惠", null);
        popWindow.setOnClickItemListener(new BaseSharePopWindow.OnClickItemListener() {
            @Override
            public void onClickWeChat() {
                shareWx(activity, title, url, content, cover, SendMessageToWX.Req.WXSceneSession);
                // The sheet is dismissed right away; the WeChat message is sent later from the
                // Glide callback.
                popWindow.dismiss();
            }

            @Override
            public void onClickQuan() {
                shareWx(activity, title, url, content, cover, SendMessageToWX.Req.WXSceneTimeline);
                popWindow.dismiss();
            }

            @Override
            public void onClickKongJian() {
                ArrayList<String> imageUrls = new ArrayList<>();
                // The Qzone share takes a list of image URLs, which here holds only the cover.
                imageUrls.add(cover);
                Bundle params = new Bundle();
                // 1：图文链接
                params.putInt("req_type", 1);
                params.putString("title", title);
                params.putString("summary", content);
                params.putString("targetUrl", url);
                params.putStringArrayList("imageUrl", imageUrls);
                Tencent.createInstance("YOUR_QQ_APP_ID", activity).shareToQzone(activity, params, new EmptyUiListener());
                popWindow.dismiss();
            }

            @Override
            public void onClickQQ() {
                Bundle params = new Bundle();
                // The default type is an image-and-text link, with the cover passed as a remote
                // image URL.
                params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
                params.putString(QQShare.SHARE_TO_QQ_TITLE, title);
                params.putString(QQShare.SHARE_TO_QQ_SUMMARY, content);
                params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, url);
                params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, cover);
                Tencent.createInstance("YOUR_QQ_APP_ID", activity).shareToQQ(activity, params, new EmptyUiListener());
                popWindow.dismiss();
            }

            @Override
            public void onClickSave() {
                saveCover(activity, cover);
                popWindow.dismiss();
            }
        });
        View parent = activity.findViewById(parentId);
        // The sheet is anchored at the bottom centre, with no offset, to the view found by
        // parentId, so parentId must name a view in the activity's current layout.
        popWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 先取封面做缩略图再发；封面取不到时不带缩略图照样发
     */
    private void shareWx(final Activity activity, String title, String url, String content, String cover, final int scene) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        // msg is final so the Glide callbacks can fill in thumbData and send this same message.
        final WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = content;
        Glide.with(activity).asBitmap().load(cover).into(new SimpleTarget<Bitmap>(THUMB_SIZE, THUMB_SIZE) {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // JPEG at quality 85 keeps the thumbnail bytes small; thumbData is set before
                // sendWx reads the message.
                resource.compress(Bitmap.CompressFormat.JPEG, 85, baos);
                msg.thumbData = baos.toByteArray();
                sendWx(activity, msg, scene);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                sendWx(activity, msg, scene);
            }
        });
    }

    private void sendWx(Activity activity, WXMediaMessage msg, int scene) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The timestamp gives each request its own transaction string.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        // A new IWXAPI is created for every send.
        IWXAPI api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", true);
        api.sendReq(req);
    }

    /**
     * 下载封面到应用目录并通知相册
     */
    private void saveCover(final Activity activity, String cover) {
        List<String> pics = Collections.singletonList(cover);
        // The single cover is downloaded into the app's root directory through LoadImgUtils, whose
        // listener reports success with the saved files.
        new LoadImgUtils().loadPics(pics, FileUtils.getThisAppRootPath(activity), new LoadImgUtils.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(List<File> files) {
                String[] paths = new String[files.size()];
                String[] mimeTypes = new String[files.size()];
                for (int i = 0; i < paths.length; i++) {
                    paths[i] = files.get(i).getAbsolutePath();
                    mimeTypes[i] = "image/jpeg";
                }
                // Every saved file is scanned as image/jpeg so it appears in the gallery; the null
                // callback means scan completion is not awaited.
                MediaScannerConnection.scanFile(activity, paths, mimeTypes, null);
                ToastUtils.showToast("保存成功");
            }

            @Override
            public void onDownloadFailed() {
                ToastUtils.showToast("保存失败");
            }
        });
    }

    /**
     * Tencent SDK callbacks that do nothing, so share results and errors go unreported.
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
