/*
 * Replacement for XPopup's PopupAnimation (com.github.li-xiaojun:XPopup), written for this project:
 * only the values the app uses. Popups here appear without animation.
 */
package com.lxj.xpopup.enums;

public enum PopupAnimation {
    TranslateFromTop, TranslateFromBottom, ScrollAlphaFromTop
}
