/*
 * Feeds a ListView-style widget with one text-only row per Subscribes entry, showing the nickname,
 * the price and the episode count. getView reuses recycled rows through the ViewHolder stored in
 * the view tag and inflates a new row when there is none. getData hands out the same list the
 * adapter reads.
 */
package com.galvotia.view.find.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvotia.R;
import com.galvotia.view.subscribe.bean.Subscribes;

import java.util.List;

public class UpgradeColumnPosterAdapter extends BaseAdapter {
    private Context mContext;
    private List<Subscribes> mDatas;

    public UpgradeColumnPosterAdapter(List<Subscribes> dataList, Context context) {
        mDatas = dataList;
        mContext = context;
    }


    public List<Subscribes> getData() {
        return mDatas;
    }

    @Override
    public int getCount() {
        // Both branches yield the list size, so an empty list gives 0 rows.
        return mDatas.size() == 0 ? 0 : mDatas.size();
    }

    @Override
    public Object getItem(int i) {
        return mDatas.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View contentView, ViewGroup parent) {
        final String video_num;

        final String nickname;
        final String price;

        ViewHolder viewHolder;
        // A view without a tag is inflated afresh, so every row that is reused carries a
        // ViewHolder to read back.
        if (contentView == null || contentView.getTag() == null) {
            viewHolder = new ViewHolder();
            contentView = LayoutInflater.from(mContext).inflate(R.layout.item_mechaism_upgrade_column_poster, null);
            viewHolder.id_tv_nickname_mucp = contentView.findViewById(R.id.id_tv_nickname_mucp);
            viewHolder.id_tv_price_mucp = contentView.findViewById(R.id.id_tv_price_mucp);
            viewHolder.id_tv_episode_num_mucp = contentView.findViewById(R.id.id_tv_episode_num_mucp);

            contentView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) contentView.getTag();
        }

        video_num = mDatas.get(position).getVideo_num();
        nickname = mDatas.get(position).getNickname();
        price = mDatas.get(position).getPrice();

        viewHolder.id_tv_nickname_mucp.setText(nickname);
        viewHolder.id_tv_price_mucp.setText("￥" + price);
        // The count gets a "节" suffix and the price a "￥" prefix; for example, video_num "12" and
        // price "99" show "12节" and "￥99".
        viewHolder.id_tv_episode_num_mucp.setText(video_num+"节");

        return contentView;
    }


    private class ViewHolder {
        TextView id_tv_nickname_mucp;
        TextView id_tv_price_mucp;
        TextView id_tv_episode_num_mucp;
    }

}
