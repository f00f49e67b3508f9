/*
 * Binds a list of AgentList items into rows that show each item's name and condition text. Each
 * row has two actions. The copy-link view reports the row's position to a listener supplied from
 * outside. The share-poster view opens AgentPosterImgActivity with the item's id and the equity
 * string given to the constructor. The adapter reads the caller's list directly, so changes to it
 * appear only after the caller notifies the adapter.
 */
package com.galvotia.view.find.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvotia.R;
import com.galvotia.view.find.AgentPosterImgActivity;
import com.galvotia.view.find.bean.AgentList;

import java.util.List;

public class AgentListAdapter extends RecyclerView.Adapter<AgentListAdapter.MyViewHolder> {
    private List<AgentList> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Passed unchanged as the "agent_equity" extra to every poster screen this adapter opens.
     */
    private String agentEquity;

    public AgentListAdapter( Context context, List<AgentList> datas, String str){
        this.mDatas=datas;
        mContext=context;
        agentEquity=str;
        mInflater=LayoutInflater.from(context);
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //创建viewholder
        View view=mInflater.inflate(R.layout.item_agent_poster_list,parent,false);
        MyViewHolder myViewHolder=new MyViewHolder(view);
        return myViewHolder;
    }
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        String agent_name = mDatas.get(position).getAgent_name();
        String condition = mDatas.get(position).getCondition();
        holder.id_tv_agent_poster_title.setText(agent_name);
        holder.id_tv_agent_poster_price.setText(condition);
        // The listener is looked up when the view is clicked, not when the row is bound, so a
        // listener set after binding still receives clicks. The position reported is the one
        // captured when this row was bound.
        holder.id_tv_copy_link.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, position);
            }
        });
        holder.id_tv_share_poster.setOnClickListener(v -> {
            // The id is read from the list at click time, using the position captured at bind
            // time.
            String id = mDatas.get(position).getId();
            Intent intent = new Intent(mContext, AgentPosterImgActivity.class);
            intent.putExtra("id", id);
            intent.putExtra("agent_equity", agentEquity);
            mContext.startActivity(intent);
        });
    }
    @Override
    public int getItemCount() {
        // The count comes from the live list, so a null list throws here.
        return mDatas.size();
    }
    static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView id_tv_agent_poster_title;
        TextView id_tv_agent_poster_price;
        TextView id_tv_copy_link;
        TextView id_tv_share_poster;
        public MyViewHolder(View itemView) {
            super(itemView);
            id_tv_agent_poster_title=itemView.findViewById(R.id.id_tv_agent_poster_title);
            id_tv_agent_poster_price=itemView.findViewById(R.id.id_tv_agent_poster_price);
            id_tv_copy_link=itemView.findViewById(R.id.id_tv_copy_link);
            id_tv_share_poster=itemView.findViewById(R.id.id_tv_share_poster);
        }
    }

    /**
     * Null until setOnItemClickListener is called; copy-link clicks do nothing until then.
     */
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
