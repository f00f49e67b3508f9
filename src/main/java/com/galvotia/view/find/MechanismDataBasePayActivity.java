/*
 * Runs the payment page for one repository item: it reads the item id, group id, title and price
 * from the launching Intent, lets the user pick a coupon and points deduction, and then places an
 * order and pays. Coupon and points choices change the shared fields mPrice, mCId, coupon_price
 * and integral, which the order request later sends. Payment always goes through two server calls
 * in order: the order call stores order_sn and a config id, then the pay call reads that id back
 * from SharedPreferences. The POS option stops after the first call and opens a
 * PosMachinePayDialog instead.
 */
package com.galvotia.view.find;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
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
 * 资料库支付页面
 */
public class MechanismDataBasePayActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set in initView to the most recently created page; being public and static, it lets code
     * outside this class reach the current page.
     */
    public static MechanismDataBasePayActivity instance;

    /**
     * These three strings are the pay_type values sent to the pay endpoint and the cases that
     * initPay and initPayDataBase switch on.
     */
    private static final String WECHAT_TYPE = "wxpay";
    private static final String ACCOUNT_TYPE = "account";
    private static final String I_PAY_NOW = "ipaynow";
    @BindView(R.id.ib_back_mdbp)
    ImageButton ib_back_mdbp;
    @BindView(R.id.id_tv_price_mdbp)
    TextView id_tv_price_mdbp;
    @BindView(R.id.id_iv_wechat_state_mdbp)
    ImageView id_iv_wechat_state_mdbp;
    @BindView(R.id.id_fl_wxpay_mdbp)
    FrameLayout id_fl_wxpay_mdbp;
    @BindView(R.id.id_tv_nickname_mdbp)
    TextView id_tv_nickname_mdbp;
    @BindView(R.id.id_btn_confirmation_payment_mdbp)
    Button id_btn_confirmation_payment_mdbp;
    @BindView(R.id.id_fl_balance_mdbp)
    FrameLayout id_fl_balance_mdbp;
    @BindView(R.id.id_iv_balance_state_mdbp)
    ImageView id_iv_balance_state_mdbp;
    @BindView(R.id.id_tv_money_mdbp)
    TextView id_tv_money_mdbp;
    @BindView(R.id.id_fl_pos_mechine_mdbp)
    FrameLayout id_fl_pos_mechine_mdbp;
    @BindView(R.id.id_iv_pos_mechine_state_mdbp)
    ImageView id_iv_pos_mechine_state_mdbp;
    @BindView(R.id.id_rrv_use_coupon_mdbp)
    RecyclerView id_rrv_use_coupon_mdbp;
    @BindView(R.id.id_ll_order_coupon_mdbp)
    LinearLayout id_ll_order_coupon_mdbp;
    @BindView(R.id.id_id_discount_price_mdbp)
    TextView id_id_discount_price_mdbp;
    @BindView(R.id.id_id_order_price_mdbp)
    TextView id_id_order_price_mdbp;
    @BindView(R.id.id_ch_selected_integral)
    CheckBox id_ch_selected_integral;
    @BindView(R.id.id_fl_integral_ev)
    FrameLayout id_fl_integral_ev;
    @BindView(R.id.id_tv_integral_name_ev)
    TextView id_tv_integral_name_ev;
    @BindView(R.id.id_tv_integral_desc_ev)
    TextView id_tv_integral_desc_ev;

    /**
     * typePay starts as the WeChat type, so a tap on the confirm button without changing the
     * option pays that way unless AppUtils.initPayType picks another. mCId starts as "0", the
     * value sent when no coupon is chosen. mOriginalPrice keeps the price from the Intent, while
     * mPrice holds the price after the coupon.
     */
    private String rep_id, mMechanismId, mPrice, typePay = WECHAT_TYPE, mCId = "0", orderSn, mOriginalPrice;
    private PopupWindow balancePop;
    private final List<OwnCoupon> mDatas = new ArrayList<>();
    /**
     * -2 matches no adapter position, so the first coupon tap always takes the "other coupon"
     * branch in the click listener.
     */
    private int mPos = -2;
    /**
     * coupon_price is the selected coupon's amount as text and may become "" when a coupon is
     * deselected. integral is the points value sent with the order, and "0" means no points are
     * used.
     */
    private String coupon_price = "0", integral = "0";
    private double couponPrice;
    /**
     * Filled by initIntegralSetting and read again when the points row is toggled in onClick.
     */
    private String user_integral, user_deduction;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mechanism_data_base_pay;
    }

    @Override
    public void initView() {
        // Listeners are set before initData, and only initData loads coupons and the wallet text.
        instance = this;
        // 初始化监听事件
        initListener();
        // 初始化数据
        initData();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // The title is shown only, but rep_id is required later: initPay returns without doing
        // anything when it is empty.
        Intent intent = getIntent();
        rep_id = intent.getStringExtra("rep_id");
        mMechanismId = intent.getStringExtra("mechanisms_id");
        String title = intent.getStringExtra("title");
        // Both prices start out equal. initCouponPrice always recomputes mPrice from
        // mOriginalPrice, so discounts never stack on top of one another.
        mOriginalPrice = mPrice = intent.getStringExtra("price");

        id_tv_price_mdbp.setText(mPrice);
        id_id_order_price_mdbp.setText("￥" + mPrice);
        // Coupons are loaded only for a positive price. A free item never gets coupon or points
        // handling here, and the confirm button later forces balance payment for it.
        if (Float.parseFloat(mPrice) > 0) {
            // 初始化优惠券
            initPayUseCoupon();
        }
        id_tv_nickname_mdbp.setText(title);

        // A cached wallet value is shown directly. When none is cached, AppUtils.initUserWallet is
        // given the text view to fill.
        if (TextUtils.isEmpty(SharedPreferencesUtil.getWallet(this))) {
            AppUtils.initUserWallet(this, id_tv_money_mdbp);
        } else {
            id_tv_money_mdbp.setText("剩余: ￥" + SharedPreferencesUtil.getWallet(this));
        }
    }

    /**
     * 初始化点击事件
     */
    private void initListener() {
        id_btn_confirmation_payment_mdbp.setOnClickListener(this);
        id_fl_balance_mdbp.setOnClickListener(this);
        id_fl_wxpay_mdbp.setOnClickListener(this);
        id_fl_pos_mechine_mdbp.setOnClickListener(this);
        ib_back_mdbp.setOnClickListener(this);
        id_fl_integral_ev.setOnClickListener(this);

        // The POS payment row is shown only when the stored flag equals exactly "1"; any other
        // value hides it.
        if (SharedPreferencesUtil.getHasPos(MechanismDataBasePayActivity.this).equals("1")) {
            id_fl_pos_mechine_mdbp.setVisibility(View.VISIBLE);
        } else {
            id_fl_pos_mechine_mdbp.setVisibility(View.GONE);
        }
    }

    /**
     * Decides whether points deduction starts checked when initIntegralSetting runs. It is true on
     * first entry and is flipped by the user's toggle, so recomputing after a coupon change keeps
     * the user's last choice.
     */
    private boolean isOneEnter = true;

    /**
     * 初始化优惠券
     */
    private void initPayUseCoupon() {
        // 使用优惠券支付
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
        linearLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        id_rrv_use_coupon_mdbp.setLayoutManager(linearLayoutManager1);
        AppUtils apputils = new AppUtils();
        // The adapter and the coupon list mDatas are shared with AppUtils, which fills mDatas. The
        // "6" and rep_id are passed through unchanged.
        OrderCouponAdapter orderCouponAdapter = apputils.initOrderCoupon(this, "6", rep_id, mDatas, id_rrv_use_coupon_mdbp, id_ll_order_coupon_mdbp);
        orderCouponAdapter.setOnItemClickListener((coupon, position) -> {
            // 选中优惠券
            boolean isSelected = mDatas.get(position).isChecked();
            // Stays "" when a coupon is being deselected. initCouponPrice then sees an empty mCId,
            // restores the original price and stores "" as coupon_price, which the discount sums
            // later read as 0.
            String selectedPrice = "";
            // Tapping the same row again only toggles that row, without touching the others.
            // Tapping a different row goes through selectCouponId so that the other rows are
            // updated as well.
            if (mPos == position) {
                if (isSelected) {
                    mDatas.get(position).setChecked(false);
                    mCId = "";
                } else {
                    mDatas.get(position).setChecked(true);
                    mCId = mDatas.get(position).getId();
                    selectedPrice = mDatas.get(position).getPrice();
                }
            } else {
                // For a new row, selectCouponId changes the checked state of every row in mDatas,
                // not only the one that was tapped.
                if (isSelected) {
                    mDatas.get(position).setChecked(false);
                    selectCouponId(mDatas.get(position), false);
                    mCId = "";
                } else {
                    mDatas.get(position).setChecked(true);
                    selectCouponId(mDatas.get(position), true);
                    mCId = mDatas.get(position).getId();
                    selectedPrice = mDatas.get(position).getPrice();
                }
            }
            // Records the tapped row so the next tap can tell a repeat tap from a new one. The
            // list is redrawn, and the prices are recomputed from the chosen amount.
            mPos = position;
            orderCouponAdapter.notifyDataSetChanged();
            initCouponPrice(selectedPrice);
        });
        // 设置默认优惠券
        apputils.setOnListener(() -> {
            if (mDatas.size() > 0) {
                mCId = mDatas.get(0).getId();
                mPos = 0;
                initCouponPrice(mDatas.get(0).getPrice());
            } else {
                AppUtils.initIntegralDeduction(MechanismDataBasePayActivity.this, mPrice);
            }
        });
    }

    /**
     * 选取某一张优惠券，其他优惠券都不能选取
     */
    public void selectCouponId(OwnCoupon ownCoupon, boolean isSelected) {
        // Checking is done by coupon id, so every entry sharing the tapped coupon's id gets
        // isSelected and all other entries get the opposite value.
        for (int i = 0; i < mDatas.size(); i++) {
            if (mDatas.get(i).getId().equals(ownCoupon.getId())) {
                mDatas.get(i).setChecked(isSelected);
            } else {
                mDatas.get(i).setChecked(!isSelected);
            }
            mDatas.set(i, mDatas.get(i));
        }
    }

    /**
     * 计算优惠券的费用
     */
    private void initCouponPrice(String coupon_price) {
        // Resetting to mOriginalPrice first makes repeated selections idempotent. For example,
        // choosing a 10 coupon and then a 20 coupon applies only the 20 to the original price.
        mPrice = mOriginalPrice;
        this.coupon_price = coupon_price;
        if (TextUtils.isEmpty(mCId)) {
            mPrice = mOriginalPrice;
            id_id_discount_price_mdbp.setText("");
        } else {
            mPrice = mOriginalPrice;
            // mPrice becomes the text of AppUtils.initPayJianPrice applied to the original price
            // and the coupon amount, and the discount label shows the coupon amount as it was
            // given.
            mPrice = "" + AppUtils.initPayJianPrice(mPrice, coupon_price);
            id_id_discount_price_mdbp.setText("已优惠￥" + coupon_price);
        }
        id_id_order_price_mdbp.setText("￥" + mPrice);
        // After each coupon change the points deduction is requested again against the new mPrice,
        // so the points row always reflects the coupon-adjusted price.
        AppUtils.initIntegralDeduction(this, mPrice);
    }

    /**
     * 初始化积分抵扣信息
     */
    public void initIntegralSetting(IntegralDeduction integralDeduction) {

        // Updates the points row from the server's deduction data. It is public, taking the
        // IntegralDeduction result. user_deduction is stored here so the toggle in onClick can
        // reuse it.
        String status = integralDeduction.getStatus();
        String use_status = integralDeduction.getUse_status();
        user_deduction = integralDeduction.getDeduction();
        String points_balance = integralDeduction.getPoints_balance();
        String reason = integralDeduction.getReason();
        String integral_name = integralDeduction.getIntegral_name();
        String integral_unit = integralDeduction.getIntegral_unit();

        double deduction;
        String payPrice, user_deduction_s;
        // When status is empty, nothing on the page changes and integral keeps its previous value.
        if (!TextUtils.isEmpty(status)) {
            if (status.equals("1")) {
                id_ll_order_coupon_mdbp.setVisibility(View.VISIBLE);
                id_fl_integral_ev.setVisibility(View.VISIBLE);
                // A use_status of "1" makes the checkbox usable. The label shows the points, unit
                // and name followed by the money amount, for example "100" + unit + name + "-￥5".
                if (use_status.equals("1")) {
                    // 开启
                    user_integral = integralDeduction.getIntegral();
                    id_ch_selected_integral.setVisibility(View.VISIBLE);
                    id_tv_integral_desc_ev.setVisibility(View.GONE);
                    id_tv_integral_name_ev.setText(user_integral + integral_unit + integral_name + "-￥" + user_deduction);
                    // The first time through, the points are applied and the box is checked. Once
                    // the user has unchecked it, later refreshes send "0" points and show no
                    // deduction.
                    if (isOneEnter) {
                        integral = user_integral;
                        user_deduction_s = user_deduction;
                        id_ch_selected_integral.setChecked(true);
                    } else {
                        integral = "0";
                        user_deduction_s = "0";
                        id_ch_selected_integral.setChecked(false);
                    }
                    // The displayed total subtracts the points through initPayJianPrice from
                    // mPrice, which already includes the coupon, but mPrice itself is not changed.
                    payPrice = AppUtils.initPayJianPrice(mPrice, user_deduction_s);
                    id_id_order_price_mdbp.setText("￥" + payPrice);
                    deduction = Double.parseDouble(user_deduction_s);
                    // An empty coupon_price (a deselected coupon) counts as 0 in the combined
                    // discount.
                    if (TextUtils.isEmpty(coupon_price)) {
                        couponPrice = Double.parseDouble("0");
                    } else {
                        couponPrice = Double.parseDouble(coupon_price);
                    }
                    // The label sums both discounts as doubles. For example, coupon 10 and
                    // deduction "5" give 10.0 + 5.0, shown as "已优惠￥15.0". When both are zero, the
                    // label is cleared.
                    if (couponPrice + deduction == 0) {
                        id_id_discount_price_mdbp.setText("");
                    } else {
                        id_id_discount_price_mdbp.setText("已优惠￥" + (couponPrice + deduction));
                    }
                } else {
                    // 关闭
                    id_ch_selected_integral.setVisibility(View.GONE);
                    // When points cannot be used, the row shows the current balance and the
                    // server's reason instead of the checkbox, and no points are sent with the
                    // order.
                    id_tv_integral_desc_ev.setVisibility(View.VISIBLE);
                    id_tv_integral_name_ev.setText("现有" + points_balance + integral_unit + integral_name);
                    id_tv_integral_desc_ev.setText(reason);

                    integral = "0";
                    id_ch_selected_integral.setChecked(false);
                }
            } else {
                // Any status other than "1" hides the points row and makes sure no points are
                // sent.
                id_fl_integral_ev.setVisibility(View.GONE);
                integral = "0";
                id_ch_selected_integral.setChecked(false);
            }
        }
    }

    // **************************** 支付 ****************************

    /**
     * 创建订单
     */
    private void initDataBase(String goodsId) {
        // With no network, a toast is shown and no order is created, so the progress dialog never
        // opens.
        if (!NetStatusUtil.getStatus(this)) {
            ToastUtil.showCustomToast(this, R.string.net_focus_err, getResources().getColor(R.color.toast_color_error));
            return;
        }
        // 未选优惠券时传 0
        if (TextUtils.isEmpty(mCId)) {
            mCId = "0";
        }
        // The order request is sent only when SharedPreferencesUtil.getToken returns a non-empty
        // value; otherwise the method ends silently.
        if (!TextUtils.isEmpty(SharedPreferencesUtil.getToken(this, true))) {
            Map<String, Object> map = new HashMap<>();
            map.put("rep_id", goodsId);
            map.put("source", "android");
            map.put("group_id", mMechanismId);
            map.put("coupon_id", mCId);
            map.put("integral", integral);

            Novate novate = new Novate.Builder(this)
                    .addParameters(map)
                    .baseUrl(RequestPath.SERVER_PATH)
                    .addHeader(AppUtils.getHeader(this))
                    .addCache(false)
                    .addLog(false)
                    .build();
            // The dialog opened here stays up through the following pay request in
            // initPayDataBase, whose callbacks dismiss it.
            ProgressDialog.getInstance().show(this, "加载中");
            novate.post("/v1/ucentor/repositories/order", map, new BaseSubscriber<ResponseBody>(this) {
                @Override
                public void onError(com.tamic.novate.Throwable e) {
                    LogUtils.e("--  购买VIP获取订单---onError" + e);
                    ProgressDialog.getInstance().initDismissSuccess1();
                }

                @Override
                public void onNext(ResponseBody responseBody) {
                    try {
                        String string = new String(responseBody.bytes());
                        LogUtils.e("--  购买VIP获取订单---" + string);
                        JSONObject jsonObject = new JSONObject(string);
                        // Only code 200 continues; any other code just closes the dialog without a
                        // message.
                        if (jsonObject.getInt("code") == 200) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            orderSn = data.getString("order_sn");
                            int wx_config_id = data.getInt("wx_config_id");
                            // The config id is kept in SharedPreferences because initPayDataBase
                            // reads it back as config_id, so this order call must finish before
                            // the pay call.
                            SharedPreferencesUtil.setMechanismWeChatId(MechanismDataBasePayActivity.this, wx_config_id + "");
                            // The POS option stops after creating the order and hands order_sn to
                            // PosMachinePayDialog along with the value 6. The other options go on
                            // to the pay request.
                            if (I_PAY_NOW.equals(typePay)) {
                                LogUtils.e("LIJIE", "----POS机支付---" + string);
                                ProgressDialog.getInstance().initDismissSuccess1();
                                PosMachinePayDialog posMachinePayDialog = new PosMachinePayDialog(MechanismDataBasePayActivity.this, MechanismDataBasePayActivity.this, 6, orderSn);
                                posMachinePayDialog.builder().show();
                            } else {
                                initPayDataBase(orderSn);
                            }
                        } else {
                            // Covers a server code other than 200 returned with the order
                            // response.
                            ProgressDialog.getInstance().initDismissSuccess1();
                        }
                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * 支付订单
     */
    private void initPayDataBase(String orderSn) {
        // Uses the same token check as initDataBase and sends the pay request for an existing
        // order_sn.
        if (!TextUtils.isEmpty(SharedPreferencesUtil.getToken(this, true))) {

            Map<String, Object> map = new HashMap<>();
            map.put("order_sn", orderSn);
            map.put("type", "repository");
            // This value was saved by the order callback just before this call.
            map.put("config_id", SharedPreferencesUtil.getMechanismWeChatId(MechanismDataBasePayActivity.this));
            map.put("trade_type", "APP");
            map.put("source", "Android");
            // typePay is read when the request is built, so it matches the option that created the
            // order.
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
                    LogUtils.e("LIJIE", "----onError---" + e.getCode());
                    ProgressDialog.getInstance().initDismissSuccess1();
                }

                @Override
                public void onNext(ResponseBody responseBody) {
                    try {
                        String string = new String(responseBody.bytes());
                        LogUtils.e("LIJIE", "----拉起微信支付---" + string);
                        JSONObject jsonObject = new JSONObject(string);
                        int code = jsonObject.getInt("code");
                        // The dialog is closed before the code is checked, so both success and
                        // server failure clear it.
                        ProgressDialog.getInstance().initDismissSuccess1();
                        if (code == 200) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            // These static fields are set before payment starts so that code in
                            // AppUtils can know which item was paid for.
                            AppUtils.goods_id = rep_id;
                            AppUtils.goods_type = "repository";

                            // Only the WeChat and balance options are handled here; the POS option
                            // never reaches this request.
                            switch (typePay) {
                                case WECHAT_TYPE:
                                    // 微信支付
                                    WechatPay wechatPay = new WechatPay();
                                    wechatPay.setAppid(data.getString("appid"));
                                    wechatPay.setPartnerid(data.getString("partnerid"));
                                    wechatPay.setPrepayid(data.getString("prepayid"));
                                    wechatPay.setNoncestr(data.getString("noncestr"));
                                    wechatPay.setTimestamp(data.getString("timestamp"));
                                    wechatPay.setSign(data.getString("sign"));
                                    // The six signed fields from the server response are copied
                                    // into a WechatPay, which is passed with "10" to WX_Pay.
                                    new WX_Pay(MechanismDataBasePayActivity.this).pay(wechatPay, "10");
                                    break;
                                case ACCOUNT_TYPE:
                                    // 余额支付
                                    AppUtils.initStatusPromote(context, "goods_repository", rep_id);
                                    break;
                                default:
                                    break;
                            }
                        } else {
                            // On failure, the server's message is shown to the user as an error
                            // toast.
                            String message = jsonObject.getString("message");
                            ToastUtil.showCustomToast(MechanismDataBasePayActivity.this, message, getResources().getColor(R.color.toast_color_error));
                        }
                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * 余额支付弹窗
     */
    private void initBalancePop() {
        // A new view and popup are built every time this runs, so the fields read by the listeners
        // always point to the most recent popup.
        View view = getLayoutInflater().inflate(R.layout.popupwindow_ucentor_banks_isnot, null);

        TextView tv_pop_submit = (TextView) view.findViewById(R.id.tv_pop_submit);
        TextView tv_pop_cancel = (TextView) view.findViewById(R.id.tv_pop_cancel);

        TextView et_arbitrarily_price = (TextView) view.findViewById(R.id.et_arbitrarily_price);

        et_arbitrarily_price.setText("您确定要支付吗?");
        tv_pop_submit.setText("确定");

        // Confirming sets the balance type again and creates the order, which then pays through
        // initPayDataBase. The isShowing check keeps a click that arrives after dismissal from
        // placing a second order.
        tv_pop_submit.setOnClickListener(v -> {
            if (balancePop != null && balancePop.isShowing()) {
                typePay = ACCOUNT_TYPE;
                initDataBase(rep_id);
                balancePop.dismiss();
            }
        });

        tv_pop_cancel.setOnClickListener(v -> {
            if (balancePop != null && balancePop.isShowing()) {
                balancePop.dismiss();
            }
        });

        // The popup fills the whole window and is focusable, so touches outside its buttons do not
        // reach the page below.
        balancePop = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
        balancePop.setAnimationStyle(R.style.ActionSheetDialogStyle);
        // A partly transparent black backdrop dims the page while the confirmation is shown.
        ColorDrawable colorDrawable = new ColorDrawable(0x32000000);
        balancePop.setBackgroundDrawable(colorDrawable);
    }

    @Override
    public void onClick(View v) {
        // Tapping the WeChat or balance row only marks the choice. Tapping the POS row starts
        // payment at once.
        switch (v.getId()) {
            case R.id.id_fl_wxpay_mdbp:
                id_iv_wechat_state_mdbp.setImageResource(R.mipmap.check_op_yes_icon);
                id_iv_balance_state_mdbp.setImageResource(R.mipmap.check_op_no_icon);
                id_iv_pos_mechine_state_mdbp.setImageResource(R.mipmap.check_op_no_icon);
                typePay = WECHAT_TYPE;
                break;
            case R.id.id_fl_balance_mdbp:
                id_iv_wechat_state_mdbp.setImageResource(R.mipmap.check_op_no_icon);
                id_iv_balance_state_mdbp.setImageResource(R.mipmap.check_op_yes_icon);
                id_iv_pos_mechine_state_mdbp.setImageResource(R.mipmap.check_op_no_icon);
                typePay = ACCOUNT_TYPE;
                break;
            case R.id.id_fl_pos_mechine_mdbp:
                // The POS row asks the user to log in before changing the selection, so a
                // logged-out user keeps the previous choice.
                if (VerificationUtils.isNotLoggedIn(this)) {
                    startActivity(new Intent(this, QuickLoginActivity.class));
                    return;
                }
                id_iv_wechat_state_mdbp.setImageResource(R.mipmap.check_op_no_icon);
                id_iv_balance_state_mdbp.setImageResource(R.mipmap.check_op_no_icon);
                id_iv_pos_mechine_state_mdbp.setImageResource(R.mipmap.check_op_yes_icon);
                typePay = I_PAY_NOW;
                // Creates the order right away and then opens the POS dialog from the order
                // callback.
                initPay(I_PAY_NOW);
                break;
            case R.id.id_btn_confirmation_payment_mdbp:
                // A price of zero or less always pays from the balance, ignoring the option shown
                // as chosen.
                if (Float.parseFloat(mPrice) <= 0) {
                    typePay = ACCOUNT_TYPE;
                } else {
                    // AppUtils.initPayType works out the option from the three check icons: 1 is
                    // WeChat, 2 is balance and 3 is POS. Any other value keeps the current
                    // typePay.
                    int status1 = AppUtils.initPayType(MechanismDataBasePayActivity.this, id_iv_wechat_state_mdbp, id_iv_balance_state_mdbp, id_iv_pos_mechine_state_mdbp);
                    switch (status1) {
                        case 1:
                            // 微信支付
                            typePay = WECHAT_TYPE;
                            break;
                        case 2:
                            // 余额支付
                            typePay = ACCOUNT_TYPE;
                            break;
                        case 3:
                            // pos机支付
                            typePay = I_PAY_NOW;
                            break;
                        default:
                            break;
                    }
                }
                initPay(typePay);
                break;
            case R.id.ib_back_mdbp:
                // Calls the parent back handling directly rather than any override in this class.
                super.onBackPressed();
                break;
            case R.id.id_fl_integral_ev:
                // 是否使用积分抵扣
                if (id_ch_selected_integral.getVisibility() != View.VISIBLE) {
                    break;
                }
                // The points toggle applies only when the checkbox is visible, that is, when
                // initIntegralSetting has turned deduction on, so user_deduction is set by then.
                double deduction = Double.parseDouble(user_deduction);
                if (TextUtils.isEmpty(coupon_price)) {
                    couponPrice = Double.parseDouble("0");
                } else {
                    couponPrice = Double.parseDouble(coupon_price);
                }
                // Unchecking leaves only the coupon discount. For example, coupon 10 shows
                // "已优惠￥10.0", and no coupon clears the label.
                if (id_ch_selected_integral.isChecked()) {
                    integral = "0";
                    id_ch_selected_integral.setChecked(false);
                    // Remembered so that a later refresh after a coupon change keeps the points
                    // off.
                    isOneEnter = false;

                    // mPrice already includes the coupon, so showing it is the same as removing
                    // the points discount.
                    id_id_order_price_mdbp.setText("￥" + mPrice);
                    if (couponPrice == 0) {
                        id_id_discount_price_mdbp.setText("");
                    } else {
                        id_id_discount_price_mdbp.setText("已优惠￥" + couponPrice);
                    }
                } else {
                    integral = user_integral;
                    id_ch_selected_integral.setChecked(true);
                    // Re-checking sends user_integral with the order and keeps points on for later
                    // refreshes.
                    isOneEnter = true;

                    // Uses the deduction stored by the last initIntegralSetting call. For example,
                    // coupon 10 and deduction "5" show "已优惠￥15.0".
                    String payPrice = AppUtils.initPayJianPrice(mPrice, user_deduction);
                    id_id_order_price_mdbp.setText("￥" + payPrice);
                    if (couponPrice + deduction == 0) {
                        id_id_discount_price_mdbp.setText("");
                    } else {
                        id_id_discount_price_mdbp.setText("已优惠￥" + (couponPrice + deduction));
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 调用支付
     */
    private void initPay(String type) {
        // Every payment path checks login first and opens the quick login page instead of paying.
        if (VerificationUtils.isNotLoggedIn(this)) {
            startActivity(new Intent(this, QuickLoginActivity.class));
            return;
        }
        // Without a repository id there is nothing to order, so the call does nothing.
        if (TextUtils.isEmpty(rep_id)) {
            return;
        }
        switch (type) {
            case WECHAT_TYPE:
                initDataBase(rep_id);
                break;
            case ACCOUNT_TYPE:
                // AppUtils.accountIsPay checks the balance against mPrice, the coupon-adjusted
                // price, and a false result stops the payment before the confirmation popup is
                // shown.
                if (!AppUtils.accountIsPay(this, mPrice)) return;
                // The popup is rebuilt before it is shown, and its confirm button places the
                // order.
                initBalancePop();
                balancePop.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                break;
            case I_PAY_NOW:
                initDataBase(rep_id);
                break;
            default:
                break;
        }
    }

}
