/*
 * Gives typed access to five views of activity_modify_phone: an ExtendedFloatingActionButton, two
 * TextInputEditTexts, a Button and a TextView. Callers either inflate the layout or pass an
 * existing root to bind. bind resolves each id in the order loginBtn, phoneEditText, pwdEditText,
 * sendSMSBtn, tv_info and stops at the first absent one. The resulting object keeps final
 * references to those views and to the CoordinatorLayout root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import cn.jalvorix.app.a.R;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class ModifyPhoneBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ExtendedFloatingActionButton loginBtn;

  @NonNull
  public final TextInputEditText phoneEditText;

  @NonNull
  public final TextInputEditText pwdEditText;

  @NonNull
  public final Button sendSMSBtn;

  /**
   * Bound from the id tv_info; unlike the other ids in this file, that one uses an underscore.
   */
  @NonNull
  public final TextView tvInfo;

  /**
   * The two TextInputEditText parameters are adjacent and of the same type, so swapping them would
   * compile but exchange the two inputs.
   */
  private ModifyPhoneBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ExtendedFloatingActionButton loginBtn, @NonNull TextInputEditText phoneEditText,
      @NonNull TextInputEditText pwdEditText, @NonNull Button sendSMSBtn, @NonNull TextView tvInfo) {
    this.rootView = rootView;
    this.loginBtn = loginBtn;
    this.phoneEditText = phoneEditText;
    this.pwdEditText = pwdEditText;
    this.sendSMSBtn = sendSMSBtn;
    this.tvInfo = tvInfo;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModifyPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to a null parent with attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModifyPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes the root's layout params here. attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_modify_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModifyPhoneBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Any failed lookup breaks out of this block to the error path below, carrying the id assigned
    // just before it.
    missingId: {
      // The order of these lookups decides which id is reported. For example, with both
      // pwdEditText and tv_info absent, only pwdEditText is named.
      id = R.id.loginBtn;
      ExtendedFloatingActionButton loginBtn = rootView.findViewById(id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.phoneEditText;
      // A view under this id that is not a TextInputEditText throws ClassCastException on
      // assignment, not the missing-view error.
      TextInputEditText phoneEditText = rootView.findViewById(id);
      if (phoneEditText == null) {
        break missingId;
      }

      id = R.id.pwdEditText;
      TextInputEditText pwdEditText = rootView.findViewById(id);
      if (pwdEditText == null) {
        break missingId;
      }

      id = R.id.sendSMSBtn;
      Button sendSMSBtn = rootView.findViewById(id);
      if (sendSMSBtn == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      // Reached only if all five views were found; the root cast requires a CoordinatorLayout.
      return new ModifyPhoneBinding((CoordinatorLayout) rootView, loginBtn, phoneEditText,
          pwdEditText, sendSMSBtn, tvInfo);
    }
    // getResourceName renders the failing id as package:type/entry so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
