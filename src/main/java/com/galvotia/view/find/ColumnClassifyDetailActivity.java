/*
 * Shows a column category as a subscription package, built from the category id and title passed
 * in the intent. initView starts two independent requests: one for the package details (title,
 * price, cover and savings) and one for the category's teachers. Their replies can arrive in
 * either order and fill separate parts of the screen. Buying needs the package to have loaded,
 * because price stays null until then, and a signed-in user. Sharing runs in two steps: the button
 * asks for a login check, and a LiveEventBus observer opens the share dialog when that check posts
 * back.
 */
package com.galvotia.view.find;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galvotia.R;
import com.galvotia.base.BaseActivity;
import com.galvotia.https.RequestPath;
import com.galvotia.model.MyBaseSubscriber;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.VerificationUtils;
import com.galvotia.util.view.ShareDialog;
import com.galvotia.view.find.adapter.ColumnClassifyDetailAdapter;
import com.galvotia.view.find.bean.TeacherClassify;
import com.galvotia.view.login.QuickLoginActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tamic.novate.Novate;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分类详情: one column category sold as a subscription package, opened from the online column's
 * purchase banner with the category's title and id. It shows the package and the category's
 * teachers (the blank page when none), opens a teacher's column, buys the package
 * (PackageOrderPayActivity) and shares it.
 */
public class ColumnClassifyDetailActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.id_ib_back_ccd)
    ImageButton id_ib_back_ccd;
    @BindView(R.id.id_tv_title_ccd)
    TextView id_tv_title_ccd;
    @BindView(R.id.id_ib_share_ccd)
    ImageButton id_ib_share_ccd;
    @BindView(R.id.id_tv_classify_detail_name)
    TextView id_tv_classify_detail_name;
    @BindView(R.id.id_tv_classify_detail_content)
    TextView id_tv_classify_detail_content;
    @BindView(R.id.id_tv_classify_detail_price)
    TextView id_tv_classify_detail_price;
    @BindView(R.id.id_tv_classify_detail_value)
    TextView id_tv_classify_detail_value;
    @BindView(R.id.id_tv_classify_detail_province)
    TextView id_tv_classify_detail_province;
    @BindView(R.id.id_tv_classify_purchase_click)
    TextView id_tv_classify_purchase_click;
    @BindView(R.id.id_rv_classify_detail_list)
    RecyclerView id_rv_classify_detail_list;
    @BindView(R.id.id_utils_blank_page)
    View id_utils_blank_page;
    @BindView(R.id.id_rl_classify_show)
    RelativeLayout id_rl_classify_show;
    @BindView(R.id.id_iv_classify_image)
    ImageView id_iv_classify_image;

    /**
     * Both come from the intent. category_id is concatenated into both request paths and the share
     * link, so a missing id ends up as the text "null" in them.
     */
    private String category_id, category_title;
    /**
     * The package as the server gives it; price stays null until it has loaded, and the purchase
     * button waits for it.
     */
    private String title, desc, price, cover_default, cover;
    /**
     * Built again by setShareContent each time the share observer fires, just before the dialog
     * reads them.
     */
    private UMWeb web;
    private String sinaUrl;

    @Override
    public int getLayoutId() {
        return R.layout.activity_column_classify_detail;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        category_title = intent.getStringExtra("category_title");
        category_id = intent.getStringExtra("category_id");

        id_tv_title_ccd.setText(category_title);
        id_rv_classify_detail_list.setLayoutManager(new LinearLayoutManager(this));
        id_ib_back_ccd.setOnClickListener(this);
        id_ib_share_ccd.setOnClickListener(this);
        id_tv_classify_purchase_click.setOnClickListener(this);
        // 分享: the share button posts this key once the login check passes
        LiveEventBus.get("column_classify_detail").observe(this, o -> {
            // The share content is rebuilt on every event, so it always carries the current
            // mechanism name, logo and introduction.
            setShareContent();
            new ShareDialog(ColumnClassifyDetailActivity.this, ColumnClassifyDetailActivity.this, "default", web, sinaUrl, SharedPreferencesUtil.getMechanismsLogo(ColumnClassifyDetailActivity.this)).builder().show();
        });
        // The two requests run independently, and neither waits for the other.
        initCategoryInfo();//分类的订阅专栏
        initTeacherCategory();//分类下所有老师
    }

    private void initCategoryInfo() {
        Map<String, Object> map = new HashMap<>();
        // inferred: the category's package in the pattern of the online column's category paths
        new Novate.Builder(this)
                .addParameters(map)
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addHeader(AppUtils.getHeader(this))
                .addCache(false)
                .addLog(false)
                .build().get("/api/api/mechanism/category/info/" + category_id, map, new MyBaseSubscriber<ResponseBody>(this) {
                    @Override
                    public void onError(com.tamic.novate.Throwable e) {
                        // On failure only the error code is logged; price stays null, so the
                        // purchase button does nothing.
                        LogUtils.e("DEVTAG", "--  分类的订阅专栏---onError" + e.getCode());
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String responseBody1 = new String(responseBody.bytes());
                            LogUtils.e("--  分类的订阅专栏---onNext" + responseBody1);
                            JSONObject jsonObject = new JSONObject(responseBody1);
                            // A reply whose code is not 200 is ignored without any message, and
                            // the screen keeps its empty state.
                            if (jsonObject.getInt("code") == 200) {
                                JSONObject data = jsonObject.optJSONObject("data");
                                if (data != null && data.length() > 0) {
                                    // getString throws when a key is missing, which skips every
                                    // later assignment and view update. Fields already assigned
                                    // before the missing key keep their values.
                                    title = data.getString("title");
                                    desc = data.getString("desc");
                                    price = data.getString("price");
                                    cover_default = data.getString("cover_default");
                                    cover = data.getString("cover");
                                    // optString gives "" for a missing key, so the two optional
                                    // prices only hide or blank their lines instead of stopping
                                    // the parse.
                                    String total_price = data.optString("total_price");
                                    String reduce_price = data.optString("reduce_price");
                                    id_tv_classify_detail_name.setText(title);
                                    id_tv_classify_detail_content.setText(desc);
                                    id_tv_classify_detail_price.setText("¥" + price);
                                    // For example, a total_price of "199" shows as "价值¥199", and a
                                    // missing one leaves the line empty.
                                    id_tv_classify_detail_value.setText(TextUtils.isEmpty(total_price) ? "" : "价值¥" + total_price);
                                    // As the banner does: no saving line without a reduce_price
                                    if (!TextUtils.isEmpty(reduce_price)) {
                                        id_tv_classify_detail_province.setVisibility(View.VISIBLE);
                                        // For example, a reduce_price of "30" shows as "立省¥30".
                                        id_tv_classify_detail_province.setText("立省¥" + reduce_price);
                                    } else {
                                        id_tv_classify_detail_province.setVisibility(View.GONE);
                                    }
                                    // cover_default "1": the built-in picture with the name and
                                    // description on it, otherwise the server's cover alone
                                    if (cover_default.equals("1")) {
                                        id_rl_classify_show.setVisibility(View.VISIBLE);
                                        // Caching is turned off, so the image is decoded again
                                        // each time the page opens.
                                        Glide.with(ColumnClassifyDetailActivity.this).load(R.mipmap.classify_detail_rectangle).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.mipmap.placeholder)).into(id_iv_classify_image);
                                    } else {
                                        id_rl_classify_show.setVisibility(View.GONE);
                                        Glide.with(ColumnClassifyDetailActivity.this).load(cover).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.mipmap.placeholder)).into(id_iv_classify_image);
                                    }
                                }
                            }
                        } catch (IOException | JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void initTeacherCategory() {
        Map<String, Object> map = new HashMap<>();
        new Novate.Builder(this)
                .addParameters(map)
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addHeader(AppUtils.getHeader(this))
                .addCache(false)
                .addLog(false)
                .build().get("/api/api/mechanism/category/teacher/" + category_id, map, new MyBaseSubscriber<ResponseBody>(this) {
                    @Override
                    public void onError(com.tamic.novate.Throwable e) {
                        LogUtils.e("DEVTAG", "--  分类下所有老师---onError" + e.getCode());
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String responseBody1 = new String(responseBody.bytes());
                            LogUtils.e("--  分类下所有老师---onNext" + responseBody1);
                            JSONObject jsonObject = new JSONObject(responseBody1);
                            if (jsonObject.getInt("code") == 200) {
                                // A missing data array and an empty one both lead to the blank
                                // page branch.
                                JSONArray jsonArray = jsonObject.optJSONArray("data");
                                if (jsonArray != null && jsonArray.length() > 0) {
                                    // The blank page is hidden before the list is built, so a
                                    // JSONException part way through leaves both the blank page
                                    // and the list empty.
                                    id_utils_blank_page.setVisibility(View.GONE);
                                    List<TeacherClassify> list = new ArrayList<>();
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        TeacherClassify teacherClassify = new TeacherClassify();
                                        JSONObject jsonObject1 = jsonArray.optJSONObject(i);
                                        // Each of these keys is required; one missing key in any
                                        // teacher stops the whole list from being shown.
                                        teacherClassify.setThumb(jsonObject1.getString("thumb"));
                                        teacherClassify.setYear(jsonObject1.getString("year"));
                                        teacherClassify.setCover(jsonObject1.getString("cover"));
                                        teacherClassify.setTeacher_id(jsonObject1.getString("teacher_id"));
                                        teacherClassify.setDiscount_price(jsonObject1.getString("discount_price"));
                                        teacherClassify.setIs_have_promotion(jsonObject1.getString("is_have_promotion"));
                                        teacherClassify.setVideo_sum(jsonObject1.getString("video_sum"));
                                        // member is optional. When it is missing, the teacher
                                        // keeps only the fields above and its name, sign, rank and
                                        // avatar are never set.
                                        JSONObject memberObject = jsonObject1.optJSONObject("member");
                                        if (memberObject != null && memberObject.length() > 0) {
                                            teacherClassify.setNickname(memberObject.getString("nickname"));
                                            teacherClassify.setTrue_name(memberObject.getString("true_name"));
                                            teacherClassify.setSign(memberObject.getString("sign"));
                                            teacherClassify.setRank(memberObject.getString("rank"));
                                            teacherClassify.setAvatar(memberObject.getString("avatar"));
                                        }
                                        list.add(teacherClassify);
                                    }
                                    // The adapter gets a complete list each time, so nothing is
                                    // added to an old list.
                                    id_rv_classify_detail_list.setAdapter(new ColumnClassifyDetailAdapter(ColumnClassifyDetailActivity.this, list));
                                } else {
                                    id_utils_blank_page.setVisibility(View.VISIBLE);
                                }
                            }
                        } catch (IOException | JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The back button goes through onBackPressed rather than finish.
            case R.id.id_ib_back_ccd://返回上一级
                onBackPressed();
                break;
            case R.id.id_ib_share_ccd://点击分享
                // The share dialog is not opened here; it opens from the observer registered in
                // initView once the login check passes.
                AppUtils.getAuthMember(this, "column_classify_detail");//登录认证
                break;
            case R.id.id_tv_classify_purchase_click://购买订阅专栏
                // A null price means the package details have not loaded, so the click is ignored
                // until they do.
                if (price == null) {
                    return;
                }
                if (VerificationUtils.isNotLoggedIn(this)) {
                    // A user who is not signed in is sent to quick login, and the purchase is not
                    // resumed afterwards.
                    startActivity(new Intent(this, QuickLoginActivity.class));
                } else {
                    // The package is passed on with the values last loaded from the server, and
                    // the category id comes from the intent.
                    Intent intent = new Intent(this, PackageOrderPayActivity.class);
                    intent.putExtra("category_title", title);
                    intent.putExtra("category_id", category_id);
                    intent.putExtra("desc", desc);
                    intent.putExtra("price", price);
                    intent.putExtra("info_cover_default", cover_default);
                    intent.putExtra("info_cover", cover);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * The online column's share of the same subscription, for this category.
     */
    private void setShareContent() {
        // The share link points to the web subscription page for this category, with a shareId
        // parameter after it.
        String tempPath = AppUtils.getShareHomePart(this, "page/the-column/subscribe?purchaseId=" + category_id, "&shareId");
        // The text shared to Weibo puts the mechanism name between hashtags and then adds the same
        // link.
        sinaUrl = "#" + SharedPreferencesUtil.getMechanismsName(this) + "#" + "我分享了" + SharedPreferencesUtil.getMechanismsName(this) + "的知识订阅专栏给你，快来看看吧～" + tempPath;
        web = new UMWeb(tempPath);
        web.setTitle("我分享了" + SharedPreferencesUtil.getMechanismsName(this) + "的线上专栏给你，快来看看吧～");//标题
        web.setThumb(new UMImage(this, SharedPreferencesUtil.getMechanismsLogo(this)));  //缩略图
        web.setDescription(SharedPreferencesUtil.getMechanismsIntroduction(this));//描述
    }
}
