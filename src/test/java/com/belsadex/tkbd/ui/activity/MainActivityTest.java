/*
 * Covers what MainActivity does after the splash. The first-run dialog stores the choice when the
 * user agrees and exits the app when the user declines. The version check shows an update dialog,
 * then runs the download, the install permission request and the install intent. A forced update
 * exits when declined, and the ad dialog follows a declined optional one. The push alias and the
 * role tag are set on login events. Each launch goes through LaunchActivity so the launch/index
 * answer reaches MainActivity as it does for a user, and exitStatus lets a test check System.exit
 * without the JVM ending.
 */
package com.belsadex.tkbd.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belsadex.tkbd.JobTestBase;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.ui.dialog.AdDialog;
import com.belsadex.tkbd.ui.dialog.FirstAppDialog;
import com.belsadex.tkbd.ui.dialog.InstallApkDialog;
import com.belsadex.tkbd.ui.fragment.FindFragment;
import com.belsadex.tkbd.utils.SpUtil;
import com.belsadex.tkbd.utils.rxbus.RxBus;
import com.belsadex.tkbd.utils.rxbus.UnLoginBean;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.Permission;
import java.time.Duration;
import java.util.Collections;

/** First run and updates in MainActivity. */
public class MainActivityTest extends JobTestBase {

    /**
     * A launch answer with an update and an ad dialog. String.format fills force, with 0 for an
     * optional update and 1 for a forced one. The instruction holds two lines split by an escaped
     * newline, which the dialog shows as 2 rows.
     */
    private static final String NEWER = "{\"code\":1,\"msg\":\"ok\",\"data\":{\"is_tbgrant\":\"1\",\"start_img\":false,"
            + "\"up_version\":{\"version\":\"V2.1.0\",\"instruction\":\"修复问题\\n新增直播\",\"apk_url\":\"${base}apk/tkbd-2.1.0.apk\",\"force\":%d},"
            + "\"ad_dialog\":{\"img\":\"${base}img/ad.png\",\"page\":\"tkbd://ninebuy\",\"width\":\"600\",\"height\":\"800\"}}}";

    private final Application app = RuntimeEnvironment.getApplication();

    /** The launcher's start, past the splash, to MainActivity. */
    private MainActivity launch() throws Exception {
        start(LaunchActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        // 2100 ms of idle time carries the start past the splash before the test looks for
        // MainActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        return next(MainActivity.class);
    }

    /**
     * Polls the fragments until one of the given type has a created view, keeping the last match.
     * The one-element array lets the lambda pass the fragment out, and the result is cast to the
     * requested type.
     */
    private static <T extends DialogFragment> T dialog(MainActivity main, Class<T> type) throws Exception {
        final Object[] found = new Object[1];
        waitFor(type.getSimpleName(), () -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) {
                    found[0] = f;
                }
            }
            return found[0] != null;
        });
        return type.cast(found[0]);
    }

    /** Runs the action and returns the status it passed to System.exit (which is kept from ending the JVM). */
    private static int exitStatus(Runnable action) {
        // Installs a security manager that allows every permission but turns an exit into an
        // ExitException carrying its status. The previous manager is put back in finally, whatever
        // happens.
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new ExitException(status);
            }
        });
        try {
            // The action must reach System.exit; if it returns normally, control falls through to
            // the AssertionError.
            action.run();
        } catch (ExitException e) {
            return e.status;
        } finally {
            System.setSecurityManager(before);
        }
        throw new AssertionError("the app did not exit");
    }

    /**
     * A SecurityException, the kind checkExit uses to refuse an exit, carrying the refused status.
     */
    private static class ExitException extends SecurityException {
        final int status;

        ExitException(int status) {
            this.status = status;
            }
    }

    @Test
    public void firstRunAgreeStoresItDeclineLeaves() throws Exception {
        MainActivity main = launch();
        FirstAppDialog first = dialog(main, FirstAppDialog.class);
        // Declining exits with status 0 and stores nothing. Because exitStatus stops the exit, the
        // same dialog is still there to agree with next.
        assertEquals(0, exitStatus(() -> first.getView().findViewById(R.id.dialog_first_cancle).performClick()));
        assertEquals("", SpUtil.getString(app, SpUtil.firstApp));

        first.getView().findViewById(R.id.dialog_first_sure).performClick();
        // Agreeing stores "false" under firstApp, closes the dialog and shows the home tab.
        assertEquals("false", SpUtil.getString(app, SpUtil.firstApp));
        waitFor("the home tab", () -> main.getSupportFragmentManager().findFragmentByTag(FindFragment.class.getSimpleName()) != null
                && !first.isAdded());

        // the next start asks no more
        MainActivity again = launch();
        waitFor("the home tab", () -> again.getSupportFragmentManager().findFragmentByTag(FindFragment.class.getSimpleName()) != null);
        // A second launch reads the stored choice, so no first-run dialog is added.
        for (Fragment f : again.getSupportFragmentManager().getFragments()) {
            assertFalse(f instanceof FirstAppDialog);
        }
    }

    @Test
    public void newerVersionDownloadsAndInstalls() throws Exception {
        // A firstApp of "false" skips the first-run dialog, and the storage permissions let the
        // download write its file.
        SpUtil.putString(app, SpUtil.firstApp, "false");
        backend.answer("v1/launch/index", String.format(NEWER, 0));
        backend.answer("apk/tkbd-2.1.0.apk", "APK-2.1.0");
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity main = launch();

        AlertDialog version = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(version);
        assertEquals("V2.1.0", ((TextView) version.findViewById(R.id.tv_version)).getText().toString());
        LinearLayout lines = version.findViewById(R.id.dialog_ll);
        // Two rows, one for each line of the instruction.
        assertEquals(2, lines.getChildCount());
        assertEquals("新增直播", ((TextView) lines.getChildAt(1)).getText().toString());

        version.findViewById(R.id.btn_ensure).performClick();
        assertFalse(version.isShowing());
        // Confirming closes the update dialog and shows a progress dialog for the download.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        // no install permission yet: the app asks for it, then installs
        InstallApkDialog install = dialog(main, InstallApkDialog.class);
        assertEquals(1, backend.calls("apk/tkbd-2.1.0.apk").size());
        // Without the install permission, the dialog's confirm opens the unknown-sources settings
        // screen for this package.
        install.getView().findViewById(R.id.dialog_intall_sure).performClick();
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.getAction());
        assertEquals("package:com.belsadex.tkbd", settings.getDataString());

        // A RESULT_OK from that screen starts the install: a view intent of the APK type, through
        // the app's file provider.
        shadowOf(main).receiveResult(settings, android.app.Activity.RESULT_OK, null);
        Intent installIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, installIntent.getAction());
        assertEquals("application/vnd.android.package-archive", installIntent.getType());
        assertEquals("com.belsadex.tkbd.provider", installIntent.getData().getAuthority());
        assertTrue(installIntent.getData().getPath().endsWith("/zxm/tkbd-2.1.0.apk"));
        File apk = new File(com.belsadex.tkbd.utils.FileUtils.getSDPath(app) + "/zxm/tkbd-2.1.0.apk");
        // The file under the zxm folder holds exactly the body the backend served.
        assertEquals("APK-2.1.0", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void declinedUpdateForcedLeavesElseTheAdFollows() throws Exception {
        SpUtil.putString(app, SpUtil.firstApp, "false");
        backend.answer("v1/launch/index", String.format(NEWER, 0));
        MainActivity main = launch();
        // Declining an optional update lets the ad dialog follow, and a tap on its image opens the
        // page route, the ninebuy module.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.dialog_cancle).performClick();
        AdDialog ad = dialog(main, AdDialog.class);
        ad.getView().findViewById(R.id.dialog_ad_im).performClick();
        Intent target = shadowOf(app).getNextStartedActivity();
        assertEquals(ActivityGoodsActivity.class.getName(), target.getComponent().getClassName());
        assertEquals("ninebuy", target.getStringExtra("module"));

        // With force 1, declining shows a toast asking for the update and then exits. The exit
        // comes on the main looper, so idling for 300 ms runs it inside exitStatus.
        backend.answer("v1/launch/index", String.format(NEWER, 1));
        launch();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.dialog_cancle).performClick();
        assertEquals("请更新App", ShadowToast.getTextOfLatestToast());
        assertEquals(0, exitStatus(() -> shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))));
    }

    @Test
    public void loginSetsUmengAliasAndRoleTag() throws Exception {
        SpUtil.putString(app, SpUtil.firstApp, "false");
        launch();
        // what PhoneCodeActivity stores and posts on a login (role 1: a taoke)
        SpUtil.putString(app, SpUtil.userId, "1024");
        SpUtil.putString(app, SpUtil.tokenId, "token-1024");
        SpUtil.putString(app, SpUtil.urole, "1");
        // Role "1" gives the taoke tag, and the user id becomes the alias set.
        RxBus.getInstance().post(new UnLoginBean(true));
        SharedPreferences push = app.getSharedPreferences("umeng_push", Context.MODE_PRIVATE);
        // The alias and the tags are checked in the umeng_push preferences.
        waitFor("the alias", () -> push.contains("alias_zxm"));
        assertEquals(Collections.singleton("1024"), push.getStringSet("alias_zxm", null));
        assertEquals(Collections.singleton("taoke"), push.getStringSet("tags", null));

        // a buyer (role 2) gets the other tag
        SpUtil.putString(app, SpUtil.urole, "2");
        RxBus.getInstance().post(new UnLoginBean(true));
        // Role 2 replaces the tag with maijia.
        waitFor("the buyer tag", () -> Collections.singleton("maijia").equals(push.getStringSet("tags", null)));

        // a logout event sets none, and reloads the version as a login does
        push.edit().clear().commit();
        int loads = backend.calls("v1/launch/index").size();
        // A logout event adds no alias but still requests launch/index again; the count taken
        // before it shows the new request.
        RxBus.getInstance().post(new UnLoginBean(false));
        waitFor("the version reloaded", () -> backend.calls("v1/launch/index").size() > loads);
        assertFalse(push.contains("alias_zxm"));
    }
}
