/*
 * Lists a row of column names taken from OthersHome entries and paints one position green and the
 * rest black. The caller picks that position with clearSelection and receives taps through an
 * OnItemClickLitener. Binding sets the text colour, the name and, only when a listener is already
 * set, a click handler. So the listener must be registered before rows are bound, and a selection
 * change appears only after the caller triggers a rebind.
 */
package com.galvotia.view.personal.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvotia.R;
import com.galvotia.util.LogUtils;
import com.galvotia.view.subscribe.bean.OthersHome;

import java.util.List;

public class OthersDIyColumnAdapter extends RecyclerView.Adapter<OthersDIyColumnAdapter.MyViewHolder>{
	
	private List<OthersHome> mDatas;
	private LayoutInflater mInflater;
	private Context mContext;
	/**
	 * Starts at 0, so the first row is green until clearSelection is called.
	 */
	private int selectedPosition;
	
	private OnItemClickLitener mOnItemClickLitener;
	
	public interface OnItemClickLitener
	{
	    void onItemClick(View view, int position);
	}

	/**
	 * Takes effect only for rows bound after this call, because onBindViewHolder checks for a
	 * listener at bind time.
	 */
	public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener)
	{
	    this.mOnItemClickLitener = mOnItemClickLitener;
	}

	public OthersDIyColumnAdapter(Context context, List<OthersHome> mDatas)
	{
		this.mDatas = mDatas;
		this.mContext = context;
		mInflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getItemCount()
	{
		return mDatas.size();
	}

	@SuppressLint("InflateParams")
	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i)
	{
		MyViewHolder holder = new MyViewHolder(mInflater.inflate(R.layout.item_other_diy_column, viewGroup, false));
		return holder;
	}

	//根据选中的item，改变样式
	public void clearSelection(int position){
		// Only stores the index and does not notify RecyclerView; a value outside the list size
		// leaves every row black.
		selectedPosition = position;
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public void onBindViewHolder(final MyViewHolder holder, int i)
	{
		// Both branches set a colour because a recycled holder would otherwise keep the green from
		// an earlier selected position.
		if (selectedPosition == i) {
			holder.id_tv_diy_name.setTextColor(mContext.getResources().getColor(R.color.Green));
		}else {
			holder.id_tv_diy_name.setTextColor(mContext.getResources().getColor(R.color.black));
		}
		String diy_name = mDatas.get(i).getDiy_name();
		holder.id_tv_diy_name.setText(diy_name);

		LogUtils.e("LIJIE", "diy_name-----"+diy_name);

		//点击事件
		if(mOnItemClickLitener!=null){
			// The click handler reads the listener field when it fires, so later calls to
			// setOnItemClickLitener replace the callback for rows already wired here.
			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// The layout position is read at click time rather than using the bind index
					// i, which can be stale after items move without a rebind.
					int pos = holder.getLayoutPosition();
					mOnItemClickLitener.onItemClick(holder.itemView, pos);
				}
			});
		}
	}

	/**
	 * Non-static inner class, so every holder keeps a reference to its adapter.
	 */
	class MyViewHolder extends RecyclerView.ViewHolder
	{

		private TextView id_tv_diy_name;

		public MyViewHolder(View view)
		{
			super(view);
			id_tv_diy_name = view.findViewById(R.id.id_tv_diy_name);
		}
	}

}
