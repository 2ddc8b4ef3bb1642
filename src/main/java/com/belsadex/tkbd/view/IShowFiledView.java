/*
 * Declares three callbacks that deliver a ShowFileBean, a video like result, and an UnLoginBean
 * from the rxbus package through loginOrNo.
 */
package com.belsadex.tkbd.view;

import com.belsadex.tkbd.moudle.network.bean.ShowFileBean;
import com.belsadex.tkbd.moudle.network.bean.VideoLikeBean;
import com.belsadex.tkbd.utils.rxbus.UnLoginBean;

public interface IShowFiledView {

    public void loadShowFiledBeans(ShowFileBean showFileBean);

    public void videoLike(VideoLikeBean videoLikeBean);

    public void loginOrNo(UnLoginBean unLoginBean);

}
