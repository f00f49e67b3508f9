/*
 * Lists PK contests numbered in descending order and opens the ranking details for a tapped
 * contest. The list given to setDatas is passed by reference to every holder created afterwards.
 * It is used only to work out each row's number from its position; the row content itself comes
 * through setData.
 */
package com.galvotia.view.personal.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvotia.R;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.BaseViewHolder;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.RecyclerAdapter;
import com.galvotia.view.find.bean.AgentPKList;
import com.galvotia.view.personal.AgentPKDetailsActivity;

import java.util.List;

public class AgentPKListAdapter extends RecyclerAdapter<AgentPKList> {

    private List<AgentPKList> mDatas;
    private Context mContext;

    public AgentPKListAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    /**
     * Only holders created after this call see the list, since each holder keeps the reference it
     * received when it was created.
     */
    public void setDatas(List<AgentPKList> datas) {
        this.mDatas = datas;
    }

    @Override
    public BaseViewHolder<AgentPKList> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return new AgentPKListHolder(parent, mContext, mDatas);
    }

    public static class AgentPKListHolder extends BaseViewHolder<AgentPKList> {

        private Context mContext;
        private List<AgentPKList> mDatas;
        TextView id_tv_pk_num_apl;
        TextView id_tv_title_apl;
        TextView id_tv_content_apl;

        public AgentPKListHolder(ViewGroup parent, Context context, List<AgentPKList> datas) {
            super(parent, R.layout.item_agent_pk_list);
            this.mContext = context;
            this.mDatas = datas;
        }

        @Override
        public void setData(AgentPKList data) {
            super.setData(data);

            String title = data.getTitle();
            String content = data.getContent();

            id_tv_title_apl.setText(title);
            id_tv_content_apl.setText(content);

            if (mDatas != null) {
                // Numbers count down from the list size: with 5 items, position 0 shows "5" and
                // position 4 shows "1". No number is written while mDatas is null.
                int i = (mDatas.size() - getAdapterPosition());
                id_tv_pk_num_apl.setText("" + i);
            }

        }

        @Override
        public void onInitializeView() {
            super.onInitializeView();
            id_tv_pk_num_apl = (TextView) findViewById(R.id.id_tv_pk_num_apl);
            id_tv_title_apl = (TextView) findViewById(R.id.id_tv_title_apl);
            id_tv_content_apl = (TextView) findViewById(R.id.id_tv_content_apl);
        }

        @Override
        public void onItemViewClick(AgentPKList data) {
            super.onItemViewClick(data);

            String bid = data.getBid();
            String title = data.getTitle();
            // Repeats the number shown on the row. There is no null check here, unlike setData, so
            // setDatas must have been called with a list before any row is tapped.
            int i = (mDatas.size() - getAdapterPosition());

            // The details screen receives the row number as "num", the contest's bid as "bid" and
            // its title as "title_name".
            Intent intent = new Intent(mContext, AgentPKDetailsActivity.class);
            intent.putExtra("num", "" + i);
            intent.putExtra("bid", bid);
            intent.putExtra("title_name", title);
            mContext.startActivity(intent);

        }
    }

}
