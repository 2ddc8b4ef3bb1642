/*
 * Declares eleven void callbacks that each take one bean, plus isActivityTop, the only method here
 * that returns a value. loadChatMsg receives a whole ChatMsgBean, while addOneChatMsg receives a
 * single nested ChatMsgBean.DataBean. changeLiveInfo and changeLiveInfo2 differ only in taking a
 * ChatLiveInfoBean or a ChatLiveInfoChangeBean.
 */
package com.belsadex.tkbd.view;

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

public interface ILivingAtView {
    void loadLiveDetail(LiveDetailBean bean);
    void changeLiveInfo(ChatLiveInfoBean bean);
    void changeLiveInfo2(ChatLiveInfoChangeBean bean);
    void loadOnlineUser(OnlineUserBeans bean);
    void loadChatMsg(ChatMsgBean bean);
    void addOneChatMsg(ChatMsgBean.DataBean bean);
    void loadLivindFreeOrder(LiveFreeorderBean bean);
    void loadfreeOrderList(FreeOrderListBean bean);
    void loadRobFreeOrder(RobFreeOrderBean bean);
    void loadLivingEnd(LivingFinishBean bean);
    void loadLiveGoodBean(LiveGoodBean bean);

    boolean isActivityTop();
}
