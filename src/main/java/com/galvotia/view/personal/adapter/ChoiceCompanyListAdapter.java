/*
 * Shows a list of companies as rows of names and reports the tapped row's tax id and name to one
 * registered listener. The adapter reads the caller's list directly, so the row count and contents
 * follow that list each time a row is bound.
 */
package com.galvotia.view.personal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvotia.R;
import com.galvotia.view.personal.bean.CompanyList;

import java.util.List;

/**
 * 选择主体
 */
public class ChoiceCompanyListAdapter extends RecyclerView.Adapter<ChoiceCompanyListAdapter.MyViewHolder> {

    /**
     * Shared with the caller, not copied; edits to it appear once the adapter is notified of them.
     */
    private List<CompanyList> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;
    private OnItemClickLitener mOnItemClickLitener;

    /**
     * Receives the two values captured when the row was bound, not values read again at tap time.
     */
    public interface OnItemClickLitener {
        void onItemClick(String taxId, String companyName);
    }

    /**
     * Must be called before rows are bound; rows bound while no listener was set stay without a
     * click handler until they are bound again.
     */
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public ChoiceCompanyListAdapter(Context context, List<CompanyList> mDatas) {
        this.mDatas = mDatas;
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new MyViewHolder(mInflater.inflate(R.layout.item_choice_company, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {

        final String company_name = mDatas.get(position).getCompany_name();//公司名字
        final String tax_id = mDatas.get(position).getTax_id();//企业统一信用代码

        //设置公司名字
        holder.id_tv_company_name.setText(company_name);

        // 如果设置了回调，则设置点击事件
        if (mOnItemClickLitener != null) {
            // The handler is set anew at each bind, so a recycled row never keeps the previous
            // company's values.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(tax_id, company_name);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView id_tv_company_name;

        public MyViewHolder(View view) {
            super(view);
            id_tv_company_name = view.findViewById(R.id.id_tv_company_name);
        }
    }

}
