/*
 * Shows the current agent's benefits page. initView sets up the lists and calls initEquity, which
 * loads one equity document for the mechanism over HTTP. initAgentConfigsData then turns that
 * document into a MechanismAgentConfigs holder plus four share-profit lists kept in fields, and
 * fills the self-benefit, gift, other-notes and share-profit sections. The four tab handlers only
 * restyle the tab row and swap adapters over those stored lists, so they show no items until the
 * response has arrived. The public item methods take a tapped bean and open detail screens chosen
 * by id and activity_type. Share results are forwarded to the Umeng share API, which is released
 * in onDestroy.
 */
package com.galvotia.view.personal;

import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvotia.R;
import com.galvotia.base.BaseActivity;
import com.galvotia.https.RequestPath;
import com.galvotia.model.MyBaseSubscriber;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.NetStatusUtil;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.ToastUtil;
import com.galvotia.util.view.MyListView;
import com.galvotia.view.find.AppointmentDetailsActivity;
import com.galvotia.view.find.AppointmentEventsDetailsActivity;
import com.galvotia.view.find.ColumnGiftPackageActivity;
import com.galvotia.view.find.EventsHomeDetailsActivity;
import com.galvotia.view.find.MechanismPromotionalEdition2Activity;
import com.galvotia.view.find.MechanismSVIPActivity;
import com.galvotia.view.find.PeShareProfitDetailsActivity;
import com.galvotia.view.find.PersonalHomeActivity;
import com.galvotia.view.find.adapter.AgentEquityGiveEventsAdapter;
import com.galvotia.view.find.adapter.AgentEquitySelfEventsAdapter;
import com.galvotia.view.find.adapter.AppointmentAgentAdapter;
import com.galvotia.view.find.adapter.PeOtherExplainAdapter;
import com.galvotia.view.find.adapter.PeShareProfitAgentAdapter;
import com.galvotia.view.find.adapter.PeShareProfitTeacherAdapter;
import com.galvotia.view.find.bean.MechanismAgentConfigs;
import com.galvotia.view.find.bean.PromotionalShareInfo;
import com.galvotia.view.find.bean.TeacherEvents;
import com.tamic.novate.Novate;
import com.umeng.socialize.UMShareAPI;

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
 * Description: 新版代理权益
 */

public class AgentEquityEdition2Actvity extends BaseActivity {

    // 标题
    @BindView(R.id.id_tv_title_pe)
    TextView id_tv_title_pe;
    //  代理权益显示
    @BindView(R.id.id_tv_agent_equity_pe)
    TextView id_tv_agent_equity_pe;
    // 我的权益
    @BindView(R.id.id_ll_self_events_pe)
    LinearLayout id_ll_self_events_pe;
    //  专栏免费学习+专栏名称
    @BindView(R.id.id_tv_equity_title)
    TextView id_tv_equity_title;
    // 赠送会员
    @BindView(R.id.id_fl_give_vip_pe)
    FrameLayout id_fl_give_vip_pe;
    //  价值
    @BindView(R.id.id_tv_give_value_pe)
    TextView id_tv_give_value_pe;
    //  赠送线：
    @BindView(R.id.id_view_give_vip_line_pe)
    View id_view_give_vip_line_pe;
    //  自有权益
    @BindView(R.id.id_rv_self_pe)
    MyListView id_rv_self_pe;
    //  赠送权益
    @BindView(R.id.id_rv_donation_quota_pe)
    RecyclerView id_rv_donation_quota_pe;
    //  价值
    @BindView(R.id.id_tv_self_value_pe)
    TextView id_tv_self_value_pe;
    //  其他说明
    @BindView(R.id.id_ll_other_instructions_pe)
    LinearLayout id_ll_other_instructions_pe;
    /**
     * Divider row above the other-notes block; it is shown and hidden together with
     * id_ll_other_instructions_pe, depending on whether the "other" array produced any entries.
     */
    @BindView(R.id.id_ll_other_instructions_line_pe)
    LinearLayout id_ll_other_instructions_line_pe;
    /**
     * Lists the "other" remarks, one title per entry, through PeOtherExplainAdapter.
     */
    @BindView(R.id.id_rv_other_explain_pe)
    MyListView id_rv_other_explain_pe;
    // +更多分享利润说明
    @BindView(R.id.id_tv_see_more_pe)
    TextView id_tv_see_more_pe;
    // 在线专栏
    @BindView(R.id.id_tv_online_column_pe)
    TextView id_tv_online_column_pe;
    /**
     * Tab for the teacher share list; it is hidden when teacher_info is missing or empty, and a
     * tap runs initOnlineColumn.
     */
    @BindView(R.id.id_ll_online_column_pe)
    LinearLayout id_ll_online_column_pe;
    /**
     * Indicator image for this tab; each tab handler makes exactly one of the four indicator
     * images visible.
     */
    @BindView(R.id.id_iv_online_column_pe)
    ImageView id_iv_online_column_pe;
    // 线下活动
    @BindView(R.id.id_tv_offline_activities_pe)
    TextView id_tv_offline_activities_pe;
    /**
     * Tab for the activity share list; it is hidden when activity_info is missing or empty.
     */
    @BindView(R.id.id_ll_offline_activities_pe)
    LinearLayout id_ll_offline_activities_pe;
    @BindView(R.id.id_iv_offline_activities_pe)
    ImageView id_iv_offline_activities_pe;
    // 邀请预约
    @BindView(R.id.id_tv_invite_appoint_pe)
    TextView id_tv_invite_appoint_pe;
    /**
     * Tab for the appointment share list; it is hidden when appoint_info is an empty array.
     */
    @BindView(R.id.id_ll_invite_appoint_pe)
    LinearLayout id_ll_invite_appoint_pe;
    @BindView(R.id.id_iv_invite_appoint_pe)
    ImageView id_iv_invite_appoint_pe;
    // 邀请合伙人
    @BindView(R.id.id_tv_invite_partners_pe)
    TextView id_tv_invite_partners_pe;
    /**
     * Tab for the partner share list. It is the only tab whose items go to the vertical
     * id_rv_share_profit_agent_pe instead of the grid.
     */
    @BindView(R.id.id_ll_invite_partners_pe)
    LinearLayout id_ll_invite_partners_pe;
    @BindView(R.id.id_iv_invite_partners_pe)
    ImageView id_iv_invite_partners_pe;
    // 分享利润
    @BindView(R.id.id_ll_share_profit_top)
    LinearLayout id_ll_share_profit_top;
    /**
     * Shown or hidden together with the top and bottom share-profit blocks, based on whether the
     * online column, offline activity and partner tabs are visible.
     */
    @BindView(R.id.id_ll_share_profit_middle)
    LinearLayout id_ll_share_profit_middle;
    @BindView(R.id.id_ll_share_profit_bottom)
    FrameLayout id_ll_share_profit_bottom;
    /**
     * Two-column grid shared by the teacher, activity and appointment tabs; each tab switch
     * replaces its adapter.
     */
    @BindView(R.id.id_rv_share_profit_pe)
    RecyclerView id_rv_share_profit_pe;
    // 邀请合伙人
    @BindView(R.id.id_rv_share_profit_agent_pe)
    RecyclerView id_rv_share_profit_agent_pe;

    /**
     * Purchase flag. A value of 0 makes the gated tap handlers show a purchase prompt toast
     * instead of navigating; any other value lets them proceed. It is also sent as the "is_pay"
     * extra to the details screen.
     */
    private int is_pay = 1;

    /**
     * Holds the response's "explain" string, set in onNext.
     */
    private String mExplain;
    /**
     * Type code sent as the "type" extra by initSeeSPMore: "1" teachers, "2" activities, "3"
     * partners, "4" appointments. It is written only when a list reaches 6 items, the same
     * condition that shows the see-more link. The link therefore carries the code of the tab that
     * last made it visible.
     */
    private String spd_type;
    /**
     * Agent name from the response, used in the page title, the header line and the purchase
     * prompts.
     */
    private String mAgentName;
    private String lanmu_bag_alias; // 专栏名称
    /**
     * Agent configuration id copied from the response. initSeeSPMore sends it as a string extra;
     * it is 0 until the response arrives.
     */
    private int agent_config_id; // 代理的id

    // 权益的配置信息
    private MechanismAgentConfigs mEquityConfigs;
    /**
     * Share lists are rebuilt on each parse and capped at 6 entries each. They stay null until
     * initAgentConfigsData reaches them, and the tab handlers return before building an adapter
     * when their null check fails.
     */
    private List<PromotionalShareInfo> mTeacherData; // 服务端返回的老师数据
    private List<PromotionalShareInfo> mActivityData; // 服务端返回的活动数据
    private List<PromotionalShareInfo> mAgentData; // 服务端返回的代理数据
    private List<PromotionalShareInfo> mAppointData; // 服务端返回的预约数据


    @Override
    public int getLayoutId() {
        return R.layout.activity_agent_equity_edition2;
    }

    @Override
    public void initView() {
        id_rv_self_pe.setFocusable(false);
        // Gift items and the teacher, activity and appointment share items use two-column grids;
        // the partner list below uses a vertical linear layout.
        id_rv_donation_quota_pe.setLayoutManager(new GridLayoutManager(this, 2));
        id_rv_share_profit_pe.setLayoutManager(new GridLayoutManager(this, 2));
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        id_rv_share_profit_agent_pe.setLayoutManager(manager);
        id_rv_donation_quota_pe.setHasFixedSize(true);
        // With nested scrolling off, each list stops consuming scroll gestures itself.
        // setHasFixedSize tells the RecyclerView that changes to its items do not change its own
        // size.
        id_rv_donation_quota_pe.setNestedScrollingEnabled(false);
        id_rv_share_profit_pe.setHasFixedSize(true);
        id_rv_share_profit_pe.setNestedScrollingEnabled(false);
        id_rv_share_profit_agent_pe.setHasFixedSize(true);
        id_rv_share_profit_agent_pe.setNestedScrollingEnabled(false);
        // Called last, because the response handler sets adapters on the RecyclerViews above and
        // needs their layout managers already attached. This is the only network load; every
        // section is filled from its response.
        initEquity();
    }

    // 返回键
    @OnClick(R.id.id_iv_back)
    public void initBack() {
        onBackPressed();
    }

    // 在线专栏
    @OnClick(R.id.id_ll_online_column_pe)
    public void initOnlineColumn() {
        // Restyles the tab row before the data check, so the selection changes even with no data.
        // This tab gets the indicator and black bold text, the other three get grey normal text,
        // and the grid is shown in place of the partner list.
        id_iv_online_column_pe.setVisibility(View.VISIBLE);
        id_iv_offline_activities_pe.setVisibility(View.GONE);
        id_iv_invite_partners_pe.setVisibility(View.GONE);
        id_iv_invite_appoint_pe.setVisibility(View.GONE);
        id_tv_online_column_pe.setTextColor(getResources().getColor(R.color.black));
        id_tv_offline_activities_pe.setTextColor(getResources().getColor(R.color.gray999999));
        id_tv_invite_partners_pe.setTextColor(getResources().getColor(R.color.gray999999));
        id_tv_invite_appoint_pe.setTextColor(getResources().getColor(R.color.gray999999));
        id_tv_online_column_pe.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        id_tv_offline_activities_pe.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        id_tv_invite_partners_pe.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        id_tv_invite_appoint_pe.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        id_rv_share_profit_agent_pe.setVisibility(View.GONE);
        id_rv_share_profit_pe.setVisibility(View.VISIBLE);

        if (mActivityData == null) {
            return;
        }

        // Third argument 0 marks teacher items, the same value initSPEvents treats as a teacher
        // and routes to a personal home page.
        PeShareProfitTeacherAdapter adapter = new PeShareProfitTeacherAdapter(this, mTeacherData, 0);
        adapter.notifyDataSetChanged();
        id_rv_share_profit_pe.setAdapter(adapter);
        // The list was capped at 6 when parsed, so a size of 6 means the server sent at least that
        // many. For example, 9 sent means 6 shown, the link is visible and spd_type becomes "1".
        if (mTeacherData.size() >= 6) {
            id_tv_see_more_pe.setVisibility(View.VISIBLE);
            spd_type = "1";
        } else {
            id_tv_see_more_pe.setVisibility(View.GONE);
        }
    }

    // 线下活动
    @OnClick(R.id.id_ll_offline_activities_pe)
    public void initOfflineActivities() {
        // Same restyling as the other tabs, with the offline activity tab selected and the grid
        // visible.
        id_iv_online_column_pe.setVisibility(View.GONE);
        id_iv_offline_activities_pe.setVisibility(View.VISIBLE);
        id_iv_invite_partners_pe.setVisibility(View.GONE);
        id_iv_invite_appoint_pe.setVisibility(View.GONE);
        id_tv_online_column_pe.setTextColor(getResources().getColor(R.color.gray999999));
        id_tv_offline_activities_pe.setTextColor(getResources().getColor(R.color.black));
        id_tv_invite_partners_pe.setTextColor(getResources().getColor(R.color.gray999999));
        id_tv_invite_appoint_pe.setTextColor(getResources().getColor(R.color.gray999999));
        id_tv_online_column_pe.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        id_tv_offline_activities_pe.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        id_tv_invite_partners_pe.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        id_tv_invite_appoint_pe.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        id_rv_share_profit_agent_pe.setVisibility(View.GONE);
        id_rv_share_profit_pe.setVisibility(View.VISIBLE);

        if (mActivityData == null) {
            return;
        }

        // Type 1 is the branch of initSPEvents that routes by each item's activity_type.
        PeShareProfitTeacherAdapter adapter = new PeShareProfitTeacherAdapter(this, mActivityData, 1);
        adapter.notifyDataSetChanged();
        id_rv_share_profit_pe.setAdapter(adapter);
        if (mActivityData.size() >= 6) {
            id_tv_see_more_pe.setVisibility(View.VISIBLE);
            spd_type = "2";
        } else {
            id_tv_see_more_pe.setVisibility(View.GONE);
        }

    }

    // 邀请合伙人
    @OnClick(R.id.id_ll_invite_partners_pe)
    public void initInvitePartners() {
        // Same restyling as the other tabs, with the partner tab selected.
        id_iv_online_column_pe.setVisibility(View.GONE);
        id_iv_offline_activities_pe.setVisibility(View.GONE);
        id_iv_invite_partners_pe.setVisibility(View.VISIBLE);
        id_iv_invite_appoint_pe.setVisibility(View.GONE);
        id_tv_online_column_pe.setTextColor(getResources().getColor(R.color.gray999999));
        id_tv_offline_activities_pe.setTextColor(getResources().getColor(R.color.gray999999));
        id_tv_invite_partners_pe.setTextColor(getResources().getColor(R.color.black));
        id_tv_invite_appoint_pe.setTextColor(getResources().getColor(R.color.gray999999));
        id_tv_online_column_pe.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        id_tv_offline_activities_pe.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        id_tv_invite_partners_pe.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        id_tv_invite_appoint_pe.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

        // Partner items use the vertical list, so the visibility of the two lists is the reverse
        // of the other three tabs.
        id_rv_share_profit_agent_pe.setVisibility(View.VISIBLE);
        id_rv_share_profit_pe.setVisibility(View.GONE);

        if (mAgentData == null) {
            return;
        }

        PeShareProfitAgentAdapter adapter = new PeShareProfitAgentAdapter(this, mAgentData);
        adapter.notifyDataSetChanged();
        id_rv_share_profit_agent_pe.setAdapter(adapter);
        if (mAgentData.size() >= 6) {
            id_tv_see_more_pe.setVisibility(View.VISIBLE);
            spd_type = "3";
        } else {
            id_tv_see_more_pe.setVisibility(View.GONE);
        }
    }

    // 邀请预约
    @OnClick(R.id.id_ll_invite_appoint_pe)
    public void initInviteAppoint() {
        // Same restyling as the other tabs, with the appointment tab selected and the grid
        // visible.
        id_iv_online_column_pe.setVisibility(View.GONE);
        id_iv_offline_activities_pe.setVisibility(View.GONE);
        id_iv_invite_partners_pe.setVisibility(View.GONE);
        id_iv_invite_appoint_pe.setVisibility(View.VISIBLE);
        id_tv_online_column_pe.setTextColor(getResources().getColor(R.color.gray999999));
        id_tv_offline_activities_pe.setTextColor(getResources().getColor(R.color.gray999999));
        id_tv_invite_partners_pe.setTextColor(getResources().getColor(R.color.gray999999));
        id_tv_invite_appoint_pe.setTextColor(getResources().getColor(R.color.black));
        id_tv_online_column_pe.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        id_tv_offline_activities_pe.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        id_tv_invite_partners_pe.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        id_tv_invite_appoint_pe.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        id_rv_share_profit_agent_pe.setVisibility(View.GONE);
        id_rv_share_profit_pe.setVisibility(View.VISIBLE);

        if (mAppointData == null) {
            return;
        }
        // Appointment items use their own adapter on the shared grid. Type 2 falls into the last
        // branch of initSPEvents, which opens AppointmentDetailsActivity.
        AppointmentAgentAdapter adapter = new AppointmentAgentAdapter(this, mAppointData, 2);
        adapter.notifyDataSetChanged();
        id_rv_share_profit_pe.setAdapter(adapter);

        if (mAppointData.size() >= 6) {
            id_tv_see_more_pe.setVisibility(View.VISIBLE);
            spd_type = "4";
        } else {
            id_tv_see_more_pe.setVisibility(View.GONE);
        }
    }

    // +更多分享利润
    @OnClick(R.id.id_tv_see_more_pe)
    public void initSeeSPMore() {
        // With is_pay 0 only a toast appears. Otherwise spd_type, is_pay and agent_config_id go to
        // PeShareProfitDetailsActivity, with the two numbers turned into strings.
        if (is_pay == 0) {
            ToastUtil.showCustomToast(this, "您还不是" + mAgentName + "请先购买在分享!", getResources().getColor(R.color.toast_color_correct));
        } else {
            Intent intent = new Intent(this, PeShareProfitDetailsActivity.class);
            intent.putExtra("type", spd_type);
            intent.putExtra("is_pay", is_pay + "");
            intent.putExtra("agent_config_id", agent_config_id + "");
            startActivity(intent);
        }
    }

    /**
     * 获取代理权益信息
     */
    private void initEquity() {
        // Without network the request is skipped silently: no view is filled, the share lists stay
        // null, and the tab handlers only restyle the tabs.
        if (!NetStatusUtil.getStatus(this)) {
            return;
        }

        // The GET carries no query parameters; the mechanism id is part of the path instead.
        HashMap params = new HashMap<>();
        // A new client is built for each call, with caching and logging off and request headers
        // taken from AppUtils.getHeader.
        Novate novate = new Novate.Builder(this)
                .addParameters(params)
                .baseUrl(RequestPath.SERVER_PATH)
                .addCache(false)
                .addLog(false)
                .addHeader(AppUtils.getHeader(this))
                .build();

        // The path ends with the mechanism id stored in SharedPreferencesUtil; the body is parsed
        // in onNext below.
        novate.get("/v1/ucentor/agent-configs/equity/" + SharedPreferencesUtil.getMechanismId(this), params, new MyBaseSubscriber<ResponseBody>(this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                // Failures are only logged, so the page keeps its layout defaults and the request
                // is not retried.
                LogUtils.e("--  新版代理权益" + "---onError" + e);
            }

            @Override
            public void onNext(ResponseBody o) {
                try {
                    // new String(byte[]) decodes the body with the platform default charset.
                    String result = new String(o.bytes());
                    LogUtils.e("--  新版代理权益" + " ---onNext" + result);
                    JSONObject jsonObject = new JSONObject(result);
                    // A missing or non-object "data" throws JSONException, caught below, so
                    // nothing on the page is filled.
                    JSONObject data = jsonObject.getJSONObject("data");
                    lanmu_bag_alias = data.getString("lanmu_bag_alias");
                    mExplain = data.getString("explain");
                    // mEquityConfigs must exist before initAgentConfigsData runs, because that
                    // method reads the name and id back from it and stores every parsed list on
                    // it.
                    mEquityConfigs = new MechanismAgentConfigs();
                    mEquityConfigs.setId(data.getInt("agent_config_id"));
                    mEquityConfigs.setAgent_name(data.getString("agent_name"));
                    id_tv_equity_title.setText(lanmu_bag_alias + "专栏免费学习");
                    // Runs only when the five reads above succeed; a JSONException in any of them
                    // skips the whole rendering.
                    initAgentConfigsData(data);

                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Parses the rest of the response inside one try block, then computes the value labels and
     * shows or hides sections outside it. A JSONException at any read jumps to the catch, so
     * everything after that point stays unset, and the totals include only the amounts added so
     * far.
     */
    private void initAgentConfigsData(JSONObject data) {
        // Name and id are copied out of the holder that onNext just filled.
        agent_config_id = 0;
        mAgentName = "";
        mAgentName = mEquityConfigs.getAgent_name();
        agent_config_id = mEquityConfigs.getId();
        id_tv_agent_equity_pe.setText("您已是" + mAgentName + "，享受以下权益");
        id_tv_title_pe.setText(mAgentName);
        // Resets the tab row to the online column selected, matching the teacher adapter that is
        // set further down.
        id_iv_online_column_pe.setVisibility(View.VISIBLE);
        id_iv_offline_activities_pe.setVisibility(View.GONE);
        id_iv_invite_partners_pe.setVisibility(View.GONE);
        id_tv_online_column_pe.setTextColor(getResources().getColor(R.color.black));
        id_tv_offline_activities_pe.setTextColor(getResources().getColor(R.color.gray999999));
        id_tv_invite_partners_pe.setTextColor(getResources().getColor(R.color.gray999999));
        id_tv_online_column_pe.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        id_tv_offline_activities_pe.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        id_tv_invite_partners_pe.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

        // Both totals start at zero, and an empty price string adds nothing. is_give_vip defaults
        // to 0, so the gift block is hidden when parsing fails before it is read.
        float self_value = 0f;
        float give_value = 0f;
        int is_give_vip = 0;
        try {
            JSONObject vip = data.getJSONObject("vip");
            int give_vip_num = 0;
            String surplus_give_num = "";
            String give_vip_share_price = "";
            JSONArray self_activity = null;
            JSONArray give_activity = null;
            // The flag arrives as a string and is parsed to int; only 1 later shows the gift
            // block.
            is_give_vip = Integer.parseInt(vip.getString("is_give_vip"));
            give_vip_num = vip.getInt("give_vip_num");
            surplus_give_num = vip.getString("surplus_give_num");
            // optJSONArray returns null for a missing key, so absent activity lists are skipped
            // instead of ending the parse.
            self_activity = data.optJSONArray("self_activity");
            give_activity = data.optJSONArray("give_activity");

            // 专栏原价
            String original_price = vip.getString("mechanism_vip_price");
            // The self-benefit value starts from the column VIP price, for example 199.
            if (!TextUtils.isEmpty(original_price)) {
                self_value = self_value + Float.parseFloat(original_price);
            }

            // 获取自有活动
            if (self_activity != null && self_activity.length() > 0) {
                // Each self activity adds its show_price to self_value. A VIP price of 199 plus
                // activities at 99 and 50 gives 348, shown as 348.00.
                List<TeacherEvents> mSelfData = new ArrayList<>();
                for (int i = 0; i < self_activity.length(); i++) {
                    JSONObject se_activity = self_activity.getJSONObject(i);
                    TeacherEvents events = new TeacherEvents();
                    String expire_at = se_activity.getString("expire_at");
                    String order_status = se_activity.getString("order_status");
                    events.setExpire_at(expire_at);
                    events.setOrder_status(order_status);

                    JSONObject activity = se_activity.getJSONObject("activity");
                    String id = activity.getString("id");
                    String title = activity.getString("title");
                    String activity_type = activity.getString("activity_type");
                    String show_price = activity.getString("show_price");
                    events.setId(id);
                    events.setTitle(title);
                    events.setActivity_type(activity_type);
                    events.setShow_price(show_price);

                    String prices = activity.getString("show_price");
                    if (!TextUtils.isEmpty(prices)) {
                        self_value = self_value + Float.parseFloat(prices);
                    }
                    mSelfData.add(events);
                }
                // The self list is stored only when it has entries; otherwise the holder keeps
                // what it already had, and the section check further down tests for null.
                mEquityConfigs.setmSelfData(mSelfData);
            }


            // 获取赠送活动
            List<TeacherEvents> mGiveData = new ArrayList<>();
            // The gift quota item exists only when give_vip_num is above 0. Its id "vip" sends a
            // tap to ColumnGiftPackageActivity in initGiveEvents, which checks the id before the
            // empty activity_type.
            if (give_vip_num > 0) {
                TeacherEvents vipEvent = new TeacherEvents();
                vipEvent.setSurplus_num(surplus_give_num);
                vipEvent.setNum(give_vip_num + "");
                vipEvent.setId("vip");
                vipEvent.setTitle(lanmu_bag_alias + "名额");
                vipEvent.setNormal_price(vip.getString("give_vip_share_price"));
                vipEvent.setThumb(vip.getString("cover_map"));
                vipEvent.setActivity_type("");
                give_vip_share_price = vip.getString("give_vip_share_price");
                if (!TextUtils.isEmpty(give_vip_share_price)) {
                    // Adds share price times quota count; "10" with 3 quotas adds 30.
                    give_value = give_value + Float.parseFloat(give_vip_share_price) * give_vip_num;
                }
                mGiveData.add(vipEvent);
            }

            // 获取服务端的机构会员（svip） 名额
            JSONObject mechanism_vip = data.optJSONObject("mechanism_vip");
            // The SVIP item is added only when mechanism_vip is present, non-empty and
            // give_svip_award parses to more than 0.
            if (!(mechanism_vip == null || mechanism_vip.length() <= 0) && Integer.parseInt(mechanism_vip.getString("give_svip_award")) > 0) {
                TeacherEvents mechanism_events = new TeacherEvents();
                mechanism_events.setSurplus_num(mechanism_vip.getString("give_svip_surplus_num"));
                mechanism_events.setNum(mechanism_vip.getString("give_svip_award"));
                // The id "svip" sends a tap on this item to MechanismSVIPActivity.
                mechanism_events.setId("svip");
                mechanism_events.setTitle(mechanism_vip.getString("alias") + "名额");
                mechanism_events.setNormal_price(mechanism_vip.getString("income")); // 收益
                mechanism_events.setThumb(mechanism_vip.getString("thumb"));
                mechanism_events.setActivity_type("");

                String mechanism_price = mechanism_vip.getString("price"); // 原价
                String mechanism_num = mechanism_vip.getString("give_svip_award"); // 数量
                if (!TextUtils.isEmpty(mechanism_price) && !TextUtils.isEmpty(mechanism_num)) {
                    // The card shows the income, but the value uses the original price: "99" with
                    // an award of "2" adds 198.
                    give_value = give_value + Float.parseFloat(mechanism_price) * Float.parseFloat(mechanism_num);
                }
                mGiveData.add(mechanism_events);

            }

            // 获取赠送活动
            if (give_activity != null && give_activity.length() > 0) {
                for (int i = 0; i < give_activity.length(); i++) {
                    JSONObject gi_activity = give_activity.getJSONObject(i);
                    TeacherEvents events = new TeacherEvents();

                    // Within each gift activity, "num" is the remaining count and "original_num"
                    // is the count granted.
                    String surplus_num = gi_activity.getString("num"); // 剩余数量
                    String give_num = gi_activity.getString("original_num");

                    events.setSurplus_num(surplus_num);
                    events.setNum(give_num);

                    JSONObject activity = gi_activity.getJSONObject("activity");
                    String id = activity.getString("id");
                    String title = activity.getString("title");
                    String thumb = activity.getString("thumb");
                    String activity_type = activity.getString("activity_type");
                    String show_price = activity.getString("show_price");

                    events.setId(id);
                    events.setTitle(title);
                    events.setThumb(thumb);
                    events.setActivity_type(activity_type);
                    events.setNormal_price(show_price);

                    // The value uses the remaining "num", not original_num. A show_price of "50"
                    // with num "4" adds 200; together with the examples above, the total is 30 +
                    // 198 + 200 = 428, shown as 428.00.
                    String price = activity.getString("show_price"); // 原价
                    String num = gi_activity.getString("num"); // 数量
                    if (!TextUtils.isEmpty(price) && !TextUtils.isEmpty(num)) {
                        give_value = give_value + Float.parseFloat(price) * Float.parseFloat(num);
                    }

                    mGiveData.add(events);
                }
                // Both branches store mGiveData, so the gift list is set once parsing reaches
                // here. With no quota, SVIP or activities it is an empty list, and the adapter
                // shows nothing.
                mEquityConfigs.setmGiveData(mGiveData);
            } else {
                // 没有赠送活动，只保留会员名额
                mEquityConfigs.setmGiveData(mGiveData);
            }


            // 获取其他说明
            JSONArray other = data.getJSONArray("other");
            // "other" is required: getJSONArray throws when it is missing, which ends the parse.
            // Each remark becomes a title-only TeacherEvents, and an empty array leaves the notes
            // list unset.
            List<TeacherEvents> otherData = new ArrayList<>();
            if (other.length() > 0) {
                for (int i = 0; i < other.length(); i++) {
                    JSONObject ot_activity = other.getJSONObject(i);
                    TeacherEvents events = new TeacherEvents();
                    String explain = ot_activity.getString("remarks");
                    events.setTitle(explain);
                    otherData.add(events);
                }
                mEquityConfigs.setmOtherData(otherData);
            }


            // 获取分享列表
            JSONObject agent_share = data.getJSONObject("agent_share");
            // agent_share itself must exist, but each of these three arrays may be missing.
            JSONArray teacher_info = agent_share.optJSONArray("teacher_info");
            JSONArray activity_info = agent_share.optJSONArray("activity_info");
            JSONArray agent_info = agent_share.optJSONArray("agent_info");

            // 获取老师利润分享
            mTeacherData = new ArrayList<>();
            if (teacher_info != null && teacher_info.length() > 0) {
                id_ll_online_column_pe.setVisibility(View.VISIBLE);
                // Only the first 6 teachers are kept: 9 entries give 6, and 4 give 4.
                int len = teacher_info.length() > 6 ? 6 : teacher_info.length();
                for (int i = 0; i < len; i++) {
                    JSONObject tea_activity = teacher_info.getJSONObject(i);
                    PromotionalShareInfo teacherInfo = new PromotionalShareInfo();
                    teacherInfo.setId(tea_activity.getString("teacher_id"));
                    teacherInfo.setAvatar(tea_activity.getString("avatar"));
                    teacherInfo.setNickname(tea_activity.getString("nickname"));

                    JSONObject share_price = tea_activity.getJSONObject("share_price");
                    teacherInfo.setPrice(share_price.getString("price"));
                    teacherInfo.setFirst_price(share_price.getString("first_price"));
                    mTeacherData.add(teacherInfo);
                }
                mEquityConfigs.setShareTeacherData(mTeacherData);

                // Only the teacher list gets an adapter while parsing, matching the tab selected
                // above; the other lists wait for their tab to be tapped.
                PeShareProfitTeacherAdapter adapter = new PeShareProfitTeacherAdapter(this, mTeacherData, 0);
                adapter.notifyDataSetChanged();
                id_rv_share_profit_pe.setAdapter(adapter);
                if (mTeacherData.size() >= 6) {
                    id_tv_see_more_pe.setVisibility(View.VISIBLE);
                    spd_type = "1";
                } else {
                    id_tv_see_more_pe.setVisibility(View.GONE);
                }
            } else {
                id_ll_online_column_pe.setVisibility(View.GONE);
            }

            // 获取活动利润分享
            mActivityData = new ArrayList<>();
            if (activity_info != null && activity_info.length() > 0) {
                id_ll_offline_activities_pe.setVisibility(View.VISIBLE);
                // Same cap of 6. The activity thumb and title reuse the avatar and nickname fields
                // of PromotionalShareInfo.
                int len = activity_info.length() > 6 ? 6 : activity_info.length();
                for (int i = 0; i < len; i++) {
                    JSONObject tea_activity = activity_info.getJSONObject(i);
                    PromotionalShareInfo activityInfo = new PromotionalShareInfo();
                    activityInfo.setId(tea_activity.getString("activity_id"));
                    activityInfo.setAvatar(tea_activity.getString("thumb"));
                    activityInfo.setNickname(tea_activity.getString("title"));
                    activityInfo.setActivity_type(tea_activity.getString("activity_type"));
                    JSONObject share_price = tea_activity.getJSONObject("share_price");
                    activityInfo.setPrice(share_price.getString("price"));
                    activityInfo.setFirst_price(share_price.getString("first_price"));
                    mActivityData.add(activityInfo);
                }
                mEquityConfigs.setShareActivityData(mActivityData);
            } else {
                id_ll_offline_activities_pe.setVisibility(View.GONE);
            }

            // Unlike the three arrays above, appoint_info is read with getJSONArray. A missing key
            // throws, which skips the partner list and the section visibility step below.
            JSONArray appoint_info = agent_share.getJSONArray("appoint_info");
            mAppointData = new ArrayList<>();
            if (appoint_info.length() > 0) {
                id_ll_invite_appoint_pe.setVisibility(View.VISIBLE);
                int len = Math.min(appoint_info.length(), 6);

                for (int i = 0; i < len; i++) {
                    JSONObject itemObject = appoint_info.getJSONObject(i);

                    PromotionalShareInfo appointInfo = new PromotionalShareInfo();
                    appointInfo.setId(itemObject.getString("id"));
                    appointInfo.setNickname(itemObject.getString("name"));
                    appointInfo.setAvatar(itemObject.getString("cover"));
                    appointInfo.setPrice(itemObject.getString("price"));
                    // share_price is optional here; when it is absent or empty, get_price and
                    // share_price stay unset on the item.
                    JSONObject share_price_jo = itemObject.optJSONObject("share_price");
                    if (!(share_price_jo == null || share_price_jo.length() <= 0)) {
                        appointInfo.setGet_price(share_price_jo.getString("price"));
                        appointInfo.setShare_price(share_price_jo.getString("share_price"));
                    }
                    mAppointData.add(appointInfo);
                }
            } else {
                id_ll_invite_appoint_pe.setVisibility(View.GONE);
            }

            // 代理信息
            mAgentData = new ArrayList<>();
            if (agent_info != null && agent_info.length() > 0) {
                id_ll_invite_partners_pe.setVisibility(View.VISIBLE);
                int len = agent_info.length() > 6 ? 6 : agent_info.length();
                for (int i = 0; i < len; i++) {
                    JSONObject ag_activity = agent_info.getJSONObject(i);
                    PromotionalShareInfo teacherInfo = new PromotionalShareInfo();
                    // Partner entries use agent_config_id as their id, which initSPAgent passes on
                    // as "ac_id".
                    teacherInfo.setId(ag_activity.getString("agent_config_id"));
                    teacherInfo.setNickname(ag_activity.getString("agent_name"));

                    JSONObject share_price = ag_activity.getJSONObject("share_price");
                    teacherInfo.setPrice(share_price.getString("price"));
                    teacherInfo.setFirst_price(share_price.getString("first_price"));
                    mAgentData.add(teacherInfo);
                }
                mEquityConfigs.setShareAgentData(mAgentData);
            } else {
                id_ll_invite_partners_pe.setVisibility(View.GONE);
            }

            // The three share-profit blocks are hidden only when all three of these tabs are GONE.
            if (id_ll_online_column_pe.getVisibility() == View.GONE && id_ll_offline_activities_pe.getVisibility() == View.GONE && id_ll_invite_partners_pe.getVisibility() == View.GONE) {
                id_ll_share_profit_top.setVisibility(View.GONE);
                id_ll_share_profit_middle.setVisibility(View.GONE);
                id_ll_share_profit_bottom.setVisibility(View.GONE);
            } else {
                id_ll_share_profit_top.setVisibility(View.VISIBLE);
                id_ll_share_profit_middle.setVisibility(View.VISIBLE);
                id_ll_share_profit_bottom.setVisibility(View.VISIBLE);
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The "0.00" pattern always gives two decimals: 428f becomes 428.00 and 0f becomes 0.00.
        DecimalFormat df = new DecimalFormat("0.00");
        id_tv_self_value_pe.setText("价值￥" + df.format(self_value));
        id_tv_give_value_pe.setText("价值￥" + df.format(give_value));
        // 是否显示赠送VIP权益
        if (is_give_vip == 1) {
            id_fl_give_vip_pe.setVisibility(View.VISIBLE);
        } else {
            id_fl_give_vip_pe.setVisibility(View.GONE);
            id_view_give_vip_line_pe.setVisibility(View.GONE);
        }

        // 自有权益
        if (mEquityConfigs.getmSelfData() != null) {
            id_ll_self_events_pe.setVisibility(View.VISIBLE);
            AgentEquitySelfEventsAdapter adapter = new AgentEquitySelfEventsAdapter(mEquityConfigs.getmSelfData(), this);
            adapter.notifyDataSetChanged();
            id_rv_self_pe.setAdapter(adapter);

            // The divider between the self and gift sections appears only when both sections are
            // present.
            if (is_give_vip == 1) {
                id_view_give_vip_line_pe.setVisibility(View.VISIBLE);
            } else {
                id_view_give_vip_line_pe.setVisibility(View.GONE);
            }

        } else {
            id_view_give_vip_line_pe.setVisibility(View.GONE);
            id_ll_self_events_pe.setVisibility(View.GONE);
        }

        // 赠送权益
        if (mEquityConfigs.getmGiveData() != null) {
            id_rv_donation_quota_pe.setVisibility(View.VISIBLE);
            AgentEquityGiveEventsAdapter adapter = new AgentEquityGiveEventsAdapter(this, mEquityConfigs.getmGiveData());
            adapter.notifyDataSetChanged();
            id_rv_donation_quota_pe.setAdapter(adapter);
        } else {
            id_rv_donation_quota_pe.setVisibility(View.GONE);
        }

        // 其他权益
        if (mEquityConfigs.getmOtherData() != null) {
            if (mEquityConfigs.getmOtherData().size() > 0) {
                id_ll_other_instructions_line_pe.setVisibility(View.VISIBLE);
                id_ll_other_instructions_pe.setVisibility(View.VISIBLE);
                PeOtherExplainAdapter adapter = new PeOtherExplainAdapter(mEquityConfigs.getmOtherData(), this);
                adapter.notifyDataSetChanged();
                id_rv_other_explain_pe.setAdapter(adapter);
            } else {
                id_ll_other_instructions_line_pe.setVisibility(View.GONE);
                id_ll_other_instructions_pe.setVisibility(View.GONE);
            }
        } else {
            id_ll_other_instructions_line_pe.setVisibility(View.GONE);
            id_ll_other_instructions_pe.setVisibility(View.GONE);
        }
    }

    /**
     * 自有权益跳转
     */
    public void initSelfEvents(TeacherEvents bean) {
        // Activity types "1" to "3" open EventsHomeDetailsActivity with "activityId", and "4"
        // opens AppointmentEventsDetailsActivity with "meets_id". Any other type does nothing.
        if (is_pay == 0) {
            ToastUtil.showCustomToast(this, "您还不是" + mAgentName + "请先购买在使用!", getResources().getColor(R.color.toast_color_correct));
        } else {
            String meetingId = bean.getId();
            switch (bean.getActivity_type()) {
                case "1":
                case "2":
                case "3":
                    Intent intent = new Intent(this, EventsHomeDetailsActivity.class);
                    intent.putExtra("activityId", meetingId);
                    startActivity(intent);
                    break;
                case "4":
                    Intent intent_yue = new Intent(this, AppointmentEventsDetailsActivity.class);
                    intent_yue.putExtra("meets_id", meetingId);
                    startActivity(intent_yue);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 赠送权益跳转
     */
    public void initGiveEvents(TeacherEvents bean) {
        if (is_pay == 0) {
            ToastUtil.showCustomToast(this, "您还不是" + mAgentName + "请先购买在分享!", getResources().getColor(R.color.toast_color_correct));
        } else {
            String meetingId = bean.getId();
            // The two ids created during parsing are checked before activity_type, so those items
            // with an empty type never reach the switch.
            if (meetingId.equals("vip")) {
                // 专栏礼包
                Intent intent = new Intent(this, ColumnGiftPackageActivity.class);
                startActivity(intent);
            } else if (meetingId.equals("svip")) {
                // 机构会员
                Intent intent = new Intent(this, MechanismSVIPActivity.class);
                startActivity(intent);
            } else {
                switch (bean.getActivity_type()) {
                    case "1":
                    case "2":
                    case "3":
                        Intent intent = new Intent(this, EventsHomeDetailsActivity.class);
                        intent.putExtra("activityId", meetingId);
                        startActivity(intent);
                        break;
                    case "4":
                        Intent intent_yue = new Intent(this, AppointmentEventsDetailsActivity.class);
                        intent_yue.putExtra("meets_id", meetingId);
                        startActivity(intent_yue);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * 分享利润活动（老师分享利润）跳转
     */
    public void initSPEvents(PromotionalShareInfo bean, int type) {
        if (is_pay == 0) {
            ToastUtil.showCustomToast(this, "您还不是" + mAgentName + "请先购买在分享!", getResources().getColor(R.color.toast_color_correct));
        } else {
            String meetingId = bean.getId();
            // Type 0 means a teacher: id "0" opens ColumnGiftPackageActivity, and any other id is
            // passed as "uid" to PersonalHomeActivity.
            if (type == 0) {
                if (meetingId.equals("0")) {
                    Intent intent = new Intent(this, ColumnGiftPackageActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent_vip = new Intent(this, PersonalHomeActivity.class);
                    intent_vip.putExtra("uid", meetingId);
                    startActivity(intent_vip);
                }
            } else if (type == 1) {
                // Type 1 routes by activity_type with the same mapping as initSelfEvents.
                switch (bean.getActivity_type()) {
                    case "1":
                    case "2":
                    case "3":
                        Intent intent_home = new Intent(this, EventsHomeDetailsActivity.class);
                        intent_home.putExtra("activityId", meetingId);
                        startActivity(intent_home);
                        break;
                    case "4":
                        Intent intent_yue = new Intent(this, AppointmentEventsDetailsActivity.class);
                        intent_yue.putExtra("meets_id", meetingId);
                        startActivity(intent_yue);
                        break;
                    default:
                        break;
                }
            } else {
                // Any other type, including 2, opens AppointmentDetailsActivity with the id as
                // "meets_id".
                Intent appoint = new Intent(this, AppointmentDetailsActivity.class);
                appoint.putExtra("meets_id", meetingId);
                startActivity(appoint);
            }

        }
    }


    /**
     * 前往学习专栏
     */
    @OnClick(R.id.id_tv_to_learn_column_pe)
    public void initToLearnColumn() {
        // Neither branch navigates; both only show a toast.
        if (is_pay == 0) {
            ToastUtil.showCustomToast(this, "您还不是" + mAgentName + "请先购买在分享!", getResources().getColor(R.color.toast_color_correct));
        } else {
            ToastUtil.showCustomToast(this, "请返回主页挑选专栏学习!", getResources().getColor(R.color.toast_color_correct));
        }
    }

    /**
     * 代理权益跳转
     */
    public void initSPAgent(PromotionalShareInfo bean) {
        // This opens the partner page of the tapped agent configuration, passed as "ac_id" with
        // intent_type "agent".
        Intent intent = new Intent(this, MechanismPromotionalEdition2Activity.class);
        intent.putExtra("intent_type", "agent");
        intent.putExtra("ac_id", bean.getId());
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the Umeng share SDK, so share or login flows it started can
        // finish.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the share SDK's resources tied to this activity after the base teardown.
        UMShareAPI.get(this).release();
    }
}
