/*
 * Shows a paged ranking list for one task, with a header card for the current user's own standing
 * and a thin footer strip. initView inflates the header, reads task_id and loads the saved avatar,
 * then initConfigure wires the adapter and the refresh and load-more actions and posts a first
 * refresh. Each action sets page and isRefresh, then initHttpData checks the network and
 * initMyRanking fetches that page. The response fills the header from "myself" and replaces or
 * appends the rows. The fields page, countPage and isRefresh are shared between the actions and
 * the response callback, so they must be set before each request.
 */
package com.galvotia.view.personal;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.galvotia.R;
import com.galvotia.base.BaseActivity;
import com.galvotia.https.RequestPath;
import com.galvotia.util.AppUtils;
import com.galvotia.util.DensityUtil;
import com.galvotia.util.LogUtils;
import com.galvotia.util.NetStatusUtil;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.view.RoundImageView;
import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;
import com.galvotia.view.find.adapter.TaskRankingAdapter;
import com.galvotia.view.find.bean.TaskTeam;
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
 * 我的作业排行榜
 */
public class MyTaskRankingListActivity extends BaseActivity {

    /**
     * Assigned by the binding class's constructor, so it is null until binding has run and again
     * after unbind.
     */
    @BindView(R.id.id_rrv_task_ranking_mtrl)
    RefreshRecyclerView id_rrv_task_ranking_mtrl;
    private TaskRankingAdapter mAdapter;
    private View id_utils_blank_page;

    /**
     * Inflated in initView and passed to the adapter as its header; the blank page and the header
     * text views are found inside it, so they exist only after initView.
     */
    private View mTaskTeamRankingView;
    private RoundImageView id_tv_avatar_trt;
    private TextView id_tv_nickname_trt;
    private TextView id_tv_task_num_trt;
    private TextView id_tv_ranking_trt;

    /**
     * 1-based page sent in the query string; every refresh resets it to 1.
     */
    private int page = 1;
    /**
     * Total pages from the latest response's "pageCount"; load-more compares page against it.
     */
    private int countPage;
    /**
     * True when the next response should replace the rows, false when it should append them.
     */
    private boolean isRefresh;
    /**
     * Recreated on every response and holds only that page's rows.
     */
    private List<TaskTeam> mDatas;

    private String task_id;
    private TextView id_tv_reach_the_standard;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_task_ranking_list;
    }

    @OnClick(R.id.id_ib_back_mtrl)
    public void initBack() {
        onBackPressed();
    }

    @Override
    public void initView() {
        // Inflated with a null parent, so no parent layout params apply at this point.
        mTaskTeamRankingView = LayoutInflater.from(MyTaskRankingListActivity.this).inflate(R.layout.item_task_ranking_top, null);
        id_utils_blank_page = mTaskTeamRankingView.findViewById(R.id.id_utils_blank_page);

        id_tv_reach_the_standard = mTaskTeamRankingView.findViewById(R.id.id_tv_reach_the_standard);
        id_tv_avatar_trt = mTaskTeamRankingView.findViewById(R.id.id_tv_avatar_trt);
        id_tv_nickname_trt = mTaskTeamRankingView.findViewById(R.id.id_tv_nickname_trt);
        id_tv_task_num_trt = mTaskTeamRankingView.findViewById(R.id.id_tv_task_num_trt);
        id_tv_ranking_trt = mTaskTeamRankingView.findViewById(R.id.id_tv_ranking_trt);

        // Order matters: initIntent loads into id_tv_avatar_trt found above, and initConfigure
        // hands mTaskTeamRankingView to the adapter.
        initIntent();
        initConfigure();
    }

    private void initIntent() {
        // Read once here and reused in the path of every request.
        task_id = getIntent().getStringExtra("task_id");

        // The avatar is the locally stored one, loaded at 80x80; nickname and ranking come later
        // from the server.
        Glide.with(MyTaskRankingListActivity.this)
                .load(SharedPreferencesUtil.getAvatar(MyTaskRankingListActivity.this))
                .apply(new RequestOptions().override(80, 80))
                .into(id_tv_avatar_trt);
    }

    private void initConfigure() {
        // ---------------------------- 添加空白 footer ----------------------------
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(MyTaskRankingListActivity.this, 15.0F));
        // Footer strip whose height is 15dp converted to pixels by DensityUtil.
        LinearLayout bottomLayout = new LinearLayout(MyTaskRankingListActivity.this);
        bottomLayout.setLayoutParams(layoutParams);
        bottomLayout.setBackgroundResource(R.drawable.task_team_footer_bg_shape);

        // --- 创建适配器 ---
        mAdapter = new TaskRankingAdapter(MyTaskRankingListActivity.this);
        mAdapter.setHeader(mTaskTeamRankingView);
        mAdapter.setFooter(bottomLayout);

        // ---------------------------- 下拉刷新 ----------------------------
        id_rrv_task_ranking_mtrl.setSwipeRefreshColors(0xffff7a2e, 0xffff7a2e, 0xffff7a2e);
        id_rrv_task_ranking_mtrl.setLayoutManager(new LinearLayoutManager(MyTaskRankingListActivity.this));
        id_rrv_task_ranking_mtrl.setAdapter(mAdapter);

        // ---------------------------- 设置下拉刷新操作 ----------------------------
        id_rrv_task_ranking_mtrl.setRefreshAction(() -> {
            LogUtils.e("DEVLOG", "setRefreshAction");
            isRefresh = true;
            page = 1;
            initHttpData();
        });

        // ---------------------------- 设置上拉加载操作 ----------------------------
        id_rrv_task_ranking_mtrl.setLoadMoreAction(() -> {
            LogUtils.e("DEVLOG", "setLoadMoreAction");
            // Example: countPage 3 and page 1 loads more; once page reaches 3, showNoMore runs
            // instead.
            if (countPage > page) {
                if (mAdapter != null) {
                    // Next page derived from the item count at 20 rows per page, e.g. 40 items
                    // gives 40 / 20 + 1 = 3.
                    page = (mAdapter.getItemCount() / 20) + 1;
                    isRefresh = false;
                    initHttpData();
                }
            } else {
                // 没有更多数据
                id_rrv_task_ranking_mtrl.showNoMore();
            }
        });

        // ---------------------------- 每次进来页面就刷新数据 ----------------------------
        id_rrv_task_ranking_mtrl.post(() -> {
            LogUtils.e("DEVLOG", "post");
            // Posted so the first load runs after initView returns, with the swipe indicator shown
            // before the request starts.
            id_rrv_task_ranking_mtrl.showSwipeRefresh();
            isRefresh = true;
            page = 1;
            initHttpData();
        });
    }

    private void initHttpData() {
        // Without network, the blank page is shown. id_utils_blank_page lives inside the header
        // view, which is itself inside the list, so the list stays visible.
        if (!NetStatusUtil.isNetworkAvailable(MyTaskRankingListActivity.this)) {
            // 没网
            if (id_rrv_task_ranking_mtrl != null) {
                id_rrv_task_ranking_mtrl.setVisibility(View.VISIBLE);
                // No request is made offline, so the spinner must be dismissed here; no callback
                // will do it.
                id_rrv_task_ranking_mtrl.dismissSwipeRefresh();
            }
            id_utils_blank_page.setVisibility(View.VISIBLE);
        } else {
            // 有网
            id_rrv_task_ranking_mtrl.setVisibility(View.VISIBLE);
            id_utils_blank_page.setVisibility(View.GONE);

            // Single request path for both refresh and load-more; the mode comes from isRefresh.
            initMyRanking();
        }
    }

    // ---------------------------- 获取我的作业排名信息 ----------------------------
    private void initMyRanking() {
        // Empty map; all request data is carried in the URL.
        Map<String, Object> parameters = new HashMap<>();
        Novate novate = new Novate.Builder(MyTaskRankingListActivity.this)
                .addParameters(parameters)
                .addCookie(false)
                .addCache(false)
                .baseUrl(RequestPath.SERVER_PATH)
                .addHeader(AppUtils.getHeader(MyTaskRankingListActivity.this))
                .build();

        // For example, task_id "12" and page 2 give
        // "/v1/ucentor/task-submitteds/my-ranking/12?page=2".
        novate.get("/v1/ucentor/task-submitteds/my-ranking/" + task_id + "?page=" + page, parameters, new BaseSubscriber<ResponseBody>(MyTaskRankingListActivity.this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("--  我的作业 排行榜---onError" + e);
                // Only the spinner is dismissed; rows, header and page keep their previous values.
                id_rrv_task_ranking_mtrl.dismissSwipeRefresh();
            }

            @Override
            public void onNext(ResponseBody response) {
                try {
                    // Decoded with the platform default charset.
                    String result = new String(response.bytes());
                    LogUtils.e("--  我的作业 排行榜---onNext" + result);

                    JSONObject jsonObject = new JSONObject(result);
                    mDatas = new ArrayList<>();

                    JSONObject data = jsonObject.getJSONObject("data");
                    // If "data" or "pageCount" is missing, getJSONObject or getInt throws, and the
                    // catch below only prints the trace, leaving the list and spinner as they
                    // were.
                    countPage = data.getInt("pageCount");

                    // optJSONObject gives null when "myself" is absent, and the header then keeps
                    // earlier values; a missing key inside it makes getString throw and aborts the
                    // whole parse, rows included.
                    JSONObject myself = data.optJSONObject("myself");
                    if (myself != null) {
                        String nickname = myself.getString("nickname");
                        String num = myself.getString("num");
                        String ranking = myself.getString("ranking");
                        String suffice = myself.getString("suffice");
                        id_tv_nickname_trt.setText(nickname);
                        id_tv_task_num_trt.setText("优质作业 " + num + " 份");
                        id_tv_ranking_trt.setText("排名" + ranking);
                        // Any value other than "0" is shown as reached.
                        if (suffice.equals("0")) {
                            id_tv_reach_the_standard.setText("未达标");
                        } else {
                            id_tv_reach_the_standard.setText("已达标");
                        }
                    }

                    JSONArray jsonArray = data.optJSONArray("item");
                    // A missing or empty "item" array is treated as no data.
                    if (jsonArray != null && jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject arrayObject = jsonArray.getJSONObject(i);
                            TaskTeam taskTeam = new TaskTeam();
                            taskTeam.setExcellent_task_num(arrayObject.getString("excellent_task_num"));

                            // "member" is optional; without it the row keeps TaskTeam's default
                            // uid, avatar and nickname.
                            JSONObject member = arrayObject.optJSONObject("member");
                            if (member != null) {
                                taskTeam.setUid(member.getString("id"));
                                taskTeam.setAvatar(member.getString("avatar"));
                                taskTeam.setNickname(member.getString("nickname"));
                            }

                            mDatas.add(taskTeam);
                        }

                        // isRefresh was set by whichever action started this request.
                        if (isRefresh) {
                            // 为刷新
                            mAdapter.clear();
                            mAdapter.addAll(mDatas);
                            id_rrv_task_ranking_mtrl.dismissSwipeRefresh();
                        } else {
                            // 为加载
                            mAdapter.addAll(mDatas);
                        }
                    } else {
                        // 没数据
                        mAdapter.clear();
                        // This branch also runs for load-more, so an empty later page also clears
                        // the rows already shown.
                        id_rrv_task_ranking_mtrl.noMore();
                        id_rrv_task_ranking_mtrl.dismissSwipeRefresh();
                    }

                } catch (IOException | JSONException e) {
                    // Parse and read failures are only printed; the spinner is not dismissed on
                    // this path.
                    e.printStackTrace();
                }
            }
        });
    }
}
