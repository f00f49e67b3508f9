/*
 * Shows an incoming-call dialog for a live room, with the caller's nickname and avatar and answer
 * or ignore actions, in two layouts, one per orientation. builder() binds the same data into both
 * layouts and creates a dialog that neither the back key nor outside taps can close.
 * orientationView() shows one layout and sizes the window; it must be called after builder()
 * because it uses the dialog. onClick() forwards answer and ignore to the hosting LiveActivity and
 * dismisses only when the context is one.
 */
package com.galvotia.util.view;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galvotia.R;
import com.galvotia.util.agora.activities.LiveActivity;

/**
 * @Describe 直播呼叫界面
 */
public class LiveToCallDialog implements View.OnClickListener {

    private Context mContext;
    private String mNickname;
    private String mAvatar;
    private Dialog dialog;

    /**
     * Only one of these containers is visible at a time, chosen by orientationView().
     */
    private FrameLayout id_fl_vertical_screen_ltc, id_fl_horizontal_screen_ltc;

    public LiveToCallDialog(Context context, String mNickname, String mAvatar) {
        this.mContext = context;
        this.mNickname = mNickname;
        this.mAvatar = mAvatar;
    }

    public LiveToCallDialog builder() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.live_to_call_dialog, null);

        // 获取自定义Dialog布局中的控件
        id_fl_vertical_screen_ltc = view.findViewById(R.id.id_fl_vertical_screen_ltc);
        id_fl_horizontal_screen_ltc = view.findViewById(R.id.id_fl_horizontal_screen_ltc);

        // Both orientation layouts exist in the one inflated view, so both are filled up front and
        // switching needs no rebinding.
        TextView id_tv_vertical_nickname_ltc = view.findViewById(R.id.id_tv_vertical_nickname_ltc);
        RoundImageView id_riv_vertical_avatar_ltc = view.findViewById(R.id.id_riv_vertical_avatar_ltc);
        LinearLayout id_ll_vertical_ignore_ltc = view.findViewById(R.id.id_ll_vertical_ignore_ltc);
        LinearLayout id_ll_vertical_answer_ltc = view.findViewById(R.id.id_ll_vertical_answer_ltc);

        TextView id_tv_horizontal_nickname_ltc = view.findViewById(R.id.id_tv_horizontal_nickname_ltc);
        RoundImageView id_riv_horizontal_avatar_ltc = view.findViewById(R.id.id_riv_horizontal_avatar_ltc);
        LinearLayout id_ll_horizontal_ignore_ltc = view.findViewById(R.id.id_ll_horizontal_ignore_ltc);
        LinearLayout id_ll_horizontal_answer_ltc = view.findViewById(R.id.id_ll_horizontal_answer_ltc);

        // 添加监听
        id_ll_vertical_ignore_ltc.setOnClickListener(this);
        id_ll_vertical_answer_ltc.setOnClickListener(this);
        id_ll_horizontal_ignore_ltc.setOnClickListener(this);
        id_ll_horizontal_answer_ltc.setOnClickListener(this);

        // 数据
        id_tv_vertical_nickname_ltc.setText(mNickname);
        id_tv_horizontal_nickname_ltc.setText(mNickname);

        // Each avatar is decoded at 160x160, is not written to the disk cache and shows the
        // default head picture while loading. The same request is repeated for the horizontal
        // view.
        Glide.with(mContext)
                .load(mAvatar)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)
                .override(160,160)
                .placeholder(R.mipmap.default_head_picture))
                .into(id_riv_vertical_avatar_ltc);
        Glide.with(mContext)
                .load(mAvatar)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)
                .override(160,160)
                .placeholder(R.mipmap.default_head_picture))
                .into(id_riv_horizontal_avatar_ltc);

        // 定义Dialog布局和参数
        dialog = new Dialog(mContext, R.style.CenterDialogStyle2);
        dialog.setContentView(view);

        // Neither the back key nor an outside tap closes the dialog, so it ends only through
        // answer, ignore or dismiss().
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        return this;
    }

    /**
     * 设置横竖屏布局
     */
    public void orientationView(int liveOrientation) {
        // Only Configuration.ORIENTATION_LANDSCAPE picks the horizontal layout; any other value,
        // including portrait or undefined, gets the vertical one.
        if (liveOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            // 横屏
            id_fl_vertical_screen_ltc.setVisibility(View.GONE);
            id_fl_horizontal_screen_ltc.setVisibility(View.VISIBLE);

            Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                WindowManager manager = dialogWindow.getWindowManager();
                Display display = manager.getDefaultDisplay();
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                lp.width = display.getWidth();
                // Both orientations use full display width; landscape centres the window, while
                // portrait pins it to the bottom.
                lp.gravity = Gravity.CENTER;
                dialogWindow.setAttributes(lp);
            }
        } else {
            // 竖屏
            id_fl_vertical_screen_ltc.setVisibility(View.VISIBLE);
            id_fl_horizontal_screen_ltc.setVisibility(View.GONE);

            Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                WindowManager manager = dialogWindow.getWindowManager();
                Display display = manager.getDefaultDisplay();
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                lp.width = display.getWidth();
                lp.gravity = Gravity.BOTTOM;
                dialogWindow.setAttributes(lp);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_ll_horizontal_answer_ltc:
            case R.id.id_ll_vertical_answer_ltc:
                // Answer asks the activity to check permissions. If the context is not a
                // LiveActivity, the click does nothing and the dialog stays open.
                if (mContext instanceof LiveActivity) {
                    ((LiveActivity) mContext).checkPermission();
                    dialog.dismiss();
                }
                break;
            case R.id.id_ll_horizontal_ignore_ltc:
            case R.id.id_ll_vertical_ignore_ltc:
                // Ignore asks the activity to refuse the remote invitation, dismissing only under
                // the same LiveActivity check.
                if (mContext instanceof LiveActivity) {
                    ((LiveActivity) mContext).refuseRemoteInvitation();
                    dialog.dismiss();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 显示
     */
    public void show() {
        dialog.show();
    }

    /**
     * 取消
     */
    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * 是否显示
     */
    public boolean isShowing() {
        return dialog.isShowing();
    }
}
