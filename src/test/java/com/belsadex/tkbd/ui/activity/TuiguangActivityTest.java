/*
 * Tests the promotion settings form and AutoGetPidActivity, logged in as "1". The form fills its
 * fields from the loaded settings. In the default data its title is focusable, but it is not when
 * getGrantInfo sends can_modify_title 0. The autoGet button starts AutoGetPidActivity for result
 * with request code 1. That screen posts the typed command to getPidByTpwd and finishes with
 * result 1 and a pid extra, which the form takes back before saveUserInfo posts the whole form.
 */
package com.belsadex.tkbd.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.belsadex.tkbd.JobTestBase;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.StoredLogin;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** The promotion settings form, its pid fetched from a command (AutoGetPidActivity). */
public class TuiguangActivityTest extends JobTestBase {

    private static TuiguangActivity open() {
        return start(TuiguangActivity.class, new Intent(RuntimeEnvironment.getApplication(), TuiguangActivity.class));
    }

    /**
     * The cast to EditText means an id with no view, or one that is not an edit field, throws
     * instead of failing an assertion.
     */
    private static String text(TuiguangActivity activity, int id) {
        return ((EditText) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void pidIsFetchedFromACommandAndSaved() throws Exception {
        StoredLogin.as("1");
        TuiguangActivity form = open();
        waitFor("the settings", () -> text(form, R.id.at_tuiguang_title).equals("小美优选"));
        assertEquals("xiaomei_kf", text(form, R.id.at_tuiguang_wechat));
        // The title is focusable with the default data; the second test turns this off through
        // can_modify_title.
        assertTrue(form.findViewById(R.id.at_tuiguang_title).isFocusable());

        form.findViewById(R.id.at_tuiguang_autoGet).performClick();
        // Robolectric only records the start, so the test builds AutoGetPidActivity itself from
        // the recorded intent.
        ShadowActivity.IntentForResult forResult = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(1, forResult.requestCode);
        AutoGetPidActivity auto = start(AutoGetPidActivity.class, forResult.intent);
        // an empty command is not sent
        auto.findViewById(R.id.at_autopid_sure).performClick();
        // No wait is needed: the empty command is rejected before any request.
        assertEquals("请输入口令", ShadowToast.getTextOfLatestToast());
        ((EditText) auto.findViewById(R.id.at_autopid_et)).setText("￥AbCd1234￥");
        auto.findViewById(R.id.at_autopid_sure).performClick();
        waitFor("the pid", auto::isFinishing);
        assertEquals("￥AbCd1234￥", backend.calls("v1/tools/getPidByTpwd").get(0).form.get("content"));
        assertEquals(1, shadowOf(auto).getResultCode());
        Intent result = shadowOf(auto).getResultIntent();
        assertEquals("mm_123456_7890123_45678901", result.getStringExtra("pid"));

        // back on the form the fetched ids fill their fields, then the form is saved
        shadowOf(form).receiveResult(forResult.intent, 1, result);
        // This is checked with no wait, so the field is set by the time receiveResult returns.
        assertEquals("2345678901", text(form, R.id.at_tuiguang_relationId));
        ((EditText) form.findViewById(R.id.at_tuiguang_notice)).setText("周末满减");
        form.findViewById(R.id.at_tuiguang_updata).performClick();
        waitFor("the save", () -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        Backend.Call save = backend.calls("v1/user/saveUserInfo").get(0);
        // The id 1001 and the title come from the loaded settings and are posted even though this
        // test never edits them.
        assertEquals("1001", save.form.get("id"));
        assertEquals("mm_123456_7890123_45678901", save.form.get("pid"));
        assertEquals("周末满减", save.form.get("notice"));
        assertEquals("小美优选", save.form.get("title"));
    }

    @Test
    public void lockedTitleAndRefusedSave() throws Exception {
        StoredLogin.as("1");
        // With can_modify_title 0 the title field is locked. The other fields come back empty.
        backend.answer("v1/user/getGrantInfo", "{\"code\":1,\"msg\":\"成功\",\"data\":{\"id\":1001,\"title\":\"小美优选\","
                + "\"relation_id\":\"\",\"pid\":\"\",\"wechat\":\"\",\"notice\":\"\",\"can_modify_title\":0}}");
        backend.answer("v1/user/saveUserInfo", "{\"code\":0,\"msg\":\"pid 无效\",\"data\":false}");
        TuiguangActivity form = open();
        waitFor("the settings", () -> text(form, R.id.at_tuiguang_title).equals("小美优选"));
        assertFalse(form.findViewById(R.id.at_tuiguang_title).isFocusable());
        form.findViewById(R.id.at_tuiguang_updata).performClick();
        // The toast is a fixed failure text, not the server's msg, unlike the refusals in the
        // editor tests.
        waitFor("the refusal", () -> "保存失败".equals(ShadowToast.getTextOfLatestToast()));

        // a failed command stays with its message
        backend.answer("v1/tools/getPidByTpwd", "{\"code\":0,\"msg\":\"口令无效\"}");
        // This time AutoGetPidActivity is started directly with a bare intent, not for result.
        AutoGetPidActivity auto = start(AutoGetPidActivity.class, new Intent(RuntimeEnvironment.getApplication(), AutoGetPidActivity.class));
        ((EditText) auto.findViewById(R.id.at_autopid_et)).setText("abc");
        auto.findViewById(R.id.at_autopid_sure).performClick();
        waitFor("the message", () -> "口令无效".equals(ShadowToast.getTextOfLatestToast()));
        // Idling the main looper runs any work still posted after the toast, so a finish scheduled
        // there would show up in the check below.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(auto.isFinishing());
    }
}
