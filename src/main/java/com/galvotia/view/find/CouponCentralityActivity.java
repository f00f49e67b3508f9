/*
 * Shows a pageable list of coupons for the stored mechanism id and lets the user claim one. The
 * refresh action, the load-more action and an initial posted refresh each set page and isRefresh
 * before calling initHttpData, which fetches one page from the coupon center endpoint. The
 * response handler stores pageCount in countPage. It then replaces or appends adapter rows
 * depending on isRefresh, or shows the blank page when no items come back. initCouponsReveive
 * posts a claim for one coupon id and, on code 200, posts a CouponEvent and restyles the given
 * TextView.
 */
package com.galvotia.view.find;

import android.view.View;
import android.widget.ImageView;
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
import com.galvotia.util.event.CouponEvent;
import com.galvotia.util.view.ProgressDialog;
import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.Action;
import com.galvotia.view.find.adapter.CouponCentralityAdapter;
import com.galvotia.view.find.bean.OwnCoupon;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * function:  优惠券中心
 */
public class CouponCentralityActivity extends BaseActivity {
    /**
     * Owns the rows shown in the list; it is created in initConfigure, so it stays null until
     * initView has run.
     */
    private CouponCentralityAdapter mAdapter;
    /**
     * Holds only the coupons parsed from the latest response; a new list is created on each reply.
     */
    private List<OwnCoupon> mDatas;
    /**
     * One-based page number sent as the page query parameter; every refresh resets it to 1.
     */
    private int page = 1;
    /**
     * True when the next response should replace the list, false when its rows should be appended.
     */
    private boolean isRefresh;
    /**
     * Total page count taken from data.pageCount; load-more asks for another page only while this
     * is greater than page.
     */
    private int countPage;
    @BindView(R.id.id_iv_back_cc) ImageView id_iv_back_cc;
    @BindView(R.id.id_rrv_coupon_centrality) RefreshRecyclerView id_rrv_coupon_centrality;
    @BindView(R.id.id_utils_blank_page) View id_utils_blank_page;

    @Override
    public void initView() {
        initConfigure();
        AppUtils.initRequestLog(this, "领卷中心");
    }

    @OnClick({R.id.id_iv_back_cc})
    public void initBack(){
        onBackPressed();
    }

    /**
     * configure RecyclerView
     */
    private void initConfigure() {
        mAdapter = new CouponCentralityAdapter(this);
        // The same color value is passed for all three swipe indicator colors.
        id_rrv_coupon_centrality.setSwipeRefreshColors(0xFFFF7A2E, 0xFFFF7A2E, 0xFFFF7A2E);
        id_rrv_coupon_centrality.setLayoutManager(new LinearLayoutManager(this));
        id_rrv_coupon_centrality.setAdapter(mAdapter);
        // Pull-to-refresh restarts from page 1 in replace mode.
        id_rrv_coupon_centrality.setRefreshAction(new Action() {
            @Override
            public void onAction() {
                isRefresh = true;
                page = 1;
                initHttpData();
            }
        });
        id_rrv_coupon_centrality.setLoadMoreAction(new Action() {
            @Override
            public void onAction() {
                // Compares with the last requested page, so no request is sent once the server's
                // count is reached: with pageCount 3 and page 3 the list shows its no-more footer
                // instead.
                if (countPage > page) {
                    if (mAdapter != null) {
                        // The next page is derived from the rows already shown, at 20 rows per
                        // page: with 40 rows, 40 / 20 + 1 gives page 3, and with 45 rows integer
                        // division still gives page 3.
                        page = mAdapter.getItemCount() / 20 + 1;
                        isRefresh = false;
                        initHttpData();
                    }
                } else {
                    id_rrv_coupon_centrality.showNoMore();
                }
            }
        });
        // The first load is posted to the view so that it runs on the UI thread after the view is
        // attached, showing the refresh indicator before the request.
        id_rrv_coupon_centrality.post(new Runnable() {
            @Override
            public void run() {
                id_rrv_coupon_centrality.showSwipeRefresh();
                isRefresh = true;
                page = 1;
                initHttpData();
            }
        });
    }

    /**
     * The single loading entry point used by refresh, load-more and the initial post; it reads
     * page and isRefresh, so callers set both first.
     */
    private void initHttpData(){
        initCoupon();
    }

    private void initCoupon(){
        // When offline, only the refresh indicator is stopped; no request is sent and page and the
        // current rows stay unchanged.
        if (!NetStatusUtil.getStatus(this)) {
            if (id_rrv_coupon_centrality != null) {
                id_rrv_coupon_centrality.dismissSwipeRefresh();
            }
            return;
        }HashMap<String, Object> parameters = new HashMap<>();
        Novate novate = new Novate.Builder(this)
                .addParameters(parameters)
                .baseUrl(RequestPath.SERVER_PATH)
                .addHeader(AppUtils.getHeader(this))
                .addCache(false)
                .addLog(false)
                .build();
        // The path combines the stored mechanism id with the current page, e.g. page 2 requests
        // .../center/{id}?page=2.
        novate.get("/v2/coupons/center/" + SharedPreferencesUtil.getMechanismId(this) + "?page=" + page,
                parameters, new BaseSubscriber<ResponseBody>(this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("--  领劵中心---onError" + e);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String json = new String(responseBody.bytes());
                    LogUtils.e("--  领劵中心---onNext" + json);
                    JSONObject object = new JSONObject(json);
                    mDatas = new ArrayList<>();
                    // Both data and its pageCount are read with required getters, so if either is
                    // missing a JSONException is thrown and caught below, and the adapter is left
                    // unchanged.
                    JSONObject data = object.getJSONObject("data");
                    countPage = data.getInt("pageCount");
                    // optJSONArray gives null when item is absent or not an array, which is
                    // handled the same as an empty array.
                    JSONArray item = data.optJSONArray("item");
                    if (item != null && item.length() > 0) {
                        id_utils_blank_page.setVisibility(View.GONE);
                        id_rrv_coupon_centrality.setVisibility(View.VISIBLE);
                        // Every field is read with getString, so one missing key aborts the whole
                        // page before any of its rows reach the adapter.
                        for (int i = 0; i < item.length(); i++) {
                            JSONObject jsonObject = item.getJSONObject(i);
                            OwnCoupon coupon = new OwnCoupon();
                            coupon.setId(jsonObject.getString("id"));
                            coupon.setName(jsonObject.getString("name"));
                            coupon.setPrice(jsonObject.getString("price"));
                            coupon.setTime_limit(jsonObject.getString("time_limit"));
                            coupon.setStart_time(jsonObject.getString("start_time"));
                            coupon.setEnd_time(jsonObject.getString("end_time"));
                            coupon.setPrice_limit(jsonObject.getString("price_limit"));
                            coupon.setFull_price(jsonObject.getString("full_price"));
                            coupon.setMechanism_id(jsonObject.getString("mechanism_id"));
                            // Shop name and logo come from the nested mechanism object, which must
                            // be present in each item.
                            JSONObject mechanism = jsonObject.getJSONObject("mechanism");
                            coupon.setMechanism_name(mechanism.getString("shop_name"));
                            coupon.setMechanism_logo(mechanism.getString("logo"));
                            coupon.setType(jsonObject.getString("type"));
                            coupon.setGoods_id(jsonObject.getString("goods_id"));
                            coupon.setGoods_name(jsonObject.getString("goods_name"));
                            coupon.setNum(jsonObject.getString("num"));
                            coupon.setApply_num(jsonObject.getString("apply_num"));
                            coupon.setAuth(jsonObject.getString("auth"));
                            coupon.setValid_period(jsonObject.getString("valid_period"));
                            coupon.setValid_period_type(jsonObject.getString("valid_period_type"));
                            mDatas.add(coupon);
                        }
                        // A refresh replaces all rows and stops the indicator; a load-more appends
                        // after the existing rows.
                        if (isRefresh) {
                            mAdapter.clear();
                            mAdapter.addAll(mDatas);
                            id_rrv_coupon_centrality.dismissSwipeRefresh();
                        } else {
                            mAdapter.addAll(mDatas);
                        }
                    } else {
                        // With no items the shown rows are cleared, the list is hidden behind the
                        // blank page and noMore is set on it.
                        mAdapter.clear();
                        id_rrv_coupon_centrality.dismissSwipeRefresh();
                        id_rrv_coupon_centrality.setVisibility(View.GONE);
                        id_utils_blank_page.setVisibility(View.VISIBLE);
                        id_rrv_coupon_centrality.noMore();
                    }

                } catch (IOException | JSONException e) {
                    // Read and parse failures only print the stack trace; the rows and the
                    // indicator stay as they were.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * function:  领取优惠券
     */
    public void initCouponsReveive(String id, TextView tv_receive){
        // The dialog is shown before the request is built; id is sent as the cid parameter and
        // tv_receive is the view that is restyled on success.
        ProgressDialog.getInstance().show(this, "领取中");
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("cid", id);
        Novate novate = new Novate.Builder(this)
                .addParameters(parameters)
                .baseUrl(RequestPath.SERVER_PATH)
                .addHeader(AppUtils.getHeader(this))
                .addCache(false)
                .addLog(false)
                .build();
        // The dialog opened above is closed when the server replies or when the request fails.
        novate.post("/v1/ucentor/coupons/receive", parameters, new BaseSubscriber<ResponseBody>(this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("--  领取优惠劵---onError" + e);
                ProgressDialog.getInstance().dismissError("领取失败");
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String json = new String(responseBody.bytes());
                    LogUtils.e("领取优惠劵-----" + json);
                    JSONObject object = new JSONObject(json);
                    // Only code 200 counts as a successful claim; any other code shows the failure
                    // dialog.
                    int code = object.getInt("code");
                    if (code == 200) {
                        ProgressDialog.getInstance().initDismissSuccess("领取成功");
                        // Posted on the default EventBus, so every registered CouponEvent
                        // subscriber receives it.
                        EventBus.getDefault().post(new CouponEvent("刷新优惠劵"));
                        //领取后变为去使用
                        tv_receive.setText("去使用");
                        tv_receive.setTextColor(getResources().getColor(R.color.redF75858));
                        tv_receive.setBackgroundResource(R.drawable.coupon_transfer_own);
                    } else {
                        ProgressDialog.getInstance().dismissError("领取失败");
                    }
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_coupon_centrality;
    }
}
