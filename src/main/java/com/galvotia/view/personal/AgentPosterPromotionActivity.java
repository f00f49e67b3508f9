/*
 * Shows a promotion menu in which six tiles each open a poster screen, while two server requests
 * fill in labels and VIP values. initView first registers this activity as the click listener and
 * reads mechanisms_id from the intent. It then starts two independent asynchronous requests; their
 * replies may arrive in either order, and a failure only logs. The shop request sets three text
 * labels from the returned aliases. The basic-settings request stores VIP values in string fields,
 * which onClick later passes to the VIP poster screen.
 */
package com.galvotia.view.personal;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.galvotia.R;
import com.galvotia.base.BaseActivity;
import com.galvotia.https.RequestPath;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.view.find.AgentPosterListActivity;
import com.galvotia.view.find.EventHomeListActivity;
import com.galvotia.view.find.MechanismSVipPosterActivity;
import com.galvotia.view.find.MechanismVIPPosterActivity;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类名：机构海报推广页面
 */
public class AgentPosterPromotionActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.id_ib_back_app)
    ImageButton id_ib_back_app;//回退
    @BindView(R.id.id_fl_column_poster_app)
    FrameLayout id_fl_column_poster_app;//专栏海报
    @BindView(R.id.id_fl_events_poster_app)
    FrameLayout id_fl_events_poster_app;//活动海报
    @BindView(R.id.id_fl_theme_poster_app)
    FrameLayout id_fl_theme_poster_app;//主题海报
    @BindView(R.id.id_fl_vip_poster_app)
    FrameLayout id_fl_vip_poster_app;//VIP海报
    @BindView(R.id.id_fl_gift_poster_app)
    FrameLayout id_fl_gift_poster_app;//回馈vip海报
    @BindView(R.id.id_fl_inviting_partners_poster_app)
    FrameLayout id_fl_inviting_partners_poster_app;//邀请伙伴海报
    @BindView(R.id.id_tv_poster_vip_name)
    TextView id_tv_poster_vip_name;//vip名字
    @BindView(R.id.id_tv_poster_sVip_name)
    TextView id_tv_poster_sVip_name;//sVip名字
    @BindView(R.id.id_tv_poster_sVip_tip)
    TextView id_tv_poster_sVip_tip;//推广svip提示
    /**
     * Taken from the intent and passed only to the column poster screen; the alias request uses
     * the mechanism id stored in preferences instead.
     */
    private String mechanisms_id;//机构id
    private String alias;//别名
    /**
     * These values come from the basic-settings reply and stay null until it arrives, so tapping
     * the VIP tile earlier passes null extras.
     */
    private String apply_num;
    private String price;
    private String promotion_price;
    private String is_have_promotion;
    private String give_product_total_price;

    @Override
    public int getLayoutId() {
        return R.layout.activity_agent_poster_promotion;
    }

    @Override
    public void initView() {
        // 找到相关控件
        initGetView();
        // 初始化接收数据
        initIntent();
        // 获取svip和vip的别名
        initVipSVipAliasData();
        // 获取vip基础数据
        initMechanismVipData();
    }

    /**
     * 初始化接收数据
     */
    private void initIntent() {
        // Null when the starting intent carries no such extra.
        mechanisms_id = getIntent().getStringExtra("mechanisms_id");//机构id
    }

    /**
     * 找到相关控件
     */
    private void initGetView() {
        id_ib_back_app.setOnClickListener(this);
        id_fl_column_poster_app.setOnClickListener(this);
        id_fl_events_poster_app.setOnClickListener(this);
        id_fl_theme_poster_app.setOnClickListener(this);
        id_fl_vip_poster_app.setOnClickListener(this);
        id_fl_gift_poster_app.setOnClickListener(this);
        id_fl_inviting_partners_poster_app.setOnClickListener(this);
    }

    /**
     * 获取svip和vip的别名
     */
    private void initVipSVipAliasData() {
        Map<String, Object> parameters = new HashMap<>();
        // The header from AppUtils.getHeader is always added here, whether or not a token is
        // stored.
        Novate novate = new Novate.Builder(this)
                .addParameters(parameters)
                .baseUrl(RequestPath.SERVER_PATH)
                .addHeader(AppUtils.getHeader(this))
                .addCache(false)
                .addLog(false)
                .build();
        // The shop is looked up by the mechanism id stored in preferences, not by mechanisms_id
        // from the intent.
        novate.get("/v1/shops/" + SharedPreferencesUtil.getMechanismId(this), parameters,
                new BaseSubscriber<ResponseBody>(this) {
                    @Override
                    public void onError(com.tamic.novate.Throwable e) {
                        LogUtils.e("-- 海报推广vip和svip---onError" + e);
                    }

                    @Override
                    public void onNext(ResponseBody requestBody) {
                        try {
                            String string = new String(requestBody.bytes());
                            LogUtils.e("--  海报推广vip和svip---onNext" + string);
                            JSONObject jsonObject = new JSONObject(string);
                            // optJSONObject returns null when data is missing or is not an object,
                            // so in that case the labels keep their layout text.
                            JSONObject data = jsonObject.optJSONObject("data");
                            if (data != null) {
                                //获取svip和vip别名值
                                if (data.length() > 0) {
                                    // optString yields an empty string for a missing key, so the
                                    // label becomes only the suffix; alias "A" gives "A海报" and the
                                    // tip "推广A".
                                    String lanmu_bag_alias = data.optString("lanmu_bag_alias");
                                    String mechanism_vip_alias = data.optString("mechanism_vip_alias");
                                    String vip = lanmu_bag_alias + "海报";
                                    String sVip = mechanism_vip_alias + "海报";
                                    String tip = "推广" + mechanism_vip_alias;
                                    id_tv_poster_vip_name.setText(vip);
                                    id_tv_poster_sVip_name.setText(sVip);
                                    id_tv_poster_sVip_tip.setText(tip);
                                }
                            }
                        } catch (IOException | JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 获取vip基础数据 GET /api/api/mechanism_vip/basic_settings
     */
    private void initMechanismVipData() {
        Map<String, Object> parameters = new HashMap<>();
        Novate novate = new Novate.Builder(this)
                .addParameters(parameters)
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addHeader(AppUtils.getHeader(this))
                .addCache(false)
                .addLog(false)
                .build();
        novate.get("/api/api/mechanism_vip/basic_settings", parameters,
                new BaseSubscriber<ResponseBody>(this) {
                    @Override
                    public void onError(com.tamic.novate.Throwable e) {
                        LogUtils.e("-- vip基础数据---onError" + e);
                    }

                    @Override
                    public void onNext(ResponseBody requestBody) {
                        try {
                            String string = new String(requestBody.bytes());
                            LogUtils.e("--  vip基础数据---onNext" + string);
                            JSONObject data = new JSONObject(string).optJSONObject("data");
                            if (data != null && data.length() > 0) {
                                // Fields are assigned in order and getString throws on the first
                                // missing key, so fields before that key are set and the rest stay
                                // as they were.
                                alias = data.getString("alias");
                                price = data.getString("price");
                                promotion_price = data.getString("promotion_price");
                                apply_num = data.getString("apply_num");
                                is_have_promotion = data.getString("is_have_promotion");
                                // optLong gives 0 when the key is missing or not numeric, so the
                                // stored string is "0"; a value of 1500 becomes "1500".
                                give_product_total_price = data.optLong("give_product_total_price") + "";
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
            case R.id.id_ib_back_app://回退
                // Calls the base class's back handling directly.
                super.onBackPressed();
                break;
            case R.id.id_fl_column_poster_app://专栏海报
                // Only the column poster screen receives the mechanism id.
                Intent intent = new Intent(this, AgentAllColumnPosterActivity.class);
                intent.putExtra("mechanisms_id", mechanisms_id);
                startActivity(intent);
                break;
            case R.id.id_fl_events_poster_app://活动海报
                startActivity(new Intent(this, EventHomeListActivity.class));
                break;
            case R.id.id_fl_theme_poster_app://主题海报
                startActivity(new Intent(this, ThemePosterActivity.class));
                break;
            case R.id.id_fl_vip_poster_app://VIP海报
                // The VIP tile opens MechanismSVipPosterActivity with the six stored values;
                // give_product_total_price travels under the key total_price.
                Intent intentVipPoster = new Intent(this, MechanismSVipPosterActivity.class);
                intentVipPoster.putExtra("alias", alias);
                intentVipPoster.putExtra("apply_num", apply_num);
                intentVipPoster.putExtra("total_price", give_product_total_price);
                intentVipPoster.putExtra("price", price);
                intentVipPoster.putExtra("promotion_price", promotion_price);
                intentVipPoster.putExtra("is_have_promotion", is_have_promotion);
                startActivity(intentVipPoster);
                break;
            case R.id.id_fl_gift_poster_app://回馈vip海报
                // The gift tile opens MechanismVIPPosterActivity without any extras.
                startActivity(new Intent(this, MechanismVIPPosterActivity.class));
                break;
            case R.id.id_fl_inviting_partners_poster_app://邀请伙伴海报
                // The inviting-partners tile opens AgentPosterListActivity without any extras.
                startActivity(new Intent(this, AgentPosterListActivity.class));
                break;
        }
    }
}
