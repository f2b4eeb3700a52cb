package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import cn.jalvorix.app.a.R;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;

import h.j0;
import h.k0_2;

/**
 * Holds the views of the activity_login layout; each field is set from bind() after a non-null
 * check.
 */
public final class LoginBinding implements e3.c {
  @j0
  private final LinearLayout rootView;

  @j0
  public final ExtendedFloatingActionButton loginButton;

  @j0
  public final TextInputEditText phoneEditText;

  @j0
  public final CheckBox privacyCheckBox;

  @j0
  public final TextInputEditText pwdEditText;

  @j0
  public final Button sendSmsButton;

  private LoginBinding(@j0 LinearLayout rootView,
      @j0 ExtendedFloatingActionButton loginButton, @j0 TextInputEditText phoneEditText,
      @j0 CheckBox privacyCheckBox, @j0 TextInputEditText pwdEditText,
      @j0 Button sendSmsButton) {
    this.rootView = rootView;
    this.loginButton = loginButton;
    this.phoneEditText = phoneEditText;
    this.privacyCheckBox = privacyCheckBox;
    this.pwdEditText = pwdEditText;
    this.sendSmsButton = sendSmsButton;
  }

  @Override
  @j0
  public LinearLayout a() {
    return rootView;
  }

  @j0
  public static LoginBinding inflate(@j0 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @j0
  public static LoginBinding inflate(@j0 LayoutInflater inflater, @k0_2 ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @j0
  public static LoginBinding bind(@j0 View rootView) {
    // Each lookup records its ID first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.ViewIds.loginBtn;
      ExtendedFloatingActionButton loginButton = rootView.findViewById(R.ViewIds.loginBtn);
      if (loginButton == null) {
        break missingId;
      }

      id = R.ViewIds.phoneEditText;
      TextInputEditText phoneEditText = rootView.findViewById(R.ViewIds.phoneEditText);
      if (phoneEditText == null) {
        break missingId;
      }

      id = R.ViewIds.privacyView;
      CheckBox privacyCheckBox = rootView.findViewById(R.ViewIds.privacyView);
      if (privacyCheckBox == null) {
        break missingId;
      }

      id = R.ViewIds.pwdEditText;
      TextInputEditText pwdEditText = rootView.findViewById(R.ViewIds.pwdEditText);
      if (pwdEditText == null) {
        break missingId;
      }

      id = R.ViewIds.sendSMSBtn;
      Button sendSmsButton = rootView.findViewById(R.ViewIds.sendSMSBtn);
      if (sendSmsButton == null) {
        break missingId;
      }

      // phoneEditText and pwdEditText have the same type, so passing them in swapped order would
      // still compile; the order follows the constructor's parameters.
      return new LoginBinding((LinearLayout) rootView, loginButton, phoneEditText, privacyCheckBox,
          pwdEditText, sendSmsButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
