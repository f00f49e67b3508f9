/*
 * Binds a list of shopping orders into rows. Each row shows an item count, the paid total, one set
 * of action buttons chosen by the order's pay status, and one inflated goods view per order line.
 * The holder looks up its views in onInitializeView and fills them in setData, so setData needs
 * those lookups done first. Row clicks and the details button open the order details screen, and
 * the logistics button opens single- or multi-package tracking. Confirm-receipt and delete write
 * the order id and row position into the hosting ShoppingOrderFragment, then show a confirmation
 * dialog built on that fragment.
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

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galvotia.R;
import com.galvotia.util.view.RoundImageView;
import com.galvotia.util.view.ShoppingOrderFragmentDelDialog;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.BaseViewHolder;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.RecyclerAdapter;
import com.galvotia.view.find.ShoppingLogisticsDetailsActivity;
import com.galvotia.view.find.ShoppingLogisticsMultiplePackagesActivity;
import com.galvotia.view.find.ShoppingOrderDetailsActivity;
import com.galvotia.view.find.ShoppingOrderFragment;
import com.galvotia.view.find.bean.ShoppingOrderList;

import java.util.List;

public class ShoppingOrderFragmentAdapter extends RecyclerAdapter<ShoppingOrderList> {

    /**
     * Held as an Activity rather than a plain Context, because holders call startActivity and
     * getResources on it.
     */
    private Activity mContext;
    private Fragment mFragment;

    public ShoppingOrderFragmentAdapter(Activity mContext, Fragment mFragment) {
        super(mContext);
        this.mContext = mContext;
        this.mFragment = mFragment;
    }

    @Override
    public BaseViewHolder<ShoppingOrderList> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same holder and layout, so viewType is ignored, and each holder gets
        // the same Activity and Fragment.
        return new LiveBringGoodsHolder(parent, mContext, mFragment);
    }

    /**
     * Holder for one order row; its view fields stay null until onInitializeView runs.
     */
    public static class LiveBringGoodsHolder extends BaseViewHolder<ShoppingOrderList> {

        Activity mContext;
        /**
         * Used only when it is a ShoppingOrderFragment; with any other fragment the
         * confirm-receipt and delete buttons do nothing.
         */
        private Fragment mFragment;
        TextView id_tv_all_num_so, id_tv_pay_price_so, id_tv_to_pay_so, id_tv_view_logistics_so,
                id_tv_confirm_receipt_so, id_tv_view_details_so, id_tv_delete_order_so;
        LinearLayout id_ll_goods_info_so, id_ll_delivered_so;

        LiveBringGoodsHolder(ViewGroup parent, Activity context, Fragment fragment) {
            super(parent, R.layout.item_shopping_order);
            mContext = context;
            mFragment = fragment;
        }

        @Override
        public void onInitializeView() {
            super.onInitializeView();
            id_tv_all_num_so = (TextView) findViewById(R.id.id_tv_all_num_so);
            id_tv_pay_price_so = (TextView) findViewById(R.id.id_tv_pay_price_so);
            id_ll_goods_info_so = (LinearLayout) findViewById(R.id.id_ll_goods_info_so);
            id_tv_to_pay_so = (TextView) findViewById(R.id.id_tv_to_pay_so);
            id_ll_delivered_so = (LinearLayout) findViewById(R.id.id_ll_delivered_so);
            id_tv_view_logistics_so = (TextView) findViewById(R.id.id_tv_view_logistics_so);
            id_tv_confirm_receipt_so = (TextView) findViewById(R.id.id_tv_confirm_receipt_so);
            id_tv_view_details_so = (TextView) findViewById(R.id.id_tv_view_details_so);
            id_tv_delete_order_so = (TextView) findViewById(R.id.id_tv_delete_order_so);
        }

        @Override
        public void setData(ShoppingOrderList data) {
            super.setData(data);

            // num and pay_price are shown as given, with no formatting; for num "3" the count
            // reads "共 3 件".
            String num = data.getNum();
            int pay_status = data.getPay_status();
            String pay_price = data.getPay_price();

            id_tv_all_num_so.setText("共 " + num + " 件");
            id_tv_pay_price_so.setText(pay_price);

            // Picks which action controls show: -1 or 3 show only delete, 0 only pay, 1 only
            // details, and 2 only the delivered group. Every handled case sets all four views, so
            // a recycled row keeps nothing from its old status; any other value leaves them as an
            // earlier bind set them.
            switch (pay_status) {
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

            // Opens the same screen with the same extras as a tap on the whole row in
            // onItemViewClick; "type" is the string "1", not an int.
            id_tv_view_details_so.setOnClickListener(v -> {
                Intent intent = new Intent(mContext,
                        ShoppingOrderDetailsActivity.class);
                intent.putExtra("type", "1");
                intent.putExtra("order_id", data.getId());
                mContext.startActivity(intent);
            });

            // mail_id and mail_type are read at click time from the bound order. A mail_id of 0
            // ignores the click, mail_type 1 opens single-package tracking by mail id sent as a
            // string, 2 opens the package list by order id, and any other type does nothing.
            id_tv_view_logistics_so.setOnClickListener(v -> {
                int mail_id = data.getMail_id();
                int mail_type = data.getMail_type();
                if (mail_id == 0) {
                    return;
                }
                if (mail_type == 1) {  // 单个快递
                    Intent intent = new Intent(mContext,
                            ShoppingLogisticsDetailsActivity.class);
                    intent.putExtra("mail_id", mail_id + "");
                    mContext.startActivity(intent);
                }
                if (mail_type == 2) {  // 多个包裹
                    Intent intent = new Intent(mContext,
                            ShoppingLogisticsMultiplePackagesActivity.class);
                    intent.putExtra("order_id", data.getId());
                    mContext.startActivity(intent);
                }
            });

            // The order id and current adapter position are written into the fragment before the
            // dialog opens, so the fragment holds the row being acted on while the dialog shows;
            // the dialog is given the fragment itself, not this holder.
            id_tv_confirm_receipt_so.setOnClickListener(v -> {
                if (mFragment instanceof ShoppingOrderFragment) {
                    ((ShoppingOrderFragment) mFragment).mOrderId = data.getId();
                    ((ShoppingOrderFragment) mFragment).mPos = getAdapterPosition();

                    ShoppingOrderFragmentDelDialog
                            delTheirSCDialog = new ShoppingOrderFragmentDelDialog(mFragment,
                            "",
                            "您确认收到商品了吗？",
                            "取消",
                            "确认",
                            mContext.getResources().getColor(R.color.blue576A9A),
                            mContext.getResources().getColor(R.color.redF75858));
                    delTheirSCDialog.builder()
                            .setCancelable(true)
                            .setCanceledOnTouchOutside(true)
                            .show();
                }
            });

            // Follows the same flow as confirm receipt; only the message and button text differ,
            // and both buttons use the same color.
            id_tv_delete_order_so.setOnClickListener(v -> {
                if (mFragment instanceof ShoppingOrderFragment) {
                    ((ShoppingOrderFragment) mFragment).mOrderId = data.getId();
                    ((ShoppingOrderFragment) mFragment).mPos = getAdapterPosition();

                    ShoppingOrderFragmentDelDialog
                            delTheirSCDialog = new ShoppingOrderFragmentDelDialog(mFragment,
                            "",
                            "确认删除吗？订单删除后将不可恢复",
                            "取消",
                            "删除",
                            mContext.getResources().getColor(R.color.blue576A9A),
                            mContext.getResources().getColor(R.color.blue576A9A));
                    delTheirSCDialog.builder()
                            .setCancelable(true)
                            .setCanceledOnTouchOutside(true)
                            .show();
                }
            });

            List<ShoppingOrderList.OrderListItem> listItem = data.getOrderListItem();
            // Cleared on every bind, so repeated binds do not stack goods views and a recycled row
            // keeps no goods of its earlier order. An order without goods comes with no list (null).
            id_ll_goods_info_so.removeAllViews();
            // A null or empty goods list leaves the container empty after the clear above.
            if (listItem != null && listItem.size() > 0) {
                for (int i = 0; i < listItem.size(); i++) {
                    // A fresh goods view is inflated for each line on every bind, and none is
                    // reused between binds.
                    View view = LayoutInflater.from(mContext).inflate(
                            R.layout.item_shopping_order_goods, null);
                    RoundImageView riv_img = (RoundImageView) view.findViewById(R.id.id_riv_img_so);
                    TextView tv_title = (TextView) view.findViewById(R.id.id_tv_title_so);
                    TextView tv_spu = (TextView) view.findViewById(R.id.id_tv_spu_so);
                    TextView tv_price = (TextView) view.findViewById(R.id.id_tv_price_so);
                    TextView tv_num = (TextView) view.findViewById(R.id.id_tv_num_so);
                    TextView tv_is_refund = (TextView) view.findViewById(R.id.id_tv_is_refund_so);

                    // Titles are greyed only for pay_status -1; status 3 shares the delete-only
                    // buttons but keeps the normal title color.
                    if (pay_status == -1) {
                        tv_title.setTextColor(mContext.getResources().getColor(R.color.gray999999));
                    } else {
                        tv_title.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                    }
                    // The refund tag shows only when is_refund is exactly 1.
                    if (listItem.get(i).getIs_refund() == 1) {
                        tv_is_refund.setVisibility(View.VISIBLE);
                    } else {
                        tv_is_refund.setVisibility(View.GONE);
                    }

                    // DiskCacheStrategy.NONE keeps covers out of Glide's disk cache, so a cover is
                    // fetched again when it is not in memory; the placeholder shows until it
                    // loads.
                    Glide.with(mContext)
                            .load(listItem.get(i).getGood_cover())
                            .apply(new RequestOptions()
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .placeholder(R.mipmap.placeholder)
                            )
                            .into(riv_img);
                    tv_title.setText(listItem.get(i).getGood_title());
                    // Price and quantity only get a prefix: a line with pay_price "9.9" and num 2
                    // shows "¥9.9" and "×2".
                    tv_price.setText("¥" + listItem.get(i).getPay_price());
                    tv_num.setText("×" + listItem.get(i).getNum());

                    // With sub1 "Red" alone the spec reads "Red"; with sub1 "Red" and sub2 "XL"
                    // the second call overwrites it with "Red XL". If both are empty, the inflated
                    // layout's own text stays.
                    if (!TextUtils.isEmpty(listItem.get(i).getSub1())) {
                        tv_spu.setText(listItem.get(i).getSub1());
                    }
                    if (!TextUtils.isEmpty(listItem.get(i).getSub2())) {
                        tv_spu.setText(listItem.get(i).getSub1() + " " + listItem.get(i).getSub2());
                    }

                    // Goods views are added in list order.
                    id_ll_goods_info_so.addView(view);
                }
            }
        }

        @Override
        public void onItemViewClick(ShoppingOrderList data) {
            super.onItemViewClick(data);
            Intent intent = new Intent(mContext,
                    ShoppingOrderDetailsActivity.class);
            intent.putExtra("type", "1");
            intent.putExtra("order_id", data.getId());
            mContext.startActivity(intent);
        }

    }

}
