package com.galvotia.view.find;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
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
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.view.RoundImageView;

import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登记信息推荐浏览页
 */
public class InfoPathRecommendActivity extends BaseActivity {

    @BindView(R.id.id_ll_recommending_commodities_ufr)
    LinearLayout id_ll_recommending_commodities_ufr;
    @BindView(R.id.ib_back_ipr)
    ImageButton ib_back_ipr;
    @BindView(R.id.id_tv_title_ipr)
    TextView id_tv_title_ipr;
    @BindView(R.id.id_ib_share_ipr)
    ImageButton id_ib_share_ipr;
    @BindView(R.id.id_tv_skip_form)
    TextView id_tv_skip_form;
    @BindView(R.id.id_tv_complete_ufr)
    TextView id_tv_complete_ufr;
    @BindView(R.id.id_view_blank_page)
    View id_view_blank_page;

    private String qr_code, form_id, goods_style;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        id_tv_title_ipr.setText(SharedPreferencesUtil.getMechanismsName(this));

        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        qr_code = intent.getStringExtra("qr_code");
        form_id = intent.getStringExtra("form_id");
        goods_style = intent.getStringExtra("goods_style");

        // A missing "title" extra produces the literal text "null" after the prefix.
        id_tv_skip_form.setText("您已跳过" + title);

        String allow = intent.getStringExtra("allow");
        try {
            // A null "allow" extra throws NullPointerException here, which the JSONException catch
            // does not handle; a missing "shop_type" key throws JSONException and leaves the list
            // empty without showing the blank page.
            JSONObject jsonObject = new JSONObject(Objects.requireNonNull(allow));
            int shop_type = jsonObject.getInt("shop_type");
            JSONArray jsonArray = jsonObject.optJSONArray("goods_info");
            // Both a missing "goods_info" key and an empty array show the blank page instead of
            // items.
            if (jsonArray != null && jsonArray.length() > 0) {
                id_view_blank_page.setVisibility(View.GONE);
                for (int i = 0; i < jsonArray.length(); i++) {
                    // Any item missing "id", "name" or "cover" aborts the loop through the catch,
                    // so the items before it stay added and the rest are dropped.
                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                    String id = jsonObject1.getString("id");
                    String name = jsonObject1.getString("name");
                    String cover = jsonObject1.getString("cover");
                    // initView already runs on the main thread, so each posted block runs later,
                    // in loop order; id, name, cover and shop_type are effectively final copies
                    // captured per item.
                    runOnUiThread(() -> {
                        // Inflating with a null parent drops the item root's layout params, so the
                        // LinearLayout applies its default params when the view is added.
                        final View view = LayoutInflater.from(InfoPathRecommendActivity.this).inflate(R.layout.item_ufr_recommending_commodities, null);
                        RoundImageView id_riv_cover_urc = view.findViewById(R.id.id_riv_cover_urc);
                        TextView id_tv_title_urc = view.findViewById(R.id.id_tv_title_urc);
                        TextView id_tv_see_urc = view.findViewById(R.id.id_tv_see_urc);
                        id_tv_title_urc.setText(name);
                        // An empty cover URL skips Glide, and the image view keeps whatever its
                        // layout sets.
                        if (!TextUtils.isEmpty(cover)) {
                            Glide.with(InfoPathRecommendActivity.this)
                                    .load(cover)
                                    .apply(new RequestOptions().placeholder(R.mipmap.placeholder)
                                            .diskCacheStrategy(DiskCacheStrategy.NONE).override(160, 90))
                                    .into(id_riv_cover_urc);
                        }
                        id_tv_see_urc.setOnClickListener(v -> {
                            // Every item shares the top-level shop_type, so all entries open the
                            // same kind of page; values 5 and anything unlisted do nothing on tap.
                            switch (shop_type) {
                                case 1: // 个人名片
                                    Intent intent1 = new Intent(InfoPathRecommendActivity.this, PersonalHomeActivity.class);
                                    intent1.putExtra("uid", id);
                                    startActivity(intent1);
                                    break;
                                case 2: // 商学院权益
                                    AppUtils.initPageEquity1(InfoPathRecommendActivity.this, id);
                                    break;
                                case 3: // 组织活动
                                    Intent intentEvents = new Intent(InfoPathRecommendActivity.this, EventsHomeDetailsActivity.class);
                                    intentEvents.putExtra("activityId", id);
                                    startActivity(intentEvents);
                                    break;
                                case 4: // 预约活动
                                    Intent intent2 = new Intent(InfoPathRecommendActivity.this, AppointmentEventsDetailsActivity.class);
                                    intent2.putExtra("meets_id", id);
                                    startActivity(intent2);
                                    break;
                                // Cases 6 and 8 ignore the item id and open a fixed page.
                                case 6: // 专栏
                                    Intent intent3 = new Intent(InfoPathRecommendActivity.this, ColumnGiftPackageActivity.class);
                                    startActivity(intent3);
                                    break;
                                case 7: // 任务
                                    AppUtils.initTaskInfo(InfoPathRecommendActivity.this, id);
                                    break;
                                case 8: // VIP体系
                                    Intent intent8 = new Intent(InfoPathRecommendActivity.this, MechanismSVIPActivity.class);
                                    startActivity(intent8);
                                    break;
                                default:
                                    break;
                            }
                        });
                        id_ll_recommending_commodities_ufr.addView(view);
                    });
                }
            } else id_view_blank_page.setVisibility(View.VISIBLE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.ib_back_ipr)
    public void initOnBack() {
        onBackPressed();
    }

    @OnClick(R.id.id_tv_complete_ufr)
    public void initOnComplete() {
        // Only when both goods_style and qr_code are empty does completing open the pay-success
        // page; every other path just closes.
        if (TextUtils.isEmpty(goods_style)) {
            if (TextUtils.isEmpty(qr_code)) {
                // The page finishes before the next one starts, so back from the pay-success page
                // skips this one.
                onBackPressed();
                // Built from stored organisation domain, organisation id and user id plus form_id;
                // a null form_id is appended as the text "null".
                String payUrl = SharedPreferencesUtil.getMechanismDomainName(XlzApplication.getInstance())
                        + "pay/pay-success"
                        + "?group_id=" + SharedPreferencesUtil.getMechanismId(XlzApplication.getInstance())
                        + "&share_id=" + SharedPreferencesUtil.getUserId(XlzApplication.getInstance())
                        + "&form_id=" + form_id;
                Intent intent = new Intent(InfoPathRecommendActivity.this, BannerDetailsActivity.class);
                intent.putExtra("bannerUrl", payUrl);
                intent.putExtra("type_title", SharedPreferencesUtil.getMechanismsName(InfoPathRecommendActivity.this));
                startActivity(intent);
            } else {
                onBackPressed();
            }
        } else {
            onBackPressed();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_info_path_recommend;
    }
}
