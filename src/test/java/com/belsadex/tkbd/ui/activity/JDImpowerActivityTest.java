/*
 * Checks JDImpowerActivity, which edits a JD grant passed in as a Parcelable and saves it through
 * jdGrant. open builds the bean from GRANT with Gson, as the platform list would pass it. The
 * first test edits the key, picks an expiry date and expects the screen to close after saving with
 * the edited fields. The second expects a refused save to show its msg, keep the screen open and
 * send no vphGrant call.
 */
package com.belsadex.tkbd.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.belsadex.tkbd.JobTestBase;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.StoredLogin;
import com.belsadex.tkbd.moudle.network.bean.GrantPowerBean;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** The JD grant (union id, key, expiry) edited and saved. */
public class JDImpowerActivityTest extends JobTestBase {

    /**
     * The JSON fields map onto JdGrantBean through Gson, so they must use the bean's field names.
     */
    static final String GRANT = "{\"union_id\":\"1001234567\",\"access_token\":\"jd_7a6b5c4d3e2f1a0b\","
            + "\"expire_at\":\"2024-12-31\",\"expire_time\":\"2024-12-31\",\"help_url\":\"https://m.portal.example/help/jdgrant\"}";

    private static JDImpowerActivity open() {
        // as ImportChangePlatFormActivity's JD row starts it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JDImpowerActivity.class);
        intent.putExtra("grantPowerBean", new Gson().fromJson(GRANT, GrantPowerBean.DataBean.JdGrantBean.class));
        return start(JDImpowerActivity.class, intent);
    }

    @Test
    public void grantIsEditedAndSaved() throws Exception {
        StoredLogin.as("1");
        JDImpowerActivity activity = open();
        EditText key = activity.findViewById(R.id.at_jd_impower_key);
        // The key field must be filled from the bean's access_token when the screen opens.
        assertEquals("jd_7a6b5c4d3e2f1a0b", key.getText().toString());
        key.setText("jd_new_key");
        activity.findViewById(R.id.at_jd_impower_time).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so month 2 shows as 3. The label has no zero padding.
        picker.updateDate(2025, 2, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The main looper is idled so the picker's callback has run before the label is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2025-3-5", ((TextView) activity.findViewById(R.id.at_jd_impower_time)).getText().toString());

        activity.findViewById(R.id.at_jd_impower_save).performClick();
        waitFor("the save", activity::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // union_id comes from the bean unchanged, access_token is the edited key, and expires_at
        // is the picked label text.
        Backend.Call save = backend.calls("v1/user/jdGrant").get(0);
        assertEquals("1001234567", save.form.get("union_id"));
        assertEquals("jd_new_key", save.form.get("access_token"));
        assertEquals("2025-3-5", save.form.get("expires_at"));
    }

    @Test
    public void refusedGrantStaysWithItsMessage() throws Exception {
        StoredLogin.as("1");
        backend.answer("v1/user/jdGrant", "{\"code\":0,\"msg\":\"授权信息无效\"}");
        JDImpowerActivity activity = open();
        activity.findViewById(R.id.at_jd_impower_save).performClick();
        waitFor("the message", () -> "授权信息无效".equals(ShadowToast.getTextOfLatestToast()));
        // The screen stays open on a refusal, and only jdGrant was called.
        assertFalse(activity.isFinishing());
        assertTrue(backend.calls("v1/user/vphGrant").isEmpty());
    }
}
