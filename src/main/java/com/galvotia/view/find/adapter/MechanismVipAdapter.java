/*
 * Feeds a list of MechanismVipBean entries into rows that each show an icon and a title, built
 * from the item_mechanism_vip_top layout. The list given to the constructor is held by reference,
 * so the row count follows its size at each getItemCount call.
 */
package com.galvotia.view.find.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvotia.R;
import com.galvotia.view.find.bean.MechanismVipBean;

import java.util.List;

/**
 * 机构VIP头部
 */
public class MechanismVipAdapter extends RecyclerView.Adapter<MechanismVipAdapter.MyViewHolder>{

    private Context mContext;
    private List<MechanismVipBean> list;

    public MechanismVipAdapter(Context mContext, List<MechanismVipBean> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_mechanism_vip_top, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // The icon is a drawable resource id, set directly with setImageResource rather than
        // loaded from a URL.
        int icon = list.get(position).getIcon();
        String title = list.get(position).getTitle();

        holder.id_iv_icon_mv.setImageResource(icon);
        holder.id_tv_title_mv.setText(title);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private ImageView id_iv_icon_mv;
        private TextView id_tv_title_mv;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            // Views are looked up once here, so binding only sets values.
            id_iv_icon_mv = itemView.findViewById(R.id.id_iv_icon_mv);
            id_tv_title_mv = itemView.findViewById(R.id.id_tv_title_mv);

        }
    }
}
