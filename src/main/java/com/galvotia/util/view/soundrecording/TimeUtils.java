/*
 * Formats durations given in ms or seconds for recording and playback labels; every conversion
 * truncates to whole seconds.
 */
package com.galvotia.util.view.soundrecording;

/**
 * 录音、播放时长的显示格式：whole seconds, or a length in the 1'05" form (minutes ', seconds ").
 */
public class TimeUtils {

    /**
     * 毫秒 to whole seconds, e.g. 2500 gives "2" (shown as "正在录音 | 2s").
     */
    public static String long2String(long millis) {
        return String.valueOf(millis / 1000);
    }

    /**
     * 毫秒 to the length form of long2StringYinhao1, e.g. 65000 gives 1'05".
     */
    public static String long2StringYinhao(long millis) {
        // Truncates first, so 59999 ms gives 59 s and 59".
        return long2StringYinhao1((int) (millis / 1000));
    }

    /**
     * 秒 to a length with quote marks: under a minute 5", otherwise 1'05".
     */
    public static String long2StringYinhao1(int seconds) {
        int minutes = seconds / 60;
        int rest = seconds % 60;
        if (minutes == 0) {
            return rest + "\"";
        }
        // Seconds are padded to two digits: 125 gives 2'05".
        return minutes + "'" + (rest < 10 ? "0" + rest : String.valueOf(rest)) + "\"";
    }
}
