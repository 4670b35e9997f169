/*
 * Sets the system date on a background thread by starting the executable named in the exec call,
 * writing a date -s command and exit to its standard input, and waiting for it to end. Whatever
 * the outcome, it closes the stream and, when a handler was given, posts a call to the observer on
 * that handler's thread.
 */
package com.briravel.m2m.helper;

import android.os.Handler;
import android.util.Log;

import java.io.DataOutputStream;
import java.io.IOException;

public class ChangeDate extends Thread {
    private static final String TAG = ChangeDate.class.getSimpleName();

    private Handler mResultHandler;
    private String mDate;
    private ChangeDateObserver mDateObserver;

    /**
     * date is appended unquoted after date -s, so it must already be in a form that command
     * accepts; with a null resultHandler no callback is made.
     */
    public ChangeDate(String date, Handler resultHandler) {
        mResultHandler = resultHandler;
        mDate = date;
    }

    /**
     * Must be set before start whenever a handler is given, since the posted runnable calls the
     * observer without a check.
     */
    public void setDateObserver(ChangeDateObserver resultRunnable) {
        mDateObserver = resultRunnable;
    }

    @Override
    public void run() {
        DataOutputStream os = null;
        try {
            Process process = Runtime.getRuntime().exec(new String[]{"sdmc_root"});
            os = new DataOutputStream(process.getOutputStream());
            os.writeBytes("date -s " + mDate + "\n");

            os.writeBytes("exit\n");
            os.flush();
            process.waitFor();
            // Only exit code 255 counts as failure; any other code is logged as success.
            if (process.exitValue() != 255) {
                Log.d(TAG, "Time set success");

            } else {
                Log.d(TAG, "Time set failed");
            }
        } catch (InterruptedException | IOException e) {
            Log.e(TAG, "Time set failed", e);
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    Log.e(TAG, "Time set failed", e);
                }
            }
            if (mResultHandler != null) {
                mResultHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Log.d(TAG, "run onDateChanged");
                        mDateObserver.onDateChanged();
                    }
                });
            }
        }
    }


    public interface ChangeDateObserver {
        void onDateChanged();
    }
}
