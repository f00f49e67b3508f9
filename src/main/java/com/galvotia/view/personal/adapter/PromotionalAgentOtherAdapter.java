/*
 * Lists the remarks text of MechanismAgentConfigs entries, one row each, in an AdapterView.
 * getView reuses a recycled row whose tag holds a ViewHolder, and otherwise inflates
 * item_promotional_other and caches its single TextView. getData returns the same list the
 * constructor received, so the caller and the adapter see one list.
 */
package com.galvotia.view.personal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvotia.R;
import com.galvotia.view.find.bean.MechanismAgentConfigs;

import java.util.List;

public class PromotionalAgentOtherAdapter extends BaseAdapter {
    private List<MechanismAgentConfigs> mDatas;
    private Context mContext;

    public PromotionalAgentOtherAdapter(List<MechanismAgentConfigs> datas, Context context) {
        mDatas = datas;
        mContext = context;
    }

    public List<MechanismAgentConfigs> getData() {
        return mDatas;
    }

    @Override
    public int getCount() {
        // Row count is the list size, which is zero for an empty list.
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
        // Checking the tag as well as the view means an untagged recycled view is replaced by a
        // fresh inflation instead of failing the cast.
        if (convertView != null && convertView.getTag() != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            holder = new ViewHolder();
            //因为getView()返回的对象，adapter会自动赋给ListView
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_promotional_other, null);
            holder.id_tv_other_instructions_context = convertView.findViewById(R.id.id_tv_other_instructions_context);

            convertView.setTag(holder);
        }

        // Remarks are set on every bind, overwriting any text left from the row this view showed
        // before.
        String remarks = mDatas.get(position).getRemarks();
        holder.id_tv_other_instructions_context.setText(remarks);

        return convertView;
    }

    /**
     * 把所有view都押入ViewHolder，减少findViewById的次数
     */
    private class ViewHolder {
        TextView id_tv_other_instructions_context;
    }
}
