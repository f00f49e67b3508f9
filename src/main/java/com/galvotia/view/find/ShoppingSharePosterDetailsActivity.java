/*
 * Builds a shareable product poster from one of two hidden layout styles and shows it as an image
 * preview. Product fields come from the launching intent, and user and organization fields come
 * from SharedPreferencesUtil. Glide loads three images into the chosen layout, and a worker thread
 * writes a QR code to a file. A delayed capture and later recaptures draw the layout into
 * mPosterBit. The field id decides which layout is filled and captured, and it lets late callbacks
 * for an earlier choice be dropped. mPosterBit is what a long press saves and what the share
 * button sends.
 */
package com.galvotia.view.find;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.galvotia.R;
import com.galvotia.base.BaseActivity;
import com.galvotia.util.AppUtils;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.ToastUtil;
import com.galvotia.util.view.ProgressDialog;
import com.galvotia.util.view.QRCodeUtil;
import com.galvotia.util.view.RoundImageView;
import com.galvotia.util.view.ShareImgDialog;
import com.galvotia.view.find.adapter.ShoppingSharePosterAdapter;
import com.galvotia.view.personal.bean.LivePoster;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 生成商品分享海报
 */
public class ShoppingSharePosterDetailsActivity extends BaseActivity {
    /***生成的海报图片*/
    @BindView(R.id.id_iv_poster_image_nd)
    ImageView id_iv_poster_image_nd;
    /***海报格式布局*/
    @BindView(R.id.id_ll_shopping_share_poster_style1)
    LinearLayout id_ll_shopping_share_poster_style1;
    /**
     * Second poster style; whichever of the two layouts matches id is the one drawn into the
     * preview bitmap.
     */
    @BindView(R.id.id_ll_shopping_share_poster_style2)
    LinearLayout id_ll_shopping_share_poster_style2;
    /***海报格式一*/
    @BindView(R.id.id_riv_avatar_ssp_style1)
    RoundImageView id_riv_avatar_ssp_style1;
    @BindView(R.id.id_tv_name_ssp_style1)
    TextView id_tv_name_ssp_style1;
    @BindView(R.id.id_tv_hint_ssp_style1)
    TextView id_tv_hint_ssp_style1;
    @BindView(R.id.id_iv_shopping_cover_ssp_style1)
    ImageView id_iv_shopping_cover_ssp_style1;
    @BindView(R.id.id_tv_shopping_title_ssp_style1)
    TextView id_tv_shopping_title_ssp_style1;
    @BindView(R.id.id_tv_shopping_money_ssp_style1)
    TextView id_tv_shopping_money_ssp_style1;
    @BindView(R.id.id_iv_qr_code_ssp_style1)
    ImageView id_iv_qr_code_ssp_style1;
    @BindView(R.id.id_riv_mechanism_cover_ssp_style1)
    RoundImageView id_riv_mechanism_cover_ssp_style1;
    @BindView(R.id.id_tv_mechanism_name_ssp_style1)
    TextView id_tv_mechanism_name_ssp_style1;
    /***海报格式二*/
    @BindView(R.id.id_riv_avatar_ssp_style2)
    RoundImageView id_riv_avatar_ssp_style2;//头像
    @BindView(R.id.id_tv_name_ssp_style2)
    TextView id_tv_name_ssp_style2;//用户名称
    @BindView(R.id.id_tv_hint_ssp_style2)
    TextView id_tv_hint_ssp_style2;//提示文字
    @BindView(R.id.id_iv_shopping_cover_ssp_style2)
    ImageView id_iv_shopping_cover_ssp_style2;//商品封面
    @BindView(R.id.id_tv_shopping_title_ssp_style2)
    TextView id_tv_shopping_title_ssp_style2;//商品标题
    @BindView(R.id.id_tv_shopping_money_ssp_style2)
    TextView id_tv_shopping_money_ssp_style2;//商品售价
    @BindView(R.id.id_iv_qr_code_ssp_style2)
    ImageView id_iv_qr_code_ssp_style2;//商品二维码
    @BindView(R.id.id_riv_mechanism_cover_ssp_style2)
    RoundImageView id_riv_mechanism_cover_ssp_style2;//机构封面
    @BindView(R.id.id_tv_mechanism_name_ssp_style2)
    TextView id_tv_mechanism_name_ssp_style2;//机构名称
    /***可选择的素材样式*/
    @BindView(R.id.id_rv_cover_material_psm)
    RecyclerView id_rv_cover_material_psm;
    /**
     * Long-pressing this container starts FileThread, which saves the current mPosterBit.
     */
    @BindView(R.id.id_fl_poster_column_display)
    FrameLayout id_fl_poster_column_display;

    /**
     * Holds the two local materials built in initHttpData; an adapter position indexes straight
     * into this list.
     */
    private List<LivePoster> data;//选择素材数据集
    /**
     * Selected material id, "1" or "2". It picks the layout to fill and capture, and
     * recapturePoster compares it with the id a callback was started for.
     */
    private String id;//素材标识
    private String shopping_id;//商品标识
    private String shopping_title;//商品标题
    private String shopping_cover;//商品封面
    private String shopping_money;//商品售价

    /**
     * Latest rendered poster. It is written on the main thread by captures and read by FileThread
     * on its own thread and by onViewClicked. It stays null until the first capture, so sharing
     * does nothing before then.
     */
    private Bitmap mPosterBit;
    /*
     * 海报保存成功提示
     *
     * */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only what == 1 (save succeeded) is handled; any other code is ignored.
            switch (msg.what) {
                case 1:
                    ToastUtil.showCustomToast(ShoppingSharePosterDetailsActivity.this, "保存成功", getResources().getColor(R.color.toast_color_correct));
                    break;
            }
        }
    };

    @OnClick(R.id.id_ib_back_spp)
    public void initBack() {
        onBackPressed();
    }

    /**
     * Saves the poster off the main thread under a name like "poster<millis>.png", so each save
     * gets a new file. Success is reported through handler because the toast must be shown on the
     * main thread. A false result or an exception only prints a trace, with no message to the
     * user.
     */
    class FileThread extends Thread {
        @Override
        public void run() {
            super.run();
            try {
                boolean isSuccess = AppUtils.saveBitmap(ShoppingSharePosterDetailsActivity.this, mPosterBit, "poster"+ System.currentTimeMillis()+".png");
                if (isSuccess) {
                    //发送更改消息
                    handler.sendEmptyMessage(1);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void initView() {
        initIntent();//AndroidIntent传递数据
        AppUtils.getAuthMember(this, "share_url");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Material thumbnails scroll in one horizontal row.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        //1、设置布局
        id_rv_cover_material_psm.setLayoutManager(layoutManager);
        initHttpData();
        // Returning false leaves the long press unconsumed.
        id_fl_poster_column_display.setOnLongClickListener(v -> {
            new FileThread().start();
            return false;
        });
    }

    /*
     * 本地素材数据
     * */
    private void initHttpData() {
        data = new ArrayList<>();
        LivePoster material1 = new LivePoster();
        material1.setId("1");
        material1.setMipmap(R.mipmap.shopping_poster_bg1);
        data.add(material1);
        LivePoster material2 = new LivePoster();
        material2.setId("2");
        material2.setMipmap(R.mipmap.shopping_poster_bg2);
        data.add(material2);
        ShoppingSharePosterAdapter adapter = new ShoppingSharePosterAdapter(this, data);
        //2、设置适配器
        id_rv_cover_material_psm.setAdapter(adapter);
        // The first material is selected by default and rendered once before the click listener
        // exists.
        id = data.get(0).getId();
        initPosterGenerate();
        // A tap stores the new id, moves the adapter's selection and redraws the list, then starts
        // a full render for the chosen style.
        adapter.setOnItemClickListener((view, position) -> {
            id = data.get(position).getId();
            adapter.clearSelection(position);
            adapter.notifyDataSetChanged();
            initPosterGenerate();
        });
    }

    /***
     * 生成海报
     */
    private void initPosterGenerate() {
        // The dialog is dismissed only inside the delayed runnables below.
        ProgressDialog.getInstance().show(this, "正在加载");
        if (id.equals("1")) {
            // QR generation starts before the text and images are set; when it finishes, it
            // triggers its own recapture.
            initMaterialData(id_iv_qr_code_ssp_style1);
            initPosterFormatOne();
            // The 2000 ms delay gives the Glide images and the QR thread time to finish before the
            // layout is captured. Anything that loads later triggers a fresh capture. Every call
            // schedules its own capture, so a quick switch of material can let an older capture
            // finish after a newer one.
            new Handler().postDelayed(() -> {
                ProgressDialog.getInstance().initDismissSuccess1();
                // The views may be null after unbinding, so the poster is only captured and shown
                // when they are still present.
                if (id_iv_poster_image_nd != null) {
                    mPosterBit = createBitmapFromView(id_ll_shopping_share_poster_style1);
                    id_iv_poster_image_nd.setImageBitmap(mPosterBit);
                }
            }, 2000);
        } else if (id.equals("2")) {
            initMaterialData(id_iv_qr_code_ssp_style2);
            initPosterFormatTwo();
            new Handler().postDelayed(() -> {
                ProgressDialog.getInstance().initDismissSuccess1();
                if (id_iv_poster_image_nd != null) {
                    mPosterBit = createBitmapFromView(id_ll_shopping_share_poster_style2);
                    id_iv_poster_image_nd.setImageBitmap(mPosterBit);
                }
            }, 2000);
        }
    }

    /**
     * Fills style one. Each Glide load skips the disk cache and is tagged "1", so a finished image
     * redraws the poster only while style one is still selected.
     */
    private void initPosterFormatOne() {
        Glide.with(this).load(SharedPreferencesUtil.getAvatar(this)).
                apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)).listener(recaptureOnReady("1")).into(id_riv_avatar_ssp_style1);
        Glide.with(this).load(SharedPreferencesUtil.getMechanismsLogo(this)).
                apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)).listener(recaptureOnReady("1")).into(id_riv_mechanism_cover_ssp_style1);
        Glide.with(this).load(shopping_cover).
                apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)).listener(recaptureOnReady("1")).into(id_iv_shopping_cover_ssp_style1);
        id_tv_name_ssp_style1.setText(SharedPreferencesUtil.getNickname(this));
        // The hint joins a fixed phrase with the organization name, which is also shown alone
        // below.
        id_tv_hint_ssp_style1.setText("我常常买的" + SharedPreferencesUtil.getMechanismsName(this) + "有好物啦");
        id_tv_mechanism_name_ssp_style1.setText(SharedPreferencesUtil.getMechanismsName(this));
        id_tv_shopping_title_ssp_style1.setText(shopping_title);
        id_tv_shopping_money_ssp_style1.setText(shopping_money);
    }

    /**
     * Same as style one, but with a fixed hint and tagged "2".
     */
    private void initPosterFormatTwo() {
        Glide.with(this).load(SharedPreferencesUtil.getAvatar(this)).
                apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)).listener(recaptureOnReady("2")).into(id_riv_avatar_ssp_style2);
        Glide.with(this).load(SharedPreferencesUtil.getMechanismsLogo(this)).
                apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)).listener(recaptureOnReady("2")).into(id_riv_mechanism_cover_ssp_style2);
        Glide.with(this).load(shopping_cover).
                apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)).listener(recaptureOnReady("2")).into(id_iv_shopping_cover_ssp_style2);
        id_tv_name_ssp_style2.setText(SharedPreferencesUtil.getNickname(this));
        id_tv_hint_ssp_style2.setText("给您分享了好物");
        id_tv_mechanism_name_ssp_style2.setText(SharedPreferencesUtil.getMechanismsName(this));
        id_tv_shopping_title_ssp_style2.setText(shopping_title);
        id_tv_shopping_money_ssp_style2.setText(shopping_money);
    }

    /**
     * Both callbacks return false, so Glide still puts the image into the view itself. The
     * recapture is posted to handler rather than run at once, so it runs after the view holds the
     * new image.
     */
    private RequestListener<Drawable> recaptureOnReady(String forId) {
        return new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // A failed load causes no recapture; the delayed capture still draws whatever the
                // view shows.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                handler.post(() -> recapturePoster(forId));
                return false;
            }
        };
    }

    /**
     * Redraws the preview only if the views are still bound and forId still matches the selection.
     * For example, a load tagged "1" that ends after the user picked "2" is ignored. A zero width
     * or height is skipped because Bitmap.createBitmap rejects zero sizes.
     */
    private void recapturePoster(String forId) {
        if (id_iv_poster_image_nd == null || !forId.equals(id)) {
            return;
        }
        View layout = forId.equals("1") ? id_ll_shopping_share_poster_style1 : id_ll_shopping_share_poster_style2;
        if (layout != null && layout.getWidth() > 0 && layout.getHeight() > 0) {
            mPosterBit = createBitmapFromView(layout);
            id_iv_poster_image_nd.setImageBitmap(mPosterBit);
        }
    }

    /***
     * 显示二维码
     */
    private void initMaterialData(ImageView imageView) {
        // The share URL embeds shopping_id by string concatenation, so a missing extra becomes the
        // text "null".
        String Url = AppUtils.getShareHomePage(this, "shopping/shop-details?productId=" + shopping_id + "&group_id=", "&share_id=");//商品分享页面
        // The id is captured now so the QR callback is matched against the selection that asked
        // for it, not a later one.
        String forId = id;
        // A timestamp in the name gives each QR request its own file.
        String filePath = AppUtils.getFileRoot(this) + File.separator
                + "qr_" + System.currentTimeMillis() + ".jpg";//本地存储图片路径
        new Thread(() -> {
            // Writes a 180 by 180 QR image on a worker thread. On false, nothing is shown and no
            // recapture happens.
            if (QRCodeUtil.createQRImage(Url, 180, 180, null, filePath)) {
                // Decoding into the view and recapturing must run on the UI thread.
                runOnUiThread(() -> {
                    imageView.setImageBitmap(BitmapFactory.decodeFile(filePath));
                    recapturePoster(forId);
                });
            }
        }).start();
    }

    @OnClick(R.id.id_tv_weixin_share_column)
    public void onViewClicked() {
        // Nothing is shared until a poster exists; the same bitmap also serves as its thumbnail.
        if (mPosterBit != null) {
            UMImage image = new UMImage(this, mPosterBit);
            image.setThumb(new UMImage(this, mPosterBit));
            new ShareImgDialog(this, this, image, 0).builder().setCancelable(true)
                    .setCanceledOnTouchOutside(true).show();
        }
    }

    /**
     * Missing extras leave the matching field null.
     */
    private void initIntent() {
        Intent intent = getIntent();
        shopping_id = intent.getStringExtra("shopping_id");//商品ID
        shopping_title = intent.getStringExtra("shopping_title");//商品标题
        shopping_cover = intent.getStringExtra("shopping_cover");//商品封面
        shopping_money = intent.getStringExtra("shopping_money");//商品售价
    }

    /**
     * An ImageView holding a BitmapDrawable returns that drawable's own bitmap. Any other view is
     * drawn into a new ARGB_8888 bitmap of its current size, so a view that is not laid out yet
     * (size 0) makes createBitmap throw. Clearing focus first keeps focus state out of the
     * drawing. Setting the canvas bitmap to null afterward detaches the result from the canvas.
     */
    public static Bitmap createBitmapFromView(View view) {
        if (view instanceof ImageView) {
            final Drawable drawable = ((ImageView) view).getDrawable();
            if (drawable != null && drawable instanceof BitmapDrawable) {
                return ((BitmapDrawable) drawable).getBitmap();
            }
        }
        view.clearFocus();
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        if (bitmap != null) {
            Canvas canvas = new Canvas(bitmap);
            view.draw(canvas);
            canvas.setBitmap(null);
        }
        return bitmap;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding searches the window's decor view, so every required view must already be in the
        // content or binding throws.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        // This layout holds both poster styles, the preview image and the material list.
        return R.layout.activity_shopping_share_poster_details;
    }
}
