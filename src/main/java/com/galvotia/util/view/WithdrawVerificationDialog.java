/*
 * Shows a bottom-anchored sheet for entering a withdrawal verification code, with the stored
 * mobile number on display. builder inflates the layout, wires every clickable view to this
 * class's onClick and creates the Dialog, so builder must run before show, dismiss or any click.
 * Sending a code opens a slide verification dialog for the chosen country code, and saving hands
 * the typed code to NewWithdrawalsActivity when that is the host. changeBtnGetCode runs a roughly
 * 60-second countdown on a worker thread and posts each button update through runOnUiThread.
 * builder also stores this object in the public static instance field, replacing any earlier one.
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
import com.galvotia.view.personal.NewWithdrawalsActivity;

public class WithdrawVerificationDialog implements View.OnClickListener {
    private Context context;
    private Activity mActivity;
    private Display display;
    private Dialog dialog;

    public static WithdrawVerificationDialog instance;
    private TextView id_tv_international_code_wv;
    private EditText et_code_number_wvd;

    public WithdrawVerificationDialog(Context context, Activity mActivity) {
        this.context = context;
        this.mActivity = mActivity;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // The display is kept so that builder can size the content view to the screen width.
        display = windowManager.getDefaultDisplay();
    }

    public WithdrawVerificationDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.withdraw_verification_dialog, null);
        // Setting the minimum width to the full display width lets the sheet span the screen
        // instead of wrapping its content.
        view.setMinimumWidth(display.getWidth());
        instance = this;
        ImageView id_iv_close_wvd = (ImageView) view.findViewById(R.id.id_iv_close_wvd);
        TextView id_tv_number_wvd = (TextView) view.findViewById(R.id.id_tv_number_wvd);
        et_code_number_wvd = (EditText) view.findViewById(R.id.et_code_number_wvd);
        btn_send_code_wvd = (Button) view.findViewById(R.id.btn_send_code_wvd);
        Button id_btn_save_wvd = (Button) view.findViewById(R.id.id_btn_save_wvd);
        LinearLayout id_ll_international_coding_wv = view.findViewById(R.id.id_ll_international_coding_wv);
        id_tv_international_code_wv = (TextView) view.findViewById(R.id.id_tv_international_code_wv);
        btn_send_code_wvd.setOnClickListener(this);
        id_btn_save_wvd.setOnClickListener(this);
        id_iv_close_wvd.setOnClickListener(this);
        id_ll_international_coding_wv.setOnClickListener(this);
        id_tv_number_wvd.setText(SharedPreferencesUtil.getMobile(mActivity));
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Zero offsets keep the window flush with the bottom edge chosen by the BOTTOM gravity
        // above.
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);
        return this;
    }

    private Button btn_send_code_wvd;
    /**
     * cont holds the seconds left in the countdown and is read by the UI updates posted from the
     * worker thread, while tag gates the start of a countdown; each run resets both to 60 and true
     * when it finishes.
     */
    private int cont = 60;
    private boolean tag = true;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_send_code_wvd:
                // Rapid repeat taps return early, so only one slide verification dialog opens per
                // burst of taps.
                if (ButtontimeUtil.isFastDoubleClick()) {
                    return;
                }
                String code = id_tv_international_code_wv.getText().toString();
                // The "+" is stripped from the shown country code before it is passed on, so "+86"
                // is sent as "86"; the mobile number comes from shared preferences, not from the
                // screen.
                SlideVerificationCodeDialog slideVerificationCodeDialog = new SlideVerificationCodeDialog(mActivity, "5", code.replace("+", ""), SharedPreferencesUtil.getMobile(mActivity)).builder();
                slideVerificationCodeDialog.show();
                break;
            case R.id.id_btn_save_wvd:
                String code_number_wvd = et_code_number_wvd.getText().toString();
                // An empty code never reaches the host and shows an error toast instead.
                if (!TextUtils.isEmpty(code_number_wvd)) {
                    // Only a NewWithdrawalsActivity host receives the code; with any other host,
                    // save does nothing.
                    if (mActivity instanceof NewWithdrawalsActivity) {
                        ((NewWithdrawalsActivity) mActivity).initUcentorAccountsWithdrawal(code_number_wvd);//提现
                    }
                } else {
                    ToastUtil.showCustomToast(mActivity, "请您输入验证码", mActivity.getResources().getColor(R.color.toast_color_error));
                }
                break;
            case R.id.id_iv_close_wvd:
                dialog.dismiss();
                break;
            case R.id.id_ll_international_coding_wv:
                // Choosing a country code is delegated to the host activity, which is given the
                // text view to update.
                if (mActivity instanceof NewWithdrawalsActivity) {
                    ((NewWithdrawalsActivity) mActivity).initInternationalCoding(id_tv_international_code_wv);//选择国际区号
                }
                break;
        }
    }

    //修改获取验证码按钮
    public void changeBtnGetCode() {
        new Thread() {
            @Override
            public void run() {
                if (tag) {
                    // cont is decremented before the UI update is posted, so the first tick shows
                    // 59. The posted runnable reads cont when it runs, not when it was posted, and
                    // about 60 one-second ticks pass before the loop ends at 0.
                    while (cont > 0) {
                        cont--;
                        // If the activity reference is null the countdown stops early and falls
                        // through to the reset below.
                        if (mActivity == null) {
                            break;
                        }
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (btn_send_code_wvd != null) {
                                    btn_send_code_wvd.setTextColor(mActivity.getResources().getColor(R.color.gray999999));
                                    btn_send_code_wvd.setText(cont + "s后\n重新获取");
                                    btn_send_code_wvd.setClickable(false);
                                }
                            }
                        });
                        try {
                            // An interrupted sleep is only printed, so the loop carries on with
                            // the next tick rather than ending.
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    tag = false;
                }
                // Resetting here lets the next call start a full 60-second countdown.
                cont = 60;
                tag = true;
                if (mActivity == null) {
                    return;
                }
                // Once the countdown ends, the send button gets its normal colour and text back
                // and becomes clickable again.
                mActivity.runOnUiThread(() -> {
                    if (btn_send_code_wvd != null) {
                        btn_send_code_wvd.setTextColor(mActivity.getResources().getColor(R.color.yellowFF7A2E));
                        btn_send_code_wvd.setText("获取\n验证码");
                        btn_send_code_wvd.setClickable(true);
                    }
                });
            }
        }.start();
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
