/*
 * Shows a bottom-anchored "more" menu for a viewer in a live room, with share, lian mai, mirror
 * toggle, red envelopes and leaderboard invitation entries. The state passed to the constructor
 * decides in builder() which entries are visible and which labels and icons they show. onClick
 * mostly closes the menu and forwards the action to LiveActivity methods when the host activity is
 * a LiveActivity; the red-envelope entry opens LiveHandOutRedEnvelopesDialog instead. In landscape
 * (orientation 2) the menu shows a close text and keeps the navigation bar hidden. builder() must
 * run before show, dismiss, isShowing or the setters.
 */
package com.galvotia.util.view;

import android.app.Activity;
import android.app.Dialog;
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
 * LiveUserMoreDialog  ：  直播间  用户点击更多
 */
public class LiveUserMoreDialog implements View.OnClickListener {

    private Activity mContext;
    // 直播间类型--2横屏
    private int mLiveOrientation;
    // 直播间状态--1正在直播
    private int mStatus;
    // 直播间ID
    private String mLiveId;
    // 用户是否支付
    private boolean mIsUserPay;
    // 连麦类型--1申请连麦，2等待主播同意，3主播同意
    private int mConnectionType;
    // 是否开启排行榜  1--开启
    private int mLeaderBoardStatus;

    /**
     * Kept as a field because the mirror click passes this view to
     * LiveActivity.initLocalVideoMirrorMode so the icon can be updated there.
     */
    private ImageView id_iv_acoustic_image_lum;

    private Dialog dialog;

    /**
     * Only stores the room and user state; nothing is inflated until builder().
     */
    public LiveUserMoreDialog(Activity mContext, int mLiveOrientation, int mStatus, String mLiveId, boolean mIsUserPay, int mConnectionType, int mLeaderBoardStatus) {
        this.mContext = mContext;
        this.mLiveOrientation = mLiveOrientation;
        this.mStatus = mStatus;
        this.mLiveId = mLiveId;
        this.mIsUserPay = mIsUserPay;
        this.mConnectionType = mConnectionType;
        this.mLeaderBoardStatus = mLeaderBoardStatus;
    }

    public LiveUserMoreDialog builder() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.live_user_more_dialog, null);

        LinearLayout id_ll_share_lum = view.findViewById(R.id.id_ll_share_lum);
        LinearLayout id_ll_lian_mai_lum = view.findViewById(R.id.id_ll_lian_mai_lum);
        LinearLayout id_ll_live_red_envelopes_lum = view.findViewById(R.id.id_ll_live_red_envelopes_lum);
        LinearLayout id_ll_live_invitation_list_lum = view.findViewById(R.id.id_ll_live_invitation_list_lum);
        TextView id_tv_lian_mai_apply_lum = view.findViewById(R.id.id_tv_lian_mai_apply_lum);
        View id_view_bottom_lum = view.findViewById(R.id.id_view_bottom_lum);
        LinearLayout id_ll_acoustic_image_lum = view.findViewById(R.id.id_ll_acoustic_image_lum);
        TextView id_tv_close_lum = view.findViewById(R.id.id_tv_close_lum);
        id_iv_acoustic_image_lum = view.findViewById(R.id.id_iv_acoustic_image_lum);

        id_ll_share_lum.setOnClickListener(this);
        id_ll_lian_mai_lum.setOnClickListener(this);
        id_ll_acoustic_image_lum.setOnClickListener(this);
        id_ll_live_red_envelopes_lum.setOnClickListener(this);
        id_ll_live_invitation_list_lum.setOnClickListener(this);
        id_tv_close_lum.setOnClickListener(this);
        id_view_bottom_lum.setOnClickListener(this);

        // The close text appears only in landscape; in both orientations a tap on
        // id_view_bottom_lum still dismisses the menu.
        if (mLiveOrientation == 2) {
            id_tv_close_lum.setVisibility(View.VISIBLE);
        } else {
            id_tv_close_lum.setVisibility(View.GONE);
        }

        // 如果排行榜开启  显示  否则隐藏
        if (mLeaderBoardStatus == 1) {
            id_ll_live_invitation_list_lum.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the entry's space, so the other entries do not
            // shift when the leaderboard is off.
            id_ll_live_invitation_list_lum.setVisibility(View.INVISIBLE);
        }

        // 设置连麦类型
        switch (mConnectionType) {
            // In states 1 and 2 the mirror icon always shows off; only state 3 reads the saved
            // mirror preference. Any other value keeps the layout's text and icon.
            case 1:
                id_tv_lian_mai_apply_lum.setText("申请连麦");
                id_iv_acoustic_image_lum.setImageResource(R.mipmap.live_close_acoustic_image_icon);
                break;
            case 2:
                id_tv_lian_mai_apply_lum.setText("等待主播同意");
                id_iv_acoustic_image_lum.setImageResource(R.mipmap.live_close_acoustic_image_icon);
                break;
            case 3:
                id_tv_lian_mai_apply_lum.setText("正在连麦");

                // 获取是否开启本地视频镜像
                if (SharedPreferencesUtil.getLocalVideoMirror(mContext)) {
                    id_iv_acoustic_image_lum.setImageResource(R.mipmap.live_acoustic_image_icon);
                } else {
                    id_iv_acoustic_image_lum.setImageResource(R.mipmap.live_close_acoustic_image_icon);
                }
                break;
            default:
                break;
        }

        // Non-cancelable by default, like the other dialog; callers can loosen this through the
        // setters.
        dialog = new Dialog(mContext, R.style.LiveDialogStyle);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        if (window != null) {
            Display display = window.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams params = window.getAttributes();
            // Takes 95% of the display width, truncated to int; for example 1080 px gives 1026 px,
            // anchored at the bottom.
            params.width = (int) (display.getWidth() * 0.95);
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);

            // In landscape the navigation bar is hidden at first, and the listener below puts the
            // full immersive flags back whenever the system UI visibility changes, so bars
            // revealed by a swipe hide again.
            if (mLiveOrientation == 2) {
                window.getDecorView()
                        .setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                window.getDecorView()
                        .setOnSystemUiVisibilityChangeListener(visibility -> {
                            dialog.getWindow()
                                    .getDecorView()
                                    .setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                                            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                                            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | // hide nav bar
                                            View.SYSTEM_UI_FLAG_FULLSCREEN | // hide status bar
                                            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                        });
            }
        }
        return this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both the bottom strip and the close text simply dismiss the menu.
            case R.id.id_view_bottom_lum:
            case R.id.id_tv_close_lum:
                dialog.dismiss();
                break;
            // 分享
            case R.id.id_ll_share_lum:
                // The share action and the dismiss run only when the host is a LiveActivity;
                // otherwise the click does nothing.
                if (mContext instanceof LiveActivity) {
                    ((LiveActivity) mContext).initUserShare();

                    dialog.dismiss();
                }
                break;
            // 连麦
            case R.id.id_ll_lian_mai_lum:
                // The menu always closes first; a paying user in state 1 starts the application, a
                // paying user in state 2 or 3 just sees the menu close, and an unpaid user gets a
                // toast.
                dialog.dismiss();
                // 判断是否支付
                if (mIsUserPay) {
                    if (mConnectionType == 1) {
                        if (mContext instanceof LiveActivity) {
                            ((LiveActivity) mContext).initGetConnectionType();
                        }
                    }
                } else {
                    ToastUtil.showCustomToast(mContext, "现在不能申请连麦哦", mContext.getResources().getColor(R.color.toast_color_error));
                }
                break;
            // 切换镜像
            case R.id.id_ll_acoustic_image_lum:
                // Mirroring can be switched only while connected (state 3); the menu stays open so
                // the icon change is visible.
                if (mConnectionType != 3) {
                    ToastUtil.showCustomToast(mContext, "连麦时才能切换镜像哦～", mContext.getResources().getColor(R.color.toast_color_correct));
                    return;
                }

                if (mContext instanceof LiveActivity) {
                    ((LiveActivity) mContext).initLocalVideoMirrorMode(id_iv_acoustic_image_lum);
                }
                break;
            // 开启红包
            case R.id.id_ll_live_red_envelopes_lum:
                // Red envelopes are available only while the room is live (status 1); the new
                // dialog is cancelable by back and by an outside touch, and this menu closes
                // behind it.
                if (mStatus == 1) {
                    new LiveHandOutRedEnvelopesDialog(mContext, mLiveOrientation, mLiveId)
                            .builder()
                            .setCancelable(true)
                            .setCanceledOnTouchOutside(true).show();

                    dialog.dismiss();
                } else {
                    ToastUtil.showCustomToast(mContext, "开播后可使用", mContext.getResources().getColor(R.color.toast_color_correct));
                }
                break;
            // 排行榜邀请
            case R.id.id_ll_live_invitation_list_lum:
                // Opens the leaderboard invitation list and closes the menu only when the host is
                // a LiveActivity.
                if (mContext instanceof LiveActivity) {
                    ((LiveActivity) mContext).initInvitationList();
                    dialog.dismiss();
                }
                break;
            default:
                break;
        }
    }

    public LiveUserMoreDialog setCancelable(boolean isCancelable) {
        dialog.setCancelable(isCancelable);
        return this;
    }

    public LiveUserMoreDialog setCanceledOnTouchOutside(boolean isCancelable) {
        dialog.setCanceledOnTouchOutside(isCancelable);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}
