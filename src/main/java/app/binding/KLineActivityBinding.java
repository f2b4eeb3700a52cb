package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.jalvorix.app.a.R;
import cn.jalvorix.app.klinechart.KLineChartView;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.slider.Slider;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of the activity_kline layout, each found once in bind() and kept as a final
 * field, so callers reach views without repeated lookups.
 */
public final class KLineActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ScrollView detailScrollView;

  @NonNull
  public final TextView macdText;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final LinearLayout controlView;

  @NonNull
  public final ImageView indicatorButton;

  @NonNull
  public final TextView changeText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView ma10Text;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView ma20Text;

  @NonNull
  public final TextView ma5Text;

  @NonNull
  public final ImageView iconBack;

  @NonNull
  public final ImageView settingIcon;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView highText;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final TextView ma60Text;

  @NonNull
  public final ImageView iconForward;

  @NonNull
  public final TextView volumeText;

  @NonNull
  public final FrameLayout chartContainer;

  @NonNull
  public final TextView lowText;

  @NonNull
  public final TextView ma30Text;

  @NonNull
  public final ImageView fullscreenIcon;

  @NonNull
  public final LinearProgressIndicator loadingIndicator;

  @NonNull
  public final KLineChartView klineChart;

  @NonNull
  public final ImageView lowIcon;

  @NonNull
  public final ImageView zoomOutIcon;

  @NonNull
  public final ImageView zoomInIcon;

  @NonNull
  public final TextView openText;

  @NonNull
  public final Slider progressSlider;

  @NonNull
  public final TextView bollText;

  /**
   * Private: instances come only from bind(), which first checks every view is present, so no
   * field here is ever null.
   */
  private KLineActivityBinding(@NonNull RelativeLayout rootView, @NonNull ScrollView detailScrollView,
      @NonNull TextView macdText, @NonNull TextView amountText, @NonNull LinearLayout controlView,
      @NonNull ImageView indicatorButton, @NonNull TextView changeText, @NonNull TextView titleText,
      @NonNull TextView ma10Text, @NonNull TextView dateText, @NonNull TextView ma20Text, @NonNull TextView ma5Text,
      @NonNull ImageView iconBack, @NonNull ImageView settingIcon, @NonNull TextView priceText,
      @NonNull TextView highText, @NonNull ImageView firstIcon, @NonNull TextView ma60Text,
      @NonNull ImageView iconForward, @NonNull TextView volumeText, @NonNull FrameLayout chartContainer,
      @NonNull TextView lowText, @NonNull TextView ma30Text, @NonNull ImageView fullscreenIcon,
      @NonNull LinearProgressIndicator loadingIndicator, @NonNull KLineChartView klineChart,
      @NonNull ImageView lowIcon, @NonNull ImageView zoomOutIcon, @NonNull ImageView zoomInIcon,
      @NonNull TextView openText, @NonNull Slider progressSlider, @NonNull TextView bollText) {
    this.rootView = rootView;
    this.detailScrollView = detailScrollView;
    this.macdText = macdText;
    this.amountText = amountText;
    this.controlView = controlView;
    this.indicatorButton = indicatorButton;
    this.changeText = changeText;
    this.titleText = titleText;
    this.ma10Text = ma10Text;
    this.dateText = dateText;
    this.ma20Text = ma20Text;
    this.ma5Text = ma5Text;
    this.iconBack = iconBack;
    this.settingIcon = settingIcon;
    this.priceText = priceText;
    this.highText = highText;
    this.firstIcon = firstIcon;
    this.ma60Text = ma60Text;
    this.iconForward = iconForward;
    this.volumeText = volumeText;
    this.chartContainer = chartContainer;
    this.lowText = lowText;
    this.ma30Text = ma30Text;
    this.fullscreenIcon = fullscreenIcon;
    this.loadingIndicator = loadingIndicator;
    this.klineChart = klineChart;
    this.lowIcon = lowIcon;
    this.zoomOutIcon = zoomOutIcon;
    this.zoomInIcon = zoomInIcon;
    this.openText = openText;
    this.progressSlider = progressSlider;
    this.bollText = bollText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KLineActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KLineActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_kline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KLineActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so the first missing view can be reported by name.
    int id;
    // Any null lookup breaks out of this block to the shared throw below; only a complete set of
    // views reaches the return.
    missingId: {
      // Plain integer IDs must match the values in R; if resources are renumbered while these
      // literals stay the same, the lookups fail at runtime with no compile error.
      id = 2131230846;
      TextView macdText = rootView.findViewById(2131230846);
      if (macdText == null) {
        break missingId;
      }

      id = 2131230853;
      TextView amountText = rootView.findViewById(2131230853);
      if (amountText == null) {
        break missingId;
      }

      id = 2131230925;
      ImageView settingIcon = rootView.findViewById(2131230925);
      if (settingIcon == null) {
        break missingId;
      }

      id = 2131230926;
      TextView changeText = rootView.findViewById(2131230926);
      if (changeText == null) {
        break missingId;
      }

      id = 2131230927;
      FrameLayout chartContainer = rootView.findViewById(2131230927);
      if (chartContainer == null) {
        break missingId;
      }

      // Named IDs and integer literals are mixed here; both resolve to the same kind of resource
      // ID.
      id = R.id.control_view;
      LinearLayout controlView = rootView.findViewById(R.id.control_view);
      if (controlView == null) {
        break missingId;
      }

      id = 2131231026;
      ImageView firstIcon = rootView.findViewById(2131231026);
      if (firstIcon == null) {
        break missingId;
      }

      id = R.id.icon_back_1;
      ImageView iconBack = rootView.findViewById(R.id.icon_back_1);
      if (iconBack == null) {
        break missingId;
      }

      id = R.id.icon_forward_1;
      ImageView iconForward = rootView.findViewById(R.id.icon_forward_1);
      if (iconForward == null) {
        break missingId;
      }

      id = R.id.indicator_btn;
      ImageView indicatorButton = rootView.findViewById(R.id.indicator_btn);
      if (indicatorButton == null) {
        break missingId;
      }

      id = 2131231098;
      KLineChartView klineChart = rootView.findViewById(2131231098);
      if (klineChart == null) {
        break missingId;
      }

      id = 2131231099;
      TextView titleText = rootView.findViewById(2131231099);
      if (titleText == null) {
        break missingId;
      }

      id = 2131231137;
      TextView ma10Text = rootView.findViewById(2131231137);
      if (ma10Text == null) {
        break missingId;
      }

      id = 2131231145;
      TextView dateText = rootView.findViewById(2131231145);
      if (dateText == null) {
        break missingId;
      }

      id = 2131231240;
      ImageView fullscreenIcon = rootView.findViewById(2131231240);
      if (fullscreenIcon == null) {
        break missingId;
      }

      id = 2131231243;
      TextView ma20Text = rootView.findViewById(2131231243);
      if (ma20Text == null) {
        break missingId;
      }

      id = 2131231244;
      ScrollView detailScrollView = rootView.findViewById(2131231244);
      if (detailScrollView == null) {
        break missingId;
      }

      id = 2131231245;
      TextView ma5Text = rootView.findViewById(2131231245);
      if (ma5Text == null) {
        break missingId;
      }

      id = 2131231257;
      TextView priceText = rootView.findViewById(2131231257);
      if (priceText == null) {
        break missingId;
      }

      id = 2131231258;
      ImageView lowIcon = rootView.findViewById(2131231258);
      if (lowIcon == null) {
        break missingId;
      }

      id = 2131231259;
      ImageView zoomOutIcon = rootView.findViewById(2131231259);
      if (zoomOutIcon == null) {
        break missingId;
      }

      id = 2131231275;
      ImageView zoomInIcon = rootView.findViewById(2131231275);
      if (zoomInIcon == null) {
        break missingId;
      }

      id = R.id.progress_slider;
      Slider progressSlider = rootView.findViewById(R.id.progress_slider);
      if (progressSlider == null) {
        break missingId;
      }

      id = 2131231299;
      LinearProgressIndicator loadingIndicator = rootView.findViewById(2131231299);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = 2131231342;
      TextView highText = rootView.findViewById(2131231342);
      if (highText == null) {
        break missingId;
      }

      id = 2131231450;
      TextView ma60Text = rootView.findViewById(2131231450);
      if (ma60Text == null) {
        break missingId;
      }

      id = 2131231452;
      TextView volumeText = rootView.findViewById(2131231452);
      if (volumeText == null) {
        break missingId;
      }

      id = 2131231453;
      TextView lowText = rootView.findViewById(2131231453);
      if (lowText == null) {
        break missingId;
      }

      id = 2131231457;
      TextView ma30Text = rootView.findViewById(2131231457);
      if (ma30Text == null) {
        break missingId;
      }

      id = 2131231531;
      TextView openText = rootView.findViewById(2131231531);
      if (openText == null) {
        break missingId;
      }

      id = 2131231594;
      TextView bollText = rootView.findViewById(2131231594);
      if (bollText == null) {
        break missingId;
      }

      // The order of these arguments must match the constructor's parameter order, not the order
      // of the lookups above; swapping two views of the same type would still compile.
      return new KLineActivityBinding((RelativeLayout) rootView, detailScrollView, macdText,
          amountText, controlView, indicatorButton, changeText, titleText, ma10Text, dateText,
          ma20Text, ma5Text, iconBack, settingIcon, priceText, highText, firstIcon, ma60Text,
          iconForward, volumeText, chartContainer, lowText, ma30Text, fullscreenIcon,
          loadingIndicator, klineChart, lowIcon, zoomOutIcon, zoomInIcon, openText, progressSlider,
          bollText);
    }
    // getResourceName throws Resources.NotFoundException if the ID is not in the resources, which
    // would replace the intended message.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals a layout that does not match this binding; the message names the first missing view,
    // for example "Missing required view with ID: " followed by its resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
