/*
 * Switches a shared MediaPlayer to a new URL on the queue's worker. It stops and resets the
 * player, sets the data source, attaches the TextureView's surface and prepares synchronously. Any
 * exception is logged and swallowed, leaving the player in whatever state the failing step
 * reached.
 */
package com.briravel.m2m.thread.runnable.tvscreen;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;

import com.briravel.m2m.thread.BaseRunnable;

public class ChangeDataSource extends BaseRunnable {
    public static final String TAG = ChangeDataSource.class.getName();
    private MediaPlayer mMediaPlayer;
    private String mUrl;
    private Context mContext;
    private TextureView mTextureView;

    public ChangeDataSource(MediaPlayer mediaPlayer, String url, Context context, TextureView textureView) {
        mMediaPlayer = mediaPlayer;
        mUrl = url;
        mContext = context;
        mTextureView = textureView;
    }

    @Override
    public void run() {
        try {
            mMediaPlayer.stop();
            mMediaPlayer.reset();
            mMediaPlayer.setDataSource(mContext, Uri.parse(mUrl));
            Surface surface = new Surface(mTextureView.getSurfaceTexture());
            try {
                mMediaPlayer.setSurface(surface);
            } finally {
                surface.release();
            }
            mMediaPlayer.prepare();
        } catch (Exception e) {
            Log.e(TAG, e.toString(), e);
        }
    }
}
