/*
 * Turns a push message into an Activity start. Type inning opens the stock review screen with the
 * message id under HISTORY_ID; any other type opens the splash screen.
 */
package app.stock.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jalvorix.app.a.data.PushMessage;
import cn.jalvorix.app.a.ui.activity.SplashActivity;
import cn.jalvorix.app.a.ui.activity.StockReviewActivity;

/**
 * 推送消息跳转工具。
 */
public class PushMessageRouter {

    private static final String HISTORY_ID = "HISTORY_ID";

    public static boolean handlePushMessage(Context context, PushMessage pushMessage){
        if (TextUtils.equals(pushMessage.getType(), "inning")){
            Bundle bundle = new Bundle();
            bundle.putString(HISTORY_ID,pushMessage.getId());
            Intent intent = new Intent(context, StockReviewActivity.class);
            intent.putExtras(bundle);
            // NEW_TASK lets the start work when the context is not an Activity, such as a receiver
            // or service context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            // Both paths return true, so callers see every message as handled.
            return true;
        }
        openSplash(context);
        return true;
    }

    public static void openSplash(Context context){
        Intent intent = new Intent(context, SplashActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
