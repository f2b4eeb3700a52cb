/*
 * Binds the start_custom_confirm layout: a LinearLayout root with twelve required children. They
 * are two Buttons, two LinearLayouts, a CheckBox, three TextViews, two ImageViews, a
 * TextInputEditText and a ContentLoadingProgressBar. Both inflate overloads route the inflated
 * view into bind. bind finds each child by ID in a fixed order and then builds the instance, or
 * throws naming the first ID with no matching view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;

import cn.jalvorix.app.a.R;

import com.google.android.material.textfield.TextInputEditText;

public final class StartCustomConfirmBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root to that class; getRoot returns it with that
   * narrower type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final LinearLayout endTimeLayout;

  @NonNull
  public final CheckBox randomTimeCheck;

  @NonNull
  public final LinearLayout startTimeLayout;

  @NonNull
  public final TextView stockEndTime;

  @NonNull
  public final ImageView stockEndTimeError;

  @NonNull
  public final TextView stockName;

  @NonNull
  public final TextInputEditText stockNumberInput;

  /**
   * Typed as ContentLoadingProgressBar, so callers can use its show and hide. Those calls hold
   * back a brief show and keep a shown bar up for a minimum time.
   */
  @NonNull
  public final ContentLoadingProgressBar stockNumberLoading;

  @NonNull
  public final TextView stockStartTime;

  @NonNull
  public final ImageView stockStartTimeError;

  private StartCustomConfirmBinding(@NonNull LinearLayout rootView, @NonNull Button cancelButton,
      @NonNull Button submitButton, @NonNull LinearLayout endTimeLayout,
      @NonNull CheckBox randomTimeCheck, @NonNull LinearLayout startTimeLayout,
      @NonNull TextView stockEndTime, @NonNull ImageView stockEndTimeError,
      @NonNull TextView stockName, @NonNull TextInputEditText stockNumberInput,
      @NonNull ContentLoadingProgressBar stockNumberLoading, @NonNull TextView stockStartTime,
      @NonNull ImageView stockStartTimeError) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.submitButton = submitButton;
    this.endTimeLayout = endTimeLayout;
    this.randomTimeCheck = randomTimeCheck;
    this.startTimeLayout = startTimeLayout;
    this.stockEndTime = stockEndTime;
    this.stockEndTimeError = stockEndTimeError;
    this.stockName = stockName;
    this.stockNumberInput = stockNumberInput;
    this.stockNumberLoading = stockNumberLoading;
    this.stockStartTime = stockStartTime;
    this.stockStartTimeError = stockStartTimeError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StartCustomConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout attributes wait until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StartCustomConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False here keeps root the inflated view rather than the parent. Attaching is done below and
    // then requires a non-null parent.
    View root = inflater.inflate(R.layout.start_custom_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StartCustomConfirmBinding bind(@NonNull View rootView) {
    // id holds the lookup in progress so a missing view can be reported by resource name.
    int id;
    // Each step sets id before its lookup, so a break leaves id at the lookup that failed, and the
    // throw below reports it.
    missingId: {
      id = R.id.btn_cancel;
      // The field name differs from the ID here: the lookup uses R.id.btn_cancel, and an error
      // message names that ID.
      Button cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      Button submitButton = rootView.findViewById(id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.endTimeView;
      LinearLayout endTimeLayout = rootView.findViewById(id);
      if (endTimeLayout == null) {
        break missingId;
      }

      id = R.id.randomTime;
      CheckBox randomTimeCheck = rootView.findViewById(id);
      if (randomTimeCheck == null) {
        break missingId;
      }

      id = R.id.startTimeView;
      LinearLayout startTimeLayout = rootView.findViewById(id);
      if (startTimeLayout == null) {
        break missingId;
      }

      id = R.id.stockEndTime;
      TextView stockEndTime = rootView.findViewById(id);
      if (stockEndTime == null) {
        break missingId;
      }

      id = R.id.stockEndTimeError;
      ImageView stockEndTimeError = rootView.findViewById(id);
      if (stockEndTimeError == null) {
        break missingId;
      }

      id = R.id.stockName;
      TextView stockName = rootView.findViewById(id);
      if (stockName == null) {
        break missingId;
      }

      // This lookup uses R.id.stockNumber although the field is stockNumberInput; a view of
      // another class under this ID gives ClassCastException.
      id = R.id.stockNumber;
      TextInputEditText stockNumberInput = rootView.findViewById(id);
      if (stockNumberInput == null) {
        break missingId;
      }

      id = R.id.stockNumberLoading;
      ContentLoadingProgressBar stockNumberLoading = rootView.findViewById(id);
      if (stockNumberLoading == null) {
        break missingId;
      }

      id = R.id.stockStartTime;
      TextView stockStartTime = rootView.findViewById(id);
      if (stockStartTime == null) {
        break missingId;
      }

      id = R.id.stockStartTimeError;
      ImageView stockStartTimeError = rootView.findViewById(id);
      if (stockStartTimeError == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new StartCustomConfirmBinding((LinearLayout) rootView, cancelButton, submitButton,
          endTimeLayout, randomTimeCheck, startTimeLayout, stockEndTime, stockEndTimeError,
          stockName, stockNumberInput, stockNumberLoading, stockStartTime, stockStartTimeError);
    }
    // For example, if btn_submit is absent, btn_cancel passes and id is R.id.btn_submit.
    // getResourceName gives its package:id/entry name, and it throws Resources.NotFoundException
    // for an unknown ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
