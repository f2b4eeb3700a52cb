package cn.jalvorix.app.a.data;

/**
 * The answer about another player's notes: type "done" (readable), "undone" (the purchase failed)
 * or an offer ("buy") whose type, timestamp and gold a purchase sends back; msg is shown.
 */
public class BuyNoteDTO {
    /**
     * Gson fills these by field name, so a rename breaks the match with the server's keys.
     */
    private String type;
    private String msg;
    private String timestamp;
    private String gold;

    public String getType() {
        return type;
    }

    public String getMsg() {
        return msg;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getGold() {
        return gold;
    }
}
