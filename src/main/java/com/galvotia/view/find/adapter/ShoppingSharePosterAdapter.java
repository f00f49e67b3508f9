/*
 * Shows poster covers taken from local drawable resources and marks one of them as selected with a
 * line and a check image. The hosting code sets a click listener and receives the tapped position.
 * It moves the mark by calling clearSelection and then refreshing the list, and onBindViewHolder
 * redraws each row from selectedPosition.
 */
package com.galvotia.view.find.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvotia.R;
import com.galvotia.view.personal.bean.LivePoster;

import java.util.List;

public class ShoppingSharePosterAdapter extends RecyclerView.Adapter<ShoppingSharePosterAdapter.MyViewHolder> {

    /**
     * Used as passed and not copied; it must not be null, since getItemCount reads its size.
     */
    private List<LivePoster> mDatas;
    private LayoutInflater mInflater;
    private OnItemClickListener mOnItemClickListener;//声明自定义的监听器
    public int selectedPosition = 0;//默认选中第0个  为0

    //初始化适配器的数据
    public ShoppingSharePosterAdapter(Context context, List<LivePoster> datas) {
        this.mDatas = datas;
        mInflater = LayoutInflater.from(context);
    }

    //定义一个自定义的回调接口，便于外面附加使用
    public interface OnItemClickListener {
        //点击事件 参数为 视图 和 点下去的位置
        void onItemClick(View view, int pos);
    }

    //setter方法，设置自定义的点击事件接口
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Only records the new selected position; rows change only after the caller notifies the
     * adapter.
     */
    public void clearSelection(int position) {
        selectedPosition = position;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView id_iv_share_cover;
        View id_view_column_line;
        ImageView id_iv_column_select;

        public MyViewHolder(View view) {
            super(view);
            id_iv_share_cover = (ImageView) view.findViewById(R.id.id_iv_share_cover);
            id_view_column_line = view.findViewById(R.id.id_view_column_line);
            id_iv_column_select = (ImageView) view.findViewById(R.id.id_iv_column_select);
        }
    }

    //相当于getView方法
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder viewHolder = new MyViewHolder(mInflater.inflate(R.layout.item_share_cover_material, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // getMipmap gives a drawable resource id that is set directly on the cover image. Both the
        // line and the check are set in each branch below, so a recycled row never keeps an old
        // mark.
        int cover = mDatas.get(position).getMipmap();
        //根据选中的位置 设置不同的状态
        if (selectedPosition == position) {
            holder.id_view_column_line.setVisibility(View.VISIBLE);
            holder.id_iv_column_select.setVisibility(View.VISIBLE);
        } else {
            holder.id_view_column_line.setVisibility(View.GONE);
            holder.id_iv_column_select.setVisibility(View.GONE);
        }
        holder.id_iv_share_cover.setImageResource(cover);

        //如果监听器不为空
        if (mOnItemClickListener != null) {
            // A listener set after a row was bound reaches that row only once it is bound again.
            // The position passed on click is the one captured at bind time.
            holder.itemView.setOnClickListener(view -> {
                mOnItemClickListener.onItemClick(holder.itemView, position);  //使用set自定义监听器的方式
            });
        }
    }

    //相当于getCount
    @Override
    public int getItemCount() {
        return mDatas.size();
    }
}
