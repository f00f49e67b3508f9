/*
 * Shows donation-quota rows in an AdapterView: each row takes a title and a count from an
 * AgentDonationQuota and displays the count with the suffix "个". getView reuses a recycled row
 * when it carries a ViewHolder tag, and otherwise inflates item_agent_donation_quota and caches
 * its four views in a new holder. The constructor keeps the list it is given, and getData returns
 * that same list, so the caller and the adapter work on one list.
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

public class PromotionalAgentDonationQuotaAdapter extends BaseAdapter {
    private List<AgentDonationQuota> mDatas;
    private Context mContext;

    public PromotionalAgentDonationQuotaAdapter(List<AgentDonationQuota> datas, Context context) {
        mDatas = datas;
        mContext = context;
    }

    public List<AgentDonationQuota> getData() {
        return mDatas;
    }

    @Override
    public int getCount() {
        // Returns the list size, so an empty list gives zero rows; the list must not be null.
        return mDatas.size() == 0 ? 0 : mDatas.size();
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
        ViewHolder holder = null;
        // A recycled view without a tag is inflated afresh rather than cast, so any holder read
        // from a tag was built and filled in here.
        if (convertView != null && convertView.getTag() != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            holder = new ViewHolder();
            //因为getView()返回的对象，adapter会自动赋给ListView
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_agent_donation_quota, null);
            holder.id_tv_title_adq = convertView.findViewById(R.id.id_tv_title_adq);
            holder.id_tv_original_num_adq = convertView.findViewById(R.id.id_tv_original_num_adq);
            holder.id_tv_num_adq = convertView.findViewById(R.id.id_tv_num_adq);
            holder.id_ll_end_line_adq = convertView.findViewById(R.id.id_ll_end_line_adq);

            convertView.setTag(holder);
        }

        // Both views are hidden on every bind, so a recycled row never shows them, whatever the
        // row it showed before had set.
        holder.id_tv_num_adq.setVisibility(View.GONE);
        holder.id_ll_end_line_adq.setVisibility(View.GONE);

        String title = mDatas.get(position).getTitle();
        String num = mDatas.get(position).getNum();

        holder.id_tv_title_adq.setText(title);
        // For example, num "5" is shown as "5个".
        holder.id_tv_original_num_adq.setText(num + "个");

        return convertView;
    }

    /**
     * 把所有view都押入ViewHolder，减少findViewById的次数
     */
    private class ViewHolder {
        TextView id_tv_title_adq;
        TextView id_tv_original_num_adq;
        TextView id_tv_num_adq;
        LinearLayout id_ll_end_line_adq;
    }
}
