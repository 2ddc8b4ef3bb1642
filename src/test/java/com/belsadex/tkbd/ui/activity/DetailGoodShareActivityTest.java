/*
 * Drives DetailGoodShareActivity in Robolectric for goods id 1001. open() logs in as role 2,
 * grants both storage permissions and starts the screen, then waits until the picture grid has
 * four rows and the order text reads FILLED, so each test begins on a loaded screen. The first
 * test covers the requests, the texts, picture picking, copying, a template returned from
 * TpwdActivity and the main-image dialog. The second walks the share panel's targets in order on
 * one open screen. The third refuses storage and expects the screen to close before any share
 * request is made.
 */
package com.belsadex.tkbd.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Fragment;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belsadex.tkbd.JobTestBase;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.Rows;
import com.belsadex.tkbd.ShareTargets;
import com.belsadex.tkbd.StoredLogin;
import com.belsadex.tkbd.ui.dialog.ChangeShareImgDialog;
import com.belsadex.tkbd.ui.dialog.DetailShareQuanDialog;
import com.belsadex.tkbd.utils.SpUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** The goods poster share opened from the detail (gid): pictures, poster, texts, hand-offs. */
public class DetailGoodShareActivityTest extends JobTestBase {

    /**
     * The order text the loaded screen shows. Tests compare it with the view, the clipboard and
     * the value stored under SpUtil.copyShare, so it must match what the screen builds from the
     * loaded goods.
     */
    private static final String FILLED = "纯棉T恤 券后29.90元 透气不闷汗 复制￥AbC￥";

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Login and both storage grants come before start(). Without the grants the screen asks for
     * them and closes, as withoutStorageTheScreenCloses shows. The wait checks both the grid count
     * and the text, so neither is read before it is filled.
     */
    private DetailGoodShareActivity open() throws Exception {
        StoredLogin.as("2");
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        DetailGoodShareActivity screen = start(DetailGoodShareActivity.class,
                new Intent(app, DetailGoodShareActivity.class).putExtra("gid", 1001L));
        RecyclerView grid = screen.findViewById(R.id.at_good_detail_recycleView);
        waitFor("the poster and pictures", () -> Rows.count(grid) == 4 && FILLED.equals(text(screen, R.id.at_detailshare_downOrder_doc)));
        return screen;
    }

    private static String text(DetailGoodShareActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Reads the first item of the primary clip. It fails if nothing has been copied yet, so call
     * it only after a copy action.
     */
    private String clip() {
        return ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip()
                .getItemAt(0).getText().toString();
    }

    /**
     * Returns the content of the most recently created popup and asserts that it is still showing.
     * Later steps click further targets through it after each hand-off, so they rely on a showing
     * panel.
     */
    private static View sharePanel() {
        PopupWindow panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(panel.isShowing());
        return panel.getContentView();
    }

    /**
     * Polls until an activity start is recorded. getNextStartedActivity removes each intent it
     * returns, so the one-element array keeps the intent the lambda took; a second call would miss
     * it.
     */
    private static Intent nextIntent() throws Exception {
        final Intent[] started = new Intent[1];
        waitFor("a hand-off", () -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return started[0];
    }

    @Test
    public void posterPicturesTextsTemplateAndImage() throws Exception {
        DetailGoodShareActivity screen = open();
        // The share request must carry the id as gid and the detail request as id, both 1001.
        assertEquals("1001", backend.calls("v1/goods/share").get(0).query.get("gid"));
        assertEquals("1001", backend.calls("v1/goods/detail").get(0).query.get("id"));
        assertEquals("好友下单你赚佣金", text(screen, R.id.at_detail_good_share_top_title));
        assertEquals("评论区口令领券", text(screen, R.id.at_detailshare_friend_comm));
        assertEquals("透气不闷汗", text(screen, R.id.at_detailshare_friedquan_doc));

        // the poster: the goods with a QR code of their link
        View poster = screen.findViewById(R.id.at_detail_good_share_all_view);
        assertNotNull(((ImageView) poster.findViewById(R.id.at_detailshare_QRCode_copy)).getDrawable());
        assertEquals("纯棉短袖T恤女 夏季新款", ((TextView) poster.findViewById(R.id.at_detailshare_imgtitle_copy)).getText().toString());

        // pictures picked and unpicked
        RecyclerView grid = screen.findViewById(R.id.at_good_detail_recycleView);
        // Picking toggles. Row 1 is clicked twice and row 2 once, so row 1 ends unchecked and row
        // 2 checked.
        Rows.row(grid, 1).performClick();
        Rows.row(grid, 2).performClick();
        Rows.row(grid, 1).performClick();
        assertEquals(false, ((CheckBox) Rows.row(grid, 1).findViewById(R.id.item_detailshare_ck)).isChecked());
        assertEquals(true, ((CheckBox) Rows.row(grid, 2).findViewById(R.id.item_detailshare_ck)).isChecked());

        // copying each text
        screen.findViewById(R.id.at_detailshare_downOrder_copy).performClick();
        // Copying the order text also stores it under SpUtil.copyShare, as well as putting it on
        // the clipboard.
        assertEquals(FILLED, clip());
        assertEquals(FILLED, SpUtil.getString(app, SpUtil.copyShare));
        screen.findViewById(R.id.at_detailshare_friedquan_copycomm).performClick();
        assertEquals("评论区口令领券", clip());
        screen.findViewById(R.id.at_detailshare_friedquan_copydoc).performClick();
        assertEquals("透气不闷汗", clip());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());

        // another template, chosen from the templates
        screen.findViewById(R.id.at_detailshare_downOrder_changeTwpd).performClick();
        // The template picker is started for result with type TpwdActivity.TWPD. The same start
        // also appears on the application's queue of started activities and is taken from it here.
        Intent templates = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(TpwdActivity.class.getName(), templates.getComponent().getClassName());
        assertEquals(TpwdActivity.TWPD, templates.getIntExtra("type", 0));
        assertEquals(TpwdActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // Result code 102 with a content template. #标题# becomes the title 纯棉T恤 and #券后价# the price
        // 29.90, so "#标题#只要#券后价#元" turns into "纯棉T恤只要29.90元".
        shadowOf(screen).receiveResult(templates, 102, new Intent().putExtra("content", "#标题#只要#券后价#元"));
        assertEquals("纯棉T恤只要29.90元", text(screen, R.id.at_detailshare_downOrder_doc));

        // another main image
        screen.findViewById(R.id.at_detailshare_changeshareimg).performClick();
        // The dialog's view exists only after its fragment has been created, so the wait checks
        // both the fragment and its view.
        waitFor("the image choice", () -> dialog(screen) != null && dialog(screen).getView() != null);
        RecyclerView choices = dialog(screen).getView().findViewById(R.id.dialog_changeshareimg_recycle);
        waitFor("its pictures", () -> Rows.count(choices) == 3);
        // The first picture starts checked as the current main image. Clicking row 2 must move the
        // single check to it, so this choice is exclusive, unlike the grid's.
        assertEquals(true, ((CheckBox) Rows.row(choices, 0).findViewById(R.id.item_detailshare_ck)).isChecked());
        Rows.row(choices, 2).performClick();
        waitFor("the pick", () -> ((CheckBox) Rows.row(choices, 2).findViewById(R.id.item_detailshare_ck)).isChecked()
                && !((CheckBox) Rows.row(choices, 0).findViewById(R.id.item_detailshare_ck)).isChecked());
        // Save must dismiss the dialog and remove its fragment, which makes dialog() return null.
        dialog(screen).getView().findViewById(R.id.dialog_change_shareimg_save).performClick();
        waitFor("the choice closed", () -> dialog(screen) == null);
    }

    /**
     * Finds the image-choice dialog by the tag ChangeShareImgDialog's class name. It returns null
     * while the dialog is not added.
     */
    private static DialogFragment dialog(DetailGoodShareActivity screen) {
        return (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(ChangeShareImgDialog.class.getName());
    }

    @Test
    public void sharedToEachTargetOrSaved() throws Exception {
        DetailGoodShareActivity screen = open();
        RecyclerView grid = screen.findViewById(R.id.at_good_detail_recycleView);
        // Row 1 is picked, so the WeChat share sends that picture (p1.png) ahead of the poster
        // (main.png).
        Rows.row(grid, 1).performClick();

        // WeChat friends: the system share of the picked picture and the poster
        screen.findViewById(R.id.at_detailshare_all_share).performClick();
        sharePanel().findViewById(R.id.at_detailshare_shareweixin).performClick();
        Intent chooser = nextIntent();
        // The chooser wraps an ACTION_SEND_MULTIPLE intent whose EXTRA_STREAM lists picked
        // pictures first and the poster last. The poster file must be non-empty, so it has to be
        // written before the hand-off. Sharing also copies FILLED, just as the copy button does.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        ArrayList<Uri> files = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(2, files.size());
        assertTrue(files.get(0).getPath().endsWith("p1.png"));
        assertTrue(files.get(1).getPath().endsWith("main.png"));
        assertTrue(new java.io.File(files.get(1).getPath()).length() > 0);
        assertEquals(FILLED, clip());
        assertEquals(FILLED, SpUtil.getString(app, SpUtil.copyShare));

        // saved
        sharePanel().findViewById(R.id.at_detailshare_save).performClick();
        waitFor("the save", () -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));

        // Moments with two pictures: saved, then WeChat opened after the hint
        sharePanel().findViewById(R.id.at_detailshare_sharepengyouquan).performClick();
        waitFor("the hint", () -> screen.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof DetailShareQuanDialog && f.getView() != null));
        DetailShareQuanDialog hint = (DetailShareQuanDialog) screen.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DetailShareQuanDialog).findFirst().get();
        hint.getView().findViewById(R.id.dialog_detailshare_sure).performClick();
        Intent weChat = nextIntent();
        assertEquals("com.tencent.mm", weChat.getComponent().getPackageName());

        // QQ with the poster alone: handed to QQ with the picture
        Rows.row(grid, 1).performClick();
        ShareTargets.installQQ(app);
        sharePanel().findViewById(R.id.at_detailshare_shareqq).performClick();
        Intent qq = nextIntent();
        assertEquals("com.tencent.mobileqq", qq.getComponent().getPackageName());
        assertEquals("qq", qq.getStringExtra("target"));
        // QQ receives req_type 5 with the poster's local path in imageLocalUrl. Qzone is addressed
        // by target publish_qzone, with the poster first in imageUrl.
        assertEquals(5, qq.getIntExtra("req_type", 0));
        assertTrue(qq.getStringExtra("imageLocalUrl").endsWith("main.png"));
        sharePanel().findViewById(R.id.at_detailshare_sharepengkongjian).performClick();
        Intent qzone = nextIntent();
        assertEquals("publish_qzone", qzone.getStringExtra("target"));
        assertTrue(qzone.getStringArrayListExtra("imageUrl").get(0).endsWith("main.png"));
    }

    @Test
    public void withoutStorageTheScreenCloses() throws Exception {
        // No permissions are granted here. The request fragment tagged RxPermissions gets a result
        // with both permissions denied, and the screen must then toast, finish and never call
        // v1/goods/share.
        StoredLogin.as("2");
        DetailGoodShareActivity screen = start(DetailGoodShareActivity.class,
                new Intent(app, DetailGoodShareActivity.class).putExtra("gid", 1001L));
        // the user refuses Android's permission request
        Fragment request = screen.getFragmentManager().findFragmentByTag("RxPermissions");
        request.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("读取文件权限被禁，请到设置中开启", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        assertEquals(0, backend.calls("v1/goods/share").size());
    }
}
