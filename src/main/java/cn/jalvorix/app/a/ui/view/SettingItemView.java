/*
 * Row in a settings list. The constructor inflates the row layout into this view, and bind shows a
 * menu entry's title and makes a tap on the row open the entry's target and url through H5Router
 * from the given activity.
 */
package cn.jalvorix.app.a.ui.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.jalvorix.app.a.R;
import cn.jalvorix.app.basekit.dto.SettingMenuDTO;

import app.stock.util.H5Router;

public class SettingItemView extends LinearLayout {
  private View rootView;
  private TextView labelText;

  public SettingItemView(Context context) {
    // Delegates to the two-argument constructor so both creation paths inflate the layout.
    this(context, null);
  }

  private void initView(Context context) {
    LayoutInflater.from(context).inflate(R.layout.setting_item_view, this, true);
    rootView = findViewById(R.id.rootView);
    labelText = findViewById(R.id.label_text);
  }

  public SettingItemView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    initView(context);
  }

  public void bind(final SettingMenuDTO menu, final Activity activity) {
    labelText.setText(menu.getTitle());
    // Each bind replaces the previous click listener, so a reused row opens only its latest menu.
    rootView.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View view) {
        H5Router.openLink(activity, menu.getTarget(), menu.getUrl());
      }
    });
  }
}
