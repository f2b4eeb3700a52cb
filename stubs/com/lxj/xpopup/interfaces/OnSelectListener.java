/*
 * Replacement for XPopup's OnSelectListener (com.github.li-xiaojun:XPopup), written for this
 * project: told the row a list popup's user picked.
 */
package com.lxj.xpopup.interfaces;

public interface OnSelectListener {
    void onSelect(int position, String text);
}
