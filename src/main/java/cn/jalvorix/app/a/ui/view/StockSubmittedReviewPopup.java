/*
 * Full-screen summary shown after a trading round. It combines the stock header card and the
 * statistics view for one InningHistoryDTO, plus an award text. Data given to the constructor is
 * bound in onCreate. Both buttons dismiss the popup first and then report to the ConfirmListener,
 * and the right button also passes whether the round's type is stock.
 */
package cn.jalvorix.app.a.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.jalvorix.app.a.R;
import cn.jalvorix.app.a.data.InningHistoryDTO;

import com.lxj.xpopup.impl.FullScreenPopupView;

public class StockSubmittedReviewPopup extends FullScreenPopupView {

  private StockInfoView stockInfoView;
  private StockInfoMsgView stockInfoMsgView;
  private TextView customTipView;
  private TextView awardResultView;
  private Button confirmButton;

  private ConfirmListener confirmListener;
  private InningHistoryDTO inningHistory;
  private String awardText;
  /**
   * Passed to StockInfoMsgView as its isFinal flag: true shows the full figures and false shows
   * the dash placeholders.
   */
  private boolean reviewMode = true;

  public StockSubmittedReviewPopup(Context context, InningHistoryDTO inningHistory, String awardText, boolean reviewMode) {
    super(context);
    this.inningHistory = inningHistory;
    this.awardText = awardText;
    this.reviewMode = reviewMode;
  }

  public interface ConfirmListener {
    void onResult(boolean isCustom);
    void onCancel();
  }

  @Override
  public int getImplLayoutId() {
    return R.layout.submit_success_view;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    stockInfoView = findViewById(R.id.stockInfoView);
    stockInfoMsgView = findViewById(R.id.stockInfoMsgView);
    customTipView = findViewById(R.id.custom_tip);
    awardResultView = findViewById(R.id.award_result_tip);

    confirmButton = findViewById(R.id.right_btn);

    findViewById(R.id.left_btn).setOnClickListener(clickListener);
    confirmButton.setOnClickListener(clickListener);

    bindData(this.inningHistory);
  }

  @Override
  public void onDismiss() {
    super.onDismiss();
  }

  @Override
  public void onShow() {
    super.onShow();
  }

  private void bindData(InningHistoryDTO inningHistory) {
    stockInfoView.bind(inningHistory);

    stockInfoMsgView.fillInfo(inningHistory, reviewMode);

    // A round of type stock gets the 复盘 label and the custom tip; every other type gets 重新开盘 with
    // the tip hidden.
    if (getIsCustomStock()) {
      confirmButton.setText("复盘");
      customTipView.setVisibility(View.VISIBLE);
    } else {
      confirmButton.setText("重新开盘");
      customTipView.setVisibility(View.GONE);
    }

    awardResultView.setText(this.awardText);
  }

  private boolean getIsCustomStock() {
    // With no history at all, the round is treated as not being of type stock.
    if (this.inningHistory == null) {
      return false;
    }
    return TextUtils.equals(this.inningHistory.getInning_info().getType(), "stock");
  }

  public View.OnClickListener clickListener = new View.OnClickListener() {
    @Override
    public void onClick(View view) {
      switch (view.getId()) {
        case R.id.left_btn:
          // Dismissing before the callback means the listener runs while the popup is already
          // closing.
          StockSubmittedReviewPopup.this.dismiss();
          if (confirmListener != null) {
            confirmListener.onCancel();
          }
          break;
        case R.id.right_btn:
          StockSubmittedReviewPopup.this.dismiss();
          if (confirmListener != null) {
            // This is the same type check used in bindData, so the listener learns which label the
            // button showed.
            confirmListener.onResult(getIsCustomStock());
          }
          break;
        default:
          break;
      }
    }
  };

  public void setOnConfirmClick(ConfirmListener confirmListener) {
    this.confirmListener = confirmListener;
  }
}
