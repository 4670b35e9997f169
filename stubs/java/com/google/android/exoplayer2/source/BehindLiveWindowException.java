package com.google.android.exoplayer2.source;

import java.io.IOException;

/**
 * Stand-in for ExoPlayer 2.5's BehindLiveWindowException (no served ExoPlayer has the 2.5 API the
 * app is written against): playback fell behind a live stream's window. The stand-in player
 * never plays, so it never throws this.
 */
public final class BehindLiveWindowException extends IOException {
}
