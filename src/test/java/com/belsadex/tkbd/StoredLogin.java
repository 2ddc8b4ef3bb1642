package com.belsadex.tkbd;

import android.content.Context;

import com.belsadex.tkbd.utils.SpUtil;

import org.robolectric.RuntimeEnvironment;

/**
 * What a successful phone login stores (PhoneCodeActivity.quickLogin), for the tests whose job
 * is behind the login but is not the login itself.
 */
public final class StoredLogin {

    private StoredLogin() {
    }

    /** A logged-in user of the given role ("1" a partner, "2"/"3" other roles). */
    public static void as(String urole) {
        Context app = RuntimeEnvironment.getApplication();
        SpUtil.putString(app, SpUtil.userId, "3001");
        SpUtil.putString(app, SpUtil.tokenId, "token-3001");
        SpUtil.putString(app, SpUtil.nickname, "小鱼");
        SpUtil.putString(app, SpUtil.realname, "");
        SpUtil.putString(app, SpUtil.mobile, "13800138000");
        SpUtil.putString(app, SpUtil.headimg, "");
        SpUtil.putString(app, SpUtil.urole, urole);
    }
}
