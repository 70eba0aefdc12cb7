/*
 * Drives the main screen's scan buttons in Robolectric against the stub server whose db the
 * assertions read. Each scan clicks a button, answers the capture screen's request with a
 * zxing-style result and lets queued work settle. The first test follows a member's code through
 * the phone, code and password screens, then checks the stored member and the inviter's
 * distribution list. The second checks that an unknown code, or any code scanned while logged in,
 * only shows a toast.
 */
package com.spring.spark.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.view.View;

import com.spring.spark.Host;
import com.spring.spark.R;
import com.spring.spark.Ui;
import com.spring.spark.server.Db;
import com.spring.spark.server.StubServer;
import com.spring.spark.ui.MainActivity;
import com.spring.spark.ui.MyCaptureActivity;
import com.spring.spark.ui.classify.ClassifyFragment;
import com.spring.spark.ui.mine.DistributionActivity;
import com.spring.spark.ui.register.RegisterPhoneActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScanRegisterTest {

    /**
     * Fetched from Host before each test; its db holds the members read by the assertions, and
     * lastCode supplies the SMS codes typed in.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = Host.server();
    }

    @Test
    public void aMembersCodeScannedLoggedOutRegistersTheNewMemberUnderThatInviter() {
        Activity main = Host.start(MainActivity.class);
        // MEMBER1's own ercode is the scanned text, so the app must map it back to that member and
        // pass the member on as upperId.
        scan(main, main.findViewById(R.id.layout_scan), server.db.member(Host.MEMBER1).ercode);
        Activity phone = Host.next();
        assertTrue(phone instanceof RegisterPhoneActivity);
        assertEquals(Host.MEMBER1, phone.getIntent().getStringExtra("upperId"));

        Ui.type(phone, R.id.edt_phone_number, "13700000000");
        Ui.tap(phone, R.id.btn_phone_sendcode);
        Activity verify = Host.next();
        // The code typed next is the one the stub last issued for this phone, so this step passes
        // only if the obtain tap really requested one.
        Ui.tap(verify, R.id.btn_verify_obtain);
        Ui.type(verify, R.id.edt_verify_code, server.lastCode("13700000000"));
        Ui.tap(verify, R.id.btn_verify_submit);
        Activity password = Host.next();
        Ui.type(password, R.id.edt_password_new, "abc123");
        Ui.type(password, R.id.edt_password_reset, "abc123");
        Ui.tap(password, R.id.btn_password_regist);

        // Registration must store the inviter on the new member; logging in as that inviter must
        // then list the new phone on the distribution screen.
        Db.Member m = server.db.memberByPhone("13700000000");
        assertEquals(Host.MEMBER1, m.upperId);
        Host.login(Host.MEMBER1);
        Activity distribution = Host.start(DistributionActivity.class);
        Host.settle();
        // The screen text doubles as the failure message, so a failing run shows what was listed.
        assertTrue(Host.texts(distribution), Host.texts(distribution).contains("13700000000"));
    }

    @Test
    public void scannedLoggedInOrAnUnknownCodeShowsTheMessageAndRegistersNobody() {
        Activity main = Host.start(MainActivity.class);
        scan(main, main.findViewById(R.id.layout_scan), "SPARK-MEMBER-unknown");
        assertEquals("无效的二维码", Ui.toast());

        // As MEMBER2, the same valid member code, scanned this time from the classify tab, must be
        // refused before any registration screen opens.
        Host.login(Host.MEMBER2);
        Ui.tap(main, R.id.tab_type);
        View classifyScan = null;
        // The classify tab's scan button lives in ClassifyFragment's own view, found by walking
        // the attached fragments; if none matches, classifyScan stays null and scan fails on the
        // click.
        for (Fragment f : main.getFragmentManager().getFragments()) {
            if (f instanceof ClassifyFragment) {
                classifyScan = f.getView().findViewById(R.id.layout_scan);
            }
        }
        scan(main, classifyScan, server.db.member(Host.MEMBER1).ercode);
        assertEquals("请先退出登录", Ui.toast());
        // No intent after the toast, so no registration screen was started.
        assertNull(Host.nextIntent());
    }

    /** Taps a scan button; the capture screen it starts returns the code's text as zxing's CaptureActivity does. */
    private static void scan(Activity main, View button, String text) {
        button.performClick();
        // The click must have started MyCaptureActivity for a result; taking the intent from
        // Host's queue lets the result be matched to that request.
        Intent request = Host.nextIntent();
        assertEquals(MyCaptureActivity.class.getName(), request.getComponent().getClassName());
        Intent result = new Intent("com.google.zxing.client.android.SCAN").putExtra("SCAN_RESULT", text);
        // Delivers RESULT_OK with SCAN_RESULT to main's onActivityResult as if the capture screen
        // had finished; settle then runs any server calls that queued.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, result);
        Host.settle();
    }
}
