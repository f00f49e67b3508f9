/*
 * Lists HomePageList entries as title-only rows and opens MechanismFreeVideoDetailsActivity for
 * the entry tapped. The adapter's only job is to create MechanismFreeVideoHolder instances. Each
 * holder inflates item_find_free_video, finds its title view in onInitializeView, fills it in
 * setData and handles taps in onItemViewClick.
 */
package com.galvotia.view.find.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvotia.R;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.BaseViewHolder;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.RecyclerAdapter;
import com.galvotia.view.find.MechanismFreeVideoDetailsActivity;
import com.galvotia.view.find.bean.HomePageList;

public class FindFreeVideoAdapter extends RecyclerAdapter<HomePageList> {

    private Context mContext;

    /**
     * Package-private, so only code in this package can create the adapter.
     */
    FindFreeVideoAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public BaseViewHolder<HomePageList> onCreateBaseViewHolder(ViewGroup parent, int i) {
        return new MechanismFreeVideoHolder(parent, mContext);
    }

    public static class MechanismFreeVideoHolder extends BaseViewHolder<HomePageList> {

        TextView id_tv_title_mfv;
        /**
         * The holder keeps the adapter's Context and uses it to start the detail screen.
         */
        Context mContext;

        MechanismFreeVideoHolder(ViewGroup parent, Context context) {
            super(parent, R.layout.item_find_free_video);
            this.mContext = context;
        }

        @Override
        public void setData(HomePageList entity) {
            super.setData(entity);

            String title = entity.getTitle();

            // Needs id_tv_title_mfv to have been assigned in onInitializeView before this runs.
            id_tv_title_mfv.setText(title);
        }

        @Override
        public void onInitializeView() {
            super.onInitializeView();

            id_tv_title_mfv = findViewById(R.id.id_tv_title_mfv);
        }

        @Override
        public void onItemViewClick(final HomePageList entity) {
            super.onItemViewClick(entity);

            //点击事件
            Intent intent = new Intent(mContext, MechanismFreeVideoDetailsActivity.class);
            // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when mContext is not an
            // Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // This list always sends type 1; fv_id carries the entry's id.
            intent.putExtra("type", 1);
            intent.putExtra("fv_id", entity.getId());
            mContext.startActivity(intent);
        }
    }
}
