/*
 * Replacement for XPopup's PositionPopupView (com.github.li-xiaojun:XPopup), written for this
 * project: content at offsetY from the top (centred with isCenterHorizontal), dismissed by
 * dragging it more than half its height towards getDragOrientation().
 */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.lxj.xpopup.enums.DragOrientation;

public class PositionPopupView extends BasePopupView {

    public PositionPopupView(@NonNull Context context) {
        super(context);
    }

    protected DragOrientation getDragOrientation() {
        return DragOrientation.DragToUp;
    }

    @Override
    protected void initPopupContent() {
        LayoutParams params = (LayoutParams) getPopupContentView().getLayoutParams();
        params.gravity = Gravity.TOP | (popupInfo.isCenterHorizontal ? Gravity.CENTER_HORIZONTAL : Gravity.START);
        params.topMargin = popupInfo.offsetY;
        getPopupContentView().setOnTouchListener(new OnTouchListener() {
            private float downY;

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                int sign = getDragOrientation() == DragOrientation.DragToBottom ? 1 : -1;
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        downY = event.getRawY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        view.setTranslationY(sign * Math.max(0, sign * (event.getRawY() - downY)));
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        if (Math.abs(view.getTranslationY()) > view.getHeight() / 2f) {
                            dismiss();
                        } else {
                            view.setTranslationY(0);
                        }
                }
                return true;
            }
        });
    }
}
