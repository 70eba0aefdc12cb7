/*
 * Robolectric tests for the personal settings screens, each run logged in as MEMBER1 against the
 * stub server. The head-image tests open PersonInfoActivity's popup and let it start the picker.
 * They feed back a generated 8x8 PNG, either as a file Uri or written through the content Uri the
 * camera intent supplied, and wait for the head ImageView to get a drawable. The version test
 * first expects the up-to-date toast. It then raises the server's version record and expects a
 * DialogVersion whose submit button views the APK URL.
 */
package com.spring.spark.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.spring.spark.Host;
import com.spring.spark.R;
import com.spring.spark.Ui;
import com.spring.spark.dialog.DialogVersion;
import com.spring.spark.server.StubServer;
import com.spring.spark.ui.mine.ModifyNickActivity;
import com.spring.spark.ui.mine.PersonInfoActivity;
import com.spring.spark.ui.mine.SettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import cn.finalteam.galleryfinal.PhotoPickActivity;

@RunWith(RobolectricTestRunner.class)
public class PersonalTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = Host.server();
        Host.login(Host.MEMBER1);
    }

    /**
     * Opens SettingActivity with the memberPhone extra that the mine tab passes, so the screen
     * starts as it would from there.
     */
    private static Activity settings() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class);
        return Host.start(SettingActivity.class, intent.putExtra("memberPhone", "13800000000"));
    }

    @Test
    public void personalInfoShowsTheAlbumsImageAsTheHeadAndTheNicknameScreenIsNotOpenYet() throws Exception {
        Activity settings = settings();
        Ui.tap(settings, R.id.layout_set_info);
        Activity info = Host.next();
        assertTrue(info instanceof PersonInfoActivity);
        Ui.tap(info, R.id.layout_info_phone);
        // The photo popup is read from the application shadow as the latest popup window, because
        // a popup lives in its own window and not in the activity's views.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        Ui.tap(popup.getContentView().findViewById(R.id.btn_photo_album));
        // Choosing the album must dismiss the popup before the picker starts.
        assertFalse(popup.isShowing());

        Activity pick = Host.next();
        assertTrue(pick instanceof PhotoPickActivity);
        // The picker must ask for content with ACTION_GET_CONTENT. Its result is faked with a real
        // PNG in the cache directory, so the returned Uri can actually be decoded.
        ShadowActivity.IntentForResult asked = shadowOf(pick).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, asked.intent.getAction());
        File file = new File(info.getCacheDir(), "picked.png");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", file);
        shadowOf(pick).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        final ImageView head = info.findViewById(R.id.info_imageview);
        // The head image is set asynchronously, so the test waits for a drawable; the picker must
        // be finishing after handing the image back.
        assertTrue(Host.waitFor(() -> head.getDrawable() != null));
        assertTrue(pick.isFinishing());

        Ui.tap(info, R.id.layout_info_petname);
        Activity nick = Host.next();
        assertTrue(nick instanceof ModifyNickActivity);
        Ui.type(nick, R.id.edt_nike_name, "新昵称");
        // Submitting a new nickname only shows the "敬请期待" toast, and the server's nickname must
        // stay at its default "星火用户".
        Ui.tap(nick, R.id.tv_sub_title);
        assertEquals("敬请期待", Ui.toast());
        assertEquals("星火用户", server.db.member(Host.MEMBER1).nickName);
    }

    @Test
    public void theCameraTakesTheHeadImageThroughTheAppsFileProvider() throws Exception {
        // Starts PersonInfoActivity directly, without going through settings.
        Activity info = Host.start(PersonInfoActivity.class);
        Ui.tap(info, R.id.layout_info_phone);
        Ui.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.btn_photo_camera));
        Activity pick = Host.next();
        ShadowActivity.IntentForResult asked = shadowOf(pick).getNextStartedActivityForResult();
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, asked.intent.getAction());
        // The camera intent must carry a content Uri, not a file Uri, as EXTRA_OUTPUT. The test
        // writes the image through the content resolver, as a camera app would, and returns a
        // result with no data. The activity must therefore read the image from the Uri it
        // supplied.
        Uri output = asked.intent.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        assertEquals("content", output.getScheme());
        try (java.io.OutputStream out = info.getContentResolver().openOutputStream(output)) {
            ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", out);
        }
        shadowOf(pick).receiveResult(asked.intent, Activity.RESULT_OK, null);
        final ImageView head = info.findViewById(R.id.info_imageview);
        assertTrue(Host.waitFor(() -> head.getDrawable() != null));
    }

    @Test
    public void theVersionCheckSaysUpToDateOrOffersTheServersNewerVersion() {
        Activity settings = settings();
        Ui.tap(settings, R.id.layout_set_update);
        // The first check runs against the server's default version record. The toast is awaited
        // because the check is asynchronous, and no dialog may appear.
        assertTrue(Host.waitFor(() -> Ui.toast() != null));
        assertEquals("已是最新版本", Ui.toast());
        assertNull(ShadowDialog.getLatestDialog());

        // Raising versionCode to 2 makes the server's version newer. The url is relative, and the
        // view intent must prefix it with the server base URL.
        server.db.version.versionCode = 2;
        server.db.version.versionName = "1.1";
        server.db.version.url = "apk/spark-1.1.apk";
        server.db.version.content = "修复已知问题";
        Ui.tap(settings, R.id.layout_set_update);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof DialogVersion);
        // The dialog text is read from its window's decor view; the version name and the content
        // must appear on consecutive lines.
        String text = Host.texts(dialog.getWindow().getDecorView());
        assertTrue(text, text.contains("1.1\n修复已知问题"));
        Ui.tap(dialog.findViewById(R.id.btn_version_submit));
        Intent view = Host.nextIntent();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(server.baseUrl + "apk/spark-1.1.apk", view.getDataString());
    }
}
