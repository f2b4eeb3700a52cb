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

import h.j0;
import h.k0_2;

/**
 * Holds the views of the submit_success_view layout, found once in bind() and kept as final fields
 * that are never null.
 */
public final class SubmitSuccessBinding implements e3.c {
  @j0
  private final LinearLayout rootView;

  @j0
  public final TextView awardResultTip;

  @j0
  public final Button leftBtn;

  @j0
  public final Button rightBtn;

  @j0
  public final StockInfoMsgView stockInfoMsgView;

  @j0
  public final StockInfoView stockInfoView;

  @j0
  public final TextView tvCustomTip;

  /**
   * The parameter order is awardResultTip, then tvCustomTip, then the buttons; it differs from the
   * order the fields are declared in.
   */
  private SubmitSuccessBinding(@j0 LinearLayout rootView, @j0 TextView awardResultTip,
      @j0 TextView tvCustomTip, @j0 Button leftBtn, @j0 Button rightBtn,
      @j0 StockInfoMsgView stockInfoMsgView, @j0 StockInfoView stockInfoView) {
    this.rootView = rootView;
    this.awardResultTip = awardResultTip;
    this.tvCustomTip = tvCustomTip;
    this.leftBtn = leftBtn;
    this.rightBtn = rightBtn;
    this.stockInfoMsgView = stockInfoMsgView;
    this.stockInfoView = stockInfoView;
  }

  @Override
  @j0
  public LinearLayout a() {
    return rootView;
  }

  @j0
  public static SubmitSuccessBinding inflate(@j0 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @j0
  public static SubmitSuccessBinding inflate(@j0 LayoutInflater inflater, @k0_2 ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.submit_success_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @j0
  public static SubmitSuccessBinding bind(@j0 View rootView) {
    // Each lookup records its ID first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.ViewIds.award_result_tip;
      TextView awardResultTip = rootView.findViewById(R.ViewIds.award_result_tip);
      if (awardResultTip == null) {
        break missingId;
      }

      id = R.ViewIds.custom_tip;
      TextView tvCustomTip = rootView.findViewById(R.ViewIds.custom_tip);
      if (tvCustomTip == null) {
        break missingId;
      }

      id = R.ViewIds.left_btn;
      Button leftBtn = rootView.findViewById(R.ViewIds.left_btn);
      if (leftBtn == null) {
        break missingId;
      }

      id = R.ViewIds.right_btn;
      Button rightBtn = rootView.findViewById(R.ViewIds.right_btn);
      if (rightBtn == null) {
        break missingId;
      }

      id = R.ViewIds.stockInfoMsgView;
      StockInfoMsgView stockInfoMsgView = rootView.findViewById(R.ViewIds.stockInfoMsgView);
      if (stockInfoMsgView == null) {
        break missingId;
      }

      id = R.ViewIds.stockInfoView;
      StockInfoView stockInfoView = rootView.findViewById(R.ViewIds.stockInfoView);
      if (stockInfoView == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order; two TextViews and two Buttons sit
      // next to each other, so a swap would still compile.
      return new SubmitSuccessBinding((LinearLayout) rootView, awardResultTip, tvCustomTip,
          leftBtn, rightBtn, stockInfoMsgView, stockInfoView);
    }
    // Runs only when a lookup failed; id holds the ID of the first missing view, which is turned
    // into a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
