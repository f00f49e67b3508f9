/*
 * Shows each TeacherEvents title as a bulleted line with a learn button, plus a divider between
 * rows. getView reuses tagged rows through ViewHolder and hides the divider on the last row. A
 * button tap goes to initSelfEvents when the context is MechanismPromotionalEdition2Activity;
 * other contexts ignore the tap.
 */
package com.galvotia.view.find.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvotia.R;
import com.galvotia.view.find.MechanismPromotionalEdition2Activity;
import com.galvotia.view.find.bean.TeacherEvents;

import java.util.List;

/**
 *  功能：机构公益推广版2-历史爆款活动适配器
 */
public class PeSelfEventsAdapter extends BaseAdapter {

    private Context mContext;
    private List<TeacherEvents> mDatas;

    public PeSelfEventsAdapter(List<TeacherEvents> datas, Context context) {
        mDatas = datas;
        mContext = context;
    }

    public List<TeacherEvents> getData() {
        return mDatas;
    }

    @Override
    public int getCount() {
        return mDatas.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView != null && convertView.getTag() != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_participation_in_activities_pe, null);
            holder.id_tv_title_pap = convertView.findViewById(R.id.id_tv_title_pap);
            holder.id_view_line_pia = convertView.findViewById(R.id.id_view_line_pia);
            holder.id_tv_to_learn_pia = convertView.findViewById(R.id.id_tv_to_learn_pia);
            convertView.setTag(holder);
        }

        final String title = mDatas.get(position).getTitle();

        // A title "X" is shown as "·《X》；".
        holder.id_tv_title_pap.setText("·《" + title + "》；");

        // Only the final row hides its divider. With 3 items, positions 0 and 1 show it and
        // position 2 does not. The VISIBLE branch matters because a recycled row may come from the
        // last position.
        if (position + 1 == mDatas.size()) {
            holder.id_view_line_pia.setVisibility(View.GONE);
        } else {
            holder.id_view_line_pia.setVisibility(View.VISIBLE);
        }

        // A new listener is set on every getView call, replacing the one from the row's earlier
        // position, so the captured position always matches the data shown.
        holder.id_tv_to_learn_pia.setOnClickListener(v -> {
            if (mContext instanceof MechanismPromotionalEdition2Activity) {
                ((MechanismPromotionalEdition2Activity) mContext).initSelfEvents(mDatas.get(position));
            }
        });

        return convertView;
    }


    /**
     * Holds the three row views found at inflation, reached later through the row's tag.
     */
    private class ViewHolder {
        TextView id_tv_title_pap;
        private View id_view_line_pia; // 分割线
        private TextView id_tv_to_learn_pia; // 立即学习
    }

}
