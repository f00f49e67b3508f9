/*
 * Lists the user's points entries for the current mechanism in a paged RefreshRecyclerView. It
 * follows the same refresh and load-more flow as the conversion-orders screen, but calls
 * SERVER_PATH_I and reads a different reply shape. Refresh, load-more and the first queued load
 * set page and isRefresh before calling initIntegralDetail. Its callback replaces or appends rows
 * and stores last_page as countPage, which gates load-more.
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
import com.galvotia.view.personal.adapter.IntegralDetailAdapter;
import com.galvotia.view.personal.bean.IntegralRankDetailBean;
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
 * 积分明细, opened from the integral screen: the points earned and spent, page by page, each with
 * what it was for and when (IntegralDetailAdapter).
 */
public class IntegralDetailActivity extends BaseActivity {

    private RefreshRecyclerView id_rrv_integral_detail_idl;
    private View id_utils_blank_page;

    private IntegralDetailAdapter mAdapter;
    /**
     * countPage holds last_page from the latest reply and is 0 until one arrives, so an early
     * load-more shows no-more.
     */
    private int page = 1, countPage;
    /**
     * Set by the caller before each request and read when the reply arrives: true replaces the
     * rows, false appends to them.
     */
    private boolean isRefresh;

    @Override
    public int getLayoutId() {
        return R.layout.activity_integral_detail;
    }

    @Override
    public void initView() {
        TextView id_tv_title_idl = findViewById(R.id.id_tv_title_idl);
        id_tv_title_idl.setText("积分明细");
        findViewById(R.id.ib_back_idl).setOnClickListener(v -> onBackPressed());
        id_rrv_integral_detail_idl = findViewById(R.id.id_rrv_integral_detail_idl);
        id_utils_blank_page = findViewById(R.id.id_utils_blank_page);

        mAdapter = new IntegralDetailAdapter(this);
        id_rrv_integral_detail_idl.setSwipeRefreshColors(0xFFFF7A2E, 0xFFFF7A2E, 0xFFFF7A2E);
        id_rrv_integral_detail_idl.setLayoutManager(new LinearLayoutManager(this));
        id_rrv_integral_detail_idl.setAdapter(mAdapter);
        //下拉刷新
        id_rrv_integral_detail_idl.setRefreshAction(() -> {
            isRefresh = true;
            page = 1;
            initIntegralDetail();
        });
        //加载更多
        id_rrv_integral_detail_idl.setLoadMoreAction(() -> {
            // With last_page 4 and page 2, 4 > 2 loads another page. Once page 4 has been
            // requested, 4 > 4 is false and no-more is shown.
            if (countPage > page) {
                // 每页20条
                page = mAdapter.getItemCount() / 20 + 1;
                isRefresh = false;
                initIntegralDetail();
            } else {
                id_rrv_integral_detail_idl.showNoMore();
            }
        });
        // post runs the first load from the view's queue after initView returns, showing the
        // spinner just as a refresh would.
        id_rrv_integral_detail_idl.post(() -> {
            if (id_rrv_integral_detail_idl != null) {
                id_rrv_integral_detail_idl.showSwipeRefresh();
            }
            isRefresh = true;
            page = 1;
            initIntegralDetail();
        });
    }

    /**
     * 积分明细列表
     */
    private void initIntegralDetail() {
        // With no network, a toast is shown and no request is made. With no token, the method
        // returns without any message.
        if (!NetStatusUtil.getStatus(this)) {
            ToastUtil.showCustomToast(this, R.string.net_focus_err, getResources().getColor(R.color.toast_color_error));
            return;
        }
        if (TextUtils.isEmpty(SharedPreferencesUtil.getToken(this, true))) {
            return;
        }
        // The map stays empty; mechanism_id and page go in the path's query string.
        HashMap<String, Object> parameters = new HashMap<>();
        Novate novate = new Novate.Builder(this)
                .addParameters(parameters)
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addHeader(AppUtils.getHeader(this))
                .addCache(false)
                .addLog(false)
                .build();
        // inferred: in the pattern of the integral screen's /api/api/integral/index
        novate.get("/api/api/integral/detail?mechanism_id=" + SharedPreferencesUtil.getMechanismId(this) + "&page=" + page, parameters, new BaseSubscriber<ResponseBody>(this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                // Errors are only logged; the rows and the spinner stay as they were.
                LogUtils.e("--  积分明细---onError" + e);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = new String(responseBody.bytes());
                    LogUtils.e("--  积分明细---onNext" + result);
                    JSONObject data = new JSONObject(result).getJSONObject("data");
                    // This reply nests its rows under data.data and its page count under
                    // last_page, unlike the conversion list, which uses item and pageCount.
                    countPage = data.getInt("last_page");
                    JSONArray array = data.optJSONArray("data");
                    // A missing or empty data array empties the adapter, marks no-more and shows
                    // the blank page, on load-more as well as on refresh.
                    if (array != null && array.length() > 0) {
                        id_utils_blank_page.setVisibility(View.GONE);
                        id_rrv_integral_detail_idl.setVisibility(View.VISIBLE);
                        List<IntegralRankDetailBean> list = new ArrayList<>();
                        for (int i = 0; i < array.length(); i++) {
                            list.add(new Gson().fromJson(array.getJSONObject(i).toString(), IntegralRankDetailBean.class));
                        }
                        // Only the refresh path stops the spinner here; load-more just appends the
                        // parsed beans.
                        if (isRefresh) {
                            mAdapter.clear();
                            mAdapter.addAll(list);
                            id_rrv_integral_detail_idl.dismissSwipeRefresh();
                        } else {
                            mAdapter.addAll(list);
                        }
                    } else {
                        mAdapter.clear();
                        id_rrv_integral_detail_idl.noMore();
                        id_rrv_integral_detail_idl.dismissSwipeRefresh();
                        id_rrv_integral_detail_idl.setVisibility(View.GONE);
                        id_utils_blank_page.setVisibility(View.VISIBLE);
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
