/*
 * Lists recorded videos in a live room picker and lets the user start or stop playing one of them
 * in the hosting activity. The adapter creates one holder per row. setData loads the cover and
 * labels the play button from the shared playing id. The button click changes that id, calls the
 * activity's play or stop method and refreshes the whole list so every row relabels. The playing
 * id and dialog are static, so every adapter instance shares them and each new adapter overwrites
 * them; the screen style picks the vertical or horizontal cover and file URL.
 */
package com.galvotia.view.personal.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galvotia.R;
import com.galvotia.util.agora.activities.LiveActivity;
import com.galvotia.util.view.LivePlayVideoDialog;
import com.galvotia.util.view.RoundImageView;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.BaseViewHolder;
import com.galvotia.util.view.refreshrecyclerviewutils.adapter.RecyclerAdapter;
import com.galvotia.view.find.bean.LiveVideo;
import com.galvotia.view.personal.LiveAnchorAssistantActivity;

public class LivePlayVideoAdapter extends RecyclerAdapter<LiveVideo> {

    private Context mContext;
    /**
     * Any value other than 0 takes the horizontal path in setData and in the click handler.
     */
    private int mScreenStyle; // 直播间样式：0--竖屏，1--横屏
    /**
     * Id of the video now playing; null or an empty string means no row is playing. Being static,
     * it outlives this adapter until a later constructor or click replaces it.
     */
    private static String mPlayId;
    /**
     * Dialog that holds this list, shared statically like the id and dismissed when playback
     * starts.
     */
    private static LivePlayVideoDialog mDialog;
    
    /**
     * 构造方法
     *
     * @param context     上下文
     * @param playId      播放id
     * @param dialog      Dialog
     */
    public LivePlayVideoAdapter(Context context, int screenStyle, String playId, LivePlayVideoDialog dialog) {
        super(context);
        this.mContext = context;
        this.mScreenStyle = screenStyle;
        // Writing the static fields here means the newest adapter sets the playing id and dialog
        // for all holders, including holders created by earlier adapters.
        mPlayId = playId;
        mDialog = dialog;
    }

    @Override
    public BaseViewHolder<LiveVideo> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        // Each holder gets the adapter so its click handler can call notifyDataSetChanged on it,
        // plus the context and screen style it checks when binding.
        return new LiveThisFieldRewardHolder(this, parent, mContext, mScreenStyle);
    }

    /**
     * Binds one video row. Its behaviour lives in setData and in the play-button listener set
     * there.
     */
    public static class LiveThisFieldRewardHolder extends BaseViewHolder<LiveVideo> {

        LivePlayVideoAdapter mAdapter;
        Context mContext;
        int mScreenStyle;
        // 用于存储引用到的控件  
        RoundImageView id_riv_cover_pv;
        TextView id_tv_title_pv;
        TextView id_tv_play_pv;
        FrameLayout id_fl_video_playing_pv;
        ImageView id_iv_video_cover_icon_pv;

        /**
         * 构造器接收一个ViewGroup和布局ID，所以你不必时刻"亲自"创建view对象
         *
         * @param parent
         * @param context
         */
        public LiveThisFieldRewardHolder(LivePlayVideoAdapter adapter, ViewGroup parent, Context context, int screenStyle) {
            super(parent, R.layout.item_live_play_video);
            this.mAdapter = adapter;
            this.mContext = context;
            this.mScreenStyle = screenStyle;
        }

        /**
         * 在这里绑定控件到本地对象上  
         */
        @Override
        public void onInitializeView() {
            super.onInitializeView();

            // Looks up views from item_live_play_video once per holder; setData relies on all of
            // them being present in that layout.
            id_riv_cover_pv = (RoundImageView) findViewById(R.id.id_riv_cover_pv);
            id_tv_title_pv = (TextView) findViewById(R.id.id_tv_title_pv);
            id_tv_play_pv = (TextView) findViewById(R.id.id_tv_play_pv);
            id_fl_video_playing_pv = (FrameLayout) findViewById(R.id.id_fl_video_playing_pv);
            id_iv_video_cover_icon_pv = (ImageView) findViewById(R.id.id_iv_video_cover_icon_pv);
        }

        /**
         * 同样的，你可以在这里实现列表项目上点击的业务逻辑  
         */
        @Override
        public void onItemViewClick(LiveVideo model) {
            super.onItemViewClick(model);

        }

        /**
         * 在这里更新你的Item数据 
         */
        @Override
        public void setData(LiveVideo model) {
            super.setData(model);

            // Final because the click lambda captures it, both to compare against and to store as
            // the playing id.
            final String tempId = model.getId();
            String tempTitle = model.getFile_name();

            id_tv_title_pv.setText(tempTitle);

            // Style 0 loads getCover and any other style loads getHorizontal_screen_cover; the
            // image is not stored in Glide's disk cache, and the placeholder shows until it loads.
            if (mScreenStyle == 0) { // 竖屏封面
                Glide.with(mContext)
                        .load(model.getCover())
                        .apply(new RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .placeholder(R.mipmap.placeholder)
                        )
                        .into(id_riv_cover_pv);
            } else { // 横屏封面
                Glide.with(mContext)
                        .load(model.getHorizontal_screen_cover())
                        .apply(new RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .placeholder(R.mipmap.placeholder)
                        )
                        .into(id_riv_cover_pv);
            }

            // The button label is the state the click handler reads later. With mPlayId "7", the
            // row whose id is "7" shows "关闭" and the playing overlay, and every other row shows
            // "播放".
            if (!TextUtils.isEmpty(mPlayId)) {// 播放id不为空
                if (mPlayId.equals(tempId)) {// 当前条目正在播放
                    id_tv_play_pv.setText("关闭");
                    id_fl_video_playing_pv.setVisibility(View.VISIBLE);
                } else { // 其他条目正在播放
                    id_tv_play_pv.setText("播放");
                    id_fl_video_playing_pv.setVisibility(View.GONE);
                }
            } else {
                id_tv_play_pv.setText("播放");
                id_fl_video_playing_pv.setVisibility(View.GONE);
            }

            // The listener decides by the current label, not by mPlayId, so the label must match
            // the bound data. A context that is neither activity type makes the click do nothing.
            id_tv_play_pv.setOnClickListener(v -> {

                if (mContext instanceof LiveActivity) {
                    LiveActivity activity = (LiveActivity) mContext;
                    String tempMethod = id_tv_play_pv.getText().toString();
                    String tempUrl;
                    // Same style rule as the cover: 0 picks the vertical file URL and anything
                    // else picks the horizontal one.
                    if (mScreenStyle == 0) {
                        tempUrl = model.getFile_url();
                    } else {
                        tempUrl = model.getHorizontal_screen_file_url();
                    }

                    // Playing stores the id before dismissing and starting, so the rebind below
                    // marks this row; stopping empties the id, so every row returns to "播放".
                    if (tempMethod.equals("播放")) {
                        mPlayId = tempId;
                        mDialog.dismiss();
                        activity.liveVideoPlay(tempUrl, tempId);
                    } else {
                        mPlayId = "";
                        activity.liveVideoStop();
                    }
                    // A full refresh is needed because the row that was playing before must also
                    // relabel, not just the clicked one.
                    mAdapter.notifyDataSetChanged();
                }

                // Same flow for the anchor assistant screen. The two checks are independent, and
                // this block runs only when the context is that activity.
                if (mContext instanceof LiveAnchorAssistantActivity) {
                    LiveAnchorAssistantActivity activity = (LiveAnchorAssistantActivity) mContext;
                    String tempMethod = id_tv_play_pv.getText().toString();
                    String tempUrl;
                    if (mScreenStyle == 0) {
                        tempUrl = model.getFile_url();
                    } else {
                        tempUrl = model.getHorizontal_screen_file_url();
                    }

                    if (tempMethod.equals("播放")) {
                        mPlayId = tempId;
                        mDialog.dismiss();
                        activity.liveVideoPlay(tempUrl, tempId);
                    } else {
                        mPlayId = "";
                        activity.liveVideoStop();
                    }
                    mAdapter.notifyDataSetChanged();
                }
            });
        }
    }
}
