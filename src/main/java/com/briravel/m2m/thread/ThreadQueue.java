/*
 * Runs BaseRunnable tasks one at a time, in arrival order, on a single worker thread created for
 * each queue. Producers call addTask or addTaskAndStopOther from any thread, and the worker loop
 * pulls tasks through getNextTask. Both sides synchronize on the task list and use wait and notify
 * on it. start must be called to launch the worker. release lets the worker finish pending tasks
 * and exit, while stopRunning interrupts it.
 */
package com.briravel.m2m.thread;

import android.util.Log;

import java.util.LinkedList;

public class ThreadQueue {
    public final static String TAG = ThreadQueue.class.getName();

    private BaseRunnable mCurrentRunnable;
    private Runnable mInternalRunnable;
    private boolean mRunning;
    private LinkedList<BaseRunnable> mRunnables = new LinkedList<>();
    private Thread mThread;
    private int index;
    /**
     * Counts constructed queues so each worker thread gets a distinct name, such as MyThread-1 and
     * then MyThread-2.
     */
    static int sIndex;

    public ThreadQueue() {
        mInternalRunnable = new InternalRunnable();
        sIndex++;
        index = sIndex;
        mThread = new Thread(mInternalRunnable, "MyThread-" + index);
    }

    public void start() {
        if (!mRunning) {
            mRunning = true;
            mThread.start();
        }
    }

    public void addTask(BaseRunnable runnable) {
        synchronized (mRunnables) {
            mRunnables.addLast(runnable);
            mRunnables.notify();
        }
    }

    /**
     * Setting the running task's flag does not stop it; the task ends early only if its run method
     * polls interrupted().
     */
    public void addTaskAndStopOther(BaseRunnable runnable) {
        synchronized (mRunnables) {
            if (mCurrentRunnable != null) {
                mCurrentRunnable.interrupt();
            }
            mRunnables.clear();
            mRunnables.addLast(runnable);
            mRunnables.notify();
        }
    }

    /**
     * Blocks while the list is empty. Returns null once release has cleared mRunning with nothing
     * queued, or when the wait is interrupted.
     */
    private BaseRunnable getNextTask() {
        synchronized (mRunnables) {
            while (mRunnables.isEmpty()) {
                if (!mRunning) {
                    return null;
                }
                try {
                    mRunnables.wait();
                } catch (InterruptedException e) {
                    Log.e(TAG, "Task interrupted", e);
                    stop();
                    return null;
                }
            }
            return mRunnables.removeFirst();
        }
    }

    private class InternalRunnable implements Runnable {
        @Override
        public void run() {
            internalRun();
        }
    }

    public void stopRunning() {
        mThread.interrupt();
        mRunning = false;
    }

    public void stop() {

    }

    private void internalRun() {
        while (mRunning || mRunnables.size() != 0) {
            mCurrentRunnable = getNextTask();
            if (mCurrentRunnable == null) {
                // Interrupted, or released with nothing left to run. We will stop this queue
                return;
            }
            // Thread.interrupted() reads and clears the worker's interrupt status, which
            // stopRunning sets, so the loop exits instead of running another task.
            if (Thread.interrupted()) {
                return;
            }
            mCurrentRunnable.run();
            mCurrentRunnable.interrupt();
            if (Thread.interrupted()) {
                return;
            }
            mCurrentRunnable = null;
        }
    }

    public void release() {
        synchronized (mRunnables) {
            mRunning = false;
            mRunnables.notify();
        }
    }

    public void cleanList() {
        synchronized (mRunnables) {
            mRunnables.clear();
        }
    }


}
