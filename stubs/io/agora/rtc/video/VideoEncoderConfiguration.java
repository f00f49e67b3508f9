// Stand-in for the Agora RTC SDK's VideoEncoderConfiguration (the native SDK cannot load on the
// JVM).
package io.agora.rtc.video;

/**
 * The video size, frame rate, bitrate, orientation and mirror mode the engine is asked to encode.
 */
public class VideoEncoderConfiguration {
    public VideoDimensions dimensions;
    public FRAME_RATE frameRate;
    public int bitrate;
    public ORIENTATION_MODE orientationMode;
    public int mirrorMode;

    public VideoEncoderConfiguration(VideoDimensions dimensions, FRAME_RATE frameRate, int bitrate,
                                     ORIENTATION_MODE orientationMode) {
        this.dimensions = dimensions;
        this.frameRate = frameRate;
        this.bitrate = bitrate;
        this.orientationMode = orientationMode;
    }

    /** 视频分辨率 */
    public static class VideoDimensions {
        public int width;
        public int height;

        public VideoDimensions(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    /** 帧率 */
    public enum FRAME_RATE {
        /**
         * Only 24 fps is defined here; the SDK also offers 15, 30 and others.
         */
        FRAME_RATE_FPS_24
    }

    /** 横竖屏 */
    public enum ORIENTATION_MODE {
        /**
         * The SDK also has an adaptive mode.
         */
        ORIENTATION_MODE_FIXED_LANDSCAPE,
        ORIENTATION_MODE_FIXED_PORTRAIT
    }
}
