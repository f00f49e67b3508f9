/*
 * Lists an event's EventMediaResource entries as plain titles. The entry whose playing flag is 1
 * is colored yellowFF7A2E and all others are color_333333. A caller can register an
 * OnItemClickListener to learn which row was tapped. The listener is only read while a row is
 * being bound, so it must be set before the rows bind, or the adapter must be refreshed
 * afterwards, for taps to reach it.
 */
package com.galvotia.view.find.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvotia.R;
import com.galvotia.view.find.bean.EventMediaResourceCategory;

import java.util.List;

public class EventMoreVideoAdapter extends RecyclerView.Adapter<EventMoreVideoAdapter.MyViewHolder> {

    private List<EventMediaResourceCategory.EventMediaResource> mDatas;
    private LayoutInflater mInflater;
    private Context mContext;

    public EventMoreVideoAdapter(List<EventMediaResourceCategory.EventMediaResource> data, Context context) {
        mDatas = data;
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        /**
         * 加载item布局文件
         */
        View view = mInflater.inflate(R.layout.item_event_related_video, parent, false);
        MyViewHolder holder = new MyViewHolder(view);

        return holder;
    }

    /**
     * Optional: while it is null, newly bound rows get no click handler.
     */
    private OnItemClickListener mOnItemClickListener;


    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.mOnItemClickListener = onItemClickListener;
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        EventMediaResourceCategory.EventMediaResource eventMediaResource = mDatas.get(position);
        String title = eventMediaResource.getTitle();
        int playing = eventMediaResource.getPlaying();
        holder.tv_video_name_erv.setText(title);
        // Both branches set a color, so a recycled row that once showed the playing entry doesn't
        // keep its highlight. Any playing value other than 1 counts as not playing.
        if (playing==1){
            holder.tv_video_name_erv.setTextColor(mContext.getResources().getColor(R.color.yellowFF7A2E));
        }else {
            holder.tv_video_name_erv.setTextColor(mContext.getResources().getColor(R.color.color_333333));
        }


        if (mOnItemClickListener != null)
        {
            // The handler is attached again on every bind and replaces the one the recycled view
            // had before.
            holder.itemView.setOnClickListener(view -> {
                // The position is read when the tap happens, not when the row was bound, so it
                // matches the row's current place after items are inserted or moved.
                int pos = holder.getLayoutPosition();
                mOnItemClickListener.onItemClick(holder.itemView, pos);
            });
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }



    static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_video_name_erv;


        public MyViewHolder(View view) {
            super(view);

            tv_video_name_erv= view.findViewById(R.id.tv_video_name_erv);



        }
    }

    // 定义接口
    public interface OnItemClickListener
    {
        /**
         * view is the whole row and position is its layout position at the time of the tap.
         */
        void onItemClick(View view, int position);
    }






}
