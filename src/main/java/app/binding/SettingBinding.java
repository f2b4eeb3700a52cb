/*
 * Binds the activity_setting layout, whose CoordinatorLayout root holds the 22 views this class
 * exposes: 13 LinearLayouts, 7 TextViews, a Button and a CircleImageView. inflate builds the tree
 * and passes its root to bind. bind resolves each id in declaration order and returns an instance
 * only when every view is present. Otherwise it throws a NullPointerException naming the first id
 * it could not find. The public fields are final and stay tied to the tree bound at creation, so
 * rebinding a new tree needs a new instance.
 */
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/**
 * Instances are made only through bind; the private constructor keeps every field non-null.
 */
public final class SettingBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Declared as android.widget.Button, so the view under btn_logout must be a Button or a subclass
   * of it.
   */
  @NonNull
  public final Button btnLogout;

  @NonNull
  public final TextView cacheCountText;

  @NonNull
  public final LinearLayout clearCache;

  @NonNull
  public final LinearLayout closeAccountView;

  @NonNull
  public final TextView contactMineText;

  @NonNull
  public final LinearLayout contactMineView;

  @NonNull
  public final LinearLayout contactUsView;

  /**
   * Typed as the project's CircleImageView, so the layout must use that class under head_image, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CircleImageView headImage;

  @NonNull
  public final LinearLayout invitedView;

  @NonNull
  public final TextView mobileText;

  @NonNull
  public final LinearLayout mobileView;

  @NonNull
  public final LinearLayout modifyIndicator;

  @NonNull
  public final TextView moreServiceTag;

  @NonNull
  public final LinearLayout moreServiceView;

  @NonNull
  public final TextView nickText;

  @NonNull
  public final LinearLayout nickView;

  @NonNull
  public final LinearLayout privacyView;

  @NonNull
  public final LinearLayout selectPhoto;

  @NonNull
  public final LinearLayout serviceView;

  @NonNull
  public final TextView versionText;

  @NonNull
  public final TextView vipText;

  @NonNull
  public final LinearLayout vipView;

  /**
   * Parameters follow field order. Thirteen LinearLayouts and seven TextViews share types, so a
   * misordered argument would compile yet bind the wrong view.
   */
  private SettingBinding(@NonNull CoordinatorLayout rootView, @NonNull Button btnLogout,
      @NonNull TextView cacheCountText, @NonNull LinearLayout clearCache,
      @NonNull LinearLayout closeAccountView, @NonNull TextView contactMineText,
      @NonNull LinearLayout contactMineView, @NonNull LinearLayout contactUsView,
      @NonNull CircleImageView headImage, @NonNull LinearLayout invitedView,
      @NonNull TextView mobileText, @NonNull LinearLayout mobileView,
      @NonNull LinearLayout modifyIndicator, @NonNull TextView moreServiceTag,
      @NonNull LinearLayout moreServiceView, @NonNull TextView nickText,
      @NonNull LinearLayout nickView, @NonNull LinearLayout privacyView,
      @NonNull LinearLayout selectPhoto, @NonNull LinearLayout serviceView,
      @NonNull TextView versionText, @NonNull TextView vipText, @NonNull LinearLayout vipView) {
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
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as a null parent with no attaching; the caller adds the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root. A non-null parent lends it
    // layout params, and addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    // If attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any tree built from this layout; a root that is not a CoordinatorLayout fails the cast
   * before construction.
   */
  @NonNull
  public static SettingBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // A failed lookup breaks out of this block; control passes below it only by a break, because
    // the block ends in a return.
    missingId: {
      // Only the first missing view in this order is reported. For example, if btn_logout and
      // vip_view were both absent, only btn_logout is named.
      id = R.id.btn_logout;
      Button btnLogout = rootView.findViewById(id);
      if (btnLogout == null) {
        break missingId;
      }

      // This id is spelled cacheCount_text, with mixed case, while the field is cacheCountText.
      // Lookups must use the id exactly as spelled.
      id = R.id.cacheCount_text;
      TextView cacheCountText = rootView.findViewById(id);
      if (cacheCountText == null) {
        break missingId;
      }

      id = R.id.clear_cache;
      LinearLayout clearCache = rootView.findViewById(id);
      if (clearCache == null) {
        break missingId;
      }

      id = R.id.close_account_view;
      LinearLayout closeAccountView = rootView.findViewById(id);
      if (closeAccountView == null) {
        break missingId;
      }

      id = R.id.contact_mine_text;
      TextView contactMineText = rootView.findViewById(id);
      if (contactMineText == null) {
        break missingId;
      }

      id = R.id.contact_mine_view;
      LinearLayout contactMineView = rootView.findViewById(id);
      if (contactMineView == null) {
        break missingId;
      }

      id = R.id.contact_us_view;
      LinearLayout contactUsView = rootView.findViewById(id);
      if (contactUsView == null) {
        break missingId;
      }

      id = R.id.head_image;
      CircleImageView headImage = rootView.findViewById(id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.invited_view;
      LinearLayout invitedView = rootView.findViewById(id);
      if (invitedView == null) {
        break missingId;
      }

      id = R.id.mobile_text;
      TextView mobileText = rootView.findViewById(id);
      if (mobileText == null) {
        break missingId;
      }

      id = R.id.mobile_view;
      LinearLayout mobileView = rootView.findViewById(id);
      if (mobileView == null) {
        break missingId;
      }

      id = R.id.modify_indicator;
      LinearLayout modifyIndicator = rootView.findViewById(id);
      if (modifyIndicator == null) {
        break missingId;
      }

      // The field moreServiceTag is a TextView, while its neighbour moreServiceView is a
      // LinearLayout; the declared type at each lookup must match the layout.
      id = R.id.more_service_tag;
      TextView moreServiceTag = rootView.findViewById(id);
      if (moreServiceTag == null) {
        break missingId;
      }

      id = R.id.more_service_view;
      LinearLayout moreServiceView = rootView.findViewById(id);
      if (moreServiceView == null) {
        break missingId;
      }

      id = R.id.nick_text;
      TextView nickText = rootView.findViewById(id);
      if (nickText == null) {
        break missingId;
      }

      id = R.id.nick_view;
      LinearLayout nickView = rootView.findViewById(id);
      if (nickView == null) {
        break missingId;
      }

      id = R.id.privacy_view;
      LinearLayout privacyView = rootView.findViewById(id);
      if (privacyView == null) {
        break missingId;
      }

      id = R.id.select_photo;
      LinearLayout selectPhoto = rootView.findViewById(id);
      if (selectPhoto == null) {
        break missingId;
      }

      id = R.id.service_view;
      LinearLayout serviceView = rootView.findViewById(id);
      if (serviceView == null) {
        break missingId;
      }

      id = R.id.version_text;
      TextView versionText = rootView.findViewById(id);
      if (versionText == null) {
        break missingId;
      }

      id = R.id.vip_text;
      TextView vipText = rootView.findViewById(id);
      if (vipText == null) {
        break missingId;
      }

      id = R.id.vip_view;
      LinearLayout vipView = rootView.findViewById(id);
      if (vipView == null) {
        break missingId;
      }

      // Reached only when all 22 lookups succeeded; the argument order must match the
      // constructor's parameters.
      return new SettingBinding((CoordinatorLayout) rootView, btnLogout, cacheCountText, clearCache,
          closeAccountView, contactMineText, contactMineView, contactUsView, headImage,
          invitedView, mobileText, mobileView, modifyIndicator, moreServiceTag, moreServiceView,
          nickText, nickView, privacyView, selectPhoto, serviceView, versionText, vipText, vipView);
    }
    // id still holds the failing lookup's value; getResourceName turns it into package:type/entry
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
