/*
 * Makes a ListView wrap keyboard navigation around its ends: pressing down on the last item
 * selects the first, and pressing up on the first selects the last. The view registers itself as
 * its own item-selected listener so it can track the current position. It forwards each of those
 * callbacks to any listener set from outside.
 */
package com.briravel.m2m.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

public class CircleNavigationListView extends ListView implements AdapterView.OnItemSelectedListener{
    /**
     * Holds the position from the last onItemSelected call, and is -1 until one arrives.
     */
    private int mCurrentSelection = -1;
    private AdapterView.OnItemSelectedListener mListener;

    public CircleNavigationListView(Context context) {
        super(context);
        init();
    }

    public CircleNavigationListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircleNavigationListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Must go through super, because the overridden setter below only stores an outside listener
     * and would not register this view.
     */
    private void init() {
        // We set ourselves as out internal selection listener, and act based on it.
        super.setOnItemSelectedListener(this);
    }

    @Override
    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        // The listener is kept aside rather than handed to ListView, so this view stays the
        // registered listener and keeps tracking the position.
        mListener = listener;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        mCurrentSelection = position;
        if (mListener != null) {
            mListener.onItemSelected(parent, view, position, id);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        if (mListener != null) {
            mListener.onNothingSelected(parent);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With an empty adapter, getCount() - 1 is -1, which equals the initial selection, so a
        // down press calls setSelection(0) and is consumed.
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && mCurrentSelection == (getCount() - 1)) {
            setSelection(0);
            return true;
        }

        if (keyCode == KeyEvent.KEYCODE_DPAD_UP && mCurrentSelection == 0) {
            setSelection(getCount() - 1);
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }


}
