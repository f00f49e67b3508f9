/*
 * Shows the levels of one task in a list and hands the chosen level back to the screen that opened
 * it. initView reads the task id, sets up the list and starts a single GET request. The response's
 * data array is parsed with Gson into TaskPassHead items for TaskLevelsAdapter, or the blank page
 * is shown. A tap posts a TaskLevelsEvent on the default EventBus and closes this screen.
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
import com.galvotia.util.event.TaskLevelsEvent;
import com.galvotia.view.find.adapter.TaskLevelsAdapter;
import com.galvotia.view.find.bean.TaskPassHead;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 全部关卡: all levels of a barrier task, opened from TaskPassPunchActivity with the task id. A tap
 * on a level goes back to the task on that level (TaskLevelsEvent; a level still locked, which
 * only a teacher can tap, leaves check-in off there).
 */
public class TaskAllLevelsActivity extends BaseActivity {

    private RecyclerView id_rv_levels_tall;
    private View id_utils_blank_page_tall;

    @Override
    public int getLayoutId() {
        return R.layout.activity_task_all_levels;
    }

    @Override
    public void initView() {
        String task_id = getIntent().getStringExtra("task_id");

        ImageButton ib_back_tall = findViewById(R.id.ib_back_tall);
        ib_back_tall.setOnClickListener(v -> finish());
        id_rv_levels_tall = findViewById(R.id.id_rv_levels_tall);
        id_utils_blank_page_tall = findViewById(R.id.id_utils_blank_page_tall);
        id_rv_levels_tall.setLayoutManager(new LinearLayoutManager(this));
        // A null task_id is not checked; it becomes part of the request path as the text null.
        initTaskLevels(task_id);
    }

    /**
     * 全部关卡
     */
    private void initTaskLevels(String task_id) {
        Map<String, Object> parameters = new HashMap<>();
        // A new client is built on every call, with cookies and caching off, so each opening of
        // the screen fetches the list again.
        Novate novate = new Novate.Builder(this)
                .addParameters(parameters)
                .addCookie(false)
                .addCache(false)
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addHeader(AppUtils.getHeader(this))
                .build();
        // inferred path: none is named for a task's levels; this follows task/list-my/
        novate.get("/api/api/task/barrier-list/" + task_id, parameters, new BaseSubscriber<ResponseBody>(this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                // Errors are only logged, so neither the list nor the blank page changes.
                LogUtils.e("--  全部关卡---onError" + e);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // bytes() reads the whole body at once and may throw IOException, which is
                    // caught below along with malformed JSON; then the screen stays as the layout
                    // left it.
                    String json = new String(responseBody.bytes());
                    LogUtils.e("--  全部关卡---onNext" + json);
                    // optJSONArray gives null when data is absent or not an array, so those cases
                    // and an empty array all show the blank page.
                    JSONArray array = new JSONObject(json).optJSONArray("data");
                    if (array == null || array.length() == 0) {
                        id_utils_blank_page_tall.setVisibility(View.VISIBLE);
                        return;
                    }
                    id_utils_blank_page_tall.setVisibility(View.GONE);
                    List<TaskPassHead> levels = new Gson().fromJson(array.toString(), new TypeToken<List<TaskPassHead>>() {
                    }.getType());
                    TaskLevelsAdapter adapter = new TaskLevelsAdapter(TaskAllLevelsActivity.this, levels);
                    adapter.setOnItemClickListener((view, position, lockView) -> {
                        // 关卡从1开始; 锁着的关卡(老师可点)不能打卡
                        int clickCurrent = lockView.getVisibility() == View.VISIBLE ? 1 : 0;
                        EventBus.getDefault().post(new TaskLevelsEvent(levels.get(position).getBarrier_num(), clickCurrent));
                        // Finishing right after posting returns to the opener; the event reaches
                        // whichever subscribers are registered at that moment.
                        finish();
                    });
                    id_rv_levels_tall.setAdapter(adapter);
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
