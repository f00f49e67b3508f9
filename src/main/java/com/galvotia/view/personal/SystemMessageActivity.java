/*
 * Paged list of the user's system messages, filtered by the "notice_type" extra. Pull refresh and
 * the first load posted from initView reset to page 1 and replace the adapter content. Load-more
 * derives the next page from the item count and appends. Each response updates countPage and maps
 * every item with Gson into a SystemMessage. When a refresh returns nothing, the list is swapped
 * for the blank-page view. page, countPage and isRefresh are the state shared between the list
 * callbacks and the response handler.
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
import com.galvotia.view.personal.adapter.SystemMessageAdapter;
import com.galvotia.view.personal.bean.SystemMessage;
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
 * 系统信件, opened from the settings with the kind of notice ("" for all): the user's system
 * messages, page by page; a tapped one opens its detail (SystemMessageHolder).
 */
public class SystemMessageActivity extends BaseActivity {

    private RefreshRecyclerView id_rrv_message_sm;
    private View id_utils_blank_page;

    private SystemMessageAdapter mAdapter;
    /**
     * page is the 1-based page to request. countPage is the latest pageCount and stays 0 before
     * the first response, so an early load-more shows no more.
     */
    private int page = 1, countPage;
    /**
     * true means the next response replaces the list; false means it is appended.
     */
    private boolean isRefresh;
    /**
     * Sent unchanged as the notice_type query parameter of every request.
     */
    private String notice_type;

    @Override
    public int getLayoutId() {
        return R.layout.activity_system_message;
    }

    @Override
    public void initView() {
        notice_type = getIntent().getStringExtra("notice_type");
        TextView id_tv_top_title_sm = findViewById(R.id.id_tv_top_title_sm);
        id_tv_top_title_sm.setText("系统信件");
        findViewById(R.id.ib_back_sm).setOnClickListener(v -> onBackPressed());
        id_rrv_message_sm = findViewById(R.id.id_rrv_message_sm);
        id_utils_blank_page = findViewById(R.id.id_utils_blank_page);

        mAdapter = new SystemMessageAdapter(this);
        id_rrv_message_sm.setSwipeRefreshColors(0xFFFF7A2E, 0xFFFF7A2E, 0xFFFF7A2E);
        id_rrv_message_sm.setLayoutManager(new LinearLayoutManager(this));
        id_rrv_message_sm.setAdapter(mAdapter);
        //下拉刷新
        id_rrv_message_sm.setRefreshAction(() -> {
            isRefresh = true;
            page = 1;
            initMessages();
        });
        //加载更多
        id_rrv_message_sm.setLoadMoreAction(() -> {
            // Example: countPage 2, page 1, 20 items: page becomes 20 / 20 + 1 = 2 and is
            // requested. Afterwards 2 > 2 fails and showNoMore runs.
            if (countPage > page) {
                // 每页20条
                page = mAdapter.getItemCount() / 20 + 1;
                isRefresh = false;
                initMessages();
            } else {
                id_rrv_message_sm.showNoMore();
            }
        });
        // Posted so the first load runs after initView with the spinner visible; it behaves like a
        // pull refresh.
        id_rrv_message_sm.post(() -> {
            if (id_rrv_message_sm != null) {
                id_rrv_message_sm.showSwipeRefresh();
            }
            isRefresh = true;
            page = 1;
            initMessages();
        });
    }

    /**
     * 系统信件
     */
    private void initMessages() {
        // When offline it shows a toast and stops the spinner. Without a stored token the method
        // returns with no request.
        if (!NetStatusUtil.getStatus(this)) {
            ToastUtil.showCustomToast(this, R.string.net_focus_err, getResources().getColor(R.color.toast_color_error));
            id_rrv_message_sm.dismissSwipeRefresh();
            return;
        }
        if (TextUtils.isEmpty(SharedPreferencesUtil.getToken(this, true))) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // The mechanism id, notice_type and page go in the query string; params stays empty.
        Novate novate = new Novate.Builder(this)
                .addParameters(params)
                .baseUrl(RequestPath.SERVER_PATH)
                .addHeader(AppUtils.getHeader(this))
                .addCache(false)
                .addLog(false)
                .build();
        // inferred: in the pattern of the user's received messages (/v1/ucentor/messages/received)
        novate.get("/v1/ucentor/messages/system?mechanism_id=" + SharedPreferencesUtil.getMechanismId(this)
                + "&notice_type=" + notice_type + "&page=" + page, params, new BaseSubscriber<ResponseBody>(this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("--  系统信件---onError" + e);
                // A failed request only logs and stops the spinner; the list keeps its items.
                id_rrv_message_sm.dismissSwipeRefresh();
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = new String(responseBody.bytes());
                    LogUtils.e("--  系统信件---onNext" + result);
                    JSONObject data = new JSONObject(result).getJSONObject("data");
                    // A missing data object or pageCount throws JSONException. The catch prints it
                    // and leaves the list and countPage unchanged.
                    countPage = data.getInt("pageCount");
                    JSONArray item = data.optJSONArray("item");
                    if (item != null && item.length() > 0) {
                        id_utils_blank_page.setVisibility(View.GONE);
                        id_rrv_message_sm.setVisibility(View.VISIBLE);
                        List<SystemMessage> list = new ArrayList<>();
                        for (int i = 0; i < item.length(); i++) {
                            // Gson fills each SystemMessage by field name from the item's JSON
                            // text; a new Gson is built per item.
                            list.add(new Gson().fromJson(item.getJSONObject(i).toString(), SystemMessage.class));
                        }
                        // A refresh replaces the content and stops the spinner; a load-more
                        // appends.
                        if (isRefresh) {
                            mAdapter.clear();
                            mAdapter.addAll(list);
                            id_rrv_message_sm.dismissSwipeRefresh();
                        } else {
                            mAdapter.addAll(list);
                        }
                    } else {
                        // An empty refresh clears the list and shows the blank page. An empty
                        // load-more keeps the loaded items and only ends paging.
                        if (isRefresh) {
                            mAdapter.clear();
                            id_rrv_message_sm.setVisibility(View.GONE);
                            id_utils_blank_page.setVisibility(View.VISIBLE);
                        }
                        id_rrv_message_sm.noMore();
                        id_rrv_message_sm.dismissSwipeRefresh();
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
