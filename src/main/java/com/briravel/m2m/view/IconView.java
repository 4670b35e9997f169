/*
 * Shows the view's text in the typeface from the M2M-Icons.ttf asset.
 */
package com.briravel.m2m.view;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class IconView extends AppCompatTextView {
    static Typeface mIcons;

    public IconView(Context context) {
        this(context, null);
    }

    public IconView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IconView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The typeface is static, so it is loaded only on the first construction, and later
        // instances reuse it.
        if (mIcons == null){
            mIcons = Typeface.createFromAsset(getContext().getAssets(), "M2M-Icons.ttf");
        }

        setTypeface(mIcons);
    }
}
