package io.fabric.sdk.android;

import android.content.Context;

import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for Fabric (not served by any registry). It sends nothing anywhere; it only records
 * that the app initialised it, so {@link #isInitialized()} answers from what {@link #with} did.
 */
public class Fabric {

    private static Fabric sInstance;

    private final Context mContext;
    private final List<Kit> mKits;
    private final boolean mDebuggable;

    Fabric(Context context, List<Kit> kits, boolean debuggable) {
        mContext = context;
        mKits = kits;
        mDebuggable = debuggable;
    }

    /** Makes the given instance the app's Fabric; only the first call counts. */
    public static synchronized Fabric with(Fabric fabric) {
        if (sInstance == null) {
            sInstance = fabric;
        }
        return sInstance;
    }

    /** Initialises Fabric with the given kits, not debuggable. */
    public static Fabric with(Context context, Kit... kits) {
        return with(new Builder(context).kits(kits).build());
    }

    public static synchronized boolean isInitialized() {
        return sInstance != null;
    }

    /** Collects the context, kits and debug flag of a Fabric instance. */
    public static class Builder {
        private final Context mContext;
        private List<Kit> mKits = Arrays.asList();
        private boolean mDebuggable;

        public Builder(Context context) {
            mContext = context.getApplicationContext();
        }

        public Builder kits(Kit... kits) {
            mKits = Arrays.asList(kits);
            return this;
        }

        public Builder debuggable(boolean debuggable) {
            mDebuggable = debuggable;
            return this;
        }

        public Fabric build() {
            return new Fabric(mContext, mKits, mDebuggable);
        }
    }
}
