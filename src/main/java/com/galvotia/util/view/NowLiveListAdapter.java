/*
 * Shows one row per live-stream entry in the list passed to the constructor, and shares that list
 * with the caller. Each row shows the cover, title, participant count and a status label, plus a
 * start-time label worked out against three DateUtil bounds that are read once in the constructor.
 * Tapping a row opens the quick-login screen when the user is not logged in. Otherwise it hands
 * the entry's id to AppUtils.initGoodLive.
 */
package com.galvotia.util.view;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galvotia.R;
import com.galvotia.util.AppUtils;
import com.galvotia.util.DateUtil;
import com.galvotia.util.VerificationUtils;
import com.galvotia.view.login.QuickLoginActivity;
import com.galvotia.view.personal.bean.AnchorListInfo;

import java.util.List;

/**
 * 功能描述：直播列表 Adapter
 */
public class NowLiveListAdapter extends RecyclerView.Adapter<NowLiveListAdapter.ViewHolder> {

    private Activity context;

    private List<AnchorListInfo> mData; // 主播列表 list

    /**
     * The three bounds are read only here, so rows are labelled against the moment the adapter was
     * built, not the moment a row is bound.
     */
    private int timeMorning;

    private int timeNight;

    private int secondTimeNight;

    public NowLiveListAdapter(Activity context, List<AnchorListInfo> mData) {
        this.context = context;
        this.mData = mData;
        timeMorning = DateUtil.getTimesMorning();
        timeNight = DateUtil.getTimesNight();
        secondTimeNight = DateUtil.getSecondTimesnight();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_anchor_live_list, viewGroup,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // mData is the caller's own list, so any change to it must be followed by a notify call on
        // this adapter before the rows reflect it.
        AnchorListInfo  anchorListInfo = mData.get(position);

        String cover = anchorListInfo.getCover();
        String aid = anchorListInfo.getId();

        //加载圆形图片
        Glide.with(context)
                .load(cover)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.mipmap.placeholder)) //加载中图片
                .into(holder.id_riv_live_cover);

        holder.id_tv_live_title.setText(anchorListInfo.getTitle());

        String visualNumber = anchorListInfo.getReal_number();

        holder.id_tv_live_people.setText(visualNumber + "人已参与");

        int status = anchorListInfo.getStatus();
        // Only statuses 0, 1 and 5 set a label. Any other value leaves the text a recycled holder
        // last showed.
        if (status == 0){
            holder.id_tv_live_broadcast.setText("预播");

        }else if (status == 1){
            holder.id_tv_live_broadcast.setText("直播中");
        }else if (status == 5){
            holder.id_tv_live_broadcast.setText("回看");
        }

        String start_time = anchorListInfo.getStart_time();
        // A null or empty start time leaves the time label as the recycled holder last had it.
        if (!TextUtils.isEmpty(start_time)){
            int time = DateUtil.getTime(start_time);
            // Takes the five characters at index 11 to 15, which is the HH:mm part of a
            // "yyyy-MM-dd HH:mm:ss" layout. A string shorter than 16 characters throws
            // StringIndexOutOfBoundsException.
            String time1 = start_time.substring(11, 16);

            // Both comparisons are strict, so a time exactly equal to a bound falls through to the
            // last branch and shows the raw start_time.
            if (time > timeMorning && time < timeNight){
                holder.id_tv_live_time.setText("正在直播 · 今天" + time1);

            }else if (time > timeNight && time <secondTimeNight){
                holder.id_tv_live_time.setText("明天" + time1);

            }else {
                holder.id_tv_live_time.setText(start_time);
            }
        }

        // Login is checked on every click rather than at bind time, so logging in later takes
        // effect without rebinding.
        holder.itemView.setOnClickListener(view1 ->{
            //跳转直播详情

            if (VerificationUtils.isNotLoggedIn(context)){
                context.startActivity(new Intent(context, QuickLoginActivity.class));
            }else {
                AppUtils.initGoodLive(context, aid, 2, 1);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private RoundImageView       id_riv_live_cover;
        private TextView             id_tv_live_title;
        private TextView             id_tv_live_people;
        private TextView             id_tv_live_broadcast;
        private TextView             id_tv_live_time;

        public ViewHolder(View view) {
            super(view);
            //直播封面
            id_riv_live_cover = (RoundImageView) view.findViewById(R.id.id_riv_live_cover);
            //直播标题
            id_tv_live_title = (TextView) view.findViewById(R.id.id_tv_live_title);
            //参加人数
            id_tv_live_people = (TextView) view.findViewById(R.id.id_tv_live_people);
            //直播状态
            id_tv_live_broadcast = (TextView) view.findViewById(R.id.id_tv_live_broadcast);
            //  直播时间
            id_tv_live_time = (TextView) view.findViewById(R.id.id_tv_live_time);
        }
    }
}
