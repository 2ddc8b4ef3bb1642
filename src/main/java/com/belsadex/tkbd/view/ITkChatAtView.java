/*
 * Declares the chat contract: history loads and new-message loads share CirCleChatHistoryBean,
 * alongside callbacks for circle info, a DiscernBean, link conversion and send results.
 */
package com.belsadex.tkbd.view;

import com.belsadex.tkbd.moudle.network.bean.CirCleChatHistoryBean;
import com.belsadex.tkbd.moudle.network.bean.CircleliveInfoBean;
import com.belsadex.tkbd.moudle.network.bean.ConvertLinkBean;
import com.belsadex.tkbd.moudle.network.bean.CricleLiveSendMsgBean;
import com.belsadex.tkbd.moudle.network.bean.DiscernBean;

public interface ITkChatAtView {
    public void loadCirCleLiveHistory(CirCleChatHistoryBean cirCleChatHistoryBean);
    public void loadCirCleLiveNewMsg(CirCleChatHistoryBean cirCleChatHistoryBean);
    /**
     * This is the interface's only non-void member; the implementer decides what boolean it
     * returns, and the method is named for whether its activity is on top.
     */
    public boolean isActivityTop();
    public void loadDiscernBean(DiscernBean discernBean);
    /**
     * Unlike loadConvertLink in IPreViewAtView, this version also takes an int position together
     * with the bean.
     */
    public void loadConvertLink(ConvertLinkBean convertLinkBean,int position);
    public void loadCircleinfo(CircleliveInfoBean circleliveInfoBean);
    /**
     * sendMsg and sendImgMsg both take CricleLiveSendMsgBean, so only the method called separates
     * the two results.
     */
    public void sendMsg(CricleLiveSendMsgBean cricleLiveSendMsgBean);
    public void sendImgMsg(CricleLiveSendMsgBean cricleLiveSendMsgBean);

}
