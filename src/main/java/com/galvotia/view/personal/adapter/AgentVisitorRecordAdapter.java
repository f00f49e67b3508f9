/*
 * Shows visitor records grouped by day. Each outer row holds one AgentVisitorRecordItem and shows
 * its day label. Inside it is a vertical RecyclerView whose AgentVisitorRecordItemAdapter lists
 * that day's records. A tap on an inner row comes back through the inner adapter's callback as a
 * position. This holder looks that position up in the same day's list and opens
 * AgentVisitorRecordDetailsActivity. A tap on the outer row adds nothing to the base handling.
 */
package com.galvotia.view.personal.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvotia.R;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.BaseViewHolder;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.RecyclerAdapter;
import com.galvotia.view.personal.AgentVisitorRecordDetailsActivity;
import com.galvotia.view.personal.bean.AgentVisitorRecordItem;

/**
 * 访客记录
 */

public class AgentVisitorRecordAdapter extends RecyclerAdapter<AgentVisitorRecordItem> {
    private Context mContext;

    public AgentVisitorRecordAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public BaseViewHolder<AgentVisitorRecordItem> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder<AgentVisitorRecordItem> holder = new AgentVisitorRecordHolder(parent, mContext);
        return holder;
    }

    public static class AgentVisitorRecordHolder extends BaseViewHolder<AgentVisitorRecordItem> {
        TextView id_tv_time_avr;
        RecyclerView id_rv_visitor_record_ol;

        Context mContext;

        public AgentVisitorRecordHolder(ViewGroup parent, Context context) {
            super(parent, R.layout.item_agent_outer_layer_visitor_record);
            this.mContext = context;
        }

        @Override
        public void setData(AgentVisitorRecordItem itemData) {
            super.setData(itemData);

            // The day label is shown as received, except for the two keywords checked below.
            String date_time = itemData.getDate_time();

            // "today" and "yesterday" become localized labels; any other string, such as a plain
            // date, is shown as given.
            if (date_time.equals("today")) {
                id_tv_time_avr.setText("今天");
            } else if (date_time.equals("yesterday")) {
                id_tv_time_avr.setText("昨天");
            } else {
                id_tv_time_avr.setText(date_time );
            }

            // A new inner adapter is built over this item's own list on every bind, so a reused
            // outer row never shows the previous day's visitors.
            AgentVisitorRecordItemAdapter adapter = new AgentVisitorRecordItemAdapter(mContext, itemData.getData());
            id_rv_visitor_record_ol.setAdapter(adapter);

            //设置Item点击监听器，用于处理RecycleView的Item被点击后的事件
            adapter.setOnItemClickLitener((view, pos) -> {
                // The position is an index into this day's list, so pos 2 reads the third record.
                // That record's uid, avatar, nickname and type are sent to the details screen as
                // string extras.
                String agent_vr_uid = itemData.getData().get(pos).getUid();
                String member_avatar = itemData.getData().get(pos).getMember_avatar();
                String member_nickname = itemData.getData().get(pos).getMember_nickname();
                String type = itemData.getData().get(pos).getType();
                Intent intent = new Intent(mContext, AgentVisitorRecordDetailsActivity.class);
                intent.putExtra("uid", agent_vr_uid);
                intent.putExtra("member_avatar", member_avatar);
                intent.putExtra("member_nickname", member_nickname);
                intent.putExtra("type", type);
                mContext.startActivity(intent);
            });
        }


        @Override
        public void onInitializeView() {
            super.onInitializeView();
            id_tv_time_avr = (TextView) findViewById(R.id.id_tv_time_avr);
            id_rv_visitor_record_ol = (RecyclerView)findViewById(R.id.id_rv_visitor_record_ol);
            // The layout manager is set once, when the view is set up, and not on each bind; the
            // inner RecyclerView keeps it across binds.
            LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(mContext);
            // 设置垂直方向
            mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            id_rv_visitor_record_ol.setLayoutManager(mLinearLayoutManager);
        }


        /**
         * Adds nothing to the base handling; navigation comes only from the inner rows' callback.
         */
        @Override
        public void onItemViewClick(AgentVisitorRecordItem itemData) {
            super.onItemViewClick(itemData);

        }
    }
}
