/*
 * Binds a list of LiveLotteryDraw items into RecyclerView rows that show a name, a duration in
 * minutes, a prize count and an action button whose label and style depend on the draw's type.
 * onCreateViewHolder inflates one row layout, and MyViewHolder looks up its four text views once.
 * onBindViewHolder hands each position to setupView. The constructor's list is held by reference
 * and read directly by getItemCount and setupView. Taps on the action button go to
 * OnItemClickListener, which must be registered before rows are bound.
 */
package com.galvotia.view.find.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvotia.R;
import com.galvotia.view.find.bean.LiveLotteryDraw;

import java.util.List;

public class LiveLotteryDrawListAdapter extends RecyclerView.Adapter<LiveLotteryDrawListAdapter.MyViewHolder> {

    /**
     * Read only at bind time, so rows bound while this is null get no button click handler.
     */
    private OnItemClickListener mOnItemClickListener;

    private LayoutInflater inflater;
    private List<LiveLotteryDraw> mData;
    private Context mContext;

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public LiveLotteryDrawListAdapter(Context context, List<LiveLotteryDraw> data) {
        // The context must be an Activity; any other Context makes this cast throw
        // ClassCastException.
        this.inflater = ((Activity) context).getLayoutInflater();
        this.mData = data;
        this.mContext = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_live_lottery_draw_list, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        setupView(holder, position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Reads the draw at position and writes its name, time and award count, then styles the button
     * by type. For example, time 5 and award_num 3 give "5 分钟" and "3 个奖品".
     */
    private void setupView(MyViewHolder holder, final int position) {
        LiveLotteryDraw draw = mData.get(position);
        String id = draw.getId();
        String name = draw.getName();
        int award_num = draw.getAward_num();
        int time = draw.getTime();
        int type = draw.getType();

        holder.id_tv_name_ldl.setText(name);
        holder.id_tv_time_ldl.setText(time + " 分钟");
        holder.id_tv_award_num_ldl.setText(award_num + " 个奖品");

        // Types -1 and 0 share the same label, but -1 shows it as grey text on a grey frame and 0
        // as white text on a red fill. Type 1 is grey with its own label, and type 2 is red text
        // on a red frame.
        switch (type) {
            case -1:
                holder.id_tv_button_ldl.setText("发起抽奖");
                holder.id_tv_button_ldl.setTextColor(mContext.getResources().getColor(R.color.gray999999));
                holder.id_tv_button_ldl.setBackgroundResource(R.drawable.gray_fillet_frame_2dp_shape);
                break;
            case 0:
                holder.id_tv_button_ldl.setText("发起抽奖");
                holder.id_tv_button_ldl.setTextColor(mContext.getResources().getColor(R.color.white));
                holder.id_tv_button_ldl.setBackgroundResource(R.drawable.red_fillet_2dp_shape);
                break;
            case 1:
                holder.id_tv_button_ldl.setText("正在抽奖");
                holder.id_tv_button_ldl.setTextColor(mContext.getResources().getColor(R.color.gray999999));
                holder.id_tv_button_ldl.setBackgroundResource(R.drawable.gray_fillet_frame_2dp_shape);
                break;
            case 2:
                holder.id_tv_button_ldl.setText("中奖数据");
                holder.id_tv_button_ldl.setTextColor(mContext.getResources().getColor(R.color.red_EF4F4F));
                holder.id_tv_button_ldl.setBackgroundResource(R.drawable.red_fillet_frame_2dp_shape);
                break;
        }

        // The lambda captures this bind's draw and position, so the callback gets the item as it
        // was when the row was last bound.
        if (mOnItemClickListener != null) {
            holder.id_tv_button_ldl.setOnClickListener(view -> {
                if (position != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onItemClick(holder.id_tv_button_ldl, draw, position);
                }
            });
        }
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView id_tv_name_ldl;
        private TextView id_tv_time_ldl;
        private TextView id_tv_award_num_ldl;
        private TextView id_tv_button_ldl;

        MyViewHolder(View itemView) {
            super(itemView);
            id_tv_name_ldl = itemView.findViewById(R.id.id_tv_name_ldl);
            id_tv_time_ldl = itemView.findViewById(R.id.id_tv_time_ldl);
            id_tv_award_num_ldl = itemView.findViewById(R.id.id_tv_award_num_ldl);
            id_tv_button_ldl = itemView.findViewById(R.id.id_tv_button_ldl);
        }
    }

    /**
     * Receives the button view, the bound draw and the position it was bound at.
     */
    public interface OnItemClickListener {
        void onItemClick(TextView id_tv_button_ldl, LiveLotteryDraw draw, int position);
    }
}
