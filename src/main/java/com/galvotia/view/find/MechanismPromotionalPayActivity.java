/*
 * Payment screen for joining or upgrading an agent tier of the current organization. The intent
 * and stored preferences set the starting price: a fixed upgrade discount is taken off the full
 * price, and only a positive remainder leads to loading coupons. Choosing a coupon recomputes the
 * price and asks AppUtils for integral settings again, and initIntegralSetting applies them.
 * Paying first posts an order request with the coupon, integral and batch flag. The response then
 * opens a POS dialog, opens the batch-payment detail screen, or goes to initPayPromotional, which
 * starts WeChat or account-balance payment. Price, coupon, integral and pay-type fields are shared
 * mutable state across all of these steps.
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
import com.galvotia.view.personal.PartialDetailedActivity;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 机构推广代理之 支付
 */
public class MechanismPromotionalPayActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Static handle to the screen, assigned in initListener each time a screen instance is
     * initialised.
     */
    public static MechanismPromotionalPayActivity instance;
    @BindView(R.id.id_tv_nickname_mpp)
    TextView id_tv_nickname_mpp;
    @BindView(R.id.id_ll_supplementary_price_difference)
    LinearLayout id_ll_supplementary_price_difference;
    @BindView(R.id.id_tv_supplementary_price_difference_hint)
    TextView id_tv_supplementary_price_difference_hint;
    @BindView(R.id.id_tv_settlement_price)
    TextView id_tv_settlement_price;
    @BindView(R.id.id_riv_avatar_mpp)
    RoundImageView id_riv_avatar_mpp;
    @BindView(R.id.id_tv_price_mpp)
    TextView id_tv_price_mpp;
    @BindView(R.id.id_id_discount_price_mpp)
    TextView id_id_discount_price_mpp;
    @BindView(R.id.id_id_order_price_mpp)
    TextView id_id_order_price_mpp;
    @BindView(R.id.id_ll_order_coupon_mpp)
    LinearLayout id_ll_order_coupon_mpp;
    @BindView(R.id.id_rrv_use_coupon_mpp)
    RecyclerView id_rrv_use_coupon_mpp;
    @BindView(R.id.id_tv_partial_pay)
    TextView id_tv_partial_pay;
    @BindView(R.id.id_ib_back_video_vop)
    ImageButton id_ib_back_video_vop;
    @BindView(R.id.id_fl_balance_mpp)
    FrameLayout id_fl_balance_mpp;
    @BindView(R.id.id_tv_money_mpp)
    TextView id_tv_money_mpp;
    @BindView(R.id.id_iv_balance_state_mpp)
    ImageView id_iv_balance_state_mpp;
    @BindView(R.id.id_fl_wxpay_mpp)
    FrameLayout id_fl_wxpay_mpp;
    @BindView(R.id.id_iv_wechat_state_mpp)
    ImageView id_iv_wechat_state_mpp;
    @BindView(R.id.id_fl_pos_mechine_mpp)
    FrameLayout id_fl_pos_mechine_mpp;
    @BindView(R.id.id_iv_pos_mechine_state_mpp)
    ImageView id_iv_pos_mechine_state_mpp;
    @BindView(R.id.id_btn_confirmation_payment_mpp)
    Button id_btn_confirmation_payment_mpp;
    @BindView(R.id.id_ch_selected_integral)
    CheckBox id_ch_selected_integral;
    @BindView(R.id.id_fl_integral_ev)
    FrameLayout id_fl_integral_ev;
    @BindView(R.id.id_tv_integral_desc_ev)
    TextView id_tv_integral_desc_ev;
    @BindView(R.id.id_tv_integral_name_ev)
    TextView id_tv_integral_name_ev;

    /**
     * These three values are sent to the server as pay_type and also drive the branches in initPay
     * and initPayPromotional.
     */
    private static final String WECHAT_TYPE = "wxpay";
    private static final String I_PAY_NOW = "ipaynow";
    private static final String ACCOUNT_TYPE = "account";

    private PopupWindow balancePop;
    /**
     * Holds "" after a coupon is deselected; initMechanismAgent turns an empty value back into "0"
     * before sending.
     */
    private String mCId = "0";//优惠券Id
    private final List<OwnCoupon> mDatas = new ArrayList<>();
    private String mMechanisms_id;//当前机构Id
    /**
     * -2 matches no list index, so the first tap on any coupon goes through the different-item
     * branch.
     */
    private int mPos = -2;//优惠券选中位置
    private String full_price;//机构推广费
    /**
     * Price still to pay after the fixed discount and the selected coupon, kept as a string; the
     * integral deduction is never folded in here and only shows in the order price label.
     */
    private String mPrice;
    private String agent_config_id;//代理配置Id
    /**
     * Amount the current tier is worth when upgrading; it stays 0 for a plain join.
     */
    private float mFixedDiscount = 0;//固定金额优惠
    private String typePay = WECHAT_TYPE;//默认: 微信
    private String coupon_price = "0";//优惠券金额
    private String orderSn;
    /**
     * Points sent with the order; "0" means no integral is used.
     */
    private String integral = "0";
    private String user_integral;
    private String user_deduction;
    /**
     * True applies the user's full integral whenever integral settings arrive; set to false once
     * the user unticks integral, so later refreshes keep it off.
     */
    private boolean isOneEnter = true;
    /**
     * Coupon amount as a double, reparsed from coupon_price before each discount-label sum.
     */
    private double couponPrice;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mechanism_promotional_pay;
    }

    @Override
    public void initView() {
        // 初始化监听
        initListener();
        // 初始化传过来的参数
        initIntent();
    }

    // 初始化监听
    private void initListener() {
        instance = this;
        id_ib_back_video_vop.setOnClickListener(this);
        id_fl_balance_mpp.setOnClickListener(this);//余额
        id_fl_wxpay_mpp.setOnClickListener(this);//微信
        id_btn_confirmation_payment_mpp.setOnClickListener(this);//立即支付
        id_fl_pos_mechine_mpp.setOnClickListener(this);//POS刷卡
        id_fl_integral_ev.setOnClickListener(this);//积分抵现

        id_tv_partial_pay.setOnClickListener(this);

        // The POS payment row shows only when the stored has-POS flag is exactly "1".
        if (SharedPreferencesUtil.getHasPos(this).equals("1")) {
            id_fl_pos_mechine_mpp.setVisibility(View.VISIBLE);
        } else {
            id_fl_pos_mechine_mpp.setVisibility(View.GONE);
        }
    }

    // 初始化传过来的参数
    private void initIntent() {
        Intent intent = getIntent();
        // The organisation id comes from preferences, not the intent, and is sent later as
        // group_id.
        mMechanisms_id = SharedPreferencesUtil.getMechanismId(this);
        full_price = intent.getStringExtra("full_price");
        agent_config_id = intent.getStringExtra("agent_config_id");
        String agent_name = intent.getStringExtra("agent_name");
        // A missing "type" extra defaults to 0 and so is handled as an upgrade.
        int type = intent.getIntExtra("type", 0);
        if (type == 0) {
            String upgrade_desc = intent.getStringExtra("upgrade_desc");
            String upgrade_price = intent.getStringExtra("upgrade_price");
            // For an upgrade the upgrade_price extra must be present and numeric, otherwise
            // requireNonNull or parseFloat throws here.
            mFixedDiscount = Float.parseFloat(Objects.requireNonNull(upgrade_price));
            if (mFixedDiscount > 0) {
                id_id_discount_price_mpp.setText("已优惠￥" + mFixedDiscount);
            }
            // Example: full_price "300", upgrade_price "100" gives mPrice "200.0"; with
            // upgrade_price "400" the price floors at "0.00" and never goes negative.
            if (Float.parseFloat(Objects.requireNonNull(full_price)) > mFixedDiscount) {
                mPrice = "" + (Float.parseFloat(Objects.requireNonNull(full_price)) - mFixedDiscount);
            } else {
                mPrice = "0.00";
            }
            id_ll_supplementary_price_difference.setVisibility(View.VISIBLE);
            id_tv_supplementary_price_difference_hint.setText("原" + upgrade_desc + "抵扣");
            id_tv_settlement_price.setText("-￥" + upgrade_price);
            id_tv_nickname_mpp.setText("升级为“" + agent_name + "”");
        }
        // Only type 0 (upgrade) and type 1 (join) assign mPrice, which the lines below parse.
        if (type == 1) {
            id_ll_supplementary_price_difference.setVisibility(View.GONE);
            id_tv_nickname_mpp.setText("加入“" + agent_name + "”");
            mPrice = full_price;
        }

        AppUtils.getIsProductBatch(this,  "agent", agent_config_id, full_price, id_tv_partial_pay, id_btn_confirmation_payment_mpp);
        id_tv_price_mpp.setText(full_price);
        id_id_order_price_mpp.setText("￥" + mPrice);
        // Coupons are requested only when something is left to pay; a fully covered upgrade skips
        // coupon and integral setup here.
        if (Float.parseFloat(mPrice) > 0) { // 初始化立减金和可用机构优惠券
            initPayUseCoupon();
        }

        Glide.with(this)
                .load(SharedPreferencesUtil.getMechanismsLogo(this))
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).override(100, 100))
                .into(id_riv_avatar_mpp);
        // A cached wallet balance is shown directly; without one, AppUtils fetches the balance and
        // writes it into the same view.
        if (TextUtils.isEmpty(SharedPreferencesUtil.getWallet(this))) {
            AppUtils.initUserWallet(this, id_tv_money_mpp);
        } else {
            id_tv_money_mpp.setText("剩余: ￥" + SharedPreferencesUtil.getWallet(this));
        }
    }

    //  初始化立减金和可用机构优惠券
    private void initPayUseCoupon() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        id_rrv_use_coupon_mpp.setLayoutManager(layoutManager);
        AppUtils appUtils = new AppUtils();
        // The adapter is bound to mDatas, so the click handler and the load callback below both
        // read the list AppUtils fills.
        OrderCouponAdapter adapter = appUtils.initOrderCoupon(this, "4", agent_config_id, mDatas, id_rrv_use_coupon_mpp, id_ll_order_coupon_mpp);
        // Tapping the coupon picked last toggles just that item; tapping another one checks or
        // unchecks it and has selectCouponId update the rest of the list. The local coupon_price
        // stays "" on any deselect, which initCouponPrice ignores because mCId is then empty.
        adapter.setOnItemClickListener((view, position) -> {
            boolean isChecked = mDatas.get(position).isChecked();
            String coupon_price = "";
            if (mPos == position) { // 同一项
                if (isChecked) { // 已选中
                    mDatas.get(position).setChecked(false);
                    mCId = "";
                } else {
                    mDatas.get(position).setChecked(true);
                    mCId = mDatas.get(position).getId();
                    coupon_price = mDatas.get(position).getPrice();
                }
            } else { // 不是同一项
                if (isChecked) { // 已选中
                    mDatas.get(position).setChecked(false);
                    selectCouponId(mDatas.get(position), false);
                    mCId = "";
                } else {
                    mDatas.get(position).setChecked(true);
                    selectCouponId(mDatas.get(position), true);
                    mCId = mDatas.get(position).getId();
                    coupon_price = mDatas.get(position).getPrice();
                }
            }
            // Remembered so the next tap can tell whether the same coupon was hit again.
            mPos = position;
            adapter.notifyDataSetChanged();

            // 初始化抵扣后价格
            initCouponPrice(coupon_price);
        });

        // Runs after the coupon list has loaded: it picks the first coupon by id and position and
        // prices the order with it, or, with no coupons, goes straight to integral settings at the
        // current price.
        appUtils.setOnListener(() -> {
            // 默认使用第一张优惠券
            if (mDatas.size() > 0) {
                mCId = mDatas.get(0).getId();
                mPos = 0;
                initCouponPrice(mDatas.get(0).getPrice());
            } else { // 若没有则初始化用户积分抵扣设置
                AppUtils.initIntegralDeduction(this, mPrice);
            }
        });
    }

    // 初始化抵扣后价格
    private void initCouponPrice(String price) {
        // The base is always rebuilt from full_price, so choosing several coupons in turn never
        // stacks their amounts.
        if (mFixedDiscount > 0) {
            if (mFixedDiscount > Float.parseFloat(Objects.requireNonNull(full_price))) {
                mPrice = "0.00";
            } else {
                mPrice = "" + (Float.parseFloat(Objects.requireNonNull(full_price)) - mFixedDiscount);
            }
        } else {
            mPrice = full_price;
        }

        coupon_price = price;
        float xx;
        // With no coupon the shown discount is the fixed upgrade discount alone, or 0 for a join.
        if (TextUtils.isEmpty(mCId)) {
            xx = mFixedDiscount;
            if (mFixedDiscount <= 0) {
                xx = 0;
            }
        } else {
            // Example: full 300, fixed 100, coupon "20": the base is "200.0", mPrice becomes
            // AppUtils.initPayJianPrice("200.0", "20"), and the label reads "已优惠￥120.00" (100 +
            // 20).
            mPrice = AppUtils.initPayJianPrice(mPrice, price);
            xx = mFixedDiscount + Float.parseFloat(Objects.requireNonNull(price));
        }
        id_id_discount_price_mpp.setText("已优惠￥" + new DecimalFormat("0.00").format(xx));
        id_id_order_price_mpp.setText("￥" + new DecimalFormat("0.00").format(Double.parseDouble(mPrice)));

        // Integral settings are requested again with the post-coupon price, so the deduction
        // follows the current coupon choice.
        AppUtils.initIntegralDeduction(this, mPrice);
    }

    /**
     * Applies integral-deduction settings to the screen; the callers here reach it through
     * AppUtils.initIntegralDeduction. An empty or null status leaves integral and the views as
     * they were. Status "1" shows the integral row, and use_status "1" makes the checkbox usable.
     * Any other status hides the row and sends no integral.
     */
    public void initIntegralSetting(IntegralDeduction bean) {
        String status = bean.getStatus();
        String use_status = bean.getUse_status();
        user_deduction = bean.getDeduction();
        String points_balance = bean.getPoints_balance();
        String reason = bean.getReason();
        String integral_name = bean.getIntegral_name();
        String integral_unit = bean.getIntegral_unit();

        if (!TextUtils.isEmpty(status)) {
            if (status.equals("1")) { // 抵扣功能开启
                id_ll_order_coupon_mpp.setVisibility(View.VISIBLE);
                id_fl_integral_ev.setVisibility(View.VISIBLE);
                // 判断剩余积分使用状态
                if (use_status.equals("1")) { // 可使用
                    user_integral = bean.getIntegral();
                    id_ch_selected_integral.setVisibility(View.VISIBLE);
                    id_tv_integral_desc_ev.setVisibility(View.GONE);
                    id_tv_integral_name_ev.setText(user_integral + integral_unit + integral_name + "-" + "￥" + user_deduction);
                    String price;
                    String deduction;
                    // On a first arrival, or after the user re-ticked integral, the full balance
                    // is applied; otherwise it stays unticked at "0".
                    if (isOneEnter) {
                        integral = user_integral;
                        deduction = user_deduction;
                        id_ch_selected_integral.setChecked(true);
                    } else {
                        integral = "0";
                        deduction = "0";
                        id_ch_selected_integral.setChecked(false);
                    }
                    // Only the label shows the price after the integral deduction; mPrice stays
                    // unchanged so unticking can restore it.
                    price = AppUtils.initPayJianPrice(mPrice, deduction);
                    id_id_order_price_mpp.setText("￥" + price);

                    double dx = Double.parseDouble(deduction);
                    if (TextUtils.isEmpty(coupon_price)) {
                        couponPrice = Double.parseDouble("0");
                    } else {
                        couponPrice = Double.parseDouble(coupon_price);
                    }
                    // The label sums the integral deduction and coupon only, as doubles: deduction
                    // "5" plus coupon "20" shows "已优惠￥25.0"; a zero sum clears the label.
                    if ((dx + couponPrice) == 0) {
                        id_id_discount_price_mpp.setText("");
                    } else {
                        id_id_discount_price_mpp.setText("已优惠￥" + (dx + couponPrice));
                    }
                } else { // 不可使用
                    id_ch_selected_integral.setVisibility(View.GONE);
                    id_tv_integral_desc_ev.setVisibility(View.VISIBLE);
                    id_tv_integral_name_ev.setText("现有" + points_balance + integral_unit + integral_name);
                    id_tv_integral_desc_ev.setText(reason);
                    integral = "0";
                    id_ch_selected_integral.setChecked(false);
                }
            } else { // 若关闭该功能
                id_fl_integral_ev.setVisibility(View.GONE);
                integral = "0";
                id_ch_selected_integral.setChecked(false);
            }
        }
    }

    /**
     * Sets the coupon with the same id as bean to isChecked and every other coupon to the opposite
     * value, matching by id rather than by list position.
     */
    public void selectCouponId(OwnCoupon bean, boolean isChecked) {
        for (int i = 0; i < mDatas.size(); i++) {
            if (mDatas.get(i).getId().equals(bean.getId())) {
                mDatas.get(i).setChecked(isChecked);
            } else {
                mDatas.get(i).setChecked(!isChecked);
            }
            mDatas.set(i, mDatas.get(i));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_ib_back_video_vop:
                onBackPressed();
                break;
            case R.id.id_tv_partial_pay:////分批支付
                // The order price label starts with "￥", so substring(1) leaves the number:
                // "￥200.00" gives 200.00 and batch "1"; an empty label or a zero amount sends "0".
                String orderPrice = id_id_order_price_mpp.getText().toString();
                String mIsPartiaPay = "0";
                if (!TextUtils.isEmpty(orderPrice)
                        && Float.parseFloat(orderPrice.substring(1, orderPrice.length())) != 0) {
                    mIsPartiaPay = "1";
                }
                initMechanismAgent(mIsPartiaPay);
                break;
            case R.id.id_fl_integral_ev: // 积分抵现
                // The integral row does nothing unless the checkbox is visible, which
                // initIntegralSetting allows only when integral can be used.
                if (id_ch_selected_integral.getVisibility() != View.VISIBLE) {
                    break;
                }
                // user_deduction is set by initIntegralSetting, so this parse relies on settings
                // having arrived first.
                double dx = Double.parseDouble(user_deduction);
                if (TextUtils.isEmpty(coupon_price)) {
                    couponPrice = Double.parseDouble("0");
                } else {
                    couponPrice = Double.parseDouble(coupon_price);
                }
                if (id_ch_selected_integral.isChecked()) { // 若选中时
                    integral = "0";
                    id_ch_selected_integral.setChecked(false);
                    // Clearing isOneEnter keeps integral unticked when settings are refreshed
                    // after a coupon change.
                    isOneEnter = false;
                    // Unticking restores the label to mPrice, which never had the integral
                    // subtracted.
                    id_id_order_price_mpp.setText("￥" + new DecimalFormat("0.00").format(Double.parseDouble(mPrice)));

                    if (couponPrice == 0) {
                        id_id_discount_price_mpp.setText("");
                    } else {
                        id_id_discount_price_mpp.setText("已优惠￥" + couponPrice);
                    }
                } else { // 若没选中时
                    // Ticking again sends the user's whole integral balance; there is no partial
                    // amount.
                    integral = user_integral;
                    id_ch_selected_integral.setChecked(true);
                    isOneEnter = true;
                    String price = AppUtils.initPayJianPrice(mPrice, user_deduction);
                    id_id_order_price_mpp.setText("￥" + price);
                    if ((dx + couponPrice) == 0) {
                        id_id_discount_price_mpp.setText("");
                    } else {
                        id_id_discount_price_mpp.setText("已优惠￥" + (dx + couponPrice));
                    }
                }
                break;
            // The balance and WeChat rows only move the tick icons and set typePay; payment starts
            // from the confirm button.
            case R.id.id_fl_balance_mpp:
                id_iv_wechat_state_mpp.setImageResource(R.mipmap.check_op_no_icon);
                id_iv_balance_state_mpp.setImageResource(R.mipmap.check_op_yes_icon);
                id_iv_pos_mechine_state_mpp.setImageResource(R.mipmap.check_op_no_icon);
                typePay = ACCOUNT_TYPE;
                break;
            case R.id.id_fl_wxpay_mpp:
                id_iv_wechat_state_mpp.setImageResource(R.mipmap.check_op_yes_icon);
                id_iv_balance_state_mpp.setImageResource(R.mipmap.check_op_no_icon);
                id_iv_pos_mechine_state_mpp.setImageResource(R.mipmap.check_op_no_icon);
                typePay = WECHAT_TYPE;
                break;
            case R.id.id_fl_pos_mechine_mpp: // POS机支付
                // POS needs a login before anything changes; unlike the other rows, choosing POS
                // starts payment at once.
                if (VerificationUtils.isNotLoggedIn(this)) {
                    startActivity(new Intent(this, QuickLoginActivity.class));
                    return;
                }
                id_iv_wechat_state_mpp.setImageResource(R.mipmap.check_op_no_icon);
                id_iv_balance_state_mpp.setImageResource(R.mipmap.check_op_no_icon);
                id_iv_pos_mechine_state_mpp.setImageResource(R.mipmap.check_op_yes_icon);
                typePay = I_PAY_NOW;
                initPay(I_PAY_NOW);
                break;
            case R.id.id_btn_confirmation_payment_mpp:
                // An order priced at zero or less always goes through the account-balance path,
                // whichever row is ticked.
                if (Float.parseFloat(mPrice) <= 0) { // 待付款价格 ＜= 0 ==> 账户余额
                    typePay = ACCOUNT_TYPE;
                } else {
                    // 微信1 账户余额2 POS刷卡3
                    int payType = AppUtils.initPayType(
                            this,
                            id_iv_wechat_state_mpp,
                            id_iv_balance_state_mpp,
                            id_iv_pos_mechine_state_mpp);
                    // AppUtils.initPayType reads the three tick icons; a result other than 1, 2 or
                    // 3 keeps the current typePay.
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
                break;
            default:
                break;
        }
    }

    /**
     * Sends users who are not logged in to quick login. WeChat and POS create a full-payment order
     * right away, while account balance first passes AppUtils.accountIsPay with mPrice and then
     * asks for confirmation in a popup.
     */
    private void initPay(String type) {
        if (VerificationUtils.isNotLoggedIn(this)) {
            startActivity(new Intent(this, QuickLoginActivity.class));
            return;
        }
        switch (type) {
            case WECHAT_TYPE:
            case I_PAY_NOW:
                initMechanismAgent("0");
                break;
            case ACCOUNT_TYPE:
                if (!AppUtils.accountIsPay(this, mPrice)) return;
                initBalancePop();
                balancePop.showAtLocation(this.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                break;
            default:
                break;
        }
    }

    private void initMechanismAgent(String mIsPartiaPay) {
        // Without a network connection only an error toast is shown and no request is made.
        if (!NetStatusUtil.getStatus(this)) {
            ToastUtil.showCustomToast(this, R.string.net_focus_err, getResources().getColor(R.color.toast_color_error));
            return;
        }
        if (TextUtils.isEmpty(mCId)) {
            mCId = "0";
        }
        // Without a token the method returns silently: no dialog and no request.
        if (!TextUtils.isEmpty(SharedPreferencesUtil.getToken(this, true))) {
            Map<String, Object> map = new HashMap<>();
            map.put("agent_config_id", agent_config_id);
            map.put("source", "android");
            map.put("group_id", mMechanisms_id);
            map.put("coupon_id", mCId);
            map.put("live_id", SharedPreferencesUtil.getLiveId(this));
            map.put("share_uid",SharedPreferencesUtil.getUserId(this));
            // integral is left out of the request only when it is empty; "0" is still sent.
            if (!TextUtils.isEmpty(integral)) {
                map.put("integral", integral);
            }
            map.put("batch", mIsPartiaPay);


            Novate novate = new Novate.Builder(this)
                    .addParameters(map)
                    .baseUrl(RequestPath.SERVER_PATH_I)
                    .addHeader(AppUtils.getHeader(this))
                    .addCache(false)
                    .addLog(false)
                    .build();
            // The progress dialog shown here is closed by the error, non-200, POS and batch
            // branches; on the full-payment WeChat or account path it stays open until
            // initPayPromotional closes it.
            ProgressDialog.getInstance().show(this, "加载中");
            novate.post("/api/api/agent/payment", map, new BaseSubscriber<ResponseBody>(this) {
                @Override
                public void onError(com.tamic.novate.Throwable e) {
                    LogUtils.e("--  推广赚钱 代理---onError" + e);
                    ProgressDialog.getInstance().initDismissSuccess1();
                }

                @Override
                public void onNext(ResponseBody responseBody) {
                    try {
                        String string = new String(responseBody.bytes());
                        LogUtils.e("--  推广赚钱 代理---onNext" + string);
                        JSONObject jsonObject = new JSONObject(string);
                        int code = jsonObject.getInt("code");
                        if (code == 200) {
                            JSONObject jo = jsonObject.getJSONObject("data");
                            orderSn = jo.getString("order_sn");

                            // Batch "0" is a full payment. Its wx_config_id is saved first because
                            // initPayPromotional reads it back as config_id.
                            if (mIsPartiaPay.equals("0")) { // 全款
                                SharedPreferencesUtil.setMechanismWeChatId(MechanismPromotionalPayActivity.this, ""+jo.getInt("wx_config_id"));
                                if (I_PAY_NOW.equals(typePay)) {
                                    ProgressDialog.getInstance().initDismissSuccess1();
                                    // POS payment is taken over by PosMachinePayDialog with the
                                    // new order number; no pay request is sent from this screen.
                                    PosMachinePayDialog dialog = new PosMachinePayDialog(MechanismPromotionalPayActivity.this, MechanismPromotionalPayActivity.this, 4, orderSn);
                                    dialog.builder().show();
                                } else {
                                    initPayPromotional(orderSn);
                                }
                            } else { // 分批
                                ProgressDialog.getInstance().initDismissSuccess1();
                                // For batch payment the new order is handed to the batch-detail
                                // screen as an "agent" product.
                                Intent intent = new Intent(MechanismPromotionalPayActivity.this, PartialDetailedActivity.class);
                                intent.putExtra("product_type", "agent");
                                intent.putExtra("order_sn", orderSn);
                                startActivity(intent);
                            }

                        } else {
                            ProgressDialog.getInstance().initDismissSuccess1();
                            ToastUtil.showCustomToast(MechanismPromotionalPayActivity.this, "购买错误!", getResources().getColor(R.color.toast_color_error));
                        }
                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Builds a new full-screen, focusable confirmation popup on every call, replacing balancePop.
     * Each button acts only while the popup is showing, which keeps a second tap from sending the
     * order twice.
     */
    private void initBalancePop() {
        View layout_pop = getLayoutInflater().inflate(R.layout.popupwindow_ucentor_banks_isnot, null);
        TextView tv_pop_submit = layout_pop.findViewById(R.id.tv_pop_submit);
        TextView tv_pop_cancel = layout_pop.findViewById(R.id.tv_pop_cancel);
        TextView et_arbitrarily_price = layout_pop.findViewById(R.id.et_arbitrarily_price);
        et_arbitrarily_price.setText("您确定要支付吗?");
        tv_pop_submit.setText("确定");
        tv_pop_submit.setOnClickListener(v -> {
            if (balancePop != null && balancePop.isShowing()) {
                // typePay is set again because initPayPromotional sends it as pay_type and
                // branches on it after the order exists.
                typePay = ACCOUNT_TYPE;
                initMechanismAgent("0");
                balancePop.dismiss();
            }
        });
        tv_pop_cancel.setOnClickListener(v -> {
            if (balancePop != null && balancePop.isShowing()) {
                balancePop.dismiss();
            }
        });
        balancePop = new PopupWindow(layout_pop, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // 设置弹窗动画
        balancePop.setAnimationStyle(R.style.ActionSheetDialogStyle);
        // Semi-transparent black fills the area behind the dialog content, dimming the screen.
        ColorDrawable dw = new ColorDrawable(0x32000000);
        balancePop.setBackgroundDrawable(dw);
    }

    /*
     * 发起支付
     * **/
    private void initPayPromotional(String orderSn) {
        // Uses the order number from initMechanismAgent and the pay type in typePay; the config id
        // read here is the one saved when that order was created. Without a token nothing is sent.
        if (!TextUtils.isEmpty(SharedPreferencesUtil.getToken(this, true))) {
            Map<String, Object> map = new HashMap<>();
            map.put("order_sn", orderSn);
            map.put("type", "agent");
            map.put("config_id", SharedPreferencesUtil.getMechanismWeChatId(this));
            map.put("trade_type", "APP");
            map.put("source", "Android");
            map.put("pay_type", typePay);
            Novate novate = new Novate.Builder(this)
                    .addParameters(map)
                    .baseUrl(RequestPath.SERVER_PATH)
                    .addHeader(AppUtils.getHeader(this))
                    .addCache(false)
                    .addLog(false)
                    .build();
            novate.post("/v1/ucentor/pays/pay", map, new BaseSubscriber<ResponseBody>(this) {
                @Override
                public void onError(com.tamic.novate.Throwable e) {
                    LogUtils.e("PayLog", "----onError---" + e.getCode());
                    ProgressDialog.getInstance().initDismissSuccess1();
                }

                @Override
                public void onNext(ResponseBody responseBody) {
                    try {
                        String string = new String(responseBody.bytes());
                        LogUtils.e("PayLog", "----拉起微信支付---" + string);

                        JSONObject jsonObject = new JSONObject(string);
                        int code = jsonObject.getInt("code");
                        if (code == 200) { // 请求成功
                            ProgressDialog.getInstance().initDismissSuccess1();

                            JSONObject jo = jsonObject.getJSONObject("data");
                            // The product id and type are written to AppUtils statics before
                            // control passes to WeChat or the success flow.
                            AppUtils.goods_id = agent_config_id;
                            AppUtils.goods_type = "agent";
                            switch (typePay) { //支付方式 wxpay
                                case WECHAT_TYPE:
                                    // The six fields of the server's data object are copied one
                                    // for one into the WeChat pay request.
                                    WechatPay wechatPay = new WechatPay();
                                    wechatPay.setAppid(jo.getString("appid"));
                                    wechatPay.setPartnerid(jo.getString("partnerid"));
                                    wechatPay.setPrepayid(jo.getString("prepayid"));
                                    wechatPay.setNoncestr(jo.getString("noncestr"));
                                    wechatPay.setTimestamp(jo.getString("timestamp"));
                                    wechatPay.setSign(jo.getString("sign"));
                                    new WX_Pay(MechanismPromotionalPayActivity.this).pay(wechatPay, "12");
                                    break;
                                case ACCOUNT_TYPE:
                                    // An empty stored live-into status leads to the universal form
                                    // for "goods_agent"; otherwise the purchase-success flow runs
                                    // directly.
                                    if (TextUtils.isEmpty(SharedPreferencesUtil.getLiveIntoStatus(MechanismPromotionalPayActivity.this))) { // 填写表单
                                        AppUtils.initUniversalFormIsFill(MechanismPromotionalPayActivity.this, "goods_agent");
                                    } else { // 直接显示购买成功
                                        AppUtils.initProductPurchaseSuccessFinish(MechanismPromotionalPayActivity.this);
                                    }
                                    break;
                                default:
                                    break;
                            }
                        } else {// 请求失败
                            // Any non-200 code shows the server's message text to the user.
                            String message = jsonObject.getString("message");
                            ToastUtil.showCustomToast(MechanismPromotionalPayActivity.this, message, getResources().getColor(R.color.toast_color_error));
                        }
                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }
}
