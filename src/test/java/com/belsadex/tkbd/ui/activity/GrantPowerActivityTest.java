/*
 * Opens GrantPowerActivity as a user with role 3 and checks that the screen asks for the grants
 * once. It then checks that its "again" button starts PowerActivity without a url extra.
 */
package com.belsadex.tkbd.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.belsadex.tkbd.JobTestBase;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.StoredLogin;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The grant overview asks for the grants and opens the Taobao grant again. */
public class GrantPowerActivityTest extends JobTestBase {

    @Test
    public void grantAgainOpensTheTaobaoGrant() throws Exception {
        StoredLogin.as("3");
        // The controller is kept in a variable so the activity can be taken through destroy at the
        // end.
        ActivityController<GrantPowerActivity> controller = Robolectric.buildActivity(GrantPowerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GrantPowerActivity.class)).setup();
        GrantPowerActivity activity = controller.get();
        // The click waits until exactly one grantInfo call has gone out, so the screen has loaded
        // before it is used.
        waitFor("the grants asked", () -> backend.calls("v1/user/grantInfo").size() == 1);
        activity.findViewById(R.id.at_grantpower_again).performClick();
        Intent power = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PowerActivity.class.getName(), power.getComponent().getClassName());
        // With no url extra, PowerActivity has to choose the page itself.
        assertEquals(false, power.hasExtra("url"));
        // gone, so later tests' bus events do not reach it
        controller.pause().stop().destroy();
    }
}
