/*
 * Replacement for XPopupExt's TimePickerPopup (com.github.li-xiaojun:XPopupExt), written for this
 * project: a bottom sheet with a title, cancel and confirm, and the platform DatePicker (year,
 * month, day) limited to the date range, starting at the default date.
 */
package com.lxj.xpopupext.popup;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.lxj.xpopupext.listener.TimePickerListener;

import java.util.Calendar;
import java.util.Date;

public class TimePickerPopup extends BottomPopupView {

    private final TextView titleView;
    private final DatePicker datePicker;
    private TimePickerListener timePickerListener;

    public TimePickerPopup(@NonNull Context context) {
        super(context);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(16);
        LinearLayout bar = new LinearLayout(context);
        bar.addView(action(android.R.string.cancel, new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (timePickerListener != null) {
                    timePickerListener.onCancel();
                }
                dismiss();
            }
        }));
        bar.addView(titleView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        bar.addView(action(android.R.string.ok, new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike XPopupExt, whose onTimeConfirm returns nothing and is always followed by
                // dismissal, here the popup closes only when there is no listener or the listener
                // answers true.
                if (timePickerListener == null || timePickerListener.onTimeConfirm(getDate(), view)) {
                    dismiss();
                }
            }
        }));

        datePicker = new DatePicker(context);
        datePicker.init(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                new DatePicker.OnDateChangedListener() {
                    @Override
                    public void onDateChanged(DatePicker view, int year, int month, int day) {
                        if (timePickerListener != null) {
                            timePickerListener.onTimeChanged(getDate());
                        }
                    }
                });

        LinearLayout sheet = new LinearLayout(context);
        sheet.setOrientation(LinearLayout.VERTICAL);
        sheet.setBackgroundColor(Color.WHITE);
        sheet.setGravity(Gravity.CENTER_HORIZONTAL);
        sheet.addView(bar, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        sheet.addView(datePicker);
        addView(sheet, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public TimePickerPopup setTitle(String title) {
        titleView.setText(title);
        return this;
    }

    public TimePickerPopup setDateRange(Calendar startDate, Calendar endDate) {
        datePicker.setMinDate(startDate.getTimeInMillis());
        datePicker.setMaxDate(endDate.getTimeInMillis());
        return this;
    }

    /** The day the picker starts at, moved into the date range when outside it. */
    public TimePickerPopup setDefaultDate(Calendar date) {
        Calendar day = Calendar.getInstance();
        // Unlike XPopupExt, whose setDefaultDate and setDateRange only store their arguments and
        // apply them when the popup is created, this clamps at once against the picker's current
        // min and max dates. So setDateRange must be called first; called before it, the date is
        // clamped to the DatePicker's own default range instead.
        day.setTimeInMillis(Math.max(datePicker.getMinDate(), Math.min(datePicker.getMaxDate(), date.getTimeInMillis())));
        datePicker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        return this;
    }

    public TimePickerPopup setTimePickerListener(TimePickerListener listener) {
        this.timePickerListener = listener;
        return this;
    }

    private TextView action(int textId, OnClickListener listener) {
        TextView view = new TextView(getContext());
        int padding = XPopupUtils.dp2px(getContext(), 15);
        view.setPadding(padding, padding, padding, padding);
        view.setText(textId);
        view.setOnClickListener(listener);
        return view;
    }

    /** The picked day, at midnight. */
    private Date getDate() {
        Calendar picked = Calendar.getInstance();
        picked.clear();
        picked.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        return picked.getTime();
    }
}
