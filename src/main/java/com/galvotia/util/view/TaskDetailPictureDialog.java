/*
 * Shows a bitmap in a full-width, centred dialog with three actions: close, save to storage, and
 * share. builder() inflates the layout, points every button at this listener, creates the Dialog
 * and sizes the picture frame after layout. Saving runs on a FileTaskThread, and its success
 * reaches handler, which shows a toast. Sharing wraps the same bitmap in UMImage and opens
 * ShareImgDialog over this dialog.
 */
package com.galvotia.util.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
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

import com.galvotia.R;
import com.galvotia.util.AppUtils;
import com.galvotia.util.ToastUtil;
import com.umeng.socialize.media.UMImage;

public class TaskDetailPictureDialog implements View.OnClickListener {

    private Context mContext;
    private Activity mActivity;
    private Bitmap mBitmap;
    /**
     * Created in builder(), so setCancelable, setCanceledOnTouchOutside, show and isShowing all
     * need builder() to have run first.
     */
    private Dialog dialog;

    public TaskDetailPictureDialog(Context context, Activity activity, Bitmap bitmap) {
        this.mContext = context;
        this.mBitmap = bitmap;
        this.mActivity = activity;
    }

    public TaskDetailPictureDialog builder() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_task_detail_picture, null);

        FrameLayout id_fl_task_detail_picture = (FrameLayout) view.findViewById(R.id.id_fl_task_detail_picture);
        ImageView id_iv_task_detail_delete = (ImageView) view.findViewById(R.id.id_iv_task_detail_delete);
        ImageView id_iv_task_detail_picture = (ImageView) view.findViewById(R.id.id_iv_task_detail_picture);
        TextView id_tv_save_album = (TextView) view.findViewById(R.id.id_tv_save_album);
        TextView id_tv_share_picture = (TextView) view.findViewById(R.id.id_tv_share_picture);

        id_iv_task_detail_picture.setImageBitmap(mBitmap);


        id_iv_task_detail_delete.setOnClickListener(this);
        id_tv_save_album.setOnClickListener(this);
        id_tv_share_picture.setOnClickListener(this);

        dialog = new Dialog(mContext, R.style.CenterDialogStyle2);
        dialog.setContentView(view);

        // When the dialog has no window, the width and the frame sizing below are skipped
        // entirely.
        final Window window = dialog.getWindow();
        if (window != null) {
            Display d = window.getWindowManager().getDefaultDisplay();  // 获取屏幕宽、高用
            WindowManager.LayoutParams lp = window.getAttributes();
            // The dialog takes the full display width.
            lp.width = d.getWidth();
            lp.gravity = Gravity.CENTER;
            window.setAttributes(lp);

            //获取海报竖向分辨率
            id_iv_task_detail_picture.post(() -> {
                //图片高度换算到 1334 高的屏幕上，与 980 比较
                float p = (float) id_iv_task_detail_picture.getHeight() / ((float) d.getHeight() / (float) 1334);
                // This code runs after the image view has been laid out, so getHeight() returns
                // its measured height. Before this line, p scales that height to a 1334-high
                // screen. For example, on a 2668-pixel-high display an image 2000 pixels tall
                // gives 2000 / (2668 / 1334) = 1000.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) mContext.getResources().getDimension(R.dimen.widget_size_275), LinearLayout.LayoutParams.WRAP_CONTENT);
                // 1000 is above 980, so the frame gets the fixed widget_size_490 height. An
                // 1800-pixel image on the same display gives 900, and the frame wraps its content.
                // The width is widget_size_275 in both cases.
                if (p > 980) {
                    layoutParams.height = (int) mContext.getResources().getDimension(R.dimen.widget_size_490);
                } else {
                    layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                }

                id_fl_task_detail_picture.setLayoutParams(layoutParams);
            });
        }

        return this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_iv_task_detail_delete:
                dialog.dismiss();
                break;

            case R.id.id_tv_save_album:
                // Each tap starts a new thread, so a repeated tap saves another copy, named from
                // the current time in milliseconds.
                FileTaskThread fileTaskThread = new FileTaskThread();
                fileTaskThread.start();
                break;

            case R.id.id_tv_share_picture:
                // The same bitmap serves as both the shared image and its thumbnail.
                UMImage image = new UMImage(mContext, mBitmap);
                image.setThumb(new UMImage(mContext, mBitmap));
                // The share dialog opens on top, and this dialog stays open beneath it.
                new ShareImgDialog(mContext, mActivity, image, 0).builder().setCancelable(true).setCanceledOnTouchOutside(true).show();
                break;
            default:
                break;
        }
    }

    public TaskDetailPictureDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public TaskDetailPictureDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    /**
     * A false result from saveBitmap and any exception both end without a message, so the user
     * sees a toast only when the save succeeds.
     */
    class FileTaskThread extends Thread {
        @Override
        public void run() {
            super.run();

            try {
                //保存图片
                boolean success = AppUtils.saveBitmap(mContext, mBitmap, "poster" + System.currentTimeMillis() + ".png");
                if (success) {
                    handler.sendEmptyMessage(1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Created when the dialog object is constructed, this handler uses that thread's looper. It
     * reacts only to what == 1, the code FileTaskThread sends on success.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                ToastUtil.showCustomToast(mContext, "保存成功！", mContext.getResources().getColor(R.color.toast_color_correct));
            }
        }
    };
}
