/*
 * Shows a full-width sheet anchored at the bottom for entering a verification code sent to the
 * stored mobile before a withdrawal. Sending a code opens SlideVerificationCodeDialog with the
 * selected international code. Saving passes the entered code to WithdrawalActivity when that is
 * the host, and picking an area code is handed to it as well. changeBtnGetCode runs a background
 * countdown that disables the send button and restores it afterwards. builder stores itself in the
 * static instance so other code can reach the current dialog, and it must run before show.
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
import com.galvotia.view.personal.WithdrawalActivity;

/********************************
 * 功能：提现手机验证弹框
********************************/
public class WithdrawPhoneVerificationDialog implements View.OnClickListener {

	private Dialog dialog;
	private Context context;
	private Activity mActivity;
	private TextView id_tv_international_code_wved;
	/**
	 * Seconds left in the countdown, shared between the countdown thread and the UI runnables it
	 * posts; it is reset to 60 when the countdown ends.
	 */
	private int cont = 60;// 倒计时秒数
	/**
	 * Checked once when a countdown thread starts; when false, the loop is skipped and the button
	 * is just restored.
	 */
	private boolean tag = true;
	private EditText et_code_number_wved;
	private Button btn_send_code_wved;
	/**
	 * Holds the dialog from the most recent builder call; it is overwritten on each build and is
	 * not cleared on dismiss.
	 */
	public static WithdrawPhoneVerificationDialog instance;

	public WithdrawPhoneVerificationDialog(Context context,Activity mActivity) {
		this.context = context;
		this.mActivity = mActivity;
	}

	public WithdrawPhoneVerificationDialog builder() {
		// 获取Dialog布局
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_withdraw_phone_verification, null);
		instance = this;
		// 获取自定义Dialog布局中的控件
		ImageView id_iv_close_wved = (ImageView) view.findViewById(R.id.id_iv_close_wved);
		TextView id_tv_number_wved = (TextView) view.findViewById(R.id.id_tv_number_wved);
		et_code_number_wved = (EditText) view.findViewById(R.id.et_code_number_wved);
		btn_send_code_wved = (Button) view.findViewById(R.id.btn_send_code_wved);
		Button id_btn_save_wved = (Button) view.findViewById(R.id.id_btn_save_wved);
		LinearLayout id_ll_international_coding_wved = (LinearLayout) view.findViewById(R.id.id_ll_international_coding_wved);
		id_tv_international_code_wved = (TextView) view.findViewById(R.id.id_tv_international_code_wved);

		btn_send_code_wved.setOnClickListener(this);
		id_btn_save_wved.setOnClickListener(this);
		id_iv_close_wved.setOnClickListener(this);
		id_ll_international_coding_wved.setOnClickListener(this);
		id_tv_number_wved.setText(SharedPreferencesUtil.getMobile(context));

		// 定义Dialog布局和参数
		dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
		dialog.setContentView(view);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		Window window = dialog.getWindow();
		if (window != null) {
			Display d = window.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
			WindowManager.LayoutParams lp = window.getAttributes();
			lp.width = d.getWidth();
			lp.gravity = Gravity.BOTTOM;
			window.setAttributes(lp);
		}
		return this;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// Rapid repeat taps return early, before another verification dialog is opened.
			case R.id.btn_send_code_wved:
				// 发送验证码
				if (ButtontimeUtil.isFastDoubleClick()) {
					return;
				}
				String s = id_tv_international_code_wved.getText().toString();
				// The plus sign is removed from the area code text, so +44 is passed on as 44.
				String phoneCode = s.replace("+","");
				new SlideVerificationCodeDialog(
						mActivity,"5",phoneCode,SharedPreferencesUtil.getMobile(mActivity)
				).builder().show();
				break;
			case R.id.id_btn_save_wved:// 保存
				String id_cv_number_wved = et_code_number_wved.getText().toString();
				// An empty code shows a toast. A non-empty code is handed on only when the host is
				// a WithdrawalActivity; otherwise nothing happens and the dialog stays open.
				if (!TextUtils.isEmpty(id_cv_number_wved)) {
					if( mActivity instanceof WithdrawalActivity){
						((WithdrawalActivity)mActivity).initAccountsWithdrawal(id_cv_number_wved);
					}
				} else {
					ToastUtil.showCustomToast(mActivity, "请您输入验证码", mActivity.getResources().getColor(R.color.toast_color_error));
				}
				break;
			case R.id.id_iv_close_wved:// 关闭弹框
				dialog.dismiss();
				break;
			case R.id.id_ll_international_coding_wved:// 选择国际区号
				if( mActivity instanceof WithdrawalActivity){
					((WithdrawalActivity)mActivity).initInternationalCoding(id_tv_international_code_wved);
				}
				break;
		}
	}
	// 设置获取验证码按钮自动倒计时
	public void changeBtnGetCode() {
		new Thread() {
			public void run() {
				if (tag) {
					// Decrements before each UI update, so starting from 60 the button shows 59s
					// first and 0s last, about a second apart, and the loop lasts roughly 60
					// seconds. A null activity ends it early.
					while (cont > 0) {
						cont--;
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
							Thread.sleep(1000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
					tag = false;
				}
				// 把改变的按钮恢复原来的样子
				cont = 60;
				tag = true;
				// Reached whether the loop finished or was skipped. With the counter back at 60,
				// the button becomes clickable again with its original text and colour.
				if (mActivity != null) {
					mActivity.runOnUiThread(() -> {
						if (btn_send_code_wved != null) {
							btn_send_code_wved.setTextColor(mActivity.getResources().getColor(R.color.blue576A9A));
							btn_send_code_wved.setText("获取验证码");
							btn_send_code_wved.setClickable(true);
						}
					});
				}
			}
		}.start();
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
