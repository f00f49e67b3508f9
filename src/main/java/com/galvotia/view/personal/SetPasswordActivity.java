/*
 * Resets the account password from a phone number, an SMS code and a new password typed twice. The
 * send-code button checks the phone number and opens a slide-verification dialog with the chosen
 * area code, and changeBtnGetCode runs the resend countdown on the button. The complete button
 * reads every field again, checks them in order and calls modifyPwd. modifyPwd posts the hashed
 * password and leaves the screen on a 200 or 401 reply. The area code starts at 86 and is replaced
 * by the country that PickActivity returns through onActivityResult.
 */
package com.galvotia.view.personal;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvotia.R;
import com.galvotia.base.BaseActivity;
import com.galvotia.https.RequestPath;
import com.galvotia.util.AppUtils;
import com.galvotia.util.ButtontimeUtil;
import com.galvotia.util.LogUtils;
import com.galvotia.util.MD5;
import com.galvotia.util.NetStatusUtil;
import com.galvotia.util.RegexUtils;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.ToastUtil;
import com.galvotia.util.lnternationalcoding.Country;
import com.galvotia.util.lnternationalcoding.PickActivity;
import com.galvotia.util.view.EditTextWithDel;
import com.galvotia.util.view.SlideVerificationCodeDialog;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/***
 * 设置密码界面
 */
public class SetPasswordActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.ib_back_sp)
    ImageButton ib_back_sp;    //  返回 
    @BindView(R.id.id_tv_complete)
    TextView id_tv_complete;    //  完成 
    @BindView(R.id.id_et_set_phone_number)
    EditTextWithDel id_et_set_phone_number;    //  手机号
    @BindView(R.id.id_et_set_verification_code)
    EditText id_et_set_verification_code;    //  验证码
    @BindView(R.id.id_et_set_pwd)
    EditTextWithDel id_et_set_pwd;    //  密码 
    @BindView(R.id.id_et_set_pwd_again)
    EditTextWithDel id_et_set_pwd_again;    //  再次输入密码 
    @BindView(R.id.but_send_code)
    Button but_send_code;    //  获取验证码 
    /**
     * Seconds left in the resend countdown. changeBtnGetCode decrements it once per second and
     * then resets it to 60, so only the first countdown starts from 65.
     */
    private int cont = 65;    // 发送验证码计数器初始化
    /**
     * Gates the countdown loop in changeBtnGetCode. It is read and written on the countdown
     * thread, not the UI thread.
     */
    private boolean tag = true;
    @BindView(R.id.id_tv_international_code_sp)
    TextView id_tv_international_code_sp;
    /**
     * Request code that onActivityResult matches to tell the country-picker result apart from
     * other results.
     */
    private int PICK_CODE = 111;
    /**
     * Numeric area code. It is sent to the dialog as text, for example "86", and shown with a
     * leading plus sign.
     */
    private int mAreaCode = 86;

    /**
     * Filled from the inputs on every click in onClick and read later by modifyPwd, so the request
     * uses the values from the tap on complete.
     */
    private String phone_number, verification_code, set_pwd;

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_password;
    }

    @Override
    public void initView() {
        initListener();
    }

    private void initListener() {
        but_send_code.setOnClickListener(this);
        id_tv_complete.setOnClickListener(this);
        ib_back_sp.setOnClickListener(this);
        // Prefills the phone field with the mobile number stored in SharedPreferencesUtil.
        id_et_set_phone_number.setText(SharedPreferencesUtil.getMobile(this));
    }

    /**
     * This handler is not wired in initListener. The binding class attaches it to the area-code
     * row through a debouncing listener.
     */
    @OnClick(R.id.id_ll_international_coding_sp)
    public void initInternationalCoding() {
        /**
         * 加入一个跳转选择国家码的页面
         */
        startActivityForResult(new Intent(getApplicationContext(), PickActivity.class), PICK_CODE);
    }


    @Override
    public void onClick(View v) {
        // All four inputs are read before the switch on every click, including back, so modifyPwd
        // always sees the fields from this same tap.
        phone_number = id_et_set_phone_number.getText().toString();
        verification_code = id_et_set_verification_code.getText().toString();
        set_pwd = id_et_set_pwd.getText().toString();
        String set_pwd_again = id_et_set_pwd_again.getText().toString();
        switch (v.getId()) {
            case R.id.but_send_code:    // 获取验证码 
                // Returns early when ButtontimeUtil.isFastDoubleClick reports true, so a quick
                // second tap does not open a second dialog.
                if (ButtontimeUtil.isFastDoubleClick()) {
                    return;
                }
                if (TextUtils.isEmpty(phone_number)) {
                    ToastUtil.showCustomToast(getApplicationContext(), "\u8bf7\u60a8\u8f93\u5165\u624b\u673a\u53f7", getResources().getColor(R.color.toast_color_error));
                    return;
                }
                // A number that RegexUtils.isInvalidPhone rejects ends the click with an error
                // toast before any dialog is built.
                if (RegexUtils.isInvalidPhone(phone_number)) {
                    ToastUtil.showCustomToast(getApplicationContext(), "\u60a8\u8f93\u5165\u624b\u673a\u53f7\u6709\u8bef", getResources().getColor(R.color.toast_color_error));
                    return;
                }
                // 弹出带滑动进度条验证的弹窗
                SlideVerificationCodeDialog slideVerificationCodeDialog = new SlideVerificationCodeDialog(SetPasswordActivity.this, "4", mAreaCode + "", phone_number);
                // The countdown is not started here. changeBtnGetCode is public and is left to be
                // called from outside this method.
                slideVerificationCodeDialog.builder().show();

                break;
            case R.id.ib_back_sp:    // 返回按钮 
                // Calls the superclass back handling directly to close the screen.
                super.onBackPressed();
                break;
            case R.id.id_tv_complete:    // 完成按钮 
                if (ButtontimeUtil.isFastDoubleClick()) {
                    return;
                }
                if (TextUtils.isEmpty(phone_number)) {
                    ToastUtil.showCustomToast(getApplicationContext(), "\u8bf7\u60a8\u8f93\u5165\u624b\u673a\u53f7", getResources().getColor(R.color.toast_color_error));
                    return;
                }
                // On this path an invalid number ends the click without showing a toast.
                if (RegexUtils.isInvalidPhone(phone_number)) {
                    return;
                }

                if (TextUtils.isEmpty(verification_code)) {
                    ToastUtil.showCustomToast(getApplicationContext(), "\u8bf7\u60a8\u8f93\u5165\u9a8c\u8bc1\u7801", getResources().getColor(R.color.toast_color_error));
                    return;
                }

                // Both password fields must be non-empty before the pattern and match checks below
                // run.
                if (TextUtils.isEmpty(set_pwd) || TextUtils.isEmpty(set_pwd_again)) {
                    ToastUtil.showCustomToast(getApplicationContext(), "\u8bf7\u60a8\u8f93\u5165\u65b0\u5bc6\u7801", getResources().getColor(R.color.toast_color_error));
                    return;
                }
                // One error toast covers two cases: a password that RegexUtils.isInvalidPassword
                // rejects, and a second entry that differs from the first.
                if (RegexUtils.isInvalidPassword(set_pwd) || !set_pwd.equals(set_pwd_again)) {
                    ToastUtil.showCustomToast(getApplicationContext(), "\u8bf7\u60a8\u8f93\u51656\u523018\u4f4d\u5bc6\u7801", getResources().getColor(R.color.toast_color_error));
                    return;
                }

                // 修改密码
                modifyPwd();

                break;
        }
    }

    /**
     * 修改密码
     */
    private void modifyPwd() {
        // When NetStatusUtil reports no network, a toast is shown and nothing is sent.
        if (NetStatusUtil.getStatus(SetPasswordActivity.this) == false) {
            ToastUtil.showCustomToast(getApplicationContext(), "\u65e0\u7f51\u7edc\u8fde\u63a5", getResources().getColor(R.color.toast_color_error));
            return;
        }

        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("mobile", phone_number);
        // The password field carries the MD5.stringToMD5 result of the entry, not the typed text.
        paramsMap.put("password", MD5.stringToMD5(set_pwd));
        paramsMap.put("code", verification_code);

        // The request goes out only when the stored token is non-empty. Otherwise the method
        // returns with no message.
        if (TextUtils.isEmpty(SharedPreferencesUtil.getToken(this, true))) {
            return;
        }
        // Builds a fresh Novate client for each call with these parameters, the server base URL
        // and the headers from AppUtils.getHeader, with caching and logging off.
        Novate novate = new Novate.Builder(this)
                .addParameters(paramsMap)
                .baseUrl(RequestPath.SERVER_PATH)
                .addHeader(AppUtils.getHeader(this))
                .addCache(false)
                .addLog(false)
                .build();
        novate.post("/v1/logins/password", paramsMap, new BaseSubscriber<ResponseBody>(this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                // Errors are only logged. The screen stays open and the user sees no toast.
                LogUtils.e("--  \u4fee\u6539\u5bc6\u7801---onError" + e);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // Reads the whole body as a string and parses it as JSON to get the result
                    // code.
                    String string = new String(responseBody.bytes());
                    LogUtils.e("--  \u4fee\u6539\u5bc6\u7801---onNext" + string);
                    JSONObject jsonObject = new JSONObject(string);
                    int code = jsonObject.getInt("code");

                    // Branches on the body's code field. 200 shows a success toast and leaves, 401
                    // leaves without a toast, and any other code shows the server's message field.
                    switch (code) {
                        case 200:
                            ToastUtil.showCustomToast(getApplicationContext(), "\u4fee\u6539\u6210\u529f", getResources().getColor(R.color.toast_color_correct));
                            onBackPressed();
                            break;
                        case 401:
                            onBackPressed();
                            break;
                        default:
                            ToastUtil.showCustomToast(getApplicationContext(), jsonObject.getString("message"), getResources().getColor(R.color.toast_color_error));
                            break;
                    }

                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 发送验证码倒计时
     */
    public void changeBtnGetCode() {
        // Counts down on a background thread so the one-second sleeps never block the UI, and
        // posts every label change with runOnUiThread because views may only be changed there.
        new Thread() {
            @Override
            public void run() {
                if (tag) {
                    // On the first run cont is 65 and is decremented before each update, so the
                    // label steps from 64 down to 0 about a second apart. Later runs start at 60
                    // and show 59 down to 0.
                    while (cont > 0) {
                        cont--;
                        runOnUiThread(() -> {
                            // The null check skips updates once unbind has cleared the button.
                            if (but_send_code != null) {
                                but_send_code.setTextColor(getResources().getColor(R.color.gray999999));
                                but_send_code.setText(cont + "s\u540e\u91cd\u65b0\u83b7\u53d6");
                                // Keeps the button unclickable during the countdown so no second
                                // code request starts.
                                but_send_code.setClickable(false);
                            }

                        });
                        try {
                            // An interrupted sleep is only printed, and the loop goes on to the
                            // next second.
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    // Set false after the countdown and set true again just below, together with
                    // the reset.
                    tag = false;

                }
                // Resets the counter and posts one last update that restores the label, the colour
                // and clickability.
                cont = 60;
                tag = true;
                runOnUiThread(() -> {
                    if (but_send_code != null) {
                        but_send_code.setText("\u83b7\u53d6\u9a8c\u8bc1\u7801");
                        but_send_code.setClickable(true);
                        but_send_code.setTextColor(getResources().getColor(R.color.blue576A9A));
                    }

                });
            }
        }.start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on the picker's request code with RESULT_OK. A cancelled pick keeps the
        // current area code.
        if (requestCode == PICK_CODE && resultCode == RESULT_OK) {
            Country country = Country.fromJson(data.getStringExtra("country"));
            // A null Country leaves both the area code and its label unchanged.
            if (country != null) {
                // Stored so that the next slide-verification dialog sends the new area code.
                mAreaCode = country.code;
                id_tv_international_code_sp.setText("+" + mAreaCode);
            }
        }
    }
}
