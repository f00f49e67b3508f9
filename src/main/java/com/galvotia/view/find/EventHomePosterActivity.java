/*
 * Lets the user pick a poster template for the activity whose id comes from the "activity_id"
 * intent extra. The chosen poster is rendered with an optional avatar and a QR code that links to
 * the activity's share page, and it can be shared, saved by long press, and its share text copied.
 * initView starts QR generation when an "event_home" event arrives and then calls initConfigure,
 * which sets up the horizontal template list and fetches page 1. On page 1 the response selects
 * the first poster. initPosterGenerate loads the chosen images and, after a delay, snapshots the
 * poster frame into mPosterBit, and that bitmap is what is displayed, shared and saved. The state
 * shared across these steps is the current image URL, the avatar toggle ifCheck, the snapshot, and
 * page/pageCount.
 */
package com.galvotia.view.find;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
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

public class EventHomePosterActivity extends BaseActivity {

    @BindView(R.id.id_ll_blank_page_poster)
    LinearLayout id_ll_blank_page_poster;
    @BindView(R.id.id_ll_material_cover)
    LinearLayout id_ll_material_cover;
    @BindView(R.id.id_rv_cover_material_psm)
    RecyclerView id_rv_cover_material_psm;
    @BindView(R.id.id_iv_poster_image_nd)
    ImageView id_iv_poster_image_nd;
    @BindView(R.id.id_iv_qrcode_nd)
    ImageView id_iv_qrcode_nd;
    @BindView(R.id.id_fl_poster_column_display)
    FrameLayout id_fl_poster_column_display;
    @BindView(R.id.id_cb_column_display_head)
    CheckBox id_cb_column_display_head;
    @BindView(R.id.id_tv_weixin_share_column)
    TextView id_tv_weixin_share_column;
    @BindView(R.id.id_fl_column_head_sm)
    FrameLayout id_fl_column_head_sm;
    @BindView(R.id.id_riv_column_header)
    RoundImageView id_riv_column_header;
    @BindView(R.id.id_fl_column_poster_sps)
    FrameLayout id_fl_column_poster_sps;
    @BindView(R.id.id_iv_column_background_sps)
    ImageView id_iv_column_background_sps;
    @BindView(R.id.id_rl_copy_event_poster)
    RelativeLayout id_rl_copy_event_poster;
    @BindView(R.id.id_tv_copy_share_poster)
    TextView id_tv_copy_share_poster;
    @BindView(R.id.id_tv_copy_activity_text)
    TextView id_tv_copy_activity_text;

    /**
     * Snapshot from the last initPosterGenerate run. It is null until the first snapshot is taken,
     * so sharing does nothing before then.
     */
    private Bitmap mPosterBit;
    /**
     * Avatar toggle flipped by the checkbox; initPosterGenerate reads it to show or hide the
     * avatar.
     */
    private boolean ifCheck = false;
    private int page = 1;
    private int pageCount;
    /**
     * image holds the URL of the poster being rendered. It is set from the first item of page 1 or
     * from the clicked item.
     */
    private String image, activity_id;
    private MechanismVIPPosterAdapter mAdapter;
    private List<ShopInvitePoster> mDatas;

    @Override
    public void initView() {
        activity_id = getIntent().getStringExtra("activity_id");

        //生成分享页二维码
        AppUtils.getAuthMember(this, "event_home");
        LiveEventBus.get("event_home").observe(this, o -> {
            // The share link is built from the activity id path plus two query fragments passed to
            // AppUtils.getShareHomePage.
            String homePage = AppUtils.getShareHomePage(
                    EventHomePosterActivity.this,
                    "order/activity?id=" + activity_id + "&group_id=",
                    "&share_uid=");

            // The timestamp in the name gives each QR image its own file under the app's file
            // root.
            String filename = AppUtils.getFileRoot(EventHomePosterActivity.this) + File.separator + "qr_" + System.currentTimeMillis() + ".jpg";
            // Encoding and writing the QR image run on a background thread; the decoded bitmap is
            // set through runOnUiThread because views may only be touched on the UI thread.
            new Thread(() -> {
                boolean success = QRCodeUtil.createQRImage(homePage,
                        (int) getResources().getDimension(R.dimen.widget_size_89),
                        (int) getResources().getDimension(R.dimen.widget_size_89),
                        null,
                        filename);
                if (success) {
                    runOnUiThread(() -> id_iv_qrcode_nd.setImageBitmap(BitmapFactory.decodeFile(filename)));
                }
            }).start();
        });

        initConfigure();

        //长按图片保存
        id_fl_poster_column_display.setOnLongClickListener(v -> {
            // Saving runs off the UI thread. A failed save shows no message.
            FileThread thread = new FileThread();
            thread.start();
            // Returning false leaves the long click unconsumed.
            return false;
        });
    }

    private void initConfigure() {
        // The adapter is created before any poster data has been fetched; rows arrive later
        // through addData.
        mAdapter = new MechanismVIPPosterAdapter(R.layout.item_share_cover_material, mDatas);
        id_rv_cover_material_psm.setLayoutManager(new LinearLayoutManager(EventHomePosterActivity.this, LinearLayoutManager.HORIZONTAL, false));
        id_rv_cover_material_psm.setAdapter(mAdapter);

        initEventHomePoster();
    }

    /**
     * Fetches the next page only while pageCount is greater than page. For example, with pageCount
     * 3 and page 3 it marks the list as having no more.
     */
    public void initLoadMoreData() {
        if (pageCount > page) {
            page++;
            initEventHomePoster();
        } else {
            mAdapter.ifShowMore(true);
        }
    }

    /**
     * Reads the URL and share text from the adapter's accumulated data at the clicked position. An
     * entry with an empty image, such as the placeholders added on page 1, shows a toast instead
     * of rendering.
     */
    public void itemClick(int position) {
        image = mAdapter.getData().get(position).getImages();
        String text = mAdapter.getData().get(position).getShare_data();

        if (!TextUtils.isEmpty(image)) {
            mAdapter.clearSelection(position);

            initPosterGenerate();

            if (!TextUtils.isEmpty(text)) {
                id_rl_copy_event_poster.setVisibility(View.VISIBLE);
                id_tv_copy_activity_text.setText(text);
            } else {
                id_rl_copy_event_poster.setVisibility(View.GONE);
            }
        } else {
            ToastUtil.showCustomToast(EventHomePosterActivity.this, "更多海报敬请期待",
                    getResources().getColor(R.color.toast_color_correct));
        }
    }

    private void initEventHomePoster() {
        // The request is made only when a token is stored; otherwise nothing loads and the layout
        // keeps its initial visibility.
        if (!TextUtils.isEmpty(SharedPreferencesUtil.getToken(EventHomePosterActivity.this, true))) {
            HashMap<String, Object> parameters = new HashMap<>();
            Novate novate = new Novate.Builder(EventHomePosterActivity.this)
                    .addParameters(parameters)
                    .baseUrl(RequestPath.SERVER_PATH)
                    .addHeader(AppUtils.getHeader(EventHomePosterActivity.this))
                    .addCache(false)
                    .addLog(false)
                    .build();

            novate.get("/v1/actives/get-poster/" + activity_id + "?page=" + page, parameters, new BaseSubscriber<ResponseBody>(EventHomePosterActivity.this) {

                @Override
                public void onError(com.tamic.novate.Throwable e) {
                    LogUtils.e("--  活动海报 列表---onError" + e);
                }

                @Override
                public void onNext(ResponseBody responseBody) {
                    try {
                        String str = new String(responseBody.bytes());
                        LogUtils.e("--  活动海报 列表---" + "onNext" + str);
                        JSONObject object = new JSONObject(str);
                        JSONObject data_obj = object.getJSONObject("data");
                        pageCount = data_obj.getInt("pageCount");
                        JSONArray item_json = data_obj.optJSONArray("item");
                        // mDatas is replaced with each response, so it holds only the latest page,
                        // while the adapter accumulates all pages. itemClick indexes the adapter's
                        // data by adapter position.
                        mDatas = new ArrayList<>();
                        if (item_json != null && item_json.length() > 0) {
                            id_ll_blank_page_poster.setVisibility(View.GONE);
                            id_ll_material_cover.setVisibility(View.VISIBLE);

                            for (int i = 0; i < item_json.length(); i++) {
                                JSONObject json = item_json.getJSONObject(i);
                                ShopInvitePoster p = new ShopInvitePoster();
                                p.setId(json.getString("id"));
                                p.setImages(json.getString("images"));
                                p.setShare_data(json.getString("share_data"));
                                mDatas.add(p);
                            }

                            // Page 1 with exactly one poster gets two placeholders with empty
                            // image and share text, giving three entries. Clicking a placeholder
                            // leads to the toast in itemClick.
                            if (page == 1) {
                                if (mDatas.size() == 1) {
                                    for (int i = 0; i < 2; i++) {
                                        ShopInvitePoster promotePoster = new ShopInvitePoster();
                                        promotePoster.setImages("");
                                        promotePoster.setShare_data("");

                                        mDatas.add(promotePoster);
                                    }
                                }

                                if (mDatas.size() > 0) {
                                    // The first poster becomes the default selection and is
                                    // rendered straight away.
                                    image = mDatas.get(0).getImages();
                                    String text = mDatas.get(0).getShare_data();

                                    if (!TextUtils.isEmpty(text)) {
                                        id_rl_copy_event_poster.setVisibility(View.VISIBLE);
                                        id_tv_copy_activity_text.setText(text);
                                    } else {
                                        id_rl_copy_event_poster.setVisibility(View.GONE);
                                    }

                                    initPosterGenerate();
                                } else {
                                    id_ll_material_cover.setVisibility(View.GONE);
                                    id_ll_blank_page_poster.setVisibility(View.VISIBLE);
                                }
                            }

                            // Appends this page to the adapter, so the adapter holds all pages
                            // loaded so far.
                            mAdapter.addData(mDatas);
                            mAdapter.notifyDataSetChanged();
                        } else {
                            // An empty first page shows the blank page; an empty later page only
                            // marks the list as having no more.
                            if (page == 1) {
                                id_ll_material_cover.setVisibility(View.GONE);
                                id_ll_blank_page_poster.setVisibility(View.VISIBLE);
                            } else {
                                mAdapter.ifShowMore(true);
                            }
                        }
                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    private void initPosterGenerate() {
        // The loading dialog is shown only when there is an image to render.
        if (!TextUtils.isEmpty(image)) {
            ProgressDialog.getInstance().show(EventHomePosterActivity.this, "正在加载");
            if (ifCheck) {
                id_fl_column_head_sm.setVisibility(View.VISIBLE);
                Glide.with(EventHomePosterActivity.this)
                        .load(SharedPreferencesUtil.getAvatar(EventHomePosterActivity.this))
                        .apply(new RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.NONE))
                        .into(id_riv_column_header);
            } else {
                id_fl_column_head_sm.setVisibility(View.GONE);
            }

            Glide.with(EventHomePosterActivity.this)
                    .load(image)
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.NONE))
                    .into(id_iv_column_background_sps);

            // Glide loads asynchronously, and the snapshot is taken 2000 ms later without waiting
            // for those loads, so it captures whatever the frame shows at that moment.
            new Handler().postDelayed(() -> {
                // The null checks cover bound fields that have been cleared before the delay ends.
                // The loading dialog is dismissed only after the snapshot has been placed in the
                // preview.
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

    @OnClick({R.id.id_ib_back_sm, R.id.id_cb_column_display_head, R.id.id_tv_weixin_share_column, R.id.id_tv_copy_share_poster})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_ib_back_sm:
                onBackPressed();
                break;
                
            case R.id.id_cb_column_display_head:
                // Toggling flips ifCheck and the checkbox drawable, then re-renders so the new
                // snapshot includes or leaves out the avatar.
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
                // Sharing is offered only once a snapshot exists, and the same bitmap is also used
                // as the thumbnail.
                if (mPosterBit != null) {
                    UMImage image = new UMImage(EventHomePosterActivity.this, mPosterBit);
                    image.setThumb(new UMImage(EventHomePosterActivity.this, mPosterBit));

                    new ShareImgDialog(EventHomePosterActivity.this, EventHomePosterActivity.this, image, 0)
                            .builder().setCancelable(true).setCanceledOnTouchOutside(true).show();
                }
                break;
                
            case R.id.id_tv_copy_share_poster:
                // The toast appears only when the copy reports success.
                if (AppUtils.copy(EventHomePosterActivity.this, id_tv_copy_activity_text.getText().toString())) {
                    ToastUtil.showCustomToast(EventHomePosterActivity.this, "复制成功",
                            getResources().getColor(R.color.toast_color_correct));
                }
                break;
        }
    }

    /**
     * An ImageView holding a BitmapDrawable returns that drawable's own bitmap. Any other view is
     * drawn into a new ARGB_8888 bitmap of its current size. Bitmap.createBitmap throws for a zero
     * width or height, so the view must already be laid out.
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

        if (bitmap != null) {
            Canvas canvas = new Canvas(bitmap);
            view.draw(canvas);
            // Detaches the bitmap from the canvas once drawing is done.
            canvas.setBitmap(null);
        }

        return bitmap;
    }

    /**
     * The handler is created with the constructing thread's looper, which is the UI thread for an
     * activity, so FileThread can post what = 0 here to show the toast on the UI thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                ToastUtil.showCustomToast(EventHomePosterActivity.this, "保存成功",
                        getResources().getColor(R.color.toast_color_correct));
            }
        }
    };

    /**
     * Saves whatever mPosterBit holds when the thread runs, under a timestamped .png name. Any
     * exception is only printed.
     */
    class FileThread extends Thread {
        @Override
        public void run() {
            super.run();
            try {
                boolean ifSuc = AppUtils.saveBitmap(EventHomePosterActivity.this, mPosterBit, "poster" + System.currentTimeMillis() + ".png");
                if (ifSuc) {
                    handler.sendEmptyMessage(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the share API so share flows started from ShareImgDialog
        // can complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the share API's resources for this activity.
        UMShareAPI.get(this).release();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_event_home_poster;
    }
}
