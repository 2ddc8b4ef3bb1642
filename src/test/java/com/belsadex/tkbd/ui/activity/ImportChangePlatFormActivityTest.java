/*
 * Checks the per-platform grant screen for role 1 and the PowerActivity pages that its rows open.
 * The expiry labels fill in from the grant answer. Each row click is then read back from the
 * application's queue of started intents through nextIntent. The tb, pdd and vph rows start
 * PowerActivity with a platform number and a url, while the jd row starts JDImpowerActivity
 * carrying the grant bean. The pdd page is also driven through its WebViewClient to check that the
 * page gets fitted and that the close address ends the screen.
 */
package com.belsadex.tkbd.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.belsadex.tkbd.JobTestBase;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.StoredLogin;
import com.belsadex.tkbd.moudle.network.bean.GrantPowerBean;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** A partner's grants per platform (账号授权), each row opening its grant. */
public class ImportChangePlatFormActivityTest extends JobTestBase {

    private static ImportChangePlatFormActivity open() {
        // as UserToolAdapter's 账号授权 tile and SettingActivity start it for role 1
        return start(ImportChangePlatFormActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ImportChangePlatFormActivity.class));
    }

    /**
     * Each call takes the next started intent off the queue, so each click is checked against its
     * own intent only. It returns null if nothing was started.
     */
    private static Intent nextIntent() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void grantsShowAndEachRowOpensItsGrant() throws Exception {
        StoredLogin.as("1");
        ImportChangePlatFormActivity activity = open();
        TextView tb = activity.findViewById(R.id.at_impower_changeplatform_tbtime);
        // The grants arrive asynchronously, so the wait is on the tb expiry label. The jd label
        // comes from the same answer and can be read straight away.
        waitFor("the grants", () -> "2024-12-31".equals(tb.getText().toString()));
        assertEquals("2024-12-31", ((TextView) activity.findViewById(R.id.at_impower_changeplatform_jdtime)).getText().toString());

        activity.findViewById(R.id.at_impower_changeplatform_tb).performClick();
        Intent taobao = nextIntent();
        assertEquals(PowerActivity.class.getName(), taobao.getComponent().getClassName());
        // The platform numbers are 1 for tb, 2 for pdd and 4 for vph. The jd row goes to a
        // different screen.
        assertEquals(1, taobao.getIntExtra("platform", 0));
        assertEquals("https://m.portal.example/grant/tb", taobao.getStringExtra("url"));
        // Taobao's grant page opens after the Baichuan login
        PowerActivity power = start(PowerActivity.class, taobao);
        WebView web = power.findViewById(R.id.at_power_webview);
        waitFor("the Taobao grant page", () -> "https://m.portal.example/grant/tb".equals(shadowOf(web).getLastLoadedUrl()));

        activity.findViewById(R.id.at_impower_changeplatform_pdd).performClick();
        Intent pdd = nextIntent();
        assertEquals(2, pdd.getIntExtra("platform", 0));
        // The pdd url is checked without a wait, so it must be loaded while the activity starts.
        PowerActivity pddPower = start(PowerActivity.class, pdd);
        WebView pddWeb = pddPower.findViewById(R.id.at_power_webview);
        assertEquals("https://m.portal.example/grant/pdd", shadowOf(pddWeb).getLastLoadedUrl());
        // Pinduoduo's page is fitted to the screen once loaded
        shadowOf(pddWeb).getWebViewClient().onPageFinished(pddWeb, "https://m.portal.example/grant/pdd");
        // The fit is done by loading a javascript: url into the same WebView after the page
        // finishes.
        assertTrue(shadowOf(pddWeb).getLastLoadedUrl().startsWith("javascript:"));
        // the page's close address ends the screen
        assertTrue(shadowOf(pddWeb).getWebViewClient().shouldOverrideUrlLoading(pddWeb, "https://tkbd.example/impower?close=1"));
        assertTrue(pddPower.isFinishing());

        activity.findViewById(R.id.at_impower_changeplatform_vph).performClick();
        Intent vph = nextIntent();
        assertEquals(4, vph.getIntExtra("platform", 0));
        assertEquals("https://m.portal.example/grant/vph", vph.getStringExtra("url"));

        activity.findViewById(R.id.at_impower_changeplatform_jd).performClick();
        Intent jd = nextIntent();
        assertEquals(JDImpowerActivity.class.getName(), jd.getComponent().getClassName());
        // The jd row passes the whole grant as a Parcelable, and its union id must survive the
        // trip.
        GrantPowerBean.DataBean.JdGrantBean grant = jd.getParcelableExtra("grantPowerBean");
        assertEquals("1001234567", grant.getUnion_id());
    }
}
