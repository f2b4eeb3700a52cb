/*
 * Binds user_header_layout to typed fields for a CircleImageView, a MaterialButton and two
 * AutofitTextViews. Its root is a LinearLayout, unlike the CoordinatorLayout roots of the other
 * bindings in this package. inflate builds the tree and passes it to bind. bind checks four ids in
 * order and throws a NullPointerException naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.jalvorix.app.a.R;
import cn.jalvorix.app.baseui.view.CircleImageView;
import cn.jalvorix.app.baseui.view.autofittextview.AutofitTextView;

import com.google.android.material.button.MaterialButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/**
 * Created only through bind; the fields are final and refer to views inside the tree that was
 * bound.
 */
public final class UserHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final MaterialButton followBtn;

  @NonNull
  public final AutofitTextView infoCountTv;

  @NonNull
  public final AutofitTextView niceNameTv;

  private UserHeaderBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView avatarImage,
      @NonNull MaterialButton followBtn, @NonNull AutofitTextView infoCountTv,
      @NonNull AutofitTextView niceNameTv) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.followBtn = followBtn;
    this.infoCountTv = infoCountTv;
    this.niceNameTv = niceNameTv;
  }

  /**
   * Returns the root typed as LinearLayout, narrowing the View return type of ViewBinding.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to a null parent with attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the header root itself. A non-null parent
    // supplies its layout params, and attaching is done by addView below, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.user_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserHeaderBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Each failed lookup breaks here with id set to the view just searched for.
    missingId: {
      id = R.id.avatarImage;
      CircleImageView avatarImage = rootView.findViewById(id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.followBtn;
      MaterialButton followBtn = rootView.findViewById(id);
      if (followBtn == null) {
        break missingId;
      }

      id = R.id.infoCountTv;
      AutofitTextView infoCountTv = rootView.findViewById(id);
      if (infoCountTv == null) {
        break missingId;
      }

      // The field name and id are both spelled niceNameTv; a layout rename must be mirrored in
      // this lookup.
      id = R.id.niceNameTv;
      AutofitTextView niceNameTv = rootView.findViewById(id);
      if (niceNameTv == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after all four
      // views were found.
      return new UserHeaderBinding((LinearLayout) rootView, avatarImage, followBtn, infoCountTv,
          niceNameTv);
    }
    // getResourceName formats the failing id as package:type/entry for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
