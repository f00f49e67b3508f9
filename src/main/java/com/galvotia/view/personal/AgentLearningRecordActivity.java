/*
 * Loads and shows one user's learning records for a teacher and an institution, with
 * pull-to-refresh and load-more on a RefreshRecyclerView. initView reads the three ids from the
 * launching Intent, then sets up the adapter and list and posts a first refresh. The refresh
 * action, the load-more action and that posted runnable each set isRefresh and page, then call
 * initHttpData, which calls initLearningRecord. initLearningRecord issues a GET with the ids and
 * parses the JSON "data" array into AgentLearningRecord objects. On a refresh those objects
 * replace the adapter contents, on load-more they are appended, and an empty array shows the blank
 * page instead of the list.
 */
package com.galvotia.view.personal;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvotia.R;
import com.galvotia.base.BaseActivity;
import com.galvotia.https.RequestPath;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.NetStatusUtil;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.Action;
import com.galvotia.view.personal.adapter.AgentLearningRecordAdapter;
import com.galvotia.view.personal.bean.AgentLearningRecord;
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
 * 学习记录
 *
 */
public class AgentLearningRecordActivity extends BaseActivity {

    /**
     * The three view fields are filled by AgentLearningRecordActivity_ViewBinding by resource ID,
     * so they must not be private.
     */
    @BindView(R.id.ib_back_alr)
    ImageButton ib_back_alr;
    @BindView(R.id.id_rrv_learning_record_alr)
    RefreshRecyclerView id_rrv_learning_record_alr;
    @BindView(R.id.id_utils_blank_page)
    View id_utils_blank_page;//空白页面

    /**
     * A new list is built on every successful response and then copied into the adapter.
     */
    private List<AgentLearningRecord> mDatas;
    private Intent intent;
    /**
     * Taken from Intent extras and concatenated into the request path as they are, so a missing
     * extra is sent as the text "null".
     */
    private String uid, teacher_id, mechanism_id;
    private AgentLearningRecordAdapter mAdapter;
    /**
     * Set true by the refresh action and the initial post, and false by load-more; decides whether
     * a response replaces or extends the adapter contents.
     */
    private boolean isRefresh;// 是否刷新
    private int page = 1;// 起始页
    /**
     * Compared with page in the load-more action.
     */
    private int countPage;// 总页数
    @Override
    public int getLayoutId() {
        return R.layout.activity_agent_learning_record;
    }

    @Override
    public void initView() {
        // Runs before initConfigure, so the ids are set by the time the posted first fetch builds
        // its URL.
        initIntent();

        initConfigure();//初始化配置信息

    }

    /**
     * 获取Intent传递的参数
     */
    private void initIntent() {
        intent = getIntent();
        uid = intent.getStringExtra("uid");
        teacher_id = intent.getStringExtra("teacher_id");
        mechanism_id = intent.getStringExtra("mechanism_id");
        LogUtils.e("LIJIE", "uid----" + uid);
        LogUtils.e("LIJIE", "teacher_id----" + teacher_id);
        LogUtils.e("LIJIE", "mechanism_id----" + mechanism_id);
    }


    @OnClick(R.id.ib_back_alr)
    public void initBack() {
        onBackPressed();
    }

    /**
     * 用户学习进度接口
     */
    private void initLearningRecord() {
        // When offline, only the spinner is stopped; no request is made and the list and blank
        // page keep their current state.
        if (!NetStatusUtil.getStatus(this)) {
            if (id_rrv_learning_record_alr != null)
                id_rrv_learning_record_alr.dismissSwipeRefresh();
            return;
        }
        HashMap<String, Object> parameters = new HashMap<>();
        // With an empty token the method ends without a request and without dismissing the refresh
        // indicator.
        String token = SharedPreferencesUtil.getToken(this,true);
        if (!TextUtils.isEmpty(token)) {
            // 获取认证实例
            Novate novate = new Novate.Builder(this)
                    .addParameters(parameters)
                    .baseUrl(RequestPath.SERVER_PATH)
                    .addHeader(AppUtils.getHeader(this))
                    .addCache(false)
                    .addLog(false)
                    .build();

            // The ids go into the query string; the parameters map passed alongside stays empty.
            novate.get("/v1/students/mechanism-learn?uid=" + uid
                            + "&teacher_id=" + teacher_id
                            + "&mechanism_id=" + mechanism_id,
                    parameters, new BaseSubscriber<ResponseBody>(this) {

                        @Override
                        public void onError(com.tamic.novate.Throwable e) {
                            // Failures are only logged, so a spinner shown by a refresh stays
                            // visible.
                            LogUtils.e("--  用户学习进度---onError" + e);
                        }

                        @Override
                        public void onNext(ResponseBody responseBody) {
                            try {
                                // The whole body is read at once and decoded with the platform
                                // default charset.
                                String res = new String(responseBody.bytes());
                                LogUtils.e("--  用户学习进度---onNext" + res);

                                JSONObject jsonTotal = new JSONObject(res);//json对象
                                // code and message are read but not checked; getString throws if
                                // either is missing, and that lands in the catch below, leaving
                                // the list unchanged.
                                String code = jsonTotal.getString("code");
                                String message = jsonTotal.getString("message");

                                mDatas = new ArrayList<AgentLearningRecord>();

                                // A missing or non-array "data" throws JSONException, which is
                                // caught below without touching the views.
                                JSONArray jsonArray = jsonTotal.getJSONArray("data");
                                if (jsonArray != null && jsonArray.length() > 0) {

                                    id_utils_blank_page.setVisibility(View.GONE);
                                    id_rrv_learning_record_alr.setVisibility(View.VISIBLE);

                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonObject = jsonArray.getJSONObject(i);

                                        AgentLearningRecord agentLearningRecord = new AgentLearningRecord();
                                        agentLearningRecord.setUid(jsonObject.getString("uid"));//用户id
                                        agentLearningRecord.setUpdate_time(jsonObject.getString("update_time"));//最近学习时间
                                        // org.json returns the text "null" for a JSON null, so a
                                        // record with a null video keeps its video fields unset
                                        // instead of failing on getJSONObject.
                                        if (!jsonObject.getString("video").equals("null")) {
                                            JSONObject json_video = jsonObject.getJSONObject("video");
                                            agentLearningRecord.setVideo_id(json_video.getString("id"));//课程id
                                            agentLearningRecord.setVideo_name(json_video.getString("name"));//课程名称
                                        }

                                        // The same null check guards the teacher object, leaving
                                        // the teacher fields unset when it is null.
                                        if (!jsonObject.getString("teacher").equals("null")) {
                                            JSONObject json_teacher = jsonObject.getJSONObject("teacher");
                                            agentLearningRecord.setTeacher_id(json_teacher.getString("id"));//分享人id
                                            agentLearningRecord.setTeacher_nickname(json_teacher.getString("nickname"));//分享人昵称
                                        }

                                    mDatas.add(agentLearningRecord);
                                }

                                    // A refresh clears the old rows before adding the new ones and
                                    // dismisses the spinner; load-more appends after the existing
                                    // rows.
                                    if (isRefresh) {
                                        mAdapter.clear();
                                        mAdapter.addAll(mDatas);
                                        id_rrv_learning_record_alr.dismissSwipeRefresh();
                                    } else {
                                        mAdapter.addAll(mDatas);
                                    }
                                    // Every non-empty response ends the load-more footer state
                                    // this way.
                                    id_rrv_learning_record_alr.showNoMore();
                                } else {
                                    // An empty array clears the adapter and swaps the list for the
                                    // blank page.
                                    mAdapter.clear();
                                    id_rrv_learning_record_alr.dismissSwipeRefresh();
                                    id_rrv_learning_record_alr.setVisibility(View.GONE);
                                    id_utils_blank_page.setVisibility(View.VISIBLE);
                                    id_rrv_learning_record_alr.noMore();
                                }
                            } catch (IOException | JSONException e) {
                                e.printStackTrace();
                            }
                        }
            });
        }
    }

    /**
     * 初始化配置信息
     */
    private void initConfigure() {

        // 初始化适配器
        mAdapter = new AgentLearningRecordAdapter(this);

        // 设置刷新的颜色
        id_rrv_learning_record_alr.setSwipeRefreshColors(0xFFFF7A2E, 0xFFFF7A2E, 0xFFFF7A2E);
        id_rrv_learning_record_alr.setLayoutManager(new LinearLayoutManager(this));
        id_rrv_learning_record_alr.setAdapter(mAdapter);

        // The list starts in its no-more state until data arrives.
        id_rrv_learning_record_alr.noMore();

        // 设置刷新回调接口
        id_rrv_learning_record_alr.setRefreshAction(new Action() {
            @Override
            public void onAction() {
                LogUtils.e("LIJIE", "setRefreshAction");

                isRefresh = true;

                page = 1;

                initHttpData();
            }
        });

        // 设置加载更多回调接口
        id_rrv_learning_record_alr.setLoadMoreAction(new Action() {
            @Override
            public void onAction() {
                LogUtils.e("LIJIE", "setLoadMoreAction");
                // For example, with 45 items loaded, the page becomes 45 / 20 + 1 = 3, which
                // assumes 20 items per server page.
                if (countPage > page) {
                    if (mAdapter != null) {
                        page = mAdapter.getItemCount() / 20 + 1;// 总条目数除以每一页请求的条目数

                        isRefresh = false;

                        initHttpData();
                    }
                } else {
                    id_rrv_learning_record_alr.showNoMore();
                }
            }
        });

        // Posting defers the first load until the view's message queue runs, so the spinner is
        // shown first and the fetch uses refresh mode.
        id_rrv_learning_record_alr.post(new Runnable() {
            @Override
            public void run() {
                LogUtils.e("LIJIE", "post");
                id_rrv_learning_record_alr.showSwipeRefresh();

                isRefresh = true;

                page = 1;

                initHttpData();
            }
        });

    }

    /**
     * 初始化网络数据
     */
    private void initHttpData() {

        // This is the only caller of initLearningRecord, shared by refresh, load-more and the
        // first load.
        initLearningRecord();//用户学习进度

    }
}
