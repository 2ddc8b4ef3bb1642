package com.belsadex.tkbd;

import android.content.Context;

import com.belsadex.tkbd.utils.SpUtil;

import org.robolectric.RuntimeEnvironment;

/** Stores what a successful phone login stores (PhoneCodeActivity), for jobs behind the login. */
public final class LoggedIn {

    private LoggedIn() {
    }

    public static void as(String urole) {
        Context app = RuntimeEnvironment.getApplication();
        SpUtil.putString(app, SpUtil.userId, "1001");
        SpUtil.putString(app, SpUtil.tokenId, "token-1001");
        SpUtil.putString(app, SpUtil.nickname, "小美");
        SpUtil.putString(app, SpUtil.realname, "");
        SpUtil.putString(app, SpUtil.mobile, "13900139000");
        SpUtil.putString(app, SpUtil.headimg, "");
        SpUtil.putString(app, SpUtil.urole, urole);
    }
}
