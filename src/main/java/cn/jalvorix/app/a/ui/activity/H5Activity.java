/*
 * Hosts one web-page fragment in a plain activity. startH5 tags the intent with ACTION_H5 and adds
 * url and title extras. onCreate then inflates the root layout and adds an H5Fragment built from
 * those extras into view_need_offset, committing the transaction at once.
 */
package cn.jalvorix.app.a.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jalvorix.app.a.R;
import cn.jalvorix.app.baseui.activity.BaseActivity;

import app.stock.review.H5Fragment;

import androidx.fragment.app.FragmentTransaction;

public class H5Activity extends BaseActivity {

    public static final String TAG = "H5Activity";

    /**
     * Plain concatenation, giving H5ActivityH5Fragment; startH5 sets this action and
     * getFragmentByAction compares against it.
     */
    public static final String ACTION_H5 = "H5Activity" + "H5Fragment";

    private String action;

    /**
     * The only path shown that sets ACTION_H5, so intents built any other way do not get a
     * fragment.
     */
    public static void startH5(Context context, String url, String title) {
        Intent intent = new Intent(context, H5Activity.class);
        intent.setAction(ACTION_H5);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        setContentView(R.layout.activity_root_view);
        Intent intent = getIntent();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        action = intent.getAction();
        transaction.add(R.id.view_need_offset, getFragmentByAction(intent));
        transaction.commit();
    }

    /**
     * Builds the fragment only when the action equals ACTION_H5; a null intent or any other action
     * returns null instead.
     */
    private H5Fragment getFragmentByAction(Intent intent) {
        if (intent != null && TextUtils.equals(intent.getAction(), ACTION_H5)) {
            return H5Fragment.newInstance(intent.getStringExtra("url"), intent.getStringExtra("title"));
        }
        return null;
    }

}
