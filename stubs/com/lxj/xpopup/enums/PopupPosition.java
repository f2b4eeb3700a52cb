/*
 * Replacement for XPopup's PopupPosition (com.github.li-xiaojun:XPopup), written for this project:
 * only the values the app uses.
 */
package com.lxj.xpopup.enums;

public enum PopupPosition {
    Bottom, Right
}
