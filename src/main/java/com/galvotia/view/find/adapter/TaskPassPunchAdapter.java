/*
 * Lays out numbered level cells in a RecyclerView, each cell a fifth of the screen width minus
 * 65dp. Every cell's state comes from its 1-based index p+1, compared in turn with tryBarrierNum,
 * current_position and the stored selection. Each later step overrides parts of the earlier ones:
 * first the try icon, then passed or locked, then the current level, then the selection highlight.
 * All inputs except the selection are fixed in the constructor. setCurrentPositionStatus changes
 * the selection and rebinds everything. A tap gives the caller the cell, its layout position and
 * the locked-status icon.
 */
package com.galvotia.view.find.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvotia.R;
import com.galvotia.util.DensityUtil;
import com.galvotia.util.ScreenUtils;

import java.util.List;

public class TaskPassPunchAdapter extends RecyclerView.Adapter<TaskPassPunchAdapter.MyViewHolder> {

    /**
     * The values are only shown as labels. A cell's state depends on its index, not its value.
     */
    private List<Integer> mDatas;
    private Activity mContext;
    /**
     * Set only through setCurrentPositionStatus. While it is false, only the current level gets
     * the highlight background.
     */
    private boolean flag = false;
    /**
     * 1-based number of the selected cell, compared with p+1.
     */
    private int position;
    /**
     * 1-based index of the current level. For example, 4 makes the cell at p = 3 the current one.
     */
    private int current_position;
    private String tryBarrierNum;
    private int mStatus;
    private String isTeacher;
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public TaskPassPunchAdapter(Activity context, List<Integer> datats, int p,String tryBarrierNum,int status,String t) {
        mDatas = datats;
        mContext = context;
        current_position = p;
        this.tryBarrierNum = tryBarrierNum;
        mStatus = status;
        isTeacher = t;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_task_pass_punch_level,
                parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int p) {
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        // Five cells fill the width left after 65dp. For example, a 1080 px screen at density 3
        // gives (1080 - 195) / 5 = 177 px.
        layoutParams.width = (ScreenUtils.getScreenWidth(mContext) - DensityUtil.dp2px(mContext, 65)) / 5;
        holder.itemView.setLayoutParams(layoutParams);

        holder.id_tv_task_pass_number.setText(""+ String.valueOf(mDatas.get(p)));
        // Reset on every bind, because recycled holders keep the icon state of their previous
        // cell.
        holder.id_iv_task_pass_try.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(tryBarrierNum)){
            // Cells before tryBarrierNum get the try icon. For example, "3" marks cells 1 and 2. A
            // value that is not numeric throws NumberFormatException.
            if (p+1 < Integer.parseInt(tryBarrierNum)){
                holder.id_iv_task_pass_try.setVisibility(View.VISIBLE);
                holder.id_iv_task_pass_status.setVisibility(View.GONE);
                holder.id_iv_task_unPass_status.setVisibility(View.GONE);
                holder.id_tv_task_pass_number.setTextColor(mContext.getResources()
                        .getColor(R.color.color_333333));
            }
        }

        // Cells before the current level count as passed and hide the try icon, so the try icon
        // only remains on cells at or after the current level.
        if (p+1<current_position){
            holder.id_iv_task_pass_try.setVisibility(View.GONE);
            holder.id_iv_task_pass_status.setVisibility(View.VISIBLE);
            holder.id_iv_task_unPass_status.setVisibility(View.GONE);
            holder.id_tv_task_pass_number.setBackgroundResource(0);
            holder.itemView.setEnabled(true);
            holder.id_tv_task_pass_number.setTextColor(mContext.getResources().getColor(R.color.color_333333));
        } else {
            // Later cells show the locked icon. They are disabled with gray text unless isTeacher
            // is non-empty and not "0", and a disabled View does not perform clicks.
            if(TextUtils.isEmpty(isTeacher) || isTeacher.equals("0")){
                holder.id_iv_task_unPass_status.setVisibility(View.VISIBLE);
                holder.id_iv_task_pass_status.setVisibility(View.GONE);
                holder.id_tv_task_pass_number.setBackgroundResource(0);
                holder.itemView.setEnabled(false);
                holder.id_tv_task_pass_number.setTextColor(mContext.getResources().getColor(R.color.gray999999));
            }else {
                holder.id_iv_task_unPass_status.setVisibility(View.VISIBLE);
                holder.id_iv_task_pass_status.setVisibility(View.GONE);
                holder.id_tv_task_pass_number.setBackgroundResource(0);
                holder.itemView.setEnabled(true);
                holder.id_tv_task_pass_number.setTextColor(mContext.getResources().getColor(R.color.color_333333));
            }
        }
        // The current cell gets the highlight shape and is always enabled. Status 1 hides its pass
        // icon, and any other status shows it.
        if (p+1==current_position){
            if (mStatus == 1){
                holder.id_iv_task_pass_status.setVisibility(View.GONE);
            } else {
                holder.id_iv_task_pass_status.setVisibility(View.VISIBLE);
            }
            holder.id_iv_task_pass_try.setVisibility(View.GONE);
            holder.id_iv_task_unPass_status.setVisibility(View.GONE);
            holder.id_tv_task_pass_number.setBackgroundResource(R.drawable.task_pass_current_shape);
            holder.id_tv_task_pass_number.setTextColor(mContext.getResources().getColor(R.color.color_333333));
            holder.itemView.setEnabled(true);
        }

        // When selection mode is on, every background is cleared, the current level's included,
        // and only the cell whose number equals position is highlighted.
        if (flag){
            holder.id_tv_task_pass_number.setBackgroundResource(0);
            if (position==p+1){
                holder.id_tv_task_pass_number.setBackgroundResource(R.drawable.task_pass_current_shape);
            }
        }

        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getLayoutPosition();
                    // Passes the locked-status icon so the caller can check its visibility.
                    mOnItemClickListener.onItemClick(holder.itemView, pos, holder.id_iv_task_unPass_status);
                }
            });
        }
    }

    /**
     * position is 1-based. For example, (2, true) highlights the second cell. notifyDataSetChanged
     * rebinds every cell so the old highlight is cleared.
     */
    public void setCurrentPositionStatus(int position,boolean flag){
        this.position = position;
        this.flag = flag;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView id_tv_task_pass_number;
        private ImageView id_iv_task_pass_status;
        private ImageView id_iv_task_pass_try;
        private ImageView id_iv_task_unPass_status;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.id_tv_task_pass_number = (TextView) itemView.findViewById(R.id.id_tv_task_pass_number);
            this.id_iv_task_pass_status = (ImageView) itemView.findViewById(R.id.id_iv_task_pass_status);
            this.id_iv_task_pass_try = (ImageView) itemView.findViewById(R.id.id_iv_task_pass_try);
            this.id_iv_task_unPass_status = (ImageView) itemView.findViewById(R.id.id_iv_task_unPass_status);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position,View lockView);
    }
}
