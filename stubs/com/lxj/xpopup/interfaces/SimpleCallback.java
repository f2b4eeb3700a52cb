/*
 * Replacement for XPopup's SimpleCallback (com.github.li-xiaojun:XPopup), written for this project:
 * an XPopupCallback that does nothing until overridden.
 */
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

public class SimpleCallback implements XPopupCallback {
    @Override
    public void onShow(BasePopupView popupView) {
    }

    @Override
    public void onDismiss(BasePopupView popupView) {
    }
}
