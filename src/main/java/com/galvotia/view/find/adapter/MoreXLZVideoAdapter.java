package com.galvotia.view.find.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvotia.R;
import com.galvotia.view.find.bean.HomeFenLeiEntity;

import java.util.List;

/**
 * TA的更多招: the teacher's other videos under the playing one; the entry whose playing flag is
 * "1" is highlighted.
 */
public class MoreXLZVideoAdapter extends RecyclerView.Adapter<MoreXLZVideoAdapter.MyViewHolder> {

    private List<HomeFenLeiEntity> mDatas;
    private LayoutInflater mInflater;
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;

    public MoreXLZVideoAdapter(List<HomeFenLeiEntity> data, Context context) {
        mDatas = data;
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_more_xlz_video, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        HomeFenLeiEntity entity = mDatas.get(position);
        holder.tv_video_name_mxv.setText(entity.getName());
        // 正在播放的视频标橙色
        if ("1".equals(entity.getPlaying())) {
            holder.tv_video_name_mxv.setTextColor(mContext.getResources().getColor(R.color.yellowFF7A2E));
        } else {
            holder.tv_video_name_mxv.setTextColor(mContext.getResources().getColor(R.color.color_333333));
        }
        holder.itemView.setOnClickListener(view -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(holder.itemView, holder.getLayoutPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_video_name_mxv;

        public MyViewHolder(View view) {
            super(view);
            tv_video_name_mxv = view.findViewById(R.id.tv_video_name_mxv);
        }
    }

    // 定义接口
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
