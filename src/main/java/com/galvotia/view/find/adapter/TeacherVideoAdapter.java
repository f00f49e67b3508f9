/*
 * Feeds a ListView-style widget with numbered video rows built from HomeFenLeiEntity items.
 * getView reuses a recycled row when one is passed in, keeping that row's looked-up child views in
 * a ViewHolder stored as its tag. It then writes the item's number, name, optional duration and
 * purchase state into the row.
 */
package com.galvotia.view.find.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvotia.R;
import com.galvotia.view.find.bean.HomeFenLeiEntity;

import java.util.List;

public class TeacherVideoAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    private List<HomeFenLeiEntity> mDatas;

    public TeacherVideoAdapter(List<HomeFenLeiEntity> data, Context context) {
        this.mDatas = data;
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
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
        // The row index doubles as the item id, so ids stay tied to items only while the list
        // order is unchanged.
        return position;
    }

    /**
     * Caches the child views so that binding a recycled row skips the findViewById lookups.
     */
    private static class ViewHolder {
        TextView tv_video_num_psv;
        TextView tv_video_name_psv;
        TextView id_tv_duration_psv;
        LinearLayout id_ll_charge_lock_psv;
        View id_view_bottom_psv;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no recycled row, so a new one is inflated and its
        // views are looked up once; otherwise the holder saved in the tag is reused.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_personal_small_video, parent, false);

            holder = new ViewHolder();
            holder.tv_video_num_psv = (TextView) convertView.findViewById(R.id.tv_video_num_psv);
            holder.tv_video_name_psv = (TextView) convertView.findViewById(R.id.tv_video_name_psv);
            holder.id_tv_duration_psv = (TextView) convertView.findViewById(R.id.id_tv_duration_psv);
            holder.id_ll_charge_lock_psv = (LinearLayout) convertView.findViewById(R.id.id_ll_charge_lock_psv);
            holder.id_view_bottom_psv = convertView.findViewById(R.id.id_view_bottom_psv);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        String name = mDatas.get(position).getName();
        String is_buy = mDatas.get(position).getIs_buy();
        String payment = mDatas.get(position).getPayment();
        String duration= mDatas.get(position).getDuration();

        // Numbering starts at 1, so position 0 shows "1.".
        holder.tv_video_num_psv.setText((position+1)+".");
        holder.tv_video_name_psv.setText(name);
        //时长
        if (!TextUtils.isEmpty(duration)) {
            holder.id_tv_duration_psv.setVisibility(View.VISIBLE);
            holder.id_tv_duration_psv.setText("时长："+duration);
        } else {
            holder.id_tv_duration_psv.setVisibility(View.GONE);
        }

        // is_buy must not be null here, because equals is called on it. For "0", a price above
        // zero shows the lock and clears the name's icon. A price of zero or below shows the
        // try-see icon left of the name with 10 pixels of padding. An empty payment skips both
        // changes.
        if (is_buy.equals("0")) {//是否可看，0不可看
            if (!TextUtils.isEmpty(payment)) {
                float paymentFloat = Float.parseFloat(payment);
                if (paymentFloat>0) {
                    holder.id_ll_charge_lock_psv.setVisibility(View.VISIBLE);
                    holder.tv_video_name_psv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                } else {
                    Drawable drawable = mContext.getResources().getDrawable(R.mipmap.try_see_icon);
                    holder.tv_video_name_psv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    holder.tv_video_name_psv.setCompoundDrawablePadding(10);
                    holder.id_ll_charge_lock_psv.setVisibility(View.GONE);
                }
            }
        } else {
            holder.id_ll_charge_lock_psv.setVisibility(View.GONE);
            holder.tv_video_name_psv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }

        // The bottom view is hidden here for the last row only; with 5 items, that is position 4.
        if ((getCount()-1)==position) {
            holder.id_view_bottom_psv.setVisibility(View.GONE);
        }

        return convertView;
    }
}
