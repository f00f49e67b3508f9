/*
 * Runs the screen where a user binds or changes the phone number on their account by entering a
 * number and an SMS code. initView attaches the presenter and reads the "title" extra. A value of
 * "2" switches to change-number mode, which keeps old_key and sets type. In that mode, sending a
 * code calls the verification endpoint directly, stores its key and starts a countdown. On submit
 * it checks whether the number already belongs to a member, then opens a risk screen or calls
 * presenter.updatePhone, whose reply comes back through onSuccess or onError. In other modes,
 * sending goes through a slide verification dialog and submitting posts to bind-user. The area
 * code defaults to 86 and can be changed through PickActivity.
 */
package com.galvotia.view.personal;

import android.content.Intent;
import android.text.Editable;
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
import com.galvotia.base.BaseMvpActivity;
import com.galvotia.contract.BindPhoneContract;
import com.galvotia.https.RequestPath;
import com.galvotia.presenter.BindPhonePresenter;
import com.galvotia.util.AppUtils;
import com.galvotia.util.ButtontimeUtil;
import com.galvotia.util.LogUtils;
import com.galvotia.util.NetStatusUtil;
import com.galvotia.util.RegexUtils;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.ToastUtil;
import com.galvotia.util.event.MessageEvent;
import com.galvotia.util.lnternationalcoding.Country;
import com.galvotia.util.lnternationalcoding.PickActivity;
import com.galvotia.util.view.EditTextWithDel;
import com.galvotia.util.view.MyTextWatcher;
import com.galvotia.util.view.ProgressDialog;
import com.galvotia.util.view.SlideVerificationCodeDialog;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class BindPhoneActivity extends BaseMvpActivity<BindPhonePresenter> implements BindPhoneContract.View, View.OnClickListener {

    @BindView(R.id.ib_back_bp)
    ImageButton ib_back_bp;

    @BindView(R.id.but_send_code_bp)
    Button but_send_code_bp;

    @BindView(R.id.et_telephone_number_bp)
    EditTextWithDel et_telephone_number_bp;

    @BindView(R.id.et_code_number_bp)
    EditText et_code_number_bp;

    @BindView(R.id.id_btn_bind_phone_submit)
    FrameLayout id_btn_bind_phone_submit;

    @BindView(R.id.id_tv_title_bp)
    TextView id_tv_title_bp;

    @BindView(R.id.id_tv_bind_phone_more1)
    TextView id_tv_bind_phone_more1;

    @BindView(R.id.id_tv_bind_phone_more2)
    TextView id_tv_bind_phone_more2;

    //国际编码
    @BindView(R.id.id_tv_international_code_bp)
    TextView id_tv_international_code_bp;
    /**
     * Country code for the number, 86 until PickActivity returns a country; it is sent as IDDCode
     * and passed to the slide verification dialog.
     */
    private int mAreaCode = 86;

    @BindView(R.id.id_tv_bind_title)
    TextView id_tv_bind_title;

    /**
     * Countdown state shared between the countdown thread and the UI thread: cont holds the
     * seconds left, and both fields are reset to 60 and true when a countdown ends.
     */
    private boolean tag = true;
    private int cont = 60;
    /**
     * Both are refreshed from the inputs at the start of every onClick, and network callbacks read
     * them later, so they hold the values from the last click.
     */
    private String telephone;
    private String code_number;
    private Intent intent;
    /**
     * Request code matched in onActivityResult to recognise the country picker's result.
     */
    private int PICK_CODE = 111;
    /**
     * Filled only by initObtainCode's response, so it stays null in change mode until a code has
     * been requested; it is then forwarded to ChangePhoneRiskActivity or updatePhone.
     */
    private String key;  //短信验证码的key
    private String old_key;
    /**
     * Set only when the title extra is "2", otherwise null; every mode check compares it with "2".
     */
    private String type;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    public void initView() {

        // The presenter is attached before any listener exists, so a submit can always reach
        // updatePhone.
        mPresenter = new BindPhonePresenter();
        mPresenter.attachView(this);

        intent = getIntent();
        String title = intent.getStringExtra("title");

        // Each of "0", "1" and "2" sets a heading; any other value or a missing extra leaves the
        // layout's default text.
        if (title != null && title.equals("0")) {
            id_tv_title_bp.setText("绑定手机号");
        }
        if (title != null && title.equals("1")) {
            id_tv_title_bp.setText("更改手机号");
        }
        if (title != null && title.equals("2")) {
            id_tv_title_bp.setText("绑定新号码");
            id_tv_bind_title.setText("更换手机号");
            // The old number's key is read only in change mode and is later sent together with the
            // new key.
            old_key = intent.getStringExtra("old_key");
            type = title;
        }

        initListener();
    }

    @OnClick(R.id.id_ll_international_coding_bp)
    public void initInternationalCoding() {
        // The picked country comes back through onActivityResult under PICK_CODE.
        startActivityForResult(new Intent(getApplicationContext(), PickActivity.class), PICK_CODE);
    }

    private void initListener() {
        et_telephone_number_bp.addTextChangedListener(new NewTelephoneWatcher());
        et_code_number_bp.addTextChangedListener(new NewCodeWatcher());
        ib_back_bp.setOnClickListener(this);
        but_send_code_bp.setOnClickListener(this);
        id_btn_bind_phone_submit.setOnClickListener(this);
    }

    /**
     * Presenter failure: shows the throwable's message and dismisses the shared progress dialog.
     */
    @Override
    public void onError(Throwable e) {
        ToastUtil.showCustomToast(getApplicationContext(), e.getMessage(), getResources().getColor(R.color.toast_color_error));
        ProgressDialog.getInstance().initDismissSuccess1();
    }

    /**
     * Handles the presenter's updatePhone reply. A code of 200 saves the number, posts the bind
     * event and leaves, the same as bindPhone's success path; any other code, or text without
     * "code", shows the server message; unparsable JSON is only printed.
     */
    @Override
    public void onSuccess(String method, String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            if (data.contains("code")) {
                int code = jsonObject.getInt("code");
                String message = jsonObject.getString("message");
                if (code == 200) {
                    ToastUtil.showCustomToast(getApplicationContext(), "绑定成功!", getResources().getColor(R.color.toast_color_correct));
                    //保存新的手机号
                    SharedPreferencesUtil.setMobile(this, telephone);
                    EventBus.getDefault().post(new MessageEvent("绑定手机号"));
                    onBackPressed();
                } else {
                    ToastUtil.showCustomToast(getApplicationContext(), message, getResources().getColor(R.color.toast_color_error));
                }
            } else {
                String message = jsonObject.getString("message");
                ToastUtil.showCustomToast(getApplicationContext(), message, getResources().getColor(R.color.toast_color_error));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        //获取用户输入的手机号号码
        telephone = et_telephone_number_bp.getText().toString().trim();
        //获取用户输入验证码
        code_number = et_code_number_bp.getText().toString().trim();
        // Inputs are read above before the switch, so each branch and any callback it starts sees
        // the trimmed current text.
        switch (v.getId()) {
            case R.id.ib_back_bp:
                onBackPressed();
                break;
            case R.id.but_send_code_bp:
                //防止重复提交
                if (ButtontimeUtil.isFastDoubleClick()) {
                    return;
                }
                if (TextUtils.isEmpty(telephone)) {
                    ToastUtil.showCustomToast(getApplicationContext(), "请您输入手机号", getResources().getColor(R.color.toast_color_error));
                    // The send button wobbles for one second to point at the failed input.
                    YoYo.with(Techniques.Wobble).duration(1000).playOn(but_send_code_bp);
                    return;
                }
                if (RegexUtils.isInvalidPhone(telephone)) {
                    ToastUtil.showCustomToast(getApplicationContext(), "您输入手机号有误", getResources().getColor(R.color.toast_color_error));
                    YoYo.with(Techniques.Wobble).duration(1000).playOn(but_send_code_bp);
                    return;
                }
                // In change mode the code is requested here; otherwise the area code and number go
                // to a slide verification dialog with type "3".
                if (type != null && type.equals("2")) {

                    initObtainCode();
                } else {
                    SlideVerificationCodeDialog slideVerificationCodeDialog = new SlideVerificationCodeDialog(
                            BindPhoneActivity.this,
                            "3",
                            mAreaCode + "",
                            telephone).builder();
                    slideVerificationCodeDialog.show();
                }
                break;
            case R.id.id_btn_bind_phone_submit:
                //防止重复提交
                if (ButtontimeUtil.isFastDoubleClick()) {
                    return;
                }
                //手机号码
                if (TextUtils.isEmpty(telephone)) {
                    ToastUtil.showCustomToast(getApplicationContext(), "请您输入手机号", getResources().getColor(R.color.toast_color_error));
                    return;
                }
                //手机号码
                if (RegexUtils.isInvalidPhone(telephone)) {
                    return;
                }
                //验证码
                if (TextUtils.isEmpty(code_number)) {
                    ToastUtil.showCustomToast(getApplicationContext(), "请您输入验证码", getResources().getColor(R.color.toast_color_error));
                    return;
                }

                //换绑检测
                if (type != null && type.equals("2")) {
                    initMemberExists();
                } else {
                    bindPhone();
                }
                break;
        }
    }

    /**
     * 获取验证码
     */
    private void initObtainCode() {
        // TreeMap keeps the parameters sorted by key; the same map is used as builder parameters
        // and as the request body.
        Map<String, Object> map1 = new TreeMap<>();
        map1.put("phone", telephone);
        map1.put("IDDCode", String.valueOf(mAreaCode));
        Novate novate = new Novate.Builder(this)
                .addParameters(map1)
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addCache(false)
                .addLog(false)
                .addHeader(AppUtils.getHeader(this))
                .build();
        // On success the returned key is stored and the countdown starts; network failure only
        // shows a toast, leaving the button clickable.
        novate.post("/api/api/verification/codes", map1, new BaseSubscriber<ResponseBody>(this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("--  短信验证码---onError" + e);
                ToastUtil.showCustomToast(context, "获取失败", context.getResources().getColor(R.color.toast_color_error));
            }

            @Override
            public void onNext(ResponseBody data) {
                try {
                    String string = new String(data.bytes());
                    LogUtils.e("--  短信验证码---onNext" + string);
                    JSONObject jsonObject = new JSONObject(string);

                    key = jsonObject.getString("key");
                    // The value is unused, but getString throws when expired_at is absent, which
                    // skips changeBtnGetCode and leaves the button enabled.
                    jsonObject.getString("expired_at");

                    //发送验证码成功
                    //改变按钮颜色和显示文字
                    changeBtnGetCode();

                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 检查用户是否存在（更换手机号）
     */
    private void initMemberExists() {

        // Offline check: with no network the request is not sent.
        if (!NetStatusUtil.getStatus(this)) {
            ToastUtil.showCustomToast(getApplicationContext(), "无网络连接", getResources().getColor(R.color.toast_color_error));
            return;
        }

        HashMap<String, Object> map = new HashMap<>();
        Novate novate = new Novate.Builder(this)
                .addParameters(map)
                .baseUrl(RequestPath.SERVER_PATH_I)
                .addHeader(AppUtils.getHeader(this))
                .addCache(false)
                .addLog(false)
                .build();
        // The number travels in the query string; the parameter map stays empty.
        novate.get("/api/api/member/exists?mobile=" + telephone, map, new BaseSubscriber<ResponseBody>(this) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                LogUtils.e("--  检查用户是否存在---onError" + e);
                ToastUtil.showCustomToast(BindPhoneActivity.this, e.getMessage(), getResources().getColor(R.color.toast_color_error));
            }

            @Override
            public void onNext(ResponseBody data) {
                try {
                    String string = new String(data.bytes());
                    LogUtils.e("--  检查用户是否存在---onNext" + string);
                    JSONObject jsonObject = new JSONObject(string);
                    //存在 1
                    String isExist = jsonObject.getString("isExist");
                    // "1" means the number already has an account: all four values go to
                    // ChangePhoneRiskActivity. Any other value updates directly through the
                    // presenter with the stored token and mechanism id.
                    if (isExist.equals("1")) {

                        Intent mIntent = new Intent(BindPhoneActivity.this, ChangePhoneRiskActivity.class);
                        mIntent.putExtra("old_key", old_key);
                        mIntent.putExtra("key", key);
                        mIntent.putExtra("code_number", code_number);
                        mIntent.putExtra("telephone", telephone);
                        startActivity(mIntent);
                    } else {
                        mPresenter.updatePhone(old_key, key, code_number, telephone,
                                SharedPreferencesUtil.getToken(BindPhoneActivity.this, true),
                                SharedPreferencesUtil.getMechanismId(BindPhoneActivity.this));
                    }

                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 绑定手机号
     */
    private void bindPhone() {
        if (!NetStatusUtil.getStatus(this)) {
            ToastUtil.showCustomToast(getApplicationContext(), "无网络连接", getResources().getColor(R.color.toast_color_error));
            return;
        }
        // Bind request body: type "mobile", the number as value and the SMS code.
        Map<String, Object> map = new HashMap<>();
        map.put("type", "mobile");
        map.put("value", telephone);
        map.put("code", code_number);
        LogUtils.e("BINDTAG", "value-----" + telephone);
        String token = SharedPreferencesUtil.getToken(BindPhoneActivity.this, true);
        // With no stored token the method returns without a request or any message.
        if (!TextUtils.isEmpty(token)) {

            Novate novate = new Novate.Builder(this)
                    .addParameters(map)
                    .baseUrl(RequestPath.SERVER_PATH)
                    .addHeader(AppUtils.getHeader(this))
                    .addCache(false)
                    .addLog(false)
                    .build();

            // This call uses SERVER_PATH, while the code and member-exists calls use
            // SERVER_PATH_I.
            novate.post("/v1/ucentor/users/bind-user", map, new BaseSubscriber<ResponseBody>(this) {
                @Override
                public void onError(com.tamic.novate.Throwable e) {
                    // Failure here is only logged and shows nothing to the user.
                    LogUtils.e("--  绑定手机号---onError" + e);
                }

                @Override
                public void onNext(ResponseBody data) {
                    try {
                        String string = new String(data.bytes());
                        LogUtils.e("--  绑定手机号---onNext" + string);
                        JSONObject jsonObject = new JSONObject(string);
                        int code = jsonObject.getInt("code");
                        if (code == 200) {
                            ToastUtil.showCustomToast(getApplicationContext(), "绑定成功!", getResources().getColor(R.color.toast_color_correct));
                            //保存新的手机号
                            SharedPreferencesUtil.setMobile(BindPhoneActivity.this, telephone);
                            EventBus.getDefault().post(new MessageEvent("绑定手机号"));
                            onBackPressed();
                        } else if (code == 401) {
                            onBackPressed();

                        } else {
                            String message = jsonObject.getString("message");
                            ToastUtil.showCustomToast(getApplicationContext(), message, getResources().getColor(R.color.toast_color_error));
                        }
                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Runs the resend countdown on a background thread and posts every view change to the UI
     * thread. Each pass decrements cont, posts an update and sleeps one second, so 60 passes take
     * about 60 seconds with labels from about 59s down to 0s. The button stays unclickable
     * meanwhile, then the state resets and the button is restored.
     */
    public void changeBtnGetCode() {
        new Thread() {
            @Override
            public void run() {
                if (tag) {
                    while (cont > 0) {
                        cont--;
                        runOnUiThread(() -> {
                            // The thread can outlive the view bindings, and unbind sets this field
                            // to null, so every posted update checks it first.
                            if (but_send_code_bp != null) {
                                but_send_code_bp.setTextColor(getResources().getColor(R.color.gray999999));
                                but_send_code_bp.setText(cont + "s后重新获取");
                                but_send_code_bp.setClickable(false);
                            }
                        });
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
                    if (but_send_code_bp != null) {
                        but_send_code_bp.setTextColor(getResources().getColor(R.color.blue576A9A));
                        but_send_code_bp.setText("获取验证码");
                        but_send_code_bp.setClickable(true);
                    }
                });
            }
        }.start();
    }

    /**
     * Enables submit only when the phone text is non-empty and the trimmed code is longer than 3
     * characters. For example, phone "1" with code "1234" enables it, while code "123" disables
     * it. NewCodeWatcher applies the same rule from the code field's side, so either field's edit
     * updates the button.
     */
    public class NewTelephoneWatcher extends MyTextWatcher {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (et_code_number_bp.getText().toString().trim().length() > 3 && s.length() > 0) {
                id_btn_bind_phone_submit.setEnabled(true);
                id_btn_bind_phone_submit.setBackgroundResource(R.drawable.login_button_shape_selected);
                // The two hint texts swap with the button state: more1 shows while submit is
                // enabled, more2 while it is disabled.
                id_tv_bind_phone_more1.setVisibility(View.VISIBLE);
                id_tv_bind_phone_more2.setVisibility(View.GONE);
            } else {
                id_btn_bind_phone_submit.setEnabled(false);
                id_btn_bind_phone_submit.setBackgroundResource(R.drawable.login_button_shape_unchecked);
                id_tv_bind_phone_more1.setVisibility(View.GONE);
                id_tv_bind_phone_more2.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    public class NewCodeWatcher extends MyTextWatcher {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Mirror of NewTelephoneWatcher: here s is the code text, which must be longer than 3,
            // and the phone field is the one read.
            if (et_telephone_number_bp.getText().toString().trim().length() > 0 && s.length() > 3) {
                id_btn_bind_phone_submit.setEnabled(true);
                id_btn_bind_phone_submit.setBackgroundResource(R.drawable.login_button_shape_selected);
                id_tv_bind_phone_more1.setVisibility(View.VISIBLE);
                id_tv_bind_phone_more2.setVisibility(View.GONE);
            } else {
                id_btn_bind_phone_submit.setEnabled(false);
                id_btn_bind_phone_submit.setBackgroundResource(R.drawable.login_button_shape_unchecked);
                id_tv_bind_phone_more1.setVisibility(View.GONE);
                id_tv_bind_phone_more2.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick from PICK_CODE is used; a null Country from fromJson leaves the
        // current area code unchanged.
        if (requestCode == PICK_CODE && resultCode == RESULT_OK) {
            Country country = Country.fromJson(data.getStringExtra("country"));
            if (country != null) {
                mAreaCode = country.code;
                // The label shows the code with a plus sign, for example 44 becomes "+44".
                id_tv_international_code_bp.setText("+" + mAreaCode);
            }
        }

    }
}
