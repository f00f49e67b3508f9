/*
 * Lists reward rules, one row each, with a numbered line giving the invite count. Below that, when
 * the rule has rewards, the reward strings appear one per line. The reward field is a JSON array
 * string that is parsed with json-lib on each bind. Rows are recycled through a ViewHolder stored
 * in the view's tag.
 */
package com.galvotia.view.personal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvotia.R;
import com.galvotia.view.personal.bean.AgentWechatGroupRule;

import java.util.List;

import net.sf.json.JSONArray;

public class AgentWechatGroupRuleAdapter extends BaseAdapter {
    /**
     * Backing rules, held by reference and returned as-is by getData.
     */
    private List<AgentWechatGroupRule> mDatas;
    private Context mContext;

    public AgentWechatGroupRuleAdapter(List<AgentWechatGroupRule> datas, Context context) {
        mDatas = datas;
        mContext = context;
    }

    public List<AgentWechatGroupRule> getData() {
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
        // The position serves as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Reuses a tagged recycled row. Otherwise it inflates one and tags it with a new holder.
        if (convertView != null && convertView.getTag() != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_agent_wechat_group_rule, null);
            holder.id_tv_num_awgr = (TextView) convertView.findViewById(R.id.id_tv_num_awgr);
            holder.id_tv_reward_awgr = (TextView) convertView.findViewById(R.id.id_tv_reward_awgr);
            convertView.setTag(holder);
        }

        String num = mDatas.get(position).getNum();
        String content = mDatas.get(position).getReward();

        // Numbering starts at 1 from the position. For example, position 0 with num "5" gives "1.
        // 邀请5人即可获得；".
        holder.id_tv_num_awgr.setText((position + 1) + ". 邀请" + num + "人即可获得；");
        // The exact text "[]" means no rewards, so the reward line is hidden. Any other value is
        // parsed as a JSON array.
        if (!content.equals("[]")) {
            holder.id_tv_reward_awgr.setVisibility(View.VISIBLE);
            StringBuilder builder = new StringBuilder();
            JSONArray array = JSONArray.fromObject(content);
            Object[] objects = array.toArray();
            // Each element becomes one line with a trailing newline, so ["a","b"] is shown as
            // "a\nb\n".
            for (Object obj : objects) {
                builder.append(obj.toString());
                builder.append("\n");
            }
            holder.id_tv_reward_awgr.setText(builder.toString());
        } else {
            holder.id_tv_reward_awgr.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Caches the two text views found at inflation.
     */
    private class ViewHolder {
        TextView id_tv_num_awgr;
        TextView id_tv_reward_awgr;
    }
}
