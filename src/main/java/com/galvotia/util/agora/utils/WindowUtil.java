/*
 * Makes a window full screen by setting one layout flag, with the same value passed as the mask.
 */
package com.galvotia.util.agora.utils;

import android.view.Window;
import android.view.WindowManager;

/**
 * 窗口工具：隐藏状态栏，让直播画面全屏。
 */
public class WindowUtil {

    public static void hideWindowStatusBar(Window window) {
        // Passing the flag as both value and mask turns FLAG_FULLSCREEN on and leaves every other
        // window flag unchanged.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
