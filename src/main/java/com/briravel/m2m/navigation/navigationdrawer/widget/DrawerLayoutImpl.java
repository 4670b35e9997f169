/*
 * Declares a single operation that takes an untyped insets object and a draw flag.
 */
package com.briravel.m2m.navigation.navigationdrawer.widget;

interface DrawerLayoutImpl {
    public void setChildInsets(Object insets, boolean draw);
}
