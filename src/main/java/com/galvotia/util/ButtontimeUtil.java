/*
 * Debounces taps through one timestamp shared by every caller and guarded by the class lock, so a
 * tap on any button counts against the last accepted tap on any other.
 */
package com.galvotia.util;

/**
 * Guards a button against repeat taps.
 */
public class ButtontimeUtil {

    private static final long MIN_CLICK_INTERVAL = 1000;
    private static long lastClickTime;

    /** 距上次点击不足一秒时返回true(本次点击应忽略) */
    public static synchronized boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        // A rejected tap leaves lastClickTime unchanged, so the window runs from the last accepted
        // tap: taps at 0, 600 and 1100 ms return false, true, false.
        if (time - lastClickTime < MIN_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
