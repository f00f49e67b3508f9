/*
 * Feeds a ListView-style widget with one row per Subscribes entry, showing an avatar, an
 * underlined nickname and a price. getView reuses a recycled row through the ViewHolder kept in
 * its tag and otherwise inflates a new one. Tapping the nickname opens PersonalHomeActivity for
 * that entry's uid. getData returns the same list the adapter reads, so changes made through it
 * appear when the widget next asks for rows.
 */
package com.galvotia.view.find.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galvotia.R;
import com.galvotia.util.view.RoundImageView;
import com.galvotia.view.find.PersonalHomeActivity;
import com.galvotia.view.subscribe.bean.Subscribes;

import java.util.List;

public class UpgradeColumnAdapter extends BaseAdapter {
    private Context mContext;
    private List<Subscribes> mDatas;

    public UpgradeColumnAdapter(List<Subscribes> dataList, Context context) {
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
        final String avatar;
        final String nickname;
        final String price;

        ViewHolder viewHolder;
        // A view without a tag is inflated afresh, so every row that is reused has a ViewHolder to
        // read back.
        if (contentView == null || contentView.getTag() == null) {
            viewHolder = new ViewHolder();
            contentView = LayoutInflater.from(mContext).inflate(R.layout.item_mechaism_upgrade_column, null);
            viewHolder.id_riv_avatar_muc = contentView.findViewById(R.id.id_riv_avatar_muc);
            viewHolder.id_tv_nickname_muc = contentView.findViewById(R.id.id_tv_nickname_muc);
            viewHolder.id_tv_price_muc = contentView.findViewById(R.id.id_tv_price_muc);
            contentView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) contentView.getTag();
        }

        avatar = mDatas.get(position).getAvatar();
        nickname = mDatas.get(position).getNickname();
        price = mDatas.get(position).getPrice();

        viewHolder.id_tv_nickname_muc.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // The uid is read at click time from the list entry at this row's bound position.
        viewHolder.id_tv_nickname_muc.setOnClickListener(v -> {
            String uid = mDatas.get(position).getUid();
            Intent intent = new Intent(mContext, PersonalHomeActivity.class);
            intent.putExtra("uid", uid);
            mContext.startActivity(intent);
        });

        // Avatars are requested at 80 by 80 pixels and kept out of Glide's disk cache.
        Glide.with(mContext).load(avatar).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)
                .override(80, 80)).into(viewHolder.id_riv_avatar_muc);
        viewHolder.id_tv_nickname_muc.setText(nickname);
        // The price string is shown unchanged after a "￥" prefix.
        viewHolder.id_tv_price_muc.setText("￥" + price);

        return contentView;
    }


    private class ViewHolder {
        RoundImageView id_riv_avatar_muc;
        TextView id_tv_nickname_muc;
        TextView id_tv_price_muc;
    }

}
