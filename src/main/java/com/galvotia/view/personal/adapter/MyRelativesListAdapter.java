/*
 * RecyclerView adapter that shows one row per entry of a caller-supplied list of relatives. Each
 * row is inflated from the relative-list item layout, and its holder caches the six child views
 * the row needs.
 */
package com.galvotia.view.personal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvotia.R;
import com.galvotia.view.personal.bean.PersonInfoTab;

import java.util.List;

public class MyRelativesListAdapter extends RecyclerView.Adapter<MyRelativesListAdapter.MyViewHolder> {

	/**
	 * Only the reference is stored, so later changes to the caller's list change what getItemCount
	 * reports once RecyclerView is told to refresh.
	 */
	private List<PersonInfoTab> mData;
	private LayoutInflater mInflater;
	private Context mContext;

	public MyRelativesListAdapter(Context mContext, List<PersonInfoTab> mData) {
		this.mData = mData;
		this.mContext = mContext;
		mInflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getItemCount() {
		// A null list passed to the constructor makes this throw when RecyclerView first asks for
		// the count.
		return mData.size();
	}

	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		// Passing the parent with attachToRoot false lets the row use the parent's layout params
		// while leaving the attaching to RecyclerView.
		MyViewHolder holder = new MyViewHolder(mInflater.inflate(R.layout.item_my_relative_list, viewGroup, false));
		return holder;
	}

	@Override
	public void onBindViewHolder(MyViewHolder myViewHolder, int i) {
	}

	/**
	 * Static, so holders keep no reference to the adapter; each looks up its child views once per
	 * inflated row instead of on every bind.
	 */
	static class MyViewHolder extends RecyclerView.ViewHolder {

		private TextView id_tv_relative_name;
		private TextView id_tv_relative_identity;
		private ImageView id_iv_modify_relative;
		private TextView id_tv_relative_phone;
		private TextView id_tv_audit_status;
		private TextView id_tv_delete_relative;

		public MyViewHolder(View view) {
			super(view);
			id_tv_relative_name = view.findViewById(R.id.id_tv_relative_name);
			id_tv_relative_identity = view.findViewById(R.id.id_tv_relative_identity);
			id_iv_modify_relative = view.findViewById(R.id.id_iv_modify_relative);
			id_tv_relative_phone = view.findViewById(R.id.id_tv_relative_phone);
			id_tv_audit_status = view.findViewById(R.id.id_tv_audit_status);
			id_tv_delete_relative = view.findViewById(R.id.id_tv_delete_relative);
		}
	}
}
