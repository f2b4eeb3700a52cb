package cn.jalvorix.app.a.data;

/**
 * A stock: its id (what the server takes to deal a round of it), name and 6-digit code.
 */
public class StockInfo {
    private String id;
    private String name;
    private String code;

    /**
     * Not the 6-digit code: requests to deal a round take this id.
     */
    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }
}
