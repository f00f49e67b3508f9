/*
 * Lists TaskAllow entries as cover-and-title cards and routes a tap to a different screen
 * according to the entry's numeric type. The adapter creates TaskAllLimitVeaHolder with its
 * Context. The holder looks up its views in onInitializeView and fills them in setData. On
 * onItemViewClick it reads type and id, then starts an activity or calls AppUtils.
 */
package com.galvotia.view.find.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galvotia.R;
import com.galvotia.util.AppUtils;
import com.galvotia.util.view.RoundImageView;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.BaseViewHolder;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.RecyclerAdapter;
import com.galvotia.view.find.ColumnGiftPackageActivity;
import com.galvotia.view.find.EventsHomeDetailsActivity;
import com.galvotia.view.find.MechanismSVIPActivity;
import com.galvotia.view.find.bean.TaskAllow;

public class TaskAllLimitVeaAdapter extends RecyclerAdapter<TaskAllow> {

    private Context mContext;

    public TaskAllLimitVeaAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public BaseViewHolder<TaskAllow> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return new TaskAllLimitVeaHolder(parent,mContext);
    }

    public class TaskAllLimitVeaHolder extends BaseViewHolder<TaskAllow> {

        /**
         * Holder-level copy of the Context, used for Glide requests and for starting activities.
         */
        Context mContext;
        RoundImageView id_riv_cover_tj_vea;
        TextView id_tv_title_tj_vea;
        TextView id_tv_see_tj_vea;

        public TaskAllLimitVeaHolder(ViewGroup parent, Context context) {
            super(parent, R.layout.item_task_jurisdiction_vea_large);
            this.mContext = context;
        }

        @Override
        public void setData(TaskAllow data) {
            super.setData(data);
            String title = data.getTitle();
            String thumb = data.getThumb();
            id_tv_title_tj_vea.setText(title);
            // With a thumb URL, Glide loads it scaled to 160 by 90 pixels, shows the placeholder
            // while loading and skips the disk cache.
            if(!TextUtils.isEmpty(thumb)){
                Glide.with(mContext).load(thumb).apply(new RequestOptions().placeholder(R.mipmap.placeholder)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .override(160,90)
                ).into(id_riv_cover_tj_vea);
            }else{
                // Clearing first cancels any load still pending for this recycled view, so an
                // earlier row's cover cannot land on top of the placeholder set next.
                Glide.with(mContext).clear(id_riv_cover_tj_vea);
                id_riv_cover_tj_vea.setImageResource(R.mipmap.placeholder);
            }
        }

        @Override
        public void onInitializeView() {
            super.onInitializeView();
            id_riv_cover_tj_vea = findViewById(R.id.id_riv_cover_tj_vea);
            id_tv_title_tj_vea = findViewById(R.id.id_tv_title_tj_vea);
            id_tv_see_tj_vea = findViewById(R.id.id_tv_see_tj_vea);
        }

        @Override
        public void onItemViewClick(TaskAllow data) {
            super.onItemViewClick(data);
            // Type 1 opens MechanismSVIPActivity and type 4 opens ColumnGiftPackageActivity, both
            // without extras. Type 2 passes id as activityId to EventsHomeDetailsActivity, and
            // type 3 hands id to AppUtils.initPageEquity1. Any other type, such as 0 or 5, matches
            // no branch and the tap does nothing.
            int type = data.getType();
            String id = data.getId();
            data.getTitle();
            if(type == 1){
                Intent intent = new Intent(mContext,MechanismSVIPActivity.class);
                mContext.startActivity(intent);
            }
            if(type == 2){
                Intent intent = new Intent(mContext,EventsHomeDetailsActivity.class);
                intent.putExtra("activityId",id);
                mContext.startActivity(intent);
            }
            if(type == 3){
                AppUtils.initPageEquity1(mContext,id);
            }
            if(type == 4){
                Intent intent = new Intent(mContext,ColumnGiftPackageActivity.class);
                mContext.startActivity(intent);
            }
        }
    }

}
