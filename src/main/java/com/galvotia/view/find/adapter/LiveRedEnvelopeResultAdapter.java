/*
 * Shows envelope receivers as text-only rows, one per RedEnvelopeListOfReceiving, with a nickname
 * and an amount but no avatar. The adapter gives every view type the same holder. The holder finds
 * its two text views in onInitializeView and fills them in setData. Rows are coloured by is_self.
 * Both colours and both texts are set on every bind, so recycled rows carry nothing over.
 */
package com.galvotia.view.find.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvotia.R;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.BaseViewHolder;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.RecyclerAdapter;
import com.galvotia.view.find.bean.RedEnvelopeListOfReceiving;

public class LiveRedEnvelopeResultAdapter extends RecyclerAdapter<RedEnvelopeListOfReceiving> {

    private Context mContext;
    public LiveRedEnvelopeResultAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public BaseViewHolder<RedEnvelopeListOfReceiving> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return new LiveLotteryWinningListHolder(parent, mContext);
    }


    /**
     * Inflates item_live_red_envelope_result; the context is kept only to resolve colour
     * resources.
     */
    public static class LiveLotteryWinningListHolder extends BaseViewHolder<RedEnvelopeListOfReceiving> {
        Context mContext;

        public LiveLotteryWinningListHolder(ViewGroup parent, Context context) {
            super(parent, R.layout.item_live_red_envelope_result);
            this.mContext = context;
        }

        TextView id_tv_nickname_irer;
        TextView id_tv_money_irer;


        @Override
        public void setData(RedEnvelopeListOfReceiving data) {
            super.setData(data);

            String nickname = data.getNickname();
            String price = data.getPrice();
            int is_self = data.getIs_self();

            // An is_self value of 1 paints both texts red, and any other value restores a dark
            // nickname and a lighter grey amount. For example, is_self 0 with price "2.50" shows
            // "¥2.50" in grey.
            if (is_self == 1) {
                id_tv_nickname_irer.setTextColor(mContext.getResources().getColor(R.color.red_E94F36));
                id_tv_money_irer.setTextColor(mContext.getResources().getColor(R.color.red_E94F36));
            } else {
                id_tv_nickname_irer.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                id_tv_money_irer.setTextColor(mContext.getResources().getColor(R.color.color_666666));
            }

            // Nickname always gets text, with an anonymous fallback. A price is written only when
            // it is non-empty; an empty price clears the amount field.
            if (!TextUtils.isEmpty(nickname))
                id_tv_nickname_irer.setText(nickname);
            else
                id_tv_nickname_irer.setText("匿名用户");
            if (!TextUtils.isEmpty(price))
                id_tv_money_irer.setText("¥" + price);
            else
                id_tv_money_irer.setText("");

        }

        @Override
        public void onInitializeView() {
            super.onInitializeView();

            id_tv_nickname_irer = (TextView)findViewById(R.id.id_tv_nickname_irer);
            id_tv_money_irer = (TextView)findViewById(R.id.id_tv_money_irer);
        }

        /**
         * Only delegates to the base class; result rows have no tap action of their own.
         */
        @Override
        public void onItemViewClick(RedEnvelopeListOfReceiving data) {
            super.onItemViewClick(data);
        }

    }
}
