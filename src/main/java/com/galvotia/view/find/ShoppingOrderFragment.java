/*
 * Shows the user's shop orders filtered by payment status, with a strip of five status tabs above
 * a pull-to-refresh list and a blank page when no orders come back. Tab clicks, pull-to-refresh,
 * load-more, the first post after layout and a pay event each set page and isRefresh and then call
 * initHttpData. That method fetches one page for the current pay_status and either replaces or
 * appends the adapter's rows. The public fields mPos and mOrderId are read by initOrderReceiving
 * and initOrderDel, which post to the server and report the outcome by toast. EventBus
 * registration in initView is paired with unregistration in onDestroy.
 */
package com.galvotia.view.find;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.galvotia.R;
import com.galvotia.base.BaseFragment;
import com.galvotia.https.RequestPath;
import com.galvotia.model.MyBaseSubscriber;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.NetStatusUtil;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.ToastUtil;
import com.galvotia.util.event.ShoppingPayEvent;
import com.galvotia.util.view.refreshrecyclerviewutils.SlideRefreshRecyclerView;
import com.galvotia.view.find.adapter.ShoppingOrderFragmentAdapter;
import com.galvotia.view.find.bean.ShoppingOrderList;
import com.galvotia.view.find.bean.ShoppingOrderType;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShoppingOrderFragment extends BaseFragment {

    @BindView(R.id.id_mi_magic_indicator_so)
    MagicIndicator id_mi_magic_indicator_so;  // 头部指示器
    @BindView(R.id.id_rrl_shopping_mall_so)
    SlideRefreshRecyclerView id_rrl_shopping_mall_so;  // 订单列表
    @BindView(R.id.id_utils_blank_page)
    View id_utils_blank_page;  // 空白页

    /**
     * Set from getActivity in initView and used for the network check, stored preferences, request
     * builders and toasts.
     */
    private Context mContext;

    /**
     * Rebuilt as a new list on each successful response, so it holds only that page's orders; the
     * adapter keeps the accumulated rows.
     */
    private List<ShoppingOrderList> mData;
    private ShoppingOrderFragmentAdapter mAdapter;
    /**
     * True makes the next response replace the adapter's rows and hide the refresh spinner; false
     * makes it append. Every caller sets it before initHttpData.
     */
    private boolean isRefresh;
    /**
     * One-based page number sent as the page query; every refresh path resets it to 1 and only
     * load-more raises it.
     */
    private int page = 1;
    /**
     * Rows per page, sent as the limit query.
     */
    private int limit = 20;
    /**
     * The last_page value from the latest response. Load-more fetches again only while it is
     * greater than page: with last_page 3, page 2 moves to 3, and page 3 shows no more.
     */
    private int countPage;
    /**
     * Set from the clicked tab's type; its starting value equals the first tab's type, so the
     * first load matches the selected tab.
     */
    private String pay_status = "";  // 订单类型：''-全部 0-待付款 1-已付款 2-已发货 3-已完成

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shopping_order;
    }

    @Override
    protected void initView(View view) {
        mContext = getActivity();
        // Needed for onShoppingPayEvent to receive events; onDestroy undoes it.
        EventBus.getDefault().register(this);
        // 指示器
        initMagicIndicator();
        // 配置
        initConfigure();
    }

    /**
     * Built once the navigator is attached. Tab clicks call handlePageSelected on it to move the
     * indicator, because no pager drives the strip. Clicks only happen after the assignment at the
     * end of initMagicIndicator.
     */
    private FragmentContainerHelper mFragmentContainerHelper;

    private void initMagicIndicator() {
        // Order in this list is tab order; the navigator's position i indexes it, so a tab's label
        // and its pay_status value come from the same entry.
        final List<ShoppingOrderType> shoppingOrderTypeList = new ArrayList<>();
        ShoppingOrderType shoppingOrderType1 = new ShoppingOrderType();
        shoppingOrderType1.setName("全部");
        shoppingOrderType1.setType("");
        shoppingOrderTypeList.add(shoppingOrderType1);
        ShoppingOrderType shoppingOrderType2 = new ShoppingOrderType();
        shoppingOrderType2.setName("待付款");
        shoppingOrderType2.setType("0");
        shoppingOrderTypeList.add(shoppingOrderType2);
        ShoppingOrderType shoppingOrderType3 = new ShoppingOrderType();
        shoppingOrderType3.setName("已付款");
        shoppingOrderType3.setType("1");
        shoppingOrderTypeList.add(shoppingOrderType3);
        ShoppingOrderType shoppingOrderType4 = new ShoppingOrderType();
        shoppingOrderType4.setName("已发货");
        shoppingOrderType4.setType("2");
        shoppingOrderTypeList.add(shoppingOrderType4);
        ShoppingOrderType shoppingOrderType5 = new ShoppingOrderType();
        shoppingOrderType5.setName("已完成");
        shoppingOrderType5.setType("3");
        shoppingOrderTypeList.add(shoppingOrderType5);
        id_mi_magic_indicator_so.setBackgroundColor(Color.parseColor("#f6f6f6"));

        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return shoppingOrderTypeList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int i) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(shoppingOrderTypeList.get(i).getName());
                simplePagerTitleView.setTextSize(13);
                simplePagerTitleView.setNormalColor(Color.parseColor("#333333"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#F75858"));
                int view_margin = (int) (getResources().getDimension(R.dimen.widget_size_19));
                simplePagerTitleView.setPadding(view_margin, 0, view_margin, 0);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The filter change restarts at page 1 in replace mode. pay_status must be
                        // set before initHttpData because the request URL is built from it.
                        page = 1;
                        isRefresh = true;
                        id_rrl_shopping_mall_so.showSwipeRefresh();
                        mFragmentContainerHelper.handlePageSelected(i);
                        pay_status = shoppingOrderTypeList.get(i).getType();
                        initHttpData();
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed 20dp width set below rather than
                // at the title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#F75858"));
                return indicator;
            }
        });
        id_mi_magic_indicator_so.setNavigator(commonNavigator);
        mFragmentContainerHelper = new FragmentContainerHelper(id_mi_magic_indicator_so);
    }

    private void initConfigure() {
        // The adapter is given this fragment.
        mAdapter = new ShoppingOrderFragmentAdapter(getActivity(), this);
        // 设置 SwipeRefreshLayout 的颜色主题
        id_rrl_shopping_mall_so.setSwipeRefreshColors(Color.rgb(0xFF, 0x7A, 0x2E)
                , Color.rgb(0xFF, 0x7A, 0x2E)
                , Color.rgb(0xFF, 0x7A, 0x2E));

        // 设置 RecyclerView 的布局方式
        id_rrl_shopping_mall_so.setLayoutManager(new LinearLayoutManager(mContext));

        // 设置 RecyclerView 适配器
        id_rrl_shopping_mall_so.setAdapter(mAdapter);

        // 下拉刷新
        id_rrl_shopping_mall_so.setRefreshAction(() -> {
            isRefresh = true;
            page = 1;
            initHttpData();
        });

        // 加载更多
        id_rrl_shopping_mall_so.setLoadMoreAction(() -> {
            // Guarded by the server's last_page, so scrolling past the final page shows the
            // no-more footer instead of requesting again.
            if (countPage > page) {
                if (mAdapter != null) {
                    // Next page follows the last requested page, so a short page or a deleted row
                    // does not cause the same page to be requested and appended again.
                    page = page + 1;
                    isRefresh = false;
                    initHttpData();
                }
            } else {
                id_rrl_shopping_mall_so.showNoMore();
            }
        });

        // 首次加载页面
        id_rrl_shopping_mall_so.post(() -> {
            // Posted so it runs once the view is laid out. The spinner is shown by hand because
            // this load is not started by a swipe.
            id_rrl_shopping_mall_so.showSwipeRefresh();
            isRefresh = true;
            page = 1;
            initHttpData();
        });
    }

    /**
     * Single entry point used by every load path.
     */
    private void initHttpData() {
        initOrderList();
    }

    private void initOrderList() {
        // Without a network connection no request is made and the adapter keeps its current rows.
        if (!NetStatusUtil.getStatus(mContext)) {
            return;
        }

        // Left empty; all query values are placed in the path string below.
        Map<String, Object> map = new HashMap<>();
        String token = SharedPreferencesUtil.getToken(mContext, true);
        // The list is requested only when a stored token is present.
        if (!TextUtils.isEmpty(token)) {
            // A new client is built per call with the app's headers and caching turned off.
            new Novate.Builder(mContext)
                    .baseUrl(RequestPath.SERVER_PATH_I)
                    .addHeader(AppUtils.getHeader(mContext))
                    .addCache(false)
                    .addLog(false)
                    .build()
                    .get("/api/api/good/order/list/" + SharedPreferencesUtil.getMechanismId(mContext) +
                                    "?pay_status=" + pay_status +
                                    "&limit=" + limit +
                                    "&page=" + page
                            , map, new BaseSubscriber<ResponseBody>(mContext) {
                        @Override
                        public void onError(com.tamic.novate.Throwable e) {
                            LogUtils.e("ZHANGSAN", "onError－－－");
                            // Only a 404 is handled as an empty result: rows are cleared,
                            // load-more is stopped, the spinner is hidden and the blank page is
                            // shown. Other error codes are only logged.
                            if (e.getCode() == 404) {
                                mAdapter.clear();
                                id_rrl_shopping_mall_so.noMore();
                                id_rrl_shopping_mall_so.dismissSwipeRefresh();
                                id_utils_blank_page.setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        public void onNext(ResponseBody responseBody) {
                            try {
                                String result = new String(responseBody.bytes());
                                LogUtils.e("ZHANGSAN", " 直播列表－－－" + result);
                                JSONObject object = new JSONObject(result);
                                JSONObject data = object.getJSONObject("data");
                                // Read before the items, so countPage is updated even when the
                                // page is empty.
                                countPage = data.getInt("last_page");
                                mData = new ArrayList<>();
                                JSONArray jsonArray = data.getJSONArray("data");
                                // A non-empty page hides the blank view and makes the list visible
                                // again.
                                if (jsonArray.length() > 0) {
                                    id_utils_blank_page.setVisibility(View.GONE);
                                    id_rrl_shopping_mall_so.setVisibility(View.VISIBLE);
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject itemObject = jsonArray.getJSONObject(i);
                                        ShoppingOrderList orderList = new ShoppingOrderList();
                                        orderList.setId(itemObject.getString("id"));
                                        orderList.setNum(itemObject.getString("num"));
                                        orderList.setPay_price(itemObject.getString("pay_price"));  // 价格
                                        orderList.setPay_status(itemObject.getInt("pay_status"));  // 支付状态
                                        orderList.setMail_id(itemObject.getInt("mail_id"));  // 收货地址
                                        orderList.setMail_type(itemObject.getInt("mail_type"));  // 邮寄类型
                                        // optJSONArray yields null when infos is missing, so such
                                        // an order gets no item list. The get* calls elsewhere
                                        // throw JSONException on a missing key, which abandons the
                                        // whole page.
                                        JSONArray infos = itemObject.optJSONArray("infos");
                                        if (infos != null) {
                                            if (infos.length() > 0) {
                                                List<ShoppingOrderList.OrderListItem> orderListItemList = new ArrayList<>();
                                                for (int j = 0; j < infos.length(); j++) {
                                                    JSONObject jsonObjectItem = infos.getJSONObject(j);
                                                    ShoppingOrderList.OrderListItem item = new ShoppingOrderList.OrderListItem();
                                                    item.setId(jsonObjectItem.getString("id"));
                                                    item.setOrder_id(jsonObjectItem.getString("order_id"));
                                                    item.setGood_id(jsonObjectItem.getString("good_id"));
                                                    item.setSku_id(jsonObjectItem.getString("sku_id"));
                                                    item.setPay_price(jsonObjectItem.getString("pay_price"));  // 单价
                                                    item.setNum(jsonObjectItem.getString("num"));  // 个数

                                                    item.setIs_refund(jsonObjectItem.getInt("is_refund"));  // 是否允许退款
                                                    JSONObject goodInfo = jsonObjectItem.getJSONObject("good");
                                                    item.setGood_title(goodInfo.getString("title"));
                                                    item.setGood_cover(goodInfo.getString("cover"));

                                                    JSONObject sku = jsonObjectItem.getJSONObject("sku");
                                                    JSONArray spu = sku.getJSONArray("spu");
                                                    // One spu entry fills sub1, two fill sub1 and sub2;
                                                    // any other count leaves both unset.
                                                    if (spu.length() == 1) {
                                                        item.setSub1(spu.getJSONObject(0).getString("sub"));
                                                    }
                                                    if (spu.length() == 2) {
                                                        item.setSub1(spu.getJSONObject(0).getString("sub"));
                                                        item.setSub2(spu.getJSONObject(1).getString("sub"));
                                                    }
                                                    orderListItemList.add(item);
                                                }
                                                orderList.setOrderListItem(orderListItemList);
                                            }
                                        }
                                        mData.add(orderList);
                                    }
                                    // Refresh swaps in the new rows and hides the spinner;
                                    // load-more only appends.
                                    if (isRefresh) {
                                        mAdapter.clear();
                                        mAdapter.addAll(mData);
                                        id_rrl_shopping_mall_so.dismissSwipeRefresh();
                                    } else {
                                        mAdapter.addAll(mData);
                                    }
                                } else {
                                    // An empty data array clears every row, stops load-more and
                                    // shows the blank page, whatever isRefresh is.
                                    mAdapter.clear();
                                    id_rrl_shopping_mall_so.noMore();
                                    id_rrl_shopping_mall_so.dismissSwipeRefresh();
                                    id_utils_blank_page.setVisibility(View.VISIBLE);
                                }
                            } catch (JSONException | IOException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }

    /**
     * Row position to drop after a successful delete; mOrderId is appended to the receiving and
     * delete URLs. Both must be set before either request method is called.
     */
    public int mPos = 0;
    public String mOrderId;

    /// api/api/good/order/receiving/{order}
    /// 确认收货
    public void initOrderReceiving() {
        // The same empty map is passed both as builder parameters and as the post body.
        Map<String, Object> map = new HashMap<>();
        String token = SharedPreferencesUtil.getToken(mContext, true);
        if (!TextUtils.isEmpty(token)) {
            new Novate.Builder(mContext)
                    .addParameters(map)
                    .baseUrl(RequestPath.SERVER_PATH_I)
                    .addHeader(AppUtils.getHeader(mContext))
                    .addCache(false)
                    .addLog(false)
                    .build()
                    .post("/api/api/good/order/receiving/" + mOrderId, map, new MyBaseSubscriber<ResponseBody>(mContext) {
                        @Override
                        public void onError(com.tamic.novate.Throwable e) {
                            LogUtils.e("ZHANGSAN", "--  确认收货---onError" + e.getCode());
                        }

                        @Override
                        public void onNext(ResponseBody responseBody) {
                            try {
                                String result = new String(responseBody.bytes());
                                LogUtils.e("--  确认收货---onNext" + result);
                                JSONObject jsonObject = new JSONObject(result);
                                int code = jsonObject.getInt("code");
                                String msg = jsonObject.getString("msg");
                                // Success is the code field in the JSON body, not the HTTP status.
                                // Otherwise the server's msg is shown. The list is not reloaded
                                // here.
                                if (code == 200) {
                                    ToastUtil.showCustomToast(mContext, "确认收货成功", getResources().getColor(R.color.toast_color_correct));
                                } else {
                                    ToastUtil.showCustomToast(mContext, msg, getResources().getColor(R.color.toast_color_correct));
                                }
                            } catch (JSONException | IOException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }

    /// api/api/good/order/del/{order}
    /// 删除订单
    public void initOrderDel() {
        Map<String, Object> map = new HashMap<>();
        String token = SharedPreferencesUtil.getToken(mContext, true);
        if (!TextUtils.isEmpty(token)) {
            new Novate.Builder(mContext)
                    .addParameters(map)
                    .baseUrl(RequestPath.SERVER_PATH_I)
                    .addHeader(AppUtils.getHeader(mContext))
                    .addCache(false)
                    .addLog(false)
                    .build()
                    .post("/api/api/good/order/del/" + mOrderId, map, new MyBaseSubscriber<ResponseBody>(mContext) {
                        @Override
                        public void onError(com.tamic.novate.Throwable e) {
                            LogUtils.e("ZHANGSAN", "--  订单-删除---onError" + e.getCode());
                        }

                        @Override
                        public void onNext(ResponseBody responseBody) {
                            try {
                                String result = new String(responseBody.bytes());
                                LogUtils.e("--  订单-删除---onNext" + result);
                                JSONObject jsonObject = new JSONObject(result);
                                int code = jsonObject.getInt("code");
                                String msg = jsonObject.getString("msg");
                                if (code == 200) {
                                    // The row at mPos is removed only after the server reports
                                    // 200, and the list is not fetched again.
                                    mAdapter.remove(mPos);
                                    ToastUtil.showCustomToast(mContext, "删除成功", getResources().getColor(R.color.toast_color_correct));
                                } else {
                                    ToastUtil.showCustomToast(mContext, msg, getResources().getColor(R.color.toast_color_correct));
                                }
                            } catch (JSONException | IOException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }

    /**
     * 商城支付回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShoppingPayEvent(ShoppingPayEvent event) {
        // Delivered on the main thread, then reloads page 1 of the current filter with the spinner
        // shown.
        LogUtils.e("ZHANGSAN", "商城支付----" + event.getPay_type());
        id_rrl_shopping_mall_so.showSwipeRefresh();
        isRefresh = true;
        page = 1;
        initHttpData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
