/*
 * Drives the videos tab and its live list in MainActivity. The first test works through a single
 * video page: it likes while logged out and logged in, copies, downloads with the media-scan
 * broadcast, opens the good and swipes to the next video. The other tests check live and replay
 * routes and a live that has not started. page picks the fully visible video, started reads
 * launched intents, and scanned searches the recorded broadcasts.
 */
package com.belsadex.tkbd.ui.fragment;

import static com.belsadex.tkbd.Screens.fragment;
import static com.belsadex.tkbd.Screens.main;
import com.belsadex.tkbd.RefreshPull;
import com.belsadex.tkbd.StoredLogin;
import static com.belsadex.tkbd.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belsadex.tkbd.JobTestBase;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.ui.activity.DetailActivity;
import com.belsadex.tkbd.ui.activity.LivingActivity;
import com.belsadex.tkbd.ui.activity.LoginOrRegisterActivity;
import com.belsadex.tkbd.ui.activity.MainActivity;
import com.belsadex.tkbd.utils.FileUtils;
import com.like.LikeButton;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

/** The videos and live list tab. */
public class LivingAndDouFragmentTest extends JobTestBase {

    /**
     * One application instance is shared by the clipboard, permission, intent and broadcast
     * lookups.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Taps the second bottom button and waits for ShowFileFragment, the video list used by the
     * first test.
     */
    private MainActivity videosTab() throws Exception {
        MainActivity main = main();
        main.findViewById(R.id.atma_rb_2).performClick();
        waitFor("the videos tab", () -> fragment(main, ShowFileFragment.class) != null);
        return main;
    }

    /** The video page on screen. */
    private static View page(RecyclerView list) {
        // During a swipe no item may be fully visible, and the lookup can then give no view, which
        // is why callers also check for null.
        int position = ((LinearLayoutManager) list.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
        return list.getLayoutManager().findViewByPosition(position);
    }

    private Intent started() {
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void videosSwipeLikeCopyDownloadAndOpenTheirGood() throws Exception {
        MainActivity main = videosTab();
        RecyclerView list = fragment(main, ShowFileFragment.class).getView().findViewById(R.id.frg_showfile_recyclerView);
        waitFor("the videos", () -> list.getAdapter().getItemCount() >= 2 && page(list) != null);
        View video = page(list);
        assertEquals("夏日防晒穿搭", ((TextView) video.findViewById(R.id.frg_showfile_titlein)).getText().toString());

        // logged out, a like asks for the login and sends nothing
        LikeButton like = video.findViewById(R.id.frg_showfile_livelike);
        like.performClick();
        // Logged out, the like only launches LoginOrRegisterActivity, and no love request is sent.
        assertEquals(LoginOrRegisterActivity.class.getName(), started().getComponent().getClassName());
        assertEquals(0, backend.calls("v1/video/love").size());

        // logged in, the like is sent and counted
        StoredLogin.as("2");
        like.performClick();
        // The count text is expected to read 129 after the like, and the request names video 1.
        waitFor("the like", () -> "129".contentEquals(((TextView) video.findViewById(R.id.frg_showfile_livenum2)).getText()));
        assertEquals("1", backend.calls("v1/video/love").get(0).param("video_id"));

        // copy the text
        video.findViewById(R.id.frg_showfile_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("轻薄透气，UPF50+，出门不怕晒", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());

        // download the video: saved, then handed to the media scanner
        backend.answer("video/v1.mp4", "MP4-v1");
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        video.findViewById(R.id.frg_showfile_share).performClick();
        // The download is expected under the zxm folder of the path FileUtils reports, named after
        // the video file.
        File saved = new File(FileUtils.getSDPath(app) + "/zxm/v1.mp4");
        // The file content is compared only after its scan broadcast is seen.
        waitFor("the scan", () -> scanned(Uri.fromFile(saved)));
        assertEquals("MP4-v1", new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));

        // open its good
        video.findViewById(R.id.frg_showfile_llshopTitle).performClick();
        Intent detail = started();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1001L, detail.getLongExtra("goodId", 0));

        // swipe up to the next video
        RefreshPull.up(list);
        // Idling one second runs delayed main-looper work from the pull gesture before the page is
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // This compares object identity: the page must be a different view from the first video's
        // view.
        waitFor("the next video", () -> page(list) != video && page(list) != null);
        assertEquals("厨房收纳神器", ((TextView) page(list).findViewById(R.id.frg_showfile_titlein)).getText().toString());
    }

    /**
     * True if any recorded broadcast is a media-scanner scan whose data URI equals the given one.
     */
    private boolean scanned(Uri uri) {
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if (Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(intent.getAction()) && uri.equals(intent.getData())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void liveListOpensTheLiveAndTheReplays() throws Exception {
        MainActivity main = videosTab();
        View tab = fragment(main, LivingAndDouFragment.class).getView();
        // The second radio button of the tab switches to the live list.
        tab.findViewById(R.id.at_livingdou_radio_rb2).performClick();
        waitFor("the live list", () -> fragment(main, LivingFragment.class) != null);
        RecyclerView list = fragment(main, LivingFragment.class).getView().findViewById(R.id.frg_live_recyclerView);
        // The wait needs the text as well as the count, since rows can be counted before their
        // views are bound.
        waitFor("the live and its replays", () -> list.getAdapter().getItemCount() == 3
                && texts(list).contains("春季护肤专场回放") && texts(list).contains("直播中"));
        List<String> shown = texts(list);
        assertTrue(shown.toString(), shown.contains("直播中"));
        assertTrue(shown.toString(), shown.contains("回放3520观看"));

        tap(list, "春季穿搭专场");
        // The live screen gets its data in a bundle extra named bundle, with live_id 12 and the
        // anchor name.
        Bundle live = started().getBundleExtra("bundle");
        assertEquals(12, live.getInt("live_id"));
        assertEquals("小美", live.getString("anchor"));

        // The last replay row is scrolled in and laid out before the tap can find its text.
        list.scrollToPosition(2);
        shadowOf(Looper.getMainLooper()).idle();
        tap(list, "零食囤货专场回放");
        Intent replay = started();
        assertEquals(LivingActivity.class.getName(), replay.getComponent().getClassName());
        assertEquals(11, replay.getBundleExtra("bundle").getInt("live_id"));
        // The replay's hls ends with the stubbed video path, so a replay plays that file.
        assertTrue(replay.getBundleExtra("bundle").getString("hls").endsWith("video/v1.mp4"));
    }

    @Test
    public void aLiveNotStartedYetOnlySaysSo() throws Exception {
        // The one live has living 0 and an empty hls, and its row is labelled 待直播.
        backend.answer("v1/live/liveList", "{\"code\":1,\"msg\":\"ok\",\"data\":[{\"id\":13,\"title\":\"居家好物分享\","
                + "\"cover\":\"${base}img/c.png\",\"hls\":\"\",\"living\":0,\"visitors\":0,\"anchor\":\"阿雅\",\"headimg\":\"\",\"room\":{\"headimg\":\"\"}}]}");
        MainActivity main = videosTab();
        fragment(main, LivingAndDouFragment.class).getView().findViewById(R.id.at_livingdou_radio_rb2).performClick();
        waitFor("the live list", () -> fragment(main, LivingFragment.class) != null);
        RecyclerView list = fragment(main, LivingFragment.class).getView().findViewById(R.id.frg_live_recyclerView);
        waitFor("the live", () -> texts(list).contains("待直播"));
        tap(list, "居家好物分享");
        assertEquals("主播还在路上，请耐心等待", ShadowToast.getTextOfLatestToast());
        // A null result shows that the tap only toasted and started nothing.
        assertEquals(null, started());
    }
}
