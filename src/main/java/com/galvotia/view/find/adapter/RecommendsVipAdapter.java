/*
 * Binds HomePageList entries to column cards that show an image, nickname, rank, signature, an
 * optional lesson count and a price. The price section chooses between a plain price, a discount
 * price with the original struck through, a zero price or a hidden price, depending on
 * is_activity, discount_price and price. Tapping a card opens PersonalHomeActivity for the entry's
 * teacher_id.
 */
package com.galvotia.view.find.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galvotia.R;
import com.galvotia.util.view.RoundImageView;
import com.galvotia.view.find.PersonalHomeActivity;
import com.galvotia.view.find.bean.HomePageList;

import java.util.List;

public class RecommendsVipAdapter extends RecyclerView.Adapter<RecommendsVipAdapter.ViewHolder> {

    private Context mContext;
    private List<HomePageList> mDatas;

    /**
     * Package-private, so only classes in this package can create it; note that the list comes
     * before the context.
     */
    RecommendsVipAdapter(List<HomePageList> datas, Context context) {
        mDatas = datas;
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_home_column, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        String avatar = mDatas.get(position).getAvatar();
        String nickname = mDatas.get(position).getNickname();
        String rank = mDatas.get(position).getRank();
        String sign = mDatas.get(position).getSign();
        String price = mDatas.get(position).getPrice();
        String discount_price = mDatas.get(position).getDiscount_price();
        String video_sum = mDatas.get(position).getVideo_sum();
        String is_activity = mDatas.get(position).getIs_activity();
        String thumb = mDatas.get(position).getThumb();

        //机构版n专栏价格显示
        holder.id_tv_original_price_hc.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 设置中划线
        // The thumb image is preferred, and the avatar is used only when thumb is empty. Both are
        // decoded at 160x210 and skip the disk cache.
        if(TextUtils.isEmpty(thumb)){
            Glide.with(mContext).load(avatar)
                    .apply(new RequestOptions()
                            .override(160, 210)
                            .placeholder(R.mipmap.placeholder)
                            .diskCacheStrategy(DiskCacheStrategy.NONE))
                    .into(holder.id_riv_avatar_hc);
        }else {
            Glide.with(mContext).load(thumb)
                    .apply(new RequestOptions()
                            .override(160, 210)
                            .placeholder(R.mipmap.placeholder)
                            .diskCacheStrategy(DiskCacheStrategy.NONE))
                    .into(holder.id_riv_avatar_hc);
        }

        holder.id_tv_nickname_hc.setText(nickname);
        holder.id_tv_rank_hc.setText(rank);
        holder.id_tv_sign_hc.setText(sign);
        // The lesson count is hidden when empty, so a recycled card does not keep the previous
        // entry's count.
        if(!TextUtils.isEmpty(video_sum)){
            holder.id_tv_video_num_hc.setText("|  " + video_sum + "节");
            holder.id_tv_video_num_hc.setVisibility(View.VISIBLE);
        }else{
            holder.id_tv_video_num_hc.setVisibility(View.GONE);
        }
        //设置价格
        holder.id_tv_price_hc.setVisibility(View.VISIBLE);
        // Decision table: is_activity "1" with a usable discount shows the discount price (or the
        // plain price if the discount is 0); is_activity "1" without a discount applies the sign
        // rules on price; any other value, or an empty one, shows the plain price. Every branch
        // hides the original price except a non-zero discount.
        if(!TextUtils.isEmpty(is_activity)){
            if(is_activity.equals("1")){
                // Besides an empty value, the literal text "null" is treated as having no
                // discount.
                if(!TextUtils.isEmpty(discount_price) && !discount_price.equals("null")) {//判断不是活动，字段是null
                    //优惠价格是否等于0元，等于就显示原价，否则就显示优惠
                    if (Float.parseFloat(discount_price) == 0) {
                        holder.id_tv_price_hc.setText("￥" + price);
                        holder.id_tv_original_price_hc.setVisibility(View.GONE);//优惠价格为0就把原价隐藏掉
                    } else {
                        holder.id_tv_price_hc.setText("￥" + discount_price);
                        holder.id_tv_original_price_hc.setText("￥" + price);
                        holder.id_tv_original_price_hc.setVisibility(View.VISIBLE);//优惠价格不为0就显示原价
                    }
                }else{
                    //原价显示，为0显示￥0.00，小于0不显示
                    if(!TextUtils.isEmpty(price)) {
                        // Worked cases: "12.5" shows "￥12.5" (the raw string, not reformatted),
                        // "0" shows "￥0.00", and "-1" hides the price view, which is why the view
                        // is made visible again at the start of each bind.
                        double priceValue = Float.parseFloat(price);
                        if (priceValue > 0) {
                            holder.id_tv_price_hc.setText("￥" + price);
                        } else if (priceValue == 0) {
                            holder.id_tv_price_hc.setText("￥0.00");
                        } else {
                            holder.id_tv_price_hc.setVisibility(View.GONE);//小于0，不显示
                        }
                    }
                    holder.id_tv_original_price_hc.setVisibility(View.GONE);//原价隐藏
                }
            }else{
                // Any is_activity value other than "1" shows the plain price with no struck-out
                // original.
                holder.id_tv_price_hc.setText("￥" + price);
                holder.id_tv_original_price_hc.setVisibility(View.GONE);
            }

        }else {
            holder.id_tv_price_hc.setText("￥" + price);
            holder.id_tv_original_price_hc.setVisibility(View.GONE);
        }


        // The teacher id is read when the click happens, using the position captured at bind time,
        // and is passed to PersonalHomeActivity under the key "uid".
        holder.id_fl_column_hc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String teacher_id = mDatas.get(position).getTeacher_id();
                Intent intentSpecial = new Intent(mContext, PersonalHomeActivity.class);
                intentSpecial.putExtra("uid", teacher_id);
                mContext.startActivity(intentSpecial);
            }
        });

    }

    @Override
    public int getItemCount() {
        // The list passed to the constructor must not be null.
        return mDatas.size();

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private RoundImageView id_riv_avatar_hc;
        private TextView id_tv_nickname_hc;
        private TextView id_tv_rank_hc;
        private TextView id_tv_sign_hc;
        private TextView id_tv_video_num_hc;
        private FrameLayout id_fl_column_hc;
        private TextView id_tv_price_hc;
        private TextView id_tv_original_price_hc;

        public ViewHolder(View view) {
            super(view);
            id_riv_avatar_hc = view.findViewById(R.id.id_riv_avatar_hc);
            id_tv_nickname_hc = view.findViewById(R.id.id_tv_nickname_hc);
            id_tv_rank_hc = view.findViewById(R.id.id_tv_rank_hc);
            id_tv_sign_hc = view.findViewById(R.id.id_tv_sign_hc);
            id_tv_video_num_hc = view.findViewById(R.id.id_tv_video_num_hc);
            id_fl_column_hc = view.findViewById(R.id.id_fl_column_hc);
            id_tv_price_hc = view.findViewById(R.id.id_tv_price_hc);
            id_tv_original_price_hc = view.findViewById(R.id.id_tv_original_price_hc);
        }
    }
}
