/*
 * Lists a user's live broadcasts with title, price, revenue, viewer count and start time. The
 * buttons shown depend on the status: warm-up, live or replay. Start, delete and share go back to
 * the hosting LiveBringGoodsActivity, so they only work when the adapter is created with that
 * activity. Edit and invitation list go through AppUtils helpers. View data starts
 * LiveViewDataActivity with the live id. Every listener is set again on each bind, so it always
 * acts on the entry currently shown in the row.
 */
package com.galvotia.view.personal.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvotia.R;
import com.galvotia.util.AppUtils;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.BaseViewHolder;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.RecyclerAdapter;
import com.galvotia.view.personal.LiveBringGoodsActivity;
import com.galvotia.view.personal.LiveViewDataActivity;
import com.galvotia.view.personal.bean.LiveBringGoods;

public class LiveBringGoodsAdapter extends RecyclerAdapter<LiveBringGoods> {

    /**
     * The adapter holds an Activity rather than a plain Context, because the AppUtils calls and
     * startActivity are made with it.
     */
    private Activity mContext;

    public LiveBringGoodsAdapter(Activity context) {
        super(context);
        mContext = context;
    }

    @Override
    public BaseViewHolder<LiveBringGoods> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return new LiveBringGoodsHolder(parent, mContext);
    }

    public static class LiveBringGoodsHolder extends BaseViewHolder<LiveBringGoods> {

        Activity mContext;

        LinearLayout id_ll_live_preheat_hint_lbg;
        TextView id_tv_title_lbg;
        TextView id_tv_price_lbg;
        TextView id_tv_live_start_time_lbg;
        View id_view_top_lbg;
        TextView id_tv_modify_live_lbg;
        TextView id_tv_start_live_lbg;
        TextView id_tv_share_lbg;
        TextView id_tv_view_data_lbg;
        ImageView id_iv_del_lbg;
        TextView id_tv_revenue_lbg;
        TextView id_tv_viewers_lbg;
        TextView id_tv_invitation_list_lbg;

        LiveBringGoodsHolder(ViewGroup parent, Activity context) {
            super(parent, R.layout.item_live_bring_goods);
            mContext = context;
        }

        @Override
        public void setData(LiveBringGoods data) {
            super.setData(data);
            String title = data.getTitle();
            String price = data.getPrice();
            String viewers = data.getViewers();
            String revenue = data.getRevenue();
            String start_time = data.getStart_time();
            String status = data.getStatus();      // 状态： 0预热 1开播 2回放

            // Setting the flags replaces the paint's other flags with just the underline. This is
            // done on every bind so recycled rows keep the underline.
            id_tv_modify_live_lbg.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            id_tv_title_lbg.setText(title);
            id_tv_revenue_lbg.setText("总计收入：￥" + revenue);
            id_tv_viewers_lbg.setText("观看人数：" + viewers);

            // A non-numeric price throws here; an empty price hides the view.
            if (!TextUtils.isEmpty(price) && Float.parseFloat(price) > 0) {
                id_tv_price_lbg.setVisibility(View.VISIBLE);
                id_tv_price_lbg.setText("￥" + price);
            } else {
                id_tv_price_lbg.setVisibility(View.GONE);
            }

            // Any status other than "0", "1" or "2" leaves type at -1. Then neither switch case
            // runs, and the button and hint visibilities stay as the recycled row last left them.
            int type = -1;
            switch (status) {
                case "0":   // 预热
                    type = 0;
                    break;
                case "1":   // 开播
                    type = 1;
                    break;
                case "2":   // 回放
                    type = 2;
                    break;
            }

            // Warm-up and live both show start and share and hide view data. Only warm-up shows
            // the start-time hint. Replay shows view data alone.
            switch (type) {
                case 0: {
                    // 预热中
                    id_tv_start_live_lbg.setVisibility(View.VISIBLE);
                    id_tv_share_lbg.setVisibility(View.VISIBLE);
                    id_tv_view_data_lbg.setVisibility(View.GONE);

                    id_ll_live_preheat_hint_lbg.setVisibility(View.VISIBLE);
                    id_tv_live_start_time_lbg.setText("开播时间：" + start_time);
                    break;
                }
                case 1: {
                    // 直播中
                    id_tv_start_live_lbg.setVisibility(View.VISIBLE);
                    id_tv_share_lbg.setVisibility(View.VISIBLE);
                    id_tv_view_data_lbg.setVisibility(View.GONE);

                    id_ll_live_preheat_hint_lbg.setVisibility(View.GONE);
                    break;
                }
                case 2: {
                    // 回放
                    id_tv_start_live_lbg.setVisibility(View.GONE);
                    id_tv_share_lbg.setVisibility(View.GONE);
                    id_tv_view_data_lbg.setVisibility(View.VISIBLE);

                    id_ll_live_preheat_hint_lbg.setVisibility(View.GONE);
                    break;
                }
            }


            // The top spacer shows only above the first row, so it appears once at the head of the
            // list.
            if (getAdapterPosition() == 0) {
                id_view_top_lbg.setVisibility(View.VISIBLE);
            } else {
                id_view_top_lbg.setVisibility(View.GONE);
            }

            // 直播：开播
            id_tv_start_live_lbg.setOnClickListener((v) -> {
                // The live id is passed on, and the activity goes on from its permission check.
                if (mContext instanceof LiveBringGoodsActivity) {
                    ((LiveBringGoodsActivity) mContext).checkPermission(data.getId());
                }
            });

            // 直播：编辑
            id_tv_modify_live_lbg.setOnClickListener((v) -> AppUtils.initGoodLive(mContext, data.getId(), 1, 2));

            // 直播：删除
            id_iv_del_lbg.setOnClickListener((v) -> {
                // The position is read at tap time, so the activity gets this row's current index
                // for removing it.
                if (mContext instanceof LiveBringGoodsActivity) {
                    ((LiveBringGoodsActivity) mContext).initDelLive(data.getId(), getAdapterPosition());
                }
            });

            // 直播：分享
            id_tv_share_lbg.setOnClickListener((v) -> {
                // Sharing uses the title and avatar of the entry bound to this row.
                if (mContext instanceof LiveBringGoodsActivity) {
                    ((LiveBringGoodsActivity) mContext).initShareLive(data.getId(), data.getTitle(), data.getUser_avatar());
                }
            });

            // 直播：邀请列表
            id_tv_invitation_list_lbg.setOnClickListener((v) -> AppUtils.initIntentInvitationList(mContext, data.getId(), data.getTitle(), data.getUser_avatar()));

            // 直播： 查看数据
            id_tv_view_data_lbg.setOnClickListener((v) -> {
                // The data screen receives only the live id, under the key "live_id".
                Intent intent = new Intent(mContext, LiveViewDataActivity.class);
                intent.putExtra("live_id", data.getId());
                mContext.startActivity(intent);
            });
        }

        @Override
        public void onInitializeView() {
            super.onInitializeView();
            id_ll_live_preheat_hint_lbg = (LinearLayout) findViewById(R.id.id_ll_live_preheat_hint_lbg);
            id_tv_title_lbg = (TextView) findViewById(R.id.id_tv_title_lbg);
            id_tv_price_lbg = (TextView) findViewById(R.id.id_tv_price_lbg);
            id_tv_live_start_time_lbg = (TextView) findViewById(R.id.id_tv_live_start_time_lbg);
            id_view_top_lbg = findViewById(R.id.id_view_top_lbg);
            id_tv_modify_live_lbg = (TextView) findViewById(R.id.id_tv_modify_live_lbg);
            id_tv_start_live_lbg = (TextView) findViewById(R.id.id_tv_start_live_lbg);
            id_tv_share_lbg = (TextView) findViewById(R.id.id_tv_share_lbg);
            id_tv_view_data_lbg = (TextView) findViewById(R.id.id_tv_view_data_lbg);
            id_iv_del_lbg = (ImageView) findViewById(R.id.id_iv_del_lbg);
            id_tv_revenue_lbg = (TextView) findViewById(R.id.id_tv_revenue_lbg);
            id_tv_viewers_lbg = (TextView) findViewById(R.id.id_tv_viewers_lbg);
            id_tv_invitation_list_lbg = (TextView) findViewById(R.id.id_tv_invitation_list_lbg);
        }

        @Override
        public void onItemViewClick(LiveBringGoods data) {
            // A tap on the row itself does nothing beyond the base handling; only the buttons set
            // in setData act.
            super.onItemViewClick(data);
        }
    }
}
