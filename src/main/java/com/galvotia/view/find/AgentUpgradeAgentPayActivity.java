/*
 * Runs the payment screen for joining an agent level or upgrading to one. It reads the level and
 * prices from the launching Intent, lets the user pick a coupon and toggle a points deduction, and
 * offers WeChat Pay, wallet balance or a POS terminal. Prices travel as strings: mPrice holds the
 * amount after the fixed upgrade deduction and any coupon, while points are subtracted only for
 * display and sent as the integral parameter. Submitting posts create-order first, which stores a
 * WeChat config id in shared preferences and returns an order number. That number then opens the
 * POS dialog or feeds the pay request, which reads the config id back from preferences, so the two
 * requests must run in that order.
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
import java.util.Objects;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener so one onClick, keyed by view id, handles the back button, the
 * three payment rows, the points row and the confirm button; the fields below are bound by
 * ButterKnife from the ids in their annotations.
 */
public class AgentUpgradeAgentPayActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.ib_back_mpp)
    ImageButton ib_back_mpp;
    @BindView(R.id.id_riv_avatar_mpp)
    RoundImageView id_riv_avatar_mpp;
    @BindView(R.id.id_tv_nickname_mpp)
    TextView id_tv_nickname_mpp;
    @BindView(R.id.id_tv_price_mpp)
    TextView id_tv_price_mpp;
    @BindView(R.id.id_fl_wxpay_auap)
    FrameLayout id_fl_wxpay_auap;
    @BindView(R.id.id_iv_wechat_state_auap)
    ImageView id_iv_wechat_state_auap;
    @BindView(R.id.id_fl_balance_auap)
    FrameLayout id_fl_balance_auap;
    @BindView(R.id.id_iv_balance_state_auap)
    ImageView id_iv_balance_state_auap;
    @BindView(R.id.id_btn_confirmation_payment_mpp)
    Button id_btn_confirmation_payment_mpp;
    @BindView(R.id.id_tv_money_auap)
    TextView id_tv_money_auap;
    @BindView(R.id.id_fl_pos_mechine_auap)
    FrameLayout id_fl_pos_mechine_auap;
    @BindView(R.id.id_iv_pos_mechine_state_auap)
    ImageView id_iv_pos_mechine_state_auap;
    @BindView(R.id.id_id_order_price_auap)
    TextView id_id_order_price_auap;
    @BindView(R.id.id_rrv_use_coupon_auap)
    RecyclerView id_rrv_use_coupon_auap;
    @BindView(R.id.id_tv_integral_desc_ev)
    TextView id_tv_integral_desc_ev;
    @BindView(R.id.id_fl_integral_ev)
    FrameLayout id_fl_integral_ev;
    @BindView(R.id.id_ll_order_coupon_auap)
    LinearLayout id_ll_order_coupon_auap;
    @BindView(R.id.id_ch_selected_integral)
    CheckBox id_ch_selected_integral;
    @BindView(R.id.id_tv_integral_name_ev)
    TextView id_tv_integral_name_ev;
    @BindView(R.id.id_id_discount_price_auap)
    TextView id_id_discount_price_auap;
    @BindView(R.id.id_ll_supplementary_price_difference)
    LinearLayout id_ll_supplementary_price_difference;
    @BindView(R.id.id_tv_supplementary_price_difference)
    TextView id_tv_supplementary_price_difference;
    @BindView(R.id.id_tv_settlement_price)
    TextView id_tv_settlement_price;

    /**
     * The values typePay can hold; WECHAT_TYPE and ACCOUNT_TYPE are also sent as pay_type to the
     * pay endpoint, while I_PAY_NOW leads to the POS dialog instead of a pay request.
     */
    private static final String WECHAT_TYPE = "wxpay";
    private static final String ACCOUNT_TYPE = "account";
    private static final String I_PAY_NOW = "ipaynow";
    /**
     * Starts as WECHAT_TYPE and is overwritten by the payment row taps, the confirm button and the
     * balance popup's confirm handler.
     */
    private String typePay = WECHAT_TYPE;
    /**
     * "0" is the value the server receives for no coupon; the tap handlers may set it to "", which
     * initCouponPrice reads as no coupon and initMechanismAgent turns back into "0" before
     * sending.
     */
    private String mCId="0";                    //优惠券ID
    private final List<OwnCoupon> mDatas = new ArrayList<>();
    /**
     * Index of the coupon last tapped or preselected; starting at -2 means the first tap can never
     * match it, so that tap goes through selectCouponId.
     */
    private int mPos = -2;                          //数据下标
    private PopupWindow balancePop;
    /**
     * The amount the current level takes off an upgrade (type 0); it stays 0 for a join, so
     * initCouponPrice then starts from full_price.
     */
    private float mFixedDiscount=0;     //优惠
    /**
     * Price string of the coupon last tapped or preselected, reused for the discount label when
     * points are toggled.
     */
    private String coupon_price="0";
    private String agent_config_id,full_price,mPrice,mMechanisms_id,orderSn;
    /**
     * Assigned in initListener, giving static access to the most recently initialized instance.
     */
    public static AgentUpgradeAgentPayActivity instance;
    /**
     * integral is the points count sent with create-order, "0" meaning none; user_integral and
     * user_deduction hold the usable points and their money value from the last IntegralDeduction.
     */
    private String user_integral,user_deduction,integral="0";
    private double couponPrice;
    /**
     * Decides whether points start applied when a points setting arrives; true on entry, then kept
     * in step with the user's last toggle of the points row.
     */
    private boolean isOneEnter =true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_agent_upgrade_agent_pay;
    }

    @Override
    public void initView() {
        initListener();
        initIntent();
    }

    private void initListener() {
        instance=this;
        ib_back_mpp.setOnClickListener(this);
        id_fl_balance_auap.setOnClickListener(this);
        id_fl_wxpay_auap.setOnClickListener(this);
        id_btn_confirmation_payment_mpp.setOnClickListener(this);
        id_fl_pos_mechine_auap.setOnClickListener(this);
        id_fl_integral_ev.setOnClickListener(this);

        // The POS terminal row is shown only when the stored flag equals "1"; any other value
        // hides it.
        String hasPos = SharedPreferencesUtil.getHasPos(AgentUpgradeAgentPayActivity.this);
        if (hasPos.equals("1")){
            id_fl_pos_mechine_auap.setVisibility(View.VISIBLE);
        }else {
            id_fl_pos_mechine_auap.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the order from the Intent and derives mPrice. Type 0 is an upgrade: upgrade_price is
     * subtracted from full_price, e.g. "299" and "100" give mFixedDiscount 100.0 and mPrice
     * "199.0", since concatenating a float keeps the decimal. Type 1 is a join at full price. Any
     * other type leaves mPrice null, and the parse below then throws.
     */
    private void initIntent() {
        Intent intent = getIntent();
        mMechanisms_id = SharedPreferencesUtil.getMechanismId(AgentUpgradeAgentPayActivity.this);
        full_price = intent.getStringExtra("full_price");
        agent_config_id = intent.getStringExtra("agent_config_id");
        String agent_name = intent.getStringExtra("agent_name");
        int type = intent.getIntExtra("type", 0);

        if (type == 0) {
            String upgrade_desc = intent.getStringExtra("upgrade_desc");
            String upgrade_price = intent.getStringExtra("upgrade_price");

            // For an upgrade both upgrade_price and full_price must be present and numeric; a
            // missing extra throws a NullPointerException here.
            mFixedDiscount = Float.parseFloat(Objects.requireNonNull(upgrade_price));
            if (mFixedDiscount>0){
                // The discount label is filled only for a positive deduction, so a zero deduction
                // leaves it as laid out.
                id_id_discount_price_auap.setText("已优惠￥"+mFixedDiscount);
            }

            float full_price1=Float.parseFloat(Objects.requireNonNull(full_price));
            mPrice = full_price1 -mFixedDiscount +"";

            id_ll_supplementary_price_difference.setVisibility(View.VISIBLE);
            id_tv_supplementary_price_difference.setText("原"+upgrade_desc+"抵扣");
            id_tv_settlement_price.setText("￥"+upgrade_price);
            id_tv_nickname_mpp.setText("升级为“"+agent_name+"”");
        }
        if (type ==1 ) {
            id_ll_supplementary_price_difference.setVisibility(View.GONE);
            id_tv_nickname_mpp.setText("加入“" + agent_name + "”");
            mPrice = full_price;
        }
        // The header shows the undiscounted full_price, and the order line shows mPrice after the
        // fixed deduction.
        id_tv_price_mpp.setText(full_price);
        id_id_order_price_auap.setText("￥"+mPrice);

        // Coupons, and through them points, are loaded only for a positive price; a free order
        // skips both and the confirm button then pays it from balance.
        if (Float.parseFloat(mPrice) >0) {
            initPayUseCoupon();
        }

        // The logo is loaded at 100x100 with disk caching off, so each visit fetches it again.
        Glide.with(AgentUpgradeAgentPayActivity.this)
                .load(SharedPreferencesUtil.getMechanismsLogo(AgentUpgradeAgentPayActivity.this))
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).override(100, 100))
                .into(id_riv_avatar_mpp);


        // With no cached wallet value, AppUtils.initUserWallet fills the balance text; otherwise
        // the cached value is shown directly.
        if (TextUtils.isEmpty(SharedPreferencesUtil.getWallet(AgentUpgradeAgentPayActivity.this))) {
            AppUtils.initUserWallet(AgentUpgradeAgentPayActivity.this, id_tv_money_auap);
        } else {
            id_tv_money_auap.setText("剩余: ￥" + SharedPreferencesUtil.getWallet(AgentUpgradeAgentPayActivity.this));
        }
    }

    /**
     * 使用优惠券
     */
    private void initPayUseCoupon() {
        // 布局管理器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(AgentUpgradeAgentPayActivity.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        id_rrv_use_coupon_auap.setLayoutManager(linearLayoutManager);

        // AppUtils loads coupons into mDatas for this agent config with the fixed argument "4" and
        // returns the adapter, which is refreshed after the checked flags below change.
        final AppUtils utils = new AppUtils();
        final OrderCouponAdapter os = utils.initOrderCoupon(AgentUpgradeAgentPayActivity.this,
                "4",agent_config_id,mDatas,id_rrv_use_coupon_auap,id_ll_order_coupon_auap);
        // A second tap on the same coupon only toggles that coupon; a tap on a different one goes
        // through selectCouponId, which sets the tapped coupon to the new state and every other
        // coupon to the opposite. mCId follows the tapped coupon and becomes empty when it is
        // unchecked.
        os.setOnItemClickListener((coupon, position) -> {
            boolean isChecked = mDatas.get(position).isChecked();
            if (mPos==position) {
                if (isChecked) {
                    mDatas.get(position).setChecked(false);
                    mCId = "";
                } else {
                    mDatas.get(position).setChecked(true);
                    mCId = mDatas.get(position).getId();
                }
            }else {
                if (isChecked) {
                    mDatas.get(position).setChecked(false);
                    selectCouponId(mDatas.get(position), false);
                    mCId = "";
                } else {
                    mDatas.get(position).setChecked(true);
                    selectCouponId(mDatas.get(position), true);
                    mCId = mDatas.get(position).getId();
                }
            }

            // The tapped coupon's price is passed on even when it was just unchecked;
            // initCouponPrice then sees the empty mCId and subtracts no coupon.
            String price = mDatas.get(position).getPrice();
            mPos=position;
            os.notifyDataSetChanged();
            initCouponPrice(price);
        });


        // When the list is not empty, this callback preselects the first coupon by setting mCId
        // and mPos and pricing it; with no coupons it asks for the points deduction on the current
        // mPrice at once.
        utils.setOnListener(() -> {
            if (mDatas.size() > 0) {
                mCId = mDatas.get(0).getId();
                mPos=0;
                initCouponPrice(mDatas.get(0).getPrice());
            }else {
                AppUtils.initIntegralDeduction(AgentUpgradeAgentPayActivity.this,mPrice);
            }
        });
    }

    /**
     * Rebuilds mPrice from full_price each time so successive coupon choices never stack: it takes
     * full_price less mFixedDiscount, then subtracts the coupon through AppUtils.initPayJianPrice
     * when mCId is set. The label shows the fixed deduction plus the coupon, e.g. 100 and a coupon
     * of "20" show 120.0. It then requests the points deduction for the new mPrice.
     */
    private void initCouponPrice(String price) {
        float full_price1 = 0;
        if (mFixedDiscount>0){
            full_price1=Float.parseFloat(Objects.requireNonNull(full_price));
            mPrice =full_price1 -mFixedDiscount+"";
        }else {
            mPrice = full_price;
        }

        coupon_price=price;
        float yy;
        if (TextUtils.isEmpty(mCId)){
            // With no coupon the label shows only the fixed deduction, which is 0 for a join.
            yy = mFixedDiscount<=0?0:mFixedDiscount;
        }else {
            mPrice = AppUtils.initPayJianPrice(mPrice, price);
            yy =(mFixedDiscount+ Float.parseFloat(Objects.requireNonNull(price)));
        }
        id_id_discount_price_auap.setText("已优惠￥" + yy);
        id_id_order_price_auap.setText("￥" + mPrice);
        AppUtils.initIntegralDeduction(AgentUpgradeAgentPayActivity.this,mPrice);
    }

    /**
     * Applies a points setting to the current mPrice. Status "1" shows the points row; use_status
     * "1" means points can be used, and isOneEnter decides whether they start applied. Otherwise
     * the row shows the balance and the reason, and integral is reset to "0". An empty status
     * changes nothing.
     */
    public void initIntegralSetting(IntegralDeduction integralDeduction) {
        String status = integralDeduction.getStatus();
        String use_status = integralDeduction.getUse_status();
        user_deduction = integralDeduction.getDeduction();
        String points_balance = integralDeduction.getPoints_balance();
        String reason = integralDeduction.getReason();
        String integral_name = integralDeduction.getIntegral_name();
        String integral_unit = integralDeduction.getIntegral_unit();
        if (!TextUtils.isEmpty(status)){
            if (status.equals("1")){
                id_ll_order_coupon_auap.setVisibility(View.VISIBLE);
                id_fl_integral_ev.setVisibility(View.VISIBLE);

                // use_status is compared without an empty check, so it must be non-null whenever
                // status is "1".
                if (use_status.equals("1")){
                    user_integral = integralDeduction.getIntegral();
                    id_ch_selected_integral.setVisibility(View.VISIBLE);
                    id_tv_integral_desc_ev.setVisibility(View.GONE);
                    id_tv_integral_name_ev.setText(user_integral+integral_unit+integral_name+"-￥"+user_deduction);
                    String user_deduction1;
                    if (isOneEnter){
                        integral =user_integral;
                        user_deduction1 =user_deduction;
                        id_ch_selected_integral.setChecked(true);
                    }else {
                        integral ="0";
                        user_deduction1="0";
                        id_ch_selected_integral.setChecked(false);
                    }

                    // Only the displayed total has the points taken off; mPrice is left unchanged,
                    // so unchecking points can show it again.
                    String payMoney = AppUtils.initPayJianPrice(mPrice, user_deduction1);
                    id_id_order_price_auap.setText("￥"+payMoney);

                    double user_deduction2= Double.parseDouble(user_deduction1);
                    if (TextUtils.isEmpty(coupon_price)){
                        couponPrice = Double.parseDouble("0");
                    }else {
                        couponPrice = Double.parseDouble(coupon_price);
                    }
                    // This label counts the coupon and points only, e.g. coupon "20" and deduction
                    // "5" show 25.0; when both are zero it is cleared.
                    if ((couponPrice +user_deduction2)==0){
                        id_id_discount_price_auap.setText("");
                    }else {
                        id_id_discount_price_auap.setText("已优惠￥"+(user_deduction2+couponPrice));
                    }

                }else {
                    id_ch_selected_integral.setVisibility(View.GONE);
                    id_tv_integral_desc_ev.setVisibility(View.VISIBLE);
                    id_tv_integral_name_ev.setText("现有"+points_balance+integral_unit+integral_name);
                    id_tv_integral_desc_ev.setText(reason);

                    integral="0";
                    id_ch_selected_integral.setChecked(false);
                }
            }else {
                id_fl_integral_ev.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Ids are compared with equals, so each coupon in mDatas must have a non-null id.
     */
    public void selectCouponId(OwnCoupon dataEntity, boolean flag) {
        for (int i = 0; i < mDatas.size(); i++) {
            if (mDatas.get(i).getId().equals(dataEntity.getId())){
                mDatas.get(i).setChecked(flag);
            }else {
                mDatas.get(i).setChecked(!flag);
            }
            mDatas.set(i,mDatas.get(i));
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.ib_back_mpp) {
            onBackPressed();

        } else if (i == R.id.id_fl_wxpay_auap) {
            // Each payment row checks its own image, clears the other two and sets typePay to
            // match.
            id_iv_wechat_state_auap.setImageResource(R.mipmap.check_op_yes_icon);
            id_iv_balance_state_auap.setImageResource(R.mipmap.check_op_no_icon);
            id_iv_pos_mechine_state_auap.setImageResource(R.mipmap.check_op_no_icon);
            typePay = WECHAT_TYPE;

        } else if (i == R.id.id_fl_balance_auap) {
            id_iv_wechat_state_auap.setImageResource(R.mipmap.check_op_no_icon);
            id_iv_balance_state_auap.setImageResource(R.mipmap.check_op_yes_icon);
            id_iv_pos_mechine_state_auap.setImageResource(R.mipmap.check_op_no_icon);
            typePay = ACCOUNT_TYPE;

        } else if (i == R.id.id_fl_pos_mechine_auap) {
            // When isNotLoggedIn returns true, the user is sent to the login screen, and the POS
            // choice is not applied.
            if (VerificationUtils.isNotLoggedIn(AgentUpgradeAgentPayActivity.this)) {
                startActivity(new Intent(AgentUpgradeAgentPayActivity.this, QuickLoginActivity.class));
                return;
            }

            id_iv_wechat_state_auap.setImageResource(R.mipmap.check_op_no_icon);
            id_iv_balance_state_auap.setImageResource(R.mipmap.check_op_no_icon);
            id_iv_pos_mechine_state_auap.setImageResource(R.mipmap.check_op_yes_icon);
            typePay = I_PAY_NOW;
            // Unlike the other rows, choosing POS starts order creation at once, without the
            // confirm button.
            initPay(typePay);

        } else if (i == R.id.id_btn_confirmation_payment_mpp) {
            // A total of zero or less is always settled from balance, whatever row is checked.
            if (Float.parseFloat(mPrice)<=0) {
                typePay = ACCOUNT_TYPE;
            }else {
                // AppUtils.initPayType reports the checked row as 1, 2 or 3; any other value
                // leaves typePay as it was.
                int payType = AppUtils.initPayType(AgentUpgradeAgentPayActivity.this,id_iv_wechat_state_auap,id_iv_balance_state_auap,id_iv_pos_mechine_state_auap);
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
                    default:
                        break;
                }

            }
            initPay(typePay);

        } else if (i == R.id.id_fl_integral_ev) {
            // user_deduction is set only by initIntegralSetting. The tap is ignored unless points
            // can be used and a deduction has arrived.
            if (id_ch_selected_integral.getVisibility() != View.VISIBLE || TextUtils.isEmpty(user_deduction)) {
                return;
            }
            // Example: with deduction "5" and coupon "20", checking shows the total less 5 and a
            // discount of 25.0, and unchecking shows mPrice and 20.0.
            double integral1 = Double.parseDouble(user_deduction);
            if (TextUtils.isEmpty(coupon_price)){
                couponPrice = Double.parseDouble("0");
            }else {
                couponPrice = Double.parseDouble(coupon_price);
            }

            if (id_ch_selected_integral.isChecked()){
                integral="0";
                id_ch_selected_integral.setChecked(false);
                // isOneEnter follows the toggle, so the next initIntegralSetting call keeps the
                // user's choice instead of reapplying points.
                isOneEnter =false;
                id_id_order_price_auap.setText("￥"+mPrice);
                if (couponPrice ==0){
                    id_id_discount_price_auap.setText("");
                }else {
                    id_id_discount_price_auap.setText("已优惠￥" + couponPrice);
                }

            }else {
                integral=user_integral;
                id_ch_selected_integral.setChecked(true);
                isOneEnter =true;

                String payMoney = AppUtils.initPayJianPrice(mPrice, user_deduction);
                id_id_order_price_auap.setText("￥"+payMoney);
                if ((couponPrice +integral1)==0){
                    id_id_discount_price_auap.setText("");
                }else {
                    id_id_discount_price_auap.setText("已优惠￥"+(integral1+couponPrice));
                }
            }
        }
    }

    /**
     * Requires login. WeChat and POS create the order straight away. Balance payment first checks
     * the balance against mPrice through AppUtils.accountIsPay, then asks for confirmation in a
     * popup, and only that confirmation creates the order.
     */
    private void initPay(String typePay) {
        if (VerificationUtils.isNotLoggedIn(AgentUpgradeAgentPayActivity.this)){
            startActivity(new Intent(AgentUpgradeAgentPayActivity.this, QuickLoginActivity.class));
            return;
        }

        switch (typePay) {
            case WECHAT_TYPE:
            case I_PAY_NOW:
                initMechanismAgent();
                break;

            case ACCOUNT_TYPE:
                // 余额支付
                if (!AppUtils.accountIsPay(AgentUpgradeAgentPayActivity.this,mPrice)){
                    return;
                }
                // The popup is rebuilt on every balance attempt, so balancePop always refers to
                // the one just shown.
                initBalancePop();
                balancePop.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                break;

            default:
                break;
        }
    }

    /**
     * Builds a full-screen focusable popup. Both buttons act only while it is showing, and the
     * confirm handler sets typePay back to ACCOUNT_TYPE before creating the order.
     */
    private void initBalancePop() {
        View view = getLayoutInflater().inflate(R.layout.popupwindow_ucentor_banks_isnot, null);
        TextView tv_pop_submit = view.findViewById(R.id.tv_pop_submit);
        TextView tv_pop_cancel = view.findViewById(R.id.tv_pop_cancel);
        TextView et_arbitrarily_price = view.findViewById(R.id.et_arbitrarily_price);

        et_arbitrarily_price.setText("您确定要支付吗?");
        tv_pop_submit.setText("确定");
        tv_pop_submit.setOnClickListener(v -> {
            if (null != balancePop && balancePop.isShowing()) {
                typePay = ACCOUNT_TYPE;
                initMechanismAgent();
                balancePop.dismiss();
            }
        });

        tv_pop_cancel.setOnClickListener(v -> {
            if (null != balancePop && balancePop.isShowing()) {
                balancePop.dismiss();
            }
        });

        //参数为1.View 2.宽 3.高
        balancePop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        balancePop.setAnimationStyle(R.style.ActionSheetDialogStyle);
        ColorDrawable dw = new ColorDrawable(0x32000000);
        balancePop.setBackgroundDrawable(dw);
    }

    /**
     * 购买经纪人
     */
    private void initMechanismAgent() {
        // Without a network connection it shows an error toast and sends nothing.
        if (!NetStatusUtil.getStatus(AgentUpgradeAgentPayActivity.this)) {
            ToastUtil.showCustomToast(AgentUpgradeAgentPayActivity.this, R.string.net_focus_err,
                    getResources().getColor(R.color.toast_color_error));
            return;
        }
        // An empty coupon id left by deselecting is sent as "0", the same value the field starts
        // with.
        if (TextUtils.isEmpty(mCId)){
            mCId="0";
        }
        // Nothing is sent, and no progress dialog appears, when no token is stored.
        if (!TextUtils.isEmpty(SharedPreferencesUtil.getToken(AgentUpgradeAgentPayActivity.this, true))) {
            Map<String, Object> parameters = new HashMap<>();
            parameters.put("agent_config_id", agent_config_id);
            parameters.put("source", "android");
            parameters.put("group_id", mMechanisms_id);
            parameters.put("coupon_id", mCId);//优惠券ID
            parameters.put("integral", integral);

            Novate novate = new Novate.Builder(this)
                    .addParameters(parameters)
                    .baseUrl(RequestPath.SERVER_PATH)
                    .addHeader(AppUtils.getHeader(AgentUpgradeAgentPayActivity.this))
                    .addCache(false)
                    .addLog(false)  //日志监控
                    .build();
            // For WeChat and balance the progress dialog stays up across both requests. It is
            // hidden on create-order errors, for POS before its dialog opens, and otherwise by the
            // pay response.
            ProgressDialog.getInstance().show(AgentUpgradeAgentPayActivity.this, "加载中");
            novate.post("/v1/ucentor/agents/create-order", parameters, new BaseSubscriber<ResponseBody>(AgentUpgradeAgentPayActivity.this) {
                @Override
                public void onError(com.tamic.novate.Throwable e) {
                    LogUtils.e("--  推广赚钱 代理---onError" + e);
                    ProgressDialog.getInstance().initDismissSuccess1();
                }

                @Override
                public void onNext(ResponseBody responseBody) {
                    JSONObject object;
                    try {
                        String string = new String(responseBody.bytes());
                        LogUtils.e("--  推广赚钱 代理---onNext" + string);
                        object = new JSONObject(string);
                        int code = object.getInt("code");
                        if (code == 200) {
                            JSONObject data = object.getJSONObject("data");
                            orderSn = data.getString("order_sn");

                            // Saved before branching because initPayPromotional reads config_id
                            // from shared preferences rather than from this response.
                            int wx_config_id = data.getInt("wx_config_id");
                            SharedPreferencesUtil.setMechanismWeChatId(AgentUpgradeAgentPayActivity.this, wx_config_id + "");

                            // Branches on the typePay field as it stands when the response
                            // arrives. POS hands the order number to PosMachinePayDialog with the
                            // fixed argument 4, and the other types go on to the pay request.
                            if (I_PAY_NOW.equals(typePay)) {
                                ProgressDialog.getInstance().initDismissSuccess1();

                                new PosMachinePayDialog(AgentUpgradeAgentPayActivity.this, AgentUpgradeAgentPayActivity.this, 4, orderSn).builder().show();
                            } else {
                                initPayPromotional(orderSn);
                            }

                        } else {
                            // Any code other than 200 hides the progress dialog and shows a
                            // generic purchase error toast.
                            ProgressDialog.getInstance().initDismissSuccess1();
                            ToastUtil.showCustomToast(AgentUpgradeAgentPayActivity.this, "购买错误!", getResources().getColor(R.color.toast_color_error));
                        }
                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * 发起支付(微信或余额)
     */
    private void initPayPromotional(String order_sn) {
        // Requests payment for the created order, sending typePay as pay_type; initMechanismAgent
        // calls it only for WeChat or balance, and nothing is sent without a stored token.
        if (!TextUtils.isEmpty(SharedPreferencesUtil.getToken(AgentUpgradeAgentPayActivity.this, true))) {
            Map<String, Object> parameters = new HashMap<>();
            parameters.put("order_sn", order_sn);
            parameters.put("type", "agent");
            // Read back from the value saved by the create-order response in initMechanismAgent.
            parameters.put("config_id", SharedPreferencesUtil.getMechanismWeChatId(AgentUpgradeAgentPayActivity.this));
            parameters.put("trade_type", "APP");
            parameters.put("source", "Android");
            parameters.put("pay_type", typePay);

            Novate novate = new Novate.Builder(this)
                    .addParameters(parameters)
                    .baseUrl(RequestPath.SERVER_PATH)
                    .addHeader(AppUtils.getHeader(AgentUpgradeAgentPayActivity.this))
                    .addCache(false)
                    .addLog(false)  //日志监控
                    .build();
            novate.post("/v1/ucentor/pays/pay", parameters, new BaseSubscriber<ResponseBody>(AgentUpgradeAgentPayActivity.this) {
                @Override
                public void onError(com.tamic.novate.Throwable e) {
                    LogUtils.e("DEV_TAG", "----onError---" + e.getCode());
                    ProgressDialog.getInstance().initDismissSuccess1();
                }

                @Override
                public void onNext(ResponseBody responseBody) {
                    JSONObject object;
                    try {
                        String string = new String(responseBody.bytes());
                        LogUtils.e("DEV_TAG", "----拉起微信支付---" + string);
                        object = new JSONObject(string);
                        int code = object.getInt("code");
                        // The progress dialog is hidden before the code is checked, so it closes
                        // on every parsed response.
                        ProgressDialog.getInstance().initDismissSuccess1();
                        if (code == 200) {
                            JSONObject data = object.getJSONObject("data");
                            // Records the purchased item in static AppUtils fields before either
                            // payment branch runs.
                            AppUtils.goods_id=agent_config_id;
                            AppUtils.goods_type="agent";
                            switch (typePay) {
                                case WECHAT_TYPE:
                                    // The six signed fields from the pay response are copied into
                                    // a WechatPay and handed to WX_Pay with the fixed argument
                                    // "15".
                                    WechatPay wechatPay = new WechatPay();
                                    wechatPay.setAppid(data.getString("appid"));
                                    wechatPay.setPartnerid(data.getString("partnerid"));
                                    wechatPay.setPrepayid(data.getString("prepayid"));
                                    wechatPay.setNoncestr(data.getString("noncestr"));
                                    wechatPay.setTimestamp(data.getString("timestamp"));
                                    wechatPay.setSign(data.getString("sign"));
                                    new WX_Pay(AgentUpgradeAgentPayActivity.this).pay(wechatPay,"15");
                                    break;

                                case ACCOUNT_TYPE:
                                    // A balance success goes straight on: with no stored live-into
                                    // status AppUtils.initUniversalFormIsFill runs with
                                    // "goods_agent", otherwise the purchase-success finish runs.
                                    if (TextUtils.isEmpty(SharedPreferencesUtil.getLiveIntoStatus(AgentUpgradeAgentPayActivity.this))) {
                                        AppUtils.initUniversalFormIsFill(AgentUpgradeAgentPayActivity.this,"goods_agent");
                                    } else {
                                        AppUtils.initProductPurchaseSuccessFinish(AgentUpgradeAgentPayActivity.this);
                                    }
                                    break;
                            }
                        } else {
                            // On failure the server's own message text is shown as the error
                            // toast.
                            String message = object.getString("message");
                            ToastUtil.showCustomToast(AgentUpgradeAgentPayActivity.this, message,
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
