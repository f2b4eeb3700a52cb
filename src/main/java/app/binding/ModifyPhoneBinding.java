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

import h.j0;
import h.k0_2;

/**
 * Holds the views of R.layout.activity_modify_phone: phone and password inputs, the SMS send
 * button, an info text and the submit button, which is kept in loginBtn.
 */
public final class ModifyPhoneBinding implements e3.c {
  @j0
  private final CoordinatorLayout rootView;

  @j0
  public final ExtendedFloatingActionButton loginBtn;

  @j0
  public final TextInputEditText phoneEditText;

  @j0
  public final TextInputEditText pwdEditText;

  @j0
  public final Button sendSMSBtn;

  @j0
  public final TextView tvInfo;

  private ModifyPhoneBinding(@j0 CoordinatorLayout rootView,
      @j0 ExtendedFloatingActionButton loginBtn, @j0 TextInputEditText phoneEditText,
      @j0 TextInputEditText pwdEditText, @j0 Button sendSMSBtn, @j0 TextView tvInfo) {
    this.rootView = rootView;
    this.loginBtn = loginBtn;
    this.phoneEditText = phoneEditText;
    this.pwdEditText = pwdEditText;
    this.sendSMSBtn = sendSMSBtn;
    this.tvInfo = tvInfo;
  }

  @Override
  @j0
  public CoordinatorLayout a() {
    return rootView;
  }

  @j0
  public static ModifyPhoneBinding inflate(@j0 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @j0
  public static ModifyPhoneBinding inflate(@j0 LayoutInflater inflater,
      @k0_2 ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the layout root; addView then attaches it when asked. A null
    // parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_modify_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @j0
  public static ModifyPhoneBinding bind(@j0 View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Lookups run in field order. The first null breaks out with id still set to that view, so the
    // exception names it.
    missingId: {
      id = R.ViewIds.loginBtn;
      ExtendedFloatingActionButton loginBtn = rootView.findViewById(id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.ViewIds.phoneEditText;
      TextInputEditText phoneEditText = rootView.findViewById(id);
      if (phoneEditText == null) {
        break missingId;
      }

      id = R.ViewIds.pwdEditText;
      TextInputEditText pwdEditText = rootView.findViewById(id);
      if (pwdEditText == null) {
        break missingId;
      }

      id = R.ViewIds.sendSMSBtn;
      Button sendSMSBtn = rootView.findViewById(id);
      if (sendSMSBtn == null) {
        break missingId;
      }

      // Here the field tvInfo maps to the id tv_info; binding names do not always match ids
      // exactly.
      id = R.ViewIds.tv_info;
      TextView tvInfo = rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout, or a ClassCastException is thrown.
      return new ModifyPhoneBinding((CoordinatorLayout) rootView, loginBtn, phoneEditText,
          pwdEditText, sendSMSBtn, tvInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
