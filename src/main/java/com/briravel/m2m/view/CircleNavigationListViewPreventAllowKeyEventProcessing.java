/*
 * Adds an on/off switch to the wrapping list. While processing is off, which is the default, key
 * down and key up are reported as unhandled so the event goes on to other handlers, and the
 * wrap-around logic is skipped.
 */
package com.briravel.m2m.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

public class CircleNavigationListViewPreventAllowKeyEventProcessing extends CircleNavigationListView {

    private boolean allowProcessing = false;

    public CircleNavigationListViewPreventAllowKeyEventProcessing(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleNavigationListViewPreventAllowKeyEventProcessing(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CircleNavigationListViewPreventAllowKeyEventProcessing(Context context) {
        super(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false without calling super skips both the wrap-around step and ListView's own
        // navigation.
        if (allowProcessing) {
            return super.onKeyDown(keyCode, event);
        }
        return false;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (allowProcessing) {
            return super.onKeyUp(keyCode, event);
        }
        return false;
    }

    public boolean isAllowProcessing() {
        return allowProcessing;
    }

    public void setAllowProcessing(boolean allowProcessing) {
        this.allowProcessing = allowProcessing;
    }
}
