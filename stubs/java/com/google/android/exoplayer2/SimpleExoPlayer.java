package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.hls.HlsManifest;
import com.google.android.exoplayer2.source.hls.playlist.HlsMasterPlaylist;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Stand-in for ExoPlayer 2.5's SimpleExoPlayer (no served ExoPlayer has the 2.5 API the app is
 * written against). It decodes and draws nothing: prepare() loads the source's manifest (for HLS
 * the playlist, through the app's data source factory) on a loader thread and reports buffering,
 * then the playlist's variants as tracks, the first variant's resolution as video size, and ready;
 * or the load error. Listeners are called on the looper of the thread that made the player (the
 * main looper if it has none). stop() and release() drop a running load.
 */
public class SimpleExoPlayer implements ExoPlayer {

    /** Video events. */
    public interface VideoListener {
        void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees,
                float pixelWidthHeightRatio);

        void onRenderedFirstFrame();
    }

    private final Handler mEventHandler;
    private final CopyOnWriteArraySet<EventListener> mListeners = new CopyOnWriteArraySet<>();
    private volatile VideoListener mVideoListener;
    private volatile boolean mPlayWhenReady;
    /** Counts prepare, stop and release calls, so that events of an earlier one are dropped. */
    private int mGeneration;
    private Thread mLoader;

    SimpleExoPlayer() {
        Looper looper = Looper.myLooper();
        mEventHandler = new Handler(looper != null ? looper : Looper.getMainLooper());
    }

    public void addListener(EventListener listener) {
        mListeners.add(listener);
    }

    public void setVideoListener(VideoListener listener) {
        mVideoListener = listener;
    }

    public synchronized void prepare(final MediaSource source) {
        final int generation = cancelLoad();
        post(generation, () -> {
            reportPlaybackState(STATE_BUFFERING);
            for (EventListener listener : mListeners) {
                listener.onLoadingChanged(true);
            }
        });
        mLoader = new Thread(() -> {
            try {
                Object manifest = source.loadManifest();
                post(generation, () -> onLoaded(manifest));
            } catch (IOException e) {
                post(generation, () -> onLoadFailed(e));
            }
        }, "ExoPlayerLoader");
        mLoader.start();
    }

    public synchronized void stop() {
        post(cancelLoad(), () -> reportPlaybackState(STATE_IDLE));
    }

    public synchronized void release() {
        cancelLoad();
        mListeners.clear();
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        mPlayWhenReady = playWhenReady;
    }

    public boolean getPlayWhenReady() {
        return mPlayWhenReady;
    }

    /** Nothing is drawn. */
    public void setVideoSurface(Surface surface) {
    }

    /** Nothing plays, so the position stays at the start. */
    public void seekTo(long positionMs) {
    }

    public long getCurrentPosition() {
        return 0;
    }

    /** Unknown, as for a live stream. */
    public long getDuration() {
        return C.TIME_UNSET;
    }

    /** Nothing is buffered beyond the manifest. */
    public int getBufferedPercentage() {
        return 0;
    }

    /** No audio is output, so there is no session (0, unset). */
    public int getAudioSessionId() {
        return 0;
    }

    /** Interrupts the running load, if any, and returns the generation of what follows. */
    private int cancelLoad() {
        if (mLoader != null) {
            mLoader.interrupt();
            mLoader = null;
        }
        return ++mGeneration;
    }

    private synchronized boolean isCurrent(int generation) {
        return generation == mGeneration;
    }

    /** Runs the event on the event looper unless a later prepare, stop or release came first. */
    private void post(final int generation, final Runnable event) {
        mEventHandler.post(() -> {
            if (isCurrent(generation)) {
                event.run();
            }
        });
    }

    private void reportPlaybackState(int playbackState) {
        for (EventListener listener : mListeners) {
            listener.onPlayerStateChanged(mPlayWhenReady, playbackState);
        }
    }

    private void onLoaded(Object manifest) {
        for (EventListener listener : mListeners) {
            listener.onTimelineChanged(null, manifest);
        }
        if (manifest instanceof HlsManifest) {
            List<HlsMasterPlaylist.HlsUrl> variants = ((HlsManifest) manifest).masterPlaylist.variants;
            Format[] formats = new Format[variants.size()];
            for (int i = 0; i < formats.length; i++) {
                formats[i] = variants.get(i).format;
            }
            TrackGroupArray groups = formats.length == 0 ? TrackGroupArray.EMPTY
                    : new TrackGroupArray(new TrackGroup(formats));
            for (EventListener listener : mListeners) {
                listener.onTracksChanged(groups, null);
            }
            VideoListener videoListener = mVideoListener;
            for (Format format : formats) {
                if (format.width > 0 && videoListener != null) {
                    videoListener.onVideoSizeChanged(format.width, format.height, 0, 1f);
                    break;
                }
            }
        }
        for (EventListener listener : mListeners) {
            listener.onLoadingChanged(false);
        }
        reportPlaybackState(STATE_READY);
    }

    private void onLoadFailed(IOException error) {
        for (EventListener listener : mListeners) {
            listener.onLoadingChanged(false);
        }
        reportPlaybackState(STATE_IDLE);
        ExoPlaybackException exception = ExoPlaybackException.createForSource(error);
        for (EventListener listener : mListeners) {
            listener.onPlayerError(exception);
        }
    }
}
