/*
 * Opens the customer service screen with a code extra, checks that the code is shown, and checks
 * that tapping the copy button puts the same text on the clipboard and confirms with a toast.
 */
package com.belsadex.tkbd.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.belsadex.tkbd.JobTestBase;
import com.belsadex.tkbd.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The customer service's WeChat id, shown and copied. */
public class KefuActivityTest extends JobTestBase {

    @Test
    public void showsAndCopiesTheServiceId() throws Exception {
        // as the user tab's 客服 entry opens it, with the stored customer id
        KefuActivity kefu = start(KefuActivity.class, new Intent(RuntimeEnvironment.getApplication(), KefuActivity.class)
                .putExtra("code", "tkbd_kefu01"));
        assertEquals("tkbd_kefu01", ((TextView) kefu.findViewById(R.id.at_kefu_code)).getText().toString());
        kefu.findViewById(R.id.at_kefu_again).performClick();
        // Reads the first item of the primary clip, where the copied code should land.
        ClipboardManager clipboard = (ClipboardManager) kefu.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("tkbd_kefu01", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
    }
}
