/*
 * Shows either invoice details or delivery details taken from a JSONObject and lets the user copy
 * them to the clipboard or close the dialog. The constructor's type picks the mode: 1 means
 * invoice details and any other value means delivery details. builder() reads the JSON fields,
 * fills the matching views, builds the copy text and creates the dialog, so it must run before
 * show(), dismiss(), isShowing() or any click. onClick copies the text for the current mode and
 * shows a toast only when AppUtils.copy reports success.
 */
package com.galvotia.util.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvotia.R;
import com.galvotia.util.AppUtils;
import com.galvotia.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class BillingExpressDialog implements View.OnClickListener {

    private final Context mContext;
    private Dialog dialog;
    /**
     * Copy text for the delivery mode, assigned only in the non-1 branch of builder(); it stays
     * null in invoice mode.
     */
    private String expressContent;
    private final JSONObject data;
    private final int mType;
    private TextView id_tv_billing_content;

    public BillingExpressDialog(Context context, int type, JSONObject data) {
        this.mContext = context;
        this.mType = type;
        this.data = data;
    }

    public BillingExpressDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_billing_express, null);

        TextView id_tv_copy_information = view.findViewById(R.id.id_tv_copy_information);

        id_tv_billing_content = view.findViewById(R.id.id_tv_billing_content);
        LinearLayout id_ll_express_content = view.findViewById(R.id.id_ll_express_content);
        TextView id_tv_info_title = view.findViewById(R.id.id_tv_info_title);
        ImageView id_iv_info_delete = view.findViewById(R.id.id_iv_info_delete);

        TextView id_tv_address_dbe = view.findViewById(R.id.id_tv_address_dbe);
        TextView id_tv_name_dbe = view.findViewById(R.id.id_tv_name_dbe);
        TextView id_tv_phone_dbe = view.findViewById(R.id.id_tv_phone_dbe);
        TextView id_tv_number_dbe = view.findViewById(R.id.id_tv_number_dbe);

        id_tv_copy_information.setOnClickListener(this);
        id_iv_info_delete.setOnClickListener(this);

        // getString throws JSONException when a key is missing. The catch only prints the trace,
        // so the remaining setText calls in that branch are skipped while the dialog is still
        // built. In delivery mode, expressContent then stays null.
        try {
            // Only the section for the chosen mode is made visible: the billing text view for type
            // 1, the delivery container otherwise.
            if (mType == 1) {
                String companyName = data.getString("company_name");
                String creditCode = data.getString("uniform_credit_code");
                String bankAccount = data.getString("bank_account");
                String addressTel = data.getString("address_tel");
                id_tv_billing_content.setVisibility(View.VISIBLE);
                id_tv_info_title.setText("开票信息");
                // Fields are separated by blank lines. For type 1, this on-screen text is exactly
                // what the copy button reads back.
                id_tv_billing_content.setText(
                        companyName + "\n\n统一信用代码: " + creditCode + "\n\n开户行及账号：" + bankAccount + "\n\n地址及电话：" + addressTel
                );
            } else {
                String address =  data.getString("address");
                String name =  data.getString("name");
                String mobile =  data.getString("mobile");
                String contactNumber =  data.getString("contact_number");
                id_ll_express_content.setVisibility(View.VISIBLE);
                id_tv_info_title.setText("快递信息");
                id_tv_address_dbe.setText("快递地址：" + address);
                id_tv_name_dbe.setText("收件人：" + name);
                id_tv_phone_dbe.setText("收件人电话：" + mobile);
                id_tv_number_dbe.setText("客服电话：" + contactNumber);
                // The copied text differs from the four displayed rows: it uses single line breaks
                // and adds a note after each phone number.
                expressContent = "快递地址：" + address + "\n收件人：" + name
                        + "\n收件人电话：" + mobile + " (仅限发票收件使用)"
                        + "\n客服电话：" + contactNumber + " (发票开票咨询电话)";
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // 定义Dialog布局和参数
        dialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        // Android's Dialog.setCanceledOnTouchOutside(true) also makes a non-cancelable dialog
        // cancelable again. Because that call comes second, back presses and outside touches both
        // close this dialog.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            Display display1 = dialogWindow.getWindowManager().getDefaultDisplay();
            // 95% of the display width, for example 1080 px becomes 1026 px, centred on screen.
            lp.width = (int) (display1.getWidth() * 0.95);
            lp.gravity = Gravity.CENTER;
            dialogWindow.setAttributes(lp);
        }

        return this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_tv_copy_information:
                // Type 1 copies the billing text view's current text; other types copy the
                // prebuilt expressContent string.
                if (mType == 1) {
                    String copyContent = id_tv_billing_content.getText().toString();
                    if (AppUtils.copy(mContext, copyContent)) {
                        ToastUtil.showCustomToast(mContext, "复制成功",
                                mContext.getResources().getColor(R.color.toast_color_correct));
                    }
                } else {
                    if (AppUtils.copy(mContext, expressContent)) {
                        ToastUtil.showCustomToast(mContext, "复制成功",
                                mContext.getResources().getColor(R.color.toast_color_correct));
                    }
                }
                break;
            // The close icon only dismisses the dialog; the copy button leaves it open.
            case R.id.id_iv_info_delete:
                dialog.dismiss();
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
