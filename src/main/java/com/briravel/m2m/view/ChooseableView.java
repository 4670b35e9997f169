package com.briravel.m2m.view;

import com.briravel.m2m.R;

/**
 * Basic interface to declare a view which has a chosen state.
 */
public interface ChooseableView {

    /**
     * State set merged into the drawable state of a view that is chosen, so selectors can style
     * the chosen state.
     */
    int[] STATE_CHOSEN = { R.attr.state_chosen };

    void setChosen(boolean isChosen);

    boolean isChosen();
}
