/*
 * Supplies vertical RecyclerView dividers in two forms. One is a single shared decoration, built
 * lazily, that reserves space under each item and draws an inset divider drawable into that gap.
 * The other is a plain platform divider created new on each call.
 */
package com.briravel.m2m.ui.workspace;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.briravel.m2m.R;

public class Decorations {

    /**
     * Stays null until the first getListDecoration call. After that it holds the one shared
     * instance for the whole process.
     */
    static DividerItemDecoration itemDecoration;

    /**
     * Built once and kept in a static field, so the first caller's application context supplies
     * the divider drawable. Later calls return that same instance whatever context they pass.
     */
    public static DividerItemDecoration getListDecoration(Context context) {
        if (null == itemDecoration) {
            // The static field keeps this context alive as long as the process runs, so the
            // drawable is loaded through the application context.
            final Context appContext = context.getApplicationContext();
            itemDecoration = new DividerItemDecoration(appContext, LinearLayoutManager.VERTICAL) {
                Drawable mDivider = appContext.getResources().getDrawable(R.drawable.divider);

                // This relies on field initializer order, since mDivider is assigned above before
                // its height is read. A drawable with no intrinsic height reports -1.
                public final int sItemHeight = mDivider.getIntrinsicHeight();
                int sHeight;
                int verticalOffset = 2;
                int horizontalOffset = 18;

                @Override
                public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                    // The inset is horizontalOffset percent of the width, but integer division
                    // runs first. A width of 1080 gives 1080/100*18 = 180 px per side, and any
                    // width under 100 gives no inset.
                    final int left = parent.getPaddingLeft() + parent.getWidth() / 100 * horizontalOffset;
                    final int right = parent.getWidth() - parent.getPaddingRight() - parent.getWidth() / 100 * horizontalOffset;

                    final int childCount = parent.getChildCount();
                    for (int i = 0; i < childCount; i++) {
                        final View child = parent.getChildAt(i);
                        final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)
                                child.getLayoutParams();

                        // The divider starts 1 px below the child and is one pixel taller than the
                        // drawable. For a child bottom of 300 and a height of 2, the bounds run
                        // from 301 to 304.
                        final int top = child.getBottom() + 1;
                        final int bottom = top + sItemHeight + 1;
                        mDivider.setBounds(left, top, right, bottom);
                        mDivider.draw(c);
                    }
                }

                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    // Only the bottom of each item gets extra space, equal to the gap plus the
                    // drawable height. With a 2 px drawable that is 4 px.
                    outRect.set(0, 0, 0, verticalOffset + sItemHeight);
                }
            };
        }
        return itemDecoration;
    }

    /**
     * Returns a new, uncached vertical divider each time, using the platform's default divider for
     * the given context.
     */
    public static DividerItemDecoration getItemDecoration(Context context) {
        return new DividerItemDecoration(context, LinearLayoutManager.VERTICAL);
    }
}
