/*
 * Binds Subscribes entries into gift-package rows showing an image, nickname, sign text and price,
 * plus a free-column label. The label's visibility follows the buy flag passed to the constructor.
 * Row taps go to an optional OnItemClickListener, which is attached only to rows bound after
 * setOnItemClickListener is called.
 */
package com.galvotia.view.find.adapter;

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
import com.galvotia.util.view.RoundImageView;
import com.galvotia.view.subscribe.bean.Subscribes;

import java.util.List;

public class ColumnGiftAdapter extends RecyclerView.Adapter<ColumnGiftAdapter.MyViewHolder>{
	private Context mContext;
	private List<Subscribes> mDatas;
	/**
	 * Buy flag shared by all rows: "1" hides the free-column label, any other non-empty value
	 * shows it, and null or empty leaves it as inflated.
	 */
	private String mBuy;

    public ColumnGiftAdapter(Context context, List<Subscribes> data, String buy) {
        mContext = context;
        mDatas = data;
        mBuy = buy;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(
        		mContext).inflate(R.layout.item_column_gift_package_list, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
    	String avatar = mDatas.get(position).getAvatar();
    	String nickname = mDatas.get(position).getNickname();
    	String sign = mDatas.get(position).getSign();
    	String price = mDatas.get(position).getPrice();
    	String thumb = mDatas.get(position).getThumb();

    	if(!TextUtils.isEmpty(mBuy)){
    		if(mBuy.equals("1")){
				holder.id_tv_free_column.setVisibility(View.GONE);
			}else{
				holder.id_tv_free_column.setVisibility(View.VISIBLE);
			}
		}

    	holder.id_tv_desc_cgp.setText(sign);

		// The thumb image wins over the avatar whenever it is non-empty. Both loads skip Glide's
		// disk cache and show the placeholder until the image arrives.
		if (TextUtils.isEmpty(thumb)) {
			Glide.with(mContext)
					.load(avatar)
					.apply(new RequestOptions()
							.diskCacheStrategy(DiskCacheStrategy.NONE)
							.placeholder(R.mipmap.placeholder))
					.into(holder.id_sdv_avatar_cgp);
		} else {
			Glide.with(mContext)
					.load(thumb)
					.apply(new RequestOptions()
							.diskCacheStrategy(DiskCacheStrategy.NONE)
							.placeholder(R.mipmap.placeholder))
					.into(holder.id_sdv_avatar_cgp);
		}

    	holder.id_tv_title_cgp.setText(nickname);

		// Float.parseFloat throws NumberFormatException on a non-numeric price. "12.5" shows
		// "￥12.5" as written, "0" or "0.0" shows "￥0.00", a negative value hides the label, and an
		// empty price leaves it untouched.
		if(!TextUtils.isEmpty(price)){
			double price_double = Float.parseFloat(price);
			if(price_double > 0.00){
				holder.id_tv_price_cgp.setVisibility(View.VISIBLE);
				holder.id_tv_price_cgp.setText("￥" + price);
			}else if(price_double == 0.00){
				holder.id_tv_price_cgp.setText("￥" + "0.00");
			}else{
				holder.id_tv_price_cgp.setVisibility(View.GONE);
			}
		}

        // 如果设置了回调，则设置点击事件
        if (mOnItemClickListener != null) {
            // The listener receives the position captured at bind time, not a fresh adapter
            // position.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(holder.itemView, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
		private TextView id_tv_title_cgp,id_tv_desc_cgp,id_tv_price_cgp,id_tv_free_column;
		private RoundImageView id_sdv_avatar_cgp;

        public MyViewHolder(View view) {
            super(view);
			id_sdv_avatar_cgp = (RoundImageView) view.findViewById( R.id.id_sdv_avatar_cgp);
			id_tv_title_cgp = (TextView) view.findViewById( R.id.id_tv_title_cgp);
			id_tv_desc_cgp = (TextView) view.findViewById( R.id.id_tv_desc_cgp);
			id_tv_price_cgp = (TextView) view.findViewById( R.id.id_tv_price_cgp);
			id_tv_free_column = (TextView) view.findViewById( R.id.id_tv_free_column);
        }
    }

    /**
     * Stays null until setOnItemClickListener runs; rows bound while it is null get no click
     * handler.
     */
    private OnItemClickListener mOnItemClickListener;// ItemClick的回调接口

    /**
     * 定义ItemCLick的回调接口
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * 设置ItemClick的监听器
     */
    public void setOnItemClickListener(OnItemClickListener listener) {

        this.mOnItemClickListener = listener;
    }
}
