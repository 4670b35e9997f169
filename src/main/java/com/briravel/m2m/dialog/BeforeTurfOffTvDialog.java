/*
 * Warns for 15 seconds before the TV turns off, counting down on a background thread that posts
 * each remaining-seconds message to the UI thread. At zero it dismisses itself and calls
 * logoutViaTimer on the host activity, if the host implements IRestartTurnOffTimer. Any key press
 * instead asks that host to restart its timer, or just dismisses when no host callback is set. The
 * count ends early on interrupt from stopCountDown, on detach, or when the activity is gone.
 */
package com.briravel.m2m.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.briravel.m2m.R;
import com.briravel.m2m.callback.IRestartTurnOffTimer;

public class BeforeTurfOffTvDialog extends BaseDialog {

    public static final String TAG = BeforeTurfOffTvDialog.class.getName();
    protected TextView mMessage;
    private int secondsLeft;
    private Thread mCountdownThread;
    /**
     * volatile because the countdown thread reads it on every round while onAttach and onDetach
     * write it on the main thread.
     */
    private volatile boolean isAttached;
    private Object syncObj = new Object();
    private IRestartTurnOffTimer mRestartTurnOffTimer;
    private boolean isCountDownStarted = false;

    @Override
    protected View initView(Bundle savedInstanceState) {
        View root = getActivity().getLayoutInflater().inflate(R.layout.fragment_before_turn_off, null);
        mMessage = (TextView) root.findViewById(R.id.turn_off_tv_message);
        // Set timer in message
        secondsLeft = 15;
        mMessage.setText(getString(R.string.your_tv_will_turn_off, secondsLeft));
        isCountDownStarted = true;
        synchronized (syncObj){
            if(isCountDownStarted) {
                mCountdownThread = getCountDownThread();
                mCountdownThread.start();
            }
        }
        return root;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if(mRestartTurnOffTimer != null){
                    mRestartTurnOffTimer.restartTurnOffTimer();
                } else {
                    dismiss();
                }
                // Returning false leaves the key unconsumed, so the dialog's normal key handling
                // still runs after the callback.
                return false;
            }
        });
        return dialog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        isAttached = true;
        if(context instanceof IRestartTurnOffTimer){
            mRestartTurnOffTimer = (IRestartTurnOffTimer) context;
        }
    }

    @Override
    public void onDetach() {
        isAttached = false;
        mRestartTurnOffTimer = null;
        super.onDetach();
    }

    private Thread getCountDownThread() {
        return new Thread() {
            @Override
            public void run() {
                try {
                    // Each round posts the current text, sleeps one second, then decrements, so 15
                    // rounds take secondsLeft from 15 to 0 and the loop ends on the zero check.
                    while (!isInterrupted() && secondsLeft != 0 && isAttached) {
                        Activity activity = getActivity();
                        // A missing activity ends the loop early, as does detaching; the turn-off
                        // step below then runs only if secondsLeft had already reached zero.
                        if (activity == null) {
                            break;
                        }
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mMessage.setText(getString(R.string.your_tv_will_turn_off, secondsLeft));
                            }
                        });
                        sleep(1000);
                        secondsLeft--;
                    }
                    // Turn off the screen
                    if (secondsLeft == 0) {
                        dismiss();
                        turnOffTheScreen();
                    }
                } catch (InterruptedException e) {
                    Log.d(TAG ,"thread e " + e.toString());
                }
            }
        };
    }

    private void turnOffTheScreen() {
        if (mRestartTurnOffTimer != null){
            mRestartTurnOffTimer.logoutViaTimer();
        }
    }

    /**
     * mCountdownThread is assigned only in initView, so this relies on the view having been
     * created first.
     */
    public void stopCountDown(){
        synchronized (syncObj) {
            isCountDownStarted = false;
            mCountdownThread.interrupt();
        }
    }
}
