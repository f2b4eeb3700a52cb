package cn.jalvorix.app.klinechart.component;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.Locale;

import cn.jalvorix.app.klinechart.model.KLineModel;

/**
 * The data box shown with the crosshair: the bar's date and prices, unless a listener draws it.
 */
public class Tooltip {
    /**
     * Draws the box instead of the default one; point is the crosshair, chartRect the main chart.
     */
    public interface DrawGeneralDataListener {
        void draw(Canvas canvas, Paint paint, PointF point, Tooltip tooltip, RectF chartRect, KLineModel model);
    }

    private DrawGeneralDataListener drawGeneralDataListener;

    /**
     * Null restores the default box.
     */
    public void setDrawGeneralDataListener(DrawGeneralDataListener drawGeneralDataListener) {
        this.drawGeneralDataListener = drawGeneralDataListener;
    }

    /**
     * Draws the box in the top corner of chartRect away from the crosshair, below the legend.
     */
    public void draw(Canvas canvas, Paint paint, PointF point, RectF chartRect, KLineModel model) {
        // A listener replaces the default box entirely; nothing below runs.
        if (drawGeneralDataListener != null) {
            drawGeneralDataListener.draw(canvas, paint, point, this, chartRect, model);
            return;
        }
        // Date, then open, high, low and close, labelled in Chinese.
        String[] lines = {model.getDate(), "开 " + price(model.getOpenPrice()), "高 " + price(model.getHighPrice()),
                "低 " + price(model.getLowPrice()), "收 " + price(model.getClosePrice())};
        float pad = paint.getTextSize() / 2;
        float lineHeight = paint.getTextSize() * 1.3f;
        float width = 0;
        for (String line : lines) width = Math.max(width, paint.measureText(line));
        // The box goes to the half away from the crosshair: right of centre puts it at the left
        // edge, otherwise pad in from the right.
        float left = point.x > chartRect.centerX() ? chartRect.left + pad : chartRect.right - width - 3 * pad;
        // Same 1.5 text heights KLineChartView leaves for its legend, so the box sits under it.
        float top = chartRect.top + paint.getTextSize() * 1.5f;
        RectF box = new RectF(left, top, left + width + 2 * pad, top + lines.length * lineHeight + 2 * pad);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xEEFFFFFF);
        canvas.drawRect(box, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0xFF999999);
        canvas.drawRect(box, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFF333333);
        paint.setTextAlign(Paint.Align.LEFT);
        for (int i = 0; i < lines.length; i++) {
            canvas.drawText(lines[i], left + pad, top + pad + (i + 0.8f) * lineHeight, paint);
        }
    }

    private static String price(double value) {
        // Locale.US keeps '.' as the decimal point on every device.
        return String.format(Locale.US, "%.2f", value);
    }
}
