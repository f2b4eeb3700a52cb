/*
 * Holds one note as a set of eight strings: the constructor takes them all, in field order, and
 * only the bar's date and the note text can be read back.
 */
package cn.jalvorix.app.a.data;

/**
 * A note on one bar of a round, keyed by the bar's date.
 */
public class NoteObj {
    private String date;
    private String id;
    private String inning_id;
    private String note;
    private String user_id;
    private String open_status;
    private String create_time;
    private String update_time;

    /**
     * All arguments are strings, so passing two in the wrong order compiles without complaint.
     */
    public NoteObj(String date, String id, String inning_id, String note, String user_id, String open_status,
            String create_time, String update_time) {
        this.date = date;
        this.id = id;
        this.inning_id = inning_id;
        this.note = note;
        this.user_id = user_id;
        this.open_status = open_status;
        this.create_time = create_time;
        this.update_time = update_time;
    }

    public String getDate() {
        return date;
    }

    public String getNote() {
        return note;
    }
}
