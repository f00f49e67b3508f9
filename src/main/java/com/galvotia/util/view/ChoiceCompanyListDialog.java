/*
 * Shows a bottom sheet listing CompanyList entries in a RecyclerView. Tapping an entry closes the
 * sheet and sends the entry's name and code to the host screen through setInvoiceRise, when the
 * context is an AddInvoiceHeadActivity or a MakeOutInvoiceActivity. A close icon only dismisses
 * the sheet. builder() wires the list and creates the dialog, so it must run before the setters,
 * show(), dismiss() or isShowing().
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvotia.R;
import com.galvotia.view.personal.AddInvoiceHeadActivity;
import com.galvotia.view.personal.MakeOutInvoiceActivity;
import com.galvotia.view.personal.adapter.ChoiceCompanyListAdapter;
import com.galvotia.view.personal.bean.CompanyList;

import java.util.List;

public class ChoiceCompanyListDialog implements View.OnClickListener {

    private final Context context;
    private Dialog dialog;
    /**
     * Handed directly to the adapter, which renders whatever this list holds.
     */
    private List<CompanyList> mData;

    public ChoiceCompanyListDialog(Context context, List<CompanyList> mData) {
        this.context = context;
        this.mData = mData;
    }

    public ChoiceCompanyListDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_choice_company_list, null);

        RecyclerView id_rv_choice_company = view.findViewById(R.id.id_rv_choice_company);
        ImageView id_iv_invoice_delete = view.findViewById(R.id.id_iv_invoice_delete);

        id_iv_invoice_delete.setOnClickListener(this);

        id_rv_choice_company.setLayoutManager(new LinearLayoutManager(context));
        ChoiceCompanyListAdapter adapter = new ChoiceCompanyListAdapter(context, mData);
        id_rv_choice_company.setAdapter(adapter);
        // The listener refers to the dialog field, which is assigned further down in builder().
        // That is only a problem if an item could be tapped before builder() returns, and it
        // cannot, because the list is not shown until show().
        adapter.setOnItemClickLitener(new ChoiceCompanyListAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(String name, String code) {
                // Dismisses first, then forwards the selection. If the context is neither
                // supported activity, the choice is dropped after the sheet closes.
                dialog.dismiss();
                // Two independent instanceof checks. Exactly one applies unless one activity class
                // extends the other.
                if (context instanceof AddInvoiceHeadActivity) {
                    ((AddInvoiceHeadActivity) context).setInvoiceRise(name, code);
                }
                if (context instanceof MakeOutInvoiceActivity) {
                    ((MakeOutInvoiceActivity) context).setInvoiceRise(name, code);
                }
            }
        });

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            Display display = dialogWindow.getWindowManager().getDefaultDisplay();
            // Full display width, anchored to the bottom edge like an action sheet.
            lp.width = display.getWidth();
            lp.gravity = Gravity.BOTTOM;
            dialogWindow.setAttributes(lp);
        }

        return this;
    }

    @Override
    public void onClick(View v) {
        // Only the close icon is handled here; item taps go through the adapter listener instead.
        if (v.getId() == R.id.id_iv_invoice_delete) {
            dialog.dismiss();
        }
    }

    public ChoiceCompanyListDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ChoiceCompanyListDialog setCanceledOnTouchOutside(boolean cancel) {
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
