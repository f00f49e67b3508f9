/*
 * Binds the chat messages of a live room from a list the caller owns. Each row shows the avatar,
 * the name (with a host prefix) and the text, and a tap hands that message back to the hosting
 * LiveActivity. Because the list is shared, the caller must notify the adapter after changing it.
 */
package com.galvotia.util.agora.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.galvotia.R;
import com.galvotia.util.agora.activities.LiveActivity;
import com.galvotia.util.agora.model.MessageBean;

import java.util.List;

/**
 * 直播间聊天消息列表：头像、昵称（主播带标记）与内容；点击一条消息打开对该用户的管理操作。
 */
public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MessageHolder> {

    private final Context mContext;
    /**
     * Kept by reference, not copied, so the caller's additions show only after a notify call.
     */
    private final List<MessageBean> mList;

    public MessageAdapter(Context context, List<MessageBean> list) {
        mContext = context;
        mList = list;
    }

    @NonNull
    @Override
    public MessageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MessageHolder(LayoutInflater.from(mContext).inflate(R.layout.item_live_message, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MessageHolder holder, int position) {
        MessageBean bean = mList.get(position);
        // 主播的昵称前加标记
        String name = bean.getIs_anchor() == 1 ? "[主播] " + bean.getAccount() : bean.getAccount();
        holder.id_tv_message_name.setText(name + "：");
        holder.id_tv_message_content.setText(bean.getMessage());
        // Each bind starts a new Glide load into the same ImageView, which replaces any earlier
        // request on a recycled row; the result is cropped to a circle.
        Glide.with(mContext).load(bean.getAvatar())
                .apply(RequestOptions.circleCropTransform())
                .into(holder.id_iv_message_avatar);
        // The listener is set again on every bind, so a recycled row never keeps the previous
        // message; outside LiveActivity a tap does nothing.
        holder.itemView.setOnClickListener(v -> {
            if (mContext instanceof LiveActivity) {
                ((LiveActivity) mContext).initLiveUserInfoMore(bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Looks up the three views once per holder, so binding calls no findViewById.
     */
    static class MessageHolder extends RecyclerView.ViewHolder {
        ImageView id_iv_message_avatar;
        TextView id_tv_message_name;
        TextView id_tv_message_content;

        MessageHolder(View view) {
            super(view);
            id_iv_message_avatar = view.findViewById(R.id.id_iv_message_avatar);
            id_tv_message_name = view.findViewById(R.id.id_tv_message_name);
            id_tv_message_content = view.findViewById(R.id.id_tv_message_content);
        }
    }
}
