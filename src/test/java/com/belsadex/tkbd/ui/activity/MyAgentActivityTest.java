/*
 * Drives the agents list and its edit screen under Robolectric against a stubbed backend, logged
 * in through StoredLogin as role 1. The first test reads the first agent row and follows its edit
 * button into EditMyAgentActivity with request code 1001. It then changes the rate and title,
 * saves, and checks the result code 1002 and the form sent to v1/user/editAgent. Handing that
 * result back to the list must cause exactly one more v1/user/myAgent request. The second test
 * makes the backend reject the edit and expects the screen to stay open with the server's message.
 */
package com.belsadex.tkbd.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belsadex.tkbd.JobTestBase;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.StoredLogin;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** A partner's agents, and one agent edited. */
public class MyAgentActivityTest extends JobTestBase {

    /**
     * Scrolls the position into view and drains the main looper so the RecyclerView lays out and
     * binds that holder; without the idle, findViewHolderForAdapterPosition returns null for a row
     * not yet bound.
     */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static MyAgentActivity open() throws Exception {
        return start(MyAgentActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyAgentActivity.class));
    }

    @Test
    public void agentsShowAndOneIsEdited() throws Exception {
        StoredLogin.as("1");
        MyAgentActivity agents = open();
        RecyclerView list = agents.findViewById(R.id.at_myAgent_recyclerView);
        // The adapter may still be unset when waiting starts, so it is null-checked before
        // counting; two agents come from the stub's default answer.
        waitFor("the agents", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        View first = row(list, 0);
        assertEquals("杭州一队", ((TextView) first.findViewById(R.id.item_myagent_title)).getText().toString());
        assertEquals("分成20%", ((TextView) first.findViewById(R.id.item_myagent_img_fencheng)).getText().toString());

        first.findViewById(R.id.item_myagent_img_edit).performClick();
        // The edit screen is started for a result, so its intent is read from the shadow's record
        // instead of being launched; the test starts EditMyAgentActivity itself with that intent.
        ShadowActivity.IntentForResult forResult = shadowOf(agents).getNextStartedActivityForResult();
        assertEquals(1001, forResult.requestCode);
        EditMyAgentActivity edit = start(EditMyAgentActivity.class, forResult.intent);
        assertEquals("手机号 : 13800138000   邀请码 : A8K3P2",
                ((TextView) edit.findViewById(R.id.at_editmyagent_phonecode)).getText().toString());
        EditText rate = edit.findViewById(R.id.at_editmyagent_share_rate);
        assertEquals("20", rate.getText().toString());
        // Only rate and title change here, so the wechat value checked below must come unchanged
        // from the agent data the intent carried.
        rate.setText("25");
        ((EditText) edit.findViewById(R.id.at_editmyagent_title)).setText("杭州新一队");
        edit.findViewById(R.id.at_editmyagent_sure).performClick();
        // Finishing is the sign that the save succeeded; a rejected save keeps the screen open, as
        // the second test shows.
        waitFor("the edit saved", edit::isFinishing);
        assertEquals(1002, shadowOf(edit).getResultCode());
        Backend.Call call = backend.calls("v1/user/editAgent").get(0);
        assertEquals("8001", call.form.get("id"));
        assertEquals("3001", call.form.get("auid"));
        assertEquals("杭州新一队", call.form.get("title"));
        assertEquals("25", call.form.get("share_rate"));
        assertEquals("xiaoyu_88", call.form.get("wechat"));

        // the result reloads the list
        int before = backend.calls("v1/user/myAgent").size();
        // Robolectric matches the pending request by its intent, so the same intent from forResult
        // is handed back with result code 1002.
        shadowOf(agents).receiveResult(forResult.intent, 1002, new Intent());
        // The count taken just before the result makes sure only the reload request is counted,
        // not the first load.
        waitFor("the list reloaded", () -> backend.calls("v1/user/myAgent").size() == before + 1);
    }

    @Test
    public void failedEditStaysWithItsMessage() throws Exception {
        StoredLogin.as("1");
        // Code 0 in the answer is what the screen treats as a failure, and msg is the text it must
        // show.
        backend.answer("v1/user/editAgent", "{\"code\":0,\"msg\":\"分成比例不能超过30\"}");
        MyAgentActivity agents = open();
        RecyclerView list = agents.findViewById(R.id.at_myAgent_recyclerView);
        waitFor("the agents", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        row(list, 0).findViewById(R.id.item_myagent_img_edit).performClick();
        EditMyAgentActivity edit = start(EditMyAgentActivity.class, shadowOf(agents).getNextStartedActivityForResult().intent);
        // Saving with the fields untouched still sends a request, which the check below counts.
        edit.findViewById(R.id.at_editmyagent_sure).performClick();
        waitFor("the message", () -> "分成比例不能超过30".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(edit.isFinishing());
        // Exactly one request proves the failure is not retried.
        assertTrue(backend.calls("v1/user/editAgent").size() == 1);
    }
}
