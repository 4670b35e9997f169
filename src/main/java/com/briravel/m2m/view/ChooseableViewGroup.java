package com.briravel.m2m.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * ViewGroup which implements {@link ChooseableView}.
 */
public class ChooseableViewGroup extends RelativeLayout implements ChooseableView {

    /**
     * Read by onCreateDrawableState. A change only shows after the drawable state is refreshed.
     */
    private boolean mChosen;

    public ChooseableViewGroup(Context context) {
        this(context, null);
    }

    public ChooseableViewGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChooseableViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        //state management
        int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (mChosen) {
            mergeDrawableStates(drawableState, STATE_CHOSEN);
        }
        return drawableState;
    }

    /**
     * Set chosen state. {@link #refreshDrawableState}, must be called afterwards to refresh the drawable state.
     *
     * @param chosen True if chosen, false otherwise
     */
    @Override
    public void setChosen(boolean chosen) {
        mChosen = chosen;
    }

    @Override
    public boolean isChosen() {
        return mChosen;
    }
}
