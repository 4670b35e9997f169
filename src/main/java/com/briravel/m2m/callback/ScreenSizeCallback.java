package com.briravel.m2m.callback;

/**
 * Supplies layout sizes as ints, so any fractional size is already rounded by the implementer.
 */
public interface ScreenSizeCallback {
    /**
     * This callback return screen height.
     */
    int getHeight();

    /**
     * This callback return part of screen height for the most watched and recommended fragment.
     */
    int getMostWatchedAndRecomended();

    /**
     * This callback return height for NowOnTv fragment.
     */
    int getNowOnTvHeight();

    /**
     * This callback return width of the main screen part.
     */
    int getMainPartWidth();

    /**
     * This callback return title text size.
     */
    int getTitleTextSize();

    /**
     * This callback return size of the title text view.
     */
    int getTitleTextViewSize();

    /**
     * This callback return size of five dp.
     */
    int getFiveDp();

    /**
     * This callback return size of one point on screen.
     */
    int getPoint();

    /**
     * This callback return width of screen.
     */
    int getWidth();
}
