/*
 * Loads a list of poster templates from the server, shows them in a horizontal list, and builds a
 * shareable poster image from the selected template. The template's type picks one of two layouts.
 * Type "1" gets a background image and a QR code. Any other type gets VIP price text taken from
 * the launching intent, plus a QR code. After a fixed 2-second delay, the filled layout is drawn
 * into mPosterBit and shown as a preview. A long press saves that bitmap on a worker thread and
 * reports back through the handler, and the share button passes it to ShareImgDialog.
 */
package com.galvotia.view.find;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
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

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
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
 * describe: 机构s+海报
 */
public class MechanismSVipPosterActivity extends BaseActivity {

    @BindView(R.id.id_ll_blank_page_poster)
    LinearLayout id_ll_blank_page_poster;

    @BindView(R.id.id_rv_cover_material_psm)
    RecyclerView id_rv_cover_material_psm;

    @BindView(R.id.id_fl_poster_column_display)
    FrameLayout id_fl_poster_column_display;

    @BindView(R.id.id_iv_poster_image_nd)
    ImageView id_iv_poster_image_nd;

    @BindView(R.id.id_iv_qrcode_nd)
    ImageView id_iv_qrcode_nd;

    @BindView(R.id.id_iv_column_background_sps)
    ImageView id_iv_column_background_sps;

    @BindView(R.id.id_ll_material_cover)
    LinearLayout id_ll_material_cover;

    @BindView(R.id.id_fl_column_poster_sps)
    FrameLayout id_fl_column_poster_sps;

    @BindView(R.id.id_fl_column_head_sm)
    FrameLayout id_fl_column_head_sm;

    @BindView(R.id.id_riv_column_header)
    RoundImageView id_riv_column_header;

    @BindView(R.id.id_cb_column_display_head)
    CheckBox id_cb_column_display_head;

    @BindView(R.id.id_tv_vip_tips)
    TextView id_tv_vip_tips;

    @BindView(R.id.id_tv_vip_price)
    TextView id_tv_vip_price;

    @BindView(R.id.id_tv_vip_open_number)
    TextView id_tv_vip_open_number;

    @BindView(R.id.id_tv_mechanism_vip_price)
    TextView id_tv_mechanism_vip_price;

    @BindView(R.id.id_tv_original_price_mv)
    TextView id_tv_original_price_mv;

    @BindView(R.id.id_iv_qr_code_vip)
    ImageView id_iv_qr_code_vip;

    @BindView(R.id.id_tv_vip_time_limit)
    TextView id_tv_vip_time_limit;

    @BindView(R.id.id_fl_mechanism_vip_poster)
    FrameLayout id_fl_mechanism_vip_poster;

    @BindView(R.id.id_fl_column_head_vip)
    FrameLayout id_fl_column_head_vip;

    @BindView(R.id.id_riv_column_header_vip)
    RoundImageView id_riv_column_header_vip;

    /**
     * Template list built from the server response; it stays null until that response arrives.
     * When only one template comes back, it is padded with two empty placeholders.
     */
    private List<ShareMaterial> mSharePoster;
    private ShareCoverAdapter shareCoverAdapter;
    /**
     * Image URL of the selected template; it is loaded as the background of the type "1" layout.
     */
    private String content;
    /**
     * Type of the selected template: "1" selects the image layout, any other value the VIP price
     * layout, and null makes initPosterGenerate return at once.
     */
    private String type;
    /**
     * Avatar toggle, read on every regeneration to show or hide the avatar frame of whichever
     * layout is in use.
     */
    private boolean ifCheck = false;
    /**
     * Latest poster snapshot, set only by the delayed capture in initPosterGenerate; the preview,
     * save and share actions all read it and do nothing useful while it is null.
     */
    private Bitmap mPosterBit;
    /**
     * Intent extras, read once in initView and used only by the non-"1" layout's price and count
     * texts.
     */
    private String alias;
    private String apply_num;
    private String total_price;
    private String price;
    private String promotion_price;
    private String is_have_promotion;

    @Override
    public int getLayoutId() {
        return R.layout.activity_agent_poster_img;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        AppUtils.getAuthMember(this, "share_url");

        Intent intent = getIntent();
        // All six extras are strings; a missing extra leaves the field null.
        alias = intent.getStringExtra("alias");
        apply_num = intent.getStringExtra("apply_num");
        total_price = intent.getStringExtra("total_price");
        price = intent.getStringExtra("price");
        promotion_price = intent.getStringExtra("promotion_price");
        is_have_promotion = intent.getStringExtra("is_have_promotion");

        //中划线
        id_tv_original_price_mv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        // Starts the asynchronous list request; the adapter below starts with mSharePoster still
        // null, and the response later replaces its data through setNewData.
        initAgentPoster();

        // A long press on the preview writes the current snapshot to storage off the main thread;
        // returning false leaves the event unconsumed.
        id_fl_poster_column_display.setOnLongClickListener(view -> {
            new FileThread().start();
            return false;
        });

        shareCoverAdapter = new ShareCoverAdapter(R.layout.item_share_cover_material, mSharePoster);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        id_rv_cover_material_psm.setLayoutManager(linearLayoutManager);
        id_rv_cover_material_psm.setAdapter(shareCoverAdapter);

        // Placeholder entries have empty content, so tapping one only shows a toast. Tapping a
        // real entry moves the selection highlight and rebuilds the poster for that template.
        shareCoverAdapter.setOnItemClickListener((adapter, view, position) -> {

            content = shareCoverAdapter.getData().get(position).getContent();
            type = shareCoverAdapter.getData().get(position).getType();
            if (!TextUtils.isEmpty(content)) {
                shareCoverAdapter.clearSelection(position);
                shareCoverAdapter.notifyDataSetChanged();
                initPosterGenerate();
            } else {
                ToastUtil.showCustomToast(this, "更多海报敬请期待", getResources().getColor(R.color.toast_color_correct));
            }
        });
    }

    /**
     * 机构vip海报列表
     */
    public void initAgentPoster() {

        // The map is empty, so the request carries no extra parameters.
        HashMap<String, Object> map = new HashMap<>();

        Novate novate = new Novate.Builder(this)
                .addParameters(map)
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addHeader(AppUtils.getHeader(this))
                .addCache(false)
                .addLog(false)
                .build();

        String apiPath = "/api/api/mechanism_vip/posters";

        novate.get(apiPath, map, new BaseSubscriber<ResponseBody>(MechanismSVipPosterActivity.this) {

            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("LIJIE", "--  svip海报 列表---onError" + e.getCode());
            }

            @Override
            public void onNext(ResponseBody body) {
                try {
                    String json = new String(body.bytes());
                    LogUtils.e("--  svip海报 列表---onNext" + json);
                    JSONObject jsonObject = new JSONObject(json);
                    int code = jsonObject.getInt("code");

                    // Any code other than 200 leaves the current views unchanged.
                    if (code == 200) {
                        JSONArray array = jsonObject.optJSONArray("data");
                        if (array != null && array.length() > 0) {
                            mSharePoster = new ArrayList<>();

                            id_ll_blank_page_poster.setVisibility(View.GONE);
                            id_ll_material_cover.setVisibility(View.VISIBLE);

                            for (int i = 0; i < array.length(); i++) {
                                JSONObject object = array.getJSONObject(i);
                                ShareMaterial coverBean = new ShareMaterial();

                                coverBean.setId(object.getString("id"));
                                coverBean.setContent(object.getString("images"));
                                coverBean.setType(object.getString("type"));
                                mSharePoster.add(coverBean);
                            }

                            // A single template becomes three list items, for example 1 real + 2
                            // placeholders. The placeholders have empty content and a null type.
                            if (mSharePoster.size() == 1) {
                                for (int i = 0; i < 2; i++) {
                                    ShareMaterial coverBean1 = new ShareMaterial();
                                    coverBean1.setContent("");
                                    mSharePoster.add(coverBean1);
                                }
                            }
                            shareCoverAdapter.setNewData(mSharePoster);

                            // The first template is auto-selected and rendered, so a poster
                            // appears without any user tap.
                            if (mSharePoster.size() > 0) {
                                content = mSharePoster.get(0).getContent();
                                type = mSharePoster.get(0).getType();

                                initPosterGenerate();
                            } else {
                                id_ll_material_cover.setVisibility(View.GONE);
                                id_ll_blank_page_poster.setVisibility(View.VISIBLE);
                            }

                        } else {
                            // A missing or empty data array swaps the material list for the
                            // blank-page view.
                            id_ll_material_cover.setVisibility(View.GONE);
                            id_ll_blank_page_poster.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 海报生成
     */
    private void initPosterGenerate() {
        if (type == null) {
            return;
        }
        // The loading dialog is shown before either branch, and is dismissed from inside the
        // delayed capture.
        ProgressDialog.getInstance().show(this, "正在加载");

        // Literal-first comparison is not needed here because null type already returned above.
        if (type.equals("1")) {
            // The QR code is generated into this layout's own QR view, which is separate from the
            // VIP layout's.
            initMaterialData(id_iv_qrcode_nd);

            // With empty content, neither the background, the avatar nor the snapshot is produced
            // for this layout.
            if (!TextUtils.isEmpty(content)) {
                if (ifCheck) {
                    id_fl_column_head_sm.setVisibility(View.VISIBLE);
                    Glide.with(this)
                            .load(SharedPreferencesUtil.getAvatar(this))
                            .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
                            .into(id_riv_column_header);

                } else {
                    id_fl_column_head_sm.setVisibility(View.GONE);
                }

                Glide.with(this)
                        .load(content)
                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
                        .into(id_iv_column_background_sps);

                // The 2000 ms delay gives Glide and the QR worker thread time to fill their views
                // before the layout is drawn. Anything that finishes later is missing from the
                // snapshot. The null checks cover views cleared by unbind if the activity is gone
                // by then.
                new Handler().postDelayed(() -> {
                    if (id_fl_column_poster_sps != null) {
                        //创建位图,此bitmap是view中内容的截图
                        mPosterBit = createBitmapFromView(id_fl_column_poster_sps);
                        if (id_iv_poster_image_nd != null) {
                            id_iv_poster_image_nd.setImageBitmap(mPosterBit);
                            ProgressDialog.getInstance().initDismissSuccess1();
                        }
                    }
                }, 2000);
            }
        } else {
            // Non-"1" types fill the VIP layout: avatar, tip text, total price with a trailing
            // "+", and the open count.
            initMaterialData(id_iv_qr_code_vip);

            if (ifCheck) {
                id_fl_column_head_vip.setVisibility(View.VISIBLE);
                Glide.with(this)
                        .load(SharedPreferencesUtil.getAvatar(this))
                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
                        .into(id_riv_column_header_vip);

            } else {
                id_fl_column_head_vip.setVisibility(View.GONE);
            }

            id_tv_vip_tips.setText(alias);
            id_tv_vip_price.setText("￥" + total_price + "+");
            id_tv_vip_open_number.setText(apply_num + "人已开通");

            id_tv_mechanism_vip_price.setText(price);
            // An empty or "0" promotion flag hides the original price and the time-limit label,
            // leaving price as the main figure. Otherwise promotion_price replaces it, and price
            // moves to the struck-through original text. For example, price "199" and
            // promotion_price "99" show 99 and "原价￥199".
            if (TextUtils.isEmpty(is_have_promotion) || is_have_promotion.equals("0")) {
                id_tv_original_price_mv.setVisibility(View.GONE);
                id_tv_vip_time_limit.setVisibility(View.GONE);
            } else {
                id_tv_mechanism_vip_price.setText(promotion_price);
                id_tv_original_price_mv.setText("原价￥" + price);
                id_tv_vip_time_limit.setVisibility(View.VISIBLE);
            }

            // The same 2-second capture as the type "1" branch, taken from the VIP layout instead.
            new Handler().postDelayed(() -> {
                ProgressDialog.getInstance().initDismissSuccess1();
                //创建位图,此bitmap是view中内容的截图
                mPosterBit = createBitmapFromView(id_fl_mechanism_vip_poster);
                if (id_iv_poster_image_nd != null) {
                    id_iv_poster_image_nd.setImageBitmap(mPosterBit);
                    ProgressDialog.getInstance().initDismissSuccess1();
                }
            }, 2000);
        }
    }

    /**
     * 二维码以及要生成二维码的链接数据
     */
    private void initMaterialData(ImageView codeImg) {

        // The share link encoded in the QR code comes from AppUtils. The file name is unique per
        // call because it includes the current time in milliseconds.
        String mUrl = AppUtils.getShareHomePage(this, "vip/index?group_id=", "&share=");
        String savePath = AppUtils.getFileRoot(this) + File.separator + "qr_" + System.currentTimeMillis() + ".jpg";

        //创建二维码
        new Thread(() -> {
            boolean success = QRCodeUtil.createQRImage(mUrl, (int) getResources().getDimension(R.dimen.widget_size_89),
                    (int) getResources().getDimension(R.dimen.widget_size_89), null, savePath);
            if (success) {
                runOnUiThread(() -> {
                    codeImg.setImageBitmap(BitmapFactory.decodeFile(savePath));
                });
            }
        }).start();
    }

    @OnClick({R.id.id_cb_column_display_head, R.id.id_ib_back_sm, R.id.id_tv_weixin_share_column})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_ib_back_sm://返回
                onBackPressed();
                break;
            case R.id.id_cb_column_display_head://是否展示头像

                // Flips ifCheck, swaps the checkbox drawable, and regenerates so the next snapshot
                // includes or omits the avatar. Only the type "1" avatar frame is toggled here;
                // the VIP frame follows ifCheck inside initPosterGenerate.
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
            case R.id.id_tv_weixin_share_column://分享
                // Share only acts after a snapshot exists; the same bitmap serves as both the
                // image and its thumbnail.
                if (mPosterBit != null) {
                    UMImage image = new UMImage(this, mPosterBit);//本地资源
                    UMImage thumb = new UMImage(this, mPosterBit);//本地资源
                    image.setThumb(thumb);
                    new ShareImgDialog(this, this, image, 0)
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
     * 保存图片获取view缓存
     */
    public static Bitmap createBitmapFromView(View view) {
        if (view instanceof ImageView) {
            Drawable drawable = ((ImageView) view).getDrawable();
            if (drawable instanceof BitmapDrawable) {
                return ((BitmapDrawable) drawable).getBitmap();
            }
        }

        // Focus is cleared before drawing so a focus state is not rendered into the image.
        view.clearFocus();
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        if (null != bitmap) {
            Canvas canvas = new Canvas(bitmap);
            view.draw(canvas);
            // Detaching the bitmap leaves the canvas no longer pointing at it once drawing is
            // done.
            canvas.setBitmap(null);
        }
        return bitmap;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to the share SDK so it can finish share flows that returned to
        // this activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the share SDK's resources tied to this activity after the normal teardown.
        UMShareAPI.get(this).release();
    }

    /**
     * 保存图片
     */
    class FileThread extends Thread {

        @Override
        public void run() {
            super.run();
            try {
                if (AppUtils.saveBitmap(MechanismSVipPosterActivity.this, mPosterBit, "poster" + System.currentTimeMillis() + ".png")) {
                    handler.sendEmptyMessage(1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The handler is created during construction on the main thread, so handleMessage and its
     * toast run on the main thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                ToastUtil.showCustomToast(MechanismSVipPosterActivity.this, "保存成功", getResources().getColor(R.color.toast_color_correct));
            }
        }
    };
}
