/*
 * Backs a ListView-style widget with MeetsDetail class options; each row shows a class name and
 * price, plus an advance-payment label for class type "3". One row, selectedPosition, is drawn
 * with the focus background and white text. It starts at 0, so the first class is highlighted
 * before any selection is made. Rows are reused through a ViewHolder stored in each row's tag.
 */
package com.galvotia.view.find.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvotia.R;
import com.galvotia.view.find.bean.MeetsDetail;

import java.util.List;

public class AppointmentEventsClassAdapter extends BaseAdapter {
    private List<MeetsDetail> mDatas;
    private Context mContext;
    public int selectedPosition =0;//选中的位置

    public AppointmentEventsClassAdapter(Context context, List<MeetsDetail> datas) {
        mDatas = datas;
        mContext = context;
    }

    /**
     * @return the data list
     */
    public List<MeetsDetail> getDatas() {
        // Returns the adapter's own list rather than a copy, so edits to it change what later
        // getView calls draw.
        return mDatas;
    }

    @Override
    public int getCount() {
        // Both branches return the list size, so an empty list simply gives 0 rows.
        if (mDatas.size() == 0) {
            return 0;
        } else {
            return mDatas.size();
        }
    }

    @Override
    public Object getItem(int i) {
        return mDatas.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Row ids are just positions, so an item's id changes when items before it are inserted or
        // removed.
        return i;
    }

    public void clearSelection(int s) {
        // Only records the new position and redraws nothing; the highlight moves when the widget
        // next calls getView, for instance after notifyDataSetChanged.
        selectedPosition = s;
    }

    @Override
    public View getView(int pos, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A recycled row is reused only if it carries a ViewHolder tag; otherwise a fresh row is
        // inflated without a parent and tagged for later reuse.
        if (view != null && view.getTag() != null) {
            holder = (ViewHolder) view.getTag();
        } else {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_appointment_activity_class, null);
            holder.id_rl_item_bg_aac=(RelativeLayout) view.findViewById(R.id.id_rl_item_bg_aac);
            holder.id_tv_name_aac=(TextView) view.findViewById(R.id.id_tv_name_aac);
            holder.id_tv_price_aac=(TextView) view.findViewById(R.id.id_tv_price_aac);
            holder.id_tv_advance_payment=(TextView) view.findViewById(R.id.id_tv_advance_payment);
            view.setTag(holder);
        }
        String class_price = mDatas.get(pos).getClass_price();
        String class_name = mDatas.get(pos).getClass_name();
        String class_type = mDatas.get(pos).getClass_type();

        holder.id_tv_price_aac.setText("￥"+class_price);
        holder.id_tv_name_aac.setText(class_name);
        // Class type "3" shows the advance-payment label, and every other type hides it so a
        // recycled row does not keep the label.
        if(class_type.equals("3")){
            holder.id_tv_advance_payment.setVisibility(View.VISIBLE);
        } else {
            holder.id_tv_advance_payment.setVisibility(View.GONE);
        }

        // Selected row: focus background with white name and price; any other row: normal
        // background, black name and yellowFF7A2E price.
        if(selectedPosition == pos){
            holder.id_rl_item_bg_aac.setBackgroundResource(R.drawable.appointment_class_shape_focus);
            holder.id_tv_name_aac.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.id_tv_price_aac.setTextColor(mContext.getResources().getColor(R.color.white));
        }else{
            holder.id_rl_item_bg_aac.setBackgroundResource(R.drawable.appointment_class_shape_nomal);
            holder.id_tv_name_aac.setTextColor(mContext.getResources().getColor(R.color.black));
            holder.id_tv_price_aac.setTextColor(mContext.getResources().getColor(R.color.yellowFF7A2E));
        }
        return view;
    }

    private class ViewHolder {
        RelativeLayout id_rl_item_bg_aac;
        TextView id_tv_name_aac;
        TextView id_tv_price_aac;
        TextView id_tv_advance_payment;
    }
}
