/*
 * Drives the subsidy screens against the backend's answers. open() logs a partner in, starts
 * SubsidyMainActivity and waits until both listed goods are bound. detail() taps the first good
 * and waits for SubsidyGoodDetailActivity to show its total. Each test then acts as the user would
 * (module switch, help and preview links, adding a favourite, editing or deleting a good) and
 * checks the requests the backend recorded along with the toasts and views shown. backend.answer
 * replaces a path's reply to reach the failure branches.
 */
package com.belsadex.tkbd.subsidy.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belsadex.tkbd.JobTestBase;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.ui.activity.WebViewActivity;
import com.belsadex.tkbd.ui.customview.SwitchButton;
import com.belsadex.tkbd.utils.SpUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** Subsidies — the module switch, adding favourites, editing and deleting a subsidised good. */
public class SubsidyMainTest extends JobTestBase {

    /**
     * The token and role "1" are stored before the start so the screen loads as a logged-in
     * partner.
     */
    private SubsidyMainActivity open() throws Exception {
        // UserToolAdapter's 补贴管理 tile, for a logged-in user
        SpUtil.putString(RuntimeEnvironment.getApplication(), SpUtil.tokenId, "tok1");
        SpUtil.putString(RuntimeEnvironment.getApplication(), SpUtil.urole, "1");
        SubsidyMainActivity main = start(SubsidyMainActivity.class, new Intent(RuntimeEnvironment.getApplication(), SubsidyMainActivity.class));
        RecyclerView list = main.findViewById(R.id.at_subsidymain_recycleView);
        // The wait requires the second row's holder as well as the count, so later row() calls at
        // positions 0 and 1 find bound views.
        waitFor("the goods", () -> list.getAdapter().getItemCount() == 2 && list.findViewHolderForAdapterPosition(1) != null);
        return main;
    }

    /**
     * Reads a TextView's text by id under a row view; the Activity overload below does the same
     * across the whole screen.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Unlike Rows.row, this neither scrolls nor lays out, so an unbound position gives a null
     * holder and a NullPointerException. Callers wait for the holder first.
     */
    private static View row(Activity activity, int list, int position) {
        return ((RecyclerView) activity.findViewById(list)).findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void goodsShowAndTheModuleSwitches() throws Exception {
        SubsidyMainActivity main = open();
        // Checks the first row's formatting: the subsidy with two decimals and its unit, the
        // period, the total and remaining orders, and the shelf status.
        View first = row(main, R.id.at_subsidymain_recycleView, 0);
        assertEquals("1夏季冰丝防晒衣女", text(first, R.id.item_subsidymain_stitle));
        assertEquals("补贴：5.00元", text(first, R.id.item_subsidymain_subsidy));
        assertEquals("活动时间： 2024-03-01至2024-03-31", text(first, R.id.item_subsidymain_time));
        assertEquals("共100单", text(first, R.id.item_subsidymain_allorder));
        assertEquals("剩余62单", text(first, R.id.item_subsidymain_residueOrder));
        assertEquals("上架", text(first, R.id.item_subsidymain_status));
        SwitchButton on = main.findViewById(R.id.at_subsidymain_ck);
        assertTrue(on.isChecked());

        // Tapping the switch sends switchModule with module "subsidy" and status "0". The answer
        // arrives asynchronously, so the success toast marks when to check the recorded call and
        // the unchecked state.
        on.performClick();
        waitFor("the switch saved", () -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        Backend.Call off = backend.calls("v1/appset/switchModule").get(0);
        assertEquals("subsidy", off.param("module"));
        assertEquals("0", off.param("status"));
        assertFalse(on.isChecked());

        // Help and preview each start WebViewActivity with a url extra. getNextStartedActivity
        // consumes the intent, so the second call sees the preview's.
        main.findViewById(R.id.at_subsidymain_question).performClick();
        Intent help = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), help.getComponent().getClassName());
        assertEquals("https://m.portal.example/help/subsidy", help.getStringExtra("url"));
        main.findViewById(R.id.at_subsidymain_preview).performClick();
        assertEquals("https://m.portal.example/subsidy/preview", shadowOf(main).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void favouriteIsAddedOnce() throws Exception {
        SubsidyMainActivity main = open();
        // The add button opens AddSubsidyListActivity, which requests favourites starting at page
        // 1.
        main.findViewById(R.id.at_addSubsidy_main).performClick();
        AddSubsidyListActivity add = next(AddSubsidyListActivity.class);
        RecyclerView list = add.findViewById(R.id.at_addsubsidylist_recycleView);
        waitFor("the favourites", () -> list.getAdapter().getItemCount() == 2 && list.findViewHolderForAdapterPosition(1) != null);
        assertEquals("1", backend.calls("v1/subsidy/favoriteGoods").get(0).param("page"));

        // A row already added shows 已添加 and refuses a second add with a toast. The count check
        // further down proves this tap sent no request.
        TextView added = row(add, R.id.at_addsubsidylist_recycleView, 0).findViewById(R.id.item_addSubsidy_isadd);
        assertEquals("已添加", added.getText().toString());
        added.performClick();
        assertEquals("不可重复添加", ShadowToast.getTextOfLatestToast());

        TextView toAdd = row(add, R.id.at_addsubsidylist_recycleView, 1).findViewById(R.id.item_addSubsidy_isadd);
        assertEquals("添加", toAdd.getText().toString());
        // Adding row 1 sends its item id and platform "3". After success the label flips to 已添加,
        // and exactly one addSubsidyGoods call exists.
        toAdd.performClick();
        waitFor("the added one", () -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        Backend.Call call = backend.calls("v1/subsidy/addSubsidyGoods").get(0);
        assertEquals("100008348542", call.param("item_id"));
        assertEquals("3", call.param("platform"));
        waitFor("the row marked", () -> "已添加".equals(text(row(add, R.id.at_addsubsidylist_recycleView, 1), R.id.item_addSubsidy_isadd)));
        assertEquals(1, backend.calls("v1/subsidy/addSubsidyGoods").size());

        // The replaced answers apply to the next requests: one favourite not yet added, and an add
        // that fails with code 0.
        backend.answer("v1/subsidy/addSubsidyGoods", "{\"code\":0,\"msg\":\"补贴商品已达上限\"}");
        backend.answer("v1/subsidy/favoriteGoods", "{\"code\":1,\"data\":[{\"item_id\":\"9\",\"platform\":\"2\",\"item_title\":\"t\","
                + "\"pic\":\"\",\"orig_price\":\"9\",\"final_price\":\"8\",\"coupon_price\":\"1\",\"commission_price\":\"1\",\"is_add\":\"0\"}]}");
        add.finish();
        // a failed add says why
        AddSubsidyListActivity again = start(AddSubsidyListActivity.class, new Intent(RuntimeEnvironment.getApplication(), AddSubsidyListActivity.class));
        RecyclerView list2 = again.findViewById(R.id.at_addsubsidylist_recycleView);
        waitFor("the favourites", () -> list2.getAdapter().getItemCount() == 1 && list2.findViewHolderForAdapterPosition(0) != null);
        row(again, R.id.at_addsubsidylist_recycleView, 0).findViewById(R.id.item_addSubsidy_isadd).performClick();
        // A failed add shows the server's msg and leaves the row's label at 添加.
        waitFor("the server msg", () -> "补贴商品已达上限".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("添加", text(row(again, R.id.at_addsubsidylist_recycleView, 0), R.id.item_addSubsidy_isadd));
    }

    /**
     * Sets the latest DatePickerDialog and confirms it. The month argument is zero-based as in
     * DatePicker, so 3 arrives in the request as 4.
     */
    private static void pickDate(int year, int month, int day) {
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Opens the first good's detail. A total field reading 100, matching the list's 共100单, shows
     * that the detail load has arrived.
     */
    private SubsidyGoodDetailActivity detail(SubsidyMainActivity main) throws Exception {
        row(main, R.id.at_subsidymain_recycleView, 0).performClick();
        SubsidyGoodDetailActivity detail = next(SubsidyGoodDetailActivity.class);
        waitFor("the good", () -> "100".equals(text(detail, R.id.at_subsidyGoodDetail_allorder)));
        return detail;
    }

    @Test
    public void subsidyIsEditedWithDatesTotalAndOffShelf() throws Exception {
        SubsidyGoodDetailActivity detail = detail(open());
        // The detail load identifies the good by the first row's item id and platform "1".
        Backend.Call load = backend.calls("v1/subsidy/subsidyGoods").get(0);
        assertEquals("612345678901", load.param("item_id"));
        assertEquals("1", load.param("platform"));
        assertEquals("5.00", text(detail, R.id.at_subsidyGoodDetail_subsidy));
        assertEquals("￥59.00", text(detail, R.id.at_subsidyGoodDetail_finalprice));
        // The switch starts checked. Tapping it before saving leads the edit to carry status "4".
        SwitchButton status = detail.findViewById(R.id.at_subsidyGoodDetail_status);
        assertTrue(status.isChecked());

        ((EditText) detail.findViewById(R.id.at_subsidyGoodDetail_subsidy)).setText("6.5");
        ((EditText) detail.findViewById(R.id.at_subsidyGoodDetail_allorder)).setText("200");
        detail.findViewById(R.id.at_subsidyGoodDetail_startTime).performClick();
        pickDate(2024, 3, 1);
        detail.findViewById(R.id.at_subsidyGoodDetail_endTime).performClick();
        pickDate(2024, 3, 30);
        status.performClick();
        // Sure validates, then posts. The screen finishes only on a successful save, so
        // isFinishing marks the save.
        detail.findViewById(R.id.at_subsidyGoodDetail_sure).performClick();

        waitFor("the edit saved", detail::isFinishing);
        Backend.Call edit = backend.calls("v1/subsidy/editSubsidyGoods").get(0);
        assertEquals("POST", edit.method);
        assertEquals("7001", edit.param("id"));
        assertEquals("4", edit.param("status"));
        assertEquals("6.5", edit.param("subsidy"));
        // The dates are sent unpadded with the zero-based month plus one: picks of month 3 with
        // days 1 and 30 become month 4 with days 1 and 30.
        assertEquals("2024-4-1", edit.param("start"));
        assertEquals("2024-4-30", edit.param("end"));
        assertEquals("200", edit.param("total"));
    }

    @Test
    public void wrongNumbersAreRefusedAndAFailedEditSaysWhy() throws Exception {
        SubsidyGoodDetailActivity detail = detail(open());
        EditText subsidy = detail.findViewById(R.id.at_subsidyGoodDetail_subsidy);
        EditText total = detail.findViewById(R.id.at_subsidyGoodDetail_allorder);
        // A non-numeric subsidy and then a fractional total are each refused with a toast. The
        // count check shows neither reached editSubsidyGoods.
        subsidy.setText("五元");
        detail.findViewById(R.id.at_subsidyGoodDetail_sure).performClick();
        assertEquals("请输入正确的补贴值", ShadowToast.getTextOfLatestToast());
        subsidy.setText("5");
        total.setText("1.5");
        detail.findViewById(R.id.at_subsidyGoodDetail_sure).performClick();
        assertEquals("请输入正确的总单量", ShadowToast.getTextOfLatestToast());
        assertEquals(0, backend.calls("v1/subsidy/editSubsidyGoods").size());

        // With valid numbers the request goes out, but a code-0 answer shows its msg and the
        // screen stays open.
        backend.answer("v1/subsidy/editSubsidyGoods", "{\"code\":0,\"msg\":\"补贴金额超出限制\"}");
        total.setText("10");
        detail.findViewById(R.id.at_subsidyGoodDetail_sure).performClick();
        waitFor("the server msg", () -> "补贴金额超出限制".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(detail.isFinishing());
    }

    @Test
    public void subsidisedGoodIsDeleted() throws Exception {
        SubsidyMainActivity main = open();
        SubsidyGoodDetailActivity detail = detail(main);
        // Delete sends remSubsidyGoods with the same item id and platform the detail load used,
        // and closes the screen.
        detail.findViewById(R.id.at_subsidyGoodDetail_delete).performClick();
        waitFor("the delete", detail::isFinishing);
        Backend.Call delete = backend.calls("v1/subsidy/remSubsidyGoods").get(0);
        assertEquals("612345678901", delete.param("item_id"));
        assertEquals("1", delete.param("platform"));
    }
}
