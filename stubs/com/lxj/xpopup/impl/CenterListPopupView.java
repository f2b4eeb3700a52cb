/*
 * Replacement for XPopup's CenterListPopupView (com.github.li-xiaojun:XPopup), written for this
 * project: a titled list in the middle of the screen; a tap on a row tells the OnSelectListener
 * and closes it.
 */
package com.lxj.xpopup.impl;

import android.content.Context;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lxj.xpopup.util.XPopupUtils;

public class CenterListPopupView extends BasePopupView {

    public CenterListPopupView(@NonNull Context context, PopupInfo popupInfo, CharSequence title, String[] data,
                               OnSelectListener selectListener) {
        super(context);
        this.popupInfo = popupInfo;
        addView(AttachListPopupView.listOf(this, title, data, null, selectListener),
                new LayoutParams(XPopupUtils.getScreenWidth(context) * 4 / 5, LayoutParams.WRAP_CONTENT));
    }
}
