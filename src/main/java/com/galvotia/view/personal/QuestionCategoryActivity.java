/*
 * Shows the questions of one help-centre category in a refreshable RecyclerView. The title and
 * category id come from the launching intent; the title labels the screen and is also handed to
 * the adapter. Every load fetches the whole category in one request and replaces the adapter
 * content, so there is no paging state. This holds for the first load posted from initView and for
 * each pull refresh. An empty answer swaps the list for the blank-page view.
 */
package com.galvotia.view.personal;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.galvotia.R;
import com.galvotia.base.BaseActivity;
import com.galvotia.https.RequestPath;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.NetStatusUtil;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.ToastUtil;
import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;
import com.galvotia.view.personal.adapter.QuestionCategoryAdapter;
import com.galvotia.view.personal.bean.McsQuestionsDetails;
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
 * One question category of the customer service, opened under its title with its id: the
 * category's questions (QuestionCategoryAdapter); a tapped one opens its answer.
 */
public class QuestionCategoryActivity extends BaseActivity {

    private RefreshRecyclerView id_rrv_question_qc;
    private View id_utils_blank_page;

    private QuestionCategoryAdapter mAdapter;
    /**
     * Category id from the "id" extra, sent as category_id in every request.
     */
    private String category_id;

    @Override
    public int getLayoutId() {
        return R.layout.activity_question_category;
    }

    @Override
    public void initView() {
        String title = getIntent().getStringExtra("title");
        category_id = getIntent().getStringExtra("id");
        TextView id_tv_title_qc = findViewById(R.id.id_tv_title_qc);
        id_tv_title_qc.setText(title);
        findViewById(R.id.ib_back_qc).setOnClickListener(v -> onBackPressed());
        id_rrv_question_qc = findViewById(R.id.id_rrv_question_qc);
        id_utils_blank_page = findViewById(R.id.id_utils_blank_page);

        mAdapter = new QuestionCategoryAdapter(this, title);
        id_rrv_question_qc.setSwipeRefreshColors(0xFFFF7A2E, 0xFFFF7A2E, 0xFFFF7A2E);
        id_rrv_question_qc.setLayoutManager(new LinearLayoutManager(this));
        id_rrv_question_qc.setAdapter(mAdapter);
        //下拉刷新
        id_rrv_question_qc.setRefreshAction(this::initCategoryQuestion);
        // The initial load shows the spinner and then fetches. No load-more action is set, because
        // each answer is complete.
        id_rrv_question_qc.post(() -> {
            if (id_rrv_question_qc != null) {
                id_rrv_question_qc.showSwipeRefresh();
            }
            initCategoryQuestion();
        });
    }

    /**
     * 分类下的问题, with the customer service's category request (without its limit)
     */
    private void initCategoryQuestion() {
        // Without network a toast is shown; without a stored token nothing happens. In both cases
        // no request is made.
        if (!NetStatusUtil.getStatus(this)) {
            ToastUtil.showCustomToast(this, R.string.net_focus_err, getResources().getColor(R.color.toast_color_error));
            return;
        }
        if (TextUtils.isEmpty(SharedPreferencesUtil.getToken(this, true))) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        // Uses the SERVER_PATH_I base rather than SERVER_PATH. The mechanism and category ids go
        // in the query string, and the map stays empty.
        new Novate.Builder(this)
                .addParameters(map)
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addCache(false)
                .addHeader(AppUtils.getHeader(this))
                .addLog(false)
                .build()
                .get("/api/api/help_center_question/category/question?mechanism_id=" + SharedPreferencesUtil.getMechanismId(this)
                        + "&category_id=" + category_id, map, new BaseSubscriber<ResponseBody>(this) {
                    @Override
                    public void onError(com.tamic.novate.Throwable e) {
                        LogUtils.e("--  分类问题---onError" + e);
                        // A failed request only logs and stops the spinner; the previous list
                        // stays.
                        id_rrv_question_qc.dismissSwipeRefresh();
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String str = new String(responseBody.bytes());
                            LogUtils.e("--  分类问题---onNext" + str);
                            // data must be an array at the top level. If it is missing or not an
                            // array, optJSONArray returns null and the empty branch runs.
                            JSONArray dataArr = new JSONObject(str).optJSONArray("data");
                            // Clearing before the check makes every successful response replace
                            // the list, so repeated refreshes never duplicate items.
                            mAdapter.clear();
                            if (dataArr != null && dataArr.length() > 0) {
                                id_utils_blank_page.setVisibility(View.GONE);
                                id_rrv_question_qc.setVisibility(View.VISIBLE);
                                List<McsQuestionsDetails> list = new ArrayList<>();
                                for (int i = 0; i < dataArr.length(); i++) {
                                    JSONObject obj = dataArr.getJSONObject(i);
                                    McsQuestionsDetails details = new McsQuestionsDetails();
                                    // id, title and category_id are required for each item. A
                                    // missing one throws, and the catch leaves the list cleared
                                    // with the spinner still showing.
                                    details.setId(obj.getString("id"));
                                    details.setTitle(obj.getString("title"));
                                    details.setCategory_id(obj.getString("category_id"));
                                    list.add(details);
                                }
                                mAdapter.addAll(list);
                            } else {
                                // With no questions the list is hidden and the blank page shown.
                                id_rrv_question_qc.setVisibility(View.GONE);
                                id_utils_blank_page.setVisibility(View.VISIBLE);
                            }
                            // 一次取完, 没有下一页
                            id_rrv_question_qc.noMore();
                            id_rrv_question_qc.dismissSwipeRefresh();
                        } catch (IOException | JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
