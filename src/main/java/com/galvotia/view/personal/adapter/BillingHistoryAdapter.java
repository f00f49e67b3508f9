/*
 * Shows the user's invoice history on top of the project's RecyclerAdapter and BaseViewHolder.
 * onCreateBaseViewHolder builds a HistoryInvoiceHolder for item_billing_history_list.
 * onInitializeView looks up the row's views, and setData relies on those fields being assigned.
 * setData fills type, receiving method, company, amount, date and a status label. onItemViewClick
 * opens BillingInvoiceDetailsActivity with a details URL built from values stored in
 * SharedPreferencesUtil and the invoice id.
 */
package com.galvotia.view.personal.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvotia.R;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.BaseViewHolder;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.RecyclerAdapter;
import com.galvotia.view.personal.BillingInvoiceDetailsActivity;
import com.galvotia.view.personal.bean.HistoryInvoice;

public class BillingHistoryAdapter extends RecyclerAdapter<HistoryInvoice> {

    /**
     * The context handed to every holder, which uses it for colours and for starting the details
     * activity.
     */
    private Context mContext;

    public BillingHistoryAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public BaseViewHolder<HistoryInvoice> onCreateBaseViewHolder(ViewGroup parent, int viewType) {

        return new HistoryInvoiceHolder(parent, mContext);
    }

    public static class HistoryInvoiceHolder extends BaseViewHolder<HistoryInvoice> {

        TextView id_tv_invoice_type, id_tv_invoice_date, id_tv_invoice_state, id_tv_invoice_price,
                id_tv_invoice_company, id_tv_invoice_receive, id_tv_check_details;

        // 开票金额
        LinearLayout id_ll_invoice_value;
        /**
         * Used to resolve status colours and to start the details activity.
         */
        Context mContext;

        HistoryInvoiceHolder(ViewGroup parent, Context context) {
            super(parent, R.layout.item_billing_history_list);
            mContext = context;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void setData(HistoryInvoice data) {
            super.setData(data);

            String type = data.getType();
            String receiving_type = data.getReceiving_type();
            String company_name = data.getCompany_name();
            String amount = data.getAmount();
            String status = data.getStatus();
            String created_at = data.getCreated_at();

            id_tv_invoice_type.setText(type);
            id_tv_invoice_receive.setText("接收方式："+receiving_type);
            id_tv_invoice_company.setText("公司名称："+company_name);
            // An empty or null amount hides the whole amount row instead of showing a blank value.
            if (!TextUtils.isEmpty(amount)) {
                id_tv_invoice_price.setText(amount);
                id_ll_invoice_value.setVisibility(View.VISIBLE);
            } else {
                id_ll_invoice_value.setVisibility(View.GONE);
            }

            id_tv_invoice_date.setText(created_at);

            // Status "0" shows 等待开票 and "1" shows 已开票, both in color_333333; "2" shows 开票失败 in
            // red_E02A2A. Any other value, or an empty one, leaves the label text and colour from
            // the holder's previous binding.
            if (!TextUtils.isEmpty(status)) {
                if (status.equals("0")) {
                    id_tv_invoice_state.setText("等待开票");
                    id_tv_invoice_state.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                } else if (status.equals("1")) {
                    id_tv_invoice_state.setText("已开票");
                    id_tv_invoice_state.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                } else if (status.equals("2")) {
                    id_tv_invoice_state.setText("开票失败");
                    id_tv_invoice_state.setTextColor(mContext.getResources().getColor(R.color.red_E02A2A));
                }
            }
        }

        @Override
        public void onInitializeView() {
            super.onInitializeView();
            id_tv_invoice_type = (TextView) findViewById(R.id.id_tv_invoice_type);
            id_tv_invoice_date = (TextView) findViewById(R.id.id_tv_invoice_date);
            id_tv_invoice_state = (TextView) findViewById(R.id.id_tv_invoice_state);
            id_tv_invoice_price = (TextView) findViewById(R.id.id_tv_invoice_price);
            id_tv_invoice_company = (TextView) findViewById(R.id.id_tv_invoice_company);
            id_tv_invoice_receive = (TextView) findViewById(R.id.id_tv_invoice_receive);
            id_tv_check_details = (TextView) findViewById(R.id.id_tv_check_details);
            id_ll_invoice_value = (LinearLayout) findViewById(R.id.id_ll_invoice_value);

        }

        @Override
        public void onItemViewClick(HistoryInvoice data) {
            super.onItemViewClick(data);

            String id = data.getId();

            Intent intent = new Intent(mContext, BillingInvoiceDetailsActivity.class);
            // For example, domain D, mechanism id G, user id U and invoice id 7 give
            // "Dcenter/invoice/invoice-details?group_id=G&share_id=U&invoiceId=7". The domain is
            // concatenated directly, so it must end with "/".
            intent.putExtra("bannerUrl", SharedPreferencesUtil.getMechanismDomainName(mContext)
                    + "center/invoice/invoice-details?group_id=" + SharedPreferencesUtil.getMechanismId(mContext)
                    + "&share_id=" + SharedPreferencesUtil.getUserId(mContext) + "&invoiceId=" +id);
            mContext.startActivity(intent);
        }
    }
}
