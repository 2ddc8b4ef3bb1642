package com.belsadex.tkbd;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belsadex.tkbd.ui.activity.MainActivity;
import com.belsadex.tkbd.utils.SpUtil;

import org.robolectric.RuntimeEnvironment;

/** What the main-tab tests (group A) share: the main screen on a tab, finding fragments and views, gestures. */
public final class Screens {

    private Screens() {
    }

    /** MainActivity as LaunchActivity opens it (without a version answer), the terms agreed on an earlier run. */
    public static MainActivity main() {
        Application app = RuntimeEnvironment.getApplication();
        SpUtil.putString(app, SpUtil.firstApp, "false");
        return JobTestBase.start(MainActivity.class, new Intent(app, MainActivity.class));
    }

    /** The first fragment of the type, searched through the child fragment managers, with a view. */
    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        return find(activity.getSupportFragmentManager(), type);
    }

    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f) && f.getView() != null) {
                return type.cast(f);
            }
            if (f.isAdded()) {
                T child = find(f.getChildFragmentManager(), type);
                if (child != null) {
                    return child;
                }
            }
        }
        return null;
    }

    /** The TextView showing exactly this text under the view (visible or not), or null. */
    public static TextView text(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the text: the click goes to the nearest view up from it that listens for clicks. */
    public static void tap(View root, String text) {
        View view = text(root, text);
        if (view == null) {
            throw new AssertionError("no text " + text);
        }
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The user scrolls the list to its end. */
    public static void scrollToEnd(RecyclerView list) {
        list.scrollBy(0, 100000);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
