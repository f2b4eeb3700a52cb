package cn.jalvorix.app.a.data;

/**
 * A push message's extras: its type ("inning" opens the review of round id) and id.
 */
public class PushMessage {
    private String type;
    private String id;

    public String getType() {
        return type;
    }

    /**
     * Read as a round's id when type is "inning".
     */
    public String getId() {
        return id;
    }
}
