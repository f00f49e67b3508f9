/*
 * Shows a paged list of event items fetched from the server for the mechanism id kept in shared
 * preferences, with pull-to-refresh and automatic load-more. The refresh action, the load-more
 * action and the first load posted in initView each set page and isRefresh and then call
 * initHttpData, which sends a GET for that page. The response callback uses a captured copy of
 * isRefresh to decide between replacing and appending the adapter contents. It also updates
 * countPage, which is what load-more checks before asking for another page.
 */
package com.galvotia.view.find;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvotia.R;
import com.galvotia.base.BaseActivity;
import com.galvotia.https.RequestPath;
import com.galvotia.util.LogUtils;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.Action;
import com.galvotia.view.find.adapter.EventHomeListAdapter;
import com.galvotia.view.find.bean.EventHomeList;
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

public class EventHomeListActivity extends BaseActivity {

    @BindView(R.id.id_rrv_event_home_list)
    RefreshRecyclerView id_rrv_event_home_list;
    @BindView(R.id.id_utils_blank_page)
    View id_utils_blank_page;

    /**
     * Total page count taken from the "pageCount" field of the last parsed response. It is zero
     * until the first response arrives, so a load-more before then only shows "no more".
     */
    private int countPage;
    /**
     * 1-based page number sent as the page query parameter. Each action sets it before it calls
     * initHttpData.
     */
    private int page = 1;
    /**
     * True when the next request's response should replace the adapter contents rather than append
     * to them; set before every request.
     */
    private boolean isRefresh;
    private EventHomeListAdapter mAdapter;

    @Override
    public void initView() {
        mAdapter = new EventHomeListAdapter(this);

        id_rrv_event_home_list.setSwipeRefreshColors(-34258, -34258, -34258);
        id_rrv_event_home_list.setLayoutManager(new LinearLayoutManager(this));
        id_rrv_event_home_list.setAdapter(mAdapter);

        //刷新
        id_rrv_event_home_list.setRefreshAction(new Action() {
            @Override
            public void onAction() {
                LogUtils.e("LIJIE", "setRefreshAction");
                isRefresh = true;
                page = 1;
                initHttpData();
            }
        });
        //自动加载更多
        id_rrv_event_home_list.setLoadMoreAction(new Action() {
            @Override
            public void onAction() {
                // Compares against the page last requested, before it is recalculated below.
                if (countPage > page) {
                    if (mAdapter != null) {
                        // The next page is derived from how many rows the adapter holds, assuming
                        // 20 per page. For example, 40 items gives 40 / 20 + 1 = 3; integer
                        // division rounds any remainder down.
                        page = mAdapter.getItemCount() / 20 + 1;
                        isRefresh = false;
                        initHttpData();
                    }
                } else {
                    id_rrv_event_home_list.showNoMore();
                }
            }
        });

        // Posting defers the first load until the view is attached and on the UI thread, so the
        // refresh spinner can be shown before the request starts.
        id_rrv_event_home_list.post(new Runnable() {
            @Override
            public void run() {
                LogUtils.e("LIJIE", "post");
                id_rrv_event_home_list.showSwipeRefresh();
                isRefresh = true;
                page = 1;
                initHttpData();
            }
        });
    }

    /**
     * 活动列表数据
     */
    private void initHttpData() {
        HashMap<String, Object> parameters = new HashMap<>();
        Novate novate = new Novate.Builder(this)
                .baseUrl(RequestPath.SERVER_PATH)
                .addCache(false)
                .addLog(false)
                .build();

        // The callback reads this final copy rather than the field, so a refresh or load-more
        // started while this request is in flight cannot change how its response is applied.
        final boolean refresh = isRefresh;
        // The mechanism id and page go into the path and query string; the parameters map is
        // empty.
        novate.get("/v1/posters/activity/" + SharedPreferencesUtil.getMechanismId(this) + "?page=" + page, parameters, new BaseSubscriber<ResponseBody>(this) {

            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("LIJIE", "onError 活动列表－－－" + e.getCode());
                // Only a 404 clears the list and shows the blank page; other errors leave the list
                // as it is and stop a refresh spinner.
                if (e.getCode() == 404) {
                    mAdapter.clear();
                    id_rrv_event_home_list.noMore();
                    id_rrv_event_home_list.dismissSwipeRefresh();
                    id_utils_blank_page.setVisibility(View.VISIBLE);
                } else if (refresh) {
                    id_rrv_event_home_list.dismissSwipeRefresh();
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = new String(responseBody.bytes());
                    LogUtils.e("LIJIE", "onNext 活动列表－－－" + result);
                    JSONObject object = new JSONObject(result);
                    JSONObject data_obj = object.getJSONObject("data");
                    // countPage is updated before the items are parsed. A missing "data" or
                    // "pageCount" throws JSONException, which is caught below and leaves the list
                    // unchanged.
                    countPage = data_obj.getInt("pageCount");
                    List<EventHomeList> mDatas = new ArrayList<>();
                    JSONArray item_json = data_obj.optJSONArray("item");
                    // A missing or empty item array is treated as no data on any page, including a
                    // load-more page. It clears the list and shows the blank page.
                    if (item_json != null && item_json.length() > 0) {
                        id_utils_blank_page.setVisibility(View.GONE);
                        id_rrv_event_home_list.setVisibility(View.VISIBLE);

                        for (int i = 0; i < item_json.length(); i++) {
                            JSONObject json = item_json.getJSONObject(i);
                            EventHomeList list = new EventHomeList();
                            list.setMechanism_id(json.getString("mechanism_id"));
                            list.setTitle(json.getString("title"));
                            list.setThumb(json.getString("thumb"));
                            list.setUid(json.getString("uid"));
                            mDatas.add(list);
                        }

                        // Only a refresh replaces the contents and hides the spinner; a load-more
                        // page is appended after the existing rows.
                        if (refresh) {
                            mAdapter.clear();
                            mAdapter.addAll(mDatas);
                            id_rrv_event_home_list.dismissSwipeRefresh();
                        } else {
                            mAdapter.addAll(mDatas);
                        }
                    } else {
                        mAdapter.clear();
                        id_rrv_event_home_list.noMore();
                        id_rrv_event_home_list.dismissSwipeRefresh();
                        id_utils_blank_page.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @OnClick(R.id.id_ib_back_sm)
    public void initOnBack() {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding fills the @BindView fields and hooks initOnBack to the back button; those fields
        // are null until this call.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_event_home_list;
    }
}
