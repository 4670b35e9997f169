/*
 * Shows adapter items in a horizontally scrolling grid of two rows, with each child half the
 * view's width and height so that two columns fill it. A drag sets a target left edge and requests
 * layout; onLayout then removes columns that would leave the screen, adds columns from the adapter
 * at either end and places every child with positionItems. On release, endTouch picks a snap
 * distance and SimplyRunnable moves the list there in steps posted every 16 ms. Removed children
 * go to the Recycler and are offered back to getView, and a data change clears all children and
 * positions so the next layout rebuilds from item 0.
 */
package com.briravel.m2m.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.briravel.m2m.adapter.Recycler;

public class RecommendedAdapterView extends AdapterView<Adapter> {
    /**
     * Two columns of two half-size cells fill the view, so the first layout adds at most four
     * children and trimming only runs above this count.
     */
    public static final int MAX_SIZE = 4;
    private static final int TOUCH_STATE_RESTING = 0;
    private static final int TOUCH_STATE_CLICK = 1;
    private static final int TOUCH_STATE_SCROLL = 2;
    private static final int LAYOUT_MODE_BELOW = 0;
    private static final int LAYOUT_MODE_ABOVE = 1;
    private static final int TOUCH_SCROLL_THRESHOLD = 15;
    private static final int INVALID_INDEX = -1;

    private Adapter mAdapter;

    private Recycler mRecycler;

    private int mFirstItemPosition;
    private int mLastItemPosition;

    /**
     * mListTopOffset grows by a column width when the left column is removed and shrinks when one
     * is added, so mListTop + mListTopOffset stays the wanted left edge of whichever child is
     * first.
     */
    private int mListTopStart;
    private int mListTopOffset;
    private int mListTop;

    private int mTouchState = TOUCH_STATE_RESTING;
    private int mTouchStartX;
    private int mTouchStartY;

    private Runnable mDynamicsRunnable;
    private Rect mRect;

    /**
     * Counter for the rightmost column, stepped as columns are added or removed on the right and
     * read modulo 4 by endTouch.
     */
    private int mLastColumn;

    public RecommendedAdapterView(Context context) {
        super(context);

        init();
    }

    public RecommendedAdapterView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public RecommendedAdapterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public RecommendedAdapterView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        init();
    }

    private void init() {
        mRecycler = new Recycler(LAYOUT_MODE_ABOVE);
    }

    @Override
    public Adapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mDataObserver);
        }

        mAdapter = adapter;
        mAdapter.registerDataSetObserver(mDataObserver);

        requestLayout();
    }

    @Override
    public void setSelection(int position) {

    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        if (mAdapter == null) {
            return;
        }

        int childWidth = getWidth() / 2;
        int childHeight = getHeight() / 2;

        // With no children, on first layout or after onChanged, items 0 to 3 (fewer for a smaller
        // adapter) are added in order.
        if (getChildCount() == 0) {
            int count = Math.min(mAdapter.getCount(), MAX_SIZE);
            for (int i = 0; i < count; i++) {
                View recycled = mRecycler.getRecycledView(LAYOUT_MODE_BELOW);
                View newChild = mAdapter.getView(i, recycled, this);

                addAndMeasureChild(newChild, i, childWidth, childHeight);
            }

            mLastItemPosition = count - 1;
            mLastColumn = count < 3 ? LAYOUT_MODE_BELOW : 2;
        } else {
            // Gap between the wanted left edge and the first child's current one: first child at 0
            // with a wanted edge of -120 gives -120, so children are tested as if moved 120 px
            // left.
            int offset = mListTop + mListTopOffset - getChildAt(0).getLeft();
            removeNonVisibleViews(offset);
            fillList(offset, childWidth, childHeight);
        }

        positionItems();
    }

    private void removeNonVisibleViews(int offset) {
        int childCount = getChildCount();
        if (childCount > MAX_SIZE) {
            View firstChild = getChildAt(2 /* second column */);
            // Removes the left column while the second column would start at or before x 0.
            // Example: width 1000, child 2 at 500, offset -520 gives -20, so children 0 and 1 go
            // and mListTopOffset gains 500.
            while (firstChild != null && firstChild.getLeft() + offset <= 0) {
                View leftUpperView = getChildAt(LAYOUT_MODE_BELOW);
                mListTopOffset += leftUpperView.getWidth();

                removeViewInLayout(leftUpperView);
                removeViewInLayout(getChildAt(LAYOUT_MODE_BELOW));

                childCount -= 2;
                mFirstItemPosition += 2;

                if (childCount > MAX_SIZE) {
                    firstChild = getChildAt(2 /* second column */);
                } else {
                    firstChild = null;
                }
            }
        }

        if (childCount > MAX_SIZE) {
            int lastViewIndex = childCount - 1;
            View lastView = getChildAt(lastViewIndex);
            // A child at an odd index is a bottom cell, so its top partner goes with it; a child
            // at an even index is a lone top cell and goes alone.
            while (lastView != null && lastView.getLeft() + offset > getWidth()) {
                removeViewInLayout(lastView);
                childCount--;
                mLastColumn--;
                mLastItemPosition--;

                if (lastViewIndex % 2 == 1) {
                    lastViewIndex--;
                    removeViewInLayout(getChildAt(lastViewIndex));
                    childCount--;
                    mLastItemPosition--;
                }

                lastViewIndex--;

                if (childCount > MAX_SIZE) {
                    lastView = getChildAt(lastViewIndex);
                } else {
                    lastView = null;
                }
            }
        }
    }

    /**
     * Each view removed here is handed to mRecycler, so the fill methods can pass it back to
     * getView as a convertView.
     */
    @Override
    public void removeViewInLayout(View view) {
        super.removeViewInLayout(view);
        mRecycler.addRecycledView(view, LAYOUT_MODE_BELOW);
    }

    private void fillList(int offset, int childWidth, int childHeight) {
        int childCount = getChildCount();

        View rightMostChild = getChildAt(childCount - 1);
        int rightEdge = rightMostChild.getRight();
        fillListRight(rightEdge, offset, childWidth, childHeight);

        View leftMostChild = getChildAt(0);
        int leftEdge = leftMostChild.getLeft();
        fillListLeft(leftEdge, offset, childWidth, childHeight);
    }

    private void fillListRight(int rightEdge, int offset, int childWidth, int childHeight) {
        int maxPosition = mAdapter.getCount() - 1;
        // Adds a column while its left edge would still be inside the view; the bottom cell is
        // skipped when the top item is the last one. Index -1 appends, keeping children in adapter
        // order.
        while ((rightEdge + offset) < getWidth() - 1 && mLastItemPosition < maxPosition) {
            mLastColumn++;
            mLastItemPosition++;
            View parent = mRecycler.getRecycledView(LAYOUT_MODE_BELOW);
            View newRightChild = mAdapter.getView(mLastItemPosition, parent, this);
            addAndMeasureChild(newRightChild, -1, childWidth, childHeight);

            if (mLastItemPosition < maxPosition) {
                mLastItemPosition++;
                parent = mRecycler.getRecycledView(LAYOUT_MODE_BELOW);
                newRightChild = mAdapter.getView(mLastItemPosition, parent, this);
                addAndMeasureChild(newRightChild, -1, childWidth, childHeight);
            }

            // one column is added per pass
            rightEdge += childWidth;
        }
    }

    private void fillListLeft(int leftEdge, int offset, int childWidth, int childHeight) {
        // Both cells go to index 0, the higher item first, so the lower item ends on top: with
        // mFirstItemPosition 4, item 3 is inserted, then item 2 before it. mFirstItemPosition only
        // moves in steps of two from 0, so two earlier items exist here.
        while ((leftEdge + offset) > 0 && mFirstItemPosition > 0) {
            mFirstItemPosition -= 1;
            View parent = mRecycler.getRecycledView(LAYOUT_MODE_BELOW);
            View newLeftChild = mAdapter.getView(mFirstItemPosition, parent,
                    this);
            addAndMeasureChild(newLeftChild, LAYOUT_MODE_BELOW, childWidth, childHeight);

            mFirstItemPosition -= 1;
            parent = mRecycler.getRecycledView(LAYOUT_MODE_BELOW);
            newLeftChild = mAdapter.getView(mFirstItemPosition, parent, this);
            addAndMeasureChild(newLeftChild, LAYOUT_MODE_BELOW, childWidth, childHeight);

            leftEdge -= childWidth;
            mListTopOffset -= childWidth;
        }
    }

    private void addAndMeasureChild(View child, int viewPosition, int childWidth, int childHeight) {
        LayoutParams params = child.getLayoutParams();
        if (params == null) {
            params = new LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT);
        }

        // The true flag skips another layout request, since this runs inside onLayout.
        addViewInLayout(child, viewPosition, params, true);

        // OR-ing EXACTLY into the pixel size forms a spec that forces each cell to exactly half
        // the view.
        int itemWidth = MeasureSpec.EXACTLY | childWidth;
        int itemHeight = MeasureSpec.EXACTLY | childHeight;

        child.measure(itemWidth, itemHeight);
    }

    private void positionItems() {
        int childCount = getChildCount();
        if (childCount == 0) {
            return;
        }

        int left = mListTop + mListTopOffset;

        // Dragging past the start, or a list whose items all fit once the first child reaches x 0,
        // resets the edge to 0.
        if (left > 0 || (getChildCount() <= MAX_SIZE && mLastItemPosition == mAdapter.getCount() - 1
                && getChildAt(0).getLeft() <= 0)) {
            left = 0;
        }

        int childHeight = getHeight() / 2;
        int childWidth = getWidth() / 2;

        // children fill a two-row grid column by column
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            // Even indexes take the top row and odd ones the bottom; with left -200 and 500 px
            // cells, children 0 and 1 sit at -200 and children 2 and 3 at 300.
            int top = childHeight * (i % 2);
            child.layout(left, top, left + childWidth, top + childHeight);
            if (i % 2 == 1) {
                left += childWidth;
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (getChildCount() == 0) {
            return false;
        }

        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startTouch(e);
                break;
            case MotionEvent.ACTION_UP:
                if (mTouchState == TOUCH_STATE_CLICK) {
                    Log.d("MotionEvent", "ACTION_UP TPOUCH click");
                    clickChildAt((int) e.getX(), (int) e.getY());
                }
                endTouch((int) e.getX() - mTouchStartX);
                break;
            case MotionEvent.ACTION_MOVE:
                if (mTouchState == TOUCH_STATE_CLICK) {
                    startScrollIfNeeded(e);
                }

                if (mTouchState == TOUCH_STATE_SCROLL) {
                    scrollList((int) e.getX() - mTouchStartX);
                }
                break;
            default:
                endTouch((int) e.getX() - mTouchStartX);
                break;
        }

        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (getChildCount() == 0) {
            return false;
        }

        switch (ev.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                startTouch(ev);
                return false;
            case MotionEvent.ACTION_MOVE:
                return startScrollIfNeeded(ev);
            default:
                endTouch((int) ev.getX() - mTouchStartX);
                return false;
        }
    }

    private void clickChildAt(int x, int y) {
        int itemNumber = getContainingChildIndex(x, y);

        if (itemNumber != INVALID_INDEX) {
            View itemView = getChildAt(itemNumber);
            // Children are held in adapter order from mFirstItemPosition, so the child index maps
            // straight to the position.
            int position = mFirstItemPosition + itemNumber;
            performItemClick(itemView, position, mAdapter.getItemId(position));
        }
    }

    private int getContainingChildIndex(int x, int y) {
        if (mRect == null) {
            mRect = new Rect();
        }
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).getHitRect(mRect);
            if (mRect.contains(x, y)) {
                return i;
            }
        }
        return INVALID_INDEX;
    }

    private void startTouch(MotionEvent e) {
        removeCallbacks(mDynamicsRunnable);

        mTouchStartX = (int) e.getX();
        mTouchStartY = (int) e.getY();

        // Chosen so that mListTopStart + mListTopOffset equals the first child's current left
        // edge.
        mListTopStart = getChildAt(0).getLeft() - mListTopOffset;

        mTouchState = TOUCH_STATE_CLICK;
    }

    private void scrollList(int scrollDelta) {
        // Each move event passes the total distance since touch down, so the target is set from
        // the start, not accumulated.
        mListTop = mListTopStart + scrollDelta;
        requestLayout();
    }

    private void smoothScroll(int endX) {
        mDynamicsRunnable = new SimplyRunnable(endX);
        post(mDynamicsRunnable);
    }

    class SimplyRunnable implements Runnable
    {
        int mScrollDistance = 0;
        int mPart = 1;
        int mPartAbs = 1;

        public SimplyRunnable(int distance)
        {
            mScrollDistance = distance;

            // Distances over 100 px step by a tenth of the width, shorter ones by 10 px, with the
            // distance's sign: -350 with width 1000 gives -100, -100, -100, then -50.
            if (Math.abs(mScrollDistance) > 100)
            {
                mPart = getWidth() / (mScrollDistance > 0 ? 10 : -10);
            }
            else
            {
                mPart = mScrollDistance > 0 ? 10 : -10;
            }
            mPartAbs = Math.abs(mPart);
        }

        @Override
        public void run()
        {
            if (mScrollDistance != 0)
            {
                Log.d("RUN", "mScrollDistance = " + mScrollDistance);
                if (Math.abs(mScrollDistance) < mPartAbs)
                {
                    mPart = mScrollDistance;
                }
                mScrollDistance -= mPart;
                scrollList(mPart);
                // scrollList sets the target from mListTopStart, so advancing it makes the next
                // step add to this one.
                mListTopStart += mPart;
                postDelayed(this, 16);
            }
        }
    }

    private boolean startScrollIfNeeded(MotionEvent e) {
        int xPos = (int) e.getX();
        int yPos = (int) e.getY();
        boolean result = false;

        // Movement past the threshold on either axis, vertical included, counts as a scroll.
        if (xPos < mTouchStartX - TOUCH_SCROLL_THRESHOLD
                || xPos > mTouchStartX + TOUCH_SCROLL_THRESHOLD
                || yPos < mTouchStartY - TOUCH_SCROLL_THRESHOLD
                || yPos > mTouchStartY + TOUCH_SCROLL_THRESHOLD) {

            mTouchState = TOUCH_STATE_SCROLL;
            result = true;
        }

        return result;
    }

    private void endTouch(int endX) {
        int touchStateAtTheEnd = mTouchState;
        mTouchState = TOUCH_STATE_RESTING;

        if (TOUCH_STATE_CLICK == touchStateAtTheEnd) {
            return;
        }

        View firstChild = getChildAt(0);
        int childTop = firstChild.getLeft();
        mListTopStart = childTop - mListTopOffset;

        int viewWidth = getWidth();

        // snap the list to a page or column boundary after a swipe
        if (endX < 0) {
            // A left swipe whose first item starts a group of four snaps on past more than a third
            // of the width, else back: width 900, left -400 scrolls -500 to -900; left -200
            // scrolls 200 to 0.
            if (mFirstItemPosition % 4 == 0) {
                if (Math.abs(childTop) > viewWidth / 3) {
                    smoothScroll(-(viewWidth + childTop));
                } else {
                    smoothScroll(-childTop);
                }
            } else {
                View newFirstView = firstChild;
                smoothScroll(-newFirstView.getRight());
            }
        } else {
            // Zero or rightward movement aligns by the last child's right edge; with width 900 and
            // that edge at 1100, a nonzero counter modulo 4 moves 450 - 200 = 250, otherwise -200.
            int lastChildBase = getChildAt(getChildCount() - 1).getRight();
            int lastColumn = mLastColumn % 4;

            if (lastColumn != 0) {
                smoothScroll(viewWidth / 2 - (lastChildBase - viewWidth));
            } else {
                if (Math.abs(lastChildBase - viewWidth) > viewWidth / 3) {
                    smoothScroll(viewWidth - (lastChildBase - viewWidth));
                } else {
                    smoothScroll(-(lastChildBase - viewWidth));
                }
            }
        }
    }

    private DataSetObserver mDataObserver = new DataSetObserver() {
        @Override
        public void onChanged()
        {
            // Zeroing every position makes the next onLayout take the empty branch and rebuild
            // from item 0.
            removeCallbacks(mDynamicsRunnable);
            removeAllViewsInLayout();

            mLastItemPosition = 0;
            mListTopStart = mListTopOffset = mListTop = 0;
            mFirstItemPosition = mLastItemPosition = 0;
            mLastColumn = 0;

            requestLayout();
        }

        @Override
        public void onInvalidated()
        {
            requestLayout();
        }

    };
}
