/*
 * Wraps one inflated note_item view: a TextView plus the LinearLayout root. The inflate overloads
 * inflate that layout and call bind, and bind also works on a root inflated elsewhere. Only nameTv
 * is searched for. The layout field is not a separate child: it is the root itself.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jalvorix.app.a.R;

import androidx.viewbinding.ViewBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class NoteItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView nameTv;

  /**
   * Holds the same object that getRoot returns.
   */
  @NonNull
  public final LinearLayout layout;

  private NoteItemBinding(@NonNull LinearLayout rootView, @NonNull TextView nameTv,
      @NonNull LinearLayout layout) {
    this.rootView = rootView;
    this.nameTv = nameTv;
    this.layout = layout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoteItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoteItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached and added to parent only when attachToParent is true, which then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.note_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoteItemBinding bind(@NonNull View rootView) {
    // nameTv is the only lookup, so a missing nameTv is the only missing-view failure this method
    // can report.
    TextView nameTv = rootView.findViewById(R.id.nameTv);
    if (nameTv == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
      rootView.getResources().getResourceName(R.id.nameTv)));
    }


    // The root is passed twice, so layout and rootView point at the same LinearLayout. A root of
    // another type throws ClassCastException.
    return new NoteItemBinding((LinearLayout) rootView, nameTv,
        (LinearLayout) rootView);
  }
}
