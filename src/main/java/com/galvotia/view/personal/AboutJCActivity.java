/*
 * Shows the about screen: the logo, name, version and introduction of the current mechanism, all
 * read from SharedPreferencesUtil, plus user-agreement and privacy-policy links that open
 * BannerDetailsActivity. It also has a hidden switch. Tapping the name is counted in the num
 * field, and once enough taps arrive an action sheet opens. The sheet can reveal an input box
 * whose Enter key stores a new mechanism id, or it can flip the API environment through
 * DomainUtil. Both paths close the screen and ask the user to restart the app.
 */
package com.galvotia.view.personal;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galvotia.R;
import com.galvotia.base.BaseActivity;
import com.galvotia.util.DomainUtil;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.ToastUtil;
import com.galvotia.util.view.ActionSheetDialog;
import com.galvotia.util.view.Clickable;
import com.galvotia.view.find.BannerDetailsActivity;

import java.util.Objects;

public class AboutJCActivity extends BaseActivity {

    @BindView(R.id.id_iv_mechanism_logo_aj)
    ImageView id_iv_mechanism_logo_aj;
    @BindView(R.id.id_tv_mechanism_name_aj)
    TextView id_tv_mechanism_name_aj;
    @BindView(R.id.id_tv_mechanism_introduction_aj)
    TextView id_tv_mechanism_introduction_aj;
    @BindView(R.id.id_tv_agreement_aj)
    TextView id_tv_agreement_aj;
    @BindView(R.id.id_et_switching)
    EditText id_et_switching;

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_jianchi;
    }

    @OnClick(R.id.ib_back_aj)
    public void initBack() {
        onBackPressed();
    }

    @Override
    public void initView() {
        // Text and key handling come first, then the links are appended to the agreement text
        // view.
        initSetData();
        initSpannable();
    }

    private void initSetData() {
        //图片加载
        Glide.with(this).load(SharedPreferencesUtil.getMechanismsLogo(this))
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).override(100, 100))
                .into(id_iv_mechanism_logo_aj);
        // Shows the name followed by "V" and the versionName from getVersionName, for example a
        // name plus "V" plus "2.1.0".
        id_tv_mechanism_name_aj.setText(SharedPreferencesUtil.getMechanismsName(this) + "V" + getVersionName(this));
        id_tv_mechanism_introduction_aj.setText(SharedPreferencesUtil.getMechanismsIntroduction(this));
        //输入键盘监听
        id_et_switching.setOnKeyListener((v, keyCode, event) -> {
            // Only the key-down half of Enter is handled, so a single press acts once instead of
            // once for down and once for up.
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                // Trimmed first, so input made only of spaces counts as empty.
                String mechanismId = id_et_switching.getText().toString().trim();
                if (!TextUtils.isEmpty(mechanismId)) {
                    finish();
                    // The id goes into preferences only; the toast tells the user to restart the
                    // app so the new value is read.
                    SharedPreferencesUtil.setMechanismId(this, mechanismId);
                    hideInput();
                    ToastUtil.showCustomToast(AboutJCActivity.this, "切换成功 退出重新进入APP", getResources().getColor(R.color.toast_color_correct));
                    // Returning true consumes the Enter key, so the box does not also receive it.
                    return true;
                } else {
                    // On empty input the toast is shown, and the handler falls through to return
                    // false so the key is not consumed.
                    ToastUtil.showCustomToast(AboutJCActivity.this, "请输入MECHANISM_Id", getResources().getColor(R.color.toast_color_correct));
                }
            }
            // Any other key or action goes to the EditText's default handling.
            return false;
        });
    }

    /**
     * Counts taps on the mechanism name toward opening the switching dialog; it lives in the
     * activity, so it restarts at 0 each time the screen is created.
     */
    private int num = 0;

    @OnClick(R.id.id_tv_mechanism_name_aj)
    public void initSwitchingMechanism() {
        // Taps one to five raise num from 0 to 5, and the sixth tap finds num at 5, opens the
        // dialog and resets to 0. Taps that the debouncing listener in the binding drops never get
        // here, so they do not count.
        if (num >= 5) {
            initSwitchingDialog();
            num = 0;
            return;
        }
        num++;
    }

    /**
     * The sheet cannot be dismissed by back or by touching outside, so the user must pick an item.
     * The first item is a grey caption whose handler does nothing.
     */
    public void initSwitchingDialog() {
        ActionSheetDialog dialog = new ActionSheetDialog(this).builder();
        dialog.setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .addSheetItem("提示", ActionSheetDialog.SheetItemColor.Grey, 13, v -> {

                })
                .addSheetItem("切换MECHANISM_ID", ActionSheetDialog.SheetItemColor.Black, 16, v -> id_et_switching.setVisibility(View.VISIBLE))
                .addSheetItem("切换正/测环境", ActionSheetDialog.SheetItemColor.Black, 16, v -> {
                    // Reads the stored API host and compares it with DomainUtil.api_xlzhao_com. If
                    // they are equal, domainChoice(false) is called; otherwise domainChoice(true)
                    // is called, and the toast names the environment selected.
                    if (SharedPreferencesUtil.getApiXLZhaoCom(AboutJCActivity.this).equals(DomainUtil.api_xlzhao_com)) {
                        DomainUtil.domainChoice(false);
                        ToastUtil.showCustomToast(this, "已切换测试 退出重新进入APP", getResources().getColor(R.color.toast_color_correct));
                    } else {
                        DomainUtil.domainChoice(true);
                        ToastUtil.showCustomToast(this, "已切换正式 退出重新进入APP", getResources().getColor(R.color.toast_color_correct));
                    }
                    // Closes the screen after either branch, so the restart the toast asks for
                    // starts from fresh state.
                    finish();
                })
                .show();
    }

    /**
     * 获取APK版本号
     */
    public static String getVersionName(Context context) {
        // 获取packagemanager的实例
        PackageManager packageManager = context.getPackageManager();
        // getPackageName()是你当前类的包名，0代表是获取版本信息
        PackageInfo packInfo;
        String version;
        try {
            // Flag 0 requests only the basic package fields, which include versionName.
            packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            version = packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // Returns null when the app's own package is not found, and the caller concatenates
            // that value into the name text.
            return null;
        }
        return version;
    }

    private void initSpannable() {
        // Each span covers the whole bracketed label, from 0 to its length, with exclusive bounds.
        SpannableString spUserAgreement = new SpannableString("《用户协议》");
        spUserAgreement.setSpan(new Clickable(v -> {
            Intent intent = new Intent(this, BannerDetailsActivity.class);
            // The page URL is the stored mechanism domain name followed by a fixed path and query,
            // so the domain name must end with a slash for the result to form a proper path.
            intent.putExtra("bannerUrl", SharedPreferencesUtil.getMechanismDomainName(this) + "agreement/user-ment?group_id=3194&type=user");
            intent.putExtra("type_title", SharedPreferencesUtil.getMechanismsName(this) + "用户协议");
            startActivity(intent);
        }, true, this), 0, spUserAgreement.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableString spPrivacyPolicy = new SpannableString("《隐私政策》");
        spPrivacyPolicy.setSpan(new Clickable(v -> {
            Intent intent = new Intent(this, BannerDetailsActivity.class);
            intent.putExtra("bannerUrl", SharedPreferencesUtil.getMechanismDomainName(this) + "agreement/privacy-ment?group_id=3194&type=privacy");
            intent.putExtra("type_title", SharedPreferencesUtil.getMechanismsName(this) + "隐私政策");
            startActivity(intent);
        }, true, this), 0, spPrivacyPolicy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Appended after any text the layout already has, giving the user-agreement link, a
        // separator and then the privacy link.
        id_tv_agreement_aj.append(spUserAgreement);
        id_tv_agreement_aj.append("  |  ");
        id_tv_agreement_aj.append(spPrivacyPolicy);
        // Without LinkMovementMethod the text view would not pass taps on to the spans, and the
        // links would not respond.
        id_tv_agreement_aj.setMovementMethod(LinkMovementMethod.getInstance());
    }

    protected void hideInput() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // peekDecorView returns null before the window's decor exists; in that case there is no
        // window token and nothing is hidden.
        View v = getWindow().peekDecorView();
        if (null != v) {
            Objects.requireNonNull(inputMethodManager).hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }
}
