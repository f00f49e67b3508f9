/*
 * Renders category cards whose type code picks both the icon and the screen a tap opens. "1" maps
 * to the broadcast icon and OnlineColumnActivity, "2" to the live icon and
 * MechanismLiveListingsActivity, and any other value to the clock icon and AllTaskActivity. Title
 * and description each prefer the new text and fall back to the old one when the new text is empty
 * or null.
 */
package com.galvotia.view.find.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvotia.R;
import com.galvotia.view.find.AllTaskActivity;
import com.galvotia.view.find.MechanismLiveListingsActivity;
import com.galvotia.view.find.OnlineColumnActivity;
import com.galvotia.view.find.bean.MechanismClassify;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.MyViewHolder> {

    /**
     * Held by reference, so the caller must notify this adapter after changing the list.
     */
    private List<MechanismClassify> mData;
    private Context mContext;
    private LayoutInflater mInflater;

    public CategoryAdapter(Context context, List<MechanismClassify> data) {
        this.mData = data;
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(mInflater.inflate(R.layout.item_category, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        final String type = mData.get(position).getType();
        final String new_name = mData.get(position).getNew_name();
        final String old_name = mData.get(position).getOld_name();
        final String new_describe = mData.get(position).getNew_describe();
        final String old_describe = mData.get(position).getOld_describe();

        // type must not be null, since equals is called on it; an unknown code such as "3" falls
        // into the last branch.
        if (type.equals("1")) {
            holder.id_iv_class_icon.setImageResource(R.mipmap.broadcast_class_background);
        } else if (type.equals("2")) {
            holder.id_iv_class_icon.setImageResource(R.mipmap.live_class_background);
        } else {
            holder.id_iv_class_icon.setImageResource(R.mipmap.clock_class_background);
        }

        // For example, new_name "" with old_name "Live" shows "Live"; the old value is shown as
        // is, even when it is empty too.
        if (!TextUtils.isEmpty(new_name)) {
            holder.id_tv_class_title.setText(new_name);
        } else {
            holder.id_tv_class_title.setText(old_name);
        }

        if (!TextUtils.isEmpty(new_describe)) {
            holder.id_tv_class_content.setText(new_describe);
        } else {
            holder.id_tv_class_content.setText(old_describe);
        }

        // The branch order mirrors the icon choice above, so a change to one mapping has to be
        // made in both places.
        holder.itemView.setOnClickListener(view -> {
            if (type.equals("1")) {
                Intent intent = new Intent(mContext, OnlineColumnActivity.class);
                mContext.startActivity(intent);
            } else if (type.equals("2")) {
                Intent intent = new Intent(mContext, MechanismLiveListingsActivity.class);
                mContext.startActivity(intent);
            } else {
                Intent intent = new Intent(mContext, AllTaskActivity.class);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {

        private ImageView id_iv_class_icon;
        private TextView id_tv_class_title, id_tv_class_content;

        public MyViewHolder(View itemView) {
            super(itemView);
            id_iv_class_icon = (ImageView) itemView.findViewById(R.id.id_iv_class_icon);
            id_tv_class_title = (TextView) itemView.findViewById(R.id.id_tv_class_title);
            id_tv_class_content = (TextView) itemView.findViewById(R.id.id_tv_class_content);
        }
    }
}
