/*
 * Builds the agency-rights promotion screen for the current mechanism, and lets the user buy the
 * agency or share it. On creation it starts four independent requests: the agency config, the
 * activity names, the commission rules and the agency notes. Each request fills its own part of
 * the layout. A purchase chain follows in order. The config response leads to initExtension
 * (purchase status), then to AppUtils.getPaymentBatch, then to initBatchUnderway. That shows
 * either the installment banner or, through initGoodsPrice and initIsDiscountPrice, the pay
 * button. The fields is_buy, buy_*, mPayMoney and is_pay are shared along this chain and decide
 * what initPay does when the join button is tapped.
 */
package com.galvotia.view.find;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.galvotia.R;
import com.galvotia.base.BaseActivity;
import com.galvotia.https.RequestPath;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.NetStatusUtil;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.VerificationUtils;
import com.galvotia.util.event.BatchesEvent;
import com.galvotia.util.event.MechanismPromotionalEvent;
import com.galvotia.util.view.MyListView;
import com.galvotia.util.view.PayMoneyDetailedDialog;
import com.galvotia.util.view.ShareDialog;
import com.galvotia.view.find.bean.MechanismAgentConfigs;
import com.galvotia.view.find.bean.PayMoney;
import com.galvotia.view.login.QuickLoginActivity;
import com.galvotia.view.personal.MyBatchListActivity;
import com.galvotia.view.personal.PartialDetailedActivity;
import com.galvotia.view.personal.adapter.AgentCommissionsDescriptionAdapter;
import com.galvotia.view.personal.adapter.PromotionalAgentDonationQuotaAdapter;
import com.galvotia.view.personal.adapter.PromotionalAgentOtherAdapter;
import com.galvotia.view.personal.bean.AgentDonationQuota;
import com.galvotia.view.personal.bean.AgentException;
import com.galvotia.view.personal.bean.BatchUnderway;
import com.galvotia.view.personal.bean.CustomShare;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 机构代理权益活动页面
 */
public class PromotionOfAgencyEquityActvity extends BaseActivity {

    @BindView(R.id.tv_agent_name_poae)
    TextView tv_agent_name_poae;
    @BindView(R.id.id_tv_mechanism_name)
    TextView id_tv_mechanism_name;
    @BindView(R.id.id_tv_mechanism_introduction_pae)
    TextView id_tv_mechanism_introduction_pae;
    @BindView(R.id.id_mlv_commissions_description)
    MyListView id_mlv_commissions_description;
    @BindView(R.id.id_mlv_donation_quota)
    MyListView id_mlv_donation_quota;
    @BindView(R.id.id_mlv_other_instructions)
    MyListView id_mlv_other_instructions;
    @BindView(R.id.id_ll_give_vip_info)
    LinearLayout id_ll_give_vip_info;
    @BindView(R.id.id_tv_give_vip_info)
    TextView id_tv_give_vip_info;
    @BindView(R.id.id_tv_give_vip)
    TextView id_tv_give_vip;
    @BindView(R.id.id_fl_commissions_description)
    FrameLayout id_fl_commissions_description;
    @BindView(R.id.id_ll_on_line_distribution_award)
    LinearLayout id_ll_on_line_distribution_award;
    @BindView(R.id.id_tv_on_line_distribution_award)
    TextView id_tv_on_line_distribution_award;
    @BindView(R.id.id_ll_give_vip)
    LinearLayout id_ll_give_vip;
    @BindView(R.id.id_fl_under_line_distribution_award)
    FrameLayout id_fl_under_line_distribution_award;
    @BindView(R.id.id_tv_under_line_distribution_award)
    TextView id_tv_under_line_distribution_award;
    @BindView(R.id.id_ll_equity_bg_bottom3)
    LinearLayout id_ll_equity_bg_bottom3;
    @BindView(R.id.id_fl_is_presentation_clause3)
    FrameLayout id_fl_is_presentation_clause3;
    @BindView(R.id.id_ll_dealership_ae)
    LinearLayout id_ll_dealership_ae;
    @BindView(R.id.id_tv_distribution_agency_context)
    TextView id_tv_distribution_agency_context;
    @BindView(R.id.id_fl_is_presentation_clause4)
    FrameLayout id_fl_is_presentation_clause4;
    @BindView(R.id.id_ll_equity_bg_bottom4)
    LinearLayout id_ll_equity_bg_bottom4;
    @BindView(R.id.id_ll_other_instructions_ae)
    LinearLayout id_ll_other_instructions_ae;
    @BindView(R.id.id_fl_give_me_context)
    FrameLayout id_fl_give_me_context;
    @BindView(R.id.id_tv_give_me_context)
    TextView id_tv_give_me_context;
    @BindView(R.id.id_tv_give_me_activity_value)
    TextView id_tv_give_me_activity_value;
    @BindView(R.id.id_fl_donation_quota)
    FrameLayout id_fl_donation_quota;
    @BindView(R.id.id_tv_donation_quota_value)
    TextView id_tv_donation_quota_value;
    @BindView(R.id.id_tv_activity_name)
    TextView id_tv_activity_name;
    @BindView(R.id.id_tv_agent_explain)
    TextView id_tv_agent_explain;
    @BindView(R.id.id_ll_agent_explain)
    LinearLayout id_ll_agent_explain;
    @BindView(R.id.id_tv_agency_title)
    TextView id_tv_agency_title;
    @BindView(R.id.id_tv_partial_number)
    TextView id_tv_partial_number;
    @BindView(R.id.id_tv_partial_time)
    TextView id_tv_partial_time;
    @BindView(R.id.id_tv_partial_detail)
    TextView id_tv_partial_detail;

    /**
     * Config id read from the launch intent as a string. It is concatenated into every request URL
     * and into the share link, and parsed with Integer.parseInt in initIntent and
     * initIsDiscountPrice, so it must hold an integer string.
     */
    private String agent_config_id;
    /**
     * Holds the single config object built from the equity response; only its element at index 0
     * is ever passed on.
     */
    private List<MechanismAgentConfigs> mAgentConfigsData;
    private AgentCommissionsDescriptionAdapter commissionsDescriptionAdapter;
    /**
     * Rebuilt on each commission response, holding only the exception entries that pass the
     * agent_level filter.
     */
    private List<AgentException> mCdData;
    /**
     * Percentage string from the equity response; used only when the agency does not bear the cost
     * of gifted places, as price * (1 - vip_cost / 100) * award.
     */
    private String vip_cost;
    private String lanmu_bag_alias;
    /**
     * Per-place price parsed from the equity response; the base for the gifted-place value.
     */
    private double price;
    /**
     * Share payload and the Sina text; both are rebuilt by setShareContent just before each share
     * dialog opens.
     */
    private UMWeb web;
    private String siNaUrl;
    private String mAgentName;
    /**
     * Purchase flag from initExtension; any value above 0 means the user already owns an agency,
     * and initIsDiscountPrice then compares it with this one.
     */
    private int is_buy;
    private String buy_agent_name;
    private String buy_condition;
    /**
     * Config id, name and condition of the agency the user already owns; set only when is_buy > 0.
     */
    private int buy_agent_config_id;
    /**
     * 0 lets initPay open the payment screen; initIsDiscountPrice sets it to 1 when the user
     * already holds this agency, or one whose condition covers this price, and a tap then does
     * nothing.
     */
    private int is_pay = 0;
    /**
     * Price data from initGoodsPrice; stays null until a 200 response arrives, and initPay ignores
     * taps until then.
     */
    private PayMoney mPayMoney;

    @BindView(R.id.id_layout_pay_button_pe)
    View id_layout_pay_button_pe;
    @BindView(R.id.id_tv_close_pmd)
    TextView id_tv_close_pmd;
    @BindView(R.id.id_tv_normal_price_pmd)
    TextView id_tv_normal_price_pmd;
    @BindView(R.id.id_fl_not_purchased_pmd)
    FrameLayout id_fl_not_purchased_pmd;
    @BindView(R.id.id_fl_price_difference_pmd)
    FrameLayout id_fl_price_difference_pmd;
    @BindView(R.id.id_tv_true_price_pmd)
    TextView id_tv_true_price_pmd;
    @BindView(R.id.id_tv_btn_full_price_pmd)
    TextView id_tv_btn_full_price_pmd;
    @BindView(R.id.id_tv_purchased_pmd)
    TextView id_tv_purchased_pmd;
    @BindView(R.id.id_tv_join_now_pmd)
    TextView id_tv_join_now_pmd;
    @BindView(R.id.id_sv_view_mp)
    ScrollView id_sv_view_mp;
    @BindView(R.id.view_load_mp)
    View view_load_mp;
    @BindView(R.id.id_tv_title_poae)
    TextView id_tv_title_poae;
    @BindView(R.id.id_rl_partial_payment)
    RelativeLayout id_rl_partial_payment;

    /**
     * Becomes true once initExtension's response is parsed; initAgentConfigsData then goes
     * straight to the payment-batch lookup instead of asking for purchase status again.
     */
    private boolean is_get_buy = false;
    /**
     * Installment state from initBatchUnderway: "0" means still within the due date, any other
     * non-empty value means overdue. order_sn is the installment order passed on to the detail
     * screen.
     */
    private String expire_status;
    private String order_sn;


    @Override
    public int getLayoutId() {
        return R.layout.activity_promotion_of_agency_equity;
    }

    @Override
    public void initView() {
        // Registration pairs with the unregister in onDestroy; it lets onMechanismsState and
        // onBatchesState receive events on the main thread.
        EventBus.getDefault().register(this);
        // The three list views are nested inside the page's ScrollView; turning off their focus
        // keeps them from taking focus when their adapters are set.
        id_mlv_commissions_description.setFocusable(false);
        id_mlv_donation_quota.setFocusable(false);
        id_mlv_other_instructions.setFocusable(false);
        id_tv_mechanism_name.setText(SharedPreferencesUtil.getMechanismsName(this));
        id_tv_mechanism_introduction_pae.setText(SharedPreferencesUtil.getMechanismsIntroduction(this));
        // initIntent must run first, because every request after it puts agent_config_id into its
        // URL. The four calls that follow each start their own asynchronous request, and their
        // responses may arrive in any order.
        initIntent();
        initEquity();
        initActivityName();
        initCommissionDescription();
        initExtensionHint();

        // 弹出分享框
        LiveEventBus.get("agent_equity").observe(this, o -> {
            setShareContent();
            new ShareDialog(this, this, "default", web, siNaUrl, SharedPreferencesUtil.getMechanismsLogo(this)).builder().show();
        });
    }


    private void initIntent() {
        // Null when the extra is missing. The custom-share setup is then skipped, and the URLs
        // built later contain the text "null" where the id would go.
        agent_config_id = getIntent().getStringExtra("agent_config_id");
        if (agent_config_id != null) {
            // 分享定制
            AppUtils.initMechanismsCustomShare(this, Integer.parseInt(agent_config_id));
        }
    }


    @OnClick(R.id.id_iv_back)
    public void initBack() {
        onBackPressed();
    }


    @OnClick(R.id.id_tv_open_money_detailed)
    public void initOpenMoneyDetailed() {
        // The dialog receives the product type "agent" and this config id; it can be closed by
        // back or by an outside touch.
        new PayMoneyDetailedDialog(this, "agent", agent_config_id).builder().setCancelable(true).setCanceledOnTouchOutside(true).show();
    }


    @OnClick(R.id.id_tv_join_now_pmd)
    public void initPay() {
        // Unauthenticated users are sent to quick login. The FromActivity extra carries this
        // class's simple name, and nothing else happens on this tap.
        if (VerificationUtils.isNotLoggedIn(this)) {
            startActivity(new Intent(this, QuickLoginActivity.class).putExtra("FromActivity", getClass().getSimpleName()));
            return;
        }
        // Price data has not loaded yet (initGoodsPrice has not succeeded), so the tap is ignored.
        if (mPayMoney == null) {
            return;
        }
        if (is_pay == 0) {
            Intent mIntent = new Intent(this, MechanismPromotionalPayActivity.class);
            // Upgrade price decides the payment type. For example, "200.00" parses to 200 > 0, so
            // type 0 is sent with the upgrade price and description. "0" sends type 1 with only
            // the common extras below.
            if (Float.parseFloat(mPayMoney.getUpgrade_price()) > 0) {
                //    升级商品
                mIntent.putExtra("type", 0);
                mIntent.putExtra("upgrade_price", mPayMoney.getUpgrade_price());
                mIntent.putExtra("upgrade_desc", mPayMoney.getUpgrade_desc());
            } else {
                mIntent.putExtra("type", 1);
            }
            mIntent.putExtra("full_price", mPayMoney.getFull_price());
            mIntent.putExtra("agent_name", mAgentName);
            mIntent.putExtra("agent_config_id", agent_config_id);
            startActivity(mIntent);
        }
    }


    @OnClick(R.id.id_iv_share)
    public void initShare() {
        AppUtils.getAuthMember(this, "agent_equity");
    }


    /**
     * 分期付款详情页-信息展示
     *
     * @param data 数据对象
     */
    public void initBatchUnderway(BatchUnderway data) {
        // A 200 code means an installment order for this agency is under way. The banner then
        // replaces the pay button, and no price request is made.
        if (data.getCode() == 200) {
            id_layout_pay_button_pe.setVisibility(View.GONE);
            id_rl_partial_payment.setVisibility(View.VISIBLE);

            // expire_status and order_sn are kept in fields because initPartialDetail reads them
            // when the banner is tapped.
            expire_status = data.getExpire_status();
            String overdue_day = data.getOverdue_day();
            String expire_date = data.getExpire_date();
            String product_title = data.getProduct_title();
            order_sn = data.getOrder_sn();

            // When the status is empty the banner is shown but its texts keep their earlier
            // values.
            if (!TextUtils.isEmpty(expire_status)) {
                if (expire_status.equals("0")) {
                    id_tv_partial_number.setText("您已分批购买 - " + product_title + "  暂未付清");
                    id_tv_partial_time.setText("需于 " + expire_date + " 前付清");
                    id_tv_partial_time.setTextColor(getResources().getColor(R.color.brown53483F));
                    id_tv_partial_detail.setText("继续支付");
                } else {
                    id_tv_partial_number.setText("您分批购买的 - " + product_title + "  已逾期");
                    id_tv_partial_time.setTextColor(getResources().getColor(R.color.red_DC302F));
                    id_tv_partial_time.setText("已逾期 " + overdue_day + " 天");
                    id_tv_partial_detail.setText("查看详情");
                }
            }
        } else {
            // Any non-200 code hides the banner and loads the price, which in turn decides what
            // the pay button shows.
            id_rl_partial_payment.setVisibility(View.GONE);
            // 获取商品价格
            initGoodsPrice();
        }
    }


    @OnClick(R.id.id_rl_partial_payment)
    public void initPartialDetail() {
        // Taps before initBatchUnderway has stored a status are ignored.
        if (TextUtils.isEmpty(expire_status)) {
            return;
        }
        Intent intent;
        // A status of "0" (not overdue) opens the detail of this order with product_type "agent".
        // Any other status opens the batch list screen, which gets no extras.
        if (expire_status.equals("0")) {
            intent = new Intent(this, PartialDetailedActivity.class);
            intent.putExtra("order_sn", order_sn);
            intent.putExtra("product_type", "agent");
        } else {
            intent = new Intent(this, MyBatchListActivity.class);
        }
        startActivity(intent);
    }


    /**
     * 权益套餐
     */
    private void initEquity() {
        // No request is made while offline. The loading view then stays, and the purchase chain
        // that starts from this response never begins.
        if (!NetStatusUtil.getStatus(this)) {
            return;
        }
        Map<String, Object> p = new HashMap<>();
        Novate novate = new Novate.Builder(this)
                .addParameters(p)
                .baseUrl(RequestPath.SERVER_PATH)
                .addCache(false)
                .addHeader(AppUtils.getHeader(this))
                .addLog(false)
                .build();
        // Config id is a path segment and mechanism_id a query parameter; the request carries the
        // auth header from AppUtils.getHeader.
        novate.get("/v2/agent-configs/view/" + agent_config_id + "?mechanism_id=" + SharedPreferencesUtil.getMechanismId(this), p,
                new BaseSubscriber<ResponseBody>(this) {
                    @Override
                    public void onError(com.tamic.novate.Throwable e) {
                        LogUtils.e("--  获取学院是否购买vip" + "---onError" + e);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String result = new String(responseBody.bytes());
                            LogUtils.e("--  获取学院是否购买vip " + "---onNext" + result);
                            JSONObject mJSONObject = new JSONObject(result);
                            // When the code is not 200 nothing is changed, so the loading view
                            // stays visible.
                            if (mJSONObject.getInt("code") == 200) {
                                JSONObject mDataObject = mJSONObject.getJSONObject("data");
                                // The price arrives as a string and is parsed to a double; it is
                                // used later in the gifted-place value.
                                price = Double.parseDouble(mDataObject.getString("price"));
                                vip_cost = mDataObject.getString("vip_cost");
                                lanmu_bag_alias = mDataObject.getString("lanmu_bag_alias");
                                id_tv_agency_title.setText(lanmu_bag_alias + "/专栏/视频");
                                // optJSONObject returns null when "config" is absent or not an
                                // object. The page then hides both the content and the loading
                                // view.
                                JSONObject mJsonObject = mDataObject.optJSONObject("config");
                                if (mJsonObject != null) {
                                    id_sv_view_mp.setVisibility(View.VISIBLE);
                                    view_load_mp.setVisibility(View.GONE);

                                    mAgentConfigsData = new ArrayList<>();
                                    MechanismAgentConfigs mSndOjbect = new MechanismAgentConfigs();
                                    mSndOjbect.setId(mJsonObject.getInt("id"));
                                    mSndOjbect.setAllow_vip_upgrade(mJsonObject.getInt("allow_vip_upgrade"));
                                    mSndOjbect.setCondition(mJsonObject.getString("condition"));
                                    mSndOjbect.setAgent_name(mJsonObject.getString("agent_name"));
                                    mSndOjbect.setIs_show(mJsonObject.getString("is_show"));
                                    mSndOjbect.setIs_give(mJsonObject.getString("is_give"));
                                    mSndOjbect.setAward(mJsonObject.getString("award"));
                                    mSndOjbect.setCost_duty(mJsonObject.getString("cost_duty"));
                                    mSndOjbect.setTo_online(mJsonObject.getString("to_online"));
                                    mSndOjbect.setTo_online_first(mJsonObject.getString("to_online_first"));
                                    mSndOjbect.setTo_online_second(mJsonObject.getString("to_online_second"));
                                    mSndOjbect.setTo_offline(mJsonObject.getString("to_offline"));
                                    mSndOjbect.setTo_offline_first(mJsonObject.getString("to_offline_first"));
                                    mSndOjbect.setTo_offline_second(mJsonObject.getString("to_offline_second"));
                                    mSndOjbect.setTo_share(mJsonObject.getString("to_share"));
                                    mSndOjbect.setTo_share_first(mJsonObject.getString("to_share_first"));
                                    mSndOjbect.setTo_share_second(mJsonObject.getString("to_share_second"));
                                    mSndOjbect.setBenefit(mJsonObject.getString("benefit"));
                                    mAgentConfigsData.add(mSndOjbect);
                                    // Every field read above uses getString or getInt, so a single
                                    // missing key throws a JSONException, which is caught below;
                                    // the page then keeps showing content with nothing filled in.
                                    initAgentConfigsData(mAgentConfigsData.get(0));
                                } else {
                                    id_sv_view_mp.setVisibility(View.GONE);
                                    view_load_mp.setVisibility(View.GONE);
                                }

                            }
                        } catch (IOException | JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * Fills every rights section from one config object and then moves the purchase chain forward.
     * The VIP gift, commission and dealership sections come straight from fields. The other
     * sections come from the JSON string in benefit. A JSONException in benefit stops only the
     * benefit sections; the purchase-chain step at the end still runs.
     */
    private void initAgentConfigsData(MechanismAgentConfigs mAgentConfigsData) {

        mAgentName = mAgentConfigsData.getAgent_name();
        String award = mAgentConfigsData.getAward();
        String cost_duty = mAgentConfigsData.getCost_duty();
        String is_give = mAgentConfigsData.getIs_give();
        String to_online = mAgentConfigsData.getTo_online();
        String to_online_first = mAgentConfigsData.getTo_online_first();
        String to_online_second = mAgentConfigsData.getTo_online_second();
        String to_offline = mAgentConfigsData.getTo_offline();
        String to_offline_first = mAgentConfigsData.getTo_offline_first();
        String to_offline_second = mAgentConfigsData.getTo_offline_second();
        String to_share = mAgentConfigsData.getTo_share();
        String to_share_first = mAgentConfigsData.getTo_share_first();
        String to_share_second = mAgentConfigsData.getTo_share_second();
        // The page title keeps its layout text when the name is empty, but the name view below is
        // set either way.
        if (!TextUtils.isEmpty(mAgentName)) {
            id_tv_title_poae.setText(mAgentName);
        }
        tv_agent_name_poae.setText(mAgentName);

        // Formats with exactly two decimal places, e.g. 300 becomes "300.00" and 240.5 becomes
        // "240.50".
        DecimalFormat decimalFormat = new DecimalFormat(".00");

        // 赠送VIP信息
        if (Integer.parseInt(award) > 0) {
            id_ll_give_vip_info.setVisibility(View.VISIBLE);
            double mAward = Float.parseFloat(award);
            double mVipCost = Float.parseFloat(vip_cost);
            if (cost_duty.equals("1")) {
                // 承担
                double mCapacity = price * 1 * mAward;
                id_tv_give_vip_info.setText("赠送" + award + "个" + lanmu_bag_alias + "名额，价值￥" + decimalFormat.format(mCapacity));
            } else {
                // 不承担
                double mCapacity = price * (1 - mVipCost / 100) * mAward;
                id_tv_give_vip_info.setText("赠送" + award + "个" + lanmu_bag_alias + "名额，价值￥" + decimalFormat.format(mCapacity));
            }

        } else {
            id_ll_give_vip_info.setVisibility(View.GONE);
        }

        // 线上分销佣金
        if (!to_online.equals("0")) {
            id_ll_on_line_distribution_award.setVisibility(View.VISIBLE);
            // When the team rate is non-zero and second is "0", only the commission and team award
            // are shown. The second-level text is built whenever second is non-zero. When both are
            // "0", the text keeps its layout default.
            // The offline and share blocks below follow the same rule.
            if (!to_online_first.equals("0") && to_online_second.equals("0")) {
                id_tv_on_line_distribution_award.setText("分销佣金：" + to_online + "%" + "   团队奖：" + to_online_first + "%");
            } else {
                if (!to_online_second.equals("0")) {
                    id_tv_on_line_distribution_award.setText("分销佣金：" + to_online + "%" + "   团队奖：" + to_online_first + "%" + "   二级奖：" + to_online_second + "%");
                }
            }
        } else {
            id_ll_on_line_distribution_award.setVisibility(View.GONE);
        }
        // 是否赠送VIP
        if (is_give.equals("1")) {
            id_ll_give_vip.setVisibility(View.VISIBLE);
        } else {
            id_ll_give_vip.setVisibility(View.GONE);
        }


        // 线下分销佣金
        if (!to_offline.equals("0")) {
            id_fl_under_line_distribution_award.setVisibility(View.VISIBLE);
            if (!to_offline_first.equals("0") && to_offline_second.equals("0")) {
                id_tv_under_line_distribution_award.setText("分销佣金：" + to_offline + "%" + "   团队奖：" + to_offline_first + "%");
            } else {
                if (!to_offline_second.equals("0")) {
                    id_tv_under_line_distribution_award.setText("分销佣金：" + to_offline + "%" + "   团队奖：" + to_offline_first + "%" + "   二级奖：" + to_offline_second + "%");
                }
            }
        } else {
            id_fl_under_line_distribution_award.setVisibility(View.GONE);
        }


        // 经销代理信息
        if (!to_share.equals("0")) {
            id_ll_equity_bg_bottom3.setVisibility(View.GONE);
            id_fl_is_presentation_clause3.setVisibility(View.VISIBLE);
            id_ll_dealership_ae.setVisibility(View.VISIBLE);

            if (!to_share_first.equals("0") && to_share_second.equals("0")) {
                id_tv_distribution_agency_context.setText("分销佣金：" + to_share + "%" + "   团队奖：" + to_share_first + "%");
            } else {
                if (!to_share_second.equals("0")) {
                    id_tv_distribution_agency_context.setText("分销佣金：" + to_share + "%" + "   团队奖：" + to_share_first + "%" + "   二级奖：" + to_share_second + "%");
                }
            }
        } else {
            id_ll_equity_bg_bottom3.setVisibility(View.VISIBLE);
            id_fl_is_presentation_clause3.setVisibility(View.GONE);
            id_ll_dealership_ae.setVisibility(View.GONE);
        }


        try {
            // 拿走我的
            JSONObject mBenefitJSONObject = new JSONObject(mAgentConfigsData.getBenefit());
            // getJSONArray throws when "self", "other" or "give" is missing. Because they are read
            // one after another, a missing earlier key also skips the sections after it.
            JSONArray mSelfJsonArray = mBenefitJSONObject.getJSONArray("self");
            if (mSelfJsonArray.length() > 0) {
                id_fl_give_me_context.setVisibility(View.VISIBLE);
                float id_tv_give_me_value = 0;
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < mSelfJsonArray.length(); i++) {
                    JSONObject mSelfJSONObject = mSelfJsonArray.getJSONObject(i);
                    JSONObject mSActivityJSONObject = mSelfJSONObject.getJSONObject("activity");
                    // normal_price values are summed as floats. For example, 99.5 and 50 give
                    // 149.5, shown as "价值￥149.5" with Java's default float text.
                    id_tv_give_me_value += Float.parseFloat(mSActivityJSONObject.getString("normal_price"));
                    sb.append(mSActivityJSONObject.getString("title"));
                    sb.append("\n");
                }
                // Each title is followed by a newline, so the text ends with one trailing line
                // break.
                String id_tv_give_me_context = sb.toString();
                this.id_tv_give_me_context.setText(id_tv_give_me_context);
                id_tv_give_me_activity_value.setText("价值￥" + id_tv_give_me_value);
            } else {
                id_fl_give_me_context.setVisibility(View.GONE);
            }

            // 其他说明
            List<MechanismAgentConfigs> mOtherData = new ArrayList<>();
            JSONArray mOtherJsonArray = mBenefitJSONObject.getJSONArray("other");
            if (mOtherJsonArray.length() > 0) {
                // to_share is "0" exactly when the dealership block is hidden. In that case this
                // check hides bottom3 again after the share branch showed it, so after this runs
                // bottom3 is gone in both share cases.
                if (id_ll_dealership_ae.getVisibility() == View.GONE) {
                    id_ll_equity_bg_bottom3.setVisibility(View.GONE);
                }
                id_ll_equity_bg_bottom4.setVisibility(View.GONE);
                id_fl_is_presentation_clause4.setVisibility(View.VISIBLE);
                id_ll_other_instructions_ae.setVisibility(View.VISIBLE);
                for (int i = 0; i < mOtherJsonArray.length(); i++) {
                    JSONObject mOtherJSONObject1 = mOtherJsonArray.getJSONObject(i);
                    MechanismAgentConfigs mOtherBean = new MechanismAgentConfigs();
                    // Only the remarks text of each "other" entry is kept; the adapter receives a
                    // list of config objects that carry nothing else.
                    mOtherBean.setRemarks(mOtherJSONObject1.getString("remarks"));
                    mOtherData.add(mOtherBean);
                }
                PromotionalAgentOtherAdapter mOtherAdapter = new PromotionalAgentOtherAdapter(mOtherData, this);
                mOtherAdapter.notifyDataSetChanged();
                id_mlv_other_instructions.setAdapter(mOtherAdapter);
            } else {
                if (id_ll_dealership_ae.getVisibility() == View.GONE) {
                    id_ll_equity_bg_bottom3.setVisibility(View.GONE);
                }
                id_ll_equity_bg_bottom4.setVisibility(View.VISIBLE);
                id_fl_is_presentation_clause4.setVisibility(View.GONE);
                id_ll_other_instructions_ae.setVisibility(View.GONE);
            }


            // 赠送
            JSONArray mGiveJsonArray = mBenefitJSONObject.getJSONArray("give");
            List<AgentDonationQuota> mDonationQuotaData = new ArrayList<>();
            if (mGiveJsonArray.length() > 0) {
                id_fl_donation_quota.setVisibility(View.VISIBLE);
                float mNormalPrice = 0;
                for (int i = 0; i < mGiveJsonArray.length(); i++) {
                    JSONObject mGive = mGiveJsonArray.getJSONObject(i);
                    AgentDonationQuota agentDonationQuota = new AgentDonationQuota();
                    agentDonationQuota.setNum(mGive.getString("num"));
                    float mGiveNum = Float.parseFloat(mGive.getString("num"));
                    JSONObject mActivity = mGive.getJSONObject("activity");
                    agentDonationQuota.setTitle(mActivity.getString("title"));
                    // Each gift adds normal_price times its count. For example, num "2" at 30 plus
                    // num "1" at 10 gives 70.0, shown as "价值￥70.0".
                    mNormalPrice += Float.parseFloat(mActivity.getString("normal_price")) * mGiveNum;
                    mDonationQuotaData.add(agentDonationQuota);
                }
                PromotionalAgentDonationQuotaAdapter adapter = new PromotionalAgentDonationQuotaAdapter(mDonationQuotaData, this);
                adapter.notifyDataSetChanged();
                id_mlv_donation_quota.setAdapter(adapter);
                id_tv_donation_quota_value.setText("价值￥" + mNormalPrice);
            } else {
                id_fl_donation_quota.setVisibility(View.GONE);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }


        // The first pass has is_get_buy false, so initExtension fetches the purchase status first.
        // That response sets the flag and calls getPaymentBatch itself.
        if (is_get_buy) {
            AppUtils.getPaymentBatch(this, "agent", agent_config_id);
        } else {
            this.initExtension();
        }
    }


    /**
     * 活动名称
     */
    private void initActivityName() {
        if (!NetStatusUtil.getStatus(this)) {
            return;
        }
        Map<String, Object> p = new HashMap<>();
        Novate novate = new Novate.Builder(this)
                .addParameters(p)
                .baseUrl(RequestPath.SERVER_PATH)
                .addCache(false)
                .addLog(false)
                .build();
        // This request, like the notes and commission requests, is built without the auth header;
        // it depends only on the mechanism id.
        novate.get("/v1/actives/activity-name/" + SharedPreferencesUtil.getMechanismId(this), p,
                new BaseSubscriber<ResponseBody>(this) {
                    @Override
                    public void onError(com.tamic.novate.Throwable e) {
                        LogUtils.e("--  分销线下 名称" + "---onError" + e);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String result = new String(responseBody.bytes());
                            LogUtils.e("--  分销线下 名称" + "---onNext" + result);
                            JSONObject mJSONObject = new JSONObject(result);
                            JSONArray mJSONArray = mJSONObject.getJSONArray("data");
                            // With an empty array the name view keeps its layout text.
                            if (mJSONArray.length() > 0) {
                                StringBuilder sb = new StringBuilder();
                                for (int i = 0; i < mJSONArray.length(); i++) {
                                    JSONObject mJSONObject1 = mJSONArray.getJSONObject(i);
                                    sb.append(mJSONObject1.getString("activity_name"));
                                    sb.append("/");
                                }
                                String mActivityName = sb.toString();
                                // The names are joined with "/" and the final slash is cut off.
                                // For example, ["A","B"] gives "A/B/", which is shown as "A/B".
                                id_tv_activity_name.setText(mActivityName.substring(0, mActivityName.length() - 1));
                            }
                        } catch (IOException | JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * 代理说明
     */
    private void initExtensionHint() {
        if (!NetStatusUtil.getStatus(this)) {
            return;
        }
        Map<String, Object> p = new HashMap<>();
        Novate novate = new Novate.Builder(this)
                .addParameters(p)
                .baseUrl(RequestPath.SERVER_PATH)
                .addCache(false)
                .addLog(false)
                .build();
        novate.get("/v1/mechanisms/extension/" + SharedPreferencesUtil.getMechanismId(this), p,
                new BaseSubscriber<ResponseBody>(this) {
                    @Override
                    public void onError(com.tamic.novate.Throwable e) {
                        LogUtils.e("--  代理说明 " + "---onError" + e);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String result = new String(responseBody.bytes());
                            LogUtils.e("--  代理说明 " + "---onNext" + result);
                            JSONObject mJSONObject = new JSONObject(result);
                            JSONObject mDataObject = mJSONObject.getJSONObject("data");
                            // explain is a JSON array encoded as a string. The literal "[]" hides
                            // the whole notes container; any other text is parsed as an array
                            // below.
                            String mExplain = mDataObject.getString("explain");
                            if (!mExplain.equals("[]")) {
                                id_tv_agent_explain.setVisibility(View.VISIBLE);
                                // Uses the json-lib (net.sf.json) parser, not org.json, to turn
                                // the string into an object array.
                                Object[] array = net.sf.json.JSONArray.fromObject(mExplain).toArray();
                                StringBuilder sb = new StringBuilder();
                                for (int i = 0; i < array.length; i++) {
                                    // Items are numbered from 1. For example, ["x","y"] builds
                                    // "1.x\n2.y\n", and the last newline is cut off before
                                    // display.
                                    sb.append(i + 1).append(".").append(array[i].toString()).append("\n");
                                }
                                String mExplainStr = sb.toString();
                                id_tv_agent_explain.setText(mExplainStr.substring(0, mExplainStr.length() - 1));
                            } else {
                                id_ll_agent_explain.setVisibility(View.GONE);
                            }
                        } catch (IOException | JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * 提成说明
     */
    private void initCommissionDescription() {
        if (!NetStatusUtil.getStatus(this)) {
            return;
        }
        Map<String, Object> p = new HashMap<>();
        Novate novate = new Novate.Builder(this)
                .addParameters(p)
                .baseUrl(RequestPath.SERVER_PATH)
                .addCache(false)
                .addLog(false)
                .build();
        novate.get("/v1/actives/agent/" + SharedPreferencesUtil.getMechanismId(this), p,
                new BaseSubscriber<ResponseBody>(this) {
                    @Override
                    public void onError(com.tamic.novate.Throwable e) {
                        LogUtils.e("--  佣金说明 " + "---onError" + e);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String result = new String(responseBody.bytes());
                            LogUtils.e("--  佣金说明 " + "---onNext" + result);
                            JSONObject mJSONObject = new JSONObject(result);
                            JSONObject mDataJSONObject = mJSONObject.getJSONObject("data");
                            JSONArray exceptionJSONArray = mDataJSONObject.getJSONArray("exception");
                            // A new list is made on each response, so an adapter set earlier keeps
                            // its old list.
                            mCdData = new ArrayList<>();
                            if (exceptionJSONArray.length() > 0) {
                                id_fl_commissions_description.setVisibility(View.VISIBLE);
                                for (int i = 0; i < exceptionJSONArray.length(); i++) {
                                    JSONObject ej = exceptionJSONArray.getJSONObject(i);
                                    String agent_level = ej.getString("agent_level");
                                    // Only entries whose agent_level equals the string "19" are
                                    // kept; all others are skipped.
                                    if (agent_level.equals("19")) {
                                        AgentException aD = new AgentException();
                                        aD.setShare_percent(ej.getString("share_percent"));
                                        aD.setFirst_share_percent(ej.getString("first_share_percent"));
                                        JSONObject activiti = ej.getJSONObject("activity");
                                        aD.setTitle(activiti.getString("title"));
                                        mCdData.add(aD);
                                    }
                                }
                                commissionsDescriptionAdapter = new AgentCommissionsDescriptionAdapter(mCdData, PromotionOfAgencyEquityActvity.this);
                                commissionsDescriptionAdapter.notifyDataSetChanged();
                                id_mlv_commissions_description.setAdapter(commissionsDescriptionAdapter);
                                // When none of the entries match, the section is hidden even
                                // though the array was non-empty.
                                if (mCdData.size() == 0) {
                                    id_fl_commissions_description.setVisibility(View.GONE);
                                }
                            } else {
                                id_fl_commissions_description.setVisibility(View.GONE);
                            }

                        } catch (IOException | JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * 获取代理是否已购买
     */
    private void initExtension() {
        if (!NetStatusUtil.getStatus(this)) {
            return;
        }
        Map<String, Object> p = new HashMap<>();
        Novate novate = new Novate.Builder(this)
                .addParameters(p)
                .baseUrl(RequestPath.SERVER_PATH)
                .addHeader(AppUtils.getHeader(this))
                .addCache(false)
                .addLog(false)
                .build();
        // The path includes a fixed 0 segment and the mechanism id; the request carries the auth
        // header.
        novate.get("/v2/agents/is-buy/0/" + SharedPreferencesUtil.getMechanismId(this), p,
                new BaseSubscriber<ResponseBody>(this) {
                    @Override
                    public void onError(com.tamic.novate.Throwable e) {
                        LogUtils.e("--  获取代理是否已购买" + "---onError" + e);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String result = new String(responseBody.bytes());
                            LogUtils.e("--  获取代理是否已购买" + "---onNext" + result);
                            JSONObject mJSONObject = new JSONObject(result);
                            JSONObject mDataValue = mJSONObject.getJSONObject("data");

                            is_buy = mDataValue.getInt("is_buy");
                            // Set before the payment lookup below, so any later run of
                            // initAgentConfigsData skips this request.
                            is_get_buy = true;
                            if (is_buy > 0) {
                                buy_agent_name = mDataValue.getString("agent_name");
                                buy_agent_config_id = mDataValue.getInt("agent_config_id");
                                // optString gives an empty string when "condition" is missing.
                                // initIsDiscountPrice parses this value when the owned agency
                                // differs from this one.
                                buy_condition = mDataValue.optString("condition");
                            }
                            // The purchase status is stored before this lookup, so
                            // initIsDiscountPrice can use it when the chain reaches the price
                            // request.
                            AppUtils.getPaymentBatch(PromotionOfAgencyEquityActvity.this, "agent", agent_config_id);
                        } catch (IOException | JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * 获取该产品的商品价格信息
     */
    private void initGoodsPrice() {
        Map<String, Object> p = new HashMap<>();
        // Without a token the request is skipped, and the pay button keeps its current visibility.
        if (TextUtils.isEmpty(SharedPreferencesUtil.getToken(this, true))) {
            //用户未授权
            return;
        }
        // Uses SERVER_PATH_I, a different base URL from the other requests, and unlike them it
        // does not check the network first.
        Novate novate = new Novate.Builder(this)
                .addParameters(p)
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addHeader(AppUtils.getHeader(this))
                .addCache(false)
                .addLog(false)
                .build();

        // The pay button stays hidden from the moment of the request until a 200 response fills
        // mPayMoney.
        id_layout_pay_button_pe.setVisibility(View.GONE);
        novate.get("/api/api/goods/price/agent/" + agent_config_id, p,
                new BaseSubscriber<ResponseBody>(this) {
                    @Override
                    public void onError(com.tamic.novate.Throwable e) {
                        LogUtils.e("LIJIE", "--  商品价格" + "---onError" + e.getCode());
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String result = new String(responseBody.bytes());
                            LogUtils.e("--  商品价格" + "---onNext" + result);
                            JSONObject jsonObject = new JSONObject(result);
                            // Any non-200 code leaves mPayMoney as it was and the button hidden.
                            if (jsonObject.getInt("code") == 200) {
                                JSONObject dataJS = jsonObject.getJSONObject("data");
                                mPayMoney = new PayMoney();
                                mPayMoney.setFull_price(dataJS.optString("full_price"));
                                mPayMoney.setUpgrade_price(dataJS.optString("upgrade_price"));
                                mPayMoney.setCoupon_price(dataJS.optString("coupon_price"));
                                mPayMoney.setTrue_price(dataJS.optString("true_price"));
                                mPayMoney.setMax_discount_price(dataJS.optString("max_discount_price"));
                                mPayMoney.setUpgrade_desc(dataJS.optString("upgrade_desc"));
                                // The button is shown before the discount check, so the check only
                                // chooses which of its layouts is visible and sets is_pay.
                                id_layout_pay_button_pe.setVisibility(View.VISIBLE);
                                // 是否支持优惠
                                initIsDiscountPrice();
                            }
                        } catch (IOException | JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * 判断显示优惠文案
     */
    private void initIsDiscountPrice() {
        // Uses the is_buy and buy_* values stored by initExtension; before that response is_buy is
        // 0 and the not-purchased branch runs.
        if (is_buy > 0) {
            // agent_config_id must be an integer string here. Owning this same agency shows "您已是"
            // with the owned name and blocks payment.
            if (buy_agent_config_id == Integer.parseInt(agent_config_id)) {
                id_fl_not_purchased_pmd.setVisibility(View.GONE);
                id_tv_purchased_pmd.setVisibility(View.VISIBLE);
                id_tv_purchased_pmd.setText("您已是" + buy_agent_name);
                is_pay = 1;
            } else {
                // Owning a different agency counts as already holding this one when its condition
                // is at least this full price. For example, condition "1000" against full price
                // "800" shows the purchased text with is_pay 1, while "500" shows the true price
                // and the original price with is_pay 0.
                if (Float.parseFloat(buy_condition) >= Float.parseFloat(mPayMoney.getFull_price())) {
                    id_fl_not_purchased_pmd.setVisibility(View.GONE);
                    id_tv_purchased_pmd.setVisibility(View.VISIBLE);
                    id_tv_purchased_pmd.setText("您已是" + buy_agent_name);
                    is_pay = 1;
                } else {
                    id_fl_not_purchased_pmd.setVisibility(View.VISIBLE);
                    id_fl_price_difference_pmd.setVisibility(View.VISIBLE);
                    id_tv_normal_price_pmd.setVisibility(View.GONE);
                    id_tv_purchased_pmd.setVisibility(View.GONE);
                    id_tv_true_price_pmd.setText("￥" + mPayMoney.getTrue_price());
                    id_tv_btn_full_price_pmd.setText("原价:￥" + mPayMoney.getFull_price());
                    is_pay = 0;
                }
            }
        } else {
            // For users who own no agency, a positive max_discount_price shows the true price next
            // to the full price. For example, "50" gives the price-difference layout, while "0"
            // shows only "支付￥" with the true price.
            if (Float.parseFloat(mPayMoney.getMax_discount_price()) > 0) {
                id_fl_not_purchased_pmd.setVisibility(View.VISIBLE);
                id_fl_price_difference_pmd.setVisibility(View.VISIBLE);
                id_tv_normal_price_pmd.setVisibility(View.GONE);
                id_tv_purchased_pmd.setVisibility(View.GONE);
                id_tv_true_price_pmd.setText("￥" + mPayMoney.getTrue_price());
                id_tv_btn_full_price_pmd.setText("原价:￥" + mPayMoney.getFull_price());
                is_pay = 0;
            } else {
                id_fl_not_purchased_pmd.setVisibility(View.VISIBLE);
                id_fl_price_difference_pmd.setVisibility(View.GONE);
                id_tv_normal_price_pmd.setVisibility(View.VISIBLE);
                id_tv_purchased_pmd.setVisibility(View.GONE);
                id_tv_normal_price_pmd.setText("支付￥" + mPayMoney.getTrue_price());
                is_pay = 0;
            }
        }
    }


    /**
     * 设置分享出去的内容
     */
    private void setShareContent() {
        // The share path carries the agent id; group_id and share_id are left for
        // AppUtils.getShareHomePage to complete.
        String url = AppUtils.getShareHomePage(this, "group/offline-agent?agent_id=" + agent_config_id + "&group_id=", "&share_id=");
        // Sina gets the mechanism name wrapped in # marks, followed by the URL, as one text.
        siNaUrl = "#" + SharedPreferencesUtil.getMechanismsName(this) + "# " + url;
        // Reads the static AppUtils.customShare that initIntent's setup call is given the config
        // id for. The title falls back from share_title to shop_name, then to the stored mechanism
        // name.
        CustomShare customShare = AppUtils.customShare;

        // 自定义分享内容
        String share_title = TextUtils.isEmpty(customShare.getShare_title())
                ? (TextUtils.isEmpty(customShare.getShop_name())
                ? SharedPreferencesUtil.getMechanismsName(this)
                : customShare.getShop_name())
                : customShare.getShare_title();
        // share_info falls back to the custom introduction when shop_name is non-empty, and to the
        // stored mechanism introduction otherwise; the check is on shop_name, not on the
        // introduction.
        String share_info = TextUtils.isEmpty(customShare.getShare_info())
                ? (TextUtils.isEmpty(customShare.getShop_name())
                ? SharedPreferencesUtil.getMechanismsIntroduction(this)
                : customShare.getIntroduction())
                : customShare.getShare_info();
        // The image falls back from share_image to the custom logo, then to the stored mechanism
        // logo.
        String share_image = TextUtils.isEmpty(customShare.getShare_image())
                ? (TextUtils.isEmpty(customShare.getLogo())
                ? SharedPreferencesUtil.getMechanismsLogo(this)
                : customShare.getLogo())
                : customShare.getShare_image();

        // The UMWeb object is rebuilt on every call, so each share uses the current custom-share
        // values.
        web = new UMWeb(url);
        web.setTitle(share_title);
        web.setThumb(new UMImage(this, share_image));
        web.setDescription(share_info);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is forwarded to the Umeng share SDK so that share screens started from this
        // activity report back to it.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    /**
     * @param event 机构是否购买
     * @Subscribe 订阅事件方法
     * 接收消息 ThreadMode：代表你所订阅的方法运行的线程，EventBus3.0一共有四种线程模式
     * ThreadMode.POSTING(默认):如果使用事件处理函数指定了线程模型为 ThreadMode.POSTING，
     * 那么该事件在哪个线程发布出来的，事件处理函数就会在这个线程中运行，也就是说发布事件和接收事件
     * 在同一个线程。在线程模型为 ThreadMode.POSTING 的事件处理函数中尽量避免执行耗时操作，因为它会阻塞事件的传递，甚至有可能会引起 ANR。
     * ThreadMode.MAIN:事件的处理会在 UI 线程中执行。事件处理时间不能太长，否则会引起ANR。
     * ThreadMode.BACKGROUND:如果事件是在 UI 线程中发布出来的，那么该事件处理函数就会在新的线程中运行，如果事件本来就是子线程中发布出来的，
     * 那么该事件处理函数直接在发布事件的线程中执行。在此事件处理函数中禁止进行 UI 更新操作。
     * ThreadMode.ASYNC:无论事件在哪个线程发布出来，该事件处理函数都会在新建的子线程中执行，同样，此事件处理函数中也是禁止进行UI更新操作
     */
    @Subscribe(threadMode = ThreadMode.MAIN)   //ThreadMode 是线程模式
    public void onMechanismsState(MechanismPromotionalEvent event) {
        LogUtils.e("LIJIE", "购买机构----" + event.getMessage());
        // A purchase event reloads the price and so reruns initIsDiscountPrice. is_buy and the
        // buy_* fields are not fetched again, so that check uses the values initExtension stored.
        initGoodsPrice();
    }


    /**
     * @param event   分批付款
     * @Subscribe 订阅事件方法
     * 接收消息 ThreadMode：代表你所订阅的方法运行的线程，EventBus3.0一共有四种线程模式
     */
    @Subscribe(threadMode = ThreadMode.MAIN)   //ThreadMode 是线程模式
    public void onBatchesState(BatchesEvent event) {
        LogUtils.e("LIJIE", "分批付款----" + event.getMessage());
        // An installment event repeats the payment-batch lookup, so the banner or pay button is
        // decided again through initBatchUnderway.
        AppUtils.getPaymentBatch(this, "agent", "" + agent_config_id);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initView; afterwards the two @Subscribe methods stop
        // receiving events, and the share SDK's resources for this activity are released.
        EventBus.getDefault().unregister(this);
        UMShareAPI.get(this).release();
    }
}
