/*
 * Builds a RecyclerView that draws a divider drawable below each visible child and picks a light
 * or dark drawable from a layout attribute. The constructor reads the style once. It then installs
 * an anonymous DividerItemDecoration whose getItemOffsets reserves a gap under each item and whose
 * onDraw paints the divider into that gap. The divider is inset horizontally by a share of the
 * list width and made taller by a share of the list height. Key presses go on to RecyclerView, and
 * the center key is also logged.
 */
package com.briravel.m2m.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.briravel.m2m.R;
import com.briravel.m2m.adapter.ChannelDrawerRecyclerAdapter;

public class ChannelDrawerRecyclerView extends RecyclerView {

    public static final String TAG = ChannelDrawerRecyclerAdapter.class.getName();

    /**
     * These are the values of the divider style attribute; any other value is treated like the
     * light style.
     */
    public static final int DIVIDER_STYLE_LIGHT = 0;
    public static final int DIVIDER_STYLE_DARK = 1;

    public ChannelDrawerRecyclerView(Context context) {
        this(context, null);
    }

    public ChannelDrawerRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChannelDrawerRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Assigned exactly once in each branch of the switch so the anonymous decoration below can
        // capture it.
        final int finalDrawable;

        Resources.Theme theme = context.getTheme();
        TypedArray styledAttributes = theme.obtainStyledAttributes(attrs, R.styleable.ChannelDrawerRecyclerView, 0, 0);
        try {
            // Index 0 of the ChannelDrawerRecyclerView styleable holds the divider style; when the
            // attribute is absent, the light style is used.
            int dStyle = styledAttributes.getInteger(0, DIVIDER_STYLE_LIGHT);
            switch (dStyle) {
                case DIVIDER_STYLE_LIGHT:
                    finalDrawable = R.drawable.divider_resizeable;
                    break;
                case DIVIDER_STYLE_DARK:
                    finalDrawable  = R.drawable.divider_resizeable_black;
                    break;
                default:
                    finalDrawable  = R.drawable.divider_resizeable;
            }
        } finally {
            // The finally block returns the TypedArray to the pool even if reading the attribute
            // throws.
            styledAttributes.recycle();
        }


        addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL) {
            // Loaded once when the decoration is created, then reused for every child on every
            // frame.
            Drawable mDivider = getContext().getResources().getDrawable(finalDrawable);
            int percentageHorizontal = 18;
            int percentageVertical = 2;
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {

                // Inset the divider horizontally by a percentage of the width on both sides
                int left = parent.getPaddingLeft() + (parent.getWidth() / 100 * percentageHorizontal);
                // parent.getWidth() / 100 truncates before the multiply: a width of 1050 gives 10
                // * 18 = 180 px of inset on each side, and any width under 100 gives no inset.
                int right = parent.getWidth() - parent.getPaddingRight() - (parent.getWidth() / 100 * percentageHorizontal);

                final int childCount = parent.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    final View child = parent.getChildAt(i);
                    final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                    final int top = child.getBottom() + params.bottomMargin;
                    // The extra height is 2% of the list height, counted in whole hundreds: a
                    // height of 740 gives 7 * 2 = 14 px on top of the drawable's intrinsic height.
                    final int bottom = top + mDivider.getIntrinsicHeight() + (parent.getHeight() / 100 * percentageVertical);
                    mDivider.setBounds(left, top, right, bottom);
                    mDivider.draw(c);
                }
            }

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Must match the height drawn in onDraw, or the divider would overlap the next
                // item or leave a blank strip; only the bottom edge gets an offset.
                outRect.set(0, 0, 0, mDivider.getIntrinsicHeight()+ (parent.getHeight() / 100 * percentageVertical));
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every branch defers to RecyclerView, so focus movement and selection behave as in the
        // base class; only the center key adds a debug log line.
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_CENTER:
                Log.d(TAG, "center press");
                return super.onKeyDown(keyCode, event);
            case KeyEvent.KEYCODE_DPAD_UP:
                return super.onKeyDown(keyCode, event);
            case KeyEvent.KEYCODE_DPAD_DOWN:
                return super.onKeyDown(keyCode, event);
            default:
                return super.onKeyDown(keyCode, event);
        }
    }
}
