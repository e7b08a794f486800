/*
 * Collects static helpers that turn second counts into clock text or Chinese duration text, parse
 * and reformat date strings with SimpleDateFormat, compare them with the device's current time,
 * and build relative time labels for message lists. Most methods build a fresh SimpleDateFormat on
 * each call, in the default time zone. The date-only helpers getCurrDate, formatDay, isToday,
 * isYesterday, distanceToday and distanceYear share a per-thread formatter from getDateFormat
 * instead. Besides that ThreadLocal, the only shared mutable state is lastTimeInMillis, which
 * isRepeatTooShort reads and overwrites on every call. The message formatters chain msToData,
 * isToday, distanceToday and distanceYear, so changing those changes the labels.
 */
package com.norbenor.utils;

import android.content.Context;
import android.text.TextUtils;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TimerUtils {

    /**
     * Holds one SimpleDateFormat per thread, created lazily by getDateFormat, because a
     * SimpleDateFormat keeps parse state inside the instance.
     */
    private static ThreadLocal<SimpleDateFormat> DateLocal = new ThreadLocal<>();

    /**
     * The minimum gap in milliseconds, compared with Calendar millisecond readings in
     * isRepeatTooShort.
     */
    private static final long OFFSET_REPEAT = 1000;//间隔

    /**
     * Time of the previous isRepeatTooShort call. It starts at 0, so the first call always sees a
     * gap far above OFFSET_REPEAT.
     */
    private static long lastTimeInMillis;

    /**
     * 获取当前播放时间
     * @param context
     * @return
     */
    public static String getCurSeconds(Context context, String musicID) {
        // The result stays "00:00" when nothing is stored, when the value does not split into
        // exactly two parts on "/", or when parsing throws. For example, a stored "125/300" yields
        // intToTimeMin(125) = "02:05".
        String strSeconds = "00:00";
        try {
            String s = SPUtils.getInstance(context).getString(musicID);
            if (s != null) {
                String[] split = s.split("/");
                if (split.length == 2) {
                    int curSeconds = Integer.parseInt(split[0]);
                    strSeconds = intToTimeMin(curSeconds);
                }
            }
        } catch (Exception e) {
            // This also catches a NumberFormatException from a non-numeric first part, so callers
            // always get a string back.
            e.printStackTrace();
        }

        return strSeconds;
    }

    /**
     * 转换成 00:00
     * @param seconds
     * @return
     */
    public static String intToTimeMin(int seconds) {
        // Zero and negative inputs share the "00:00" result.
        if (seconds <= 0) return "00:00";
        // Minutes are not capped at 59 or carried into hours: 3700 seconds gives 61 minutes and 40
        // seconds, so "61:40".
        int strMin = seconds / 60;
        String strMinute = "";
        if (strMin < 10) {
            strMinute = "0" + strMin + ":";
        } else {
            strMinute = strMin + ":";
        }
        int strSec = seconds - strMin * 60;
        if (strSec < 10) {
            return strMinute + ("0" + strSec);
        } else {
            return strMinute + strSec;
        }
    }

    /**
     * Uses the same mm:ss layout as intToTimeMin below one hour. From 3600 seconds on it switches
     * to douToTime's hh:mm:ss, so 3700 becomes "01:01:40" here but "61:40" in intToTimeMin.
     */
    public static String intToTime(int seconds) {
        if (seconds <= 0) return "00:00";
        if (seconds >= 60 * 60) {
            return douToTime(seconds);
        }
        int strMin = seconds / 60;
        String strMinute = "";
        if (strMin < 10) {
            strMinute = "0" + strMin + ":";
        } else {
            strMinute = strMin + ":";
        }
        int strSec = seconds - strMin * 60;
        if (strSec < 10) {
            return strMinute + ("0" + strSec);
        } else {
            return strMinute + strSec;
        }
    }

    /*
      * 数字转换成时间格式输出
      * 秒、分钟时要小于10前面添加0，如
      * 6秒格式化为00:00:06 ,
      * 20分55秒格式化为00:20:55
      * 2小时15分钟11秒 格式化为02:15:11
      * */
    public static String douToTime(double data) {
        // Only negative values are rejected; 0 falls through and yields "00:00:00".
        if (data < 0) {
            return "00:00:00";
        }
        // Whole minutes are split into hours and leftover minutes. For example, 8125.7 gives temp
        // 135, hour 2 and min 15, and sec is (int)(8125.7 % 60) = 5, so the result is "02:15:05";
        // fractions of a second are dropped.
        int temp = (int) (data / 60);
        int hour = temp / 60;
        int min = temp % 60;
        int sec = (int) (data % 60);
        // Any field below 10 has a single digit, so the "0" prefix pads it to two digits. Hours of
        // 10 and above are printed in full, so 100 hours starts with "100:".
        return (hour < 10 ? ("0" + String.valueOf(hour).substring(0, 1)) : String.valueOf(hour)) + ":" + (min < 10 ? ("0" + String.valueOf(min).substring(0, 1)) : String.valueOf(min).substring(0, 2)) + ":" + (sec < 10 ? ("0" + String.valueOf(sec).substring(0, 1)) : String.valueOf(sec).substring(0, 2));
    }

    /**
     * 秒数转换成 x天x小时x分x秒
     *
     * @param seconds
     * @return
     */
    public static String stringToTime(long seconds) {
        String defaultStr = "0秒";
        if (seconds <= 0) return "0秒";
        String result = "";
        // Each unit is what remains after the larger units are removed. For example, 90061 seconds
        // gives day 1, hour 25-24 = 1, minute 1501-1440-60 = 1 and second 1, so "1天01小时01分01秒".
        // Units that are zero are left out, so 3600 gives only "01小时".
        long day = seconds / (24 * 60 * 60);
        if (day > 0) {
            result = day + "天";
        }
        long hour = seconds / (60 * 60) - day * 24;
        if (hour > 0) {
            if (hour < 10) {
                result = result + "0" + hour + "小时";
            } else {
                result = result + hour + "小时";
            }
        }
        long minute = seconds / 60 - day * 24 * 60 - hour * 60;
        if (minute > 0) {
            if (minute < 10) {
                result = result + "0" + minute + "分";
            } else {
                result = result + minute + "分";
            }
        }
        long second = seconds - day * 24 * 60 * 60 - hour * 60 * 60 - minute * 60;
        if (second > 0) {
            if (second < 10) {
                result = result + "0" + second + "秒";
            } else {
                result = result + second + "秒";
            }
        }
        return !TextUtils.isEmpty(result) ? result : defaultStr;
    }

    /**
     * 秒数转换成 x天x小时x分x秒，不足一分钟时直接返回秒数
     *
     * @param seconds
     * @return
     */
    public static String stringToTime_new(long seconds) {
        // Non-positive input yields "1秒" here, unlike stringToTime's "0秒". Under a minute, the
        // bare unpadded count is returned, so 5 gives "5秒".
        if (seconds <= 0) return "1秒";
        if (seconds < 60) return seconds + "秒";
        // From one minute upward the breakdown matches stringToTime; for example, 125 gives
        // "02分05秒".
        long day = seconds / (24 * 60 * 60);
        String result = "";
        if (day > 0) {
            result = day + "天";
        }
        long hour = seconds / (60 * 60) - day * 24;
        if (hour > 0) {
            if (hour < 10) {
                result = result + "0" + hour + "小时";
            } else {
                result = result + hour + "小时";
            }
        }
        long minute = seconds / 60 - day * 24 * 60 - hour * 60;
        if (minute > 0) {
            if (minute < 10) {
                result = result + "0" + minute + "分";
            } else {
                result = result + minute + "分";
            }
        }
        long second = seconds - day * 24 * 60 * 60 - hour * 60 * 60 - minute * 60;
        if (second > 0) {
            if (second < 10) {
                result = result + "0" + second + "秒";
            } else {
                result = result + second + "秒";
            }
        }
        return TextUtils.isEmpty(result) ? "0秒" : result;
    }


    /**
     * Formats the seconds remaining until a yyyy-MM-dd HH:mm:ss time. Past times come out as
     * "00:00:00", and so do strings getTimeLeft cannot parse, because it returns -1 for them.
     */
    public static String douToTime(String startTime) {
        double timeLeft = getTimeLeft(startTime);
        return douToTime(timeLeft);
    }

    /**
     * 比较时间大小
     *
     * @return startTime小于等于endTime
     */
    public static boolean compareTime(String startTime, String endTime) {
        // Compares at day granularity: both strings are read as yyyy-MM-dd, and
        // DateFormat.parse(String) stops after the matched date, so any trailing time part is
        // ignored. Equal days return true, and a parse failure returns false.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date1 = null;
        Date date2 = null;
        try {
            date1 = sdf.parse(startTime);
            date2 = sdf.parse(endTime);
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
        if (date1.getTime() <= date2.getTime()) {
            return true;
        }

        return false;
    }

    /**
     * 根据格式获取当前时间
     *
     * @param oldDate    时间：2018-12-24 11:11:11
     * @param oldPattern 时间格式：yyyy-MM-dd HH:mm:ss
     * @param newPattern 时间格式：MM月dd日
     * @return
     */
    public static String formatNewDate(String oldDate, String oldPattern, String newPattern) {
        // Both formatters use the default locale and time zone, so the instant stays the same and
        // only its text layout changes.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(oldPattern);
        Date date = simpleDateFormat.parse(oldDate, new ParsePosition(0));
        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat(newPattern);
        return simpleDateFormat1.format(date);
    }

    /**
     * 根据时间戳获取当前时间
     *
     * @param timeStamp
     * @return
     */
    public static String getCurrentTime(long timeStamp) {
        // timeStamp is epoch milliseconds, rendered in the device's default time zone.
        Date date = new Date(timeStamp);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(date);
    }

    /**
     * Renders the current device time as yyyy-MM-dd HH:mm:ss, the same text as
     * getFormatHourMinSecWithDate and getCurrentTime(System.currentTimeMillis()).
     */
    public static String getFormatTime() {
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(date);
    }

    public static String getFormatTimeYMD() {
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }

    /**
     * HH is the 24-hour field, so an evening time reads like "21:30" rather than "09:30".
     */
    public static String getFormatHourMin() {
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        return sdf.format(date);
    }

    public static String getFormatHourMinSec() {
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        return sdf.format(date);
    }

    public static String getFormatHourMinSecWithDate() {
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(date);
    }

    /**
     * Uses the shared per-thread yyyy-MM-dd formatter instead of building a new one.
     */
    public static String getCurrDate() {
        Date date = new Date(System.currentTimeMillis());
        return getDateFormat().format(date);
    }

    public static String getDateWeek() {
        Date date = new Date();
        // The weekday name is spliced into the pattern itself. Its Chinese characters are not
        // ASCII pattern letters, so SimpleDateFormat copies them literally after the month, day
        // and two spaces.
        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日  " + TimerUtils.getWeekOfDate(date));
        return sdf.format(date);
    }

    /**
     * 获取指定日期是星期几
     *
     * @param dt
     * @return
     */
    public static String getWeekOfDate(Date dt) {
        String[] weekDays = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        Calendar cal = Calendar.getInstance();
        cal.setTime(dt);
        // DAY_OF_WEEK runs from SUNDAY (1) to SATURDAY (7), so subtracting 1 indexes weekDays from
        // 0 for Sunday to 6 for Saturday.
        int w = cal.get(Calendar.DAY_OF_WEEK) - 1;
        if (w < 0)
            w = 0;
        return weekDays[w];
    }


    /**
     * 判断两次点击的间隔，如果小于OFFSET_REPEAT，则认为是多次无用点击
     *
     * @return true 没有点击过，或点击知是间隔大于OFFSET_REPEAT
     */
    public static boolean isRepeatTooShort() {
        // Returns true when more than 1000 ms have passed since the previous call, meaning the tap
        // should be handled. The stamp is overwritten either way, so taps 400 ms apart keep
        // returning false for as long as the tapping continues.
        Calendar c = Calendar.getInstance();
        long curTime = c.getTimeInMillis();
        boolean repeat = (curTime - TimerUtils.lastTimeInMillis) > TimerUtils.OFFSET_REPEAT;
        TimerUtils.lastTimeInMillis = curTime;
        return repeat;
    }

    /**
     * 根据秒s返回时间  精确到毫秒
     *
     * @return
     */
    public static String getTimeStr(String msString) {
        // The input is whole seconds as text; appending "000" multiplies it by 1000, so "1500"
        // becomes 1,500,000 ms. A non-numeric string throws NumberFormatException to the caller.
        msString = msString + "000";
        long millis = Long.valueOf(msString.trim());
        Date date = new Date(millis);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(date);
    }

    /**
     * 根据指定时间获得与当前时间的差值
     *
     * @param startTime 2019-01-22 21:30:00
     * @return
     */
    public static double getTimeLeft(String startTime) {
        // Returns seconds as a double: positive while startTime lies in the future, negative once
        // it has passed, and -1 when parsing fails.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
        try {
            Date d1 = df.parse(startTime);
            Date d2 = new Date();
            long diff1 = d1.getTime();
            long diff2 = d2.getTime();
            return (double) (diff1 - diff2) / 1000;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 根据指定时间获得与当前时间的差值
     * @param startTime yyyy-MM-dd HH:mm:ss
     * @return
     */
    public static long getTimeLeftLong(String startTime) {
        // Works like getTimeLeft but returns whole milliseconds; empty or unparsable input gives
        // -1.
        if (TextUtils.isEmpty(startTime)) return -1L;
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
        try {
            Date d1 = df.parse(startTime);
            Date d2 = new Date();
            long diff1 = d1.getTime();
            long diff2 = d2.getTime();
            return diff1 - diff2;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 根据指定时间获得与当前时间的差值
     *
     * @param startTime 21:30
     * @return
     */
    public static long getTodayTimeLeft(String startTime) {
        // Both values are parsed with time-only patterns, so they fall on the same epoch day and
        // their difference is the millisecond gap within a day. For example, "21:30" checked at
        // 21:00:00 gives 1,800,000, and a startTime that has already passed today gives a negative
        // result.
        SimpleDateFormat df = new SimpleDateFormat("HH:mm");//设置日期格式
        SimpleDateFormat df2 = new SimpleDateFormat("HH:mm:ss");//设置日期格式
        Calendar cal = Calendar.getInstance();
        // The fields are not zero-padded, giving text like "9:5:7". SimpleDateFormat's numeric
        // parsing accepts one digit for HH, mm and ss, so this still parses.
        String nowStr = cal.get(Calendar.HOUR_OF_DAY) + ":" + cal.get(Calendar.MINUTE) + ":" + cal.get(Calendar.SECOND);
        try {
            Date d1 = df.parse(startTime);
            Date d2 = df2.parse(nowStr);
            long diff1 = d1.getTime();
            long diff2 = d2.getTime();
            return diff1 - diff2;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 获取当前时间是否在开始时间和结束时间内  yyyy-MM-dd HH:mm:ss
     *
     * @param startTime 开始时间
     * @param endTime   结束时间
     * @return
     */
    public static boolean isDuringTime(String startTime, String endTime) {
        return isDuringTime(startTime, endTime, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * 获取当前时间是否在开始时间和结束时间内
     *
     * @param startTime
     * @param endTime
     * @param type      yyyy-MM-dd  HH:mm
     * @return
     */
    public static boolean isDuringTime(String startTime, String endTime, String type) {
        // Both bounds are exclusive: now must be strictly after the start and strictly before the
        // end. An empty start or any parse failure returns false.
        if (TextUtils.isEmpty(startTime)) return false;
        SimpleDateFormat df = new SimpleDateFormat(type);
        Date d1 = null;
        Date d2 = null;
        try {
            d1 = df.parse(startTime);
            d2 = df.parse(endTime);
            Date curDate = new Date();
            if (curDate.after(d1) && curDate.before(d2)) {
                return true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 通过当前时间判断所处阶段
     *
     * @param sTime 开始时间
     * @param eTime 结束时间
     * @return 1-进行中，2-已结束，3-未开始
     */
    public static String getTypeByTime(String sTime, String eTime) {
        // Inputs are yyyy-MM-dd HH:mm, and ":00" is appended to match the seconds pattern. Missing
        // input or a parse failure gives "3", the not-started code.
        if (TextUtils.isEmpty(sTime) || TextUtils.isEmpty(eTime)) return "3";
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long cTime = 0;
        long startTime = 0;
        long endTime = 0;
        try {
            startTime = df.parse(sTime + ":00").getTime();
            endTime = df.parse(eTime + ":00").getTime();
            cTime = System.currentTimeMillis();
            YLog.p(" cTime " + cTime + " sTime " + startTime + " eTime " + endTime);
            // 1-进行中，2-已结束，3-未开始
            if (startTime < endTime) {
                if (cTime >= startTime && cTime < endTime) {
                    return "1";
                } else if (cTime < startTime) {
                    return "3";
                } else if (cTime >= endTime) {
                    return "2";
                }
            } else {
                // When the end is not after the start, the window is treated as crossing midnight
                // and the end is pushed one day (86,400,000 ms) later. So start 22:00 and end
                // 06:00 on the same date become 22:00 to 06:00 the next day; the start is
                // inclusive and the end exclusive.
                endTime = endTime + 24 * 60 * 60 * 1000;
                if (cTime >= startTime && cTime < endTime) {
                    return "1";
                } else if (cTime < startTime) {
                    return "3";
                } else if (cTime >= endTime) {
                    return "2";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "3";
    }

    /**
     * 判断是否在指定时间内
     *
     * @param startTime yyyy-MM-dd HH:mm 2017-07-07 11:11 - 2017-07-07 13:11
     * @return
     */
    public static boolean isDuringDayTimeWithDate(final String startTime, final String endTime) {
        if (TextUtils.isEmpty(startTime)) return false;
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long cTime = 0;
        long bTime = 0;
        long eTime = 0;
        try {
            // Inputs are yyyy-MM-dd HH:mm with ":00" appended. The start is inclusive and the end
            // exclusive, and unlike getTypeByTime and isDuringDayTime, no midnight wrap is
            // applied.
            bTime = df.parse(startTime + ":00").getTime();
            eTime = df.parse(endTime + ":00").getTime();
            cTime = System.currentTimeMillis();
            return cTime >= bTime && cTime < eTime ? true : false;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 判断是否在指定时间内
     *
     * @param startTime HH:mm 11:11 - 13:11
     * @param endTime
     * @return
     */
    public static boolean isDuringDayTime(final String startTime, final String endTime) {
        if (TextUtils.isEmpty(startTime)) return false;
        // Works on clock times only: start, end and now are all parsed with HH:mm, so they share
        // the same epoch day and the current seconds are ignored.
        SimpleDateFormat df = new SimpleDateFormat("HH:mm");
        long cTime = 0;
        long bTime = 0;
        long eTime = 0;
        try {
            Calendar calendar = Calendar.getInstance();
            Date b = df.parse(startTime);
            Date e = df.parse(endTime);
            cTime = df.parse(calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE)).getTime();
            bTime = b.getTime();
            eTime = e.getTime();
            YLog.p(" cTime " + cTime + " sTime " + bTime + " eTime " + eTime);
            if (bTime < eTime) {
                return cTime >= bTime && cTime < eTime ? true : false;
            } else {
                // Otherwise the window wraps past midnight. For 22:00 to 06:00, the time 23:30
                // matches through the first test and 05:00 through the second; equal start and end
                // match every time of day.
                return cTime >= bTime || cTime < eTime ? true : false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 判断时间是否为未来的时间
     *
     * @param endTime
     * @return
     */
    public static boolean isFuture(String endTime) {
        // Only a time strictly after now counts; empty or unparsable input returns false.
        if (TextUtils.isEmpty(endTime)) return false;
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date end = null;
        try {
            end = df.parse(endTime);
            Date now = new Date();
            if (now.before(end)) return true;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * 根据当前时间获取指定分钟数的时间
     *
     * @param minute
     * @return 2018-05-27 04:45:00
     */
    public static String getTimeByMinute(int minute) {
        // Negative minutes move backwards, and Calendar.add carries into hours, days and years as
        // needed.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MINUTE, minute);
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
        return df.format(c.getTime());
    }

    /**
     * 获取时分2019-04-08 11:45
     *
     * @param time
     * @return
     */
    public static String getHoursMinutes(String time) {
        // Keeps only the clock part of a yyyy-MM-dd HH:mm string; empty or unparsable input
        // returns "".
        if (TextUtils.isEmpty(time)) return "";
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm");
        String newTime = "";
        try {
            Date date = sdf1.parse(time);
            newTime = sdf2.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return newTime;
    }


    /**
     * 时间格式转换
     *
     * @param time       yyyy-MM-dd HH:mm
     * @param oldPattern
     * @param newPattern
     * @return
     */
    public static String getNewDateFormat(String time, String oldPattern, String newPattern) {
        // General form of getHoursMinutes: returns "" for empty input or for a string that does
        // not match oldPattern.
        if (TextUtils.isEmpty(time)) return "";
        SimpleDateFormat sdf1 = new SimpleDateFormat(oldPattern);
        SimpleDateFormat sdf2 = new SimpleDateFormat(newPattern);
        String newTime = "";
        try {
            Date date = sdf1.parse(time);
            newTime = sdf2.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return newTime;
    }

    /**
     * 时间戳转字符串
     *
     * @param ms
     * @return
     */
    public static String ms2Time(String ms) {
        // ms is epoch milliseconds as text; non-numeric text throws NumberFormatException to the
        // caller.
        Date date = new Date(Long.parseLong(ms));
        SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return sd.format(date);
    }

    /**
     * 根据时间获取指定时间与当前时间相差的小时+分钟+秒
     *
     * @param time 2019-04-23 10:11
     * @return
     */
    public static String getHourMinitesByDate(String time) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");//设置日期格式
        double d1 = 0;
        double d2 = 0;
        long total = 0;
        long hour = 0;
        long second = 0;
        try {
            Date date = df.parse(time);
            Date d = new Date();
            d1 = date.getTime();
            d2 = d.getTime();
            // Takes the absolute value, so past and future targets format alike, and hours are not
            // wrapped at 24. A parse failure returns the two-field "00:00" instead of the
            // three-field layout.
            total = Math.abs((long) ((d1 - d2) / 1000));
        } catch (ParseException e1) {
            e1.printStackTrace();
            return "00:00";
        }

        //计算过的小时数，用来减去已经过去的小时
        hour = total / 3600;
        //计算剩余时间
        long sub = total - hour * 3600;
        // For example, total 3725 gives hour 1, sub 125, minute 2 and second 5, so the result is
        // "01:02:05".
        long minute = ((sub / 60));
        second = total - hour * 3600 - minute * 60;
        String strHour = hour + "";
        String strMinute = minute + "";
        String strSecond = second + "";
        if (hour < 10) {
            strHour = "0" + hour;
        } else if (hour == 0) {
            strHour = "00";
        }
        if (minute < 10) {
            strMinute = "0" + minute;
        } else if (minute == 0) {
            strMinute = "00";
        }
        if (second < 10) {
            strSecond = "0" + second;
        } else if (second == 0) {
            strSecond = "00";
        }

        return strHour + ":" + strMinute + ":" + strSecond;
    }

    /**
     * 格式化时间(获取毫秒数)
     *
     * @param time 00:00  00:00:00
     * @return
     */
    public static long formatToMillisecond(String time) {
        int hour = 0;
        int minute = 0;
        int second = 0;
        if (TextUtils.isEmpty(time)) {
            return 0;
        }

        // Three parts are read as hh:mm:ss and two as mm:ss; any other count leaves every field at
        // 0. For example, "01:02:03" gives (3600+120+3)*1000 = 3,723,000 ms and "02:05" gives
        // 125,000. A non-numeric part throws NumberFormatException.
        String[] split = time.split(":");
        if (split.length == 3) {
            hour = Integer.parseInt(split[0]);
            minute = Integer.parseInt(split[1]);
            second = Integer.parseInt(split[2]);
        } else if (split.length == 2) {
            minute = Integer.parseInt(split[0]);
            second = Integer.parseInt(split[1]);
        }

        return (hour * 60 * 60 + minute * 60 + second) * 1000;
    }

    /**
     * 格式化时间(获取毫秒数)
     *
     * @return
     */
    public static long formatToTimeWithDate(String time) {
        // Returns 0 for empty input, and also when parsing fails, because timeInMillis keeps its
        // initial value.
        if (TextUtils.isEmpty(time)) {
            return 0;
        }
        long timeInMillis = 0;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = sdf.parse(time);
            timeInMillis = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timeInMillis;
    }

    /**
     * 获取时间为今天、昨天或者明天
     *
     * @param date yyyy-mm-dd
     * @return
     */
    public static String formatDay(String date) {
        String result = "";
        try {
            // Labels are chosen only within one calendar year, by comparing day-of-year numbers. A
            // date in another year, a date more than one day away, and unparsable input all come
            // back as the input string.
            Calendar c = Calendar.getInstance();
            c.setTime(new Date(System.currentTimeMillis()));
            Calendar then = Calendar.getInstance();
            Date date1 = getDateFormat().parse(date);
            then.setTime(date1);
            int year = then.get(Calendar.YEAR);
            int cyear = c.get(Calendar.YEAR);
            if (year != cyear) {
                result = date;
            } else {
                int dayDiff = then.get(Calendar.DAY_OF_YEAR) - c.get(Calendar.DAY_OF_YEAR);

                if (dayDiff == 0) {
                    result = "今天";
                } else if (dayDiff == -1) {
                    result = "昨天";
                } else if (dayDiff == 1) {
                    result = "明天";
                } else {
                    result = date;
                }
            }

        } catch (ParseException e) {
            e.printStackTrace();
            result = date;
        }
        return result;
    }

    /**
     * Uses the same year-then-day-of-year test as formatDay, but passes a ParseException on to the
     * caller instead of handling it.
     */
    public static boolean isToday(String date) throws ParseException {
        Calendar c = Calendar.getInstance();
        c.setTime(new Date(System.currentTimeMillis()));
        Calendar then = Calendar.getInstance();
        Date date1 = getDateFormat().parse(date);
        then.setTime(date1);
        int year = then.get(Calendar.YEAR);
        int cyear = c.get(Calendar.YEAR);
        if (year != cyear) {
            return false;
        } else {
            int dayDiff = then.get(Calendar.DAY_OF_YEAR) - c.get(Calendar.DAY_OF_YEAR);

            if (dayDiff == 0) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * 比较和今日相差的天数
     *
     * @param date
     * @return
     */
    public static int distanceToday(String date) {
        Calendar c = Calendar.getInstance();
        c.setTime(new Date(System.currentTimeMillis()));
        Calendar then = Calendar.getInstance();
        Date date1 = null;
        try {
            date1 = getDateFormat().parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
        then.setTime(date1);
        // Whole days between the two dates (noon to noon), across years too
        then.set(Calendar.HOUR_OF_DAY, 12);
        c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), 12, 0, 0);
        // Pinning both calendars to 12:00 lets a day shortened or lengthened by a daylight-saving
        // change still round to a whole day. For example, a date two days back gives -172,800,000
        // / 86,400,000 = -2. A parse failure returns 0, which callers read as today.
        return Math.round((then.getTimeInMillis() - c.getTimeInMillis()) / (24 * 60 * 60 * 1000f));

    }

    /**
     * 比较和今年相差的年
     *
     * @param date
     * @return
     */
    public static int distanceYear(String date) {
        Calendar c = Calendar.getInstance();
        c.setTime(new Date(System.currentTimeMillis()));
        Calendar then = Calendar.getInstance();
        Date date1 = null;
        try {
            date1 = getDateFormat().parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
        then.setTime(date1);
        // Compares calendar years only, so the last day of one year and the first day of the next
        // differ by 1. A parse failure returns 0.
        return then.get(Calendar.YEAR) - c.get(Calendar.YEAR);

    }

    /**
     * True only for the day before today within the same calendar year; a ParseException is passed
     * on to the caller.
     */
    public static boolean isYesterday(String date) throws ParseException {
        Calendar c = Calendar.getInstance();
        c.setTime(new Date(System.currentTimeMillis()));
        Calendar then = Calendar.getInstance();
        Date date1 = getDateFormat().parse(date);
        then.setTime(date1);
        int year = then.get(Calendar.YEAR);
        int cyear = c.get(Calendar.YEAR);
        if (year != cyear) {
            return false;
        } else {
            int dayDiff = then.get(Calendar.DAY_OF_YEAR) - c.get(Calendar.DAY_OF_YEAR);

            if (dayDiff == -1) {
                return true;
            } else {
                return false;
            }
        }
    }

    public static boolean isLessThan24H(String date) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        try {
            long ts = df.parse(date).getTime();
            long dTs = (new Date()).getTime();
            // Also returns true for any future timestamp, because the difference is then negative.
            // A parse failure returns false.
            return dTs - ts < 86400000;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 毫秒数转化为时间
     *
     * @param ms
     * @return
     */
    public static String msToData(long ms) {
        Date date = new Date(ms);
        SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        sd.format(date);
        // Delegates to the two-argument form with yyyy-MM-dd HH:mm.
        return msToData(ms, "yyyy-MM-dd HH:mm");
    }

    public static String msToData(long ms, String format) {
        // Negative input gives "" rather than a pre-1970 date; 0 is still formatted.
        if (ms < 0) return "";
        Date date = new Date(ms);
        SimpleDateFormat sd = new SimpleDateFormat(format);
        return sd.format(date);
    }


    /**
     * 获取当前日期的本周7天,周一为第一天
     *
     * @param time
     * @return
     */
    public static List<String> getWeeksByDate(Date time) {
        List<String> mondays = new ArrayList<String>();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();
        cal.setTime(time);
        // With Monday as the first day, a Sunday belongs to the week that began six days earlier,
        // so it is first moved back to Saturday before Monday is located.
        if (Calendar.SUNDAY == cal.get(Calendar.DAY_OF_WEEK)) {//为周日的时候要-1天
            cal.add(Calendar.DAY_OF_MONTH, -1);
        }
        cal.setFirstDayOfWeek(Calendar.MONDAY);//一周的第一天设置为从周一开始算。

        int day_of_week = cal.get(Calendar.DAY_OF_WEEK);//获得本周的第几天
        // After setFirstDayOfWeek(MONDAY), DAY_OF_WEEK still numbers SUNDAY=1 through SATURDAY=7,
        // so MONDAY (2) minus the current value steps back to Monday; Thursday (5), for example,
        // moves by -3. The list then holds seven yyyy-MM-dd strings, Monday through Sunday.
        cal.add(Calendar.DATE, cal.getFirstDayOfWeek() - day_of_week);//获得本周周一天数

        mondays.add(formatter.format(cal.getTime()));//加入到周时间添加里面
        cal.add(Calendar.DATE, 1);//周二天数
        mondays.add(formatter.format(cal.getTime()));
        cal.add(Calendar.DATE, 1);//周3天数
        mondays.add(formatter.format(cal.getTime()));
        cal.add(Calendar.DATE, 1);//周4天数
        mondays.add(formatter.format(cal.getTime()));
        cal.add(Calendar.DATE, 1);//周5天数
        mondays.add(formatter.format(cal.getTime()));
        cal.add(Calendar.DATE, 1);//周6天数
        mondays.add(formatter.format(cal.getTime()));
        cal.add(Calendar.DATE, 1);//周日天数
        mondays.add(formatter.format(cal.getTime()));

        return mondays;
    }


    public static SimpleDateFormat getDateFormat() {
        // Fills the current thread's slot on first use, so each thread builds its own Locale.CHINA
        // yyyy-MM-dd formatter once and reuses it.
        if (null == DateLocal.get()) {
            DateLocal.set(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA));
        }
        return DateLocal.get();
    }

    /**
     * 判断是否是白天6:00-18:00
     * HH：24小时制
     * hh：12小时制
     * @return
     */
    public static boolean isDaytime() {
        // HH is the 24-hour field, so hours 6 through 17 count as daytime and 18:00 onward does
        // not.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH");
        Date date = new Date();
        String time = simpleDateFormat.format(date);
        int hour = Integer.parseInt(time);
        if(hour >= 6 && hour < 18) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * String转毫秒
     * @param time
     * @param format "yyyy-MM-dd HH:mm:ss"
     * @return
     */
    public static long getLongTime(String time, String format) {
        // Returns -1 for empty input or for text that does not match the format.
        long millis = -1;
        if (!TextUtils.isEmpty(time)) {
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            try {
                Date date = sdf.parse(time);
                millis = date.getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return millis;
    }

    /**
     * 获取之前的日期距离今天的天数
     * @param time
     * @param format
     * @return
     */
    public static int getLongAgo(String time, String format) {
        int days = -1;
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        try {
            Date date = sdf.parse(time);
            long ms = date.getTime();
            // Counts whole elapsed days, truncated, plus one. For example, 30 hours ago gives 1 +
            // 1 = 2, and anything under a day gives 1; a parse failure leaves -1.
            days = (int) ((System.currentTimeMillis() - ms) / 1000 / 60 / 60 / 24);
            days = days + 1;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return days;
    }

    public static String getLongAgoStr(String time, String format) {
        String result = "";
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        try {
            Date date = sdf.parse(time);
            long ms = date.getTime();
            // Hands the elapsed milliseconds to getLongAgoStr(long); unparsable input is returned
            // unchanged.
            long distance = System.currentTimeMillis() - ms;
            result = getLongAgoStr(distance);
        } catch (ParseException e) {
            e.printStackTrace();
            result = time;
        }
        return result;
    }

    /**
     *
     * @param distance 时间差
     * @return
     */
    public static String getLongAgoStr(long distance) {
        String result = "";
        // Anything under ten minutes counts as just now, including future times, where distance is
        // negative. From 10 to 59 minutes the label gives whole minutes, and under 24 hours whole
        // hours; 65 minutes (3,900,000 ms), for example, reaches the hour branch and yields
        // "1小时前".
        if (distance < 10 * 60 * 1000) {
            result = "刚刚";
        } else if (distance / 1000 / 60 < 60) {
            int minute = (int) (distance / 1000 / 60);
            result = minute + "分钟前";
        } else if (distance / 1000 / 60 / 60 < 24) {
            int hour = (int) (distance / 1000 / 60 / 60);
            result = hour + "小时前";
        } else {
            // Older entries are shown as a date. The original instant is rebuilt as now minus
            // distance, and its year decides between MM-dd and the full year-month-day form.
            long last = System.currentTimeMillis() - distance;
            Calendar c = Calendar.getInstance();
            c.setTime(new Date(System.currentTimeMillis()));
            int current = c.get(Calendar.YEAR);
            c.setTime(new Date(last));
            int param = c.get(Calendar.YEAR);
            if (param == current) {
                result = TimerUtils.msToData(last, "MM-dd");
            } else {
                result = TimerUtils.msToData(last, "yyyy年MM月dd日");
            }
        }
        return result;
    }

    /**
     * 获取信息页列表的时间
     * @param timeInMills
     * @return
     */
    public static String formatMsgRecTime(long timeInMills) {
        // Entries from the last ten minutes, and future ones, read as just now. Older ones show
        // HH:mm when they fall on today's date and MM-dd otherwise.
        if (System.currentTimeMillis() - timeInMills > 10 * 60 * 1000) {
            try {
                boolean isToday = TimerUtils.isToday(TimerUtils.msToData(timeInMills, "yyyy-MM-dd"));
                if (isToday) {
                    return TimerUtils.msToData(timeInMills, "HH:mm");
                } else {
                    return TimerUtils.msToData(timeInMills, "MM-dd");
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            return "刚刚";
        }
        // Reached only when isToday throws ParseException, and falls back to MM-dd.
        return TimerUtils.msToData(timeInMills, "MM-dd");
    }

    public static String formatPrivateMsgTime(long timeInMills) {
        // Under one minute, or in the future, counts as just now. Otherwise distanceToday's day
        // offset picks the label: HH:mm for today, "昨天" plus HH:mm for yesterday, MM-dd HH:mm
        // within this calendar year, and the full date beyond that.
        if (System.currentTimeMillis() - timeInMills < 1 * 60 * 1000) {
            return "刚刚";
        } else {
            String date = TimerUtils.msToData(timeInMills, "yyyy-MM-dd");
            String time = TimerUtils.msToData(timeInMills, "HH:mm");
            int day = TimerUtils.distanceToday(date);
            if (day == 0) {
                return TimerUtils.msToData(timeInMills, "HH:mm");
            } else if (day == -1) {
                return "昨天" + time;
            } else {
                int year = TimerUtils.distanceYear(date);
                if (year == 0) {
                    return TimerUtils.msToData(timeInMills, "MM-dd HH:mm");
                } else {
                    return TimerUtils.msToData(timeInMills, "yyyy-MM-dd HH:mm");
                }
            }
        }
    }
}
