/*
 * Collects up to three remote-control digits into a channel number shown in a top TextView.
 * mCountSelectedNumber counts the digits entered so far, and mTmpNumber holds the text padded with
 * dashes to three characters. The first two digits each restart a two-second Timer; when it
 * expires, the padding is stripped and the number is committed, while a third digit commits at
 * once. A commit hides the view, resets the count and calls goToChannel with the number minus one.
 * init creates the Handler on the calling thread's looper, and timeouts and visibility changes are
 * posted to it.
 */
package com.briravel.m2m.controller;

import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.briravel.m2m.R;
import com.briravel.m2m.callback.IInputCallback;

import java.util.Timer;
import java.util.TimerTask;

public class InputChannelController {

    public TextView mChannelNumber;

    /**
     * Digits entered for the current number: 0, 1 or 2; the third digit commits and resets the
     * count to 0.
     */
    private int mCountSelectedNumber;

    /**
     * Holds three characters while a number is open, digits first and dashes after them: "4--",
     * then "42-".
     */
    private StringBuilder mTmpNumber;

    private Timer mInputNumberTimer;

    private IInputCallback mInputCallback;

    private Handler mHandler;

    public InputChannelController(IInputCallback inputCallback) {
        this.mInputCallback = inputCallback;
    }

    public void init(View view) {
        mChannelNumber = (TextView) view.findViewById(R.id.tv_channel_number);

        mHandler = new Handler();
    }

    /**
     * Synchronized with the timeout runnable, which locks this same object, so a digit press and
     * an expiry cannot interleave.
     */
    public synchronized void selectedNumber(int number) {
        switch (mCountSelectedNumber) {
            case 0:
                mCountSelectedNumber++;
                mTmpNumber = new StringBuilder();
                mTmpNumber.append(number);
                mTmpNumber.append("--");

                // Only the first digit makes the view visible; later digits only change its text.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mChannelNumber.setVisibility(View.VISIBLE);
                    }
                });

                showTopViewAndSetTimer(mTmpNumber);

                break;
            case 1:
                mCountSelectedNumber++;
                // Replaces the first dash: "4--" with 2 becomes "42-".
                mTmpNumber.replace(1, 2, Integer.toString(number));
                showTopViewAndSetTimer(mTmpNumber);

                break;
            case 2:
                // Replaces the last dash: "42-" with 1 becomes "421".
                mTmpNumber.replace(2, 3, Integer.toString(number));
                // Cancelling the pending timeout and clearing mInputNumberTimer before committing
                // keeps the same number from being committed a second time by the timer.
                hideTopViewAndRemoveTimer();
                mCountSelectedNumber = 0;
                // A third digit commits at once, as the timeout does: "421" goes to position 420.
                mInputCallback.goToChannel(Integer.valueOf(mTmpNumber.toString()) - 1);
                break;
        }
    }

    private void hideTopViewAndRemoveTimer() {
        mChannelNumber.setVisibility(View.INVISIBLE);
        if (mInputNumberTimer != null) mInputNumberTimer.cancel();
        mInputNumberTimer = null;
    }

    /**
     * Each call cancels the previous Timer and schedules a new one, so the two seconds always
     * count from the latest digit.
     */
    private void showTopViewAndSetTimer(StringBuilder number) {

        mChannelNumber.setText(number);
        if (mInputNumberTimer != null) {
            mInputNumberTimer.cancel();
        }
        final Timer timer = new Timer();
        mInputNumberTimer = timer;
        mInputNumberTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The expiry is posted to the handler so the view and callback work runs on its
                // looper rather than the Timer thread.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (InputChannelController.this) {
                            // A timer that was cancelled or replaced after it fired, but before
                            // this ran, finds mInputNumberTimer changed and does nothing.
                            if (mInputNumberTimer != timer) return;
                            Log.d("TEST", "NUMVER = " + mTmpNumber.toString());
                            // Strips the dashes before parsing: with two digits, "42-" loses index
                            // 2 and becomes "42"; with one digit, "4--" loses indexes 1 and 2 and
                            // becomes "4".
                            switch (mCountSelectedNumber) {
                                case 2:
                                    mTmpNumber.deleteCharAt(2);
                                    break;
                                case 1:
                                    mTmpNumber.delete(1, 3);
                                    break;
                            }
                            hideTopViewAndRemoveTimer();
                            mCountSelectedNumber = 0;
                            // Channel numbers count from 1 and positions from 0: "42" goes
                            // to position 41.
                            mInputCallback.goToChannel(Integer.valueOf(mTmpNumber.toString()) - 1);
                        }
                    }
                });
            }
        }, 2000);
    }

    /**
     * Swaps in a no-op callback so a timeout already posted to the handler calls nothing, then
     * cancels the Timer.
     */
    public void destroy() {
        mInputCallback = new Stub();

        if (mInputNumberTimer != null) {
            mInputNumberTimer.cancel();
        }
    }

    /**
     * Maps a key code to its digit by its offset from KEYCODE_0, since KEYCODE_0 to KEYCODE_9 are
     * consecutive: KEYCODE_7 gives 7, and any other key gives -1.
     */
    public static final int getValue(int i) {
        switch (i) {
            case KeyEvent.KEYCODE_0:
            case KeyEvent.KEYCODE_1:
            case KeyEvent.KEYCODE_2:
            case KeyEvent.KEYCODE_3:
            case KeyEvent.KEYCODE_4:
            case KeyEvent.KEYCODE_5:
            case KeyEvent.KEYCODE_6:
            case KeyEvent.KEYCODE_7:
            case KeyEvent.KEYCODE_8:
            case KeyEvent.KEYCODE_9:
                return i - KeyEvent.KEYCODE_0;
        }
        return -1;
    }

    /**
     * Accepts the same ten key codes as getValue, so getValue returns 0 to 9 exactly when this
     * returns true.
     */
    public static final boolean isNumberButton(int i) {
        switch (i) {
            case KeyEvent.KEYCODE_0:
            case KeyEvent.KEYCODE_1:
            case KeyEvent.KEYCODE_2:
            case KeyEvent.KEYCODE_3:
            case KeyEvent.KEYCODE_4:
            case KeyEvent.KEYCODE_5:
            case KeyEvent.KEYCODE_6:
            case KeyEvent.KEYCODE_7:
            case KeyEvent.KEYCODE_8:
            case KeyEvent.KEYCODE_9:
                return true;
        }

        return false;
    }

    /**
     * No-op callback installed by destroy.
     */
    private static class Stub implements IInputCallback {

        @Override
        public void goToChannel(int index) {
        }
    }
}
