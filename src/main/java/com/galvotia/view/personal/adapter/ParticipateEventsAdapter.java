/*
 * Supplies a recycler list of TeacherEvents items. It creates a ParticipateEventsHolder for every
 * row and passes it the hosting activity.
 */
package com.galvotia.view.personal.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import com.galvotia.util.view.refreshrecyclerviewutils.adapter.BaseViewHolder;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.RecyclerAdapter;
import com.galvotia.view.find.bean.TeacherEvents;

public class ParticipateEventsAdapter extends RecyclerAdapter<TeacherEvents> {

    private Activity mActivity;

    public ParticipateEventsAdapter(Activity context) {
        super(context);
        mActivity = context;
    }

    @Override
    public BaseViewHolder<TeacherEvents> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so all rows use one holder type, and this adapter does no binding
        // of its own.
        return new ParticipateEventsHolder(parent, mActivity);
    }
}
