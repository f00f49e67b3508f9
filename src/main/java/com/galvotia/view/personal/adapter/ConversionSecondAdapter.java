/*
 * Lists conversion ratio settings and shows each category's normal and bonus ratios. A row reused
 * through its tagged ViewHolder first gets both ratio texts, then a title and the visible
 * sub-layout chosen by type code, then the bottom divider, which is hidden only under the last
 * row. Type 5 rows show the events layout and set no title. Types 1 to 4 and 6 show the other
 * layout with a fixed label.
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
 * Description: 转化设置比例列表适配器
 *
 */

public class ConversionSecondAdapter extends BaseAdapter {

    /**
     * Held by reference from the constructor; getData returns this same list.
     */
    private List<ConversionSetsFirst> mDatas;
    private Context mContext;

    public ConversionSecondAdapter(List<ConversionSetsFirst> datas, Context context) {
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

        // A view with no tag is inflated again, so the ViewHolder cast only meets tags set here.
        if (view == null || view.getTag() == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_conversion_second, null);

            viewHolder.id_tv_title_cs = view.findViewById(R.id.id_tv_title_cs);
            viewHolder.id_tv_nomal_radio_cs = view.findViewById(R.id.id_tv_nomal_radio_cs);
            viewHolder.id_tv_give_radio_cs = view.findViewById(R.id.id_tv_give_radio_cs);
            viewHolder.id_ll_other_cs = view.findViewById(R.id.id_ll_other_cs);
            viewHolder.id_ll_events_cs = view.findViewById(R.id.id_ll_events_cs);
            viewHolder.id_tv_bottom_line_cs = view.findViewById(R.id.id_tv_bottom_line_cs);

            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        int type = mDatas.get(position).getType();
        String nomal_radio = mDatas.get(position).getNomal_radio();
        String give_radio = mDatas.get(position).getGive_radio();

        // The check is an exact string match, so "0" shows as "-", while "15" shows as "15%" and
        // "0.0" as "0.0%"; both ratios must be non-null strings.
        if (!nomal_radio.equals("0")){
            viewHolder.id_tv_nomal_radio_cs.setText(nomal_radio + "%");
        }else{
            viewHolder.id_tv_nomal_radio_cs.setText("-");
        }

        // The bonus ratio follows the same rule: only the exact text "0" becomes "-".
        if (!give_radio.equals("0")){
            viewHolder.id_tv_give_radio_cs.setText(give_radio + "%");
        }else{
            viewHolder.id_tv_give_radio_cs.setText("-");
        }

        // Each case sets the visibility of both layouts explicitly, so a recycled row shows the
        // right layout for its new type; codes outside 1 to 6 change neither the title nor the
        // layouts.
        switch (type){
            case 1:
                viewHolder.id_tv_title_cs.setText("视频");
                viewHolder.id_ll_other_cs.setVisibility(View.VISIBLE);
                viewHolder.id_ll_events_cs.setVisibility(View.GONE);
                break;
            case 2:
                viewHolder.id_tv_title_cs.setText("专栏");
                viewHolder.id_ll_other_cs.setVisibility(View.VISIBLE);
                viewHolder.id_ll_events_cs.setVisibility(View.GONE);
                break;
            case 3:
                viewHolder.id_tv_title_cs.setText("vip");
                viewHolder.id_ll_other_cs.setVisibility(View.VISIBLE);
                viewHolder.id_ll_events_cs.setVisibility(View.GONE);
                break;
            case 4:
                viewHolder.id_tv_title_cs.setText("代理");
                viewHolder.id_ll_other_cs.setVisibility(View.VISIBLE);
                viewHolder.id_ll_events_cs.setVisibility(View.GONE);
                break;
            // No title is set for this type; the events layout is shown instead of the other
            // layout.
            case 5:
                viewHolder.id_ll_other_cs.setVisibility(View.GONE);
                viewHolder.id_ll_events_cs.setVisibility(View.VISIBLE);
                break;
            case 6:
                viewHolder.id_tv_title_cs.setText("作业");
                viewHolder.id_ll_other_cs.setVisibility(View.VISIBLE);
                viewHolder.id_ll_events_cs.setVisibility(View.GONE);
                break;
            default:
                break;
        }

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
