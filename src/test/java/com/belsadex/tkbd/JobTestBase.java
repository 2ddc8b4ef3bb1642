package com.belsadex.tkbd;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import backend.Backend;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * What the job tests share: the backend stand-in answering from the test's own data folder
 * (src/test/resources/data/&lt;TestClass&gt;, then the stand-in's default data), a wait that runs the
 * paused main looper until a condition holds, and the screen that an activity started.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTestBase {

    protected Backend backend;
    private static final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void startBackend() throws Exception {
        File own = new File("src/test/resources/data/" + getClass().getSimpleName());
        backend = new Backend(own, Backend.DEFAULT_DATA).start();
    }

    @After
    public void stopBackend() throws Exception {
        // the screens a test started go, so that their bus subscriptions and polls end with it
        for (int i = started.size() - 1; i >= 0; i--) {
            if (!started.get(i).get().isDestroyed()) {
                started.get(i).close();
            }
        }
        started.clear();
        RxJavaPlugins.reset();
        backend.shutdown();
    }

    /** How many calls to the path carry all the given parameters (name, value, name, value, ...). */
    protected int calls(String path, String... params) {
        int n = 0;
        for (Backend.Call call : backend.calls(path)) {
            boolean all = true;
            for (int i = 0; i < params.length; i += 2) {
                all &= params[i + 1].equals(call.param(params[i]));
            }
            if (all) {
                n++;
            }
        }
        return n;
    }

    /** Ends a pager's smooth scroll as the next two frames would: Robolectric draws no frames. */
    protected static void endScroll(ViewPager pager) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        pager.computeScroll();
        pager.computeScroll();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Runs the main looper (with short sleeps for the io threads) until the condition holds. */
    protected static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (Boolean.TRUE.equals(condition.call())) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** The next activity the app started, checked to be of the given type, and started here. */
    protected static <T extends Activity> T next(Class<T> type) throws Exception {
        final Intent[] intent = new Intent[1];
        waitFor("an activity to start", () -> (intent[0] = shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity()) != null);
        assertNotNull(intent[0].getComponent());
        assertTrue(intent[0].getComponent().getClassName(),
                intent[0].getComponent().getClassName().equals(type.getName()));
        return start(type, intent[0]);
    }

    /** The texts of the visible TextViews under a view. */
    protected static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
