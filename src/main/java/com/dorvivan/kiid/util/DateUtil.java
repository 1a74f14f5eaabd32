/*
 * Turns Date objects, epoch timestamps and durations in seconds into short Chinese display
 * strings, and parses one date pattern back into milliseconds. The relative-time methods subtract
 * from the current clock and pick a bucket by elapsed milliseconds; the duration methods bucket an
 * int count of seconds the same way. Three formatters are static fields reused across calls, while
 * the other methods build a fresh formatter each time.
 */
package com.dorvivan.kiid.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    private static SimpleDateFormat sdfMd = new SimpleDateFormat("MM月dd日", Locale.getDefault());
    private static SimpleDateFormat sdfMdDash = new SimpleDateFormat("M-d", Locale.getDefault());
    private static SimpleDateFormat sdfYmd = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());


    /**
     * Buckets are tested in order with inclusive upper bounds: a future date gives the "just now"
     * text, then seconds, minutes, hours, days up to 7, whole weeks up to 31 days, and the
     * month-day format beyond that. For example 10 days elapsed gives 10 / 7 = 1 week.
     */
    public static String getTimeAgo(Date date){
        long elapsed = new Date().getTime()- date.getTime();
        String s;
        if (elapsed < 0){
            s = "刚刚";
        }else if (elapsed <= 60 * 1000){
            s = (elapsed / 1000) + "秒前";
        }else if (elapsed <= 60 * 60 * 1000){
            s = (elapsed / 1000 / 60)+"分前";
        }else if (elapsed <= 24 * 60 * 60 * 1000){
            s = (elapsed / 1000 / 60 / 60)+"小时前";
        }else if (elapsed <= 7 * 24 * 60 * 60 * 1000){
            s = (elapsed / 1000 / 60 / 60 / 24)+"天前";
        }else if (elapsed <= 31L * 24 * 60 * 60 * 1000){
            s = (elapsed / 1000 / 60 / 60 / 24/7)+"周前";
        }else{
            s=sdfMd.format(date);
        }
        return s;
    }


    /**
     * Same buckets as getTimeAgo but stops at 2 days: 30 hours elapsed gives 1 day, and anything
     * past 48 hours is shown as month-day with a dash and no leading zeros.
     */
    public static String getBeforeTime(Date date){
        long elapsed = new Date().getTime()- date.getTime();
        String s;
        if (elapsed < 0){
            s = "刚刚";
        }else if (elapsed <= 60 * 1000){
            s = (elapsed / 1000) + "秒前";
        }else if (elapsed <= 60 * 60 * 1000){
            s = (elapsed / 1000 / 60)+"分前";
        }else if (elapsed <= 24 * 60 * 60 * 1000){
            s = (elapsed / 1000 / 60 / 60)+"小时前";
        }else if (elapsed <= 2 * 24 * 60 * 60 * 1000){
            s = (elapsed / 1000 / 60 / 60 / 24)+"天前";
        } else{
            s = sdfMdDash.format(date);
        }
        return s;
    }

    /**
     * Expects epoch seconds as a decimal string and scales them to milliseconds; a null or
     * non-numeric input is caught and yields the empty string.
     */
    public static String getYYMMDD(String t){
        String rtn="";
        try {
             rtn = sdfYmd.format(Long.valueOf(t) * 1000);
        }catch (Exception e){
            e.printStackTrace();
        }
        return rtn;
    }

    /**
     * Input is in seconds and only the largest unit is shown, truncated, so 3725 gives "1小时".
     * Durations above 31 days match no branch and return the empty string.
     */
    public static String getAllTime(int time){
        String date="";
        if (time < 0){
            date ="一会儿";
        }else if (time <= 60){
            date = time+"秒";
        }else if (time <= 60 * 60){
            date = (time/60)+"分钟";
        }else if (time <= 24 * 60 * 60){
            date = (time/60/60)+"小时";
        }else if (time <= 7 * 24 * 60 * 60){
            date = (time/60/60/24)+"天";
        } else if (time <= 31 * 24 * 60 * 60){
            date = (time/60/60/24/7)+"周";
        }
        return date;
    }


    /**
     * Splits seconds into hours, minutes and seconds up to one day: 3725 gives 1 hour, 3725 % 3600
     * / 60 = 2 minutes and 5 seconds. Anything above 86400 returns a fixed text.
     */
    public static String getAllTheTime(int time){
        String date="";
        if (time < 0){
            date ="一会儿";
        }else if (time <= 60){
            date = time+"秒";
        }else if (time <= 60 * 60){
            date = (time/60)+"分钟"+time%60+"秒";
        }else if (time <= 24 * 60 * 60){
            date = (time/60/60)+"小时"+time%(60*60)/60+"分钟"+(time%(60*60))%60+"秒";
        }else{
            date = "时间超级长";
        }
        return date;
    }


    /**
     * Same as getAllTheTime except the minute unit is "分" rather than "分钟".
     */
    public static String getAllTime2(int time){
        String date="";
        if (time < 0){
            date ="一会儿";
        }else if (time <= 60){
            date = time+"秒";
        }else if (time <= 60 * 60){
            date = (time/60)+"分"+time%60+"秒";
        }else if (time <= 24 * 60 * 60){
            date = (time/60/60)+"小时"+time%(60*60)/60+"分"+(time%(60*60))%60+"秒";
        }else{
            date = "时间超级长";
        }
        return date;
    }



    //将年月日转换为时间戳
    public static long dateToStamp(String dateText) {
        // The input must match this pattern including the 年/月/日 separators; on a parse failure
        // date stays null and 0 is returned.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());
        Date date = null;
        try {
            date = simpleDateFormat.parse(dateText);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date == null ? 0 : date.getTime();
    }

    public static String stampToDateYMD(long stamp){
        // Uses the default locale implicitly and, like the other formatters, the device's default
        // time zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm");
        //将时间戳转换为时间
        Date date = new Date(stamp);
        //将时间调整为yyyy.MM.dd HH:mm时间样式
        return simpleDateFormat.format(date);
    }


    //将秒转换成时分秒
    public static String stampToFen(String stamp){
        String date="";
        // An empty string and a negative value both leave the result empty; a non-numeric string
        // makes parseInt throw.
        if (stamp.equals("")){
        }else {
            int time = Integer.parseInt(stamp);
            if (time < 0) {
            } else if (time < 60) {
                if (time < 10) {
                    date = "00:0" + time;
                } else {
                    date = "00:" + time;
                }
            } else if (time < 60 * 60) {
                // Under an hour the output is zero-padded mm:ss, e.g. 75 gives "01:15"; up to and
                // including 86400 it is hh:mm:ss, e.g. 3725 gives "01:02:05".
                if (time / 60 < 10) {
                    date = 0 + "" + (time / 60);
                } else {
                    date = "" + (time / 60);
                }

                if (time % 60 < 10) {
                    date += ":0" + time % 60;
                } else {
                    date += ":"+time % 60;
                }
            } else if (time <= 24 * 60 * 60) {
                if (time / 3600 < 10) {
                    date = "0" + (time / 3600);
                } else {
                    date = "" + (time / 3600);
                }
                if (time % 3600 / 60 < 10) {
                    date += ":0" + time % 3600 / 60;
                } else {
                    date += ":"+time % 3600 / 60;
                }
                if (time % 3600 % 60 < 10) {
                    date += ":0" + time % 3600 % 60;
                } else {
                    date += ":"+time % 3600 % 60;
                }
            } else {
                date = "时间超级长";
            }
        }
        return date;
    }


    //将时间戳转换成年月日
    public static String stampToDate(long stamp){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());
        //将时间戳转换为时间
        return simpleDateFormat.format(stamp);
    }

    //将时间戳转换成月日
    public static String stampToDateYR(long stamp){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM月dd日", Locale.getDefault());
        return simpleDateFormat.format(stamp);
    }


}
