/*
 * Shows a checkout screen for buying a packaged column and places and pays for its order. The
 * Intent extras fill the product views and the starting price, and coupons loaded through AppUtils
 * can lower that price. Points deduction is toggled in initIntegralSetting and the points row. On
 * the pay button, packageOrderPay creates an order, stores its order number and payment config id,
 * then branches on typePay: WeChat Pay, a balance confirmation popup, or a POS dialog. Wallet and
 * balance payment go through initPayVIP, which must run only after an order exists because it
 * reads those stored values.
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
import com.galvotia.model.MyBaseSubscriber;
import com.galvotia.simcpux.WX_Pay;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.NetStatusUtil;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.ToastUtil;
import com.galvotia.util.VerificationUtils;
import com.galvotia.util.event.ColumnPackState;
import com.galvotia.util.view.PosMachinePayDialog;
import com.galvotia.util.view.ProgressDialog;
import com.galvotia.util.view.RoundImageView;
import com.galvotia.view.find.adapter.OrderCouponAdapter;
import com.galvotia.view.find.bean.IntegralDeduction;
import com.galvotia.view.find.bean.OwnCoupon;
import com.galvotia.view.login.QuickLoginActivity;
import com.tamic.novate.Novate;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One onClick method handles every tappable view, registered in initListener; it tells them apart
 * with a switch on the view id.
 */
public class PackageOrderPayActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.id_tv_category_account)
    TextView id_tv_category_account;
    @BindView(R.id.id_riv_category_cover)
    RoundImageView id_riv_category_cover;
    @BindView(R.id.id_tv_category_price)
    TextView id_tv_category_price;
    @BindView(R.id.id_fl_wxpay_edp)
    FrameLayout wxPay;   //微信支付
    @BindView(R.id.id_iv_wechat_state_edp)
    ImageView id_iv_wechat_state_edp;   //微信支付状态选中
    @BindView(R.id.id_fl_balance_edp)
    FrameLayout balancePay;  //账户余额支付
    @BindView(R.id.id_iv_balance_state_edp)
    ImageView id_iv_balance_state_edp;  //账户余额支付状态选中
    @BindView(R.id.tv_events_name_edp)
    TextView tv_events_name_edp;
    @BindView(R.id.id_tv_category_name)
    TextView id_tv_category_name;  //产品名称
    @BindView(R.id.id_id_order_price_mop)
    TextView id_id_order_price_mop;   //订单金额
    @BindView(R.id.id_tv_balance_edp)
    TextView id_tv_balance_edp;  //余额
    @BindView(R.id.id_btn_category_payment)
    Button id_btn_category_payment;   //打包购买
    @BindView(R.id.id_fl_pos_mechine_edp)
    FrameLayout id_fl_pos_mechine_edp;   //POS机支付
    @BindView(R.id.id_iv_pos_mechine_state_edp)
    ImageView id_iv_pos_mechine_state_edp;  //POS机支付状态选中
    @BindView(R.id.id_ib_back_pop)
    ImageButton id_ib_back_pop;
    @BindView(R.id.id_rrv_use_coupon_edp)
    RecyclerView id_rrv_use_coupon_edp;    //优惠券
    @BindView(R.id.id_ll_order_coupon_edp)
    LinearLayout id_ll_order_coupon_edp;   //优惠券
    @BindView(R.id.id_id_discount_price_mop)
    TextView id_id_discount_price_mop;   //优惠金额
    @BindView(R.id.id_fl_integral_ev)
    FrameLayout id_fl_integral_ev;
    @BindView(R.id.id_ch_selected_integral)
    CheckBox id_ch_selected_integral;
    @BindView(R.id.id_tv_integral_desc_ev)
    TextView id_tv_integral_desc_ev;
    @BindView(R.id.id_tv_integral_name_ev)
    TextView id_tv_integral_name_ev;

    /**
     * Filled from "order_sn" in the order-creation response and read by initPayVIP and the balance
     * popup, so it stays null until packageOrderPay succeeds.
     */
    private String orderSn;
    /**
     * The payable price after any coupon; it is sent as "price" when the order is created. Points
     * deduction only changes the displayed total, never this field, and the points count goes
     * separately as "integral".
     */
    private String mPrice;
    /**
     * The untouched Intent price, so each coupon change recalculates from it instead of stacking
     * discounts on an already reduced mPrice.
     */
    private String mOriginalPrice;
    private String category_id;
    private static final String ACCOUNT_TYPE = "account";     //账户余额支付
    private static final String WECHAT_TYPE = "wxpay"; //微信支付
    private static final String I_PAY_NOW = "ipaynow";  //POS机支付
    /**
     * Sent as "pay_type" in initPayVIP, and it picks the branch in both server responses, so it
     * must be set before packageOrderPay runs.
     */
    private String typePay = WECHAT_TYPE;

    //余额支付
    private PopupWindow balancePop;
    /**
     * Scratch value for the coupon amount as a double, overwritten each time a discount total is
     * recomputed.
     */
    private double couponPrice;

    @Override
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_package_order_pay;
    }

    @Override
    public void initView() {
        initListener();
        initIntent();
    }

    private void initIntent() {
        Intent intent = getIntent();
        String title = intent.getStringExtra("category_title");
        category_id = intent.getStringExtra("category_id");
        String desc = intent.getStringExtra("desc");
        mPrice = intent.getStringExtra("price");
        mOriginalPrice = mPrice;
        String info_cover_default = intent.getStringExtra("info_cover_default");
        String info_cover = intent.getStringExtra("info_cover");

        // When info_cover_default is "1", a bundled image is shown with the title and description
        // from the Intent; otherwise only the remote cover is loaded and those two text views keep
        // their layout text.
        if (info_cover_default.equals("1")) {
            Glide.with(this).load(R.mipmap.classify_detail_rectangle)
                    .apply(new RequestOptions().placeholder(R.mipmap.placeholder)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)).into(id_riv_category_cover);
            id_tv_category_name.setText(title);
            id_tv_category_account.setText(desc);
        } else {
            Glide.with(this).load(info_cover)
                    .apply(new RequestOptions().placeholder(R.mipmap.placeholder)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)).into(id_riv_category_cover);
        }
        id_tv_category_price.setText(mPrice);
        id_id_order_price_mop.setText("￥" + mPrice);
        tv_events_name_edp.setText(title);
        // An empty cached wallet value means the balance is fetched by AppUtils.initUserWallet
        // into the balance view; otherwise the cached amount is shown at once.
        if (TextUtils.isEmpty(SharedPreferencesUtil.getWallet(PackageOrderPayActivity.this))) {
            AppUtils.initUserWallet(PackageOrderPayActivity.this, id_tv_balance_edp);
        } else {
            id_tv_balance_edp.setText("剩余: ￥" + SharedPreferencesUtil.getWallet(PackageOrderPayActivity.this));
        }
        initPayUseCoupon();
    }


    /**
     * Filled by AppUtils.initPackageOrderPayCoupon; each entry's checked flag drives the adapter's
     * selection display.
     */
    private List<OwnCoupon> mDatas = new ArrayList<OwnCoupon>();
    /**
     * Position of the last tapped coupon; -2 matches no list index, so the first tap always takes
     * the different-position branch.
     */
    private int mPos = -2;
    /**
     * Coupon id sent as "coupon_id"; "0" means none, and a deselect sets it to "", which
     * packageOrderPay turns back into "0" before sending.
     */
    private String mCId = "0";
    private String user_integral;
    private String user_deduction;
    /**
     * Amount of the chosen coupon as text; an empty value is read as 0 when discounts are summed.
     */
    private String coupon_price = "0";
    /**
     * Points count sent with the order: "0" when points are not used, otherwise the user's
     * available points.
     */
    private String integral = "0";

    private void initPayUseCoupon() {
        LinearLayoutManager lm = new LinearLayoutManager(PackageOrderPayActivity.this);
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        id_rrv_use_coupon_edp.setLayoutManager(lm);
        AppUtils appUtils = new AppUtils();
        // The "35" is the same package type used in the order endpoint path and passed to WX_Pay
        // and the POS dialog.
        OrderCouponAdapter ucouponAdapter = appUtils.initPackageOrderPayCoupon(PackageOrderPayActivity.this,
                "35", "0", mDatas, id_rrv_use_coupon_edp, id_ll_order_coupon_edp, mOriginalPrice);
        // Coupons can only be toggled when the original price is above zero; price stays "" on a
        // deselect, so initCouponPrice then clears the discount text.
        ucouponAdapter.setOnItemClickListener((view, position) -> {
            String price = "";
            if (Float.parseFloat(mOriginalPrice) > 0) {
                boolean checked = mDatas.get(position).isChecked();
                // Tapping the same coupon again just flips its own flag; selectCouponId is skipped
                // because the other flags were already set on the earlier tap.
                if (mPos == position) {
                    if (checked) {
                        mDatas.get(position).setChecked(false);
                        mCId = "";
                    } else {
                        mDatas.get(position).setChecked(true);
                        mCId = mDatas.get(position).getId();
                        price = mDatas.get(position).getPrice();
                    }
                } else {
                    // For a newly tapped coupon, selectCouponId also resets every other entry
                    // before mCId and price follow the new state.
                    if (checked) {
                        mDatas.get(position).setChecked(false);
                        selectCouponId(mDatas.get(position), false);
                        mCId = "";
                    } else {
                        mDatas.get(position).setChecked(true);
                        selectCouponId(mDatas.get(position), true);
                        mCId = mDatas.get(position).getId();
                        price = mDatas.get(position).getPrice();
                    }
                }
                // The tapped position is remembered whatever the outcome, so a second tap on it
                // takes the same-position branch.
                mPos = position;
                // 这步必须要有，否则选中没有效果
                ucouponAdapter.notifyDataSetChanged();
                //计算优惠后的价格
                initCouponPrice(price);
            }
        });
        // The callback given to AppUtils preselects the first coupon when any exist, applying its
        // price; with no coupons it only asks for the points deduction on the current price.
        appUtils.setOnListener(() -> {
            if (mDatas.size() > 0) {
                mCId = mDatas.get(0).getId();
                mPos = 0;
                initCouponPrice(mDatas.get(0).getPrice());
            } else {
                //计算当前的积分抵扣
                AppUtils.initIntegralDeduction(PackageOrderPayActivity.this, mPrice);
            }
        });
    }

    /**
     * 计算优惠后的价格
     * @param price
     */
    private void initCouponPrice(String price) {
        // Always starts from mOriginalPrice so repeated coupon changes don't compound. With mCId
        // empty the price and discount text are reset. Otherwise mPrice becomes
        // AppUtils.initPayJianPrice of the original price and the coupon amount. Both paths then
        // refresh the order total and request a new points deduction for the new mPrice.
        mPrice = mOriginalPrice;
        coupon_price = price;
        if (TextUtils.isEmpty(mCId)) {
            mPrice = mOriginalPrice;
            id_id_discount_price_mop.setText("");
        } else {
            mPrice = mOriginalPrice;
            //优惠后的价格
            mPrice = AppUtils.initPayJianPrice(mPrice, price) + "";
            id_id_discount_price_mop.setText("已优惠￥" + price);
        }
        id_id_order_price_mop.setText("￥" + mPrice);
        //计算当前的积分抵扣
        AppUtils.initIntegralDeduction(PackageOrderPayActivity.this, mPrice);
    }

    /**
     * Sets every coupon whose id matches to isChecked and every other coupon to the opposite
     * value. A call with true therefore leaves only the matching coupon checked.
     */
    public void selectCouponId(OwnCoupon mCouponsBean, boolean isChecked) {
        for (int i = 0; i < mDatas.size(); i++) {
            if (mDatas.get(i).getId().equals(mCouponsBean.getId())) {
                mDatas.get(i).setChecked(isChecked);
            } else {
                mDatas.get(i).setChecked(!isChecked);
            }
            // Writes the same object back into its slot; the flag change was already made on that
            // object.
            mDatas.set(i, mDatas.get(i));
        }
    }

    /**
     * Remembers whether the user left points deduction on (true) or turned it off (false) in the
     * points row, so a later initIntegralSetting call, such as after a coupon change, keeps that
     * choice instead of re-checking the box.
     */
    private boolean isOneEnter = true;
    /**
     * Applies a points-deduction result to the view. Status "1" shows the points row. Use status
     * "1" shows the checkbox and deduction, and an empty status changes nothing. Any other use
     * status shows the balance and reason text and sets integral to "0". Any non-empty status
     * other than "1" hides the row.
     */
    public void initIntegralSetting(IntegralDeduction integralDeduction) {
        String status = integralDeduction.getStatus();  //状态：1开启；2关闭
        String use_status = integralDeduction.getUse_status();  //使用状态：1可使用；2无法使用
        user_deduction = integralDeduction.getDeduction();  //积分抵扣：可抵扣
        String deduction_price = user_deduction;  //抵扣金额：可抵扣

        String points_balance = integralDeduction.getPoints_balance();  //积分余额：无法使用的时候显示的积分
        String reason = integralDeduction.getReason();  //无法使用原因：无法使用的时候提示语
        String integral_name = integralDeduction.getIntegral_name();
        String integral_unit = integralDeduction.getIntegral_unit();
        //积分状态是打开的
        if (!TextUtils.isEmpty(status)) {
            if (status.equals("1")) {
                id_ll_order_coupon_edp.setVisibility(View.VISIBLE);
                id_fl_integral_ev.setVisibility(View.VISIBLE);
                //“使用状态” 1 可使用   2 无法使用
                if (use_status.equals("1")) {
                    // user_integral and user_deduction are kept in fields because the points-row
                    // click handler reuses them without a new request.
                    user_integral = integralDeduction.getIntegral();  //积分：可使用的时候显示的积分
                    id_ch_selected_integral.setVisibility(View.VISIBLE);
                    id_tv_integral_desc_ev.setVisibility(View.GONE);
                    id_tv_integral_name_ev.setText(user_integral + integral_unit + integral_name + "-￥" + deduction_price);
                    // With isOneEnter true the deduction is applied and the box checked; otherwise
                    // integral and the deduction drop to "0" for the displayed total.
                    if (isOneEnter) {
                        integral = user_integral;
                        deduction_price = user_deduction;
                        id_ch_selected_integral.setChecked(true);
                    } else {
                        integral = "0";
                        deduction_price = "0";
                        id_ch_selected_integral.setChecked(false);
                    }
                    //优惠后的价格
                    String p = AppUtils.initPayJianPrice(mPrice, deduction_price) + "";
                    id_id_order_price_mop.setText("￥" + p);
                    // Total shown discount is deduction plus coupon as doubles, e.g. deduction "5"
                    // and coupon "20" give 25.0, shown as "已优惠￥25.0"; the text is cleared only
                    // when the sum is exactly 0.
                    double dDeduction_price = Double.parseDouble(deduction_price);  //积分优惠的金额
                    if (TextUtils.isEmpty(coupon_price)) {
                        couponPrice = Double.parseDouble("0");
                    } else {
                        couponPrice =  Double.parseDouble(coupon_price);  //优惠券优惠的金额
                    }
                    double discount_all = dDeduction_price + couponPrice;
                    if (discount_all == 0) {
                        id_id_discount_price_mop.setText("");
                    } else {
                        id_id_discount_price_mop.setText("已优惠￥" + discount_all);
                    }
                } else {
                    // Points can't be used here, so the checkbox is hidden; this also makes the
                    // points-row click handler ignore taps.
                    id_ch_selected_integral.setVisibility(View.GONE);
                    id_tv_integral_desc_ev.setVisibility(View.VISIBLE);
                    id_tv_integral_name_ev.setText("现有" + points_balance + integral_unit + integral_name);
                    id_tv_integral_desc_ev.setText(reason);
                    integral = "0";
                    id_ch_selected_integral.setChecked(false);
                }
            } else {
                // Status not "1" hides the points row; an empty status falls through and leaves
                // the row as it was.
                id_fl_integral_ev.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Registers this activity for every clickable row and the pay button, then shows the POS
     * option only when the cached flag is "1".
     */
    private void initListener() {
        id_ib_back_pop.setOnClickListener(this);
        wxPay.setOnClickListener(this);
        balancePay.setOnClickListener(this);
        id_fl_pos_mechine_edp.setOnClickListener(this);
        id_btn_category_payment.setOnClickListener(this);
        id_fl_integral_ev.setOnClickListener(this);

        //控制显示的支付方式
        if (SharedPreferencesUtil.getHasPos(PackageOrderPayActivity.this).equals("1")) {
            //拥有POS机支付
            id_fl_pos_mechine_edp.setVisibility(View.VISIBLE);
        } else {
            id_fl_pos_mechine_edp.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // dDeduction_price and dCouponPrice are only assigned in the points-row case.
        double dDeduction_price, dCouponPrice;
        switch (view.getId()) {
            // The WeChat and balance rows only switch the check icons and typePay; nothing is sent
            // until the pay button is pressed.
            case R.id.id_fl_wxpay_edp:    //微信支付
                id_iv_wechat_state_edp.setImageResource(R.mipmap.check_op_yes_icon);
                id_iv_balance_state_edp.setImageResource(R.mipmap.check_op_no_icon);
                id_iv_pos_mechine_state_edp.setImageResource(R.mipmap.check_op_no_icon);
                typePay = WECHAT_TYPE;
                break;
            case R.id.id_fl_balance_edp:  //账户余额支付
                id_iv_wechat_state_edp.setImageResource(R.mipmap.check_op_no_icon);
                id_iv_balance_state_edp.setImageResource(R.mipmap.check_op_yes_icon);
                id_iv_pos_mechine_state_edp.setImageResource(R.mipmap.check_op_no_icon);
                typePay = ACCOUNT_TYPE;
                break;
            case R.id.id_btn_category_payment:  //打包购买
                // A true result from isNotLoggedIn sends the user to the login screen.
                if (VerificationUtils.isNotLoggedIn(PackageOrderPayActivity.this)) {
                    startActivity(new Intent(PackageOrderPayActivity.this, QuickLoginActivity.class));
                } else {
                    // A price of zero or less, e.g. "0.00" after a full coupon, always goes
                    // through balance payment whatever row is selected.
                    if (Float.parseFloat(mPrice) <= 0) {   //交易价格小于等于0
                        typePay = ACCOUNT_TYPE;
                    } else {
                        // The payment type is read back from the three check icons by AppUtils; a
                        // result other than 1, 2 or 3 leaves the previous typePay in place.
                        int payType = AppUtils.initPayType(PackageOrderPayActivity.this, id_iv_wechat_state_edp, id_iv_balance_state_edp, id_iv_pos_mechine_state_edp);
                        //支付方式 1微信 2余额 3POS支付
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
                    // Places the order; the payment itself starts only from the server response in
                    // packageOrderPay.
                    packageOrderPay();  //购买栏目打包
                }
                break;
            // Unlike the other rows, choosing POS also places the order at once after the login
            // check.
            case R.id.id_fl_pos_mechine_edp:  //POS机支付
                if (VerificationUtils.isNotLoggedIn(PackageOrderPayActivity.this)) {
                    startActivity(new Intent(PackageOrderPayActivity.this, QuickLoginActivity.class));
                } else {
                    id_iv_wechat_state_edp.setImageResource(R.mipmap.check_op_no_icon);
                    id_iv_balance_state_edp.setImageResource(R.mipmap.check_op_no_icon);
                    id_iv_pos_mechine_state_edp.setImageResource(R.mipmap.check_op_yes_icon);
                    typePay = I_PAY_NOW;
                    packageOrderPay();  //购买栏目打包
                }
                break;
            case R.id.id_ib_back_pop:   //返回上一界面
                onBackPressed();
                break;
            case R.id.id_fl_integral_ev:  //积分的点击事件
                // A hidden checkbox means points are unusable, so the tap is ignored; this also
                // keeps user_deduction from being parsed while it may be unset.
                if (id_ch_selected_integral.getVisibility() != View.VISIBLE) {
                    break;
                }
                dDeduction_price = Double.parseDouble(user_deduction);  //积分优惠的金额
                if (TextUtils.isEmpty(coupon_price)) {
                    couponPrice = Double.parseDouble("0");
                } else {
                    couponPrice =  Double.parseDouble(coupon_price);  //优惠券优惠的金额
                }
                dCouponPrice = couponPrice;
                // Unchecking shows mPrice, which already includes the coupon, and only the coupon
                // discount; isOneEnter keeps that choice for later initIntegralSetting calls.
                if (id_ch_selected_integral.isChecked()) {
                    integral = "0";
                    id_ch_selected_integral.setChecked(false);

                    isOneEnter = false;

                    id_id_order_price_mop.setText("￥" + mPrice);
                    if (dCouponPrice == 0) {
                        id_id_discount_price_mop.setText("");
                    } else {
                        id_id_discount_price_mop.setText("已优惠￥" + dCouponPrice);
                    }
                } else {
                    integral = user_integral;
                    id_ch_selected_integral.setChecked(true);

                    isOneEnter = true;

                    //优惠后的价格
                    String p = AppUtils.initPayJianPrice(mPrice, user_deduction) + "";
                    // Checking shows the price after the points deduction, e.g. deduction "5" and
                    // coupon "20" give a discount text of "已优惠￥25.0".
                    id_id_order_price_mop.setText("￥" + p);
                    double d = dDeduction_price + dCouponPrice;
                    if (d == 0) {
                        id_id_discount_price_mop.setText("");
                    } else {
                        id_id_discount_price_mop.setText("已优惠￥" + d);
                    }
                }
                break;
        }
    }

    /**
     * 获取新的订单ID
     * 只针对购买的栏目 type 为35
     */
    private void packageOrderPay() {
        // Without a network connection the user gets an error toast and no order is created.
        if (!NetStatusUtil.getStatus(PackageOrderPayActivity.this)) {
            // 没有网络
            ToastUtil.showCustomToast(PackageOrderPayActivity.this, R.string.net_focus_err,
                    getResources().getColor(R.color.toast_color_error));
            return;
        }
        // An empty mCId means the coupon was deselected; the server expects "0" for no coupon.
        if (TextUtils.isEmpty(mCId)) {
            mCId = "0";
        }
        // Request body for order creation; integral carries the points to spend, or "0",
        // separately from price.
        Map<String, Object> map = new HashMap<>();
        map.put("share_uid", SharedPreferencesUtil.getUserId(this));   //分享者id
        map.put("price", mPrice);
        map.put("source", "android");
        map.put("coupon_id", mCId); //使用的优惠券id(mCId是0表示没有使用优惠券)
        map.put("writer_uid", "0");  //媒资拥有者用户id
        map.put("live_id", SharedPreferencesUtil.getLiveId(PackageOrderPayActivity.this)); //直播间ID
        map.put("integral", integral);  //不使用积分传0，使用传实际积分数
        // No request is sent when no token is cached, and then the user gets no feedback.
        if (!TextUtils.isEmpty(SharedPreferencesUtil.getToken(PackageOrderPayActivity.this, true))) {
            new Novate.Builder(PackageOrderPayActivity.this)
                    .addParameters(map)
                    .baseUrl(RequestPath.SERVER_PATH_I)
                    .addHeader(AppUtils.getHeader(PackageOrderPayActivity.this))
                    .addCache(false)
                    .addLog(false)
                    .build().post("/api/api/goods/payment/35/" + category_id, map,
                    new MyBaseSubscriber<ResponseBody>(PackageOrderPayActivity.this) {
                        @Override
                        public void onError(com.tamic.novate.Throwable e) {
                            LogUtils.e("--  获取分类打包订单---onError" + e);
                            ProgressDialog.getInstance().initDismissSuccess1();
                        }

                        @Override
                        public void onNext(ResponseBody responseBody) {
                            try {
                                // The whole body is read as text and parsed as JSON; read or parse
                                // failures are only printed.
                                String string = new String(responseBody.bytes());
                                LogUtils.e("--  获取分类打包订单---onNext" + string);
                                JSONObject object = new JSONObject(string);
                                int code = object.getInt("code");
                                String msg = object.getString("msg");
                                if (code == 200) {
                                    // On code 200 the order number and wx_config_id are stored,
                                    // the latter in SharedPreferences as text, because initPayVIP
                                    // reads both back as order_sn and config_id.
                                    JSONObject data = object.getJSONObject("data");
                                    //订单号
                                    orderSn = data.getString("order_sn");
                                    //保存微信支付配置ID
                                    SharedPreferencesUtil.setMechanismWeChatId(PackageOrderPayActivity.this,
                                            data.getInt("wx_config_id")+"");
                                    switch (typePay) {
                                        case ACCOUNT_TYPE:   //余额支付
                                            balancePay.setOnClickListener(PackageOrderPayActivity.this);
                                            // AppUtils decides whether the balance covers mPrice;
                                            // when it doesn't, the callback returns without
                                            // showing the confirmation.
                                            boolean accountIsPay = AppUtils.accountIsPay(PackageOrderPayActivity.this, mPrice);
                                            if (!accountIsPay) {   //赋值之后再判断是否可以支付
                                                return;
                                            }
                                            //弹出付款确认的对话框
                                            initBalancePopu();
                                            // The popup is rebuilt for each order, then shown
                                            // centered over the whole window.
                                            balancePop.showAtLocation(PackageOrderPayActivity.this.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                                            break;
                                        case WECHAT_TYPE://微信支付
                                            initPayVIP(orderSn);
                                            break;
                                        case I_PAY_NOW://POS机支付
                                            LogUtils.e("PAY_TAG", "----POS机支付---" + string);
                                            // POS payment is handed to PosMachinePayDialog with
                                            // the package type 35 and the new order number;
                                            // initPayVIP is not called on this path.
                                            PosMachinePayDialog dialog = new PosMachinePayDialog(PackageOrderPayActivity.this,
                                                    PackageOrderPayActivity.this, 35, orderSn);
                                            dialog.builder().show();
                                            break;
                                    }
                                } else {
                                    // A non-200 order response shows the server's "msg" text as an
                                    // error toast.
                                    ToastUtil.showCustomToast(PackageOrderPayActivity.this, msg,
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
     * 购买栏目的打包 余额支付的确认对话框
     */
    private void initBalancePopu() {
        // Builds a full-screen, focusable confirmation popup and stores it in balancePop; the
        // caller must show it.
        View view = getLayoutInflater().inflate(R.layout.popupwindow_ucentor_banks_isnot, null);
        TextView tv_pop_submit = view.findViewById(R.id.tv_pop_submit);
        TextView tv_pop_cancel = view.findViewById(R.id.tv_pop_cancel);
        TextView tv_upop_title = view.findViewById(R.id.et_arbitrarily_price);

        tv_upop_title.setText("您确定要支付吗?");
        tv_pop_submit.setText("确定");
        // Confirm pays only when the popup is showing and an order number and price exist; it then
        // shows a loading dialog, requests payment, and always closes the popup.
        tv_pop_submit.setOnClickListener(view1 -> {
                if (balancePop != null && balancePop.isShowing()) {
                    if (!TextUtils.isEmpty(orderSn) && !TextUtils.isEmpty(mPrice)) {
                        //拉起支付
                        ProgressDialog.getInstance().show(PackageOrderPayActivity.this, "加载中");
                        initPayVIP(orderSn);
                    }
                    balancePop.dismiss();
                }
        });
        tv_pop_cancel.setOnClickListener(view12 -> {
            if (balancePop != null && balancePop.isShowing()) {
                balancePop.dismiss();
            }
        });
        // Built after both listeners are set; a new PopupWindow replaces any earlier one on each
        // call, and the ARGB background dims the screen behind it.
        balancePop = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        balancePop.setAnimationStyle(R.style.ActionSheetDialogStyle);
        ColorDrawable dw = new ColorDrawable(0x32000000);
        balancePop.setBackgroundDrawable(dw);
    }

    /**
     * 购买栏目的打包 拉起支付
     * @param orderSn     :订单号   type:pay类型 mechanismCategory 机构栏目
     */
    private void initPayVIP(String orderSn) {
        // Payment request for the order from packageOrderPay; config_id is the wx_config_id saved
        // from that response, and pay_type is the current typePay.
        Map<String, Object> map = new HashMap<>();
        map.put("order_sn", orderSn);
        map.put("type", "mechanismCategory");
        map.put("config_id", SharedPreferencesUtil.getMechanismWeChatId(PackageOrderPayActivity.this) );
        map.put("trade_type", "APP");
        map.put("source", "Android");
        map.put("pay_type", typePay);
        // As with order creation, nothing is sent without a cached token.
        if (!TextUtils.isEmpty(SharedPreferencesUtil.getToken(PackageOrderPayActivity.this, true))) {
            new Novate.Builder(PackageOrderPayActivity.this)
                    .addParameters(map)
                    .baseUrl(RequestPath.SERVER_PATH)
                    .addHeader(AppUtils.getHeader(PackageOrderPayActivity.this))
                    .addCache(false)
                    .addLog(false)
                    .build().post("/v1/ucentor/pays/pay", map,
                    new MyBaseSubscriber<ResponseBody>(PackageOrderPayActivity.this) {
                        @Override
                        public void onError(com.tamic.novate.Throwable e) {
                            LogUtils.e("PAY_TAG", "----onError---" + e.getCode());
                        }

                        @Override
                        public void onNext(ResponseBody responseBody) {
                            try {
                                String string = new String(responseBody.bytes());
                                LogUtils.e("PAY_TAG", "----拉起微信支付---" + string);
                                JSONObject object = new JSONObject(string);
                                int code = object.getInt("code");
                                if (code == 200) {
                                    // On code 200 the "data" object is used for WeChat Pay; for
                                    // balance payment it is parsed but its fields are not read.
                                    JSONObject object1 = object.getJSONObject("data");
                                    switch (typePay) {
                                        case WECHAT_TYPE:   //微信支付
                                            WechatPay wechatPay = new WechatPay();
                                            wechatPay.setAppid(object1.getString("appid"));
                                            wechatPay.setPartnerid(object1.getString("partnerid"));
                                            wechatPay.setPrepayid(object1.getString("prepayid"));
                                            wechatPay.setNoncestr(object1.getString("noncestr"));
                                            wechatPay.setTimestamp(object1.getString("timestamp"));
                                            wechatPay.setSign(object1.getString("sign"));
                                            // The six signed fields from the server are copied
                                            // unchanged into WechatPay and passed to WX_Pay with
                                            // package type "35".
                                            new WX_Pay(PackageOrderPayActivity.this)
                                                    .pay(wechatPay, "35");
                                            break;
                                        case ACCOUNT_TYPE:   //余额支付
                                            //跳转
                                            onBackPressed();
                                            // Balance payment is complete here: the screen closes
                                            // and a ColumnPackState event tells EventBus
                                            // subscribers the package was bought.
                                            ColumnPackState columnPackState = new ColumnPackState("栏目打包购买成功");
                                            EventBus.getDefault().post(columnPackState);
                                            break;
                                    }
                                } else {
                                    // Errors here are read from "message", unlike order creation,
                                    // which reads "msg".
                                    String message = object.getString("message");
                                    ToastUtil.showCustomToast(PackageOrderPayActivity.this, message,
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
