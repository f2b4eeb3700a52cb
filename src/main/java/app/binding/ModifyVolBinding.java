/*
 * Holds the views of modify_vol_layout: a save button and two EditText fields. Both inflate
 * overloads inflate that layout and delegate to bind, which can also take a root inflated
 * elsewhere. bind needs all three ids to be present under the root. It throws NullPointerException
 * naming the first absent one, so a binding always has every field set.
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

public final class ModifyVolBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExtendedFloatingActionButton saveBtn;

  @NonNull
  public final EditText volVol1;

  @NonNull
  public final EditText volVol2;

  private ModifyVolBinding(@NonNull LinearLayout rootView,
      @NonNull ExtendedFloatingActionButton saveBtn, @NonNull EditText volVol1, @NonNull EditText volVol2) {
    this.rootView = rootView;
    this.saveBtn = saveBtn;
    this.volVol1 = volVol1;
    this.volVol2 = volVol2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModifyVolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModifyVolBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated unattached and added only when asked, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.modify_vol_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModifyVolBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that was not found.
    int id;
    // Unlike the other edit layouts, saveBtn is looked up first here. A layout missing both
    // saveBtn and vol_vol1 therefore reports saveBtn.
    missingId: {
      id = R.id.saveBtn;
      ExtendedFloatingActionButton saveBtn = rootView.findViewById(id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.vol_vol1;
      EditText volVol1 = rootView.findViewById(id);
      if (volVol1 == null) {
        break missingId;
      }

      id = R.id.vol_vol2;
      EditText volVol2 = rootView.findViewById(id);
      if (volVol2 == null) {
        break missingId;
      }

      // The argument order matches the constructor, with saveBtn before the two fields. A root
      // that is not a LinearLayout throws ClassCastException.
      return new ModifyVolBinding((LinearLayout) rootView, saveBtn, volVol1, volVol2);
    }
    // Only a break reaches this line, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
