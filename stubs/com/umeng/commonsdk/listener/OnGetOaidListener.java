/*
 * Plain stand-in for Umeng's OnGetOaidListener (analytics is not rebuilt).
 */
package com.umeng.commonsdk.listener;

public interface OnGetOaidListener {
    void onGetOaid(String oaid);
}
