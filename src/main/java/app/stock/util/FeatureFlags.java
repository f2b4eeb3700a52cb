/*
 * Holds one feature switch, decided by comparing two fixed string literals.
 */
package app.stock.util;

import android.text.TextUtils;

/**
 * 功能开关集中管理。
 */
public class FeatureFlags {

    public static boolean isHuawei(){
        return TextUtils.equals("huawei", "huawei");
    }
}
