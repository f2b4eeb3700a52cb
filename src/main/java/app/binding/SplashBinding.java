/*
 * Binds the splash screen layout, whose root is a FrameLayout holding an ImageView, a TextView, a
 * padding view and an inner LinearLayout, each found by id. bind resolves these four in order and
 * throws naming the first missing id; otherwise it returns an instance whose fields are all
 * non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jalvorix.app.a.R;

import androidx.annotation.NonNull;

import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

public final class SplashBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivSplash;

  @NonNull
  public final TextView jumpTime;

  /**
   * Typed as plain View, so whatever view class carries splash_ll_padding is accepted without a
   * cast failure.
   */
  @NonNull
  public final View splashLlPadding;

  /**
   * An inner LinearLayout found by id, distinct from the FrameLayout root returned by getRoot.
   */
  @NonNull
  public final LinearLayout splashRoot;

  private SplashBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivSplash,
      @NonNull TextView jumpTime, @NonNull View splashLlPadding, @NonNull LinearLayout splashRoot) {
    this.rootView = rootView;
    this.ivSplash = ivSplash;
    this.jumpTime = jumpTime;
    this.splashLlPadding = splashLlPadding;
    this.splashRoot = splashRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false makes inflate return the FrameLayout root, which bind casts; attaching
    // happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashBinding bind(@NonNull View rootView) {
    // On the first required child that is missing, leave the block and report its id.
    int id;
    missingId: {
      id = R.id.iv_splash;
      ImageView ivSplash = rootView.findViewById(id);
      if (ivSplash == null) {
        break missingId;
      }

      id = R.id.jump_time;
      TextView jumpTime = rootView.findViewById(id);
      if (jumpTime == null) {
        break missingId;
      }

      id = R.id.splash_ll_padding;
      View splashLlPadding = rootView.findViewById(id);
      if (splashLlPadding == null) {
        break missingId;
      }

      id = R.id.splash_root;
      LinearLayout splashRoot = rootView.findViewById(id);
      if (splashRoot == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a FrameLayout, even after all four
      // children were found.
      return new SplashBinding((FrameLayout) rootView, ivSplash, jumpTime, splashLlPadding,
          splashRoot);
    }
    // For instance, with iv_splash and jump_time present and splash_ll_padding absent, id equals
    // the padding id and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
