/*
 * Lists EventHomeList entries through the shared RecyclerAdapter base. Its onCreateBaseViewHolder
 * hook always builds an EventHomeListVideoHolder from item_event_home_list. The holder finds its
 * image and title views in onInitializeView and fills them in setData. A row click starts
 * EventHomePosterActivity with the entry's uid under the "activity_id" extra. The adapter's
 * Context is passed to every holder because both Glide loading and the activity launch need it.
 */
package com.galvotia.view.find.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galvotia.R;
import com.galvotia.util.view.RoundImageView;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.BaseViewHolder;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.RecyclerAdapter;
import com.galvotia.view.find.EventHomePosterActivity;
import com.galvotia.view.find.bean.EventHomeList;

public class EventHomeListAdapter extends RecyclerAdapter<EventHomeList> {
    private Context mContext;

    public EventHomeListAdapter(Context context) {
        super(context);
        mContext=context;
    }

    @Override
    public BaseViewHolder<EventHomeList> onCreateBaseViewHolder(ViewGroup parent,
            int viewType) {
        // viewType is ignored, so every row uses the same holder and layout.
        return new EventHomeListVideoHolder(parent, mContext);
    }

    public static class EventHomeListVideoHolder extends BaseViewHolder<EventHomeList> {
        Context mContext;
        RoundImageView id_riv_event_head_ehl;
        TextView id_tv_event_title_ehl;
        EventHomeListVideoHolder(ViewGroup parent, Context context) {
            super(parent, R.layout.item_event_home_list);
            mContext=context;
        }
        @Override
        public void setData(EventHomeList urlBean) {
            super.setData(urlBean);
            String title = urlBean.getTitle();
            String thumb = urlBean.getThumb();
            // Disk caching is turned off, so a thumbnail that isn't in memory is fetched again
            // from its URL. The placeholder mipmap shows until the image arrives.
            Glide.with(mContext)
                .load(thumb)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.mipmap.placeholder))
                .into(id_riv_event_head_ehl);
            // The title is set after the image request only starts, so the text appears at once
            // and doesn't wait for the image.
            id_tv_event_title_ehl.setText(title);
        }

        @Override
        public void onInitializeView() {
            super.onInitializeView();
            // setData reads these two fields, so they must be looked up before any data is bound.
            id_riv_event_head_ehl=findViewById(R.id.id_riv_event_head_ehl);
            id_tv_event_title_ehl=findViewById(R.id.id_tv_event_title_ehl);
        }

        @Override
        public void onItemViewClick(EventHomeList urlBean) {
            super.onItemViewClick(urlBean);
            // The activity is started from the adapter's Context rather than the row view's own
            // context.
            Intent intent = new Intent(mContext, EventHomePosterActivity.class);
            intent.putExtra("activity_id",urlBean.getUid());
            mContext.startActivity(intent);
        }
    }

}
