/*
 * Turns the activity_kline layout into an object that holds typed references to its 31 required
 * child views plus the RelativeLayout root. Callers either inflate the layout through one of the
 * two inflate overloads, or pass an already inflated root to bind. Both routes end in bind, which
 * looks up each child by ID before the private constructor copies the references into public final
 * fields. After that the binding performs no further lookups, so every field keeps pointing at the
 * view found at bind time. If any ID is absent, bind throws and no binding is created.
 */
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
 * Immutable holder: every view field is final and assigned once in the constructor, and instances
 * come only from bind, so a binding never holds a null view.
 */
public final class KLineActivityBinding implements ViewBinding {
  /**
   * Not looked up by ID: this is the view handed to bind, cast to RelativeLayout, and it is
   * exposed through getRoot rather than as a public field.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ScrollView noteView;

  @NonNull
  public final TextView backTv;

  @NonNull
  public final TextView bollBtn;

  @NonNull
  public final LinearLayout controlView;

  @NonNull
  public final ImageView indicatorButton;

  @NonNull
  public final TextView closeNum;

  @NonNull
  public final TextView kdjBtn;

  @NonNull
  public final TextView maBtn;

  @NonNull
  public final TextView macdBtn;

  @NonNull
  public final TextView notePopupView;

  @NonNull
  public final TextView noteViewText;

  @NonNull
  public final ImageView iconBack;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final TextView optionBtn;

  @NonNull
  public final TextView reviewTv;

  @NonNull
  public final ImageView forwardBtn;

  @NonNull
  public final TextView stockEndTime;

  @NonNull
  public final ImageView iconForward;

  @NonNull
  public final TextView stockName;

  @NonNull
  public final FrameLayout closeView;

  @NonNull
  public final TextView stockNumber;

  @NonNull
  public final TextView stockStartTime;

  @NonNull
  public final ImageView noteBtn;

  @NonNull
  public final LinearProgressIndicator progressTop;

  /**
   * Typed as the app's own chart class, so the view at k_line_chart must be a KLineChartView;
   * findViewById's generic return makes the assignment in bind fail with ClassCastException if it
   * is another type.
   */
  @NonNull
  public final KLineChartView kLineChart;

  @NonNull
  public final ImageView optionNoteBtn;

  @NonNull
  public final ImageView optionPlayBtn;

  @NonNull
  public final ImageView pauseBtn;

  @NonNull
  public final TextView totalRateTv;

  @NonNull
  public final Slider progressSlider;

  @NonNull
  public final TextView volBtn;

  /**
   * Many parameters share the TextView or ImageView type, and their order differs from the field
   * declaration order, so swapping two arguments in bind still compiles but wires a field to the
   * wrong view.
   */
  private KLineActivityBinding(@NonNull RelativeLayout rootView, @NonNull ScrollView noteView,
      @NonNull TextView backTv, @NonNull TextView bollBtn, @NonNull LinearLayout controlView,
      @NonNull ImageView indicatorButton, @NonNull TextView closeNum, @NonNull TextView kdjBtn,
      @NonNull TextView maBtn, @NonNull TextView macdBtn, @NonNull TextView notePopupView, @NonNull TextView noteViewText,
      @NonNull ImageView iconBack, @NonNull ImageView closeBtn, @NonNull TextView optionBtn,
      @NonNull TextView reviewTv, @NonNull ImageView forwardBtn, @NonNull TextView stockEndTime,
      @NonNull ImageView iconForward, @NonNull TextView stockName, @NonNull FrameLayout closeView,
      @NonNull TextView stockNumber, @NonNull TextView stockStartTime, @NonNull ImageView noteBtn,
      @NonNull LinearProgressIndicator progressTop, @NonNull KLineChartView kLineChart,
      @NonNull ImageView optionNoteBtn, @NonNull ImageView optionPlayBtn, @NonNull ImageView pauseBtn,
      @NonNull TextView totalRateTv, @NonNull Slider progressSlider, @NonNull TextView volBtn) {
    this.rootView = rootView;
    this.noteView = noteView;
    this.backTv = backTv;
    this.bollBtn = bollBtn;
    this.controlView = controlView;
    this.indicatorButton = indicatorButton;
    this.closeNum = closeNum;
    this.kdjBtn = kdjBtn;
    this.maBtn = maBtn;
    this.macdBtn = macdBtn;
    this.notePopupView = notePopupView;
    this.noteViewText = noteViewText;
    this.iconBack = iconBack;
    this.closeBtn = closeBtn;
    this.optionBtn = optionBtn;
    this.reviewTv = reviewTv;
    this.forwardBtn = forwardBtn;
    this.stockEndTime = stockEndTime;
    this.iconForward = iconForward;
    this.stockName = stockName;
    this.closeView = closeView;
    this.stockNumber = stockNumber;
    this.stockStartTime = stockStartTime;
    this.noteBtn = noteBtn;
    this.progressTop = progressTop;
    this.kLineChart = kLineChart;
    this.optionNoteBtn = optionNoteBtn;
    this.optionPlayBtn = optionPlayBtn;
    this.pauseBtn = pauseBtn;
    this.totalRateTv = totalRateTv;
    this.progressSlider = progressSlider;
    this.volBtn = volBtn;
  }

  /**
   * Returns the same root instance that bind received, typed as RelativeLayout to narrow the View
   * return type of ViewBinding.getRoot.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater creates no layout params for the root from its layout_
   * attributes; the caller attaches the root itself, for example with
   * setContentView(binding.getRoot()).
   */
  @NonNull
  public static KLineActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KLineActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always passing false makes inflate return the layout root itself rather than the parent,
    // while a non-null parent still supplies the layout params; attaching is then done by hand
    // below.
    View root = inflater.inflate(R.layout.activity_kline, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the attach, so if a required ID is missing the exception is thrown with
    // the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static KLineActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so the first missing view can be reported by name.
    int id;
    // The labeled block has only two ways out: the return at its end when all 31 lookups succeed,
    // or a break that skips to the error code with id still set to the failing lookup. For
    // example, if back_tv is found but boll_btn is not, the break leaves id equal to
    // R.id.boll_btn, and only that ID is reported.
    missingId: {
      id = R.id.back_tv;
      TextView backTv = rootView.findViewById(id);
      if (backTv == null) {
        break missingId;
      }

      id = R.id.boll_btn;
      TextView bollBtn = rootView.findViewById(id);
      if (bollBtn == null) {
        break missingId;
      }

      id = R.id.close_btn;
      ImageView closeBtn = rootView.findViewById(id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.close_num;
      TextView closeNum = rootView.findViewById(id);
      if (closeNum == null) {
        break missingId;
      }

      id = R.id.close_view;
      FrameLayout closeView = rootView.findViewById(id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.control_view;
      LinearLayout controlView = rootView.findViewById(id);
      if (controlView == null) {
        break missingId;
      }

      id = R.id.forward_btn;
      ImageView forwardBtn = rootView.findViewById(id);
      if (forwardBtn == null) {
        break missingId;
      }

      // Several field names differ from their IDs (icon_back_1 to iconBack, icon_forward_1 to
      // iconForward, indicator_btn to indicatorButton), so search by ID when tracing a field to
      // the layout.
      id = R.id.icon_back_1;
      ImageView iconBack = rootView.findViewById(id);
      if (iconBack == null) {
        break missingId;
      }

      id = R.id.icon_forward_1;
      ImageView iconForward = rootView.findViewById(id);
      if (iconForward == null) {
        break missingId;
      }

      id = R.id.indicator_btn;
      ImageView indicatorButton = rootView.findViewById(id);
      if (indicatorButton == null) {
        break missingId;
      }

      id = R.id.k_line_chart;
      KLineChartView kLineChart = rootView.findViewById(id);
      if (kLineChart == null) {
        break missingId;
      }

      id = R.id.kdj_btn;
      TextView kdjBtn = rootView.findViewById(id);
      if (kdjBtn == null) {
        break missingId;
      }

      id = R.id.ma_btn;
      TextView maBtn = rootView.findViewById(id);
      if (maBtn == null) {
        break missingId;
      }

      id = R.id.macd_btn;
      TextView macdBtn = rootView.findViewById(id);
      if (macdBtn == null) {
        break missingId;
      }

      id = R.id.note_btn;
      ImageView noteBtn = rootView.findViewById(id);
      if (noteBtn == null) {
        break missingId;
      }

      id = R.id.note_popup_view;
      TextView notePopupView = rootView.findViewById(id);
      if (notePopupView == null) {
        break missingId;
      }

      id = R.id.note_view;
      ScrollView noteView = rootView.findViewById(id);
      if (noteView == null) {
        break missingId;
      }

      id = R.id.note_view_text;
      TextView noteViewText = rootView.findViewById(id);
      if (noteViewText == null) {
        break missingId;
      }

      id = R.id.option_btn;
      TextView optionBtn = rootView.findViewById(id);
      if (optionBtn == null) {
        break missingId;
      }

      id = R.id.option_note_btn;
      ImageView optionNoteBtn = rootView.findViewById(id);
      if (optionNoteBtn == null) {
        break missingId;
      }

      id = R.id.option_play_btn;
      ImageView optionPlayBtn = rootView.findViewById(id);
      if (optionPlayBtn == null) {
        break missingId;
      }

      id = R.id.pause_btn;
      ImageView pauseBtn = rootView.findViewById(id);
      if (pauseBtn == null) {
        break missingId;
      }

      id = R.id.progress_slider;
      Slider progressSlider = rootView.findViewById(id);
      if (progressSlider == null) {
        break missingId;
      }

      id = R.id.progress_top;
      LinearProgressIndicator progressTop = rootView.findViewById(id);
      if (progressTop == null) {
        break missingId;
      }

      id = R.id.review_tv;
      TextView reviewTv = rootView.findViewById(id);
      if (reviewTv == null) {
        break missingId;
      }

      id = R.id.stock_end_time;
      TextView stockEndTime = rootView.findViewById(id);
      if (stockEndTime == null) {
        break missingId;
      }

      id = R.id.stock_name;
      TextView stockName = rootView.findViewById(id);
      if (stockName == null) {
        break missingId;
      }

      id = R.id.stock_number;
      TextView stockNumber = rootView.findViewById(id);
      if (stockNumber == null) {
        break missingId;
      }

      id = R.id.stock_start_time;
      TextView stockStartTime = rootView.findViewById(id);
      if (stockStartTime == null) {
        break missingId;
      }

      id = R.id.totalRateTv;
      TextView totalRateTv = rootView.findViewById(id);
      if (totalRateTv == null) {
        break missingId;
      }

      id = R.id.vol_btn;
      TextView volBtn = rootView.findViewById(id);
      if (volBtn == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, not the lookup order above; the cast
      // assumes the layout's root element is a RelativeLayout and throws ClassCastException
      // otherwise.
      return new KLineActivityBinding((RelativeLayout) rootView, noteView, backTv,
          bollBtn, controlView, indicatorButton, closeNum, kdjBtn, maBtn, macdBtn,
          notePopupView, noteViewText, iconBack, closeBtn, optionBtn, reviewTv, forwardBtn, stockEndTime,
          iconForward, stockName, closeView, stockNumber, stockStartTime, noteBtn,
          progressTop, kLineChart, optionNoteBtn, optionPlayBtn, pauseBtn, totalRateTv, progressSlider,
          volBtn);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message and
    // throws Resources.NotFoundException if the ID cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here, at bind time, means a layout missing a required view is caught at once rather
    // than surfacing later as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
