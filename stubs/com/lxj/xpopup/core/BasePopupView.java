/*
 * Replacement for XPopup's BasePopupView (com.github.li-xiaojun:XPopup), written for this project:
 * only the members the app calls. The popup fills its own Dialog window over the activity: the
 * popup itself is the (shadowed) backdrop, its content (getImplLayoutId(), or the view a subclass
 * adds in its constructor) is placed inside it by initPopupContent().
 */
package com.lxj.xpopup.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public class BasePopupView extends FrameLayout {

    public PopupInfo popupInfo = new PopupInfo();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Dialog dialog;
    private volatile boolean showing;

    public BasePopupView(@NonNull Context context) {
        super(context);
    }

    /** Layout of the content; 0 for a popup that adds its content view in its constructor. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Called once, before the popup is first shown, with the content in place. */
    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    public View getPopupContentView() {
        return getChildAt(0);
    }

    /** Places the content; subclasses set its gravity, size and margins. */
    protected void initPopupContent() {
        ((LayoutParams) getPopupContentView().getLayoutParams()).gravity = Gravity.CENTER;
    }

    /** Shows the popup; may be called from any thread, the window work runs on the main thread. */
    public BasePopupView show() {
        showing = true;
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (!showing) {
                    return;
                }
                if (dialog == null) {
                    create();
                }
                dialog.show();
                onShow();
                if (popupInfo.xPopupCallback != null) {
                    popupInfo.xPopupCallback.onShow(BasePopupView.this);
                }
            }
        });
        return this;
    }

    public void dismiss() {
        showing = false;
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (dialog == null || !dialog.isShowing()) {
                    return;
                }
                // The window closes at once and onDismiss runs right away, while XPopup first
                // plays its dismiss animation.
                dialog.dismiss();
                onDismiss();
                if (popupInfo.xPopupCallback != null) {
                    popupInfo.xPopupCallback.onDismiss(BasePopupView.this);
                }
            }
        });
    }

    public boolean isShow() {
        return showing;
    }

    public Activity getActivity() {
        return (Activity) getContext();
    }

    private void create() {
        if (getImplLayoutId() != 0) {
            LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, true);
        }
        initPopupContent();
        if (popupInfo.popupWidth > 0) {
            getPopupContentView().getLayoutParams().width = popupInfo.popupWidth;
        }
        setBackgroundColor(popupInfo.hasShadowBg ? 0x7F000000 : Color.TRANSPARENT);

        dialog = new Dialog(getContext(), android.R.style.Theme_Translucent_NoTitleBar) {
            @Override
            public void onBackPressed() {
                if (popupInfo.isDismissOnBackPressed) {
                    BasePopupView.this.dismiss();
                }
            }
        };
        dialog.setContentView(this);
        dialog.getWindow().setSoftInputMode(
                (popupInfo.autoOpenSoftInput ? WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE : 0)
                        | (popupInfo.isMoveUpToKeyboard ? WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                        : WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING));

        // The popup goes with its host: customHostLifecycle, else the activity's own.
        Lifecycle lifecycle = popupInfo.hostLifecycle != null ? popupInfo.hostLifecycle
                : getContext() instanceof LifecycleOwner ? ((LifecycleOwner) getContext()).getLifecycle() : null;
        if (lifecycle != null) {
            lifecycle.addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(@NonNull LifecycleOwner owner, @NonNull Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        dismiss();
                    }
                }
            });
        }
        onCreate();
    }

    /** A touch outside the content passes through to the activity and/or dismisses the popup. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Rect content = new Rect();
        getPopupContentView().getHitRect(content);
        if (content.contains((int) event.getX(), (int) event.getY())) {
            return true;
        }
        if (popupInfo.isTouchThrough && getContext() instanceof Activity) {
            MotionEvent onScreen = MotionEvent.obtain(event);
            onScreen.setLocation(event.getRawX(), event.getRawY());
            ((Activity) getContext()).dispatchTouchEvent(onScreen);
            onScreen.recycle();
        }
        if (event.getAction() == MotionEvent.ACTION_UP && popupInfo.isDismissOnTouchOutside) {
            dismiss();
        }
        return true;
    }

    private void runOnMain(Runnable action) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            mainHandler.post(action);
        }
    }
}
