/*
 * Holds typed references to the root and fourteen required child views of the activity_buy_vip
 * layout, so callers use final fields instead of repeated lookups. Both inflate overloads hand
 * their inflated view to bind. bind resolves each child by ID in a fixed order. It then builds the
 * instance, or throws with the resource name of the first child it could not find. The views form
 * three button, check image and price groups, plus one more button and price, an image and two
 * text views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.jalvorix.app.a.R;

public final class BuyVipBinding implements ViewBinding {
  /**
   * Returned only through getRoot and typed as LinearLayout, because bind casts the root view to
   * that class before storing it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buyButton;

  @NonNull
  public final Button buyMonthButton;

  @NonNull
  public final ImageView buyMonthCheck;

  @NonNull
  public final TextView buyMonthPrice;

  @NonNull
  public final TextView buyPrice;

  @NonNull
  public final Button buyWeekButton;

  @NonNull
  public final ImageView buyWeekCheck;

  @NonNull
  public final TextView buyWeekPrice;

  @NonNull
  public final Button buyYearButton;

  @NonNull
  public final ImageView buyYearCheck;

  @NonNull
  public final TextView buyYearPrice;

  @NonNull
  public final ImageView vipIcon;

  @NonNull
  public final TextView vipInfoText;

  @NonNull
  public final TextView vipTipText;

  private BuyVipBinding(@NonNull LinearLayout rootView, @NonNull Button buyButton,
      @NonNull Button buyMonthButton, @NonNull ImageView buyMonthCheck,
      @NonNull TextView buyMonthPrice, @NonNull TextView buyPrice, @NonNull Button buyWeekButton,
      @NonNull ImageView buyWeekCheck, @NonNull TextView buyWeekPrice,
      @NonNull Button buyYearButton, @NonNull ImageView buyYearCheck, @NonNull TextView buyYearPrice,
      @NonNull ImageView vipIcon, @NonNull TextView vipInfoText, @NonNull TextView vipTipText) {
    this.rootView = rootView;
    this.buyButton = buyButton;
    this.buyMonthButton = buyMonthButton;
    this.buyMonthCheck = buyMonthCheck;
    this.buyMonthPrice = buyMonthPrice;
    this.buyPrice = buyPrice;
    this.buyWeekButton = buyWeekButton;
    this.buyWeekCheck = buyWeekCheck;
    this.buyWeekPrice = buyWeekPrice;
    this.buyYearButton = buyYearButton;
    this.buyYearCheck = buyYearCheck;
    this.buyYearPrice = buyYearPrice;
    this.vipIcon = vipIcon;
    this.vipInfoText = vipInfoText;
    this.vipTipText = vipTipText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuyVipBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes in the XML are not turned into LayoutParams
    // until some container adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuyVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed so the root gets LayoutParams suited to it. False keeps the return
    // value the inflated root instead of the parent, which is the view bind must receive.
    View root = inflater.inflate(R.layout.activity_buy_vip, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; parent must then be non-null or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuyVipBinding bind(@NonNull View rootView) {
    // id holds the lookup in progress so a missing view can be reported by resource name.
    int id;
    // Leaving this block by break skips the constructor call and lands on the throw, with id still
    // holding the ID whose lookup returned null. Later views are not searched, so only the first
    // missing one is reported.
    missingId: {
      id = R.id.btn_buy;
      // findViewById searches rootView itself and its descendants and returns null on no match.
      // Because the result is assigned to Button, a view of another class under this ID raises
      // ClassCastException instead of the missing-view error.
      Button buyButton = rootView.findViewById(id);
      if (buyButton == null) {
        break missingId;
      }

      id = R.id.buy_month;
      Button buyMonthButton = rootView.findViewById(id);
      if (buyMonthButton == null) {
        break missingId;
      }

      id = R.id.buy_month_check;
      ImageView buyMonthCheck = rootView.findViewById(id);
      if (buyMonthCheck == null) {
        break missingId;
      }

      id = R.id.buy_month_price;
      TextView buyMonthPrice = rootView.findViewById(id);
      if (buyMonthPrice == null) {
        break missingId;
      }

      id = R.id.buy_price;
      TextView buyPrice = rootView.findViewById(id);
      if (buyPrice == null) {
        break missingId;
      }

      id = R.id.buy_week;
      Button buyWeekButton = rootView.findViewById(id);
      if (buyWeekButton == null) {
        break missingId;
      }

      id = R.id.buy_week_check;
      ImageView buyWeekCheck = rootView.findViewById(id);
      if (buyWeekCheck == null) {
        break missingId;
      }

      id = R.id.buy_week_price;
      TextView buyWeekPrice = rootView.findViewById(id);
      if (buyWeekPrice == null) {
        break missingId;
      }

      id = R.id.buy_year;
      Button buyYearButton = rootView.findViewById(id);
      if (buyYearButton == null) {
        break missingId;
      }

      id = R.id.buy_year_check;
      ImageView buyYearCheck = rootView.findViewById(id);
      if (buyYearCheck == null) {
        break missingId;
      }

      id = R.id.buy_year_price;
      TextView buyYearPrice = rootView.findViewById(id);
      if (buyYearPrice == null) {
        break missingId;
      }

      id = R.id.vip_icon;
      ImageView vipIcon = rootView.findViewById(id);
      if (vipIcon == null) {
        break missingId;
      }

      id = R.id.vip_info_text;
      TextView vipInfoText = rootView.findViewById(id);
      if (vipInfoText == null) {
        break missingId;
      }

      id = R.id.vip_tip_text;
      TextView vipTipText = rootView.findViewById(id);
      if (vipTipText == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded. The cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new BuyVipBinding((LinearLayout) rootView, buyButton, buyMonthButton, buyMonthCheck,
          buyMonthPrice, buyPrice, buyWeekButton, buyWeekCheck, buyWeekPrice, buyYearButton,
          buyYearCheck, buyYearPrice, vipIcon, vipInfoText, vipTipText);
    }
    // Converts the numeric ID to its full name in package:id/entry form. For example, if buy_week
    // is absent, the first five lookups pass and the message ends with that ID's name.
    // getResourceName throws Resources.NotFoundException for an ID these resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
