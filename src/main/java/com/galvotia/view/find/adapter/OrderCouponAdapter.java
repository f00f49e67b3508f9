/*
 * Shows the coupons that apply to an order, each as a label with a checkbox. The list is given
 * through initSetData and must be set before the RecyclerView queries the adapter, because
 * getItemCount calls size() on it. Each checkbox mirrors the coupon's isChecked flag. Taps are
 * passed to OnItemClickListener, and the listener is attached only to rows bound after it was set.
 * getDatas returns the same list, so callers can flip checked flags and then refresh the adapter.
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
import com.galvotia.view.find.bean.OwnCoupon;

import java.util.List;

public class OrderCouponAdapter extends RecyclerView.Adapter<OrderCouponAdapter.MyViewHolder> {
    private Context mContext;
    private List<OwnCoupon> mDatas;
    private LayoutInflater mInflater;
    /**
     * When this is null at bind time, the row gets no click handler.
     */
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        /**
         * Gets the coupon that was bound to the row, together with the row's layout position at
         * the moment of the tap.
         */
        void onItemClick(OwnCoupon coupon, int position);
    }

    /**
     * Applies only to rows bound after this call; rows bound earlier keep the handler they already
     * have, or none.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public OrderCouponAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Stores the list as given, without copying it or notifying the adapter; the caller must
     * refresh the view afterwards.
     */
    public void initSetData(List<OwnCoupon> datas) {
        mDatas = datas;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(mInflater.inflate(R.layout.item_order_coupon, parent, false));
    }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // A final copy of the bind position, captured by the click listener below.
        final int pos = position;

        String type = mDatas.get(position).getType();//优惠券类型
        String price = mDatas.get(position).getPrice();//价格
        String product_name = mDatas.get(position).getProduct_name();//指定产品的名称

        // Switching on a null type throws NullPointerException. Each known type sets a label of
        // the form "<scope>-￥<price>". Types 9 and 28 put product_name into the label, and any
        // type not listed, such as "17", gets the default label.
        switch (type) {
            //通用
            case "1":
                // For example, type "1" with price "10" gives 通用券-￥10.
                holder.id_tv_coupon_name_oc.setText("通用券-￥" + price);
                break;
            //用于全部(线上)课程
            case "2":
                holder.id_tv_coupon_name_oc.setText("用于全部线上课程-￥" + price);
                break;
            //用于部分(线上)课程
            case "3":
                holder.id_tv_coupon_name_oc.setText("适用于部分线上课程-￥" + price);
                break;
            //用于全部视频
            case "4":
                holder.id_tv_coupon_name_oc.setText("用于全部视频-￥" + price);
                break;
            //用于部分视频
            case "5":
                holder.id_tv_coupon_name_oc.setText("适用于部分视频-￥" + price);
                break;
            //用于全部活动
            case "6":
                holder.id_tv_coupon_name_oc.setText("用于全部活动-￥" + price);
                break;
            //用于部分活动
            case "7":
                holder.id_tv_coupon_name_oc.setText("适用于部分活动-￥" + price);
                break;
            //仅限购买指定代理
            case "8":
                holder.id_tv_coupon_name_oc.setText("仅限购买指定代理-￥" + price);
                break;
            //指定产品
            case "9":
                // A null product_name would be written into the label as the text "null".
                holder.id_tv_coupon_name_oc.setText("仅限购买"+product_name+"-￥" + price);
                break;
            //用于所有线上活动
            case "10":
                holder.id_tv_coupon_name_oc.setText("用于所有线上活动-￥" + price);
                break;
            //用于所有线下活动
            case "11":
                holder.id_tv_coupon_name_oc.setText("用于所有线下活动-￥" + price);
                break;
            //用于所有商城
            case "12":
                holder.id_tv_coupon_name_oc.setText("用于所有商城-￥" + price);
                break;
            case "13":
                holder.id_tv_coupon_name_oc.setText("用于所有约见-￥" + price);
                break;
            case "14":
                holder.id_tv_coupon_name_oc.setText("适用于部分约见-￥" + price);
                break;
            //用于所有作业
            case "15":
                holder.id_tv_coupon_name_oc.setText("用于所有作业-￥" + price);
                break;
            //用于部分作业
            case "16":
                holder.id_tv_coupon_name_oc.setText("适用于部分作业-￥" + price);
                break;
            //用于所有直播
            case "19":
                holder.id_tv_coupon_name_oc.setText("用于所有直播-￥" + price);
                break;
            //用于部分直播
            case "20":
                holder.id_tv_coupon_name_oc.setText("适用于部分直播-￥" + price);
                break;
            //用于所有商城
            case "21":
                holder.id_tv_coupon_name_oc.setText("用于所有商城-￥" + price);
                break;
            //用于部分商城
            case "22":
                holder.id_tv_coupon_name_oc.setText("适用于部分商城-￥" + price);
                break;
            //指定产品通用
            case "28":
                holder.id_tv_coupon_name_oc.setText("仅限购买"+product_name+"-￥" + price);
                break;
            //适用于全部约见
            case "31":
                holder.id_tv_coupon_name_oc.setText("适用于全部约见-￥" + price);
                break;
            //适用于指定约见
            case "32":
                holder.id_tv_coupon_name_oc.setText("适用于指定约见-￥" + price);
                break;
            // Keeps any type not listed above showing its price under a fallback label.
            default:
                holder.id_tv_coupon_name_oc.setText("\u672a\u77e5\u52b5-￥" + price);
                break;
        }

        //如果设置了回调，则设置点击事件
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // NO_POSITION is checked here before the tap is forwarded.
                    int position = holder.getLayoutPosition();
                    // NO_POSITION is seen when the row is being removed or not yet laid out; such
                    // clicks are dropped.
                    if (position != RecyclerView.NO_POSITION) {
                        // The coupon comes from the bind-time index, while the position passed
                        // along is the layout position at the time of the tap.
                        mOnItemClickListener.onItemClick(mDatas.get(pos), holder.getLayoutPosition());
                    }
                }
            });
        }
        // Set on every bind, so a recycled row never keeps the previous coupon's checkbox state.
        holder.id_ch_selected_oc.setChecked(mDatas.get(position).isChecked());
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }


    public List<OwnCoupon> getDatas() {
        // Returns the stored list itself and not a copy, so changes made through it show up in the
        // adapter.
        return mDatas;
    }

    /**
     * Static, so it holds no reference to the adapter; it only keeps the label and the checkbox.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView id_tv_coupon_name_oc;
        private CheckBox id_ch_selected_oc;

        public MyViewHolder(View view) {
            super(view);

            id_tv_coupon_name_oc = (TextView) itemView.findViewById(R.id.id_tv_coupon_name_oc);//名称
            id_ch_selected_oc = (CheckBox) itemView.findViewById(R.id.id_ch_selected_oc);//选中按钮

        }
    }
}
