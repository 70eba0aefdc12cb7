package com.spring.spark;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.spring.spark.application.BaseApplication;
import com.spring.spark.entity.UserInfoEntity;
import com.spring.spark.server.StubServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The host's part, shared by the launcher and the tests: the stub server in-process, the manifest's
 * permissions granted as a user accepting the prompt would, the main looper and its clock run, and
 * each started activity built as the system would.
 */
public final class Host {

    /** Seed members: member 1 (13800000000 / 123456, WeChat bound) and member 2, whom member 1 referred. */
    public static final String MEMBER1 = "5cff45d8eb3647c690b6b896d358e6c9";
    public static final String MEMBER2 = "a1b2c3d4e5f60718293a4b5c6d7e8f90";

    private static StubServer server;
    /** Activities built so far, newest last. */
    public static final List<ActivityController<? extends Activity>> started = new ArrayList<>();

    private Host() {
    }

    /** Starts the stub server once per sandbox, resets its state, and grants the app's permissions. */
    public static StubServer server() {
        if (server == null) {
            server = StubServer.start();
        }
        server.reset();
        started.clear();
        grantPermissions();
        return server;
    }

    public static void grantPermissions() {
        Application app = RuntimeEnvironment.getApplication();
        try {
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
            shadowOf(app).grantPermissions(info.requestedPermissions);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Keeps the member as the session user, as LoginActivity does after a successful login. */
    public static void login(String memberId) {
        UserInfoEntity user = new UserInfoEntity();
        UserInfoEntity.DataBean data = new UserInfoEntity.DataBean();
        data.setId(memberId);
        user.setData(data);
        user.setState(1);
        BaseApplication.setUserInfoEntity(user);
    }

    /** Runs the main looper for the given time of its clock, letting replies from other threads arrive. */
    public static void pump(long millis) {
        long step = 50;
        for (long t = 0; t < millis; t += step) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step));
            sleep(5);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Pumps the looper (without moving its clock) until the condition holds or 10 s pass. */
    public static boolean waitFor(java.util.function.BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return condition.getAsBoolean();
    }

    /** Lets pending HTTP replies arrive: pumps until the looper has been quiet for a while. */
    public static void settle() {
        pump(300);
        sleep(100);
        pump(300);
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        started.add(c);
        return c.get();
    }

    public static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** Builds the next activity the app started, as the system would; null when none was started. */
    public static Activity next() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null || intent.getComponent() == null) {
            return null;
        }
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return start(type, intent);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The next started activity's intent without building it. */
    public static Intent nextIntent() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** All visible texts under a view, one per line. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    public static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
