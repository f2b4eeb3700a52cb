/*
 * Binds the stock_info_view layout: a LinearLayout root with seven required children, six
 * TextViews and one ImageView. The inflate overloads produce the root view and pass it to bind.
 * bind looks each child up by ID, builds the instance when all are present, and otherwise throws
 * with the resource name of the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.jalvorix.app.a.R;

public final class StockInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fields are declared in lookup order, which only decides which missing view is reported when
   * several are absent.
   */
  @NonNull
  public final TextView infoText1;

  @NonNull
  public final ImageView stockImage;

  @NonNull
  public final TextView infoText2;

  @NonNull
  public final TextView infoText3;

  @NonNull
  public final TextView infoText4;

  @NonNull
  public final TextView stockType;

  @NonNull
  public final TextView type;

  /**
   * Private; reached only from bind once all seven views were found.
   */
  private StockInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView infoText1,
      @NonNull ImageView stockImage, @NonNull TextView infoText2, @NonNull TextView infoText3,
      @NonNull TextView infoText4, @NonNull TextView stockType, @NonNull TextView type) {
    this.rootView = rootView;
    this.infoText1 = infoText1;
    this.stockImage = stockImage;
    this.infoText2 = infoText2;
    this.infoText3 = infoText3;
    this.infoText4 = infoText4;
    this.stockType = stockType;
    this.type = type;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StockInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent, so the root's XML layout attributes take effect only after a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StockInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root suitable LayoutParams. False keeps the return value the inflated
    // root; manual attaching below needs a non-null parent.
    View root = inflater.inflate(R.layout.stock_info_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StockInfoBinding bind(@NonNull View rootView) {
    // id holds the lookup in progress so a missing view can be reported by resource name.
    int id;
    // A break from this block skips construction; id then holds the ID whose findViewById returned
    // null.
    missingId: {
      id = R.id.info_text_1;
      TextView infoText1 = rootView.findViewById(id);
      if (infoText1 == null) {
        break missingId;
      }

      id = R.id.stock_image;
      // A view under stock_image that is not an ImageView raises ClassCastException here, not the
      // missing-view error.
      ImageView stockImage = rootView.findViewById(id);
      if (stockImage == null) {
        break missingId;
      }

      id = R.id.info_text_2;
      TextView infoText2 = rootView.findViewById(id);
      if (infoText2 == null) {
        break missingId;
      }

      id = R.id.info_text_3;
      TextView infoText3 = rootView.findViewById(id);
      if (infoText3 == null) {
        break missingId;
      }

      id = R.id.info_text_4;
      TextView infoText4 = rootView.findViewById(id);
      if (infoText4 == null) {
        break missingId;
      }

      id = R.id.stock_type;
      TextView stockType = rootView.findViewById(id);
      if (stockType == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = rootView.findViewById(id);
      if (type == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and throws ClassCastException otherwise.
      return new StockInfoBinding((LinearLayout) rootView, infoText1, stockImage, infoText2,
          infoText3, infoText4, stockType, type);
    }
    // For example, if info_text_3 is absent, the first three lookups pass. The message then ends
    // with the full name of R.id.info_text_3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
