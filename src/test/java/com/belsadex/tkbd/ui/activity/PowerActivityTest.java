/*
 * Checks the grant screen opened with platform 0 against the test backend. It asks
 * v1/user/getTbGrantUrl for an address, loads it in its web view and keeps further pages there. It
 * finishes when the page reaches the app's success address, posting an ImPowerBean of type
 * Config.ImpowerSuccess on the RxBus. A failed address answer instead toasts the server's message,
 * loads nothing and leaves the screen open.
 */
package com.belsadex.tkbd.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.belsadex.tkbd.JobTestBase;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.StoredLogin;
import com.belsadex.tkbd.utils.Config;
import com.belsadex.tkbd.utils.rxbus.ImPowerBean;
import com.belsadex.tkbd.utils.rxbus.RxBus;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.disposables.Disposable;

/** The Taobao grant: its address asked for, the Baichuan login, then its page. */
public class PowerActivityTest extends JobTestBase {

    private static PowerActivity open() {
        // as SettingActivity's 授权 row and the grant prompt start it for roles other than 1
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PowerActivity.class);
        intent.putExtra("platform", 0);
        return start(PowerActivity.class, intent);
    }

    @Test
    public void taobaoGrantEndsOnItsSuccessPage() throws Exception {
        StoredLogin.as("3");
        List<Integer> events = new CopyOnWriteArrayList<>();
        // The subscription is made before the activity starts so the success event is caught. The
        // CopyOnWriteArrayList takes additions from whatever thread delivers the event.
        Disposable bus = RxBus.getInstance().toObserverable(ImPowerBean.class).subscribe(b -> events.add(b.getType()));
        try {
            PowerActivity activity = open();
            WebView web = activity.findViewById(R.id.at_power_webview);
            // The last loaded URL matching the answer's address shows the web view loaded it.
            waitFor("the grant page", () -> "https://m.portal.example/grant/tb".equals(shadowOf(web).getLastLoadedUrl()));
            assertEquals(1, backend.calls("v1/user/getTbGrantUrl").size());

            // the page moves on inside the web view, then ends on the app's success address
            assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://m.portal.example/grant/tb/step2"));
            assertEquals("https://m.portal.example/grant/tb/step2", shadowOf(web).getLastLoadedUrl());
            assertFalse(activity.isFinishing());
            // The client recognises the success address: it finishes the activity and posts
            // exactly one event.
            assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://tkbd.example/impower?result=success"));
            assertTrue(activity.isFinishing());
            assertEquals(1, events.size());
            assertEquals(Config.ImpowerSuccess, (int) events.get(0));
        } finally {
            // Disposing in finally stops the bus subscription from outliving the test when an
            // assertion fails.
            bus.dispose();
        }
    }

    @Test
    public void failedGrantAddressShowsItsMessage() throws Exception {
        StoredLogin.as("3");
        backend.answer("v1/user/getTbGrantUrl", "{\"code\":0,\"msg\":\"授权服务维护中\"}");
        PowerActivity activity = open();
        waitFor("the message", () -> "授权服务维护中".equals(ShadowToast.getTextOfLatestToast()));
        // With no address loaded, the shadow reports null.
        assertEquals(null, shadowOf((WebView) activity.findViewById(R.id.at_power_webview)).getLastLoadedUrl());
        assertFalse(activity.isFinishing());
    }
}
