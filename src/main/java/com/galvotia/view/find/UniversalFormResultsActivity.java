/*
 * Shows the outcome of a submitted form, driven entirely by intent extras. When is_show_score is 1
 * it shows a score layout with the number and optional result text; otherwise it shows a submitted
 * layout titled with the stored mechanisms name. Unless goods_style is set, it lists items from
 * the "allow" JSON, each opening a screen picked by the shared shop_type. The complete button goes
 * to a purchase success screen, an H5 page, or back, and the look buttons reopen the form or go
 * back. The button handlers read fields that initIntent fills, so initIntent must have run first.
 */
package com.galvotia.view.find;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galvotia.R;
import com.galvotia.XlzApplication;
import com.galvotia.base.BaseActivity;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.view.RoundImageView;

import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UniversalFormResultsActivity extends BaseActivity {
    @BindView(R.id.id_tv_title_ufr)
    TextView id_tv_title_ufr;

    @BindView(R.id.id_iv_type_ufr)
    ImageView id_iv_type_ufr;

    @BindView(R.id.id_tv_score_num_ufr)
    TextView id_tv_score_num_ufr;

    @BindView(R.id.id_tv_hint_1_ufr)
    TextView id_tv_hint_1_ufr;

    @BindView(R.id.id_tv_hint_2_ufr)
    TextView id_tv_hint_2_ufr;

    @BindView(R.id.id_tv_hint_3_ufr)
    TextView id_tv_hint_3_ufr;

    @BindView(R.id.id_tv_hint_4_ufr)
    TextView id_tv_hint_4_ufr;

    @BindView(R.id.id_ll_result_ufr)
    LinearLayout id_ll_result_ufr;

    @BindView(R.id.id_tv_result_hint_ufr)
    TextView id_tv_result_hint_ufr;

    @BindView(R.id.id_ll_recommending_commodities_ufr)
    LinearLayout id_ll_recommending_commodities_ufr;

    /**
     * Set once in initIntent from extras and read later by the click handlers; any missing extra
     * leaves its field null.
     */
    private String mFormId, goods_style, goods_id, qr_code;
    /**
     * Read only by initSee; 0 when the extra is missing.
     */
    private int is_one;

    @Override
    public int getLayoutId() {
        // Shared with UfAllBuyingProductsActivity, which hides parts of it that this screen uses.
        return R.layout.activity_universal_form_results;
    }

    @Override
    public void initView() {
        initIntent();
    }

    @OnClick(R.id.ib_back_ufr)
    public void initBack() {
        // 返回
        onBackPressed();
    }

    @OnClick(R.id.id_tv_complete_ufr)
    public void initComplete() {
        // goods_style is checked before qr_code, so when both are set only the purchase path runs;
        // TextUtils.isEmpty treats null and "" alike.
        if (!TextUtils.isEmpty(goods_style)) {
            // 跳转到结果页
            Intent intentPurchaseSuccess = new Intent(UniversalFormResultsActivity.this, PurchaseSuccessActivity.class);
            intentPurchaseSuccess.putExtra("goods_type", goods_style);
            intentPurchaseSuccess.putExtra("goods_id", goods_id);
            startActivity(intentPurchaseSuccess);
            // Unlike the H5 branch, this one also calls onBackPressed after starting the next
            // screen.
            onBackPressed();
        } else if (!TextUtils.isEmpty(qr_code)) {
            // 跳转H5
            String bannerUrl2 = SharedPreferencesUtil.getMechanismDomainName(XlzApplication.getInstance()) + "pay/pay-success?group_id="
                    + SharedPreferencesUtil.getMechanismId(XlzApplication.getInstance()) + "&share_id="
                    + SharedPreferencesUtil.getUserId(XlzApplication.getInstance()) + "&form_id=" + mFormId;
            Intent intentBanner2 = new Intent(UniversalFormResultsActivity.this, BannerDetailsActivity.class);
            intentBanner2.putExtra("bannerUrl", bannerUrl2);
            intentBanner2.putExtra("type_title", SharedPreferencesUtil.getMechanismsName(UniversalFormResultsActivity.this));
            startActivity(intentBanner2);
        } else {
            // With neither goods_style nor qr_code, completing simply goes back.
            onBackPressed();
        }
    }

    /**
     * Both look buttons share this handler.
     */
    @OnClick({R.id.id_tv_look_ufr, R.id.id_tv_look_1_ufr})
    public void initSee() {

        // 完成 --》 查看答卷
        if (is_one == 1) {
            Intent intentUniversalForm = new Intent(UniversalFormResultsActivity.this, UniversalFormActivity.class);
            intentUniversalForm.putExtra("form_id", mFormId);
            startActivity(intentUniversalForm);
        } else {

            onBackPressed();
        }
    }

    private void initIntent() {
        Intent intent = getIntent();
        mFormId = intent.getStringExtra("form_id");
        // Missing extra gives 0, which selects the submitted layout rather than the score one.
        int is_show_score = intent.getIntExtra("is_show_score", 0);// 1 评分结果
        is_one = intent.getIntExtra("is_one", 0);//1允许提交多份  0 只能填写一份
        String score_num = intent.getStringExtra("score_num");
        String result = intent.getStringExtra("result");
        String allow = intent.getStringExtra("allow");
        goods_style = intent.getStringExtra("goods_style");
        goods_id = intent.getStringExtra("goods_id");
        qr_code = intent.getStringExtra("qr_code");
        LogUtils.e("LIJIE", "is_show_score-----" + is_show_score);
        // Only exactly 1 selects the score layout; any other value, including 2, takes the else
        // branch.
        if (is_show_score == 1) {
            // 标题变为 评分结果
            id_tv_title_ufr.setText("评分结果");

            // 右侧 图标变为 评分
            id_iv_type_ufr.setImageResource(R.mipmap.ufr_score_icon);

            // 右侧 评分数字 显示
            id_tv_score_num_ufr.setText(score_num);
            // score_num is shown as given, with no formatting or range check.
            id_tv_score_num_ufr.setVisibility(View.VISIBLE);

            // 整体评分
            id_tv_hint_1_ufr.setVisibility(View.VISIBLE);

            // 标题下 提示 --》
            id_tv_hint_2_ufr.setVisibility(View.VISIBLE);
            // Hint 2 and hint 3 are swapped between the two branches, so exactly one of them is
            // visible.
            id_tv_hint_3_ufr.setVisibility(View.GONE);

            // 评分结果
            if (TextUtils.isEmpty(result)) {
                // 结果为空，隐藏
                id_ll_result_ufr.setVisibility(View.GONE);
            } else {
                id_ll_result_ufr.setVisibility(View.VISIBLE);
                id_tv_result_hint_ufr.setText(result);
            }

        } else {

            // 标题变为 管理员名称 信息 样式
            id_tv_title_ufr.setText(SharedPreferencesUtil.getMechanismsName(this));

            // 右侧 图标变为 提交 样式
            id_iv_type_ufr.setImageResource(R.mipmap.ufr_success_icon);

            // 右侧 评分数字 隐藏
            id_tv_score_num_ufr.setVisibility(View.GONE);

            // 整体评分      隐藏
            id_tv_hint_1_ufr.setVisibility(View.GONE);

            // 标题下 提示--》
            id_tv_hint_2_ufr.setVisibility(View.GONE);
            id_tv_hint_3_ufr.setVisibility(View.VISIBLE);

        }

        // This check is independent of the score/submitted choice above; when goods_style is set,
        // hint 4 keeps its layout visibility because only the container is hidden.
        if (!TextUtils.isEmpty(goods_style)) {
            id_ll_recommending_commodities_ufr.setVisibility(View.GONE);
        } else {
            id_ll_recommending_commodities_ufr.setVisibility(View.VISIBLE);
            try {
                // Reached only without goods_style, and "allow" must then be present:
                // requireNonNull throws NullPointerException, which the JSONException catch does
                // not handle.
                JSONObject jsonAllow = new JSONObject(Objects.requireNonNull(allow));
                // A missing shop_type throws JSONException, so nothing below runs and hint 4 keeps
                // its layout visibility.
                int shop_type = jsonAllow.getInt("shop_type");

                JSONArray jaGoodsInfo = jsonAllow.optJSONArray("goods_info");
                if (jaGoodsInfo != null && jaGoodsInfo.length() > 0) {
                    // Hint 4 is shown only when at least one item exists, before any row is built.
                    id_tv_hint_4_ufr.setVisibility(View.VISIBLE);
                    for (int i = 0; i < jaGoodsInfo.length(); i++) {
                        JSONObject jsonGoodsInfo = jaGoodsInfo.getJSONObject(i);
                        // A missing id, name or cover throws and stops the loop; rows already
                        // passed to runOnUiThread stay.
                        String id = jsonGoodsInfo.getString("id");
                        String name = jsonGoodsInfo.getString("name");
                        String cover = jsonGoodsInfo.getString("cover");

                        // Each lambda captures its own id, name and cover, plus the shared
                        // shop_type.
                        runOnUiThread(() -> {
                            View viewRecommendingCommodities = LayoutInflater.from(UniversalFormResultsActivity.this).inflate(R.layout.item_ufr_recommending_commodities, null);
                            RoundImageView riv_cover_urc = viewRecommendingCommodities.findViewById(R.id.id_riv_cover_urc);
                            TextView id_tv_title_urc = viewRecommendingCommodities.findViewById(R.id.id_tv_title_urc);
                            TextView tv_see_urc = viewRecommendingCommodities.findViewById(R.id.id_tv_see_urc);
                            id_tv_title_urc.setText(name);

                            if (!TextUtils.isEmpty(cover)) {
                                // Placeholder while loading, no disk caching, and the image is
                                // requested at 160 by 90 pixels; an empty cover skips loading.
                                Glide.with(UniversalFormResultsActivity.this).load(cover).apply(new RequestOptions().placeholder(R.mipmap.placeholder).diskCacheStrategy(DiskCacheStrategy.NONE).override(160, 90)).into(riv_cover_urc);
                            }

                            // 查看
                            tv_see_urc.setOnClickListener(v -> {
                                // Same mapping as in UfAllBuyingProductsActivity: 1, 3 and 4 pass
                                // the id in differently named extras, 2 and 7 hand it to AppUtils,
                                // 6 and 8 ignore it, and any other value does nothing.
                                switch (shop_type) {
                                    default:
                                        break;
                                    case 1:
                                        // 跳转到  主页
                                        Intent intentPersonalHome = new Intent(UniversalFormResultsActivity.this, PersonalHomeActivity.class);
                                        intentPersonalHome.putExtra("uid", id);
                                        startActivity(intentPersonalHome);
                                        break;
                                    case 2:
                                        AppUtils.initPageEquity1(UniversalFormResultsActivity.this, id);
                                        break;
                                    case 3:
                                        // 进入  活动-主页
                                        Intent intentH5Page = new Intent(UniversalFormResultsActivity.this, EventsHomeDetailsActivity.class);
                                        intentH5Page.putExtra("activityId", id);
                                        startActivity(intentH5Page);
                                        break;
                                    case 4:
                                        //  约见
                                        Intent intentAppointmentEventsDetails = new Intent(UniversalFormResultsActivity.this, AppointmentEventsDetailsActivity.class);
                                        intentAppointmentEventsDetails.putExtra("meets_id", id);
                                        startActivity(intentAppointmentEventsDetails);
                                        break;
                                    case 6:
                                        // 礼包
                                        Intent intentGiftPackage = new Intent(UniversalFormResultsActivity.this, ColumnGiftPackageActivity.class);
                                        startActivity(intentGiftPackage);
                                        break;
                                    case 7:
                                        //  任务
                                        AppUtils.initTaskInfo(UniversalFormResultsActivity.this, id);
                                        break;
                                    case 8:
                                        //  SVIP
                                        Intent intentSVIP = new Intent(UniversalFormResultsActivity.this, MechanismSVIPActivity.class);
                                        startActivity(intentSVIP);
                                        break;
                                }
                            });

                            // 显示
                            id_ll_recommending_commodities_ufr.addView(viewRecommendingCommodities);
                        });
                    }
                } else {
                    // A missing or empty goods_info hides hint 4 but leaves the empty container
                    // visible.
                    id_tv_hint_4_ufr.setVisibility(View.GONE);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

    }
}
