/*
 * Shows one visitor's header and the list of that visitor's visits, loaded page by page. initView
 * fills the header from intent extras (uid, avatar, nickname, type), wires refresh and load-more,
 * and posts a first refresh. Each path calls initRequestLogs, which fetches the page held in the
 * shared page field for the visitor and the stored mechanism id. isRefresh, set before each
 * request, tells the callback whether to replace or append rows, and countPage from the last
 * response bounds load-more.
 */
package com.galvotia.view.personal;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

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
import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;
import com.galvotia.view.personal.adapter.AgentVisitorRecordDetailsAdapter;
import com.galvotia.view.personal.bean.AgentVisitorRecord;
import com.google.gson.Gson;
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
 * 访客详情: the visitor tapped in the visitor record (avatar, nickname, whose customer), and the
 * pages the visitor looked at, page by page through AgentVisitorRecordDetailsAdapter.
 */
public class AgentVisitorRecordDetailsActivity extends BaseActivity {

    private RefreshRecyclerView id_rrv_visitor_record_avrd;
    private View id_utils_blank_page;

    private AgentVisitorRecordDetailsAdapter mAdapter;
    /**
     * Visitor id from the uid extra; "0" selects the anonymous header, and the value is also
     * placed in the request path as is.
     */
    private String uid;
    /**
     * page is what the next request asks for; countPage is the latest pageCount, 0 until a
     * response arrives.
     */
    private int page = 1, countPage;
    /**
     * Written before every request and read in onNext to choose between replacing and appending
     * rows.
     */
    private boolean isRefresh;

    @Override
    public int getLayoutId() {
        return R.layout.activity_agent_visitor_record_details;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        uid = intent.getStringExtra("uid");
        findViewById(R.id.ib_back_avrd).setOnClickListener(v -> onBackPressed());
        ImageView id_iv_avatar_avrd = findViewById(R.id.id_iv_avatar_avrd);
        TextView id_tv_nickname_avrd = findViewById(R.id.id_tv_nickname_avrd);
        // uid为0时显示匿名用户, 同访客记录
        if ("0".equals(uid)) {
            id_iv_avatar_avrd.setImageResource(R.mipmap.default_head_picture);
            id_tv_nickname_avrd.setText("匿名用户");
        } else {
            // The avatar is fetched with Glide's disk cache off, so it is loaded again on every
            // visit; the default head picture shows while it loads.
            Glide.with(this)
                    .load(intent.getStringExtra("member_avatar"))
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .placeholder(R.mipmap.default_head_picture))
                    .into(id_iv_avatar_avrd);
            id_tv_nickname_avrd.setText(intent.getStringExtra("member_nickname"));
        }
        // 未被保护、我的客户还是他人客户
        TextView id_tv_type_avrd = findViewById(R.id.id_tv_type_avrd);
        // Only "1", "2" and "3" set a label; any other or missing type leaves the layout's own
        // text.
        String type = intent.getStringExtra("type");
        if ("1".equals(type)) {
            id_tv_type_avrd.setText("未被保护");
        } else if ("2".equals(type)) {
            id_tv_type_avrd.setText("我的客户");
        } else if ("3".equals(type)) {
            id_tv_type_avrd.setText("他人客户");
        }
        id_rrv_visitor_record_avrd = findViewById(R.id.id_rrv_visitor_record_avrd);
        id_utils_blank_page = findViewById(R.id.id_utils_blank_page);

        mAdapter = new AgentVisitorRecordDetailsAdapter(this);
        id_rrv_visitor_record_avrd.setSwipeRefreshColors(0xffff7a2e, 0xffff7a2e, 0xffff7a2e);
        id_rrv_visitor_record_avrd.setLayoutManager(new LinearLayoutManager(this));
        id_rrv_visitor_record_avrd.setAdapter(mAdapter);
        id_rrv_visitor_record_avrd.setRefreshAction(() -> {
            isRefresh = true;
            page = 1;
            initRequestLogs();
        });
        id_rrv_visitor_record_avrd.setLoadMoreAction(() -> {
            // Checked against the page last requested; the next page then comes from the rows
            // held, so 40 rows give 40 / 20 + 1 = 3.
            if (countPage > page) {
                // 每页20条
                page = mAdapter.getItemCount() / 20 + 1;
                isRefresh = false;
                initRequestLogs();
            } else {
                id_rrv_visitor_record_avrd.showNoMore();
            }
        });
        // Queued on the list's message queue so the spinner and the first request start after
        // initView has finished wiring the list.
        id_rrv_visitor_record_avrd.post(() -> {
            id_rrv_visitor_record_avrd.showSwipeRefresh();
            isRefresh = true;
            page = 1;
            initRequestLogs();
        });
    }

    /**
     * 该访客的访问记录
     */
    private void initRequestLogs() {
        // Without a network the spinner is dismissed and no request is made, leaving rows as they
        // are.
        if (!NetStatusUtil.getStatus(this)) {
            id_rrv_visitor_record_avrd.dismissSwipeRefresh();
            return;
        }
        HashMap<String, Object> parameters = new HashMap<>();
        // The mechanism id is read from SharedPreferencesUtil on every call and goes into the
        // query string beside the page.
        Novate novate = new Novate.Builder(this)
                .addParameters(parameters)
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addHeader(AppUtils.getHeader(this))
                .addCache(false)
                .addLog(false)
                .build();
        // inferred: one visitor's visits, beside the visitor record's /api/api/request_log
        novate.get("/api/api/request_log/" + uid + "?mechanism_id=" + SharedPreferencesUtil.getMechanismId(this)
                + "&page=" + page, parameters, new BaseSubscriber<ResponseBody>(this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("--  访客详情---onError" + e);
                // Any request error clears the rows already shown and marks the list as having no
                // more, whereas a call made without network keeps them.
                mAdapter.clear();
                id_rrv_visitor_record_avrd.noMore();
                id_rrv_visitor_record_avrd.dismissSwipeRefresh();
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = new String(responseBody.bytes());
                    LogUtils.e("--  访客详情---onNext" + result);
                    JSONObject data = new JSONObject(result).getJSONObject("data");
                    // pageCount must be present; if it or data is missing the JSONException is
                    // only printed and the rows stay unchanged.
                    countPage = data.getInt("pageCount");
                    JSONArray item = data.optJSONArray("item");
                    // Only a non-empty item array hides the blank page again.
                    if (item != null && item.length() > 0) {
                        id_utils_blank_page.setVisibility(View.GONE);
                        List<AgentVisitorRecord> list = new ArrayList<>();
                        for (int i = 0; i < item.length(); i++) {
                            // Each item becomes an AgentVisitorRecord through Gson from its JSON
                            // text.
                            list.add(new Gson().fromJson(item.getJSONObject(i).toString(), AgentVisitorRecord.class));
                        }
                        if (isRefresh) {
                            mAdapter.clear();
                            mAdapter.addAll(list);
                            id_rrv_visitor_record_avrd.dismissSwipeRefresh();
                        } else {
                            mAdapter.addAll(list);
                        }
                    } else {
                        // An absent or empty item array clears all rows, even on a load-more,
                        // stops further loading and shows the blank page.
                        mAdapter.clear();
                        id_rrv_visitor_record_avrd.noMore();
                        id_rrv_visitor_record_avrd.dismissSwipeRefresh();
                        id_utils_blank_page.setVisibility(View.VISIBLE);
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
