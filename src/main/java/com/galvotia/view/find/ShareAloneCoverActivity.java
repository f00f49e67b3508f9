/*
 * Poster screen that shows a cover image from the intent together with a QR code for a share link
 * built from the intent's uid. initView wires the click handlers and reads the intent. It then
 * calls AppUtils.getAuthMember with the key "alone_cover" and observes LiveEventBus on that key;
 * each event rebuilds the QR code on a worker thread. Saving and sharing both take a bitmap
 * snapshot of the poster frame on the main thread when their worker object is created, then encode
 * or write it off the main thread. Saving reports back through the handler, and sharing through
 * onPostExecute.
 */
package com.galvotia.view.find;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.galvotia.R;
import com.galvotia.base.BaseActivity;
import com.galvotia.util.AppUtils;
import com.galvotia.util.view.ProgressDialog;
import com.galvotia.util.view.QRCodeUtil;
import com.galvotia.util.view.ShareImgDialog;
import com.umeng.socialize.media.UMImage;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**独立海报页面*/
public class ShareAloneCoverActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Written in doInBackground and read in onPostExecute, which AsyncTask runs after the
     * background work ends.
     */
    private UMImage imagelocal;
    /**
     * Comes from the intent's "uid" extra; a missing extra leaves it null, and concatenation then
     * puts the text "null" into the share link.
     */
    private String uid;

    @BindView(R.id.id_riv_material_cover) ImageView id_riv_material_cover;
    @BindView(R.id.id_btn_save_cover_sm) TextView id_btn_save_cover_sm;
    @BindView(R.id.id_btn_share_cover_sm) TextView id_btn_share_cover_sm;
    @BindView(R.id.id_fl_material) FrameLayout id_fl_material;
    @BindView(R.id.iv_qrcode_cover_sm) ImageView iv_qrcode_cover_sm;
    @BindView(R.id.id_ib_back_sm) ImageView id_ib_back_sm;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void initView() {
        initListener();
        // initIntent runs before the observer is registered, so uid is already set when any event
        // calls initData.
        initIntent();

        AppUtils.getAuthMember(this, "alone_cover");
        // The observer is tied to this activity's lifecycle, and each event creates a new QR file.
        LiveEventBus.get("alone_cover").observe(this, event -> {
            initData();
        });
    }

    private void initData() {
        String teacherUrl = AppUtils.getShareHomePage(this, "user/1-" + uid + "?group_id=", "&share=");
        // The millisecond timestamp gives each generation its own file name, so earlier QR images
        // are not overwritten.
        String filePath = AppUtils.getFileRoot(this) + File.separator + "qr_" + System.currentTimeMillis() + ".jpg";
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The QR code is rendered at 140 by 140. On failure nothing is posted, and the
                // view keeps whatever image it had.
                boolean success = QRCodeUtil.createQRImage(teacherUrl, 140, 140, null, filePath);
                if (success) {
                    // The decoded file is set on the ImageView from the UI thread, because views
                    // may not be touched from this worker.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            iv_qrcode_cover_sm.setImageBitmap(BitmapFactory.decodeFile(filePath));
                        }
                    });
                }
            }
        }).start();
    }

    private void initListener() {
        id_btn_save_cover_sm.setOnClickListener(this);
        id_btn_share_cover_sm.setOnClickListener(this);
        id_ib_back_sm.setOnClickListener(this);
    }

    private void initIntent() {
        Intent intent = getIntent();
        uid = intent.getStringExtra("uid");
        String cover_pic = intent.getStringExtra("cover");
        // Disk caching is off, and the decode size is fixed at 536 by 940.
        Glide.with(getBaseContext()).load(cover_pic)
                .apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .override(536,940))
                .into(id_riv_material_cover);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.id_btn_save_cover_sm:
                // The dialog is dismissed through the handler once saving succeeds or fails.
                ProgressDialog.getInstance().show(this,"保存中");
                new TaskThread().start();
                break;
            case R.id.id_btn_share_cover_sm:
                // Each click creates a new task, and its field initializer takes a fresh snapshot
                // of the poster.
                new UpdateAsyncTask().execute();
                break;
            case R.id.id_ib_back_sm:
                onBackPressed();
                break;
        }
    }

    /**
     * Created without a Looper, so it is bound to the thread that constructs the activity, the
     * main thread. A what of 0 means success, 1 means failure, and other values are ignored.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0){
                ProgressDialog.getInstance().dismissSuccess(ShareAloneCoverActivity.this,"保存成功",0);
            } else if (msg.what == 1){
                ProgressDialog.getInstance().dismissError("保存失败");
            }
        }
    };

    /**
     * Runs in the AsyncTask order: onPreExecute shows the loading dialog, doInBackground encodes
     * the snapshot, and onPostExecute opens the share dialog.
     */
    public class UpdateAsyncTask extends AsyncTask<Integer, Integer, Integer> {
        // Captures the poster frame, including the QR code, as one bitmap on the main thread.
        private final Bitmap bitmap = saveViewBitmap(id_fl_material);

        @Override
        protected Integer doInBackground(Integer... params) {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            // PNG is lossless, so Bitmap.compress ignores the quality value of 100 here.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            byte[] bytes = outputStream.toByteArray();

            imagelocal = new UMImage(ShareAloneCoverActivity.this, bytes);
            // The thumbnail is built from the same encoded bytes as the full image.
            imagelocal.setThumb(new UMImage(ShareAloneCoverActivity.this,bytes));
            return 1;
        }
        @Override
        protected void onPreExecute() {
            ProgressDialog.getInstance().show(ShareAloneCoverActivity.this, "正在加载");
        }
        @Override
        protected void onProgressUpdate(Integer... progresses) { }
        @Override
        protected void onPostExecute(Integer i) {
            // The loading dialog is dismissed before the share dialog opens.
            ProgressDialog.getInstance().initDismissSuccess1();
            new ShareImgDialog(ShareAloneCoverActivity.this, ShareAloneCoverActivity.this, imagelocal, 0)
                    .builder()
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(true)
                    .show();
        }
    }


    /**
     * View保存图片
     */
    private Bitmap saveViewBitmap(View v){
        // Enabling and building the drawing cache renders the view into a bitmap; getDrawingCache
        // can return null, and null then passes through duplicateBitmap.
        v.setDrawingCacheEnabled(true);
        v.buildDrawingCache(true);
        Bitmap bitmap = v.getDrawingCache(true);
        // A copy is taken first because the cache bitmap is recycled on the next line and released
        // when the cache is disabled.
        Bitmap b = duplicateBitmap(bitmap);
        if (null != bitmap && !bitmap.isRecycled()) {
            // 回收
            bitmap.recycle();
        }
        v.setDrawingCacheEnabled(false);
        return b;
    }
    /**
     * Returns null for null input. Otherwise it draws the whole source into a new ARGB_8888 bitmap
     * of the same size; source and destination rects match, so there is no scaling, and a 536x940
     * source gives a 536x940 copy.
     */
    public static Bitmap duplicateBitmap(Bitmap bmpSrc) {
        if (null == bmpSrc) {
            return null;
        }

        int bmpWidth = bmpSrc.getWidth();
        int bmpHeight = bmpSrc.getHeight();

        Bitmap bmpClone = Bitmap.createBitmap(bmpWidth, bmpHeight, Bitmap.Config.ARGB_8888);
        if (null != bmpClone) {
            Canvas tempCanvas = new Canvas(bmpClone);
            Rect rect = new Rect(0, 0, bmpWidth, bmpHeight);
            tempCanvas.drawBitmap(bmpSrc, rect, rect, null);
        }
        return bmpClone;
    }
    /**
     * The snapshot is taken in the constructor on the main thread; run only writes the file.
     */
    class TaskThread extends  Thread{
        // Captured when the thread object is created on the main thread.
        private final Bitmap bitmap = saveViewBitmap(id_fl_material);

        @Override
        public void run() {
            super.run();
            try {
                // A timestamped name keeps repeated saves from replacing one another.
                String fileName = "poster" + System.currentTimeMillis() + ".png";
                // The handler gets 0 for a successful save and 1 for a failure or exception.
                if (AppUtils.saveBitmap(ShareAloneCoverActivity.this, bitmap, fileName)){
                    handler.sendEmptyMessage(0);
                } else {
                    handler.sendEmptyMessage(1);
                }
            } catch (Exception e) {
                e.printStackTrace();
                handler.sendEmptyMessage(1);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_share_independ_cover;
    }


}
