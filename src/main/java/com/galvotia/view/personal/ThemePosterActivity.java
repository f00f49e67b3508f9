/*
 * Lists theme poster templates for the stored mechanism id, loaded page by page into a horizontal
 * row, and builds a poster bitmap from the one picked. Picking a template sets image and calls
 * initPosterGenerate; on page one the first template is picked automatically. initPosterGenerate
 * loads the background, and the avatar if ifCheck, with Glide, and once the last load of the
 * newest request finishes, the poster frame is captured into mPosterBit. Sharing and the
 * long-press save both use mPosterBit. The QR code is built on a worker thread whenever a
 * LiveEventBus event under the key theme_poster is observed; the same key is passed to
 * AppUtils.getAuthMember just before.
 */
package com.galvotia.view.personal;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.galvotia.R;
import com.galvotia.base.BaseActivity;
import com.galvotia.https.RequestPath;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.ToastUtil;
import com.galvotia.util.view.ProgressDialog;
import com.galvotia.util.view.QRCodeUtil;
import com.galvotia.util.view.RoundImageView;
import com.galvotia.util.view.ShareImgDialog;
import com.galvotia.view.find.MechanismVIPPosterActivity;
import com.galvotia.view.find.adapter.MechanismVIPPosterAdapter;
import com.galvotia.view.find.bean.ShopInvitePoster;
import com.jeremyliao.liveeventbus.LiveEventBus;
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
 * 主题海报, opened from the poster promotion screen: a row of theme poster templates; the picked
 * one, with the user's avatar if chosen and a QR code of the mechanism's home page, is captured
 * as a poster to share or, on a long press, to save, as the VIP and activity posters are.
 */
public class ThemePosterActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Looked up once in initView. id_fl_column_poster_sps is the frame captured as the poster
     * bitmap, and id_iv_poster_image_nd shows the captured result.
     */
    private FrameLayout id_fl_column_head_sm;
    private RoundImageView id_riv_column_header;
    private ImageView id_iv_column_background_sps;
    private FrameLayout id_fl_column_poster_sps;
    private ImageView id_iv_qrcode_nd;
    private ImageView id_iv_poster_image_nd;
    private CheckBox id_cb_column_display_head;
    private LinearLayout id_ll_material_cover;
    private LinearLayout id_ll_blank_page_poster;

    /**
     * Holds the templates of all pages loaded so far; each page response is appended with addData.
     */
    private MechanismVIPPosterAdapter mAdapter;
    /**
     * Page to request next, starting at 1. pageCount comes from each response, and
     * initLoadMoreData advances page only while it is below pageCount.
     */
    private int page = 1;
    private int pageCount;
    /**
     * Background of the poster; the avatar is drawn on it while ifCheck.
     */
    private String image;
    /**
     * Whether the avatar is drawn; it decides both the avatar frame's visibility and whether a
     * generation waits for one image or two.
     */
    private boolean ifCheck = false;
    /**
     * Last captured poster, shared and saved as it is.
     */
    private Bitmap mPosterBit;
    /**
     * Latest poster generation and the images it still waits for.
     */
    private int mPosterRequest;
    private int mPendingLoads;

    @Override
    public int getLayoutId() {
        return R.layout.activity_theme_poster;
    }

    /**
     * Views are found and listeners set before initThemePoster runs at the end, because its
     * response handler writes to the blank-page and list views.
     */
    @Override
    public void initView() {
        TextView id_tv_title_thp = findViewById(R.id.id_tv_title_thp);
        id_tv_title_thp.setText("主题海报");
        findViewById(R.id.ib_back_thp).setOnClickListener(this);
        id_fl_column_head_sm = findViewById(R.id.id_fl_column_head_sm);
        id_riv_column_header = findViewById(R.id.id_riv_column_header);
        id_iv_column_background_sps = findViewById(R.id.id_iv_column_background_sps);
        id_fl_column_poster_sps = findViewById(R.id.id_fl_column_poster_sps);
        id_iv_qrcode_nd = findViewById(R.id.id_iv_qrcode_nd);
        id_iv_poster_image_nd = findViewById(R.id.id_iv_poster_image_nd);
        id_cb_column_display_head = findViewById(R.id.id_cb_column_display_head);
        id_ll_material_cover = findViewById(R.id.id_ll_material_cover);
        id_ll_blank_page_poster = findViewById(R.id.id_ll_blank_page_poster);
        id_cb_column_display_head.setOnClickListener(this);
        findViewById(R.id.id_tv_weixin_share_column).setOnClickListener(this);

        //生成机构主页二维码
        AppUtils.getAuthMember(this, "theme_poster");
        // The observer is tied to this activity's lifecycle. Each event produces a file name
        // stamped with the current time, so a later QR code never overwrites an earlier file.
        LiveEventBus.get("theme_poster").observe(this, o -> {
            String homePage = AppUtils.getShareHomePage(this, "group/detail/", "?share_uid=");
            String filename = AppUtils.getFileRoot(this) + File.separator + "qr_" + System.currentTimeMillis() + ".jpg";
            // The QR image is written off the main thread. The file is decoded and shown on the UI
            // thread only when createQRImage returns true; otherwise the QR view keeps whatever it
            // had.
            new Thread(() -> {
                if (QRCodeUtil.createQRImage(homePage,
                        (int) getResources().getDimension(R.dimen.widget_size_89),
                        (int) getResources().getDimension(R.dimen.widget_size_89),
                        null,
                        filename)) {
                    runOnUiThread(() -> id_iv_qrcode_nd.setImageBitmap(BitmapFactory.decodeFile(filename)));
                }
            }).start();
        });

        RecyclerView id_rv_poster_thp = findViewById(R.id.id_rv_poster_thp);
        // Starts empty; initThemePoster's responses fill it.
        mAdapter = new MechanismVIPPosterAdapter(R.layout.item_share_cover_material, new ArrayList<>());
        id_rv_poster_thp.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        id_rv_poster_thp.setAdapter(mAdapter);

        //长按图片保存
        findViewById(R.id.id_fl_poster_column_display).setOnLongClickListener(v -> {
            // The save runs on its own thread and reads mPosterBit only when it runs, so it saves
            // whichever poster was captured last.
            new FileThread().start();
            // Returning false reports the long press as not handled by this listener.
            return false;
        });

        initThemePoster();
    }

    /**
     * 加载更多
     */
    public void initLoadMoreData() {
        // Example: with pageCount 3, calls load pages 2 and 3; at page 3 the adapter is told to
        // show its end state instead.
        if (pageCount > page) {
            page++;
            initThemePoster();
        } else {
            mAdapter.ifShowMore(true);
        }
    }

    /**
     * 选中海报: an empty template only tells that more are to come.
     */
    public void itemClick(int position) {
        // position indexes the adapter's full list across pages. An empty images value is one of
        // the placeholders added on page one, so it shows a toast instead of building a poster.
        String picked = mAdapter.getData().get(position).getImages();
        if (!TextUtils.isEmpty(picked)) {
            image = picked;
            mAdapter.clearSelection(position);
            initPosterGenerate();
        } else {
            ToastUtil.showCustomToast(this, "更多海报敬请期待", getResources().getColor(R.color.toast_color_correct));
        }
    }

    /**
     * 主题海报列表
     */
    private void initThemePoster() {
        // Without a token no request is made, so the list stays empty and no poster is ever
        // generated.
        if (TextUtils.isEmpty(SharedPreferencesUtil.getToken(this, true))) {
            return;
        }
        // The parameter map stays empty; the page number travels in the URL query.
        HashMap<String, Object> parameters = new HashMap<>();
        Novate novate = new Novate.Builder(this)
                .addParameters(parameters)
                .baseUrl(RequestPath.SERVER_PATH)
                .addHeader(AppUtils.getHeader(this))
                .addCache(false)
                .addLog(false)
                .build();
        // inferred: in the pattern of the partner posters' /v1/posters/partner/{mechanism id}/{type}
        novate.get("/v1/posters/theme/" + SharedPreferencesUtil.getMechanismId(this) + "?page=" + page, parameters, new BaseSubscriber<ResponseBody>(this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("--  主题海报 列表---onError" + e);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // Any read or parse failure in this block is caught below and only printed, so
                    // that page adds nothing to the list.
                    String result = new String(responseBody.bytes());
                    LogUtils.e("--  主题海报 列表---onNext" + result);
                    JSONObject data = new JSONObject(result).getJSONObject("data");
                    // getInt throws if pageCount is absent, which drops the whole response.
                    pageCount = data.getInt("pageCount");
                    // optJSONArray returns null when item is missing; that is treated the same as
                    // an empty array.
                    JSONArray array = data.optJSONArray("item");
                    List<ShopInvitePoster> list = new ArrayList<>();
                    if (array != null && array.length() > 0) {
                        id_ll_blank_page_poster.setVisibility(View.GONE);
                        id_ll_material_cover.setVisibility(View.VISIBLE);
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object = array.getJSONObject(i);
                            ShopInvitePoster poster = new ShopInvitePoster();
                            // getString throws for a template without id or images. Because the
                            // list goes to the adapter only after the loop, one bad entry drops
                            // the entire page.
                            poster.setId(object.getString("id"));
                            poster.setImages(object.getString("images"));
                            list.add(poster);
                        }
                        // 第一页默认选中第一张; 只有一张时补两张待上线的空白
                        if (page == 1) {
                            // Example: a first page with one template becomes a list of three, the
                            // template followed by two empty entries. Index 0 is always a real
                            // template because the blanks are appended after it.
                            if (list.size() == 1) {
                                for (int i = 0; i < 2; i++) {
                                    ShopInvitePoster poster = new ShopInvitePoster();
                                    poster.setImages("");
                                    list.add(poster);
                                }
                            }
                            image = list.get(0).getImages();
                            // Generation starts before the list reaches the adapter; it uses only
                            // image, not the adapter's data.
                            initPosterGenerate();
                        }
                        mAdapter.addData(list);
                        mAdapter.notifyDataSetChanged();
                    } else if (page == 1) {
                        id_ll_material_cover.setVisibility(View.GONE);
                        id_ll_blank_page_poster.setVisibility(View.VISIBLE);
                    } else {
                        mAdapter.ifShowMore(true);
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 生成海报: loads the avatar (if chosen) and the background into the poster, then captures it
     * once the images have loaded.
     */
    private void initPosterGenerate() {
        // No template picked, so nothing is loaded and mPosterBit keeps any earlier capture.
        if (TextUtils.isEmpty(image)) {
            return;
        }
        // Each call takes a new request number that its listeners capture, so callbacks from an
        // older generation are ignored. For example, if the avatar toggle fires while loads are in
        // flight, only the newer loads lead to a capture. The pending count resets to the number
        // of loads this call starts.
        final int request = ++mPosterRequest;
        mPendingLoads = ifCheck ? 2 : 1;
        // Shown on every generation and dismissed only after the capture for the newest request.
        ProgressDialog.getInstance().show(this, "正在加载");
        if (ifCheck) {
            id_fl_column_head_sm.setVisibility(View.VISIBLE);
            // The avatar is loaded without disk caching, so each generation fetches it again.
            Glide.with(this)
                    .load(SharedPreferencesUtil.getAvatar(this))
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
                    .listener(posterImageListener(request))
                    .into(id_riv_column_header);
        } else {
            id_fl_column_head_sm.setVisibility(View.GONE);
        }
        Glide.with(this)
                .load(image)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
                .listener(posterImageListener(request))
                .into(id_iv_column_background_sps);
    }

    /**
     * Failure and success both count the image as done. A failed load therefore still lets the
     * capture proceed with whatever the view shows, and still dismisses the dialog. Returning
     * false leaves Glide to set the result on the view itself.
     */
    private RequestListener<Drawable> posterImageListener(final int request) {
        return new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                onPosterImageLoaded(request);
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                onPosterImageLoaded(request);
                return false;
            }
        };
    }

    private void onPosterImageLoaded(final int request) {
        // The stale-request check comes before the decrement, so an old callback never uses up a
        // count belonging to the current request. Example: with two loads, the first callback
        // leaves 1 and returns; the second reaches 0 and continues.
        if (request != mPosterRequest || --mPendingLoads > 0 || id_fl_column_poster_sps == null) {
            return;
        }
        // Glide calls the listener before it puts the drawable into the view. Posting the capture
        // lets the new image be set first.
        id_fl_column_poster_sps.post(() -> {
            // Checked again because a newer generation may have started between posting and
            // running.
            if (request == mPosterRequest) {
                mPosterBit = MechanismVIPPosterActivity.createBitmapFromView(id_fl_column_poster_sps);
                if (id_iv_poster_image_nd != null) {
                    id_iv_poster_image_nd.setImageBitmap(mPosterBit);
                    // Dismissed only here, once the newest poster is visible.
                    ProgressDialog.getInstance().initDismissSuccess1();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back_thp:
                onBackPressed();
                break;
            case R.id.id_cb_column_display_head:// 显示头像
                // Toggling regenerates the whole poster; the frame's visibility and the box's
                // drawable are updated right away, not when the loads finish.
                ifCheck = !ifCheck;
                id_fl_column_head_sm.setVisibility(ifCheck ? View.VISIBLE : View.GONE);
                id_cb_column_display_head.setButtonDrawable(ifCheck ? R.mipmap.column_pitch_on : R.mipmap.column_not_selected);
                initPosterGenerate();
                break;
            case R.id.id_tv_weixin_share_column:// 分享海报
                // Before the first capture there is nothing to share, so the tap does nothing.
                if (mPosterBit != null) {
                    UMImage umImage = new UMImage(this, mPosterBit);
                    umImage.setThumb(new UMImage(this, mPosterBit));
                    new ShareImgDialog(this, this, umImage, 0)
                            .builder()
                            .setCancelable(true)
                            .setCanceledOnTouchOutside(true)
                            .show();
                }
                break;
        }
    }

    /**
     * 保存海报, off the main thread
     */
    class FileThread extends Thread {
        @Override
        public void run() {
            super.run();
            try {
                // The file name is stamped with the current time, so repeated saves create
                // separate files; the toast is sent only when saveBitmap returns true.
                if (AppUtils.saveBitmap(ThemePosterActivity.this, mPosterBit, "poster" + System.currentTimeMillis() + ".png")) {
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
            if (msg.what == 0) {
                ToastUtil.showCustomToast(ThemePosterActivity.this, "保存成功", getResources().getColor(R.color.toast_color_correct));
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result of a share screen back to UMShareAPI so it can finish the share flow.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases UMShareAPI's state for this activity once the activity is destroyed.
        UMShareAPI.get(this).release();
    }
}
