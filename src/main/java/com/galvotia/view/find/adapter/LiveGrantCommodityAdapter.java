/*
 * Shows the products available in a live session as numbered rows with a cover image, title, price
 * and, for agent-type products, an extra label. A tap on a row goes to
 * LiveActivity.initProductsOnClick when the context is a LiveActivity. A tap on the recommend
 * button goes to the OnItemClickListener registered through setOnItemClickListener. The Context
 * given to the constructor must be an Activity, because the inflater is taken from it.
 */
package com.galvotia.view.find.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galvotia.R;
import com.galvotia.util.agora.activities.LiveActivity;
import com.galvotia.util.view.RoundImageView;
import com.galvotia.view.personal.bean.LiveProducts;

import java.util.List;

public class LiveGrantCommodityAdapter extends RecyclerView.Adapter<LiveGrantCommodityAdapter.MyViewHolder> {

    private Context mContext;
    private List<LiveProducts> mData;
    private LayoutInflater inflater;
    /**
     * This listener is optional, and it is checked at bind time rather than at tap time.
     */
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public LiveGrantCommodityAdapter(Context context, List<LiveProducts> mData) {
        // Casting to Activity throws ClassCastException for any other Context.
        inflater = ((Activity)context).getLayoutInflater();
        this.mData = mData;
        mContext = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_live_grant_commodity,parent,false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        setupView(holder, position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    private void setupView(MyViewHolder holder, final int position) {

        final LiveProducts liveProducts = mData.get(position);

        String thumb = liveProducts.getThumb();
        String title = liveProducts.getTitle();
        String price = liveProducts.getPrice();

        holder.id_tv_title_lgc.setText(title);
        holder.id_tv_price_lgc.setText("￥" + price);

        // 代理
        if(liveProducts.getType() == 2){
            holder.id_tv_agent_name_pr.setVisibility(View.VISIBLE);
            holder.id_tv_agent_name_pr.setText(title);
        } else {
            holder.id_tv_agent_name_pr.setVisibility(View.GONE);
        }

        // Outside a LiveActivity, a tap on the row does nothing.
        holder.itemView.setOnClickListener(view -> {
            if(mContext instanceof LiveActivity){
                ((LiveActivity)mContext).initProductsOnClick(liveProducts);
            }
        });

        // The serial number counts from one, so position 0 shows "1".
        holder.id_tv_serial_number_lgc.setText(""+(position+1));

        // An empty thumb uses a bundled default image directly and does not call Glide.
        if(TextUtils.isEmpty(thumb)){
            holder.id_riv_cover_lgc.setImageResource(R.mipmap.personal_general_graph);
        } else {
            Glide.with(mContext).load(thumb).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.mipmap.placeholder)).into(holder.id_riv_cover_lgc);
        }

        // 如果设置了回调，则设置点击事件
        if (mOnItemClickListener != null) {
            holder.id_tv_recommend_lgc.setOnClickListener(view -> {
                // This compares the position captured at bind time, not the holder's current
                // adapter position.
                if (position != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onItemClick(liveProducts, position);
                }
            });
        }
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        private RoundImageView id_riv_cover_lgc;
        private TextView id_tv_title_lgc,
                id_tv_price_lgc, id_tv_agent_name_pr,
                id_tv_serial_number_lgc, id_tv_recommend_lgc;

        MyViewHolder(View view)
        {
            super(view);

            id_riv_cover_lgc = (RoundImageView) view.findViewById(R.id.id_riv_cover_lgc);
            id_tv_title_lgc = (TextView) view.findViewById(R.id.id_tv_title_lgc);
            id_tv_price_lgc = (TextView) view.findViewById(R.id.id_tv_price_lgc);
            id_tv_agent_name_pr = (TextView) view.findViewById(R.id.id_tv_agent_name_pr);
            id_tv_serial_number_lgc = view.findViewById(R.id.id_tv_serial_number_lgc);
            id_tv_recommend_lgc = view.findViewById(R.id.id_tv_recommend_lgc);
        }
    }

    /**
     * Receives the product and its bound position when its recommend button is tapped.
     */
    public interface OnItemClickListener {
        void onItemClick(LiveProducts products, int position);
    }
}
