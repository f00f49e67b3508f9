/*
 * Builds a shareable VIP poster image from a chosen background, an optional avatar and a QR code.
 * initView requests membership data. When the "vip_poster" event arrives, it renders a QR code for
 * a share link on a background thread. initConfigure sets up a horizontal list of backgrounds and
 * fetches them from the server page by page, and the first page picks a default.
 * initPosterGenerate loads the images into a layout and, two seconds later, snapshots that layout
 * into mPosterBit. Both the share button and the long-press save read mPosterBit, and picking
 * another item or toggling the avatar runs the snapshot again.
 */
package com.galvotia.view.find;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.jeremyliao.liveeventbus.LiveEventBus;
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
import com.galvotia.view.find.adapter.MechanismVIPPosterAdapter;
import com.galvotia.view.find.bean.ShopInvitePoster;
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

public class MechanismVIPPosterActivity extends BaseActivity {

    @BindView(R.id.id_fl_column_head_sm)
    FrameLayout id_fl_column_head_sm;
    @BindView(R.id.id_riv_column_header)
    RoundImageView id_riv_column_header;
    @BindView(R.id.id_iv_column_background_sps)
    ImageView id_iv_column_background_sps;
    @BindView(R.id.id_fl_column_poster_sps)
    FrameLayout id_fl_column_poster_sps;
    @BindView(R.id.id_iv_qrcode_nd)
    ImageView id_iv_qrcode_nd;
    @BindView(R.id.id_fl_poster_column_display)
    FrameLayout id_fl_poster_column_display;
    @BindView(R.id.id_iv_poster_image_nd)
    ImageView id_iv_poster_image_nd;
    @BindView(R.id.id_cb_column_display_head)
    CheckBox id_cb_column_display_head;
    @BindView(R.id.id_rv_cover_material_psm)
    RecyclerView id_rv_cover_material_psm;

    @BindView(R.id.id_ll_material_cover)
    LinearLayout id_ll_material_cover;

    @BindView(R.id.id_ll_blank_page_poster)
    LinearLayout id_ll_blank_page_poster;

    /**
     * Whether the avatar overlay goes into the poster. The checkbox flips it, and
     * initPosterGenerate reads it.
     */
    private boolean ifCheck = false;

    /**
     * 1-based page of the poster list. It only grows, and initLoadMoreData raises it before each
     * further fetch.
     */
    private int page = 1;
    /**
     * Holds only the items from the latest response. It is replaced on every fetch, while the
     * adapter accumulates them through addData.
     */
    private List<ShopInvitePoster> mDatas;
    private MechanismVIPPosterAdapter mAdapter;
    /**
     * URL of the selected background, or empty for a padding placeholder. initPosterGenerate does
     * nothing while it is empty.
     */
    private String image;

    /**
     * The last captured poster. It stays null until the first delayed capture runs, so share and
     * save have nothing to use before then.
     */
    private Bitmap mPosterBit;
    /**
     * Total pages reported by the server. It is 0 until the first response arrives.
     */
    private int pageCount;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mechanism_vip_poster;
    }

    @Override
    public void initView() {
        Fresco.initialize(this);

        // Starts the membership lookup keyed "vip_poster". The observer below is tied to this
        // activity's lifecycle and runs when an event with that key is posted.
        AppUtils.getAuthMember(MechanismVIPPosterActivity.this,
                "vip_poster");

        LiveEventBus
                .get("vip_poster")
                .observe(this, s -> {
                    String uri = AppUtils.getShareHomePage(MechanismVIPPosterActivity.this,
                            "group/upgrade?group_id=",
                            "&share=");

                    // The current time in the file name gives each event its own QR file.
                    String qrImgPath = AppUtils.getFileRoot(MechanismVIPPosterActivity.this) +
                            File.separator + "qr_"
                            + System.currentTimeMillis() + ".jpg";

                    // QR encoding and writing the file run off the main thread. Decoding the file
                    // and setting the image are posted to the UI thread, and only when
                    // createQRImage reports success.
                    new Thread(() -> {
                        if (QRCodeUtil.createQRImage(uri,
                                (int) getResources().getDimension(R.dimen.widget_size_89),
                                (int) getResources().getDimension(R.dimen.widget_size_89),
                                null,
                                qrImgPath)) {
                            runOnUiThread(() -> id_iv_qrcode_nd.setImageBitmap(BitmapFactory.decodeFile(qrImgPath)));
                        }
                    }).start();
                });

        initConfigure();
        // A long press on the preview saves mPosterBit on its own thread. Returning false leaves
        // the event unconsumed.
        id_fl_poster_column_display.setOnLongClickListener(v -> {
            new FileThread().start();
            return false;
        });
    }

    @OnClick(R.id.ib_back_mvp)
    public void initBack() {
        onBackPressed();
    }

    private void initConfigure() {
        // The adapter is created before the first fetch; items reach it later through addData in
        // onNext.
        mAdapter = new MechanismVIPPosterAdapter(R.layout.item_share_cover_material, mDatas);
        id_rv_cover_material_psm.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.HORIZONTAL,
                false));
        id_rv_cover_material_psm.setAdapter(mAdapter);

        initAllVIPPoster();
    }

    /**
     * Fetches the next page while page is below pageCount. For example, page 1 of 3 becomes page 2
     * and is requested. Otherwise it calls ifShowMore(true) on the adapter and makes no request.
     */
    public void initLoadMoreData() {
        if (pageCount > page) {
            ++page;
            initAllVIPPoster();
        } else {
            mAdapter.ifShowMore(true);
        }
    }

    /**
     * Stores the URL before checking it. A non-empty URL updates the adapter's selection and
     * regenerates the poster. An empty one, such as a padding placeholder, shows a toast, and no
     * new bitmap is made.
     */
    public void itemClick(String image, int itemPosition) {
        MechanismVIPPosterActivity.this.image = image;
        if (!TextUtils.isEmpty(image)) {
            mAdapter.clearSelection(itemPosition);
            initPosterGenerate();
        } else {
            ToastUtil.showCustomToast(MechanismVIPPosterActivity.this,
                    "更多海报敬请期待",
                    getResources().getColor(R.color.toast_color_correct));
        }
    }

    /**
     * Sends a request only when a token is stored; without one, nothing is requested and the list
     * stays as it is.
     */
    private void initAllVIPPoster() {
        HashMap map = new HashMap<>();

        if (!TextUtils.isEmpty(SharedPreferencesUtil.getToken(MechanismVIPPosterActivity.this,
                true))) {

            Novate novate = new Novate.Builder(MechanismVIPPosterActivity.this)
                    .addParameters(map)
                    .baseUrl(RequestPath.SERVER_PATH)
                    .addHeader(AppUtils.getHeader(MechanismVIPPosterActivity.this))
                    .addCache(false)
                    .addLog(false)
                    .build();

            // The path joins the stored mechanism id with the current page. For example, page 2
            // ends in "/16?page=2".
            novate.get("/v1/posters/partner/"
                            + SharedPreferencesUtil.getMechanismId(MechanismVIPPosterActivity.this)
                            + "/16?page=" + page, map,
                    new BaseSubscriber<ResponseBody>(MechanismVIPPosterActivity.this) {
                        @Override
                        public void onError(com.tamic.novate.Throwable e) {
                            // Errors are only logged, and the list and the blank view are left as
                            // they were.
                            LogUtils.e("--  vip海报 列表---onError" + e);
                        }

                        @Override
                        public void onNext(ResponseBody responseBody) {
                            try {
                                String result = new String(responseBody.bytes());
                                LogUtils.e("--  vip海报 列表---onNext" + result);

                                JSONObject jsonObject = new JSONObject(result);

                                JSONObject dataObject = jsonObject.getJSONObject("data");
                                // pageCount is refreshed from every response and drives
                                // initLoadMoreData. A missing data object or pageCount throws
                                // JSONException, which the catch below swallows.
                                pageCount = dataObject.getInt("pageCount");

                                // optJSONArray gives null when "item" is absent or not an array,
                                // and that takes the same path as an empty array.
                                JSONArray array = dataObject.optJSONArray("item");
                                mDatas = new ArrayList<>();

                                if (array != null && array.length() > 0) {
                                    id_ll_blank_page_poster.setVisibility(View.GONE);
                                    id_ll_material_cover.setVisibility(View.VISIBLE);

                                    for (int i = 0; i < array.length(); i++) {
                                        JSONObject object = array.getJSONObject(i);
                                        ShopInvitePoster shopInvitePoster = new ShopInvitePoster();
                                        // Each entry needs "pid" and "images". getString throws on
                                        // a missing key, which abandons the whole page, and none
                                        // of its items reach the adapter.
                                        shopInvitePoster.setId(object.getString("pid"));
                                        shopInvitePoster.setImages(object.getString("images"));
                                        mDatas.add(shopInvitePoster);
                                    }

                                    // Only the first page pads the list, picks a default
                                    // background and starts generation. Later pages are just
                                    // appended.
                                    if (page == 1) {
                                        // A single poster is padded with two empty placeholders
                                        if (mDatas.size() == 1) {
                                            // For example, one poster becomes a list of three,
                                            // where the last two have empty images that itemClick
                                            // treats as placeholders.
                                            for (int i = 0; i < 2; i++) {
                                                ShopInvitePoster shopInvitePoster = new ShopInvitePoster();
                                                shopInvitePoster.setImages("");
                                                mDatas.add(shopInvitePoster);
                                            }
                                        }

                                        if (mDatas.size() > 0) {
                                            // The first entry's image becomes the initial
                                            // selection, and the poster is generated from it.
                                            image = mDatas.get(0).getImages();
                                            initPosterGenerate();
                                        } else {
                                            id_ll_material_cover.setVisibility(View.GONE);
                                            id_ll_blank_page_poster.setVisibility(View.VISIBLE);
                                        }
                                    }

                                    // Appends this page to the adapter's existing items;
                                    // notifyDataSetChanged then redraws the whole list.
                                    mAdapter.addData(mDatas);
                                    mAdapter.notifyDataSetChanged();
                                } else {
                                    // An empty first page swaps the list for the blank view. An
                                    // empty later page only marks the end of the list.
                                    if (page == 1) {
                                        id_ll_material_cover.setVisibility(View.GONE);
                                        id_ll_blank_page_poster.setVisibility(View.VISIBLE);
                                    } else {
                                        mAdapter.ifShowMore(true);
                                    }
                                }
                            } catch (IOException | JSONException e) {
                                // IO errors while reading the body and JSON errors are printed and
                                // otherwise ignored.
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }

    /**
     * Skips everything for an empty image. Otherwise it shows the loading dialog, shows or hides
     * the avatar frame from ifCheck, and starts the Glide loads. After a fixed 2000 ms it
     * snapshots id_fl_column_poster_sps into mPosterBit and the preview. The capture takes
     * whatever the layout shows at that moment.
     */
    private void initPosterGenerate() {
        if (!TextUtils.isEmpty(image)) {
            ProgressDialog.getInstance().show(MechanismVIPPosterActivity.this, "正在加载");
            if (ifCheck) {
                id_fl_column_head_sm.setVisibility(View.VISIBLE);

                // DiskCacheStrategy.NONE keeps Glide from writing these images to its disk cache.
                Glide.with(this)
                        .load(SharedPreferencesUtil.getAvatar(MechanismVIPPosterActivity.this))
                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
                        .into(id_riv_column_header);
            } else {
                id_fl_column_head_sm.setVisibility(View.GONE);
            }

            Glide.with(this)
                    .load(image)
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
                    .into(id_iv_column_background_sps);

            // Give the images time to load before capturing the poster layout
            new Handler().postDelayed(() -> {
                // The view fields are null once unbind has run, so the delayed task checks them
                // before drawing. The dialog is dismissed only when the preview view is still set.
                if (id_fl_column_poster_sps != null) {
                    mPosterBit = createBitmapFromView(id_fl_column_poster_sps);
                    if (id_iv_poster_image_nd != null) {
                        id_iv_poster_image_nd.setImageBitmap(mPosterBit);
                        ProgressDialog.getInstance().initDismissSuccess1();
                    }
                }
            }, 2000);
        }
    }

    /**
     * Both bound clicks arrive here and are told apart by view id.
     */
    @OnClick({R.id.id_cb_column_display_head, R.id.id_tv_weixin_share_column})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_cb_column_display_head:
                // Flips ifCheck, the avatar frame's visibility and the checkbox icon together,
                // then regenerates so the snapshot matches the new state.
                if (ifCheck) {
                    id_fl_column_head_sm.setVisibility(View.GONE);
                    ifCheck = false;
                    id_cb_column_display_head.setButtonDrawable(R.mipmap.column_not_selected);
                } else {
                    id_fl_column_head_sm.setVisibility(View.VISIBLE);
                    ifCheck = true;
                    id_cb_column_display_head.setButtonDrawable(R.mipmap.column_pitch_on);
                }
                initPosterGenerate();
                break;
            case R.id.id_tv_weixin_share_column:
                // Sharing needs a captured poster, so a click before the first capture does
                // nothing. The same bitmap serves as both the image and its thumbnail.
                if (mPosterBit != null) {
                    UMImage umImage = new UMImage(MechanismVIPPosterActivity.this, mPosterBit);
                    umImage.setThumb(new UMImage(MechanismVIPPosterActivity.this, mPosterBit));

                    new ShareImgDialog(MechanismVIPPosterActivity.this,
                            MechanismVIPPosterActivity.this,
                            umImage,
                            0)
                            .builder()
                            .setCancelable(true)
                            .setCanceledOnTouchOutside(true)
                            .show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * For an ImageView holding a BitmapDrawable, this returns that drawable's own bitmap. Any
     * other view is drawn into a new ARGB_8888 bitmap of its current size. That view must already
     * be laid out with non-zero width and height, because Bitmap.createBitmap rejects zero
     * dimensions.
     */
    public static Bitmap createBitmapFromView(View view) {
        if (view instanceof ImageView) {
            Drawable drawable = ((ImageView) view).getDrawable();
            if (drawable instanceof BitmapDrawable) {
                return ((BitmapDrawable) drawable).getBitmap();
            }
        }

        view.clearFocus();
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);

        if (null != bitmap) {
            Canvas canvas = new Canvas(bitmap);
            view.draw(canvas);
            // Detaches the bitmap from the canvas once drawing is done; the bitmap keeps the drawn
            // pixels.
            canvas.setBitmap(null);
        }

        return bitmap;
    }

    /**
     * Writes mPosterBit to a PNG whose name carries the current time, through AppUtils.saveBitmap.
     * On success it sends message 0 so the toast is shown on the handler's thread. Exceptions are
     * only printed.
     */
    class FileThread extends Thread {
        @Override
        public void run() {
            super.run();

            try {
                boolean saved = AppUtils.saveBitmap(MechanismVIPPosterActivity.this,
                        mPosterBit,
                        "poster" + System.currentTimeMillis() + ".png");
                if (saved) {
                    handler.sendEmptyMessage(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Created when the activity is, so it runs on the main thread and can show toasts for
     * FileThread. Only message 0 is handled.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                ToastUtil.showCustomToast(MechanismVIPPosterActivity.this,
                        "保存成功",
                        getResources().getColor(R.color.toast_color_correct));
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After the base handling, every activity result is passed on to UMShareAPI.
        UMShareAPI.get(MechanismVIPPosterActivity.this)
                .onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases what UMShareAPI holds for this activity, after the base teardown.
        UMShareAPI.get(MechanismVIPPosterActivity.this).release();
    }
}
