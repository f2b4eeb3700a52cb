/*
 * Plain stand-in for Aliyun push's AndroidPopupActivity (the push service is not rebuilt): the
 * activity a tapped vendor notification opens. It hands the Intent's extras on: "title",
 * "summary", and every other extra as a string.
 */
package com.alibaba.sdk.android.push;

import android.app.Activity;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public abstract class AndroidPopupActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        Map<String, String> extraMap = new HashMap<>();
        for (String key : extras.keySet()) {
            if (!key.equals("title") && !key.equals("summary")) {
                extraMap.put(key, String.valueOf(extras.get(key)));
            }
        }
        onSysNoticeOpened(extras.getString("title"), extras.getString("summary"), extraMap);
    }

    protected abstract void onSysNoticeOpened(String title, String summary, Map<String, String> extraMap);
}
