/*
 * Parses, formats and compares dates given as strings or Date objects, building a new
 * SimpleDateFormat from the passed pattern on every call. parseDate is the shared entry point for
 * string input; it logs and returns null on a mismatch. formatDateString turns that null into the
 * current time, and formatDate turns a null date into an empty string. Also builds mm:ss durations
 * and formats epoch timestamps given as digit strings.
 */
package app.stock.util;

import android.text.TextUtils;

import app.util.LogUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期计算与解析工具。
 *
 */
public class DateHelper {
    //计算时间差
    public static long daysBetween(Date one, Date two) {

        // Counts whole days, truncated toward zero: 47 hours gives 1, and a two earlier than one
        // gives a negative count.
        return (two.getTime()-one.getTime())/1000/3600/24;

    }

    /**
     * Pattern strings for the pattern parameters below; StockPriceUtils passes the dash form to
     * compareDates.
     */
    public static String DATE_PATTERN_DASH = "yyyy-MM-dd";
    public static String DATE_PATTERN_SLASH = "yyyy/MM/dd";
    public static String DATE_PATTERN_DOT = "yyyy.MM.dd";

    public static String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /** 比较两个日期的先后
     * @return 0代表相等，1代表date大，2代表now大
     */
    public static int compareDates(String date, String now, String pattern) {
        // Both strings must parse with pattern, because parseDate returns null on a mismatch. A
        // result of 2 means now is later.
        Date myDate = parseDate(date,pattern);
        Date nowDate = parseDate(now,pattern);


        if(myDate.getTime() > nowDate.getTime()){
            return 1;
        }else if(myDate.getTime() < nowDate.getTime()){
            return 2;
        }else{
            return 0;
        }
    }

    /**
     * Reformats a date string from one pattern to another. Input that fails to parse yields the
     * current time in the output pattern.
     */
    public static String formatDateString(String str,String input_format,String output_format){
        Date date = parseDate(str,input_format);
        if (date == null){
            date = new Date();
        }
        return formatDate(date,output_format);
    }

    /**
     * 格式化日期。
     */
    public static String formatDate(Date date, String pattern) {
        // A null date yields an empty string rather than an exception.
        return date != null ? new SimpleDateFormat(pattern).format(date) : "";
    }

    // 获取月份
    public static int getMonth(Date sDate) {
        Calendar c = Calendar.getInstance();

        c.setTime(sDate);
        // Calendar months count from 0, so adding 1 reports January as 1.
        return c.get(Calendar.MONTH) + 1;
    }

    /**
     * 获取当前时间
     */
    public static String formatNow(String pattern) {
        return formatDate(new Date(), pattern);
    }

    /**
     * Shifts a parsed date by whole months, and negative amounts go back. Calendar clamps the day,
     * so the 31st of January plus one month lands on the last day of February.
     */
    public static Date addMonths(String dateString, String pattern,int amount){
        Date date = parseDate(dateString,pattern);
        Calendar c = Calendar.getInstance();
        c.setTime(date);

        c.add(Calendar.MONTH, amount);

        return c.getTime();
    }

    // 获取年份
    public static int getYear(Date sDate) {
        Calendar c = Calendar.getInstance();

        c.setTime(sDate);
        return c.get(Calendar.YEAR);
    }

    public static Date parseDate(String strDate, String pattern) {
        // parse reads only a leading match of the pattern, so text after a full match is ignored
        // rather than rejected.
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        try {
            return sdf.parse(strDate);
        } catch (ParseException e) {
            LogUtils.log("parse(String strDate, String pattern) 解析异常 ");
            return null;
        }
    }

    /**
     * 格式化时长（秒 -> 分秒格式：mm:ss）
     *
     * @param duration 时长
     * @return 分秒格式时长
     */
    public static String formatDuration(int duration) {
        if (duration <= 0) {
            return "00:00";
        } else {
            // 125 s gives "02:05". padTwoDigits keeps only the last two characters, so minutes from
            // 100 up are written in full: 6000 s gives "100:00".
            int minutes = duration / 60;
            int seconds = duration % 60;
            return (minutes < 100 ? padTwoDigits(minutes) : String.valueOf(minutes)) + ":" + padTwoDigits(seconds);
        }
    }

    /**
     * 格式化时间戳为指定pattern格式日期
     *
     */
    public static String formatTimestamp(String timestampString,String pattern){
        SimpleDateFormat formatter = new SimpleDateFormat(pattern);
        String date ="";
        // A 13-character string is read as epoch milliseconds. Any other length is read as epoch
        // seconds and multiplied by 1000, so 60 becomes one minute past the epoch.
        if (timestampString.length() == 13){
            Long timestamp = Long.parseLong(timestampString);
            date = formatter.format(new Date(timestamp));
        }else{
            Integer timestamp = Integer.parseInt(timestampString);
            date = formatter.format(new Date(timestamp*1000L));
        }

        return date;
    }

    /**
     * 补齐两位
     *
     */
    public static String padTwoDigits(int num) {
        String format = "";
        // Only 0 to 9 get a leading zero; negative numbers are left as they are, so -5 gives -5.
        if (num >= 0 && num < 10) {
            format = "0" + Integer.toString(num);
        } else {
            format = "" + num;
        }

        // Longer results keep only their last two characters: 123 becomes 23.
        return format.length() > 2 ? TextUtils.substring(format, format.length() - 2, format.length()) : format;
    }
}
