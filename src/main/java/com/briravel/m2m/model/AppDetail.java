/*
 * Deprecated plain holder for a label, a name and an icon drawable.
 */
package com.briravel.m2m.model;

import android.graphics.drawable.Drawable;

@Deprecated
public class AppDetail {

        public CharSequence label;
        public CharSequence name;
        public Drawable icon;

}
