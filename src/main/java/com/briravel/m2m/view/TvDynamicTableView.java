/*
 * Shows a TV guide table whose header views stay drawn over scrolled body cells, and moves the
 * selection with the right, left, up and down calls. Each move first asks the TvChannelAdapter
 * whether it is allowed. It then works out a scroll distance from the widths and heights arrays
 * and from the row and column tags of the loaded body views in bodyViewTable, and ends with
 * reDraw. Vertical moves skip rows with no programs and pick the cell under the current
 * selection's left edge, or the nearest non-stub cell in that row.
 */
package com.briravel.m2m.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.briravel.m2m.R;
import com.briravel.m2m.adapter.ChannelAdapter;
import com.briravel.m2m.adapter.TvChannelAdapter;

import java.util.ArrayList;
import java.util.List;

public class TvDynamicTableView extends DynamicTableView {

	/**
	 * Viewport size, copied from getWidth()/getHeight() in onMeasure; it bounds the cleared header
	 * band and the horizontal scroll amounts.
	 */
	protected int	mWidth;

	protected int	mHeight;

	/**
	 * Left-header views collected by saveLeftHeaderIfNeed; removeView drops entries, and
	 * removeAllViewsInLayout hands them all to the recycler.
	 */
	public List<View>	mLeftHeader;

	/**
	 * CLEAR transfer mode, so anything drawn with this paint erases pixels in the current layer to
	 * transparent.
	 */
	private Paint		mClearPaint;

	public TvDynamicTableView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mLeftHeader = new ArrayList<View>();
		mClearPaint = new Paint();
		mClearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
	}

	@Override
	public void removeView(View view) {
		super.removeView(view);
		mLeftHeader.remove(view);
	}

	public TvDynamicTableView(Context context) {
		super(context);
		mLeftHeader = new ArrayList<View>();
		mClearPaint = new Paint();
		mClearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
	}

	@Override
	protected void saveLeftHeaderIfNeed(int row, int col, View view) {

		// Only cells with row -1 and a non-negative column count as left headers.
		if (row == -1 && col >= 0)
			this.mLeftHeader.add(view);
	}

	@Override
	public void removeAllViewsInLayout() {

		super.removeAllViewsInLayout();
		// Must run before clear(), otherwise the recycler would receive an empty list.
		recycler.addLeftHeader(mLeftHeader);
		mLeftHeader.clear();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {

		// widths[1][0] needs at least two rows of layout data; before that, nothing is drawn at
		// all, not even children.
		if (widths == null || widths.length < 2)
			return;
		// width of the left header column and height of the top header row
		int left = widths[1][0];
		int top = heights[0];

		// clear the area around all the drawing for header transitions (when views 'move under' the header)
		canvas.saveLayer(null, null, Canvas.ALL_SAVE_FLAG);

		// let the children draw first (as their order may get changed for transitions)
		super.dispatchDraw(canvas);

		long drawingTime = getDrawingTime();

		// Traces an L-shape made of the full-width top band of height top and the left band of
		// width left. For example, mWidth 1280, left 200 and top 60 erase 0..1280 x 0..60 plus
		// 0..200 x 60..mHeight, removing body cells scrolled under the headers.
		Path savePath = new Path();
		savePath.moveTo(0, 0);
		savePath.lineTo(mWidth, 0);
		savePath.lineTo(mWidth, top);
		savePath.lineTo(left, top);
		savePath.lineTo(left, mHeight);
		savePath.lineTo(0, mHeight);
		savePath.lineTo(0, 0);

		// The erase happens inside the layer from saveLayer, so only child pixels are removed, not
		// what lies beneath the view.
		canvas.drawPath(savePath, mClearPaint);

		// bring the headers to the front.
		for (View view : rowViewList) {
			drawChild(canvas, view, drawingTime);
		}

		for (View view : columnViewList) {
			drawChild(canvas, view, drawingTime);
		}

		// clear the top-left corner and restore the layer
		canvas.drawRect(new RectF(0, 0, left, top), mClearPaint);
		canvas.restore();

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		this.mWidth = this.getWidth();
		this.mHeight = this.getHeight();
	}

	public synchronized void right() {

		boolean canMoveRight;
		TvChannelAdapter adapter;

		adapter = (TvChannelAdapter) this.adapter;
		canMoveRight = adapter.moveRight();
		if (canMoveRight) {
			/*
			 * If there is a view in the previous row to the left of the selection and it is part of the new program
			 * then we dont have to scroll else we move right.
			 */
			int selectedCol = adapter.getSelectCol();
			int selectedRow = adapter.getSelectRow();
			// bodyViewTable rows are indexed relative to firstRow, the first loaded adapter row.
			int bodyViewTableRow = selectedRow - firstRow;
			View view = bodyViewTable.get(bodyViewTableRow).get(bodyViewTable.get(bodyViewTableRow).size() - 1);

			int activeCol = (Integer) view.getTag(R.id.col);

			// The last loaded view in the row lies past the new selection, so the target is
			// already laid out and no scroll is needed.
			if (activeCol > selectedCol)
				reDraw();
			else if (activeCol == selectedCol) {
				int left = view.getRight();
				Rect rect = new Rect();
				getHitRect(rect);
				if (!rect.contains(left, view.getTop())) {
					int width = view.getWidth();
					if (width > mWidth)
						width = mWidth - adapter.getVerticalHeaderWidth(0);
					// Scrolls by the part of the view hidden past the right edge. For example,
					// view left 1100, width 300 and rect.right 1280 give 300 - 180 = 120.
					scrollBy(width - (rect.right - view.getLeft()), 0);
				}
				reDraw();
			} else {
				// we have to scroll right
				// need to know how much to scroll
				activeCol++;
				selectedCol++;
				selectedRow++;
				int offset = getOffset(selectedRow, activeCol + 1, selectedCol);
				int diff = view.getRight() - mWidth;
				diff = (diff <= 0) ? 0 : diff;

				int viewWidth = widths[selectedRow][selectedCol];
				if (viewWidth > mWidth) {
					viewWidth = mWidth - adapter.getVerticalHeaderWidth(0);
				}

				scrollBy(viewWidth + offset + diff, 0);
				reDraw();
			}
		}
	}

	public synchronized void left() {

		boolean canMoveLeft;
		TvChannelAdapter adapter;

		adapter = (TvChannelAdapter) this.adapter;
		canMoveLeft = adapter.moveLeft();
		if (canMoveLeft) {
			/*
			 * If there is a view in the previous row to the left of the selection and it is part of the new program
			 * then we dont have to scroll else we move left.
			 */
			int selectedCol = adapter.getSelectCol();
			int selectedRow = adapter.getSelectRow();
			int bodyViewTableRow = selectedRow - firstRow;
			View view = bodyViewTable.get(bodyViewTableRow).get(0);
			int firstVisibleCol = (Integer) view.getTag(R.id.col);
			int firstLayoutWidth = widths[1][0];

			// The first loaded view is left of the selection, so the target is already laid out.
			if (firstVisibleCol < selectedCol)
				reDraw();
			else if (firstVisibleCol == selectedCol) {

				int left = view.getLeft();
				Rect rect = new Rect();
				getHitRect(rect);
				// The hit rect is narrowed by the header column width, so a view under the header
				// counts as hidden.
				rect.left = rect.left + firstLayoutWidth;
				if (!rect.contains(left, view.getTop())) {
					scrollBy(left - adapter.getVerticalHeaderWidth(0), 0);
				}
				reDraw();
			} else {
				// we have to scroll left
				// need to know how much to scroll
				int diff = getOffset(selectedRow + 1, selectedCol + 1, firstVisibleCol + 1);
				diff = firstLayoutWidth + diff - view.getLeft();
				scrollBy(-diff, 0);
				reDraw();
			}
		}
	}

	public synchronized void up() {
		int bodyViewTableRow;
		int y, x;
		TvChannelAdapter adapter;
		int selectedRow;
		int stepsToSkip;
		int nextRow;
		int viewHeight;
		int diff;

		adapter = (TvChannelAdapter) this.adapter;
		if (!adapter.canMoveUp())
			return;

		selectedRow = adapter.getSelectRow();
		// find the next row that can move to

		stepsToSkip = getNextRowStepUp(selectedRow, adapter);
		nextRow = selectedRow + stepsToSkip;
		// firstRow is re-read from the tag, since scrolling may have reloaded rows.
		firstRow = (Integer) bodyViewTable.get(0).get(0).getTag(R.id.row);
		// x is taken before any scroll, so it is the old selection's left edge;
		// heights[selectedRow + 1] is used for every row in between.
		x = getSelectedView(adapter, firstRow).getLeft();
		viewHeight = heights[selectedRow + 1];
		if (stepsToSkip == 0)
			return;
		if ((nextRow < firstRow) || (selectedRow == firstRow)) {
			bodyViewTableRow = (nextRow - firstRow) - 1;
			// For example, firstRow 10 and nextRow 9 give a factor of -2, scrolling up two row
			// heights, so the target row gets loaded.
			scrollBy(0, adapter.getHeight(firstRow + 1) * bodyViewTableRow);
			firstRow = (Integer) bodyViewTable.get(0).get(0).getTag(R.id.row);
		}
		diff = (nextRow - firstRow) * viewHeight;
		// The +1 lands the probe point inside the target row rather than on its border.
		y = Integer.valueOf(bodyViewTable.get(0).get(0).getTop()).intValue() + diff + 1;
		bodyViewTableRow = nextRow - firstRow;
		getContainingChildIndex(x + 1, y, bodyViewTable.get(bodyViewTableRow));
	}

	public synchronized void down() {
		int bodyViewTableRow;
		int x, y;
		TvChannelAdapter adapter;
		int selectedRow;
		int stepsToSkip;
		int nextRow;
		int viewHeight;
		int diff;
		int lastRow;

		adapter = (TvChannelAdapter) this.adapter;
		if (adapter.getChannelCount() == 0)
			return;
		selectedRow = adapter.getSelectRow();
		if (adapter.getLastRow() == selectedRow)
			return;

		// get the first row

		stepsToSkip = getNextRowStepDown(selectedRow, adapter);
		nextRow = selectedRow + stepsToSkip;
		firstRow = (Integer) bodyViewTable.get(0).get(0).getTag(R.id.row);
		// lastRow is the last loaded adapter row.
		lastRow = firstRow + bodyViewTable.size() - 1;
		x = getSelectedView(adapter, firstRow).getLeft();
		viewHeight = heights[selectedRow + 1];
		if (stepsToSkip == 0)
			return;
		if ((nextRow > lastRow) || (selectedRow == lastRow - 1)) {
			// For example, nextRow equal to lastRow gives a factor of 1, scrolling down one row
			// height.
			bodyViewTableRow = (nextRow - lastRow) + 1;
			scrollBy(0, adapter.getHeight(firstRow + 1) * bodyViewTableRow);
			firstRow = (Integer) bodyViewTable.get(0).get(0).getTag(R.id.row);
		}
		diff = (nextRow - firstRow) * viewHeight;
		y = Integer.valueOf(bodyViewTable.get(0).get(0).getTop()).intValue() + diff + 1;
		bodyViewTableRow = nextRow - firstRow;
		getContainingChildIndex(x + 1, y, bodyViewTable.get(bodyViewTableRow));
	}

	private View getSelectedView(TvChannelAdapter adapter, int firstRow) {
		int selectedRow = adapter.getSelectRow();
		int bodyViewTableRow = selectedRow - firstRow;
		View view;
		List<View> list = bodyViewTable.get(bodyViewTableRow);
		int startIndex = (Integer) list.get(0).getTag(R.id.col);

		try {
			// The list starts at column startIndex, so the selected column is offset by it. If
			// that index is out of range, the row's first view is returned instead.
			view = list.get(adapter.getSelectCol() - startIndex);
		} catch (IndexOutOfBoundsException ae) {
			Log.e("DynamicTableView", ae.toString(), ae);
			return list.get(0);
		}

		return view;
	}

	/**
	 * Returns the positive distance to the next row with a program, or 0 when no such row exists
	 * up to getLastRow().
	 */
	private int getNextRowStepDown(int selectedRow, TvChannelAdapter adapter) {
		int currentRow;
		int count = 1;
		while (true) {
			// Rows beyond getLastRow() are never considered. A result of 0 means there is no row
			// to move to.
			if (adapter.getLastRow() < (selectedRow + count)) {
				return 0;
			}
			currentRow = selectedRow + count;
			if (adapter.isThereAnyProgramInRow(currentRow)) {
				return count;
			}
			count++;
		}
	}

	private int getNextRowStepUp(int selectedRow, TvChannelAdapter adapter) {
		int currentRow;
		// Searches upward with negative steps and stops with 0 when the candidate goes below row 0
		// or reaches getLastRow().
		int count = -1;
		while (true) {
			if (adapter.getLastRow() <= (selectedRow + count)) {
				return 0;
			}
			if ((selectedRow + count) < 0) {
				return 0;
			}
			currentRow = selectedRow + count;
			if (adapter.isThereAnyProgramInRow(currentRow)) {
				return count;
			}
			count--;
		}
	}

	/*
	 * Selects the given view and scrolls the table so that it becomes visible.
	 */
	private boolean scrollUpOrDown(View view, TvChannelAdapter adapter) {
		Rect rect;
		int scroll_top;
		int firstLayoutWidth;
		int left, right, top;
		int width;

		if (view != null) {
			Object column = view.getTag(R.id.col);
			Object row = view.getTag(R.id.row);
			if (column != null && row != null) {
				adapter.select((Integer) column, (Integer) row);
				left = view.getLeft();
				right = view.getRight();
				top = view.getTop();

				rect = new Rect();
				getHitRect(rect);
				// Checks only the view's top-right corner against the hit rect.
				if (!rect.contains(right, top)) {
					scroll_top = 0;
					// A vertical scroll happens only when the view's top is at or above 0; it is
					// then moved below the header row height.
					if (top > 0)
						scroll_top = 0;
					else
						scroll_top = top - adapter.getHeight(0);

					width = view.getWidth();
					int diff = 0;
					// Picks a horizontal scroll for the view's left edge relative to the header
					// column and its right edge relative to the viewport. A view wider than the
					// viewport is scrolled by mWidth - rect.right.
					if (left < 0) {
						diff = left - widths[1][0];
					} else if (left < adapter.getVerticalHeaderWidth(0)) {
						diff = -left;
					} else if (right > mWidth) {
						if (width < mWidth) {
							diff = right - rect.right;
						} else {
							diff = mWidth - rect.right;
						}
					} else {
						diff = right - rect.right;
					}
					scrollBy(diff, scroll_top);
					return false;
				} else {
					// The view is inside the rect, but its left edge may still be under the header
					// column; in that case it is aligned to the header's right edge.
					if (widths.length >= 2) {
						firstLayoutWidth = widths[1][0];
						rect.left = rect.left + firstLayoutWidth;
						if (!rect.contains(left, top)) {
							int diff = left - firstLayoutWidth;
							if (diff != 0) {
								if (top > 0)
									scroll_top = 0;
								else
									scroll_top = top - adapter.getHeight(0);

								scrollBy(diff, scroll_top);
								return false;
							}
						}
					}
				}
			}
		}
		// Every path returns false, so the caller always calls reDraw.
		return false;
	}

	/*
	 * Finds the view of the row containing the given point (or the nearest non-stub one), selects it and scrolls
	 * to it.
	 */
	private View getContainingChildIndex(int x, int y, List<View> list) {
		Rect rect;
		View v = null;
		int leftMost = mWidth;
		int targetIndex = -1;
		int firstCol = -1;
		for (int i = 0; i < list.size(); i++) {
			v = list.get(i);
			rect = new Rect();
			v.getHitRect(rect);
			if (i == 0) {
				firstCol = (Integer) v.getTag(R.id.col);
			}
			// Stops at the view containing the point. Otherwise it keeps the index with the
			// smallest rect.left - x as the fallback.
			if (rect.contains(x, y)) {
				break;
			} else {
				if ((rect.left - x) < leftMost) {
					leftMost = rect.left - x;
					targetIndex = i;
				}
				v = null;
			}
		}
		if (v == null && targetIndex != -1) {
			v = list.get(targetIndex);
			if (v == null) {
				Log.e("DynamicTableView", "Erro in TvDynamicTableView");
				return null;
			}
		}
		if (v == null)
			v = list.get(0);
		int col = (Integer) v.getTag(R.id.col);
		int row = (Integer) v.getTag(R.id.row);

		// A stub cell cannot hold the selection, so the nearest non-stub column in the same row is
		// used instead.
		if (((TvChannelAdapter) adapter).getObject(row, col).isStub()) {

			int i = getNeerNonStubItem(col, row, ((TvChannelAdapter) adapter));

			if (i != -1) {
				int scroll_top = 0;
				// If that column is loaded (strictly after firstCol), its view is taken directly;
				// otherwise it is selected and scrolled to here.
				if (i > firstCol && i < (firstCol + list.size())) {
					v = list.get(i - firstCol);
				} else {
					// if top scroll 0 else scroll
					if (v.getTop() > 0)
						scroll_top = 0;
					else {
						int dif = (v.getTop() - adapter.getHeight(0));
						scroll_top = dif;
					}
					((TvChannelAdapter) adapter).select(i, row);
					if (col > i) {
						// The +2 on col and the +1 on i shift adapter columns to widths indices,
						// the same way right() does.
						col += 2;
						int diff = getOffset(row + 1, i + 1, col);
						scrollBy(-(diff + widths[1][0] - v.getRight()), scroll_top);

					} else {
						int diff = getOffset(row + 1, col + 1, i + 1);
						if (list.size() > 0) {
							diff = list.get(0).getLeft() + diff - widths[1][0];
							scrollBy(diff, scroll_top);
						}
					}

					this.reDraw();
					return null;
				}
			} else
				return null;
		}
		if (!scrollUpOrDown(v, (TvChannelAdapter) adapter)) {
			this.reDraw();
		}
		return null;
	}

	private int getNeerNonStubItem(int activeCol, int activeRow, ChannelAdapter adapter) {
		int i, j;
		int max = adapter.getRowMax(activeRow);
		boolean left = true;
		boolean right = true;

		// Walks outward from activeCol one step at a time, testing the left side before the right
		// at each distance, so ties go left. It returns -1 when both sides run out.
		for (i = activeCol - 1, j = activeCol + 1; left || right;) {
			if (left) {
				if (i < 0) {
					left = false;
				} else {
					if (!adapter.getObject(activeRow, i).isStub()) {
						return i;
					}
				}
			}
			if (right) {
				if (j >= max) {
					right = false;
				} else {
					if (!adapter.getObject(activeRow, j).isStub()) {
						return j;
					}
				}
			}
			i--;
			j++;
		}

		return -1;
	}

	/**
	 * <P>
	 * To calculate the width of all the views from startCol to endCol for a particular row
	 * </P>
	 */
	private int getOffset(int row, int startCol, int endCol) {
		// Sums widths[row][startCol..endCol-1]; returns 0 when startCol >= endCol.
		int diff = 0;
		for (int i = startCol; i < endCol; i++) {
			diff = diff + widths[row][i];
		}

		return diff;
	}

}
