/*
 * Backs a ListView of staged invitation rewards. Each row shows the stage, whether its invite
 * target has been reached, and a button that asks the hosting activity to show that stage's reward
 * list. Views are reused through a holder object stored in each row's tag.
 */
package com.galvotia.view.personal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvotia.R;
import com.galvotia.view.personal.AgentWechatGroupExtensionActivity;
import com.galvotia.view.personal.bean.SpreadRewards;

import java.util.List;

public class AgentSpreadRewardsAdapter extends BaseAdapter {

	private List<SpreadRewards> mDatas;
	private Context mContext;

	public AgentSpreadRewardsAdapter(List<SpreadRewards> datas, Context context) {
		this.mDatas = datas;
		this.mContext = context;
	}

	public List<SpreadRewards> getData(){
		return mDatas;
	}

	@Override
	public int getCount() {
		return mDatas.size();
	}

	@Override
	public Object getItem(int position) {
		return mDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are just positions, so they do not stay with an item when the data changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;

		// A recycled view that has no tag is treated like a fresh one and inflated again.
		if (null != convertView && null != convertView.getTag()) {
			viewHolder = (ViewHolder) convertView.getTag();
		} else {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_awge_lnvitation_award, null);
			viewHolder.id_tv_stage_ala = (TextView) convertView.findViewById(R.id.id_tv_stage_ala);
			viewHolder.id_tv_other_ala = (TextView) convertView.findViewById(R.id.id_tv_other_ala);
			viewHolder.id_ll_line_ala = convertView.findViewById(R.id.id_ll_line_ala);
			viewHolder.id_tv_reward_list_ala = convertView.findViewById(R.id.id_tv_reward_list_ala);

			convertView.setTag(viewHolder);
		}

		String stage= mDatas.get(position).getStage();
		String other = mDatas.get(position).getOther();
		String invite_num = mDatas.get(position).getInvite_num();

		viewHolder.id_tv_stage_ala.setText(stage+"阶奖");
		// Both counts arrive as strings and must parse as integers, or parseInt throws
		// NumberFormatException while the row is built. For example, invite_num "6" and other "5"
		// give 6 >= 5, so the row reports the reward as sent; invite_num "3" instead asks the user
		// to invite 5.
		int i = Integer.parseInt(invite_num);
		int i1 = Integer.parseInt(other);
		if (i>=i1){
			viewHolder.id_tv_other_ala.setText("已邀请"+i1+"人进群\n奖励已发放");
		}else{
			viewHolder.id_tv_other_ala.setText("邀请"+i1+"人进群\n即可获得"+stage+"阶奖");
		}

		// Hides the divider under the last row only.
		if (position == mDatas.size() - 1){
			viewHolder.id_ll_line_ala.setVisibility(View.GONE);
		}else {
			viewHolder.id_ll_line_ala.setVisibility(View.VISIBLE);
		}

		// Set again on every call, because the view may have been reused from another position.
		// The context must be an AgentWechatGroupExtensionActivity, or the cast throws
		// ClassCastException when the button is tapped.
		viewHolder.id_tv_reward_list_ala.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String stage = mDatas.get(position).getStage();
				((AgentWechatGroupExtensionActivity)mContext).initRewardList(stage);
			}
		});

		return convertView;
	}

	private class ViewHolder {
		TextView id_tv_stage_ala;
		TextView id_tv_other_ala;
		LinearLayout id_ll_line_ala;
		TextView id_tv_reward_list_ala;
	}
}
