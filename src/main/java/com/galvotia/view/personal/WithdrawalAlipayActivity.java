/*
 * Collects a real name, payout account and amount, checks the amount as it is typed against the
 * balance passed in the launching intent, and submits a withdrawal request to the server. initView
 * reads the balance from the intent, refills the saved name and account, then watches the amount
 * field to switch the confirm button on or off. The confirm click checks the fields, copies them
 * into this object and shows a verification dialog. initUcentorAccountsWithdrawal later posts
 * those copied fields with a code. On success it saves name and account, opens the success screen,
 * closes this one and posts a wallet event.
 */
package com.galvotia.view.personal;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvotia.R;
import com.galvotia.base.BaseActivity;
import com.galvotia.https.RequestPath;
import com.galvotia.util.AppUtils;
import com.galvotia.util.LogUtils;
import com.galvotia.util.NetStatusUtil;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.ToastUtil;
import com.galvotia.util.event.MyWalletEvent;
import com.galvotia.util.lnternationalcoding.Country;
import com.galvotia.util.lnternationalcoding.PickActivity;
import com.galvotia.util.view.EditTextWithDel;
import com.galvotia.util.view.ProgressDialog;
import com.galvotia.util.view.WithdrawVerificationEdition2Dialog;
import com.galvotia.view.find.SuccessfulWithdrawalsEdition2Activity;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提现到支付宝
 */
public class WithdrawalAlipayActivity extends BaseActivity {

    /**
     * Set from these ids by WithdrawalAlipayActivity_ViewBinding and set back to null by its
     * unbind.
     */
    @BindView(R.id.id_et_real_name)
    EditTextWithDel id_et_real_name;
    @BindView(R.id.id_et_account_number)
    EditTextWithDel id_et_account_number;
    @BindView(R.id.id_et_withdrawal_money)
    EditText id_et_withdrawal_money;
    @BindView(R.id.id_tv_available_amount)
    TextView id_tv_available_amount;
    @BindView(R.id.id_tv_sure_withdrawal)
    TextView id_tv_sure_withdrawal;

    /**
     * A copy of the form taken by the confirm click. initUcentorAccountsWithdrawal sends these
     * values rather than the live field text, so edits made after the click are not sent.
     */
    private String real_name;
    private String account_number;
    private String withdrawal_money;
    /**
     * Available balance as text, from the intent extra "amount". When it is null or empty, the
     * watcher skips its range checks.
     */
    private String amount;

    /**
     * Created on the first confirm and reused, so later confirms only show it again.
     */
    private WithdrawVerificationEdition2Dialog withdrawVerificationDialog;

    // 区号选择
    private int PICK_CODE = 111;
    /**
     * The label that receives the picked dialing code. initInternationalCoding sets it so
     * onActivityResult knows where to write.
     */
    private TextView mTvInternationalCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdrawal_alipay;
    }

    @Override
    public void initView() {
        // Sets amount and the balance label first; the watcher reads amount on every change.
        initIntent();

        // 获取：真实姓名、支付宝账号
        String withdrawalName = SharedPreferencesUtil.getWithdrawalName(this);
        // Prefills only non-empty saved values, such as those stored after a successful withdrawal
        // below, so an empty value never replaces the field's hint.
        if (!TextUtils.isEmpty(withdrawalName)) {
            id_et_real_name.setText(withdrawalName);
        }
        String withdrawalAccount = SharedPreferencesUtil.getWithdrawalAccount(this);
        if (!TextUtils.isEmpty(withdrawalAccount)) {
            id_et_account_number.setText(withdrawalAccount);
        }

        // 提现金额监听
        id_et_withdrawal_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the field itself and trims it, so input of only spaces counts as empty.
                String inputWithdrawalMoney = id_et_withdrawal_money.getText().toString().trim();
                if (!TextUtils.isEmpty(inputWithdrawalMoney) && !TextUtils.isEmpty(amount)) {
                    double withdrawalMoney;
                    // Input that does not parse as a number, such as a lone ".", turns confirm off
                    // and returns with the label unchanged.
                    try {
                        withdrawalMoney = Double.parseDouble(inputWithdrawalMoney);
                    } catch (NumberFormatException e) {
                        id_tv_sure_withdrawal.setEnabled(false);
                        return;
                    }
                    double availableAmount = Double.parseDouble(amount);
                    // Example: with amount "50" and input "60", 60 > 50 gives the red over-balance
                    // message and confirm is turned off. With input "30" the grey balance label
                    // returns and confirm is turned on.
                    if (withdrawalMoney > availableAmount) {
                        id_tv_available_amount.setText("超出可提现余额");
                        id_tv_available_amount.setTextColor(getResources().getColor(R.color.redF75858));
                        id_tv_sure_withdrawal.setEnabled(false);
                    } else {
                        id_tv_available_amount.setText("可用金额 " + amount + "元");
                        id_tv_available_amount.setTextColor(getResources().getColor(R.color.gray999999));
                        id_tv_sure_withdrawal.setEnabled(true);
                    }

                    // Runs after the balance check, so the minimum rule wins. With amount "50" and
                    // input "5", the branch above turns confirm on and sets the grey label, then
                    // this block turns confirm off and shows the red minimum message.
                    if (withdrawalMoney < 10) {
                        id_tv_available_amount.setText("最低提现额度为10元");
                        id_tv_available_amount.setTextColor(getResources().getColor(R.color.redF75858));
                        id_tv_sure_withdrawal.setEnabled(false);
                    }
                } else {
                    // Empty input only restores the grey balance label; the confirm button keeps
                    // whatever state the last check left.
                    id_tv_available_amount.setText("可用金额 " + amount + "元");
                    id_tv_available_amount.setTextColor(getResources().getColor(R.color.gray999999));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void initIntent() {
        Intent intent = getIntent();
        amount = intent.getStringExtra("amount");

        id_tv_available_amount.setText("可用金额 " + amount + "元");
    }

    /**
     * Both buttons share one handler, which branches on the view id.
     */
    @OnClick({R.id.id_tv_sure_withdrawal, R.id.id_tv_withdrawal_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // 确定提现申请
            case R.id.id_tv_sure_withdrawal:
                // Checks run in order: name, account, amount. The first empty one shows a toast
                // and stops. Only the amount is trimmed, so name and account are sent and saved
                // with any spaces typed.
                real_name = id_et_real_name.getText().toString();
                if (TextUtils.isEmpty(real_name)) {
                    ToastUtil.showCustomToast(this, "请填写真实姓名", getResources().getColor(R.color.toast_color_correct));
                    return;
                }
                account_number = id_et_account_number.getText().toString();
                if (TextUtils.isEmpty(account_number)) {
                    ToastUtil.showCustomToast(this, "请填写支付宝账号", getResources().getColor(R.color.toast_color_correct));
                    return;
                }
                withdrawal_money = id_et_withdrawal_money.getText().toString().trim();
                // The range is not checked again here. The watcher turns the button off for
                // amounts above the balance or below 10, and a disabled view does not deliver
                // clicks.
                if (TextUtils.isEmpty(withdrawal_money)) {
                    ToastUtil.showCustomToast(this, "请填写提现金额", getResources().getColor(R.color.toast_color_correct));
                    return;
                }
                // builder() is called once, when the dialog is first created and before it is
                // first shown.
                if (withdrawVerificationDialog == null) {
                    withdrawVerificationDialog = new WithdrawVerificationEdition2Dialog(this, this);
                    withdrawVerificationDialog.builder();
                    withdrawVerificationDialog.show();
                } else {
                    withdrawVerificationDialog.show();
                }
                break;
            // 全部提现
            case R.id.id_tv_withdrawal_all:
                // Fills in the whole balance. setText fires the watcher, so the same checks update
                // the label and the button.
                id_et_withdrawal_money.setText(amount);
                break;
        }
    }

    // 支付宝提现申请
    public void initUcentorAccountsWithdrawal(String code) {
        // When offline it toasts and returns before the progress dialog is shown.
        if (!NetStatusUtil.getStatus(this)) {
            ToastUtil.showCustomToast(this, R.string.net_focus_err, getResources().getColor(R.color.toast_color_error));
            return;
        }
        ProgressDialog.getInstance().show(this, "提交中");

        // code is the value passed in by the caller; version is always "2".
        Map<String, Object> params = new HashMap<>();
        params.put("alipay_account", account_number);
        params.put("money", withdrawal_money);
        params.put("real_name", real_name);
        params.put("code", code);
        params.put("mechanism_id", SharedPreferencesUtil.getMechanismId(this));
        params.put("version", "2");

        // The request is built and sent only when a token is stored.
        String token = SharedPreferencesUtil.getToken(this, true);
        if (!TextUtils.isEmpty(token)) {
            // The same params map is given both to the builder and to post.
            Novate novate = new Novate.Builder(this)
                    .addParameters(params)
                    .baseUrl(RequestPath.SERVER_PATH)
                    .addHeader(AppUtils.getHeader(this))
                    .addCache(false)
                    .addLog(false)
                    .build();
            novate.post("/v3/ucentor/accounts/withdrawal", params, new BaseSubscriber<ResponseBody>(this) {
                @Override
                public void onError(com.tamic.novate.Throwable e) {
                    LogUtils.e("--  提现申请---onError" + e);
                    ProgressDialog.getInstance().dismissError(e.getMessage());
                }

                @Override
                public void onNext(ResponseBody requestBody) {
                    try {
                        // new String(bytes) decodes the reply with the platform's default charset.
                        String json = new String(requestBody.bytes());
                        LogUtils.e("--  提现申请---onNext" + json);

                        JSONObject jsonObject = new JSONObject(json);
                        int code = jsonObject.getInt("code");
                        String message = jsonObject.getString("message");
                        // Any reply that parses this far closes the verification dialog, whether
                        // it succeeded or not. A network error, or a reply missing code or
                        // message, leaves the dialog open.
                        if (withdrawVerificationDialog != null && withdrawVerificationDialog.isShowing()) {
                            withdrawVerificationDialog.dismiss();
                        }
                        // Only code 200 counts as success. data.order_sn must be present,
                        // otherwise the JSONException path reports failure.
                        if (code == 200) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            String order_sn = data.getString("order_sn");

                            // 记录：真实姓名、支付宝账号
                            SharedPreferencesUtil.setWithdrawalName(WithdrawalAlipayActivity.this, real_name);
                            SharedPreferencesUtil.setWithdrawalAccount(WithdrawalAlipayActivity.this, account_number);
                            ProgressDialog.getInstance().initDismissSuccess("提现成功");

                            // 跳转提现成功页面
                            Intent intent = new Intent(WithdrawalAlipayActivity.this, SuccessfulWithdrawalsEdition2Activity.class);
                            intent.putExtra("type", 1);
                            intent.putExtra("order_sn", order_sn);
                            intent.putExtra("account_number", account_number);
                            startActivity(intent);

                            // Closes this form after starting the success screen, so going back
                            // from that screen skips the form.
                            onBackPressed();

                            // Posted after the screen change, with "提现" as the event text.
                            EventBus.getDefault().post(new MyWalletEvent("提现"));
                        } else {
                            // For any other code, the progress dialog shows its fixed failure text
                            // and the server's message is shown as a toast.
                            ProgressDialog.getInstance().dismissError("提现失败");
                            ToastUtil.showCustomToast(WithdrawalAlipayActivity.this, message, getResources().getColor(R.color.toast_color_error));
                        }
                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                        ProgressDialog.getInstance().dismissError("提现失败");
                    }
                }
            });
        }
    }

    // ---点击区号---
    public void initInternationalCoding(TextView tv_international_code){
        // Keeps the caller's label before starting the picker. The result arrives in
        // onActivityResult under request code PICK_CODE (111).
        mTvInternationalCode = tv_international_code;

        Intent i = new Intent(getApplicationContext(), PickActivity.class);
        startActivityForResult(i, PICK_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes are ignored.
        if (requestCode == PICK_CODE && resultCode == RESULT_OK) {
            Country country = Country.fromJson(data.getStringExtra("country"));
            if (country != null && mTvInternationalCode != null) {
                // For a picked country whose code is 86, the label becomes "+86".
                mTvInternationalCode.setText("+"+country.code);
            }
        }
    }

    /**
     * Handles the back icon. It differs from onViewClicked(View) by taking no argument.
     */
    @OnClick(R.id.id_iv_back_weh)
    public void onViewClicked() {
        onBackPressed();
    }
}
