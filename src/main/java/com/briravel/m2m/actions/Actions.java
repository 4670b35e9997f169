/*
 * Integer action codes in two groups, tablet and phone, each numbered from zero; the groups reuse
 * the same values, so a code only has meaning within its own group.
 */
package com.briravel.m2m.actions;

public class Actions {

    /** Tablet **/

    public static final int ACTION_SHOW_TABLET_LIVE_TV = 0;
    public static final int ACTION_SHOW_TABLET_VOD = 1;
    public static final int ACTION_SHOW_TABLET_GUIDE = 2;
    public static final int ACTION_SHOW_TABLET_OVERVIEW = 3;
    public static final int ACTION_SHOW_TABLET_RECORDINGS = 4;

    /** Phone **/

    public static final int ACTION_SHOW_PHONE_LIVE_TV = 0;
    public static final int ACTION_SHOW_PHONE_GUIDE = 1;
    public static final int ACTION_SHOW_PHONE_FEATURED = 2;
}
