/*
 * Runs the login screen in two modes that share one layout: an SMS-code mode, shown first and
 * recognised by id_tv_account_number being visible, and a phone-and-password mode held in
 * commonView. Text watchers on the four inputs set the shared edit1/edit2 flags and call
 * btnChange, which restyles the submit button of whichever mode is showing. Password logins go
 * through LoginPresenter and return via onSuccess, while SMS logins are posted directly with
 * Novate. Both end in initLoginJson, which stores the profile, posts EventBus refresh events and
 * registers the JPush ID. A worker thread drives the 60-second resend countdown on the code button
 * through handler and mResults.
 */
package com.galvotia.view.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.galvotia.R;
import com.galvotia.base.BaseLoginMvpActivity;
import com.galvotia.contract.LoginContract;
import com.galvotia.https.RequestPath;
import com.galvotia.presenter.LoginPresenter;
import com.galvotia.util.ButtontimeUtil;
import com.galvotia.util.LogUtils;
import com.galvotia.util.MD5;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.ToastUtil;
import com.galvotia.util.event.AnchorHomeRefreshEvent;
import com.galvotia.util.event.EventRefreshEvent;
import com.galvotia.util.event.MechanismAppointEvent;
import com.galvotia.util.event.MechanismPromotionalEvent;
import com.galvotia.util.event.MechanismUpgradeEvent;
import com.galvotia.util.event.MechanismVipEvent;
import com.galvotia.util.event.PersonInfoEvent;
import com.galvotia.util.event.PersonalRefresheEvent;
import com.galvotia.util.event.VideoRefresheEvent;
import com.galvotia.util.lnternationalcoding.Country;
import com.galvotia.util.lnternationalcoding.PickActivity;
import com.galvotia.util.view.Clickable;
import com.galvotia.util.view.EditTextWithDel;
import com.galvotia.util.view.ProgressDialog;
import com.galvotia.util.view.SlideVerificationCodeDialog;
import com.galvotia.util.view.edt.EdtCheckEntity;
import com.galvotia.view.find.BannerDetailsActivity;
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
 * Acts as the LoginContract.View for LoginPresenter, so presenter results arrive through
 * onSuccess, onError, showLoading and hideLoading.
 */
public class QuickLoginActivity extends BaseLoginMvpActivity<LoginPresenter> implements LoginContract.View {

    public static QuickLoginActivity instance = null;

    @BindView(R.id.id_tv_login_more_quick1)
    TextView id_tv_login_more_quick1;
    @BindView(R.id.id_tv_login_more_quick2)
    TextView id_tv_login_more_quick2;
    @BindView(R.id.id_tv_login_more_common1)
    TextView id_tv_login_more_common1;
    @BindView(R.id.id_tv_login_more_common2)
    TextView id_tv_login_more_common2;
    @BindView(R.id.id_ib_login_back)
    ImageButton id_ib_login_back;
    @BindView(R.id.id_tv_account_number)
    TextView id_tv_account_number;//默认账号密码
    @BindView(R.id.id_tv_common_login_lhp)
    TextView id_tv_common_login_lhp;//返回默认方式登录
    //登录
    @BindView(R.id.id_ll_international_coding_cl)
    LinearLayout id_ll_international_coding_cl;
    @BindView(R.id.id_tv_international_code_cl)
    TextView id_tv_international_code_cl;//默认区号
    @BindView(R.id.login_number_cl)
    EditTextWithDel login_number_cl;//手机号码
    @BindView(R.id.login_pwd_cl)
    EditText login_pwd_cl;//密码
    @BindView(R.id.id_ib_display_express_cl)
    ImageButton id_ib_display_express_cl;//显示密码
    @BindView(R.id.id_ib_display_password_cl)
    ImageButton id_ib_display_password_cl;//隐藏密码
    @BindView(R.id.id_tv_agreement)
    TextView id_tv_agreement;//用户协议
    //快捷登录
    @BindView(R.id.id_ll_international_coding_ql)
    LinearLayout id_ll_international_coding_ql;
    @BindView(R.id.id_tv_international_code_ql)
    TextView id_tv_international_code_ql;//默认区号
    @BindView(R.id.login_number_ql)
    EditTextWithDel login_number_ql;//手机号码
    @BindView(R.id.et_code_number_ql)
    EditText et_code_number_ql;//短信验证码
    @BindView(R.id.btn_send_code_quick)
    Button btn_send_code_quick;//获取验证码
    @BindView(R.id.id_btn_login_submit_quick)
    FrameLayout id_btn_login_submit_quick;//提交
    @BindView(R.id.id_ll_quick_login_lhp)
    LinearLayout id_ll_quick_login_lhp;//快捷登录页面布局
    @BindView(R.id.login_forget_password_cl)
    TextView login_forget_password_cl;//忘记密码
    @BindView(R.id.id_btn_login_submit_common)
    FrameLayout id_btn_login_submit_common;//常规登录提交

    @BindView(R.id.view_item_common_login)
    View commonView;
    @BindView(R.id.view_item_quick_login)
    View quickView;

    /**
     * Holds the launching intent after initIntent, and is overwritten when initForgetPassword
     * starts ForgetPasswordActivity.
     */
    private Intent intent;
    /**
     * Seconds left on the resend countdown; the worker thread in changeBtnGetCode decrements it
     * while mResults reads it on the UI thread, and it is reset to 60 when the run ends.
     */
    private int cont = 60;
    /**
     * Guards the countdown loop in changeBtnGetCode; it is set false after the loop and true again
     * before the thread exits.
     */
    private boolean tag = true;
    /**
     * Request code shared by both area-code pickers, so onActivityResult handles a result from
     * either one the same way.
     */
    private int PICK_CODE = 111;
    /**
     * Name of the screen that opened this login, read from the "FromActivity" extra; initLoginJson
     * matches it against fixed names to choose which refresh event to post, and null or empty
     * skips that step.
     */
    private String mFromActivity;
    /**
     * Dialing code sent as area_code in both login requests and to the slide-verification dialog;
     * it starts at 86 and changes only when a country is picked in onActivityResult.
     */
    private int mAreaCode = 86;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must happen after super.onCreate, where the base class presumably sets the
        // layout from getLayoutId, so that the @BindView fields and @OnClick handlers can find
        // their views.
        ButterKnife.bind(this);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void initView() {
        // Order matters: initListener creates and attaches mPresenter, which the Enter-key
        // listener and submit handlers later rely on.
        initIntent();
        initListener();
        initSpannable();
    }

    private void initIntent() {
        intent = getIntent();
        // Returns null when the launcher set no "FromActivity" extra; initLoginJson checks for
        // that with TextUtils.isEmpty.
        mFromActivity = intent.getStringExtra("FromActivity");
        LogUtils.e("LIJIE", "FromActivity---" + mFromActivity);
    }

    //初始化SpannableString 实现超链接
    private void initSpannable() {

        //用户协议
        SpannableString spannableString1 = new SpannableString("《用户协议》");
        // Each span opens BannerDetailsActivity with a page URL built from the stored domain name
        // plus the agreement path, with group_id set to the stored mechanism id and type set to
        // user here or privacy below.
        spannableString1.setSpan(new Clickable(view -> {
            Intent ent = new Intent(QuickLoginActivity.this, BannerDetailsActivity.class);
            ent.putExtra("bannerUrl", SharedPreferencesUtil.getMechanismDomainName(QuickLoginActivity.this) + "agreement/user-ment" +
                    "?group_id=" + SharedPreferencesUtil.getMechanismId(QuickLoginActivity.this) + "&type=user");
            ent.putExtra("type_title", SharedPreferencesUtil.getMechanismsName(this) + "用户协议");
            startActivity(ent);
        }, true, this), 0, spannableString1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        //隐私政策
        SpannableString spannableString2 = new SpannableString("《隐私政策》");
        spannableString2.setSpan(new Clickable(view -> {
            Intent ent = new Intent(QuickLoginActivity.this, BannerDetailsActivity.class);
            ent.putExtra("bannerUrl", SharedPreferencesUtil.getMechanismDomainName(QuickLoginActivity.this) + "agreement/privacy-ment" +
                    "?group_id=" + SharedPreferencesUtil.getMechanismId(QuickLoginActivity.this) + "&type=privacy");
            ent.putExtra("type_title", SharedPreferencesUtil.getMechanismsName(this) + "隐私政策");
            startActivity(ent);
        }, true, this), 0, spannableString2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // append adds to whatever text the layout already gave id_tv_agreement, producing that
        // text followed by the two linked titles joined by "和".
        id_tv_agreement.append(spannableString1);
        id_tv_agreement.append("和");
        id_tv_agreement.append(spannableString2);
        // Without LinkMovementMethod the TextView ignores touches on the Clickable spans and the
        // links never fire.
        id_tv_agreement.setMovementMethod(LinkMovementMethod.getInstance());

    }

    private void initListener() {
        // The presenter is created here instead of in onCreate, so any call on mPresenter made
        // before initView runs would find it null.
        mPresenter = new LoginPresenter();
        mPresenter.attachView(this);
        //手机号监听
        login_number_ql.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // edit1 and edit2 are shared by both modes: the quick-mode phone and code fields
                // and the common-mode phone and password fields all write the same two flags, and
                // btnChange reads whichever mode is visible.
                edit1 = login_number_ql.length() != 0;
                btnChange();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        et_code_number_ql.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                edit2 = et_code_number_ql.length() != 0;
                btnChange();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        login_number_cl.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                edit1 = login_number_cl.length() != 0;
                btnChange();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        login_pwd_cl.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                edit2 = login_pwd_cl.length() != 0;
                btnChange();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // Pressing Enter in the password field submits a common login exactly as initSubmitCommon
        // does; returning false lets the key event continue to the field's default handling.
        login_pwd_cl.setOnKeyListener((View v, int keyCode, KeyEvent event) -> {
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                if (getCommonUsername().isEmpty() || getCommonPassword().isEmpty()) {
                    ToastUtil.showCustomToast(QuickLoginActivity.this, "帐号密码不能为空", getResources().getColor(R.color.toast_color_error));
                } else {
                    // The password is sent as an MD5 digest with login type "1"; the SMS login
                    // uses type "2" and sends the code as is.
                    mPresenter.commonLogin(getCommonUsername(), "1", MD5.stringToMD5(getCommonPassword()), "android", mAreaCode+"", SharedPreferencesUtil.getMechanismId(QuickLoginActivity.this));
                }
            }
            return false;
        });

    }

    /**
     * True when the phone field of the active mode is non-empty.
     */
    private boolean edit1 = false;
    /**
     * True when the second field of the active mode, the SMS code or the password, is non-empty.
     */
    private boolean edit2 = false;

    /**
     * Highlights the visible submit button and shows the black hint text only when both flags are
     * true; otherwise it shows the unchecked background with the gray hint. The visibility of
     * id_tv_account_number decides which mode's views are changed.
     */
    private void btnChange() {
        if (edit1 && edit2) {
            if (id_tv_account_number.getVisibility() == View.VISIBLE) {
                //快捷登录
                id_btn_login_submit_quick.setBackgroundResource(R.drawable.login_button_shape_selected);
                id_tv_login_more_quick1.setTextColor(getResources().getColor(R.color.black));
                id_tv_login_more_quick1.setVisibility(View.VISIBLE);
                id_tv_login_more_quick2.setVisibility(View.GONE);
            } else {
                //普通登录
                id_btn_login_submit_common.setBackgroundResource(R.drawable.login_button_shape_selected);
                id_tv_login_more_common1.setTextColor(getResources().getColor(R.color.black));
                id_tv_login_more_common1.setVisibility(View.VISIBLE);
                id_tv_login_more_common2.setVisibility(View.GONE);
            }
        } else {
            if (id_tv_account_number.getVisibility() == View.VISIBLE) {
                //快捷登录
                id_btn_login_submit_quick.setBackgroundResource(R.drawable.login_button_shape_unchecked);
                id_tv_login_more_quick2.setTextColor(getResources().getColor(R.color.gray999999));
                id_tv_login_more_quick1.setVisibility(View.GONE);
                id_tv_login_more_quick2.setVisibility(View.VISIBLE);
            } else {
                //普通登录
                id_btn_login_submit_common.setBackgroundResource(R.drawable.login_button_shape_unchecked);
                id_tv_login_more_common2.setTextColor(getResources().getColor(R.color.gray999999));
                id_tv_login_more_common1.setVisibility(View.GONE);
                id_tv_login_more_common2.setVisibility(View.VISIBLE);
            }
        }
    }

    @OnClick({R.id.id_ib_login_back})//返回
    public void initLoginBack() {
        // When the password mode is showing, back switches to the SMS mode instead of leaving the
        // screen; only from the SMS mode does it call onBackPressed.
        if (commonView.getVisibility() == View.VISIBLE) {
            id_btn_login_submit_quick.setVisibility(View.VISIBLE);
            id_btn_login_submit_common.setVisibility(View.GONE);
            quickView.setVisibility(View.VISIBLE);
            commonView.setVisibility(View.GONE);
            id_tv_account_number.setVisibility(View.VISIBLE);//默认账号密码
            login_forget_password_cl.setVisibility(View.GONE);//忘记密码
            id_tv_common_login_lhp.setVisibility(View.GONE);//返回默认方式登录
            id_tv_account_number.setVisibility(View.VISIBLE);//默认账号密码
            YoYo.with(Techniques.FadeIn).duration(900).playOn(id_tv_account_number);
            YoYo.with(Techniques.FadeInDown).duration(700).playOn(id_ll_quick_login_lhp);
            // The visibility changes come first because the setText calls below fire the fields'
            // TextWatchers, which call btnChange; it then styles the newly shown SMS mode's
            // button. Clearing the password resets edit2 through its watcher.
            String string = login_number_cl.getText().toString();
            if (TextUtils.isEmpty(string)) {
                login_number_ql.setText("");
            } else {
                login_number_ql.setText(string);
                // Set after setText, so the flag is true even though the watcher has already
                // recomputed it from the new text.
                edit1 = true;
            }
            login_pwd_cl.setText("");
            // Reset whenever the mode switches in either direction; initAccountNumber does the
            // same.
            EdtCheckEntity.checkNum = 0;//重置密码刷新错误次数
        } else {
            onBackPressed();
        }
    }

    @OnClick({R.id.id_tv_account_number})//默认账号密码登录
    public void initAccountNumber() {
        // Mirror of the password-to-SMS switch in initLoginBack: the views are swapped first, then
        // the phone number is carried over and the SMS code is cleared, so the watchers restyle
        // the common-mode button.
        id_btn_login_submit_common.setVisibility(View.VISIBLE);
        id_btn_login_submit_quick.setVisibility(View.GONE);
        id_tv_account_number.setVisibility(View.GONE);//默认账号密码
        login_forget_password_cl.setVisibility(View.VISIBLE);//忘记密码
        id_tv_common_login_lhp.setVisibility(View.VISIBLE);//返回默认方式登录
        quickView.setVisibility(View.GONE);
        commonView.setVisibility(View.VISIBLE);
        YoYo.with(Techniques.FadeIn).duration(700).playOn(login_forget_password_cl);//忘记密码
        YoYo.with(Techniques.FadeIn).duration(700).playOn(id_tv_common_login_lhp);//返回默认方式登录
        YoYo.with(Techniques.FadeOutUp).duration(400).playOn(id_ll_quick_login_lhp);
        String string = login_number_ql.getText().toString();
        if (TextUtils.isEmpty(string)) {
            login_number_cl.setText("");
        } else {
            login_number_cl.setText(string);
            edit1 = true;
        }
        et_code_number_ql.setText("");
        EdtCheckEntity.checkNum = 0;//重置密码刷新错误次数
    }

    @OnClick({R.id.id_btn_login_submit_quick})//快捷登录提交
    public void initSubmitQuick() {
        // Both the phone number and the SMS code are trimmed before the empty check, so input made
        // only of spaces counts as empty.
        if (getQuickUsername().isEmpty() || getQuickPassword().isEmpty()) {
            ToastUtil.showCustomToast(QuickLoginActivity.this, "帐号验证码不能为空", getResources().getColor(R.color.toast_color_error));
        } else {
            initQuickLogin(getQuickUsername(), getQuickPassword());
        }
    }

    @OnClick({R.id.id_ll_international_coding_cl})//区号
    public void initInternationalCodingCl() {
        // Both area-code rows open the same picker with PICK_CODE; the chosen code is applied to
        // both modes in onActivityResult.
        Intent intent = new Intent(getApplicationContext(), PickActivity.class);
        startActivityForResult(intent, PICK_CODE);
    }

    @OnClick({R.id.id_ll_international_coding_ql})//区号
    public void initInternationalCodingQl() {
        Intent intent = new Intent(getApplicationContext(), PickActivity.class);
        startActivityForResult(intent, PICK_CODE);
    }

    /**
     * Posts the SMS login straight through Novate instead of the presenter, so this path never
     * reaches onSuccess; its response is parsed here and passed to initLoginJson.
     */
    private void initQuickLogin(String username, String smsCode) {
        //直接登陆
        LogUtils.e("LIJIE", "mobile" + username);
        // The dialog opened here is closed by dismissError when the request fails or the server
        // code is not 200; the success path in initLoginJson does not dismiss it.
        ProgressDialog.getInstance().show(this, "正在加载");
        Map<String, String> params = new HashMap<>();
        params.put("mobile", username);
        params.put("type", "2");
        params.put("code", smsCode);
        params.put("source", "android");
        params.put("area_code", mAreaCode + "");
        params.put("mechanism_id", SharedPreferencesUtil.getMechanismId(QuickLoginActivity.this));
        // The same map is given both as builder parameters and as the post body, with cookies and
        // caching turned off for this request.
        new Novate
                .Builder(this)
                .addParameters(params)
                .baseUrl(RequestPath.SERVER_PATH)
                .addCookie(false)//存取cookie
                .addCache(false)//接管缓存
                .build()
                .post("/v1/logins/login", params, new BaseSubscriber<ResponseBody>(this) {
                    @Override
                    public void onError(com.tamic.novate.Throwable e) {
                        LogUtils.e("--  登陆" + "---onError" + e);
                        ProgressDialog.getInstance().dismissError("登陆失败");
                    }

                    @Override
                    public void onNext(ResponseBody o) {
                        try {
                            // The response envelope must have code, message and data fields; data
                            // is read as a string and parsed again in initLoginJson. A missing
                            // field or a failed read is only printed.
                            String json = new String(o.bytes());
                            JSONObject jsonObject = new JSONObject(json);
                            int code = jsonObject.getInt("code");
                            String message = jsonObject.getString("message");
                            String data = jsonObject.getString("data");
                            initLoginJson(code, data, message);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @OnClick({R.id.id_btn_login_submit_common})//常规登录提交
    public void initSubmitCommon() {
        if (getCommonUsername().isEmpty() || getCommonPassword().isEmpty()) {
            ToastUtil.showCustomToast(QuickLoginActivity.this, "帐号密码不能为空", getResources().getColor(R.color.toast_color_error));
        } else {
            mPresenter.commonLogin(getCommonUsername(), "1", MD5.stringToMD5(getCommonPassword()), "android", mAreaCode+"", SharedPreferencesUtil.getMechanismId(QuickLoginActivity.this));
        }
    }

    /**
     * Reuses the intent field for the new screen, which replaces the launching intent stored by
     * initIntent.
     */
    @OnClick({R.id.login_forget_password_cl})//忘记密码
    public void initForgetPassword() {
        intent = new Intent(this, ForgetPasswordActivity.class);
        startActivity(intent);
    }

    @OnClick({R.id.id_ib_display_password_cl})//隐藏密码
    public void initDisplayPassword() {
        // Hides the password and then swaps the two eye buttons, so only the one that reverses the
        // current state is visible.
        login_pwd_cl.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        id_ib_display_password_cl.setVisibility(View.GONE);
        id_ib_display_express_cl.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.id_ib_display_express_cl})//显示密码
    public void initDisplayExpress() {
        // Shows the password in plain text, then swaps the buttons back.
        login_pwd_cl.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        id_ib_display_password_cl.setVisibility(View.VISIBLE);
        id_ib_display_express_cl.setVisibility(View.GONE);
    }

    @OnClick({R.id.btn_send_code_quick})//获取验证码
    public void initCodeQuick() {
        // ButtontimeUtil.isFastDoubleClick drops rapid repeat taps so that only one verification
        // dialog opens.
        if (ButtontimeUtil.isFastDoubleClick()) return;
        if (getQuickUsername().isEmpty()) {
            ToastUtil.showCustomToast(QuickLoginActivity.this, "请您输入手机号", getResources().getColor(R.color.toast_color_error));
            YoYo.with(Techniques.Wobble).duration(1000).playOn(btn_send_code_quick);//震动
            return;
        }
        // The countdown does not start here; it begins only when onSuccess gets a POST_CODE result
        // with code 200 and calls changeBtnGetCode.
        new SlideVerificationCodeDialog(QuickLoginActivity.this, "1", mAreaCode + "", getQuickUsername()).builder().show();//滑动验证码
    }

    /**
     * The four getters trim their input, so leading and trailing spaces are never sent and a field
     * of only spaces reads as empty.
     */
    private String getCommonUsername() {
        return login_number_cl.getText().toString().trim();
    }

    private String getCommonPassword() {
        return login_pwd_cl.getText().toString().trim();
    }

    private String getQuickUsername() {
        return login_number_ql.getText().toString().trim();
    }

    private String getQuickPassword() {
        return et_code_number_ql.getText().toString().trim();
    }

    /**
     * Presenter failures close the loading dialog with a login-failed message, whatever the
     * request was.
     */
    @Override
    public void onError(Throwable e) {
        ProgressDialog.getInstance().dismissError("登陆失败");
    }

    @Override
    public void onSuccess(String path, int code, String data, String message) {
        LogUtils.e("LIJIE", "code－－－－－" + code);
        if (path.equals(RequestPath.POST_LOGIN)) {
            initLoginJson(code, data, message);
        }

        if (path.equals(RequestPath.POST_CODE)) {
            changeBtnGetCode(code);
        }
    }

    private void initLoginJson(int code, String data, String message) {
        try {
            // Any non-200 code skips the profile and closes the loading dialog with the server's
            // message.
            if (code == 200) {
                JSONObject jsonObject = new JSONObject(data);
                // data must be a JSON object holding a "token" string and an "info" object; any
                // getString key that is missing throws, and the exception is only printed, after
                // which the remaining steps are skipped.
                JSONObject jsonInfo = jsonObject.getJSONObject("info");
                String token = jsonObject.getString("token");
                String nick_name = jsonInfo.getString("nickname");
                // When the nickname is empty the mobile number is stored as the display name
                // instead; for example, an empty nickname with mobile 13800000000 stores
                // 13800000000.
                if (TextUtils.isEmpty(nick_name)) {
                    nick_name = jsonInfo.getString("mobile");
                }
                //保存登录相关信息
                SharedPreferencesUtil.setToken(QuickLoginActivity.this, token);//token
                SharedPreferencesUtil.setUserId(QuickLoginActivity.this, jsonInfo.getString("uid"));//UID
                SharedPreferencesUtil.setNickname(QuickLoginActivity.this, nick_name);//昵称
                SharedPreferencesUtil.setTrue_name(QuickLoginActivity.this, jsonInfo.getString("true_name"));//用户名字
                SharedPreferencesUtil.setMobile(QuickLoginActivity.this, jsonInfo.getString("mobile"));//手机号码
                SharedPreferencesUtil.setAvatar(QuickLoginActivity.this, jsonInfo.getString("avatar"));//头像
                SharedPreferencesUtil.setSex(QuickLoginActivity.this, jsonInfo.getString("sex"));//性别
                SharedPreferencesUtil.setSign(QuickLoginActivity.this, jsonInfo.getString("sign"));//签名
                SharedPreferencesUtil.setHomePage(QuickLoginActivity.this, jsonInfo.getString("home_page"));//主页地址
                SharedPreferencesUtil.setWeChatName(QuickLoginActivity.this, "");//微信昵称
                SharedPreferencesUtil.setISTeacher(QuickLoginActivity.this, jsonInfo.getString("is_teacher"));//用户类型
                // optString is used only for area_code, so a missing key stores an empty string
                // instead of aborting the whole login.
                SharedPreferencesUtil.setArea_code(QuickLoginActivity.this, jsonInfo.optString("area_code"));//区号
                SharedPreferencesUtil.setEMChatname(QuickLoginActivity.this, jsonInfo.getString("easemob_name"));//环信用户名

                //发通知 刷新来源页面数据
                if (!TextUtils.isEmpty(mFromActivity)) {
                    if (mFromActivity.equals("XLZVideoDetailActivity")) {
                        EventBus.getDefault().post(new VideoRefresheEvent("刷新视频"));
                    }
                    if (mFromActivity.equals("PersonalHomeActivity")) {
                        EventBus.getDefault().post(new PersonalRefresheEvent("刷新专栏主页"));
                    }
                    if (mFromActivity.equals("EventsHomeDetailsActivity")) {
                        EventBus.getDefault().post(new EventRefreshEvent("刷新活动"));
                    }
                    if (mFromActivity.equals("MechanismUpgradeActivity")) {
                        EventBus.getDefault().post(new MechanismUpgradeEvent("刷新会员"));
                    }
                    if (mFromActivity.equals("MechanismPromotionalActivity")) {
                        EventBus.getDefault().post(new MechanismPromotionalEvent("刷新合伙人"));
                    }
                    if (mFromActivity.equals("MechanismPromotionalEdition2Activity")) {
                        EventBus.getDefault().post(new MechanismPromotionalEvent("刷新第二版合伙人"));
                    }
                    if (mFromActivity.equals("MechanismPromotionalEdition3Activity")) {
                        EventBus.getDefault().post(new MechanismPromotionalEvent("刷新第三版合伙人"));
                    }
                    if (mFromActivity.equals("AnchorHomePageActivity")) {
                        EventBus.getDefault().post(new AnchorHomeRefreshEvent("刷新主播主页"));
                    }
                    if (mFromActivity.equals("MechanismSVIPActivity")) {
                        EventBus.getDefault().post(new MechanismVipEvent("刷新机构sVip"));
                    }
                    if (mFromActivity.equals("ColumnGiftPackageActivity")) {
                        EventBus.getDefault().post(new MechanismUpgradeEvent("刷新专栏大礼包"));
                    }
                    if (mFromActivity.equals("AppointmentDetailsActivity")) {
                        EventBus.getDefault().post(new MechanismAppointEvent("刷新约见收藏"));
                    }
                }

                //刷 我的页面
                EventBus.getDefault().post(new PersonInfoEvent("登陆刷新 我的"));
                // 获取极光通道ID 提交服务器
                String channel_Id = JPushInterface.getRegistrationID(getApplicationContext());
                LogUtils.e("LIJIE", "------channel_Id------" + channel_Id);
                // The JPush registration ID is sent through the presenter after the user data is
                // saved.
                mPresenter.setChannel(QuickLoginActivity.this, channel_Id, "android");
            } else {
                LogUtils.e("LIJIE", "message－－－－－" + message);
                ProgressDialog.getInstance().dismissError(message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showLoading() {
        ProgressDialog.getInstance().show(this, "正在加载");
    }

    @Override
    public void hideLoading() {
        // Presenter callback that ends the loading dialog with the success message.
        ProgressDialog.getInstance().dismissSuccess(this, "登陆成功", 1);
    }

    public void changeBtnGetCode(int code) {
        if (code == 200) {
            // Runs off the UI thread: it decrements cont once a second and posts mResults each
            // time, so the button shows 59s down to 0s over about 60 seconds; afterwards it resets
            // cont and tag and restores the button on the UI thread.
            final Thread thread = new Thread() {
                @Override
                public void run() {
                    if (tag) {
                        while (cont > 0) {
                            cont--;
                            // mResults reads cont when it runs on the UI thread, which may be
                            // after this decrement; for example, the first post usually shows 59.
                            handler.post(mResults);
                            try {
                                Thread.sleep(1000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                        tag = false;
                    }
                    cont = 60;
                    tag = true;
                    runOnUiThread(() -> {
                        // Null-checked because the thread can finish after the views are no longer
                        // available.
                        if (btn_send_code_quick != null) {
                            btn_send_code_quick.setTextColor(getResources().getColor(R.color.blue576A9A));
                            btn_send_code_quick.setText("获取验证码");
                            btn_send_code_quick.setClickable(true);
                        }
                    });
                }
            };
            thread.start();
        }
    }

    /**
     * Created while the activity is being constructed on the UI thread, so mResults posted through
     * it runs on the UI thread and may touch views.
     */
    private Handler handler = new Handler();

    private Runnable mResults = new Runnable() {
        public void run() {
            if (btn_send_code_quick != null) {
                // Greys out the button and disables it for the rest of the countdown, showing cont
                // followed by the resend text.
                btn_send_code_quick.setText(cont + "s后重新获取");
                btn_send_code_quick.setClickable(false);
                btn_send_code_quick.setTextColor(getResources().getColor(R.color.gray999999));
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the picker is used; a cancel leaves mAreaCode unchanged.
        if (requestCode == PICK_CODE && resultCode == RESULT_OK) {
            Country country = Country.fromJson(data.getStringExtra("country"));
            if (country != null) {
                mAreaCode = country.code;
                // Both mode labels are updated together so the shown prefix always matches the
                // single mAreaCode that is sent.
                id_tv_international_code_ql.setText("+" + country.code);
                id_tv_international_code_cl.setText("+" + country.code);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes any mResults still queued; the countdown thread itself keeps running until its
        // loop ends.
        handler.removeCallbacks(mResults);
    }
}
