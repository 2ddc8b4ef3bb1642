/*
 * Exercises the points screen and the screens it opens against the test backend. open() stores a
 * token, starts the activity and waits for the points from the index answer. The tests then check
 * the check-in streak and week grid, the task rows' links and the explanation, and the record
 * list's paging and refresh. day() reads which drawable a week cell's check image was inflated
 * from. drag() sends a synthetic vertical drag to a pull-to-refresh view, so loading more and
 * refreshing run without a real finger.
 */
package com.belsadex.tkbd.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.belsadex.tkbd.JobTestBase;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.moudle.network.Container;
import com.belsadex.tkbd.utils.SpUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Points — check in, the tasks' links, the points record, the explanation page. */
public class PointsIndexTest extends JobTestBase {

    private PointsIndexActivity open() throws Exception {
        // UserFragment opens it for a logged-in user
        SpUtil.putString(RuntimeEnvironment.getApplication(), SpUtil.tokenId, "tok1");
        PointsIndexActivity points = start(PointsIndexActivity.class, new Intent(RuntimeEnvironment.getApplication(), PointsIndexActivity.class));
        // The default index answer has 120 points; waiting on that text shows the answer has
        // arrived and been bound.
        waitFor("the points", () -> "120".equals(text(points, R.id.at_points_index_tv_integral)));
        return points;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The background resource of a day of the week's check-in cell. */
    private static int day(PointsIndexActivity points, int position) {
        RecyclerView week = points.findViewById(R.id.at_points_index_recycle);
        // findViewHolderForAdapterPosition returns null until the cell is laid out, so callers
        // wait for the holder first.
        View cell = week.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.item_points_index_imgCheck);
        // getCreatedFromResId gives the drawable resource the background was loaded from. That is
        // how the tests tell the two cell shapes apart.
        return shadowOf(cell.getBackground()).getCreatedFromResId();
    }

    @Test
    public void checkInMarksTodayAndReloadsThePoints() throws Exception {
        PointsIndexActivity points = open();
        // The default answer has a 2-day streak with today not yet checked in.
        assertEquals("2天", text(points, R.id.at_points_index_continuous_points));
        assertEquals("立即签到", text(points, R.id.at_points_index_tv_owen));
        RecyclerView week = points.findViewById(R.id.at_points_index_recycle);
        assertEquals(7, week.getAdapter().getItemCount());
        waitFor("the week", () -> week.findViewHolderForAdapterPosition(2) != null);
        assertEquals(R.drawable.shape_point_index_checkin, day(points, 1));
        // Before the check-in, cell 1 uses shape_point_index_checkin and cell 2 uses
        // shape_point_index_checkined.
        assertEquals(R.drawable.shape_point_index_checkined, day(points, 2));

        // after the check-in the server has the new points
        backend.answer("v1/points/index", "{\"code\":1,\"data\":{\"points\":130,\"checkin\":{\"checkin_days\":3,"
                + "\"checkin_today\":\"1\",\"checkin_record\":[{\"week\":\"1\",\"week_text\":\"周一\",\"checkin\":\"1\"},"
                + "{\"week\":\"2\",\"week_text\":\"周二\",\"checkin\":\"1\"},{\"week\":\"3\",\"week_text\":\"周三\",\"checkin\":\"1\"}]}}}");
        points.findViewById(R.id.at_points_index_tv_owen).performClick();
        waitFor("the new points", () -> "130".equals(text(points, R.id.at_points_index_tv_integral)));
        // The points reaching 130 proves the reload happened, after exactly one check-in request.
        assertEquals(1, backend.calls("v1/user/checkin").size());
        assertEquals("已签到", text(points, R.id.at_points_index_tv_owen));
        assertEquals("3天", text(points, R.id.at_points_index_continuous_points));
        waitFor("the week", () -> week.findViewHolderForAdapterPosition(2) != null);
        // Position 2 now uses the other shape than before, so the grid is rebuilt from the
        // reloaded record.
        assertEquals(R.drawable.shape_point_index_checkin, day(points, 2));

        // a second check-in the same day: the server's msg
        backend.answer("v1/user/checkin", "{\"code\":0,\"msg\":\"今天已经签到过了\"}");
        points.findViewById(R.id.at_points_index_tv_owen).performClick();
        waitFor("the server msg", () -> "今天已经签到过了".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void tasksAndExplanationOpenTheirScreens() throws Exception {
        PointsIndexActivity points = open();
        points.findViewById(R.id.at_points_index_tv_shareFriend).performClick();
        // These starts are read from the activity's shadow right after each click, with no
        // waiting.
        assertEquals(ShareFriendActivity.class.getName(), shadowOf(points).getNextStartedActivity().getComponent().getClassName());
        points.findViewById(R.id.at_points_index_tv_order).performClick();
        Intent main = shadowOf(points).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("index", main.getStringExtra("checkType"));
        // The order task returns to MainActivity with checkType "index". Masking the flags checks
        // that CLEAR_TOP is set whatever other flags are present.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
        points.findViewById(R.id.at_points_index_tv_user).performClick();
        assertEquals(SettingActivity.class.getName(), shadowOf(points).getNextStartedActivity().getComponent().getClassName());
        points.findViewById(R.id.at_points_index_introduce).performClick();
        Intent explain = shadowOf(points).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), explain.getComponent().getClassName());
        // The explanation is the web view with Container.pointsDesc as url. PointsExplainActivity
        // is started separately below only to check that its back button finishes it.
        assertEquals(Container.pointsDesc, explain.getStringExtra("url"));
        assertEquals("积分说明", explain.getStringExtra("title"));

        PointsExplainActivity page = start(PointsExplainActivity.class, new Intent(RuntimeEnvironment.getApplication(), PointsExplainActivity.class));
        page.findViewById(R.id.at_points_explain_imgback).performClick();
        assertTrue(page.isFinishing());
    }

    /** A drag on the view by dy pixels, as a finger would. */
    private static void drag(View view, float dy) {
        // Down, two moves and up share one downTime t, and their event times advance 10 ms apart.
        // The move to half of dy before the full dy gives the view an intermediate point of the
        // drag. A negative dy moves the finger up, a positive one down.
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, y + dy / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    @Test
    public void recordPagesOnAndRefreshes() throws Exception {
        PointsIndexActivity points = open();
        points.findViewById(R.id.at_points_index_records).performClick();
        PointsRecordActivity record = next(PointsRecordActivity.class);
        RecyclerView list = record.findViewById(R.id.at_points_record_recycleView);
        // The default record answer has two rows. Both the count and a laid-out first holder are
        // awaited before the row is read.
        waitFor("the record", () -> list.getAdapter().getItemCount() == 2 && list.findViewHolderForAdapterPosition(0) != null);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("每日签到", ((TextView) first.findViewById(R.id.item_points_record_title)).getText().toString());
        assertEquals("+10", ((TextView) first.findViewById(R.id.item_points_record_records)).getText().toString());
        assertEquals("2024-03-10 08:01:22", ((TextView) first.findViewById(R.id.item_points_record_time)).getText().toString());

        // This answer has one row, so loading more appends it (2 + 1 = 3), while a refresh
        // replaces the list with it (1).
        backend.answer("v1/points/record", "{\"code\":1,\"data\":[{\"title\":\"购物返积分\",\"points\":\"+20\",\"ctime\":\"2024-03-01 10:00:00\"}]}");
        View refresh = record.findViewById(R.id.at_points_record_smf);
        drag(refresh, -300);
        waitFor("the second page", () -> list.getAdapter().getItemCount() == 3);
        // get(1) is the second record request, the first being the initial load; it asks for page
        // 2.
        assertEquals("2", backend.calls("v1/points/record").get(1).param("page"));

        drag(refresh, 300);
        // Dragging down refreshes: page resets to 1 and the list holds only the single row of the
        // answer set above.
        waitFor("the first page again", () -> list.getAdapter().getItemCount() == 1);
        assertEquals("1", backend.calls("v1/points/record").get(2).param("page"));
    }
}
