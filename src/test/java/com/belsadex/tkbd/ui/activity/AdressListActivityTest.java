/*
 * Opens the address list by route and waits for two rows, with the default mark visible only on
 * the first. The add button opens an empty editor whose save sends an add request. A row's edit
 * button opens the editor, filled from an info request for that row's id, and its save sends an
 * edit request. The editor's result goes back to the list by hand under request code 1001, and the
 * list then asks the server again rather than appending. Each test starts with a stored token.
 */
package com.belsadex.tkbd.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belsadex.tkbd.JobTestBase;
import com.belsadex.tkbd.R;
import com.belsadex.tkbd.ui.customview.SwitchButton;
import com.belsadex.tkbd.ui.utils.ToSelectActivity;
import com.belsadex.tkbd.utils.SpUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;

/** Shipping addresses — the list, adding one, editing one, the default mark. */
public class AdressListActivityTest extends JobTestBase {

    /**
     * Set by openAddresses and used by the tests that go through the list. The editor-only test
     * leaves both null.
     */
    private AdressListActivity addresses;
    private RecyclerView list;

    @Before
    public void login() {
        // Runs before each test, so every request carries a token.
        SpUtil.putString(RuntimeEnvironment.getApplication(), SpUtil.tokenId, "token-e7");
    }

    /**
     * Reads a text view by id inside a row. The cast means the id must name a TextView.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private void openAddresses() throws Exception {
        Bundle route = new Bundle();
        route.putString(ToSelectActivity.TONEXT, "tkbd://address");
        ToSelectActivity.toChangedActivity(Robolectric.buildActivity(Activity.class).setup().get(), route);
        addresses = next(AdressListActivity.class);
        list = addresses.findViewById(R.id.at_adresslist_recyclerView);
        // Waits on laid-out children rather than the adapter count, so the rows read next already
        // exist as views.
        waitFor("the addresses", () -> list.getChildCount() == 2);
    }

    private static void fill(EditAddressActivity edit, int id, String value) {
        ((EditText) edit.findViewById(id)).setText(value);
    }

    /** Gives the editor's result back to the list, as Android does when the editor closes. */
    private void returnFromEditor(EditAddressActivity edit) {
        // Robolectric passes no result between activities on its own. The list's recorded
        // start-for-result is taken, its code 1001 checked, and the editor's result code fed back
        // with no data.
        ShadowActivity.IntentForResult started = shadowOf(addresses).getNextStartedActivityForResult();
        assertEquals(1001, started.requestCode);
        shadowOf(addresses).receiveResult(started.intent, shadowOf(edit).getResultCode(), null);
    }

    @Test
    public void listsAddressesAndAddsOne() throws Exception {
        openAddresses();
        View first = list.getChildAt(0);
        assertEquals("张伟    13800138000", text(first, R.id.item_addresslist_name_phone));
        assertEquals("浙江省杭州市西湖区文三路100号", text(first, R.id.item_addresslist_address));
        assertEquals(View.VISIBLE, first.findViewById(R.id.item_addresslist_default).getVisibility());
        // The non-default row hides its mark with INVISIBLE, not GONE, so the row keeps the mark's
        // space.
        assertEquals(View.INVISIBLE, list.getChildAt(1).findViewById(R.id.item_addresslist_default).getVisibility());

        addresses.findViewById(R.id.at_addressList_add).performClick();
        EditAddressActivity edit = next(EditAddressActivity.class);
        fill(edit, R.id.at_editAddress_editName, "王芳");
        fill(edit, R.id.at_editAddress_editphone, "13700137000");
        fill(edit, R.id.at_editAddress_editAdress, "北京市海淀区中关村大街1号");
        // One tap turns the default switch on, and the add request carries is_default "1".
        edit.findViewById(R.id.at_editAddress_switButton).performClick();
        edit.findViewById(R.id.at_editAddress_save).performClick();
        waitFor("the editor to close", edit::isFinishing);
        Backend.Call add = backend.calls("v1/user/addAddress").get(0);
        assertEquals("王芳", add.param("name"));
        assertEquals("13700137000", add.param("mobile"));
        assertEquals("北京市海淀区中关村大街1号", add.param("address"));
        assertEquals("1", add.param("is_default"));

        // the list is read again, not appended to
        returnFromEditor(edit);
        // A second list request shows the list was read again after the editor returned, instead
        // of the new address being appended.
        waitFor("the reload", () -> backend.calls("v1/user/getAddressList").size() == 2);
        waitFor("the rows", () -> list.getAdapter().getItemCount() == 2);
    }

    @Test
    public void editsAnAddress() throws Exception {
        openAddresses();
        // The first row's edit button opens the editor for address 1001, which asks for that
        // address's info.
        list.getChildAt(0).findViewById(R.id.item_addresslist_name_edit).performClick();
        EditAddressActivity edit = next(EditAddressActivity.class);
        EditText address = edit.findViewById(R.id.at_editAddress_editAdress);
        waitFor("the address", () -> address.length() > 0);
        assertEquals("1001", backend.calls("v1/user/getAddressInfo").get(0).param("id"));
        assertEquals("张伟", ((EditText) edit.findViewById(R.id.at_editAddress_editName)).getText().toString());
        SwitchButton isDefault = edit.findViewById(R.id.at_editAddress_switButton);
        // The switch state is waited for on its own, separate from the text fields it is loaded
        // with.
        waitFor("the default mark", isDefault::isChecked);

        address.setText("浙江省杭州市西湖区文三路200号");
        // The address came in as default, so one tap turns it off and the edit sends "0". The
        // untouched name and mobile go out as they were loaded.
        isDefault.performClick();
        edit.findViewById(R.id.at_editAddress_save).performClick();
        waitFor("the editor to close", edit::isFinishing);
        Backend.Call change = backend.calls("v1/user/editAddress").get(0);
        assertEquals("1001", change.param("id"));
        assertEquals("张伟", change.param("name"));
        assertEquals("13800138000", change.param("mobile"));
        assertEquals("浙江省杭州市西湖区文三路200号", change.param("address"));
        assertEquals("0", change.param("is_default"));
        returnFromEditor(edit);
        waitFor("the reload", () -> backend.calls("v1/user/getAddressList").size() == 2);
    }

    @Test
    public void refusedSaveKeepsTheEditorOpen() throws Exception {
        backend.answer("v1/user/addAddress", "{\"code\":0,\"msg\":\"手机号格式不正确\"}");
        // Started directly with an empty intent, the editor treats the address as new, so its save
        // is an add request.
        EditAddressActivity edit = start(EditAddressActivity.class, new Intent());
        fill(edit, R.id.at_editAddress_editName, "王芳");
        fill(edit, R.id.at_editAddress_editphone, "137");
        edit.findViewById(R.id.at_editAddress_save).performClick();
        // The loading dialog closing after the add request shows the refusal was handled. The
        // editor then stays open.
        waitFor("the loading to close", () -> !backend.calls("v1/user/addAddress").isEmpty()
                && !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(edit.isFinishing());
        // a new address looks nothing up
        assertTrue(backend.calls("v1/user/getAddressInfo").isEmpty());
    }
}
