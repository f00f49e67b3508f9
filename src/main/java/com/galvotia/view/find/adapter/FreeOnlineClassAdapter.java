/*
 * Turns a list of VipFreeList rows into cards inside a RecyclerView, each showing a cover image,
 * the nickname as title, a whole-number price and a badge. One flag string given to the
 * constructor applies to every row. When it equals "1", the badge is hidden and a tap opens
 * PersonalHomeActivity for the row's teacher_id. For any other value the badge shows, and a tap
 * asks a hosting MechanismSVIPActivity to open its payment popup.
 */
package com.galvotia.view.find.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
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
import com.galvotia.view.find.MechanismSVIPActivity;
import com.galvotia.view.find.PersonalHomeActivity;
import com.galvotia.view.find.bean.VipFreeList;

import java.util.List;

public class FreeOnlineClassAdapter extends RecyclerView.Adapter<FreeOnlineClassAdapter.MyViewHolder> {

    private List<VipFreeList> mDatas;
    private Context mContext;
    /**
     * Flag compared with "1" in both onBindViewHolder and the click handler; it must not be null,
     * since equals is called on it.
     */
    private String buy;

    public FreeOnlineClassAdapter(Context context, List<VipFreeList> datas, String free) {
        mContext = context;
        mDatas = datas;
        buy = free;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the inflater use the parent's layout params
        // while RecyclerView itself adds the view to the list.
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_free_online_class, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Each getter reads the same row again; RecyclerView supplies a position from 0 to
        // getItemCount() - 1.
        String avatar = mDatas.get(position).getAvatar();
        String nickname = mDatas.get(position).getNickname();
        String year = mDatas.get(position).getYear();
        String teacher_id = mDatas.get(position).getTeacher_id();
        String thumb = mDatas.get(position).getThumb();

        holder.id_tv_title_foc.setText(nickname);

        // The year field is shown as a whole-yuan price: "199.9" shows as "￥199", because the cast
        // drops the fraction. A non-numeric value throws NumberFormatException. When year is
        // empty, the price text is cleared.
        if (!TextUtils.isEmpty(year)) {
            double priceD = Double.parseDouble(year);
            int price = (int) priceD;
            holder.id_tv_price_foc.setText("￥" + price);
        } else {
            holder.id_tv_price_foc.setText("");
        }

        // With no thumb, the avatar URL is loaded instead; for example, thumb "" with an avatar
        // set loads the avatar. Both paths show the placeholder while loading and bypass Glide's
        // disk cache.
        if (TextUtils.isEmpty(thumb)) {
            RequestOptions options = new RequestOptions().placeholder(R.mipmap.placeholder)
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            Glide.with(mContext).load(avatar).apply(options).into(holder.id_riv_cover_foc);
        } else {
            RequestOptions options = new RequestOptions().placeholder(R.mipmap.placeholder).diskCacheStrategy(DiskCacheStrategy.NONE);
            Glide.with(mContext).load(thumb).apply(options).into(holder.id_riv_cover_foc);
        }

        // Any value other than "1", such as "0" or "", leaves the badge visible.
        if (buy.equals("1")) {//已购买
            holder.id_tv_vip_free_foc.setVisibility(View.GONE);
        } else {//未购买
            holder.id_tv_vip_free_foc.setVisibility(View.VISIBLE);
        }

        // A new listener is set on each bind so a recycled item view acts on the row it now shows,
        // not the one it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buy.equals("1")) {//已购买
                    Intent intent = new Intent(mContext, PersonalHomeActivity.class);
                    intent.putExtra("uid", teacher_id);
                    mContext.startActivity(intent);
                } else {//未购买
                    // When the context is any other kind of Context, a tap on a row that is not
                    // bought does nothing.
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

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private RoundImageView id_riv_cover_foc;
        private TextView id_tv_title_foc;
        private TextView id_tv_price_foc;
        private TextView id_tv_vip_free_foc;

        public MyViewHolder(View itemView) {
            super(itemView);
            id_riv_cover_foc = itemView.findViewById(R.id.id_riv_cover_foc);
            id_tv_title_foc = itemView.findViewById(R.id.id_tv_title_foc);
            id_tv_price_foc = itemView.findViewById(R.id.id_tv_price_foc);
            id_tv_vip_free_foc = itemView.findViewById(R.id.id_tv_vip_free_foc);
        }
    }
}
