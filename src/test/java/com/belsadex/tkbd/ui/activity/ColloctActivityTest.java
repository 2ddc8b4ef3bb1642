/*
 * Exercises the favourites screen against the backend's myFavorite pages. The first test covers
 * loading, paging with pull-up and pull-down, edit mode with its selection counter and select-all,
 * a batch delete followed by a reload, and taps that open the matching detail screen. Both tests
 * start through open, which logs in as a stored user and waits for the first page of two rows. The
 * second test makes the batch delete fail and checks that the selection and the edit bar stay as
 * they were.
 */
package com.belsadex.tkbd.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.belsadex.tkbd.RefreshPull;
import com.belsadex.tkbd.JobTestBase;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.Rows;
import com.belsadex.tkbd.StoredLogin;
import com.belsadex.tkbd.vph.ui.activity.VphGoodsDetailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The favourites: list, paging, selection and batch delete. */
public class ColloctActivityTest extends JobTestBase {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Waits because the list fills asynchronously from the first myFavorite page. Callers can then
     * rely on rows 0 and 1 being bound.
     */
    private ColloctActivity open() throws Exception {
        StoredLogin.as("2");
        ColloctActivity screen = start(ColloctActivity.class, new Intent(app, ColloctActivity.class));
        RecyclerView list = screen.findViewById(R.id.at_colloct_recycle);
        waitFor("the favourites", () -> Rows.count(list) == 2);
        return screen;
    }

    private static String text(ColloctActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void favouritesPageSelectAndDelete() throws Exception {
        ColloctActivity screen = open();
        RecyclerView list = screen.findViewById(R.id.at_colloct_recycle);
        // The first load asks for page 1.
        assertEquals("1", backend.calls("v1/favorite/myFavorite").get(0).query.get("page"));
        List<String> shoes = texts(Rows.row(list, 1));
        // The second row's texts include the title, the discount and the commission as the adapter
        // formats them.
        assertTrue(shoes.toString(), shoes.contains("运动鞋") && shoes.contains("5折") && shoes.contains("赚 9.90元"));
        assertEquals(View.GONE, screen.findViewById(R.id.at_colloct_edit_bom_rl).getVisibility());

        // A pull-up loads page 2 and appends it, giving 2 + 2 = 4 rows. A pull-down then reloads
        // page 1 and replaces the list, back to 2.
        RefreshPull.up(screen.findViewById(R.id.at_colloct_smf));
        waitFor("the next page", () -> Rows.count(list) == 4);
        assertEquals("2", backend.calls("v1/favorite/myFavorite").get(1).query.get("page"));
        // Scrolled to the top first because the pull-down is made from there.
        list.scrollToPosition(0);
        waitFor("the top", () -> !list.canScrollVertically(-1));
        RefreshPull.down(screen.findViewById(R.id.at_colloct_smf));
        waitFor("the first page again", () -> Rows.count(list) == 2);

        // selecting
        screen.findViewById(R.id.at_colloct_edit).performClick();
        assertEquals("取消", text(screen, R.id.at_colloct_edit));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.at_colloct_edit_bom_rl).getVisibility());
        // The check boxes appear only once the rows rebind, so this waits rather than asserting at
        // once.
        waitFor("the check boxes", () -> Rows.row(list, 0).findViewById(R.id.item_frg_colloct_checked).getVisibility() == View.VISIBLE);
        Rows.row(list, 0).performClick();
        // In edit mode a row tap toggles that row's selection, and the delete label shows the
        // count; one row gives (1).
        assertEquals("删除(1)", text(screen, R.id.at_colloct_check_delete));
        screen.findViewById(R.id.at_colloct_allcheck).performClick();
        waitFor("all selected", () -> "删除(2)".equals(text(screen, R.id.at_colloct_check_delete)));
        screen.findViewById(R.id.at_colloct_check_clear).performClick();
        waitFor("none selected", () -> "删除".equals(text(screen, R.id.at_colloct_check_delete)));
        // Clearing also unchecks select-all. Selecting both rows by hand checks it again, so the
        // box follows the selected count against the row total.
        assertEquals(false, ((CheckBox) screen.findViewById(R.id.at_colloct_allcheck)).isChecked());
        Rows.row(list, 1).performClick();
        Rows.row(list, 0).performClick();
        assertEquals(true, ((CheckBox) screen.findViewById(R.id.at_colloct_allcheck)).isChecked());

        // deleting the two
        screen.findViewById(R.id.at_colloct_check_delete).performClick();
        waitFor("the delete", () -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        String ids = backend.calls("v1/favorite/remBatchFavorite").get(0).form.get("id");
        // The ids come comma-joined in either order, so both orders are accepted.
        assertTrue(ids, "9001,9002".equals(ids) || "9002,9001".equals(ids));
        assertEquals("POST", backend.calls("v1/favorite/remBatchFavorite").get(0).method);
        // After a success the list reloads. This is the fourth myFavorite call, after the first
        // load, the pull-up and the pull-down, and edit mode is left.
        waitFor("the list reloaded", () -> backend.calls("v1/favorite/myFavorite").size() == 4);
        assertEquals("编辑", text(screen, R.id.at_colloct_edit));
        assertEquals(View.GONE, screen.findViewById(R.id.at_colloct_edit_bom_rl).getVisibility());

        // out of selection a tap opens the good
        waitFor("the rows", () -> Rows.count(list) == 2);
        // Out of edit mode a tap opens a detail: row 0 opens a DetailActivity by item_id, row 1 a
        // VphGoodsDetailActivity by goods_id.
        Rows.row(list, 0).performClick();
        assertEquals(612345678901L, next(DetailActivity.class).getIntent().getLongExtra("item_id", 0));
        Rows.row(list, 1).performClick();
        assertEquals("6917", next(VphGoodsDetailActivity.class).getIntent().getStringExtra("goods_id"));
    }

    @Test
    public void aFailedDeleteShowsItsMessage() throws Exception {
        // Set before open, so the first delete already gets the refusal.
        backend.answer("v1/favorite/remBatchFavorite", "{\"code\":0,\"msg\":\"删除失败\"}");
        ColloctActivity screen = open();
        RecyclerView list = screen.findViewById(R.id.at_colloct_recycle);
        screen.findViewById(R.id.at_colloct_edit).performClick();
        Rows.row(list, 1).performClick();
        screen.findViewById(R.id.at_colloct_check_delete).performClick();
        waitFor("the message", () -> "删除失败".equals(ShadowToast.getTextOfLatestToast()));
        // Only the tapped second row is sent.
        assertEquals("9002", backend.calls("v1/favorite/remBatchFavorite").get(0).form.get("id"));
        // On failure the count and the edit bar stay, so the same selection can be deleted again.
        assertEquals("删除(1)", text(screen, R.id.at_colloct_check_delete));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.at_colloct_edit_bom_rl).getVisibility());
    }
}
