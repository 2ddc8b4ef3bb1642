/*
 * Starts the about screen and checks its window text for the version line. It then clicks the two
 * policy entries in turn. After each click it reads the launch the application recorded, expecting
 * the web view screen with a url extra for that page.
 */
package com.belsadex.tkbd.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.belsadex.tkbd.JobTestBase;
import com.belsadex.tkbd.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The about page, its version and the policy pages it opens. */
public class AboutActivityTest extends JobTestBase {

    @Test
    public void showsTheVersionAndOpensThePolicies() throws Exception {
        AboutActivity about = start(AboutActivity.class, new Intent(RuntimeEnvironment.getApplication(), AboutActivity.class));
        assertTrue(texts(about.getWindow().getDecorView()).contains("版本号 : 1.0"));

        // getNextStartedActivity takes the oldest unread launch off the application's queue, so
        // reading it right after each click pairs the intent with that click.
        about.findViewById(R.id.at_about_yinsi).performClick();
        Intent privacy = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals("http://shop-portal.example/yinsizhengce.html", privacy.getStringExtra("url"));
        about.findViewById(R.id.at_about_yonghuxieyi).performClick();
        Intent terms = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), terms.getComponent().getClassName());
        assertEquals("http://shop-portal.example/yonghuxieyi.html", terms.getStringExtra("url"));
    }
}
