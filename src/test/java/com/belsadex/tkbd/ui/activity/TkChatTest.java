/*
 * Tests the chat room screen. It loads history, sends through v1/circlelive/sendmsg, and every 20
 * s polls v1/circlelive/newmsg with the last id it holds. open() stores a login with the given
 * role, starts TkChatActivity, keeps it for @After, and waits until both history rows are bound so
 * row() can read them. click() and find() search a view tree depth-first, while clip() and
 * dialog() read results. The tests drive the input, the emojicon panel, the long-press menu,
 * picture picks and the preview hand-off, checking the backend's recorded calls after setting its
 * canned answers.
 */
package com.belsadex.tkbd.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.belsadex.tkbd.JobTestBase;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.ui.dialog.ChatChangeLinkDialog;
import com.belsadex.tkbd.ui.dialog.ChatGuessLikeDialog;
import com.belsadex.tkbd.utils.SpUtil;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.Backend;
import io.github.rockerhieu.emojicon.emoji.Emojicon;

/** The chat room (history, send and poll over HTTP, emojicons, pictures, the long-press menu). */
public class TkChatTest extends JobTestBase {

    private final List<TkChatActivity> opened = new ArrayList<>();

    /** Stops the screens' 20 s polls, which would otherwise go on in later tests. */
    @After
    public void closeScreens() {
        for (TkChatActivity chat : opened) {
            chat.finish();
        }
    }

    /**
     * Token and role are stored before start because the screen reads them as it opens; role 0
     * gets no input bar.
     */
    private TkChatActivity open(String urole, Intent intent) throws Exception {
        SpUtil.putString(RuntimeEnvironment.getApplication(), SpUtil.tokenId, "tok1");
        SpUtil.putString(RuntimeEnvironment.getApplication(), SpUtil.urole, urole);
        TkChatActivity chat = start(TkChatActivity.class, intent);
        opened.add(chat);
        RecyclerView list = chat.findViewById(R.id.at_tk_chat_recycleview);
        // findViewHolderForAdapterPosition returns null until a row is laid out, so the wait also
        // requires the second row to be bound.
        waitFor("the history", () -> list.getAdapter().getItemCount() == 2
                && list.findViewHolderForAdapterPosition(1) != null);
        return chat;
    }

    private TkChatActivity open(String urole) throws Exception {
        return open(urole, new Intent(RuntimeEnvironment.getApplication(), TkChatActivity.class));
    }

    private static TextView row(TkChatActivity chat, int position) {
        RecyclerView list = chat.findViewById(R.id.at_tk_chat_recycleview);
        // Throws a NullPointerException when the position has no bound holder.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.item_chat_at_chatContent);
    }

    /** Clicks the visible view under root whose text is the given one. */
    private static boolean click(View root, String text) {
        // Compares each TextView's full text and clicks the first match met in depth-first order.
        // It returns what performClick returned, or false when no view matches.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root.performClick();
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (click(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static <T> T find(View root, Class<T> type) {
        // For a GridView this skips empty grids and returns the first one, depth-first, whose
        // adapter has items; it gives null when none does.
        if (type.isInstance(root) && ((GridView) root).getCount() > 0) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String clip() {
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Reads the first item of the primary clip; with nothing copied there is no clip to read.
        return cm.getPrimaryClip().getItemAt(0).getText().toString();
    }

    private static DialogFragment dialog(TkChatActivity chat, String tag) throws Exception {
        waitFor("the dialog " + tag, () -> chat.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return (DialogFragment) chat.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void sentMessageComesBackAndShows() throws Exception {
        TkChatActivity chat = open("1");
        List<String> shown = texts(chat.getWindow().getDecorView());
        // The failure message lists every text in the window.
        assertTrue(shown.toString(), shown.contains("好物直播间"));
        assertEquals("1", backend.calls("v1/circlelive/history").get(0).param("page"));
        assertEquals("今日爆款：纯棉短袖T恤，券后29.9元 https://m.portal.example/item/612345678901",
                row(chat, 0).getText().toString());

        // the server has the message once it is sent: the next newmsg answer holds it
        backend.answer("v1/circlelive/newmsg", "{\"code\":1,\"data\":[{\"id\":\"303\",\"msgtype\":\"1\","
                + "\"headimg\":\"${base}img/h.png\",\"content\":\"大家好\"}]}");
        EditText input = chat.findViewById(R.id.at_tk_chat_chatEt);
        input.setText("大家好");
        TextView select = chat.findViewById(R.id.at_chat_at_select);
        // The button reads send while the input has text and goes back to picture once the send
        // clears it.
        assertEquals("发送", select.getText().toString());
        select.performClick();

        RecyclerView list = chat.findViewById(R.id.at_tk_chat_recycleview);
        waitFor("the sent message", () -> list.getAdapter().getItemCount() == 3
                && list.findViewHolderForAdapterPosition(2) != null);
        Backend.Call send = backend.calls("v1/circlelive/sendmsg").get(0);
        assertEquals("大家好", send.param("content"));
        assertEquals("1", send.param("msgtype"));
        // The poll asks for messages after 302, the last id in the history.
        assertEquals("302", backend.calls("v1/circlelive/newmsg").get(0).param("last_id"));
        assertEquals("大家好", row(chat, 2).getText().toString());
        assertEquals("", input.getText().toString());
        assertEquals("图片", select.getText().toString());

        chat.findViewById(R.id.at_chat_question).performClick();
        Intent help = shadowOf(chat).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), help.getComponent().getClassName());
        assertEquals("https://m.portal.example/help/circlelive", help.getStringExtra("url"));
    }

    @Test
    public void pollsNewMessagesEveryTwentySecondsAfterTheLastId() throws Exception {
        // Opening makes no newmsg request; the first one waits for 20 s of main-looper time.
        TkChatActivity chat = open("0");
        RecyclerView list = chat.findViewById(R.id.at_tk_chat_recycleview);
        assertEquals(0, backend.calls("v1/circlelive/newmsg").size());
        backend.answer("v1/circlelive/newmsg", "{\"code\":1,\"data\":[{\"id\":\"303\",\"msgtype\":\"1\","
                + "\"headimg\":\"${base}img/h.png\",\"content\":\"冰丝防晒衣券后39.9元\"}]}");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        waitFor("the new message", () -> list.getAdapter().getItemCount() == 3);
        assertEquals("302", backend.calls("v1/circlelive/newmsg").get(0).param("last_id"));

        backend.answer("v1/circlelive/newmsg", "{\"code\":1,\"data\":[]}");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        waitFor("the next poll", () -> backend.calls("v1/circlelive/newmsg").size() == 2);
        // The second poll asks after 303, the id of the message the first poll added, and its
        // empty answer adds no row.
        assertEquals("303", backend.calls("v1/circlelive/newmsg").get(1).param("last_id"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, list.getAdapter().getItemCount());
    }

    @Test
    public void emojiconsGoIntoTheInput() throws Exception {
        TkChatActivity chat = open("1");
        View panel = chat.findViewById(R.id.at_chat_emojicons);
        EditText input = chat.findViewById(R.id.at_tk_chat_chatEt);
        assertEquals(View.GONE, panel.getVisibility());
        chat.findViewById(R.id.ic_living_imbiaoqing).performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        // The grid fills after the panel opens, so the wait looks for a GridView with both items
        // and bound children.
        waitFor("the emojicons", () -> find(panel, GridView.class) != null
                && find(panel, GridView.class).getChildCount() > 0);

        GridView grid = find(panel, GridView.class);
        Emojicon emojicon = (Emojicon) grid.getAdapter().getItem(0);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        assertEquals(emojicon.getEmoji(), input.getText().toString());

        View backspace = chat.findViewById(io.github.rockerhieu.emojicon.R.id.emojis_backspace);
        long now = SystemClock.uptimeMillis();
        // The backspace is driven with a down and up touch pair rather than a click; one press
        // removes the single emoji.
        backspace.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        backspace.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        assertEquals("", input.getText().toString());

        // back closes the panel first
        chat.onBackPressed();
        assertEquals(View.GONE, panel.getVisibility());
        assertFalse(chat.isFinishing());
    }

    @Test
    public void longPressMenuRecognisesConvertsAndCopies() throws Exception {
        TkChatActivity chat = open("1");
        View root = chat.findViewById(R.id.at_tk_chat_scroll);
        String message = row(chat, 0).getText().toString();

        row(chat, 0).performLongClick();
        assertTrue(click(root, "识别商品"));
        DialogFragment guess = dialog(chat, ChatGuessLikeDialog.class.getName());
        // Recognition sends the whole long-pressed message to tpwdSearch, and the confirm button
        // opens DetailActivity with the item and coupon ids.
        assertEquals(message, backend.calls("v1/search/tpwdSearch").get(0).param("content"));
        TextView sure = guess.getDialog().findViewById(R.id.dialog_chat_guesslike_sure);
        assertEquals("购买立省30元", sure.getText().toString());
        sure.performClick();
        Intent detail = shadowOf(chat).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(612345678901L, detail.getLongExtra("item_id", 0));
        assertEquals("c1001", detail.getStringExtra("coupon_id"));

        row(chat, 0).performLongClick();
        assertTrue(click(root, "转链并复制"));
        // The convert dialog is added under the same tag as the guess dialog, so the wait checks
        // the fragment's class as well as the request count.
        waitFor("the converted command", () -> backend.calls("v1/tools/convertLink").size() == 1
                && chat.getSupportFragmentManager().findFragmentByTag(ChatGuessLikeDialog.class.getName()) instanceof ChatChangeLinkDialog);
        assertEquals(message, backend.calls("v1/tools/convertLink").get(0).param("content"));
        assertEquals("￥Kd8s9XwQ2bP￥", clip());

        row(chat, 0).performLongClick();
        // Copy only puts the message on the clipboard without any request and toasts.
        assertTrue(click(root, "仅复制"));
        assertEquals(message, clip());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void changeLinkReplacesTheInputOrShowsTheServerMsg() throws Exception {
        TkChatActivity chat = open("1");
        EditText input = chat.findViewById(R.id.at_tk_chat_chatEt);
        input.setText("https://m.portal.example/item/612345678901");
        // The convert button sends the input's text and replaces it with the converted command.
        chat.findViewById(R.id.at_tk_chat_changelink).performClick();
        waitFor("the converted link", () -> "￥Kd8s9XwQ2bP￥".equals(input.getText().toString()));
        assertEquals("https://m.portal.example/item/612345678901",
                backend.calls("v1/tools/convertLink").get(0).param("content"));
        assertEquals("转链并替换完成", ShadowToast.getTextOfLatestToast());

        // On a code 0 answer only the msg is toasted and the input keeps its last value.
        backend.answer("v1/tools/convertLink", "{\"code\":0,\"msg\":\"无法识别的链接\"}");
        chat.findViewById(R.id.at_tk_chat_changelink).performClick();
        waitFor("the server msg", () -> "无法识别的链接".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("￥Kd8s9XwQ2bP￥", input.getText().toString());
    }

    @Test
    public void pickedPictureOpensThePreview() throws Exception {
        TkChatActivity chat = open("1");
        TextView select = chat.findViewById(R.id.at_chat_at_select);
        assertEquals("图片", select.getText().toString());
        // Picking a picture sends nothing; the result opens the preview with the file URI's path.
        select.performClick();
        Intent pick = shadowOf(chat).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(0, backend.calls("v1/circlelive/sendmsg").size());

        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///sdcard/DCIM/p1.jpg")));
        Intent preview = shadowOf(chat).getNextStartedActivity();
        assertEquals(CircleLivePreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals("/sdcard/DCIM/p1.jpg", preview.getStringExtra("ImgUrl"));
    }

    @Test
    public void copiedGoodsGoThroughThePreviewAsTextThenPicture() throws Exception {
        // DiscernDialog's 线报 (type 2) opens the chat room with the copied text and the goods picture
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TkChatActivity.class)
                .putExtra("sendContent", "纯棉短袖T恤")
                .putExtra("sendContentImg", backend.url("img/goods1.png"));
        TkChatActivity chat = open("1", intent);
        // The two extras make the screen open the preview right after its history loads.
        Intent toPreview = shadowOf(chat).getNextStartedActivity();
        assertEquals(CircleLivePreviewActivity.class.getName(), toPreview.getComponent().getClassName());

        CircleLivePreviewActivity preview = start(CircleLivePreviewActivity.class, toPreview);
        EditText text = preview.findViewById(R.id.at_circle_preview_et);
        assertEquals("纯棉短袖T恤", text.getText().toString());
        text.setText("纯棉短袖T恤 今日好价");
        preview.findViewById(R.id.at_circle_preview_sendMsg).performClick();
        assertTrue(preview.isFinishing());

        // The preview's result is handed back by hand. The chat then sends both messages, then
        // polls once.
        shadowOf(chat).receiveResult(toPreview, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
        waitFor("both sends and the new messages", () -> backend.calls("v1/circlelive/newmsg").size() == 1);
        // the two sends run at once: text as msgtype 1, the picture as msgtype 2
        Map<String, String> sent = new HashMap<>();
        // Keying by msgtype makes the check independent of the order the two sends finish in; two
        // keys prove both types went out.
        for (Backend.Call call : backend.calls("v1/circlelive/sendmsg")) {
            sent.put(call.param("msgtype"), call.param("content"));
        }
        assertEquals(2, sent.size());
        assertEquals("纯棉短袖T恤 今日好价", sent.get("1"));
        assertEquals(backend.url("img/goods1.png"), sent.get("2"));
    }

    @Test
    public void visitorHasNoInputAndAFailedInfoHidesTheHeader() throws Exception {
        // A failed info answer hides the header. Role 0 hides the input bar, and the help icon
        // then starts nothing.
        backend.answer("v1/circlelive/info", "{\"code\":0,\"msg\":\"直播间已关闭\"}");
        TkChatActivity chat = open("0");
        assertEquals(View.GONE, chat.findViewById(R.id.at_tk_chat_ll_chat).getVisibility());
        waitFor("the header hidden", () -> chat.findViewById(R.id.at_tk_chat_top_rl).getVisibility() == View.GONE);
        chat.findViewById(R.id.at_chat_question).performClick();
        assertEquals(null, shadowOf(chat).getNextStartedActivity());
    }
}
