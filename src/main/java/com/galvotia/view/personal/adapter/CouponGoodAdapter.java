/*
 * Lists the goods a coupon applies to. Each row has a cover, title, price, quantity and a one-line
 * summary of the good's specifications. The nested spec list reuses the same item type, and each
 * entry supplies a name and a sub value.
 */
package com.galvotia.view.personal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galvotia.R;
import com.galvotia.util.view.RoundImageView;
import com.galvotia.view.personal.bean.CouponGood;

import java.util.List;

public class CouponGoodAdapter extends RecyclerView.Adapter<CouponGoodAdapter.MyViewHolder> {
    private Context mContext;
    /**
     * Held by reference; rows reflect changes to it after the usual notify calls.
     */
    private List<CouponGood> list;

    public CouponGoodAdapter(Context context, List<CouponGood> list) {
        this.mContext = context;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_coupon_good, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int i) {

        // Each field is read from the list item at this position on every bind; nothing is cached
        // on the holder.
        String title = list.get(i).getTitle();
        String cover = list.get(i).getCover();
        String num = list.get(i).getNum();
        String price = list.get(i).getPrice();
        List<CouponGood> spuList = list.get(i).getSpu();
        // Covers are kept out of Glide's disk cache, and the placeholder shows until the load
        // completes.
        Glide.with(mContext).load(cover).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.mipmap.placeholder)).into(myViewHolder.id_riv_coupon_good_cover);
        myViewHolder.id_tv_coupon_good_title.setText(title);
        // A price of "29.9" shows as "¥29.9" and a num of "2" as "×2"; both are shown as given,
        // without number formatting.
        myViewHolder.id_tv_coupon_good_price.setText("¥" + price);
        myViewHolder.id_tv_coupon_good_num.setText("×" + num);

        // 规格拼接为 "名称:值  名称:值  "
        String spu = "";
        if (spuList != null && spuList.size() > 0) {
            for (int j = 0; j < spuList.size(); j++) {
                String spuName = spuList.get(j).getName();
                String spuSub = spuList.get(j).getSub();
                // For specs {颜色, 红} and {尺码, L} the loop yields "颜色:红  尺码:L  ", trailing spaces
                // included.
                spu = spu + spuName + ":" + spuSub + "  ";
            }
            myViewHolder.id_tv_coupon_good_spu.setText(spu);
        } else {
            // Null and empty spec lists both clear the text, so a recycled row doesn't show the
            // previous good's specs.
            myViewHolder.id_tv_coupon_good_spu.setText("");
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private RoundImageView id_riv_coupon_good_cover;
        private TextView id_tv_coupon_good_title;
        private TextView id_tv_coupon_good_spu;
        private TextView id_tv_coupon_good_price;
        private TextView id_tv_coupon_good_num;

        public MyViewHolder(View itemView) {
            super(itemView);
            id_riv_coupon_good_cover = itemView.findViewById(R.id.id_riv_coupon_good_cover);
            id_tv_coupon_good_title = itemView.findViewById(R.id.id_tv_coupon_good_title);
            id_tv_coupon_good_spu = itemView.findViewById(R.id.id_tv_coupon_good_spu);
            id_tv_coupon_good_price = itemView.findViewById(R.id.id_tv_coupon_good_price);
            id_tv_coupon_good_num = itemView.findViewById(R.id.id_tv_coupon_good_num);
        }
    }
}
