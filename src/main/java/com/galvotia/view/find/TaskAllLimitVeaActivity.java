/*
 * Shows every condition for joining a task as a list. initView reads the task id from the intent,
 * wires the back button and the RecyclerView, then initTaskAllow makes a single request and fills
 * the adapter. The response's data.data array is mapped one entry at a time to TaskAllow items. An
 * empty or absent array shows the blank page instead of the list. Errors are only logged, so after
 * a failure the list stays empty and the blank page keeps its layout visibility.
 */
package com.galvotia.view.find;

import android.view.View;
import android.widget.ImageButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvotia.R;
import com.galvotia.base.BaseActivity;
import com.galvotia.https.RequestPath;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.view.find.adapter.TaskAllLimitVeaAdapter;
import com.galvotia.view.find.bean.TaskAllow;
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
 * 参与条件: every condition for joining a task (what TaskJurisdictionDialog lists, from the same
 * allow request), opened from its 查看更多 with the task id; a condition opens what it names
 * (TaskAllLimitVeaAdapter).
 */
public class TaskAllLimitVeaActivity extends BaseActivity {

    private RecyclerView id_rv_limit_talv;
    /**
     * Blank-page view, toggled only in onNext: visible when the fetched list is empty, gone
     * otherwise.
     */
    private View id_utils_blank_page_talv;
    private TaskAllLimitVeaAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_task_all_limit_vea;
    }

    @Override
    public void initView() {
        // Null when the caller put no task_id extra; string concatenation then writes the text
        // "null" into the request path.
        String task_id = getIntent().getStringExtra("task_id");

        ImageButton ib_back_talv = findViewById(R.id.ib_back_talv);
        ib_back_talv.setOnClickListener(v -> finish());
        id_rv_limit_talv = findViewById(R.id.id_rv_limit_talv);
        id_utils_blank_page_talv = findViewById(R.id.id_utils_blank_page_talv);
        // The adapter is attached before the request starts so that onNext can clear and fill it.
        // The same instance serves every response.
        mAdapter = new TaskAllLimitVeaAdapter(this);
        id_rv_limit_talv.setLayoutManager(new LinearLayoutManager(this));
        id_rv_limit_talv.setAdapter(mAdapter);
        // The request starts last, after every view field its callbacks touch has been assigned.
        initTaskAllow(task_id);
    }

    /**
     * 获取提交作业权限信息: 参与条件
     */
    private void initTaskAllow(String task_id) {
        // Empty map: all query data goes straight into the URL string below rather than into
        // params.
        Map<String, Object> params = new HashMap<>();
        Novate novate = new Novate.Builder(this)
                .addParameters(params)
                .addCookie(false)
                .addCache(false)
                .baseUrl(RequestPath.SERVER_PATH)
                .addHeader(AppUtils.getHeader(this))
                .build();
        // The mechanism id from SharedPreferencesUtil is appended as a query string. For example,
        // task 12 with mechanism 3 gives /v2/ucentor/tasks/allow/12?mechanism_id=3.
        novate.get("/v2/ucentor/tasks/allow/" + task_id + "?mechanism_id=" + SharedPreferencesUtil.getMechanismId(this),
                params, new BaseSubscriber<ResponseBody>(this) {
                    @Override
                    public void onError(com.tamic.novate.Throwable e) {
                        // Only logged; the list and the blank page are left as they were.
                        LogUtils.e("--  参与条件---onError" + e);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String result = new String(responseBody.bytes());
                            LogUtils.e("--  参与条件---onNext" + result);
                            // getJSONObject throws when the outer data object is missing, which
                            // jumps to the catch and leaves the UI unchanged. optJSONArray on the
                            // next line returns null for a missing inner array instead of
                            // throwing.
                            JSONObject data = new JSONObject(result).getJSONObject("data");
                            JSONArray dataArray = data.optJSONArray("data");
                            List<TaskAllow> mTaskAllowList = new ArrayList<>();
                            if (dataArray != null) {
                                for (int idx = 0; idx < dataArray.length(); idx++) {
                                    JSONObject dataObject = dataArray.getJSONObject(idx);
                                    TaskAllow taskAllow = new TaskAllow();
                                    // Each entry needs id, thumb, type and name. One missing key
                                    // throws JSONException and drops the whole response, not just
                                    // that entry. The server's name is stored as the title.
                                    taskAllow.setId(dataObject.getString("id"));
                                    taskAllow.setThumb(dataObject.getString("thumb"));
                                    taskAllow.setType(dataObject.getInt("type"));
                                    taskAllow.setTitle(dataObject.getString("name"));
                                    mTaskAllowList.add(taskAllow);
                                }
                            }
                            // Set before filling, so an empty or absent array shows the blank page
                            // and a non-empty one hides it.
                            id_utils_blank_page_talv.setVisibility(mTaskAllowList.isEmpty() ? View.VISIBLE : View.GONE);
                            // clear followed by addAll replaces the rows rather than appending, so
                            // a repeated response does not duplicate them.
                            mAdapter.clear();
                            mAdapter.addAll(mTaskAllowList);
                        } catch (IOException | JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
