/*
 * Shows a bottom popup of share targets for a live item and sends the item's title, description,
 * link and image to QQ, Qzone, a WeChat chat or the WeChat timeline. The constructor inflates the
 * layout, wires every icon to onClick and creates the WeChat and QQ API handles. onClick then uses
 * those handles with the share info passed in. WeChat shares go through shareWx, which downloads
 * the share image with OkHttp and hops back through mHandler to decode it. Bitmap2Bytes shrinks
 * that image to a square JPEG thumbnail, and only then is the request sent.
 */
package com.belsadex.tkbd.ui.dialog;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.moudle.network.bean.LiveDetailBean;
import com.belsadex.tkbd.utils.ToastUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class LivingSharePopWindow extends PopupWindow implements View.OnClickListener {
    private String title;
    private String content;
    private ImageView mImQQ, mImQQkongjian, mImWeixin, mImPengyouquan, mImWeibo,mImClose;
    private Activity context;
    private IWXAPI api;
    private Tencent mTencent;
    /**
     * Bound to the looper of the thread that constructs the window, so code posted from OkHttp's
     * background callback runs on that thread, normally the UI thread.
     */
    private Handler mHandler = new Handler();

    /**
     * Source of every shared field; it is read on each click, so it must be non-null before any
     * share icon is tapped.
     */
    private LiveDetailBean.DataBean.ShareInfoBean shareInfoBean;

    public LivingSharePopWindow(Activity context, String title, String content, LiveDetailBean.DataBean.ShareInfoBean shareInfoBean) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.popwindow_livingshare, null);
        setContentView(inflate);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // An empty background drawable together with outside touchable lets a tap outside the
        // popup dismiss it.
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        setTouchable(true);

        this.context = context;
        initView(inflate);
        api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID",true);
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", context);
        this.shareInfoBean = shareInfoBean;
    }

    private void initView(View inflate) {
        mImQQ = (ImageView) inflate.findViewById(R.id.at_living_shareqq);
        mImQQkongjian = (ImageView) inflate.findViewById(R.id.at_living_shareqqkongjian);
        mImWeixin = (ImageView) inflate.findViewById(R.id.at_living_shareweixin);
        mImPengyouquan = (ImageView) inflate.findViewById(R.id.at_living_sharepengyouquan);
        mImWeibo = (ImageView) inflate.findViewById(R.id.at_living_shareweibo);
        mImClose = (ImageView) inflate.findViewById(R.id.at_living_shareclose);

        mImQQ.setOnClickListener(this);
        mImQQkongjian.setOnClickListener(this);
        mImWeixin.setOnClickListener(this);
        mImPengyouquan.setOnClickListener(this);
        mImWeibo.setOnClickListener(this);
        mImClose.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; only the close icon dismisses, and the share icons leave the
        // popup open.
        switch (v.getId()) {
            case R.id.at_living_shareqq:
                // QQ share bundle: req_type 1 plus title, summary, link and remote image URL, all
                // taken from shareInfoBean.
                Bundle params = new Bundle();
                params.putInt("req_type", 1);
                params.putString("title", shareInfoBean.getTitle());
                params.putString("summary", shareInfoBean.getDesc());
                params.putString("targetUrl", shareInfoBean.getUrl());
                params.putString("imageUrl", shareInfoBean.getImg());
                // All three callbacks are empty, so the outcome of the QQ share is ignored.
                mTencent.shareToQQ(context, params, new IUiListener() {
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
                break;
            case R.id.at_living_shareqqkongjian:
                // Qzone gets the same four fields but no req_type entry; its result is likewise
                // ignored.
                Bundle params1 = new Bundle();
                params1.putString("title", shareInfoBean.getTitle());
                params1.putString("summary", shareInfoBean.getDesc());
                params1.putString("targetUrl", shareInfoBean.getUrl());
                params1.putString("imageUrl", shareInfoBean.getImg());

                mTencent.shareToQzone(context, params1, new IUiListener() {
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
                break;
            case R.id.at_living_shareweixin:
                // 1 selects a WeChat chat in shareWx; any other value, here 2, selects the
                // timeline.
                shareWx(1);
                break;
            case R.id.at_living_sharepengyouquan:
                shareWx(2);
                break;
            case R.id.at_living_shareweibo:
                // Weibo shares nothing and only shows a toast.
                ToastUtils.showToast("暂时用微信分享");
                break;
            case R.id.at_living_shareclose:
                dismiss();
                break;
        }
    }

    /**
     * Builds a WeChat transaction id from the type followed by the current time in milliseconds,
     * or from the milliseconds alone when type is null.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type
                + System.currentTimeMillis();
    }

    /**
     * Crops the top-left square whose side is the shorter of width and height, so an 800x600
     * bitmap gives 600x600. It draws that square into an RGB_565 bitmap and returns it as JPEG
     * bytes at quality 100. The input bitmap is left for the caller to recycle. On the normal path
     * the loop body runs once and returns after the stream closes.
     */
    public byte[] Bitmap2Bytes(Bitmap bm) {
        int i;
        int j;
        if (bm.getHeight() > bm.getWidth()) {
            i = bm.getWidth();
            j = bm.getWidth();
        } else {
            i = bm.getHeight();
            j = bm.getHeight();
        }
        Bitmap localBitmap = Bitmap.createBitmap(i, j, Bitmap.Config.RGB_565);
        Canvas localCanvas = new Canvas(localBitmap);
        while (true) {
            localCanvas.drawBitmap(bm, new Rect(0, 0, i, j), new Rect(0, 0, i, j), null);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            localBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            localBitmap.recycle();
            byte[] result = baos.toByteArray();
            try {
                baos.close();
                return result;
            } catch (Exception e) {
                i = bm.getHeight();
                j = bm.getHeight();
            }
        }
    }

    /**
     * Builds a webpage message from shareInfoBean, downloads the share image asynchronously and
     * sends the request only once the download returns.
     */
    public void shareWx(final int type) {
        WXWebpageObject webPage = new WXWebpageObject();
        final WXMediaMessage msg = new WXMediaMessage(webPage);
        // 这里是地址
        webPage.webpageUrl = shareInfoBean.getUrl();
        msg.title = shareInfoBean.getTitle();
        msg.description = shareInfoBean.getDesc();
        final SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction id is "webpage" followed by the current millisecond count.
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        if (type == 1) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }

        // 下载分享图作为缩略图后再发送
        Request request = new Request.Builder().url(shareInfoBean.getImg()).build();
        // onFailure is empty, so if the download fails nothing is sent.
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the OkHttp thread; decoding and sending are posted to
                // mHandler.
                final byte[] allByte = response.body().bytes();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Bitmap bitmap = null;
                        try {
                            bitmap = BitmapFactory.decodeByteArray(allByte, 0, allByte.length);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // When the bytes don't decode to a bitmap, the message goes out without a
                        // thumbnail.
                        if (bitmap != null) {
                            msg.thumbData = Bitmap2Bytes(bitmap);
                            bitmap.recycle();
                        }
                        // Sends through a newly created IWXAPI rather than the api field.
                        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
                        api.sendReq(req);

                    }
                });
            }
        });

    }
}
