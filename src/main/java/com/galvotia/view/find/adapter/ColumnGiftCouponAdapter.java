/*
 * Shows OwnCoupon entries in a RecyclerView. Each row gives the coupon name, its value with a
 * currency sign, and a minimum-spend condition when one applies. The inflater is created once in
 * the constructor and reused for every row.
 */
package com.galvotia.view.find.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvotia.R;
import com.galvotia.view.find.bean.OwnCoupon;

import java.util.List;

public class ColumnGiftCouponAdapter extends RecyclerView.Adapter<ColumnGiftCouponAdapter.MyViewHolder>{
	private Context mContext;
	private List<OwnCoupon> mData;
	/**
	 * Built from the constructor's context so onCreateViewHolder does not look it up for each row.
	 */
	private LayoutInflater mInflater;
	
	public ColumnGiftCouponAdapter(Context context, List<OwnCoupon> data) {
		mData = data;
		mContext = context;
		mInflater = LayoutInflater.from(context);
	}


	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		View view = mInflater.inflate(R.layout.item_column_gift_coupon, viewGroup, false);
		MyViewHolder holder = new MyViewHolder(view);
		return holder;
	}

	@Override
	public void onBindViewHolder(MyViewHolder myViewHolder, int i) {
		String name = mData.get(i).getName();
		String price = mData.get(i).getPrice();
		String full_price = mData.get(i).getFull_price();

		myViewHolder.id_tv_column_title_cp.setText(name);
		// The price string is shown as given with a trailing space; for example, "5" becomes "￥5
		// ".
		myViewHolder.id_tv_column_price_cp.setText("￥" + price + " ");

		// The minimum-spend text shows only for a positive full_price; for example, "100" gives
		// "，满100元可用". An empty, zero or negative value hides it, and a non-numeric value makes
		// Float.parseFloat throw.
		if(!TextUtils.isEmpty(full_price)){
			float full_price_new = Float.parseFloat(full_price);
			if(full_price_new > 0){
				myViewHolder.id_tv_column_full_cp.setVisibility(View.VISIBLE);
				myViewHolder.id_tv_column_full_cp.setText("，满" + full_price + "元可用");
			}else{
				myViewHolder.id_tv_column_full_cp.setVisibility(View.GONE);
			}
		}else{
			myViewHolder.id_tv_column_full_cp.setVisibility(View.GONE);
		}

	}

	@Override
	public int getItemCount() {
		return mData.size();
	}


	static class MyViewHolder extends RecyclerView.ViewHolder {

		private TextView id_tv_column_price_cp, id_tv_column_title_cp,id_tv_column_full_cp;

		public MyViewHolder(View itemView) {
			super(itemView);
			id_tv_column_price_cp = itemView.findViewById(R.id.id_tv_column_price_cp);
			id_tv_column_title_cp = itemView.findViewById(R.id.id_tv_column_title_cp);
			id_tv_column_full_cp = itemView.findViewById(R.id.id_tv_column_full_cp);
		}
	}
}
