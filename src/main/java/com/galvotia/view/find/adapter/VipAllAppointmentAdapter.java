/*
 * Binds VIP-exclusive appointment items into rows of the project's RecyclerAdapter, which creates
 * rows through onCreateBaseViewHolder. Each row holder looks up its views in onInitializeView and
 * fills them in setData with the teacher name, description, cover and prices. It reacts to taps in
 * onItemViewClick. With buy equal to "1", a tap opens the appointment details screen with the
 * item's id; otherwise the hosting VipExpandDataActivity is asked for its popup with type code 2.
 */
package com.galvotia.view.find.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galvotia.R;
import com.galvotia.util.view.RoundImageView;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.BaseViewHolder;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.RecyclerAdapter;
import com.galvotia.view.find.AppointmentDetailsActivity;
import com.galvotia.view.find.VipExpandDataActivity;
import com.galvotia.view.find.bean.VipFreeList;

/**
 * Vip会员-专属预约
 */

public class VipAllAppointmentAdapter extends RecyclerAdapter<VipFreeList> {

    private Context mContext;
    private String buy;

    public VipAllAppointmentAdapter(Context context, String buy) {
        super(context);
        this.mContext = context;
        this.buy = buy;
    }

    @Override
    public BaseViewHolder<VipFreeList> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        // The adapter's Context is handed to each holder for Glide loads and for starting screens.
        return new VipAppointmentHolder(parent, mContext);
    }

    private class VipAppointmentHolder extends BaseViewHolder<VipFreeList> {

        /**
         * Shadows the adapter's mContext with the same object, which is passed in through the
         * constructor.
         */
        Context mContext;
        RoundImageView id_riv_cover_ea;
        TextView id_tv_exclusive_name;
        TextView id_tv_exclusive_title;
        TextView id_tv_exclusive_price;
        TextView id_tv_now_price;

        public VipAppointmentHolder(ViewGroup parent, Context context) {
            // The row layout is passed to the base holder, and the view fields are assigned only
            // in onInitializeView, so setData depends on that method having run first.
            super(parent, R.layout.item_vip_all_appointment);

            this.mContext = context;
        }

        @Override
        public void setData(VipFreeList baseData) {
            super.setData(baseData);

            String desc = baseData.getDesc();
            String teacher_name = baseData.getTeacher_name();
            String cover = baseData.getCover();
            String discount_price = baseData.getDiscount_price();
            String price = baseData.getPrice();

            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.placeholder)
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            Glide.with(mContext).load(cover).apply(options).into(id_riv_cover_ea);

            id_tv_exclusive_name.setText(teacher_name);
            // The discount string is labelled as the lowest saving, and price appears as the
            // current price; neither value is parsed.
            id_tv_exclusive_price.setText("最低省¥" + discount_price);
            id_tv_exclusive_title.setText(desc);
            id_tv_now_price.setText("￥" + price);
        }

        @Override
        public void onInitializeView() {
            super.onInitializeView();

            id_riv_cover_ea = itemView.findViewById(R.id.id_riv_cover_ea);
            id_tv_exclusive_name = itemView.findViewById(R.id.id_tv_exclusive_name);
            id_tv_exclusive_title = itemView.findViewById(R.id.id_tv_exclusive_title);
            id_tv_exclusive_price = itemView.findViewById(R.id.id_tv_exclusive_price);
            id_tv_now_price = itemView.findViewById(R.id.id_tv_now_price);
        }

        @Override
        public void onItemViewClick(VipFreeList baseData) {
            super.onItemViewClick(baseData);

            String id = baseData.getId();

            // The id is read from the tapped item itself, so no position lookup is needed.
            if (buy.equals("1")) {
                Intent intent = new Intent(mContext, AppointmentDetailsActivity.class);
                intent.putExtra("meets_id", id);
                mContext.startActivity(intent);
            } else {
                // With any other Context, a tap outside the "1" branch does nothing.
                if (mContext instanceof VipExpandDataActivity) {
                    ((VipExpandDataActivity) mContext).initVipExpandPop(id, 2);
                }
            }
        }
    }
}
