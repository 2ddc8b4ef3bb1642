/*
 * Drives the material tab of MainActivity. It checks that a post can copy its text, fetch and copy
 * a goods command, save its pictures, and share to WeChat, Moments, QQ and Qzone, with the setHot
 * counts sent to the backend. The @Before method grants storage, opens the tab and stores the
 * fragment and list fields that the helpers post, share and clip use. Each share opens a
 * DetailSharePopWindow, and its result is read from the started intents.
 */
package com.belsadex.tkbd.ui.fragment;

import static com.belsadex.tkbd.Screens.fragment;
import static com.belsadex.tkbd.Screens.main;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.belsadex.tkbd.JobTestBase;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.ui.activity.MainActivity;
import com.belsadex.tkbd.ui.dialog.DetailSharePopWindow;
import com.belsadex.tkbd.ui.dialog.DetailShareQuanDialog;
import com.belsadex.tkbd.utils.FileUtils;
import com.belsadex.tkbd.utils.SpUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import backend.Backend;

/** The material tab. */
public class MaterialFragmentTest extends JobTestBase {

    private final Application app = RuntimeEnvironment.getApplication();
    private MaterialFragment material;
    private RecyclerView list;

    /**
     * Runs before each test, so every test starts with permissions granted and two posts listed.
     */
    @Before
    public void materialTab() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity main = main();
        main.findViewById(R.id.atma_rb_4).performClick();
        waitFor("the material tab", () -> fragment(main, MaterailContentFragment.class) != null);
        material = fragment(main, MaterialFragment.class);
        list = fragment(main, MaterailContentFragment.class).getView().findViewById(R.id.frg_material_top_recycleView);
        // Two posts must be counted and the first one laid out.
        waitFor("the posts", () -> list.getAdapter().getItemCount() == 2 && post(0) != null);
    }

    /**
     * Scrolls to the position, runs layout, then returns that row's view, or null if it is not
     * attached.
     */
    private View post(int position) {
        list.scrollToPosition(position);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return list.getLayoutManager().findViewByPosition(position);
    }

    /**
     * Reads the first item of the primary clip; it throws if nothing has been copied.
     */
    private String clip() {
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    /**
     * Taps the post's share button and returns the newest popup, failing unless it is a
     * DetailSharePopWindow that is showing.
     */
    private DetailSharePopWindow share(int position) {
        post(position).findViewById(R.id.item_material_share).performClick();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup instanceof DetailSharePopWindow && popup.isShowing());
        return (DetailSharePopWindow) popup;
    }

    private Intent started() {
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void postsCopyTextAndCommandAndSavePictures() throws Exception {
        // the first category's posts were asked for (the pages beside it ask at the same time)
        boolean first = false;
        for (Backend.Call call : backend.calls("v1/material/matList")) {
            first |= "1".equals(call.param("cate_id"));
        }
        assertTrue(first);
        View post = post(0);
        post.findViewById(R.id.item_material_copyText).performClick();
        assertEquals("纯棉短袖T恤，券后只要29.9！\n面料柔软透气，多色可选。", clip());
        // A text copy is counted with one setHot call of type "2" for post 501.
        waitFor("the copy counted", () -> backend.calls("v1/material/setHot").size() == 1);
        assertEquals("501", backend.calls("v1/material/setHot").get(0).param("id"));
        assertEquals("2", backend.calls("v1/material/setHot").get(0).param("type"));

        // the goods' command comes from the server, is copied, and is not recognised again
        post.findViewById(R.id.item_material_goodcopy).performClick();
        // The command comes in on a later answer, so the wait polls the clipboard until it holds
        // it.
        waitFor("the command", () -> "￥AbC1234xYz￥".equals(clip()));
        assertEquals("612345678901", backend.calls("v1/goods/getTpwd").get(0).param("item_id"));
        // The copied command is also stored under copyShare.
        assertEquals("￥AbC1234xYz￥", SpUtil.getString(app, SpUtil.copyShare));

        post.findViewById(R.id.item_material_savePic).performClick();
        waitFor("saved", () -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // Each of the first post's three pictures must exist with a non-zero length.
        for (String name : new String[]{"goods1.png", "goods1_2.png", "goods1_3.png"}) {
            assertTrue(name, new File(FileUtils.getSDPath(app) + "/zxm/" + name).length() > 0);
        }
    }

    @Test
    public void sharesGoToWeChatQQAndQzone() throws Exception {
        // QQ is installed
        ComponentName qq = new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.SplashActivity");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(qq);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(qq, launcher);

        // WeChat friends: the three pictures through the system share sheet
        share(0).getContentView().findViewById(R.id.at_detailshare_shareweixin).performClick();
        // A one-slot array lets the wait lambda keep the intent it found.
        Intent[] chooser = new Intent[1];
        waitFor("the share sheet", () -> (chooser[0] = started()) != null);
        assertEquals(Intent.ACTION_CHOOSER, chooser[0].getAction());
        Intent send = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        ArrayList<Uri> uris = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        // The send intent inside the chooser carries the first post's three pictures.
        assertEquals(3, uris.size());

        // Moments with several pictures: the text is copied, then WeChat is opened
        share(0).getContentView().findViewById(R.id.at_detailshare_sharepengyouquan).performClick();
        assertEquals("纯棉短袖T恤，券后只要29.9！\n面料柔软透气，多色可选。", clip());
        DetailShareQuanDialog[] quan = new DetailShareQuanDialog[1];
        // The Moments hint is a dialog fragment of the material fragment's activity; confirming it
        // opens the WeChat launcher.
        waitFor("the moments hint", () -> (quan[0] = fragment(material.getActivity(), DetailShareQuanDialog.class)) != null);
        quan[0].getView().findViewById(R.id.dialog_detailshare_sure).performClick();
        Intent wechat = started();
        assertEquals(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI"), wechat.getComponent());

        // QQ and Qzone with one picture: the saved file goes to QQ
        share(1).getContentView().findViewById(R.id.at_detailshare_shareqq).performClick();
        Intent[] toQQ = new Intent[1];
        waitFor("the QQ share", () -> (toQQ[0] = started()) != null);
        assertEquals("qq", toQQ[0].getStringExtra("target"));
        assertEquals(5, toQQ[0].getIntExtra("req_type", 0));
        assertTrue(toQQ[0].getStringExtra("imageLocalUrl").endsWith("/zxm/mat_poster1.png"));

        share(1).getContentView().findViewById(R.id.at_detailshare_sharepengkongjian).performClick();
        Intent[] toQzone = new Intent[1];
        waitFor("the Qzone share", () -> (toQzone[0] = started()) != null);
        assertEquals("publish_qzone", toQzone[0].getStringExtra("target"));
        List<String> album = toQzone[0].getStringArrayListExtra("imageUrl");
        assertTrue(album.get(0).endsWith("/zxm/mat_poster1.png"));
        // After the Qzone share, copyShare holds the second post's text.
        assertEquals("早安！今天也要元气满满，好物推荐看这里。", SpUtil.getString(app, SpUtil.copyShare));

        // The four shares made above, WeChat, Moments, QQ and Qzone, must each be counted with
        // type "3".
        waitFor("four shares counted", () -> backend.calls("v1/material/setHot").size() == 4);
        for (Backend.Call call : backend.calls("v1/material/setHot")) {
            assertEquals("3", call.param("type"));
        }
    }
}
