/*
 * Drives the address book reached from the Mine tab and its editor through add, edit, making a
 * default and delete. Robolectric does not pass results between activities, so each editor's
 * result code 2000 is fed to the book with receiveResult, and the book then reloads. The default
 * address is cached in SpHelper under "1_isDefault", a key that starts with the logged-in user id.
 */
package com.selnotra.jinshijiankang.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selnotra.base.utils.CacheUtils;
import com.selnotra.jinshijiankang.R;
import com.selnotra.jinshijiankang.modules.market.view.activity.EditAddressActivity;
import com.selnotra.jinshijiankang.modules.market.view.activity.ManagerAddressActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class AddressBookTest extends MarketTestCase {

    @Test
    public void addEditSetDefaultAndDeleteAnAddress() {
        ManagerAddressActivity book = openBook();
        RecyclerView list = book.findViewById(R.id.rcv_list);
        // The empty-state view becomes visible once the first load returns no addresses.
        waitFor(() -> book.findViewById(R.id.view_state).getVisibility() == View.VISIBLE);

        click(book.findViewById(R.id.view_bg));
        Intent add = nextIntent();
        EditAddressActivity editor = fillAddressForm(add);
        // fillAddressForm picks the region, whose label joins province, city and district into one
        // string.
        assertEquals("北京市北京市东城区", ((TextView) editor.findViewById(R.id.tv_edit_address)).getText().toString());
        click(editor.findViewById(R.id.tv_comfirm));
        waitFor(editor::isFinishing);
        // The editor finishes with result 2000. The book only sees it when the test hands it over
        // on the next line.
        assertEquals(2000, shadowOf(editor).getResultCode());
        shadowOf(book).receiveResult(add, 2000, null);
        waitFor(() -> rows(list) == 1);
        assertEquals("张三", ((TextView) row(list, 0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.tv_default).getVisibility());

        // edit: a new name and made the default, confirmed in the dialog
        click(row(list, 0).findViewById(R.id.tv_edit));
        Intent edit = nextIntent();
        // The edit intent carries the row's address, so the editor opens with the name already
        // filled in.
        editor = open(EditAddressActivity.class, edit);
        assertEquals("张三", ((EditText) editor.findViewById(R.id.et_edit_name)).getText().toString());
        ((EditText) editor.findViewById(R.id.et_edit_name)).setText("李四");
        click(editor.findViewById(R.id.iv_default));
        click(editor.findViewById(R.id.tv_comfirm));
        // Saving an edit needs the confirmation dialog, which the plain add above did not show.
        confirmDialog(editor);
        waitFor(editor::isFinishing);
        assertTrue(CacheUtils.SpHelper.getString("1_isDefault").contains("李四"));
        shadowOf(book).receiveResult(edit, 2000, null);
        // The wait checks both the count and the new name, because the old row may still be shown
        // until the reload lands.
        waitFor(() -> rows(list) == 1 && "李四".contentEquals(((TextView) row(list, 0).findViewById(R.id.tv_name)).getText()));
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.tv_default).getVisibility());

        // delete, confirmed in the dialog: the default is forgotten
        click(row(list, 0).findViewById(R.id.tv_edit));
        Intent delete = nextIntent();
        editor = open(EditAddressActivity.class, delete);
        click(editor.findViewById(R.id.base_tv_delete));
        confirmDialog(editor);
        waitFor(editor::isFinishing);
        // Deleting the default address also resets the cached default to an empty string.
        assertEquals("", CacheUtils.SpHelper.getString("1_isDefault"));
        shadowOf(book).receiveResult(delete, 2000, null);
        waitFor(() -> rows(list) == 0);
    }

    @Test
    public void anEmptyNameOrPhoneIsRefused() {
        login();
        // The editor is opened directly with extra_code -1 rather than from the book, so no result
        // needs to be passed back.
        EditAddressActivity editor = open(EditAddressActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EditAddressActivity.class).putExtra("extra_code", -1));
        ((EditText) editor.findViewById(R.id.et_edit_phone)).setText("13800000009");
        click(editor.findViewById(R.id.tv_comfirm));
        // An empty name is refused at once with a toast, with no server call and no waiting.
        assertEquals("请输入收获人姓名", ShadowToast.getTextOfLatestToast());

        ((EditText) editor.findViewById(R.id.et_edit_name)).setText("张三");
        ((EditText) editor.findViewById(R.id.et_edit_phone)).setText("1380000");
        click(editor.findViewById(R.id.tv_comfirm));
        // A seven-digit phone number shows the inline phone error instead of a toast.
        assertEquals(View.VISIBLE, editor.findViewById(R.id.tv_tip_error_phone).getVisibility());

        // the server refuses a blank name too
        ((EditText) editor.findViewById(R.id.et_edit_name)).setText(" ");
        ((EditText) editor.findViewById(R.id.et_edit_phone)).setText("13800000009");
        ((TextView) editor.findViewById(R.id.tv_edit_address)).setText("北京市北京市东城区");
        ((EditText) editor.findViewById(R.id.et_edit_address_detail)).setText("幸福路1号");
        // A single space gets past the local name check, so the request reaches the server. The
        // server's refusal is shown, the editor stays open, and nothing is stored.
        click(editor.findViewById(R.id.tv_comfirm));
        waitFor(() -> "请填写收货人姓名和手机号码".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(editor.isFinishing());
        assertEquals(0, server.store.list("addresses").size());
    }

    @Test
    public void theBookFromTheMineTabListsTheServersAddresses() {
        addAddress("张三");
        addAddress("李四");
        RecyclerView list = openBook().findViewById(R.id.rcv_list);
        // Addresses added through the server are listed in the order they were added, so the
        // second one is at index 1.
        waitFor(() -> rows(list) == 2);
        assertEquals("李四", ((TextView) row(list, 1).findViewById(R.id.tv_name)).getText().toString());
    }

    private ManagerAddressActivity openBook() {
        // The book is reached the same way a user reaches it: the Mine tab row labelled
        // home_mine_address.
        return open(ManagerAddressActivity.class, openMineRow(openHome(new Intent()), R.string.home_mine_address));
    }
}
