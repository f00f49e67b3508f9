/*
 * Lists the user's collected videos in a pull-to-refresh list that grows page by page. initView
 * wires refresh and load-more and posts a first refresh; each path calls initCollects, which needs
 * both a network and a stored token before it asks for the page held in the shared page field. The
 * callback uses isRefresh, set before each request, to replace or append rows, and stores
 * pageCount in countPage to bound load-more. When a page comes back empty the list itself is
 * hidden and the blank page shown; a later non-empty page shows the list again.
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
import com.galvotia.view.personal.adapter.CollectionVideoAdapter;
import com.galvotia.view.personal.bean.CollectionVideo;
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
 * 我的收藏, opened from the personal area's tile: the videos the user collected in the video
 * detail, page by page; a tapped one opens its detail (CollectionVideoAdapter).
 */
public class CollectionVideoOrAppointmentActivity extends BaseActivity {

    private RefreshRecyclerView id_rrv_collection_cvoa;
    private View id_utils_blank_page;

    private CollectionVideoAdapter mAdapter;
    /**
     * page is the next page to request; countPage is the latest pageCount, 0 until a response
     * arrives, so load-more before then only shows no more.
     */
    private int page = 1, countPage;
    /**
     * true makes the answering page replace the rows; false appends it.
     */
    private boolean isRefresh;

    @Override
    public int getLayoutId() {
        return R.layout.activity_collection_video_or_appointment;
    }

    @Override
    public void initView() {
        TextView id_tv_title_cvoa = findViewById(R.id.id_tv_title_cvoa);
        id_tv_title_cvoa.setText("我的收藏");
        findViewById(R.id.ib_back_cvoa).setOnClickListener(v -> onBackPressed());
        id_rrv_collection_cvoa = findViewById(R.id.id_rrv_collection_cvoa);
        id_utils_blank_page = findViewById(R.id.id_utils_blank_page);

        mAdapter = new CollectionVideoAdapter(this);
        id_rrv_collection_cvoa.setSwipeRefreshColors(0xFFFF7A2E, 0xFFFF7A2E, 0xFFFF7A2E);
        id_rrv_collection_cvoa.setLayoutManager(new LinearLayoutManager(this));
        id_rrv_collection_cvoa.setAdapter(mAdapter);
        //下拉刷新
        id_rrv_collection_cvoa.setRefreshAction(() -> {
            isRefresh = true;
            page = 1;
            initCollects();
        });
        //加载更多
        id_rrv_collection_cvoa.setLoadMoreAction(() -> {
            if (countPage > page) {
                // 每页20条
                page = mAdapter.getItemCount() / 20 + 1;
                isRefresh = false;
                initCollects();
            } else {
                id_rrv_collection_cvoa.showNoMore();
            }
        });
        id_rrv_collection_cvoa.post(() -> {
            // The null check covers the case where the view lookup in initView found nothing.
            if (id_rrv_collection_cvoa != null) {
                id_rrv_collection_cvoa.showSwipeRefresh();
            }
            isRefresh = true;
            page = 1;
            initCollects();
        });
    }

    /**
     * 收藏的视频
     */
    private void initCollects() {
        // Without a network a toast tells the user and the spinner is dismissed; no request is
        // made.
        if (!NetStatusUtil.getStatus(this)) {
            ToastUtil.showCustomToast(this, R.string.net_focus_err, getResources().getColor(R.color.toast_color_error));
            id_rrv_collection_cvoa.dismissSwipeRefresh();
            return;
        }
        // Without a stored token no request is made.
        if (TextUtils.isEmpty(SharedPreferencesUtil.getToken(this, true))) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        Novate novate = new Novate.Builder(this)
                .addParameters(params)
                .baseUrl(RequestPath.SERVER_PATH)
                .addHeader(AppUtils.getHeader(this))
                .addCache(false)
                .addLog(false)
                .build();
        // inferred: the list of /v2/ucentor/collects, which the video detail adds to and deletes from
        novate.get("/v2/ucentor/collects?mechanism_id=" + SharedPreferencesUtil.getMechanismId(this) + "&page=" + page, params, new BaseSubscriber<ResponseBody>(this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("--  我的收藏---onError" + e);
                // Errors only dismiss the spinner; rows and the blank page stay as they were.
                id_rrv_collection_cvoa.dismissSwipeRefresh();
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = new String(responseBody.bytes());
                    LogUtils.e("--  我的收藏---onNext" + result);
                    JSONObject data = new JSONObject(result).getJSONObject("data");
                    // pageCount is required; if it or data is missing the JSONException is only
                    // printed.
                    countPage = data.getInt("pageCount");
                    JSONArray item = data.optJSONArray("item");
                    if (item != null && item.length() > 0) {
                        id_utils_blank_page.setVisibility(View.GONE);
                        // Made visible again because an earlier empty answer may have hidden the
                        // list.
                        id_rrv_collection_cvoa.setVisibility(View.VISIBLE);
                        List<CollectionVideo> list = new ArrayList<>();
                        for (int i = 0; i < item.length(); i++) {
                            // Each item becomes a CollectionVideo through Gson from its JSON text.
                            list.add(new Gson().fromJson(item.getJSONObject(i).toString(), CollectionVideo.class));
                        }
                        if (isRefresh) {
                            mAdapter.clear();
                            mAdapter.addAll(list);
                            id_rrv_collection_cvoa.dismissSwipeRefresh();
                        } else {
                            mAdapter.addAll(list);
                        }
                    } else {
                        // An absent or empty item array clears all rows, even on a load-more,
                        // stops further loading and swaps the list for the blank page.
                        mAdapter.clear();
                        id_rrv_collection_cvoa.noMore();
                        id_rrv_collection_cvoa.dismissSwipeRefresh();
                        id_rrv_collection_cvoa.setVisibility(View.GONE);
                        id_utils_blank_page.setVisibility(View.VISIBLE);
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
