/*
 * Tests the promotion overview and its single-field editor, ChangeTgActivity, logged in as "1".
 * The overview loads the relation id, and each row opens the editor in a mode that sets its title
 * and decides which fields are shown. The editor loads the current values itself and then posts
 * saveUserInfo with only that mode's fields. It finishes with a toast on success, and stays open
 * on an empty field or a refused save.
 */
package com.belsadex.tkbd.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belsadex.tkbd.JobTestBase;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.StoredLogin;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** The promotion overview (推广设置 tile) and its one-field editors (ChangeTgActivity). */
public class TuiGuang2ActivityTest extends JobTestBase {

    /**
     * The activity is started with a bare intent carrying no extras.
     */
    private static TuiGuang2Activity open() {
        // as UserToolAdapter's 推广设置 tile starts it
        return start(TuiGuang2Activity.class, new Intent(RuntimeEnvironment.getApplication(), TuiGuang2Activity.class));
    }

    @Test
    public void contactIsEditedAndSaved() throws Exception {
        StoredLogin.as("1");
        TuiGuang2Activity overview = open();
        // The relation id appearing shows that the overview's load finished before any row is
        // clicked.
        waitFor("the relation id", () -> ((TextView) overview.findViewById(R.id.at_tg2_tv_relationId)).getText().toString().equals("2345678901"));

        overview.findViewById(R.id.at_tg2_wechat).performClick();
        ChangeTgActivity change = next(ChangeTgActivity.class);
        assertEquals("修改联系方式", ((TextView) change.findViewById(R.id.at_changeTg2_title)).getText().toString());
        EditText wechat = change.findViewById(R.id.at_changeTg2_edit);
        // The editor fetches its own values rather than receiving them from the overview, which is
        // why this step waits.
        waitFor("the loaded contact", () -> wechat.getText().toString().equals("xiaomei_kf"));
        EditText name = change.findViewById(R.id.at_changeTg2_customer_name);
        assertEquals("小美客服", name.getText().toString());
        // In contact mode the notice field is hidden, and the save below leaves the notice key out
        // of the form entirely.
        assertEquals(View.GONE, change.findViewById(R.id.at_changeTg2_notice).getVisibility());
        wechat.setText("xiaomei_new");
        change.findViewById(R.id.at_changeTg2_sure).performClick();
        waitFor("the save", change::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        Backend.Call save = backend.calls("v1/user/saveUserInfo").get(0);
        assertEquals("xiaomei_new", save.form.get("wechat"));
        assertEquals("小美客服", save.form.get("customer_name"));
        assertFalse(save.form.containsKey("notice"));

        // the pid row goes to the Taobao grant
        overview.findViewById(R.id.at_tg2_pid).performClick();
        // The start is read from the application's shadow, not from the overview's.
        Intent grant = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PowerActivity.class.getName(), grant.getComponent().getClassName());
    }

    @Test
    public void noticeEditorShowsOnlyTheNotice() throws Exception {
        StoredLogin.as("1");
        TuiGuang2Activity overview = open();
        overview.findViewById(R.id.at_tg2_notice).performClick();
        ChangeTgActivity change = next(ChangeTgActivity.class);
        assertEquals("修改公告", ((TextView) change.findViewById(R.id.at_changeTg2_title)).getText().toString());
        EditText notice = change.findViewById(R.id.at_changeTg2_notice);
        assertEquals(View.VISIBLE, notice.getVisibility());
        // Notice mode hides both the contact field and the at_changeTg2_rl row, leaving only the
        // notice.
        assertEquals(View.GONE, change.findViewById(R.id.at_changeTg2_edit).getVisibility());
        assertEquals(View.GONE, change.findViewById(R.id.at_changeTg2_rl).getVisibility());
        waitFor("the loaded notice", () -> notice.getText().toString().equals("每天上新好券，有问题找客服"));

        // an empty notice is not sent
        notice.setText("");
        change.findViewById(R.id.at_changeTg2_sure).performClick();
        // This is checked straight after the click with no wait, so the empty check runs before
        // any request, as the empty call list confirms.
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.calls("v1/user/saveUserInfo").isEmpty());

        // a refused save stays with its message
        backend.answer("v1/user/saveUserInfo", "{\"code\":0,\"msg\":\"公告含敏感词\",\"data\":false}");
        notice.setText("加群领券");
        change.findViewById(R.id.at_changeTg2_sure).performClick();
        waitFor("the message", () -> "公告含敏感词".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("加群领券", backend.calls("v1/user/saveUserInfo").get(0).form.get("notice"));
        // The refused request did carry the new notice, yet the editor stays open with the
        // server's msg as the toast.
        assertFalse(change.isFinishing());
    }
}
