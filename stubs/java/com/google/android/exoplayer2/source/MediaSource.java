package com.google.android.exoplayer2.source;

import java.io.IOException;

/**
 * Stand-in for ExoPlayer 2.5's MediaSource (no served ExoPlayer has the 2.5 API the app is
 * written against). The stand-in player only reads a source's manifest.
 */
public interface MediaSource {

    /**
     * Loads and returns the manifest; the player calls this on its loader thread, which it
     * interrupts to cancel the load.
     */
    Object loadManifest() throws IOException;
}
