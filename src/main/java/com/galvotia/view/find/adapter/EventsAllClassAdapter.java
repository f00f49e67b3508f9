/*
 * Shows the buyable classes of an event as a selectable list. For each row it decides which price
 * labels to show and what they read. That depends on the item's prices, on whether it has a class
 * id, on whether a full-order discount or agent gift applies, and on the VIP and charge flags
 * given to the whole adapter. The chosen row is held in selectedPosition, which the caller sets
 * through clearSelection, and it shows as a checked or unchecked icon at the next bind. Three
 * optional listeners report taps on the row, the gift label and the discount label. changeSize
 * shrinks the currency sign and the decimal part of a price.
 */
package com.galvotia.view.find.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvotia.R;
import com.galvotia.view.find.bean.TeacherEvents;

import java.text.DecimalFormat;
import java.util.List;

public class EventsAllClassAdapter extends RecyclerView.Adapter<EventsAllClassAdapter.MyViewHolder> {

    private Context mContext;
    private List<TeacherEvents> mDatas;
    private LayoutInflater mInflater;
    private String mIsVip,mIsCharge;//mIsCharge 这个参数等于0时是免费的
    /**
     * Only 1 and 2 change anything: both show the class name when it is present, and 2 also shows
     * the separator line. Any other value leaves those views as the layout set them.
     */
    private int mType;
    /**
     * Fired on a tap on the whole row. While it is null, rows are bound without a row click
     * handler.
     */
    private OnItemOneClickListener mOnItemOneClickListener;

    /**
     * Fired only for taps on the gift label id_tv_buy_get_mec.
     */
    private OnItemListener mOnItemListener;
    /**
     * Fired only for taps on the discount label id_tv_buy_discount_mec.
     */
    private OnItemClickListener mOnItemClickListener;

    public EventsAllClassAdapter(Context context, List<TeacherEvents> data,String isVip,String isCharge,int type) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mDatas=data;
        mContext = context;
        mIsVip=isVip;
        mIsCharge=isCharge;
        mType=type;

    }

    //记录选择的下标
    public int selectedPosition = -1;

    public void setOnItemOneClickListener(OnItemOneClickListener onItemOneClickListener){
        this.mOnItemOneClickListener = onItemOneClickListener;
    }

    public void setOnItemListener(OnItemListener onItemListener){
        this.mOnItemListener = onItemListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Returns the list the adapter binds from, not a copy, so changing it changes what is shown
     * after the next refresh.
     */
    public List<TeacherEvents> getDatas(){
        return mDatas;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        /**
         * 加载item布局文件
         */
        View view = mInflater.inflate(R.layout.item_mechanisms_events_class, parent, false);
        MyViewHolder holder = new MyViewHolder(view);

        return holder;
    }

    /**
     * 设置选中的下标
     */
    public void clearSelection(int position) {
        // Only stores the index, with -1 meaning nothing is chosen. The icons change only when
        // rows are bound again, so the caller has to notify the adapter afterwards.
        selectedPosition=position;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // The old price is struck through on every bind, because the view may come from a recycled
        // row.
        holder.id_tv_before_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        String class_name = mDatas.get(position).getClass_name();
        String normal_price = mDatas.get(position).getNormal_price();
        String vip_price = mDatas.get(position).getVip_price();
        String classId = mDatas.get(position).getClass_id();
        String classDescription = mDatas.get(position).getClass_description();
        int isHaveGiveway = mDatas.get(position).getIs_have_giveway();
        String agentGiveThisType = mDatas.get(position).getAgent_give_this_type();
        String activityDiscountPrice = mDatas.get(position).getActivity_discount_price();
        String discountPrice = mDatas.get(position).getDiscount_price();

        if(isHaveGiveway==1){//1代表有赠品
            holder.id_tv_buy_get_mec.setVisibility(View.VISIBLE);
        }else {
            holder.id_tv_buy_get_mec.setVisibility(View.GONE);
        }

        // The description line is shown only when there is text, so an empty description takes no
        // space.
        if (!TextUtils.isEmpty(classDescription)){
            holder.id_tv_class_description.setText(classDescription);
            holder.id_tv_class_description.setVisibility(View.VISIBLE);
        }else {
            holder.id_tv_class_description.setVisibility(View.GONE);
        }


        if (TextUtils.isEmpty(agentGiveThisType)){//null 没进行过满单折扣/代理商赠课  折扣价格根据单独的价格判断
            holder.id_tv_buy_discount_mec.setVisibility(View.GONE);
            // This branch labels the badge SVIP, and the discount branch below labels it 折后. Its
            // visibility is set separately in each case.
            holder.id_tv_discount_activity.setText("SVIP");
            //这种情况为普通课程
            if(TextUtils.isEmpty(classId)){
                //课程价格一样  就不存在打折活动  只显示无课程价格
                if (normal_price.equals(vip_price)){
                    holder.id_tv_discount_price.setVisibility(View.GONE);//优惠价格
                }else {//课程价格不一样  存在打折活动

                    if(TextUtils.isEmpty(vip_price)){//vip价格为空  也用不了优惠 只显示无课程价格
                        holder.id_tv_discount_price.setVisibility(View.GONE);//优惠价格
                    }else {//vip价格存在      就显示vip价格
                        //会显示svip
                        holder.id_tv_discount_activity.setVisibility(View.VISIBLE);
                        holder.id_tv_discount_price.setVisibility(View.VISIBLE);
                        holder.id_tv_discount_price.setText(EventsAllClassAdapter.changeSize("￥"+vip_price));
                    }
                }

                // With no class id, only the no-class price is used, plus the VIP price when the
                // item has one. The current and old price labels are hidden.
                holder.id_tv_now_price.setVisibility(View.GONE);//现在购买的价格
                holder.id_tv_before_price.setVisibility(View.GONE);//vip用的
                holder.id_tv_no_class_price.setVisibility(View.VISIBLE);//无课程价格

                if(!TextUtils.isEmpty(normal_price)){
                    // A price of "0" or "0.00" parses to 0 and shows 免费, and "12" shows ￥12. Text
                    // that isn't a number throws NumberFormatException here.
                    if(Float.parseFloat(normal_price)>0){
                        holder.id_tv_no_class_price.setText("￥"+normal_price);
                    }else {
                        holder.id_tv_no_class_price.setText("免费");
                    }
                }else {
                    holder.id_tv_no_class_price.setText("");
                }

            }else {//这种情况为选择课程

                // With a class id, the no-class price is hidden, and the current, old and VIP
                // labels are set according to the VIP flag.
                holder.id_tv_no_class_price.setVisibility(View.GONE);//无课程价格 隐藏

                if (normal_price.equals(vip_price)){//课程价格相同      显示现在购买价格
                    holder.id_tv_now_price.setVisibility(View.VISIBLE);//现在购买的价格

                    holder.id_tv_discount_activity.setVisibility(View.GONE);//svip和折后
                    holder.id_tv_discount_price.setVisibility(View.GONE);//优惠价格
                    holder.id_tv_before_price.setVisibility(View.GONE);

                    holder.id_tv_now_price.setText(EventsAllClassAdapter.changeSize("￥"+normal_price));

                }else {//课程价格不同          会显示svip标记   也可能显示两个或一个价格  需要判断是否是vip
                    //自己是否为vip
                    if(mIsVip.equals("1")){//是vip
                        // A VIP user sees the struck-through normal price beside the VIP price.
                        // Anyone else sees only the normal price as the current price.
                        holder.id_tv_now_price.setVisibility(View.GONE);//现在购买的价格  隐藏
                        holder.id_tv_before_price.setVisibility(View.VISIBLE);
                        if(TextUtils.isEmpty(vip_price)){//vip价格为空  也用不了优惠
                            holder.id_tv_discount_price.setVisibility(View.GONE);//优惠价格
                        }else {//vip价格存在      就显示vip价格
                            //会显示svip
                            holder.id_tv_discount_activity.setVisibility(View.VISIBLE);
                            holder.id_tv_discount_price.setVisibility(View.VISIBLE);
                            holder.id_tv_discount_price.setText(EventsAllClassAdapter.changeSize("￥"+vip_price));
                        }

                        if(!TextUtils.isEmpty(normal_price)){
                            if(Float.parseFloat(normal_price)>0){
                                holder.id_tv_before_price.setText("￥"+normal_price);
                            }else {
                                holder.id_tv_before_price.setText("免费");
                            }
                        }else {
                            holder.id_tv_before_price.setText("");
                        }
                    }else {//不是vip                显示现在购买
                        holder.id_tv_now_price.setVisibility(View.VISIBLE);
                        holder.id_tv_discount_activity.setVisibility(View.GONE);//svip和折后
                        holder.id_tv_discount_price.setVisibility(View.GONE);//优惠价格
                        holder.id_tv_before_price.setVisibility(View.GONE);
                        holder.id_tv_now_price.setText(EventsAllClassAdapter.changeSize("￥"+normal_price));
                    }
                }
            }
        }else {//不null 进行过满单折扣/代理商赠课，折后价格根据满单折扣/代理商赠课计算
            // When a gift or discount applies, both the discount label and the 折后 badge are always
            // shown, and the price comes from the discount fields instead of vip_price.
            holder.id_tv_buy_discount_mec.setVisibility(View.VISIBLE);
            holder.id_tv_discount_activity.setVisibility(View.VISIBLE);
            holder.id_tv_discount_activity.setText("折后");

            if(TextUtils.isEmpty(classId)){
                //无课程的情况  有两个价格 activity_discount_price 代替原无课程的价格
                holder.id_tv_now_price.setVisibility(View.GONE);
                holder.id_tv_before_price.setVisibility(View.GONE);
                holder.id_tv_discount_price.setVisibility(View.VISIBLE);
                // Without a class id the activity discount price is used; with a class id,
                // discountPrice is used at the next branch. Neither is checked for emptiness, so
                // the label shows whatever string the item holds after ￥.
                holder.id_tv_discount_price.setText(EventsAllClassAdapter.changeSize("￥" + activityDiscountPrice));
                holder.id_tv_no_class_price.setVisibility(View.VISIBLE);
                holder.id_tv_no_class_price.setText("￥"+normal_price);

            }else{//有选择课程的情况  有两个价格 discount_price 代替原单独的价格
                holder.id_tv_discount_price.setText(EventsAllClassAdapter.changeSize("￥" + discountPrice));
                holder.id_tv_before_price.setText("￥"+normal_price);
                holder.id_tv_no_class_price.setVisibility(View.GONE);
                holder.id_tv_discount_price.setVisibility(View.VISIBLE);
                holder.id_tv_before_price.setVisibility(View.VISIBLE);
                holder.id_tv_now_price.setVisibility(View.GONE);
            }

        }

        // mType is fixed for the whole adapter, so every row of one list takes the same branch.
        if(mType==1){
            if (!TextUtils.isEmpty(class_name)){
                holder.id_tv_class_name_mec.setVisibility(View.VISIBLE);
                holder.id_tv_class_name_mec.setText(class_name);
            }else {
                holder.id_tv_class_name_mec.setVisibility(View.GONE);
            }
        }else if(mType==2){
            if (!TextUtils.isEmpty(class_name)) {
                holder.id_tv_class_name_mec.setVisibility(View.VISIBLE);
                holder.id_tv_class_name_mec.setText(class_name);
            } else {
                holder.id_tv_class_name_mec.setVisibility(View.GONE);
            }
            // The separator line is only ever made visible here and never hidden, which holds for
            // all rows because the type doesn't change.
            holder.id_view_line.setVisibility(View.VISIBLE);
        }


        // This block runs after the branches above and overwrites id_tv_now_price text whenever
        // the price is present, e.g. normal_price "12.5" becomes "￥12.50". A null or empty price
        // keeps the text set above.
        DecimalFormat df=new DecimalFormat("0.00");
        // mIsCharge "0" replaces the current price text with 免费, whatever the item's prices are.
        // The text is set even when an earlier branch hid this label, so it only shows where that
        // label was made visible.
        if(mIsCharge.equals("0")){
            holder.id_tv_now_price.setText("免费");
        }else {
            // mIsVip "0" formats normal_price and any other value formats vip_price. For example,
            // vip_price "9.9" becomes ￥9.90, with ￥ and ".90" shrunk by changeSize.
            if(mIsVip.equals("0")){
                if(!TextUtils.isEmpty(normal_price)) holder.id_tv_now_price.setText(EventsAllClassAdapter.changeSize("￥"+df.format(Double.parseDouble(normal_price))));
            }else {
                if(!TextUtils.isEmpty(vip_price)) holder.id_tv_now_price.setText(EventsAllClassAdapter.changeSize("￥"+df.format(Double.parseDouble(vip_price))));
            }
        }


        // A single class always shows as checked, whatever selectedPosition holds. With more
        // classes, only the row at selectedPosition is checked, and -1 leaves all of them
        // unchecked. For example, selectedPosition 2 in a list of 4 checks only the third row.
        if (mDatas.size()==1){
            holder.id_iv_selected_class_mec.setImageResource(R.mipmap.selected_cc);
            holder.id_iv_selected_class_mec.setVisibility(View.VISIBLE);//选中图标
        }else {
            holder.id_iv_selected_class_mec.setVisibility(View.VISIBLE);//选中图标
            if (selectedPosition != -1) {
                if (selectedPosition == position) {
                    holder.id_iv_selected_class_mec.setImageResource(R.mipmap.selected_cc);
                } else {
                    holder.id_iv_selected_class_mec.setImageResource(R.mipmap.unchecked_cc);
                }
            } else {
                holder.id_iv_selected_class_mec.setImageResource(R.mipmap.unchecked_cc);
            }
        }

        // Hides the bottom divider on the last row only. With 3 items, position 2 gives 3 == 2 +
        // 1.
        if (mDatas.size()==position+1){
            holder.id_view_bottom_mec.setVisibility(View.GONE);
        }else {
            holder.id_view_bottom_mec.setVisibility(View.VISIBLE);
        }


        // 如果设置了回调，则设置点击事件
        if (mOnItemOneClickListener != null)
        {
            // Reads the layout position when the tap happens, so the index matches where the row
            // is now rather than where it was when it was bound.
            holder.itemView.setOnClickListener(view -> {
                int pos = holder.getLayoutPosition();
                mOnItemOneClickListener.onItemClick(holder.itemView, pos);
            });
        }


        // 如果设置了回调，则设置点击事件
        if (mOnItemListener != null)
        {
            // The gift label has its own handler, so a tap on it goes to mOnItemListener instead
            // of the row listener.
            holder.id_tv_buy_get_mec.setOnClickListener(view -> {
                int pos = holder.getLayoutPosition();
                mOnItemListener.onItemClick(holder.id_tv_buy_get_mec, pos);
            });
        }

        // 如果设置了回调，则设置点击事件
        if (mOnItemClickListener != null)
        {
            // The discount label is wired the same way, and its handler is set even on rows where
            // the label is hidden.
            holder.id_tv_buy_discount_mec.setOnClickListener(view -> {
                int pos = holder.getLayoutPosition();
                mOnItemClickListener.onItemClick(holder.id_tv_buy_discount_mec, pos);
            });
        }





    }

    /**
     * Every '.' and '￥' test looks only at the first match. The span runs from the first '.' to
     * the end of the text, and the second span covers the first ￥ only, both at 0.8 size. For
     * example, "￥12.50" shrinks ￥ and ".50" while "12" stays full size, and "￥12" shrinks only ￥.
     */
    public static SpannableString changeSize(String value) {
        SpannableString spannableString = new SpannableString(value);
        if (value.contains(".")) {
            RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.8f);
            spannableString.setSpan(sizeSpan, value.indexOf("."), value.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if (value.contains("￥")) {
            RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.8f);
            spannableString.setSpan(sizeSpan, value.indexOf("￥"), value.indexOf("￥") + 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return spannableString;
    }

    @Override
    public int getItemCount() {
        // The count comes from the same list that binding reads, so both always agree on its size.
        return mDatas.size();
    }



    /**
     * Looks up every price, label and icon view once for each inflated row, so every later bind
     * reuses those references.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView id_tv_buy_get_mec,id_tv_class_description;
        private TextView id_tv_class_name_mec,id_tv_now_price,id_tv_before_price,id_tv_discount_price,id_tv_discount_activity,id_tv_no_class_price;
        private TextView id_tv_buy_discount_mec;
        private ImageView id_iv_selected_class_mec;
        private View id_view_bottom_mec,id_view_line;

        public MyViewHolder(View view) {
            super(view);

            id_tv_buy_get_mec = view.findViewById(R.id.id_tv_buy_get_mec);
            id_tv_class_name_mec = view.findViewById(R.id.id_tv_class_name_mec);
            id_tv_now_price = view.findViewById(R.id.id_tv_now_price);
            id_iv_selected_class_mec = view.findViewById(R.id.id_iv_selected_class_mec);
            id_view_bottom_mec = view.findViewById(R.id.id_view_bottom_mec);
            id_tv_discount_price = view.findViewById(R.id.id_tv_discount_price);
            id_tv_before_price = view.findViewById(R.id.id_tv_before_price);
            id_tv_discount_activity = view.findViewById(R.id.id_tv_discount_activity);
            id_tv_buy_discount_mec = view.findViewById(R.id.id_tv_buy_discount_mec);
            id_view_line = view.findViewById(R.id.id_view_line);
            id_tv_no_class_price = view.findViewById(R.id.id_tv_no_class_price);
            id_tv_class_description = view.findViewById(R.id.id_tv_class_description);
        }
    }

    // 定义接口
    public interface OnItemOneClickListener
    {
        /**
         * view is the tapped row and position is its layout position at the time of the tap.
         */
        void onItemClick(View view, int position);
    }

    public interface OnItemListener{
        /**
         * view is the gift label that was tapped, and position is the layout position of its row.
         */
        void onItemClick(View view, int position);
    }

    public interface OnItemClickListener{
        /**
         * view is the discount label that was tapped, and position is the layout position of its
         * row.
         */
        void onItemClick(View view, int position);
    }

}
