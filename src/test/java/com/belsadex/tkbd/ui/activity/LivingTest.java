/*
 * Opens the live room screen as the live list does, with a live id and a stream URL in a bundle.
 * It checks what the screen loads from the backend: the detail, the chat history, the goods and
 * online users, and the chat room's WebSocket, which joins, then authenticates, then carries both
 * the user's messages and the room's pushes. Other tests cover the free-order countdown and rob,
 * the winners strip, the goods sheet, the share popup, chat when logged out or closed, a failed
 * detail and the separate GSY player screen. Every room a test starts is recorded so it can be
 * finished afterwards.
 */
package com.belsadex.tkbd.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belsadex.tkbd.JobTestBase;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.utils.SpUtil;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.Backend;

/** The live room (detail, goods, online users, free orders, the chat room's WebSocket, the player). */
public class LivingTest extends JobTestBase {

    private final List<LivingActivity> opened = new ArrayList<>();

    /** Leaves the room and stops the screens' polls, which would otherwise go on in later tests. */
    @After
    public void closeScreens() {
        for (LivingActivity living : opened) {
            living.finish();
        }
    }

    /**
     * Stores a token only when loggedIn is true, then starts the room for live id 12 with its
     * stream served by the test backend. It returns once the title reads the anchor's name and the
     * chat list holds 2 history rows, so every caller starts from a loaded room.
     */
    private LivingActivity open(boolean loggedIn) throws Exception {
        if (loggedIn) {
            SpUtil.putString(RuntimeEnvironment.getApplication(), SpUtil.tokenId, "tok1");
        }
        // as LiveListAdapter opens a live room
        Bundle bundle = new Bundle();
        bundle.putInt("live_id", 12);
        bundle.putString("hls", backend.url("video/v1.mp4"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LivingActivity.class).putExtra("bundle", bundle);
        LivingActivity living = start(LivingActivity.class, intent);
        opened.add(living);
        TextView title = living.findViewById(R.id.at_living_nameTitle);
        RecyclerView chat = living.findViewById(R.id.at_living_recycle);
        waitFor("the room", () -> "主播|小美".equals(title.getText().toString())
                && chat.getAdapter().getItemCount() == 2);
        return living;
    }

    private static String text(LivingActivity living, int id) {
        return ((TextView) living.findViewById(id)).getText().toString();
    }

    /**
     * findViewHolderForAdapterPosition returns null for a row that is not laid out yet, which is
     * why callers wait for the holder at that position first.
     */
    private static String chatRow(LivingActivity living, int position) {
        RecyclerView chat = living.findViewById(R.id.at_living_recycle);
        return ((TextView) chat.findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.item_living_chatcontent)).getText().toString();
    }

    @Test
    public void sentChatMessageComesBackOverTheRoomAndShows() throws Exception {
        LivingActivity living = open(true);
        assertEquals("1268观看", text(living, R.id.at_living_liveNum));
        assertEquals("纯棉短袖T恤女", text(living, R.id.at_living_goodtitle));
        assertEquals("￥29.90", text(living, R.id.at_living_goodprice));
        assertEquals("2", text(living, R.id.at_living_tv_goodNum));
        // The online users arrive after the room has loaded, so the test waits for them
        // separately.
        waitFor("the online users", () -> "1268".equals(text(living, R.id.at_living_tv_onlinenum)));
        assertEquals(2, ((RecyclerView) living.findViewById(R.id.at_living_tv_onlineRecycleview)).getAdapter().getItemCount());
        // the player got the stream and is playing
        assertEquals(View.GONE, living.findViewById(R.id.at_living_noliving).getVisibility());
        assertEquals(View.GONE, living.findViewById(R.id.ic_living_imbigain).getVisibility());
        // The detail is requested with the bundle's live id, and the chat history is requested
        // from page 1.
        assertEquals("12", backend.calls("v1/live/detail").get(0).param("id"));
        assertEquals("1", backend.calls("v1/live/chatmsg").get(0).param("page"));

        // joined the room with the token, then the join and the auth
        waitFor("the room joined", () -> backend.socketTexts().size() == 2);
        assertEquals("tok1", backend.calls("chatroom").get(0).param("tokenid"));
        assertEquals("{\"method\":\"chatroom.join\",\"params\":{\"room_id\":12}}", backend.socketTexts().get(0));
        assertTrue(backend.socketTexts().get(1), backend.socketTexts().get(1).startsWith("{\"method\":\"common.auth\""));

        living.findViewById(R.id.at_living_chatTv).performClick();
        assertEquals(View.VISIBLE, living.findViewById(R.id.at_living_rlchat).getVisibility());
        EditText input = living.findViewById(R.id.at_living_chatEt);
        input.setText("主播好");
        living.findViewById(R.id.at_living_sendText).performClick();
        // Sending empties the input and hides the chat bar.
        assertEquals("", input.getText().toString());
        assertEquals(View.INVISIBLE, living.findViewById(R.id.at_living_rlchat).getVisibility());

        RecyclerView chat = living.findViewById(R.id.at_living_recycle);
        // Position 2 is the third row, after the two history rows; the message shows once the room
        // sends it back.
        waitFor("the message back from the room", () -> chat.getAdapter().getItemCount() == 3
                && chat.findViewHolderForAdapterPosition(2) != null);
        assertEquals("{\"method\":\"chatroom.sendMsg\",\"params\":{\"msg\":\"主播好\"}}", backend.socketTexts().get(2));
        // The row joins the sender's name and the text with " : ".
        assertEquals("tok1 : 主播好", chatRow(living, 2));

        living.findViewById(R.id.at_living_cancle).performClick();
        assertTrue(living.isFinishing());
    }

    @Test
    public void roomPushesUpdateTheScreen() throws Exception {
        LivingActivity living = open(true);
        waitFor("the room joined", () -> backend.socketTexts().size() == 2);

        // Each push is a JSON object whose callback names the event and whose data carries its
        // fields. Here another member's chat message becomes a row with that member's nickname.
        backend.broadcast("{\"callback\":\"chatroom.message\",\"data\":{\"msg\":\"有优惠券吗\",\"user\":{\"nickname\":\"小鱼\"}}}");
        RecyclerView chat = living.findViewById(R.id.at_living_recycle);
        waitFor("another member's message", () -> chat.getAdapter().getItemCount() == 3
                && chat.findViewHolderForAdapterPosition(2) != null);
        assertEquals("小鱼 : 有优惠券吗", chatRow(living, 2));

        // A live.info push updates the visitor count and the buy count of the good on air, gid
        // 1001.
        backend.broadcast("{\"callback\":\"live.info\",\"data\":{\"visitors\":2000,\"living_goods\":{\"gid\":1001,\"buy_count\":\"99\"}}}");
        waitFor("the visitors", () -> "2000观看".equals(text(living, R.id.at_living_liveNum)));
        assertEquals("99", text(living, R.id.at_living_buynum));

        // A live.end push shows the end-of-live view.
        backend.broadcast("{\"callback\":\"live.end\",\"data\":{\"anchor\":\"小美\",\"headimg\":\"\",\"duration\":\"01:30:00\",\"living\":2,\"visitors\":2000}}");
        waitFor("the end of the live", () -> living.findViewById(R.id.at_living_end).getVisibility() == View.VISIBLE);
    }

    @Test
    public void freeOrderCountsDownThenRobs() throws Exception {
        LivingActivity living = open(true);
        assertEquals(View.VISIBLE, living.findViewById(R.id.at_living_rl_fastbuystate).getVisibility());
        // 30 s from the goods' answer (Robolectric's clock moves on with the screen's animation frames)
        assertTrue(text(living, R.id.at_living_fastbuystate), text(living, R.id.at_living_fastbuystate).matches("([1-9]|[12][0-9]|30)s后开抢"));
        // Tapping the good before the start only shows a wait toast and sends no rob request.
        living.findViewById(R.id.at_living_goodCarview).performClick();
        assertEquals("稍等一会儿，抢单活动马上开始", ShadowToast.getTextOfLatestToast());
        assertEquals(0, backend.calls("v1/live/robFreeOrder").size());

        // Idling for 30 s runs the countdown to its end, whatever value it showed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals("开始抢购了", text(living, R.id.at_living_fastbuystate));
        living.findViewById(R.id.at_living_goodCarview).performClick();
        waitFor("the rob", () -> shadowOf(living).peekNextStartedActivity() != null);
        // The rob request carries the room's live id 12 and the good's gid 1001, and its answer
        // opens a web page with the free-order URL.
        Backend.Call rob = backend.calls("v1/live/robFreeOrder").get(0);
        assertEquals("12", rob.param("live_id"));
        assertEquals("1001", rob.param("gid"));
        Intent web = shadowOf(living).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://m.portal.example/live/free/12", web.getStringExtra("url"));

        // not free for this user: the good's own detail
        backend.answer("v1/live/robFreeOrder", "{\"code\":1,\"data\":{\"is_free\":\"0\",\"jump\":\"\"}}");
        // With is_free "0" and an empty jump, the tap opens DetailActivity for good 1001 instead.
        living.findViewById(R.id.at_living_goodCarview).performClick();
        waitFor("the detail", () -> shadowOf(living).peekNextStartedActivity() != null);
        Intent detail = shadowOf(living).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1001L, detail.getLongExtra("goodId", 0));
    }

    @Test
    public void winnersStripGoodsListAndShare() throws Exception {
        LivingActivity living = open(true);
        // The strip fills once the free-order winners have loaded, and its container is then
        // shown.
        waitFor("the winners strip", () -> text(living, R.id.at_living_free_order_list_showinfo).length() > 0);
        assertEquals(View.VISIBLE, living.findViewById(R.id.at_living_free_order_rl).getVisibility());
        // one winner each 5.5 s
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5500));
        assertEquals("阿杰 抢到了 冰丝防晒衣女 免单", text(living, R.id.at_living_free_order_list_showinfo));

        // LivingNumDialog: the goods with the one on air first
        living.findViewById(R.id.at_living_goodNum).performClick();
        // Idling runs the pending fragment transaction, so the goods sheet exists before it is
        // looked up by an empty tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment goods = (DialogFragment) living.getSupportFragmentManager().findFragmentByTag("");
        View sheet = goods.getDialog().getWindow().getDecorView();
        List<String> shown = texts(sheet);
        assertTrue(shown.toString(), shown.contains("共2件商品"));
        assertEquals(3, ((RecyclerView) sheet.findViewById(R.id.dialog_live_recyclerView)).getAdapter().getItemCount());

        // LivingSharePopWindow: the share to QQ with the live's share info
        installQQ();
        living.findViewById(R.id.at_living_imshare).performClick();
        // The share popup is the latest popup window the application showed.
        android.widget.PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(share.isShowing());
        share.getContentView().findViewById(R.id.at_living_shareqq).performClick();
        // The share intent carries the target name, a title built from the anchor and the live
        // title, and the live's share URL.
        Intent toQQ = shadowOf(living).getNextStartedActivity();
        assertEquals("qq", toQQ.getStringExtra("target"));
        assertEquals("小美的直播间：春季穿搭专场", toQQ.getStringExtra("title"));
        assertEquals("https://m.portal.example/live/12", toQQ.getStringExtra("targetUrl"));
    }

    /** QQ installed, with its launcher activity. */
    private static void installQQ() {
        // Registers the share app's splash activity with a MAIN/LAUNCHER filter, so package
        // manager queries for its launcher resolve.
        ComponentName splash = new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.SplashActivity");
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.addActivityIfNotPresent(splash);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(splash, launcher);
    }

    @Test
    public void loggedOutCannotChatAndClosedChatSaysSo() throws Exception {
        // A detail with an empty stream and a chatstatus of "0", which closes chat.
        backend.answer("v1/live/detail", "{\"code\":1,\"data\":{\"anchor\":\"小美\",\"headimg\":\"\",\"cover\":\"\","
                + "\"hls\":\"\",\"record\":\"\",\"visitors\":10,\"living\":1,\"chatstatus\":\"0\"}}");
        // No token is stored here, so the send below is refused for login before anything reaches
        // the socket.
        LivingActivity living = open(false);
        assertEquals("聊天暂时关闭,不可评论", text(living, R.id.at_living_chatTv));
        ((EditText) living.findViewById(R.id.at_living_chatEt)).setText("主播好");
        living.findViewById(R.id.at_living_sendText).performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        // Idling lets any pending send run before the test checks that the socket saw no sendMsg.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(backend.socketTexts().stream().noneMatch(t -> t.contains("chatroom.sendMsg")));
    }

    @Test
    public void failedDetailShowsTheServerMsg() throws Exception {
        // Built by hand rather than through open, because open waits for a loaded room and this
        // one never loads; no stream is given.
        backend.answer("v1/live/detail", "{\"code\":0,\"msg\":\"直播不存在\"}");
        Bundle bundle = new Bundle();
        bundle.putInt("live_id", 99);
        // Recorded in opened so the @After method finishes it too.
        opened.add(start(LivingActivity.class, new Intent(RuntimeEnvironment.getApplication(), LivingActivity.class).putExtra("bundle", bundle)));
        waitFor("the server msg", () -> "直播不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void gsyScreenPlaysItsStream() throws Exception {
        // Started with no extras; the stream URL comes from the screen itself.
        LivingGsyActivity gsy = start(LivingGsyActivity.class, new Intent(RuntimeEnvironment.getApplication(), LivingGsyActivity.class));
        StandardGSYVideoPlayer player = gsy.findViewById(R.id.at_livinggsy_main);
        // the player (a stand-in) got the stream's URL and plays once prepared
        assertEquals("https://up.imgupio.com/demo/birds.m3u8", ReflectionHelpers.getField(player, "mOriginUrl"));
        waitFor("playing", () -> (int) ReflectionHelpers.getField(player, "mCurrentState") == GSYVideoView.CURRENT_STATE_PLAYING);
        gsy.finish();
        // Finishing the screen returns the player to its normal, non-playing state.
        assertEquals(GSYVideoView.CURRENT_STATE_NORMAL, (int) ReflectionHelpers.getField(player, "mCurrentState"));
    }
}
