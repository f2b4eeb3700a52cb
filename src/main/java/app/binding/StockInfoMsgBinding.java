/*
 * Binds the stock_info_msg_view layout, whose root is a RelativeLayout, and seven required
 * children. Two of them are AutofitTextViews and five are TextViews. Both inflate overloads end in
 * bind, which resolves each child by ID in order. It constructs the instance when all are found,
 * and otherwise throws with the first missing view's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.jalvorix.app.a.R;
import cn.jalvorix.app.baseui.view.autofittextview.AutofitTextView;

public final class StockInfoMsgBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout to match the cast in bind; getRoot returns it with that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView earningsRate;

  @NonNull
  public final TextView lossRate;

  @NonNull
  public final TextView rate;

  /**
   * Bound from R.id.socre, so a missing-view message names socre, not score.
   */
  @NonNull
  public final AutofitTextView score;

  @NonNull
  public final TextView stockOptionSummary;

  @NonNull
  public final TextView stockOptionSummary1;

  @NonNull
  public final AutofitTextView stockOptionSummary2;

  /**
   * Private; only bind creates instances, after every lookup succeeded.
   */
  private StockInfoMsgBinding(@NonNull RelativeLayout rootView, @NonNull TextView earningsRate,
      @NonNull TextView lossRate, @NonNull TextView rate, @NonNull AutofitTextView score,
      @NonNull TextView stockOptionSummary, @NonNull TextView stockOptionSummary1,
      @NonNull AutofitTextView stockOptionSummary2) {
    this.rootView = rootView;
    this.earningsRate = earningsRate;
    this.lossRate = lossRate;
    this.rate = rate;
    this.score = score;
    this.stockOptionSummary = stockOptionSummary;
    this.stockOptionSummary1 = stockOptionSummary1;
    this.stockOptionSummary2 = stockOptionSummary2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StockInfoMsgBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout attributes wait until the view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StockInfoMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the return value the inflated root, which bind casts to RelativeLayout.
    // Attaching below needs a non-null parent.
    View root = inflater.inflate(R.layout.stock_info_msg_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StockInfoMsgBinding bind(@NonNull View rootView) {
    // id holds the lookup in progress so a missing view can be reported by resource name.
    int id;
    // Each break jumps past the return to the throw, leaving id at the lookup that returned null.
    missingId: {
      id = R.id.earnings_rate;
      TextView earningsRate = rootView.findViewById(id);
      if (earningsRate == null) {
        break missingId;
      }

      id = R.id.loss_rate;
      TextView lossRate = rootView.findViewById(id);
      if (lossRate == null) {
        break missingId;
      }

      id = R.id.rate;
      TextView rate = rootView.findViewById(id);
      if (rate == null) {
        break missingId;
      }

      id = R.id.socre;
      // The result is assigned to AutofitTextView, so a view of another class under this ID raises
      // ClassCastException rather than the missing-view error.
      AutofitTextView score = rootView.findViewById(id);
      if (score == null) {
        break missingId;
      }

      id = R.id.stock_option_summary;
      TextView stockOptionSummary = rootView.findViewById(id);
      if (stockOptionSummary == null) {
        break missingId;
      }

      id = R.id.stock_option_summary1;
      TextView stockOptionSummary1 = rootView.findViewById(id);
      if (stockOptionSummary1 == null) {
        break missingId;
      }

      id = R.id.stock_option_summary2;
      AutofitTextView stockOptionSummary2 = rootView.findViewById(id);
      if (stockOptionSummary2 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a RelativeLayout.
      return new StockInfoMsgBinding((RelativeLayout) rootView, earningsRate, lossRate, rate,
          score, stockOptionSummary, stockOptionSummary1, stockOptionSummary2);
    }
    // For example, if loss_rate is absent, earnings_rate passes, id is R.id.loss_rate, and the
    // message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
