/*
 * Tooltip hook that BasicKLineActivity.initView sets on the k-line chart; its draw callback does
 * nothing, so only Tooltip's own drawing appears.
 */
package cn.jalvorix.app.a.ui.activity.kLine;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

import cn.jalvorix.app.klinechart.model.KLineModel;

import cn.jalvorix.app.klinechart.component.Tooltip;

public final class TooltipDrawListener implements Tooltip.DrawGeneralDataListener {
    /**
     * 不额外绘制任何内容
     */
    @Override
    public void draw(Canvas canvas, Paint paint, PointF point, Tooltip tooltip, RectF chartRect,
            KLineModel kLineModel) {
    }
}
