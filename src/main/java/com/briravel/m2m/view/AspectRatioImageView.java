/*
 * Sizes the image view to its drawable's aspect ratio. The height comes from the height measure
 * spec, and the width is scaled from that height, so the view is as wide as the image would be
 * when drawn at that height.
 */
package com.briravel.m2m.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class AspectRatioImageView extends ImageView {

    public AspectRatioImageView(Context context) {
        super(context);
    }

    public AspectRatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AspectRatioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(21)
    public AspectRatioImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        if (getDrawable() != null) {
            int myHeight = MeasureSpec.getSize(heightMeasureSpec);
            // The multiplication comes before the integer division: a height of 300 with a 400x200
            // drawable gives 300 * 400 / 200 = 600 px wide. The width spec is not consulted on
            // this path.
            int newWidth = myHeight * getDrawable().getIntrinsicWidth()/ getDrawable().getIntrinsicHeight();
            setMeasuredDimension(newWidth, myHeight);
        } else {
            setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
