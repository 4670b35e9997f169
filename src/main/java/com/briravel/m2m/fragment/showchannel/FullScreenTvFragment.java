/*
 * Hosts a child ShowChannelFragment that does the playing, and keeps the channel being shown, a
 * FullScreenVideoState and the progress, error and share views around it. Starting fresh, resuming
 * or changing channel resets the child through setMainWithouChannel and then runs a MyTask; when
 * that task completes on the main thread it calls setNewChannelInfoAndStartFragment, which passes
 * the current bundle to the child. getBundle is the shared source of channel arguments, and a
 * bundle set by changeChannel or setLastBundle wins over the fragment arguments. Once error() sets
 * CANT_PLAY, showProgress and hiderError do nothing until another state is set. onDetach and the
 * task callback lock the same monitor, so a detached fragment is no longer called back.
 */
package com.briravel.m2m.fragment.showchannel;

import android.graphics.Point;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.briravel.m2m.R;
import com.briravel.m2m.callback.IShowChannelCallback;
import com.briravel.m2m.controller.M3U8Controller;
import com.briravel.m2m.di.Injectable;
import com.briravel.m2m.dialog.OnStreamSettings;
import com.briravel.m2m.enums.FullScreenVideoState;
import com.briravel.m2m.fragment.BaseFragment;
import com.briravel.m2m.model.ChannelInfo;
import com.briravel.m2m.util.Constants;

import model.setting.com.model.TvBuildUtils;

public class FullScreenTvFragment extends BaseFragment implements IShowChannelCallback, View.OnTouchListener, OnStreamSettings, Injectable {

    public static final String TAG = FullScreenTvFragment.class.getName();
    protected TextView mErrorTextView;
    protected M3U8Controller mM3U8Controller;
    protected ChannelInfo mCurrentChannelInfo;
    /**
     * Set by playing, error, setMainWithouChannel and setMainFragment; only CANT_PLAY changes
     * behaviour in this class, where it gates showProgress and hiderError.
     */
    protected FullScreenVideoState mState;
    protected ProgressBar mProgressBar;
    protected ImageView mShareVideo;
    /**
     * Latest task started by startFindBestStreamUrl, kept so it can be cancelled when a newer one
     * starts and unlinked on detach.
     */
    private MyTask mMyTask;
    /**
     * When non-null, getBundle returns this instead of the fragment arguments.
     */
    private Bundle mLastBundle;
    /**
     * Child player, set through setVideoContentFragment or, after a restore, found in the
     * fl_video_content container; it can be null, and every other use checks for that.
     */
    protected ShowChannelFragment mCurrentFragment;

    /**
     * Binds the views and creates the controller, then branches on restore: a fresh start resets
     * the child and later starts the task, while a restore only recovers the child from the child
     * fragment manager. Without a bundle it returns before reading the channel, sizing the share
     * image or loading the logo.
     */
    @Override
    protected void initComponents(final LayoutInflater inflater, final View view, final Bundle mSavedInstanceState) {
        mProgressBar = bind(R.id.switch_channel_progress, view);
        mErrorTextView = bind(R.id.tv_channel_error_msg, view);
        mShareVideo = bind(R.id.share_video, view);
        mM3U8Controller = new M3U8Controller();

        if (mSavedInstanceState == null) {
            // mSavedInstanceState is null in this branch, so this clears any bundle set earlier
            // through setLastBundle and getBundle falls back to the arguments.
            this.mLastBundle = mSavedInstanceState;
            Log.d("setMainWithouChannel", "setMainWithouChannel initComponents");
            // When this TvBuildUtils check is true, both the reset here and the task start below
            // are skipped.
            if (!TvBuildUtils.isChromecastPresenterdWork()) {
                setMainWithouChannel();
            }
        } else {
            mCurrentFragment = (ShowChannelFragment) getChildFragmentManager().findFragmentById(R.id.fl_video_content);
        }
        if (getBundle() == null) {
            return;
        }
        // Null if the bundle has no Constants.CHANNEL entry; startFindBestStreamUrl then starts no
        // task and the logo step is skipped.
        mCurrentChannelInfo = getBundle().getParcelable(Constants.CHANNEL);
        Log.d(TAG, "init components = oldeUrl");
        if (mSavedInstanceState == null && !TvBuildUtils.isChromecastPresenterdWork()) {
            startFindBestStreamUrl();
        }
        setShareImageSize();
        if (mCurrentChannelInfo != null) {
            mCurrentChannelInfo.setLogo(mShareVideo);
        }
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Sizes the share image to a quarter of the display in each dimension.
     */
    private void setShareImageSize() {
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        int with = point.x;
        int height = point.y;
        ViewGroup.LayoutParams layoutParams = mShareVideo.getLayoutParams();
        // Integer division, so a 1920×1080 display gives a 480×270 share image.
        layoutParams.width = with /4 ;
        layoutParams.height = height/4;
    }


    /**
     * Makes fragment the current child and gives it the result of getBundle as its arguments.
     */
    protected void setVideoContentFragment(final ShowChannelFragment fragment, final boolean removeOldFragment) {
        mCurrentFragment = fragment;
        Bundle args = getBundle();
        mCurrentFragment.setArguments(args);
        try {
            Log.d(TAG, "setVideoContentFragment oldeUrl");
        } catch (IllegalStateException e) {
            Log.e(TAG, e.toString(), e);
        }
    }

    /**
     * The bar stays hidden in the CANT_PLAY state, which is only left through playing,
     * setMainWithouChannel or setMainFragment.
     */
    @Override
    public void showProgress() {
        if (mProgressBar == null) {
            return;
        }
        if (mState == FullScreenVideoState.CANT_PLAY) {
            return;
        }
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        if (mProgressBar == null) {
            return;
        }
        mProgressBar.setVisibility(View.GONE);
    }

    /**
     * Both overloads show the message at once; it is hidden again by hiderError outside CANT_PLAY,
     * or by playing.
     */
    @Override
    public void showError(String autorizeError) {
        mErrorTextView.setText(autorizeError);
        mErrorTextView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError(int id) {
        mErrorTextView.setText(id);
        mErrorTextView.setVisibility(View.VISIBLE);
    }

    public ChannelInfo getCurrentChannelInfo() {
        return mCurrentChannelInfo;
    }

    @Override
    public void hiderError() {
        if (mState == FullScreenVideoState.CANT_PLAY) {
            return;
        }
        if (mErrorTextView != null) {
            mErrorTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Records the new state before hiding the error, so the error is hidden even when the previous
     * state was CANT_PLAY.
     */
    @Override
    public void playing(FullScreenVideoState state) {
        mState = state;
        mErrorTextView.setVisibility(View.GONE);
    }

    /**
     * Only records CANT_PLAY; the message itself arrives through showError.
     */
    @Override
    public void error() {
        mState = FullScreenVideoState.CANT_PLAY;
    }

    /**
     * Holds the same monitor that MyTask.onPostExecute locks, so once unlink has cleared the
     * task's reference a completing task skips its callback.
     */
    @Override
    public void onDetach() {
        synchronized (this) {
            unlink();
            super.onDetach();
        }
    }

    protected void unlink() {
        if (mMyTask != null) {
            mMyTask.unLink();
        }
    }

    public void setLastBundle(Bundle lastBundle) {
        this.mLastBundle = lastBundle;
    }

    public Bundle getLastBundle() {
        return mLastBundle;
    }

    /**
     * mCurrentChannelInfo is not reread from bundle, so the new task carries the channel already
     * held while the child receives the new bundle through getBundle.
     */
    public void changeChannel(final Bundle bundle) {
        mLastBundle = bundle;
        Log.d(TAG, "init change channel = oldeUrl");
        initPlayer();
    }

    /**
     * Acts only when both a channel and a child exist: the child is force-released first and,
     * unless the TvBuildUtils check holds, it is reset and a new task is started, the same steps
     * initPlayer takes.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "init components = oldeUrl onResume");
        if (mCurrentChannelInfo != null && mCurrentFragment != null) {
            mCurrentFragment.forceRelease();
            if (!TvBuildUtils.isChromecastPresenterdWork()) {
                Log.d("setMainWithouChannel", "setMainWithouChannel initPlayer");
                setMainWithouChannel();
                startFindBestStreamUrl();
            }
        }
    }

    /**
     * After its background step, hands its channel back to the fragment through
     * setNewChannelInfoAndStartFragment; unLink clears the fragment reference so a detached
     * fragment is not called.
     */
    static class MyTask extends AsyncTask<Void, Void, Void> {

        private M3U8Controller mM3U8Controller;
        private ChannelInfo mChannelInfo;
        private FullScreenTvFragment mFullScreenTvFragment;

        public MyTask(M3U8Controller m3U8Controller, ChannelInfo channelInfo,
                      FullScreenTvFragment fullScreenTvFragment) {
            mM3U8Controller = m3U8Controller;

            this.mChannelInfo = channelInfo;
            mFullScreenTvFragment = fullScreenTvFragment;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(final Void... params) {

            return null;
        }

        /**
         * Not invoked for a task cancelled before finishing, so a newer startFindBestStreamUrl
         * call suppresses an older pending callback. mChannelInfo is non-null because tasks are
         * only built for a non-null channel, and the field is checked again inside the lock
         * because unLink can run between the outer check and taking the monitor.
         */
        @Override
        protected void onPostExecute(final Void aVoid) {
            super.onPostExecute(aVoid);
            Log.d("playWhenReady", "MyTask onPostExecute" + mChannelInfo.getTitle());
            if (mFullScreenTvFragment != null) {
                synchronized (mFullScreenTvFragment) {
                    if (mFullScreenTvFragment != null) {
                        mFullScreenTvFragment.setNewChannelInfoAndStartFragment(mChannelInfo);
                    }
                }
            }
        }

        void unLink() {
            mFullScreenTvFragment = null;
        }
    }

    /**
     * Returning false leaves the touch unconsumed, so other handling of the event goes on.
     */
    @Override
    public boolean onTouch(final View v, final MotionEvent event) {
        return false;
    }

    @Override
    protected int getTargetLayout() {
        return R.layout.fragment_full_screen_tv;
    }

    /**
     * Does nothing without a child; otherwise records channelInfo and passes the child the current
     * getBundle result rather than a bundle built from channelInfo.
     */
    public void setNewChannelInfoAndStartFragment(ChannelInfo channelInfo) {
        if (mCurrentFragment == null) {
            return;
        }
        mCurrentChannelInfo = channelInfo;
        Bundle args = getBundle();
        mCurrentFragment.changeChannel(args);
    }

    public void initPlayer() {
        Log.d(TAG, "init player = oldeUrl");
        Log.d("setMainWithouChannel", "setMainWithouChannel initPlayer");
        setMainWithouChannel();
        startFindBestStreamUrl();
    }

    /**
     * The previous task is cancelled before the null check, so even with no channel an earlier
     * task cannot call back. Calling changeChannel twice quickly cancels the first task and only
     * the second can reach onPostExecute.
     */
    private void startFindBestStreamUrl() {
        if (mMyTask != null) {
            mMyTask.cancel(true);
        }
        if (mCurrentChannelInfo == null) {
            return;
        }
        mMyTask = new MyTask(mM3U8Controller, mCurrentChannelInfo, this);
        mMyTask.execute();
    }

    /**
     * Setting VISUAL_ON_PLAYER also lifts the CANT_PLAY gating; the child then has its player
     * released and gets a shallow copy of the current bundle, so entries it adds or removes leave
     * the bundle from getBundle unchanged.
     */
    protected void setMainWithouChannel() {
        mState = FullScreenVideoState.VISUAL_ON_PLAYER;
        Bundle args = getBundle();
        if (args != null) {
            args = (Bundle) args.clone();
        }
        if(mCurrentFragment != null) {
            mCurrentFragment.releasePlayer();
            mCurrentFragment.changeChannel(args);
        }
        else try {
                Log.d(TAG, "setVideoContentFragment oldeUrl");
            } catch(IllegalStateException e){
                Log.e(TAG, e.toString(), e);
            }
    }

    public void setMainFragment() {
        mState = FullScreenVideoState.EXO;
    }

    /**
     * With no stored bundle the fragment's own arguments are returned, which may be null.
     */
    public Bundle getBundle() {
        if (mLastBundle == null) {
            return getArguments();
        }
        return mLastBundle;
    }

    /**
     * Both release methods and onShowStreamSettingsPressed forward to the child and do nothing
     * without one.
     */
    public void releasePlayer() {
        if (mCurrentFragment != null) {
            mCurrentFragment.releasePlayer();
        }
    }

    public void forseRelease(){
        if(mCurrentFragment != null){
            mCurrentFragment.forceRelease();
        }
    }

    @Override
    public void onShowStreamSettingsPressed() {
        if (mCurrentFragment != null) {
            mCurrentFragment.onShowStreamSettingsPressed();
        }
    }
}
