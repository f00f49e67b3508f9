/*
 * Binds a list of LiveGrantCoupon records into coupon rows of a RecyclerView, one row per list
 * entry, in list order. For each row, setupView builds every visible value from the coupon: a
 * one-based serial number, colours and button visibility from the claim status in sort, a scope
 * label from type, a validity line, a spend threshold and a price. Taps on the receive and use
 * buttons go to an OnItemClickListener that the host registers. The listener must be set before
 * rows are bound, because handlers are attached only during binding.
 */
package com.galvotia.view.personal.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvotia.R;
import com.galvotia.view.personal.bean.LiveGrantCoupon;

import java.util.List;

public class LiveReceiveCouponAdapter extends RecyclerView.Adapter<LiveReceiveCouponAdapter.MyViewHolder> {
    /**
     * Backing list, read by index on every bind and passed whole to onItemClick; the adapter keeps
     * the reference it is given rather than a copy of the entries.
     */
    private List<LiveGrantCoupon> mData;
    private LayoutInflater inflater;
    /**
     * Used only to look up the row colours from resources.
     */
    private Activity mContext;

    /**
     * Null until setOnItemClickListener is called; while it is null, setupView attaches no click
     * handlers.
     */
    private OnItemClickListener mOnItemClickListener;

    /** ①定义回调接口*/
    public interface OnItemClickListener {
        /**
         * Called from the receive button with the whole list, the row's coupon and the position
         * that row was bound at.
         */
        void onItemClick(List<LiveGrantCoupon> mData, LiveGrantCoupon coupon, int position);

        /**
         * Called from the use button with the coupon's type code, id, foreign id and product name,
         * in that order.
         */
        void onItemProductClick(String productType, String id, String foreignId, String productName);
    }

    /** ② 暴露给外部访问的方法*/
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * The Activity supplies both the LayoutInflater for rows and the resources for colours.
     */
    public LiveReceiveCouponAdapter(Activity context, List<LiveGrantCoupon> data) {
        inflater = context.getLayoutInflater();
        mData = data;
        mContext = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent but with attachToRoot false, so the parent's layout params
        // apply while RecyclerView adds the row itself.
        View view = inflater.inflate(R.layout.item_live_receive_coupon, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // All binding happens in setupView; position is the adapter position at bind time, and the
        // click handlers capture it.
        setupView(holder, position);
    }

    /**
     * Finds each row view once at creation, so binding does no view lookups.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView id_tv_price_lgc;
        private TextView id_tv_full_price_lgc;
        private TextView id_tv_product_name_lgc;
        private TextView id_tv_receive_coupon_lgc;
        private TextView id_tv_time_lgc;
        private ImageView id_iv_coupon_type_lgc;

        private TextView id_tv_issue_lgc;
        private TextView id_tv_use_coupon_lgc;
        private TextView id_tv_serial_number_lgc;

        MyViewHolder(View view) {
            super(view);
            id_tv_price_lgc = (TextView) view.findViewById(R.id.id_tv_price_lgc);
            id_tv_full_price_lgc = (TextView) view.findViewById(R.id.id_tv_full_price_lgc);
            id_tv_product_name_lgc = (TextView) view.findViewById(R.id.id_tv_product_name_lgc);
            id_tv_receive_coupon_lgc = (TextView) view.findViewById(R.id.id_tv_receive_coupon_lgc);
            id_tv_time_lgc = (TextView) view.findViewById(R.id.id_tv_time_lgc);
            id_iv_coupon_type_lgc = (ImageView) view.findViewById(R.id.id_iv_coupon_type_lgc);

            id_tv_issue_lgc = (TextView) view.findViewById(R.id.id_tv_issue_lgc);
            id_tv_use_coupon_lgc = (TextView) view.findViewById(R.id.id_tv_use_coupon_lgc);
            id_tv_serial_number_lgc = (TextView) view.findViewById(R.id.id_tv_serial_number_lgc);
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    private void setupView(MyViewHolder holder, final int position) {
        // The coupon is read once and captured by both click lambdas, so a tap reports the coupon
        // that was bound to that row.
        LiveGrantCoupon mLiveGrantCoupon=mData.get(position);
        String start_time = mLiveGrantCoupon.getStart_time();//有效期 开始时间
        String end_time = mLiveGrantCoupon.getEnd_time();//有效期 结束时间
        final String price = mLiveGrantCoupon.getPrice();//优惠券价格
        final String full_price = mLiveGrantCoupon.getFull_price();//满多少元可使用 门槛
        String product_name = mLiveGrantCoupon.getProduct_name();//适用产品名
        final String type = mLiveGrantCoupon.getType();//优惠券使用产品类型
        int sort = mLiveGrantCoupon.getSort();//优惠券领取状态 1 可领取  2 可使用  3 已使用  4 已失效 5 已过期
        final String valid_period_type = mLiveGrantCoupon.getValid_period_type();//有效期类型
        String valid_period = mLiveGrantCoupon.getValid_period();//优惠券失效天数


        //流水号
        holder.id_tv_serial_number_lgc.setText(String.valueOf(position+1));

        //领取状态
        switch (sort) {
            case 1://"立即领取"
                holder.id_tv_price_lgc.setTextColor(mContext.getResources().getColor(R.color.red_EF4F4F));
                holder.id_tv_product_name_lgc.setTextColor(mContext.getResources().getColor(R.color.color_333333));

                holder.id_tv_receive_coupon_lgc.setVisibility(View.VISIBLE);
                holder.id_tv_use_coupon_lgc.setVisibility(View.GONE);
                holder.id_iv_coupon_type_lgc.setVisibility(View.GONE);
                break;
            case 2://"立即使用"
                holder.id_tv_price_lgc.setTextColor(mContext.getResources().getColor(R.color.red_EF4F4F));
                holder.id_tv_product_name_lgc.setTextColor(mContext.getResources().getColor(R.color.color_333333));

                holder.id_iv_coupon_type_lgc.setVisibility(View.GONE);
                holder.id_tv_use_coupon_lgc.setVisibility(View.VISIBLE);
                holder.id_tv_receive_coupon_lgc.setVisibility(View.GONE);
                break;
            case 3://已使用
                holder.id_tv_price_lgc.setTextColor(mContext.getResources().getColor(R.color.gray999999));
                holder.id_tv_product_name_lgc.setTextColor(mContext.getResources().getColor(R.color.gray999999));

                holder.id_iv_coupon_type_lgc.setVisibility(View.VISIBLE);
                holder.id_iv_coupon_type_lgc.setImageResource(R.mipmap.live_yse_ues_coupon_icon);

                holder.id_tv_receive_coupon_lgc.setVisibility(View.GONE);
                holder.id_tv_use_coupon_lgc.setVisibility(View.GONE);
                break;
            case 4://已失效
                holder.id_tv_price_lgc.setTextColor(mContext.getResources().getColor(R.color.gray999999));
                holder.id_tv_product_name_lgc.setTextColor(mContext.getResources().getColor(R.color.gray999999));

                holder.id_iv_coupon_type_lgc.setVisibility(View.VISIBLE);
                holder.id_iv_coupon_type_lgc.setImageResource(R.mipmap.live_no_coupon_icon);

                holder.id_tv_receive_coupon_lgc.setVisibility(View.GONE);
                holder.id_tv_use_coupon_lgc.setVisibility(View.GONE);
                break;
            case 5://已过期
                holder.id_tv_price_lgc.setTextColor(mContext.getResources().getColor(R.color.gray999999));
                holder.id_tv_product_name_lgc.setTextColor(mContext.getResources().getColor(R.color.gray999999));

                holder.id_iv_coupon_type_lgc.setVisibility(View.VISIBLE);
                holder.id_iv_coupon_type_lgc.setImageResource(R.mipmap.live_coupon_be_overdue_icon);

                holder.id_tv_receive_coupon_lgc.setVisibility(View.GONE);
                holder.id_tv_use_coupon_lgc.setVisibility(View.GONE);
                break;
            // Any other status leaves these views as the recycled holder last had them.
            default:
                break;
        }

        //优惠券类型
        switch (type) {
            case "1"://通用券
                holder.id_tv_issue_lgc.setVisibility(View.VISIBLE);
                holder.id_tv_product_name_lgc.setText("通用券");
                break;
            case "9"://用于指定产品
                holder.id_tv_issue_lgc.setVisibility(View.GONE);
                holder.id_tv_product_name_lgc.setText("用于"+product_name);
                break;
            case "28"://用于指定产品
                holder.id_tv_issue_lgc.setVisibility(View.GONE);
                holder.id_tv_product_name_lgc.setText("用于"+product_name);
                break;
            //课程
            case "2"://用于全部线上课程
                holder.id_tv_issue_lgc.setVisibility(View.GONE);
                holder.id_tv_product_name_lgc.setText("用于全部线上课程");
                break;
            case "3"://用于部分线上课程
                holder.id_tv_issue_lgc.setVisibility(View.GONE);
                holder.id_tv_product_name_lgc.setText("用于部分线上课程");
                break;
            //视频
            case "4"://用于全部视频
                holder.id_tv_issue_lgc.setVisibility(View.GONE);
                holder.id_tv_product_name_lgc.setText("用于全部视频");
                break;
            case "5"://用于部分视频
                holder.id_tv_issue_lgc.setVisibility(View.GONE);
                holder.id_tv_product_name_lgc.setText("用于部分视频");
                break;
            //活动
            case "6"://用于全部活动
                holder.id_tv_issue_lgc.setVisibility(View.GONE);
                holder.id_tv_product_name_lgc.setText("用于全部活动");
                break;
            case "7"://用于部分活动
                holder.id_tv_issue_lgc.setVisibility(View.GONE);
                holder.id_tv_product_name_lgc.setText("用于部分活动");
                break;
            //代理券
            case "8"://用于指定代理
                holder.id_tv_issue_lgc.setVisibility(View.GONE);
                holder.id_tv_product_name_lgc.setText("用于指定代理");
                break;
            //活动券
            case "10"://用于所有线上活动
                holder.id_tv_issue_lgc.setVisibility(View.GONE);
                holder.id_tv_product_name_lgc.setText("用于所有线上活动");
                break;
            case "11"://用于所有线下活动
                holder.id_tv_issue_lgc.setVisibility(View.GONE);
                holder.id_tv_product_name_lgc.setText("用于所有线下活动");
                break;
            //商城
            case "12"://用于所有商城
                holder.id_tv_issue_lgc.setVisibility(View.GONE);
                holder.id_tv_product_name_lgc.setText("用于所有商城");
                break;
            //约见
            case "13"://用于所有约见
                holder.id_tv_issue_lgc.setVisibility(View.GONE);
                holder.id_tv_product_name_lgc.setText("用于所有约见");
                break;
            case "14"://用于部分约见
                holder.id_tv_issue_lgc.setVisibility(View.GONE);
                holder.id_tv_product_name_lgc.setText("用于部分约见");
                break;
            //作业
            case "15"://用于所有作业
                holder.id_tv_issue_lgc.setVisibility(View.GONE);
                holder.id_tv_product_name_lgc.setText("用于所有作业");
                break;
            case "16"://用于部分作业
                holder.id_tv_issue_lgc.setVisibility(View.GONE);
                holder.id_tv_product_name_lgc.setText("用于部分作业");
                break;
            //直播券
            case "19"://用于所有直播
                holder.id_tv_issue_lgc.setVisibility(View.GONE);
                holder.id_tv_product_name_lgc.setText("用于所有直播");
                break;
            case "20"://用于部分直播
                holder.id_tv_issue_lgc.setVisibility(View.GONE);
                holder.id_tv_product_name_lgc.setText("用于部分直播");
                break;
            //商城券
            case "21"://用于所有商城
                holder.id_tv_issue_lgc.setVisibility(View.GONE);
                holder.id_tv_product_name_lgc.setText("用于所有商城");
                break;
            case "22"://用于部分商城
                holder.id_tv_issue_lgc.setVisibility(View.GONE);
                holder.id_tv_product_name_lgc.setText("用于部分商城");
                break;
            //约见券
            case "31"://用于全部约见
                holder.id_tv_issue_lgc.setVisibility(View.GONE);
                holder.id_tv_product_name_lgc.setText("用于全部约见");
                break;
            case "32"://用于指定约见
                holder.id_tv_issue_lgc.setVisibility(View.GONE);
                holder.id_tv_product_name_lgc.setText("用于指定约见");
                break;
            // An unlisted code leaves the name text and the issue view as they were from the
            // holder's previous binding.
            default:
                break;
        }


        //使用开始结束时间
        if (valid_period_type.equals("1")){//valid_period_type 1指定时间  其他 领取后N日有效
            holder.id_tv_time_lgc.setText(start_time+"-"+end_time);
        }else {
            holder.id_tv_time_lgc.setText("自领取之日起"+valid_period+"日内有效");
        }

        //满多少可用
        if (!TextUtils.isEmpty(full_price)){
            if (Double.parseDouble(full_price)>0){
                holder.id_tv_full_price_lgc.setText("满"+full_price+"元可用");
            }else {
                holder.id_tv_full_price_lgc.setText("无门槛");
            }
        }else {
            holder.id_tv_full_price_lgc.setText("无门槛");
        }

        //优惠券价格
        holder.id_tv_price_lgc.setText("￥"+price);


        // Handlers are attached only when a listener exists at bind time; rows bound before that
        // have no handlers until they are bound again.
        if (mOnItemClickListener != null) {

            //立即领取
            holder.id_tv_receive_coupon_lgc.setOnClickListener(view -> {
                // The position checked and reported is the one captured at bind time, not one read
                // from the holder when the button is tapped.
                if (position != RecyclerView.NO_POSITION)
                    mOnItemClickListener.onItemClick(mData, mLiveGrantCoupon,position);
            });

            holder.id_tv_use_coupon_lgc.setOnClickListener(view -> {
                // The use button ignores position and passes the coupon's fields straight to the
                // host.
                mOnItemClickListener.onItemProductClick(type,mLiveGrantCoupon.getId(),mLiveGrantCoupon.getForeign_id(),mLiveGrantCoupon.getProduct_name());
            });
        }
    }
}
