/*
 * Lists agent products as one line of text each, built from the product's title, type and
 * give_num. onBindViewHolder picks the wording by type and hides the line when any other type has
 * no quota to give. Row taps go to OnItemClickLitener. The listener is looked up at click time, so
 * it can be registered before or after binding.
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
import com.galvotia.view.find.bean.MechanismAgentProduct;

import java.util.List;

public class MechanismAgentProductAdapter extends RecyclerView.Adapter<MechanismAgentProductAdapter.MyViewHolder> {

    private Context mContext;
    private List<MechanismAgentProduct> mDatas;
    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        this.mOnItemClickLitener = onItemClickLitener;
    }

    public MechanismAgentProductAdapter(Context context, List<MechanismAgentProduct> data) {
        mContext = context;
        mDatas = data;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_mechanism_agent_product, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // type is compared with equals, so it must not be null or binding throws
        // NullPointerException.
        String title = mDatas.get(position).getTitle();
        String type = mDatas.get(position).getType();
        String give_num = mDatas.get(position).getGive_num();

        // recycled holders may have been hidden by an earlier bind
        holder.id_tv_agent_title.setVisibility(View.VISIBLE);
        // interest_vip and interest_act each get their own permission wording. Every other type
        // shows the quota text; for example, title "A" with give_num "3" becomes
        // "赠送《A》名额3份，分销可获得收益".
        if (type.equals("interest_vip")) {
            holder.id_tv_agent_title.setText("赠送《" + title + "》学习权限");
        } else if (type.equals("interest_act")) {
            holder.id_tv_agent_title.setText("赠送《" + title + "》参加权限");
        } else {
            // A null, empty or "0" give_num hides the line rather than showing a zero quota.
            if (!TextUtils.isEmpty(give_num) && !give_num.equals("0")) {
                holder.id_tv_agent_title.setText("赠送《" + title + "》名额" + give_num + "份，分销可获得收益");
            } else {
                holder.id_tv_agent_title.setVisibility(View.GONE);
            }
        }

        // A new listener is attached on every bind. It passes the clicked row view and the
        // position captured at this bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickLitener != null) {
                    mOnItemClickLitener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView id_tv_agent_title;

        public MyViewHolder(View itemView) {
            super(itemView);

            id_tv_agent_title = itemView.findViewById(R.id.id_tv_agent_title);
        }
    }

    /**
     * Receives the tapped row view and the position that row was bound at.
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }
}
