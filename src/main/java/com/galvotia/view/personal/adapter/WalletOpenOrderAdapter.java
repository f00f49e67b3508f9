/*
 * Lists wallet settlement orders, one row per order. Each row shows the buyer's avatar and name,
 * what was bought and when, the order number, the unfreeze time and the price. The adapter is
 * built with a status, 0 for unsettled and anything else treated as settled. It hands that same
 * status to every holder it creates, so one adapter shows rows of a single status. Each holder
 * finds its views in onInitializeView and fills them in setData, where it also attaches a listener
 * that copies the order number to the clipboard. The row click itself does nothing beyond the base
 * class.
 */
package com.galvotia.view.personal.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galvotia.R;
import com.galvotia.util.ToastUtil;
import com.galvotia.util.view.RoundImageView;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.BaseViewHolder;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.RecyclerAdapter;
import com.galvotia.view.personal.bean.WalletOpenOrder;

import java.util.Objects;

/**
 * 项目名称：galvotia-android
 * 类描述：钱包结算订单
 */
public class WalletOpenOrderAdapter extends RecyclerAdapter<WalletOpenOrder> {

    private Context mContext;
    // 0：未结算 1：已结算
    private int mStatus;

    public WalletOpenOrderAdapter(Context context, int status) {
        super(context);
        mContext = context;
        mStatus = status;
    }

    @Override
    public BaseViewHolder<WalletOpenOrder> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        // Every holder gets the adapter's status, fixed at construction and never changed
        // afterwards, so showing the other status takes a new adapter.
        return new WalletOpenOrderHolder(parent, mContext, mStatus);
    }

    public static class WalletOpenOrderHolder extends BaseViewHolder<WalletOpenOrder> {
        Context mContext;

        RoundImageView id_riv_avatar_woo;
        TextView id_tv_nickname_woo;
        TextView id_tv_create_time_or_title_woo;
        TextView id_tv_settled_hint_woo;
        TextView id_tv_order_sn_woo;
        TextView id_tv_settled_at_woo;
        TextView id_tv_price_woo;

        // 0：未结算 1：已结算
        private int mStatus;

        public WalletOpenOrderHolder(ViewGroup parent, Context context, int status) {
            super(parent, R.layout.item_wallet_open_order);
            mContext = context;
            mStatus = status;
        }

        @Override
        public void setData(WalletOpenOrder data) {
            super.setData(data);
            String avatar = data.getAvatar();
            String nickName = data.getNickname();
            String createTime = data.getCreate_time();
            String title = data.getTitle();
            String orderSn = data.getOrder_sn();
            String settledat = data.getSettled_at();
            String price = data.getPrice();

            // With no avatar URL any pending load is cleared and the default head picture is shown.
            // Disk caching is off, so each bind fetches the image again.
            if (!TextUtils.isEmpty(avatar)) {
                Glide.with(mContext).load(avatar).apply(new RequestOptions().placeholder(R.mipmap.default_head_picture)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)).into(id_riv_avatar_woo);
            } else {
                // Clearing first cancels a request still running for the item this row showed
                // before, so that request cannot replace the default picture when it finishes.
                Glide.with(mContext).clear(id_riv_avatar_woo);
                id_riv_avatar_woo.setImageResource(R.mipmap.default_head_picture);
            }
            id_tv_nickname_woo.setText(nickName);
            // Time and title are joined into one line: time "T" and title "Book" give T购买《Book》.
            id_tv_create_time_or_title_woo.setText(createTime + "购买《" + title + "》");
            id_tv_order_sn_woo.setText("订单号：" + orderSn);
            id_tv_settled_at_woo.setText("解冻时间：" + settledat);
            // The price is shown as given, with no sign or color change, unlike the second-version
            // wallet rows.
            id_tv_price_woo.setText(price);

            //0：未结算 1：已结算
            if (mStatus == 0) {
                // 未结算
                id_tv_settled_hint_woo.setVisibility(View.GONE);
                // Only status 0 hides the settled hint and tints the unfreeze time yellow. 1 or
                // any other value shows the hint and turns the time grey.
                id_tv_settled_at_woo.setTextColor(mContext.getResources().getColor(R.color.yellowFF7A2E));
            } else {
                // 已结算
                id_tv_settled_hint_woo.setVisibility(View.VISIBLE);
                id_tv_settled_at_woo.setTextColor(mContext.getResources().getColor(R.color.gray999999));
            }

            // 点击复制订单号
            id_tv_order_sn_woo.setOnClickListener(v -> {
                // orderSn is captured from this bind, and each bind sets a new listener in place
                // of the old one, so a reused row always copies its current order number.
                // requireNonNull throws at once if no clipboard service is returned.
                ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("Label", orderSn);
                Objects.requireNonNull(cmb).setPrimaryClip(mClipData);
                ToastUtil.showCustomToast(mContext, "复制成功",
                        mContext.getResources().getColor(R.color.toast_color_correct));
            });
        }

        @Override
        public void onInitializeView() {
            super.onInitializeView();
            // These lookups must come before setData, which writes to all seven fields.
            id_riv_avatar_woo = findViewById(R.id.id_riv_avatar_woo);
            id_tv_nickname_woo = findViewById(R.id.id_tv_nickname_woo);
            id_tv_create_time_or_title_woo = findViewById(R.id.id_tv_create_time_or_title_woo);
            id_tv_settled_hint_woo = findViewById(R.id.id_tv_settled_hint_woo);
            id_tv_order_sn_woo = findViewById(R.id.id_tv_order_sn_woo);
            id_tv_settled_at_woo = findViewById(R.id.id_tv_settled_at_woo);
            id_tv_price_woo = findViewById(R.id.id_tv_price_woo);
        }

        @Override
        public void onItemViewClick(WalletOpenOrder data) {
            super.onItemViewClick(data);
        }
    }
}
