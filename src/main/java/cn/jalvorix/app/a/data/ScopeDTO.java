package cn.jalvorix.app.a.data;

/**
 * The dates (yyyy-MM-dd) a chosen stock's round may start and end within.
 */
public class ScopeDTO {
    private String start_date;
    private String end_date;

    /**
     * Zero-padded yyyy-MM-dd strings sort in date order, so compareTo serves for range checks.
     */
    public String getStart_date() {
        return start_date;
    }

    public String getEnd_date() {
        return end_date;
    }
}
