/*
 * Backs a vertically paged, full-screen video feed in which each item shows a video player, cover,
 * like count, titles, description and buttons to like, copy, open details and download. Playback
 * is driven by PagerLayoutManager callbacks. onInitComplete prepares page 0, onPageSelected
 * prepares and starts the newly chosen page, and onPageRelease releases the page that scrolled
 * away. videoPlayerIJK1 keeps the current player so that the host's onPause, onHidden and
 * onDestroy calls can reach it. Like and unlike requests are handed to the host through
 * OnLoveClickListener, and its VideoLikeListener reply updates the bean and the views. A partial
 * rebind with the "login" payload refreshes only the avatar.
 */
package com.belsadex.tkbd.ui.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.like.LikeButton;
import com.like.OnLikeListener;
import com.luck.picture.lib.permissions.RxPermissions;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.moudle.network.bean.ShowFileBean;
import com.belsadex.tkbd.moudle.network.bean.VideoLikeBean;
import com.belsadex.tkbd.ui.activity.DetailActivity;
import com.belsadex.tkbd.ui.activity.LoginOrRegisterActivity;
import com.belsadex.tkbd.ui.customview.LikeDouLayout;
import com.belsadex.tkbd.ui.customview.LoadingCircleView;
import com.belsadex.tkbd.ui.customview.MarqueeHorizontalTextView;
import com.belsadex.tkbd.ui.customview.PagerLayoutManager;
import com.belsadex.tkbd.ui.fragment.LivingAndDouFragment;
import com.belsadex.tkbd.ui.player.MyVideo;
import com.belsadex.tkbd.utils.DownMp4Util;
import com.belsadex.tkbd.utils.FileUtils;
import com.belsadex.tkbd.utils.OnDownloadListener;
import com.belsadex.tkbd.utils.SpUtil;
import com.belsadex.tkbd.utils.ToastUtils;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ShowFiledFrgAdapter extends RecyclerView.Adapter implements PagerLayoutManager.OnViewPagerListener {

    /**
     * Must be an Activity, because it starts activities and is passed to RxPermissions.
     */
    private Activity context;
    private LayoutInflater layoutInflater;
    /**
     * The constructor replaces this empty list with the caller's list, so addMore and addTopMore
     * also change the caller's list.
     */
    private List<ShowFileBean.DataBean> dataBeans = new ArrayList<>();
    /**
     * Host callback that performs the like request; liked and unLiked skip the request when it is
     * unset.
     */
    private OnLoveClickListener onLoveClickListener;
    /**
     * Points at the player of the current page; set by onInitComplete and onPageSelected.
     */
    private MyVideo videoPlayerIJK1;//播放当前的player 后台暂停时可以控制

    /**
     * Index of the page whose player was last set up; onPageSelected returns early when the same
     * index is reported again, so a repeated callback does not restart the video.
     */
    private int isSelectedPostion = 0;
    /**
     * Set when a player is left paused at init. A page selection or a tap on page 0 clears it,
     * and the tap starts that player once.
     */
    private boolean isNoThisSelected = false;
    private RequestOptions requestOptions;

    public void setOnLoveClickListener(OnLoveClickListener onLoveClickListener) {
        this.onLoveClickListener = onLoveClickListener;
    }

    public ShowFiledFrgAdapter(List<ShowFileBean.DataBean> dataBeans, Activity context) {
        this.dataBeans = dataBeans;
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        // Circle-cropped avatar options; the same image is shown while loading, when the model is
        // null and when the load fails.
        requestOptions = RequestOptions.bitmapTransform(new CircleCrop())
                .placeholder(R.mipmap.ic_showfile_tou)
                .fallback(R.mipmap.ic_showfile_tou)
                .error(R.mipmap.ic_showfile_tou);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_showfiles, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        MyHolder myHolder = (MyHolder) holder;
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {//刷新某一部分
            for (Object key : payloads) {
                switch (String.valueOf(key)) {
                    case "login":
                        Glide.with(context).load(SpUtil.getString(context,SpUtil.headimg))
                                .apply(requestOptions).into(myHolder.mImTou);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        MyHolder myHolder = (MyHolder) holder;
        final ShowFileBean.DataBean dataBean = dataBeans.get(i);
        myHolder.videoView1.setmImCover(dataBean.getCover());
        // love_count is held as a string, so it is shown as text unchanged.
        myHolder.mTvLivenum.setText("" + dataBean.getLove_count());

        // Each bind builds a fresh linear spin of one full turn every 4000 ms around the view
        // centre, repeating forever; startAnimation replaces whatever animation a recycled view
        // was running.
        RotateAnimation rotate = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        LinearInterpolator lin = new LinearInterpolator();
        rotate.setInterpolator(lin);
        rotate.setDuration(4000);
        rotate.setRepeatCount(Animation.INFINITE);//设置重复次数
        myHolder.mrightBtmCoverMusic.startAnimation(rotate);
        myHolder.mTvTitleIn.setText(dataBean.getTitle());
        myHolder.mTvTitleBig.setText(dataBean.getItem_title());
        myHolder.mTvDes.setText(dataBean.getDesc());
        myHolder.marqueeHorizontalTextView.setText(dataBean.getItem_title());

        //点赞动画
        myHolder.likeDouLayout.setOnLikeListener(new LikeDouLayout.OnLikeListener() {
            @Override
            public void onLikeListener() {
                // A double tap on an already liked item does nothing; it never unlikes.
                if (dataBean.getIs_love() == 1) {
                    return;
                }
                onLoveClickListener.clickLove(dataBean.getId() + "", new VideoLikeListener() {
                    @Override
                    public void videoLike(VideoLikeBean bean) {
                        // A reply of "1" counts as success: the count string goes up by one, e.g.
                        // "12" becomes "13". A count that does not parse stays as it is, but the
                        // heart is still shown as liked.
                        if ("1".equals(bean.getData())) {
                            dataBean.setIs_love(1);
                            myHolder.mLikeButton.setLiked(true);
                            try {
                                int love = Integer.parseInt(dataBean.getLove_count());
                                dataBean.setLove_count((love + 1) + "");
                            } catch (Exception e) {

                            }
                            myHolder.mTvLivenum.setText("" + dataBean.getLove_count());
                        } else {
                            myHolder.mLikeButton.setLiked(false);
                        }
                    }
                });
            }

            @Override
            public void onPauseListener() {
                // The tap is forwarded to the player first. On page 0, if init left the player
                // paused (isNoThisSelected), the tap also starts it once and clears the flag, so
                // later taps just toggle.
                myHolder.videoView1.onClick();
                if (isSelectedPostion == 0) {

                    if (videoPlayerIJK1 != null) {
                        if (isNoThisSelected) {
                            myHolder.videoView1.startButtoLogic();
                            isNoThisSelected = false;
                        }
                    }
                }
            }
        });
        myHolder.mllTopTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the detail screen with goodId; when gid is 0, item_id is added as well.
                Intent intent = new Intent(context, DetailActivity.class);
                intent.putExtra("goodId", dataBean.getGid());
                if (dataBean.getGid() == 0) {
                    try {
                        intent.putExtra("item_id", dataBean.getItem_id());
                    } catch (Exception e) {

                    }
                }
                context.startActivity(intent);
            }
        });

        // Copies the description to the system clipboard as plain text and confirms with a toast.
        myHolder.mimCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //获取剪贴板管理器：
                ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // 创建普通字符型ClipData
                ClipData mClipData = ClipData.newPlainText("Label", dataBean.getDesc());
                // 将ClipData内容放到系统剪贴板里。
                cm.setPrimaryClip(mClipData);
                ToastUtils.showToast("复制成功");
            }
        });
        //点赞
        myHolder.mLikeButton.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                // An empty token means the user is not logged in: the login screen opens and the
                // heart, which LikeButton already toggled on, is turned back off.
                if ("".equals(SpUtil.getString(context, SpUtil.tokenId))) {
                    Intent intent = new Intent(context, LoginOrRegisterActivity.class);
                    context.startActivity(intent);
                    myHolder.mLikeButton.setLiked(false);
                    return;
                }
                if (onLoveClickListener != null) {
                    onLoveClickListener.clickLove(dataBean.getId() + "", new VideoLikeListener() {
                        @Override
                        public void videoLike(VideoLikeBean bean) {
                            // On success is_love becomes 1 and the count goes up by one. On
                            // failure the heart is reverted and the count is written back
                            // unchanged.
                            if ("1".equals(bean.getData())) {
                                dataBean.setIs_love(1);
                                try {
                                    int love = Integer.parseInt(dataBean.getLove_count());
                                    dataBean.setLove_count((love + 1) + "");
                                    myHolder.mTvLivenum.setText("" + dataBean.getLove_count());
                                } catch (Exception e) {
                                }
                            } else {
                                myHolder.mLikeButton.setLiked(false);
                                try {
                                    int love = Integer.parseInt(dataBean.getLove_count());
                                    dataBean.setLove_count(love + "");
                                    myHolder.mTvLivenum.setText("" + dataBean.getLove_count());
                                } catch (Exception e) {

                                }
                            }
                        }
                    });
                }
            }

            @Override
            public void unLiked(LikeButton likeButton) {
                // Same login gate as liked. Liking and unliking both send the same clickLove(id)
                // request; only the direction applied to the local state differs.
                if ("".equals(SpUtil.getString(context, SpUtil.tokenId))) {
                    Intent intent = new Intent(context, LoginOrRegisterActivity.class);
                    context.startActivity(intent);
                    myHolder.mLikeButton.setLiked(false);
                    return;
                }
                if (onLoveClickListener == null) {
                    return;
                }
                onLoveClickListener.clickLove(dataBean.getId() + "", new VideoLikeListener() {
                    @Override
                    public void videoLike(VideoLikeBean bean) {
                        // On success is_love becomes 0 and the count drops by one, e.g. "13"
                        // becomes "12". On failure the heart is set back to liked.
                        if ("1".equals(bean.getData())) {
                            dataBean.setIs_love(0);
                            try {
                                int love = Integer.parseInt(dataBean.getLove_count());
                                dataBean.setLove_count((love - 1) + "");
                            } catch (Exception e) {
                            }
                            myHolder.mTvLivenum.setText("" + dataBean.getLove_count());
                        } else {
                            myHolder.mLikeButton.setLiked(true);
                        }
                    }
                });
            }
        });
        // Resets the heart from this item's is_love so a recycled holder does not keep the
        // previous item's state; any value other than 0 counts as liked.
        if (dataBean.getIs_love() == 0) {
            myHolder.mLikeButton.setLiked(false);
        } else {
            myHolder.mLikeButton.setLiked(true);
        }

        // A full bind always shows the app icon as the avatar; only the "login" payload path loads
        // the stored head image.
        Glide.with(context).load(R.mipmap.ic_app).apply(requestOptions).into(myHolder.mImTou);
        //分享 下载
        myHolder.mTvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing means downloading the video, which first needs storage permission.
                verifyStoragePermission(context, myHolder, dataBean);

            }
        });


    }

    /**
     * Requests both storage permissions; RxPermissions' request emits a single true only when all
     * of them are granted. On grant, the progress circle is shown and the item's url is downloaded
     * into "/zxm" under the path from FileUtils.getSDPath.
     */
    private void verifyStoragePermission(final Activity activity, final MyHolder myHolder, final ShowFileBean.DataBean dataBean) {
        RxPermissions rxPermissions = new RxPermissions(activity);
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean) {//已被允许
                    DownMp4Util mp4Util = new DownMp4Util();
                    myHolder.loadingCircleView.setVisibility(View.VISIBLE);
                    mp4Util.download(dataBean.getUrl(), FileUtils.getSDPath(context) + "/zxm", new OnDownloadListener() {
                        @Override
                        public void onDownloadSuccess(File file) {
                            myHolder.loadingCircleView.setVisibility(View.GONE);
                            // Asks the media scanner to index the saved file so it shows up in
                            // gallery apps.
                            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file));
                            activity.sendBroadcast(intent);
                        }

                        @Override
                        public void onDownloading(int progress) {
                            // Reports download progress on the item's progress circle.
                            myHolder.loadingCircleView.setProgress(progress, false);
                        }

                        @Override
                        public void onDownloadFailed() {
                            // Hides the circle again and tells the user the download failed.
                            myHolder.loadingCircleView.setVisibility(View.GONE);
                            ToastUtils.showToast("下载失败");
                        }

                        @Override
                        public void onDownloadStop() {

                        }
                    });
                } else {//不同被允许
                    // Denied: a toast asks the user to enable the permission in settings.
                    ToastUtils.showToast("读取文件权限被禁，请到设置中开启");
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataBeans.size();
    }

    @Override
    public void onInitComplete(View view) {

        isSelectedPostion = 0;
        videoPlayerIJK1 = view.findViewById(R.id.item_showfile_videoIjk1);
        videoPlayerIJK1.setLooping(true);
        videoPlayerIJK1.setUp(dataBeans.get(0).getUrl(), true, "");

        if (LivingAndDouFragment.checkedId == 0) {
            isNoThisSelected = false;
            videoPlayerIJK1.startButtoLogic();
        } else {
            videoPlayerIJK1.onVideoPause();
            isNoThisSelected = true;
        }

    }

    @Override
    public void onPageRelease(boolean isNext, int position, View view) {
        MyVideo videoPlayerIJK = view.findViewById(R.id.item_showfile_videoIjk1);
        videoPlayerIJK.release();
    }

    @Override
    public void onPageSelected(int postion, boolean isBottom, View view) {

        if (isSelectedPostion == postion) {
            return;
        }
        isNoThisSelected = false;

        videoPlayerIJK1 = view.findViewById(R.id.item_showfile_videoIjk1);
        videoPlayerIJK1.setLooping(true);
        videoPlayerIJK1.setUp(dataBeans.get(postion).getUrl(), true, "");
        videoPlayerIJK1.startButtoLogic();
        isSelectedPostion = postion;

    }

    /**
     * Caches the child views of item_showfiles so binds do not look them up again.
     */
    public static class MyHolder extends RecyclerView.ViewHolder {
        public MyVideo videoView1;
        //右侧分享
        private LinearLayout mTvShare;//分享
        private LikeButton mLikeButton;
        private TextView mTvLivenum;//点赞字数
        private ImageView mrightBtmCoverMusic;//封面图 带转圈
        //底部
        private TextView mTvTitleIn;//另类小标题
        private TextView mTvTitleBig;//标题
        private TextView mTvDes;//描述
        private MarqueeHorizontalTextView marqueeHorizontalTextView;//跑马灯
        private ImageView mImTou;//头像
        private RelativeLayout mRlBtm;//底部布局 右下角
        private LinearLayout mllTopTitle;//商品标题
        private LikeDouLayout likeDouLayout;
        private LoadingCircleView loadingCircleView;
        private LinearLayout mimCopy;


        public MyHolder(@NonNull View itemView) {
            super(itemView);
            videoView1 = itemView.findViewById(R.id.item_showfile_videoIjk1);
            mTvShare = itemView.findViewById(R.id.frg_showfile_share);
            mLikeButton = itemView.findViewById(R.id.frg_showfile_livelike);
            mTvLivenum = itemView.findViewById(R.id.frg_showfile_livenum2);
            mrightBtmCoverMusic = itemView.findViewById(R.id.ic_showfile_musicrightbotim);
            mTvTitleIn = itemView.findViewById(R.id.frg_showfile_titlein);
            mTvTitleBig = itemView.findViewById(R.id.frg_showfile_titleBig);
            mTvDes = itemView.findViewById(R.id.frg_showfile_desc);
            marqueeHorizontalTextView = itemView.findViewById(R.id.frg_showfile_titlescroll);
            mImTou = itemView.findViewById(R.id.frg_showfile_tou);
            mllTopTitle = itemView.findViewById(R.id.frg_showfile_llshopTitle);
            likeDouLayout = itemView.findViewById(R.id.item_showfile_likedouLayout);
            loadingCircleView = itemView.findViewById(R.id.item_showfile_loadingCricle);
            mimCopy = itemView.findViewById(R.id.frg_showfile_copy);
        }
    }

    /**
     * Appends at the end; the inserted range starts at new size minus added count, e.g. 10 items
     * plus 5 gives positions 10 to 14.
     */
    public void addMore(List<ShowFileBean.DataBean> dataBeans) {
        this.dataBeans.addAll(dataBeans);
        notifyItemRangeInserted(this.dataBeans.size() - dataBeans.size(), dataBeans.size());
    }

    /**
     * Prepends and reports positions 0 to n-1 as inserted; isSelectedPostion is not changed here.
     */
    public void addTopMore(List<ShowFileBean.DataBean> dataBeans) {
        this.dataBeans.addAll(0, dataBeans);
        notifyItemRangeInserted(0, dataBeans.size());
    }

    //player需要手动控制生命周期
    public void onPause() {
        if (videoPlayerIJK1 != null) {
            videoPlayerIJK1.onVideoPause();
        }
    }

    public void onDestroy() {
        // Releases every player managed by GSYVideoManager, not only the current one.
        GSYVideoManager.releaseAllVideos();
    }

    //隐藏时暂停当前视频
    public void onHidden(boolean hidden) {
        if (videoPlayerIJK1 == null) return;
        if (hidden) {
            videoPlayerIJK1.onVideoPause();
        }
    }


    /**
     * The host sends the like request for the item id and reports the server reply through the
     * given VideoLikeListener.
     */
    public interface OnLoveClickListener {
        void clickLove(String id, VideoLikeListener videoLikeListener);
    }

    public interface VideoLikeListener {
        void videoLike(VideoLikeBean videoLikeBean);
    }

}
