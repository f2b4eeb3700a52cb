/*
 * Replacement for XTabLayout (com.androidkun:XTabLayout), written for this project: material's
 * TabLayout under the name the app uses; newTab, addTab, Tab.setText and setupWithViewPager are
 * TabLayout's own.
 */
package com.androidkun.xtablayout;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

public class XTabLayout extends TabLayout {

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
