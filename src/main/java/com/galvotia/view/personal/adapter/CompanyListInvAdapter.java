/*
 * Lists invoice companies by name and formatted tax id, and each row offers edit, delete and a
 * whole-row tap. Edit opens the invoice-head screen with type 1 and the bound item. Delete passes
 * the item's id and current position to the dialog's static instance. A row tap goes to the
 * listener set through setOnItemClickListener, if there is one. The list given to the constructor
 * is kept by reference, so changes to it appear only after the usual notify calls.
 */
package com.galvotia.view.personal.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvotia.R;
import com.galvotia.util.view.InvoiceCompanyListDialog;
import com.galvotia.view.personal.AddInvoiceHeadActivity;
import com.galvotia.view.personal.bean.CompanyList;

import java.util.List;

public class CompanyListInvAdapter extends RecyclerView.Adapter<CompanyListInvAdapter.MyViewHolder> {

    private List<CompanyList> mData;
    private final LayoutInflater mInflater;
    private Context mContext;

    /**
     * May stay null; row taps are then ignored.
     */
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener){
        this.mOnItemClickListener = listener;
    }

    // 定义接口
    public interface  OnItemClickListener{
        void onItemClick(CompanyList data);
    }

    public CompanyListInvAdapter(Context context, List<CompanyList> data) {

        this.mData = data;
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_company_list_inv, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(CompanyListInvAdapter.MyViewHolder holder, int position) {
        CompanyList companyList = mData.get(position);
        String company_name = companyList.getCompany_name();
        String tax_id = companyList.getTax_id();


        holder.id_tv_company_name.setText(company_name);

        // With an empty tax id the duty view is cleared, so a recycled row does not show the
        // previous company's tax id.
        if (TextUtils.isEmpty(tax_id)){
            holder.id_tv_company_duty.setText("");
        }else{
            // 税号每四位加一个空格
            tax_id = tax_id.replace(" ", "");
            // Spaces are stripped first, then a space follows every run of four word characters
            // except one that ends the string, e.g. "123456789012345678" becomes "1234 5678 9012
            // 3456 78", and a 16-character id gets no trailing space.
            tax_id = tax_id.replaceAll("\\w{4}(?!$)", "$0 ");
            holder.id_tv_company_duty.setText(tax_id);
            // The spaced form is written back into the item, so the edit screen receives it;
            // because spaces are removed before formatting, binding the same item again gives the
            // same text.
            companyList.setTax_id(tax_id);
        }

        holder.id_iv_modify_company.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, AddInvoiceHeadActivity.class);
                intent.putExtra("type", 1);
                // This listener holds the item from bind time, whereas the delete and row-tap
                // handlers look the item up by the holder's position when clicked.
                intent.putExtra("companyList", companyList);
                mContext.startActivity(intent);
            }
        });

        holder.id_tv_delete_inv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Position is read at click time, not bind time, so the id and index sent to the
                // dialog follow any moves made since the row was bound.
                int adapterPosition = holder.getAdapterPosition();
                CompanyList companyList = mData.get(adapterPosition);
                String ids = companyList.getId();

                if (InvoiceCompanyListDialog.instance != null) {
                    InvoiceCompanyListDialog.instance.initDelInvoicePayable(ids, adapterPosition);
                }
            }
        });

        // 设置点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                CompanyList data = mData.get(holder.getAdapterPosition());

                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(data);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }


    static class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView id_tv_company_name;
        private TextView id_tv_company_duty;
        private TextView id_tv_delete_inv;
        private ImageView id_iv_modify_company;

        public MyViewHolder(View itemView) {
            super(itemView);

            id_tv_company_name = itemView.findViewById(R.id.id_tv_company_name);
            id_tv_company_duty = itemView.findViewById(R.id.id_tv_company_duty);
            id_tv_delete_inv = itemView.findViewById(R.id.id_tv_delete_inv);
            id_iv_modify_company = itemView.findViewById(R.id.id_iv_modify_company);
        }
    }


}
