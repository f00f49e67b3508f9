/*
 * Supplies ColumnVideoListHolder rows for HomeFenLeiEntity items and passes the play-count and
 * duration flags through to each holder.
 */
package com.galvotia.view.find.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.galvotia.util.view.refreshrecyclerviewutils.adapter.BaseViewHolder;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.RecyclerAdapter;
import com.galvotia.view.find.bean.HomeFenLeiEntity;

/**
 * 专栏小视频列表适配器
 */

public class ColumnVideoListAdapter extends RecyclerAdapter<HomeFenLeiEntity>{
    private Context mContext;
    private String is_show_play_num,is_show_time;

    public ColumnVideoListAdapter(Context context, String is_show_play_num, String is_show_time) {
        super(context);
        this.mContext = context;
        this.is_show_play_num = is_show_play_num;
        this.is_show_time = is_show_time;
    }

    @Override
    public BaseViewHolder<HomeFenLeiEntity> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        // Each holder receives the context and flags fixed at construction; the holder itself
        // supplies its row layout.
        return new ColumnVideoListHolder(parent, mContext, is_show_play_num, is_show_time);
    }
}
