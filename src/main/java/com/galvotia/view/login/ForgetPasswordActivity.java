/*
 * Runs the reset-password form: the user enters a phone number, an SMS code and a new password.
 * The submit button is enabled only once all three fields are non-empty, tracked by a shared
 * counter that three NewWatcher instances update. Requesting a code opens
 * SlideVerificationCodeDialog, and submitting calls ForgetPassPresenter.forgetPwd with the
 * password MD5-hashed. Results come back through onSuccess, which dispatches on the request path,
 * and a successful code request starts a background countdown that posts label updates to the main
 * thread through handler.
 */
package com.galvotia.view.login;

import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.galvotia.R;
import com.galvotia.base.BaseLoginMvpActivity;
import com.galvotia.contract.ForgetPassContract;
import com.galvotia.https.RequestPath;
import com.galvotia.presenter.ForgetPassPresenter;
import com.galvotia.util.ButtontimeUtil;
import com.galvotia.util.LogUtils;
import com.galvotia.util.MD5;
import com.galvotia.util.RegexUtils;
import com.galvotia.util.ToastUtil;
import com.galvotia.util.lnternationalcoding.Country;
import com.galvotia.util.lnternationalcoding.PickActivity;
import com.galvotia.util.view.EditTextWithDel;
import com.galvotia.util.view.MyTextWatcher;
import com.galvotia.util.view.ProgressDialog;
import com.galvotia.util.view.SlideVerificationCodeDialog;
import com.galvotia.util.view.edt.EdtCheckEntity;

/**
 * 修改密码的页面
 */
public class ForgetPasswordActivity extends BaseLoginMvpActivity<ForgetPassPresenter> implements ForgetPassContract.View {
    //返回
    @BindView(R.id.ib_back_fp)
    ImageButton ib_back_fp;
    //国际手机号区号 +86
    @BindView(R.id.id_tv_international_code_fp)
    TextView id_tv_international_code_fp;
    //手机号码
    @BindView(R.id.et_telephone_number)
    EditTextWithDel et_telephone_number;
    //验证码
    @BindView(R.id.et_code_number)
    EditText et_code_number;
    //重新获取验证码
    @BindView(R.id.but_send_code)
    Button but_send_code;
    //重置密码
    @BindView(R.id.et_new_pwd)
    EditText et_new_pwd;
    //提交
    @BindView(R.id.id_btn_forget)
    FrameLayout id_btn_forget;

    //协议
    @BindView(R.id.id_tv_agreement)
    TextView id_tv_agreement;

    //密码第一行提示
    @BindView(R.id.id_tv_login_more_forget1)
    TextView id_tv_login_more_forget1;
    //密码第二行提示
    @BindView(R.id.id_tv_login_more_forget2)
    TextView id_tv_login_more_forget2;

    //显示明文的按钮
    @BindView(R.id.id_ib_display_password)
    ImageButton id_ib_display_password;

    //显示密文的按钮
    @BindView(R.id.id_ib_display_express)
    ImageButton id_ib_display_express;


    /**
     * Seconds left in the resend countdown. The countdown thread decrements it and mResults reads
     * it on the main thread. It starts at 65, so the first countdown runs 65 ticks; after each run
     * it is reset to 60.
     */
    private int cont = 65;
    /**
     * Checked by the countdown thread before it loops; every run ends by setting it back to true.
     */
    private boolean tag = true;

    /**
     * Request code for the country picker, matched again in onActivityResult.
     */
    private int PICK_CODE = 0b01101111;

    /**
     * Dialing code without the plus sign. It is sent to the code dialog as a string and shown on
     * the label as "+" followed by this value.
     */
    private int mAreaCode = 86;

    /**
     * Created when the activity is instantiated on the main thread, so anything the countdown
     * thread posts through it runs on the main thread, where views may be touched.
     */
    private Handler handler = new Handler();

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_password;
    }

    @Override
    public void initView() {
        // The presenter is created and attached here, so initView must run before any click or
        // callback reaches mPresenter.
        mPresenter = new ForgetPassPresenter();
        mPresenter.attachView(this);

        //注册监听
        et_telephone_number.addTextChangedListener(new NewWatcher());
        // Each of the three fields, including the password field wired in initPasswordWatcher,
        // gets its own NewWatcher, because a watcher remembers whether its own field is already
        // counted; one shared watcher would count only once.
        et_code_number.addTextChangedListener(new NewWatcher());
        initPasswordWatcher();
    }

    private void initPasswordWatcher(){
        et_new_pwd.addTextChangedListener(new NewWatcher());
    }

    @OnClick(R.id.id_tv_international_code_fp)
    public void initInternationalCoding() {
        Intent i = new Intent(getApplicationContext(), PickActivity.class);
        startActivityForResult(i, PICK_CODE);
    }



    @OnClick(R.id.ib_back_fp)
    public void initBack() {
        onBackPressed();
    }

    @OnClick(R.id.id_btn_forget)
    public void initForget() {
        // Taps that ButtontimeUtil reports as a fast double click are ignored entirely.
        if (!ButtontimeUtil.isFastDoubleClick()) {
            //校验手机号码
            if (TextUtils.isEmpty(getPhoneNumber())) {
                // Checks run in field order and stop at the first one that fails, so a tap shows
                // at most one toast.
                ToastUtil.showCustomToast(getApplicationContext(), "请您输入手机号", getResources().getColor(R.color.toast_color_error));
            } else if (RegexUtils.isInvalidPhone(getPhoneNumber())) {

            } else if (TextUtils.isEmpty(getCodeNumber())) {
                ToastUtil.showCustomToast(getApplicationContext(), "请您输入验证码", getResources().getColor(R.color.toast_color_error));
            } else if (TextUtils.isEmpty(getNewPwd())) {
                ToastUtil.showCustomToast(getApplicationContext(), "请您输入新密码", getResources().getColor(R.color.toast_color_error));
            } else if (RegexUtils.isInvalidPassword(getNewPwd())) {
                ToastUtil.showCustomToast(getApplicationContext(), "请您输入6到18位密码", getResources().getColor(R.color.toast_color_error));
            } else {
                // Only the new password is hashed with MD5.stringToMD5 before it is sent; the
                // phone and the code are passed as typed, trimmed.
                mPresenter.forgetPwd(this, getPhoneNumber(), MD5.stringToMD5(getNewPwd()), getCodeNumber());
            }
        }
    }

    @OnClick(R.id.but_send_code)
    public void initSendCode() {
        if (!ButtontimeUtil.isFastDoubleClick()) {
            //校验手机号码
            if (TextUtils.isEmpty(getPhoneNumber())) {
                ToastUtil.showCustomToast(getApplicationContext(), "请您输入手机号", getResources().getColor(R.color.toast_color_error));
                // The wobble on the send button lasts 1000 ms and goes with the toast in both
                // invalid-phone cases.
                YoYo.with(Techniques.Wobble).duration(1000).playOn(but_send_code);
            } else if (RegexUtils.isInvalidPhone(getPhoneNumber())) {
                ToastUtil.showCustomToast(getApplicationContext(), "您输入手机号有误", getResources().getColor(R.color.toast_color_error));
                YoYo.with(Techniques.Wobble).duration(1000).playOn(but_send_code);
            } else {
                // Opening the dialog does not start the countdown; it starts only when onSuccess
                // receives code 200 for the code request.
                new SlideVerificationCodeDialog(ForgetPasswordActivity.this, "4", mAreaCode + "", getPhoneNumber()).builder().show();
            }


        }
    }

    /**
     * 获取手机号码
     */
    private String getPhoneNumber() {
        // Trimmed, so a field holding only spaces counts as empty here, although NewWatcher counts
        // raw length and would still have enabled submit.
        return et_telephone_number.getText().toString().trim();
    }

    /**
     * 获取验证码
     */
    private String getCodeNumber() {
        return et_code_number.getText().toString().trim();
    }

    /**
     * 获取新密码
     */
    private String getNewPwd() {
        return et_new_pwd.getText().toString().trim();
    }

    /**
     * 显示密文
     */
    @OnClick(R.id.id_ib_display_password)
    public void initDisplayPassword(){
        // Masks the text with the password variation, then swaps the two buttons so that the other
        // one is visible to undo this.
        et_new_pwd.setInputType(InputType.TYPE_CLASS_TEXT
                | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        id_ib_display_password.setVisibility(View.GONE);

        id_ib_display_express.setVisibility(View.VISIBLE);
    }

    /**
     * 显示明文
     */
    @OnClick(R.id.id_ib_display_express)
    public void initDisplayExpress() {
        // Shows the text in clear with the visible-password variation, the reverse of
        // initDisplayPassword.
        et_new_pwd.setInputType(InputType.TYPE_CLASS_TEXT
                | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);

        id_ib_display_password.setVisibility(View.VISIBLE);

        id_ib_display_express.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(String path, int code, String data, String message) {

        LogUtils.e("LIJIE", "code－－－－－" + code);
        LogUtils.e("LIJIE", "data－－－－－" + data);

        //修改密码
        if (path.equals(RequestPath.POST_LOGIN_PASSWORD)) {

            // Reset result: 200 shows a success toast and leaves the screen, 401 leaves without a
            // toast, and any other code shows the server's message.
            switch (code) {
                case 200: {
                    ToastUtil.showCustomToast(getApplicationContext(), "修改成功",
                            getResources().getColor(R.color.toast_color_correct));
                    onBackPressed();
                    break;
                }
                case 401: {
                    onBackPressed();
                    break;
                }
                default: {
                    ToastUtil.showCustomToast(getApplicationContext(), message, getResources().getColor(R.color.toast_color_error));
                }
            }
        }
        //获取验证码
        if (path.equals(RequestPath.POST_CODE)) {
            // Code request: 200 starts the resend countdown; any other code only shows the
            // server's message, so the button stays usable.
            switch (code) {
                case 200: {
                    changeBtnGetCode();
                    break;
                }
                default: {
                    ToastUtil.showCustomToast(getApplicationContext(), message, getResources().getColor(R.color.toast_color_error));
                }
            }
        }

    }

    @Override
    public void onError(Throwable throwable) {

    }

    /**
     * 显示加载
     */
    @Override
    public void showLoading() {
        ProgressDialog.getInstance().show(ForgetPasswordActivity.this, "正在加载");
    }

    /**
     * 隐藏加载
     */
    @Override
    public void hideLoading() {

    }

    /**
     * 倒计时
     */
    public void changeBtnGetCode() {
        // Runs on a new thread because it sleeps one second per tick; views are touched only
        // through handler.post and runOnUiThread.
        new Thread() {
            @Override
            public void run() {
                if (tag) {
                    while (cont > 0) {
                        cont--;
                        // mResults reads cont when it runs, not when it is posted. cont is
                        // decremented before posting, so the first countdown shows 64 down to 0
                        // and later ones show 59 down to 0, each for about a second.
                        handler.post(mResults);
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    tag = false;
                }
                // Reset so that the next countdown runs 60 ticks rather than the initial 65.
                cont = 60;
                tag = true;
                // Restores the button's text, color and clickability on the main thread; the null
                // check skips this if the field has been cleared in the meantime.
                runOnUiThread(() -> {
                    if (but_send_code != null) {
                        but_send_code.setTextColor(getResources().getColor(R.color.blue576A9A));
                        but_send_code.setText("获取验证码");
                        but_send_code.setClickable(true);
                    }
                });
            }
        }.start();
    }

    private Runnable mResults = new Runnable() {
        @Override
        public void run() {
            // Each tick also disables clicks and grays the text, so the button cannot request a
            // new code until the restore step runs.
            if (but_send_code != null) {
                but_send_code.setText(cont + "s后重新获取");
                but_send_code.setClickable(false);
                but_send_code.setTextColor(getResources().getColor(R.color.gray999999));
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for PICK_CODE is handled; a cancelled pick leaves mAreaCode and the
        // label unchanged.
        if (requestCode == PICK_CODE && resultCode == RESULT_OK) {
            Country country = Country.fromJson(data.getStringExtra("country"));

            // If the "country" extra does not parse to a Country, the previous area code stays.
            if (country != null) {
                mAreaCode = country.code;

                id_tv_international_code_fp.setText("+" + mAreaCode);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops label updates still queued on handler; the countdown thread itself keeps running
        // until its loop ends.
        handler.removeCallbacks(mResults);
    }

    @OnClick(R.id.id_tv_agreement)
    public void initAgreement() {

    }

    /**
     * Counts a field as filled when its text becomes non-empty and as unfilled when it becomes
     * empty, using the static EdtCheckEntity.checkNum shared by all three watchers. Submit is
     * enabled at 3 and disabled below 3. Example: typing into phone, code and password gives 1, 2,
     * 3 and enables submit; clearing the code drops it to 2 and disables submit; typing it again
     * brings it back to 3.
     */
    public class NewWatcher extends MyTextWatcher {

        /**
         * check says whether the field currently has text; check_ stays true until this field has
         * been counted, so further typing in a filled field does not increment again.
         */
        private boolean check = false;
        private boolean check_ = true;

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.length() > 0){
                check = true;
            }else if (s.length() == 0) {
                check_ = true;
                check = false;
            }

            if (check){
                if (check_){
                    EdtCheckEntity.checkNum = EdtCheckEntity.checkNum + 1;
                    check_ = false;
                    if (EdtCheckEntity.checkNum == 3){
                        id_btn_forget.setEnabled(true);
                        id_btn_forget.setBackgroundResource(R.drawable.login_button_shape_selected);
                        id_tv_login_more_forget1.setVisibility(View.VISIBLE);
                        id_tv_login_more_forget2.setVisibility(View.GONE);
                    }
                }
            }else {
                // Runs on every change that leaves the field empty, decrementing once per such
                // change.
                EdtCheckEntity.checkNum = EdtCheckEntity.checkNum - 1;
                if (EdtCheckEntity.checkNum < 3){
                    id_btn_forget.setEnabled(false);
                    id_btn_forget.setBackgroundResource(R.drawable.login_button_shape_unchecked);
                    id_tv_login_more_forget1.setVisibility(View.GONE);
                    id_tv_login_more_forget2.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
