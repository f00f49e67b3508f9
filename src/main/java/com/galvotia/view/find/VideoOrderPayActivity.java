/*
 * Runs the checkout screen for buying one paid video. It reads the video passed in the launching
 * intent, shows its cover, title and price, and lets the user pick a coupon, toggle a points
 * deduction and choose a payment channel. Prices are kept as strings: mOriginalPrice stays fixed,
 * while mPrice is recomputed after each coupon change, and the points deduction only changes the
 * displayed total and the integral parameter. Pressing pay first posts ucentor/pays to create an
 * order, whose response supplies order_sn and the final price. typePay then decides whether to
 * request payment parameters at once, show a balance confirmation popup that calls initPayVideo,
 * or open a POS dialog.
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
import com.galvotia.view.find.bean.VideoPays;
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

public class VideoOrderPayActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.id_ib_back_video_vop)
    ImageButton id_ib_back_video_op;
    @BindView(R.id.id_btn_video_payment_vop)
    Button id_btn_video_payment_vop;
    @BindView(R.id.id_riv_cover_vop)
    RoundImageView id_riv_cover_vop;
    @BindView(R.id.tv_video_name_vop)
    TextView videoName;
    @BindView(R.id.id_tv_money_vop)
    TextView id_tv_money_vop;

    @BindView(R.id.id_rl_alipay_vop)
    FrameLayout aliPay;
    @BindView(R.id.id_rl_wxpay_vop)
    FrameLayout wxPay;
    @BindView(R.id.id_rl_balance_vop)
    FrameLayout balancePay;
    @BindView(R.id.id_tv_balance_vop)
    TextView id_tv_balance_vop;
    @BindView(R.id.id_fl_pos_mechine_vop)
    FrameLayout id_fl_pos_mechine_vop;

    @BindView(R.id.id_iv_wechat_state_vop)
    ImageView id_iv_wechat_state_vop;
    @BindView(R.id.id_iv_alipay_state_vop)
    ImageView id_iv_alipay_state_vop;
    @BindView(R.id.id_iv_balance_state_vop)
    ImageView id_iv_balance_state_vop;
    @BindView(R.id.id_iv_pos_mechine_state_vop)
    ImageView id_iv_pos_mechine_state_vop;

    @BindView(R.id.id_ch_selected_integral)
    CheckBox id_ch_selected_integral;
    @BindView(R.id.id_tv_integral_name_ev)
    TextView id_tv_integral_name_ev;
    @BindView(R.id.id_tv_integral_desc_ev)
    TextView id_tv_integral_desc_ev;
    @BindView(R.id.id_fl_integral_ev)
    FrameLayout id_fl_integral_ev;

    /**
     * These values are switched on in both response handlers and sent as pay_type by initPayVideo;
     * typePay starts as WECHAT_TYPE until a channel row is tapped or the pay button derives it
     * again.
     */
    private static final String WECHAT_TYPE = "wxpay";
    private static final String ACCOUNT_TYPE = "account";
    private static final String ALIPAY_TYPE = "alipay";
    private static final String I_PAY_NOW = "ipaynow";
    private String typePay = WECHAT_TYPE;

    /**
     * mOriginalPrice is the intent's video price and is only set in initData; mPrice is that price
     * minus the selected coupon, and a successful order creation overwrites it with the server's
     * price.
     */
    private String mPrice, mOriginalPrice;
    private PopupWindow balancePop;
    /**
     * Coupon id sent as coupon_id; an empty string means no coupon, and videoRewardPost stores "0"
     * back into it before sending.
     */
    private String mCId = "0";
    /**
     * Set only by a successful ucentor/pays response; the balance popup's confirm button pays only
     * while this and mPrice are non-empty.
     */
    private String order_sn;
    private String videoId;
    //订单优惠券部分
    @BindView(R.id.id_ll_order_coupon_vop)
    LinearLayout id_ll_order_coupon_vop;
    @BindView(R.id.id_id_discount_price_vop)
    TextView id_id_discount_price_vop;
    @BindView(R.id.id_id_order_price_vop)
    TextView id_id_order_price_vop;
    @BindView(R.id.id_rrv_use_coupon_vop)
    RecyclerView id_rrv_use_coupon_vop;
    private List<OwnCoupon> mDatas = new ArrayList<>();
    /**
     * Index in mDatas of the last tapped coupon; -2 matches no list index, so the first tap always
     * takes the different-coupon path.
     */
    private int mPos = -2;

    //积分部分
    private String user_deduction, user_integral;
    /**
     * coupon_price is the selected coupon's discount as text ("" after deselecting, which later
     * parses treat as zero); integral is the points amount sent to the server, "0" meaning none.
     */
    private String coupon_price = "0", integral = "0";
    private double couponPrice;
    public static VideoOrderPayActivity instance;
    /**
     * Decides whether initIntegralSetting ticks the points checkbox; it starts true and follows
     * the user's last toggle, so a recalculation after a coupon change keeps their choice.
     */
    private boolean isOneEnter = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_order_payment;
    }

    @Override
    public void initView() {
        initListener();
        initData();
    }

    private void initListener() {
        // The public static instance field is set to this activity before any listener or data
        // setup runs.
        instance = this;
        id_btn_video_payment_vop.setOnClickListener(this);
        id_ib_back_video_op.setOnClickListener(this);
        aliPay.setOnClickListener(this);
        wxPay.setOnClickListener(this);
        balancePay.setOnClickListener(this);
        id_fl_pos_mechine_vop.setOnClickListener(this);
        id_fl_integral_ev.setOnClickListener(this);

        // Only the exact stored value "1" shows the POS row; every other value hides it.
        if (SharedPreferencesUtil.getHasPos(VideoOrderPayActivity.this).equals("1")) {
            //1 开启收银机，0 关闭收银机
            id_fl_pos_mechine_vop.setVisibility(View.VISIBLE);
        } else {
            id_fl_pos_mechine_vop.setVisibility(View.GONE);
        }
    }

    /**
     * 账户余额支付弹框设置
     */
    private void initBalancePopu() {
        // A new popup is built on each call; it is called from the ACCOUNT_TYPE branch after the
        // order exists, so order_sn is already set when confirm is pressed.
        View balanceView = getLayoutInflater().inflate(R.layout.popupwindow_ucentor_banks_isnot, null);
        TextView tvPopSubmit = (TextView) balanceView.findViewById(R.id.tv_pop_submit);
        TextView tvPopCancel = (TextView) balanceView.findViewById(R.id.tv_pop_cancel);
        TextView et_arbitrarily_price = (TextView) balanceView.findViewById(R.id.et_arbitrarily_price);
        et_arbitrarily_price.setText("您确定要支付吗?");
        tvPopSubmit.setText("确定");

        tvPopSubmit.setOnClickListener(view -> {
            if (balancePop != null && balancePop.isShowing()) {
                if (!TextUtils.isEmpty(order_sn) && !TextUtils.isEmpty(mPrice)) {
                    ProgressDialog.getInstance().show(VideoOrderPayActivity.this, "加载中");
                    // typePay is still ACCOUNT_TYPE here, so initPayVideo's response takes its
                    // account branch and no external payment is started.
                    initPayVideo(order_sn);
                }

                // The popup closes on confirm even when order_sn or mPrice is empty and nothing
                // was sent.
                balancePop.dismiss();
            }
        });

        tvPopCancel.setOnClickListener(v -> {
            if (balancePop != null && balancePop.isShowing()) {
                balancePop.dismiss();
            }
        });

        // Full-screen and focusable, so the semi-transparent background set below covers the whole
        // screen and outside taps go to the popup.
        balancePop = new PopupWindow(balanceView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        balancePop.setAnimationStyle(R.style.ActionSheetDialogStyle);
        ColorDrawable dw = new ColorDrawable(0x32000000);
        balancePop.setBackgroundDrawable(dw);
    }

    /**
     * 订单页面优惠券设置
     */
    private void initPayUseCoupon() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(VideoOrderPayActivity.this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        id_rrv_use_coupon_vop.setLayoutManager(linearLayoutManager);

        AppUtils appUtils = new AppUtils();
        // mDatas is passed in and filled for this video; the click handler below edits its items
        // in place and then calls notifyDataSetChanged to redraw.
        OrderCouponAdapter orderCouponAdapter = appUtils.initOrderCoupon(VideoOrderPayActivity.this, "2", videoId, mDatas, id_rrv_use_coupon_vop, id_ll_order_coupon_vop);
        // The lambda's mPos parameter shadows the field, which is reached as
        // VideoOrderPayActivity.this.mPos. Example: A at 0 is checked and the field is 0; tapping
        // unchecked B at 1 calls selectCouponId(B, true), which checks B and unchecks A, then
        // takes B's id and price and sets the field to 1.
        orderCouponAdapter.setOnItemClickListener((view, mPos) -> {
            // Stays empty whenever the tap deselects a coupon, so initCouponPrice shows no
            // discount and stores "" in coupon_price.
            String couponPrice = "";
            boolean checked = mDatas.get(mPos).isChecked();
            //再次点击同一张
            if (VideoOrderPayActivity.this.mPos == mPos) {
                // Tapping the same coupon again only flips that coupon's own flag and leaves the
                // others alone.
                if (checked) {
                    mDatas.get(mPos).setChecked(false);
                    mCId = "";
                } else {
                    mDatas.get(mPos).setChecked(true);
                    mCId = mDatas.get(mPos).getId();
                    couponPrice = mDatas.get(mPos).getPrice();
                }
            } else {
                //点击了另一张
                if (checked) {
                    mDatas.get(mPos).setChecked(false);
                    selectCouponId(mDatas.get(mPos), false);
                    mCId = "";
                } else {
                    mDatas.get(mPos).setChecked(true);
                    selectCouponId(mDatas.get(mPos), true);
                    mCId = mDatas.get(mPos).getId();
                    couponPrice = mDatas.get(mPos).getPrice();
                }
            }

            VideoOrderPayActivity.this.mPos = mPos;
            orderCouponAdapter.notifyDataSetChanged();

            //设置优惠价格
            initCouponPrice(couponPrice);
        });

        // When AppUtils runs this callback, a non-empty list preselects the first coupon by id and
        // index and applies its price. An empty list skips coupons and asks for the points
        // deduction on the undiscounted mPrice.
        appUtils.setOnListener(() -> {
            if (mDatas.size() > 0) {
                mCId = mDatas.get(0).getId();
                mPos = 0;

                //设置优惠价格
                initCouponPrice(mDatas.get(0).getPrice());
            } else {
                AppUtils.initIntegralDeduction(VideoOrderPayActivity.this, mPrice);
            }
        });
    }

    /**
     * 优惠券设置
     */
    private void initCouponPrice(String couponPrice) {
        // mPrice is reset to the original price before any subtraction, so discounts never stack:
        // with a price of 100, choosing a coupon of 10 and then one of 5 gives 95, not 85.
        mPrice = mOriginalPrice;
        coupon_price = couponPrice;
        if (TextUtils.isEmpty(mCId)) {
            mPrice = mOriginalPrice;
            id_id_discount_price_vop.setText("");
        } else {
            //设置主的钱
            mPrice = mOriginalPrice;
            mPrice = mPrice + "";
            // The value returned by AppUtils.initPayJianPrice from the original price and the
            // coupon amount becomes the new mPrice shown below.
            mPrice = AppUtils.initPayJianPrice(mPrice, couponPrice);
            id_id_discount_price_vop.setText("已优惠￥" + couponPrice);
        }
        id_id_order_price_vop.setText("￥" + mPrice);

        //积分原设置
        AppUtils.initIntegralDeduction(VideoOrderPayActivity.this, mPrice);
    }

    /**
     * 积分设置
     */
    public void initIntegralSetting(IntegralDeduction integralDeduction) {
        // Called with the points deduction data for the current mPrice; this method reads the
        // deduction and discount amounts as decimal text.
        String status = integralDeduction.getStatus();
        String use_status = integralDeduction.getUse_status();
        user_deduction = integralDeduction.getDeduction();
        String points_balance = integralDeduction.getPoints_balance();
        String reason = integralDeduction.getReason();
        String integral_name = integralDeduction.getIntegral_name();
        String integral_unit = integralDeduction.getIntegral_unit();

        // An empty or null status leaves the coupon and points areas exactly as they were.
        if (!TextUtils.isEmpty(status)) {
            // Status "1" shows both the coupon block and the points row; any other status hides
            // only the points row.
            if (status.equals("1")) {
                id_ll_order_coupon_vop.setVisibility(View.VISIBLE);
                id_fl_integral_ev.setVisibility(View.VISIBLE);

                // use_status "1" shows the checkbox with the points cost and deduction. Any other
                // value shows the balance and reason text instead and forces integral to "0", so
                // no points are sent.
                if (use_status.equals("1")) {
                    //可用积分
                    user_integral = integralDeduction.getIntegral();

                    id_ch_selected_integral.setVisibility(View.VISIBLE);
                    id_tv_integral_desc_ev.setVisibility(View.GONE);
                    id_tv_integral_name_ev.setText(user_integral + integral_unit + integral_name + "-" + "￥" + user_deduction);
                    String couponIntegralPrice = user_deduction;

                    //订单金额
                    if (!isOneEnter) {
                        integral = "0";
                        couponIntegralPrice = "0";
                        id_ch_selected_integral.setChecked(false);
                    } else {
                        integral = user_integral;
                        couponIntegralPrice = user_deduction;
                        id_ch_selected_integral.setChecked(true);
                    }
                    // Only the label subtracts the points deduction; mPrice keeps the coupon-only
                    // price, and the server learns of points through the integral parameter.
                    String orderPrice = AppUtils.initPayJianPrice(mPrice, couponIntegralPrice);
                    id_id_order_price_vop.setText("￥" + orderPrice);
                    //抵扣
                    double couponIntegralPrices = Double.parseDouble(couponIntegralPrice);
                    if (TextUtils.isEmpty(coupon_price)) {
                        couponPrice = Double.parseDouble("0");
                    } else {
                        couponPrice = Double.parseDouble(coupon_price);
                    }
                    // Example: coupon_price "10" and a deduction of "5" give 15.0, shown as
                    // "已优惠￥15.0" because a double prints with a decimal part.
                    double sumDiscount = couponIntegralPrices + couponPrice;
                    if (sumDiscount == 0) {
                        id_id_discount_price_vop.setText("");
                    } else {
                        id_id_discount_price_vop.setText("已优惠￥" + sumDiscount);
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
     * 选中的状态
     */
    public void selectCouponId(OwnCoupon ownCoupon, boolean isChecked) {
        // Every coupon whose id equals the given one gets isChecked and every other coupon gets
        // the opposite, so passing true leaves only that coupon ticked; the match is by id, not by
        // list position.
        for (int i = 0; i < mDatas.size(); i++) {
            if (mDatas.get(i).getId().equals(ownCoupon.getId())) {
                mDatas.get(i).setChecked(isChecked);
            } else {
                mDatas.get(i).setChecked(!isChecked);
            }
            mDatas.set(i, mDatas.get(i));
        }
    }

    private void initData() {
        Intent intent = getIntent();
        // The video arrives as a Serializable extra under XLZVideoDetailActivity.SER_KEY;
        // requireNonNull throws a NullPointerException when it is missing, so the screen cannot
        // start without it.
        VideoPays video = (VideoPays) intent.getSerializableExtra(XLZVideoDetailActivity.SER_KEY);
        mOriginalPrice = Objects.requireNonNull(video).getPrice();
        mPrice = video.getPrice();
        String cover = video.getCover();
        String title = video.getTitle();
        videoId = video.getVideo_id();
        id_tv_money_vop.setText(mOriginalPrice);
        id_id_order_price_vop.setText("￥" + mPrice);

        // The price must parse as a number or parseFloat throws. At a price of zero or less,
        // coupons are never loaded, and with them the points deduction call, so neither section is
        // set up.
        if (Float.parseFloat(mPrice) > 0) {
            //只要是付费课程 才会去获取优惠券
            initPayUseCoupon();
        }

        // The cover is loaded without disk caching and resized to 160 by 90 pixels.
        Glide.with(VideoOrderPayActivity.this).load(cover)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).override(160, 90))
                .into(id_riv_cover_vop);
        videoName.setText(title);

        //账户余额
        if (TextUtils.isEmpty(SharedPreferencesUtil.getWallet(VideoOrderPayActivity.this))) {
            AppUtils.initUserWallet(VideoOrderPayActivity.this, id_tv_balance_vop);
        } else {
            id_tv_balance_vop.setText("剩余: ￥" + SharedPreferencesUtil.getWallet(VideoOrderPayActivity.this));
        }
    }

    /**
     * 购买课程Post请求获取支付信息
     */
    private void videoRewardPost(String videoId, String price) {
        // Without a network connection the user gets an error toast and no order is created.
        if (!NetStatusUtil.getStatus(VideoOrderPayActivity.this)) {
            ToastUtil.showCustomToast(VideoOrderPayActivity.this, "当前网络不可用，请检查网络", getResources().getColor(R.color.toast_color_error));
            return;
        }

        // An empty coupon id is sent as "0" and also kept in mCId for later calls.
        if (TextUtils.isEmpty(mCId)) {
            mCId = "0";
        }

        // The order request carries the video, the price (mPrice, coupon applied but not points),
        // the coupon id, the stored group id, the points amount, a reward_type of "1" and an
        // "android" source.
        Map<String, Object> map = new HashMap<>();
        map.put("video_id", videoId);
        map.put("reward_type", "1");
        map.put("price", price);
        map.put("source", "android");
        map.put("coupon_id", mCId);
        map.put("group_id", SharedPreferencesUtil.getMechanismId(VideoOrderPayActivity.this));
        map.put("integral", integral);
        String token = SharedPreferencesUtil.getToken(VideoOrderPayActivity.this, true);
        // With no stored token nothing is sent and no progress dialog is shown.
        if (!TextUtils.isEmpty(token)) {
            Novate novate = new Novate.Builder(VideoOrderPayActivity.this)
                    .addParameters(map)
                    .baseUrl(RequestPath.SERVER_PATH_V2)
                    .addHeader(AppUtils.getHeader(VideoOrderPayActivity.this))
                    .addCookie(false)
                    .addCache(false)
                    .build();

            // The progress dialog opened here is closed by each branch below, except the wxpay
            // branch, which leaves it open for initPayVideo's response to close.
            ProgressDialog.getInstance().show(VideoOrderPayActivity.this, "加载中");

            novate.post("ucentor/pays", map, new BaseSubscriber<ResponseBody>(VideoOrderPayActivity.this) {
                @Override
                public void onError(com.tamic.novate.Throwable e) {
                    LogUtils.e("--  购买付费视频---onError" + e);
                    ProgressDialog.getInstance().initDismissSuccess1();
                }

                @Override
                public void onNext(ResponseBody response) {
                    try {
                        String string = new String(response.bytes());
                        LogUtils.e("--  购买付费视频---onNext" + string);

                        JSONObject jsonObject = new JSONObject(string);
                        String code = jsonObject.getString("code");
                        String message = jsonObject.getString("message");
                        if (code.equals("200")) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            // The server's price replaces mPrice before the balance check. The
                            // wx_config_id stored next is what initPayVideo reads back as
                            // config_id, so it must be saved before that call.
                            mPrice = data.getString("price");
                            order_sn = data.getString("order_sn");
                            SharedPreferencesUtil.setMechanismWeChatId(VideoOrderPayActivity.this, "" + data.getInt("wx_config_id"));

                            switch (typePay) {
                                case WECHAT_TYPE: //微信支付
                                    //支付
                                    initPayVideo(order_sn);
                                    break;
                                case ALIPAY_TYPE: //支付宝支付
                                    break;
                                case ACCOUNT_TYPE:
                                    ProgressDialog.getInstance().initDismissSuccess1();
                                    balancePay.setOnClickListener(VideoOrderPayActivity.this);
                                    // When AppUtils.accountIsPay reports the balance cannot cover
                                    // mPrice, the flow stops before the confirmation popup.
                                    if (!AppUtils.accountIsPay(VideoOrderPayActivity.this, mPrice)) {
                                        return;
                                    }
                                    initBalancePopu();
                                    balancePop.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                                    break;
                                case I_PAY_NOW:
                                    ProgressDialog.getInstance().initDismissSuccess1();
                                    LogUtils.e("PAY_DEBUG", "----POS机支付---" + string);

                                    // The POS dialog receives the new order number; the channel
                                    // already closed the progress dialog above.
                                    PosMachinePayDialog mWechatDialog = new PosMachinePayDialog(VideoOrderPayActivity.this, VideoOrderPayActivity.this, 2, order_sn);
                                    mWechatDialog.builder().show();
                                    break;
                                default:
                                    break;
                            }
                        } else {
                            ProgressDialog.getInstance().initDismissSuccess1();
                            // Any code other than "200" shows the server's message as an error
                            // toast.
                            ToastUtil.showCustomToast(VideoOrderPayActivity.this, message, getResources().getColor(R.color.toast_color_error));
                        }
                    } catch (IOException | JSONException e) {
                        // Read or parse failures are printed and no payment step runs.
                        e.printStackTrace();
                    }

                }
            });
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_ib_back_video_vop:
                onBackPressed();
                break;
            case R.id.id_btn_video_payment_vop:
                // Paying requires a login; otherwise the quick login screen opens and no order is
                // made.
                if (VerificationUtils.isNotLoggedIn(VideoOrderPayActivity.this)) {
                    startActivity(new Intent(VideoOrderPayActivity.this, QuickLoginActivity.class));
                    return;
                }

                // A price of zero or less forces the account channel whatever icon is selected, so
                // a free video goes through the balance confirmation popup.
                if (Float.parseFloat(mPrice) <= 0f) {//也就是价格为0时
                    typePay = ACCOUNT_TYPE;
                } else {
                    // Otherwise the channel comes from which state icon AppUtils reports as
                    // selected: 1 for wxpay, 2 for account, 3 for POS. Any other result keeps the
                    // previous typePay, for example alipay.
                    int type = AppUtils.initPayType(VideoOrderPayActivity.this, id_iv_wechat_state_vop, id_iv_balance_state_vop, id_iv_pos_mechine_state_vop);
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

                videoRewardPost(videoId, mPrice);
                break;
            // Tapping a channel row only moves the selected icon and sets typePay; no request is
            // sent until the pay button is pressed.
            case R.id.id_rl_wxpay_vop:
                id_iv_wechat_state_vop.setImageResource(R.mipmap.check_op_yes_icon);
                id_iv_alipay_state_vop.setImageResource(R.mipmap.check_op_no_icon);
                id_iv_balance_state_vop.setImageResource(R.mipmap.check_op_no_icon);
                id_iv_pos_mechine_state_vop.setImageResource(R.mipmap.check_op_no_icon);
                typePay = WECHAT_TYPE;
                break;
            case R.id.id_rl_alipay_vop:
                id_iv_wechat_state_vop.setImageResource(R.mipmap.check_op_no_icon);
                id_iv_alipay_state_vop.setImageResource(R.mipmap.check_op_yes_icon);
                id_iv_balance_state_vop.setImageResource(R.mipmap.check_op_no_icon);
                id_iv_pos_mechine_state_vop.setImageResource(R.mipmap.check_op_no_icon);
                typePay = ALIPAY_TYPE;
                break;
            case R.id.id_rl_balance_vop:
                id_iv_wechat_state_vop.setImageResource(R.mipmap.check_op_no_icon);
                id_iv_alipay_state_vop.setImageResource(R.mipmap.check_op_no_icon);
                id_iv_balance_state_vop.setImageResource(R.mipmap.check_op_yes_icon);
                id_iv_pos_mechine_state_vop.setImageResource(R.mipmap.check_op_no_icon);
                typePay = ACCOUNT_TYPE;
                break;
            // Unlike the other channel rows, the POS row needs a login and starts order creation
            // at once.
            case R.id.id_fl_pos_mechine_vop:
                if (VerificationUtils.isNotLoggedIn(VideoOrderPayActivity.this)) {
                    startActivity(new Intent(VideoOrderPayActivity.this, QuickLoginActivity.class));
                    return;
                }

                id_iv_wechat_state_vop.setImageResource(R.mipmap.check_op_no_icon);
                id_iv_alipay_state_vop.setImageResource(R.mipmap.check_op_no_icon);
                id_iv_balance_state_vop.setImageResource(R.mipmap.check_op_no_icon);
                id_iv_pos_mechine_state_vop.setImageResource(R.mipmap.check_op_yes_icon);
                typePay = I_PAY_NOW;

                videoRewardPost(videoId, mPrice);
                break;
            case R.id.id_fl_integral_ev:
                // The tap is ignored when no deduction has been loaded or the checkbox is hidden
                // because points cannot be used.
                if (TextUtils.isEmpty(user_deduction) || id_ch_selected_integral.getVisibility() != View.VISIBLE) {
                    break;
                }
                //被抵扣的价格
                double jfPrice = Double.parseDouble(user_deduction);
                if (TextUtils.isEmpty(coupon_price)) {
                    couponPrice = Double.parseDouble("0");
                } else {
                    couponPrice = Double.parseDouble(coupon_price);
                }

                // Example with mPrice "90", a coupon of 10 and a deduction of 5: unticking shows
                // ￥90 and "已优惠￥10.0", while ticking shows the initPayJianPrice result for "90" and
                // "5" and "已优惠￥15.0".
                if (id_ch_selected_integral.isChecked()) {
                    integral = "0";
                    id_ch_selected_integral.setChecked(false);
                    // isOneEnter records this choice so that initIntegralSetting keeps points off
                    // on the next recalculation.
                    isOneEnter = false;

                    id_id_order_price_vop.setText("￥" + mPrice);
                    if (couponPrice == 0) {
                        id_id_discount_price_vop.setText("");
                    } else {
                        id_id_discount_price_vop.setText("已优惠￥" + couponPrice);
                    }
                } else {
                    // Ticking restores the full points amount that initIntegralSetting last
                    // received, so the next order request redeems it.
                    integral = user_integral;
                    id_ch_selected_integral.setChecked(true);
                    isOneEnter = true;

                    String orderPrice = AppUtils.initPayJianPrice(mPrice, user_deduction);
                    id_id_order_price_vop.setText("￥" + orderPrice);

                    double sumDiscount = jfPrice + couponPrice;
                    if (sumDiscount == 0) {
                        id_id_discount_price_vop.setText("");
                    } else {
                        id_id_discount_price_vop.setText("已优惠￥" + sumDiscount);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 购买课程
     * 拉去微信支付
     */
    private void initPayVideo(String out_trade_no) {
        // The config_id read here was stored from wx_config_id by the order response, and pay_type
        // tells the server which channel to settle; type "video" and trade_type "APP" fixed.
        Map<String, Object> map = new HashMap<>();
        map.put("order_sn", out_trade_no);
        map.put("type", "video");
        map.put("config_id", SharedPreferencesUtil.getMechanismWeChatId(VideoOrderPayActivity.this));
        map.put("trade_type", "APP");//app支付
        map.put("source", "Android");
        map.put("pay_type", typePay);
        String token = SharedPreferencesUtil.getToken(VideoOrderPayActivity.this, true);
        if (!TextUtils.isEmpty(token)) {
            Novate novate = new Novate.Builder(VideoOrderPayActivity.this)
                    .addParameters(map)
                    .baseUrl(RequestPath.SERVER_PATH)
                    .addHeader(AppUtils.getHeader(VideoOrderPayActivity.this))
                    .addCache(false)
                    .addLog(false)
                    .build();

            // This request goes to SERVER_PATH with a /v1 path, while order creation uses
            // SERVER_PATH_V2.
            novate.post("/v1/ucentor/pays/pay", map, new BaseSubscriber<ResponseBody>(VideoOrderPayActivity.this) {
                @Override
                public void onError(com.tamic.novate.Throwable e) {
                    LogUtils.e("PAY_DEBUG", "----onError---" + e.getCode());
                    ProgressDialog.getInstance().initDismissSuccess1();
                }

                @Override
                public void onNext(ResponseBody response) {
                    try {
                        String string = new String(response.bytes());
                        LogUtils.e("PAY_DEBUG", "----拉起微信支付---" + string);

                        JSONObject jsonObject = new JSONObject(string);
                        int code = jsonObject.getInt("code");
                        // The progress dialog closes as soon as the response parses, before the
                        // code is checked, so success and error responses both close it.
                        ProgressDialog.getInstance().initDismissSuccess1();
                        if (code == 200) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            switch (typePay) {
                                case WECHAT_TYPE: //微信支付
                                    // The six signing fields from data are copied into a WechatPay
                                    // object and handed to WX_Pay together with "3".
                                    WechatPay mWechatPay = new WechatPay();
                                    mWechatPay.setAppid(data.getString("appid"));
                                    mWechatPay.setPartnerid(data.getString("partnerid"));
                                    mWechatPay.setPrepayid(data.getString("prepayid"));
                                    mWechatPay.setNoncestr(data.getString("noncestr"));
                                    mWechatPay.setTimestamp(data.getString("timestamp"));
                                    mWechatPay.setSign(data.getString("sign"));
                                    WX_Pay mWX_Pay = new WX_Pay(VideoOrderPayActivity.this);
                                    mWX_Pay.pay(mWechatPay, "3");
                                    break;
                                case ACCOUNT_TYPE://账户返回
                                    // For the account channel the server has settled the payment,
                                    // so only AppUtils.initStatusPromote is called, with
                                    // "goods_video" and the video id.
                                    AppUtils.initStatusPromote(VideoOrderPayActivity.this, "goods_video", videoId);
                                    break;
                                case ALIPAY_TYPE://支付宝支付
                                    break;
                                default:
                                    break;
                            }
                        } else {
                            // On a non-200 code the server's message is shown as an error toast
                            // and no payment is launched.
                            String message = jsonObject.getString("message");
                            ToastUtil.showCustomToast(VideoOrderPayActivity.this, message, getResources().getColor(R.color.toast_color_error));
                        }
                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                    }

                }
            });
        }
    }
}
