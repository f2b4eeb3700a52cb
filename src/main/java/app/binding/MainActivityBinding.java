/*
 * Binds the activity_main layout: a RelativeLayout root containing an app bar, a toolbar with a
 * settings button, a tab layout, a ViewPager and a focus-tips row made of a container, an arrow
 * and a text. inflate funnels into bind, which finds all eight required views in a fixed sequence
 * and either builds the binding or throws, naming the first ID it could not find. Views are
 * resolved once and held in final fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import cn.jalvorix.app.a.R;

import com.androidkun.xtablayout.XTabLayout;
import com.google.android.material.appbar.AppBarLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class MainActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView focusTipsArrow;

  @NonNull
  public final TextView focusTipsText;

  @NonNull
  public final LinearLayout focusTipsLayout;

  @NonNull
  public final ImageView settingButton;

  /**
   * The tab strip uses XTabLayout from a third-party library instead of the Material TabLayout, so
   * the view at tabLayout must be declared with that class in the layout.
   */
  @NonNull
  public final XTabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager viewPager;

  /**
   * focusTipsLayout comes before focusTipsArrow and focusTipsText in the parameters but after them
   * in the field list; bind passes arguments in this parameter order.
   */
  private MainActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull LinearLayout focusTipsLayout,
      @NonNull ImageView focusTipsArrow, @NonNull TextView focusTipsText,
      @NonNull ImageView settingButton, @NonNull XTabLayout tabLayout, @NonNull Toolbar toolbar,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.focusTipsArrow = focusTipsArrow;
    this.focusTipsText = focusTipsText;
    this.focusTipsLayout = focusTipsLayout;
    this.settingButton = settingButton;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is never asked to attach; with attachToParent true the root is added below, so
    // parent must not be null in that case.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.appbarlayout;
      AppBarLayout appBarLayout = rootView.findViewById(R.id.appbarlayout);
      if (appBarLayout == null) {
        break missingId;
      }

      // ID focusTips is the container for the arrow and the text and is bound to the field
      // focusTipsLayout, so the field name and the ID differ.
      id = R.id.focusTips;
      LinearLayout focusTipsLayout = rootView.findViewById(R.id.focusTips);
      if (focusTipsLayout == null) {
        break missingId;
      }

      id = R.id.focusTipsArrow;
      ImageView focusTipsArrow = rootView.findViewById(R.id.focusTipsArrow);
      if (focusTipsArrow == null) {
        break missingId;
      }

      id = R.id.focusTipsText;
      TextView focusTipsText = rootView.findViewById(R.id.focusTipsText);
      if (focusTipsText == null) {
        break missingId;
      }

      // Field settingButton comes from ID setting_button, and appBarLayout above from
      // appbarlayout.
      id = R.id.setting_button;
      ImageView settingButton = rootView.findViewById(R.id.setting_button);
      if (settingButton == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      XTabLayout tabLayout = rootView.findViewById(R.id.tabLayout);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = rootView.findViewById(R.id.viewPager);
      if (viewPager == null) {
        break missingId;
      }

      // Built only after all eight lookups succeed; the cast requires the root element of
      // activity_main to be a RelativeLayout.
      return new MainActivityBinding((RelativeLayout) rootView, appBarLayout, focusTipsLayout, focusTipsArrow, focusTipsText, settingButton, tabLayout, toolbar, viewPager);
    }
    // After a break, id holds the ID that failed; getResourceName turns it into a readable name
    // and throws Resources.NotFoundException if it cannot.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
