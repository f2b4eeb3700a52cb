package cn.jalvorix.app.klinechart.model;

/**
 * One daily bar as the server sends it (date "yyyy-MM-dd", prices, volume; buy/sell 0 or 1 and
 * the closed trade's rate in % on review bars), plus what the app marks on it: a note and a limit
 * hit ("increasing", "decreasing" or "").
 */
public class KLineModel {
    /**
     * The date stays the server's string and is never parsed here.
     */
    private String date;
    private double open;
    private double high;
    private double low;
    private double close;
    private double volume;
    /**
     * buy and sell keep the server's 0 or 1, and rate is only meaningful on review bars.
     */
    private int buy;
    private int sell;
    private double rate;
    private boolean hasNote;
    private String noteInfo;
    /**
     * An empty string means no limit was hit. The field is null when neither the server nor the
     * app has set it.
     */
    private String creasingType;

    public String getDate() {
        return date;
    }

    public double getOpenPrice() {
        return open;
    }

    public double getHighPrice() {
        return high;
    }

    public double getLowPrice() {
        return low;
    }

    public double getClosePrice() {
        return close;
    }

    public double getVolume() {
        return volume;
    }

    public int getBuy() {
        return buy;
    }

    public void setBuy(int buy) {
        this.buy = buy;
    }

    public int getSell() {
        return sell;
    }

    public void setSell(int sell) {
        this.sell = sell;
    }

    public double getRate() {
        return rate;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public boolean getHasNote() {
        return hasNote;
    }

    public void setHasNote(boolean hasNote) {
        this.hasNote = hasNote;
    }

    public String getNoteInfo() {
        return noteInfo;
    }

    public void setNoteInfo(String noteInfo) {
        this.noteInfo = noteInfo;
    }

    public String getCreasingType() {
        return creasingType;
    }

    public void setCreasingType(String creasingType) {
        this.creasingType = creasingType;
    }
}
