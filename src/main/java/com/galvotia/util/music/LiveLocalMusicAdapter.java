/*
 * Binds a list of Song entries to rows that show a two-digit number and the song name. It colors
 * the single row whose index equals mSelected and reports row taps with the tapped position. The
 * list is held rather than copied, so a caller that changes it must notify the adapter.
 */
package com.galvotia.util.music;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvotia.R;

import java.util.List;

/**
 * 直播混音弹框里的音乐列表：序号与歌名，选中的一首高亮，点击回调所在位置。
 */
public class LiveLocalMusicAdapter extends RecyclerView.Adapter<LiveLocalMusicAdapter.MusicHolder> {

    private final Context mContext;
    private final List<Song> mList;
    /**
     * -1 matches no row, because adapter positions start at 0, so nothing is highlighted.
     */
    private int mSelected = -1;
    private OnItemClickListener mOnItemClickListener;

    public LiveLocalMusicAdapter(Context context, List<Song> list) {
        mContext = context;
        mList = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * 设置选中项：selected 为 true 时高亮 position，否则取消高亮。
     */
    public void clearSelection(int position, boolean selected) {
        // When selected is false the position argument is ignored and any highlight is removed.
        // notifyDataSetChanged rebinds every row, so the previously highlighted row also loses its
        // color.
        mSelected = selected ? position : -1;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MusicHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MusicHolder(LayoutInflater.from(mContext).inflate(R.layout.item_live_local_music, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MusicHolder holder, int position) {
        // Numbers are 1-based and padded to two digits: position 0 shows "01", position 9 shows
        // "10", position 120 shows "121".
        int pos = position + 1;
        holder.id_tv_music_number.setText(pos < 10 ? "0" + pos : "" + pos);
        holder.id_tv_music_name.setText(mList.get(position).getName());
        int color = position == mSelected ? 0xFFFF5A5F : 0xFF333333;
        holder.id_tv_music_number.setTextColor(color);
        holder.id_tv_music_name.setTextColor(color);
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                // The position is read at tap time rather than at bind time, so it stays correct
                // after rows move without a rebind.
                mOnItemClickListener.onItemClick(holder.itemView, holder.getLayoutPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class MusicHolder extends RecyclerView.ViewHolder {
        TextView id_tv_music_number;
        TextView id_tv_music_name;

        MusicHolder(View view) {
            super(view);
            id_tv_music_number = view.findViewById(R.id.id_tv_music_number);
            id_tv_music_name = view.findViewById(R.id.id_tv_music_name);
        }
    }

    /**
     * 条目点击回调
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
