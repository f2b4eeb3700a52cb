package cn.jalvorix.app.basekit.dto;

/**
 * A "more services" row of the settings: its title, and the link it opens (target "os" in the
 * browser, "app" in the app's web page).
 */
public class SettingMenuDTO {
    private String title;
    private String target;
    private String url;

    public String getTitle() {
        return title;
    }

    /**
     * Compared as exact strings: "OS", null or any other value matches neither target.
     */
    public String getTarget() {
        return target;
    }

    public String getUrl() {
        return url;
    }
}
