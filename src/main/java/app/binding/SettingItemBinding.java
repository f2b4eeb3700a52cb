/*
 * Wraps one inflated setting_item_view: a label TextView and the LinearLayout root. The inflate
 * overloads inflate that layout and hand the root to bind, which callers may also use directly.
 * Only label_text is searched for. The layout field is the root itself, not a separate child view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jalvorix.app.a.R;

import androidx.viewbinding.ViewBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class SettingItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView labelText;

  /**
   * Holds the same object that getRoot returns.
   */
  @NonNull
  public final LinearLayout layout;

  private SettingItemBinding(@NonNull LinearLayout rootView, @NonNull TextView labelText,
      @NonNull LinearLayout layout) {
    this.rootView = rootView;
    this.labelText = labelText;
    this.layout = layout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates unattached, then adds the root to parent only when attachToParent is true, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.setting_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingItemBinding bind(@NonNull View rootView) {
    // label_text is the single required child. Its absence is reported with the id's full resource
    // name.
    TextView labelText = rootView.findViewById(R.id.label_text);
    if (labelText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
      rootView.getResources().getResourceName(R.id.label_text)));
    }


    // The root fills both rootView and layout, so the two fields always refer to one view. A root
    // that is not a LinearLayout throws ClassCastException.
    return new SettingItemBinding((LinearLayout) rootView, labelText,
        (LinearLayout) rootView);
  }
}
