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

import h.j0;
import h.k0_2;

/**
 * Holds the views of the activity_main layout, with a RelativeLayout root; all fields are final
 * and never null.
 */
public final class MainActivityBinding implements e3.c {
  @j0
  private final RelativeLayout rootView;

  @j0
  public final AppBarLayout appBarLayout;

  @j0
  public final ImageView focusTipsArrow;

  @j0
  public final TextView focusTipsText;

  @j0
  public final LinearLayout focusTipsLayout;

  @j0
  public final ImageView settingButton;

  @j0
  public final XTabLayout tabLayout;

  @j0
  public final Toolbar toolbar;

  @j0
  public final ViewPager viewPager;

  /**
   * The parameter order is layout, arrow, text, while the fields are declared arrow, text, layout;
   * the assignments below map them by name.
   */
  private MainActivityBinding(@j0 RelativeLayout rootView,
      @j0 AppBarLayout appBarLayout, @j0 LinearLayout focusTipsLayout,
      @j0 ImageView focusTipsArrow, @j0 TextView focusTipsText,
      @j0 ImageView settingButton, @j0 XTabLayout tabLayout, @j0 Toolbar toolbar,
      @j0 ViewPager viewPager) {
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
  @j0
  public RelativeLayout a() {
    return rootView;
  }

  @j0
  public static MainActivityBinding inflate(@j0 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @j0
  public static MainActivityBinding inflate(@j0 LayoutInflater inflater, @k0_2 ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @j0
  public static MainActivityBinding bind(@j0 View rootView) {
    // Each lookup records its ID first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.ViewIds.appbarlayout;
      AppBarLayout appBarLayout = rootView.findViewById(R.ViewIds.appbarlayout);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.ViewIds.focusTips;
      LinearLayout focusTipsLayout = rootView.findViewById(R.ViewIds.focusTips);
      if (focusTipsLayout == null) {
        break missingId;
      }

      id = R.ViewIds.focusTipsArrow;
      ImageView focusTipsArrow = rootView.findViewById(R.ViewIds.focusTipsArrow);
      if (focusTipsArrow == null) {
        break missingId;
      }

      id = R.ViewIds.focusTipsText;
      TextView focusTipsText = rootView.findViewById(R.ViewIds.focusTipsText);
      if (focusTipsText == null) {
        break missingId;
      }

      id = R.ViewIds.setting_button;
      ImageView settingButton = rootView.findViewById(R.ViewIds.setting_button);
      if (settingButton == null) {
        break missingId;
      }

      id = R.ViewIds.tabLayout;
      XTabLayout tabLayout = rootView.findViewById(R.ViewIds.tabLayout);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.ViewIds.toolbar;
      Toolbar toolbar = rootView.findViewById(R.ViewIds.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = R.ViewIds.viewPager;
      ViewPager viewPager = rootView.findViewById(R.ViewIds.viewPager);
      if (viewPager == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order (layout, arrow, text), not the
      // order the fields are declared in.
      return new MainActivityBinding((RelativeLayout) rootView, appBarLayout, focusTipsLayout, focusTipsArrow, focusTipsText, settingButton, tabLayout, toolbar, viewPager);
    }
    // Reached only through a break; id then holds the ID that failed to resolve.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
