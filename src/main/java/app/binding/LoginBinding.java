/*
 * Binds the activity_login layout, whose LinearLayout root holds the phone and password inputs, a
 * privacy checkbox, an SMS button and a login button. Inflation and binding work as in the other
 * bindings: inflate always ends in bind, which looks up all five views or throws on the first one
 * missing.
 */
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class LoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExtendedFloatingActionButton loginButton;

  @NonNull
  public final TextInputEditText phoneEditText;

  @NonNull
  public final CheckBox privacyCheckBox;

  @NonNull
  public final TextInputEditText pwdEditText;

  @NonNull
  public final Button sendSmsButton;

  /**
   * Only bind calls this constructor; phoneEditText and pwdEditText share a type, so passing them
   * in swapped positions would still compile.
   */
  private LoginBinding(@NonNull LinearLayout rootView,
      @NonNull ExtendedFloatingActionButton loginButton, @NonNull TextInputEditText phoneEditText,
      @NonNull CheckBox privacyCheckBox, @NonNull TextInputEditText pwdEditText,
      @NonNull Button sendSmsButton) {
    this.rootView = rootView;
    this.loginButton = loginButton;
    this.phoneEditText = phoneEditText;
    this.privacyCheckBox = privacyCheckBox;
    this.pwdEditText = pwdEditText;
    this.sendSmsButton = sendSmsButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the returned view as the layout root; attaching, which needs a non-null
    // parent, is done manually just below.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so the first missing view can be reported by name.
    int id;
    missingId: {
      // Each lookup reuses the same constant that was just stored in id, so when an ID is changed
      // both places on that line pair must be updated together.
      id = R.id.loginBtn;
      ExtendedFloatingActionButton loginButton = rootView.findViewById(R.id.loginBtn);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.phoneEditText;
      TextInputEditText phoneEditText = rootView.findViewById(R.id.phoneEditText);
      if (phoneEditText == null) {
        break missingId;
      }

      // The field name differs from its ID: privacyView is looked up and must be a CheckBox, or
      // the assignment throws ClassCastException.
      id = R.id.privacyView;
      CheckBox privacyCheckBox = rootView.findViewById(R.id.privacyView);
      if (privacyCheckBox == null) {
        break missingId;
      }

      id = R.id.pwdEditText;
      TextInputEditText pwdEditText = rootView.findViewById(R.id.pwdEditText);
      if (pwdEditText == null) {
        break missingId;
      }

      // Field sendSmsButton is bound from ID sendSMSBtn, and loginButton above from loginBtn.
      id = R.id.sendSMSBtn;
      Button sendSmsButton = rootView.findViewById(R.id.sendSMSBtn);
      if (sendSmsButton == null) {
        break missingId;
      }

      // Reached only when all five lookups found their views; the cast requires the layout root to
      // be a LinearLayout.
      return new LoginBinding((LinearLayout) rootView, loginButton, phoneEditText, privacyCheckBox,
          pwdEditText, sendSmsButton);
    }
    // id names the first view in the lookup sequence that was missing, resolved to its full
    // resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
