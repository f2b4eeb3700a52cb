/*
 * Holds the chart's content rectangle in view pixels and exposes its edges, size and centre;
 * setDimens writes it, and TouchEvent reads the edges to test whether a gesture began inside the
 * content.
 */
package app.chart.internal;

import android.graphics.PointF;
import android.graphics.RectF;

import org.jetbrains.annotations.NotNull;

public final class ViewPortHandler {
    // 可视内容区域
    @NotNull
    private final RectF contentRect = new RectF();

    public final float contentBottom() {
        return contentRect.bottom;
    }

    public final float contentHeight() {
        return contentRect.height();
    }

    public final float contentLeft() {
        return contentRect.left;
    }

    public final float contentRight() {
        return contentRect.right;
    }

    public final float contentTop() {
        return contentRect.top;
    }

    public final float contentWidth() {
        return contentRect.width();
    }

    /**
     * Returns the center of the content rect.
     */
    @NotNull
    public final PointF getContentCenter() {
        // Builds a new PointF on each call, so callers can change it without moving the rect.
        return new PointF(contentRect.centerX(), contentRect.centerY());
    }

    @NotNull
    public final RectF getContentRect() {
        // Returns the live rect, so a caller's changes alter the content bounds.
        return contentRect;
    }

    /**
     * Takes arguments in RectF order and does not check that left ≤ right or top ≤ bottom.
     */
    public final void setDimens(float left, float top, float right, float bottom) {
        contentRect.set(left, top, right, bottom);
    }
}
