/*
 * Shows an agent's superior and a paged list of subordinates for the mechanism_id passed in the
 * launching Intent. initView inflates a header view for the superior, reads the id, then wires a
 * RefreshRecyclerView. Its refresh, load-more and first-post actions each set page and isRefresh
 * before calling initHttpData. Each request fetches one page; the response fills the header with
 * the superior and the total count, then either replaces the adapter rows on refresh or appends
 * them on load-more. page, countPage and isRefresh are shared between the scroll callbacks and the
 * network callback, so each request reads the values set just before it.
 */
package com.galvotia.view.personal;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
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
import com.galvotia.util.view.RoundImageView;
import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.Action;
import com.galvotia.view.personal.adapter.AgentSuperiorSubordinateAdapter;
import com.galvotia.view.personal.bean.AgentSuperiorSubordinate;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @describe 上下级
 */
public class AgentSuperiorSubordinateActivity extends BaseActivity {

    /**
     * Bound through AgentSuperiorSubordinateActivity_ViewBinding, which also routes clicks on this
     * button to initBack.
     */
    @BindView(R.id.id_ib_back_ass)
    ImageButton id_ib_back_ass;
    @BindView(R.id.id_rrl_superior_subordinate_ass)
    RefreshRecyclerView id_rrl_superior_subordinate_ass;
    /**
     * Made visible when a refresh returns no subordinates, and hidden again as soon as a page has
     * rows.
     */
    @BindView(R.id.id_utils_blank_page)
    View id_utils_blank_page;

    /* 上级  */
    private View mAgentSuperiorView;// 上级 - 顶部item
    /**
     * Header children are looked up by hand in initLayout because the header is inflated
     * separately from the bound layout.
     */
    private RoundImageView id_riv_superior_avatar_as;
    private TextView id_tv_superior_nickname_as;
    private TextView id_tv_superior_mobile_as;
    private TextView id_tv_superior_count_as;// 上下级的总数

    /**
     * Rebuilt on each response, so it holds only the rows of the latest page, not the whole list.
     */
    private List<AgentSuperiorSubordinate> mDatas;
    private AgentSuperiorSubordinateAdapter mAdapter;
    /**
     * Read once from the Intent in initData and appended as is to every request URL.
     */
    private String mechanism_id;
    private Intent intent;
    /**
     * One-based page index sent with each request; reset to 1 on refresh and recomputed from the
     * adapter size on load-more.
     */
    private int page = 1;
    /**
     * Set from pageCount in each response; it stays 0 until the first response arrives.
     */
    private int countPage;// 总页数
    /**
     * Read in onNext to choose between replacing the adapter rows (true) and appending to them
     * (false).
     */
    private boolean isRefresh;// 是否刷新，还是加载更多数据


    @Override
    public int getLayoutId() {
        return R.layout.activity_agent_superior_subordinate;
    }

    /**
     * Order matters: initConfigure passes mechanism_id to the adapter and sets the header, so
     * initLayout and initData must run before it.
     */
    @Override
    public void initView() {
        // 1、初始化布局
        initLayout();
        // 2、初始化数据
        initData();
        // 3、初始化配置
        initConfigure();
    }

    private void initData() {
        intent = getIntent();
        mechanism_id = intent.getStringExtra("mechanism_id");
    }

    /**
     * @describe 初始化布局
     */
    private void initLayout() {

        /* 上级 */
        mAgentSuperiorView = LayoutInflater.from(this).inflate(R.layout.item_agent_superior, null);
        id_riv_superior_avatar_as = mAgentSuperiorView.findViewById(R.id.id_riv_superior_avatar_as);
        id_tv_superior_nickname_as = mAgentSuperiorView.findViewById(R.id.id_tv_superior_nickname_as);
        id_tv_superior_mobile_as = mAgentSuperiorView.findViewById(R.id.id_tv_superior_mobile_as);
        id_tv_superior_count_as = mAgentSuperiorView.findViewById(R.id.id_tv_superior_count_as);
    }

    /**
     * Builds the adapter with the header view and registers three entry points that all end in
     * initHttpData.
     */
    private void initConfigure() {

        mAdapter = new AgentSuperiorSubordinateAdapter(this, mechanism_id);
        // The header is set before the adapter is attached to the list.
        mAdapter.setHeader(mAgentSuperiorView);

        // 适配器初始化
        id_rrl_superior_subordinate_ass.setSwipeRefreshColors(0xffFF7A2E, 0xffFF7A2E, 0xffFF7A2E);
        id_rrl_superior_subordinate_ass.setLayoutManager(new LinearLayoutManager(this));
        id_rrl_superior_subordinate_ass.setAdapter(mAdapter);

        // 滑动刷新，把page初始化为1
        id_rrl_superior_subordinate_ass.setRefreshAction(new Action() {
            @Override
            public void onAction() {
                LogUtils.e("LIJIE", "setRefreshAction");
                isRefresh = true;
                // A refresh always restarts at page 1, so onNext replaces the rows instead of
                // appending to them.
                page = 1;
                initHttpData();
            }
        });

        // 加载更多
        id_rrl_superior_subordinate_ass.setLoadMoreAction(new Action() {
            @Override
            public void onAction() {
                LogUtils.e("LIJIE", "setLoadMoreAction");
                // Another page is requested only while the server's page count is ahead of the
                // current page: countPage 3 with page 1 loads, while countPage 1 with page 1 shows
                // no more. Before the first response countPage is 0, so load-more stops there.
                if (countPage > page) {
                    // The next page is derived from the rows held, at 20 per page: with
                    // getItemCount() returning 40, page becomes 40 / 20 + 1 = 3.
                    if (mAdapter != null) {
                        // 加1页
                        page = (mAdapter.getItemCount() / 20) + 1;
                        isRefresh = false;
                        initHttpData();
                    }
                } else {
                    // 没有更多数据了
                    id_rrl_superior_subordinate_ass.showNoMore();
                }
            }
        });

        // 初始化刷新状态
        id_rrl_superior_subordinate_ass.post(new Runnable() {
            @Override
            public void run() {
                LogUtils.e("LIJIE", "post");
                // The first load runs from a posted Runnable so the spinner is shown on the
                // attached list while page 1 is fetched.
                id_rrl_superior_subordinate_ass.showSwipeRefresh();
                isRefresh = true;
                page = 1;
                initHttpData();
            }
        });
    }

    /**
     * @describe 初始化数据
     */
    private void initHttpData() {

        // 上下级，上级
        initSuperiorSubordinate();

    }

    /**
     * Bound to the back button; it behaves like the system back key.
     */
    @OnClick({R.id.id_ib_back_ass})
    public void initBack() {
        onBackPressed();
    }
    /**
     * @describe 我的上下级
     */
    private void initSuperiorSubordinate() {

        // Without a network the spinner is dismissed and no request is made, so the list keeps
        // whatever it already shows.
        if (!NetStatusUtil.getStatus(this)) {
            if(null != id_rrl_superior_subordinate_ass) {
                id_rrl_superior_subordinate_ass.dismissSwipeRefresh();
            }
            return;
        }

        Map<String, Object> parameters = new HashMap<>();
        String token = SharedPreferencesUtil.getToken(this, true);
        // When the token is empty no request is sent and the spinner is left as it is.
        if (!TextUtils.isEmpty(token)) {

            // A new client is built for every request, with caching and logging off and headers
            // from AppUtils; parameters stays empty because the query is in the path.
            Novate novate = new Novate.Builder(this)
                    .addParameters(parameters)
                    .baseUrl(RequestPath.SERVER_PATH)
                    .addHeader(AppUtils.getHeader(this))
                    .addCache(false)
                    .addLog(false)
                    .build();
            // 我的/上下级
            novate.get("/v1/ucentor/agents/superior?mechanism_id=" + mechanism_id + "&page=" + page, parameters, new BaseSubscriber<ResponseBody>(this) {
                @Override
                public void onError(com.tamic.novate.Throwable e) {
                    // Errors are only logged; the spinner and list state are not changed here.
                    LogUtils.e("--  我的上下级---onError" + e);
                }

                @Override
                public void onNext(ResponseBody responseBody) {
                    try {
                        // Reads the whole body into a String using the platform default charset.
                        String response = new String(responseBody.bytes());
                        LogUtils.e("--  我的上下级---onNext" + response);
                        JSONObject rootJsonObject = new JSONObject(response);
                        // A JSON error anywhere below aborts the rest of the handler and is only
                        // printed, so fields already set stay and later ones keep their old
                        // values.
                        mDatas = new ArrayList<>();
                        JSONObject object = rootJsonObject.getJSONObject("data");
                        countPage = object.getInt("pageCount");

                        // 总个数
                        String count = object.getString("count");
                        id_tv_superior_count_as.setText("（" + count + "）");

                        JSONArray array = object.getJSONArray("item");

                        // father_info may be absent, an empty JSON array, or an object; the first
                        // two both show the no-superior state.
                        if(object.has("father_info")){// 先判断是否有上级，再来判断是否有上下级关系

                            String fatherInfo = object.getString("father_info");
                            // getString returns an array value as its text, so "[]" is matched
                            // before getJSONObject, which would throw on an array.
                            if(!fatherInfo.equals("[]")){
                                // 上级
                                JSONObject jsonObjectSuperior = object.getJSONObject("father_info");
                                String nickname = jsonObjectSuperior.getString("nickname");
                                String avatar = jsonObjectSuperior.getString("avatar");
                                String mobile = jsonObjectSuperior.getString("mobile");

                                id_tv_superior_mobile_as.setVisibility(View.VISIBLE);
                                id_riv_superior_avatar_as.setVisibility(View.VISIBLE);
                                id_tv_superior_nickname_as.setTextColor(getResources().getColor(R.color.black));

                                id_tv_superior_nickname_as.setText(nickname);
                                id_tv_superior_mobile_as.setText(mobile);
                                if(TextUtils.isEmpty(avatar)){
                                    id_riv_superior_avatar_as.setImageResource(R.mipmap.default_head_picture);
                                }else{
                                    // Loads the avatar resized to 60 by 60 without disk caching.
                                    Glide.with(AgentSuperiorSubordinateActivity.this).load(avatar).apply(new RequestOptions().
                                            diskCacheStrategy(DiskCacheStrategy.NONE).override(60,60)).into(id_riv_superior_avatar_as);
                                }

                            }else {
                                // No superior: placeholder text in grey, with mobile and avatar
                                // hidden; the same settings are repeated below for an absent key.
                                id_tv_superior_nickname_as.setText("您没有上级");
                                id_tv_superior_nickname_as.setTextColor(getResources().getColor(R.color.gray999999));
                                id_tv_superior_mobile_as.setVisibility(View.GONE);
                                id_riv_superior_avatar_as.setVisibility(View.GONE);
                            }

                        }else{
                            id_tv_superior_nickname_as.setText("您没有上级");
                            id_tv_superior_nickname_as.setTextColor(getResources().getColor(R.color.gray999999));
                            id_tv_superior_mobile_as.setVisibility(View.GONE);
                            id_riv_superior_avatar_as.setVisibility(View.GONE);
                        }

                        // 下级
                        if (array == null || array.length() <= 0) {

                            // An empty item array clears old rows and shows the blank page on
                            // refresh; on load-more the rows already shown stay.
                            if (isRefresh) {
                                mAdapter.clear();// 没有数据  也要清除数据
                                id_utils_blank_page.setVisibility(View.VISIBLE);
                            }
                            // noMore and dismissSwipeRefresh run on an empty page in both refresh
                            // and load-more modes.
                            id_rrl_superior_subordinate_ass.noMore();
                            id_rrl_superior_subordinate_ass.dismissSwipeRefresh();

                        } else {

                            // A non-empty page always hides the blank page and shows the list,
                            // undoing the state left by an empty refresh.
                            id_utils_blank_page.setVisibility(View.GONE);
                            id_rrl_superior_subordinate_ass.setVisibility(View.VISIBLE);

                            for (int i = 0; i < array.length(); i++) {
                                JSONObject jsonObject = array.getJSONObject(i);
                                AgentSuperiorSubordinate item = new AgentSuperiorSubordinate();
                                // Every field is read with getString, so one missing key throws
                                // and none of this page's rows are added.
                                item.setId(jsonObject.getString("id"));
                                item.setNickname(jsonObject.getString("nickname"));
                                item.setMobile(jsonObject.getString("mobile"));
                                item.setAvatar(jsonObject.getString("avatar"));
                                item.setJunior_uid(jsonObject.getString("junior_uid"));
                                item.setAgent_name(jsonObject.getString("agent_name"));
                                mDatas.add(item);
                            }
                            // Refresh replaces all rows with this page and stops the spinner;
                            // load-more appends, so a second page of 20 rows after 20 existing
                            // ones gives 40.
                            if (isRefresh) {
                                mAdapter.clear();
                                mAdapter.addAll(mDatas);
                                id_rrl_superior_subordinate_ass.dismissSwipeRefresh();
                            } else {
                                mAdapter.addAll(mDatas);
                            }
                        }

                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                    }

                }
            });

        }
    }

}
