/*
 * Binds a list of AnchorListInfo records into rows of item_recommend_subscribes. Each row shows a
 * picture, nickname, sign, a lesson and learner count line, a price block and a trial badge.
 * Tapping a row opens PersonalHomeActivity with the record's teacher_id as the "uid" extra. The
 * price block depends on is_have_promotion, discount_price and the value from getYear, in that
 * order. All row data is read from the list on every bind.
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
import com.galvotia.util.view.RoundImageView;
import com.galvotia.view.find.PersonalHomeActivity;
import com.galvotia.view.personal.bean.AnchorListInfo;

import java.util.List;

public class AnchorVideoLessonsAdapter extends RecyclerView.Adapter<AnchorVideoLessonsAdapter.MyViewHolder> {
    /**
     * Stored as passed in and read again on every bind and size query, so a caller that changes it
     * must notify the adapter.
     */
    private List<AnchorListInfo> list;
    private Context mContext;

    // 提供一个构造方法，让Activity为holder传值
    public AnchorVideoLessonsAdapter(Context mContext, List<AnchorListInfo> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 绑定布局
        MyViewHolder mViewHolder = new MyViewHolder(LayoutInflater.from
                (mContext).inflate(R.layout.item_recommend_subscribes, parent, false));
        return mViewHolder;
    }

    @SuppressLint({"SetTextI18n", "ClickableViewAccessibility"})
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final String avatar = list.get(position).getAvatar();
        String sign = list.get(position).getSign();
        String nickname = list.get(position).getNickname();
        int video_sum = list.get(position).getVideo_sum();
        int is_free = list.get(position).getIs_free();
        String type = list.get(position).getType();
        // The shown full price comes from getYear; it fills both the main price and the
        // struck-through original price.
        final String price = list.get(position).getYear();
        final String discount_price = list.get(position).getDiscount_price();
        int real_sales_num = list.get(position).getReal_sales_num();
        final String teacher_id = list.get(position).getTeacher_id();
        final String is_have_promotion = list.get(position).getIs_have_promotion();
        final String thumb = list.get(position).getThumb();

        // 中划线
        holder.id_tv_original_price_rs.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        // Thumb wins when present; a null or empty thumb falls back to the avatar, and with
        // DiskCacheStrategy.NONE Glide writes no loaded image to its disk cache.
        if (TextUtils.isEmpty(thumb)) {
            Glide.with(mContext).load(avatar)
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)
                            .placeholder(R.mipmap.placeholder))
                    .into(holder.id_sdv_avatar_rs);
        } else {
            Glide.with(mContext).load(thumb)
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)
                            .placeholder(R.mipmap.placeholder))
                    .into(holder.id_sdv_avatar_rs);
        }
        holder.id_tv_nickname_rs.setText(nickname);
        holder.id_tv_rank_rs.setText(sign);
        // For example, video_sum 12 and real_sales_num 300 give "12节 | 300人已学习".
        holder.id_tv_sign_rs.setText(video_sum+"节 | "+real_sales_num+"人已学习");

        // Only the exact string "1" counts as a promotion; any other value shows the plain price
        // with no original price.
        if (is_have_promotion.equals("1")) {
            // The literal text "null" is treated the same as a missing discount.
            if (!TextUtils.isEmpty(discount_price) && !discount_price.equals("null")) {
                // A discount that parses to zero, such as "0.00", means no real discount, so only
                // the full price is shown.
                if (Float.parseFloat(discount_price) == 0) {
                    holder.id_tv_price_rs.setText("￥" + price);
                    holder.id_tv_original_price_rs.setVisibility(View.GONE);
                } else {
                    // For example, discount "19.9" and price "39.9" show "￥19.9" with "￥39.9"
                    // struck through beside it.
                    holder.id_tv_price_rs.setText("￥" + discount_price);
                    holder.id_tv_original_price_rs.setText("￥" + price);
                    holder.id_tv_original_price_rs.setVisibility(View.VISIBLE);
                }

            } else {
                // Without a usable discount, a positive price is shown, zero shows the fixed text
                // "￥0.00", and a negative one hides the price view; an empty price leaves the
                // price view as the recycled holder had it.
                if (!TextUtils.isEmpty(price)) {
                    if (Float.parseFloat(price) > 0) {
                        holder.id_tv_price_rs.setVisibility(View.VISIBLE);
                        holder.id_tv_price_rs.setText("￥" + price);
                    } else if (Float.parseFloat(price) == 0) {
                        holder.id_tv_price_rs.setText("￥0.00");
                    }else{
                        holder.id_tv_price_rs.setVisibility(View.GONE);
                    }

                }
                // The original price is hidden whatever branch above was taken.
                holder.id_tv_original_price_rs.setVisibility(View.GONE);
            }

        }
        else{
            holder.id_tv_price_rs.setText("￥" + price);
            holder.id_tv_original_price_rs.setVisibility(View.GONE);
        }

        // The badge shows only when is_free is 1 and type is "1" (可试看) or "2" (可试听); every other
        // combination hides it.
        if (is_free == 1) {
            if (!TextUtils.isEmpty(type)) {
                holder.id_live_anchor_column_try.setVisibility(View.VISIBLE);
                if (type.equals("1")) {
                    holder.id_live_anchor_column_try.setText("可试看");
                } else if (type.equals("2")) {
                    holder.id_live_anchor_column_try.setText("可试听");
                } else {
                    holder.id_live_anchor_column_try.setVisibility(View.GONE);
                }
            } else {
                holder.id_live_anchor_column_try.setVisibility(View.GONE);
            }
        } else {
            holder.id_live_anchor_column_try.setVisibility(View.GONE);
        }

        // A new listener is set on each bind and captures this row's teacher_id, so a recycled
        // holder opens the profile of its current record.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PersonalHomeActivity.class);
                intent.putExtra("uid", teacher_id);
                mContext.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {

        return list.size();
    }

    // 创建Viewholder的子类
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private RoundImageView id_sdv_avatar_rs;
        /**
         * Looked up once per holder in the constructor and reused across binds.
         */
        private TextView id_tv_nickname_rs,id_tv_rank_rs,id_tv_sign_rs,id_tv_price_rs,id_live_anchor_column_try,id_tv_original_price_rs;

        // 初始化控件
        public MyViewHolder(View itemView) {
            super(itemView);
            id_sdv_avatar_rs = itemView.findViewById(R.id.id_sdv_avatar_rs);
            id_tv_nickname_rs = itemView.findViewById(R.id.id_tv_nickname_rs);
            id_tv_rank_rs = itemView.findViewById(R.id.id_tv_rank_rs);
            id_tv_sign_rs = itemView.findViewById(R.id.id_tv_sign_rs);
            id_tv_price_rs = itemView.findViewById(R.id.id_tv_price_rs);
            id_live_anchor_column_try = itemView.findViewById(R.id.id_live_anchor_column_try);
            id_tv_original_price_rs = itemView.findViewById(R.id.id_tv_original_price_rs);
        }
    }
}
