/*
 * Holds typed references to the views of the activity_modify_indicator layout, so callers reach
 * each view through a field instead of repeated id lookups. Both inflate overloads turn the layout
 * into a view tree and pass its root to bind. bind looks up 25 views by id in a fixed order and
 * builds the instance through the private constructor, or throws if any view is absent. The fields
 * form five prefixed groups (boll, kdj, ma, macd, vol), each with one ImageView ending in EditBtn,
 * one Button ending in RevertBtn and two to five TextViews.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import cn.jalvorix.app.a.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/**
 * Instances come only from bind, since the constructor is private. The root is cast to
 * CoordinatorLayout, so the layout's top element must be one.
 */
public final class ModifyIndicatorBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type from View
   * to CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Each public field below holds the view that bind found under the matching id. Every field is
   * final and set once, so an instance stays tied to the tree it was bound from.
   */
  @NonNull
  public final ImageView bollEditBtn;

  @NonNull
  public final TextView bollM;

  @NonNull
  public final TextView bollN;

  @NonNull
  public final Button bollRevertBtn;

  @NonNull
  public final ImageView kdjEditBtn;

  @NonNull
  public final TextView kdjM1;

  @NonNull
  public final TextView kdjM2;

  @NonNull
  public final TextView kdjN;

  @NonNull
  public final Button kdjRevertBtn;

  @NonNull
  public final ImageView maEditBtn;

  @NonNull
  public final TextView maMa1;

  @NonNull
  public final TextView maMa2;

  @NonNull
  public final TextView maMa3;

  @NonNull
  public final TextView maMa4;

  @NonNull
  public final TextView maMa5;

  @NonNull
  public final Button maRevertBtn;

  @NonNull
  public final ImageView macdEditBtn;

  @NonNull
  public final TextView macdLong;

  @NonNull
  public final TextView macdM;

  @NonNull
  public final Button macdRevertBtn;

  @NonNull
  public final TextView macdShort;

  @NonNull
  public final ImageView volEditBtn;

  @NonNull
  public final Button volRevertBtn;

  @NonNull
  public final TextView volVol1;

  @NonNull
  public final TextView volVol2;

  /**
   * Called only from bind, after every lookup has returned non-null, so the NonNull marks hold for
   * every instance.
   */
  private ModifyIndicatorBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView bollEditBtn,
      @NonNull TextView bollM, @NonNull TextView bollN, @NonNull Button bollRevertBtn,
      @NonNull ImageView kdjEditBtn, @NonNull TextView kdjM1, @NonNull TextView kdjM2,
      @NonNull TextView kdjN, @NonNull Button kdjRevertBtn, @NonNull ImageView maEditBtn,
      @NonNull TextView maMa1, @NonNull TextView maMa2, @NonNull TextView maMa3,
      @NonNull TextView maMa4, @NonNull TextView maMa5, @NonNull Button maRevertBtn,
      @NonNull ImageView macdEditBtn, @NonNull TextView macdLong, @NonNull TextView macdM,
      @NonNull Button macdRevertBtn, @NonNull TextView macdShort, @NonNull ImageView volEditBtn,
      @NonNull Button volRevertBtn, @NonNull TextView volVol1, @NonNull TextView volVol2) {
    this.rootView = rootView;
    this.bollEditBtn = bollEditBtn;
    this.bollM = bollM;
    this.bollN = bollN;
    this.bollRevertBtn = bollRevertBtn;
    this.kdjEditBtn = kdjEditBtn;
    this.kdjM1 = kdjM1;
    this.kdjM2 = kdjM2;
    this.kdjN = kdjN;
    this.kdjRevertBtn = kdjRevertBtn;
    this.maEditBtn = maEditBtn;
    this.maMa1 = maMa1;
    this.maMa2 = maMa2;
    this.maMa3 = maMa3;
    this.maMa4 = maMa4;
    this.maMa5 = maMa5;
    this.maRevertBtn = maRevertBtn;
    this.macdEditBtn = macdEditBtn;
    this.macdLong = macdLong;
    this.macdM = macdM;
    this.macdRevertBtn = macdRevertBtn;
    this.macdShort = macdShort;
    this.volEditBtn = volEditBtn;
    this.volRevertBtn = volRevertBtn;
    this.volVol1 = volVol1;
    this.volVol2 = volVol2;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attaching; the caller places the
   * returned root itself.
   */
  @NonNull
  public static ModifyIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because attaching calls parent.addView.
   */
  @NonNull
  public static ModifyIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root itself rather than the
    // parent. A non-null parent still supplies layout params for that root, and attaching is done
    // by hand below.
    View root = inflater.inflate(R.layout.activity_modify_indicator, parent, false);
    // addView appends the root after any children parent already has.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree already built from this layout, not only one from inflate. rootView itself
   * must be a CoordinatorLayout, or the cast at the end throws ClassCastException.
   */
  @NonNull
  public static ModifyIndicatorBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with one break. The
    // block always ends in a return, so control reaches the lines after it only through a break.
    missingId: {
      // Lookups run in field order, and only the first missing view is reported. For example, if
      // both boll_m and vol_vol2 were absent, the message would name boll_m and nothing would be
      // said about vol_vol2.
      id = R.id.boll_edit_btn;
      // findViewById searches rootView and all its descendants. The result is cast to the declared
      // type on assignment, so a view of another type under this id throws ClassCastException, not
      // the missing-view error.
      ImageView bollEditBtn = rootView.findViewById(id);
      if (bollEditBtn == null) {
        break missingId;
      }

      id = R.id.boll_m;
      TextView bollM = rootView.findViewById(id);
      if (bollM == null) {
        break missingId;
      }

      id = R.id.boll_n;
      TextView bollN = rootView.findViewById(id);
      if (bollN == null) {
        break missingId;
      }

      id = R.id.boll_revert_btn;
      Button bollRevertBtn = rootView.findViewById(id);
      if (bollRevertBtn == null) {
        break missingId;
      }

      id = R.id.kdj_edit_btn;
      ImageView kdjEditBtn = rootView.findViewById(id);
      if (kdjEditBtn == null) {
        break missingId;
      }

      id = R.id.kdj_m1;
      TextView kdjM1 = rootView.findViewById(id);
      if (kdjM1 == null) {
        break missingId;
      }

      id = R.id.kdj_m2;
      TextView kdjM2 = rootView.findViewById(id);
      if (kdjM2 == null) {
        break missingId;
      }

      id = R.id.kdj_n;
      TextView kdjN = rootView.findViewById(id);
      if (kdjN == null) {
        break missingId;
      }

      id = R.id.kdj_revert_btn;
      Button kdjRevertBtn = rootView.findViewById(id);
      if (kdjRevertBtn == null) {
        break missingId;
      }

      id = R.id.ma_edit_btn;
      ImageView maEditBtn = rootView.findViewById(id);
      if (maEditBtn == null) {
        break missingId;
      }

      id = R.id.ma_ma1;
      TextView maMa1 = rootView.findViewById(id);
      if (maMa1 == null) {
        break missingId;
      }

      id = R.id.ma_ma2;
      TextView maMa2 = rootView.findViewById(id);
      if (maMa2 == null) {
        break missingId;
      }

      id = R.id.ma_ma3;
      TextView maMa3 = rootView.findViewById(id);
      if (maMa3 == null) {
        break missingId;
      }

      id = R.id.ma_ma4;
      TextView maMa4 = rootView.findViewById(id);
      if (maMa4 == null) {
        break missingId;
      }

      id = R.id.ma_ma5;
      TextView maMa5 = rootView.findViewById(id);
      if (maMa5 == null) {
        break missingId;
      }

      id = R.id.ma_revert_btn;
      Button maRevertBtn = rootView.findViewById(id);
      if (maRevertBtn == null) {
        break missingId;
      }

      id = R.id.macd_edit_btn;
      ImageView macdEditBtn = rootView.findViewById(id);
      if (macdEditBtn == null) {
        break missingId;
      }

      id = R.id.macd_long;
      TextView macdLong = rootView.findViewById(id);
      if (macdLong == null) {
        break missingId;
      }

      id = R.id.macd_m;
      TextView macdM = rootView.findViewById(id);
      if (macdM == null) {
        break missingId;
      }

      id = R.id.macd_revert_btn;
      Button macdRevertBtn = rootView.findViewById(id);
      if (macdRevertBtn == null) {
        break missingId;
      }

      id = R.id.macd_short;
      TextView macdShort = rootView.findViewById(id);
      if (macdShort == null) {
        break missingId;
      }

      id = R.id.vol_edit_btn;
      ImageView volEditBtn = rootView.findViewById(id);
      if (volEditBtn == null) {
        break missingId;
      }

      id = R.id.vol_revert_btn;
      Button volRevertBtn = rootView.findViewById(id);
      if (volRevertBtn == null) {
        break missingId;
      }

      id = R.id.vol_vol1;
      TextView volVol1 = rootView.findViewById(id);
      if (volVol1 == null) {
        break missingId;
      }

      id = R.id.vol_vol2;
      TextView volVol2 = rootView.findViewById(id);
      if (volVol2 == null) {
        break missingId;
      }

      // Reached only when all 25 lookups succeeded. Arguments are matched by position, and many
      // share a type, such as the sixteen TextViews, so swapped arguments would still compile but
      // wire the wrong views.
      return new ModifyIndicatorBinding((CoordinatorLayout) rootView, bollEditBtn, bollM, bollN,
          bollRevertBtn, kdjEditBtn, kdjM1, kdjM2, kdjN, kdjRevertBtn, maEditBtn, maMa1, maMa2,
          maMa3, maMa4, maMa5, maRevertBtn, macdEditBtn, macdLong, macdM, macdRevertBtn, macdShort,
          volEditBtn, volRevertBtn, volVol1, volVol2);
    }
    // id still holds the value from the failing lookup. getResourceName turns it into the
    // package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers never receive a binding with a null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
