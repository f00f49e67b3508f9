/*
 * Payment screen for a partner gift package that fetches the price, creates an order and pays it
 * by WeChat, wallet balance or a POS terminal. initView reads the gift type and receiver id from
 * the launching intent, then fetches the price and shop info to fill the header, and builds the
 * share link. A tap on confirm or on the POS row sets typePay and calls columnPartnerOrder, which
 * stores order_sn and the WeChat config id and then opens WeChat pay, a balance confirmation popup
 * or a POS dialog. initPayVIP needs those stored values, so it can only pay after an order has
 * been created. The points state in integral and user_deduction comes from initIntegralSetting and
 * is toggled by the points row.
 */
package com.galvotia.view.personal;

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

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.jeremyliao.liveeventbus.LiveEventBus;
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
import com.galvotia.util.event.PartnerGiftEvent;
import com.galvotia.util.view.PosMachinePayDialog;
import com.galvotia.util.view.RoundImageView;
import com.galvotia.view.find.bean.IntegralDeduction;
import com.galvotia.view.login.QuickLoginActivity;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 合伙人赠送礼包支付页面
 */
public class PartnerGiftPayActivity extends BaseActivity {

    /**
     * Views bound from the layout returned by getLayoutId; the three check-state images for
     * WeChat, balance and POS work as one radio group that onViewClicked keeps in step with
     * typePay.
     */
    @BindView(R.id.ib_back_mop)
    ImageButton ib_back_mop;
    @BindView(R.id.id_riv_avatar_mop)
    RoundImageView id_riv_avatar_mop;
    @BindView(R.id.id_tv_nickname_mop)
    TextView id_tv_nickname_mop;
    @BindView(R.id.id_tv_price_mop)
    TextView id_tv_price_mop;
    @BindView(R.id.id_ll_order_coupon_mop)
    LinearLayout id_ll_order_coupon_mop;
    @BindView(R.id.id_ch_selected_integral)
    CheckBox id_ch_selected_integral;
    @BindView(R.id.id_tv_integral_name_ev)
    TextView id_tv_integral_name_ev;
    @BindView(R.id.id_tv_integral_desc_ev)
    TextView id_tv_integral_desc_ev;
    @BindView(R.id.id_id_order_price_mop)
    TextView id_id_order_price_mop;
    @BindView(R.id.id_id_discount_price_mop)
    TextView id_id_discount_price_mop;
    @BindView(R.id.id_iv_wechat_state_mop)
    ImageView id_iv_wechat_state_mop;
    @BindView(R.id.id_tv_balance_mop)
    TextView id_tv_balance_mop;
    @BindView(R.id.id_iv_balance_state_mop)
    ImageView id_iv_balance_state_mop;
    @BindView(R.id.id_iv_pos_mechine_state_mop)
    ImageView id_iv_pos_mechine_state_mop;
    @BindView(R.id.id_btn_confirmation_payment_mop)
    Button id_btn_confirmation_payment_mop;
    @BindView(R.id.id_tv_others_payment_mop)
    TextView id_tv_others_payment_mop;
    @BindView(R.id.id_fl_integral_ev)
    FrameLayout id_fl_integral_ev;
    @BindView(R.id.id_fl_wxpay_mop)
    FrameLayout id_fl_wxpay_mop;
    @BindView(R.id.id_fl_balance_mop)
    FrameLayout id_fl_balance_mop;
    @BindView(R.id.id_fl_pos_mechine_mop)
    FrameLayout id_fl_pos_mechine_mop;

    /**
     * Rebuilt by initBalancePopu each time the balance path runs, so it stays null until the first
     * balance order succeeds.
     */
    private PopupWindow balancePop;
    /**
     * Gift type and receiver id from the intent extras; both go into the price URL, the order body
     * and the share link, and a missing extra is concatenated into the URLs as the text "null".
     */
    private String type;
    private String id;
    /**
     * Raw price string from the price response; it stays null if that request fails.
     */
    private String price;
    /**
     * These three values are sent as pay_type in initPayVIP and are the keys of every pay-type
     * switch.
     */
    private static final String WECHAT_TYPE = "wxpay";
    private static final String ACCOUNT_TYPE = "account";
    private static final String I_PAY_NOW = "ipaynow";
    /**
     * Changed by the payment rows and again by the confirm tap before each order.
     */
    private String typePay = WECHAT_TYPE;   // 默认微信支付
    /**
     * Set only by a successful order response; the balance popup's submit button reads it.
     */
    private String orderSn;
    /**
     * Copy of price that the confirm tap checks; while it is empty, no order can be placed.
     */
    private String mPrice;
    /**
     * Points amount sent with the order: null until usable points are reported, then the full
     * user_integral, or "0" after the user unticks it.
     */
    private String integral;
    private String user_integral;
    /**
     * Cash value of the points, which initIntegralSetting sets even when points are not usable;
     * the points toggle parses it.
     */
    private String user_deduction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * initIntent must run first because the price request and the share link are both built from
     * type and id.
     */
    @Override
    public void initView() {
        initIntent();
        initAgentGiveProduct();
        setShareContent();
        // The observer is tied to this activity's lifecycle; each "gift_pay" event rebuilds the
        // link from current preferences and shares it to WeChat, and the others-pay tap passes
        // this same key to AppUtils.getAuthMember.
        LiveEventBus.get("gift_pay").observe(this, being -> {
            setShareContent();
            //分享调起微信
            new ShareAction(PartnerGiftPayActivity.this).withMedia(web)
                    .setPlatform(SHARE_MEDIA.WEIXIN)
                    .setCallback(shareListener).share();
        });
    }

    private void initIntent() {
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        id = intent.getStringExtra("id");

        // 是否有POS机
        if (SharedPreferencesUtil.getHasPos(this).equals("1")) {
            id_fl_pos_mechine_mop.setVisibility(View.VISIBLE);
        } else {
            id_fl_pos_mechine_mop.setVisibility(View.GONE);
        }

        // 余额支付
        if (TextUtils.isEmpty(SharedPreferencesUtil.getWallet(this))) {
            AppUtils.initUserWallet(this,id_tv_balance_mop);
        }else{
            id_tv_balance_mop.setText("剩余: ￥" + SharedPreferencesUtil.getWallet(this));
        }

    }

    private void initAgentGiveProduct() {
        // 获取金额&代理人信息
        String url = "/api/api/agent_give_product/price?type=" + type + "&share_uid=" + SharedPreferencesUtil.getUserId(this) + "&receive_uid=" + id;
        Map<String, Object> map = new HashMap<>();

        // Uses SERVER_PATH_I, while ordering and paying below use SERVER_PATH.
        Novate novate = new Novate.Builder(this)
                .addParameters(map)
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addHeader(AppUtils.getHeader(this))
                .addCache(false)
                .addLog(false)
                .build();
        novate.get(url, map, new BaseSubscriber<ResponseBody>(this) {

            // Failure is only logged, so price and mPrice stay null and later confirm taps return
            // early.
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("--  获取支付价格以及代理人信息---onError" + e);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String str = new String(responseBody.bytes());
                    LogUtils.e("--  获取支付价格以及代理人信息---onNext" + str);
                    JSONObject jsonObject = new JSONObject(str);
                    JSONObject data = jsonObject.optJSONObject("data");
                    // A missing or empty data object leaves the header and price untouched.
                    if (data != null && data.length() > 0) {
                        // 代理人信息
                        JSONObject agentUserInfo = data.optJSONObject("agent_user_info");
                        // The nickname and avatar are read but not used; getString throws when a
                        // key is absent, which jumps to the catch and skips the rest of this
                        // handler.
                        if (agentUserInfo != null && agentUserInfo.length() > 0) {
                            agentUserInfo.getString("nickname");
                            agentUserInfo.getString("avatar");
                        }

                        // alias and price are required; a missing key ends the handler before any
                        // later view is updated.
                        String alias = data.getString("alias");
                        JSONObject shopInfo = data.optJSONObject("shop_info");
                        if (shopInfo != null && shopInfo.length() > 0) {
                            // The shop logo is loaded with disk caching off and a placeholder
                            // while it loads.
                            String logo = shopInfo.getString("logo");
                            // 头像
                            Glide.with(PartnerGiftPayActivity.this).load(logo)
                                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)
                                            .placeholder(R.mipmap.placeholder)).into(id_riv_avatar_mop);
                        }

                        id_tv_nickname_mop.setText("开通" + alias);

                        // 金额
                        price = data.getString("price");
                        id_tv_price_mop.setText(price);
                        id_id_order_price_mop.setText("￥" + price);

                        // mPrice mirrors price so the confirm tap and the points toggle work from
                        // the undiscounted amount.
                        mPrice = price;
                        if (!TextUtils.isEmpty(price)) {
                            // Compared as a number, so "0" and "0.00" both hide the others-pay
                            // entry and skip points setup, while "99.9" shows the entry and starts
                            // it.
                            if (Double.parseDouble(price) == 0) {
                                // 价格为0, 不显示他人代付
                                id_tv_others_payment_mop.setVisibility(View.GONE);
                            } else {
                                // 积分初始化
                                AppUtils.initIntegralDeduction(PartnerGiftPayActivity.this, price);
                                // 显示他人代付
                                id_tv_others_payment_mop.setVisibility(View.VISIBLE);
                            }
                        }

                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 积分设置初始化
     */
    public void initIntegralSetting(IntegralDeduction integralDeduction) {

        // Not called within this class; it takes the points settings and updates the points row,
        // the displayed total and the points amount sent with the order.
        String status = integralDeduction.getStatus();
        String use_status = integralDeduction.getUse_status();
        user_deduction = integralDeduction.getDeduction();
        String point_value = integralDeduction.getPoints_balance();
        String reason = integralDeduction.getReason();
        String integral_name = integralDeduction.getIntegral_name();
        String integral_unit = integralDeduction.getIntegral_unit();

        // An empty status changes nothing, so the points section keeps its layout visibility;
        // status "1" shows it and any other value hides it.
        if (!TextUtils.isEmpty(status)) {
            if (status.equals("1")) {
                // 开启积分抵现
                id_ll_order_coupon_mop.setVisibility(View.VISIBLE);

                // Usable points start ticked: integral is set to the full amount and the total is
                // shown already reduced.
                if (use_status.equals("1")) {
                    user_integral = integralDeduction.getIntegral();
                    integral = user_integral;
                    // 可以抵现
                    id_ch_selected_integral.setVisibility(View.VISIBLE);
                    id_tv_integral_desc_ev.setVisibility(View.GONE);
                    id_tv_integral_name_ev.setText(user_integral + integral_unit + integral_name + "-￥" + user_deduction);
                    id_ch_selected_integral.setChecked(true);
                    // With user_deduction "5" this gives 5.0, shown as "已优惠￥5.0"; a zero deduction
                    // leaves the discount text blank.
                    double parseDouble = Double.parseDouble(user_deduction);

                    // 计算现价格
                    String payPrice = AppUtils.initPayJianPrice(price, user_deduction);
                    id_id_order_price_mop.setText("￥" + payPrice);
                    if (parseDouble == 0) {
                        id_id_discount_price_mop.setText("");
                    } else {
                        id_id_discount_price_mop.setText("已优惠￥" + parseDouble);
                    }

                } else {
                    // Points exist but cannot be used: the checkbox is hidden, the balance and the
                    // server's reason are shown, and integral is not changed, so it stays null on
                    // the first call and is left out of the order.
                    id_ch_selected_integral.setVisibility(View.GONE);
                    id_tv_integral_desc_ev.setVisibility(View.VISIBLE);
                    id_tv_integral_name_ev.setText("现有" + point_value + integral_unit + integral_name);
                    id_tv_integral_desc_ev.setText(reason);
                }
            } else {
                // 未开启积分抵现
                id_ll_order_coupon_mop.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 合伙人/机构礼包 下单
     */
    private void columnPartnerOrder() {
        // Without a network connection the tap only shows an error toast.
        if (!NetStatusUtil.getStatus(this)) {
            ToastUtil.showCustomToast(this, R.string.net_focus_err, getResources().getColor(R.color.toast_color_error));
            return;
        }
        Map<String, Object> map = new HashMap<>();
        // shop_id and group_id are both the stored mechanism id.
        map.put("shop_id", SharedPreferencesUtil.getMechanismId(this)); //  商家id
        map.put("group_id", SharedPreferencesUtil.getMechanismId(this));    //  组别id(和shop_id一样)
        map.put("source", "android");   //  来源
        map.put("receive_uid", id);  //  receive_uid 接收人的uid
        map.put("type", type);  //  礼包类型
        // The current user is both payer and agent; receive_uid names the receiver.
        map.put("pay_uid", SharedPreferencesUtil.getUserId(this));
        map.put("agent_uid", SharedPreferencesUtil.getUserId(this));
        // integral is sent only when non-empty, so after the user unticks points the value "0" is
        // still sent.
        if (!TextUtils.isEmpty(integral)) {
            map.put("integral", integral);
        }

        // With no token the order is abandoned silently.
        String token = SharedPreferencesUtil.getToken(this, true);
        if (TextUtils.isEmpty(token)) {
            return;
        }

        Novate novate = new Novate.Builder(this)
                .addParameters(map)
                .baseUrl(RequestPath.SERVER_PATH)
                .addHeader(AppUtils.getHeader(this))
                .addCache(false)
                .addLog(false)
                .build();

        novate.post("/v1/ucentor/agent-give-product-orders", map, new MyBaseSubscriber<ResponseBody>(this) {

            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("--  代理赠送专栏大礼包/代理下单---onError" + e);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String str = new String(responseBody.bytes());
                    LogUtils.e("--  代理赠送专栏大礼包/代理下单---onNext" + str);
                    JSONObject jsonObject = new JSONObject(str);
                    // code and message are both required; a missing key ends in the JSONException
                    // catch without feedback.
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    if (code == 200) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        // orderSn is kept for the balance popup, and wx_config_id is stored in
                        // preferences because initPayVIP reads it back as config_id.
                        orderSn = data.getString("order_sn");
                        String wx_config_id = data.getInt("wx_config_id") + "";
                        SharedPreferencesUtil.setMechanismWeChatId(PartnerGiftPayActivity.this, wx_config_id);

                        switch (typePay) {
                            // Balance path: AppUtils.accountIsPay is given mPrice, the price
                            // before any points deduction; on false nothing further runs, though
                            // the order already exists.
                            case ACCOUNT_TYPE:
                                boolean determine = AppUtils.accountIsPay(PartnerGiftPayActivity.this, mPrice);
                                if (!determine) {
                                    return;
                                }

                                // The popup is rebuilt and shown centred over the window; payment
                                // happens only when its submit button is pressed.
                                initBalancePopu();
                                balancePop.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                                break;
                            // WeChat goes straight to the pay request with the new order number.
                            case WECHAT_TYPE:
                                initPayVIP(orderSn);
                                break;
                            // POS orders do not call initPayVIP here; PosMachinePayDialog receives
                            // the order number and handles the terminal flow.
                            case I_PAY_NOW:
                                // 机构终端机购买POS订单
                                LogUtils.e("DEVLOG", "----POS机支付---" + str);
                                // 实例化PosMachinePayDialog类
                                new PosMachinePayDialog(PartnerGiftPayActivity.this,
                                        PartnerGiftPayActivity.this,
                                        30,
                                        orderSn).builder().show();
                                break;
                            default:
                                break;
                        }

                    } else {
                        // Any code other than 200 shows the server's message as an error toast.
                        ToastUtil.showCustomToast(PartnerGiftPayActivity.this, message, getResources().getColor(R.color.toast_color_error));
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * 初始化POP
     */
    private void initBalancePopu() {
        // Reuses a generic confirmation layout, overwriting its title and submit text for this
        // payment.
        View contentView = getLayoutInflater().inflate(R.layout.popupwindow_ucentor_banks_isnot, null);
        TextView submit = contentView.findViewById(R.id.tv_pop_submit);
        TextView cancel = contentView.findViewById(R.id.tv_pop_cancel);
        TextView tv_title = contentView.findViewById(R.id.et_arbitrarily_price);

        tv_title.setText("您确定要支付吗?");
        submit.setText("确定");

        // Submit pays only while the popup is showing and an order number and price exist, and it
        // dismisses the popup in either case.
        submit.setOnClickListener(v -> {
            if (balancePop != null && balancePop.isShowing()) {
                if (!TextUtils.isEmpty(orderSn) && !TextUtils.isEmpty(mPrice)) {
                    initPayVIP(orderSn);
                }
                balancePop.dismiss();
            }
        });
        cancel.setOnClickListener(v -> {
            if (balancePop != null && balancePop.isShowing()) {
                balancePop.dismiss();
            }
        });

        // Full-screen and focusable, with a background drawable and an animation style set after
        // it is built.
        balancePop = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        balancePop.setAnimationStyle(R.style.ActionSheetDialogStyle);
        ColorDrawable dw = new ColorDrawable(0x32000000); //设置背景色
        balancePop.setBackgroundDrawable(dw);
    }

    /**
     * 支付VIP会员
     */
    private void initPayVIP(String order_sn) {
        Map<String, Object> map = new HashMap<>();
        map.put("order_sn", order_sn);
        map.put("type", "agent_give_product");
        map.put("config_id", SharedPreferencesUtil.getMechanismWeChatId(this));
        map.put("trade_type", "APP");
        map.put("source", "Android");
        map.put("pay_type", typePay);
        LogUtils.e("DEVLOG", "----机构order_sn---" + order_sn);
        //拉起微信支付
        String token = SharedPreferencesUtil.getToken(this, true);
        // With no token no pay request is sent and nothing is shown.
        if (TextUtils.isEmpty(token)) {
            return;
        }
        Novate novate = new Novate.Builder(this)
                .addParameters(map)
                .baseUrl(RequestPath.SERVER_PATH)
                .addHeader(AppUtils.getHeader(this))
                .addCache(false)
                .addLog(false)
                .build();
        novate.post("/v1/ucentor/pays/pay", map, new MyBaseSubscriber<ResponseBody>(this) {

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String str = new String(responseBody.bytes());
                    LogUtils.e("DEVLOG", "----拉起微信支付---" + str);
                    JSONObject jsonObject = new JSONObject(str);
                    int code = jsonObject.getInt("code");
                    if (code == 200) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        // These static AppUtils fields are written on every 200 response, before
                        // the pay type is checked.
                        AppUtils.goods_id = "0";
                        AppUtils.goods_type = "mechanism";
                        switch (typePay) {
                            case WECHAT_TYPE:
                                // All six signing fields are required; if any is missing the
                                // JSONException catch runs and WeChat is never opened.
                                WechatPay pay = new WechatPay();
                                pay.setAppid(data.getString("appid"));
                                pay.setPartnerid(data.getString("partnerid"));
                                pay.setPrepayid(data.getString("prepayid"));
                                pay.setNoncestr(data.getString("noncestr"));
                                pay.setTimestamp(data.getString("timestamp"));
                                pay.setSign(data.getString("sign"));

                                new WX_Pay(PartnerGiftPayActivity.this).pay(pay, "29");
                                break;
                            // For balance pay a 200 response means the payment is done: the screen
                            // closes, a success toast shows and a PartnerGiftEvent is posted so
                            // EventBus subscribers refresh.
                            case ACCOUNT_TYPE:
                                onBackPressed();
                                ToastUtil.showCustomToast(PartnerGiftPayActivity.this, "支付成功",
                                        getResources().getColor(R.color.toast_color_correct));
                                // 刷新赠票
                                EventBus.getDefault().post(new PartnerGiftEvent("刷新赠票"));

                                break;
                            default:

                                break;
                        }
                    } else {
                        String message = jsonObject.getString("message");
                        ToastUtil.showCustomToast(PartnerGiftPayActivity.this, message, getResources().getColor(R.color.toast_color_error));
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            // Pay request failures are ignored, with no log or toast.
            @Override
            public void onError(com.tamic.novate.Throwable e) {

            }
        });

    }

    /**
     * Only a successful share calls AppUtils.initGlobalShare; errors and cancels are just logged.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            LogUtils.e("SHARE", "成功了");
            AppUtils.initGlobalShare(PartnerGiftPayActivity.this);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            LogUtils.e("SHARE", "失败" + t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            LogUtils.e("SHARE", "onCancel");
        }
    };
    /**
     * Built by setShareContent and read by the "gift_pay" observer when sharing.
     */
    private UMWeb web;

    /**
     * group_id is left empty in the path, and AppUtils.getShareHomePage receives the path and the
     * share_id key and returns the full link; title, thumbnail and description come from the
     * stored mechanism profile.
     */
    private void setShareContent() {

        // 分享链接
        String path = "center/agent/give-pay?give_type=" + type + "&receive_uid=" + id + "&group_id=";
        String shareHomePage = AppUtils.getShareHomePage(this, path, "&share_id=");
        web = new UMWeb(shareHomePage);
        web.setTitle(SharedPreferencesUtil.getMechanismsName(this));
        web.setThumb(new UMImage(this, SharedPreferencesUtil.getMechanismsLogo(this)));  //缩略图
        web.setDescription(SharedPreferencesUtil.getMechanismsIntroduction(this)); //描述
    }

    /**
     * Supplies the layout whose views the bound fields refer to.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_partner_gift_pay;
    }

    /**
     * The WeChat and balance rows only change the selection, the POS row selects and places its
     * order at once, and the confirm button places the order for the chosen type.
     */
    @OnClick({R.id.ib_back_mop, R.id.id_btn_confirmation_payment_mop, R.id.id_tv_others_payment_mop, R.id.id_fl_pos_mechine_mop,
            R.id.id_fl_wxpay_mop, R.id.id_fl_balance_mop, R.id.id_fl_integral_ev})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back_mop:
                onBackPressed();
                break;
            case R.id.id_fl_wxpay_mop:
                // 选中微信支付
                id_iv_wechat_state_mop.setImageResource(R.mipmap.check_op_yes_icon);
                id_iv_balance_state_mop.setImageResource(R.mipmap.check_op_no_icon);
                id_iv_pos_mechine_state_mop.setImageResource(R.mipmap.check_op_no_icon);

                typePay = WECHAT_TYPE;
                break;
            case R.id.id_fl_balance_mop:
                // 选中余额支付
                id_iv_wechat_state_mop.setImageResource(R.mipmap.check_op_no_icon);
                id_iv_balance_state_mop.setImageResource(R.mipmap.check_op_yes_icon);
                id_iv_pos_mechine_state_mop.setImageResource(R.mipmap.check_op_no_icon);

                typePay = ACCOUNT_TYPE;
                break;
            case R.id.id_fl_pos_mechine_mop:
                // 未登录, 跳转登录页
                if (VerificationUtils.isNotLoggedIn(this)) {
                    Intent intent_quick_login = new Intent(this, QuickLoginActivity.class);
                    startActivity(intent_quick_login);
                    return;
                }
                // 选中POS机
                id_iv_wechat_state_mop.setImageResource(R.mipmap.check_op_no_icon);
                id_iv_balance_state_mop.setImageResource(R.mipmap.check_op_no_icon);
                id_iv_pos_mechine_state_mop.setImageResource(R.mipmap.check_op_yes_icon);

                typePay = I_PAY_NOW;
                // POS orders are placed straight from this row, without the confirm tap's price
                // checks.
                columnPartnerOrder();
                break;
            // Passes the "gift_pay" key that initView observes.
            case R.id.id_tv_others_payment_mop:
                AppUtils.getAuthMember(this, "gift_pay");
                break;
            case R.id.id_fl_integral_ev:
                // 切换积分抵现
                if (id_ch_selected_integral.getVisibility() != View.VISIBLE) {
                    break;
                }
                double parseDouble = Double.parseDouble(user_deduction);
                // Unticking sets integral to "0", which is non-empty and so is still sent, and
                // restores the full mPrice.
                if (id_ch_selected_integral.isChecked()) {
                    integral = "0";
                    id_ch_selected_integral.setChecked(false);
                    id_id_order_price_mop.setText("￥" + mPrice);
                    id_id_discount_price_mop.setText("");
                } else {
                    // Ticking again restores the full points amount and the reduced total,
                    // computed the same way as in initIntegralSetting.
                    integral = user_integral;
                    id_ch_selected_integral.setChecked(true);
                    // 计算现价格
                    String payPrice = AppUtils.initPayJianPrice(mPrice, user_deduction);
                    id_id_order_price_mop.setText("￥" + payPrice);
                    if (parseDouble == 0) {
                        id_id_discount_price_mop.setText("");
                    } else {
                        id_id_discount_price_mop.setText("已优惠￥" + parseDouble);
                    }
                }
                break;
            case R.id.id_btn_confirmation_payment_mop:
                // 未登录, 跳转登录页
                if (VerificationUtils.isNotLoggedIn(this)) {
                    Intent intent_quick_login = new Intent(this, QuickLoginActivity.class);
                    startActivity(intent_quick_login);
                    return;
                }

                // mPrice is set only by the price response; until it arrives the tap does
                // nothing. A price of zero or less forces the
                // account path so no WeChat or POS session is opened for a free gift.
                if (TextUtils.isEmpty(mPrice)) {
                    return;
                }
                if (Float.parseFloat(mPrice) <= 0) {
                    typePay = ACCOUNT_TYPE;
                } else {
                    // AppUtils.initPayType is given the three state images and returns 1, 2 or 3
                    // for WeChat, balance or POS; any other value leaves typePay as it was.
                    switch (AppUtils.initPayType(this, id_iv_wechat_state_mop, id_iv_balance_state_mop, id_iv_pos_mechine_state_mop)) {
                        case 1:
                            // 微信支付
                            typePay = WECHAT_TYPE;
                            break;
                        case 2:
                            // 余额支付
                            typePay = ACCOUNT_TYPE;
                            break;
                        case 3:
                            // i'Pay
                            typePay = I_PAY_NOW;
                            break;
                        default:
                            break;
                    }
                }

                // Creates the order; the response then branches on the typePay chosen above.
                columnPartnerOrder();
                break;
            default:
                break;
        }
    }
}
