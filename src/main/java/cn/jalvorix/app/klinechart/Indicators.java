package cn.jalvorix.app.klinechart;

import java.util.List;

import cn.jalvorix.app.klinechart.model.KLineModel;
import indicator.IndicatorConfig;
import indicator.KdjParams;
import indicator.MaParams;
import indicator.MacdParams;

/**
 * The indicator values of every bar (index i belongs to bar i), computed from the bars and the
 * periods; NaN where a period has not filled yet.
 */
final class Indicators {
    /**
     * MA lines in ma1..ma5 order; the chart names and colours them by this index.
     */
    final double[][] ma = new double[5][];
    final double[][] volMa = new double[2][];
    /** up, mid, dn */
    final double[][] boll = new double[3][];
    /** dif, dea, macd */
    final double[][] macd = new double[3][];
    /** k, d, j */
    final double[][] kdj = new double[3][];

    /**
     * Replaces every array with new ones sized to the bars; rerun after bars or config change so
     * indexes keep matching bars.
     */
    void compute(List<KLineModel> bars, IndicatorConfig config) {
        int size = bars.size();
        double[] close = new double[size];
        double[] volume = new double[size];
        for (int i = 0; i < size; i++) {
            close[i] = bars.get(i).getClosePrice();
            volume[i] = bars.get(i).getVolume();
        }
        MaParams maParams = config.getMa();
        int[] maPeriods = {maParams.getMa1(), maParams.getMa2(), maParams.getMa3(), maParams.getMa4(), maParams.getMa5()};
        for (int k = 0; k < maPeriods.length; k++) ma[k] = average(close, maPeriods[k]);
        volMa[0] = average(volume, config.getVol().getVol1());
        volMa[1] = average(volume, config.getVol().getVol2());

        // BOLL: the middle band is MA(n), the outer ones lie m (population) standard deviations of
        // the last n closes away from it
        int n = config.getBoll().getN();
        double[] mid = average(close, n);
        boll[0] = new double[size];
        boll[1] = mid;
        boll[2] = new double[size];
        for (int i = 0; i < size; i++) {
            double sum = 0;
            // Before n closes mid[i] is NaN, which leaves both bands NaN there too.
            for (int j = Math.max(0, i - n + 1); j <= i; j++) sum += (close[j] - mid[i]) * (close[j] - mid[i]);
            double width = config.getBoll().getM() * Math.sqrt(sum / n);
            boll[0][i] = mid[i] + width;
            boll[2][i] = mid[i] - width;
        }

        // MACD: DIF = EMA(short) - EMA(long), both starting at the first close; DEA = EMA(DIF, m);
        // MACD = 2 * (DIF - DEA)
        MacdParams macdParams = config.getMacd();
        for (int k = 0; k < 3; k++) macd[k] = new double[size];
        // Avoids close[0] on no bars. Both EMAs start at the first close, so DIF and DEA are 0 on
        // bar 0.
        double fast = size > 0 ? close[0] : 0;
        double slow = fast;
        double dea = 0;
        for (int i = 0; i < size; i++) {
            fast = ema(fast, close[i], macdParams.getShortCycle());
            slow = ema(slow, close[i], macdParams.getLongCycle());
            dea = ema(dea, fast - slow, macdParams.getM());
            macd[0][i] = fast - slow;
            macd[1][i] = dea;
            macd[2][i] = 2 * (fast - slow - dea);
        }

        // KDJ: RSV over the last n bars (fewer at the start); K and D start at 50 and are smoothed
        // by m1 and m2; J = 3K - 2D
        KdjParams kdjParams = config.getKdj();
        for (int k = 0; k < 3; k++) kdj[k] = new double[size];
        double kValue = 50;
        double dValue = 50;
        for (int i = 0; i < size; i++) {
            double highest = -Double.MAX_VALUE;
            double lowest = Double.MAX_VALUE;
            for (int j = Math.max(0, i - kdjParams.getN() + 1); j <= i; j++) {
                highest = Math.max(highest, bars.get(j).getHighPrice());
                lowest = Math.min(lowest, bars.get(j).getLowPrice());
            }
            // A flat window, high equal to low, gives RSV 0 rather than dividing by zero.
            double rsv = highest > lowest ? (close[i] - lowest) / (highest - lowest) * 100 : 0;
            // With m1 = 3, K = (2K + RSV) / 3: each bar moves K a third of the way to RSV.
            kValue = ((kdjParams.getM1() - 1) * kValue + rsv) / kdjParams.getM1();
            dValue = ((kdjParams.getM2() - 1) * dValue + kValue) / kdjParams.getM2();
            kdj[0][i] = kValue;
            kdj[1][i] = dValue;
            kdj[2][i] = 3 * kValue - 2 * dValue;
        }
    }

    /**
     * Running-sum simple average; period must be at least 1. Period 3 over 1, 2, 3, 4 gives NaN,
     * NaN, 2, 3.
     */
    private static double[] average(double[] values, int period) {
        double[] result = new double[values.length];
        double sum = 0;
        for (int i = 0; i < values.length; i++) {
            sum += values[i];
            if (i >= period) sum -= values[i - period];
            result[i] = i >= period - 1 ? sum / period : Double.NaN;
        }
        return result;
    }

    /**
     * The new value weighs 2/(period+1); period 12 gives (2 * value + 11 * previous) / 13.
     */
    private static double ema(double previous, double value, int period) {
        return (2 * value + (period - 1) * previous) / (period + 1);
    }
}
