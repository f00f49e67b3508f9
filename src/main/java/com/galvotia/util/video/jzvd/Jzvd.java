/*
 * Video player view that owns a swappable playback engine and runs a small state machine. The
 * states decide the button icon, progress polling and what a start tap does. setUp only records
 * the source and engine class. startVideo releases whichever player is current, makes this one
 * CURRENT_JZVD, builds the engine, attaches a fresh TextureView and calls prepare; the engine then
 * calls back onPrepared, onAutoCompletion or onError. Static helpers act only on CURRENT_JZVD, and
 * a static map keeps per-URL positions across releases.
 */
package com.galvotia.util.video.jzvd;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.galvotia.R;
import com.galvotia.util.video.system.JZMediaExo;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 视频播放器视图：setUp 设置播放源与播放内核，startVideo 开始播放；同一时间只有一个正在播放的
 * 播放器（CURRENT_JZVD），页面通过静态方法暂停、继续、释放它或退出全屏。
 */
public class Jzvd extends FrameLayout implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    /**
     * screen holds one of these; fullscreen means the view has been moved onto the window's decor
     * view.
     */
    public static final int SCREEN_NORMAL = 0;
    public static final int SCREEN_FULLSCREEN = 1;

    /**
     * state holds one of these. Only PLAYING and PAUSE count as having a live engine for polling,
     * seeking and saving progress.
     */
    public static final int STATE_NORMAL = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PLAYING = 2;
    public static final int STATE_PAUSE = 3;
    public static final int STATE_AUTO_COMPLETE = 4;
    public static final int STATE_ERROR = 5;

    /** 当前正在播放（或准备播放）的播放器 */
    public static Jzvd CURRENT_JZVD;
    /** 全屏与退出全屏时页面的屏幕方向 */
    public static int FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_SENSOR;
    public static int NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    /** 为 true 时记住每个地址的播放位置，下次播放从该位置继续 */
    public static boolean SAVE_PROGRESS = true;

    /**
     * Keyed by URL. reset stores the position of a playing or paused engine, onPrepared seeks to
     * it when no explicit seek is pending, and onAutoCompletion removes it. Because it is static,
     * all players share it for the life of the process.
     */
    private static final Map<String, Long> PROGRESS = new HashMap<>();
    /** goOnPlayOnPause 暂停前的状态，goOnPlayOnResume 据此恢复 */
    private static int ON_PLAY_PAUSE_TMP_STATE = STATE_NORMAL;

    public int state = STATE_NORMAL;
    public int screen = SCREEN_NORMAL;
    public JZDataSource jzDataSource;
    /**
     * Must have a public constructor taking a Jzvd, because startVideo looks that constructor up
     * reflectively.
     */
    public Class<? extends JZMediaInterface> mediaInterfaceClass;
    /**
     * Non-null only from startVideo until reset or onError.
     */
    public JZMediaInterface mediaInterface;
    /** 准备好后先跳到这个位置（毫秒），0 表示不跳 */
    public long seekToInAdvance = 0;
    /**
     * Applied in onPrepared when it differs from 1, so a speed chosen before playback starts takes
     * effect on the next prepare.
     */
    public float speed = 1f;

    public ImageView startButton;
    public ImageView fullscreenButton;
    public SeekBar progressBar;
    public TextView currentTimeTextView;
    public TextView totalTimeTextView;
    public FrameLayout textureViewContainer;

    /**
     * Bound to the main looper, so the progress task updates views on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Polls every 300 ms while the state is PLAYING or PAUSE, and stops rescheduling itself in any
     * other state.
     */
    private final Runnable mProgressTask = new Runnable() {
        @Override
        public void run() {
            if (state == STATE_PLAYING || state == STATE_PAUSE) {
                long position = getCurrentPositionWhenPlaying();
                long duration = getDuration();
                // Multiplying before dividing keeps precision, and a zero duration gives 0 instead
                // of dividing by zero; for example, 30000 ms of 120000 ms gives 25.
                int progress = duration > 0 ? (int) (position * 100 / duration) : 0;
                setProgressAndText(progress, position, duration);
                mHandler.postDelayed(this, 300);
            }
        }
    };

    // 全屏前所在的父布局与位置，退出全屏时放回
    private ViewGroup mNormalParent;
    private int mNormalIndex;
    private ViewGroup.LayoutParams mNormalLayoutParams;

    /**
     * Both constructors call init, which subclasses override to find their own views. The
     * overriding code runs before the subclass's field initializers.
     */
    public Jzvd(Context context) {
        super(context);
        init(context);
    }

    public Jzvd(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public int getLayoutId() {
        return R.layout.layout_jzvd_std;
    }

    /**
     * Inflates getLayoutId() into this view. A subclass can swap layouts as long as the ids looked
     * up here still exist.
     */
    public void init(Context context) {
        View.inflate(context, getLayoutId(), this);
        startButton = findViewById(R.id.start);
        fullscreenButton = findViewById(R.id.fullscreen);
        progressBar = findViewById(R.id.bottom_seek_progress);
        currentTimeTextView = findViewById(R.id.current);
        totalTimeTextView = findViewById(R.id.total);
        textureViewContainer = findViewById(R.id.surface_container);
        startButton.setOnClickListener(this);
        fullscreenButton.setOnClickListener(this);
        progressBar.setOnSeekBarChangeListener(this);
    }

    /**
     * Uses JZMediaExo as the engine when none is given.
     */
    public void setUp(String url, String title, int screen) {
        setUp(url, title, screen, JZMediaExo.class);
    }

    /**
     * Only records the source, screen mode and engine class, then shows the idle state; nothing
     * loads until startVideo. If this player is current, it is released first so the old engine
     * stops and saves its position before the source changes.
     */
    public void setUp(String url, String title, int screen, Class<? extends JZMediaInterface> mediaInterfaceClass) {
        if (CURRENT_JZVD == this) {
            releaseAllVideos();
        }
        this.jzDataSource = new JZDataSource(url, title);
        this.screen = screen;
        this.mediaInterfaceClass = mediaInterfaceClass;
        onStateNormal();
    }

    /**
     * 开始播放：先释放其他播放器，再创建播放内核加载播放源。
     */
    public void startVideo() {
        // Releasing first stops and saves whichever player was current, including this one, before
        // this one becomes CURRENT_JZVD.
        releaseAllVideos();
        CURRENT_JZVD = this;
        try {
            // A missing or failing (Jzvd) constructor turns into an unchecked
            // IllegalStateException.
            mediaInterface = mediaInterfaceClass.getConstructor(Jzvd.class).newInstance(this);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // The TextureView is attached before prepare. Its surface may become available before or
        // after prepare runs, so the engine has to accept setSurface at any time.
        addTextureView();
        onStatePreparing();
        mediaInterface.prepare();
    }

    private void addTextureView() {
        // A fresh TextureView on each start gives each engine its own surface.
        textureViewContainer.removeAllViews();
        TextureView textureView = new TextureView(getContext());
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                // By the time the surface appears, reset or onError may already have cleared the
                // engine.
                if (mediaInterface != null) {
                    mediaInterface.setSurface(new Surface(surface));
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                if (mediaInterface != null) {
                    mediaInterface.setSurface(null);
                }
                // Returning true lets the TextureView release the SurfaceTexture itself.
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            }
        });
        textureViewContainer.addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));
    }

    /** 播放内核已准备好 */
    public void onPrepared() {
        // An explicit seekToInAdvance wins over saved progress and is cleared after use, so a
        // later start does not jump again. Saved progress is used only when it is positive.
        mediaInterface.start();
        if (seekToInAdvance != 0) {
            mediaInterface.seekTo(seekToInAdvance);
            seekToInAdvance = 0;
        } else if (SAVE_PROGRESS) {
            Long saved = PROGRESS.get(jzDataSource.url);
            if (saved != null && saved > 0) {
                mediaInterface.seekTo(saved);
            }
        }
        if (speed != 1f) {
            mediaInterface.setSpeed(speed);
        }
        onStatePlaying();
    }

    /** 播放到结尾 */
    public void onAutoCompletion() {
        // Dropping the saved position makes the next play of this URL begin from the start rather
        // than near the end.
        PROGRESS.remove(jzDataSource.url);
        onStateAutoComplete();
    }

    public void onError(int what, int extra) {
        // The engine is released here, so the error state has no engine; what and extra are not
        // used.
        if (mediaInterface != null) {
            mediaInterface.release();
            mediaInterface = null;
        }
        onStateError();
    }

    public void onSeekComplete() {
    }

    public void onStateNormal() {
        state = STATE_NORMAL;
        // Stops progress polling; the bar and time texts keep their last values.
        mHandler.removeCallbacks(mProgressTask);
        updateStartImage();
    }

    public void onStatePreparing() {
        state = STATE_PREPARING;
        updateStartImage();
    }

    public void onStatePlaying() {
        state = STATE_PLAYING;
        // Removing before posting keeps a single polling task queued even when PLAYING is entered
        // repeatedly.
        mHandler.removeCallbacks(mProgressTask);
        mHandler.post(mProgressTask);
        updateStartImage();
    }

    public void onStatePause() {
        state = STATE_PAUSE;
        updateStartImage();
    }

    public void onStateAutoComplete() {
        state = STATE_AUTO_COMPLETE;
        mHandler.removeCallbacks(mProgressTask);
        // Forces the bar to 100 and both texts to the full duration, since the last poll may have
        // stopped short of the end.
        long duration = getDuration();
        setProgressAndText(100, duration, duration);
        updateStartImage();
    }

    public void onStateError() {
        state = STATE_ERROR;
        mHandler.removeCallbacks(mProgressTask);
        updateStartImage();
    }

    public void updateStartImage() {
        // Only PLAYING shows the pause icon; every other state shows play.
        startButton.setImageResource(state == STATE_PLAYING ? R.drawable.jz_click_pause_selector
                : R.drawable.jz_click_play_selector);
    }

    /**
     * 进度更新：progress 为百分比，position 与 duration 为毫秒。
     */
    public void setProgressAndText(int progress, long position, long duration) {
        progressBar.setProgress(progress);
        currentTimeTextView.setText(stringForTime(position));
        totalTimeTextView.setText(stringForTime(duration));
    }

    /**
     * Returns 0 without an engine, or in any state other than PLAYING and PAUSE.
     */
    public long getCurrentPositionWhenPlaying() {
        if (mediaInterface != null && (state == STATE_PLAYING || state == STATE_PAUSE)) {
            return mediaInterface.getCurrentPosition();
        }
        return 0;
    }

    public long getDuration() {
        return mediaInterface != null ? mediaInterface.getDuration() : 0;
    }

    @Override
    public void onClick(View v) {
        // Start button: PLAYING pauses, PAUSE resumes and PREPARING ignores the tap. NORMAL,
        // AUTO_COMPLETE and ERROR start again with a new engine through startVideo.
        if (v == startButton) {
            switch (state) {
                case STATE_PLAYING:
                    mediaInterface.pause();
                    onStatePause();
                    break;
                case STATE_PAUSE:
                    mediaInterface.start();
                    onStatePlaying();
                    break;
                case STATE_PREPARING:
                    break;
                default:
                    startVideo();
                    break;
            }
        } else if (v == fullscreenButton) {
            if (screen == SCREEN_FULLSCREEN) {
                gotoNormalScreen();
            } else {
                // Entering fullscreen on a player that is not current starts it first.
                if (CURRENT_JZVD != this) {
                    startVideo();
                }
                gotoFullscreen();
            }
        }
    }

    /** 全屏：把播放器移到窗口最上层并铺满，按 FULLSCREEN_ORIENTATION 转屏 */
    public void gotoFullscreen() {
        Activity activity = getActivity();
        // Parent, index and layout params are captured before removal, because indexOfChild no
        // longer finds the view afterwards. gotoNormalScreen needs all three to put the view back
        // in place.
        mNormalParent = (ViewGroup) getParent();
        mNormalIndex = mNormalParent.indexOfChild(this);
        mNormalLayoutParams = getLayoutParams();
        mNormalParent.removeView(this);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(this,
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity.setRequestedOrientation(FULLSCREEN_ORIENTATION);
        screen = SCREEN_FULLSCREEN;
    }

    /** 退出全屏：放回原来的位置，按 NORMAL_ORIENTATION 转屏 */
    public void gotoNormalScreen() {
        // Relies on the parent, index and params stored by gotoFullscreen, so it only works after
        // a gotoFullscreen call.
        Activity activity = getActivity();
        ((ViewGroup) getParent()).removeView(this);
        mNormalParent.addView(this, mNormalIndex, mNormalLayoutParams);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity.setRequestedOrientation(NORMAL_ORIENTATION);
        screen = SCREEN_NORMAL;
    }

    private Activity getActivity() {
        Context context = getContext();
        // Walks the ContextWrapper chain down to the first Activity, since a view's context can be
        // a wrapper around it.
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }

    /** 释放本播放器的播放内核，回到初始状态（全屏时先退出全屏） */
    public void reset() {
        // Leaving fullscreen first puts the view back in its normal parent before the engine goes
        // away.
        if (screen == SCREEN_FULLSCREEN) {
            gotoNormalScreen();
        }
        if (mediaInterface != null) {
            // The position is saved before release, and only in PLAYING or PAUSE.
            if (SAVE_PROGRESS && (state == STATE_PLAYING || state == STATE_PAUSE)) {
                PROGRESS.put(jzDataSource.url, mediaInterface.getCurrentPosition());
            }
            mediaInterface.release();
            mediaInterface = null;
        }
        // Dropping the TextureView detaches the surface; a later startVideo adds a new one.
        textureViewContainer.removeAllViews();
        onStateNormal();
    }

    /**
     * Nothing happens during a drag; the seek is applied once the finger lifts.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (mediaInterface != null && (state == STATE_PLAYING || state == STATE_PAUSE)) {
            // The internal bar is a percentage of duration, so 40 on a 200000 ms video seeks to
            // 80000 ms. The long arithmetic avoids int overflow.
            mediaInterface.seekTo(seekBar.getProgress() * getDuration() / 100);
        }
    }

    public static void releaseAllVideos() {
        if (CURRENT_JZVD != null) {
            // CURRENT_JZVD is cleared before reset runs, so no player is current while reset runs.
            Jzvd jzvd = CURRENT_JZVD;
            CURRENT_JZVD = null;
            jzvd.reset();
        }
    }

    /** 页面不可见时暂停正在播放的视频 */
    public static void goOnPlayOnPause() {
        // Only a playing video is paused and remembered, so a video the user paused stays paused
        // on resume.
        if (CURRENT_JZVD != null && CURRENT_JZVD.state == STATE_PLAYING) {
            ON_PLAY_PAUSE_TMP_STATE = STATE_PLAYING;
            CURRENT_JZVD.mediaInterface.pause();
            CURRENT_JZVD.onStatePause();
        }
    }

    /** 页面回到前台时继续被 goOnPlayOnPause 暂停的视频 */
    public static void goOnPlayOnResume() {
        if (CURRENT_JZVD != null && CURRENT_JZVD.state == STATE_PAUSE
                && ON_PLAY_PAUSE_TMP_STATE == STATE_PLAYING) {
            CURRENT_JZVD.mediaInterface.start();
            CURRENT_JZVD.onStatePlaying();
        }
        // Always cleared, so a resume without a matching pause, or a second resume, does nothing.
        ON_PLAY_PAUSE_TMP_STATE = STATE_NORMAL;
    }

    /**
     * 返回键：全屏时退出全屏并返回 true，否则返回 false。
     */
    public static boolean backPress() {
        // Lets an activity's back handling leave fullscreen first. The activity falls through to
        // its own back action only when this returns false.
        if (CURRENT_JZVD != null && CURRENT_JZVD.screen == SCREEN_FULLSCREEN) {
            CURRENT_JZVD.gotoNormalScreen();
            return true;
        }
        return false;
    }

    public static String stringForTime(long timeMs) {
        // Truncates to whole seconds: 3725000 ms gives "1:02:05" and 65000 ms gives "01:05". Hours
        // are not padded, and Locale.US keeps ASCII digits whatever the device locale.
        long totalSeconds = timeMs / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }
}
