/*
 * Checks InviteUidActivity, which asks for an activation code from a user who is logged in but has
 * no inviter. Before each test, a login is written to SpUtil and the screen is set up through a
 * kept controller. That controller lets a test drive the activity through destroy. A bound code
 * must keep the stored token. Leaving by back, or being destroyed without a bound code, must clear
 * the stored login.
 */
package com.belsadex.tkbd.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.belsadex.tkbd.JobTestBase;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.utils.SpUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The activation code asked of a user without an inviter (after a phone or WeChat login). */
public class InviteUidActivityTest extends JobTestBase {

    /**
     * Kept as a field so tests can call pause, stop and destroy after interacting with the screen.
     */
    private ActivityController<InviteUidActivity> controller;
    private InviteUidActivity invite;

    @Before
    public void loggedInWithoutInviter() {
        // what PhoneCodeActivity stores before it opens this screen
        Application app = RuntimeEnvironment.getApplication();
        SpUtil.putString(app, SpUtil.userId, "7");
        SpUtil.putString(app, SpUtil.tokenId, "tk7");
        SpUtil.putString(app, SpUtil.mobile, "13800138000");
        SpUtil.putString(app, SpUtil.urole, "2");
        // The prefs are written before setup, so the screen can read the login while it is being
        // created.
        controller = Robolectric.buildActivity(InviteUidActivity.class, new Intent(app, InviteUidActivity.class)).setup();
        invite = controller.get();
    }

    @Test
    public void activationCodeBindsAndKeepsTheLogin() throws Exception {
        ((EditText) invite.findViewById(R.id.at_inviteuid_et)).setText("8M3K2Q");
        invite.findViewById(R.id.at_inviteuid_sure).performClick();
        waitFor("the screen to close", invite::isFinishing);
        // The code goes in the invite_code form field and the stored token goes in the tokenid
        // header.
        assertEquals("8M3K2Q", backend.calls("v1/user/bindInviteUser").get(0).form.get("invite_code"));
        assertEquals("tk7", backend.calls("v1/user/bindInviteUser").get(0).headers.get("tokenid"));
        // Destroying the screen after a successful bind must leave tokenId in place, unlike the
        // destroy in the refusal test.
        controller.pause().stop().destroy();
        assertEquals("tk7", SpUtil.getString(invite, SpUtil.tokenId));
    }

    @Test
    public void leavingWithoutACodeLogsOut() throws Exception {
        invite.findViewById(R.id.at_inviteuid_imgback).performClick();
        // Back finishes the screen at once. No wait is needed, because the login is cleared
        // without a request.
        assertTrue(invite.isFinishing());
        assertEquals("", SpUtil.getString(invite, SpUtil.tokenId));
        assertEquals("", SpUtil.getString(invite, SpUtil.urole));
    }

    @Test
    public void emptyOrRefusedCodeStaysAndLogsOutOnLeaving() throws Exception {
        // With an empty field, the check stops before any request and only shows a toast.
        invite.findViewById(R.id.at_inviteuid_sure).performClick();
        assertEquals("请输入激活码", ShadowToast.getTextOfLatestToast());
        assertEquals(0, backend.calls("v1/user/bindInviteUser").size());

        // A code 0 answer is a refusal: its msg is shown and the screen stays open for another
        // try.
        backend.answer("v1/user/bindInviteUser", "{\"code\":0,\"msg\":\"激活码不存在\"}");
        ((EditText) invite.findViewById(R.id.at_inviteuid_et)).setText("000000");
        invite.findViewById(R.id.at_inviteuid_sure).performClick();
        waitFor("the refusal", () -> "激活码不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(invite.isFinishing());
        // closed by the system without a bound code: the login is dropped
        controller.pause().stop().destroy();
        assertEquals("", SpUtil.getString(invite, SpUtil.tokenId));
    }
}
