/*
 * Holds the views of the inflated modify_kdj_layout: three EditText fields and one save button,
 * kept as final fields so callers skip repeated lookups. An instance comes either from an inflate
 * overload, which inflates the layout and then calls bind, or from bind on a root that is already
 * inflated. bind searches for the four ids in a fixed order. It builds the binding only when it
 * finds all four; otherwise it throws NullPointerException naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.jalvorix.app.a.R;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import androidx.viewbinding.ViewBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ModifyKdjBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText kdjM1;

  @NonNull
  public final EditText kdjM2;

  @NonNull
  public final EditText kdjN;

  @NonNull
  public final ExtendedFloatingActionButton saveBtn;

  private ModifyKdjBinding(@NonNull LinearLayout rootView, @NonNull EditText kdjM1, @NonNull EditText kdjM2,
      @NonNull EditText kdjN, @NonNull ExtendedFloatingActionButton saveBtn) {
    this.rootView = rootView;
    this.kdjM1 = kdjM1;
    this.kdjM2 = kdjM2;
    this.kdjN = kdjN;
    this.saveBtn = saveBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModifyKdjBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModifyKdjBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated with attachToParent false and added to parent afterwards, so parent
    // can still supply layout parameters while attaching stays optional. When attachToParent is
    // true, parent must not be null.
    View root = inflater.inflate(R.layout.modify_kdj_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModifyKdjBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that was not found.
    int id;
    // The labelled block lets each failed lookup jump straight to the shared error path, with id
    // still holding the resource that failed. For example, if kdj_m2 is absent, kdj_n and saveBtn
    // are never searched.
    missingId: {
      id = R.id.kdj_m1;
      EditText kdjM1 = rootView.findViewById(id);
      if (kdjM1 == null) {
        break missingId;
      }

      id = R.id.kdj_m2;
      EditText kdjM2 = rootView.findViewById(id);
      if (kdjM2 == null) {
        break missingId;
      }

      id = R.id.kdj_n;
      EditText kdjN = rootView.findViewById(id);
      if (kdjN == null) {
        break missingId;
      }

      id = R.id.saveBtn;
      ExtendedFloatingActionButton saveBtn = rootView.findViewById(id);
      if (saveBtn == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type throws ClassCastException here, even
      // after all four lookups succeed.
      return new ModifyKdjBinding((LinearLayout) rootView, kdjM1, kdjM2, kdjN, saveBtn);
    }
    // Only a break reaches this line. getResourceName turns the failed id into its full
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
