/*
 * Opens a link by its type: os hands it to the system browser, and app opens it in the in-app H5
 * page with an empty title. Any other type does nothing.
 */
package app.stock.util;

import android.app.Activity;
import android.text.TextUtils;

import cn.jalvorix.app.a.ui.activity.H5Activity;

import navigation.Navigator;

/**
 * H5 跳转工具。
 */
public class H5Router {

    public static void openLink(Activity mActivity, String link_type, String link){
        if (TextUtils.equals(link_type, "os")){
            Navigator.openBrowser(mActivity,link);
        } else if (TextUtils.equals(link_type, "app")){
            H5Activity.startH5(mActivity, link, "");
        }
    }
}
