/*
 * Bottom sheet of host controls in a live room: share, open or close mic connections, microphone,
 * camera switch, mirroring, background music, PPT, video, assistant, red envelopes and invitation
 * ranking. builder wires every action to onClick and sets the toggle icons from the constructor
 * values and from SharedPreferencesUtil, then creates a non-cancelable Dialog that the setters and
 * show use afterwards. onClick handles close and red envelopes first, then returns early unless
 * the host is LiveActivity, and hands every other action to that activity. For the toggles it
 * passes the matching icon view along and leaves the sheet open.
 */
package com.galvotia.util.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvotia.R;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.ToastUtil;
import com.galvotia.util.agora.activities.LiveActivity;

/**
 * LiveAnchorMoreDialog  ：  直播间  主播点击更多（分享、连麦开关、麦克风、翻转、镜像、背景音乐、PPT、视频、助手、红包、排行榜）
 */
public class LiveAnchorMoreDialog implements View.OnClickListener {

    private final Context mContext;
    // 直播间类型--2横屏
    private final int mLiveOrientation;
    // 是否已开播
    private final boolean mIsCountDownEnd;
    // 是否开放连麦  1--开放
    private final int mIsConnection;
    // 直播间ID
    private final String mLiveId;
    // 是否开启排行榜  1--开启
    private final int mLeaderBoardStatus;

    /**
     * Toggle icons are kept as fields so onClick can hand them to LiveActivity.
     */
    private ImageView id_iv_lian_mai_lam, id_iv_microphone_lam, id_iv_mirror_lam;
    /**
     * Created in builder; the setters and show need it, so builder must run first.
     */
    private Dialog dialog;

    public LiveAnchorMoreDialog(Context context, int liveOrientation, boolean isCountDownEnd, int isConnection, String liveId, int leaderBoardStatus) {
        this.mContext = context;
        this.mLiveOrientation = liveOrientation;
        this.mIsCountDownEnd = isCountDownEnd;
        this.mIsConnection = isConnection;
        this.mLiveId = liveId;
        this.mLeaderBoardStatus = leaderBoardStatus;
    }

    public LiveAnchorMoreDialog builder() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.live_anchor_more_dialog, null);

        // All thirteen views route to this class's onClick; findViewById results are used without
        // a null check, so each id must exist in the layout.
        int[] ids = {R.id.id_ll_share_lam, R.id.id_ll_lian_mai_lam, R.id.id_ll_microphone_lam, R.id.id_ll_switch_camera_lam,
                R.id.id_ll_mirror_lam, R.id.id_ll_music_lam, R.id.id_ll_ppt_lam, R.id.id_ll_video_lam,
                R.id.id_ll_assistant_lam, R.id.id_ll_red_envelopes_lam, R.id.id_ll_invitation_list_lam,
                R.id.id_tv_close_lam, R.id.id_view_bottom_lam};
        for (int id : ids) {
            view.findViewById(id).setOnClickListener(this);
        }
        id_iv_lian_mai_lam = view.findViewById(R.id.id_iv_lian_mai_lam);
        id_iv_microphone_lam = view.findViewById(R.id.id_iv_microphone_lam);
        id_iv_mirror_lam = view.findViewById(R.id.id_iv_mirror_lam);
        TextView id_tv_close_lam = view.findViewById(R.id.id_tv_close_lam);
        LinearLayout id_ll_invitation_list_lam = view.findViewById(R.id.id_ll_invitation_list_lam);

        // 横屏时显示关闭按钮
        id_tv_close_lam.setVisibility(mLiveOrientation == 2 ? View.VISIBLE : View.GONE);
        // 排行榜开启才显示邀请榜
        id_ll_invitation_list_lam.setVisibility(mLeaderBoardStatus == 1 ? View.VISIBLE : View.INVISIBLE);

        // 当前状态的图标
        id_iv_lian_mai_lam.setImageResource(mIsConnection == 1 ? R.mipmap.live_open_wheat_icon : R.mipmap.live_close_wheat_icon);
        // The microphone and mirror icons read the stored preferences each time builder runs,
        // while the connection icon uses the constructor value.
        id_iv_microphone_lam.setImageResource(SharedPreferencesUtil.getLiveAudioClicked(mContext)
                ? R.mipmap.live_microphone_icon : R.mipmap.live_close_microphone_icon);
        id_iv_mirror_lam.setImageResource(SharedPreferencesUtil.getLocalVideoMirror(mContext)
                ? R.mipmap.live_acoustic_image_icon : R.mipmap.live_close_acoustic_image_icon);

        // Starts non-cancelable; setCancelable after builder can change this.
        dialog = new Dialog(mContext, R.style.LiveDialogStyle);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        if (window != null) {
            Display display = window.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams params = window.getAttributes();
            // The width is 95% of the display width, with the sheet anchored at the bottom.
            params.width = (int) (display.getWidth() * 0.95);
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);
            // 横屏时保持沉浸式全屏
            if (mLiveOrientation == 2) {
                // In landscape rooms (value 2) this hides the navigation bar, and the listener
                // re-applies the full sticky immersive flags whenever system UI visibility
                // changes.
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                window.getDecorView().setOnSystemUiVisibilityChangeListener(visibility ->
                        dialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_FULLSCREEN));
            }
        }
        return this;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Close actions return at once, so none of the checks below run.
        if (id == R.id.id_view_bottom_lam || id == R.id.id_tv_close_lam) {
            dialog.dismiss();
            return;
        }
        // 开启红包：开播后才可以
        if (id == R.id.id_ll_red_envelopes_lam) {
            // Red envelopes are handled before the LiveActivity check, so this gate works from any
            // host; before the broadcast starts, a toast shows and the sheet stays open.
            if (mIsCountDownEnd) {
                new LiveHandOutRedEnvelopesDialog(mContext, mLiveOrientation, mLiveId)
                        .builder()
                        .setCancelable(true)
                        .setCanceledOnTouchOutside(true).show();
                dialog.dismiss();
            } else {
                ToastUtil.showCustomToast(mContext, "开播后可使用", mContext.getResources().getColor(R.color.toast_color_correct));
            }
            return;
        }
        // Every remaining action needs LiveActivity; from any other context a tap does nothing and
        // the sheet stays open.
        if (!(mContext instanceof LiveActivity)) {
            return;
        }
        LiveActivity liveActivity = (LiveActivity) mContext;
        if (id == R.id.id_ll_share_lam) { // 分享
            liveActivity.initUserShare();
            dialog.dismiss();
        } else if (id == R.id.id_ll_lian_mai_lam) { // 开放/关闭连麦，成功后由直播间关闭本弹窗
            // The target value is 0 when connections are currently open (1) and 1 otherwise; the
            // dialog itself is passed along and is not dismissed here.
            liveActivity.initOpenConversation(dialog, id_iv_lian_mai_lam, mIsConnection == 1 ? 0 : 1, true);
        } else if (id == R.id.id_ll_microphone_lam) { // 开关麦克风
            // The target is 0 when the stored preference is true and 1 otherwise, read fresh at
            // click time; the sheet stays open.
            liveActivity.onMuteAudioClicked(SharedPreferencesUtil.getLiveAudioClicked(mContext) ? 0 : 1, id_iv_microphone_lam);
        } else if (id == R.id.id_ll_switch_camera_lam) { // 翻转摄像头
            // Camera switch and mirror toggle leave the sheet open.
            liveActivity.onSwitchCameraClicked();
        } else if (id == R.id.id_ll_mirror_lam) { // 切换镜像
            liveActivity.initLocalVideoMirrorMode(id_iv_mirror_lam);
        } else if (id == R.id.id_ll_music_lam) { // 背景音乐
            // Music, PPT, video, assistant and ranking all dismiss the sheet first and then call
            // the activity.
            dialog.dismiss();
            liveActivity.initLiveBackGroundAudioPlay();
        } else if (id == R.id.id_ll_ppt_lam) { // 播放PPT
            dialog.dismiss();
            liveActivity.checkLivePpt();
        } else if (id == R.id.id_ll_video_lam) { // 播放视频
            dialog.dismiss();
            liveActivity.openVideoDialog();
        } else if (id == R.id.id_ll_assistant_lam) { // 添加助手
            dialog.dismiss();
            liveActivity.initAddAssistantHint();
        } else if (id == R.id.id_ll_invitation_list_lam) { // 排行榜邀请
            dialog.dismiss();
            liveActivity.initInvitationList();
        }
    }

    /**
     * These setters use the dialog created in builder and must be called after it.
     */
    public LiveAnchorMoreDialog setCancelable(boolean isCancelable) {
        dialog.setCancelable(isCancelable);
        return this;
    }

    public LiveAnchorMoreDialog setCanceledOnTouchOutside(boolean isCancelable) {
        dialog.setCanceledOnTouchOutside(isCancelable);
        return this;
    }

    public void show() {
        dialog.show();
    }
}
