/*
 * Backs a list widget with one text row per TeacherEvents entry, showing only its title. getView
 * reuses a recycled row when it carries a ViewHolder tag; otherwise it inflates
 * item_pe_other_explain and tags the new row. getData returns the same list the adapter reads.
 */
package com.galvotia.view.find.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvotia.R;
import com.galvotia.view.find.bean.TeacherEvents;

import java.util.List;

/**
 *  功能：机构公益推广版2-其他说明列表适配器
 */
public class PeOtherExplainAdapter extends BaseAdapter {

    private Context mContext;
    private List<TeacherEvents> mDatas;

    public PeOtherExplainAdapter(List<TeacherEvents> datas, Context context) {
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
        // Ids are simply positions, so an id does not follow its entry when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // A recycled view without a tag is not reused; a fresh row is inflated in its place.
        if (convertView != null && convertView.getTag() != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            holder = new ViewHolder();
            // With a null parent the inflater does not apply the root layout params from the XML.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_pe_other_explain, null);
            holder.id_tv_title_poe = convertView.findViewById(R.id.id_tv_title_poe);
            convertView.setTag(holder);
        }

        String title = mDatas.get(position).getTitle();

        holder.id_tv_title_poe.setText(title);

        return convertView;
    }


    private class ViewHolder {
        TextView id_tv_title_poe;
    }

}
