/*
 * Video player view on JZVideoPlayerStandard with its own layout, per-screen-mode control
 * visibility, and EventBus posts for speed changes, play/pause and auto completion. initSeekBar
 * can attach an external SeekBar and two time labels. After that, every setProgressAndText tick
 * mirrors position and duration into them, and a user drag on that bar restarts playback with
 * seekToInAdvance set to the dragged position. onSeekComplete records the current position and
 * shows the loading spinner. setProgressAndText hides the spinner again once a reported position
 * differs from that record.
 */
package com.galvotia.util.video.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayerStandard;

import com.galvotia.R;
import com.galvotia.util.LogUtils;
import com.galvotia.util.event.NextVideoEvent;
import com.galvotia.util.event.SpeedEvent;
import com.galvotia.util.event.VideoStartOrStopEvent;

import java.text.SimpleDateFormat;

import org.greenrobot.eventbus.EventBus;

//全屏时时间电量显示
public class XlzLJVideoPlayerStandard extends JZVideoPlayerStandard {

    public TextView video_speed,video_download;
    /**
     * Current speed factor, starting at 1 and advanced by resolveTypeUI on each speed tap. It only
     * keeps cycling while it holds one of 1, 1.25, 1.5 or 2.
     */
    float mFloat=1;
    private SeekBar mSeekBar;
    private TextView mMusicTime, mMusicTotal;
    /**
     * Formats millisecond positions as minutes:seconds for the external time labels; no hour field
     * is printed.
     */
    private SimpleDateFormat time = new SimpleDateFormat("mm:ss");
    public TextView clarity;//清晰度

    /**
     * Written by onSeekComplete and compared in setProgressAndText to decide when the loading
     * spinner may be hidden; starts at 0.
     */
    private long loadingProgressNum;//拖动完成时的播放位置

    /**
     * Only the single-argument constructor sets this; it stays null when the view is inflated from
     * XML through the two-argument constructor.
     */
    private Context mContext;

    @Override
    public int getLayoutId() {
        return R.layout.xlz_lj_player_video;
    }

    public XlzLJVideoPlayerStandard(Context context) {
        super(context);
        this.mContext = context;
    }

    public XlzLJVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Until this is called mSeekBar is null, and setProgressAndText skips the external bar
     * entirely. Bar values are milliseconds, because setProgressAndText sets its max to the
     * duration.
     */
    public void initSeekBar(SeekBar seekBar, TextView time, TextView total) {
        this.mSeekBar = seekBar;
        this.mMusicTime = time;
        this.mMusicTotal = total;
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    // The dragged progress, in milliseconds, goes into seekToInAdvance before the
                    // start click and startVideo. It is then written back from p, so that value is
                    // still set after both calls.
                    long p = seekToInAdvance = progress;
                    LogUtils.e("LIJIE", "progress" + progress);
                    startButton.performClick();
                    startVideo();
                    seekToInAdvance = p;

                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

    }

    @Override
    public void init(Context context) {
        super.init(context);
        // The fields are looked up by id in xlz_lj_player_video after super.init, so they point at
        // this layout's views.
        video_speed = (TextView) findViewById(R.id.video_speed);
        video_download = (TextView) findViewById(R.id.video_download);
        startButton = (ImageView) findViewById(R.id.start);
        backButton = (ImageView) findViewById(R.id.back);
        mRetryLayout = (LinearLayout) findViewById(R.id.retry_layout);
        thumbImageView = (ImageView) findViewById(R.id.thumb);
        bottomProgressBar = (ProgressBar) findViewById(R.id.bottom_progress);
        batteryTimeLayout = (LinearLayout) findViewById(R.id.battery_time_layout);
        clarity = (TextView) findViewById(R.id.clarity);//清晰度
        batteryLevel = (ImageView) findViewById(R.id.battery_level);
        videoCurrentTime = (TextView) findViewById(R.id.video_current_time);
        //点击事件
        video_speed.setOnClickListener(this);
        video_download.setOnClickListener(this);
        startButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        thumbImageView.setOnClickListener(this);

        startButton.setVisibility(INVISIBLE);//开始按钮隐藏
        backButton.setVisibility(GONE);//返回按钮隐藏
        mRetryLayout.setVisibility(GONE);//重试布局隐藏
        // This replaces the INVISIBLE set a few lines above, so the start button ends up shown.
        startButton.setVisibility(VISIBLE);//播放
        batteryTimeLayout.setVisibility(VISIBLE);//时间、电量
        bottomProgressBar.setBackgroundColor(getResources().getColor(R.color.yellow3));//进度条黄色
        // The bottom bar gets its colour here but starts hidden.
        bottomProgressBar.setVisibility(GONE);

    }

    //点击
    @Override
    public void onClick(View v) {
        super.onClick(v);
        int i = v.getId();
        // resolveTypeUI runs twice on the same unchanged mFloat, so the label and the stored value
        // agree. Example: at 1.5 the label becomes "2.0X", mFloat becomes 2.0, a SpeedEvent(2.0)
        // is posted, and URL index 0 is re-prepared from the current position.
        if (i == R.id.video_speed) {
            video_speed.setText(resolveTypeUI(mFloat)+"X");
            mFloat=resolveTypeUI(mFloat);
            EventBus.getDefault().post(new SpeedEvent(mFloat));
            onStatePreparingChangingUrl(0, getCurrentPositionWhenPlaying());
        }
    }



// 开始播放
    @Override
    public void startVideo() {
        super.startVideo();
    }

    //播放完成后
    @Override
    public void onAutoCompletion() {
        super.onAutoCompletion();
        // Posted after the parent's completion handling, so listeners learn that playback finished
        // and can move on to the next item.
        EventBus.getDefault().post(new NextVideoEvent("onAutoCompletion"));
    }

    // 视频设置  全屏，小屏 //数据
    @Override
    public void setUp(Object[] urlMap, int defaultUrlMapIndex, int screen, Object... objects) {
        super.setUp(urlMap, defaultUrlMapIndex, screen, objects);
        Log.e("LIJIE", "setUp");
        // Fullscreen shows battery, time and battery level and hides speed and clarity. Normal and
        // tiny hide speed, battery, time and download. Download is not touched in the fullscreen
        // branch, and clarity is not touched in the other two.
        if (currentScreen == SCREEN_WINDOW_FULLSCREEN) {
            video_speed.setVisibility(GONE);
            batteryTimeLayout.setVisibility(VISIBLE);
            videoCurrentTime.setVisibility(VISIBLE);
            batteryLevel.setVisibility(VISIBLE);
            clarity.setVisibility(GONE);
        } else if (currentScreen == SCREEN_WINDOW_NORMAL) {
            video_speed.setVisibility(GONE);
            batteryTimeLayout.setVisibility(GONE);
            videoCurrentTime.setVisibility(GONE);
            batteryLevel.setVisibility(GONE);
            video_download.setVisibility(GONE);

        } else if (currentScreen == SCREEN_WINDOW_TINY) {
            video_speed.setVisibility(GONE);
            batteryTimeLayout.setVisibility(GONE);
            videoCurrentTime.setVisibility(GONE);
            batteryLevel.setVisibility(GONE);
            video_download.setVisibility(GONE);

        }
    }





    //进度数据
    @Override
    public void setProgressAndText(int progress, long position, long duration) {
        super.setProgressAndText(progress, position, duration);
        // loadingProgressNum starts at 0, so before any seek the first tick at a nonzero position
        // already hides the spinner. After a seek, the spinner hides on the first tick whose
        // position differs from the seek-end position.
        if (loadingProgressNum != position) {
            loadingProgressBar.setVisibility(GONE);
        }
        if (null != mSeekBar) {
            // Position and duration are milliseconds cast to int, and the two labels show them
            // through the mm:ss formatter.
            mSeekBar.setProgress((int) position);
            mSeekBar.setMax((int) duration);
            mMusicTime.setText(time.format(position));
            mMusicTotal.setText(time.format(duration));
        }
    }


    @Override
    public void updateStartImage() {
        super.updateStartImage();
        Log.e("LIJIE","updateStartImage");

    }

    //自动播放完成
    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        LogUtils.e("LIJIE", "onStateAutoComplete");
    }

    //播放完成后显示
    @Override
    public void changeUiToComplete() {
        super.changeUiToComplete();
        LogUtils.e("LIJIE","changeUiToComplete");
    }

    /** Called when a seek completes. */
    //拖完
    @Override
    public void onSeekComplete() {
        super.onSeekComplete();
        // The spinner stays up after a seek until setProgressAndText reports a position different
        // from the one stored on the next line.
        loadingProgressBar.setVisibility(VISIBLE);
        loadingProgressNum=getCurrentPositionWhenPlaying();
        LogUtils.e("LIJIE","onSeekComplete"+"---"+getCurrentPositionWhenPlaying());


    }

    //滑动 （快进  快退  音乐 亮度）
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return super.onTouch(v, event);
    }



    //正常状态
    @Override
    public void onStateNormal() {
        super.onStateNormal();
        Log.e("LIJIE","onStateNormal");

    }
//正在加载状态
    @Override
    public void onStatePreparing() {
        super.onStatePreparing();
        Log.e("LIJIE","正在加载");

    }
//播放中的状态
    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        Log.e("LIJIE","onStatePlaying");
        // 1 means playing and 0 means paused; onStatePause posts the matching 0.
        EventBus.getDefault().post(new VideoStartOrStopEvent(1));
    }
//   暂停状态
    @Override
    public void onStatePause() {
        super.onStatePause();
        EventBus.getDefault().post(new VideoStartOrStopEvent(0));
    }
//    错误状态
    @Override
    public void onStateError() {
        super.onStateError();
    }

    @Override
    public void onInfo(int what, int extra) {
        super.onInfo(what, extra);
    }

    @Override
    public void onError(int what, int extra) {
        super.onError(what, extra);
    }

    @Override
    public void startWindowFullscreen() {
        super.startWindowFullscreen();
    }

    @Override
    public void startWindowTiny() {
        super.startWindowTiny();
    }


    //倍速 1 -> 1.25 -> 1.5 -> 2 -> 1
    public static float resolveTypeUI(float mFloat) {

        // Exact float comparison works here because 1.0, 1.25, 1.5 and 2.0 are exactly
        // representable. Any other input is returned unchanged and stops the cycle, for example
        // 1.1 stays 1.1.
        if (mFloat==1.0f) {
            return 1.25f;
        } else if (mFloat==1.25f) {
            return 1.5f;
        } else if (mFloat==1.5f) {
            return 2.0f;
        } else if (mFloat==2.0f) {
            return 1.0f;
        }
        return mFloat;
    }

}
