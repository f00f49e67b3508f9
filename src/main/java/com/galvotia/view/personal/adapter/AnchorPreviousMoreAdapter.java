/*
 * Binds the past-session row layout on top of RecyclerAdapter and BaseViewHolder. The adapter
 * keeps no list of its own, and each holder receives its item through setData. setData fills the
 * cover, a title, a time line whose prefix follows the status, viewer and like counts, and a hide
 * button whose visibility depends on the style. A row tap sends a logged-out user to
 * QuickLoginActivity and otherwise calls AppUtils.initGoodLive with the item id. Hide-button taps
 * are passed out through OnItemClickLitener with the row's current layout position.
 */
package com.galvotia.view.personal.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galvotia.R;
import com.galvotia.util.AppUtils;
import com.galvotia.util.VerificationUtils;
import com.galvotia.util.view.RoundImageView;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.BaseViewHolder;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.RecyclerAdapter;
import com.galvotia.view.login.QuickLoginActivity;
import com.galvotia.view.personal.bean.AnchorListInfo;

/**
 * @des 主页面-专家往期课程-上拉加载更多列表适配器
 */
public class AnchorPreviousMoreAdapter extends RecyclerAdapter<AnchorListInfo> {

    /**
     * The holders share this field: each holder's constructor writes to it, and setData uses it
     * for Glide, colors and starting activities.
     */
    private Activity mContext;
    /**
     * 0 hides the hide button in every row; any other value shows it, labelled by anchor_status.
     */
    private int mStyle;

    /**
     * Checked inside setData, so only rows bound after a listener is set forward hide-button taps.
     */
    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mLitener) {
        this.mOnItemClickLitener = mLitener;
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    /**
     * context goes to the base adapter and is also kept here as an Activity for the holders.
     */
    public AnchorPreviousMoreAdapter(Activity context,int style) {
        super(context);
        mContext = context;
        mStyle = style;
    }

    @Override
    public BaseViewHolder<AnchorListInfo> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        // Each holder inflates item_previous_period_list through the BaseViewHolder constructor.
        return new AnchorPreviousMoreHolder(parent, mContext);
    }

    /**
     * A non-static inner class, so it reads mContext, mStyle and mOnItemClickLitener from the
     * adapter that created it.
     */
    private class AnchorPreviousMoreHolder extends BaseViewHolder<AnchorListInfo> {
        private TextView id_tv_look_back_time;
        private RoundImageView id_riv_look_back_cover;
        private TextView id_look_back_tv_title;
        private TextView id_tv_look_back_people;
        private TextView id_tv_look_back_fabulous;
        private TextView id_tv_hide_look_back;

        public AnchorPreviousMoreHolder(ViewGroup parent, Activity context) {
            super(parent, R.layout.item_previous_period_list);
            // The holder has no field of this name, so this assigns the adapter's mContext, with
            // the same Activity the adapter passes in.
            mContext = context;
        }

        /**
         * Uses the view fields found in onInitializeView, so that method has to have run on this
         * holder before any data is set.
         */
        @Override
        public void setData(AnchorListInfo data) {
            super.setData(data);
            String start_time = data.getStart_time();
            String cover = data.getCover();
            String title = data.getTitle();
            int status = data.getStatus();
            String real_number = data.getReal_number();
            String like = data.getLike();
            String id = data.getId();
            int anchor_status = data.getAnchor_status();
            //加载圆角图片
            Glide.with(mContext).load(cover).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.mipmap.placeholder)).into(id_riv_look_back_cover);
            //直播标题
            id_look_back_tv_title.setText(title);
            // e.g. status 2 with start_time "10:30" shows "已结束：10:30". Statuses 0, 1, 2 and 5 each
            // add their own prefix, and any other value shows start_time alone.
            if(status==0){
                id_tv_look_back_time.setText("预播：" + start_time);
            }else if(status==1){
                id_tv_look_back_time.setText("直播中：" + start_time);
            }else if(status==2){
                id_tv_look_back_time.setText("已结束：" + start_time);
            }else if(status==5){
                id_tv_look_back_time.setText("回看：" + start_time);
            }else{
                id_tv_look_back_time.setText(start_time);
            }
            id_tv_look_back_people.setText(real_number);
            id_tv_look_back_fabulous.setText(like);
            //隐藏按钮
            if(mStyle==0){
                id_tv_hide_look_back.setVisibility(View.GONE);
            }else{
                // anchor_status 0 gives the unhide label in gray, and every other value gives the
                // hide label in blue.
                if(anchor_status==0){
                    id_tv_hide_look_back.setText("取消隐藏");
                    id_tv_hide_look_back.setTextColor(mContext.getResources().getColor(R.color.gray999999));
                }else{
                    id_tv_hide_look_back.setText("隐藏");
                    id_tv_hide_look_back.setTextColor(mContext.getResources().getColor(R.color.blue576A9A));
                }
                id_tv_hide_look_back.setVisibility(View.VISIBLE);
            }

            //item点击事件
            itemView.setOnClickListener(new View.OnClickListener() {
                // Each setData call replaces the listener left from an earlier item, so the id
                // used on tap is the one bound last.
                @Override
                public void onClick(View view) {
                    // When VerificationUtils.isNotLoggedIn returns true, the login screen opens.
                    // Otherwise, the live room opens for this item's id.
                    if(VerificationUtils.isNotLoggedIn(mContext)){
                        mContext.startActivity(new Intent(mContext, QuickLoginActivity.class));
                    }else{
                        AppUtils.initGoodLive(mContext,id,2,1);
                    }
                }
            });

            if (mOnItemClickLitener != null) {
                id_tv_hide_look_back.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Taken at tap time, so the index matches the row's current place in the
                        // list.
                        int pos = getLayoutPosition();
                        mOnItemClickLitener.onItemClick(itemView, pos);
                    }
                });
            }
        }

        /**
         * Finds the child views in itemView once per holder; setData only reads these fields.
         */
        @Override
        public void onInitializeView() {
            super.onInitializeView();
            id_tv_look_back_time = itemView.findViewById(R.id.id_tv_look_back_time);
            id_riv_look_back_cover = itemView.findViewById(R.id.id_riv_look_back_cover);
            id_look_back_tv_title = itemView.findViewById(R.id.id_look_back_tv_title);
            id_tv_look_back_people = itemView.findViewById(R.id.id_tv_look_back_people);
            id_tv_look_back_fabulous = itemView.findViewById(R.id.id_tv_look_back_fabulous);
            id_tv_hide_look_back = itemView.findViewById(R.id.id_tv_hide_look_back);
        }
    }

}
