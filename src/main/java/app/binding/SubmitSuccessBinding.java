/*
 * Binds the submit_success_view layout, a LinearLayout holding two tip texts, a left and a right
 * button, and two stock info views defined in the app's own ui.view package. inflate always hands
 * the inflated root to bind, which resolves the six required children in order and throws on the
 * first one missing; otherwise it passes them to the private constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jalvorix.app.a.R;
import cn.jalvorix.app.a.ui.view.StockInfoMsgView;
import cn.jalvorix.app.a.ui.view.StockInfoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class SubmitSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView awardResultTip;

  @NonNull
  public final Button leftBtn;

  @NonNull
  public final Button rightBtn;

  /**
   * These two fields use custom view classes, so the views at stockInfoMsgView and stockInfoView
   * must be declared with exactly these classes (or subclasses) in the layout.
   */
  @NonNull
  public final StockInfoMsgView stockInfoMsgView;

  @NonNull
  public final StockInfoView stockInfoView;

  @NonNull
  public final TextView tvCustomTip;

  /**
   * leftBtn and rightBtn are both Buttons and awardResultTip and tvCustomTip are both TextViews,
   * so the positions of these arguments in bind must match this parameter list.
   */
  private SubmitSuccessBinding(@NonNull LinearLayout rootView, @NonNull TextView awardResultTip,
      @NonNull TextView tvCustomTip, @NonNull Button leftBtn, @NonNull Button rightBtn,
      @NonNull StockInfoMsgView stockInfoMsgView, @NonNull StockInfoView stockInfoView) {
    this.rootView = rootView;
    this.awardResultTip = awardResultTip;
    this.tvCustomTip = tvCustomTip;
    this.leftBtn = leftBtn;
    this.rightBtn = rightBtn;
    this.stockInfoMsgView = stockInfoMsgView;
    this.stockInfoView = stockInfoView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubmitSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubmitSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated without being attached, so it is the returned view; it is added to
    // parent only when requested, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.submit_success_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubmitSuccessBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.award_result_tip;
      TextView awardResultTip = rootView.findViewById(R.id.award_result_tip);
      if (awardResultTip == null) {
        break missingId;
      }

      // Field tvCustomTip is bound from ID custom_tip, so the field name and the ID do not match.
      id = R.id.custom_tip;
      TextView tvCustomTip = rootView.findViewById(R.id.custom_tip);
      if (tvCustomTip == null) {
        break missingId;
      }

      id = R.id.left_btn;
      Button leftBtn = rootView.findViewById(R.id.left_btn);
      if (leftBtn == null) {
        break missingId;
      }

      id = R.id.right_btn;
      Button rightBtn = rootView.findViewById(R.id.right_btn);
      if (rightBtn == null) {
        break missingId;
      }

      id = R.id.stockInfoMsgView;
      StockInfoMsgView stockInfoMsgView = rootView.findViewById(R.id.stockInfoMsgView);
      if (stockInfoMsgView == null) {
        break missingId;
      }

      id = R.id.stockInfoView;
      StockInfoView stockInfoView = rootView.findViewById(R.id.stockInfoView);
      if (stockInfoView == null) {
        break missingId;
      }

      // Reached only after all six views were found; the cast requires the layout's root element
      // to be a LinearLayout.
      return new SubmitSuccessBinding((LinearLayout) rootView, awardResultTip, tvCustomTip,
          leftBtn, rightBtn, stockInfoMsgView, stockInfoView);
    }
    // id still holds the lookup that broke out of the block, so the message names that view's
    // resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
