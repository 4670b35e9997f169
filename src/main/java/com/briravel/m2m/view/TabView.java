/*
 * Linear layout holding two MontserratTextView titles whose texts come from the two TabView
 * styleable attributes; the first title is set bold, while the second keeps the face its own
 * constructor chose.
 */
package com.briravel.m2m.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.briravel.m2m.R;

public class TabView extends LinearLayout {
    public TabView(Context context) {
        this(context, null);
    }

    public TabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.getTheme().obtainStyledAttributes(attrs, R.styleable.TabView, 0, 0);

        String text1, text2;

        try {
            // A missing attribute gives null, which setText shows as empty text.
            text1 = array.getString(0);
            text2 = array.getString(1);
        } finally {
            array.recycle();
        }

        MontserratTextView title1 = new MontserratTextView(getContext());
        MontserratTextView title2 = new MontserratTextView(getContext());

        title1.setText(text1);
        title2.setText(text2);
        title1.useFont(MontserratTextView.MONTSERRAT_BOLD);

        addView(title1);
        addView(title2);
    }
}
