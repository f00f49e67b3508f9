/*
 * Shows a ready-made poster bitmap in a full-width, centred dialog with close, save and share
 * actions. The host Activity supplies the bitmap, and builder() must run before any other method,
 * because only builder() creates the Dialog that the other methods use. Saving is handed to
 * DailyHeartLanguageStyleTwoActivity, and sharing wraps the bitmap for a second ShareImgDialog.
 * Whenever the dialog closes, that same activity is called back so it can restore its own screen
 * state.
 */
package com.galvotia.util.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvotia.R;
import com.galvotia.view.personal.DailyHeartLanguageStyleTwoActivity;
import com.umeng.socialize.media.UMImage;

/**
 * @Desc 海报 Dialog
 */
public class DailyGeneratePosterDialog implements View.OnClickListener {

    /**
     * Stays null until builder() runs, so setCancelable, setCanceledOnTouchOutside, show, dismiss
     * and isShowing must only be called after builder().
     */
    private Dialog dialog;
    private Activity mContext;
    private Bitmap mBitmap;

    public DailyGeneratePosterDialog(Activity context, Bitmap bitmap) {
        mContext = context;
        mBitmap = bitmap;
    }

    public DailyGeneratePosterDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(mContext).inflate(R.layout.daily_generate_poster_dialog, null);

        // 布局初始化
        ImageView id_iv_cover_gpd = view.findViewById(R.id.id_iv_cover_gpd);
        TextView id_tv_save_album_gpd = view.findViewById(R.id.id_tv_save_album_gpd);
        TextView id_tv_share_wechat_gpd = view.findViewById(R.id.id_tv_share_wechat_gpd);
        ImageView id_iv_close_gpd = view.findViewById(R.id.id_iv_close_gpd);

        // 展示海报图
        if (id_iv_cover_gpd != null) {
            // Only the cover view is null-checked; the close, save and share views are
            // dereferenced directly below, so the inflated layout must contain all three.
            id_iv_cover_gpd.setImageBitmap(mBitmap);
        }

        // 设置监听
        id_iv_close_gpd.setOnClickListener(this);
        id_tv_save_album_gpd.setOnClickListener(this);
        id_tv_share_wechat_gpd.setOnClickListener(this);

        // 定义Dialog布局和参数
        dialog = new Dialog(mContext, R.style.CenterDialogStyle2);
        dialog.setContentView(view);
        // 设置Dialog消失监听
        dialog.setOnDismissListener(dialog -> {
            // Runs for every way the dialog closes (close button, save, back key, or outside touch
            // if enabled), and then calls stickersIsLocked(false) and initRelatedProducts on the
            // host; other hosts get no callback.
            if (mContext instanceof DailyHeartLanguageStyleTwoActivity) {
                ((DailyHeartLanguageStyleTwoActivity) mContext).stickersIsLocked(false);
                ((DailyHeartLanguageStyleTwoActivity) mContext).initRelatedProducts();
            }
        });

        // 获取Dialog所在的窗体
        Window dialogWindow = dialog.getWindow();
        // 设置Dialog居中显示
        if (null != dialogWindow) {
            Display d = dialogWindow.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // Makes the window as wide as the default display and centres it; everything else
            // comes from CenterDialogStyle2.
            lp.width = d.getWidth();
            lp.gravity = Gravity.CENTER;
            dialogWindow.setAttributes(lp);
        }

        return this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_iv_close_gpd: // 关闭
                dialog.dismiss();
                break;
            case R.id.id_tv_save_album_gpd: // 下载海报
                // The save button works only for this host; for any other host the click does
                // nothing and the dialog stays open.
                if (mContext instanceof DailyHeartLanguageStyleTwoActivity) {
                    ((DailyHeartLanguageStyleTwoActivity) mContext).savePoster();
                    dialog.dismiss();
                }
                break;
            case R.id.id_tv_share_wechat_gpd: // 微信分享
                // With no bitmap the share button does nothing.
                if (mBitmap == null) {
                    return;
                }
                UMImage image = new UMImage(mContext, mBitmap);
                // The same bitmap serves as both the shared image and its thumbnail.
                UMImage thumb = new UMImage(mContext, mBitmap);
                image.setThumb(thumb);
                // Opens the share dialog on top of this one and leaves the poster dialog open; the
                // meaning of the trailing 0 is defined by ShareImgDialog.
                new ShareImgDialog(mContext, mContext, image, 0).builder().setCancelable(true)
                        .setCanceledOnTouchOutside(true)
                        .show();
                break;
            default:
                break;
        }
    }

    public DailyGeneratePosterDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public DailyGeneratePosterDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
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
