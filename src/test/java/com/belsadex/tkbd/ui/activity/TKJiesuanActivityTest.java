/*
 * Exercises an agent's settlement list. The @Before stores an agent login, and each test starts
 * TKJiesuanActivity, which requests v1/order/settleTk. Tests read the bound rows and the query
 * parameters of every recorded call. Choosing a month in the DatePickerDialog or a team in the
 * right-hand DrawerLayout sends a new request that keeps the other filter, and the all entry
 * resets the team to 0. The drawer only slides as time passes and the view is drawn, so its waits
 * step frames through frame().
 */
package com.belsadex.tkbd.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.belsadex.tkbd.JobTestBase;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.utils.SpUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import backend.Backend;

/** An agent's settlements, by month (month picker) and by team (the side drawer). */
public class TKJiesuanActivityTest extends JobTestBase {

    @Before
    public void loginAsAgent() {
        // Role 1 is stored with the token before any screen starts.
        SpUtil.putString(RuntimeEnvironment.getApplication(), SpUtil.tokenId, "token-e8");
        SpUtil.putString(RuntimeEnvironment.getApplication(), SpUtil.urole, "1");
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** One display frame: the clock moves on and the window is drawn, which moves the drawer's slide. */
    private static boolean frame(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        // Drawing onto a bitmap the size of the view lets the drawer apply its slide offset for
        // the advanced clock. It returns true so it can lead an && chain inside a waitFor
        // condition.
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
        return true;
    }

    private List<Backend.Call> settleCalls() {
        return backend.calls("v1/order/settleTk");
    }

    @Test
    public void picksAMonthThenATeam() throws Exception {
        TKJiesuanActivity settlements = start(TKJiesuanActivity.class, new Intent());
        RecyclerView list = settlements.findViewById(R.id.at_TkJiesuan_recyclerView);
        waitFor("the settlements", () -> list.getChildCount() == 2);
        View row = list.getChildAt(0);
        assertEquals("结算给:杭州一队", text(row, R.id.item_settleTk_agentName));
        assertEquals("-￥168.40", text(row, R.id.item_settleTk_amount));
        assertEquals("分成比例20%", text(row, R.id.item_settleTk_share_rate));
        // The first load sends team 0 and no month parameter.
        assertEquals("0", settleCalls().get(0).param("agent_uid"));
        assertNull(settleCalls().get(0).param("month"));

        // the month picker: February 2024
        settlements.findViewById(R.id.at_TkJiesuan_tv_month).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so 1 here is February. The request then carries it
        // 1-based and unpadded, as 2024-2.
        picker.updateDate(2024, 1, 15);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the month's settlements", () -> settleCalls().size() == 2);
        assertEquals("2024-2", settleCalls().get(1).param("month"));
        // A new month starts again from page 1.
        assertEquals("1", settleCalls().get(1).param("page"));

        // the side drawer lists the teams; one of them, then all again
        settlements.findViewById(R.id.at_TkJiesuan_tv_agent).performClick();
        DrawerLayout drawer = settlements.findViewById(R.id.at_TkJiesuan_drawlayout);
        RecyclerView teams = settlements.findViewById(R.id.at_TkJiesuan_right_recycleview);
        // Frames are stepped until the drawer reports open and its team list has bound both
        // entries.
        waitFor("the drawer", () -> frame(drawer.getRootView()) && drawer.isDrawerOpen(Gravity.RIGHT) && teams.getChildCount() == 2);
        assertEquals("阿杰", ((TextView) teams.getChildAt(1)).getText().toString());
        teams.getChildAt(1).performClick();
        waitFor("the team's settlements", () -> settleCalls().size() == 3);
        // The team's uid is sent while the month chosen before is kept.
        assertEquals("3002", settleCalls().get(2).param("agent_uid"));
        assertEquals("2024-2", settleCalls().get(2).param("month"));
        waitFor("the drawer to close", () -> frame(drawer.getRootView()) && !drawer.isDrawerVisible(Gravity.RIGHT));

        // The all entry is clicked without waiting for the drawer to slide open, and the request
        // still resets the team to 0.
        settlements.findViewById(R.id.at_TkJiesuan_tv_agent).performClick();
        settlements.findViewById(R.id.at_TkJiesuan_rightTv_all).performClick();
        waitFor("all settlements", () -> settleCalls().size() == 4);
        assertEquals("0", settleCalls().get(3).param("agent_uid"));
    }

    @Test
    public void emptyMonthShowsTheEmptyView() throws Exception {
        TKJiesuanActivity settlements = start(TKJiesuanActivity.class, new Intent());
        View empty = settlements.findViewById(R.id.at_tkjiesuan_noJiesuan);
        // The empty view starts hidden once rows arrive. An empty data list sent after confirming
        // the picker's default date makes it visible.
        waitFor("the settlements", () -> empty.getVisibility() == View.GONE);
        backend.answer("v1/order/settleTk", "{\"code\":1,\"msg\":\"成功\",\"data\":[]}");
        settlements.findViewById(R.id.at_TkJiesuan_tv_month).performClick();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the empty view", () -> empty.getVisibility() == View.VISIBLE);
    }
}
