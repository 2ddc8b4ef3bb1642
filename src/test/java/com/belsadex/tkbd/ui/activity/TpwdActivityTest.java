/*
 * Tests the share-command template screen, logged in through StoredLogin as "2". With type EDIT, a
 * row opens AddTpwdActivity to edit it, the add button offers platforms in a dialog, and a row's
 * delete posts delTpwdtpl and reloads the list when the delete succeeds. With type TWPD, a row
 * click instead finishes the screen and returns the chosen content with result code 102. Rows
 * picks rows by position in the RecyclerView, and Screens finds a view in the dialog by its text.
 */
package com.belsadex.tkbd.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.belsadex.tkbd.JobTestBase;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.Rows;
import com.belsadex.tkbd.StoredLogin;
import com.belsadex.tkbd.Screens;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.Backend;

/** The share-command templates: list, add by platform, edit, delete. */
public class TpwdActivityTest extends JobTestBase {

    /**
     * The application context builds the start intents, and its shadow records activities started
     * from the platform dialog.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Opened from the settings, as SettingActivity does. */
    private TpwdActivity open() throws Exception {
        // Waits for both rows, so every caller gets a fully loaded list; the first tpwdtpl call is
        // made here.
        StoredLogin.as("2");
        TpwdActivity screen = start(TpwdActivity.class, new Intent(app, TpwdActivity.class).putExtra("type", TpwdActivity.EDIT));
        RecyclerView list = screen.findViewById(R.id.at_tpwd_recyclerView);
        waitFor("the templates", () -> Rows.count(list) == 2);
        return screen;
    }

    @Test
    public void templatesListAddEditAndDelete() throws Exception {
        TpwdActivity screen = open();
        RecyclerView list = screen.findViewById(R.id.at_tpwd_recyclerView);
        List<String> first = texts(Rows.row(list, 0));
        // The row's strings are compared as a list, so the check passes whichever view shows the
        // platform, the default mark or the template text.
        assertTrue(first.toString(), first.contains("淘宝") && first.contains("默认") && first.contains("#标题# 券后#券后价#元"));
        List<String> second = texts(Rows.row(list, 1));
        assertTrue(second.toString(), second.contains("拼多多") && !second.contains("默认"));

        // a new one, by platform
        screen.findViewById(R.id.at_tpwd_add).performClick();
        // Choosing this platform has to start AddTpwdActivity with platform extra 2. The -1
        // default makes a missing extra fail the check below.
        Screens.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "京东").performClick();
        Intent add = shadowOfApp().getNextStartedActivity();
        assertEquals(AddTpwdActivity.class.getName(), add.getComponent().getClassName());
        assertEquals(2, add.getIntExtra("platform", -1));

        // editing the Pdd one keeps its platform, text, delimiter and flag
        Rows.row(list, 1).findViewById(R.id.item_tpwd_root).performClick();
        AddTpwdActivity edit = next(AddTpwdActivity.class);
        assertEquals("修改口令模板", ((TextView) edit.findViewById(R.id.at_addtpwd_title)).getText().toString());
        assertEquals("拼多多平台口令", ((TextView) edit.findViewById(R.id.at_addtpwd_platform)).getText().toString());
        // The delimiter row is hidden on this screen, yet the save below still posts a delimiter.
        assertEquals(View.GONE, edit.findViewById(R.id.at_addtpwdrl_delimitertv).getVisibility());
        assertEquals("拼团#券后价#元", ((EditText) edit.findViewById(R.id.at_addtpwd_etcontent)).getText().toString());
        waitFor("the tags", () -> backend.calls("v1/appset/tpwdTag").size() == 1
                && backend.calls("v1/appset/tpwdDelimiter").size() == 1);
        // The tags are fetched for platform "1", the same value the save posts for this Pdd row.
        assertEquals("1", backend.calls("v1/appset/tpwdTag").get(0).query.get("platform"));
        ((CheckBox) edit.findViewById(R.id.at_addtpwd_check)).performClick();
        // The click above flips the checkbox, so is_default is posted as "1" even though the list
        // showed this row without the default mark.
        edit.findViewById(R.id.at_addtpwd_save).performClick();
        waitFor("the save", edit::isFinishing);
        Backend.Call save = backend.calls("v1/appset/editTpwdtpl").get(0);
        // Posting the edited row's id 12 makes the save an edit of that row rather than an
        // addition.
        assertEquals("12", save.form.get("id"));
        assertEquals("拼团#券后价#元", save.form.get("content"));
        assertEquals("€", save.form.get("delimiter"));
        assertEquals("1", save.form.get("is_default"));
        assertEquals("1", save.form.get("platform"));

        // deleting reloads the list
        Rows.row(list, 0).findViewById(R.id.item_tpwd_delete).performClick();
        // Two tpwdtpl calls are the first load plus one reload after the delete; the row count is
        // checked again on the redrawn list.
        waitFor("the reload", () -> backend.calls("v1/appset/tpwdtpl").size() == 2 && Rows.count(list) == 2);
        // Row 0, the default template in the list, is id 11.
        assertEquals("11", backend.calls("v1/appset/delTpwdtpl").get(0).form.get("id"));
    }

    @Test
    public void chosenForAShareItGoesBackToTheShare() throws Exception {
        // In TWPD mode a row is picked rather than edited.
        StoredLogin.as("2");
        TpwdActivity screen = start(TpwdActivity.class, new Intent(app, TpwdActivity.class).putExtra("type", TpwdActivity.TWPD));
        RecyclerView list = screen.findViewById(R.id.at_tpwd_recyclerView);
        waitFor("the templates", () -> Rows.count(list) == 2);
        Rows.row(list, 1).findViewById(R.id.item_tpwd_root).performClick();
        // This is checked right after the click with no waitFor, so the result is set and finish
        // is called inside the click handling itself.
        assertTrue(screen.isFinishing());
        assertEquals(102, org.robolectric.Shadows.shadowOf(screen).getResultCode());
        assertEquals("拼团#券后价#元", org.robolectric.Shadows.shadowOf(screen).getResultIntent().getStringExtra("content"));
    }

    @Test
    public void aRefusedDeleteShowsItsMessage() throws Exception {
        // The reply is set before open() so that the first delete is refused. Even with code 1, a
        // false data shows the msg, and the single tpwdtpl call shows that the list is not
        // reloaded.
        backend.answer("v1/appset/delTpwdtpl", "{\"code\":1,\"msg\":\"默认模板不能删除\",\"data\":false}");
        TpwdActivity screen = open();
        RecyclerView list = screen.findViewById(R.id.at_tpwd_recyclerView);
        Rows.row(list, 0).findViewById(R.id.item_tpwd_delete).performClick();
        waitFor("the message", () -> "默认模板不能删除".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, backend.calls("v1/appset/tpwdtpl").size());
    }

    /**
     * Starts made from the platform dialog are read from the application's shadow instead of the
     * activity's.
     */
    private org.robolectric.shadows.ShadowApplication shadowOfApp() {
        return org.robolectric.Shadows.shadowOf(app);
    }
}
