/*
 * Drives a chat screen: sending text or image messages, loading history and new messages,
 * converting links, and searching by a tkl string. It also polls for new messages every 20 seconds
 * on an Android Handler through loadMsgRunnable, which reads the shared last_id field. The view
 * must supply that id through setLast_id before any poll fetches anything, and must call onDestroy
 * to stop the loop. Each request result is forwarded to a matching view callback.
 */
package com.belsadex.tkbd.presenter;

import android.os.Handler;

import com.belsadex.tkbd.base.BaseObserver;
import com.belsadex.tkbd.base.BasePresenter;
import com.belsadex.tkbd.moudle.network.RetrofitHelper;
import com.belsadex.tkbd.moudle.network.bean.CirCleChatHistoryBean;
import com.belsadex.tkbd.moudle.network.bean.CircleliveInfoBean;
import com.belsadex.tkbd.moudle.network.bean.ConvertLinkBean;
import com.belsadex.tkbd.moudle.network.bean.CricleLiveSendMsgBean;
import com.belsadex.tkbd.moudle.network.bean.DiscernBean;
import com.belsadex.tkbd.view.ITkChatAtView;

public class TkChatAtptr extends BasePresenter<ITkChatAtView> {
    /**
     * Built with the no-argument constructor, so it binds to the Looper of the thread that creates
     * the presenter, and polling runs on that thread.
     */
    private Handler handler=new Handler();

    public TkChatAtptr(ITkChatAtView mvpView) {
        super(mvpView);

    }

    public void sendMsg(final String msgType, String content) {
        // The service's sendMsg takes content before msgType, the reverse of this method's
        // parameter order.
        addSubscription(RetrofitHelper.getCirCleLiveApiService().sendMsg(content, msgType), new BaseObserver<CricleLiveSendMsgBean>() {
            @Override
            public void onNext(CricleLiveSendMsgBean t) {
                // Only the string "1" routes to sendMsg; any other type, including null, goes to
                // sendImgMsg. The view is called before BaseObserver's onNext.
                if ("1".equals(msgType)) {
                    mvpView.sendMsg(t);
                } else {
                    mvpView.sendImgMsg(t);
                }

                super.onNext(t);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    public void loadConvertLink(String handle, final int code) {
        addSubscription(RetrofitHelper.getLoginApiService().loadConvertLink(handle), new BaseObserver<ConvertLinkBean>() {
            @Override
            public void onNext(ConvertLinkBean t) {
                // code is never sent to the server; it is carried back unchanged so the view can
                // tell which request this reply answers.
                mvpView.loadConvertLink(t, code);
            }
        });

    }

    public void loadSearch(String tkljstr) {
        addSubscription(RetrofitHelper.getFindApiService().tpwdSearch(tkljstr), new BaseObserver<DiscernBean>() {
            @Override
            public void onNext(DiscernBean t) {
                mvpView.loadDiscernBean(t);
                super.onNext(t);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    public void loadCircleliveInfoBean() {
        addSubscription(RetrofitHelper.getCirCleLiveApiService().loadCircleinfo(), new BaseObserver<CircleliveInfoBean>() {
            @Override
            public void onNext(CircleliveInfoBean t) {
                mvpView.loadCircleinfo(t);
                super.onNext(t);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });

    }

    public void startLoadMsg() {
        // Posts the runnable to run at once rather than after the first 20-second delay.
        handler.post(loadMsgRunnable);
    }

    /**
     * Last message id used by polling. While it is null no poll request is made, though the loop
     * keeps rescheduling itself.
     */
    private String last_id;

    public void setLast_id(String last_id) {
        this.last_id = last_id;
    }

    private Runnable loadMsgRunnable=new Runnable() {
        @Override
        public void run() {
            // Removes any other pending copy of this runnable, so repeated startLoadMsg calls
            // still leave a single polling chain.
            handler.removeCallbacks(this);
            // Skips the fetch while the screen is not on top but still reschedules below, so
            // polling resumes once it is back on top.
            if (last_id!=null&&mvpView.isActivityTop())
            {
                loadNewmsg(last_id);
            }
            // 20000 ms, so at most one new-message request every 20 seconds from this loop.
            handler.postDelayed(this,20000);
        }
    };
    /**
     * History takes the id as an int, whereas loadNewmsg takes it as a String.
     */
    public void loadCirCleLiveHistory(int last_id)
    {
        addSubscription(RetrofitHelper.getCirCleLiveApiService().loadCirCleLiveHistory(last_id), new BaseObserver<CirCleChatHistoryBean>() {
            @Override
            public void onNext(CirCleChatHistoryBean t) {
                mvpView.loadCirCleLiveHistory(t);

            }
        });
    }

    public void loadNewmsg(String last_id)
    {
        addSubscription(RetrofitHelper.getCirCleLiveApiService().loadCirCleLiveNewmsg(last_id), new BaseObserver<CirCleChatHistoryBean>() {
            @Override
            public void onNext(CirCleChatHistoryBean t) {
                super.onNext(t);
                mvpView.loadCirCleLiveNewMsg(t);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    public void onDestroy() {
        // Without this, the handler keeps reposting the runnable every 20 seconds after the screen
        // is gone.
        handler.removeCallbacks(loadMsgRunnable);
    }

}
