/*
 * Holds ban_user_num and show_msg strings; the no-argument constructor leaves both null until the
 * setters run, and nothing checks their values.
 */
package cn.jalvorix.app.a.data;

public class SMSDTO {
    private String ban_user_num;
    private String show_msg;

    public SMSDTO() {
    }

    public String getBan_user_num() {
        return ban_user_num;
    }

    public String getShow_msg() {
        return show_msg;
    }

    public void setBan_user_num(String ban_user_num) {
        this.ban_user_num = ban_user_num;
    }

    public void setShow_msg(String show_msg) {
        this.show_msg = show_msg;
    }
}
