/*
 * Shows the signed-in user's shopping cart in a pull-to-refresh list and keeps the bottom bar
 * (selected count, pay price, discount) in step with totals computed by the server. initCartList
 * fetches the cart, parses each row into mData and fills the adapter. Row taps from the adapter
 * come back through soppingMore, which tracks selected cart ids in mDelIdData and calls
 * initOrderConfirm; that call caches the raw reply in mOrderConfirmJson for the discount dialog.
 * Quantity, delete and spec changes each post to the server and change local state or reload only
 * after a 200 code. EventBus events from payment, spec and discount dialogs re-enter these same
 * paths.
 */
package com.galvotia.view.find;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import com.galvotia.base.BaseFragment;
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
import com.galvotia.util.view.ShoppingMoneyDetailedDialog;
import com.galvotia.util.view.ShoppingOrderFragmentDelDialog;
import com.galvotia.util.view.refreshrecyclerviewutils.SlideRefreshRecyclerView;
import com.galvotia.view.find.adapter.ShoppingCartFragmentAdapter;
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

public class ShoppingCartFragment extends BaseFragment {

    /**
     * Bottom settlement area. It is hidden whenever the cart is empty and shown again once rows
     * load.
     */
    @BindView(R.id.id_fl_shopping_down_sc)
    FrameLayout id_fl_shopping_down_sc;
    @BindView(R.id.id_tv_edit_sc)
    TextView id_tv_edit_sc;
    @BindView(R.id.id_tv_more_del_sc)
    TextView id_tv_more_del_sc;
    @BindView(R.id.id_rrl_shopping_cart_sc)
    SlideRefreshRecyclerView id_rrl_shopping_cart_sc;
    @BindView(R.id.id_iv_all_select_sm)
    ImageView id_iv_all_select_sm;
    @BindView(R.id.id_tv_all_select_sm)
    TextView id_tv_all_select_sm;
    @BindView(R.id.id_ll_settlement_sc)
    LinearLayout id_ll_settlement_sc;
    @BindView(R.id.id_tv_settlement_sc)
    TextView id_tv_settlement_sc;
    @BindView(R.id.id_tv_all_shopping_num_sc)
    TextView id_tv_all_shopping_num_sc;
    @BindView(R.id.id_tv_pay_price_sc)
    TextView id_tv_pay_price_sc;
    @BindView(R.id.id_tv_postage_hint_sc)
    TextView id_tv_postage_hint_sc;
    /**
     * Empty-cart placeholder, shown in place of the bottom bar when there are no rows or the list
     * request returns 404.
     */
    @BindView(R.id.id_ll_utils_blank_page)
    LinearLayout id_ll_utils_blank_page;
    @BindView(R.id.id_tv_all_favour_sc)
    TextView id_tv_all_favour_sc;
    /**
     * Discount row. It is visible only while the last order-confirm reply reported a discount
     * above zero.
     */
    @BindView(R.id.id_ll_all_favour_sc)
    LinearLayout id_ll_all_favour_sc;

    private Context mContext;
    /**
     * Parsed cart rows. Index i here must match adapter position i, because the delete and
     * quantity callbacks use the same pos for both; a select_type of 1 marks a row as selected.
     */
    private List<ShoppingCart> mData;
    private ShoppingCartFragmentAdapter mAdapter;
    /**
     * Integer cart ids of the selected rows. The same list drives deletion, the all-select label
     * and the empty-selection toast.
     */
    private List<Integer> mDelIdData = new ArrayList<>();
    /**
     * Raw body of the last order-confirm reply. It is set to "" on an error or a non-200 code, so
     * the discount dialog opens only after a reply that was not rejected.
     */
    private String mOrderConfirmJson;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shopping_cart;
    }

    @Override
    protected void initView(View parent) {
        // Holds the host activity, so later instanceof checks can reach ShoppingHomeActivity for
        // the tab switch and the cart badge.
        mContext = getActivity();
        // Registers for the @Subscribe handlers below; onDestroy unregisters, so the two calls
        // must stay paired.
        EventBus.getDefault().register(this);
        initConfigure();
    }

    @OnClick(R.id.id_tv_more_del_sc)
    public void initDel() {
        // Without a selection, only a toast is shown. Otherwise a confirmation dialog is built and
        // handed this fragment together with its text and button colours.
        if (mDelIdData.size() == 0) {
            ToastUtil.showCustomToast(mContext, "请选择商品后删除", getResources().getColor(R.color.toast_color_error));
            return;
        }
        new ShoppingOrderFragmentDelDialog(this,
                "",
                "确认要删除选中的商品吗？",
                "取消",
                "删除",
                getResources().getColor(R.color.blue576A9A),
                getResources().getColor(R.color.blue576A9A))
                .builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .show();
    }

    @OnClick(R.id.id_tv_all_favour_sc)
    public void initMoneyDetailed() {
        // Returns silently until an order-confirm reply has been stored; the dialog gets that JSON
        // plus the current all-select label so it can show the same selection state.
        if (TextUtils.isEmpty(mOrderConfirmJson)) {
            return;
        }
        String selectText = id_tv_all_select_sm.getText().toString();
        new ShoppingMoneyDetailedDialog(mContext, mOrderConfirmJson, selectText)
                .builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .show();
    }

    @OnClick(R.id.id_tv_go_shopping_sc)
    public void initGoShopping() {
        // Goes back to the mall tab (index 0) and its fragment only when hosted by
        // ShoppingHomeActivity; under any other host the click does nothing.
        if (mContext instanceof ShoppingHomeActivity) {
            ShoppingHomeActivity mActivity = (ShoppingHomeActivity) mContext;
            mActivity.mMainTabb.setSelectTab(0);
            mActivity.switchContent(mActivity.shoppingMallFragment);
        }
    }

    @OnClick(R.id.id_tv_settlement_sc)
    public void initShoppingConfirmOrder() {
        // Proceeds only with at least one selected row. Selected rows become ShoppingCartOrder
        // entries, are serialised by Gson and passed under the "shopping_json" extra.
        if (allCartOrder().size() == 0) {
            return;
        }
        String dataJson = new Gson().toJson(allCartOrder());
        Intent intent = new Intent(mContext, ShoppingConfirmOrderActivity.class);
        intent.putExtra("shopping_json", dataJson);
        startActivity(intent);
    }

    public void delAllShopping() {
        // Sends every selected id as one JSON array, for example [12,15]. Because type is 1, a
        // success clears the selection and reloads the list, so pos 0 is never used here.
        initDelShopping(new Gson().toJson(mDelIdData), 0, 1);
    }

    @OnClick(R.id.id_tv_all_select_sm)
    public void initAllSelect() {
        // The label text itself holds the toggle state. "全选" means nothing is fully selected yet,
        // so a tap selects all eligible rows; "取消全选" means the reverse.
        if (id_tv_all_select_sm.getText().toString().equals("全选")) {
            // An empty adapter stops the tap before the label flips, so the label never claims a
            // selection with no rows.
            if (mAdapter.getData().size() == 0) {
                ToastUtil.showCustomToast(mContext, "购物车暂无商品", getResources().getColor(R.color.toast_color_error));
                return;
            }
            id_tv_all_select_sm.setText("取消全选");
            id_iv_all_select_sm.setImageResource(R.mipmap.shopping_selected_cc);
            allShoppingSelect(1);
        } else {
            id_tv_all_select_sm.setText("全选");
            id_iv_all_select_sm.setImageResource(R.mipmap.shopping_unchecked_cc);
            allShoppingSelect(0);
        }
    }

    @OnClick(R.id.id_tv_edit_sc)
    public void initEdit() {
        // The label again holds the state: edit mode swaps the settlement bar for the batch-delete
        // button, and "完成" swaps them back.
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
        // The adapter gets this fragment so each row can call soppingMore, shoppingNumMore,
        // initDelShopping and setCartDataView.
        mAdapter = new ShoppingCartFragmentAdapter(getActivity(), this);
        id_rrl_shopping_cart_sc.setSwipeRefreshColors(Color.rgb(0xFF, 0x7A, 0x2E), Color.rgb(0xFF, 0x7A, 0x2E), Color.rgb(0xFF, 0x7A, 0x2E));
        id_rrl_shopping_cart_sc.setLayoutManager(new LinearLayoutManager(mContext));
        // Adds a spacer between rows, widget_size_10 thick and in the background_new colour.
        id_rrl_shopping_cart_sc.addItemDecoration(new RecycleViewDivider(
                mContext, LinearLayoutManager.HORIZONTAL, (int) getResources().getDimension(R.dimen.widget_size_10), getResources().getColor(R.color.background_new)
        ));
        id_rrl_shopping_cart_sc.setAdapter(mAdapter);
        //关闭加载更多
        id_rrl_shopping_cart_sc.noMore();
        // A pull-to-refresh reloads the whole cart; with load-more turned off, this is the only
        // list request path.
        id_rrl_shopping_cart_sc.setRefreshAction(() -> {
            initHttpData();
        });
        //开始自动刷新
        id_rrl_shopping_cart_sc.post(() -> {
            id_rrl_shopping_cart_sc.showSwipeRefresh();
            initHttpData();
        });
    }

    private void initHttpData() {
        initCartList();
    }

    public void initCartList() {
        // Offline, this returns before anything is reset, so the previous list and totals stay on
        // screen.
        if (!NetStatusUtil.getStatus(mContext)) {
            return;
        }
        // Resets the label, selection and totals before the request, because every freshly parsed
        // row starts unselected (select_type 0).
        id_tv_all_select_sm.setText("全选");
        id_iv_all_select_sm.setImageResource(R.mipmap.shopping_unchecked_cc);
        mDelIdData.clear();
        id_tv_settlement_sc.setText("结算(0)");
        id_tv_all_shopping_num_sc.setText("全部商品(0)件");
        id_tv_pay_price_sc.setText("00.00");
        id_tv_all_favour_sc.setText("优惠 ¥00.00");
        id_tv_postage_hint_sc.setVisibility(View.GONE);
        id_ll_all_favour_sc.setVisibility(View.GONE);
        Map<String, Object> parameters = new HashMap<>();
        // The request goes out only when a token is stored; the mechanism id is appended to the
        // path and no query parameters are sent.
        if (!TextUtils.isEmpty(SharedPreferencesUtil.getToken(mContext, true))) {
            Novate novate = new Novate.Builder(mContext)
                    .baseUrl(RequestPath.SERVER_PATH_I)
                    .addHeader(AppUtils.getHeader(mContext))
                    .addCache(false)
                    .addLog(false)
                    .build();
            novate.get("/api/api/good/cart/list/" + SharedPreferencesUtil.getMechanismId(mContext), parameters, new BaseSubscriber<ResponseBody>(mContext) {
                @Override
                public void onError(com.tamic.novate.Throwable e) {
                    LogUtils.e("LIJIE", "onError－－－" + e.getCode());
                    // Only a 404 is treated as an empty cart; any other error code just gets
                    // logged and leaves the current list as it is.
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
                        // Reads the whole body at once and decodes it with the platform default
                        // charset.
                        String responseBodyJson = new String(responseBody.bytes());
                        LogUtils.e("LIJIE", " 购物车-列表－－－" + responseBodyJson);
                        JSONObject jsonObject = new JSONObject(responseBodyJson);
                        mData = new ArrayList<>();
                        JSONArray data = jsonObject.optJSONArray("data");
                        // A missing, null or empty "data" array takes the else branch, which shows
                        // the empty state.
                        if (null != data && data.length() > 0) {
                            id_ll_utils_blank_page.setVisibility(View.GONE);
                            id_fl_shopping_down_sc.setVisibility(View.VISIBLE);
                            id_rrl_shopping_cart_sc.setVisibility(View.VISIBLE);
                            // getString and getInt throw on any missing key, and that aborts the
                            // loop before the adapter is touched; the exception is caught below.
                            for (int i = 0; i < data.length(); i++) {
                                JSONObject cartJson = data.getJSONObject(i);
                                ShoppingCart item = new ShoppingCart();
                                item.setId(cartJson.getString("id"));
                                item.setGood_id(cartJson.getString("good_id"));
                                item.setIs_mechanism_vip(cartJson.getInt("is_mechanism_vip"));
                                item.setSku_id(cartJson.getString("sku_id"));
                                item.setNum(cartJson.getString("num"));
                                item.setVip_alias(cartJson.getString("vip_alias"));
                                item.setSelect_type(0);
                                JSONObject good = cartJson.getJSONObject("good");
                                item.setTitle(good.getString("title"));
                                item.setCover(good.getString("cover"));
                                item.setType(good.getInt("type"));
                                item.setStatus(good.getInt("status"));
                                JSONObject sku = cartJson.getJSONObject("sku");
                                item.setStock(sku.getInt("stock"));
                                JSONArray spu = sku.getJSONArray("spu");
                                // "spu" holds the spec values: one entry fills sub1, two fill sub1
                                // and sub2, and any other count leaves both unset.
                                if (spu.length() == 1) {
                                    item.setSub1(spu.getJSONObject(0).getString("sub"));
                                }
                                if (spu.length() == 2) {
                                    item.setSub1(spu.getJSONObject(0).getString("sub"));
                                    item.setSub2(spu.getJSONObject(1).getString("sub"));
                                }
                                item.setPrice(sku.getString("price"));
                                item.setVip_price(sku.getString("vip_price"));
                                item.setActivity_price(sku.getString("activity_price"));
                                item.setActivity_start_time(sku.getString("activity_start_time"));
                                item.setActivity_end_time(sku.getString("activity_end_time"));
                                item.setImg(sku.getString("img"));
                                // The SKU's own status is stored as del_status. allShoppingSelect
                                // treats 0 here, like a 0 good type or good status, as not
                                // selectable.
                                item.setDel_status(sku.getInt("status"));
                                item.setIs_activity(sku.getInt("is_activity"));
                                item.setIs_vip(sku.getInt("is_vip"));
                                mData.add(item);
                            }
                            // This counts cart rows, not total quantity: two rows with num 3 each
                            // show as (2).
                            int num = mData.size();
                            id_tv_all_shopping_num_sc.setText("全部商品(" + num + ")件");
                            // The adapter is cleared before the new rows are added, so a refresh
                            // replaces the list rather than appending to it.
                            mAdapter.clear();
                            mAdapter.addAll(mData);
                            id_rrl_shopping_cart_sc.dismissSwipeRefresh();
                            //数据全部加载完毕
                            id_rrl_shopping_cart_sc.showNoMore();
                        } else {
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

    public void initDelShopping(String id, int pos, int type) {
        Map<String, Object> parameters = new HashMap<>();
        // id is a JSON array string of cart ids, either built in delAllShopping or supplied by the
        // adapter for one row.
        parameters.put("id", id);
        LogUtils.e("LIJIE", "id----" + id);
        if (!TextUtils.isEmpty(SharedPreferencesUtil.getToken(mContext, true))) {
            Novate novate = new Novate.Builder(mContext)
                    .addParameters(parameters)
                    .baseUrl(RequestPath.SERVER_PATH_I)
                    .addHeader(AppUtils.getHeader(mContext))
                    .addCache(false)
                    .addLog(false)
                    .build();

            novate.post("/api/api/good/cart/del", parameters, new MyBaseSubscriber<ResponseBody>(mContext) {
                @Override
                public void onError(com.tamic.novate.Throwable e) {
                    LogUtils.e("LIJIE", "--  购物车-删除---onError" + e.getCode());
                    int code = e.getCode();
                    // Only 403 and 404 produce a failure toast; other error codes are only logged.
                    if (code == 403 || code == 404) {
                        ToastUtil.showCustomToast(mContext, "删除失败", getResources().getColor(R.color.toast_color_error));
                    }
                }

                @Override
                public void onNext(ResponseBody responseBody) {
                    try {
                        String json = new String(responseBody.bytes());
                        LogUtils.e("--  购物车-删除---onNext" + json);
                        JSONObject jsonObject = new JSONObject(json);
                        int code = jsonObject.getInt("code");
                        switch (code) {
                            case 200:
                                ToastUtil.showCustomToast(mContext, "删除成功", getResources().getColor(R.color.toast_color_correct));
                                // type 0 deletes a single row at pos. Its id is read from the
                                // adapter before mAdapter.remove(pos), so this loop has to run
                                // first.
                                if (type == 0) {
                                    for (int i = 0; i < mDelIdData.size(); i++) {
                                        if (mDelIdData.get(i) == Integer.parseInt(mAdapter.getData().get(pos).getId())) {
                                            mDelIdData.remove(i);
                                        }
                                    }
                                    // The adapter and mData are cut at the same index so their
                                    // positions stay aligned for later callbacks.
                                    mAdapter.remove(pos);
                                    mData.remove(pos);
                                    // Totals are recomputed from the remaining selected rows; when
                                    // nothing stays selected, initOrderConfirm resets the bar
                                    // without a request.
                                    initOrderConfirm();
                                    int num = mAdapter.getData().size();
                                    if (num == 0) {
                                        id_ll_utils_blank_page.setVisibility(View.VISIBLE);
                                        id_fl_shopping_down_sc.setVisibility(View.GONE);
                                    }
                                    // Mirrors the remaining row count on the home activity's cart
                                    // badge and hides the badge at 0.
                                    if (mContext instanceof ShoppingHomeActivity) {
                                        ShoppingHomeActivity mActivity = (ShoppingHomeActivity) mContext;
                                        if (mActivity.id_tv_shopping_cart_num_sh != null) {
                                            if (num > 0) {
                                                mActivity.id_tv_shopping_cart_num_sh.setVisibility(View.VISIBLE);
                                                mActivity.id_tv_shopping_cart_num_sh.setText("" + num);
                                            } else {
                                                mActivity.id_tv_shopping_cart_num_sh.setVisibility(View.GONE);
                                            }
                                        }
                                    }
                                    id_tv_all_shopping_num_sc.setText("全部商品(" + num + ")件");
                                } else {
                                    // Any non-zero type counts as a batch delete. The selection is
                                    // dropped and the list is reloaded from the server, rather
                                    // than removing rows one by one.
                                    mDelIdData.clear();
                                    //重新加载
                                    initCartList();
                                }
                                break;
                        }
                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Called by a row's checkbox. pos indexes mData and id is the row's cart id, so the flag and
     * the id list change together.
     */
    public void soppingMore(boolean isSelect, int pos, int id) {
        if (isSelect) {
            mData.get(pos).setSelect_type(1);
            mDelIdData.add(id);
        } else {
            mData.get(pos).setSelect_type(0);
            for (int i = 0; i < mDelIdData.size(); i++) {
                if (mDelIdData.get(i) == id) {
                    mDelIdData.remove(i);
                }
            }
        }
        // The label shows "取消全选" only when the selected count equals the row count. For example,
        // with 3 rows and 2 already selected, selecting the third makes 3 == 3.
        if (mDelIdData.size() == mData.size()) {
            id_tv_all_select_sm.setText("取消全选");
            id_iv_all_select_sm.setImageResource(R.mipmap.shopping_selected_cc);
        } else {
            id_tv_all_select_sm.setText("全选");
            id_iv_all_select_sm.setImageResource(R.mipmap.shopping_unchecked_cc);
        }
        // Every toggle asks the server for fresh totals.
        initOrderConfirm();
    }

    public void allShoppingSelect(int type) {
        // The selection is rebuilt from scratch, so the ids added below are the entire selection
        // afterwards.
        mDelIdData.clear();
        for (int i = 0; i < mData.size(); i++) {
            if (type == 0) {
                mDelIdData.remove((Object) Integer.valueOf(mData.get(i).getId()));
                mData.get(i).setSelect_type(type);
            } else {
                // When selecting all, rows whose good type, good status or SKU status is 0 stay
                // unselected, and so do rows with stock 0. For example, of rows with stock 5, 0
                // and 2, only the first and third are selected.
                if ((mData.get(i).getType() == 0) || (mData.get(i).getStatus() == 0) || (mData.get(i).getDel_status() == 0)) {
                    mData.get(i).setSelect_type(0);
                } else {
                    int stock = mData.get(i).getStock();
                    if (stock > 0) {
                        mData.get(i).setSelect_type(type);
                        mDelIdData.add(Integer.valueOf(mData.get(i).getId()));
                    } else {
                        mData.get(i).setSelect_type(0);
                    }
                }
            }
        }
        // Redraws every row so the checkboxes show the new select_type values; then
        // initOrderConfirm updates the totals.
        mAdapter.notifyDataSetChanged();
        initOrderConfirm();
    }

    /**
     * Builds one order line per row with select_type 1, copying sku_id and num and using coupon
     * "0". The list is empty when nothing is selected.
     */
    private List<ShoppingCartOrder> allCartOrder() {
        List<ShoppingCartOrder> allOrderData = new ArrayList<>();
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).getSelect_type() == 1) {
                ShoppingCartOrder item = new ShoppingCartOrder();
                item.setSku_id(mData.get(i).getSku_id());
                item.setCoupon_id("0");
                item.setNum(mData.get(i).getNum());
                allOrderData.add(item);
            }
        }
        return allOrderData;
    }

    public void initOrderConfirm() {
        Map<String, Object> parameters = new HashMap<>();
        // With no selected rows, the bar is reset locally and no confirm request is sent.
        if (allCartOrder().size() == 0) {
            id_tv_settlement_sc.setText("结算(0)");
            id_tv_pay_price_sc.setText("00.00");
            id_tv_postage_hint_sc.setVisibility(View.GONE);
            id_ll_all_favour_sc.setVisibility(View.GONE);
            return;
        }
        String dataJson = new Gson().toJson(allCartOrder());
        LogUtils.e("LIJIE", "data---" + dataJson);
        // The selected lines go out as a JSON string under "data", with source "cart" and "0" for
        // the address and both coupon fields.
        parameters.put("data", dataJson);
        parameters.put("source", "cart");
        parameters.put("addr_id", "0");
        parameters.put("coupon_id", "0");
        parameters.put("id_coupon_default", "0");
        if (!TextUtils.isEmpty(SharedPreferencesUtil.getToken(mContext, true))) {
            Novate novate = new Novate.Builder(mContext)
                    .addParameters(parameters)
                    .baseUrl(RequestPath.SERVER_PATH_I)
                    .addHeader(AppUtils.getHeader(mContext))
                    .addCache(false)
                    .addLog(false)
                    .build();
            novate.post("/api/api/good/order/confirm/" + SharedPreferencesUtil.getMechanismId(mContext), parameters, new MyBaseSubscriber<ResponseBody>(mContext) {
                @Override
                public void onError(com.tamic.novate.Throwable e) {
                    LogUtils.e("LIJIE", "--  确认订单---onError" + e.getCode());
                    mOrderConfirmJson = "";
                    ToastUtil.showCustomToast(mContext, e.getMessage(), getResources().getColor(R.color.toast_color_error));
                }

                @Override
                public void onNext(ResponseBody responseBody) {
                    try {
                        String json = new String(responseBody.bytes());
                        LogUtils.e("--  确认订单---onNext" + json);
                        JSONObject jsonObject = new JSONObject(json);
                        // The raw reply is stored before the code is checked; the default branch
                        // clears it again for non-200 codes.
                        mOrderConfirmJson = json;
                        int code = jsonObject.getInt("code");
                        switch (code) {
                            case 200:
                                JSONObject money = jsonObject.getJSONObject("data").getJSONObject("money");
                                // The server supplies the selected count, the pay price and the
                                // total discount as strings, and these are shown without local
                                // arithmetic.
                                String num = money.getString("num");
                                String pay_price = money.getString("pay_price");
                                String all_favour = money.getString("all_favour");
                                id_tv_settlement_sc.setText("结算(" + num + ")");
                                id_tv_pay_price_sc.setText(pay_price);
                                // A discount above zero reveals the discount row and the postage
                                // hint. For example, "5.00" shows "优惠 ¥5.00", while "0.00" hides
                                // both.
                                float favour = Float.parseFloat(all_favour);
                                if (favour > 0) {
                                    id_tv_postage_hint_sc.setVisibility(View.VISIBLE);
                                    id_ll_all_favour_sc.setVisibility(View.VISIBLE);
                                    id_tv_all_favour_sc.setText("优惠 ¥" + all_favour);
                                } else {
                                    id_tv_postage_hint_sc.setVisibility(View.GONE);
                                    id_ll_all_favour_sc.setVisibility(View.GONE);
                                }
                                break;
                            default:
                                mOrderConfirmJson = "";
                                break;
                        }
                    } catch (JSONException | IOException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /***
     * 加减商品
     *
     * @param item_cart_sh_num：商品数量控件
     * @param pos：商品position
     * @param select_type：是否选中
     * @param type：0：加，1：减
     */
    public void shoppingNumMore(TextView item_cart_sh_num, int pos, boolean select_type, int num,
                                int stock, int type, String sku_id) {
        int add_num = 0;
        // For type 0 (add) the count must stay below stock. With num 2 and stock 5 it becomes 3;
        // with num 5 and stock 5 a "库存不足" toast is shown and nothing is sent.
        if (type == 0) {
            if (num < stock) {
                add_num = num + 1;
            } else {
                ToastUtil.showCustomToast(mContext, "库存不足", getResources().getColor(R.color.toast_color_error));
                return;
            }
        }
        if (type == 1) {
            // For type 1 (subtract) the count cannot drop below 1. With num 1 a toast is shown and
            // no request is sent.
            if (num > 1) {
                add_num = num - 1;
            } else {
                ToastUtil.showCustomToast(mContext, "数量不低于1件", getResources().getColor(R.color.toast_color_error));
                return;
            }
        }
        // The same new count is passed both as the text to display and as the value posted to the
        // server.
        initCartNum(item_cart_sh_num, pos, select_type, add_num + "", sku_id, add_num + "");
    }

    public void initCartNum(TextView item_cart_sh_num, int pos, boolean select_type, String add_num_, String sku_id, String num) {
        Map<String, Object> parameters = new HashMap<>();
        LogUtils.e("LIJIE", "id---" + sku_id);
        LogUtils.e("LIJIE", "num---" + num);
        LogUtils.e("LIJIE", "content---" + add_num_);
        LogUtils.e("LIJIE", "is_select---" + select_type);
        // Only the new count goes in the body; the SKU id is appended to the path.
        parameters.put("num", num);
        if (!TextUtils.isEmpty(SharedPreferencesUtil.getToken(mContext, true))) {
            Novate novate = new Novate.Builder(mContext)
                    .addParameters(parameters)
                    .baseUrl(RequestPath.SERVER_PATH_I)
                    .addHeader(AppUtils.getHeader(mContext))
                    .addCache(false)
                    .addLog(false)
                    .build();
            novate.post("/api/api/good/cart/num/" + sku_id, parameters, new MyBaseSubscriber<ResponseBody>(mContext) {
                @Override
                public void onError(com.tamic.novate.Throwable e) {
                    LogUtils.e("LIJIE", "--  购物车-修改商品数量---onError" + e.getCode());
                }

                @Override
                public void onNext(ResponseBody responseBody) {
                    try {
                        String json = new String(responseBody.bytes());
                        LogUtils.e("--  购物车-修改商品数量---onNext" + json);
                        JSONObject jsonObject = new JSONObject(json);
                        int code = jsonObject.getInt("code");
                        switch (code) {
                            case 200:
                                // The quantity view and mData change only after a 200 code, so a
                                // failed request leaves the old count on screen.
                                item_cart_sh_num.setText(add_num_);
                                mData.get(pos).setNum(add_num_);
                                // Totals are refreshed only for a selected row, since unselected
                                // rows do not count towards the confirm request.
                                if (select_type) {
                                    initOrderConfirm();
                                }
                                break;
                        }
                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Good id of the row whose spec is being changed. setCartDataView must be called before a
     * CartSpecificationsEvent arrives, because initCartUpdate reads this field.
     */
    public String mGoodId;

    /**
     * Cart row id sent as "id" by initCartUpdate, set in the same call as mGoodId.
     */
    public String mCartId;

    public void setCartDataView(String good_id, String cart_id) {
        mGoodId = good_id;
        mCartId = cart_id;
    }

    public void initCartUpdate(String sku_id, String num) {
        Map<String, Object> parameters = new HashMap<>();
        // Replaces the row's SKU and quantity in one request, using the good and cart ids stored
        // by setCartDataView.
        parameters.put("good_id", mGoodId);
        parameters.put("sku_id", sku_id);
        parameters.put("num", num);
        parameters.put("id", mCartId);
        if (!TextUtils.isEmpty(SharedPreferencesUtil.getToken(mContext, true))) {
            Novate novate = new Novate.Builder(mContext)
                    .addParameters(parameters)
                    .baseUrl(RequestPath.SERVER_PATH_I)
                    .addHeader(AppUtils.getHeader(mContext))
                    .addCache(false)
                    .addLog(false)
                    .build();
            novate.post("/api/api/good/cart/update", parameters, new MyBaseSubscriber<ResponseBody>(mContext) {
                @Override
                public void onError(com.tamic.novate.Throwable e) {
                    LogUtils.e("LIJIE", "--  购物车-更新---onError" + e.getCode());
                }

                @Override
                public void onNext(ResponseBody responseBody) {
                    try {
                        String json = new String(responseBody.bytes());
                        LogUtils.e("--  购物车-更新---onNext" + json);
                        JSONObject jsonObject = new JSONObject(json);
                        int code = jsonObject.getInt("code");
                        String msg = jsonObject.optString("msg");
                        switch (code) {
                            case 200:
                                //更新成功后重新加载数据
                                initCartList();
                                break;
                            default:
                                // Any other code shows the server's "msg" text, or an empty toast
                                // when "msg" is missing.
                                ToastUtil.showCustomToast(mContext, msg, getResources().getColor(R.color.toast_color_error));
                                break;
                        }
                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters so EventBus stops delivering events to this fragment once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    //接收商城支付状态
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShoppingPayEvent(ShoppingPayEvent event) {
        // A payment event shows the spinner and reloads the cart.
        LogUtils.e("LIJIE", "商城支付----" + event.getPay_type());
        id_rrl_shopping_cart_sc.showSwipeRefresh();
        initHttpData();
    }

    /**
     * 更新规格信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShoppingSpecificationsEvent(CartSpecificationsEvent event) {
        // A spec dialog's choice is sent straight to initCartUpdate with the chosen SKU and
        // quantity.
        LogUtils.e("LIJIE", "购物车更新规格----");
        //更新操作
        initCartUpdate(event.getSkuId(), event.getNum());
    }

    //接收优惠明细全选和确认订单跳转
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShoppingSpecificationsEvent(ShoppingMoneyDetailedMoreEvent event) {
        LogUtils.e("LIJIE", "优惠明细操作----" + event.getType());
        // Type 1 toggles all-select exactly as a tap on the label would, type 2 goes on to order
        // confirmation, and any other type is ignored.
        int type = event.getType();
        if (type == 1) {
            initAllSelect();
        }
        if (type == 2) {
            initShoppingConfirmOrder();
        }
    }
}
