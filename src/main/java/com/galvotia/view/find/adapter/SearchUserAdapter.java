/*
 * Shows a list of XLZVideoDetail entries as avatar cells inflated from item_user_avatar. Each
 * binding reads the entry's learn_avatar string. The value "17" shows the learn-more icon and
 * hides the avatar. Any other value is loaded through Glide as an image into the round avatar
 * view. Row clicks go to the listener registered with setOnItemClickLitener, but a row gets a
 * click handler only if a listener is present when it is bound.
 */
package com.galvotia.view.find.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galvotia.R;
import com.galvotia.util.view.RoundImageView;
import com.galvotia.view.find.bean.XLZVideoDetail;

import java.util.List;

/**
 * @description 搜索用户-用户列表适配器
 */
public class SearchUserAdapter extends RecyclerView.Adapter<SearchUserAdapter.MyViewHolder>
{
    /** 定义数据 */
    private List<XLZVideoDetail> mDatas;

    /** 定义context */
    private Context mContext;

    /** 定义转换器 */
    private LayoutInflater mInflater;

    /** 定义监听界面*/
    private OnItemClickLitener mOnItemClickLitener;

    /**
     * 用来监听RecyclerView的item的点击事件
     * @param mOnItemClickLitener
     */
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        // Rows bound while this field is null get no click handler. A listener set later reaches
        // those rows only after they are bound again.
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    /**
     * 初始化
     * @param context
     * @param datas
     */
    public SearchUserAdapter(Context context, List<XLZVideoDetail> datas) {
        // The list is kept by reference, and one inflater is shared by all rows.
        this.mInflater = LayoutInflater.from(context);
        this.mDatas = datas;
        this.mContext = context;
    }

    /**
     * 新建适配器
     * @param viewGroup
     * @param i
     * @return
     */
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i)
    {
        MyViewHolder holder = new MyViewHolder(mInflater.inflate(R.layout.item_user_avatar, viewGroup, false));
        return holder;
    }

    /**
     * 绑定数据
     * @param holder
     * @param position
     */
    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position)
    {
        // 初始化数据
        String learn_avatar = mDatas.get(position).getLearn_avatar();

        // 判断是否需要隐藏了解更多的图标
        holder.id_iv_learn_more.setVisibility(View.GONE);
        // Both branches set both views' visibility, so a recycled holder never keeps the previous
        // row's state.
        if (learn_avatar.equals("17")) { // 17 了解更多
            holder.id_iv_learn_more.setVisibility(View.VISIBLE);
            holder.hfv_avatar.setVisibility(View.GONE);
        } else {
            holder.id_iv_learn_more.setVisibility(View.GONE);
            holder.hfv_avatar.setVisibility(View.VISIBLE);
            // Disk caching is off and the image is requested at 60 by 60 pixels, so each bind
            // decodes a small bitmap from the source instead of reading a disk copy.
            Glide.with(mContext)
                    .load(learn_avatar)
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).override(60, 60))
                    .into(holder.hfv_avatar);
        }

        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // The position is read when clicked rather than captured at bind time, so it
                    // stays correct after rows move without being rebound.
                    int position = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView, position);
                }
            });

        }

    }

    /**
     * 获取总长度
     * @return
     */
    @Override
    public int getItemCount()
    {

        return mDatas.size();
    }

    /**
     * 定义Holder
     */
    class MyViewHolder extends RecyclerView.ViewHolder
    {
        /** 定义控件 */
        RoundImageView hfv_avatar;
        ImageView id_iv_learn_more;

        /**
         * 初始化控件
         * @param v
         */
        public MyViewHolder(View v)
        {
            super(v);
            hfv_avatar = v.findViewById(R.id.hfv_avatar);
            id_iv_learn_more = v.findViewById(R.id.id_iv_learn_more);
        }
    }

    /**
     * 定义点击事件接口
     */
    public interface OnItemClickLitener
    {
        /**
         * Gets the clicked row view and its layout position at the moment of the click.
         */
        void onItemClick(View view, int position);
    }

}
