/*
 * Binds the activity_fill_userinfo layout: a LinearLayout root with five required children. Among
 * them are a CircleImageView, a Material TextInputEditText and an ExtendedFloatingActionButton.
 * The inflate overloads produce the root view and pass it to bind. bind looks each child up by ID
 * in a fixed order and builds the instance once all are found; otherwise it throws with the first
 * missing view's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.jalvorix.app.a.R;
import cn.jalvorix.app.baseui.view.CircleImageView;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;

public final class FillUserInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addAvatar;

  @NonNull
  public final FrameLayout addAvatarButton;

  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final TextInputEditText nickNameInput;

  @NonNull
  public final ExtendedFloatingActionButton submitButton;

  /**
   * Called only from bind, after all five lookups returned non-null views.
   */
  private FillUserInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView addAvatar,
      @NonNull FrameLayout addAvatarButton, @NonNull CircleImageView avatarImage,
      @NonNull TextInputEditText nickNameInput,
      @NonNull ExtendedFloatingActionButton submitButton) {
    this.rootView = rootView;
    this.addAvatar = addAvatar;
    this.addAvatarButton = addAvatarButton;
    this.avatarImage = avatarImage;
    this.nickNameInput = nickNameInput;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FillUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout attributes are not applied until the caller adds it to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FillUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the return value the inflated root rather than the parent. Attaching, if
    // requested, happens just below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_fill_userinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FillUserInfoBinding bind(@NonNull View rootView) {
    // id holds the lookup in progress so a missing view can be reported by resource name.
    int id;
    // A break here skips construction and reaches the throw, with id left at the lookup that
    // returned null.
    missingId: {
      id = R.id.addAvatar;
      ImageView addAvatar = rootView.findViewById(id);
      if (addAvatar == null) {
        break missingId;
      }

      id = R.id.addAvatarBtn;
      FrameLayout addAvatarButton = rootView.findViewById(id);
      if (addAvatarButton == null) {
        break missingId;
      }

      id = R.id.avatarImage;
      // A view under this ID that is not a CircleImageView raises ClassCastException at this
      // assignment, not the missing-view error.
      CircleImageView avatarImage = rootView.findViewById(id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.nickNameEditText;
      TextInputEditText nickNameInput = rootView.findViewById(id);
      if (nickNameInput == null) {
        break missingId;
      }

      id = R.id.submitBtn;
      ExtendedFloatingActionButton submitButton = rootView.findViewById(id);
      if (submitButton == null) {
        break missingId;
      }

      return new FillUserInfoBinding((LinearLayout) rootView, addAvatar, addAvatarButton,
          avatarImage, nickNameInput, submitButton);
    }
    // For example, if nickNameEditText is absent, the first three lookups pass and id is
    // R.id.nickNameEditText. The message then ends with that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
