/*
 * Plays one live-stream room and keeps its overlays current: the stream video, a chat list with an
 * input bar and emoji panel, the anchor header, online users, a card for the good on sale, a
 * free-order countdown and a sliding banner of free-order winners. initData sends the room id to
 * the LivingAtPtr presenter, and results come back through the ILivingAtView callbacks overridden
 * here. Those callbacks share liveGoodBean, liveGoodId, fastBuyIng and startFreeOrderTime, which
 * decide what a tap on the goods card does. One Handler runs the countdown and banner runnables,
 * and finish removes them when the screen closes. Goods must load before live-info, free-order and
 * share actions do anything.
 */
package com.belsadex.tkbd.ui.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnPreparedListener;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.base.BaseMVPActivity;
import com.belsadex.tkbd.moudle.network.bean.ChatLiveInfoBean;
import com.belsadex.tkbd.moudle.network.bean.ChatLiveInfoChangeBean;
import com.belsadex.tkbd.moudle.network.bean.ChatMsgBean;
import com.belsadex.tkbd.moudle.network.bean.FreeOrderListBean;
import com.belsadex.tkbd.moudle.network.bean.LiveDetailBean;
import com.belsadex.tkbd.moudle.network.bean.LiveFreeorderBean;
import com.belsadex.tkbd.moudle.network.bean.LiveGoodBean;
import com.belsadex.tkbd.moudle.network.bean.LivingFinishBean;
import com.belsadex.tkbd.moudle.network.bean.OnlineUserBeans;
import com.belsadex.tkbd.moudle.network.bean.RobFreeOrderBean;
import com.belsadex.tkbd.presenter.LivingAtPtr;
import com.belsadex.tkbd.ui.adapter.LiveChatAtAdapter;
import com.belsadex.tkbd.ui.adapter.LivingOnlineUserAdapter;
import com.belsadex.tkbd.ui.customview.FadingEdgeTopRecyclerView;
import com.belsadex.tkbd.ui.customview.LivingEndLayout;
import com.belsadex.tkbd.ui.dialog.LivingNumDialog;
import com.belsadex.tkbd.ui.dialog.LivingSharePopWindow;
import com.belsadex.tkbd.ui.utils.ViewUtils;
import com.belsadex.tkbd.utils.Config;
import com.belsadex.tkbd.utils.SoftKeyboardUtil;
import com.belsadex.tkbd.utils.SpUtil;
import com.belsadex.tkbd.utils.ToastUtils;
import com.belsadex.tkbd.view.ILivingAtView;

import io.github.rockerhieu.emojicon.EmojiconGridFragment;
import io.github.rockerhieu.emojicon.EmojiconsFragment;
import io.github.rockerhieu.emojicon.emoji.Emojicon;

import java.util.ArrayList;
import java.util.Collections;

public class LivingActivity extends BaseMVPActivity<LivingAtPtr> implements ILivingAtView, View.OnClickListener, EmojiconGridFragment.OnEmojiconClickedListener, EmojiconsFragment.OnEmojiconBackspaceClickedListener {

    private PLVideoTextureView mVideoView;
    private ImageView imageViewClose;
    private FadingEdgeTopRecyclerView mRecycleView;
    private TextView mTVChat;
    private RelativeLayout mRlChat;
    private LiveChatAtAdapter liveChatAtAdapter;
    /**
     * Room id read from the launching intent and passed to every presenter request.
     */
    private int roomId;
    private SoftKeyboardUtil softKeyboardUtil;
    private EditText mEtSendConet;
    private TextView mTvSend;
    private String anchor;
    private String headimg;
    private ImageView mImTou;
    private TextView mTvName;
    private int visitor;
    private ImageView mImNoLiving;
    private String videoPath;
    private ImageView mImBegin;
    private CheckBox mCkBiaoqing;
    private RelativeLayout mRlScroll;
    private FrameLayout mFlBiaoqing;
    /**
     * True while the emoji panel is open. The keyboard listener, the emoji toggle, sending and
     * back all read it to choose how to scroll and what to hide.
     */
    private boolean isShowBiaoqing = false;
    private ImageView mImShare;
    /**
     * Stored only when the detail request succeeds. Share and loadLivingEnd read it.
     */
    private LiveDetailBean liveDetailBean;
    private ImageView mImClose;
    private LivingEndLayout livingEndLayout;
    private TextView mTvNum;
    private TextView mTvBuyNum;
    /**
     * Last successful goods response. changeLiveInfo and loadLivindFreeOrder do nothing while it
     * is null, and share refuses to open.
     */
    private LiveGoodBean liveGoodBean;
    private ImageView mImGood;
    private TextView mTvGoodTitle;
    private TextView mTvGoodPrice;
    private LinearLayout mCardView;
    private ImageView mImGoodNum;
    private TextView mTvGoodNum;
    private Animation rotateAnimation;
    private TextView mTvOnlineNum;
    private RecyclerView mOnlineNumRecycleView;
    private LivingOnlineUserAdapter livingOnlineUserAdapter;
    private RelativeLayout mRlFastBuyState;
    private TextView mTvFastBuyState;
    /**
     * Id of the good shown on the card, taken from the last good whose living flag is "1". Goods
     * card taps parse it as a long.
     */
    private String liveGoodId;
    /**
     * Countdown runnable for the free-order status of the good on the card. It is rebuilt each
     * time goods load with free_status "1".
     */
    private Runnable mRunLoadFree;
    /**
     * Seconds left before the free order opens. A card tap only sends a rob request once this
     * reaches 0.
     */
    private int startFreeOrderTime;
    /**
     * True while the good on the card has free-order status "1". Card taps then follow the rob
     * flow instead of opening the goods detail.
     */
    private boolean fastBuyIng = false;
    /**
     * Created on the thread that builds the activity, so every posted runnable runs on the UI
     * thread and may touch views.
     */
    private Handler handler = new Handler();
    private RelativeLayout mRlFreeOrder;
    private FreeOrderListBean mFreeOrderListBean;
    private TextView mTvFreeOrderNickName;
    private TextView mTvFreeOrderShowInfo;
    private ImageView mImFreeOrder;
    /**
     * Banner runnable, created once and reused for every free-order list that arrives later.
     */
    private Runnable mRunFreeOrderAnimal;
    /**
     * Text colours for winner nicknames, read from R.array.chatTextColor. Recycled in onDestroy,
     * so it must not be read after that.
     */
    private TypedArray typedArray;
    /**
     * Position in mFreeOrderListBean of the next winner the banner shows. Each new list resets it
     * to 0.
     */
    private int freeOrderListBeanIndex = 0;
    /**
     * Countdown runnable started by a pushed free-order change. It is removed before each push is
     * handled.
     */
    private Runnable liveFreeRunnable;
    /**
     * Corner radius and request options for the goods-card image, shared by every goods load.
     */
    private RoundedCorners roundedCorners =new RoundedCorners(8);
    private RequestOptions options = RequestOptions.bitmapTransform(roundedCorners);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before initView, whose findViewById calls need the layout.
        // initView must come before initData so that the views the callbacks write to are
        // assigned.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_living);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//屏幕常亮
        initView();
        initData();
        initListener();
    }

    private void initData() {
        Bundle bundleExtra = getIntent().getBundleExtra("bundle");
        // The intent must carry a Bundle under "bundle", or getInt throws a NullPointerException.
        // A missing live_id key yields 0.
        roomId = bundleExtra.getInt("live_id");
        mvpPresenter.loadLiveDetail(roomId);
        mvpPresenter.loadLiveGoodBean(roomId);
        mvpPresenter.startLoadOnlineUser(roomId);
        mvpPresenter.startLoadfreeOrderList(roomId);
    }

    @Override
    protected LivingAtPtr createPresenter() {
        return new LivingAtPtr(this);
    }

    private void initView() {
        mVideoView = findViewById(R.id.at_living_videoIjk);
        mTvOnlineNum = findViewById(R.id.at_living_tv_onlinenum);
        mOnlineNumRecycleView = findViewById(R.id.at_living_tv_onlineRecycleview);
        mRlFastBuyState = findViewById(R.id.at_living_rl_fastbuystate);
        mTvFastBuyState = findViewById(R.id.at_living_fastbuystate);
        mImNoLiving = findViewById(R.id.at_living_noliving);
        livingEndLayout = findViewById(R.id.at_living_end);
        mRlFreeOrder = findViewById(R.id.at_living_free_order_rl);
        mTvFreeOrderNickName = findViewById(R.id.at_living_free_order_list_nickname);
        mTvFreeOrderShowInfo = findViewById(R.id.at_living_free_order_list_showinfo);
        mImFreeOrder = findViewById(R.id.at_living_free_order_list_img);
        mRlScroll = findViewById(R.id.at_living_rlchat_scroll);
        livingEndLayout.setVisibility(View.GONE);
        // Online avatars go in a horizontal list that starts empty. loadOnlineUser fills it.
        livingOnlineUserAdapter = new LivingOnlineUserAdapter(new ArrayList<OnlineUserBeans.DataBean.OnlineUserBean>(), this);
        mOnlineNumRecycleView.setAdapter(livingOnlineUserAdapter);
        typedArray = super.getResources().obtainTypedArray(R.array.chatTextColor);
        LinearLayoutManager manager2 = new LinearLayoutManager(this);
        manager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        mOnlineNumRecycleView.setLayoutManager(manager2);
        mVideoView.setOnClickListener(this);
        // Scales the stream to fill the parent view.
        mVideoView.setDisplayAspectRatio(PLVideoTextureView.ASPECT_RATIO_PAVED_PARENT);
        mVideoView.setOnPreparedListener(new PLOnPreparedListener() {
            @Override
            public void onPrepared(int i) {
                // Playback starts only once the player reports the stream prepared, which follows
                // setVideoPath in loadLiveDetail. The "no live" image is hidden at that point.
                mVideoView.start();
                mImNoLiving.setVisibility(View.GONE);
            }
        });
        mVideoView.setOnErrorListener(new PLOnErrorListener() {
            @Override
            public boolean onError(int errorCode) {
                return false;
            }
        });
        imageViewClose = findViewById(R.id.at_living_cancle);
        imageViewClose.setOnClickListener(this);

        mRecycleView = findViewById(R.id.at_living_recycle);
        mImBegin = findViewById(R.id.ic_living_imbigain);
        mImTou = findViewById(R.id.at_living_tou);
        mTVChat = findViewById(R.id.at_living_chatTv);
        mRlChat = findViewById(R.id.at_living_rlchat);
        mCkBiaoqing = findViewById(R.id.ic_living_imbiaoqing);
        mImShare = findViewById(R.id.at_living_imshare);
        mImClose = findViewById(R.id.at_living_videoIjk_close);


        mImClose.setOnClickListener(this);
        mImShare.setOnClickListener(this);
        mCkBiaoqing.setOnClickListener(this);
        mTVChat.setOnClickListener(this);
        mImBegin.setOnClickListener(this);

        //RecyclerView的处理
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleView.setLayoutManager(manager);
        liveChatAtAdapter = new LiveChatAtAdapter(new ArrayList<ChatMsgBean.DataBean>(), this);
        mRecycleView.setAdapter(liveChatAtAdapter);

        //发送事件
        mTvSend = findViewById(R.id.at_living_sendText);
        mTvSend.setOnClickListener(this);
        mEtSendConet = findViewById(R.id.at_living_chatEt);
        softKeyboardUtil = new SoftKeyboardUtil();

        // Moves the chat area as the keyboard opens and closes, so the emoji panel can take the
        // keyboard's place.
        softKeyboardUtil.observeSoftKeyboard(this, new SoftKeyboardUtil.OnSoftKeyboardChangeListener() {
            @Override
            public void onSoftKeyBoardChange(int softKeybardHeight, boolean visible) {
                if (!visible) {
                    //软键盘收起
                    if (!isShowBiaoqing) {
                        // Keyboard closed with no emoji panel: reset the scroll and hide the chat
                        // bar.
                        mRlScroll.scrollTo(0, 0);
                        mRlChat.setVisibility(View.INVISIBLE);
                    } else {
                        // Keyboard closed because the emoji panel opened: scroll the container up
                        // by the panel's layout height so the panel shows where the keyboard was.
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mFlBiaoqing.getLayoutParams();
                        int height = layoutParams.height;
                        mRlScroll.scrollTo(0, height);
                    }
                } else {
                    //软键盘弹出
                    mCkBiaoqing.setChecked(false);
                    // Keyboard opened: uncheck the emoji box and reset the scroll so the input
                    // sits above the keyboard.
                    mRlScroll.scrollTo(0, 0);
                }
            }
        });

        mEtSendConet.setFocusable(true);
        mEtSendConet.setFocusableInTouchMode(true);
        // Gives the input focus up front, so the later showSoftInput calls have a focused field to
        // open the keyboard for.
        mEtSendConet.requestFocus();

        //标题信息
        mTvName = findViewById(R.id.at_living_nameTitle);
        mTvNum = findViewById(R.id.at_living_liveNum);
        mTvBuyNum = findViewById(R.id.at_living_buynum);

        //直播商品

        mImGood = findViewById(R.id.at_living_goodImg);
        mTvGoodTitle = findViewById(R.id.at_living_goodtitle);
        mTvGoodPrice = findViewById(R.id.at_living_goodprice);
        mCardView = findViewById(R.id.at_living_goodCarview);
        mCardView.setOnClickListener(this);
        mImGoodNum = findViewById(R.id.at_living_goodNum);
        mTvGoodNum = findViewById(R.id.at_living_tv_goodNum);
        mFlBiaoqing = findViewById(R.id.at_living_emojicons);

        mImGoodNum.setOnClickListener(this);

        // Swings between 0 and 5 degrees around the view's centre. CycleInterpolator(10) gives ten
        // swings in each 3000 ms run, and a repeat count of -1 repeats forever.
        rotateAnimation = new RotateAnimation(0f, 5f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setInterpolator(new CycleInterpolator(10));
        rotateAnimation.setRepeatCount(-1);
        rotateAnimation.setDuration(3000);

        // false is passed to EmojiconsFragment as its useSystemDefault argument.
        setEmojiconFragment(false);
    }

    private void initListener() {

    }


    @Override
    public void onClick(View view) {
        // One listener serves every clickable view, chosen by view id.
        switch (view.getId()) {
            case R.id.at_living_videoIjk_close:
                //直播商品卡片关闭按钮
                mCardView.setVisibility(View.GONE);
                break;
            case R.id.at_living_videoIjk:
                // mImBegin being visible marks a user pause. Tapping the video flips between
                // paused with the icon shown and playing with it hidden. onRestart reads the same
                // state.
                if (mImBegin.getVisibility() == View.GONE) {
                    mImBegin.setVisibility(View.VISIBLE);
                    mVideoView.pause();
                } else {
                    if (mVideoView != null) {
                        mImBegin.setVisibility(View.GONE);
                        mVideoView.start();
                    }
                }
                break;
            case R.id.at_living_cancle:
                finish();
                break;
            case R.id.ic_living_imbiaoqing:
                // Opening the panel hides the keyboard. The keyboard listener then scrolls the
                // container up by the panel height.
                if (!isShowBiaoqing) {
                    mFlBiaoqing.setVisibility(View.VISIBLE);
                    isShowBiaoqing = true;
                    mCkBiaoqing.setChecked(true);
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(mEtSendConet.getWindowToken(), 0);
                } else {
                    // Closing resets the scroll at once. The keyboard is shown and the panel
                    // hidden 200 ms later through the handler.
                    mRlScroll.scrollTo(0, 0);
                    isShowBiaoqing = false;
                    mCkBiaoqing.setChecked(false);

                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.showSoftInput(mEtSendConet, 0);
                            //隐藏表情
                            mFlBiaoqing.setVisibility(View.INVISIBLE);
                        }
                    }, 200);
                }
                break;
            case R.id.at_living_imshare:
                // Sharing needs both goods and detail to have loaded, because the share info comes
                // from liveDetailBean.
                if (liveGoodBean == null || liveDetailBean == null) {
                    ToastUtils.showToast("无直播商品");
                    return;
                }
                new LivingSharePopWindow(this, "折小美", "打折优惠", liveDetailBean.getData().getShare_info())
                        .showAtLocation((View) findViewById(R.id.at_living_content), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.at_living_chatTv:
                // The chat bar is invisible until the chat text is tapped. loadLiveDetail turns
                // clicks off here when chat is closed.
                mRlChat.setVisibility(View.VISIBLE);
                InputMethodManager hapyImm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                hapyImm.showSoftInput(mEtSendConet, 0);
                break;
            case R.id.ic_living_imbigain:
                mImBegin.setVisibility(View.VISIBLE);
                mVideoView.pause();
                break;
            case R.id.at_living_goodNum:
                LivingNumDialog numDialog = new LivingNumDialog();
                Bundle bundle = new Bundle();
                // The dialog receives liveGoodBean as a parcelable, whatever it holds at the time
                // of the tap.
                bundle.putParcelable("liveGood", liveGoodBean);
                numDialog.setArguments(bundle);
                numDialog.show(getSupportFragmentManager(), "");
                break;
            case R.id.at_living_goodCarview:
                // During a free-order activity, a tap sends the rob request only once the
                // countdown has hit 0. The answer arrives in loadRobFreeOrder. Outside the
                // activity, the tap opens the good's detail page.
                if (fastBuyIng) {
                    if (startFreeOrderTime > 0) {
                        ToastUtils.showToast("稍等一会儿，抢单活动马上开始", 10f);
                    } else {
                        mvpPresenter.loadRobFreeOrder("" + roomId, liveGoodId);
                    }
                } else {
                    Intent intent = new Intent(this, DetailActivity.class);
                    intent.putExtra("goodId", Long.parseLong(liveGoodId));
                    startActivity(intent);
                }
                break;
            case R.id.at_living_sendText:
                // The empty-string test runs first and is null-safe, so a missing token also
                // reaches the null check and shows the login prompt.
                if ("".equals(SpUtil.getString(this, SpUtil.tokenId)) || SpUtil.getString(this, SpUtil.tokenId) == null) {
                    Toast mToast = Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT);
                    mToast.setGravity(Gravity.CENTER, 0, 0);
                    mToast.show();
                } else {
                    // Blank input does nothing. Otherwise the text is sent, the field cleared, and
                    // the keyboard, emoji panel and chat bar are all closed.
                    if (!TextUtils.isEmpty(mEtSendConet.getText().toString())) {
                        mvpPresenter.sendMsg(mEtSendConet.getText().toString());
                        mEtSendConet.setText("");

                        isShowBiaoqing = false;
                        InputMethodManager imm1 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm1.hideSoftInputFromWindow(mEtSendConet.getWindowToken(), 0);
                        //隐藏表情
                        mFlBiaoqing.setVisibility(View.INVISIBLE);
                        mRlChat.setVisibility(View.INVISIBLE);
                    }
                }
                break;
        }
    }

    private void setEmojiconFragment(boolean useSystemDefault) {
        // The emoji grid goes into the at_living_emojicons container. Because the activity
        // implements the emojicon click listeners, emoji and backspace taps are routed to
        // onEmojiconClicked and onEmojiconBackspaceClicked.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.at_living_emojicons, EmojiconsFragment.newInstance(useSystemDefault))
                .commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(mRunFreeOrderAnimal);
        // The TypedArray obtained in initView is released here, the last place it is used.
        typedArray.recycle();
    }

    @Override
    public void finish() {
        // Every exit path runs through here: the close button, the end-of-live layout and the
        // default back handling. It stops playback, leaves chat and cancels the three handler
        // runnables so none keeps firing.
        super.finish();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mVideoView.stopPlayback();
        mvpPresenter.disConnectChat();
        handler.removeCallbacks(mRunFreeOrderAnimal);
        handler.removeCallbacks(mRunLoadFree);
        handler.removeCallbacks(liveFreeRunnable);
    }

    @Override
    public void loadChatMsg(ChatMsgBean chatMsgBean) {

        if (chatMsgBean.getCode() == Config.httpSuccesscode) {
            // The list is reversed in place before appending. For example, a page received as [c,
            // b, a] is added as a, b, c, and the newest message lands last, where the list then
            // scrolls.
            Collections.reverse(chatMsgBean.getData());
            liveChatAtAdapter.addMore(chatMsgBean.getData());
            int size = liveChatAtAdapter.getItemCount() - 1;
            mRecycleView.smoothScrollToPosition(size);

            // A full refresh follows only when the page held more than five messages.
            if(chatMsgBean.getData().size()>5){
                liveChatAtAdapter.notifyDataSetChanged();
            }
        } else {
            ToastUtils.showToast(chatMsgBean.getMsg());
        }
    }

    @Override
    public void addOneChatMsg(ChatMsgBean.DataBean dataBean) {
        //添加一条聊天信息
        liveChatAtAdapter.addOne(dataBean);
        int size = liveChatAtAdapter.getItemCount()-1;
        mRecycleView.scrollToPosition(size);
    }

    @Override
    public void loadLiveGoodBean(LiveGoodBean liveGoodBean) {
        if (liveGoodBean.getCode() == Config.httpSuccesscode) {
            this.liveGoodBean = liveGoodBean;
            // Shows how many goods the room has. The card shows only the one marked living.
            mTvGoodNum.setText("" + liveGoodBean.getData().getGoods().size());
            handler.post(mRunLoadFree);
            //加载商品
            boolean isHave = false;
            // Every good with living "1" rewrites the card, liveGoodId and the free-order state.
            // If several match, the last one in the list wins.
            for (final LiveGoodBean.DataBean.GoodsBean goodsBean : liveGoodBean.getData().getGoods()) {
                if (("1").equals(goodsBean.getLiving())) {
                    mCardView.setVisibility(View.VISIBLE);
                    mTvBuyNum.setVisibility(View.GONE);
                    mTvBuyNum.setText(goodsBean.getBuy_count());
                    Glide.with(this).load(goodsBean.getPic()).apply(options).into(mImGood);
                    mTvGoodTitle.setText(goodsBean.getStitle());
                    mTvGoodPrice.setText("￥" + goodsBean.getFinal_price());
                    liveGoodId = goodsBean.getId();
                    isHave = true;

                    if (("1").equals(goodsBean.getFree_status())) {
                        fastBuyIng = true;
                        mRlFastBuyState.setVisibility(View.VISIBLE);
                        //直播打开有抢单活动,但是还没有开始
                        startFreeOrderTime = Integer.parseInt(goodsBean.getFree_countdown());
                        handler.removeCallbacks(mRunLoadFree);
                        mRunLoadFree = new Runnable() {
                            @Override
                            public void run() {
                                // Removing itself first stops a second pending copy from running,
                                // so at most one tick is queued.
                                handler.removeCallbacks(this);
                                startFreeOrderTime = Integer.parseInt(goodsBean.getFree_countdown());
                                if (startFreeOrderTime > 0) {
                                    mTvFastBuyState.setText(startFreeOrderTime + "s后开抢");
                                    // The remaining seconds are written back into the good, so
                                    // each tick reads one less. For example, "3" shows 3s and
                                    // stores "2", then 2s a second later, and so on. At "0" it
                                    // shows the start text and stops posting.
                                    goodsBean.setFree_countdown((startFreeOrderTime - 1) + "");
                                    handler.postDelayed(this, 1000);
                                } else {
                                    mTvFastBuyState.setText("开始抢购了");
                                }
                            }
                        };
                        handler.post(mRunLoadFree);
                    } else {
                        fastBuyIng = false;
                        mRlFastBuyState.setVisibility(View.GONE);
                        mTvFastBuyState.setText("");
                    }
                }
            }
            // When no good is living, the card is hidden, but liveGoodId and fastBuyIng keep their
            // earlier values.
            if (!isHave) {
                //没有在直播的商品
                mCardView.setVisibility(View.GONE);
            }

        } else {
            //请求失败
            ToastUtils.showToast(liveGoodBean.getMsg());
            mCardView.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadLiveDetail(LiveDetailBean liveDetailBean) {
        if (liveDetailBean.getCode() == Config.httpSuccesscode) {
            visitor = liveDetailBean.getData().getVisitors();
            anchor = liveDetailBean.getData().getAnchor();
            headimg = liveDetailBean.getData().getHeadimg();
            // Viewer count and anchor name are shown, and the avatar is loaded with a circular
            // crop.
            mTvNum.setText(visitor + "观看");
            mTvName.setText("主播" + "|" + anchor);
            Glide.with(this).load(headimg).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(mImTou);
            videoPath = liveDetailBean.getData().getHls();
            // Chat history page 1 and joining the chat room are requested only after the detail
            // succeeds. The join uses the stored token.
            mvpPresenter.loadChatMsg(roomId, 1);
            mvpPresenter.joinChatRoom(SpUtil.getString(this, SpUtil.tokenId), roomId);

            // An empty or null stream address leaves the player unset, so onPrepared never fires
            // and the "no live" image stays.
            if (!"".equals(videoPath) && videoPath != null) {
                mVideoView.setVideoPath(videoPath);
            }
            // Hiding mImBegin puts the screen in the playing state that onClick and onRestart
            // test.
            mImBegin.setVisibility(View.GONE);
            this.liveDetailBean = liveDetailBean;
            //直播已经结束，并且没有回放视频时显示
            if (liveDetailBean.getData().getLiving() == 2 && "".equals(liveDetailBean.getData().getRecord())) {
                LivingFinishBean.DataBean dataBean = new LivingFinishBean.DataBean();
                dataBean.setAnchor(liveDetailBean.getData().getAnchor());
                dataBean.setDuration(liveDetailBean.getData().getDuration());
                dataBean.setHeadimg(liveDetailBean.getData().getHeadimg());
                dataBean.setLiving(liveDetailBean.getData().getLiving());
                dataBean.setVisitors(liveDetailBean.getData().getVisitors());
                LivingFinishBean bean = new LivingFinishBean();
                bean.setData(dataBean);
                livingEndLayout.setOnData(bean, liveDetailBean.getData().getCover());
                livingEndLayout.setOncloseListener(new LivingEndLayout.OncloseListener() {
                    @Override
                    public void close() {
                        finish();
                    }
                });
                livingEndLayout.setVisibility(View.VISIBLE);
            }

            // Chat status "0" disables the chat entry. "1" re-enables it. Any other value leaves
            // it unchanged.
            if ("0".equals(liveDetailBean.getData().getChatstatus())) {
                mTVChat.setText("聊天暂时关闭,不可评论");
                mTVChat.setClickable(false);
            } else if ("1".equals(liveDetailBean.getData().getChatstatus())) {
                mTVChat.setClickable(true);
            }
        } else {
            //请求失败
            ToastUtils.showToast(liveDetailBean.getMsg());
        }
    }

    @Override
    public void changeLiveInfo(ChatLiveInfoBean bean) {
        //直播信息变化时，更新观看人数和购买数
        visitor = bean.getData().getVisitors();
        mTvNum.setText(visitor + "观看");
        if (liveGoodBean == null) {
            return;
        }
        for (LiveGoodBean.DataBean.GoodsBean goodsBean : liveGoodBean.getData().getGoods()) {
            // The pushed good id is numeric and is turned into a string to compare with the stored
            // string ids. Only the matching good's buy count is updated.
            if (goodsBean.getId().equals("" + bean.getData().getLiving_goods().getGid())) {
                goodsBean.setBuy_count(bean.getData().getLiving_goods().getBuy_count());
            }
        }

        //当前导购的商品
        if (liveGoodId != null && liveGoodId.equals("" + bean.getData().getLiving_goods().getGid())) {
            mTvBuyNum.setText(bean.getData().getLiving_goods().getBuy_count());
        }

        // setCompoundDrawables uses the drawable's own bounds, so the icon is sized here to 15 by
        // 16 dp before it is attached.
        Drawable drawable = getResources().getDrawable(R.mipmap.ic_living_goodshop);
        drawable.setBounds(0, 0, ViewUtils.dp2px(15, this), ViewUtils.dp2px(16, this));
        mTvBuyNum.setCompoundDrawables(drawable, null, null, null);
    }

    @Override
    public void changeLiveInfo2(ChatLiveInfoChangeBean chatbean) {
        //更新商品信息
        mvpPresenter.loadLiveGoodBean(roomId);
    }

    @Override
    public void loadOnlineUser(OnlineUserBeans bean) {
        // Failed responses leave the current online list and count unchanged.
        if (bean.getCode() == Config.httpSuccesscode) {
            livingOnlineUserAdapter.NotifyAll(bean.getData().getOnline_user());
            mTvOnlineNum.setText("" + bean.getData().getOnline_num());
        }
    }

    @Override
    public void loadLivingEnd(LivingFinishBean bean) {
        //直播结束时，加载数据
        livingEndLayout.setVisibility(View.VISIBLE);
        // Takes the cover from liveDetailBean, so loadLiveDetail must have succeeded first.
        // Otherwise getData is called on null and throws.
        livingEndLayout.setOnData(bean, liveDetailBean.getData().getCover());
        livingEndLayout.setOncloseListener(new LivingEndLayout.OncloseListener() {
            @Override
            public void close() {
                finish();
            }
        });
    }

    @Override
    public void loadLivindFreeOrder(final LiveFreeorderBean liveFreeorderBean) {
        if (liveGoodBean == null) {
            return;
        }
        //开闭抢购  ,抢单时移除之前操作
        handler.removeCallbacks(liveFreeRunnable);

        for (LiveGoodBean.DataBean.GoodsBean goodsBean : liveGoodBean.getData().getGoods()) {
            if (goodsBean.getId().equals(liveFreeorderBean.getData().getGid())) {
                // The countdown works like the one in loadLiveGoodBean but ticks down the pushed
                // bean's own free_countdown. A free_status other than "1" ends the free-order
                // state and hides its label.
                if (("1").equals(liveFreeorderBean.getData().getFree_status())) {
                    mRlFastBuyState.setVisibility(View.VISIBLE);
                    fastBuyIng = true;
                    liveFreeRunnable =new Runnable() {
                        @Override
                        public void run() {
                            handler.removeCallbacks(this);
                            startFreeOrderTime = Integer.parseInt(liveFreeorderBean.getData().getFree_countdown());
                            if (startFreeOrderTime > 0) {
                                mTvFastBuyState.setText(startFreeOrderTime + "s后开抢");
                                liveFreeorderBean.getData().setFree_countdown((startFreeOrderTime - 1) + "");
                                handler.postDelayed(this, 1000);
                            } else {
                                mTvFastBuyState.setText("开始抢购了");
                            }
                        }
                    };
                    handler.post(liveFreeRunnable);
                } else {
                    fastBuyIng = false;
                    mRlFastBuyState.setVisibility(View.GONE);
                    mTvFastBuyState.setText("");
                }
            }
        }
    }

    @Override
    public void loadRobFreeOrder(RobFreeOrderBean bean) {
        if (bean == null || bean.getData() == null) {
            return;
        }
        // fastBuyIng is checked again because the activity may have ended between the tap and the
        // reply. If it has, the reply is dropped.
        if (fastBuyIng) {
            //点击抢购允许跳转
            if ("1".equals(bean.getData().getIs_free())) {
                //允许抢单
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("url", bean.getData().getJump());
                startActivity(intent);
            } else {
                //不允许抢单，跳转到普通详情
                Intent intent = new Intent(this, DetailActivity.class);
                intent.putExtra("goodId", Long.parseLong(liveGoodId));
                startActivity(intent);
            }
        }
    }

    //抢单列表加载
    @Override
    public void loadfreeOrderList(final FreeOrderListBean mFreeOrderListBean) {
        // Only a successful, non-empty list replaces the stored one and restarts the banner from
        // its first entry.
        if (mFreeOrderListBean.getCode() == Config.httpSuccesscode) {
            if (mFreeOrderListBean == null || mFreeOrderListBean.getData() == null || mFreeOrderListBean.getData().size() == 0) {
                return;
            } else {
                this.mFreeOrderListBean = mFreeOrderListBean;
                freeOrderListBeanIndex = 0;
                if (mRunFreeOrderAnimal == null) {
                    // The runnable reads the activity field, not the parameter, so a list that
                    // arrives later changes what the running banner shows.
                    mRunFreeOrderAnimal = new Runnable() {
                        @Override
                        public void run() {
                            handler.removeCallbacks(this);

                            //控件宽度 + 左边距
                            int distantion = mRlFreeOrder.getWidth() + ((LinearLayout.LayoutParams) mRlFreeOrder.getLayoutParams()).leftMargin;
                            ObjectAnimator animation1 = ObjectAnimator.ofFloat(mRlFreeOrder, "translationX", -distantion, 0);
                            ObjectAnimator animation2 = ObjectAnimator.ofFloat(mRlFreeOrder, "translationX", 0, -distantion);
                            animation1.setDuration(600);
                            animation2.setDuration(400);
                            AnimatorSet animatorSet = new AnimatorSet();
                            // The slide-out waits for both the 3000 ms delay and the 600 ms
                            // slide-in, both started at time 0. So the banner slides in over 600
                            // ms, stays until the 3000 ms mark and is gone by 3400 ms, leaving it
                            // hidden until the next run at 5500 ms.
                            animatorSet.play(animation2).after(3000).after(animation1);
                            animatorSet.start();
                            mRlFreeOrder.setVisibility(View.VISIBLE);
                            // Math.random() * 3 truncated gives index 0, 1 or 2, so the nickname
                            // takes one of the first three colours in the array.
                            int index = (int) (Math.random() * 3);
                            mTvFreeOrderNickName.setTextColor(typedArray.getColor(index, 0));

                            mTvFreeOrderShowInfo.setText(LivingActivity.this.mFreeOrderListBean.getData().get(freeOrderListBeanIndex).getShow_info());
                            mTvFreeOrderNickName.setText(LivingActivity.this.mFreeOrderListBean.getData().get(freeOrderListBeanIndex).getNickname());
                            Glide.with(LivingActivity.this).load(LivingActivity.this.mFreeOrderListBean.getData().get(freeOrderListBeanIndex).getItem_pic()).apply(RequestOptions.bitmapTransform(new CircleCrop()))
                                    .into(mImFreeOrder);
                            freeOrderListBeanIndex++;

                            // Each entry is shown once. For example, with three winners, entries
                            // 0, 1 and 2 show at 0 s, 5.5 s and 11 s, and then the banner stops
                            // until a new list arrives.
                            if (freeOrderListBeanIndex >= LivingActivity.this.mFreeOrderListBean.getData().size()) {
                                return;
                            } else {
                                handler.postDelayed(this, 5500);
                            }
                        }
                    };
                    handler.post(mRunFreeOrderAnimal);
                } else {
                    // Cancels the pending run and starts at once with the new list from index 0.
                    handler.removeCallbacks(mRunFreeOrderAnimal);
                    handler.post(mRunFreeOrderAnimal);
                }
            }
        }
    }

    @Override
    public boolean isActivityTop() {
        return isTop;
    }

    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        EmojiconsFragment.input(mEtSendConet, emojicon);
    }

    @Override
    public void onEmojiconBackspaceClicked(View view) {
        EmojiconsFragment.backspace(mEtSendConet);
    }

    @Override
    public void onBackPressed() {
        // When the emoji panel is open, the first back press closes the panel and the chat bar.
        // Only the next press uses the default back handling.
        if (isShowBiaoqing) {
            mRlScroll.scrollTo(0, 0);
            mRlChat.setVisibility(View.INVISIBLE);
            mFlBiaoqing.setVisibility(View.INVISIBLE);
            isShowBiaoqing = false;
            mCkBiaoqing.setChecked(false);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onRestart() {
        // Playback resumes only when the user had not paused it, which is shown by mImBegin being
        // hidden. This pairs with the pause in onStop.
        if (mVideoView != null && mImBegin.getVisibility() == View.GONE) {
            mVideoView.start();
        }
        super.onRestart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mVideoView.pause();

    }
}
