package com.belsadex.tkbd;

import android.content.Context;

import com.belsadex.tkbd.utils.SpUtil;

/** Stores what a successful password login stores (LoginPWActivity.loginByPhonePwd). */
public final class SignedIn {

    private SignedIn() {
    }

    public static void as(Context context, String userId, String token) {
        SpUtil.putString(context, SpUtil.userId, userId);
        SpUtil.putString(context, SpUtil.tokenId, token);
        SpUtil.putString(context, SpUtil.nickname, "用户" + userId);
        SpUtil.putString(context, SpUtil.realname, "");
        SpUtil.putString(context, SpUtil.mobile, "13800000000");
        SpUtil.putString(context, SpUtil.headimg, "");
    }
}
