/*
 * Starts CodeActivity with a plain intent and checks that its content frame got a layout child and
 * that the screen did not finish itself.
 */
package com.belsadex.tkbd.ui.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.ViewGroup;

import com.belsadex.tkbd.JobTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** CodeActivity only shows its layout (no screen of the app opens it). */
public class CodeActivityTest extends JobTestBase {

    @Test
    public void showsItsLayout() {
        CodeActivity code = start(CodeActivity.class, new Intent(RuntimeEnvironment.getApplication(), CodeActivity.class));
        // android.R.id.content is the activity's content frame, so a child there means a layout
        // was set.
        assertNotNull(((ViewGroup) code.findViewById(android.R.id.content)).getChildAt(0));
        assertFalse(code.isFinishing());
    }
}
