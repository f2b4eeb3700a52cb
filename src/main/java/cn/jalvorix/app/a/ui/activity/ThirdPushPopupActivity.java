/*
 * Receives taps on notifications delivered through the push SDK's system channel. It converts
 * their extras into a PushMessage, lets PushMessageRouter act on it or falls back to the splash
 * screen, and then closes itself.
 */
package cn.jalvorix.app.a.ui.activity;

import android.os.Bundle;
import android.util.Log;

import cn.jalvorix.app.a.data.PushMessage;

import com.alibaba.sdk.android.push.AndroidPopupActivity;
import com.google.gson.Gson;

import java.util.Map;

import app.stock.util.PushMessageRouter;

public class ThirdPushPopupActivity extends AndroidPopupActivity {

    public final String TAG = "ThirdPushPopupActivity";

    private Gson converter = new Gson();

    @Override
    public void onCreate(Bundle savedInstanceState) {

        getWindow().setBackgroundDrawable(null);

        super.onCreate(savedInstanceState);
    }

    /**
     * 第三方平台的推送点击事件回调
     */
    @Override
    public void onSysNoticeOpened(String title, String summary, Map<String, String> extraMap) {

        Log.d(TAG, "Receive ThirdPush notification, title: " + title
                + ", content: " + summary + ", extraMap: " + extraMap);

        boolean isHandled = false;

        try {
            // Serializing the map to JSON and parsing it back maps its string keys onto
            // PushMessage fields by name. A parse exception, a null result or a router returning
            // false all leave isHandled false, so the splash opens.
            PushMessage message = converter.fromJson(converter.toJson(extraMap), PushMessage.class);
            if (message != null) {
                isHandled = PushMessageRouter.handlePushMessage(this, message);
            }

        } catch (Exception e) {
        }

        if (!isHandled) {

            PushMessageRouter.openSplash(this);
        }

        finish();
    }
}
