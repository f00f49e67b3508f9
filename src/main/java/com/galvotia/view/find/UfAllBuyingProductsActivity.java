/*
 * Lists items described by the JSON in the "allow" intent extra. It reuses the universal form
 * results layout and hides its complete button and bottom results view. initView runs initIntent,
 * which sets the title to the stored mechanisms name, parses the JSON, and adds one inflated row
 * per goods_info entry to the recommendations container. Each row's "see" link opens a screen
 * picked by the single top-level shop_type, so every row leads to the same kind of target and
 * differs only by its id. The back button calls onBackPressed.
 */
package com.galvotia.view.find;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galvotia.R;
import com.galvotia.base.BaseActivity;
import com.galvotia.util.AppUtils;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.view.RoundImageView;

import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UfAllBuyingProductsActivity extends BaseActivity {

    @BindView(R.id.id_tv_title_ufr)
    TextView id_tv_title_ufr;

    @BindView(R.id.id_tv_complete_ufr)
    TextView id_tv_complete_ufr;

    @BindView(R.id.id_view_results_ufr)
    View id_view_results_ufr;

    @BindView(R.id.id_ll_recommending_commodities_ufr)
    LinearLayout id_ll_recommending_commodities_ufr;

    /**
     * Same layout as UniversalFormResultsActivity, which is why the complete button and results
     * view exist here and must be hidden in initIntent.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_universal_form_results;
    }

    @Override
    public void initView() {
        initIntent();
    }

    @OnClick(R.id.ib_back_ufr)
    public void initBack() {
        onBackPressed();
    }

    /**
     * Reads all input from the intent; nothing is fetched, so the list only reflects what the
     * caller packed into "allow".
     */
    private void initIntent() {
        String allow = getIntent().getStringExtra("allow");

        // 标题变为管理员名称 信息 样式
        id_tv_title_ufr.setText(SharedPreferencesUtil.getMechanismsName(this));

        // 完成按钮、底部View， 隐藏
        id_tv_complete_ufr.setVisibility(View.GONE);
        // Only visibility changes here; the views stay bound, so the binding class can still find
        // and clear them.
        id_view_results_ufr.setVisibility(View.GONE);

        try {
            // The "allow" extra must be present: requireNonNull throws NullPointerException for
            // null, and only JSONException is caught below.
            JSONObject jsonAllow = new JSONObject(Objects.requireNonNull(allow));
            // shop_type is required and read once for the whole list; if it is missing, getInt
            // throws, control jumps to the catch, and no rows are added.
            int shop_type = jsonAllow.getInt("shop_type");

            // optJSONArray gives null when the key is absent or not an array; in that case, or for
            // an empty array, the container stays empty.
            JSONArray jaGoodsInfo = jsonAllow.optJSONArray("goods_info");
            if (jaGoodsInfo != null && jaGoodsInfo.length() > 0) {
                for (int i = 0; i < jaGoodsInfo.length(); i++) {
                    // getJSONObject and getString throw on a non-object entry or a missing key;
                    // that ends the loop, so rows already passed to runOnUiThread remain and later
                    // entries are skipped.
                    JSONObject jsonGoodsInfo = jaGoodsInfo.getJSONObject(i);
                    String id = jsonGoodsInfo.getString("id");
                    String name = jsonGoodsInfo.getString("name");
                    String cover = jsonGoodsInfo.getString("cover");

                    // The lambda captures id, name, cover and shop_type, which are effectively
                    // final per iteration, so each row keeps its own values.
                    runOnUiThread(() -> {
                        // Inflating with a null parent means the item's root layout params are
                        // ignored, and addView below gives it the container's default params.
                        View viewRecommendingCommodities = LayoutInflater.from(UfAllBuyingProductsActivity.this).inflate(R.layout.item_ufr_recommending_commodities, null);
                        RoundImageView riv_cover_urc = viewRecommendingCommodities.findViewById(R.id.id_riv_cover_urc);
                        TextView id_tv_title_urc = viewRecommendingCommodities.findViewById(R.id.id_tv_title_urc);
                        TextView tv_see_urc = viewRecommendingCommodities.findViewById(R.id.id_tv_see_urc);
                        id_tv_title_urc.setText(name);

                        if (!TextUtils.isEmpty(cover)) {
                            // The placeholder shows until loading ends, nothing is written to the
                            // disk cache, and the image is requested at 160 by 90 pixels; an empty
                            // cover leaves the view as inflated.
                            Glide.with(UfAllBuyingProductsActivity.this).load(cover).apply(new RequestOptions().placeholder(R.mipmap.placeholder).diskCacheStrategy(DiskCacheStrategy.NONE).override(160, 90)).into(riv_cover_urc);
                        }

                        // 查看
                        tv_see_urc.setOnClickListener(v -> {
                            // Values 5, 0 and any other unlisted number reach default and the
                            // click does nothing; cases 6 and 8 open their screen without passing
                            // the id.
                            switch (shop_type) {
                                default:
                                    break;
                                case 1:
                                    // 跳转到  主页
                                    Intent intentPersonalHome = new Intent(UfAllBuyingProductsActivity.this, PersonalHomeActivity.class);
                                    intentPersonalHome.putExtra("uid", id);
                                    startActivity(intentPersonalHome);
                                    break;
                                case 2:
                                    AppUtils.initPageEquity1(UfAllBuyingProductsActivity.this, id);
                                    break;
                                case 3:
                                    // 进入  活动-主页
                                    Intent intentH5Page = new Intent(UfAllBuyingProductsActivity.this, EventsHomeDetailsActivity.class);
                                    intentH5Page.putExtra("activityId", id);
                                    startActivity(intentH5Page);
                                    break;
                                case 4:
                                    //  约见
                                    Intent intentAppointmentEventsDetails = new Intent(UfAllBuyingProductsActivity.this, AppointmentEventsDetailsActivity.class);
                                    intentAppointmentEventsDetails.putExtra("meets_id", id);
                                    startActivity(intentAppointmentEventsDetails);
                                    break;
                                case 6:
                                    // 礼包
                                    Intent intentGiftPackage = new Intent(UfAllBuyingProductsActivity.this, ColumnGiftPackageActivity.class);
                                    startActivity(intentGiftPackage);
                                    break;
                                case 7:
                                    //  任务
                                    AppUtils.initTaskInfo(UfAllBuyingProductsActivity.this, id);
                                    break;
                                case 8:
                                    //  SVIP
                                    Intent intentSVIP = new Intent(UfAllBuyingProductsActivity.this, MechanismSVIPActivity.class);
                                    startActivity(intentSVIP);
                                    break;
                            }
                        });

                        // 显示
                        id_ll_recommending_commodities_ufr.addView(viewRecommendingCommodities);
                    });
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
