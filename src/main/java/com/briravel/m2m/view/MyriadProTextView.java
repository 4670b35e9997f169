/*
 * Text view whose every constructor calls init, which loads the base_font.ttf asset once into a
 * static field shared by all instances and applies it.
 */
package com.briravel.m2m.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class MyriadProTextView extends TextView {
    public MyriadProTextView(Context context) {
        super(context);
        init();
    }

    public MyriadProTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MyriadProTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private static Typeface sTypeface;

    private void init() {
        // Only the first view loads the asset; later views reuse it.
        if (sTypeface == null) {
            sTypeface = Typeface.createFromAsset(getContext().getAssets(), "base_font.ttf");
        }
        setTypeface(sTypeface);
    }
}
