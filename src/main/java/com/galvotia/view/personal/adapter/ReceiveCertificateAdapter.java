/*
 * Shows a list of certificate entries in a RecyclerView. Each row gets a title, an icon and a
 * title colour picked from its position, a gray overlay when its is_give is 0, and a selection
 * marker. onBindViewHolder does all the per-row work. It reads selectedPosition, which
 * clearSelection changes before redrawing every row. Row taps go to the OnItemClickListener passed
 * to setOnItemClickListener, which must be set before rows are bound to take effect.
 */
package com.galvotia.view.personal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvotia.R;
import com.galvotia.view.personal.bean.ModelCertificateBean;

import java.util.List;

public class ReceiveCertificateAdapter extends RecyclerView.Adapter<ReceiveCertificateAdapter.MyViewHolder>{

    /**
     * The list is held by reference and read directly by getItemCount and binding, so changes made
     * to it only show after a notify call.
     */
    private List<ModelCertificateBean> mData;
    private Context mContext;
    private ReceiveCertificateAdapter.OnItemClickListener mOnItemClickListener;

    //点击的索引值
    public int selectedPosition = -1;

    public ReceiveCertificateAdapter(Context context, List<ModelCertificateBean> data) {
        this.mData = data;
        this.mContext = context;
    }
    /**
     * Only rows bound after this call get a click handler, because onBindViewHolder attaches one
     * only when the listener is non-null at bind time.
     */
    public void setOnItemClickListener(ReceiveCertificateAdapter.OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_model_certificate, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        String title = mData.get(position).getName();
        int is_give = mData.get(position).getIs_give();
        holder.id_tv_model_title.setText(title);
        // When is_give is 0 the row is greyed out and its view disabled, so normal touch handling
        // does not pass taps to the click listener. Both branches set both properties because
        // holders are reused across rows.
        if(is_give==0){
            holder.id_iv_model_gray.setVisibility(View.VISIBLE);
            holder.itemView.setEnabled(false);
        }else{
            holder.id_iv_model_gray.setVisibility(View.GONE);
            holder.itemView.setEnabled(true);
        }

        // Icons and title colours follow a nine-row cycle of three colour groups of three rows
        // each, and every group runs trophy, medal, crown. index is 1-based, so index % 3 is 1 for
        // trophy, 2 for medal and 0 for crown.
        int index = position + 1;
        int indexMod = index % 3;

        // Rows 1 to 3 use the blue icons with the red_E94F36 title colour.
        if(index<4){
            if(indexMod==1){
                holder.id_iv_model_ce.setImageResource(R.mipmap.trophy_blue_icon);
            }else if(indexMod==2){
                holder.id_iv_model_ce.setImageResource(R.mipmap.medal_blue_icon);
            }else if(indexMod==0){
                holder.id_iv_model_ce.setImageResource(R.mipmap.crown_blue_icon);
            }
            holder.id_tv_model_title.setTextColor(mContext.getResources().getColor(R.color.red_E94F36));
        }

        // Rows 4 to 6 use the red icons with yellowB7622A titles.
        if(index>3&&index<7){
            if(indexMod==1){
                holder.id_iv_model_ce.setImageResource(R.mipmap.trophy_red_icon);
            }else if(indexMod==2){
                holder.id_iv_model_ce.setImageResource(R.mipmap.medal_red_icon);
            }else if(indexMod==0){
                holder.id_iv_model_ce.setImageResource(R.mipmap.crown_red_icon);
            }
            holder.id_tv_model_title.setTextColor(mContext.getResources().getColor(R.color.yellowB7622A));
        }

        // Rows 7 to 9 use the purple icons with blue3A51BA titles.
        if(index>6&&index<=9){
            if(indexMod==1){
                holder.id_iv_model_ce.setImageResource(R.mipmap.trophy_purple_icon);
            }else if(indexMod==2){
                holder.id_iv_model_ce.setImageResource(R.mipmap.medal_purple_icon);
            }else if(indexMod==0){
                holder.id_iv_model_ce.setImageResource(R.mipmap.crown_purple_icon);
            }
            holder.id_tv_model_title.setTextColor(mContext.getResources().getColor(R.color.blue3A51BA));
        }

        // After row 9 the group comes from ceil(index / 3) % 3: 1 is blue, 2 is red, anything else
        // is purple. Index 10 gives ceil(3.33) = 4 and 4 % 3 = 1, a blue trophy. Index 13 gives 5
        // % 3 = 2, a red trophy. Index 18 gives 6 % 3 = 0, a purple crown, and index 19 starts
        // blue again. The same formula reproduces rows 1 to 9, and every row gets exactly one icon
        // and one colour.
        if(index>9){
            double   d   =index/3.0;
            int indDiv = (int)Math.ceil(d);
            if(indDiv%3==1){
                if(indexMod==1){
                    holder.id_iv_model_ce.setImageResource(R.mipmap.trophy_blue_icon);
                }else if(indexMod==2){
                    holder.id_iv_model_ce.setImageResource(R.mipmap.medal_blue_icon);
                }else if(indexMod==0){
                    holder.id_iv_model_ce.setImageResource(R.mipmap.crown_blue_icon);
                }
                holder.id_tv_model_title.setTextColor(mContext.getResources().getColor(R.color.red_E94F36));
            }else if(indDiv%3==2){
                if(indexMod==1){
                    holder.id_iv_model_ce.setImageResource(R.mipmap.trophy_red_icon);
                }else if(indexMod==2){
                    holder.id_iv_model_ce.setImageResource(R.mipmap.medal_red_icon);
                }else if(indexMod==0){
                    holder.id_iv_model_ce.setImageResource(R.mipmap.crown_red_icon);
                }
                holder.id_tv_model_title.setTextColor(mContext.getResources().getColor(R.color.yellowB7622A));
            }else{
                if(indexMod==1){
                    holder.id_iv_model_ce.setImageResource(R.mipmap.trophy_purple_icon);
                }else if(indexMod==2){
                    holder.id_iv_model_ce.setImageResource(R.mipmap.medal_purple_icon);
                }else if(indexMod==0){
                    holder.id_iv_model_ce.setImageResource(R.mipmap.crown_purple_icon);
                }
                holder.id_tv_model_title.setTextColor(mContext.getResources().getColor(R.color.blue3A51BA));
            }

        }

        // Only the row whose position equals selectedPosition shows the marker. The default of -1
        // matches no row.
        if (selectedPosition == position) {
            holder.id_iv_model_select.setVisibility(View.VISIBLE);
        } else {
            holder.id_iv_model_select.setVisibility(View.GONE);
        }

        if (mOnItemClickListener != null) {
            // The position is read when the click happens, not taken from this bind, so it stays
            // right after items move. Clicks while the holder has no layout position are ignored.
            holder.itemView.setOnClickListener(v -> {
                if (holder.getLayoutPosition()!=RecyclerView.NO_POSITION){
                    int pos = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.itemView,pos);
                }

            });
        }

    }

    /**
     * Despite its name, this stores whatever position it is given as the selected one, and -1
     * removes the marker. notifyDataSetChanged rebinds every row, so the old marker is hidden and
     * the new one shown.
     */
    public void clearSelection(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Looks up the four views of item_model_certificate once per holder, so binding needs no
     * repeated findViewById calls.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView id_iv_model_ce;
        private TextView id_tv_model_title;
        private ImageView id_iv_model_select;
        private ImageView id_iv_model_gray;


        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            id_iv_model_ce = itemView.findViewById(R.id.id_iv_model_ce);
            id_tv_model_title = itemView.findViewById(R.id.id_tv_model_title);
            id_iv_model_select = itemView.findViewById(R.id.id_iv_model_select);
            id_iv_model_gray = itemView.findViewById(R.id.id_iv_model_gray);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
