/*
 * Drives the settings screen under Robolectric as a logged-in user. The setup stores the login
 * keys through SpUtil and swaps the JVM-wide default ProxySelector for one that records every OSS
 * host and points it at a local port nothing listens on. It then starts SettingActivity and waits
 * for the grant label; the teardown puts the saved selector back. The tests click through the
 * nickname, avatar, cache, log-out and account entries, checking toasts, stored values and the
 * requests the backend recorded. The two dialog helpers work as a pair: sure() finds the dialog by
 * the tag nicknameDialog() waited for, so it must come after it.
 */
package com.belsadex.tkbd.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.widget.EditText;
import android.widget.TextView;

import com.belsadex.tkbd.JobTestBase;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.utils.SpUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The settings of a logged-in user (nickname, avatar, cache, log out) and the account page.
 * The avatar's OSS endpoint is a fixed field of the screen (no setting), so the upload is checked up
 * to the OSS SDK's connection: a proxy selector records the host and sends it to a closed local port.
 */
public class SettingActivityTest extends JobTestBase {

    /**
     * The SDK's connection thread calls select() and adds to this list while waitFor reads it from
     * the test thread. A copy-on-write list lets those writes and reads overlap without locking.
     */
    private final List<URI> ossHosts = new CopyOnWriteArrayList<>();
    private ProxySelector systemSelector;
    private SettingActivity setting;

    @Before
    public void loggedInOnSettings() throws Exception {
        // Binding to port 0 takes a free port, and closing the socket leaves it free. A connection
        // to it is then refused locally instead of going out to the network.
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // An HTTP proxy at that closed port: any connection the selector sends here fails at once,
        // after the URI has already been recorded.
        final Proxy nowhere = new Proxy(Proxy.Type.HTTP, new InetSocketAddress("localhost", closedPort));
        systemSelector = ProxySelector.getDefault();
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                // Only hosts ending in the OSS suffix are recorded and diverted. Everything else
                // goes direct, so the local test backend keeps answering.
                if (uri.getHost().endsWith("aliyuncs.com")) {
                    ossHosts.add(uri);
                    return Collections.singletonList(nowhere);
                }
                return Collections.singletonList(Proxy.NO_PROXY);
            }

            // Failures against the closed port are expected here, so they are ignored and do not
            // fail the test.
            @Override
            public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
            }
        });
        // what a phone login stores
        Application app = RuntimeEnvironment.getApplication();
        SpUtil.putString(app, SpUtil.userId, "1001");
        SpUtil.putString(app, SpUtil.tokenId, "tk_4f3c2b1a9e8d7c6b");
        SpUtil.putString(app, SpUtil.nickname, "小美");
        SpUtil.putString(app, SpUtil.urole, "2");
        // from the user tab's settings icon
        setting = start(SettingActivity.class, new Intent(app, SettingActivity.class));
        TextView impower = setting.findViewById(R.id.at_set_rightimpower);
        // The grant label is filled after the screen starts, so each test begins only once it
        // reads as granted.
        waitFor("the grant state", () -> "已授权".equals(impower.getText().toString()));
    }

    @After
    public void restoreProxySelector() {
        ProxySelector.setDefault(systemSelector);
    }

    /**
     * Each call clicks the entry again and waits until the fragment manager holds a dialog under
     * that tag, then returns its edit field.
     */
    private EditText nicknameDialog() throws Exception {
        setting.findViewById(R.id.at_set_changeNickName).performClick();
        waitFor("the nickname dialog", () -> setting.getSupportFragmentManager().findFragmentByTag("ChangeNickNameDialog") != null);
        return ((DialogFragment) setting.getSupportFragmentManager().findFragmentByTag("ChangeNickNameDialog"))
                .getView().findViewById(R.id.dialog_changename_edit);
    }

    /**
     * Presses confirm on whichever dialog is registered under the tag; with no such dialog this
     * throws a NullPointerException.
     */
    private void sure() {
        ((DialogFragment) setting.getSupportFragmentManager().findFragmentByTag("ChangeNickNameDialog"))
                .getView().findViewById(R.id.dialog_changename_sure).performClick();
    }

    @Test
    public void nicknameIsChanged() throws Exception {
        assertEquals("淘宝授权", ((TextView) setting.findViewById(R.id.at_set_leftimpower)).getText().toString());

        nicknameDialog().setText("小美的店");
        sure();
        waitFor("the change", () -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // The first modifyUser request carries the new nickname and no avatar key, so a name
        // change alone does not touch the avatar.
        assertEquals("小美的店", backend.calls("v1/user/modifyUser").get(0).form.get("nickname"));
        assertFalse(backend.calls("v1/user/modifyUser").get(0).form.containsKey("avatar"));
        assertEquals("小美的店", SpUtil.getString(setting, SpUtil.nickname));
    }

    @Test
    public void emptyOrRefusedNicknameChangesNothing() throws Exception {
        // The field is left empty. After idling the main looper, any work the click posted has
        // run, and still no request went out.
        nicknameDialog();
        sure();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(0, backend.calls("v1/user/modifyUser").size());

        // A code 0 answer: the screen shows its msg as a toast and the stored nickname keeps the
        // value from setup.
        backend.answer("v1/user/modifyUser", "{\"code\":0,\"msg\":\"昵称含有敏感词\"}");
        nicknameDialog().setText("坏名字");
        sure();
        waitFor("the refusal", () -> "昵称含有敏感词".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("小美", SpUtil.getString(setting, SpUtil.nickname));
    }

    @Test
    public void pickedAvatarGoesToTheUpload() throws Exception {
        setting.findViewById(R.id.at_set_changeImgTou).performClick();
        Intent pick = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());

        File picture = new File(setting.getCacheDir(), "me.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        // Hands the pick request a result as the gallery would, with a file URI to a small
        // non-empty file in the cache dir.
        shadowOf(setting).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertTrue(texts(loading.getWindow().getDecorView()).contains("正在修改"));
        // the SDK puts the picture to the bucket's host (and retries); it can't reach it here
        waitFor("the OSS upload", () -> ossHosts.size() > 0);
        assertEquals("tk-img.oss-cn-beijing.aliyuncs.com", ossHosts.get(0).getHost());
        assertEquals("https", ossHosts.get(0).getScheme());
        // The upload never completes against the closed port, so the profile update with the
        // avatar is never sent.
        assertEquals(0, backend.calls("v1/user/modifyUser").size());
    }

    @Test
    public void cacheIsCleared() throws Exception {
        // The toast sums the cache size: 2048 bytes / 1024 = 2.00 KB. The assertion therefore
        // holds only when this file is all the cache dir holds.
        File cached = new File(setting.getCacheDir(), "cached.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[2048]);
        }
        setting.findViewById(R.id.at_set_clearmoery).performClick();
        assertEquals("成功清除2.00KB缓存", ShadowToast.getTextOfLatestToast());
        assertFalse(cached.exists());
    }

    @Test
    public void logOutClearsTheLogin() throws Exception {
        // Log out finishes the screen, and both login keys then read back as the empty string.
        setting.findViewById(R.id.at_set_noLogin).performClick();
        assertTrue(setting.isFinishing());
        assertEquals("", SpUtil.getString(setting, SpUtil.tokenId));
        assertEquals("", SpUtil.getString(setting, SpUtil.userId));
    }

    @Test
    public void accountCancellationOpensItsPage() throws Exception {
        // The account page's log-off entry opens the web view with its title and address passed as
        // extras.
        setting.findViewById(R.id.at_set_safeaccount).performClick();
        AccountSafeActivity safe = next(AccountSafeActivity.class);
        safe.findViewById(R.id.at_account_logout).performClick();
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("账号注销", page.getStringExtra("title"));
        assertEquals("http://m.account-portal.example/account/logoff", page.getStringExtra("url"));
    }
}
