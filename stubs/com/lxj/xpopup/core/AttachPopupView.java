/*
 * Replacement for XPopup's AttachPopupView (com.github.li-xiaojun:XPopup), written for this
 * project: content placed under its anchor (atView), or above it where it does not fit below
 * (unless PopupPosition.Bottom is asked for), kept inside the screen horizontally.
 */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

import com.lxj.xpopup.enums.PopupPosition;

public class AttachPopupView extends BasePopupView {

    public AttachPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void initPopupContent() {
        ((LayoutParams) getPopupContentView().getLayoutParams()).gravity = Gravity.TOP | Gravity.START;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View content = getPopupContentView();
        View anchor = popupInfo.atView;
        if (content == null || anchor == null) {
            return;
        }
        int[] anchorAt = new int[2];
        int[] selfAt = new int[2];
        anchor.getLocationOnScreen(anchorAt);
        getLocationOnScreen(selfAt);
        int width = content.getMeasuredWidth();
        int height = content.getMeasuredHeight();
        // offsetY and isCenterHorizontal are not applied here, unlike XPopup, which shifts and
        // centres the content on its anchor.
        int x = Math.max(0, Math.min(anchorAt[0] - selfAt[0], getWidth() - width));
        int y = anchorAt[1] - selfAt[1] + anchor.getHeight();
        if (popupInfo.popupPosition != PopupPosition.Bottom && y + height > getHeight()) {
            y -= anchor.getHeight() + height;
        }
        content.layout(x, y, x + width, y + height);
    }
}
