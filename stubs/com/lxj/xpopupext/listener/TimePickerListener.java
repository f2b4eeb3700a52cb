/*
 * Replacement for XPopupExt's TimePickerListener (com.github.li-xiaojun:XPopupExt), written for
 * this project. Unlike the published one, onTimeConfirm answers whether to accept the date: false
 * keeps the picker open.
 */
package com.lxj.xpopupext.listener;

import android.view.View;

import java.util.Date;

public interface TimePickerListener {
    boolean onTimeConfirm(Date date, View view);

    void onTimeChanged(Date date);

    void onCancel();
}
