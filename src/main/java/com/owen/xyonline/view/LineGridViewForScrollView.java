package com.owen.xyonline.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A full-height grid that draws lines between its cells. The lines inside the grid are always
 * drawn; the frame around it is drawn while the border is shown: its left and right sides with
 * the outer line, its top and bottom sides with the top and bottom lines. The last line is the
 * one closing the last cell of a row that is not full.
 */
public class LineGridViewForScrollView extends MyGridView {

	private final Paint paint = new Paint();
	private boolean showBorder = true;
	private boolean drawOuterLine = true;
	private boolean topLineVisible = true;
	private boolean bottomLineVisible = true;
	private boolean showLastLine = true;

	public LineGridViewForScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** @param colorRes a colour resource id */
	public void setLineColor(int colorRes) {
		paint.setColor(getResources().getColor(colorRes));
		invalidate();
	}

	/** @param dimenRes a dimension resource id */
	public void setLineWidth(int dimenRes) {
		paint.setStrokeWidth(getResources().getDimensionPixelSize(dimenRes));
		invalidate();
	}

	public void setShowBorder(boolean show) {
		showBorder = show;
		invalidate();
	}

	public void setDrawOuterLine(boolean draw) {
		drawOuterLine = draw;
		invalidate();
	}

	public void setTopLineVisible(boolean visible) {
		topLineVisible = visible;
		invalidate();
	}

	public void setBottomLineVisible(boolean visible) {
		bottomLineVisible = visible;
		invalidate();
	}

	public void setShowLastLine(boolean show) {
		showLastLine = show;
		invalidate();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		int columns = Math.max(getNumColumns(), 1);
		int count = getCount();
		int lastRow = (count - 1) / columns;
		for (int i = 0; i < getChildCount(); i++) {
			View cell = getChildAt(i);
			int position = getFirstVisiblePosition() + i;
			int column = position % columns;
			int row = position / columns;
			float left = cell.getLeft(), top = cell.getTop(), right = cell.getRight(), bottom = cell.getBottom();
			if (column == 0 && showBorder && drawOuterLine) {
				canvas.drawLine(left, top, left, bottom, paint);
			}
			if (column == columns - 1 ? showBorder && drawOuterLine : position < count - 1 || showLastLine) {
				canvas.drawLine(right, top, right, bottom, paint);
			}
			if (row == 0 && showBorder && topLineVisible) {
				canvas.drawLine(left, top, right, top, paint);
			}
			if (row < lastRow || showBorder && bottomLineVisible) {
				canvas.drawLine(left, bottom, right, bottom, paint);
			}
		}
	}
}
