/*
 * Holds the views of modify_ma_layout: five EditText fields and a save button, found once and kept
 * as final fields. Both inflate overloads inflate the layout and pass the root to bind. bind can
 * also be called directly on a root inflated elsewhere. bind searches for the six ids in a fixed
 * order and returns a binding only when all six are present. Otherwise it reports the first
 * missing id through a NullPointerException.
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

public final class ModifyMaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText maMa1;

  @NonNull
  public final EditText maMa2;

  @NonNull
  public final EditText maMa3;

  @NonNull
  public final EditText maMa4;

  @NonNull
  public final EditText maMa5;

  @NonNull
  public final ExtendedFloatingActionButton saveBtn;

  private ModifyMaBinding(@NonNull LinearLayout rootView, @NonNull EditText maMa1, @NonNull EditText maMa2,
      @NonNull EditText maMa3, @NonNull EditText maMa4, @NonNull EditText maMa5,
      @NonNull ExtendedFloatingActionButton saveBtn) {
    this.rootView = rootView;
    this.maMa1 = maMa1;
    this.maMa2 = maMa2;
    this.maMa3 = maMa3;
    this.maMa4 = maMa4;
    this.maMa5 = maMa5;
    this.saveBtn = saveBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModifyMaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModifyMaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching, then adds the root by hand when requested, so parent only needs
    // to be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.modify_ma_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModifyMaBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that was not found.
    int id;
    // The ids are checked in field order, ma_ma1 through ma_ma5 and then saveBtn. If, say, ma_ma3
    // is missing, the block exits with id set to R.id.ma_ma3 and the later three views are not
    // searched, so the message names only that one.
    missingId: {
      id = R.id.ma_ma1;
      EditText maMa1 = rootView.findViewById(id);
      if (maMa1 == null) {
        break missingId;
      }

      id = R.id.ma_ma2;
      EditText maMa2 = rootView.findViewById(id);
      if (maMa2 == null) {
        break missingId;
      }

      id = R.id.ma_ma3;
      EditText maMa3 = rootView.findViewById(id);
      if (maMa3 == null) {
        break missingId;
      }

      id = R.id.ma_ma4;
      EditText maMa4 = rootView.findViewById(id);
      if (maMa4 == null) {
        break missingId;
      }

      id = R.id.ma_ma5;
      EditText maMa5 = rootView.findViewById(id);
      if (maMa5 == null) {
        break missingId;
      }

      id = R.id.saveBtn;
      ExtendedFloatingActionButton saveBtn = rootView.findViewById(id);
      if (saveBtn == null) {
        break missingId;
      }

      // Casting to LinearLayout makes a root of any other type fail with ClassCastException rather
      // than the missing-view error.
      return new ModifyMaBinding((LinearLayout) rootView, maMa1, maMa2, maMa3, maMa4, maMa5, saveBtn);
    }
    // Reached only by a break from the block above. The failed id becomes its full resource name
    // so the exception shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
