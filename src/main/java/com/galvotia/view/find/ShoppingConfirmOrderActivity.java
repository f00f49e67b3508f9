/*
 * Drives a shop order confirmation screen. It posts the cart data to an order-confirm endpoint and
 * renders the returned address, goods, discounts, coupons and totals, then submits the order and
 * starts payment. Control runs from initView through initOrderConfirm and postOrderConfirm; an
 * address event re-runs postOrderConfirm with the same shared fields, and initOrderConfirm is
 * public and takes new coupon fields plus an optional spinner. After each confirm response, coupon
 * state is derived locally by writing coupon ids onto mOrderList lines and giving each
 * ShoppingCoupons a type code from 1 to 4. Settlement calls initSubmitOrder, whose order number
 * feeds either a POS dialog or initPayShopping.
 */
package com.galvotia.view.find;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.github.ybq.android.spinkit.SpinKitView;
import com.galvotia.R;
import com.galvotia.base.BaseActivity;
import com.galvotia.bean.WechatPay;
import com.galvotia.https.RequestPath;
import com.galvotia.model.MyBaseSubscriber;
import com.galvotia.simcpux.WX_Pay;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.ToastUtil;
import com.galvotia.util.event.ShoppingAddressEvent1;
import com.galvotia.util.event.ShoppingPayEvent;
import com.galvotia.util.view.PosMachinePayDialog;
import com.galvotia.util.view.ProgressDialog;
import com.galvotia.util.view.RoundImageView;
import com.galvotia.util.view.ScoPaymentMethodDialog;
import com.galvotia.util.view.ScoSelectCouponsDialog;
import com.galvotia.util.view.ShoppingDelDialog;
import com.galvotia.util.view.SingleItemDiscountDialog;
import com.galvotia.view.find.bean.ShoppingCartOrder;
import com.galvotia.view.find.bean.ShoppingCoupons;
import com.galvotia.view.personal.ShoppingAddressActivity;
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
 * 商品下单
 */
public class ShoppingConfirmOrderActivity extends BaseActivity {

    /**
     * Hidden by the layout until a confirm response has a code other than 200; it then shows that
     * response's msg text.
     */
    @BindView(R.id.id_tv_goods_shelf)
    TextView id_tv_goods_shelf;
    /**
     * Made visible by any parsed confirm response if it is GONE, whether the code is 200 or not.
     */
    @BindView(R.id.id_sv_confirm_order_sco)
    ScrollView id_sv_confirm_order_sco;
    @BindView(R.id.id_fl_yes_address_sco)
    FrameLayout id_fl_yes_address_sco;
    @BindView(R.id.id_ll_no_address_sco)
    LinearLayout id_ll_no_address_sco;
    @BindView(R.id.id_tv_name_and_mobile_sco)
    TextView id_tv_name_and_mobile_sco;
    @BindView(R.id.id_tv_address_remark_sco)
    TextView id_tv_address_remark_sco;
    @BindView(R.id.id_tv_address_is_default_sco)
    TextView id_tv_address_is_default_sco;
    @BindView(R.id.id_tv_best_offer_sco)
    TextView id_tv_best_offer_sco;
    @BindView(R.id.id_ll_shopping_list_sco)
    LinearLayout id_ll_shopping_list_sco;
    @BindView(R.id.id_fl_favour_method_sco)
    FrameLayout id_fl_favour_method_sco;
    @BindView(R.id.id_ll_favour_sco)
    LinearLayout id_ll_favour_sco;
    @BindView(R.id.id_tv_payment_method_hint_sco)
    TextView id_tv_payment_method_hint_sco;
    @BindView(R.id.id_tv_all_price_sco)
    TextView id_tv_all_price_sco;
    @BindView(R.id.id_tv_postage_sco)
    TextView id_tv_postage_sco;
    @BindView(R.id.id_et_remarks_sco)
    EditText id_et_remarks_sco;
    @BindView(R.id.id_tv_num_sco)
    TextView id_tv_num_sco;
    @BindView(R.id.id_tv_pay_price_sco)
    TextView id_tv_pay_price_sco;
    @BindView(R.id.id_tv_bottom_pay_price_sco)
    TextView id_tv_bottom_pay_price_sco;

    // 提交优惠券信息
    private String mSubmitCouponData;
    /**
     * Starts as "0" from initView, becomes the server's address id when the response has an addr
     * object, and becomes "" when it has none; initSubmitOrder refuses to submit while it is
     * empty.
     */
    private String mAddressId;
    /**
     * Sent unchanged as coupon_id on both the confirm and the pay-order requests.
     */
    private String mSubmitCouponId;
    /**
     * Parsed from a string in initOrderConfirm; 1 shows the best-offer label and makes setSelected
     * also write coupon ids into mOptimalOrderList.
     */
    private int mCouponDefault;
    /**
     * One line per returned good that has a money object. It is cleared and rebuilt on every
     * confirm response with a non-empty good array, and its coupon_id fields ("0" means none) are
     * filled by couponRelatedProducts.
     */
    private List<ShoppingCartOrder> mOrderList = new ArrayList<>();
    /**
     * Stays null until a response carries coupons, so initFavourMethod does nothing before then; a
     * later response without coupons only hides the row and keeps the previous list.
     */
    private List<ShoppingCoupons> mCouponsData;
    /**
     * Created on the first tap of the coupon row and then reused; postOrderConfirm refreshes it in
     * place while it is showing.
     */
    private ScoSelectCouponsDialog mScoSelectCouponsDialog;
    /**
     * Filled only on the first non-empty goods response, with the same ShoppingCartOrder objects
     * that go into mOrderList. Until mOrderList is rebuilt, writes to one list's items therefore
     * show in the other.
     */
    private List<ShoppingCartOrder> mOptimalOrderList = new ArrayList<>();

    // 支付方式
    private static final String WECHAT_TYPE = "wxpay";
    private static final String ACCOUNT_TYPE = "account";
    private static final String I_PAY_NOW = "ipaynow";
    /**
     * 1 is WeChat, 2 is balance, 3 is POS; changed only through PayType, which also keeps typePay
     * in step.
     */
    public int mPayMethod = 1;
    /**
     * The pay_type string sent by initPayShopping. It also chooses between the POS dialog and
     * initPayShopping after an order is created.
     */
    private String typePay = WECHAT_TYPE;
    /**
     * Set when the pay-order request succeeds, and passed to the POS dialog, the payment request
     * and every shopPayFinish call.
     */
    public String mOrderSn;

    /**
     * True until the first goods list has been parsed, so mOptimalOrderList holds only that first
     * snapshot.
     */
    public boolean mOneDefault = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_shopping_confirm_order;
    }

    @Override
    public void initView() {
        // Registered here and unregistered in onDestroy; EventBus then delivers the address and
        // payment events to the two @Subscribe methods below.
        EventBus.getDefault().register(this);

        String shoppingJson = getIntent().getStringExtra("shopping_json");

        // Starts with address id "0", coupon id "0", coupon default "1" (best offer) and no
        // spinner; the intent's shopping_json becomes the data sent on every later confirm and
        // submit.
        initOrderConfirm(shoppingJson, "0", "0", "1", null);
    }

    @OnClick(R.id.id_tv_back)
    public void initBack() {
        onBackPressed();
    }

    @OnClick(R.id.id_fl_settlement)
    public void initSettlement() {
        // For balance payment (2), a confirmation dialog is shown here and initSubmitOrder is not
        // called from this method; every other method submits at once.
        if (mPayMethod == 2) {
            new ShoppingDelDialog(this, "",
                    "确认要支付吗？", "取消", "确认购买",
                    getResources().getColor(R.color.gray999999),
                    getResources().getColor(R.color.red_F01414))
                    .builder().setCancelable(true)
                    .setCanceledOnTouchOutside(true)
                    .show();
        } else {
            initSubmitOrder();
        }
    }

    @OnClick(R.id.id_ll_no_address_sco)
    public void initNoAddress() {
        // Type 1 opens the address screen with no current address; initYesAddress below passes
        // type 2 with the current id.
        Intent intent = new Intent(this, ShoppingAddressActivity.class);
        intent.putExtra("type", 1);
        startActivity(intent);
    }

    @OnClick(R.id.id_fl_yes_address_sco)
    public void initYesAddress() {
        Intent intent = new Intent(this, ShoppingAddressActivity.class);
        intent.putExtra("type", 2);
        intent.putExtra("address_id", mAddressId);
        startActivity(intent);
    }

    @OnClick(R.id.id_fl_payment_method)
    public void initPaymentMethod() {
        // The dialog gets the current method code, and PayType is the public method here that
        // changes mPayMethod and typePay.
        new ScoPaymentMethodDialog(this, mPayMethod)
                .builder().setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .show();
    }

    @OnClick(R.id.id_fl_favour_method_sco)
    public void initFavourMethod() {
        // No coupons have been parsed yet, so there is nothing to show.
        if (mCouponsData == null) {
            return;
        }

        if (mScoSelectCouponsDialog == null) {
            mScoSelectCouponsDialog = new ScoSelectCouponsDialog(this);
            // The setters run before builder(), so the dialog is built with the current coupon
            // state; on reuse only setData is repeated with the latest lists.
            mScoSelectCouponsDialog.setData(mCouponDefault, mCouponsData, mOptimalOrderList, mOrderList);
            mScoSelectCouponsDialog.builder();
            mScoSelectCouponsDialog.setCancelable(true);
            mScoSelectCouponsDialog.setCanceledOnTouchOutside(true);
        } else {
            mScoSelectCouponsDialog.setData(mCouponDefault, mCouponsData, mOptimalOrderList, mOrderList);
        }

        mScoSelectCouponsDialog.show();
    }

    /**
     * A type outside 1 to 3 still changes mPayMethod but leaves typePay and the label unchanged,
     * and initSubmitOrder then sends a null pay_method.
     */
    public void PayType(int type) {
        mPayMethod = type;
        switch (type) {
            case 1:
                typePay = WECHAT_TYPE;
                id_tv_payment_method_hint_sco.setText("微信支付");
                break;
            case 2:
                typePay = ACCOUNT_TYPE;
                id_tv_payment_method_hint_sco.setText("余额支付");
                break;
            case 3:
                typePay = I_PAY_NOW;
                id_tv_payment_method_hint_sco.setText("POS机支付");
                break;
        }
    }

    public void initOrderConfirm(String mSubmitCouponData, String mAddressId,
                                 String mSubmitCouponId, String mCouponDefault,
                                 SpinKitView spinKitView) {
        this.mSubmitCouponData = mSubmitCouponData;
        this.mAddressId = mAddressId;
        this.mSubmitCouponId = mSubmitCouponId;
        // Throws NumberFormatException if the string is not a whole number, before any request is
        // made.
        this.mCouponDefault = Integer.parseInt(mCouponDefault);
        postOrderConfirm(spinKitView);
    }

    public void postOrderConfirm(SpinKitView spinKitView) {
        if (spinKitView != null) {
            spinKitView.setVisibility(View.VISIBLE);
        }
        // The best-offer label follows mCouponDefault before the request is sent, so it changes
        // even if the request later fails.
        if (mCouponDefault == 1) {
            id_tv_best_offer_sco.setVisibility(View.VISIBLE);
        } else {
            id_tv_best_offer_sco.setVisibility(View.GONE);
        }

        // The fields are passed both as builder parameters and as the post body; addr_id and
        // coupon_id are sent as stored, for example "0" on the first load.
        Map<String, Object> map = new HashMap<>();
        map.put("data", mSubmitCouponData);
        map.put("source", "confirm");
        map.put("addr_id", mAddressId);
        map.put("coupon_id", mSubmitCouponId);
        map.put("id_coupon_default", mCouponDefault + "");

        // Without a stored token no request is sent, and nothing on screen changes after the
        // spinner and label updates above.
        String token = SharedPreferencesUtil.getToken(this, true);
        if (TextUtils.isEmpty(token)) {
            return;
        }

        Novate novate = new Novate.Builder(this)
                .addParameters(map)
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addHeader(AppUtils.getHeader(this))
                .addCache(false)
                .addLog(false)
                .build();
        // The mechanism id is appended to the path, so the confirm request is scoped to the stored
        // mechanism.
        novate.post("/api/api/good/order/confirm/" + SharedPreferencesUtil.getMechanismId(this), map, new BaseSubscriber<ResponseBody>(this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("LIJIE", "-- " + " 确认订单" + "---onError" + e.getCode());
                // A failed request hides the spinner at once. The success path below hides it
                // after a one-second delay.
                if (spinKitView != null) {
                    spinKitView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String jsonStr = new String(responseBody.bytes());
                    LogUtils.e("-- " + " 确认订单" + "---onNext" + jsonStr);

                    JSONObject object = new JSONObject(jsonStr);

                    // getInt throws JSONException if code is missing, and the catch below then
                    // skips all rendering.
                    int code = object.getInt("code");

                    if (spinKitView != null) {
                        new Handler().postDelayed(() -> spinKitView.setVisibility(View.GONE), 1000);
                    }

                    if (id_sv_confirm_order_sco != null) {
                        if (id_sv_confirm_order_sco.getVisibility() == View.GONE) {
                            id_sv_confirm_order_sco.setVisibility(View.VISIBLE);
                        }
                    }

                    if (code != 200) {
                        String msg = object.getString("msg");
                        id_tv_goods_shelf.setVisibility(View.VISIBLE);
                        id_tv_goods_shelf.setText(msg);
                    } else {
                        // Each of these getX calls throws if its key is absent; the catch then
                        // leaves the rest of the screen unchanged, including any rows already
                        // built.
                        JSONObject dataJson = object.getJSONObject("data");
                        JSONObject moneyJson = dataJson.getJSONObject("money");
                        String num = moneyJson.getString("num");
                        String all_price = moneyJson.getString("all_price");
                        String pay_price = moneyJson.getString("pay_price");
                        String postage = moneyJson.getString("postage");

                        // optJSONObject returns null when addr is missing, which switches to the
                        // "add address" layout and empties mAddressId, so submission is blocked.
                        JSONObject addrJson = dataJson.optJSONObject("addr");
                        if (addrJson != null) {
                            id_ll_no_address_sco.setVisibility(View.GONE);
                            id_fl_yes_address_sco.setVisibility(View.VISIBLE);

                            mAddressId = addrJson.getString("id");
                            String name = addrJson.getString("name");
                            String mobile = addrJson.getString("mobile");
                            String remark = addrJson.getString("remark");
                            int is_default = addrJson.getInt("is_default");

                            // Name and mobile are joined with no separator, for example "Li" and
                            // "138..." become "Li138...".
                            id_tv_name_and_mobile_sco.setText(name + mobile);
                            id_tv_address_remark_sco.setText(remark);
                            if (is_default == 1) {
                                id_tv_address_is_default_sco.setVisibility(View.VISIBLE);
                            } else {
                                id_tv_address_is_default_sco.setVisibility(View.GONE);
                            }
                        } else {
                            mAddressId = "";
                            id_ll_no_address_sco.setVisibility(View.VISIBLE);
                            id_fl_yes_address_sco.setVisibility(View.GONE);
                        }

                        JSONArray favourArray = dataJson.optJSONArray("favour");
                        if (favourArray != null) {
                            // Old discount rows are removed only when the new array has entries; a
                            // missing or empty favour array leaves the previous rows in place.
                            if (favourArray.length() > 0) {
                                id_ll_favour_sco.removeAllViews();
                                for (int i = 0; i < favourArray.length(); i++) {
                                    JSONObject favourJson = favourArray.getJSONObject(i);
                                    TextView textView = new TextView(ShoppingConfirmOrderActivity.this);
                                    String name = favourJson.getString("name");
                                    String price = favourJson.getString("price");
                                    // Each discount row reads name, "-¥ " and price, for example
                                    // "Coupon-¥ 5".
                                    textView.setText(name + "-¥ " + price);
                                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                            ViewGroup.LayoutParams.WRAP_CONTENT,
                                            ViewGroup.LayoutParams.WRAP_CONTENT);
                                    params.gravity = Gravity.RIGHT;
                                    textView.setLayoutParams(params);
                                    textView.setTextColor(getResources().getColor(R.color.gray999999));
                                    textView.setTextSize(12);

                                    id_ll_favour_sco.addView(textView);
                                }
                            }
                        }

                        JSONArray goodArray = dataJson.optJSONArray("good");
                        if (goodArray != null) {
                            // As with favour, mOrderList and the goods views are rebuilt only for
                            // a non-empty array.
                            if (goodArray.length() > 0) {
                                mOrderList.clear();
                                id_ll_shopping_list_sco.removeAllViews();
                                for (int i = 0; i < goodArray.length(); i++) {
                                    JSONObject goodJson = goodArray.getJSONObject(i);

                                    String title = goodJson.getString("title");
                                    String img = goodJson.getString("img");
                                    String sku_id = goodJson.getString("sku_id");
                                    JSONObject moneyJson1 = goodJson.optJSONObject("money");
                                    JSONArray spuArray = goodJson.getJSONArray("spu");

                                    View view = LayoutInflater.from(ShoppingConfirmOrderActivity.this).inflate(R.layout.item_sco_shopping_list, null);
                                    RoundImageView id_riv_img_ssl = view.findViewById(R.id.id_riv_img_ssl);
                                    TextView id_tv_title_ssl = view.findViewById(R.id.id_tv_title_ssl);
                                    TextView id_tv_spu_ssl = view.findViewById(R.id.id_tv_spu_ssl);
                                    TextView id_tv_pay_price_ssl = view.findViewById(R.id.id_tv_pay_price_ssl);
                                    TextView id_tv_price_ssl = view.findViewById(R.id.id_tv_price_ssl);
                                    TextView id_tv_num_ssl = view.findViewById(R.id.id_tv_num_ssl);
                                    ImageView id_iv_sco_detailed_ssl = view.findViewById(R.id.id_iv_sco_detailed_ssl);

                                    // With DiskCacheStrategy.NONE, Glide does not write these
                                    // images to the disk cache, so each reload fetches them again
                                    // behind the placeholder.
                                    Glide.with(ShoppingConfirmOrderActivity.this).load(img).apply(new RequestOptions()
                                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                                            .placeholder(R.mipmap.placeholder)).into(id_riv_img_ssl);

                                    id_tv_title_ssl.setText(title);

                                    // A good without a money object is still drawn, but it gets no
                                    // prices and no ShoppingCartOrder, so coupon logic never sees
                                    // it.
                                    if (moneyJson1 != null) {
                                        String num1 = moneyJson1.getString("num");
                                        String price = moneyJson1.getString("price");
                                        String pay_price1 = moneyJson1.getString("pay_price");
                                        String all_price1 = moneyJson1.getString("all_price");

                                        id_tv_pay_price_ssl.setText("实付  ￥" + pay_price1);
                                        id_tv_price_ssl.setText("¥" + price);
                                        id_tv_num_ssl.setText("×" + num1);

                                        // The discount-detail icon shows only when the paid price
                                        // is below the full price. For example, pay_price 80 and
                                        // all_price 100 gives 80 < 100, so it is visible; equal
                                        // values hide it. A value that is not a number throws
                                        // NumberFormatException, which the catch does not handle.
                                        if (Float.parseFloat(pay_price1) < Float.parseFloat(all_price1)) {
                                            id_iv_sco_detailed_ssl.setVisibility(View.VISIBLE);
                                        } else {
                                            id_iv_sco_detailed_ssl.setVisibility(View.GONE);
                                        }
                                        ShoppingCartOrder shoppingCartOrder = new ShoppingCartOrder();
                                        shoppingCartOrder.setSku_id(sku_id);
                                        shoppingCartOrder.setNum(num1);
                                        // Every line starts with coupon id "0";
                                        // couponRelatedProducts and OrderIsIncluded treat "0" as
                                        // "no coupon yet".
                                        shoppingCartOrder.setCoupon_id("0");

                                        mOrderList.add(shoppingCartOrder);
                                        if (mOneDefault) {
                                            mOptimalOrderList.add(shoppingCartOrder);
                                        }
                                    }

                                    // Only one or two spec entries fill the spec text; any other
                                    // count leaves the layout's default text.
                                    if (spuArray.length() == 1) {
                                        JSONObject spuJson1 = spuArray.getJSONObject(0);
                                        String sub = spuJson1.getString("sub");
                                        id_tv_spu_ssl.setText(sub);
                                    }

                                    if (spuArray.length() == 2) {
                                        JSONObject spuJson1 = spuArray.getJSONObject(0);
                                        JSONObject spuJson2 = spuArray.getJSONObject(1);
                                        String spu1 = spuJson1.getString("sub");
                                        String spu2 = spuJson2.getString("sub");
                                        id_tv_spu_ssl.setText(spu1 + " " + spu2);
                                    }

                                    // The detail dialog receives this good's whole JSON, including
                                    // fields not parsed here.
                                    id_iv_sco_detailed_ssl.setOnClickListener(view12 -> new SingleItemDiscountDialog(ShoppingConfirmOrderActivity.this, 0,
                                            goodJson.toString())
                                            .builder().setCancelable(true)
                                            .setCanceledOnTouchOutside(true)
                                            .show());

                                    id_ll_shopping_list_sco.addView(view);
                                }

                                // Cleared after the first non-empty goods list, so later responses
                                // leave mOptimalOrderList as it was.
                                mOneDefault = false;
                            }
                        }

                        JSONArray couponArray = dataJson.optJSONArray("coupon");
                        if (couponArray != null && couponArray.length() > 0) {
                            id_fl_favour_method_sco.setVisibility(View.VISIBLE);

                            // A new list is built each time, so the dialog sees it only through
                            // the setData calls.
                            mCouponsData = new ArrayList<>();
                            for (int i = 0; i < couponArray.length(); i++) {
                                JSONObject couponJson = couponArray.getJSONObject(i);

                                ShoppingCoupons shoppingCoupons = new ShoppingCoupons();

                                String id = couponJson.getString("id");
                                String name = couponJson.getString("name");
                                String price = couponJson.getString("price");
                                int come = couponJson.getInt("come");

                                shoppingCoupons.setId(id);
                                shoppingCoupons.setName(name);
                                shoppingCoupons.setPrice(price);
                                shoppingCoupons.setCome(come);


                                JSONArray goodsArray = couponJson.optJSONArray("goods");
                                if (goodsArray != null) {
                                    if (goodsArray.length() > 0) {
                                        List<ShoppingCoupons.Goods> goodsList = new ArrayList<>();
                                        for (int j = 0; j < goodsArray.length(); j++) {
                                            JSONObject goodsJson = goodsArray.getJSONObject(j);

                                            ShoppingCoupons.Goods goods = new ShoppingCoupons.Goods();
                                            int aDefault = goodsJson.getInt("default");
                                            int select = goodsJson.getInt("select");
                                            int come_default = goodsJson.getInt("come_default");
                                            String sku_id1 = goodsJson.getString("sku_id");

                                            goods.setGoods_default(aDefault);
                                            goods.setSelect(select);
                                            goods.setCome_default(come_default);
                                            goods.setSku_id(sku_id1);

                                            goodsList.add(goods);
                                        }

                                        shoppingCoupons.setGoodsData(goodsList);

                                        // setSelected runs while coupons are still being parsed
                                        // and writes into mOrderList at once, so a coupon parsed
                                        // earlier claims a sku before later coupons look at it.
                                        if (setSelected(goodsList, id)) {
                                            shoppingCoupons.setType(1);
                                        }
                                    }
                                }

                                mCouponsData.add(shoppingCoupons);
                            }

                            // Runs only after all coupons have been read, because the type
                            // decisions look across the whole list.
                            IsSelected(mCouponsData);
                        } else {
                            id_fl_favour_method_sco.setVisibility(View.GONE);
                        }

                        // An open coupon dialog is refreshed in place with the new lists and
                        // redrawn.
                        if (mScoSelectCouponsDialog != null && mScoSelectCouponsDialog.isShowing()) {
                            mScoSelectCouponsDialog.setData(mCouponDefault, mCouponsData, mOptimalOrderList, mOrderList);
                            mScoSelectCouponsDialog.initFillData();
                        }

                        id_tv_all_price_sco.setText("¥ " + all_price);
                        id_tv_postage_sco.setText("+¥ " + postage);

                        id_tv_num_sco.setText("共 " + num + " 件");
                        id_tv_pay_price_sco.setText("合计 ￥" + pay_price);
                        // The bottom bar shows the bare pay_price, with no currency sign, unlike
                        // the summary line above it.
                        id_tv_bottom_pay_price_sco.setText(pay_price);
                    }
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Counts coupons marked type 1 by setSelected. If at least one exists, the others are graded
     * by setCouponsType; if none exist, setToBeSelected marks every coupon type 4.
     */
    private void IsSelected(List<ShoppingCoupons> shoppingCoupons) {
        int count = 0;
        for (int i = 0; i < shoppingCoupons.size(); i++) {
            if (shoppingCoupons.get(i).getType() == 1) {
                count++;
            }
        }
        if (count > 0) {
            setCouponsType(mCouponsData);
        } else {
            setToBeSelected(mCouponsData);
        }
    }

    private void setToBeSelected(List<ShoppingCoupons> shoppingCoupons) {
        for (int i = 0; i < shoppingCoupons.size(); i++) {
            // Reached only when no coupon is type 1, so every coupon is reset to 4 before its sku
            // is chosen.
            shoppingCoupons.get(i).setType(4);

            initializationCoupons(shoppingCoupons.get(i), shoppingCoupons.get(i).getGoodsData());
        }
    }

    /**
     * With one goods entry its sku is used. With several, the loop has no break, so the last entry
     * whose come_default is 1 wins: for come_default values 0, 1, 1 the third sku is chosen. If
     * none is 1, the coupon's sku is left as it was.
     */
    private void initializationCoupons(ShoppingCoupons shoppingCoupons, List<ShoppingCoupons.Goods> goodsData) {
        if (goodsData.size() == 1) {
            shoppingCoupons.setSku_id(goodsData.get(0).getSku_id());
        } else {
            for (int i = 0; i < goodsData.size(); i++) {
                if (goodsData.get(i).getCome_default() == 1) {
                    shoppingCoupons.setSku_id(goodsData.get(i).getSku_id());
                }
            }
        }
    }

    /**
     * With mCouponDefault 1, the first goods entry with both select and default equal to 1 gets
     * the coupon in mOrderList and in mOptimalOrderList. Otherwise the first entry with select 1
     * gets it only in mOrderList. The loop stops at the first match, so a coupon is applied to at
     * most one sku, and the result is true only if a match was found.
     */
    private boolean setSelected(List<ShoppingCoupons.Goods> goodsData, String coupon_id) {
        boolean isBoolean = false;
        for (int i = 0; i < goodsData.size(); i++) {
            int select = goodsData.get(i).getSelect();
            int aDefault = goodsData.get(i).getGoods_default();
            String sku_id = goodsData.get(i).getSku_id();
            if (mCouponDefault == 1) {
                if (select == 1 && aDefault == 1) {
                    couponRelatedProducts(sku_id, coupon_id);
                    addCoupon(sku_id, coupon_id);
                    isBoolean = true;
                    break;
                }
            } else {
                if (select == 1) {
                    couponRelatedProducts(sku_id, coupon_id);
                    isBoolean = true;
                    break;
                }
            }
        }
        return isBoolean;
    }

    /**
     * Unlike couponRelatedProducts, this overwrites any coupon id already on matching lines, not
     * only "0".
     */
    private void addCoupon(String sku_id, String coupon_id) {
        for (int i = 0; i < mOptimalOrderList.size(); i++) {
            if (mOptimalOrderList.get(i).getSku_id().equals(sku_id)) {
                mOptimalOrderList.get(i).setCoupon_id(coupon_id);
            }
        }
    }

    /**
     * Type 1 coupons stay as they are. A coupon whose goods are all already covered by other
     * coupons becomes 3. Otherwise, come 1 gives 4; any other come gives 2 when some come-2 coupon
     * is type 1, and 4 when none is.
     */
    private void setCouponsType(List<ShoppingCoupons> mCouponsData) {
        for (int i = 0; i < mCouponsData.size(); i++) {
            if (mCouponsData.get(i).getType() != 1) {
                boolean b = GoodsIsNext(mCouponsData.get(i), mCouponsData.get(i).getGoodsData());
                if (b) {
                    mCouponsData.get(i).setType(3);
                } else {
                    int come = mCouponsData.get(i).getCome();
                    if (come == 1) {
                        mCouponsData.get(i).setType(4);
                    } else {
                        // The whole list is scanned each time, and this loop never sets type 1, so
                        // the answer is the same for every coupon in one pass.
                        boolean b1 = couponComeIs2(mCouponsData);
                        if (b1) {
                            mCouponsData.get(i).setType(2);
                        } else {
                            mCouponsData.get(i).setType(4);
                        }
                    }
                }
            }
        }
    }

    /**
     * True as soon as any coupon with come equal to 2 has type 1.
     */
    private boolean couponComeIs2(List<ShoppingCoupons> shoppingCoupons) {
        boolean b = false;
        for (int i = 0; i < shoppingCoupons.size(); i++) {
            if (shoppingCoupons.get(i).getCome() == 2) {
                int type = shoppingCoupons.get(i).getType();
                if (type == 1) {
                    b = true;
                    break;
                }
            }
        }
        return b;
    }

    /**
     * Counts how many of the coupon's skus already carry a coupon in mOrderList, and gives the
     * coupon the first sku that does not. For goods A, B, C with only B covered, sum is 1 of 3, so
     * the result is false and the coupon's sku becomes A. An empty list gives 0 == 0, so it counts
     * as covered.
     */
    private boolean GoodsIsNext(ShoppingCoupons shoppingCoupons, List<ShoppingCoupons.Goods> goodsList) {
        boolean b = false;

        int sum = 0;
        boolean sku = true;
        for (int i = 0; i < goodsList.size(); i++) {
            String sku_id = goodsList.get(i).getSku_id();
            if (OrderIsIncluded(sku_id)) {
                sum++;
            } else {
                if (sku) {
                    shoppingCoupons.setSku_id(sku_id);
                    sku = false;
                }
            }
        }

        if (sum == goodsList.size()) {
            b = true;
        }

        return b;
    }

    /**
     * True only if an order line has this sku and a coupon id other than "0"; a line with no
     * coupon does not count.
     */
    private boolean OrderIsIncluded(String sku_id) {
        boolean b = false;
        for (int j = 0; j < mOrderList.size(); j++) {
            String mOrderSkuId = mOrderList.get(j).getSku_id();
            String coupon_id = mOrderList.get(j).getCoupon_id();
            if (mOrderSkuId.equals(sku_id) && !coupon_id.equals("0")) {
                b = true;
                break;
            }
        }
        return b;
    }

    /**
     * Only lines still at "0" are given the coupon, so the first coupon to claim a sku keeps it.
     * Several lines with the same sku all receive it.
     */
    private void couponRelatedProducts(String sku_id, String coupon_id) {
        for (int i = 0; i < mOrderList.size(); i++) {
            String coupon_id1 = mOrderList.get(i).getCoupon_id();
            String sku_id1 = mOrderList.get(i).getSku_id();

            if (coupon_id1.equals("0") && sku_id1.equals(sku_id)) {
                mOrderList.get(i).setCoupon_id(coupon_id);
            }
        }
    }

    public void initSubmitOrder() {
        String remarks = id_et_remarks_sco.getText().toString();
        // Maps the method code to the submit value. Code 3 is sent as "pos" here, while typePay
        // holds "ipaynow" for the same choice.
        String pay_method = null;
        switch (mPayMethod) {
            case 1:
                pay_method = "wxpay";
                break;
            case 2:
                pay_method = "account";
                break;
            case 3:
                pay_method = "pos";
                break;
        }
        // Blocks submission after a confirm response without an address (mAddressId ""). The
        // initial "0" is not empty, so it passes until a response replaces it.
        if (TextUtils.isEmpty(mAddressId)) {
            ToastUtil.showCustomToast(this, "请添加收货地址后提交", getResources().getColor(R.color.toast_color_error));
            return;
        }

        String liveId = SharedPreferencesUtil.getLiveId(this);

        Map<String, Object> map = new HashMap<>();
        map.put("data", mSubmitCouponData);
        map.put("addr_id", mAddressId);
        map.put("coupon_id", mSubmitCouponId);
        map.put("source", "android");
        map.put("remarks", remarks);
        map.put("pay_method", pay_method);

        // live_id is added only when one is stored, so the request omits the key rather than
        // sending an empty value.
        if (!TextUtils.isEmpty(liveId)) {
            map.put("live_id", liveId);
        }

        String token = SharedPreferencesUtil.getToken(this, true);
        if (TextUtils.isEmpty(token)) {
            return;
        }

        Novate novate = new Novate.Builder(this)
                .addParameters(map)
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addHeader(AppUtils.getHeader(this))
                .addCache(false)
                .addLog(false)
                .build();
        // MyBaseSubscriber is used here, while the confirm request uses BaseSubscriber. A non-200
        // code is ignored: no message and no payment.
        novate.post("/api/api/good/order/pay/" + SharedPreferencesUtil.getMechanismId(this), map, new MyBaseSubscriber<ResponseBody>(this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("LIJIE", "-- " + " 提交订单" + "---onError" + e.getCode());
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String jsonStr = new String(responseBody.bytes());
                    LogUtils.e("-- " + " 提交订单" + "---onNext" + jsonStr);

                    JSONObject object = new JSONObject(jsonStr);
                    int code = object.getInt("code");
                    if (code == 200) {
                        JSONObject dataJson = object.getJSONObject("data");
                        mOrderSn = dataJson.getString("order_sn");

                        // The returned WeChat config id is stored before payment because
                        // initPayShopping reads it back from SharedPreferences as config_id.
                        int wx_config_id = dataJson.getInt("wx_config_id");
                        SharedPreferencesUtil.setMechanismWeChatId(ShoppingConfirmOrderActivity.this, wx_config_id + "");
                        // POS orders go to the device dialog with the order number; every other
                        // method goes to the payment endpoint.
                        if (typePay.equals(I_PAY_NOW)) {
                            new PosMachinePayDialog(ShoppingConfirmOrderActivity.this, ShoppingConfirmOrderActivity.this, 25, mOrderSn)
                                    .builder()
                                    .show();
                        } else {
                            initPayShopping(mOrderSn);
                        }
                    }
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Posts to SERVER_PATH, not the SERVER_PATH_I used for the order calls; typePay decides how
     * the reply is handled.
     */
    private void initPayShopping(String order_sn) {
        Map<String, Object> map = new HashMap<>();
        map.put("order_sn", order_sn);
        map.put("type", "good");
        map.put("config_id", SharedPreferencesUtil.getMechanismWeChatId(this));
        map.put("trade_type", "APP");
        map.put("source", "Android");
        map.put("pay_type", typePay);

        String token = SharedPreferencesUtil.getToken(this, true);
        if (TextUtils.isEmpty(token)) {
            return;
        }

        Novate novate = new Novate.Builder(this)
                .addParameters(map)
                .baseUrl(RequestPath.SERVER_PATH)
                .addHeader(AppUtils.getHeader(this))
                .addCache(false)
                .addLog(false)
                .build();
        novate.post("/v1/ucentor/pays/pay", map, new MyBaseSubscriber<ResponseBody>(this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                // On a failed payment request the screen is closed, shopPayFinish runs with the
                // current order number, and any progress dialog is dismissed.
                onBackPressed();
                AppUtils.shopPayFinish(ShoppingConfirmOrderActivity.this, mOrderSn);
                if (ProgressDialog.getInstance().isDialogShowing()) {
                    ProgressDialog.getInstance().initDismissSuccess1();
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String jsonStr = new String(responseBody.bytes());
                    LogUtils.e("LIJIE", "----拉起微信支付---" + jsonStr);
                    JSONObject object = new JSONObject(jsonStr);
                    int code = object.getInt("code");

                    // The progress dialog is dismissed before the code is checked, so it closes on
                    // success and on failure.
                    if (ProgressDialog.getInstance().isDialogShowing()) {
                        ProgressDialog.getInstance().initDismissSuccess1();
                    }
                    if (code == 200) {
                        JSONObject dataJson = object.getJSONObject("data");

                        // The order number is stored in a static field of AppUtils before the
                        // branch, so it is set for both account and WeChat results.
                        AppUtils.goods_id = mOrderSn;

                        // Only balance and WeChat have branches; any other typePay does nothing
                        // after a 200 reply.
                        switch (typePay) {
                            case ACCOUNT_TYPE:
                                onBackPressed();
                                AppUtils.initStatusPromote(ShoppingConfirmOrderActivity.this,
                                        "goods_physical", "0");
                                ToastUtil.showCustomToast(ShoppingConfirmOrderActivity.this,
                                        "商品购买成功", getResources().getColor(R.color.toast_color_correct));
                                break;
                            case WECHAT_TYPE:
                                WechatPay appPay = new WechatPay();
                                appPay.setAppid(dataJson.getString("appid"));
                                appPay.setPartnerid(dataJson.getString("partnerid"));
                                appPay.setPrepayid(dataJson.getString("prepayid"));
                                appPay.setNoncestr(dataJson.getString("noncestr"));
                                appPay.setTimestamp(dataJson.getString("timestamp"));
                                appPay.setSign(dataJson.getString("sign"));
                                // The six signed fields from the server are copied unchanged into
                                // the request passed to WX_Pay with "18"; a missing field throws,
                                // and the catch skips the payment.
                                WX_Pay weChatPay = new WX_Pay(ShoppingConfirmOrderActivity.this);
                                weChatPay.pay(appPay, "18");
                                break;
                        }

                    } else {
                        // Non-200 replies read "message", not the "msg" key used by the confirm
                        // endpoint, and then close the screen.
                        String message = object.getString("message");
                        ToastUtil.showCustomToast(ShoppingConfirmOrderActivity.this, message,
                                getResources().getColor(R.color.toast_color_error));
                        onBackPressed();
                        AppUtils.shopPayFinish(ShoppingConfirmOrderActivity.this, mOrderSn);
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shoppingAddressEvent(ShoppingAddressEvent1 event) {
        LogUtils.e("LIJIE", "地址id---" + event.getAddress_id());
        // Only the address changes; the cart data, coupon id and coupon default stay as they were,
        // and the reload runs without a spinner.
        mAddressId = event.getAddress_id();
        postOrderConfirm(null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShoppingPayEvent(ShoppingPayEvent event) {
        LogUtils.e("LIJIE", "微信支付----" + event.getPay_type());
        // Any ShoppingPayEvent closes the screen and calls shopPayFinish; the pay type is only
        // logged.
        onBackPressed();
        AppUtils.shopPayFinish(ShoppingConfirmOrderActivity.this, mOrderSn);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView so that EventBus no longer delivers events to
        // this destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
