/*
 * Shows a full-width bottom sheet with four share targets, four further actions and a cancel
 * button. builder() inflates the layout, registers this object as the click listener on all nine
 * views, and creates the Dialog pinned to the bottom-left corner. It must run before
 * setCancelable, setCanceledOnTouchOutside or show, because those use the dialog that builder()
 * creates. The share entries start a Umeng ShareAction, and the shared shareListener closes the
 * sheet on every callback. The other entries close the sheet and call into the host only when it
 * is a PersonalHomeActivity.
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
import com.galvotia.util.ToastUtil;
import com.galvotia.view.find.PersonalHomeActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

//个人主页分享弹框
public class PersonalShareDialog implements View.OnClickListener {

    /**
     * context inflates the layout, supplies the window service and resolves the toast error
     * colour; mActivity hosts each ShareAction and receives the non-share actions.
     */
    private Context context;
    private Activity mActivity;
    /**
     * mUmWeb is the payload for WEIXIN_CIRCLE, WEIXIN and QQ; mSinaUrl and mShareImage are used
     * only for SINA.
     */
    private UMWeb mUmWeb;
    private String mSinaUrl;
    private String mShareImage;
    private Dialog dialog;
    private Display display;
    private LinearLayout id_ll_pengyouquan_ph, id_ll_weixin_ph, id_ll_qq_ph, id_ll_weibo_ph,
            id_ll_wenan_ph, id_ll_haibao_ph, id_ll_jianjie_ph, id_ll_erweima_ph;
    private Button id_btn_cancel_ps;

    /**
     * Only stores the arguments and reads the default display, whose width builder() later uses;
     * no views or dialog exist until builder() runs.
     */
    public PersonalShareDialog(Context context, Activity activity,
                               UMWeb mUmWeb, String mSinaUrl, String sinaPic) {
        this.context = context;
        this.mActivity = activity;
        this.mUmWeb = mUmWeb;
        this.mSinaUrl = mSinaUrl;
        this.mShareImage = sinaPic;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * Each call inflates a new layout and replaces dialog, so the chained setters and show() act
     * on the most recently built dialog.
     */
    public PersonalShareDialog builder() {

        View view = LayoutInflater.from(context).inflate(R.layout.personal_share_dialog, null);
        //获取自定义Dialog布局中的控件
        view.setMinimumWidth(display.getWidth());
        id_ll_pengyouquan_ph = (LinearLayout) view.findViewById(R.id.id_ll_pengyouquan_ph);
        id_ll_weixin_ph = (LinearLayout) view.findViewById(R.id.id_ll_weixin_ph);
        id_ll_qq_ph = (LinearLayout) view.findViewById(R.id.id_ll_qq_ph);
        id_ll_weibo_ph = (LinearLayout) view.findViewById(R.id.id_ll_weibo_ph);
        id_ll_wenan_ph = (LinearLayout) view.findViewById(R.id.id_ll_wenan_ph);
        id_ll_haibao_ph = (LinearLayout) view.findViewById(R.id.id_ll_haibao_ph);
        id_ll_jianjie_ph = (LinearLayout) view.findViewById(R.id.id_ll_jianjie_ph);
        id_ll_erweima_ph = (LinearLayout) view.findViewById(R.id.id_ll_erweima_ph);
        id_btn_cancel_ps = (Button) view.findViewById(R.id.id_btn_cancel_ps);
        // Every view shares this single listener, and onClick tells them apart by view id.
        id_ll_pengyouquan_ph.setOnClickListener(this);
        id_ll_weixin_ph.setOnClickListener(this);
        id_ll_qq_ph.setOnClickListener(this);
        id_ll_weibo_ph.setOnClickListener(this);
        id_ll_wenan_ph.setOnClickListener(this);
        id_ll_haibao_ph.setOnClickListener(this);
        id_ll_jianjie_ph.setOnClickListener(this);
        id_ll_erweima_ph.setOnClickListener(this);
        id_btn_cancel_ps.setOnClickListener(this);

        //定义Dialog布局和参数
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);

        Window dialogWindow = dialog.getWindow();
        // LEFT | BOTTOM gravity with x and y set to 0 makes the offsets relative to that corner,
        // so the sheet sits flush at the bottom edge.
        dialogWindow.setGravity(Gravity.LEFT | Gravity.BOTTOM);

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0; // 新位置X坐标
        lp.y = 0; // 新位置Y坐标
        dialogWindow.setAttributes(lp);

        return this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_ll_pengyouquan_ph:
                // The share branches do not dismiss here; the sheet closes when the SDK calls back
                // into shareListener, starting with onStart.
                new ShareAction(mActivity).withMedia(mUmWeb)
                        .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(shareListener)
                        .share();
                break;
            case R.id.id_ll_weixin_ph:
                new ShareAction(mActivity).withMedia(mUmWeb)
                        .setPlatform(SHARE_MEDIA.WEIXIN)
                        .setCallback(shareListener)
                        .share();
                break;
            case R.id.id_ll_qq_ph:
                new ShareAction(mActivity).withMedia(mUmWeb)
                        .setPlatform(SHARE_MEDIA.QQ)
                        .setCallback(shareListener)
                        .share();
                break;
            case R.id.id_ll_weibo_ph:
                // SINA is sent as text plus a UMImage built from the mShareImage string, rather
                // than as mUmWeb.
                new ShareAction(mActivity)
                        .withText(mSinaUrl)
                        .withMedia(new UMImage(mActivity, mShareImage))
                        .setPlatform(SHARE_MEDIA.SINA)
                        .setCallback(shareListener)
                        .share();
                break;
            // These branches dismiss first, then delegate only if the host is a
            // PersonalHomeActivity; with any other activity they just close the sheet.
            case R.id.id_ll_erweima_ph:
                dialog.dismiss();
                if (mActivity instanceof PersonalHomeActivity) {
                    ((PersonalHomeActivity) mActivity).qrcodeboard();
                }
                break;
            case R.id.id_ll_wenan_ph:
                dialog.dismiss();
                if (mActivity instanceof PersonalHomeActivity) {
                    ((PersonalHomeActivity) mActivity).intentMaterial("0");
                }
                break;
            case R.id.id_ll_haibao_ph:
                dialog.dismiss();
                if (mActivity instanceof PersonalHomeActivity) {
                    ((PersonalHomeActivity) mActivity).intentMaterial("1");
                }
                break;
            case R.id.id_ll_jianjie_ph:
                dialog.dismiss();
                if (mActivity instanceof PersonalHomeActivity) {
                    ((PersonalHomeActivity) mActivity).intentIntroduction();
                }
                break;
            case R.id.id_btn_cancel_ps:
                dialog.dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Every callback dismisses the dialog. Success also runs AppUtils.initGlobalShare on the host,
     * and error shows the throwable's message as a toast in the error colour.
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
            dialog.dismiss();
        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            LogUtils.e("CustomShareBoard", "成功了");
            dialog.dismiss();
            AppUtils.initGlobalShare(mActivity);
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            LogUtils.e("CustomShareBoard", "失败" + t.getMessage());
            ToastUtil.showCustomToast(context,t.getMessage(),context.getResources().getColor(R.color.toast_color_error));
            dialog.dismiss();

        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            dialog.dismiss();
        }
    };

    /**
     * Returns this for chaining; builder() must already have run or dialog is still null.
     */
    public PersonalShareDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public PersonalShareDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public void show() {
        dialog.show();
    }


}
