/*
 * Tests the clipboard recognition that MainActivity runs when it comes back to the foreground.
 * Each test opens MainActivity past the first launch. leaveCopyAndReturn then stops it, writes the
 * clipboard and restarts it, and the app sends the text to v1/search/tpwdSearch and shows a
 * DiscernDialog fragment built from the answer. A goods answer chooses its detail screen by
 * platform, a words answer offers searches and a chat post, and neither a failed lookup nor text
 * stored as the app's own copy leaves a dialog.
 */
package com.belsadex.tkbd.ui.dialog;

import static com.belsadex.tkbd.Screens.fragment;
import com.belsadex.tkbd.StoredLogin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.belsadex.tkbd.JobTestBase;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.ui.activity.DetailActivity;
import com.belsadex.tkbd.ui.activity.JDGoodsDetailActivity;
import com.belsadex.tkbd.ui.activity.MainActivity;
import com.belsadex.tkbd.ui.activity.PddGoodsDetailActivity;
import com.belsadex.tkbd.ui.activity.SearchActivity;
import com.belsadex.tkbd.ui.activity.TkChatActivity;
import com.belsadex.tkbd.utils.SpUtil;
import com.belsadex.tkbd.vph.ui.activity.VphGoodsDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Copied text recognised when the user comes back to the app. */
public class DiscernDialogTest extends JobTestBase {

    /**
     * Template for a goods answer: the first %s fills platform and the second item_id, while
     * ${base} passes through untouched because String.format only acts on % sequences.
     */
    private static final String GOOD = "{\"code\":1,\"msg\":\"ok\",\"data\":{\"type\":\"1\",\"platform\":\"%s\",\"tb_id\":\"612345678901\","
            + "\"item_id\":\"%s\",\"coupon_id\":\"c1001\",\"search\":\"纯棉短袖T恤女\",\"title\":\"纯棉短袖T恤女\",\"pic\":\"${base}img/g.png\","
            + "\"final_price\":\"29.90\",\"coupon_price\":\"30\",\"commission_price\":\"2.99\",\"discount_amount\":\"32.99\"}}";
    /**
     * A words answer carries only the search term and a picture, with platform and tb_id set to 0
     * and no price or item fields.
     */
    private static final String WORDS = "{\"code\":1,\"msg\":\"ok\",\"data\":{\"type\":\"2\",\"platform\":\"0\",\"tb_id\":\"0\","
            + "\"search\":\"防晒衣\",\"pic\":\"${base}img/g.png\"}}";

    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<MainActivity> main;

    @Before
    public void openApp() {
        // Stored before the activity is built, so MainActivity is set up as on a later launch.
        SpUtil.putString(app, SpUtil.firstApp, "false");
        main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
    }

    /** The user leaves the app, copies the text elsewhere and comes back. */
    private void leaveCopyAndReturn(String text) {
        // Stopping before the clipboard changes and restarting afterwards makes the check run on
        // the way back, as when the user switches apps.
        main.pause().stop();
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("", text));
        // Idling afterwards lets whatever the resume posted run before the caller waits for the
        // dialog.
        main.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private DiscernDialog dialog() throws Exception {
        DiscernDialog[] dialog = new DiscernDialog[1];
        // The assignment inside the condition keeps the last fragment found; the wait ends only
        // once it is resumed, so its view exists.
        waitFor("the recognised text", () -> (dialog[0] = fragment(main.get(), DiscernDialog.class)) != null && dialog[0].isResumed());
        return dialog[0];
    }

    private Intent started() {
        return shadowOf(app).getNextStartedActivity();
    }

    private String clip() {
        ClipData clip = ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip();
        // Throws a NullPointerException if the clipboard holds no clip.
        return clip.getItemAt(0).getText().toString();
    }

    @Test
    public void copiedGoodsOpenTheirTaobaoJdAndVipshopDetail() throws Exception {
        backend.answer("v1/search/tpwdSearch", String.format(GOOD, "1", "612345678901"));
        leaveCopyAndReturn("￥AbC1234xYz￥");
        DiscernDialog dialog = dialog();
        // The whole clipboard text is sent as the content parameter.
        assertEquals("￥AbC1234xYz￥", backend.calls("v1/search/tpwdSearch").get(0).param("content"));
        View view = dialog.getView();
        assertEquals("纯棉短袖T恤女", ((TextView) view.findViewById(R.id.dialog_discern_content)).getText().toString());
        assertEquals("￥29.90", ((TextView) view.findViewById(R.id.dialog_discern_price)).getText().toString());
        assertEquals("返2.99元", ((TextView) view.findViewById(R.id.dialog_discern_commissionPrice)).getText().toString());
        // Answer fields are framed by fixed text: final_price 29.90 shows as ￥29.90,
        // commission_price 2.99 as 返2.99元, and discount_amount 32.99 as 购买立省32.99元.
        assertEquals("购买立省32.99元", ((TextView) view.findViewById(R.id.dialog_discern_sure)).getText().toString());
        view.findViewById(R.id.dialog_discern_sure).performClick();
        Intent taobao = started();
        assertEquals(DetailActivity.class.getName(), taobao.getComponent().getClassName());
        // For platform 1 the id arrives as a long, 612345678901L, and coupon_id is passed through
        // as a string.
        assertEquals(612345678901L, taobao.getLongExtra("item_id", 0));
        assertEquals("c1001", taobao.getStringExtra("coupon_id"));
        // Accepting empties the clipboard, so the same text is not looked up on the next return.
        assertEquals("", clip());

        // the user looks at the detail and comes back to the main screen
        ActivityController<DetailActivity> detail = Robolectric.buildActivity(DetailActivity.class, taobao).create().start();
        // The detail screen's lifecycle is stepped by hand in the order of a real round trip: main
        // stops, the detail is shown, and main resumes.
        main.pause().stop();
        detail.resume().pause();
        main.restart().resume();
        // The detail is destroyed only after main has resumed, matching the real order in which
        // the screen being left stops after the returning one resumes.
        detail.stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();

        // the next time away: a JD link
        backend.answer("v1/search/tpwdSearch", String.format(GOOD, "3", "100012043978"));
        // A new answer is set before each return, so that round's lookup reports platform 3 and
        // then 4.
        leaveCopyAndReturn("https://item.jd.example/100012043978.html");
        dialog().getView().findViewById(R.id.dialog_discern_sure).performClick();
        Intent jd = started();
        assertEquals(JDGoodsDetailActivity.class.getName(), jd.getComponent().getClassName());
        // For platforms 3 and 4 the id travels as a String goods_id extra, unlike the long item_id
        // of platform 1.
        assertEquals("100012043978", jd.getStringExtra("goods_id"));

        // and a Vipshop one
        backend.answer("v1/search/tpwdSearch", String.format(GOOD, "4", "6918239571"));
        leaveCopyAndReturn("https://m.vip.example/product-6918239571.html");
        dialog().getView().findViewById(R.id.dialog_discern_sure).performClick();
        Intent vph = started();
        assertEquals(VphGoodsDetailActivity.class.getName(), vph.getComponent().getClassName());
        assertEquals("6918239571", vph.getStringExtra("goods_id"));
    }

    @Test
    public void aPddGoodIsFavouredOrBoughtAtOnce() throws Exception {
        backend.answer("v1/search/tpwdSearch", String.format(GOOD, "2", "25641285731"));
        leaveCopyAndReturn("https://mobile.pdd.example/goods.html?goods_id=25641285731");
        View view = dialog().getView();
        // For platform 2 the sure button saves a favourite, while the convert-link button opens
        // the detail.
        assertEquals("收藏，延迟购买", ((TextView) view.findViewById(R.id.dialog_discern_sure)).getText().toString());
        view.findViewById(R.id.dialog_discern_sure).performClick();
        waitFor("the favourite", () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("25641285731", backend.calls("v1/favorite/addFavorite").get(0).param("item_id"));
        // The favourite carries the item id and the platform from the answer.
        assertEquals("2", backend.calls("v1/favorite/addFavorite").get(0).param("platform"));

        // The copy differs from the first one by &x=1, so the clipboard text really changes.
        leaveCopyAndReturn("https://mobile.pdd.example/goods.html?goods_id=25641285731&x=1");
        dialog().getView().findViewById(R.id.dialog_discern_convertLink).performClick();
        Intent pdd = started();
        assertEquals(PddGoodsDetailActivity.class.getName(), pdd.getComponent().getClassName());
        assertEquals("25641285731", pdd.getStringExtra("goods_id"));
    }

    @Test
    public void wordsAreSearchedOnThePlatformPickedOrSentToTheChat() throws Exception {
        // The whole test runs logged in as "1", including the chat post at the end.
        StoredLogin.as("1");
        backend.answer("v1/search/tpwdSearch", WORDS);
        int[] buttons = {R.id.dialog_discern_searchtb, R.id.dialog_discern_searchjd, R.id.dialog_discern_searchpdd, R.id.dialog_discern_searchvph};
        // Taken in order, the four buttons must hand SearchActivity check values 0 to 3.
        int[] checks = {0, 1, 2, 3};
        for (int i = 0; i < buttons.length; i++) {
            // The index keeps every copy distinct; since the answer is always WORDS, the keyword
            // searched is its search field, not the copied text.
            leaveCopyAndReturn("夏天穿的防晒衣 " + i);
            View view = dialog().getView();
            assertEquals("防晒衣", ((TextView) view.findViewById(R.id.dialog_discern_searchContent)).getText().toString());
            view.findViewById(buttons[i]).performClick();
            Intent search = started();
            assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
            assertEquals("防晒衣", search.getStringExtra("keyword"));
            assertEquals(checks[i], search.getIntExtra("check", -1));
        }
        // a taoke may post it to the chat room instead
        leaveCopyAndReturn("夏天穿的防晒衣 chat");
        dialog().getView().findViewById(R.id.dialog_discern_searchxianbao).performClick();
        Intent chat = started();
        assertEquals(TkChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat receives the whole copied text, not the recognised keyword.
        assertEquals("夏天穿的防晒衣 chat", chat.getStringExtra("sendContent"));
    }

    @Test
    public void ownCopiesAndFailuresShowNoDialog() throws Exception {
        // text the app copied itself is not looked up
        SpUtil.putString(app, SpUtil.copyShare, "￥Own0000￥");
        // Text equal to the stored copyShare value is skipped before any request, which the single
        // call counted below confirms.
        leaveCopyAndReturn("￥Own0000￥");
        // a failed lookup shows the server's message
        backend.answer("v1/search/tpwdSearch", "{\"code\":0,\"msg\":\"识别失败\",\"data\":null}");
        leaveCopyAndReturn("随便一段文字");
        waitFor("the message", () -> "识别失败".equals(ShadowToast.getTextOfLatestToast()));
        // Only the second copy reached the backend.
        assertEquals(1, backend.calls("v1/search/tpwdSearch").size());
        // A failed lookup leaves no DiscernDialog attached, only the toast.
        assertNull(fragment(main.get(), DiscernDialog.class));
    }
}
