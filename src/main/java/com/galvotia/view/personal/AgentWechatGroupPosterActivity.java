/*
 * Lets the user pick a poster template from a paged grid, shows a QR code for the group entry
 * passed in the intent, and captures the composed layout as a bitmap for a follow-up screen.
 * initAllVIPPoster loads the templates using the same refresh and load-more page bookkeeping as a
 * list screen. After a "group_poster" event, a background thread builds the QR code into a file,
 * which is then decoded onto the QR view on the UI thread. itemClick loads the chosen image into
 * the poster view. Once the image is ready, TaskThread copies the FrameLayout's drawing cache into
 * a static field, and the handler opens MechanismsVipPromotionPosterActivity.
 */
package com.galvotia.view.personal;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.galvotia.R;
import com.galvotia.base.BaseActivity;
import com.galvotia.https.RequestPath;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.NetStatusUtil;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.view.ProgressDialog;
import com.galvotia.util.view.QRCodeUtil;
import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;
import com.galvotia.view.find.MechanismsVipPromotionPosterActivity;
import com.galvotia.view.find.bean.ShopInvitePoster;
import com.galvotia.view.personal.adapter.AgentWechatGroupPosterAdapter;
import com.galvotia.view.personal.bean.DailyHeartImagePoster;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;
import com.umeng.socialize.UMShareAPI;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AgentWechatGroupPosterActivity extends BaseActivity {

    private int page = 1;// 页码数
    private boolean isRefresh;
    private AgentWechatGroupPosterAdapter mAdapter;
    private List<ShopInvitePoster> mDatas;
    /**
     * Read from the "id" intent extra; it goes into both the QR code URL and the poster request as
     * spread_id.
     */
    private String mSpreadId;// 上一页 分享裂变-引导加群 的 item id
    /**
     * Set from pageCount in each response and compared with page before loading more; it is 0
     * until the first response.
     */
    private int countPage;
    @BindView(R.id.id_fl_poster_awgp) FrameLayout id_fl_poster_awgp;// 海报底下布局
    @BindView(R.id.id_iv_poster_awgp) ImageView id_iv_poster_awgp;// 展示海报出来生成的图片对应的 ImageView
    @BindView(R.id.id_rrv_poster_awgp) RefreshRecyclerView id_rrv_poster_awgp;
    @BindView(R.id.id_iv_qrcode_awgp) ImageView id_iv_qrcode_awgp;// 二维码图片
    @BindView(R.id.id_utils_blank_page) View id_utils_blank_page;// 无数据时占位View

    @OnClick({R.id.ib_back_awgp})
    public void initBack() {// 返回
        onBackPressed();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_agent_wechat_group_poster;
    }

    @Override
    public void initView() {
        Fresco.initialize(this);
        // initIntent runs first so mSpreadId is set before any request builds its URL.
        initIntent();
        initConfigure();
    }

    private void initIntent() {
        mSpreadId = getIntent().getStringExtra("id");
        // The observer below listens on the same "group_poster" key, and LiveEventBus ties it to
        // this activity's lifecycle.
        AppUtils.getAuthMember(this, "group_poster");

        LiveEventBus.get("group_poster").observe(this, s -> {
            // 最终得到的海报二维码 url
            String vipPosterQRCodeUrl = AppUtils.getShareHomePage(this, "center/wechatgroup/wxgroupcode?spread_id="+ mSpreadId +"&origin=2&group_id=", "&share_id=");

            // 生成二维码图片并存入本地目录
            final String imagePath = AppUtils.getFileRoot(this) + File.separator + "qr_" + System.currentTimeMillis() + ".jpg";

            //生成二维码
            new Thread(() -> {
                // bitmap stays null; success is read from the return value, and the image is then
                // decoded from imagePath.
                Bitmap bitmap = null;
                boolean success = QRCodeUtil.createQRImage(vipPosterQRCodeUrl, 230, 230, bitmap, imagePath);
                if (success) {
                    // Decoding and setting the image happen on the UI thread because views must
                    // not be touched from the worker thread.
                    runOnUiThread(() -> {
                        id_iv_qrcode_awgp.setImageBitmap(BitmapFactory.decodeFile(imagePath));
                    });
                }
            }).start();
        });
    }

    private void initConfigure() {
        mAdapter = new AgentWechatGroupPosterAdapter(this);

        id_rrv_poster_awgp.setSwipeRefreshColors(0xffff7a2e, 0xffff7a2e, 0xffff7a2e);
        // Three templates per row.
        id_rrv_poster_awgp.setLayoutManager(new GridLayoutManager(this, 3));
        id_rrv_poster_awgp.setAdapter(mAdapter);

        id_rrv_poster_awgp.setRefreshAction(() -> {// 下拉刷新
            isRefresh = true;
            page = 1;
            initAllVIPPoster();
        });

        id_rrv_poster_awgp.setLoadMoreAction(() -> {// 上拉加载
            id_rrv_poster_awgp.initShowStatus();

            if (countPage > page) {
                if (mAdapter != null) {
                    // Uses 20 as the page size: with 60 templates shown, 60 / 20 + 1 = 4.
                    page = mAdapter.getItemCount() / 20 + 1;
                    isRefresh = false;
                    initAllVIPPoster();
                }
            } else {
                id_rrv_poster_awgp.showNoMore();
            }
        });

        // Posted so the first load starts once the grid is attached, with the same state a
        // pull-down refresh sets.
        id_rrv_poster_awgp.post(() -> {
            id_rrv_poster_awgp.showSwipeRefresh();
            isRefresh = true;
            page = 1;
            initAllVIPPoster();
        });
    }

    // pic 上个页面传过来 待选海报中 对应位置被点击的海报
    public void itemClick(String picId, String pic){
        // The dialog closes either in onLoadFailed or when the handler receives message 0.
        ProgressDialog.getInstance().show(this,"生成中");
        Glide.with(this)
                .load(pic)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).override(375, 667))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object o, Target<Drawable> target, boolean b) {
                        // On load failure the capture is not started, so the progress dialog is
                        // dismissed here.
                        ProgressDialog.getInstance().initDismissSuccess1();
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                        // The capture is posted so it runs on the main thread after Glide has
                        // set the drawable on the ImageView; returning false lets Glide set it.
                        Thread thread = new TaskThread();
                        id_fl_poster_awgp.post(thread::run);

                        return false;
                    }
                })
                .into(id_iv_poster_awgp);
    }

    /**
     * Only message 0 is handled: it closes the progress dialog and opens the promotion poster
     * screen with type 1. The no-argument Handler binds to the looper of the thread that builds
     * the activity.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                ProgressDialog.getInstance().initDismissSuccess1();

                Intent mIntent = new Intent(AgentWechatGroupPosterActivity.this, MechanismsVipPromotionPosterActivity.class);
                mIntent.putExtra("type", 1);
                startActivity(mIntent);
            }
        }
    };

    /**
     * Reads the poster layout's drawing cache on the main thread and hands the result over
     * through a static field on DailyHeartImagePoster.
     */
    class TaskThread extends Thread{
        @Override
        public void run() {
            super.run();

            try{
                // If the capture throws, the error is printed and the message is still sent, so
                // the dialog closes and the next screen opens with whatever vipBitmap already
                // held.
                Bitmap bitmap = saveViewBitmap(id_fl_poster_awgp);
                DailyHeartImagePoster.vipBitmap = bitmap;
            } catch (Exception e) {
                e.printStackTrace();
            }

            handler.sendEmptyMessage(0);
        }
    }

    /**
     * Copies the view's current drawing cache into a separate ARGB_8888 bitmap, recycles the cache
     * bitmap, then turns caching off again. It returns null when the cache is null.
     */
    private Bitmap saveViewBitmap(View view) {
        // 开启 view 缓存
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache(true);
        // 获取该 view 的缓存图片，需要转换成自己的 bitmap 对象，才能进行回收，否则会报错
        Bitmap b1 = view.getDrawingCache(true);
        // When b1 is null, duplicateBitmap returns null, and that null is what TaskThread stores.
        Bitmap b = duplicateBitmap(b1);
        if (b1 != null && !b1.isRecycled()) {
            b1.recycle();
        }
        // 关闭视图 view 缓存
        view.setDrawingCacheEnabled(false);
        return b;
    }

    /**
     * 将指定的 bitmap 复制一份，并且以 argb8888 的格式进行保存
     */
    public static Bitmap duplicateBitmap(Bitmap source) {
        if (null == source) {
            return null;
        }
        int w = source.getWidth();
        int h = source.getHeight();
        // Drawing the full source rect onto a canvas of the same size copies pixels 1:1: a 750 x
        // 1334 source gives a 750 x 1334 ARGB_8888 result.
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        if (null != result) {
            Canvas canvas = new Canvas(result);
            Rect rect = new Rect(0, 0, w, h);
            canvas.drawBitmap(source, rect, rect, null);
        }
        return result;
    }

    private void initAllVIPPoster() {
        // When offline, only the refresh spinner is stopped; the missing-token case below returns
        // without that step.
        if (!NetStatusUtil.getStatus(this)){
            if (id_rrv_poster_awgp != null) {
                id_rrv_poster_awgp.dismissSwipeRefresh();
            }
            return;
        }

        final Map<String, Object> parameters = new HashMap<>();

        if (TextUtils.isEmpty(SharedPreferencesUtil.getToken(this, true))) {
            return;
        }

        Novate novate = new Novate.Builder(this)
                .addParameters(parameters)
                .baseUrl(RequestPath.SERVER_PATH)
                .addHeader(AppUtils.getHeader(this))
                .addCache(false)
                .addLog(false)// 不打印请求信息
                .build();
        // 17 微信群海报 群引导海报的 type 类型
        novate.get("/v1/posters/partner/" + SharedPreferencesUtil.getMechanismId(this) + "/" + 17 + "?page=" + page
                + "&spread_id=" + mSpreadId, parameters,
                new BaseSubscriber<ResponseBody>(this) {

            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("--  微信群海报 列表---"+"onError" + e);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String str = new String(responseBody.bytes());
                    LogUtils.e("--  微信群海报 列表---"+"onNext" + str);

                    JSONObject json = new JSONObject(str);
                    JSONObject data = json.getJSONObject("data");
                    // Read before the items, so load-more compares against the latest count; a
                    // missing pageCount throws and nothing below runs.
                    countPage = data.getInt("pageCount");// 分页总页数数
                    // optJSONArray yields null when "item" is absent, so such a response counts as
                    // an empty page.
                    JSONArray item = data.optJSONArray("item");
                    mDatas = new ArrayList<>();
                    if (item != null && item.length() > 0) {
                        for (int i = 0; i < item.length(); i++) {
                            JSONObject dirObject = item.getJSONObject(i);

                            ShopInvitePoster mInvitePoster = new ShopInvitePoster();
                            mInvitePoster.setId(dirObject.getString("pid"));
                            mInvitePoster.setImages(dirObject.getString("images"));

                            mDatas.add(mInvitePoster);
                        }
                    }

                    // On refresh an empty page clears the grid; on load-more it adds nothing.
                    if (isRefresh) {
                        mAdapter.clear();
                        mAdapter.addAll(mDatas);
                        id_rrv_poster_awgp.dismissSwipeRefresh();
                    } else {
                        mAdapter.addAll(mDatas);
                    }
                    id_rrv_poster_awgp.initNoStatus();
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is also passed to UMShareAPI.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        UMShareAPI.get(this).release();
    }

}
