/*
 * Asserts nothing beyond finding an activity for the intent and reports by printing to standard
 * output. The class hooks bracket the single test with one server process. The run loop pairs real
 * sleeps with looper idling, so the app's network threads and its main-thread callbacks advance
 * together.
 */
package com.briravel.m2m;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start command: runs the app the way its host does, under Robolectric from its manifest
 * (M2MAppImpl, then the activity of the launcher intent, or with -Dstart.screen=home the home
 * screen), against the server stand-in; lets it run -Dstart.seconds (default 15), then prints what
 * the screen shows and saves the window as target/start-app.png.
 * <pre>mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false [-Dstart.screen=home]</pre>
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    private static StandInServer sServer;

    @BeforeClass
    public static void startServer() throws Exception {
        sServer = StandInServer.start();
    }

    @AfterClass
    public static void stopServer() {
        // Null when StandInServer.start() threw in startServer, which leaves nothing to close.
        if (sServer != null) {
            sServer.close();
        }
    }

    @Test
    public void run() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Any other value of start.screen, or none at all, selects the launcher category.
        boolean home = "home".equals(System.getProperty("start.screen"));
        // setPackage limits the query to activities of this app's own package.
        Intent intent = new Intent(Intent.ACTION_MAIN)
                .addCategory(home ? Intent.CATEGORY_HOME : Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(intent, 0);
        if (found.isEmpty()) {
            throw new AssertionError("No activity in the manifest answers " + intent);
        }
        // When several activities match, the first one the package manager returns is started.
        String name = found.get(0).activityInfo.name;
        System.out.println("== " + app.getClass().getName() + " started; opening " + name);
        // setClassName makes the intent explicit, so the started activity receives the same action
        // and category it was resolved with. setup() takes it all the way to resumed.
        Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class),
                intent.setClassName(app, name)).setup().get();

        // Long.getLong falls back to 15 when the property is unset or is not a number.
        long seconds = Long.getLong("start.seconds", 15);
        // Ten steps per second: each sleeps 100 ms of real time for the network threads, then
        // advances the paused main looper by the same 100 ms. For example, 15 s gives 150 steps.
        for (long i = 0; i < seconds * 10; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }

        System.out.println("== screen of " + activity.getClass().getName() + " after " + seconds + " s");
        if (activity instanceof FragmentActivity) {
            printFragments(((FragmentActivity) activity).getSupportFragmentManager().getFragments(), "fragment ");
        }
        View root = activity.getWindow().getDecorView();
        printTexts(root, "  ");
        // The latest dialog stays recorded after it is dismissed, so isShowing filters that case
        // out.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("dialog " + dialog.getClass().getName());
            printTexts(dialog.getWindow().getDecorView(), "  ");
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        savePng(root, new File("target/start-app.png"));
    }

    private static void printFragments(List<Fragment> fragments, String prefix) {
        for (Fragment fragment : fragments) {
            // Null entries and fragments that are not visible are skipped together with their
            // children. Each level of nesting adds two spaces to the prefix.
            if (fragment != null && fragment.isVisible()) {
                System.out.println(prefix + fragment.getClass().getName());
                printFragments(fragment.getChildFragmentManager().getFragments(), "  " + prefix);
            }
        }
    }

    /**
     * Prints the text (or else the hint) of every shown TextView under view, in layout order.
     */
    private static void printTexts(View view, String indent) {
        // isShown also checks every ancestor, so a hidden container cuts off its whole subtree
        // here.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty field falls back to its hint, which may be null, hence the null check
            // below.
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                System.out.println(indent + view.getClass().getSimpleName() + ": " + shown);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i), indent);
            }
        }
    }

    /**
     * Draws the window into a PNG; reports instead when the graphics mode can't.
     */
    private static void savePng(View root, File file) {
        try {
            // createBitmap throws when the root has zero width or height, for instance if it was
            // never laid out. The catch below reports that case.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("== window saved as " + file + " (" + root.getWidth() + "x" + root.getHeight() + ")");
        } catch (Throwable e) {
            System.out.println("== no PNG of the window: " + e);
        }
    }
}
