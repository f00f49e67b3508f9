/*
 * Shows the agent tiers a mechanism sells, lets the user switch between them, and leads either to
 * payment or to a running batch-payment order. initView starts four independent requests. The
 * configs answer fills mAgentConfigsData and renders one tier through initAgentConfigsData, which
 * shows that tier's benefits and then asks for the purchase state (once) or straight for the batch
 * state. initBatchUnderway either shows the batch panel or loads the price through initGoodsPrice
 * and initIsDiscountPrice, which set the is_pay flag that initPay checks. Card clicks and
 * CoverFlowEvent switch tiers by re-running the commission request and initAgentConfigsData, and
 * every request is tagged "events" so that onBackPressed can cancel them together.
 */
package com.galvotia.view.find;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.galvotia.R;
import com.galvotia.base.BaseActivity;
import com.galvotia.https.RequestPath;
import com.galvotia.model.MyBaseSubscriber;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.NetStatusUtil;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.VerificationUtils;
import com.galvotia.util.event.BatchesEvent;
import com.galvotia.util.event.CoverFlowEvent;
import com.galvotia.util.event.MechanismPromotionalEvent;
import com.galvotia.util.view.MyListView;
import com.galvotia.util.view.PayMoneyDetailedDialog;
import com.galvotia.util.view.ShareDialog;
import com.galvotia.util.view.coverflow.CoverFlowView;
import com.galvotia.util.view.coverflow.bean.ChannelBean;
import com.galvotia.view.find.adapter.PromotionalCardAdapter;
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
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;
import com.tamic.novate.RxApiManager;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;

/**
 * 学院----购买学院
 */
public class MechanismPromotionalActivity extends BaseActivity {
    /**
     * Shown only when the configs request returns at least one tier; it swaps visibility with
     * id_fl_not_open_agent, which takes its place when the list is empty.
     */
    @BindView(R.id.id_sv_view_mp)
    ScrollView id_sv_view_mp;
    @BindView(R.id.view_load_mp)
    View view_load_mp;
    //学院名称
    @BindView(R.id.id_tv_mechanism_name)
    TextView id_tv_mechanism_name;
    @BindView(R.id.id_tv_mechanism_name_mp)
    TextView id_tv_mechanism_name_mp;
    @BindView(R.id.id_tv_mechanism_introduction_mp)
    TextView id_tv_mechanism_introduction_mp;
    @BindView(R.id.id_tv_two_mechanism_introduction_mp)
    TextView id_tv_two_mechanism_introduction_mp;
    @BindView(R.id.id_tv_title_mp)
    TextView id_tv_title_mp;
    /**
     * Wraps the commission list; initCommissionDescription hides it when the response has no
     * exception entries, or when none has an agent_level equal to the current agent_config_id.
     */
    @BindView(R.id.id_fl_commissions_description)
    FrameLayout id_fl_commissions_description;

    //分销代理
    @BindView(R.id.id_tv_distribution_agency_context)
    TextView id_tv_distribution_agency_context;
    /**
     * Visible only when the selected tier's to_share is not "0"; the equity-bottom logic in
     * initAgentConfigsData reads this visibility later, so it is set before the benefit JSON is
     * processed.
     */
    @BindView(R.id.id_ll_dealership_ae)
    LinearLayout id_ll_dealership_ae;
    @BindView(R.id.id_tv_on_line_distribution_award)
    TextView id_tv_on_line_distribution_award;
    @BindView(R.id.id_tv_under_line_distribution_award)
    TextView id_tv_under_line_distribution_award;
    /**
     * Shown with the to_online percentage, and hidden when that value is the text "0".
     */
    @BindView(R.id.id_ll_on_line_distribution_award)
    LinearLayout id_ll_on_line_distribution_award;
    @BindView(R.id.id_fl_under_line_distribution_award)
    FrameLayout id_fl_under_line_distribution_award;
    //赠送我的
    @BindView(R.id.id_tv_give_me_context)
    TextView id_tv_give_me_context;
    /**
     * Receives the sum of the normal_price values of the tier's "self" activities, reduced by the
     * retention percentage and formatted to two decimals.
     */
    @BindView(R.id.id_tv_give_me_activity_value)
    TextView id_tv_give_me_activity_value;
    //赠送VIP的
    @BindView(R.id.id_tv_give_vip)
    TextView id_tv_give_vip;
    /**
     * Visible only when the tier's is_give equals "1".
     */
    @BindView(R.id.id_ll_give_vip)
    LinearLayout id_ll_give_vip;
    /**
     * Filled only when the benefit JSON carries a non-empty mechanism_vip object; otherwise it
     * keeps the text it already had.
     */
    @BindView(R.id.id_tv_agent_title)
    TextView id_tv_agent_title;
    @BindView(R.id.id_tv_give_svip_info)
    TextView id_tv_give_svip_info;
    /**
     * Shown when mechanism_vip.give_svip_award is a positive integer; a tier without mechanism_vip
     * leaves it in whatever state the previous tier set.
     */
    @BindView(R.id.id_ll_give_svip_info)
    LinearLayout id_ll_give_svip_info;
    //赠送为购买VIP的
    @BindView(R.id.id_tv_give_vip_info)
    TextView id_tv_give_vip_info;
    /**
     * Shown when the tier's award parses to more than zero; its value is computed from award,
     * price, vip_cost and the retention.
     */
    @BindView(R.id.id_ll_give_vip_info)
    LinearLayout id_ll_give_vip_info;
    //成为其他代理奖励
    @BindView(R.id.id_tv_donation_quota_value)
    TextView id_tv_donation_quota_value;
    /**
     * Lists the "give" entries that have an activity; entries without one are counted neither in
     * the list nor in the total.
     */
    @BindView(R.id.id_mlv_donation_quota)
    MyListView id_mlv_donation_quota;
    @BindView(R.id.id_fl_donation_quota)
    FrameLayout id_fl_donation_quota;
    /**
     * Its adapter is rebuilt from the tier's "other" remarks each time a tier is rendered.
     */
    @BindView(R.id.id_mlv_other_instructions)
    MyListView id_mlv_other_instructions;

    @BindView(R.id.id_tv_agent_explain)
    TextView id_tv_agent_explain;
    /**
     * Hidden when the explain field is the literal text "[]".
     */
    @BindView(R.id.id_ll_agent_explain)
    LinearLayout id_ll_agent_explain;
    /**
     * Receives the slash-joined names of the activities whose status is "1".
     */
    @BindView(R.id.id_tv_activity_name)
    TextView id_tv_activity_name;
    /**
     * Shown instead of the scroll view when the configs array is empty.
     */
    @BindView(R.id.id_fl_not_open_agent)
    FrameLayout id_fl_not_open_agent;

    /**
     * Used when there are one or three tiers; its adapter gets one ChannelBean per tier.
     */
    @BindView(R.id.id_cf_promotional_card)
    CoverFlowView id_cf_promotional_card;
    @BindView(R.id.id_fl_card_flow_view)
    FrameLayout id_fl_card_flow_view;
    /**
     * Used instead of the cover flow when there are exactly two tiers.
     */
    @BindView(R.id.id_ll_two_card_view)
    LinearLayout id_ll_two_card_view;
    /**
     * First of the two tier cards; clicking it scales it to full size and scales the other card
     * down to 0.8.
     */
    @BindView(R.id.id_fl_card_img_pe2_1)
    FrameLayout id_fl_card_img_pe2_1;
    @BindView(R.id.id_fl_card_img_pe2_2)
    FrameLayout id_fl_card_img_pe2_2;
    /**
     * The two triangles mark which of the two cards is selected; after each click exactly one of
     * them is visible.
     */
    @BindView(R.id.id_iv_triangle_pe1)
    ImageView id_iv_triangle_pe1;
    @BindView(R.id.id_iv_triangle_pe2)
    ImageView id_iv_triangle_pe2;
    /**
     * Single marker shown in the cover-flow layouts and hidden in the two-card layout.
     */
    @BindView(R.id.id_iv_black_triangle_pe)
    ImageView id_iv_black_triangle_pe;
    @BindView(R.id.id_iv_agent_poster)
    ImageView id_iv_agent_poster;
    //二联卡
    @BindView(R.id.id_tv_card_title_pe2_1)
    TextView id_tv_card_title_pe2_1;
    @BindView(R.id.id_tv_card_title_pe2_2)
    TextView id_tv_card_title_pe2_2;
    @BindView(R.id.id_ll_black_triangle_pe)
    LinearLayout id_ll_black_triangle_pe;

    /**
     * Hidden when the tier's benefit has an empty "self" array.
     */
    @BindView(R.id.id_fl_give_me_context)
    FrameLayout id_fl_give_me_context;
    /**
     * Shown together with id_ll_dealership_ae when to_share is not "0"; id_ll_equity_bg_bottom3 is
     * hidden at the same time.
     */
    @BindView(R.id.id_fl_is_presentation_clause3)
    FrameLayout id_fl_is_presentation_clause3;

    /**
     * Shown when the benefit's "other" array is non-empty, in place of id_ll_equity_bg_bottom4.
     */
    @BindView(R.id.id_fl_is_presentation_clause4)
    FrameLayout id_fl_is_presentation_clause4;
    @BindView(R.id.id_ll_other_instructions_ae)
    LinearLayout id_ll_other_instructions_ae;

    /**
     * The bottom backgrounds alternate with the clause frames: bottom3 with clause3 and the
     * dealership block, bottom4 with clause4 and the other-instructions block.
     */
    @BindView(R.id.id_ll_equity_bg_bottom3)
    LinearLayout id_ll_equity_bg_bottom3;
    @BindView(R.id.id_ll_equity_bg_bottom4)
    LinearLayout id_ll_equity_bg_bottom4;

    //支付容器
    @BindView(R.id.id_fl_not_purchased_pmd)
    FrameLayout id_fl_not_purchased_pmd;
    //开通价格
    @BindView(R.id.id_tv_normal_price_pmd)
    TextView id_tv_normal_price_pmd;
    //已开通
    @BindView(R.id.id_tv_purchased_pmd)
    TextView id_tv_purchased_pmd;
    //差价容器
    @BindView(R.id.id_fl_price_difference_pmd)
    FrameLayout id_fl_price_difference_pmd;
    //当前价格
    @BindView(R.id.id_tv_true_price_pmd)
    TextView id_tv_true_price_pmd;
    //原价
    @BindView(R.id.id_tv_btn_full_price_pmd)
    TextView id_tv_btn_full_price_pmd;
    @BindView(R.id.id_tv_close_pmd)
    TextView id_tv_close_pmd;
    @BindView(R.id.id_tv_join_now_pmd)
    TextView id_tv_join_now_pmd;
    //支付布局容器
    @BindView(R.id.id_layout_pay_button_pe)
    View id_layout_pay_button_pe;

    //分批布局
    @BindView(R.id.id_rl_partial_payment)
    RelativeLayout id_rl_partial_payment;
    /**
     * The three partial-payment texts are written only by initBatchUnderway, and only when the
     * batch state code is 200.
     */
    @BindView(R.id.id_tv_partial_number)
    TextView id_tv_partial_number;
    @BindView(R.id.id_tv_partial_time)
    TextView id_tv_partial_time;
    @BindView(R.id.id_tv_partial_detail)
    TextView id_tv_partial_detail;

    /**
     * Price data for the selected tier; it stays null until a goods-price response with code 200
     * arrives, and initPay does nothing while it is null.
     */
    private PayMoney mPayMoney;

    /**
     * Card backgrounds indexed by tier position; the three entries cover the one-, two- and
     * three-tier layouts that the switch in initEquity handles.
     */
    public static final int[] channelImgs = {R.mipmap.card_yellow_bg,
            R.mipmap.card_violet_bg,
            R.mipmap.card_blue_bg};
    /**
     * One ChannelBean per tier, in server order, holding the card image and the agent name.
     */
    private List<ChannelBean> channelBeanList;
    /**
     * Tiers in server order. The two card click handlers and CoverFlowEvent all index into this
     * list by position, so initEquity must fill it before any of them runs.
     */
    private List<MechanismAgentConfigs> mAgentConfigsData;

    @BindView(R.id.id_mlv_commissions_description)
    MyListView id_mlv_commissions_description;
    private AgentCommissionsDescriptionAdapter commissionsDescriptionAdapter;
    /**
     * Commission entries that match the current agent_config_id; rebuilt from scratch on every
     * commission response.
     */
    private List<AgentException> mCdData;

    /**
     * Share target and the Sina text, both built by setShareContent just before the share dialog
     * opens.
     */
    private UMWeb web;
    private String siNaUrl;
    /**
     * Both values come from the configs response and feed the gift-value formula and the labels in
     * initAgentConfigsData.
     */
    private String vip_cost, lanmu_bag_alias;
    /**
     * Purchase state set by initExtension: an is_buy above zero means the user owns a tier, which
     * buy_agent_config_id and buy_level describe.
     */
    private int is_buy, buy_agent_config_id, buy_level;
    private String buy_agent_name;
    /**
     * Id of the tier currently shown; it is used in request paths and intents, and to filter
     * commission entries.
     */
    private int agent_config_id;
    private String mAgentName;
    /**
     * Zero means the shown tier can be bought. initIsDiscountPrice sets it to 1 when the user owns
     * this tier or one of equal or higher level, and then initPay does nothing.
     */
    private int is_pay = 0;
    /**
     * Becomes true once the purchase state has been read, so later tier switches skip
     * initExtension and request the batch state directly.
     */
    private boolean is_get_buy = false;

    /**
     * Batch order state kept from initBatchUnderway; initPartialDetail uses these values to choose
     * the screen it opens.
     */
    private String expire_status, order_sn;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mechanism_promotional;
    }

    /**
     * Binds the annotated views and click handlers to this activity; no bound field can be used
     * before this call.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Registers for EventBus, fills the static texts and starts the four initial requests; their
     * answers may arrive in any order.
     */
    @Override
    public void initView() {
        //注册EventBus
        EventBus.getDefault().register(this);

        // These ListViews sit inside a ScrollView; taking away their focusability keeps them from
        // taking focus.
        id_mlv_commissions_description.setFocusable(false);
        id_mlv_donation_quota.setFocusable(false);
        id_mlv_other_instructions.setFocusable(false);

        // The mechanism name and introduction come from SharedPreferences, and each is written to
        // two text views.
        id_tv_mechanism_name.setText(SharedPreferencesUtil.getMechanismsName(this));
        id_tv_mechanism_name_mp.setText(SharedPreferencesUtil.getMechanismsName(this));
        id_tv_mechanism_introduction_mp.setText(SharedPreferencesUtil.getMechanismsIntroduction(this));
        id_tv_two_mechanism_introduction_mp.setText(SharedPreferencesUtil.getMechanismsIntroduction(this));

        //给textview添加删除线
        id_tv_btn_full_price_pmd.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        AppUtils.initMechanismsCustomShare(this, 0);
        // Starts with the first card at full size and the second at 0.8, which matches the first
        // tier being selected in the two-tier case.
        initCardAnimator(id_fl_card_img_pe2_2, id_fl_card_img_pe2_1);
        // No tier can be selected before this request answers; until then mAgentConfigsData is
        // null.
        initEquity();
        initActivityName();
        // This first commission request may answer while agent_config_id is still 0, in which case
        // no entry passes its filter.
        initCommissionDescription();
        initExtensionHint();

        // Listens on the same key that initShare passes to AppUtils.getAuthMember. Each event
        // builds the share content first, so web and siNaUrl are set before the dialog receives
        // them.
        LiveEventBus.get("agent_one").observe(this, event -> {
            setShareContent();
            new ShareDialog(MechanismPromotionalActivity.this, MechanismPromotionalActivity.this,
                    "default", web, siNaUrl, SharedPreferencesUtil.getMechanismsLogo(this)).builder().show();
        });
    }

    @OnClick(R.id.id_iv_back)
    public void initBack() {
        onBackPressed();
    }

    /**
     * Opens the price breakdown dialog for the current tier id.
     */
    @OnClick(R.id.id_tv_open_money_detailed)
    public void initOpenMoneyDetailed() {
        new PayMoneyDetailedDialog(MechanismPromotionalActivity.this, "agent", agent_config_id + "").builder().setCancelable(true).setCanceledOnTouchOutside(true).show();
    }

    /**
     * Selects the first tier in the two-card layout: it animates the cards, moves the marker,
     * reloads the commissions and renders mAgentConfigsData index 0.
     */
    @OnClick(R.id.id_fl_card_img_pe2_1)
    public void initCardPe2_1() {
        initCardAnimator(id_fl_card_img_pe2_2, id_fl_card_img_pe2_1);
        id_iv_triangle_pe2.setVisibility(View.GONE);
        id_iv_triangle_pe1.setVisibility(View.VISIBLE);
        initCommissionDescription();
        initAgentConfigsData(mAgentConfigsData.get(0));
    }

    /**
     * Same steps as initCardPe2_1, but for index 1; the two-card layout is used only when the list
     * holds exactly two tiers.
     */
    @OnClick(R.id.id_fl_card_img_pe2_2)
    public void initCardPe2_2() {
        initCardAnimator(id_fl_card_img_pe2_1, id_fl_card_img_pe2_2);
        id_iv_triangle_pe2.setVisibility(View.VISIBLE);
        id_iv_triangle_pe1.setVisibility(View.GONE);
        initCommissionDescription();
        initAgentConfigsData(mAgentConfigsData.get(1));
    }

    /**
     * Runs four 400 ms scale animations at once. shrinkCard goes to 0.8 and growCard to 1.0 on
     * both axes, each starting from its current scale.
     */
    private void initCardAnimator(FrameLayout shrinkCard, FrameLayout growCard) {
        ObjectAnimator shrink_scaleX = ObjectAnimator.ofFloat(shrinkCard, "scaleX", 0.8f);
        shrink_scaleX.setDuration(400);
        shrink_scaleX.start();
        ObjectAnimator shrink_scaleY = ObjectAnimator.ofFloat(shrinkCard, "scaleY", 0.8f);
        shrink_scaleY.setDuration(400);
        shrink_scaleY.start();
        ObjectAnimator grow_scaleX = ObjectAnimator.ofFloat(growCard, "scaleX", 1.0f);
        grow_scaleX.setDuration(400);
        grow_scaleX.start();
        ObjectAnimator grow_scaleY = ObjectAnimator.ofFloat(growCard, "scaleY", 1.0f);
        grow_scaleY.setDuration(400);
        grow_scaleY.start();
    }

    /**
     * Opens the poster screen for the current tier; agent_equity is always passed as "0" here.
     */
    @OnClick(R.id.id_iv_agent_poster)
    public void onAgentPoster() {
        Intent intent = new Intent(this, AgentPosterImgActivity.class);
        intent.putExtra("id", agent_config_id + "");
        intent.putExtra("agent_equity", "0");
        startActivity(intent);
    }

    @OnClick(R.id.id_tv_pay)
    public void initPay() {
        // When VerificationUtils.isNotLoggedIn returns true the user is sent to quick login and no
        // purchase starts; FromActivity tells that screen where to return.
        if (VerificationUtils.isNotLoggedIn(this)) {
            startActivity(new Intent(this, QuickLoginActivity.class).putExtra("FromActivity",getClass().getSimpleName()));
            return;
        }
        // mPayMoney is set only after a code-200 price response, so a tap before then does
        // nothing.
        if (mPayMoney == null) return;
        // An is_pay of 1 means the user already owns this tier, or one of equal or higher level.
        if (is_pay == 0) {
            Intent intent = new Intent(this, MechanismPromotionalPayActivity.class);
            // A positive upgrade_price selects type 0 and passes the upgrade fields; any other
            // value selects type 1. For example, "50.00" gives type 0 and "0" gives type 1.
            if (Float.parseFloat(mPayMoney.getUpgrade_price()) > 0) {
                intent.putExtra("type", 0);
                intent.putExtra("upgrade_price", mPayMoney.getUpgrade_price());
                intent.putExtra("upgrade_desc", mPayMoney.getUpgrade_desc());
            } else {
                intent.putExtra("type", 1);
            }
            // The full price, agent name and tier id are passed for both types.
            intent.putExtra("full_price", mPayMoney.getFull_price());
            intent.putExtra("agent_name", mAgentName);
            intent.putExtra("agent_config_id", agent_config_id + "");
            startActivity(intent);
        }
    }

    /**
     * Passes the key "agent_one" to AppUtils.getAuthMember, the same key the LiveEventBus observer
     * in initView listens on.
     */
    @OnClick(R.id.id_iv_share)
    public void initShare() {
        AppUtils.getAuthMember(this, "agent_one");
    }

    /**
     * 获取学院相关信息
     */
    private void initEquity() {
        // Without a network connection no tiers are loaded and no tier is ever selected.
        if (!NetStatusUtil.getStatus(this)) return;
        HashMap<String, Object> map = new HashMap<>();
        // Sends the auth header; the path ends with the stored mechanism id.
        Subscription subscription=new Novate.Builder(this)
                .addParameters(map)
                .baseUrl(RequestPath.SERVER_PATH)
                .addCache(false)
                .addLog(false)
                .addHeader(AppUtils.getHeader(this))
                .build()
                .get("/v2/agent-configs/" + SharedPreferencesUtil.getMechanismId(this), map, new MyBaseSubscriber<ResponseBody>(this) {
                    @Override
                    public void onError(com.tamic.novate.Throwable e) {
                        LogUtils.e("--  获取学院是否购买vip---onError" + e);
                    }

                    @Override
                    public void onNext(ResponseBody requestBody) {
                        try {
                            String s = new String(requestBody.bytes());
                            LogUtils.e("--  获取学院是否购买vip ---onNext" + s);
                            JSONObject json = new JSONObject(s);
                            JSONObject data = json.getJSONObject("data");
                            // Both values are stored before any tier is rendered below, because
                            // initAgentConfigsData reads them for its gift labels and values.
                            vip_cost = data.getString("vip_cost");
                            lanmu_bag_alias = data.getString("lanmu_bag_alias");
                            id_tv_give_vip.setText("赠送" + lanmu_bag_alias + "专栏学习权限");

                            // An empty configs array shows the not-open frame instead of the
                            // content.
                            JSONArray configs = data.getJSONArray("configs");
                            if (configs.length() > 0) {
                                id_fl_not_open_agent.setVisibility(View.GONE);
                                id_sv_view_mp.setVisibility(View.VISIBLE);

                                // Both lists are rebuilt together, so index i refers to the same
                                // tier in mAgentConfigsData and in channelBeanList.
                                mAgentConfigsData = new ArrayList<>();
                                channelBeanList = new ArrayList<>();
                                for (int i = 0; i < configs.length(); i++) {
                                    JSONObject json_one = configs.getJSONObject(i);
                                    MechanismAgentConfigs agentConfigs = new MechanismAgentConfigs();
                                    agentConfigs.setId(json_one.getInt("id"));
                                    agentConfigs.setAllow_vip_upgrade(json_one.getInt("allow_vip_upgrade"));
                                    agentConfigs.setCondition(json_one.getString("condition"));
                                    agentConfigs.setAgent_name(json_one.getString("agent_name"));
                                    agentConfigs.setIs_show(json_one.getString("is_show"));
                                    agentConfigs.setIs_give(json_one.getString("is_give"));
                                    agentConfigs.setAward(json_one.getString("award"));
                                    agentConfigs.setCost_duty(json_one.getString("cost_duty"));
                                    agentConfigs.setTo_online(json_one.getString("to_online"));
                                    agentConfigs.setTo_online_first(json_one.getString("to_online_first"));
                                    agentConfigs.setTo_online_second(json_one.getString("to_online_second"));
                                    agentConfigs.setTo_offline(json_one.getString("to_offline"));
                                    agentConfigs.setTo_offline_first(json_one.getString("to_offline_first"));
                                    agentConfigs.setTo_offline_second(json_one.getString("to_offline_second"));
                                    agentConfigs.setTo_share(json_one.getString("to_share"));
                                    agentConfigs.setTo_share_first(json_one.getString("to_share_first"));
                                    agentConfigs.setTo_share_second(json_one.getString("to_share_second"));
                                    agentConfigs.setBenefit(json_one.getString("benefit"));
                                    agentConfigs.setGive_activity_retention(json_one.getString("give_activity_retention"));
                                    agentConfigs.setGive_vip_retention(json_one.getString("give_vip_retention"));
                                    // price is read from the top-level data object, so every tier
                                    // gets the same price.
                                    agentConfigs.setPrice(data.getString("price"));

                                    ChannelBean channelBean = new ChannelBean();
                                    // The card image is chosen by position i from channelImgs.
                                    channelBean.setImg(channelImgs[i]);
                                    channelBean.setName(json_one.getString("agent_name"));
                                    channelBeanList.add(channelBean);

                                    mAgentConfigsData.add(agentConfigs);
                                }

                                // The layout depends on the tier count: one or three tiers use the
                                // cover flow, two use the card pair, and any other count renders
                                // no tier.
                                int type = channelBeanList.size();
                                switch (type) {
                                    // A single tier is shown in the cover flow and selected at
                                    // once.
                                    case 1: {
                                        id_ll_two_card_view.setVisibility(View.GONE);
                                        id_fl_card_flow_view.setVisibility(View.VISIBLE);
                                        id_ll_black_triangle_pe.setVisibility(View.GONE);
                                        id_iv_black_triangle_pe.setVisibility(View.VISIBLE);

                                        PromotionalCardAdapter channelAdapter = new PromotionalCardAdapter(MechanismPromotionalActivity.this, channelBeanList);
                                        id_cf_promotional_card.setAdapter(channelAdapter);

                                        initAgentConfigsData(mAgentConfigsData.get(0));
                                    }
                                    break;
                                    // Two tiers use the card pair, titled in server order, with
                                    // the first one selected; this matches the initial scaling
                                    // done in initView.
                                    case 2: {
                                        id_ll_two_card_view.setVisibility(View.VISIBLE);
                                        id_fl_card_flow_view.setVisibility(View.GONE);
                                        id_ll_black_triangle_pe.setVisibility(View.VISIBLE);
                                        id_iv_black_triangle_pe.setVisibility(View.GONE);

                                        id_tv_card_title_pe2_1.setText(channelBeanList.get(0).getName());
                                        id_tv_card_title_pe2_2.setText(channelBeanList.get(1).getName());

                                        initAgentConfigsData(mAgentConfigsData.get(0));
                                    }
                                    break;
                                    // Three tiers use the cover flow, and the middle one, index 1,
                                    // is selected first.
                                    case 3: {
                                        id_ll_two_card_view.setVisibility(View.GONE);
                                        id_fl_card_flow_view.setVisibility(View.VISIBLE);
                                        id_ll_black_triangle_pe.setVisibility(View.GONE);
                                        id_iv_black_triangle_pe.setVisibility(View.VISIBLE);

                                        PromotionalCardAdapter channelAdapter = new PromotionalCardAdapter(MechanismPromotionalActivity.this, channelBeanList);
                                        id_cf_promotional_card.setAdapter(channelAdapter);

                                        initAgentConfigsData(mAgentConfigsData.get(1));
                                    }
                                    break;
                                }
                                // The commissions are filtered by the level selected above, and
                                // their first answer may have come before it.
                                initCommissionDescription();
                            } else {
                                // No tiers: the content is hidden and the not-open frame is shown.
                                id_sv_view_mp.setVisibility(View.GONE);
                                id_fl_not_open_agent.setVisibility(View.VISIBLE);
                            }

                        } catch (IOException | JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
        // Registered under the shared "events" tag so that onBackPressed can cancel it along with
        // the others.
        RxApiManager.get().add("events", subscription);
    }

    /**
     * Renders one tier: it makes the tier current, computes and shows its benefits, then moves on
     * to the purchase and batch state. It reads vip_cost and lanmu_bag_alias, so it must run after
     * the configs response has set them.
     */
    @SuppressLint("SetTextI18n")
    private void initAgentConfigsData(MechanismAgentConfigs agentConfigs) {
        // The current tier name and id are replaced first, so the requests started at the end of
        // this method use the new id.
        mAgentName = "";
        agent_config_id = 0;
        mAgentName = agentConfigs.getAgent_name();
        agent_config_id = agentConfigs.getId();

        String award = agentConfigs.getAward();
        String cost_duty = agentConfigs.getCost_duty();
        // Both retention values are percentages taken off a value; they must parse as numbers, or
        // parsing throws before any view is updated.
        double give_vip_retention = Double.parseDouble(agentConfigs.getGive_vip_retention());
        float give_activity_retention = Float.parseFloat(agentConfigs.getGive_activity_retention());

        String is_give = agentConfigs.getIs_give();
        String to_online = agentConfigs.getTo_online();
        String to_offline = agentConfigs.getTo_offline();
        String to_share = agentConfigs.getTo_share();

        id_tv_title_mp.setText(SharedPreferencesUtil.getMechanismsName(this));

        // Two-decimal format used for the value of the "self" activities.
        DecimalFormat df = new DecimalFormat("0.00");
        //赠送VIP
        if (Integer.parseInt(award) > 0) {
            // award must be an integer string. When cost_duty is "1" the gift value is award ×
            // price; otherwise it is award × (100 − vip_cost − give_vip_retention)/100 × price.
            // For example, award 2, price 100, vip_cost 10 and retention 20 give 2 × 0.7 × 100 =
            // 140.00.
            double price = Double.parseDouble(agentConfigs.getPrice());

            id_ll_give_vip_info.setVisibility(View.VISIBLE);
            double aDouble = Float.parseFloat(award);
            double bDouble = Float.parseFloat(vip_cost);

            DecimalFormat decimalFormat = new DecimalFormat("######0.00");
            if (cost_duty.equals("1")) {
                id_tv_give_vip_info.setText("赠送" + award + "个" + lanmu_bag_alias + "名额，价值￥" + decimalFormat.format(aDouble * price));
            } else {
                id_tv_give_vip_info.setText("赠送" + award + "个" + lanmu_bag_alias + "名额，价值￥" + decimalFormat.format(aDouble * ((100 - bDouble - give_vip_retention) / 100) * price));
            }
        } else {
            id_ll_give_vip_info.setVisibility(View.GONE);
        }

        // Each percentage field is compared as text with "0", so a value such as "0.0" still
        // counts as non-zero and is shown.
        if (!to_online.equals("0")) {
            //有收益显示分销模块
            id_ll_on_line_distribution_award.setVisibility(View.VISIBLE);
            id_tv_on_line_distribution_award.setText("销售收益：" + to_online + "%  ");
        } else {
            id_ll_on_line_distribution_award.setVisibility(View.GONE);
        }

        if (is_give.equals("1")) {
            id_ll_give_vip.setVisibility(View.VISIBLE);
        } else {
            id_ll_give_vip.setVisibility(View.GONE);
        }

        if (!to_offline.equals("0")) {
            id_fl_under_line_distribution_award.setVisibility(View.VISIBLE);
            id_tv_under_line_distribution_award.setText("销售收益：" + to_offline + "%  ");
        } else {
            id_fl_under_line_distribution_award.setVisibility(View.GONE);
        }

        // A non-zero share percentage shows the dealership block and clause3 and hides bottom3;
        // the "other" handling below reads this visibility.
        if (!to_share.equals("0")) {
            id_ll_equity_bg_bottom3.setVisibility(View.GONE);
            id_fl_is_presentation_clause3.setVisibility(View.VISIBLE);
            id_ll_dealership_ae.setVisibility(View.VISIBLE);
            id_tv_distribution_agency_context.setText("销售收益：" + to_share + "%  ");
        } else {
            id_ll_equity_bg_bottom3.setVisibility(View.VISIBLE);
            id_fl_is_presentation_clause3.setVisibility(View.GONE);
            id_ll_dealership_ae.setVisibility(View.GONE);
        }

        List<MechanismAgentConfigs> otherConfigsList;
        try {
            // benefit is a JSON object string with the arrays self, other and give, plus an
            // optional mechanism_vip object. A JSONException skips all remaining benefit views and
            // goes straight to the purchase-state step.
            JSONObject jsonObject = new JSONObject(agentConfigs.getBenefit());

            //赠送我的活动
            JSONArray give_services = jsonObject.getJSONArray("self");
            // Running total for the "give" section, summed further down.
            float donationValue = 0;
            if (give_services.length() > 0) {
                id_fl_give_me_context.setVisibility(View.VISIBLE);
                float give_value = 0;
                StringBuilder stringBuffer = new StringBuilder();
                for (int i = 0; i < give_services.length(); i++) {
                    JSONObject give_service = give_services.getJSONObject(i);
                    JSONObject activity = give_service.getJSONObject("activity");
                    stringBuffer.append(activity.getString("title")).append("\n");
                    // A missing normal_price gives an empty string, which is skipped and adds
                    // nothing to the total.
                    String normal_price = activity.optString("normal_price");
                    if (!TextUtils.isEmpty(normal_price)) {
                        give_value += Float.parseFloat(normal_price);
                    }
                }
                String s = stringBuffer.toString();
                id_tv_give_me_context.setText(s);
                // The sum is reduced by give_activity_retention percent. For example, prices 50
                // and 30 with a retention of 25 give 80 × 0.75 = 60.00.
                id_tv_give_me_activity_value.setText("价值￥" + df.format(give_value * ((100 - give_activity_retention) / 100)));
            } else {
                id_fl_give_me_context.setVisibility(View.GONE);
            }

            //mechanism_vip
            JSONObject mechanism_vip = jsonObject.optJSONObject("mechanism_vip");
            // mechanism_vip is optional; when it is absent or empty, the title and the SVIP block
            // keep their previous state.
            if (mechanism_vip != null && mechanism_vip.length() > 0) {

                String give_svip_award = mechanism_vip.getString("give_svip_award");
                String alias = mechanism_vip.getString("alias");
                String price = mechanism_vip.getString("price");

                id_tv_agent_title.setText(lanmu_bag_alias + "/" + alias + "/专栏/视频");

                // give_svip_award must be an integer string; the value shown is the price text
                // exactly as sent, not multiplied by the count.
                if (!TextUtils.isEmpty(give_svip_award) && Integer.parseInt(give_svip_award) > 0) {
                    id_ll_give_svip_info.setVisibility(View.VISIBLE);
                    id_tv_give_svip_info.setText("赠送" + give_svip_award + "个" + alias + "名额，价值￥" + price);
                } else {
                    id_ll_give_svip_info.setVisibility(View.GONE);
                }
            }

            //其他说明
            otherConfigsList = new ArrayList<>();
            // other is required; if it is missing, getJSONArray throws and the give section is
            // skipped too.
            JSONArray others = jsonObject.getJSONArray("other");
            if (others.length() > 0) {
                // In both branches bottom3 is hidden when the dealership block is hidden; the
                // branches differ only in how bottom4, clause4 and the instructions block are
                // shown.
                if (id_ll_dealership_ae.getVisibility() == View.GONE) {
                    id_ll_equity_bg_bottom3.setVisibility(View.GONE);
                }
                id_ll_equity_bg_bottom4.setVisibility(View.GONE);
                id_fl_is_presentation_clause4.setVisibility(View.VISIBLE);
                id_ll_other_instructions_ae.setVisibility(View.VISIBLE);

                // Only the remarks text is read from each entry.
                for (int i = 0; i < others.length(); i++) {
                    JSONObject other = others.getJSONObject(i);
                    MechanismAgentConfigs otherConfigs = new MechanismAgentConfigs();
                    otherConfigs.setRemarks(other.getString("remarks"));
                    otherConfigsList.add(otherConfigs);
                }
                PromotionalAgentOtherAdapter other = new PromotionalAgentOtherAdapter(otherConfigsList, this);
                other.notifyDataSetChanged();
                id_mlv_other_instructions.setAdapter(other);
            } else {
                if (id_ll_dealership_ae.getVisibility() == View.GONE) {
                    id_ll_equity_bg_bottom3.setVisibility(View.GONE);
                }
                id_ll_equity_bg_bottom4.setVisibility(View.VISIBLE);
                id_fl_is_presentation_clause4.setVisibility(View.GONE);
                id_ll_other_instructions_ae.setVisibility(View.GONE);
            }

            //赠送名额及其价值
            JSONArray give = jsonObject.getJSONArray("give");
            // Each give entry adds normal_price × num to the total. For example, num 2 at 99.5
            // plus num 1 at 30 gives 229.0.
            if (give.length() > 0) {
                AgentDonationQuota dq;
                List<AgentDonationQuota> dqList = new ArrayList<>();
                id_fl_donation_quota.setVisibility(View.VISIBLE);
                for (int i = 0; i < give.length(); i++) {
                    JSONObject datum = give.getJSONObject(i);
                    dq = new AgentDonationQuota();
                    dq.setNum(datum.getString("num"));
                    // num must be numeric; it is parsed before the activity is checked.
                    float num = Float.parseFloat(datum.getString("num"));
                    JSONObject activity = datum.optJSONObject("activity");
                    // Entries without an activity object are left out of both the list and the
                    // total.
                    if (activity != null && activity.length() > 0) {
                        dq.setTitle(activity.getString("title"));
                        String normalPrice = activity.getString("normal_price");
                        if (!TextUtils.isEmpty(normalPrice)) {
                            donationValue += Float.parseFloat(normalPrice) * num;
                        }
                        dqList.add(dq);
                    }
                }
                PromotionalAgentDonationQuotaAdapter adapter = new PromotionalAgentDonationQuotaAdapter(dqList, this);
                adapter.notifyDataSetChanged();
                id_mlv_donation_quota.setAdapter(adapter);
                // The float total is appended directly, without the two-decimal format, so it
                // appears as, for example, 229.0.
                id_tv_donation_quota_value.setText("价值￥" + donationValue);
            } else {
                id_fl_donation_quota.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The purchase state is read once, and again after a MechanismPromotionalEvent; after
        // that, each tier switch requests only the batch state for the new tier.
        if (is_get_buy) {
            AppUtils.getPaymentBatch(this, "agent", agent_config_id + "");
        } else {
            initExtension();
        }
    }

    /**
     * 分批情况
     *
     * @param batchUnderway bean
     */
    public void initBatchUnderway(BatchUnderway batchUnderway) {
        // Code 200 means a batch order exists: the pay button is hidden and the batch panel is
        // shown. Any other code hides the panel and loads the normal price.
        if (batchUnderway.getCode() == 200) {
            id_layout_pay_button_pe.setVisibility(View.GONE);
            id_rl_partial_payment.setVisibility(View.VISIBLE);
            // Kept in fields so that the detail button can choose its target later.
            expire_status = batchUnderway.getExpire_status();
            String overdue_day = batchUnderway.getOverdue_day();
            String expire_date = batchUnderway.getExpire_date();
            String product_title = batchUnderway.getProduct_title();
            order_sn = batchUnderway.getOrder_sn();

            // An empty expire_status leaves the panel texts unchanged.
            if (!TextUtils.isEmpty(expire_status)) {
                // Status "0" means the order is not yet overdue: the deadline is shown in brown
                // with a continue-payment label.
                if (expire_status.equals("0")) {
                    id_tv_partial_number.setText("您已分批购买 - " + product_title + "  暂未付清");
                    // expire_date may arrive as the text "null"; both that value and an empty one
                    // clear the deadline line.
                    if (!TextUtils.isEmpty(expire_date) && !expire_date.equals("null")) {
                        id_tv_partial_time.setText("需于 " + expire_date + " 前付清");
                    } else {
                        id_tv_partial_time.setText("");
                    }
                    id_tv_partial_time.setTextColor(getResources().getColor(R.color.brown53483F));
                    id_tv_partial_detail.setText("继续支付");
                } else {
                    // Any other status is treated as overdue and shown in red with the number of
                    // overdue days.
                    id_tv_partial_number.setText("您分批购买的 - " + product_title + "  已逾期");
                    id_tv_partial_time.setTextColor(getResources().getColor(R.color.red_DC302F));
                    id_tv_partial_time.setText("已逾期 " + overdue_day + " 天");
                    id_tv_partial_detail.setText("查看详情");
                }
            }
        } else {
            // With no batch order, the regular price flow takes over.
            id_rl_partial_payment.setVisibility(View.GONE);
            initGoodsPrice();
        }
    }

    /**
     * Status "0" opens the batch order detail for order_sn, and any other non-empty status opens
     * the batch list; nothing happens before a batch state has arrived.
     */
    @OnClick(R.id.id_tv_partial_detail)
    public void initPartialDetail() {
        if (!TextUtils.isEmpty(expire_status)) {
            Intent intent;
            if (expire_status.equals("0")) {
                intent = new Intent(this, PartialDetailedActivity.class);
                intent.putExtra("order_sn", order_sn);
                intent.putExtra("product_type", "agent");
            } else {
                intent = new Intent(this, MyBatchListActivity.class);
            }
            startActivity(intent);
        }
    }

    /**
     * 获取分销线下活动名称
     */
    private void initActivityName() {
        // Loads the activity names once at start; this does not depend on the selected tier.
        if (!NetStatusUtil.getStatus(this)) return;
        HashMap<String, Object> map = new HashMap<>();
        Subscription subscription=new Novate.Builder(this)
                .addParameters(map)
                .baseUrl(RequestPath.SERVER_PATH)
                .addCache(false)
                .addLog(false)
                .build()
                .get("/v1/actives/activity-name/" + SharedPreferencesUtil.getMechanismId(this), map, new BaseSubscriber<ResponseBody>(this) {
                    @Override
                    public void onError(com.tamic.novate.Throwable e) {
                        LogUtils.e("--  分销线下 名称---onError" + e);
                    }

                    @Override
                    public void onNext(ResponseBody requestBody) {
                        try {
                            String body = new String(requestBody.bytes());
                            LogUtils.e("--  分销线下 名称---onNext" + body);
                            JSONObject jsonObject = new JSONObject(body);
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            if (jsonArray.length() > 0) {
                                StringBuilder stringBuffer = new StringBuilder();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject data = jsonArray.getJSONObject(i);
                                    // Only entries with status "1" are added.
                                    if (data.getString("status").equals("1"))
                                        stringBuffer.append(data.getString("activity_name")).append("/");
                                }
                                String s = stringBuffer.toString();
                                // Drops the trailing slash. For example, A (status 1), B (status
                                // 0) and C (status 1) give "A/C"; when nothing matches, the text
                                // is empty.
                                id_tv_activity_name.setText(s.isEmpty() ? s : s.substring(0, s.length() - 1));
                            }
                        } catch (IOException | JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
        RxApiManager.get().add("events", subscription);
    }

    /**
     * 代理说明
     */
    private void initExtensionHint() {
        // Loads the numbered agent explanation once at start.
        if (!NetStatusUtil.getStatus(this)) return;
        HashMap<String, Object> map = new HashMap<>();
        Subscription subscription=new Novate.Builder(this)
                .addParameters(map)
                .baseUrl(RequestPath.SERVER_PATH)
                .addCache(false)
                .addLog(false)
                .build()
                .get("/v1/mechanisms/extension/" + SharedPreferencesUtil.getMechanismId(this), map, new BaseSubscriber<ResponseBody>(this) {
                    @Override
                    public void onError(com.tamic.novate.Throwable e) {
                        LogUtils.e("--  代理说明 ---onError" + e);
                    }

                    @Override
                    public void onNext(ResponseBody requestBody) {
                        try {
                            String body = new String(requestBody.bytes());
                            LogUtils.e("--  代理说明 ---onNext" + body);
                            JSONObject json = new JSONObject(body);
                            JSONObject data = json.getJSONObject("data");
                            String explain = data.getString("explain");
                            // explain is itself a JSON array held in a string; the literal "[]"
                            // hides the whole block.
                            if (!explain.equals("[]")) {
                                id_tv_agent_explain.setVisibility(View.VISIBLE);
                                // Parsed with the net.sf.json library rather than org.json; the
                                // array is converted to a Java array again on every loop step.
                                net.sf.json.JSONArray explainArray = net.sf.json.JSONArray.fromObject(explain);
                                StringBuilder stringBuffer = new StringBuilder();
                                // Each item becomes a numbered line. For example, ["a","b"]
                                // becomes "1.a\n2.b" once the last newline is cut.
                                for (int i = 0; i < explainArray.toArray().length; i++) {
                                    stringBuffer.append(i + 1).append(".").append(explainArray.toArray()[i].toString()).append("\n");
                                }
                                String s = stringBuffer.toString();
                                id_tv_agent_explain.setText(s.substring(0, s.length() - 1));
                            } else {
                                id_ll_agent_explain.setVisibility(View.GONE);
                            }
                        } catch (IOException | JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
        RxApiManager.get().add("events", subscription);
    }

    /**
     * 佣金说明
     */
    private void initCommissionDescription() {
        // The filter reads agent_config_id when the response arrives, not when the request starts,
        // so callers that start it before switching tiers get the new tier's entries if the switch
        // has happened by then.
        if (!NetStatusUtil.getStatus(this)) return;

        HashMap<String, Object> map = new HashMap<>();
        Subscription subscription=new Novate.Builder(this)
                .addParameters(map)
                .baseUrl(RequestPath.SERVER_PATH)
                .addCache(false)
                .addLog(false)
                .build()
                .get("/v1/actives/agent/" + SharedPreferencesUtil.getMechanismId(this), map, new BaseSubscriber<ResponseBody>(this) {
                    @Override
                    public void onError(com.tamic.novate.Throwable e) {
                        LogUtils.e("--  佣金说明 ---onError" + e);
                    }

                    @Override
                    public void onNext(ResponseBody requestBody) {
                        try {
                            String body = new String(requestBody.bytes());
                            LogUtils.e("--  佣金说明 ---onNext" + body);
                            JSONObject json = new JSONObject(body);
                            JSONObject data = json.getJSONObject("data");
                            // exception holds the commission entries for all tiers.
                            JSONArray jsonArray = data.getJSONArray("exception");
                            mCdData = new ArrayList<>();
                            if (jsonArray.length() > 0) {
                                id_fl_commissions_description.setVisibility(View.VISIBLE);
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    // agent_level is compared with the tier id agent_config_id.
                                    if (jsonObject.getInt("agent_level") == agent_config_id) {
                                        AgentException bean = new AgentException();
                                        bean.setShare_percent(jsonObject.optString("share_percent"));
                                        bean.setFirst_share_percent(jsonObject.optString("first_share_percent"));
                                        JSONObject activity = jsonObject.optJSONObject("activity");
                                        // Each matching entry must carry an activity object, or
                                        // requireNonNull throws.
                                        bean.setTitle(Objects.requireNonNull(activity).optString("title"));
                                        mCdData.add(bean);
                                    }
                                }
                                // A new adapter is set even when no entry matched; the container
                                // is then hidden below.
                                commissionsDescriptionAdapter = new AgentCommissionsDescriptionAdapter(mCdData, MechanismPromotionalActivity.this);
                                commissionsDescriptionAdapter.notifyDataSetChanged();
                                id_mlv_commissions_description.setAdapter(commissionsDescriptionAdapter);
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
        RxApiManager.get().add("events", subscription);
    }

    /**
     * 是否购买代理
     */
    private void initExtension() {
        // Asks whether the user already owns a tier of this mechanism, then asks for the batch
        // state of the current tier.
        if (!NetStatusUtil.getStatus(this)) return;
        HashMap<String, Object> map = new HashMap<>();
        Subscription subscription=new Novate.Builder(this)
                .addParameters(map)
                .baseUrl(RequestPath.SERVER_PATH)
                .addHeader(AppUtils.getHeader(this))
                .addCache(false)
                .addLog(false)
                .build()
                .get("/v2/agents/is-buy/0/" + SharedPreferencesUtil.getMechanismId(this), map, new BaseSubscriber<ResponseBody>(this) {
                    @Override
                    public void onError(com.tamic.novate.Throwable e) {
                        LogUtils.e("--  获取代理是否已购买 ---onError" + e);
                    }

                    @Override
                    public void onNext(ResponseBody requestBody) {
                        try {
                            String body = new String(requestBody.bytes());
                            LogUtils.e("--  获取代理是否已购买 ---onNext" + body);
                            JSONObject json = new JSONObject(body);
                            JSONObject data = json.getJSONObject("data");
                            // is_get_buy is set even when is_buy is 0, so this request is not
                            // repeated on tier switches unless a MechanismPromotionalEvent asks
                            // for it.
                            is_buy = data.getInt("is_buy");
                            is_get_buy = true;
                            if (is_buy > 0) {
                                // The owned tier's name, id and level are read only when is_buy is
                                // positive; otherwise these fields keep their previous values.
                                buy_agent_name = data.getString("agent_name");
                                buy_agent_config_id = data.getInt("agent_config_id");
                                buy_level = data.optInt("level");
                            }
                            // Uses agent_config_id as it is when the response arrives, which is
                            // the tier selected at that moment.
                            AppUtils.getPaymentBatch(MechanismPromotionalActivity.this, "agent", agent_config_id + "");
                        } catch (IOException | JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
        RxApiManager.get().add("events", subscription);
    }

    /**
     * 获取商品价格
     */
    private void initGoodsPrice() {
        // Uses a different base URL from the other requests and runs without the network check.
        HashMap<String, Object> map = new HashMap<>();
        Novate novate = new Novate.Builder(this)
                .addParameters(map)
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addHeader(AppUtils.getHeader(this))
                .addCache(false)
                .addLog(false)
                .build();
        // The pay button stays hidden until a code-200 price response arrives, so a failed request
        // leaves no pay button.
        id_layout_pay_button_pe.setVisibility(View.GONE);
        Subscription subscription= novate.get("/api/api/goods/price/agent/" + agent_config_id, map, new BaseSubscriber<ResponseBody>(this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("DEVTAG", "--  商品价格---onError" + e.getCode());
            }

            @Override
            public void onNext(ResponseBody requestBody) {
                try {
                    String body = new String(requestBody.bytes());
                    LogUtils.e("--  商品价格---onNext" + body);
                    JSONObject json = new JSONObject(body);
                    int code = json.getInt("code");
                    // Only code 200 builds mPayMoney and shows the button; any other code leaves
                    // the previous mPayMoney in place.
                    if (code == 200) {
                        JSONObject data = json.getJSONObject("data");
                        mPayMoney = new PayMoney();
                        mPayMoney.setFull_price(data.optString("full_price"));
                        mPayMoney.setUpgrade_price(data.optString("upgrade_price"));
                        mPayMoney.setCoupon_price(data.optString("coupon_price"));
                        mPayMoney.setTrue_price(data.optString("true_price"));
                        mPayMoney.setMax_discount_price(data.optString("max_discount_price"));
                        mPayMoney.setUpgrade_desc(data.optString("upgrade_desc"));
                        mPayMoney.setAgent_level(data.optInt("agent_level"));
                        id_layout_pay_button_pe.setVisibility(View.VISIBLE);
                        initIsDiscountPrice();
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        RxApiManager.get().add("events", subscription);
    }

    /**
     * 是否是优惠价格
     */
    private void initIsDiscountPrice() {
        // Chooses the price display and is_pay. Owning this tier, or a tier whose buy_level is at
        // least this tier's agent_level, shows the already-owned text and sets is_pay to 1. Owning
        // a lower level shows true_price with the struck-through full price. A non-owner sees the
        // same pair when max_discount_price is positive, and otherwise a single pay line.
        if (is_buy > 0) {
            if (buy_agent_config_id == agent_config_id) {
                id_fl_not_purchased_pmd.setVisibility(View.GONE);
                id_tv_purchased_pmd.setVisibility(View.VISIBLE);
                id_tv_purchased_pmd.setText("您已是" + buy_agent_name);
                is_pay = 1;
            } else {
                // Levels compare as numbers. For example, owning level 2 while viewing a level-1
                // tier counts as already owned, while viewing a level-3 tier shows the discounted
                // price.
                if (buy_level >= mPayMoney.getAgent_level()) {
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
            // max_discount_price must parse as a float.
            if (Float.parseFloat(mPayMoney.getMax_discount_price()) > 0) {
                id_fl_not_purchased_pmd.setVisibility(View.VISIBLE);
                id_fl_price_difference_pmd.setVisibility(View.VISIBLE);
                id_tv_normal_price_pmd.setVisibility(View.GONE);
                id_tv_purchased_pmd.setVisibility(View.GONE);
                id_tv_true_price_pmd.setText("￥" + mPayMoney.getTrue_price());
                id_tv_btn_full_price_pmd.setText("原价:￥" + mPayMoney.getFull_price());
                is_pay = 0;
            } else {
                // With no discount, only the true price is shown, on the pay line.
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
     * Builds the share link and the Sina text, falling back to the shop name, introduction and
     * logo when the custom share title, description or image is empty.
     */
    private void setShareContent() {
        String payh5Url = AppUtils.getShareHomePage(this, "group/agent?group_id=", "&share_id=");
        // For example, a mechanism name N gives "#N# " followed by the link.
        siNaUrl = "#" + SharedPreferencesUtil.getMechanismsName(this) + "# " + payh5Url;

        String mini_title = AppUtils.customShare.getShare_title();
        String mini_des = AppUtils.customShare.getShare_info();
        String mini_image = AppUtils.customShare.getShare_image();
        if (TextUtils.isEmpty(mini_title)) {
            mini_title = AppUtils.customShare.getShop_name();
        }
        if (TextUtils.isEmpty(mini_des)) {
            mini_des = AppUtils.customShare.getIntroduction();
        }
        if (TextUtils.isEmpty(mini_image)) {
            mini_image = AppUtils.customShare.getLogo();
        }
        web = new UMWeb(payh5Url);
        web.setTitle(mini_title);
        web.setThumb(new UMImage(this, mini_image));
        web.setDescription(mini_des);
    }

    /**
     * Forwards activity results to UMShareAPI so that it can handle the results of share flows it
     * started.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * A purchase event reads the purchase state again, which then requests the batch state again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMechanismsState(MechanismPromotionalEvent mpEvent) {
        LogUtils.e("DEVTAG", "购买机构----" + mpEvent.getMessage());
        initExtension();
    }

    /**
     * A batch-payment event requests the batch state again for the current tier.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBatchesState(BatchesEvent mpEvent) {
        LogUtils.e("DEVTAG", "分批付款----" + mpEvent.getMessage());
        AppUtils.getPaymentBatch(MechanismPromotionalActivity.this, "agent", agent_config_id + "");
    }

    /**
     * The cover flow reports a position; the tier is rendered again only if its id differs from
     * the current one, so repeated events for the same card do nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void initCoverFlowState(CoverFlowEvent event) {
        int pos = event.getPos();
        LogUtils.e("DEVTAG", "pos----" + pos);
        // pos indexes mAgentConfigsData, so the list must already be filled.
        if (agent_config_id != mAgentConfigsData.get(pos).getId()) {
            initCommissionDescription();
            initAgentConfigsData(mAgentConfigsData.get(pos));
        }
    }

    /**
     * Cancels every subscription this screen registered under "events" before the activity is
     * left.
     */
    @Override
    public void onBackPressed() {
        RxApiManager.get().cancel("events");
        super.onBackPressed();
    }

    /**
     * Unregisters from EventBus after super.onDestroy and releases the Umeng share resources;
     * requests still running are cancelled only in onBackPressed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //解除注册EventBus
        EventBus.getDefault().unregister(this);
        UMShareAPI.get(this).release();
    }
}
