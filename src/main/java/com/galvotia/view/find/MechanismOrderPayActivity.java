/*
 * Runs the checkout for joining an institution: it reads the price, avatar, alias and upgrade
 * credits from the launching Intent, then lets the user pick a coupon, apply points and choose
 * WeChat, balance or POS payment. A coupon change rebuilds mPrice from mOriginalPrice and then
 * asks AppUtils for a points deduction against the new price. initIntegralSetting takes an
 * IntegralDeduction and redraws the payable total and the discount line from it. Paying is a
 * two-step flow: mechanismsVIPPost creates the order and stores orderSn plus a WeChat config id,
 * and only then does initPayVIP, the balance confirmation popup or the POS dialog carry out
 * payment, chosen by typePay. The fields mCId, mPrice, integral and typePay are shared state, read
 * when the order request is built.
 */
package com.galvotia.view.find;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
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
import com.galvotia.view.find.bean.ColumnUpgrade;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @overview 机构订单-加入机构页面
 */

public class MechanismOrderPayActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Values held by typePay; one is sent as pay_type in the payment request, and it picks the
     * branch taken once the order is created.
     */
    private static final String WECHAT_TYPE = "wxpay";// 微信支付
    private static final String ACCOUNT_TYPE = "account";// 余额支付
    private static final String I_PAY_NOW = "ipaynow";// ipaynow

    @BindView(R.id.ib_back_mop)
    ImageButton ib_back_mop;                            // 返回按钮
    @BindView(R.id.id_riv_avatar_mop)
    RoundImageView id_riv_avatar_mop;                   // 机构头像
    @BindView(R.id.id_tv_nickname_mop)
    TextView id_tv_nickname_mop;                        // 机构昵称
    @BindView(R.id.id_tv_price_mop)
    TextView id_tv_price_mop;                           // 原价(方便计算)
    @BindView(R.id.id_tv_original_price)
    TextView id_tv_original_price;                      // 原价
    @BindView(R.id.id_id_discount_price_mop)
    TextView id_id_discount_price_mop;                  // 优惠价
    @BindView(R.id.id_id_order_price_mop)
    TextView id_id_order_price_mop;                     // 订单价格

    /**
     * Stays hidden unless the upgrade array in the Intent has at least one entry.
     */
    @BindView(R.id.id_ll_supplement_difference)
    LinearLayout id_ll_supplement_difference;//补差

    @BindView(R.id.id_fl_column_detail)
    FrameLayout id_fl_column_detail;//团队
    @BindView(R.id.id_tv_column_title)
    TextView id_tv_column_title;//团队名称
    @BindView(R.id.id_tv_column_price)
    TextView id_tv_column_price;//团队金额

    @BindView(R.id.id_fl_pack_detail)
    FrameLayout id_fl_pack_detail;//机构计划
    @BindView(R.id.id_tv_pack_title)
    TextView id_tv_pack_title;//机构计划名称
    @BindView(R.id.id_tv_pack_price)
    TextView id_tv_pack_price;//机构计划金额

    @BindView(R.id.id_ll_order_coupon_mop)
    LinearLayout id_ll_order_coupon_mop;                // 可用优惠卷(显示/隐藏)
    @BindView(R.id.id_rrv_use_coupon_mop)
    RecyclerView id_rrv_use_coupon_mop;                 // 可用优惠券列表

    @BindView(R.id.id_fl_wxpay_mop)
    FrameLayout wxPay;                                  // 微信支付
    @BindView(R.id.id_fl_pos_mechine_mop)
    FrameLayout id_fl_pos_mechine_mop;                  // POS机支付
    @BindView(R.id.id_fl_balance_mop)
    FrameLayout balancePay;                             // 余额支付

    @BindView(R.id.id_tv_balance_mop)
    TextView id_tv_balance_mop;                         // 余额
    @BindView(R.id.id_iv_wechat_state_mop)
    ImageView id_iv_wechat_state_mop;                   // 微信支付选中状态
    @BindView(R.id.id_iv_balance_state_mop)
    ImageView id_iv_balance_state_mop;                  // 余额支付选中状态
    @BindView(R.id.id_iv_pos_mechine_state_mop)
    ImageView id_iv_pos_mechine_state_mop;              // POS机支付选中状态
    @BindView(R.id.id_btn_confirmation_payment_mop)
    Button id_btn_confirmation_payment_mop;             // 确认支付按钮

    @BindView(R.id.id_fl_integral_ev)
    FrameLayout id_fl_integral_ev;                      // 使用积分层
    @BindView(R.id.id_tv_integral_name_ev)
    TextView id_tv_integral_name_ev;                    // 积分规则介绍
    @BindView(R.id.id_tv_integral_desc_ev)
    TextView id_tv_integral_desc_ev;                    // 积分说明
    @BindView(R.id.id_ch_selected_integral)
    CheckBox id_ch_selected_integral;                   // 积分Radio是否选中

    // 是否为第一次进入
    private boolean isOneEnter = true;
    // 优惠券选中的ID
    private String mCId = "0";
    // 可用优惠券列表
    private final List<OwnCoupon> mDatas = new ArrayList<>();
    // 选中优惠券光标，第一次进来是 -2，选中从0开始
    private int mPos = -2;
    /**
     * Confirmation popup for balance payment, built anew by initBalancePopu each time a balance
     * order is created; its own buttons read it to dismiss it.
     */
    private PopupWindow balancePop;
    // 支付类型，wxpay=微信，account=余额，ipaynow=POS机，默认微信
    private String typePay = WECHAT_TYPE;

    // 保存订单ID
    private String orderSn;
    //用户积分抵扣金额
    private String user_deduction;
    //用户可用积分
    private String user_integral;
    // 用户优惠，保存原价
    private String mOriginalPrice;
    // 优惠券金额
    private String coupon_price = "0";
    // 选用积分 不隐藏显示默认为0 使用更新为积分数
    private String integral = "0";
    //折扣后计算价格
    private String mPrice;
    /**
     * Numeric coupon amount, parsed again from coupon_price before each discount sum; an empty
     * coupon_price counts as 0.
     */
    private double couponPrice;

    /**
     * Static handle to the last instance that ran initListener; it stays null until then.
     */
    public static MechanismOrderPayActivity instance = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mechanism_order_pay;
    }

    @Override
    public void initView() {
        // Draws the original price with a strike-through, so it reads as the pre-discount amount.
        id_tv_original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // Listeners are wired before the Intent is read, and initListener also assigns instance.
        initListener();
        initIntent();

    }

    /**
     * @overview 添加事件
     */
    private void initListener() {
        instance = this;
        ib_back_mop.setOnClickListener(this);
        id_btn_confirmation_payment_mop.setOnClickListener(this);
        wxPay.setOnClickListener(this);
        id_fl_pos_mechine_mop.setOnClickListener(this);
        balancePay.setOnClickListener(this);
        id_fl_integral_ev.setOnClickListener(this);
        // 是否刷卡商家,有pos机支付
        if (SharedPreferencesUtil.getHasPos(this).equals("1")) {
            // The POS option shows only when the stored flag is exactly "1"; any other value hides
            // it.
            id_fl_pos_mechine_mop.setVisibility(View.VISIBLE);
        } else {
            id_fl_pos_mechine_mop.setVisibility(View.GONE);
        }
    }

    /**
     * mOriginalPrice and mPrice both start from the "price" extra. mOriginalPrice stays fixed as
     * the base that every coupon change works from, while mPrice becomes the coupon-adjusted price
     * that is sent with the order.
     */
    private void initIntent() {
        Intent intent = getIntent();
        mOriginalPrice = intent.getStringExtra("price");
        mPrice = intent.getStringExtra("price");
        String vipAlias = intent.getStringExtra("vip_alias");
        String mechanismsAvatar = intent.getStringExtra("mechanisms_avatar");
        //非0时只使用积分抵扣，不使用优惠券
        String isCostPrice = intent.getStringExtra("is_cost_price");
        String upgrade = intent.getStringExtra("upgrade");
        try {
            // upgrade is a JSON array of objects with price and desc; a malformed string throws
            // JSONException, which is caught below and leaves the supplement section hidden.
            JSONArray js = new JSONArray(upgrade);
            if (js.length() > 0) {
                id_ll_supplement_difference.setVisibility(View.VISIBLE);
                //机构升级
                List<ColumnUpgrade> list = new ArrayList<>();
                for (int i = 0; i < js.length(); i++) {
                    ColumnUpgrade columnUpgrade = new ColumnUpgrade();
                    JSONObject jsonObject = js.getJSONObject(i);
                    columnUpgrade.setPrice(jsonObject.getString("price"));
                    columnUpgrade.setDesc(jsonObject.getString("desc"));
                    list.add(columnUpgrade);
                }
                // Only the first two entries are displayed: entry 0 in the team row and entry 1,
                // if present, in the plan row, each as a negative amount (price "30" shows
                // "-￥30"). Any further entries are parsed but not shown, and none of them change
                // mPrice here.
                id_fl_column_detail.setVisibility(View.VISIBLE);
                id_tv_column_title.setText(list.get(0).getDesc());
                id_tv_column_price.setText("-￥" + list.get(0).getPrice());
                if (list.size() > 1) {
                    id_fl_pack_detail.setVisibility(View.VISIBLE);
                    id_tv_pack_title.setText(list.get(1).getDesc());
                    id_tv_pack_price.setText("-￥" + list.get(1).getPrice());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The plain price goes into the hidden calculation view and the ￥-prefixed price into the
        // order total.
        id_tv_price_mop.setText(mPrice);
        id_id_order_price_mop.setText("￥" + mPrice);
        // 初始化机构头像，昵称，余额，优惠券
        Glide.with(this).load(mechanismsAvatar)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)
                        .override(100, 100))
                .into(id_riv_avatar_mop);
        id_tv_nickname_mop.setText("开通“" + vipAlias + "”");
        // The balance comes from the stored wallet value when one exists; otherwise
        // AppUtils.initUserWallet is handed the TextView to fill.
        if (TextUtils.isEmpty(SharedPreferencesUtil.getWallet(this))) {
            AppUtils.initUserWallet(this, id_tv_balance_mop);
        } else {
            id_tv_balance_mop.setText("剩余: ￥" + SharedPreferencesUtil.getWallet(this));
        }

        // If is_cost_price is empty or "0", coupons are loaded; any other value skips coupons and
        // requests only a points deduction. Both paths are skipped when the price is 0 or less, so
        // a price of "0" shows neither coupons nor points. mPrice must be numeric text here, or
        // Float.parseFloat throws.
        if (TextUtils.isEmpty(isCostPrice) || Objects.requireNonNull(isCostPrice).equals("0")) {
            //初始化优惠券
            if (Float.parseFloat(mPrice) > 0) {
                initPayUseCoupon();
            }
        } else {
            //初始化积分折扣
            if (Float.parseFloat(mPrice) > 0) {
                AppUtils.initIntegralDeduction(this, mPrice);
            }
        }
    }

    /**
     * @overview 初始化使用优惠券
     */
    private void initPayUseCoupon() {
        // Sets a vertical layout on the coupon list, then passes mDatas and the list and container
        // views to AppUtils.initOrderCoupon, which returns the adapter whose clicks are handled
        // below.
        final LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        id_rrv_use_coupon_mop.setLayoutManager(manager);
        AppUtils utils = new AppUtils();
        final OrderCouponAdapter adapter = utils.initOrderCoupon(this, "5", "0", mDatas, id_rrv_use_coupon_mop, id_ll_order_coupon_mop);
        //优惠券
        adapter.setOnItemClickListener((view, pos) -> {
            // price stays "" whenever the click ends with no coupon checked, so initCouponPrice
            // sees an empty mCId and clears the discount.
            String price = "";
            boolean isChecked = mDatas.get(pos).isChecked();
            //点击同一个
            if (mPos == pos) {
                if (isChecked) {
                    mDatas.get(pos).setChecked(false);
                    mCId = "";
                } else {
                    mDatas.get(pos).setChecked(true);
                    mCId = mDatas.get(pos).getId();
                    price = mDatas.get(pos).getPrice();
                }
            } else {
                if (isChecked) {
                    mDatas.get(pos).setChecked(false);
                    selectCouponId(mDatas.get(pos), false);
                    mCId = "";
                } else {
                    mDatas.get(pos).setChecked(true);
                    selectCouponId(mDatas.get(pos), true);
                    mCId = mDatas.get(pos).getId();
                    price = mDatas.get(pos).getPrice();
                }
            }
            // mPos records the last tapped item even when that tap deselected it.
            mPos = pos;
            // Every row is redrawn because selectCouponId may have changed several items.
            adapter.notifyDataSetChanged();
            initCouponPrice(price);

        });
        //优惠券加载完成后默认选中第一张，没有优惠券则初始化积分抵扣
        utils.setOnListener(() -> {
            if (mDatas.size() > 0) {
                mCId = mDatas.get(0).getId();
                mPos = 0;
                initCouponPrice(mDatas.get(0).getPrice());
            } else {
                AppUtils.initIntegralDeduction(this, mPrice);
            }
        });
    }

    /**
     * @param coupon_price
     * @overview 优惠金额
     */
    private void initCouponPrice(String coupon_price) {
        // mPrice is reset to mOriginalPrice before any coupon is applied, so coupons never stack.
        // With an original price of 100, moving from a 20 coupon to a 30 coupon computes
        // AppUtils.initPayJianPrice("100", "30"), not a value based on the already reduced price.
        mPrice = mOriginalPrice;
        this.coupon_price = coupon_price;
        // An empty mCId means no coupon: the price goes back to the original and the discount text
        // is cleared, though coupon_price is still stored (as "" when the click handler
        // deselected).
        if (TextUtils.isEmpty(mCId)) {
            mPrice = mOriginalPrice;
            id_id_discount_price_mop.setText("");
        } else {
            mPrice = mOriginalPrice;
            mPrice = "" + AppUtils.initPayJianPrice(mPrice, coupon_price);
            id_id_discount_price_mop.setText("已优惠￥" + coupon_price);
        }
        id_id_order_price_mop.setText("￥" + mPrice);

        // The points deduction is requested again after every coupon change, using the
        // coupon-adjusted mPrice.
        AppUtils.initIntegralDeduction(this, mPrice);
    }

    /**
     * Applies a points-deduction result. An empty status changes nothing. Status "1" shows the
     * points row, and use_status "1" makes it selectable; any other use_status shows the reason
     * instead and sends 0 points. Any other status hides the row. user_deduction is saved for the
     * row's click handler.
     */
    public void initIntegralSetting(IntegralDeduction integralDeduction) {
        String status = integralDeduction.getStatus();
        String use_status = integralDeduction.getUse_status();
        user_deduction = integralDeduction.getDeduction();
        String points_balance = integralDeduction.getPoints_balance();
        String reason = integralDeduction.getReason();
        String integral_name = integralDeduction.getIntegral_name();
        String integral_unit = integralDeduction.getIntegral_unit();

        if (!TextUtils.isEmpty(status)) {
            //开启积分抵扣
            if (status.equals("1")) {
                // The coupon container is shown here as well, so the points row shows even when no
                // coupon list made it visible.
                id_ll_order_coupon_mop.setVisibility(View.VISIBLE);
                id_fl_integral_ev.setVisibility(View.VISIBLE);
                //可以使用积分抵扣，否则显示不能使用的原因
                if (use_status.equals("1")) {
                    user_integral = integralDeduction.getIntegral();
                    id_ch_selected_integral.setVisibility(View.VISIBLE);
                    id_tv_integral_desc_ev.setVisibility(View.GONE);
                    // The label joins points count, unit and name with the money deduction, e.g.
                    // "100" + unit + name + "-￥5".
                    id_tv_integral_name_ev.setText(user_integral + integral_unit + integral_name + "-￥" + user_deduction);
                    //用户取消过积分时刷新不再默认选中
                    String deductionAmount;
                    // isOneEnter stays true until the user unticks points. While true, a refresh
                    // ticks the box and sends all of user_integral. After an untick, later
                    // refreshes (for example after a coupon change) keep it unticked and send "0".
                    if (isOneEnter) {
                        integral = user_integral;
                        deductionAmount = user_deduction;
                        id_ch_selected_integral.setChecked(true);
                    } else {
                        integral = "0";
                        id_ch_selected_integral.setChecked(false);
                        deductionAmount = "0";
                    }
                    // The points deduction changes only the displayed total; mPrice keeps the
                    // coupon-adjusted value, and the points count goes with the order separately
                    // as integral.
                    String price = AppUtils.initPayJianPrice(mPrice, deductionAmount);
                    id_id_order_price_mop.setText("￥" + price);

                    // The discount line is the sum of both amounts as a double; a deduction of "5"
                    // and a coupon of "20" show "已优惠￥25.0", and a sum of 0 clears the line.
                    double deduction = Double.parseDouble(deductionAmount);
                    if (TextUtils.isEmpty(coupon_price)) {
                        couponPrice = Double.parseDouble("0");
                    } else {
                        couponPrice = Double.parseDouble(coupon_price);
                    }

                    if ((deduction + couponPrice) == 0) {
                        id_id_discount_price_mop.setText("");
                    } else {
                        id_id_discount_price_mop.setText("已优惠￥" + (deduction + couponPrice));

                    }
                } else {
                    // Hiding the checkbox also makes onClick ignore taps on the points row.
                    id_ch_selected_integral.setVisibility(View.GONE);
                    id_tv_integral_desc_ev.setVisibility(View.VISIBLE);
                    id_tv_integral_name_ev.setText("现有" + points_balance + integral_unit + integral_name);
                    id_tv_integral_desc_ev.setText(reason);
                    integral = "0";
                    id_ch_selected_integral.setChecked(false);
                }

            } else {
                // With deduction turned off, the row is hidden and 0 points go with the order.
                id_fl_integral_ev.setVisibility(View.GONE);
                integral = "0";
                id_ch_selected_integral.setChecked(false);
            }

        }
    }

    /*
     *优惠券单选
     */

    public void selectCouponId(OwnCoupon bean, boolean isSelected) {
        // Sets the coupon whose id matches bean to isSelected and every other coupon to the
        // opposite value; with coupons A, B and C, selecting B leaves A false, B true and C false.
        // The set call writes back the same object.
        for (int i = 0; i < mDatas.size(); i++) {
            if (mDatas.get(i).getId().equals(bean.getId())) {
                mDatas.get(i).setChecked(isSelected);
            } else {
                mDatas.get(i).setChecked(!isSelected);
            }
            mDatas.set(i, mDatas.get(i));
        }

    }

    @Override
    public void onClick(View view) {
        // Only the confirm button and the POS row create an order; the WeChat and balance rows
        // just record the choice.
        switch (view.getId()) {
            // 返回按钮(finish)
            case R.id.ib_back_mop:
                onBackPressed();
                break;
            // 确认支付(提交订单，然后进行支付)
            case R.id.id_btn_confirmation_payment_mop:
                // Without login the login screen opens and no order is created.
                if (VerificationUtils.isNotLoggedIn(this)) {
                    startActivity(new Intent(this, QuickLoginActivity.class));
                } else {
                    // A total of 0 or less forces balance payment whatever is selected. Otherwise
                    // AppUtils.initPayType is given the three state icons and its code 1, 2 or 3
                    // maps to WeChat, balance or POS; any other code keeps the previous typePay.
                    if (Float.parseFloat(mPrice) <= 0) {
                        typePay = ACCOUNT_TYPE;
                    } else {
                        int type = AppUtils.initPayType(this, id_iv_wechat_state_mop, id_iv_balance_state_mop, id_iv_pos_mechine_state_mop);
                        switch (type) {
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
                    mechanismsVIPPost();
                }
                break;
            case R.id.id_fl_integral_ev:
                // 积分不可用时（选择框隐藏）点击无效
                if (id_ch_selected_integral.getVisibility() != View.VISIBLE) {
                    break;
                }
                double deduction = Double.parseDouble(user_deduction);
                if (TextUtils.isEmpty(coupon_price)) {
                    couponPrice = Double.parseDouble("0");
                } else {
                    couponPrice = Double.parseDouble(coupon_price);
                }

                // Unticking sends 0 points and sets isOneEnter false so later refreshes keep the
                // box unticked. The total goes back to mPrice and the discount line shows only the
                // coupon.
                if (id_ch_selected_integral.isChecked()) {
                    integral = "0";
                    id_ch_selected_integral.setChecked(false);
                    isOneEnter = false;
                    id_id_order_price_mop.setText("￥" + mPrice);
                    if (couponPrice == 0) {
                        id_id_discount_price_mop.setText("");
                    } else {
                        id_id_discount_price_mop.setText("已优惠￥" + couponPrice);
                    }
                } else {
                    // Ticking restores all available points and shows mPrice less user_deduction,
                    // with both amounts summed in the discount line.
                    integral = user_integral;
                    id_ch_selected_integral.setChecked(true);
                    isOneEnter = true;
                    String price = AppUtils.initPayJianPrice(mPrice, user_deduction);
                    id_id_order_price_mop.setText("￥" + price);
                    if ((deduction + couponPrice) == 0) {
                        id_id_discount_price_mop.setText("");
                    } else {
                        id_id_discount_price_mop.setText("已优惠￥" + (deduction + couponPrice));
                    }
                }
                break;
            // 微信支付
            case R.id.id_fl_wxpay_mop:
                id_iv_wechat_state_mop.setImageResource(R.mipmap.check_op_yes_icon);
                id_iv_balance_state_mop.setImageResource(R.mipmap.check_op_no_icon);
                id_iv_pos_mechine_state_mop.setImageResource(R.mipmap.check_op_no_icon);
                // Selecting WeChat only swaps the state icons and typePay; the order is created
                // when payment is confirmed.
                typePay = WECHAT_TYPE;
                break;
            //POS机支付
            case R.id.id_fl_pos_mechine_mop:
                // Unlike the other two choices, a POS tap creates the order at once after the
                // login check.
                if (VerificationUtils.isNotLoggedIn(this)) {
                    startActivity(new Intent(this, QuickLoginActivity.class));
                } else {
                    id_iv_wechat_state_mop.setImageResource(R.mipmap.check_op_no_icon);
                    id_iv_balance_state_mop.setImageResource(R.mipmap.check_op_no_icon);
                    id_iv_pos_mechine_state_mop.setImageResource(R.mipmap.check_op_yes_icon);
                    typePay = I_PAY_NOW;
                    mechanismsVIPPost();
                }

                break;
            // 余额支付
            case R.id.id_fl_balance_mop:
                id_iv_wechat_state_mop.setImageResource(R.mipmap.check_op_no_icon);
                id_iv_balance_state_mop.setImageResource(R.mipmap.check_op_yes_icon);
                id_iv_pos_mechine_state_mop.setImageResource(R.mipmap.check_op_no_icon);
                // Selecting balance only swaps the state icons and typePay, like the WeChat row.
                typePay = ACCOUNT_TYPE;
                break;
            default:
                break;
        }
    }

    /**
     * @overview 初始化余额支付确认弹窗
     */
    @SuppressWarnings("deprecation")
    private void initBalancePopu() {
        // Builds a full-screen, focusable popup that asks for confirmation. Confirm pays the
        // existing orderSn through initPayVIP with the balance pay type; cancel only closes the
        // popup. Both buttons act only while the popup is showing.
        final View contentView = getLayoutInflater().inflate(
                R.layout.popupwindow_ucentor_banks_isnot, null);
        TextView tv_pop_submit = (TextView) contentView
                .findViewById(R.id.tv_pop_submit);
        TextView tv_pop_cancel = (TextView) contentView
                .findViewById(R.id.tv_pop_cancel);
        TextView et_arbitrarily_price = (TextView) contentView
                .findViewById(R.id.et_arbitrarily_price);
        et_arbitrarily_price.setText("您确定要支付吗?");
        tv_pop_submit.setText("确定");
        tv_pop_submit.setOnClickListener(view -> {
            if (balancePop != null && balancePop.isShowing()) {
                // Payment starts only when both orderSn and mPrice are non-empty; otherwise
                // confirm just closes the popup.
                if (!TextUtils.isEmpty(orderSn) && !TextUtils.isEmpty(mPrice)) {
                    ProgressDialog.getInstance().show(MechanismOrderPayActivity.this, "加载中");
                    initPayVIP(orderSn);
                }
                balancePop.dismiss();
            }
        });
        tv_pop_cancel.setOnClickListener(view -> {
            if (balancePop != null && balancePop.isShowing()) {
                balancePop.dismiss();
            }
        });
        // 创建PopupWindow对象，其中：
        // 第一个参数是用于PopupWindow中的View，第二个参数是PopupWindow的宽度，
        // 第三个参数是PopupWindow的高度，第四个参数定义PopupWindow能否获得焦点
        balancePop = new PopupWindow(contentView,
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT, true);
        // 设置PopupWindow的进入和退出动画
        balancePop.setAnimationStyle(R.style.ActionSheetDialogStyle);
        // 设置半透明背景
        ColorDrawable dw = new ColorDrawable(0x32000000);
        balancePop.setBackgroundDrawable(dw);
    }

    /*
     * 提交订单，保存订单ID
     */
    private void mechanismsVIPPost() {
        // With no network a toast is shown and nothing is sent.
        if (!NetStatusUtil.getStatus(this)) {
            ToastUtil.showCustomToast(this, R.string.net_focus_err,
                    getResources().getColor(R.color.toast_color_error));
            return;
        }
        // 优惠券
        if (TextUtils.isEmpty(mCId)) {
            mCId = "0";
        }
        // 机构ID
        String mechanism_id = SharedPreferencesUtil
                .getMechanismId(this);
        // The stored mechanism id goes out as both shop_id and group_id. price is the
        // coupon-adjusted mPrice, and integral is the points count chosen on the points row.
        Map<String, Object> mMap = new HashMap<>();
        mMap.put("shop_id", mechanism_id);
        mMap.put("group_id", mechanism_id);
        mMap.put("price", mPrice);
        mMap.put("source", "android");
        mMap.put("coupon_id", mCId);
        mMap.put("live_id", SharedPreferencesUtil.getLiveId(this));
        mMap.put("integral", integral);
        // With no stored token nothing is posted and no progress dialog appears.
        if (!TextUtils.isEmpty(SharedPreferencesUtil.getToken(MechanismOrderPayActivity.this, true))) {
            Novate novate = new Novate.Builder(this)
                    .addParameters(mMap)
                    .baseUrl(RequestPath.SERVER_PATH)
                    .addHeader(AppUtils.getHeader(this))
                    .addCache(false)
                    .addLog(false)
                    .build();
            // The progress dialog stays up until a response branch or onError dismisses it.
            ProgressDialog.getInstance().show(MechanismOrderPayActivity.this, "加载中");
            novate.post("/v1/ucentor/mechanisms", mMap, new BaseSubscriber<ResponseBody>(this) {
                @Override
                public void onError(com.tamic.novate.Throwable e) {
                    LogUtils.e("--  获取VIP订单---onError" + e);
                    ProgressDialog.getInstance().initDismissSuccess1();

                }

                @Override
                public void onNext(ResponseBody responseBody) {
                    try {
                        String json = new String(responseBody.bytes());
                        LogUtils.e("--  获取VIP订单---onNext" + json);
                        JSONObject object = new JSONObject(json);
                        int code = object.getInt("code");
                        String message = object.getString("message");
                        if (code == 200) {
                            JSONObject data = object.getJSONObject("data");
                            // order_sn is kept for the payment step, and wx_config_id is stored so
                            // initPayVIP can send it as config_id.
                            orderSn = data.getString("order_sn");
                            SharedPreferencesUtil.setMechanismWeChatId(MechanismOrderPayActivity.this, data.getInt("wx_config_id") + "");
                            switch (typePay) {
                                case ACCOUNT_TYPE:
                                    ProgressDialog.getInstance().initDismissSuccess1();
                                    balancePay.setOnClickListener(MechanismOrderPayActivity.this);
                                    // When AppUtils.accountIsPay returns false for this price, the
                                    // flow stops here and no confirmation popup appears.
                                    if (!AppUtils.accountIsPay(MechanismOrderPayActivity.this, mPrice)) {
                                        return;
                                    }
                                    initBalancePopu();
                                    balancePop.showAtLocation(getWindow().getDecorView(),
                                            Gravity.CENTER, 0, 0);
                                    break;
                                case WECHAT_TYPE:
                                    // WeChat skips the dismiss here; the progress dialog stays up
                                    // until the payment request in initPayVIP returns.
                                    initPayVIP(orderSn);
                                    break;
                                case I_PAY_NOW:
                                    LogUtils.e("LIJIE", "----POS机支付---" + json);
                                    ProgressDialog.getInstance().initDismissSuccess1();
                                    // POS payment is passed to PosMachinePayDialog along with the
                                    // new orderSn.
                                    new PosMachinePayDialog(MechanismOrderPayActivity.this, MechanismOrderPayActivity.this, 5, orderSn).builder().show();
                                    break;
                            }
                        } else {
                            // On a non-200 code the server's message is shown as an error toast.
                            ProgressDialog.getInstance().initDismissSuccess1();
                            ToastUtil.showCustomToast(MechanismOrderPayActivity.this, message,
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
     * @param orderSn
     * @overview VIP支付
     */
    private void initPayVIP(final String orderSn) {
        // Pays an order that mechanismsVIPPost has already created, sending the stored WeChat
        // config id and the current typePay. Only WeChat and balance responses are acted on; POS
        // never reaches this method from the shown code.
        Map<String, Object> prarms = new HashMap<>();
        prarms.put("order_sn", orderSn);
        prarms.put("type", "mechanism");
        prarms.put("config_id", SharedPreferencesUtil.getMechanismWeChatId(this));
        prarms.put("trade_type", "APP");
        prarms.put("source", "Android");
        prarms.put("pay_type", typePay);
        if (!TextUtils.isEmpty(SharedPreferencesUtil.getToken(MechanismOrderPayActivity.this, true))) {
            Novate novate = new Novate.Builder(this)
                    .addParameters(prarms)
                    .baseUrl(RequestPath.SERVER_PATH)
                    .addHeader(AppUtils.getHeader(this))
                    .addCache(false)
                    .addLog(false)
                    .build();
            novate.post("/v1/ucentor/pays/pay", prarms, new BaseSubscriber<ResponseBody>(this) {
                @Override
                public void onError(com.tamic.novate.Throwable e) {
                    LogUtils.e("LIJIE", "----onError---" + e.getCode());
                    ProgressDialog.getInstance().initDismissSuccess1();
                }

                @Override
                public void onNext(ResponseBody responseBody) {
                    try {
                        String json = new String(responseBody.bytes());
                        LogUtils.e("LIJIE", "----拉起微信支付---" + json);
                        JSONObject object = new JSONObject(json);
                        int code = object.getInt("code");
                        // The dialog is dismissed for any response that parses, before the code is
                        // checked.
                        ProgressDialog.getInstance().initDismissSuccess1();
                        if (code == 200) {
                            JSONObject data = object.getJSONObject("data");
                            // The shared AppUtils goods fields are set before either payment
                            // branch runs.
                            AppUtils.goods_id = "0";
                            AppUtils.goods_type = "mechanism";
                            switch (typePay) {
                                case WECHAT_TYPE:
                                    // The six signing fields from the response fill a WechatPay,
                                    // which WX_Pay then uses to start the WeChat app payment.
                                    WechatPay wechatPay = new WechatPay();
                                    wechatPay.setAppid(data.getString("appid"));
                                    wechatPay.setPartnerid(data.getString("partnerid"));
                                    wechatPay.setPrepayid(data.getString("prepayid"));
                                    wechatPay.setNoncestr(data.getString("noncestr"));
                                    wechatPay.setTimestamp(data.getString("timestamp"));
                                    wechatPay.setSign(data.getString("sign"));
                                    WX_Pay wxPay = new WX_Pay(MechanismOrderPayActivity.this);
                                    wxPay.pay(wechatPay, "6");
                                    break;
                                case ACCOUNT_TYPE:
                                    // 没有直播间状态时检查是否需要填写表单，否则直接完成购买
                                    if (TextUtils.isEmpty(SharedPreferencesUtil.getLiveIntoStatus(MechanismOrderPayActivity.this))) {
                                        AppUtils.initUniversalFormIsFill(MechanismOrderPayActivity.this, "goods_vip");
                                    } else {
                                        AppUtils.initProductPurchaseSuccessFinish(MechanismOrderPayActivity.this);
                                    }
                                    break;
                            }
                        } else {
                            // On failure the server's message is shown as an error toast.
                            String message = object.getString("message");
                            ToastUtil.showCustomToast(MechanismOrderPayActivity.this, message,
                                    getResources().getColor(R.color.toast_color_error));
                        }
                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

}
