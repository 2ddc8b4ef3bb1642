/*
 * Starts LaunchActivity as the launcher does and follows what it does with the launch/index
 * answer. Without a start image, or with no data at all, it goes straight to MainActivity, passes
 * the parsed version as a parcelable extra and finishes itself. With a start image it shows the
 * ad, waits out the ad's duration and then opens MainActivity. A tap on the ad opens MainActivity
 * and then the ad's click target.
 */
package com.belsadex.tkbd.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belsadex.tkbd.JobTestBase;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.moudle.network.bean.VersionBean;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The start, straight to MainActivity or through the start-image ad. */
public class LaunchTest extends JobTestBase {

    /**
     * A launch answer with a start image that lasts "3" seconds and whose click URL routes to the
     * ninebuy module.
     */
    private static final String WITH_AD = "{\"code\":1,\"msg\":\"ok\",\"data\":{\"is_tbgrant\":\"1\",\"up_version\":false,"
            + "\"start_img\":{\"resource_url\":\"${base}img/ad.png\",\"click_url\":\"tkbd://ninebuy\",\"duration\":\"3\"}}}";

    private LaunchActivity launch() {
        LaunchActivity launch = start(LaunchActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        // Idles the main looper for 2100 ms, so delayed work posted by the splash runs before the
        // test looks at what was opened.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        return launch;
    }

    @Test
    public void withoutStartImageOpensMainAtOnce() throws Exception {
        LaunchActivity launch = launch();
        MainActivity main = next(MainActivity.class);
        VersionBean version = main.getIntent().getParcelableExtra("versionBean");
        assertEquals("1", version.getData().getIs_tbgrant());
        assertEquals(true, launch.isFinishing());
        // Exactly one version request is made per launch.
        assertEquals(1, backend.calls("v1/launch/index").size());
    }

    @Test
    public void aVersionAnswerWithoutDataStillOpensMain() throws Exception {
        backend.answer("v1/launch/index", "{\"code\":1,\"msg\":\"ok\"}");
        LaunchActivity launch = launch();
        next(MainActivity.class);
        assertEquals(true, launch.isFinishing());
    }

    @Test
    public void startImageCountsDownToMain() throws Exception {
        backend.answer("v1/launch/index", WITH_AD);
        LaunchActivity launch = launch();
        ViewGroup ad = launch.findViewById(R.id.at_main_adv);
        // Waits until the ad container is visible and its first child has a drawable, so the image
        // has loaded before the checks.
        waitFor("the ad", () -> ad.getVisibility() == View.VISIBLE
                && ((ImageView) ad.getChildAt(0)).getDrawable() != null);
        // While the ad shows, no activity has been started yet.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        // 4 s of idle time goes past the ad's 3 s duration, so the countdown ends and MainActivity
        // opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        next(MainActivity.class);
    }

    @Test
    public void tapOnStartImageOpensMainThenTarget() throws Exception {
        backend.answer("v1/launch/index", WITH_AD);
        LaunchActivity launch = launch();
        ViewGroup ad = launch.findViewById(R.id.at_main_adv);
        waitFor("the ad", () -> ad.getVisibility() == View.VISIBLE
                && ((ImageView) ad.getChildAt(0)).getDrawable() != null);
        ad.getChildAt(0).performClick();
        // the app starts MainActivity, then the ad's target on top of it (Robolectric gives the last first)
        Intent target = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ActivityGoodsActivity.class.getName(), target.getComponent().getClassName());
        assertEquals("ninebuy", target.getStringExtra("module"));
        Intent main = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
    }
}
