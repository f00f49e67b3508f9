/*
 * Builds an agent's equity screen from server data: commission rates for each channel, gifted
 * quotas and what they are worth, the names of active activities, commission rules and numbered
 * agent notes. initView reads agent_id and agent_config_id from the launching intent and then
 * starts five separate GET requests, whose callbacks fill their own parts of the layout in
 * whatever order the responses arrive. The config request in initEquity stores award, price,
 * cost_duty, vip_cost, lanmu_bag_alias and two retention percentages in fields, and only then
 * starts initProgress, which needs those fields to price the gifted quotas. A request is skipped
 * when the device is offline or no token is stored, and its section then stays as the layout
 * defines it.
 */
package com.galvotia.view.personal;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvotia.R;
import com.galvotia.base.BaseActivity;
import com.galvotia.https.RequestPath;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.NetStatusUtil;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.view.MyListView;
import com.galvotia.view.personal.adapter.AgentCommissionsDescriptionAdapter;
import com.galvotia.view.personal.adapter.AgentDonationQuotaAdapter;
import com.galvotia.view.personal.bean.AgentDonationQuota;
import com.galvotia.view.personal.bean.AgentException;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most fields below are written inside network callbacks and read by later callbacks, so their
 * values depend on which responses have already arrived.
 */
public class AgentEquityActivity extends BaseActivity {

    /**
     * Rebuilt from scratch on each commission-rules response, never updated in place.
     */
    private AgentCommissionsDescriptionAdapter commissionsDescriptionAdapter;                   // 佣金说明适配器
    private List<AgentException> mCdDatas;                                                      // 佣金说明数据
    /**
     * Created in the gifted-quota callback together with mDqDatas, which is the list it shows.
     */
    private AgentDonationQuotaAdapter donationQuotaAdapter;                                     // 赠送名额适配器
    private List<AgentDonationQuota> mDqDatas;                                                  // 赠送名额数据
    /**
     * Set from config by the initEquity callback and later parsed as a float in initProgress,
     * where it multiplies the price.
     */
    private String award;                                                                       // 赠送名额
    /**
     * Kept as text and parsed in initProgress, e.g. "99" gives 99.0 when the gift value is
     * computed.
     */
    private String price;                                                                       // 价格
    /**
     * Only the exact text 1 selects the full-price gift value; any other text selects the value
     * reduced by vip_cost and give_vip_retention.
     */
    private String cost_duty;                                                                   // 是否承担费用
    /**
     * Treated as a percentage in initProgress and subtracted from 100 along with
     * give_vip_retention.
     */
    private String vip_cost;                                                                    // 代理会员成本
    /**
     * Used in the gift-vip label, the gifted-quota text and the online project name line.
     */
    private String lanmu_bag_alias;                                                             // 专栏包别名
    /**
     * Filled only when the progress response holds a non-empty mechanism_vip object; until then it
     * is null, and concatenation prints it as the word null.
     */
    private String alias;                                                                       // 会员别名
    /**
     * Stays 0 when config sends an empty string, so no deduction is applied in that case.
     */
    private double give_vip_retention;                                                          // 赠送名额价值扣除比例（百分比）
    /**
     * Stays 0 when config sends an empty string, which leaves the summed activity value whole.
     */
    private float give_activity_retention;                                                      // 赠送活动价值扣除比例（百分比）
    /**
     * Taken from the intent and placed directly in both progress request paths.
     */
    private String agent_id;                                                                    // 代理id
    /**
     * Used in the config request path and compared as text with each rule's agent_level when
     * commission rules are filtered.
     */
    private String agent_config_id;                                                             // 代理配置ID

    @BindView(R.id.id_ll_on_line_distribution_award) LinearLayout id_ll_on_line_distribution_award;            // 线上分销奖容器
    @BindView(R.id.id_tv_on_line_distribution_award) TextView id_tv_on_line_distribution_award;                // 线上分销奖值
    @BindView(R.id.id_ll_give_vip) LinearLayout id_ll_give_vip;                                                 // 赠送学习会员容器
    @BindView(R.id.id_tv_give_vip) TextView id_tv_give_vip;                                                     // 赠送学习会员值
    @BindView(R.id.id_fl_under_line_distribution_award) FrameLayout id_fl_under_line_distribution_award;        // 线下分销奖容器
    @BindView(R.id.id_tv_under_line_distribution_award) TextView id_tv_under_line_distribution_award;            // 线下分销奖值
    @BindView(R.id.id_fl_is_presentation_clause3) FrameLayout id_fl_is_presentation_clause3;                    // 是否展示条款3
    @BindView(R.id.id_ll_dealership_ae) LinearLayout id_ll_dealership_ae;                                       // 经销权容器
    @BindView(R.id.id_tv_distribution_agency_context) TextView id_tv_distribution_agency_context;               // 分销代理值
    @BindView(R.id.id_ll_give_svip_info) LinearLayout id_ll_give_svip_info;                                     // 赠送SVIP容器
    @BindView(R.id.id_tv_give_svip_info) TextView id_tv_give_svip_info;                                         // 赠送SVIP值
    @BindView(R.id.id_tv_surplus_svip) TextView id_tv_surplus_svip;                                             // 剩余SVIP数量
    @BindView(R.id.id_ll_equity_bg_bottom3) LinearLayout id_ll_equity_bg_bottom3;                               // 子视图容器
    @BindView(R.id.id_ll_give_vip_info) LinearLayout id_ll_give_vip_info;                                       // 赠送名额容器
    @BindView(R.id.id_tv_give_vip_info) TextView id_tv_give_vip_info;                                           // 赠送名额值
    @BindView(R.id.id_tv_surplus_quota) TextView id_tv_surplus_quota;                                           // 剩余名额
    @BindView(R.id.id_fl_donation_quota) FrameLayout id_fl_donation_quota;                                      // 赠送名额容器
    @BindView(R.id.id_mlv_donation_quota) MyListView id_mlv_donation_quota;                                     // 赠送名额列表
    @BindView(R.id.id_tv_donation_quota_value) TextView id_tv_donation_quota_value;                             // 赠送名额价值
    @BindView(R.id.id_mlv_commissions_description) MyListView id_mlv_commissions_description;                   // 佣金说明
    @BindView(R.id.id_fl_commissions_description) FrameLayout id_fl_commissions_description;                    // 佣金说明容器
    @BindView(R.id.id_tv_agent_explain) TextView id_tv_agent_explain;                                           // 代理说明
    @BindView(R.id.id_ll_agent_explain) LinearLayout id_ll_agent_explain;                                       // 代理说明容器
    @BindView(R.id.id_fl_give_me_context) FrameLayout id_fl_give_me_context;                                    // 赠送活动项目容器
    @BindView(R.id.id_tv_give_me_context) TextView id_tv_give_me_context;                                       // 赠送活动项目
    @BindView(R.id.id_tv_give_me_activity_value) TextView id_tv_give_me_activity_value;                         // 赠送活动项目价值
    @BindView(R.id.id_tv_online_name) TextView id_tv_online_name;                                               // 线上项目名称
    @BindView(R.id.id_tv_activity_name) TextView id_tv_activity_name;                                           // 活动项目名称

    /**
     * Returns the layout resource that BaseActivity inflates, which must contain every id bound
     * below.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_agent_equity;
    }

    /**
     * Called after the views are bound, so the bound fields can be used here directly.
     */
    @Override
    public void initView() {
        // Both lists are made non-focusable so they do not take focus when the screen opens.
        id_mlv_commissions_description.setFocusable(false);
        id_mlv_donation_quota.setFocusable(false);

        // Must run before any request, because the request paths and the commission-rule filter
        // read agent_id and agent_config_id.
        initIntent();
        // Also starts initProgress from its own success callback, so the progress section is not
        // requested here directly.
        initEquity();
        initActivityName();                     // 活动项目名称
        initCommissionSescription();            // 佣金说明
        initDonationQuota();                    // 赠送名额
        initExtension();                        // 代理说明
    }

    /**
     * Missing extras come back as null, and the request paths then contain the text null.
     */
    private void initIntent() {
        Intent intent = getIntent();
        agent_id = intent.getStringExtra("agent_id");
        agent_config_id = intent.getStringExtra("agent_config_id");
    }

    /**
     * The back arrow behaves the same as the system back button.
     */
    @OnClick(R.id.id_iv_back)
    public void initBack() {
        onBackPressed();
    }

    /**
     * @Note
     * 初始化分销佣金
     */
    private void initEquity() {
        // When offline the method returns at once, so nothing in the commission section changes.
        if (!NetStatusUtil.getStatus(this)) {
            return;
        }

        HashMap<String, Object> parameters = new HashMap<>();

        // Without a stored token no request is sent; the callback below is therefore the only
        // place these fields are set.
        if (!TextUtils.isEmpty(SharedPreferencesUtil.getToken(this, true))) {

            new Novate.Builder(this)
                    .addParameters(parameters)
                    .baseUrl(RequestPath.SERVER_PATH)
                    .addHeader(AppUtils.getHeader(this))
                    .addCache(false)
                    .addLog(false)
                    .build()
                    .get("/v2/agent-configs/view/"+agent_config_id+"?mechanism_id="+ SharedPreferencesUtil.getMechanismId(this), parameters, new BaseSubscriber<ResponseBody>(this) {

                        @Override
                        public void onError(com.tamic.novate.Throwable e) {
                            // Failures are only logged, so the views keep their layout defaults
                            // and initProgress is never started.
                            LogUtils.e("--  我的权益---onError"+e);
                        }

                        @Override
                        public void onNext(ResponseBody responseBody) {
                            try {
                                // Reads the whole body and decodes it with the platform default
                                // charset.
                                String string = new String(responseBody.bytes());
                                LogUtils.e("--  我的权益---onNext"+string);

                                JSONObject jsonObject = new JSONObject(string);
                                JSONObject data = jsonObject.getJSONObject("data");
                                // getJSONObject throws when data or config is missing, which drops
                                // into the catch and skips everything below, initProgress
                                // included.
                                JSONObject config = data.getJSONObject("config");

                                config.getString("is_show");                                            // 是否展示代理
                                String is_give = config.getString("is_give");                           // 是否赠送名额
                                award = config.getString("award");                                      // 赠送名额
                                price = data.getString("price");                                        // 价格
                                cost_duty = config.getString("cost_duty");                              // 是否承担费用
                                vip_cost = data.getString("vip_cost");                                  // 代理会员成本
                                lanmu_bag_alias = data.getString("lanmu_bag_alias");                    // 专栏包别名

                                // Set even when is_give hides this row, so the text is ready if
                                // the row is shown.
                                id_tv_give_vip.setText("赠送"+lanmu_bag_alias+"专栏学习权限；");

                                String to_online = config.getString("to_online");
                                String to_online_first = config.getString("to_online_first");
                                String to_online_second = config.getString("to_online_second");
                                String to_offline = config.getString("to_offline");
                                String to_offline_first = config.getString("to_offline_first");
                                String to_offline_second = config.getString("to_offline_second");
                                String to_share = config.getString("to_share");
                                String to_share_first = config.getString("to_share_first");
                                String to_share_second = config.getString("to_share_second");
                                // Both retention values arrive as strings and are parsed only when
                                // non-empty, so an empty value keeps the field at 0.
                                String give_activity_retention_str = config.getString("give_activity_retention");
                                if (!TextUtils.isEmpty(give_activity_retention_str)) {
                                    give_activity_retention = Float.parseFloat(give_activity_retention_str);
                                }
                                String give_vip_retention_str = config.getString("give_vip_retention");
                                if (!TextUtils.isEmpty(give_vip_retention_str)) {
                                    give_vip_retention = Double.parseDouble(give_vip_retention_str);
                                }

                                // Zero is tested as the exact text 0, so a value such as 0.0 still
                                // shows the row.
                                if (!to_online.equals("0")) {
                                    id_ll_on_line_distribution_award.setVisibility(View.VISIBLE);
                                    // Builds the rate line piece by piece, e.g. to_online 10,
                                    // to_online_first 0 and to_online_second 2 give 分销佣金：10%
                                    // 二级奖：2%.
                                    id_tv_on_line_distribution_award.setText("分销佣金："+to_online+"%  ");

                                    if (!to_online_first.equals("0")) {
                                        id_tv_on_line_distribution_award.append("团队奖："+to_online_first+"%  ");
                                    }
                                    if (!to_online_second.equals("0")) {
                                        id_tv_on_line_distribution_award.append("二级奖："+to_online_second+"%");
                                    }
                                }
                                else {
                                    id_ll_on_line_distribution_award.setVisibility(View.GONE);
                                }

                                // Only the exact text 1 shows the gift-vip row; any other value
                                // hides it.
                                if (is_give.equals("1")) {
                                    id_ll_give_vip.setVisibility(View.VISIBLE);
                                }
                                else {
                                    id_ll_give_vip.setVisibility(View.GONE);
                                }

                                // Offline rates follow the same rule as online: the base rate
                                // decides visibility and nonzero team and second-level rates are
                                // appended.
                                if (!to_offline.equals("0")) {
                                    id_fl_under_line_distribution_award.setVisibility(View.VISIBLE);
                                    id_tv_under_line_distribution_award.setText("分销佣金："+to_offline+"%  ");

                                    if (!to_offline_first.equals("0")) {
                                        id_tv_under_line_distribution_award.append("团队奖："+to_offline_first+"%  ");
                                    }
                                    if (!to_offline_second.equals("0")) {
                                        id_tv_under_line_distribution_award.append("二级奖："+to_offline_second+"%");
                                    }
                                }
                                else {
                                    id_fl_under_line_distribution_award.setVisibility(View.GONE);
                                }

                                // A nonzero share rate shows clause 3 and the dealership block and
                                // hides id_ll_equity_bg_bottom3; zero does the reverse, so the two
                                // never show together.
                                if (!to_share.equals("0")) {
                                    id_ll_equity_bg_bottom3.setVisibility(View.GONE);
                                    id_fl_is_presentation_clause3.setVisibility(View.VISIBLE);
                                    id_ll_dealership_ae.setVisibility(View.VISIBLE);
                                    id_tv_distribution_agency_context.setText("分销佣金："+to_share+"%  ");

                                    if (!to_share_first.equals("0")) {
                                        id_tv_distribution_agency_context.append("团队奖："+to_share_first+"%  ");
                                    }
                                    if (!to_share_second.equals("0")) {
                                        id_tv_distribution_agency_context.append("二级奖："+to_share_second+"%");
                                    }
                                }
                                else {
                                    id_ll_equity_bg_bottom3.setVisibility(View.VISIBLE);
                                    id_fl_is_presentation_clause3.setVisibility(View.GONE);
                                    id_ll_dealership_ae.setVisibility(View.GONE);
                                }

                                // Two decimals are used only for the self-benefit value below;
                                // initProgress formats its own numbers.
                                DecimalFormat df = new DecimalFormat("0.00");

                                // benefit is required, since getJSONObject throws without it, but
                                // self inside it is optional.
                                JSONObject jsonObject1 = config.getJSONObject("benefit");
                                JSONArray self = jsonObject1.optJSONArray("self");
                                if (self != null && self.length() > 0) {
                                    id_fl_give_me_context.setVisibility(View.VISIBLE);
                                    float market = 0f;                                                              // 价值
                                    StringBuilder self_title = new StringBuilder();                                 // 内容
                                    // Each entry adds its activity title as a new line and adds
                                    // its normal_price to the running total when that price is
                                    // non-empty.
                                    for (int i = 0; i < self.length(); i++) {
                                        JSONObject jsonObject2 = self.getJSONObject(i);
                                        JSONObject jsonObject5 = jsonObject2.getJSONObject("activity");
                                        self_title.append(jsonObject5.getString("title")).append("\n");

                                        String normal_price_self_str = jsonObject5.getString("normal_price");
                                        if (!TextUtils.isEmpty(normal_price_self_str)) {
                                            market += Float.parseFloat(normal_price_self_str);
                                        }
                                    }
                                    // The total is reduced by the retention percentage, e.g.
                                    // prices 100 and 50 with retention 20 give (100 - 20) / 100 ×
                                    // 150 = 120, shown as 价值￥120.00.
                                    market = (100f - give_activity_retention) / 100f * market;

                                    String self_title_str = self_title.toString();
                                    id_tv_give_me_context.setText(self_title_str);
                                    id_tv_give_me_activity_value.setText("价值￥"+df.format(market));
                                }
                                else {
                                    id_fl_give_me_context.setVisibility(View.GONE);
                                }
                                // Called only after the config fields above are stored, because
                                // initProgress parses award, price and vip_cost and reads
                                // cost_duty and lanmu_bag_alias.
                                initProgress();
                            } catch (IOException | JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    });

        }
    }

    /**
     * @Note
     * 代理进度
     */
    private void initProgress() {
        // Reached only from the initEquity callback, yet it checks the network and token again
        // before sending.
        if (!NetStatusUtil.getStatus(this)) {
            return;
        }

        HashMap<String, Object> parameters = new HashMap<>();

        if (!TextUtils.isEmpty(SharedPreferencesUtil.getToken(this, true))) {

            new Novate.Builder(this)
                    .addParameters(parameters)
                    .baseUrl(RequestPath.SERVER_PATH)
                    .addHeader(AppUtils.getHeader(this))
                    .addCache(false)
                    .addLog(false)
                    .build()
                    .get("/v2/ucentor/agents/progress/" + agent_id, parameters, new BaseSubscriber<ResponseBody>(this) {

                        @Override
                        public void onError(com.tamic.novate.Throwable e) {
                            LogUtils.e("--  获得的权益---onError"+e);
                        }

                        @Override
                        public void onNext(ResponseBody responseBody) {
                            try {
                                String string = new String(responseBody.bytes());
                                LogUtils.e("--  获得的权益---onNext"+string);

                                JSONObject jsonObject = new JSONObject(string);
                                JSONObject data = jsonObject.getJSONObject("data");

                                String original_give_num = data.getString("original_give_num");   // 赠送名额个数
                                String surplus_give_num = data.getString("surplus_give_num");     // 剩余名额个数

                                int original_give_num_int = Integer.parseInt(original_give_num);
                                int surplus_give_num_int = Integer.parseInt(surplus_give_num);

                                // A total of zero or less hides the gifted-quota row, even if some
                                // remaining count is reported.
                                if (original_give_num_int > 0) {
                                    id_ll_give_vip_info.setVisibility(View.VISIBLE);
                                    // Shows the remaining count parsed as an int, so 3 is shown as
                                    // 剩余名额：3个.
                                    id_tv_surplus_quota.setText("剩余名额："+surplus_give_num_int+"个");

                                    float give_ability_int = Float.parseFloat(award);
                                    float price_float = Float.parseFloat(price);
                                    float vip_cost_float = Float.parseFloat(vip_cost);

                                    // With cost_duty 1 the value is award × price as a raw float,
                                    // e.g. award 2 and price 99 give 价值￥198.0.
                                    if (cost_duty.equals("1")) {
                                        id_tv_give_vip_info.setText("赠送"+award+"个"+lanmu_bag_alias+"名额，价值￥"+(give_ability_int*price_float));
                                    }
                                    else {
                                        // Otherwise the share kept is 100 − vip_cost −
                                        // give_vip_retention percent, e.g. 100 − 30 − 10 = 60, so
                                        // award 2 and price 99 give 0.6 × 2 × 99 = 118.8, printed
                                        // with one decimal as 118.8.
                                        double cost_duty_double = 100 - vip_cost_float - give_vip_retention;
                                        DecimalFormat df = new DecimalFormat("0.0");
                                        id_tv_give_vip_info.setText("赠送"+award+"个"+lanmu_bag_alias+"名额，价值￥"+df.format((cost_duty_double/100)*give_ability_int*price_float));
                                    }
                                }
                                else {
                                    id_ll_give_vip_info.setVisibility(View.GONE);
                                }

                                // optJSONObject returns null when mechanism_vip is absent or not
                                // an object, and the length check also skips an empty object.
                                JSONObject jsonObject1 = data.optJSONObject("mechanism_vip");
                                if (jsonObject1 != null && jsonObject1.length() > 0) {
                                    alias = jsonObject1.getString("alias");
                                    String give_svip_num_str = jsonObject1.getString("give_svip_num");
                                    int give_svip_num_int = Integer.parseInt(give_svip_num_str);
                                    // When give_svip_num is 0 or less, the SVIP row's visibility
                                    // is left as it was and not hidden here.
                                    if (give_svip_num_int > 0) {
                                        id_ll_give_svip_info.setVisibility(View.VISIBLE);
                                        String give_svip_num = jsonObject1.getString("give_svip_num");
                                        String give_svip_surplus_num = jsonObject1.getString("give_svip_surplus_num");
                                        String income = jsonObject1.getString("income");

                                        // income is shown as the server sent it, with no
                                        // arithmetic or formatting.
                                        id_tv_give_svip_info.setText("赠送"+give_svip_num+"个"+alias+"名额，价值￥"+income);
                                        id_tv_surplus_svip.setText("剩余名额："+give_svip_surplus_num+"个");
                                    }
                                }

                                // Runs whether or not mechanism_vip was present, so alias may
                                // still be null at this point.
                                id_tv_online_name.setText(lanmu_bag_alias+"/"+alias+"/专栏/视频");
                            } catch (IOException | JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }

    /**
     * @Note
     * 初始化赠送项目
     */
    private void initActivityName() {
        // This request needs only the mechanism id, so it does not depend on the intent extras.
        if (!NetStatusUtil.getStatus(this)) {
            return;
        }

        HashMap<String, Object> parameters = new HashMap<>();

        if (!TextUtils.isEmpty(SharedPreferencesUtil.getToken(this, true))) {

            new Novate.Builder(this)
                    .addParameters(parameters)
                    .baseUrl(RequestPath.SERVER_PATH)
                    .addHeader(AppUtils.getHeader(this))
                    .addCache(false)
                    .addLog(false)
                    .build()
                    .get("/v1/actives/activity-name/"+SharedPreferencesUtil.getMechanismId(this), parameters, new BaseSubscriber<ResponseBody>(this) {

                        @Override
                        public void onError(com.tamic.novate.Throwable e) {
                            LogUtils.e("--  分销线下 名称---onError"+e);
                        }

                        @Override
                        public void onNext(ResponseBody responseBody) {
                            try {
                                String string = new String(responseBody.bytes());
                                LogUtils.e("--  分销线下 名称---onNext"+string);

                                JSONObject jsonObject = new JSONObject(string);
                                JSONArray data = jsonObject.optJSONArray("data");
                                // A missing or empty data array leaves the activity name text
                                // unchanged.
                                if (data != null && data.length() > 0) {
                                    StringBuilder title = new StringBuilder();

                                    for (int i = 0; i < data.length(); i++) {
                                        JSONObject jsonObject1 = data.getJSONObject(i);
                                        String status = jsonObject1.getString("status");
                                        // Only items whose status is the text 1 are named; others
                                        // are skipped.
                                        if (status.equals("1")) {
                                            String activity_name = jsonObject1.getString("activity_name");
                                            // Each kept name is followed by a slash, e.g. A and B
                                            // build A/B/.
                                            title.append(activity_name).append("/");
                                        }
                                    }

                                    String title_str = title.toString();
                                    // 去掉末尾的分隔符
                                    if (title_str.length() > 0) {
                                        // Drops the final slash, turning A/B/ into A/B; when no
                                        // item is active the string stays empty and the text is
                                        // cleared.
                                        title_str = title_str.substring(0, title_str.length()-1);
                                    }

                                    id_tv_activity_name.setText(title_str);
                                }
                            } catch (IOException | JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }

    /**
     * @Note
     * 初始化代理说明
     */
    private void initExtension() {
        // The agent notes come from the mechanism's extension data, independent of agent_id.
        if (!NetStatusUtil.getStatus(this)) {
            return;
        }

        if (!TextUtils.isEmpty(SharedPreferencesUtil.getToken(this, true))) {
            HashMap<String, Object> parameters = new HashMap<>();

            new Novate.Builder(this)
                    .addParameters(parameters)
                    .baseUrl(RequestPath.SERVER_PATH)
                    .addHeader(AppUtils.getHeader(this))
                    .addCache(false)
                    .addLog(false)
                    .build()
                    .get("/v1/mechanisms/extension/"+SharedPreferencesUtil.getMechanismId(this), parameters, new BaseSubscriber<ResponseBody>(this) {

                        @Override
                        public void onError(com.tamic.novate.Throwable e) {
                            LogUtils.e("--  代理说明 ---onError"+e);
                        }

                        @Override
                        public void onNext(ResponseBody responseBody) {
                            try {
                                String string = new String(responseBody.bytes());
                                LogUtils.e("--  代理说明 ---onNext"+string);

                                JSONObject jsonObject = new JSONObject(string);
                                JSONObject data = jsonObject.getJSONObject("data");
                                String explain = data.getString("explain");

                                // Only the exact text [] counts as no notes, and in that case the
                                // whole notes container is hidden.
                                if (!explain.equals("[]")) {
                                    id_tv_agent_explain.setVisibility(View.VISIBLE);
                                    // The explain string is parsed as a JSON array, and each
                                    // element's toString becomes one note line.
                                    net.sf.json.JSONArray jsonArray = net.sf.json.JSONArray.fromObject(explain);
                                    Object[] objects = jsonArray.toArray();

                                    StringBuilder c = new StringBuilder();
                                    int num = 0;
                                    // num always equals i + 1, so notes are numbered from 1, e.g.
                                    // 1.first and 2.second, one per line.
                                    for (int i = 0; i < objects.length; i++) {
                                        num++;
                                        c.append(num).append(".").append(objects[i].toString()).append("\n");
                                    }

                                    String c_str = c.toString();
                                    // Removes the newline appended after the last note so the text
                                    // ends without a blank line.
                                    c_str = c_str.substring(0, c_str.length()-1);

                                    id_tv_agent_explain.setText(c_str);
                                }
                                else {
                                    id_ll_agent_explain.setVisibility(View.GONE);
                                }

                            } catch (IOException | JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }

    /**
     * @Note
     * 初始化佣金说明
     */
    private void initCommissionSescription() {
        // The commission rules request uses the mechanism id, and the agent level filter is
        // applied afterwards on the client.
        if (!NetStatusUtil.getStatus(this)) {
            return;
        }

        if (!TextUtils.isEmpty(SharedPreferencesUtil.getToken(this, true))) {
            HashMap<String, Object> parameters = new HashMap<>();

            new Novate.Builder(this)
                    .addParameters(parameters)
                    .baseUrl(RequestPath.SERVER_PATH)
                    .addHeader(AppUtils.getHeader(this))
                    .addCache(false)
                    .addLog(false)
                    .build()
                    .get("/v1/actives/agent/"+SharedPreferencesUtil.getMechanismId(this), parameters, new BaseSubscriber<ResponseBody>(this) {

                        @Override
                        public void onError(com.tamic.novate.Throwable e) {
                            LogUtils.e("--  佣金说明 ---onError"+e);
                        }

                        @Override
                        public void onNext(ResponseBody responseBody) {
                            try {
                                String string = new String(responseBody.bytes());
                                LogUtils.e("--  佣金说明 ---onNext"+string);

                                JSONObject jsonObject = new JSONObject(string);
                                JSONObject data = jsonObject.getJSONObject("data");
                                JSONArray exception = data.optJSONArray("exception");
                                // A missing or empty exception array hides the rules container at
                                // once.
                                if (exception != null && exception.length() > 0) {
                                    mCdDatas = new ArrayList<>();
                                    id_fl_commissions_description.setVisibility(View.VISIBLE);
                                    for (int i = 0; i < exception.length(); i++) {
                                        JSONObject jsonObject1 = exception.getJSONObject(i);
                                        // optString gives an empty string for a missing
                                        // agent_level, so such a rule is skipped unless
                                        // agent_config_id is also empty.
                                        String agent_level = jsonObject1.optString("agent_level");
                                        if (agent_level.equals(agent_config_id)) {
                                            AgentException agentException = new AgentException();
                                            String share_percent = jsonObject1.optString("share_percent");
                                            agentException.setShare_percent(share_percent);
                                            String first_share_percent = jsonObject1.optString("first_share_percent");
                                            agentException.setFirst_share_percent(first_share_percent);
                                            // activity is required here, since getJSONObject
                                            // throws without it, while share_percent and
                                            // first_share_percent fall back to empty text.
                                            JSONObject activity = jsonObject1.getJSONObject("activity");
                                            String title = activity.optString("title");
                                            agentException.setTitle(title);
                                            mCdDatas.add(agentException);
                                        }
                                    }
                                    // The container was shown before filtering, so it is hidden
                                    // again when no rule matches this agent level, even though an
                                    // adapter is still set below.
                                    if (mCdDatas.size() == 0) {
                                        id_fl_commissions_description.setVisibility(View.GONE);
                                    }
                                    LogUtils.e("ZHANGSAN", "mCdDatas---"+mCdDatas.size());
                                    // A new adapter is built on each response and replaces any
                                    // earlier one when it is set on the list.
                                    commissionsDescriptionAdapter = new AgentCommissionsDescriptionAdapter(mCdDatas, AgentEquityActivity.this);
                                    commissionsDescriptionAdapter.notifyDataSetChanged();
                                    id_mlv_commissions_description.setAdapter(commissionsDescriptionAdapter);
                                }
                                else {
                                    id_fl_commissions_description.setVisibility(View.GONE);
                                }

                            } catch (IOException | JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }

    /**
     * @Note
     * 初始化赠送名额
     */
    private void initDonationQuota() {
        // Shares its endpoint with initProgress but reads only the give array from the response.
        if (!NetStatusUtil.getStatus(this)) {
            return;
        }

        if (!TextUtils.isEmpty(SharedPreferencesUtil.getToken(this, true))) {
            HashMap<String, Object> parameters = new HashMap<>();

            new Novate.Builder(this)
                    .addParameters(parameters)
                    .baseUrl(RequestPath.SERVER_PATH)
                    .addHeader(AppUtils.getHeader(this))
                    .addCache(false)
                    .addLog(false)
                    .build()
                    .get("/v2/ucentor/agents/progress/" + agent_id, parameters, new BaseSubscriber<ResponseBody>(this) {

                        @Override
                        public void onError(com.tamic.novate.Throwable e) {
                            LogUtils.e("--  赠送名额 ---onError"+e);
                        }

                        @Override
                        public void onNext(ResponseBody responseBody) {
                            try {
                                String string = new String(responseBody.bytes());
                                LogUtils.e("--  赠送名额 ---onNext"+string);

                                JSONObject jsonObject1 = new JSONObject(string);
                                JSONObject data = jsonObject1.getJSONObject("data");
                                JSONArray give = data.optJSONArray("give");
                                // A missing or empty give array hides the gifted-quota list and
                                // its total.
                                if (give != null && give.length() > 0) {
                                    float commission_amount = 0f;
                                    mDqDatas = new ArrayList<>();
                                    id_fl_donation_quota.setVisibility(View.VISIBLE);
                                    for (int i = 0; i < give.length(); i++) {
                                        JSONObject jsonObject = give.getJSONObject(i);
                                        AgentDonationQuota agentDonationQuota = new AgentDonationQuota();
                                        // num is the count shown for the item, and original_num is
                                        // stored as its total, falling back to empty text when
                                        // absent.
                                        String num = jsonObject.getString("num");
                                        agentDonationQuota.setNum(num);
                                        agentDonationQuota.setTotal(jsonObject.optString("original_num"));
                                        JSONObject activity = jsonObject.getJSONObject("activity");
                                        String title = activity.getString("title");
                                        agentDonationQuota.setTitle(title);
                                        String normal_price_str = activity.getString("normal_price");
                                        // An item adds to the total only when both price and num
                                        // are non-empty, so an item missing either still appears
                                        // in the list with no value added.
                                        if (!TextUtils.isEmpty(normal_price_str) && !TextUtils.isEmpty(jsonObject.getString("num"))) {
                                            float num_float = Float.parseFloat(jsonObject.getString("num"));
                                            float normal_price = Float.parseFloat(normal_price_str);
                                            // The total is the sum of price × count, e.g. 30 × 2 +
                                            // 20 × 1 = 80.
                                            commission_amount += normal_price * num_float;
                                        }
                                        mDqDatas.add(agentDonationQuota);
                                    }
                                    donationQuotaAdapter = new AgentDonationQuotaAdapter(mDqDatas, AgentEquityActivity.this);
                                    donationQuotaAdapter.notifyDataSetChanged();
                                    id_mlv_donation_quota.setAdapter(donationQuotaAdapter);
                                    // The total is printed as a raw float with no formatting, e.g.
                                    // 价值￥80.0.
                                    id_tv_donation_quota_value.setText("价值￥"+commission_amount);
                                }
                                else {
                                    id_fl_donation_quota.setVisibility(View.GONE);
                                }

                            } catch (IOException | JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    });
        }
    }


}
