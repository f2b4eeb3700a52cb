package cn.jalvorix.app.a.data.option;

/**
 * One trade of a round, as uploaded: the buy and sell bars' dates, the bars held, the trade's rate
 * and the round's total rate after it (percentages).
 */
public class KLineOptionVo {
    private String buy_date;
    private String sell_date;
    private String hold_days;
    private double rate;
    private double total_rate;

    /**
     * hold_days goes in as a String while both rates are doubles, e.g. 3.5 for 3.5%.
     */
    public KLineOptionVo(String buy_date, String sell_date, String hold_days, double rate, double total_rate) {
        this.buy_date = buy_date;
        this.sell_date = sell_date;
        this.hold_days = hold_days;
        this.rate = rate;
        this.total_rate = total_rate;
    }
}
