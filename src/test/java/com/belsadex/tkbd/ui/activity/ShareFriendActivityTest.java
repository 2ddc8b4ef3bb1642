/*
 * Tests the invite-friends screen. open() either grants storage through the application shadow or
 * leaves it ungranted, then starts ShareFriendActivity. The screen asks for storage, fetches
 * posters from v1/appset/shareFans and shows one ViewPager page per poster. Each test waits for
 * the pager's adapter before pressing share or save, then checks the started intents, the files
 * written and the toasts. Backend answers set before open() decide how many posters come back,
 * whether one can be downloaded, or whether the call fails.
 */
package com.belsadex.tkbd.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Fragment;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.widget.PopupWindow;

import com.belsadex.tkbd.JobTestBase;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.utils.FileUtils;
import com.belsadex.tkbd.wxapi.WeChatApp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.ServerSocket;
import java.util.ArrayList;

/** Invite friends with the posters from v1/appset/shareFans, shared or saved. */
public class ShareFriendActivityTest extends JobTestBase {

    /**
     * When storageGranted is false, nothing is granted. The screen's permission request then stays
     * open until a test answers it through the RxPermissions fragment.
     */
    private ShareFriendActivity open(boolean storageGranted) {
        Application app = RuntimeEnvironment.getApplication();
        if (storageGranted) {
            shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        // as the user tab's 邀请 entry opens it
        return start(ShareFriendActivity.class, new Intent(app, ShareFriendActivity.class));
    }

    @Test
    public void posterIsSharedToWeChatFriends() throws Exception {
        ShareFriendActivity share = open(true);
        ViewPager pager = share.findViewById(R.id.at_sharefriend_viewpager);
        waitFor("the posters", () -> pager.getAdapter() != null);
        // The default shareFans answer holds two posters, one page each.
        assertEquals(2, pager.getAdapter().getCount());

        // The second page is chosen, and the shared file is poster2.png, so the file name follows
        // the 1-based page number.
        pager.setCurrentItem(1);
        share.findViewById(R.id.at_sharefriend_share).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // While the share popup is showing, the screen dims its window to alpha 0.7.
        assertEquals(0.7f, share.getWindow().getAttributes().alpha, 0.001f);
        popup.getContentView().findViewById(R.id.at_usershare_shareweixin).performClick();
        final Intent[] chooser = new Intent[1];
        // A lambda cannot assign a local, so the one-element array carries the started intent out
        // of the wait condition.
        waitFor("the share", () -> (chooser[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_CHOOSER, chooser[0].getAction());
        Intent send = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
        // The friends target sends a system chooser wrapping ACTION_SEND_MULTIPLE with exactly one
        // stream URI, the downloaded poster file.
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        ArrayList<Uri> stream = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(1, stream.size());
        assertTrue(new File(stream.get(0).getPath()).length() > 0);
        assertTrue(stream.get(0).getPath().endsWith("poster2.png"));
        // the popup stays until it is closed
        popup.getContentView().findViewById(R.id.at_usershare_shareclose).performClick();
        assertFalse(popup.isShowing());
        assertEquals(1f, share.getWindow().getAttributes().alpha, 0.001f);
    }

    @Test
    public void posterIsSharedToMoments() throws Exception {
        // Runs before the screen opens; the friends test above does not call it, and its share
        // goes to a system chooser instead.
        WeChatApp.install();
        ShareFriendActivity share = open(true);
        ViewPager pager = share.findViewById(R.id.at_sharefriend_viewpager);
        waitFor("the posters", () -> pager.getAdapter() != null);
        share.findViewById(R.id.at_sharefriend_share).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.at_usershare_sharepengyouquan).performClick();
        final Intent[] toWeChat = new Intent[1];
        waitFor("the share", () -> (toWeChat[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        // the hand-off: the SDK starts WeChat with the poster as an image message to Moments
        assertEquals("com.tencent.mm", toWeChat[0].getComponent().getPackageName());
        // These are the extras the SDK puts on the intent it starts: the command type, the Moments
        // scene and the image bytes.
        assertEquals(2, toWeChat[0].getIntExtra("_wxapi_command_type", 0));
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, toWeChat[0].getIntExtra("_wxapi_sendmessagetowx_req_scene", -1));
        assertTrue(toWeChat[0].getByteArrayExtra("_wximageobject_imageData").length > 0);
    }

    @Test
    public void posterIsSaved() throws Exception {
        ShareFriendActivity share = open(true);
        ViewPager pager = share.findViewById(R.id.at_sharefriend_viewpager);
        waitFor("the posters", () -> pager.getAdapter() != null);
        // With the first page current, save writes poster1.png under the app root path and toasts
        // success.
        share.findViewById(R.id.at_sharefriend_save).performClick();
        waitFor("the saved poster", () -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(new File(FileUtils.getThisAppRootPath(share), "poster1.png").length() > 0);
    }

    @Test
    public void failuresAreShown() throws Exception {
        // no posters
        backend.answer("v1/appset/shareFans", "{\"code\":1,\"msg\":\"ok\",\"data\":[]}");
        ShareFriendActivity share = open(true);
        ViewPager pager = share.findViewById(R.id.at_sharefriend_viewpager);
        waitFor("the posters", () -> pager.getAdapter() != null);
        share.findViewById(R.id.at_sharefriend_save).performClick();
        assertEquals("暂无海报", ShadowToast.getTextOfLatestToast());

        // a poster that can't be downloaded
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        backend.answer("v1/appset/shareFans", "{\"code\":1,\"msg\":\"ok\",\"data\":[\"http://localhost:" + closedPort + "/img/gone.png\"]}");
        ShareFriendActivity second = open(true);
        ViewPager secondPager = second.findViewById(R.id.at_sharefriend_viewpager);
        waitFor("the posters", () -> secondPager.getAdapter() != null);
        second.findViewById(R.id.at_sharefriend_save).performClick();
        waitFor("the failure", () -> "保存失败".equals(ShadowToast.getTextOfLatestToast()));

        // an error answer
        backend.answer("v1/appset/shareFans", "{\"code\":0,\"msg\":\"活动已结束\"}");
        open(true);
        waitFor("the error", () -> "活动已结束".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void deniedStorageClosesTheScreen() throws Exception {
        ShareFriendActivity share = open(false);
        // Answers the pending request (code 1) with both storage permissions denied. The screen
        // toasts, finishes and never calls shareFans.
        Fragment request = share.getFragmentManager().findFragmentByTag("RxPermissions");
        request.onRequestPermissionsResult(1,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("读取文件权限被禁，请到设置中开启", ShadowToast.getTextOfLatestToast());
        assertTrue(share.isFinishing());
        assertEquals(0, backend.calls("v1/appset/shareFans").size());
    }
}
