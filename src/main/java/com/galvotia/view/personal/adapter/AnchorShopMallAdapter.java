/*
 * Shows a host's shop items in a RecyclerView. Each row gets a cover image, a flow of tag chips
 * parsed from a JSON array string, and a title. It also shows a price which, when the item is in
 * an activity, can be a lower activity price next to the struck-through regular price. Tapping a
 * row opens ShoppingMallDetailsActivity with the item id under "shopping_id". Values come from the
 * list given to the constructor and are parsed on every bind, so the strings must hold well-formed
 * numbers and JSON.
 */
package com.galvotia.view.personal.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galvotia.R;
import com.galvotia.util.view.FlowLayout;
import com.galvotia.util.view.RoundImageView;
import com.galvotia.view.find.ShoppingMallDetailsActivity;
import com.galvotia.view.personal.bean.AnchorListInfo;

import java.util.List;

import net.sf.json.JSONArray;

public class AnchorShopMallAdapter extends RecyclerView.Adapter<AnchorShopMallAdapter.MyViewHolder> {

    private Context mContext;
    private List<AnchorListInfo> mData;

    public AnchorShopMallAdapter(Context context,List<AnchorListInfo> data) {
        mContext = context;
        mData = data;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_shopping_mall_list, parent, false));
    }

    /**
     * Lint's SetTextI18n check is silenced because prices are built by joining "¥" with the raw
     * value.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        String cover = mData.get(position).getCover();
        String title = mData.get(position).getTitle();
        String is_activity = mData.get(position).getIs_activity();
        String min_price = mData.get(position).getMin_price();
        String min_activity_price = mData.get(position).getMin_activity_price();
        String tag_list = mData.get(position).getTag_list();
        // When the cover is empty, no load is started and the image view shows the placeholder.
        if(!TextUtils.isEmpty(cover)){
            Glide.with(mContext).load(cover).apply(new RequestOptions().placeholder(R.mipmap.placeholder).diskCacheStrategy(DiskCacheStrategy.NONE)).into(holder.id_riv_shopping_mall_cover);
        }else{
            // Cancels any load still running on this recycled view for an earlier row, so it
            // cannot land over the placeholder set next.
            Glide.with(mContext).clear(holder.id_riv_shopping_mall_cover);
            holder.id_riv_shopping_mall_cover.setImageResource(R.mipmap.placeholder);
        }
        //清除复用视图上的旧标签
        holder.id_fl_shopping_mall_tips.removeAllViews();
        // An empty string and the literal "[]" both skip parsing; anything else must be JSON array
        // text for JSONArray.fromObject.
        if(!TextUtils.isEmpty(tag_list) && !tag_list.equals("[]")){
            // e.g. ["new","hot"] gives two elements, and each becomes one chip whose text is that
            // element's toString.
            JSONArray jsonArray = JSONArray.fromObject(tag_list);
            for(Object obj : jsonArray.toArray()){
                // Inflated against the flow layout without attaching, then added by hand; the root
                // of item_anchor_home_shop must be a TextView for this cast.
                TextView tips = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_anchor_home_shop, holder.id_fl_shopping_mall_tips, false);
                // An element whose text is empty keeps the text the tag layout defines.
                if(!TextUtils.isEmpty(obj.toString())){
                    tips.setText(obj.toString());
                }
                holder.id_fl_shopping_mall_tips.addView(tips);
            }
        }
        holder.id_tv_shopping_mall_title.setText(title);
        //中划线（正价）
        holder.id_tv_shopping_mall_coupon.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // is_activity must be an integer string, or parseInt throws NumberFormatException; 0 shows
        // only min_price.
        if(Integer.parseInt(is_activity)==0){
            //原价
            holder.id_tv_shopping_mall_price.setText("¥"+min_price);
            holder.id_tv_shopping_mall_coupon.setVisibility(View.GONE);
        }else{
            // e.g. activity price "79" against min_price "99" shows "¥79" with "¥99" struck
            // through. An equal or higher activity price, such as "99" against "99", shows only
            // "¥99". Both values must parse as floats.
            if(Float.parseFloat(min_activity_price)<Float.parseFloat(min_price)){
                //原价
                holder.id_tv_shopping_mall_coupon.setVisibility(View.VISIBLE);
                //现价
                holder.id_tv_shopping_mall_price.setText("¥"+min_activity_price);
                holder.id_tv_shopping_mall_coupon.setText("¥"+min_price);
            }else{
                //原价
                holder.id_tv_shopping_mall_price.setText("¥"+min_price);
                holder.id_tv_shopping_mall_coupon.setVisibility(View.GONE);
            }
        }

        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, ShoppingMallDetailsActivity.class);
            intent.putExtra("shopping_id",mData.get(position).getId());
            // Android requires this flag to start an activity from a Context that is not an
            // Activity, so the adapter can be given any Context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private RoundImageView id_riv_shopping_mall_cover;
        private TextView id_tv_shopping_mall_title;
        private FlowLayout id_fl_shopping_mall_tips;
        private TextView id_tv_shopping_mall_price;
        private TextView id_tv_shopping_mall_coupon;

        public MyViewHolder(View view) {
            super(view);
            id_riv_shopping_mall_cover = view.findViewById(R.id.id_riv_shopping_mall_cover);
            id_tv_shopping_mall_title = view.findViewById(R.id.id_tv_shopping_mall_title);
            id_fl_shopping_mall_tips = view.findViewById(R.id.id_fl_shopping_mall_tips);
            id_tv_shopping_mall_price = view.findViewById(R.id.id_tv_shopping_mall_price);
            id_tv_shopping_mall_coupon = view.findViewById(R.id.id_tv_shopping_mall_coupon);
        }
    }
}
