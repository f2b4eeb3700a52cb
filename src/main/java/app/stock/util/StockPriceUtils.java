/*
 * Computes display numbers and daily limit markers for stock K-line data. fillCreasingTypes walks
 * the bars in order and pairs each with a previous close, using the last pre_line bar for the
 * first one. It then asks upLimitType and downLimitType whether the close hit the limit price.
 * Both use get_board_type, which relies on DateHelper.compareDates, to pick a 10% or 20% ratio. In
 * edit mode it also copies notes, keyed by bar date, onto the bars.
 */
package app.stock.util;

import android.text.TextUtils;

import cn.jalvorix.app.a.data.InningLineDTO;
import cn.jalvorix.app.a.data.NoteObj;
import cn.jalvorix.app.a.data.StockInfo;
import cn.jalvorix.app.klinechart.model.KLineModel;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

/**
 * 股票行情计算工具。
 */
public class StockPriceUtils {

    /**
     * 保留两位小数，并去掉末尾无效的0
     * @param floatV 参数为浮点类型
     */
    public static String formatFloatTwoDecimals(float floatV) {
        // BigDecimal.valueOf(float) goes through the widened double, then rounds half up to two
        // places and strips zeros: 3.0f gives 3, and 1.1f gives 1.1.
        BigDecimal decimal = BigDecimal.valueOf(floatV).setScale(2, BigDecimal.ROUND_HALF_UP);
        return decimal.stripTrailingZeros().toPlainString();
    }

    public static String calcPercent(int value,int total){
        BigDecimal totalDecimal = BigDecimal.valueOf(total);
        BigDecimal valueDecimal = BigDecimal.valueOf(value);
        BigDecimal result;
        if (total!=0){
            // Divides to six places, rounding down, before scaling to a percent: 1 of 3 gives
            // 0.333333, then 33.3333, shown as 33.33. A total of 0 returns the value itself, not a
            // percent.
            result = valueDecimal.divide(totalDecimal,6, BigDecimal.ROUND_FLOOR).multiply(BigDecimal.valueOf(100)).setScale(2, BigDecimal.ROUND_HALF_UP);
        }else {
            result = valueDecimal;
        }

        return result.stripTrailingZeros().toPlainString();
    }

    /**
     * 根据股票代码和日期判断板块类型
     */
    private static final int get_board_type(String stock_code,String date){
        // Codes starting with 30 get type 2 only for dates on or after the cutoff, since
        // compareDates returns 2 only for an earlier date. The bar date must parse with the dash
        // pattern.
        if (stock_code.startsWith("30") && DateHelper.compareDates(date,"2020-8-24", DateHelper.DATE_PATTERN_DASH) != 2){
            //创业板（注册制涨跌停值20%）
            return 2;
        } else if (stock_code.startsWith("688")){
            // Codes starting with 688 get type 2 for any date.
            return 2;
        } else {
            //非创业板（10%）
            return 1;
        }
    }

    /**
     * Returns 0 when the limit-up is not reached, 1 when the close reaches the limit price, and 2
     * when the bar is a single price either at the limit or exactly at +5%. With a previous close
     * of 10.00 on a type 1 board, the limit is 11.00 and the 5% mark is 10.50. A bar with all four
     * prices at 11.00, or all at 10.50, gives 2.
     */
    public static final String upLimitType(String stock_code,KLineModel kLineModel,KLineModel pre_kLineModel){
        String date = kLineModel.getDate();
        double high = kLineModel.getHighPrice();
        double low = kLineModel.getLowPrice();
        double open = kLineModel.getOpenPrice();
        double close = kLineModel.getClosePrice();
        double pre_close = pre_kLineModel.getClosePrice();
        double ratio = 1.1;
        //50% pre_close-当前涨停价格
        int board_type = get_board_type(stock_code,date);
        if (board_type == 2){
            ratio = 1.2;
        }
        // Prices are rounded half up to cents before comparing, so 10.01 × 1.1 = 11.011 gives a
        // limit of 11.01.
        BigDecimal up_limit = BigDecimal.valueOf(pre_close).multiply(BigDecimal.valueOf(ratio)).setScale(2, BigDecimal.ROUND_HALF_UP);
        BigDecimal half_limit = BigDecimal.valueOf(pre_close).multiply(BigDecimal.valueOf(1.05)).setScale(2, BigDecimal.ROUND_HALF_UP);

        String compare_result;
        if (BigDecimal.valueOf(close).compareTo(up_limit) >= 0){
            compare_result = "1";
        } else {
            compare_result = "0";
        }

        // The single-price test compares doubles exactly, so high, low, open and close must be
        // identical values.
        if ((TextUtils.equals(compare_result,"1") && high == low && high == open && high == close) || (BigDecimal.valueOf(close).compareTo(half_limit) == 0 && high == low && high == open && high == close)){
            compare_result = "2";
        }

        return compare_result;
    }

    /**
     * Mirror of upLimitType: the limit is 0.9 or 0.8 of the previous close and the mark is 0.95,
     * and a close at or below the limit gives 1. A previous close of 10.00 gives 9.00 and 9.50.
     */
    public static final String downLimitType(String stock_code,KLineModel kLineModel,KLineModel pre_kLineModel){
        String date = kLineModel.getDate();
        double high = kLineModel.getHighPrice();
        double low = kLineModel.getLowPrice();
        double open = kLineModel.getOpenPrice();
        double close = kLineModel.getClosePrice();
        double pre_close = pre_kLineModel.getClosePrice();
        double ratio = 0.9;
        //50% pre_close-当前涨停价格
        int board_type = get_board_type(stock_code,date);
        if (board_type == 2){
            ratio = 0.8;
        }
        BigDecimal down_limit = BigDecimal.valueOf(pre_close).multiply(BigDecimal.valueOf(ratio)).setScale(2, BigDecimal.ROUND_HALF_UP);
        BigDecimal half_limit = BigDecimal.valueOf(pre_close).multiply(BigDecimal.valueOf(0.95)).setScale(2, BigDecimal.ROUND_HALF_UP);

        String compare_result;
        if (BigDecimal.valueOf(close).compareTo(down_limit) <= 0){
            compare_result = "1";
        } else {
            compare_result = "0";
        }

        if ((TextUtils.equals(compare_result,"1") && high == low && high == open && high == close) || (BigDecimal.valueOf(close).compareTo(half_limit) == 0 && high == low && high == open && high == close)){
            compare_result = "2";
        }

        return compare_result;
    }
    /**
     * 设置涨停、跌停及 NoteInfo
     * */
    public static void fillCreasingTypes(InningLineDTO inningLineDTO, boolean is_edit){
        Map<String, NoteObj> notes = inningLineDTO.getNotes();
        List<KLineModel> pre_data = inningLineDTO.getPre_line();
        List<KLineModel> data_source = inningLineDTO.getLine();
        StockInfo stockInfo = inningLineDTO.getStock_info();

        KLineModel pre_kLineModel;
        // Bars are visited in order, so each bar's previous close comes from the bar just before
        // it.
        for (int i = 0; i < data_source.size(); i++){
            KLineModel kLineModel = data_source.get(i);
            // 设置第一日的昨收
            if (i == 0){
                 if (pre_data!= null && !pre_data.isEmpty()){
                     pre_kLineModel = pre_data.get(pre_data.size()-1);
                 } else {
                     // With no pre_line data the first bar has no previous close and keeps
                     // whatever creasing type it already had.
                     pre_kLineModel = null;
                 }
            } else {
                pre_kLineModel = data_source.get(i - 1);
            }

            if (pre_kLineModel != null) {
                String up_limit_type = upLimitType(stockInfo.getCode(),kLineModel,pre_kLineModel);
                String down_limit_type = downLimitType(stockInfo.getCode(),kLineModel,pre_kLineModel);

                // A limit-up result wins over a limit-down one, and both 1 and 2 mark the bar.
                if (!TextUtils.equals(up_limit_type,"0")) {
                    kLineModel.setCreasingType("increasing");
                } else if (!TextUtils.equals(down_limit_type,"0")){
                    kLineModel.setCreasingType("decreasing");
                } else {
                    kLineModel.setCreasingType("");
                }
            }

            if (is_edit) {
                //判断当前Item时间 是否有 note
                NoteObj noteObj = notes.get(kLineModel.getDate());
                if (noteObj != null) {
                    kLineModel.setHasNote(true);
                    kLineModel.setNoteInfo(noteObj.getNote());
                }
            }


        }
    }
}
