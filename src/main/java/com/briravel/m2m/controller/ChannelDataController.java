/*
 * Drives the channel info bar, a bottom layout that starts pushed below its resting place, slides
 * up when channel and programme text is shown, and slides back after five seconds. initView must
 * run first, because it binds every view that the show methods write to. Each show method cancels
 * any pending hide, fills the text views and the logo, animates the bar to zero translation and
 * starts a fresh one-shot Timer. That Timer's task hops to the main thread through the shared
 * Handler, reports InfoState.NONE to the callback and hides the bar.
 */
package com.briravel.m2m.controller;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briravel.m2m.M2MApp;
import com.briravel.m2m.R;
import com.briravel.m2m.callback.IChangeStateCallback;
import com.briravel.m2m.enums.InfoState;
import com.briravel.m2m.model.ChannelInfo;
import com.briravel.m2m.web.IOChannel;
import com.squareup.picasso.Picasso;

import java.util.Timer;
import java.util.TimerTask;

public class ChannelDataController {

    /**
     * Delay before the bar hides itself, passed to Timer.schedule in startTimer.
     */
    public static final int SHOW_CHANNEL_DATA_MILLISECONDS = 5000;

    /**
     * Starting downward offset of the bar in density-independent pixels; initView converts it, so
     * at a density of 2.0 the bar begins 200 px below its layout position.
     */
    public static final int BOTTOM_IN_DP = 100;

    private Timer mTimer;
    /**
     * Bound to the main looper so the Timer thread can post view work there; cancelTimer also
     * clears everything queued on it.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Receives InfoState.NONE when the timer hides the bar; InfoButtonController passes itself
     * here.
     */
    private IChangeStateCallback mCallback;

    private Context mContext;

    protected TextView mChannelName;

    protected TextView mProgramNow;

    protected TextView mProgramNext;

    protected TextView mTimeNow;

    protected TextView mTimeNext;

    protected ImageView mLogo;

    protected LinearLayout mMainLayout;

    private int mBottomInPx;

    public ChannelDataController(IChangeStateCallback callback) {
        mCallback = callback;
    }

    public void initView(View view) {
        mMainLayout = (LinearLayout) view.findViewById(R.id.rl_bottom_layout);
        mLogo = (ImageView) view.findViewById(R.id.iv_logo);
        mChannelName = (TextView) view.findViewById(R.id.tv_channel_title);
        mProgramNow = (TextView) view.findViewById(R.id.tv_program_name);
        mProgramNext = (TextView) view.findViewById(R.id.tv_program_name_next);
        mTimeNext = (TextView) view.findViewById(R.id.tv_program_time_next);
        mTimeNow = (TextView) view.findViewById(R.id.tv_program_time);

        mBottomInPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                BOTTOM_IN_DP, view.getResources().getDisplayMetrics());

        // Parks the bar out of view before any show call animates it up.
        mMainLayout.setTranslationY(mBottomInPx);
    }

    /**
     * Used with a ChannelInfo: every text argument except programTitle goes straight to setText,
     * so a null there reaches the view; a null programTitle keeps the previous next-programme
     * text.
     */
    public void showBottom(ChannelInfo currentChannel, String programTitle, String programName, String timeNext,
                           String timeNow) {
        // Cancelling first makes the new five seconds count from this call instead of an earlier
        // one.
        cancelTimer();

        mTimeNext.setText(timeNext);
        mTimeNow.setText(timeNow);
        mChannelName.setText(currentChannel.getTitle());
        if (programTitle != null) {
            mProgramNext.setText(programTitle);
        }

        mProgramNow.setText(programName);
        // Hands the image view to the ChannelInfo, which fills it with its own logo.
        currentChannel.setLogo(mLogo);

        mMainLayout.animate().translationY(0);
        startTimer();
    }

    /**
     * Used with an IOChannel: each null text argument leaves that view's earlier text in place, so
     * a caller can fill only the current-programme fields or only the next-programme fields.
     */
    public void showBottomBar(IOChannel currentChannel, String programTitle, String programName, String timeNext,
                              String timeNow) {
        cancelTimer();

        if (timeNext != null) {
            mTimeNext.setText(timeNext);
        }
        if (timeNow != null) {
            mTimeNow.setText(timeNow);
        }
        mChannelName.setText(currentChannel.getName());
        if (programTitle != null) {
            mProgramNext.setText(programTitle);
        }

        if (programName != null) {
            mProgramNow.setText(programName);
        }

        // The logo address is a base chosen by the app-wide dev-server flag, followed by the
        // channel's image name.
        String logoUrl = M2MApp.sIsDevServer ? "https://api.dev.example/assets/images/channels/"
                : "https://api.example/assets/images/channels/";
        Picasso.with(M2MApp.getContext())
                .load(String.format("%s%s", logoUrl, currentChannel.getImage()))
                .into(mLogo);

        mMainLayout.animate().translationY(0);
        startTimer();
    }

    /**
     * Slides the bar down by its own measured height, not by the starting dp offset; both the
     * timer and InfoButtonController call this.
     */
    public void hideBottom() {
        mMainLayout.animate().translationY(mMainLayout.getHeight());
    }

    /**
     * Each call makes a new Timer without stopping an older one, so callers run cancelTimer first,
     * as both show methods do.
     */
    public void startTimer() {
        mTimer = new Timer();

        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer thread after the delay, so the rest runs on the main thread.
                // The callback is told NONE before the bar slides away.
                mHandler.post(() -> {
                    mCallback.changeState(InfoState.NONE);
                    hideBottom();
                });
            }
        }, SHOW_CHANNEL_DATA_MILLISECONDS);
    }

    public void cancelTimer() {
        if (mTimer != null) {
            mTimer.cancel();
        }
        // Also drops a hide that the timer has already posted but the main thread has not yet run,
        // so a show call right at the five-second mark is not undone.
        mHandler.removeCallbacksAndMessages(null);
    }
}
