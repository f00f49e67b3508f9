/*
 * Shows the agent entries a coupon applies to. Each row has a title with a left icon, the price
 * after subtracting the coupon value given at construction, the struck-through original price and
 * a "use" label. Tapping "use" reads a stored style through SharedPreferencesUtil. A style of "0"
 * opens PromotionOfAgencyEquityActvity with the row's name and id; any other value opens
 * MechanismPromotionalEdition2Activity with just the id. There is no external click listener; the
 * navigation is built in.
 */
package com.galvotia.view.find.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvotia.R;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.view.find.MechanismPromotionalEdition2Activity;
import com.galvotia.view.find.PromotionOfAgencyEquityActvity;
import com.galvotia.view.personal.bean.LiveProducts;

import java.text.DecimalFormat;
import java.util.List;

public class AgentCouponListAdapter extends RecyclerView.Adapter<AgentCouponListAdapter.MyViewHolder>{
    private Context mContext;
    private List<LiveProducts> mDatas;
    private String couponPrice;

    public AgentCouponListAdapter(Context context, List<LiveProducts> data, String couponPrice) {
        this.mContext = context;
        this.mDatas = data;
        this.couponPrice = couponPrice;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_coupon_list_agent, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Id and title are captured in locals, so the click handler opens the entry this row held
        // when it was last bound.
        String agent_config_id = mDatas.get(position).getId();
        String agent_name = mDatas.get(position).getTitle();
        String price = mDatas.get(position).getPrice();
        // Icon is set with its own size on the left of the title, with a 4-pixel gap before the
        // text.
        Drawable nav_up=mContext.getResources().getDrawable(R.mipmap.coupon_agent_vertical);
        holder.id_tv_agent_title.setCompoundDrawablesWithIntrinsicBounds(nav_up, null, null, null);
        holder.id_tv_agent_title.setCompoundDrawablePadding(4);
        holder.id_tv_agent_title.setText(agent_name);
        // As in the activity list, either value empty shows a zero price, so a recycled row never
        // keeps the previous row's price.
        if (!TextUtils.isEmpty(couponPrice) && !TextUtils.isEmpty(price)){
            // Example: coupon "50" and price "199" give 149, shown as "￥ 149.00"; equal values
            // show "￥ 0.00".
            DecimalFormat df = new DecimalFormat(".00");
            float coupon_price = Float.parseFloat(couponPrice);
            float coupon_price_smaller = Float.parseFloat(price);
            if(coupon_price >= coupon_price_smaller){
                holder.id_tv_agent_coupon_price.setText("￥ 0.00");
            }else {
                float different_value = coupon_price_smaller - coupon_price;
                holder.id_tv_agent_coupon_price.setText("￥ " + df.format(different_value));
            }
        }else {
            holder.id_tv_agent_coupon_price.setText("￥ 0.00");
        }
        // Strikes through the original price, since it is the pre-coupon amount.
        holder.id_tv_agent_original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // Always shown, unlike the activity list; an empty price leaves just "￥", and a null price
        // prints as "null".
        holder.id_tv_agent_original_price.setText("￥" + mDatas.get(position).getPrice());
        // Only the last row hides its divider; the else branch restores it when the row view is
        // reused elsewhere.
        if (position == mDatas.size() - 1){
            holder.id_view_line_agent.setVisibility(View.GONE);
        }else {
            holder.id_view_line_agent.setVisibility(View.VISIBLE);
        }
        holder.id_tv_agent_use.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The style is read at click time, so a change to the stored value applies on the
                // next tap without rebinding.
                String agentEquityStyle = SharedPreferencesUtil.getAgentEquityStyle(mContext);
                // Any value other than exactly "0" selects the second screen.
                if (agentEquityStyle.equals("0")){
                    Intent intent_agent = new Intent(mContext, PromotionOfAgencyEquityActvity.class);
                    intent_agent.putExtra("agent_name", agent_name);
                    intent_agent.putExtra("agent_config_id", agent_config_id);
                    // The new-task flag lets the start work even when mContext is not an Activity.
                    intent_agent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent_agent);
                }else {
                    Intent intent = new Intent(mContext, MechanismPromotionalEdition2Activity.class);
                    // This screen receives the id under the key "ac_id" and gets no name.
                    intent.putExtra("ac_id", agent_config_id);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView id_tv_agent_title;
        private TextView id_tv_agent_coupon_price;
        private TextView id_tv_agent_original_price;
        private TextView id_tv_agent_use;
        private View id_view_line_agent;

        public MyViewHolder(View view) {
            super(view);
            id_tv_agent_title = view.findViewById(R.id.id_tv_agent_title);
            id_tv_agent_coupon_price = view.findViewById(R.id.id_tv_agent_coupon_price);
            id_tv_agent_original_price = view.findViewById(R.id.id_tv_agent_original_price);
            id_tv_agent_use = view.findViewById(R.id.id_tv_agent_use);
            id_view_line_agent = view.findViewById(R.id.id_view_line_agent);
        }
    }
}
