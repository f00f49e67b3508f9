/*
 * Supplies rows for a RecyclerAdapter of Purchase items: each new holder is built on layout
 * item_purchase_package_list and keeps the adapter's Context. The holder's onInitializeView looks
 * up the cover image, title, content, price and two action text views by id.
 */
package com.galvotia.view.personal.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvotia.R;
import com.galvotia.util.view.RoundImageView;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.BaseViewHolder;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.RecyclerAdapter;
import com.galvotia.view.personal.bean.Purchase;

public class PurchasePackageAdapter extends RecyclerAdapter<Purchase> {

    private Context mContext;

    public PurchasePackageAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public BaseViewHolder<Purchase> onCreateBaseViewHolder(ViewGroup viewGroup, int type) {
        // The type argument is not used, so every row gets the same holder and layout.
        return new PurchasePackageHolder(viewGroup, mContext);
    }

    /**
     * Inner, non-static class, so each holder also holds a reference to the enclosing adapter.
     */
    public class PurchasePackageHolder extends BaseViewHolder<Purchase> {
        RoundImageView id_riv_purchase_cover;
        TextView id_tv_purchase_title;
        TextView id_tv_purchase_content;
        TextView id_tv_purchase_price;
        TextView id_tv_check_details;
        TextView id_tv_leave_evaluate;

        Context mContext;

        public PurchasePackageHolder(ViewGroup parent, Context context) {
            super(parent, R.layout.item_purchase_package_list);
            mContext = context;
        }

        @Override
        public void setData(Purchase data) {
            super.setData(data);


        }

        @Override
        public void onInitializeView() {
            super.onInitializeView();
            // These lookups fill the fields that binding code reads, so they must run before
            // setData touches any of these views.
            id_riv_purchase_cover = findViewById(R.id.id_riv_purchase_cover);
            id_tv_purchase_title = findViewById(R.id.id_tv_purchase_title);
            id_tv_purchase_content = findViewById(R.id.id_tv_purchase_content);
            id_tv_purchase_price = findViewById(R.id.id_tv_purchase_price);
            id_tv_check_details = findViewById(R.id.id_tv_check_details);
            id_tv_leave_evaluate = findViewById(R.id.id_tv_leave_evaluate);
        }

        @Override
        public void onItemViewClick(Purchase data) {
            super.onItemViewClick(data);
        }
    }
}
