/*
 * Opens the grant screen with a grant bean parsed by Gson, edits the key field and saves, then
 * checks the form recorded on v1/user/vphGrant and that nothing went to v1/user/jdGrant. A success
 * answer toasts and finishes the screen; a code 0 answer toasts its msg and leaves it open.
 */
package com.belsadex.tkbd.vph.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.belsadex.tkbd.JobTestBase;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.StoredLogin;
import com.belsadex.tkbd.moudle.network.bean.GrantPowerBean;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** The Vipshop grant (union id, key, expiry) saved through its own address. */
public class VphImpowerActivityTest extends JobTestBase {

    /**
     * Builds the explicit intent itself and passes the bean as the grantPowerBean extra; the key
     * field is filled from the bean's access_token.
     */
    private static VphImpowerActivity open() {
        // no screen starts it; it takes the same grant extra as JDImpowerActivity
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VphImpowerActivity.class);
        intent.putExtra("grantPowerBean", new Gson().fromJson("{\"union_id\":\"vph_5566\",\"access_token\":\"vk_01\","
                + "\"expire_at\":\"2024-12-31\"}", GrantPowerBean.DataBean.JdGrantBean.class));
        return start(VphImpowerActivity.class, intent);
    }

    @Test
    public void grantIsSavedAsVipshops() throws Exception {
        StoredLogin.as("1");
        VphImpowerActivity activity = open();
        EditText key = activity.findViewById(R.id.at_vph_impower_key);
        assertEquals("vk_01", key.getText().toString());
        // Editing the key before saving shows the form takes the field's current text, not the
        // extra's value.
        key.setText("vk_02");
        activity.findViewById(R.id.at_vph_impower_save).performClick();
        waitFor("the save", activity::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        Backend.Call save = backend.calls("v1/user/vphGrant").get(0);
        assertEquals("vph_5566", save.form.get("union_id"));
        assertEquals("vk_02", save.form.get("access_token"));
        // The bean's JSON names the expiry expire_at while the saved form names it expires_at, so
        // this checks that mapping.
        assertEquals("2024-12-31", save.form.get("expires_at"));
        assertTrue(backend.calls("v1/user/jdGrant").isEmpty());
    }

    @Test
    public void refusedGrantStaysWithItsMessage() throws Exception {
        StoredLogin.as("1");
        backend.answer("v1/user/vphGrant", "{\"code\":0,\"msg\":\"唯品会授权失败\"}");
        VphImpowerActivity activity = open();
        activity.findViewById(R.id.at_vph_impower_save).performClick();
        waitFor("the message", () -> "唯品会授权失败".equals(ShadowToast.getTextOfLatestToast()));
        // A refused save leaves the screen open with its fields, so the user can try again.
        assertFalse(activity.isFinishing());
    }
}
