/*
 * Shows a row of reward amounts parsed from strings, each rounded to two decimals, and highlights
 * at most one of them. The host sets the highlighted index through clearSelection or the public
 * selectedPosition field, and taps come back through OnItemClickListener. Binding reads the index,
 * so a new selection appears only once rows are bound again.
 */
package com.galvotia.view.personal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvotia.R;

import java.math.BigDecimal;
import java.util.List;

public class LiveRewardMoneyAdapter extends RecyclerView.Adapter<LiveRewardMoneyAdapter.MyViewHolder> {
    private Context mContext;
    private LayoutInflater mInflater;
    private List<String> mDatas;
    /**
     * Index of the highlighted amount, or -1 for none; a value that matches no position also
     * leaves every row in the default style.
     */
    public int selectedPosition = -1;

    public LiveRewardMoneyAdapter(Context context, List<String> datas) {
        mDatas = datas;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    /** ①定义回调接口*/
    public interface OnItemClickListener {
        /** ②数据回调*/
        void onItemClick(View view, int position);
    }

    private OnItemClickListener mOnItemClickListener;

    /** ③ 暴露给外部访问的方法*/
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder myViewHolder = new MyViewHolder(mInflater.inflate(R.layout.item_live_reward_money, parent, false));
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Each entry must be numeric text. "12.345" becomes 12.35, and "5" becomes 5.0, which
        // string concatenation shows as "5.0".
        double aDouble = Double.parseDouble(mDatas.get(position));//将String转换成double
        String dynamic_income = "" + round(aDouble, 2);
        holder.id_tv_money_lrm.setText(dynamic_income);

        // The -1 case and the non-matching case apply the same default look, so only the row at
        // selectedPosition gets white text on the selected shape.
        if (selectedPosition ==-1){
            //默认背景
            holder.id_tv_money_lrm.setTextColor(mContext.getResources().getColor(R.color.redF75858));
            holder.id_tv_money_lrm.setBackgroundResource(R.mipmap.head_lines_money_bg);
        }else {
            if (selectedPosition == position) {
                //选中后的背景
                holder.id_tv_money_lrm.setTextColor(mContext.getResources().getColor(R.color.white));
                holder.id_tv_money_lrm.setBackgroundResource(R.drawable.head_lines_money_shape);
            }else {
                //默认背景
                holder.id_tv_money_lrm.setTextColor(mContext.getResources().getColor(R.color.redF75858));
                holder.id_tv_money_lrm.setBackgroundResource(R.mipmap.head_lines_money_bg);
            }
        }

        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> {
                // Reads the holder's layout position at tap time rather than the bound position,
                // so the reported index follows the row if it moves. The listener must be set
                // before binding for handlers to be attached.
                int pos = holder.getLayoutPosition();
                mOnItemClickListener.onItemClick(holder.itemView, pos);
            });
        }
    }

    /**
     * 四舍五入到指定小数位
     * */
    public  double round(Double v, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        BigDecimal b;
        // A null value rounds as zero.
        if (v==null){
            b = new BigDecimal("0.0");
        }else {
            // Going through Double.toString keeps the short decimal form of the double. So 2.675
            // rounds to 2.68 instead of rounding its longer binary expansion down.
            b = new BigDecimal(Double.toString(v));
        }
        // Dividing by one at the requested scale with half-up mode is what does the rounding.
        BigDecimal one = new BigDecimal("1");
        //BigDecimal.ROUND_HALF_UP是BigDecimal的一个常量，
        // 表示进行四舍五入的操作
        return b.divide(one, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView id_tv_money_lrm;

        public MyViewHolder(View itemView) {
            super(itemView);
            id_tv_money_lrm = (TextView) itemView.findViewById(R.id.id_tv_money_lrm);
        }
    }

    /**
     * 设置选中位置，-1 表示未选中
     * @param position
     */
    public void clearSelection(int position) {
        // Only stores the index; rows restyle when the host binds them again.
        selectedPosition = position;
   }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }
}
