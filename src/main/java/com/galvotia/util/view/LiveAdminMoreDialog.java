/*
 * Bottom sheet of actions for a room admin in a live room: share, request to join the mic, toggle
 * mirroring, hand out red envelopes and open the invitation ranking. The constructor captures the
 * room state; builder wires every action to onClick, sets labels and icons from that state and
 * creates a non-cancelable Dialog, which setCancelable, setCanceledOnTouchOutside and show then
 * use. onClick closes the sheet, calls into LiveActivity when that is the host, or opens
 * LiveHandOutRedEnvelopesDialog. The state is never refreshed after construction, so the sheet
 * reflects the values passed in.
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
 * LiveAdminMoreDialog  ：  直播间  管理员点击更多（分享、申请连麦、镜像、红包、排行榜邀请），管理员申请连麦无需付费
 */
public class LiveAdminMoreDialog implements View.OnClickListener {

    private final Context mContext;
    // 直播间类型--2横屏
    private final int mLiveOrientation;
    // 直播间状态--1正在直播
    private final int mStatus;
    // 直播间ID
    private final String mLiveId;
    // 连麦类型--1申请连麦，2等待主播同意，3主播同意
    private final int mConnectionType;
    // 是否开启排行榜  1--开启
    private final int mLeaderBoardStatus;

    /**
     * Kept as a field so onClick can hand it to LiveActivity when mirroring is toggled.
     */
    private ImageView id_iv_mirror_lad;
    /**
     * Created in builder; every other method uses it, so builder must run first.
     */
    private Dialog dialog;

    public LiveAdminMoreDialog(Context context, int liveOrientation, int status, String liveId, int connectionType, int leaderBoardStatus) {
        this.mContext = context;
        this.mLiveOrientation = liveOrientation;
        this.mStatus = status;
        this.mLiveId = liveId;
        this.mConnectionType = connectionType;
        this.mLeaderBoardStatus = leaderBoardStatus;
    }

    public LiveAdminMoreDialog builder() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.live_admin_more_dialog, null);

        // All seven views route to this class's onClick; findViewById results are used without a
        // null check, so each id must exist in the layout.
        int[] ids = {R.id.id_ll_share_lad, R.id.id_ll_lian_mai_lad, R.id.id_ll_mirror_lad, R.id.id_ll_red_envelopes_lad,
                R.id.id_ll_invitation_list_lad, R.id.id_tv_close_lad, R.id.id_view_bottom_lad};
        for (int id : ids) {
            view.findViewById(id).setOnClickListener(this);
        }
        TextView id_tv_lian_mai_apply_lad = view.findViewById(R.id.id_tv_lian_mai_apply_lad);
        TextView id_tv_close_lad = view.findViewById(R.id.id_tv_close_lad);
        LinearLayout id_ll_invitation_list_lad = view.findViewById(R.id.id_ll_invitation_list_lad);
        id_iv_mirror_lad = view.findViewById(R.id.id_iv_mirror_lad);

        // 横屏时显示关闭按钮
        id_tv_close_lad.setVisibility(mLiveOrientation == 2 ? View.VISIBLE : View.GONE);
        // 排行榜开启才显示邀请榜
        id_ll_invitation_list_lad.setVisibility(mLeaderBoardStatus == 1 ? View.VISIBLE : View.INVISIBLE);

        // 连麦状态
        switch (mConnectionType) {
            case 2:
                id_tv_lian_mai_apply_lad.setText("等待主播同意");
                break;
            case 3:
                id_tv_lian_mai_apply_lad.setText("正在连麦");
                break;
            // Any value other than 2 and 3, including 1, shows the apply label.
            default:
                id_tv_lian_mai_apply_lad.setText("申请连麦");
                break;
        }
        // 连麦中才显示当前镜像状态
        id_iv_mirror_lad.setImageResource(mConnectionType == 3 && SharedPreferencesUtil.getLocalVideoMirror(mContext)
                ? R.mipmap.live_acoustic_image_icon : R.mipmap.live_close_acoustic_image_icon);

        // Starts non-cancelable; callers can change this with setCancelable after builder.
        dialog = new Dialog(mContext, R.style.LiveDialogStyle);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        if (window != null) {
            Display display = window.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams params = window.getAttributes();
            // The width is 95% of the display width, e.g. 1080 px gives 1026 px, with the sheet
            // anchored at the bottom.
            params.width = (int) (display.getWidth() * 0.95);
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);
            // 横屏时保持沉浸式全屏
            if (mLiveOrientation == 2) {
                // Hides the navigation bar at first; the listener below re-applies the full sticky
                // immersive flags whenever system UI visibility changes, e.g. when a swipe brings
                // the bars back.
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
        // Tapping the bottom area or the close text only dismisses.
        if (id == R.id.id_view_bottom_lad || id == R.id.id_tv_close_lad) {
            dialog.dismiss();
        } else if (id == R.id.id_ll_share_lad) { // 分享
            // Share dismisses only when the host is LiveActivity; otherwise the sheet stays open.
            if (mContext instanceof LiveActivity) {
                ((LiveActivity) mContext).initUserShare();
                dialog.dismiss();
            }
        } else if (id == R.id.id_ll_lian_mai_lad) { // 申请连麦
            // The sheet closes on every tap of the mic row, but a request is sent only in state 1;
            // in states 2 and 3 the tap just closes it.
            dialog.dismiss();
            // 只有未申请时才发起申请
            if (mConnectionType == 1 && mContext instanceof LiveActivity) {
                ((LiveActivity) mContext).initGetConnectionType();
            }
        } else if (id == R.id.id_ll_mirror_lad) { // 切换镜像：连麦时才可以
            // Outside state 3 a toast shows and the sheet stays open.
            if (mConnectionType != 3) {
                ToastUtil.showCustomToast(mContext, "连麦时才能切换镜像哦～", mContext.getResources().getColor(R.color.toast_color_correct));
                return;
            }
            // The sheet is not dismissed after the mirror toggle.
            if (mContext instanceof LiveActivity) {
                ((LiveActivity) mContext).initLocalVideoMirrorMode(id_iv_mirror_lad);
            }
        } else if (id == R.id.id_ll_red_envelopes_lad) { // 开启红包：开播后才可以
            // The new red envelope dialog is shown before this sheet is dismissed; any other
            // status shows a toast and leaves the sheet open.
            if (mStatus == 1) {
                new LiveHandOutRedEnvelopesDialog(mContext, mLiveOrientation, mLiveId)
                        .builder()
                        .setCancelable(true)
                        .setCanceledOnTouchOutside(true).show();
                dialog.dismiss();
            } else {
                ToastUtil.showCustomToast(mContext, "开播后可使用", mContext.getResources().getColor(R.color.toast_color_correct));
            }
        } else if (id == R.id.id_ll_invitation_list_lad) { // 排行榜邀请
            // Like share, this dismisses only when the host is LiveActivity.
            if (mContext instanceof LiveActivity) {
                ((LiveActivity) mContext).initInvitationList();
                dialog.dismiss();
            }
        }
    }

    /**
     * These setters use the dialog created in builder and must be called after it.
     */
    public LiveAdminMoreDialog setCancelable(boolean isCancelable) {
        dialog.setCancelable(isCancelable);
        return this;
    }

    public LiveAdminMoreDialog setCanceledOnTouchOutside(boolean isCancelable) {
        dialog.setCanceledOnTouchOutside(isCancelable);
        return this;
    }

    public void show() {
        dialog.show();
    }
}
