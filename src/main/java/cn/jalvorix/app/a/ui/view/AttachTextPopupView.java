/*
 * Shows a fixed message in an attached popup: the constructor stores the text, and onCreate, which
 * runs after the layout is inflated, writes it into the layout's text view.
 */
package cn.jalvorix.app.a.ui.view;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.jalvorix.app.a.R;

import com.lxj.xpopup.core.AttachPopupView;

public class AttachTextPopupView extends AttachPopupView {

    private String message;

    public AttachTextPopupView(@NonNull Context context, String message) {
        super(context);
        this.message = message;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.textview_hint;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        TextView errorText = findViewById(R.id.text_error);
        errorText.setText(message);
    }
}
