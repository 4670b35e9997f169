/*
 * Prepares a shared MediaPlayer on the queue's worker thread. It resets the player, sets the URL
 * as data source, attaches the TextureView's surface and calls the blocking prepare. Between steps
 * it checks the thread's interrupt status and abandons setup if that status is set. Every
 * exception is caught and logged, so a failed setup does not propagate into the queue's worker
 * loop.
 */
package com.briravel.m2m.thread.runnable;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;

import com.briravel.m2m.thread.BaseRunnable;

import java.io.IOException;

public class InitMediaPlayerThread extends BaseRunnable {
    public static final String TAG = InitMediaPlayerThread.class.getName();
    private MediaPlayer mMediaPlayer;
    private String mUrl;
    private Context mContext;

    private TextureView mTextureView;

    public InitMediaPlayerThread(MediaPlayer mediaPlayer, String url, Context context, TextureView textureView) {
        mMediaPlayer = mediaPlayer;
        mUrl = url;
        mContext = context;
        mTextureView = textureView;
    }

    @Override
    public void run() {
        mMediaPlayer.reset();
        try {
            Log.d(TAG, "CreateMedia Start");
            Log.d(TAG, "CreateMedia setDataSource");
            checkInterrupt();
            mMediaPlayer.setDataSource(mContext, Uri.parse(mUrl));
            checkInterrupt();
            // With no surface texture available yet, the task ends here and leaves the player with
            // a data source but unprepared and without a surface.
            if (mTextureView.getSurfaceTexture() == null) {
                return;
            }
            Log.d(TAG, "CreateMedia setDisplay");
            Surface surface = new Surface(mTextureView.getSurfaceTexture());
            mMediaPlayer.setSurface(surface);
            surface.release();
            checkInterrupt();
            Log.d(TAG, "CreateMedia setPrepareAsync");
            mMediaPlayer.prepare();
            Log.d(TAG, "CreateMedia End");
        } catch (IOException e) {
            Log.e(TAG, e.toString(), e);
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (Exception e) {
            Log.w(TAG, e.toString(), e);
        }
    }

    private void checkInterrupt() throws InterruptedException {
        // This reads and clears the running thread's interrupt status; the BaseRunnable flag set
        // by interrupt() is not consulted here.
        if (Thread.interrupted()) {
            Log.d(TAG, "InitMediaPlayer interrupt");
            throw new InterruptedException();
        }
    }
}
