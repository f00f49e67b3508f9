/*
 * Runs one instalment payment of an order. It shows the order's title and image, lets the user
 * pick WeChat or wallet balance, then makes two server calls in a row. initView reads the price,
 * order number and product type from the launching intent and fetches the order profile. The
 * confirm button sets typePay and calls initBatchPayment, whose reply fills orderSn, product_id,
 * last_order and the WeChat config id, and initPayPartials then sends these to the pay endpoint.
 * WeChat goes straight from the first call to the second and hands the signed reply to WX_Pay,
 * while balance first asks for confirmation in a popup.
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
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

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
import com.galvotia.util.view.ProgressDialog;
import com.galvotia.util.view.RoundImageView;
import com.galvotia.view.login.QuickLoginActivity;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;
import com.tamic.novate.RxApiManager;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;

/**
 * One click handler serves the back button, both payment rows and the confirm button, told apart
 * by view id in onClick.
 */
@SuppressWarnings("ALL")
public class PartialPayActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These strings are both the case labels that pick the branch after each reply and the
     * pay_type value sent to the pay endpoint. Being compile-time constants is what lets them be
     * used as case labels.
     */
    private static final String WECHAT_TYPE = "wxpay";
    private static final String ACCOUNT_TYPE = "account";

    @BindView(R.id.ib_back_mop)                     ImageButton ib_back_mop;

    @BindView(R.id.id_riv_avatar_mop)               RoundImageView id_riv_avatar_mop;
    @BindView(R.id.id_tv_nickname_mop)              TextView id_tv_nickname_mop;
    @BindView(R.id.id_tv_partial_price)             TextView id_tv_partial_price;
    @BindView(R.id.id_tv_order_price_mop)           TextView id_tv_order_price_mop;
    @BindView(R.id.id_btn_confirmation_payment_mop) Button id_btn_confirmation_payment_mop;

    @BindView(R.id.id_tv_balance_edp)               TextView       id_tv_balance_edp;
    @BindView(R.id.id_rl_balance_edp)               FrameLayout id_rl_balance_edp;
    @BindView(R.id.id_rl_wxpay_edp)                 FrameLayout id_rl_wxpay_edp;
    @BindView(R.id.id_iv_wechat_state_edp)          ImageView      id_iv_wechat_state_edp;
    @BindView(R.id.id_iv_balance_state_edp)         ImageView      id_iv_balance_state_edp;
    @BindView(R.id.id_iv_pos_mechine_state_edp)     ImageView      id_iv_pos_mechine_state_edp;

    /**
     * Passed on unchanged to PaymentSuccessActivity after a balance instalment that is not the
     * last one; it is 0 when the intent has no such extra.
     */
    private int jump_type;
    /**
     * mPrice and order_sn come from the intent, and the literal initial order_sn is replaced in
     * initView. product_type starts from the intent and is overwritten by the batch reply.
     * orderSn, product_id and last_order are set only by that reply, and wechatType, goods_type
     * and goods_style only in initPayPartials. typePay starts as WeChat until a row click or the
     * confirm button changes it.
     */
    private String mPrice, order_sn = "xlz2021030915485191965877", wechatType, product_type, product_id,
            goods_type, goods_style,typePay = WECHAT_TYPE,last_order,orderSn;
    /**
     * Rebuilt by every initBalancePopu call; its confirm and cancel handlers act only while this
     * instance is showing.
     */
    private PopupWindow balancePop;

    @Override
    public int getLayoutId () {
        return R.layout.activity_partial_pay;
    }

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void initView () {
        // 获取Intent携带过来的数据
        Intent intent = getIntent();
        // Missing string extras leave these fields null, and jump_type falls back to 0.
        mPrice        = intent.getStringExtra("price");
        order_sn      = intent.getStringExtra("order_sn");
        product_type  = intent.getStringExtra("product_type");
        jump_type     = intent.getIntExtra("jump_type", 0);

        id_tv_partial_price.setText(mPrice);
        id_tv_order_price_mop.setText("￥" + mPrice);

        // A cached wallet value is shown directly after the "剩余" prefix. Only when none is stored
        // is the balance view handed to AppUtils.initUserWallet.
        if (TextUtils.isEmpty(SharedPreferencesUtil.getWallet(this))) {
            AppUtils.initUserWallet(this, id_tv_balance_edp);
        } else {
            id_tv_balance_edp.setText("剩余: ￥" + SharedPreferencesUtil.getWallet(this));
        }

        // Listeners are attached before the profile request, so the buttons respond while the
        // title and image are still loading.
        initListener();
        initOrderDetail();
    }

    /**
     * Key under which initOrderDetail registers its subscription with RxApiManager, so
     * onBackPressed can cancel everything under it. The two payment requests are not registered
     * under it.
     */
    private static final String TAG = "events";
    /***
     * 分批拉取订单信息
     */
    private void initOrderDetail() {
        // The map stays empty; order_sn travels in the GET query string instead.
        Map<String, Object> parameters = new HashMap<>();
        Subscription subscription = new Novate.Builder(this)
                .addParameters(parameters)
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addCache(false)
                .addHeader(AppUtils.getHeader(this))
                .addLog(false)
                .build().get("/api/api/payment/batch/order/profile?order_sn=" + order_sn,
                        parameters,
                        new BaseSubscriber<ResponseBody>() {
                    @Override
                    public void onError(com.tamic.novate.Throwable e) {
                        LogUtils.e("--  分批订单信息---onError" +  e);
                    }
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String strResultJson = new String(responseBody.bytes());
                            LogUtils.e("--  分批订单信息---onNext" + strResultJson);

                            JSONObject     jsonObject = new JSONObject(strResultJson);
                            JSONObject          data  = jsonObject.optJSONObject("data");
                            // optJSONObject gives null for a missing or non-object data field, and
                            // a missing or empty data object leaves the views untouched. A data
                            // object without title or image makes getString throw JSONException,
                            // which is only printed.
                            if (null != data && data.length() > 0) {
                                String title = data.getString("title");
                                String image = data.getString("image");
                                id_tv_nickname_mop.setText(title);
                                // With disk caching off the image is fetched again on each visit,
                                // and the placeholder shows until it arrives.
                                Glide.with(PartialPayActivity.this)
                                        .load(image)
                                        .apply(new RequestOptions()
                                                .placeholder(R.mipmap.placeholder)
                                                .diskCacheStrategy(DiskCacheStrategy.NONE))
                                        .into(id_riv_avatar_mop);
                            }
                        } catch (IOException | JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
        // Registering here is what lets onBackPressed cancel this request if the user leaves
        // before it answers.
        RxApiManager.get().add(TAG, subscription);
    }

    private void initListener() {
        ib_back_mop.setOnClickListener(this);

        id_rl_balance_edp.setOnClickListener(this);
        id_rl_wxpay_edp.setOnClickListener(this);
        id_btn_confirmation_payment_mop.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Clicks on any other view match no case and do nothing.
        switch (view.getId()) {
            case R.id.ib_back_mop:          onBackPressed();break;

            case R.id.id_btn_confirmation_payment_mop:
                // The branch that opens QuickLoginActivity is taken when isNotLoggedIn returns
                // true; the payment path runs only when it is false.
                if (VerificationUtils.isNotLoggedIn(this)) {
                    startActivity(new Intent(this, QuickLoginActivity.class));
                } else {
                    // 有付款金额
                    if (!(TextUtils.isEmpty(mPrice)) && !(Float.parseFloat(mPrice) <= 0)) {
                        // 1: 微信支付, 2: 余额
                        switch (AppUtils.initPayType(
                                this, id_iv_wechat_state_edp, id_iv_balance_state_edp,id_iv_pos_mechine_state_edp)) {
                            case 1:     typePay = WECHAT_TYPE;          break;
                            case 2:     typePay = ACCOUNT_TYPE;          break;
                        }
                    } else {
                        typePay = ACCOUNT_TYPE;
                    }
                    // Runs for both payment types; what follows the order creation depends on the
                    // typePay just set.
                    initBatchPayment();
                }
                break;

            case R.id.id_rl_balance_edp:                // 余额
                // Each row marks its own icon checked and the other two unchecked, so exactly one
                // shows as selected. It also updates typePay, which the confirm step may set
                // again.
                id_iv_wechat_state_edp.setImageResource(R.mipmap.check_op_no_icon);
                id_iv_balance_state_edp.setImageResource(R.mipmap.check_op_yes_icon);
                id_iv_pos_mechine_state_edp.setImageResource(R.mipmap.check_op_no_icon);
                typePay = ACCOUNT_TYPE;                        break;
            case R.id.id_rl_wxpay_edp:                  // 微信支付
                id_iv_wechat_state_edp.setImageResource(R.mipmap.check_op_yes_icon);
                id_iv_balance_state_edp.setImageResource(R.mipmap.check_op_no_icon);
                id_iv_pos_mechine_state_edp.setImageResource(R.mipmap.check_op_no_icon);
                typePay = WECHAT_TYPE;                         break;
        }
    }

    /**
     * Creates the batch payment for the price and then picks the next step from typePay. With no
     * stored token it does nothing at all: no dialog and no request.
     */
    private void initBatchPayment() {
        Map<String, Object> parameters = new HashMap<>();
        // Sends the intent's order_sn, price and product_type; the reply returns the order_sn,
        // product_type and product_id that the pay step uses instead.
        parameters.put("order_sn",      order_sn);
        parameters.put("price",         mPrice);
        parameters.put("product_type",  product_type);
        if (!TextUtils.isEmpty(SharedPreferencesUtil.getToken(this, true))) {
            Novate novate = new Novate.Builder(this)
                    .addParameters(parameters)
                    .baseUrl(RequestPath.SERVER_PATH_I)
                    .addHeader(AppUtils.getHeader(this))
                    .addCookie(false)
                    .addCache(false)
                    .build();
            // The dialog is also dismissed in onError, so a failed request does not leave it showing.
            ProgressDialog.getInstance().show(this, "加载中");
            novate.post("/api/api/payment/batch/payment",
                    parameters,
                    new BaseSubscriber<ResponseBody>(this) {
                        @Override
                        public void onError(com.tamic.novate.Throwable e) {
                            LogUtils.e("--  分批付款下单---onError" + e);
                            ProgressDialog.getInstance().initDismissSuccess1();
                        }

                        @Override
                        public void onNext(ResponseBody responseBody) {
                            try {
                                String strResultJson = new String(responseBody.bytes());
                                LogUtils.e("--  分批付款下单---onNext" + strResultJson);

                                JSONObject     jsonObject = new JSONObject(strResultJson);
                                int             response   = jsonObject.getInt("code");
                                // Any code other than 200 shows the server's msg as an error
                                // toast. A missing code, data or field throws JSONException, which
                                // only dismisses the dialog.
                                if (response == 200) {
                                    JSONObject            data = jsonObject.getJSONObject("data");
                                    orderSn             = data.getString("order_sn");
                                    product_type        = data.getString("product_type");
                                    product_id          = data.getString("product_id");
                                    last_order          = data.getString("last_order");
                                    // The WeChat config id is kept in shared preferences as a
                                    // string and read back by initPayPartials as config_id, so it
                                    // is saved before either branch below.
                                    SharedPreferencesUtil.setMechanismWeChatId(PartialPayActivity.this, ""+data.getInt("wx_config_id"));
                                    switch (typePay) {
                                        case WECHAT_TYPE:
                                            // The progress dialog stays up on this path until
                                            // initPayPartials gets a reply or an error.
                                            initPayPartials(orderSn);
                                            break;

                                        case ACCOUNT_TYPE:
                                            // Dismissed before the balance check, so the early
                                            // return below leaves no dialog showing.
                                            ProgressDialog.getInstance().initDismissSuccess1();
                                            id_rl_balance_edp.setOnClickListener(PartialPayActivity.this);
                                            // When AppUtils.accountIsPay returns false, no popup
                                            // is shown and the flow stops here.
                                            if (!AppUtils.accountIsPay(PartialPayActivity.this, mPrice)) return;
                                            initBalancePopu();
                                            // On the balance path, initPayPartials is called only
                                            // from this popup's confirm button.
                                            balancePop.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                                            break;
                                    }
                                } else {
                                    String msg = jsonObject.getString("msg");
                                    ProgressDialog.getInstance().initDismissSuccess1();
                                    ToastUtil.showCustomToast(PartialPayActivity.this, msg,
                                            getResources().getColor(R.color.toast_color_error));
                                }
                            } catch (IOException | JSONException e) {
                                e.printStackTrace();
                                ProgressDialog.getInstance().initDismissSuccess1();
                            }
                        }
                    });
        }
    }

    /**
     * Builds, but does not show, a full-screen confirmation popup; the caller shows it. Confirm
     * sends the pay request only when orderSn and mPrice are both non-empty, and both buttons
     * close the popup.
     */
    private void initBalancePopu() {
        View view = getLayoutInflater().inflate(R.layout.popupwindow_ucentor_banks_isnot,
                null);
        TextView btn_submit = (TextView) view.findViewById(R.id.tv_pop_submit);
        TextView btn_cancel = (TextView) view.findViewById(R.id.tv_pop_cancel);

        TextView et_arbitrarily_price = (TextView) view.findViewById(R.id.et_arbitrarily_price);
        et_arbitrarily_price.setText("您确定要支付吗?");
        btn_submit.setText("确定");
        btn_submit.setOnClickListener((v) -> {
            if (balancePop != null && balancePop.isShowing()) {
                // orderSn stays empty until a batch reply sets it; in that case confirm just
                // closes the popup.
                if (!TextUtils.isEmpty(orderSn) && !TextUtils.isEmpty(mPrice)) {
                    initPayPartials(orderSn);
                }
                balancePop.dismiss();
            }
        });
        btn_cancel.setOnClickListener((v) -> {
            if (balancePop != null && balancePop.isShowing()) {
                balancePop.dismiss();
            }
        });

        // The popup is focusable, so it takes key input and a back press closes it first.
        balancePop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        balancePop.setAnimationStyle(R.style.ActionSheetDialogStyle);
        // ARGB 0x32000000 is black at alpha 0x32, which is 50 of 255 or about 20 percent, dimming
        // what lies behind the dialog.
        ColorDrawable drawable = new ColorDrawable(0x32000000);
        balancePop.setBackgroundDrawable(drawable);
    }

    /**
     * Second call of the flow: sends the batch order to the pay endpoint with typePay, then either
     * starts WeChat pay or, for balance, closes the screens. The parameter is the orderSn from the
     * batch reply and hides the order_sn field inside this method.
     */
    private void initPayPartials(String order_sn) {
        // product_type here is the value from the batch reply. Example: "agent" gives wechatType
        // "12" and goods_style "goods_agent". A type other than activity or agent keeps the
        // previous values, which are null on the first call.
        if (product_type.equals("activity")) {
            goods_type = "activity";
            wechatType = "5";                   goods_style = "goods_activity";
        } else if (product_type.equals("agent")) {
            goods_type = "agent";
            wechatType = "12";                  goods_style = "goods_agent";
        }

        Map<String, Object> parameters = new HashMap<>();
        parameters.put("order_sn",      order_sn);
        parameters.put("type",          product_type);
        // Reads the wx_config_id that initBatchPayment stored.
        parameters.put("config_id",     SharedPreferencesUtil.getMechanismWeChatId(this));
        parameters.put("trade_type",    "APP");
        parameters.put("source",        "Android");
        parameters.put("pay_type",      typePay);
        parameters.put("batch",         "1");

        if (!TextUtils.isEmpty(SharedPreferencesUtil.getToken(this, true))) {
            // This endpoint lives under RequestPath.SERVER_PATH, while both batch endpoints use
            // SERVER_PATH_I.
            Novate novate = new Novate.Builder(this)
                    .addParameters(parameters)
                    .baseUrl(RequestPath.SERVER_PATH)
                    .addHeader(AppUtils.getHeader(this))
                    .addCache(false)
                    .addLog(false)
                    .build();
            novate.post("/v1/ucentor/pays/pay",
                        parameters,
                        new BaseSubscriber<ResponseBody>(this) {
                            @Override
                            public void onError(com.tamic.novate.Throwable e) {
                                LogUtils.e("LIJIE", "----onError---" + e.getCode());
                                ProgressDialog.getInstance().initDismissSuccess1();
                            }

                            @Override
                            public void onNext(ResponseBody responseBody) {
                                try {
                                    String strResultJson = new String(responseBody.bytes());
                                    LogUtils.e("LIJIE", "----拉起微信支付---" + strResultJson);

                                    JSONObject jsonObject = new JSONObject(strResultJson);
                                    int code = jsonObject.getInt("code");
                                    // Dismissed for every reply that parses as JSON with a code,
                                    // before branching on success.
                                    ProgressDialog.getInstance().initDismissSuccess1();
                                    if (code == 200) {
                                        JSONObject data = jsonObject.getJSONObject("data");
                                        // The product id and type go into static fields of
                                        // AppUtils, so they outlive this activity.
                                        AppUtils.goods_id = product_id;
                                        AppUtils.goods_type = goods_type;
                                        switch (typePay) {
                                            case WECHAT_TYPE:
                                                WechatPay pay = new WechatPay();
                                                // All six fields must be present; otherwise
                                                // getString throws and WeChat is never started.
                                                pay.setAppid(data.getString("appid"));
                                                pay.setPartnerid(data.getString("partnerid"));
                                                pay.setPrepayid(data.getString("prepayid"));
                                                pay.setNoncestr(data.getString("noncestr"));
                                                pay.setTimestamp(data.getString("timestamp"));
                                                pay.setSign(data.getString("sign"));
                                                // wechatType is "5" or "12", set by the product_type
                                                // branch at the top of this method.
                                                new WX_Pay(PartialPayActivity.this).pay(pay, wechatType);
                                                break;
                                            case ACCOUNT_TYPE:
                                                // When last_order from the batch reply is "1",
                                                // PartialDetailedActivity is closed. Then
                                                // AppUtils.initUniversalFormIsFill runs if no
                                                // live-into status is stored; otherwise a success
                                                // toast shows and
                                                // AppUtils.initProductPurchaseSuccessFinish runs.
                                                if (last_order.equals("1")) {
                                                    FinishActivityManager.getManager().finishActivity(PartialDetailedActivity.class);
                                                    if (TextUtils.isEmpty(SharedPreferencesUtil.getLiveIntoStatus(PartialPayActivity.this))) {
                                                        AppUtils.initUniversalFormIsFill(PartialPayActivity.this, goods_style);
                                                    } else {
                                                        // this.context belongs to the anonymous subscriber,
                                                        // not to the activity.
                                                        ToastUtil.showCustomToast(this.context, "支付成功", context.getResources().getColor(R.color.toast_color_correct));
                                                        AppUtils.initProductPurchaseSuccessFinish(PartialPayActivity.this);
                                                    }
                                                } else {
                                                    // 分批付款成功
                                                    Intent intent = new Intent(PartialPayActivity.this, PaymentSuccessActivity.class);
                                                    // order_sn here is the method parameter, the orderSn
                                                    // from the batch reply, not the field read from the
                                                    // intent.
                                                    intent.putExtra("order_sn", order_sn);
                                                    intent.putExtra("jump_type", jump_type);
                                                    startActivity(intent);
                                                }
                                                // Reached after both balance branches, so this
                                                // screen closes after every successful balance
                                                // reply; the WeChat branch leaves it open.
                                                FinishActivityManager.getManager().finishActivity(PartialPayActivity.class);
                                                break;
                                        }
                                    } else {
                                        // Reads the error text from message, whereas the batch
                                        // endpoint's error reply is read from msg.
                                        String strMessage = jsonObject.getString("message");
                                        ToastUtil.showCustomToast(PartialPayActivity.this, strMessage, getResources().getColor(R.color.toast_color_error));
                                    }
                                } catch (IOException | JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
        }
    }

    @Override
    public void onBackPressed() {
        // Cancels the order-profile request before leaving, so its callback does not run after the
        // screen closes.
        RxApiManager.get().cancel(TAG);
        super.onBackPressed();
    }

}
