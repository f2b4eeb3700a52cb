/*
 * Holds a single fans_status string with a plain getter and setter.
 */
package cn.jalvorix.app.a.data;

public class FansDTO {
    private String fans_status;

    public String getFans_status() {
        return fans_status;
    }

    public void setFans_status(String fans_status) {
        this.fans_status = fans_status;
    }
}
