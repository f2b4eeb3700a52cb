/*
 * Bottom popup for writing a note of at most 150 characters, with a live character counter and a
 * date shown as its title. setCurrentDate must be called before the popup is first shown, because
 * onCreate copies currentDate into the title only once. The submit button passes the raw text to
 * the registered SubmitListener without dismissing the popup. The close button hides the keyboard
 * and dismisses.
 */
package cn.jalvorix.app.a.ui.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.jalvorix.app.a.R;

import com.lxj.xpopup.core.BottomPopupView;

import app.stock.util.KeyboardHelper;

public class EditNotePopupView extends BottomPopupView {

  private EditText noteContentEdit;
  private TextView titleTimeView;
  private TextView tipView;
  private String currentDate;
  private SubmitListener submitListener;

  public interface SubmitListener {
    void onSubmit(String content);
  }

  public EditNotePopupView(@NonNull Context context) {
    super(context);
  }

  @Override
  public int getImplLayoutId() {
    return R.layout.edit_note_layout;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    noteContentEdit = findViewById(R.id.note_content);
    // The length filter caps input at 150 characters, so the counter never reads more than
    // 150/150. The limit also appears in both counter strings, so all three places must change
    // together.
    InputFilter.LengthFilter filter = new InputFilter.LengthFilter(150);
    InputFilter[] filters = new InputFilter[]{filter};
    noteContentEdit.setFilters(filters);
    titleTimeView = findViewById(R.id.title_time);
    titleTimeView.setText(this.currentDate);
    tipView = findViewById(R.id.tip_view);
    tipView.setText("0/150");
    findViewById(R.id.submitBtn).setOnClickListener(clickListener);
    findViewById(R.id.closeBtn).setOnClickListener(clickListener);
    noteContentEdit.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        // Reads the field's current length after every edit; for example, 12 characters shows
        // 12/150.
        int length = noteContentEdit.getText().length();
        String tipString = length + "/150";
        tipView.setText(tipString);
      }
    });
  }

  @Override
  public void onDismiss() {
    super.onDismiss();
  }

  @Override
  public void onShow() {
    super.onShow();
  }

  /**
   * Created during construction, so it already exists when onCreate attaches it to both buttons.
   */
  private View.OnClickListener clickListener = new View.OnClickListener() {
    @Override
    public void onClick(View view) {
      switch (view.getId()) {
        case R.id.submitBtn:
          if (submitListener != null) {
            // With no listener set, submit does nothing, and the popup stays open either way.
            submitListener.onSubmit(noteContentEdit.getText().toString());
          }
          break;
        case R.id.closeBtn:
          KeyboardHelper.hideKeyboard(noteContentEdit);
          EditNotePopupView.this.dismiss();
          break;
        default:
          break;
      }
    }
  };

  /**
   * Empties the note; before the popup has been shown there is nothing to empty.
   */
  public void clear() {
    if (noteContentEdit != null) {
      noteContentEdit.setText("");
    }
  }

  // 赋值当前时间
  public void setCurrentDate(String date) {
    this.currentDate = date;
  }

  public void setOnSubmit(SubmitListener onSubmitListener) {
    this.submitListener = onSubmitListener;
  }
}
