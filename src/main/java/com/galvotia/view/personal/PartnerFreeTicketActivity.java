/*
 * Shows a partner's free-gift quotas for three product kinds (column pack, partner and sVip) and a
 * list of giving activities, and walks the partner through gifting one quota to another user.
 * initHttpData fetches the summary, fills the header and the three quota sections, and stores each
 * kind's remaining count, allow flag, alias and revenue share in fields. The click handlers and
 * popups read those fields later. Gifting runs as a chain: a give button checks the stored count
 * and flag, a phone-entry popup calls initUserIdentity, and a successful lookup opens a
 * confirmation popup that starts PartnerGiftPayActivity with the type code and the recipient id. A
 * pull-to-refresh or any PartnerGiftEvent posted on EventBus reloads the summary.
 */
package com.galvotia.view.personal;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galvotia.R;
import com.galvotia.base.BaseActivity;
import com.galvotia.https.RequestPath;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.ToastUtil;
import com.galvotia.util.event.PartnerGiftEvent;
import com.galvotia.util.view.RoundImageView;
import com.galvotia.view.find.ColumnGiftPackageActivity;
import com.galvotia.view.personal.adapter.FreeTicketActivityAdapter;
import com.galvotia.view.personal.bean.AgentDonationQuota;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 合伙人  赠票
 */
public class PartnerFreeTicketActivity extends BaseActivity {
    @BindView(R.id.id_ib_back_pft)
    ImageButton id_ib_back_pft;
    /**
     * Loading cover that is hidden at the end of each fully parsed summary response.
     */
    @BindView(R.id.view_load_anchor_home)
    View view_load_anchor_home;
    @BindView(R.id.id_tv_retail_partner_number)
    TextView id_tv_retail_partner_number;
    @BindView(R.id.id_tv_detail_column_number)
    TextView id_tv_detail_column_number;
    @BindView(R.id.id_tv_detail_sVip_number)
    TextView id_tv_detail_sVip_number;
    @BindView(R.id.id_tv_partner_tip)
    TextView id_tv_partner_tip;
    @BindView(R.id.id_tv_partner_name)
    TextView id_tv_partner_name;
    @BindView(R.id.id_riv_partner_head)
    RoundImageView id_riv_partner_head;
    @BindView(R.id.id_tv_give_title)
    TextView id_tv_give_title;
    @BindView(R.id.id_tv_give_partner_title)
    TextView id_tv_give_partner_title;
    @BindView(R.id.id_tv_give_column_title)
    TextView id_tv_give_column_title;
    @BindView(R.id.id_tv_give_sVip_title)
    TextView id_tv_give_sVip_title;
    @BindView(R.id.id_tv_give_partner_quota)
    TextView id_tv_give_partner_quota;
    @BindView(R.id.id_tv_give_column_quota)
    TextView id_tv_give_column_quota;
    @BindView(R.id.id_tv_give_sVip_quota)
    TextView id_tv_give_sVip_quota;
    @BindView(R.id.id_tv_give_partner_total)
    TextView id_tv_give_partner_total;
    @BindView(R.id.id_tv_give_column_total)
    TextView id_tv_give_column_total;
    @BindView(R.id.id_tv_give_sVip_total)
    TextView id_tv_give_sVip_total;
    @BindView(R.id.id_tv_give_partner_number)
    TextView id_tv_give_partner_number;
    @BindView(R.id.id_tv_give_column_number)
    TextView id_tv_give_column_number;
    @BindView(R.id.id_tv_give_sVip_number)
    TextView id_tv_give_sVip_number;
    @BindView(R.id.id_ll_give_partner)
    LinearLayout id_ll_give_partner;
    @BindView(R.id.id_ll_give_column)
    LinearLayout id_ll_give_column;
    @BindView(R.id.id_tv_free_give_partner)
    TextView id_tv_free_give_partner;
    @BindView(R.id.id_tv_free_give_column)
    TextView id_tv_free_give_column;
    @BindView(R.id.id_tv_free_sVip_column)
    TextView id_tv_free_sVip_column;
    @BindView(R.id.id_tv_give_partner_share)
    TextView id_tv_give_partner_share;
    @BindView(R.id.id_tv_give_column_share)
    TextView id_tv_give_column_share;
    @BindView(R.id.id_tv_give_sVip_share)
    TextView id_tv_give_sVip_share;
    @BindView(R.id.id_tv_use_instruction)
    TextView id_tv_use_instruction;
    @BindView(R.id.id_fl_column_give_detail)
    FrameLayout id_fl_column_give_detail;
    @BindView(R.id.id_fl_sVip_give_detail)
    FrameLayout id_fl_sVip_give_detail;
    @BindView(R.id.id_fl_sVip_use_detail)
    FrameLayout id_fl_sVip_use_detail;
    @BindView(R.id.id_rl_ticket_activity)
    RecyclerView id_rl_ticket_activity;
    @BindView(R.id.id_ll_give_sVip)
    LinearLayout id_ll_give_sVip;
    /**
     * Pull-to-refresh container; its listener reruns initHttpData, and its spinner is stopped at
     * the end of a fully parsed summary.
     */
    @BindView(R.id.id_srl_partner_ticket)
    SwipeRefreshLayout id_srl_partner_ticket;
    @BindView(R.id.id_ll_give_activity)
    LinearLayout id_ll_give_activity;
    /**
     * Partner-quota allow flag from the agent section; only the exact text "1" lets the partner
     * give button open the phone popup.
     */
    private String agent_allow_give;
    /**
     * Remaining column gifts, kept as text; onViewClicked parses it with Integer.parseInt and
     * requires a value above zero.
     */
    private String lanmu_surplus_give_num;
    /**
     * Remaining partner gifts as text, checked the same way before a partner gift.
     */
    private String agent_surplus_give_num;
    /**
     * Remaining sVip gifts as text, checked the same way before an sVip gift.
     */
    private String svip_surplus_give_num;
    /**
     * sVip allow flag; "1" permits giving once the remaining count is above zero.
     */
    private String svip_allow_give;
    /**
     * Column allow flag; "1" permits giving once the remaining count is above zero.
     */
    private String lanmu_allow_give;
    /**
     * Display name of the column pack from lanmu_bag; it is reused in the quota popup and the
     * procedure popup.
     */
    private String alias;
    /**
     * Display name of the sVip product, reused in the quota popup and the procedure popup.
     */
    private String svip_alias;
    /**
     * Partner product id from the agent section, handed to AppUtils.initPageEquity1 by the partner
     * share button.
     */
    private String agent_id;
    /**
     * Each popup field holds the window created most recently, so that window's own buttons can
     * dismiss it; every open builds a new window and overwrites the field.
     */
    private PopupWindow partnerQuota;
    private PopupWindow presentGift;
    private PopupWindow partnerProcedure;
    private PopupWindow giftInformation;
    /**
     * nickname, mobile, avatar and id describe the recipient found by initUserIdentity, not the
     * partner. id is the extra passed to PartnerGiftPayActivity.
     */
    private String nickname;
    private String mobile;
    private String avatar;
    private String id;
    private String agent_name;
    /**
     * The recipient's membership flags and aliases. initGiftInformationPop blocks a gift when the
     * flag for the chosen type equals "1". A pair is only overwritten when the lookup response
     * contains its section.
     */
    private String agent_open;
    private String agent_alias;
    private String vip_open;
    private String vip_alias;
    /**
     * Cost text from the amount section, shown in the quota popup.
     */
    private String vip_cost;
    /**
     * lanmu_bag, agent_scale and svip_scale are the share percentages from amount.sell_per. Each
     * is printed with a trailing %, so "30" reads 收益30%.
     */
    private String lanmu_bag;
    private String agent_scale;
    private String svip_scale;
    /**
     * Recipient flag checked for any gift type other than "1" and "2", which in practice is the
     * sVip type "4".
     */
    private String mechanismVip_open;
    private String mechanismVip_alias;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_partner_free_ticket;
    }

    /**
     * Sets up the list and the refresh behaviour, then triggers the first load. The EventBus
     * registration here is matched by the unregister in onDestroy.
     */
    @Override
    public void initView() {
        // EventBus注册
        EventBus.getDefault().register(this);
        // Vertical list of giving activities; its adapter is set by initHttpData.
        id_rl_ticket_activity.setLayoutManager(new LinearLayoutManager(this));
        id_rl_ticket_activity.setHasFixedSize(true);
        // Nested scrolling is off so the activity list does not take nested scroll gestures
        // itself.
        id_rl_ticket_activity.setNestedScrollingEnabled(false);
        // The same colour is passed three times so every stage of the spinner animation uses one
        // colour.
        id_srl_partner_ticket.setColorSchemeResources(R.color.yellowFF7A2E,
                R.color.yellowFF7A2E,
                R.color.yellowFF7A2E);
        // A pull reruns the whole summary request rather than a partial update.
        id_srl_partner_ticket.setOnRefreshListener(this::initHttpData);
        // First load; until it parses, the stored counts and flags are still null.
        initHttpData();
    }

    //获取用户身份
    private void initUserIdentity(String phone, String s) {
        //组网络请求参数
        Map<String, Object> paramsAll = new HashMap<>();
        // Looks up the recipient by phone. s is the gift type code (1, 2 or 4) and is carried
        // through unchanged to the confirmation popup. A new Novate client with the shared base
        // URL and app headers is built for each call, with caching off, so every lookup reaches
        // the server.
        Novate novate = new Novate.Builder(this)
                .addParameters(paramsAll)
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addHeader(AppUtils.getHeader(this))
                .addCache(false)
                .addLog(false)
                .build();
        // paramsAll stays empty, so the phone number and source=2 in the query string are the only
        // inputs to the lookup.
        novate.get("/api/api/user_identity?source=2&mobile=" + phone, paramsAll, new BaseSubscriber<ResponseBody>(this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                // A request failure gives the same 查无此人 toast as an unknown user.
                LogUtils.e("--  获取用户身份" + "---onError" + e);
                ToastUtil.showCustomToast(PartnerFreeTicketActivity.this, "查无此人", getResources().getColor(R.color.toast_color_error));
            }

            @Override
            public void onNext(ResponseBody requestBody) {
                try {
                    // The body is read whole into a String. A JSON error, or a missing data
                    // object, goes to the catch, which only prints the stack trace.
                    String result = new String(requestBody.bytes());
                    LogUtils.e("--  获取用户身份" + "---onNext" + result);
                    JSONObject jsonObject = new JSONObject(result);
                    JSONObject data = jsonObject.getJSONObject("data");
                    // optJSONObject returns null for a missing key, so a missing user_info and an
                    // empty one both take the else branch.
                    JSONObject user_info = data.optJSONObject("user_info");
                    // An empty or missing user_info is reported as "no such person" and no
                    // confirmation popup opens.
                    if (user_info != null && user_info.length() > 0) {
                        nickname = user_info.getString("nickname");
                        mobile = user_info.getString("mobile");
                        avatar = user_info.getString("avatar");
                        id = user_info.getString("id");
                    } else {
                        ToastUtil.showCustomToast(PartnerFreeTicketActivity.this, "查无此人", getResources().getColor(R.color.toast_color_error));
                        return;
                    }
                    // The vip, mechanism_vip and agent sections are each optional. A present
                    // section still needs both is_open and alias, because getString throws
                    // otherwise and the popup is never opened.
                    JSONObject vip = data.optJSONObject("vip");
                    if (vip != null && vip.length() > 0) {
                        vip_open = vip.getString("is_open");
                        vip_alias = vip.getString("alias");
                    }
                    JSONObject mechanism_vip = data.optJSONObject("mechanism_vip");
                    if (mechanism_vip != null && mechanism_vip.length() > 0) {
                        mechanismVip_open = mechanism_vip.getString("is_open");
                        mechanismVip_alias = mechanism_vip.getString("alias");
                    }
                    JSONObject agent = data.optJSONObject("agent");
                    if (agent != null && agent.length() > 0) {
                        agent_open = agent.getString("is_open");
                        agent_alias = agent.getString("alias");
                    }
                    // This point is reached only after user_info supplied all four recipient
                    // fields, so the confirmation popup shows values from this response.
                    initGiftInformationPop(s);
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Loads the gift summary and repaints the screen. It runs on first show, on pull-to-refresh
     * and on each PartnerGiftEvent. Besides filling views, it stores the counts, flags, aliases
     * and shares that onViewClicked and the popups read, so those handlers see the latest response
     * that parsed far enough to set them.
     */
    private void initHttpData() {
        //组网络请求参数
        Map<String, Object> paramsAll = new HashMap<>();
        Novate novate = new Novate.Builder(this)
                .addParameters(paramsAll)
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addHeader(AppUtils.getHeader(this))
                .addCache(false)
                .addLog(false)
                .build();
        novate.get("/api/api/agent_give_product/show", paramsAll, new BaseSubscriber<ResponseBody>(this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                // Failures are only logged; views and stored fields keep their previous values.
                LogUtils.e("--  赠票详情" + "---onError" + e);
            }

            @Override
            public void onNext(ResponseBody requestBody) {
                try {
                    String result = new String(requestBody.bytes());
                    LogUtils.e("--  赠票详情" + "---onNext" + result);
                    JSONObject jsonObject = new JSONObject(result);
                    // data is required; getJSONObject throws when it is absent, and the catch then
                    // skips every update below.
                    JSONObject data = jsonObject.getJSONObject("data");
                    //合伙人信息
                    JSONObject agent_info = data.optJSONObject("agent_info");
                    // Header card; when agent_info is missing or empty, the previous avatar and
                    // name stay on screen.
                    if (agent_info != null && agent_info.length() > 0) {
                        // These locals shadow the recipient fields of the same names; the fields
                        // themselves are not changed here.
                        String nickname = agent_info.getString("nickname");
                        String avatar = agent_info.getString("avatar");
                        String agent_name = agent_info.getString("agent_name");
                        //头像
                        Glide.with(PartnerFreeTicketActivity.this)
                                .load(avatar)
                                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.mipmap.default_head_picture))
                                .into(id_riv_partner_head);
                        //合伙人名字
                        id_tv_partner_name.setText(nickname);
                        //合伙人职位
                        id_tv_partner_tip.setText(agent_name);
                    }
                    // Column-pack section. It is hidden only when total, give_num and sell_num all
                    // equal "0"; if any one differs, it is shown. For example, total "10" with
                    // give_num "0" and sell_num "0" stays visible.
                    JSONObject l_m = data.optJSONObject("lanmu_bag");
                    if (l_m != null && l_m.length() > 0) {
                        String total = l_m.getString("total");
                        String spend_num = l_m.getString("spend_num");
                        String give_num = l_m.getString("give_num");
                        String sell_num = l_m.getString("sell_num");
                        // The remaining count, alias and allow flag are stored before the
                        // visibility check, so a hidden section still feeds the column give
                        // button.
                        lanmu_surplus_give_num = l_m.getString("surplus_give_num");
                        alias = l_m.getString("alias");
                        lanmu_allow_give = l_m.getString("allow_give");
                        // These are text comparisons: only the exact string "0" counts as zero, so
                        // "0.0" would keep the section visible.
                        if (total.equals("0") && give_num.equals("0") && sell_num.equals("0")) {
                            id_ll_give_column.setVisibility(View.GONE);
                        } else {
                            id_ll_give_column.setVisibility(View.VISIBLE);
                            //标题
                            id_tv_give_column_title.setText(alias);
                            //名额
                            id_tv_give_column_quota.setText(spend_num);
                            // The quota and the total go into two adjacent views that read as one
                            // fraction. For example, spend_num "3" and total "10" show 3/10.
                            id_tv_give_column_total.setText("/" + total);
                            //赠出
                            id_tv_give_column_number.setText("已赠出 " + "  " + give_num);
                            //分销
                            id_tv_detail_column_number.setText("已分销 " + "  " + sell_num);
                        }
                    } else {
                        // A missing section hides the row, but any count and flag stored by an
                        // earlier load stay in the fields.
                        id_ll_give_column.setVisibility(View.GONE);
                    }

                    // The sVip section follows the same hide rule and stores
                    // svip_surplus_give_num, svip_alias and svip_allow_give before the check.
                    JSONObject svip = data.optJSONObject("svip");
                    if (svip != null && svip.length() > 0) {
                        String total = svip.getString("total");
                        String spend_num = svip.getString("spend_num");
                        String give_num = svip.getString("give_num");
                        String sell_num = svip.getString("sell_num");
                        svip_surplus_give_num = svip.getString("surplus_give_num");
                        svip_alias = svip.getString("alias");
                        svip_allow_give = svip.getString("allow_give");
                        if (total.equals("0") && give_num.equals("0") && sell_num.equals("0")) {
                            id_ll_give_sVip.setVisibility(View.GONE);
                        } else {
                            id_ll_give_sVip.setVisibility(View.VISIBLE);
                            //标题
                            id_tv_give_sVip_title.setText(svip_alias);
                            //名额
                            id_tv_give_sVip_quota.setText(spend_num);
                            id_tv_give_sVip_total.setText("/" + total);
                            //赠出
                            id_tv_give_sVip_number.setText("已赠出 " + "  " + give_num);
                            //分销
                            id_tv_detail_sVip_number.setText("已分销 " + "  " + sell_num);
                        }
                    } else {
                        id_ll_give_sVip.setVisibility(View.GONE);
                    }

                    // The partner section uses the same hide rule. It also stores agent_id and
                    // agent_name, which the share button uses.
                    JSONObject agent = data.optJSONObject("agent");
                    if (agent != null && agent.length() > 0) {
                        String total = agent.getString("total");
                        String spend_num = agent.getString("spend_num");
                        String give_num = agent.getString("give_num");
                        String sell_num = agent.getString("sell_num");
                        agent_allow_give = agent.getString("allow_give");
                        agent_surplus_give_num = agent.getString("surplus_give_num");
                        agent_id = agent.getString("agent_id");
                        agent_name = agent.getString("agent_name");
                        id_tv_give_partner_title.setText(spend_num);
                        if (total.equals("0") && give_num.equals("0") && sell_num.equals("0")) {
                            id_ll_give_partner.setVisibility(View.GONE);
                        } else {
                            id_ll_give_partner.setVisibility(View.VISIBLE);
                            //名额
                            id_tv_give_partner_quota.setText(spend_num);
                            id_tv_give_partner_total.setText("/" + total);
                            //赠出
                            id_tv_give_partner_number.setText("已赠出 " + "  " + give_num);
                            //分销
                            id_tv_retail_partner_number.setText("已分销 " + "  " + sell_num);
                        }
                    } else {
                        id_ll_give_partner.setVisibility(View.GONE);
                    }
                    //赠送任务
                    JSONArray activity = data.optJSONArray("activity");
                    // An absent or empty array hides the whole activity block. Otherwise each
                    // element becomes one AgentDonationQuota, and an element missing total,
                    // surplus_num, title or activity_id aborts the parse.
                    if (activity != null && activity.length() > 0) {
                        id_ll_give_activity.setVisibility(View.VISIBLE);
                        List<AgentDonationQuota> list = new ArrayList<>();
                        for (int i = 0; i < activity.length(); i++) {
                            AgentDonationQuota agentDonationQuota = new AgentDonationQuota();
                            JSONObject jsonObjecte = activity.getJSONObject(i);
                            //总名额
                            String y_total = jsonObjecte.getString("total");
                            //剩余名额
                            String surplus_num = jsonObjecte.getString("surplus_num");
                            //标题
                            String y_title = jsonObjecte.getString("title");
                            //活动id
                            String activity_id = jsonObjecte.getString("activity_id");
                            agentDonationQuota.setTotal(y_total);
                            agentDonationQuota.setSurplus_num(surplus_num);
                            agentDonationQuota.setTitle(y_title);
                            agentDonationQuota.setActivity_id(activity_id);
                            list.add(agentDonationQuota);
                        }
                        // A new adapter replaces the old one on every load, so the list always
                        // reflects this response alone.
                        FreeTicketActivityAdapter activityAdapter = new FreeTicketActivityAdapter(PartnerFreeTicketActivity.this, list);
                        id_rl_ticket_activity.setAdapter(activityAdapter);
                    } else {
                        id_ll_give_activity.setVisibility(View.GONE);
                    }
                    // The cost and share values are overwritten only when amount and sell_per are
                    // present; otherwise the quota popup keeps using earlier values.
                    JSONObject amount = data.optJSONObject("amount");
                    if (amount != null && amount.length() > 0) {
                        vip_cost = amount.getString("vip_cost");
                        JSONObject sell_per = amount.optJSONObject("sell_per");
                        if (sell_per != null && sell_per.length() > 0) {
                            lanmu_bag = sell_per.getString("lanmu_bag");
                            agent_scale = sell_per.getString("agent");
                            svip_scale = sell_per.getString("svip");
                        }
                    }
                    // This is reached only after every section above parsed; it stops the refresh
                    // spinner and hides the loading cover.
                    id_srl_partner_ticket.setRefreshing(false);
                    view_load_anchor_home.setVisibility(View.GONE);
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 合伙人名额限制
     */
    public void initColumnPartnerQuotaPop() {
        // Explains the quotas and revenue shares using alias, svip_alias, lanmu_bag, agent_scale,
        // svip_scale and vip_cost from the last summary that set them.
        View contentView = getLayoutInflater().inflate(R.layout.pop_column_partner_quota, null);
        TextView id_tv_column_partner = contentView.findViewById(R.id.id_tv_column_partner);
        TextView id_tv_vip_cost = contentView.findViewById(R.id.id_tv_vip_cost);
        TextView id_tv_give_know = contentView.findViewById(R.id.id_tv_give_know);
        TextView id_tv_column_tip = contentView.findViewById(R.id.id_tv_column_tip);
        id_tv_column_tip.setText(alias + "与" + svip_alias + "与合伙人名额");
        // Builds one line per product. For example, alias 专栏包 with lanmu_bag 30 gives
        // 通过分享，用户购买专栏包后，收益30%归个人.
        String message = "通过分享，用户购买" + alias + "后，收益" + lanmu_bag + "%归个人"
                + "\n通过分享，用户购买合伙人后，收益" + agent_scale + "%归个人"
                + "\n通过分享，用户购买" + svip_alias + "后，收益" + svip_scale + "%归个人";
        id_tv_column_partner.setText(message);
        id_tv_vip_cost.setText("输入被赠送人手机号，即可赠送\n如赠送名额有成本，流量成本" + vip_cost + "将从您的余额里扣除");
        // The listener is attached before partnerQuota is assigned below, but it only runs on a
        // click, and by then the field holds this window.
        id_tv_give_know.setOnClickListener(v -> {
            if (partnerQuota != null && partnerQuota.isShowing()) {
                partnerQuota.dismiss();
            }
        });
        // Full-screen and focusable, so the window takes touches and key input while open; the
        // translucent ColorDrawable fills the area around the inflated card.
        partnerQuota = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        partnerQuota.setAnimationStyle(R.style.ActionSheetDialogStyle);
        ColorDrawable dw = new ColorDrawable(0x32000000);
        partnerQuota.setBackgroundDrawable(dw);
        // Shown at the centre of the decor view, so it does not depend on any particular anchor
        // view.
        partnerQuota.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * 赠送
     *
     * @param s 1专栏 2合伙人 4sVip
     */
    public void initFreePresentGiftPop(String s) {
        // Phone-entry popup for gift type s (1 column, 2 partner, 4 sVip). s is passed unchanged
        // through initUserIdentity into initGiftInformationPop.
        View contentView = getLayoutInflater().inflate(R.layout.pop_free_present_gift, null);
        EditText id_et_free_present = contentView.findViewById(R.id.id_et_free_present);
        ImageView id_iv_free_present_delete = contentView.findViewById(R.id.id_iv_free_present_delete);
        TextView id_tv_give_away = contentView.findViewById(R.id.id_tv_give_away);
        TextView id_tv_give_process = contentView.findViewById(R.id.id_tv_give_process);
        // Html.fromHtml renders the <u> tag so the link text appears underlined.
        id_tv_give_process.setText(Html.fromHtml("<u>被赠送人开通流程</u>"));
        id_iv_free_present_delete.setOnClickListener(v -> {
            if (presentGift != null && presentGift.isShowing()) {
                presentGift.dismiss();
            }
        });
        // Opens the procedure popup first, then closes this one; the typed phone is dropped, and a
        // later give tap builds a new empty window.
        id_tv_give_process.setOnClickListener(v -> {
            if (presentGift != null && presentGift.isShowing()) {
                initPartnerProcedurePop();
                presentGift.dismiss();
            }
        });
        // Hides the keyboard, then requires a non-blank phone. This popup stays open during the
        // lookup and is closed later by the confirm button in initGiftInformationPop.
        id_tv_give_away.setOnClickListener(v -> {
            if (presentGift != null && presentGift.isShowing()) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                // trim removes surrounding spaces, so input of only spaces becomes empty and
                // triggers the 请输入手机号 toast.
                String free_present = id_et_free_present.getText().toString().trim();
                if (TextUtils.isEmpty(free_present)) {
                    ToastUtil.showCustomToast(PartnerFreeTicketActivity.this, "请输入手机号", getResources().getColor(R.color.toast_color_error));
                    return;
                }
                initUserIdentity(free_present, s);
            }
        });
        // The keyboard is also hidden whenever the phone field loses focus, not only on submit.
        id_et_free_present.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        });
        presentGift = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        presentGift.setAnimationStyle(R.style.ActionSheetDialogStyle);
        ColorDrawable dw = new ColorDrawable(0x32000000);
        presentGift.setBackgroundDrawable(dw);
        presentGift.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * 合伙人赠送流程
     */
    public void initPartnerProcedurePop() {
        // Lists the recipient's steps; steps 3 and 4 name alias and svip_alias from the last
        // summary.
        View contentView = getLayoutInflater().inflate(R.layout.pop_give_partner_procedure, null);
        TextView id_tv_copy_process = contentView.findViewById(R.id.id_tv_copy_process);
        TextView id_tv_partner_procedure_know = contentView.findViewById(R.id.id_tv_partner_procedure_know);
        TextView id_tv_partner_tip = contentView.findViewById(R.id.id_tv_partner_tip);
        TextView id_tv_svip_tip = contentView.findViewById(R.id.id_tv_svip_tip);
        TextView id_tv_svip_detail = contentView.findViewById(R.id.id_tv_svip_detail);
        id_tv_copy_process.setText(Html.fromHtml("<u>复制流程</u>"));
        id_tv_partner_tip.setText("3.赠送—" + alias);
        id_tv_svip_tip.setText("4.赠送—" + svip_alias);
        id_tv_svip_detail.setText("领取人学习路径：我的-学习区-" + svip_alias + "权益");
        // Copies all five steps as one plain-text clip. The same alias values used in the labels
        // fill steps 3 and 4.
        id_tv_copy_process.setOnClickListener(v -> {
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData mClipData;
            mClipData = ClipData.newPlainText("Label",
                    "1.关注公众号/下载APP\n" +
                            "2.点击我的，如未绑定手机号请先绑定，在学习区上有文字提示，如已绑定过手机号，则跳过此步骤\n" +
                            "3.赠送—" + alias + "\n" + "领取人学习路径：我的-学生区-购买的专栏，里面所有的课程均可免费学习了\n" +
                            "4.赠送—" + svip_alias + "\n" + "领取人学习路径：我的-学习区-" + svip_alias + "权益\n" +
                            "5.赠送—合伙人" + "\n" + "领取人使用路径：我的-合伙人区功能均可使用");
            // requireNonNull throws a NullPointerException if the clipboard service is
            // unavailable.
            Objects.requireNonNull(cm).setPrimaryClip(mClipData);
            ToastUtil.showCustomToast(PartnerFreeTicketActivity.this, "复制成功", getResources().getColor(R.color.toast_color_correct));
        });
        id_tv_partner_procedure_know.setOnClickListener(v -> {
            if (partnerProcedure != null && partnerProcedure.isShowing()) {
                partnerProcedure.dismiss();
            }
        });
        partnerProcedure = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        partnerProcedure.setAnimationStyle(R.style.ActionSheetDialogStyle);
        ColorDrawable dw = new ColorDrawable(0x32000000);
        partnerProcedure.setBackgroundDrawable(dw);
        partnerProcedure.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * 确定赠送
     *
     * @param s 赠送类型
     */
    public void initGiftInformationPop(String s) {
        // Confirmation popup for the recipient stored by initUserIdentity; s decides which
        // membership flag can block the gift.
        View contentView = getLayoutInflater().inflate(R.layout.pop_free_gift_information, null);
        TextView id_tv_information_back = contentView.findViewById(R.id.id_tv_information_back);
        RoundImageView id_riv_information_head = contentView.findViewById(R.id.id_riv_information_head);
        TextView id_tv_information_name = contentView.findViewById(R.id.id_tv_information_name);
        TextView id_tv_information_phone = contentView.findViewById(R.id.id_tv_information_phone);
        ImageView id_iv_free_present_delete = contentView.findViewById(R.id.id_iv_free_present_delete);
        TextView id_tv_confirm_gift = contentView.findViewById(R.id.id_tv_confirm_gift);
        // Shows the recipient's avatar without disk caching, with the default head image as the
        // placeholder.
        Glide.with(this)
                .load(avatar)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.mipmap.default_head_picture))
                .into(id_riv_information_head);
        id_tv_information_name.setText(nickname);
        id_tv_information_phone.setText(mobile);
        id_tv_information_back.setOnClickListener(v -> {
            if (giftInformation != null && giftInformation.isShowing()) {
                giftInformation.dismiss();
            }
        });
        id_iv_free_present_delete.setOnClickListener(v -> {
            if (giftInformation != null && giftInformation.isShowing()) {
                giftInformation.dismiss();
            }
        });
        // Type "1" checks vip_open, "2" checks agent_open, and any other value, such as sVip "4",
        // checks mechanismVip_open. A flag of "1" shows only a toast, for example
        // nickname已是mechanismVip_alias. Otherwise PartnerGiftPayActivity starts with type and id,
        // and both the phone popup and this popup close.
        id_tv_confirm_gift.setOnClickListener(v -> {
            if (s.equals("1")) {
                // "1".equals(...) accepts a null flag without throwing; a flag that was never set
                // counts as not held.
                if ("1".equals(vip_open)){
                    ToastUtil.showCustomToast(PartnerFreeTicketActivity.this, nickname+"已是"+vip_alias, getResources().getColor(R.color.toast_color_error));
                }else {
                    Intent intent = new Intent(PartnerFreeTicketActivity.this, PartnerGiftPayActivity.class);
                    intent.putExtra("type", s);
                    intent.putExtra("id", id);
                    startActivity(intent);
                    // presentGift is set here because this popup is only opened through a lookup
                    // started from the phone popup.
                    presentGift.dismiss();
                    if (giftInformation != null && giftInformation.isShowing()) {
                        giftInformation.dismiss();
                    }
                }
            } else if (s.equals("2")) {
                if ("1".equals(agent_open)){
                    ToastUtil.showCustomToast(PartnerFreeTicketActivity.this, nickname+"已是"+agent_alias, getResources().getColor(R.color.toast_color_error));
                }else {
                    Intent intent = new Intent(PartnerFreeTicketActivity.this, PartnerGiftPayActivity.class);
                    intent.putExtra("type", s);
                    intent.putExtra("id", id);
                    startActivity(intent);
                    presentGift.dismiss();
                    if (giftInformation != null && giftInformation.isShowing()) {
                        giftInformation.dismiss();
                    }
                }
            } else {
                if ("1".equals(mechanismVip_open)){
                    ToastUtil.showCustomToast(PartnerFreeTicketActivity.this, nickname+"已是"+mechanismVip_alias, getResources().getColor(R.color.toast_color_error));
                }else {
                    Intent intent = new Intent(PartnerFreeTicketActivity.this, PartnerGiftPayActivity.class);
                    intent.putExtra("type", s);
                    intent.putExtra("id", id);
                    startActivity(intent);
                    presentGift.dismiss();
                    if (giftInformation != null && giftInformation.isShowing()) {
                        giftInformation.dismiss();
                    }
                }
            }
        });
        giftInformation = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        giftInformation.setAnimationStyle(R.style.ActionSheetDialogStyle);
        ColorDrawable dw = new ColorDrawable(0x32000000);
        giftInformation.setBackgroundDrawable(dw);
        giftInformation.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * The back button behaves like the system back key.
     */
    @OnClick(R.id.id_ib_back_pft)
    public void initOnBack() {
        onBackPressed();
    }

    //使用说明
    @OnClick(R.id.id_tv_use_instruction)
    public void onUseInstruction() {
        // Opens the explanation of quotas and revenue shares.
        initColumnPartnerQuotaPop();
    }

    /**
     * Routes every detail, share and give button. The detail buttons open
     * PartnerGiftDetailActivity with type 1, 2 or 4 and a title of either 赠送详情 or 使用明细.
     */
    @OnClick({R.id.id_fl_column_use_detail, R.id.id_fl_column_give_detail,
            R.id.id_fl_partner_give_detail, R.id.id_fl_partner_use_detail,
            R.id.id_fl_sVip_give_detail, R.id.id_fl_sVip_use_detail,
            R.id.id_tv_give_partner_share, R.id.id_tv_give_column_share,
            R.id.id_tv_free_give_column, R.id.id_tv_free_give_partner,
            R.id.id_tv_free_sVip_column})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.id_fl_column_give_detail://专栏-赠送详情
                intent = new Intent(PartnerFreeTicketActivity.this, PartnerGiftDetailActivity.class);
                intent.putExtra("type", "1");
                intent.putExtra("title", "赠送详情");
                startActivity(intent);
                break;
            case R.id.id_fl_column_use_detail://专栏-使用明细
                intent = new Intent(PartnerFreeTicketActivity.this, PartnerGiftDetailActivity.class);
                intent.putExtra("type", "1");
                intent.putExtra("title", "使用明细");
                startActivity(intent);
                break;
            case R.id.id_fl_partner_give_detail://合伙人-赠送详情
                intent = new Intent(PartnerFreeTicketActivity.this, PartnerGiftDetailActivity.class);
                intent.putExtra("type", "2");
                intent.putExtra("title", "赠送详情");
                startActivity(intent);
                break;
            case R.id.id_fl_partner_use_detail://合伙人-使用明细
                intent = new Intent(PartnerFreeTicketActivity.this, PartnerGiftDetailActivity.class);
                intent.putExtra("type", "2");
                intent.putExtra("title", "使用明细");
                startActivity(intent);
                break;
            case R.id.id_fl_sVip_give_detail://sVip-赠送详情
                intent = new Intent(PartnerFreeTicketActivity.this, PartnerGiftDetailActivity.class);
                intent.putExtra("type", "4");
                intent.putExtra("title", "赠送详情");
                startActivity(intent);
                break;
            case R.id.id_fl_sVip_use_detail://sVip-使用明细
                intent = new Intent(PartnerFreeTicketActivity.this, PartnerGiftDetailActivity.class);
                intent.putExtra("type", "4");
                intent.putExtra("title", "使用明细");
                startActivity(intent);
                break;
            case R.id.id_tv_give_partner_share://合伙人-立即分享
                // Passes the agent_id stored by the last summary.
                AppUtils.initPageEquity1(PartnerFreeTicketActivity.this, agent_id);
                break;
            case R.id.id_tv_give_column_share://专栏-立即分享
                startActivity(new Intent(PartnerFreeTicketActivity.this, ColumnGiftPackageActivity.class));
                break;
            case R.id.id_tv_free_give_partner://赠送合伙人
                // The remaining count is checked first, then the allow flag; only a count above
                // zero with flag "1" opens the phone popup, with type "2". For example,
                // agent_surplus_give_num "0" shows the insufficient-count toast even when
                // agent_allow_give is "1".
                if (Integer.parseInt(agent_surplus_give_num) > 0) {
                    if (agent_allow_give.equals("1")) {
                        initFreePresentGiftPop("2");
                    } else {
                        ToastUtil.showCustomToast(PartnerFreeTicketActivity.this, "不允许赠送", getResources().getColor(R.color.toast_color_error));
                    }
                } else {
                    ToastUtil.showCustomToast(PartnerFreeTicketActivity.this, "剩余赠送数量不足，不允许赠送", getResources().getColor(R.color.toast_color_error));
                }
                break;
            case R.id.id_tv_free_give_column://赠送专栏
                // Same checks for the column pack, opening the phone popup with type "1".
                if (Integer.parseInt(lanmu_surplus_give_num) > 0) {
                    if (lanmu_allow_give.equals("1")) {
                        initFreePresentGiftPop("1");
                    } else {
                        ToastUtil.showCustomToast(PartnerFreeTicketActivity.this, "不允许赠送", getResources().getColor(R.color.toast_color_error));
                    }
                } else {
                    ToastUtil.showCustomToast(PartnerFreeTicketActivity.this, "剩余赠送数量不足，不允许赠送", getResources().getColor(R.color.toast_color_error));
                }
                break;
            case R.id.id_tv_free_sVip_column://赠送sVip
                // Same checks for sVip, opening the phone popup with type "4".
                if (Integer.parseInt(svip_surplus_give_num) > 0) {
                    if (svip_allow_give.equals("1")) {
                        initFreePresentGiftPop("4");
                    } else {
                        ToastUtil.showCustomToast(PartnerFreeTicketActivity.this, "不允许赠送", getResources().getColor(R.color.toast_color_error));
                    }
                } else {
                    ToastUtil.showCustomToast(PartnerFreeTicketActivity.this, "剩余赠送数量不足，不允许赠送", getResources().getColor(R.color.toast_color_error));
                }
                break;
        }
    }

    //刷新数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPartnerGiftEventState(PartnerGiftEvent event) {
        // Runs on the main thread for any PartnerGiftEvent and reloads the whole summary, so the
        // counts and sections are refreshed.
        LogUtils.e("LIJIE", "SubscribeSelectEvent----" + event.getMessage());
        initHttpData();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the subscriber added in initView, so EventBus drops its reference and no
        // events reach the destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
