/*
 * Holds type and inning_id, plus timestamp and gold when the four-argument constructor is used;
 * fields have no accessors and stay null otherwise.
 */
package cn.jalvorix.app.a.data;

public class BuyNoteRequest {
    private String gold;

    public BuyNoteRequest(String type, String inning_id) {
        this.type = type;
        this.inning_id = inning_id;
    }

    public BuyNoteRequest(String type, String inning_id, String timestamp, String gold) {
        this.type = type;
        this.inning_id = inning_id;
        this.timestamp = timestamp;
        this.gold = gold;
    }

    private String type;
    private String inning_id;
    private String timestamp;
}
