/*
 * Shows a notification's title and content in an XPopup position popup, which inflates the layout
 * named by getImplLayoutId and calls onCreate.
 */
package cn.jalvorix.app.baseui.view;

import android.content.Context;
import android.widget.TextView;

import cn.jalvorix.app.a.R;

import com.lxj.xpopup.core.PositionPopupView;

/**
 * Banner at the top of the screen with a notification's title and content.
 */
public class NotificationPopup extends PositionPopupView {
    private final String title;
    private final String content;

    public NotificationPopup(Context context, String title, String content) {
        super(context);
        this.title = title;
        this.content = content;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.notification_popup;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The text views exist only once the layout is inflated, so the texts are set here rather
        // than in the constructor.
        TextView titleView = findViewById(R.id.notification_title);
        titleView.setText(title);
        TextView contentView = findViewById(R.id.notification_content);
        contentView.setText(content);
    }
}
