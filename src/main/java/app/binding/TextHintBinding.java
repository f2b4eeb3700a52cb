package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jalvorix.app.a.R;

import h.j0;
import h.k0_2;

/**
 * Holds the single error text view of the textview_hint layout together with its LinearLayout
 * root.
 */
public final class TextHintBinding implements e3.c {
  @j0
  private final LinearLayout rootView;

  @j0
  public final TextView errorText;

  private TextHintBinding(@j0 LinearLayout rootView, @j0 TextView errorText) {
    this.rootView = rootView;
    this.errorText = errorText;
  }

  @Override
  @j0
  public LinearLayout a() {
    return rootView;
  }

  @j0
  public static TextHintBinding inflate(@j0 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @j0
  public static TextHintBinding inflate(@j0 LayoutInflater inflater, @k0_2 ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.textview_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @j0
  public static TextHintBinding bind(@j0 View rootView) {
    // The lookup records its ID first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.ViewIds.text_error;
      TextView errorText = rootView.findViewById(R.ViewIds.text_error);
      if (errorText == null) {
        break missingId;
      }

      return new TextHintBinding((LinearLayout) rootView, errorText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
