/*
 * Shows a list of order messages, one row per message, with its creation time and its content. The
 * adapter only creates UpdateVideoHolder instances and lets the RecyclerAdapter base class handle
 * the list. Each holder finds its two text views in onInitializeView, and setData writes into
 * them, so setData depends on those fields having been set first.
 */
package com.galvotia.view.find.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvotia.R;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.BaseViewHolder;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.RecyclerAdapter;
import com.galvotia.view.find.bean.MechanismMessages;

public class OrderNewsAdapter extends RecyclerAdapter<MechanismMessages> {

    private Context mContext;
    public OrderNewsAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public BaseViewHolder<MechanismMessages> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return new UpdateVideoHolder(parent, mContext);
    }

    public static class UpdateVideoHolder extends BaseViewHolder<MechanismMessages> {

        TextView id_tv_created_at_mon,id_tv_content_mon;
        Context mContext;

        public UpdateVideoHolder(ViewGroup parent, Context context) {
            super(parent, R.layout.item_mechanism_order_news);
            mContext = context;
        }

        @Override
        public void setData(MechanismMessages data) {
            super.setData(data);
            // Both strings are shown exactly as received, with no date formatting.
            String created_at = data.getCreated_at();
            String content = data.getContent();
            id_tv_created_at_mon.setText(created_at);
            id_tv_content_mon.setText(content);

        }

        @Override
        public void onInitializeView() {
            super.onInitializeView();
            id_tv_created_at_mon = (TextView) findViewById(R.id.id_tv_created_at_mon);
            id_tv_content_mon = (TextView) findViewById(R.id.id_tv_content_mon);

        }

        @Override
        public void onItemViewClick(MechanismMessages data) {
            super.onItemViewClick(data);

        }
    }
}
