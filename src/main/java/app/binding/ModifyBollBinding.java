/*
 * Binds a small form layout with two EditText fields and an ExtendedFloatingActionButton save
 * button. inflate feeds the inflated root to bind, which finds the three children in order and
 * throws with the resource name of the first one that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.jalvorix.app.a.R;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import androidx.annotation.NonNull;

import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

public final class ModifyBollBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText bollM;

  @NonNull
  public final EditText bollN;

  @NonNull
  public final ExtendedFloatingActionButton saveBtn;

  private ModifyBollBinding(@NonNull LinearLayout rootView, @NonNull EditText bollM,
      @NonNull EditText bollN, @NonNull ExtendedFloatingActionButton saveBtn) {
    this.rootView = rootView;
    this.bollM = bollM;
    this.bollN = bollN;
    this.saveBtn = saveBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModifyBollBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModifyBollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView rather than by inflate, so bind always receives the layout
    // root; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.modify_boll_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModifyBollBinding bind(@NonNull View rootView) {
    // On the first required child that is missing, leave the block and report its id.
    int id;
    missingId: {
      id = R.id.boll_m;
      EditText bollM = rootView.findViewById(id);
      if (bollM == null) {
        break missingId;
      }

      id = R.id.boll_n;
      EditText bollN = rootView.findViewById(id);
      if (bollN == null) {
        break missingId;
      }

      id = R.id.saveBtn;
      // saveBtn must be an ExtendedFloatingActionButton from the Material library; another class
      // under saveBtn throws ClassCastException here.
      ExtendedFloatingActionButton saveBtn = rootView.findViewById(id);
      if (saveBtn == null) {
        break missingId;
      }

      return new ModifyBollBinding((LinearLayout) rootView, bollM, bollN, saveBtn);
    }
    // id is the last value set, so boll_n is reported when boll_m resolves but boll_n does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
