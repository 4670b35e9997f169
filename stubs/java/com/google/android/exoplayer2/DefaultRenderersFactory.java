package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;

/**
 * Stand-in for ExoPlayer 2.5's DefaultRenderersFactory (no served ExoPlayer has the 2.5 API the
 * app is written against). The stand-in player renders nothing, so it builds no renderers.
 */
public class DefaultRenderersFactory {

    public static final int EXTENSION_RENDERER_MODE_OFF = 0;

    public DefaultRenderersFactory(Context context, DefaultDrmSessionManager drmSessionManager,
            int extensionRendererMode) {
    }
}
