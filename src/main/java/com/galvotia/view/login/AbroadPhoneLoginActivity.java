/*
 * Shows a login screen with two tabs, verification code and account password, that share one phone
 * input and one second input, plus an agreement line with two tappable links. initView registers
 * click listeners and builds the agreement text. onClick then switches between the tabs: it
 * recolors the tab labels, swaps which underline is shown, replaces the hint of the shared second
 * input, and shows either the get-code and register links or the forget-password link. Each
 * agreement link opens BannerDetailsActivity with a URL and a title built from values read through
 * SharedPreferencesUtil.
 */
package com.galvotia.view.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.galvotia.R;
import com.galvotia.base.BaseActivity;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.view.Clickable;
import com.galvotia.view.find.BannerDetailsActivity;

public class AbroadPhoneLoginActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.id_iv_abroad_back)
    ImageView id_iv_abroad_back;//顶部返回

    @BindView(R.id.id_tv_verification_code)
    TextView id_tv_verification_code;//验证码登录
    @BindView(R.id.id_view_code_line)
    View id_view_code_line;//验证码登录线

    @BindView(R.id.id_tv_account_password)
    TextView id_tv_account_password;//账号密码登录
    @BindView(R.id.id_view_account_line)
    View id_view_account_line;//账号密码登录线

    @BindView(R.id.id_tv_area_code)
    TextView id_tv_area_code;//国际区号选择

    @BindView(R.id.id_et_input_phone)
    EditText id_et_input_phone;//输入手机号

    /**
     * Both tabs use this input, and onClick only changes its hint, so any text already typed stays
     * when the user switches tabs.
     */
    @BindView(R.id.id_et_input_code)
    EditText id_et_input_code;//输入验证码或者密码

    @BindView(R.id.id_fl_agree_clause)
    FrameLayout id_fl_agree_clause;//登录协议布局

    @BindView(R.id.id_ch_login_selected)
    CheckBox id_ch_login_selected;//选择登录协议

    @BindView(R.id.id_tv_login_agreement)
    TextView id_tv_login_agreement;//登录协议

    @BindView(R.id.id_tv_abroad_login)
    TextView id_tv_abroad_login;//登录

    @BindView(R.id.id_tv_obtain_code)
    TextView id_tv_obtain_code;//获取验证码

    @BindView(R.id.id_tv_register_phone)
    TextView id_tv_register_phone;//手机号注册

    @BindView(R.id.id_tv_forget_password)
    TextView id_tv_forget_password;//忘记密码

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_abroad_phone_login;
    }

    @Override
    public void initView() {
        initListener();
        initSpannable();
    }

    /**
     * Only these five views get this activity as their listener; the get-code, register and
     * forget-password views that onClick shows or hides are not registered here.
     */
    private void initListener(){
        id_tv_verification_code.setOnClickListener(this);
        id_tv_account_password.setOnClickListener(this);
        id_tv_area_code.setOnClickListener(this);
        id_tv_abroad_login.setOnClickListener(this);
        id_iv_abroad_back.setOnClickListener(this);
    }

    /**
     * 处理登录协议
     */
    private void initSpannable() {
        //用户协议
        SpannableString spanClause = new SpannableString("《用户协议》");
        // The span covers the whole bracketed title, from 0 to its length, so a tap anywhere on it
        // runs the lambda. SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the
        // span.
        spanClause.setSpan(new Clickable(view -> {
            Intent intent = new Intent(AbroadPhoneLoginActivity.this, BannerDetailsActivity.class);
            // The URL is the stored domain name followed directly by the agreement path, with no
            // separator added, and the stored id as group_id. The privacy link below differs only
            // in its path segment and its type value.
            intent.putExtra("bannerUrl", SharedPreferencesUtil.getMechanismDomainName(AbroadPhoneLoginActivity.this) + "agreement/user-ment?group_id=" + SharedPreferencesUtil.getMechanismId(AbroadPhoneLoginActivity.this) + "&type=user");
            intent.putExtra("type_title", SharedPreferencesUtil.getMechanismsName(AbroadPhoneLoginActivity.this) + "用户协议");
            startActivity(intent);
        }, false, this), 0, spanClause.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        //隐私条款
        SpannableString protocol_text = new SpannableString("《隐私条款》");
        protocol_text.setSpan(new Clickable(view -> {
            Intent intent = new Intent(AbroadPhoneLoginActivity.this, BannerDetailsActivity.class);
            intent.putExtra("bannerUrl", SharedPreferencesUtil.getMechanismDomainName(AbroadPhoneLoginActivity.this) + "agreement/privacy-ment?group_id=" + SharedPreferencesUtil.getMechanismId(AbroadPhoneLoginActivity.this) + "&type=privacy");
            intent.putExtra("type_title", SharedPreferencesUtil.getMechanismsName(AbroadPhoneLoginActivity.this) + "隐私条款");
            startActivity(intent);
        }, false, this), 0, protocol_text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Appended in this order, the line reads the lead-in, then the privacy title, then the
        // user-agreement title, which is the reverse of the order in which the spans are built.
        id_tv_login_agreement.append("我已阅读并同意");
        id_tv_login_agreement.append(protocol_text);
        id_tv_login_agreement.append(spanClause);

        // Without a LinkMovementMethod the TextView does not pass taps on to the link spans in its
        // text, so neither link would respond.
        id_tv_login_agreement.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onClick(View view) {
        SpannableString spannableString;
        switch (view.getId()){

            case R.id.id_iv_abroad_back:
                onBackPressed();
                break;
            // Verification-code tab: dark label with its underline, a code hint on the shared
            // input, and the get-code and register links. The password branch below sets the
            // opposite state, so each branch must set every one of these views, or state left over
            // from the other tab would remain.
            case R.id.id_tv_verification_code:
                id_tv_verification_code.setTextColor(getResources().getColor(R.color.color_333333));
                id_tv_account_password.setTextColor(getResources().getColor(R.color.gray999999));
                id_view_code_line.setVisibility(View.VISIBLE);
                id_view_account_line.setVisibility(View.GONE);
                spannableString = new SpannableString("请输入验证码");
                id_et_input_code.setHint(spannableString);
                id_tv_obtain_code.setVisibility(View.VISIBLE);
                id_tv_register_phone.setVisibility(View.VISIBLE);
                id_tv_forget_password.setVisibility(View.GONE);
                break;
            case R.id.id_tv_account_password:
                id_tv_verification_code.setTextColor(getResources().getColor(R.color.gray999999));
                id_tv_account_password.setTextColor(getResources().getColor(R.color.color_333333));
                id_view_code_line.setVisibility(View.GONE);
                id_view_account_line.setVisibility(View.VISIBLE);
                spannableString = new SpannableString("请输入密码");
                id_et_input_code.setHint(spannableString);
                id_tv_obtain_code.setVisibility(View.GONE);
                id_tv_register_phone.setVisibility(View.GONE);
                id_tv_forget_password.setVisibility(View.VISIBLE);
                break;
        }
    }

}
