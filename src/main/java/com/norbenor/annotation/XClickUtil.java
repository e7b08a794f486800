package com.norbenor.annotation;

import android.os.SystemClock;
import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * 防止快速重复点击
 */
public class XClickUtil {

    /**
     * Time of the last accepted click of each view. A view is dropped with its screen.
     */
    private static final Map<View, Long> lastClickTimes = new WeakHashMap<>();

    /**
     * A click on v within intervalMillis of v's last accepted click is a fast double click. Only
     * accepted clicks move the time on, so a burst of taps lets one through per interval.
     */
    public static synchronized boolean isFastDoubleClick(View v, long intervalMillis) {
        long time = SystemClock.elapsedRealtime();
        Long lastClickTime = lastClickTimes.get(v);
        if (lastClickTime != null && time - lastClickTime < intervalMillis) {
            return true;
        }
        lastClickTimes.put(v, time);
        return false;
    }
}
