/*
 * Declares seven callbacks that feed an implementer balance, user info, share, points index and
 * ZxpBean data, plus two event beans from the rxbus package.
 */
package com.belsadex.tkbd.view;

import com.belsadex.tkbd.moudle.network.bean.OrderBalanceBean;
import com.belsadex.tkbd.moudle.network.bean.PointsIndexBean;
import com.belsadex.tkbd.moudle.network.bean.ShareAppBean;
import com.belsadex.tkbd.moudle.network.bean.UserInfoBean;
import com.belsadex.tkbd.moudle.network.bean.ZxpBean;
import com.belsadex.tkbd.utils.rxbus.ImPowerBean;
import com.belsadex.tkbd.utils.rxbus.UnLoginBean;

public interface IUserFrgView {
    public void loadOrderBalance(OrderBalanceBean orderBalanceBean);
    public void loadUserInfoBean(UserInfoBean userInfoBean);
    public void loadShareApp(ShareAppBean shareAppBean);
    /**
     * Receives an UnLoginBean from the rxbus package, the same type IShowFiledView takes in
     * loginOrNo.
     */
    public void receviceNotify(UnLoginBean unLoginBean);
    public void Impower(ImPowerBean imPowerBean);
    /**
     * Has the same PointsIndexBean signature as loadPointsIndex in IPointsIndexView.
     */
    public void loadPointsIndex(PointsIndexBean pointsIndexBean);
    public void loadZxp(ZxpBean zxpBean);

}
