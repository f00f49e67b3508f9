/*
 * Fills personal-homepage appointment rows from a list of HomePageList items. Each row loads the
 * cover with Glide and shows city (or "未知"), name, description, title, an optional helped-people
 * count and the student score. It hides the top divider on the first row. Tapping a row opens
 * AppointmentDetailsActivity with the item's id as "meets_id". The constructor is package-private,
 * so only classes in this package can create the adapter, and the list is held by reference.
 */
package com.galvotia.view.find.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galvotia.R;
import com.galvotia.view.find.AppointmentDetailsActivity;
import com.galvotia.view.find.bean.HomePageList;

import java.util.List;

/**
 * 描述：个人主页 约见
 */
public class HomePageAppointmentAdapter extends RecyclerView.Adapter<HomePageAppointmentAdapter.MyViewHolder> {

    /**
     * Read live by getItemCount and each bind; changes need a notify call.
     */
    private List<HomePageList> mDatas;
    private LayoutInflater mInflater;
    private Context mContext;

    /**
     * Package-private, so only classes in this package construct it.
     */
    HomePageAppointmentAdapter(Context context, List<HomePageList> beans) {
        this.mDatas = beans;
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * 创建ViewHolder
     */
    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 加载视图布局
        View view = mInflater.inflate(R.layout.item_home_page_appointment, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    /**
     * 数据绑定
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {


        String cover = mDatas.get(position).getCover();
        String city = mDatas.get(position).getCity();
        String name = mDatas.get(position).getName();
        String desc = mDatas.get(position).getDesc();
        String id = mDatas.get(position).getId();
        String people = mDatas.get(position).getPeople();
        String score = mDatas.get(position).getScore();
        String title = mDatas.get(position).getTitle();

        // An empty cover clears any pending load and shows the placeholder, so a recycled row does
        // not keep the previous head image.
        if (!TextUtils.isEmpty(cover)) {
            // With DiskCacheStrategy.NONE nothing is written to or read from the disk cache, so
            // each load not found in memory goes back to the source, showing the placeholder
            // meanwhile.
            Glide.with(mContext)
                    .load(cover)
                    .apply(new RequestOptions()
                            .placeholder(R.mipmap.placeholder)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)).into(holder.id_iv_home_appoint_head);
        } else {
            Glide.with(mContext).clear(holder.id_iv_home_appoint_head);
            holder.id_iv_home_appoint_head.setImageResource(R.mipmap.placeholder);
        }
        // Empty or null city shows "未知" so the field is never blank.
        if (TextUtils.isEmpty(city)) {
            holder.id_tv_home_appoint_city.setText("未知");
        } else {
            holder.id_tv_home_appoint_city.setText(city);
        }
        holder.id_tv_home_appoint_name.setText(name);
        holder.id_tv_home_appoint_desc.setText(desc);
        holder.id_tv_home_appoint_topic.setText(title);

        // Hides the divider and the count for null, empty or exactly "0"; e.g. "12" shows "帮助了12人"
        // with "12人" in orange, while "00" would still show.
        if (TextUtils.isEmpty(people) || people.equals("0")) {
            holder.id_view_appoint_line.setVisibility(View.GONE);
            holder.id_tv_home_appoint_people.setVisibility(View.GONE);
        } else {
            holder.id_view_appoint_line.setVisibility(View.VISIBLE);
            holder.id_tv_home_appoint_people.setVisibility(View.VISIBLE);
            holder.id_tv_home_appoint_people.setText(Html.fromHtml("帮助了<font color='#FF7A2E'>" + people + "人</font>"));

        }

        // Score goes in unchecked; a null score becomes the text "null" through string
        // concatenation.
        holder.id_tv_home_appoint_score.setText(Html.fromHtml("学员评分<font color='#FF7A2E'>" + score + "分</font>"));

        // The separator above the row is hidden only on the first row, and set both ways because
        // rows are recycled.
        if (position == 0){
            holder.id_view_home_page.setVisibility(View.GONE);
        }else {
            holder.id_view_home_page.setVisibility(View.VISIBLE);
        }

        // The id captured at bind time is sent, so the row opens the details of the item it
        // currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击约见对应的名师
                Intent intent = new Intent(mContext, AppointmentDetailsActivity.class);
                intent.putExtra("meets_id", id);
                mContext.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        // 返回数据集合大小
        return mDatas.size();
    }

    /**
     * Caches the row's views once per inflation; fields are private but visible to the enclosing
     * adapter.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {

        private View id_view_home_page;

        private ImageView id_iv_home_appoint_head;
        private TextView id_tv_home_appoint_name, id_tv_home_appoint_desc, id_tv_home_appoint_city;
        private TextView id_tv_home_appoint_topic, id_tv_home_appoint_people, id_tv_home_appoint_score;
        private View id_view_appoint_line;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            
            id_view_home_page = itemView.findViewById(R.id.id_view_home_page);

            id_iv_home_appoint_head = itemView.findViewById(R.id.id_iv_home_appoint_head);

            id_tv_home_appoint_name = itemView.findViewById(R.id.id_tv_home_appoint_name);
            id_tv_home_appoint_desc = itemView.findViewById(R.id.id_tv_home_appoint_desc);

            id_tv_home_appoint_city = itemView.findViewById(R.id.id_tv_home_appoint_city);


            id_tv_home_appoint_topic = itemView.findViewById(R.id.id_tv_home_appoint_topic);
            id_tv_home_appoint_people = itemView.findViewById(R.id.id_tv_home_appoint_people);
            id_view_appoint_line = itemView.findViewById(R.id.id_view_appoint_line);
            id_tv_home_appoint_score = itemView.findViewById(R.id.id_tv_home_appoint_score);
        }

    }

}
