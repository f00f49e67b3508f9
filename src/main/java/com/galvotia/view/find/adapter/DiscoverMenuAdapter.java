/*
 * Turns a list of FindMenus into the large discover-menu cells of a RecyclerView, each showing a
 * type-specific icon over a background that cycles by position, plus a label. The caller passes
 * the list to the constructor and may register a click callback through setOnItemClickListener.
 * onCreateViewHolder inflates a cell and caches its three views in MzViewHolder, and
 * onBindViewHolder fills them from the item at the given position. The list is kept by reference,
 * so getItemCount and binding always read its current contents.
 */
package com.galvotia.view.find.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvotia.R;
import com.galvotia.view.find.bean.FindMenus;

import java.util.List;

/**
 * 功能描述：发现界面分类菜单适配器
 */
public class DiscoverMenuAdapter extends RecyclerView.Adapter<DiscoverMenuAdapter.MzViewHolder> {
    /**
     * Backgrounds are picked by list position, not by menu type, and repeat every five items.
     */
    private Context mContext;
    /**
     * Stored as given, not copied, so the caller's later edits show only after RecyclerView is
     * notified of them.
     */
    private List<FindMenus> mDatas;
    /**
     * Read when a cell is bound, so cells bound while this is null get no click handler; set it
     * before the list is shown, or rebind afterwards.
     */
    private OnItemClickListener mOnItemClickListener;
    private int[] icon = new int[]{R.mipmap.find_yellow_icon,
            R.mipmap.find_red_icon,
            R.mipmap.find_blue_icon,
            R.mipmap.find_purple_icon,
            R.mipmap.find_orange_icon};

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * Receives the tapped cell's root view and its layout position at the moment of the tap.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public DiscoverMenuAdapter(Context context, List<FindMenus> datas) {
        this.mContext = context;
        this.mDatas = datas;
    }

    @Override
    public MzViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the cell itself; passing parent
        // still lets the layout's root params resolve against it.
        return new MzViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_menu_discover, parent, false));
    }

    @Override
    public void onBindViewHolder(MzViewHolder holder, final int position) {
        // getItemCount is 0 for a null or empty list, so RecyclerView normally binds nothing then;
        // this check only keeps get(position) from throwing if a bind happens anyway.
        if (mDatas == null || mDatas.isEmpty()) {
            return;
        }
        // Each type string from "1" to "23" selects one big icon. A null type makes the string
        // switch throw NullPointerException, and any other value sets no image, so the icon keeps
        // what the reused view last showed.
        switch (mDatas.get(position).getType()) {
            case "1":
                holder.id_iv_icon.setImageResource(R.mipmap.find_online_big_icon);
                break;
            case "2":
                holder.id_iv_icon.setImageResource(R.mipmap.find_underline_big_icon);
                break;
            case "3":
                holder.id_iv_icon.setImageResource(R.mipmap.find_vip_big_icon);
                break;
            case "4":
                holder.id_iv_icon.setImageResource(R.mipmap.find_partner_big_icon);
                break;
            case "5":
                holder.id_iv_icon.setImageResource(R.mipmap.find_head_lines_big_icon);
                break;
            case "6":
                holder.id_iv_icon.setImageResource(R.mipmap.find_punch_clock_big_icon);
                break;
            case "7":
                holder.id_iv_icon.setImageResource(R.mipmap.find_crowd_big_icon);
                break;
            case "8":
                holder.id_iv_icon.setImageResource(R.mipmap.find_broadcast_big_icon);
                break;
            case "9":
                holder.id_iv_icon.setImageResource(R.mipmap.find_free_video_big_icon);
                break;
            case "10":
                holder.id_iv_icon.setImageResource(R.mipmap.find_appointment_big_icon);
                break;
            case "11":
                holder.id_iv_icon.setImageResource(R.mipmap.find_heart_language_big_icon);
                break;
            case "12":
                holder.id_iv_icon.setImageResource(R.mipmap.find_dynamic_big_icon);
                break;
            case "13":
                holder.id_iv_icon.setImageResource(R.mipmap.find_data_big_icon);
                break;
            case "14":
                holder.id_iv_icon.setImageResource(R.mipmap.find_follow_big_icon);
                break;
            case "15":
                holder.id_iv_icon.setImageResource(R.mipmap.find_about_big_icon);
                break;
            case "16":
                holder.id_iv_icon.setImageResource(R.mipmap.find_form_big_icon);
                break;
            case "17":
                holder.id_iv_icon.setImageResource(R.mipmap.find_single_page_big_icon);
                break;
            case "18":
                holder.id_iv_icon.setImageResource(R.mipmap.find_outer_chain_big_icon);
                break;
            case "19":
                holder.id_iv_icon.setImageResource(R.mipmap.find_second_chain_big_icon);
                break;
            case "20":
                holder.id_iv_icon.setImageResource(R.mipmap.find_third_chain_big_icon);
                break;
            case "21":
                holder.id_iv_icon.setImageResource(R.mipmap.find_shopping_mall_big_icon);
                break;
            case "22":
                holder.id_iv_icon.setImageResource(R.mipmap.find_column_gift_big_icon);
                break;
            case "23":
                holder.id_iv_icon.setImageResource(R.mipmap.find_online_camp_big_icon);
                break;
        }
        // Position 0 gets the first entry and position 4 the fifth; position 5 or more starts
        // again from the first entry.
        holder.id_rl_bg_icon.setBackgroundResource(icon[position % icon.length]);
        // TextUtils.isEmpty is true for both null and "", so a menu whose custom name is missing
        // or empty shows its default name instead; for example, menu_name "" with default_name "A"
        // displays "A".
        if (TextUtils.isEmpty(mDatas.get(position).getMenu_name())) {
            holder.id_tv_icon.setText(mDatas.get(position).getDefault_name());
        } else {
            holder.id_tv_icon.setText(mDatas.get(position).getMenu_name());
        }
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener((View v) ->{
                    // The position is read when the cell is tapped, not when it was bound, so a
                    // cell shifted by later inserts or removals reports where it sits now.
                    int layoutPosition = holder.getLayoutPosition();
                    //这里利用回调来给RecyclerView设置点击事件
                    mOnItemClickListener.onItemClick(holder.itemView, layoutPosition);

            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items, so the adapter can be built before its data arrives.
        if (mDatas != null) {
            return mDatas.size();
        }
        return 0;
    }

    /**
     * Static, so holders keep no reference to the adapter; the findViewById lookups run once per
     * inflated cell and are reused on every rebind.
     */
    static class MzViewHolder extends RecyclerView.ViewHolder {
        ImageView id_iv_icon;
        RelativeLayout id_rl_bg_icon;
        TextView id_tv_icon;

        MzViewHolder(View view) {
            super(view);
            id_iv_icon = view.findViewById(R.id.id_iv_icon);
            id_rl_bg_icon = view.findViewById(R.id.id_rl_bg_icon);
            id_tv_icon = view.findViewById(R.id.id_tv_icon);
        }
    }
}
