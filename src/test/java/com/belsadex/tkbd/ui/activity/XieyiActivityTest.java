package com.belsadex.tkbd.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belsadex.tkbd.JobTestBase;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.utils.SpUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The user agreement page, opened from the login screen. */
public class XieyiActivityTest extends JobTestBase {

    private static final String AGREEMENT = "https://www.agreement-site.example/yonghuxieyi.html";

    @Test
    public void agreementLoadsAndItsLinksLeadOn() throws Exception {
        LoginOrRegisterActivity login = start(LoginOrRegisterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginOrRegisterActivity.class));
        login.findViewById(R.id.at_loginorRe_xieyi).performClick();
        XieyiActivity xieyi = next(XieyiActivity.class);
        WebView web = xieyi.findViewById(R.id.at_xieyi_web);
        assertEquals(AGREEMENT, shadowOf(web).getLastLoadedUrl());
        // No token was stored in this test, so the header is absent rather than empty.
        assertFalse(shadowOf(web).getLastAdditionalHttpHeaders().containsKey("tokenid"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // the page finishes loading, then the user follows its links
        WebViewClient client = shadowOf(web).getWebViewClient();
        // The same latest dialog is checked before and after, so it is this call that dismisses
        // it.
        client.onPageFinished(web, AGREEMENT);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(client.shouldOverrideUrlLoading(web, "tkbd://ninebuy"));
        // The intent is read from the application's shadow, which sees activities started from any
        // context.
        Intent target = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ActivityGoodsActivity.class.getName(), target.getComponent().getClassName());
        assertEquals("ninebuy", target.getStringExtra("module"));
        // Following a route leaves this screen open; only the close route finishes it.
        assertFalse(xieyi.isFinishing());
        assertTrue(client.shouldOverrideUrlLoading(web, "tkbd://close"));
        assertTrue(xieyi.isFinishing());
    }

    @Test
    public void loggedInSendsTheToken() throws Exception {
        SpUtil.putString(RuntimeEnvironment.getApplication(), SpUtil.tokenId, "tk7");
        // Started directly rather than from the login screen, since only the header of the first
        // load is checked.
        XieyiActivity xieyi = start(XieyiActivity.class, new Intent(RuntimeEnvironment.getApplication(), XieyiActivity.class));
        WebView web = xieyi.findViewById(R.id.at_xieyi_web);
        assertEquals("tk7", shadowOf(web).getLastAdditionalHttpHeaders().get("tokenid"));
    }
}
