package com.belsadex.tkbd.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.belsadex.tkbd.JobTestBase;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.Rows;
import com.belsadex.tkbd.ui.utils.ToSelectActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Nearby deals (v1/near/list) and the city picker from province.json. */
public class NearByActivityTest extends JobTestBase {

    /**
     * Two deals whose titles, prices and sale counts the first test reads; 1007 is the second
     * row's id that DetailActivity must receive.
     */
    private static final String LIST = "{\"code\":1,\"msg\":\"ok\",\"data\":["
            + "{\"id\":1006,\"stitle\":\"牛肉面套餐\",\"pic\":\"${base}img/a.png\",\"final_price\":\"39.90\",\"sale_num\":\"862\"},"
            + "{\"id\":1007,\"stitle\":\"鲜花束\",\"pic\":\"${base}img/b.png\",\"final_price\":\"99.00\",\"sale_num\":\"315\"}]}";

    /**
     * Going through ToSelectActivity's route, not a direct intent, also covers the mapping from
     * the address to NearByActivity.
     */
    private NearByActivity open() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle route = new Bundle();
        route.putString(ToSelectActivity.TONEXT, "tkbd://nearbuy");
        ToSelectActivity.toChangedActivity(host, route);
        return next(NearByActivity.class);
    }

    /**
     * Depth-first walk that adds each view before its children, the root included, so every wheel
     * and button in the dialog is reached.
     */
    private static void collect(View view, List<View> found) {
        found.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    /** Turns a wheel to a row, as the user's scroll does. */
    private static void turn(NumberPicker wheel, int value) {
        // setValue does not notify the listener, so it is called by hand with the old and new
        // values; the check that the city wheel shows 宁波市 after the province turns depends on
        // this.
        int old = wheel.getValue();
        wheel.setValue(value);
        if (shadowOf(wheel).getOnValueChangeListener() != null) {
            shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, old, value);
        }
    }

    @Test
    public void nearbyGoodsAndACityPicked() throws Exception {
        backend.answer("v1/near/list", LIST);
        NearByActivity screen = open();
        RecyclerView list = screen.findViewById(R.id.at_nearBuy_recyclerView);
        waitFor("the nearby goods", () -> Rows.count(list) == 2);
        List<String> first = texts(Rows.row(list, 0));
        // Passing the list's text as the message shows every text found if the check fails; ￥39.90
        // and 同城热卖862份 are built from final_price and sale_num.
        assertTrue(first.toString(), first.contains("牛肉面套餐") && first.contains("￥39.90") && first.contains("同城热卖862份"));

        screen.findViewById(R.id.at_nearBy_selectCity).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        List<View> views = new ArrayList<>();
        collect(picker.getWindow().getDecorView(), views);
        List<NumberPicker> wheels = new ArrayList<>();
        TextView ok = null;
        for (View view : views) {
            if (view instanceof NumberPicker) {
                wheels.add((NumberPicker) view);
            } else if (view instanceof TextView && "确定".contentEquals(((TextView) view).getText())) {
                ok = (TextView) view;
            }
        }
        assertEquals(3, wheels.size());
        assertEquals("浙江省", wheels.get(0).getDisplayedValues()[1]);
        turn(wheels.get(0), 1);
        assertEquals("宁波市", wheels.get(1).getDisplayedValues()[1]);
        turn(wheels.get(1), 1);
        turn(wheels.get(2), 1);
        ok.performClick();
        // Province, city and district are joined with no separator.
        assertEquals("浙江省宁波市江北区", ((TextView) screen.findViewById(R.id.at_nearBy_city)).getText().toString());

        Rows.row(list, 1).performClick();
        // The id travels as a long extra, and the default 0 can never equal 1007.
        assertEquals(1007L, next(DetailActivity.class).getIntent().getLongExtra("goodId", 0));
    }

    @Test
    public void aFailedAnswerShowsItsMessage() throws Exception {
        backend.answer("v1/near/list", "{\"code\":0,\"msg\":\"定位失败\"}");
        open();
        waitFor("the message", () -> "定位失败".equals(ShadowToast.getTextOfLatestToast()));
    }
}
