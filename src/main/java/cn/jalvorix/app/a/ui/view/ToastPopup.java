/*
 * Positioned popup that displays one message, passed to the constructor and written into the
 * layout in onCreate. It reports DragToBottom to the popup library as the direction it can be
 * dragged.
 */
package cn.jalvorix.app.a.ui.view;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.jalvorix.app.a.R;

import com.lxj.xpopup.core.PositionPopupView;
import com.lxj.xpopup.enums.DragOrientation;

public class ToastPopup extends PositionPopupView {

  private String message;

  public ToastPopup(@NonNull Context context, String message) {
    super(context);
    this.message = message;
  }

  @Override
  public int getImplLayoutId() {
    return R.layout.toast_layout;
  }

  @Override
  public DragOrientation getDragOrientation() {
    return DragOrientation.DragToBottom;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    TextView toastView = findViewById(R.id.toast_msg);
    toastView.setText(message);
  }
}
