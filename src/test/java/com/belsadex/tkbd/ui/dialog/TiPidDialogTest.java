/*
 * Checks that a quick-login answer with bind_pid 0, received on PhoneCodeActivity, shows a
 * TiPidDialog, stores no token and leaves the activity open; tapping the dialog's confirm button
 * then closes it. shown finds the dialog, and the test polls it through waitFor for both the
 * appear and the close steps.
 */
package com.belsadex.tkbd.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.EditText;

import com.belsadex.tkbd.JobTestBase;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.ui.activity.PhoneCodeActivity;
import com.belsadex.tkbd.utils.SpUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** An account with no promotion id bound (bind_pid 0) is told so and not logged in. */
public class TiPidDialogTest extends JobTestBase {

    /**
     * Returns the first TiPidDialog still added to the fragment manager, or null; once it is
     * dismissed it is no longer added, so null marks the notice as closed.
     */
    private static TiPidDialog shown(PhoneCodeActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof TiPidDialog && f.isAdded()) {
                return (TiPidDialog) f;
            }
        }
        return null;
    }

    @Test
    public void accountWithoutPidIsStoppedAtLogin() throws Exception {
        backend.answer("v1/login/quickLogin", "{\"code\":1,\"msg\":\"成功\",\"data\":{\"id\":1001,\"tokenid\":\"tk_1\","
                + "\"nickname\":\"小美\",\"mobile\":\"13800138000\",\"urole\":1,\"bind_pid\":0}}");
        // as LoginPhoneActivity starts it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhoneCodeActivity.class);
        // The phone number goes in the extra that the code screen reads; it matches the mobile
        // field in the stubbed answer.
        intent.putExtra("phone", "13800138000");
        PhoneCodeActivity activity = start(PhoneCodeActivity.class, intent);
        EditText code = activity.findViewById(R.id.at_code_et);
        // Characters are appended one at a time, so each change reaches the field's text listeners
        // the way typing would.
        for (char c : "12345".toCharArray()) {
            code.append(String.valueOf(c));
        }
        // The dialog must be both added and have a view, because the next step clicks a button
        // inside that view.
        waitFor("the no-pid notice", () -> shown(activity) != null && shown(activity).getView() != null);
        // An empty stored token shows that the answer's tokenid tk_1 was not saved.
        assertEquals("", SpUtil.getString(activity, SpUtil.tokenId));
        // The activity is not finishing, so the account stays on the code screen.
        assertFalse(activity.isFinishing());

        shown(activity).getView().findViewById(R.id.dialog_tipid_sure).performClick();
        waitFor("the notice closed", () -> shown(activity) == null);
    }
}
