/*
 * Tests the address manager and editor screens against the StubServer as MEMBER1. The first test
 * lists the seeded addresses, moves the default from ad1 to ad2 and deletes ad1. It then adds an
 * address through the editor and its three-wheel area picker, edits ad2, and resumes the manager
 * to see both changes. The second test checks the editor's checks in order (name, then phone, then
 * area) and that nothing is stored while one fails. Helpers find a row by its address id and drive
 * the picker dialog by walking its view tree.
 */
package com.spring.spark.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.spring.spark.Host;
import com.spring.spark.R;
import com.spring.spark.Ui;
import com.spring.spark.entity.ManagerAddressEntity;
import com.spring.spark.server.Db;
import com.spring.spark.server.StubServer;
import com.spring.spark.ui.shop.EditorAddressActivity;
import com.spring.spark.ui.shop.ManagerAddressActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AddressTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = Host.server();
        Host.login(Host.MEMBER1);
    }

    /**
     * Finds the row whose adapter item is a ManagerAddressEntity.DataBean with this id.
     */
    private static View row(ListView list, String id) {
        return Ui.row(list, o -> o instanceof ManagerAddressEntity.DataBean && ((ManagerAddressEntity.DataBean) o).getId().equals(id));
    }

    /** Turns the picker's wheels to these rows as a user's scroll ends (telling the listener), then taps 确定. */
    private static void pick(int... rows) {
        // The picker is taken as the latest dialog shown, so pick only works right after the tap
        // that opens it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<View> views = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), views);
        // Values go to NumberPickers in the order a pre-order walk meets them, so rows[0] is the
        // first wheel; fewer values than wheels throws ArrayIndexOutOfBoundsException.
        int wheel = 0;
        for (View v : views) {
            if (v instanceof NumberPicker) {
                // setValueInternal is called by reflection with notify true so the wheel's
                // value-change listener fires; NumberPicker.setValue does not notify listeners.
                ReflectionHelpers.callInstanceMethod(v, "setValueInternal",
                        ClassParameter.from(int.class, rows[wheel++]), ClassParameter.from(boolean.class, true));
            }
        }
        // Only after every wheel is set does a second pass tap each button labelled 确定.
        for (View v : views) {
            if (v instanceof Button && ((Button) v).getText().toString().equals("确定")) {
                Ui.tap(v);
            }
        }
    }

    /**
     * Adds a view before its children, so the list follows layout order.
     */
    private static void collect(View v, List<View> out) {
        out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    @Test
    public void managerListsSetsTheDefaultDeletesAndTheEditorAddsAndEditsWithTheAreaPicker() {
        ManagerAddressActivity manager = Host.start(ManagerAddressActivity.class);
        Host.settle();
        ListView list = manager.findViewById(R.id.ship_listview);
        String rows = Ui.texts(list);
        assertTrue(rows, rows.contains("浙江省杭州市西湖区文三路100号") && rows.contains("浙江省杭州市滨江区网商路599号"));

        // After ticking ad2 as default, the server holds "2" for ad2 and "1" for ad1.
        Ui.tap(row(list, "ad2").findViewById(R.id.chk_manager_default));
        assertEquals("设置成功", Ui.toast());
        assertEquals("2", server.db.address("ad2").isDefault);
        assertEquals("1", server.db.address("ad1").isDefault);

        Ui.tap(row(list, "ad1").findViewById(R.id.layout_manager_delete));
        // Deleting asks for confirmation first; only after it is the address gone from both the db
        // and the list.
        Ui.confirm();
        assertEquals("删除成功", Ui.toast());
        assertNull(server.db.address("ad1"));
        assertFalse(Ui.texts(list).contains("文三路100号"));

        Ui.tap(manager, R.id.btn_address_append);
        Activity editor = Host.next();
        Ui.type(editor, R.id.tv_editor_name, "李四");
        Ui.type(editor, R.id.tv_editor_phone, "13700000000");
        Ui.type(editor, R.id.edt_editor_address, "天目山路1号");
        Ui.tap(editor, R.id.layout_edit_address);
        // Wheel rows 1, 0 and 2 resolve to 浙江省杭州市滨江区 in the seeded area data, as the next check
        // shows.
        pick(1, 0, 2);
        assertEquals("浙江省杭州市滨江区", ((TextView) editor.findViewById(R.id.tv_editor_location)).getText().toString());
        Ui.tap(editor, R.id.btn_editor_submit);
        assertEquals("保存成功", Ui.toast());
        assertTrue(editor.isFinishing());
        // The new address is the last entry of the db list; it is stored with isDefault "1", not
        // as default.
        Db.Address added = server.db.addresses.get(server.db.addresses.size() - 1);
        assertEquals("李四 13700000000 浙江省 杭州市 滨江区 天目山路1号 1", added.reName + " " + added.linkPhone + " "
                + added.province + " " + added.city + " " + added.county + " " + added.street + " " + added.isDefault);

        Ui.tap(row(list, "ad2").findViewById(R.id.layout_manager_edit));
        editor = Host.next();
        Host.settle();
        // Editing ad2 opens the editor with its area already filled in.
        assertEquals("浙江省杭州市滨江区", ((TextView) editor.findViewById(R.id.tv_editor_location)).getText().toString());
        Ui.type(editor, R.id.tv_editor_name, "王五");
        Ui.tap(editor, R.id.btn_editor_submit);
        assertEquals("王五", server.db.address("ad2").reName);
        // Changing only the name leaves ad2 as the default.
        assertEquals("2", server.db.address("ad2").isDefault);

        // Host.started.get(0) is the manager; pausing and resuming it makes the list show the
        // added and edited addresses.
        Host.started.get(0).pause().resume();
        Host.settle();
        rows = Ui.texts(list);
        assertTrue(rows, rows.contains("李四") && rows.contains("天目山路1号") && rows.contains("王五"));
    }

    @Test
    public void theEditorRefusesAnEmptyNameABadPhoneAndNoArea() {
        // Counted first so the end can prove no refused submit stored an address.
        int count = server.db.addresses.size();
        Activity editor = Host.start(EditorAddressActivity.class);
        Ui.type(editor, R.id.edt_editor_address, "天目山路1号");
        Ui.tap(editor, R.id.btn_editor_submit);
        assertEquals("请输入联系人姓名", Ui.toast());
        Ui.type(editor, R.id.tv_editor_name, "李四");
        // A seven-digit number fails the phone-format check.
        Ui.type(editor, R.id.tv_editor_phone, "1370000");
        Ui.tap(editor, R.id.btn_editor_submit);
        assertEquals("手机号码格式有误", Ui.toast());
        Ui.type(editor, R.id.tv_editor_phone, "13700000000");
        Ui.tap(editor, R.id.btn_editor_submit);
        assertEquals("请选择省市区", Ui.toast());
        assertEquals(count, server.db.addresses.size());
    }
}
