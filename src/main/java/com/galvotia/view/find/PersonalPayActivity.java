/*
 * Runs the checkout screen for an order described by the launching intent's extras: it shows the
 * buyer, computes the payable total, and lets the user pick a payment route, a coupon and a points
 * deduction. initData fills in prices and, for a non-zero total, loads coupons through
 * initPayUseCoupon. Choosing a coupon recomputes mPrice in initCouponPrice, which asks for the
 * points settings that come back into initIntegralSetting. On confirm, initPay routes by typePay
 * to videoVIPPost, which creates the order. initPayColumn then requests the payment parameters, or
 * a POS dialog opens instead. The fields typePay, mCId, integral and mPrice carry the user's
 * choices from the click handlers into these requests.
 */
package com.galvotia.view.find;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galvotia.R;
import com.galvotia.base.BaseActivity;
import com.galvotia.bean.WechatPay;
import com.galvotia.https.RequestPath;
import com.galvotia.simcpux.WX_Pay;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.NetStatusUtil;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.ToastUtil;
import com.galvotia.util.VerificationUtils;
import com.galvotia.util.view.PosMachinePayDialog;
import com.galvotia.util.view.ProgressDialog;
import com.galvotia.util.view.RoundImageView;
import com.galvotia.view.find.adapter.OrderCouponAdapter;
import com.galvotia.view.find.bean.IntegralDeduction;
import com.galvotia.view.find.bean.OwnCoupon;
import com.galvotia.view.login.QuickLoginActivity;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Checkout activity whose click handlers, coupon callbacks and network callbacks all read and
 * write the same price and selection fields, so their order of updates decides what the order
 * request sends.
 */
public class PersonalPayActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.id_sdv_avatar)
    RoundImageView id_sdv_avatar;
    @BindView(R.id.id_tv_nickname)
    TextView id_tv_nickname;
    @BindView(R.id.id_tv_money)
    TextView id_tv_money;
    @BindView(R.id.id_tv_price)
    TextView id_tv_price;
    @BindView(R.id.id_id_order_price_ov)
    TextView id_id_order_price_ov;
    @BindView(R.id.id_btn_confirmation_payment_ov)
    Button id_btn_confirmation_payment_ov;
    @BindView(R.id.id_fl_wxpay_ov)
    FrameLayout id_fl_wxpay_ov;
    @BindView(R.id.id_fl_balance_ov)
    FrameLayout id_fl_balance_ov;
    @BindView(R.id.id_fl_alipay_ov)
    FrameLayout id_fl_alipay_ov;
    @BindView(R.id.id_iv_wechat_state_ov)
    ImageView id_iv_wechat_state_ov;
    @BindView(R.id.id_iv_alipay_state_ov)
    ImageView id_iv_alipay_state_ov;
    @BindView(R.id.id_iv_balance_state_ov)
    ImageView id_iv_balance_state_ov;
    @BindView(R.id.ib_back_ov)
    ImageButton ib_back_ov;
    @BindView(R.id.id_id_discount_price_ov)
    TextView id_id_discount_price_ov;
    @BindView(R.id.id_ll_order_coupon_ov)
    LinearLayout id_ll_order_coupon_ov;
    @BindView(R.id.id_rrv_use_coupon_ov)
    RecyclerView id_rrv_use_coupon_ov;
    @BindView(R.id.id_fl_pos_mechine_ov)
    FrameLayout id_fl_pos_mechine_ov;
    @BindView(R.id.id_iv_pos_mechine_state_ov)
    ImageView id_iv_pos_mechine_state_ov;
    @BindView(R.id.id_ch_selected_integral)
    CheckBox id_ch_selected_integral;
    @BindView(R.id.id_fl_integral_ev)
    FrameLayout id_fl_integral_ev;
    @BindView(R.id.id_tv_integral_name_ev)
    TextView id_tv_integral_name_ev;
    @BindView(R.id.id_tv_integral_desc_ev)
    TextView id_tv_integral_desc_ev;

    /**
     * Set to the live activity in initView so code outside this class can reach it; it is never
     * cleared here.
     */
    public static PersonalPayActivity instance;
    /**
     * Payment route for the next request; holds one of the four type constants below, starting as
     * the wxpay route.
     */
    private String typePay = "wxpay";
    private double coupPrice;   //优惠券价格
    /**
     * Selected coupon id sent as coupon_id; "0" means none, and deselecting sets it to "", which
     * videoVIPPost turns back into "0".
     */
    private String mCId = "0";
    private final List<OwnCoupon> mDatas = new ArrayList<>();
    /**
     * Adapter position of the last clicked coupon; -2 matches no real position, so the first click
     * always takes the "different item" branch.
     */
    private int mPos = -2;
    /**
     * mOriginalPrice is the total before any coupon, and mPrice the total after the coupon; the
     * points deduction never changes mPrice and only shows in the price label.
     */
    private String mOriginalPrice,mPrice;
    private static final String WECHAT_TYPE = "wxpay";
    private static final String ALIPAY_TYPE = "alipay";
    private static final String ACCOUNT_TYPE = "account";
    private static final String I_PAY_NOW = "ipaynow";
    /**
     * Price of the chosen coupon as a string, or "" when the coupon was deselected; parsed into
     * coupPrice when the total discount is shown.
     */
    private String coupon_price = "0";  //优惠券
    private PopupWindow balancePop;
    private String orderSn, uid, buy_num, order_type;
    Bundle bundle;
    /**
     * Points count sent as "integral" in the order request; "0" whenever the points box is
     * unchecked.
     */
    private String integral = "0";      //积分抵扣个数
    private String user_deduction;      //积分抵扣钱
    private String user_integral;       //用户总积分
    /**
     * Remembers whether the points box should be checked; it starts true so the first settings
     * response applies the deduction, and it tracks the user's last toggle so later refreshes keep
     * that choice.
     */
    private boolean isOneEnter = true;      //是否为第一次进入

    @Override
    public int getLayoutId() {
        return R.layout.activity_open_vip;
    }

    @Override
    public void initView() {
        // instance must be set before initData, because coupon and points callbacks started from
        // there may report back to this activity.
        instance = this;
        initOnClickListener();
        initData();
    }

    /**
     * Reads the order from the extras and sets both price fields; coupon loading starts only when
     * the total is above zero.
     */
    private void initData() {
        bundle = this.getIntent().getExtras();
        final String wallet = SharedPreferencesUtil.getWallet(this);
        String nickName = bundle.getString("nickName");
        String photo = bundle.getString("unspecified");
        String price = bundle.getString("twelve_month");
        order_type = bundle.getString("order_type");
        buy_num = bundle.getString("buy_num");
        // Throws if the price extra is missing or not a number, so the caller must always pass a
        // numeric string.
        float goods_price = Float.parseFloat(Objects.requireNonNull(price));
        // Order type "1" uses the unit price as the total; any other type multiplies it by
        // buy_num, for example "10" with buy_num "3" gives 30.0 and the text "30.0".
        if (order_type.equals("1")) {
            //直播间入门套餐
            if (goods_price > 0.00) {
                id_tv_price.setText(price);
                mOriginalPrice = price;
                mPrice = price;
                id_id_order_price_ov.setText("￥" + mPrice);
            } else {
                // A free order leaves mOriginalPrice null, which is harmless only because
                // initCouponPrice is never reached when mPrice is not above zero.
                mPrice = "0.00";
                id_tv_price.setText("免费");
                id_id_order_price_ov.setText("￥0.00");
            }
        } else {
            //商品
            if (goods_price > 0.00) {
                float price1 = goods_price * Integer.parseInt(buy_num);
                id_tv_price.setText(price1 + "");
                mOriginalPrice = price1 + "";
                mPrice = price1 + "";
                id_id_order_price_ov.setText("￥" + price1);
            } else {
                mPrice = "0.00";
                id_tv_price.setText("0.00");
                id_id_order_price_ov.setText("￥0.00");
            }
        }
        uid = bundle.getString("uid");
        // Coupons, and through them the points settings, are loaded only for a payable total; a
        // free order shows neither discount.
        if (Float.parseFloat(mPrice) > 0.0F) {
            initPayUseCoupon();
        }

        Glide.with(this)
                .load(photo)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).override(100, 100))
                .into(id_sdv_avatar);
        id_tv_nickname.setText(nickName);
        // With no cached wallet value, the label is handed to AppUtils.initUserWallet to fill;
        // otherwise the cached balance is shown directly.
        if (TextUtils.isEmpty(wallet)) {
            AppUtils.initUserWallet(this, id_tv_money);
        } else {
            id_tv_money.setText("剩余: ￥" + wallet);
        }
    }

    /**
     * Every payment row, the back button and the points row share onClick, which switches on the
     * view id.
     */
    private void initOnClickListener() {
        id_btn_confirmation_payment_ov.setOnClickListener(this);
        id_fl_balance_ov.setOnClickListener(this);
        id_fl_wxpay_ov.setOnClickListener(this);
        id_fl_alipay_ov.setOnClickListener(this);
        ib_back_ov.setOnClickListener(this);
        id_fl_pos_mechine_ov.setOnClickListener(this);
        id_fl_integral_ev.setOnClickListener(this);
        // The POS row appears only when the stored flag equals "1".
        if (SharedPreferencesUtil.getHasPos(this).equals("1")) {
            id_fl_pos_mechine_ov.setVisibility(View.VISIBLE);
        } else {
            id_fl_pos_mechine_ov.setVisibility(View.GONE);
        }
    }

    /**
     * Sets up the coupon list and two callbacks: one for item clicks, and one for when the coupon
     * data has loaded.
     */
    private void initPayUseCoupon() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        id_rrv_use_coupon_ov.setLayoutManager(layoutManager);
        AppUtils appUtils = new AppUtils();
        // mDatas is passed in and filled by AppUtils, so the click handler and the load callback
        // below read the same list the adapter shows.
        OrderCouponAdapter couponAdapter = appUtils.initOrderCoupon(this, "1", uid, mDatas, id_rrv_use_coupon_ov, id_ll_order_coupon_ov);
        couponAdapter.setOnItemClickListener((view, position) -> {
            String price = "";
            //如果不同,将上一个不同状态改成原来的
            boolean state = mDatas.get(position).isChecked();
            // Clicking the item clicked last just flips its checked state; a checked coupon
            // becomes unchecked, mCId becomes "" and price stays "", which clears the discount.
            if (mPos == position) {
                //选中状态
                if (state) {
                    //设置为false,下一次触发时点击的是选中,但设置为选中
                    mDatas.get(position).setChecked(false);
                    mCId = "";
                } else {
                    //设置为true
                    mDatas.get(position).setChecked(true);
                    mCId = mDatas.get(position).getId();
                    price = mDatas.get(position).getPrice();
                }
            } else {
                //选中状态
                if (state) {
                    //设置为false,下一次触发时点击的是选中,但设置为选中
                    mDatas.get(position).setChecked(false);
                    // Clicking a new item runs selectCouponId so the rest of the list is updated
                    // along with it; when checked, mCId and price take the clicked coupon's
                    // values.
                    selectCouponId(mDatas.get(position), false);
                    mCId = "";
                } else {
                    //设置为true
                    mDatas.get(position).setChecked(true);
                    selectCouponId(mDatas.get(position), true);
                    mCId = mDatas.get(position).getId();
                    price = mDatas.get(position).getPrice();
                }
            }
            //记录上一条状态
            mPos = position;
            // The whole list is refreshed because selectCouponId may have changed rows other than
            // the clicked one.
            couponAdapter.notifyDataSetChanged();
            //更改价格
            initCouponPrice(price);
        });
        // Once coupons load, the first one is applied by default (mPos 0, mCId set); with no
        // coupons, the points settings are requested against the undiscounted mPrice.
        appUtils.setOnListener(() -> {
            if (mDatas.size() > 0) {
                mCId = mDatas.get(0).getId();
                mPos = 0;
                initCouponPrice(mDatas.get(0).getPrice());
            } else {
                //无优惠券时请求积分设置
                AppUtils.initIntegralDeduction(this, mPrice);
            }
        });
    }

    //设置优惠券价格
    private void initCouponPrice(String price) {
        // Resets mPrice from mOriginalPrice on every call so coupon discounts never stack when the
        // user switches coupons.
        mPrice = mOriginalPrice;
        coupon_price = price;
        if (TextUtils.isEmpty(mCId)) {
            mPrice = mOriginalPrice;
            id_id_discount_price_ov.setText("");
        } else {
            //有优惠券
            mPrice = mOriginalPrice;
            // The new total is whatever AppUtils.initPayJianPrice derives from the original price
            // and the coupon price.
            mPrice = "" + AppUtils.initPayJianPrice(mPrice, price);
            id_id_discount_price_ov.setText("已优惠￥" + price);
        }
        id_id_order_price_ov.setText("￥" + mPrice);
        // Points settings are requested again with the new total because the allowed deduction can
        // depend on it; the reply lands in initIntegralSetting.
        AppUtils.initIntegralDeduction(this, mPrice);
    }

    /**
     * Applies the points settings: status "1" shows the points row, use_status "1" makes the
     * deduction selectable, and any other use_status shows the balance with the reason it can't be
     * used.
     */
    public void initIntegralSetting(IntegralDeduction integralDeduction) {
        String status = integralDeduction.getStatus();
        String use_status = integralDeduction.getUse_status();
        user_deduction = integralDeduction.getDeduction();
        String points_balance = integralDeduction.getPoints_balance();
        String reason = integralDeduction.getReason();
        String name = integralDeduction.getIntegral_name();
        String unit = integralDeduction.getIntegral_unit();
        if (!TextUtils.isEmpty(status)) {
            if (status.equals("1")) {
                id_ll_order_coupon_ov.setVisibility(View.VISIBLE);
                id_fl_integral_ev.setVisibility(View.VISIBLE);
                // Only in this branch are user_integral and user_deduction both valid for the
                // points-row click handler, which is why that handler first checks that the
                // checkbox is visible.
                if (use_status.equals("1")) {
                    user_integral = integralDeduction.getIntegral();
                    id_ch_selected_integral.setVisibility(View.VISIBLE);
                    id_tv_integral_desc_ev.setVisibility(View.GONE);
                    id_tv_integral_name_ev.setText(user_integral + unit + name + "-￥" + user_deduction);
                    String integralDeduction1;
                    // isOneEnter keeps the user's last toggle across refreshes, so a coupon change
                    // re-applies or keeps off the points deduction to match.
                    if (isOneEnter) {
                        integral = user_integral;
                        integralDeduction1=user_deduction;
                        id_ch_selected_integral.setChecked(true);
                    }else {
                        integral = "0";
                        id_ch_selected_integral.setChecked(false);
                        integralDeduction1="0";
                    }
                    // The label shows mPrice less the deduction, but mPrice itself keeps the
                    // coupon-only total that is later checked on confirm.
                    String initPayJianPrice = AppUtils.initPayJianPrice(mPrice, integralDeduction1);
                    id_id_order_price_ov.setText("￥"+initPayJianPrice);
                    double userDeductionDouble = Double.parseDouble(integralDeduction1);
                    if (TextUtils.isEmpty(coupon_price)) {
                        coupPrice = Double.parseDouble("0");
                    } else {
                        coupPrice = Double.parseDouble(coupon_price);
                    }
                    // The shown discount adds the points and coupon amounts, for example deduction
                    // "2" and coupon "5" give "已优惠￥7.0"; a zero sum clears the text.
                    if ((userDeductionDouble + coupPrice) == 0) {
                        id_id_discount_price_ov.setText("");
                    }else {
                        id_id_discount_price_ov.setText("已优惠￥" + (userDeductionDouble + coupPrice));
                    }
                } else {
                    id_ch_selected_integral.setVisibility(View.GONE);
                    id_tv_integral_desc_ev.setVisibility(View.VISIBLE);
                    id_tv_integral_name_ev.setText("现有" + points_balance + unit + name);
                    id_tv_integral_desc_ev.setText(reason);
                    integral = "0";
                    id_ch_selected_integral.setChecked(false);
                }
            } else {
                // When status is not "1", only the points row is hidden; an empty status leaves
                // the views unchanged.
                id_fl_integral_ev.setVisibility(View.GONE);
            }
        }
    }

    //设置id
    public void selectCouponId(OwnCoupon coupon, boolean b) {
        // Marks the coupon whose id matches as b and every other coupon as !b, comparing by id
        // rather than position.
        for (int i = 0; i < mDatas.size(); i++) {
            if (mDatas.get(i).getId().equals(coupon.getId())) {
                mDatas.get(i).setChecked(b);
            } else {
                mDatas.get(i).setChecked(!b);
            }
            // Setting each element back into the list keeps the same object, so the list contents
            // don't change here.
            mDatas.set(i, mDatas.get(i));
        }
    }

    /**
     * 拉起支付
     */
    private void initPayColumn(final String order_sn) {
        // Requests the payment parameters for an order that videoVIPPost has already created; it
        // does nothing without a stored token.
        if (!TextUtils.isEmpty(SharedPreferencesUtil.getToken(this, true))) {
            Map<String, Object> map = new HashMap<>();
            map.put("order_sn", order_sn);
            map.put("type", "vip");
            // Uses the config id that videoVIPPost stored from the order response, so this call
            // must follow that response.
            map.put("config_id", SharedPreferencesUtil.getMechanismWeChatId(this));
            map.put("trade_type", "APP");
            map.put("source", "Android");
            map.put("pay_type", typePay);
            new Novate.Builder(this)
                    .addParameters(map)
                    .baseUrl(RequestPath.SERVER_PATH)
                    .addHeader(AppUtils.getHeader(this))
                    .addCache(false)
                    .addLog(false)
                    .build()
                    .post("/v1/ucentor/pays/pay", map, new BaseSubscriber<ResponseBody>(this) {
                        @Override
                        public void onError(com.tamic.novate.Throwable e) {
                            LogUtils.e("LIJIE", "----onError---" + e.getCode());
                            // The progress dialog opened in videoVIPPost is closed here, on both
                            // error and response, for the wxpay and account routes.
                            ProgressDialog.getInstance().initDismissSuccess1();
                        }

                        @Override
                        public void onNext(ResponseBody responseBody) {
                            try {
                                String json = new String(responseBody.bytes());
                                JSONObject js = new JSONObject(json);
                                int code = js.getInt("code");
                                ProgressDialog.getInstance().initDismissSuccess1();
                                // Only code 200 leads on; any other code shows the server's
                                // message as an error toast.
                                if (code == 200) {
                                    SharedPreferencesUtil.setColumnSelectStyle(PersonalPayActivity.this, order_type);
                                    JSONObject jsonObject = js.getJSONObject("data");
                                    // The order's uid and the "vip" type are stored in AppUtils
                                    // static fields before the route is launched, so they are set
                                    // whenever a payment starts.
                                    AppUtils.goods_id = uid;
                                    AppUtils.goods_type = "vip";
                                    switch (typePay) {
                                        case WECHAT_TYPE:
                                            LogUtils.e("LIJIE", "----拉起微信支付---" + json);
                                            WechatPay wechatPay = new WechatPay();
                                            wechatPay.setAppid(jsonObject.getString("appid"));
                                            wechatPay.setPartnerid(jsonObject.getString("partnerid"));
                                            wechatPay.setPrepayid(jsonObject.getString("prepayid"));
                                            wechatPay.setNoncestr(jsonObject.getString("noncestr"));
                                            wechatPay.setTimestamp(jsonObject.getString("timestamp"));
                                            wechatPay.setSign(jsonObject.getString("sign"));
                                            WX_Pay wx_pay = new WX_Pay(PersonalPayActivity.this);
                                            // The six fields from data are copied one to one into
                                            // WechatPay and passed to WX_Pay together with "4".
                                            wx_pay.pay(wechatPay, "4");
                                            break;
                                        case ALIPAY_TYPE:
                                            //支付宝支付
                                            break;
                                        case ACCOUNT_TYPE:
                                            LogUtils.e("LIJIE", "----余额支付---" + json);
                                            // For the account route, success moves on at once:
                                            // order type "1" opens the form or the
                                            // purchase-finished flow, depending on whether the
                                            // stored live-into status is empty, and other types
                                            // open GoodMannersOtherActivity with the uid.
                                            if (order_type.equals("1")) {
                                                if (TextUtils.isEmpty(SharedPreferencesUtil.getLiveIntoStatus(PersonalPayActivity.this))) {
                                                    AppUtils.initUniversalFormIsFill(PersonalPayActivity.this, "goods_teacher");
                                                } else {
                                                    AppUtils.initProductPurchaseSuccessFinish(PersonalPayActivity.this);
                                                }
                                            } else {
                                                Intent intent = new Intent(PersonalPayActivity.this, GoodMannersOtherActivity.class);
                                                intent.putExtra("good_id", uid);
                                                startActivity(intent);
                                            }
                                            break;
                                    }
                                } else {
                                    String message = js.getString("message");
                                    ToastUtil.showCustomToast(PersonalPayActivity.this, message,
                                            getResources().getColor(R.color.toast_color_error));
                                }
                            } catch (IOException | JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    });
        }
    }

    /**
     * 获取订单号
     */
    private void videoVIPPost(final String uid) {
        // Creates the order on the server and then continues by typePay; offline, it only shows a
        // toast.
        if (!NetStatusUtil.getStatus(this)) {
            ToastUtil.showCustomToast(this, R.string.net_focus_err, getResources().getColor(R.color.toast_color_error));
            return;
        }
        // A deselected coupon leaves mCId as "", which is sent as "0".
        if (TextUtils.isEmpty(mCId)) {
            mCId = "0";
        }
        Map<String, Object> map = new HashMap<>();
        map.put("teacher_id", uid);
        map.put("period", "12");
        map.put("source", "android");
        map.put("coupon_id", mCId);
        map.put("integral", integral);
        map.put("group_id", SharedPreferencesUtil.getMechanismId(this));
        map.put("live_id", SharedPreferencesUtil.getLiveId(this));
        map.put("buy_num", buy_num);   //购买数量
        map.put("order_type", order_type);

        // Without a token nothing is sent and no progress dialog opens.
        if (!TextUtils.isEmpty(SharedPreferencesUtil.getToken(this, true))) {
            //创建
            Novate novate = new Novate.Builder(this)
                    .addParameters(map)
                    .baseUrl(RequestPath.SERVER_PATH)
                    .addHeader(AppUtils.getHeader(this))
                    .addCache(false)
                    .addLog(false)
                    .build();
            // The dialog stays open into initPayColumn for the account and wxpay routes; it is
            // closed here only on error, on a non-200 code, or for POS.
            ProgressDialog.getInstance().show(this, "加载中");
            novate.post("/v1/ucentor/vips", map, new BaseSubscriber<ResponseBody>(this) {
                @Override
                public void onError(com.tamic.novate.Throwable e) {
                    LogUtils.e("--  购买VIP获取订单---onError" + e);
                    ProgressDialog.getInstance().initDismissSuccess1();
                    ToastUtil.showCustomToast(PersonalPayActivity.this, e.getMessage(),
                            getResources().getColor(R.color.toast_color_error));
                }

                @Override
                public void onNext(ResponseBody responseBody) {
                    try {
                        String json = new String(responseBody.bytes());
                        LogUtils.e("LIJIE", "  购买VIP获取订单 －－－" + json);
                        JSONObject js = new JSONObject(json);
                        int code = js.getInt("code");
                        if (code == 200) {
                            JSONObject jsonObject = js.getJSONObject("data");
                            orderSn = jsonObject.getString("order_sn");
                            // wx_config_id is saved to shared preferences for initPayColumn to
                            // read as config_id.
                            SharedPreferencesUtil.setMechanismWeChatId(PersonalPayActivity.this, jsonObject.getInt("wx_config_id") + "");
                            // Account and wxpay both go on to request payment parameters; POS
                            // opens PosMachinePayDialog with the new order number instead.
                            switch (typePay) {
                                case ACCOUNT_TYPE:
                                case WECHAT_TYPE:
                                    initPayColumn(orderSn);
                                    break;
                                case I_PAY_NOW:
                                    ProgressDialog.getInstance().initDismissSuccess1();
                                    LogUtils.e("LIJIE", "----POS机支付---" + json);
                                    new PosMachinePayDialog(PersonalPayActivity.this, PersonalPayActivity.this,
                                            1, orderSn).builder().show();
                                    break;
                                case ALIPAY_TYPE:
                                    break;
                            }
                        } else {
                            ProgressDialog.getInstance().initDismissSuccess1();
                            String message = js.getString("message");
                            ToastUtil.showCustomToast(PersonalPayActivity.this, message,
                                    getResources().getColor(R.color.toast_color_error));
                        }
                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * 余额支付确认弹窗
     */
    private void initBalancePop() {
        // Builds a new confirmation popup on each call and stores it in balancePop; the caller
        // shows it.
        View contentView = getLayoutInflater().inflate(R.layout.popupwindow_ucentor_banks_isnot, null);
        TextView sureTX = contentView.findViewById(R.id.tv_pop_submit);
        TextView goOnTx = contentView.findViewById(R.id.tv_pop_cancel);
        TextView editText = contentView.findViewById(R.id.et_arbitrarily_price);
        editText.setText("您确定要支付吗?");
        sureTX.setText("确定");
        // The isShowing check means only a visible popup can start the order; confirm forces the
        // account route before calling videoVIPPost.
        sureTX.setOnClickListener(v -> {
            if (balancePop != null && balancePop.isShowing()) {
                typePay = ACCOUNT_TYPE;
                videoVIPPost(uid);
                balancePop.dismiss();
            }
        });
        goOnTx.setOnClickListener(v -> {
            if (balancePop != null && balancePop.isShowing()) {
                balancePop.dismiss();
            }
        });
        // The popup fills the window and is focusable, so touches outside it don't reach the
        // screen behind it.
        balancePop = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        balancePop.setAnimationStyle(R.style.ActionSheetDialogStyle);
        ColorDrawable dw = new ColorDrawable(0x32000000);
        balancePop.setBackgroundDrawable(dw);
    }


    /**
     * Handles taps on every payment row, the back button, the confirm button and the points row;
     * the payment rows update the check icons and typePay.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //返回
            case R.id.ib_back_ov:
                onBackPressed();
                break;
            //微信支付
            case R.id.id_fl_wxpay_ov:
                id_iv_wechat_state_ov.setImageResource(R.mipmap.check_op_yes_icon);
                id_iv_alipay_state_ov.setImageResource(R.mipmap.check_op_no_icon);
                id_iv_balance_state_ov.setImageResource(R.mipmap.check_op_no_icon);
                id_iv_pos_mechine_state_ov.setImageResource(R.mipmap.check_op_no_icon);
                typePay = WECHAT_TYPE;
                break;
            //支付宝支付
            case R.id.id_fl_alipay_ov:
                id_iv_wechat_state_ov.setImageResource(R.mipmap.check_op_no_icon);
                id_iv_alipay_state_ov.setImageResource(R.mipmap.check_op_yes_icon);
                id_iv_balance_state_ov.setImageResource(R.mipmap.check_op_no_icon);
                id_iv_pos_mechine_state_ov.setImageResource(R.mipmap.check_op_no_icon);
                typePay = ALIPAY_TYPE;
                break;
            //余额支付
            case R.id.id_fl_balance_ov:
                id_iv_wechat_state_ov.setImageResource(R.mipmap.check_op_no_icon);
                id_iv_alipay_state_ov.setImageResource(R.mipmap.check_op_no_icon);
                id_iv_balance_state_ov.setImageResource(R.mipmap.check_op_yes_icon);
                id_iv_pos_mechine_state_ov.setImageResource(R.mipmap.check_op_no_icon);
                typePay = ACCOUNT_TYPE;
                break;
            //POS机支付
            case R.id.id_fl_pos_mechine_ov:
                // When VerificationUtils.isNotLoggedIn returns true, the login screen opens and the
                // POS option is not selected.
                if (VerificationUtils.isNotLoggedIn(this)) {
                    startActivity(new Intent(this, QuickLoginActivity.class));
                } else {
                    id_iv_wechat_state_ov.setImageResource(R.mipmap.check_op_no_icon);
                    id_iv_alipay_state_ov.setImageResource(R.mipmap.check_op_no_icon);
                    id_iv_balance_state_ov.setImageResource(R.mipmap.check_op_no_icon);
                    id_iv_pos_mechine_state_ov.setImageResource(R.mipmap.check_op_yes_icon);
                    typePay = I_PAY_NOW;
                    initPay(typePay);
                }
                break;
            //开通VIP
            case R.id.id_btn_confirmation_payment_ov:
                // mPrice here is the coupon-only total; the points deduction is not subtracted
                // before this check.
                if (Float.parseFloat(mPrice) > 0.0F){
                    // The route is read back from the check icons; a result other than 1, 2 or 3
                    // keeps the current typePay.
                    int type = AppUtils.initPayType(this, id_iv_wechat_state_ov, id_iv_balance_state_ov, id_iv_pos_mechine_state_ov);
                    switch (type) {
                        case 1:
                            //微信
                            typePay = WECHAT_TYPE;
                            break;
                        case 2:
                            //余额
                            typePay = ACCOUNT_TYPE;
                            break;
                        case 3:
                            //POS机支付
                            typePay = I_PAY_NOW;
                            break;
                    }
                }else {
                    // A free total always uses the account route, which still goes through
                    // accountIsPay and the confirmation popup.
                    typePay = ACCOUNT_TYPE;
                }
                initPay(typePay);
                break;
            //积分
            case R.id.id_fl_integral_ev:
                // Points can be toggled only when use_status was "1"; otherwise user_deduction may
                // not be set, and parsing it would fail.
                if (id_ch_selected_integral.getVisibility() != View.VISIBLE) {
                    break;
                }
                double userDeductionDouble = Double.parseDouble(user_deduction);
                if (TextUtils.isEmpty(coupon_price)) {
                    coupPrice = Double.parseDouble("0");
                } else {
                    coupPrice = Double.parseDouble(coupon_price);
                }
                // Unchecking sends 0 points and shows mPrice with only the coupon discount;
                // checking restores user_integral and shows mPrice less user_deduction with the
                // combined discount.
                if (id_ch_selected_integral.isChecked()) {
                    integral = "0";
                    id_ch_selected_integral.setChecked(false);
                    isOneEnter = false;
                    id_id_order_price_ov.setText("￥" + mPrice);
                    if (coupPrice==0){
                        id_id_discount_price_ov.setText("");
                    }else {
                        id_id_discount_price_ov.setText("已优惠￥" + coupPrice);
                    }
                } else {
                    integral = user_integral;
                    id_ch_selected_integral.setChecked(true);
                    isOneEnter = true;
                    String initPayJianPrice = AppUtils.initPayJianPrice(mPrice, user_deduction);
                    id_id_order_price_ov.setText("￥" + initPayJianPrice);
                    if ((userDeductionDouble + coupPrice) == 0) {
                        id_id_discount_price_ov.setText("");
                    }else {
                        id_id_discount_price_ov.setText("已优惠￥" + (userDeductionDouble + coupPrice));
                    }
                }
                break;
        }
    }

    /**
     * Routes a chosen payment type; with no uid from the extras nothing happens.
     */
    private void initPay(String typePay) {
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        switch (typePay) {
            case WECHAT_TYPE:
            case I_PAY_NOW:
                videoVIPPost(uid);
                break;
            case ALIPAY_TYPE:
                break;
            case ACCOUNT_TYPE:
                // The account route stops unless AppUtils.accountIsPay accepts mPrice; only then
                // is the confirmation popup built and shown centered.
                if (!AppUtils.accountIsPay(this, mPrice)) {
                    return;
                }
                initBalancePop();
                balancePop.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                break;
        }
    }

}
