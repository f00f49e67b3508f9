/*
 * Loads unsettled orders from the server into a pull-to-refresh list, 20 per page, and swaps to a
 * blank page when a page comes back empty. The first load (posted after layout), pull-down and
 * load-more all go through initOpenOrder. That method reads the shared page and isRefresh fields
 * to build the request and to decide whether the response replaces or extends the adapter.
 * countPage holds the server's last_page and gates load-more.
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
import com.galvotia.view.personal.adapter.WalletOpenOrderAdapter;
import com.galvotia.view.personal.bean.WalletOpenOrder;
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
 * 未结算订单, opened from the wallet's unsettled amount: the orders whose money is still frozen,
 * page by page, each with its buyer, product, order number and thaw time (WalletOpenOrderAdapter).
 */
public class WalletOpenOrderActivity extends BaseActivity {

    private RefreshRecyclerView id_rrv_open_order_woo;
    private View id_utils_blank_page;

    private WalletOpenOrderAdapter mAdapter;
    /**
     * page is the next page to request, starting at 1; countPage stays 0 until the first response
     * arrives, so a load-more before then always shows no more.
     */
    private int page = 1, countPage;
    /**
     * Set by the caller before each request; true makes the response replace the list, false makes
     * it append.
     */
    private boolean isRefresh;

    @Override
    public int getLayoutId() {
        return R.layout.activity_wallet_open_order;
    }

    @Override
    public void initView() {
        TextView id_tv_title_woo = findViewById(R.id.id_tv_title_woo);
        id_tv_title_woo.setText("未结算订单");
        findViewById(R.id.ib_back_woo).setOnClickListener(v -> onBackPressed());
        id_rrv_open_order_woo = findViewById(R.id.id_rrv_open_order_woo);
        id_utils_blank_page = findViewById(R.id.id_utils_blank_page);

        // 0：未结算
        mAdapter = new WalletOpenOrderAdapter(this, 0);
        // The same color value fills all three spinner color slots.
        id_rrv_open_order_woo.setSwipeRefreshColors(0xFFFF7A2E, 0xFFFF7A2E, 0xFFFF7A2E);
        id_rrv_open_order_woo.setLayoutManager(new LinearLayoutManager(this));
        id_rrv_open_order_woo.setAdapter(mAdapter);
        //下拉刷新
        id_rrv_open_order_woo.setRefreshAction(() -> {
            // A pull-down always restarts from page 1 and replaces the whole list.
            isRefresh = true;
            page = 1;
            initOpenOrder();
        });
        //加载更多
        id_rrv_open_order_woo.setLoadMoreAction(() -> {
            // More pages load only while the current page is below last_page; for example, page 2
            // of 3 loads more, but page 3 of 3 shows no more.
            if (countPage > page) {
                // 每页20条
                page = mAdapter.getItemCount() / 20 + 1;
                isRefresh = false;
                initOpenOrder();
            } else {
                id_rrv_open_order_woo.showNoMore();
            }
        });
        // Posted so the first load runs after the list is attached and laid out, which lets its
        // refresh spinner show; it then does the same as a pull-down.
        id_rrv_open_order_woo.post(() -> {
            if (id_rrv_open_order_woo != null) {
                id_rrv_open_order_woo.showSwipeRefresh();
            }
            isRefresh = true;
            page = 1;
            initOpenOrder();
        });
    }

    /**
     * 未结算订单列表
     */
    private void initOpenOrder() {
        // Without a network, only a toast is shown and no request is made.
        if (!NetStatusUtil.getStatus(this)) {
            ToastUtil.showCustomToast(this, R.string.net_focus_err, getResources().getColor(R.color.toast_color_error));
            return;
        }
        // Without a stored token, no request is made and nothing is shown.
        if (TextUtils.isEmpty(SharedPreferencesUtil.getToken(this, true))) {
            return;
        }
        // The map stays empty; the page number travels in the query string instead.
        HashMap<String, Object> parameters = new HashMap<>();
        Novate novate = new Novate.Builder(this)
                .addParameters(parameters)
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addHeader(AppUtils.getHeader(this))
                .addCache(false)
                .addLog(false)
                .build();
        // inferred: in the pattern of the wallet's /api/api/account/detail/list
        novate.get("/api/api/account/unsettled/list?page=" + page, parameters, new BaseSubscriber<ResponseBody>(this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("--  未结算订单---onError" + e);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = new String(responseBody.bytes());
                    LogUtils.e("--  未结算订单---onNext" + result);
                    // The body must hold a data object with last_page and a data array; a missing
                    // data object or last_page throws JSONException, which is caught below and
                    // leaves the screen unchanged.
                    JSONObject data = new JSONObject(result).getJSONObject("data");
                    countPage = data.getInt("last_page");
                    JSONArray array = data.optJSONArray("data");
                    if (array != null && array.length() > 0) {
                        id_utils_blank_page.setVisibility(View.GONE);
                        id_rrv_open_order_woo.setVisibility(View.VISIBLE);
                        List<WalletOpenOrder> list = new ArrayList<>();
                        for (int i = 0; i < array.length(); i++) {
                            // Each array element is turned back into JSON text and mapped to
                            // WalletOpenOrder with Gson.
                            list.add(new Gson().fromJson(array.getJSONObject(i).toString(), WalletOpenOrder.class));
                        }
                        // Only the refresh branch dismisses the spinner; an append just adds the
                        // rows after the existing ones.
                        if (isRefresh) {
                            mAdapter.clear();
                            mAdapter.addAll(list);
                            id_rrv_open_order_woo.dismissSwipeRefresh();
                        } else {
                            mAdapter.addAll(list);
                        }
                    } else {
                        // An empty or absent array, on refresh and load-more alike, empties the
                        // adapter, marks no more pages and hides the list behind the blank page.
                        mAdapter.clear();
                        id_rrv_open_order_woo.noMore();
                        id_rrv_open_order_woo.dismissSwipeRefresh();
                        id_rrv_open_order_woo.setVisibility(View.GONE);
                        id_utils_blank_page.setVisibility(View.VISIBLE);
                    }
                } catch (IOException | JSONException e) {
                    // Read or parse errors only print a stack trace; no view changes.
                    e.printStackTrace();
                }
            }
        });
    }
}
