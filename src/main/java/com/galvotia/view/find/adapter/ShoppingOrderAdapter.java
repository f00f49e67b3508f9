/*
 * Shows the user's shopping orders. Each row holds a total item count, the amount paid, action
 * buttons chosen by pay_status, and one inflated goods row per order item. Tapping the row or
 * "view details" opens ShoppingOrderDetailsActivity with type "1" and the order id. "View
 * logistics" opens either a single-package or a multi-package screen, depending on mail_type.
 * "Confirm receipt" and "delete" only act when the host is ShoppingOrderActivity. They write the
 * order id and row position into its mOrderId and mPos fields before showing a ShoppingDelDialog,
 * so that activity shares this state with the adapter.
 */
package com.galvotia.view.find.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galvotia.R;
import com.galvotia.util.view.RoundImageView;
import com.galvotia.util.view.ShoppingDelDialog;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.BaseViewHolder;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.RecyclerAdapter;
import com.galvotia.view.find.ShoppingLogisticsDetailsActivity;
import com.galvotia.view.find.ShoppingLogisticsMultiplePackagesActivity;
import com.galvotia.view.find.ShoppingOrderActivity;
import com.galvotia.view.find.ShoppingOrderDetailsActivity;
import com.galvotia.view.find.bean.ShoppingOrderList;

import java.util.List;

public class ShoppingOrderAdapter extends RecyclerAdapter<ShoppingOrderList> {

    private Activity mContext;

    public ShoppingOrderAdapter(Activity mContext) {
        super(mContext);
        this.mContext = mContext;
    }

    @Override
    public BaseViewHolder<ShoppingOrderList> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        // Each holder keeps the host Activity, which it needs for inflating goods rows, loading
        // images, starting screens and reaching ShoppingOrderActivity's fields.
        return new LiveBringGoodsHolder(parent, mContext);
    }

    public static class LiveBringGoodsHolder extends BaseViewHolder<ShoppingOrderList> {

        Activity mContext;

        TextView id_tv_all_num_so;
        TextView id_tv_pay_price_so;
        LinearLayout id_ll_goods_info_so;
        TextView id_tv_to_pay_so;
        LinearLayout id_ll_delivered_so;
        TextView id_tv_view_logistics_so;
        TextView id_tv_confirm_receipt_so;
        TextView id_tv_view_details_so;
        TextView id_tv_delete_order_so;

        LiveBringGoodsHolder(ViewGroup viewGroup, Activity context) {
            super(viewGroup, R.layout.item_shopping_order);
            this.mContext = context;
        }

        @Override
        public void setData(ShoppingOrderList data) {
            super.setData(data);

            String all_num = data.getNum();         // 总数量
            int pay_status = data.getPay_status();  // 付款状态  0:待付款 1:待发货 2:待收货 3:已完成 -1:已取消
            String pay_price = data.getPay_price(); // 支付金额
            // The total is wrapped in fixed text. For example, num "3" shows "共 3 件".
            id_tv_all_num_so.setText("共 " + all_num + " 件");
            id_tv_pay_price_so.setText(pay_price);

            // 商品支付状态
            switch (pay_status) {
                // Cancelled (-1) and completed (3) orders share one layout: delete is the only
                // action. A status not listed in this switch changes none of the four action
                // views, so they keep the state from the previous bind.
                case -1:
                case 3:
                    id_tv_to_pay_so.setVisibility(View.GONE);
                    id_ll_delivered_so.setVisibility(View.GONE);
                    id_tv_view_details_so.setVisibility(View.GONE);
                    id_tv_delete_order_so.setVisibility(View.VISIBLE);
                    break;
                case 0:
                    id_tv_to_pay_so.setVisibility(View.VISIBLE);
                    id_ll_delivered_so.setVisibility(View.GONE);
                    id_tv_view_details_so.setVisibility(View.GONE);
                    id_tv_delete_order_so.setVisibility(View.GONE);
                    break;
                case 1:
                    id_tv_to_pay_so.setVisibility(View.GONE);
                    id_ll_delivered_so.setVisibility(View.GONE);
                    id_tv_view_details_so.setVisibility(View.VISIBLE);
                    id_tv_delete_order_so.setVisibility(View.GONE);
                    break;
                case 2:
                    id_tv_to_pay_so.setVisibility(View.GONE);
                    id_ll_delivered_so.setVisibility(View.VISIBLE);
                    id_tv_view_details_so.setVisibility(View.GONE);
                    id_tv_delete_order_so.setVisibility(View.GONE);
                    break;
            }

            // 查看详情
            id_tv_view_details_so.setOnClickListener(v -> {
                // These listeners are set again on every bind, replacing the earlier ones, so each
                // lambda captures the order currently bound to this holder.
                Intent intent = new Intent(mContext, ShoppingOrderDetailsActivity.class);
                intent.putExtra("type", "1");
                intent.putExtra("order_id", data.getId());
                mContext.startActivity(intent);
            });

            // 查看物流
            id_tv_view_logistics_so.setOnClickListener(v -> {
                int mail_id = data.getMail_id();
                int mail_type = data.getMail_type();
                // A mail_id of 0 means there is no shipment to show, so the tap does nothing.
                if (mail_id == 0) {
                    return;
                }
                // mail_type 1 opens single-package logistics and passes mail_id as a string (for
                // example 42 becomes "42"). mail_type 2 opens the multi-package screen keyed by
                // order id. Any other type does nothing.
                if (mail_type == 1) {
                    Intent intent = new Intent(mContext, ShoppingLogisticsDetailsActivity.class);
                    intent.putExtra("mail_id", mail_id + "");
                    mContext.startActivity(intent);
                }
                if (mail_type == 2) {
                    Intent intent = new Intent(mContext, ShoppingLogisticsMultiplePackagesActivity.class);
                    intent.putExtra("order_id", data.getId());
                    mContext.startActivity(intent);
                }
            });

            // 确认收货
            id_tv_confirm_receipt_so.setOnClickListener(v -> {
                // The chosen order and its current adapter position are stored on the activity
                // before the dialog opens. With any other host Activity the tap is ignored.
                if (mContext instanceof ShoppingOrderActivity) {
                    ((ShoppingOrderActivity) mContext).mOrderId = data.getId();
                    ((ShoppingOrderActivity) mContext).mPos = getAdapterPosition();
                    // The dialog can be dismissed with back or by touching outside it. The confirm
                    // button is drawn in the red colour, unlike the delete dialog below.
                    new ShoppingDelDialog(mContext, "", "您确认收到商品了吗？", "取消", "确认",
                            mContext.getResources().getColor(R.color.blue576A9A), mContext.getResources().getColor(R.color.redF75858))
                            .builder()
                            .setCancelable(true)
                            .setCanceledOnTouchOutside(true)
                            .show();
                }
            });

            // 删除订单
            id_tv_delete_order_so.setOnClickListener(v -> {
                // The delete dialog follows the same pattern as confirm-receipt: it stores the
                // order id and position on ShoppingOrderActivity, then shows a cancellable dialog.
                if (mContext instanceof ShoppingOrderActivity) {
                    ((ShoppingOrderActivity) mContext).mOrderId = data.getId();
                    ((ShoppingOrderActivity) mContext).mPos = getAdapterPosition();
                    new ShoppingDelDialog(mContext, "", "确认删除吗？订单删除后将不可恢复", "取消", "删除",
                            mContext.getResources().getColor(R.color.blue576A9A), mContext.getResources().getColor(R.color.blue576A9A))
                            .builder()
                            .setCancelable(true)
                            .setCanceledOnTouchOutside(true)
                            .show();
                }
            });

            // 商品信息
            List<ShoppingOrderList.OrderListItem> order_list_item = data.getOrderListItem();
            // Cleared on every bind, so goods rows do not pile up each time a recycled holder is
            // rebound and an order without goods (no list, null) keeps none of the previous order's.
            id_ll_goods_info_so.removeAllViews();
            // A null or empty goods list leaves the container empty.
            if (order_list_item != null && order_list_item.size() > 0) {
                for (int i = 0; i < order_list_item.size(); i++) {
                    // Inflating with a null parent means the root's layout_width and layout_height
                    // are ignored, so addView gives each goods row the container's default layout
                    // params.
                    View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_shopping_order_goods, null);
                    RoundImageView id_riv_img_so = inflate.findViewById(R.id.id_riv_img_so);
                    TextView id_tv_title_so = inflate.findViewById(R.id.id_tv_title_so);
                    TextView id_tv_spu_so = inflate.findViewById(R.id.id_tv_spu_so);
                    TextView id_tv_price_so = inflate.findViewById(R.id.id_tv_price_so);
                    TextView id_tv_num_so = inflate.findViewById(R.id.id_tv_num_so);
                    TextView id_tv_is_refund_so = inflate.findViewById(R.id.id_tv_is_refund_so);

                    // Cancelled orders show every goods title in grey, and all other statuses use
                    // the normal dark text colour.
                    if (pay_status == -1) {
                        id_tv_title_so.setTextColor(mContext.getResources().getColor(R.color.gray999999));
                    } else {
                        id_tv_title_so.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                    }

                    // A goods item with is_refund equal to 1 shows the refund label, and any other
                    // value hides it.
                    if (order_list_item.get(i).getIs_refund() == 1) {
                        id_tv_is_refund_so.setVisibility(View.VISIBLE);
                    } else {
                        id_tv_is_refund_so.setVisibility(View.GONE);
                    }

                    Glide.with(mContext).load(order_list_item.get(i).getGood_cover())
                            .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .placeholder(R.mipmap.placeholder))
                            .into(id_riv_img_so);
                    id_tv_title_so.setText(order_list_item.get(i).getGood_title());
                    // Price and quantity get fixed prefixes. For example, pay_price "25.00" and
                    // num 2 show "¥25.00" and "×2".
                    id_tv_price_so.setText("¥" + order_list_item.get(i).getPay_price());
                    id_tv_num_so.setText("×" + order_list_item.get(i).getNum());

                    // The spec line shows sub1, and it shows "sub1 sub2" when sub2 is present, so
                    // "Red" and "L" give "Red L". Each goods row is freshly inflated, so when both
                    // are empty the spec keeps the layout's own text rather than an older item's.
                    if (!TextUtils.isEmpty(order_list_item.get(i).getSub1())) {
                        id_tv_spu_so.setText(order_list_item.get(i).getSub1());
                    }
                    if (!TextUtils.isEmpty(order_list_item.get(i).getSub2())) {
                        id_tv_spu_so.setText(order_list_item.get(i).getSub1() + " " + order_list_item.get(i).getSub2());
                    }

                    id_ll_goods_info_so.addView(inflate);
                }
            }

        }

        /**
         * Looks up each view field once from item_shopping_order, so setData can reuse these
         * references on every bind.
         */
        @Override
        public void onInitializeView() {
            super.onInitializeView();
            id_tv_all_num_so = findViewById(R.id.id_tv_all_num_so);
            id_tv_pay_price_so = findViewById(R.id.id_tv_pay_price_so);
            id_ll_goods_info_so = findViewById(R.id.id_ll_goods_info_so);
            id_tv_to_pay_so = findViewById(R.id.id_tv_to_pay_so);
            id_ll_delivered_so = findViewById(R.id.id_ll_delivered_so);
            id_tv_view_logistics_so = findViewById(R.id.id_tv_view_logistics_so);
            id_tv_confirm_receipt_so = findViewById(R.id.id_tv_confirm_receipt_so);
            id_tv_view_details_so = findViewById(R.id.id_tv_view_details_so);
            id_tv_delete_order_so = findViewById(R.id.id_tv_delete_order_so);
        }

        /**
         * A tap on the whole row opens the same details screen, with the same extras, as the "view
         * details" button.
         */
        @Override
        public void onItemViewClick(ShoppingOrderList data) {
            super.onItemViewClick(data);

            // 详情
            Intent intent = new Intent(mContext, ShoppingOrderDetailsActivity.class);
            intent.putExtra("type", "1");
            intent.putExtra("order_id", data.getId());
            mContext.startActivity(intent);
        }
    }

}
