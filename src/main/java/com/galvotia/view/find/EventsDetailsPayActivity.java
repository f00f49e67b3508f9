/*
 * Runs the payment screen for an activity booking. initData reads the intent in one of two modes:
 * type 1 resumes an existing unpaid order, and any other type builds a new booking from the detail
 * screen's extras. The user can then pick a coupon, a points deduction and a pay method (WeChat,
 * balance, POS, partial or another person), and onClick turns that choice into requests. New
 * bookings go through initEventsSubmit, which creates the order and gets an order_sn, and then on
 * to initPayEvents. Resumed orders call initPayEvents directly. The fields mPrice, typePay, batch,
 * order_type, integral and mCId carry the choice between these steps.
 */
package com.galvotia.view.find;

import android.annotation.SuppressLint;
import android.app.ActionBar;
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
import com.galvotia.util.FinishActivityManager;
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
import com.galvotia.view.personal.PartialDetailedActivity;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

// 活动支付界面
public class EventsDetailsPayActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Assigned to the current screen in initListener every time it opens, and never cleared in
     * this class.
     */
    public static EventsDetailsPayActivity instance;
    @BindView(R.id.id_btn_events_payment_edp)
    Button id_btn_events_payment_edp;
    @BindView(R.id.id_ib_back_edp)
    ImageButton id_ib_back_edp;
    @BindView(R.id.id_rl_wxpay_edp)
    FrameLayout wxPay;
    @BindView(R.id.id_rl_balance_edp)
    FrameLayout balancePay;// 我的余额
    @BindView(R.id.id_fl_pos_mechine_edp)
    FrameLayout id_fl_pos_mechine_edp;// pos机支付
    @BindView(R.id.tv_events_name_edp)
    TextView videoName;
    @BindView(R.id.id_riv_cover_edp)
    RoundImageView id_riv_cover_edp;// 封面
    /**
     * The three method icons below show the selected method as check_op_yes_icon. On submit they
     * are passed to AppUtils.initPayType, whose index 1, 2 or 3 maps to WeChat, balance or POS.
     */
    @BindView(R.id.id_iv_wechat_state_edp)
    ImageView id_iv_wechat_state_edp;
    @BindView(R.id.id_iv_balance_state_edp)
    ImageView id_iv_balance_state_edp;
    @BindView(R.id.id_iv_pos_mechine_state_edp)
    ImageView id_iv_pos_mechine_state_edp;
    @BindView(R.id.id_tv_balance_edp)
    TextView id_tv_balance_edp;// 我的余额——显示
    @BindView(R.id.id_ll_order_coupon_edp)
    LinearLayout id_ll_order_coupon_edp;// 订单优惠劵
    @BindView(R.id.id_rrv_use_coupon_edp)
    RecyclerView id_rrv_use_coupon_edp;
    @BindView(R.id.id_id_discount_price_edp)
    TextView id_id_discount_price_edp;// 优惠价格
    @BindView(R.id.id_id_order_price_edp)
    TextView id_id_order_price_edp;// 订单支付价格
    @BindView(R.id.id_tv_events_price_edp)
    TextView id_tv_events_price_edp;// vip价格
    @BindView(R.id.id_tv_normal_price_edp)
    TextView id_tv_normal_price_edp;// 非vip价格
    @BindView(R.id.id_tv_events_cost)
    TextView id_tv_events_cost;
    @BindView(R.id.id_fl_integral_ev)
    FrameLayout id_fl_integral_ev;// 积分
    @BindView(R.id.id_tv_integral_name_ev)
    TextView id_tv_integral_name_ev;// 积分名称
    @BindView(R.id.id_tv_integral_desc_ev)
    TextView id_tv_integral_desc_ev;// 积分描述
    @BindView(R.id.id_ch_selected_integral)
    CheckBox id_ch_selected_integral;// 积分抵扣
    /**
     * Icon for the another-pays option: check_op_no_icon when the amount is above zero,
     * check_op_no_select_icon when it is zero or empty, and check_op_yes_icon once chosen.
     */
    @BindView(R.id.id_iv_partially_state_edp)
    ImageView id_iv_partially_state_edp;// 部分支付
    /**
     * Clicking this link starts a partial payment. Choosing another-pays hides it, and its earlier
     * visibility is kept in flag so isBatch can restore it.
     */
    @BindView(R.id.id_tv_partial_pay)
    TextView id_tv_partial_pay;// 部分支付
    @BindView(R.id.id_fl_partially_repay_edp)
    FrameLayout id_fl_partially_repay_edp;// 他人代付

    /**
     * These strings are sent as pay_type by initPayEvents, and both onClick and the submit
     * callback switch on them.
     */
    private static final String WECHAT_TYPE = "wxpay";// 微信支付
    private static final String ACCOUNT_TYPE = "account";// 账户余额
    private static final String I_PAY_NOW = "ipaynow";// pos机支付
    private static final String ANOTHER_TYPE = "another";// 他人代付
    private static final String BATCH_TYPE = "batch";// 分批付款

    /**
     * Defaults to WeChat. On submit it is overwritten from the icon state, or forced to
     * ACCOUNT_TYPE when nothing has to be paid.
     */
    private String typePay = WECHAT_TYPE;
    /**
     * Holds product_id when resuming an order and activity_id otherwise. It is also used in the
     * coupon query and stored as AppUtils.goods_id after payment.
     */
    private String mActivityId;
    /**
     * Amount payable after any coupon but before points. Points are only applied to the displayed
     * text, never to this field. Many branches parse it with Float.parseFloat, so it must be
     * numeric or empty. A free activity sets it to "0.00".
     */
    private String mPrice;
    private String mTeacherId;
    /**
     * "1" means charged and "0" means free. It is read only on the new-booking path, where equals
     * is called on it, so the is_charge extra must be present there.
     */
    private String mIsCharge;
    private String events_name;
    private String events_phone;
    private String events_remark;
    private String events_wechat_number;
    private String events_num;
    /**
     * Sent as stage, and only when it is non-empty.
     */
    private String mTimeId;
    private String mClass_id;
    /**
     * The part of the price that coupons cannot cover. initCouponPrice parses it as a double, so
     * it must be numeric whenever a coupon is applied.
     */
    private String mCost_price;
    /**
     * When present, the coupon area is hidden and this number replaces the order_sn returned by
     * the server.
     */
    private String mGiveOrderSn;
    /**
     * Price before any coupon. Every coupon change recalculates from it, so coupons never stack.
     * It stays null for resumed orders and free activities.
     */
    private String mOriginalPrice;// 原价

    /**
     * Rebuilt by each call to initBalancePopu.
     */
    private PopupWindow balancePop;
    /**
     * Comes from the intent for resumed orders. Otherwise it is set from the submit response
     * before any payment request.
     */
    private String mOrderSn;// 生成的订单号

    /**
     * The list handed to AppUtils.initOrderCoupon. The click listener indexes it by adapter
     * position, so the two must stay in the same order.
     */
    private final List<OwnCoupon> mDatas = new ArrayList<>();
    /**
     * An empty value means no coupon in initCouponPrice. initEventsSubmit turns empty into "0"
     * before sending.
     */
    private String mCId = "0";// 优惠券ID
    /**
     * Index of the last clicked coupon. It starts at -2, which matches no position, so the first
     * click always takes the different-item branch. It becomes 0 when the first coupon is applied
     * automatically.
     */
    private int mPos = -2;
    /**
     * Price string of the applied coupon, or "0.00" after a deselect. It feeds the total-discount
     * text.
     */
    private String coupon_price = "0";// 优惠券价格
    private String user_integral;// 用户积分
    private String user_deduction;// 用户积分抵扣金额
    /**
     * Points actually sent with the order: user_integral while the points box is checked,
     * otherwise "0".
     */
    private String integral = "0";// 最终使用的抵扣积分
    /**
     * Coupon amount as a double, refreshed before each discount calculation. The local of the same
     * name in initCouponPrice hides it.
     */
    private double couponPrice;
    /**
     * Decides whether initIntegralSetting checks the points box. It starts true, so points are
     * applied by default. Unchecking sets it false, so a later recalculation after a coupon change
     * keeps points off.
     */
    private boolean isOneEnter = true;
    /**
     * batch and order_type are reset to "0" by every pay-method click. order_type becomes "1" only
     * through the another-pays option.
     */
    private String batch = "0"; // 是否部分支付 是 1 否0
    private String order_type = "0"; // 是正常还是他人代付 正常 0 他人代付 1
    /**
     * 1 means an existing order is being resumed, and any other value means a new booking.
     */
    private int type;
    /**
     * Either "VISIBLE" or "Gone". It stays null until another-pays is first chosen, and until then
     * isBatch changes nothing.
     */
    private String flag;// 是否部分支付标识

    @Override
    public int getLayoutId() {
        return R.layout.activity_events_details_pay;
    }

    @Override
    public void initView() {
        // Wires clicks and the static setup first, then fills the screen from the intent.
        initListener();
        initData();
    }

    @SuppressLint("SetTextI18n")
    private void initListener() {
        instance = this;
        id_btn_events_payment_edp.setOnClickListener(this);
        id_ib_back_edp.setOnClickListener(this);
        wxPay.setOnClickListener(this);
        balancePay.setOnClickListener(this);
        id_fl_pos_mechine_edp.setOnClickListener(this);
        id_fl_integral_ev.setOnClickListener(this);
        id_tv_partial_pay.setOnClickListener(this);
        id_fl_partially_repay_edp.setOnClickListener(this);

        //中划线
        id_tv_normal_price_edp.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // 判断 pos 机支付是否展示
        if (SharedPreferencesUtil.getHasPos(this).equals("1"))
            id_fl_pos_mechine_edp.setVisibility(View.VISIBLE);
        else
            id_fl_pos_mechine_edp.setVisibility(View.GONE);

        // 账户余额
        if (TextUtils.isEmpty(SharedPreferencesUtil.getWallet(this)))
            AppUtils.initUserWallet(this, id_tv_balance_edp);
        else
            id_tv_balance_edp.setText("剩余: ￥" + SharedPreferencesUtil.getWallet(this));
    }

    @SuppressLint("SetTextI18n")
    private void initData() {
        Intent intent = getIntent();
        // Defaults to 0, so a missing extra is treated as a new booking.
        type = intent.getIntExtra("type", 0);
        if (type == 1) { // 说明从待支付跳转而来
            mActivityId = intent.getStringExtra("product_id");
            mOrderSn = intent.getStringExtra("order_sn");// 订单号
            mPrice = intent.getStringExtra("price");// 价格
            // Stored so that initPayEvents can later send it as config_id.
            String wxConfigId = intent.getStringExtra("wx_config_id");// 授权id
            id_tv_events_price_edp.setText(mPrice);
            // Sets the another-pays icon from the amount. For example, "0.00" parses to 0 and
            // shows the not-selectable icon. This same rule is reapplied wherever the amount
            // changes.
            if (!TextUtils.isEmpty(mPrice) && Float.parseFloat(mPrice) > 0)
                id_iv_partially_state_edp.setImageResource(R.mipmap.check_op_no_icon);
            else
                id_iv_partially_state_edp.setImageResource(R.mipmap.check_op_no_select_icon);
            id_id_order_price_edp.setText("￥" + mPrice);
            SharedPreferencesUtil.setMechanismWeChatId(this, wxConfigId);

            // 判断该产品是否可以分批支付
            AppUtils.getIsProductBatch(this, "activity", mActivityId, mPrice, id_tv_partial_pay, id_btn_events_payment_edp);
        } else {// 说明从详情界面跳转而来
            events_name = intent.getStringExtra("name");
            events_phone = intent.getStringExtra("mobile");
            events_remark = intent.getStringExtra("remark");
            events_wechat_number = intent.getStringExtra("weixin");
            events_num = intent.getStringExtra("num");
            mTimeId = intent.getStringExtra("time_id");
            mActivityId = intent.getStringExtra("activity_id");
            String vipPrice = intent.getStringExtra("vip_price");
            String normalPrice = intent.getStringExtra("normal_price");
            mTeacherId = intent.getStringExtra("teacher_id");
            mIsCharge = intent.getStringExtra("is_charge");// 是否收费 收费 1 否则为免费
            int vipType = intent.getIntExtra("vip_type", 0);//vip ；1：是 0：否
            mClass_id = intent.getStringExtra("class_id");
            mCost_price = intent.getStringExtra("cost_price");
            String cost_name = intent.getStringExtra("cost_name");
            mGiveOrderSn = intent.getStringExtra("give_order_sn");
            // Names the cost portion that coupons cannot cover, with a generic label when no name
            // is given.
            if (TextUtils.isEmpty(cost_name)) {
                id_tv_events_cost.setText("成本费不可用优惠劵喔");
            } else {
                id_tv_events_cost.setText(cost_name + "不可用优惠劵喔");
            }

            // A free activity shows the free label and sets mPrice to "0.00" but leaves
            // mOriginalPrice unset.
            if (mIsCharge.equals("0")) {
                id_id_order_price_edp.setText("免费参加");
                mPrice = "0.00";
            }

            if (mIsCharge.equals("1")) {
                // vip_type 0 shows only the normal price. vip_type 1 shows the VIP price with the
                // normal price struck through. Either way the shown price becomes both
                // mOriginalPrice and mPrice.
                if (vipType == 0) {
                    id_tv_normal_price_edp.setVisibility(View.GONE);
                    id_tv_events_price_edp.setText(normalPrice);
                    mOriginalPrice = normalPrice;
                    mPrice = normalPrice;
                    id_id_order_price_edp.setText("￥" + mPrice);
                }
                if (vipType == 1) {
                    id_tv_events_price_edp.setText(vipPrice);
                    id_tv_normal_price_edp.setText(normalPrice);
                    id_tv_normal_price_edp.setVisibility(View.VISIBLE);
                    mOriginalPrice = vipPrice;
                    mPrice = vipPrice;
                    id_id_order_price_edp.setText("￥" + mPrice);
                }
            }

            if (!TextUtils.isEmpty(mPrice) && Float.parseFloat(mPrice) > 0)
                id_iv_partially_state_edp.setImageResource(R.mipmap.check_op_no_icon);
            else
                id_iv_partially_state_edp.setImageResource(R.mipmap.check_op_no_select_icon);

            // 判断是否为他人代付还是本人付款 他人代付没有优惠劵
            if (TextUtils.isEmpty(mGiveOrderSn)) {
                // Coupons are loaded only for a positive price. For example, a free activity at
                // "0.00" skips them.
                if (Float.parseFloat(mPrice) > 0)
                    initPayUseCoupon();

                // 判断该产品是否可以分批支付
                AppUtils.getIsProductBatch(this, "activity", mActivityId, normalPrice, id_tv_partial_pay, id_btn_events_payment_edp);
                AppUtils.getIsPaymentAnother(this, "activity", id_fl_partially_repay_edp);// 判断该产品是否可以他人代付

            } else
                id_ll_order_coupon_edp.setVisibility(View.GONE);
        }

        String cover = intent.getStringExtra("cover");// 封面
        String title = intent.getStringExtra("title");// 标题
        // Loads the cover without disk caching and resized to 160 by 90 pixels.
        Glide.with(this).load(cover).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).override(160, 90)).into(id_riv_cover_edp);
        videoName.setText(title);
    }

    // 初始化购买产品时可用的优惠劵
    private void initPayUseCoupon() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        id_rrv_use_coupon_edp.setLayoutManager(layoutManager);
        AppUtils appUtils = new AppUtils();
        // The coupon request path is the activity id followed by an activity_class_id query built
        // from mClass_id.
        OrderCouponAdapter adapter = appUtils.initOrderCoupon(this, "3", mActivityId + "?activity_class_id=" + mClass_id, mDatas, id_rrv_use_coupon_edp, id_ll_order_coupon_edp);
        // Clicking the same item again only flips that item. Clicking a different item also calls
        // selectCouponId, which gives every other coupon the opposite flag. A deselect clears mCId
        // and leaves price at "0.00", so the recalculation drops the coupon.
        adapter.setOnItemClickListener((view, position) -> {
            boolean status = mDatas.get(position).isChecked();
            String price = "0.00";
            if (mPos == position) {
                if (status) {
                    mDatas.get(position).setChecked(false);// 改变状态
                    mCId = "";
                } else {
                    mDatas.get(position).setChecked(true);// 改变状态
                    mCId = mDatas.get(position).getId();
                    price = mDatas.get(position).getPrice();
                }
            } else {
                if (status) {
                    mDatas.get(position).setChecked(false);// 改变状态
                    selectCouponId(mDatas.get(position), false);
                    mCId = "";
                } else {
                    mDatas.get(position).setChecked(true);// 改变状态
                    selectCouponId(mDatas.get(position), true);
                    mCId = mDatas.get(position).getId();
                    price = mDatas.get(position).getPrice();
                }
            }
            // Remembers the clicked item, redraws the list, then recalculates the payable amount.
            mPos = position;
            adapter.notifyDataSetChanged();
            initCouponPrice(price);
        });

        // When this callback runs with coupons present, the first one is applied by default. With
        // no coupons, the points check runs against the undiscounted mPrice.
        appUtils.setOnListener(() -> {
            if (mDatas.size() > 0) {
                mCId = mDatas.get(0).getId();// 优惠券ID
                mPos = 0;
                initCouponPrice(mDatas.get(0).getPrice());
            }else
                AppUtils.initIntegralDeduction(this, mPrice);
        });
    }

    // 设置优惠劵价格
    @SuppressLint("SetTextI18n")
    private void initCouponPrice(String price) {
        // Always restarts from the pre-coupon price, so switching coupons replaces the discount
        // instead of adding to it.
        mPrice = mOriginalPrice;
        coupon_price = price;

        // 扣减优惠券
        if (TextUtils.isEmpty(mCId)) {
            mPrice = mOriginalPrice;
            id_id_discount_price_edp.setVisibility(View.GONE);
            id_tv_events_cost.setVisibility(View.GONE);
        } else {
            mPrice = mOriginalPrice;
            id_id_discount_price_edp.setVisibility(View.VISIBLE);
            id_id_discount_price_edp.setText("已优惠￥" + price);

            // Coupons can discount only the part above the cost price. For example, price 100,
            // cost 30 and coupon 20 give a balance of 70, so the result is 70 - 20 + 30 = "80.00".
            // A coupon of 90 exceeds 70, so the price becomes the cost, "30.00", and the cost hint
            // shows.
            double costPrice = Double.parseDouble(mCost_price);
            double originPrice = TextUtils.isEmpty(mPrice) ? 0 : Double.parseDouble(mPrice);
            double couponPrice = Double.parseDouble(price);
            double balance = originPrice - costPrice;
            if (couponPrice <= balance) {
                // 如果优惠劵金额不大于减去成本价格的原价 则最终价格为 原价减去优惠劵金额
                BigDecimal result = new BigDecimal(balance - couponPrice + costPrice);// 保留两位小数
                // %.2f rounds to two decimals, so later parses and displays see a fixed format.
                mPrice = String.format("%.2f", result.doubleValue());
                id_tv_events_cost.setVisibility(View.GONE);
            } else{
                BigDecimal result = new BigDecimal(costPrice);// 保留两位小数
                mPrice = String.format("%.2f", result.doubleValue());
                if (costPrice > 0){
                    id_tv_events_cost.setVisibility(View.VISIBLE);
                }
            }
        }

        // mPrice is empty only when mOriginalPrice was never set, and then the free label is
        // shown.
        if (TextUtils.isEmpty(mPrice)) {
            id_id_order_price_edp.setText("免费参加");
        } else {
            id_id_order_price_edp.setText("￥" + mPrice);
        }

        // 判断是否展示积分抵扣
        AppUtils.initIntegralDeduction(this, mPrice);

        if (!TextUtils.isEmpty(mPrice) && Float.parseFloat(mPrice) > 0)
            id_iv_partially_state_edp.setImageResource(R.mipmap.check_op_no_icon);
        else
            id_iv_partially_state_edp.setImageResource(R.mipmap.check_op_no_select_icon);
    }

    // 初始化积分设置
    @SuppressLint("SetTextI18n")
    public void initIntegralSetting(IntegralDeduction deduction) {
        // status "1" shows the points row, and use_status "1" means the points can be used on this
        // order. An empty status leaves the screen unchanged.
        String status = deduction.getStatus();
        String use_status = deduction.getUse_status();
        user_deduction = deduction.getDeduction();
        String points_balance = deduction.getPoints_balance();
        String reason = deduction.getReason();
        String integral_name = deduction.getIntegral_name();
        String integral_unit = deduction.getIntegral_unit();

        if (!TextUtils.isEmpty(status)) {
            if (status.equals("1")) {
                // Showing points also makes the coupon area visible, because both rows sit in it.
                id_ll_order_coupon_edp.setVisibility(View.VISIBLE);
                id_fl_integral_ev.setVisibility(View.VISIBLE);
                if (use_status.equals("1")) {
                    user_integral = deduction.getIntegral();// 用户积分
                    id_ch_selected_integral.setVisibility(View.VISIBLE);
                    id_tv_integral_desc_ev.setVisibility(View.GONE);
                    // The row reads as points, unit and name followed by the money they deduct.
                    id_tv_integral_name_ev.setText(user_integral + integral_unit + integral_name + "-￥" + user_deduction);

                    // 设置最终金额
                    String user_deduct;
                    String finalDeduct;
                    // The first time, and after the box is re-checked, points are applied. After
                    // an uncheck they stay off.
                    if (isOneEnter) {
                        integral = user_integral;
                        user_deduct = user_deduction;
                        finalDeduct = user_deduction;
                        id_ch_selected_integral.setChecked(true);
                    } else {
                        integral = "0";
                        id_ch_selected_integral.setChecked(false);
                        user_deduct = "0";
                        finalDeduct = "0";
                    }

                    // 设置最终付款金额
                    String payPrice = AppUtils.initPayJianPrice(mPrice, finalDeduct);
                    id_id_order_price_edp.setText("￥" + payPrice);
                    if (!TextUtils.isEmpty(payPrice) && Float.parseFloat(payPrice) > 0)
                        id_iv_partially_state_edp.setImageResource(R.mipmap.check_op_no_icon);
                    else
                        id_iv_partially_state_edp.setImageResource(R.mipmap.check_op_no_select_icon);

                    // 优惠金额
                    double uDeduction = Double.parseDouble(user_deduct);// 积分抵扣的金额
                    if (TextUtils.isEmpty(coupon_price)) {// 优惠劵
                        couponPrice = Double.parseDouble("0");
                    } else
                        couponPrice = Double.parseDouble(coupon_price);

                    // Total discount is points plus coupon. For example, 5 + 20 is shown as
                    // "已优惠￥25.0", because the doubles are concatenated without formatting.
                    double tureDeduction = uDeduction + couponPrice;// 总的优惠金额
                    if (tureDeduction == 0) {
                        id_id_discount_price_edp.setVisibility(View.GONE);
                    } else {
                        id_id_discount_price_edp.setVisibility(View.VISIBLE);
                        id_id_discount_price_edp.setText("已优惠￥" + (uDeduction + couponPrice));
                    }
                } else {
                    // When points exist but cannot be used, the balance and the server's reason
                    // are shown and no points are sent.
                    id_ch_selected_integral.setVisibility(View.GONE);
                    id_tv_integral_desc_ev.setVisibility(View.VISIBLE);
                    id_tv_integral_name_ev.setText("现有" + points_balance + integral_unit + integral_name);
                    id_tv_integral_desc_ev.setText(reason);

                    integral = "0";
                    id_ch_selected_integral.setChecked(false);
                }
            } else {
                // When the feature is off, the row is hidden and no points are sent.
                id_fl_integral_ev.setVisibility(View.GONE);
                integral = "0";
                id_ch_selected_integral.setChecked(false);
            }
        }
    }

    /**
     * 选择优惠券
     */
    public void selectCouponId(OwnCoupon coupon, boolean status) {

        // Matches by coupon id, giving the matched coupon status and every other coupon the
        // opposite flag.
        for (int i = 0; i < mDatas.size(); i++) {
            if (mDatas.get(i).getId().equals(coupon.getId())) {
                mDatas.get(i).setChecked(status);// 改变状态
            } else {
                mDatas.get(i).setChecked(!status);// 改变状态
            }
            mDatas.set(i, mDatas.get(i));
        }
    }

    /**
     * Builds a new full-screen confirm popup for balance payment on each call. The caller must
     * show it.
     */
    private void initBalancePopu() {
        View contentView = getLayoutInflater().inflate(R.layout.popupwindow_ucentor_banks_isnot, null);
        TextView tv_submit = (TextView) contentView.findViewById(R.id.tv_pop_submit);
        TextView tv_cancel = (TextView) contentView.findViewById(R.id.tv_pop_cancel);
        TextView et_arbitrarily_price = (TextView) contentView.findViewById(R.id.et_arbitrarily_price);
        et_arbitrarily_price.setText("您确定要支付吗?");
        tv_submit.setText("确定");

        //提交
        tv_submit.setOnClickListener(v -> {

            // Pays only when an order number and amount exist. Otherwise it just closes.
            // initPayEvents then uses typePay, which is ACCOUNT_TYPE on every path that opens this
            // popup.
            if (balancePop != null && balancePop.isShowing()) {
                if (!TextUtils.isEmpty(mOrderSn) && !TextUtils.isEmpty(mPrice)) {
                    ProgressDialog.getInstance().show(this, "加载中");
                    initPayEvents(mOrderSn);
                }
                balancePop.dismiss();// 关闭
            }

        });

        //取消
        tv_cancel.setOnClickListener(v -> {

            if (balancePop != null && balancePop.isShowing()) {
                balancePop.dismiss();// 关闭
            }

        });

        // PopupWindow实例化
        balancePop = new PopupWindow(contentView,
                ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT, true);
        // 动画效果
        balancePop.setAnimationStyle(R.style.ActionSheetDialogStyle);
        //实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0x32000000);
        // The translucent background dims the screen behind the dialog.
        balancePop.setBackgroundDrawable(dw);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_btn_events_payment_edp: // 提交
                // Submit requires login and sends the user to quick login otherwise.
                if (VerificationUtils.isNotLoggedIn(this)) {
                    startActivity(new Intent(this, QuickLoginActivity.class));
                    return;
                }
                // A positive amount takes the method from the icons. An index outside 1 to 3
                // leaves typePay as it was, which keeps ANOTHER_TYPE. A zero or empty amount is
                // forced through the balance path with plain, non-partial flags.
                if (!TextUtils.isEmpty(mPrice) && !(Float.parseFloat(mPrice) <= 0)) {// 大于0就需要支付
                    int payTypeIndex = AppUtils.initPayType(this, id_iv_wechat_state_edp, id_iv_balance_state_edp, id_iv_pos_mechine_state_edp);
                    switch (payTypeIndex) {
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
                } else {// 否则不需要支付
                    typePay = ACCOUNT_TYPE;
                    batch = "0";
                    order_type = "0";
                }

                // Resumed orders already have an order number: WeChat and POS request payment
                // directly, and balance asks for confirmation first. Any other typePay does
                // nothing.
                if (type == 1) {
                    switch (typePay) {
                        case WECHAT_TYPE:// 微信
                            initPayEvents(mOrderSn);
                            break;
                        case ACCOUNT_TYPE:// 账户余额
                            initBalancePopu();
                            balancePop.showAtLocation(this.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                            break;
                        case I_PAY_NOW:// pos机
                            initPayEvents(mOrderSn);
                            break;
                    }
                } else { // 直接提交活动订单，生成order_sn再拉起微信
                    // New bookings first create the order, and the response handler continues to
                    // payment.
                    initEventsSubmit(events_name, events_phone, events_remark, events_wechat_number, events_num, batch, order_type);
                }

                break;
            case R.id.id_ib_back_edp:
                onBackPressed();
                break;
            case R.id.id_rl_wxpay_edp: // 微信支付
                // Selecting WeChat restores the partial link and button text that another-pays may
                // have changed, and resets to a plain order.
                id_iv_wechat_state_edp.setImageResource(R.mipmap.check_op_yes_icon);
                id_iv_balance_state_edp.setImageResource(R.mipmap.check_op_no_icon);
                id_iv_pos_mechine_state_edp.setImageResource(R.mipmap.check_op_no_icon);
                if (!(TextUtils.isEmpty(mPrice)) && !(Float.parseFloat(mPrice) <= 0))
                    id_iv_partially_state_edp.setImageResource(R.mipmap.check_op_no_icon);
                else
                    id_iv_partially_state_edp.setImageResource(R.mipmap.check_op_no_select_icon);

                typePay = WECHAT_TYPE;
                isBatch();// 判断是否是分批付款
                batch = "0";
                order_type = "0";
                break;
            case R.id.id_rl_balance_edp:// 账户余额
                id_iv_wechat_state_edp.setImageResource(R.mipmap.check_op_no_icon);
                id_iv_balance_state_edp.setImageResource(R.mipmap.check_op_yes_icon);
                id_iv_pos_mechine_state_edp.setImageResource(R.mipmap.check_op_no_icon);
                if (!(TextUtils.isEmpty(mPrice)) && !(Float.parseFloat(mPrice) <= 0))
                    id_iv_partially_state_edp.setImageResource(R.mipmap.check_op_no_icon);
                else
                    id_iv_partially_state_edp.setImageResource(R.mipmap.check_op_no_select_icon);

                typePay = ACCOUNT_TYPE;
                isBatch();// 判断是否是分批付款
                batch = "0";
                order_type = "0";
                break;
            case R.id.id_fl_pos_mechine_edp:// pos机支付
                // POS also requires login. A resumed order opens the POS dialog at once, while a
                // new booking is submitted immediately and the response opens the dialog because
                // typePay is I_PAY_NOW by then.
                if (VerificationUtils.isNotLoggedIn(this)) {
                    startActivity(new Intent(this, QuickLoginActivity.class));
                    return;
                }
                isBatch();// 判断是否是分批付款
                id_iv_wechat_state_edp.setImageResource(R.mipmap.check_op_no_icon);
                id_iv_balance_state_edp.setImageResource(R.mipmap.check_op_no_icon);
                id_iv_pos_mechine_state_edp.setImageResource(R.mipmap.check_op_yes_icon);
                if (!(TextUtils.isEmpty(mPrice)) && !(Float.parseFloat(mPrice) <= 0))
                    id_iv_partially_state_edp.setImageResource(R.mipmap.check_op_no_icon);
                else
                    id_iv_partially_state_edp.setImageResource(R.mipmap.check_op_no_select_icon);

                typePay = I_PAY_NOW;
                batch = "0";
                order_type = "0";
                if (type == 1) {
                    PosMachinePayDialog dialog = new PosMachinePayDialog(this, this, 3, mOrderSn);
                    dialog.builder().show();
                } else
                    initEventsSubmit(events_name, events_phone, events_remark, events_wechat_number, events_num, "0", "0");
                break;
            case R.id.id_tv_partial_pay:// 部分支付
                // Uses the displayed total, which already includes points. substring(1) drops the
                // leading "￥", so "￥80.00" gives 80 and batch "1", while "￥0.00" gives "0". The
                // text must be that one-character prefix followed by a number.
                String orderPrice = id_id_order_price_edp.getText().toString();// 本次支付的金额
                String partPri = "0";
                if (!TextUtils.isEmpty(orderPrice)) {
                    if (Float.parseFloat(orderPrice.substring(1, orderPrice.length())) != 0) {
                        partPri = "1";
                    } else {
                        partPri = "0";
                    }
                }
                // A resumed order goes straight to the partial-payment detail. A new booking is
                // created first with the computed batch flag.
                if (type == 1) {  // 说明从待支付跳转而来 付款后
                    Intent intent = new Intent(this, PartialDetailedActivity.class);
                    intent.putExtra("product_type", "activity");
                    intent.putExtra("order_sn", mOrderSn);
                    startActivity(intent);
                } else { // 先生成订单号
                    initEventsSubmit(events_name, events_phone, events_remark, events_wechat_number, events_num, partPri, "0");// type = 0 正常
                }
                break;
            case R.id.id_fl_integral_ev:// 积分
                // The points row toggles only when points are usable, which is shown by a visible
                // checkbox.
                if (id_ch_selected_integral.getVisibility() != View.VISIBLE) {
                    break;
                }
                double price = Double.parseDouble(mPrice);// 商品原本价格
                double uDeduction = Double.parseDouble(user_deduction);// 积分抵扣的金额
                if (TextUtils.isEmpty(coupon_price)) {// 优惠劵
                    couponPrice = Double.parseDouble("0");
                } else
                    couponPrice = Double.parseDouble(coupon_price);
                // Unchecking sends no points and shows mPrice with only the coupon counted as
                // discount. Checking sends user_integral and shows mPrice minus the deduction; for
                // example, 80.00 - 5 gives "75.00".
                if (id_ch_selected_integral.isChecked()) {
                    integral = "0";
                    id_ch_selected_integral.setChecked(false);
                    isOneEnter = false;
                    if (!TextUtils.isEmpty(mPrice) && !(Float.parseFloat(mPrice) <= 0))
                        id_iv_partially_state_edp.setImageResource(R.mipmap.check_op_no_icon);
                    else
                        id_iv_partially_state_edp.setImageResource(R.mipmap.check_op_no_select_icon);

                    id_id_order_price_edp.setText("￥" + mPrice);
                    if (couponPrice == 0) {
                        id_id_discount_price_edp.setVisibility(View.GONE);
                    } else {
                        id_id_discount_price_edp.setVisibility(View.VISIBLE);
                        id_id_discount_price_edp.setText("已优惠￥" + couponPrice);
                    }
                } else {
                    integral = user_integral;
                    id_ch_selected_integral.setChecked(true);
                    isOneEnter = true;

                    BigDecimal result = new BigDecimal(price - uDeduction);// 保留两位小数
                    String finalPrice = String.format("%.2f", result.doubleValue());
                    if (!TextUtils.isEmpty(finalPrice) && !(Float.parseFloat(finalPrice) <= 0))
                        id_iv_partially_state_edp.setImageResource(R.mipmap.check_op_no_icon);
                    else
                        id_iv_partially_state_edp.setImageResource(R.mipmap.check_op_no_select_icon);

                    id_id_order_price_edp.setText("￥" + finalPrice);

                    double tureDeduction = uDeduction + couponPrice;// 总的优惠金额
                    if (tureDeduction == 0) {
                        id_id_discount_price_edp.setVisibility(View.GONE);
                    } else {
                        id_id_discount_price_edp.setVisibility(View.VISIBLE);
                        id_id_discount_price_edp.setText("已优惠￥" + (uDeduction + couponPrice));
                    }
                }
                break;
            case R.id.id_fl_partially_repay_edp:// 他人代付
                // 非零判断
                if (!(TextUtils.isEmpty(mPrice)) && !(Float.parseFloat(mPrice) <= 0)) {
                    id_iv_wechat_state_edp.setImageResource(R.mipmap.check_op_no_icon);
                    id_iv_balance_state_edp.setImageResource(R.mipmap.check_op_no_icon);
                    id_iv_pos_mechine_state_edp.setImageResource(R.mipmap.check_op_no_icon);
                    id_iv_partially_state_edp.setImageResource(R.mipmap.check_op_yes_icon);

                    // The partial link is hidden while another-pays is chosen, and flag records
                    // whether it had been visible so isBatch can undo this.
                    id_btn_events_payment_edp.setText("发送给好友");
                    if (id_tv_partial_pay.getVisibility() == View.VISIBLE) { // 隐藏掉部分支付
                        flag = "VISIBLE";
                        id_tv_partial_pay.setVisibility(View.GONE);
                    } else {
                        flag = "Gone";
                    }

                    // order_type "1" makes the submit response send the order to the another-pays
                    // flow instead of paying.
                    typePay = ANOTHER_TYPE;
                    batch = "0";
                    order_type = "1";
                } else
                    return;
                break;
        }
    }

    /**
     * Undoes the another-pays changes to the partial link and button. It does nothing before flag
     * has been set.
     */
    private void isBatch() {
        if (!TextUtils.isEmpty(flag)) {
            if (flag.equals("VISIBLE")) {
                id_tv_partial_pay.setVisibility(View.VISIBLE);
                id_btn_events_payment_edp.setText("一次付清");
            } else {
                id_tv_partial_pay.setVisibility(View.GONE);
                id_btn_events_payment_edp.setText("立即支付");
            }
        }
    }

    // 先传订单生成order_sn
    public void initEventsSubmit(String name, String mobile, String remark, String weixin, String buy_num, String batch, String order_type) {
        // Makes sure coupon_id is always sent, with "0" meaning none.
        if (TextUtils.isEmpty(mCId))
            mCId = "0";
        Map<String, Object> map = new HashMap<>();
        // stage and class_id are included only when they have values.
        if (!TextUtils.isEmpty(mTimeId))
            map.put("stage", mTimeId);
        map.put("name", name);
        map.put("activity_id", mActivityId);
        map.put("mobile", mobile);
        map.put("teacher_id", mTeacherId);
        map.put("remark", remark);
        map.put("buy_num", buy_num);
        if (!TextUtils.isEmpty(mClass_id))
            map.put("class_id", mClass_id);
        map.put("weixin", weixin);
        map.put("coupon_id", mCId);
        // group_id and shop_id both come from the same stored id.
        map.put("group_id", SharedPreferencesUtil.getMechanismId(this));// 分校ID
        map.put("live_id", SharedPreferencesUtil.getLiveId(this));// 直播间ID
        map.put("source", "Android");
        map.put("integral", integral);// 抵扣积分
        map.put("batch", batch);  // 是否部分支付 是 1 否0
        map.put("shop_id", SharedPreferencesUtil.getMechanismId(this));// 商户ID
        map.put("order_type", order_type);// 是正常还是他人代付 正常 0 他人代付 1
        // Nothing is sent, and no progress dialog appears, when no token is stored.
        if (!TextUtils.isEmpty(SharedPreferencesUtil.getToken(this, true))) {
            Novate novate = new Novate.Builder(this)
                    .addParameters(map)
                    .baseUrl(RequestPath.SERVER_PATH_I)
                    .addHeader(AppUtils.getHeader(this))
                    .addCookie(false)
                    .addCache(false)
                    .build();
            // Shown here and dismissed by the error handler or by each response branch. The WeChat
            // and free branches leave it to initPayEvents, whose callback dismisses it.
            ProgressDialog.getInstance().show(this, "加载中");
            novate.post("/api/api/teacher/activity/payment", map, new BaseSubscriber<ResponseBody>(this) {
                @Override
                public void onError(com.tamic.novate.Throwable e) {
                    LogUtils.e("--  活动提交订单---onError" + e);
                    ProgressDialog.getInstance().initDismissSuccess1();
                }

                @Override
                public void onNext(ResponseBody responseBody) {
                    try {
                        String result = new String(responseBody.bytes());
                        LogUtils.e("--  活动提交订单---onNext" + result);
                        JSONObject jsonObject = new JSONObject(result);
                        int code = jsonObject.getInt("code");
                        if (code == 200) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            // batch here is the parameter, not the field. "0" means pay the whole
                            // order now.
                            if (batch.equals("0")) { // 直接付款
                                if (!TextUtils.isEmpty(mGiveOrderSn)) { // 为他人代付 使用传入的订单号
                                    mOrderSn = mGiveOrderSn;
                                } else {
                                    mOrderSn = data.getString("order_sn");
                                }

                                if (order_type.equals("1")) { // 他人代付
                                    initAnotherPayment();
                                } else {
                                    TeacherEvents events = new TeacherEvents();
                                    // Stores the returned config id for initPayEvents to send as
                                    // config_id.
                                    SharedPreferencesUtil.setMechanismWeChatId(EventsDetailsPayActivity.this, data.getInt("wx_config_id") + "");
                                    events.setStudent_name(data.getString("name"));
                                    events.setStudent_phone(data.getString("mobile"));
                                    // initPayEvents builds its request right away with the current
                                    // typePay. The assignment after it only affects how that
                                    // request's response is handled, because the response handler
                                    // reads typePay later.
                                    if (mIsCharge.equals("0")) { // 免费 直接提交
                                        initPayEvents(mOrderSn);
                                        typePay = ACCOUNT_TYPE;
                                    } else {
                                        switch (typePay) {
                                            case WECHAT_TYPE:// 微信
                                                initPayEvents(mOrderSn);
                                                break;
                                            case ACCOUNT_TYPE:// 账户余额
                                                ProgressDialog.getInstance().initDismissSuccess1();
                                                // Re-registers the balance click, then pays from
                                                // balance only if AppUtils.accountIsPay accepts the
                                                // amount. If it refuses, nothing else is shown.
                                                balancePay.setOnClickListener(EventsDetailsPayActivity.this);
                                                if (!AppUtils.accountIsPay(EventsDetailsPayActivity.this, mPrice)) {
                                                    return;
                                                }
                                                initBalancePopu();
                                                balancePop.showAtLocation(EventsDetailsPayActivity.this.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                                                break;
                                            case I_PAY_NOW:// pos机
                                                ProgressDialog.getInstance().initDismissSuccess1();
                                                PosMachinePayDialog dialog = new PosMachinePayDialog(EventsDetailsPayActivity.this, EventsDetailsPayActivity.this, 3, mOrderSn);
                                                dialog.builder().show();
                                                break;
                                        }
                                    }
                                }
                            } else {// 部分支付
                                // A partial payment opens the detail screen for the newly created
                                // order.
                                ProgressDialog.getInstance().initDismissSuccess1();
                                String order_sn = data.getString("order_sn");
                                Intent intent = new Intent(EventsDetailsPayActivity.this, PartialDetailedActivity.class);
                                intent.putExtra("product_type", "activity");
                                intent.putExtra("order_sn", order_sn);
                                startActivity(intent);
                            }

                        } else {
                            // Any non-200 code shows the server's message.
                            ProgressDialog.getInstance().initDismissSuccess1();
                            String message = jsonObject.getString("message");
                            ToastUtil.showCustomToast(EventsDetailsPayActivity.this, message, getResources().getColor(R.color.toast_color_correct));
                        }

                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    // 发送给他人代付
    private void initAnotherPayment() {
        // Asks the server to turn mOrderSn into an another-pays order. On success with non-empty
        // data, the returned order number is opened in PartiallyRepayActivity.
        Map<String, Object> map = new HashMap<>();
        map.put("order_sn", mOrderSn);

        // 调取接口
        if (!TextUtils.isEmpty(SharedPreferencesUtil.getToken(this, true))) {
            Novate novate = new Novate.Builder(this)
                    .addParameters(map)
                    .baseUrl(RequestPath.SERVER_PATH_I)
                    .addHeader(AppUtils.getHeader(this))
                    .addCache(false)
                    .addLog(false)
                    .build();
            novate.post("/api/api/payment/another/payment", map, new BaseSubscriber<ResponseBody>(this) {
                @Override
                public void onError(com.tamic.novate.Throwable e) {
                    LogUtils.e("TAG_EDP", "----onError---" + e.getCode());
                }

                @Override
                public void onNext(ResponseBody responseBody) {
                    try {
                        String result = new String(responseBody.bytes());
                        LogUtils.e("TAG_EDP", "----他人代付下单---" + result);
                        JSONObject jsonObject = new JSONObject(result);
                        int code = jsonObject.getInt("code");
                        if (code == 200) {
                            JSONObject data = jsonObject.optJSONObject("data");
                            // A missing or empty data object is ignored without any message.
                            if (data != null && data.length() > 0) {
                                String order_sn = data.getString("order_sn");

                                Intent intent = new Intent(EventsDetailsPayActivity.this, PartiallyRepayActivity.class);
                                intent.putExtra("order_sn", order_sn);
                                startActivity(intent);
                            }
                        } else {
                            String message = jsonObject.getString("message");
                            ToastUtil.showCustomToast(EventsDetailsPayActivity.this, message, getResources().getColor(R.color.toast_color_error));
                        }

                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }


    // 提交订单
    private void initPayEvents(String order_sn) {
        // Requests payment for the given order with the stored config id and the current typePay.
        // It returns without a request when no token is stored.
        Map<String, Object> map = new HashMap<>();
        map.put("order_sn", order_sn);// 订单号
        map.put("type", "activity");
        map.put("config_id", SharedPreferencesUtil.getMechanismWeChatId(this));
        map.put("trade_type", "APP");
        map.put("source", "Android");
        map.put("pay_type", typePay);
        // 调取接口
        if (!TextUtils.isEmpty(SharedPreferencesUtil.getToken(this, true))) {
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
                    LogUtils.e("TAG_EDP", "----onError---" + e.getCode());
                    ProgressDialog.getInstance().initDismissSuccess1();
                }

                @Override
                public void onNext(ResponseBody responseBody) {
                    try {
                        String result = new String(responseBody.bytes());
                        LogUtils.e("TAG_EDP", "----拉起微信支付---" + result);
                        JSONObject jsonObject = new JSONObject(result);
                        int code = jsonObject.getInt("code");
                        // The progress dialog closes as soon as any response arrives, before the
                        // code is checked.
                        ProgressDialog.getInstance().initDismissSuccess1();
                        if (code == 200) {
                            JSONObject data = jsonObject.getJSONObject("data");

                            // 用于判断支付完返回哪个页面
                            AppUtils.goods_id = mActivityId;
                            AppUtils.goods_type = "activity";

                            switch (typePay) {
                                case WECHAT_TYPE: // 微信支付
                                    // Builds the WeChat request from the six fields in the
                                    // server's response and hands it to WX_Pay.
                                    WechatPay wechatPay = new WechatPay();
                                    wechatPay.setAppid(data.getString("appid"));
                                    wechatPay.setPartnerid(data.getString("partnerid"));
                                    wechatPay.setPrepayid(data.getString("prepayid"));
                                    wechatPay.setNoncestr(data.getString("noncestr"));
                                    wechatPay.setTimestamp(data.getString("timestamp"));
                                    wechatPay.setSign(data.getString("sign"));
                                    WX_Pay wx_pay = new WX_Pay(EventsDetailsPayActivity.this);
                                    wx_pay.pay(wechatPay, "5");
                                    break;
                                case ACCOUNT_TYPE: // 账户余额
                                    // 先判断直播间点击支付成功是否要返回到直播间
                                    if (!TextUtils.isEmpty(SharedPreferencesUtil.getLiveIntoStatus(EventsDetailsPayActivity.this)))
                                        AppUtils.initProductPurchaseSuccessFinish(EventsDetailsPayActivity.this);
                                    else
                                        AppUtils.initUniversalFormIsFill(EventsDetailsPayActivity.this, "goods_activity");
                                    break;
                            }
                            // Any successful payment request also closes an open
                            // PartiallyRepayActivity.
                            FinishActivityManager.getManager().finishActivity(PartiallyRepayActivity.class);
                        } else {
                            String message = jsonObject.getString("message");
                            ToastUtil.showCustomToast(EventsDetailsPayActivity.this, message, getResources().getColor(R.color.toast_color_error));
                        }

                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

}
