/*
 * Opens the review screen from an incoming URI and otherwise closes itself. handleIntent runs both
 * for the launching intent and for any intent later delivered to an existing instance. If the
 * URI's last path segment is exactly inning and its id query parameter is non-empty,
 * StockReviewActivity starts with that id under HISTORY_ID. On destruction, if the application
 * reports no top activity, it starts SplashActivity.
 */
package cn.jalvorix.app.a.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jalvorix.app.a.R;
import cn.jalvorix.app.a.StockApplication;
import cn.jalvorix.app.baseui.activity.BaseActivity;

import navigation.Navigator;

public class DeepLinkActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deeplink);
        handleIntent(getIntent());
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Uses the new intent directly, because getIntent still returns the original one at this
        // point.
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        if (intent == null || intent.getData() == null) {
            finish();
            return;
        }

        Uri data = intent.getData();
        // For a URI ending in /inning?id=42, route is inning and inningId is 42; a missing or
        // empty id, or any other last segment, finishes the activity.
        String route = data.getLastPathSegment();
        String inningId = data.getQueryParameter("id");

        if (TextUtils.equals(route, "inning") && !TextUtils.isEmpty(inningId)) {
            Bundle bundle = new Bundle();
            bundle.putString("HISTORY_ID", inningId);
            Navigator.start(this, StockReviewActivity.class, bundle);

        } else {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (StockApplication.getInstance().getTopActivity() != null) {
            return;
        }

        Intent intent = new Intent(activity, SplashActivity.class);
        activity.startActivity(intent);
    }
}
