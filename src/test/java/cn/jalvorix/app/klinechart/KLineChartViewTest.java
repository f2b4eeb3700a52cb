/*
 * Robolectric tests that build a 1080x1200 chart holding five bars and check three things: the
 * indicator arrays are recomputed after a config change and after an added bar, a long press sets
 * the crosshair, and a press cancelled after its down never sets it.
 */
package cn.jalvorix.app.klinechart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;

import cn.jalvorix.app.klinechart.model.KLineModel;
import indicator.IndicatorConfig;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class KLineChartViewTest {
    /**
     * Tolerance for every double comparison below.
     */
    private static final double E = 1e-6;
    // closes 10 11 12 11 13; highs 11 12 13 12 14; lows 9 10 11 10 11
    private static final String BARS = "[{date:'2020-01-02',open:10,high:11,low:9,close:10,volume:100},"
            + "{date:'2020-01-03',open:10,high:12,low:10,close:11,volume:200},"
            + "{date:'2020-01-06',open:11,high:13,low:11,close:12,volume:300},"
            + "{date:'2020-01-07',open:12,high:12,low:10,close:11,volume:400},"
            + "{date:'2020-01-08',open:11,high:14,low:11,close:13,volume:500}]";

    private final Gson gson = new Gson();

    /**
     * Measures and lays out the chart at a fixed size before loading the bars, so every test
     * starts from the same view and the same five bars.
     */
    private KLineChartView chart() {
        KLineChartView chart = new KLineChartView(RuntimeEnvironment.getApplication(), null);
        chart.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        chart.layout(0, 0, 1080, 1200);
        // The TypeToken keeps the generic list type, and Gson's lenient parsing accepts the
        // unquoted names and single quotes in BARS.
        chart.addDataList(gson.fromJson(BARS, new TypeToken<List<KLineModel>>() {}.getType()));
        return chart;
    }

    @Test
    public void indicatorsFollowTheBarsAndThePeriods() {
        KLineChartView chart = chart();
        Indicators values = chart.indicators;
        // Index 3 has only four closes, so a five-bar average is still NaN there.
        assertTrue(Double.isNaN(values.ma[0][3]));
        // (10 + 11 + 12 + 11 + 13) / 5 = 11.4, and the volumes give 1500 / 5 = 300.
        assertEquals(11.4, values.ma[0][4], E);          // MA5 of the 5 closes
        assertEquals(300, values.volMa[0][4], E);        // VOL MA5

        // The asserts that follow still read the Indicators object taken before this call, so they
        // pass only if the chart recomputes into that same object.
        chart.setIndicatorConfig(gson.fromJson("{ma:{ma1:3},boll:{n:3,m:2},macd:{short:2,long:3,m:2},kdj:{n:3,m1:3,m2:3}}",
                IndicatorConfig.class));
        assertEquals(12, values.ma[0][4], E);            // (12 + 11 + 13) / 3
        assertTrue(Double.isNaN(values.ma[1][4]));       // MA2..5 keep their defaults: MA10
        // The mean is 12 and the deviations are 0, -1 and 1, so the variance is 2/3.
        double width = 2 * Math.sqrt(2.0 / 3);           // 2 * population sd of 12 11 13
        assertEquals(12 + width, values.boll[0][4], E);
        assertEquals(12, values.boll[1][4], E);
        assertEquals(12 - width, values.boll[2][4], E);
        // EMA2: 10, 10.667, 11.556, 11.185, 12.395; EMA3: 10, 10.5, 11.25, 11.125, 12.0625
        assertEquals(0.3325617, values.macd[0][4], E);   // DIF
        assertEquals(0.2618313, values.macd[1][4], E);   // DEA = EMA2 of DIF from 0
        assertEquals(0.1414609, values.macd[2][4], E);   // 2 * (DIF - DEA)
        // RSV 50, 66.7, 75, 33.3, 75 over 3 bars; K, D smoothed by 3 from 50
        assertEquals(59.979424, values.kdj[0][4], E);
        assertEquals(56.207133, values.kdj[1][4], E);
        assertEquals(67.524005, values.kdj[2][4], E);
    }

    @Test
    public void aGestureTheParentTakesOpensNoCrosshair() {
        KLineChartView chart = chart();
        // Attaching to an activity gives the view a window, so it can post its long-press check.
        Robolectric.setupActivity(Activity.class).setContentView(chart);   // a window runs its long press
        shadowOf(Looper.getMainLooper()).idle();
        chart.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 200, 100, 0));
        // Idling the main looper 300 ms lets the pending long press run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // The crosshair y matches the y of the touch.
        assertEquals(100, chart.dataProvider.getCrossPoint().y, E);      // a long press opens it
        chart.dispatchTouchEvent(MotionEvent.obtain(0, 400, MotionEvent.ACTION_UP, 200, 100, 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(500, 500, MotionEvent.ACTION_DOWN, 100, 100, 0));
        assertEquals(-1, chart.dataProvider.getCrossPoint().y, E);       // a press away hides it
        // Sends a cancel after a fresh down, the way a parent taking over the gesture does, then
        // idles again to show no long press fires afterward.
        chart.dispatchTouchEvent(MotionEvent.obtain(500, 520, MotionEvent.ACTION_CANCEL, 100, 200, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(-1, chart.dataProvider.getCrossPoint().y, E);
    }

    @Test
    public void anAddedBarShowsAtOnce() {
        KLineChartView chart = chart();
        KLineModel bar = gson.fromJson("{date:'2020-01-09',open:13,high:15,low:12,close:15,volume:600,buy:1}", KLineModel.class);
        chart.addData(bar);
        assertSame(bar, chart.getDataList().get(5));
        // Six bars now exist, and the visible max position follows the new count at once.
        assertEquals(6, chart.dataProvider.getVisibleMaxPos());
        // (11 + 12 + 11 + 13 + 15) / 5 = 12.4.
        assertEquals(12.4, chart.indicators.ma[0][5], E);   // the indicators include it
    }
}
