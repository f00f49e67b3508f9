/*
 * Shows a list of records, one row each, with avatar, name and mobile, creation time and a colored
 * type badge. getView reuses a recycled row when it carries a ViewHolder tag, and otherwise
 * inflates a new row and caches its views in that tag. It then fills the cached views from the
 * list entry at that position. The list is held by reference, and getData returns that same list,
 * so changes made through it show up on the next refresh.
 */
package com.galvotia.view.personal.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galvotia.R;
import com.galvotia.util.view.RoundImageView;
import com.galvotia.view.personal.bean.WechatGroupExtension;

import java.util.List;

/**
 * 微信群拉客经纪人 - 拉群记录
 */
public class AgentWechatGroupExtensionAdapter extends BaseAdapter {
    /**
     * Backing rows. getCount and getItem read it directly, and it is shared with whoever passed it
     * in or called getData.
     */
    private List<WechatGroupExtension> mDatas;
    private Context mContext;

    /**
     * Neither argument is copied or checked. The context is used later for inflation, Glide
     * requests and color lookups.
     */
    public AgentWechatGroupExtensionAdapter(List<WechatGroupExtension> datas, Context context) {
        mDatas = datas;
        mContext = context;
    }

    /**
     * Returns the live backing list, not a copy.
     */
    public List<WechatGroupExtension> getData() {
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
        // The row id is just its position, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A row is reused only if it holds a tag. An untagged or null view falls through to a new
        // inflation, so a ViewHolder can always be read from the view that is returned.
        if (convertView != null && convertView.getTag() != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            holder = new ViewHolder();
            // Inflates with no parent, so the root's layout_ attributes from the XML are not
            // resolved against the list.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_agent_wechat_group_extension, null);
            holder.id_riv_avatar_awge = (RoundImageView) convertView.findViewById(R.id.id_riv_avatar_awge);
            holder.id_tv_name_awge = (TextView) convertView.findViewById(R.id.id_tv_name_awge);
            holder.id_tv_created_at_awge = (TextView) convertView.findViewById(R.id.id_tv_created_at_awge);
            holder.id_tv_type_awge = (TextView) convertView.findViewById(R.id.id_tv_type_awge);
            convertView.setTag(holder);
        }

        String name = mDatas.get(position).getName();
        String avatar = mDatas.get(position).getAvatar();
        String mobile = mDatas.get(position).getMobile();
        String createdAt = mDatas.get(position).getCreated_at();
        String type = mDatas.get(position).getType();

        if (!TextUtils.isEmpty(name)) {
            // The mobile number follows the name in full-width parentheses. For example, name "A"
            // and mobile "123" give "A（123）".
            holder.id_tv_name_awge.setText(name + "（" + mobile + "）");
        } else {
            // An empty or null name is replaced by a fixed label, and the mobile number is still
            // appended.
            holder.id_tv_name_awge.setText("未知" + "（" + mobile + "）");
        }

        // With no avatar, any earlier load on the recycled view is cleared and the placeholder shown.
        if (!TextUtils.isEmpty(avatar)) {
            // Skips the disk cache and decodes to 80×80, with the placeholder shown until the
            // image arrives.
            Glide.with(mContext).load(avatar).apply(new RequestOptions()
                    .placeholder(R.mipmap.placeholder).diskCacheStrategy(DiskCacheStrategy.NONE).override(80, 80)).into(holder.id_riv_avatar_awge);
        } else {
            Glide.with(mContext).clear(holder.id_riv_avatar_awge);
            holder.id_riv_avatar_awge.setImageResource(R.mipmap.placeholder);
        }

        holder.id_tv_created_at_awge.setText(createdAt);

        // The type code "1", "2" or "3" picks a matching badge background, text color and label.
        switch (type) {
            case "1":
                holder.id_tv_type_awge.setBackgroundResource(R.drawable.awge_item_type_r_bg_shape);
                holder.id_tv_type_awge.setTextColor(mContext.getResources().getColor(R.color.redF75858));
                holder.id_tv_type_awge.setText("临时绑定");
                break;
            case "2":
                holder.id_tv_type_awge.setBackgroundResource(R.drawable.awge_item_type_b_bg_shape);
                holder.id_tv_type_awge.setTextColor(mContext.getResources().getColor(R.color.blue8EA6E7));
                holder.id_tv_type_awge.setText("确定绑定");
                break;
            case "3":
                holder.id_tv_type_awge.setBackgroundResource(R.drawable.awge_item_type_g_bg_shape);
                holder.id_tv_type_awge.setTextColor(mContext.getResources().getColor(R.color.gray999999));
                holder.id_tv_type_awge.setText("TA人客户");
                break;
        }

        return convertView;
    }

    /**
     * Holds the four child views found once at inflation, so later binds skip findViewById.
     */
    private class ViewHolder {
        RoundImageView id_riv_avatar_awge;
        TextView id_tv_name_awge;
        TextView id_tv_created_at_awge;
        TextView id_tv_type_awge;
    }
}
