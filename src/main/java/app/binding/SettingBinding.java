package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import cn.jalvorix.app.a.R;
import cn.jalvorix.app.baseui.view.CircleImageView;

import h.j0;
import h.k0_2;

/**
 * Holds the views of R.layout.activity_setting. Most rows are a LinearLayout with a TextView
 * beside it for the shown value, such as mobileView with mobileText and nickView with nickText.
 * All 22 views are required.
 */
public final class SettingBinding implements e3.c {
  @j0
  private final CoordinatorLayout rootView;

  @j0
  public final Button btnLogout;

  @j0
  public final TextView cacheCountText;

  @j0
  public final LinearLayout clearCache;

  @j0
  public final LinearLayout closeAccountView;

  @j0
  public final TextView contactMineText;

  @j0
  public final LinearLayout contactMineView;

  @j0
  public final LinearLayout contactUsView;

  @j0
  public final CircleImageView headImage;

  @j0
  public final LinearLayout invitedView;

  @j0
  public final TextView mobileText;

  @j0
  public final LinearLayout mobileView;

  @j0
  public final LinearLayout modifyIndicator;

  @j0
  public final TextView moreServiceTag;

  @j0
  public final LinearLayout moreServiceView;

  @j0
  public final TextView nickText;

  @j0
  public final LinearLayout nickView;

  @j0
  public final LinearLayout privacyView;

  @j0
  public final LinearLayout selectPhoto;

  @j0
  public final LinearLayout serviceView;

  @j0
  public final TextView versionText;

  @j0
  public final TextView vipText;

  @j0
  public final LinearLayout vipView;

  /**
   * Private; only bind() constructs this class, after every lookup has succeeded. The parameter
   * order must match the field order, because many arguments share the LinearLayout or TextView
   * type and a swap would go unnoticed by the compiler.
   */
  private SettingBinding(@j0 CoordinatorLayout rootView, @j0 Button btnLogout,
      @j0 TextView cacheCountText, @j0 LinearLayout clearCache,
      @j0 LinearLayout closeAccountView, @j0 TextView contactMineText,
      @j0 LinearLayout contactMineView, @j0 LinearLayout contactUsView,
      @j0 CircleImageView headImage, @j0 LinearLayout invitedView,
      @j0 TextView mobileText, @j0 LinearLayout mobileView,
      @j0 LinearLayout modifyIndicator, @j0 TextView moreServiceTag,
      @j0 LinearLayout moreServiceView, @j0 TextView nickText,
      @j0 LinearLayout nickView, @j0 LinearLayout privacyView,
      @j0 LinearLayout selectPhoto, @j0 LinearLayout serviceView,
      @j0 TextView versionText, @j0 TextView vipText, @j0 LinearLayout vipView) {
    this.rootView = rootView;
    this.btnLogout = btnLogout;
    this.cacheCountText = cacheCountText;
    this.clearCache = clearCache;
    this.closeAccountView = closeAccountView;
    this.contactMineText = contactMineText;
    this.contactMineView = contactMineView;
    this.contactUsView = contactUsView;
    this.headImage = headImage;
    this.invitedView = invitedView;
    this.mobileText = mobileText;
    this.mobileView = mobileView;
    this.modifyIndicator = modifyIndicator;
    this.moreServiceTag = moreServiceTag;
    this.moreServiceView = moreServiceView;
    this.nickText = nickText;
    this.nickView = nickView;
    this.privacyView = privacyView;
    this.selectPhoto = selectPhoto;
    this.serviceView = serviceView;
    this.versionText = versionText;
    this.vipText = vipText;
    this.vipView = vipView;
  }

  @Override
  @j0
  public CoordinatorLayout a() {
    return rootView;
  }

  @j0
  public static SettingBinding inflate(@j0 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @j0
  public static SettingBinding inflate(@j0 LayoutInflater inflater, @k0_2 ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root that bind()
    // expects, not the parent. Attaching is done separately by addView, and parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @j0
  public static SettingBinding bind(@j0 View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // id is reassigned before each findViewById, so after a break it holds the id of the first
    // missing view. Views after that one are not searched, and only one missing view is reported
    // per failure.
    missingId: {
      id = R.ViewIds.btn_logout;
      Button btnLogout = rootView.findViewById(id);
      if (btnLogout == null) {
        break missingId;
      }

      // The id is cacheCount_text, in mixed case, while the field is cacheCountText.
      id = R.ViewIds.cacheCount_text;
      TextView cacheCountText = rootView.findViewById(id);
      if (cacheCountText == null) {
        break missingId;
      }

      id = R.ViewIds.clear_cache;
      LinearLayout clearCache = rootView.findViewById(id);
      if (clearCache == null) {
        break missingId;
      }

      id = R.ViewIds.close_account_view;
      LinearLayout closeAccountView = rootView.findViewById(id);
      if (closeAccountView == null) {
        break missingId;
      }

      id = R.ViewIds.contact_mine_text;
      TextView contactMineText = rootView.findViewById(id);
      if (contactMineText == null) {
        break missingId;
      }

      id = R.ViewIds.contact_mine_view;
      LinearLayout contactMineView = rootView.findViewById(id);
      if (contactMineView == null) {
        break missingId;
      }

      id = R.ViewIds.contact_us_view;
      LinearLayout contactUsView = rootView.findViewById(id);
      if (contactUsView == null) {
        break missingId;
      }

      id = R.ViewIds.head_image;
      CircleImageView headImage = rootView.findViewById(id);
      if (headImage == null) {
        break missingId;
      }

      id = R.ViewIds.invited_view;
      LinearLayout invitedView = rootView.findViewById(id);
      if (invitedView == null) {
        break missingId;
      }

      id = R.ViewIds.mobile_text;
      TextView mobileText = rootView.findViewById(id);
      if (mobileText == null) {
        break missingId;
      }

      id = R.ViewIds.mobile_view;
      LinearLayout mobileView = rootView.findViewById(id);
      if (mobileView == null) {
        break missingId;
      }

      id = R.ViewIds.modify_indicator;
      LinearLayout modifyIndicator = rootView.findViewById(id);
      if (modifyIndicator == null) {
        break missingId;
      }

      id = R.ViewIds.more_service_tag;
      TextView moreServiceTag = rootView.findViewById(id);
      if (moreServiceTag == null) {
        break missingId;
      }

      id = R.ViewIds.more_service_view;
      LinearLayout moreServiceView = rootView.findViewById(id);
      if (moreServiceView == null) {
        break missingId;
      }

      id = R.ViewIds.nick_text;
      TextView nickText = rootView.findViewById(id);
      if (nickText == null) {
        break missingId;
      }

      id = R.ViewIds.nick_view;
      LinearLayout nickView = rootView.findViewById(id);
      if (nickView == null) {
        break missingId;
      }

      id = R.ViewIds.privacy_view;
      LinearLayout privacyView = rootView.findViewById(id);
      if (privacyView == null) {
        break missingId;
      }

      id = R.ViewIds.select_photo;
      LinearLayout selectPhoto = rootView.findViewById(id);
      if (selectPhoto == null) {
        break missingId;
      }

      id = R.ViewIds.service_view;
      LinearLayout serviceView = rootView.findViewById(id);
      if (serviceView == null) {
        break missingId;
      }

      id = R.ViewIds.version_text;
      TextView versionText = rootView.findViewById(id);
      if (versionText == null) {
        break missingId;
      }

      id = R.ViewIds.vip_text;
      TextView vipText = rootView.findViewById(id);
      if (vipText == null) {
        break missingId;
      }

      id = R.ViewIds.vip_view;
      LinearLayout vipView = rootView.findViewById(id);
      if (vipView == null) {
        break missingId;
      }

      // The cast requires a CoordinatorLayout root. Any other root type throws ClassCastException
      // even though every child view was found.
      return new SettingBinding((CoordinatorLayout) rootView, btnLogout, cacheCountText, clearCache,
          closeAccountView, contactMineText, contactMineView, contactUsView, headImage,
          invitedView, mobileText, mobileView, modifyIndicator, moreServiceTag, moreServiceView,
          nickText, nickView, privacyView, selectPhoto, serviceView, versionText, vipText, vipView);
    }
    // The raw id is resolved to its resource name for the message. An id missing from these
    // resources makes getResourceName throw first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
