/*
 * Standard player skin that adds a cover image, back button, title, loading spinner and product
 * card to Jzvd, toggling them in its state overrides. It can mirror progress onto an external seek
 * bar measured in milliseconds. Speed and seek requests made before playback are stored and
 * applied once the engine reports it is prepared. Every completion posts a NextVideoEvent on the
 * default EventBus for the hosting page.
 */
package com.galvotia.util.video.jzvd;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galvotia.R;
import com.galvotia.util.event.NextVideoEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 标准播放器：在 Jzvd 上加封面、返回键、标题、加载圈、倍速、外部进度条，以及免费视频播完后的产品卡片；
 * 播放完成时发出 NextVideoEvent，页面据此切到下一个。
 */
public class JzvdStd extends Jzvd {

    public ImageView thumbImageView;
    public ImageView backButton;
    public TextView titleTextView;
    public ProgressBar loadingProgressBar;
    /** 免费视频播完后显示的产品卡片 */
    public LinearLayout freeProductLayout;
    public ImageView freeProductThumb;
    public TextView freeProductTitle;

    /** 免费视频信息：1 为免费视频，产品类型与 id */
    public int isFree;
    /**
     * freeType and freeOtherId are stored but not read by this class.
     */
    public String freeType;
    public String freeOtherId;

    /**
     * External progress widgets, null until initSeekBar; setProgressAndText skips them while
     * mSeekBar is null.
     */
    private SeekBar mSeekBar;
    private TextView mTimeTextView;
    private TextView mTotalTextView;

    public JzvdStd(Context context) {
        super(context);
    }

    public JzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        // Called from the Jzvd constructor. These fields have no initializers, which would
        // otherwise run afterwards and wipe them.
        super.init(context);
        thumbImageView = findViewById(R.id.thumb);
        backButton = findViewById(R.id.back);
        titleTextView = findViewById(R.id.title);
        loadingProgressBar = findViewById(R.id.loading);
        freeProductLayout = findViewById(R.id.id_ll_free_product_jz);
        freeProductThumb = findViewById(R.id.id_iv_free_product_thumb_jz);
        freeProductTitle = findViewById(R.id.id_tv_free_product_title_jz);
        thumbImageView.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    @Override
    public void setUp(String url, String title, int screen, Class<? extends JZMediaInterface> mediaInterfaceClass) {
        // super releases this player if it is current and enters the normal state, which shows the
        // cover and hides the card.
        super.setUp(url, title, screen, mediaInterfaceClass);
        titleTextView.setText(title);
    }

    @Override
    public void onClick(View v) {
        // super handles the start and fullscreen buttons. The cover starts playback only from
        // NORMAL, and back only leaves fullscreen, doing nothing in normal mode.
        super.onClick(v);
        if (v == thumbImageView && state == STATE_NORMAL) {
            startVideo();
        } else if (v == backButton) {
            if (screen == SCREEN_FULLSCREEN) {
                gotoNormalScreen();
            }
        }
    }

    /**
     * 免费视频信息：isFree 为 1 时播放结束后显示产品封面与标题。
     */
    public void initFreeVideo(int isFree, String productThumb, String productTitle, String type, String otherId) {
        this.isFree = isFree;
        this.freeType = type;
        this.freeOtherId = otherId;
        freeProductTitle.setText(productTitle);
        // Fills the card now; it stays hidden until completion, and is shown then only when isFree
        // is 1.
        Glide.with(getContext()).load(productThumb).into(freeProductThumb);
    }

    /**
     * 接上外部的进度条和时间文字：播放中随进度更新，拖动时跳到对应位置（毫秒）。
     */
    public void initSeekBar(SeekBar seekBar, TextView time, TextView total) {
        mSeekBar = seekBar;
        mTimeTextView = time;
        mTotalTextView = total;
        // Only user drags seek. Updates from setProgressAndText arrive with fromUser false, so
        // they do not feed back into seeking.
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    // Progress is a position in milliseconds, because setProgressAndText sets the
                    // bar's max to the duration. Each step of a drag issues a seek.
                    setSeekToing(progress);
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

    /**
     * 跳到 position（毫秒）；还没开始播放时在准备好后再跳。
     */
    public void setSeekToing(long position) {
        // Seeks at once when there is a live engine. Otherwise it stores the position in
        // seekToInAdvance for onPrepared, replacing any earlier pending seek.
        if (mediaInterface != null && (state == STATE_PLAYING || state == STATE_PAUSE)) {
            mediaInterface.seekTo(position);
        } else {
            seekToInAdvance = position;
        }
    }

    /** 设置播放倍速 */
    public void setSpeeding(float speed) {
        // Always stored, so onPrepared applies it later; it is pushed to the engine now only while
        // PLAYING.
        this.speed = speed;
        if (mediaInterface != null && state == STATE_PLAYING) {
            mediaInterface.setSpeed(speed);
        }
    }

    //倍速 1 -> 1.25 -> 1.5 -> 2 -> 1
    public static float resolveTypeUI(float speed) {
        // Exact float comparisons work because these values are exactly representable. Any other
        // value, such as 0.75, comes back unchanged.
        if (speed == 1.0f) {
            return 1.25f;
        } else if (speed == 1.25f) {
            return 1.5f;
        } else if (speed == 1.5f) {
            return 2.0f;
        } else if (speed == 2.0f) {
            return 1.0f;
        }
        return speed;
    }

    @Override
    public void setProgressAndText(int progress, long position, long duration) {
        super.setProgressAndText(progress, position, duration);
        if (mSeekBar != null) {
            // The external bar is in milliseconds, with max reset to the duration on each poll.
            // The int casts hold values up to about 24 days.
            mSeekBar.setMax((int) duration);
            mSeekBar.setProgress((int) position);
            mTimeTextView.setText(stringForTime(position));
            mTotalTextView.setText(stringForTime(duration));
        }
    }

    @Override
    public void onStateNormal() {
        super.onStateNormal();
        // The idle state shows the cover and hides the spinner and product card.
        thumbImageView.setVisibility(VISIBLE);
        loadingProgressBar.setVisibility(GONE);
        freeProductLayout.setVisibility(GONE);
    }

    @Override
    public void onStatePreparing() {
        super.onStatePreparing();
        thumbImageView.setVisibility(VISIBLE);
        loadingProgressBar.setVisibility(VISIBLE);
        freeProductLayout.setVisibility(GONE);
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        // freeProductLayout is left as it is here; onStatePreparing hides it on the next start.
        thumbImageView.setVisibility(GONE);
        loadingProgressBar.setVisibility(GONE);
    }

    @Override
    public void onStateError() {
        super.onStateError();
        // The cover keeps whatever visibility it had.
        loadingProgressBar.setVisibility(GONE);
    }

    @Override
    public void onAutoCompletion() {
        // super drops saved progress and switches to AUTO_COMPLETE first, so the card appears over
        // a finished player.
        super.onAutoCompletion();
        if (isFree == 1) {
            freeProductLayout.setVisibility(VISIBLE);
        }
        // Posted on every completion, whether the video is free or not.
        EventBus.getDefault().post(new NextVideoEvent("onAutoCompletion"));
    }
}
