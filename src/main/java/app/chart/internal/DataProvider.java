package app.chart.internal;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

import cn.jalvorix.app.klinechart.KLineChartView;
import cn.jalvorix.app.klinechart.model.KLineModel;

/**
 * The chart's bars and the window of them that is visible: the bars that fit the content width at
 * the bar width, ending at the last bar until a drag moves the window away from it. Also holds the
 * crosshair (its y is -1 while hidden).
 */
public final class DataProvider {
    /**
     * Marker end meaning follow the newest bar; clampEnd turns it into the list size.
     */
    private static final int FOLLOW_END = Integer.MAX_VALUE;

    private final List<KLineModel> dataList = new ArrayList<>();
    private final ViewPortHandler viewPortHandler;
    private final PointF crossPoint = new PointF(0f, -1f);
    private final float defaultBarWidth;
    private float barWidth;
    // exclusive end of the visible window; FOLLOW_END keeps it at the last bar as bars come
    private int end = FOLLOW_END;
    private int crossIndex;

    public DataProvider(ViewPortHandler viewPortHandler, float barWidth) {
        this.viewPortHandler = viewPortHandler;
        this.defaultBarWidth = barWidth;
        this.barWidth = barWidth;
    }

    public List<KLineModel> getDataList() {
        return dataList;
    }

    public float getBarWidth() {
        return barWidth;
    }

    public int getVisibleRange() {
        // At least one bar, even when the content width is zero. E.g. 300 px at 10 px bars shows
        // 30.
        return Math.max(1, (int) (viewPortHandler.contentWidth() / barWidth));
    }

    public int getVisibleMinPos() {
        return Math.max(0, getVisibleMaxPos() - getVisibleRange());
    }

    /**
     * The exclusive end of the visible window.
     */
    public int getVisibleMaxPos() {
        return clampEnd(end);
    }

    /**
     * The x of the middle of bar index.
     */
    public float getX(int index) {
        // E.g. with the window starting at 70 and 10 px bars, bar 72 is centred at contentLeft +
        // 25.
        return viewPortHandler.contentLeft() + (index - getVisibleMinPos() + 0.5f) * barWidth;
    }

    public void moveToEnd() {
        end = FOLLOW_END;
    }

    /**
     * Moves the window by whole bars as the finger moves by dX; touchMovePoint takes up the
     * distance used. Dragging to the right shows older bars.
     */
    public boolean drag(float dX, PointF touchMovePoint, float x, boolean noMore, KLineChartView.LoadMoreListener loadMoreListener) {
        // Truncated toward zero, so a move under one bar width shifts nothing and stays pending in
        // touchMovePoint.
        int shift = (int) (dX / barWidth);
        if (shift == 0) return false;
        touchMovePoint.x += shift * barWidth;
        int old = getVisibleMaxPos();
        int moved = clampEnd(old - shift);
        // Reaching the last bar switches back to following, so new bars keep the window at the
        // end.
        end = moved >= dataList.size() ? FOLLOW_END : moved;
        // Asks for older bars only while dragging toward them with the window already at index 0,
        // unless noMore is set.
        if (getVisibleMinPos() == 0 && shift > 0 && !noMore && loadMoreListener != null) {
            loadMoreListener.onLoadMore();
        }
        return moved != old;
    }

    /**
     * Shows touchRange / scaleX bars (within a quarter and four times the default bar width),
     * around the middle of the window the pinch started with, or still ending at the last bar.
     */
    public boolean zoom(float scaleX, int touchRange, int visibleMinPos) {
        float width = viewPortHandler.contentWidth();
        int range = Math.round(touchRange / scaleX);
        // E.g. 400 px wide with default bars of 10 px: the range is held between 10 and 160 bars.
        range = Math.max((int) (width / (defaultBarWidth * 4)), Math.min((int) (width / (defaultBarWidth / 4)), range));
        if (range < 1 || width / range == barWidth) return false;
        barWidth = width / range;
        if (end != FOLLOW_END) {
            // Keeps the pinch's middle bar in the middle. E.g. start 40, touch range 40, new range
            // 20 gives end 70, showing 50 to 69.
            int moved = clampEnd(Math.round(visibleMinPos + (touchRange + range) / 2f));
            end = moved >= dataList.size() ? FOLLOW_END : moved;
        }
        return true;
    }

    public void setCrossPointX(float x) {
        // A touch left of the content maps to the first visible bar, and the min keeps a touch
        // past the right edge on the last one.
        int index = getVisibleMinPos() + Math.max(0, (int) ((x - viewPortHandler.contentLeft()) / barWidth));
        crossIndex = Math.min(index, getVisibleMaxPos() - 1);
        crossPoint.x = getX(crossIndex);
    }

    public PointF getCrossPoint() {
        return crossPoint;
    }

    /**
     * The bar under the crosshair, or -1 while it is hidden or its bar is out of the window.
     */
    public int getCrossIndex() {
        boolean shown = crossPoint.y >= 0 && crossIndex >= getVisibleMinPos() && crossIndex < getVisibleMaxPos();
        return shown ? crossIndex : -1;
    }

    private int clampEnd(int value) {
        int size = dataList.size();
        // The end is never below the visible range, so the window stays full when there are enough
        // bars. E.g. size 100, range 30: 10 becomes 30 and FOLLOW_END becomes 100.
        return Math.max(Math.min(value, size), Math.min(size, getVisibleRange()));
    }
}
