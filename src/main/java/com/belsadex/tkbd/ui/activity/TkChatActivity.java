/*
 * Runs a chat screen whose requests go to the TkChatAtptr presenter, which answers through the
 * ITkChatAtView callbacks below. Older history is prepended page by page on pull-to-refresh, and
 * new messages are appended after last_id, which the screen shares with the presenter through
 * setLast_id. A send is either one text message, or a text-plus-image pair confirmed in
 * CircleLivePreviewActivity. Two success flags make the screen reload new messages once both
 * halves of a send are acknowledged. The input row also switches an emoji panel against the soft
 * keyboard, and a link-conversion result can replace the typed text, go to the clipboard or open a
 * web page.
 */
package com.belsadex.tkbd.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.base.BaseMVPActivity;
import com.belsadex.tkbd.moudle.network.bean.CirCleChatHistoryBean;
import com.belsadex.tkbd.moudle.network.bean.CircleliveInfoBean;
import com.belsadex.tkbd.moudle.network.bean.ConvertLinkBean;
import com.belsadex.tkbd.moudle.network.bean.CricleLiveSendMsgBean;
import com.belsadex.tkbd.moudle.network.bean.DiscernBean;
import com.belsadex.tkbd.presenter.TkChatAtptr;
import com.belsadex.tkbd.ui.adapter.ChatAtAdapter;
import com.belsadex.tkbd.ui.dialog.ChatChangeLinkDialog;
import com.belsadex.tkbd.ui.dialog.ChatGuessLikeDialog;
import com.belsadex.tkbd.ui.utils.SharePopWindowUtils;
import com.belsadex.tkbd.ui.utils.ViewUtils;
import com.belsadex.tkbd.utils.Config;
import com.belsadex.tkbd.utils.SoftKeyboardUtil;
import com.belsadex.tkbd.utils.SpUtil;
import com.belsadex.tkbd.utils.ToastUtils;
import com.belsadex.tkbd.view.ITkChatAtView;

import io.github.rockerhieu.emojicon.EmojiconGridFragment;
import io.github.rockerhieu.emojicon.EmojiconsFragment;
import io.github.rockerhieu.emojicon.emoji.Emojicon;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.leefeng.promptlibrary.PromptDialog;

public class TkChatActivity extends BaseMVPActivity<TkChatAtptr> implements View.OnClickListener, ITkChatAtView,
        EmojiconGridFragment.OnEmojiconClickedListener, EmojiconsFragment.OnEmojiconBackspaceClickedListener {

    private RelativeLayout mChatTopRl;
    private TextView mTVTitle;
    private ImageView mImQuestion;
    private ImageView mImChangeLink;
    private ImageView mImShare;
    private ImageView mImBack;
    private TextView mTvChatnotice;
    private TextView mTvSelected;
    private RelativeLayout mRlScroll;
    private EditText mEtSendConet;
    private PromptDialog promptDialog;
    private LinearLayout mLLChat;
    private CheckBox mCkBiaoqing;
    private FrameLayout mFlBiaoqing;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView mRecycleView;
    private LinearLayoutManager linearLayoutManager;
    private ChatAtAdapter chatAtAdapter;
    /**
     * Page of history last requested; it starts at 1 for the initial load, and each
     * pull-to-refresh asks for the next page.
     */
    private int page = 1;
    /**
     * Id of the newest message shown. It stays null until the first non-empty history page, then
     * follows each batch of new messages and is copied into the presenter.
     */
    private String last_id;
    //是否本次发送了一对消息
    private boolean hasOneSendTextSuccess = false;
    /**
     * Set when the image half of a send is acknowledged, or set in advance for a text-only send;
     * loadNewmsg runs once this flag and the text flag are both true.
     */
    private boolean hasOneSendImgSuccess = false;
    /**
     * Whether the user asked for the emoji panel; the panel can stay hidden while the keyboard is
     * up and appear once the keyboard closes.
     */
    private boolean isShowBiaoqing = false;
    /**
     * Last keyboard visibility reported by SoftKeyboardUtil.
     */
    private boolean showSoftPut = false;


    /**
     * Null until loadCircleinfo gets a success code; the help and share taps do nothing while it
     * is null.
     */
    private CircleliveInfoBean circleliveInfoBean;

    private SoftKeyboardUtil softKeyboardUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On Lollipop and later the layout extends under a transparent status bar; initView makes
        // up for this by pulling the top area up by the status bar height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        setContentView(R.layout.activity_tk_chat);
        isShowDialog = false;
        // initView must run first because initData writes into mEtSendConet.
        initView();
        initData();
    }

    private void initData() {
        // When both an image and text are passed in, the picker is skipped and the preview opens
        // with request code 102, handled in onActivityResult like a picked image; text alone only
        // fills the input.
        if (getIntent().getStringExtra("sendContentImg") != null && getIntent().getStringExtra("sendContent") != null) {
            String content = getIntent().getStringExtra("sendContent");
            String angleImgUrl = getIntent().getStringExtra("sendContentImg");
            // Both flags start false, so the text and image acknowledgements of the coming pair
            // must both arrive before new messages are reloaded.
            hasOneSendImgSuccess = false;
            hasOneSendTextSuccess = false;
            Intent intent = new Intent(this, CircleLivePreviewActivity.class);
            intent.putExtra("sendContentImg", angleImgUrl);
            intent.putExtra("sendContent", content);
            startActivityForResult(intent, 102);
        } else if (getIntent().getStringExtra("sendContent") != null) {
            String content = getIntent().getStringExtra("sendContent");
            mEtSendConet.setText(content);
        }
        //初始化直播信息，标题公告
        mvpPresenter.loadCircleliveInfoBean();
    }

    /**
     * Exposes the presenter so other code holding this activity can issue requests that answer
     * through this view.
     */
    public TkChatAtptr getTkChatAtPtr() {
        return mvpPresenter;
    }

    private void initView() {
        // This loading dialog is dismissed when the live-info, discern or convert-link callback
        // arrives.
        promptDialog = new PromptDialog(this);
        promptDialog.showLoading("加载中", false);
        mRecycleView = findViewById(R.id.at_tk_chat_recycleview);
        mChatTopRl = findViewById(R.id.at_tk_chat_top_rl);
        mTvChatnotice = findViewById(R.id.at_tk_chat_top_notice);
        mTVTitle = findViewById(R.id.at_tk_chat_title);
        mImBack = findViewById(R.id.at_tk_chat_back);
        mLLChat = findViewById(R.id.at_tk_chat_ll_chat);
        mImQuestion = findViewById(R.id.at_chat_question);
        mImChangeLink = findViewById(R.id.at_tk_chat_changelink);
        mImShare = findViewById(R.id.at_chat_share);

        mImShare.setOnClickListener(this);
        mImChangeLink.setOnClickListener(this);
        mImQuestion.setOnClickListener(this);

        smartRefreshLayout = findViewById(R.id.at_tk_chat_smartRefresh);
        // Pull-to-refresh loads older history: page goes 2, 3, 4 and so on, and each reply is
        // prepended by loadCirCleLiveHistory.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page++;
                mvpPresenter.loadCirCleLiveHistory(page);
            }
        });

        mImBack.setOnClickListener(this);
        mTvSelected = findViewById(R.id.at_chat_at_select);
        mEtSendConet = findViewById(R.id.at_tk_chat_chatEt);
        mEtSendConet.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // actionId 4 is EditorInfo.IME_ACTION_SEND, so this runs on the keyboard's send
                // key; returning false leaves the event to default handling as well.
                if (actionId == 4) {
                    // As with the send button, the image half is pre-marked done, so the text
                    // success alone triggers loadNewmsg.
                    hasOneSendImgSuccess = true;
                    hasOneSendTextSuccess = false;
                    String content = mEtSendConet.getText().toString();
                    mvpPresenter.sendMsg("1", content);
                    mEtSendConet.setText("");
                }
                return false;
            }
        });
        mCkBiaoqing = findViewById(R.id.ic_living_imbiaoqing);
        mCkBiaoqing.setOnClickListener(this);

        mRlScroll = findViewById(R.id.at_tk_chat_scroll);
        final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mRlScroll.getLayoutParams();
        // The negative top margin pulls the scroll area under the transparent status bar; the
        // posted runnable then adds the same status bar height to the stored height.
        layoutParams.topMargin = 0 - ViewUtils.getStatusBarHeight(this);
        mRlScroll.post(new Runnable() {
            @Override
            public void run() {
                layoutParams.height = layoutParams.height + ViewUtils.getStatusBarHeight(TkChatActivity.this);
            }
        });

        mFlBiaoqing = findViewById(R.id.at_chat_emojicons);

        mTvSelected.setOnClickListener(this);

        chatAtAdapter = new ChatAtAdapter(new ArrayList<>(), this, mRlScroll);
        linearLayoutManager = new LinearLayoutManager(this);
        // stackFromEnd keeps a short list pinned to the bottom, so the newest messages sit next to
        // the input row.
        linearLayoutManager.setStackFromEnd(true);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleView.setLayoutManager(linearLayoutManager);

        mRecycleView.setAdapter(chatAtAdapter);

        // The first history page is requested before startLoadMsg; last_id is only known once that
        // page arrives in loadCirCleLiveHistory.
        mvpPresenter.loadCirCleLiveHistory(page);

        mvpPresenter.startLoadMsg();

        mEtSendConet.setOnClickListener(this);

        mEtSendConet.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The label doubles as the mode: onClick compares it with "图片" to choose between
                // opening the picker and sending, so an empty input picks an image and any text is
                // sent.
                if (s.length() == 0) {
                    mTvSelected.setText("图片");
                } else {
                    mTvSelected.setText("发送");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        softKeyboardUtil = new SoftKeyboardUtil();
        // Keyboard and emoji panel are kept from showing together: a visible keyboard hides the
        // panel and clears the request, and when the keyboard closes the panel reappears only if
        // isShowBiaoqing is still set.
        softKeyboardUtil.observeSoftKeyboard(this, new SoftKeyboardUtil.OnSoftKeyboardChangeListener() {
            @Override
            public void onSoftKeyBoardChange(int softKeybardHeight, boolean visible) {
                showSoftPut = visible;
                if (visible) {
                    mFlBiaoqing.setVisibility(View.GONE);
                    isShowBiaoqing = false;
                    mCkBiaoqing.setChecked(false);
                } else {
                    if (isShowBiaoqing) {
                        mFlBiaoqing.setVisibility(View.VISIBLE);
                    } else {
                        mFlBiaoqing.setVisibility(View.GONE);
                    }
                }
            }
        });

        // Only a stored user role of "1" shows the input row; any other stored value hides it,
        // leaving the screen without a way to send.
        if ("1".equals(SpUtil.getString(this, SpUtil.urole))) {
            mLLChat.setVisibility(View.VISIBLE);
        } else {
            mLLChat.setVisibility(View.GONE);
        }
        setEmojiconFragment(false);
    }

    @Override
    public void finish() {
        super.finish();
        mvpPresenter.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Lets code outside this class show the same loading dialog before a request whose callback
     * dismisses it.
     */
    public void showProDialog() {
        if (promptDialog != null) {
            promptDialog.showLoading("加载中", false);
        }
    }

    /**
     * Fills the at_chat_emojicons container with the emoji grid; its taps and backspace come back
     * through onEmojiconClicked and onEmojiconBackspaceClicked.
     */
    private void setEmojiconFragment(boolean useSystemDefault) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.at_chat_emojicons, EmojiconsFragment.newInstance(useSystemDefault))
                .commit();
    }

    @Override
    protected TkChatAtptr createPresenter() {
        return new TkChatAtptr(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.at_tk_chat_back:
                finish();
                break;
            case R.id.at_tk_chat_changelink:
                // Converts whatever is typed with type 1, so the reply in loadConvertLink replaces
                // the input with the converted text.
                promptDialog.showLoading("转链中", false);
                mvpPresenter.loadConvertLink(mEtSendConet.getText().toString(), 1);
                break;
            case R.id.at_chat_at_select:
                // Empty input: both flags are reset, then a single image is picked with request
                // code 188 and passes through the preview before anything is sent.
                if ("图片".equals(mTvSelected.getText().toString())) {
                    hasOneSendImgSuccess = false;
                    hasOneSendTextSuccess = false;
                    PictureSelector.create(this)
                            .openGallery(PictureMimeType.ofImage())
                            .selectionMode(PictureConfig.SINGLE)
                            .forResult(188);
                } else {
                    hasOneSendImgSuccess = true;
                    hasOneSendTextSuccess = false;
                    // content is read before the field is cleared; the clear also turns the button
                    // label back to "图片" through the text watcher.
                    String content = mEtSendConet.getText().toString();
                    mvpPresenter.sendMsg("1", content);
                    mEtSendConet.setText("");
                }
                break;
            case R.id.at_chat_question:
                // Help and share read from the live info, so before loadCircleinfo succeeds these
                // taps do nothing.
                if (circleliveInfoBean != null) {
                    Intent intent3 = new Intent(this, WebViewActivity.class);
                    intent3.putExtra("url", circleliveInfoBean.getData().getHelp_url());
                    startActivity(intent3);
                }
                break;
            case R.id.at_chat_share:
                if (circleliveInfoBean != null) {
                    new SharePopWindowUtils().showBaseSharePopWindow(TkChatActivity.this, circleliveInfoBean.getData().getShare_title(),
                            circleliveInfoBean.getData().getShare_url(),
                            circleliveInfoBean.getData().getShare_content(), circleliveInfoBean.getData().getShare_cover(),
                            android.R.id.content);
                }
                break;
            case R.id.ic_living_imbiaoqing:
                // Opening the panel while the keyboard is up only records the request and hides
                // the keyboard; the keyboard listener then shows the panel once the keyboard is
                // gone. Closing works the other way round and asks for the keyboard again.
                if (!isShowBiaoqing) {
                    isShowBiaoqing = true;
                    mCkBiaoqing.setChecked(true);
                    if (!showSoftPut) {
                        mFlBiaoqing.setVisibility(View.VISIBLE);
                    }
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    //隐藏软键盘
                    inputMethodManager.hideSoftInputFromWindow(mEtSendConet.getWindowToken(), 0);
                } else {
                    isShowBiaoqing = false;
                    mCkBiaoqing.setChecked(false);
                    if (!showSoftPut) {
                        mFlBiaoqing.setVisibility(View.GONE);
                    }
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    //显示软键盘
                    inputMethodManager.showSoftInput(mEtSendConet, 0);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker ran in single mode, so only the first item is used; its path goes to the
        // preview screen under "ImgUrl".
        if (resultCode == RESULT_OK && requestCode == 188) {
            // 图片选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            hasOneSendImgSuccess = false;
            hasOneSendTextSuccess = false;
            Intent intent = new Intent(this, CircleLivePreviewActivity.class);
            intent.putExtra("ImgUrl", selectList.get(0).getPath());
            startActivityForResult(intent, 102);
        }
        // A preview confirmed with CircleLivePreviewActivity.resultCode sends the text as type "1"
        // and the image as type "2"; the flags were reset before the preview opened, so the reload
        // waits for both acknowledgements.
        if (requestCode == 102 && resultCode == CircleLivePreviewActivity.resultCode) {
            String angleImgurl = data.getStringExtra("MsgImg");
            String contenet = data.getStringExtra("MsgText");
            mvpPresenter.sendMsg("1", contenet);
            mvpPresenter.sendMsg("2", angleImgurl);
        }

    }

    @Override
    public void loadCirCleLiveHistory(@NonNull CirCleChatHistoryBean cirCleChatHistoryBean) {
        // finishRefresh runs first so the refresh spinner stops even when the reply failed or is
        // empty.
        smartRefreshLayout.finishRefresh();
        if (cirCleChatHistoryBean.getCode() == Config.httpSuccesscode) {
            if (cirCleChatHistoryBean.getData() == null) return;
            // The page is reversed in place and then prepended, so older messages land above those
            // already shown. last_id is read from the reversed list's last element only on the
            // first non-empty page; after that loadCirCleLiveNewMsg keeps it current.
            Collections.reverse(cirCleChatHistoryBean.getData());
            chatAtAdapter.addMoreToFirst(cirCleChatHistoryBean.getData());
            if (last_id == null) {
                if (cirCleChatHistoryBean.getData() != null && cirCleChatHistoryBean.getData().size() > 0) {
                    last_id = cirCleChatHistoryBean.getData().get(cirCleChatHistoryBean.getData().size() - 1).getId();
                    mvpPresenter.setLast_id(last_id);
                }
            }
        }


    }

    @Override
    public void loadCirCleLiveNewMsg(@NonNull CirCleChatHistoryBean cirCleChatHistoryBean) {
        if (cirCleChatHistoryBean.getCode() == Config.httpSuccesscode) {
            if (cirCleChatHistoryBean.getData() != null && cirCleChatHistoryBean.getData().size() > 0) {
                Collections.reverse(cirCleChatHistoryBean.getData());
                // Auto-scroll happens only when the reader is already at the bottom: with 20 items
                // and position 19 fully visible, the batch is appended and scrolled to; if the
                // last fully visible position is 12, it is appended without moving the view.
                if (linearLayoutManager.findLastCompletelyVisibleItemPosition() == chatAtAdapter.getItemCount() - 1) {
                    chatAtAdapter.addMoreToEnd(cirCleChatHistoryBean.getData());
                    mRecycleView.smoothScrollToPosition(chatAtAdapter.getItemCount());
                } else {
                    chatAtAdapter.addMoreToEnd(cirCleChatHistoryBean.getData());
                }
                // last_id becomes the last element of the reversed batch and is passed to the
                // presenter, so the next request continues after it.
                last_id = cirCleChatHistoryBean.getData().get(cirCleChatHistoryBean.getData().size() - 1).getId();
                mvpPresenter.setLast_id(last_id);
            }
        }
    }

    /**
     * Text acknowledgement: if hasOneSendImgSuccess is already true, because the send was
     * text-only or the image was acknowledged first, new messages are reloaded now; otherwise
     * sendImgMsg does it.
     */
    @Override
    public void sendMsg(@NonNull CricleLiveSendMsgBean cricleLiveSendMsgBean) {
        if (cricleLiveSendMsgBean.getCode() == Config.httpSuccesscode) {
            hasOneSendTextSuccess = true;
            if (hasOneSendImgSuccess) {
                mvpPresenter.loadNewmsg(last_id);
            }
        }
    }

    /**
     * Mirror of sendMsg, so whichever half of a pair is acknowledged second calls loadNewmsg. For
     * a preview pair, the text reply sets its flag while the image flag is still false and nothing
     * reloads; the image reply then sees the text flag set and reloads. A failing code leaves its
     * flag false and nothing reloads.
     */
    @Override
    public void sendImgMsg(@NonNull CricleLiveSendMsgBean cricleLiveSendMsgBean) {
        if (cricleLiveSendMsgBean.getCode() == Config.httpSuccesscode) {
            hasOneSendImgSuccess = true;
            if (hasOneSendTextSuccess) {
                mvpPresenter.loadNewmsg(last_id);
            }
        }
    }

    @Override
    public void loadDiscernBean(@NonNull DiscernBean o) {
        promptDialog.dismissImmediately();
        // The dialog needs a success code, data and a tb_id; a success without tb_id is dropped
        // silently, and only a failing code shows its message.
        if (o.getCode() == Config.httpSuccesscode && o.getData() != null && o.getData().getTb_id() != null) {
            ChatGuessLikeDialog chatGuessLikeDialog = new ChatGuessLikeDialog();
            chatGuessLikeDialog.setOnSureListener(new ChatGuessLikeDialog.OnSureListener() {
                @Override
                public void sure() {
                    // Platform "1" parses tb_id with Long.parseLong, so it must be numeric; "2"
                    // and "3" pass item_id instead, and any other platform value does nothing.
                    if ("1".equals(o.getData().getPlatform())) {
                        Intent intent = new Intent(TkChatActivity.this, DetailActivity.class);
                        intent.putExtra("item_id", Long.parseLong(o.getData().getTb_id()));
                        intent.putExtra("coupon_id", o.getData().getCoupon_id());
                        startActivity(intent);
                    } else if ("2".equals(o.getData().getPlatform())) {
                        Intent intent = new Intent(TkChatActivity.this, PddGoodsDetailActivity.class);
                        intent.putExtra("goods_id", o.getData().getItem_id());
                        startActivity(intent);
                    } else if ("3".equals(o.getData().getPlatform())) {
                        Intent intent = new Intent(TkChatActivity.this, JDGoodsDetailActivity.class);
                        intent.putExtra("goods_id", o.getData().getItem_id());
                        startActivity(intent);
                    }
                }

                @Override
                public void clickTb() {
                    Intent intent = new Intent(TkChatActivity.this, SearchActivity.class);
                    intent.putExtra("keyword", o.getData().getSearch());
                    intent.putExtra("check", 0);
                    startActivity(intent);
                }

                @Override
                public void cancle() {

                }
            });
            Bundle bundle = new Bundle();
            // The whole DiscernBean goes to the dialog as the "discernBean" parcelable argument.
            bundle.putParcelable("discernBean", o);
            chatGuessLikeDialog.setArguments(bundle);
            chatGuessLikeDialog.show(getSupportFragmentManager(), ChatGuessLikeDialog.class.getName());
        } else if (o.getCode() != Config.httpSuccesscode) {
            ToastUtils.showToast(o.getMsg());
        }
    }

    @Override
    public void loadCircleinfo(CircleliveInfoBean circleliveInfoBean) {
        // The initial loading dialog is dismissed whatever the result; on failure the top bar with
        // title and notice is hidden, and circleliveInfoBean stays null.
        promptDialog.dismissImmediately();
        if (circleliveInfoBean.getCode() == Config.httpSuccesscode) {
            this.circleliveInfoBean = circleliveInfoBean;
            mTvChatnotice.setText(circleliveInfoBean.getData().getNotice());
            mTVTitle.setText(circleliveInfoBean.getData().getTitle());
        } else {
            mChatTopRl.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadConvertLink(@NonNull ConvertLinkBean convertLinkBean, final int ConvertType) {
        promptDialog.dismissImmediately();
        if (convertLinkBean.getCode() == Config.httpSuccesscode) {
            if (ConvertType == 2) {
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Type 2 copies tpwd to the clipboard at once, and the dialog's confirm copies it
                // again.
                cmb.setPrimaryClip(ClipData.newPlainText("Label", convertLinkBean.getData().getTpwd()));

                ChatChangeLinkDialog chatChangeLinkDialog = new ChatChangeLinkDialog();
                chatChangeLinkDialog.setOnSureListener(new ChatChangeLinkDialog.OnSureListener() {
                    @Override
                    public void sure() {
                        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        cmb.setPrimaryClip(ClipData.newPlainText("Label", convertLinkBean.getData().getTpwd()));
                    }
                });
                chatChangeLinkDialog.show(getSupportFragmentManager(), ChatGuessLikeDialog.class.getName());
            } else if (ConvertType == 1) {
                // Type 1 resets the pair flags, puts tpwd into the input with the cursor at its
                // end and raises the keyboard, so the text is sent only by a later tap or send
                // key.
                hasOneSendImgSuccess = false;
                hasOneSendTextSuccess = false;
                mEtSendConet.setText(convertLinkBean.getData().getTpwd());
                mEtSendConet.setSelection(convertLinkBean.getData().getTpwd().length());
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                //显示键盘
                inputMethodManager.showSoftInput(mEtSendConet, 0);
                ToastUtils.showToast("转链并替换完成");
            } else if (ConvertType == 3) {
                // Type 3 opens the returned link, not tpwd, in WebViewActivity.
                Intent intent3 = new Intent(this, WebViewActivity.class);
                intent3.putExtra("url", convertLinkBean.getData().getLink());
                startActivity(intent3);
            }
        } else {
            ToastUtils.showToast(convertLinkBean.getMsg());
        }
    }

    @Override
    public boolean isActivityTop() {
        return isTop;
    }

    @Override
    protected void onDestroy() {
        mvpPresenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        // Emoji input and backspace edit mEtSendConet, which also updates the send button label
        // through the text watcher.
        EmojiconsFragment.input(mEtSendConet, emojicon);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open emoji panel and clears its state; only a press with the panel
        // hidden leaves the screen.
        if (mFlBiaoqing.getVisibility() == View.VISIBLE) {
            mFlBiaoqing.setVisibility(View.GONE);
            mCkBiaoqing.setChecked(false);
            isShowBiaoqing = false;
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onEmojiconBackspaceClicked(View v) {
        EmojiconsFragment.backspace(mEtSendConet);
    }
}
