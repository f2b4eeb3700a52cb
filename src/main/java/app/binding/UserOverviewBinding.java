/*
 * Binds the user overview layout: a share button, a circular head image, a nickname text view and
 * five AutofitTextView fields. inflate builds the tree and passes its root to bind, which resolves
 * the eight children in order, leaving at the first null with an exception that names that id. An
 * instance holds only these references, all non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jalvorix.app.a.R;
import cn.jalvorix.app.baseui.view.CircleImageView;
import cn.jalvorix.app.baseui.view.autofittextview.AutofitTextView;

import androidx.annotation.NonNull;

import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

public final class UserOverviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnShare;

  @NonNull
  public final CircleImageView headImage;

  @NonNull
  public final TextView nickText;

  /**
   * The five AutofitTextView fields are typed to the app's own class; a view of another class
   * under any of their ids fails the cast in bind.
   */
  @NonNull
  public final AutofitTextView normNumsTv;

  @NonNull
  public final AutofitTextView operTotalNumTv;

  @NonNull
  public final AutofitTextView operWinRateTv;

  @NonNull
  public final AutofitTextView totalRateTv;

  @NonNull
  public final AutofitTextView winRateTv;

  private UserOverviewBinding(@NonNull LinearLayout rootView, @NonNull Button btnShare,
      @NonNull CircleImageView headImage, @NonNull TextView nickText,
      @NonNull AutofitTextView normNumsTv, @NonNull AutofitTextView operTotalNumTv,
      @NonNull AutofitTextView operWinRateTv, @NonNull AutofitTextView totalRateTv,
      @NonNull AutofitTextView winRateTv) {
    this.rootView = rootView;
    this.btnShare = btnShare;
    this.headImage = headImage;
    this.nickText = nickText;
    this.normNumsTv = normNumsTv;
    this.operTotalNumTv = operTotalNumTv;
    this.operWinRateTv = operWinRateTv;
    this.totalRateTv = totalRateTv;
    this.winRateTv = winRateTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching is left to addView so bind always gets
    // the layout root. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_user_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserOverviewBinding bind(@NonNull View rootView) {
    // On the first required child that is missing, leave the block and report its id.
    int id;
    missingId: {
      id = R.id.btn_share;
      Button btnShare = rootView.findViewById(id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.head_image;
      // headImage must be a CircleImageView; another view class under head_image throws
      // ClassCastException at this assignment.
      CircleImageView headImage = rootView.findViewById(id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.nick_text;
      TextView nickText = rootView.findViewById(id);
      if (nickText == null) {
        break missingId;
      }

      id = R.id.norm_nums_tv;
      AutofitTextView normNumsTv = rootView.findViewById(id);
      if (normNumsTv == null) {
        break missingId;
      }

      id = R.id.oper_total_num_tv;
      AutofitTextView operTotalNumTv = rootView.findViewById(id);
      if (operTotalNumTv == null) {
        break missingId;
      }

      id = R.id.oper_win_rate_tv;
      AutofitTextView operWinRateTv = rootView.findViewById(id);
      if (operWinRateTv == null) {
        break missingId;
      }

      id = R.id.total_rate_tv;
      AutofitTextView totalRateTv = rootView.findViewById(id);
      if (totalRateTv == null) {
        break missingId;
      }

      // win_rate_tv is looked up last, so it is reported only when all seven earlier ids were
      // found.
      id = R.id.win_rate_tv;
      AutofitTextView winRateTv = rootView.findViewById(id);
      if (winRateTv == null) {
        break missingId;
      }

      // Casting assumes the layout root is a LinearLayout; any other root throws
      // ClassCastException here.
      return new UserOverviewBinding((LinearLayout) rootView, btnShare, headImage, nickText,
          normNumsTv, operTotalNumTv, operWinRateTv, totalRateTv, winRateTv);
    }
    // Only one id is ever reported: with nick_text and total_rate_tv both absent, the message
    // names nick_text, the earlier lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
