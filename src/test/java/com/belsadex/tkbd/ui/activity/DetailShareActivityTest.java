/*
 * Drives DetailShareActivity for goods 1001. open() logs in as role 2, grants storage and returns
 * right after start, so each test waits for what it reads. The first test polls until the main
 * picture has been composed, then checks the texts, copying, a template and the restore of the
 * default, and a WeChat share with one picked picture. The second answers the share request with a
 * refusal and expects its msg as a toast, with the command text left empty.
 */
package com.belsadex.tkbd.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belsadex.tkbd.JobTestBase;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.Rows;
import com.belsadex.tkbd.StoredLogin;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

/** The share screen with the composed main picture (gid): texts, template, pictures, WeChat share. */
public class DetailShareActivityTest extends JobTestBase {

    private static final String FILLED = "纯棉T恤 券后29.90元 透气不闷汗 复制￥AbC￥";

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Unlike the other share screen's helper, this one does not wait for data. Callers must poll
     * before reading loaded views.
     */
    private DetailShareActivity open() {
        StoredLogin.as("2");
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        return start(DetailShareActivity.class, new Intent(app, DetailShareActivity.class).putExtra("gid", 1001L));
    }

    private static String text(DetailShareActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void composedPictureTextsTemplateAndShare() throws Exception {
        DetailShareActivity screen = open();
        CheckBox withMain = screen.findViewById(R.id.at_detailshare_imgcheck);
        // Polls for at most 10 s. Each pass advances the main looper's clock by 50 ms, so the
        // delayed composition can run, and sleeps 20 ms so work on other threads can progress. The
        // assert after the loop reports a timeout if the checkbox never turns on.
        long end = System.currentTimeMillis() + 10000;
        // the main picture is composed 200 ms after it has loaded
        while (!withMain.isChecked() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue("the main picture composed", withMain.isChecked());
        ImageView main = screen.findViewById(R.id.at_detailshare_imgmain);
        assertTrue(main.isShown());
        assertNotNull(main.getDrawable());
        assertNotNull(((ImageView) screen.findViewById(R.id.at_detailshare_QRCode)).getDrawable());
        assertEquals(FILLED, text(screen, R.id.at_detailshare_command));
        assertEquals("销量 5823件", text(screen, R.id.at_detailshare_xiaoliang));
        assertEquals("复制淘口令", text(screen, R.id.at_detailShare_shareCopy));
        RecyclerView pictures = screen.findViewById(R.id.at_detailshare_recycleview);
        // The picture list holds three rows once the detail has loaded.
        assertEquals(3, Rows.count(pictures));

        screen.findViewById(R.id.at_detailShare_shareCopy).performClick();
        // The copy button puts exactly FILLED on the clipboard and toasts.
        assertEquals(FILLED, ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip()
                .getItemAt(0).getText().toString());
        assertEquals("复制口令成功", ShadowToast.getTextOfLatestToast());

        // another template, then the default again
        screen.findViewById(R.id.at_detailShare_changecom).performClick();
        Intent templates = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(TpwdActivity.TWPD, templates.getIntExtra("type", 0));
        assertEquals(TpwdActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The same template as on the other share screen yields "纯棉T恤只要29.90元". The default button
        // then restores FILLED, so the chosen template is not kept.
        shadowOf(screen).receiveResult(templates, 102, new Intent().putExtra("content", "#标题#只要#券后价#元"));
        assertEquals("纯棉T恤只要29.90元", text(screen, R.id.at_detailshare_command));
        screen.findViewById(R.id.at_detailShare_defaultcom).performClick();
        assertEquals(FILLED, text(screen, R.id.at_detailshare_command));

        // a picture picked, shared to WeChat friends with the main picture
        Rows.row(pictures, 1).findViewById(R.id.item_detailshare_ck).performClick();
        screen.findViewById(R.id.at_detailShare_sharePic).performClick();
        PopupWindow panel = shadowOf(app).getLatestPopupWindow();
        panel.getContentView().findViewById(R.id.at_detailshare_shareweixin).performClick();
        // The started intent is awaited because it may be recorded after the click returns. The
        // stream lists the picked picture first and the composed main picture last.
        final Intent[] chooser = new Intent[1];
        waitFor("the share", () -> (chooser[0] = shadowOf(app).getNextStartedActivity()) != null);
        Intent send = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        ArrayList<Uri> files = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(2, files.size());
        assertTrue(files.get(0).getPath().endsWith("p2.png"));
        assertTrue(files.get(1).getPath().endsWith("mainSharemain.png"));
        // The picked picture's file must exist with content when it is handed off.
        assertTrue(new java.io.File(files.get(0).getPath()).length() > 0);
    }

    @Test
    public void aFailedShareDetailShowsItsMessage() throws Exception {
        // An answer with code 0 counts as a refusal. The screen toasts its msg and leaves the
        // command text empty.
        backend.answer("v1/goods/share", "{\"code\":0,\"msg\":\"请先授权\"}");
        DetailShareActivity screen = open();
        waitFor("the message", () -> "请先授权".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", text(screen, R.id.at_detailshare_command));
    }
}
