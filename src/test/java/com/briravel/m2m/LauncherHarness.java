package com.briravel.m2m;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import com.briravel.m2m.activity.MainActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * What the launcher's job tests share: the app started from its manifest with MainActivity, the
 * main looper run in step with the real time that the app's network threads take, and the login
 * form filled as a person would.
 */
public final class LauncherHarness {

    public static final String VIEWER = "viewer@example.com";
    public static final String VIEWER_PASSWORD = "viewer-pass";

    private LauncherHarness() {
    }

    /** Starts MainActivity as the launcher does (the Application is already created). */
    public static ActivityController<MainActivity> launch() {
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /** Runs the main looper for about the given time, while the app's other threads work. */
    public static void run(long millis) {
        for (long done = 0; done < millis; done += 50) {
            sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** Runs the main looper until the condition holds; false when it never did in time. */
    public static boolean runUntil(BooleanSupplier condition, long seconds) {
        long end = System.currentTimeMillis() + seconds * 1000;
        while (System.currentTimeMillis() < end) {
            if (condition.getAsBoolean()) {
                return true;
            }
            run(100);
        }
        return condition.getAsBoolean();
    }

    /** Types the credentials into the login screen and presses its button. */
    public static void login(MainActivity activity, String email, String password, boolean remember) {
        ((EditText) activity.findViewById(R.id.email)).setText(email);
        ((EditText) activity.findViewById(R.id.password)).setText(password);
        ((CheckBox) activity.findViewById(R.id.checkBox)).setChecked(remember);
        activity.findViewById(R.id.loginBtn).performClick();
    }

    /** Whether the fragment shown in the activity's container is of the given class. */
    public static boolean shows(MainActivity activity, Class<?> fragment) {
        return fragment.isInstance(activity.getCurrentFragment());
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
