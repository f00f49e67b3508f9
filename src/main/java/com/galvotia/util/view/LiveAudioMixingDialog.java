/*
 * A bottom-anchored dialog that lets the user pick a song from local storage and mix it into an
 * RtcEngine stream, with play, pause and resume buttons and a volume seek bar. builder() must run
 * first, because it creates the Dialog that show(), dismiss() and the setters use. It inflates the
 * layout, reads the engine's current mixing volume, and restores the title and button state from
 * SharedPreferencesUtil, so reopening the dialog reflects what is playing. Song selection and the
 * three buttons each write the stored URL, title or status ("play" or "pause") and then call the
 * matching engine method. When the orientation value is 2, the dialog shows a close button, uses a
 * shorter bottom spacer and hides the navigation bar.
 */
package com.galvotia.util.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvotia.R;
import com.galvotia.util.LogUtils;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.ToastUtil;
import com.galvotia.util.music.LiveLocalMusicAdapter;
import com.galvotia.util.music.LocalMusicUtils;
import com.galvotia.util.music.Song;

import io.agora.rtc.RtcEngine;

import java.util.List;

/**
 *
 * 现场 - 音乐上墙
 */
public class LiveAudioMixingDialog implements View.OnClickListener {
    private Activity mContext;
    private Dialog dialog;
    private Button id_tv_audio_play_amm;
    private Button id_tv_audio_pause_amm;
    private Button id_tv_audio_resume_amm;
    private TextView id_et_audio_url_amm;
    private RecyclerView id_rrv_live_music_amm;
    private LiveLocalMusicAdapter adapter;
    private String mAudioUrl;
    private String mAudioTitle;
    private int mLiveOrientation;
    private RtcEngine mRtcEngine;
    /**
     * Starts at 15, but builder() overwrites it with the engine's playout volume, and it is
     * updated again whenever a seek-bar drag ends.
     */
    private int mProgress=15;

    /**
     * Only stores its arguments; no views or Dialog exist until builder() is called.
     */
    public LiveAudioMixingDialog(Activity context, int orientation, RtcEngine engine) {
        this.mContext = context;
        this.mLiveOrientation = orientation;
        this.mRtcEngine = engine;
    }

    @SuppressLint({"SourceLockedOrientationActivity", "SetTextI18n"})
    public LiveAudioMixingDialog builder() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.live_audio_mixing_more_dialog,null);
        SeekBar id_sb_audio_seek_amm = view.findViewById(R.id.id_sb_audio_seek_amm);
        id_et_audio_url_amm = view.findViewById(R.id.id_et_audio_url_amm);
        id_tv_audio_play_amm = view.findViewById(R.id.id_tv_audio_play_amm);
        id_tv_audio_pause_amm = view.findViewById(R.id.id_tv_audio_pause_amm);
        TextView id_tv_close_amm = view.findViewById(R.id.id_tv_close_amm);
        View id_view_bottom_amm = view.findViewById(R.id.id_view_bottom_amm);
        id_rrv_live_music_amm = (RecyclerView)view.findViewById(R.id.id_rrv_live_music_amm);
        id_tv_audio_resume_amm = view.findViewById(R.id.id_tv_audio_resume_amm);
        id_rrv_live_music_amm.setLayoutManager(new LinearLayoutManager(mContext));
        id_tv_audio_pause_amm.setOnClickListener(this);
        id_tv_audio_play_amm.setOnClickListener(this);
        id_tv_audio_resume_amm.setOnClickListener(this);
        id_view_bottom_amm.setOnClickListener(this);
        id_tv_close_amm.setOnClickListener(this);


        // Reading the level back from the engine makes the bar show the volume last applied by
        // onStopTrackingTouch, even after the dialog has been rebuilt.
        mProgress = mRtcEngine.getAudioMixingPlayoutVolume();
        id_sb_audio_seek_amm.setProgress(mProgress);
        LogUtils.e("LIJIE","mProgress---"+mProgress);
        // A value of 2 shows the close text; any other value leaves only the bottom spacer as a
        // way to dismiss the dialog.
        if (mLiveOrientation == 2) {
            id_tv_close_amm.setVisibility(View.VISIBLE);
        }else {
            id_tv_close_amm.setVisibility(View.GONE);
        }

        // A stored status of "play" shows only pause, and any other non-empty status shows only
        // resume. An empty status leaves the visibility defined in the layout.
        if (!TextUtils.isEmpty(SharedPreferencesUtil.getLiveAudioStatus(mContext))){
            if (SharedPreferencesUtil.getLiveAudioStatus(mContext).equals("play")){
                id_tv_audio_resume_amm.setVisibility(View.GONE);
                id_tv_audio_pause_amm.setVisibility(View.VISIBLE);
                id_tv_audio_play_amm.setVisibility(View.GONE);
            }else {
                id_tv_audio_resume_amm.setVisibility(View.VISIBLE);
                id_tv_audio_pause_amm.setVisibility(View.GONE);
                id_tv_audio_play_amm.setVisibility(View.GONE);
            }
        }

        // URL and title are restored only when a title is stored, so the text field stays as laid
        // out until a song has been chosen once.
        if (!TextUtils.isEmpty(SharedPreferencesUtil.getLiveAudioTitle(mContext))){
            mAudioUrl = SharedPreferencesUtil.getLiveAudioUrl(mContext);
            mAudioTitle = SharedPreferencesUtil.getLiveAudioTitle(mContext);
            id_et_audio_url_amm.setText(mAudioTitle);
        }

        id_sb_audio_seek_amm.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Volume is applied only when the touch ends, so each drag sends one engine call.
                // The programmatic setProgress above does not trigger this callback.
                mProgress = seekBar.getProgress();
                mRtcEngine.adjustAudioMixingVolume(seekBar.getProgress());
            }
        });


        // Must run after the list and title views are looked up above, because the item click
        // handler writes into both.
        initConfigure();
        //定义Dialog布局和参数
        dialog = new Dialog(mContext, R.style.LiveDialogStyle);
        dialog.setContentView(view);
        // Back-key cancel is off by default; setCancelable() can change this afterwards.
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        if (window != null) {
            //获取手机窗口对象的宽度
            Display display = window.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams params = window.getAttributes();
            //此处控制dialog宽度为手机窗口宽的95%
            params.width = (int) (display.getWidth() * 0.95);
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);

            ViewGroup.LayoutParams layoutParams = id_view_bottom_amm.getLayoutParams();
            if (mLiveOrientation == 2) {
                layoutParams.height = (int)mContext.getResources().getDimension(R.dimen.widget_size_30);
                id_view_bottom_amm.setLayoutParams(layoutParams);
                // The listener below reapplies the immersive fullscreen flags on every system UI
                // visibility change, so bars revealed by a swipe are hidden again.
                final int flags = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
                window.getDecorView().setSystemUiVisibility(flags);
                //添加dialog监听EVENT
                window.getDecorView().setOnSystemUiVisibilityChangeListener(visibility -> {
                    //全屏
                    final int uiFlags = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION; // hide navigation bar
                    dialog.getWindow().getDecorView().setSystemUiVisibility(uiFlags);
                });
            } else {
                layoutParams.height = (int)mContext.getResources().getDimension(R.dimen.widget_size_65);
                id_view_bottom_amm.setLayoutParams(layoutParams);
            }
        }
        return this;
    }

    /**
     * Fills the list from LocalMusicUtils.getMusic() as a raw List, casting each item to Song. A
     * click on the song whose path matches the stored URL only shows a toast, so the current track
     * is not restarted. Any other click, including the first when nothing is stored, selects the
     * row, stores its path and name with status "play", starts mixing and leaves only the pause
     * button visible.
     */
    private void initConfigure() {
        List list = LocalMusicUtils.getMusic(mContext);
        adapter = new LiveLocalMusicAdapter(mContext,list);
        id_rrv_live_music_amm.setAdapter(adapter);
        adapter.setOnItemClickListener((view, pos) -> {
          if (!TextUtils.isEmpty(SharedPreferencesUtil.getLiveAudioUrl(mContext))){
              if (SharedPreferencesUtil.getLiveAudioUrl(mContext).equals(((Song)list.get(pos)).getPath())){
                  ToastUtil.showCustomToast(mContext,"正在播放中 可以暂停/开始",mContext.getResources()
                          .getColor(R.color.toast_color_correct));
              }else {
                  adapter.clearSelection(pos,true);
                  mAudioUrl =((Song)list.get(pos)).getPath();
                  mAudioTitle =((Song)list.get(pos)).getName();

                  id_et_audio_url_amm.setText(mAudioTitle);

                  SharedPreferencesUtil.setLiveAudioUrl(mContext,mAudioUrl);
                  SharedPreferencesUtil.setLiveAudioTitle(mContext,mAudioTitle);
                  SharedPreferencesUtil.setLiveAudioStatus(mContext,"play");
                  // In Agora's startAudioMixing(path, loopback, replace, cycle), loopback false
                  // lets remote users hear the track, replace false keeps the microphone mixed in,
                  // and cycle -1 repeats without end.
                  mRtcEngine.startAudioMixing(mAudioUrl, false, false, -1);

                  id_tv_audio_play_amm.setVisibility(View.GONE);
                  id_tv_audio_resume_amm.setVisibility(View.GONE);
                  id_tv_audio_pause_amm.setVisibility(View.VISIBLE);

              }
          }else {
              adapter.clearSelection(pos,true);
              mAudioUrl =((Song)list.get(pos)).getPath();
              mAudioTitle =((Song)list.get(pos)).getName();

              id_et_audio_url_amm.setText(mAudioTitle);

              SharedPreferencesUtil.setLiveAudioUrl(mContext,mAudioUrl);
              SharedPreferencesUtil.setLiveAudioTitle(mContext,mAudioTitle);
              SharedPreferencesUtil.setLiveAudioStatus(mContext,"play");
              mRtcEngine.startAudioMixing(mAudioUrl, false, false, -1);

              id_tv_audio_play_amm.setVisibility(View.GONE);
              id_tv_audio_resume_amm.setVisibility(View.GONE);
              id_tv_audio_pause_amm.setVisibility(View.VISIBLE);

          }
        });

    }

    @Override
    public void onClick(View v) {
        // The close text and the bottom spacer both only dismiss the dialog; engine mixing is not
        // stopped, so music keeps playing or stays paused after closing.
        switch (v.getId()){
            case R.id.id_tv_close_amm:
            case R.id.id_view_bottom_amm:
                dialog.dismiss();
                break;
            case R.id.id_tv_audio_pause_amm:
                mRtcEngine.pauseAudioMixing();
                id_tv_audio_resume_amm.setVisibility(View.VISIBLE);
                id_tv_audio_pause_amm.setVisibility(View.GONE);
                // Storing "pause" makes the next builder() show resume instead of pause.
                SharedPreferencesUtil.setLiveAudioStatus(mContext,"pause");
                break;
            case R.id.id_tv_audio_play_amm:
                mAudioUrl = SharedPreferencesUtil.getLiveAudioUrl(mContext);
                mAudioTitle = SharedPreferencesUtil.getLiveAudioTitle(mContext);
                SharedPreferencesUtil.setLiveAudioStatus(mContext,"play");
                // With no stored URL the user is asked to pick a song and the buttons stay
                // unchanged.
                if (TextUtils.isEmpty(mAudioUrl)){
                    ToastUtil.showCustomToast(mContext,"请选择以下音乐",mContext.getResources()
                            .getColor(R.color.toast_color_error));
                    return;
                }
                id_tv_audio_play_amm.setVisibility(View.GONE);
                id_tv_audio_pause_amm.setVisibility(View.VISIBLE);

                // Play starts the stored path from the beginning, unlike resume, which continues a
                // paused mix.
                mRtcEngine.startAudioMixing(mAudioUrl, false, false, -1);
                break;
            case R.id.id_tv_audio_resume_amm:
                mAudioUrl = SharedPreferencesUtil.getLiveAudioUrl(mContext);
                mAudioTitle = SharedPreferencesUtil.getLiveAudioTitle(mContext);
                SharedPreferencesUtil.setLiveAudioStatus(mContext,"play");
                if (TextUtils.isEmpty(mAudioUrl)){
                    ToastUtil.showCustomToast(mContext,"请选择以下音乐",mContext.getResources()
                            .getColor(R.color.toast_color_error));
                    return;
                }
                // Continues the paused mix at its current position, then swaps the visible button
                // back to pause.
                mRtcEngine.resumeAudioMixing();
                id_tv_audio_resume_amm.setVisibility(View.GONE);
                id_tv_audio_pause_amm.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 设置是否可以按返回键取消
     *
     * @param cancelable
     */
    public LiveAudioMixingDialog setCancelable(boolean cancelable) {
        // Needs builder() to have run first; before that dialog is null and this throws
        // NullPointerException. The same holds for the methods below.
        dialog.setCancelable(cancelable);
        return this;
    }

    /**
     * 设置点击Dialog外部任意区域关闭Dialog
     */
    public LiveAudioMixingDialog setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        return this;
    }

    /**
     * 显示dialog
     */
    public void show() {
        dialog.show();
    }

    /**
     * 关闭dialog
     */
    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}
