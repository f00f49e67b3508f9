/*
 * A login screen that builds an agreement line with two tappable clauses, opens
 * AbroadPhoneLoginActivity on request, and toggles a consent checkbox when its frame is tapped.
 * initView first builds the spans, then registers this activity as the click listener for three
 * views. It relies on the bound fields already being filled. getLayoutId names the layout resource
 * for the screen.
 */
package com.galvotia.view.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.galvotia.R;
import com.galvotia.base.BaseActivity;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.view.Clickable;
import com.galvotia.util.view.RoundImageView;
import com.galvotia.view.find.BannerDetailsActivity;

public class OneKeyLoginActivity extends BaseActivity implements View.OnClickListener {

    //一键登录
    @BindView(R.id.id_tv_one_key_login)
    TextView id_tv_one_key_login;

    //用户协议
    @BindView(R.id.id_tv_login_agreement)
    TextView id_tv_login_agreement;

    //手机号码
    @BindView(R.id.id_tv_login_telephone)
    TextView id_tv_login_telephone;

    //当前登录的用户手机头像
    @BindView(R.id.id_riv_login_portrait)
    RoundImageView id_riv_login_portrait;

    //使用其他手机号码登录
    @BindView(R.id.id_tv_abroad_phone_login)
    TextView id_tv_abroad_phone_login;

    //同意用户协议
    @BindView(R.id.id_fl_agree_clause)
    FrameLayout id_fl_agree_clause;

    //同意用户协议
    @BindView(R.id.id_ch_login_selected)
    CheckBox id_ch_login_selected;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        initSpannable();
        initListener();
    }

    private void initListener() {
        id_tv_abroad_phone_login.setOnClickListener(this);
        id_tv_one_key_login.setOnClickListener(this);
        id_fl_agree_clause.setOnClickListener(this);
    }

    /**
     * Each clause is a SpannableString with a Clickable span covering its whole length. A tap
     * starts BannerDetailsActivity with a page URL and a title, both built from values read
     * through SharedPreferencesUtil.
     */
    private void initSpannable() {
        SpannableString spannableString1 = new SpannableString("《中国联通认证服务条款》");
        spannableString1.setSpan(new Clickable(view -> {
            Intent intent = new Intent(this, BannerDetailsActivity.class);
            // The URL is the stored domain plus a fixed path, the stored id and a type. For
            // example, domain "d/" and id 7 give "d/agreement/user-ment?group_id=7&type=user". No
            // slash is added, so the domain must supply its own.
            intent.putExtra("bannerUrl", SharedPreferencesUtil.getMechanismDomainName(this) + "agreement/user-ment?group_id=" + SharedPreferencesUtil.getMechanismId(this) + "&type=user");
            intent.putExtra("type_title", SharedPreferencesUtil.getMechanismsName(this) + "用户协议");
            startActivity(intent);
        }, false, this), 0, spannableString1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableString spannableString2 = new SpannableString("《隐私条款》");
        spannableString2.setSpan(new Clickable(view -> {
            Intent intent = new Intent(this, BannerDetailsActivity.class);
            intent.putExtra("bannerUrl", SharedPreferencesUtil.getMechanismDomainName(this) + "agreement/privacy-ment?group_id=" + SharedPreferencesUtil.getMechanismId(this) + "&type=privacy");
            intent.putExtra("type_title", SharedPreferencesUtil.getMechanismsName(this) + "隐私条款");
            startActivity(intent);
        }, false, this), 0, spannableString2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The privacy clause is appended before the other clause, so the line reads prefix,
        // privacy terms, service terms.
        id_tv_login_agreement.append("使用手机号码登录并同意");
        id_tv_login_agreement.append(spannableString2);
        id_tv_login_agreement.append(spannableString1);
        // Without LinkMovementMethod the TextView would not pass taps to the Clickable spans.
        id_tv_login_agreement.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onClick(View view) {
        // Views are told apart by id, and ids without a case are ignored.
        switch (view.getId()) {
            //使用其他手机号码登录
            case R.id.id_tv_abroad_phone_login:
                startActivity(new Intent(this, AbroadPhoneLoginActivity.class));
                break;
            case R.id.id_fl_agree_clause:
                // Inverts the checkbox state, so the whole frame works as a larger tap target for
                // it.
                id_ch_login_selected.setChecked(!id_ch_login_selected.isChecked());
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_one_key_login;
    }
}
