package com.belsadex.tkbd.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import com.belsadex.tkbd.JobTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The app started from outside — a tkbd:// link, and a tapped push notification. */
public class AppStartTest extends JobTestBase {

    private static final String PUSH = "{\"msg_id\":\"uu1\",\"display_type\":\"notification\","
            + "\"body\":{\"title\":\"9块9包邮\",\"text\":\"今日上新\",\"after_open\":\"go_custom\",\"custom\":\"tkbd://ninebuy\"}}";

    @Test
    public void tappedPushOpensMainWithItsRoute() throws Exception {
        Intent click = new Intent(RuntimeEnvironment.getApplication(), MipushTestActivity.class).putExtra("body", PUSH);
        MipushTestActivity push = Robolectric.buildActivity(MipushTestActivity.class, click).setup().get();
        // the push SDK hands the tapped message to onMessage when the screen opens
        shadowOf(Looper.getMainLooper()).idle();
        Intent main = shadowOf(push).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("tkbd://ninebuy", main.getStringExtra("intentUri"));
        assertTrue(push.isFinishing());

        // a message without the custom route leaves the screen as it is
        Intent bare = new Intent(RuntimeEnvironment.getApplication(), MipushTestActivity.class)
                .putExtra("body", "{\"msg_id\":\"uu2\",\"display_type\":\"notification\",\"body\":{\"title\":\"t\"}}");
        MipushTestActivity other = Robolectric.buildActivity(MipushTestActivity.class, bare).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(other).getNextStartedActivity());
        assertFalse(other.isFinishing());
    }

    @Test
    public void linkFromOutsideOpensAppStart() throws Exception {
        // a browser's tkbd:// link finds AppStartActivity through its intent filter
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("tkbd://ninebuy")).addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo found = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        assertEquals(AppStartActivity.class.getName(), found.activityInfo.name);
        AppStartActivity start = start(AppStartActivity.class, link.setClassName(RuntimeEnvironment.getApplication(), found.activityInfo.name));
        // it only shows its layout (its code reads nothing of the link)
        assertFalse(start.isFinishing());
        assertNull(shadowOf(start).getNextStartedActivity());
    }
}
