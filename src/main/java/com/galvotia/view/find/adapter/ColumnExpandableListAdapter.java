/*
 * Feeds an ExpandableListView with columns: each ColumnVideoList is a group, and the entries from
 * its getVideo() are the children. Group rows show the title and swap the toggle icon, divider and
 * background with the expanded state. Child rows show a 1-based number, the name, a media-type
 * icon, an optional play count and duration, and a trial or lock badge worked out from purchase
 * and price fields. Both row kinds reuse recycled views through holders stored in the view tag.
 * Tapping a child starts XLZVideoDetailActivity with that item's id as the "video_id" extra.
 */
package com.galvotia.view.find.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvotia.R;
import com.galvotia.view.find.XLZVideoDetailActivity;
import com.galvotia.view.find.bean.ColumnVideoList;
import com.galvotia.view.find.bean.HomeFenLeiEntity;

import java.util.List;

/**
 * 专栏视频列表适配器
 */

public class ColumnExpandableListAdapter extends BaseExpandableListAdapter {
    /**
     * Backing data read on every callback; the adapter keeps this reference, so changes made to
     * the list appear after notifyDataSetChanged.
     */
    private List<ColumnVideoList> list;
    private Context mContext;
    /**
     * Display flags compared against "1": "1" shows the play count or the duration, any other
     * value hides it. Both must be non-null because getChildView calls equals on them.
     */
    private String is_show_play_num,is_show_time;

    public ColumnExpandableListAdapter(Context mContext, List<ColumnVideoList> list, String is_show_play_num, String is_show_time) {
        this.mContext = mContext;
        this.list = list;

        this.is_show_play_num = is_show_play_num;
        this.is_show_time = is_show_time;
    }

    @Override
    public int getGroupCount() {
        return list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Assumes getVideo() is non-null for every group; a null video list throws here, although
        // getGroupView tolerates one.
        return list.get(groupPosition).getVideo().size();
    }

    @Override
    public Object getGroup(int groupPosition) {

        return list.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {

        return list.get(groupPosition).getVideo().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {

        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {

        // Ids are plain positions, so children at the same index in different groups report the
        // same id.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {

        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_column_video_group, parent, false);
            holder = new GroupViewHolder();
            holder.id_tv_title_pvs = (TextView) convertView.findViewById(R.id.id_tv_title_pvs);
            holder.id_iv_icon_pvs = (ImageView) convertView.findViewById(R.id.id_iv_icon_pvs);
            holder.id_tv_line_group = convertView.findViewById(R.id.id_tv_line_group);
            holder.id_rl_gray_pvs = (RelativeLayout) convertView.findViewById(R.id.id_rl_gray_pvs);

            convertView.setTag(holder);
        } else {

            holder = (GroupViewHolder) convertView.getTag();
        }

        // The gray container is shown only when the group has at least one video; an empty or null
        // video list hides it.
        List<HomeFenLeiEntity> video = list.get(groupPosition).getVideo();
        if(video != null && video.size() > 0){
            holder.id_rl_gray_pvs.setVisibility(View.VISIBLE);
        }else{
            holder.id_rl_gray_pvs.setVisibility(View.GONE);
        }

        holder.id_tv_title_pvs.setText(list.get(groupPosition).getTitle());
        // Expanded groups get the retract icon, a visible divider and the column_video_list_top_bg
        // background; collapsed groups get the open icon, no divider and column_video_list_all_bg.
        if (isExpanded) {
            holder.id_iv_icon_pvs.setImageResource(R.mipmap.column_retract_icon);
            holder.id_tv_line_group.setVisibility(View.VISIBLE);
            holder.id_rl_gray_pvs.setBackgroundResource(R.drawable.column_video_list_top_bg);
        } else {
            holder.id_iv_icon_pvs.setImageResource(R.mipmap.column_open_icon);
            holder.id_tv_line_group.setVisibility(View.GONE);
            holder.id_rl_gray_pvs.setBackgroundResource(R.drawable.column_video_list_all_bg);
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {

        return true;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        // First use inflates the child layout and caches its views in a ChildViewHolder on the
        // tag, so recycled rows skip the findViewById lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_column_video_child, parent, false);
            holder = new ChildViewHolder();
            holder.tv_video_num_psv = (TextView) convertView.findViewById(R.id.tv_video_num_psv);
            holder.tv_video_name_psv = (TextView) convertView.findViewById(R.id.tv_video_name_psv);
            holder.id_iv_video_type = (ImageView) convertView.findViewById(R.id.id_iv_video_type);
            holder.id_ll_charge_lock_psv = (LinearLayout) convertView.findViewById(R.id.id_ll_charge_lock_psv);
            holder.id_tv_video_judge = (TextView) convertView.findViewById(R.id.id_tv_video_judge);
            holder.id_view_bottom_psv = convertView.findViewById(R.id.id_view_bottom_psv);
            holder.id_fl_video_cover = (FrameLayout) convertView.findViewById(R.id.id_fl_video_cover);
            holder.id_tv_study_num = convertView.findViewById(R.id.id_tv_study_num);
            holder.id_tv_line_psv = convertView.findViewById(R.id.id_tv_line_psv);
            holder.id_tv_duration_psv = convertView.findViewById(R.id.id_tv_duration_psv);
            convertView.setTag(holder);

        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        // Numbering is 1-based within the group, so childPosition 2 displays "3.".
        int number = childPosition + 1;
        // Each field is read afresh from the list for this position; type and is_buy must be
        // non-null for the equals calls below.
        final String name = list.get(groupPosition).getVideo().get(childPosition).getName();
        final String is_buy = list.get(groupPosition).getVideo().get(childPosition).getIs_buy();
        final String payment = list.get(groupPosition).getVideo().get(childPosition).getPayment();
        final String play_num = list.get(groupPosition).getVideo().get(childPosition).getPlay_num();
        final String duration = list.get(groupPosition).getVideo().get(childPosition).getDuration();
        final String type = list.get(groupPosition).getVideo().get(childPosition).getType();
        String free_time = list.get(groupPosition).getVideo().get(childPosition).getFree_time();

        holder.tv_video_num_psv.setText(number + ".");
        holder.tv_video_name_psv.setText(name);

        // Only "1" counts as video; any other type value gets the audio icon.
        if (type.equals("1")) {//视频
            holder.id_iv_video_type.setImageResource(R.mipmap.column_home_video_icon);
        } else {//音频
            holder.id_iv_video_type.setImageResource(R.mipmap.column_home_audio_icon);
        }

        if(is_show_play_num.equals("1")){//显示学习量
            holder.id_tv_study_num.setText(play_num + "次学习");
            holder.id_tv_study_num.setVisibility(View.VISIBLE);
        }else{
            holder.id_tv_study_num.setVisibility(View.GONE);
        }

        if(is_show_time.equals("1")){//显示时长
            holder.id_tv_duration_psv.setText("时长" + duration);
            holder.id_tv_duration_psv.setVisibility(View.VISIBLE);
        }else{
            holder.id_tv_duration_psv.setVisibility(View.GONE);
        }

        // The separator between play count and duration is made visible only when both are shown.
        if(is_show_play_num.equals("1") && is_show_time.equals("1")){
            holder.id_tv_line_psv.setVisibility(View.VISIBLE);
        }

        // Badge rules for unpurchased items: payment > 0 with free_time > 0 shows the trial label
        // ("可试看" for video, "可试听" otherwise) and hides the lock; payment > 0 with free_time <= 0
        // shows the lock; payment <= 0 hides both. For example, payment "9.9", free_time "30" and
        // type "1" give "可试看". An empty payment or free_time leaves both views as the row last had
        // them, and a non-numeric value makes Float.parseFloat throw NumberFormatException.
        if (is_buy.equals("0")) {//没有购买
            if (!TextUtils.isEmpty(payment)) {
                if (Float.parseFloat(payment) > 0) {
                    if (!TextUtils.isEmpty(free_time)) {
                        if (Float.parseFloat(free_time) > 0) {
                            holder.id_tv_video_judge.setVisibility(View.VISIBLE);
                            holder.id_ll_charge_lock_psv.setVisibility(View.GONE);
                            if (type.equals("1")) {
                                holder.id_tv_video_judge.setText("可试看");
                            } else {
                                holder.id_tv_video_judge.setText("可试听");
                            }
                        } else {
                            holder.id_ll_charge_lock_psv.setVisibility(View.VISIBLE);
                            holder.id_tv_video_judge.setVisibility(View.GONE);
                        }
                    }
                } else {//免费
                    holder.id_ll_charge_lock_psv.setVisibility(View.GONE);
                    holder.id_tv_video_judge.setVisibility(View.GONE);
                }
            }
        } else {//已购
            // Any is_buy other than "0" counts as purchased and hides both badges.
            holder.id_ll_charge_lock_psv.setVisibility(View.GONE);
            holder.id_tv_video_judge.setVisibility(View.GONE);
        }

        // Edge styling: with 3 children, child 2 hides the bottom view and gets the bottom
        // background, child 0 shows the bottom view with the same background, and child 1 matches
        // neither branch. A single child takes the first branch.
        int size = list.get(groupPosition).getVideo().size();
        if (size - 1 == childPosition) {//最后一个子集
            holder.id_view_bottom_psv.setVisibility(View.GONE);
            holder.id_fl_video_cover.setBackgroundResource(R.drawable.column_video_list_buttom_bg);
        } else if (size > 1 && childPosition == 0) {
            holder.id_view_bottom_psv.setVisibility(View.VISIBLE);
            holder.id_fl_video_cover.setBackgroundResource(R.drawable.column_video_list_buttom_bg);
        }

        // A new listener is set on each bind. It captures the positions, looks up the id from the
        // list at click time, and opens the detail screen with that id.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String video_id = list.get(groupPosition).getVideo().get(childPosition).getId();
                Intent intent = new Intent(mContext, XLZVideoDetailActivity.class);
                intent.putExtra("video_id", video_id);
                mContext.startActivity(intent);
            }
        });

        return convertView;
    }

    /**
     * Caches the group row's views so recycled rows skip findViewById.
     */
    private static class GroupViewHolder {
        TextView id_tv_title_pvs;
        ImageView id_iv_icon_pvs;
        View id_tv_line_group;
        RelativeLayout id_rl_gray_pvs;
    }

    /**
     * Caches every child row view that getChildView updates on each bind.
     */
    private static class ChildViewHolder {
        TextView tv_video_num_psv;
        TextView tv_video_name_psv;
        ImageView id_iv_video_type;
        TextView id_tv_duration_psv, id_tv_study_num, id_tv_video_judge;
        LinearLayout id_ll_charge_lock_psv;//付费标志
        View id_view_bottom_psv, id_tv_line_psv;
        FrameLayout id_fl_video_cover;
    }
}
