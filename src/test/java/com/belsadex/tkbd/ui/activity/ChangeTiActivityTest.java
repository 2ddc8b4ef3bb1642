/*
 * The withdraw screen loads the bound account, and its change button opens the account editor. The
 * editor loads the name and the masked account. Submit posts the name and account, then finishes.
 * The withdraw screen is paused and stopped while the editor is open, and restarting it reads the
 * account again. An empty name sends nothing. A refused bind toasts its msg and keeps the editor
 * open.
 */
package com.belsadex.tkbd.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.belsadex.tkbd.JobTestBase;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.utils.SpUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** The withdrawal account — name and Alipay account, reached from the withdraw screen. */
public class ChangeTiActivityTest extends JobTestBase {

    /**
     * Each test starts with a token and the stored role "2".
     */
    @Before
    public void login() {
        SpUtil.putString(RuntimeEnvironment.getApplication(), SpUtil.tokenId, "token-e6");
        SpUtil.putString(RuntimeEnvironment.getApplication(), SpUtil.urole, "2");
    }

    private static EditText field(ChangeTiActivity change, int id) {
        return change.findViewById(id);
    }

    @Test
    public void bindsTheNewAccountAndWithdrawShowsIt() throws Exception {
        // Kept as an ActivityController so its lifecycle can be driven by hand: paused and stopped
        // while the editor is open, then restarted.
        ActivityController<TiXianActivity> tixian = Robolectric.buildActivity(TiXianActivity.class,
                new Intent().putExtra("Account", "128.50")).setup();
        TextView account = tixian.get().findViewById(R.id.at_tixian_zhifubao);
        waitFor("the account", () -> account.length() > 0);
        tixian.get().findViewById(R.id.at_tixian_change).performClick();
        // Pausing and stopping now stands for leaving the screen, so the later restart and resume
        // run as on a return.
        tixian.pause().stop();

        ChangeTiActivity change = next(ChangeTiActivity.class);
        waitFor("the bound account", () -> field(change, R.id.at_changeti_account).length() > 0);
        assertEquals("张伟", field(change, R.id.at_changeti_etName).getText().toString());
        assertEquals("138****8000", field(change, R.id.at_changeti_account).getText().toString());

        field(change, R.id.at_changeti_etName).setText("李娜");
        field(change, R.id.at_changeti_account).setText("13900139000");
        change.findViewById(R.id.at_changeti_updata).performClick();
        waitFor("the screen to close", change::isFinishing);
        Backend.Call bind = backend.calls("v1/order/bindAccount").get(0);
        assertEquals("李娜", bind.param("name"));
        assertEquals("13900139000", bind.param("account"));

        // back on the withdraw screen the account is read again
        backend.answer("v1/order/getAccount", "{\"code\":1,\"msg\":\"成功\",\"data\":{\"account\":\"139****9000\",\"name\":\"李娜\"}}");
        // The new getAccount answer is set before the restart, so the refreshed label shows the
        // newly bound masked account.
        tixian.restart().resume();
        waitFor("the new account", () -> "139****9000".equals(account.getText().toString()));
    }

    @Test
    public void nameIsNeededAndRefusalShown() throws Exception {
        ChangeTiActivity change = start(ChangeTiActivity.class, new Intent());
        waitFor("the bound account", () -> field(change, R.id.at_changeti_account).length() > 0);
        // With the name cleared, submit sends no bind request at all.
        field(change, R.id.at_changeti_etName).setText("");
        change.findViewById(R.id.at_changeti_updata).performClick();
        assertTrue(backend.calls("v1/order/bindAccount").isEmpty());

        // A code 0 bind answer shows its msg as a toast and leaves the editor open.
        backend.answer("v1/order/bindAccount", "{\"code\":0,\"msg\":\"支付宝账号格式不正确\"}");
        field(change, R.id.at_changeti_etName).setText("张伟");
        change.findViewById(R.id.at_changeti_updata).performClick();
        waitFor("the server's msg", () -> "支付宝账号格式不正确".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(change.isFinishing());
    }
}
