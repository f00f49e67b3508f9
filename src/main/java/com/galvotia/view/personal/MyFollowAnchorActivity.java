/*
 * Shows the anchors the user follows as a paged list and keeps that list in step with the server.
 * initView wires three entry points: the first load (posted to run after layout), pull-to-refresh
 * and load-more. Each of them sets page and isRefresh and then calls initFollowAnchor. That method
 * fetches one page for the stored mechanism id. Its response reads isRefresh to decide whether to
 * replace the adapter's rows or append to them. It also stores last_page in countPage, which
 * decides whether load-more asks the server for another page.
 */
package com.galvotia.view.personal;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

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
import com.galvotia.util.ToastUtil;
import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;
import com.galvotia.view.personal.adapter.MyFollowAnchorAdapter;
import com.galvotia.view.personal.bean.MyFollowAnchor;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 * 我的关注, opened from the personal area's tile: the anchors the user follows, page by page with
 * pull-to-refresh and load-more; a row opens the anchor's home page.
 */
public class MyFollowAnchorActivity extends BaseActivity {

    @BindView(R.id.id_rrl_follow_anchor)
    RefreshRecyclerView id_rrl_follow_anchor;
    @BindView(R.id.ib_back_fa)
    ImageButton ib_back_fa;
    @BindView(R.id.id_utils_blank_page)
    View id_utils_blank_page;

    /** countPage is the server's last_page; page is 1-based. */
    private int countPage;
    /**
     * Current page, starting at 1; refresh and the first load reset it to 1, and load-more raises
     * it by one before each request.
     */
    private int page = 1;
    /**
     * Rows asked for per page, sent as the limit query parameter.
     */
    private int limit = 20;
    /**
     * True when the pending request should replace the list, false when it should append. onNext
     * reads it, so it must be set before initFollowAnchor is called.
     */
    private boolean isRefresh;
    private MyFollowAnchorAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_follow_anchor;
    }

    @Override
    public void initView() {
        TextView id_tv_title_fa = findViewById(R.id.id_tv_title_fa);
        id_tv_title_fa.setText("我的关注");

        mAdapter = new MyFollowAnchorAdapter(this);
        id_rrl_follow_anchor.setAdapter(mAdapter);
        id_rrl_follow_anchor.setSwipeRefreshColors(0xFFFF7A2E, 0xFFFF7A2E, 0xFFFF7A2E);
        id_rrl_follow_anchor.setLayoutManager(new LinearLayoutManager(this));
        // Refresh always goes back to page 1 and replaces the whole list.
        id_rrl_follow_anchor.setRefreshAction(() -> {
            isRefresh = true;
            page = 1;
            initFollowAnchor();
        });
        id_rrl_follow_anchor.setLoadMoreAction(() -> {
            // Another page is fetched only while the server reported more pages than the one
            // shown. For example, with countPage 3 and page 2, page becomes 3 and a request goes
            // out; with page 3, only the no-more footer is shown.
            if (countPage > page) {
                page++;
                isRefresh = false;
                initFollowAnchor();
            } else {
                id_rrl_follow_anchor.showNoMore();
            }
        });
        // Posting defers the first load until the view is attached, so the refresh spinner can be
        // shown on a laid-out view; it then does the same as a pull-to-refresh.
        id_rrl_follow_anchor.post(() -> {
            id_rrl_follow_anchor.showSwipeRefresh();
            isRefresh = true;
            page = 1;
            initFollowAnchor();
        });
    }

    @OnClick(R.id.ib_back_fa)
    public void initOnBack() {
        finish();
    }

    /**
     * 我关注的主播
     */
    private void initFollowAnchor() {
        // Offline: a toast is shown and no request is made, and page and isRefresh keep the values
        // the caller set.
        if (!NetStatusUtil.getStatus(this)) {
            ToastUtil.showCustomToast(this, R.string.net_focus_err, getResources().getColor(R.color.toast_color_error));
            return;
        }
        // The map stays empty; limit and page travel in the query string of the path instead.
        Map<String, Object> params = new HashMap<>();
        Novate novate = new Novate.Builder(this)
                .addParameters(params)
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addHeader(AppUtils.getHeader(this))
                .addCache(false)
                .addLog(false)
                .build();

        // inferred: no path is named for it; after the recommended anchors' /api/api/live/anchor/list/ and the follow /api/api/live/anchor/follow/
        novate.get("/api/api/live/anchor/follow/list/" + SharedPreferencesUtil.getMechanismId(this)
                + "?limit=" + limit + "&page=" + page, params, new BaseSubscriber<ResponseBody>(this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("--  我的关注---onError" + e);
                // A failed request only stops the spinner; rows already in the adapter stay.
                id_rrl_follow_anchor.dismissSwipeRefresh();
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String s = new String(responseBody.bytes());
                    LogUtils.e("--  我的关注---onNext" + s);
                    JSONObject data = new JSONObject(s).getJSONObject("data");
                    // Stored on every response, so the next load-more compares against the latest
                    // last_page; a missing key throws JSONException, which the catch below
                    // absorbs.
                    countPage = data.getInt("last_page");
                    JSONArray list = data.optJSONArray("data");
                    // Three cases: rows came back (replace or append); nothing came back on a
                    // refresh (empty list and blank page); nothing came back on load-more (no-more
                    // footer only).
                    if (list != null && list.length() > 0) {
                        id_utils_blank_page.setVisibility(View.GONE);
                        List<MyFollowAnchor> anchors = new Gson().fromJson(list.toString(), new TypeToken<List<MyFollowAnchor>>() {
                        }.getType());
                        // Clearing only on refresh lets load-more pages add below the rows already
                        // shown.
                        if (isRefresh) {
                            mAdapter.clear();
                        }
                        mAdapter.addAll(anchors);
                    } else if (isRefresh) {
                        mAdapter.clear();
                        id_rrl_follow_anchor.noMore();
                        id_utils_blank_page.setVisibility(View.VISIBLE);
                    } else {
                        id_rrl_follow_anchor.showNoMore();
                    }
                    // Reached only when parsing succeeded, for each of the three cases above.
                    id_rrl_follow_anchor.dismissSwipeRefresh();
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
