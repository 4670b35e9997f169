package com.google.android.exoplayer2.drm;

import android.os.Handler;

import java.util.HashMap;
import java.util.UUID;

/**
 * Stand-in for ExoPlayer 2.5's DefaultDrmSessionManager (no served ExoPlayer has the 2.5 API the
 * app is written against). It cannot be reached at run time, since {@link FrameworkMediaDrm}
 * supports no scheme.
 */
public final class DefaultDrmSessionManager {

    /** DRM session events, called on the handler given to the manager. */
    public interface EventListener {
        void onDrmKeysLoaded();

        void onDrmSessionManagerError(Exception e);

        void onDrmKeysRestored();

        void onDrmKeysRemoved();
    }

    public DefaultDrmSessionManager(UUID uuid, FrameworkMediaDrm mediaDrm,
            HttpMediaDrmCallback callback, HashMap<String, String> optionalKeyRequestParameters,
            Handler eventHandler, EventListener eventListener) {
    }
}
