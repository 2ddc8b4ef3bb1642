/*
 * Checks that an answer with code 403 from the grant-info call on the grant screen brings up an
 * ImPowerDialog, and that tapping its confirm button starts a screen that depends on the stored
 * login role. grantFromPrompt runs the whole flow and returns the intent that was started. Each
 * test only sets the role with StoredLogin.as before calling it, then asserts on that intent's
 * target class and extras.
 */
package com.belsadex.tkbd.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.belsadex.tkbd.JobTestBase;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.StoredLogin;
import com.belsadex.tkbd.ui.activity.GrantPowerActivity;
import com.belsadex.tkbd.ui.activity.ImportChangePlatFormActivity;
import com.belsadex.tkbd.ui.activity.PowerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

/** An answer saying a grant is missing (code 403) brings up the grant prompt. */
public class ImPowerDialogTest extends JobTestBase {

    /**
     * Scans the activity's fragments and returns the first ImPowerDialog that has a view, or null.
     * A dialog that is removed or not yet created has no view, so null means no prompt is on
     * screen, and the wait for the prompt to close relies on this.
     */
    private static ImPowerDialog prompt(GrantPowerActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof ImPowerDialog && f.getView() != null) {
                return (ImPowerDialog) f;
            }
        }
        return null;
    }

    /** The screen on top answers 403; the prompt's 去授权 is tapped; the started grant screen. */
    private Intent grantFromPrompt() throws Exception {
        // The answer is set before the activity is built, so the grant-info request made while the
        // screen runs already gets the 403 body.
        backend.answer("v1/user/grantInfo", "{\"code\":403,\"msg\":\"请先授权\"}");
        Context app = RuntimeEnvironment.getApplication();
        // what Android reports as the task's top activity
        ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
        top.topActivity = new ComponentName(app, GrantPowerActivity.class);
        // The fake task list, with GrantPowerActivity on top, is installed before setup, so any
        // code that reads the running tasks while handling the 403 already sees it.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(top));
        // setup() takes the activity through create, start and resume before the wait begins.
        ActivityController<GrantPowerActivity> controller = Robolectric.buildActivity(GrantPowerActivity.class,
                new Intent(app, GrantPowerActivity.class)).setup();
        GrantPowerActivity activity = controller.get();
        try {
            waitFor("the grant prompt", () -> prompt(activity) != null);
            // Taps the prompt's confirm button, the one labelled 去授权 in the flow described above.
            prompt(activity).getView().findViewById(R.id.dialog_impower_sure).performClick();
            waitFor("the prompt closed", () -> prompt(activity) == null);
            // Takes the next started intent recorded by the application's shadow, which is
            // expected to be the one launched by the confirm tap.
            return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } finally {
            // Tears the activity down in finally, so a failed wait or assertion does not leave it
            // running.
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void partnerIsSentToThePlatformGrants() throws Exception {
        // Role "1" must lead to the platform-grants screen.
        StoredLogin.as("1");
        Intent next = grantFromPrompt();
        assertEquals(ImportChangePlatFormActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void otherRolesAreSentToTheTaobaoGrant() throws Exception {
        StoredLogin.as("3");
        Intent next = grantFromPrompt();
        assertEquals(PowerActivity.class.getName(), next.getComponent().getClassName());
        // The other roles get PowerActivity with platform 0 and no url extra, and the two
        // assertions check both.
        assertEquals(0, next.getIntExtra("platform", -1));
        assertFalse(next.hasExtra("url"));
    }
}
