/*
 * Lazily starts one HandlerThread on the first call to get() and hands back a Handler bound to its
 * looper.
 */
package com.briravel.m2m.web;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

public class Background extends Handler {

    private static Background sBackground;
    private Background(Looper looper) {
        super(looper);
        sBackground = this;
    }

    public static Handler get() {
        if (sBackground == null) {
            final HandlerThread t = new HandlerThread("Background Thread");
            // start() must run before getLooper(), which waits until the new thread's looper
            // exists.
            t.start();
            sBackground = new Background(t.getLooper());
        }
        return sBackground;
    }
}
