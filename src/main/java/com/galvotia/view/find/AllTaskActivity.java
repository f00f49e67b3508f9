/*
 * Shows a row of task tags and a paged, refreshable task list for the current mechanism. The tags
 * come from one request, with a local 全部 entry of empty id placed in front. Picking a tag stores
 * its id in mTagId and reloads page 1. initTaskList reads mTagId, page and isRefresh, which every
 * caller sets first. isRefresh true replaces the adapter's items, false appends to them. countPage
 * from each response decides whether load-more asks the server or shows the no-more footer.
 */
package com.galvotia.view.find;

import android.view.View;
import android.widget.ImageButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.galvotia.view.find.adapter.AllTaskAdapter;
import com.galvotia.view.find.adapter.AllTaskTagAdapter;
import com.galvotia.view.find.bean.AllTasksTag;
import com.galvotia.view.find.bean.TaskList;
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
 * 全部打卡: the mechanism's check-in tasks by tag, a page at a time; a task opens as AllTaskAdapter
 * opens it (TaskClockActivity or TaskPassPunchActivity by its type).
 */
public class AllTaskActivity extends BaseActivity {

    private RecyclerView id_rv_task_tag_at; //头部标签
    private RefreshRecyclerView id_rrv_all_task_at; //任务列表
    private View id_utils_blank_page_at; //空白页

    private List<AllTasksTag> mTasksTagDatas; //头部标签数据源
    private AllTaskTagAdapter allTaskTagAdapter;
    private AllTaskAdapter mAdapter;
    /**
     * Sent as tag_id even when empty, so the 全部 entry asks with tag_id and no value.
     */
    private String mTagId = ""; //标签id, 空为全部
    /**
     * Read when the response arrives, not when the request is sent, so callers set it before
     * calling initTaskList.
     */
    private boolean isRefresh;//判断是否刷新
    private int page = 1;
    /**
     * Zero until the first response, and also when pageCount is absent. With 0, load-more always
     * shows no more.
     */
    private int countPage;//总页数

    @Override
    public int getLayoutId() {
        return R.layout.activity_all_task;
    }

    @Override
    public void initView() {
        ImageButton ib_back_at = findViewById(R.id.ib_back_at);
        ib_back_at.setOnClickListener(v -> finish());
        id_rv_task_tag_at = findViewById(R.id.id_rv_task_tag_at);
        id_rrv_all_task_at = findViewById(R.id.id_rrv_all_task_at);
        id_utils_blank_page_at = findViewById(R.id.id_utils_blank_page_at);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        id_rv_task_tag_at.setLayoutManager(linearLayoutManager);

        mAdapter = new AllTaskAdapter(this);
        id_rrv_all_task_at.setSwipeRefreshColors(0xFFFF7A2E, 0xFFFF7A2E, 0xFFFF7A2E);
        id_rrv_all_task_at.setLayoutManager(new LinearLayoutManager(this));
        id_rrv_all_task_at.setAdapter(mAdapter);
        id_rrv_all_task_at.setRefreshAction(() -> {
            isRefresh = true;
            page = 1;
            initTaskList();
        });
        id_rrv_all_task_at.setLoadMoreAction(() -> {
            // Compares the server's page count with the last requested page: countPage 3 with page
            // 2 means there is more to load.
            if (countPage > page) {
                // 每页20条
                page = (mAdapter.getData().size() / 20) + 1;
                isRefresh = false;
                initTaskList();
            } else {
                id_rrv_all_task_at.showNoMore();
            }
        });
        initTaskTag();
        // Posted to the list view so the spinner and first load start from the UI queue once
        // initView has returned.
        id_rrv_all_task_at.post(() -> {
            id_rrv_all_task_at.showSwipeRefresh();
            isRefresh = true;
            page = 1;
            initTaskList();
        });
    }

    //获取任务标签
    private void initTaskTag() {
        Map<String, Object> paramsMap = new HashMap<>();
        Novate novate = new Novate.Builder(this)
                .addParameters(paramsMap)
                .baseUrl(RequestPath.SERVER_PATH)
                .addHeader(AppUtils.getHeader(this))
                .addCache(false)
                .addLog(false)
                .build();
        // inferred: the headlines ask the same path with type=2 for their tags
        String url = "/v1/tasks/tag/" + SharedPreferencesUtil.getMechanismId(this) + "?type=1";
        novate.get(url, paramsMap, new BaseSubscriber<ResponseBody>(this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("-- " + " 获取任务标签" + "---onError" + e);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String json = new String(responseBody.bytes());
                    LogUtils.e("-- " + " 获取任务标签" + "---onNext" + json);
                    JSONArray array = new JSONObject(json).optJSONArray("data");
                    // 第一个是"全部"
                    mTasksTagDatas = new ArrayList<>();
                    AllTasksTag allTasksTag0 = new AllTasksTag();
                    // An empty id means no tag filter in the list request.
                    allTasksTag0.setId("");
                    allTasksTag0.setName("全部");
                    mTasksTagDatas.add(allTasksTag0);
                    // Without a "data" array only the 全部 tag remains, and the list stays
                    // unfiltered.
                    if (array != null) {
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object = array.getJSONObject(i);
                            AllTasksTag allTasksTag = new AllTasksTag();
                            allTasksTag.setId(object.getString("id"));
                            allTasksTag.setName(object.getString("name"));
                            mTasksTagDatas.add(allTasksTag);
                        }
                    }
                    allTaskTagAdapter = new AllTaskTagAdapter(AllTaskActivity.this, mTasksTagDatas);
                    allTaskTagAdapter.setOnItemClickListener((view, position) -> {
                        // The adapter is given the tapped position and redrawn before mTagId
                        // switches.
                        allTaskTagAdapter.clearSelection(position);
                        allTaskTagAdapter.notifyDataSetChanged();
                        mTagId = mTasksTagDatas.get(position).getId();
                        // 切换标签后从第一页重新加载
                        id_rrv_all_task_at.showSwipeRefresh();
                        isRefresh = true;
                        page = 1;
                        initTaskList();
                    });
                    id_rv_task_tag_at.setAdapter(allTaskTagAdapter);
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //任务列表
    private void initTaskList() {
        // Without a network, the spinner is dismissed and nothing is requested, so the list keeps
        // what it showed.
        if (!NetStatusUtil.getStatus(this)) {
            id_rrv_all_task_at.dismissSwipeRefresh();
            return;
        }
        Map<String, Object> paramsMap = new HashMap<>();
        Novate novate = new Novate.Builder(this)
                .addParameters(paramsMap)
                .baseUrl(RequestPath.SERVER_PATH)
                .addHeader(AppUtils.getHeader(this))
                .addCache(false)
                .addLog(false)
                .build();
        // inferred path: none is named for the task list; this follows /v1/tasks/tag/
        String path = "/v1/tasks/list/" + SharedPreferencesUtil.getMechanismId(this) + "?tag_id=" + mTagId + "&page=" + page;
        novate.get(path, paramsMap, new BaseSubscriber<ResponseBody>(this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("-- " + " 任务列表" + "---onError" + e);
                id_rrv_all_task_at.dismissSwipeRefresh();
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String json = new String(responseBody.bytes());
                    LogUtils.e("-- " + " 任务列表" + "---onNext" + json);
                    JSONObject data = new JSONObject(json).getJSONObject("data");
                    // optInt gives 0 when pageCount is absent, which stops further load-more.
                    countPage = data.optInt("pageCount");
                    JSONArray item = data.optJSONArray("item");
                    id_rrv_all_task_at.dismissSwipeRefresh();
                    if (item != null && item.length() > 0) {
                        List<TaskList> mDatas = new Gson().fromJson(item.toString(), new TypeToken<List<TaskList>>() {
                        }.getType());
                        id_utils_blank_page_at.setVisibility(View.GONE);
                        id_rrv_all_task_at.setVisibility(View.VISIBLE);
                        // On refresh, the old items are cleared only once new ones are in hand, so
                        // a refresh that fails keeps the previous list.
                        if (isRefresh) {
                            mAdapter.clear();
                        }
                        mAdapter.addAll(mDatas);
                    } else if (isRefresh) {
                        mAdapter.clear();
                        id_rrv_all_task_at.setVisibility(View.GONE);
                        id_utils_blank_page_at.setVisibility(View.VISIBLE);
                    } else {
                        // An empty later page keeps the items already shown and adds the no-more
                        // footer.
                        id_rrv_all_task_at.showNoMore();
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
