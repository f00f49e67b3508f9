/*
 * Shows the products of a live stream as rows with a cover, title, price and 1-based serial
 * number, and passes a tapped product back to the hosting screen. The constructor casts the
 * context to Activity to get its inflater, and keeps the list. setupView, called from
 * onBindViewHolder, fills each row. It calls initProductsOnClick only when the context is a
 * LiveActivity or a LiveLookBackActivity. Under any other host, taps do nothing.
 */
package com.galvotia.view.personal.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galvotia.R;
import com.galvotia.util.agora.activities.LiveActivity;
import com.galvotia.util.view.RoundImageView;
import com.galvotia.view.personal.LiveLookBackActivity;
import com.galvotia.view.personal.bean.LiveProducts;

import java.util.List;

public class PopularRecommendationAdapter extends RecyclerView.Adapter<PopularRecommendationAdapter.MyViewHolder> {

    private Context mContext;
    private LayoutInflater inflater;
    private List<LiveProducts> mData;

    public PopularRecommendationAdapter(Context context, List<LiveProducts> data) {
        // The cast throws ClassCastException unless an Activity is passed in.
        this.inflater = ((Activity) context).getLayoutInflater();
        this.mData = data;
        this.mContext = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_popular_recommendation, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // All row setup is in setupView so the click listener can capture the product object.
        setupView(holder, position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * The serial number is position + 1, so the first row shows 1. An empty or null thumb shows a
     * fixed local image. Otherwise Glide loads the URL with the disk cache off and a placeholder
     * shown meanwhile.
     */
    private void setupView(MyViewHolder holder, int position) {
        LiveProducts product = mData.get(position);
        String thumb = product.getThumb();
        String title = product.getTitle();
        // String concatenation turns a null price into the text "null" after the currency sign.
        String price = product.getPrice();
        //商品名称
        holder.id_tv_title_pr.setText(title);
        //商品价格
        holder.id_tv_price_pr.setText("￥" + price);

        // Type 2 shows the extra label, filled with the product title. Other types set it to GONE,
        // so a recycled row does not keep a label from an earlier type 2 item.
        int type = product.getType();
        if (type == 2) {
            holder.id_tv_agent_name_pr.setVisibility(View.VISIBLE);
            holder.id_tv_agent_name_pr.setText(title);
        } else {
            holder.id_tv_agent_name_pr.setVisibility(View.GONE);
        }

        //商品点击事件
        holder.itemView.setOnClickListener(v -> {
            // The two instanceof checks are independent, and the product is passed to the host as
            // is.
            if (mContext instanceof LiveActivity) {
                ((LiveActivity) mContext).initProductsOnClick(product);
            }
            if (mContext instanceof LiveLookBackActivity) {
                ((LiveLookBackActivity) mContext).initProductsOnClick(product);
            }
        });

        //商品序号
        holder.id_tv_serial_number_pr.setText(position + 1 + "");
        //商品图片
        if (TextUtils.isEmpty(thumb)) {
            //加载图片
            holder.id_riv_cover_pr.setImageResource(R.mipmap.personal_general_graph);
        } else {
            //加载图片
            Glide.with(mContext)
                    .load(thumb)
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.mipmap.placeholder))
                    .into(holder.id_riv_cover_pr);
        }
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        private RoundImageView id_riv_cover_pr;//商品图片
        private TextView id_tv_title_pr;//商品名称
        private TextView id_tv_price_pr;//商品价格
        private TextView id_tv_agent_name_pr;//商品头条显示
        private TextView id_tv_serial_number_pr;//商品序号

        MyViewHolder(View itemView) {
            super(itemView);
            id_riv_cover_pr = (RoundImageView) itemView.findViewById(R.id.id_riv_cover_pr);
            id_tv_title_pr = (TextView) itemView.findViewById(R.id.id_tv_title_pr);
            id_tv_price_pr = (TextView) itemView.findViewById(R.id.id_tv_price_pr);
            id_tv_agent_name_pr = (TextView) itemView.findViewById(R.id.id_tv_agent_name_pr);
            id_tv_serial_number_pr = (TextView) itemView.findViewById(R.id.id_tv_serial_number_pr);
        }
    }
}
