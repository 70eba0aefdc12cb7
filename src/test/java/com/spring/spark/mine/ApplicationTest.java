/*
 * Tests three member applications against the stub server: the referral list, the store entry
 * application, and the person-in-charge application. The store entry spans two screens.
 * InStoreActivity enables its next button only while the agreement is ticked. AgreeActivity
 * enables submit only while company, name and phone are filled, then returns result 2, on which
 * InStoreActivity finishes. Each submitted form is checked in the server's applications list.
 */
package com.spring.spark.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.spring.spark.Host;
import com.spring.spark.R;
import com.spring.spark.Ui;
import com.spring.spark.server.Db;
import com.spring.spark.server.StubServer;
import com.spring.spark.ui.mine.AgreeActivity;
import com.spring.spark.ui.mine.DistributionActivity;
import com.spring.spark.ui.mine.InStoreActivity;
import com.spring.spark.ui.mine.PersonChargeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** Referrals, the store entry application and the person-in-charge application. */
@RunWith(RobolectricTestRunner.class)
public class ApplicationTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = Host.server();
    }

    @Test
    public void referralsListTheMembersThisMemberInvitedWithTheirCountInTheTitle() {
        // Adds a member invited by MEMBER1, so MEMBER1's referrals count goes up by one.
        Db.Member m = new Db.Member();
        m.id = "m3";
        m.memberPhone = "13700000000";
        m.nickName = "小王";
        m.upperId = Host.MEMBER1;
        m.regTime = "2018-05-01 10:00:00";
        server.db.members.add(m);
        Host.login(Host.MEMBER1);
        Activity a = Host.start(DistributionActivity.class);
        Host.settle();
        String screen = Host.texts(a);
        // The title counts the referrals: the seeded invitee plus m3 makes 2.
        assertTrue(screen, screen.startsWith("朋友点金(2)\n"));
        // A member without a nickname shows only phone and time.
        assertTrue(screen, screen.contains("13900000000\n2018-04-02 15:30:00\n"));
        assertTrue(screen, screen.contains("小王\n13700000000\n2018-05-01 10:00:00\n"));

        Host.login(Host.MEMBER2);
        a = Host.start(DistributionActivity.class);
        Host.settle();
        // MEMBER2 has invited nobody, so the title shows no count.
        assertEquals("朋友点金", ((TextView) a.findViewById(R.id.txtTitle)).getText().toString());
    }

    @Test
    public void storeEntryNeedsTheTickedAgreementAndTheFilledFormAndTheServerKeepsIt() {
        Host.login(Host.MEMBER1);
        InStoreActivity store = Host.start(InStoreActivity.class);
        CheckBox agree = store.findViewById(R.id.chk_instore_chk);
        // The next button follows the checkbox both ways: off, on, off.
        assertFalse(store.findViewById(R.id.btn_next).isEnabled());
        agree.setChecked(true);
        assertTrue(store.findViewById(R.id.btn_next).isEnabled());
        agree.setChecked(false);
        assertFalse(store.findViewById(R.id.btn_next).isEnabled());
        agree.setChecked(true);
        Ui.tap(store, R.id.btn_next);
        Activity form = Host.next();
        assertTrue(form instanceof AgreeActivity);

        Ui.type(form, R.id.et_agree_company, "星火贸易");
        Ui.type(form, R.id.et_agree_name, "张三");
        // With the phone still empty, submit stays disabled.
        assertFalse(form.findViewById(R.id.btn_instore).isEnabled());
        Ui.type(form, R.id.et_agree_phone, "13600000000");
        assertTrue(form.findViewById(R.id.btn_instore).isEnabled());
        Ui.type(form, R.id.et_agree_company, "");
        // Clearing the company disables submit again, so every one of the three fields is checked.
        assertFalse(form.findViewById(R.id.btn_instore).isEnabled());
        Ui.type(form, R.id.et_agree_company, "星火贸易");
        Ui.tap(form, R.id.btn_instore);
        // The form finishes only after the server has kept the application.
        assertTrue(Host.waitFor(() -> form.isFinishing()));
        assertEquals("入驻申请已提交", Ui.toast());
        Map<String, String> app = server.db.applications.get(server.db.applications.size() - 1);
        assertEquals("merchant", app.get("kind"));
        // Company, name and phone are stored as typed; email is not needed to enable submit.
        assertEquals("星火贸易|张三|13600000000|", app.get("companyName") + "|" + app.get("applyerName") + "|"
                + app.get("phone") + "|" + app.get("email"));

        // The form returns result code 2 to the entry screen.
        assertEquals(2, shadowOf(form).getResultCode());
        // Feeding result 2 back to the entry screen makes it finish, closing both screens.
        shadowOf(store).receiveResult(new Intent(store, AgreeActivity.class), 2, null);
        assertTrue(store.isFinishing());
    }

    @Test
    public void thePersonInChargeApplicationRefusesEmptyFieldsAndTheServerKeepsIt() {
        Host.login(Host.MEMBER1);
        Activity a = Host.start(PersonChargeActivity.class);
        // The name is checked before the phone, so the toasts come in that order.
        Ui.tap(a, R.id.btn_charge_submit);
        assertEquals("请输入申请人姓名", Ui.toast());
        Ui.type(a, R.id.edt_charge_name, " 李四 ");
        Ui.tap(a, R.id.btn_charge_submit);
        assertEquals("请输入申请人电话", Ui.toast());
        // Neither refusal reached the server.
        assertTrue(server.db.applications.isEmpty());

        Ui.type(a, R.id.edt_charge_phone, "13500000000");
        Ui.tap(a, R.id.btn_charge_submit);
        assertTrue(Host.waitFor(() -> a.isFinishing()));
        assertEquals("申请已提交，请等待审核", Ui.toast());
        Map<String, String> app = server.db.applications.get(0);
        // The name was typed with spaces around it and is stored trimmed as 李四, with kind agent.
        assertEquals("agent 李四 13500000000", app.get("kind") + " " + app.get("userName") + " " + app.get("phone"));
    }
}
