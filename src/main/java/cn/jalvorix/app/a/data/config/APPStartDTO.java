/*
 * Carries update-version details (a message, a status and a URL) plus an optional nested
 * BlackInfoBean holding intro and limit text. Every value is a String, including the status, so
 * any check on it has to compare text rather than numbers.
 */
package cn.jalvorix.app.a.data.config;

public class APPStartDTO {

    private String update_version_msg;
    private String update_version_status;
    private String update_version_url;
    /**
     * Stays null unless setBlack_info is called, so callers must check it before calling getIntro
     * or getLimit.
     */
    private BlackInfoBean black_info;

    public String getUpdate_version_msg() {
        return update_version_msg;
    }

    public String getUpdate_version_status() {
        return update_version_status;
    }

    public String getUpdate_version_url() {
        return update_version_url;
    }

    public void setUpdate_version_msg(String update_version_msg) {
        this.update_version_msg = update_version_msg;
    }

    public void setUpdate_version_status(String update_version_status) {
        this.update_version_status = update_version_status;
    }

    public void setUpdate_version_url(String update_version_url) {
        this.update_version_url = update_version_url;
    }

    public BlackInfoBean getBlack_info() {
        return black_info;
    }

    public void setBlack_info(BlackInfoBean black_info) {
        this.black_info = black_info;
    }

    public static class BlackInfoBean {
        private String intro;
        private String limit;

        public String getIntro() {
            return intro;
        }

        public String getLimit() {
            return limit;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public void setLimit(String limit) {
            this.limit = limit;
        }
    }

}
