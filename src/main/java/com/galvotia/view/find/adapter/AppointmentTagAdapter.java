/*
 * Shows each appointment's title as a tag row and opens AppointmentDetailsActivity for the tapped
 * item, passing its topic id under the "meets_id" key. The constructor is package-private, so only
 * classes in this package can create the adapter.
 */
package com.galvotia.view.find.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvotia.R;
import com.galvotia.view.find.AppointmentDetailsActivity;
import com.galvotia.view.find.bean.AllAppointment;

import java.util.List;

/**
 * 约见我的人页面变签适配器
 */
public class AppointmentTagAdapter extends RecyclerView.Adapter<AppointmentTagAdapter.MyViewHolder> {

    /**
     * Used both to inflate rows and to start the detail screen.
     */
    private Context mContext;
    private List<AllAppointment> mDatas;

    AppointmentTagAdapter(Context context,List<AllAppointment> data){
        mContext = context;
        mDatas = data;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.item_appointment_tag, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        final String text = mDatas.get(position).getTitle();
        // The id is read at bind time and captured by the click handler, so a later change to that
        // list item is not seen until the row is rebound.
        final String topic_id = mDatas.get(position).getTopic_id();
        holder.id_tv_appoint_tag.setText(text);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, AppointmentDetailsActivity.class);
                intent.putExtra("meets_id",topic_id);
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Returns the default type, so all rows share one layout.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView id_tv_appoint_tag;

        public MyViewHolder(View itemView) {
            super(itemView);

            id_tv_appoint_tag = (TextView) itemView.findViewById(R.id.id_tv_appoint_tag);
        }
    }
}
