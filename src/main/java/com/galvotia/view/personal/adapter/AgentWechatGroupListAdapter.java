/*
 * Binds list entries to rows showing a name and a reward description. Tapping a row opens
 * AgentWechatGroupExtensionActivity with the entry's id. The adapter only supplies a holder
 * factory, and the holder looks up its views, fills them in setData and handles clicks through the
 * RecyclerAdapter callbacks.
 */
package com.galvotia.view.personal.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvotia.R;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.BaseViewHolder;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.RecyclerAdapter;
import com.galvotia.view.personal.AgentWechatGroupExtensionActivity;
import com.galvotia.view.personal.bean.AgentWechatGroupList;

import java.util.List;

/**
 * 微信群拉客经纪人
 */
public class AgentWechatGroupListAdapter extends RecyclerAdapter<AgentWechatGroupList> {
    /**
     * Kept so each holder gets a context it can use to start an activity.
     */
    private Context mContext;
    private List<AgentWechatGroupList> mDatas;

    public AgentWechatGroupListAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public BaseViewHolder<AgentWechatGroupList> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same holder class.
        return new AgentPKListHolder(parent, mContext);
    }

    public class AgentPKListHolder extends BaseViewHolder<AgentWechatGroupList> {
        Context mContext;

        TextView id_tv_name_wgl;
        TextView id_tv_content_wgl;

        /**
         * Passes the row layout to the base holder. The view fields stay null until
         * onInitializeView runs.
         */
        public AgentPKListHolder(ViewGroup parent, Context context) {
            super(parent, R.layout.item_agent_we_chat_group_list);
            mContext = context;
        }

        @Override
        public void setData(AgentWechatGroupList data) {
            super.setData(data);
            // setData writes into the two text views that onInitializeView finds, so those lookups
            // must already have happened.
            String name = data.getName();
            String content = data.getReward_content();
            id_tv_name_wgl.setText(name);
            id_tv_content_wgl.setText(content);
        }

        @Override
        public void onInitializeView() {
            super.onInitializeView();
            // Caches the views from the row layout that was passed to the base constructor.
            id_tv_name_wgl = (TextView) findViewById(R.id.id_tv_name_wgl);
            id_tv_content_wgl = (TextView) findViewById(R.id.id_tv_content_wgl);
        }

        @Override
        public void onItemViewClick(AgentWechatGroupList item) {
            super.onItemViewClick(item);
            String id = item.getId();
            Intent intent = new Intent(mContext, AgentWechatGroupExtensionActivity.class);
            // The id goes out under the extra key "id", so the target activity must read that same
            // key.
            intent.putExtra("id", id);
            mContext.startActivity(intent);
        }
    }

}
