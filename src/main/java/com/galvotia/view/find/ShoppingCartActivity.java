/*
 * Shows the signed-in user's shopping cart as loaded from the server, and lets the user select
 * rows, change quantities and specs, delete rows, and go to checkout. The parsed rows live in
 * mData and are added to the adapter. Selected cart ids are collected in mDelIdData, which drives
 * both batch delete and the select-all label. Every change to the selection or to a selected row's
 * quantity posts the selected items to the order-confirm endpoint, whose reply fills the totals
 * bar and is kept in mOrderConfirmJson for the discount-detail dialog. initView registers for
 * EventBus and starts the first load; onDestroy unregisters, and events from other screens can
 * reload the cart, change a row's spec, or trigger select-all or checkout.
 */
package com.galvotia.view.find;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.galvotia.R;
import com.galvotia.base.BaseActivity;
import com.galvotia.https.RequestPath;
import com.galvotia.model.MyBaseSubscriber;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.NetStatusUtil;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.ToastUtil;
import com.galvotia.util.event.CartSpecificationsEvent;
import com.galvotia.util.event.ShoppingMoneyDetailedMoreEvent;
import com.galvotia.util.event.ShoppingPayEvent;
import com.galvotia.util.view.RecycleViewDivider;
import com.galvotia.util.view.ShoppingDelDialog;
import com.galvotia.util.view.ShoppingMoneyDetailedDialog;
import com.galvotia.util.view.refreshrecyclerviewutils.SlideRefreshRecyclerView;
import com.galvotia.view.find.adapter.ShoppingCartAdapter;
import com.galvotia.view.find.bean.ShoppingCart;
import com.galvotia.view.find.bean.ShoppingCartOrder;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Desc: 购物车
 */
public class ShoppingCartActivity extends BaseActivity {


    /**
     * Pull-to-refresh list of cart rows; both its refresh action and the first post in
     * initConfigure run the cart load.
     */
    @BindView(R.id.id_rrl_shopping_cart_sc)
    SlideRefreshRecyclerView id_rrl_shopping_cart_sc;
    /**
     * Row count label, rewritten after each load and after each single-row delete.
     */
    @BindView(R.id.id_tv_all_shopping_num_sc)
    TextView id_tv_all_shopping_num_sc;
    /**
     * Pay price from the last successful order-confirm reply, or the "00.00" placeholder when
     * nothing is selected.
     */
    @BindView(R.id.id_tv_pay_price_sc)
    TextView id_tv_pay_price_sc;
    /**
     * Discount text, filled only when the confirm reply's all_favour is above zero.
     */
    @BindView(R.id.id_tv_all_favour_sc)
    TextView id_tv_all_favour_sc;
    /**
     * Postage hint, shown together with the discount row and hidden together with it.
     */
    @BindView(R.id.id_tv_postage_hint_sc)
    TextView id_tv_postage_hint_sc;
    /**
     * Clickable discount row that opens the detail dialog; visible only when all_favour is above
     * zero.
     */
    @BindView(R.id.id_ll_all_favour_sc)
    LinearLayout id_ll_all_favour_sc;
    /**
     * Empty-cart page; it is shown when the bottom bar below is hidden, and the other way round.
     */
    @BindView(R.id.id_ll_utils_blank_page)
    LinearLayout id_ll_utils_blank_page;
    /**
     * Bottom bar holding select-all, totals and settlement/delete; hidden whenever the cart is
     * empty.
     */
    @BindView(R.id.id_fl_shopping_down_sc)
    FrameLayout id_fl_shopping_down_sc;
    /**
     * Its text doubles as the edit-mode flag: "编辑" means normal mode, "完成" means edit mode.
     */
    @BindView(R.id.id_tv_edit_sc)
    TextView id_tv_edit_sc;
    /**
     * Its text doubles as the select-all state: initAllSelect reads it to pick a direction, and
     * initMoneyDetailed passes it to the dialog.
     */
    @BindView(R.id.id_tv_all_select_sm)
    TextView id_tv_all_select_sm;
    @BindView(R.id.id_iv_all_select_sm)
    ImageView id_iv_all_select_sm;
    /**
     * Batch delete button, visible only in edit mode.
     */
    @BindView(R.id.id_tv_more_del_sc)
    TextView id_tv_more_del_sc;
    @BindView(R.id.id_tv_settlement_sc)
    TextView id_tv_settlement_sc;
    /**
     * Settlement group, visible only outside edit mode.
     */
    @BindView(R.id.id_ll_settlement_sc)
    LinearLayout id_ll_settlement_sc;


    /**
     * 购物车列表数据
     */
    private ShoppingCartAdapter mAdapter;
    /**
     * Null until the first list response arrives, then replaced by a new list on each successful
     * load. List callbacks pass adapter positions that index into this list, so it must stay in
     * adapter order; single delete removes the same object from both.
     */
    private List<ShoppingCart> mData;

    /**
     * 删除列表数据
     */
    private List<Integer> mDelIdData = new ArrayList<>();

    /**
     * 确认订单返回json数据
     */
    private String mOrderConfirmJson;


    /**
     * dialog 传递数据---购物车修改规格
     */
    public String mGoodId;
    /**
     * mGoodId and mCartId are stored by setCartDataView before a spec change and read by
     * initCartUpdate when the CartSpecificationsEvent arrives.
     */
    public String mCartId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_shopping_cart;
    }

    @Override
    public void initView() {

        // Pairs with unregister in onDestroy; the three @Subscribe methods below receive events
        // only while the activity is registered.
        EventBus.getDefault().register(this);

        initConfigure();

    }

    /**
     * Both the back arrow and the complete button just leave the screen.
     */
    @OnClick({R.id.id_iv_back_star, R.id.id_tv_complete_sh})
    public void initBack() {
        ShoppingCartActivity.this.onBackPressed();
    }

    /**
     * 批量删除
     */
    @OnClick(R.id.id_tv_more_del_sc)
    public void initDel() {
        // An empty selection shows an error toast and never opens the dialog.
        if (mDelIdData.size() == 0) {
            ToastUtil.showCustomToast(ShoppingCartActivity.this, "请选择商品后删除", getResources().getColor(R.color.toast_color_error));
            return;
        }
        // The dialog receives only its texts and colours; delAllShopping is the public method that
        // sends the collected ids for deletion.
        new ShoppingDelDialog(ShoppingCartActivity.this, "", "确认要删除选中的商品吗？", "取消", "删除", getResources().getColor(R.color.blue576A9A), getResources().getColor(R.color.blue576A9A)).builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .show();
    }

    /**
     * 优惠明细
     */
    @OnClick(R.id.id_ll_all_favour_sc)
    public void initMoneyDetailed() {
        // Nothing opens until a confirm reply has been stored; the field is cleared on a request
        // error or a non-200 code.
        if (TextUtils.isEmpty(mOrderConfirmJson)) {
            return;
        }

        // The current select-all label text is handed to the dialog together with the stored
        // confirm reply.
        String isSelect = id_tv_all_select_sm.getText().toString();
        ShoppingMoneyDetailedDialog shoppingMoneyDetailedDialog = new ShoppingMoneyDetailedDialog(ShoppingCartActivity.this, mOrderConfirmJson, isSelect);
        shoppingMoneyDetailedDialog.builder().setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .show();
    }

    /**
     * 去付款
     */
    @OnClick(R.id.id_tv_settlement_sc)
    public void initShoppingConfirmOrder() {
        // No row with select_type 1 means no navigation.
        if (allCartOrder().size() == 0) {
            return;
        }

        // Each allCartOrder call rebuilds the list from mData, so the JSON matches the selection
        // at the moment of the click.
        String shoppingJson = new Gson().toJson(allCartOrder());
        Intent intent = new Intent(ShoppingCartActivity.this, ShoppingConfirmOrderActivity.class);
        intent.putExtra("shopping_json", shoppingJson);
        startActivity(intent);
    }

    /**
     * 更多 删除商品
     */
    public void delAllShopping() {
        // Serialises the selected ids as a JSON array, for example [12,15]; the pos of 0 is
        // ignored because delType 1 takes the batch branch.
        String idJson = new Gson().toJson(mDelIdData);
        initDelShopping(idJson, 0, 1);
    }

    /**
     * 全选
     */
    @OnClick(R.id.id_ll_all_select_sm)
    public void initAllSelect() {
        // The label text decides the direction: "全选" selects, anything else clears.
        if (id_tv_all_select_sm.getText().toString().equals("全选")) {
            // Checks the adapter's rows rather than mData, so an empty list shows a toast and the
            // label stays unchanged.
            if (mAdapter.getData().size() == 0) {
                ToastUtil.showCustomToast(ShoppingCartActivity.this, "购物车暂无商品", getResources().getColor(R.color.toast_color_error));
                return;
            }
            id_tv_all_select_sm.setText("取消全选");
            id_iv_all_select_sm.setImageResource(R.mipmap.shopping_selected_cc);

            // Only rows that pass the filter in allShoppingSelect get selected, so the label can
            // read "取消全选" while some rows stay unselected.
            allShoppingSelect(1);
        } else {
            id_tv_all_select_sm.setText("全选");
            id_iv_all_select_sm.setImageResource(R.mipmap.shopping_unchecked_cc);

            allShoppingSelect(0);
        }
    }

    /**
     * 编辑
     */
    @OnClick(R.id.id_ll_edit_sh)
    public void initEdit() {
        // Switches the bottom bar between settlement (normal mode) and batch delete (edit mode);
        // the selection itself is kept.
        if (id_tv_edit_sc.getText().toString().equals("编辑")) {
            id_tv_edit_sc.setText("完成");
            id_ll_settlement_sc.setVisibility(View.GONE);
            id_tv_more_del_sc.setVisibility(View.VISIBLE);
        } else {
            id_tv_edit_sc.setText("编辑");
            id_ll_settlement_sc.setVisibility(View.VISIBLE);
            id_tv_more_del_sc.setVisibility(View.GONE);
        }
    }

    private void initConfigure() {

        //初始化View
        mAdapter = new ShoppingCartAdapter(ShoppingCartActivity.this);
        // Gives all three spinner colour slots the same orange.
        id_rrl_shopping_cart_sc.setSwipeRefreshColors(0xFFFF7A2E, 0xFFFF7A2E, 0xFFFF7A2E);
        id_rrl_shopping_cart_sc.setLayoutManager(new LinearLayoutManager(this));
        // Adds a divider of height widget_size_10 between rows, in the background colour.
        id_rrl_shopping_cart_sc.addItemDecoration(new RecycleViewDivider(ShoppingCartActivity.this, 0, (int) getResources().getDimension(R.dimen.widget_size_10), getResources().getColor(R.color.background_new)));
        id_rrl_shopping_cart_sc.setAdapter(mAdapter);
        // Marks the list as having no further pages; the cart is loaded in one request, without
        // paging.
        id_rrl_shopping_cart_sc.noMore();

        //刷新(上拉下拉)
        id_rrl_shopping_cart_sc.setRefreshAction(() -> {
            // Pull-to-refresh reloads the whole cart, which also resets the selection and totals.
            initHttpData();
        });
        // Queued on the view's message queue, so the spinner is shown and the first load starts
        // after the current setup returns.
        id_rrl_shopping_cart_sc.post(() -> {
            id_rrl_shopping_cart_sc.showSwipeRefresh();
            initHttpData();
        });


    }

    /**
     * Single entry point for reloading, used by refresh, first load and the payment event.
     */
    private void initHttpData() {
        initCartList();
    }

    /**
     * 购物车 - 列表
     */
    private void initCartList() {

        // With no network the method returns before any state is reset or any request is made.
        if (!NetStatusUtil.getStatus(ShoppingCartActivity.this)) {
            return;
        }

        //状态重置
        id_tv_all_select_sm.setText("全选");
        id_iv_all_select_sm.setImageResource(R.mipmap.shopping_unchecked_cc);
        // Clearing the ids here matches the new rows, which all arrive with select_type 0, and
        // resets the select-all label.
        mDelIdData.clear();
        id_tv_settlement_sc.setText("结算(0)");
        id_tv_all_shopping_num_sc.setText("全部商品(0)件");
        // Placeholder totals stay until the next confirm reply replaces them.
        id_tv_pay_price_sc.setText("00.00");
        id_tv_all_favour_sc.setText("优惠 ¥00.00");
        id_tv_postage_hint_sc.setVisibility(View.GONE);
        id_ll_all_favour_sc.setVisibility(View.GONE);

        Map<String, Object> paramMap = new HashMap<>();
        // No token means no request, so the list keeps whatever it showed before.
        if (!TextUtils.isEmpty(SharedPreferencesUtil.getToken(ShoppingCartActivity.this, true))) {
            Novate novate = new Novate.Builder(ShoppingCartActivity.this)
                    .baseUrl(RequestPath.SERVER_PATH_I)
                    .addHeader(AppUtils.getHeader(ShoppingCartActivity.this))
                    .addCache(false)
                    .addLog(false)
                    .build();
            // GET to the cart list, with the mechanism id appended as the last path segment.
            novate.get("/api/api/good/cart/list/" + SharedPreferencesUtil.getMechanismId(ShoppingCartActivity.this), paramMap, new BaseSubscriber<ResponseBody>(ShoppingCartActivity.this) {
                @Override
                public void onError(com.tamic.novate.Throwable e) {
                    LogUtils.e("DEV_LOG", "onError－－－" + e.getCode());
                    // Only a 404 is treated as an empty cart; other error codes are only logged
                    // and the list stays as it was.
                    if (e.getCode() == 404) {
                        mAdapter.clear();
                        id_rrl_shopping_cart_sc.noMore();
                        id_rrl_shopping_cart_sc.dismissSwipeRefresh();

                        id_ll_utils_blank_page.setVisibility(View.VISIBLE);
                        id_fl_shopping_down_sc.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onNext(ResponseBody responseBody) {
                    try {
                        // Decodes the body with the platform default charset.
                        String temp = new String(responseBody.bytes());
                        LogUtils.e("DEV_LOG", " 购物车-列表－－－" + temp);
                        JSONObject jsonObject = new JSONObject(temp);
                        // A new list replaces mData, so positions from earlier callbacks refer to
                        // the old content only until the adapter is refilled below.
                        mData = new ArrayList<>();
                        JSONArray jsonArray = jsonObject.optJSONArray("data");

                        // A missing or empty "data" array takes the empty-cart branch.
                        if (jsonArray != null && jsonArray.length() > 0) {
                            id_ll_utils_blank_page.setVisibility(View.GONE);
                            id_fl_shopping_down_sc.setVisibility(View.VISIBLE);
                            id_rrl_shopping_cart_sc.setVisibility(View.VISIBLE);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // Fields are read with getString and getInt, so a missing key
                                // jumps to the catch below and the adapter is not updated for this
                                // response.
                                JSONObject json = jsonArray.getJSONObject(i);
                                ShoppingCart data = new ShoppingCart();
                                data.setId(json.getString("id"));
                                data.setGood_id(json.getString("good_id"));
                                data.setIs_mechanism_vip(json.getInt("is_mechanism_vip"));
                                data.setSku_id(json.getString("sku_id"));
                                data.setNum(json.getString("num"));
                                data.setVip_alias(json.getString("vip_alias"));
                                // Every row starts unselected, matching the reset select-all label
                                // and the cleared mDelIdData.
                                data.setSelect_type(0);

                                //good
                                JSONObject goodJson = json.getJSONObject("good");
                                // The good's type and status are later used by allShoppingSelect
                                // to exclude rows from select-all.
                                data.setTitle(goodJson.getString("title"));
                                data.setCover(goodJson.getString("cover"));
                                data.setType(goodJson.getInt("type"));
                                data.setStatus(goodJson.getInt("status"));

                                //sku
                                JSONObject skuJson = json.getJSONObject("sku");
                                data.setStock(skuJson.getInt("stock"));
                                // Only spu arrays of length 1 or 2 fill sub1 and sub2; any other
                                // length leaves both unset.
                                JSONArray spuJsonArr = skuJson.getJSONArray("spu");
                                if (spuJsonArr.length() == 1) {
                                    data.setSub1(spuJsonArr.getJSONObject(0).getString("sub"));
                                }
                                if (spuJsonArr.length() == 2) {
                                    data.setSub1(spuJsonArr.getJSONObject(0).getString("sub"));
                                    data.setSub2(spuJsonArr.getJSONObject(1).getString("sub"));
                                }
                                data.setPrice(skuJson.getString("price"));
                                data.setVip_price(skuJson.getString("vip_price"));
                                data.setActivity_price(skuJson.getString("activity_price"));
                                data.setActivity_start_time(skuJson.getString("activity_start_time"));
                                data.setActivity_end_time(skuJson.getString("activity_end_time"));
                                data.setImg(skuJson.getString("img"));
                                // The sku's own status is stored as del_status, kept apart from
                                // the good's status set above.
                                data.setDel_status(skuJson.getInt("status"));
                                data.setIs_activity(skuJson.getInt("is_activity"));
                                data.setIs_vip(skuJson.getInt("is_vip"));

                                mData.add(data);
                            }

                            // Counts rows, not units: two rows with num 3 and 1 show "全部商品(2)件".
                            int size = mData.size();
                            id_tv_all_shopping_num_sc.setText("全部商品(" + size + ")件");

                            // Clear and then addAll replace the adapter contents with the new rows
                            // in server order.
                            mAdapter.clear();
                            mAdapter.addAll(mData);
                            id_rrl_shopping_cart_sc.dismissSwipeRefresh();
                            id_rrl_shopping_cart_sc.showNoMore();
                        } else {
                            // Empty cart: the list is cleared and the blank page replaces the
                            // bottom bar.
                            id_tv_all_shopping_num_sc.setText("全部商品(0)件");
                            mAdapter.clear();
                            id_rrl_shopping_cart_sc.noMore();
                            id_rrl_shopping_cart_sc.dismissSwipeRefresh();

                            id_ll_utils_blank_page.setVisibility(View.VISIBLE);
                            id_fl_shopping_down_sc.setVisibility(View.GONE);
                        }


                    } catch (JSONException | IOException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

    }

    /**
     * 购物车-删除商品
     * delType 0 删除单个商品，1 批量删除
     */
    public void initDelShopping(String idData, int pos, int delType) {
        Map<String, Object> paramMap = new HashMap<>();
        // The id parameter is a JSON string: for single delete the caller's value, for batch an
        // array such as "[12,15]".
        paramMap.put("id", idData);
        LogUtils.e("DEV_LOG", "id----" + idData);
        if (!TextUtils.isEmpty(SharedPreferencesUtil.getToken(ShoppingCartActivity.this, true))) {
            // The same map is set on the builder as parameters and is also passed to post.
            Novate novate = new Novate.Builder(ShoppingCartActivity.this)
                    .addParameters(paramMap)
                    .baseUrl(RequestPath.SERVER_PATH_I)
                    .addHeader(AppUtils.getHeader(ShoppingCartActivity.this))
                    .addCache(false)
                    .addLog(false)
                    .build();
            novate.post("/api/api/good/cart/del", paramMap, new MyBaseSubscriber<ResponseBody>(ShoppingCartActivity.this) {
                @Override
                public void onError(com.tamic.novate.Throwable e) {
                    LogUtils.e("DEV_LOG", "--  购物车-删除---onError" + e.getCode());
                    int errorCode = e.getCode();
                    // Only 403 and 404 show a failure toast; other codes are only logged.
                    switch (errorCode) {
                        case 403:
                        case 404:
                            ToastUtil.showCustomToast(ShoppingCartActivity.this, "删除失败", getResources().getColor(R.color.toast_color_error));
                    }
                }

                @Override
                public void onNext(ResponseBody responseBody) {
                    try {
                        String temp = new String(responseBody.bytes());
                        LogUtils.e("--  购物车-删除---onNext" + temp);
                        JSONObject jsonObject = new JSONObject(temp);
                        // The HTTP call succeeded; the body's code decides the outcome, and any
                        // code other than 200 is ignored silently.
                        int code = jsonObject.getInt("code");
                        if (code == 200) {
                            ToastUtil.showCustomToast(ShoppingCartActivity.this, "删除成功", getResources().getColor(R.color.toast_color_correct));
                            // Single delete: pos is the adapter position of the deleted row.
                            if (delType == 0) {
                                //刷新数据
                                for (int i = 0; i < mDelIdData.size(); i++) {
                                    // Parses the row's id as an int, so ids must be numeric; a
                                    // match drops that cart id from the selection.
                                    if (mDelIdData.get(i) == Integer.parseInt(mAdapter.getData().get(pos).getId())) {
                                        mDelIdData.remove(i);
                                    }
                                }
                                // The row object is captured before removal so
                                // mData.remove(Object) drops the same entry and both lists stay
                                // aligned.
                                ShoppingCart removed = mAdapter.getData().get(pos);
                                mAdapter.remove(pos);
                                mData.remove(removed);
                                int size = mAdapter.getData().size();
                                // Removing the last row switches to the blank page.
                                if (size == 0) {
                                    id_ll_utils_blank_page.setVisibility(View.VISIBLE);
                                    id_fl_shopping_down_sc.setVisibility(View.GONE);
                                }
                                id_tv_all_shopping_num_sc.setText("全部商品(" + size + ")件");
                                // Totals are recomputed because the deleted row may have been part
                                // of the selection.
                                initOrderConfirm();
                            } else {
                                // Batch delete clears the selection and reloads the whole cart,
                                // which resets all labels and totals.
                                mDelIdData.clear();
                                initCartList();
                            }
                        }

                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * 单个选择
     */
    public void soppingMore(boolean isSelect, int pos, int cartId) {
        // Called for one row with its adapter position and its numeric cart id; select_type on
        // that row tracks the checkbox.
        if (isSelect) {
            mData.get(pos).setSelect_type(1);
            mDelIdData.add(cartId);
        } else {
            mData.get(pos).setSelect_type(0);
            for (int i = 0; i < mDelIdData.size(); i++) {
                // The Integer is unboxed and compared to the int, so equal ids match.
                if (mDelIdData.get(i) == cartId) {
                    mDelIdData.remove(i);
                }
            }
        }

        // Compares counts: with 3 rows and 3 selected ids the label switches to "取消全选", and with 2
        // of 3 it goes back to "全选".
        if (mDelIdData.size() == mData.size()) {
            //全选
            id_tv_all_select_sm.setText("取消全选");
            id_iv_all_select_sm.setImageResource(R.mipmap.shopping_selected_cc);
        } else {
            //未全选
            id_tv_all_select_sm.setText("全选");
            id_iv_all_select_sm.setImageResource(R.mipmap.shopping_unchecked_cc);
        }

        //确认订单
        initOrderConfirm();
    }

    /**
     * 全选 or 反选 0 没选 1 选中
     * 融合 添加删除id （type == 0 || status == 0 || del_status == 0 || stock=0，不允许添加，不允许选择）
     */
    public void allShoppingSelect(int is_select) {
        // Starting from empty means the ids list ends up with exactly the rows chosen in this
        // pass.
        mDelIdData.clear();
        for (int i = 0; i < mData.size(); i++) {
            if (is_select == 0) {
                mDelIdData.remove(Integer.valueOf(mData.get(i).getId()));
                mData.get(i).setSelect_type(is_select);
            } else {
                // Rows with good type 0, good status 0, or sku del_status 0 are never selected by
                // select-all.
                if (mData.get(i).getType() == 0 || mData.get(i).getStatus() == 0 || mData.get(i).getDel_status() == 0) {
                    mData.get(i).setSelect_type(0);
                } else {
                    // A row that passes the status checks still needs stock above zero: with 4
                    // rows where one has stock 0, three ids are collected.
                    if (mData.get(i).getStock() > 0) {
                        mData.get(i).setSelect_type(is_select);
                        // Integer.valueOf parses the string id; a non-numeric id throws
                        // NumberFormatException.
                        mDelIdData.add(Integer.valueOf(mData.get(i).getId()));
                    } else {
                        mData.get(i).setSelect_type(0);
                    }
                }
            }
        }
        // Redraws every row so the checkboxes reflect the new select_type values.
        mAdapter.notifyDataSetChanged();
        //确认订单
        initOrderConfirm();
    }


    /**
     * 选中商品的订单数据
     */
    private List<ShoppingCartOrder> allCartOrder() {
        // Builds one entry per selected row, in mData order, with coupon_id fixed to "0"; for
        // example, one selected row with sku 7 and num "2" gives a single entry carrying sku 7,
        // coupon "0" and num "2".
        List<ShoppingCartOrder> shoppingCartIdList = new ArrayList<>();
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).getSelect_type() == 1) {
                ShoppingCartOrder shoppingCartOrder = new ShoppingCartOrder();
                shoppingCartOrder.setSku_id(mData.get(i).getSku_id());
                shoppingCartOrder.setCoupon_id("0");
                shoppingCartOrder.setNum(mData.get(i).getNum());

                shoppingCartIdList.add(shoppingCartOrder);
            }
        }

        return shoppingCartIdList;
    }

    /**
     * 计算器-确认订单
     */
    public void initOrderConfirm() {
        Map<String, Object> paramMap = new HashMap<>();

        // With nothing selected the totals are reset locally and no request is sent.
        if (allCartOrder().size() == 0) {
            id_tv_settlement_sc.setText("结算(0)");
            id_tv_pay_price_sc.setText("00.00");
            id_tv_postage_hint_sc.setVisibility(View.GONE);
            id_ll_all_favour_sc.setVisibility(View.GONE);
            return;
        }

        String dataJson = new Gson().toJson(allCartOrder());
        LogUtils.e("DEV_LOG", "data---" + dataJson);

        // The selected items go as one JSON string, with fixed values for source, address and
        // coupons.
        paramMap.put("data", dataJson);
        paramMap.put("source", "cart");
        paramMap.put("addr_id", "0");
        paramMap.put("coupon_id", "0");
        paramMap.put("id_coupon_default", "0");
        if (!TextUtils.isEmpty(SharedPreferencesUtil.getToken(ShoppingCartActivity.this, true))) {
            Novate novate = new Novate.Builder(ShoppingCartActivity.this)
                    .addParameters(paramMap)
                    .baseUrl(RequestPath.SERVER_PATH_I)
                    .addHeader(AppUtils.getHeader(ShoppingCartActivity.this))
                    .addCache(false)
                    .addLog(false)
                    .build();
            // POST to order confirm, with the mechanism id appended as the last path segment.
            novate.post("/api/api/good/order/confirm/" + SharedPreferencesUtil.getMechanismId(ShoppingCartActivity.this), paramMap, new MyBaseSubscriber<ResponseBody>(ShoppingCartActivity.this) {
                @Override
                public void onError(com.tamic.novate.Throwable e) {
                    LogUtils.e("DEV_LOG", "--  确认订单---onError" + e.getCode());
                    //初始化
                    mOrderConfirmJson = "";
                    ToastUtil.showCustomToast(ShoppingCartActivity.this, e.getMessage(), getResources().getColor(R.color.toast_color_error));
                }

                @Override
                public void onNext(ResponseBody responseBody) {
                    try {
                        String temp = new String(responseBody.bytes());
                        LogUtils.e("--  确认订单---onNext" + temp);
                        JSONObject jsonObject = new JSONObject(temp);
                        // Stored before the code check; a non-200 code clears it again below.
                        mOrderConfirmJson = temp;

                        int code = jsonObject.getInt("code");

                        if (code == 200) {
                            //data
                            JSONObject moneyJson = jsonObject.getJSONObject("data").getJSONObject("money");
                            // Count, pay price and discount are read as strings and shown
                            // unchanged.
                            String num = moneyJson.getString("num");
                            String payPrice = moneyJson.getString("pay_price");
                            String allFavour = moneyJson.getString("all_favour");

                            id_tv_settlement_sc.setText("结算(" + num + ")");
                            id_tv_pay_price_sc.setText(payPrice);
                            // A discount of "5.00" shows "优惠 ¥5.00" with the postage hint, while
                            // "0.00" hides both.
                            if (Float.parseFloat(allFavour) > 0) {
                                id_tv_postage_hint_sc.setVisibility(View.VISIBLE);
                                id_ll_all_favour_sc.setVisibility(View.VISIBLE);
                                id_tv_all_favour_sc.setText("优惠 ¥" + allFavour);
                            } else {
                                id_tv_postage_hint_sc.setVisibility(View.GONE);
                                id_ll_all_favour_sc.setVisibility(View.GONE);
                            }

                        } else {
                            mOrderConfirmJson = "";
                        }


                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * 修改数量
     * isFlag 0 加一，1 减一
     */
    public void shoppingNumMore(TextView tvNum, int pos, boolean isSelect, int num, int stock, int isFlag, String cardId) {
        // isFlag 0 adds one and isFlag 1 subtracts one.
        int newNum = 0;
        if (isFlag == 0) {
            // Stock caps the count: num 5 with stock 5 shows a toast and sends nothing, while num
            // 4 becomes 5.
            if (num >= stock) {
                ToastUtil.showCustomToast(ShoppingCartActivity.this, "库存不足", getResources().getColor(R.color.toast_color_error));
                return;
            } else {
                newNum = num + 1;
            }
        }

        if (isFlag == 1) {
            // The count cannot drop below 1: num 1 shows a toast, while num 2 becomes 1.
            if (num <= 1) {
                ToastUtil.showCustomToast(ShoppingCartActivity.this, "数量不低于1件", getResources().getColor(R.color.toast_color_error));
                return;
            } else {
                newNum = num - 1;
            }
        }

        // The new count is passed twice, once as the text to show and once as the request value.
        initCartNum(tvNum, pos, isSelect, "" + newNum, cardId, "" + newNum);
    }

    /**
     * 购物车 - 修改商品数量
     */
    public void initCartNum(TextView tvNum, int pos, boolean isSelect, String newNum, String cartId, String num) {
        Map<String, Object> paramMap = new HashMap<>();
        LogUtils.e("DEV_LOG", "id---" + cartId);
        LogUtils.e("DEV_LOG", "num---" + num);
        LogUtils.e("DEV_LOG", "content---" + newNum);
        LogUtils.e("DEV_LOG", "is_select---" + isSelect);

        // Only num is sent in the body; the cart id goes in the path.
        paramMap.put("num", num);
        if (!TextUtils.isEmpty(SharedPreferencesUtil.getToken(ShoppingCartActivity.this, true))) {
            Novate novate = new Novate.Builder(ShoppingCartActivity.this)
                    .addParameters(paramMap)
                    .baseUrl(RequestPath.SERVER_PATH_I)
                    .addHeader(AppUtils.getHeader(ShoppingCartActivity.this))
                    .addCache(false)
                    .addLog(false)
                    .build();
            novate.post("/api/api/good/cart/num/" + cartId, paramMap, new MyBaseSubscriber<ResponseBody>(ShoppingCartActivity.this) {
                @Override
                public void onError(com.tamic.novate.Throwable e) {
                    LogUtils.e("DEV_LOG", "--  购物车-修改商品数量---onError" + e.getCode());
                }

                @Override
                public void onNext(ResponseBody responseBody) {
                    try {
                        String temp = new String(responseBody.bytes());
                        LogUtils.e("--  购物车-修改商品数量---onNext" + temp);
                        JSONObject jsonObject = new JSONObject(temp);

                        int code = jsonObject.getInt("code");
                        if (code == 200) {
                            // The row's text view and mData change only after the server accepts
                            // the count; on any failure both keep the old value.
                            tvNum.setText(newNum);
                            mData.get(pos).setNum(newNum);
                            // Totals are recomputed only when the row is selected, since
                            // unselected rows are not part of the confirm request.
                            if (isSelect) {
                                initOrderConfirm();
                            }
                        }

                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * 传递更新 数据
     */
    public void setCartDataView(String goodId, String cartId) {
        // Kept for the next initCartUpdate, which runs when the spec dialog's
        // CartSpecificationsEvent arrives.
        this.mGoodId = goodId;
        this.mCartId = cartId;
    }

    /**
     * 购物车 - 更新
     */
    public void initCartUpdate(String skuId, String num) {
        // Good and cart ids come from the last setCartDataView call; sku and num come from the
        // event.
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("good_id", mGoodId);
        paramMap.put("sku_id", skuId);
        paramMap.put("num", num);
        paramMap.put("id", mCartId);

        if (!TextUtils.isEmpty(SharedPreferencesUtil.getToken(ShoppingCartActivity.this, true))) {
            Novate novate = new Novate.Builder(ShoppingCartActivity.this)
                    .addParameters(paramMap)
                    .baseUrl(RequestPath.SERVER_PATH_I)
                    .addHeader(AppUtils.getHeader(ShoppingCartActivity.this))
                    .addCache(false)
                    .addLog(false)
                    .build();
            novate.post("/api/api/good/cart/update", paramMap, new MyBaseSubscriber<ResponseBody>(ShoppingCartActivity.this) {
                @Override
                public void onError(com.tamic.novate.Throwable e) {
                    LogUtils.e("DEV_LOG", "--  购物车-更新---onError" + e.getCode());
                }

                @Override
                public void onNext(ResponseBody responseBody) {
                    try {
                        String temp = new String(responseBody.bytes());
                        LogUtils.e("--  购物车-更新---onNext" + temp);
                        JSONObject jsonObject = new JSONObject(temp);

                        int code = jsonObject.getInt("code");
                        String msg = jsonObject.optString("msg");

                        // Success reloads the whole cart, which clears the current selection;
                        // failure shows the server's msg.
                        if (code == 200) {
                            //刷新
                            initCartList();
                        } else {
                            ToastUtil.showCustomToast(ShoppingCartActivity.this, msg, getResources().getColor(R.color.toast_color_error));
                        }

                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Any payment event reloads the cart with the spinner shown; the pay type is only logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShoppingPayEvent(ShoppingPayEvent result) {
        LogUtils.e("DEV_LOG", "商城支付----" + result.getPay_type());
        //刷新订单
        id_rrl_shopping_cart_sc.showSwipeRefresh();
        initHttpData();
    }

    /**
     * Sends the new sku and count with the ids stored by setCartDataView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShoppingSpecificationsEvent(CartSpecificationsEvent result) {
        LogUtils.e("DEV_LOG", "购物车更新规格----");
        initCartUpdate(result.getSkuId(), result.getNum());
    }

    /**
     * EventBus dispatches by event class, so this overload receives only
     * ShoppingMoneyDetailedMoreEvent. Type 1 toggles select-all, type 2 starts checkout, and other
     * types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShoppingSpecificationsEvent(ShoppingMoneyDetailedMoreEvent result) {
        LogUtils.e("DEV_LOG", "优惠明细操作----" + result.getType());
        int type = result.getType();
        if (type == 1) {
            initAllSelect();
        }
        if (type == 2) {
            initShoppingConfirmOrder();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops event delivery once the activity is destroyed, matching the register in initView.
        EventBus.getDefault().unregister(this);
    }
}
