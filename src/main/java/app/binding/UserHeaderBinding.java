package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.jalvorix.app.a.R;
import cn.jalvorix.app.baseui.view.CircleImageView;
import cn.jalvorix.app.baseui.view.autofittextview.AutofitTextView;

import com.google.android.material.button.MaterialButton;

import h.j0;
import h.k0_2;

/**
 * Holds the views of R.layout.user_header_layout: avatar, follow button and two auto-fitting text
 * views. The fields are final and always non-null once built.
 */
public final class UserHeaderBinding implements e3.c {
  @j0
  private final LinearLayout rootView;

  @j0
  public final CircleImageView avatarImage;

  @j0
  public final MaterialButton followBtn;

  @j0
  public final AutofitTextView infoCountTv;

  @j0
  public final AutofitTextView niceNameTv;

  private UserHeaderBinding(@j0 LinearLayout rootView, @j0 CircleImageView avatarImage,
      @j0 MaterialButton followBtn, @j0 AutofitTextView infoCountTv,
      @j0 AutofitTextView niceNameTv) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.followBtn = followBtn;
    this.infoCountTv = infoCountTv;
    this.niceNameTv = niceNameTv;
  }

  @Override
  @j0
  public LinearLayout a() {
    return rootView;
  }

  @j0
  public static UserHeaderBinding inflate(@j0 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @j0
  public static UserHeaderBinding inflate(@j0 LayoutInflater inflater,
      @k0_2 ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root, not the parent. When
    // attachToParent is true, parent must be non-null for addView to succeed.
    View root = inflater.inflate(R.layout.user_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @j0
  public static UserHeaderBinding bind(@j0 View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // On a break, id holds the first missing view; lookups stop there.
    missingId: {
      id = R.ViewIds.avatarImage;
      CircleImageView avatarImage = rootView.findViewById(id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.ViewIds.followBtn;
      MaterialButton followBtn = rootView.findViewById(id);
      if (followBtn == null) {
        break missingId;
      }

      id = R.ViewIds.infoCountTv;
      AutofitTextView infoCountTv = rootView.findViewById(id);
      if (infoCountTv == null) {
        break missingId;
      }

      id = R.ViewIds.niceNameTv;
      AutofitTextView niceNameTv = rootView.findViewById(id);
      if (niceNameTv == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new UserHeaderBinding((LinearLayout) rootView, avatarImage, followBtn, infoCountTv,
          niceNameTv);
    }
    // The message uses the resource name rather than the raw int so the missing view can be
    // identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
