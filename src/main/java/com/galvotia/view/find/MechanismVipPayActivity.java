/*
 * Runs the checkout screen for buying a mechanism VIP membership. It reads the price from the
 * launching intent, lets the user pick one coupon and toggle an integral deduction, chooses
 * WeChat, balance or POS payment, and then places the order. mPrice holds the coupon-adjusted
 * amount and is shared by the coupon, integral and payment code, while coupon_price, integral and
 * isOneEnter carry the rest of the discount state between callbacks. Paying starts with
 * mechanismsVIPPost, which creates the order and stores order_sn. initPayVIP then pays that order,
 * at once for WeChat or after a confirm popup for balance, while POS hands the order number to a
 * dialog instead.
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

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Clicks on back, confirm, each payment row and the integral row all arrive in onClick and are
 * dispatched by view id.
 */
public class MechanismVipPayActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Static reference assigned in initListener; it keeps pointing at the latest created screen.
     */
    public static MechanismVipPayActivity instance;

    @BindView(R.id.ib_back_mop)
    ImageButton ib_back_mop;
    @BindView(R.id.id_riv_avatar_mop)
    RoundImageView id_riv_avatar_mop;
    @BindView(R.id.id_tv_nickname_mop)
    TextView id_tv_nickname_mop;
    @BindView(R.id.id_tv_price_mop)
    TextView id_tv_price_mop;
    @BindView(R.id.id_rrv_use_coupon_mop)
    RecyclerView id_rrv_use_coupon_mop;
    @BindView(R.id.id_fl_wxpay_mop)
    FrameLayout wxPay;
    @BindView(R.id.id_fl_balance_mop)
    FrameLayout balancePay;
    @BindView(R.id.id_fl_pos_mechine_mop)
    FrameLayout id_fl_pos_mechine_mop;
    @BindView(R.id.id_ll_order_coupon_mop)
    LinearLayout id_ll_order_coupon_mop;
    @BindView(R.id.id_iv_wechat_state_mop)
    ImageView id_iv_wechat_state_mop;
    @BindView(R.id.id_iv_balance_state_mop)
    ImageView id_iv_balance_state_mop;
    @BindView(R.id.id_iv_pos_mechine_state_mop)
    ImageView id_iv_pos_mechine_state_mop;
    @BindView(R.id.id_btn_confirmation_payment_mop)
    Button id_btn_confirmation_payment_mop;
    @BindView(R.id.id_id_discount_price_mop)
    TextView id_id_discount_price_mop;
    @BindView(R.id.id_id_order_price_mop)
    TextView id_id_order_price_mop;
    @BindView(R.id.id_tv_balance_mop)
    TextView id_tv_balance_mop;
    @BindView(R.id.id_tv_integral_name_ev)
    TextView id_tv_integral_name_ev;
    @BindView(R.id.id_tv_integral_desc_ev)
    TextView id_tv_integral_desc_ev;
    @BindView(R.id.id_fl_integral_ev)
    FrameLayout id_fl_integral_ev;
    @BindView(R.id.id_ch_selected_integral)
    CheckBox id_ch_selected_integral;

    /**
     * Confirm popup for balance payment; initBalancePopu rebuilds it for each balance order, and
     * its listeners check it for null and showing before dismissing.
     */
    private PopupWindow balancePop;

    /**
     * Values of typePay; the same string is sent as pay_type to the pay endpoint and picks the
     * branch in both response handlers.
     */
    private static final String WECHAT_TYPE = "wxpay";
    private static final String ACCOUNT_TYPE = "account";
    private static final String I_PAY_NOW = "ipaynow";

    /**
     * mCId is the selected coupon id, with "0" or empty meaning none (mechanismsVIPPost turns
     * empty into "0"); mOriginalPrice is the intent price and mPrice the amount after the coupon,
     * recomputed from mOriginalPrice each time.
     */
    private String mCId = "0", mPrice, orderSn, mOriginalPrice;
    private final List<OwnCoupon> mDatas = new ArrayList<>();
    /**
     * Position of the last tapped coupon; before any selection -2 matches no adapter position, so
     * the first tap takes the other-item branch.
     */
    private int mPos = -2;
    private String typePay = WECHAT_TYPE;
    /**
     * Selected coupon price as text; it becomes empty after deselecting, and the integral code
     * reads empty as zero.
     */
    private String coupon_price = "0";
    /**
     * user_deduction is the money amount of the integral deduction and user_integral the points it
     * costs; integral is the points count sent with the order, "0" when the deduction is off.
     */
    private String user_deduction;
    private String user_integral;
    private String integral = "0";
    /**
     * Stays true until the user unchecks the integral box; while true, each fresh integral result
     * is applied checked, otherwise it arrives unchecked.
     */
    private boolean isOneEnter = true;
    /**
     * Parsed from coupon_price just before it is summed with the integral deduction for the
     * discount label.
     */
    private double couponPrice;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mechanism_order_pay;
    }

    @Override
    public void initView() {
        // Listeners and POS row visibility are set first; initIntent then fills prices and may
        // start loading coupons.
        initListener();
        initIntent();

    }

    private void initListener() {

        instance = this;
        ib_back_mop.setOnClickListener(this);
        id_btn_confirmation_payment_mop.setOnClickListener(this);
        wxPay.setOnClickListener(this);
        id_fl_pos_mechine_mop.setOnClickListener(this);
        balancePay.setOnClickListener(this);
        id_fl_integral_ev.setOnClickListener(this);

        // The POS row shows only when the stored flag is exactly "1"; any other value hides it.
        if (SharedPreferencesUtil.getHasPos(this).equals("1")) {
            id_fl_pos_mechine_mop.setVisibility(View.VISIBLE);
        } else {
            id_fl_pos_mechine_mop.setVisibility(View.GONE);
        }

    }

    private void initIntent() {
        Intent intent = getIntent();
        String is_have_promotion = intent.getStringExtra("is_have_promotion");
        String alias = intent.getStringExtra("alias");
        // The price comes from promotion_price when is_have_promotion is "1", else from price;
        // with no flag at all, neither mOriginalPrice nor mPrice is set.
        if(is_have_promotion != null){
            if (is_have_promotion.equals("1")){
                mOriginalPrice = intent.getStringExtra("promotion_price");
            }else{
                mOriginalPrice = intent.getStringExtra("price");
            }
            // 商品价格（折扣）
            id_tv_price_mop.setText(mOriginalPrice);
            // mPrice starts equal to the original price and is replaced later by coupon
            // recalculation.
            mPrice = mOriginalPrice;
        }
        // 商品订单价格 （折扣后）
        id_id_order_price_mop.setText("￥"+mOriginalPrice);

        // 店铺LOGO
        id_riv_avatar_mop.setImageResource(R.mipmap.vip_char_ident);
        // 店铺名称
        id_tv_nickname_mop.setText("开通“"+ alias +" · " + "会员”");

        // Coupons are set up only for a positive price; for a free order the coupon list and its
        // callbacks are never registered.
        if (Float.parseFloat(mPrice) > 0){
            // 订单界面优惠券
            initPayUseCoupon();
        }

        // With no cached wallet value the balance is fetched through AppUtils into the label;
        // otherwise the cached value is shown directly.
        if (TextUtils.isEmpty(SharedPreferencesUtil.getWallet(this))) {
            // 用户余额
            AppUtils.initUserWallet(this, id_tv_balance_mop);
        } else  {
            id_tv_balance_mop.setText("剩余: ￥" + SharedPreferencesUtil.getWallet(this));
        }
    }

    /**
     * 列表使用优惠券
     */
    private void initPayUseCoupon() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        id_rrv_use_coupon_mop.setLayoutManager(layoutManager);

        // The same helper instance builds the adapter over mDatas and receives the listener
        // registered below.
        AppUtils appUtils = new AppUtils();
        // 适配器
        OrderCouponAdapter orderCouponAdapter = appUtils.initOrderCoupon(this, "28", "0",
                mDatas, id_rrv_use_coupon_mop, id_ll_order_coupon_mop);

        // At most one coupon ends up selected. Example: with mPos 0, tapping unchecked item 2
        // takes the other-item branch, checks it, lets selectCouponId uncheck the rest, takes mCId
        // and price from item 2, then mPos becomes 2 and prices are recomputed.
        orderCouponAdapter.setOnItemClickListener((coupon, position) -> {
            boolean isChecked = mDatas.get(position).isChecked();
            String price = "";
            // 只能选择一个优惠券
            if (mPos == position) {
                // 点击已点击的Item
                if (isChecked) {
                    // 已点击，再次点击，未选中状态
                    mDatas.get(position).setChecked(false);
                    // A repeat tap simply flips the item; deselecting leaves price empty, so
                    // initCouponPrice clears the discount label.
                    mCId = "";
                } else {
                    // 未点击，再次点击，选中状态
                    mDatas.get(position).setChecked(true);
                    mCId = mDatas.get(position).getId();
                    price = mDatas.get(position).getPrice();
                }
            } else {
                // 点击未点击的Item
                if (isChecked) {
                    // 已点击，再次点击，未选中状态
                    mDatas.get(position).setChecked(false);
                    selectCouponId(mDatas.get(position), false);
                    mCId = "";
                } else {
                    // 未点击，再次点击，选中状态
                    mDatas.get(position).setChecked(true);
                    selectCouponId(mDatas.get(position), true);
                    mCId = mDatas.get(position).getId();
                    price = mDatas.get(position).getPrice();
                }
            }
            // Saved after either branch so the next tap can tell a repeat from a new item; the
            // adapter refresh then redraws every check mark.
            mPos = position;
            orderCouponAdapter.notifyDataSetChanged();
            initCouponPrice(price);
        });

        // When the helper fires this listener, the first coupon becomes the selection and its
        // price is applied; with no coupons the integral deduction is requested on the plain
        // price.
        appUtils.setOnListener(() -> {
            if (mDatas.size() > 0) {
                mCId = mDatas.get(0).getId();
                mPos = 0;
                initCouponPrice(mDatas.get(0).getPrice());
            }else {
                AppUtils.initIntegralDeduction(this, mPrice);
            }
        });
    }

    /**
     * 选中优惠券后的付款金额
     */
    private void initCouponPrice(String price) {
        // Starting again from mOriginalPrice keeps coupon discounts from stacking when the user
        // switches coupons.
        mPrice = mOriginalPrice;
        // Stored even when empty, which the integral code treats as no coupon.
        coupon_price = price;
        if (TextUtils.isEmpty(mCId)) {
            // 没有选择优惠券
            mPrice = mOriginalPrice;
            id_id_discount_price_mop.setText("");
        } else {
            // 选择优惠券
            mPrice = mOriginalPrice;
            // The reduced amount comes from AppUtils.initPayJianPrice on the original price and
            // the coupon price, and becomes the order price sent to the server.
            mPrice = "" + AppUtils.initPayJianPrice(mPrice, price);
            id_id_discount_price_mop.setText("已优惠￥" + price);
        }
        // 付款金额
        id_id_order_price_mop.setText("￥" + mPrice);

        // The integral deduction is requested again for the new mPrice, so it is based on the
        // coupon-adjusted amount.
        AppUtils.initIntegralDeduction(this, mPrice);
    }

    /**
     * 选择优惠券
     */
    public void selectCouponId(OwnCoupon mCoupon, boolean isCheck) {
        OwnCoupon mCoupon1;
        // Entries are matched by id: the matching one gets isCheck and every other entry gets the
        // opposite value, so checking one coupon unchecks all others.
        for (int i = 0; i < mDatas.size(); i++) {
            if (mDatas.get(i).getId().equals(mCoupon.getId())) {
                mDatas.get(i).setChecked(isCheck);
            } else {
                mDatas.get(i).setChecked(!isCheck);
            }
            mCoupon1 = mDatas.get(i);
            mDatas.set(i, mCoupon1);
        }
    }

    /**
     * 积分
     */
    public void initIntegralSetting(IntegralDeduction integralDeduction) {
        // Takes an IntegralDeduction result; status "1" shows the integral row, use_status "1"
        // makes the deduction selectable, and an empty status leaves the views as they are.
        String status = integralDeduction.getStatus();
        String use_status = integralDeduction.getUse_status();
        user_deduction = integralDeduction.getDeduction();
        String points_balance = integralDeduction.getPoints_balance();
        String reason = integralDeduction.getReason();
        String integral_name = integralDeduction.getIntegral_name();
        String integral_unit = integralDeduction.getIntegral_unit();

        // 积分抵扣
        if (!TextUtils.isEmpty(status)) {
            if (status.equals("1")) {
                id_ll_order_coupon_mop.setVisibility(View.VISIBLE);
                id_fl_integral_ev.setVisibility(View.VISIBLE);
                // Selectable case: the label lists points, unit, name and money off, and the
                // description line is hidden.
                if (use_status.equals("1")) {
                    user_integral = integralDeduction.getIntegral();

                    integral = user_integral;

                    id_ch_selected_integral.setVisibility(View.VISIBLE);
                    id_tv_integral_desc_ev.setVisibility(View.GONE);
                    // 积分抵扣
                    id_tv_integral_name_ev.setText(user_integral + integral_unit + integral_name + "-￥" + user_deduction);

                    String price;
                    // The first result is applied with the box checked; once the user has
                    // unchecked it, later recalculations keep it off and send integral "0".
                    if (isOneEnter) {
                        integral = user_integral;
                        price = user_deduction;

                        id_ch_selected_integral.setChecked(true);
                    } else {
                        integral = "0";
                        id_ch_selected_integral.setChecked(false);
                        price = "0";
                    }

                    // Only the displayed total is reduced by the deduction; mPrice stays the
                    // coupon-adjusted amount, and the points reach the server through integral.
                    String pay_price = AppUtils.initPayJianPrice(mPrice, price);
                    // 积分抵扣后金额
                    id_id_order_price_mop.setText("￥" + pay_price);
                    // Example: deduction "3" with coupon_price "10" sums to 13.0 and the label
                    // reads 已优惠￥13.0; with the box off and no coupon the sum is 0 and the label is
                    // cleared.
                    double deduction = Double.parseDouble(price);
                    if (TextUtils.isEmpty(coupon_price)) {
                        couponPrice = Double.parseDouble("0");
                    } else {
                        couponPrice = Double.parseDouble(coupon_price);
                    }
                    double discount = deduction + couponPrice;
                    if (discount == 0) {
                        id_id_discount_price_mop.setText("");
                    } else {
                        // 积分抵扣后优惠
                        id_id_discount_price_mop.setText("已优惠￥" + discount);
                    }
                }else {
                    // Not selectable: the checkbox is hidden, the current points balance and the
                    // server's reason are shown, and no points are sent.
                    id_ch_selected_integral.setVisibility(View.GONE);
                    id_tv_integral_desc_ev.setVisibility(View.VISIBLE);
                    // 不可使用积分抵扣时
                    id_tv_integral_name_ev.setText("现有" + points_balance + integral_unit + integral_name);

                    id_tv_integral_desc_ev.setText(reason);

                    integral = "0";
                    id_ch_selected_integral.setChecked(false);
                }
            }else {
                // Any status other than "1" hides the integral row.
                id_fl_integral_ev.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {

        // The WeChat and balance rows only change the check icons and typePay; POS and the confirm
        // button go on to create the order.
        switch (v.getId()){

            case R.id.ib_back_mop:

                onBackPressed();

                break;

            case R.id.id_fl_wxpay_mop:

                id_iv_wechat_state_mop.setImageResource(R.mipmap.check_op_yes_icon);
                id_iv_balance_state_mop.setImageResource(R.mipmap.check_op_no_icon);
                id_iv_pos_mechine_state_mop.setImageResource(R.mipmap.check_op_no_icon);

                typePay = WECHAT_TYPE;

                break;

            case R.id.id_fl_balance_mop:

                id_iv_wechat_state_mop.setImageResource(R.mipmap.check_op_no_icon);
                id_iv_balance_state_mop.setImageResource(R.mipmap.check_op_yes_icon);
                id_iv_pos_mechine_state_mop.setImageResource(R.mipmap.check_op_no_icon);

                typePay = ACCOUNT_TYPE;

                break;

            case R.id.id_fl_integral_ev:

                // Ignored unless the integral checkbox is shown, which happens only for a
                // selectable deduction, so user_deduction is set by then.
                if (id_ch_selected_integral.getVisibility() != View.VISIBLE) {
                    break;
                }
                double deduction = Double.parseDouble(user_deduction);

                if (TextUtils.isEmpty(coupon_price)) {
                    couponPrice = Double.parseDouble("0");
                } else {
                    couponPrice = Double.parseDouble(coupon_price);
                }
                // Unchecking restores the coupon-only total and discount and sets isOneEnter false
                // so later results stay unchecked; checking does the reverse with the deduction
                // added.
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
                    integral = user_integral;
                    id_ch_selected_integral.setChecked(true);
                    isOneEnter = true;
                    String pay_price = AppUtils.initPayJianPrice(mPrice, user_deduction);
                    id_id_order_price_mop.setText("￥" + pay_price);
                    // Same sum as in initIntegralSetting, e.g. deduction 5.0 plus coupon 0.0 shows
                    // 已优惠￥5.0.
                    double coupon = deduction + couponPrice;
                    if (coupon == 0) {
                        id_id_discount_price_mop.setText("");
                    } else {
                        id_id_discount_price_mop.setText("已优惠￥" + coupon);
                    }
                }

                break;

            case R.id.id_fl_pos_mechine_mop:
                // When not logged in, the login screen opens and nothing else changes.
                if (VerificationUtils.isNotLoggedIn(this)) {
                    startActivity(new Intent(this, QuickLoginActivity.class));
                    return;
                }
                id_iv_wechat_state_mop.setImageResource(R.mipmap.check_op_no_icon);
                id_iv_balance_state_mop.setImageResource(R.mipmap.check_op_no_icon);
                id_iv_pos_mechine_state_mop.setImageResource(R.mipmap.check_op_yes_icon);

                // Choosing POS creates the order at once, unlike the other rows, which wait for
                // the confirm button.
                typePay = I_PAY_NOW;

                mechanismsVIPPost();

                break;

            case R.id.id_btn_confirmation_payment_mop:

                if (VerificationUtils.isNotLoggedIn(this)) {
                    startActivity(new Intent(this, QuickLoginActivity.class));
                    return;
                }
                // A zero or negative mPrice goes through balance payment whatever row is marked;
                // the check uses the coupon-adjusted price, not the integral-reduced display.
                if (Float.parseFloat(mPrice) <= 0) {
                    typePay = ACCOUNT_TYPE;
                } else {
                    // The returned code is mapped 1 to WeChat, 2 to balance and 3 to POS; any
                    // other value leaves typePay unchanged.
                    int payType = AppUtils.initPayType(this, id_iv_wechat_state_mop,
                            id_iv_balance_state_mop, id_iv_pos_mechine_state_mop);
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

                mechanismsVIPPost();

                break;

        }

    }

    /**
     * 余额支付弹窗
     */
    private void initBalancePopu() {

        // Built fresh on each call from the popup layout; only the title and submit text are
        // changed here.
        View view = this.getLayoutInflater().inflate(R.layout.popupwindow_ucentor_banks_isnot, null);

        TextView tv_submit = (TextView) view.findViewById(R.id.tv_pop_submit);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_pop_cancel);

        TextView title = view.findViewById(R.id.et_arbitrarily_price);
        title.setText("您确定要支付吗?");
        tv_submit.setText("确定");

        // Submit pays the existing order through initPayVIP when both orderSn and mPrice are set,
        // then closes the popup.
        tv_submit.setOnClickListener(v -> {
            if (balancePop != null && balancePop.isShowing()) {
                if (!TextUtils.isEmpty(orderSn) && !TextUtils.isEmpty(mPrice)) {
                    initPayVIP(orderSn);
                }
                balancePop.dismiss();
            }
        });

        tv_cancel.setOnClickListener(v -> {
            if (balancePop != null && balancePop.isShowing()) {
                balancePop.dismiss();
            }
        });

        // Covers the full window; the true argument makes the popup focusable.
        balancePop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        balancePop.setAnimationStyle(R.style.ActionSheetDialogStyle);
        // 50 << 24 fills only the alpha byte of the ARGB color, giving a dim black backdrop behind
        // the content.
        ColorDrawable dw = new ColorDrawable(50 << 24);
        balancePop.setBackgroundDrawable(dw);
    }

    /**
     * 获取VIP订单
     */
    private void mechanismsVIPPost() {

        // Checks run in order: no network shows an error toast, an empty coupon id becomes "0",
        // and a missing token returns without any message.
        if (!NetStatusUtil.getStatus(this)) {
            // 当前无网络
            ToastUtil.showCustomToast(this, R.string.net_focus_err, getResources().getColor(R.color.toast_color_error));
            return;
        }

        if (TextUtils.isEmpty(mCId)) {
            mCId = "0";
        }

        if (TextUtils.isEmpty(SharedPreferencesUtil.getToken(this, true))) {
            return;
        }

        Map<String, Object> parameters = new HashMap<>();
        // Both shop_id and group_id carry the same stored mechanism id.
        parameters.put("shop_id", SharedPreferencesUtil.getMechanismId(this));
        parameters.put("group_id", SharedPreferencesUtil.getMechanismId(this));
        // price is the coupon-adjusted mPrice; any integral deduction travels separately as the
        // points count.
        parameters.put("price", mPrice);
        parameters.put("source", "android");
        parameters.put("coupon_id", mCId);
        parameters.put("live_id", SharedPreferencesUtil.getLiveId(this));


        // integral is sent only when non-empty; it is normally "0" or the selected points.
        if (!TextUtils.isEmpty(integral)) {
            parameters.put("integral", integral);
        }

        Novate novate = new Novate.Builder(this)
                .addParameters(parameters)
                .baseUrl(RequestPath.SERVER_PATH)
                .addHeader(AppUtils.getHeader(this))
                .addCache(false)
                .addLog(false)
                .build();

        // For the WeChat path this dialog stays up until initPayVIP's response dismisses it; the
        // other outcomes dismiss it in this handler.
        ProgressDialog progressDialog = ProgressDialog.getInstance();
        progressDialog.show(this,"加载中");

        novate.post("/v1/ucentor/mechanism-vips", parameters, new BaseSubscriber<ResponseBody>(this) {

            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("--  获取VIP订单---onError" + e);

                progressDialog.initDismissSuccess1();
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                String jsonStr;
                try {
                    jsonStr = new String(responseBody.bytes());
                    LogUtils.e("--  获取VIP订单---onNext" + jsonStr);
                    JSONObject jsonObject = new JSONObject(jsonStr);
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");

                    if (code == 200) {

                        JSONObject jsonData = jsonObject.getJSONObject("data");

                        // order_sn is kept in the field for the balance popup and POS dialog, and
                        // wx_config_id is stored for initPayVIP to send as config_id.
                        orderSn = jsonData.getString("order_sn");

                        SharedPreferencesUtil.setMechanismWeChatId(MechanismVipPayActivity.this,
                                jsonData.getInt("wx_config_id") + "");

                        switch (typePay) {
                            case WECHAT_TYPE:
                                initPayVIP(orderSn);
                                break;
                            case ACCOUNT_TYPE:
                                progressDialog.initDismissSuccess1();

                                balancePay.setOnClickListener(MechanismVipPayActivity.this);

                                // If AppUtils.accountIsPay returns false, the confirm popup is not
                                // shown and the order stays unpaid.
                                if (!AppUtils.accountIsPay(MechanismVipPayActivity.this, mPrice)) {
                                    return;
                                }

                                initBalancePopu();
                                balancePop.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                                break;

                            case I_PAY_NOW:

                                progressDialog.initDismissSuccess1();

                                LogUtils.e("PAYLOG", "----POS机支付---" + jsonStr);

                                // The POS dialog receives the order number; payment continues
                                // there rather than through initPayVIP.
                                PosMachinePayDialog dialog   = new PosMachinePayDialog(MechanismVipPayActivity.this,
                                        MechanismVipPayActivity.this, 28, orderSn);

                                dialog.builder().show();

                                break;

                        }

                    } else {

                        progressDialog.initDismissSuccess1();

                        ToastUtil.showCustomToast(MechanismVipPayActivity.this, message, getResources().getColor(R.color.toast_color_error));

                    }

                } catch (IOException | JSONException e) {
                    // A read or parse failure is only printed as a stack trace.
                    e.printStackTrace();
                }
            }

        });
    }

    /**
     * 选择支付方式购买VIP
     * @param orderSn
     */
    private void initPayVIP(String orderSn) {

        // Same token check as order creation; without a token nothing is sent.
        if (TextUtils.isEmpty(SharedPreferencesUtil.getToken(this, true))) {
            return;
        }

        Map<String, Object> parameters = new HashMap<>();
        parameters.put("order_sn", orderSn);
        parameters.put("type", "mechanism_vip");
        // config_id is the wx_config_id saved by mechanismsVIPPost, so this call has to follow a
        // successful order creation.
        parameters.put("config_id", SharedPreferencesUtil.getMechanismWeChatId(this));
        parameters.put("trade_type", "APP");
        parameters.put("source", "Android");
        // pay_type reuses typePay, so the server and the response branch below see the same
        // method.
        parameters.put("pay_type", typePay);

        Novate novate = new Novate.Builder(this)
                .addParameters(parameters)
                .baseUrl(RequestPath.SERVER_PATH)
                .addHeader(AppUtils.getHeader(this))
                .addCache(false)
                .addLog(false)
                .build();

        novate.post("/v1/ucentor/pays/pay", parameters, new BaseSubscriber<ResponseBody>(this) {

            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("PAYLOG", "----onError---" + e.getCode());
                ProgressDialog.getInstance().initDismissSuccess1();

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                String jsonStr;
                try {
                    jsonStr = new String(responseBody.bytes());
                    LogUtils.e("PAYLOG", "----拉起微信支付---" + jsonStr);
                    JSONObject jsonObject = new JSONObject(jsonStr);
                    int code = jsonObject.getInt("code");
                    if (code == 200) {

                        ProgressDialog.getInstance().initDismissSuccess1();

                        JSONObject jsonData = jsonObject.getJSONObject("data");

                        // These static AppUtils fields are set on every successful pay response,
                        // before branching on the method.
                        AppUtils.goods_id = "0";
                        AppUtils.goods_type = "svip";

                        // Only WeChat and balance have branches; a POS typePay does nothing
                        // further here.
                        switch (typePay) {
                            case WECHAT_TYPE:
                                // The six signed WeChat fields are copied unchanged from data and
                                // passed to WX_Pay.
                                WechatPay wechatPay = new WechatPay();
                                wechatPay.setAppid(jsonData.getString("appid"));
                                wechatPay.setPartnerid(jsonData.getString("partnerid"));
                                wechatPay.setPrepayid(jsonData.getString("prepayid"));
                                wechatPay.setNoncestr(jsonData.getString("noncestr"));
                                wechatPay.setTimestamp(jsonData.getString("timestamp"));
                                wechatPay.setSign(jsonData.getString("sign"));
                                WX_Pay wx = new WX_Pay(MechanismVipPayActivity.this);
                                wx.pay(wechatPay, "28");
                                break;
                            case ACCOUNT_TYPE:
                                // After a balance payment, an empty live-into status leads to
                                // initUniversalFormIsFill, otherwise to
                                // initProductPurchaseSuccessFinish.
                                if (TextUtils.isEmpty(SharedPreferencesUtil.getLiveIntoStatus(MechanismVipPayActivity.this))) {
                                    AppUtils.initUniversalFormIsFill(MechanismVipPayActivity.this, "goods_svip");
                                } else {
                                    AppUtils.initProductPurchaseSuccessFinish(MechanismVipPayActivity.this);
                                }
                                break;
                        }

                    } else {

                        // A non-200 code dismisses the dialog and shows the server's message.
                        ProgressDialog.getInstance().initDismissSuccess1();

                        // 提示框
                        String message = jsonObject.getString("message");
                        ToastUtil.showCustomToast(MechanismVipPayActivity.this, message, getResources().getColor(R.color.toast_color_error));

                    }

                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }

        });
    }

}
