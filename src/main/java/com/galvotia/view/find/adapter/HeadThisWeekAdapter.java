/*
 * Adapts a list of headlines for a classic list view. It reuses the headline row layout but fills
 * only the title and time text of that layout's first style. Each row view caches its two text
 * views in a tag-held ViewHolder, so a recycled view skips the lookups. getDatas returns the
 * adapter's own list, so changes made to that list show once the view is told the data changed.
 */
package com.galvotia.view.find.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.galvotia.R;
import com.galvotia.view.find.bean.HeadLinesList;

import java.util.List;

public class HeadThisWeekAdapter extends BaseAdapter {

    private Context mContext;
    private List<HeadLinesList> mDatas;
    private LayoutInflater mInflater;

    private class ViewHolder{
        TextView tv_headines_name_hll;
        TextView id_tv_time_hll;
    }

    public HeadThisWeekAdapter(List<HeadLinesList> datas , Context context){
        mDatas = datas;
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public List<HeadLinesList> getDatas(){
        return mDatas;
    }

    @Override
    public int getCount() {
        // Both branches return the list size, so an empty list yields 0 rows.
        return mDatas.size() == 0 ? 0 : mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Item ids are plain positions, so they are not stable when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled view is reused only if it carries a cached holder. Otherwise a fresh row is
        // inflated and its views are looked up once.
        if((convertView != null) && (convertView.getTag() != null)){
            holder = (ViewHolder) convertView.getTag();
        }else {
            Fresco.initialize(mContext);
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_headlines_list, null);

            holder.tv_headines_name_hll = convertView.findViewById(R.id.tv_headines_name_hll);
            holder.id_tv_time_hll = convertView.findViewById(R.id.id_tv_time_hll);

            convertView.setTag(holder);
        }

        // Only the title and creation time are displayed. The cover and the second-style views of
        // the shared layout are left as inflated.
        String title = mDatas.get(position).getTitle();
        mDatas.get(position).getLogo();
        String create_time = mDatas.get(position).getCreate_time();

        holder.tv_headines_name_hll.setText(title);
        holder.id_tv_time_hll.setText(create_time);

        return convertView;
    }

}
