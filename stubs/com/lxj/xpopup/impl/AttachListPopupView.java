/*
 * Replacement for XPopup's AttachListPopupView (com.github.li-xiaojun:XPopup), written for this
 * project: a list of rows under its anchor; a tap on a row tells the OnSelectListener and closes it.
 */
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lxj.xpopup.util.XPopupUtils;

public class AttachListPopupView extends AttachPopupView {

    public AttachListPopupView(@NonNull Context context, PopupInfo popupInfo, String[] data, int[] iconIds,
                               OnSelectListener selectListener) {
        super(context);
        this.popupInfo = popupInfo;
        addView(listOf(this, null, data, iconIds, selectListener),
                new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** A white card with the title (when there is one) and a row for each item. */
    static LinearLayout listOf(final BasePopupView popup, CharSequence title, final String[] data, int[] iconIds,
                               final OnSelectListener selectListener) {
        // Rows are plain TextViews built here with fixed text sizes, colours and padding, in a
        // LinearLayout rather than the RecyclerView the library uses. A list longer than the
        // screen therefore does not scroll.
        Context context = popup.getContext();
        int padding = XPopupUtils.dp2px(context, 15);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(popup.popupInfo.borderRadius);
        background.setStroke(1, 0xFFDDDDDD);
        list.setBackground(background);
        list.setElevation(XPopupUtils.dp2px(context, 4));
        if (!TextUtils.isEmpty(title)) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setTextSize(16);
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
            titleView.setGravity(Gravity.CENTER);
            titleView.setPadding(padding, padding, padding, padding);
            list.addView(titleView);
        }
        for (int i = 0; i < data.length; i++) {
            final int position = i;
            TextView row = new TextView(context);
            row.setText(data[i]);
            row.setTextSize(15);
            row.setTextColor(0xFF333333);
            row.setPadding(padding, padding, padding, padding);
            if (iconIds != null) {
                row.setCompoundDrawablesWithIntrinsicBounds(iconIds[i], 0, 0, 0);
            }
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectListener.onSelect(position, data[position]);
                    popup.dismiss();
                }
            });
            list.addView(row);
        }
        return list;
    }
}
