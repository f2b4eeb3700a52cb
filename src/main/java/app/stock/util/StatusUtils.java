/*
 * Reports true for any status other than exactly 1, including null.
 */
package app.stock.util;

import android.text.TextUtils;

/**
 * 状态判断工具。
 */
public class StatusUtils {

    public static boolean isStatusNotOne(String status){
        return !TextUtils.equals(status, "1");
    }
}
