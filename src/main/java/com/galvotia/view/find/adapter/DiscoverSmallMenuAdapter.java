/*
 * Turns a list of FindMenus into the small discover-menu cells of a RecyclerView, each showing a
 * type-specific small icon tinted with a colour chosen by list position, plus a label. The caller
 * supplies the list to the constructor and may add a click callback. onCreateViewHolder inflates a
 * cell and caches its icon and text views in MzViewHolder, and onBindViewHolder fills them from
 * the item at that position. The tint depends only on position, never on menu type.
 */
package com.galvotia.view.find.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvotia.R;
import com.galvotia.view.find.bean.FindMenus;

import java.util.List;

/**
 * 功能描述：发现界面分类菜单适配器
 */
public class DiscoverSmallMenuAdapter extends RecyclerView.Adapter<DiscoverSmallMenuAdapter.MzViewHolder> {
    private Context mContext;
    /**
     * Stored as given, not copied; getItemCount and binding read it directly, so the caller's
     * changes appear only after RecyclerView is notified.
     */
    private List<FindMenus> mDatas;
    /**
     * Cells bound while this is null get no click handler, so set it before the list is shown.
     */
    private OnItemClickListener mOnItemClickListener;
    /**
     * Tint colours in "#RRGGBB" form, taken by position with no wrap-around. Several entries
     * repeat: positions 2 and 3 both get "#FFA462", and positions 5 and 6 both get "#FFB56F".
     */
    private String[] color = new String[]{"#FFCA52",
            "#ACCCFA",
            "#FFA462",
            "#FFA462",
            "#CDB7E8",
            "#FFB56F",
            "#FFB56F",
            "#FFCA52",
            "#CDB7E8",
            "#ACCCFA"};

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public DiscoverSmallMenuAdapter(Context context, List<FindMenus> datas) {
        this.mContext = context;
        this.mDatas = datas;
    }

    @Override
    public MzViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the cell itself; parent is still passed
        // so the root layout params resolve.
        return new MzViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_small_menu_discover, parent, false));
    }

    @Override
    public void onBindViewHolder(MzViewHolder holder, final int position) {
        // With a null or empty list getItemCount is 0, so this only guards get(position) against
        // an unexpected bind.
        if (mDatas == null || mDatas.isEmpty()) {
            return;
        }
        // Type strings "1" to "23" each pick one small icon. A null type throws
        // NullPointerException in the string switch, and any other value leaves the previous image
        // in place.
        switch (mDatas.get(position).getType()) {
            case "1":
                holder.id_iv_icon.setImageResource(R.mipmap.find_online_small_icon);
                break;
            case "2":
                holder.id_iv_icon.setImageResource(R.mipmap.find_underline_small_icon);
                break;
            case "3":
                holder.id_iv_icon.setImageResource(R.mipmap.find_vip_small_icon);
                break;
            case "4":
                holder.id_iv_icon.setImageResource(R.mipmap.find_partner_small_icon);
                break;
            case "5":
                holder.id_iv_icon.setImageResource(R.mipmap.find_head_lines_small_icon);
                break;
            case "6":
                holder.id_iv_icon.setImageResource(R.mipmap.find_punch_clock_small_icon);
                break;
            case "7":
                holder.id_iv_icon.setImageResource(R.mipmap.find_crowd_small_icon);
                break;
            case "8":
                holder.id_iv_icon.setImageResource(R.mipmap.find_broadcast_small_icon);
                break;
            case "9":
                holder.id_iv_icon.setImageResource(R.mipmap.find_free_video_small_icon);
                break;
            case "10":
                holder.id_iv_icon.setImageResource(R.mipmap.find_appointment_small_icon);
                break;
            case "11":
                holder.id_iv_icon.setImageResource(R.mipmap.find_heart_language_small_icon);
                break;
            case "12":
                holder.id_iv_icon.setImageResource(R.mipmap.find_dynamic_small_icon);
                break;
            case "13":
                holder.id_iv_icon.setImageResource(R.mipmap.find_data_small_icon);
                break;
            case "14":
                holder.id_iv_icon.setImageResource(R.mipmap.find_follow_small_icon);
                break;
            case "15":
                holder.id_iv_icon.setImageResource(R.mipmap.find_about_small_icon);
                break;
            case "16":
                holder.id_iv_icon.setImageResource(R.mipmap.find_form_small_icon);
                break;
            case "17":
                holder.id_iv_icon.setImageResource(R.mipmap.find_single_page_small_icon);
                break;
            case "18":
                holder.id_iv_icon.setImageResource(R.mipmap.find_outer_chain_small_icon);
                break;
            case "19":
                holder.id_iv_icon.setImageResource(R.mipmap.find_second_chain_small_icon);
                break;
            case "20":
                holder.id_iv_icon.setImageResource(R.mipmap.find_third_chain_small_icon);
                break;
            case "21":
                holder.id_iv_icon.setImageResource(R.mipmap.find_shopping_mall_small_icon);
                break;
            case "22":
                holder.id_iv_icon.setImageResource(R.mipmap.find_column_gift_small_icon);
                break;
            case "23":
                holder.id_iv_icon.setImageResource(R.mipmap.find_online_camp_small_icon);
                break;
        }
        // setImageTintList exists only from API 21 (LOLLIPOP), so on older devices the icon keeps
        // its own colours.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // color is indexed by the raw position, so only positions 0 to 9 have a colour, and
            // binding position 10 or later throws ArrayIndexOutOfBoundsException; this limits the
            // list to ten menus. For example, position 4 parses "#CDB7E8" into an opaque colour.
            holder.id_iv_icon.setImageTintList(ColorStateList.valueOf(Color.parseColor(color[position])));
        }
        // TextUtils.isEmpty treats null and "" alike, so either one falls back to the default
        // name.
        if (TextUtils.isEmpty(mDatas.get(position).getMenu_name())) {
            holder.id_tv_icon.setText(mDatas.get(position).getDefault_name());
        } else {
            holder.id_tv_icon.setText(mDatas.get(position).getMenu_name());
        }
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener((View v) ->{
                    // Taken at tap time, so the reported position follows any moves since the cell
                    // was bound.
                    int layoutPosition = holder.getLayoutPosition();
                    //这里利用回调来给RecyclerView设置点击事件
                    mOnItemClickListener.onItemClick(holder.itemView, layoutPosition);

            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items.
        if (mDatas != null) {
            return mDatas.size();
        }
        return 0;
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter. It caches the two
     * views, which are looked up once per inflated cell.
     */
    class MzViewHolder extends RecyclerView.ViewHolder {
        ImageView id_iv_icon;
        TextView id_tv_icon;

        MzViewHolder(View view) {
            super(view);
            id_iv_icon = view.findViewById(R.id.id_iv_icon);
            id_tv_icon = view.findViewById(R.id.id_tv_icon);
        }
    }
}
