/*
 * Shows the signed-in user's shop orders as a paged, pull-to-refresh list, filtered by
 * payment-status tabs, and lets other code confirm receipt of an order or delete one. A tab click,
 * a pull-down refresh, the first load after layout and a ShoppingPayEvent all do the same three
 * things: set page back to 1, set isRefresh, and call initHttpData. Load-more instead raises page
 * and clears isRefresh. initOrderList fetches one page for the current pay_status and parses the
 * JSON into ShoppingOrderList rows. It then replaces or extends the adapter contents depending on
 * isRefresh. initOrderReceiving and initOrderDel act on the public mOrderId (and mPos for
 * deletion), so a caller must set these before calling them.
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
import butterknife.OnClick;

import com.galvotia.R;
import com.galvotia.base.BaseActivity;
import com.galvotia.https.RequestPath;
import com.galvotia.model.MyBaseSubscriber;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.NetStatusUtil;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.ToastUtil;
import com.galvotia.util.event.ShoppingPayEvent;
import com.galvotia.util.view.refreshrecyclerviewutils.SlideRefreshRecyclerView;
import com.galvotia.view.find.adapter.ShoppingOrderAdapter;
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

/**
 * @功能: 我的订单
 */
public class ShoppingOrderActivity extends BaseActivity {

    /**
     * These view fields are filled in by ShoppingOrderActivity_ViewBinding and set back to null
     * when it unbinds.
     */
    @BindView(R.id.id_mi_magic_indicator_so)
    MagicIndicator id_mi_magic_indicator_so;
    @BindView(R.id.id_rrl_shopping_mall_so)
    SlideRefreshRecyclerView id_rrl_shopping_mall_so;
    @BindView(R.id.id_utils_blank_page)
    View id_utils_blank_page;

    /**
     * Created in initConfigure before the first request is posted, because the response callbacks
     * call clear, addAll and remove on it.
     */
    private ShoppingOrderAdapter mAdapter;

    /**
     * Moves the tab indicator when a title is clicked; it is created only after the navigator is
     * attached to the indicator view.
     */
    private FragmentContainerHelper mFragmentContainerHelper;

    /**
     * Read in onNext: true replaces the list with the fetched page, false appends the page below
     * the existing rows.
     */
    private boolean isRefresh;
    /**
     * The page number starts at 1 and is sent as the page query parameter, with limit giving the
     * number of rows per page.
     */
    private int page = 1;
    private int limit = 20;

    /**
     * Holds last_page from the latest response. Load-more requests another page only while this is
     * greater than page: with last_page 3 and page 3, it shows no-more instead.
     */
    private int countPage;

    /**
     * Rebuilt on every successful response, so it holds only the rows of the latest page.
     */
    private List<ShoppingOrderList> mData;

    /**
     * Sent as the pay_status query value. An empty string lists orders of every status.
     */
    private String pay_status = "";
    /**
     * These two fields are used as the order id in the receiving and delete URLs, and as the
     * adapter position removed after a successful delete.
     */
    public String mOrderId;
    public int mPos = 0;

    /**
     * Bound to the back button through the view binding, which debounces clicks.
     */
    @OnClick(R.id.ib_back_so)
    public void initBack() {
        onBackPressed();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_shopping_order;
    }

    /**
     * Registers with EventBus before the list is set up, so a pay event can trigger a reload;
     * onDestroy undoes the registration.
     */
    @Override
    public void initView() {

        EventBus.getDefault().register(this);

        // 顶部导航切换
        initMagicIndicator();

        initConfigure();
    }

    private void initMagicIndicator() {
        // Five tabs in display order. Each type string becomes the pay_status filter: "" for no
        // filter, and "0" to "3" for the other tabs.
        List<ShoppingOrderType> shoppingOrderTypeList = new ArrayList<>();
        ShoppingOrderType shoppingOrderType0 = new ShoppingOrderType();
        shoppingOrderType0.setName("全部");
        shoppingOrderType0.setType("");
        shoppingOrderTypeList.add(shoppingOrderType0);
        ShoppingOrderType shoppingOrderType1 = new ShoppingOrderType();
        shoppingOrderType1.setName("待付款");
        shoppingOrderType1.setType("0");
        shoppingOrderTypeList.add(shoppingOrderType1);
        ShoppingOrderType shoppingOrderType2 = new ShoppingOrderType();
        shoppingOrderType2.setName("已付款");
        shoppingOrderType2.setType("1");
        shoppingOrderTypeList.add(shoppingOrderType2);
        ShoppingOrderType shoppingOrderType3 = new ShoppingOrderType();
        shoppingOrderType3.setName("已发货");
        shoppingOrderType3.setType("2");
        shoppingOrderTypeList.add(shoppingOrderType3);
        ShoppingOrderType shoppingOrderType4 = new ShoppingOrderType();
        shoppingOrderType4.setName("已完成");
        shoppingOrderType4.setType("3");
        shoppingOrderTypeList.add(shoppingOrderType4);

        id_mi_magic_indicator_so.setBackgroundColor(Color.parseColor("#f6f6f6"));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // When the tab strip scrolls, the selected title is kept at 65% of the strip width.
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return shoppingOrderTypeList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(shoppingOrderTypeList.get(index).getName());
                simplePagerTitleView.setTextSize(13);
                simplePagerTitleView.setNormalColor(Color.parseColor("#333333"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#F75858"));
                simplePagerTitleView.setPadding((int) (getResources().getDimension(R.dimen.widget_size_19))
                        , 0, (int) (getResources().getDimension(R.dimen.widget_size_19)), 0);

                // Resets paging and shows the spinner before requesting, so the response replaces
                // the list instead of appending to it. handlePageSelected is called by hand
                // because no pager drives this indicator.
                simplePagerTitleView.setOnClickListener(view -> {
                    page = 1;
                    isRefresh = true;
                    id_rrl_shopping_mall_so.showSwipeRefresh();
                    mFragmentContainerHelper.handlePageSelected(index);

                    pay_status = shoppingOrderTypeList.get(index).getType();
                    initHttpData();

                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 20dp width set below, not at the width
                // of the title.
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
        // The adapter gets this activity, which gives it access to the public order fields and the
        // receive and delete methods.
        mAdapter = new ShoppingOrderAdapter(this);

        // 设置颜色
        id_rrl_shopping_mall_so.setSwipeRefreshColors(0xFFFF7A2E, 0xFFFF7A2E, 0xFFFF7A2E);
        id_rrl_shopping_mall_so.setLayoutManager(new LinearLayoutManager(this));
        id_rrl_shopping_mall_so.setAdapter(mAdapter);
        // 刷新
        id_rrl_shopping_mall_so.setRefreshAction(() -> {
            // A pull-down refresh reloads the first page of the currently selected tab.
            isRefresh = true;
            page = 1;
            initHttpData();
        });
        // 加载
        id_rrl_shopping_mall_so.setLoadMoreAction(() -> {
            // Example: with countPage 5 and page 2, page becomes 3 and the rows are appended. Once
            // page reaches countPage, the list shows no-more.
            if (countPage > page) {
                if (mAdapter != null) {
                    // The next page follows the last requested one, so rows removed locally do
                    // not shift it back onto a page that is already shown.
                    page++;
                    isRefresh = false;
                    initHttpData();
                }
            } else {
                id_rrl_shopping_mall_so.showNoMore();
            }
        });
        // Posting delays the first load until the list view has been laid out, so the spinner can
        // show. This first load uses the "all" filter.
        id_rrl_shopping_mall_so.post(() -> {
            id_rrl_shopping_mall_so.showSwipeRefresh();
            isRefresh = true;
            page = 1;
            initHttpData();
        });
    }

    /**
     * Every reload path goes through here.
     */
    private void initHttpData() {
        initOrderList();
    }

    /**
     * @Function 商品订单列表
     */
    private void initOrderList() {
        // With no network, the method returns without a request, and the list and spinner stay as
        // they are.
        if (!NetStatusUtil.getStatus(this)) {
            return;
        }

        Map<String, Object> mapOrderList = new HashMap<>();
        // Without a stored token, no request is made.
        if (TextUtils.isEmpty(SharedPreferencesUtil.getToken(this, true))) {
            return;
        }

        // A new client is built on every call, with the app's request headers and no response
        // cache.
        Novate novate = new Novate.Builder(this)
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addHeader(AppUtils.getHeader(this))
                .addCache(false)
                .addLog(false)
                .build();

        LogUtils.e("LIJIE", "pay_status--=" + pay_status);

        // All parameters travel in the URL, and the map stays empty. For example, the
        // pending-payment tab at page 2 sends ?pay_status=0&limit=20&page=2 after the mechanism
        // id.
        novate.get("/api/api/good/order/list/" + SharedPreferencesUtil.getMechanismId(this)
                        + "?pay_status=" + pay_status + "&limit=" + limit + "&page=" + page,
                mapOrderList, new BaseSubscriber<ResponseBody>(this) {
                    @Override
                    public void onError(com.tamic.novate.Throwable e) {
                        LogUtils.e("LIJIE", "onError－－－");
                        // Only a 404 changes the screen here: it empties the list, stops load-more
                        // and shows the blank page. Other errors are only logged.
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
                            // The body is decoded with the platform's default charset.
                            String s = new String(responseBody.bytes());
                            LogUtils.e("LIJIE", " 直播列表－－－" + s);

                            JSONObject jsonObject = new JSONObject(s);

                            JSONObject jsonObjectData = jsonObject.getJSONObject("data");

                            // Stored before the rows are parsed, so the next load-more check uses
                            // this response's page count even if parsing fails later.
                            countPage = jsonObjectData.getInt("last_page");

                            mData = new ArrayList<>();
                            JSONArray jsonArrayData = jsonObjectData.getJSONArray("data");

                            // A non-empty page hides the blank view and shows the list again.
                            if (jsonArrayData.length() > 0) {

                                id_utils_blank_page.setVisibility(View.GONE);
                                id_rrl_shopping_mall_so.setVisibility(View.VISIBLE);

                                for (int i = 0; i < jsonArrayData.length(); i++) {

                                    JSONObject jsonObjectData1 = jsonArrayData.getJSONObject(i);
                                    ShoppingOrderList shoppingOrderList = new ShoppingOrderList();

                                    // getString and getInt throw JSONException when a key is
                                    // missing or mistyped. The catch below then drops the whole
                                    // page and leaves the adapter unchanged.
                                    String id = jsonObjectData1.getString("id");
                                    shoppingOrderList.setId(id);

                                    String num = jsonObjectData1.getString("num");
                                    shoppingOrderList.setNum(num);

                                    String payPrice = jsonObjectData1.getString("pay_price");
                                    shoppingOrderList.setPay_price(payPrice);

                                    // 订单状态
                                    int payStatus = jsonObjectData1.getInt("pay_status");
                                    shoppingOrderList.setPay_status(payStatus);

                                    int mail_id = jsonObjectData1.getInt("mail_id");
                                    shoppingOrderList.setMail_id(mail_id);

                                    int mail_type = jsonObjectData1.getInt("mail_type");
                                    shoppingOrderList.setMail_type(mail_type);

                                    // An order with no infos array is still added, but its item
                                    // list is never set.
                                    JSONArray jsonArrayInfos = jsonObjectData1.optJSONArray("infos");
                                    if (jsonArrayInfos != null && jsonArrayInfos.length() > 0) {

                                        List<ShoppingOrderList.OrderListItem> orderListItemList = new ArrayList<>();

                                        for (int j = 0; j < jsonArrayInfos.length(); j++) {
                                            JSONObject jsonObjectInfos = jsonArrayInfos.getJSONObject(j);
                                            ShoppingOrderList.OrderListItem orderListItem = new ShoppingOrderList.OrderListItem();

                                            String itemId = jsonObjectInfos.getString("id");
                                            orderListItem.setId(itemId);

                                            String itemOrderId = jsonObjectInfos.getString("order_id");
                                            orderListItem.setOrder_id(itemOrderId);

                                            String itemGoodId = jsonObjectInfos.getString("good_id");
                                            orderListItem.setGood_id(itemGoodId);

                                            String itemSkuId = jsonObjectInfos.getString("sku_id");
                                            orderListItem.setSku_id(itemSkuId);

                                            String itemPayPrice = jsonObjectInfos.getString("pay_price");
                                            orderListItem.setPay_price(itemPayPrice);

                                            String itemNum = jsonObjectInfos.getString("num");
                                            orderListItem.setNum(itemNum);

                                            int itemIsRefund = jsonObjectInfos.getInt("is_refund");
                                            orderListItem.setIs_refund(itemIsRefund);

                                            JSONObject jsonObjectGood = jsonObjectInfos.getJSONObject("good");
                                            String itemGoodTitle = jsonObjectGood.getString("title");
                                            orderListItem.setGood_title(itemGoodTitle);

                                            String itemGoodCover = jsonObjectGood.getString("cover");
                                            orderListItem.setGood_cover(itemGoodCover);

                                            JSONObject jsonObjectSku = jsonObjectInfos.getJSONObject("sku");
                                            JSONArray jsonArraySpu = jsonObjectSku.getJSONArray("spu");

                                            // Up to two spec values are copied into sub1 and sub2.
                                            // A spu array of any other length leaves both unset.
                                            if (jsonArraySpu.length() == 1) {

                                                JSONObject jsonObjectSpu = jsonArraySpu.getJSONObject(0);
                                                String itemSpu0 = jsonObjectSpu.getString("sub");
                                                orderListItem.setSub1(itemSpu0);

                                            }
                                            if (jsonArraySpu.length() == 2) {

                                                JSONObject jsonObjectSpu0 = jsonArraySpu.getJSONObject(0);
                                                String itemSpu0 = jsonObjectSpu0.getString("sub");
                                                orderListItem.setSub1(itemSpu0);

                                                JSONObject jsonObjectSpu1 = jsonArraySpu.getJSONObject(1);
                                                String itemSpu1 = jsonObjectSpu1.getString("sub");
                                                orderListItem.setSub2(itemSpu1);

                                            }

                                            orderListItemList.add(orderListItem);
                                        }

                                        shoppingOrderList.setOrderListItem(orderListItemList);

                                    }

                                    mData.add(shoppingOrderList);
                                }

                                // On a refresh the old rows are cleared first and the spinner is
                                // hidden. On a load-more the page is added after the existing
                                // rows.
                                if (isRefresh) {
                                    mAdapter.clear();
                                    mAdapter.addAll(mData);
                                    id_rrl_shopping_mall_so.dismissSwipeRefresh();
                                } else {
                                    mAdapter.addAll(mData);
                                }

                            } else {
                                // 无数据
                                mAdapter.clear();
                                // An empty data array clears the list, stops further load-more and
                                // shows the blank page.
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

    /**
     * @function 确认收货
     */
    public void initOrderReceiving() {
        // The map is empty, and is passed both as builder parameters and as the POST body.
        Map<String, Object> mapOrderList = new HashMap<>();
        if (TextUtils.isEmpty(SharedPreferencesUtil.getToken(this, true))) {
            return;
        }

        Novate novate = new Novate.Builder(this)
                .addParameters(mapOrderList)
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addHeader(AppUtils.getHeader(this))
                .addCache(false)
                .addLog(false)
                .build();

        // The order id goes into the URL path. The list is not reloaded after the call, so shown
        // statuses stay as they were.
        novate.post("/api/api/good/order/receiving/" + mOrderId, mapOrderList, new MyBaseSubscriber<ResponseBody>(this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("LIJIE", "--  确认收货---onError" + e.getCode());
            }

            @Override
            public void onNext(ResponseBody responseBody) {

                try {
                    String s = new String(responseBody.bytes());
                    LogUtils.e("--  确认收货---onNext" + s);

                    JSONObject jsonObject = new JSONObject(s);
                    int code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");

                    // Success is read from the code field in the JSON body, not from the HTTP
                    // status. Any other code shows the server's msg text.
                    if (code == 200) {

                        ToastUtil.showCustomToast(ShoppingOrderActivity.this, "确认收货成功", getResources().getColor(R.color.toast_color_correct));
                    } else {
                        ToastUtil.showCustomToast(ShoppingOrderActivity.this, msg, getResources().getColor(R.color.toast_color_correct));
                    }


                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * @function 商品订单列表 - item删除
     */
    public void initOrderDel() {

        // This uses the same empty-parameter client setup as initOrderReceiving.
        Map<String, Object> mapOrderList = new HashMap<>();
        if (TextUtils.isEmpty(SharedPreferencesUtil.getToken(this, true))) {
            return;
        }

        Novate novate = new Novate.Builder(this)
                .addParameters(mapOrderList)
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addHeader(AppUtils.getHeader(this))
                .addCache(false)
                .addLog(false)
                .build();

        // Deletes the order named by mOrderId, which must match the row at mPos when the response
        // arrives.
        novate.post("/api/api/good/order/del/" + mOrderId, mapOrderList, new MyBaseSubscriber<ResponseBody>(this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("LIJIE", "--  订单-删除---onError" + e.getCode());
            }

            @Override
            public void onNext(ResponseBody responseBody) {

                try {
                    String s = new String(responseBody.bytes());
                    LogUtils.e("--  订单-删除---onNext" + s);

                    JSONObject jsonObject = new JSONObject(s);
                    int code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");

                    if (code == 200) {

                        // The deleted row is removed locally rather than by reloading, so paging
                        // state and the other rows stay in place.
                        mAdapter.remove(mPos);

                        ToastUtil.showCustomToast(ShoppingOrderActivity.this, "删除成功", getResources().getColor(R.color.toast_color_correct));

                    } else {
                        ToastUtil.showCustomToast(ShoppingOrderActivity.this, msg, getResources().getColor(R.color.toast_color_correct));
                    }


                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                }

            }
        });

    }

    /**
     * The handler runs on the main thread, so it can touch views. It reloads the first page of the
     * current tab after a payment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShoppingPayEvent(ShoppingPayEvent event) {
        LogUtils.e("LIJIE", "商城支付----" + event.getPay_type());

        id_rrl_shopping_mall_so.showSwipeRefresh();
        isRefresh = true;
        page = 1;
        initHttpData();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from holding on to, and posting to, a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

}
