/*
 * Wraps the activity_modify_nick_name layout in an object with typed fields for a
 * TextInputEditText and an ExtendedFloatingActionButton. inflate builds the tree and passes its
 * root to bind. bind looks up both ids and throws a NullPointerException naming the first one
 * absent; the root must be a CoordinatorLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import cn.jalvorix.app.a.R;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class ModifyNickNameBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextInputEditText nickNameEdit;

  @NonNull
  public final ExtendedFloatingActionButton submitBtn;

  /**
   * Called only from bind once both lookups have succeeded.
   */
  private ModifyNickNameBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextInputEditText nickNameEdit,
      @NonNull ExtendedFloatingActionButton submitBtn) {
    this.rootView = rootView;
    this.nickNameEdit = nickNameEdit;
    this.submitBtn = submitBtn;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModifyNickNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to a null parent with no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModifyNickNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root, not the parent, is returned. Attaching, when
    // requested, goes through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_modify_nick_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModifyNickNameBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // The field is nickNameEdit, but the id is nickNameEditText; renaming either side must keep
      // this pairing.
      id = R.id.nickNameEditText;
      TextInputEditText nickNameEdit = rootView.findViewById(id);
      if (nickNameEdit == null) {
        break missingId;
      }

      id = R.id.submitBtn;
      ExtendedFloatingActionButton submitBtn = rootView.findViewById(id);
      if (submitBtn == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound tree's root is not a CoordinatorLayout.
      return new ModifyNickNameBinding((CoordinatorLayout) rootView, nickNameEdit, submitBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
