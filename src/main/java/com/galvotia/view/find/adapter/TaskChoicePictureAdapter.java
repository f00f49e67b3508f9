/*
 * Shows chosen media as thumbnails in a RecyclerView, each with a delete button. The caller
 * supplies the list with setData and a delete callback with setOnItemClickListener.
 * onBindViewHolder picks the video frame URL for type 3 entries and the plain URL for all others,
 * loads it with Glide, and wires the delete icon to report the row's layout position. addData
 * inserts into that same list and notifies the RecyclerView.
 */
package com.galvotia.view.find.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galvotia.R;
import com.galvotia.view.find.bean.TaskAudio;

import java.util.List;

public class TaskChoicePictureAdapter extends RecyclerView.Adapter<TaskChoicePictureAdapter.MyViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<TaskAudio> mData;
    /**
     * Must be set before rows are bound; rows bound while it is null get no delete handler.
     */
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView id_iv_picture_tcp;
        private ImageView id_iv_del_tcp;
        private ImageView id_iv_video_icon;
        public MyViewHolder(View view) {
            super(view);
            id_iv_picture_tcp = (ImageView) itemView.findViewById(R.id.id_iv_picture_tcp);
            id_iv_del_tcp = (ImageView) itemView.findViewById(R.id.id_iv_del_tcp);
            id_iv_video_icon = (ImageView) itemView.findViewById(R.id.id_iv_video_icon);
        }
    }

    public TaskChoicePictureAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * The list is stored, not copied. getItemCount reads it directly, so this must be called
     * before the RecyclerView asks for items, and addData changes the caller's list.
     */
    public void setData(List<TaskAudio> paths) {
        mData = paths;
    }

    @Override
    public TaskChoicePictureAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_task_choice_picture, parent, false);
        TaskChoicePictureAdapter.MyViewHolder holder = new TaskChoicePictureAdapter.MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(TaskChoicePictureAdapter.MyViewHolder holder, int position) {
        String url;
        // Type 3 entries show the video badge and use their preview image instead of the URL.
        if(mData.get(position).getType() == 3){
            holder.id_iv_video_icon.setVisibility(View.VISIBLE);
            url = mData.get(position).getVideo_img();
        }
        else{
            url = mData.get(position).getUrl();
            holder.id_iv_video_icon.setVisibility(View.GONE);
        }
        boolean empty = TextUtils.isEmpty(url);
        // With no image URL, both the picture and its delete icon are hidden, so an empty slot
        // cannot be deleted.
        if(empty){
            holder.id_iv_del_tcp.setVisibility(View.GONE);
            holder.id_iv_picture_tcp.setVisibility(View.GONE);
        }
        else{
            holder.id_iv_del_tcp.setVisibility(View.VISIBLE);
            holder.id_iv_picture_tcp.setVisibility(View.VISIBLE);
            // The image is loaded at 200 by 200 pixels without disk caching.
            Glide.with(mContext)
                    .load(url)
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .override(200, 200)
                    )
                    .into(holder.id_iv_picture_tcp);
        }
        if (mOnItemClickListener != null) {
            holder.id_iv_del_tcp.setOnClickListener(v -> {
                int pos = holder.getLayoutPosition();
                // NO_POSITION means the holder is not laid out, for example during removal; clicks
                // then are dropped.
                if (pos != RecyclerView.NO_POSITION) {
                    int layoutPosition = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.id_iv_del_tcp,layoutPosition);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Only notifies the RecyclerView. The entry must already be removed from the list passed to
     * setData, or the item count will not match.
     */
    public void removeData(int position) {
        notifyItemRemoved(position);
    }
    public void addData(int postion,TaskAudio data) {
        mData.add(postion,data);
        notifyItemInserted(postion);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int pos);
    }

}
