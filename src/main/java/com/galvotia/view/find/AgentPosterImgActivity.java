/*
 * Builds one shareable poster image from two layers inside id_fl_poster_api: a background chosen
 * from a server list, and a QR code for the agent level named by the "id" extra. initView wires
 * the views, starts QR generation on a worker thread and requests the poster list. The first
 * poster becomes the background, and tapping a cover swaps it. Share and save both take their
 * bitmap from initPosterBitmap, which returns null until image holds a URL. Saving runs on
 * FileThread and reports success back to the main thread through handler.
 */
package com.galvotia.view.find;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galvotia.R;
import com.galvotia.base.BaseActivity;
import com.galvotia.https.RequestPath;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.ToastUtil;
import com.galvotia.util.view.QRCodeUtil;
import com.galvotia.util.view.ShareImgDialog;
import com.galvotia.view.find.adapter.ShareCoverAdapter;
import com.galvotia.view.find.bean.ShareMaterial;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 代理海报: the poster of one agent level (the agent config id and the agent_equity flag its caller
 * hands over): a background of the level's posters with the QR code of the level's page, shared
 * through ShareImgDialog and saved to the album, as the other poster screens do.
 */
public class AgentPosterImgActivity extends BaseActivity {

    private FrameLayout id_fl_poster_api;
    private ImageView id_iv_background_api;
    private ImageView id_iv_qrcode_api;
    private View id_utils_blank_page;

    private ShareCoverAdapter mAdapter;
    private String id;
    private String agent_equity;
    /**
     * 当前海报背景; 海报列表回来前为空, 此时分享和保存不做事
     */
    private String image;
    /**
     * Set on the main thread just before FileThread starts and read by that thread. Each save
     * overwrites it with a fresh capture.
     */
    private Bitmap mPosterBit;

    @Override
    public int getLayoutId() {
        return R.layout.activity_agent_poster_image;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        // Both extras are put into request URLs as they arrive; id also goes into the QR link.
        id = intent.getStringExtra("id");
        agent_equity = intent.getStringExtra("agent_equity");

        findViewById(R.id.ib_back_api).setOnClickListener(v -> finish());
        id_fl_poster_api = findViewById(R.id.id_fl_poster_api);
        id_iv_background_api = findViewById(R.id.id_iv_background_api);
        id_iv_qrcode_api = findViewById(R.id.id_iv_qrcode_api);
        id_utils_blank_page = findViewById(R.id.id_utils_blank_page);

        initQRCode();

        mAdapter = new ShareCoverAdapter(R.layout.item_share_cover_material, new ArrayList<>());
        RecyclerView id_rv_cover_api = findViewById(R.id.id_rv_cover_api);
        id_rv_cover_api.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        id_rv_cover_api.setAdapter(mAdapter);
        // 换海报背景
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The adapter is given the tapped position and redrawn in full before the background
            // switches to that item's content URL.
            mAdapter.clearSelection(position);
            mAdapter.notifyDataSetChanged();
            initBackground(mAdapter.getData().get(position).getContent());
        });

        // 分享海报
        findViewById(R.id.id_tv_share_api).setOnClickListener(v -> initShare());
        // 保存海报
        findViewById(R.id.id_tv_save_api).setOnClickListener(v -> {
            // The capture is taken here on the main thread, so the worker only writes a finished
            // bitmap. A null capture (no poster yet) starts no thread.
            mPosterBit = initPosterBitmap();
            if (mPosterBit != null) {
                new FileThread().start();
            }
        });

        initAgentPoster();
    }

    /**
     * 二维码: 该代理身份的页面, 带自己的分享id
     */
    private void initQRCode() {
        // Same link form that AgentPosterListActivity copies, so the scanned code and the copied
        // link lead to the same agent page.
        String url = AppUtils.getShareHomePage(this, "group/offline-agent?agent_id=" + id + "&group_id=", "&share_id=");
        // The millisecond timestamp gives each QR file its own name, so a later visit does not
        // overwrite an earlier file.
        String savePath = AppUtils.getFileRoot(this) + File.separator + "qr_" + System.currentTimeMillis() + ".jpg";
        new Thread(() -> {
            // The QR is written to savePath off the main thread. Only when createQRImage returns
            // true is the file decoded and set on the image view, and that must happen back on the
            // UI thread. On false, the QR view stays as the layout left it.
            if (QRCodeUtil.createQRImage(url, (int) getResources().getDimension(R.dimen.widget_size_89),
                    (int) getResources().getDimension(R.dimen.widget_size_89), null, savePath)) {
                runOnUiThread(() -> id_iv_qrcode_api.setImageBitmap(BitmapFactory.decodeFile(savePath)));
            }
        }).start();
    }

    /**
     * 代理身份的海报列表
     */
    private void initAgentPoster() {
        HashMap<String, Object> map = new HashMap<>();
        Novate novate = new Novate.Builder(this)
                .addParameters(map)
                .baseUrl(RequestPath.SERVER_PATH)
                .addHeader(AppUtils.getHeader(this))
                .addCache(false)
                .addLog(false)
                .build();
        // inferred: the level's posters, beside /v1/agent-configs/share-more/{agent config id}
        novate.get("/v1/agent-configs/posters/" + id + "?agent_equity=" + agent_equity, map,
                new BaseSubscriber<ResponseBody>(this) {
                    @Override
                    public void onError(com.tamic.novate.Throwable e) {
                        LogUtils.e("--  代理海报 列表---onError" + e);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String json = new String(responseBody.bytes());
                            LogUtils.e("--  代理海报 列表---onNext" + json);
                            // optJSONArray gives null when "data" is missing or not an array; that
                            // goes to the else branch and shows the blank page.
                            JSONArray array = new JSONObject(json).optJSONArray("data");
                            if (array != null && array.length() > 0) {
                                id_utils_blank_page.setVisibility(View.GONE);
                                id_fl_poster_api.setVisibility(View.VISIBLE);
                                List<ShareMaterial> list = new ArrayList<>();
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject object = array.getJSONObject(i);
                                    ShareMaterial poster = new ShareMaterial();
                                    // getString throws when a key is missing. One bad entry
                                    // therefore abandons the whole list through the catch below
                                    // and leaves the views as they were.
                                    poster.setId(object.getString("id"));
                                    poster.setContent(object.getString("images"));
                                    list.add(poster);
                                }
                                mAdapter.setNewData(list);
                                // The first poster is shown by default. Going through
                                // initBackground also sets image, which enables share and save.
                                initBackground(list.get(0).getContent());
                            } else {
                                id_fl_poster_api.setVisibility(View.GONE);
                                id_utils_blank_page.setVisibility(View.VISIBLE);
                            }
                        } catch (IOException | JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void initBackground(String image) {
        // Stored before loading so the share and save checks see the newest choice.
        // DiskCacheStrategy.NONE keeps nothing on disk, so every switch fetches the image again.
        this.image = image;
        Glide.with(this)
                .load(image)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
                .into(id_iv_background_api);
    }

    /**
     * 截取海报 (背景加二维码); 还没有海报时为null
     */
    private Bitmap initPosterBitmap() {
        // The guard checks only that a URL was chosen. The bitmap is made from whatever the frame
        // shows at that moment.
        if (TextUtils.isEmpty(image)) {
            return null;
        }
        return MechanismVIPPosterActivity.createBitmapFromView(id_fl_poster_api);
    }

    private void initShare() {
        Bitmap poster = initPosterBitmap();
        if (poster != null) {
            UMImage umImage = new UMImage(this, poster);
            // The same poster bitmap serves as both the shared image and its thumbnail.
            umImage.setThumb(new UMImage(this, poster));
            new ShareImgDialog(this, this, umImage, 0)
                    .builder()
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(true)
                    .show();
        }
    }

    /**
     * 保存图片
     */
    class FileThread extends Thread {
        @Override
        public void run() {
            super.run();
            try {
                // The file name is "poster" plus the current milliseconds and ".png". A false
                // return or an exception sends no message, so no toast appears on failure.
                if (AppUtils.saveBitmap(AgentPosterImgActivity.this, mPosterBit,
                        "poster" + System.currentTimeMillis() + ".png")) {
                    handler.sendEmptyMessage(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // FileThread sends only what 0, and only after a successful save.
            if (msg.what == 0) {
                ToastUtil.showCustomToast(AgentPosterImgActivity.this, "保存成功",
                        getResources().getColor(R.color.toast_color_correct));
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results on so the share SDK receives the outcome of screens it started; onDestroy
        // releases what it holds for this activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UMShareAPI.get(this).release();
    }
}
