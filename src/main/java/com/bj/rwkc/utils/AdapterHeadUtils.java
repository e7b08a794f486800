/*
 * Decides whether a row in a time-sorted video list starts a new day group, and builds the day
 * label shown on that group's header. Two rows share a day when their time strings match up to the
 * first "T", so only the date part counts and hours are ignored. isHeadItem_adp compares a row
 * with the one before it. isHeadItem compares a row with the next one, except for the last row,
 * where it looks back instead. getHeadTitle turns a row's time into a today, yesterday or
 * month-day label.
 */
package com.bj.rwkc.utils;

import com.norbenor.utils.StringUtils;
import com.norbenor.utils.TimerUtils;
import com.bj.rwkc.net.bean.VideoListBean;

import java.util.List;

public class AdapterHeadUtils {
    //存在head
    public static boolean isHeadItem(List<VideoListBean.VideosBean> mData, int curposition, int nextposition) {
        //第一条
        if (curposition == 0) {
            return true;
        }
        //最后一条
        if (nextposition != 0 && nextposition >= mData.size()) {
            if (curposition - 1 >= 0) {
                VideoListBean.VideosBean currentVideosBean = mData.get(curposition);
                VideoListBean.VideosBean preVideosBean = mData.get(curposition - 1);
                // Any exception in the comparison, including one from splitting a null time, is
                // printed and the method falls through to false.
                try {
                    System.out.println(currentVideosBean.time.split("T")[0] + "==" + preVideosBean.time.split("T")[0] + "===" + currentVideosBean.time.split("T")[0].equals(preVideosBean.time.split("T")[0]));
                    if (!StringUtils.isEmpty(currentVideosBean.time)
                            && !StringUtils.isEmpty(preVideosBean.time)
                            && !currentVideosBean.time.split("T")[0].equals(preVideosBean.time.split("T")[0])
                    ) {
                        return true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return false;
        } else {
            // Here the result is true when the current row's day differs from the day of the row
            // that follows it.
            VideoListBean.VideosBean currentVideosBean = mData.get(curposition);
            VideoListBean.VideosBean nextVideosBean = mData.get(nextposition);
            try {
                if (!StringUtils.isEmpty(currentVideosBean.time)
                        && !StringUtils.isEmpty(nextVideosBean.time)
                        && !currentVideosBean.time.split("T")[0].equals(nextVideosBean.time.split("T")[0])
                ) {
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    //存在head
    public static boolean isHeadItem_adp(List<VideoListBean.VideosBean> mData, int curposition) {
        //第一条
        int preposition = curposition - 1;
        if (curposition == 0) {
            return true;
        }
        // A preposition at or past the size means curposition lies beyond the list, so no header
        // is reported; a negative curposition also lands here.
        if (preposition < 0 || preposition >= mData.size()) {
            return false;
        } else {
            VideoListBean.VideosBean currentVideosBean = mData.get(curposition);
            VideoListBean.VideosBean preVideosBean = mData.get(preposition);
            try {
                if (!StringUtils.isEmpty(currentVideosBean.time)
                        && !StringUtils.isEmpty(preVideosBean.time)
                        && !currentVideosBean.time.split("T")[0].equals(preVideosBean.time.split("T")[0])
                ) {
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public static String getHeadTitle(List<VideoListBean.VideosBean> mData, int position) {
        String date = "";
        try {
            date = mData.get(position).time;
            // The time must match this pattern, with milliseconds and a trailing Z, or the parse
            // fails and the catch returns "".
            String datestr = TimerUtils.formatNewDate(date, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd");
            int distancetoday = TimerUtils.distanceToday(datestr);
            String datedesc = "";
            // A distance of 0 is labelled today and -1 yesterday; every other value, past or
            // future, gets the month-day form.
            if (distancetoday == 0) {
                datedesc = "今天";
            } else if (distancetoday == -1) {
                datedesc = "昨天";
            } else {
                datedesc = TimerUtils.formatNewDate(datestr, "yyyy-MM-dd", "MM月dd日");
                // Only the first character is checked, so a month below 10 loses its leading zero
                // while the day keeps its own.
                if (datedesc.startsWith("0")) {
                    datedesc = datedesc.substring(1);
                }
            }
            return datedesc;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


}
