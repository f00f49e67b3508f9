/*
 * Plays a stream or a recorded file with the system MediaPlayer into a TextureView, under a cover
 * image that hides once playback starts. The surface and the player can appear in either order;
 * whichever arrives second attaches the surface. setVideoPath builds a new player on every call,
 * and player events reach VideoPlayerListener through an IMediaPlayer wrapper. setVideoSize fits
 * the video inside the screen, keeping its aspect ratio.
 */
package com.galvotia.util.agora.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.galvotia.util.agora.stats.VideoPlayerListener;

import java.io.IOException;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 观众端拉流播放视图：用系统 MediaPlayer 播放 CDN 直播流（伪直播时播放录好的文件并跳到对应进度），
 * 开播前显示封面，播放事件回调给 VideoPlayerListener。
 */
public class EVideoView extends FrameLayout {

    /** 1 为伪直播（播放录制文件） */
    public int isFalseLive;
    /** 伪直播已进行的秒数，开始播放时跳到这里 */
    public int seekNum;
    /** 直播画面 0 竖屏 1 横屏 */
    public int screen_style;
    public int pseudo_live_status;

    private final TextureView mTextureView;
    private final ImageView mBackImage;
    /**
     * Null before the first setVideoPath and after release, and every method checks for that.
     */
    private MediaPlayer mMediaPlayer;
    /**
     * Wraps the TextureView's SurfaceTexture while it exists, and is null otherwise.
     */
    private Surface mSurface;
    private VideoPlayerListener mListener;

    /** 以 IMediaPlayer 的形式把当前播放器交给监听 */
    private final IMediaPlayer mPlayer = new IMediaPlayer() {
        @Override
        public long getCurrentPosition() {
            return mMediaPlayer != null ? mMediaPlayer.getCurrentPosition() : 0;
        }

        @Override
        public long getDuration() {
            return mMediaPlayer != null ? mMediaPlayer.getDuration() : 0;
        }
    };

    public EVideoView(Context context) {
        this(context, null);
    }

    public EVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The black background shows around the video when setVideoSize makes it smaller than the
        // view.
        setBackgroundColor(Color.BLACK);
        mTextureView = new TextureView(context);
        mTextureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                // A player that already exists gets the surface now; otherwise setVideoPath
                // attaches it later.
                mSurface = new Surface(surface);
                if (mMediaPlayer != null) {
                    mMediaPlayer.setSurface(mSurface);
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                if (mMediaPlayer != null) {
                    // The player is detached before the surface goes away so it does not draw into
                    // a destroyed surface; returning true lets the texture be released.
                    mMediaPlayer.setSurface(null);
                }
                mSurface = null;
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            }
        });
        // Added first, so the cover image added next draws on top of the video.
        addView(mTextureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        mBackImage = new ImageView(context);
        mBackImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // CENTER_CROP fills the whole view, cutting off the edges of a cover whose shape differs
        // from the view's.
        addView(mBackImage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setListener(VideoPlayerListener listener) {
        mListener = listener;
    }

    /** 开播前显示的封面 */
    public void initBackImg(Context context, String url) {
        Glide.with(context).load(url).into(mBackImage);
    }

    /**
     * 播放 path：释放之前的播放器，准备好后开始播放，伪直播时跳到 seekNum 秒。
     */
    public void setVideoPath(String path) {
        // Releasing first means only one player ever exists, and the previous player's resources
        // are freed before the new one starts.
        release();
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setOnPreparedListener(mp -> {
            mp.start();
            if (isFalseLive == 1 && seekNum > 0) {
                // The seek runs after start: with isFalseLive 1 and seekNum 90, playback jumps to
                // 90000 ms.
                mp.seekTo(seekNum * 1000);
            }
            // The cover hides only after preparation succeeds, so on an error it stays in place.
            mBackImage.setVisibility(GONE);
        });
        mMediaPlayer.setOnCompletionListener(mp -> {
            if (mListener != null) {
                mListener.onCompletion(mPlayer);
            }
        });
        mMediaPlayer.setOnVideoSizeChangedListener((mp, width, height) -> {
            if (mListener != null) {
                // The system player reports no sample aspect ratio, so 1/1 (square pixels) is
                // passed.
                mListener.onVideoSizeChanged(mPlayer, width, height, 1, 1);
            }
        });
        mMediaPlayer.setOnInfoListener((mp, what, extra) ->
                mListener != null && mListener.onInfo(mPlayer, what, extra));
        // With no listener this returns false, which means the error is unhandled, and the system
        // player then calls the completion listener.
        mMediaPlayer.setOnErrorListener((mp, what, extra) ->
                mListener != null && mListener.onError(mPlayer, what, extra));
        // If the texture is already available the new player gets it now; otherwise
        // onSurfaceTextureAvailable attaches it.
        if (mSurface != null) {
            mMediaPlayer.setSurface(mSurface);
        }
        try {
            mMediaPlayer.setDataSource(path);
            // Preparation runs in the background and start happens in the prepared callback, so
            // this method returns before playback begins.
            mMediaPlayer.prepareAsync();
        } catch (IOException | IllegalArgumentException e) {
            if (mListener != null) {
                // A bad path or unreadable source reaches the listener as an unknown error with
                // extra 0, the same route as errors from the player.
                mListener.onError(mPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            }
        }
    }

    /**
     * 按屏幕方向与屏幕尺寸（竖屏时的宽高）把画面等比缩放到屏幕内居中。
     */
    public void setVideoSize(int orientation, int width, int height) {
        // width and height are the screen's portrait size, so landscape swaps them: a 1080x1920
        // screen gives a 1920x1080 area in landscape.
        int areaWidth = orientation == Configuration.ORIENTATION_LANDSCAPE ? height : width;
        int areaHeight = orientation == Configuration.ORIENTATION_LANDSCAPE ? width : height;
        int videoWidth = mMediaPlayer != null ? mMediaPlayer.getVideoWidth() : 0;
        int videoHeight = mMediaPlayer != null ? mMediaPlayer.getVideoHeight() : 0;
        LayoutParams params = (LayoutParams) mTextureView.getLayoutParams();
        // Until the video size is known, the view simply fills its parent.
        if (videoWidth == 0 || videoHeight == 0) {
            params.width = LayoutParams.MATCH_PARENT;
            params.height = LayoutParams.MATCH_PARENT;
        } else if ((long) videoWidth * areaHeight > (long) videoHeight * areaWidth) {
            params.width = areaWidth;
            params.height = (int) ((long) areaWidth * videoHeight / videoWidth);
        } else {
            // Otherwise the video fits to the height: a 720x1280 video in a 1920x1080 area gives
            // height 1080 and width 1080*720/1280 = 607.
            params.height = areaHeight;
            params.width = (int) ((long) areaHeight * videoWidth / videoHeight);
        }
        // Setting the params triggers a new layout, and the Gravity.CENTER set at construction
        // keeps the smaller view centred.
        mTextureView.setLayoutParams(params);
    }

    public boolean isPlaying() {
        return mMediaPlayer != null && mMediaPlayer.isPlaying();
    }

    public void stop() {
        if (mMediaPlayer != null) {
            // stop keeps the player object; playing again needs setVideoPath, which releases it
            // and builds a new one.
            mMediaPlayer.stop();
        }
    }

    public void release() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            // Clearing the field makes repeated release calls harmless, and it makes isPlaying and
            // the wrapper report that there is no player.
            mMediaPlayer = null;
        }
    }
}
