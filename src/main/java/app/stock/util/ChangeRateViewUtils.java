/*
 * Shows a change rate as percent text and colors it by sign: the earn color for zero or above, the
 * lose color below zero.
 */
package app.stock.util;

import android.widget.TextView;

import cn.jalvorix.app.a.R;

public class ChangeRateViewUtils {
    public static final void setChangeRateText(String change_rate, TextView txt_change_rate){
        double changeRate = 0;
        try {
            changeRate = Double.valueOf(change_rate);
        } catch (Exception ex){}
        // %S prints the raw input in upper case. Parsing only decides the color, and unparsable
        // text counts as 0.
        txt_change_rate.setText(String.format("%S%%",change_rate));
        txt_change_rate.setTextColor(txt_change_rate.getResources().getColor(changeRate >= 0 ? R.color.color_earn:R.color.color_lose));
    }
}
