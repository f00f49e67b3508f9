/*
 * Drives the payment screen for booking an appointment. It reads the topic, booking and price
 * details from the launching intent, lets the user pick a coupon, a points deduction and one of
 * three payment methods, and then pays in two server calls. initAppointmentSubmit creates the
 * order and stores its order number and a config id, and initPayAppoint then pays that order,
 * either by launching WeChat Pay or, after a confirmation popup, from the account balance. The POS
 * method instead hands the new order to PosMachinePayDialog. The fields price_value, mPrice,
 * coupon_price, mCId and integral carry the running price state between the coupon list, the
 * points row and both requests.
 */
package com.galvotia.view.find;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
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
import com.galvotia.util.view.AppointmentTextView;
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
 * Acts as its own click listener for the three payment-method rows, the pay button and the points
 * row, while the back button and the process link go through the ButterKnife onViewClicked
 * handler.
 */
public class AppointmentPayActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Values of typePay; the chosen one is sent as pay_type in initPayAppoint and also picks which
     * branch runs once the order has been created.
     */
    private static final String WECHAT_TYPE = "wxpay"; // 微信
    private static final String I_PAY_NOW = "ipaynow"; // pos机
    private static final String ACCOUNT_TYPE = "account"; // 余额

    @BindView(R.id.id_tv_appoint_flow_path)
    TextView id_tv_appoint_flow_path;
    @BindView(R.id.id_riv_appoint_pay_head)
    RoundImageView id_riv_appoint_pay_head;
    @BindView(R.id.id_tv_appoint_pay_name)
    TextView id_tv_appoint_pay_name;
    @BindView(R.id.id_tv_appoint_topic_title)
    AppointmentTextView id_tv_appoint_topic_title;
    @BindView(R.id.id_tv_appoint_mode_time)
    TextView id_tv_appoint_mode_time;
    @BindView(R.id.id_tv_appoint_mode_price)
    TextView id_tv_appoint_mode_price;
    // 支付方式
    @BindView(R.id.id_fl_wxpay_adp)
    FrameLayout id_fl_wxpay_adp;
    @BindView(R.id.id_fl_balance_adp)
    FrameLayout id_fl_balance_adp;
    @BindView(R.id.id_fl_pos_mechine_adp)
    FrameLayout id_fl_pos_mechine_adp;
    @BindView(R.id.id_iv_wechat_state_adp)
    ImageView id_iv_wechat_state_adp;
    @BindView(R.id.id_iv_balance_state_adp)
    ImageView id_iv_balance_state_adp;
    @BindView(R.id.id_iv_pos_mechine_state_adp)
    ImageView id_iv_pos_mechine_state_adp;
    // 金额
    @BindView(R.id.id_tv_appoint_price_ap)
    TextView id_tv_appoint_price_ap;
    @BindView(R.id.id_tv_money_adp)
    TextView id_tv_money_adp; // 余额
    @BindView(R.id.id_tv_discount_price_adp)
    TextView id_tv_discount_price_adp; // 优惠
    @BindView(R.id.id_btn_appointment_pay)
    Button id_btn_appointment_pay; // 支付
    // 优惠券
    @BindView(R.id.id_ll_order_coupon_adp)
    LinearLayout id_ll_order_coupon_adp;
    @BindView(R.id.id_rv_use_coupon_adp)
    RecyclerView id_rv_use_coupon_adp;
    // 积分
    @BindView(R.id.id_fl_integral_ev)
    FrameLayout id_fl_integral_ev; // 积分抵扣
    @BindView(R.id.id_ch_selected_integral)
    CheckBox id_ch_selected_integral; // 选择积分
    @BindView(R.id.id_tv_integral_name_ev)
    TextView id_tv_integral_name_ev; // 抵扣描述
    @BindView(R.id.id_tv_integral_desc_ev)
    TextView id_tv_integral_desc_ev; // 抵扣使用状态说明

    // 先默认选择微信
    private String typePay = WECHAT_TYPE;

    /**
     * Copied from the launching intent in initData; way must be non-null because initData compares
     * it with "online", and way + topic_id also forms the preference key cleared after a
     * successful payment.
     */
    private String way, topic_id, appoint_id;

    // 优惠券相关
    private String mOrderSn, mPrice, price_value;
    /**
     * Coupon list shared with the adapter built by AppUtils.initOrderCoupon; the click handler
     * edits the checked flags in place and then calls notifyDataSetChanged so the rows redraw.
     */
    private final List<OwnCoupon> mDatas = new ArrayList<>();
    /**
     * Index of the coupon row tapped last; -2 matches no row, so a first tap goes through the
     * branch that also updates the other rows via selectCouponId. The default-coupon listener sets
     * it to 0.
     */
    private int mPos = -2;
    /**
     * Selected coupon id: "0" at start, "" after the user unticks a coupon, and turned back into
     * "0" by initAppointmentSubmit before it is sent as coupon_id. initCouponPrice treats only the
     * empty string as no coupon.
     */
    private String mCId = "0"; // 优惠券id
    /**
     * Face value of the selected coupon as text; both "" and "0" count as zero when the discount
     * label is summed in initIntegralSetting and onClick.
     */
    private String coupon_price = "0"; // 优惠券价格

    // 积分相关
    private PopupWindow balancePop;
    /**
     * Points count and money value offered by the latest IntegralDeduction; user_deduction must
     * parse as a double when the points row is tapped.
     */
    private String user_integral, user_deduction;
    /**
     * Points count sent as integral with the order: user_integral while the box is ticked,
     * otherwise "0".
     */
    private String integral = "0"; // 积分数量
    /**
     * Remembers whether points should be applied: initIntegralSetting ticks the box only while
     * this is true, and onClick flips it with the box, so a recalculation after a coupon change
     * keeps the user's choice.
     */
    private boolean isOneEnter = true;
    /**
     * Coupon value parsed from coupon_price just before it is added to the points deduction for
     * the discount label.
     */
    private double couponPrice;
    // 内容、图片
    private String content;
    private ArrayList<String> imageList;
    private String imageJson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_appointment_pay;
    }

    @Override
    public void initView() {
        initData();
        initListener();
    }

    private void initData() {

        // Underlines the booking-process link, which opens AppointmentProcedureActivity through
        // onViewClicked.
        id_tv_appoint_flow_path.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        //----------------------获取预约主题和详情返回值----------------------
        Intent intent = getIntent();
        topic_id = intent.getStringExtra("topic_id");
        appoint_id = intent.getStringExtra("appoint_id");
        way = intent.getStringExtra("way");
        imageList = intent.getStringArrayListExtra("imageList");
        content = intent.getStringExtra("content");
        // 用户钱包
        if (TextUtils.isEmpty(SharedPreferencesUtil.getWallet(this))) {
            AppUtils.initUserWallet(this, id_tv_money_adp);
        } else {
            id_tv_money_adp.setText("剩余: ￥" + SharedPreferencesUtil.getWallet(this));
        }

        String author_name = intent.getStringExtra("name");
        String author_icon = intent.getStringExtra("cover");
        String time = intent.getStringExtra("time");
        String title = intent.getStringExtra("title");
        // price_value keeps the original price from the intent while mPrice becomes the price
        // after the coupon; both start equal, and the price must parse as a number for the
        // positive-price check below.
        price_value = intent.getStringExtra("price");
        id_tv_appoint_mode_price.setText("￥" + price_value);
        mPrice = price_value;
        if (!TextUtils.isEmpty(title)) {
            List<String> list = new ArrayList<>();
            list.add("1");
            id_tv_appoint_topic_title.setContentAndTag(title, list);
            id_tv_appoint_topic_title.setVisibility(View.VISIBLE);
        } else {
            id_tv_appoint_topic_title.setVisibility(View.GONE);
        }
        id_tv_appoint_price_ap.setText("￥" + price_value);
        // The label follows way: "online" gives the voice-call wording, any other value the
        // meet-in-person wording.
        if (way.equals("online")) {
            id_tv_appoint_mode_time.setText("（语音电话/" + time + "）");
        } else {
            id_tv_appoint_mode_time.setText("（约见面聊/" + time + "）");
        }

        // 设置优惠券
        if (Float.parseFloat(mPrice) > 0) {
            initPayUseCoupon();
        }

        //-----------------给预约者头像和昵称赋值-----------------
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(this)
                .load(author_icon)
                .apply(options)
                .into(id_riv_appoint_pay_head);
        id_tv_appoint_pay_name.setText(author_name);
    }

    private void initListener() {
        //-----------------支付方式、支付按钮、积分抵扣事件监听-----------------
        id_fl_balance_adp.setOnClickListener(this);
        id_fl_wxpay_adp.setOnClickListener(this);
        id_fl_pos_mechine_adp.setOnClickListener(this);
        id_btn_appointment_pay.setOnClickListener(this);
        id_fl_integral_ev.setOnClickListener(this);
    }

    /**
     * 初始化预约优惠卷
     */
    private void initPayUseCoupon() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        id_rv_use_coupon_adp.setLayoutManager(layoutManager);
        // The helper instance is kept because its listener is attached after the adapter's click
        // handler.
        AppUtils appUtils = new AppUtils();
        OrderCouponAdapter adapter = appUtils.initOrderCoupon(this, "31", appoint_id, mDatas, id_rv_use_coupon_adp, id_ll_order_coupon_adp);
        // Toggles the tapped coupon. Tapping the row already in mPos flips only that row; tapping
        // another row also calls selectCouponId to set the others. Example with rows A and B:
        // after A is ticked, tapping B ticks B, unticks A and takes mCId and coupon_price from B;
        // tapping B again unticks it and clears both to "".
        adapter.setOnItemClickListener((view, pos) -> {
            boolean isCheck = mDatas.get(pos).isChecked();
            if (mPos == pos) {
                if (isCheck) {
                    mDatas.get(pos).setChecked(false);
                    mCId = "";
                    coupon_price = "";
                } else {
                    mDatas.get(pos).setChecked(true);
                    mCId = mDatas.get(pos).getId();
                    coupon_price = mDatas.get(pos).getPrice();
                }
            } else {
                if (isCheck) {
                    mDatas.get(pos).setChecked(false);
                    selectCouponId(mDatas.get(pos), false);
                    mCId = "";
                    coupon_price = "";
                } else {
                    mDatas.get(pos).setChecked(true);
                    selectCouponId(mDatas.get(pos), true);
                    mCId = mDatas.get(pos).getId();
                    coupon_price = mDatas.get(pos).getPrice();
                }
            }
            // Stored after the toggle so the next tap can tell a repeat tap from a tap on a new
            // row.
            mPos = pos;
            adapter.notifyDataSetChanged();
            // 优惠券
            initCouponPrice(coupon_price);
        });
        // When the helper's listener fires, the first coupon is applied by default if the list has
        // any; otherwise only the points deduction is requested for the full price.
        appUtils.setOnListener(() -> {
            // 默认使用优惠券
            if (mDatas.size() > 0) {
                mCId = mDatas.get(0).getId();
                mPos = 0;
                // 优惠券
                initCouponPrice(mDatas.get(0).getPrice());
            } else {
                // 积分抵扣
                AppUtils.initIntegralDeduction(AppointmentPayActivity.this, mPrice);
            }
        });
    }

    /**
     * 优惠券
     *
     * @param price
     */
    private void initCouponPrice(String price) {
        // Recomputes from price_value on every call, so coupons do not stack: mPrice becomes the
        // result of AppUtils.initPayJianPrice for the original price and the coupon value, or the
        // original price when mCId is empty. The points request is then repeated with the new
        // price.
        mPrice = price_value;
        this.coupon_price = price;
        if (TextUtils.isEmpty(mCId)) {
            mPrice = price_value;
            id_tv_discount_price_adp.setText("");
        } else {
            mPrice = price_value;
            mPrice = AppUtils.initPayJianPrice(mPrice, price) + "";
            id_tv_discount_price_adp.setText("已优惠￥" + price);
        }
        id_tv_appoint_price_ap.setText("￥" + mPrice);
        // 积分抵扣
        AppUtils.initIntegralDeduction(this, mPrice);
    }

    /**
     * 优惠券选中
     *
     * @param item
     */
    public void selectCouponId(OwnCoupon item, boolean selected) {
        // Sets every row against the given coupon: with selected true the matching row is ticked
        // and all others unticked; with selected false the matching row is unticked and all others
        // ticked. Rows are matched by id, so getId must not be null.
        for (int i = 0; i < mDatas.size(); i++) {
            if (mDatas.get(i).getId().equals(item.getId())) {
                mDatas.get(i).setChecked(selected);
            } else {
                mDatas.get(i).setChecked(!selected);
            }
            mDatas.set(i, mDatas.get(i));
        }
    }


    /**
     * 积分设置
     */
    public void initIntegralSetting(IntegralDeduction integralDeduction) {
        // Applies a points-deduction result; it is public and nothing in this class calls it
        // directly. status "1" shows the coupon area and points row, use_status "1" makes the
        // deduction selectable, any other use_status shows the reason text and sends zero points,
        // and an empty status leaves the screen as it is.
        String status = integralDeduction.getStatus();
        String use_status = integralDeduction.getUse_status();
        user_deduction = integralDeduction.getDeduction();
        String points_balance = integralDeduction.getPoints_balance();
        String reason = integralDeduction.getReason();
        String integral_name = integralDeduction.getIntegral_name();
        String integral_unit = integralDeduction.getIntegral_unit();
        if (!TextUtils.isEmpty(status)) {
            if (status.equals("1")) {
                id_ll_order_coupon_adp.setVisibility(View.VISIBLE);
                id_fl_integral_ev.setVisibility(View.VISIBLE);
                if (use_status.equals("1")) {
                    user_integral = integralDeduction.getIntegral();
                    id_ch_selected_integral.setVisibility(View.VISIBLE);
                    id_tv_integral_desc_ev.setVisibility(View.GONE);
                    id_tv_integral_name_ev.setText(user_integral + integral_unit + integral_name + "-￥" + user_deduction);
                    String deduction;
                    // On first entry, or after the user ticked the box again, the points are
                    // applied; once the user has unticked them they stay off through later coupon
                    // changes.
                    if (isOneEnter) {
                        integral = user_integral;
                        deduction = user_deduction;
                        id_ch_selected_integral.setChecked(true);
                    } else {
                        integral = "0";
                        deduction = "0";
                        id_ch_selected_integral.setChecked(false);
                    }
                    // Only the label shows the price minus the deduction; mPrice keeps the
                    // coupon-only price, and the server learns of the points through the integral
                    // parameter.
                    String jianPrice = AppUtils.initPayJianPrice(mPrice, deduction);
                    id_tv_appoint_price_ap.setText("￥" + jianPrice);
                    double integral1 = Double.parseDouble(deduction);
                    if (TextUtils.isEmpty(coupon_price)) {
                        couponPrice = Double.parseDouble("0");
                    } else {
                        couponPrice = Double.parseDouble(coupon_price);
                    }
                    // Example: coupon_price "10" and deduction "5" sum to 15.0, shown as
                    // "已优惠￥15.0" because a double is appended; when both are zero the label is
                    // cleared.
                    if (couponPrice + integral1 == 0) {
                        id_tv_discount_price_adp.setText("");
                    } else {
                        id_tv_discount_price_adp.setText("已优惠￥" + (integral1 + couponPrice));
                    }
                } else {
                    id_ch_selected_integral.setVisibility(View.GONE);
                    id_tv_integral_desc_ev.setVisibility(View.VISIBLE);
                    id_tv_integral_name_ev.setText("现有" + points_balance + integral_unit + integral_name);
                    id_tv_integral_desc_ev.setText(reason);
                    integral = "0";
                    id_ch_selected_integral.setChecked(false);
                }
            } else {
                id_fl_integral_ev.setVisibility(View.GONE);
            }
        }
    }

    /**
     * ButterKnife handler for the back button and for the link to the booking-process page.
     */
    @OnClick({R.id.id_ib_back_ap, R.id.id_tv_appoint_flow_path})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_ib_back_ap:
                onBackPressed();
                break;
            case R.id.id_tv_appoint_flow_path:
                startActivity(new Intent(AppointmentPayActivity.this, AppointmentProcedureActivity.class));
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // Each method row swaps the three state icons so only its own shows the selected image,
        // and stores the matching typePay.
        switch (view.getId()) {
            case R.id.id_fl_wxpay_adp: // 选中微信
                id_iv_wechat_state_adp.setImageResource(R.mipmap.check_op_yes_icon);
                id_iv_balance_state_adp.setImageResource(R.mipmap.check_op_no_icon);
                id_iv_pos_mechine_state_adp.setImageResource(R.mipmap.check_op_no_icon);
                typePay = WECHAT_TYPE;
                break;
            case R.id.id_fl_balance_adp:
                id_iv_wechat_state_adp.setImageResource(R.mipmap.check_op_no_icon);
                id_iv_balance_state_adp.setImageResource(R.mipmap.check_op_yes_icon);
                id_iv_pos_mechine_state_adp.setImageResource(R.mipmap.check_op_no_icon);
                typePay = ACCOUNT_TYPE;
                break;
            case R.id.id_fl_pos_mechine_adp:
                // The POS row needs a login; unlike the other two rows it submits the order at
                // once, and the POS dialog opens once the order has been created.
                if (VerificationUtils.isNotLoggedIn(this)) {
                    startActivity(new Intent(this, QuickLoginActivity.class));
                    return;
                }
                id_iv_wechat_state_adp.setImageResource(R.mipmap.check_op_no_icon);
                id_iv_balance_state_adp.setImageResource(R.mipmap.check_op_no_icon);
                id_iv_pos_mechine_state_adp.setImageResource(R.mipmap.check_op_yes_icon);
                typePay = I_PAY_NOW;
                initAppointmentSubmit();
                break;
            case R.id.id_btn_appointment_pay: // 立即支付
                if (VerificationUtils.isNotLoggedIn(this)) {
                    startActivity(new Intent(this, QuickLoginActivity.class));
                    return;
                }
                // A price of zero or less is paid from the balance; otherwise the method is read
                // back from the three icons, and a result other than 1, 2 or 3 keeps the current
                // typePay. mPrice leaves out the points deduction, so points alone do not bring it
                // to zero here.
                if ((Float.parseFloat(mPrice)) <= 0) {
                    typePay = ACCOUNT_TYPE;
                } else {
                    switch (AppUtils.initPayType(this, id_iv_wechat_state_adp, id_iv_balance_state_adp, id_iv_pos_mechine_state_adp)) {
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
                initAppointmentSubmit();
                break;
            case R.id.id_fl_integral_ev: // 积分抵扣
                // The row does nothing unless the tick box is visible, which initIntegralSetting
                // allows only when use_status is "1".
                if (id_ch_selected_integral.getVisibility() != View.VISIBLE) {
                    break;
                }
                double integral = Double.parseDouble(user_deduction);
                if (TextUtils.isEmpty(coupon_price)) {
                    couponPrice = Double.parseDouble("0");
                } else {
                    couponPrice = Double.parseDouble(coupon_price);
                }
                // Unticking shows mPrice again with a discount of the coupon alone; ticking shows
                // mPrice minus user_deduction and a discount of coupon plus deduction.
                if (id_ch_selected_integral.isChecked()) {
                    this.integral = "0";
                    id_ch_selected_integral.setChecked(false);
                    isOneEnter = false;
                    id_tv_appoint_price_ap.setText("￥" + mPrice);
                    if (couponPrice == 0) {
                        id_tv_discount_price_adp.setText("");
                    } else {
                        id_tv_discount_price_adp.setText("已优惠￥" + couponPrice);
                    }
                } else {
                    this.integral = user_integral;
                    id_ch_selected_integral.setChecked(true);
                    isOneEnter = true;
                    String jianPrice = AppUtils.initPayJianPrice(mPrice, user_deduction);
                    id_tv_appoint_price_ap.setText("￥" + jianPrice);
                    if (couponPrice + integral == 0) {
                        id_tv_discount_price_adp.setText("");
                    } else {
                        id_tv_discount_price_adp.setText("已优惠￥" + (integral + couponPrice));
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 提交预约支付
     */
    public void initAppointmentSubmit() {

        // Creates the order. With no network a toast is shown and nothing is sent, and the request
        // is made only when a token is stored; otherwise the method ends without a request.
        if (!NetStatusUtil.getStatus(this)) {
            ToastUtil.showCustomToast(this, R.string.net_focus_err, getResources().getColor(R.color.toast_color_error));
            return;
        }
        if (TextUtils.isEmpty(content)) {
            content = "";
        }
        if (TextUtils.isEmpty(imageJson)) {
            imageJson = "";
        }
        // An unticked coupon leaves mCId empty, so "0" is sent instead in that case.
        if (TextUtils.isEmpty(mCId)) {
            mCId = "0";
        }
        // imageList from the intent goes to the server as a JSON array string in the images
        // parameter.
        String json1 = new Gson().toJson(imageList);
        if (!TextUtils.isEmpty(SharedPreferencesUtil.getToken(AppointmentPayActivity.this, true))) {

            Map<String, Object> parame = new HashMap<>();
            parame.put("topic_id", topic_id);
            parame.put("appoint_id", appoint_id);
            parame.put("topic_way", way);
            parame.put("content", content);
            parame.put("images", json1);
            parame.put("share_uid", SharedPreferencesUtil.getUserId(AppointmentPayActivity.this));
            parame.put("mechanism_id", SharedPreferencesUtil.getMechanismId(AppointmentPayActivity.this));
            parame.put("source", "android");
            parame.put("author_uid", "");
            // 获取live_id
            parame.put("live_id", SharedPreferencesUtil.getLiveId(AppointmentPayActivity.this));

            // 优惠券、积分
            parame.put("coupon_id", mCId);
            if (!TextUtils.isEmpty(integral)) {
                parame.put("integral", integral);
            }

            Novate novate = new Novate.Builder(AppointmentPayActivity.this)
                    .addParameters(parame)
                    .baseUrl(RequestPath.SERVER_PATH_I)
                    .addHeader(AppUtils.getHeader(this))
                    .addCookie(false)
                    .addCache(false)
                    .build();
            // The progress dialog opened here stays up along the WeChat path until
            // initPayAppoint's callback closes it; each other outcome below closes it directly.
            ProgressDialog.getInstance().show(AppointmentPayActivity.this, "加载中");
            novate.post("/api/api/appoint/user/payment", parame, new BaseSubscriber<ResponseBody>(AppointmentPayActivity.this) {
                @Override
                public void onError(com.tamic.novate.Throwable e) {
                    LogUtils.e("--  购买约见---onError" + e);
                    ProgressDialog.getInstance().initDismissSuccess1();
                }

                @Override
                public void onNext(ResponseBody responseBody) {
                    String json;
                    try {
                        json = new String(responseBody.bytes());
                        LogUtils.e("--  购买约见---onNext" + json);
                        JSONObject jb = new JSONObject(json);
                        int code = jb.getInt("code");
                        String message = jb.getString("msg");
                        if (code == 200) {
                            JSONObject jsonData = jb.getJSONObject("data");
                            // The order number and wx_config_id are stored because initPayAppoint
                            // sends them as order_sn and config_id; the balance popup also reads
                            // mOrderSn.
                            mOrderSn = jsonData.getString("order_sn");
                            SharedPreferencesUtil.setMechanismWeChatId(AppointmentPayActivity.this, jsonData.getInt("wx_config_id") + "");
                            // typePay is read when the response arrives, so a method tapped while
                            // the request was pending decides the branch.
                            switch (typePay) {
                                case WECHAT_TYPE:
                                    initPayAppoint(mOrderSn);
                                    break;
                                case I_PAY_NOW:
                                    ProgressDialog.getInstance().initDismissSuccess1();
                                    LogUtils.e("PAYLOG", "----POS机支付---" + json);
                                    new PosMachinePayDialog(AppointmentPayActivity.this,
                                            AppointmentPayActivity.this,
                                            31, mOrderSn).builder().show();
                                    break;
                                case ACCOUNT_TYPE:
                                    ProgressDialog.getInstance().initDismissSuccess1();
                                    // Before the confirmation popup, AppUtils.accountIsPay is
                                    // given mPrice; when it returns false the callback ends and no
                                    // popup appears.
                                    id_fl_balance_adp.setOnClickListener(AppointmentPayActivity.this);
                                    if (!AppUtils.accountIsPay(AppointmentPayActivity.this, mPrice)) {
                                        return;
                                    }
                                    initBalancePop();
                                    balancePop.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                                    break;
                            }
                        } else {
                            ProgressDialog.getInstance().initDismissSuccess1();
                            ToastUtil.showCustomToast(AppointmentPayActivity.this, message,
                                    getResources().getColor(R.color.toast_color_error));
                        }
                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                        ProgressDialog.getInstance().initDismissSuccess1();
                        ToastUtil.showCustomToast(AppointmentPayActivity.this, "订单创建失败",
                                getResources().getColor(R.color.toast_color_error));
                    }
                }
            });
        }
    }

    /**
     * 余额支付确认弹窗
     */
    private void initBalancePop() {
        // Builds a new confirmation popup on each call and stores it in balancePop, which both
        // button handlers read when tapped. Confirming pays the existing order through
        // initPayAppoint when an order number and price are present; either button then closes the
        // popup.
        View contentView = getLayoutInflater().inflate(R.layout.popupwindow_ucentor_banks_isnot, null);
        TextView pop_submit = (TextView) contentView.findViewById(R.id.tv_pop_submit);
        TextView pop_cancel = (TextView) contentView.findViewById(R.id.tv_pop_cancel);
        ((TextView) contentView.findViewById(R.id.et_arbitrarily_price)).setText("您确定要支付吗?");
        pop_submit.setText("确定");

        pop_submit.setOnClickListener(v -> {
            if (balancePop != null && balancePop.isShowing()) {
                if (!TextUtils.isEmpty(mOrderSn) && !TextUtils.isEmpty(mPrice)) {
                    ProgressDialog.getInstance().show(AppointmentPayActivity.this, "加载中");
                    initPayAppoint(mOrderSn);
                }
                balancePop.dismiss();
            }
        });

        pop_cancel.setOnClickListener(v -> {
            if (balancePop != null && balancePop.isShowing()) {
                balancePop.dismiss();
            }
        });
        // The popup covers the whole screen and is focusable, with the drawable set below as its
        // backdrop.
        balancePop = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        balancePop.setAnimationStyle(R.style.ActionSheetDialogStyle);
        ColorDrawable dw = new ColorDrawable(0x32000000);
        balancePop.setBackgroundDrawable(dw);
    }

    /**
     * 预约支付：拉起微信支付或余额支付
     *
     * @param order_sn
     */
    private void initPayAppoint(String order_sn) {

        // Pays the order created by initAppointmentSubmit, sending typePay as pay_type and the
        // config id stored there; like that method it runs only when a token is stored.
        if (!TextUtils.isEmpty(SharedPreferencesUtil.getToken(AppointmentPayActivity.this, true))) {
            Map<String, Object> parame = new HashMap<>();
            parame.put("order_sn", order_sn);
            parame.put("type", "appoint");
            parame.put("config_id", SharedPreferencesUtil.getMechanismWeChatId(AppointmentPayActivity.this));
            parame.put("trade_type", "APP");
            parame.put("source", "Android");
            parame.put("pay_type", typePay);
            Novate novate = new Novate.Builder(AppointmentPayActivity.this)
                    .addParameters(parame)
                    .baseUrl(RequestPath.SERVER_PATH)
                    .addHeader(AppUtils.getHeader(this))
                    .addCache(false)
                    .addLog(false)
                    .build();
            novate.post("/v1/ucentor/pays/pay", parame, new BaseSubscriber<ResponseBody>(AppointmentPayActivity.this) {
                @Override
                public void onError(com.tamic.novate.Throwable e) {
                    LogUtils.e("PAYLOG", "----onError---" + e.getCode());
                    ProgressDialog.getInstance().initDismissSuccess1();
                }

                @Override
                public void onNext(ResponseBody responseBody) {
                    String json;
                    try {
                        json = new String(responseBody.bytes());
                        LogUtils.e("PAYLOG", "----拉起微信支付---" + json);
                        JSONObject jb = new JSONObject(json);
                        int code = jb.getInt("code");
                        // The progress dialog closes as soon as the body has parsed, before the
                        // code is checked.
                        ProgressDialog.getInstance().initDismissSuccess1();
                        if (code == 200) {
                            JSONObject jsonData = jb.getJSONObject("data");
                            // The booking id and "meet" are stored in static fields on AppUtils
                            // before either branch runs.
                            AppUtils.goods_id = appoint_id;
                            AppUtils.goods_type = "meet";
                            switch (typePay) {
                                // Balance payment finishes here: with no stored live-entry status
                                // AppUtils.initUniversalFormIsFill is called with "goods_appoint",
                                // otherwise AppUtils.initProductPurchaseSuccessFinish.
                                case ACCOUNT_TYPE: // 账户余额支付
                                    if (TextUtils.isEmpty(SharedPreferencesUtil.getLiveIntoStatus(AppointmentPayActivity.this))) {
                                        AppUtils.initUniversalFormIsFill(AppointmentPayActivity.this, "goods_appoint");
                                    } else {
                                        AppUtils.initProductPurchaseSuccessFinish(AppointmentPayActivity.this);
                                    }
                                    break;
                                case WECHAT_TYPE: // 微信支付
                                    // The six fields of the data object are copied into WechatPay
                                    // and handed to WX_Pay together with the same "31" code that
                                    // the coupon list and the POS dialog receive.
                                    WechatPay wechatPay = new WechatPay();
                                    wechatPay.setAppid(jsonData.getString("appid"));
                                    wechatPay.setPartnerid(jsonData.getString("partnerid"));
                                    wechatPay.setPrepayid(jsonData.getString("prepayid"));
                                    wechatPay.setNoncestr(jsonData.getString("noncestr"));
                                    wechatPay.setTimestamp(jsonData.getString("timestamp"));
                                    wechatPay.setSign(jsonData.getString("sign"));
                                    new WX_Pay(AppointmentPayActivity.this).pay(wechatPay, "31");
                                    break;
                            }
                            // After any 200 response the saved topic preferences under way +
                            // topic_id are cleared, whichever branch ran.
                            SharedPreferencesUtil.clearSharedPreferencesTopic(AppointmentPayActivity.this, way + topic_id);
                        } else {
                            // Error text here comes from the message field, whereas the order
                            // request reads msg.
                            String message = jb.getString("message");
                            ToastUtil.showCustomToast(AppointmentPayActivity.this, message,
                                    getResources().getColor(R.color.toast_color_error));
                        }
                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                        ProgressDialog.getInstance().initDismissSuccess1();
                        ToastUtil.showCustomToast(AppointmentPayActivity.this, "支付失败",
                                getResources().getColor(R.color.toast_color_error));
                    }
                }
            });
        }
    }

}
