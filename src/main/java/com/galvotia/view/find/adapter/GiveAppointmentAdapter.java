/*
 * Fills appointment-topic cards from VipFreeList rows: a cover image, the nickname, the topic
 * title drawn through TopicAppointTextView with a tag list, a label for the meeting way and the
 * price. As in the free-class adapter, the flag string passed at construction is compared with "1"
 * for every row. A match makes a tap open TopicDetailsActivity with the row's appointment and
 * topic ids. Otherwise a hosting MechanismSVIPActivity is asked to show its payment popup.
 */
package com.galvotia.view.find.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galvotia.R;
import com.galvotia.util.view.RoundImageView;
import com.galvotia.util.view.TopicAppointTextView;
import com.galvotia.view.find.MechanismSVIPActivity;
import com.galvotia.view.find.TopicDetailsActivity;
import com.galvotia.view.find.bean.VipFreeList;

import java.util.ArrayList;
import java.util.List;

public class GiveAppointmentAdapter extends RecyclerView.Adapter<GiveAppointmentAdapter.MyViewHolder>{

    private Context mContext;
    private List<VipFreeList> mDatas;
    /**
     * Must be non-null, because equals is called on it on every tap.
     */
    private String buy;

    public GiveAppointmentAdapter(Context context, List<VipFreeList> list, String free){
        mContext=context;
        mDatas=list;
        buy=free;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_give_appoint_svip, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // id and foreign_id are captured by the click listener below; id is effectively final, and
        // foreign_id is declared final.
        String id = mDatas.get(position).getId();//话题id
        String cover = mDatas.get(position).getCover();//头像
        String nickname = mDatas.get(position).getNickname();//名字
        String title = mDatas.get(position).getTitle();//约见话题
        String price = mDatas.get(position).getPrice();//价格
        String way = mDatas.get(position).getWay();//约见方式
        final String foreign_id= mDatas.get(position).getForeign_id();//约见id

        // Glide's disk cache is bypassed for the cover, and the placeholder shows until the load
        // finishes.
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.placeholder).diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(mContext).load(cover).apply(options).into(holder.id_riv_give_appoint_head);
        holder.id_tv_give_appoint_name.setText(nickname);
        // A fresh one-element tag list is built on every bind and handed with the title to
        // setContentAndTag.
        List<String> friendsClass = new ArrayList<>();
        friendsClass.add("1");
        holder.id_tv_give_appoint_topic.setContentAndTag(title, friendsClass);
        // Only the exact string "online" gives the voice-call label. Every other value, "offline"
        // or "" alike, gives the meet-in-person label, and a null way throws NullPointerException.
        if (way.equals("online")) {
            holder.id_tv_give_appoint_chat.setText("语音电话");
        } else {
            holder.id_tv_give_appoint_chat.setText("约见面聊");
        }
        // The price string is shown unparsed after the yuan sign, so "199.90" stays "￥199.90". A
        // null price shows as "￥null" through string concatenation.
        holder.id_tv_give_appoint_price.setText("￥" + price);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (buy.equals("1")) {//已购买
                    Intent intent = new Intent(mContext, TopicDetailsActivity.class);
                    // TopicDetailsActivity receives three extras: appoint_id from foreign_id,
                    // topic_id from id, and type fixed to "svip".
                    intent.putExtra("appoint_id", foreign_id);
                    intent.putExtra("topic_id", id);
                    intent.putExtra("type", "svip");
                    mContext.startActivity(intent);
                } else {//未购买
                    if (mContext instanceof MechanismSVIPActivity) {
                        ((MechanismSVIPActivity) mContext).initWarmPayPop();
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public  class  MyViewHolder extends RecyclerView.ViewHolder{

        private RoundImageView id_riv_give_appoint_head;
        private TextView id_tv_give_appoint_name;
        private TopicAppointTextView id_tv_give_appoint_topic;
        private TextView id_tv_give_appoint_price;
        private TextView id_tv_give_appoint_chat;

        public MyViewHolder(View itemView){
            super(itemView);
            id_riv_give_appoint_head=itemView.findViewById(R.id.id_riv_give_appoint_head);
            id_tv_give_appoint_name=itemView.findViewById(R.id.id_tv_give_appoint_name);
            id_tv_give_appoint_topic=itemView.findViewById(R.id.id_tv_give_appoint_topic);
            id_tv_give_appoint_price=itemView.findViewById(R.id.id_tv_give_appoint_price);
            id_tv_give_appoint_chat=itemView.findViewById(R.id.id_tv_give_appoint_chat);
        }
    }
}
