/*
 * Two fragment states, each paired with an integer index, and a lookup that maps an index back to
 * a state.
 */
package com.briravel.m2m.enums;

public enum FragmentState {
    NONE(0),
    WAITING(1)
    ;
    private int mIndex;
    FragmentState(int index) {
        mIndex = index;
    }

    public int getIndex() {
        return mIndex;
    }

    /**
     * Only 1 maps to WAITING; every other value, such as 0, 7 or -1, falls back to NONE.
     */
    public static FragmentState getFragmentState(int state) {
        switch (state) {
            case 1: {
                return WAITING;
            }
            default: {
                return NONE;
            }
        }
    }
}
