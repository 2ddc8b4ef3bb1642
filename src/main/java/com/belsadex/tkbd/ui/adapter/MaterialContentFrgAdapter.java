/*
 * Binds a feed of material posts to a RecyclerView: each row shows author, time, HTML text, a
 * picture grid, a hot rate and an optional goods card, with buttons to save pictures, copy the
 * text or share. Saving and every share option follow one path: a click sets clickType,
 * verifyStoragePermission asks for storage access, loadPics downloads the post's pictures through
 * loadImg into the zxm folder, and once every download succeeds a posted task scans the files and
 * switches on clickType. clickType is one field shared by all rows, so the action taken is
 * whichever value was set last when a batch finishes. Copy actions write to the clipboard and
 * usually store the text under SpUtil.copyShare.
 */
package com.belsadex.tkbd.ui.adapter;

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
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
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
import com.belsadex.tkbd.moudle.network.bean.MaterialListBean;
import com.belsadex.tkbd.ui.activity.DetailActivity;
import com.belsadex.tkbd.ui.activity.PddGoodsDetailActivity;
import com.belsadex.tkbd.ui.dialog.DetailSharePopWindow;
import com.belsadex.tkbd.ui.dialog.DetailShareQuanDialog;
import com.belsadex.tkbd.utils.FileUtils;
import com.belsadex.tkbd.utils.SpUtil;
import com.belsadex.tkbd.utils.ToastUtils;

import io.reactivex.functions.Consumer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.leefeng.promptlibrary.PromptDialog;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class MaterialContentFrgAdapter extends RecyclerView.Adapter {
    /**
     * Holds the same list object the caller passed in, so addAll and notifyOne change the caller's
     * list too.
     */
    private List<MaterialListBean.DataBean> dataBeanList;
    private Activity activity;
    private LayoutInflater layoutInflater;
    private PromptDialog promptDialog;
    /**
     * Optional listener told which post was acted on; every call site checks it for null.
     */
    private OnclickType onclickType;
    private Fragment fragment;
    /**
     * Rounded-corner transform of radius 6 used only for the goods image; options wraps it once so
     * each bind reuses the same RequestOptions.
     */
    private RoundedCorners roundedCorners = new RoundedCorners(6);
    private RequestOptions options = RequestOptions.bitmapTransform(roundedCorners);
    /**
     * Called when a goods card with no loadLinks has its copy button pressed; it is not
     * null-checked.
     */
    private ClickListener clickListener;
    /**
     * Created with the adapter, so posted tasks run on the looper of the thread that built it;
     * download callbacks use it to get off the OkHttp worker thread.
     */
    private Handler handler = new Handler();
    /**
     * Selects the action run after a batch downloads: 0 chooser share, 1 WeChat image, 2 save
     * only, 3 QQ, 4 QQ Zone. It stays -1 until a button is pressed, and -1 matches no case.
     */
    private int clickType = -1;

    public MaterialContentFrgAdapter(List<MaterialListBean.DataBean> dataBeanList, Activity activity, Fragment fragment, ClickListener clickListener) {
        this.dataBeanList = dataBeanList;
        this.activity = activity;
        layoutInflater = LayoutInflater.from(activity);
        promptDialog = new PromptDialog(activity);
        this.fragment = fragment;
        this.clickListener = clickListener;
    }

    public void setOnclickType(OnclickType type) {
        this.onclickType = type;
    }

    /**
     * Copies s to the clipboard, shows a toast and stores s under SpUtil.copyShare. It then
     * rebinds every row.
     */
    public void setmTvLink(String s) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Label", s);
        clipboard.setPrimaryClip(clip);
        ToastUtils.showToast("复制成功");
        SpUtil.putString(activity, SpUtil.copyShare, s);
        notifyDataSetChanged();
    }

    /**
     * Every row uses the same layout, so the view type argument is ignored.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new Myholder(layoutInflater.inflate(R.layout.item_material_content, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder only ever creates Myholder.
        Myholder holder = (Myholder) viewHolder;
        MaterialListBean.DataBean dataBean = dataBeanList.get(i);
        Glide.with(activity).load(dataBean.getHeadpic()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(holder.mIm);
        holder.mTvName.setText(dataBean.getUname());
        holder.mTvTime.setText(dataBean.getPubtime());
        // The post content is HTML, so it is parsed into styled text rather than shown raw.
        holder.mTvContent.setText(Html.fromHtml(dataBean.getContent()));
        holder.mTvMaterailHot.setText(dataBean.getHot_rate());
        // A single picture gets a 2-column grid so it shows larger; any other count, including
        // zero, uses 3 columns. For example, 4 pictures fill rows of 3 and 1. The column count is
        // passed to MaterailPicsAdapter as well.
        if (dataBean.getPics().size() == 1) {
            holder.recyclerView.setLayoutManager(new GridLayoutManager(activity, 2, GridLayoutManager.VERTICAL, false));
            MaterailPicsAdapter adapter2 = new MaterailPicsAdapter(dataBean.getPics(), activity, 2);
            holder.recyclerView.setAdapter(adapter2);
        } else {
            holder.recyclerView.setLayoutManager(new GridLayoutManager(activity, 3, GridLayoutManager.VERTICAL, false));
            MaterailPicsAdapter adapter = new MaterailPicsAdapter(dataBean.getPics(), activity, 3);
            holder.recyclerView.setAdapter(adapter);
        }
        // The goods card is hidden when there is no goods object or its id is null; the else
        // branch relies on both being present.
        if (dataBean.getGoods() == null || dataBean.getGoods().getId() == null) {
            holder.mllGood.setVisibility(View.GONE);
        } else {
            holder.mllGood.setVisibility(View.VISIBLE);
            Glide.with(activity).load(dataBean.getGoods().getPic()).apply(options).into(holder.mImGood);
            holder.mGoodTitle.setText(dataBean.getGoods().getLtitle());
            holder.mTvGoodFinal.setText("￥" + dataBean.getGoods().getFinal_price());
            holder.mTvGoodShouyi.setText("￥" + dataBean.getGoods().getCommission_price());
            // Shows the ready-made link when one exists; otherwise it shows purchase steps whose
            // middle word comes from the platform code ("0", "1", or any other value).
            if (dataBean.getGoods().getLoadLinks() != null) {
                holder.mTvGoodLink.setText(dataBean.getGoods().getLoadLinks());
            } else {
                holder.mTvGoodLink.setText("购买步骤 复制口令-打开"
                        + (dataBean.getGoods().getPlatform().equals("0") ? "淘宝" : dataBean.getGoods().getPlatform().equals("1") ? "天猫" : "拼多多")
                        + "领券购买");
            }
            // Opens a detail screen by platform code: "2" and "3" open PddGoodsDetailActivity with
            // item_id sent as "goods_id". "1" opens DetailActivity, and any other code does
            // nothing.
            holder.mRlGoodTop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dataBean.getGoods().getPlatform().equals("2")) {//拼多多
                        Intent intent = new Intent(activity, PddGoodsDetailActivity.class);
                        intent.putExtra("goods_id", dataBean.getGoods().getItem_id());
                        activity.startActivity(intent);
                    } else if (dataBean.getGoods().getPlatform().equals("1")) {//天猫
                        Intent intent = new Intent(activity, DetailActivity.class);
                        // A nonzero parsed id is sent as "goodId"; an id of "0" makes the screen
                        // look the goods up by item_id plus coupon_id instead. A non-numeric id
                        // makes parseLong throw.
                        if (Long.parseLong(dataBean.getGoods().getId()) != 0) {
                            intent.putExtra("goodId", Long.parseLong(dataBean.getGoods().getId()));
                        } else {
                            intent.putExtra("item_id", Long.parseLong(dataBean.getGoods().getItem_id()));
                            intent.putExtra("coupon_id", dataBean.getGoods().getCoupon_id());
                        }
                        activity.startActivity(intent);
                    } else if (dataBean.getGoods().getPlatform().equals("3")) {
                        Intent intent = new Intent(activity, PddGoodsDetailActivity.class);
                        intent.putExtra("goods_id", dataBean.getGoods().getItem_id());
                        activity.startActivity(intent);
                    }
                }
            });
            holder.mTvGoodCopy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Without a ready link the copy is handed to clickListener.copyGid; with one
                    // it is copied and stored here directly.
                    if (dataBean.getGoods().getLoadLinks() == null) {
                        clickListener.copyGid(dataBean.getGoods());
                    } else {
                        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText("Label", dataBean.getGoods().getLoadLinks());
                        clipboard.setPrimaryClip(clip);
                        ToastUtils.showToast("复制成功");
                        SpUtil.putString(activity, SpUtil.copyShare, dataBean.getGoods().getLoadLinks());
                    }
                }
            });
        }
        // Listeners are recreated on every bind so each one captures the dataBean of the row it is
        // bound to now.
        holder.mTvSavePic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mode 2 makes the finished batch only show a saved toast.
                clickType = 2;
                verifyStoragePermission(activity, dataBean.getPics());
                // The save event is reported as soon as the permission request is made, whatever
                // the grant or download outcome.
                if (onclickType != null)
                    onclickType.onclickType(dataBean.getId(), "1");
            }
        });
        holder.mTvCopyContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the text parsed from HTML, not the raw markup. Unlike setmTvLink, this
                // does not write SpUtil.copyShare.
                ClipData clip = ClipData.newPlainText("Label", Html.fromHtml(dataBean.getContent()));
                clipboard.setPrimaryClip(clip);
                ToastUtils.showToast("复制成功");
                if (onclickType != null)
                    onclickType.onclickType(dataBean.getId(), "2");
            }
        });
        holder.mTvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onclickType != null)
                    onclickType.onclickType(dataBean.getId(), "3");
                // Each popup item records its mode in clickType before starting the shared
                // download path; the mode is read only after all pictures finish.
                DetailSharePopWindow popWindow = new DetailSharePopWindow(activity, "折小美", "打折优惠", new DetailSharePopWindow.OnClickItemListener() {
                    @Override
                    public void onClickWeChat() {
                        clickType = 0;
                        verifyStoragePermission(activity, dataBean.getPics());
                    }

                    @Override
                    public void onClickSave() {
                        clickType = 2;
                        verifyStoragePermission(activity, dataBean.getPics());
                    }

                    @Override
                    public void onClickQuan() {
                        clickType = 1;
                        // The loading dialog is shown before the permission prompt; loadPics shows
                        // it again, and a denied permission dismisses it.
                        promptDialog.showLoading("加载中", false);
                        ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("Label", Html.fromHtml(dataBean.getContent())));
                        // The plain-text form of the content is saved so it can be pasted with the
                        // shared images.
                        SpUtil.putString(activity, SpUtil.copyShare, Html.fromHtml(dataBean.getContent()).toString());
                        verifyStoragePermission(activity, dataBean.getPics());
                    }

                    @Override
                    public void onClickQQ() {
                        clickType = 3;
                        verifyStoragePermission(activity, dataBean.getPics());
                    }

                    @Override
                    public void onClickKongJian() {
                        clickType = 4;
                        promptDialog.showLoading("加载中", false);
                        ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("Label", Html.fromHtml(dataBean.getContent())));
                        SpUtil.putString(activity, SpUtil.copyShare, Html.fromHtml(dataBean.getContent()).toString());
                        verifyStoragePermission(activity, dataBean.getPics());
                    }
                });
                // The popup is anchored to the fragment's root view, so the fragment must have a
                // view when a share is tapped.
                popWindow.showAtLocation((View) fragment.getView().findViewById(R.id.frg_material_content_root), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });
    }

    /**
     * Saves each URL to <SD path>/zxm/<last path segment>, so ".../a/b.jpg" is saved as "b.jpg".
     * With an empty list no request starts, and the loading dialog is dismissed.
     */
    public void loadPics(List<String> pics) {
        promptDialog.showLoading("正在下载", false);
        if (pics.isEmpty()) {
            promptDialog.dismissImmediately();
            return;
        }
        // Downloaded files in the order their downloads finish, which may differ from the order of
        // pics. The list also serves as the lock for the flag map.
        List<File> files = new ArrayList<>();
        // Download flags of this batch keyed by file name (the last URL segment). All are set to
        // false before any request is queued, so the all-done check waits for every file.
        Map<String, Boolean> loadSuccessPic = new HashMap<>();
        for (String url : pics) {
            String[] split = url.split("/");
            loadSuccessPic.put(split[split.length - 1], false);
        }
        for (String url : pics) {
            String[] split = url.split("/");
            String fileName = split[split.length - 1];
            // getFilePath also creates the zxm directory; only its parent path is passed on to
            // loadImg.
            File filePath = getFilePath(fileName);
            loadImg(url, filePath.getParent(), fileName, new DetailShareAdapter.OnDownloadListener() {
                @Override
                public void onDownloadSuccess(File file) {
                    // Callbacks run on OkHttp worker threads, so adding the file, setting the flag
                    // and checking all flags happen under one lock. Only the callback that finds
                    // every flag true continues past this block.
                    synchronized (files) {
                        files.add(file);
                        loadSuccessPic.put(fileName, true);
                        for (String string : loadSuccessPic.keySet()) {
                            // Any file still false means the batch is not done; this callback
                            // returns and a later one will finish the work.
                            if (!loadSuccessPic.get(string))
                                return;
                        }
                    }
                    // Moves the dialog, scan and share steps onto the handler's thread, because
                    // this callback runs on a network thread.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            promptDialog.dismissImmediately();
                            String[] filePaths = new String[files.size()];
                            // Every file is reported to the media scanner as JPEG, whatever its
                            // real format.
                            String[] mimes = new String[files.size()];
                            for (int i = 0; i < filePaths.length; i++) {
                                filePaths[i] = files.get(i).getAbsolutePath();
                                mimes[i] = "image/jpeg";
                            }
                            // Scanning makes the saved files visible to gallery apps; the
                            // completion callback does nothing.
                            MediaScannerConnection.scanFile(activity, filePaths, mimes, new MediaScannerConnection.OnScanCompletedListener() {
                                @Override
                                public void onScanCompleted(String path, Uri uri) {

                                }
                            });
                            switch (clickType) {
                                case 0://微信分享
                                    sharePic(files);
                                    break;
                                case 1://微信朋友圈分享图片
                                    // The size of pics, not of files, picks the branch; one
                                    // picture is sent straight to WeChat as an image message.
                                    if (pics.size() == 1) {
                                        Bitmap bitmap = BitmapFactory.decodeFile(files.get(0).getAbsolutePath());
                                        WXImageObject imgObj = new WXImageObject(bitmap);
                                        WXMediaMessage msg = new WXMediaMessage();
                                        msg.mediaObject = imgObj;
                                        // The 10x10 thumbnail is scaled from the full bitmap
                                        // before that bitmap is recycled. After recycle only thumb
                                        // may be used.
                                        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, 10, 10, true);
                                        bitmap.recycle();
                                        msg.thumbData = Bitmap2Bytes(thumb);
                                        //构造一个Req
                                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                                        req.transaction = buildTransaction("img");//transaction字段用与唯一标示一个请求
                                        req.message = msg;
                                        req.scene = 0x00000001; //朋友圈
                                        //调用api接口，发送数据到微信
                                        IWXAPI api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", true);
                                        api.sendReq(req);
                                    } else {
                                        // With several pictures, a confirm dialog is shown, and
                                        // confirming just launches WeChat.
                                        DetailShareQuanDialog quanDialog = new DetailShareQuanDialog();
                                        quanDialog.show(fragment.getChildFragmentManager(), "");
                                        quanDialog.setOnSureListener(new DetailShareQuanDialog.OnSureListener() {
                                            @Override
                                            public void click(int index) {
                                                getWechatApi();
                                            }
                                        });
                                    }
                                    break;
                                case 2://保存图片成功
                                    ToastUtils.showToast("保存成功");
                                    break;
                                case 3://分享qq
                                    // One picture is shared to QQ as a local image path; several
                                    // fall back to the system chooser.
                                    if (pics.size() == 1) {
                                        File file1 = files.get(0);
                                        final Bundle params = new Bundle();
                                        params.putInt("req_type", 5);
                                        params.putString("imageLocalUrl", file1.getAbsolutePath());
                                        Tencent mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity);
                                        mTencent.shareToQQ(activity, params, new IUiListener() {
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
                                    } else {
                                        sharePic(files);
                                    }
                                    break;
                                case 4://qq空间分享
                                    // One picture is published to QQ Zone as a one-item path list;
                                    // several show the confirm dialog and then launch QQ.
                                    if (pics.size() == 1) {
                                        ArrayList<String> albumStr = new ArrayList<>();
                                        for (File file1 : files) {
                                            albumStr.add(file1.getAbsolutePath());
                                        }
                                        final Bundle params = new Bundle();
                                        params.putInt("req_type", 3);
                                        params.putStringArrayList("imageUrl", albumStr);
                                        Tencent mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity);
                                        mTencent.publishToQzone(activity, params, new IUiListener() {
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
                                    } else {
                                        DetailShareQuanDialog quanDialog = new DetailShareQuanDialog();
                                        quanDialog.show(fragment.getChildFragmentManager(), "");
                                        quanDialog.setOnSureListener(new DetailShareQuanDialog.OnSureListener() {
                                            @Override
                                            public void click(int index) {
                                                getQQApi();
                                            }
                                        });
                                    }
                                    break;

                            }
                        }
                    });
                }

                @Override
                public void onDownloading(int progress) {

                }

                // A failure posts a toast and closes the dialog. That file's flag then stays
                // false, so the share step for the batch never runs.
                @Override
                public void onDownloadFailed(Exception e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showToast("保存图片失败,请重试");
                            promptDialog.dismissImmediately();
                        }
                    });
                }
            });
        }
    }

    /**
     * Asks for both storage permissions; loadPics runs only if the result is true. Otherwise the
     * loading dialog is closed and a settings hint is shown.
     */
    private void verifyStoragePermission(Activity activity, List<String> pics) {
        new RxPermissions(activity).request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    loadPics(pics);
                } else {
                    promptDialog.dismissImmediately();
                    ToastUtils.showToast("读取文件权限被禁，请到设置中开启");
                }
            }
        });
    }

    /**
     * Downloads url asynchronously into destFileDir/destFileName and reports through listener on
     * the OkHttp callback thread, never on the main thread. A new OkHttpClient is built for each
     * call.
     */
    public void loadImg(String url, final String destFileDir, final String destFileName, final DetailShareAdapter.OnDownloadListener listener) {
        Request request = new Request.Builder().url(url).build();
        OkHttpClient client = new OkHttpClient();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network-level failures such as no connection arrive here; HTTP error codes
                // arrive in onResponse instead.
                listener.onDownloadFailed(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                File file = new File(destFileDir);
                // The target directory is created if missing before the output file is opened.
                if (!file.exists())
                    file.mkdirs();
                File file1 = new File(file, destFileName);
                try {
                    // A non-2xx status is turned into an exception, so the catch sends it to
                    // onDownloadFailed and no file is written.
                    if (!response.isSuccessful())
                        throw new IOException("HTTP " + response.code());
                    is = response.body().byteStream();
                    long total = response.body().contentLength();
                    fos = new FileOutputStream(file1);
                    long sum = 0;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        // Percentage of bytes written so far against the Content-Length, e.g. 1024
                        // of 4096 bytes gives 25.
                        int progress = (int) (sum * 1.0f / total * 100);
                        listener.onDownloading(progress);
                    }
                    fos.flush();
                    // Success is reported after the data is flushed but before the streams are
                    // closed in finally.
                    listener.onDownloadSuccess(file1);
                } catch (Exception e) {
                    listener.onDownloadFailed(e);
                } finally {
                    // Both streams are closed whether the copy succeeded or failed; errors while
                    // closing are ignored.
                    try {
                        if (is != null)
                            is.close();
                        if (fos != null)
                            fos.close();
                    } catch (IOException e) {

                    }
                }
            }
        });
    }

    /**
     * Returns a File in <SD path>/zxm named fileName and creates the directory if needed. It does
     * not create the file.
     */
    public File getFilePath(String fileName) {
        File dir = new File(FileUtils.getSDPath(activity) + "/zxm");
        File fille = new File(dir, fileName);
        if (!dir.exists())
            dir.mkdirs();
        return fille;
    }

    /**
     * Appends a page to the shared list and refreshes all rows.
     */
    public void addAll(List<MaterialListBean.DataBean> list) {
        dataBeanList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Replaces the whole list content and refreshes all rows.
     */
    public void notifyOne(List<MaterialListBean.DataBean> list) {
        dataBeanList.clear();
        dataBeanList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return dataBeanList.size();
    }

    /**
     * Caches the row's views once per created holder so onBindViewHolder does not look them up
     * again.
     */
    static class Myholder extends RecyclerView.ViewHolder {
        private ImageView mIm;
        private TextView mTvName;
        private TextView mTvTime;
        private TextView mTvContent;
        private RecyclerView recyclerView;
        private TextView mTvSavePic;
        private TextView mTvCopyContent;
        private TextView mTvShare;
        private TextView mTvMaterailHot;
        private ImageView mImGood;
        private TextView mGoodTitle;
        private TextView mTvGoodFinal;
        private TextView mTvGoodShouyi;
        private TextView mTvGoodLink;
        private TextView mTvGoodCopy;
        private LinearLayout mllGood;
        private RelativeLayout mRlGoodTop;

        public Myholder(View itemView) {
            super(itemView);
            mIm = itemView.findViewById(R.id.item_material_tou);
            mTvName = itemView.findViewById(R.id.item_material_name);
            mTvTime = itemView.findViewById(R.id.item_material_time);
            mTvContent = itemView.findViewById(R.id.item_material_content);
            mTvSavePic = itemView.findViewById(R.id.item_material_savePic);
            mTvCopyContent = itemView.findViewById(R.id.item_material_copyText);
            mTvShare = itemView.findViewById(R.id.item_material_share);
            recyclerView = itemView.findViewById(R.id.item_material_recycle);
            mTvMaterailHot = itemView.findViewById(R.id.item_material_hot);
            mImGood = itemView.findViewById(R.id.item_material_goodimg);
            mGoodTitle = itemView.findViewById(R.id.item_material_goodtitle);
            mTvGoodFinal = itemView.findViewById(R.id.item_material_goodfininal);
            mTvGoodShouyi = itemView.findViewById(R.id.item_material_goodshouyi);
            mTvGoodShouyi = itemView.findViewById(R.id.item_material_goodshouyi);
            mTvGoodLink = itemView.findViewById(R.id.item_material_goodlink);
            mTvGoodCopy = itemView.findViewById(R.id.item_material_goodcopy);
            mllGood = itemView.findViewById(R.id.item_material_ll_good);
            mRlGoodTop = itemView.findViewById(R.id.item_material_rl_goodtop);
        }
    }

    public void sharePic(List<File> images) {
        ArrayList<File> images2 = new ArrayList<>();
        images2.addAll(images);
        Intent intent = new Intent();
        ArrayList<Uri> uriList = new ArrayList<>();
        for (File item : images2) {
            Uri uri = Uri.fromFile(item);
            uriList.add(uri);
        }
        intent.setAction(Intent.ACTION_SEND_MULTIPLE);
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uriList);
        intent.setType("image/*");
        Intent share = Intent.createChooser(intent, "折小美分享");
        activity.startActivity(share);
    }

    public interface OnclickType {//1保存图片 2复制文案 3分享
        void onclickType(String materialId, String type);
    }

    /**
     * Launches WeChat's launcher activity by its explicit component name; if that activity is not
     * found, a toast asks the user to install WeChat.
     */
    private void getWechatApi() {
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showToast("检查到您手机没有安装微信，请安装后使用该功能");
        }
    }

    /**
     * Encodes the bitmap as PNG; PNG is lossless, so the quality value of 100 has no effect.
     */
    public byte[] Bitmap2Bytes(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }

    /**
     * Gives each request a distinct transaction tag: the type followed by the current millisecond
     * clock, or only the clock when type is null.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Starts QQ through its package launch intent; any exception from the launch is caught and
     * shows a toast asking the user to install QQ.
     */
    private void getQQApi() {
        try {
            PackageManager packageManager = activity.getPackageManager();
            Intent intent = packageManager.getLaunchIntentForPackage("com.tencent.mobileqq");
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showToast("检查到您手机没有安装QQ，请安装后使用该功能");
        }
    }

    public interface ClickListener {
        void copyGid(MaterialListBean.DataBean.GoodsBean d);
    }
}
