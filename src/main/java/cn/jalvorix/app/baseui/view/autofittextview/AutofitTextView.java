package cn.jalvorix.app.baseui.view.autofittextview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's text view that shrinks its text to fit its width, named in layouts; the fitting is the
 * library's.
 */
public class AutofitTextView extends me.grantland.widget.AutofitTextView {

    /**
     * Layout inflation calls this two-argument constructor; without it, layouts naming the class
     * fail to inflate.
     */
    public AutofitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
