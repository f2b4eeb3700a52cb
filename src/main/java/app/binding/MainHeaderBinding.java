/*
 * Binds the main header layout, exposing its avatar, arrow image, inner header LinearLayout, two
 * buttons and several text views as typed fields. inflate builds the view tree and passes its root
 * to bind, which resolves ten children by id in declaration order and stops at the first missing
 * one with an exception that names it. A returned instance therefore never holds a null field, and
 * it keeps no state beyond these references.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jalvorix.app.a.R;
import cn.jalvorix.app.baseui.view.CircleImageView;

import androidx.annotation.NonNull;

import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

public final class MainHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final ImageView focusTipsArrow;

  /**
   * headerView is a LinearLayout found by its own id inside the root, separate from rootView even
   * though both are LinearLayouts.
   */
  @NonNull
  public final LinearLayout headerView;

  @NonNull
  public final TextView niceNameTv;

  @NonNull
  public final Button startBtn;

  @NonNull
  public final Button startCustomBtn;

  @NonNull
  public final TextView todayTotalRateTv;

  @NonNull
  public final TextView todayWinRateTv;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView winRateTv;

  private MainHeaderBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView avatarImage,
      @NonNull ImageView focusTipsArrow, @NonNull LinearLayout headerView,
      @NonNull TextView niceNameTv, @NonNull Button startBtn, @NonNull Button startCustomBtn,
      @NonNull TextView todayTotalRateTv, @NonNull TextView todayWinRateTv,
      @NonNull TextView timeTv, @NonNull TextView winRateTv) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.focusTipsArrow = focusTipsArrow;
    this.headerView = headerView;
    this.niceNameTv = niceNameTv;
    this.startBtn = startBtn;
    this.startCustomBtn = startCustomBtn;
    this.todayTotalRateTv = todayTotalRateTv;
    this.todayWinRateTv = todayWinRateTv;
    this.timeTv = timeTv;
    this.winRateTv = winRateTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the result is detached and has no parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view the layout root, while passing parent
    // still lets the root's layout_ attributes be resolved against it. If attachToParent is true
    // the parent must not be null.
    View root = inflater.inflate(R.layout.main_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainHeaderBinding bind(@NonNull View rootView) {
    // On the first required child that is missing, leave the block and report its id.
    int id;
    missingId: {
      id = R.id.avatarImage;
      // CircleImageView is the app's own view class; a view of another class under avatarImage
      // fails the cast here rather than returning null.
      CircleImageView avatarImage = rootView.findViewById(id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.focusTipsArrow;
      ImageView focusTipsArrow = rootView.findViewById(id);
      if (focusTipsArrow == null) {
        break missingId;
      }

      id = R.id.headerView;
      LinearLayout headerView = rootView.findViewById(id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.niceNameTv;
      TextView niceNameTv = rootView.findViewById(id);
      if (niceNameTv == null) {
        break missingId;
      }

      id = R.id.startBtn;
      Button startBtn = rootView.findViewById(id);
      if (startBtn == null) {
        break missingId;
      }

      id = R.id.startCustomBtn;
      Button startCustomBtn = rootView.findViewById(id);
      if (startCustomBtn == null) {
        break missingId;
      }

      id = R.id.todayTotalRateTv;
      TextView todayTotalRateTv = rootView.findViewById(id);
      if (todayTotalRateTv == null) {
        break missingId;
      }

      id = R.id.todayWinRateTv;
      TextView todayWinRateTv = rootView.findViewById(id);
      if (todayWinRateTv == null) {
        break missingId;
      }

      // timeTv is checked after the rate views, so when several ids are missing the error names
      // whichever comes first in this sequence.
      id = R.id.timeTv;
      TextView timeTv = rootView.findViewById(id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.winRateTv;
      TextView winRateTv = rootView.findViewById(id);
      if (winRateTv == null) {
        break missingId;
      }

      // The cast to LinearLayout assumes the inflated root type; bind on another root throws
      // ClassCastException even with all ten children present.
      return new MainHeaderBinding((LinearLayout) rootView, avatarImage, focusTipsArrow, headerView,
          niceNameTv, startBtn, startCustomBtn, todayTotalRateTv, todayWinRateTv, timeTv, winRateTv
          );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
