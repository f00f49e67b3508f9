/*
 * Shows Song entries as numbered rows, each with one action button, and reports taps on that
 * button through a single OnItemClickListener. The type passed to the constructor decides whether
 * the delete button or the download button is shown. Click handlers are attached only while
 * binding and only when a listener is already set, so setOnItemClickListener has to be called
 * before rows bind.
 */
package com.galvotia.view.personal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvotia.R;
import com.galvotia.util.music.Song;

import java.util.List;

/**
 * 本地音乐库适配器
 */

public class LiveMusicLibraryAdapter extends RecyclerView.Adapter<LiveMusicLibraryAdapter.MyViewHolder> {

    /**
     * The caller's list is held as is, so the caller must notify the adapter after changing it.
     */
    private List<Song> mList;
    private Context mContext;
    /**
     * 1 shows the delete button. Any other value shows the download button.
     */
    private int mType;
    private OnItemClickListener mOnItemClickListener;

    /**
     * 设置回调监听
     *
     * @param listener
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        // Rows that were bound before this call get no click handlers until they are bound again.
        this.mOnItemClickListener = listener;
    }

    public LiveMusicLibraryAdapter(Context context, List<Song> list, int type) {
        mList = list;
        mContext = context;
        mType = type;
    }

    @Override
    public LiveMusicLibraryAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(
                mContext).inflate(R.layout.item_local_music_library, parent,
                false));
        return holder;
    }

    @Override
    public void onBindViewHolder(LiveMusicLibraryAdapter.MyViewHolder holder, int position) {
        String name = mList.get(position).name;
        // Removes every ".mp3" in the name, for example "song.mp3" becomes "song".
        holder.id_tv_live_local_name_ms.setText(name.replace(".mp3", ""));
        int pos = position + 1;
        // Pads the number to two digits: position 0 shows "01", position 9 shows "10", and from
        // position 99 on the numbers have three digits.
        if (pos < 10) {
            holder.id_tv_live_local_number_ms.setText("0" + pos);
        } else {
            holder.id_tv_live_local_number_ms.setText("" + pos);
        }
        // Only one button is made visible here. The other keeps whatever visibility the layout
        // gives it.
        if (mType == 1) {
            holder.id_tv_live_local_delete_ms.setVisibility(View.VISIBLE);
        } else {
            holder.id_tv_download_music.setVisibility(View.VISIBLE);
        }
        //如果设置了回调，则设置点击事件
        if (mOnItemClickListener != null) {
            holder.id_tv_live_local_delete_ms.setOnClickListener(v -> {
                // The position is read when the tap happens, so it matches the current layout
                // rather than the position at bind time.
                int position1 = holder.getLayoutPosition();
                mOnItemClickListener.onItemClick(holder.itemView, position1);
            });

            // Both buttons send the same callback, so the listener can tell them apart only by the
            // type it gave the adapter.
            holder.id_tv_download_music.setOnClickListener(v -> {
                int position12 = holder.getLayoutPosition();
                mOnItemClickListener.onItemClick(holder.itemView, position12);
            });
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView id_tv_live_local_number_ms, id_tv_live_local_name_ms,
                id_tv_live_local_delete_ms, id_tv_download_music;

        public MyViewHolder(View view) {
            super(view);
            id_tv_live_local_number_ms = (TextView) view.findViewById(R.id.id_tv_live_local_number_ms);
            id_tv_live_local_name_ms = (TextView) view.findViewById(R.id.id_tv_live_local_name_ms);
            id_tv_live_local_delete_ms = (TextView) view.findViewById(R.id.id_tv_live_local_delete_ms);
            id_tv_download_music = (TextView) view.findViewById(R.id.id_tv_download_music);
        }
    }

    /**
     * 按钮点击的回调接口
     */
    public interface OnItemClickListener {

        /**
         * 条目中的按钮被点击了
         *
         * @param view
         * @param position
         */
        void onItemClick(View view, int position);
    }
}
