/*
 * Lists assignment tasks from VipFreeList rows, each with a cover, a title, a submission count, a
 * price and a badge. The constructor's flag string controls every row: "1" hides the badge, and
 * any other value shows it. A tap first checks login, then the flag. With the flag at "1", the
 * row's type picks which task screen opens with the row's id; otherwise a hosting
 * MechanismSVIPActivity is asked to show its payment popup.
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
import com.galvotia.util.VerificationUtils;
import com.galvotia.util.view.RoundImageView;
import com.galvotia.view.find.MechanismSVIPActivity;
import com.galvotia.view.find.TaskClockActivity;
import com.galvotia.view.find.TaskPassPunchActivity;
import com.galvotia.view.find.bean.VipFreeList;
import com.galvotia.view.login.QuickLoginActivity;

import java.util.List;

public class GiveTaskClockAdapter extends RecyclerView.Adapter<GiveTaskClockAdapter.MyViewHolder> {

    private Context mContext;
    private List<VipFreeList> mDatas;
    /**
     * Read on each bind and each tap; a null value throws NullPointerException at the first equals
     * call.
     */
    private String buy;

    public GiveTaskClockAdapter(Context context, List<VipFreeList> list, String free) {
        mContext = context;
        mDatas = list;
        buy = free;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_give_task_clock, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // id and type are captured by the click listener and read only when a tap happens on a
        // bought row. A null type therefore fails at tap time, not at bind time.
        String id = mDatas.get(position).getId();
        String title = mDatas.get(position).getTitle();
        String cover = mDatas.get(position).getCover();
        String pay_price = mDatas.get(position).getPay_price();
        String virtual_task_num = mDatas.get(position).getVirtual_task_num();
        String type = mDatas.get(position).getType();

        RequestOptions options = new RequestOptions().placeholder(R.mipmap.placeholder).diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(mContext).load(cover).apply(options).into(holder.id_riv_cover_gtc);
        holder.id_tv_task_title_gtc.setText(title);
        // virtual_task_num and pay_price are shown as raw strings after their labels; pay_price
        // "9.90" gives "￥9.90". Unlike the free-class adapter, no parsing happens here.
        holder.id_tv_task_number_gtc.setText("提交作业数：" + virtual_task_num);
        holder.id_tv_task_price_gtc.setText("￥" + pay_price);

        // Only "1" hides the badge; "0", "" or any other value shows it.
        if (buy.equals("1")) {//已购买
            holder.id_tv_vip_free_task.setVisibility(View.GONE);
        } else {//未购买
            holder.id_tv_vip_free_task.setVisibility(View.VISIBLE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When VerificationUtils.isNotLoggedIn returns true, the tap goes to
                // QuickLoginActivity; only a false result goes on to the purchase check.
                if (VerificationUtils.isNotLoggedIn(mContext)) {
                    // The login check runs before the flag, so a logged-out user reaches the login
                    // screen even on a bought row.
                    mContext.startActivity(new Intent(mContext, QuickLoginActivity.class));
                } else {
                    if (buy.equals("1")) {//已购买
                        // Type "1" opens TaskClockActivity, and every other type, such as "2",
                        // opens TaskPassPunchActivity. Both receive the same task_id extra from
                        // the row's id.
                        if (type.equals("1")) {
                            Intent intent = new Intent(mContext, TaskClockActivity.class);
                            intent.putExtra("task_id", id);
                            mContext.startActivity(intent);
                        } else {
                            Intent intent = new Intent(mContext, TaskPassPunchActivity.class);
                            intent.putExtra("task_id", id);
                            mContext.startActivity(intent);
                        }
                    } else {//未购买
                        // If the context is not a MechanismSVIPActivity, a tap on such a row has
                        // no effect.
                        if (mContext instanceof MechanismSVIPActivity) {
                            ((MechanismSVIPActivity) mContext).initWarmPayPop();
                        }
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

        private RoundImageView id_riv_cover_gtc;
        private TextView id_tv_task_title_gtc;
        private TextView id_tv_task_number_gtc;
        private TextView id_tv_task_price_gtc;
        private TextView id_tv_vip_free_task;

        public MyViewHolder(View itemView) {
            super(itemView);
            id_riv_cover_gtc = itemView.findViewById(R.id.id_riv_cover_gtc);
            id_tv_task_title_gtc = itemView.findViewById(R.id.id_tv_task_title_gtc);
            id_tv_task_number_gtc = itemView.findViewById(R.id.id_tv_task_number_gtc);
            id_tv_task_price_gtc = itemView.findViewById(R.id.id_tv_task_price_gtc);
            id_tv_vip_free_task = itemView.findViewById(R.id.id_tv_vip_free_task);
        }
    }
}
