/*
 * Formats elapsed milliseconds as a compact Chinese duration and turns dates, date strings and
 * Unix times into relative labels. The string and timestamp entry points normalize their input to
 * a Date, using the current time when it cannot be read. All of them pass that Date to
 * formatRelativeDate, which compares it with the clock at call time.
 */
package app.stock.util;

import java.util.Calendar;
import java.util.Date;


/**
 * 相对时间与时长格式化工具。
 */
public class TimeFormatUtils {


    public static String formatDurationMillis(long duration) {
        // Each unit subtracts the larger units already taken: 90061000 ms gives 1 day, 1 hour, 1
        // minute and 1 second, printed as 1天1时1分1秒.
        long day = duration / (24 * 60 * 60 * 1000);
        long hour = (duration / (60 * 60 * 1000) - (day * 24));
        long minute = ((duration / (60 * 1000)) - (day * 24 * 60) - (hour * 60));
        long second = (duration / 1000 - (day * 24 * 60 * 60) - hour * 60 * 60 - minute * 60);
        StringBuilder stringBuilder = new StringBuilder();

        // Below one second the raw milliseconds are shown. From one second up, leftover
        // milliseconds are dropped and zero units are skipped, so 60000 gives 1分 and a negative
        // duration gives an empty string.
        if (duration >= 0 && duration < 1000) {
            // 0 ~ 999ms
            stringBuilder.append(duration);
            stringBuilder.append("毫秒");
        } else {
            if (day > 0) {
                stringBuilder.append(day);
                stringBuilder.append("天");
            }
            if (hour > 0) {
                stringBuilder.append(hour);
                stringBuilder.append("时");
            }
            if (minute > 0) {
                stringBuilder.append(minute);
                stringBuilder.append("分");
            }
            if (second > 0) {
                stringBuilder.append(second);
                stringBuilder.append("秒");
            }
        }

        return stringBuilder.toString();
    }

    public static String formatRelativeDateString(String datetime){
        Date date;
        try {
            // parseDate signals a bad format by returning null, not by throwing; both become now.
            date = DateHelper.parseDate(datetime, DateHelper.DATE_TIME_PATTERN);
        } catch (Exception ex){
            date = new Date();
        }
        if (date == null){
            date = new Date();
        }
        return formatRelativeDate(date);
    }


    public static String formatRelativeUnixTime(String unixTime){
        long timeStamp;
        try {
            // The input is in seconds. Unparsable text falls back to now, which formats as 刚刚.
            timeStamp = Long.parseLong(unixTime) * 1000;
        } catch (Exception ex){
            timeStamp = System.currentTimeMillis();
        }
        return formatRelativeDate(new Date(timeStamp));
    }

    public static String formatRelativeMillis(long timestamp){
        return formatRelativeDate(new Date(timestamp));
    }

    public static String formatRelativeDate(Date date){
        String dateStr = "";
        long time = System.currentTimeMillis();
        //当前时间
        Calendar c = Calendar.getInstance();
        Calendar d1 = Calendar.getInstance();
        c.setTime(new Date(time));
        d1.setTime(date);

        // Relative labels apply only when the date falls on today's calendar day in the default
        // time zone. Yesterday at 23:59 shows as a date even one minute later.
        if (c.get(Calendar.YEAR) == d1.get(Calendar.YEAR) &&
                c.get(Calendar.MONTH) == d1.get(Calendar.MONTH) &&
                c.get(Calendar.DAY_OF_MONTH) == d1.get(Calendar.DAY_OF_MONTH)) {
            // 今天的日期，显示相对时间
            long deltaTime = time - date.getTime();
            long seconds = deltaTime/1000;
            // 0 to 9 seconds shows "刚刚". A time later today gives a negative delta and falls
            // through to the date format.
            if (seconds < 10 &&  seconds >= 0){
                dateStr = "刚刚";
            } else if (seconds < 60 && seconds >= 10){
                // 10秒钟 到 五十九秒
                long second = (time- date.getTime()) % (60*1000) / (1000);
                dateStr = second + "秒前";
            } else {
                long minutes = (deltaTime / 60000);
                if (minutes < 60 && minutes >= 1){
                    // Whole minutes, truncated: 90 seconds ago gives 1分钟前.
                    long minute = (time- date.getTime()) % (60*60*1000) / (60*1000);
                    dateStr = minute + "分钟前";
                } else {
                    long hours = (deltaTime / 3600000);
                    if (hours < 24 && hours >= 1){
                        // Whole hours, truncated: 2 h 5 min ago gives 2小时前.
                        long hour = (time- date.getTime()) % (60*60*1000*24) / (60*60*1000);
                        dateStr = hour + "小时前";
                    } else {
                        dateStr = DateHelper.formatDate(date,c.get(Calendar.YEAR) != d1.get(Calendar.YEAR)? "yyyy-MM-dd": "MM-dd");
                    }
                }

            }

        } else {
            // Other days show month and day, and add the year only when it differs from the
            // current one.
            dateStr = DateHelper.formatDate(date,c.get(Calendar.YEAR) != d1.get(Calendar.YEAR)? "yyyy-MM-dd": "MM-dd");
        }
        return dateStr;
    }

}
