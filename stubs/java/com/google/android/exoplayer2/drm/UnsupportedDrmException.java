package com.google.android.exoplayer2.drm;

/**
 * Stand-in for ExoPlayer 2.5's UnsupportedDrmException (no served ExoPlayer has the 2.5 API the
 * app is written against): the requested DRM scheme is not supported.
 */
public final class UnsupportedDrmException extends Exception {
}
