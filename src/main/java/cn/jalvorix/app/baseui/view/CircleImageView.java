package cn.jalvorix.app.baseui.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's round image view (avatars), named in layouts; the drawing is the library's.
 */
public class CircleImageView extends de.hdodenhof.circleimageview.CircleImageView {

    /**
     * Layout inflation calls this two-argument constructor; without it, layouts naming the class
     * fail to inflate.
     */
    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
