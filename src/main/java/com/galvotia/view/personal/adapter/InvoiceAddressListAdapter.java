/*
 * Lists saved addresses, each with a name and mobile, a full address line and a default badge.
 * Each row has its own delete, edit and select actions. Delete goes to the open
 * InvoiceAddressListDialog through its static instance. Edit starts InvoiceAddressDetailsActivity
 * with the address. Tapping the row reports the shown values to the listener set on the adapter.
 */
package com.galvotia.view.personal.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvotia.R;
import com.galvotia.util.view.InvoiceAddressListDialog;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.BaseViewHolder;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.RecyclerAdapter;
import com.galvotia.view.personal.InvoiceAddressDetailsActivity;
import com.galvotia.view.personal.bean.ShoppingAddress;

/**
 * 发票抬头公司列表适配器.
 */
public class InvoiceAddressListAdapter extends RecyclerAdapter<ShoppingAddress> {
    private Context mContext;
    /**
     * Handed to each holder when it is created, not read at bind time.
     */
    private OnItemClickListener mOnItemClickListener;

    public InvoiceAddressListAdapter(Context context) {
        super(context);
        mContext = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public BaseViewHolder<ShoppingAddress> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        // The listener is copied into the holder here. setOnItemClickListener must be called
        // before holders are created, or those holders keep null and ignore row taps.
        return new InvoiceAddressHolder(parent, mContext, mOnItemClickListener);
    }

    public static class InvoiceAddressHolder extends BaseViewHolder<ShoppingAddress> {
        Context mContext;
        private TextView id_tv_company_name;
        private TextView id_tv_company_duty;
        private TextView id_tv_delete_inv;
        private ImageView id_iv_modify_company;
        private TextView id_tv_company_default;

        private OnItemClickListener mOnItemClickListener;

        InvoiceAddressHolder(ViewGroup parent, Context context, OnItemClickListener onItemClickListener) {
            super(parent, R.layout.item_company_list_inv);
            mContext = context;
            mOnItemClickListener = onItemClickListener;
        }

        @Override
        public void setData(ShoppingAddress data) {
            super.setData(data);
            String id = data.getId();
            String company_name = data.getName();
            String mobile = data.getMobile();
            int isDefault = data.getIs_default();

            // The four spaces keep the name and the mobile apart on one line. The address line
            // joins province, city, area and remark with single spaces.
            id_tv_company_name.setText(company_name + "    " + mobile);
            id_tv_company_duty.setText(data.getProv_name() + " " + data.getCity_name() + " " + data.getArea_name() + " " + data.getRemark());
            // Only the value 1 shows the default badge, and any other value hides it.
            if (isDefault == 1) {
                id_tv_company_default.setVisibility(View.VISIBLE);
            } else {
                id_tv_company_default.setVisibility(View.GONE);
            }

            // 删除
            id_tv_delete_inv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deleting is left to the dialog that is currently open. If none is open, the
                    // tap does nothing.
                    if (InvoiceAddressListDialog.instance != null) {
                        String id = data.getId();
                        // The position is read when the tap happens, not at bind time, so the
                        // dialog gets the row's index as it stands then.
                        InvoiceAddressListDialog.instance.postDelAddress(id, getAdapterPosition());
                    }
                }
            });

            // 编辑
            id_iv_modify_company.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, InvoiceAddressDetailsActivity.class);
                    // Type 1 and the whole address are passed to the details screen so it can open
                    // for editing this entry.
                    intent.putExtra("type", 1);
                    intent.putExtra("shoppingAddress", data);
                    mContext.startActivity(intent);
                }
            });

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        // The address handed over is the text shown in the row, so it has the same
                        // space-joined form built above.
                        mOnItemClickListener.onItemClick(company_name, mobile, id_tv_company_duty.getText().toString(), id);
                    }
                }
            });
        }

        @Override
        public void onInitializeView() {
            super.onInitializeView();
            // Views are looked up once, when the holder is set up, and setData only fills them.
            id_tv_company_name = (TextView) itemView.findViewById(R.id.id_tv_company_name);
            id_tv_company_duty = (TextView) itemView.findViewById(R.id.id_tv_company_duty);
            id_tv_delete_inv = (TextView) itemView.findViewById(R.id.id_tv_delete_inv);
            id_iv_modify_company = (ImageView) itemView.findViewById(R.id.id_iv_modify_company);
            id_tv_company_default = (TextView) itemView.findViewById(R.id.id_tv_company_default);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(String company_name, String mobile, String address, String id);
    }
}
