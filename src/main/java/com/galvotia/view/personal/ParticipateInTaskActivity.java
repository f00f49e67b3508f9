/*
 * Shows the tasks the user takes part in as a paged list, with pull-to-refresh and load-more.
 * initView wires the list and posts a first load, and every load goes through initTaskJoin, which
 * requests one page for the stored group id. The shared fields isRefresh and page choose which
 * page is asked for and whether the reply replaces or extends the list. countPage, taken from the
 * last reply, decides whether load-more asks again.
 */
package com.galvotia.view.personal;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galvotia.R;
import com.galvotia.base.BaseActivity;
import com.galvotia.https.RequestPath;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.NetStatusUtil;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;
import com.galvotia.view.personal.adapter.ParticipateInTaskAdapter;
import com.galvotia.view.personal.bean.ParticipateInTask;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 参加的课程: the tasks I take part in, a page at a time, opened from the personal area's tile; a
 * task opens itself, its ranking, record and certificate as ParticipateInTaskAdapter does.
 */
public class ParticipateInTaskActivity extends BaseActivity {

    private RefreshRecyclerView id_rrv_participate_pit;
    private View id_utils_blank_page_pit;

    private ParticipateInTaskAdapter mAdapter;
    private boolean isRefresh;// 判断是否刷新
    private int countPage;// 总页数
    /**
     * Page number sent with the next request, starting at 1; refresh resets it and load-more
     * recomputes it from the rows already held.
     */
    private int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_participate_in_task;
    }

    @Override
    public void initView() {
        findViewById(R.id.ib_back_pit).setOnClickListener(v -> finish());
        id_rrv_participate_pit = findViewById(R.id.id_rrv_participate_pit);
        id_utils_blank_page_pit = findViewById(R.id.id_utils_blank_page_pit);

        mAdapter = new ParticipateInTaskAdapter(this);
        // The same color is passed for all three refresh colors, so the spinner shows a single
        // color.
        id_rrv_participate_pit.setSwipeRefreshColors(0xFFFF7A2E, 0xFFFF7A2E, 0xFFFF7A2E);
        id_rrv_participate_pit.setLayoutManager(new LinearLayoutManager(this));
        id_rrv_participate_pit.setAdapter(mAdapter);
        //下拉刷新
        id_rrv_participate_pit.setRefreshAction(() -> {
            isRefresh = true;
            page = 1;
            initTaskJoin();
        });
        //加载更多
        id_rrv_participate_pit.setLoadMoreAction(() -> {
            // Compares against the page last requested, before it is recomputed; countPage stays 0
            // until a reply carries pageCount, and load-more then only shows the no-more footer.
            if (countPage > page) {
                // 每页20条
                page = mAdapter.getData().size() / 20 + 1;
                isRefresh = false;
                initTaskJoin();
            } else {
                id_rrv_participate_pit.showNoMore();
            }
        });
        // Posted so that the first load and its spinner start after the list is attached and laid
        // out, not during initView.
        id_rrv_participate_pit.post(() -> {
            id_rrv_participate_pit.showSwipeRefresh();
            isRefresh = true;
            page = 1;
            initTaskJoin();
        });
    }

    /**
     * 我参加的任务
     */
    private void initTaskJoin() {
        // When offline only the spinner is stopped; page and isRefresh keep the values the caller
        // set.
        if (!NetStatusUtil.getStatus(this)) {
            id_rrv_participate_pit.dismissSwipeRefresh();
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // A new client is built on every call, with caching and logging off and the app's header
        // added; params stays empty, so all query values travel in the path string.
        Novate novate = new Novate.Builder(this)
                .addParameters(params)
                .baseUrl(RequestPath.SERVER_PATH)
                .addHeader(AppUtils.getHeader(this))
                .addCache(false)
                .addLog(false)
                .build();
        // inferred: no path is named for it; this follows the events I take part in (actives/join)
        novate.get("/v1/ucentor/tasks/join?group_id=" + SharedPreferencesUtil.getMechanismId(this) + "&page=" + page, params,
                new BaseSubscriber<ResponseBody>(this) {
                    @Override
                    public void onError(com.tamic.novate.Throwable e) {
                        LogUtils.e("--  我参加的任务" + "---onError" + e);
                        id_rrv_participate_pit.dismissSwipeRefresh();
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // Decodes the body with the platform's default charset.
                            String result = new String(responseBody.bytes());
                            LogUtils.e("--  我参加的任务" + "---onNext" + result);
                            // A reply without a data object throws here and is only printed below,
                            // so the list keeps its rows.
                            JSONObject data = new JSONObject(result).getJSONObject("data");
                            // optInt gives 0 when pageCount is missing, and later load-more calls
                            // then stop at showNoMore.
                            countPage = data.optInt("pageCount");
                            JSONArray item = data.optJSONArray("item");
                            id_rrv_participate_pit.dismissSwipeRefresh();
                            // There are three outcomes. If rows arrived, the list is shown and the
                            // rows are appended, after a clear on a refresh. If no rows came on a
                            // refresh, the list is emptied and the blank page shown. If no rows
                            // came on load-more, only the no-more footer appears.
                            if (item != null && item.length() > 0) {
                                List<ParticipateInTask> mDatas = new Gson().fromJson(item.toString(), new TypeToken<List<ParticipateInTask>>() {
                                }.getType());
                                id_utils_blank_page_pit.setVisibility(View.GONE);
                                id_rrv_participate_pit.setVisibility(View.VISIBLE);
                                if (isRefresh) {
                                    mAdapter.clear();
                                }
                                mAdapter.addAll(mDatas);
                            } else if (isRefresh) {
                                mAdapter.clear();
                                id_rrv_participate_pit.setVisibility(View.GONE);
                                id_utils_blank_page_pit.setVisibility(View.VISIBLE);
                            } else {
                                id_rrv_participate_pit.showNoMore();
                            }
                        } catch (IOException | JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
