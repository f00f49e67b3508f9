/*
 * Shows a list of HomePageList entries as rows with a title and a cover image, and opens
 * EventsHomeDetailsActivity when a row is tapped. The constructor keeps the list and builds an
 * inflater from the context. onCreateViewHolder inflates one row and lets MyViewHolder look up its
 * two views once. onBindViewHolder fills those views from the entry at the given position and
 * attaches a click handler carrying that entry's id.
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
import com.galvotia.view.find.EventsHomeDetailsActivity;
import com.galvotia.view.find.bean.HomePageList;

import java.util.List;

public class MechanismsHotEventsTrainAdapter extends RecyclerView.Adapter<MechanismsHotEventsTrainAdapter.MyViewHolder>{

    private Context mContext;
    private LayoutInflater mInflater;
    private List<HomePageList> mDatas;

    /**
     * The constructor has package access, so only classes in this package can create the adapter.
     * The list is kept by reference, and binding and getItemCount both read it directly.
     */
    MechanismsHotEventsTrainAdapter(Context context, List<HomePageList> datas) {
        mDatas = datas;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder myViewHolder = new MyViewHolder(mInflater.inflate(R.layout.item_mechanisms_hot_events_train, parent, false));
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MechanismsHotEventsTrainAdapter.MyViewHolder holder, int position) {
        // Title, thumb and id all come from the same entry. A null or empty title shows the
        // fallback text instead of leaving the previous row's title.
        String title = mDatas.get(position).getTitle();
        String cover = mDatas.get(position).getThumb();
        String pageId = mDatas.get(position).getId();
        if (!TextUtils.isEmpty(title)) {
            holder.id_tv_name_mhet.setText(title);
        } else {
            holder.id_tv_name_mhet.setText("未知");
        }

        // With no cover the load is skipped and the placeholder is shown, so a recycled row does
        // not show the previous item's image.
        if (!TextUtils.isEmpty(cover)) {
            // The placeholder shows while the image loads. The disk cache is off, so a later bind
            // does not reuse a file saved on disk. The override decodes the image at 450x252.
            Glide.with(mContext)
                    .load(cover)
                    .apply(new RequestOptions()
                            .placeholder(R.mipmap.placeholder)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .override(450, 252))
                    .into(holder.riv_cover_events_mhet);
        } else {
            // Clearing first cancels any request still pending for this recycled view, so a late
            // result cannot replace the placeholder set on the next line.
            Glide.with(mContext).clear(holder.riv_cover_events_mhet);
            holder.riv_cover_events_mhet.setImageResource(R.mipmap.placeholder);
        }

        //item点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // pageId is the id read at bind time and is sent under the "activityId" key.
                Intent intent = new Intent(mContext, EventsHomeDetailsActivity.class);
                intent.putExtra("activityId", pageId);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count always follows the current size of the list, so the list must not be null.
        return mDatas.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder{
        private FilletImageView riv_cover_events_mhet;
        private TextView id_tv_name_mhet;

        public MyViewHolder(View view) {
            super(view);
            riv_cover_events_mhet = (FilletImageView) itemView.findViewById(R.id.riv_cover_events_mhet);
            id_tv_name_mhet = (TextView) itemView.findViewById(R.id.id_tv_name_mhet);
        }
    }
}
