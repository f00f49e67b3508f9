/*
 * Binds a list of OwnCoupon records into RecyclerView rows for picking a coupon, showing a type
 * label, the validity span, an optional minimum-spend note and the face value. The list is not
 * copied: a row click flips the item's checked flag in that same list, then reports the change to
 * the host UseCouponActivity through selectCouponId. Checking a new row is allowed only while the
 * activity's mSelectedDatas is empty; otherwise a toast refuses it. Clicks are wired only when
 * setOnItemClickLitener was called before a row is bound, and that listener hears about every
 * click after the toggle. getDatas returns the list the clicks have changed.
 */
package com.galvotia.view.find.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvotia.R;
import com.galvotia.util.ToastUtil;
import com.galvotia.view.find.UseCouponActivity;
import com.galvotia.view.find.bean.OwnCoupon;

import java.util.List;

public class UseCouponAdapter extends RecyclerView.Adapter<UseCouponAdapter.MyViewHolder> {

    private List<OwnCoupon> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;
    private OnItemClickLitener mOnItemClickLitener;

    /**
     * Must be called before rows are bound: onBindViewHolder attaches a click handler only when
     * this is non-null, so rows bound earlier stay unclickable until bound again.
     */
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public UseCouponAdapter(List<OwnCoupon> mDatas, Context context) {
        this.mDatas = mDatas;
        this.mContext = context;
        // The inflater is made once here and reused for every row created later.
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // Size comes straight from the held list, so items added to or removed from it elsewhere
        // show up once the adapter is notified.
        return mDatas.size();
    }


    @Override
    public UseCouponAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row the parent's layout params while
        // leaving the attaching to RecyclerView.
        View view = mInflater.inflate(
                R.layout.item_use_coupon, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;

    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // type, isIssue and fullPrice must be non-null, because equals and parseDouble are called
        // on them below.
        String type = mDatas.get(position).getType();
        String isIssue = mDatas.get(position).getIssue();
        String startTime = mDatas.get(position).getStart_time();
        String endTime = mDatas.get(position).getEnd_time();
        String price = mDatas.get(position).getPrice();
        String fullPrice = mDatas.get(position).getFull_price();

        // Only the first row shows the top spacer; the GONE branch is needed because a recycled
        // holder may still have it visible from position 0.
        if (position == 0) {
            holder.id_view_top_uc.setVisibility(View.VISIBLE);
        } else {
            holder.id_view_top_uc.setVisibility(View.GONE);
        }

        // Each type code picks a fixed applicability label, and only type "1" can show the issue
        // tag, when issue is "1". A code not listed here, such as "17", changes neither view, so a
        // recycled holder keeps the label and tag of the row it showed before.
        if (type.equals("1")) {
            if (isIssue.equals("1")) {
                holder.id_tv_issue_cc.setVisibility(View.VISIBLE);
            } else {
                holder.id_tv_issue_cc.setVisibility(View.GONE);
            }
            holder.id_tv_coupon_name_cc.setText("通用券");
        } else if (type.equals("2")) {
            holder.id_tv_issue_cc.setVisibility(View.GONE);
            holder.id_tv_coupon_name_cc.setText("适用于全部线上课程");
        } else if (type.equals("3")) {
            holder.id_tv_issue_cc.setVisibility(View.GONE);
            holder.id_tv_coupon_name_cc.setText("适用于部分线上课程");
        } else if (type.equals("4")) {
            holder.id_tv_issue_cc.setVisibility(View.GONE);
            holder.id_tv_coupon_name_cc.setText("适用于全部视频");
        } else if (type.equals("5")) {
            holder.id_tv_issue_cc.setVisibility(View.GONE);
            holder.id_tv_coupon_name_cc.setText("适用于部分视频");
        } else if (type.equals("6")) {
            holder.id_tv_issue_cc.setVisibility(View.GONE);
            holder.id_tv_coupon_name_cc.setText("适用于全部活动");
        } else if (type.equals("7")) {
            holder.id_tv_issue_cc.setVisibility(View.GONE);
            holder.id_tv_coupon_name_cc.setText("适用于部分活动");
        } else if (type.equals("8")) {
            holder.id_tv_issue_cc.setVisibility(View.GONE);
            holder.id_tv_coupon_name_cc.setText("仅限购买指定代理");
        } else if (type.equals("9")) {
            holder.id_tv_issue_cc.setVisibility(View.GONE);
            holder.id_tv_coupon_name_cc.setText("仅限购买机构VIP");
        } else if (type.equals("10")) {
            holder.id_tv_issue_cc.setVisibility(View.GONE);
            holder.id_tv_coupon_name_cc.setText("适用于所有线上活动");
        } else if (type.equals("11")) {
            holder.id_tv_issue_cc.setVisibility(View.GONE);
            holder.id_tv_coupon_name_cc.setText("适用于所有线下活动");
        } else if (type.equals("12")) {
            holder.id_tv_issue_cc.setVisibility(View.GONE);
            holder.id_tv_coupon_name_cc.setText("适用于所有商城");
        } else if (type.equals("13")) {
            holder.id_tv_issue_cc.setVisibility(View.GONE);
            holder.id_tv_coupon_name_cc.setText("适用于所有约见");
        } else if (type.equals("14")) {
            holder.id_tv_issue_cc.setVisibility(View.GONE);
            holder.id_tv_coupon_name_cc.setText("适用于部分约见");
        } else if (type.equals("15")) {
            holder.id_tv_issue_cc.setVisibility(View.GONE);
            holder.id_tv_coupon_name_cc.setText("适用于所有作业");
        } else if (type.equals("16")) {
            holder.id_tv_issue_cc.setVisibility(View.GONE);
            holder.id_tv_coupon_name_cc.setText("适用于部分作业");
        } else if (type.equals("19")) {
            holder.id_tv_issue_cc.setVisibility(View.GONE);
            holder.id_tv_coupon_name_cc.setText("适用于所有直播");
        } else if (type.equals("20")) {
            holder.id_tv_issue_cc.setVisibility(View.GONE);
            holder.id_tv_coupon_name_cc.setText("适用于部分直播");
        } else if (type.equals("21")) {
            holder.id_tv_issue_cc.setVisibility(View.GONE);
            holder.id_tv_coupon_name_cc.setText("适用于所有商城");
        } else if (type.equals("22")) {
            holder.id_tv_issue_cc.setVisibility(View.GONE);
            holder.id_tv_coupon_name_cc.setText("适用于部分商城");
        }

        // Start and end are joined with a hyphen as given, with no date formatting.
        holder.id_tv_time_cc.setText(startTime + "-" + endTime);

        // A minimum of "0" or "0.00" hides the note, while "100" shows the 满100元可用 text; a
        // non-numeric string throws NumberFormatException during binding.
        if (Double.parseDouble(fullPrice) > 0) {
            holder.id_tv_full_price_cc.setVisibility(View.VISIBLE);
            holder.id_tv_full_price_cc.setText("满" + fullPrice + "元可用");
        } else {
            holder.id_tv_full_price_cc.setVisibility(View.GONE);
        }

        holder.id_tv_price_cc.setText("￥" + price);

        if (mOnItemClickLitener != null) {
            // The handler reads the holder's layout position at click time rather than the bound
            // position, since the row may have moved since it was bound.
            holder.itemView.setOnClickListener(view -> {
                UseCouponActivity compatActivity = (UseCouponActivity) mContext;
                int pos = holder.getLayoutPosition();
                if (pos != RecyclerView.NO_POSITION) {
                    pos = holder.getLayoutPosition();
                    // A checked coupon is unchecked and the activity is told to drop it.
                    if (mDatas.get(pos).isChecked()) {
                        mDatas.get(pos).setChecked(false);
                        compatActivity.selectCouponId(mDatas.get(position), false);
                    } else if (mContext instanceof UseCouponActivity) {
                        // A new selection is accepted only while the activity holds no selected
                        // coupon; otherwise a toast asks the user to clear the current one first
                        // and no flag changes.
                        if (compatActivity.mSelectedDatas.size() < 1) {
                            mDatas.get(pos).setChecked(true);
                            compatActivity.selectCouponId(mDatas.get(position), true);
                        } else {
                            ToastUtil.showCustomToast(mContext, "请先取消以勾选的优惠劵后在选择",
                                    mContext.getResources().getColor(R.color.toast_color_error));
                        }
                    }
                    // The listener is called after every click, including ones the toast refused,
                    // so it must not assume the selection changed.
                    mOnItemClickLitener.onItemClick(mDatas.get(position), pos);
                }
            });
        }
        // The box is set from the model on each bind; the click handler changes only the model
        // flag, so the box shows the new state once this row is bound again.
        holder.id_ch_selected_uc.setChecked(mDatas.get(position).isChecked());
    }


    /**
     * Looks up the row's views once per inflated layout so that binding does not search the view
     * tree again.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private View id_view_top_uc;
        private TextView id_tv_coupon_name_cc;
        private TextView id_tv_time_cc;
        private TextView id_tv_price_cc;
        private TextView id_tv_full_price_cc;
        private TextView id_tv_issue_cc;
        private CheckBox id_ch_selected_uc;

        public MyViewHolder(View view) {
            super(view);
            id_view_top_uc = itemView.findViewById(R.id.id_view_top_uc);
            id_tv_coupon_name_cc = (TextView) itemView.findViewById(R.id.id_tv_coupon_name_cc);
            id_tv_time_cc = (TextView) itemView.findViewById(R.id.id_tv_time_cc);
            id_tv_price_cc = (TextView) itemView.findViewById(R.id.id_tv_price_cc);
            id_tv_full_price_cc = (TextView) itemView.findViewById(R.id.id_tv_full_price_cc);
            id_tv_issue_cc = (TextView) itemView.findViewById(R.id.id_tv_issue_cc);
            id_ch_selected_uc = (CheckBox) itemView.findViewById(R.id.id_ch_selected_uc);
        }
    }

    /**
     * item点击监听接口
     */
    public interface OnItemClickLitener {
        /**
         * Receives the clicked coupon and the row's layout position at click time.
         */
        void onItemClick(OwnCoupon bean, int position);
    }


    /**
     * 返回item数据
     */
    public List<OwnCoupon> getDatas() {
        // Returns the held list itself, including the checked flags set by clicks.
        return mDatas;
    }
}
