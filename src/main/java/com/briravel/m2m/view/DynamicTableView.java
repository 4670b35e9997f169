/*
 * Lays out a two-way scrollable table of views supplied by a ChannelAdapter: a header strip across
 * the top (adapter row -1), a header column down the left (adapter column -1), a top-left corner
 * view, and body rows that each have their own column count and widths. onMeasure reads every size
 * from the adapter into widths and heights and sets each row's starting column and offset from
 * mXFromStart, then onLayout builds the visible children. Drags and flings go through scrollBy,
 * which shifts the per-row offsets in scrollX and the shared scrollY, adds or drops edge views and
 * repositions the rest. Dropped views go to a Recycler by view type and are reused by makeView,
 * and draw overlays a current-time line and reports a TIME status to a listener.
 */
package com.briravel.m2m.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Scroller;

import com.briravel.m2m.R;
import com.briravel.m2m.adapter.ChannelAdapter;
import com.briravel.m2m.adapter.Recycler;
import com.briravel.m2m.adapter.TableAdapter;

import java.util.ArrayList;
import java.util.List;

public class DynamicTableView extends ViewGroup {

	public static final String TAG = "DynamicTableView";


	/**
	 * Smallest length widths and leftColumnIndex must have (header strip plus one body row) before
	 * views are built; as an index, MIN_LENGTH - 1 reads the row-header width from widths[1][0].
	 */
	public static final int MIN_LENGTH = 2;

	protected ChannelAdapter adapter;
	private TableAdapterDataSetObserver tableAdapterDataSetObserver;

	/**
	 * Last raw touch position, updated on ACTION_DOWN and on every ACTION_MOVE so each move yields
	 * only the change since the previous event.
	 */
	private int currentX, currentY;
	private final Flinger flinger;

	/**
	 * Movement in pixels beyond which onInterceptTouchEvent takes the gesture away from the
	 * children.
	 */
	private int touchSlop;
	private final int minimumVelocity;
	private final int maximumVelocity;
	private VelocityTracker velocityTracker;

	/**
	 * 		recycler contains the array of ArrayLists
	 * 	    needed to save/reuse views from adapter
	 * 	    indexed by the type of view.
	 */
	protected Recycler recycler;

	/**
	 * Index of the header strip in widths, heights, scrollX and leftColumnIndex; HEADER_INDEX - 1,
	 * which is -1, is the row or column index the adapter gets for header views.
	 */
	private final int HEADER_INDEX = 0;

	private int mHorizontalGap;
	/**
	 * Read from a dimension resource, added to every row height in onMeasure, and used as the top
	 * inset of each laid-out cell, so each row shows this gap above its content.
	 */
	private int mVerticalGap;

	/**
	 * Statuses chosen by notifyDateChanged from where the right edge of the header strip falls
	 * against three adapter thresholds.
	 */
	public enum TIME {
		TODAY, TOMORROW, AFTER_TOMORROW, AFTER_AFTER_TOMORROW
	};


	/**
	 * Last status reported; starting at TODAY means the listener hears nothing until another
	 * status is reached.
	 */
	private TIME mCurrentTime = TIME.TODAY;

	// position of movement:
	private int mInitialScroll = -1;
	/**
	 * Cleared by scrollWidthBounds when the header strip reaches its right limit; while false,
	 * scrollBy drops positive dx and skips all horizontal view updates. Only a negative horizontal
	 * delta in scrollWidthBounds or a call to scrollTo sets it back to true.
	 */
	private boolean isScrollAvailable = true;
	/**
	 * When false, onMeasure skips all adapter reads and reuses the last measured width; setAdapter
	 * and data changes set it to true.
	 */
	private boolean mCallOnMeasure = true;
	/**
	 * Horizontal pixel position from the table start that onMeasure uses to pick each row's first
	 * visible column and the offset into it.
	 */
	private int mXFromStart = 0;

	/** The top-left corner view */
	private View headView = null;

	protected int[] leftColumnIndex; // the index of the first (partial) column on left
	protected int[][] widths; // width of each column in the table (zeroth column represents header width)
	/**
	 * Allocated as zeros in onMeasure; scrollAt subtracts it from the body offsets when the header
	 * is at its right limit.
	 */
	private int[] offsetX;
	protected int[] heights; // height of each row in the table
	protected int firstRow; // index of the top row

	/**
	 * columnCount is the adapter's largest column count and sizes the header strip, while each
	 * body row has its own count in widths[row].length - 1.
	 */
	private int rowCount, columnCount; // #rows and #columns in table
	/**
	 * Widest row, row-header column included, computed in onMeasure; it sets the measured width
	 * and the fling limit in getMaxScrollX.
	 */
	private int maxRowWidth;

	private int[] scrollX; // scroll position from left of current first columns
	private int scrollY; // scroll position from top of current top row

	/** The list of views of row header */
	protected List<View> rowViewList = new ArrayList<View>();

	/** The list of view of column header */
	protected List<View> columnViewList = new ArrayList<View>();

	/** The two dimensional list of table body (column) */
	protected List<List<View>> bodyViewTable = new ArrayList<List<View>>();

	/** The total width of the view */
	private int width;

	/** The total height of the view */
	private int height;

	/**
	 * True until onLayout rebuilds the children; while set, scrollBy and scrollAt return without
	 * change and scrollTo only stores the starting offsets.
	 */
	private boolean needRelayout = true;

	private Paint mCurrentTimePaint;
	private OnTimeSet mOnTimeSetListener;

	public DynamicTableView(Context context) {
		this(context, null);
	}

	public DynamicTableView(Context context, AttributeSet attrs) {
		super(context, attrs);
		flinger = new Flinger(context);
		final ViewConfiguration configuration = ViewConfiguration.get(context);
		touchSlop = configuration.getScaledTouchSlop();
		minimumVelocity = configuration.getScaledMinimumFlingVelocity();
		maximumVelocity = configuration.getScaledMaximumFlingVelocity();

		mCurrentTimePaint = new Paint();
		// A 3-pixel antialiased blue stroke with alpha 150 of 255, so the time line is
		// semi-transparent over the cells.
		mCurrentTimePaint.setStrokeWidth(3);
		mCurrentTimePaint.setColor(Color.BLUE);
		mCurrentTimePaint.setAntiAlias(true);
		mCurrentTimePaint.setAlpha(150);

		// Read here so the gap is known before the first onMeasure adds it to the row heights.
		mVerticalGap = getResources().getDimensionPixelSize(R.dimen.epg_vertical_gap);
	}

	/**
	 * Turns adapter change notices into a full remeasure and relayout.
	 */
	private class TableAdapterDataSetObserver extends DataSetObserver {

		@Override
		public void onChanged() {
			needRelayout = true;
			mCallOnMeasure = true;
			// Dropping scrollX leaves all offsets to be rebuilt by the next onMeasure from
			// mXFromStart and the adapter's initial header scroll.
			scrollX = null;
			requestLayout();
		}

		@Override
		public void onInvalidated() {
			
		}
	}

	public TableAdapter getAdapter() {
		return adapter;
	}

	/**
	 * The offset is only applied the next time onMeasure does a full pass, that is when
	 * mCallOnMeasure is true.
	 */
	public void setXPosition(int x) {
		mXFromStart = x;
	}
	
	public boolean isCallOnMeasure() {
		return mCallOnMeasure;
	}

	/**
	 * Sets adapter and recycler. Registers DataSetObserver
	 * Request layout
	 * 
	 * @param adapter
	 */
	public synchronized void setAdapter(ChannelAdapter adapter) {
		// The observer is moved from the old adapter to the new one so only the current adapter
		// triggers relayouts; the argument must be non-null because it is dereferenced.
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(tableAdapterDataSetObserver);
		}
		this.adapter = adapter;

		tableAdapterDataSetObserver = new TableAdapterDataSetObserver();
		this.adapter.registerDataSetObserver(tableAdapterDataSetObserver);

		// A fresh Recycler sized to the new adapter's view-type count, so views kept for the old
		// adapter are not reused.
		this.recycler = new Recycler(adapter.getViewTypeCount());

		// Only the vertical position is reset here; horizontal offsets are rebuilt by onMeasure,
		// which the layout request brings about.
		scrollY = 0;
		firstRow = 0;

		needRelayout = true;
		mCallOnMeasure = true;
		requestLayout();
		invalidate();
	}

	/**
	 * Stores the cord where the first ACTION_DOWN is
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			currentX = (int) ev.getRawX();
			currentY = (int) ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			final int xDiff = Math.abs(currentX - (int) ev.getRawX());
			final int yDiff = Math.abs(currentY - (int) ev.getRawY());
			// Once the finger moves past the slop on either axis the event is intercepted, so the
			// children stop receiving the gesture and onTouchEvent scrolls the table.
			if (xDiff > touchSlop || yDiff > touchSlop) {
				return true;
			}
			break;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(ev);

		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// A touch during a fling stops it at its current position.
			if (!flinger.isFinished()) {
				flinger.forceFinished();
			}
			currentX = (int) ev.getRawX();
			currentY = (int) ev.getRawY();
			break;

		case MotionEvent.ACTION_MOVE:
			final int x = (int) ev.getRawX();
			final int y = (int) ev.getRawY();
			// Delta is previous minus current, so moving the finger left gives a positive deltaX
			// and the content moves toward later columns; for example from x 300 to 280 scrolls by
			// 20.
			int deltaX = currentX - x;
			int deltaY = currentY - y;
			currentX = x;
			currentY = y;
			scrollBy(deltaX, deltaY);
			break;

		case MotionEvent.ACTION_UP:
			final VelocityTracker velocityTrackerCopy = velocityTracker;
			// Velocity is in pixels per second (1000 ms units) and capped at the platform maximum.
			velocityTrackerCopy.computeCurrentVelocity(1000, maximumVelocity);
			final int initialVelocityX = (int) velocityTrackerCopy.getXVelocity();
			final int initialVelocityY = (int) velocityTrackerCopy.getYVelocity();
			// A fling starts if either axis exceeds the minimum velocity; it runs from the current
			// absolute position and stays within 0 and the largest scroll on each axis.
			if (Math.abs(initialVelocityX) > minimumVelocity || Math.abs(initialVelocityY) > minimumVelocity) {
				flinger.start(getActualScrollX(), getActualScrollY(), initialVelocityX, initialVelocityY,
						getMaxScrollX(), getMaxScrollY());
			} else if (velocityTracker != null) {
				velocityTracker.recycle();
				velocityTracker = null;
			}
			break;
		}
		// Always consumes the event so the rest of the gesture keeps arriving here.
		return true;
	}

	@Override
	public void scrollTo(int x, int y) {
		isScrollAvailable = true;
		if (needRelayout) {
			for(int i = 0; i < rowCount + 1; i++) {
				leftColumnIndex[i] = HEADER_INDEX;
				scrollX[i] = x;
			}

			// Keep the initial header scroll if there is one
			if(mInitialScroll != -1) scrollX[HEADER_INDEX] = mInitialScroll;
			scrollY = y;
			firstRow = 0;
		} else {
			if (!flinger.isFinished()) {
				flinger.forceFinished();
			}
			//Set new scrolling offset relative to the current position.
			scrollAt(x -
							sumArray(widths, HEADER_INDEX, 1, leftColumnIndex[HEADER_INDEX]) - scrollX[0],
					y - sumArray(heights, 1, firstRow) - scrollY);
		}
	}
	/**
	 * Restores the starting offsets, detaches every child and builds the views for the start
	 * position; it needs an adapter and the row count from an earlier measure.
	 */
	public void scrollToStart() {
		resetData();
		resetTable();
		addChildsView();
		invalidate();
	}
	@Override
	public void scrollBy(int dx, int dy) {
		// Nothing happens on a zero move or before layout, when the arrays and view lists may not
		// match.
		if (dx == 0 && dy == 0 || needRelayout) {
			return;
		}
		// At the right limit of the header strip, further moves toward later columns are discarded
		// while leftward and vertical moves still apply.
		if(isScrollAvailable == false && dx > 0) {
			//The scroll for this step is not recorded as it is already on edge in the right.
			dx = 0;
		}
		// The same dx is added to every row's offset, so all rows move together even though their
		// columns differ.
		if(dx != 0) {
			//Do not scroll the header before the initial header scroll
			if( leftColumnIndex[0] == 0 && mInitialScroll != -1
					&& (scrollX[0] + dx) < mInitialScroll) {
				scrollX[0] = mInitialScroll;
			} else {
				scrollX[0] += dx;
			}
			for (int i = 1; i < rowCount + 1; i++) {
				scrollX[i] += dx;
			}
		}
		scrollY += dy;
		// Clamps every offset so no row scrolls before its first column or past its last; it may
		// also clear isScrollAvailable.
		scrollBounds();
		if(isScrollAvailable) {
			if (scrollX[0] > 0) {
				// Drops leading header views while the offset passes
				// widths[0][leftColumnIndex[0]], keeping at least one; for example an entry of 60
				// and an offset of 75 drops one view and leaves 15.
				while (widths[0][leftColumnIndex[0]] < scrollX[0] && rowViewList.size() > 1) {
					removeLeftHeader();
					scrollX[0] -= widths[0][leftColumnIndex[0]];
					leftColumnIndex[0]++;
				}
				// Appends header views on the right until they cover the view width or the columns
				// run out.
				while (getFilledHeaderWidth() < width && addRightHeader()) {
				}
			} else {
				// Scrolling back: drops trailing header views while the rest still cover the
				// width, then prepends views and steps the index back while the offset is
				// negative.
				while (getFilledHeaderWidth() - widths[0][leftColumnIndex[0] + rowViewList.size()] >= width && rowViewList.size() > 0) {
					removeRightHeader();
				}
				while (scrollX[0] < 0 && addLeftHeader()) {
					leftColumnIndex[0]--;
					scrollX[0] += widths[0][leftColumnIndex[0] + 1];
				}
			}

			// bodyViewTable holds only the visible rows firstRow + 1 to lastRow, so bodyRow
			// advances only when one of those rows is handled.
			int bodyRow = 0;
			int lastRow = firstRow + bodyViewTable.size();
			for (int row = 0; row < rowCount + 1; row++) {
				// Rows outside the visible range only get their offset and first column index
				// updated, with no views touched, so they are aligned when they scroll into view.
				if (scrollX[row] > 0) {
					// Scroll right
					if (row > firstRow && row <= lastRow) {
						// add a column on right if exposed area is big enough
						int columnCount = widths[row].length;
						// column index must be  within range:
						if (leftColumnIndex[row] + 1 < columnCount && widths[row][leftColumnIndex[row] + 1] != 0) {
							// widths[row][c + 1] is the width of column c, so this drops the first
							// visible cell while the offset passes its width and keeps at least
							// one cell; for example a width of 120 and an offset of 130 drops one
							// cell and leaves 10.
							while (widths[row][leftColumnIndex[row] + 1] < scrollX[row]
									&& bodyViewTable.get(bodyRow).size() > 1) {
								removeLeft(bodyRow);
								scrollX[row] -= widths[row][leftColumnIndex[row] + 1];
								leftColumnIndex[row]++;
								if (leftColumnIndex[row] + 1 >= columnCount) {
									break;
								}
							}
						}
						// added starts at the current cell count; cells are appended while the
						// right edge of the row is short of the view width and addRight finds
						// another column.
						int added = bodyViewTable.get(bodyRow).size();
						if(bodyRow == 0) {
							Log.d("", "Add getFilledWidth = " +getFilledWidth(row, added)+ " width = " + width );
						}
						while (getFilledWidth(row, added) < width && addRight(bodyRow, row)) {
							added++;
						}
						bodyRow++;
					} else {
						int columnCount = widths[row].length;
						// column index must be  within range:
						if (leftColumnIndex[row] + 1 < columnCount && widths[row][leftColumnIndex[row] + 1] != 0) {
							while (widths[row][leftColumnIndex[row] + 1] < scrollX[row]) {
								scrollX[row] -= widths[row][leftColumnIndex[row] + 1];
								leftColumnIndex[row]++;
								if (leftColumnIndex[row] + 1 >= columnCount)
									break;
							}
						}
					}
				} else {
					// Scroll Left
					if (row > firstRow && row <= lastRow) {
						// remove columns on right, add columns on left if exposed
						int columnCount = widths[row].length;
						int left = leftColumnIndex[row];
						int currentColumn = bodyViewTable.get(bodyRow).size();
						// Trailing cells are dropped while the row still covers the width without
						// its last cell, at least one cell stays, and the entry after the last
						// cell must be a nonzero width.
						if (left + currentColumn < columnCount + 1 &&
								widths[row][left + currentColumn] != 0) {
							while (getFilledWidth(row, bodyViewTable.get(bodyRow).size()) -
									widths[row][leftColumnIndex[row] +
											bodyViewTable.get(bodyRow).size()] >= width
									&& leftColumnIndex[row] +
											bodyViewTable.get(bodyRow).size() < columnCount + 1
									&& widths[row][leftColumnIndex[row] +
											bodyViewTable.get(bodyRow).size()] != 0
									&& bodyViewTable.get(bodyRow).size() > 1) {
								removeRight(bodyRow);
							}
						}

						// Each cell prepended on the left moves the index back one column and adds
						// that column's width to the offset until it is no longer negative.
						while (scrollX[row] < 0) {
							addLeft(bodyRow, row);
							leftColumnIndex[row]--;
							scrollX[row] += widths[row][leftColumnIndex[row] + 1];
						}

						bodyRow++;
					} else {
						while (scrollX[row] < 0) {
							leftColumnIndex[row]--;
							scrollX[row] += widths[row][leftColumnIndex[row] + 1];
						}
					}
				}
			}
		}
		// Vertical handling mirrors the horizontal one: heights[firstRow + 1] is the first visible
		// row, which is dropped while the offset passes its height; for example a height of 80 and
		// an offset of 100 drops the row and leaves 20.
		if (scrollY > 0) {
			while (heights[firstRow + HEADER_INDEX + 1] < scrollY) {
				if (columnViewList.isEmpty()) {
					break;
				}
				removeTop();
				scrollY -= heights[firstRow + HEADER_INDEX + 1];
				firstRow++;
			}
			while (getFilledHeight() < height) {
				addBottom();
			}
		} else {
			// Scrolling up drops bottom rows while the rest still reach the view height.
			while (!columnViewList.isEmpty()
					&& getFilledHeight() - heights[firstRow + columnViewList.size() - 1] >= height) {
				removeBottom();
			}
			// If every row was dropped, firstRow is stepped back by the offset alone and rows are
			// refilled from the bottom; otherwise rows are prepended with addTop.
			if (columnViewList.isEmpty()) {
				while (scrollY < 0) {
					firstRow--;
					scrollY += heights[firstRow + HEADER_INDEX + 1];
				}
				while (getFilledHeight() < height) {
					addBottom();
				}
			} else {
				while (scrollY < 0) {
					addTop();
					firstRow--;
					scrollY += heights[firstRow + HEADER_INDEX + 1];
				}
			}
		}
		// Every kept or new view is laid out again from the updated offsets.
		repositionViews();
	}

	/**
	 * Applies a delta by recomputing offsets and first indices for every row, header strip
	 * included, then detaches all children and builds the visible ones anew instead of adding and
	 * removing edge views.
	 */
	public void scrollAt(int dx, int dy) {
		// firstRow is set to 0 before any other step, even when the method returns early.
		firstRow = 0;
		if (dx == 0 && dy == 0 || needRelayout) {
			return;
		}

		//Do not scroll the header before the initial header scroll
		if(leftColumnIndex[0] == 0 && mInitialScroll != -1
				&& (scrollX[0] + dx) < mInitialScroll) {
			scrollX[0] = mInitialScroll;
		} else {
			scrollX[0] += dx;
		}

		for (int i = 1; i < rowCount + 1; i++) {
			scrollX[i] += dx;
		}
		scrollY += dy;
		scrollBounds();
		if(isScrollAvailable) {
			if (scrollX[0] > 0) {
				while (widths[0][leftColumnIndex[0]] < scrollX[0] && rowViewList.size() > 1) {
					scrollX[0] -= widths[0][leftColumnIndex[0]];
					leftColumnIndex[0]++;
				}
			} else {
				while (scrollX[0] < 0) {
					leftColumnIndex[0]--;
					scrollX[0] += widths[0][leftColumnIndex[0] + 1];
				}
			}

			for (int row = 0; row < rowCount + 1; row++) {
				if (scrollX[row] > 0) {
					int columnCount = widths[row].length;
					// column index must be  within range:
					if (leftColumnIndex[row] + 1 < columnCount && widths[row][leftColumnIndex[row] + 1] != 0) {
						while (widths[row][leftColumnIndex[row] + 1] < scrollX[row]) {
							scrollX[row] -= widths[row][leftColumnIndex[row] + 1];
							leftColumnIndex[row]++;
							if (leftColumnIndex[row] + 1 >= columnCount)
								break;
						}
					}
				} else {
					while (scrollX[row] < 0) {
						leftColumnIndex[row]--;
						scrollX[row] += widths[row][leftColumnIndex[row] + 1];
					}
				}
			}
		} else {
			// When the header is at its right limit the body offsets are reduced by offsetX
			// instead of being walked to new columns.
			for (int i = 1; i < rowCount + 1; i++) {
				scrollX[i] -= offsetX[i];
			}
		}
		resetTable();
		// Offsets are clamped again against the updated first column indices before the views are
		// rebuilt from them.
		scrollBounds();
		addChildsView();
		invalidate();
	}

	/**
	 * Rebuilds all child views at the current offsets; returns before onMeasure has produced a
	 * header strip and at least one body row.
	 */
	public void reDraw() {
		if(widths.length < MIN_LENGTH || leftColumnIndex.length < MIN_LENGTH) {
			return;
		}

		resetTable();
		scrollBounds();
		addChildsView();
		invalidate();
	}
	/**
	 * Creates the currently visible child views
	 */
	private void addChildsView() {
		if(widths.length < MIN_LENGTH ) {
			return;
		}
		int right = widths[MIN_LENGTH - 1][0] - scrollX[0];
		int top;
		// Create the columns headers:
		for (int col = leftColumnIndex[HEADER_INDEX]; col < columnCount && right < width; col++) {
			int left = right;
			right = left + widths[HEADER_INDEX][col + 1];
			// Header strip cells use adapter row -1 and the column's width from widths[0][col +
			// 1].
			View view = makeAndSetup(HEADER_INDEX - 1, col, left, 0, right, heights[0]);
			rowViewList.add(view);
		}

		// Create the row headers:
		int bottom = heights[0] - scrollY;
		int row = firstRow + 1;
		for (; row < rowCount + 1 && bottom < height; row++) {
			top = bottom;
			bottom = top + heights[row];
			View v = makeAndSetup(row - 1, HEADER_INDEX - 1, 0, top, widths[row][0], bottom);
			columnViewList.add(v);
		}

		// Create the body:
		bottom = heights[0] - scrollY;
		row = firstRow + HEADER_INDEX + 1;
		for (; row < rowCount + 1 && bottom < height; row++) {
			top = bottom;
			bottom = top + heights[row];
			right = widths[row][0] - scrollX[row];
			List<View> viewList = new ArrayList<View>();

			int columnCount = widths[row].length;

			// On a row's last index, col + 1 runs past widths[row]; the exception is caught, right
			// keeps its value and the loop ends at the next check without adding a view.
			for (int col = leftColumnIndex[row]; col < columnCount && right < width; col++) {
				int left = right;
				try {
					right = left + widths[row][col + 1];
					View view = makeAndSetup(row - 1, col, left, top, right, bottom);
					viewList.add(view);
				} catch (ArrayIndexOutOfBoundsException e) {
					right = left;
				}
			}
			bodyViewTable.add(viewList);
		}

		// Create the top-left corner view
		headView = makeAndSetup(HEADER_INDEX - 1, HEADER_INDEX - 1, 0, 0, widths[1][0],
				heights[HEADER_INDEX]);
	}

	private void addLeft(int bodyRow, int addedRow) {
		// The new cell is the column before the first visible one; the caller decrements
		// leftColumnIndex afterwards and repositionViews places it.
		int column = leftColumnIndex[addedRow] - 1;
		bodyViewTable.get(bodyRow).add(0,
				makeView(addedRow - 1, column, widths[addedRow][column + 1], heights[addedRow]));
	}

	private boolean addRight(int itemRow, int addedRow) {
		List<View> list = bodyViewTable.get(itemRow);
		int size = list.size();
		int column = leftColumnIndex[addedRow] + size;
		Log.d(TAG, "Add view addRight itemRow " + itemRow + " addedRow "+ addedRow + " column = "
				+ column + "  widths[addedRow][column] - " + widths[addedRow].length);

		// widths[row] holds the header column plus one entry per column, so the last valid column
		// is length - 2; a row of 5 columns has length 6, column 4 is added and column 5 is
		// refused.
		if (column < widths[addedRow].length - 1) {
			list.add(makeView(addedRow - 1, column, widths[addedRow][column + 1], heights[addedRow]));
			return true;
		} else
			return false;
	}

	private boolean addLeftHeader() {
		return addHorizontalHeader(leftColumnIndex[HEADER_INDEX] - 1, 0);
	}

	private boolean addRightHeader() {
		return addHorizontalHeader(leftColumnIndex[HEADER_INDEX] + rowViewList.size(), rowViewList.size());
	}

	private boolean addHorizontalHeader(int column, int listIndex) {
		// The bound is the largest column count, and the width comes from widths[0][column + 1].
		if (column < columnCount) {
			// column index within range
			View view = makeView(HEADER_INDEX - 1, column, widths[HEADER_INDEX][column + 1], heights[HEADER_INDEX]);
			rowViewList.add(listIndex, view);
			return true;
		} else
			return false;
	}

	/**
	 * Add row on top
	 */
	private void addTop() {
		// Adapter row firstRow - 1 is table row firstRow, the one just above the first visible
		// row; the caller decrements firstRow afterwards.
		addVerticalItem(firstRow - 1, 0);
	}

	private void addBottom() {
		int listIndex = bodyViewTable.size();
		// Adapter row firstRow + size is the table row just below the last visible one.
		addVerticalItem(firstRow + listIndex, listIndex);
	}

	/**
	 * Creates a row header and the body cells from the row's own first column until the width is
	 * covered, inserting both at the same list index so columnViewList and bodyViewTable stay
	 * aligned by row.
	 */
	private void addVerticalItem(int itemRow, int listIndex) {
		Log.d(TAG, "add = " + itemRow);
		int row = itemRow + 1;
		View view = makeView(itemRow, HEADER_INDEX - 1, widths[row][0], heights[row]);
		columnViewList.add(listIndex, view);

		List<View> viewList = new ArrayList<View>();
		int right = widths[row][0] - scrollX[row];

		int columnCount = widths[row].length;

		// The bound columnCount - 1 keeps column + 1 inside widths[row].
		for (int column = leftColumnIndex[row]; column < (columnCount - 1) && right < width; column++) {
			right = right + widths[row][column + 1];
			viewList.add(makeView(itemRow, column, widths[row][column + 1], heights[row]));
		}
		bodyViewTable.add(listIndex, viewList);
	}

	private void removeLeft(int bodyRow) {
		removeLeftOrRight(0, bodyRow);
	}

	private void removeLeftHeader() {
		removeView(rowViewList.remove(0));
	}

	private void removeRightHeader() {
		removeView(rowViewList.remove(rowViewList.size() - 1));
	}

	private synchronized void removeRight(int bodyRow) {
		removeLeftOrRight(bodyViewTable.get(bodyRow).size() - 1, bodyRow);
	}

	private void removeLeftOrRight(int leftOrRight, int row) {
		removeView(bodyViewTable.get(row).remove(leftOrRight));
	}

	private void removeBottom() {
		removeTopOrBottom(columnViewList.size() - 1);
	}

	private void removeTop() {
		removeTopOrBottom(0);
	}

	/**
	 * The row header and all cells of that row are removed at the same index, keeping the two
	 * lists aligned.
	 */
	private void removeTopOrBottom(int topOrBottom) {
		removeView(columnViewList.remove(topOrBottom));
		List<View> list = bodyViewTable.remove(topOrBottom);
		for (View v : list) {
			removeView(v);
		}
	}

	@Override
	public void removeView(View view) {
		super.removeView(view);
		int type = (Integer) view.getTag(R.id.tag_type_view);
		if (type != TableAdapter.IGNORE_ITEM_VIEW_TYPE) {
			recycler.addRecycledView(view, type);
		}
	}

	/**
	 *	Calculates the widths and heights of the table cells.
	 *  Calculates left column index and scrolling position.
	 *  Sets mOldW and mOldH
	 */
    @Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		//Get the WidthMeasureSpec and Height values
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);
		int desiredWidth = 0;
		int desiredHeight = 0;
		// On a skipped pass the last measured width is kept and the incoming height size is used
		// as is.
		if (!mCallOnMeasure) {
			setMeasuredDimension(mOldW, heightSize);
			return;
		}
		
		if (adapter != null) {

			mCallOnMeasure = false;
			rowCount = adapter.getRowCount();
			columnCount = adapter.getMaxColumnCount();

			// The array is kept when the row count is unchanged and replaced otherwise.
			if (leftColumnIndex == null || leftColumnIndex.length != rowCount + 1) {
				leftColumnIndex = new int[rowCount + 1];
			}

			offsetX = new int[rowCount + 1];

			scrollX = new int[rowCount + 1];
			mInitialScroll = adapter.getInitialHeaderScroll();


			scrollX[0] = adapter.getInitialHeaderScroll();

			widths = new int[rowCount + 1][];
			// The header strip gets one entry per column of the widest row plus entry 0 for the
			// row-header column.
			widths[HEADER_INDEX] = new int[columnCount + 1];

			// set up arrays dimensions which depend on column count in each row:
			for (int i = 1; i < rowCount + 1; i++) {
				// Sets length of each row array to the row length + 1 (to include column of headers).
				// Saves result into two-dimensional array of widths of each row
				widths[i] = new int[adapter.getColumnCount(i - 1) + 1];
			}

			int left = 0;
			maxRowWidth = 0;

			int width;
			// Every row's entry 0 gets the same row-header width, the adapter's value for -1, and
			// left ends equal to it.
			for (int row = -1; row < rowCount; row++) {
				width = adapter.getVerticalHeaderWidth(-1);
				widths[row + 1][0] = width;
				left = width;
			}

			if(left > maxRowWidth) {
				maxRowWidth = left;
			}

			for (int row = 0; row < rowCount; row++) {
				left = adapter.getVerticalHeaderWidth(0);
				int colCount = adapter.getColumnCount(row);
				int right = 0;
				boolean isFirstSet = true;
				for (int col = 0; col < colCount; col++) {
					width = adapter.getWidth(row, col);
					widths[row + 1][col + 1] = width;
					right += width;

					// set left column and scroll position:
					if (isFirstSet && right > mXFromStart) {
						leftColumnIndex[row + 1] = col;
						scrollX[row + 1] += width - (right - mXFromStart);
						isFirstSet = false;
					}
					left += width;
				}

				if(left > maxRowWidth) {
					maxRowWidth = left;
				}
			}

			// same for column headers
			left = 0;
			boolean isFirstSet = true;
			// Column -1 is the row-header width, so here the position includes it; with widths[0]
			// of [100, 60, 60] and mXFromStart 130, column 0 ends at 160, so leftColumnIndex[0] is
			// 1 and scrollX[0] grows by 30 on top of the initial header scroll.
			for (int col = -1; col < columnCount; col++) {
				width = adapter.getHorizontalHeaderWidth(col);
				widths[HEADER_INDEX][col + 1] = width;
				left += width;
				if (isFirstSet && left > mXFromStart) {
					leftColumnIndex[HEADER_INDEX] = col + 1;
					scrollX[HEADER_INDEX] += width - (left - mXFromStart);
					isFirstSet = false;
				}
			}

			heights = new int[rowCount + 1];

			for (int i = -1; i < rowCount; i++) {
				// Each height includes the vertical gap; entry 0 is the header strip from the
				// adapter's height for row -1.
				heights[i + 1] += adapter.getHeight(i)+mVerticalGap;
			}
			//sets max of TableWidth with provided width
			if(widthMode == MeasureSpec.AT_MOST) {
				desiredWidth = Math.min(widthSize, maxRowWidth);
			} else if(widthMode == MeasureSpec.UNSPECIFIED) {
				desiredWidth = maxRowWidth;
			} else {
				desiredWidth = widthSize;
				// With an exact width wider than the widest row, body cell widths are stretched by
				// the ratio, but not the header column or header strip; with 800 and 1000 the
				// ratio is 1.25 and a 120-pixel cell becomes 150.
				if(maxRowWidth < desiredWidth) {
					float asp = (float) desiredWidth /maxRowWidth;
					for(int i = 1; i < rowCount + 1; i ++) {
						for(int j = 1; j < widths[i].length; j++) {
							widths[i][j] = Math.round(widths[i][j] * asp);
						}
					}
				}
			}
			// sets total TableHeight with provided height
			if(heightMode == MeasureSpec.AT_MOST) {
				desiredHeight = Math.min(heightSize, sumArray(heights));
			} else if(heightMode == MeasureSpec.UNSPECIFIED) {
				desiredHeight = sumArray(heights);
			} else {
				desiredHeight = heightSize;
			}

		} else {
			// Without an adapter the view measures 0 by 0 when the height is AT_MOST or the width
			// UNSPECIFIED, otherwise it takes the spec sizes.
			if(heightMode == MeasureSpec.AT_MOST || widthMode == MeasureSpec.UNSPECIFIED) {
				desiredWidth = 0;
				desiredHeight = 0;
			} else {
				desiredWidth = widthSize;
				desiredHeight = heightSize;
			}
		}
		// Kept for passes that skip the adapter reads.
		mOldW = desiredWidth;
		mOldH = desiredHeight;
		setMeasuredDimension(desiredWidth,desiredHeight);
	}
	
	private int mOldW, mOldH;

	@Override
	@SuppressLint("DrawAllocation")
	protected void onLayout(boolean changed, int l, int t, int r, int b) {

		Log.d(TAG, "onLayout = " + changed);
		// Nothing is built until onMeasure has read an adapter into widths.
		if (widths == null || widths.length < MIN_LENGTH)
			return;

		// Rebuild the table when a relayout is needed or the bounds changed
		if (needRelayout || changed) {
			needRelayout = false;

			// Every rebuild starts by detaching all children and stopping a fling.
			resetTable();

			if (adapter != null) {
				if (scrollX.length > 1) {
					// width and height are the layout bounds that every fill and clamp computation
					// uses.
					width = r - l;
					height = b - t;

					WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
					Display display = wm.getDefaultDisplay();
					Point size = new Point();
					display.getSize(size);

					scrollBounds(); // in case bounds have changed (e.g. on screen rotation)
					// Normalizes each offset so it lies within its first visible column or row
					// before the views are built.
					adjustFirstCellsAndScroll();
					addChildsView();
				}
			}
		}
	}
	
	private void repositionViews() {
		int left;
		int right;
		int top;
		// reposition row header
		left = widths[MIN_LENGTH - 1][0] - scrollX[0];
		// Header cells are laid out left to right, each with widths[0][column + 1]; the column
		// counter is advanced before it is used.
		int headerColumn = leftColumnIndex[HEADER_INDEX];
		for (View view : rowViewList) {
			// Each header-strip cell is laid out with the width of its own column.
			headerColumn++;
			right = left + widths[0][headerColumn];
			view.layout(left, 0, right, heights[0]);
			left = right;
		}

		// reposition columns header
		top = heights[HEADER_INDEX] - scrollY;
		int row = firstRow;
		for (View v : columnViewList) {
			row++;
			int bottom = heights[row] + top;
			// The top is shifted by the vertical gap so the gap shows above each row's content.
			v.layout(0, top + mVerticalGap, widths[row][0], bottom);
			top = bottom;
		}

		// reposition for all columns other than header column:
		top = heights[0] - scrollY;
		row = firstRow;
		for (List<View> viewList : bodyViewTable) {
			row++;
			int bottom = top + heights[row];
			// Each body row starts at the row-header width minus its own offset.
			left = widths[MIN_LENGTH - 1][0] - scrollX[row];
			int column = leftColumnIndex[row];

			for (View v : viewList) {
				column++;
				right = left + widths[row][column];
				v.layout(left, top + mVerticalGap, right, bottom);
				left = right;
			}
			top = bottom;
		}
		invalidate();
	}

	//		Created and scrolled Bounds method

	private void scrollBounds() {
		for (int row = 0; row < rowCount + 1; row++) {
			scrollX[row] = scrollWidthBounds(scrollX[row], leftColumnIndex[row], widths, width, row);
		}
		scrollY = scrollBounds(scrollY, firstRow, heights, height);
	}

	/**
	 * A negative offset is limited to the total size before start; a positive one to the sizes
	 * after start plus the header entry minus the view size, so the last entry ends at the view
	 * edge. With heights [50, 100, 100, 100], start 0 and a height of 200, the limit is 150; it
	 * becomes 0 when the content is shorter than the view.
	 */
	private int scrollBounds(int delta, int start, int[] sizeArray, int max) {
		if (delta == 0) {
			return 0;
		}
		if (delta < 0) {
			delta = Math.max(delta, -sumArray(sizeArray, 1, start));
		} else {
			delta = Math.min(delta,
					Math.max(0, sumArray(sizeArray, start + 1, sizeArray.length - 1 - start) + sizeArray[0] - max));
		}
		return delta;
	}

	/**
	 * Same clamp for one row of widths; a negative delta re-enables scrolling, and when the header
	 * strip is clamped to exactly its limit, isScrollAvailable is cleared.
	 */
	private int scrollWidthBounds(int delta, int start, int[][] sizeArray, int max, int row) {
		if (delta == 0) {
			return 0;
		}
		if (delta < 0) {
			isScrollAvailable = true;
			delta = Math.max(delta, -sumArray(sizeArray, row, 1, start));
		} else {
			int unmaxScroll;
			// The header row is calculated differently:
			if(row == 0){
				// For the header strip the limit counts entries from start over length - start - 2
				// plus the row-header width, since widths[0] holds columnCount + 1 entries.
				unmaxScroll = sumArray(sizeArray, row, start, sizeArray[row].length - start - 2) - max + sizeArray[row][0];
			} else {
				unmaxScroll = sumArray(sizeArray, row, 1 + start, sizeArray[row].length - start) - max;
			}
			int bounded = Math.min(delta, Math.max(0, unmaxScroll));
			if(row == 0) {
				Log.d("TAG", "desiredScroll = " + "" + delta  +" maxScroll = " + unmaxScroll +
						" sizes[row][0] = " + sizeArray[row][0] + " view size = " + max + " sumArray =" + sumArray(sizeArray, row, start, sizeArray[row].length));
			}
			if(bounded == unmaxScroll && row == 0) {
				isScrollAvailable = false;
			}
			delta = bounded;
		}
		return delta;
	}

	private void adjustFirstCellsAndScroll() {
		for (int row = 0; row < rowCount + 1; row++) {
			int[] results = adjustFirstCellsAndScroll(scrollX[row], leftColumnIndex[row], widths[row]);
			scrollX[row] = results[0];
			leftColumnIndex[row] = results[1];
		}
		int[] results = adjustFirstCellsAndScroll(scrollY, firstRow, heights);
		scrollY = results[0];
		firstRow = results[1];
	}

	/**
	 * Walks the index until the offset lies within the entry at index: offset 130 with sizes[1] of
	 * 100 becomes index 1 and offset 30; offset -20 at index 2 with sizes[2] of 100 becomes index
	 * 1 and offset 80.
	 */
	private int[] adjustFirstCellsAndScroll(int offset, int index, int[] sizes) {
		if (offset > 0) {
			while (sizes[index + 1] < offset) {
				index++;
				offset -= sizes[index];
			}
		} else {
			while (offset < 0) {
				offset += sizes[index];
				index--;
			}
		}
		return new int[]{offset, index};
	}

	/**
	 * Clears the view lists and detaches all children but leaves every offset and index as it is.
	 */
	private void resetTable() {
		if (!flinger.isFinished()) {
			flinger.forceFinished();
		}
		rowViewList.clear();
		columnViewList.clear();
		bodyViewTable.clear();
		removeAllViews();
	}

	/**
	 * Restores the starting offsets using the row count from the last measure.
	 */
	private void resetData() {
		scrollX = new int[rowCount + 1];
		scrollX[HEADER_INDEX] = adapter.getInitialHeaderScroll();
		leftColumnIndex = new int[rowCount + 1];
		scrollY = 0;
		firstRow = 0;
	}
	//			creating and adding view
	private View makeAndSetup(int row, int column, int left, int top, int right, int bottom) {
		// Makes the view and lays it out at once, with the top shifted by the vertical gap.
		View view = makeView(row, column, right - left, bottom - top);
		view.layout(left, top + mVerticalGap, right, bottom);
		return view;
	}

	private View makeView(int row, int column, int width, int height) {
		// A reusable view of the same type is taken from the recycler, unless the type is not
		// reusable, and passed to the adapter.
		int itemViewType = adapter.getItemViewType(row, column);
		View recycledView = itemViewType == TableAdapter.IGNORE_ITEM_VIEW_TYPE ? null : recycler
				.getRecycledView(itemViewType);
		if (row == 0) {
			Log.d(TAG, "Add view row = " + row + " column = " + column);
		}
		View view = adapter.getView(row, column, recycledView, this);
		// The type tag is read back by removeView to return the view to the right recycler list;
		// row and column tags record the adapter indices.
		view.setTag(R.id.tag_type_view, itemViewType);
		view.setTag(R.id.tag_row, row);
		view.setTag(R.id.tag_column, column);
		saveLeftHeaderIfNeed(column, row, view);
		// Each view is measured to exactly the cell size it will be laid out in.
		view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));

		addTableView(view, row, column);
		return view;
	}

	/**
	 * Add view to end if
	 * row == -1 && column == -1 top header
	 * to start if row != -1 && column != -1 table channel
	 * otherwise five positions before the end
	 *
	 */

	private void addTableView(View view, int row, int column) {
		// Body cells inserted at index 0 are drawn beneath later children, and the corner view
		// appended last is drawn above them, since children are drawn in index order.
		if (row == -1 && column == -1) {
			addView(view, getChildCount());
		} else if (row != -1 && column != -1) {
			addView(view, HEADER_INDEX);
		} else {
			addView(view, getChildCount() - 5);
		}
	}
	//	calculates and count the Arrays of Widths and heights
	private int sumArray(int[] sizes) {
		return sumArray(sizes, 0, sizes.length);
	}

	/**
	 * Sums count entries starting at first, with no bounds check.
	 */
	private int sumArray(int[] sizes, int first, int count) {
		int total = 0;
		for (int i = first, end = first + count; i < end; i++) {
			total += sizes[i];
		}
		return total;
	}

	/**
	 * The end is clipped to the row length, so counts past the end are cut short and a negative
	 * count sums nothing.
	 */
	private int sumArray(int[][] sizes, int row, int first, int count) {
		int total = 0;
		int safeCount = first + count;
		if (safeCount > sizes[row].length) {
			safeCount = sizes[row].length;
		}
		for (int i = first, end = safeCount; i < end; i++) {
			total += sizes[row][i];
		}
		return total;
	}

	//returns int at current position, Horizontal and Vertical

	public int getActualScrollX() {
		// Absolute header position: the widths of widths[0][0] up to the first visible column plus
		// the offset into it, so the row-header width is included.
		return scrollX[0] + sumArray(widths, HEADER_INDEX, 0, leftColumnIndex[HEADER_INDEX]);
	}

	public int getActualScrollY() {
		// Absolute vertical position: the heights of the rows above the first visible one plus the
		// offset into it.
		return scrollY + sumArray(heights, 1, firstRow);
	}

	public int getMaxScrollX() {
		return Math.max(0, maxRowWidth - width);
	}

	private int getMaxScrollY() {
		return Math.max(0, sumArray(heights) - height);
	}

	//	count and calculates currently visible width and height
	private int getFilledHeaderWidth() {
		// Right edge of the header views present, measured from where the strip starts.
		return sumArray(widths, HEADER_INDEX, leftColumnIndex[HEADER_INDEX] + 1, rowViewList.size()) - scrollX[0];
	}

	private int getFilledWidth(int row, int added) {
		// Right edge, in view coordinates, of the first added cells of the row.
		return widths[row][0] + sumArray(widths, row, leftColumnIndex[row] + 1, added) - scrollX[row];
	}

	private int getFilledHeight() {
		// Bottom edge of the header strip and all visible rows.
		return heights[0] + sumArray(heights, firstRow + 1, columnViewList.size()) - scrollY;

	}

	private int getFullHeaderWidth() {
		if(widths == null || widths.length < MIN_LENGTH) {
			return 0;
		}
		// Position, in header content pixels, of the view's right edge: absolute header scroll
		// minus row-header width plus view width; 0 before measure.
		return sumArray(widths, HEADER_INDEX, 0, leftColumnIndex[HEADER_INDEX]) + scrollX[HEADER_INDEX]
				- widths[1][0] + width;
	}

	/**
	 * Used to draw current date/time
	 */
	@Override
	public void draw(Canvas canvas) {
		// The overlay is drawn after the children so the time line shows on top of the cells.
		super.draw(canvas);
		if(adapter == null)return;

		float totalWidth = getFullHeaderWidth();
		drawCurrentTimeLine(canvas, totalWidth);
		notifyDateChanged(totalWidth);
	}

	private void notifyDateChanged(float totalWidth) {
		if(mOnTimeSetListener != null){
			// Thresholds are checked in order, the next only after the previous is passed; this
			// runs on every draw, and changeStatus filters repeats.
			if (totalWidth > adapter.getScrollToTomorrow()) {
				if (totalWidth > adapter.getScrollToDayAfterTomorrow()) {
					if ( totalWidth > adapter.getScrollToAfterAfterTomorrowDay()) {
						changeStatus(TIME.AFTER_AFTER_TOMORROW);
					} else
						changeStatus(TIME.AFTER_TOMORROW);
				} else {
					changeStatus(TIME.TOMORROW);
				}
			} else {
				changeStatus(TIME.TODAY);
			}

		}
	}

	private void drawCurrentTimeLine(Canvas canvas, float totalWidth) {
		if (adapter.getCurrentSecondsOffset() < totalWidth) {
			// The line sits as far left of the view's right edge as the current time is behind
			// that edge; with totalWidth 2000, offset 1700 and width 1080, shift is 300 and x is
			// 780.
			int shift = Math.round(totalWidth - adapter.getCurrentSecondsOffset());
			if (shift < width) {
				int x = width - shift;
				// The line is skipped when it would fall over the row-header column, and it ends
				// at the last row if the rows do not fill the view.
				if(x >= widths[1][0]) {
					float y = height;
					if(getFilledHeight() < height) {
						y = getFilledHeight();
					}
					canvas.drawLine(x, heights[HEADER_INDEX], x, y, mCurrentTimePaint);
				}
			}
		}
	}

	private void changeStatus(TIME time) {
		// The listener is called only when the status changes, so a stored non-null listener is
		// assumed.
		if(time != mCurrentTime) {
			mCurrentTime = time;
			mOnTimeSetListener.onStatusChanged(mCurrentTime);
		}
	}
	//	Set currently visible time and status

	public interface OnTimeSet {
		/**
		 * Called from draw each time the status computed from the header position changes.
		 */
		void onStatusChanged(TIME time);
	}

	public void setOnTimeSetListener(OnTimeSet listener) {
		mOnTimeSetListener = listener;
	}

	/**
	 * Hook called for each new view before it is measured; it does nothing here and subclasses may
	 * override it.
	 */
	protected void saveLeftHeaderIfNeed(int column, int row, View v) {
	}

	/**
	 * Runnable posted to the view that steps a Scroller fling and feeds each position change to
	 * scrollBy until the Scroller finishes.
	 */
	private class Flinger implements Runnable {
		private final Scroller scroller;

		private int lastX = 0;
		private int lastY = 0;

		Flinger(Context context) {
			scroller = new Scroller(context);
		}
		//Starts a fling from the given position.

		void start(int initX, int initY, int initialVelocityX, int initialVelocityY, int maxX, int maxY) {
			// The fling is confined to 0 to maxX and 0 to maxY on each axis.
			scroller.fling(initX, initY, initialVelocityX, initialVelocityY, 0, maxX, 0, maxY);
			lastX = initX;
			lastY = initY;
			
			// Runs on the view's thread through its message queue, like touch handling.
			post(this);
		}

		@Override
		public void run() {
			// A forced finish makes the next posted run end the loop.
			if (scroller.isFinished()) {
				return;
			}

			boolean more = scroller.computeScrollOffset();
			int x = scroller.getCurrX();
			int y = scroller.getCurrY();
			// The delta is last minus current, the same sign rule as a drag, so a rising Scroller
			// position scrolls toward the table start.
			int diffX = lastX - x;
			int diffY = lastY - y;
			if (diffX != 0 || diffY != 0) {
				scrollBy(diffX, diffY);
				lastX = x;
				lastY = y;
			}

			// Reposts itself while the Scroller reports more movement.
			if (more) {
				post(this);
			}
		}

		boolean isFinished() {
			return scroller.isFinished();
		}

		void forceFinished() {
			if (!scroller.isFinished()) {
				scroller.forceFinished(true);
			}
		}
	}
}
