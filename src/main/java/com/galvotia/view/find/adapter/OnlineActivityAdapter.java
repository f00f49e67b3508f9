/*
 * Lists discounted activities from a list the caller supplies, showing a cover, a title, the
 * original price and the discounted price for each. The list is stored as given and not copied.
 * The buy flag set at construction decides what a tap does. When it is "1", the tap opens
 * EventsHomeDetailsActivity with the row's id. Any other value asks the hosting
 * MechanismSVIPActivity to show its payment prompt, and nothing happens if the context is a
 * different activity.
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
import com.galvotia.view.find.EventsHomeDetailsActivity;
import com.galvotia.view.find.MechanismSVIPActivity;
import com.galvotia.view.find.bean.VipFreeList;

import java.util.List;

public class OnlineActivityAdapter extends RecyclerView.Adapter<OnlineActivityAdapter.MyViewHolder> {

    private Context mContext;
    private List<VipFreeList> mDatas;
    /**
     * Only compared against "1" when a row is tapped; a null value would throw at that moment, not
     * at construction.
     */
    private String buy;

    public OnlineActivityAdapter(Context context, List<VipFreeList> datas, String buy) {
        mContext = context;
        mDatas = datas;
        this.buy = buy;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_online_activity, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The id is read at bind time, and the click listener captures that value, so the tap
        // opens the activity that was bound to this row.
        String id = mDatas.get(position).getId();
        String thumb = mDatas.get(position).getThumb();
        String price = mDatas.get(position).getPrice();
        String discount_price = mDatas.get(position).getDiscount_price();
        String title = mDatas.get(position).getTitle();

        // Shows the placeholder while the cover loads and skips the disk cache.
        Glide.with(mContext).load(thumb).apply(new RequestOptions()
                .placeholder(R.mipmap.placeholder)
                .diskCacheStrategy(DiskCacheStrategy.NONE)).into(holder.id_riv_cover_ac);
        holder.id_tv_online_title_ac.setText(title);
        // The price strings are shown as received with a currency sign put in front; for a price
        // of "99" the row reads 原价￥99.
        holder.id_tv_original_price_ac.setText("原价" + "\uffe5" + price);
        holder.id_tv_now_price_ac.setText("\uffe5" + discount_price);


        //条目点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The buy flag is the same for every row, so either every row opens details or
                // every row shows the payment prompt.
                if (buy.equals("1")) {
                    Intent intent_details = new Intent(mContext, EventsHomeDetailsActivity.class);
                    intent_details.putExtra("activityId", id);//活动id
                    mContext.startActivity(intent_details);
                } else {
                    //弹出温馨提示弹窗
                    if (mContext instanceof MechanismSVIPActivity) {
                        ((MechanismSVIPActivity) mContext).initWarmPayPop();
                    }
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        // Reads the live size of the list that was passed in.
        return mDatas.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private RoundImageView id_riv_cover_ac;
        private TextView id_tv_online_title_ac, id_tv_now_price_ac, id_tv_original_price_ac;

        public MyViewHolder(View view) {
            super(view);

            id_riv_cover_ac = (RoundImageView) view.findViewById(R.id.id_riv_cover_ac);//封面图片
            id_tv_online_title_ac = (TextView) view.findViewById(R.id.id_tv_online_title_ac);//标题
            id_tv_now_price_ac = (TextView) view.findViewById(R.id.id_tv_now_price_ac);//打折后价格
            id_tv_original_price_ac = (TextView) view.findViewById(R.id.id_tv_original_price_ac);//原价

        }
    }
}
