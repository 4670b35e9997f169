/*
 * Lets a touch listener observe every touch event that passes through this layout during
 * interception, including events bound for its children. It does not change which view handles
 * those events.
 */
package com.briravel.m2m.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class InterceptRelationLayout extends RelativeLayout {

    /**
     * Held here instead of being given to the view, so the layout's normal onTouch dispatch does
     * not call it.
     */
    private OnTouchListener mOnTouchListener;

    public InterceptRelationLayout(Context context) {
        super(context);
    }

    public InterceptRelationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InterceptRelationLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(21)
    public InterceptRelationLayout(Context context, AttributeSet attrs, int defStyleAttr,
                                   int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mOnTouchListener != null) {
            // The listener's return value is ignored, and interception is still decided by
            // RelativeLayout.
            mOnTouchListener.onTouch(this, ev);
        }
       return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void setOnTouchListener(OnTouchListener listener) {
        mOnTouchListener = listener;
    }
}
