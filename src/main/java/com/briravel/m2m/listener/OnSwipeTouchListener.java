/*
 * Turns raw touches on a view into swipe, double-tap and long-press callbacks. onTouch passes
 * every event to a GestureDetector, whose inner listener classifies the gesture and calls the
 * overridable empty hooks below. Long presses go instead to the Consumer supplied through
 * setConsumer. Subclasses override only the hooks they need.
 */
package com.briravel.m2m.listener;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class OnSwipeTouchListener implements View.OnTouchListener {


    /**
     * onLongPress calls this directly, so setConsumer has to run before a long press can occur.
     */
    private Consumer mConsumer;
    private long mLongClickTimeStamp;
    private final long mLongClickTimeConst = 1000;
    private boolean mLongClickMeasurementPrepared = false;

    private final GestureDetector gestureDetector;

    public void setConsumer(Consumer consumer) {
        this.mConsumer = consumer;
    }

    public OnSwipeTouchListener(Context ctx) {
        gestureDetector = new GestureDetector(ctx, new GestureListener());
    }



    private final class GestureListener extends GestureDetector.SimpleOnGestureListener {

        /**
         * Milliseconds between two downs that count as a double tap.
         */
        private static final int DOUBLE_TAP_DELAY = 700;

        private static final int SWIPE_THRESHOLD = 100;

        private static final int SWIPE_VELOCITY_THRESHOLD = 100;

        /**
         * Time of the last down that opened a new window; starting at 0 makes the first touch
         * always open one.
         */
        private long mSavedTime = 0;

        @Override
        public boolean onDown(MotionEvent e) {

            // A down within 700 ms of the saved time fires onDoubleTapped but leaves the saved
            // time alone. So with downs at 0, 400 and 1,000 ms, the second one fires and the third
            // opens a new window.
            if ((System.currentTimeMillis() - mSavedTime) < DOUBLE_TAP_DELAY) {
                onDoubleTapped();
            } else {
                mSavedTime = System.currentTimeMillis();
            }
            // Returning true claims the down, which the GestureDetector needs before it reports
            // later fling or long-press events.
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            super.onLongPress(e);
            mConsumer.onLongClicked();
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            boolean result = false;
            try {
                float diffY = e2.getY() - e1.getY();
                float diffX = e2.getX() - e1.getX();
                // The axis with the larger movement picks the direction, and both distance and
                // speed must exceed 100. For example, diffX -150, diffY 40 and velocityX -300 fire
                // onSwipeLeft.
                if (Math.abs(diffX) > Math.abs(diffY)) {
                    if (Math.abs(diffX) > SWIPE_THRESHOLD && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
                        result = true;
                        if (diffX > 0) {
                            onSwipeRight();
                        } else {
                            onSwipeLeft();
                        }
                    }
                }
                else
                {
                    if (Math.abs(diffY) > SWIPE_THRESHOLD && Math.abs(velocityY) > SWIPE_VELOCITY_THRESHOLD) {
                        result = true;
                        if (diffY > 0) {
                            onSwipeBottom();
                        } else {
                            onSwipeTop();
                        }
                    }
                }
            }
            catch(Exception exception) {
                exception.printStackTrace();
            }
            // True only when one of the swipe hooks fired.
            return result;
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    public void onSwipeRight() {
    }

    public void onSwipeLeft() {
    }

    public void onSwipeTop() {
    }

    public void onSwipeBottom() {
    }

    public void onDoubleTapped() {

    }


    public interface Consumer {
        boolean onLongClicked();
    }

}
