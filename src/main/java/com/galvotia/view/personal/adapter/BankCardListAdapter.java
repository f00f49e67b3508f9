/*
 * Shows saved bank cards, each row with a logo loaded from a URI, the bank name and the card's
 * last four characters. The caller registers an OnItemClickLitener to receive events: a row tap
 * goes to onItemClick and a tap on the delete icon goes to onItemLongClick. Both pass the holder's
 * layout position read at tap time.
 */
package com.galvotia.view.personal.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galvotia.R;
import com.galvotia.view.personal.bean.BankCardList;

import java.util.List;

public class BankCardListAdapter extends RecyclerView.Adapter<BankCardListAdapter.MyViewHolder> {

    /**
     * Kept by reference; rows and the item count are read from it directly.
     */
    private List<BankCardList> mDatas;
    private LayoutInflater mInflater;
    private Context mContext;

    static class MyViewHolder extends RecyclerView.ViewHolder {

        // UI控件
        SimpleDraweeView id_sdv_bank_logo;
        TextView id_tv_bank_name_card;
        ImageView id_iv_bank_del;

        // 构造方法
        MyViewHolder(View view) {
            super(view);
            id_sdv_bank_logo = view.findViewById(R.id.id_sdv_bank_logo);
            id_tv_bank_name_card = view.findViewById(R.id.id_tv_bank_name_card);
            id_iv_bank_del = view.findViewById(R.id.id_iv_bank_del);
        }
    }

    /**
     * Despite its name, onItemLongClick is fired by a tap on the delete icon, not by a long press.
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
        void onItemLongClick(View view, int position);
    }

    private BankCardListAdapter.OnItemClickLitener mOnItemClickLitener;

    /**
     * Must be set before rows are bound for row taps to work, since the row listener is only
     * attached when a listener exists at bind time; the delete icon checks for it at tap time
     * instead.
     */
    public void setOnItemClickLitener(BankCardListAdapter.OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public BankCardListAdapter(Context context, List<BankCardList> datas) {
        mInflater = LayoutInflater.from(context);
        mDatas = datas;
        mContext = context;
    }

    @Override
    public BankCardListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BankCardListAdapter.MyViewHolder holder = new BankCardListAdapter.MyViewHolder(mInflater.inflate(R.layout.item_bankcard_list, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final BankCardListAdapter.MyViewHolder holder, int position) {
        final String bank_card = mDatas.get(position).getBank_card();
        final String bank_thumb = mDatas.get(position).getBank_thumb();
        final String bank_name = mDatas.get(position).getBank_name();
        // bank_card must be at least four characters long, or substring throws
        // StringIndexOutOfBoundsException; for example "6222020012345678" yields "5678".
        String substring = bank_card.substring(bank_card.length() - 4);

        holder.id_sdv_bank_logo.setImageURI(Uri.parse(bank_thumb));
        // Uses full-width parentheses, giving text such as "BankName（5678）".
        holder.id_tv_bank_name_card.setText(bank_name + "（" + substring + "）");

        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click
                    // time so it reflects any inserts or removals since the row was bound.
                    if (holder.getLayoutPosition() != RecyclerView.NO_POSITION) {
                        int position = holder.getLayoutPosition();
                        mOnItemClickLitener.onItemClick(holder.itemView, position);
                    }
                }
            });
        }

        holder.id_iv_bank_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same click-time position check as the row tap, plus a listener check, because
                // this click handler is attached even when no listener was set at bind time.
                if (holder.getLayoutPosition() != RecyclerView.NO_POSITION && mOnItemClickLitener != null) {
                    int position = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemLongClick(holder.itemView, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }
}
