/*
 * Shows up to two notice lines for a trading round. One says a custom indicator was used and the
 * other gives the note count; each is hidden when it does not apply.
 */
package cn.jalvorix.app.a.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.jalvorix.app.a.R;

public class StockNoteInfoView extends LinearLayout {
  private TextView indicatorView;
  private TextView customNoteView;

  public StockNoteInfoView(Context context) {
    this(context, null);
  }

  private void initView(Context context) {
    LayoutInflater.from(context).inflate(R.layout.stock_note_info_msg_view, this, true);
    indicatorView = findViewById(R.id.customIndicator);
    customNoteView = findViewById(R.id.customNote);
  }

  public StockNoteInfoView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    initView(context);
  }

  /**
   * All three inputs are applied on every call, so a rebind fully replaces the previous state.
   */
  public void bind(int noteCount, boolean hasCustomIndicator, boolean purchased) {
    if (hasCustomIndicator) {
      indicatorView.setVisibility(VISIBLE);
      indicatorView.setText("盘面使用了自定义指标");
    } else {
      indicatorView.setVisibility(GONE);
    }

    // Zero or negative counts hide the line. For example, 3 notes with purchased true read
    // 盘面有3条笔记(已购).
    if (noteCount > 0) {
      customNoteView.setVisibility(VISIBLE);
      String noteTip = purchased ? "盘面有%s条笔记(已购)" : "盘面有%s条笔记";
      String noteTextValue = String.format(noteTip, noteCount);
      customNoteView.setText(noteTextValue);
    } else {
      customNoteView.setVisibility(GONE);
    }
  }
}
