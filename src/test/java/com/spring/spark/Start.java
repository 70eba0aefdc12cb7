package com.spring.spark;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.spring.spark.ui.GuidePageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Not a test: the launcher. Starts the stub server, starts the app's launch activity inside
 * Robolectric, follows each activity the app starts (on a first run the user swipes through the
 * guide pages and taps its start button), and prints the screen it reaches; -Dscreenshot=file.png
 * also writes it as a PNG, -Dlogcat=true shows the app's log. Run: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        // Reads the system property logcat, so only -Dlogcat=true turns it on.
        if (Boolean.getBoolean("logcat")) {
            ShadowLog.stream = System.out;
        }
        Host.server();
        Activity current = launch();
        System.out.println("=== " + current.getClass().getName() + " ===");
        print(current.getWindow().getDecorView(), 0);
        String file = System.getProperty("screenshot");
        if (file != null && !file.isEmpty()) {
            View decor = current.getWindow().getDecorView();
            // createBitmap throws IllegalArgumentException if the decor view was never laid out,
            // because its size is then 0.
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("wrote " + file + " " + bitmap.getWidth() + "x" + bitmap.getHeight());
        }
    }

    /** Starts the launch intent's activity and follows the app until it stops starting activities. */
    static Activity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Null when the manifest has no launcher activity, and the next line then throws
        // NullPointerException.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity current = Host.start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        long quiet = 0;
        // Stops after 6000 ms of looper clock with no new activity. Each new activity restarts the
        // count. A guide page that is still showing never counts as quiet.
        while (quiet < 6000) {
            Host.pump(100);
            Activity next = Host.next();
            if (next != null) {
                current = next;
                quiet = 0;
            } else if (current instanceof GuidePageActivity && !current.isFinishing()) {
                ViewPager pages = current.findViewById(R.id.guidePages);
                // Jumps to the last page without animation. The pump that follows lays the page
                // out before its start button is clicked.
                pages.setCurrentItem(pages.getAdapter().getCount() - 1, false);
                Host.pump(100);
                current.findViewById(R.id.layout_guid_start).performClick();
            } else {
                quiet += 100;
            }
        }
        // Lets replies to calls made by the last screen arrive before it is printed or checked.
        Host.settle();
        return current;
    }

    private static void print(View view, int depth) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder();
        for (int i = 0; i < depth; i++) {
            line.append("  ");
        }
        line.append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                // Ids generated at run time have no entry name, and the lookup throws.
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException ignored) {
                // an id without a name
            }
        }
        line.append(" [").append(view.getWidth()).append('x').append(view.getHeight()).append(']');
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), depth + 1);
            }
        }
    }
}
