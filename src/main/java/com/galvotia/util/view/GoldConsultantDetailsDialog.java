/*
 * Centered dialog showing one consultant's avatar, name, description and number of closed deals,
 * with a help button and a close icon. Values come in through the constructor and are applied in
 * builder, which also creates the Dialog; setCancelable and show use that dialog, so builder must
 * run first. The help button is styled by work status and acts only when the status is 1 and the
 * host is GoldAdvisorListActivity. In that case it dismisses the dialog and hands the consultant
 * id to that activity.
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
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galvotia.R;
import com.galvotia.view.personal.GoldAdvisorListActivity;

/**
 * 金牌顾问详情：头像、姓名、简介和成交单数；顾问可接单（work_status 为1）时可点“求助”。
 */
public class GoldConsultantDetailsDialog {

    private final Context mContext;
    private final String mAvatar;
    private final String mTrueName;
    private final String mDesc;
    private final String mServiced;
    /**
     * Only 1 enables the help action; every other value greys it out.
     */
    private final int mWorkStatus;
    private final String mAdminId;
    /**
     * Created in builder; null before that.
     */
    private Dialog dialog;

    public GoldConsultantDetailsDialog(Context context, String avatar, String trueName, String desc,
                                       String serviced, int workStatus, String adminId) {
        this.mContext = context;
        this.mAvatar = avatar;
        this.mTrueName = trueName;
        this.mDesc = desc;
        this.mServiced = serviced;
        this.mWorkStatus = workStatus;
        this.mAdminId = adminId;
    }

    public GoldConsultantDetailsDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(mContext).inflate(R.layout.gold_consultant_details_dialog, null);
        RoundImageView id_riv_avatar_gcd = view.findViewById(R.id.id_riv_avatar_gcd);
        TextView id_tv_name_gcd = view.findViewById(R.id.id_tv_name_gcd);
        TextView id_tv_desc_gcd = view.findViewById(R.id.id_tv_desc_gcd);
        TextView id_tv_serviced_gcd = view.findViewById(R.id.id_tv_serviced_gcd);
        TextView id_tv_help_gcd = view.findViewById(R.id.id_tv_help_gcd);
        ImageView id_iv_close_gcd = view.findViewById(R.id.id_iv_close_gcd);

        // Disk caching is turned off, so the avatar is loaded again each time the dialog opens;
        // the placeholder shows while it loads.
        Glide.with(mContext).load(mAvatar)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.mipmap.consultant_default_avatar_bg))
                .into(id_riv_avatar_gcd);
        id_tv_name_gcd.setText(mTrueName);
        id_tv_desc_gcd.setText(mDesc);
        // The count is shown as given, e.g. "12" becomes 已成交 12 单.
        id_tv_serviced_gcd.setText("已成交 " + mServiced + " 单");

        // 可接单时按钮为蓝色，否则置灰且点击无效
        if (mWorkStatus == 1) {
            id_tv_help_gcd.setBackgroundResource(R.drawable.ga_item_btn_blue_bg_shape);
            id_tv_help_gcd.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            id_tv_help_gcd.setBackgroundResource(R.drawable.ga_item_btn_grey_bg_shape);
            id_tv_help_gcd.setTextColor(mContext.getResources().getColor(R.color.gray999999));
        }
        // The listener is attached in both branches; a greyed button still receives clicks, but
        // the check inside ignores them.
        id_tv_help_gcd.setOnClickListener(v -> {
            // The instanceof check means a tap does nothing when the dialog is shown from any
            // other screen.
            if (mWorkStatus == 1 && mContext instanceof GoldAdvisorListActivity) {
                // The dialog is dismissed before the activity is handed the id.
                dialog.dismiss();
                ((GoldAdvisorListActivity) mContext).initHelpConfirmationList(mAdminId);
            }
        });
        // Reads the dialog field at click time, after builder has assigned it below.
        id_iv_close_gcd.setOnClickListener(v -> dialog.dismiss());

        // 定义Dialog布局和参数
        dialog = new Dialog(mContext, R.style.CenterDialogStyle2);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        if (window != null) {
            Display d = window.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams lp = window.getAttributes();
            // The width is 85% of the display width, e.g. 1080 px gives 918 px.
            lp.width = (int) (d.getWidth() * 0.85); // 宽度为屏宽0.85
            lp.gravity = Gravity.CENTER;
            window.setAttributes(lp);
        }
        return this;
    }

    public GoldConsultantDetailsDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public void show() {
        dialog.show();
    }
}
