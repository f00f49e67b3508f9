/*
 * Shows a centred dialog that cannot be cancelled and asks the user to accept the user agreement
 * and privacy policy. Each policy title is a tappable span that opens BannerDetailsActivity with a
 * URL and title built from stored preferences. builder() creates the dialog, so it must run before
 * show, dismiss, isShowing or any button click. Agreeing stores the acceptance flag and, when the
 * context is MainActivity, calls its initPermission; declining finishes MainActivity.instance.
 */
package com.galvotia.util.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.galvotia.MainActivity;
import com.galvotia.R;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.view.find.BannerDetailsActivity;

/**
 * 用户协议和隐私政策弹窗
 */
public class AgreementPolicyDialog implements View.OnClickListener {

    private Context context;
    /**
     * Created only in builder(); every other method dereferences it.
     */
    private Dialog dialog;

    public AgreementPolicyDialog(Context context) {
        this.context = context;
    }

    /**
     * Inflates the layout, routes both buttons to onClick, and returns this so calls chain, e.g.
     * new AgreementPolicyDialog(ctx).builder().show().
     */
    public AgreementPolicyDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.agreement_policy_dialog, null);

        // 获取自定义Dialog布局中的控件
        TextView tv_content = view.findViewById(R.id.id_tv_agreement_policy_apd);                // 内容
        TextView tv_no_use = view.findViewById(R.id.id_tv_no_use_apd);                            // 取消
        TextView tv_agree = view.findViewById(R.id.id_tv_agree_apd);                              // 确定

        // 设置监听
        tv_no_use.setOnClickListener(this);
        tv_agree.setOnClickListener(this);

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.CenterDialogStyle2);
        dialog.setContentView(view);
        // With the back key and outside taps both disabled, the two buttons are the only way to
        // close the dialog.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        // 调整dialog布局
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            Display dis = dialogWindow.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // 95% of the default display width in pixels, e.g. a 1080-pixel display gives (int)
            // (1080 * 0.95) = 1026.
            lp.width = (int) (dis.getWidth() * 0.95);
            lp.gravity = Gravity.CENTER;
            dialogWindow.setAttributes(lp);
        }

        // The span runs from 0 to length, so a tap anywhere on the title opens the page. The
        // stored domain is joined to the relative path with no separator added, so it must already
        // end with a slash.
        SpannableString spannableString = new SpannableString("《用户协议》");
        spannableString.setSpan(new Clickable(widget -> {
            Intent intent = new Intent(context, BannerDetailsActivity.class);
            intent.putExtra("bannerUrl", SharedPreferencesUtil.getMechanismDomainName(context) + "agreement/user-ment?group_id=3194&type=user");
            intent.putExtra("type_title", SharedPreferencesUtil.getMechanismsName(context) + "用户协议");
            context.startActivity(intent);
        }, true, context), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Same pattern as the agreement span, with the privacy path and title.
        SpannableString spannableString2 = new SpannableString("《隐私政策》");
        spannableString2.setSpan(new Clickable(widget -> {
            Intent intent = new Intent(context, BannerDetailsActivity.class);
            intent.putExtra("bannerUrl", SharedPreferencesUtil.getMechanismDomainName(context) + "agreement/privacy-ment?group_id=3194&type=privacy");
            intent.putExtra("type_title", SharedPreferencesUtil.getMechanismsName(context) + "隐私政策");
            context.startActivity(intent);
        }, true, context), 0, spannableString2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        tv_content.setText("你可阅读");
        tv_content.append(spannableString);
        tv_content.append("和");
        tv_content.append(spannableString2);
        tv_content.append("了解相信信息。如你同意，请点击“同意”开始接受我们的服务。");
        // Without a LinkMovementMethod the TextView does not pass taps on to the Clickable spans.
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());

        return this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_tv_no_use_apd:
                // Declining does not dismiss the dialog itself; it finishes MainActivity through
                // its static instance.
                MainActivity.instance.finish();
                break;
            case R.id.id_tv_agree_apd:
                dialog.dismiss();
                // 1 is the value stored to mark the policy as accepted.
                SharedPreferencesUtil.setAgreementPolicy(context, 1);
                // For any other context, agreeing only stores the flag and skips the permission
                // step.
                if (context instanceof MainActivity) {
                    ((MainActivity) context).initPermission();
                }
                break;
        }
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

}
