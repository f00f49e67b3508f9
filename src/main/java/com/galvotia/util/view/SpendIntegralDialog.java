/*
 * Shows a centered, non-cancelable dialog that explains the rules for spending points. The
 * constructor strings are joined into fixed Chinese sentences. The only way to close it from
 * inside is the "know" button. builder() fills the texts and creates the dialog, so it must run
 * before the wrapper methods.
 */
package com.galvotia.util.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.galvotia.R;

/**
 * @Description: 花积分弹窗
 */
public class SpendIntegralDialog implements View.OnClickListener {

    private Context context;
    private Dialog dialog;

    /**
     * All rule values are kept as strings and shown exactly as passed, with no parsing or checks.
     */
    private String mDeduction;//兑换比例

    private String maxMultiple;//最大使用倍数

    private String mAmount;//最低实付金额

    private String useMax;//最大使用比例

    private String mName;

    private String mUnit;

    /**
     * Only stores the values; nothing is inflated until builder().
     */
    public SpendIntegralDialog(Context mContext, String Deduction, String maxMultiple, String Amount, String useMax, String name, String unit) {
        this.context = mContext;
        this.mDeduction = Deduction;
        this.maxMultiple = maxMultiple;
        this.mAmount = Amount;
        this.useMax = useMax;
        this.mName = name;
        this.mUnit = unit;
    }

    @SuppressLint("ClickableViewAccessibility")
    public SpendIntegralDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_spend_integral, null);

        TextView id_tv_integral_know = view.findViewById(R.id.id_tv_integral_know);
        TextView id_tv_integral_rule = view.findViewById(R.id.id_tv_integral_rule);

        TextView id_tv_spend_integral_rule = view.findViewById(R.id.id_tv_spend_integral_rule);
        TextView id_tv_spend_integral_tip = view.findViewById(R.id.id_tv_spend_integral_tip);
        TextView id_tv_integral_rule_tip = view.findViewById(R.id.id_tv_integral_rule_tip);

        id_tv_integral_know.setOnClickListener(this);

        id_tv_spend_integral_tip.setText("花" + mName);

        // Joins the values with no spaces: a deduction of "100", a unit of "pts" and a name of
        // "Points" give "100ptsPoints=1元".
        id_tv_integral_rule.setText(mDeduction + mUnit + mName + "=1元");

        id_tv_integral_rule_tip.setText("购买产品下订单时，系统根据账户现有" + mName + "自动抵扣，可选择不使用");

        // useMax is followed by "%", so it should be a plain number such as "50", which gives
        // "...的50%".
        id_tv_spend_integral_rule.setText("1.每笔订单使用时，数量为" + maxMultiple + "的整数倍" +
                "\n2.实付金额大于" + mAmount + "元（含）时方可使用" +
                "\n3." + mName + "最多可抵扣每笔订单实付金额的" + useMax + "%");

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.CenterDialogStyle2);
        dialog.setContentView(view);
        dialog.setCancelable(false);

        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            Display d = dialogWindow.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高
            WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值

            // 95% of the display width, truncated: a 1080 px display gives a 1026 px wide dialog.
            p.width = (int) (d.getWidth() * 0.95); // 宽度设置为屏幕
            p.gravity = Gravity.CENTER;

            dialogWindow.setAttributes(p);// 设置生效
        }

        return this;
    }

    @Override
    public void onClick(View v) {
        // Only the "know" button is handled; clicks on any other view do nothing.
        switch (v.getId()) {
            case R.id.id_tv_integral_know://我知道了
                dialog.dismiss();
                break;
        }
    }

    //以下为调取者的方法
    public SpendIntegralDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public SpendIntegralDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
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
