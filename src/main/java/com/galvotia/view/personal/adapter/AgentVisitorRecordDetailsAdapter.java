/*
 * Lists one visitor's page visits, one row per AgentVisitorRecord. Each row shows the visited
 * title in quotation marks and the request time as received. Rows add no click action beyond the
 * base class.
 */
package com.galvotia.view.personal.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvotia.R;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.BaseViewHolder;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.RecyclerAdapter;
import com.galvotia.view.personal.bean.AgentVisitorRecord;

/**
 * 访客记录详情
 */

public class AgentVisitorRecordDetailsAdapter extends RecyclerAdapter<AgentVisitorRecord> {
    private Context mContext;

    public AgentVisitorRecordDetailsAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public BaseViewHolder<AgentVisitorRecord> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder<AgentVisitorRecord> holder = new AgentVisitorRecordDetailsHolder(parent, mContext);
        return holder;
    }

    public class AgentVisitorRecordDetailsHolder extends BaseViewHolder<AgentVisitorRecord> {
        TextView id_tv_title_avrd;
        TextView id_tv_create_at_avrd;

        Context mContext;

        public AgentVisitorRecordDetailsHolder(ViewGroup parent, Context context) {
            super(parent, R.layout.item_agent_visitor_record_details);
            this.mContext = context;
        }

        @Override
        public void setData(AgentVisitorRecord itemData) {
            super.setData(itemData);

            String title = itemData.getTitle();
            String requested_at = itemData.getRequested_at();

            // The title is wrapped in Chinese quotation marks after 访问了, so the title "Home" gives
            // 访问了“Home”.
            id_tv_title_avrd.setText("访问了“"+title+"”");
            // The request time is shown as the raw string, with no parsing or formatting.
            id_tv_create_at_avrd.setText(requested_at);
        }


        @Override
        public void onInitializeView() {
            super.onInitializeView();
            // Both views are written by setData, so these lookups must run before the first bind.
            id_tv_title_avrd = (TextView)findViewById(R.id.id_tv_title_avrd);
            id_tv_create_at_avrd = (TextView)findViewById(R.id.id_tv_create_at_avrd);
        }

        @Override
        public void onItemViewClick(AgentVisitorRecord itemData) {
            // Adds nothing to the base click handling.
            super.onItemViewClick(itemData);
        }
    }
}
