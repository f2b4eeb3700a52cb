package cn.jalvorix.app.klinechart.component;

/**
 * What the chart draws along the x axis: the axis line, the grid and the date labels.
 */
public class XAxis {
    /**
     * All three parts are drawn by default, and each setter turns one part on or off without
     * affecting the others.
     */
    private boolean showLine = true;
    private boolean showGridLine = true;
    private boolean showLabel = true;

    public boolean isShowLine() {
        return showLine;
    }

    public void setShowLine(boolean showLine) {
        this.showLine = showLine;
    }

    public boolean isShowGridLine() {
        return showGridLine;
    }

    public void setShowGridLine(boolean showGridLine) {
        this.showGridLine = showGridLine;
    }

    public boolean isShowLabel() {
        return showLabel;
    }

    public void setShowLabel(boolean showLabel) {
        this.showLabel = showLabel;
    }
}
