/*
 * Shows the review fragment for the history id passed in the intent, and redirects logged-out
 * users to login. onNewIntent runs the same handling, so a new intent rebuilds the layout and
 * replaces the fragment with one for the new id. When this activity is destroyed and the
 * application reports no top activity, it opens MainActivity.
 */
package cn.jalvorix.app.a.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import cn.jalvorix.app.a.R;
import cn.jalvorix.app.a.StockApplication;
import cn.jalvorix.app.baseui.activity.BaseActivity;

import app.stock.review.StockReviewFragment;

import navigation.Navigator;

import app.stock.util.LoginNavigator;

public class StockReviewActivity extends BaseActivity {

    public static final String EXTRA_HISTORY_ID = "HISTORY_ID";
    private String historyId;

    private void handleIntent(Intent intent) {

        // A logged-out user is sent to login, and this page, which has no content, closes.
        if (LoginNavigator.isLoggedOut()) {
            Navigator.start(this, LoginActivity.class);
            finish();
            return;
        }

        historyId = intent.getStringExtra(EXTRA_HISTORY_ID);

        setContentView(R.layout.activity_root_view);
        showTitleBarBack("复盘");
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // replace, not add, keeps one fragment in the container on a repeat call. A missing extra
        // passes a null id.
        ft.replace(R.id.view_need_offset, StockReviewFragment.newInstance("type", historyId));
        ft.commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        handleIntent(getIntent());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (StockApplication.getInstance().getTopActivity() != null) {
            return;
        }

        activity.startActivity(new Intent(activity, MainActivity.class));
    }

    @Override
    public void onNewIntent(Intent intent) {

        super.onNewIntent(intent);

        handleIntent(intent);
    }
}
