/*
 * Runs the checkout screen for an activity or appointment order: it reads the order details from
 * the launching Intent, shows quantity times unit price, and lets the user apply one course coupon
 * and a points deduction before choosing WeChat, wallet balance or POS payment. mOriginalPrice
 * holds the undiscounted total and mPrice the amount after the coupon. mCId, integral and typePay
 * hold what the order and payment requests will send. A coupon change recomputes mPrice and then
 * asks AppUtils.initIntegralDeduction for the points settings, which initIntegralSetting applies
 * to the displayed total. Paying first posts the order to /v1/ucentor/actives; its order_sn then
 * either opens the POS dialog or is posted to /v1/ucentor/pays/pay, whose response starts WeChat
 * Pay or finishes a balance purchase.
 */
package com.galvotia.view.find;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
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
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.ToastUtil;
import com.galvotia.util.VerificationUtils;
import com.galvotia.util.view.PosMachinePayDialog;
import com.galvotia.util.view.ProgressDialog;
import com.galvotia.util.view.RoundImageView;
import com.galvotia.view.find.adapter.OrderCouponAdapter;
import com.galvotia.view.find.bean.IntegralDeduction;
import com.galvotia.view.find.bean.OwnCoupon;
import com.galvotia.view.find.bean.TeacherEvents;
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

public class AppointmentDetailsPayActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set to the current screen in initListener.
     */
    public static AppointmentDetailsPayActivity instance = null;

    @BindView(R.id.id_ib_back_adp)
    ImageButton id_ib_back_adp;
    @BindView(R.id.tv_events_name_adp)
    TextView videoName;
    @BindView(R.id.id_tv_teacher_name_adp)
    TextView id_tv_teacher_name_adp;
    @BindView(R.id.id_tv_events_price_adp)
    TextView id_tv_events_price_adp;
    @BindView(R.id.id_riv_cover_adp)
    RoundImageView id_riv_cover_adp;
    //微信支付
    @BindView(R.id.id_fl_wxpay_adp)
    FrameLayout id_fl_wxpay_adp;
    @BindView(R.id.id_iv_wechat_state_adp)
    ImageView id_iv_wechat_state_adp;
    //余额支付
    @BindView(R.id.id_fl_balance_adp)
    FrameLayout id_fl_balance_adp;
    @BindView(R.id.id_iv_balance_state_adp)
    ImageView id_iv_balance_state_adp;
    @BindView(R.id.id_tv_money_adp)
    TextView id_tv_money_adp;
    //POS机支付
    @BindView(R.id.id_fl_pos_mechine_adp)
    FrameLayout id_fl_pos_mechine_adp;
    @BindView(R.id.id_iv_pos_mechine_state_adp)
    ImageView id_iv_pos_mechine_state_adp;

    //合计金额
    @BindView(R.id.id_tv_order_price_adp)
    TextView id_tv_order_price_adp;
    @BindView(R.id.id_btn_events_payment_adp)
    Button id_btn_events_payment_adp;
    @BindView(R.id.id_tv_num_adp)
    TextView id_tv_num_adp;
    @BindView(R.id.id_tv_discount_price_adp)
    TextView id_tv_discount_price_adp;
    //是否购买预充值大礼包
    @BindView(R.id.id_tv_prepaid_gold_adp)
    TextView id_tv_prepaid_gold_adp;
    //积分抵扣
    @BindView(R.id.id_fl_integral_ev)
    FrameLayout id_fl_integral_ev;
    @BindView(R.id.id_ch_selected_integral)
    CheckBox id_ch_selected_integral;
    @BindView(R.id.id_tv_integral_name_ev)
    TextView id_tv_integral_name_ev;
    @BindView(R.id.id_tv_integral_desc_ev)
    TextView id_tv_integral_desc_ev;

    //选择课程优惠券
    @BindView(R.id.id_ll_order_coupon_adp)
    LinearLayout id_ll_order_coupon_adp;
    @BindView(R.id.id_rrv_use_coupon_adp)
    RecyclerView id_rrv_use_coupon_adp;

    /**
     * Taken from the "meet_id" extra; sent as activity_id, used in the coupon query and stored as
     * AppUtils.goods_id after a successful payment.
     */
    private String mActivityId;

    /**
     * These three values are sent as pay_type and switched on in initPay and the payment response;
     * typePay starts as WeChat until another option is chosen.
     */
    private static final String WECHAT_TYPE = "wxpay";
    private static final String ACCOUNT_TYPE = "account";
    private static final String I_PAY_NOW = "ipaynow";
    private String typePay = WECHAT_TYPE;

    //优惠券id
    private String mCId = "0";

    //请求优惠券返回的数据
    private final List<OwnCoupon> mDatas = new ArrayList<>();
    /**
     * Position of the last tapped coupon; -2 matches no adapter position, so the first tap always
     * takes the "different item" branch.
     */
    private int mPos = -2;//选中item的位置

    //实际支付——————优惠价格
    private String mPrice;
    //课程活动原始价格
    private String mOriginalPrice;

    /**
     * Optional; sent as class_id only when non-empty and appended to the coupon query as
     * activity_class_id.
     */
    private String mClass_id;

    //个人姓名 电话号码 微信号 备注 购买数量
    private String events_name, events_phone, events_wechat_number, events_remark, events_num;

    private PopupWindow balancePop;

    /**
     * Price of the selected coupon; becomes "" when a coupon is unticked, and every reader treats
     * empty as 0.
     */
    private String coupon_price = "0";
    /**
     * Points amount sent with the order; it stays "0" unless the points checkbox is ticked.
     */
    private String integral = "0";
    /**
     * Money value of the points deduction, set by initIntegralSetting and parsed as a double when
     * the points row is tapped.
     */
    private String user_deduction;
    private double couponPrice;
    private String mOrderSn;
    private String user_integral;
    /**
     * Remembers whether the user wants points applied: true on first entry, so initIntegralSetting
     * ticks the box by default, and switched by the points row so later recalculations keep the
     * user's choice.
     */
    private boolean isOneEnter = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_appointment_details_pay;
    }

    @Override
    public void initView() {
        initListener();
        initData();
    }

    /**
     * Binds every tappable row and the pay button to onClick, and shows the POS option only when
     * the stored flag equals "1".
     */
    private void initListener() {
        instance = this;

        id_ib_back_adp.setOnClickListener(this);
        id_fl_balance_adp.setOnClickListener(this);
        id_fl_wxpay_adp.setOnClickListener(this);
        id_fl_pos_mechine_adp.setOnClickListener(this);
        id_btn_events_payment_adp.setOnClickListener(this);
        id_fl_integral_ev.setOnClickListener(this);

        //是否显示POS机支付方式
        if (SharedPreferencesUtil.getHasPos(this).equals("1")) {
            id_fl_pos_mechine_adp.setVisibility(View.VISIBLE);
        } else {
            id_fl_pos_mechine_adp.setVisibility(View.GONE);
        }
    }

    /**
     * Every extra read here is fixed for the screen's life and reused by initEventsSubmit when the
     * order is sent.
     */
    private void initData() {
        Intent intent = getIntent();
        String cover = intent.getStringExtra("cover");
        String mEventsTitle = intent.getStringExtra("title");
        String mTeacherName = intent.getStringExtra("teacher_name");

        events_name = intent.getStringExtra("name");
        events_phone = intent.getStringExtra("mobile");
        events_num = intent.getStringExtra("num");
        events_remark = intent.getStringExtra("remark");
        mActivityId = intent.getStringExtra("meet_id");
        events_wechat_number = intent.getStringExtra("wechat_number");
        mClass_id = intent.getStringExtra("class_id");
        String mClassType = intent.getStringExtra("class_type");
        String mStrPrice = intent.getStringExtra("price");
        mPrice = intent.getStringExtra("price");

        // The "class_type" extra must be present, or requireNonNull throws; only type "3" shows
        // the prepaid gift-pack line.
        if (Objects.requireNonNull(mClassType).equals("3")) {
            id_tv_prepaid_gold_adp.setVisibility(View.VISIBLE);
        } else {
            id_tv_prepaid_gold_adp.setVisibility(View.GONE);
        }

        id_tv_teacher_name_adp.setText(mTeacherName);
        id_tv_num_adp.setText(events_num + "份");
        videoName.setText(mEventsTitle);

        // A missing or empty price becomes "0.00", so the parse below cannot fail on it; "num" has
        // no such fallback and must be a number.
        if (TextUtils.isEmpty(mPrice)) {
            mPrice = "0.00";
        }

        // The order total is quantity times unit price, e.g. num "2" and price "49.5" give 99.0f,
        // stored as "99.0" in both mPrice and mOriginalPrice.
        float price = Float.parseFloat(events_num) * Float.parseFloat(mPrice);
        mPrice = String.valueOf(price);
        mOriginalPrice = String.valueOf(price);
        // The line price shows the raw unit price string, while the order total below shows the
        // multiplied amount.
        id_tv_events_price_adp.setText(mStrPrice);
        id_tv_order_price_adp.setText("￥" + mPrice);


        // The cover is loaded at 160x90 without disk caching.
        Glide.with(this)
                .load(cover)
                .apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .override(160, 90))
                .into(id_riv_cover_adp);

        // Coupons are only loaded for a paid order; a free order skips coupons and the points
        // lookup entirely.
        if (Float.parseFloat(mPrice) > 0) {
            //使用优惠券
            initPayUseCoupon();
        }

        //获取用户钱包余额
        if (TextUtils.isEmpty(SharedPreferencesUtil.getWallet(this))) {
            // With no cached wallet value, AppUtils fills the balance text itself; otherwise the
            // stored value is shown directly.
            AppUtils.initUserWallet(this, id_tv_money_adp);
        } else {
            id_tv_money_adp.setText("剩余: ￥" + SharedPreferencesUtil.getWallet(this));
        }
    }

    /**
     * 购买时课程优惠券处理
     */
    private void initPayUseCoupon() {
        // Sets up the coupon list and its selection handling; it runs only when the total is above
        // zero.
        LinearLayoutManager mLl = new LinearLayoutManager(this);
        mLl.setOrientation(LinearLayoutManager.VERTICAL);
        id_rrv_use_coupon_adp.setLayoutManager(mLl);

        AppUtils appUtils = new AppUtils();
        // Coupons are requested through AppUtils with the code "7" and a target of meet_id plus an
        // activity_class_id query, and the results fill mDatas, which this screen and the adapter
        // share.
        OrderCouponAdapter couponAdapter = appUtils.initOrderCoupon(this, "7",
                mActivityId + "?activity_class_id=" + mClass_id, mDatas, id_rrv_use_coupon_adp, id_ll_order_coupon_adp);
        // Each tap toggles one coupon; mCId holds the chosen coupon id or "" for none, and
        // strPrice stays "" when the tap unselects, so initCouponPrice then shows no coupon
        // discount.
        couponAdapter.setOnItemClickListener((coupon, position) -> {
            String strPrice = "";
            boolean ischeck = mDatas.get(position).isChecked();//点击之前的状态
            // Tapping the same coupon again only flips its own checked state, without touching the
            // others.
            if (mPos == position) {//点击了同一个
                if (ischeck) {
                    mDatas.get(position).setChecked(false);
                    mCId = "";
                } else {
                    mDatas.get(position).setChecked(true);
                    mCId = mDatas.get(position).getId();
                    strPrice = mDatas.get(position).getPrice();
                }
            } else {//点击了不同得
                // A different coupon goes through selectCouponId so the selection is applied
                // across the list, not just to the tapped item.
                if (ischeck) {
                    mDatas.get(position).setChecked(false);
                    this.selectCouponId(mDatas.get(position), false);
                    mCId = "";
                } else {
                    mDatas.get(position).setChecked(true);
                    this.selectCouponId(mDatas.get(position), true);
                    mCId = mDatas.get(position).getId();
                    strPrice = mDatas.get(position).getPrice();
                }
            }
            // Stored after either branch so the next tap can tell whether the same coupon was hit
            // again.
            mPos = position;
            couponAdapter.notifyDataSetChanged();
            // Recomputes the total and the points deduction for the new selection.
            initCouponPrice(strPrice);
        });

        // When this listener fires with coupons in mDatas, the first one is preselected as mPos 0
        // and its price applied; with none, only the points settings are requested for the full
        // price.
        appUtils.setOnListener(() -> {
            if (mDatas.size() > 0) {
                mCId = mDatas.get(0).getId();
                mPos = 0;
                initCouponPrice(mDatas.get(0).getPrice());
            } else {
                AppUtils.initIntegralDeduction(AppointmentDetailsPayActivity.this, mPrice);
            }
        });
    }

    /**
     * 购买时选取优惠卷后处理
     */
    private void initCouponPrice(String strPrice) {
        //计算原价和优惠券价格
        mPrice = mOriginalPrice;

        // mPrice is reset to mOriginalPrice first so coupon discounts never stack when the user
        // switches coupons.
        coupon_price = strPrice;
        // An empty mCId means no coupon, so the total stays the original amount and the discount
        // label is cleared.
        if (TextUtils.isEmpty(mCId)) {
            mPrice = mOriginalPrice;
            id_tv_discount_price_adp.setText("");
        } else {
            mPrice = mOriginalPrice;
            // The coupon price is applied to the original total through AppUtils.initPayJianPrice,
            // and the result becomes the new mPrice used for payment checks.
            String price = AppUtils.initPayJianPrice(mPrice, strPrice);
            mPrice = String.valueOf(price);
            id_tv_discount_price_adp.setText("已优惠￥" + strPrice);
        }
        id_tv_order_price_adp.setText("￥" + mPrice);

        //获取用户积分抵扣设置
        AppUtils.initIntegralDeduction(this, mPrice);
    }

    /**
     * 积分抵扣设置
     */
    public void initIntegralSetting(IntegralDeduction integralDeduction) {
        // Applies the server's points settings; it only changes the displayed total, and mPrice
        // keeps the post-coupon amount without the points deduction.
        String status = integralDeduction.getStatus();//功能状态 1:启用 0:关闭
        String use_status = integralDeduction.getUse_status();//使用状态 1:可使用 0:不可使用
        user_deduction = integralDeduction.getDeduction();//抵扣金额
        String pointsBalance = integralDeduction.getPoints_balance();//用户积分
        String reason = integralDeduction.getReason();//不可用原因
        String integralName = integralDeduction.getIntegral_name();//积分名称
        String integralUnit = integralDeduction.getIntegral_unit();//积分单位

        // A null or empty status leaves the points row and discount label as they were.
        if (!TextUtils.isEmpty(status)) {
            if (status.equals("1")) {//1:启用
                id_ll_order_coupon_adp.setVisibility(View.VISIBLE);
                id_fl_integral_ev.setVisibility(View.VISIBLE);

                // With the feature enabled, use_status must be non-null, as it is compared with
                // equals directly.
                if (use_status.equals("1")) {//可使用积分抵扣
                    user_integral = integralDeduction.getIntegral();

                    id_ch_selected_integral.setVisibility(View.VISIBLE);
                    id_tv_integral_desc_ev.setVisibility(View.GONE);

                    id_tv_integral_name_ev.setText(user_integral + integralUnit + integralName + "-￥" + user_deduction);

                    //本次实际抵扣金额，未勾选时为0
                    String userDeduction;
                    // The default state of the checkbox follows isOneEnter, so a user who unticked
                    // points keeps them off after a coupon change.
                    if (isOneEnter) {
                        integral = user_integral;
                        userDeduction = user_deduction;
                        id_ch_selected_integral.setChecked(true);
                    } else {
                        integral = "0";
                        userDeduction = "0";
                        id_ch_selected_integral.setChecked(false);
                    }

                    // The shown total is mPrice run through AppUtils.initPayJianPrice with the
                    // deduction, or with "0" when points are off.
                    String mSignPrice = AppUtils.initPayJianPrice(mPrice, userDeduction);
                    id_tv_order_price_adp.setText("￥" + mSignPrice);

                    // The deduction string must parse as a double; when it is "0" only the coupon
                    // counts toward the discount label.
                    double sign_jian_price = Double.parseDouble(userDeduction);
                    if (TextUtils.isEmpty(coupon_price)) {
                        couponPrice = Double.parseDouble("0");
                    } else {
                        couponPrice = Double.parseDouble(coupon_price);
                    }
                    // The label adds both discounts, e.g. coupon "10" and deduction "5" show
                    // "已优惠￥15.0"; a zero sum clears the label.
                    if ((sign_jian_price + couponPrice) == 0) {
                        id_tv_discount_price_adp.setText("");
                    } else {
                        id_tv_discount_price_adp.setText("已优惠￥" + (sign_jian_price + couponPrice));
                    }
                } else {//不可使用积分抵扣
                    // When points cannot be used, the checkbox is hidden, the reason is shown, and
                    // integral is forced to "0" so no points are sent with the order.
                    id_ch_selected_integral.setVisibility(View.GONE);
                    id_tv_integral_desc_ev.setVisibility(View.VISIBLE);

                    id_tv_integral_name_ev.setText("现有" + pointsBalance + integralUnit + integralName);
                    id_tv_integral_desc_ev.setText(reason);

                    integral = "0";
                    id_ch_selected_integral.setChecked(false);
                }
            } else {
                // Any status other than "1" hides the points row.
                id_fl_integral_ev.setVisibility(View.GONE);
            }

        }
    }

    /**
     * 选择优惠券后的处理
     */
    public void selectCouponId(OwnCoupon coupon, boolean isCouponSelected) {
        // With isCouponSelected true, the coupon whose id matches is checked and every other one
        // unchecked, leaving a single selection.
        for (int i = 0; i < mDatas.size(); i++) {
            if (mDatas.get(i).getId().equals(coupon.getId())) {
                mDatas.get(i).setChecked(isCouponSelected);
            } else {
                mDatas.get(i).setChecked(!isCouponSelected);
            }
            mDatas.set(i, mDatas.get(i));
        }
    }

    @Override
    public void onClick(View v) {
        // Payment-option rows swap the check icons and set typePay; the pay button and the POS row
        // start payment only for a logged-in user.
        switch (v.getId()) {
            case R.id.id_ib_back_adp:
                onBackPressed();
                break;
            case R.id.id_fl_balance_adp:
                id_iv_wechat_state_adp.setImageResource(R.mipmap.check_op_no_icon);
                id_iv_balance_state_adp.setImageResource(R.mipmap.check_op_yes_icon);
                id_iv_pos_mechine_state_adp.setImageResource(R.mipmap.check_op_no_icon);
                typePay = ACCOUNT_TYPE;
                break;
            case R.id.id_fl_wxpay_adp:
                id_iv_wechat_state_adp.setImageResource(R.mipmap.check_op_yes_icon);
                id_iv_balance_state_adp.setImageResource(R.mipmap.check_op_no_icon);
                id_iv_pos_mechine_state_adp.setImageResource(R.mipmap.check_op_no_icon);
                typePay = WECHAT_TYPE;
                break;
            case R.id.id_fl_pos_mechine_adp:
                // isNotLoggedIn returning true leads to the login screen.
                if (VerificationUtils.isNotLoggedIn(this)) {
                    // The POS row starts payment right away, unlike the WeChat and balance rows,
                    // which only change the selection.
                    startActivity(new Intent(this, QuickLoginActivity.class));
                } else {
                    id_iv_wechat_state_adp.setImageResource(R.mipmap.check_op_no_icon);
                    id_iv_balance_state_adp.setImageResource(R.mipmap.check_op_no_icon);
                    id_iv_pos_mechine_state_adp.setImageResource(R.mipmap.check_op_yes_icon);
                    typePay = I_PAY_NOW;
                    initPay(I_PAY_NOW);
                }
                break;
            case R.id.id_btn_events_payment_adp://支付
                // Not logged in opens the login screen instead of paying.
                if (VerificationUtils.isNotLoggedIn(this)) {
                    startActivity(new Intent(this, QuickLoginActivity.class));
                } else {
                    // An order whose total after the coupon is zero or less always goes through
                    // the balance path, whatever option is marked.
                    if (Float.parseFloat(mPrice) <= 0) {
                        typePay = ACCOUNT_TYPE;
                    } else {
                        // The pay type is read back from the icon state: 1 is WeChat, 2 is balance
                        // and 3 is POS; any other value keeps the current typePay.
                        int payType = AppUtils.initPayType(this, id_iv_wechat_state_adp, id_iv_balance_state_adp, id_iv_pos_mechine_state_adp);
                        switch (payType) {
                            case 1:
                                typePay = WECHAT_TYPE;
                                break;
                            case 2:
                                typePay = ACCOUNT_TYPE;
                                break;
                            case 3:
                                typePay = I_PAY_NOW;
                                break;
                        }
                    }
                    initPay(typePay);
                }
                break;
            case R.id.id_fl_integral_ev://积分抵扣是否勾选
                // The tap is ignored unless points can be used; the checkbox shows only once
                // initIntegralSetting has set user_deduction.
                if (id_ch_selected_integral.getVisibility() != View.VISIBLE) {
                    break;
                }
                // user_deduction must parse as a number here; an empty coupon_price counts as 0.
                double sign_jian_price = Double.parseDouble(user_deduction);
                if (TextUtils.isEmpty(coupon_price)) {
                    couponPrice = Double.parseDouble("0");
                } else {
                    couponPrice = Double.parseDouble(coupon_price);
                }

                // Unticking sends no points and shows mPrice, the post-coupon total, with only the
                // coupon left in the discount label.
                if (id_ch_selected_integral.isChecked()) {
                    integral = "0";
                    id_ch_selected_integral.setChecked(false);
                    // Records the choice so a later initIntegralSetting keeps points off.
                    isOneEnter = false;

                    //支付金额
                    id_tv_order_price_adp.setText("￥" + mPrice);

                    if (couponPrice == 0) {
                        id_tv_discount_price_adp.setText("");
                    } else {
                        id_tv_discount_price_adp.setText("已优惠￥" + couponPrice);
                    }
                } else {
                    // Ticking sends the user's full points amount, and isOneEnter stays true so a
                    // recalculation keeps points on.
                    integral = user_integral;
                    id_ch_selected_integral.setChecked(true);
                    isOneEnter = true;

                    //支付金额
                    String mSignPrice = AppUtils.initPayJianPrice(mPrice, user_deduction);
                    // Same total and label rule as in initIntegralSetting, using the stored
                    // deduction.
                    id_tv_order_price_adp.setText("￥" + mSignPrice);

                    if ((sign_jian_price + couponPrice) == 0) {
                        id_tv_discount_price_adp.setText("");
                    } else {
                        id_tv_discount_price_adp.setText("已优惠￥" + (sign_jian_price + couponPrice));
                    }
                }
                break;
        }
    }

    /**
     * 支付
     */
    private void initPay(String mType) {
        // WeChat and POS go straight to order submission; balance payment must first pass
        // AppUtils.accountIsPay for mPrice and then be confirmed in the popup.
        if (VerificationUtils.isNotLoggedIn(this)) {
            startActivity(new Intent(this, QuickLoginActivity.class));
        } else {
            switch (mType) {
                case WECHAT_TYPE://微信支付
                case I_PAY_NOW:
                    initEventsSubmit(events_name, events_phone, events_remark, events_wechat_number, events_num);
                    break;
                case ACCOUNT_TYPE://余额支付
                    if (AppUtils.accountIsPay(this, mPrice)) {
                        initBalancePop();
                        balancePop.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                    }
                    break;
            }
        }
    }

    private void initBalancePop() {
        // Builds a new confirmation popup each time it is called; the confirm button submits the
        // order as a balance payment.
        View inflate = getLayoutInflater().inflate(R.layout.popupwindow_ucentor_banks_isnot, null);
        TextView tv_pop_submit = inflate.findViewById(R.id.tv_pop_submit);
        TextView tv_pop_cancel = inflate.findViewById(R.id.tv_pop_cancel);
        TextView et_recharge_price = inflate.findViewById(R.id.et_arbitrarily_price);

        et_recharge_price.setText("您确定要支付吗?");
        tv_pop_submit.setText("确定");

        tv_pop_submit.setOnClickListener(view -> {
            if (balancePop != null && balancePop.isShowing()) {
                // typePay is set again before submitting so the order and payment requests go out
                // as balance payment.
                typePay = ACCOUNT_TYPE;
                initEventsSubmit(events_name, events_phone, events_remark, events_wechat_number, events_num);
                balancePop.dismiss();
            }
        });

        tv_pop_cancel.setOnClickListener(view -> {
            if (balancePop != null && balancePop.isShowing()) {
                balancePop.dismiss();
            }
        });

        // Full-screen and focusable, so the popup takes touches until it is dismissed.
        balancePop = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        balancePop.setAnimationStyle(R.style.ActionSheetDialogStyle);
        // A semi-transparent black background dims the screen behind the dialog.
        ColorDrawable cd = new ColorDrawable(0x32000000);
        balancePop.setBackgroundDrawable(cd);

    }

    /**
     * 活动课程订单支付
     */
    private void initPayEvents(String orderSn) {
        // Pays for an order that initEventsSubmit created; nothing is sent when no token is
        // stored.
        String check_token = SharedPreferencesUtil.getToken(this, true);
        if (!TextUtils.isEmpty(check_token)) {
            Map<String, Object> map = new HashMap<>();
            map.put("order_sn", orderSn);
            map.put("type", "activity");
            // Uses the wx_config_id that initEventsSubmit stored from the order response.
            map.put("config_id", SharedPreferencesUtil.getMechanismWeChatId(this));
            map.put("trade_type", "APP");
            map.put("source", "Android");
            // typePay decides how the server answers and how the response below is handled.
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
                            LogUtils.e("DEVLOG", "----onError---" + e.getCode());
                            // A failed request only logs the error code and closes the progress
                            // dialog that initEventsSubmit opened.
                            if (ProgressDialog.getInstance().isDialogShowing())
                                ProgressDialog.getInstance().initDismissSuccess1();
                        }

                        @Override
                        public void onNext(ResponseBody responseBody) {
                            try {
                                String json = new String(responseBody.bytes());
                                LogUtils.e("DEVLOG", "----拉起微信支付---" + json);
                                JSONObject jsonObject = new JSONObject(json);
                                int code = jsonObject.getInt("code");
                                // The progress dialog is closed once the response parses, whatever
                                // the code is.
                                ProgressDialog.getInstance().initDismissSuccess1();
                                if (code == 200) {
                                    JSONObject dataObj = jsonObject.getJSONObject("data");
                                    // These static AppUtils fields record the paid item as type
                                    // "meet" with this activity id before payment continues
                                    // elsewhere.
                                    AppUtils.goods_id = mActivityId;
                                    AppUtils.goods_type = "meet";

                                    switch (typePay) {
                                        case WECHAT_TYPE://微信支付
                                            WechatPay mPay = new WechatPay();
                                            mPay.setAppid(dataObj.getString("appid"));
                                            mPay.setPartnerid(dataObj.getString("partnerid"));
                                            mPay.setPrepayid(dataObj.getString("prepayid"));
                                            mPay.setNoncestr(dataObj.getString("noncestr"));
                                            mPay.setTimestamp(dataObj.getString("timestamp"));
                                            mPay.setSign(dataObj.getString("sign"));
                                            // The data object must have all six signing fields, or
                                            // getString throws and the payment is not started.
                                            new WX_Pay(AppointmentDetailsPayActivity.this).pay(mPay, "13");
                                            break;
                                        case ACCOUNT_TYPE://余额支付 判断是否强制填写表单
                                            // After a balance payment, an empty stored status
                                            // leads to the form-fill step for "goods_meet";
                                            // otherwise the purchase-success finish runs.
                                            String liveIntoStatus = SharedPreferencesUtil.getLiveIntoStatus(AppointmentDetailsPayActivity.this);
                                            if (TextUtils.isEmpty(liveIntoStatus)) {
                                                AppUtils.initUniversalFormIsFill(AppointmentDetailsPayActivity.this, "goods_meet");
                                            } else {
                                                AppUtils.initProductPurchaseSuccessFinish(AppointmentDetailsPayActivity.this);
                                            }
                                            break;
                                    }
                                } else {
                                    // Any code other than 200 shows the server's message as an
                                    // error toast.
                                    String mMessage = jsonObject.getString("message");
                                    ToastUtil.showCustomToast(AppointmentDetailsPayActivity.this, mMessage, getResources().getColor(R.color.toast_color_error));
                                }
                            } catch (IOException | JSONException e) {
                                // Read or parse failures only print the stack trace.
                                e.printStackTrace();
                            }
                        }

                    });
        }

    }


    /**
     * 活动课程订单提交
     */
    public void initEventsSubmit(String events_name, String events_phone, String events_remark, String events_wechat_number, String events_num) {
        // Creates the order and then hands it to the chosen payment path; an empty mCId is sent as
        // coupon_id "0".
        if (TextUtils.isEmpty(mCId)) {
            mCId = "0";
        }

        String check_token = SharedPreferencesUtil.getToken(this, true);
        // Without a stored token no order is sent and no dialog is shown.
        if (!TextUtils.isEmpty(check_token)) {
            Map<String, Object> map = new HashMap<>();
            map.put("stage", "0");
            map.put("name", events_name);
            map.put("activity_id", mActivityId);
            map.put("mobile", events_phone);
            map.put("remark", events_remark);
            map.put("buy_num", events_num);
            map.put("weixin", events_wechat_number);
            map.put("coupon_id", mCId);
            map.put("group_id", SharedPreferencesUtil.getMechanismId(this));
            map.put("live_id", SharedPreferencesUtil.getLiveId(this));
            map.put("integral", integral);
            // class_id is left out when the extra was missing or empty.
            if (!TextUtils.isEmpty(mClass_id)) {
                map.put("class_id", mClass_id);
            }
            // This progress dialog stays open through the payment request; each error or response
            // branch closes it.
            ProgressDialog.getInstance().show(this, "加载中");
            new Novate.Builder(this)
                    .addParameters(map)
                    .baseUrl(RequestPath.SERVER_PATH)//添加baseUrl
                    .addHeader(AppUtils.getHeader(this))
                    .addCookie(false)
                    .addCache(false)
                    .build()
                    .post("/v1/ucentor/actives", map, new BaseSubscriber<ResponseBody>(this) {
                        @Override
                        public void onError(com.tamic.novate.Throwable e) {
                            LogUtils.e("--  约见提交订单---onError" + e);
                            if (ProgressDialog.getInstance().isDialogShowing())
                                ProgressDialog.getInstance().initDismissSuccess1();
                        }

                        @Override
                        public void onNext(ResponseBody responseBody) {
                            try {
                                String json = new String(responseBody.bytes());
                                LogUtils.e("--  约见提交订单---onNext" + json);
                                JSONObject jsonObject = new JSONObject(json);
                                JSONObject dataObj = jsonObject.optJSONObject("data");
                                // A response without a data object counts as failure: the dialog
                                // closes and the server's message is shown.
                                if (dataObj == null) {
                                    ProgressDialog.getInstance().initDismissSuccess1();
                                    ToastUtil.showCustomToast(AppointmentDetailsPayActivity.this, jsonObject.optString("message"), getResources().getColor(R.color.toast_color_error));
                                    return;
                                }
                                TeacherEvents tE = new TeacherEvents();
                                // order_sn and wx_config_id are required here; missing keys throw
                                // JSONException and stop the flow.
                                mOrderSn = dataObj.getString("order_sn");
                                // Stored so initPayEvents can send it as config_id.
                                SharedPreferencesUtil.setMechanismWeChatId(AppointmentDetailsPayActivity.this, dataObj.getInt("wx_config_id") + "");
                                tE.setStudent_name(dataObj.getString("name"));
                                tE.setStudent_phone(dataObj.getString("mobile"));

                                // POS payment opens the cashier dialog with the new order number
                                // instead of calling the payment endpoint.
                                if (typePay.equals(I_PAY_NOW)) {
                                    //POS机收银台
                                    ProgressDialog.getInstance().initDismissSuccess1();
                                    new PosMachinePayDialog(AppointmentDetailsPayActivity.this, AppointmentDetailsPayActivity.this, 3, mOrderSn).builder().show();
                                } else {
                                    // WeChat and balance orders continue to the payment request
                                    // with the new order number.
                                    initPayEvents(mOrderSn);
                                }
                            } catch (IOException | JSONException e) {
                                e.printStackTrace();
                            }
                        }

                    });
        }
    }

}
