/*
 * Renders live-broadcast entries from HomePageList as rows with a status label, a start-time
 * label, a cover and a title, and opens the live screen on tap. The status string picks the label:
 * "0" is preheat, shown with a today or tomorrow start time. "5" is replay, and any other
 * non-empty value is live. Day boundaries come from DateUtil once, in the constructor, and each
 * convert call compares the parsed start time with them. A tap with no stored token goes to
 * QuickLoginActivity instead of the live screen.
 */
package com.galvotia.view.find.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvotia.R;
import com.galvotia.util.AppUtils;
import com.galvotia.util.DateUtil;
import com.galvotia.util.SharedPreferencesUtil;
import com.galvotia.view.find.bean.HomePageList;
import com.galvotia.view.login.QuickLoginActivity;

import java.util.List;

public class FindVideoListAdapter extends BaseQuickAdapter<HomePageList, BaseViewHolder> {
    private Activity context;
    /**
     * Set when the adapter is built, so today and tomorrow are judged against the day of
     * construction.
     */
    private int timeMorning, timeNight,secondTimeNight;

    public FindVideoListAdapter(int layoutResId, List<HomePageList> data, Activity activity) {
        super(layoutResId, data);
        this.context=activity;
        timeMorning = DateUtil.getTimesMorning();
        timeNight = DateUtil.getTimesNight();
        secondTimeNight = DateUtil.getSecondTimesnight();
    }

    @Override
    protected void convert(BaseViewHolder helper, HomePageList item) {
        String cover = item.getCover();
        String title = item.getTitle();
        String status = item.getStatus();
        String start_time = item.getStart_time();

        if (!TextUtils.isEmpty(status)) {
            if (status.equals("0")) {//预热
                helper.setText(R.id.id_tv_live_preheat_ll, "预热");
                helper.setGone(R.id.id_tv_live_time_mh, true);
                helper.setText(R.id.id_tv_live_time_mh, "");
                if (!TextUtils.isEmpty(start_time)) {
                    // Both ranges are half-open. A time equal to timeNight counts as tomorrow, not
                    // today, and a time equal to secondTimeNight gets no label.
                    int time = DateUtil.getTime(start_time);
                    // Takes characters 11 to 15 of the start time; for a "yyyy-MM-dd HH:mm:ss"
                    // string that is the HH:mm part.
                    String time_show = start_time.substring(11, 16);//时间

                    // A start time outside today or tomorrow keeps the cleared time text, so a
                    // recycled holder does not show an old label.
                    if (time >= timeMorning && time < timeNight) {//今天开播
                        helper.setText(R.id.id_tv_live_time_mh, "今天" + time_show);
                    } else if (time >= timeNight && time < secondTimeNight) {//明天开播
                        helper.setText(R.id.id_tv_live_time_mh, "明天" + time_show);
                    }

                }


            } else if (status.equals("5")) {
                // setGone(id, false) hides the view. The preheat branch makes it visible again
                // for a recycled holder.
                helper.setGone(R.id.id_tv_live_time_mh, false);
                helper.setText(R.id.id_tv_live_preheat_ll, "回看");

            } else {
                helper.setGone(R.id.id_tv_live_time_mh, false);
                helper.setText(R.id.id_tv_live_preheat_ll, "直播ing");
            }

        } else {
            // A null or empty status hides the status label itself.
            helper.setGone(R.id.id_tv_live_preheat_ll, false);
        }


        // mContext is BaseQuickAdapter's context field; the cover is kept out of the disk cache.
        Glide.with(mContext)
                .load(cover)
                .apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .placeholder(R.mipmap.placeholder))
                .into((ImageView) helper.getView(R.id.id_riv_cover_ll));
        helper.setText(R.id.id_tv_live_title_mh, title);
        helper.itemView.setOnClickListener(v -> {
            // The token is read at tap time, so a user who logs in after the bind reaches the live
            // screen on the next tap.
            if (TextUtils.isEmpty(SharedPreferencesUtil.getToken(mContext, true))) {
                mContext.startActivity(new Intent(mContext, QuickLoginActivity.class));
            } else {
                // Uses the Activity given to the constructor, with the same arguments as the live
                // case in ExtensionPurchaseAdapter.
                AppUtils.initGoodLive(context, item.getId(), 2, 1);
            }
        });

    }
}
