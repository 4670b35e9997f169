package com.briravel.m2m;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.arch.lifecycle.ViewModelProviders;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.EditText;

import com.briravel.m2m.activity.MainActivity;
import com.briravel.m2m.model.archmodel.MainActivityModel;
import com.briravel.m2m.ui.login.FragmentLogin;
import com.briravel.m2m.web.IOChannelTokened;
import com.m2m.proxy.Proxy;

import io.socket.client.IO;
import io.socket.client.Socket;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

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

    /**
     * Starts MainActivity as the launcher does (the Application is already created), after
     * stopping the local proxy an earlier app of this JVM left on the proxy's fixed port.
     */
    public static ActivityController<MainActivity> launch() {
        stopProxies();
        // Animation time never goes back, yet Robolectric's clock restarts with each test: read it
        // once outside a frame, else an earlier test's time delays this test's slides.
        AnimationUtils.currentAnimationTimeMillis();
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /**
     * Stops the local proxies of earlier apps of this JVM, freeing the proxy's fixed port. They are
     * found by class name: a test class with its own shadows runs in another Robolectric sandbox,
     * whose Proxy is another class.
     */
    public static void stopProxies() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getClass().getName().equals(Proxy.class.getName())) {
                try {
                    thread.getClass().getMethod("stopServer").invoke(thread);
                } catch (ReflectiveOperationException e) {
                    throw new AssertionError(e);
                }
            }
        }
    }

    /** Launches, logs the viewer in and waits until the workspace has opened a channel. */
    public static MainActivity watching() {
        MainActivity activity = launch().get();
        assertTrue(runUntil(() -> shows(activity, FragmentLogin.class), 10));
        login(activity, VIEWER, VIEWER_PASSWORD, true);
        assertTrue(runUntil(() -> opened(activity) != null, 30));
        return activity;
    }

    /** The launcher's model, the one MainActivity holds. */
    public static MainActivityModel model(MainActivity activity) {
        return ViewModelProviders.of(activity).get(MainActivityModel.class);
    }

    /** Name of the channel the launcher opened last, or null. */
    public static String opened(MainActivity activity) {
        IOChannelTokened opened = model(activity).getOpened().getValue();
        return opened == null ? null : opened.getChannel().getName();
    }

    /**
     * Releases a remote key on the launcher, then lets the app work for a second while its window
     * is drawn as a screen would draw it (Robolectric draws nothing, and the drawer slides only
     * while drawn).
     */
    public static void press(MainActivity activity, int keyCode) {
        activity.onKeyUp(keyCode, new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        Canvas screen = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 10; i++) {
            activity.getWindow().getDecorView().draw(screen);
            run(100);
        }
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

    /** Picks the device to act on from the user's activated devices. */
    public interface DeviceChoice {
        String socketId(JSONArray devices) throws JSONException;
    }

    /**
     * Connects as another device of the viewer and, once authenticated, asks the server to change
     * the chosen device's channel. The caller closes the returned socket.
     */
    public static Socket changeChannelFromAnotherDevice(DeviceChoice target, int channelId) throws Exception {
        IO.Options options = new IO.Options();
        options.forceNew = true;
        options.transports = new String[] {"websocket"};
        options.query = "token=" + authorize();
        Socket other = IO.socket("https://stream.tvservice.example/", options);
        other.on("authenticated", args -> other.emit("getUserActivatedDevices"));
        other.on("getUserActivatedDevicesSuccess", args -> {
            try {
                String socketId = target.socketId((JSONArray) args[0]);
                other.emit("changeChannel", new JSONObject().put("socketId", socketId).put("channelId", channelId));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        });
        other.connect();
        return other;
    }

    /** Logs the viewer in over REST as another device would, and returns its access token. */
    private static String authorize() throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL("https://api.example/v1/stream/users/authorize").openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        connection.getOutputStream().write(new JSONObject().put("email", VIEWER).put("password", VIEWER_PASSWORD).toString().getBytes("UTF-8"));
        try (Scanner in = new Scanner(connection.getInputStream(), "UTF-8")) {
            return new JSONObject(in.useDelimiter("\\A").next()).getString("token");
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
