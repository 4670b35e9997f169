package com.google.android.exoplayer2;

/**
 * Stand-in for ExoPlayer 2.5's constants (no served ExoPlayer has the 2.5 API the app is written
 * against): the ones the app and the other stand-ins use.
 */
public final class C {

    private C() {
    }

    /** An unknown time or duration. */
    public static final long TIME_UNSET = Long.MIN_VALUE + 1;

    public static final int DATA_TYPE_MANIFEST = 4;
    public static final int TRACK_TYPE_UNKNOWN = -1;

    public static final int SELECTION_REASON_UNKNOWN = 0;
    public static final int SELECTION_REASON_INITIAL = 1;
    public static final int SELECTION_REASON_MANUAL = 2;
    public static final int SELECTION_REASON_ADAPTIVE = 3;
    public static final int SELECTION_REASON_TRICK_PLAY = 4;
    public static final int SELECTION_REASON_CUSTOM_BASE = 10000;
}
