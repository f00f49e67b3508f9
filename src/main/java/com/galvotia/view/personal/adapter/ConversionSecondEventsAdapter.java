/*
 * Lists conversion ratio settings for activities, using the same row layout as the general ratio
 * list. Each row shows the item's activity title, its normal and bonus ratios, and a bottom
 * divider except under the last row. Unlike the general list, the type code does not pick the
 * layout: every row shows the other layout and hides the events layout.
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
import com.galvotia.view.personal.bean.ConversionSetsFirst;

import java.util.List;

/**
 * Description: 转化设置比例列表适配器（活动）
 *
 */

public class ConversionSecondEventsAdapter extends BaseAdapter {

    /**
     * Kept by reference from the constructor and returned as-is by getData, so the caller and the
     * adapter share one list.
     */
    private List<ConversionSetsFirst> mDatas;
    private Context mContext;

    public ConversionSecondEventsAdapter(List<ConversionSetsFirst> datas, Context context) {
        this.mDatas = datas;
        this.mContext = context;
    }

    public List<ConversionSetsFirst> getData() {  //获取数据的方法
        return mDatas;
    }

    @Override
    public int getCount() {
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

        // A view without a tag is inflated anew, so the cast below only sees ViewHolders set in
        // this branch.
        if (view == null || view.getTag() == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_conversion_second, null);

            //标题，通用
            viewHolder.id_tv_title_cs = view.findViewById(R.id.id_tv_title_cs);
            //普通比例
            viewHolder.id_tv_nomal_radio_cs = view.findViewById(R.id.id_tv_nomal_radio_cs);
            //赠送比例
            viewHolder.id_tv_give_radio_cs = view.findViewById(R.id.id_tv_give_radio_cs);
            //其他类型布局
            viewHolder.id_ll_other_cs = view.findViewById(R.id.id_ll_other_cs);
            //活动类型布局
            viewHolder.id_ll_events_cs = view.findViewById(R.id.id_ll_events_cs);
            //底部线条
            viewHolder.id_tv_bottom_line_cs = view.findViewById(R.id.id_tv_bottom_line_cs);

            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        mDatas.get(position).getType();
        String nomal_radio = mDatas.get(position).getNomal_radio();
        String give_radio = mDatas.get(position).getGive_radio();

        // Exact string match on "0": "0" becomes "-" and "8" becomes "8%"; the ratio must not be
        // null.
        if (!nomal_radio.equals("0")){
            viewHolder.id_tv_nomal_radio_cs.setText(nomal_radio + "%");
        }else{
            viewHolder.id_tv_nomal_radio_cs.setText("-");
        }

        // The bonus ratio follows the same rule.
        if (!give_radio.equals("0")){
            viewHolder.id_tv_give_radio_cs.setText(give_radio + "%");
        }else{
            viewHolder.id_tv_give_radio_cs.setText("-");
        }

        //活动标题
        String activity_title = mDatas.get(position).getActivity_title();
        viewHolder.id_tv_title_cs.setText(activity_title);
        // Both visibilities are set on every bind, so a reused row never keeps the events layout
        // showing.
        viewHolder.id_ll_other_cs.setVisibility(View.VISIBLE);
        viewHolder.id_ll_events_cs.setVisibility(View.GONE);


        //底部线条
        if (position == mDatas.size() - 1) {
            viewHolder.id_tv_bottom_line_cs.setVisibility(View.GONE);
        } else {
            viewHolder.id_tv_bottom_line_cs.setVisibility(View.VISIBLE);
        }

        return view;
    }

    private class ViewHolder {

        //标题
        TextView id_tv_title_cs;
        //普通比例
        TextView id_tv_nomal_radio_cs;
        //赠送比例
        TextView id_tv_give_radio_cs;
        //其他类型布局
        LinearLayout id_ll_other_cs;
        //活动类型布局
        LinearLayout id_ll_events_cs;
        //底部线条
        View id_tv_bottom_line_cs;

    }


}
