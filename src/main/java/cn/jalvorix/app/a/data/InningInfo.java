/*
 * Holds one round's figures and has only getters. The fields are filled from the server's JSON by
 * field name, so renaming a snake_case field stops it from being read. A value missing from the
 * JSON stays null for the String fields and 0 for the int and float fields.
 */
package cn.jalvorix.app.a.data;

/**
 * A round's figures. Rates are percentages; scope_* describe the rising swings of the played bars,
 * oper_* the trades, and buy_note_status / indicators_status are "1" or "0".
 */
public class InningInfo {
    private String id;
    private String type;
    private String open_date;
    private String close_date;
    private String image_url;
    /**
     * Both flags stay strings, so test them with "1".equals(...) rather than parsing them.
     */
    private String indicators_status;
    private String buy_note_status;
    private String score;
    private String oper_days;
    private String scope_num;
    /**
     * Counts are ints, so an absent count reads as 0 rather than null.
     */
    private int note_total_num;
    private int note_open_num;
    private int oper_num;
    private int oper_win_num;
    /**
     * Percentages are kept as-is: a value of 12.5 means 12.5%, not 0.125.
     */
    private float scope_max_rate;
    private float scope_total_rate;
    private float earnings_rate;
    private float loss_rate;
    private float rate;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getOpen_date() {
        return open_date;
    }

    public String getClose_date() {
        return close_date;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getIndicators_status() {
        return indicators_status;
    }

    public String getBuy_note_status() {
        return buy_note_status;
    }

    public String getScore() {
        return score;
    }

    public String getOper_days() {
        return oper_days;
    }

    public String getScope_num() {
        return scope_num;
    }

    public int getNote_total_num() {
        return note_total_num;
    }

    public int getNote_open_num() {
        return note_open_num;
    }

    public int getOper_num() {
        return oper_num;
    }

    public int getOper_win_num() {
        return oper_win_num;
    }

    public float getScope_max_rate() {
        return scope_max_rate;
    }

    public float getScope_total_rate() {
        return scope_total_rate;
    }

    public float getEarnings_rate() {
        return earnings_rate;
    }

    public float getLoss_rate() {
        return loss_rate;
    }

    public float getRate() {
        return rate;
    }
}
