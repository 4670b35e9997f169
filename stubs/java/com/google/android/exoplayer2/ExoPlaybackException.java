package com.google.android.exoplayer2;

import java.io.IOException;

/**
 * Stand-in for ExoPlayer 2.5's ExoPlaybackException (no served ExoPlayer has the 2.5 API the app
 * is written against). The stand-in player has no renderers, so its only errors are source (load)
 * errors.
 */
public final class ExoPlaybackException extends Exception {

    public static final int TYPE_SOURCE = 0;

    public final int type;

    /** The renderer that failed; -1 (unset) for source errors. */
    public final int rendererIndex;

    private ExoPlaybackException(int type, Throwable cause, int rendererIndex) {
        super(cause);
        this.type = type;
        this.rendererIndex = rendererIndex;
    }

    public static ExoPlaybackException createForSource(IOException cause) {
        return new ExoPlaybackException(TYPE_SOURCE, cause, -1);
    }

    /** The load error of a {@link #TYPE_SOURCE} exception. */
    public IOException getSourceException() {
        return (IOException) getCause();
    }

    /** Always null: the stand-in has no renderers to fail. */
    public Exception getRendererException() {
        return null;
    }
}
