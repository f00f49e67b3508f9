/*
 * Shows users in a recycler list with a round avatar, a nickname and a mobile number. Each holder
 * finds its views in onInitializeView and fills them in setData. Tapping a row does nothing beyond
 * the base class's handling.
 */
package com.galvotia.view.personal.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galvotia.R;
import com.galvotia.util.view.RoundImageView;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.BaseViewHolder;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.RecyclerAdapter;
import com.galvotia.view.personal.bean.AlreadyOpenWhiteList;

public class AlreadyOpenWhiteListAdapter extends RecyclerAdapter<AlreadyOpenWhiteList> {
    /**
     * Passed on to each holder for Glide requests.
     */
    private Context mContext;

    public AlreadyOpenWhiteListAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public BaseViewHolder<AlreadyOpenWhiteList> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return new AgentAllEventsHolder(parent, mContext);
    }

    public class AgentAllEventsHolder extends BaseViewHolder<AlreadyOpenWhiteList> {
        Context mContext;

        RoundImageView id_riv_avatar_aowl;
        TextView id_tv_nickname_aowl;
        TextView id_tv_mobile_aowl;

        /**
         * Package-private, so only code in this package, such as onCreateBaseViewHolder, builds
         * these holders.
         */
        AgentAllEventsHolder(ViewGroup parent, Context context) {
            super(parent, R.layout.item_already_open_white_list);
            mContext = context;
        }

        @Override
        public void setData(AlreadyOpenWhiteList data) {
            super.setData(data);
            String nickname = data.getNickname();
            String avatar = data.getAvatar();
            String mobile = data.getMobile();
            // The avatar is always requested, with no empty check. It decodes at 60×60, skips the
            // disk cache and shows the placeholder while loading.
            Glide.with(mContext).load(avatar).apply(new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.NONE).override(60, 60).placeholder(R.mipmap.placeholder)).into(id_riv_avatar_aowl);
            // An empty or null nickname is shown as a fixed anonymous label.
            if (TextUtils.isEmpty(nickname)) {
                id_tv_nickname_aowl.setText("匿名用户");
            } else {
                id_tv_nickname_aowl.setText(nickname);
            }
            // The mobile number is shown exactly as received.
            id_tv_mobile_aowl.setText(mobile);
        }

        @Override
        public void onInitializeView() {
            super.onInitializeView();
            id_riv_avatar_aowl = (RoundImageView) findViewById(R.id.id_riv_avatar_aowl);
            id_tv_nickname_aowl = (TextView) findViewById(R.id.id_tv_nickname_aowl);
            id_tv_mobile_aowl = (TextView) findViewById(R.id.id_tv_mobile_aowl);
        }

        @Override
        public void onItemViewClick(AlreadyOpenWhiteList item) {
            // Only the base behavior runs, and no screen is opened.
            super.onItemViewClick(item);

        }
    }

}
