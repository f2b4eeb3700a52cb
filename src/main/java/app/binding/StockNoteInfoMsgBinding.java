/*
 * Binds the stock_note_info_msg_view layout: a LinearLayout root with two required TextViews. Both
 * inflate overloads feed the inflated view to bind, which builds the instance or throws with the
 * missing view's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.jalvorix.app.a.R;

public final class StockNoteInfoMsgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView customIndicator;

  @NonNull
  public final TextView customNote;

  /**
   * Private; bind calls it only when both lookups returned non-null views.
   */
  private StockNoteInfoMsgBinding(@NonNull LinearLayout rootView,
      @NonNull TextView customIndicator, @NonNull TextView customNote) {
    this.rootView = rootView;
    this.customIndicator = customIndicator;
    this.customNote = customNote;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StockNoteInfoMsgBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent, so the root's layout attributes wait until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StockNoteInfoMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view the inflated root; attaching below needs a non-null parent.
    View root = inflater.inflate(R.layout.stock_note_info_msg_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StockNoteInfoMsgBinding bind(@NonNull View rootView) {
    // id holds the lookup in progress so a missing view can be reported by resource name.
    int id;
    // If customIndicator is missing, customNote is not searched, so only the first missing view is
    // reported.
    missingId: {
      id = R.id.customIndicator;
      TextView customIndicator = rootView.findViewById(id);
      if (customIndicator == null) {
        break missingId;
      }

      id = R.id.customNote;
      TextView customNote = rootView.findViewById(id);
      if (customNote == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new StockNoteInfoMsgBinding((LinearLayout) rootView, customIndicator, customNote);
    }
    // id here is the ID whose lookup returned null, turned into its package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
