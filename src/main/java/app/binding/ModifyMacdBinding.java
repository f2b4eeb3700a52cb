/*
 * Holds the views of modify_macd_layout: three EditText fields and a save button, all required.
 * Callers can inflate the layout through either inflate overload, each of which ends in bind, or
 * hand bind a root inflated elsewhere. bind searches for the ids in a fixed order. It stops at the
 * first one it cannot find and throws NullPointerException with that id's resource name, so a
 * partly filled binding is never returned.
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

public final class ModifyMacdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText macdLong;

  @NonNull
  public final EditText macdM;

  @NonNull
  public final EditText macdShort;

  @NonNull
  public final ExtendedFloatingActionButton saveBtn;

  private ModifyMacdBinding(@NonNull LinearLayout rootView, @NonNull EditText macdLong, @NonNull EditText macdM,
      @NonNull EditText macdShort, @NonNull ExtendedFloatingActionButton saveBtn) {
    this.rootView = rootView;
    this.macdLong = macdLong;
    this.macdM = macdM;
    this.macdShort = macdShort;
    this.saveBtn = saveBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModifyMacdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModifyMacdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches by itself; the root is added to parent afterwards only when
    // attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.modify_macd_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModifyMacdBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that was not found.
    int id;
    // The lookup order is macd_long, macd_m, macd_short, then saveBtn. If macd_long and saveBtn
    // are both absent, only macd_long is reported, because the first break ends the block.
    missingId: {
      id = R.id.macd_long;
      EditText macdLong = rootView.findViewById(id);
      if (macdLong == null) {
        break missingId;
      }

      id = R.id.macd_m;
      EditText macdM = rootView.findViewById(id);
      if (macdM == null) {
        break missingId;
      }

      id = R.id.macd_short;
      EditText macdShort = rootView.findViewById(id);
      if (macdShort == null) {
        break missingId;
      }

      id = R.id.saveBtn;
      ExtendedFloatingActionButton saveBtn = rootView.findViewById(id);
      if (saveBtn == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root throws
      // ClassCastException here.
      return new ModifyMacdBinding((LinearLayout) rootView, macdLong, macdM, macdShort, saveBtn);
    }
    // id still holds the resource of the failed lookup, and getResourceName gives its full name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
