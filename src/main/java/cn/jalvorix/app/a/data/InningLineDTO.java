package cn.jalvorix.app.a.data;

import java.util.List;
import java.util.Map;

import cn.jalvorix.app.klinechart.model.KLineModel;
import indicator.IndicatorConfig;

/**
 * A round's bars: pre_line is the history shown first, line the bars to play (in a review with the
 * trades marked). notes maps a bar's date to its note and is never null; indicators may be null.
 */
public class InningLineDTO {
    private List<KLineModel> pre_line;
    private List<KLineModel> line;
    private StockInfo stock_info;
    private InningInfo inning_info;
    private String award_tips;
    private Map<String, NoteObj> notes;
    private IndicatorConfig indicators;

    public List<KLineModel> getPre_line() {
        return pre_line;
    }

    public List<KLineModel> getLine() {
        return line;
    }

    public StockInfo getStock_info() {
        return stock_info;
    }

    public InningInfo getInning_info() {
        return inning_info;
    }

    public String getAward_tips() {
        return award_tips;
    }

    /**
     * The map itself, not a copy: changes made through it are seen by every holder of this object.
     */
    public Map<String, NoteObj> getNotes() {
        return notes;
    }

    /**
     * May be null; KLineChartView.setIndicatorConfig reads every period from the config it is
     * given, so substitute a default first.
     */
    public IndicatorConfig getIndicators() {
        return indicators;
    }
}
