/*
 * Shows recommended anchors in a RecyclerAdapter list, one AnchorRecommendHotHolder per row built
 * from item_anchor_recommend_list. The adapter only creates holders. Each holder finds its views
 * in onInitializeView, fills them in setData from an AnchorListInfo, and handles two kinds of tap:
 * on the follow button and on the whole row. A follow tap passes a login check and a self-follow
 * check, then hands the ids and both follow views to RecommendAnchorActivity.initFollowStatus, but
 * only when the holder's context is that activity. A row tap opens AnchorHomePageActivity for that
 * anchor.
 */
package com.galvotia.view.find.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galvotia.R;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.util.ToastUtil;
import com.galvotia.util.VerificationUtils;
import com.galvotia.util.view.RoundImageView;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.BaseViewHolder;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.RecyclerAdapter;
import com.galvotia.view.login.QuickLoginActivity;
import com.galvotia.view.personal.AnchorHomePageActivity;
import com.galvotia.view.personal.RecommendAnchorActivity;
import com.galvotia.view.personal.bean.AnchorListInfo;

/**
 * 推荐主播列表adapter
 */
public class AnchorRecommendHotAdapter extends RecyclerAdapter<AnchorListInfo> {
    /**
     * Kept so that every holder gets the same context, which it later uses for Glide, toasts,
     * starting activities and the instanceof check on RecommendAnchorActivity.
     */
    private Context mContext;

    public AnchorRecommendHotAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public BaseViewHolder<AnchorListInfo> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return new AnchorRecommendHotHolder(parent, mContext);
    }

    /**
     * Static nested, so it holds no reference to the adapter; the context it needs arrives through
     * the constructor instead.
     */
    public static class AnchorRecommendHotHolder extends BaseViewHolder<AnchorListInfo> {
        private Context mContext;
        private RoundImageView id_riv_recommend_hot_avatar;
        private TextView id_tv_recommend_hot_name;
        private TextView id_tv_recommend_hot_sign;
        private TextView id_tv_recommend_hot_fans;
        private TextView id_tv_follow_recommend;
        private TextView id_tv_follow_recommend_already;

        public AnchorRecommendHotHolder(ViewGroup parent, Context context) {
            super(parent, R.layout.item_anchor_recommend_list);
            this.mContext = context;
        }

        /**
         * Runs on each bind, after onInitializeView has assigned the view fields. Fans are shown
         * as a prefixed count, e.g. follow_num 120 gives "粉丝：120".
         */
        @Override
        public void setData(AnchorListInfo anchorListInfo) {
            super.setData(anchorListInfo);
            String avatar = anchorListInfo.getAvatar();
            String nickname = anchorListInfo.getNickname();
            int fans = anchorListInfo.getFollow_num();
            String sign = anchorListInfo.getSign();
            int follow_status = anchorListInfo.getAnchor_id();
            id_tv_recommend_hot_name.setText(nickname);
            id_tv_recommend_hot_fans.setText("粉丝：" + fans);
            // Disk caching is switched off, so an avatar is fetched again once it leaves Glide's
            // memory cache; the default head picture shows until the load finishes.
            Glide.with(mContext)
                    .load(avatar)
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .placeholder(R.mipmap.default_head_picture))
                    .into(id_riv_recommend_hot_avatar);
            id_tv_recommend_hot_sign.setText(sign);

            // After each bind exactly one of the two follow views is visible, chosen by the number
            // read from getAnchor_id above.
            if (follow_status == 0) {//0未关注  非0已关注
                id_tv_follow_recommend.setVisibility(View.VISIBLE);
                id_tv_follow_recommend_already.setVisibility(View.GONE);
            } else {
                id_tv_follow_recommend.setVisibility(View.GONE);
                id_tv_follow_recommend_already.setVisibility(View.VISIBLE);
            }

            // A new listener is set on every bind, so a tap acts on the item bound now and not on
            // one the recycled holder showed earlier.
            id_tv_follow_recommend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The branch opens the login screen when isNotLoggedIn returns true, and the
                    // follow request is skipped.
                    if (VerificationUtils.isNotLoggedIn(mContext)) {
                        mContext.startActivity(new Intent(mContext, QuickLoginActivity.class));
                        return;
                    }
                    String anchor_id = anchorListInfo.getUid();
                    String self_id = SharedPreferencesUtil.getUserId(mContext);
                    // When the stored user id matches the anchor's uid, only a toast is shown and
                    // no follow request is made.
                    if (self_id.equals(anchor_id)) {
                        ToastUtil.showCustomToast(mContext, "主播不能关注自己呦!", mContext.getResources().getColor(R.color.toast_color_correct));
                    } else {
                        // The hosting activity handles the follow with the record id (fid), the
                        // anchor uid and the two views, so it can swap which one is visible; from
                        // any other context the tap does nothing.
                        String fid = anchorListInfo.getId();
                        if (mContext instanceof RecommendAnchorActivity) {
                            ((RecommendAnchorActivity) mContext).initFollowStatus(fid, anchor_id, id_tv_follow_recommend, id_tv_follow_recommend_already);
                        }
                    }
                }
            });

        }

        /**
         * Called by the base holder to look up the row's views; setData relies on these fields, so
         * they must be assigned before any bind.
         */
        @Override
        public void onInitializeView() {
            super.onInitializeView();
            id_riv_recommend_hot_avatar = (RoundImageView) findViewById(R.id.id_riv_recommend_hot_avatar);
            id_tv_recommend_hot_name = (TextView) findViewById(R.id.id_tv_recommend_hot_name);
            id_tv_recommend_hot_sign = (TextView) findViewById(R.id.id_tv_recommend_hot_sign);
            id_tv_recommend_hot_fans = (TextView) findViewById(R.id.id_tv_recommend_hot_fans);
            id_tv_follow_recommend = (TextView) findViewById(R.id.id_tv_follow_recommend);
            id_tv_follow_recommend_already = (TextView) findViewById(R.id.id_tv_follow_recommend_already);
        }

        /**
         * A row tap opens the anchor page with type 1 and passes the anchor's uid under the "fid"
         * key.
         */
        @Override
        public void onItemViewClick(AnchorListInfo anchorListInfo) {
            super.onItemViewClick(anchorListInfo);
            String id = anchorListInfo.getId();
            String anchor_id = anchorListInfo.getUid();
            Intent intent = new Intent(mContext, AnchorHomePageActivity.class);
            intent.putExtra("type", 1);
            intent.putExtra("fid", anchor_id);
            mContext.startActivity(intent);
        }
    }

}
