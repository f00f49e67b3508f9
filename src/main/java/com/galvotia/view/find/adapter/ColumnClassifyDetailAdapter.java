/*
 * Lists the teachers in a category, each row with a cover image, nickname, sign, lesson count and
 * price label, and opens PersonalHomeActivity with the teacher id under "uid" on tap. The price
 * label uses the discount price when the promotion flag is "1" and the yearly price otherwise. It
 * shows "免费" when the chosen value is empty or not above zero. Images load through Glide without
 * disk caching.
 */
package com.galvotia.view.find.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.galvotia.view.find.bean.TeacherClassify;

import java.util.List;

public class ColumnClassifyDetailAdapter extends RecyclerView.Adapter<ColumnClassifyDetailAdapter.MyViewHolder> {

    private Context mContext;
    private List<TeacherClassify> mData;

    public ColumnClassifyDetailAdapter(Context context, List<TeacherClassify> data) {
        this.mContext = context;
        this.mData = data;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.item_classify_detail_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        final String cover = mData.get(position).getCover();
        final String nickname = mData.get(position).getNickname();
        final String sign = mData.get(position).getSign();
        final String year = mData.get(position).getYear();
        final String video_sum = mData.get(position).getVideo_sum();
        final String is_have_promotion = mData.get(position).getIs_have_promotion();
        final String discount_price = mData.get(position).getDiscount_price();
        // With no cover, no image is loaded and the placeholder is shown instead.
        if(!TextUtils.isEmpty(cover)){
            Glide.with(mContext)
                    .load(cover)
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.mipmap.placeholder))
                    .into(holder.id_riv_column_picture_ocl);
        }else{
            // Clearing cancels any load still pending for a recycled row, which would otherwise
            // overwrite the placeholder with the previous item's image.
            Glide.with(mContext).clear(holder.id_riv_column_picture_ocl);
            holder.id_riv_column_picture_ocl.setImageResource(R.mipmap.placeholder);
        }
        holder.id_tv_column_content_ocl.setText(sign);
        holder.id_tv_column_title_ocl.setText(nickname);
        // is_have_promotion must be non-null; with "1", discount_price "9.90" shows "¥9.90" and
        // "0" shows 免费, while any other flag uses year instead.
        if(is_have_promotion.equals("1")){
            // Float.parseFloat throws NumberFormatException on non-numeric text, so a non-empty
            // price must be a number; the label shows the raw string, not the parsed value.
            if(!TextUtils.isEmpty(discount_price) && Float.parseFloat(discount_price) > 0){
                holder.id_tv_column_price_ocl.setText("¥" + discount_price);
            }else{
                holder.id_tv_column_price_ocl.setText("免费");
            }
        }else{
            if(!TextUtils.isEmpty(year) && Float.parseFloat(year) > 0){
                holder.id_tv_column_price_ocl.setText("¥" + year);
            }else{
                holder.id_tv_column_price_ocl.setText("免费");
            }
        }

        // The count text is shown with the 节 suffix, so "12" displays as "12节".
        holder.id_tv_column_pitch_number.setText(video_sum+"节");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PersonalHomeActivity.class);
                // The teacher id is read from the list at tap time, not at bind time, so it uses
                // whatever item sits at that position then.
                intent.putExtra("uid",mData.get(position).getTeacher_id());
                mContext.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private RoundImageView id_riv_column_picture_ocl;
        private TextView id_tv_column_pitch_number, id_tv_column_title_ocl, id_tv_column_content_ocl,id_tv_column_price_ocl;

        public MyViewHolder(View itemView) {
            super(itemView);
            id_riv_column_picture_ocl = (RoundImageView) itemView.findViewById(R.id.id_riv_column_picture_ocl);
            id_tv_column_pitch_number = (TextView) itemView.findViewById(R.id.id_tv_column_pitch_number);
            id_tv_column_title_ocl = (TextView) itemView.findViewById(R.id.id_tv_column_title_ocl);
            id_tv_column_content_ocl = (TextView) itemView.findViewById(R.id.id_tv_column_content_ocl);
            id_tv_column_price_ocl = (TextView) itemView.findViewById(R.id.id_tv_column_price_ocl);

        }
    }

}
