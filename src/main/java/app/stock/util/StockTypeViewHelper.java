/*
 * Labels a stock by its type string. niubi, stock and soar get the custom-set name plus their own
 * badge or title prefix, and any other type is shown as standard.
 */
package app.stock.util;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

/**
 * 根据盘型展示名称和徽章。
 */
public class StockTypeViewHelper {

    public static void applyStockTypeStyle(String stockType, TextView txt_stock_name, TextView txt_stock_type){
        if (TextUtils.equals(stockType, "niubi")){
            txt_stock_name.setText("定制盘");
            txt_stock_type.setText("龙头妖股");
        } else if (TextUtils.equals(stockType, "stock")){
            txt_stock_name.setText("定制盘");
            txt_stock_type.setText("指定股票");
        } else if (TextUtils.equals(stockType, "soar")){
            txt_stock_name.setText("定制盘");
            txt_stock_type.setText("超短强训");
        } else {
            txt_stock_name.setText("标准盘");
            txt_stock_type.setVisibility(View.GONE);
        }
    }

    public static void setStockTypeTitle(String stockType, String stockName, TextView txt_stock_name){
        if (TextUtils.equals(stockType, "niubi")){
            // Custom types prefix the name with their label and a middle dot, as in 龙头妖股·name.
            // Other types show the name alone.
            txt_stock_name.setText(String.format("龙头妖股·%s", stockName));
        } else if (TextUtils.equals(stockType, "stock")){
            txt_stock_name.setText(String.format("指定股票·%s", stockName));
        } else if (TextUtils.equals(stockType, "soar")){
            txt_stock_name.setText(String.format("超短强训·%s", stockName));
        } else {
            txt_stock_name.setText(stockName);
        }
    }
}
