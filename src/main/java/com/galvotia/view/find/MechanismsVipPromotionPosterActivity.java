/*
 * Shows a poster bitmap chosen by the intent's type extra and lets the user share it or save it.
 * initView picks the bitmap and wires three buttons. Share wraps the bitmap in a UMImage for the
 * dialog. Save runs on a worker thread that reports success to a main-thread handler, which shows
 * the toast. Activity results are forwarded to UMShareAPI, which is released on destroy.
 */
package com.galvotia.view.find;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.galvotia.R;
import com.galvotia.base.BaseActivity;
import com.galvotia.util.AppUtils;
import com.galvotia.util.ToastUtil;
import com.galvotia.util.view.ShareImgDialog;
import com.galvotia.view.personal.bean.DailyHeartImagePoster;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.media.UMImage;

/**
 * 推广海报: shows the poster its caller captured (type 1: the group poster of
 * AgentWechatGroupPosterActivity, handed over in DailyHeartImagePoster.vipBitmap), shares it
 * through ShareImgDialog and saves it to the album, as the other poster screens do.
 */
public class MechanismsVipPromotionPosterActivity extends BaseActivity {

    private Bitmap mPosterBit;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mechanisms_vip_promotion_poster;
    }

    @Override
    public void initView() {
        // Without the extra the type is 0. Only 1 selects a bitmap, so any other value leaves
        // mPosterBit null, the image empty and sharing inert.
        int type = getIntent().getIntExtra("type", 0);
        if (type == 1) {
            // Takes the reference held in the static field, so the caller must have set it before
            // starting this activity.
            mPosterBit = DailyHeartImagePoster.vipBitmap;
        }

        ImageButton ib_back_mvpp = findViewById(R.id.ib_back_mvpp);
        ib_back_mvpp.setOnClickListener(v -> finish());
        ImageView id_iv_poster_mvpp = findViewById(R.id.id_iv_poster_mvpp);
        id_iv_poster_mvpp.setImageBitmap(mPosterBit);
        // 分享海报
        findViewById(R.id.id_tv_share_mvpp).setOnClickListener(v -> initShare());
        // 保存海报
        findViewById(R.id.id_tv_save_mvpp).setOnClickListener(v -> new FileThread().start());
    }

    private void initShare() {
        // Sharing does nothing until there is a poster.
        if (mPosterBit != null) {
            UMImage umImage = new UMImage(this, mPosterBit);
            // The thumbnail is built from the same full bitmap.
            umImage.setThumb(new UMImage(this, mPosterBit));
            new ShareImgDialog(this, this, umImage, 0)
                    .builder()
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(true)
                    .show();
        }
    }

    /**
     * Writes the poster to a timestamped PNG off the main thread; a toast follows a successful
     * save only.
     */
    class FileThread extends Thread {
        @Override
        public void run() {
            super.run();
            try {
                // The millisecond timestamp gives each save a new file name, so repeated saves do
                // not overwrite one another.
                if (AppUtils.saveBitmap(MechanismsVipPromotionPosterActivity.this, mPosterBit,
                        "poster" + System.currentTimeMillis() + ".png")) {
                    // The toast is left to the handler because this worker thread is not the UI
                    // thread.
                    handler.sendEmptyMessage(0);
                }
            } catch (Exception e) {
                // A failure is only logged; the user sees no message.
                e.printStackTrace();
            }
        }
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                ToastUtil.showCustomToast(MechanismsVipPromotionPosterActivity.this, "保存成功",
                        getResources().getColor(R.color.toast_color_correct));
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every activity result on to UMShareAPI, so share flows it started get their
        // results.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases UMShareAPI after the base class has finished its own destroy handling.
        UMShareAPI.get(this).release();
    }
}
