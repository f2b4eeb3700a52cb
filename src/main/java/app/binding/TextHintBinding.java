/*
 * Binds the textview_hint layout, whose LinearLayout root holds one required TextView. inflate
 * always finishes by calling bind, which either finds that view and builds the binding or throws,
 * naming the missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jalvorix.app.a.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class TextHintBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView errorText;

  private TextHintBinding(@NonNull LinearLayout rootView, @NonNull TextView errorText) {
    this.rootView = rootView;
    this.errorText = errorText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextHintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches; when attachToParent is true the root is added to parent, which
    // must then be non-null.
    View root = inflater.inflate(R.layout.textview_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextHintBinding bind(@NonNull View rootView) {
    // The lookup records its ID first, so a missing view can be reported by name.
    int id;
    missingId: {
      // Field errorText is bound from ID text_error, so the field name and the ID differ.
      id = R.id.text_error;
      TextView errorText = rootView.findViewById(R.id.text_error);
      if (errorText == null) {
        break missingId;
      }

      // The cast requires the root element of textview_hint to be a LinearLayout.
      return new TextHintBinding((LinearLayout) rootView, errorText);
    }
    // Only the single lookup above can break out of the block, so the message always names
    // text_error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
