/*
 * Shows a centred notice dialog whose title, body and button label depend on the type. Type 1 uses
 * the invoicing notice heading with mDesc; any other value uses the VAT special invoice title
 * confirmation heading with mConfirm. The single button only closes the dialog. builder() must run
 * before the setters, show() and isShowing(), because they use the dialog it creates.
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
import android.widget.TextView;

import com.galvotia.R;

public class BillingNoticeDialog implements View.OnClickListener {

    private Context context;
    private Dialog dialog;
    /**
     * Body text used only when the type is 1.
     */
    private String mDesc;
    /**
     * Body text used only when the type is not 1.
     */
    private String mConfirm;
    private int mType;

    public BillingNoticeDialog(Context context, int type, String mDesc, String mConfirm) {
        this.context = context;
        this.mType = type;
        this.mDesc = mDesc;
        this.mConfirm = mConfirm;
    }

    public BillingNoticeDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_billing_notice, null);

        TextView id_tv_dialog_text = view.findViewById(R.id.id_tv_dialog_text);
        TextView id_tv_dialog_content = view.findViewById(R.id.id_tv_dialog_content);
        TextView id_tv_dialog_button = view.findViewById(R.id.id_tv_dialog_button);

        // Only one of the two stored strings is shown; the other is ignored for the whole life of
        // the dialog.
        if (mType == 1) {
            id_tv_dialog_text.setText("开票须知");
            id_tv_dialog_content.setText(mDesc);
            id_tv_dialog_button.setText("我知道了");
        } else {
            id_tv_dialog_text.setText("增值税专用发票抬头确认书");
            id_tv_dialog_content.setText(mConfirm);
            id_tv_dialog_button.setText("我已阅读并同意");
        }

        id_tv_dialog_button.setOnClickListener(this);

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.CenterDialogStyle2);
        dialog.setContentView(view);
        // Setting cancel-on-touch-outside to true afterwards makes the dialog cancelable again in
        // Android's Dialog, so the back press also closes it unless a caller later calls
        // setCancelable(false).
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            Display display = dialogWindow.getWindowManager().getDefaultDisplay();
            // Uses the full display width, not the 95% that the other centred dialogs use.
            lp.width = display.getWidth();
            lp.gravity = Gravity.CENTER;
            dialogWindow.setAttributes(lp);
        }

        return this;
    }

    @Override
    public void onClick(View view) {
        // Pressing the button only dismisses the dialog. No callback reports agreement, so callers
        // cannot tell a button press from a cancel.
        if (view.getId() == R.id.id_tv_dialog_button) {
            dialog.dismiss();
        }
    }

    public BillingNoticeDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public BillingNoticeDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

}
