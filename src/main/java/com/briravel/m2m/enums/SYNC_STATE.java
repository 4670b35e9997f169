/*
 * Stages of data synchronisation, each with an integer index that fromInteger turns back into a
 * stage.
 */
package com.briravel.m2m.enums;

public enum SYNC_STATE {
    NONE(0),
    CHECK_FOR_UPDATE(1),
    LOAD_FULL_TV_GUIDE(2),
    LOAD_MOST_WATCHED(3),
    LOAD_RECOMMENDED(4);

    private int mIndex;

    SYNC_STATE(int index) {
        mIndex = index;
    }

    /**
     * Reverses getIndex for 1 to 4; any other integer, including 0 and out-of-range values such as
     * 9, returns NONE.
     */
    public static SYNC_STATE fromInteger(int state) {
        switch (state) {
            case 1: return  CHECK_FOR_UPDATE;
            case 2: return LOAD_FULL_TV_GUIDE;
            case 3: return  LOAD_MOST_WATCHED;
            case 4: return LOAD_RECOMMENDED;
            default: return NONE;
        }
    }

    public int getIndex() {
        return mIndex;
    }
}
