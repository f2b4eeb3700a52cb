/*
 * Bundles device and app details with a token pair into one object. Every value is a String and is
 * set once in the constructor; only token and token_id can be replaced later, through their
 * setters.
 */
package cn.jalvorix.app.a.data.config;

public class ConfigVo {

    private String platform; // 设备类型(iOS,安卓)
    private String brand;// 设备品牌
    private String model;
    private String system_version;
    private String app_version;
    private String app_build;
    private String width;// 屏幕宽度
    private String height;
    private String token;
    private String token_id;

    /**
     * All ten parameters are Strings taken by position, so swapping two arguments compiles without
     * any error; numeric values such as width and height must already be turned into text by the
     * caller.
     */
    public ConfigVo(String platform, String brand, String model, String system_version, String app_version, String app_build, String width, String height, String token, String token_id) {
        this.platform = platform;
        this.brand = brand;
        this.model = model;
        this.system_version = system_version;
        this.app_version = app_version;
        this.app_build = app_build;
        this.width = width;
        this.height = height;
        this.token = token;
        this.token_id = token_id;
    }

    public String getApp_build() {
        return app_build;
    }

    public String getApp_version() {
        return app_version;
    }

    public String getBrand() {
        return brand;
    }

    public String getHeight() {
        return height;
    }

    public String getModel() {
        return model;
    }

    public String getPlatform() {
        return platform;
    }

    public String getSystem_version() {
        return system_version;
    }

    public String getToken() {
        return token;
    }

    public String getToken_id() {
        return token_id;
    }

    public String getWidth() {
        return width;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setToken_id(String token_id) {
        this.token_id = token_id;
    }
}
