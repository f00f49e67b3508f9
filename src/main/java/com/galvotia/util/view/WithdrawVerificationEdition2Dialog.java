/*
 * Shows a full-width verification-code sheet at the bottom of the screen for two withdrawal
 * screens, WithdrawalEdition2HomeActivity and WithdrawalAlipayActivity. builder inflates the
 * layout, shows the stored mobile number, wires every clickable view to onClick and creates the
 * Dialog, so it must run before show, dismiss, isShowing or any click. Sending opens a slide
 * verification dialog, and saving hands the typed code to whichever of the two activities hosts
 * the dialog. changeBtnGetCode counts down about 60 seconds on a worker thread and updates the
 * send button through runOnUiThread. builder also stores this object in the public static instance
 * field, replacing any earlier one.
 */
package com.galvotia.util.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvotia.R;
import com.galvotia.util.ButtontimeUtil;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.ToastUtil;
import com.galvotia.view.personal.WithdrawalAlipayActivity;
import com.galvotia.view.personal.WithdrawalEdition2HomeActivity;

public class WithdrawVerificationEdition2Dialog implements View.OnClickListener {
    private Context context;
    private Activity mActivity;
    private Dialog dialog;
    private EditText et_code_number_wved;
    private TextView id_tv_international_code_wved;
    private Button btn_send_code_wved;
    public static WithdrawVerificationEdition2Dialog instance;
    /**
     * cont is the number of seconds left and is shared with the runnables posted to the UI thread,
     * while tag gates the start of the loop; each countdown run resets both to 60 and true when it
     * finishes.
     */
    private int cont = 60;
    private boolean tag = true;

    public WithdrawVerificationEdition2Dialog(Context context, Activity mActivity) {
        this.context = context;
        this.mActivity = mActivity;
    }

    public WithdrawVerificationEdition2Dialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.withdraw_verification_edition2_dialog, null);
        instance = this;
        ImageView closeIv = view.findViewById(R.id.id_iv_close_wved);
        TextView numTv = view.findViewById(R.id.id_tv_number_wved);
        et_code_number_wved = view.findViewById(R.id.et_code_number_wved);
        btn_send_code_wved = view.findViewById(R.id.btn_send_code_wved);
        Button id_btn_save_wved = view.findViewById(R.id.id_btn_save_wved);
        LinearLayout id_ll_international_coding_wved = view.findViewById(R.id.id_ll_international_coding_wved);
        id_tv_international_code_wved = view.findViewById(R.id.id_tv_international_code_wved);
        btn_send_code_wved.setOnClickListener(this);
        id_btn_save_wved.setOnClickListener(this);
        closeIv.setOnClickListener(this);
        id_ll_international_coding_wved.setOnClickListener(this);
        numTv.setText(SharedPreferencesUtil.getMobile(mActivity));
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        // getWindow may return null, in which case the dialog keeps the width and gravity from its
        // style.
        if (window != null) {
            // The width comes from the window's own window manager, not from the Context passed to
            // the constructor.
            Display display = window.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = display.getWidth();//宽度为屏幕宽度
            params.gravity = Gravity.BOTTOM;//底部显示
            window.setAttributes(params);
        }
        return this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_send_code_wved:
                // Fast repeat taps are dropped, so a burst of taps opens at most one slide
                // verification dialog.
                if (ButtontimeUtil.isFastDoubleClick()) {
                    return;
                }
                String code = id_tv_international_code_wved.getText().toString();
                // The leading "+" is removed from the selected country code, so "+86" is sent as
                // "86", along with the mobile number held in shared preferences.
                SlideVerificationCodeDialog slideVerificationCodeDialog = new SlideVerificationCodeDialog(mActivity, "5", code.replace("+", ""), SharedPreferencesUtil.getMobile(mActivity)).builder();
                slideVerificationCodeDialog.show();
                break;
            case R.id.id_btn_save_wved:
                String code_number_wved = et_code_number_wved.getText().toString();
                // An empty code shows an error toast and is never passed to a host activity.
                if (!TextUtils.isEmpty(code_number_wved)) {
                    // The two instanceof checks are independent, so a host that is neither
                    // activity ignores the save.
                    if (mActivity instanceof WithdrawalEdition2HomeActivity) {//提现
                        ((WithdrawalEdition2HomeActivity) mActivity).initUcentorAccountsWithdrawal(code_number_wved);
                    }
                    if (mActivity instanceof WithdrawalAlipayActivity) {//提现
                        ((WithdrawalAlipayActivity) mActivity).initUcentorAccountsWithdrawal(code_number_wved);
                    }
                } else {
                    ToastUtil.showCustomToast(mActivity, "请您输入验证码", mActivity.getResources().getColor(R.color.toast_color_error));
                }
                break;
            case R.id.id_iv_close_wved:
                dialog.dismiss();
                break;
            case R.id.id_ll_international_coding_wved:
                // The host activity opens its own country-code picker and writes the result into
                // the text view it is given.
                if (mActivity instanceof WithdrawalEdition2HomeActivity) {
                    ((WithdrawalEdition2HomeActivity) mActivity).initInternationalCoding(id_tv_international_code_wved);//选择国际区号
                }
                if (mActivity instanceof WithdrawalAlipayActivity) {
                    ((WithdrawalAlipayActivity) mActivity).initInternationalCoding(id_tv_international_code_wved);//选择国际区号
                }
                break;
        }
    }

    public void changeBtnGetCode() {
        new Thread() {
            @Override
            public void run() {
                if (tag) {
                    while (cont > 0) {
                        // cont drops before the UI update is posted, so the first tick shows 59.
                        // Because the runnable reads the field when it runs, the text shows
                        // whatever cont holds at that moment.
                        cont--;
                        // A null activity ends the countdown at once, and the code below then
                        // restores the button.
                        if (mActivity == null) {
                            break;
                        }
                        mActivity.runOnUiThread(() -> {
                            if (btn_send_code_wved != null) {
                                btn_send_code_wved.setTextColor(mActivity.getResources().getColor(R.color.gray999999));
                                btn_send_code_wved.setText(cont + "s后重新获取");
                                btn_send_code_wved.setClickable(false);
                            }
                        });
                        try {
                            // Each tick is spaced one second apart; an interruption is only
                            // printed, and counting continues.
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    tag = false;
                }
                // The counter and gate are reset before the button is restored, so a later call
                // starts a fresh 60-second countdown.
                cont = 60;
                tag = true;
                if (mActivity == null) {
                    return;
                }
                // The button's colour and label are restored, and it becomes tappable again once
                // the countdown is over.
                mActivity.runOnUiThread(() -> {
                    if (btn_send_code_wved != null) {
                        btn_send_code_wved.setTextColor(mActivity.getResources().getColor(R.color.blue576A9A));
                        btn_send_code_wved.setText("获取验证码");
                        btn_send_code_wved.setClickable(true);
                    }
                });
            }
        }.start();
    }

    /**
     * 展示
     */
    public void show() {
        dialog.show();
    }

    /**
     * 取消
     */
    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * 是否显示
     */
    public boolean isShowing() {
        return dialog.isShowing();
    }
}
