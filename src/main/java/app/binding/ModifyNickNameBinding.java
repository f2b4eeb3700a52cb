package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import cn.jalvorix.app.a.R;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;

import h.j0;
import h.k0_2;

/**
 * Holds the views of R.layout.activity_modify_nick_name: the nickname input and the submit button.
 */
public final class ModifyNickNameBinding implements e3.c {
  @j0
  private final CoordinatorLayout rootView;

  @j0
  public final TextInputEditText nickNameEdit;

  @j0
  public final ExtendedFloatingActionButton submitBtn;

  private ModifyNickNameBinding(@j0 CoordinatorLayout rootView,
      @j0 TextInputEditText nickNameEdit,
      @j0 ExtendedFloatingActionButton submitBtn) {
    this.rootView = rootView;
    this.nickNameEdit = nickNameEdit;
    this.submitBtn = submitBtn;
  }

  @Override
  @j0
  public CoordinatorLayout a() {
    return rootView;
  }

  @j0
  public static ModifyNickNameBinding inflate(@j0 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @j0
  public static ModifyNickNameBinding inflate(@j0 LayoutInflater inflater,
      @k0_2 ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind() receives the layout root. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_modify_nick_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @j0
  public static ModifyNickNameBinding bind(@j0 View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Only the first missing view is reported; id holds it at the break.
    missingId: {
      // The id is nickNameEditText while the field is nickNameEdit. Renaming either one does not
      // change the other.
      id = R.ViewIds.nickNameEditText;
      TextInputEditText nickNameEdit = rootView.findViewById(id);
      if (nickNameEdit == null) {
        break missingId;
      }

      id = R.ViewIds.submitBtn;
      ExtendedFloatingActionButton submitBtn = rootView.findViewById(id);
      if (submitBtn == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout, or a ClassCastException is thrown.
      return new ModifyNickNameBinding((CoordinatorLayout) rootView, nickNameEdit, submitBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
