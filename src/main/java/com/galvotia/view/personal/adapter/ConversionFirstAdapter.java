/*
 * Lists conversion setting categories, one title per row, with a bottom divider between rows but
 * not under the last one. getView reuses a row through the ViewHolder stored as its tag. It maps
 * each item's type code to a fixed label, except type 5, which shows the item's own activity
 * title.
 */
package com.galvotia.view.personal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvotia.R;
import com.galvotia.view.personal.bean.ConversionSetsFirst;

import java.util.List;

/**
 * Description: 转化设置列表适配器
 *
 */

public class ConversionFirstAdapter extends BaseAdapter {

    private List<ConversionSetsFirst> mDatas;
    private Context mContext;

    public ConversionFirstAdapter(List<ConversionSetsFirst> datas, Context context) {
        this.mDatas = datas;
        this.mContext = context;
    }

    public List<ConversionSetsFirst> getData() {  //获取数据的方法
        return mDatas;
    }

    @Override
    public int getCount() {
        // Both branches give the list size; an empty list simply shows no rows.
        return mDatas.size() == 0 ? 0 : mDatas.size();
    }

    @Override
    public Object getItem(int i) {
        return mDatas.get(i);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;

        // A recycled view without a tag is treated like no view and inflated anew, so the cast
        // below works on tags this method set.
        if (view == null || view.getTag() == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_conversion_first, null);

            viewHolder.id_tv_title_cf = view.findViewById(R.id.id_tv_title_cf);
            viewHolder.id_tv_bottom_line_cf = view.findViewById(R.id.id_tv_bottom_line_cf);

            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        int type = mDatas.get(position).getType();
        // Types 1 to 4 and 6 get fixed labels; codes outside 1 to 6 set no text.
        switch (type){
            case 1:
                viewHolder.id_tv_title_cf.setText("视频");
                break;
            case 2:
                viewHolder.id_tv_title_cf.setText("专栏");
                break;
            case 3:
                viewHolder.id_tv_title_cf.setText("vip");
                break;
            case 4:
                viewHolder.id_tv_title_cf.setText("代理");
                break;
            case 5:
                String activity_title = mDatas.get(position).getActivity_title();
                viewHolder.id_tv_title_cf.setText(activity_title);
                break;
            case 6:
                viewHolder.id_tv_title_cf.setText("作业");
                break;
            default:
                break;
        }

        //底部线条
        if (position == mDatas.size() - 1) {
            viewHolder.id_tv_bottom_line_cf.setVisibility(View.GONE);
        } else {
            viewHolder.id_tv_bottom_line_cf.setVisibility(View.VISIBLE);
        }

        return view;
    }

    private class ViewHolder {

        //标题
        TextView id_tv_title_cf;
        //底部线条
        View id_tv_bottom_line_cf;

    }


}
