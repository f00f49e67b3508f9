/*
 * Lists gifts the user has bought and given away. Each row of item_buy_give_column shows the
 * receiver's mobile and nickname and the time the gift was created. The holder is a non-static
 * inner class, and its constructor writes the context it is given back into the adapter's
 * mContext. That is the same context the adapter passes in, so the value stays the same.
 */
package com.galvotia.view.personal.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvotia.R;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.BaseViewHolder;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.RecyclerAdapter;
import com.galvotia.view.personal.bean.MyBuyGift;

public class BuyGiveColumnAdapter extends RecyclerAdapter<MyBuyGift> {

    private Context mContext;

    public BuyGiveColumnAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public BaseViewHolder<MyBuyGift> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return new BuyGiveColumnHolder(parent, mContext);
    }

    private class BuyGiveColumnHolder extends BaseViewHolder<MyBuyGift> {

        private TextView id_tv_user_info_cl;
        private TextView id_tv_give_time_cl;


        BuyGiveColumnHolder(ViewGroup parent, Context mContext) {
            super(parent, R.layout.item_buy_give_column);
            // Writes into the outer adapter's field, not a holder field; the value passed is the
            // adapter's own mContext.
            BuyGiveColumnAdapter.this.mContext = mContext;
        }

        @Override
        public void setData(MyBuyGift data) {
            super.setData(data);

            // get_receive_user_info must return a non-null object, since both its mobile and
            // nickname are read from it.
            String mobile = data.getGet_receive_user_info().getMobile();
            String nickname = data.getGet_receive_user_info().getNickname();
            String created_at = data.getCreated_at();

            // Full-width parentheses give text shaped like "mobile（nickname）"; a null part appears
            // as "null".
            id_tv_user_info_cl.setText(mobile + "（" + nickname + "）");
            id_tv_give_time_cl.setText(created_at);
        }

        @Override
        public void onInitializeView() {
            super.onInitializeView();
            // Looked up after construction, so setData depends on this having run before it.
            id_tv_user_info_cl = (TextView) findViewById(R.id.id_tv_user_info_cl);
            id_tv_give_time_cl = (TextView) findViewById(R.id.id_tv_give_time_cl);
        }
    }
}
