package net.dalriria.android.spectaculum;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Holds a shared context and offers helpers for loading text assets and range checks.
 */
public class LibraryHelper {

    /**
     * Shared by all callers; loadTextFromAsset fails until setContext has been called.
     */
    private static Context sContext;

    static Context getContext() {
        return sContext;
    }

    static void setContext(Context context) {
        sContext = context;
    }

    /**
     * Reads an asset as text, one '\n' after each line; returns null on read errors.
     */
    public static String loadTextFromAsset(String path) {
        if (sContext == null) {
            throw new RuntimeException("context has not been set");
        }

        try (InputStream is = sContext.getAssets().open(path)) {

            // Decodes with the platform default charset.
            InputStreamReader isr = new InputStreamReader(is);
            BufferedReader reader = new BufferedReader(isr);
            StringBuilder sb = new StringBuilder();
            String line;

            while((line = reader.readLine()) != null) {
                // readLine strips '\n' and "\r\n", and one '\n' is added after every line, so
                // "a\r\nb" becomes "a\nb\n" and an empty asset gives "".
                sb.append(line).append('\n');
            }

            return sb.toString();

        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Clamps a value into the given range
     */
    public static float clamp(float value, float min, float max) {
        // With min greater than max, min wins for values below it; for example, clamp(5, 10, 0)
        // returns 10. A NaN value fails both tests and is returned unchanged.
        if (value < min)
            return min;

        if (value > max)
            return max;

        return value;
    }

    public static boolean isBetween(float value, float min, float max) {
        // Both bounds are inclusive; NaN always gives false.
        return value >= min && value <= max;
    }
}
