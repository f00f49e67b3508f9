/*
 * Supplies a ListView with the events the agent has joined. Each row shows the title in book
 * quotes, the expiry date and an action label chosen from the order status. getView reuses row
 * views through a holder stored in the view's tag and rewrites the title, date and divider on
 * every call. Tapping the label passes the row's event to initSelfEvents when the context is an
 * AgentEquityEdition2Actvity.
 */
package com.galvotia.view.find.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvotia.R;
import com.galvotia.view.find.bean.TeacherEvents;
import com.galvotia.view.personal.AgentEquityEdition2Actvity;

import java.util.List;

public class AgentEquitySelfEventsAdapter extends BaseAdapter {
    private List<TeacherEvents> mDatas;
    private Context mContext;

    public AgentEquitySelfEventsAdapter(List<TeacherEvents> data, Context context) {
        this.mDatas = data;
        this.mContext = context;
    }

    /**
     * Returns the list given to the constructor itself, not a copy, so changes to it change what
     * the adapter shows.
     */
    public List<TeacherEvents> getData(){
        return mDatas;
    }
    public int getCount() {
        return mDatas.size();
    }

    public Object getItem(int position) {
        return mDatas.get(position);
    }

    /**
     * The row index is used as the id, so an id follows the position, not the event.
     */
    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent){
        ViewHolder viewHolder;
        // A reused view without a holder tag is treated like no view at all and is inflated again.
        if (convertView == null || convertView.getTag() == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_participation_in_activities_ae, null);
            viewHolder.id_tv_title_pap = convertView.findViewById(R.id.id_tv_title_pap);
            viewHolder.id_view_line_pia = convertView.findViewById(R.id.id_view_line_pia);
            viewHolder.id_tv_to_learn_pia = convertView.findViewById(R.id.id_tv_to_learn_pia);
            viewHolder.id_tv_expire_at = convertView.findViewById(R.id.id_tv_expire_at);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        String teacher_title = mDatas.get(position).getTitle();
        String expire_at = mDatas.get(position).getExpire_at();
        String order_status = mDatas.get(position).getOrder_status();
        // Example: the title "X" shows as "·《X》；"; a null title prints as "null".
        viewHolder.id_tv_title_pap.setText("·" + "《" + teacher_title + "》；");
        viewHolder.id_tv_expire_at.setText("使用截止日期：" + expire_at);
        // Only the last row hides its divider; the else branch restores it on reused views.
        if (position + 1 == mDatas.size()){
            viewHolder.id_view_line_pia.setVisibility(View.GONE);
        }else {
            viewHolder.id_view_line_pia.setVisibility(View.VISIBLE);
        }
        // Only "1", "2" and "3" change the label; an empty or any other status leaves the text and
        // background the reused view already had.
        if (!TextUtils.isEmpty(order_status)){
            switch (order_status) {
                case "2":
                    // 去使用
                    viewHolder.id_tv_to_learn_pia.setText("去使用");
                    viewHolder.id_tv_to_learn_pia.setBackgroundResource(R.mipmap.to_to_learn_bg);
                    break;
                case "3":
                    // 已过期
                    viewHolder.id_tv_to_learn_pia.setText("已过期");
                    viewHolder.id_tv_to_learn_pia.setBackgroundResource(R.drawable.specifications_label_bg_shape1);
                    break;
                case "1":
                    // 已报名
                    viewHolder.id_tv_to_learn_pia.setText("已报名");
                    viewHolder.id_tv_to_learn_pia.setBackgroundResource(R.drawable.specifications_label_bg_shape1);
                    break;
            }
        }
        // The tap is forwarded whatever the status, expired rows included; with any other context
        // it does nothing.
        viewHolder.id_tv_to_learn_pia.setOnClickListener(clickedView -> {
            if (mContext instanceof AgentEquityEdition2Actvity){
                ((AgentEquityEdition2Actvity)mContext).initSelfEvents(mDatas.get(position));
            }
        });

        return convertView;
    }

    /**
     * Holds the row's child views so a reused row skips findViewById.
     */
    private static class ViewHolder {
        TextView id_tv_title_pap;
        View id_view_line_pia;
        TextView id_tv_to_learn_pia;
        TextView id_tv_expire_at;
    }

}
