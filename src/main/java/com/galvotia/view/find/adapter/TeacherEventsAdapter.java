/*
 * Creates a TeacherEventsHolder for each row of the events list, passing on the context and a VIP
 * flag that decides how each holder shows the price.
 */
package com.galvotia.view.find.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.galvotia.util.view.refreshrecyclerviewutils.adapter.BaseViewHolder;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.RecyclerAdapter;
import com.galvotia.view.find.bean.TeacherEvents;

public class TeacherEventsAdapter extends RecyclerAdapter<TeacherEvents> {
    private Context mContext;
    private int mIsVip;

    public TeacherEventsAdapter(Context context, int IsVip) {
        super(context);
        this.mContext = context;
        this.mIsVip = IsVip;
    }

    @Override
    public BaseViewHolder<TeacherEvents> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        // Every holder gets the same flag, which is fixed when the adapter is built.
        return new TeacherEventsHolder(parent, mContext, mIsVip);
    }
}
