/*
 * Feeds an AdapterView with AgentDonationQuota entries, each row showing a title, a total count
 * and a remaining count, with a divider under every row but the last. getView recycles a tagged
 * convertView, or inflates item_agent_donation_quota and stores its four views in a ViewHolder
 * tag. This way findViewById runs only once per row view.
 */
package com.galvotia.view.personal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvotia.R;
import com.galvotia.view.personal.bean.AgentDonationQuota;

import java.util.List;

public class AgentDonationQuotaAdapter extends BaseAdapter {

    private List<AgentDonationQuota> mDatas;
    private Context mContext;

    public AgentDonationQuotaAdapter(List<AgentDonationQuota> datas, Context context) {
        this.mDatas = datas;
        this.mContext = context;
    }

    public List<AgentDonationQuota> getData() {
        return mDatas;
    }

    /**
     * Returns the list size, which is 0 when the list is empty; the list must be non-null.
     */
    @Override
    public int getCount() {
        int count = 0;
        if (mDatas.size() != 0) {
            count = mDatas.size();
        } else {
            count = 0;
        }

        return count;
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A convertView without a tag is treated as new, so the cast below only ever sees views
        // this adapter has tagged.
        if (convertView == null || convertView.getTag() == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_agent_donation_quota, null);
            viewHolder.id_tv_title_adq = (TextView) convertView.findViewById(R.id.id_tv_title_adq);
            viewHolder.id_tv_original_num_adq = (TextView) convertView.findViewById(R.id.id_tv_original_num_adq);
            viewHolder.id_tv_num_adq = (TextView) convertView.findViewById(R.id.id_tv_num_adq);
            viewHolder.id_ll_end_line_adq = convertView.findViewById(R.id.id_ll_end_line_adq);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        String title = mDatas.get(position).getTitle();
        // The total comes from getTotal and the remaining count from getNum. With total "5" and
        // num "2", the rows read "5个" and "剩余名额：2个".
        String original_num = mDatas.get(position).getTotal();
        String num = mDatas.get(position).getNum();
        viewHolder.id_tv_title_adq.setText(title);
        viewHolder.id_tv_original_num_adq.setText(original_num+"个");
        viewHolder.id_tv_num_adq.setText("剩余名额："+num+"个");

        // Only the last position hides the divider, such as position 3 of 4 items. The else branch
        // shows it again because row views are reused.
        if(mDatas.size() == position+1){
            viewHolder.id_ll_end_line_adq.setVisibility(View.GONE);
        }else {
            viewHolder.id_ll_end_line_adq.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    /**
     * Holds the row's looked-up views so a reused row skips the lookups.
     */
    private class ViewHolder {
        TextView id_tv_title_adq;
        TextView id_tv_original_num_adq;
        TextView id_tv_num_adq;
        LinearLayout id_ll_end_line_adq;
    }

}
