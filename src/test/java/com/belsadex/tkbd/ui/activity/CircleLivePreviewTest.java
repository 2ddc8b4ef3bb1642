/*
 * Checks the circle post preview in several flows: sending with a picked picture, converting its
 * text through the backend, clearing the text, replacing the picture through a pick, and a plain
 * start of the circle screen. Every upload ends in failure at the connection, so these tests
 * follow the failure path: loading dialog, failure toast, screen kept open, no sendmsg call. The
 * proxy selector is installed before each test and the previous one restored after it, because
 * ProxySelector.setDefault is process-wide. Test pictures are small files in the app cache, handed
 * over as a path extra or as a file Uri from a pick result.
 */
package com.belsadex.tkbd.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.belsadex.tkbd.JobTestBase;
import com.belsadex.tkbd.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Circle posts — the preview of a post's text and picture, the picture's OSS upload, the send.
 * The OSS endpoint is a fixed field of the screen (no setting), so the upload is checked up to the
 * OSS SDK's connection: a proxy selector records the host the SDK goes to and sends it to a closed
 * local port, so no outside host is reached.
 */
public class CircleLivePreviewTest extends JobTestBase {

    /**
     * Copy-on-write because the SDK's worker threads add to the list while the test thread polls
     * its size.
     */
    private final List<URI> ossHosts = new CopyOnWriteArrayList<>();
    /**
     * The selector in place before the test, put back afterwards so the redirection never outlives
     * the test.
     */
    private ProxySelector systemSelector;

    @Before
    public void recordOssConnections() throws IOException {
        int closedPort;
        // Binding port 0 gets a free port from the OS. Closing the socket at once leaves a port
        // with nothing listening, so a proxied upload is refused locally.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        final Proxy nowhere = new Proxy(Proxy.Type.HTTP, new InetSocketAddress("localhost", closedPort));
        systemSelector = ProxySelector.getDefault();
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                // Only OSS hosts are recorded and redirected. Every other URI, such as the
                // backend's, gets NO_PROXY and is reached directly.
                if (uri.getHost().endsWith("aliyuncs.com")) {
                    ossHosts.add(uri);
                    return Collections.singletonList(nowhere);
                }
                return Collections.singletonList(Proxy.NO_PROXY);
            }

            // Left empty because the refused connections are expected.
            @Override
            public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
            }
        });
    }

    @After
    public void restoreProxySelector() {
        ProxySelector.setDefault(systemSelector);
    }

    /**
     * Writes four bytes into the app cache. Their content does not matter, since the upload never
     * gets past the connection.
     */
    private static File picture(String name) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{1, 2, 3, 4});
        }
        return file;
    }

    @Test
    public void pickedPictureIsUploadedOnSend() throws Exception {
        File pic = picture("p1.jpg");
        // as TkChatActivity opens it after a picture pick
        CircleLivePreviewActivity preview = start(CircleLivePreviewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CircleLivePreviewActivity.class).putExtra("ImgUrl", pic.getPath()));
        EditText text = preview.findViewById(R.id.at_circle_preview_et);
        text.setText("今日好价");
        preview.findViewById(R.id.at_circle_preview_sendMsg).performClick();

        // The loading dialog appears on the click, before any upload try, so it can be checked at
        // once.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertTrue(texts(loading.getWindow().getDecorView()).contains("发送中"));
        // the SDK puts the picture to the bucket's host, tries twice more (setMaxErrorRetry(2)), then fails
        waitFor("the OSS tries", () -> ossHosts.size() == 3);
        assertEquals("tk-img.oss-cn-beijing.aliyuncs.com", ossHosts.get(0).getHost());
        assertEquals("https", ossHosts.get(0).getScheme());
        // a failed upload closes the dialog with a message, keeps the screen and sends nothing back
        waitFor("the failure", () -> !loading.isShowing());
        assertEquals("发送失败", ShadowToast.getTextOfLatestToast());
        assertFalse(preview.isFinishing());
        // No sendmsg call after the failure, so the post is not sent without its picture.
        assertEquals(0, backend.calls("v1/circlelive/sendmsg").size());
    }

    @Test
    public void changedPictureGoesToTheUploadAndTheTextCanBeConverted() throws Exception {
        // as TkChatActivity opens it for copied goods: the text and the goods picture's URL
        CircleLivePreviewActivity preview = start(CircleLivePreviewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CircleLivePreviewActivity.class)
                        .putExtra("sendContent", "https://m.portal.example/item/612345678901")
                        .putExtra("sendContentImg", backend.url("img/goods1.png")));
        EditText text = preview.findViewById(R.id.at_circle_preview_et);

        // The first convert gets the backend's default answer, whose command replaces the text.
        // The second, answered with a refusal, only shows the msg and leaves the converted text as
        // it was.
        preview.findViewById(R.id.at_circle_preview_changeLinkAndsendMsg).performClick();
        waitFor("the converted command", () -> "￥Kd8s9XwQ2bP￥".equals(text.getText().toString()));
        // The text sent for conversion is the one given in the sendContent extra.
        assertEquals("https://m.portal.example/item/612345678901",
                backend.calls("v1/tools/convertLink").get(0).param("content"));
        backend.answer("v1/tools/convertLink", "{\"code\":0,\"msg\":\"无法识别的链接\"}");
        preview.findViewById(R.id.at_circle_preview_changeLinkAndsendMsg).performClick();
        waitFor("the server msg", () -> "无法识别的链接".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("￥Kd8s9XwQ2bP￥", text.getText().toString());
        preview.findViewById(R.id.at_circle_preview_tvclear).performClick();
        assertEquals("", text.getText().toString());

        preview.findViewById(R.id.at_circle_preview_changeImg).performClick();
        // The change button starts an ACTION_PICK. Its result is fed back with a file Uri so the
        // screen takes p2.jpg in place of the url picture.
        Intent pick = shadowOf(preview).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(preview).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture("p2.jpg"))));
        preview.findViewById(R.id.at_circle_preview_sendMsg).performClick();
        // Sending after the pick reaches OSS the same three times and again leaves the screen
        // open.
        waitFor("the OSS tries", () -> ossHosts.size() == 3);
        assertFalse(preview.isFinishing());
    }

    @Test
    public void circleScreenShowsItsLayout() {
        // Only checks that CircleliveActivity starts without finishing itself.
        CircleliveActivity circle = start(CircleliveActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CircleliveActivity.class));
        assertFalse(circle.isFinishing());
    }
}
