/*
 * Checks the JD share screen, reached from the goods detail by a logged-in user with storage
 * permissions. The screen must fill the order text from the share answer and copy it to the
 * clipboard and to SpUtil. Sharing to friends must hand the chosen picture and the poster to a
 * system chooser. A failed share answer must leave the text empty and show the message.
 */
package com.belsadex.tkbd.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.belsadex.tkbd.JobTestBase;
import com.belsadex.tkbd.StoredLogin;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.utils.SpUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** The JD poster: the order text from the template, copy, and share of the chosen pictures. */
public class JDGoodsDetailShareTest extends JobTestBase {

    /**
     * The expected order text has four lines: title, prices, description and the order link. It
     * must match exactly, so a change to the template breaks both the wait and the copy checks.
     */
    private static final String COMMAND = "【京东自营】纯棉加厚毛巾4条装 柔软吸水不掉毛\n原价39.90元，券后29.90元\n"
            + "A类纯棉，柔软吸水，全家可用\n下单链接：https://m.portal.example/jd/item/100012043978";

    @Test
    public void posterTextCopyAndShare() throws Exception {
        StoredLogin.as("2");
        // Storage is granted up front because the share writes picture files, whose paths are
        // checked below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        JDGoodsDetailActivity detail = start(JDGoodsDetailActivity.class,
                new Intent().putExtra("goods_id", "100012043978"));
        // The share button is tapped only after the detail has loaded its title.
        waitFor("the detail", () -> texts(detail.getWindow().getDecorView()).contains("纯棉加厚毛巾4条装"));
        detail.findViewById(R.id.at_jd_goodsdetail_share).performClick();

        JDGoodsDetailShareActivity share = next(JDGoodsDetailShareActivity.class);
        EditText command = share.findViewById(R.id.at_detailshare_downOrder_doc);
        waitFor("the order text", () -> COMMAND.equals(command.getText().toString()));
        assertEquals("100012043978", backend.calls("v1/jd/share").get(0).param("item_id"));

        // Copying puts the text in three places: the clipboard, the copyShare pref and a toast.
        share.findViewById(R.id.at_detailshare_downOrder_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) share.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(COMMAND, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(COMMAND, SpUtil.getString(share, SpUtil.copyShare));
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());

        // pick the second picture, then share to WeChat friends: the picture and the poster go to the system share
        RecyclerView pictures = share.findViewById(R.id.at_good_detail_recycleView);
        // Three pictures are expected, and position 2 is the one that gets picked.
        waitFor("the pictures", () -> pictures.getAdapter().getItemCount() == 3);
        pictures.scrollToPosition(2); // the user swipes the row along
        // Scrolling only asks for a layout, so the view holder for position 2 exists only after a
        // later layout pass.
        waitFor("the second picture", () -> pictures.findViewHolderForAdapterPosition(2) != null);
        pictures.findViewHolderForAdapterPosition(2).itemView.performClick();
        share.findViewById(R.id.at_detailshare_all_share).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.at_detailshare_shareweixin).performClick();
        // A one-slot array lets the lambda keep the intent it takes off the queue, since a local
        // variable used in a lambda has to be effectively final.
        Intent[] chooser = new Intent[1];
        waitFor("the system share", () -> (chooser[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_CHOOSER, chooser[0].getAction());
        Intent send = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        ArrayList<Uri> files = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        // Order matters here: the picked picture comes first and the poster second.
        assertEquals(2, files.size());
        assertTrue(files.get(0).getPath().endsWith("jd_goods1_2.png"));
        assertTrue(files.get(1).getPath().endsWith("main.png"));
    }

    @Test
    public void failedShareAnswerShowsItsMessage() throws Exception {
        StoredLogin.as("2");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // A code 0 share answer must only show its msg and leave the order text empty.
        backend.answer("v1/jd/share", "{\"code\":0,\"msg\":\"推广链接生成失败\"}");
        JDGoodsDetailShareActivity share = start(JDGoodsDetailShareActivity.class,
                new Intent().putExtra("goods_id", "100012043978"));
        waitFor("the message", () -> "推广链接生成失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", ((EditText) share.findViewById(R.id.at_detailshare_downOrder_doc)).getText().toString());
    }
}
