/*
 * Builds a centered contact dialog for one of three contact kinds chosen by mType. It fills the
 * title, WeChat ID, phone number, group name and QR code from a ContactPerson and hides any row
 * whose value is empty. Taps on the copy and dial buttons go through onClick. A long press on the
 * QR area shows a progress dialog and starts a TaskThread. The thread snapshots the QR ImageView
 * into a bitmap on the thread that created it, saves it through AppUtils.saveBitmap on the worker
 * thread, and posts a result code to a Handler that updates the progress dialog on that Handler's
 * thread. builder() creates the Dialog, so it must run before show(), dismiss(), isShowing() or
 * the setters.
 */
package com.galvotia.util.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galvotia.R;
import com.galvotia.util.AppUtils;
import com.galvotia.util.ToastUtil;
import com.galvotia.view.find.bean.ContactPerson;

import java.util.Objects;

/**
 * 官方客服，推荐人微信，学员群 联系方式弹框
 */
public class UnifiedConnectionDialog implements View.OnClickListener {

    private Activity mActivity;
    private Dialog dialog;
    private int mType; //1官方客服，2推荐人微信，3学员群
    /**
     * Read in both builder() and onClick, so it must not be null.
     */
    private ContactPerson mContactPerson;

    /**
     * Kept as a field because each TaskThread snapshots this view after builder() has returned.
     */
    private ImageView mIvQrCode;

    /**
     * The no-argument Handler binds to the looper of the thread that constructs this object, so
     * the progress dialog and toast calls run there rather than on the worker thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 1 reports a saved image; 2, sent when the save fails or throws, closes the saving
            // progress dialog with the failure.
            if (msg.what == 1) {
                ProgressDialog.getInstance().initDismissSuccess1();
                ToastUtil.showCustomToast(mActivity, "保存成功", mActivity.getResources().getColor(R.color.toast_color_correct));
            } else if (msg.what == 2) {
                ProgressDialog.getInstance().dismissError("保存失败");
            }
        }
    };

    /**
     * The constructor does no work. A type outside 1 to 3 matches no case in builder(), so the
     * title is never set and the rows keep their layout defaults.
     */
    public UnifiedConnectionDialog(Activity activity, int type, ContactPerson contactPerson) {
        this.mActivity = activity;
        this.mType = type;
        this.mContactPerson = contactPerson;
    }

    public UnifiedConnectionDialog builder() {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.unified_connection_dialog, null);

        TextView tvTitle = view.findViewById(R.id.id_tv_title_uc);
        TextView tvWeGroupName = view.findViewById(R.id.id_tv_wechat_group_name_uc);

        FrameLayout flWeixin = view.findViewById(R.id.id_fl_weixin_uc);
        TextView tvWeixinHint = view.findViewById(R.id.id_tv_weixin_hint_uc);
        TextView tvCopy = view.findViewById(R.id.id_tv_copy_uc);

        FrameLayout flPhone = view.findViewById(R.id.id_fl_phone_uc);
        TextView tvPhoneHint = view.findViewById(R.id.id_tv_phone_hint_uc);
        TextView tvDial = view.findViewById(R.id.id_tv_dial_uc);

        LinearLayout llQrCode = view.findViewById(R.id.id_ll_qrcode_uc);
        mIvQrCode = view.findViewById(R.id.id_iv_qrcode_uc);
        TextView tvTypeHint = view.findViewById(R.id.id_tv_type_hint_uc);

        tvCopy.setOnClickListener(this);
        tvDial.setOnClickListener(this);

        // Each long press starts a new thread, even if an earlier save is still running. Returning
        // false reports the long click as not consumed.
        llQrCode.setOnLongClickListener(v -> {
            ProgressDialog.getInstance().show(mActivity, "保存中");
            TaskThread mTaskThread = new TaskThread();
            mTaskThread.start();
            return false;
        });

        // TextUtils.isEmpty treats null and "" alike, so a missing field and an empty field both
        // hide their row.
        switch (mType) {
            case 1:
                tvTitle.setText("官方客服");

                // 微信
                if (TextUtils.isEmpty(mContactPerson.getMechanism_wechat_number())) {
                    flWeixin.setVisibility(View.GONE);
                } else {
                    flWeixin.setVisibility(View.VISIBLE);
                    tvWeixinHint.setText("微信号：" + mContactPerson.getMechanism_wechat_number());
                }

                // 手机号
                if (TextUtils.isEmpty(mContactPerson.getMechanism_mobile())) {
                    flPhone.setVisibility(View.GONE);
                } else {
                    flPhone.setVisibility(View.VISIBLE);
                    tvPhoneHint.setText("手机号：" + mContactPerson.getMechanism_mobile());
                }

                // 二维码
                if (TextUtils.isEmpty(mContactPerson.getMechanism_qrcode())) {
                    llQrCode.setVisibility(View.GONE);
                } else {
                    llQrCode.setVisibility(View.VISIBLE);
                    tvTypeHint.setText("长按保存二维码 添加微信");
                    Glide.with(mActivity).load(mContactPerson.getMechanism_qrcode()).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)).into(mIvQrCode);
                }
                break;

            case 2:
                tvTitle.setText("推荐人微信");
                // The referrer contact never shows the phone row. Dialing always uses the
                // organisation's mobile number.
                flPhone.setVisibility(View.GONE);

                // 微信
                if (TextUtils.isEmpty(mContactPerson.getShare_wechat_number())) {
                    flWeixin.setVisibility(View.GONE);
                } else {
                    flWeixin.setVisibility(View.VISIBLE);
                    tvWeixinHint.setText("微信号：" + mContactPerson.getShare_wechat_number());
                }

                // 二维码
                if (TextUtils.isEmpty(mContactPerson.getShare_wechat_qrcode())) {
                    llQrCode.setVisibility(View.GONE);
                } else {
                    llQrCode.setVisibility(View.VISIBLE);
                    tvTypeHint.setText("长按保存二维码 添加微信");
                    Glide.with(mActivity).load(mContactPerson.getShare_wechat_qrcode()).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)).into(mIvQrCode);
                }
                break;

            case 3:
                tvTitle.setText("学员群");
                // The student group hides both the WeChat and phone rows and shows the group name
                // and its QR code instead.
                flWeixin.setVisibility(View.GONE);
                flPhone.setVisibility(View.GONE);
                // 微信群
                if (TextUtils.isEmpty(mContactPerson.getWechat_group_name())) {
                    tvWeGroupName.setVisibility(View.GONE);
                } else {
                    tvWeGroupName.setVisibility(View.VISIBLE);
                    tvWeGroupName.setText(mContactPerson.getWechat_group_name());
                }

                // 二维码
                if (TextUtils.isEmpty(mContactPerson.getWechat_group_qrcode())) {
                    llQrCode.setVisibility(View.GONE);
                } else {
                    llQrCode.setVisibility(View.VISIBLE);
                    tvTypeHint.setText("长按保存二维码 进微信群");
                    Glide.with(mActivity).load(mContactPerson.getWechat_group_qrcode()).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)).into(mIvQrCode);
                }
                break;
        }

        // Full width and centered. Because the dialog is not cancelable, neither the back key nor
        // an outside tap closes it; callers close it with dismiss() or re-enable cancel through
        // the setters.
        dialog = new Dialog(mActivity, R.style.CenterDialogStyle2);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        if (window != null) {
            Display display = window.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = display.getWidth();
            lp.gravity = Gravity.CENTER;
            window.setAttributes(lp);
        }
        return this;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_tv_copy_uc:
                // Only types 1 and 2 have a copy branch, so in type 3 a copy tap does nothing. An
                // empty ID also copies nothing and shows no toast.
                switch (mType) {
                    case 1:
                        if (!TextUtils.isEmpty(mContactPerson.getMechanism_wechat_number())) {
                            ClipboardManager clipboardManager = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                            // The clip holds the plain WeChat ID. "Label" is only the clip's
                            // description, not its content.
                            ClipData clipData = ClipData.newPlainText("Label", mContactPerson.getMechanism_wechat_number());
                            Objects.requireNonNull(clipboardManager).setPrimaryClip(clipData);
                            ToastUtil.showCustomToast(mActivity, "复制成功", mActivity.getResources().getColor(R.color.toast_color_correct));
                        }
                        break;

                    case 2:
                        if (!TextUtils.isEmpty(mContactPerson.getShare_wechat_number())) {
                            ClipboardManager cm = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData clipData = ClipData.newPlainText("Label", mContactPerson.getShare_wechat_number());
                            Objects.requireNonNull(cm).setPrimaryClip(clipData);
                            ToastUtil.showCustomToast(mActivity, "复制成功", mActivity.getResources().getColor(R.color.toast_color_correct));
                        }
                        break;
                }
                break;
            case R.id.id_tv_dial_uc:
                // ACTION_DIAL opens the dialer with the number filled in and places no call, so no
                // call permission is needed. The number is the organisation's mobile whatever the
                // type.
                if (!TextUtils.isEmpty(mContactPerson.getMechanism_mobile())) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + mContactPerson.getMechanism_mobile());
                    intent.setData(data);
                    mActivity.startActivity(intent);
                }
                break;
        }
    }

    /**
     * The bitmap is taken in the field initializer, so the view is read on the thread that
     * constructs the TaskThread. Only the file write runs on the worker thread.
     */
    class TaskThread extends Thread {
        // Captured when the thread object is created on the main thread.
        private final Bitmap shareBitmap = saveViewBitmap(mIvQrCode);

        @Override
        public void run() {
            super.run();
            try {
                // A millisecond timestamp in the name makes saves at different times write
                // different files. Success posts 1 and a false return posts 2.
                if (AppUtils.saveBitmap(mActivity, shareBitmap, "poster" + System.currentTimeMillis() + ".png")) {
                    handler.sendEmptyMessage(1);
                } else {
                    handler.sendEmptyMessage(2);
                }
            } catch (Exception e) {
                e.printStackTrace();
                handler.sendEmptyMessage(2);
            }
        }
    }

    /**
     * Renders the view through its drawing cache and returns a separate copy. The copy is needed
     * because the cached bitmap is recycled and the cache is turned off right after. If the cache
     * is null, for example for a view with no size, this returns null and that null is passed on
     * to saveBitmap.
     */
    private Bitmap saveViewBitmap(View view) {
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache(true);
        Bitmap viewBitmap = view.getDrawingCache(true);
        Bitmap bitmap = duplicateBitmap(viewBitmap);
        //释放资源
        if (viewBitmap != null && !viewBitmap.isRecycled()) {
            viewBitmap.recycle();
        }
        //销毁DrawingCache
        view.setDrawingCacheEnabled(false);
        return bitmap;
    }

    /**
     * 复制一份同样大小的 bitmap
     *
     * @param bmpSrc 源图片
     */
    public static Bitmap duplicateBitmap(Bitmap bmpSrc) {
        if (null == bmpSrc) {
            return null;
        }
        int bmpSrcWidth = bmpSrc.getWidth();
        int bmpSrcHeight = bmpSrc.getHeight();
        Bitmap bmpDest = Bitmap.createBitmap(bmpSrcWidth, bmpSrcHeight, Bitmap.Config.ARGB_8888);
        if (null != bmpDest) {
            Canvas canvas = new Canvas(bmpDest);
            final Rect rect = new Rect(0, 0, bmpSrcWidth, bmpSrcHeight);
            canvas.drawBitmap(bmpSrc, rect, rect, null);
        }
        return bmpDest;
    }

    /**
     * Valid only after builder(). setCancelable(true) lets the back key and outside taps close the
     * dialog.
     */
    public UnifiedConnectionDialog setCancelable(boolean isCancelable) {
        dialog.setCancelable(isCancelable);
        return this;
    }

    public UnifiedConnectionDialog setCanceledOnTouchOutside(boolean isCanceled) {
        dialog.setCanceledOnTouchOutside(isCanceled);
        return this;
    }

    /**
     * 显示对话框
     */
    public void show() {
        dialog.show();
    }

    /**
     * 隐藏对话框
     */
    public void dismiss() {
        // Closes the dialog without a cancel event. builder() must have run first.
        dialog.dismiss();
    }

    /**
     * 判断弹框是否显示
     */
    public boolean isShowing() {
        return dialog.isShowing();
    }
}
