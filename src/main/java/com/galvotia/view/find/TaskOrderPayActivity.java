/*
 * Shows the payment screen for a task and carries the purchase from price display to a placed and
 * paid order. It reads price, title, cover and type from the launching Intent, and loads coupons
 * only when the price is above zero. A coupon choice goes through initCouponPrice into mPrice, and
 * then into a fresh points-deduction request whose result comes back through initIntegralSetting.
 * A payment starts in initPay, which checks the login and, for balance, asks for confirmation.
 * initTaskPay then posts the order with mPrice, mCId and integral; POS orders open
 * PosMachinePayDialog, and the other methods continue in initPayVIP, which posts the payment.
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
 * Description: 任务的订单支付<br><br>
 */
public class TaskOrderPayActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.ib_back_top)
    ImageButton ib_back_top;
    @BindView(R.id.id_fl_integral_ev)
    FrameLayout id_fl_integral_ev;
    @BindView(R.id.id_fl_wxpay_top)
    FrameLayout id_fl_wxpay_top;
    @BindView(R.id.id_fl_balance_top)
    FrameLayout id_fl_balance_top;
    @BindView(R.id.id_fl_pos_mechine_top)
    FrameLayout id_fl_pos_mechine_top;
    @BindView(R.id.id_tv_integral_name_ev)
    TextView id_tv_integral_name_ev;
    @BindView(R.id.id_tv_integral_desc_ev)
    TextView id_tv_integral_desc_ev;
    @BindView(R.id.id_ch_selected_integral)
    CheckBox id_ch_selected_integral;
    @BindView(R.id.id_iv_wechat_state_top)
    ImageView id_iv_wechat_state_top;
    @BindView(R.id.id_iv_balance_state_top)
    ImageView id_iv_balance_state_top;
    @BindView(R.id.id_iv_pos_mechine_state_top)
    ImageView id_iv_pos_mechine_state_top;
    @BindView(R.id.id_btn_confirmation_payment_top)
    Button id_btn_confirmation_payment_top;
    @BindView(R.id.id_riv_avatar_top)
    RoundImageView id_riv_avatar_top;
    @BindView(R.id.id_tv_nickname_top)
    TextView id_tv_nickname_top;
    @BindView(R.id.id_tv_price_top)
    TextView id_tv_price_top;
    @BindView(R.id.id_id_discount_price_top)
    TextView id_id_discount_price_top;
    @BindView(R.id.id_id_order_price_top)
    TextView id_id_order_price_top;
    @BindView(R.id.id_tv_money_top)
    TextView id_tv_money_top;

    @BindView(R.id.id_ll_order_coupon_top)
    LinearLayout id_ll_order_coupon_top;
    @BindView(R.id.id_rrv_use_coupon_top)
    RecyclerView id_rrv_use_coupon_top;

    /**任务id*/
    private String task_id;
    /**
     * Comes from the Intent extra "type", which defaults to 1; before WeChat payment a value of 2
     * stores task select style "2", and any other value stores "1".
     */
    private int type;
    /**
     * Id of the chosen coupon; "" after a coupon is unchecked, and initTaskPay turns an empty
     * value into "0" before sending it as coupon_id.
     */
    private String mCId = "0";
    /**
     * Order number from the tasks/order response, handed to the POS dialog or to initPayVIP.
     */
    private String orderSn;
    /**
     * Built again on each balance payment by initBalancePop, so it always holds the latest popup.
     */
    private PopupWindow balancePop;
    /**优惠券*/
    private final List<OwnCoupon> mDatas = new ArrayList<>();
    /**
     * Index of the last tapped coupon; the starting value -2 matches no adapter position, so the
     * first tap always takes the other-coupon branch; it becomes 0 when the first coupon is
     * preselected.
     */
    private int mPos = -2;
    /**
     * mOriginalPrice keeps the Intent price unchanged; mPrice is that price after the coupon but
     * before points, and it is the value sent as "price".
     */
    private String mPrice, mOriginalPrice;
    /**支付方式*/
    private static final String WECHAT_TYPE = "wxpay", ACCOUNT_TYPE = "account";
    private static final String I_PAY_NOW = "ipaynow";
    /**
     * WeChat is selected by default until a pay row is tapped or the confirm button reads the
     * state icons.
     */
    private String typePay = WECHAT_TYPE;
    /**可使用的积分*/
    private String user_integral;
    /**积分抵扣金额，由服务器返回*/
    private String user_deduction;
    /**
     * coupon_price holds the chosen coupon's price ("" when none is chosen) and feeds the discount
     * label; integral is the points amount sent with the order, where "0" means no points are
     * used.
     */
    private String coupon_price = "0", integral = "0";
    /**
     * Static handle to the running screen, set in initView.
     */
    public static TaskOrderPayActivity instance;

    @Override
    public int getLayoutId() {
        return R.layout.activity_task_order_pay;
    }

    @Override
    public void initView() {
        // Runs first because it fills the header views and may start loading coupons before the
        // listeners are attached.
        initIntent();
        instance = this;
        ib_back_top.setOnClickListener(this);
        id_btn_confirmation_payment_top.setOnClickListener(this);
        id_fl_balance_top.setOnClickListener(this);
        id_fl_wxpay_top.setOnClickListener(this);
        id_fl_pos_mechine_top.setOnClickListener(this);
        id_fl_integral_ev.setOnClickListener(this);

        // The POS row appears only when the stored flag equals "1"; otherwise it is removed from
        // the layout.
        if(SharedPreferencesUtil.getHasPos(this).equals("1")){
            id_fl_pos_mechine_top.setVisibility(View.VISIBLE);
        }else{
            id_fl_pos_mechine_top.setVisibility(View.GONE);
        }
    }

    private void initIntent(){
        Intent intent = getIntent();
        String mBalanceValue = SharedPreferencesUtil.getWallet(this);
        mOriginalPrice = intent.getStringExtra("price");
        mPrice = intent.getStringExtra("price");
        task_id = intent.getStringExtra("task_id");
        //支付详情
        String mTitle = intent.getStringExtra("task_title");
        String mImg = intent.getStringExtra("cover");
        type = intent.getIntExtra("type",1);
        id_tv_nickname_top.setText(mTitle);
        id_tv_price_top.setText(mOriginalPrice);
        id_id_order_price_top.setText("￥"+mPrice);
        // Coupons, and through them the points section, are set up only for a positive price, so a
        // free task skips both.
        if(Float.parseFloat(mPrice)>0){
            initPayUseCoupon();
        }
        // Loads the cover at 100x100 with disk caching turned off.
        Glide.with(this).load(mImg).apply(new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .override(100, 100)).into(id_riv_avatar_top);
        // Shows the stored wallet balance when there is one; otherwise AppUtils loads the balance
        // into the same TextView.
        if (TextUtils.isEmpty(mBalanceValue)){
            AppUtils.initUserWallet(this, id_tv_money_top);
        }else {
            id_tv_money_top.setText("剩余: ￥" + mBalanceValue);
        }
    }

    private void initPayUseCoupon(){
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        id_rrv_use_coupon_top.setLayoutManager(layoutManager);
        AppUtils util = new AppUtils();
        // AppUtils fills mDatas, wires the adapter to the RecyclerView and the coupon container,
        // and returns the adapter so taps can be handled here.
        OrderCouponAdapter mOrderCouponAdapter = util.initOrderCoupon(this,"8", task_id, mDatas,
                id_rrv_use_coupon_top, id_ll_order_coupon_top);
        // Tapping the coupon tapped last toggles only that coupon. Tapping a different unchecked
        // coupon checks it through selectCouponId and unchecks all the others. For example, with
        // mPos 0, tapping an unchecked coupon at 2 checks coupon 2, sets mCId to its id and passes
        // its price on.
        mOrderCouponAdapter.setOnItemClickListener((coupon, position) -> {
            boolean isChecked = mDatas.get(position).isChecked();
            String price = "";
            // price stays "" whenever a coupon ends up unchecked, so initCouponPrice takes its
            // no-coupon branch.
            if (mPos == position) {
                if (isChecked) {
                    mDatas.get(position).setChecked(false);
                    mCId = "";
                } else {
                    mDatas.get(position).setChecked(true);
                    mCId = mDatas.get(position).getId();
                    price = mDatas.get(position).getPrice();
                }
            } else {
                if(isChecked){
                    mDatas.get(position).setChecked(false);
                    selectCouponId(mDatas.get(position), false);
                    mCId = "";
                }else {
                    mDatas.get(position).setChecked(true);
                    selectCouponId(mDatas.get(position), true);
                    mCId = mDatas.get(position).getId();
                    price = mDatas.get(position).getPrice();
                }
            }
            // Records the tapped index even when it was unchecked, so the next tap on it takes the
            // same-position toggle path.
            mPos = position;
            mOrderCouponAdapter.notifyDataSetChanged();
            initCouponPrice(price);
        });
        // Runs once coupon loading finishes. The first coupon is applied as the default choice,
        // or, when there are none, the points offer is requested with the undiscounted price.
        util.setOnListener(() -> {
            if (mDatas.size() > 0){
                mCId = mDatas.get(0).getId();
                mPos = 0;
                initCouponPrice(mDatas.get(0).getPrice());
            }else{
                AppUtils.initIntegralDeduction(this, mPrice);
            }
        });
    }

    private void initCouponPrice(String unitPrice){
        // Every call starts again from the original price, so switching coupons never stacks
        // discounts.
        mPrice = mOriginalPrice;
        coupon_price = unitPrice;
        if(TextUtils.isEmpty(mCId)){
            mPrice = mOriginalPrice;
            id_id_discount_price_top.setText("");
        }else{
            mPrice = mOriginalPrice;
            // The AppUtils result becomes the new mPrice, which is shown, sent with the order and
            // used for the next points request.
            mPrice = "" + AppUtils.initPayJianPrice(mPrice, unitPrice);
            id_id_discount_price_top.setText("已优惠￥" + unitPrice);
        }
        id_id_order_price_top.setText("￥"+mPrice);
        // Asks again for the points offer because the deduction depends on the price after the
        // coupon.
        AppUtils.initIntegralDeduction(this, mPrice);
    }

    /**
     * Applies a server points offer. Status "1" shows the points row, and use_status "1" also
     * shows the checkbox with the amount. Any other use_status shows the balance and the reason,
     * with integral forced to "0". An empty status leaves the screen unchanged, and any other
     * status hides the row.
     */
    public void initIntegralSetting(IntegralDeduction integralDeduction){
        String integralEnabled = integralDeduction.getStatus();
        String integralUseEnabled = integralDeduction.getUse_status();
        user_deduction = integralDeduction.getDeduction();
        String points_balance = integralDeduction.getPoints_balance();
        String reason = integralDeduction.getReason();
        String integral_name = integralDeduction.getIntegral_name();
        String ratio_unit = integralDeduction.getIntegral_unit();

        if (!TextUtils.isEmpty(integralEnabled)){
            if (integralEnabled.equals("1")){
                id_ll_order_coupon_top.setVisibility(View.VISIBLE);
                id_fl_integral_ev.setVisibility(View.VISIBLE);
                if (integralUseEnabled.equals("1")){
                    user_integral = integralDeduction.getIntegral();

                    id_ch_selected_integral.setVisibility(View.VISIBLE);
                    id_tv_integral_desc_ev.setVisibility(View.GONE);
                    id_tv_integral_name_ev.setText(user_integral + ratio_unit + integral_name + "-￥" + user_deduction);

                    String mTotalDeductionPrice;
                    // isOneEnter keeps the user's last checkbox choice, so an offer that comes
                    // back after a coupon change stays checked or unchecked as before; on first
                    // load it is checked.
                    if (isOneEnter) {
                        integral = user_integral;
                        mTotalDeductionPrice = user_deduction;
                        id_ch_selected_integral.setChecked(true);
                    }else {
                        integral = "0";
                        mTotalDeductionPrice = "0";
                        id_ch_selected_integral.setChecked(false);
                    }
                    // The points deduction changes only the shown total; mPrice is left as is, and
                    // the points go to the server separately as integral.
                    String payPrice = AppUtils.initPayJianPrice(mPrice, mTotalDeductionPrice);
                    id_id_order_price_top.setText("￥" + payPrice);
                    double deductionPrice = Double.parseDouble(mTotalDeductionPrice);
                    if(TextUtils.isEmpty(coupon_price)){
                        couponPrice = Double.parseDouble("0");
                    }else{
                        couponPrice = Double.parseDouble(coupon_price);
                    }
                    // The label sums the points deduction and the coupon; for example, coupon "20"
                    // with deduction "5" gives 25.0, shown as "已优惠￥25.0", and a sum of 0 clears
                    // the label.
                    double discountValue = deductionPrice + couponPrice;
                    if (discountValue == 0){
                        id_id_discount_price_top.setText("");
                    }else{
                        id_id_discount_price_top.setText("已优惠￥" + discountValue);
                    }
                }else{
                    // Points exist but cannot be used here, so the reason text replaces the
                    // checkbox and no points are sent.
                    id_ch_selected_integral.setVisibility(View.GONE);
                    id_tv_integral_desc_ev.setVisibility(View.VISIBLE);
                    id_tv_integral_name_ev.setText("现有" + points_balance + ratio_unit + integral_name);
                    id_tv_integral_desc_ev.setText(reason);
                    integral = "0";
                    id_ch_selected_integral.setChecked(false);
                }
            }else{
                id_fl_integral_ev.setVisibility(View.GONE);
                integral = "0";
                id_ch_selected_integral.setChecked(false);
            }
        }
    }

    /**
     * The coupon whose id matches gets value, and every other coupon gets the opposite, so
     * selecting leaves exactly the matching ids checked.
     */
    public void selectCouponId(OwnCoupon coupon, boolean value) {
        for (int i = 0; i < mDatas.size(); i++) {
            if (mDatas.get(i).getId().equals(coupon.getId())) {
                mDatas.get(i).setChecked(value);
            }else {
                mDatas.get(i).setChecked(!value);
            }
            mDatas.set(i, mDatas.get(i));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ib_back_top:
                onBackPressed();
                break;
            case R.id.id_fl_wxpay_top:
                id_iv_wechat_state_top.setImageResource(R.mipmap.check_op_yes_icon);
                id_iv_balance_state_top.setImageResource(R.mipmap.check_op_no_icon);
                id_iv_pos_mechine_state_top.setImageResource(R.mipmap.check_op_no_icon);
                typePay = WECHAT_TYPE;
                break;
            case R.id.id_fl_balance_top:
                id_iv_wechat_state_top.setImageResource(R.mipmap.check_op_no_icon);
                id_iv_balance_state_top.setImageResource(R.mipmap.check_op_yes_icon);
                id_iv_pos_mechine_state_top.setImageResource(R.mipmap.check_op_no_icon);
                typePay = ACCOUNT_TYPE;
                break;
            case R.id.id_fl_pos_mechine_top:
                id_iv_wechat_state_top.setImageResource(R.mipmap.check_op_no_icon);
                id_iv_balance_state_top.setImageResource(R.mipmap.check_op_no_icon);
                id_iv_pos_mechine_state_top.setImageResource(R.mipmap.check_op_yes_icon);
                typePay = I_PAY_NOW;
                // Unlike the WeChat and balance rows, which only select a method, tapping the POS
                // row starts payment at once.
                initPay();
                break;
            case R.id.id_btn_confirmation_payment_top:
                // When the price is zero or less, balance payment is used whatever is selected,
                // since there is nothing to charge externally.
                if(Float.parseFloat(mPrice)<=0){
                    typePay = ACCOUNT_TYPE;
                }else{
                    // AppUtils reads which state icon is checked; 1, 2 and 3 map to WeChat,
                    // balance and POS, and any other result keeps the current typePay.
                    switch (AppUtils.initPayType(this, id_iv_wechat_state_top,
                            id_iv_balance_state_top, id_iv_pos_mechine_state_top)){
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
                initPay();
                break;
            case R.id.id_fl_integral_ev:
                // The row does nothing while the checkbox is hidden, that is, when points are
                // disabled or unusable.
                if (id_ch_selected_integral.getVisibility() != View.VISIBLE){
                    break;
                }
                double feePrice;
                double mUserIntegralDeduction = Double.parseDouble(user_deduction);
                if(TextUtils.isEmpty(coupon_price)){
                    couponPrice = Double.parseDouble("0");
                }else{
                    couponPrice = Double.parseDouble(coupon_price);
                }

                // The checkbox is toggled by hand here; unchecking shows mPrice with only the
                // coupon discount. Checking subtracts the deduction for display: with coupon 20
                // and deduction 5, the label shows 25.0.
                if (id_ch_selected_integral.isChecked()){
                    integral = "0";
                    id_ch_selected_integral.setChecked(false);
                    isOneEnter = false;
                    id_id_order_price_top.setText("￥" + mPrice);
                    if (couponPrice == 0){
                        id_id_discount_price_top.setText("");
                    }else{
                        id_id_discount_price_top.setText("已优惠￥" + couponPrice);
                    }
                } else {
                    integral = user_integral;
                    id_ch_selected_integral.setChecked(true);
                    isOneEnter = true;
                    String payPrice = AppUtils.initPayJianPrice(mPrice, user_deduction);
                    id_id_order_price_top.setText("￥" + payPrice);
                    feePrice = couponPrice + mUserIntegralDeduction;
                    if (feePrice == 0){
                        id_id_discount_price_top.setText("");
                    }else{
                        id_id_discount_price_top.setText("已优惠￥" + feePrice);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 支付任务的方式
     */
    private void initPay(){
        // A user who is not logged in is sent to quick login, and no order is created.
        if (VerificationUtils.isNotLoggedIn(this)) {
            //没有用户信息，跳转至登录页面
            startActivity(new Intent(TaskOrderPayActivity.this, QuickLoginActivity.class));
        } else {
            switch (typePay){
                case ACCOUNT_TYPE:
                    // Balance payment stops here when AppUtils reports the account cannot pay
                    // mPrice; otherwise a confirmation popup comes first.
                    if(!AppUtils.accountIsPay(this, mPrice)){
                        return;
                    }
                    initBalancePop();
                    balancePop.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                    break;
                case WECHAT_TYPE:
                case I_PAY_NOW:
                    initTaskPay();
                    break;
            }
        }
    }

    /**
     * Builds a full-screen confirmation popup; only its confirm button goes on to create the
     * order.
     */
    private void initBalancePop(){
        View view = getLayoutInflater().inflate(R.layout.popupwindow_ucentor_banks_isnot, null);
        TextView submit_btn = view.findViewById(R.id.tv_pop_submit);
        TextView cancel_btn = view.findViewById(R.id.tv_pop_cancel);
        TextView et_arbitrarily_price = view.findViewById(R.id.et_arbitrarily_price);
        et_arbitrarily_price.setText("您确定要支付吗?");
        submit_btn.setText("确定");
        submit_btn.setOnClickListener(v->{
            // Both buttons act only while the popup is showing, so a stale tap cannot place a
            // second order.
            if (balancePop != null && balancePop.isShowing()) {
                // typePay is set to balance again before ordering, so the later payment call sends
                // pay_type "account".
                typePay = ACCOUNT_TYPE;
                initTaskPay();
                balancePop.dismiss();
            }
        });

        cancel_btn.setOnClickListener(v->{
            if (balancePop != null && balancePop.isShowing()) {
                balancePop.dismiss();
            }
        });

        // Focusable and full screen, with a translucent dark background drawn over the screen.
        balancePop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT, true);
        balancePop.setAnimationStyle(R.style.ActionSheetDialogStyle);
        ColorDrawable dw = new ColorDrawable(0x32000000);
        balancePop.setBackgroundDrawable(dw);
    }


    /**
     * Starts true so the points deduction is checked on first display; the integral row click
     * keeps it in step with the checkbox.
     */
    private boolean isOneEnter = true;
    /**
     * Parsed coupon price, shared by initIntegralSetting and the integral click handler; an empty
     * coupon_price becomes 0.
     */
    private double couponPrice;

    /**
     * 获取任务订单
     */
    private void initTaskPay(){
        // 判断网络状态
        if (!NetStatusUtil.getStatus(this)) {
            // 当前网络不可用
            ToastUtil.showCustomToast(this, R.string.net_focus_err, getResources().getColor(R.color.toast_color_error));
            // Without a network, a toast is shown and no request or progress dialog is started.
            return;
        }
        // An empty coupon id becomes "0", so coupon_id is always sent and mCId keeps "0"
        // afterwards.
        if(TextUtils.isEmpty(mCId)){
            mCId = "0";
        }
        // The order is posted only when a token is stored; otherwise the method returns without
        // feedback.
        if (!TextUtils.isEmpty(SharedPreferencesUtil.getToken(this, true))) {
            Map<String, Object> params = new HashMap<>();
            params.put("task_id", task_id);
            params.put("group_id", SharedPreferencesUtil.getMechanismId(this));//机构 id
            params.put("price", mPrice);
            params.put("source", "android");
            params.put("coupon_id", mCId);
            params.put("live_id", SharedPreferencesUtil.getLiveId(this));
            params.put("integral", integral);

            Novate novate = new Novate.Builder(this)
                    .addParameters(params)
                    .baseUrl(RequestPath.SERVER_PATH)
                    .addHeader(AppUtils.getHeader(this)).addCache(false)
                    .addLog(false)
                    .build();

            // The progress dialog is closed on error, on a non-200 code, before the POS dialog, or
            // in initPayVIP's response handler.
            ProgressDialog.getInstance().show(this, "加载中");
            novate.post("/v1/ucentor/tasks/order", params, new BaseSubscriber<ResponseBody>(this) {
                @Override
                public void onError(com.tamic.novate.Throwable e) {
                    LogUtils.e("--  获取订单---onError" + e);
                    ProgressDialog.getInstance().initDismissSuccess1();
                }

                @Override
                public void onNext(ResponseBody responseBody) {
                    try {
                        String result = new String(responseBody.bytes());
                        LogUtils.e("--  获取订单---onNext" + result);
                        JSONObject jsonObject = new JSONObject(result);
                        // org.json getString also turns a numeric code into text, so a numeric 200
                        // passes this check too.
                        if (jsonObject.getString("code").equals("200")) {
                            // The wx_config_id from this data is stored in preferences, and
                            // initPayVIP reads it back as config_id, so this must happen before
                            // that call.
                            JSONObject data = jsonObject.getJSONObject("data");
                            //订单号
                            orderSn = data.getString("order_sn");
                            //任务微信支付标识
                            SharedPreferencesUtil.setMechanismWeChatId(TaskOrderPayActivity.this, data.getInt("wx_config_id")+"");
                            //POS机支付直接弹出支付框
                            if(typePay.equals(I_PAY_NOW)){
                                // POS orders end here: the order number goes to the POS dialog and
                                // initPayVIP is never called.
                                ProgressDialog.getInstance().initDismissSuccess1();
                                new PosMachinePayDialog(TaskOrderPayActivity.this, TaskOrderPayActivity.this, 7, orderSn).builder().show();
                            }else{
                                //其他支付方式
                                initPayVIP(orderSn);
                            }
                        } else {
                            // A failed order response closes the progress dialog and shows an
                            // error.
                            ProgressDialog.getInstance().initDismissSuccess1();
                            ToastUtil.showCustomToast(TaskOrderPayActivity.this, "购买错误!", getResources().getColor(R.color.toast_color_error));
                        }
                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * 直接购买【剩余购买类型的接口】
     */
    private void initPayVIP(String orderSn) {

        // Builds the payment request for an order already created; config_id is the WeChat config
        // stored from the order response.
        Map<String, Object> params = new HashMap<>();
        params.put("order_sn", orderSn);//订单号
        params.put("type", "task");//类型
        //获取微信支付配置信息
        params.put("config_id", SharedPreferencesUtil.getMechanismWeChatId(TaskOrderPayActivity.this));
        params.put("trade_type", "APP");//支付类型(固定：APP)
        params.put("source", "Android");//支付来源 (固定:Android)
        params.put("pay_type", typePay);

        // As with ordering, nothing is posted without a stored token.
        if (!TextUtils.isEmpty(SharedPreferencesUtil.getToken(this, true))) {
            Novate novate = new Novate.Builder(this)
                    .addParameters(params)
                    .baseUrl(RequestPath.SERVER_PATH)
                    .addHeader(AppUtils.getHeader(this))
                    .addCache(false)
                    .addLog(false)
                    .build();

            novate.post("/v1/ucentor/pays/pay", params, new BaseSubscriber<ResponseBody>(this) {
                @Override
                public void onError(com.tamic.novate.Throwable e) {
                    LogUtils.e("PAYDEBUG", "----onError---" + e.getCode());
                    ProgressDialog.getInstance().initDismissSuccess1();
                }

                @Override
                public void onNext(ResponseBody responseBody) {
                    try {
                        String result = new String(responseBody.bytes());
                        JSONObject jsonObject = new JSONObject(result);
                        int code = jsonObject.getInt("code");
                        // The dialog is closed before the code is checked, so it closes on both
                        // success and failure.
                        ProgressDialog.getInstance().initDismissSuccess1();

                        // The purchased goods id and type are stored on AppUtils for any response
                        // that parses, before the success check.
                        AppUtils.goods_id = task_id;
                        AppUtils.goods_type = "task";

                        // Only balance and WeChat are handled, because POS orders never reach this
                        // method.
                        if(code == 200){
                            switch (typePay){
                                case ACCOUNT_TYPE:
                                    LogUtils.e("PAYDEBUG", "----余额支付---" + result);
                                    // After a balance payment, an empty live-into status leads to
                                    // the form check for "goods_task"; otherwise the
                                    // purchase-success finish runs.
                                    if(TextUtils.isEmpty(SharedPreferencesUtil.getLiveIntoStatus(TaskOrderPayActivity.this))){
                                        AppUtils.initUniversalFormIsFill(TaskOrderPayActivity.this, "goods_task");
                                    }else{
                                        AppUtils.initProductPurchaseSuccessFinish(TaskOrderPayActivity.this);
                                    }
                                    break;
                                case WECHAT_TYPE:
                                    LogUtils.e("PAYDEBUG", "----拉起微信支付---" + result);
                                    JSONObject data = jsonObject.getJSONObject("data");
                                    // Stores the task select style before the WeChat SDK takes
                                    // over, so it is already saved when the payment result comes
                                    // back.
                                    if(type == 2){
                                        SharedPreferencesUtil.setTaskSelectStyle(TaskOrderPayActivity.this, "2");
                                    }else{
                                        SharedPreferencesUtil.setTaskSelectStyle(TaskOrderPayActivity.this, "1");
                                    }
                                    final WechatPay bean = new WechatPay();
                                    bean.setAppid(data.getString("appid"));
                                    bean.setPartnerid(data.getString("partnerid"));
                                    bean.setPrepayid(data.getString("prepayid"));
                                    bean.setNoncestr(data.getString("noncestr"));
                                    bean.setTimestamp(data.getString("timestamp"));
                                    bean.setSign(data.getString("sign"));
                                    // The six signed fields from the server are copied into
                                    // WechatPay unchanged and passed to WX_Pay to open WeChat.
                                    new WX_Pay(TaskOrderPayActivity.this).pay(bean, "14");
                                    break;
                            }
                        }else{
                            // A non-200 code shows the server's message as an error toast.
                            String message = jsonObject.getString("message");
                            ToastUtil.showCustomToast(TaskOrderPayActivity.this, message,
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
