/*
 * Lists gold advisors in a pull-to-refresh RecyclerView, loaded in pages of 20 from the helper
 * user-list endpoint. The first load and each pull-down reset page to 1 and replace the adapter's
 * contents. Load-more works out the next page from the adapter's item count and appends the
 * results, but only while the server's last_page is above the current page. The serving_num query
 * value is the size of AppUtils.agentHelpUsersUid, read once in initView. initHelpConfirmationList
 * fetches a reward ratio and then opens HelpConfirmationListActivity with the given admin id and
 * that ratio.
 */
package com.galvotia.view.personal;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvotia.R;
import com.galvotia.base.BaseActivity;
import com.galvotia.https.RequestPath;
import com.galvotia.model.MyBaseSubscriber;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.NetStatusUtil;
import com.galvotia.util.ToastUtil;
import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;
import com.galvotia.view.personal.adapter.GoldAdvisorListAdapter;
import com.galvotia.view.personal.bean.GoldAdvisorList;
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
 * 金牌客服列表
 *
 */

public class GoldAdvisorListActivity extends BaseActivity {
    @BindView(R.id.id_rrl_gold_advisor_list)
    RefreshRecyclerView id_rrl_gold_advisor_list;
    @BindView(R.id.id_utils_blank_page)
    View id_utils_blank_page;

    /**
     * Created in initConfigure before the first request, which the callbacks rely on.
     */
    private GoldAdvisorListAdapter mAdapter;

    private List<GoldAdvisorList> mData;

    /**
     * The server's last_page value. It is 0 until the first response arrives, so a load-more
     * before then only shows "no more" (0 > 1 is false).
     */
    private int countPage;

    /**
     * 1-based page number that is sent with the next request.
     */
    private int page = 1;
    private int limit = 20;

    /**
     * Read only in initView, so later changes to agentHelpUsersUid are not sent until initView
     * runs again.
     */
    private int serving_num;

    /**
     * Set just before each request; onNext uses it to choose between replacing and appending the
     * adapter rows.
     */
    private boolean isRefresh;

    // Back, go to last activity
    @OnClick(R.id.id_ib_back_gal)
    public void initBack() {
        onBackPressed();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_gold_advisor_list;
    }

    @Override
    public void initView() {
        serving_num = AppUtils.agentHelpUsersUid.size();
        initConfigure();
    }

    private void initConfigure() {
        mAdapter = new GoldAdvisorListAdapter(this);
        // All three spinner colors use the same value.
        id_rrl_gold_advisor_list.setSwipeRefreshColors(0xffff7a2e, 0xffff7a2e, 0xffff7a2e);
        id_rrl_gold_advisor_list.setLayoutManager(new LinearLayoutManager(this));
        id_rrl_gold_advisor_list.setAdapter(mAdapter);

        // 下拉刷新
        id_rrl_gold_advisor_list.setRefreshAction(() -> {
            isRefresh = true;
            page = 1;
            initHttpData();
        });

        // 上滑加载更多
        id_rrl_gold_advisor_list.setLoadMoreAction(() -> {
            // More pages are requested only while the last page reported by the server is above
            // the current page.
            if (countPage > page) {
                if (mAdapter != null) {
                    // Integer division by the page size; for example, 40 items give 40 / 20 + 1 =
                    // 3.
                    page = mAdapter.getItemCount() / limit + 1;
                    isRefresh = false;

                    initHttpData();
                }
            } else {
                id_rrl_gold_advisor_list.showNoMore();
            }
        });

        // 进入页面，立即刷新
        id_rrl_gold_advisor_list.post(() -> {
            id_rrl_gold_advisor_list.showSwipeRefresh();
            isRefresh = true;
            page = 1;
            initHttpData();
        });

    }


    /*
     * ****************************
     * 接口请求
     * ****************************
     */
    private void initHttpData() {
        initHelperUserList();   // 金牌客服列表
    }

    // 金牌客服列表
    private void initHelperUserList() {
        // With no network the refresh spinner is dismissed and no request is made.
        if (!NetStatusUtil.getStatus(GoldAdvisorListActivity.this)) {
            id_rrl_gold_advisor_list.dismissSwipeRefresh();
            return;
        }

        // Left empty; all parameters travel in the URL string.
        HashMap<String, Object> parm = new HashMap<>();

        Novate novate = new Novate.Builder(GoldAdvisorListActivity.this)
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addHeader(AppUtils.getHeader(GoldAdvisorListActivity.this))
                .addCache(false)
                .addLog(false)
                .build();
        // For example, the first page requests user-list?limit=20&serving_num=N&page=1, where N is
        // serving_num.
        novate.get("/api/api/agent/helper/user-list?limit=" + limit + "&serving_num=" + serving_num + "&page=" + page, parm, new BaseSubscriber<ResponseBody>(GoldAdvisorListActivity.this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("APPLOG", "onError－－－");

                // The spinner is dismissed on any error.
                id_rrl_gold_advisor_list.dismissSwipeRefresh();
                // Only a 404 clears the list and shows the blank page. Other errors show a toast
                // and keep the current rows as they were.
                if (e.getCode() == 404) {
                    mAdapter.clear();
                    // Marks the list as having no further pages after it has been emptied.
                    id_rrl_gold_advisor_list.noMore();

                    id_utils_blank_page.setVisibility(View.VISIBLE);
                } else {
                    ToastUtil.showCustomToast(GoldAdvisorListActivity.this, R.string.net_focus_err, getResources().getColor(R.color.toast_color_error));
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String string = new String(responseBody.bytes());
                    LogUtils.e("APPLOG", " 金牌客服列表－－－" + string);

                    // getJSONObject and getInt throw if a key is missing; the catch below then
                    // leaves the list unchanged.
                    JSONObject data = new JSONObject(string).getJSONObject("data");
                    // Updated on every response, so the load-more check uses the latest value.
                    countPage = data.getInt("last_page");

                    // Holds only this response's rows, which are then added to the adapter.
                    mData = new ArrayList<>();
                    JSONArray array2 = data.getJSONArray("data");
                    if (array2.length() > 0) {
                        id_utils_blank_page.setVisibility(View.GONE);
                        id_rrl_gold_advisor_list.setVisibility(View.VISIBLE);

                        for (int i = 0; i < array2.length(); i++) {
                            JSONObject object = array2.getJSONObject(i);

                            GoldAdvisorList gal = new GoldAdvisorList();

                            gal.setTrue_name(object.getString("true_name"));    // 用户名

                            gal.setAdmin_id(object.getString("admin_id"));      // 用户id

                            gal.setAvatar(object.getString("avatar"));          // 用户头像

                            gal.setDesc(object.getString("desc"));              // 描述

                            // A missing key or a non-numeric work_status throws and drops the
                            // whole page.
                            gal.setWork_status(object.getInt("work_status"));               // 状态

                            gal.setWork_status_desc(object.getString("work_status_desc"));  // 状态描述

                            gal.setServiced(object.getString("serviced"));      // 已服务客户数

                            mData.add(gal);
                        }

                        // Refresh the data
                        if (isRefresh) {
                            mAdapter.clear();
                            mAdapter.addAll(mData);
                            id_rrl_gold_advisor_list.dismissSwipeRefresh();
                        } else {
                            // Loading more data
                            mAdapter.addAll(mData);
                        }
                    } else {
                        // An empty page clears the list, marks it as having no more pages and
                        // shows the blank page.
                        mAdapter.clear();
                        id_rrl_gold_advisor_list.noMore();
                        id_rrl_gold_advisor_list.dismissSwipeRefresh();

                        id_utils_blank_page.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException | IOException e) {
                    // Read and JSON errors only print a stack trace.
                    e.printStackTrace();
                }
            }
        });
    }

    // 获取求助奖励比例后进入求助确认列表
    public void initHelpConfirmationList(final String admin_id) {
        // Unlike the list load, this path shows a network-error toast when there is no network.
        if (!NetStatusUtil.getStatus(GoldAdvisorListActivity.this)) {
            ToastUtil.showCustomToast(this, R.string.net_focus_err, getResources().getColor(R.color.toast_color_error));
            return;
        }

        HashMap<String, Object> parm = new HashMap<>();

        Novate novate = new Novate.Builder(GoldAdvisorListActivity.this)
                .addParameters(parm)
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addHeader(AppUtils.getHeader(GoldAdvisorListActivity.this))
                .addCache(false)
                .addLog(false)
                .build();
        novate.get("/api/api/agent/helper/config", parm, new MyBaseSubscriber<ResponseBody>(GoldAdvisorListActivity.this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                // Errors are only logged; no toast is shown and no screen is opened.
                LogUtils.e("--  什么是求助成交---onError" + e);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String string = new String(responseBody.bytes());
                    LogUtils.e("--  什么是求助成交---onNext" + string);

                    JSONObject data = new JSONObject(string).optJSONObject("data");
                    // The next screen opens only when "data" is present; a missing reward_ratio
                    // throws and is caught below.
                    if (data != null) {
                        int reward_ratio = data.getInt("reward_ratio");
                        Intent intent = new Intent(GoldAdvisorListActivity.this, HelpConfirmationListActivity.class);
                        // The caller's admin id is passed through to the next screen unchanged.
                        intent.putExtra("admin_id", admin_id);
                        intent.putExtra("reward_ratio", reward_ratio);
                        startActivity(intent);
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
