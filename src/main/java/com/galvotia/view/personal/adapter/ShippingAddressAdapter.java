/*
 * Shows a list of shopping addresses, one row per ShoppingAddress: the first line gives the name
 * and mobile, the second gives the province, city, area and remark. The adapter passes one mode
 * integer to every holder. When the mode is 0, the rows are display-only. Any other mode shows a
 * FrameLayout, and tapping a row then posts a ShoppingAddressEvent1 with the address id to the
 * default EventBus and backs out of ShoppingAddressActivity if that is the context. The edit icon
 * on each row opens ShoppingAddressDetailsActivity with type 1 and the address itself as extras.
 */
package com.galvotia.view.personal.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvotia.R;
import com.galvotia.util.event.ShoppingAddressEvent1;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.BaseViewHolder;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.RecyclerAdapter;
import com.galvotia.view.personal.ShoppingAddressActivity;
import com.galvotia.view.personal.ShoppingAddressDetailsActivity;
import com.galvotia.view.personal.bean.ShoppingAddress;

import org.greenrobot.eventbus.EventBus;

public class ShippingAddressAdapter extends RecyclerAdapter<ShoppingAddress> {

    private Context mContext;
    /**
     * Mode shared by every row: 0 hides the FrameLayout and makes a row tap do nothing beyond the
     * base handling, while any other value shows it and turns a tap into a selection.
     */
    private int mType;

    public ShippingAddressAdapter(Context mContext, int type) {
        super(mContext);
        this.mContext = mContext;
        this.mType = type;
    }

    @Override
    public BaseViewHolder<ShoppingAddress> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        // Each holder gets the adapter's context and mode, so both stay fixed for as long as the
        // adapter lives.
        return new ShippingAddressHolder(parent, mContext, mType);
    }

    public static class ShippingAddressHolder extends BaseViewHolder<ShoppingAddress> {

        ImageView id_iv_unchecked_sa;
        ImageView id_iv_selected_sa;
        TextView id_tv_name_sa;
        TextView id_tv_remark_sa;
        ImageView id_iv_edit_address_sa;
        TextView id_tv_address_is_default_sa;
        FrameLayout id_fl_type_sa;

        Context mContext;

        private int mType;

        public ShippingAddressHolder(ViewGroup parent, Context mContext, int type) {
            super(parent, R.layout.item_shopping_address);

            this.mContext = mContext;
            this.mType = type;
        }

        @Override
        public void setData(ShoppingAddress shoppingAddress) {
            super.setData(shoppingAddress);

            id_tv_name_sa.setText(shoppingAddress.getName() + " " + shoppingAddress.getMobile() );
            id_tv_remark_sa.setText(shoppingAddress.getProv_name() + " " + shoppingAddress.getCity_name() +
                    " " + shoppingAddress.getArea_name() + " " + shoppingAddress.getRemark());
            // Both check icons are set on every bind because holders are reused, and a previous
            // row's check state would otherwise stay visible.
            if (shoppingAddress.isIs_select()){
                id_iv_unchecked_sa.setVisibility(View.GONE);
                id_iv_selected_sa.setVisibility(View.VISIBLE);
            }else {
                id_iv_unchecked_sa.setVisibility(View.VISIBLE);
                id_iv_selected_sa.setVisibility(View.GONE);
            }
            // Only an is_default value of exactly 1 shows the default badge; 0 or any other number
            // hides it.
            if (shoppingAddress.getIs_default() == 1) {
                // 默认
                id_tv_address_is_default_sa.setVisibility(View.VISIBLE);
            } else {
                id_tv_address_is_default_sa.setVisibility(View.GONE);
            }

            if (mType == 0) {
                id_fl_type_sa.setVisibility(View.GONE);
            } else {
                id_fl_type_sa.setVisibility(View.VISIBLE);
            }

            // 编辑地址
            id_iv_edit_address_sa.setOnClickListener(view ->{
                // The listener captures the address of this bind, and every bind replaces it, so a
                // tap edits the row currently shown.
                Intent intent1 = new Intent(mContext, ShoppingAddressDetailsActivity.class);
                intent1.putExtra("type", 1);
                intent1.putExtra("shoppingAddress", shoppingAddress);
                mContext.startActivity(intent1);
            });
        }

        @Override
        public void onInitializeView() {
            super.onInitializeView();

            id_iv_unchecked_sa = (ImageView)findViewById(R.id.id_iv_unchecked_sa);
            id_iv_selected_sa = (ImageView)findViewById(R.id.id_iv_selected_sa);
            id_tv_name_sa = (TextView)findViewById(R.id.id_tv_name_sa);
            id_tv_remark_sa = (TextView)findViewById(R.id.id_tv_remark_sa);
            id_iv_edit_address_sa = (ImageView)findViewById(R.id.id_iv_edit_address_sa);
            id_tv_address_is_default_sa = (TextView)findViewById(R.id.id_tv_address_is_default_sa);
            id_fl_type_sa = (FrameLayout)findViewById(R.id.id_fl_type_sa);
        }

        @Override
        public void onItemViewClick(ShoppingAddress shoppingAddress) {
            super.onItemViewClick(shoppingAddress);

            if (mType != 0) {
                // The selected id goes out on the default EventBus before the screen closes, so
                // subscribers elsewhere receive it; with any other context the event is still
                // posted but nothing closes.
                EventBus.getDefault().post(new ShoppingAddressEvent1(shoppingAddress.getId()));
                if (mContext instanceof ShoppingAddressActivity){
                    ((ShoppingAddressActivity) mContext).onBackPressed();
                }
            }
        }
    }

}
