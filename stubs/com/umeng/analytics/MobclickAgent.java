/*
 * Plain stand-in for Umeng's MobclickAgent (analytics is not rebuilt): only the member the app
 * calls, which records nothing.
 */
package com.umeng.analytics;

public class MobclickAgent {
    public enum PageMode {
        AUTO
    }

    public static void setPageCollectionMode(PageMode mode) {
    }
}
