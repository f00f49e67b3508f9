/*
 * Centered confirmation dialog that lists the invoice details entered by the user (company, tax
 * id, item type, amount, email) before submission. builder fills the text views and creates the
 * Dialog. One onClick handles both buttons: cancel closes the dialog, while confirm closes it and
 * asks InvoiceFillInInformationActivity to submit. The dialog field is set in builder, so show
 * must come after it.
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
import com.galvotia.view.personal.InvoiceFillInInformationActivity;

/**
 * 电子发票提交前的信息确认：显示填写的发票信息，确认后由填写页提交。
 */
public class InvoiceSubmissionInformationDialog implements View.OnClickListener {

    private final Context mContext;
    private final String mCompanyName;
    private final String mTaxId;
    private final String mInvoiceType;
    private final String mAmount;
    private final String mEmail;
    /**
     * Null until builder runs.
     */
    private Dialog dialog;

    /**
     * @param invoiceType 项目名称类型 1：咨询费 2：服务费
     */
    public InvoiceSubmissionInformationDialog(Context context, String companyName, String taxId,
                                              String invoiceType, String amount, String email) {
        this.mContext = context;
        this.mCompanyName = companyName;
        this.mTaxId = taxId;
        this.mInvoiceType = invoiceType;
        this.mAmount = amount;
        this.mEmail = email;
    }

    public InvoiceSubmissionInformationDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(mContext).inflate(R.layout.invoice_submission_information_dialog, null);
        TextView id_tv_company_name_isi = view.findViewById(R.id.id_tv_company_name_isi);
        TextView id_tv_tax_id_isi = view.findViewById(R.id.id_tv_tax_id_isi);
        TextView id_tv_invoice_type_isi = view.findViewById(R.id.id_tv_invoice_type_isi);
        TextView id_tv_amount_isi = view.findViewById(R.id.id_tv_amount_isi);
        TextView id_tv_email_isi = view.findViewById(R.id.id_tv_email_isi);
        TextView id_tv_cancel_isi = view.findViewById(R.id.id_tv_cancel_isi);
        TextView id_tv_confirm_isi = view.findViewById(R.id.id_tv_confirm_isi);

        id_tv_company_name_isi.setText("单位名称：" + mCompanyName);
        id_tv_tax_id_isi.setText("纳税人识别号：" + mTaxId);
        // Only the exact string "2" shows 服务费; "1", null and every other value fall back to 咨询费.
        id_tv_invoice_type_isi.setText("项目名称：" + ("2".equals(mInvoiceType) ? "服务费" : "咨询费"));
        // The amount is shown as given with 元 appended, e.g. "100.00" shows as 发票金额：100.00元.
        id_tv_amount_isi.setText("发票金额：" + mAmount + "元");
        id_tv_email_isi.setText("电子邮箱：" + mEmail);

        // Both buttons share this object's onClick, which tells them apart by view id.
        id_tv_cancel_isi.setOnClickListener(this);
        id_tv_confirm_isi.setOnClickListener(this);

        // 定义Dialog布局和参数
        dialog = new Dialog(mContext, R.style.CenterDialogStyle2);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        if (window != null) {
            Display d = window.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams lp = window.getAttributes();
            // The width is 85% of the display width, e.g. 720 px gives 612 px.
            lp.width = (int) (d.getWidth() * 0.85); // 宽度为屏宽0.85
            lp.gravity = Gravity.CENTER;
            window.setAttributes(lp);
        }
        return this;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.id_tv_cancel_isi) {
            dialog.dismiss();
        } else if (id == R.id.id_tv_confirm_isi) {
            // 确认提交
            dialog.dismiss();
            // When the host is any other screen, confirm only closes the dialog.
            if (mContext instanceof InvoiceFillInInformationActivity) {
                ((InvoiceFillInInformationActivity) mContext).initInvoicesSubmit();
            }
        }
    }

    public void show() {
        dialog.show();
    }
}
