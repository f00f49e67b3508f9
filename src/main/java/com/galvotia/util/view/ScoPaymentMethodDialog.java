/*
 * Shows a bottom sheet for picking one of three payment options and reports the pick to the
 * shopping screen that opened it. mPayType holds the current pick: 1 for the WeChat row, 2 for
 * balance, 3 for the POS machine. The constructor sets the initial pick, and builder() marks it
 * with check icons, shows the wallet amount and creates the Dialog. Each option click moves the
 * check icon and updates mPayType. Confirm passes mPayType to ShoppingConfirmOrderActivity or
 * ShoppingOrderDetailsActivity and closes the sheet. builder() must run before the setters,
 * show(), dismiss() or isShowing().
 */
package com.galvotia.util.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvotia.R;
import com.galvotia.util.AppUtils;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.view.find.ShoppingConfirmOrderActivity;
import com.galvotia.view.find.ShoppingOrderDetailsActivity;

public class ScoPaymentMethodDialog implements View.OnClickListener {

    /**
     * Starts as the constructor's value and is then changed only by option clicks in onClick().
     */
    private int mPayType;

    private Dialog dialog;
    private Context mContext;
    /**
     * The three icons are kept as fields because onClick() swaps their images after builder()
     * returns.
     */
    private ImageView id_iv_balance_state_spm;
    private ImageView id_iv_pos_mechine_state_spm;
    private ImageView id_iv_wechat_state_spm;

    public ScoPaymentMethodDialog(Context mContext, int payType) {
        this.mContext = mContext;
        this.mPayType = payType;
    }

    public ScoPaymentMethodDialog builder() {
        // 获取Dialog布局
        @SuppressLint("InflateParams") View view = LayoutInflater.from(mContext)
                .inflate(R.layout.sco_payment_method_dialog, null);

        ImageView id_iv_close_spm = view.findViewById(R.id.id_iv_close_spm);
        FrameLayout id_fl_balance_spm = view.findViewById(R.id.id_fl_balance_spm);
        FrameLayout id_fl_wxpay_spm = view.findViewById(R.id.id_fl_wxpay_spm);
        FrameLayout id_fl_pos_mechine_spm = view.findViewById(R.id.id_fl_pos_mechine_spm);
        TextView id_tv_determine_spm = view.findViewById(R.id.id_tv_determine_spm);
        TextView id_tv_money_spm = view.findViewById(R.id.id_tv_money_spm);

        id_iv_pos_mechine_state_spm = view.findViewById(R.id.id_iv_pos_mechine_state_spm);
        id_iv_wechat_state_spm = view.findViewById(R.id.id_iv_wechat_state_spm);
        id_iv_balance_state_spm = view.findViewById(R.id.id_iv_balance_state_spm);

        // All five views share this object as their listener; onClick() tells them apart by view
        // id.
        id_iv_close_spm.setOnClickListener(this);
        id_fl_balance_spm.setOnClickListener(this);
        id_fl_wxpay_spm.setOnClickListener(this);
        id_fl_pos_mechine_spm.setOnClickListener(this);
        id_tv_determine_spm.setOnClickListener(this);

        // Marks the initial pick. A value other than 1, 2 or 3 matches no case, so the icons keep
        // the layout's images.
        switch (mPayType){
            case 1:
                id_iv_wechat_state_spm.setImageResource(R.mipmap.check_op_yes_icon);
                id_iv_balance_state_spm.setImageResource(R.mipmap.check_op_no_icon);
                id_iv_pos_mechine_state_spm.setImageResource(R.mipmap.check_op_no_icon);
                break;
            case 2:
                id_iv_wechat_state_spm.setImageResource(R.mipmap.check_op_no_icon);
                id_iv_balance_state_spm.setImageResource(R.mipmap.check_op_yes_icon);
                id_iv_pos_mechine_state_spm.setImageResource(R.mipmap.check_op_no_icon);
                break;
            case 3:
                id_iv_wechat_state_spm.setImageResource(R.mipmap.check_op_no_icon);
                id_iv_balance_state_spm.setImageResource(R.mipmap.check_op_no_icon);
                id_iv_pos_mechine_state_spm.setImageResource(R.mipmap.check_op_yes_icon);
                break;
        }

        // 显示我的钱包金额
        if (TextUtils.isEmpty(SharedPreferencesUtil.getWallet(mContext))) {
            AppUtils.initUserWallet(mContext, id_tv_money_spm);
        } else {
            id_tv_money_spm.setText("剩余: ￥" + SharedPreferencesUtil.getWallet(mContext));
        }

        dialog = new Dialog(mContext, R.style.LiveDialogStyle1);
        dialog.setContentView(view);
        // Back-press cancel is off by default; a later setCancelable(true) call can turn it on.
        dialog.setCancelable(false);

        Window win = dialog.getWindow();
        // getWindow() may return null, in which case the bottom gravity and width are simply not
        // applied.
        if (win != null) {
            win.getAttributes().gravity = Gravity.BOTTOM;
            WindowManager windowManager = win.getWindowManager();
            Display display = windowManager.getDefaultDisplay();
            WindowManager.LayoutParams lp = win.getAttributes();
            // Matches the display width so the sheet spans the screen.
            lp.width = display.getWidth(); // 设置宽度
            win.setAttributes(lp);
        }

        return this;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_iv_close_spm:
                dialog.dismiss();
                break;
            // Each option branch sets its own icon to yes and the other two to no, then stores the
            // matching code. After any option click, one icon is checked and it matches mPayType.
            case R.id.id_fl_balance_spm:
                id_iv_wechat_state_spm.setImageResource(R.mipmap.check_op_no_icon);
                id_iv_balance_state_spm.setImageResource(R.mipmap.check_op_yes_icon);
                id_iv_pos_mechine_state_spm.setImageResource(R.mipmap.check_op_no_icon);
                mPayType = 2;
                break;
            case R.id.id_fl_wxpay_spm:
                id_iv_wechat_state_spm.setImageResource(R.mipmap.check_op_yes_icon);
                id_iv_balance_state_spm.setImageResource(R.mipmap.check_op_no_icon);
                id_iv_pos_mechine_state_spm.setImageResource(R.mipmap.check_op_no_icon);
                mPayType = 1;
                break;
            case R.id.id_fl_pos_mechine_spm:
                id_iv_wechat_state_spm.setImageResource(R.mipmap.check_op_no_icon);
                id_iv_balance_state_spm.setImageResource(R.mipmap.check_op_no_icon);
                id_iv_pos_mechine_state_spm.setImageResource(R.mipmap.check_op_yes_icon);
                mPayType = 3;
                break;
            // The pick is reported and the sheet closed only when the host is one of these two
            // activities; with any other host, confirm leaves the sheet open.
            case R.id.id_tv_determine_spm:
                if (mContext instanceof ShoppingConfirmOrderActivity){
                    ((ShoppingConfirmOrderActivity)mContext).PayType(mPayType);
                    dialog.dismiss();
                }
                if (mContext instanceof ShoppingOrderDetailsActivity){
                    ((ShoppingOrderDetailsActivity)mContext).PayType(mPayType);
                    dialog.dismiss();
                }
                break;
        }
    }

    /**
     * Overrides the non-cancelable default set in builder().
     */
    public ScoPaymentMethodDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    /**
     * 设置是否点击窗口外区域可以关闭窗口
     */
    public ScoPaymentMethodDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public void show() {
        dialog.show();
    }

    /**
     * Like show() and isShowing(), this needs dialog to have been created by builder().
     */
    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}
