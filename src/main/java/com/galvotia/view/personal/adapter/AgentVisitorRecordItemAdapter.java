/*
 * A plain RecyclerView adapter for one day's visitor records, used as the inner list inside the
 * visitor record rows. It inflates one row per record and shows either the anonymous fallback or
 * the member's avatar and nickname. It also maps the record's type code to a label and an icon.
 * Row taps go out through OnItemClickLitener with the row's position, and the caller looks the
 * record up in its own list.
 */
package com.galvotia.view.personal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galvotia.R;
import com.galvotia.util.view.RoundImageView;
import com.galvotia.view.personal.bean.AgentVisitorRecord;

import java.util.List;

public class AgentVisitorRecordItemAdapter extends RecyclerView.Adapter<AgentVisitorRecordItemAdapter.MyViewHolder> {
	/**
	 * The list is kept as passed in, and both the item count and binding read it directly.
	 */
	private List<AgentVisitorRecord> mDatas;
	private Context mContext;
	private LayoutInflater mInflater;

	/**
	 * Optional callback; while it is null, bound rows get no click listener.
	 */
	private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener)
    {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

	public AgentVisitorRecordItemAdapter(Context context, List<AgentVisitorRecord> datas){
		this.mDatas = datas;
		mContext = context;
		mInflater = LayoutInflater.from(context);
	}

	static class MyViewHolder extends RecyclerView.ViewHolder {
		private RoundImageView id_riv_avatar_avr;
		private TextView id_tv_nickname_avr;
		private TextView id_tv_title_avr;
		private ImageView id_iv_invalid_avr;

		public MyViewHolder(View view){
			super(view);
			this.id_riv_avatar_avr = (RoundImageView) itemView.findViewById(R.id.id_riv_avatar_avr);
			this.id_tv_nickname_avr = (TextView) itemView.findViewById(R.id.id_tv_nickname_avr);
			this.id_tv_title_avr = (TextView) itemView.findViewById(R.id.id_tv_title_avr);
			this.id_iv_invalid_avr = (ImageView) itemView.findViewById(R.id.id_iv_invalid_avr);
		}
	}

	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
		// The third argument, false, leaves attaching the row to the RecyclerView, while the
		// parent's layout params still apply.
		final MyViewHolder holder = new MyViewHolder(mInflater.inflate(R.layout.item_agent_visitor_record, parent, false));
		return holder;
	}

	@Override
	public void onBindViewHolder(final MyViewHolder holder, final int i) {
		/**
         * uid为0时显示匿名用户；根据type值显示该用户是未被保护、代理本人客户还是其他代理客户
		 */
		String type = mDatas.get(i).getType();

		// A uid of "0" marks an anonymous visitor: the default picture and the anonymous label are
		// shown, with no image request.
		if (mDatas.get(i).getUid().equals("0")) {
			holder.id_riv_avatar_avr.setImageResource(R.mipmap.default_head_picture);
			holder.id_tv_nickname_avr.setText("匿名用户");
		} else {
			String member_avatar = mDatas.get(i).getMember_avatar();
			String member_nickname = mDatas.get(i).getMember_nickname();
			// Avatar is decoded at 70 by 70 pixels, with the default head picture shown while it
			// loads; disk caching is off.
			Glide.with(mContext)
					.load(member_avatar)
					.apply(new RequestOptions()
							.diskCacheStrategy(DiskCacheStrategy.NONE)
							.override(70, 70)
							.placeholder(R.mipmap.default_head_picture))
					.into(holder.id_riv_avatar_avr);
			holder.id_tv_nickname_avr.setText(member_nickname);
		}

		// Codes "1", "2" and "3" map to unprotected, own client and another agent's client. Any
		// other code leaves the label and icon unchanged, so a reused row keeps the earlier
		// record's values.
		switch (type) {
			case "1":
				holder.id_tv_title_avr.setText("未被保护");
				holder.id_iv_invalid_avr.setImageResource(R.mipmap.agent_unprotected_icon);
				break;
			case "2":
				// 代理本人的记录
				holder.id_tv_title_avr.setText("我的客户");
				holder.id_iv_invalid_avr.setImageResource(R.mipmap.agent_my_client_icon);
				break;
			case "3":
				// 其他代理的记录
				holder.id_tv_title_avr.setText("他人客户");
				holder.id_iv_invalid_avr.setImageResource(R.mipmap.agent_invalid_icon);
				break;
		}

		// The listener is attached only if a callback was registered before this bind; rows bound
		// earlier stay without one.
		if (mOnItemClickLitener != null)
        {
			holder.itemView.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// The position is read when the click happens, not taken from i, so it matches
					// the row's current place even after items shift.
					int pos = holder.getLayoutPosition();
					//回调接口里面的方法，参数是当前被点击的item的view，还有当前被点击item在RecycleView中的position
					mOnItemClickLitener.onItemClick(holder.itemView, pos);
				}
			});

        }
	}

	@Override
	public int getItemCount() {
		// Count follows the list passed at construction.
		return mDatas.size();
	}

	/**
	 * Single-method callback that receives the clicked row's view and its position in the list.
	 */
	public interface OnItemClickLitener{
	    void onItemClick(View view, int position);
	}
}
