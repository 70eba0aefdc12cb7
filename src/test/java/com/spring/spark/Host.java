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
import com.spring.spark.utils.RetrofitUtil;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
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

    /**
     * Static, so the server outlives each test in the same sandbox. server() resets its state
     * instead of restarting it.
     */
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
        // Drops controllers from an earlier test so started holds only this test's activities.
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

    /**
     * Runs the main looper for the given time of its clock, as a device does: the tasks due now, a
     * few at a time (a scroller reposts itself until its time is up), then the clock moves on a
     * little. Replies from other threads arrive meanwhile.
     */
    public static void pump(long millis) {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Each step is 10 ms of looper clock and at most 50 due tasks. pump(100) is 10 steps, 100
        // ms of clock and about 10 ms of real sleep. The cap stops a task that reposts itself from
        // holding one step forever.
        for (long t = 0; t < millis; t += 10) {
            for (int i = 0; i < 50 && !looper.isIdle(); i++) {
                looper.runOneTask();
            }
            ShadowSystemClock.advanceBy(Duration.ofMillis(10));
            // A real pause lets network threads post their replies. Without it the looper clock
            // would race ahead of them.
            sleep(1);
        }
    }

    /** Runs the looper and its clock until the condition holds or 10 s pass. */
    public static boolean waitFor(java.util.function.BooleanSupplier condition) {
        // The 10 s is wall-clock time, not looper time. The last check decides the result, so a
        // timeout returns false.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            pump(50);
        }
        return condition.getAsBoolean();
    }

    /**
     * Lets the replies of the calls made so far arrive: runs until no app call is running, the
     * server answers nothing and the looper has nothing due, for 50 ms in a row.
     */
    public static void settle() {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long deadline = System.currentTimeMillis() + 10_000;
        long quietSince = System.currentTimeMillis();
        // Gives up silently after 10 s of wall-clock time, even if never quiet. Any call in
        // flight, server work or due task restarts the 50 ms quiet window.
        while (System.currentTimeMillis() < deadline) {
            pump(20);
            if (callsRunning() || server.busy() || !looper.isIdle()) {
                quietSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - quietSince >= 50) {
                return;
            }
        }
    }

    /** Whether the app's Retrofit client has calls running (their callbacks are posted before they end). */
    private static boolean callsRunning() {
        try {
            // Retrofit's proxy handler is an inner class of Retrofit, so its this$0 field holds
            // the Retrofit instance. Any other handler shape ends in IllegalStateException.
            Object handler = Proxy.getInvocationHandler(RetrofitUtil.initRequestURL());
            Field retrofit = handler.getClass().getDeclaredField("this$0");
            retrofit.setAccessible(true);
            OkHttpClient client = (OkHttpClient) ((Retrofit) retrofit.get(handler)).callFactory();
            // Counts only running calls. Calls still waiting in the dispatcher's queue are not
            // counted.
            return client.dispatcher().runningCallsCount() > 0;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start, resume and visible, as a launch does.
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
        // getNextStartedActivity removes the intent, so an intent without a component is consumed
        // and lost here.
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
        // Also consumes the intent: a second call returns the one after it.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** All visible texts under a view, one per line. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // INVISIBLE and GONE views are skipped along with everything under them.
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
