/*
 * Logs through Log.d how long an operation took, using a single static start time shared by all
 * callers.
 */
package com.briravel.m2m.util;

import android.util.Log;

public class TimeLogger {
    private static long start;
    public static final String TAG = "TimeLogger";

    private static void log(String message) {
        Log.d(TAG, message);
    }

    public static void start(String operation) {
        // A second start() before end() overwrites the first start time, so timings cannot be
        // nested.
        start = System.currentTimeMillis();
        log(operation + " started");
    }

    public static void end() {
        // Elapsed wall-clock milliseconds since the latest start() are appended directly after the
        // text.
        log("Time taken" + (System.currentTimeMillis() - start));
    }
}
