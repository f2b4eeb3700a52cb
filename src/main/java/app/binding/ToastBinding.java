package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import cn.jalvorix.app.a.R;

import h.j0;
import h.k0_2;

/**
 * Holds the toast_layout views: a CardView root and the message text.
 */
public final class ToastBinding implements e3.c {
  @j0
  private final CardView rootView;

  @j0
  public final TextView toastMsg;

  private ToastBinding(@j0 CardView rootView, @j0 TextView toastMsg) {
    this.rootView = rootView;
    this.toastMsg = toastMsg;
  }

  @Override
  @j0
  public CardView a() {
    return rootView;
  }

  @j0
  public static ToastBinding inflate(@j0 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @j0
  public static ToastBinding inflate(@j0 LayoutInflater inflater, @k0_2 ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.toast_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @j0
  public static ToastBinding bind(@j0 View rootView) {
    // The lookup records its ID first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.ViewIds.toast_msg;
      TextView toastMsg = rootView.findViewById(R.ViewIds.toast_msg);
      if (toastMsg == null) {
        break missingId;
      }

      return new ToastBinding((CardView) rootView, toastMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
