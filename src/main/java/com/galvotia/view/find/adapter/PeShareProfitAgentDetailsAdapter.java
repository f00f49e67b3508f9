/*
 * Lists PromotionalShareInfo agents as rows with a nickname, a share price and a team bonus, using
 * the item_pe_share_profit_agent layout. onBindViewHolder fills the MyViewHolder views. The share
 * button passes the row's entry to initSPAgent on the constructor's context, cast to
 * PeShareProfitDetailsActivity. Card taps report the current layout position to the optional
 * OnItemClickLitener.
 */
package com.galvotia.view.find.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvotia.R;
import com.galvotia.view.find.PeShareProfitDetailsActivity;
import com.galvotia.view.find.bean.PromotionalShareInfo;

import java.util.List;

/**
 *  功能：机构公益推广版2矩阵分润当前代理
 */
public class PeShareProfitAgentDetailsAdapter extends RecyclerView.Adapter<PeShareProfitAgentDetailsAdapter.MyViewHolder> {

    private Context mContext;
    private List<PromotionalShareInfo> mDatas;
    private LayoutInflater mInflater;

    public PeShareProfitAgentDetailsAdapter(Context context, List<PromotionalShareInfo> datas) {
        mDatas = datas;
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    //自定义接口
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    //自定义接口，用于回调点击事件
    private OnItemClickLitener mOnItemClickLitener;

    /**
     * Card clicks are attached during binding, so this must come before rows are bound for each
     * card to respond.
     */
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(mInflater.inflate(R.layout.item_pe_share_profit_agent, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        mDatas.get(position).getId();
        String nickname = mDatas.get(position).getNickname();
        String first_price = mDatas.get(position).getFirst_price();
        String price = mDatas.get(position).getPrice();

        // A null or empty nickname shows "未知" instead of the recycled row's previous name.
        if (!TextUtils.isEmpty(nickname)) {
            holder.id_tv_agent_name_pspa.setText(nickname);
        } else {
            holder.id_tv_agent_name_pspa.setText("未知");
        }

        // For example, price "8" and first_price "2" give "￥8" and "团队奖￥2".
        holder.id_tv_share_price_pspa.setText("￥" + price);
        holder.id_tv_first_price_pspa.setText("团队奖￥" + first_price);

        // The cast has no type check, so this adapter must be created with a
        // PeShareProfitDetailsActivity context; any other context throws ClassCastException on a
        // share tap. The entry used is the one at the bind-time position.
        holder.id_tv_to_share_spa.setOnClickListener(v -> {
                ((PeShareProfitDetailsActivity) mContext).initSPAgent(mDatas.get(position));
        });

        //如果设置了回调，则设置点击事件
        if (mOnItemClickLitener != null) {
            // Only added when a callback exists at bind time; the index is read from the holder
            // when tapped.
            holder.itemView.setOnClickListener(view -> {
                int pos = holder.getLayoutPosition();
                mOnItemClickLitener.onItemClick(holder.itemView, pos);
            });
        }

    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Caches the four row views by id, matching the ids of item_pe_share_profit_agent.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView id_tv_agent_name_pspa;
        private TextView id_tv_share_price_pspa;
        private TextView id_tv_first_price_pspa;
        private TextView id_tv_to_share_spa;

        public MyViewHolder(View view) {
            super(view);
            id_tv_agent_name_pspa = view.findViewById(R.id.id_tv_agent_name_pspa);
            id_tv_share_price_pspa = view.findViewById(R.id.id_tv_share_price_pspa);
            id_tv_first_price_pspa = view.findViewById(R.id.id_tv_first_price_pspa);
            id_tv_to_share_spa = view.findViewById(R.id.id_tv_to_share_spa);
        }
    }

}
