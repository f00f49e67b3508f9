/*
 * Runs one screen in two modes, chosen by the "type" intent extra. In mode 1 (the default) it is a
 * paged order search: the search box text and a page number are sent to the order endpoint, and
 * the refresh and load-more actions share page, isRefresh and countPage with the response handler,
 * which either replaces or appends list rows. Any other type turns it into a single team-member
 * lookup by mobile. That lookup fills a result card and caches the agent's userId, nickname,
 * avatar and team count, which the detail links later pass to other screens. initView must run
 * first, because it picks the mode and builds the list adapter that order mode relies on.
 */
package com.galvotia.view.personal;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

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
import com.galvotia.util.NetStatusUtil;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.ToastUtil;
import com.galvotia.util.view.EditTextWithDel;
import com.galvotia.util.view.RoundImageView;
import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;
import com.galvotia.view.personal.adapter.IAmAgentAdapter;
import com.galvotia.view.personal.bean.IAmAgent;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类功能描述：我的团队和我的销售
 */
public class OwnerQueryActivity extends BaseActivity{

    @BindView(R.id.id_tv_title_tta)
    TextView id_tv_title_tta;
    @BindView(R.id.id_ib_back_tta)
    ImageButton id_ib_back_tta;
    //搜索框
    @BindView(R.id.id_et_owner_search_phone)
    EditTextWithDel id_et_owner_search_phone;
    @BindView(R.id.id_tv_owner_ship_query)
    TextView id_tv_owner_ship_query;
    @BindView(R.id.id_tv_search_result)
    TextView id_tv_search_result;
    //团队搜索人
    @BindView(R.id.id_tv_team_at)
    TextView id_tv_team_at;
    @BindView(R.id.id_riv_avatar_at)
    RoundImageView id_riv_avatar_at;
    @BindView(R.id.id_tv_city_at)
    TextView id_tv_city_at;
    @BindView(R.id.id_tv_nickname_at)
    TextView id_tv_nickname_at;
    @BindView(R.id.id_tv_phone_at)
    TextView id_tv_phone_at;
    @BindView(R.id.id_tv_agent_name_at)
    TextView id_tv_agent_name_at;
    //组织结构中的人
    @BindView(R.id.id_view_more_line)
    View id_view_more_line;
    @BindView(R.id.id_ll_search_superior)
    LinearLayout id_ll_search_superior;
    @BindView(R.id.id_tv_retail_detail)
    TextView id_tv_retail_detail;
    @BindView(R.id.id_view_line_sup)
    View id_view_line_sup;
    @BindView(R.id.id_tv_search_agent)
    TextView id_tv_search_agent;
    @BindView(R.id.id_tv_definite_detail)
    TextView id_tv_definite_detail;
    @BindView(R.id.id_ll_agent_team)
    LinearLayout id_ll_agent_team;
    @BindView(R.id.id_tv_ta_team)
    TextView id_tv_ta_team;
    @BindView(R.id.id_fl_owner_no_data)
    FrameLayout id_fl_owner_no_data;
    //代理订单
    @BindView(R.id.id_rrv_order_inquiry)
    RefreshRecyclerView id_rrv_order_inquiry;
    @BindView(R.id.id_ll_search_result)
    LinearLayout id_ll_search_result;


    /**
     * Holds the query sent as the mobile parameter by both requests. It is set from the search box
     * on each search, or from the "mobile" extra. It starts empty, so a request made before any
     * input sends an empty value.
     */
    private String mMobile = "";
    /**
     * Set from the "type" extra. A value of 1 selects order search; any other value selects team
     * lookup.
     */
    private int mType;
    private IAmAgentAdapter mAdapter;
    /**
     * The 1-based page requested from the order endpoint. It is reset to 1 on refresh and
     * recomputed from the adapter's item count on load more.
     */
    private int page = 1;
    /**
     * Tells the order response handler whether to replace the list (true) or append to it (false).
     */
    private boolean isRefresh;
    /**
     * Holds only the rows parsed from the latest response, rebuilt on each page.
     */
    private List<IAmAgent> mDatas;
    /**
     * Holds last_page from the response meta. Load more continues only while this is greater than
     * page. It starts at 0, so load more before any response shows no more.
     */
    private int countPage;
    /**
     * userId, nickname and avatar come from the lookup's agent_user object, and team_count comes
     * from its top level. All stay null until such a response arrives, and the click handler
     * forwards whatever they hold.
     */
    private String userId;
    private String nickname;
    private String avatar;
    private String team_count;

    @Override
    public int getLayoutId() {
        return R.layout.activity_owner_query;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        // initIntent sets text on bound views, so it needs view binding to have happened already.
        initIntent();
    }

    /**
     * 返回
     */
    @OnClick(R.id.id_ib_back_tta)
    public void initOnBack() {
        onBackPressed();
    }

    /**
     * 搜索
     */
    @OnClick(R.id.id_tv_owner_ship_query)
    public void onOwnerShipQuery() {
        // The query is re-read on every tap. In order mode the search restarts at page 1 with
        // isRefresh set, so the results replace the current list; otherwise one team lookup is
        // sent.
        mMobile = id_et_owner_search_phone.getText().toString().trim();
        if (mType == 1) {
            id_rrv_order_inquiry.showSwipeRefresh();
            isRefresh = true;
            page = 1;
            initHttpData();
        } else {
            initInviteAgent();
        }
    }

    @OnClick({R.id.id_tv_definite_detail, //确定上级明细
            R.id.id_tv_retail_detail,  //零售返点明细
            R.id.id_tv_ta_team})  //查看TA的团队
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_tv_definite_detail: //确定上级明细
            case R.id.id_tv_retail_detail:  //零售返点明细
                // Both detail links open the same order detail screen keyed by the cached agent
                // userId.
                Intent intent = new Intent(OwnerQueryActivity.this, AgentOrderDataActivity.class);
                intent.putExtra("agent_uid", userId);
                startActivity(intent);
                break;
            case R.id.id_tv_ta_team: //查看TA的团队
                // Passes the agent fields cached by the last team lookup. They are null if no
                // lookup has filled them yet.
                Intent i = new Intent(OwnerQueryActivity.this, AgentDistributionDetailsActivity.class);
                i.putExtra("uid", userId);
                i.putExtra("name", nickname);
                i.putExtra("amount", team_count);
                i.putExtra("avatar", avatar);
                startActivity(i);
                break;
        }
    }

    /**
     * 初始化话数据
     */
    private void initIntent() {
        Intent intent = getIntent();
        // Defaults to 1, so a caller that omits the extra gets order search.
        mType = intent.getIntExtra("type", 1);
        if (mType == 1) {
            SpannableString hint = new SpannableString("请输入手机号或昵称查询订单");  //new一个hint
            id_et_owner_search_phone.setHint(hint);
            id_tv_title_tta.setText("订单查询");
            id_rrv_order_inquiry.setVisibility(View.VISIBLE);
            // The list adapter is created only in order mode. Team mode never touches mAdapter or
            // the list actions.
            initConfigure();
            String mobile = intent.getStringExtra("mobile");
            // A non-empty "mobile" extra prefills the query and starts a search without any tap.
            if (!TextUtils.isEmpty(mobile)) {
                mMobile = mobile;
                // Keeps the keyboard hidden on entry, because the query is already supplied.
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                // Posting queues the first load on the list view's message queue, so it runs after
                // view setup finishes rather than during initView.
                id_rrv_order_inquiry.post(() -> {
                    id_rrv_order_inquiry.showSwipeRefresh();
                    isRefresh = true;
                    page = 1;
                    initHttpData();
                });
            }
        } else {
            SpannableString hint = new SpannableString("请输入手机号或昵称查询成员");  //new一个hint
            id_et_owner_search_phone.setHint(hint);
            id_tv_title_tta.setText("我的团队");
        }
    }

    /**
     * 我的团队
     */
    private void initInviteAgent() {
        // The lookup is sent only when a stored token is non-empty. Otherwise the tap does nothing
        // and shows no message.
        if (!TextUtils.isEmpty(SharedPreferencesUtil.getToken(this, true))) {
            HashMap<String, Object> params = new HashMap<>();
            if (!TextUtils.isEmpty(SharedPreferencesUtil.getToken(this, true))) {
                // A new client is built for each request, with the header from AppUtils and
                // caching off. The query travels in the URL, so params stays empty.
                Novate mNovate = new Novate.Builder(this)
                        .addParameters(params)
                        .baseUrl(RequestPath.SERVER_PATH_I)
                        .addHeader(AppUtils.getHeader(this))
                        .addCache(false)
                        .addLog(false)
                        .build();
                String url = "/api/api/agent/invite/agent/mobile?mobile=" + mMobile;
                mNovate.get(url, params, new BaseSubscriber<ResponseBody>(this) {
                    @Override
                    public void onError(com.tamic.novate.Throwable e) {
                        // On failure the label is reset, the empty state is shown and the result
                        // card is hidden.
                        LogUtils.e("--  搜索团队成员---onError" + e);
                        id_tv_search_result.setText("搜索结果：");
                        id_tv_search_result.setVisibility(View.VISIBLE);
                        id_fl_owner_no_data.setVisibility(View.VISIBLE);
                        id_ll_search_result.setVisibility(View.GONE);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String s = new String(responseBody.bytes());
                            LogUtils.e("--  搜索团队成员---onNext" + s);
                            // The card is made visible before parsing. If a key is missing partway
                            // through, the views already updated keep their new values and the
                            // rest keep the previous ones.
                            id_ll_search_result.setVisibility(View.VISIBLE);
                            id_tv_search_result.setVisibility(View.VISIBLE);
                            id_fl_owner_no_data.setVisibility(View.GONE);
                            JSONObject jsonObject = new JSONObject(s);

                            // getString throws if team_count is absent, which sends the whole
                            // response to the catch block.
                            team_count = jsonObject.getString("team_count");
                            id_tv_team_at.setText(Html.fromHtml("团队：<font color='#333333'>" + team_count + "人</font>"));
                            JSONObject inviteUser = jsonObject.optJSONObject("invite_user");
                            // Compares the inviter with the logged-in user. For example, if the
                            // current user id is "A" and invite_user.userId is "A", the result
                            // reads direct referral and the team link shows. If the inviter is
                            // "B", the superior row shows B's nickname and mobile and the result
                            // reads indirect referral.
                            if (inviteUser != null && inviteUser.length() > 0) {
                                String  u_id = inviteUser.getString("userId");
                                String nn = inviteUser.getString("nickname");
                                String mm = inviteUser.getString("mobile");
                                if(u_id.equals(SharedPreferencesUtil.getUserId(OwnerQueryActivity.this))){
                                    id_tv_retail_detail.setVisibility(View.GONE);
                                    id_ll_agent_team.setVisibility(View.VISIBLE);
                                    id_ll_search_superior.setVisibility(View.GONE);
                                    id_tv_search_result.setText("搜索结果：直接推荐");
                                }else{
                                    id_tv_retail_detail.setVisibility(View.VISIBLE);
                                    id_ll_agent_team.setVisibility(View.GONE);
                                    id_ll_search_superior.setVisibility(View.VISIBLE);
                                    id_tv_search_agent.setText(nn + "（" + mm + "）");
                                    id_tv_search_result.setText("搜索结果：间接推荐");
                                }
                            }

                            JSONObject aUser = jsonObject.optJSONObject("agent_user");
                            // Fills the card and caches the agent fields. With disk caching off,
                            // the avatar is fetched again each time, and the default head image
                            // shows until it loads.
                            if (aUser != null && aUser.length() > 0) {
                                userId = aUser.getString("userId");
                                nickname = aUser.getString("nickname");
                                avatar = aUser.getString("avatar");
                                String province = aUser.getString("province");
                                String city = aUser.getString("city");
                                String mobile = aUser.getString("mobile");
                                Glide.with(OwnerQueryActivity.this)
                                        .load(avatar)
                                        .apply(
                                                new RequestOptions()
                                                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                                                        .placeholder(R.mipmap.default_head_picture)
                                        )
                                        .into(id_riv_avatar_at);
                                id_tv_city_at.setText(Html.fromHtml("城市：<font color='#333333'>" + province + "-" + city + "</font>"));
                                id_tv_nickname_at.setText(nickname);
                                id_tv_phone_at.setText(Html.fromHtml("电话：<font color='#333333'>" + mobile + "</font>"));
                            }

                            JSONObject config_name = jsonObject.optJSONObject("agent_config_name");
                            // The agent level title is set only when present; otherwise the label
                            // keeps its previous text.
                            if (config_name != null && config_name.length() > 0) {
                                String title = config_name.getString("title");
                                id_tv_agent_name_at.setText(title);
                            }

                        } catch (IOException | JSONException e) {
                            // Parse and read errors are only printed, so the UI stays as it was
                            // set before the failure.
                            e.printStackTrace();

                        }
                    }
                });
            }
        }
    }

    /**
     * 刷新
     */
    private void initConfigure() {
        mAdapter = new IAmAgentAdapter(this);
        id_rrv_order_inquiry.setSwipeRefreshColors(-34258, -34258, -34258);
        LinearLayoutManager managerUse = new LinearLayoutManager(this);
        id_rrv_order_inquiry.setLayoutManager(managerUse);
        id_rrv_order_inquiry.setAdapter(mAdapter);

        // Pull to refresh always starts over at page 1 and replaces the rows.
        id_rrv_order_inquiry.setRefreshAction(() -> {
            this.isRefresh = true;
            page = 1;
            initHttpData();
        });
        id_rrv_order_inquiry.setLoadMoreAction(() -> {
            // More pages are fetched only while the last known page is beyond the current one.
            // Otherwise the list is marked as finished.
            if (this.countPage > this.page) {
                if (mAdapter != null) {
                    // The next page is derived from the number of rows already shown, assuming 20
                    // per page. With 40 rows, 40/20+1 = 3; with 45 rows, integer division also
                    // gives 3.
                    page = mAdapter.getItemCount() / 20 + 1;
                    this.isRefresh = false;
                    initHttpData();
                }
            } else {
                id_rrv_order_inquiry.showNoMore();
            }
        });
    }

    /**
     * 请求数据
     */
    private void initHttpData() {
        // Both entry points (search, refresh, load more and the automatic first load) reach the
        // order request through this single call.
        initAgentOrder();
    }

    /**
     * 代理订单
     */
    private void initAgentOrder() {
        // When offline, a toast is shown, the spinner is stopped and no request is sent.
        if (!NetStatusUtil.getStatus(this)) {
            ToastUtil.showCustomToast(this, R.string.net_focus_err, getResources().getColor(R.color.toast_color_error));
            if (id_rrv_order_inquiry != null) {
                id_rrv_order_inquiry.dismissSwipeRefresh();
            }
        } else {
            // Clears the result label, hides the empty state and shows the list before the request
            // goes out.
            id_tv_search_result.setText("搜索结果：");
            id_tv_search_result.setVisibility(View.VISIBLE);
            id_fl_owner_no_data.setVisibility(View.GONE);
            id_rrv_order_inquiry.setVisibility(View.VISIBLE);
            HashMap<String, Object> params = new HashMap<>();
            Novate mNovate = new Novate.Builder(this)
                    .addParameters(params)
                    .addCache(false)
                    .addLog(false)
                    .baseUrl(RequestPath.SERVER_PATH_I)
                    .addHeader(AppUtils.getHeader(this))
                    .build();
            // The page and query go in the URL together with type=0.
            mNovate.get("/api/api/order/oversell/me?page=" + page + "&mobile=" + mMobile + "&type=0",
                    params,
                    new BaseSubscriber<ResponseBody>(OwnerQueryActivity.this) {
                        @Override
                        public void onError(com.tamic.novate.Throwable e) {
                            // Any failure, even on a load-more request, clears every loaded row,
                            // shows the empty state and stops further paging.
                            LogUtils.e("--  代理订单---onError" + e);
                            mAdapter.clear();
                            id_rrv_order_inquiry.dismissSwipeRefresh();
                            id_fl_owner_no_data.setVisibility(View.VISIBLE);
                            id_rrv_order_inquiry.setVisibility(View.GONE);
                            id_rrv_order_inquiry.noMore();
                        }

                        @Override
                        public void onNext(ResponseBody responseBody) {
                            try {
                                String s = new String(responseBody.bytes());
                                LogUtils.e("--  代理订单---onNext" + s);
                                JSONObject jsonObject = new JSONObject(s);
                                JSONArray data = jsonObject.optJSONArray("data");
                                JSONObject meta = jsonObject.optJSONObject("meta");
                                // countPage changes only when a non-empty meta object arrives;
                                // otherwise it keeps its earlier value.
                                if (meta != null && meta.length() > 0) {
                                    countPage = meta.getInt("last_page");
                                }
                                // Each row needs every listed key plus a nested user object. A
                                // missing one throws into the catch, so nothing from that page is
                                // added.
                                if (data != null && data.length() > 0) {
                                    mDatas = new ArrayList<>();
                                    id_fl_owner_no_data.setVisibility(View.GONE);
                                    id_rrv_order_inquiry.setVisibility(View.VISIBLE);
                                    for (int i = 0; i < data.length(); ++i) {
                                        JSONObject object = data.getJSONObject(i);
                                        IAmAgent dataOrder = new IAmAgent();
                                        dataOrder.setOrder_sn(object.getString("order_sn"));
                                        dataOrder.setGoods_name(object.getString("goods_name"));
                                        dataOrder.setPrice(object.getString("price"));
                                        dataOrder.setTrue_price(object.getString("true_price"));
                                        dataOrder.setBuy_num(object.getString("buy_num"));
                                        dataOrder.setCreated_at(object.getString("created_at"));
                                        JSONObject user = object.getJSONObject("user");
                                        dataOrder.setNick_name(user.getString("nickname"));
                                        dataOrder.setMobile(user.getString("mobile"));
                                        mDatas.add(dataOrder);
                                    }
                                    // A refresh replaces the rows and stops the spinner; a load
                                    // more appends the page after the existing rows.
                                    if (isRefresh) {
                                        mAdapter.clear();
                                        mAdapter.addAll(mDatas);
                                        id_rrv_order_inquiry.dismissSwipeRefresh();
                                    } else {
                                        mAdapter.addAll(mDatas);
                                    }
                                } else {
                                    // An empty or absent data array, even on a later page, clears
                                    // the whole list, shows the empty state and marks paging as
                                    // finished.
                                    mAdapter.clear();
                                    id_rrv_order_inquiry.dismissSwipeRefresh();
                                    id_fl_owner_no_data.setVisibility(View.VISIBLE);
                                    id_rrv_order_inquiry.setVisibility(View.GONE);
                                    id_rrv_order_inquiry.noMore();
                                }
                            } catch (IOException | JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }
}
