/*
 * Drives a live-stream screen. REST calls through RetrofitHelper's live API fetch chat history,
 * online users, free-order lists, goods and detail, and each result goes to the ILivingAtView.
 * joinChatRoom opens a WebSocket chat connection and dispatches each incoming frame to a view
 * method according to its callback field. One Handler runs three repeating tasks that share the
 * live_id field: a 5-second ping started once the socket connects, and 10- and 20-second polls for
 * online users and free orders. disConnectChat is the only place that stops those loops and closes
 * the socket, so it must run when the screen goes away.
 */
package com.belsadex.tkbd.presenter;

import android.os.Handler;

import com.google.gson.Gson;
import com.neovisionaries.ws.client.WebSocket;
import com.neovisionaries.ws.client.WebSocketAdapter;
import com.neovisionaries.ws.client.WebSocketException;
import com.neovisionaries.ws.client.WebSocketFactory;
import com.neovisionaries.ws.client.WebSocketFrame;
import com.belsadex.tkbd.base.BaseObserver;
import com.belsadex.tkbd.base.BasePresenter;
import com.belsadex.tkbd.moudle.network.Container;
import com.belsadex.tkbd.moudle.network.RetrofitHelper;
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
import com.belsadex.tkbd.utils.MD5Utils;
import com.belsadex.tkbd.view.ILivingAtView;

import java.io.IOException;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LivingAtPtr extends BasePresenter<ILivingAtView> {
    /**
     * Built with the no-argument constructor, so it posts to the Looper of the thread that creates
     * the presenter. Socket callbacks post their view updates here, and the ping and poll
     * runnables reschedule themselves on it.
     */
    private Handler mHandler=new Handler();
    /**
     * Stays null until joinChatRoom creates a socket, so sendMsg and the ping runnable check for
     * null before sending.
     */
    private WebSocket webSocket;
    /**
     * Shared by onTextMessage, which maps whole frame texts into beans with it.
     */
    private Gson gson =new Gson();


    /**
     * Live id read by both polling runnables. startLoadOnlineUser and startLoadfreeOrderList each
     * overwrite it, so both polls use whichever id was set last.
     */
    private int live_id=0;



    public LivingAtPtr(ILivingAtView mvpView) {
        super(mvpView);
    }

    /**
     * Fetches one page of chat history for uid and passes the bean to the view; failures take
     * BaseObserver's default onError path.
     */
    public void loadChatMsg(int uid, int pages){
        addSubscription(RetrofitHelper.getLiveApiService().loadChatMsg(uid,pages), new BaseObserver<ChatMsgBean>() {
            @Override
            public void onNext(ChatMsgBean chatMsgBean) {
                mvpView.loadChatMsg(chatMsgBean);
            }
        });
    }

    /**
     * Single request; the repeating version is the loadOnLineUser runnable, which calls this with
     * live_id.
     */
    public void loadOnlineUser(int id){
        addSubscription(RetrofitHelper.getLiveApiService().loadOnlineUser(id), new BaseObserver<OnlineUserBeans>() {
            @Override
            public void onNext(OnlineUserBeans onlineUserBeans) {
                mvpView.loadOnlineUser(onlineUserBeans);
            }
        });
    }

    /**
     * Single request; loadfreeOrderListRunnable repeats it with live_id every 20 seconds.
     */
    public void loadfreeOrderList(int id){
        addSubscription(RetrofitHelper.getLiveApiService().loadfreeOrderList(id), new BaseObserver<FreeOrderListBean>() {
            @Override
            public void onNext(FreeOrderListBean freeOrderListBean) {
                mvpView.loadfreeOrderList(freeOrderListBean);
            }
        });
    }

    /**
     * Sets live_id and runs loadOnLineUser at once on the handler. It then repeats every 10
     * seconds until disConnectChat removes it.
     */
    public void startLoadOnlineUser(int number) {
        live_id = number;
        mHandler.post(loadOnLineUser);
    }

    /**
     * The parameter shadows the field, hence this.live_id. The runnable starts at once and then
     * repeats every 20 seconds until disConnectChat.
     */
    public void startLoadfreeOrderList(int live_id) {
        this.live_id=live_id;
        mHandler.post(loadfreeOrderListRunnable);
    }

    /**
     * Fetches goods for the live id and forwards them to the view; the onError override only
     * defers to BaseObserver.
     */
    public void loadLiveGoodBean(int id){
        addSubscription(RetrofitHelper.getLiveApiService().loadLiveGoodBean(id), new BaseObserver<LiveGoodBean>() {
            @Override
            public void onNext(LiveGoodBean LiveGoodBean) {
                    mvpView.loadLiveGoodBean(LiveGoodBean);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }


    public void loadLiveDetail(int id){
        addSubscription(RetrofitHelper.getLiveApiService().loadLiveDetail(id), new BaseObserver<LiveDetailBean>() {
            @Override
            public void onNext(LiveDetailBean liveDetailBean) {
                mvpView.loadLiveDetail(liveDetailBean);
            }
        });
    }

    /**
     * Appends the token to the chat URL as the tokenid query parameter. It then creates a socket
     * with a 3000 ms connect timeout, a frame queue of 5 and missing close frames not allowed, and
     * connects on a background thread. An IOException from createSocket is only printed, and
     * webSocket keeps its previous value.
     */
    public void joinChatRoom(String token, final int roomId){
        String url=Container.chatRoom+"?tokenid="+token;

        try {
            webSocket=new WebSocketFactory().createSocket(url,3000).setFrameQueueSize(5).setMissingCloseFrameAllowed(false).addListener(new WebSocketAdapter(){

                @Override
                public void onConnected(WebSocket websocket, Map<String, List<String>> headers) throws Exception {
                    super.onConnected(websocket, headers);
                    //发送加入房间
                    JSONObject jsonObject=new JSONObject();
                    try {
                        jsonObject.put("method","chatroom.join");
                        JSONObject data=new JSONObject();
                        data.put("room_id",roomId);
                        jsonObject.put("params",data);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    webSocket.sendText(jsonObject.toString());
                    //发送验证
                    JSONObject params=new JSONObject();
                    try {
                        params.put("method","common.auth");
                        JSONObject data=new JSONObject();
                        // Epoch milliseconds are divided by 1000 with integer division, so
                        // 12345678 ms becomes "12345". The same string goes into timestamp and
                        // into the signed text, so the two match.
                        String timestamp = String.valueOf(new Date().getTime() / 1000);
                        data.put("timestamp",timestamp);
                        // sign is MD5Utils.md5Decode applied to the fixed prefix followed by the
                        // timestamp string.
                        data.put("sign", MD5Utils.md5Decode("YOUR_SIGN_SALT@" + timestamp));
                        params.put("params",data);
                    }catch (JSONException e){
                        e.printStackTrace();
                    }
                    webSocket.sendText(params.toString());
                    // Starts the ping loop 5 seconds after connecting. If two starts are pending,
                    // mRunnable removes the other copy when it runs, so only one chain survives.
                    mHandler.postDelayed(mRunnable,5000);
                }

                @Override
                public void onDisconnected(WebSocket websocket, WebSocketFrame serverCloseFrame, WebSocketFrame clientCloseFrame, boolean closedByServer) throws Exception {
                    super.onDisconnected(websocket, serverCloseFrame, clientCloseFrame, closedByServer);
                }

                @Override
                public void onConnectError(WebSocket websocket, WebSocketException exception) throws Exception {
                    super.onConnectError(websocket, exception);
                }

                @Override
                public void onTextMessage(WebSocket websocket, String text) throws Exception {
                    super.onTextMessage(websocket, text);
                    // Frames are JSON objects dispatched on their callback string. A frame without
                    // callback makes getString throw, so none of the cases run.
                    final JSONObject jsonObject=new JSONObject(text);
                    switch (jsonObject.getString("callback")){
                        case "chatroom.message":
                            // Only data.msg and data.user.nickname are copied into the bean; other
                            // fields of the frame are not read.
                            final ChatMsgBean.DataBean dataBean=new ChatMsgBean.DataBean();
                            dataBean.setMessage(jsonObject.getJSONObject("data").getString("msg"));
                            dataBean.setNickname(jsonObject.getJSONObject("data").getJSONObject("user").getString("nickname"));
                            // The bean is handed to the handler thread, and mvpView is checked for
                            // null when the post runs rather than when it is queued.
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if(mvpView!=null) {
                                        mvpView.addOneChatMsg(dataBean);
                                    }
                                }
                            });
                            break;
                        case "live.info":

                            // Gson maps the whole frame text, not just its data object, into
                            // ChatLiveInfoBean.
                            final ChatLiveInfoBean chatLiveInfoBean=gson.fromJson(text,ChatLiveInfoBean.class);
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if(mvpView!=null) {
                                        mvpView.changeLiveInfo(chatLiveInfoBean);
                                    }
                                }
                            });
                            break;
                        case "live.livinggoods":
                            // As with live.info, the full frame text is parsed, here into
                            // ChatLiveInfoChangeBean.
                            final ChatLiveInfoChangeBean chatLiveInfoChangeBean=gson.fromJson(text,ChatLiveInfoChangeBean.class);
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if(mvpView!=null) {
                                        mvpView.changeLiveInfo2(chatLiveInfoChangeBean);
                                    }
                                }
                            });
                            break;
                        case "live.end":
                            final LivingFinishBean livingFinishBean=gson.fromJson(text,LivingFinishBean.class);
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    mvpView.loadLivingEnd(livingFinishBean);
                                }
                            });
                            break;
                        case "live.freeorder":
                            final LiveFreeorderBean liveFreeorderBean=gson.fromJson(text,LiveFreeorderBean.class);
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    mvpView.loadLivindFreeOrder(liveFreeorderBean);
                                }
                            });

                            break;
                        default:
                            break;
                    }
                }
            }).connectAsynchronously();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Wraps msg as {"method":"chatroom.sendMsg","params":{"msg":msg}}. Until joinChatRoom has
     * created a socket, the message is silently dropped.
     */
    public void sendMsg(String msg){
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("method","chatroom.sendMsg");
            JSONObject data=new JSONObject();
            data.put("msg",msg);
            jsonObject.put("params",data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if(webSocket!=null) {
            webSocket.sendText(jsonObject.toString());
        }
    }





    /**
     * Submits a free-order grab with the given freeorder and kl values and forwards the
     * RobFreeOrderBean to the view.
     */
    public void loadRobFreeOrder(String freeorder, String kl){
        addSubscription(RetrofitHelper.getLiveApiService().loadRobFreeOrder(freeorder,kl), new BaseObserver<RobFreeOrderBean>() {
            @Override
            public void onNext(RobFreeOrderBean robFreeOrderBean) {
                mvpView.loadRobFreeOrder(robFreeOrderBean);

            }
        });
    }
    /**
     * Keep-alive that sends {"method":"ping"} every 5 seconds while the socket is open. When the
     * socket is closed or null the send is skipped, but the loop keeps rescheduling until
     * disConnectChat removes it.
     */
    private Runnable mRunnable=new Runnable() {
        @Override
        public void run() {
            // Clearing pending copies first keeps at most one scheduled instance. For example, two
            // postDelayed calls for it collapse to one chain after its first run.
            mHandler.removeCallbacks(this);
            JSONObject jsonObject=new JSONObject();
            try {
                jsonObject.put("method","ping");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if(webSocket!=null&&webSocket.isOpen()) {
                webSocket.sendText(jsonObject.toString());
            }
            mHandler.postDelayed(this,5000);
        }
    };

    /**
     * Every 10 seconds, requests online users for live_id, but only while mvpView.isActivityTop()
     * is true. When it is false the request is skipped and the check repeats on the next tick.
     */
    private Runnable loadOnLineUser =new Runnable() {
        @Override
        public void run() {
            mHandler.removeCallbacks(this);
            if(mvpView.isActivityTop()) {
                loadOnlineUser(live_id);
            }
            mHandler.postDelayed(this,10000);
        }
    };
    /**
     * Same pattern as loadOnLineUser, with a 20-second period and the free-order list request.
     */
    private Runnable loadfreeOrderListRunnable=new Runnable() {
        @Override
        public void run() {
            mHandler.removeCallbacks(this);
            if(mvpView.isActivityTop()){
                loadfreeOrderList(live_id);
            }
            mHandler.postDelayed(this,20000);
        }
    };

    /**
     * Removes all three repeating tasks from the handler and then disconnects the socket. Without
     * this call the handler keeps rescheduling them indefinitely.
     */
    public void disConnectChat(){
        mHandler.removeCallbacks(mRunnable);
        mHandler.removeCallbacks(loadOnLineUser);
        mHandler.removeCallbacks(loadfreeOrderListRunnable);
        if(webSocket!=null){
            webSocket.disconnect();
        }
    }
}
