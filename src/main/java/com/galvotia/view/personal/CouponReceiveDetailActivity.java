/*
 * Shows the receive records of one coupon, whose id comes from the "cid" intent extra, in a paged
 * pull-to-refresh list filtered by use status. initView reads the id and wires the click
 * listeners. It then fires a one-off count request that writes totals into the three filter
 * checkbox labels, and calls initConfigure, which builds a fresh adapter and posts the first page
 * load. initHttpData fetches ten rows for the current page and use_status. It either replaces the
 * adapter contents or appends to them, depending on the isRefresh and page values set by whichever
 * caller triggered it. Tapping a filter changes use_status, restyles the three checkboxes and runs
 * initConfigure again, so the list starts over from page one.
 */
package com.galvotia.view.personal;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.galvotia.R;
import com.galvotia.base.BaseActivity;
import com.galvotia.https.RequestPath;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.NetStatusUtil;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.Action;
import com.galvotia.view.personal.adapter.ReceiveDetailAdapter;
import com.galvotia.view.personal.bean.ReceiveDetail;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;
import com.tamic.novate.RxApiManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;

/**
 * 优惠券推广领取详情-优惠券领取详情
 */

public class CouponReceiveDetailActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.id_iv_back_de)
    ImageView id_iv_back_de;                                                            // 返回
    @BindView(R.id.id_cb_select_all_cou)
    CheckBox id_cb_select_all_cou;                                                      // 全部
    @BindView(R.id.id_cb_select_not_used_cou)
    CheckBox id_cb_select_not_used_cou;                                                 // 领取未使用
    @BindView(R.id.id_cb_select_used_cou)
    CheckBox id_cb_select_used_cou;                                                     // 已使用
    @BindView(R.id.id_rrv_coupon_detail)
    RefreshRecyclerView id_rrv_coupon_detail;                                           // 优惠券推广详情
    @BindView(R.id.id_utils_blank_page)
    View id_utils_blank_page;                                                           // 空白页

    /**
     * 1-based page to request next. It is reset to 1 on every refresh and recomputed from the
     * adapter's row count on load more.
     */
    private int page = 1;                                                               // 默认请求数据页码
    /**
     * Holds last_page from the latest list response. It stays 0 until the first response arrives,
     * and load more only proceeds while it is greater than page.
     */
    private int countPage;                                                              // 记录数据总页数
    /**
     * Sent as the use_status query parameter of the list request; only the filter clicks in
     * onClick change it.
     */
    private String use_status = "0";                                                    // 优惠券状态：0-全部 1-领取未使用  2-已使用
    /**
     * Read inside the list response to choose between replacing and appending rows, so it must be
     * set just before each initHttpData call.
     */
    private boolean isRefresh;                                                          // 是否是刷新数据
    /**
     * Concatenated into both request URLs as is; if the extra is absent, Java string concatenation
     * inserts the text "null".
     */
    private String cid;                                                                 // 优惠券ID
    private ReceiveDetailAdapter mAdapter;                                              // 优惠卷推广详情适配器
    /**
     * Holds only the rows parsed from the most recent list response; it is rebuilt on every
     * response and then copied into the adapter.
     */
    private List<ReceiveDetail> mData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_coupon_receive_detail;
    }

    @Override
    public void initView() {
        // 获取传递的参数
        Intent intent = getIntent();
        // cid must be set before the two request paths below are built, because both put it into
        // their query strings.
        cid = intent.getStringExtra("cid");

        // 注册监听
        initListener();

        // 获取优惠券推广数量
        initReceiveDetailNum();

        // 配置优惠券推广详情列表
        initConfigure();
    }

    /**
     * 注册监听
     */
    private void initListener() {
        // 返回
        id_iv_back_de.setOnClickListener(this);
        // 全部
        id_cb_select_all_cou.setOnClickListener(this);
        // 领取未使用
        id_cb_select_not_used_cou.setOnClickListener(this);
        // 已使用
        id_cb_select_used_cou.setOnClickListener(this);
    }

    /**
     * 获取优惠券推广数量
     */
    private void initReceiveDetailNum() {
        // Stays empty; cid travels in the query string of the path instead of in this parameter
        // map.
        HashMap map = new HashMap<>();

        // The subscription is registered with RxApiManager under "events" so onBackPressed can
        // cancel it. The list requests in initHttpData are not registered this way.
        Subscription subscription = new Novate.Builder(this)
                .addParameters(map)
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addCache(false)
                .addHeader(AppUtils.getHeader(this))
                .addLog(false)
                .build().get("/api/api/coupon/coupon_promote/receive_detail/num?cid=" + cid, map, new BaseSubscriber<ResponseBody>() {
                    @Override
                    public void onError(com.tamic.novate.Throwable e) {
                        LogUtils.e("--  推广优惠券数量---onError" + e);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String result = new String(responseBody.bytes());
                            LogUtils.e("--  推广优惠券数量---onNext" + result);

                            JSONObject jsonObject = new JSONObject(result);
                            JSONObject optJSONObject = jsonObject.optJSONObject("data");
                            // All three values are read before any label changes. A missing key
                            // therefore throws JSONException before any setText runs and leaves
                            // every label as it was.
                            if (optJSONObject != null && optJSONObject.length() > 0) {
                                String total = optJSONObject.getString("total");
                                String unused_num = optJSONObject.getString("unused_num");
                                String use_num = optJSONObject.getString("use_num");

                                // For example, a total of "12" makes the first checkbox read
                                // 全部(12); the other two labels follow the same pattern.
                                id_cb_select_all_cou.setText("全部" + "(" + total + ")");
                                id_cb_select_not_used_cou.setText("领取未使用" + "(" + unused_num + ")");
                                id_cb_select_used_cou.setText("已使用" + "(" + use_num + ")");
                            }
                        } catch (IOException | JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

        RxApiManager.get().add("events", subscription);
    }

    /**
     * 配置优惠券推广详情
     */
    private void initConfigure() {
        // 初始化优惠卷推广详情适配器
        mAdapter = new ReceiveDetailAdapter(this);

        // 配置优惠券推广详情列表
        id_rrv_coupon_detail.setSwipeRefreshColors(-34258, -34258, -34258);   // 刷新进度颜色
        id_rrv_coupon_detail.setLayoutManager(new LinearLayoutManager(this));               // 线性布局
        // A new adapter is set on every call, so when onClick reruns this method the previously
        // loaded rows are dropped along with the old adapter.
        id_rrv_coupon_detail.setAdapter(mAdapter);                                          // 设置适配器
        // 设置点击刷新回调事件
        id_rrv_coupon_detail.setRefreshAction(new Action() {
            @Override
            public void onAction() {
                // Pull-to-refresh restarts at page 1 and marks the coming response to replace the
                // rows rather than append to them.
                isRefresh = true;
                page = 1;
                initHttpData();
            }
        });
        // 设置点击加载更多回调事件
        id_rrv_coupon_detail.setLoadMoreAction(new Action() {
            @Override
            public void onAction() {
                // Until the first response sets countPage, it is 0, so a load-more trigger before
                // then goes straight to showNoMore.
                if (countPage > page) {
                    if (mAdapter != null) {
                        // 每页请求10条数据
                        page = mAdapter.getItemCount() / 10 + 1;
                        isRefresh = false;
                        initHttpData();
                    }
                } else {
                    id_rrv_coupon_detail.showNoMore();
                }
            }
        });
        // 刷新列表
        id_rrv_coupon_detail.post(new Runnable() {
            @Override
            public void run() {
                // Posting defers the first load until the list view has been laid out. The spinner
                // is shown and the same state is set as a manual pull-to-refresh.
                id_rrv_coupon_detail.showSwipeRefresh();
                isRefresh = true;
                page = 1;
                initHttpData();

            }
        });
    }

    /**
     * 获取优惠券推广详情
     */
    private void initHttpData() {

        // When offline, the spinner is stopped and nothing else changes, so the current rows and
        // the blank page keep their visibility.
        if (!NetStatusUtil.getStatus(this)) {
            if (id_rrv_coupon_detail != null) {
                id_rrv_coupon_detail.dismissSwipeRefresh();
            }
            return;
        }

        HashMap map = new HashMap<>();

        // Only the token's presence is checked here; this method does not otherwise use its value.
        String token = SharedPreferencesUtil.getToken(this, true);
        if (TextUtils.isEmpty(token)) {
            return;
        }

        // limit is fixed at 10, the same divisor the load-more action uses to work out the next
        // page.
        new Novate.Builder(this)
                .addParameters(map)
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addHeader(AppUtils.getHeader(this))
                .addCache(false)
                .addLog(false)
                .build().get("/api/api/coupon/coupon_promote/receive_detail/list?" + "cid=" + cid + "&use_status=" + use_status + "&limit=" + 10 + "&page=" + page, map, new BaseSubscriber<ResponseBody>(this) {
                    @Override
                    public void onError(com.tamic.novate.Throwable e) {
                        LogUtils.e("--  优惠券详情列表---onError" + e);
                        if (id_rrv_coupon_detail != null) {
                            id_rrv_coupon_detail.dismissSwipeRefresh();
                        }
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String result = new String(responseBody.bytes());
                            LogUtils.e("--  优惠券详情列表---onNext" + result);

                            // 解析获取优惠券推广详情列表
                            JSONObject jsonObject = new JSONObject(result);
                            // 初始化数据
                            mData = new ArrayList<>();

                            // getJSONObject and getInt throw if data or last_page is missing. The
                            // catch then swallows the error without touching the adapter or the
                            // spinner.
                            JSONObject jsonObjectData = jsonObject.getJSONObject("data");
                            countPage = jsonObjectData.getInt("last_page");
                            JSONArray dataArray = jsonObjectData.optJSONArray("data");
                            // An empty or missing row array takes the else branch whatever
                            // isRefresh holds, so the adapter is cleared and the blank page is
                            // shown.
                            if (dataArray != null && dataArray.length() > 0) {
                                id_utils_blank_page.setVisibility(View.GONE);
                                id_rrv_coupon_detail.setVisibility(View.VISIBLE);
                                for (int i = 0; i < dataArray.length(); i++) {
                                    JSONObject jsonObject1 = dataArray.getJSONObject(i);
                                    ReceiveDetail detail = new ReceiveDetail();
                                    detail.setOrder_sn(jsonObject1.getString("order_sn"));
                                    detail.setReceive_uid(jsonObject1.getString("receive_uid"));
                                    detail.setUse_status(jsonObject1.getString("use_status"));
                                    detail.setCreated_at(jsonObject1.getString("created_at"));

                                    // receive_info is optional; without it the row's receive id,
                                    // nickname, mobile and avatar are left unset.
                                    JSONObject jsonReceiveInfo = jsonObject1.optJSONObject("receive_info");
                                    if (jsonReceiveInfo != null && jsonReceiveInfo.length() > 0) {
                                        detail.setReceive_id(jsonReceiveInfo.getString("id"));
                                        detail.setReceive_nickname(jsonReceiveInfo.getString("nickname"));
                                        detail.setReceive_mobile(jsonReceiveInfo.getString("mobile"));
                                        detail.setReceive_avatar(jsonReceiveInfo.getString("avatar"));
                                    }
                                    detail.setInvite_type(jsonObject1.getString("invite_type"));/*邀请方式*/
                                    mData.add(detail);
                                }

                                // A refresh replaces all adapter rows and stops the spinner, while
                                // load more appends this page after the existing rows.
                                if (isRefresh) {
                                    mAdapter.clear();
                                    mAdapter.addAll(mData);
                                    id_rrv_coupon_detail.dismissSwipeRefresh();
                                } else {
                                    mAdapter.addAll(mData);
                                }
                            } else {
                                mAdapter.clear();
                                id_rrv_coupon_detail.dismissSwipeRefresh();
                                id_rrv_coupon_detail.setVisibility(View.GONE);
                                id_utils_blank_page.setVisibility(View.VISIBLE);
                                id_rrv_coupon_detail.noMore();
                            }
                        } catch (IOException | JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_iv_back_de:        /*返回*/
                onBackPressed();
                break;
            case R.id.id_cb_select_all_cou: /*全部*/
                // Each filter branch sets its status code and gives its own box the selected
                // drawable and dark text. The other two boxes get the unselected drawable and gray
                // text.
                use_status = "0";
                id_cb_select_all_cou.setButtonDrawable(R.mipmap.receive_coupon_selected);
                id_cb_select_all_cou.setTextColor(getResources().getColor(R.color.color_333333));
                id_cb_select_not_used_cou.setButtonDrawable(R.mipmap.receive_coupon_unselected);
                id_cb_select_not_used_cou.setTextColor(getResources().getColor(R.color.gray999999));
                id_cb_select_used_cou.setButtonDrawable(R.mipmap.receive_coupon_unselected);
                id_cb_select_used_cou.setTextColor(getResources().getColor(R.color.gray999999));
                // initConfigure swaps in a new adapter and posts a page-1 load with the new
                // use_status. The count labels are not fetched again.
                initConfigure();
                break;
            case R.id.id_cb_select_not_used_cou:/*领取未使用*/
                use_status = "1";
                id_cb_select_all_cou.setButtonDrawable(R.mipmap.receive_coupon_unselected);
                id_cb_select_all_cou.setTextColor(getResources().getColor(R.color.gray999999));
                id_cb_select_not_used_cou.setButtonDrawable(R.mipmap.receive_coupon_selected);
                id_cb_select_not_used_cou.setTextColor(getResources().getColor(R.color.color_333333));
                id_cb_select_used_cou.setButtonDrawable(R.mipmap.receive_coupon_unselected);
                id_cb_select_used_cou.setTextColor(getResources().getColor(R.color.gray999999));
                initConfigure();
                break;
            case R.id.id_cb_select_used_cou:    /*已使用*/
                use_status = "2";
                id_cb_select_all_cou.setButtonDrawable(R.mipmap.receive_coupon_unselected);
                id_cb_select_all_cou.setTextColor(getResources().getColor(R.color.gray999999));
                id_cb_select_not_used_cou.setButtonDrawable(R.mipmap.receive_coupon_unselected);
                id_cb_select_not_used_cou.setTextColor(getResources().getColor(R.color.gray999999));
                id_cb_select_used_cou.setButtonDrawable(R.mipmap.receive_coupon_selected);
                id_cb_select_used_cou.setTextColor(getResources().getColor(R.color.color_333333));
                initConfigure();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Cancels the count request registered under "events" before the activity leaves.
        RxApiManager.get().cancel("events");
        super.onBackPressed();
    }
}
