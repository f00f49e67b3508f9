/*
 * Lists, a page at a time, the records of one invited user, identified by the uid extra within the
 * mechanism_id extra. They are read from that user's path under the ucentor invite endpoint. A
 * pull, a load-more and a posted first load set page and isRefresh before calling
 * initInvitationsDetails. Its response writes countPage from data.pageCount and replaces or
 * extends the rows. An empty item array clears the list and shows the blank page; a request error
 * is only logged.
 */
package com.galvotia.view.personal;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.galvotia.R;
import com.galvotia.base.BaseActivity;
import com.galvotia.https.RequestPath;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.NetStatusUtil;
import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;
import com.galvotia.view.personal.adapter.AgenInvitationsDetailsAdapter;
import com.galvotia.view.personal.bean.MechanismAgencyList;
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
 * 邀请详情 of one invited user, opened from the invitations list: what the user bought and what I
 * earned by it, page by page through AgenInvitationsDetailsAdapter.
 */
public class AgentInvitationsDetailsActivity extends BaseActivity {

    private RefreshRecyclerView id_rrv_invitations_details_aid;
    private View id_utils_blank_page;

    private AgenInvitationsDetailsAdapter mAdapter;
    /**
     * Both ids come from the intent only, with no fallback. uid becomes a path segment and
     * mechanism_id a query value.
     */
    private String uid;
    private String mechanism_id;
    /**
     * page is the last page requested, counting from 1. countPage stays 0 until the first
     * response, so an early load-more shows no-more.
     */
    private int page = 1, countPage;
    /**
     * true makes the response replace the rows; false makes it append them.
     */
    private boolean isRefresh;

    @Override
    public int getLayoutId() {
        return R.layout.activity_agent_invitations_details;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        uid = intent.getStringExtra("uid");
        mechanism_id = intent.getStringExtra("mechanism_id");
        findViewById(R.id.ib_back_aid).setOnClickListener(v -> onBackPressed());
        id_rrv_invitations_details_aid = findViewById(R.id.id_rrv_invitations_details_aid);
        id_utils_blank_page = findViewById(R.id.id_utils_blank_page);

        mAdapter = new AgenInvitationsDetailsAdapter(this);
        id_rrv_invitations_details_aid.setSwipeRefreshColors(0xffFF7A2E, 0xffFF7A2E, 0xffFF7A2E);
        id_rrv_invitations_details_aid.setLayoutManager(new LinearLayoutManager(this));
        id_rrv_invitations_details_aid.setAdapter(mAdapter);
        id_rrv_invitations_details_aid.setRefreshAction(() -> {
            isRefresh = true;
            page = 1;
            initInvitationsDetails();
        });
        id_rrv_invitations_details_aid.setLoadMoreAction(() -> {
            // Fetches more only while countPage exceeds the last page requested. For example,
            // pageCount 3 with page 1 fetches more.
            if (countPage > page) {
                // 每页20条
                page = mAdapter.getItemCount() / 20 + 1;
                isRefresh = false;
                initInvitationsDetails();
            } else {
                id_rrv_invitations_details_aid.showNoMore();
            }
        });
        // Posted so the first load runs after initView returns. The indicator is shown by hand
        // because no pull started it.
        id_rrv_invitations_details_aid.post(() -> {
            id_rrv_invitations_details_aid.showSwipeRefresh();
            isRefresh = true;
            page = 1;
            initInvitationsDetails();
        });
    }

    /**
     * 被邀请人的购买记录
     */
    private void initInvitationsDetails() {
        // With no connection the indicator is dismissed and nothing is requested.
        if (!NetStatusUtil.getStatus(this)) {
            id_rrv_invitations_details_aid.dismissSwipeRefresh();
            return;
        }
        Map<String, Object> parameters = new HashMap<>();
        // A new client per request, with the app's headers and with caching and logging off.
        Novate novate = new Novate.Builder(this)
                .addParameters(parameters)
                .baseUrl(RequestPath.SERVER_PATH)
                .addHeader(AppUtils.getHeader(this))
                .addCache(false)
                .addLog(false)
                .build();
        // inferred: one invited user of the invitations list (/v1/ucentor/agents/invite)
        novate.get("/v1/ucentor/agents/invite/" + uid + "?mechanism_id=" + mechanism_id + "&page=" + page, parameters,
                new BaseSubscriber<ResponseBody>(this) {
                    @Override
                    public void onError(com.tamic.novate.Throwable e) {
                        // Errors are only logged; the rows and the indicator stay as they were.
                        LogUtils.e("--  邀请详情---onError" + e);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String response = new String(responseBody.bytes());
                            LogUtils.e("--  邀请详情---onNext" + response);
                            JSONObject data = new JSONObject(response).getJSONObject("data");
                            // Throws JSONException if data or pageCount is absent; that exception
                            // is handled by the catch below.
                            countPage = data.getInt("pageCount");
                            JSONArray item = data.optJSONArray("item");
                            if (item != null && item.length() > 0) {
                                id_utils_blank_page.setVisibility(View.GONE);
                                List<MechanismAgencyList> list = new ArrayList<>();
                                for (int i = 0; i < item.length(); i++) {
                                    // Rows are mapped by Gson onto MechanismAgencyList, the same
                                    // bean the team distribution list uses.
                                    list.add(new Gson().fromJson(item.getJSONObject(i).toString(), MechanismAgencyList.class));
                                }
                                // Only a refresh dismisses the indicator here; a load-more appends
                                // its rows after those shown.
                                if (isRefresh) {
                                    mAdapter.clear();
                                    mAdapter.addAll(list);
                                    id_rrv_invitations_details_aid.dismissSwipeRefresh();
                                } else {
                                    mAdapter.addAll(list);
                                }
                            } else {
                                // A null or empty item array, on any page, clears every row and
                                // shows the blank page.
                                mAdapter.clear();
                                id_rrv_invitations_details_aid.noMore();
                                id_rrv_invitations_details_aid.dismissSwipeRefresh();
                                id_utils_blank_page.setVisibility(View.VISIBLE);
                            }
                        } catch (IOException | JSONException e) {
                            // Failures are only printed; the rows stay unchanged.
                            e.printStackTrace();
                        }
                    }
                });
    }
}
