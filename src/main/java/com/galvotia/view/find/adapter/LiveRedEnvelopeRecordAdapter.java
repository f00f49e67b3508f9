/*
 * Lists red-envelope records, one row per RedEnvelopeRecord. Each row shows the envelope kind, how
 * many shares were taken out of the total, the time it was added, and its total and remaining
 * amounts. The adapter creates the same holder for every view type. The holder finds its views in
 * onInitializeView and fills them in setData. Tapping a row opens a
 * LiveRedEnvelopeListOfReceivingDialog built from that record's orientation and id.
 */
package com.galvotia.view.find.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvotia.R;
import com.galvotia.util.view.LiveRedEnvelopeListOfReceivingDialog;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.BaseViewHolder;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.RecyclerAdapter;
import com.galvotia.view.find.bean.RedEnvelopeRecord;

public class LiveRedEnvelopeRecordAdapter extends RecyclerAdapter<RedEnvelopeRecord> {

    private Context mContext;
    public LiveRedEnvelopeRecordAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public BaseViewHolder<RedEnvelopeRecord> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return new LiveLotteryWinningListHolder(parent, mContext);
    }


    /**
     * Inflates item_live_red_envelope_record and keeps the context, which the click handler needs
     * to build the dialog.
     */
    public static class LiveLotteryWinningListHolder extends BaseViewHolder<RedEnvelopeRecord> {
        Context mContext;

        public LiveLotteryWinningListHolder(ViewGroup parent, Context context) {
            super(parent, R.layout.item_live_red_envelope_record);
            this.mContext = context;
        }

        TextView id_tv_type_and_win_num_rer;
        TextView id_tv_add_time_rer;
        TextView id_tv_all_price_rer;
        TextView id_tv_end_price_rer;
        TextView id_tv_red_envelope_list_of_receiving_rer;


        @Override
        public void setData(RedEnvelopeRecord data) {
            super.setData(data);

            int type = data.getType();

            String add_time = data.getAdd_time();
            String all_price = data.getAll_price();
            String end_price = data.getEnd_price();

            // Type 1 gets one kind label and every other type gets the second. Both labels add the
            // claimed and total counts; for example, win_num 3 and num 10 give "(3/10人已领)" after
            // three spaces.
            if (type == 1) {
                id_tv_type_and_win_num_rer.setText("拼手气红包" + "   " + "(" + data.getWin_num() + "/" + data.getNum() + "人已领" + ")");
            } else {
                id_tv_type_and_win_num_rer.setText("平均红包" + "   " + "(" + data.getWin_num() + "/" + data.getNum() + "人已领" + ")");
            }
            // Each of the three fields is written only when its string is non-empty. Otherwise the
            // view keeps whatever text it already had.
            if (!TextUtils.isEmpty(add_time))
                id_tv_add_time_rer.setText(add_time);
            if (!TextUtils.isEmpty(all_price))
                id_tv_all_price_rer.setText("总金额：" + "¥" + all_price);
            if (!TextUtils.isEmpty(end_price))
                id_tv_end_price_rer.setText("剩余：" + "¥" + end_price);
        }

        @Override
        public void onInitializeView() {
            super.onInitializeView();
            id_tv_type_and_win_num_rer = (TextView)findViewById(R.id.id_tv_type_and_win_num_rer);
            id_tv_add_time_rer = (TextView)findViewById(R.id.id_tv_add_time_rer);
            id_tv_all_price_rer = (TextView)findViewById(R.id.id_tv_all_price_rer);
            id_tv_end_price_rer = (TextView)findViewById(R.id.id_tv_end_price_rer);
            id_tv_red_envelope_list_of_receiving_rer = (TextView)findViewById(R.id.id_tv_red_envelope_list_of_receiving_rer);
        }

        @Override
        public void onItemViewClick(RedEnvelopeRecord data) {
            super.onItemViewClick(data);
            // builder() runs before the cancel options are set and show() is called. The dialog is
            // requested to be cancelable both normally and by a touch outside it.
            new LiveRedEnvelopeListOfReceivingDialog(mContext, data.getOrientation(), false, data.getId())
                    .builder()
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(true)
                    .show();
        }

    }
}
