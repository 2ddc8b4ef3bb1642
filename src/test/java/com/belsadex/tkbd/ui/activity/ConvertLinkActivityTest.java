/*
 * Checks the link-conversion screen. A typed link is posted to convertLink, and the returned
 * command replaces the input. The copy buttons then put the short link or the command on the
 * clipboard, and clearing returns the screen to its input state. A refusal shows the backend msg
 * and keeps the copy buttons hidden. An empty field is refused on the screen without a request.
 * Text passed in the link extra is preset in the field.
 */
package com.belsadex.tkbd.ui.activity;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.belsadex.tkbd.JobTestBase;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.StoredLogin;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Converting a link or command and copying the results. */
public class ConvertLinkActivityTest extends JobTestBase {

    /**
     * A successful answer: code 1, with data holding the command, the long link and the short
     * link.
     */
    private static final String CONVERTED = "{\"code\":1,\"msg\":\"ok\",\"data\":{\"tpwd\":\"￥AbC123￥\","
            + "\"link\":\"https://m.portal.example/item/1\",\"short_link\":\"https://m.portal.example/s/AbC\"}}";

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Reads the first item of the clipboard's primary clip as text. It fails with an exception if
     * no clip has been set.
     */
    private String clip() {
        return ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip()
                .getItemAt(0).getText().toString();
    }

    @Test
    public void aLinkConvertsAndItsResultsCopy() throws Exception {
        backend.answer("v1/tools/convertLink", CONVERTED);
        StoredLogin.as("2");
        ConvertLinkActivity screen = start(ConvertLinkActivity.class, new Intent(app, ConvertLinkActivity.class));
        EditText field = screen.findViewById(R.id.at_convertLink_et);
        // Before a conversion the copy buttons are hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.at_convertLink_copylink).getVisibility());
        field.setText("https://m.portal.example/item/1?id=1");
        screen.findViewById(R.id.at_convertLink_sure).performClick();
        waitFor("the conversion", () -> "转链成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("POST", backend.calls("v1/tools/convertLink").get(0).method);
        assertEquals("https://m.portal.example/item/1?id=1", backend.calls("v1/tools/convertLink").get(0).form.get("content"));
        // On success the field holds the command rather than the link, and confirm is hidden until
        // the field is cleared.
        assertEquals("￥AbC123￥", field.getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.at_convertLink_sure).getVisibility());

        // copylink copies short_link, not link.
        screen.findViewById(R.id.at_convertLink_copylink).performClick();
        assertEquals("https://m.portal.example/s/AbC", clip());
        assertEquals("复制短链接成功", ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.at_convertLink_copytpwd).performClick();
        assertEquals("￥AbC123￥", clip());
        assertEquals("复制淘口令成功", ShadowToast.getTextOfLatestToast());

        // Clearing empties the field, hides the copy buttons again and brings confirm back.
        screen.findViewById(R.id.at_convertLink_tvclear).performClick();
        assertEquals("", field.getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.at_convertLink_copytpwd).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.at_convertLink_sure).getVisibility());
    }

    @Test
    public void anEmptyInputIsRefusedAndAFailureShowsItsMessage() throws Exception {
        // A code of 0 with a msg is a refusal; the screen shows that msg.
        backend.answer("v1/tools/convertLink", "{\"code\":0,\"msg\":\"不是淘宝链接\"}");
        // opened from the copied-text dialog with the text
        ConvertLinkActivity screen = start(ConvertLinkActivity.class,
                new Intent(app, ConvertLinkActivity.class).putExtra("link", "随便一段话"));
        EditText field = screen.findViewById(R.id.at_convertLink_et);
        assertEquals("随便一段话", field.getText().toString());
        screen.findViewById(R.id.at_convertLink_sure).performClick();
        waitFor("the message", () -> "不是淘宝链接".equals(ShadowToast.getTextOfLatestToast()));
        // After a refusal the copy buttons stay hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.at_convertLink_copylink).getVisibility());

        field.setText("");
        screen.findViewById(R.id.at_convertLink_sure).performClick();
        assertEquals("请输入口令", ShadowToast.getTextOfLatestToast());
        // The empty field is refused before any request: the only recorded call is the earlier
        // refused one.
        assertEquals(1, backend.calls("v1/tools/convertLink").size());
    }
}
