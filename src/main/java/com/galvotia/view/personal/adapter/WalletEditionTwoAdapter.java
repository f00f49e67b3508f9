/*
 * Shows the second version of wallet detail rows and opens the matching order when a row is
 * tapped. The adapter makes one WalletEditionTwoHolder per row and passes its context. Each holder
 * looks up its five text views in onInitializeView and fills them in setData from a
 * WalletEditionTwo. On an item click it starts WalletOrderDetailActivity with the entry's id under
 * the extra key "id". The marker and price views are hidden when their strings are empty, so rows
 * without them take no space.
 */
package com.galvotia.view.personal.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvotia.R;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.BaseViewHolder;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.RecyclerAdapter;
import com.galvotia.view.personal.WalletOrderDetailActivity;
import com.galvotia.view.personal.bean.WalletEditionTwo;

/**
 * 钱包明细（第二版）
 */
public class WalletEditionTwoAdapter extends RecyclerAdapter<WalletEditionTwo> {

    /**
     * Handed to every holder, which needs it to resolve colors and to start the detail activity.
     */
    private Context mContext;

    public WalletEditionTwoAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public BaseViewHolder<WalletEditionTwo> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return new WalletEditionTwoHolder(parent, mContext);
    }

    public static class WalletEditionTwoHolder extends BaseViewHolder<WalletEditionTwo> {
        Context mContext;

        TextView id_tv_title_wet;
        TextView id_tv_remark_wet;
        TextView id_tv_create_time_wet;
        TextView id_tv_price_wet;
        TextView id_tv_marker_wet;

        public WalletEditionTwoHolder(ViewGroup parent, Context context) {
            super(parent, R.layout.item_wallet_edition_two);
            mContext = context;
        }

        @Override
        public void setData(WalletEditionTwo data) {
            super.setData(data);
            String title = data.getTitle();
            String remark = data.getRemark();
            String createTime = data.getCreate_time();
            String price = data.getPrice();
            String marker = data.getMarker();
            id_tv_title_wet.setText(title);
            id_tv_remark_wet.setText(remark);
            id_tv_create_time_wet.setText(createTime);

            // Both branches set visibility, so a reused row never keeps the marker state of the
            // item it showed before.
            if (!TextUtils.isEmpty(marker)) {
                id_tv_marker_wet.setVisibility(View.VISIBLE);
                id_tv_marker_wet.setText(marker);
            } else {
                id_tv_marker_wet.setVisibility(View.GONE);
            }

            if (TextUtils.isEmpty(price)) {
                id_tv_price_wet.setVisibility(View.GONE);
            } else {
                // price must parse as a float, or parseFloat throws. Values above zero are tinted
                // and prefixed: "12.5" becomes "+12.5". "0" and "-3" fail the test and are shown
                // as given in the dark grey color.
                id_tv_price_wet.setVisibility(View.VISIBLE);

                // 正数高亮并补加号
                if (Float.parseFloat(price) > 0) {
                    id_tv_price_wet.setTextColor(mContext.getResources().getColor(R.color.yellowFF7A2E));
                    id_tv_price_wet.setText("+" + price);
                } else {
                    id_tv_price_wet.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                    id_tv_price_wet.setText(price);
                }
            }
        }

        @Override
        public void onInitializeView() {
            super.onInitializeView();
            id_tv_title_wet = findViewById(R.id.id_tv_title_wet);
            id_tv_remark_wet = findViewById(R.id.id_tv_remark_wet);
            id_tv_create_time_wet = findViewById(R.id.id_tv_create_time_wet);
            id_tv_price_wet = findViewById(R.id.id_tv_price_wet);
            id_tv_marker_wet = findViewById(R.id.id_tv_marker_wet);
        }

        @Override
        public void onItemViewClick(WalletEditionTwo data) {
            super.onItemViewClick(data);
            // The activity is started from the context passed into the adapter's constructor, and
            // the id is taken from the clicked entry's data.
            Intent intent = new Intent(mContext, WalletOrderDetailActivity.class);
            intent.putExtra("id", data.getId());
            mContext.startActivity(intent);
        }
    }
}
