/*
 * Binds appointment-event rows from HomePageList items: a thumbnail, a city, a teacher name, a
 * title and a row of tag labels parsed from a JSON array string. Each bind resets the image and
 * the tag flow layout, so recycled rows keep nothing from the previous item. Tapping a row opens
 * AppointmentEventsDetailsActivity with the item id. The constructor is package-private, so only
 * classes in this package can create the adapter.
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
import com.galvotia.util.view.FilletImageView;
import com.galvotia.util.view.FlowLayout;
import com.galvotia.view.find.AppointmentEventsDetailsActivity;
import com.galvotia.view.find.bean.HomePageList;

import java.util.List;

import net.sf.json.JSONArray;

public class MechanismsAppointmentAdapter extends RecyclerView.Adapter<MechanismsAppointmentAdapter.MyViewHolder> {

    private List<HomePageList> mDatas;
    private LayoutInflater mInflater;
    private Context mContext;

    /**
     * The list is kept as given, and one inflater built from the context serves both rows and tag
     * labels.
     */
    MechanismsAppointmentAdapter(Context context, List<HomePageList> list) {
        mDatas = list;
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(mInflater.inflate(
                R.layout.item_mechanisms_appointment, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        String thumb = mDatas.get(position).getThumb();
        String city = mDatas.get(position).getCity();
        String title = mDatas.get(position).getTitle();
        String teacher_name = mDatas.get(position).getTeacher_name();
        String tag = mDatas.get(position).getTag();

        // Final so the click listener below can capture this row's id.
        final String id = mDatas.get(position).getId();

        // An empty thumb skips the load and shows the placeholder, so a recycled row keeps no earlier image.
        if (!TextUtils.isEmpty(thumb)) {
            // Loaded at 340 x 208, with the placeholder shown while loading and no disk cache.
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.mipmap.placeholder)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .override(340, 208);
            Glide.with(mContext).load(thumb).apply(requestOptions).into(holder.id_iv_thumb_ma);
        } else {
            Glide.with(mContext).clear(holder.id_iv_thumb_ma);
            holder.id_iv_thumb_ma.setImageResource(R.mipmap.placeholder);
        }
        // An empty or null city shows the unknown text instead of a blank.
        if (TextUtils.isEmpty(city)) {
            holder.id_tv_city_ma.setText("未知");
        } else {
            holder.id_tv_city_ma.setText(city);
        }
        holder.id_tv_teacher_name_ma.setText(teacher_name);
        holder.id_tv_title_ma.setText(title);

        // 标签(光环)
        holder.id_fl_lable_ma.removeAllViews();
        // The labels are cleared just above and rebuilt only when the tag is a non-empty array. A
        // tag of ["A","B"] adds two labels, while "" or "[]" leaves the layout empty.
        if (!TextUtils.isEmpty(tag) && !tag.equals("[]")) {
            JSONArray array = JSONArray.fromObject(tag);
            for (Object o : array.toArray()) {
                // Inflated with the flow layout as parent but not attached, so the layout params
                // come from that layout before addView places the label.
                TextView textView = (TextView) mInflater.inflate(R.layout.appointment_label_tv,
                        holder.id_fl_lable_ma, false);
                textView.setText(o.toString());
                holder.id_fl_lable_ma.addView(textView);
            }
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, AppointmentEventsDetailsActivity.class);
                // The detail screen reads the id under the "meets_id" key.
                intent.putExtra("meets_id", id);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {

        private FilletImageView id_iv_thumb_ma;
        private TextView id_tv_city_ma, id_tv_teacher_name_ma, id_tv_title_ma;
        private FlowLayout id_fl_lable_ma;

        public MyViewHolder(View itemView) {
            super(itemView);

            id_iv_thumb_ma = itemView.findViewById(R.id.id_iv_thumb_ma);
            id_tv_city_ma = itemView.findViewById(R.id.id_tv_city_ma);
            id_tv_teacher_name_ma = itemView.findViewById(R.id.id_tv_teacher_name_ma);
            id_tv_title_ma = itemView.findViewById(R.id.id_tv_title_ma);
            id_fl_lable_ma = itemView.findViewById(R.id.id_fl_lable_ma);
        }
    }
}
