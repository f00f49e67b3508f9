package com.galvotia.util.agora;

import io.agora.rtc.video.BeautyOptions;

/**
 * 直播间用到的声网常量：开启美颜时的默认参数。
 */
public class Constants {

    /** 对比度正常，美白 0.7，磨皮 0.5，红润 0.1 */
    public static final BeautyOptions DEFAULT_BEAUTY_OPTIONS = new BeautyOptions(
            BeautyOptions.LIGHTENING_CONTRAST_NORMAL, 0.7f, 0.5f, 0.1f);
}
