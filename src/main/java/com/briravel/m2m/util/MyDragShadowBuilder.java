/*
 * Builds the image shown under the finger while a view is dragged. A TextureView contributes a
 * snapshot of its current frame and any other view a plain light-gray box. The shadow is a quarter
 * of the view's width and height and is held at its center.
 */
package com.briravel.m2m.util;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.TextureView;
import android.view.View;

public class MyDragShadowBuilder extends View.DragShadowBuilder {

    /**
     * This field is static, so creating another builder replaces the drawable that every existing
     * instance draws.
     */
    private static Drawable shadow;

    public MyDragShadowBuilder(View v) {
        super(v);
        if (v instanceof TextureView) {
            BitmapDrawable bitmapDrawable =
                    new BitmapDrawable(v.getContext().getResources(), ((TextureView) v).getBitmap());
            shadow = bitmapDrawable;
        } else {
            shadow = new ColorDrawable(Color.LTGRAY);
        }
    }

    @Override
    public void onProvideShadowMetrics(Point shadowSize, Point shadowTouchPoint) {
        // Integer division scales the view: a 400x300 view gives a 100x75 shadow with its touch
        // point at (50,37).
        int width = getView().getWidth() / 4;
        int height = getView().getHeight() /4;

        shadow.setBounds(0, 0, width, height);

        shadowSize.set(width, height);
        shadowTouchPoint.set(width/2, height/2);
    }

    @Override
    public void onDrawShadow(Canvas canvas) {
        shadow.draw(canvas);
    }
}
