/*
 * Follows a Pinduoduo goods detail to its poster screen and checks every text the poster screen
 * builds. The order text comes from the v1/pdd/share answer for the goods_id; a template picked on
 * TpwdActivity comes back as a result with #tags# filled from that goods; the Moments text is
 * copied by its own button. Saving writes a file ending in main.png under the app's folder and
 * puts the order text on the clipboard. Storage permissions are granted first so the save can
 * write.
 */
package com.belsadex.tkbd.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.belsadex.tkbd.JobTestBase;
import com.belsadex.tkbd.StoredLogin;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.utils.FileUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The Pinduoduo poster: the order text, another template, the Moments text, and saving the poster. */
public class PddGoodsDetailShareTest extends JobTestBase {

    @Test
    public void templateCopyAndSave() throws Exception {
        StoredLogin.as("2");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        PddGoodsDetailActivity detail = start(PddGoodsDetailActivity.class,
                new Intent().putExtra("goods_id", "235812345678"));
        // The detail screen is loaded once the goods title appears anywhere in its views.
        waitFor("the detail", () -> texts(detail.getWindow().getDecorView()).contains("新疆阿克苏冰糖心苹果5斤"));
        detail.findViewById(R.id.at_pdd_goodsdetail_share).performClick();

        PddGoodsDetailShareActivity share = next(PddGoodsDetailShareActivity.class);
        EditText command = share.findViewById(R.id.at_detailshare_downOrder_doc);
        // The order text is four lines: title, original and coupon price, description, and the
        // order link built from the goods_id.
        waitFor("the order text", () -> ("新疆阿克苏冰糖心苹果5斤\n原价29.90元，券后19.90元\n产地直发，脆甜多汁\n"
                + "下单链接：https://m.portal.example/pdd/item/235812345678").equals(command.getText().toString()));
        assertEquals("235812345678", backend.calls("v1/pdd/share").get(0).param("goods_id"));

        // another template, chosen on the template screen
        share.findViewById(R.id.at_detailshare_downOrder_changeTwpd).performClick();
        Intent pick = shadowOf(share).getNextStartedActivityForResult().intent;
        assertEquals(TpwdActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals(TpwdActivity.TWPD, pick.getIntExtra("type", 0));
        // Request code 102 with a content extra stands for the template screen's answer; the tags
        // are filled at once, so #标题# becomes the title, #券后价# becomes 19.90 and #下单链接# becomes
        // the link.
        shadowOf(share).receiveResult(pick, 102, new Intent().putExtra("content", "#标题# 仅#券后价#元 #下单链接#"));
        assertEquals("新疆阿克苏冰糖心苹果5斤 仅19.90元 https://m.portal.example/pdd/item/235812345678",
                command.getText().toString());

        // the Moments text
        assertEquals("冰糖心苹果5斤19.9，脆甜多汁",
                ((EditText) share.findViewById(R.id.at_detailshare_friend_comm)).getText().toString());
        // The Moments button copies the text box's contents.
        share.findViewById(R.id.at_detailshare_friedquan_copycomm).performClick();
        ClipboardManager clipboard = (ClipboardManager) share.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("冰糖心苹果5斤19.9，脆甜多汁", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // save: the poster goes to the app's folder, and the order text to the clipboard
        share.findViewById(R.id.at_detailshare_all_share).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.at_detailshare_save).performClick();
        waitFor("saved", () -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // Exactly one poster file ending in main.png must exist under the app's folder, and it
        // must not be empty.
        File[] saved = new File(FileUtils.getThisAppRootPath(share)).listFiles((dir, name) -> name.endsWith("main.png"));
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);
        // After saving, the clipboard holds the order text rather than the Moments text copied
        // earlier.
        assertEquals(command.getText().toString(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
