/*
 * The platform screen opens the three-rate screen with a platform number, and that screen loads
 * its rates as percent labels. A rate row opens the single-rate screen, whose number picker dialog
 * saves only that rate. The pdd button sends platform 1 and the tb button sends 0. The direct
 * start uses 2. A code 0 answer shows its msg as a toast. With no rates loaded, a rate row opens
 * nothing.
 */
package com.belsadex.tkbd.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.belsadex.tkbd.JobTestBase;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.StoredLogin;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import backend.Backend;

/** A platform's three rebate rates, one of them picked and saved. */
public class ChangePlatFormActivityTest extends JobTestBase {

    private static ChangePlatFormActivity open() {
        // as UserToolAdapter's 返利设置 tile and SettingActivity start it
        return start(ChangePlatFormActivity.class, new Intent(RuntimeEnvironment.getApplication(), ChangePlatFormActivity.class));
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first search for the first view of the given type, and with the exact text when text
     * is not null. Matching on text casts to TextView, so text is only usable with TextView types.
     * Returns null when nothing matches.
     */
    private static <T extends View> T find(View view, Class<T> type, String text) {
        if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void pddRateIsPickedAndSaved() throws Exception {
        StoredLogin.as("1");
        ChangePlatFormActivity platforms = open();
        platforms.findViewById(R.id.at_changeplatform_pdd).performClick();
        ThreeFanLiSettingActivity three = next(ThreeFanLiSettingActivity.class);
        // urate 70 shows as "70%". The request's platform is 1 for the pdd button.
        waitFor("the rates", () -> text(three, R.id.at_threefanliSetting_tvurate).equals("70%"));
        assertEquals("1", backend.calls("v1/appset/getFanli").get(0).param("platform"));
        assertEquals("10%", text(three, R.id.at_threefanliSetting_tvprate));

        three.findViewById(R.id.at_threefanliSetting_rlurate).performClick();
        DLFanLiSettingActivity rate = next(DLFanLiSettingActivity.class);
        assertEquals("70%", text(rate, R.id.at_dlfanliSetting_rate));
        rate.findViewById(R.id.at_dlfanliSetting_llrate).performClick();
        // The picker is the latest dialog shown. Its NumberPicker starts on the current rate, 70.
        Dialog picker = ShadowDialog.getLatestDialog();
        NumberPicker wheel = find(picker.getWindow().getDecorView(), NumberPicker.class, null);
        assertEquals(70, wheel.getValue());
        // Setting 35 and confirming sends urate "35" for platform 1 with no prate key, so only the
        // edited rate is saved and its label becomes "35%".
        wheel.setValue(35);
        find(picker.getWindow().getDecorView(), TextView.class, "确定").performClick();
        waitFor("the saved rate", () -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("35%", text(rate, R.id.at_dlfanliSetting_rate));
        Backend.Call save = backend.calls("v1/appset/setFanli").get(0);
        assertEquals("35", save.form.get("urate"));
        assertEquals("1", save.form.get("platform"));
        assertFalse(save.form.containsKey("prate"));

        // back on the rates (onRestart), they are asked for again
        ReflectionHelpers.callInstanceMethod(three, "onRestart");
        waitFor("the rates again", () -> backend.calls("v1/appset/getFanli").size() == 2);
    }

    @Test
    public void failedAnswersShowTheirMessage() throws Exception {
        StoredLogin.as("1");
        backend.answer("v1/appset/getFanli", "{\"code\":0,\"msg\":\"暂无权限\"}");
        ChangePlatFormActivity platforms = open();
        platforms.findViewById(R.id.at_changeplatform_tb).performClick();
        ThreeFanLiSettingActivity three = next(ThreeFanLiSettingActivity.class);
        waitFor("the message", () -> "暂无权限".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0", backend.calls("v1/appset/getFanli").get(0).param("platform"));
        // nothing loaded: the rows open nothing
        three.findViewById(R.id.at_threefanliSetting_rlpurate).performClick();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        backend.answer("v1/appset/setFanli", "{\"code\":0,\"msg\":\"比例超出上限\"}");
        // Started directly with type "pprate", platform 2 and rate "5". Confirming without moving
        // the wheel sends pprate "5", and the refusal's msg is toasted.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DLFanLiSettingActivity.class);
        intent.putExtra("type", "pprate");
        intent.putExtra("platform", 2);
        intent.putExtra("rate", "5");
        DLFanLiSettingActivity rate = start(DLFanLiSettingActivity.class, intent);
        rate.findViewById(R.id.at_dlfanliSetting_llrate).performClick();
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class, "确定").performClick();
        waitFor("the message", () -> "比例超出上限".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("5", backend.calls("v1/appset/setFanli").get(0).form.get("pprate"));
    }
}
