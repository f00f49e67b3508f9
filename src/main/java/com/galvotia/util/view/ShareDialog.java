/*
 * Shows a cancelable bottom share sheet that sends one prepared link through the Umeng share SDK.
 * WeChat moments, WeChat and QQ share the UMWeb object. Weibo shares text plus an image built from
 * a path or link string. One listener closes the sheet on every outcome and runs follow-up work
 * only on success. The constructor reads the display, builder() builds the dialog, and show()
 * needs builder() to have run first.
 */
package com.galvotia.util.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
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
import com.galvotia.util.FinishActivityManager;
import com.galvotia.util.LogUtils;
import com.galvotia.util.manager.ReportManager;
import com.galvotia.view.find.GoodMannersOtherActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * 分享弹出窗口
 */

public class ShareDialog implements View.OnClickListener {

    private Context context; // 上下文
    /**
     * Used as the share host and, on success, to decide whether a screen should be finished.
     */
    private Activity mActivity;
    private Dialog dialog; // 分享dialog
    private Display display;

    // 分享
    private LinearLayout id_ll_pengyouquan_def; // 朋友圈
    private LinearLayout id_ll_weixin_def; // 微信
    private LinearLayout id_ll_qq_def; // qq
    private LinearLayout id_ll_weibo_def; // 微博
    private LinearLayout id_ll_report_def; // 举报
    private Button id_btn_cancel_def; // 取消
    /**
     * Only the value "video" shows the report entry.
     */
    private String mType;

    //微信友盟
    private UMWeb mUmWeb;

    //微博友盟
    private String mSinaUrl;
    private String mShareImage;

    /* global share listener */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            //分享开始的回调
            dialog.dismiss();
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            LogUtils.e("SHARE", "成功了");
            dialog.dismiss();

            // The check compares exact classes, so a subclass of GoodMannersOtherActivity is not
            // finished.
            if (mActivity.getClass() == GoodMannersOtherActivity.class) { // 赠送好友专栏
                LogUtils.e("SHARE", "赠送好友专栏");
                FinishActivityManager.getManager().finishActivity(GoodMannersOtherActivity.class);
            }

            //执行分享增加经验
            AppUtils.initGlobalShare(mActivity);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            LogUtils.e("SHARE", "失败" + t.getMessage());
            dialog.dismiss();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            LogUtils.e("SHARE", "onCancel");
            dialog.dismiss();
        }
    };

    //构造器传递
    public ShareDialog(Context context, Activity mActivity, String mType,
                       UMWeb mUmWeb, String mSinaUrl, String mShareImage) {
        // The display is read once here so builder() can make the sheet as wide as the screen.
        this.context = context;
        this.mActivity = mActivity;
        this.mType = mType;

        this.mUmWeb = mUmWeb;
        this.mSinaUrl = mSinaUrl;
        this.mShareImage = mShareImage;

        // 获取窗口管理器
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // 获取屏幕信息
        display = windowManager.getDefaultDisplay();
    }

    /**
     * Inflates the sheet, sets its minimum width to the display width, routes every entry to
     * onClick, and creates a cancelable dialog.
     */
    public ShareDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.share_dialog, null);

        // 设置Dialog最小宽度为屏幕宽度
        view.setMinimumWidth(display.getWidth());

        id_ll_pengyouquan_def = (LinearLayout) view.findViewById(R.id.id_ll_pengyouquan_def);
        id_ll_weixin_def = (LinearLayout) view.findViewById(R.id.id_ll_weixin_def);
        id_ll_qq_def = (LinearLayout) view.findViewById(R.id.id_ll_qq_def);
        id_ll_weibo_def = (LinearLayout) view.findViewById(R.id.id_ll_weibo_def);
        id_btn_cancel_def = (Button) view.findViewById(R.id.id_btn_cancel_def);
        id_ll_report_def = (LinearLayout) view.findViewById(R.id.id_ll_report_def);

        id_ll_pengyouquan_def.setOnClickListener(this);
        id_ll_weixin_def.setOnClickListener(this);
        id_ll_qq_def.setOnClickListener(this);
        id_ll_weibo_def.setOnClickListener(this);
        id_ll_report_def.setOnClickListener(this);
        id_btn_cancel_def.setOnClickListener(this);

        // When mType is null or empty, neither branch runs and the report entry keeps the
        // visibility set in the layout.
        if (!TextUtils.isEmpty(mType)) {
            if (mType.equals("video")) { // 视频需要举报
                id_ll_report_def.setVisibility(View.VISIBLE);
            } else {
                id_ll_report_def.setVisibility(View.GONE);
            }
        }

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        // 调整dialog背景大小
        Window dialogWindow = dialog.getWindow();
        // Left and bottom gravity with zero offsets pin the sheet to the bottom-left corner.
        dialogWindow.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.x = 0;
        params.y = 0;
        dialogWindow.setAttributes(params);

        return this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_ll_pengyouquan_def: // 朋友圈
                // The three app shares differ only in platform; each sends mUmWeb through the same
                // listener.
                new ShareAction(mActivity).withMedia(mUmWeb)
                        .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(shareListener)
                        .share();
                break;

            case R.id.id_ll_weixin_def: // 微信
                new ShareAction(mActivity).withMedia(mUmWeb)
                        .setPlatform(SHARE_MEDIA.WEIXIN)
                        .setCallback(shareListener)
                        .share();
                break;

            case R.id.id_ll_qq_def: // QQ好友
                new ShareAction(mActivity).withMedia(mUmWeb)
                        .setPlatform(SHARE_MEDIA.QQ)
                        .setCallback(shareListener)
                        .share();
                break;

            case R.id.id_ll_weibo_def: // 微博
                // Weibo is the only target that gets mSinaUrl as text plus an image, instead of
                // the web object.
                UMImage image = new UMImage(mActivity, mShareImage);
                new ShareAction(mActivity).withText(mSinaUrl)
                        .withMedia(image)
                        .setPlatform(SHARE_MEDIA.SINA)
                        .setCallback(shareListener)
                        .share();
                break;

            // The sheet closes before the report manager is called with 2.
            case R.id.id_ll_report_def: // 举报
                dialog.dismiss();
                // 举报
                ReportManager.getInstance().ReportCallback(2);
                break;
            case R.id.id_btn_cancel_def: // 取消
                dialog.dismiss();
                break;
        }
    }

    /**
     * Valid only after builder(), which creates the dialog.
     */
    public void show() {
        dialog.show();
    }
}
