/*
 * Gives typed access to the note editing layout: two image buttons, the EditText for the note body
 * and two text views. inflate creates the layout and hands its root to bind, which resolves the
 * five children in order and throws on the first one missing, so a returned instance always has
 * every field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jalvorix.app.a.R;

import androidx.annotation.NonNull;

import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

public final class EditNoteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton closeBtn;

  @NonNull
  public final EditText noteContent;

  @NonNull
  public final ImageButton submitBtn;

  @NonNull
  public final TextView tipView;

  @NonNull
  public final TextView titleTime;

  private EditNoteBinding(@NonNull LinearLayout rootView, @NonNull ImageButton closeBtn,
      @NonNull EditText noteContent, @NonNull ImageButton submitBtn, @NonNull TextView tipView,
      @NonNull TextView titleTime) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.noteContent = noteContent;
    this.submitBtn = submitBtn;
    this.tipView = tipView;
    this.titleTime = titleTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditNoteBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditNoteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only for layout params; addView below does the attaching, so bind
    // always receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.edit_note_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditNoteBinding bind(@NonNull View rootView) {
    // On the first required child that is missing, leave the block and report its id.
    int id;
    missingId: {
      id = R.id.closeBtn;
      ImageButton closeBtn = rootView.findViewById(id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.note_content;
      // noteContent is declared EditText; a different view type under note_content fails the
      // implicit cast with ClassCastException.
      EditText noteContent = rootView.findViewById(id);
      if (noteContent == null) {
        break missingId;
      }

      id = R.id.submitBtn;
      ImageButton submitBtn = rootView.findViewById(id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.tip_view;
      TextView tipView = rootView.findViewById(id);
      if (tipView == null) {
        break missingId;
      }

      id = R.id.title_time;
      TextView titleTime = rootView.findViewById(id);
      if (titleTime == null) {
        break missingId;
      }

      // Reached only after all five lookups succeeded; casting rootView assumes the layout root is
      // a LinearLayout.
      return new EditNoteBinding((LinearLayout) rootView, closeBtn, noteContent, submitBtn, tipView,
          titleTime);
    }
    // getResourceName turns the failed id into its package:id/entry form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
