/*
 * Lists, a page at a time, the users invited within the mechanism given by the intent, read from
 * the ucentor invite endpoint. A pull, a load-more and a posted first load all set page and
 * isRefresh before calling initInvitations. Its response writes countPage from data.pageCount for
 * the next load-more check, then either replaces or extends the rows. An empty item array empties
 * the list and shows the blank page, while a request error is only logged.
 */
package com.galvotia.view.personal;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.galvotia.R;
import com.galvotia.base.BaseActivity;
import com.galvotia.https.RequestPath;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.NetStatusUtil;
import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;
import com.galvotia.view.personal.adapter.AgentInvitationsAdapter;
import com.galvotia.view.personal.bean.AgentSuperiorSubordinate;
import com.google.gson.Gson;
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
 * 邀请, opened from the personal area's invite tile with the mechanism id: the users I invited,
 * page by page through AgentInvitationsAdapter; a row opens what that user bought
 * (AgentInvitationsDetailsActivity).
 */
public class AgentInvitationsActivity extends BaseActivity {

    private RefreshRecyclerView id_rrv_invitations_ai;
    private View id_utils_blank_page;

    private AgentInvitationsAdapter mAdapter;
    /**
     * Read once from the intent. It is used in every request and also handed to the adapter.
     */
    private String mechanism_id;
    /**
     * page is the last page requested, counting from 1. countPage stays 0 until a response
     * arrives.
     */
    private int page = 1, countPage;
    /**
     * true makes the response replace the rows; false makes it append them.
     */
    private boolean isRefresh;

    @Override
    public int getLayoutId() {
        return R.layout.activity_agent_invitations;
    }

    @Override
    public void initView() {
        mechanism_id = getIntent().getStringExtra("mechanism_id");
        findViewById(R.id.ib_back_ai).setOnClickListener(v -> onBackPressed());
        id_rrv_invitations_ai = findViewById(R.id.id_rrv_invitations_ai);
        id_utils_blank_page = findViewById(R.id.id_utils_blank_page);

        // The adapter receives the mechanism id along with the context.
        mAdapter = new AgentInvitationsAdapter(this, mechanism_id);
        id_rrv_invitations_ai.setSwipeRefreshColors(0xffFF7A2E, 0xffFF7A2E, 0xffFF7A2E);
        id_rrv_invitations_ai.setLayoutManager(new LinearLayoutManager(this));
        id_rrv_invitations_ai.setAdapter(mAdapter);
        id_rrv_invitations_ai.setRefreshAction(() -> {
            isRefresh = true;
            page = 1;
            initInvitations();
        });
        id_rrv_invitations_ai.setLoadMoreAction(() -> {
            // With pageCount 2 and page 1 one more page is fetched; at page 2 only no-more is
            // shown.
            if (countPage > page) {
                // 每页20条
                page = mAdapter.getItemCount() / 20 + 1;
                isRefresh = false;
                initInvitations();
            } else {
                id_rrv_invitations_ai.showNoMore();
            }
        });
        // Posted so the first load runs after initView returns. The indicator is shown by hand
        // because no pull started it.
        id_rrv_invitations_ai.post(() -> {
            id_rrv_invitations_ai.showSwipeRefresh();
            isRefresh = true;
            page = 1;
            initInvitations();
        });
    }

    /**
     * 我邀请的用户
     */
    private void initInvitations() {
        // With no connection the indicator is dismissed before returning, so a pull does not leave
        // it spinning.
        if (!NetStatusUtil.getStatus(this)) {
            id_rrv_invitations_ai.dismissSwipeRefresh();
            return;
        }
        Map<String, Object> parameters = new HashMap<>();
        // A new client is built per request, with the app's headers and with caching and logging
        // off.
        Novate novate = new Novate.Builder(this)
                .addParameters(parameters)
                .baseUrl(RequestPath.SERVER_PATH)
                .addHeader(AppUtils.getHeader(this))
                .addCache(false)
                .addLog(false)
                .build();
        // inferred: beside 我的上下级 (/v1/ucentor/agents/superior?mechanism_id=), answered as it is
        novate.get("/v1/ucentor/agents/invite?mechanism_id=" + mechanism_id + "&page=" + page, parameters,
                new BaseSubscriber<ResponseBody>(this) {
                    @Override
                    public void onError(com.tamic.novate.Throwable e) {
                        // Errors are only logged; the rows, the blank page and the indicator are
                        // left as they were.
                        LogUtils.e("--  我的邀请---onError" + e);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String response = new String(responseBody.bytes());
                            LogUtils.e("--  我的邀请---onNext" + response);
                            JSONObject data = new JSONObject(response).getJSONObject("data");
                            // Throws JSONException if data or pageCount is missing; that exception
                            // is caught below.
                            countPage = data.getInt("pageCount");
                            JSONArray item = data.optJSONArray("item");
                            if (item != null && item.length() > 0) {
                                id_utils_blank_page.setVisibility(View.GONE);
                                List<AgentSuperiorSubordinate> list = new ArrayList<>();
                                for (int i = 0; i < item.length(); i++) {
                                    // Each element is turned back into a string and mapped onto
                                    // AgentSuperiorSubordinate by Gson.
                                    list.add(new Gson().fromJson(item.getJSONObject(i).toString(), AgentSuperiorSubordinate.class));
                                }
                                // Only a refresh dismisses the indicator here; a load-more appends
                                // its rows.
                                if (isRefresh) {
                                    mAdapter.clear();
                                    mAdapter.addAll(list);
                                    id_rrv_invitations_ai.dismissSwipeRefresh();
                                } else {
                                    mAdapter.addAll(list);
                                }
                            } else {
                                // A null or empty item array, on any page, clears every row and
                                // shows the blank page.
                                mAdapter.clear();
                                id_rrv_invitations_ai.noMore();
                                id_rrv_invitations_ai.dismissSwipeRefresh();
                                id_utils_blank_page.setVisibility(View.VISIBLE);
                            }
                        } catch (IOException | JSONException e) {
                            // Failures are only printed; the rows stay as they were.
                            e.printStackTrace();
                        }
                    }
                });
    }
}
