/*
 * Declares three callbacks that deliver agent info, a user-info change result and an
 * UpAvatarToken; loadAgentInfo has the same signature as in ITuiGuangAtView.
 */
package com.belsadex.tkbd.view;

import com.belsadex.tkbd.moudle.network.bean.AgentInfoBean;
import com.belsadex.tkbd.moudle.network.bean.ChangeUserInfoBean;
import com.belsadex.tkbd.moudle.network.bean.UpAvatarToken;

public interface ISettingView {
    public void loadAgentInfo(AgentInfoBean agentInfoBean);

    public void changeUserInfo(ChangeUserInfoBean changeUserInfoBean);

    public void upAvatarToken(UpAvatarToken upAvatarToken);
}
