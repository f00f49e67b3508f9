/*
 * Shows ElectronicInvoice records through the shared RecyclerAdapter in one of two modes, chosen
 * by the constructor's type. Type 0 shows a checkbox on each row for choosing invoices; any other
 * value shows the invoicing status instead. Check state is written onto each item with setChecked,
 * so the selection is kept in the data list rather than in the recycled views. Row taps are
 * forwarded by adapter position to ElectronicInvoiceActivity or InvoiceListActivity, whichever one
 * hosts the list.
 */
package com.galvotia.view.personal.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.galvotia.R;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.BaseViewHolder;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.RecyclerAdapter;
import com.galvotia.view.personal.ElectronicInvoiceActivity;
import com.galvotia.view.personal.InvoiceListActivity;
import com.galvotia.view.personal.bean.ElectronicInvoice;

/**
 * 电子发票-适配器
 */
public class ElectronicInvoiceAdapter extends RecyclerAdapter<ElectronicInvoice> {

    private Context mContext;
    // 0 显示勾选框，其他显示开票状态
    private int mType;

    public ElectronicInvoiceAdapter(Context context, int type) {
        super(context);
        this.mContext = context;
        this.mType = type;
    }

    @Override
    public BaseViewHolder<ElectronicInvoice> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        // Every holder gets the same mode, fixed when the adapter is built.
        return new ElectronicInvoiceHolder(parent, mContext, mType);
    }

    public static class ElectronicInvoiceHolder extends BaseViewHolder<ElectronicInvoice> {

        Context mContext;

        int mType;

        TextView id_tv_goods_name_ei;
        TextView id_tv_create_time_ei;
        TextView id_tv_true_price_ei;
        CheckBox id_ch_invoice_selected;
        TextView id_tv_is_invoicing_ei;

        ElectronicInvoiceHolder(ViewGroup parent, Context context, int type) {
            super(parent, R.layout.item_electronic_invoice);
            this.mContext = context;
            this.mType = type;
        }

        @Override
        public void setData(ElectronicInvoice data) {
            super.setData(data);

            data.getType();
            String create_time = data.getCreate_time();
            data.getGoods_name();
            String true_price = data.getTrue_price();
            String is_invoicing = data.getIs_invoicing();
            String type_name = data.getType_name();

            // The checkbox and the status text are each set visible or gone on every bind, so a
            // recycled row always matches the adapter's mode.
            if (mType == 0) {
                id_ch_invoice_selected.setVisibility(View.VISIBLE);
                id_tv_is_invoicing_ei.setVisibility(View.GONE);
            } else {
                id_ch_invoice_selected.setVisibility(View.GONE);
                id_tv_is_invoicing_ei.setVisibility(View.VISIBLE);

                // is_invoicing must be non-null. "1" and "3" each map to a status label, and any
                // other value hides the status text altogether.
                if (is_invoicing.equals("1")) {
                    id_tv_is_invoicing_ei.setText("已开");
                } else if (is_invoicing.equals("3")) {
                    id_tv_is_invoicing_ei.setText("审核中");
                } else {
                    id_tv_is_invoicing_ei.setVisibility(View.GONE);
                }
            }

            id_tv_goods_name_ei.setText(type_name);
            // Only the text before the first space is shown, so a timestamp with a time part shows
            // just its date; a value without a space is shown whole.
            if (create_time.contains(" ")) {
                String[] split = create_time.split(" ");
                id_tv_create_time_ei.setText(split[0]);
            } else {
                id_tv_create_time_ei.setText(create_time);
            }
            id_tv_true_price_ei.setText(true_price);

            // 勾选切换监听
            id_ch_invoice_selected.setOnCheckedChangeListener((buttonView, isChecked) -> data.setChecked(isChecked));
            id_ch_invoice_selected.setChecked(data.isChecked());
        }

        @Override
        public void onInitializeView() {
            super.onInitializeView();
            id_tv_goods_name_ei = findViewById(R.id.id_tv_goods_name_ei);
            id_tv_create_time_ei = findViewById(R.id.id_tv_create_time_ei);
            id_tv_true_price_ei = findViewById(R.id.id_tv_true_price_ei);
            id_ch_invoice_selected = findViewById(R.id.id_ch_invoice_selected);
            id_tv_is_invoicing_ei = findViewById(R.id.id_tv_is_invoicing_ei);
        }

        @Override
        public void onItemViewClick(ElectronicInvoice data) {
            super.onItemViewClick(data);

            // Both checks run, and the matching host receives the holder's current adapter
            // position.
            if (mContext instanceof ElectronicInvoiceActivity) {
                ((ElectronicInvoiceActivity) mContext).initAdapterClick(getAdapterPosition());
            }
            if (mContext instanceof InvoiceListActivity) {
                ((InvoiceListActivity) mContext).initAdapterClick(getAdapterPosition());
            }
        }
    }
}
