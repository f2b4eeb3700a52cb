/*
 * Gives RecyclerView layout code one set of size and position queries that works along either
 * axis. The factory methods return anonymous subclasses that answer each query from the
 * LayoutManager's horizontal or vertical edges, paddings, sizes and measure modes, so calling code
 * can ask for start, end and measurement without branching on orientation. The helper also keeps
 * one recorded size: recordTotalSpace stores the usable space, and getTotalSpaceChange reports how
 * far the current space differs from it.
 */
package app.recycler;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 描述：为横纵两个方向提供统一的布局操作。
 */
public abstract class OrientationHelper
{
/**
 * Sentinel for "no size recorded yet", which getTotalSpaceChange treats as no change.
 */
private static final int    UNDEFINED = Integer.MIN_VALUE;
public static final  int    HORIZONTAL = RecyclerView.HORIZONTAL;
public static final  int    VERTICAL   = RecyclerView.VERTICAL;
/**
 * Scratch rectangle that every getDecoratedStart or getDecoratedEnd call overwrites. Use the
 * returned value rather than the rect, and don't share one helper across threads.
 */
public final         Rect   boundingBox  = new Rect();
public final         RecyclerView.LayoutManager layoutManager;
/**
 * UNDEFINED means no size has been recorded yet.
 */
private              int    previousSize = UNDEFINED;

/**
 * @return 布局管理器
 */
public RecyclerView.LayoutManager getLayoutManager() {
	return this.layoutManager;
}

/**
 * Maps start and end to left and right, size to width, and the other axis to height.
 */
public static OrientationHelper createHorizontalHelper(RecyclerView.LayoutManager layoutManager) {
	return new OrientationHelper(layoutManager) {
		/**
		 * 获取视图变换后（含装饰）的右边界
		 */
		@Override
		public int getDecoratedEnd(View view) {
			// Passing true makes the box include item decoration insets and the view's transforms,
			// such as translation or scale. The WithMargin variants instead use the untransformed
			// decorated edges.
			this.layoutManager.getTransformedBoundingBox(view, true, this.boundingBox);
			return this.boundingBox.right;
		}

		/**
		 * 获取视图变换后（含装饰）的左边界
		 */
		@Override
		public int getDecoratedStart(View view) {
			this.layoutManager.getTransformedBoundingBox(view, true, this.boundingBox);
			return this.boundingBox.left;
		}

		/**
		 * 获得装饰后的 视图的右边和其右边margin的总和
		 */
		@Override
		public int getDecoratedEndWithMargin(View view) {
			// Assumes the child carries RecyclerView.LayoutParams, as children of a RecyclerView
			// do. For example, a decorated right of 200 plus a right margin of 8 gives 208.
			RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view
					.getLayoutParams();
			return this.layoutManager.getDecoratedRight(view)
					+ lp.rightMargin;
		}

		/**
		 * 获得装饰后的 视图的宽度和其左右边margin的总和
		 */
		@Override
		public int getDecoratedMeasurementWithMargin(View view) {
			RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view
					.getLayoutParams();
			// Decorated width plus both side margins, for example 100 + 4 + 6 = 110.
			return this.layoutManager.getDecoratedMeasuredWidth(view)
					+ lp.leftMargin + lp.rightMargin;
		}

		/**
		 * 获得装饰后的 视图的高度和其上下边margin的总和
		 */
		@Override
		public int getDecoratedMeasurementInOtherWithMargin(View view) {
			RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view
					.getLayoutParams();
			return this.layoutManager.getDecoratedMeasuredHeight(view)
					+ lp.topMargin + lp.bottomMargin;
		}

		/**
		 * 获得装饰后的 视图的左边和其左边margin的差值
		 */
		@Override
		public int getDecoratedStartWithMargin(View view) {
			RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view
					.getLayoutParams();
			// The margin lies before the decorated left edge, so it is subtracted: 50 - 8 = 42.
			return this.layoutManager.getDecoratedLeft(view) - lp.leftMargin;
		}

		/**
		 * 获取布局管理器的宽度
		 */
		@Override
		public int getTotalSpace() {
			return this.layoutManager.getWidth();
		}

		/**
		 * 获取减去结束位置内边距后的结束位置
		 */
		@Override
		public int getEndAfterPadding() {
			// A width of 1080 with right padding of 20 gives an end of 1060.
			return this.layoutManager.getWidth()
					- this.layoutManager.getPaddingRight();
		}

		/**
		 * 获取结束位置的内边距
		 */
		@Override
		public int getEndPadding() {
			return this.layoutManager.getPaddingRight();
		}

		@Override
		public int getMode() {
			// MeasureSpec mode of the width for this axis; getModeInOther returns the height's
			// mode.
			return this.layoutManager.getWidthMode();
		}

		@Override
		public int getModeInOther() {
			return this.layoutManager.getHeightMode();
		}

		@Override
		public int getStartAfterPadding() {
			return this.layoutManager.getPaddingLeft();
		}

		@Override
		public int getTotalSpaceWithoutPadding() {
			// For example, 1080 - 20 - 20 = 1040 pixels of usable space.
			return this.layoutManager.getWidth()
					- this.layoutManager.getPaddingLeft()
					- this.layoutManager.getPaddingRight();
		}

		@Override
		public void offsetChild(View view, int offset) {
			// Moves one view only; offsetChildren below shifts every child of the manager.
			view.offsetLeftAndRight(offset);
		}

		@Override
		public void offsetChildren(int amount) {
			this.layoutManager.offsetChildrenHorizontal(amount);
		}
	};
}

/**
 * Answers the same queries as the horizontal helper, using top and bottom, height and vertical
 * offsets in place of left and right, width and horizontal offsets.
 */
public static OrientationHelper createVerticalHelper(RecyclerView.LayoutManager layoutManager) {
	return new OrientationHelper(layoutManager) {
		@Override
		public int getDecoratedEnd(View view) {
			this.layoutManager.getTransformedBoundingBox(view, true, this.boundingBox);
			return this.boundingBox.bottom;
		}

		@Override
		public int getDecoratedStart(View view) {
			this.layoutManager.getTransformedBoundingBox(view, true, this.boundingBox);
			return this.boundingBox.top;
		}

		@Override
		public int getDecoratedEndWithMargin(View view) {
			RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view
					.getLayoutParams();
			return this.layoutManager.getDecoratedBottom(view)
					+ params.bottomMargin;
		}

		@Override
		public int getDecoratedMeasurementWithMargin(View view) {
			RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view
					.getLayoutParams();
			return this.layoutManager.getDecoratedMeasuredHeight(view)
					+ params.topMargin + params.bottomMargin;
		}

		@Override
		public int getDecoratedMeasurementInOtherWithMargin(View view) {
			RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view
					.getLayoutParams();
			return this.layoutManager.getDecoratedMeasuredWidth(view)
					+ params.leftMargin + params.rightMargin;
		}

		@Override
		public int getDecoratedStartWithMargin(View view) {
			RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view
					.getLayoutParams();
			return this.layoutManager.getDecoratedTop(view) - params.topMargin;
		}

		@Override
		public int getTotalSpace() {
			return this.layoutManager.getHeight();
		}

		@Override
		public int getEndAfterPadding() {
			return this.layoutManager.getHeight()
					- this.layoutManager.getPaddingBottom();
		}

		@Override
		public int getEndPadding() {
			return this.layoutManager.getPaddingBottom();
		}

		@Override
		public int getMode() {
			return this.layoutManager.getHeightMode();
		}

		@Override
		public int getModeInOther() {
			return this.layoutManager.getWidthMode();
		}

		@Override
		public int getStartAfterPadding() {
			return this.layoutManager.getPaddingTop();
		}

		@Override
		public int getTotalSpaceWithoutPadding() {
			return this.layoutManager.getHeight()
					- this.layoutManager.getPaddingTop()
					- this.layoutManager.getPaddingBottom();
		}

		@Override
		public void offsetChild(View view, int offset) {
			view.offsetTopAndBottom(offset);
		}

		@Override
		public void offsetChildren(int amount) {
			this.layoutManager.offsetChildrenVertical(amount);
		}
	};
}

/**
 * 根据参数返回横向或者纵向的Helper
 */
public static OrientationHelper createOrientationHelper(
		RecyclerView.LayoutManager layoutManager, int orientation) {
	// Only RecyclerView.HORIZONTAL and VERTICAL are accepted; any other value falls through to the
	// exception.
	switch (orientation) {
		case HORIZONTAL :
			return createHorizontalHelper(layoutManager);
		case VERTICAL :
			return createVerticalHelper(layoutManager);
	}
	throw new IllegalArgumentException("invalid orientation");
}

public abstract int getDecoratedEnd(View view);

public abstract int getDecoratedEndWithMargin(View view);

public abstract int getDecoratedMeasurementInOtherWithMargin(View view);

public abstract int getDecoratedMeasurementWithMargin(View view);

public abstract int getDecoratedStart(View view);

public abstract int getDecoratedStartWithMargin(View view);

public abstract int getEndAfterPadding();

public abstract int getEndPadding();

public abstract int getMode();

public abstract int getModeInOther();

public abstract int getStartAfterPadding();

public abstract int getTotalSpace();

public abstract int getTotalSpaceWithoutPadding();

public int getTotalSpaceChange() {
	// Returns 0 until recordTotalSpace has run. After recording 1040, a current usable space of
	// 1000 gives -40.
	return this.previousSize == UNDEFINED ? 0
			: getTotalSpaceWithoutPadding() - this.previousSize;
}

public abstract void offsetChild(View view, int offset);

public abstract void offsetChildren(int amount);

/**
 * Stores the current usable space, padding excluded, as the baseline for getTotalSpaceChange.
 */
public void recordTotalSpace() {
	this.previousSize = getTotalSpaceWithoutPadding();
}

/**
 * The constructor is private, so the only subclasses are the anonymous ones the factories above
 * create.
 */
private OrientationHelper(RecyclerView.LayoutManager layoutManager) {
	this.layoutManager = layoutManager;
}
}
