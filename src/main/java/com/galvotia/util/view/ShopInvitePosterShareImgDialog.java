/*
 * Builds a bottom action sheet that shares one poster image to WeChat Moments, WeChat, QQ or Sina
 * Weibo through UMeng's ShareAction. It can also offer a save action and a copy-caption action.
 * The constructor only stores its arguments and reads the default display. builder() creates the
 * Dialog that setCancelable, setCanceledOnTouchOutside and show use, so it must run first. Every
 * clickable view reports to the one onClick, which dispatches on view id. Share outcomes go to
 * shareListener, and saving is handed back to the hosting activity.
 */
package com.galvotia.util.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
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
import android.widget.TextView;

import com.galvotia.R;
import com.galvotia.util.LogUtils;
import com.galvotia.util.ToastUtil;
import com.galvotia.view.personal.InviteAgentPosterActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShopInvitePosterShareImgDialog implements View.OnClickListener {

    private Context context;
    private Dialog dialog;
    /**
     * Read once in the constructor; its width becomes the sheet's minimum width in builder(), so
     * the sheet spans the screen.
     */
    private Display display;

    private Activity mActivity;
    /**
     * The same image object is passed to every platform's ShareAction; nothing here changes it.
     */
    private UMImage mImagelocal;
    /**
     * Only value 1 lets the save row call back into the activity; with any other value the save
     * row does nothing when tapped, even if it is visible.
     */
    private int mActivityType;
    /**
     * Any value other than 1 sets the save row to GONE, so it takes no space in the sheet.
     */
    private int mType; //1 显示保存按钮
    /**
     * Caption text; when null or empty, builder() hides both the caption and its copy link, and
     * onClick ignores copy taps.
     */
    private String mCopyContext;

    private LinearLayout id_ll_pengyouquan_sid;
    private LinearLayout id_ll_weixin_sid;
    private LinearLayout id_ll_qq_sid;
    private LinearLayout id_ll_weibo_sid; //新浪微博

    private LinearLayout id_ll_save_sid; //保存

    private TextView id_tv_writing_sipsid; //文案
    private TextView id_tv_copywriting_sipsid; //复制文字

    private Button id_btn_cancel_sid;

    public ShopInvitePosterShareImgDialog(Context context, Activity mActivity, UMImage imagelocal, int mActivityType, int mType, String mCopyContext) {
        this.context = context;
        this.mActivity = mActivity;
        mImagelocal = imagelocal;
        this.mActivityType = mActivityType;
        this.mType = mType;
        this.mCopyContext = mCopyContext;

        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * Inflates the layout, wires every clickable view to this, applies the visibility rules and
     * creates the Dialog; it returns this so calls chain, e.g.
     * builder().setCanceledOnTouchOutside(true).show().
     */
    public ShopInvitePosterShareImgDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.shop_invite_poster_share_img_dialog, null);

        // 设置Dialog最小宽度为屏幕宽度
        view.setMinimumWidth(display.getWidth());

        // 获取自定义Dialog布局中的控件
        id_ll_pengyouquan_sid = view.findViewById(R.id.id_ll_pengyouquan_sid);
        id_ll_weixin_sid = view.findViewById(R.id.id_ll_weixin_sid);
        id_ll_qq_sid = view.findViewById(R.id.id_ll_qq_sid);
        id_ll_weibo_sid = view.findViewById(R.id.id_ll_weibo_sid);

        id_ll_save_sid = view.findViewById(R.id.id_ll_save_sid);

        id_btn_cancel_sid = view.findViewById(R.id.id_btn_cancel_sid);

        id_tv_writing_sipsid = view.findViewById(R.id.id_tv_writing_sipsid);
        id_tv_copywriting_sipsid = view.findViewById(R.id.id_tv_copywriting_sipsid);
        id_tv_copywriting_sipsid.setOnClickListener(this);

        // 设置点击监听
        id_ll_pengyouquan_sid.setOnClickListener(this);
        id_ll_weixin_sid.setOnClickListener(this);
        id_ll_qq_sid.setOnClickListener(this);
        id_ll_weibo_sid.setOnClickListener(this);
        id_ll_save_sid.setOnClickListener(this);

        id_btn_cancel_sid.setOnClickListener(this);

        if (mType == 1) {
            id_ll_save_sid.setVisibility(View.VISIBLE);
        } else {
            id_ll_save_sid.setVisibility(View.GONE);
        }

        // 判断文案是否为空
        if (!TextUtils.isEmpty(mCopyContext)) {

            id_tv_writing_sipsid.setVisibility(View.VISIBLE);
            id_tv_copywriting_sipsid.setVisibility(View.VISIBLE);
            // Text is only set when non-empty; in the hidden branch the views keep whatever the
            // layout defines.
            id_tv_writing_sipsid.setText(mCopyContext);

        } else {

            id_tv_writing_sipsid.setVisibility(View.GONE);
            id_tv_copywriting_sipsid.setVisibility(View.GONE);

        }

        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        // LEFT|BOTTOM with x and y at 0 pins the window to the bottom-left corner, and together
        // with the full-width minimum the sheet covers the screen's bottom edge.
        dialogWindow.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);

        return this;
    }

    @Override
    public void onClick(View view) {
        // Share taps do not dismiss the dialog, so the sheet stays open behind the platform app;
        // ids not listed fall to default and do nothing.
        switch (view.getId()) {
            case R.id.id_ll_pengyouquan_sid:
                // 分享到朋友圈
                new ShareAction(mActivity)
                        .withMedia(mImagelocal)
                        .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE) //传入平台
                        .setCallback(shareListener)
                        .share();
                break;
            case R.id.id_ll_weixin_sid:
                // 微信
                new ShareAction(mActivity)
                        .withMedia(mImagelocal)
                        .setPlatform(SHARE_MEDIA.WEIXIN) //传入平台
                        .setCallback(shareListener)//回调监听器
                        .share();
                break;
            case R.id.id_ll_qq_sid:
                // QQ
                new ShareAction(mActivity)
                        .withMedia(mImagelocal)
                        .setPlatform(SHARE_MEDIA.QQ) //传入平台
                        .setCallback(shareListener)//回调监听器
                        .share();
                break;
            case R.id.id_ll_weibo_sid:
                // 新浪微博
                new ShareAction(mActivity)
                        .withMedia(mImagelocal)
                        .setPlatform(SHARE_MEDIA.SINA) //传入平台
                        .setCallback(shareListener)//回调监听器
                        .share();
                break;
            case R.id.id_ll_save_sid:
                // 保存

                if (mActivityType == 1) {
                    // The instanceof check keeps the cast from throwing when another activity
                    // hosts the dialog; in that case the save tap is ignored.
                    if (mActivity instanceof InviteAgentPosterActivity) {
                        InviteAgentPosterActivity activity = (InviteAgentPosterActivity) mActivity;
                        activity.initSavePoster();
                    }
                }
                break;
            case R.id.id_btn_cancel_sid:
                // 取消
                dialog.dismiss();
                break;
            case R.id.id_tv_copywriting_sipsid:
                // 复制文字
                if (!TextUtils.isEmpty(mCopyContext)) {
                    ClipboardManager cmb = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                    // 将文本内容放到系统剪贴板里。
                    cmb.setText(mCopyContext);
                    ToastUtil.showCustomToast(mActivity, "海报文案复制成功，可粘贴", mActivity.getResources().getColor(R.color.toast_color_correct));
                }

                break;
            default:
                break;
        }
    }

    /**
     * Created with the instance, before builder(). Start and cancel are ignored, and success and
     * error are only logged, so the user gets no feedback here and the dialog stays open.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            LogUtils.e("CustomShareBoard", "成功了");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            LogUtils.e("CustomShareBoard", "失败" + throwable.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
        }
    };

    /**
     * Needs builder() to have run first, because dialog is only assigned there.
     */
    public ShopInvitePosterShareImgDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ShopInvitePosterShareImgDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * Shows the Dialog that builder() created; calling it before builder() leaves dialog null.
     */
    public void show() {
        dialog.show();
    }
}
