/*
 * Shows a bottom share sheet that sends one UMImage through the Umeng share SDK to WeChat moments,
 * WeChat, QQ or Weibo. builder() inflates the layout, routes every entry to onClick, and sizes the
 * window to the full display width at the bottom. It also shows the save entry only when mType is
 * 1. A shared listener closes the sheet on every share outcome, and success also calls
 * AppUtils.initGlobalShare. The setters and show() need builder() to have run first.
 */
package com.galvotia.util.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.galvotia.R;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * 分享图片弹出窗口
 * mType 为 1 时显示保存到相册
 */

public class ShareImgDialog implements View.OnClickListener {

    private Context context; // 上下文
    private Activity mActivity;
    private Dialog dialog; // 分享dialog

    /**
     * The same image object is sent to all four platforms.
     */
    private UMImage mImagelocal; // 分享的图片
    /**
     * Only 1 makes the save entry visible; any other value hides it.
     */
    private int mType; // 1 显示保存到相册

    /* global share listener */
    private UMShareListener shareListener = new UMShareListener() {
        // Dismissing as soon as the share starts closes the sheet before the target app opens.
        @Override
        public void onStart(SHARE_MEDIA platform) {
            //分享开始的回调
            dialog.dismiss();
        }

        // Only success goes on to AppUtils.initGlobalShare; error and cancel just close the sheet.
        @Override
        public void onResult(SHARE_MEDIA platform) {
            dialog.dismiss();
            LogUtils.e("CustomShareBoard", "成功了");
            //执行分享增加经验
            AppUtils.initGlobalShare(mActivity);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            dialog.dismiss();
            LogUtils.e("CustomShareBoard", "失败" + t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            dialog.dismiss();
        }
    };

    //构造器传递
    public ShareImgDialog(Context context, Activity activity, UMImage imagelocal, int type) {
        this.context = context;
        this.mActivity = activity;
        this.mImagelocal = imagelocal;
        this.mType = type;
    }

    /**
     * Creates the dialog that show() and the setters depend on.
     */
    public ShareImgDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.share_img_dialog, null);

        LinearLayout id_ll_pengyouquan_sid = (LinearLayout) view.findViewById(R.id.id_ll_pengyouquan_sid); // 朋友圈
        LinearLayout id_ll_weixin_sid = (LinearLayout) view.findViewById(R.id.id_ll_weixin_sid); // 微信
        LinearLayout id_ll_qq_sid = (LinearLayout) view.findViewById(R.id.id_ll_qq_sid); // qq
        LinearLayout id_ll_weibo_sid = (LinearLayout) view.findViewById(R.id.id_ll_weibo_sid); // 微博
        LinearLayout id_ll_save_sid = (LinearLayout) view.findViewById(R.id.id_ll_save_sid); // 保存相册
        Button id_btn_cancel_sid = (Button) view.findViewById(R.id.id_btn_cancel_sid); // 取消

        id_ll_pengyouquan_sid.setOnClickListener(this);
        id_ll_weixin_sid.setOnClickListener(this);
        id_ll_qq_sid.setOnClickListener(this);
        id_ll_weibo_sid.setOnClickListener(this);
        id_ll_save_sid.setOnClickListener(this);
        id_btn_cancel_sid.setOnClickListener(this);

        // The save entry is visible only for mType 1 and gone for every other value.
        if (mType == 1) {
            id_ll_save_sid.setVisibility(View.VISIBLE);
        } else {
            id_ll_save_sid.setVisibility(View.GONE);
        }

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);

        // 调整dialog背景大小
        Window dialogWindow = dialog.getWindow();
        // Resizing is skipped when the window is null; otherwise the sheet spans the display width
        // and sits at the bottom.
        if (dialogWindow != null) {
            Display display = dialogWindow.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams params = dialogWindow.getAttributes();
            params.width = display.getWidth();
            params.gravity = Gravity.BOTTOM;
            dialogWindow.setAttributes(params);
        }

        return this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_ll_pengyouquan_sid: // 朋友圈
                // Each platform case differs only in its SHARE_MEDIA target and reports back to
                // the shared listener.
                new ShareAction(mActivity).withMedia(mImagelocal)
                        .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(shareListener)
                        .share();
                break;

            case R.id.id_ll_weixin_sid: // 微信
                new ShareAction(mActivity).withMedia(mImagelocal)
                        .setPlatform(SHARE_MEDIA.WEIXIN)
                        .setCallback(shareListener)
                        .share();
                break;

            case R.id.id_ll_qq_sid: // QQ好友
                new ShareAction(mActivity).withMedia(mImagelocal)
                        .setPlatform(SHARE_MEDIA.QQ)
                        .setCallback(shareListener)
                        .share();
                break;

            case R.id.id_ll_weibo_sid: // 微博
                new ShareAction(mActivity).withMedia(mImagelocal)
                        .setPlatform(SHARE_MEDIA.SINA)
                        .setCallback(shareListener)
                        .share();
                break;

            case R.id.id_btn_cancel_sid: // 取消
                dialog.dismiss();
                break;
        }
    }

    /**
     * This calls the dialog made in builder(), so it must follow builder().
     */
    public ShareImgDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ShareImgDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public void show() {
        dialog.show();
    }
}
