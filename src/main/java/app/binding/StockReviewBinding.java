/*
 * Binds the stock review layout, whose CoordinatorLayout root holds two buttons, a
 * MaterialCardView and four of the app's custom views. inflate produces the root and passes it to
 * bind, which resolves seven ids in a fixed order and throws on the first missing one, so every
 * field of a returned instance is non-null. The instance is a plain holder: it keeps only these
 * references and its root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import cn.jalvorix.app.a.R;
import cn.jalvorix.app.a.ui.view.StockInfoMsgView;
import cn.jalvorix.app.a.ui.view.StockInfoView;
import cn.jalvorix.app.a.ui.view.StockNoteInfoView;
import cn.jalvorix.app.a.ui.view.UserHeaderView;

import com.google.android.material.card.MaterialCardView;

import androidx.annotation.NonNull;

import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

public final class StockReviewBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button startReview;

  @NonNull
  public final Button startShare;

  @NonNull
  public final StockInfoMsgView stockInfoMsgView;

  @NonNull
  public final StockInfoView stockInfoView;

  /**
   * Found by the stockNoteInfoMsgView id; its field type is StockNoteInfoView, not
   * StockInfoMsgView, so the two similarly named fields hold different classes.
   */
  @NonNull
  public final StockNoteInfoView stockNoteInfoMsgView;

  /**
   * A separate card found by its own id; both it and stockNoteInfoMsgView must exist for bind to
   * succeed.
   */
  @NonNull
  public final MaterialCardView stockNoteInfoMsgViewRootView;

  @NonNull
  public final UserHeaderView userHeaderView;

  private StockReviewBinding(@NonNull CoordinatorLayout rootView, @NonNull Button startReview,
      @NonNull Button startShare, @NonNull StockInfoMsgView stockInfoMsgView,
      @NonNull StockInfoView stockInfoView, @NonNull StockNoteInfoView stockNoteInfoMsgView,
      @NonNull MaterialCardView stockNoteInfoMsgViewRootView,
      @NonNull UserHeaderView userHeaderView) {
    this.rootView = rootView;
    this.startReview = startReview;
    this.startShare = startShare;
    this.stockInfoMsgView = stockInfoMsgView;
    this.stockInfoView = stockInfoView;
    this.stockNoteInfoMsgView = stockNoteInfoMsgView;
    this.stockNoteInfoMsgViewRootView = stockNoteInfoMsgViewRootView;
    this.userHeaderView = userHeaderView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StockReviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StockReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives layout params without attaching and keeps the
    // returned view the CoordinatorLayout root; addView below attaches it when asked, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_stock_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StockReviewBinding bind(@NonNull View rootView) {
    // On the first required child that is missing, leave the block and report its id.
    int id;
    missingId: {
      id = R.id.start_review;
      Button startReview = rootView.findViewById(id);
      if (startReview == null) {
        break missingId;
      }

      id = R.id.start_share;
      Button startShare = rootView.findViewById(id);
      if (startShare == null) {
        break missingId;
      }

      id = R.id.stockInfoMsgView;
      // A view of another class under this id makes the implicit cast throw ClassCastException
      // rather than yielding null.
      StockInfoMsgView stockInfoMsgView = rootView.findViewById(id);
      if (stockInfoMsgView == null) {
        break missingId;
      }

      id = R.id.stockInfoView;
      StockInfoView stockInfoView = rootView.findViewById(id);
      if (stockInfoView == null) {
        break missingId;
      }

      id = R.id.stockNoteInfoMsgView;
      StockNoteInfoView stockNoteInfoMsgView = rootView.findViewById(id);
      if (stockNoteInfoMsgView == null) {
        break missingId;
      }

      id = R.id.stockNoteInfoMsgView_rootView;
      MaterialCardView stockNoteInfoMsgViewRootView = rootView.findViewById(id);
      if (stockNoteInfoMsgViewRootView == null) {
        break missingId;
      }

      id = R.id.userHeaderView;
      UserHeaderView userHeaderView = rootView.findViewById(id);
      if (userHeaderView == null) {
        break missingId;
      }

      // The cast to CoordinatorLayout throws ClassCastException if bind is given a different root.
      return new StockReviewBinding((CoordinatorLayout) rootView, startReview, startShare,
          stockInfoMsgView, stockInfoView, stockNoteInfoMsgView, stockNoteInfoMsgViewRootView,
          userHeaderView);
    }
    // Example: if stockInfoView exists but stockNoteInfoMsgView does not, id is the latter and the
    // message ends with its package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
