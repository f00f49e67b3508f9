/*
 * Builds shareable poster images for one live-stream room. initView reads the room details from
 * the launching Intent, requests the room's poster list, and shows it in a horizontal strip. The
 * first poster is selected automatically, and tapping another one selects it instead. Each
 * selection runs initPosterGenerate, which fills one of three template layouts (or loads a
 * background image), generates a QR code on a worker thread, and after two seconds draws the
 * layout into mPosterBit for the preview. mPosterBit is shared by the preview, the WeChat share
 * dialog and the long-press save thread, while ifCheck decides whether the user's avatar badge is
 * drawn.
 */
package com.galvotia.view.personal;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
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
import com.facebook.drawee.backends.pipeline.Fresco;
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
import com.galvotia.view.personal.adapter.LivePosterAdapter;
import com.galvotia.view.personal.bean.LivePoster;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;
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

//--- 直播-----海报
public class LivePosterListActivity extends BaseActivity {

    /**
     * The empty-state page and the content container below are toggled as a pair: one is shown and
     * the other hidden, depending on how the poster request ends.
     */
    @BindView(R.id.id_ll_blank_page_poster)
    LinearLayout id_ll_blank_page_poster;// 空白页面
    @BindView(R.id.id_ll_material_cover)
    LinearLayout id_ll_material_cover;// 加载内容
    @BindView(R.id.id_cb_column_display_head)
    CheckBox id_cb_column_display_head;// 是否显示用户信息
    @BindView(R.id.id_rv_cover_material_psm)
    RecyclerView id_rv_cover_material_psm;
    @BindView(R.id.id_iv_poster_image_nd)
    ImageView id_iv_poster_image_nd;// 海报图片展示
    /**
     * The three template frames and the background-image frame are the views that get drawn into
     * mPosterBit; the ids inside each frame are filled by the matching initPosterFormat method.
     */
    @BindView(R.id.id_fl_poster_live)
    FrameLayout id_fl_poster_live;// 海报格式一
    @BindView(R.id.id_iv_qrcord_live) // 格式一二维码
    ImageView id_iv_qrcord_live;
    @BindView(R.id.id_fl_column_head_one) // 头像标志1
    FrameLayout id_fl_column_head_one;
    @BindView(R.id.id_riv_column_header_one) // 显示头像1
            RoundImageView id_riv_column_header_one;
    @BindView(R.id.id_riv_poster_logo)
    RoundImageView id_riv_poster_logo;
    @BindView(R.id.id_tv_poster_name)
    TextView id_tv_poster_name;
    @BindView(R.id.id_tv_poster_live_title)
    TextView id_tv_poster_live_title;
    @BindView(R.id.id_tv_poster_live_speaker)
    TextView id_tv_poster_live_speaker;
    @BindView(R.id.id_tv_poster_live_time)
    TextView id_tv_poster_live_time;
    @BindView(R.id.id_tv_poster_live_price)
    TextView id_tv_poster_live_price;
    @BindView(R.id.id_riv_poster_live_cover)
    RoundImageView id_riv_poster_live_cover;
    @BindView(R.id.id_riv_user_header)
    RoundImageView id_riv_user_header;
    @BindView(R.id.id_tv_user_name)
    TextView id_tv_user_name;
    @BindView(R.id.id_iv_qrcode_nd) // 海报二维码
    ImageView id_iv_qrcode_nd;
    @BindView(R.id.id_fl_poster_live_ft_one)
    FrameLayout id_fl_poster_live_ft_one;// 海报格式二
    @BindView(R.id.id_fl_column_head_two) // 头像标志2
    FrameLayout id_fl_column_head_two;
    @BindView(R.id.id_riv_column_header_two) // 显示头像2
    RoundImageView id_riv_column_header_two;
    @BindView(R.id.id_riv_format_one_logo)
    RoundImageView id_riv_format_one_logo;
    @BindView(R.id.id_tv_format_one_mechanism)
    TextView id_tv_format_one_mechanism;
    @BindView(R.id.id_tv_format_one_speaker)
    TextView id_tv_format_one_speaker;
    @BindView(R.id.id_riv_format_one_cover)
    RoundImageView id_riv_format_one_cover;
    @BindView(R.id.id_riv_user_format_one_header)
    RoundImageView id_riv_user_format_one_header;
    @BindView(R.id.id_tv_format_one_title)
    TextView id_tv_format_one_title;
    @BindView(R.id.id_tv_format_one_time)
    TextView id_tv_format_one_time;
    @BindView(R.id.id_tv_format_one_price)
    TextView id_tv_format_one_price;
    @BindView(R.id.id_format_one_user_name)
    TextView id_format_one_user_name;
    @BindView(R.id.id_iv_format_one_qrcord) // 格式二二维码
    ImageView id_iv_format_one_qrcord;
    @BindView(R.id.id_fl_poster_live_ft_three)
    FrameLayout id_fl_poster_live_ft_three;// 海报格式三
    @BindView(R.id.id_fl_column_head_three) // 头像标志3
    FrameLayout id_fl_column_head_three;
    @BindView(R.id.id_riv_column_header_three) // 显示头像3
    RoundImageView id_riv_column_header_three;
    @BindView(R.id.id_riv_format_two_logo)
    RoundImageView id_riv_format_two_logo;
    @BindView(R.id.id_tv_format_two_mechanism)
    TextView id_tv_format_two_mechanism;
    @BindView(R.id.id_tv_format_two_speaker)
    TextView id_tv_format_two_speaker;
    @BindView(R.id.id_riv_format_two_cover)
    RoundImageView id_riv_format_two_cover;
    @BindView(R.id.id_iv_format_two_header)
    RoundImageView id_iv_format_two_header;
    @BindView(R.id.id_tv_format_two_name)
    TextView id_tv_format_two_name;
    @BindView(R.id.id_tv_format_two_title)
    TextView id_tv_format_two_title;
    @BindView(R.id.id_tv_format_two_time)
    TextView id_tv_format_two_time;
    @BindView(R.id.id_tv_format_two_price)
    TextView id_tv_format_two_price;
    @BindView(R.id.id_iv_format_two_live) // 格式三二维码
    ImageView id_iv_format_two_live;
    @BindView(R.id.id_fl_column_poster_sps) // 截屏布局
    FrameLayout id_fl_column_poster_sps;
    @BindView(R.id.id_fl_column_head_sm) // 小头像父布局
    FrameLayout id_fl_column_head_sm;
    @BindView(R.id.id_riv_column_header) // 小头像
    RoundImageView id_riv_column_header;
    @BindView(R.id.id_iv_column_background_sps) // 展示海报
    ImageView id_iv_column_background_sps;
    @BindView(R.id.id_fl_poster_column_display) // 布局----长按保存
    FrameLayout id_fl_poster_column_display;

    /**
     * The last poster snapshot. It stays null until the first delayed snapshot runs; sharing does
     * nothing while it is null, and the long-press save passes whatever value it holds.
     */
    private Bitmap mPosterBit;
    /**
     * Default posters come first, then custom ones, possibly followed by placeholder entries with
     * an empty image and no id.
     */
    private List<LivePoster> data;
    private String image;
    /**
     * The id of the selected poster is the key initPosterGenerate switches on, and image is the
     * background URL used when the id is not one of the built-in templates.
     */
    private String id;
    /**
     * Toggled by the checkbox; every generator reads it to show or hide its avatar badge frame.
     */
    private boolean ifCheck = false;// 小头像判断✔
    /**
     * Used both in the poster request path and in the room_id parameter of the QR share link.
     */
    private String live_id;// 直播间id
    private String anchor_nickname;// 主播昵称
    private String cover;// 直播封面
    private String title;// 直播标题
    /**
     * Parsed by fixed character positions, so it must follow a yyyy-MM-dd HH:mm layout: month at
     * 5–6, day at 8–9, clock time at 11–15.
     */
    private String start_time;// 时间
    /**
     * Every template filler calls equals on this value, so the price extra is expected to be
     * present.
     */
    private String price;// 价格
    private String avatar;// 头像

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_live_poster_list;
    }

    @Override
    public void initView() {
        // Fresco is initialised here, before any view that uses it is drawn.
        Fresco.initialize(this);
        AppUtils.getAuthMember(this, "share_url");
        // Must run before initHttpData, because live_id becomes part of the request URL.
        initIntent();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // Horizontal orientation makes the poster choices scroll sideways as one row.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        id_rv_cover_material_psm.setLayoutManager(manager);
        initHttpData();

        // A long press saves the current snapshot on a background thread. Returning false leaves
        // the event unconsumed.
        id_fl_poster_column_display.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                FileThread fileThread = new FileThread();
                fileThread.start();
                return false;
            }
        });
    }

    /**
     * Any extra missing from the Intent is stored as null.
     */
    private void initIntent() {
        Intent intent = getIntent();
        live_id = intent.getStringExtra("live_id");
        anchor_nickname = intent.getStringExtra("anchor_nickname");
        cover = intent.getStringExtra("cover");
        title = intent.getStringExtra("title");
        start_time = intent.getStringExtra("start_time");
        price = intent.getStringExtra("price");
        avatar = intent.getStringExtra("avatar");
    }

    //----- 获取直播海报
    private void initHttpData() {
        // The same empty map goes both to the builder and to the GET call, so no query parameters
        // are added.
        HashMap params = new HashMap<>();
        Novate novate = new Novate.Builder(this).addParameters(params)
                .baseUrl(RequestPath.SERVER_PATH_I).addCache(false).addHeader(AppUtils.getHeader(this)).addLog(false).build();
        // The request goes to the poster endpoint for this room. The result comes back either
        // through onError or onNext.
        novate.get("/api/api" + "/live/poster/" + live_id, params, new BaseSubscriber<ResponseBody>(this) {

            @Override
            public void onError(com.tamic.novate.Throwable e) {
                String error = "--  获取直播海报---onError" + e;
                LogUtils.e(error);
                // On a failed request, the empty-state page replaces the content area.
                id_ll_material_cover.setVisibility(View.GONE);
                id_ll_blank_page_poster.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNext(ResponseBody requestBody) {
                try {
                    // The body is read fully and decoded with the platform default charset before
                    // JSON parsing.
                    String login = new String(requestBody.bytes());
                    String xin = "--  获取直播海报---onNext" + login;
                    LogUtils.e(xin);
                    JSONObject jsonObject = new JSONObject(login);
                    JSONObject dataJson = jsonObject.optJSONObject("data");
                    // If "data" is missing or an empty object, nothing below runs and both panes
                    // keep their current visibility.
                    if (dataJson != null) {
                        if (dataJson.length() > 0) {
                            // A new list is made for each response, so a repeated request never
                            // stacks onto old entries.
                            data = new ArrayList<>();
                            id_ll_blank_page_poster.setVisibility(View.GONE);
                            id_ll_material_cover.setVisibility(View.VISIBLE);
                            // getString throws if an entry lacks "id" or "image". The catch below
                            // then ends parsing, and the adapter is never set for that response.
                            JSONArray defaultJSONArray = dataJson.optJSONArray("default");
                            if (defaultJSONArray != null) {
                                if (defaultJSONArray.length() > 0) {
                                    for (int i = 0; i < defaultJSONArray.length(); i++) {
                                        JSONObject obj = defaultJSONArray.getJSONObject(i);
                                        LivePoster livePoster = new LivePoster();
                                        livePoster.setId(obj.getString("id"));
                                        livePoster.setImage(obj.getString("image"));
                                        data.add(livePoster);
                                    }
                                }
                            }
                            JSONArray customJSONArray = dataJson.optJSONArray("custom");
                            if (customJSONArray != null) {
                                if (customJSONArray.length() > 0) {
                                    for (int i = 0; i < customJSONArray.length(); i++) {
                                        JSONObject obj = customJSONArray.getJSONObject(i);
                                        LivePoster livePoster = new LivePoster();
                                        livePoster.setId(obj.getString("id"));
                                        livePoster.setImage(obj.getString("image"));
                                        data.add(livePoster);
                                    }
                                }
                            }
                            // A single poster is padded with two imageless placeholders, so the
                            // strip shows three cards (1 → 3). Lists of two or more are left as
                            // they are. Tapping a placeholder only shows a toast.
                            if (data.size() == 1) {
                                for (int i = 0; i < 2; i++) {
                                    LivePoster livePoster = new LivePoster();
                                    livePoster.setImage("");
                                    data.add(livePoster);
                                }
                            }
                            initLivePoster();
                            // The first entry becomes the selection, so a poster is generated
                            // without any tap. If both arrays are empty, the list stays at 0 and
                            // the empty page is shown instead.
                            if (data.size() > 0) {
                                image = data.get(0).getImage();
                                id = data.get(0).getId();
                                initPosterGenerate();
                            } else {
                                id_ll_material_cover.setVisibility(View.GONE);
                                id_ll_blank_page_poster.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //---- 海报数据
    private void initLivePoster() {
        // The adapter gets the same list object, so positions passed to the click listener index
        // directly into data.
        final LivePosterAdapter livePosterAdapter = new LivePosterAdapter(LivePosterListActivity.this, data);
        id_rv_cover_material_psm.setAdapter(livePosterAdapter);
        livePosterAdapter.setOnItemClickListener(new LivePosterAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only a tapped poster with an image becomes the current selection.
                if (!TextUtils.isEmpty(data.get(position).getImage())) {
                    image = data.get(position).getImage();
                    id = data.get(position).getId();
                    // The tapped position goes to the adapter's clearSelection, and then every row
                    // is redrawn.
                    livePosterAdapter.clearSelection(position);
                    livePosterAdapter.notifyDataSetChanged();
                    initPosterGenerate();
                } else {
                    ToastUtil.showCustomToast(LivePosterListActivity.this, "更多海报敬请期待", getResources().getColor(R.color.toast_color_correct));
                }
            }
        });
    }

    //--- 生成海报
    private void initPosterGenerate() {
        // id is still null before the first response arrives, for example when the checkbox is
        // tapped early. Nothing is generated then and no progress dialog appears.
        if (id == null) {
            return;
        }
        // The dialog is closed only inside the delayed snapshot runnables below, and only once the
        // preview view is present.
        ProgressDialog.getInstance().show(LivePosterListActivity.this, "正在加载");
        // The poster id picks the layout. Ids "1", "2" and "3" fill one of the three built-in
        // templates, and any other id draws the downloaded image as the background. A null id
        // generates nothing. Only the default branch checks for an empty image.
        switch (id) {
            case "1":
                // The QR target differs per template, so each branch passes its own ImageView to
                // initMaterialData.
                initMaterialData(id_iv_qrcord_live);
                initPosterFormatOne();
                // The two-second delay gives the Glide loads and the QR thread time to fill the
                // template. The snapshot captures whatever has been drawn at that moment.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The snapshot also replaces the bitmap used for sharing and saving, so a
                        // later selection overwrites the earlier poster.
                        mPosterBit = createBitmapFromView(id_fl_poster_live);
                        if (id_iv_poster_image_nd != null) {
                            id_iv_poster_image_nd.setImageBitmap(mPosterBit);
                            ProgressDialog.getInstance().initDismissSuccess1();
                        }
                    }
                }, 2000);
                break;
            case "2":
                initMaterialData(id_iv_format_one_qrcord);
                initPosterFormatTwo();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPosterBit = createBitmapFromView(id_fl_poster_live_ft_one);
                        if (id_iv_poster_image_nd != null) {
                            id_iv_poster_image_nd.setImageBitmap(mPosterBit);
                            ProgressDialog.getInstance().initDismissSuccess1();
                        }
                    }
                }, 2000);
                break;
            case "3":
                initMaterialData(id_iv_format_two_live);
                initPosterFormatThree();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPosterBit = createBitmapFromView(id_fl_poster_live_ft_three);
                        if (id_iv_poster_image_nd != null) {
                            id_iv_poster_image_nd.setImageBitmap(mPosterBit);
                            ProgressDialog.getInstance().initDismissSuccess1();
                        }
                    }
                }, 2000);
                break;
            default:
                // Any id other than "1", "2" or "3" uses the selected poster's image URL as a full
                // background, with the QR code and optional avatar on top.
                initMaterialData(id_iv_qrcode_nd);
                // With an empty image no snapshot is scheduled, so mPosterBit keeps its previous
                // value.
                if (!TextUtils.isEmpty(image)) {
                    if (ifCheck) {
                        id_fl_column_head_sm.setVisibility(View.VISIBLE);
                        Glide.with(this).load(SharedPreferencesUtil.getAvatar(this))
                                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
                                .into(id_riv_column_header);
                    } else {
                        id_fl_column_head_sm.setVisibility(View.GONE);
                    }

                    Glide.with(this).load(image)
                            .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
                            .into(id_iv_column_background_sps);

                    // Same two-second wait as the templates, here for the background image and
                    // avatar to load before the frame is drawn.
                    new Handler().postDelayed(() -> {
                        if (id_fl_column_poster_sps != null) {
                            mPosterBit = createBitmapFromView(id_fl_column_poster_sps);
                            if (id_iv_poster_image_nd != null) {
                                id_iv_poster_image_nd.setImageBitmap(mPosterBit);
                                ProgressDialog.getInstance().initDismissSuccess1();
                            }
                        }
                    }, 2000);
                }
                break;
        }
    }

    //--- 海报模板格式一
    private void initPosterFormatOne() {
        // Shows the avatar badge only while ifCheck is set; otherwise the whole badge frame is
        // removed from layout.
        if (ifCheck) {
            id_fl_column_head_one.setVisibility(View.VISIBLE);
            Glide.with(this).load(SharedPreferencesUtil.getAvatar(this))
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
                    .into(id_riv_column_header_one);
        } else {
            id_fl_column_head_one.setVisibility(View.GONE);
        }
        // The organisation logo and name come from stored preferences, not from the Intent.
        Glide.with(this).load(SharedPreferencesUtil.getMechanismsLogo(this))
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
                .into(id_riv_poster_logo);
        id_tv_poster_name.setText(SharedPreferencesUtil.getMechanismsName(this));

        id_tv_poster_live_speaker.setText(anchor_nickname);
        // Template one puts the room's cover image in its cover slot.
        Glide.with(this).load(cover).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
                .into(id_riv_poster_live_cover);
        Glide.with(this).load(SharedPreferencesUtil.getAvatar(this))
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
                .into(id_riv_user_header);

        id_tv_poster_live_title.setText(title);

        if (start_time != null) {
            if (!TextUtils.isEmpty(start_time)) {
                // For a value shaped like yyyy-MM-dd HH:mm:ss, this yields "MM", "dd" and "HH:mm",
                // which are joined with the month and day characters and a start suffix.
                String month = start_time.substring(5, 7);
                String day = start_time.substring(8, 10);
                String time = start_time.substring(11, 16);
                id_tv_poster_live_time.setText(month + "月" + day + "日 " + time + "  开播");
            }
        }
        // A price of "0.00" or "0" is shown as "0"; any other string, such as "19.90", is shown
        // unchanged.
        if (!price.equals("0.00") && !price.equals("0")) {
            id_tv_poster_live_price.setText(price);
        } else {
            id_tv_poster_live_price.setText("0");
        }
        id_tv_user_name.setText(SharedPreferencesUtil.getNickname(this));
    }

    //--- 海报模板格式二
    private void initPosterFormatTwo() {
        if (ifCheck) {
            id_fl_column_head_two.setVisibility(View.VISIBLE);
            Glide.with(this).load(SharedPreferencesUtil.getAvatar(this))
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
                    .into(id_riv_column_header_two);
        } else {
            id_fl_column_head_two.setVisibility(View.GONE);
        }
        Glide.with(this).load(SharedPreferencesUtil.getMechanismsLogo(this))
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
                .into(id_riv_format_one_logo);
        id_tv_format_one_mechanism.setText(SharedPreferencesUtil.getMechanismsName(this));

        id_tv_format_one_speaker.setText(anchor_nickname);
        // Template two loads the avatar extra into its cover slot, not the cover extra.
        Glide.with(this).load(avatar).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
                .into(id_riv_format_one_cover);
        Glide.with(this).load(SharedPreferencesUtil.getAvatar(this))
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
                .into(id_riv_user_format_one_header);

        id_tv_format_one_title.setText(title);

        if (start_time != null) {
            if (!TextUtils.isEmpty(start_time)) {
                String month = start_time.substring(5, 7);
                String day = start_time.substring(8, 10);
                String time = start_time.substring(11, 16);
                // Same date slicing as template one, but without the start suffix.
                id_tv_format_one_time.setText(month + "月" + day + "日 " + time);
            }
        }
        if (!price.equals("0.00") && !price.equals("0")) {
            id_tv_format_one_price.setText(price);
        } else {
            id_tv_format_one_price.setText("0");
        }
        id_format_one_user_name.setText(SharedPreferencesUtil.getNickname(this));
    }

    //--- 海报模板格式三
    private void initPosterFormatThree() {
        if (ifCheck) {
            id_fl_column_head_three.setVisibility(View.VISIBLE);
            Glide.with(this).load(SharedPreferencesUtil.getAvatar(this))
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
                    .into(id_riv_column_header_three);
        } else {
            id_fl_column_head_three.setVisibility(View.GONE);
        }
        Glide.with(this).load(SharedPreferencesUtil.getMechanismsLogo(this))
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
                .into(id_riv_format_two_logo);
        id_tv_format_two_mechanism.setText(SharedPreferencesUtil.getMechanismsName(this));

        // The speaker name is wrapped in corner brackets after a speaker label.
        id_tv_format_two_speaker.setText("「主讲人：" + anchor_nickname + "」");
        Glide.with(this).load(cover).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
                .into(id_riv_format_two_cover);
        Glide.with(this).load(SharedPreferencesUtil.getAvatar(this))
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
                .into(id_iv_format_two_header);

        // Html.fromHtml renders a red course tag followed by the title in dark grey.
        id_tv_format_two_title.setText(Html.fromHtml("<font color='#F75858'>【直播课】</font> <font color='#333333'>" + title + "</font>"));

        if (start_time != null) {
            if (!TextUtils.isEmpty(start_time)) {
                String month = start_time.substring(5, 7);
                String day = start_time.substring(8, 10);
                String time = start_time.substring(11, 16);
                id_tv_format_two_time.setText(month + "月" + day + "日 " + time + "  开播");
            }
        }

        // The same zero-price rule as the other templates: "0.00" and "0" both display as "0".
        if (!price.equals("0.00") && !price.equals("0")) {
            id_tv_format_two_price.setText(price);
        } else {
            id_tv_format_two_price.setText("0");
        }
        id_tv_format_two_name.setText(SharedPreferencesUtil.getNickname(this));
    }

    // ---- 生成二维码
    private void initMaterialData(ImageView id_iv_column_qrcord) {
        // The share link carries the room id and the current user id; the two trailing fragments
        // are passed to getShareHomePage to finish the URL.
        String shareHomePage = AppUtils.getShareHomePage(this, "live/index?room_id=" + live_id + "&share_user=" + SharedPreferencesUtil.getUserId(this)
                + "&group_id=", "&share_id=");
        // A timestamped name gives each generation its own file, so a running QR thread never
        // overwrites another's output.
        String fileName = AppUtils.getFileRoot(this) + File.separator + "qr_" + System.currentTimeMillis() + ".jpg";
        // The 480×480 QR image is written on a worker thread. It is decoded and shown on the UI
        // thread only when createQRImage reports success; otherwise the view keeps its previous
        // image.
        new Thread(() -> {
            if (QRCodeUtil.createQRImage(shareHomePage, 480, 480, null, fileName)) {
                runOnUiThread(() -> {
                    id_iv_column_qrcord.setImageBitmap(BitmapFactory.decodeFile(fileName));
                });
            }
        }).start();
    }

    @OnClick({R.id.id_cb_column_display_head, R.id.id_tv_weixin_share_column})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Flips ifCheck, updates the small avatar frame and the checkbox icon, then
            // regenerates so the snapshot matches the new setting.
            case R.id.id_cb_column_display_head: // 切换头像显示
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
                // With no snapshot yet, the share tap is ignored. The same bitmap serves as both
                // the image and its thumbnail.
                if (mPosterBit != null) {
                    UMImage image = new UMImage(this, mPosterBit);
                    UMImage thumb = new UMImage(this, mPosterBit);
                    image.setThumb(thumb);
                    new ShareImgDialog(LivePosterListActivity.this, LivePosterListActivity.this, image, 0).builder().setCancelable(true).setCanceledOnTouchOutside(true).show();
                }
                break;
        }
    }

    @OnClick(R.id.id_iv_back_pfl)
    public void initOnBack(View view) {
        switch (view.getId()) {
            // The back icon behaves like the system back button.
            case R.id.id_iv_back_pfl:
                onBackPressed();
                break;
        }
    }

    /**
     * If the view is an ImageView holding a BitmapDrawable, its own bitmap is returned without
     * drawing. Otherwise the view is drawn at its current size into a new ARGB_8888 bitmap, so it
     * must already be laid out with a non-zero width and height.
     */
    public static Bitmap createBitmapFromView(View view) {
        if (view instanceof ImageView) {
            Drawable drawable = ((ImageView) view).getDrawable();
            if (drawable instanceof BitmapDrawable) {
                return ((BitmapDrawable) drawable).getBitmap();
            }
        }
        // Focus is cleared so that focus highlighting is not drawn into the capture.
        view.clearFocus();
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        if (bitmap != null) {
            Canvas canvas = new Canvas(bitmap);
            view.draw(canvas);
            // Detaches the bitmap from the canvas once drawing is done; the bitmap itself is
            // returned.
            canvas.setBitmap(null);
        }
        return bitmap;
    }

    /**
     * 长按保存
     */
    class FileThread extends Thread {
        /**
         * Saves mPosterBit as a timestamped PNG off the main thread. A success is reported through
         * the handler, because the toast must be shown on the UI thread.
         */
        @Override
        public void run() {
            super.run();
            try {
                // A false result or an exception shows nothing to the user; exceptions are only
                // printed.
                boolean isSave = AppUtils.saveBitmap(LivePosterListActivity.this, mPosterBit, "poster" + System.currentTimeMillis() + ".png");
                if (isSave) {
                    handler.sendEmptyMessage(0);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Created while the activity is being constructed, so it runs messages on that thread's
     * looper. Only message 0, the save-success toast, is handled.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    ToastUtil.showCustomToast(LivePosterListActivity.this, "保存成功", getResources().getColor(R.color.toast_color_correct));
                    break;
            }
        }
    };

}
