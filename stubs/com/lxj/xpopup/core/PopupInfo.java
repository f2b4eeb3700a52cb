/*
 * Replacement for XPopup's PopupInfo (com.github.li-xiaojun:XPopup), written for this project:
 * only the options the app sets through XPopup.Builder.
 */
package com.lxj.xpopup.core;

import android.view.View;

import androidx.lifecycle.Lifecycle;

import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.XPopupCallback;

public class PopupInfo {
    public View atView;
    public PopupPosition popupPosition;
    public int popupWidth;
    public int offsetY;
    public float borderRadius;
    public boolean hasShadowBg = true;
    public boolean isTouchThrough;
    public boolean isDismissOnTouchOutside = true;
    public boolean isDismissOnBackPressed = true;
    public boolean isCenterHorizontal;
    public boolean autoOpenSoftInput;
    public boolean isMoveUpToKeyboard = true;
    public Lifecycle hostLifecycle;
    public XPopupCallback xPopupCallback;
}
