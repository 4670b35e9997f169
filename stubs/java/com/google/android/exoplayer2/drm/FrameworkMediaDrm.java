package com.google.android.exoplayer2.drm;

import java.util.UUID;

/**
 * Stand-in for ExoPlayer 2.5's FrameworkMediaDrm (no served ExoPlayer has the 2.5 API the app is
 * written against). The stand-in decrypts nothing, so it supports no DRM scheme.
 */
public final class FrameworkMediaDrm {

    private FrameworkMediaDrm() {
    }

    /** Always throws: no scheme is supported. */
    public static FrameworkMediaDrm newInstance(UUID uuid) throws UnsupportedDrmException {
        throw new UnsupportedDrmException();
    }
}
