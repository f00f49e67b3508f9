/*
 * A bottom-anchored, full-width dialog lets the user give copies of a column course to another
 * user. It shows that user's avatar, nickname, study expiry date and a single price, and has a
 * quantity counter. builder() inflates the layout, fills it from mData and the three price
 * strings, and creates the Dialog, so it must run before show, dismiss, isShowing or either
 * setter. onClick reads the displayed price and quantity back from their TextViews and passes them
 * to PersonalPayActivity.
 */
package com.galvotia.util.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galvotia.R;
import com.galvotia.util.ToastUtil;
import com.galvotia.view.find.PersonalPayActivity;
import com.galvotia.view.subscribe.bean.OthersHome;

/**
 * <pre>
 *     desc   : 专栏课程赠送Dialog
 * </pre>
 */
public class ColumnGiveCourseDialog implements View.OnClickListener {

    private Context context;
    private Dialog dialog;
    private OthersHome mData;
    /**
     * Price strings for the yearly, half-yearly and monthly terms; builder shows the first one
     * that parses to a nonzero value.
     */
    private String years, halfYears, months;
    /**
     * Price handed to the payment screen, set in onClick from the displayed price text.
     */
    private String twelve_months;
    /**
     * These three views are fields because onClick reads or updates their text after builder has
     * returned.
     */
    private TextView id_tv_course_price_coupon;
    private TextView id_tv_course_tips;
    private TextView id_tv_give_course_number;

    /**
     * Only stores the arguments; no views or Dialog exist until builder() runs.
     */
    public ColumnGiveCourseDialog(Context context, OthersHome data, String years, String halfYears, String months) {
        this.context = context;
        this.mData = data;
        this.years = years;
        this.halfYears = halfYears;
        this.months = months;
    }

    public ColumnGiveCourseDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_column_give_course, null);

        // 获取自定义Dialog布局中的控件
        RoundImageView id_riv_course_avatar = (RoundImageView) view.findViewById(R.id.id_riv_course_avatar);
        ImageView id_iv_give_course_back = (ImageView) view.findViewById(R.id.id_iv_give_course_back);
        TextView id_tv_course_title = (TextView) view.findViewById(R.id.id_tv_course_title);
        id_tv_course_price_coupon = (TextView) view.findViewById(R.id.id_tv_course_price_coupon);
        id_tv_course_tips = (TextView) view.findViewById(R.id.id_tv_course_tips);
        TextView id_tv_course_price = (TextView) view.findViewById(R.id.id_tv_course_price);
        ImageView id_iv_give_course_reduce = (ImageView) view.findViewById(R.id.id_iv_give_course_reduce);
        id_tv_give_course_number = (TextView) view.findViewById(R.id.id_tv_give_course_number);
        ImageView id_iv_give_course_plus = (ImageView) view.findViewById(R.id.id_iv_give_course_plus);
        TextView id_tv_study_date = (TextView) view.findViewById(R.id.id_tv_study_date);
        ((TextView) view.findViewById(R.id.id_tv_next_page_course)).setOnClickListener(this);
        id_iv_give_course_back.setOnClickListener(this);
        id_iv_give_course_reduce.setOnClickListener(this);
        id_iv_give_course_plus.setOnClickListener(this);
        // Strike-through marks this view as the original price, which is only made visible when a
        // discount applies.
        id_tv_course_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        // 显示头像
        Glide.with(context).load(mData.getAvatar()).apply(new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.mipmap.default_head_picture)).into(id_riv_course_avatar);
        id_tv_course_title.setText(mData.getNickname());

        // 是否享受特价
        String is_have_discount = mData.getIs_have_discount();
        // 获取特价
        String discount_price = mData.getDiscount_price();
        // 1享受特价，显示原价
        if (is_have_discount.equals("1")) {
            // "1" means a discount applies, so the original price is shown next to the discounted
            // one.
            id_tv_course_price.setVisibility(View.VISIBLE);
        } else {
            id_tv_course_price.setVisibility(View.GONE);
        }
        // 学习有效期
        id_tv_study_date.setText(Html.fromHtml("<font color='#FF7A2E'>学习有效期至"+ mData.getStudy_expire_time() +"，</font>有效期为自购买日起1年，过期将无法赠送与学习"));

        // 显示价格
        if (!TextUtils.isEmpty(years) && !TextUtils.isEmpty(halfYears) && !TextUtils.isEmpty(months)) {
            // Reached only when all three price strings are non-empty; otherwise both price views
            // keep the layout's text. Example: years "0", halfYears "99", months "20" skips the
            // yearly branch and shows ￥99 with the suffix /半年.
            if (Float.parseFloat(years) != 0){
                if (is_have_discount.equals("1")){
                    // With a discount, the large price shows discount_price whatever the term, and
                    // the struck-through view shows the undiscounted term price.
                    id_tv_course_price_coupon.setText("￥"+discount_price);
                    id_tv_course_price.setText("￥"+years);
                }else {
                    id_tv_course_price_coupon.setText("￥"+years);
                }
                id_tv_course_tips.setText("/年");
            } else if (Float.parseFloat(halfYears) != 0){
                if (is_have_discount.equals("1")){
                    id_tv_course_price_coupon.setText("￥"+discount_price);
                    id_tv_course_price.setText("￥"+halfYears);
                }else {
                    id_tv_course_price_coupon.setText("￥"+halfYears);
                }
                id_tv_course_tips.setText("/半年");
            }else if (Float.parseFloat(months) != 0){
                if (is_have_discount.equals("1")){
                    id_tv_course_price_coupon.setText("￥"+discount_price);
                    id_tv_course_price.setText("￥"+months);
                }else {
                    id_tv_course_price_coupon.setText("￥"+months);
                }
                id_tv_course_tips.setText("/月");
            }else {
                // All three prices are zero, so the price and suffix are hidden rather than
                // showing ￥0.
                id_tv_course_tips.setVisibility(View.GONE);
                id_tv_course_price_coupon.setVisibility(View.GONE);
            }
        }




        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            Display d = dialogWindow.getWindowManager().getDefaultDisplay(); // 获取屏幕尺寸
            WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
            // Full screen width with bottom gravity makes the dialog a sheet along the bottom
            // edge.
            p.width = d.getWidth(); // 屏幕宽度
            p.gravity = Gravity.BOTTOM;
            dialogWindow.setAttributes(p);
        }

        return this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_iv_give_course_back:
                dialog.dismiss();
                break;
            case R.id.id_iv_give_course_reduce://少
                String number1 = id_tv_give_course_number.getText().toString();
                if (!TextUtils.isEmpty(number1)) {
                    // The count cannot go below 1: at 1 a toast is shown and the return skips the
                    // decrement.
                    if (Integer.parseInt(number1) == 1) {
                        ToastUtil.showCustomToast(context, "最少赠送一份", context.getResources().getColor(R.color.toast_color_correct));
                        return;
                    }
                    id_tv_give_course_number.setText(Integer.parseInt(number1) - 1 + "");
                }
                break;
            case R.id.id_iv_give_course_plus://多
                String number2 = id_tv_give_course_number.getText().toString();
                if (!TextUtils.isEmpty(number2)) {
                    // No upper limit is applied; each tap adds one to the displayed count.
                    id_tv_give_course_number.setText(Integer.parseInt(number2) + 1 + "");
                }
                break;
            case R.id.id_tv_next_page_course:
                String price = id_tv_course_price_coupon.getText().toString();
                // A price text such as "￥99" becomes "99"; an empty text is sent as "0.00".
                if (!TextUtils.isEmpty(price)) {
                    //去掉价格中的货币符号
                    twelve_months = price.replace("￥", "");
                }else {
                    twelve_months ="0.00";
                }
                String number = id_tv_give_course_number.getText().toString();

                Bundle bundle = new Bundle();
                // The payee's uid, nickname and avatar travel with a fixed order_type "2" and the
                // counter text as buy_num.
                bundle.putString("uid", mData.getUid());
                bundle.putString("nickName", mData.getNickname());
                bundle.putString("unspecified", mData.getAvatar());
                bundle.putString("twelve_month", twelve_months);
                bundle.putString("order_type", "2"); //订单类型
                bundle.putString("buy_num", number);//购买数

                Intent intent = new Intent(context, PersonalPayActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);

                // The dialog closes only after the payment activity has been started.
                dialog.dismiss();

                break;
        }
    }

    /**
     * Both setters use the dialog field, so builder() must run first; each returns this so calls
     * can be chained.
     */
    public ColumnGiveCourseDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ColumnGiveCourseDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * Requires builder() to have created the dialog.
     */
    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

}
