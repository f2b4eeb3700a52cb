/*
 * Binds a layout whose LinearLayout root also serves as contentLayout, plus four text views, an
 * ImageView and a time text view found by id. bind checks each looked-up child in turn and throws
 * naming the first missing id; contentLayout is never looked up, so it can never be the one
 * reported missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jalvorix.app.a.R;

import androidx.annotation.NonNull;

import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

public final class MainItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, exposed under a second name.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final TextView eventsTv;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView timeTv;

  /**
   * Parameter order differs from field order: contentLayout comes seventh, after nameTv, and the
   * call in bind passes it in that slot.
   */
  private MainItemBinding(@NonNull LinearLayout rootView, @NonNull TextView dateTv,
      @NonNull TextView descTv, @NonNull TextView eventsTv, @NonNull ImageView imageView,
      @NonNull TextView nameTv, @NonNull LinearLayout contentLayout, @NonNull TextView timeTv) {
    this.rootView = rootView;
    this.dateTv = dateTv;
    this.descTv = descTv;
    this.eventsTv = eventsTv;
    this.imageView = imageView;
    this.nameTv = nameTv;
    this.contentLayout = contentLayout;
    this.timeTv = timeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemBinding bind(@NonNull View rootView) {
    // On the first required child that is missing, leave the block and report its id.
    int id;
    missingId: {
      id = R.id.dateTv;
      TextView dateTv = rootView.findViewById(id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.descTv;
      TextView descTv = rootView.findViewById(id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.eventsTv;
      TextView eventsTv = rootView.findViewById(id);
      if (eventsTv == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = rootView.findViewById(id);
      if (nameTv == null) {
        break missingId;
      }

      // The root doubles as contentLayout; if the root is not a LinearLayout this cast throws
      // ClassCastException instead of breaking out of the block.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.timeTv;
      TextView timeTv = rootView.findViewById(id);
      if (timeTv == null) {
        break missingId;
      }

      // rootView and contentLayout arrive as the same reference, filling the constructor's first
      // and seventh parameters.
      return new MainItemBinding((LinearLayout) rootView, dateTv, descTv, eventsTv, imageView,
          nameTv, contentLayout, timeTv);
    }
    // Example: if nameTv and timeTv are both absent, only nameTv is reported, since the block
    // exits at the first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
