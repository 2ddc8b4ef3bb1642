/*
 * Opens the template editor for platform 0, where it asks for the tag list and the delimiter list.
 * It shows the tags as rows and the first delimiter as the label. A clicked tag goes into the
 * content at the cursor, and a popup sheet offers the other delimiters. The explanation button
 * shows a dialog. Save posts the content, delimiter, is_default and platform. An accepted save
 * finishes the screen. A code 0 answer toasts its msg and keeps the screen, and a code 1 answer
 * with data false keeps it without a message.
 */
package com.belsadex.tkbd.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belsadex.tkbd.JobTestBase;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.Rows;
import com.belsadex.tkbd.StoredLogin;
import com.belsadex.tkbd.ui.dialog.TgExplainDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** A new share-command template: tags, delimiter, default, the explanation. */
public class AddTpwdActivityTest extends JobTestBase {

    /**
     * One application instance serves the intents and the popup lookup in both tests.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Opened from the templates' add sheet, 淘宝 chosen. */
    private AddTpwdActivity open() throws Exception {
        // The login and both canned answers are set before the screen starts, because its tag and
        // delimiter requests go out as it opens, with no click.
        StoredLogin.as("2");
        backend.answer("v1/appset/tpwdTag", "{\"code\":1,\"msg\":\"ok\",\"data\":[\"#标题#\",\"#券后价#\"]}");
        backend.answer("v1/appset/tpwdDelimiter", "{\"code\":1,\"msg\":\"ok\",\"data\":[\"￥\",\"€\"]}");
        AddTpwdActivity screen = start(AddTpwdActivity.class, new Intent(app, AddTpwdActivity.class).putExtra("platform", 0));
        TextView delimiter = screen.findViewById(R.id.at_addtpwd_delimiter);
        RecyclerView tags = screen.findViewById(R.id.at_addtpwd_recycleView);
        // Waits on both lists, two tag rows and "￥" shown, so every test starts from a fully
        // loaded screen.
        waitFor("the tags and delimiter", () -> Rows.count(tags) == 2 && "￥".contentEquals(delimiter.getText()));
        return screen;
    }

    @Test
    public void aNewTemplateFromTagsWithADelimiterAndDefault() throws Exception {
        AddTpwdActivity screen = open();
        assertEquals("淘宝平台口令", ((TextView) screen.findViewById(R.id.at_addtpwd_platform)).getText().toString());
        assertEquals("0", backend.calls("v1/appset/tpwdTag").get(0).query.get("platform"));

        // tags go in at the cursor
        EditText content = screen.findViewById(R.id.at_addtpwd_etcontent);
        // Worked example: the cursor at 2 sits between 要 and 元. Inserting "#券后价#" (5 characters)
        // gives "只要#券后价#元" and moves the cursor to 2+5=7, just past the tag. With the cursor then
        // at 0, "#标题#" goes in front.
        content.setText("只要元");
        content.setSelection(2);
        RecyclerView tags = screen.findViewById(R.id.at_addtpwd_recycleView);
        Rows.row(tags, 1).performClick();
        assertEquals("只要#券后价#元", content.getText().toString());
        assertEquals(7, content.getSelectionStart());
        content.setSelection(0);
        Rows.row(tags, 0).performClick();
        assertEquals("#标题#只要#券后价#元", content.getText().toString());

        // another delimiter from the sheet
        screen.findViewById(R.id.at_addtpwdrl_delimitertv).performClick();
        PopupWindow sheet = shadowOf(app).getLatestPopupWindow();
        assertTrue(sheet.isShowing());
        ListView choices = sheet.getContentView().findViewById(R.id.popwindow_listview);
        assertEquals(2, choices.getAdapter().getCount());
        // Item position 1 is the second delimiter. Picking it closes the sheet and puts "€" on the
        // label.
        choices.performItemClick(null, 1, 1);
        assertFalse(sheet.isShowing());
        assertEquals("€", ((TextView) screen.findViewById(R.id.at_addtpwd_delimiter)).getText().toString());

        // the explanation
        screen.findViewById(R.id.at_addtpwd_explain).performClick();
        // The dialog fragment is shown asynchronously, so the wait needs both the fragment and its
        // view before the sample line can be read.
        waitFor("the explanation", () -> screen.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof TgExplainDialog && f.getView() != null));
        DialogFragment explain = (DialogFragment) screen.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof TgExplainDialog).findFirst().get();
        assertEquals("效果: 原价213元,领券90元,只要123来看看",
                ((TextView) explain.getView().findViewById(R.id.dialog_tgexplain_form2)).getText().toString());
        explain.getView().findViewById(R.id.dialog_tgexplain_sure).performClick();
        // A null or hidden dialog both count as closed by the sure button.
        waitFor("the explanation closed", () -> explain.getDialog() == null || !explain.getDialog().isShowing());

        // Tapping the check turns is_default on, so the form sends "1". The refused-save test
        // never taps it and sends "0".
        screen.findViewById(R.id.at_addtpwd_check).performClick();
        screen.findViewById(R.id.at_addtpwd_save).performClick();
        waitFor("the save", screen::isFinishing);
        Backend.Call save = backend.calls("v1/appset/createTpwdtpl").get(0);
        assertEquals("POST", save.method);
        assertEquals("#标题#只要#券后价#元", save.form.get("content"));
        assertEquals("€", save.form.get("delimiter"));
        assertEquals("1", save.form.get("is_default"));
        assertEquals("0", save.form.get("platform"));
    }

    @Test
    public void aRefusedSaveKeepsTheScreen() throws Exception {
        // open() sets only the tag and delimiter answers, so this refusal set beforehand is what
        // the first save meets.
        backend.answer("v1/appset/createTpwdtpl", "{\"code\":0,\"msg\":\"模板内容不能为空\"}");
        AddTpwdActivity screen = open();
        screen.findViewById(R.id.at_addtpwd_save).performClick();
        waitFor("the message", () -> "模板内容不能为空".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        assertEquals("0", backend.calls("v1/appset/createTpwdtpl").get(0).form.get("is_default"));

        // a success without its flag stays too, silently
        backend.answer("v1/appset/createTpwdtpl", "{\"code\":1,\"msg\":\"ok\",\"data\":false}");
        screen.findViewById(R.id.at_addtpwd_save).performClick();
        // The call count shows the second answer came back. Idling the main looper then runs what
        // that answer posts before the screen is checked.
        waitFor("the second answer", () -> backend.calls("v1/appset/createTpwdtpl").size() == 2);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(screen.isFinishing());
        // The delimiter row is still visible, showing that the screen's layout was left as it was.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.at_addtpwdrl_delimitertv).getVisibility());
    }
}
