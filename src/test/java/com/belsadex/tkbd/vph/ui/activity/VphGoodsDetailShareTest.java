/*
 * Opens the vph goods detail, follows its share button into VphGoodsDetailShareActivity and checks
 * the order text built from the share reply. It then changes the picture selection and shares
 * through the popup to the package registered as installed. Storage permissions are granted and
 * that package is registered before any screen starts, since the final intent names a local
 * picture file and targets that package.
 */
package com.belsadex.tkbd.vph.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.belsadex.tkbd.JobTestBase;
import com.belsadex.tkbd.StoredLogin;
import com.belsadex.tkbd.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

/** The Vipshop poster: the order text, and one chosen picture shared to QQ. */
public class VphGoodsDetailShareTest extends JobTestBase {

    @Test
    public void orderTextAndShareOnePictureToQQ() throws Exception {
        StoredLogin.as("2");
        // Granted up front, as the shared picture is handed over as a local file path in
        // imageLocalUrl.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // QQ is installed
        ComponentName qq = new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.SplashActivity");
        // An activity with a MAIN/LAUNCHER filter under the package makes it look installed and
        // launchable.
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.addActivityIfNotPresent(qq);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(qq, launcher);

        VphGoodsDetailActivity detail = start(VphGoodsDetailActivity.class,
                new Intent().putExtra("goods_id", "6918123456789012"));
        // The detail text comes from a backend reply, so the test waits for the goods title in the
        // decor view before pressing share.
        waitFor("the detail", () -> texts(detail.getWindow().getDecorView()).contains("女士纯棉短袖T恤"));
        detail.findViewById(R.id.at_vph_goodsdetail_share).performClick();

        VphGoodsDetailShareActivity share = next(VphGoodsDetailShareActivity.class);
        EditText command = share.findViewById(R.id.at_detailshare_downOrder_doc);
        // The expected text is the title, a discount line with final and original price, a
        // description and the order link, joined by newlines; the goods_id is also the link's last
        // path part and the share request's item_id.
        waitFor("the order text", () -> ("女士纯棉短袖T恤\n3.8折，到手49.00元（原价129.00元）\n100%纯棉，宽松百搭\n"
                + "下单链接：https://m.portal.example/vph/item/6918123456789012").equals(command.getText().toString()));
        assertEquals("6918123456789012", backend.calls("v1/vph/share").get(0).param("item_id"));

        // the poster starts chosen: untick it, and tick the first picture
        RecyclerView pictures = share.findViewById(R.id.at_good_detail_recycleView);
        // The adapter holds the poster at position 0 and two pictures after it; getChildCount > 0
        // makes sure rows are laid out before view holders are looked up.
        waitFor("the pictures", () -> pictures.getAdapter().getItemCount() == 3 && pictures.getChildCount() > 0);
        CheckBox poster = pictures.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.at_good_detail_head_shareck);
        assertTrue(poster.isChecked());
        // Clicking the row toggles its check box, so this unticks the poster.
        pictures.findViewHolderForAdapterPosition(0).itemView.performClick();
        pictures.scrollToPosition(1); // the user swipes the row along
        // findViewHolderForAdapterPosition returns null for a position with no laid-out view, so
        // the test awaits the holder after scrolling and before clicking.
        waitFor("the first picture", () -> pictures.findViewHolderForAdapterPosition(1) != null);
        pictures.findViewHolderForAdapterPosition(1).itemView.performClick();

        // Sharing all opens a PopupWindow whose entry starts the intent awaited below.
        share.findViewById(R.id.at_detailshare_all_share).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.at_detailshare_shareqq).performClick();
        Intent[] sent = new Intent[1];
        // The intent is awaited rather than read at once. req_type 5 and an imageLocalUrl ending
        // in /vph_goods1.png show that a single local picture was sent, the ticked one rather than
        // the poster.
        waitFor("QQ", () -> (sent[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals("com.tencent.mobileqq", sent[0].getComponent().getPackageName());
        assertEquals("qq", sent[0].getStringExtra("target"));
        assertEquals(5, sent[0].getIntExtra("req_type", 0));
        assertTrue(sent[0].getStringExtra("imageLocalUrl").endsWith("/vph_goods1.png"));
    }
}
