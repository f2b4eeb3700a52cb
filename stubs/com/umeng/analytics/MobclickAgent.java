/*
 * Plain stand-in for Umeng's MobclickAgent (analytics is not rebuilt): only the members the app
 * calls, which record nothing.
 */
package com.umeng.analytics;

public class MobclickAgent {
    public enum PageMode {
        AUTO
    }

    public static void setPageCollectionMode(PageMode mode) {
    }

    public static void onPageStart(String pageName) {
    }

    public static void onPageEnd(String pageName) {
    }
}
