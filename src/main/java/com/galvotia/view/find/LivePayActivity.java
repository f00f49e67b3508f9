/*
 * A checkout screen for buying a live item. It shows the item, applies at most one coupon and an
 * optional points deduction to the price passed in the intent, and lets the user pick a payment
 * route. It then creates an order and pays for it on the server. Prices are kept as strings:
 * mOriginalPrice stays fixed, mPrice holds the price after the coupon, and the points deduction is
 * only shown on screen and sent as the integral field. Coupon taps go through initCouponPrice,
 * which refreshes the totals and asks AppUtils for the points deduction, while initIntegralSetting
 * applies an IntegralDeduction to the points row and the shown totals. Paying runs initPay, then
 * initTaskPay posts create-order, then either the POS dialog opens or initPayLive posts the
 * payment, using the order number and config id saved from the first response.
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
import com.galvotia.model.MyBaseSubscriber;
import com.galvotia.simcpux.WX_Pay;
import com.galvotia.util.AppUtils;
import com.galvotia.util.FinishActivityManager;
import com.galvotia.util.LogUtils;
import com.galvotia.util.NetStatusUtil;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.ToastUtil;
import com.galvotia.util.VerificationUtils;
import com.galvotia.util.event.LivePayEvent;
import com.galvotia.util.view.PosMachinePayDialog;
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
 * Implements View.OnClickListener itself, so every clickable row registered in initListener is
 * handled by the one switch in onClick.
 */
public class LivePayActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Numeric copy of coupon_price, parsed again from the string before each use; an empty string
     * counts as 0.
     */
    private double couponPrice;

    @BindView(R.id.ib_back_lop)
    ImageButton ib_back_lop;
    @BindView(R.id.id_riv_avatar_lop)
    RoundImageView id_riv_avatar_lop;
    @BindView(R.id.id_tv_nickname_lop)
    TextView id_tv_nickname_lop;
    @BindView(R.id.id_rrv_use_coupon_lop)
    RecyclerView id_rrv_use_coupon_lop;
    @BindView(R.id.id_iv_balance_state_lop)
    ImageView id_iv_balance_state_lop;
    @BindView(R.id.id_fl_balance_lop)
    FrameLayout id_fl_balance_lop;
    @BindView(R.id.id_iv_wechat_state_lop)
    ImageView id_iv_wechat_state_lop;
    @BindView(R.id.id_fl_wxpay_lop)
    FrameLayout id_fl_wxpay_lop;
    @BindView(R.id.id_btn_confirmation_payment_lop)
    Button id_btn_confirmation_payment_lop;
    @BindView(R.id.id_tv_price_lop)
    TextView id_tv_price_lop;
    @BindView(R.id.id_id_order_price_lop)
    TextView id_id_order_price_lop;
    @BindView(R.id.id_id_discount_price_lop)
    TextView id_id_discount_price_lop;
    @BindView(R.id.id_tv_money_lop)
    TextView id_tv_money_lop;
    @BindView(R.id.id_iv_pos_mechine_state_lop)
    ImageView id_iv_pos_mechine_state_lop;
    @BindView(R.id.id_fl_pos_mechine_lop)
    FrameLayout id_fl_pos_mechine_lop;
    @BindView(R.id.id_ch_selected_integral)
    CheckBox id_ch_selected_integral;
    @BindView(R.id.id_tv_integral_name_ev)
    TextView id_tv_integral_name_ev;    // 积分抵扣说明
    @BindView(R.id.id_tv_integral_desc_ev)
    TextView id_tv_integral_desc_ev;    // 积分不可抵扣的原因
    @BindView(R.id.id_fl_integral_ev)
    FrameLayout id_fl_integral_ev;
    @BindView(R.id.id_ll_order_coupon_lop)
    LinearLayout id_ll_order_coupon_lop;


    /**
     * Never changed after initIntent; initCouponPrice resets mPrice from it so coupon changes
     * never stack.
     */
    private String mOriginalPrice;  // 原价
    /**
     * Static handle set to the current activity in initListener.
     */
    public static LivePayActivity instance;
    private PopupWindow balancePop;
    private static final String WECHAT_TYPE = "wxpay";
    private static final String I_PAY_NOW = "ipaynow";
    private static final String ACCOUNT_TYPE = "account";
    /**
     * The chosen payment route. It starts as WECHAT_TYPE, is changed by the method rows and the
     * confirm button, and is read again by the order and payment callbacks.
     */
    private String typePay = WECHAT_TYPE;
    /**
     * Selected coupon id: "0" before any choice and "" after a deselect; initTaskPay turns "" back
     * into "0" before sending.
     */
    private String mCId = "0";
    /**
     * Index of the last tapped or preselected coupon. -2 matches no list index, so until a coupon
     * is preselected or tapped, every tap goes through selectCouponId.
     */
    private int mPos = -2;
    /**
     * The price after the coupon, as a string; the points deduction is never folded into it.
     */
    private String mPrice;
    private String orderSn;
    private String live_id;
    /**
     * Passed to AppUtils.initOrderCoupon; the handlers here read and change its items in place,
     * then refresh the adapter with notifyDataSetChanged.
     */
    private final List<OwnCoupon> mDatas = new ArrayList<>();


    /**
     * An empty string means no coupon, and the points maths treats it as 0.
     */
    private String coupon_price = "0";  // 用于临时存储优惠券的价格
    /**
     * Points to spend, sent as the integral field; "0" means none. It holds user_integral only
     * while the points checkbox is ticked.
     */
    private String integral = "0";      // 积分
    private String user_integral;       // 用户总优惠积分
    private String user_deduction;      // 用户总优惠金额
    /**
     * True until the user unticks the points checkbox. initIntegralSetting reads it, so a new
     * points result after a coupon change keeps the user's last choice; ticking the box sets it
     * back to true.
     */
    private boolean isOneEnter = true;


    @Override
    public int getLayoutId() {
        return R.layout.activity_live_order_pay;
    }

    @Override
    public void initView() {
        initListener();
        initIntent();
    }


    // 监听
    private void initListener() {
        // Publishes this instance through the static field before any click can arrive.
        instance = this;
        ib_back_lop.setOnClickListener(this);
        id_btn_confirmation_payment_lop.setOnClickListener(this);
        id_fl_balance_lop.setOnClickListener(this);
        id_fl_wxpay_lop.setOnClickListener(this);
        id_fl_pos_mechine_lop.setOnClickListener(this);
        id_fl_integral_ev.setOnClickListener(this);

        // The POS row is shown only when the stored flag is exactly "1"; any other value hides it.
        if (SharedPreferencesUtil.getHasPos(this).equals("1")) {
            id_fl_pos_mechine_lop.setVisibility(View.VISIBLE);
        } else {
            id_fl_pos_mechine_lop.setVisibility(View.GONE);
        }
    }

    // 传递数据
    private void initIntent() {
        Intent intent = getIntent();
        String wallet = SharedPreferencesUtil.getWallet(this);
        // mOriginalPrice and mPrice both start from the same extra; coupon maths later overwrites
        // mPrice while mOriginalPrice stays as the base.
        mOriginalPrice = intent.getStringExtra("price");
        mPrice = intent.getStringExtra("price");
        live_id = intent.getStringExtra("live_id");
        String itemname = intent.getStringExtra("title");
        String item_img = intent.getStringExtra("cover");

        id_tv_price_lop.setText(mOriginalPrice);
        id_id_order_price_lop.setText("￥" + mPrice);

        // 价格大于0时 取优惠券和积分
        if (Float.parseFloat(mPrice) > 0) {
            // 优惠券设置
            initPayUseCoupon();
        }

        // 加载头像
        Glide.with(this).load(item_img)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).override(100, 100))
                .into(id_riv_avatar_lop);
        // 名称
        id_tv_nickname_lop.setText(itemname);

        // A stored wallet value is shown directly; AppUtils is asked to fill the balance text only
        // when that value is empty.
        if (TextUtils.isEmpty(wallet)) {
            AppUtils.initUserWallet(LivePayActivity.this, id_tv_money_lop);
        } else {
            id_tv_money_lop.setText("剩余: ￥" + wallet);
        }
    }


    // 优惠券适配器
    private void initPayUseCoupon() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        id_rrv_use_coupon_lop.setLayoutManager(layoutManager);
        AppUtils appUtils = new AppUtils();
        // Hands mDatas, the list view and the coupon container to AppUtils, which returns the
        // adapter whose taps are handled below; "9" is passed as it stands.
        final OrderCouponAdapter orderCouponAdapter = appUtils.initOrderCoupon(this, "9", live_id, mDatas
                , id_rrv_use_coupon_lop, id_ll_order_coupon_lop);

        // Example: with mPos 0 and item 2 unchecked, tapping item 2 takes the outer else branch.
        // selectCouponId checks item 2 and unchecks the rest, mCId and price become item 2's
        // values, and the total is recomputed. Tapping a checked item clears mCId and passes an
        // empty price.
        orderCouponAdapter.setOnItemClickListener((view, pos) -> {
            boolean isChecked = mDatas.get(pos).isChecked();
            String price = "";
            // When the same row is tapped again, only its own flag flips; the other rows keep the
            // state set by the earlier tap.
            if (mPos == pos) {
                if (isChecked) {    // 不选中
                    mDatas.get(pos).setChecked(false);
                    mCId = "";
                } else {
                    mDatas.get(pos).setChecked(true);
                    mCId = mDatas.get(pos).getId();
                    price = mDatas.get(pos).getPrice();
                }
            } else {
                if (isChecked) {    // 不选中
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
            // mPos is stored even on a deselect, so the next tap on the same row just flips it
            // back on.
            mPos = pos;
            // 刷新列表状态
            orderCouponAdapter.notifyDataSetChanged();
            // 更改金额
            initCouponPrice(price);
        });

        // Callback registered on the AppUtils helper. When it fires with coupons, the first one
        // becomes the selection and sets the price. With no coupons, the points deduction is
        // queried on the unchanged price.
        appUtils.setOnListener(() -> {
            if (mDatas.size() > 0) {
                mCId = mDatas.get(0).getId();
                mPos = 0;
                String price = mDatas.get(0).getPrice();
                initCouponPrice(price);
            } else {
                // 如果没有优惠券 查询积分抵扣
                AppUtils.initIntegralDeduction(this, mPrice);
            }
        });
    }


    // 当优惠卷点击后 修改合计价格
    private void initCouponPrice(String couponPrice) {
        // The price always restarts from the original, so switching coupons replaces the previous
        // discount instead of adding to it. coupon_price keeps the raw string, possibly empty, for
        // the points maths.
        mPrice = mOriginalPrice;
        coupon_price = couponPrice;
        // 判断是否选择优惠券
        if (TextUtils.isEmpty(mCId)) {
            mPrice = mOriginalPrice;
            id_id_discount_price_lop.setText("");
        } else {
            mPrice = mOriginalPrice;
            // mPrice becomes the text of what AppUtils.initPayJianPrice returns, while the label
            // shows the coupon string unchanged; for example, "10" gives "已优惠￥10".
            mPrice = AppUtils.initPayJianPrice(mPrice, couponPrice) + "";
            id_id_discount_price_lop.setText("已优惠￥" + couponPrice);
        }
        id_id_order_price_lop.setText("￥" + mPrice);

        // 积分抵扣
        AppUtils.initIntegralDeduction(LivePayActivity.this, mPrice);
    }


    // 积分设置
    public void initIntegralSetting(IntegralDeduction integralDeduction) {
        // Applies a points result in three cases. An empty status changes nothing. Status "1"
        // shows the row. Any other status hides the row and clears integral. Inside an enabled
        // row, use_status "1" shows the checkbox and the deduction; any other value shows the
        // balance and the reason instead.
        String status = integralDeduction.getStatus(); // "1" 为启用
        String use_status = integralDeduction.getUse_status();  // "1" 为可抵扣
        // Stored for later taps on the points row, which parse it as a double.
        user_deduction = integralDeduction.getDeduction();
        String points_balance = integralDeduction.getPoints_balance();
        String reason = integralDeduction.getReason();
        String integral_name = integralDeduction.getIntegral_name();
        String integral_unit = integralDeduction.getIntegral_unit();

        // 积分功能可用
        if (!TextUtils.isEmpty(status)) {
            if (status.equals("1")) {
                // Also makes id_ll_order_coupon_lop visible, so the points row appears even
                // without coupons.
                id_ll_order_coupon_lop.setVisibility(View.VISIBLE);
                id_fl_integral_ev.setVisibility(View.VISIBLE);

                // 积分可抵扣
                if (use_status.equals("1")) {
                    user_integral = integralDeduction.getIntegral();
                    id_ch_selected_integral.setVisibility(View.VISIBLE);
                    id_tv_integral_desc_ev.setVisibility(View.GONE);
                    id_tv_integral_name_ev.setText(user_integral + integral_unit + integral_name + "-￥" + user_deduction);

                    // On first entry, or when the user last ticked the box, the deduction is
                    // applied. Only the label shows the reduced total; mPrice keeps the
                    // coupon-only amount that the payment checks use.
                    if (isOneEnter) {
                        integral = user_integral;
                        String priceJianPrice = AppUtils.initPayJianPrice(mPrice, user_deduction);
                        id_id_order_price_lop.setText("￥" + priceJianPrice);
                        id_ch_selected_integral.setChecked(true);
                        double deduction = Double.parseDouble(user_deduction);
                        if (TextUtils.isEmpty(coupon_price)) {
                            couponPrice = Double.parseDouble("0");
                        } else {
                            couponPrice = Double.parseDouble(coupon_price);
                        }
                        // Example: coupon_price "10" and deduction "5" give 15.0, shown as
                        // "已优惠￥15.0" because a double is concatenated; when both are zero the
                        // label is cleared.
                        if ((couponPrice + deduction) == 0) {
                            id_id_discount_price_lop.setText("");
                        } else {
                            double v = deduction + couponPrice; // 优惠金额 = 抵扣金额 + 优惠卷减免金额
                            id_id_discount_price_lop.setText("已优惠￥" + v);
                        }
                    } else {
                        // If the user unticked the box earlier, it stays off and the price is
                        // shown with nothing taken off for points.
                        integral = "0";
                        id_ch_selected_integral.setChecked(false);
                        // Passing "0" shows mPrice through the same helper that the ticked branch
                        // uses.
                        String priceJianPrice = AppUtils.initPayJianPrice(mPrice, "0");
                        id_id_order_price_lop.setText("￥" + priceJianPrice);
                        double deduction = 0;
                        if (TextUtils.isEmpty(coupon_price)) {
                            couponPrice = Double.parseDouble("0");
                        } else {
                            couponPrice = Double.parseDouble(coupon_price);
                        }
                        if ((couponPrice + deduction) == 0) {
                            id_id_discount_price_lop.setText("");
                        } else {
                            double v = deduction + couponPrice; // 优惠金额 = 抵扣金额 + 优惠卷减免金额
                            id_id_discount_price_lop.setText("已优惠￥" + v);
                        }
                    }
                }

                // 积分不可抵扣
                else {
                    // Points cannot be used: the checkbox is hidden, the balance and reason are
                    // shown, and no points are sent.
                    id_ch_selected_integral.setVisibility(View.GONE);
                    id_tv_integral_desc_ev.setVisibility(View.VISIBLE);
                    id_tv_integral_name_ev.setText("现有" + points_balance + integral_unit + integral_name);
                    id_tv_integral_desc_ev.setText(reason);
                    integral = "0";
                    id_ch_selected_integral.setChecked(false);
                }
            }
            // 积分功能未启用
            else {
                // The feature is off: the row is hidden and no points are sent.
                id_fl_integral_ev.setVisibility(View.GONE);
                integral = "0";
                id_ch_selected_integral.setChecked(false);
            }
        }

    }


    // 改变选中状态
    public void selectCouponId(OwnCoupon coupon, boolean isSelect) {
        // Walks every coupon, setting the one whose id equals the given coupon's id to isSelect
        // and all the others to the opposite. With isSelect true this leaves exactly one checked
        // coupon, unless ids repeat, in which case every matching id takes the same state.
        for (int i = 0; i < mDatas.size(); i++) {
            if (mDatas.get(i).getId().equals(coupon.getId())) {
                mDatas.get(i).setChecked(isSelect);
                // set writes back the same object, so the list size and order stay the same.
                mDatas.set(i, mDatas.get(i));
            } else {
                mDatas.get(i).setChecked(!isSelect);
                mDatas.set(i, mDatas.get(i));
            }
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back_lop:
                onBackPressed();
                break;
            // 积分抵扣 优惠金额 = 积分抵扣 + 优惠卷减免
            case R.id.id_fl_integral_ev:
                // A hidden checkbox means points cannot be used now, so the tap is ignored before
                // user_deduction is parsed.
                if (id_ch_selected_integral.getVisibility() != View.VISIBLE) {
                    break;
                }
                double deduction = Double.parseDouble(user_deduction);
                if (TextUtils.isEmpty(coupon_price)) {
                    couponPrice = Double.parseDouble("0");
                } else {
                    couponPrice = Double.parseDouble(coupon_price);
                }
                // 不抵扣
                if (id_ch_selected_integral.isChecked()) {
                    // Untick: no points are sent, the choice is remembered in isOneEnter, mPrice
                    // is shown as is, and the discount label falls back to the coupon alone.
                    integral = "0";
                    id_ch_selected_integral.setChecked(false);
                    isOneEnter = false;
                    id_id_order_price_lop.setText("￥" + mPrice);
                    if (couponPrice == 0) {
                        id_id_discount_price_lop.setText("");
                    } else {
                        id_id_discount_price_lop.setText("已优惠￥" + couponPrice);
                    }
                }
                // 抵扣
                else {
                    // Tick: all of user_integral is sent, and the shown total is what
                    // AppUtils.initPayJianPrice returns for mPrice and user_deduction; mPrice
                    // itself stays unchanged.
                    integral = user_integral;
                    id_ch_selected_integral.setChecked(true);
                    isOneEnter = true;
                    String priceJianPrice = AppUtils.initPayJianPrice(mPrice, user_deduction);
                    id_id_order_price_lop.setText("￥" + priceJianPrice);
                    if ((couponPrice + deduction) == 0) {
                        id_id_discount_price_lop.setText("");
                    } else {
                        double discount = deduction + couponPrice; // 优惠金额 = 抵扣金额 + 优惠卷减免金额
                        id_id_discount_price_lop.setText("已优惠￥" + discount);
                    }
                }
                break;
            case R.id.id_btn_confirmation_payment_lop:
                // 免费时直接走余额支付
                if (Float.parseFloat(mPrice) <= 0) {
                    // For example, "0.00" parses to 0, so it takes the account route whatever icon
                    // is selected.
                    typePay = ACCOUNT_TYPE;
                } else {
                    // AppUtils.initPayType reads the three state icons. Results 1, 2 and 3 map to
                    // the three routes, and any other result leaves typePay as it was.
                    int payType = AppUtils.initPayType(this, id_iv_wechat_state_lop,
                            id_iv_balance_state_lop, id_iv_pos_mechine_state_lop);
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
                // 判断支付方式
                initPay();
                break;
            case R.id.id_fl_wxpay_lop:
                // Picking the wallet or balance row only swaps the icons and typePay; payment
                // starts from the confirm button.
                id_iv_wechat_state_lop.setImageResource(R.mipmap.check_op_yes_icon);
                id_iv_balance_state_lop.setImageResource(R.mipmap.check_op_no_icon);
                id_iv_pos_mechine_state_lop.setImageResource(R.mipmap.check_op_no_icon);
                typePay = WECHAT_TYPE;
                break;
            case R.id.id_fl_pos_mechine_lop:
                id_iv_wechat_state_lop.setImageResource(R.mipmap.check_op_no_icon);
                id_iv_balance_state_lop.setImageResource(R.mipmap.check_op_no_icon);
                id_iv_pos_mechine_state_lop.setImageResource(R.mipmap.check_op_yes_icon);
                // Unlike the other two rows, picking the POS row starts payment at once.
                typePay = I_PAY_NOW;
                initPay();
                break;
            case R.id.id_fl_balance_lop:
                id_iv_wechat_state_lop.setImageResource(R.mipmap.check_op_no_icon);
                id_iv_balance_state_lop.setImageResource(R.mipmap.check_op_yes_icon);
                id_iv_pos_mechine_state_lop.setImageResource(R.mipmap.check_op_no_icon);
                typePay = ACCOUNT_TYPE;
                break;
        }
    }

    // 支付方式
    private void initPay() {
        // The code opens login and stops whenever isNotLoggedIn returns true.
        if (VerificationUtils.isNotLoggedIn(this)) {
            // The login screen opens on top and this activity stays, so the user has to press
            // confirm again after logging in.
            startActivity(new Intent(this, QuickLoginActivity.class));
            return;
        }

        // typePay holds the value left by onClick. The WECHAT_TYPE and POS routes share order
        // creation; the account route first asks for confirmation.
        switch (typePay) {
            // 微信支付 / POS机支付
            case WECHAT_TYPE:
            case I_PAY_NOW:
                initTaskPay();
                break;
            // 余额支付
            case ACCOUNT_TYPE:
                // 校验余额是否可支付
                if (!AppUtils.accountIsPay(this, mPrice)) {
                    // AppUtils.accountIsPay decides whether the balance covers mPrice; when it
                    // returns false, nothing more happens here.
                    return;
                }
                // 支付的弹框
                initBalancePop();
                // The popup is rebuilt on each call, then shown centred over the whole window.
                balancePop.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                break;
        }
    }

    // 余额支付提示框
    private void initBalancePop() {
        // Inflated with a null parent, so its size comes from the MATCH_PARENT arguments given to
        // the PopupWindow.
        View popView = getLayoutInflater().inflate(R.layout.popupwindow_ucentor_banks_isnot, null);
        TextView tv_pop_submit = popView.findViewById(R.id.tv_pop_submit);
        TextView tv_pop_cancel = popView.findViewById(R.id.tv_pop_cancel);

        // The view with id et_arbitrarily_price is reused as the question label.
        TextView tv_desc_name = popView.findViewById(R.id.et_arbitrarily_price);
        tv_desc_name.setText("您确定要支付吗?");
        tv_pop_submit.setText("确定");

        // Confirm acts only while the popup is showing, which also ignores a tap after it is
        // dismissed. typePay is set again because the create-order callback reads it to pick the
        // route.
        tv_pop_submit.setOnClickListener(view -> {
            if (balancePop != null && balancePop.isShowing()) {
                typePay = ACCOUNT_TYPE;
                initTaskPay();
                balancePop.dismiss();
            }
        });

        tv_pop_cancel.setOnClickListener(view -> {
            if (balancePop != null && balancePop.isShowing()) {
                balancePop.dismiss();
            }
        });

        // The final true makes the popup focusable, so it takes key events while shown.
        balancePop = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        balancePop.setAnimationStyle(R.style.ActionSheetDialogStyle);
        // 半透明背景
        ColorDrawable dw = new ColorDrawable(0x32000000);
        balancePop.setBackgroundDrawable(dw);
    }


    // 创建订单
    private void initTaskPay() {
        // Without a network, an error toast is shown and nothing is sent.
        if (!NetStatusUtil.getStatus(LivePayActivity.this)) {
            ToastUtil.showCustomToast(LivePayActivity.this, R.string.net_focus_err, getResources().getColor(R.color.toast_color_error));
            return;
        }

        // An empty coupon id, left by a deselect, is sent as "0".
        if (TextUtils.isEmpty(mCId)) {
            mCId = "0";
        }
        Map<String, Object> maps = new HashMap<>();
        maps.put("mechanism_id", SharedPreferencesUtil.getMechanismId(this));
        maps.put("goods_id", live_id);
        // share_uid and author_uid are always sent as "0" from this screen.
        maps.put("share_uid", "0");
        maps.put("author_uid", "0");
        maps.put("coupon_id", mCId);
        maps.put("source", "android");
        // integral is sent whenever it is non-empty, including the value "0".
        if (!TextUtils.isEmpty(integral)) {
            maps.put("integral", integral);
        }

        final String privateToken = SharedPreferencesUtil.getToken(LivePayActivity.this, true);
        // With no stored token the request is skipped with no toast and no login screen.
        if (!TextUtils.isEmpty(privateToken)) {
            //获取订单号
            new Novate.Builder(LivePayActivity.this)
                    .addParameters(maps)
                    .baseUrl(RequestPath.SERVER_PATH)
                    .addHeader(AppUtils.getHeader(this))
                    .addCache(false)
                    .addLog(false)
                    .build()
                    .post("/v1/ucentor/lives/create-order", maps, new MyBaseSubscriber<ResponseBody>(this) {
                        // Request errors are only logged; the user sees no message.
                        @Override
                        public void onError(com.tamic.novate.Throwable e) {
                            LogUtils.e("--  获取订单---onError" + e.getCode());
                        }

                        @Override
                        public void onNext(ResponseBody responseBody) {
                            try {
                                String str = new String(responseBody.bytes());
                                LogUtils.e("--  获取订单---onNext" + str);
                                JSONObject jsonObject = new JSONObject(str);
                                String code = jsonObject.getString("code");
                                // code is read with getString and compared to "200"; org.json also
                                // turns a numeric code into its string form.
                                if (code.equals("200")) {
                                    JSONObject data = jsonObject.getJSONObject("data");
                                    orderSn = data.getString("order_sn");
                                    // wx_config_id is read as an int and saved as a string in
                                    // preferences; initPayLive reads it back as config_id, so it
                                    // has to be saved before that call.
                                    String wx_config_id = data.getInt("wx_config_id") + "";
                                    SharedPreferencesUtil.setMechanismWeChatId(LivePayActivity.this, wx_config_id);
                                    //  得到订单号，发起支付
                                    if (typePay.equals(I_PAY_NOW)) {
                                        // The POS route ends here: the dialog receives orderSn,
                                        // and this activity sends no pay request.
                                        new PosMachinePayDialog(LivePayActivity.this, LivePayActivity.this, 25, orderSn).builder().show();
                                    } else {
                                        // The wallet and WECHAT_TYPE routes continue to the pay
                                        // request with the new order number.
                                        initPayLive(orderSn);
                                    }
                                } else {
                                    ToastUtil.showCustomToast(LivePayActivity.this, "购买错误!", getResources().getColor(R.color.toast_color_error));
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }


    //直播支付
    private void initPayLive(String orderSn) {
        // pay_type carries typePay, and the answer is handled by the same route below.
        Map<String, Object> maps = new HashMap<>();
        maps.put("order_sn", orderSn);
        maps.put("type", "live");
        // config_id is the value saved by the create-order callback.
        maps.put("config_id", SharedPreferencesUtil.getMechanismWeChatId(LivePayActivity.this));
        maps.put("trade_type", "APP");
        maps.put("source", "Android");
        maps.put("pay_type", typePay);
        final String privateToken = SharedPreferencesUtil.getToken(this, true);
        if (!TextUtils.isEmpty(privateToken)) {
            new Novate.Builder(this)
                    .addParameters(maps)
                    .baseUrl(RequestPath.SERVER_PATH)
                    .addHeader(AppUtils.getHeader(this))
                    .addCache(false)
                    .addLog(false)
                    .build()
                    .post("/v1/ucentor/pays/pay", maps, new MyBaseSubscriber<ResponseBody>(LivePayActivity.this) {
                        @Override
                        public void onError(com.tamic.novate.Throwable e) {
                            LogUtils.e("LIVEPAY", "----onError---" + e.getCode());
                            LogUtils.e("LIVEPAY", "----onError---" + e.getMessage());
                        }

                        @Override
                        public void onNext(ResponseBody responseBody) {
                            try {
                                String result = new String(responseBody.bytes());
                                JSONObject jsonObject = new JSONObject(result);
                                // Here code is read as an int, unlike create-order. data is
                                // fetched before the switch, so an answer without a data object
                                // throws and ends in the catch.
                                int code = jsonObject.getInt("code");
                                JSONObject data = jsonObject.getJSONObject("data");

                                // The static goods fields are set for every answer, success or
                                // not, before the route is handled.
                                AppUtils.goods_id = live_id;
                                AppUtils.goods_type = "live";
                                // Only WECHAT_TYPE and ACCOUNT_TYPE appear here, because the POS
                                // route never reaches initPayLive.
                                switch (typePay) {
                                    case WECHAT_TYPE:
                                        LogUtils.e("LIVEPAY", "----拉起微信支付---" + result);
                                        if (code == 200) {
                                            // The six signing fields are copied from data
                                            // unchanged into WechatPay, which is passed to WX_Pay
                                            // with the fixed argument "17".
                                            WechatPay weChatPay = new WechatPay();
                                            weChatPay.setAppid(data.getString("appid"));
                                            weChatPay.setPartnerid(data.getString("partnerid"));
                                            weChatPay.setPrepayid(data.getString("prepayid"));
                                            weChatPay.setNoncestr(data.getString("noncestr"));
                                            weChatPay.setTimestamp(data.getString("timestamp"));
                                            weChatPay.setSign(data.getString("sign"));
                                            new WX_Pay(LivePayActivity.this).pay(weChatPay, "17");
                                        } else {
                                            // For this route the failure text comes from data's
                                            // return_msg.
                                            String return_msg = data.getString("return_msg");
                                            ToastUtil.showCustomToast(LivePayActivity.this, return_msg, getResources().getColor(R.color.toast_color_error));
                                        }
                                        break;
                                    case ACCOUNT_TYPE:
                                        LogUtils.e("LIVEPAY", "----余额支付---" + result);
                                        if (code == 200) {
                                            // On account success, AppUtils.initUniversalFormIsFill
                                            // runs with "goods_live", this screen is closed
                                            // through FinishActivityManager, and a LivePayEvent is
                                            // posted on the default EventBus before the success
                                            // toast.
                                            AppUtils.initUniversalFormIsFill(LivePayActivity.this, "goods_live");
                                            FinishActivityManager.getManager().finishActivity(LivePayActivity.class);
                                            EventBus.getDefault().post(new LivePayEvent("用户付费直播"));
                                            ToastUtil.showCustomToast(LivePayActivity.this, "支付成功", getResources().getColor(R.color.toast_color_correct));
                                        } else {
                                            // For this route the failure text comes from the
                                            // top-level message field, not from data.
                                            String message = jsonObject.getString("message");
                                            ToastUtil.showCustomToast(LivePayActivity.this, message, getResources().getColor(R.color.toast_color_error));
                                        }
                                        break;
                                }
                            } catch (IOException | JSONException e) {
                                // Read and parse failures are only printed; the user sees no
                                // message.
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }

}
