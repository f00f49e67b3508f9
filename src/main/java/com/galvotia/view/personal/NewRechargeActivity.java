/*
 * Takes a recharge amount and pays it through a two-step server exchange, then hands the result to
 * WX_Pay. The pay tap checks the text and the login state. initPayRecharge posts the price, gets
 * back order_sn and wx_config_id, and stores the config id in SharedPreferences. initPayEvents
 * reads that id back, posts the pay request and passes the returned fields to WX_Pay. The activity
 * registers on EventBus in initView and unregisters in onDestroy. A MyWalletEvent on the main
 * thread clears the amount and opens RechargeSuccessActivity with the last amount read.
 */
package com.galvotia.view.personal;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.galvotia.R;
import com.galvotia.base.BaseActivity;
import com.galvotia.bean.WechatPay;
import com.galvotia.https.RequestPath;
import com.galvotia.model.MyBaseSubscriber;
import com.galvotia.simcpux.WX_Pay;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.RegexUtils;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.ToastUtil;
import com.galvotia.util.VerificationUtils;
import com.galvotia.util.event.MyWalletEvent;
import com.galvotia.view.login.QuickLoginActivity;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类说明：新充值
 */
public class NewRechargeActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.ib_close_ps)
    ImageButton ib_close_ps;
    @BindView(R.id.tv_recharge_amount)
    EditText tv_recharge_amount;
    @BindView(R.id.id_tv_weixin_pay)
    TextView id_tv_weixin_pay;
    @BindView(R.id.id_tv_account_balance_nr)
    TextView id_tv_account_balance_nr;

    /**
     * The amount text as read at the most recent click; initWalletState forwards it as the "money"
     * extra.
     */
    private String money;

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_recharge;
    }

    @Override
    public void initView() {
        // Registration here pairs with the unregister in onDestroy; without it initWalletState
        // never receives MyWalletEvent.
        EventBus.getDefault().register(this);

        ib_close_ps.setOnClickListener(this);
        id_tv_weixin_pay.setOnClickListener(this);

        // The balance comes from the value cached in SharedPreferences, not from a server request.
        id_tv_account_balance_nr.setText("账户余额 ¥" + SharedPreferencesUtil.getMyWalletBalance(this));

        tv_recharge_amount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The button's look follows the field: gray text while the field is empty, black
                // once it holds any character. For example, deleting the last digit turns it gray
                // again.
                if (tv_recharge_amount.length() == 0) {
                    id_tv_weixin_pay.setBackgroundResource(R.drawable.button_corner_shape_focus);
                    id_tv_weixin_pay.setTextColor(getResources().getColor(R.color.gray999999));
                } else {
                    id_tv_weixin_pay.setBackgroundResource(R.drawable.button_corner_shape_nomal);
                    id_tv_weixin_pay.setTextColor(getResources().getColor(R.color.black));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Read on every click, including the close button, so money always holds the text at the
        // latest tap.
        money = tv_recharge_amount.getText().toString();
        switch (v.getId()) {
            case R.id.ib_close_ps://关闭界面
                onBackPressed();
                break;
            case R.id.id_tv_weixin_pay://微信充值
                // Checks run in order: empty text, then the RegexUtils.isNumber test, then login.
                if (TextUtils.isEmpty(money)) {
                    ToastUtil.showCustomToast(this, "请输入您的充值金额", getResources().getColor(R.color.toast_color_error));
                } else if (!RegexUtils.isNumber(money)) {
                    ToastUtil.showCustomToast(this, "请输入有效的金额", getResources().getColor(R.color.toast_color_error));
                } else {
                    boolean notLoggedIn = VerificationUtils.isNotLoggedIn(this);
                    // A true result from VerificationUtils.isNotLoggedIn opens the login screen and
                    // stops the payment.
                    if (notLoggedIn) {//没有登录
                        // The payment stops here; after logging in the user must tap pay again.
                        startActivity(new Intent(this, QuickLoginActivity.class));
                        return;
                    }
                    initPayRecharge(money);//充值支付
                }
                break;
        }
    }

    /**
     * 充值支付
     */
    private void initPayRecharge(String price) {
        // type "wxpay" selects the payment method for the recharge order.
        final Map<String, Object> map = new HashMap<>();
        map.put("price", price);
        map.put("type", "wxpay");

        // With no stored token nothing is posted and no message is shown.
        if (!TextUtils.isEmpty(SharedPreferencesUtil.getToken(this, true))) {
            Novate novate = new Novate.Builder(this)
                    .addParameters(map)
                    .baseUrl(RequestPath.SERVER_PATH)
                    .addCache(false)
                    .addLog(false)
                    .addHeader(AppUtils.getHeader(this))
                    .build();

            novate.post("/v3/ucentor/pays/recharge", map, new MyBaseSubscriber<ResponseBody>(this) {
                @Override
                public void onError(com.tamic.novate.Throwable e) {
                    LogUtils.e("--  充值支付---onError" + e);
                }

                @Override
                public void onNext(ResponseBody responseBody) {
                    try {
                        String result = new String(responseBody.bytes());
                        LogUtils.e("--  充值支付---onNext" + result);

                        JSONObject object = new JSONObject(result);
                        int code = object.getInt("code");
                        // getString throws JSONException if "message" is absent, even when code is
                        // 200, so the payment step is then skipped.
                        String message = object.getString("message");
                        if (code == 200) {
                            JSONObject data = object.getJSONObject("data");
                            String order_sn = data.getString("order_sn");
                            // The config id is stored as a string because initPayEvents reads it
                            // from SharedPreferences rather than taking it as a parameter. This
                            // write must happen before that call.
                            SharedPreferencesUtil.setMechanismWeChatId(NewRechargeActivity.this,
                                    data.getInt("wx_config_id") + "");
                            // Starts the second request for the new order number.
                            initPayEvents(order_sn);
                        } else {
                            // A non-200 reply shows the server's message as an error toast.
                            ToastUtil.showCustomToast(NewRechargeActivity.this, message,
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
     * 充值微信支付
     */
    private void initPayEvents(String orderSn) {
        final Map<String, Object> map = new HashMap<>();
        map.put("order_sn", orderSn);
        map.put("type", "recharge");
        // Reads the wx_config_id saved by initPayRecharge just before this call.
        map.put("config_id", SharedPreferencesUtil.getMechanismWeChatId(this));
        map.put("trade_type", "APP");
        map.put("source", "Android");
        map.put("pay_type", "wxpay");
        if (!TextUtils.isEmpty(SharedPreferencesUtil.getToken(this, true))) {
            Novate novate = new Novate.Builder(NewRechargeActivity.this)
                    .addParameters(map)
                    .baseUrl(RequestPath.SERVER_PATH)
                    .addHeader(AppUtils.getHeader(this))
                    .addCache(false)
                    .addLog(false)
                    .build();

            // Uses the plain BaseSubscriber, and its onError is empty, so a failed pay request
            // gives no feedback.
            novate.post("/v1/ucentor/pays/pay", map, new BaseSubscriber<ResponseBody>(NewRechargeActivity.this) {
                @Override
                public void onError(com.tamic.novate.Throwable e) {
                }

                @Override
                public void onNext(ResponseBody responseBody) {
                    try {
                        String result = new String(responseBody.bytes());
                        LogUtils.e("LIJIE", "----拉起微信支付---" + result);

                        JSONObject jsonObject = new JSONObject(result);
                        // "data" is read before the code check, so even a failure reply must
                        // contain a data object, or a JSONException ends the flow silently.
                        JSONObject data = jsonObject.getJSONObject("data");
                        // The code is compared as text; getString turns a numeric 200 into "200",
                        // so both forms match.
                        String code = jsonObject.getString("code");
                        if (code.equals("200")) {
                            WechatPay wechatPay = new WechatPay();
                            wechatPay.setAppid(data.getString("appid"));
                            wechatPay.setPartnerid(data.getString("partnerid"));
                            wechatPay.setPrepayid(data.getString("prepayid"));
                            wechatPay.setNoncestr(data.getString("noncestr"));
                            wechatPay.setTimestamp(data.getString("timestamp"));
                            wechatPay.setSign(data.getString("sign"));
                            // All six fields from data go into WechatPay, which WX_Pay.pay
                            // receives together with "2".
                            new WX_Pay(NewRechargeActivity.this).pay(wechatPay, "2");
                        } else {
                            // On failure the toast shows data.return_msg, not the top-level
                            // message.
                            String return_msg = data.getString("return_msg");
                            ToastUtil.showCustomToast(NewRechargeActivity.this, return_msg,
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
     * 支付成功
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void initWalletState(MyWalletEvent event) {
        // Runs on the main thread for each MyWalletEvent while the activity is registered.
        LogUtils.e("LIJIE", "支付成功-----" + event.getMessage());
        // Clearing the text fires the TextWatcher, which puts the pay button back in its gray
        // empty state.
        tv_recharge_amount.setText("");
        Intent intent = new Intent(this, RechargeSuccessActivity.class);
        // money is the text read at the last click, not the now-cleared field.
        intent.putExtra("money", money);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops EventBus from calling into this destroyed activity.
        EventBus.getDefault().unregister(this);
    }

}
