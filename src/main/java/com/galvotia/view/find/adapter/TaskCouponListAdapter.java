/*
 * Lists the products a coupon applies to in a RecyclerView. Each row shows the cover, the title, a
 * struck-through original price and the price left after subtracting the coupon amount. Its use
 * button opens that task through AppUtils.initTaskInfo. One coupon amount string, set at
 * construction, applies to every row.
 */
package com.galvotia.view.find.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galvotia.R;
import com.galvotia.util.AppUtils;
import com.galvotia.util.view.RoundImageView;
import com.galvotia.view.personal.bean.LiveProducts;

import java.text.DecimalFormat;
import java.util.List;

public class TaskCouponListAdapter extends RecyclerView.Adapter<TaskCouponListAdapter.MyViewHolder> {

    private Context mContext;
    private List<LiveProducts> mDatas;
    /**
     * Coupon amount as a decimal string, subtracted from every item's price; when empty, each
     * row's discounted price is left blank.
     */
    private String couponPrice;

    public TaskCouponListAdapter(Context context, List<LiveProducts> datas, String coupon) {
        mContext = context;
        mDatas = datas;
        couponPrice = coupon;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.item_coupon_list_task, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        String coverPrice = mDatas.get(position).getPrice();
        // Covers skip the disk cache, and the placeholder shows while loading, which also replaces
        // the image a recycled holder still shows.
        Glide.with(mContext)
                .load(mDatas.get(position).getCover())
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.placeholder)
                        .diskCacheStrategy(DiskCacheStrategy.NONE))
                .into(holder.id_riv_task_cover);
        holder.id_tv_original_price_task.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //加中间横线


        // The original price is hidden when missing or exactly "0.00"; other spellings of zero,
        // such as "0", are still shown.
        if (TextUtils.isEmpty(coverPrice) || coverPrice.equals("0.00")) {
            holder.id_tv_original_price_task.setVisibility(View.GONE);
        } else {
            holder.id_tv_original_price_task.setVisibility(View.VISIBLE);
            holder.id_tv_original_price_task.setText("原价:" + "￥" + mDatas.get(position).getPrice());
        }
        // The discounted price needs a coupon and a price that is neither empty nor the literal
        // "null"; both must parse as floats, or parseFloat throws NumberFormatException.
        if (!TextUtils.isEmpty(couponPrice) && !TextUtils.isEmpty(coverPrice) && !coverPrice.equals("null")) {
            // Two fixed decimals: price "99.00" minus coupon "20" gives 79.0, shown as "￥ 79.00".
            DecimalFormat df1 = new DecimalFormat(".00");
            float au = Float.parseFloat(couponPrice);
            float cover = Float.parseFloat(coverPrice);
            // A coupon worth at least the price clamps the result to zero instead of showing a
            // negative price. If the condition above fails, the coupon price view is cleared.
            if (au >= cover) {
                holder.id_tv_task_coupon_price.setText("￥ 0.00");
            } else {
                holder.id_tv_task_coupon_price.setText("￥ " + df1.format(cover - au));
            }
        } else {
            holder.id_tv_task_coupon_price.setText("");
        }


        holder.id_tv_task_title.setText(mDatas.get(position).getTitle());
        // Only the last row hides its divider; the other branch restores it on recycled holders.
        if (position == mDatas.size() - 1) {
            holder.id_view_line_task.setVisibility(View.GONE);
        } else {
            holder.id_view_line_task.setVisibility(View.VISIBLE);
        }
        // The task id is read by the bound position when the button is tapped.
        holder.id_tv_task_use.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String taskId = mDatas.get(position).getId();
                AppUtils.initTaskInfo(mContext, taskId);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Looks up the row's views once, when the holder is created.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private RoundImageView id_riv_task_cover;// 任务封面
        private TextView id_tv_task_title;// 任务名称
        private TextView id_tv_task_coupon_price;// 任务优惠价
        private TextView id_tv_task_use;// 使用
        private View id_view_line_task;// 横线
        private TextView id_tv_original_price_task; // 任务原价

        public MyViewHolder(View itemView) {
            super(itemView);
            id_riv_task_cover = (RoundImageView) itemView.findViewById(R.id.id_riv_task_cover);
            id_tv_task_title = (TextView) itemView.findViewById(R.id.id_tv_task_title);
            id_tv_task_coupon_price = (TextView) itemView.findViewById(R.id.id_tv_task_coupon_price);
            id_tv_task_use = (TextView) itemView.findViewById(R.id.id_tv_task_use);
            id_view_line_task = itemView.findViewById(R.id.id_view_line_task);
            id_tv_original_price_task = (TextView)itemView.findViewById(R.id.id_tv_original_price_task);
        }
    }
}
