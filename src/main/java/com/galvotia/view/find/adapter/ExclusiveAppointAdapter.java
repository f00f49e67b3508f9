/*
 * Shows exclusive appointment offers, each with a teacher avatar, name and minimum saving. A tap
 * depends on the buy flag given at construction. When buy is "1", the tap opens
 * AppointmentDetailsActivity with the offer's id as "meets_id". Otherwise it asks a hosting
 * MechanismSVIPActivity to show its payment popup.
 */
package com.galvotia.view.find.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galvotia.R;
import com.galvotia.util.view.RoundImageView;
import com.galvotia.view.find.AppointmentDetailsActivity;
import com.galvotia.view.find.MechanismSVIPActivity;
import com.galvotia.view.find.bean.VipFreeList;

import java.util.List;

/**
 * 专属预约列表 适配器
 */

public class ExclusiveAppointAdapter extends RecyclerView.Adapter<ExclusiveAppointAdapter.MyViewHolder>  {

    private List<VipFreeList> mDatas;
    private Context mContext;
    /**
     * Compared with "1" on each tap: "1" opens the offer details, and any other value goes to the
     * payment popup.
     */
    private String  buy;


    public ExclusiveAppointAdapter(Context context, List<VipFreeList> datas, String buy) {
        this.mDatas = datas;
        this.mContext = context;
        this.buy = buy;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private RoundImageView id_riv_cover_ea;
        private TextView id_tv_exclusive_title;
        private TextView id_tv_exclusive_price;

        public MyViewHolder(View view) {
            super(view);
            id_riv_cover_ea = (RoundImageView) view.findViewById(R.id.id_riv_cover_ea);
            id_tv_exclusive_title = (TextView) view.findViewById(R.id.id_tv_exclusive_title);
            id_tv_exclusive_price = (TextView) view.findViewById(R.id.id_tv_exclusive_price);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent but does not attach, so RecyclerView can add the row itself.
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_exclusive_appoint, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Declared final so the click handler can send this row's id in the intent.
        final String id = mDatas.get(position).getId();
        String teacher_name = mDatas.get(position).getTeacher_name();
        String teacher_avatar = mDatas.get(position).getTeacher_avatar();
        String spread_price = mDatas.get(position).getSpread_price();

        Glide.with(mContext)
                .load(teacher_avatar)
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.placeholder)
                        .diskCacheStrategy(DiskCacheStrategy.NONE))
                .into(holder.id_riv_cover_ea);
        // Prefixes the saving with a label and currency sign; for example "30" shows as "最低省¥30".
        holder.id_tv_exclusive_price.setText("最低省¥"+spread_price);
        holder.id_tv_exclusive_title.setText(teacher_name);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(buy.equals("1")){
                    Intent intent = new Intent(mContext, AppointmentDetailsActivity.class);
                    intent.putExtra("meets_id",id);
                    mContext.startActivity(intent);
                }else{
                    // If the context is not MechanismSVIPActivity, a tap without buy "1" does
                    // nothing.
                    if(mContext instanceof MechanismSVIPActivity) {
                        ((MechanismSVIPActivity) mContext).initWarmPayPop();
                    }
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        // Counts straight from the list passed to the constructor.
        return mDatas.size();
    }
}
