package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import cn.jalvorix.app.a.R;

import h.j0;
import h.k0_2;

/**
 * Holds the views of R.layout.activity_modify_indicator: an edit button, a revert button and the
 * parameter text fields for each of the BOLL, KDJ, MA, MACD and VOL groups. Every field is set
 * once in the constructor and never reassigned, so a held reference stays valid for the life of
 * this binding.
 */
public final class ModifyIndicatorBinding implements e3.c {
  @j0
  private final CoordinatorLayout rootView;

  @j0
  public final ImageView bollEditBtn;

  @j0
  public final TextView bollM;

  @j0
  public final TextView bollN;

  @j0
  public final Button bollRevertBtn;

  @j0
  public final ImageView kdjEditBtn;

  @j0
  public final TextView kdjM1;

  @j0
  public final TextView kdjM2;

  @j0
  public final TextView kdjN;

  @j0
  public final Button kdjRevertBtn;

  @j0
  public final ImageView maEditBtn;

  @j0
  public final TextView maMa1;

  @j0
  public final TextView maMa2;

  @j0
  public final TextView maMa3;

  @j0
  public final TextView maMa4;

  @j0
  public final TextView maMa5;

  @j0
  public final Button maRevertBtn;

  @j0
  public final ImageView macdEditBtn;

  @j0
  public final TextView macdLong;

  @j0
  public final TextView macdM;

  @j0
  public final Button macdRevertBtn;

  @j0
  public final TextView macdShort;

  @j0
  public final ImageView volEditBtn;

  @j0
  public final Button volRevertBtn;

  @j0
  public final TextView volVol1;

  @j0
  public final TextView volVol2;

  /**
   * Private so that instances come only from bind(), which has already checked that every view
   * exists. Arguments must follow the field order, because most neighbours share a type and a swap
   * would still compile.
   */
  private ModifyIndicatorBinding(@j0 CoordinatorLayout rootView, @j0 ImageView bollEditBtn,
      @j0 TextView bollM, @j0 TextView bollN, @j0 Button bollRevertBtn,
      @j0 ImageView kdjEditBtn, @j0 TextView kdjM1, @j0 TextView kdjM2,
      @j0 TextView kdjN, @j0 Button kdjRevertBtn, @j0 ImageView maEditBtn,
      @j0 TextView maMa1, @j0 TextView maMa2, @j0 TextView maMa3,
      @j0 TextView maMa4, @j0 TextView maMa5, @j0 Button maRevertBtn,
      @j0 ImageView macdEditBtn, @j0 TextView macdLong, @j0 TextView macdM,
      @j0 Button macdRevertBtn, @j0 TextView macdShort, @j0 ImageView volEditBtn,
      @j0 Button volRevertBtn, @j0 TextView volVol1, @j0 TextView volVol2) {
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
  @j0
  public CoordinatorLayout a() {
    return rootView;
  }

  @j0
  public static ModifyIndicatorBinding inflate(@j0 LayoutInflater inflater) {
    // Inflates without a parent, so layout params from the root tag of the XML are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @j0
  public static ModifyIndicatorBinding inflate(@j0 LayoutInflater inflater,
      @k0_2 ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the call returns the layout root
    // itself rather than the parent. That root is what bind() needs, and addView below does the
    // attaching.
    View root = inflater.inflate(R.layout.activity_modify_indicator, parent, false);
    // parent may be null only when attachToParent is false. A null parent with attachToParent true
    // fails with a NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @j0
  public static ModifyIndicatorBinding bind(@j0 View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Each lookup stores its id before searching, so on a break, id names the first view that was
    // not found. Lookups run in field order and stop at the first miss; later views are not
    // checked.
    missingId: {
      id = R.ViewIds.boll_edit_btn;
      ImageView bollEditBtn = rootView.findViewById(id);
      if (bollEditBtn == null) {
        break missingId;
      }

      id = R.ViewIds.boll_m;
      TextView bollM = rootView.findViewById(id);
      if (bollM == null) {
        break missingId;
      }

      id = R.ViewIds.boll_n;
      TextView bollN = rootView.findViewById(id);
      if (bollN == null) {
        break missingId;
      }

      id = R.ViewIds.boll_revert_btn;
      Button bollRevertBtn = rootView.findViewById(id);
      if (bollRevertBtn == null) {
        break missingId;
      }

      id = R.ViewIds.kdj_edit_btn;
      ImageView kdjEditBtn = rootView.findViewById(id);
      if (kdjEditBtn == null) {
        break missingId;
      }

      id = R.ViewIds.kdj_m1;
      TextView kdjM1 = rootView.findViewById(id);
      if (kdjM1 == null) {
        break missingId;
      }

      id = R.ViewIds.kdj_m2;
      TextView kdjM2 = rootView.findViewById(id);
      if (kdjM2 == null) {
        break missingId;
      }

      id = R.ViewIds.kdj_n;
      TextView kdjN = rootView.findViewById(id);
      if (kdjN == null) {
        break missingId;
      }

      id = R.ViewIds.kdj_revert_btn;
      Button kdjRevertBtn = rootView.findViewById(id);
      if (kdjRevertBtn == null) {
        break missingId;
      }

      id = R.ViewIds.ma_edit_btn;
      ImageView maEditBtn = rootView.findViewById(id);
      if (maEditBtn == null) {
        break missingId;
      }

      id = R.ViewIds.ma_ma1;
      TextView maMa1 = rootView.findViewById(id);
      if (maMa1 == null) {
        break missingId;
      }

      id = R.ViewIds.ma_ma2;
      TextView maMa2 = rootView.findViewById(id);
      if (maMa2 == null) {
        break missingId;
      }

      id = R.ViewIds.ma_ma3;
      TextView maMa3 = rootView.findViewById(id);
      if (maMa3 == null) {
        break missingId;
      }

      id = R.ViewIds.ma_ma4;
      TextView maMa4 = rootView.findViewById(id);
      if (maMa4 == null) {
        break missingId;
      }

      id = R.ViewIds.ma_ma5;
      TextView maMa5 = rootView.findViewById(id);
      if (maMa5 == null) {
        break missingId;
      }

      id = R.ViewIds.ma_revert_btn;
      Button maRevertBtn = rootView.findViewById(id);
      if (maRevertBtn == null) {
        break missingId;
      }

      id = R.ViewIds.macd_edit_btn;
      ImageView macdEditBtn = rootView.findViewById(id);
      if (macdEditBtn == null) {
        break missingId;
      }

      id = R.ViewIds.macd_long;
      TextView macdLong = rootView.findViewById(id);
      if (macdLong == null) {
        break missingId;
      }

      id = R.ViewIds.macd_m;
      TextView macdM = rootView.findViewById(id);
      if (macdM == null) {
        break missingId;
      }

      id = R.ViewIds.macd_revert_btn;
      Button macdRevertBtn = rootView.findViewById(id);
      if (macdRevertBtn == null) {
        break missingId;
      }

      id = R.ViewIds.macd_short;
      TextView macdShort = rootView.findViewById(id);
      if (macdShort == null) {
        break missingId;
      }

      id = R.ViewIds.vol_edit_btn;
      ImageView volEditBtn = rootView.findViewById(id);
      if (volEditBtn == null) {
        break missingId;
      }

      id = R.ViewIds.vol_revert_btn;
      Button volRevertBtn = rootView.findViewById(id);
      if (volRevertBtn == null) {
        break missingId;
      }

      id = R.ViewIds.vol_vol1;
      TextView volVol1 = rootView.findViewById(id);
      if (volVol1 == null) {
        break missingId;
      }

      id = R.ViewIds.vol_vol2;
      TextView volVol2 = rootView.findViewById(id);
      if (volVol2 == null) {
        break missingId;
      }

      // The root must itself be a CoordinatorLayout. Any other root type throws ClassCastException
      // here, after all lookups have passed.
      return new ModifyIndicatorBinding((CoordinatorLayout) rootView, bollEditBtn, bollM, bollN,
          bollRevertBtn, kdjEditBtn, kdjM1, kdjM2, kdjN, kdjRevertBtn, maEditBtn, maMa1, maMa2,
          maMa3, maMa4, maMa5, maRevertBtn, macdEditBtn, macdLong, macdM, macdRevertBtn, macdShort,
          volEditBtn, volRevertBtn, volVol1, volVol2);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message. An id
    // unknown to these resources makes this call throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
