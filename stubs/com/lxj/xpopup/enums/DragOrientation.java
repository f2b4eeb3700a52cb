/*
 * Replacement for XPopup's DragOrientation (com.github.li-xiaojun:XPopup), written for this
 * project: the direction a PositionPopupView is dragged to dismiss it.
 */
package com.lxj.xpopup.enums;

public enum DragOrientation {
    DragToUp, DragToBottom
}
