/*
 * Feeds an AdapterView with AgentException entries. Each entry is shown as a title plus an
 * optional sales-share percentage, with a divider below every row but the last. getView reuses a
 * row when it already carries a ViewHolder tag, and otherwise inflates
 * item_agent_commissions_description and tags it.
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
import com.galvotia.view.personal.bean.AgentException;

import java.util.List;

public class AgentCommissionsDescriptionAdapter extends BaseAdapter {

    private List<AgentException> mDatas;
    private Context mContext;

    public AgentCommissionsDescriptionAdapter(List<AgentException> datas, Context context) {
        this.mDatas = datas;
        this.mContext = context;
    }

    public List<AgentException> getData() {
        return mDatas;
    }

    /**
     * Returns the list size, which is 0 for an empty list; the list itself must be non-null.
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
        if (convertView == null || convertView.getTag() == null) {
            viewHolder = new ViewHolder();
            // Because the parent passed here is null, the layout's root layout parameters are not
            // applied.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_agent_commissions_description, null);
            viewHolder.id_tv_commissions_description = (TextView) convertView.findViewById(R.id.id_tv_commissions_description);
            viewHolder.id_ll_end_line = convertView.findViewById(R.id.id_ll_end_line);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        String title = mDatas.get(position).getTitle();
        String share_percent = mDatas.get(position).getShare_percent();
        viewHolder.id_tv_commissions_description.setText(title + "\n销售收益");
        // The last row hides its divider. Every other row sets it visible again, since row views
        // are reused.
        if(mDatas.size() == position+1){
            viewHolder.id_ll_end_line.setVisibility(View.GONE);
        }else {
            viewHolder.id_ll_end_line.setVisibility(View.VISIBLE);
        }
        // share_percent must be non-null because equals is called on it. A value of 0 shows only
        // the title, while 15 gives the title, a line break and 销售收益：15%.
        if (!share_percent.equals("0")) {
            viewHolder.id_tv_commissions_description.setText(title + "\n销售收益：" + share_percent + "%");
        } else {
            viewHolder.id_tv_commissions_description.setText(title);
        }

        return convertView;
    }

    private class ViewHolder {
        TextView id_tv_commissions_description;
        LinearLayout id_ll_end_line;
    }

}
