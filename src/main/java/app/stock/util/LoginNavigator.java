/*
 * Decides where to go after login. Users whose status is 0 or who have no nickname are sent to
 * fill in their profile; the others go to the main screen when the flag asks for it.
 * navigateAfterLogin reads both values from UserManager, and isLoggedOut asks UserSession.
 */
package app.stock.util;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import cn.jalvorix.app.a.ui.activity.MainActivity;
import cn.jalvorix.app.a.ui.activity.UserInfoFillActivity;

import navigation.Navigator;
import l4.UserSession;
import manager.UserManager;
import toast.ToastUtils2;

/**
 * 登录成功后的页面跳转工具。
 */
public class LoginNavigator {

    public static void navigateAfterLogin(Activity activity){
        UserManager manager = UserManager.getInstance();
        routeByUserInfo(activity, manager.getStatus(), manager.getNickName(), true);
    }

    public static void routeByUserInfo(Activity activity, String status, String nickName, boolean openMainWhenComplete){
        if (TextUtils.equals(status, "0") || TextUtils.isEmpty(nickName)){
            ToastUtils2.show("请填充您的个人信息");
            Intent intent = new Intent(activity, UserInfoFillActivity.class);
            // NEW_TASK together with CLEAR_TASK drops the existing back stack, so pressing back
            // from the profile form cannot return to earlier screens.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
        } else if (openMainWhenComplete){
            Navigator.start(activity, MainActivity.class);
        }
    }

    public static boolean isLoggedOut(){
        return !UserSession.getInstance().isLoggedIn();
    }
}
