/*
 * Binds each installment order (MyBatchBean) to a row of item_my_batch_list and wires the row's
 * single action button. The adapter builds one OwnCouponHolder per row and hands it the Activity
 * it was given. onInitializeView looks up the views once, then setData fills them for each bound
 * entity. The status string chooses both the labels and what the button does. "1" shows the days
 * remaining and opens PartialDetailedActivity to keep paying. Any other non-empty value shows the
 * overdue state and reaches customer service through the dialer or a dialog.
 */
package com.galvotia.view.personal.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.galvotia.R;
import com.galvotia.util.view.AppointmentContactCustomerServiceDialog;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.BaseViewHolder;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.RecyclerAdapter;
import com.galvotia.view.personal.PartialDetailedActivity;
import com.galvotia.view.personal.bean.MyBatchBean;

public class MyBatchListAdapter extends RecyclerAdapter<MyBatchBean> {

    /**
     * Passed to every holder, which uses it for colors, startActivity and the customer-service
     * dialog.
     */
    private final Activity mContext;

    public MyBatchListAdapter(Activity context) {
        super(context);
        mContext = context;
    }

    @Override
    public BaseViewHolder<MyBatchBean> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        // The same holder serves every row; viewType is not consulted.
        return new MyBatchListAdapter.OwnCouponHolder(parent, mContext);
    }

    /**
     * Static nested class, so it keeps its own mContext copy instead of reading the adapter's.
     */
    public static class OwnCouponHolder extends BaseViewHolder<MyBatchBean> {
        Activity mContext;

        TextView id_tv_batch_time;  //分期时间
        TextView id_tv_batch_tip;  //分批状态提示
        TextView id_tv_batch_price;  //下期待支付金额
        TextView id_tv_batch_total;  //分期总额
        TextView id_tv_batch_product;  //购买产品
        TextView id_tv_batch_term;  //分批期限
        TextView id_tv_batch_day;  //还剩多少天
        TextView id_tv_continue_pay;  //继续支付
        FrameLayout id_fl_batch_date;  //分期日期布局（日期）

        /**
         * setData uses the fields assigned in onInitializeView, so those lookups must already have
         * run before a row is bound.
         */
        OwnCouponHolder(ViewGroup view, Activity context) {
            super(view, R.layout.item_my_batch_list);
            mContext = context;
        }

        @Override
        public void setData(MyBatchBean entity) {
            super.setData(entity);
            String created_at = entity.getCreated_at();  //分批时间
            String spare_price = entity.getSpare_price();  //下期待支付金额
            final String status = entity.getStatus();  //状态
            String price = entity.getPrice();  //支付总金额
            String title = entity.getTitle();  //购买产品
            String isset_batch_at = entity.getIsset_batch_at();  //是否填写分批期限
            String batch_at = entity.getBatch_at();  //分批期限
            final String service_mobile = entity.getService_mobile();  //客服电话
            final String service_wechat = entity.getService_wechat();  //微信号
            String finally_day = entity.getFinally_day();  //最终还剩多少天
            final String order_sn = entity.getOrder_sn();  //订单号
            final String product_type = entity.getProduct_type();

            // An empty status leaves the tip, day and button texts untouched, so a recycled row
            // keeps whatever it showed before.
            if (!TextUtils.isEmpty(status)) {
                // "1" means in progress: red tip, gray countdown such as "还剩5天" when finally_day
                // is "5". Every other value takes the overdue look with the two colors swapped.
                if (status.equals("1")) {  //分批中
                    id_tv_batch_tip.setText("分批中");
                    id_tv_batch_tip.setTextColor(mContext.getResources().getColor(R.color.redF75858));
                    id_tv_batch_day.setTextColor(mContext.getResources().getColor(R.color.gray999999));
                    id_tv_batch_day.setText("还剩" + finally_day + "天");
                    id_tv_continue_pay.setText("继续支付");
                } else {  //逾期未付清
                    id_tv_batch_tip.setText("逾期未付清");
                    id_tv_batch_tip.setTextColor(mContext.getResources().getColor(R.color.gray999999));
                    id_tv_batch_day.setTextColor(mContext.getResources().getColor(R.color.redF75858));
                    id_tv_batch_day.setText("已过期");
                    id_tv_continue_pay.setText("联系客服");
                }
            }

            //分批时间
            id_tv_batch_time.setText(created_at);

            //下期待支付金额
            id_tv_batch_price.setText(spare_price);

            //分期总额
            String total = "<font color='#999999'>分批总额：</font>" + "¥" + price;
            // Only the label is colored gray (#999999) through HTML; the amount keeps the view's
            // own color. For price "1200" the text reads 分批总额：¥1200.
            id_tv_batch_total.setText(Html.fromHtml(total));

            //购买产品
            String buy_product = "<font color='#999999'>购买产品：</font>" + title;
            id_tv_batch_product.setText(Html.fromHtml(buy_product));

            // Only "1" shows the deadline row, with batch_at placed inside "需于…前付清". Other
            // non-empty values hide the row, and an empty value leaves its visibility as it was.
            if (!TextUtils.isEmpty(isset_batch_at)) {
                if (isset_batch_at.equals("1")) {  //显示分批期限
                    String term = "<font color='#999999'>分批期限：</font>" + "需于" + batch_at + "前付清";
                    id_tv_batch_term.setText(Html.fromHtml(term));
                    id_fl_batch_date.setVisibility(View.VISIBLE);
                } else {
                    id_fl_batch_date.setVisibility(View.GONE);
                }
            }

            final String service_mobile2 = service_mobile;
            // The listener is replaced on every bind and closes over this entity's final locals,
            // so a click always acts on the order currently shown in the row.
            id_tv_continue_pay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This uses the same test as the label above, so the action matches the button
                    // text. "继续支付" opens the detail page with product_type, order_sn and jump_type
                    // 1.
                    if (status.equals("1")) {  //分批中，跳转详情页继续付款
                        Intent intent = new Intent(mContext, PartialDetailedActivity.class);
                        intent.putExtra("product_type", product_type);
                        intent.putExtra("order_sn", order_sn);
                        intent.putExtra("jump_type", 1);
                        mContext.startActivity(intent);
                    } else {  //逾期未付清，联系客服
                        // With only a phone number, ACTION_DIAL opens the dialer prefilled from a
                        // tel: URI and places no call itself. When a WeChat id exists, or neither
                        // value is set, the dialog receives both values instead.
                        if (TextUtils.isEmpty(service_wechat) && !TextUtils.isEmpty(service_mobile2)) {
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            Uri data = Uri.parse("tel:" + service_mobile2);
                            intent.setData(data);
                            mContext.startActivity(intent);
                        } else {
                            AppointmentContactCustomerServiceDialog dialog = new AppointmentContactCustomerServiceDialog(
                                    mContext, service_wechat, service_mobile2);
                            dialog.builder().show();
                        }
                    }
                }
            });
        }

        @Override
        public void onInitializeView() {
            super.onInitializeView();

            id_tv_batch_time = findViewById(R.id.id_tv_batch_time);
            id_tv_batch_tip = findViewById(R.id.id_tv_batch_tip);
            id_tv_batch_price = findViewById(R.id.id_tv_batch_price);
            id_tv_batch_total = findViewById(R.id.id_tv_batch_total);
            id_tv_batch_product = findViewById(R.id.id_tv_batch_product);
            id_tv_batch_term = findViewById(R.id.id_tv_batch_term);
            id_tv_batch_day = findViewById(R.id.id_tv_batch_day);
            id_tv_continue_pay = findViewById(R.id.id_tv_continue_pay);
            id_fl_batch_date = findViewById(R.id.id_fl_batch_date);
        }

        /**
         * A tap on the row adds nothing beyond the base behavior; only the button acts.
         */
        @Override
        public void onItemViewClick(MyBatchBean entity) {
            super.onItemViewClick(entity);

        }
    }
}
