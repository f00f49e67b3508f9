/*
 * Lists the current mechanism's conversion orders in a paged RefreshRecyclerView that can be
 * refreshed by pulling down. Pull-to-refresh, load-more and the first load queued in initView each
 * set page and isRefresh, then call initTransformation. Its reply callback reads isRefresh to
 * decide whether to replace or append the adapter's rows. countPage is the server's page count
 * from the latest reply and decides whether load-more fetches another page. Whenever a reply holds
 * no items, the blank-page view takes the list's place.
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
import com.galvotia.view.personal.adapter.DataTransFormationAdapter;
import com.galvotia.view.personal.bean.DataTransformation;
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
 * 数据转化, opened once data conversion has been switched on (DataConversionRulesActivity): the
 * orders the conversion brought, page by page, each with its buyer, product, amount, time and the
 * user's earnings (DataTransFormationAdapter); the buyer's number dials.
 */
public class DataTransformationActivity extends BaseActivity {

    private RefreshRecyclerView id_rrv_transformation_dt;
    private View id_utils_blank_page;

    private DataTransFormationAdapter mAdapter;
    /**
     * page is the last page requested and starts at 1. countPage stays 0 until a reply arrives, so
     * a load-more before then finds 0 > 1 false and shows no-more.
     */
    private int page = 1, countPage;
    /**
     * True for pull-to-refresh and the first load, false for load-more. It is read only when a
     * reply arrives, so it reflects the most recently issued request.
     */
    private boolean isRefresh;

    @Override
    public int getLayoutId() {
        return R.layout.activity_data_transformation;
    }

    @Override
    public void initView() {
        TextView id_tv_title_dt = findViewById(R.id.id_tv_title_dt);
        id_tv_title_dt.setText("数据转化");
        findViewById(R.id.ib_back_dt).setOnClickListener(v -> onBackPressed());
        id_rrv_transformation_dt = findViewById(R.id.id_rrv_transformation_dt);
        id_utils_blank_page = findViewById(R.id.id_utils_blank_page);

        mAdapter = new DataTransFormationAdapter(this);
        id_rrv_transformation_dt.setSwipeRefreshColors(0xFFFF7A2E, 0xFFFF7A2E, 0xFFFF7A2E);
        id_rrv_transformation_dt.setLayoutManager(new LinearLayoutManager(this));
        id_rrv_transformation_dt.setAdapter(mAdapter);
        //下拉刷新
        id_rrv_transformation_dt.setRefreshAction(() -> {
            isRefresh = true;
            // Refresh always restarts from page 1, and its reply replaces every row.
            page = 1;
            initTransformation();
        });
        //加载更多
        id_rrv_transformation_dt.setLoadMoreAction(() -> {
            // Compares against the page last requested. With countPage 3 after the first page, 3 >
            // 1 loads more. Once page 3 has been requested, 3 > 3 is false and no-more is shown.
            if (countPage > page) {
                // 每页20条
                page = mAdapter.getItemCount() / 20 + 1;
                isRefresh = false;
                initTransformation();
            } else {
                id_rrv_transformation_dt.showNoMore();
            }
        });
        // post runs the first load from the view's message queue after initView has returned, so
        // the spinner can be shown. It uses the same page and flag settings as a refresh.
        id_rrv_transformation_dt.post(() -> {
            if (id_rrv_transformation_dt != null) {
                id_rrv_transformation_dt.showSwipeRefresh();
            }
            isRefresh = true;
            page = 1;
            initTransformation();
        });
    }

    /**
     * 数据转化订单
     */
    private void initTransformation() {
        // With no network or no token, no request is made, and the spinner is dismissed so it does
        // not keep turning.
        if (!NetStatusUtil.getStatus(this)) {
            ToastUtil.showCustomToast(this, R.string.net_focus_err, getResources().getColor(R.color.toast_color_error));
            id_rrv_transformation_dt.dismissSwipeRefresh();
            return;
        }
        if (TextUtils.isEmpty(SharedPreferencesUtil.getToken(this, true))) {
            id_rrv_transformation_dt.dismissSwipeRefresh();
            return;
        }
        // The map stays empty; mechanism_id and page travel in the query string built into the
        // path below.
        HashMap<String, Object> parameters = new HashMap<>();
        Novate novate = new Novate.Builder(this)
                .addParameters(parameters)
                .baseUrl(RequestPath.SERVER_PATH)
                .addHeader(AppUtils.getHeader(this))
                .addCache(false)
                .addLog(false)
                .build();
        // inferred: in the pattern of the switch's /v1/ucentor/agents/conversion and the agents' lists
        novate.get("/v1/ucentor/agents/conversion-orders?mechanism_id=" + SharedPreferencesUtil.getMechanismId(this) + "&page=" + page, parameters, new BaseSubscriber<ResponseBody>(this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                // On failure, the rows already shown are kept; only the spinner stops and an error
                // toast appears.
                LogUtils.e("--  数据转化---onError" + e);
                id_rrv_transformation_dt.dismissSwipeRefresh();
                ToastUtil.showCustomToast(DataTransformationActivity.this, R.string.net_focus_err, getResources().getColor(R.color.toast_color_error));
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = new String(responseBody.bytes());
                    LogUtils.e("--  数据转化---onNext" + result);
                    JSONObject data = new JSONObject(result).getJSONObject("data");
                    // pageCount is read before the item check, so even an empty reply updates the
                    // load-more gate. A missing data or pageCount throws JSONException, which is
                    // caught below and leaves the list and spinner unchanged.
                    countPage = data.getInt("pageCount");
                    JSONArray array = data.optJSONArray("item");
                    if (array != null && array.length() > 0) {
                        id_utils_blank_page.setVisibility(View.GONE);
                        id_rrv_transformation_dt.setVisibility(View.VISIBLE);
                        List<DataTransformation> list = new ArrayList<>();
                        for (int i = 0; i < array.length(); i++) {
                            list.add(new Gson().fromJson(array.getJSONObject(i).toString(), DataTransformation.class));
                        }
                        // Refresh replaces every row and stops the spinner; load-more only
                        // appends.
                        if (isRefresh) {
                            mAdapter.clear();
                            mAdapter.addAll(list);
                            id_rrv_transformation_dt.dismissSwipeRefresh();
                        } else {
                            mAdapter.addAll(list);
                        }
                    } else {
                        // An empty or missing item array clears all rows, marks no-more and shows
                        // the blank page, whether the request was a refresh or a load-more.
                        mAdapter.clear();
                        id_rrv_transformation_dt.noMore();
                        id_rrv_transformation_dt.dismissSwipeRefresh();
                        id_rrv_transformation_dt.setVisibility(View.GONE);
                        id_utils_blank_page.setVisibility(View.VISIBLE);
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
