/*
 * Draws the bars held by dataProvider as candles with indicator lines, in a main chart and up to
 * two sub-charts under it, above a date strip. Changing the bar list or the indicator config
 * recomputes every series in indicators before a redraw; choosing which indicator to show only
 * redraws. onDraw splits viewPortHandler's content rect into panes, then draws the axis, the main
 * chart, each shown sub-chart and last the crosshair and tooltip. The draw methods share one
 * Paint, one Path and the low, high and area fields, so each pane sets its range and area before
 * calling y().
 */
package cn.jalvorix.app.klinechart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;
import java.util.Locale;

import app.chart.internal.DataProvider;
import app.chart.internal.TouchEvent;
import app.chart.internal.ViewPortHandler;
import cn.jalvorix.app.klinechart.component.Tooltip;
import cn.jalvorix.app.klinechart.component.XAxis;
import cn.jalvorix.app.klinechart.model.KLineModel;
import indicator.BollParams;
import indicator.IndicatorConfig;
import indicator.KdjParams;
import indicator.MaParams;
import indicator.MacdParams;
import indicator.VolParams;

/**
 * The K-line chart: candles with MA or BOLL lines on the main chart, up to two sub-charts (VOL,
 * MACD, KDJ; "no" leaves a slot out), dates along the bottom, a crosshair with its tooltip, and
 * marks for buys, sells, notes and limit hits. Rising bars are red, falling ones green. The window
 * of bars follows the last bar; drag and pinch move and resize it (TouchEvent, DataProvider).
 */
public class KLineChartView extends View {
    /**
     * Asked for older bars when a drag reaches the first bar.
     */
    public interface LoadMoreListener {
        void onLoadMore();
    }

    /**
     * ARGB colours with full alpha; RISE is used for rising candles and volume bars, positive MACD
     * bars, buy tags and up triangles, FALL for their opposites.
     */
    private static final int RISE = 0xFFE94B4B;
    private static final int FALL = 0xFF1BA36E;
    private static final int TEXT = 0xFF8E939E;
    private static final int GRID = 0xFFE8EAEE;
    private static final int CROSS = 0xFF707580;
    private static final int NOTE = 0xFF3D7EF0;
    /**
     * Picked by a line's index within its series group, so a pane can draw at most five lines; the
     * five MA lines use all of them.
     */
    private static final int[] LINE_COLORS = {0xFFF5A623, 0xFF3D7EF0, 0xFFC03EE0, 0xFF6CBF2E, 0xFF20B8C8};

    /**
     * Holds every series for every bar, refilled by onDataChanged; drawing reads it by bar index,
     * so its arrays must match the list's length.
     */
    final Indicators indicators = new Indicators();
    final DataProvider dataProvider;
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private final TouchEvent touchEvent;
    private final Tooltip tooltip = new Tooltip();
    private final XAxis xAxis = new XAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final float density;
    private final RectF mainRect = new RectF();
    private final RectF[] subRects = {new RectF(), new RectF()};
    /**
     * Indicator of each sub-chart slot, slot 1 at the bottom; no hides a slot, vol and macd pick
     * those charts, and any other value draws KDJ.
     */
    private final String[] subTypes = {"vol", "macd"};
    /**
     * ma or boll adds lines and a legend to the candles; any other value draws candles only.
     */
    private String mainIndicatorType = "ma";
    private IndicatorConfig indicatorConfig = new IndicatorConfig();
    // the plotting area and value range of the chart being drawn
    private final RectF area = new RectF();
    /**
     * Value range of the pane being drawn: drawMain and drawSub reset it, fit widens it, setArea
     * guards it, then y() maps through it.
     */
    private double low;
    private double high;

    public KLineChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KLineChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = getResources().getDisplayMetrics().density;
        paint.setTextSize(10 * density);
        paint.setStrokeWidth(density * 0.8f);
        dataProvider = new DataProvider(viewPortHandler, 7 * density);
        touchEvent = new TouchEvent(this, dataProvider, viewPortHandler);
        setOnTouchListener(touchEvent);
    }

    public void clearData() {
        getDataList().clear();
        dataProvider.moveToEnd();
        dataProvider.getCrossPoint().y = -1f;
        onDataChanged();
    }

    /**
     * Appends the bars and shows the last of them.
     */
    public void addDataList(List<KLineModel> list) {
        // moveToEnd after appending keeps the last bar in view; onDataChanged then recomputes the
        // indicators over the whole list, not just the new bars.
        getDataList().addAll(list);
        dataProvider.moveToEnd();
        onDataChanged();
    }

    /**
     * Appends this very instance (callers remove it again by identity).
     */
    public void addData(KLineModel model) {
        getDataList().add(model);
        onDataChanged();
    }

    public void removeData(KLineModel model) {
        getDataList().remove(model);
        onDataChanged();
    }

    /**
     * Redraws after a bar's marks changed.
     */
    public void refresh() {
        // Marks are read from the bars while drawing and no indicator depends on them, so a redraw
        // is enough.
        invalidate();
    }

    public List<KLineModel> getDataList() {
        return dataProvider.getDataList();
    }

    /**
     * Not getTooltip: View has a hidden getTooltip() returning CharSequence, which android-all shows.
     */
    public Tooltip getChartTooltip() {
        return tooltip;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public String getMainIndicatorType() {
        return mainIndicatorType;
    }

    public void setMainIndicatorType(String mainIndicatorType) {
        this.mainIndicatorType = mainIndicatorType;
        // compute fills the series of every indicator type on each data change, so switching types
        // needs only a redraw.
        invalidate();
    }

    public void setSubVolIndicatorType(String type) {
        subTypes[0] = type;
        invalidate();
    }

    public void setSubIndicatorType(String type) {
        subTypes[1] = type;
        invalidate();
    }

    public void setIndicatorConfig(IndicatorConfig indicatorConfig) {
        // Every series depends on the config's periods, so a new config recomputes them.
        this.indicatorConfig = indicatorConfig;
        onDataChanged();
    }

    /**
     * A round brings all its bars at once, so there is never more to load.
     */
    public boolean getNoMore() {
        return true;
    }

    public LoadMoreListener getLoadMoreListener() {
        return null;
    }

    public boolean getDecelerationEnable() {
        return true;
    }

    @Override
    public void computeScroll() {
        touchEvent.computeScroll();
    }

    /**
     * Text size is 10 dp, so at density 3 the date strip is 30 × 1.8 = 54 px high.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // the bottom strip holds the date labels
        viewPortHandler.setDimens(getPaddingLeft(), getPaddingTop(), w - getPaddingRight(),
                h - getPaddingBottom() - paint.getTextSize() * 1.8f);
    }

    private void onDataChanged() {
        indicators.compute(getDataList(), indicatorConfig);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // each sub-chart takes a fifth of the height; the main chart keeps the rest
        RectF content = viewPortHandler.getContentRect();
        // For a content height of 500 each sub-chart gets 100; with both shown the main chart
        // keeps 300, and if one slot is no it keeps 400.
        float subHeight = content.height() / 5;
        float top = content.bottom;
        // Going from slot 1 up stacks slot 1 at the bottom and slot 0 above it; a hidden slot gets
        // zero height at the current top.
        for (int k = 1; k >= 0; k--) {
            float height = "no".equals(subTypes[k]) ? 0 : subHeight;
            subRects[k].set(content.left, top - height, content.right, top);
            top -= height;
        }
        mainRect.set(content.left, content.top, content.right, top);
        int min = dataProvider.getVisibleMinPos();
        int max = dataProvider.getVisibleMaxPos();
        drawXAxis(canvas, content, min, max);
        // The axis line and grid draw even with no bars; the rest indexes bars and needs at least
        // one.
        if (getDataList().isEmpty()) return;
        int cross = dataProvider.getCrossIndex();
        // Without a crosshair the legends show the last visible bar.
        int selected = cross >= 0 ? cross : max - 1;
        drawMain(canvas, min, max, selected);
        for (int k = 0; k < 2; k++) {
            if (subRects[k].height() > 0) drawSub(canvas, subTypes[k], subRects[k], min, max, selected);
        }
        if (cross >= 0) {
            float x = dataProvider.getX(cross);
            // Clamping keeps the horizontal line inside the content rect when the touch is in the
            // date strip or beyond.
            float y = Math.max(content.top, Math.min(content.bottom, dataProvider.getCrossPoint().y));
            paint.setColor(CROSS);
            canvas.drawLine(x, content.top, x, content.bottom, paint);
            canvas.drawLine(content.left, y, content.right, y, paint);
            tooltip.draw(canvas, paint, dataProvider.getCrossPoint(), mainRect, getDataList().get(cross));
        }
    }

    private void drawXAxis(Canvas canvas, RectF content, int min, int max) {
        paint.setColor(GRID);
        if (xAxis.isShowGridLine()) {
            for (RectF sub : subRects) canvas.drawLine(sub.left, sub.top, sub.right, sub.top, paint);
        }
        if (xAxis.isShowLine()) canvas.drawLine(content.left, content.bottom, content.right, content.bottom, paint);
        float labelWidth = paint.measureText("0000-00-00");
        // Labels are spaced at least 1.6 label widths apart: with a 60 px label and 21 px bars,
        // step = ceil(96 / 21) = 5, so every fifth bar gets one.
        int step = (int) Math.ceil(labelWidth * 1.6f / dataProvider.getBarWidth());
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = min; i < max; i++) {
            // Testing the index itself, not its offset from min, keeps labels on the same bars
            // while the window moves.
            if (i % step != 0) continue;
            float x = dataProvider.getX(i);
            if (xAxis.isShowGridLine()) {
                paint.setColor(GRID);
                canvas.drawLine(x, content.top, x, content.bottom, paint);
            }
            String date = getDataList().get(i).getDate();
            if (xAxis.isShowLabel() && date != null) {
                paint.setColor(TEXT);
                // Clamped so a label near either edge stays whole inside the content rect.
                x = Math.max(content.left + labelWidth / 2, Math.min(content.right - labelWidth / 2, x));
                canvas.drawText(date, x, content.bottom + paint.getTextSize() * 1.3f, paint);
            }
        }
    }

    private void drawMain(Canvas canvas, int min, int max, int selected) {
        List<KLineModel> data = getDataList();
        boolean boll = "boll".equals(mainIndicatorType);
        // null when the main type is neither ma nor boll; fit then adds nothing and no lines or
        // legend are drawn.
        double[][] lines = "ma".equals(mainIndicatorType) ? indicators.ma : boll ? indicators.boll : null;
        low = Double.MAX_VALUE;
        high = -Double.MAX_VALUE;
        for (int i = min; i < max; i++) {
            low = Math.min(low, data.get(i).getLowPrice());
            high = Math.max(high, data.get(i).getHighPrice());
        }
        fit(lines, min, max);
        // Pad 12% each way: prices from 10 to 20 become a range of 8.8 to 21.2, leaving room for
        // tags and marks.
        double margin = (high - low) * 0.12;
        low -= margin;
        high += margin;
        setArea(mainRect);
        if (xAxis.isShowGridLine()) {
            paint.setTextAlign(Paint.Align.RIGHT);
            // Three inner lines at quarters, each labelled with its value; in the 8.8 to 21.2
            // range the first reads 21.2 - 12.4 / 4 = 18.10.
            for (int k = 1; k < 4; k++) {
                float y = area.top + area.height() * k / 4;
                paint.setColor(GRID);
                canvas.drawLine(area.left, y, area.right, y, paint);
                paint.setColor(TEXT);
                canvas.drawText(format(high - (high - low) * k / 4, 2), area.right - 2 * density, y - 2 * density, paint);
            }
        }
        float bodyWidth = dataProvider.getBarWidth() * 0.7f;
        float size = 3 * density;
        for (int i = min; i < max; i++) {
            KLineModel bar = data.get(i);
            float x = dataProvider.getX(i);
            float top = y(Math.max(bar.getOpenPrice(), bar.getClosePrice()));
            // A body at least 0.8 dp tall keeps a bar with open equal to close visible.
            float bottom = Math.max(y(Math.min(bar.getOpenPrice(), bar.getClosePrice())), top + density * 0.8f);
            paint.setColor(bar.getClosePrice() >= bar.getOpenPrice() ? RISE : FALL);
            canvas.drawLine(x, y(bar.getHighPrice()), x, y(bar.getLowPrice()), paint);
            canvas.drawRect(x - bodyWidth / 2, top, x + bodyWidth / 2, bottom, paint);
            if (bar.getBuy() == 1) tag(canvas, "B", RISE, x, y(bar.getLowPrice()) + 2 * density, false);
            if (bar.getSell() == 1) tag(canvas, "S", FALL, x, y(bar.getHighPrice()) - 2 * density, true);
            if (bar.getHasNote()) {
                paint.setColor(NOTE);
                canvas.drawCircle(x, area.top + size, size, paint);
            }
            // limit hits: a red triangle up or a green one down along the bottom
            boolean up = "increasing".equals(bar.getCreasingType());
            if (up || "decreasing".equals(bar.getCreasingType())) {
                float y = area.bottom - 2 * size;
                // The tip is at y - dy and the base at y + dy, so a positive dy points up and a
                // negative one down.
                float dy = up ? size : -size;
                path.reset();
                path.moveTo(x, y - dy);
                path.lineTo(x - size, y + dy);
                path.lineTo(x + size, y + dy);
                path.close();
                paint.setColor(up ? RISE : FALL);
                canvas.drawPath(path, paint);
            }
        }
        if (lines == null) return;
        drawLines(canvas, lines, lines.length, min, max);
        if (boll) {
            BollParams params = indicatorConfig.getBoll();
            legend(canvas, mainRect, "BOLL(" + params.getN() + "," + params.getM() + ")", new String[]{"UP", "MID", "DN"}, lines, selected, 2);
        } else {
            MaParams params = indicatorConfig.getMa();
            String[] names = {"MA" + params.getMa1(), "MA" + params.getMa2(), "MA" + params.getMa3(), "MA" + params.getMa4(), "MA" + params.getMa5()};
            legend(canvas, mainRect, null, names, lines, selected, 2);
        }
    }

    private void drawSub(Canvas canvas, String type, RectF pane, int min, int max, int selected) {
        List<KLineModel> data = getDataList();
        boolean vol = "vol".equals(type);
        boolean macd = "macd".equals(type);
        double[][] lines = vol ? indicators.volMa : macd ? indicators.macd : indicators.kdj;
        // Volume and MACD ranges start at zero so their bars rise or hang from a zero line; KDJ
        // starts empty and takes its range from its lines.
        low = vol || macd ? 0 : Double.MAX_VALUE;
        high = macd ? 0 : -Double.MAX_VALUE;
        // The loop runs only for volume, widening high to the largest visible volume.
        for (int i = min; i < max && vol; i++) high = Math.max(high, data.get(i).getVolume());
        fit(lines, min, max);
        setArea(pane);
        // volume bars in the candle's colour, MACD bars red above zero and green below
        float bodyWidth = dataProvider.getBarWidth() * (vol ? 0.7f : 0.4f);
        for (int i = min; i < max && (vol || macd); i++) {
            KLineModel bar = data.get(i);
            double value = vol ? bar.getVolume() : indicators.macd[2][i];
            paint.setColor((vol ? bar.getClosePrice() >= bar.getOpenPrice() : value >= 0) ? RISE : FALL);
            float x = dataProvider.getX(i);
            // Ordering the ends by max and min against zero lets negative MACD bars hang below the
            // zero line with a positive height.
            canvas.drawRect(x - bodyWidth / 2, y(Math.max(value, 0)), x + bodyWidth / 2, y(Math.min(value, 0)), paint);
        }
        // MACD draws only DIF and DEA as lines; its third series is the bars.
        drawLines(canvas, lines, macd ? 2 : lines.length, min, max);
        if (vol) {
            VolParams params = indicatorConfig.getVol();
            legend(canvas, pane, "VOL:" + format(data.get(selected).getVolume(), 0),
                    new String[]{"MA" + params.getVol1(), "MA" + params.getVol2()}, lines, selected, 0);
        } else if (macd) {
            MacdParams params = indicatorConfig.getMacd();
            legend(canvas, pane, "MACD(" + params.getShortCycle() + "," + params.getLongCycle() + "," + params.getM() + ")",
                    new String[]{"DIF", "DEA", "MACD"}, lines, selected, 3);
        } else {
            KdjParams params = indicatorConfig.getKdj();
            legend(canvas, pane, "KDJ(" + params.getN() + "," + params.getM1() + "," + params.getM2() + ")",
                    new String[]{"K", "D", "J"}, lines, selected, 2);
        }
    }

    private void drawLines(Canvas canvas, double[][] lines, int count, int min, int max) {
        // Lines are stroked, then the style goes back to FILL, which the candles, bars and tags
        // rely on.
        paint.setStyle(Paint.Style.STROKE);
        for (int k = 0; k < count; k++) {
            path.reset();
            boolean started = false;
            for (int i = min; i < max; i++) {
                // NaN points, where a period has not filled, are skipped; the path starts at the
                // first real value.
                if (Double.isNaN(lines[k][i])) continue;
                float x = dataProvider.getX(i);
                float y = y(lines[k][i]);
                if (started) {
                    path.lineTo(x, y);
                } else {
                    path.moveTo(x, y);
                }
                started = true;
            }
            paint.setColor(LINE_COLORS[k]);
            canvas.drawPath(path, paint);
        }
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * Widens low..high to the values of lines in the window.
     */
    private void fit(double[][] lines, int min, int max) {
        if (lines == null) return;
        for (double[] line : lines) {
            for (int i = min; i < max; i++) {
                // Skipping NaN keeps unfilled periods out of the range.
                if (Double.isNaN(line[i])) continue;
                low = Math.min(low, line[i]);
                high = Math.max(high, line[i]);
            }
        }
    }

    /**
     * Plots low..high in the chart's rectangle below its legend.
     */
    private void setArea(RectF chart) {
        area.set(chart.left, chart.top + paint.getTextSize() * 1.5f, chart.right, chart.bottom - 2 * density);
        // A flat range, such as all volumes zero, would divide by zero in y(); widening it to one
        // unit avoids that.
        if (high - low < 1e-9) high = low + 1;
    }

    private float y(double value) {
        // Maps low to area.bottom and high to area.top: with 8.8 to 21.2, a value of 15 sits (15 -
        // 8.8) / 12.4 = 0.5 of the way up.
        return area.bottom - (float) ((value - low) / (high - low)) * area.height();
    }

    /**
     * A letter in a coloured box, its top (or bottom, above) at y.
     */
    private void tag(Canvas canvas, String text, int color, float x, float y, boolean above) {
        float width = paint.measureText(text) + 4 * density;
        float height = paint.getTextSize() + 2 * density;
        float top = above ? y - height : y;
        paint.setColor(color);
        canvas.drawRoundRect(x - width / 2, top, x + width / 2, top + height, 2 * density, 2 * density, paint);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(text, x, top + height / 2 + paint.getTextSize() * 0.35f, paint);
    }

    /**
     * The title and each line's name and value at bar index, along the top of the chart.
     */
    private void legend(Canvas canvas, RectF chart, String title, String[] names, double[][] values, int index, int decimals) {
        paint.setTextAlign(Paint.Align.LEFT);
        float x = chart.left + 4 * density;
        float y = chart.top + paint.getTextSize() * 1.1f;
        // k = -1 is the title's slot, skipped when title is null, so names[k] and values[k] stay
        // paired from 0.
        for (int k = -1; k < names.length; k++) {
            if (k < 0 && title == null) continue;
            String text = k < 0 ? title : names[k] + ":" + format(values[k][index], decimals);
            paint.setColor(k < 0 ? TEXT : LINE_COLORS[k]);
            canvas.drawText(text, x, y, paint);
            x += paint.measureText(text) + 6 * density;
        }
    }

    private static String format(double value, int decimals) {
        // Locale.US keeps a dot as the decimal sign; NaN, an unfilled period, shows as --.
        return Double.isNaN(value) ? "--" : String.format(Locale.US, "%." + decimals + "f", value);
    }
}
