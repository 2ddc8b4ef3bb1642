/*
 * Tests FanLiSettingActivity's rebate switch. It opens from the value in SpUtil.fanli, a click
 * only toggles it on screen, and the confirm button sends the new state as status to
 * v1/appset/startFanli. When the answer succeeds, the new value is stored and a fresh screen opens
 * with it. When it is refused, the msg is toasted and the stored value stays.
 */
package com.belsadex.tkbd.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.belsadex.tkbd.JobTestBase;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.StoredLogin;
import com.belsadex.tkbd.ui.customview.SwitchButton;
import com.belsadex.tkbd.utils.SpUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The rebate switch, sent on confirm and kept once the server took it. */
public class FanLiSettingActivityTest extends JobTestBase {

    /**
     * Builds a new screen each call, so a second open reads whatever SpUtil.fanli holds at that
     * point.
     */
    private static FanLiSettingActivity open() {
        return start(FanLiSettingActivity.class, new Intent(RuntimeEnvironment.getApplication(), FanLiSettingActivity.class));
    }

    @Test
    public void switchIsSentAndKept() throws Exception {
        StoredLogin.as("1");
        Context app = RuntimeEnvironment.getApplication();
        SpUtil.putString(app, SpUtil.fanli, "0");
        FanLiSettingActivity activity = open();
        SwitchButton button = activity.findViewById(R.id.at_fanliSetting_switchButton);
        assertFalse(button.isChecked());
        button.performClick();
        activity.findViewById(R.id.at_fanliSetting_sure).performClick();
        waitFor("the answer", () -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        // Stored "0" means off, so one click sends status "1", and "1" is stored after the success
        // toast.
        assertEquals("1", backend.calls("v1/appset/startFanli").get(0).form.get("status"));
        assertEquals("1", SpUtil.getString(app, SpUtil.fanli));
        assertTrue(open().<SwitchButton>findViewById(R.id.at_fanliSetting_switchButton).isChecked());
    }

    @Test
    public void refusedSwitchKeepsTheStoredValue() throws Exception {
        StoredLogin.as("1");
        Context app = RuntimeEnvironment.getApplication();
        SpUtil.putString(app, SpUtil.fanli, "1");
        backend.answer("v1/appset/startFanli", "{\"code\":0,\"msg\":\"请先完成授权\"}");
        FanLiSettingActivity activity = open();
        activity.<SwitchButton>findViewById(R.id.at_fanliSetting_switchButton).performClick();
        activity.findViewById(R.id.at_fanliSetting_sure).performClick();
        waitFor("the message", () -> "请先完成授权".equals(ShadowToast.getTextOfLatestToast()));
        // Starting from "1", the click sends "0". The refusal leaves the stored "1" unchanged.
        assertEquals("0", backend.calls("v1/appset/startFanli").get(0).form.get("status"));
        assertEquals("1", SpUtil.getString(app, SpUtil.fanli));
    }
}
