/*
 * Lists teachers' online columns from a list the caller supplies. Each row shows an image, the
 * nickname as title, the sign as body text, an identity line built from the true name and the
 * rank, a price and a lesson count. Which price field is shown depends on whether the column has a
 * promotion. Tapping a row opens PersonalHomeActivity with the teacher id in the "uid" extra.
 */
package com.galvotia.view.find.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.galvotia.util.view.RoundImageView;
import com.galvotia.view.find.PersonalHomeActivity;
import com.galvotia.view.find.bean.TeacherClassify;

import java.util.List;

public class OnlineColumnAdapter extends RecyclerView.Adapter<OnlineColumnAdapter.MyViewHolder> {

    private Context mContext;
    private List<TeacherClassify> mData;

    public OnlineColumnAdapter(Context context, List<TeacherClassify> datas) {
        mContext = context;
        mData = datas;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_online_column_list, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        String thumb = mData.get(position).getThumb();
        String avatar = mData.get(position).getAvatar();
        String nickname = mData.get(position).getNickname();
        String sign = mData.get(position).getSign();
        String true_name = mData.get(position).getTrue_name();
        String rank = mData.get(position).getRank();
        String year = mData.get(position).getYear();
        String video_sum = mData.get(position).getVideo_sum();
        String is_have_promotion = mData.get(position).getIs_have_promotion();
        String discount_price = mData.get(position).getDiscount_price();

        // Uses the thumbnail when there is one and falls back to the avatar, so a row with an
        // empty thumb still gets an image.
        if (!TextUtils.isEmpty(thumb)) {
            Glide.with(mContext).load(thumb).apply(new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .placeholder(R.mipmap.placeholder)).into(holder.id_riv_column_picture_ocl);
        } else {
            Glide.with(mContext).load(avatar).apply(new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .placeholder(R.mipmap.placeholder)).into(holder.id_riv_column_picture_ocl);
        }

        holder.id_tv_column_content_ocl.setText(sign);
        holder.id_tv_column_title_ocl.setText(nickname);
        // Covers every combination, because recycled holders keep the previous row's visibility.
        // When both values are present the row shows "Name·Rank". When both are empty the view is
        // hidden. When only one is present, that one is shown. For example, true_name "Li" with an
        // empty rank shows "Li".
        if (!TextUtils.isEmpty(true_name) && !TextUtils.isEmpty(rank)) {
            holder.id_tv_column_identity_ocl.setText(true_name + "·" + rank);
            holder.id_tv_column_identity_ocl.setVisibility(View.VISIBLE);
        } else {
            if (TextUtils.isEmpty(true_name) && TextUtils.isEmpty(rank)) {
                holder.id_tv_column_identity_ocl.setVisibility(View.GONE);
            }
            // Reached only when exactly one value is non-empty, so at most one of the two checks
            // below fires and their order does not matter.
            if (!TextUtils.isEmpty(rank)) {
                holder.id_tv_column_identity_ocl.setVisibility(View.VISIBLE);
                holder.id_tv_column_identity_ocl.setText(rank);
            }
            if (!TextUtils.isEmpty(true_name)) {
                holder.id_tv_column_identity_ocl.setVisibility(View.VISIBLE);
                holder.id_tv_column_identity_ocl.setText(true_name);
            }
        }

        // is_have_promotion must not be null. With a promotion, discount_price is shown, and it
        // falls back to 免费 when it is empty or not above 0: "19.9" gives ¥19.9, while "0.00" gives
        // 免费. A non-numeric value throws NumberFormatException in parseFloat.
        if (is_have_promotion.equals("1")) {
            if (!TextUtils.isEmpty(discount_price) && Float.parseFloat(discount_price) > 0) {
                holder.id_tv_column_price_ocl.setText("\u00a5" + discount_price);
            } else {
                holder.id_tv_column_price_ocl.setText("免费");
            }
        } else {
            // Without a promotion, the year field is what gets shown as the price, with the same
            // empty-or-zero fallback to 免费.
            if (!TextUtils.isEmpty(year) && Float.parseFloat((year)) > 0) {
                holder.id_tv_column_price_ocl.setText("\u00a5" +year);
            } else {
                holder.id_tv_column_price_ocl.setText("免费");
            }
        }
        // Puts the 节 suffix after the raw count, so "12" reads 12节.
        holder.id_tv_column_pitch_number.setText(video_sum + "节");


        //条目点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PersonalHomeActivity.class);
                // The teacher id is looked up at tap time with the position captured at bind time,
                // so it reads whatever sits at that index in the list when the tap happens.
                intent.putExtra("uid", mData.get(position).getTeacher_id());//教师id
                mContext.startActivity(intent);
            }
        });
    }


    @Override
    public int getItemCount() {
        // Reads the live size of the list that was passed in.
        return mData.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private RoundImageView id_riv_column_picture_ocl;
        private TextView id_tv_column_pitch_number, id_tv_column_title_ocl, id_tv_column_content_ocl, id_tv_column_identity_ocl, id_tv_column_price_ocl;

        public MyViewHolder(View view) {
            super(view);

            id_riv_column_picture_ocl = (RoundImageView) view.findViewById(R.id.id_riv_column_picture_ocl);//栏目图标
            id_tv_column_pitch_number = (TextView) view.findViewById(R.id.id_tv_column_pitch_number);//栏目节数
            id_tv_column_title_ocl = (TextView) view.findViewById(R.id.id_tv_column_title_ocl);//栏目标题
            id_tv_column_content_ocl = (TextView) view.findViewById(R.id.id_tv_column_content_ocl);//栏目内容
            id_tv_column_identity_ocl = (TextView) view.findViewById(R.id.id_tv_column_identity_ocl);//讲师身份
            id_tv_column_price_ocl = (TextView) view.findViewById(R.id.id_tv_column_price_ocl);//栏目价格

        }
    }
}
