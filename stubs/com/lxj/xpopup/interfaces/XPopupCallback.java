/*
 * Replacement for XPopup's XPopupCallback (com.github.li-xiaojun:XPopup), written for this project:
 * only the callbacks the app uses.
 */
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

public interface XPopupCallback {
    void onShow(BasePopupView popupView);

    void onDismiss(BasePopupView popupView);
}
