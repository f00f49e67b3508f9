/*
 * Shows the signed-in user's coupons in three tabs (unused, used, expired), loaded page by page
 * from the server into a pull-to-refresh list, and lets the user redeem a coupon by password.
 * initView registers the click and EventBus listeners, then initConfigure builds a fresh adapter,
 * attaches the refresh and load-more actions, and posts the first load. initHttpData routes every
 * load: while mOpenType is 0 it calls initCouponName, which fetches the unused list and also fires
 * the used and expired count requests; afterwards it calls initCoupon for the current type. The
 * fields page, type, countPage and isRefresh are shared between the list actions and the network
 * callbacks. Tab clicks, a successful redemption and a CouponEvent all restart the list by calling
 * initConfigure again.
 */
package com.galvotia.view.personal;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.galvotia.R;
import com.galvotia.base.BaseActivity;
import com.galvotia.https.RequestPath;
import com.galvotia.util.AppUtils;
import com.galvotia.util.DensityUtil;
import com.galvotia.util.LogUtils;
import com.galvotia.util.NetStatusUtil;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.ToastUtil;
import com.galvotia.util.event.CouponEvent;
import com.galvotia.util.view.ProgressDialog;
import com.galvotia.util.view.refreshrecyclerviewutils.RefreshRecyclerView;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.Action;
import com.galvotia.view.find.CouponCentralityActivity;
import com.galvotia.view.find.bean.OwnCoupon;
import com.galvotia.view.personal.adapter.OwnCouponAdapter;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的代金券界面
 */
public class OwnCouponActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Redemption password input; its text watcher recolors the redeem button, and a successful
     * redemption clears it.
     */
    @BindView(R.id.id_et_coupon_search_oc)
    EditText id_et_coupon_search_oc;  // 兑换码编辑
    @BindView(R.id.id_btn_search_oc)
    Button id_btn_search_oc;  // 兑换按钮
    /**
     * Panel holding the password input and redeem button; initCouponSearch shows it, and a tap on
     * the panel or a successful redemption fades it out and hides it.
     */
    @BindView(R.id.id_ll_coupon_search_oc)
    LinearLayout id_ll_coupon_search_oc;  // 兑换码线性布局
    @BindView(R.id.id_tv_coupon_centrality)
    TextView id_tv_coupon_centrality;
    @BindView(R.id.id_tv_exchange_coupon)
    TextView id_tv_exchange_coupon;  // 兑换优惠券
    @BindView(R.id.id_iv_back_oc)
    ImageView id_iv_back_oc;  // 返回上一界面
    /**
     * The three tab labels are rewritten with the server's count, e.g. "未使用(3)", each time that
     * tab's data arrives.
     */
    @BindView(R.id.id_tv_not_used_oc)
    TextView id_tv_not_used_oc;   // 未使用
    @BindView(R.id.id_tv_already_used_oc)
    TextView id_tv_already_used_oc;  // 已使用
    @BindView(R.id.id_tv_expired_oc)
    TextView id_tv_expired_oc;  // 已过期
    @BindView(R.id.id_rrv_onw_coupon)
    RefreshRecyclerView id_rrv_onw_coupon;  // 刷新
    /**
     * Underline views under the three tabs; exactly one is VISIBLE for the selected tab, the
     * others INVISIBLE so the row keeps its height.
     */
    @BindView(R.id.id_view_not_used_oc)
    View id_view_not_used_oc;
    @BindView(R.id.id_view_already_used_oc)
    View id_view_already_used_oc;
    @BindView(R.id.id_view_expired_oc)
    View id_view_expired_oc;
    /**
     * Shown in place of the list when a response carries no coupon items.
     */
    @BindView(R.id.id_utils_blank_page)
    View id_utils_blank_page;  // 空白页

    /**
     * Replaced by a new instance on every initConfigure call, so the list actions and callbacks
     * always work on the latest adapter.
     */
    private OwnCouponAdapter mAdapter;
    /**
     * Rebuilt as a new list in each list response and holds only that response's coupons before
     * they are handed to the adapter.
     */
    private List<OwnCoupon> mDatas;           // 数据源
    /**
     * 1-based page sent in every request; reset to 1 on refresh and derived from the adapter's
     * item count on load more.
     */
    private int page = 1;                     // 页码
    /**
     * Used as the last path segment of the list request and passed to the adapter when it is
     * created.
     */
    private int type = 1;                     // 优惠券状态 1-未使用 2-已使用 3-已过期
    /**
     * Server's pageCount from the last list response; load more only requests another page while
     * this is greater than page.
     */
    private int countPage;                    // 总页码
    /**
     * 0 until the used-count response arrives or a tab is clicked; while 0, initHttpData takes the
     * first-load path that also fetches the other two counts.
     */
    private int mOpenType = 0;
    /**
     * Read by the list callbacks: true replaces the adapter contents and stops the spinner, false
     * appends the page.
     */
    private boolean isRefresh;                // true-刷新首页  false-底部加载

    @Override
    public int getLayoutId() {
        return R.layout.activity_own_coupon;
    }

    @Override
    public void initView() {
        // initListener runs first so EventBus and the click handlers are in place before
        // initConfigure posts the first load.
        initListener();
        initConfigure();
    }

    private void initListener() {
        // 注册eventbus
        EventBus.getDefault().register(this);
        // 兑换码-编辑
        id_ll_coupon_search_oc.setOnClickListener(this);
        // Pressing the redeem button reads the password and starts initCouponsExchange.
        id_btn_search_oc.setOnClickListener(this);
        // 兑换/领取
        id_tv_exchange_coupon.setOnClickListener(this);
        // 代金券中心
        id_tv_coupon_centrality.setOnClickListener(this);
        // 未使用
        id_tv_not_used_oc.setOnClickListener(this);
        // 已使用
        id_tv_already_used_oc.setOnClickListener(this);
        // 已过期
        id_tv_expired_oc.setOnClickListener(this);
        // 返回
        id_iv_back_oc.setOnClickListener(this);
        // Recolors the redeem button as the input changes: grey with the grey background while the
        // field is empty, black with the other background otherwise.
        id_et_coupon_search_oc.addTextChangedListener(new TextWatcher() {
            int cou = 0;
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                LogUtils.e("DEV_TAG","onTextChanged" + start + "   " + before + "   " + count);
                cou = before + count;
                // The field's current length decides the state, so the value computed from before
                // and count on the previous line has no effect.
                cou = id_et_coupon_search_oc.length();
                if (cou == 0) {
                    id_btn_search_oc.setTextColor(getResources().getColor(R.color.gray999999));
                    id_btn_search_oc.setBackgroundResource(R.drawable.coupon_exchange_g_bg_shape);
                }else {
                    id_btn_search_oc.setTextColor(getResources().getColor(R.color.black));
                    id_btn_search_oc.setBackgroundResource(R.drawable.coupon_exchange_y_bg_shape);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Makes the redemption panel visible and fades it in over 700 ms; opened from the exchange
     * label.
     */
    public void initCouponSearch() {
        id_ll_coupon_search_oc.setVisibility(View.VISIBLE);
        YoYo.with(Techniques.FadeIn).duration(700).playOn(id_ll_coupon_search_oc);

    }

    // 检索/显示 优惠券
    private void initCoupon() {
        LogUtils.e("--   initCoupon");
        // Without a network connection only the swipe spinner is stopped; no request is made and
        // the list keeps its current contents.
        if (!NetStatusUtil.getStatus(this)) {
            //网络异常时关闭下拉刷新
            if (id_rrv_onw_coupon != null) id_rrv_onw_coupon.dismissSwipeRefresh();
            return;
        }
        Map<String, Object> map = new HashMap<>();
        // Requests are sent only when a token is stored; with an empty token this method does
        // nothing further.
        if (!TextUtils.isEmpty(SharedPreferencesUtil.getToken(this, true))) {
            Novate novate = new Novate.Builder(this)
                    .addParameters(map)
                    .baseUrl(RequestPath.SERVER_PATH)
                    .addHeader(AppUtils.getHeader(this))
                    .addCache(false)
                    .addLog(false)
                    .build();

            LogUtils.e("--   type----" + type);
            // The coupon state goes in the path and mechanism id and page in the query string,
            // e.g. type 2 on page 3 requests "/v1/ucentor/coupons/mine/2?mechanism_id=…&page=3";
            // the map passed along is empty.
            novate.get("/v1/ucentor/coupons/mine/" + type + "?mechanism_id=" + SharedPreferencesUtil.getMechanismId(this) + "&page=" + page, map, new BaseSubscriber<ResponseBody>(this) {
                @Override
                public void onError(com.tamic.novate.Throwable e) {
                    // A failed request is only logged; the adapter, blank page and tab labels are
                    // left as they were.
                    LogUtils.e("--  我的优惠劵 未使用---onError" + e);
                }

                @Override
                public void onNext(ResponseBody responseBody) {
                    try {
                        String res = new String(responseBody.bytes());
                        LogUtils.e("--  我的优惠劵 未使用---onNext" + res);

                        JSONObject jsonObject = new JSONObject(res);

                        mDatas = new ArrayList<>();
                        JSONObject itemJsonObject = jsonObject.getJSONObject("data");
                        // count is shown as text inside the label of whichever tab matches the
                        // current type.
                        String count = itemJsonObject.getString("count");
                        if (type == 1) {
                            id_tv_not_used_oc.setText("未使用(" + count + ")");
                        }
                        if (type == 2) {
                            id_tv_already_used_oc.setText("已使用(" + count + ")");
                        }
                        if (type == 3) {
                            id_tv_expired_oc.setText("已过期(" + count + ")");
                        }

                        // getInt throws if pageCount is missing, so the catch below is reached and
                        // the adapter is not touched.
                        countPage = itemJsonObject.getInt("pageCount");
                        JSONArray jsonArray = itemJsonObject.optJSONArray("item");
                        // optJSONArray returns null when "item" is absent or not an array, which
                        // is handled the same as an empty array.
                        if (jsonArray != null && jsonArray.length() > 0) {
                            id_utils_blank_page.setVisibility(View.GONE);
                            id_rrv_onw_coupon.setVisibility(View.VISIBLE);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object = jsonArray.getJSONObject(i);
                                OwnCoupon ownCoupon = new OwnCoupon();
                                ownCoupon.setId(object.getString("id"));
                                ownCoupon.setName(object.getString("name"));
                                ownCoupon.setPrice(object.getString("price"));
                                ownCoupon.setTime_limit(object.getString("time_limit"));
                                ownCoupon.setStart_time(object.getString("start_time"));
                                ownCoupon.setEnd_time(object.getString("end_time"));
                                ownCoupon.setPrice_limit(object.getString("price_limit"));
                                ownCoupon.setFull_price(object.getString("full_price"));
                                ownCoupon.setMechanism_id(object.getString("mechanism_id"));
                                // Shop name and logo come from the nested mechanism object; a
                                // missing key here or on any other field aborts the whole page
                                // through the JSONException catch.
                                JSONObject object1 = object.getJSONObject("mechanism");
                                ownCoupon.setMechanism_name(object1.getString("shop_name"));
                                ownCoupon.setMechanism_logo(object1.getString("logo"));
                                ownCoupon.setIssue(object.getString("issue"));
                                ownCoupon.setType(object.getString("type"));
                                ownCoupon.setGoods_id(object.getString("goods_id"));
                                ownCoupon.setGoods_name(object.getString("goods_name"));
                                ownCoupon.setNum(object.getString("num"));
                                ownCoupon.setApply_num(object.getString("apply_num"));
                                ownCoupon.setAuth(object.getString("auth"));

                                mDatas.add(ownCoupon);
                            }

                            // A refresh swaps the whole list for this page; a load more appends it
                            // after the items already shown.
                            if (isRefresh) {
                                mAdapter.clear();
                                mAdapter.addAll(mDatas);
                                id_rrv_onw_coupon.dismissSwipeRefresh();
                            } else {
                                mAdapter.addAll(mDatas);
                            }

                        } else {
                            // An empty page, whether from refresh or load more, clears the
                            // adapter, shows the blank page and marks the list as having no more
                            // data.
                            mAdapter.clear();
                            id_rrv_onw_coupon.dismissSwipeRefresh();
                            id_rrv_onw_coupon.setVisibility(View.GONE);
                            id_utils_blank_page.setVisibility(View.VISIBLE);
                            id_rrv_onw_coupon.noMore();//没有更多数据
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    // 首次加载未使用列表，并获取已使用、已过期数量
    private void initCouponName() {
        // Same network guard as initCoupon; when it returns early the used and expired counts are
        // not requested either.
        if (!NetStatusUtil.getStatus(this)) {
            //网络异常时关闭下拉刷新
            if (id_rrv_onw_coupon != null) id_rrv_onw_coupon.dismissSwipeRefresh();
            return;
        }
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(SharedPreferencesUtil.getToken(this, true))) {
            Novate novate = new Novate.Builder(this)
                    .addParameters(map)
                    .baseUrl(RequestPath.SERVER_PATH)
                    .addHeader(AppUtils.getHeader(this))
                    .addCache(false)
                    .addLog(false)
                    .build();

            // Always requests state 1 (unused), whatever type holds, since this is the first load
            // of the screen.
            novate.get("/v1/ucentor/coupons/mine/1?mechanism_id=" + SharedPreferencesUtil.getMechanismId(this) + "&page=" + page, map, new BaseSubscriber<ResponseBody>(this) {
                @Override
                public void onError(com.tamic.novate.Throwable e) {
                    LogUtils.e("--  我的优惠劵 未使用---onError" + e);
                }

                @Override
                public void onNext(ResponseBody responseBody) {
                    try {
                        String res = new String(responseBody.bytes());
                        LogUtils.e("--  我的优惠劵 未使用---onNext" + res);

                        JSONObject jsonObject = new JSONObject(res);

                        mDatas = new ArrayList<>();
                        JSONObject itemJsonObject = jsonObject.getJSONObject("data");
                        String count = itemJsonObject.getString("count");
                        // Only the unused label is set here; the other two labels are filled by
                        // initMine1 and initMine2.
                        id_tv_not_used_oc.setText("未使用(" + count + ")");

                        countPage = itemJsonObject.getInt("pageCount");
                        JSONArray jsonArray = itemJsonObject.optJSONArray("item");

                        if (jsonArray != null && jsonArray.length() > 0) {
                            id_utils_blank_page.setVisibility(View.GONE);
                            id_rrv_onw_coupon.setVisibility(View.VISIBLE);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object = jsonArray.getJSONObject(i);
                                OwnCoupon ownCoupon = new OwnCoupon();
                                ownCoupon.setId(object.getString("id"));
                                ownCoupon.setName(object.getString("name"));
                                ownCoupon.setPrice(object.getString("price"));
                                ownCoupon.setTime_limit(object.getString("time_limit"));
                                ownCoupon.setStart_time(object.getString("start_time"));
                                ownCoupon.setEnd_time(object.getString("end_time"));
                                ownCoupon.setPrice_limit(object.getString("price_limit"));
                                ownCoupon.setFull_price(object.getString("full_price"));
                                ownCoupon.setMechanism_id(object.getString("mechanism_id"));
                                JSONObject object1 = object.getJSONObject("mechanism");
                                ownCoupon.setMechanism_name(object1.getString("shop_name"));
                                ownCoupon.setMechanism_logo(object1.getString("logo"));

                                ownCoupon.setIssue(object.getString("issue"));
                                ownCoupon.setType(object.getString("type"));
                                ownCoupon.setGoods_id(object.getString("goods_id"));
                                ownCoupon.setGoods_name(object.getString("goods_name"));
                                ownCoupon.setNum(object.getString("num"));
                                ownCoupon.setApply_num(object.getString("apply_num"));
                                ownCoupon.setAuth(object.getString("auth"));

                                mDatas.add(ownCoupon);
                            }

                            // Same replace-or-append rule as in initCoupon, keyed on isRefresh.
                            if (isRefresh) {
                                mAdapter.clear();
                                mAdapter.addAll(mDatas);
                                id_rrv_onw_coupon.dismissSwipeRefresh();
                            } else {
                                mAdapter.addAll(mDatas);
                            }

                        } else {
                            mAdapter.clear();
                            id_rrv_onw_coupon.dismissSwipeRefresh();
                            id_rrv_onw_coupon.setVisibility(View.GONE);
                            id_utils_blank_page.setVisibility(View.VISIBLE);
                            id_rrv_onw_coupon.noMore();//没有更多数据
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        // Both count requests are started right after the list request is queued, without waiting
        // for its reply, so the three replies can arrive in any order.
        initMine1();
        initMine2();
    }

    //  我的优惠码-已使用
    public void initMine1() {

        // Fetches page data for state 2 only to read its count into the used tab label; the coupon
        // items are ignored.
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(SharedPreferencesUtil.getToken(this, true))) {
            Novate novate = new Novate.Builder(this)
                    .addParameters(map)
                    .baseUrl(RequestPath.SERVER_PATH)
                    .addHeader(AppUtils.getHeader(this))
                    .addCache(false)
                    .addLog(false)
                    .build();

            novate.get("/v1/ucentor/coupons/mine/2?mechanism_id=" + SharedPreferencesUtil.getMechanismId(this) + "&page=" + page, map, new BaseSubscriber<ResponseBody>(this) {
                @Override
                public void onError(com.tamic.novate.Throwable e) {
                    LogUtils.e("--  我的优惠劵 已使用---onError" + e);
                }

                @Override
                public void onNext(ResponseBody responseBody) {
                    try {
                        String res = new String(responseBody.bytes());
                        LogUtils.e("--  我的优惠劵 已使用---onNext" + res);

                        // Switching mOpenType here, before parsing, means every later load goes
                        // through initCoupon even if this response fails to parse.
                        mOpenType = 1;
                        JSONObject jsonObject = new JSONObject(res);
                        JSONObject itemJsonObject = jsonObject.getJSONObject("data");
                        String count = itemJsonObject.getString("count");
                        id_tv_already_used_oc.setText("已使用(" + count + ")");

                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

    }

    // 我的优惠码-已过期
    public void initMine2() {

        // Fetches state 3 only to read its count into the expired tab label; the items are ignored
        // and mOpenType is not changed.
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(SharedPreferencesUtil.getToken(this, true))) {
            Novate novate = new Novate.Builder(this)
                    .addParameters(map)
                    .baseUrl(RequestPath.SERVER_PATH)
                    .addHeader(AppUtils.getHeader(this))
                    .addCache(false)
                    .addLog(false)
                    .build();

            novate.get("/v1/ucentor/coupons/mine/3?mechanism_id=" + SharedPreferencesUtil.getMechanismId(this) + "&page=" + page, map, new BaseSubscriber<ResponseBody>(this) {
                @Override
                public void onError(com.tamic.novate.Throwable e) {
                    LogUtils.e("--  我的优惠劵 已过期---onError" + e);
                }

                @Override
                public void onNext(ResponseBody responseBody) {
                    try {
                        String res = new String(responseBody.bytes());
                        LogUtils.e("--  我的优惠劵 已过期---onNext" + res);

                        JSONObject jsonObject = new JSONObject(res);
                        JSONObject itemJsonObject = jsonObject.getJSONObject("data");
                        String count = itemJsonObject.getString("count");
                        id_tv_expired_oc.setText("已过期(" + count + ")");

                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

    }

    /**
     * Called on start, on every tab switch, after a redemption and on a CouponEvent; each call
     * builds a new adapter with the current type, reattaches both list actions and posts a fresh
     * first-page load.
     */
    private void initConfigure() {
        /**
         * 设置RefreshRecyclerView Adapter
         */
        //创建高度为15dp的布局,添加至RecyclerView头部，解决下拉刷新遮挡问题并留间距
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(this, 15));
        // A 15 dp spacer added as the adapter header so the swipe spinner does not cover the first
        // coupon and a gap is left above it.
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setLayoutParams(params);
        linearLayout.setBackgroundColor(getResources().getColor(R.color.background_new));

        // The adapter receives type when it is created, which is why a tab switch rebuilds it
        // through this method instead of reusing the old one.
        mAdapter = new OwnCouponAdapter(this, type);
        mAdapter.setHeader(linearLayout);//解决下拉刷新遮挡问题并留间距
        //Change the swipe SwipeRefreshLayout's colors
        id_rrv_onw_coupon.setSwipeRefreshColors(0xffff7a2e, 0xffff7a2e, 0xffff7a2e);
        id_rrv_onw_coupon.setLayoutManager(new LinearLayoutManager(this));
        id_rrv_onw_coupon.setAdapter(mAdapter);

        /**
         * 设置刷新回调
         */
        id_rrv_onw_coupon.setRefreshAction(new Action() {
            @Override
            public void onAction() {
                //刷新事件
                isRefresh = true;
                // Resetting to page 1 together with isRefresh = true makes the callback replace
                // the list with the first page.
                page = 1;
                initHttpData();
            }
        });
        // Runs when the list is scrolled to its end.
        id_rrv_onw_coupon.setLoadMoreAction(new Action() {
            @Override
            public void onAction() {
                //加载更多事件
                if (countPage > page) {
                    if (mAdapter != null) {
                        // Page is derived from what is already shown assuming 20 items per page:
                        // 20 items gives 20/20+1 = 2, 39 items gives 1+1 = 2, 40 gives 3.
                        page = (mAdapter.getItemCount() / 20) + 1;
                        isRefresh = false;
                        initHttpData();
                    }
                } else {
                    // Reached when countPage is not above page, e.g. countPage 2 and page 2, so
                    // the footer shows that nothing more exists.
                    id_rrv_onw_coupon.showNoMore();//没有更多数据
                }
            }
        });
        // Posting to the view's queue runs the first load after the current layout pass, turning
        // on the swipe spinner before requesting page 1.
        id_rrv_onw_coupon.post(new Runnable() {
            @Override
            public void run() {
                //开启刷新状态
                id_rrv_onw_coupon.showSwipeRefresh();
                //加载数据
                isRefresh = true;
                page = 1;
                initHttpData();
            }
        });
    }

    private void initHttpData() {
        // mOpenType picks the path: the first-load path that also fetches all three counts, or the
        // single-state path for the current type.
        if (mOpenType == 0) {
            initCouponName();
        } else {
            initCoupon();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_iv_back_oc:
                onBackPressed();
                break;
            // 优惠码-编辑
            case R.id.id_ll_coupon_search_oc:
                // Hides the keyboard, fades the panel out over 400 ms, then sets it GONE after the
                // same 400 ms so the animation finishes before the panel leaves the layout.
                hintKeyBoard();
                YoYo.with(Techniques.FadeOut).duration(400).playOn(id_ll_coupon_search_oc);
                id_ll_coupon_search_oc.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        id_ll_coupon_search_oc.setVisibility(View.GONE);
                    }
                }, 400);
                break;
            // 兑换/领取
            case R.id.id_btn_search_oc:
                // An empty password shows an error toast instead of sending a request.
                String password = id_et_coupon_search_oc.getText().toString();
                if (!TextUtils.isEmpty(password)) {
                    initCouponsExchange(password);
                } else {
                    ToastUtil.showCustomToast(this, "请输入兑换密码", getResources().getColor(R.color.toast_color_error));
                }
                break;
            case R.id.id_tv_exchange_coupon:
                initCouponSearch();
                break;
            // 代金券中心
            case R.id.id_tv_coupon_centrality:
                startActivity(new Intent(this, CouponCentralityActivity.class));
                break;
            // 未使用
            case R.id.id_tv_not_used_oc:
                // Selecting a tab highlights its label and underline, stores its state in type,
                // and sets mOpenType to 1 so the reload uses the single-state path.
                id_tv_not_used_oc.setTextColor(getResources().getColor(R.color.black));
                id_tv_already_used_oc.setTextColor(getResources().getColor(R.color.gray999999));
                id_tv_expired_oc.setTextColor(getResources().getColor(R.color.gray999999));
                id_view_not_used_oc.setVisibility(View.VISIBLE);
                id_view_already_used_oc.setVisibility(View.INVISIBLE);
                id_view_expired_oc.setVisibility(View.INVISIBLE);
                mOpenType = 1;
                type = 1;
                // Rebuilds the adapter for the new type and posts a refresh of page 1.
                initConfigure();
                break;
            // 已使用
            case R.id.id_tv_already_used_oc:
                id_tv_not_used_oc.setTextColor(getResources().getColor(R.color.gray999999));
                id_tv_already_used_oc.setTextColor(getResources().getColor(R.color.black));
                id_tv_expired_oc.setTextColor(getResources().getColor(R.color.gray999999));
                id_view_not_used_oc.setVisibility(View.INVISIBLE);
                id_view_already_used_oc.setVisibility(View.VISIBLE);
                id_view_expired_oc.setVisibility(View.INVISIBLE);
                mOpenType = 1;
                type = 2;
                initConfigure();
                break;
            // 已过期
            case R.id.id_tv_expired_oc:
                id_tv_not_used_oc.setTextColor(getResources().getColor(R.color.gray999999));
                id_tv_already_used_oc.setTextColor(getResources().getColor(R.color.gray999999));
                id_tv_expired_oc.setTextColor(getResources().getColor(R.color.black));
                id_view_not_used_oc.setVisibility(View.INVISIBLE);
                id_view_already_used_oc.setVisibility(View.INVISIBLE);
                id_view_expired_oc.setVisibility(View.VISIBLE);
                mOpenType = 1;
                type = 3;
                initConfigure();
                break;
        }
    }

    // 兑换优惠劵
    public void initCouponsExchange(String password) {
        // The progress dialog is closed by initDismissSuccess or dismissError.
        ProgressDialog.getInstance().show(this, "兑换中");
        // The password is sent as the only request parameter of the exchange POST.
        Map<String, Object> map = new HashMap<>();
        map.put("password", password);
        // The dialog shown above is dismissed only inside the callbacks below, so it stays open
        // when no token is stored and no request is made.
        if (!TextUtils.isEmpty(SharedPreferencesUtil.getToken(this, true))) {

            Novate novate = new Novate.Builder(this)
                    .addParameters(map)
                    .baseUrl(RequestPath.SERVER_PATH)
                    .addHeader(AppUtils.getHeader(this))
                    .addCache(false)
                    .addLog(false)
                    .build();
            novate.post("/v1/ucentor/coupons/exchange", map, new BaseSubscriber<ResponseBody>(this) {
                @Override
                public void onError(com.tamic.novate.Throwable e) {
                    // A network failure closes the dialog with the failure text; no toast is shown
                    // on this path.
                    LogUtils.e("--  兑换优惠劵---onError" + e);
                    ProgressDialog.getInstance().dismissError("兑换失败");
                }

                @Override
                public void onNext(ResponseBody responseBody) {
                    try {
                        String res = new String(responseBody.bytes());
                        LogUtils.e("--  兑换优惠劵---onNext" + res);

                        JSONObject jsonObject = new JSONObject(res);
                        // The server's code is read as a string and compared with "200"; any other
                        // code counts as a failure.
                        String status = jsonObject.getString("code");
                        String message = jsonObject.getString("message");
                        // The keyboard is hidden on every parsed response, success or failure.
                        hintKeyBoard();
                        if (status.equals("200")) {
                            YoYo.with(Techniques.FadeOut).duration(400).playOn(id_ll_coupon_search_oc);
                            id_ll_coupon_search_oc.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    id_ll_coupon_search_oc.setVisibility(View.GONE);
                                }
                            }, 400);
                            // Clearing the input also greys the redeem button again through the
                            // text watcher.
                            id_et_coupon_search_oc.setText("");
                            ProgressDialog.getInstance().initDismissSuccess("兑换成功");
                            ToastUtil.showCustomToast(OwnCouponActivity.this, "兑换成功", getResources().getColor(R.color.toast_color_correct));
                            // Reloads the list for the current type so a newly redeemed coupon can
                            // appear.
                            initConfigure();
                        } else {
                            ProgressDialog.getInstance().dismissError("兑换失败");
                            // On failure the server's own message is shown in the error toast.
                            ToastUtil.showCustomToast(OwnCouponActivity.this, message, getResources().getColor(R.color.toast_color_error));
                        }


                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                        // An unreadable or malformed response is treated as a failed redemption
                        // and closes the dialog.
                        ProgressDialog.getInstance().dismissError("兑换失败");
                    }
                }
            });
        }
    }

    /**
     * 优惠券刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDynamicAudioState(CouponEvent event) {
        // Runs on the main thread for each posted CouponEvent: switches the screen back to the
        // unused tab and reloads it.
        LogUtils.e("DEV_TAG","领劵刷新----" + event.getMessage());
        id_tv_not_used_oc.setTextColor(getResources().getColor(R.color.black));
        id_tv_already_used_oc.setTextColor(getResources().getColor(R.color.gray999999));
        id_tv_expired_oc.setTextColor(getResources().getColor(R.color.gray999999));
        id_view_not_used_oc.setVisibility(View.VISIBLE);
        id_view_already_used_oc.setVisibility(View.INVISIBLE);
        id_view_expired_oc.setVisibility(View.INVISIBLE);
        // mOpenType is left as it is, so if the used count has not arrived yet this reload still
        // takes the first-load path.
        type = 1;
        initConfigure();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initListener so the bus stops delivering events to this
        // finished activity.
        EventBus.getDefault().unregister(this);
    }




    /**
     * 隐藏软键盘
     */
    public void hintKeyBoard() {
        //拿到InputMethodManager
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        //如果window上view获取焦点 && view不为空
        if (Objects.requireNonNull(imm).isActive() && getCurrentFocus() != null) {
            //拿到view的token 不为空
            if (getCurrentFocus().getWindowToken() != null) {
                //表示软键盘窗口总是隐藏，除非开始时以SHOW_FORCED显示。
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }



}
